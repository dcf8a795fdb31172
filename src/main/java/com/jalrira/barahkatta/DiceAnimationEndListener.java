/*
 * Relays the end of a dice animation to a DiceButton's handler by posting the stored step code as
 * an empty message, so the handler runs that step next.
 */
package com.jalrira.barahkatta;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Sends the roll step that spin was given once the dice animation ends
class DiceAnimationEndListener implements AnimationListener {
  
  final DiceButton button;
  /**
   * The message what-value posted when the animation ends, such as one of the step codes
   * DiceRollHandler switches on.
   */
  final int nextStep;

  DiceAnimationEndListener(DiceButton button, int nextStep) {
    this.button = button;
    this.nextStep = nextStep;
  }
    	  
	  @Override
	  public void onAnimationEnd(Animation animation) {
      button.handler.sendEmptyMessage(nextStep);
	  }
	  
	  @Override
	  public void onAnimationStart(Animation animation) {
	  }
	  
	  @Override
	  public void onAnimationRepeat(Animation animation) {}
}
