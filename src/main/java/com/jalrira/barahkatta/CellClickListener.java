/*
 * Forwards board cell clicks to GameFragment.onCellClicked, but only while the current player is
 * not computer-controlled.
 */
package com.jalrira.barahkatta;

import android.view.View;

/**
 * Listens to clicks on any cells
 */
class CellClickListener implements View.OnClickListener {

    final GameFragment gameFragment;

    CellClickListener(GameFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override
    public void onClick(View v) {
        if (!gameFragment.isModeEnabled(gameFragment.currentPlayer))
            gameFragment.onCellClicked(v);
    }
}
