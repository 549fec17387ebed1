package com.garrinor.handwritesudoku;

/**
 * Holds coordinates on the board
 *
 */
public class Position {
	int row;
	int column;
	
	Position() {
		// -1 in both fields marks a position that holds no move.
		row = -1;
		column = -1;
	}
	
	public String toString2() {
		String result = "";
		
		result = Globals.intToString(row) + "," + Globals.intToString(column);
		
		return result;
	}
}
