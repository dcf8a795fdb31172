package com.jalrira.barahkatta;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

// Handler that launches the game
class SplashHandler extends Handler {
  final Splash splash;

  SplashHandler(Splash splash) {
		super();
		this.splash = splash;
	}
  
	@Override
    public void handleMessage(Message msg) {
		// Invoke the Game activity
		Intent i = new Intent(this.splash.context, GameActivity.class);
	    this.splash.startActivity(i);
	     
	    // Close this activity
	    this.splash.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	    this.splash.finish();
    }
}
