/*
 * Drives the game screen the way a player would. launch starts HandWriteSudoku with a difficulty
 * extra and drains the main looper. The touch helpers turn cell and pad positions into pixel
 * coordinates, using the Globals board offset and cell size, and feed the resulting MotionEvents
 * to MyView. editableCell and cell read Globals.board, so a game must be launched before they are
 * used.
 */
package com.garrinor.handwritesudoku;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the menus do and touches its board with real motion events. */
final class GameDriver {
	static ActivityController<HandWriteSudoku> launch(int level) {
		Intent intent = new Intent().putExtra("com.garrinor.handwritesudoku.selecteddifficulty", level);
		ActivityController<HandWriteSudoku> controller = Robolectric.buildActivity(HandWriteSudoku.class, intent).setup();
		// setup() runs the activity through to resume, and idling the main looper then runs
		// whatever that posted before the caller starts touching the board.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static HandWriteSudoku start(int level) {
		return launch(level).get();
	}

	/** Zero-based column and row of the first editable empty cell */
	static int[] editableCell() {
		// Scans row by row, so the first hit is the top-most, then left-most, cell that is not
		// given and holds no value or mark. The result is {col, row}, zero-based, while board
		// cells are indexed from 1.
		for (int row = 0; row < 9; row++) {
			for (int col = 0; col < 9; col++) {
				Cell cell = Globals.board.cells[col + 1][row + 1];
				if (!cell.fixed && cell.countCandidates() == 0) {
					return new int[] {col, row};
				}
			}
		}
		throw new AssertionError("no editable cell");
	}

	static Cell cell(int[] at) {
		return Globals.board.cells[at[0] + 1][at[1] + 1];
	}

	/**
	 * Draws one stroke through the corners, given in cells (x to the right, y down); the first
	 * corner lies in the centre of the cell, and the path between them is sampled finely.
	 */
	static void stroke(MyView view, int[] at, float... corners) {
		// x0, y0 is the pixel of corner (0,0), shifted so the first corner lands on the cell
		// centre. For example, at = {2,4} with corners 0,0,0,3 puts the DOWN event at the centre
		// of column 2, row 4, and the stroke ends three cells lower.
		float x0 = Globals.boardOffsetX + (at[0] + 0.5f - corners[0]) * Globals.cellSize;
		float y0 = Globals.boardOffsetY + (at[1] + 0.5f - corners[1]) * Globals.cellSize;
		long time = 0;
		view.onTouchEvent(MotionEvent.obtain(0, time, MotionEvent.ACTION_DOWN,
				x0 + corners[0] * Globals.cellSize, y0 + corners[1] * Globals.cellSize, 0));
		// Each leg to the next corner gets 8 MOVE events at eighths of the way, one millisecond
		// apart, so the path arrives densely sampled rather than as bare corners.
		for (int i = 2; i < corners.length; i += 2) {
			for (int step = 1; step <= 8; step++) {
				float x = corners[i - 2] + (corners[i] - corners[i - 2]) * step / 8f;
				float y = corners[i - 1] + (corners[i + 1] - corners[i - 1]) * step / 8f;
				view.onTouchEvent(MotionEvent.obtain(0, ++time, MotionEvent.ACTION_MOVE,
						x0 + x * Globals.cellSize, y0 + y * Globals.cellSize, 0));
			}
		}
		view.onTouchEvent(MotionEvent.obtain(0, ++time, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	static void tap(MyView view, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void tapCell(MyView view, int[] at) {
		tap(view, Globals.boardOffsetX + (at[0] + 0.5f) * Globals.cellSize, Globals.boardOffsetY + (at[1] + 0.5f) * Globals.cellSize);
	}

	/** Taps key 1-9, or 10 for C, of the open number pad */
	static void tapPad(MyView view, int key) {
		// Pad keys lie in rows of five: key k sits in column (k-1)%5 and row (k-1)/5 from the pad
		// origin. So key 5 is the last key of the top row, and key 10 (C) is the last key of the
		// second row.
		NumberPad pad = view.numberPad;
		tap(view, pad.originX + ((key - 1) % 5 + 0.5f) * Globals.padCellSize,
				pad.originY + ((key - 1) / 5 + 0.5f) * Globals.padCellSize);
	}
}
