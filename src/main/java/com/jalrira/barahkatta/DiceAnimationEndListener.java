package com.jalrira.barahkatta;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Shows the rolled face once the dice animation ends
class DiceAnimationEndListener implements AnimationListener {
  
  final DiceButton button;

  DiceAnimationEndListener(DiceButton button) {
    this.button = button;
  }
    	  
	  @Override
	  public void onAnimationEnd(Animation animation) {
      // Handled in handleMessage on the handler's thread, like the other roll steps.
      button.handler.sendEmptyMessage(3003);
	  }
	  
	  @Override
	  public void onAnimationStart(Animation animation) {
	  }
	  
	  @Override
	  public void onAnimationRepeat(Animation animation) {}
}
