/*
 * Starts a new game from the dialog: clears saved GAME_STATE, puts a fresh GameFragment carrying
 * the dialog's player count and modes into the container, records the game, then dismisses the
 * dialog.
 */
package com.jalrira.barahkatta;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;

class NewGameClickListener implements OnClickListener {
	NewGameDialogFragment fragment;
	
	NewGameClickListener(NewGameDialogFragment dialog) {
		super();
		this.fragment = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Clear the saved game state
		SharedPreferences pref = fragment.getActivity().getSharedPreferences("GAME_STATE", Context.MODE_PRIVATE);
		// Cleared first so no saved state from the previous game is left behind.
		Editor editor = pref.edit();
        editor.clear();
        editor.commit();
		
        // Launch new game
		Fragment currentFragment = new GameFragment();
    	Bundle args = new Bundle();
    	args.putInt("GAME_MODE", this.fragment.playerCount);
    	args.putBooleanArray("PLAYERS_MODE", this.fragment.playerModes);
    	currentFragment.setArguments(args);
    	// commitAllowingStateLoss still commits after the activity's state is saved, though the
    	// change may then be lost on restore.
    	fragment.getFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commitAllowingStateLoss();
    	
    	GlobalApplication.getInstance().trackGame(this.fragment.playerCount, true);
		this.fragment.dismiss();
	}

}
