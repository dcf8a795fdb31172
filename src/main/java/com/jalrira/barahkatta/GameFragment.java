/*
 * Runs a board game for two to four players on a 7x7 grid of cells, tracking pieces, dice rolls,
 * turns and kills, and saving the position to shared preferences at each turn change. Each cell
 * tag maps to a PlayerBox, and each player's track list turns a tag into a step number, so a roll
 * moves a piece that many steps along that player's own track. A turn runs from a throw
 * (GameDiceListener calls addDiceRoll), through cell clicks that select a piece, highlight targets
 * and call movePiece, to nextTurn. nextTurn reloads the saved board if unspent rolls remain, then
 * saves and hands over to the next player. Players 2 to 4 may be computer players, whose turns
 * start through runComputerTurn rather than cell clicks. Most methods return early without an
 * attached activity, and while transitioning no state is saved and no turn changes.
 */
package com.jalrira.barahkatta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game board with cells that can move pieces.
 */
public class GameFragment extends Fragment {
    
    // State
    int[][] boardLayout = {
            {0, 0, 0, 1, 0, 0, 0},
            {0, 1, 0, 0, 0, 1, 0},
            {0, 0, 0, 0, 0, 0, 0},
            {1, 0, 0, 1, 0, 0, 1},
            {0, 0, 0, 0, 0, 0, 0},
            {0, 1, 0, 0, 0, 1, 0},
            {0, 0, 0, 1, 0, 0, 0}
    };

    /**
     * Number of players, 2 to 4; nextPlayer uses it as the modulus, and resetGame uses it to
     * decide whether players 3 and 4 get pieces.
     */
    private int gameMode = 2;

    /**
     * Each track holds 49 cell tags in move order: index 0 is the home cell, 0 to 23 the outer
     * ring, 24 to 39 the middle ring, 40 to 47 the inner ring, and 48 the centre "33".
     */
    String[] playerOneTrack = {"63", "64", "65", "66", "56", "46", "36", "26", "16", "06", "05", "04", "03",
            "02", "01", "00", "10", "20", "30", "40", "50", "60", "61", "62", "51", "41", "31", "21",
            "11", "12", "13", "14", "15", "25", "35", "45", "55", "54", "53", "52", "42", "32", "22",
            "23", "24", "34", "44", "43", "33"};

    /**
     * Same shape from home cell "03"; the outer ring runs in the same direction for every player,
     * and only the starting cell differs.
     */
    String[] playerTwoTrack = {"03", "02", "01", "00", "10", "20", "30", "40", "50", "60", "61", "62", "63",
            "64", "65", "66", "56", "46", "36", "26", "16", "06", "05", "04", "15", "25", "35", "45",
            "55", "54", "53", "52", "51", "41", "31", "21", "11", "12", "13", "14", "24", "34", "44",
            "43", "42", "32", "22", "23", "33"};

    String[] playerThreeTrack = {"30", "40", "50", "60", "61", "62", "63", "64", "65", "66", "56", "46", "36",
            "26", "16", "06", "05", "04", "03", "02", "01", "00", "10", "20", "11", "12", "13", "14",
            "15", "25", "35", "45", "55", "54", "53", "52", "51", "41", "31", "21", "22", "23", "24",
            "34", "44", "43", "42", "32", "33"};

    String[] playerFourTrack = {"36", "26", "16", "06", "05", "04", "03", "02", "01", "00", "10", "20", "30",
            "40", "50", "60", "61", "62", "63", "64", "65", "66", "56", "46", "55", "54", "53", "52",
            "51", "41", "31", "21", "11", "12", "13", "14", "15", "25", "35", "45", "44", "43", "42",
            "32", "22", "23", "24", "34", "33"};

    /**
     * Filled by initBoard with the nine tags that boardLayout marks as 1, the centre included.
     */
    public ArrayList safeCells = new ArrayList();
    /**
     * List copies of the track arrays, so indexOf turns a cell tag into that player's step number.
     */
    public ArrayList playerOnePath = new ArrayList();
    public ArrayList playerTwoPath = new ArrayList();
    public ArrayList playerThreePath = new ArrayList();
    public ArrayList playerFourPath = new ArrayList();
    /**
     * 1-based player number; hasKilled and playerColors are indexed with currentPlayer - 1.
     */
    public int currentPlayer = 1;
    /**
     * Unspent rolls of the current turn, in throw order; each move consumes the one equal to its
     * step count.
     */
    public ArrayList<Integer> diceRolls = new ArrayList<Integer>();
    /**
     * One PlayerBox per cell, keyed by row digit then column digit, e.g. "35" for row 3, column 5,
     * matching the cell views' tags.
     */
    public HashMap<String, PlayerBox> cells = new HashMap<String, PlayerBox>();
    /**
     * hasKilled[p - 1] lets player p move past step 23 into the inner rings.
     */
    public boolean[] hasKilled = new boolean[4];
    /**
     * Slots 0 to 2 mark players 2 to 4 as computer-controlled; player 1 has no slot.
     */
    private boolean[] enabledModes = new boolean[3];
    public DiceButton diceButton;
    public TextView playerText;
    private int[] playerColors;
    /**
     * Set by onThrowClicked and cleared by GameDiceListener once the result arrives, so a second
     * throw click in between is ignored.
     */
    boolean throwPending;
    /**
     * True only when a piece is selected and has at least one highlighted target; selectedTag
     * names its cell.
     */
    public boolean moveSelected;
    public String selectedTag;
    public TextView diceNumberText;

    // Algorithm
    MoveSearcher turnController;

    // Services
    private Activity activity;
    private View rootView;
    private GameStats gameStats;

    // Event Listeners
    View.OnClickListener clickListener = new ButtonClickListener(this);
    /**
     * Target tags for the selected piece; two equal rolls add the same tag twice.
     */
    public ArrayList highlightedCells = new ArrayList();
    DiceResultListener diceListener = new GameDiceListener(this);
    View.OnClickListener cellClickListener = new CellClickListener(this);
    Handler handler = new GameHandler(this);

    /**
     * True from onStop until onStart and after endGame; it halts saveState, runComputerTurn and
     * the turn change in nextTurn.
     */
    boolean transitioning;

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mask keeps only the top bit of each alpha byte, so an opaque color (alpha 0xFF)
        // becomes alpha 0x80, half transparent, with RGB unchanged.
        playerColors = new int[] {
                getResources().getColor(R.color.player_one_color) & 0x80ffffff,
                getResources().getColor(R.color.player_two_color) & 0x80ffffff,
                getResources().getColor(R.color.player_three_color) & 0x80ffffff,
                getResources().getColor(R.color.player_four_color) & 0x80ffffff
        };

        // Save the current view
        rootView = inflater.inflate(R.layout.activity_main, null);

        // Read the game settings from the arguments
        if (null != getArguments()) {
            // These settings are read before initBoard and restoreState; a resumed game's saved
            // flags take priority over them.
            gameMode = getArguments().getInt("GAME_MODE", 2);
            enabledModes = getArguments().getBooleanArray("PLAYERS_MODE");
        }

        // Initialize the board
        initBoard();

        // Load up Views
        diceNumberText = (TextView)rootView.findViewById(R.id.dice_number);
        // The throw button gets both the dice result listener and the shared button click
        // listener.
        diceButton = (DiceButton)rootView.findViewById(R.id.throw_dice);
        diceButton.setDiceButtonListener(diceListener);
        playerText = (TextView)rootView.findViewById(R.id.player_disp);

        // Load buttons
        View skipButton = rootView.findViewById(R.id.pass_chance);
        skipButton.setOnClickListener(clickListener);

        View throwButton = rootView.findViewById(R.id.throw_dice);
        throwButton.setOnClickListener(clickListener);

        // Prepare the computer player
        turnController = new MoveSearcher(this);

        // Update dice view to show our dice roll
        updateDiceDisplay();

        // Runs after the views are found because it enables the dice button, refreshes the dice
        // text and shows the turn banner; with no saved game it deals a fresh board.
        restoreState(false);
        
        GlobalApplication.getInstance().trackScreen("Game Board");
        
        return rootView;
    }

    /**
     * Updates the dice view with the results of the current dice roll
     */
    private void updateDiceDisplay() {
        // Builds comma-separated text: rolls [6, 1] give "6,1," and then "6,1" once the trailing
        // comma is cut; with no rolls the text stays empty.
        String diceRollString = "";
        for (Integer d : diceRolls)
            diceRollString += d + ",";
        if (diceRolls.size() > 0 && diceRollString.lastIndexOf(',') == diceRollString.length() - 1)
            diceRollString = diceRollString.substring(0, diceRollString.length() - 1);
        // Uses the current player's color, so currentPlayer must be 1 to 4 here.
        diceNumberText.setBackgroundColor(playerColors[currentPlayer - 1]);
        diceNumberText.setText(diceRollString);
    }

    /**
     * Initialize the board based on the mode specified in layout
     * Also adjust the size of the cells to the size of the screen
     */
    @SuppressLint("NewApi")
    public void initBoard() {
        // activity is set in onAttach; without it no display size can be read, so the board is
        // left unbuilt.
        if (null == activity)
            return;

        Display display = activity.getWindowManager().getDefaultDisplay();
        int displayWidth;

        // Get overall display width available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Point size = new Point();
            display.getSize(size);
            displayWidth = size.x;
        } else {
            displayWidth = display.getWidth();
        }
        // Square cells are one seventh of the width, rounded down: a 1080 px display gives 154 px
        // cells, while the board itself gets the full 1080 px.
        int width = displayWidth / 7;

        // Initialize board cells
        View board = rootView.findViewById(R.id.board);
        for (int i = 0; i < 7; i++)
            for (int j = 0; j < 7; j++) {
                // Cell views are found by tag, row then column, e.g. i = 2, j = 5 gives "25"; the
                // same string keys cells.
                RelativeLayout layout = (RelativeLayout)board.findViewWithTag("" + i + j);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                params.width = width;
                params.height = width;
                layout.setLayoutParams(params);
                // Cells marked 1 in boardLayout are the safe cells.
                cells.put("" + i + j, new PlayerBox(layout, boardLayout[i][j] == 1));
                // Every cell shares one CellClickListener, which forwards to onCellClicked.
                layout.setClickable(true);
                layout.setOnClickListener(cellClickListener);
            }

        // Set the width for the board
        LinearLayout.LayoutParams boardParams = (LinearLayout.LayoutParams) board.getLayoutParams();
        boardParams.width = displayWidth;
        boardParams.height = displayWidth;
        board.setLayoutParams(boardParams);

        // Create the win statistics controller
        gameStats = new GameStats(activity);

        // Initialize the list of safe cells
        for (String s : new String[] {"03","11","15","30","36","51","55","63", "33"})
            safeCells.add(s);

        // Move piece paths for each player's pieces
        for (String s : playerOneTrack)
            playerOnePath.add(s);

        for (String s : playerTwoTrack)
            playerTwoPath.add(s);

        for (String s : playerThreeTrack)
            playerThreePath.add(s);

        for (String s : playerFourTrack)
            playerFourPath.add(s);

        // A freshly built board starts with player 1; restoreState may change this afterwards.
        currentPlayer = 1;
    }

    /**
     * Sets up the state of the board based on the saved game state
     */
    private void restoreState(boolean throwNow) {
        if (null == activity)
            return;

        // Restore application state
        SharedPreferences state = activity.getSharedPreferences("GAME_STATE", Context.MODE_PRIVATE);
        // POSITIONS is absent before the first turn change and after resetGame(true) or endGame
        // clear the preferences; then a new game is dealt.
        String positionsString = state.getString("POSITIONS", null);

        if (null == positionsString) {
            resetGame(true);
        } else {
            // One "tag:player" entry per piece joined by "#": "63:1#63:1#03:2#" restores two
            // player 1 pieces on 63 and one player 2 piece on 03; split drops the trailing empty
            // entry.
            String[] positions = positionsString.split("#");
            for (String position : positions) {
                String[] tuple = position.split(":");
                // Pieces are added on top of what cells already hold, so callers must empty the
                // board first, as nextTurn does with resetGame(false).
                cells.get(tuple[0]).addPiece(Integer.parseInt(tuple[1]));
            }

            // Restore some more things
            hasKilled[0] = state.getBoolean("HAS_ONE_KILLED", false);
            hasKilled[1] = state.getBoolean("HAS_TWO_KILLED", false);
            hasKilled[2] = state.getBoolean("HAS_THREE_KILLED", false);
            hasKilled[3] = state.getBoolean("HAS_FOUR_KILLED", false);
            // The flags read from the arguments serve only as defaults here.
            enabledModes = new boolean[] {
                    state.getBoolean("TWO_GAME_MODE", enabledModes[0]),
                    state.getBoolean("THREE_GAME_MODE", enabledModes[1]),
                    state.getBoolean("FOUR_GAME_MODE", enabledModes[2])
            };
            gameMode = state.getInt("GAME_MODE", 2);

            turnController = new MoveSearcher(this);

            currentPlayer = state.getInt("CURRENT_PLAYERS", 1);

            // Reset the board
            clearHighlights();
            // The saved board is the start of a turn, so no rolls, selection or highlights carry
            // over, and the dice button is enabled for a fresh throw.
            diceRolls.clear();
            diceButton.setEnabled(true);
            updateDiceDisplay();

            showPlayerTurn(currentPlayer);

            if (throwNow && isModeEnabled(currentPlayer)) {
                turnController.bestMove = null;
                runComputerTurn();
            }
        }
    }

    /**
     * Save the current state of the board
     */
    private void saveState() {
        // Skipped while transitioning, so the preferences endGame cleared are not refilled.
        if (transitioning || null == activity)
            return;

        SharedPreferences.Editor state = activity.getSharedPreferences("GAME_STATE", Context.MODE_PRIVATE).edit();

        // Entries follow HashMap order; a cell holding three pieces writes its tag three times.
        StringBuffer positionsString = new StringBuffer();

        for (String tag : cells.keySet()) {
            PlayerBox player = cells.get(tag);
            if (player.pieces.size() <= 0)
                continue;
            for (Integer piece : player.pieces)
                positionsString.append(tag + ":" + piece).append("#");
        }

        state.putString("POSITIONS", positionsString.toString());
        state.putInt("CURRENT_PLAYERS", currentPlayer);
        state.putBoolean("HAS_ONE_KILLED", hasKilled[0]);
        state.putBoolean("HAS_TWO_KILLED", hasKilled[1]);
        state.putBoolean("HAS_THREE_KILLED", hasKilled[2]);
        state.putBoolean("HAS_FOUR_KILLED", hasKilled[3]);

        // Player 1 has no computer flag; restoreState reads only the other three.
        state.putBoolean("ONE_GAME_MODE", false);
        state.putBoolean("TWO_GAME_MODE", isModeEnabled(2));
        state.putBoolean("THREE_GAME_MODE", isModeEnabled(3));
        state.putBoolean("FOUR_GAME_MODE", isModeEnabled(4));
        state.putInt("GAME_MODE", gameMode);

        // commit writes to storage before returning, unlike apply.
        state.commit();
    }

    /**
     * Get all the pieces a user has on board
     */
    ArrayList getPlayerPieces(int player) {
        // Returns one tag per occupied cell, not per piece, and leaves out the centre "33".
        ArrayList arr = new ArrayList();

        for (String key : cells.keySet())
            if (cells.get(key).containsPiece(player) && !key.equals("33"))
                arr.add(key);
        return arr;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // The many null checks on activity make methods do nothing between onDetach and the next
        // onAttach.
        activity = act;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing transitioning first lets runComputerTurn work again, so an interrupted computer
        // turn restarts with bestMove cleared.
        transitioning = false;
        // Run the computer turn if a player needs to move
        if (isModeEnabled(currentPlayer)) {
            turnController.bestMove = null;
            runComputerTurn();
        }
        
    }

    public void runComputerTurn() {
        // Each call starts a new ComputerMoveThread; none starts while transitioning.
        if (transitioning) return;
        new ComputerMoveThread(this).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        transitioning = true;
    }

    void onCellClicked(View v) {
        // Player cannot click on other player cells
        String tag = (String)v.getTag();

        // With nothing selected, only a cell holding one of the current player's pieces reacts.
        if (!cells.get(tag).containsPiece(currentPlayer) && !moveSelected)
            return;

        // moveSelected stays false when the piece has no legal target, so the next click starts
        // the selection over.
        if (!moveSelected)
            moveSelected = highlightMoves(tag);
        else if (isHighlighted(tag)) {
            // Decide what kind of move it is
            int[] moveResult = movePiece(selectedTag, tag);

            // Clear the highlights after the move
            clearHighlights();

            // A kill: the target cell runs its fade-out for both players involved, and
            // MoveAnimationListener calls moveIfPossible when it ends.
            if (moveResult[0] == 2) {
                Animation fadeOut = cells.get(tag).animateOut(currentPlayer, moveResult[1]);
                fadeOut.setAnimationListener(new MoveAnimationListener(this, tag));
            } else {
                // Otherwise the moved piece is re-selected at once if rolls remain, so the next
                // roll can be spent on it.
                moveIfPossible(tag);
            }
        } else if (cells.get(tag).containsPiece(currentPlayer)) {
            // Clearing resets moveSelected, so the recursive call takes the select branch for the
            // newly clicked piece and stops there.
            clearHighlights();
            onCellClicked(v);
        }
    }

    /**
     * Removes the first dice roll with the given value
     */
    public void removeDiceRoll(int diceRoll) {
        // Only the first match goes: rolls [6, 6, 3] minus 6 leave [6, 3]; a value not present
        // changes nothing.
        for (int i = 0; i < diceRolls.size(); i++) {
            if (diceRolls.get(i) == diceRoll) {
                diceRolls.remove(i);
                break;
            }
        }
        updateDiceDisplay();
    }

    /**
     * Moves the piece with the tag and cell number given
     * @return move result: [0] is the kind of move, [1] the player sent home on a kill
     *         ({-1, -1} when detached)
     */
    public int[] movePiece(String tag1, String tag2) {
        if (null == activity)
            return new int[] { -1, -1 };

        // The spent roll is the step distance on the mover's track, e.g. index 5 to 11 removes a
        // 6, matching highlightMoves' index plus roll.
        int p1Index = getTrack(currentPlayer).indexOf(tag1);
        int p2Index = getTrack(currentPlayer).indexOf(tag2);
        removeDiceRoll(p2Index - p1Index);
        cells.get(tag1).removePiece(currentPlayer);

        // A kill (kind 2) grants another throw; kind 3 ends the game once rolls are spent and no
        // throw is pending; any other human move ends the turn under that same condition.
        int[] moveResult = cells.get(tag2).addPiece(currentPlayer);
        if (moveResult[0] == 2) {
            if (GlobalApplication.vibrate)
                ((Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            diceButton.setEnabled(true);
            // This opens steps past 23 to the mover in highlightMoves.
            hasKilled[currentPlayer - 1] = true;
            // The victim's piece returns to its home cell, index 0 of its track, e.g. a player 3
            // piece goes back to "30".
            switch (moveResult[1]) {
                case 1:
                    cells.get("63").addPiece(1); break;
                case 2:
                    cells.get("03").addPiece(2); break;
                case 3:
                    cells.get("30").addPiece(3); break;
                case 4:
                    cells.get("36").addPiece(4); break;
            }
        } else if (moveResult[0] == 3) {
            if (diceRolls.size() <= 0 && !diceButton.isEnabled())
                endGame();
        } else if (!diceButton.isEnabled() && diceRolls.size() == 0 && !isModeEnabled(currentPlayer))
            nextTurn();
        return moveResult;
    }

    /**
     * Returns the track of a player
     */
    public ArrayList getTrack(int player) {
        // Returns null for a player number outside 1 to 4.
        ArrayList track = null;
        switch (player) {
            case 1: track = playerOnePath; break;
            case 2: track = playerTwoPath; break;
            case 3: track = playerThreePath; break;
            case 4: track = playerFourPath; break;
        }
        return track;
    }

    /**
     * Clears all highlights
     */
    public void clearHighlights() {
        for (String tag : (ArrayList<String>)highlightedCells) {
            cells.get(tag).setHighlighted(false);
        }
        // The null check covers the case where no cell is selected.
        if (null != cells.get(selectedTag))
            cells.get(selectedTag).setPlayerHighlight(currentPlayer, false);
        moveSelected = false;
        selectedTag = "";
        highlightedCells.clear();
    }

    /**
     * Called when throwing button is clicked
     * @param v The throw button
     */
    public void onThrowClicked(View v) {
        // Ignored during a computer turn or while a throw still awaits its result.
        if (isModeEnabled(currentPlayer) || throwPending)
            return;

        throwPending = true;
        diceButton.performClick();
    }

    /**
     * Called when pass chance button has been clicked - skip the player
     * @param v The pass button
     */
    public void onPassClicked(View v) {
        if (isModeEnabled(currentPlayer))
            return;
        // With rolls left, nextTurn undoes this turn's moves before handing over.
        nextTurn();
    }

    /**
     * Highlights cells that player can go to from tag
     * @return Whether or not cells have been highlighted
     */
    public boolean highlightMoves(String tag) {
        // Removes the player highlight from any earlier selection before marking the new one.
        if (null != cells.get(selectedTag))
            cells.get(selectedTag).setPlayerHighlight(currentPlayer, false);
        selectedTag = tag;
        cells.get(tag).setPlayerHighlight(currentPlayer, true);

        // Highlight the cells the player can move to depending on his/her current position and die
        boolean moveBool = false;
        // Each roll is tried on its own from the piece's current step, never combined with other
        // rolls.
        int currIndex =  getTrack(currentPlayer).indexOf(tag);
        for (int i = 0; i < diceRolls.size(); i++) {
            // The last step is 48, the centre: from step 44 a roll of 6 (50) is dropped, while a
            // roll of 4 lands exactly on the centre.
            if (diceRolls.get(i) + currIndex < 49) {
                // Steps 24 and up stay closed until this player has killed, e.g. from step 20 a
                // roll of 5 (25) is skipped.
                if (diceRolls.get(i) + currIndex > 23 && !hasKilled[currentPlayer - 1])
                    continue;

                String toCellTag = (String)getTrack(currentPlayer).get(diceRolls.get(i) + currIndex);
                PlayerBox cn = cells.get(toCellTag);
                // Only cells where canPlace allows the piece are highlighted and make the result
                // true.
                if (cn.canPlace(currentPlayer)) {
                    cn.setHighlighted(true);
                    highlightedCells.add(toCellTag);
                    moveBool = true;
                }
            }
        }
        return moveBool;
    }

    /**
     * Determines whether a cell is highlighted as a move target
     */
    public boolean isHighlighted(String tag) {
        for (String cn : (ArrayList<String>)highlightedCells)
            if (cn.equals(tag))
                return true;
        return false;
    }

    /**
     * Determines the beginning of the next turn
     */
    final void nextTurn() {
        // Undo the moves of this turn by reloading the saved board
        if (diceRolls.size() > 0) {
            // resetGame(false) empties the cells first because restoreState only adds pieces; with
            // nothing saved, restoreState deals a new game instead.
            resetGame(false);
            restoreState(false);
        }

        // Checked for the player whose turn is ending; if the game ends, no handover happens.
        if (handleNoMoves())
            return;

        if (!transitioning) {
            clearHighlights();
            // The player changes and rolls are cleared before saveState, so the saved board is the
            // start of the new turn that a later undo returns to.
            currentPlayer = nextPlayer(currentPlayer);
            diceRolls.clear();
            diceButton.setEnabled(true);
            updateDiceDisplay();
            showPlayerTurn(currentPlayer);
            saveState();
            if (isModeEnabled(currentPlayer))
                runComputerTurn();
            else if (null != turnController)
                turnController.bestMove = null;
        }
    }

    /**
     * Player 1 and any number outside 2 to 4 are never computer-controlled.
     */
    boolean isModeEnabled(int player) {
        switch (player) {
            case 2: return enabledModes[0];
            case 3: return enabledModes[1];
            case 4: return enabledModes[2];
        }
        return false;
    }

    /**
     * Ends the game when all remaining pieces of the current player are on the inner track
     * while no other player has made a kill
     * @return Whether or not the game has been ended
     */
    public boolean handleNoMoves() {
        boolean retVal = false;
        if (null == activity)
            return retVal;

        // Pieces on the centre are left out, so only pieces still moving are counted.
        ArrayList tags1 = getPlayerPieces(1);
        ArrayList tags2 = getPlayerPieces(2);
        ArrayList tags3 = getPlayerPieces(3);
        ArrayList tags4 = getPlayerPieces(4);

        if (currentPlayer == 1) {
            int trapCounter = 0;
            for (String cn1 : (ArrayList<String>)tags1)
                if (playerOnePath.indexOf(cn1) > 23)
                    trapCounter++;

            // Matches when every remaining piece is past step 23 and no other player has killed;
            // with all pieces at the centre, 0 == 0 also matches.
            if (trapCounter == tags1.size() && !hasKilled[1] && !hasKilled[2] && !hasKilled[3]) {
                Toast.makeText(activity, R.string.cannot_enter_string, Toast.LENGTH_LONG).show();
                endGame();
                retVal = true;
            }
        } else if (currentPlayer == 2) {
            // Same check for player 2, against the kills of players 1, 3 and 4.
            int trapCounter = 0;
            for (String cn1 : (ArrayList<String>)tags2)
                if (playerTwoPath.indexOf(cn1) > 23)
                    trapCounter++;

            if (trapCounter == tags2.size() && !hasKilled[0] && !hasKilled[2] && !hasKilled[3]) {
                Toast.makeText(activity, R.string.cannot_enter_string, Toast.LENGTH_LONG).show();
                endGame();
                retVal = true;
            }
        } else if (currentPlayer == 3) {
            int trapCounter = 0;
            for (String cn1 : (ArrayList<String>)tags3)
                if (playerThreePath.indexOf(cn1) > 23)
                    trapCounter++;

            if (trapCounter == tags3.size() && !hasKilled[0] && !hasKilled[1] && !hasKilled[3]) {
                Toast.makeText(activity, R.string.cannot_enter_string, Toast.LENGTH_LONG).show();
                endGame();
                retVal = true;
            }
        } else if (currentPlayer == 4) {
            int trapCounter = 0;
            for (String cn1 : (ArrayList<String>)tags4)
                if (playerFourPath.indexOf(cn1) > 23)
                    trapCounter++;

            if (trapCounter == tags4.size() && !hasKilled[0] && !hasKilled[1] && !hasKilled[2]) {
                Toast.makeText(activity, R.string.cannot_enter_string, Toast.LENGTH_LONG).show();
                endGame();
                retVal = true;
            }
        }
        return retVal;
    }

    /**
     * Resets board for user
     */
    private void resetGame(boolean forceShutter) {
        if (null == activity)
            return;

        // Without forceShutter the board stays empty for the caller to refill, as nextTurn does
        // with restoreState.
        for (String key : cells.keySet())
            cells.get(key).clearPieces();

        moveSelected = false;
        diceRolls.clear();
        updateDiceDisplay();

        if (forceShutter) {
            currentPlayer = 1;
            diceButton.setEnabled(true);
            // All four kill flags start from GlobalApplication.enterCircle, so when it is true the
            // inner rings are open from the first move.
            hasKilled[0] = hasKilled[1] = hasKilled[2] = hasKilled[3] = GlobalApplication.enterCircle;

            // Clear the saved game
            SharedPreferences.Editor state = activity.getSharedPreferences("GAME_STATE", Context.MODE_PRIVATE).edit();
            // The saved game is wiped so a later restore cannot bring back the old board.
            state.clear();
            state.commit();

            // Six pieces per player on the home cell; players 1 and 2 always play, player 3 joins
            // with 3 or 4 players, player 4 only with 4.
            cells.get("03").addPiece(2); cells.get("03").addPiece(2); cells.get("03").addPiece(2);
            cells.get("03").addPiece(2); cells.get("03").addPiece(2); cells.get("03").addPiece(2);
            cells.get("63").addPiece(1); cells.get("63").addPiece(1); cells.get("63").addPiece(1);
            cells.get("63").addPiece(1); cells.get("63").addPiece(1); cells.get("63").addPiece(1);

            if (gameMode == 3 || gameMode == 4) {
                cells.get("30").addPiece(3); cells.get("30").addPiece(3); cells.get("30").addPiece(3);
                cells.get("30").addPiece(3); cells.get("30").addPiece(3); cells.get("30").addPiece(3);
            }
            if (gameMode == 4) {
                cells.get("36").addPiece(4); cells.get("36").addPiece(4); cells.get("36").addPiece(4);
                cells.get("36").addPiece(4); cells.get("36").addPiece(4); cells.get("36").addPiece(4);
            }
        }
    }

    /**
     * Handle user dice rolls
     */
    void addDiceRoll(int diceRoll) {
        // With more than four rolls kept, the throw counts as 4: after 6, 6, 6, 6, 6 the sixth
        // throw becomes 4, which also ends throwing.
        if (diceRolls.size() > 4)
            diceRoll = 4;

        // Rolls of 1, 5, 6 or 12 keep the button enabled for another throw; any other value
        // disables it until a kill or the next turn enables it.
        if (diceRoll == 1 || diceRoll == 5 || diceRoll == 6 || diceRoll == 12) {
            if (!diceButton.isEnabled())
                diceButton.setEnabled(true);
        } else
            diceButton.setEnabled(false);
        diceButton.setNumberImage(diceRoll);
        diceRolls.add(diceRoll);
        updateDiceDisplay();
    }

    /**
     * Move piece if possible
     */
    public void moveIfPossible(String tag) {
        // No auto-selection happens without rolls left or on the centre cell.
        if (diceRolls.size() <= 0 || cells.get(tag).isCenter)
            return;

        // A simulated cell click selects the moved piece and shows its targets; CellClickListener
        // drops it during a computer turn.
        cellClickListener.onClick(cells.get(tag).layout);
    }

    /**
     * Find the player who goes next after the current player based on game mode
     */
    private int nextPlayer(int player) {
        // With 3 players the order is 1 to 2, 2 to 3, 3 to 1.
        return player % gameMode + 1;
    }

    /**
     * Displays whose turn it is on the board
     */
    public void showPlayerTurn(int player) {
        switch (player) {
            case 1: playerText.setText(R.string.player_1);
                playerText.setBackgroundColor(playerColors[0]);
                break;
            case 2: playerText.setText(R.string.player_2);
                playerText.setBackgroundColor(playerColors[1]);
                break;
            case 3: playerText.setText(R.string.player_3);
                playerText.setBackgroundColor(playerColors[2]);
                break;
            case 4: playerText.setText(R.string.player_4);
                playerText.setBackgroundColor(playerColors[3]);
                break;
        }
        // The banner becomes visible here, and the turn animation's listener hides it again when
        // the animation ends.
        playerText.setVisibility(View.VISIBLE);
        playerText.startAnimation(createTurnAnimation());
    }

    /**
     * Animation when showing which users turns
     */
    public Animation createTurnAnimation() {
        if (null == activity)
            return null;

        AnimationSet animation = new AnimationSet(activity, null);
        // After a 250 ms offset the banner doubles in size around its centre while fading out over
        // 500 ms.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(500);
        AlphaAnimation fadeAnim = new AlphaAnimation(1f, 0f);
        fadeAnim.setDuration(500);
        animation.addAnimation(scaleAnim);
        animation.addAnimation(fadeAnim);
        animation.setAnimationListener(new HideTextAnimationListener(this));
        animation.setStartOffset(250);
        return animation;
    }

    /**
     * Finish game and show results
     */
    public void endGame() {
        if (null == activity)
            return;

        transitioning = true;
        SharedPreferences.Editor state =
                activity.getSharedPreferences("GAME_STATE", Context.MODE_PRIVATE).edit();
        state.clear();
        state.commit();

        // transitioning was just set to true, so the result screen always records a win for
        // currentPlayer.
        showResultFragment(transitioning);
    }

    private void showResultFragment(boolean won) {
        transitioning = true;

        if (won)
            gameStats.recordWin(currentPlayer);

        GameStatusFragment f = new GameStatusFragment();
        f.setGameState(won, gameMode, enabledModes, currentPlayer);
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, f)
                .commitAllowingStateLoss();
         ((GameActivity)getActivity()).showInterstitial();
    }
}
