package com.jalrira.barahkatta;

import android.view.View;
import android.widget.Button;

/**
 * Toggles player four between CPU and human in the dialog's playerModes at index 2.
 */
class PlayerTwoToggle implements View.OnClickListener {
		final NewGameDialogFragment dialog;
		final Button toggleButton;

		PlayerTwoToggle(final NewGameDialogFragment dialog, final Button theButton) {
			this.dialog = dialog;
			this.toggleButton = theButton;
		}

		@Override
		public void onClick(final View v) {
			dialog.playerModes[2] = !dialog.playerModes[2];
			// The label follows the flag: true shows the cpu string, false the human string.
			toggleButton.setText(dialog.playerModes[2] ? R.string.cpu : R.string.human);
		}
	}
