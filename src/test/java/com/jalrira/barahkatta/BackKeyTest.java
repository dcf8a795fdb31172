/*
 * Checks the back key's path through the screens. From a two-seat human game, back opens the
 * status screen showing a zero win count. Back again returns to the menu, and only back on the
 * menu finishes the activity. The Done button on the status screen is checked as a second route to
 * the menu.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
    @Test
    public void backGoesFromGameToStatusToMenuAndThenCloses() {
        GameDriver driver = new GameDriver();
        driver.newHumanGame(2);
        driver.back();
        assertTrue(driver.screen() instanceof GameStatusFragment);
        // The same button1 id reads "Done" here, after a game was left, and "Play again" after a
        // win in EndOfGameTest.
        Button done = (Button) driver.screen().getView().findViewById(R.id.button1);
        assertEquals("Done", done.getText().toString());
        assertEquals("0", ((TextView) driver.screen().getView().findViewById(R.id.player_one_count)).getText().toString());

        driver.back();
        assertTrue(driver.screen() instanceof MainMenuFragment);

        // Done on the status screen leads to the menu too.
        driver.newHumanGame(2);
        driver.back();
        // Two seconds of looper time let the status screen's delayed work run out before its
        // button is clicked, as EndOfGameTest also waits before expecting the button visible.
        GameDriver.idle(2000);
        driver.screen().getView().findViewById(R.id.button1).performClick();
        GameDriver.idle(0);
        assertTrue(driver.screen() instanceof MainMenuFragment);
        // On the menu the activity must still be alive; only the following back closes it.
        assertFalse(driver.activity.isFinishing());
        driver.back();
        assertTrue(driver.activity.isFinishing());
    }
}
