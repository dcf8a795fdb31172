/*
 * Loads boards through Continue, gives player 1 a single 2, then calls
 * turnController.searchAndSend directly and reads the bestMove it chooses. One case checks that a
 * capture is preferred to a plain step. The other checks that without a kill no move may enter the
 * inner track, so the turn ends with no best move.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoveSearcherTest {
    @Test
    public void theComputerTakesACaptureOverAPlainMove() {
        // From "65" a 2 lands on player 2's piece on "56"; from "36" it only steps to "16".
        GameFragment game = new GameDriver().continueGame("65:1#36:1#56:2#03:2#", 1);
        game.addDiceRoll(2);
        game.turnController.searchAndSend();
        assertEquals("65", game.turnController.bestMove.position);
        assertTrue(game.turnController.bestMove.isCapture);
    }

    @Test
    public void withoutAKillNoMoveGoesPastTheOuterRingAndTheTurnEnds() {
        // Track indices 22 and 23: a 2 reaches the inner track from either.
        for (boolean killed : new boolean[] {false, true}) {
            GameDriver driver = new GameDriver();
            // The flag sets only HAS_ONE_KILLED, which is player 1's.
            GameFragment game = driver.continueGame("61:1#62:1#03:2#", 1, killed);
            game.addDiceRoll(2);
            game.turnController.searchAndSend();
            if (killed) {
                // With a kill, the search finds a 2-step move into the inner track.
                assertEquals(2, game.turnController.bestMove.steps);
            } else {
                assertNull(game.turnController.bestMove);
                // Letting the looper run lets the turn pass to player 2.
                GameDriver.idle(0);
                assertEquals(2, game.currentPlayer);
            }
        }
    }
}
