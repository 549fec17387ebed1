/*
 * Holds one Sudoku square's state and draws it. Slots 1 to 9 of candidates mark digits and slot 0
 * is a flag. Exactly one digit with the flag clear is a placed value. Any other set of digits,
 * including one digit with the flag set, is drawn as pencil marks. applyNumber, addCandidate and
 * removeCandidate set or clear that flag as digits are toggled, and getSingleValue reads the value
 * back for the board's peer and conflict checks. Given cells (fixed) are skipped by the
 * pencil-mark methods and by non-fixing applyNumber calls.
 */
package com.garrinor.handwritesudoku;

import android.graphics.Canvas;

public class Cell {
    /**
     * Position on the board (1 to 9 as SudokuBoard creates them) and the pixel rectangle that draw
     * fills.
     */
    public int row, column, left, top, width, height;
    /**
     * Index 0 is the pencil-mark flag and indexes 1 to 9 are digits; countCandidates counts all
     * ten, so a single pencil mark counts as 2.
     */
    public boolean[] candidates = new boolean[10];
    public boolean fixed;
    public boolean conflict;
    public boolean highlighted;
    /**
     * Color marks that draw paints over the background in this order; clear and resetNotes drop
     * them.
     */
    public boolean markedOne, markedTwo, markedThree, markedFour, markedFive, markedSix;

    public Cell(int r, int c, int l, int t, int w, int h, boolean fix) {
        row = r;
        column = c;
        left = l;
        top = t;
        width = w;
        height = h;
        fixed = fix;
        conflict = false;
        highlighted = false;
        markedOne = false;
        markedTwo = false;
        markedThree = false;
        markedFour = false;
        markedFive = false;
        markedSix = false;
        for (int i = 0; i < 10; i++) {
            candidates[i] = false;
        }
    }

    /**
     * Only acts on non-given cells without a placed value, so a value is never lost here. Example:
     * marks {3,7} minus 7 leave {3}; the count is then 1, so the flag is set and 3 stays a pencil
     * mark instead of becoming a value. The highlight is dropped in every case.
     */
    public void removeCandidate(int v) {
        if (!fixed) {
            if (getSingleValue() == 0) {
                candidates[0] = false;    // Clear the pencil-mark flag
                candidates[v] = false;

                // A lone remaining candidate is flagged so it is still drawn as a pencil mark
                int cnt = countCandidates();
                if (cnt == 1) {
                    candidates[0] = true;
                }
            }
        }
        highlighted = false;
    }

    /**
     * Only cells whose count is 1 are touched, givens included; digit a becomes b or b becomes a,
     * while cells with pencil marks keep their digits.
     */
    public void swapCandidate(int a, int b) {
        int cnt = countCandidates();
        if (cnt != 1) {
            return;
        }
        if (candidates[a]) {
            candidates[a] = false;
            candidates[b] = true;
        } else if (candidates[b]) {
            candidates[b] = false;
            candidates[a] = true;
        }
    }

    /**
     * Moves and resizes the cell without touching its contents.
     */
    public void setGeometry(int r, int c, int l, int t, int w, int h) {
        row = r;
        column = c;
        left = l;
        top = t;
        width = w;
        height = h;
    }

    /**
     * A value of 0 is ignored. Repeated entry of the same digit cycles: value, then pencil mark,
     * then back to value if Globals.repeatRestoresValue is set, otherwise empty. Example: empty, 5
     * gives value 5; 5 again gives {flag, 5}; 5 again gives value 5 or empty.
     */
    public void applyNumber(int v, boolean fix) {
        if (v == 0) {
            return;
        }
        // A fixing call wipes every slot first, so the toggle below always sets v and the cell
        // becomes a given whatever it held before.
        if (fix) {
            for (int i = 0; i < 10; i++) {
                candidates[i] = false;
            }
            candidates[v] = not(candidates[v]);
            fixed = true;
        } else if (!fixed) {
            int cnt = countCandidates();
            // The cell holds exactly v as its value; setting the flag turns it into a single
            // pencil mark.
            if (cnt == 1 && candidates[v] && !candidates[0]) {
                candidates[0] = true;
            } else if (cnt == 2 && candidates[v] && candidates[0] && Globals.repeatRestoresValue) {
                candidates[0] = false;
            } else {
                // Any other case toggles v as a mark and drops the flag, which can leave a value:
                // marks {2,5} with 5 entered become {2}, count 1, so 2 is now the placed value.
                candidates[0] = false;
                candidates[v] = not(candidates[v]);
            }
            highlighted = false;
        }
    }

    /**
     * Paints layers bottom up: background, color marks, highlight, conflict (only when
     * detectConflicts is set), then digits, each layer drawn over the earlier ones. Label offsets
     * are added to the cell's left and top, and rectangles end at width-1 and height-1 so they
     * stay inside the cell.
     */
    public void draw(Canvas c, LabelSet labels, boolean detectConflicts) {
        int cnt = countCandidates();
        if (isCenter()) {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.backgroundAlt.paint);
        } else {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.backgroundMain.paint);
        }
        if (markedOne) {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.greenMark.paint);
        }
        if (markedTwo) {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.blueMark.paint);
        }
        if (markedThree) {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.conflict.paint);
        }
        if (markedFour) {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.highlight.paint);
        }
        if (markedFive) {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.magentaMark.paint);
        }
        if (markedSix) {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.cyanMark.paint);
        }
        if (highlighted) {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.highlight.paint);
        }
        if (detectConflicts && conflict) {
            c.drawRect(left, top, left + width - 1, top + height - 1, labels.conflict.paint);
        }
        if (cnt == 0) {
            return;
        }
        // Count 1 is a placed value: givens use the given labels and user entries the user labels;
        // a cell with only the flag set draws no digit.
        if (cnt == 1) {
            if (fixed) {
                for (int v = 1; v < 10; v++) {
                    if (candidates[v]) {
                        c.drawText(labels.givenLabels[v].text, left + labels.givenLabels[v].x, top + labels.givenLabels[v].y, labels.givenLabels[v].paint);
                    }
                }
            } else {
                for (int v = 1; v < 10; v++) {
                    if (candidates[v]) {
                        c.drawText(labels.userLabels[v].text, left + labels.userLabels[v].x, top + labels.userLabels[v].y, labels.userLabels[v].paint);
                    }
                }
            }
        } else {
            // Two or more slots, which includes a flagged single mark, are drawn as small
            // candidate labels.
            for (int v = 1; v < 10; v++) {
                if (candidates[v]) {
                    c.drawText(labels.candidateLabels[v].text, left + labels.candidateLabels[v].x, top + labels.candidateLabels[v].y, labels.candidateLabels[v].paint);
                }
            }
        }
    }

    /**
     * True when exactly one of row and column lies in 4 to 6, the four blocks that share an edge
     * with the middle block; those get the alternate background. Example: (5,2) is true, while
     * (5,5) and (2,2) are false.
     */
    public boolean isCenter() {
        boolean rEligible = (row > 3 && row < 7 && (column < 4 || column > 6));
        boolean cEligible = (column > 3 && column < 7 && (row < 4 || row > 6));
        return (rEligible || cEligible);
    }

    public boolean not(boolean b) {
        return !b;
    }

    /**
     * Returns the digit only when exactly one slot is set; a flagged pencil mark counts 2, and
     * empty or multi-mark cells return 0, which callers treat as no value.
     */
    public int getSingleValue() {
        int v = 0;
        int cnt = countCandidates();
        if (cnt == 1) {
            for (int i = 1; i < 10; i++) {
                if (candidates[i]) {
                    v = i;
                }
            }
        }
        return v;
    }

    public int countCandidates() {
        int cnt = 0;
        for (int v = 0; v < 10; v++) {
            if (candidates[v]) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Same guards as removeCandidate: adding 4 to an empty cell gives {4} with count 1, so the
     * flag is set and 4 shows as a pencil mark rather than a value.
     */
    public void addCandidate(int v) {
        if (!fixed) {
            if (getSingleValue() == 0) {
                candidates[0] = false;    // Clear the pencil-mark flag
                candidates[v] = true;

                // A lone remaining candidate is flagged so it is still drawn as a pencil mark
                int cnt = countCandidates();
                if (cnt == 1) {
                    candidates[0] = true;
                }
            }
        }
        highlighted = false;
    }

    public void setHighlighted(boolean highlight) {
        highlighted = highlight;
    }

    /**
     * Clears every non-given cell without a placed value, color marks included; placed values and
     * givens are kept.
     */
    public void clearIfUnset() {
        if (!fixed) {
            if (getSingleValue() == 0) {
                clear();
            }
        }
    }

    /**
     * Empties a non-given cell but leaves its fixed flag; givens are left alone entirely, whereas
     * clear also unfixes.
     */
    public void resetNotes() {
        if (!fixed) {
            for (int i = 0; i < 10; i++) {
                candidates[i] = false;
            }
            conflict = false;
            highlighted = false;
            markedOne = false;
            markedTwo = false;
            markedThree = false;
            markedFour = false;
            markedFive = false;
            markedSix = false;
        }
    }

    /**
     * Full reset used before re-applying a value; it also turns a given back into a user cell.
     */
    public void clear() {
        for (int v = 0; v < 10; v++) {
            candidates[v] = false;
        }
        fixed = false;
        conflict = false;
        highlighted = false;
        markedOne = false;
        markedTwo = false;
        markedThree = false;
        markedFour = false;
        markedFive = false;
        markedSix = false;
    }

    @Override
    public String toString() {
        String s = "";
        for (int v = 0; v < 10; v++) {
            s += Globals.pickString(candidates[v], "1", "0");
        }
        return s;
    }
}
