/*
 * Plays a two-seat human game until player 1 lands a 4 on player 2's piece on "01". The captured
 * piece goes back to its home "03" and player 1 keeps the turn with the dice open again. The test
 * also checks that hasKilled records the kill for seat 1 and that the phone vibrates for 100 ms.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KillTest {
    final GameDriver driver = new GameDriver();

    @Test
    public void landingOnAnOpponentSendsItHomeAndOpensTheInnerTrack() {
        GameFragment game = driver.newHumanGame(2);
        // Player 1 goes round to "05", player 2 steps out to "01", four cells ahead of it.
        game.addDiceRoll(6);
        game.addDiceRoll(4);
        driver.tapCell("63");
        driver.tapCell("36");
        driver.tapCell("05");
        game.addDiceRoll(2);
        driver.tapCell("03");
        driver.tapCell("01");
        // Player 2's 2 gives no extra throw, so the turn returns to player 1.
        assertEquals(1, game.currentPlayer);
        // One of player 2's six home pieces is out on "01".
        assertEquals(5, game.cells.get("03").pieces.size());

        game.addDiceRoll(4);
        // A lone 4 closes the dice before the capture.
        assertFalse(game.diceButton.isEnabled());
        driver.tapCell("05");
        driver.tapCell("01");
        assertEquals(Arrays.asList(1), game.cells.get("01").pieces);
        assertEquals(View.VISIBLE, game.cells.get("01").getPlayerView(1).getVisibility());
        // The captured piece is back home, restoring six on "03".
        assertEquals(6, game.cells.get("03").pieces.size());
        // The capture reopens the dice, and the turn stays with player 1.
        assertTrue(game.diceButton.isEnabled());
        // One flag per seat; only seat 1 has killed.
        assertArrayEquals(new boolean[] {true, false, false, false}, game.hasKilled);
        assertEquals(1, game.currentPlayer);
        Vibrator vibrator = (Vibrator) driver.activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }
}
