package com.garrinor.handwritesudoku;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The number pad for entering a number in the (small) touch screen
 *
 */
public class NumberPad {
	final MyView view;
	
	/** Whether the pad is selected to show numbers */
	boolean selected;
	
	/** Pressed state of the pad */
	boolean pressed;
	
	/** Where the pad is drawn on the screen */
	int originX, originY;
	
	/** The number that is selected, between 1 and 10
	 * (10 = clear, 0 = none)
	 */
	int digit;
	
	/** The pad paint */
	Paint paint;
	
	/** The text paint */
	Paint textPaint;
	
	/** The highlight paint */
	Paint highlightPaint;
	
	NumberPad(MyView _view) {
		view = _view;
		selected = false;
		pressed = false;
		// Placeholder origin; setSelected(true) calls updateOrigin, which replaces it before the
		// pad is drawn.
		originX = 20;
		originY = 100;
		digit = 0;
		
		paint = new Paint();
		
		textPaint = new Paint();
		highlightPaint = new Paint();
		
		highlightPaint.setColor(Globals.padColor);
		textPaint.setColor(Color.WHITE);
		textPaint.setFakeBoldText(false);
		textPaint.setTextSize(Globals.padCellSize);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	/**
	 * Cases fall through, so digit n redraws the labels n through "C". Digit 0, or any value
	 * outside 1..10, draws nothing. Each label keeps its fixed cell.
	 */
	private void drawDigits() {
		switch(digit) {
		case 1:
			view.boardCanvas.drawText("1", Globals.padCellSize * 0 + originX + Globals.padCenterX, originY + Globals.padBaseline, textPaint);
		case 2:
			view.boardCanvas.drawText("2", Globals.padCellSize * 1 + originX + Globals.padCenterX, originY + Globals.padBaseline, textPaint);
		case 3:
			view.boardCanvas.drawText("3", Globals.padCellSize * 2 + originX + Globals.padCenterX, originY + Globals.padBaseline, textPaint);
		case 4:
			view.boardCanvas.drawText("4", Globals.padCellSize * 3 + originX + Globals.padCenterX, originY + Globals.padBaseline, textPaint);
		case 5:
			view.boardCanvas.drawText("5", Globals.padCellSize * 4 + originX + Globals.padCenterX, originY + Globals.padBaseline, textPaint);
		case 6:
			view.boardCanvas.drawText("6", Globals.padCellSize * 0 + originX + Globals.padCenterX, Globals.padCellSize + originY + Globals.padBaseline, textPaint);
		case 7:
			view.boardCanvas.drawText("7", Globals.padCellSize * 1 + originX + Globals.padCenterX, Globals.padCellSize + originY + Globals.padBaseline, textPaint);
		case 8:
			view.boardCanvas.drawText("8", Globals.padCellSize * 2 + originX + Globals.padCenterX, Globals.padCellSize + originY + Globals.padBaseline, textPaint);
		case 9:
			view.boardCanvas.drawText("9", Globals.padCellSize * 3 + originX + Globals.padCenterX, Globals.padCellSize + originY + Globals.padBaseline, textPaint);
		case 10:
			view.boardCanvas.drawText("C", Globals.padCellSize * 4 + originX + Globals.padCenterX, Globals.padCellSize + originY + Globals.padBaseline, textPaint);
		}
	}
	
	/**
	 * Select the number at the location (touch)
	 * @param xloc the x axis location in pixels
	 * @param yloc the y axis location in pixels
	 */
	public void selectAt(float xloc, float yloc) {
		int x = 0;
		int y = 0;
		Paint selectionPaint = new Paint();
		
		selectionPaint.setColor(Color.RED);
		
		// Also stores the touched digit, which commit later applies.
		digit = digitAt(xloc, yloc);
		
		// Two rows of five: 1-5 on row 0 and 6-10 on row 1, so digit 7 is column 1, row 1.
		if (digit < 6) {
			x = digit - 1;
			y = 0;
		} else {
			x = digit - 6;
			y = 1;
		}
		
		// Inset by one pixel so the red fill leaves the cell's white grid line visible.
		int thisOriginX = originX + 1 + x * Globals.padCellSize;
		int thisOriginY = originY + 1 + y * Globals.padCellSize;
		
		view.boardCanvas.drawRect(thisOriginX, thisOriginY, thisOriginX + Globals.padCellSize - 1, thisOriginY + Globals.padCellSize - 1, selectionPaint);
		// The fill covers the label, so the labels are drawn again before the region is
		// invalidated.
		drawDigits();
		view.invalidate(thisOriginX, thisOriginY, thisOriginX + Globals.padCellSize - 1, thisOriginY + Globals.padCellSize - 1);
	}
	
	/**
	 * make the pad selectable or not
	 * @param newValue whether the pad is shown
	 */
	public void setSelected(boolean newValue) {
		selected = newValue;
		
		// Drawing goes straight onto the board canvas; hiding the pad redraws the whole board to
		// erase it.
		if (selected) {
			updateOrigin();
			
			// Start by drawing a nice shadow
			view.boardCanvas.drawRect(originX, originY, originX + Globals.padWidth, originY + Globals.padHeight, highlightPaint);
			
			// Draw the gridlines, first
			int xloc = originX;
			int yloc = originY;
			
			Paint gridPaint = new Paint();
			gridPaint.setColor(Color.WHITE);
			// Six vertical lines bound five columns; the next loop draws three horizontal lines
			// for two rows.
			for (int i = 1; i < 7; i++) {
				view.boardCanvas.drawLine(xloc, originY, xloc, originY + Globals.padHeight, gridPaint);
				xloc += Globals.padCellSize;
			}
			
			for (int j = 1; j < 4; j++) {
				view.boardCanvas.drawLine(originX, yloc, originX + Globals.padWidth, yloc, gridPaint);
				yloc += Globals.padCellSize;
			}
			
			// Border, then the digits
			Paint borderPaint = new Paint();
			borderPaint.setColor(Color.BLACK);
			borderPaint.setStyle(Paint.Style.STROKE);
			// Drawn one pixel outside the origin so the border sits around the shadow rather than
			// on it.
			view.boardCanvas.drawRect(originX - 1, originY - 1, originX + Globals.padWidth, originY + Globals.padHeight, borderPaint);
			
			view.boardCanvas.drawText("1", Globals.padCellSize * 0 + originX + Globals.padCenterX,
											originY + Globals.padBaseline, textPaint);
			view.boardCanvas.drawText("2", Globals.padCellSize * 1 + originX + Globals.padCenterX,
											originY + Globals.padBaseline, textPaint);
			view.boardCanvas.drawText("3", Globals.padCellSize * 2 + originX + Globals.padCenterX,
											originY + Globals.padBaseline, textPaint);
			view.boardCanvas.drawText("4", Globals.padCellSize * 3 + originX + Globals.padCenterX,
											originY + Globals.padBaseline, textPaint);
			view.boardCanvas.drawText("5", Globals.padCellSize * 4 + originX + Globals.padCenterX,
											originY + Globals.padBaseline, textPaint);
			view.boardCanvas.drawText("6", Globals.padCellSize * 0 + originX + Globals.padCenterX,
											Globals.padCellSize + originY + Globals.padBaseline, textPaint);
			view.boardCanvas.drawText("7", Globals.padCellSize * 1 + originX + Globals.padCenterX,
											Globals.padCellSize + originY + Globals.padBaseline, textPaint);
			view.boardCanvas.drawText("8", Globals.padCellSize * 2 + originX + Globals.padCenterX,
											Globals.padCellSize + originY + Globals.padBaseline, textPaint);
			view.boardCanvas.drawText("9", Globals.padCellSize * 3 + originX + Globals.padCenterX,
											Globals.padCellSize + originY + Globals.padBaseline, textPaint);
			view.boardCanvas.drawText("C", Globals.padCellSize * 4 + originX + Globals.padCenterX,
											Globals.padCellSize + originY + Globals.padBaseline, textPaint);
		} else
			view.drawBoard(false);
		
		view.invalidate();
	}
	
	/**
	 * @return whether the pad is selected
	 */
	public boolean isSelected() {
		return selected;
	}
	
	/**
	 * Does nothing while no digit is chosen (0). The geometry is indexed from 1, hence the +1 on
	 * the selected column and row.
	 */
	public void commit() {
		if (digit != 0) {
			// Digit 10 is the "C" button: it clears the cell instead of entering a number.
			if (digit != 10) {
				Globals.board.setNumber(digit, false, view.selectedCol + 1, view.selectedRow + 1);
				view.drawBoard(false);
				view.invalidate();
				// After each entry the board is compared with solution, and a match ends
				// the game.
				if (Globals.puzzleGenerator.boardsEqual(Globals.board, Globals.solution))
					view.finishGame(true);
			} else {
				Globals.board.clearCell(view.selectedCol+1, view.selectedRow+1);
				view.drawBoard(false);
				view.invalidate();
			}
				
			// Reached only after a digit was applied; with digit 0 the pad stays selected.
			selected = false;
			pressed = false;
		}
	}
	
	/**
	 * Move the pad to a destination
	 * @param newX The x axis destination in pixels
	 * @param newY The y axis destination in pixels
	 */
	public void moveTo(float newX, float newY) {
		int x = 0;
		int y = 0;
		
		if (digit < 6) {
			x = digit - 1;
			y = 0;
		} else {
			x = digit - 6;
			y = 1;
		}
		
		int thisOriginX = originX + x * Globals.padCellSize;
		int thisOriginY = originY + y * Globals.padCellSize;
		
		// Nothing is redrawn while the touch stays inside the selected cell. The check allows one
		// extra pixel on the right and bottom edges.
		if (contains(newX, newY)) {
			if (!((newX >= thisOriginX) && (newX <= thisOriginX + Globals.padCellSize + 1) && (newY >= thisOriginY) && (newY <= thisOriginY + Globals.padCellSize + 1))) {
				// Restores the previous cell to the shadow colour before the new one is
				// highlighted.
				if (digit != 0) {
					view.boardCanvas.drawRect(thisOriginX + 1, thisOriginY + 1, thisOriginX + Globals.padCellSize, thisOriginY + Globals.padCellSize, highlightPaint);
					drawDigits();
					view.invalidate(thisOriginX + 1, thisOriginY + 1, thisOriginX + Globals.padCellSize, thisOriginY + Globals.padCellSize);
				}
				selectAt(newX, newY);
			}
		} else if (digit != 0){
			// Undo previous selection
			view.boardCanvas.drawRect(thisOriginX + 1, thisOriginY + 1, thisOriginX + Globals.padCellSize, thisOriginY + Globals.padCellSize, highlightPaint);
			drawDigits();
			view.invalidate(thisOriginX + 1, thisOriginY + 1, thisOriginX + Globals.padCellSize, thisOriginY + Globals.padCellSize);
			// Dragging off the pad clears the choice, so a following commit does nothing.
			digit = 0;
		}
	}
	
	/**
	 * Update the pad origin according to the position on the screen
	 */
	public void updateOrigin() {
		// A cell whose row field is at most 5 anchors the pad at the board's left edge, otherwise
		// at its right edge.
		if (Globals.board.cells[view.selectedCol + 1][view.selectedRow + 1].row <= 5)
			originX = Globals.boardOffsetX;
		else
			originX = Globals.boardOffsetX + Globals.boardSize - Globals.padWidth + 1;
		
		// A column field of at most 6 puts the pad just below the cell (top + cellSize), otherwise
		// just above it.
		if (Globals.board.cells[view.selectedCol + 1][view.selectedRow + 1].column <= 6)
			originY = Globals.board.cells[view.selectedCol + 1][view.selectedRow + 1].top + Globals.cellSize;
		else
			originY = Globals.board.cells[view.selectedCol + 1][view.selectedRow + 1].top - Globals.padHeight - 1;
	}
	
	/**
	 * @return whether a location is inside the pad
	 * @param xloc The x axis location in pixels
	 * @param yloc The y axis location in pixels
	 */
	public boolean contains(float xloc, float yloc) {
		// Bounds are inclusive on all four sides.
		return ((xloc >= originX) && (xloc <= originX + Globals.padWidth) &&
				(yloc >= originY) && (yloc <= originY + Globals.padHeight));
	}
	
	/** Convert the screen location to a number between 1 and 10
	 * (two rows of five buttons)
	 * @param xloc The x axis location in pixels
	 * @param yloc The y axis location in pixels
	 */
	public int digitAt(float xloc, float yloc) {
		int result = 0;
		
		int x = 0;
		int y = 0;
		
		// Outside the pad, x and y stay 0, so the result is 1, not 0. Inside, the clamp maps the
		// inclusive right and bottom edges onto the last column and row.
		if (contains(xloc, yloc)) {
			x = Globals.larger(0, Globals.smaller( ((int)xloc - originX) / Globals.padCellSize, 4));
			y = Globals.larger(0, Globals.smaller( ((int)yloc - originY) / Globals.padCellSize, 1));
		}
		
		// Example: with padCellSize 50 and originX 20, x 175 gives column (175-20)/50 = 3; on
		// the second row the result is 1*5+3+1 = 9.
		result = y * 5 + x + 1;
		
		return result;
	}
}
