/*
 * Routes clicks from the pass and throw buttons to the matching GameFragment handler by view id;
 * clicks from any other view do nothing.
 */
package com.jalrira.barahkatta;

import android.view.View;

/**
 * Listens to button clicks
 */
class ButtonClickListener implements View.OnClickListener {

    final GameFragment gameFragment;

    ButtonClickListener(GameFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pass_chance: gameFragment.onPassClicked(v); break;
            case R.id.throw_dice: gameFragment.onThrowClicked(v); break;
        }
    }
}
