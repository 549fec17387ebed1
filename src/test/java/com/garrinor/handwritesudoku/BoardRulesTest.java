/*
 * Robolectric unit tests for the board rules. They cover how a cell cycles between value, pencil
 * mark and empty; the undo limit and checkpoints; automatic pencil marks; conflicts; solveCell;
 * the save string; puzzle loading and generation; checks against the solution; and number pad hit
 * testing. Globals are static and several tests change them, so setUp resets every flag the rules
 * read and builds a new board before each test.
 */
package com.garrinor.handwritesudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

	private SudokuBoard board;

	@Before
	public void setUp() {
		// These flags persist across tests, so a value left over from an earlier test would change
		// which branch SudokuBoard and Cell take.
		Globals.autoAnnotations = false;
		Globals.showTrivialErrors = false;
		Globals.repeatRestoresValue = true;
		Globals.pickLastPuzzle = false;
		Globals.skipGenerate = false;
		Globals.symmetry = 1;
		board = new SudokuBoard(0, 0, 10);
	}

	/** A valid full grid, 1-based: the usual shifted pattern. */
	private static int solutionDigit(int r, int c) {
		// Each row is the previous one shifted by three, and each band is shifted by one more, so
		// every row, column and box holds 1 to 9. For example, (1,1) gives 1, (2,1) gives 4 and
		// (4,1) gives (9 + 1) % 9 + 1 = 2.
		return ((r - 1) * 3 + (r - 1) / 3 + (c - 1)) % 9 + 1;
	}

	private static int value(SudokuBoard b, int r, int c) {
		// Rows and columns run from 1 to 9, and a cell with no single value counts as 0.
		return b.cells[r][c].getSingleValue();
	}

	private static int filledCount(SudokuBoard b) {
		int n = 0;
		for (int r = 1; r < 10; r++) {
			for (int c = 1; c < 10; c++) {
				if (value(b, r, c) != 0) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void applyNumberCyclesValuePencilMarkAndValueOrEmpty() {
		// Writing the same digit again toggles the value into a pencil mark, and candidates[0] is
		// set along with it. A third write brings the value back, or empties the cell when
		// repeatRestoresValue is false.
		Cell cell = new Cell(1, 1, 0, 0, 10, 10, false);
		cell.applyNumber(5, false);
		assertEquals(5, cell.getSingleValue());
		cell.applyNumber(5, false);
		assertTrue(cell.candidates[0] && cell.candidates[5]);
		assertEquals(0, cell.getSingleValue());
		Globals.repeatRestoresValue = true;
		cell.applyNumber(5, false);
		assertEquals(5, cell.getSingleValue());

		cell.applyNumber(5, false); // back to the pencil mark
		Globals.repeatRestoresValue = false; // force clear
		cell.applyNumber(5, false);
		assertEquals(0, cell.countCandidates());

		// Two different digits written over an empty cell become two pencil marks with no single
		// value.
		cell.applyNumber(3, false);
		cell.applyNumber(7, false);
		assertTrue(cell.candidates[3] && cell.candidates[7]);
		assertEquals(0, cell.getSingleValue());

		Cell given = new Cell(1, 2, 0, 0, 10, 10, false);
		// Once a digit is written as a given, later non-given writes, including its own digit,
		// leave the cell fixed with that value.
		given.applyNumber(4, true);
		given.applyNumber(6, false);
		given.applyNumber(4, false);
		assertTrue(given.fixed);
		assertEquals(4, given.getSingleValue());
	}

	@Test
	public void undoKeepsOnlyTheNewestFortySnapshots() {
		// Change k goes to row k / 9 + 1 and to column and digit k % 9 + 1, so 45 changes fill
		// rows 1 to 5.
		for (int k = 0; k < 45; k++) {
			board.setNumber(k % 9 + 1, false, k / 9 + 1, k % 9 + 1);
		}
		assertEquals(45, filledCount(board));
		for (int i = 1; i <= 40; i++) {
			board.undo();
			assertEquals(45 - i, filledCount(board));
			// Only the newest 40 snapshots are kept, so hasChanges turns false exactly when the
			// 40th undo has been used and five values are left.
			assertEquals(i < 40, board.hasChanges);
		}
		// The board before the 6th change: the first five cells of row 1 only.
		for (int c = 1; c < 10; c++) {
			assertEquals(c <= 5 ? c : 0, value(board, 1, c));
		}
	}

	@Test
	public void restoreStateReturnsToTheCheckpoint() {
		board.setNumber(1, false, 1, 1);
		board.setNumber(2, false, 1, 2);
		// The checkpoint stores both the cells and the undo history, so restoreState also winds
		// the history back to two changes.
		board.saveState();
		board.setNumber(3, false, 1, 3);
		board.clearCell(1, 1);

		board.restoreState();
		assertEquals(1, value(board, 1, 1));
		assertEquals(2, value(board, 1, 2));
		assertEquals(0, value(board, 1, 3));
		assertTrue(board.hasBackup);

		// The history is the one saved with the checkpoint, and the checkpoint can be used again.
		board.undo();
		assertEquals(0, value(board, 1, 2));
		assertEquals(1, value(board, 1, 1));
		board.restoreState();
		assertEquals(2, value(board, 1, 2));
	}

	@Test
	public void settingAndClearingAValueUpdatesPeerPencilMarks() {
		// (1,5) shares a row with (1,1), (5,1) a column and (2,2) the box, while (5,5) shares
		// nothing with it. All four get pencil marks 3 and 8.
		int[][] marked = { { 1, 5 }, { 5, 1 }, { 2, 2 }, { 5, 5 } }; // row, column, box peers; other
		for (int[] p : marked) {
			board.cells[p[0]][p[1]].candidates[3] = true;
			board.cells[p[0]][p[1]].candidates[8] = true;
		}
		// A given 3 in row 5 lets the test check that clearing (1,1) does not bring back a 3 that
		// another unit still rules out.
		board.cells[5][9].applyNumber(3, true); // a given 3 next to (5,1) and (5,5)

		Globals.autoAnnotations = false;
		board.setNumber(3, false, 1, 1);
		assertTrue(board.cells[1][5].candidates[3]);
		board.clearCell(1, 1);

		Globals.autoAnnotations = true;
		board.setNumber(3, false, 1, 1);
		assertFalse(board.cells[1][5].candidates[3]);
		assertFalse(board.cells[5][1].candidates[3]);
		assertFalse(board.cells[2][2].candidates[3]);
		assertTrue(board.cells[5][5].candidates[3]);
		assertTrue(board.cells[1][5].candidates[8]);

		// With automatic annotations on, clearing puts mark 3 back only in peers whose units no
		// longer hold a 3.
		board.clearCell(1, 1);
		assertTrue(board.cells[1][5].candidates[3]);
		assertTrue(board.cells[2][2].candidates[3]);
		assertFalse(board.cells[5][1].candidates[3]); // its row still holds the given 3
	}

	@Test
	public void equalUserValuesInAUnitAreConflicts() {
		Globals.showTrivialErrors = true;
		// The given 9 at (9,9) is never flagged, but the user's 9 in its row is. (4,4) and (5,5)
		// clash through box 5 alone, since they share neither a row nor a column.
		board.cells[9][9].applyNumber(9, true);
		board.setNumber(9, false, 9, 5); // same row as the given 9
		board.setNumber(4, false, 1, 1);
		board.setNumber(4, false, 1, 7); // row
		board.setNumber(7, false, 3, 2);
		board.setNumber(7, false, 8, 2); // column
		board.setNumber(6, false, 4, 4);
		board.setNumber(6, false, 5, 5); // box only
		board.setNumber(5, false, 2, 5); // no clash
		int[][] clashing = { { 9, 5 }, { 1, 1 }, { 1, 7 }, { 3, 2 }, { 8, 2 }, { 4, 4 }, { 5, 5 } };
		for (int[] p : clashing) {
			assertTrue(board.cells[p[0]][p[1]].conflict);
		}
		assertFalse(board.cells[2][5].conflict);
		assertFalse(board.cells[9][9].conflict);

		Globals.showTrivialErrors = false;
		// With trivial errors hidden, recomputing the conflicts clears every flag, even though the
		// duplicates are still on the board.
		board.updateAllConflicts();
		for (int[] p : clashing) {
			assertFalse(board.cells[p[0]][p[1]].conflict);
		}
	}

	@Test
	public void solveCellWritesTheMissingDigitsAsCandidates() {
		board.setNumber(1, false, 1, 5); // row
		board.setNumber(2, false, 1, 9); // row
		board.setNumber(3, false, 7, 1); // column
		board.setNumber(4, false, 3, 3); // box
		board.setNumber(5, false, 6, 6); // elsewhere
		// The 9 in the target cell does not exclude itself, and the 5 at (6,6) is not a peer, so
		// only 1 to 4 are ruled out.
		board.setNumber(9, false, 1, 1); // the cell's own value is recomputed

		// The expected array is indexed by digit, so index 0 and 1 to 4 are false and 5 to 9 are
		// true. The following undo proves that solveCell records a snapshot.
		board.solveCell(1, 1, true, true);
		boolean[] expected = { false, false, false, false, false, true, true, true, true, true };
		assertArrayEquals(expected, board.cells[1][1].candidates);
		board.undo();
		assertEquals(9, value(board, 1, 1));
	}

	@Test
	public void serializeAndLoadSerializedRoundTrip() {
		PuzzleGenerator gen = new PuzzleGenerator();
		SudokuBoard game = new SudokuBoard(0, 0, 10);
		SudokuBoard solution = new SudokuBoard(0, 0, 10);
		for (int r = 1; r < 10; r++) {
			for (int c = 1; c < 10; c++) {
				// Cells where (r + c) % 4 == 0 are givens in both boards, for example (1,3) and
				// (2,2).
				boolean given = (r + c) % 4 == 0;
				solution.cells[r][c].applyNumber(solutionDigit(r, c), given);
				if (given) {
					game.cells[r][c].applyNumber(solutionDigit(r, c), true);
				}
			}
		}
		game.cells[1][2].applyNumber(solutionDigit(1, 2), false);
		// solutionDigit(2,1) is 4, so 6 is a wrong value. The round trip must keep wrong values,
		// correct values, multiple pencil marks and the flagged single mark at (9,8).
		game.cells[2][1].applyNumber(6, false); // a wrong user value
		game.cells[1][5].applyNumber(2, false);
		game.cells[1][5].applyNumber(8, false);
		game.cells[9][8].addCandidate(4); // flagged lone pencil mark

		SudokuBoard game2 = new SudokuBoard(0, 0, 10);
		SudokuBoard solution2 = new SudokuBoard(0, 0, 10);
		// A given left on the target board at a cell that is not given in the save checks that
		// loading replaces old content instead of merging into it.
		game2.cells[5][5].applyNumber(1, true);
		gen.loadSerialized(gen.serialize(game, solution), game2, solution2);
		for (int r = 1; r < 10; r++) {
			for (int c = 1; c < 10; c++) {
				assertArrayEquals(game.cells[r][c].candidates, game2.cells[r][c].candidates);
				assertEquals(game.cells[r][c].fixed, game2.cells[r][c].fixed);
				assertEquals(value(solution, r, c), value(solution2, r, c));
				assertEquals(solution.cells[r][c].fixed, solution2.cells[r][c].fixed);
			}
		}
	}

	private static void assertLoaded(String puzzle, SudokuBoard b) {
		for (int r = 1; r < 10; r++) {
			for (int c = 1; c < 10; c++) {
				char ch = puzzle.charAt((r - 1) * 9 + c - 1);
				// A '.' means an empty cell; any other character is the given digit, and only
				// givens are fixed.
				int expected = ch == '.' ? 0 : ch - '0';
				assertEquals(expected, value(b, r, c));
				assertEquals(expected != 0, b.cells[r][c].fixed);
			}
		}
	}

	@Test
	public void loadFromStringPicksOnePuzzleOrTheLastWhenAsked() {
		PuzzleGenerator gen = new PuzzleGenerator();
		SudokuBoard solved = new SudokuBoard(0, 0, 10);
		String first = Globals.puzzleSetA.substring(0, 81);
		String second = Globals.puzzleSetA.substring(81, 162);
		board.setNumber(7, false, 1, 1);

		Set<String> seen = new HashSet<String>();
		Globals.pickLastPuzzle = false;
		// The choice is random, so the test repeats it 40 times and expects to see both puzzles.
		// The 7 written earlier shows that loading replaces the player's values.
		for (int i = 0; i < 40; i++) {
			gen.loadFromString(board, solved, first + second);
			String picked = value(board, 1, 1) == 1 ? first : second; // first starts "1", second "5"
			assertLoaded(picked, board);
			seen.add(picked);
		}
		assertEquals(2, seen.size());
		// A freshly loaded puzzle has no undo history.
		assertFalse(board.hasChanges);

		Globals.pickLastPuzzle = true;
		for (int i = 0; i < 5; i++) {
			gen.loadFromString(board, solved, first + second);
			assertLoaded(second, board);
		}
	}

	@Test
	public void generateGivesASolutionAgreeingWithTheShuffledGivens() {
		PuzzleGenerator gen = new PuzzleGenerator();
		SudokuBoard solved = new SudokuBoard(0, 0, 10);
		gen.loadFromString(board, solved, Globals.puzzleSetA);
		int givens = filledCount(board);

		Globals.skipGenerate = false;
		Globals.symmetry = 1;
		gen.generate(board, solved);

		// Generation keeps the number of givens, produces a solution whose rows, columns and boxes
		// each hold 1 to 9, and leaves every given equal to the solution.
		assertEquals(givens, filledCount(board));
		for (int i = 1; i < 10; i++) {
			Set<Integer> row = new HashSet<Integer>();
			Set<Integer> col = new HashSet<Integer>();
			Set<Integer> box = new HashSet<Integer>();
			for (int j = 1; j < 10; j++) {
				row.add(value(solved, i, j));
				col.add(value(solved, j, i));
				// Unit i's j-th box cell is at row (i - 1) / 3 * 3 + (j - 1) / 3 + 1 and column (i
				// - 1) % 3 * 3 + (j - 1) % 3 + 1; for example, i = 5 and j = 1 give (4,4).
				box.add(value(solved, (i - 1) / 3 * 3 + (j - 1) / 3 + 1, (i - 1) % 3 * 3 + (j - 1) % 3 + 1));
			}
			for (Set<Integer> unit : java.util.Arrays.asList(row, col, box)) {
				assertEquals(9, unit.size());
				assertFalse(unit.contains(0));
			}
		}
		for (int r = 1; r < 10; r++) {
			for (int c = 1; c < 10; c++) {
				if (board.cells[r][c].fixed) {
					assertEquals(value(board, r, c), value(solved, r, c));
				}
			}
		}
	}

	@Test
	public void markConflictsAndBoardsEqualCompareWithTheSolution() {
		PuzzleGenerator gen = new PuzzleGenerator();
		SudokuBoard solution = new SudokuBoard(0, 0, 10);
		for (int r = 1; r < 10; r++) {
			for (int c = 1; c < 10; c++) {
				solution.cells[r][c].applyNumber(solutionDigit(r, c), false);
			}
		}
		board.cells[1][1].applyNumber(solutionDigit(1, 1), false);
		board.cells[2][2].applyNumber(solutionDigit(2, 2), true);
		// markConflicts returns true while every filled cell matches the solution, even with empty
		// cells left; boardsEqual also needs the grid to be full.
		assertTrue(gen.markConflicts(board, solution));
		assertFalse(board.cells[1][1].highlighted);
		assertFalse(gen.boardsEqual(board, solution));

		// solutionDigit(3,3) % 9 + 1 is always a different digit, so only (3,3) is highlighted and
		// the result becomes false.
		board.cells[3][3].applyNumber(solutionDigit(3, 3) % 9 + 1, false);
		assertFalse(gen.markConflicts(board, solution));
		assertTrue(board.cells[3][3].highlighted);
		assertFalse(board.cells[1][1].highlighted);

		for (int r = 1; r < 10; r++) {
			for (int c = 1; c < 10; c++) {
				// Clearing first makes applyNumber write a value instead of toggling an equal
				// value into a pencil mark.
				board.cells[r][c].clear();
				board.cells[r][c].applyNumber(solutionDigit(r, c), false);
			}
		}
		assertTrue(gen.boardsEqual(board, solution));
	}

	@Test
	public void numberPadDigitAtMapsTwoRowsOfFive() {
		Globals.marginSize = 4;
		// 320 x 400 at margin 4 gives cellSize 32, so each pad square is 48 pixels.
		Globals.setupLayout(320, 400);
		int s = Globals.padCellSize;
		NumberPad pad = new NumberPad(null);
		pad.originX = 20;
		pad.originY = 100;
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 5; col++) {
				assertEquals(row * 5 + col + 1, pad.digitAt(20 + col * s + s / 2, 100 + row * s + s / 2));
			}
		}
		// Columns are 48 wide from the origin, so x = 20 + 47 is still digit 1 and x = 20 + 48 is
		// digit 2.
		assertEquals(1, pad.digitAt(20 + s - 1, 100));
		assertEquals(2, pad.digitAt(20 + s, 100));
		// The exact far corner (260, 196) still maps to 10, while a point one pixel past it or
		// left of the origin maps to 1.
		assertEquals(10, pad.digitAt(20 + Globals.padWidth, 100 + Globals.padHeight));
		assertEquals(1, pad.digitAt(20 + Globals.padWidth + 1, 100 + Globals.padHeight));
		assertEquals(1, pad.digitAt(19, 100 + s));
	}
}
