/*
 * Plays two-seat, all-human games through GameDriver and checks the rules of one turn. These are
 * which rolls keep the dice open, the six-roll cap, one target per roll for a selected piece,
 * passing that undoes a partly played turn, and the inner track opening only after a kill or with
 * the enter-circle setting.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HumanTurnTest {
    final GameDriver driver = new GameDriver();

    @Test
    public void aThrowRecordsOneRollAndOnlyOneFiveOrSixThrowsAgain() {
        GameFragment game = driver.newHumanGame(2);
        driver.tap(R.id.throw_dice);
        // One second lets the throw finish before its single recorded roll is read.
        GameDriver.idle(1000);
        assertEquals(1, game.diceRolls.size());
        int roll = game.diceRolls.get(0);
        assertTrue(roll >= 1 && roll <= 6);
        // The dice stay enabled after a 1, a 5 or a 6 and close after any other value.
        assertEquals(roll == 1 || roll == 5 || roll == 6, game.diceButton.isEnabled());

        for (int value = 1; value <= 6; value++) {
            game.addDiceRoll(value);
            assertEquals(value == 1 || value == 5 || value == 6, game.diceButton.isEnabled());
            // Clearing after each value keeps earlier rolls from counting toward the six-roll cap
            // or the dice state.
            game.diceRolls.clear();
        }
        // A turn holds six rolls at most: the sixth throw counts as 4 and ends throwing.
        for (int i = 0; i < 6; i++)
            game.addDiceRoll(6);
        assertEquals(Arrays.asList(6, 6, 6, 6, 6, 4), game.diceRolls);
        assertFalse(game.diceButton.isEnabled());
    }

    @Test
    public void aSelectedPieceShowsATargetPerRollAndMovesWithIt() {
        GameFragment game = driver.newHumanGame(2);
        game.addDiceRoll(5);
        game.addDiceRoll(2);
        driver.tapCell("63");
        // From "63" with rolls 5 and 2, the 5 leads to "46" and the 2 to "65", listed in roll
        // order.
        assertEquals(Arrays.asList("46", "65"), game.highlightedCells);

        driver.tapCell("46");
        // Moving with the 5 removes only that roll, leaving [2].
        assertEquals(Arrays.asList(1), game.cells.get("46").pieces);
        assertEquals(5, game.cells.get("63").pieces.size());
        assertEquals(Arrays.asList(2), game.diceRolls);

        // The moved piece is selected again for the roll that is left; using it ends the turn.
        assertEquals(Arrays.asList("26"), game.highlightedCells);
        driver.tapCell("26");
        // With both rolls used and neither of them a 1, 5 or 6, the turn passes to player 2 and
        // the label follows.
        assertEquals(2, game.currentPlayer);
        assertEquals("Player 2", game.playerText.getText().toString());
    }

    @Test
    public void passingWithRollsLeftUndoesTheTurn() {
        GameFragment game = driver.newHumanGame(2);
        game.addDiceRoll(3);
        driver.tapCell("63");
        // Player 1's 3 moves a piece to "66" and ends the turn; the next two rolls are player 2's.
        driver.tapCell("66");
        game.addDiceRoll(6);
        game.addDiceRoll(3);
        driver.tapCell("03");
        driver.tapCell("30");
        assertEquals(Arrays.asList(2), game.cells.get("30").pieces);

        // Player 2 passes with the 3 still unused. Its move from "03" to "30" is taken back, the
        // rolls are cleared, and the turn goes to player 1. Player 1's finished move to "66"
        // stays.
        driver.tap(R.id.pass_chance);
        assertEquals(1, game.currentPlayer);
        assertTrue(game.cells.get("30").pieces.isEmpty());
        assertEquals(6, game.cells.get("03").pieces.size());
        assertEquals(Arrays.asList(1), game.cells.get("66").pieces);
        assertTrue(game.diceRolls.isEmpty());
        assertTrue(game.diceButton.isEnabled());
    }

    @Test
    public void theInnerTrackOpensOnlyAfterAKillOrWithEnterCircle() {
        for (boolean enterCircle : new boolean[] {false, true}) {
            // The setting is global, so each round sets it before building its game.
            GlobalApplication.getInstance().setEnterCircle(enterCircle);
            GameFragment game = driver.newHumanGame(2);
            // Four 6s: three carry the same piece through "36", "03" and "30" (track indices 6, 12
            // and 18), because the moved piece stays selected; the fourth is left for the check.
            for (int i = 0; i < 4; i++)
                game.addDiceRoll(6);
            driver.tapCell("63");
            driver.tapCell("36");
            driver.tapCell("03");
            driver.tapCell("30");
            // Track index 18 plus the last 6 reaches index 24, "51", the first inner cell.
            assertEquals(enterCircle, game.isHighlighted("51"));
            // No target other than "51" may be offered for the last 6.
            assertFalse(game.highlightedCells.size() > 1);
            // Two backs return to the menu so the next round can open the dialog again.
            driver.back();
            driver.back();
        }
    }
}
