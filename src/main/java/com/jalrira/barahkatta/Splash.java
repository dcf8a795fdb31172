package com.jalrira.barahkatta;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * Shows the splash layout; SplashHandler receives message 0 after 500 ms.
 */
public class Splash extends Activity {
	Context context;
	Handler handler = new SplashHandler(this);

	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		ModeUtils.apply(Splash.this);
		context = this;
		handler.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	protected void onDestroy() {
		// Back during the delay closes the splash; the game must not open after that.
		handler.removeMessages(0);
		super.onDestroy();
	}
}
