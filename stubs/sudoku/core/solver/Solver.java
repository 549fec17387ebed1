/*
 * Stand-in for the sudoku.core solver (no registry serves it): initialize prepares a Search whose
 * run fills the grid with a full solution.
 */
package sudoku.core.solver;

import sudoku.core.Grid;

public class Solver {
    private final Grid grid;
    private Search search;

    public Solver(Grid grid) {
        this.grid = grid;
    }

    public void initialize() {
        search = new Search(grid);
    }

    public Search getSearch() {
        return search;
    }
}
