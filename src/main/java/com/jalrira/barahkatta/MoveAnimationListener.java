/*
 * After a kill's fade-out animation ends, redraws the target cell and asks the fragment to
 * re-select the moved piece there if rolls remain; it keeps the fragment and that cell's tag.
 */
package com.jalrira.barahkatta;

import android.view.animation.Animation;

/**
 * Listen to when the animation ends and make another move if possible
 */
class MoveAnimationListener implements Animation.AnimationListener {

    final GameFragment gameFragment;
    final String cellTag;

    MoveAnimationListener(GameFragment gameFragment, String cellTag) {
        this.gameFragment = gameFragment;
        this.cellTag = cellTag;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        gameFragment.cells.get(cellTag).render();
        gameFragment.moveIfPossible(cellTag);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
};
