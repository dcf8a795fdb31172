/*
 * Plays one move in a three-seat human game and finishes the activity. A second GameActivity,
 * which shares the stored preferences, then uses Continue. Continue is hidden before any game is
 * saved and shown after one is saved. It restores the board, the player on turn, the seat modes
 * and the number of seats.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveAndContinueTest {
    @Test
    public void continueRestoresTheBoardAndThePlayerOnTurn() {
        GameDriver first = new GameDriver();
        // Nothing is saved yet, so Continue is GONE.
        assertEquals(View.GONE, first.activity.findViewById(R.id.continuee).getVisibility());
        GameFragment game = first.newHumanGame(3);
        game.addDiceRoll(3);
        first.tapCell("63");
        first.tapCell("66");
        // The 3 gives no extra throw, so player 2 is on turn when the game is saved.
        assertEquals(2, game.currentPlayer);
        // Finishing the first activity leaves the preferences for the second driver in the same
        // test.
        first.activity.finish();

        GameDriver second = new GameDriver();
        View continueButton = second.activity.findViewById(R.id.continuee);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        second.tap(R.id.continuee);
        GameFragment restored = second.game();
        assertEquals(2, restored.currentPlayer);
        assertEquals(Arrays.asList(1), restored.cells.get("66").pieces);
        assertEquals(5, restored.cells.get("63").pieces.size());
        assertEquals(6, restored.cells.get("30").pieces.size());
        // Seat 3 is still human after the restore.
        assertEquals(false, restored.isModeEnabled(3));

        // Player 2's turn goes on to player 3: the saved game kept three seats.
        second.tap(R.id.pass_chance);
        assertEquals(3, restored.currentPlayer);
        second.tap(R.id.pass_chance);
        assertEquals(1, restored.currentPlayer);
    }
}
