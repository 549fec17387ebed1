/*
 * Builds PaintedText labels for drawing from values in Globals and keeps them in public fields for
 * direct use. Eight labels carry empty text and serve only as coloured paints for backgrounds,
 * conflicts, highlighting and four marks. Three arrays hold digit labels for given, user and
 * candidate numbers. After Globals change, refresh pushes the new digit positions, sizes and
 * colours and the two background colours into the existing labels. setNumberColor forces one
 * colour onto every digit label.
 */
package com.garrinor.handwritesudoku;

import android.graphics.Paint;

public class LabelSet {
	public PaintedText backgroundMain, backgroundAlt;
	public PaintedText conflict, highlight, greenMark;
	public PaintedText blueMark, magentaMark, cyanMark;
	
	/**
	 * Each array has ten slots but only indices 1 to 9 are filled, so the digit itself is the
	 * index and slot 0 stays null.
	 */
	public PaintedText[] givenLabels = new PaintedText[10];
	public PaintedText[] userLabels = new PaintedText[10];
	public PaintedText[] candidateLabels = new PaintedText[10];
	
	public LabelSet() {
		
		// One Paint is mutated and reused for every label; this works only because the PaintedText
		// constructor copies the paint, so later setColor and text calls leave labels already
		// built unchanged.
		Paint tempPaint = new Paint();		
		tempPaint.setColor(Globals.backgroundMainColor);
		// Background and overlay labels have empty text and carry only a coloured paint.
		backgroundMain = new PaintedText(0, 0, tempPaint, "");
		
		tempPaint.setColor(Globals.backgroundAltColor);
		backgroundAlt = new PaintedText(0, 0, tempPaint, "");
		
		tempPaint.setColor(Globals.conflictColor);
		conflict = new PaintedText(0, 0, tempPaint, "");
		
		tempPaint.setColor(Globals.highlightColor);
		highlight = new PaintedText(0, 0, tempPaint, "");
		
		tempPaint.setColor(Globals.greenMarkColor);
		greenMark = new PaintedText(0, 0, tempPaint, "");
		
		tempPaint.setColor(Globals.blueMarkColor);
		blueMark = new PaintedText(0, 0, tempPaint, "");
		
		tempPaint.setColor(Globals.magentaMarkColor);
		magentaMark = new PaintedText(0, 0, tempPaint, "");
		
		tempPaint.setColor(Globals.cyanMarkColor);
		cyanMark = new PaintedText(0, 0, tempPaint, "");
		
		// Text settings are first applied here, so the eight colour-only labels above keep the
		// Paint's default text settings.
		tempPaint.setColor(Globals.givenNumberColor);
		tempPaint.setFakeBoldText(true);
		tempPaint.setTextSize(Globals.numberTextSize);
		tempPaint.setAntiAlias(true);
		tempPaint.setTextAlign(Paint.Align.CENTER);
		
		// Every given digit shares the point numberX, numberY; with centred alignment the text is
		// centred horizontally on that x.
		givenLabels[1] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "1");
		givenLabels[2] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "2");
		givenLabels[3] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "3");
		givenLabels[4] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "4");
		givenLabels[5] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "5");
		givenLabels[6] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "6");
		givenLabels[7] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "7");
		givenLabels[8] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "8");
		givenLabels[9] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "9");
		
		tempPaint.setColor(Globals.userNumberColor);
		// Fake bold must be switched off explicitly because the shared paint still carries it from
		// the given labels; the remaining calls repeat values already set.
		tempPaint.setFakeBoldText(false);
		tempPaint.setTextSize(Globals.numberTextSize);
		tempPaint.setAntiAlias(true);
		tempPaint.setTextAlign(Paint.Align.CENTER);
		
		userLabels[1] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "1");
		userLabels[2] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "2");
		userLabels[3] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "3");
		userLabels[4] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "4");
		userLabels[5] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "5");
		userLabels[6] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "6");
		userLabels[7] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "7");
		userLabels[8] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "8");
		userLabels[9] = new PaintedText(Globals.numberX, Globals.numberY, tempPaint, "9");
		
		tempPaint.setColor(Globals.candidateNumberColor);
		tempPaint.setFakeBoldText(false);
		tempPaint.setTextSize(Globals.candidateTextSize);
		tempPaint.setAntiAlias(true);
		tempPaint.setTextAlign(Paint.Align.CENTER);
		
		// Candidates are laid out like a keypad: digit d uses column (d-1)%3+1 and row (d-1)/3+1,
		// so 5 sits at column 2, row 2 and 7 at column 1, row 3.
		candidateLabels[1] = new PaintedText(Globals.candidateColumn1X, Globals.candidateRow1Y, tempPaint, "1");
		candidateLabels[2] = new PaintedText(Globals.candidateColumn2X, Globals.candidateRow1Y, tempPaint, "2");
		candidateLabels[3] = new PaintedText(Globals.candidateColumn3X, Globals.candidateRow1Y, tempPaint, "3");
		candidateLabels[4] = new PaintedText(Globals.candidateColumn1X, Globals.candidateRow2Y, tempPaint, "4");
		candidateLabels[5] = new PaintedText(Globals.candidateColumn2X, Globals.candidateRow2Y, tempPaint, "5");
		candidateLabels[6] = new PaintedText(Globals.candidateColumn3X, Globals.candidateRow2Y, tempPaint, "6");
		candidateLabels[7] = new PaintedText(Globals.candidateColumn1X, Globals.candidateRow3Y, tempPaint, "7");
		candidateLabels[8] = new PaintedText(Globals.candidateColumn2X, Globals.candidateRow3Y, tempPaint, "8");
		candidateLabels[9] = new PaintedText(Globals.candidateColumn3X, Globals.candidateRow3Y, tempPaint, "9");
	}
	
	/**
	 * Re-reads positions, sizes and colours from Globals for all digit labels, plus the two
	 * background colours. Conflict, highlight and mark paints are not touched, and neither is fake
	 * bold.
	 */
	public void refresh() {
		
		// Starts at 1 because slot 0 of each array is null.
		for (int i = 1; i < 10; ++i) {
			
			// update leaves fake bold and alignment as set in the constructor, so given digits
			// stay bold.
			this.givenLabels[i].update(Globals.numberX, Globals.numberY, Globals.numberTextSize, Globals.givenNumberColor);
			this.userLabels[i].update(Globals.numberX, Globals.numberY, Globals.numberTextSize, Globals.userNumberColor);
		}
		
		// These coordinate pairs must match the constructor's keypad layout, or candidates land in
		// different spots after a refresh.
		this.candidateLabels[1].update(Globals.candidateColumn1X, Globals.candidateRow1Y, Globals.candidateTextSize, Globals.candidateNumberColor);
		this.candidateLabels[2].update(Globals.candidateColumn2X, Globals.candidateRow1Y, Globals.candidateTextSize, Globals.candidateNumberColor);
		this.candidateLabels[3].update(Globals.candidateColumn3X, Globals.candidateRow1Y, Globals.candidateTextSize, Globals.candidateNumberColor);
		this.candidateLabels[4].update(Globals.candidateColumn1X, Globals.candidateRow2Y, Globals.candidateTextSize, Globals.candidateNumberColor);
		this.candidateLabels[5].update(Globals.candidateColumn2X, Globals.candidateRow2Y, Globals.candidateTextSize, Globals.candidateNumberColor);
		this.candidateLabels[6].update(Globals.candidateColumn3X, Globals.candidateRow2Y, Globals.candidateTextSize, Globals.candidateNumberColor);
		this.candidateLabels[7].update(Globals.candidateColumn1X, Globals.candidateRow3Y, Globals.candidateTextSize, Globals.candidateNumberColor);
		this.candidateLabels[8].update(Globals.candidateColumn2X, Globals.candidateRow3Y, Globals.candidateTextSize, Globals.candidateNumberColor);
		this.candidateLabels[9].update(Globals.candidateColumn3X, Globals.candidateRow3Y, Globals.candidateTextSize, Globals.candidateNumberColor);
		
		this.backgroundAlt.paint.setColor(Globals.backgroundAltColor);
		this.backgroundMain.paint.setColor(Globals.backgroundMainColor);
	}
	
	public void setNumberColor(int color) {
		
		// All 27 digit labels get the same colour, so given and user digits then differ only by
		// fake bold until refresh restores the Globals colours.
		for (int i = 1; i < 10; ++i) {
			
			this.givenLabels[i].paint.setColor(color);
			this.userLabels[i].paint.setColor(color);
			this.candidateLabels[i].paint.setColor(color);
		}
	}
}
