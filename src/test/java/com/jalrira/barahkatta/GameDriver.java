package com.jalrira.barahkatta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Drives the app as a person does: the menu, the new-game dialog and taps on the board. */
final class GameDriver {
    final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    /** Opens the new-game dialog from the menu. */
    Dialog openDialog() {
        tap(R.id.newgame);
        return ShadowDialog.getLatestDialog();
    }

    /** Starts a game of that many seats from the dialog, all of them human. */
    GameFragment newHumanGame(int players) {
        Dialog dialog = openDialog();
        dialog.findViewById(players == 2 ? R.id.two_players : players == 3 ? R.id.three_players
                : R.id.four_players).performClick();
        for (int seat = 2; seat <= players; seat++)
            dialog.findViewById(seat == 2 ? R.id.player2_gamemode : seat == 3 ? R.id.player3_gamemode
                    : R.id.player4_gamemode).performClick();
        dialog.findViewById(R.id.start_game).performClick();
        idle(0);
        return game();
    }

    GameFragment game() {
        return (GameFragment) screen();
    }

    android.support.v4.app.Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a board cell and lets its animations end. */
    void tapCell(String tag) {
        game().cells.get(tag).layout.performClick();
        idle(2000);
    }

    /** Saves a board as the game does ("tag:player#" a piece) and opens it with Continue. */
    GameFragment continueGame(String positions, int currentPlayer, boolean... killed) {
        SharedPreferences.Editor state = RuntimeEnvironment.getApplication()
                .getSharedPreferences("GAME_STATE", Context.MODE_PRIVATE).edit();
        String[] kills = {"HAS_ONE_KILLED", "HAS_TWO_KILLED"};
        for (int i = 0; i < killed.length; i++)
            state.putBoolean(kills[i], killed[i]);
        state.putString("POSITIONS", positions).putInt("CURRENT_PLAYERS", currentPlayer)
                .putBoolean("TWO_GAME_MODE", false).commit();
        tap(R.id.continuee);
        return game();
    }
}
