/*
 * Keeps a win count per player in the private STATS_COUNTER preferences file. Each change is
 * written at once through the one editor made in the constructor and shared by every method;
 * getPlayerStats reads the four counts back.
 */
package com.jalrira.barahkatta;

import android.content.Context;
import android.content.SharedPreferences;

public class GameStats {
	SharedPreferences prefs = null;
	SharedPreferences.Editor editor = null;
	
	public GameStats(Context c) {
		prefs = c.getSharedPreferences("STATS_COUNTER", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	public void reset() {
		editor.clear();
		editor.commit();
	}
	
	public void recordWin(int player) {
		String preference = "";
		switch(player) {
			case 1: preference = "STATS_PLAYER_ONE";   break;
			case 2: preference = "STATS_PLAYER_TWO";   break;
			case 3: preference = "STATS_PLAYER_THREE"; break;
			case 4: preference = "STATS_PLAYER_FOUR";  break;
		}
		// A key not yet stored reads as 0, so the first win saves 1.
		int count = this.prefs.getInt(preference, 0) + 1;
		editor.putInt(preference, count);
		editor.commit();
	}
	
	public int[] getPlayerStats() {
		// Index 0 holds player 1's wins, through index 3 for player 4; counts never recorded read
		// as 0.
		return new int[] {
			this.prefs.getInt("STATS_PLAYER_ONE", 0),
			this.prefs.getInt("STATS_PLAYER_TWO", 0),
			this.prefs.getInt("STATS_PLAYER_THREE", 0),
			this.prefs.getInt("STATS_PLAYER_FOUR", 0)
		};
	}

}
