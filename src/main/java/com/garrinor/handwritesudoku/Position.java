package com.garrinor.handwritesudoku;

/**
 * Holds coordinates on the board
 *
 */
public class Position {
	int x;
	int y;
	
	Position() {
		// -1 in both fields marks a position that holds no move.
		x = -1;
		y = -1;
	}
	
	@Override
	public String toString() {
		return Globals.intToString(x) + "," + Globals.intToString(y);
	}
}
