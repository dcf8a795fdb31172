/*
 * Builds the main menu and wires its seven buttons to one shared MainMenuClickListener. On every
 * resume it shows the continue button only if the GAME_STATE preferences hold a POSITIONS entry.
 * onCreateView stores rootView and onResume reads it, which relies on the fragment lifecycle
 * creating the view before resuming.
 */
package com.jalrira.barahkatta;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Main menu: continue a saved game, start a new one, or open settings, rating,
 * help, stats and sharing.
 */
public class MainMenuFragment extends android.support.v4.app.Fragment {
    /**
     * One listener instance serves all seven buttons and dispatches on the clicked view's id.
     */
    View.OnClickListener clickListener = new MainMenuClickListener(this);

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.advance_menu, null);
        rootView.findViewById(R.id.continuee).setOnClickListener(clickListener);
        rootView.findViewById(R.id.newgame).setOnClickListener(clickListener);
        rootView.findViewById(R.id.settings).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rate).setOnClickListener(clickListener);
        rootView.findViewById(R.id.help).setOnClickListener(clickListener);
        rootView.findViewById(R.id.stats).setOnClickListener(clickListener);
        rootView.findViewById(R.id.share).setOnClickListener(clickListener);
        this.rootView = rootView;
        return rootView;
    }
    private View rootView;
    @Override
    public void onResume() {
        super.onResume();
        ImageButton continueButton = (ImageButton) rootView.findViewById(R.id.continuee);
        // Checked on each resume, not once at creation, so the button updates after a game is
        // saved, or after PlayAgainListener clears the save.
        SharedPreferences sp = getActivity().getSharedPreferences("GAME_STATE", Activity.MODE_PRIVATE);
        if (sp.getString("POSITIONS", null) != null) {
            continueButton.setVisibility(View.VISIBLE);
        } else {
            continueButton.setVisibility(View.GONE);
        }
    }
}
