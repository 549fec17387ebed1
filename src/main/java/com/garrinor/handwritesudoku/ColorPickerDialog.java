/*
 * Shows a color wheel in a dialog and passes the color picked there to the caller's listener.
 */
package com.garrinor.handwritesudoku;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class ColorPickerDialog extends Dialog {
    ColorPickListener listener;
    private int initialColor;

    public ColorPickerDialog(Context context, ColorPickListener callback, int color) {
        super(context);
        listener = callback;
        initialColor = color;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This local hides the field: the wheel reports to a DialogListener, which forwards to the
        // field and then dismisses the dialog.
        DialogListener listener = new DialogListener(this);
        setContentView(new ColorWheelView(getContext(), listener, initialColor));
        setTitle(Globals.pickColorText);
    }
}
