/*
 * Checks which value MyView enters in one cell when a stroke is traced through given corner
 * points. Each stroke goes through GameDriver into the live view, and the result is read back from
 * the board. The corners are x, y pairs with y growing downward, as the "straight down" case
 * shows. Most tests wipe the cell before every stroke so that earlier strokes do not mix in.
 * clearShapes instead stacks strokes on one cell on purpose.
 */
package com.garrinor.handwritesudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recogniser: the digit a stroke of each shape enters, through MyView's touch handling */
@RunWith(RobolectricTestRunner.class)
public class StrokeRecognitionTest {
	private MyView view;
	/**
	 * clearShapes adds 1 to each of these indices to reach the same cell in Globals.board.cells.
	 */
	private final int[] at = {4, 3};

	@Before
	public void setUp() {
		view = GameDriver.start(0).gameView;
	}

	/**
	 * Clears the cell, traces one stroke and returns the cell's single value; the tests read 0 as
	 * no single digit entered.
	 */
	private int write(float... corners) {
		GameDriver.cell(at).clear();
		GameDriver.stroke(view, at, corners);
		return GameDriver.cell(at).getSingleValue();
	}

	@Test
	public void digitsOfEachShape() {
		assertEquals("straight down", 1, write(0, 0, 0, 3));
		assertEquals("bar, then diagonal", 7, write(0, 0, 2, 0, 0, 3));
		assertEquals("Z", 2, write(0, 0, 2, 0, 0, 3, 2, 3));
		assertEquals("6", 6, write(2, 0, 0, 1.5f, 0, 3, 2, 3, 2, 2, 0, 2));
	}

	@Test
	public void oneOrSevenBySlopeOfTheFlag() {
		// The lead-in climbs 0.9 over 1 across, steep enough to count as the flag of a 1, while
		// the 7 below starts with a level bar 2 wide.
		assertEquals("steep flag", 1, write(-1, 0.9f, 0, 0, 0, 3));
		assertEquals("flat bar", 7, write(0, 0, 2, 0, 2, 3));
	}

	@Test
	public void narrowStrokeIsAOneOnlyWhenStraight() {
		// A drift of 0.5 across over 3 down still reads as 1, but a stroke that turns back up over
		// the same width enters nothing.
		assertEquals("slanted line", 1, write(0, 0, 0.5f, 3));
		assertEquals("down and back up", 0, write(0, 0, 0, 3, 0.5f, 0));
	}

	@Test
	public void threeOrSevenByTheMiddleCusp() {
		// The first stroke dips in from x 2 to 1.1 halfway down before returning to the right
		// edge; the second takes the same outline without that dip and reads as 7.
		assertEquals(3, write(0, 0, 2, 0, 2, 1.2f, 1.1f, 1.5f, 2, 1.8f, 2, 3, 0, 3));
		assertEquals(7, write(0, 0, 2, 0, 2, 3, 0, 3));
	}

	@Test
	public void fourOrNineByTheLoop() {
		// Both go left from the stem top, up, and back to (0, -1.5) before the stem falls to 1.5;
		// only the first edge differs, rising 0.7 for a 9 or staying level for a 4.
		assertEquals("loop rises to the left", 9, write(0, 0, -2, -0.7f, -1.5f, -1.5f, 0, -1.5f, 0, 1.5f));
		assertEquals("straight bar to the left", 4, write(0, 0, -2, 0, -2, -1.5f, 0, -1.5f, 0, 1.5f));
	}

	@Test
	public void clearShapes() {
		GameDriver.cell(at).clear();
		// A 1 is written first, so the C-shaped stroke after it must wipe an existing entry rather
		// than an empty cell.
		GameDriver.stroke(view, at, 0, 0, 0, 3);
		GameDriver.stroke(view, at, 2, 0, 0, 0, 0, 3, 2, 3);
		assertEquals("C clears", 0, GameDriver.cell(at).countCandidates());

		// A closed rectangle back to its start point fills the cell with several candidates; none
		// may be a value already placed elsewhere in the same line.
		GameDriver.stroke(view, at, 0, 0, 0, 3, 2, 3, 2, 0, 0, 0);
		Cell cell = GameDriver.cell(at);
		assertTrue("O writes candidates", cell.countCandidates() > 1);
		for (int v = 1; v < 10; v++) {
			SudokuBoard board = Globals.board;
			boolean inRow = false;
			// k runs 1 to 9 over the first index and skips the cell itself at at[0] + 1, while the
			// second index stays fixed.
			for (int k = 1; k < 10; k++) {
				inRow |= k != at[0] + 1 && board.cells[k][at[1] + 1].getSingleValue() == v;
			}
			if (inRow) {
				assertTrue("no candidate taken by the row: " + v, !cell.candidates[v]);
			}
		}
	}
}
