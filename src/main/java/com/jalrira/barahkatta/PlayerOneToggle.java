package com.jalrira.barahkatta;

import android.view.View;
import android.widget.Button;

/**
 * Toggles player one between CPU and human in the dialog's playerModes at index 1.
 */
class PlayerOneToggle implements View.OnClickListener {
		final NewGameDialogFragment settings;
		final Button toggleButton;

		PlayerOneToggle(final NewGameDialogFragment settings, final Button theButton) {
			this.settings = settings;
			this.toggleButton = theButton;
		}

		@Override
		public void onClick(final View v) {
			settings.playerModes[1] = !settings.playerModes[1];
			// The label follows the flag: true shows the cpu string, false the human string.
			toggleButton.setText(settings.playerModes[1] ? R.string.cpu : R.string.human);
		}
	}
