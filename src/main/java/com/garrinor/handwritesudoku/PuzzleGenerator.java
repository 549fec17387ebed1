/*
 * Builds and stores puzzles on SudokuBoard objects indexed 1 to 9. generate scrambles the existing
 * puzzle with random digit, band, row and column swaps, rotations and maybe a transposition. It
 * then has the sudoku.core solver fill a 0-based Grid and copies the answer into the solution
 * board. loadFromString picks one 81-character puzzle from a list, while serialize and
 * loadSerialized write and read board plus solution as one string.
 */
package com.garrinor.handwritesudoku;

import sudoku.core.Grid;

import java.util.Random;

public class PuzzleGenerator {
	
	boolean loaded = false;
	
	
	public PuzzleGenerator() {
		
		loaded = true;
	}
	
	public void generate(SudokuBoard puzzle, SudokuBoard solved) {
		
		// Does nothing while Globals.skipGenerate is true.
		if (!Globals.skipGenerate) {
			
			Random rand = new Random();
			
			// symmetry 1 forces symmetric to true and 2 forces it to false; any other value picks
			// it at random. The result is then passed to every swap below.
			if (Globals.symmetry == 1) {
				
				Globals.symmetric = true;
			}
			else if (Globals.symmetry == 2) {
				
				Globals.symmetric = false;
			}
			else {
				
				Globals.symmetric = rand.nextBoolean();
			}
			
			for (int i = 1; i < 11; ++i) {
				
				// Both digits are drawn from 1 to 9 independently, so the two picks may be equal.
				puzzle.swapCandidatesInGrid(rand.nextInt(9) + 1, rand.nextInt(9) + 1);
			}
			
			for (int i = 1; i < 6; ++i) {
				
				puzzle.swapBlockColumns(rand.nextInt(3) + 1, rand.nextInt(3) + 1, Globals.symmetric);
			}
			
			for (int i = 1; i < 6; ++i) {
				
				puzzle.swapBlockRows(rand.nextInt(3) + 1, rand.nextInt(3) + 1, Globals.symmetric);
			}
			
			// Row picks stay within one band (1-3, 4-6, 7-9), and the column loops below likewise
			// stay within one stack.
			for (int i = 1; i < 4; ++i) {
				
				puzzle.swapRows(rand.nextInt(3) + 1, rand.nextInt(3) + 1, Globals.symmetric);
			}
			
			for (int i = 1; i < 4; ++i) {
				
				puzzle.swapRows(rand.nextInt(3) + 4, rand.nextInt(3) + 4, Globals.symmetric);
			}
			
			for (int i = 1; i < 4; ++i) {
				
				puzzle.swapRows(rand.nextInt(3) + 7, rand.nextInt(3) + 7, Globals.symmetric);
			}
			
			for (int i = 1; i < 4; ++i) {
				
				puzzle.swapColumns(rand.nextInt(3) + 1, rand.nextInt(3) + 1, Globals.symmetric);
			}
			
			for (int i = 1; i < 4; ++i) {
				
				puzzle.swapColumns(rand.nextInt(3) + 4, rand.nextInt(3) + 4, Globals.symmetric);
			}
			
			for (int i = 1; i < 4; ++i) {
				
				puzzle.swapColumns(rand.nextInt(3) + 7, rand.nextInt(3) + 7, Globals.symmetric);
			}
			
			// Ranges from -1 to 3; -1 and 0 both skip the loop, so no rotation has chance 2/5 and
			// one, two or three rotations 1/5 each.
			int rotateCount = rand.nextInt(5) - 1;
			
			for (int i = 1; i <= rotateCount; ++i) {
				
				puzzle.rotateClockwise();
			}
			
			// flipVal is 0 or 1, so the board is transposed about half the time.
			int flipVal = (int)(2.0 * Math.random());
			
			if (flipVal == 0) {
				
				puzzle.transpose();
			}
			
			//this is where the solved puzzle is made
			Grid safeBoard = new Grid();
			
			for (int row = 0; row < 9; ++row) {
				
				for (int col = 0; col < 9; ++col) {
					
					// The Grid is 0-based, hence the +1 into puzzle cells.
					safeBoard.getCell(row, col).setValue(puzzle.cells[row + 1][col + 1].getSingleValue());
				}
			}
			
			sudoku.core.solver.Solver solver = new sudoku.core.solver.Solver(safeBoard);
			
			solver.initialize();
			solver.getSearch().run();
			
			solved.clearBoard();
			
			for (int row = 1; row < 10; ++row) {
				
				for (int col = 1; col < 10; ++col) {
					
					// Solver values are paired with the puzzle's fixed flags, so the solution
					// records which cells were givens.
					solved.cells[row][col].applyNumber(safeBoard.getValue(row - 1, col - 1), puzzle.cells[row][col].fixed);
				}
			}
		}
	}
	
	public void loadFromString(SudokuBoard puzzle, SudokuBoard solved, String puzzleList) {
		
		loaded = true;
		
		// A trailing partial chunk is dropped, and at least 81 characters are needed, or
		// nextInt(0) or a negative offset throws. Example: 243 characters give 3 puzzles, and
		// pickLastPuzzle then means offset 162.
		int numPuzzles = puzzleList.length() / 81;
		Random rand = new Random();
		int offset = 81 * (Globals.pickLastPuzzle ? (numPuzzles - 1) : rand.nextInt(numPuzzles));
		
		puzzle.resetHistory();
		puzzle.hasBackup = false;
		
		for (int row = 1; row < 10; ++row) {
			
			for (int col = 1; col < 10; ++col) {
				
				puzzle.cells[row][col].clear();
				
				String thisCell = puzzleList.substring(offset + ((row - 1) * 9) + (col - 1), offset + ((row - 1) * 9) + (col - 1) + 1);
				boolean givenVal;
				
				// '.' marks an empty cell and a digit marks a given; any other character makes
				// parseInt throw.
				if (thisCell.equals(".")) {
					
					givenVal = false;
				}
				else {
					
					givenVal = true;
				}
				
				if (givenVal) {
					
					int thisVal = Integer.parseInt((puzzleList.substring(offset + ((row - 1) * 9) + (col - 1), offset + ((row - 1) * 9) + (col - 1) + 1)));
					puzzle.cells[row][col].applyNumber(thisVal, givenVal);
				}
			}
		}
	}
	
	public void loadSerialized(String gameBoard, SudokuBoard game, SudokuBoard solved) {
		
		game.clearBoard();
		solved.clearBoard();
		
		int count = 0;
		
		for (int row = 1; row < 10; ++row) {
			
			for (int col = 1; col < 10; ++col) {
				
				// The first 162 characters hold two per cell in row order: the solution digit,
				// then 'O' for fixed or anything else for not fixed.
				String thisCell = gameBoard.substring(count, count + 1);
				solved.cells[row][col].candidates[Globals.parseIntValue(thisCell)] = true;
				
				++count;
				
				thisCell = gameBoard.substring(count, count + 1);
				solved.cells[row][col].fixed = thisCell.equals("O");
				
				++count;
			}
		}
		
		for (int row = 1; row < 10; ++row) {
			
			for (int col = 1; col < 10; ++col) {
				
				for (int i = 0; i < 10; ++i) {
					
					// Next come ten characters per cell for candidates 0 to 9, where only '1' sets
					// one.
					String thisCell = gameBoard.substring(count, count + 1);
					game.cells[row][col].candidates[i] = thisCell.equals("1");
					
					++count;
				}
				
				// Fixed flags come only from the solution section.
				game.cells[row][col].fixed = solved.cells[row][col].fixed;
			}
		}
	}
	
	public String serialize(SudokuBoard board, SudokuBoard solution) {
		
		String result = "";
		
		for (int row = 1; row < 10; ++row) {
			
			for (int col = 1; col < 10; ++col) {
				
				result = result + Integer.toString(solution.cells[row][col].getSingleValue());
				result = result + Globals.pickString(solution.cells[row][col].fixed, "O", "U");
			}
		}
		
		String temp = "";
		
		for (int row = 1; row < 10; ++row) {
			
			for (int col = 1; col < 10; ++col) {
				
				// loadSerialized reads exactly ten characters per cell here, so each cell's
				// toString must be ten characters long.
				temp = temp + board.cells[row][col].toString();
			}
		}
		
		result = result + temp;
		
		return result;
	}
	
	public void copyBoard(SudokuBoard dest, SudokuBoard src) {
		
		dest.clearBoard();
		
		for (int i = 1; i < 10; ++i) {
			
			for (int j = 1; j < 10; ++j) {
				
				int thisValue = src.cells[i][j].getSingleValue();
				boolean fixed = src.cells[i][j].fixed;
				dest.cells[i][j].applyNumber(thisValue, fixed);
			}
		}
		
		dest.resetHistory();
		dest.updateAllConflicts();
	}
	
	public boolean boardsEqual(SudokuBoard board, SudokuBoard solved) {
		
		for (int i = 1; i < 10; ++i) {
			
			for (int j = 1; j < 10; ++j) {
				
				// Only single values are compared, not fixed flags; the first mismatch ends the
				// scan.
				if (solved.cells[i][j].getSingleValue() != board.cells[i][j].getSingleValue()) {
					
					return false;
				}
			}
		}
		
		return true;
	}
	
	public boolean markConflicts(SudokuBoard board, SudokuBoard solved) {
		
		boolean result = true;
		
		for (int i = 1; i < 10; ++i) {
			
			for (int j = 1; j < 10; ++j) {
				
				int thisVal = board.cells[i][j].getSingleValue();
				
				// Cells reading 0 are skipped, and highlights are only ever set, never cleared, so
				// a board with no filled cells returns true.
				if (thisVal != 0) {
					
					if (solved.cells[i][j].getSingleValue() != thisVal) {
						
						board.cells[i][j].setHighlighted(true);
						result = false;
					}
				}
			}
		}
		
		return result;
	}
}
