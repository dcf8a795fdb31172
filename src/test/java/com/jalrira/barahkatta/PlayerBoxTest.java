/*
 * Builds single PlayerBox cells on a bare RelativeLayout tagged with a cell name, with no board
 * around them. The tests check the two-int result of addPiece and what canPlace predicts. An outer
 * cell holds one piece and an opponent replaces it, a safe cell holds pieces of both players, and
 * the centre "33" returns a different first value on the sixth piece of one player.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerBoxTest {
    /**
     * The tag is the cell name the box reads; the boolean is its safe flag.
     */
    private static PlayerBox cell(String tag, boolean safe) {
        RelativeLayout layout = new RelativeLayout(RuntimeEnvironment.getApplication());
        layout.setTag(tag);
        return new PlayerBox(layout, safe);
    }

    @Test
    public void anOuterCellHoldsOnePieceAndAnOpponentReplacesIt() {
        PlayerBox outer = cell("01", false);
        // The first piece on an empty outer cell gives {1, -1}.
        assertArrayEquals(new int[] {1, -1}, outer.addPiece(2));
        assertFalse(outer.canPlace(2));
        // A second piece of the same player is refused with {-1, -1}, as canPlace(2) said.
        assertArrayEquals(new int[] {-1, -1}, outer.addPiece(2));
        assertTrue(outer.canPlace(1));
        // An opponent's piece gives {2, 2} and leaves only player 1's piece.
        assertArrayEquals(new int[] {2, 2}, outer.addPiece(1));
        assertEquals(Arrays.asList(1), outer.pieces);
    }

    @Test
    public void safeCellsShareAndTheCentreCompletesAtSixOfOnePlayer() {
        PlayerBox safe = cell("11", true);
        safe.addPiece(1);
        // On a safe cell the second player's piece is added beside the first and gives the same
        // {1, -1} as a plain add.
        assertArrayEquals(new int[] {1, -1}, safe.addPiece(2));
        assertEquals(Arrays.asList(1, 2), safe.pieces);
        assertEquals(View.VISIBLE, safe.getPlayerView(1).getVisibility());
        assertEquals(View.VISIBLE, safe.getPlayerView(2).getVisibility());

        PlayerBox centre = cell("33", true);
        for (int i = 0; i < 5; i++)
            assertEquals(4, centre.addPiece(1)[0]);
        assertEquals(4, centre.addPiece(2)[0]);
        // The sixth piece of player 1 gives 3 instead.
        assertEquals(3, centre.addPiece(1)[0]);
        TextView ones = (TextView) centre.layout.findViewById(R.id.box_player_one);
        assertEquals("6", ones.getText().toString());
    }
}
