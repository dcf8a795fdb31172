/*
 * Shows four per-player counts from GameStats in text views and lets them be reset. statsReset
 * reuses the stats object that onCreate creates, so it depends on onCreate having run.
 */
package com.jalrira.barahkatta;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class AboutActivity extends Activity {
	private GameStats stats = null;

	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call stays
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_about);
		ModeUtils.apply(AboutActivity.this);

		stats = new GameStats(this);
		// The array is read at indexes 0 to 3, so it must hold at least four counts.
		final int[] playerCounts = stats.getPlayerStats();

		final TextView one = (TextView) findViewById(R.id.player_one_count);
		one.setText("" + playerCounts[0]);

		final TextView two = (TextView) findViewById(R.id.player_two_count);
		two.setText("" + playerCounts[1]);

		final TextView three = (TextView) findViewById(R.id.player_three_count);
		three.setText("" + playerCounts[2]);

		final TextView four = (TextView) findViewById(R.id.player_four_count);
		four.setText("" + playerCounts[3]);

		GlobalApplication.getInstance().trackScreen("Stats");
	}

	public void statsReset(final View v) {
		// Counts are read back after the reset, not zeroed here, so the views show whatever
		// GameStats then holds.
		stats.reset();
		final int[] playerCounts = stats.getPlayerStats();

		final TextView one = (TextView) findViewById(R.id.player_one_count);
		one.setText("" + playerCounts[0]);

		final TextView two = (TextView) findViewById(R.id.player_two_count);
		two.setText("" + playerCounts[1]);

		final TextView three = (TextView) findViewById(R.id.player_three_count);
		three.setText("" + playerCounts[2]);

		final TextView four = (TextView) findViewById(R.id.player_four_count);
		four.setText("" + playerCounts[3]);
	}
}
