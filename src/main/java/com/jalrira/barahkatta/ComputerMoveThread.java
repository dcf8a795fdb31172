/*
 * Runs one computer step in its own thread through the fragment's turn controller, and skips it
 * when no controller is set.
 */
package com.jalrira.barahkatta;

class ComputerMoveThread extends Thread {
    final GameFragment game;
    ComputerMoveThread(GameFragment fragment) {
        game = fragment;
    }
    @Override
    public void run() {
        if (game.turnController != null) {
            game.turnController.searchAndSend();
        }
    }
}
