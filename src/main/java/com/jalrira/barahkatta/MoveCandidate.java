/*
 * Describes one possible computer move: the starting cell id, the dice values it uses in order,
 * their total steps, and flags that rate the landing cell and the cell being left.
 */
package com.jalrira.barahkatta;

import java.util.ArrayList;

class MoveCandidate {
    public String position;
    public ArrayList<Integer> diceValues;
    public int steps;
    public boolean isBlocking;
    public boolean isThreatened;
    public boolean isCapture;
    public boolean isGoal;
    public boolean isProtected;
    final MoveSearcher owner;
    MoveCandidate(MoveSearcher owner) {
        this.owner = owner;
        diceValues = new ArrayList<Integer>();
    }
    @Override
    public String toString() {
        String x = "";
        for (int y : diceValues) {
            x += y + " ";
        }
        // A piece at cell 12 using dice 3 and 5 prints as "12-3 5 ".
        return position + "-" + x;
    }
}
