package com.jalrira.barahkatta;

import android.view.View;
import android.widget.Button;

/**
 * Toggles player two between CPU and human in the dialog's playerModes at index 2.
 */
class PlayerTwoToggle implements View.OnClickListener {
		final NewGameDialogFragment settings;
		final Button toggleButton;

		PlayerTwoToggle(final NewGameDialogFragment settings, final Button theButton) {
			this.settings = settings;
			this.toggleButton = theButton;
		}

		@Override
		public void onClick(final View v) {
			settings.playerModes[2] = !settings.playerModes[2];
			// The label follows the flag: true shows the cpu string, false the human string.
			toggleButton.setText(settings.playerModes[2] ? R.string.cpu : R.string.human);
		}
	}
