/*
 * Starts a game from the new-game dialog without touching the seat modes, so seat 2 keeps its
 * default computer mode. Player 1 then passes, and the test polls until seat 2 hands the turn back
 * to player 1. Along the way it checks that at least one of seat 2's six home pieces on "03" left
 * that cell.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ComputerSeatTest {
    @Test
    public void computerSeatPlaysItsTurnAndHandsItBack() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        activity.findViewById(R.id.newgame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.start_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GameFragment game = (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        activity.findViewById(R.id.pass_chance).performClick();
        // Passing with no rolls simply hands the turn to seat 2.
        assertEquals(2, game.currentPlayer);
        boolean moved = false;
        // The loop is bounded at 400 rounds, each a real 20 ms sleep plus 100 ms of looper time. A
        // seat that never finishes its turn fails the assertions below rather than hanging the
        // test.
        for (int i = 0; i < 400 && game.currentPlayer == 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The flag is OR-ed each round, so a single round that sees "03" below its starting
            // six is enough to count as a move.
            moved |= game.cells.get("03").pieces.size() < 6;
        }
        assertEquals(1, game.currentPlayer);
        assertTrue(moved);
    }
}
