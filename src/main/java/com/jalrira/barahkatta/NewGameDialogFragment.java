/*
 * Setup dialog for a new game. It holds a player count, which defaults to 2, and three mode flags,
 * all true by default. PlayerCountListener updates the count and shows or hides player rows. The
 * per-player toggle listeners flip mode flags and relabel their buttons. The start button's click
 * listener receives this dialog to read that state.
 */
package com.jalrira.barahkatta;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

/**
 * Prompt user to choose a gameType
 * with how many players the game will be played.
 */

public class NewGameDialogFragment extends android.support.v4.app.DialogFragment {
    int playerCount;
    boolean []playerModes;

    public NewGameDialogFragment() {
        playerCount = 2;
        // Index 0 is flipped by the player-two button, and PlayerTypeToggleListener shows true as
        // the CPU label.
        playerModes = new boolean[] {true, true, true};
    }
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the dialog's title bar; a window feature must be requested before content is set,
        // and that happens after onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.newgame_popup_layout, null);
        ((RadioGroup)rootView.findViewById(R.id.players_select_group)).setOnCheckedChangeListener(new PlayerCountListener(this, rootView));
        //set the setToggle listeners
        Button button = (Button) rootView.findViewById(R.id.player2_gamemode);
        button.setOnClickListener(new PlayerTypeToggleListener(this, button));
        button = (Button) rootView.findViewById(R.id.player3_gamemode);
        button.setOnClickListener(new PlayerOneToggle(this, button));
        button = (Button) rootView.findViewById(R.id.player4_gamemode);
        button.setOnClickListener(new PlayerTwoToggle(this, button));

        //set the new game action listener
        ((Button) rootView.findViewById(R.id.start_game)).setOnClickListener(new NewGameClickListener(this));
        return rootView;
    }
}
