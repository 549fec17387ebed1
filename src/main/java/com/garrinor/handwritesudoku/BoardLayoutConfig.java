/*
 * Copies the board geometry, stroke settings, screen size and theme flags from the static Globals
 * fields into one instance, so a caller can pass around a fixed copy of the current layout.
 */
package com.garrinor.handwritesudoku;

public class BoardLayoutConfig {
	public int boardOffsetX, boardOffsetY, boardSize, cellSize;			// Board geometry constants
	public int boardMargin, cellCenterX, cellTextBaseline, noteMarginX;
	public int numberCenter, noteRight, noteLineWidth, noteBaseline, cellInnerSize;
	public int digitTextSize, notePadding;
	
	public float strokeScale;
	public int strokeWidth, screenWidth, screenHeight, marginSize;
	
	public boolean thickLines;
	public boolean darkTheme;
	
	/**
	 * The values are copied when the object is built, so later changes to Globals do not reach an
	 * existing instance; build it only after Globals has been set up.
	 */
	public BoardLayoutConfig() {
		boardOffsetX = Globals.boardOffsetX;
		boardOffsetY = Globals.boardOffsetY;
		boardSize = Globals.boardSize;
		cellSize = Globals.cellSize;
		boardMargin = Globals.boardMargin;
		cellCenterX = Globals.cellCenterX;
		cellTextBaseline = Globals.cellTextBaseline;
		noteMarginX = Globals.noteMarginX;
		numberCenter = Globals.numberCenter;
		noteRight = Globals.noteRight;
		noteLineWidth = Globals.noteLineWidth;
		noteBaseline = Globals.noteBaseline;
		cellInnerSize = Globals.cellInnerSize;
		digitTextSize = Globals.digitTextSize;
		notePadding = Globals.notePadding;
		strokeScale = Globals.strokeScale;
		strokeWidth = Globals.strokeWidth;
		screenWidth = Globals.screenWidth;
		screenHeight = Globals.screenHeight;
		marginSize = Globals.marginSize;
		thickLines = Globals.thickLines;
		darkTheme = Globals.darkTheme;
	}
}
