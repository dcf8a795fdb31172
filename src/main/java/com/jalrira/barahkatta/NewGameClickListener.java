package com.jalrira.barahkatta;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.p;
import android.view.View;
import android.view.View.OnClickListener;

class NewGameClickListener implements OnClickListener {
	NewGameDialog fragment;
	
	NewGameClickListener(NewGameDialog dialog) {
		super();
		this.fragment = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Clear the saved game state
		SharedPreferences pref = fragment.j().getSharedPreferences("GAME_STATE", Context.MODE_PRIVATE);
		// commit() writes synchronously, so saved game state is gone before GameFragment is
		// created.
		Editor editor = pref.edit();
        editor.clear();
        editor.commit();
		
        // Launch new game
		p currentFragment = new GameFragment();
    	Bundle args = new Bundle();
    	// The key names must match what GameFragment reads: player count under GAME_MODE,
    	// per-player modes under PLAYERS_MODE.
    	args.putInt("GAME_MODE", this.fragment.playerCount);
    	args.putBooleanArray("PLAYERS_MODE", this.fragment.playerModes);
    	currentFragment.g(args);
    	fragment.l().a().a(R.id.container, currentFragment).b();
    	
    	// Counted only after the transaction is submitted.
    	GlobalApplication.getInstance().trackGame(this.fragment.playerCount, true);
		this.fragment.a();
	}

}
