/*
 * Hides the turn banner after its grow-and-fade animation ends, so showPlayerTurn's text leaves no
 * trace on the board; start and repeat events are ignored.
 */
package com.jalrira.barahkatta;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens to when the animation is done and hides text
 */
class HideTextAnimationListener implements Animation.AnimationListener {

    final GameFragment gameFragment;

    HideTextAnimationListener(GameFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override public void onAnimationStart(Animation animation) {}
    @Override public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation arg0) {
        gameFragment.playerText.setVisibility(View.GONE);
    }
}
