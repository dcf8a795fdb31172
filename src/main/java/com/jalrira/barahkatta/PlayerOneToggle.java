package com.jalrira.barahkatta;

import android.view.View;
import android.widget.Button;

/**
 * Toggles player three between CPU and human in the dialog's playerModes at index 1.
 */
class PlayerOneToggle implements View.OnClickListener {
		final NewGameDialogFragment dialog;
		final Button toggleButton;

		PlayerOneToggle(final NewGameDialogFragment dialog, final Button theButton) {
			this.dialog = dialog;
			this.toggleButton = theButton;
		}

		@Override
		public void onClick(final View v) {
			dialog.playerModes[1] = !dialog.playerModes[1];
			// The label follows the flag: true shows the cpu string, false the human string.
			toggleButton.setText(dialog.playerModes[1] ? R.string.cpu : R.string.human);
		}
	}
