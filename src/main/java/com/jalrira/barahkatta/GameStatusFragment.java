/*
 * Shows the end-of-game screen: each player's win count from GameStats, a winner message if the
 * game was won, a large banner ad, and a spinner that is swapped for the action button two seconds
 * later. setGameState must be called before the fragment is shown, because onCreateView reads won,
 * gameMode and winner. The button's label and PlayAgainListener both branch on won. LoadingHandler
 * uses rootView to reveal the button. The ad view is paused, resumed and destroyed in step with
 * the fragment's lifecycle.
 */
package com.jalrira.barahkatta;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Handles the win condition
 */
public class GameStatusFragment extends android.support.v4.app.Fragment {
    boolean won;
    int gameMode;
    private int winner;
    boolean []playerModes;
    private AdView adView;
    View rootView;
    /**
     * Receives message 1000 after the delay set in onCreateView and reveals the button; it reads
     * rootView, so that field must already be assigned.
     */
    Handler loadingHandler = new LoadingHandler(this);


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_game_status, null);
        // Stored so LoadingHandler can find the spinner and button when its delayed message
        // arrives.
        this.rootView = rootView;
        // Indexes 0 to 3 are shown as the win counts of players one to four.
        int wins[] = new GameStats(getActivity()).getPlayerStats();
        TextView playerCount = (TextView) rootView.findViewById(R.id.player_one_count);
        playerCount.setText(wins[0]+"");
        playerCount = (TextView) rootView.findViewById(R.id.player_two_count);
        playerCount.setText(wins[1]+"");
        playerCount = (TextView) rootView.findViewById(R.id.player_three_count);
        playerCount.setText(wins[2]+"");
        playerCount = (TextView) rootView.findViewById(R.id.player_four_count);
        playerCount.setText(wins[3]+"");
        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setText(won ? R.string.play_again : R.string.done);
        button1.setOnClickListener(new PlayAgainListener(this));
        GlobalApplication.getInstance().trackScreen("Game Status");
        if (won) {
            GlobalApplication.getInstance().trackGame(gameMode, false);
            TextView playerWishes = (TextView) rootView.findViewById(R.id.player_wishes);
            // The winner is formatted into the player_won string as given.
            playerWishes.setText(getResources().getString(R.string.player_won, winner));
            playerWishes.setVisibility(View.VISIBLE);
        }
        // Message 1000 fires after 2000 ms, when LoadingHandler hides the spinner and shows
        // button1.
        loadingHandler.sendEmptyMessageDelayed(1000, 2*1000);
        adView = (AdView) rootView.findViewById(R.id.big_ad_view);
        adView.setAdListener(new BigAdListener(this));
        adView.loadAd(new AdRequest.Builder().addTestDevice("DDE29C1FB9BB2426324BBBC1916FDE05").build());
        return rootView;
    }
    /**
     * Call the instance before adding it to stack
     */
    public void setGameState(boolean won, int gameMode, boolean []playerModes, int winner) {
        // PlayAgainListener reads gameMode and playerModes again to start a repeat game with the
        // same setup.
        this.won = won;
        this.gameMode =gameMode;
        this.playerModes = playerModes;
        this.winner = winner;
    }
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
