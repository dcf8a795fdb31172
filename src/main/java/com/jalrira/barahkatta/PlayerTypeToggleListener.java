/*
 * On each click, flips playerModes[0], the player-two flag, and relabels the button: true shows
 * the CPU string and false the human string.
 */
package com.jalrira.barahkatta;

import android.view.View;
import android.widget.Button;

class PlayerTypeToggleListener implements View.OnClickListener {
    final NewGameDialogFragment dialog;
    final Button button;
    PlayerTypeToggleListener(NewGameDialogFragment dialog, Button button) {
        this.dialog = dialog;
        this.button = button;
    }
    @Override
    public void onClick(View view) {
        dialog.playerModes[0] = !dialog.playerModes[0];
        button.setText(dialog.playerModes[0] ? R.string.cpu : R.string.human);
    }
}
