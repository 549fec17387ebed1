/*
 * Stand-in for the sudoku.core solver library's grid (no registry serves it): a 9x9 grid of
 * values, 0-based, 0 meaning empty.
 */
package sudoku.core;

public class Grid {
    private final int[][] values = new int[9][9];

    public Cell getCell(int row, int col) {
        return new Cell(row, col);
    }

    public int getValue(int row, int col) {
        return values[row][col];
    }

    public class Cell {
        private final int row;
        private final int col;

        Cell(int row, int col) {
            this.row = row;
            this.col = col;
        }

        public void setValue(int value) {
            values[row][col] = value;
        }
    }
}
