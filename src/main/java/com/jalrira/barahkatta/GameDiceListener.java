package com.jalrira.barahkatta;

/**
 * Respond once the result of the dice roll is ready
 */
class GameDiceListener implements DiceResultListener {

    final GameFragment gameFragment;

    GameDiceListener(GameFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override
    public void onResult(int result) {
        gameFragment.addDiceRoll(result);
        if (gameFragment.isModeEnabled(gameFragment.currentPlayer))
            gameFragment.runComputerTurn();
        // Cleared only after the roll is recorded, so a new throw is accepted once this result has
        // been handled.
        gameFragment.throwPending = false;
    }
}
