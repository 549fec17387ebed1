package com.garrinor.handwritesudoku;

/**
 * Snapshot of the layout values in Globals, copied at construction. Later changes to Globals do
 * not reach an existing instance, so a new one is needed after setupLayout.
 */
public class BoardLayoutConfig {
	public int colorA, colorB, colorC, colorD;			// Board geometry constants
	public int colorE, colorF, colorG, colorH;
	public int colorI, colorJ, colorK, colorL, colorM;
	public int colorN, colorO;
	
	public float textScale;
	public int sizeQ, sizeR, sizeS, sizeT;
	
	public boolean flagU;
	public boolean flagV;
	
	public BoardLayoutConfig() {
		colorA = Globals.boardOffsetX;
		colorB = Globals.boardOffsetY;
		colorC = Globals.boardSize;
		colorD = Globals.cellSize;
		colorE = Globals.boardMargin;
		colorF = Globals.cellCenterX;
		colorG = Globals.cellTextBaseline;
		colorH = Globals.noteMarginX;
		colorI = Globals.numberCenter;
		colorJ = Globals.noteRight;
		colorK = Globals.noteLineWidth;
		colorL = Globals.noteBaseline;
		colorM = Globals.cellInnerSize;
		colorN = Globals.digitTextSize;
		colorO = Globals.notePadding;
		textScale = Globals.strokeScale;
		sizeQ = Globals.strokeWidth;
		sizeR = Globals.screenWidth;
		sizeS = Globals.screenHeight;
		sizeT = Globals.marginSize;
		flagU = Globals.thickLines;
		flagV = Globals.darkTheme;
	}
}
