/*
 * Keeps the dialog's playerCount in step with the chosen radio button and shows only the rows in
 * play: rows three and four become visible for three and four players. INVISIBLE, rather than
 * GONE, keeps the space of hidden rows so the layout does not shift. Any other checked id leaves
 * the count and rows unchanged.
 */
package com.jalrira.barahkatta;

import android.view.View;
import android.widget.RadioGroup;

class PlayerCountListener implements RadioGroup.OnCheckedChangeListener {
    final NewGameDialogFragment dialog;
    final View rootView;
    PlayerCountListener(NewGameDialogFragment dialog, View rootView) {
        this.dialog = dialog;
        this.rootView = rootView;
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch(i) {
            case R.id.two_players:
                rootView.findViewById(R.id.player_three).setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.player_four).setVisibility(View.INVISIBLE);
                dialog.playerCount = 2;
                break;
            case R.id.three_players:
                rootView.findViewById(R.id.player_three).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.player_four).setVisibility(View.INVISIBLE);
                dialog.playerCount = 3;
                break;
            case R.id.four_players:
                rootView.findViewById(R.id.player_three).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.player_four).setVisibility(View.VISIBLE);
                dialog.playerCount = 4;
                break;
        }
    }
}
