package com.jalrira.barahkatta;

import android.os.Message;

import java.util.ArrayList;

/**
 * Picks the computer's move from the current dice rolls; bestMove is kept between steps until all
 * of its dice values are used up.
 */
class MoveSearcher {
    final GameFragment game;
    MoveCandidate bestMove;
    String []slots;
    MoveSearcher(GameFragment game) {
        this.game = game;
        slots = new String[6];
    }

    // Scans the track backwards; a capturing or goal move is taken at once,
    // otherwise the last protected move, or else the first candidate found.
    private MoveCandidate findBestMove(ArrayList<String> track) {
        MoveCandidate bestMove = null;
        for (int trackPos=track.size()-1; trackPos>=0; trackPos--) {
            ArrayList<MoveCandidate> candidates = generateCandidates(track.get(trackPos));
            for (MoveCandidate candidate : candidates) {
                if (candidate.isCapture || candidate.isGoal) {
                     return candidate;
                } else if (candidate.isProtected || bestMove == null) {
                    bestMove = candidate;
                }
            }
        }
        // Null when no cell gives a legal candidate, which ends the turn.
        return bestMove;
    }
    private ArrayList<MoveCandidate> generateCandidates( String position) {
        ArrayList<MoveCandidate> result = new ArrayList<MoveCandidate>();
        int rolls[] = new int[game.diceRolls.size()];
        for (int i=0; i<rolls.length; i++) {
            rolls[i] = game.diceRolls.get(i);
        }
        // n dice values give 2^n - 1 candidates; rolls [2, 5] give "2 5" (7 steps), "2" and "5".
        // Equal values give duplicate candidates.
        collectSubsets(rolls, 0, 0, "{", result);
        ArrayList<MoveCandidate> invalidRolls = new ArrayList<MoveCandidate>();
        ArrayList<String> track = game.getTrack(game.currentPlayer);
        int pos = track.indexOf(position);
        for (int i=0; i<result.size(); i++) {
            MoveCandidate candidate = result.get(i);
            int nextPos = candidate.steps + pos;
            if (nextPos < track.size()) {
                String nextCellPosition = track.get(nextPos);
                PlayerBox box = game.cells.get(nextCellPosition);
                // Illegal landings: past track index 23 while this player's hasKilled flag is
                // false, a non-safe cell already holding the player's own piece, or a listed
                // cell for players 2, 3 and 4.
                if ((nextPos > 23 && game.hasKilled[game.currentPlayer-1] == false)
                        || (box.containsPiece(game.currentPlayer) && !box.isSafe)
                        || (game.currentPlayer==2 && track.get(nextPos).equals("23"))
                        || (game.currentPlayer == 3 && track.get(nextPos).equals("32"))
                        || (game.currentPlayer == 4 && track.get(nextPos).equals("34"))) {
                    invalidRolls.add(candidate);
                } else {
                    // potentially a move
                    candidate.position = position;
                    candidate.isGoal = box.isCenter;
                    candidate.isCapture = box.hasOpponentPiece(game.currentPlayer) && !box.isSafe;
                    candidate.isProtected = box.isSafe;
                    // danger markers are only set when leaving a non-safe cell
                    PlayerBox prevBox = game.cells.get(track.get(pos));
                    if (!prevBox.isSafe) {
                        candidate.isThreatened = hasOpponentBehind(pos);
                        candidate.isBlocking = isBlockedAt(pos);
                    }
                }
            } else {
                // Moves that overshoot the end of the track are dropped.
                invalidRolls.add(candidate);
            }
        }
        // Removal waits until after the scan so the indexed loop above is not disturbed.
        for (MoveCandidate m1 : invalidRolls) {
            result.remove(m1);
        }
        return result;
    }

    // true if another player's piece is within six cells behind pos
    private boolean hasOpponentBehind(int pos) {
        ArrayList<String> track = game.getTrack(game.currentPlayer);
        for (int i=-6; i<0; i++) {
            int x = pos + i;
            // Offsets off either end are skipped, so from index 2 only cells 0 and 1 are checked.
            if (x < 0 || x >= track.size()) continue;
            PlayerBox box = game.cells.get(track.get(x));
            if (box.hasOpponentPiece(game.currentPlayer)) {
                return true;
            }
        }
        return false;
    }
    private boolean isBlockedAt(int pos) {
        game.getTrack(game.currentPlayer);
        return false;
    }

    // One step of the computer's turn: roll the dice, move the chosen piece or end the turn.
    public void searchAndSend() {
        try {
            // Paces the computer's moves; an interrupt just ends the pause early.
            Thread.sleep(300);
        } catch (Exception e) { }
        // An enabled dice button means this turn has not rolled yet.
        if (game.diceButton.isEnabled()) {
            game.handler.sendEmptyMessage(1);
        } else if (game.diceRolls.size() > 0) {
            // Message 2 starts the piece while its cell is not animating; after that, each message
            // 3 advances it by the next dice value.
            if (bestMove != null && bestMove.diceValues.size() > 0) {
                Message msg = new Message();
                msg.obj = bestMove;
                if (game.cells.get(bestMove.position).animating == false) {
                    msg.what = 2;
                } else {
                    msg.what = 3;
                }
                game.handler.sendMessage(msg);
            } else {
                // After a move is found, the recursive call sends its first message at once, after
                // another 300 ms pause.
                bestMove = findBestMove(game.getPlayerPieces(game.currentPlayer));
                if (bestMove == null) {
                    game.handler.sendEmptyMessage(4);
                } else {
                    searchAndSend();
                }
            }
        } else {
            // All dice used: end the turn and clear the choice so the next turn searches afresh.
            game.handler.sendEmptyMessage(4);
            bestMove = null;
        }
    }
    // Adds a candidate for every non-empty subset of the dice values, with their sum as steps.
    void collectSubsets(int rolls[], int pos, int sum, String str, ArrayList<MoveCandidate> out) {
        if (pos == rolls.length) {
            str += " }";
            // With positive dice values, only the empty subset sums to 0.
            if (sum != 0) {
                MoveCandidate c = new MoveCandidate(this);
                // str builds up as "{ 2 5 }"; the numbers between the braces become the
                // candidate's dice values, in dice order.
                StringBuffer buffer = new StringBuffer(str.substring(str.indexOf('{')+1, str.lastIndexOf('}')).trim());
                String splits[] = buffer.toString().split(" ");
                for (String s1 : splits) {
                    c.diceValues.add(Integer.parseInt(s1));
                }
                c.steps = sum;
                out.add(c);
            }
            return;
        }
        collectSubsets(rolls, pos+1, sum+rolls[pos], str + " " + rolls[pos], out);
        collectSubsets(rolls,pos+1,sum, str, out);
    }
}
