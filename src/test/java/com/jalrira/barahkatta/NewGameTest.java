/*
 * Drives the new-game dialog for three seats. Choosing four and then three seats shows seat three
 * and hides seat four. Seat three is set to Human, and the game is started. The test then checks
 * that the dialog is closed and that six pieces stand on each start cell, "63", "03" and "30",
 * with every other cell empty. It also checks that each cell's isSafe matches safeCells, that seat
 * 3 owns the pieces on "30", and that only the untouched seat 2 has the computer mode.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
    final GameDriver driver = new GameDriver();

    @Test
    public void threeSeatsWithSeatThreeHuman() {
        Dialog dialog = driver.openDialog();
        View seatThree = dialog.findViewById(R.id.player_three);
        View seatFour = dialog.findViewById(R.id.player_four);
        dialog.findViewById(R.id.four_players).performClick();
        assertEquals(View.VISIBLE, seatFour.getVisibility());
        dialog.findViewById(R.id.three_players).performClick();
        assertEquals(View.VISIBLE, seatThree.getVisibility());
        // INVISIBLE, not GONE, so the seat-four row keeps its space in the dialog.
        assertEquals(View.INVISIBLE, seatFour.getVisibility());

        Button modeThree = (Button) dialog.findViewById(R.id.player3_gamemode);
        modeThree.performClick();
        // One click switches seat 3 to Human, so the default mode is the other one.
        assertEquals("Human", modeThree.getText().toString());
        dialog.findViewById(R.id.start_game).performClick();
        GameDriver.idle(0);

        GameFragment game = driver.game();
        assertFalse(dialog.isShowing());
        for (String tag : game.cells.keySet()) {
            int expected = tag.equals("63") || tag.equals("03") || tag.equals("30") ? 6 : 0;
            // The tag is the failure message, naming the cell that differs.
            assertEquals(tag, expected, game.cells.get(tag).pieces.size());
            assertEquals(tag, game.cells.get(tag).isSafe, game.safeCells.contains(tag));
        }
        assertTrue(game.cells.get("30").containsPiece(3));
        // Seat 2 was not clicked and keeps the default mode.
        assertTrue(game.isModeEnabled(2));
        assertFalse(game.isModeEnabled(3));
    }
}
