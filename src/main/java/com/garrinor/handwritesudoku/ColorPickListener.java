/*
 * Receives the color chosen in the color picker as an int.
 */
package com.garrinor.handwritesudoku;

public interface ColorPickListener {
    void onColorSelected(int color);
}
