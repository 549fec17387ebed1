/*
 * Passes a picked color on to the dialog's own listener, then dismisses the dialog.
 */
package com.garrinor.handwritesudoku;

class DialogListener implements ColorPickListener {

    final ColorPickerDialog dialog;

    DialogListener(ColorPickerDialog cpd) {
        dialog = cpd;
    }

    public void onColorSelected(int color) {
        dialog.listener.onColorSelected(color);
        dialog.dismiss();
    }
}
