package com.jalrira.barahkatta;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Sends the roll step that spin was given once the dice animation ends
class DiceAnimationEndListener implements AnimationListener {
  
  final DiceButton button;
  final int position;

  DiceAnimationEndListener(DiceButton button, int position) {
    this.button = button;
    this.position = position;
  }
    	  
	  @Override
	  public void onAnimationEnd(Animation animation) {
      // Handled in handleMessage on the handler's thread, like the other roll steps.
      button.handler.sendEmptyMessage(position);
	  }
	  
	  @Override
	  public void onAnimationStart(Animation animation) {
	  }
	  
	  @Override
	  public void onAnimationRepeat(Animation animation) {}
}
