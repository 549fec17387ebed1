/*
 * Holds the 9 by 9 grid of cells, indexed 1 to 9 with slot 0 unused, and applies edits to it.
 * setNumber and clearCell push a text snapshot onto a 40-entry ring buffer and then change the
 * cell. When Globals.autoAnnotations is set, they next adjust pencil marks in the 20 peers listed
 * in the precomputed rows/cols tables, and finally they recompute conflict flags. undo reloads
 * those snapshots through loadState, and saveState/restoreState keep a second copy of both the
 * board and its history. The swap, rotate and transpose methods rearrange values only and push no
 * history.
 */
package com.garrinor.handwritesudoku;

public class SudokuBoard {

    private static final int HISTORY_DEPTH = 40;
    public Cell[][] cells = new Cell[10][10];
    /**
     * For cell (r,c), slots 1 to 20 of rows[r][c] and cols[r][c] hold each peer's row and column:
     * 8 in the row, 8 in the column and the 4 block cells that share neither.
     */
    private int[][][] rows = new int[10][10][21];
    private int[][][] cols = new int[10][10][21];
    /**
     * Ring buffer of toString snapshots; undoTop is the newest slot (-1 when empty) and undoStart
     * the oldest one still kept.
     */
    private String[] undoStack = new String[HISTORY_DEPTH];
    private int undoTop = -1;
    private int undoStart = 0;
    /**
     * Copies of the history, board string and change flag taken by saveState for restoreState.
     */
    private String[] backupStack = new String[HISTORY_DEPTH];
    private int backupTop = -1;
    private int backupStart = 0;
    private String backupSnapshot = "";
    private boolean backupHasChanges;
    public Boolean hasChanges;
    public boolean hasBackup;

    /**
     * Cells are size-pixel squares laid out from one pixel inside left and top; the peer tables
     * depend only on positions, so they are built once here.
     */
    public SudokuBoard(int left, int top, int size) {
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                cells[r][c] = new Cell(r, c, left + 1 + (r - 1) * size, top + 1 + (c - 1) * size, size, size, false);
            }
        }
        hasChanges = false;
        hasBackup = false;
        for (int i = 0; i < HISTORY_DEPTH; i++) {
            undoStack[i] = null;
        }
        undoTop = -1;
        undoStart = 0;
        buildAllPeers();
    }

    // ---- Peer topology --------------------------------------------------

    private void removeCandidateFromPeers(int r, int c, int v) {
        // Peers with a placed value or a given keep their contents; only peers that are empty or
        // hold pencil marks lose v.
        for (int i = 1; i < 21; i++) {
            int rr = rows[r][c][i];
            int cc = cols[r][c][i];
            if (cells[rr][cc].getSingleValue() == 0) {
                if (!cells[rr][cc].fixed) {
                    cells[rr][cc].removeCandidate(v);
                }
            }
        }
    }

    /**
     * Example: 0 to 5 removes 5 from peer marks, 5 to 0 gives 5 back, and 5 to 7 gives 5 back and
     * then removes 7. Equal values, including 0 to 0, change nothing.
     */
    private void updatePeers(int r, int c, int oldVal, int newVal) {
        if (oldVal == 0 && newVal != 0) {
            removeCandidateFromPeers(r, c, newVal);
        } else if (oldVal != 0 && newVal == 0) {
            restoreCandidateInPeers(r, c, oldVal);
        } else if (oldVal != 0 && newVal != 0 && oldVal != newVal) {
            restoreCandidateInPeers(r, c, oldVal);
            removeCandidateFromPeers(r, c, newVal);
        }
    }

    private void restoreCandidateInPeers(int r, int c, int v) {
        for (int i = 1; i < 21; i++) {
            int rr = rows[r][c][i];
            int cc = cols[r][c][i];
            if (cells[rr][cc].getSingleValue() == 0) {
                if (!cells[rr][cc].fixed) {
                    restoreCandidate(rr, cc, v);
                }
            }
        }
    }

    /**
     * Cell (r,c) gets v back only if none of its own peers holds v as a value, so a digit still
     * placed elsewhere in its row, column or block stays excluded. Callers run this after the
     * originating cell has lost v, so that cell does not block it. Setting i to 21 ends the scan.
     */
    private void restoreCandidate(int r, int c, int v) {
        boolean skip = false;
        for (int i = 1; i < 21; i++) {
            int rr = rows[r][c][i];
            int cc = cols[r][c][i];
            if (cells[rr][cc].getSingleValue() == v) {
                skip = true;
                i = 21;
            }
        }
        if (!skip) {
            cells[r][c].addCandidate(v);
        }
    }

    /**
     * n counts filled slots: the row and column loops add 8 each, and the block loop skips cells
     * sharing the row or column and adds 4, so slots 1 to 20 end up filled.
     */
    private void buildPeers(int r, int c) {
        int n = 1;
        for (int col = 1; col < 10; col++) {
            if (col != c) {
                rows[r][c][n] = r;
                cols[r][c][n] = col;
                n++;
            }
        }
        for (int row = 1; row < 10; row++) {
            if (row != r) {
                rows[r][c][n] = row;
                cols[r][c][n] = c;
                n++;
            }
        }
        for (int row = blockStart(r); row < blockStart(r) + 3; row++) {
            for (int col = blockStart(c); col < blockStart(c) + 3; col++) {
                if (row != r && col != c) {
                    rows[r][c][n] = row;
                    cols[r][c][n] = col;
                    n++;
                }
            }
        }
    }

    private void buildAllPeers() {
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                buildPeers(r, c);
            }
        }
    }

    /**
     * Maps a 1-based index to the first row or column of its band: 1 to 3 give 1, 4 to 6 give 4,
     * and 7 to 9 give 7.
     */
    public int blockStart(int v) {
        int start = 1;
        if (v >= 4) {
            start = 4;
        }
        if (v >= 7) {
            start = 7;
        }
        return start;
    }

    /**
     * The history is copied slot by slot into a separate array, so later pushes leave the backup
     * as it was; hasBackup tells callers a restore is possible.
     */
    public void saveState() {
        for (int i = 0; i < HISTORY_DEPTH; i++) {
            backupStack[i] = undoStack[i];
        }
        backupTop = undoTop;
        backupStart = undoStart;
        backupHasChanges = hasChanges;
        hasBackup = true;
        backupSnapshot = toString();
    }

    /**
     * History is pushed before the change so undo returns the pre-clear board. Peers are updated
     * only when Globals.autoAnnotations is set.
     */
    public void clearCell(int r, int c) {
        pushHistory(r, c);
        int oldVal = cells[r][c].getSingleValue();
        cells[r][c].resetNotes();
        if (Globals.autoAnnotations) {
            updatePeers(r, c, oldVal, 0);
        }
        updateAllConflicts();
    }

    /**
     * Only geometry changes; values, marks and history stay.
     */
    public void relayout(int left, int top, int size) {
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                cells[r][c].setGeometry(r, c, left + 1 + (r - 1) * size, top + 1 + (c - 1) * size, size, size);
            }
        }
        for (int i = 0; i < HISTORY_DEPTH; i++) {
        }
    }

    /**
     * Only placed values and given flags move. Both cells are cleared first, so pencil and color
     * marks are lost, and an empty side stays empty because applyNumber ignores 0. Example: a
     * given 3 swapped with an empty cell leaves the first empty and the second a given 3. No
     * history is pushed and conflicts are not recomputed.
     */
    public void swapCells(int r1, int c1, int r2, int c2) {
        if (r1 == r2 && c1 == c2) {
            return;
        }
        boolean f1 = cells[r1][c1].fixed;
        boolean f2 = cells[r2][c2].fixed;
        int v1 = cells[r1][c1].getSingleValue();
        int v2 = cells[r2][c2].getSingleValue();
        cells[r1][c1].clear();
        cells[r2][c2].clear();
        cells[r1][c1].applyNumber(v2, f2);
        cells[r2][c2].applyNumber(v1, f1);
    }

    /**
     * With symmetric set, the mirror rows 10-r1 and 10-r2 are swapped too, so swapping 1 and 2
     * also swaps 9 and 8; row 5 is its own mirror, so calls involving it do nothing.
     */
    public void swapRows(int r1, int r2, boolean symmetric) {
        if (symmetric && (r1 == 5 || r2 == 5)) {
            return;
        }
        for (int c = 1; c < 10; c++) {
            swapCells(r1, c, r2, c);
            if (symmetric) {
                swapCells(10 - r1, c, 10 - r2, c);
            }
        }
    }

    /**
     * If solveSingles replaced a placed value, the old digit goes back into the peers' pencil
     * marks; if the cell still holds it, restoreCandidate finds it among the peers' peers and adds
     * nothing.
     */
    public void solveCell(int r, int c, boolean resetFixed, boolean saveHist) {
        int oldVal = cells[r][c].getSingleValue();
        solveSingles(r, c, resetFixed, saveHist);
        if (Globals.autoAnnotations) {
            updatePeers(r, c, oldVal, 0);
        }
        updateAllConflicts();
    }

    /**
     * Layout that loadState reads: for each cell in row order a fixed character ("O" or "U"), a
     * conflict character and a highlight character (243 in all), then ten candidate characters per
     * cell (810), 1053 characters in total. Color marks and geometry are not included, so undo and
     * restore leave them as they are.
     */
    public String toString() {
        String s = "";
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                s += Globals.pickString(cells[r][c].fixed, "O", "U");
                s += Globals.pickString(cells[r][c].conflict, "1", "0");
                s += Globals.pickString(cells[r][c].highlighted, "1", "0");
            }
        }
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                for (int v = 0; v < 10; v++) {
                    s += Globals.pickString(cells[r][c].candidates[v], "1", "0");
                }
            }
        }
        return s;
    }

    /**
     * single is passed as applyNumber's fix argument, so true makes v a given. Peers are updated
     * with the value read after the change, which is 0 when the entry only became a pencil mark.
     */
    public void setNumber(int v, boolean single, int r, int c) {
        pushHistory(r, c);
        int oldVal = cells[r][c].getSingleValue();
        cells[r][c].applyNumber(v, single);
        if (Globals.autoAnnotations) {
            updatePeers(r, c, oldVal, cells[r][c].getSingleValue());
        }
        updateAllConflicts();
    }

    /**
     * s must hold at least 1053 characters in toString's layout, or substring throws; only the
     * fields in that layout are overwritten.
     */
    public void loadState(String s) {
        int idx = 0;
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                cells[r][c].fixed = s.substring(idx, idx + 1).equals("O");
                idx++;
                cells[r][c].conflict = s.substring(idx, idx + 1).equals("1");
                idx++;
                cells[r][c].highlighted = s.substring(idx, idx + 1).equals("1");
                idx++;
            }
        }
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                for (int v = 0; v < 10; v++) {
                    cells[r][c].candidates[v] = s.substring(idx, idx + 1).equals("1");
                    idx++;
                }
            }
        }
    }

    /**
     * hasBackup stays true, so the same backup can be restored again.
     */
    public void restoreState() {
        for (int i = 0; i < HISTORY_DEPTH; i++) {
            undoStack[i] = backupStack[i];
        }
        undoTop = backupTop;
        undoStart = backupStart;
        hasChanges = backupHasChanges;
        hasBackup = true;
        loadState(backupSnapshot);
    }

    /**
     * Example: after 40 pushes undoTop is 39 and undoStart is 0; the 41st push wraps undoTop to 0,
     * which equals undoStart, so undoStart moves to 1 and the oldest snapshot in slot 0 is
     * overwritten.
     */
    public void pushHistory(int r, int c) {
        if (undoTop == -1) {
            undoTop = 0;
        } else {
            undoTop++;
            if (undoTop >= HISTORY_DEPTH) {
                undoTop = 0;
            }
            if (undoTop == undoStart) {
                undoStart++;
                if (undoStart >= HISTORY_DEPTH) {
                    undoStart = 0;
                }
            }
        }
        undoStack[undoTop] = toString();
        hasChanges = true;
    }

    /**
     * Column form of swapRows, with the same mirror rule for column 5.
     */
    public void swapColumns(int c1, int c2, boolean symmetric) {
        if (symmetric && (c1 == 5 || c2 == 5)) {
            return;
        }
        for (int r = 1; r < 10; r++) {
            swapCells(r, c1, r, c2);
            if (symmetric) {
                swapCells(r, 10 - c1, r, 10 - c2);
            }
        }
    }

    /**
     * Givens are never recomputed, and a placed value is replaced only when resetFixed is set.
     * After resetNotes empties the cell, a digit stays a candidate only if no cell in its column,
     * row or block holds it as a value. Pushing a loop index past its bound ends each scan early.
     */
    public void solveSingles(int r, int c, boolean resetFixed, boolean saveHist) {
        boolean[] foundCandidates = new boolean[10];
        if (cells[r][c].fixed || !resetFixed && cells[r][c].getSingleValue() != 0) {
            return;
        }
        if (saveHist) {
            pushHistory(r, c);
        }
        cells[r][c].resetNotes();

        // Only calculate candidates if not fixed
        for (int v = 1; v < 10; v++) {
            foundCandidates[v] = true;
            // Scan column for duplicate
            for (int k = 1; k < 10; k++) {
                if (cells[k][c].getSingleValue() == v) {
                    foundCandidates[v] = false;
                    k = 10;
                }
            }
            // Scan row for duplicate
            for (int k = 1; k < 10; k++) {
                if (cells[r][k].getSingleValue() == v) {
                    foundCandidates[v] = false;
                    k = 10;
                }
            }
            // Scan block for duplicate
            for (int b1 = blockStart(r); b1 < blockStart(r) + 3; b1++) {
                for (int b2 = blockStart(c); b2 < blockStart(c) + 3; b2++) {
                    if (cells[b1][b2].getSingleValue() == v) {
                        foundCandidates[v] = false;
                        b1 = 10;
                        b2 = 10;
                    }
                }
            }
        }
        // Push all found candidates to the candidate list
        for (int v = 1; v < 10; v++) {
            if (foundCandidates[v]) {
                // Entering distinct digits one by one into an empty cell builds a mark set: the
                // first gives a value, and each later one toggles on another digit and clears the
                // flag.
                cells[r][c].applyNumber(v, false);
            }
        }
        // The flag is set exactly when one candidate was found, so a lone candidate shows as a
        // pencil mark, not as a value.
        cells[r][c].candidates[0] = cells[r][c].countCandidates() == 1;
    }

    public void clearUnsetCells() {
        for (int c = 1; c < 10; c++) {
            for (int r = 1; r < 10; r++) {
                cells[r][c].clearIfUnset();
            }
        }
    }

    /**
     * Exchanges digits a and b in every placed value and given; pencil marks keep their digits
     * (see Cell.swapCandidate).
     */
    public void swapCandidatesInGrid(int a, int b) {
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                cells[r][c].swapCandidate(a, b);
            }
        }
    }

    /**
     * Band b covers rows 3b-2 to 3b, so bands 1 and 3 swap row 1 with 7, 2 with 8 and 3 with 9;
     * when symmetric, the middle band is refused.
     */
    public void swapBlockRows(int b1, int b2, boolean symmetric) {
        if (symmetric && (b1 == 2 || b2 == 2)) {
            return;
        }
        swapRows(b1 * 3 - 2, b2 * 3 - 2, symmetric);
        swapRows(b1 * 3 - 1, b2 * 3 - 1, symmetric);
        swapRows(b1 * 3 - 0, b2 * 3 - 0, symmetric);
    }

    /**
     * Reloads the newest snapshot, then steps undoTop back around the ring. Restoring the oldest
     * kept entry empties the history and clears hasChanges. The current board is not saved first,
     * so there is no redo. Callers must not call this with undoTop at -1, which would index
     * outside the array.
     */
    public void undo() {
        loadState(undoStack[undoTop]);
        if (undoTop == undoStart) {
            resetHistory();
        } else {
            undoTop--;
            if (undoTop == -1) {
                undoTop = HISTORY_DEPTH - 1;
            }
        }
    }

    public void swapBlockColumns(int b1, int b2, boolean symmetric) {
        if (symmetric && (b1 == 2 || b2 == 2)) {
            return;
        }
        swapColumns(b1 * 3 - 2, b2 * 3 - 2, symmetric);
        swapColumns(b1 * 3 - 1, b2 * 3 - 1, symmetric);
        swapColumns(b1 * 3 - 0, b2 * 3 - 0, symmetric);
    }

    /**
     * The flag is reset first. It is only set for non-given cells with a value while
     * Globals.showTrivialErrors is set. The block scan skips cells that share the row or column,
     * since those were already checked.
     */
    public void updateConflict(int r, int c) {
        cells[r][c].conflict = false;
        if (!Globals.showTrivialErrors || cells[r][c].fixed) {
            return;
        }
        int v = cells[r][c].getSingleValue();
        if (v == 0) {
            return;
        }
        for (int k = 1; k <= r - 1; k++) {
            if (cells[k][c].getSingleValue() == v) {
                cells[r][c].conflict = true;
                return;
            }
        }
        for (int k = r + 1; k <= 9; k++) {
            if (cells[k][c].getSingleValue() == v) {
                cells[r][c].conflict = true;
                return;
            }
        }
        for (int k = 1; k <= c - 1; k++) {
            if (cells[r][k].getSingleValue() == v) {
                cells[r][c].conflict = true;
                return;
            }
        }
        for (int k = c + 1; k <= 9; k++) {
            if (cells[r][k].getSingleValue() == v) {
                cells[r][c].conflict = true;
                return;
            }
        }
        for (int b1 = blockStart(r); b1 < blockStart(r) + 3; b1++) {
            for (int b2 = blockStart(c); b2 < blockStart(c) + 3; b2++) {
                if (b1 != r && b2 != c) {
                    if (cells[b1][b2].getSingleValue() == v) {
                        cells[r][c].conflict = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * The stored strings stay in place, but undoTop -1 makes them unreachable; the saveState
     * backup is untouched.
     */
    public void resetHistory() {
        undoTop = -1;
        undoStart = 0;
        hasChanges = false;
    }

    /**
     * Also empties the history; the saveState backup is kept.
     */
    public void clearBoard() {
        hasChanges = false;
        undoTop = -1;
        undoStart = 0;
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                cells[r][c].clear();
            }
        }
    }

    /**
     * The value at (r,c) moves to (c,10-r), so row 1 becomes column 9: (1,1) goes to (1,9) and
     * (1,9) to (9,9). Every non-empty cell becomes a given, marks are dropped, and empty cells
     * stay unfixed.
     */
    public void rotateClockwise() {
        int[][] snap = new int[10][10];
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                snap[c][10 - r] = cells[r][c].getSingleValue();
            }
        }
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                cells[r][c].clear();
                cells[r][c].applyNumber(snap[r][c], true);
            }
        }
    }

    /**
     * Same rebuild as rotateClockwise, with the value at (r,c) moving to (c,r).
     */
    public void transpose() {
        int[][] snap = new int[10][10];
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                snap[c][r] = cells[r][c].getSingleValue();
            }
        }
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                cells[r][c].clear();
                cells[r][c].applyNumber(snap[r][c], true);
            }
        }
    }

    /**
     * Each cell is checked independently against current values, so the visiting order does not
     * affect the result.
     */
    public void updateAllConflicts() {
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                updateConflict(r, c);
            }
        }
    }

    /**
     * One history entry covers the whole pass, so a single undo reverts it; solveSingles runs
     * without its own pushes and leaves placed values and givens alone.
     */
    public void recomputeAllCandidates() {
        pushHistory(0, 0);
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                solveSingles(r, c, false, false);
            }
        }
    }

    /**
     * True when the board holds no given cell.
     */
    public boolean hasNoFixedCells() {
        boolean empty = true;
        for (int r = 1; r < 10; r++) {
            for (int c = 1; c < 10; c++) {
                if (cells[r][c].fixed) {
                    return false;
                }
            }
        }
        return empty;
    }
}
