/*
 * Tests the two ways a game ends. In the first, the board is loaded through Continue with five
 * player-1 pieces in the centre "33" and one on "44", and a 2 carries the last piece in. The test
 * then checks the win message, the stored stats, the cleared saved game, the order of the ad log
 * entries, and that Play again deals a fresh board. In the second, a player whose pieces are stuck
 * on the inner track ends the game by passing, but only while no opponent holds a kill.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndOfGameTest {
    final GameDriver driver = new GameDriver();

    /**
     * Looks up the id in whichever fragment is in the container, so it finds status views only
     * after the switch to GameStatusFragment.
     */
    private View status(int id) {
        return driver.screen().getView().findViewById(id);
    }

    @Test
    public void theSixthPieceInTheCentreWinsAndPlayAgainDealsAFreshBoard() {
        // Each "tag:player#" entry is one piece: five of player 1 on "33", one on "44", and one of
        // player 2 on "01". The single true sets HAS_ONE_KILLED, which opens the inner track to
        // player 1.
        GameFragment game = driver.continueGame("33:1#33:1#33:1#33:1#33:1#44:1#01:2#", 1, true);
        game.addDiceRoll(2);
        // Clearing the log first means only the "Ads" entries written by this win are compared
        // below.
        ShadowLog.clear();
        driver.tapCell("44");
        driver.tapCell("33");

        assertTrue(driver.screen() instanceof GameStatusFragment);
        TextView wishes = (TextView) status(R.id.player_wishes);
        assertEquals("Player 1 won!", wishes.getText().toString());
        assertEquals(View.VISIBLE, wishes.getVisibility());
        assertEquals("1", ((TextView) status(R.id.player_one_count)).getText().toString());
        // One count per seat; only player 1's entry went up.
        assertArrayEquals(new int[] {1, 0, 0, 0}, new GameStats(driver.activity).getPlayerStats());
        // A finished game removes POSITIONS, so there is no saved game for Continue to restore.
        assertNull(driver.activity.getSharedPreferences("GAME_STATE", Context.MODE_PRIVATE)
                .getString("POSITIONS", null));
        List<String> ads = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
            ads.add(item.msg);
        // The interstitial is shown before the next one is reported loaded.
        assertEquals(List.of("interstitial shown", "interstitial loaded"), ads);

        Button playAgain = (Button) status(R.id.button1);
        assertEquals("Play again", playAgain.getText().toString());
        GameDriver.idle(2000);
        assertEquals(View.VISIBLE, playAgain.getVisibility());
        assertEquals(View.GONE, status(R.id.loading).getVisibility());
        playAgain.performClick();
        GameDriver.idle(0);
        GameFragment again = driver.game();
        assertEquals(6, again.cells.get("63").pieces.size());
        assertEquals(6, again.cells.get("03").pieces.size());
        assertTrue(again.cells.get("33").pieces.isEmpty());
        // The new game does not switch seat 2 to the computer mode.
        assertFalse(again.isModeEnabled(2));
    }

    @Test
    public void aPlayerStuckOnTheInnerTrackEndsTheGameOnPass() {
        // Player 1 has pieces on "41" and "21" and four in the centre; player 2 has one piece at
        // home on "03".
        String board = "41:1#21:1#33:1#33:1#33:1#33:1#03:2#";
        // While an opponent has a kill, a piece may still come to the stuck player's track.
        GameFragment game = driver.continueGame(board, 1, true, true);
        // With HAS_TWO_KILLED set, passing just moves the turn to player 2 and shows no toast.
        driver.tap(R.id.pass_chance);
        assertEquals(2, game.currentPlayer);
        assertNull(ShadowToast.getLatestToast());
        // Two backs go from the game to the status screen and then to the menu, so Continue can be
        // tapped again.
        driver.back();
        driver.back();

        // With HAS_TWO_KILLED false, the pass shows cannot_enter_string, opens the status screen
        // and records a win for player 1.
        driver.continueGame(board, 1, true, false);
        driver.tap(R.id.pass_chance);
        assertEquals(driver.activity.getString(R.string.cannot_enter_string), ShadowToast.getTextOfLatestToast());
        assertTrue(driver.screen() instanceof GameStatusFragment);
        assertArrayEquals(new int[] {1, 0, 0, 0}, new GameStats(driver.activity).getPlayerStats());
    }
}
