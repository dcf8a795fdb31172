/*
 * Handles the status screen's button. After a win it clears the saved game in GAME_STATE and opens
 * a new GameFragment with the same mode and player flags, passed as GAME_MODE and PLAYERS_MODE.
 * Otherwise it returns to the main menu.
 */
package com.jalrira.barahkatta;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

class PlayAgainListener implements View.OnClickListener {
    final GameStatusFragment fragment;
    PlayAgainListener(GameStatusFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if (fragment.won) {
            // reset the saved game
            fragment.getActivity().getSharedPreferences("GAME_STATE", Context.MODE_PRIVATE).edit().clear().commit();
            // This local shadows the field, so the status fragment is reached through
            // this.fragment below.
            android.support.v4.app.Fragment fragment = new GameFragment();
            Bundle args = new Bundle();
            args.putInt("GAME_MODE", this.fragment.gameMode);
            args.putBooleanArray("PLAYERS_MODE", this.fragment.playerModes);
            fragment.setArguments(args);
            this.fragment.getFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment).commit();
        } else {
            this.fragment.getFragmentManager().beginTransaction()
                    .replace(R.id.container, new MainMenuFragment()).commit();
        }
    }
}
