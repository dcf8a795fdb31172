package com.jalrira.barahkatta;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Messages 1 to 4 drive the computer's turn, one step per message; the turn's searcher posts them
 * from a background thread and the UI work happens here.
 */
class GameHandler extends Handler {
    final GameFragment game;
    GameHandler(GameFragment game) {
        this.game = game;
    }
    @Override
    public void handleMessage(Message inputMessage) {
        switch (inputMessage.what) {
            case 1: // roll the dice for the computer
                game.diceButton.performClick();
                // Cases 1 and 4 return without asking for another computer step; cases 2 and 3
                // fall through to the check at the end.
                return;
            case 2: // start moving the chosen piece
                MoveCandidate mc2 = (MoveCandidate) inputMessage.obj;
                game.onCellClicked(game.cells.get(mc2.position).layout);
                break;
            case 3: // move the piece by the next dice value
                MoveCandidate mc = (MoveCandidate) inputMessage.obj;
                ArrayList<String> track = game.getTrack(game.currentPlayer);
                // The target is the current track index plus the first unused dice value; a piece
                // at index 10 with dice values [3, 5] lands on 13, then 18.
                String animTo = track.get(mc.diceValues.get(0) + track.indexOf(mc.position));
                game.onCellClicked(game.cells.get(animTo).layout);
                // Consumes the value and moves the position, so the next message 3 steps on from
                // the new cell.
                mc.diceValues.remove(0);
                mc.position = animTo;
                break;
            case 4: // no move left, end the turn
                if (!game.transitioning) {
                    game.nextTurn();
                }
                return;
            default:
                break;
        }
        if (game.isModeEnabled(game.currentPlayer)) {
            game.runComputerTurn();
        }
    }
}
