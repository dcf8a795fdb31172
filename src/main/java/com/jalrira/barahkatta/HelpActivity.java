/*
 * Shows the help layout without a title bar, applies the current mode through ModeUtils, and
 * reports a Help screen view to Analytics.
 */
package com.jalrira.barahkatta;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class HelpActivity extends Activity {
	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_help);
		ModeUtils.apply(HelpActivity.this);
		GlobalApplication.getInstance().trackScreen("Help");
	}
}
