/*
 * Records up to 1000 board positions in a preallocated array, and drops any push that repeats the
 * latest position.
 */
package com.garrinor.handwritesudoku;

/**
 * Stores previous moves
 *
 */
public class MoveHistory {
	Position[] moves;

	int size;
	int capacity;
	
	public MoveHistory() {
		moves = new Position[1024];
		int i;
		
		for (i = 0; i < moves.length - 1; i++)
			moves[i] = new Position();
		
		size = 0;
		capacity = 1000;
	}
	
	public void clear() {
		int i;
		
		for (i = 1; i < moves.length - 1; i++) {
			moves[i].x = -1;
			moves[i].y = -1;
		}
		
		size = 0;
	}
	
	public void push(int x, int y) {
		// Slot 0 is never written, so entries live at 1..size and moves[size] is the latest. The
		// first push compares against slot 0's initial -1,-1.
		if ((size < capacity) && ((moves[size].x != x) || (moves[size].y != y))) {
			size++;
			moves[size].x = x;
			moves[size].y = y;
		}
	}
}
