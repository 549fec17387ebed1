/*
 * Stand-in for the sudoku.core solver's search (no registry serves it): plain backtracking over
 * rows, columns and boxes. After run the grid holds a full valid solution that keeps every given;
 * a grid with no solution is left as it was.
 */
package sudoku.core.solver;

import sudoku.core.Grid;

public class Search implements Runnable {
    private final Grid grid;

    Search(Grid grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        int[][] work = new int[9][9];
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                work[row][col] = grid.getValue(row, col);
            }
        }
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                int value = work[row][col];
                work[row][col] = 0;
                if (value != 0 && !fits(work, row, col, value)) {
                    return;
                }
                work[row][col] = value;
            }
        }
        if (solve(work, 0)) {
            for (int row = 0; row < 9; row++) {
                for (int col = 0; col < 9; col++) {
                    grid.getCell(row, col).setValue(work[row][col]);
                }
            }
        }
    }

    private boolean solve(int[][] work, int position) {
        if (position == 81) {
            return true;
        }
        int row = position / 9;
        int col = position % 9;
        if (work[row][col] != 0) {
            return solve(work, position + 1);
        }
        for (int value = 1; value <= 9; value++) {
            if (fits(work, row, col, value)) {
                work[row][col] = value;
                if (solve(work, position + 1)) {
                    return true;
                }
            }
        }
        work[row][col] = 0;
        return false;
    }

    private static boolean fits(int[][] work, int row, int col, int value) {
        int boxRow = row - row % 3;
        int boxCol = col - col % 3;
        for (int i = 0; i < 9; i++) {
            if (work[row][i] == value || work[i][col] == value
                    || work[boxRow + i / 3][boxCol + i % 3] == value) {
                return false;
            }
        }
        return true;
    }
}
