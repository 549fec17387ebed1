/*
 * Text with its drawing point and its own copy of the supplied Paint; update moves it and resets
 * text size and colour.
 */
package com.garrinor.handwritesudoku;

import android.graphics.Paint;

public class PaintedText {
	
	public int x;
	public int y;
	public Paint paint;
	public String text;
	
	
	public PaintedText(int x, int y, Paint p, String text) {
		this.x = x;
		this.y = y;
		this.paint = new Paint(p);
		this.text = text;
	}
	
	public void update(int x, int y, int textSize, int textColor) {
		this.x = x;
		this.y = y;
		paint.setTextSize(textSize);
		paint.setColor(textColor);
	}
}
