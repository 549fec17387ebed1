/*
 * Animates digit strokes, one point per step, over two hint layouts: a small diagram of two 3x3
 * grids joined by an arrow, and a full Sudoku board. initialize fills parallel arrays indexed 1 to
 * hintCount with a point path, a target value and a screen offset for each hint. nextHint,
 * previousHint and resetAnimation move hintIndex or restart animStep. Each drawing method does one
 * step per call: at animStep 2 it paints a background into drawBuffer, and on each step it copies
 * drawBuffer into cacheBuffer, adds one segment to drawBuffer, draws the pen tip on cacheBuffer
 * and asks for a redraw. After the last point the tip fades out, then animStep returns to 2 and
 * the cycle restarts.
 */
package com.garrinor.handwritesudoku;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.Random;

/*
 * a class that displays markup solution diagrams 
 */
public class HintRenderer  {
	/**
	 * Pool of hint ids used by randomHintId, fourteen entries: indexes 0 to 6 serve columns 1 and
	 * 2, indexes 8 to 13 serve columns 8 and 9, and columns 3 to 7 use all of them. Every id here
	 * is 19 or lower, and the values initialize stores for those ids are all in 1 to 9, so
	 * drawBoard only ever applies a value from 1 to 9.
	 */
	private static int[] randomHintIds = {2,4,6,7,8,15,16,17,3,9,11,13, 18,19};

	
	/**
	 * drawBuffer keeps the background and every stroke segment drawn so far, and cacheBuffer gets
	 * a copy of it plus the pen tip each step. Nothing in this class assigns either bitmap, so
	 * both must be set before any drawing method runs.
	 */
	Bitmap drawBuffer, cacheBuffer;
	
	/**
	 * Shared stroke paint set up in initialize. The drawing methods lower its alpha to fade the
	 * tip and set it back to 255 straight after, so the next segment is drawn opaque.
	 */
	public Paint paint;
	
	public float offsetX, offsetY;	
	public boolean running;
	/**
	 * animStep is the point index the next segment ends at, and the value 2 means the background
	 * has to be rebuilt first. hintIndex is 1-based into the per-hint arrays, and nextHint and
	 * previousHint keep it between 1 and hintCount.
	 */
	public int animStep, hintIndex;
	/**
	 * Origin of the hint diagram. The constructor replaces these defaults, and computeOffsets
	 * reads them, so after any change computeOffsets has to run again.
	 */
	public int gridLeft = 300;
	public int gridTop = 300;
	
	/**
	 * 1-based board cell picked at random by drawBoard and used by drawAnimatedHint to move the
	 * stroke onto that cell.
	 */
	private int selectedCol, selectedRow;
	
	/**
	 * Pen tip image, drawn centred on the current pen point by subtracting tipHalfSize from both
	 * coordinates. Neither field is assigned in this class.
	 */
	Bitmap tipBitmap;
	float tipHalfSize;
	
	/**
	 * Extra pixels added to the right and bottom of the area drawAnimatedHint invalidates around
	 * the pen tip.
	 */
	public int marginBottom, marginRight;
	
	/**
	 * Parallel per-hint data, all sized hintCount+1 in the constructor so that indexes 1 to
	 * hintCount are valid and index 0 is never filled.
	 */
	MoveHistory[] hintPaths;
	/**
	 * offsetsX and offsetsY turn a scaled path point into screen coordinates. hintDigits holds the
	 * value a hint writes: drawBoard applies it to a cell, and drawHintDiagram uses it to choose
	 * what the diagram shows.
	 */
	int[] offsetsX, offsetsY, hintDigits;
	
	/**
	 * Per-hint text returned by getHintText. initialize sets each entry in 1 to hintCount.
	 */
	CharSequence[] hintTexts;

	/**
	 * Sets the size of every per-hint array when the constructor runs. Changing it later does not
	 * resize them, so hintIndex wrapping and the hintCount checks would then reach past the filled
	 * slots.
	 */
	public int hintCount = 25;
	public int blockSize = 4;
	
	/**
	 * The arrays must exist and gridLeft and gridTop must be set before initialize runs, because
	 * initialize fills the arrays and its final computeOffsets call reads the grid origin.
	 */
	public HintRenderer(int left, int top)
	{
		// Field initializers run before this body, so hintCount is already 25 here and each array
		// gets 26 slots.
		hintPaths = new MoveHistory[hintCount+1];
		offsetsX = new int[hintCount+1];
		offsetsY = new int[hintCount+1];
		hintDigits = new int[hintCount+1];
		hintTexts = new CharSequence[hintCount+1];
		// Set before initialize so the offsets computed there use the caller's origin and not the
		// default of 300.
		gridLeft = left;
		gridTop = top;
		initialize();
	}
	
	
	
	
	// picks a random hint; the pool depends on the selected column
	private int randomHintId(int startDigit)
	{
		// A new Random per call, using its default seed, so repeated calls give independent picks.
		Random rand = new Random();
		int res;
		// Columns 8 and 9 use indexes 8 to 13, giving ids 3, 9, 11, 13, 18 or 19. For example,
		// nextInt returning 2 picks randomHintIds[10], which is 11.
		if (startDigit > 7)
		{
			res = rand.nextInt(6);
			res = randomHintIds[res+8];
		}
		else
		{
			// Columns 1 and 2 use only the first seven ids: 2, 4, 6, 7, 8, 15 and 16.
			if (startDigit < 3)
			{
				res = rand.nextInt(7);
				res = randomHintIds[res];
			}
			else
			{
				// Columns 3 to 7 can pick any of the fourteen ids. Id 17, at index 7, can only be
				// returned here.
				res = rand.nextInt(14);
				res = randomHintIds[res];
			}
		}
		return res;
	}
	
	
	/**
	 * Col and Row are zero-based; drawBoard passes selectedCol-1 and selectedRow-1. The square
	 * starts at boardOffsetX/boardOffsetY and is cellSize wide. With boardOffsetX 10, cellSize 50
	 * and Col 2 it spans x 110 to 160. Red gets a 3 px stroke and any other colour 1 px. Black
	 * becomes light gray when config.darkTheme is set.
	 */
	private void drawCellHighlight(int clr, int Col, int Row, Canvas canvas, BoardLayoutConfig config)
	{
		// This local Paint hides the shared field, so these stroke widths and colours never touch
		// the paint used for hint strokes.
		Paint paint = new Paint();		
		paint.setStyle(Paint.Style.STROKE);
		if (clr == Color.RED)
			paint.setStrokeWidth(3);
		else
		{
			paint.setStrokeWidth(1);
			// Only black is swapped for the dark theme. Red, and any other colour, is drawn as
			// given in both themes.
			if (clr == Color.BLACK)
				if (config.darkTheme)
					clr = Color.LTGRAY;
		}
		
		
		paint.setColor(clr);
		
		Rect rect = new Rect();		
		rect.left = config.boardOffsetX+config.cellSize*Col;
		rect.top = config.boardOffsetY+config.cellSize*Row;
		rect.bottom = rect.top + config.cellSize;
		rect.right = rect.left + config.cellSize;			    
	       
		canvas.drawRect(rect,paint);    	
	}
	
	/**
	 * Draws the static part of the hint diagram into whatever bitmap the canvas targets: a 3x3
	 * grid one cell right of and below the origin, a copy shifted four cells right and down, an
	 * arrow between them, a red outline on the first grid's centre cell and a fixed set of labels.
	 * highlightNo, the hint's value from hintDigits, chooses the extra labels. Values 1 to 9 place
	 * that user digit in the copy's centre, and 0, 11, 12, 13 and 14 each draw their own set of
	 * candidates.
	 */
	private void drawHintDiagram(LabelSet labels, Canvas canvas, int highlightNo){	
		// fW shifts every element of the second grid four cells right and four cells down. fF is
		// half a cell and centres the arrow lines. With cellSize 60, fW is 240 and fF is 30.
		int fW = Globals.cellSize * 4;
		int fF = Globals.cellSize / 2;
		
		Paint paint = new Paint();
    	paint.setStrokeWidth(4);
		paint.setAntiAlias(true);
		
		// The grid lines overshoot each grid edge by a third of a cell.
		int ofsX = Globals.cellSize/3;
		int ofsY = Globals.cellSize/3;
		
		// The first grid covers cells 1 to 4 from the origin, so its bottom and right edges lie
		// three cells past its top and left. With gridTop 300 and cellSize 60, top is 360 and
		// bottom is 540.
		int top = this.gridTop + Globals.cellSize*1 + 0;
		int left = this.gridLeft + Globals.cellSize*1;
		int bottom = this.gridTop + Globals.cellSize*4 + 0;
		int right = this.gridLeft + Globals.cellSize*4;

		// Arrow shaft: a horizontal run from 3.5 to 5.5 cells right of left at 1.5 cells below
		// top, then straight down to 3.5 cells below top. The -2 on the vertical start overlaps
		// the corner.
		canvas.drawLine(left + Globals.cellSize*3+fF, top + Globals.cellSize+fF, left + Globals.cellSize*5 + fF, top + Globals.cellSize+fF, paint);
		canvas.drawLine(left + Globals.cellSize*5  + fF, top + Globals.cellSize+fF-2, left + Globals.cellSize*5 + fF, top + Globals.cellSize*3+fF, paint);		
			
		// The two arrowhead strokes start at the shaft's lower end and end half a cell left and
		// half a cell right of it, one half cell higher.
		canvas.drawLine(left + Globals.cellSize*5  + fF, top + Globals.cellSize*3+fF-2, left + Globals.cellSize*5, top + Globals.cellSize*3-2, paint);
		canvas.drawLine(left + Globals.cellSize*5  + fF, top + Globals.cellSize*3+fF-2, left + Globals.cellSize*6, top + Globals.cellSize*3-2, paint);
		
		// Each pass draws one vertical line of the first grid and the same line shifted by fW for
		// the copy. Four passes give the four lines of a 3x3 grid. A fresh Paint with default
		// settings draws them in black as thin lines.
		for (int i = 1; i < 5; i++)
		{				
			canvas.drawLine(left, top-ofsY, left, bottom+ofsY, new Paint());
			canvas.drawLine(left+fW, top-ofsY+fW, left+fW, bottom+ofsY+fW, new Paint());
			
			// left moves one cell per pass, which is why it is reset to the grid's left edge
			// before the horizontal lines reuse it as their start.
			left += Globals.cellSize;
		}
		
		left = this.gridLeft + Globals.cellSize*1;

		for (int i = 1; i < 5; i++)
		{
			// right was fixed before the loops, so every horizontal line spans the same width plus
			// the ofsX overshoot on each side.
			canvas.drawLine(left-ofsX, top, right+ofsX, top, new Paint());
			canvas.drawLine(left-ofsX+fW, top+fW, right+ofsX+fW, top+fW, new Paint());
			top += Globals.cellSize;
		}

		// The horizontal loop moved top down four cells. It is reset here because every label and
		// highlight below is placed relative to the grid's top-left corner.
		top = this.gridTop + Globals.cellSize*1;

		Paint pt = new Paint();
		pt.setColor(Color.RED);
		// Values 2 and 6 fill the copy's centre cell red, starting one pixel inside its top and
		// left grid lines.
		if ((highlightNo == 2) || (highlightNo == 6))
			canvas.drawRect(left + Globals.cellSize+1+fW, top + Globals.cellSize+1+fW, left+ Globals.cellSize*2+ fW, top+ Globals.cellSize*2+fW, pt);
		// The same Paint is switched to a 3 px stroke to outline the first grid's centre cell.
		pt.setStyle(Paint.Style.STROKE);
		pt.setStrokeWidth(3);
		canvas.drawRect(left + Globals.cellSize, top + Globals.cellSize, left+ Globals.cellSize*2, top+ Globals.cellSize*2, pt);
		
		// Fixed labels, each placed at its cell corner plus the label's own x and y:
		// givenLabels[6] in column 0 row 1, userLabels[2] in column 1 row 0, candidates 9 and 7 in
		// column 2 row 2, and candidate 8 in column 0 row 2.
		canvas.drawText(labels.givenLabels[6].text, left + labels.givenLabels[6].x, top + labels.givenLabels[6].y+Globals.cellSize, labels.givenLabels[6].paint);
		canvas.drawText(labels.userLabels[2].text, left+Globals.cellSize + labels.userLabels[2].x, top+labels.userLabels[2].y, labels.userLabels[2].paint);

		canvas.drawText(labels.candidateLabels[9].text, left+Globals.cellSize + Globals.cellSize + labels.candidateLabels[9].x, top+Globals.cellSize+Globals.cellSize + labels.candidateLabels[9].y, labels.candidateLabels[9].paint);
		canvas.drawText(labels.candidateLabels[7].text, left+Globals.cellSize + Globals.cellSize + labels.candidateLabels[7].x, top+Globals.cellSize+Globals.cellSize + labels.candidateLabels[7].y, labels.candidateLabels[7].paint);
		canvas.drawText(labels.candidateLabels[8].text, left + labels.candidateLabels[8].x, top+Globals.cellSize+Globals.cellSize + labels.candidateLabels[8].y, labels.candidateLabels[8].paint);

		// The same five labels repeated in the shifted copy by adding fW to both coordinates.
		canvas.drawText(labels.givenLabels[6].text, left + labels.givenLabels[6].x+fW, top + labels.givenLabels[6].y+Globals.cellSize+fW, labels.givenLabels[6].paint);
		canvas.drawText(labels.userLabels[2].text, left+Globals.cellSize + labels.userLabels[2].x+fW, top+labels.userLabels[2].y+fW, labels.userLabels[2].paint);

		canvas.drawText(labels.candidateLabels[9].text, left+Globals.cellSize + Globals.cellSize + labels.candidateLabels[9].x+fW, top+Globals.cellSize+Globals.cellSize + labels.candidateLabels[9].y+fW, labels.candidateLabels[9].paint);
		canvas.drawText(labels.candidateLabels[7].text, left+Globals.cellSize + Globals.cellSize + labels.candidateLabels[7].x+fW, top+Globals.cellSize+Globals.cellSize + labels.candidateLabels[7].y+fW, labels.candidateLabels[7].paint);
		canvas.drawText(labels.candidateLabels[8].text, left + labels.candidateLabels[8].x+fW, top+Globals.cellSize+Globals.cellSize + labels.candidateLabels[8].y+fW, labels.candidateLabels[8].paint);
		
		// Values 1 to 9 write userLabels of that digit into the copy's centre cell. Values outside
		// that range are handled by the cases below.
		if ((highlightNo >= 1) && (highlightNo <= 9))
			canvas.drawText(labels.userLabels[highlightNo].text, left + Globals.cellSize + labels.userLabels[highlightNo].x+fW, top+fW + labels.userLabels[highlightNo].y+Globals.cellSize, labels.userLabels[highlightNo].paint);
		
		// Value 0 belongs to hint 20, whose value initialize never sets, so it keeps the 0 from
		// the setup loop. It puts candidates 3 and 8 in the first grid's centre and adds nothing
		// to the copy.
		if (highlightNo == 0)
		{
			canvas.drawText(labels.candidateLabels[3].text, left + Globals.cellSize + labels.candidateLabels[3].x, top + Globals.cellSize + labels.candidateLabels[3].y, labels.candidateLabels[3].paint);	
			canvas.drawText(labels.candidateLabels[8].text, left + Globals.cellSize + labels.candidateLabels[8].x, top + Globals.cellSize + labels.candidateLabels[8].y, labels.candidateLabels[8].paint);
		}
		// Value 11, hint 21: user digit 3 in the first grid's centre, and candidates 3 and 5 in
		// the copy's centre.
		if (highlightNo == 11)
		{
			canvas.drawText(labels.userLabels[3].text, left + Globals.cellSize + labels.userLabels[3].x, top + Globals.cellSize + labels.userLabels[3].y, labels.userLabels[3].paint);	
			canvas.drawText(labels.candidateLabels[3].text, left + Globals.cellSize + labels.candidateLabels[3].x+fW, top + labels.candidateLabels[3].y+fW+Globals.cellSize, labels.candidateLabels[3].paint);	
			canvas.drawText(labels.candidateLabels[5].text, left + Globals.cellSize + labels.candidateLabels[5].x+fW, top + labels.candidateLabels[5].y+fW+Globals.cellSize, labels.candidateLabels[5].paint);
		}
		// Value 14, hint 22: user digit 5 in the first grid's centre, and only candidate 5 in the
		// copy.
		if (highlightNo == 14)
		{
			canvas.drawText(labels.userLabels[5].text, left + Globals.cellSize + labels.userLabels[5].x, top + Globals.cellSize + labels.userLabels[5].y, labels.userLabels[5].paint);	
			canvas.drawText(labels.candidateLabels[5].text, left + Globals.cellSize + labels.candidateLabels[5].x+fW, top + labels.candidateLabels[5].y+fW+Globals.cellSize, labels.candidateLabels[5].paint);	
		}
		// Value 12, hint 23: candidates 3, 9 and 8 in the first grid's centre, and 3 and 9 in the
		// copy.
		if (highlightNo == 12)
		{
			canvas.drawText(labels.candidateLabels[3].text, left + Globals.cellSize + labels.candidateLabels[3].x, top + Globals.cellSize + labels.candidateLabels[3].y, labels.candidateLabels[3].paint);	
			canvas.drawText(labels.candidateLabels[9].text, left + Globals.cellSize + labels.candidateLabels[9].x, top + Globals.cellSize + labels.candidateLabels[9].y, labels.candidateLabels[9].paint);	
			canvas.drawText(labels.candidateLabels[8].text, left + Globals.cellSize + labels.candidateLabels[8].x, top + Globals.cellSize + labels.candidateLabels[8].y, labels.candidateLabels[8].paint);	

			canvas.drawText(labels.candidateLabels[3].text, left + Globals.cellSize + labels.candidateLabels[3].x+fW, top + labels.candidateLabels[3].y+fW+Globals.cellSize, labels.candidateLabels[3].paint);	
			canvas.drawText(labels.candidateLabels[9].text, left + Globals.cellSize + labels.candidateLabels[9].x+fW, top + labels.candidateLabels[9].y+fW+Globals.cellSize, labels.candidateLabels[9].paint);
		}
		// Value 13, hint 24: candidates 1, 3, 4, 5, 7, 8 and 9 in the copy's centre only.
		if (highlightNo == 13)
		{
			canvas.drawText(labels.candidateLabels[1].text, left + Globals.cellSize + labels.candidateLabels[1].x+fW, top + labels.candidateLabels[1].y+fW+Globals.cellSize, labels.candidateLabels[1].paint);	
			canvas.drawText(labels.candidateLabels[3].text, left + Globals.cellSize + labels.candidateLabels[3].x+fW, top + labels.candidateLabels[3].y+fW+Globals.cellSize, labels.candidateLabels[3].paint);	
			canvas.drawText(labels.candidateLabels[4].text, left + Globals.cellSize + labels.candidateLabels[4].x+fW, top + labels.candidateLabels[4].y+fW+Globals.cellSize, labels.candidateLabels[4].paint);
			canvas.drawText(labels.candidateLabels[5].text, left + Globals.cellSize + labels.candidateLabels[5].x+fW, top + labels.candidateLabels[5].y+fW+Globals.cellSize, labels.candidateLabels[5].paint);
			canvas.drawText(labels.candidateLabels[7].text, left + Globals.cellSize + labels.candidateLabels[7].x+fW, top + labels.candidateLabels[7].y+fW+Globals.cellSize, labels.candidateLabels[7].paint);
			canvas.drawText(labels.candidateLabels[8].text, left + Globals.cellSize + labels.candidateLabels[8].x+fW, top + labels.candidateLabels[8].y+fW+Globals.cellSize, labels.candidateLabels[8].paint);
			canvas.drawText(labels.candidateLabels[9].text, left + Globals.cellSize + labels.candidateLabels[9].x+fW, top + labels.candidateLabels[9].y+fW+Globals.cellSize, labels.candidateLabels[9].paint);
		}
	}
	
	
	// the last hint draws path 4 twice at once: forward on the left, backward on the right
	private void animateAlternateHint(View view, Canvas canvas, int offsetX, int offsetY, LabelSet labels)
	{
		float X, Y;
		float X2 = 0, Y2 = 0;
		
		// At step 2 the background is rebuilt: white fill plus two horizontal guide lines, with no
		// grid diagram.
		if (animStep == 2)
		{
			canvas.setBitmap(drawBuffer);
			canvas.drawRGB(255, 255, 255);		
			
			// This Paint only exists inside this block. The segment and tip drawing further down
			// use the shared field paint.
			Paint paint = new Paint();
        	paint.setStrokeWidth(4);
			paint.setAntiAlias(true);
			
			// The guides run from 3.5 to 6 cells right of gridLeft, at three and four cells below
			// gridTop. With gridLeft 300 and cellSize 60 they span x 510 to 660.
			int top = this.gridTop + Globals.cellSize*2 + 0;
			int left = this.gridLeft;			

			canvas.drawLine(left + Globals.cellSize*3.5f, top + Globals.cellSize, left + Globals.cellSize*6, top + Globals.cellSize, paint);						
			canvas.drawLine(left + Globals.cellSize*3.5f, top + Globals.cellSize+Globals.cellSize, left + Globals.cellSize*6, top + Globals.cellSize+Globals.cellSize, paint);						
			
			// Back on cacheBuffer before the step block, which starts by copying drawBuffer into
			// it.
			canvas.setBitmap(cacheBuffer);
		}
		
		// The step block runs until animStep reaches path 4's size plus 126. The steps past the
		// last point only fade the pen tips.
		if (animStep < hintPaths[4].size+126)
		{
			// The copy first wipes the previous tip from cacheBuffer, since tips are never drawn
			// into drawBuffer.
			canvas.drawBitmap(drawBuffer, 0,0, null);
			
			canvas.setBitmap(drawBuffer);
		
			// Forward stroke: joins moves[animStep-1] to moves[animStep], moved two cells left and
			// one cell up from hint 4's normal offset. At step 2 it joins moves[1] and moves[2].
			if (animStep < hintPaths[4].size-1)
			{
		
				float OX1 = hintPaths[4].moves[animStep-1].x / Globals.strokeScale + offsetsX[4] - Globals.cellSize*2;
				float OY1 = hintPaths[4].moves[animStep-1].y / Globals.strokeScale + offsetsY[4] - Globals.cellSize;				
				X = hintPaths[4].moves[animStep].x / Globals.strokeScale + offsetsX[4] - Globals.cellSize*2;
				Y = hintPaths[4].moves[animStep].y / Globals.strokeScale + offsetsY[4] - Globals.cellSize;							
				canvas.drawLine(OX1, OY1, X, Y, paint);

				
				// Backward stroke: walks path 4 from the end by mirroring the index, moved four
				// cells right and one cell up. At step 2 it joins moves[size-2] to moves[size-3],
				// and at step size-2 it joins moves[2] to moves[1].
				float OX2 = hintPaths[4].moves[hintPaths[4].size-animStep].x / Globals.strokeScale + Globals.cellSize*4 + offsetsX[4];
				float OY2 = hintPaths[4].moves[hintPaths[4].size-animStep].y / Globals.strokeScale + offsetsY[4] - Globals.cellSize;
				X2 = hintPaths[4].moves[hintPaths[4].size-animStep-1].x / Globals.strokeScale + Globals.cellSize*4 + offsetsX[4];
				Y2 = hintPaths[4].moves[hintPaths[4].size-animStep-1].y / Globals.strokeScale + offsetsY[4] - Globals.cellSize;							
				canvas.drawLine(OX2, OY2, X2, Y2, paint);
				
			}
			else
			{
				// The zero is never used for the tip, because animStep is at least size after the
				// increment below, so the end-point branch replaces X and Y.
				X = Y = 0;
			}
			
			animStep++;
		
			canvas.setBitmap(cacheBuffer);
			
			// When the paths are done, both tips stay on their final points, moves[size-1] for the
			// forward stroke and moves[1] for the backward one. Alpha drops by 2 per step, so 40
			// steps past size it is 175.
			if (animStep >= hintPaths[4].size)
			{		
				X = hintPaths[4].moves[hintPaths[4].size-1].x / Globals.strokeScale + offsetsX[4] - Globals.cellSize*2;
				Y = hintPaths[4].moves[hintPaths[4].size-1].y / Globals.strokeScale + offsetsY[4] - Globals.cellSize;
				X2 = hintPaths[4].moves[1].x / Globals.strokeScale + Globals.cellSize*4 + offsetsX[4];
				Y2 = hintPaths[4].moves[1].y / Globals.strokeScale + offsetsY[4] - Globals.cellSize;
				paint.setAlpha(255-(animStep-hintPaths[4].size)*2);
			}
			// Tips go onto cacheBuffer only, so next step's copy of drawBuffer removes them.
			canvas.drawBitmap(tipBitmap, X - tipHalfSize, Y - tipHalfSize, paint);
			canvas.drawBitmap(tipBitmap, X2 - tipHalfSize, Y2 - tipHalfSize, paint);
			// The shared paint is back to opaque before the next segment.
			paint.setAlpha(255);
			
			view.invalidate();
		}
		else
		{
			// Once the fade ends the counter returns to 2, so the next call rebuilds the
			// background and replays both strokes.
			animStep = 2;
		}
	}
	
	public void nextHint()
	{
		  // Step 2 makes the next draw call repaint the background for the new hint.
		  animStep = 2;
		  hintIndex++;
	      // After the last hint the index wraps to 1. Slot 0 is never used.
	      if (hintIndex > hintCount) hintIndex = 1;
	}
	
	/**
	 * Paints the whole board into the canvas's current bitmap and picks a new random target: a
	 * cell, a hint id from randomHintId, a red outline on that cell, and the hint's value applied
	 * to the cell. Every call picks again, so hintIndex set earlier by nextHint or previousHint is
	 * replaced.
	 */
	public void drawBoard(Canvas canvas, LabelSet labels, SudokuBoard board, BoardLayoutConfig config)
	{
		// Local black Paint for the grid lines. It hides the shared stroke paint and leaves it
		// unchanged.
		Paint paint = new Paint();		
		paint.setColor(Color.BLACK);
		
		
		Random rand = new Random();
		
		// 1 to 9, matching the 1-based cells array.
		selectedCol = rand.nextInt(9) + 1;
		selectedRow = rand.nextInt(9) + 1;
		// The column alone decides the id pool, and the row plays no part. Column 1 or 2, for
		// example, can only yield ids 2, 4, 6, 7, 8, 15 or 16.
		hintIndex = randomHintId(selectedCol);
		// Opaque ARGB fill that clears the previous frame before the cells are drawn over it.
		canvas.drawColor(0xFF00DDFF);
		
		// Both indexes run 1 to 9. The first index is the column, as
		// cells[selectedCol][selectedRow] below shows.
		for (int i = 1; i < 10; i++)
			for (int j = 1; j < 10; j++)
			{
				board.cells[i][j].draw(canvas, labels,true);				
			}		
		
        int lineX = config.boardOffsetX;
        int lineY = config.boardOffsetY;

        for (int i = 1; i < 11; i++)
        {
        	if (((i == 1) || (i == 4) || (i == 7) || (i == 10)) && (config.thickLines))
        		paint.setStrokeWidth(3);
        	else
        		paint.setStrokeWidth(1);
        	
            canvas.drawLine(lineX - 0, config.boardOffsetY, lineX - 0, config.boardOffsetY  + config.boardSize, paint);
            lineX += config.cellSize;
        }
        
        // Same pattern for the horizontal lines, spaced from boardOffsetY.
        for (int i = 1; i < 11; i++)
        {
        	if (((i == 1) || (i == 4) || (i == 7) || (i == 10)) && (config.thickLines))
        		paint.setStrokeWidth(3);
        	else
        		paint.setStrokeWidth(1);
            canvas.drawLine(config.boardOffsetX, lineY - 0, config.boardOffsetX + config.boardSize, lineY - 0, paint);
            lineY += config.cellSize;
        }

		// drawCellHighlight takes 0-based positions, so the 1-based selection is reduced by one.
		drawCellHighlight(Color.RED, selectedCol-1, selectedRow-1, canvas, config);
		
		// Runs after the cell loop, so the cells painted in this pass are drawn before the value
		// is applied to the selected cell.
		board.cells[selectedCol][selectedRow].applyNumber(hintDigits[hintIndex], false);
			
	}
	
	
	
	/**
	 * One step of the diagram animation for hintIndex. The last hint has its own double-stroke
	 * animation.
	 */
	public void drawFrame(View view, Canvas canvas, int offsetX, int offsetY, LabelSet labels)
	{		
		float X, Y;
		
		
		// hintCount is the last valid index, and its slot holds no points, so it is redirected to
		// the mirrored drawing of path 4.
		if (hintIndex == hintCount)
		{
			animateAlternateHint(view, canvas, offsetX, offsetY, labels);			
			return;
		}
			
		// Y starts at 0 so the sums below give just the scaled point plus its offset.
		Y = 0;
		// At step 2 the diagram is redrawn into drawBuffer, which erases the previous hint's
		// strokes before the first segment.
		if (animStep == 2) 
		{			
			canvas.setBitmap(drawBuffer);
			canvas.drawRGB(255, 255, 255);
			drawHintDiagram(labels, canvas, hintDigits[hintIndex]);			
			
			canvas.setBitmap(cacheBuffer);
			
			view.invalidate();
		}
		
		// Runs to the path's size plus 127, so 127 fading steps follow the last point.
		if (animStep < hintPaths[hintIndex].size+127)
		{
			canvas.drawBitmap(drawBuffer, 0,0, null);
			
			canvas.setBitmap(drawBuffer);
		
			// Segment from moves[animStep-1] to moves[animStep], scaled down by
			// Globals.strokeScale and moved by the hint's offsets. The first one, at step 2,
			// starts at moves[1], the point computeOffsets placed in the target cell.
			if (animStep < hintPaths[hintIndex].size)
			{
			
				float OX1 = hintPaths[hintIndex].moves[animStep-1].x / Globals.strokeScale + offsetsX[hintIndex];
				float OY1 = Y + (hintPaths[hintIndex].moves[animStep-1].y / Globals.strokeScale + offsetsY[hintIndex]);				
				X = hintPaths[hintIndex].moves[animStep].x / Globals.strokeScale + offsetsX[hintIndex];
				Y = Y + (hintPaths[hintIndex].moves[animStep].y / Globals.strokeScale + offsetsY[hintIndex]);		
				canvas.drawLine(OX1, OY1, X, Y, paint);
				
			}
			else
			{
				X = Y = 0;
			}
			
			animStep++;
		
			canvas.setBitmap(cacheBuffer);
			
			// After the last point the tip stays on moves[size-1] and fades by 2 alpha per step.
			// 50 steps past size it is at 155.
			if (animStep >= hintPaths[hintIndex].size)
			{		
				X = hintPaths[hintIndex].moves[hintPaths[hintIndex].size-1].x / Globals.strokeScale + offsetsX[hintIndex];
				Y = hintPaths[hintIndex].moves[hintPaths[hintIndex].size-1].y / Globals.strokeScale + offsetsY[hintIndex];
				paint.setAlpha(255-(animStep-hintPaths[hintIndex].size)*2);
			}
			canvas.drawBitmap(tipBitmap, X - tipHalfSize, Y - tipHalfSize, paint);
			paint.setAlpha(255);
			
			// Only the area from the view's origin to seven cells right of gridLeft and nine cells
			// below gridTop is redrawn. With gridLeft 300 and cellSize 60 that is 720 by 840.
			view.invalidate(0,0,this.gridLeft + Globals.cellSize*7, this.gridTop + Globals.cellSize*9);
		}
		else
		{
			animStep = 2;
		}
	}
		
	/**
	 * Board version of drawFrame with the same buffer scheme. Points are divided by
	 * config.strokeScale, and each is shifted (selectedCol-3) and (selectedRow-3) times cellSize
	 * from its computed offset. Column 3 adds no shift; column 9 with cellSize 50 adds 300 px.
	 */
	public void drawAnimatedHint(customLayout layout, Canvas canvas, LabelSet labels, SudokuBoard board, BoardLayoutConfig config)
	{
		float X, Y;
		
		Y = 0;
		// drawBoard runs at step 2 and picks a new cell and hint id, so the hintIndex used below
		// is the one it just chose.
		if (animStep == 2) 
		{			
			canvas.setBitmap(drawBuffer);
			canvas.drawRGB(255, 255, 255);
			drawBoard(canvas, labels, board, config);
			
			canvas.setBitmap(cacheBuffer);
			
			layout.invalidate();
		}
		
		// Only 31 steps follow the last point here, with a fade of 8 per step, so alpha is 15 at
		// 30 steps past size.
		if (animStep < hintPaths[hintIndex].size+31)
		{
			canvas.drawBitmap(drawBuffer, 0,0, null);
			
			canvas.setBitmap(drawBuffer);
		
			if (animStep < hintPaths[hintIndex].size)
			{
			
				float OX1 = hintPaths[hintIndex].moves[animStep-1].x / config.strokeScale + offsetsX[hintIndex] + (selectedCol - 3) * config.cellSize;
				float OY1 = Y + (hintPaths[hintIndex].moves[animStep-1].y / config.strokeScale + offsetsY[hintIndex] + (selectedRow - 3) * config.cellSize);
				
				
				X = hintPaths[hintIndex].moves[animStep].x / config.strokeScale + offsetsX[hintIndex] + (selectedCol - 3) * config.cellSize;
				Y = Y + (hintPaths[hintIndex].moves[animStep].y / config.strokeScale + offsetsY[hintIndex] + (selectedRow - 3) * config.cellSize);		
							
				canvas.drawLine(OX1, OY1, X, Y, paint);
				
			}
			else
			{
				X = Y = 0;
			}
			
			animStep++;
		
			canvas.setBitmap(cacheBuffer);
			
			if (animStep >= hintPaths[hintIndex].size)
			{		
				X = hintPaths[hintIndex].moves[hintPaths[hintIndex].size-1].x / config.strokeScale + offsetsX[hintIndex] + (selectedCol - 3) * config.cellSize;
				Y = hintPaths[hintIndex].moves[hintPaths[hintIndex].size-1].y / config.strokeScale + offsetsY[hintIndex] + (selectedRow - 3) * config.cellSize;
				paint.setAlpha(255-(animStep-hintPaths[hintIndex].size)*8);
			}
			canvas.drawBitmap(tipBitmap, X - tipHalfSize, Y - tipHalfSize, paint);
			paint.setAlpha(255);
			
			// Redraws a box 50 px around the tip, grown to the right and bottom by the margins,
			// then a 1 px area at the top-left corner.
			layout.invalidate((int)X-50, (int)Y-50,(int)X+50+marginRight, (int)Y+50+marginBottom);
			layout.invalidate(1,1,2,2);
		}
		else
		{
			// When the fade ends the whole layout is redrawn. The next call, at step 2, draws a
			// fresh board with a new random target.
			animStep = 2;
			layout.invalidate();
		}
	}

	public void previousHint()
	{
		  // Below 1 the index wraps to hintCount, the last hint, which uses the mirrored
		  // animation.
		  this.animStep = 2;
	      this.hintIndex--;
	      if (this.hintIndex < 1) hintIndex = hintCount;
	}
	
	public void resetAnimation()
	{
		  // Restarts the current hint from its background without changing hintIndex.
		  this.animStep = 2;
	}
	
	
	public CharSequence getHintText()
	{
		// hintIndex must be between 1 and hintCount.
		return this.hintTexts[this.hintIndex];
	}
	
	
	
	/**
	 * Resets the animation state, builds the shared stroke paint and fills every hint slot. Called
	 * from the constructor after the arrays exist.
	 */
	public void initialize() 
	{		
		this.offsetX = 0;
		this.offsetY = 0;		
		this.running = false;
		this.animStep = 2;						
		this.hintIndex = 1;
		
		// A red antialiased stroke with round joins and caps, so consecutive short segments join
		// without gaps at the corners.
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(Globals.strokeWidth);
				
		// Every slot from 1 to hintCount gets an empty path and zeroed values first, so slots not
		// filled below still exist: slot 25 gets no points and slot 20 gets no value.
		for (int q = 1; q < this.hintCount + 1; q++)
		{
			hintPaths[q] = new MoveHistory();
			offsetsX[q] = 0;
			offsetsY[q] = 0;
			hintDigits[q] = 0;
			hintTexts[q] = "";
		}

		// Each hint pairs a value in hintDigits with a path. Hint 1 uses value 3.
		this.hintDigits[1] = 3;
		
		
		// Each push appends one point. Drawing divides points by Globals.strokeScale, or by
		// config.strokeScale on the board, before adding the offset.
		this.hintPaths[1].push(25,46);
		this.hintPaths[1].push(35,35);
		this.hintPaths[1].push(46,28);
		this.hintPaths[1].push(56,20);
		this.hintPaths[1].push(67,16);
		this.hintPaths[1].push(78,11);
		this.hintPaths[1].push(88,8);
		this.hintPaths[1].push(98,8);
		this.hintPaths[1].push(109,8);
		this.hintPaths[1].push(119,10);
		this.hintPaths[1].push(130,19);
		this.hintPaths[1].push(140,29);		
		this.hintPaths[1].push(148,40);
		this.hintPaths[1].push(152,51);
		this.hintPaths[1].push(157,62);
		this.hintPaths[1].push(160,73);
		this.hintPaths[1].push(161,84);
		this.hintPaths[1].push(160,95);
		this.hintPaths[1].push(154,106);
		this.hintPaths[1].push(146,116);
		this.hintPaths[1].push(136,123);
		this.hintPaths[1].push(125,129);
		this.hintPaths[1].push(115,134);
		this.hintPaths[1].push(104,137);
		this.hintPaths[1].push(115,136);
		this.hintPaths[1].push(125,140);
		this.hintPaths[1].push(136,145);
		this.hintPaths[1].push(146,153);
		this.hintPaths[1].push(153,164);
		this.hintPaths[1].push(158,175);
		this.hintPaths[1].push(164,185);
		this.hintPaths[1].push(167,196);
		this.hintPaths[1].push(169,206);
		this.hintPaths[1].push(169,217);
		this.hintPaths[1].push(164,227);
		this.hintPaths[1].push(160,238);
		this.hintPaths[1].push(152,248);		
		this.hintPaths[1].push(142,259);
		this.hintPaths[1].push(130,268);
		this.hintPaths[1].push(118,272);
		this.hintPaths[1].push(107,276);
		this.hintPaths[1].push(97,278);
		this.hintPaths[1].push(86,278);
		this.hintPaths[1].push(76,278);
		this.hintPaths[1].push(64,274);
		this.hintPaths[1].push(53,270);
		this.hintPaths[1].push(43,264);
		this.hintPaths[1].push(32,256);		
		this.hintPaths[1].push(25,245);
		this.hintPaths[1].push(25,244);
		
		
		// Hint 2, value 1: a rising diagonal followed by a long vertical run.
		this.hintDigits[2] = 1;
		this.hintPaths[2].push(27,114);
		this.hintPaths[2].push(38,106);
		this.hintPaths[2].push(49,95);
		this.hintPaths[2].push(59,85);
		this.hintPaths[2].push(67,74);
		this.hintPaths[2].push(74,64);
		this.hintPaths[2].push(81,53);
		this.hintPaths[2].push(91,43);
		this.hintPaths[2].push(100,32);
		this.hintPaths[2].push(109,22);
		this.hintPaths[2].push(119,14);
		this.hintPaths[2].push(130,6);
		this.hintPaths[2].push(133,16);
		this.hintPaths[2].push(134,26);
		this.hintPaths[2].push(135,37);
		this.hintPaths[2].push(135,47);
		this.hintPaths[2].push(136,58);
		this.hintPaths[2].push(136,69);
		this.hintPaths[2].push(136,80);
		this.hintPaths[2].push(136,91);
		this.hintPaths[2].push(136,101);
		this.hintPaths[2].push(136,112);
		this.hintPaths[2].push(136,122);		
		this.hintPaths[2].push(136,134);
		this.hintPaths[2].push(136,146);
		this.hintPaths[2].push(136,157);
		this.hintPaths[2].push(136,169);		
		this.hintPaths[2].push(136,179);
		this.hintPaths[2].push(136,190);
		this.hintPaths[2].push(136,200);
		this.hintPaths[2].push(136,211);
		this.hintPaths[2].push(136,221);
		this.hintPaths[2].push(136,232);
		this.hintPaths[2].push(136,242);
		this.hintPaths[2].push(136,254);
		this.hintPaths[2].push(136,265);
		
		// Hint 3, value 1: a single vertical line at x 94.
		this.hintDigits[3] = 1;
		this.hintPaths[3].push(94,8);
		this.hintPaths[3].push(94,19);
		this.hintPaths[3].push(94,29);
		this.hintPaths[3].push(94,40);
		this.hintPaths[3].push(94,50);
		this.hintPaths[3].push(94,62);
		this.hintPaths[3].push(94,73);
		this.hintPaths[3].push(94,83);
		this.hintPaths[3].push(94,94);
		this.hintPaths[3].push(94,104);
		this.hintPaths[3].push(94,116);
		this.hintPaths[3].push(94,128);
		this.hintPaths[3].push(94,140);
		this.hintPaths[3].push(94,152);
		this.hintPaths[3].push(94,163);
		this.hintPaths[3].push(94,173);
		this.hintPaths[3].push(94,185);		
		this.hintPaths[3].push(94,196);
		this.hintPaths[3].push(94,206);
		this.hintPaths[3].push(94,217);
		this.hintPaths[3].push(94,227);
		this.hintPaths[3].push(94,238);
		this.hintPaths[3].push(94,248);
		this.hintPaths[3].push(94,259);		
		this.hintPaths[3].push(94,269);
		
		// Hint 4, value 2. The last hint also draws this path, forward and backward at once.
		this.hintDigits[4] = 2;
		this.hintPaths[4].push(20,49);
		this.hintPaths[4].push(31,39);
		this.hintPaths[4].push(40,28);
		this.hintPaths[4].push(50,20);
		this.hintPaths[4].push(61,14);
		this.hintPaths[4].push(71,9);
		this.hintPaths[4].push(82,5);
		this.hintPaths[4].push(92,4);
		this.hintPaths[4].push(103,5);
		this.hintPaths[4].push(113,10);
		this.hintPaths[4].push(124,17);
		this.hintPaths[4].push(134,24);
		this.hintPaths[4].push(140,34);
		this.hintPaths[4].push(146,45);
		this.hintPaths[4].push(149,56);
		this.hintPaths[4].push(150,69);
		this.hintPaths[4].push(153,80);
		this.hintPaths[4].push(154,91);
		this.hintPaths[4].push(154,101);
		this.hintPaths[4].push(152,112);
		this.hintPaths[4].push(148,122);
		this.hintPaths[4].push(145,134);
		this.hintPaths[4].push(141,146);
		this.hintPaths[4].push(136,158);
		this.hintPaths[4].push(132,169);
		this.hintPaths[4].push(127,180);
		this.hintPaths[4].push(119,190);
		this.hintPaths[4].push(114,201);
		this.hintPaths[4].push(104,212);
		this.hintPaths[4].push(97,223);
		this.hintPaths[4].push(87,233);
		this.hintPaths[4].push(80,244);
		this.hintPaths[4].push(70,253);
		this.hintPaths[4].push(58,262);
		this.hintPaths[4].push(47,268);
		this.hintPaths[4].push(36,273);		
		this.hintPaths[4].push(26,274);
		this.hintPaths[4].push(38,268);
		this.hintPaths[4].push(50,270);
		this.hintPaths[4].push(61,267);
		this.hintPaths[4].push(72,267);		
		this.hintPaths[4].push(86,269);		
		this.hintPaths[4].push(100,270);
		this.hintPaths[4].push(114,272);
		this.hintPaths[4].push(128,272);
		this.hintPaths[4].push(142,272);		
		this.hintPaths[4].push(156,273);
		this.hintPaths[4].push(170,274);
		this.hintPaths[4].push(184,274);
		
		// Hint 5, value 2, with its own set of points.
		this.hintDigits[5] = 2;
		this.hintPaths[5].push(33,51);
		this.hintPaths[5].push(44,42);
		this.hintPaths[5].push(55,38);
		this.hintPaths[5].push(65,35);
		this.hintPaths[5].push(76,33);
		this.hintPaths[5].push(86,32);
		this.hintPaths[5].push(97,35);
		this.hintPaths[5].push(108,40);
		this.hintPaths[5].push(117,51);
		this.hintPaths[5].push(126,62);
		this.hintPaths[5].push(132,73);
		this.hintPaths[5].push(137,85);
		this.hintPaths[5].push(140,95);
		this.hintPaths[5].push(142,106);
		this.hintPaths[5].push(142,116);
		this.hintPaths[5].push(138,128);
		this.hintPaths[5].push(134,140);
		this.hintPaths[5].push(130,151);
		this.hintPaths[5].push(118,160);
		this.hintPaths[5].push(106,169);
		this.hintPaths[5].push(95,172);
		this.hintPaths[5].push(85,176);
		this.hintPaths[5].push(74,182);		
		this.hintPaths[5].push(63,190);
		this.hintPaths[5].push(56,200);
		this.hintPaths[5].push(47,211);
		this.hintPaths[5].push(40,221);
		this.hintPaths[5].push(38,232);
		this.hintPaths[5].push(39,243);
		this.hintPaths[5].push(44,254);
		this.hintPaths[5].push(55,262);
		this.hintPaths[5].push(66,268);
		this.hintPaths[5].push(76,273);
		this.hintPaths[5].push(86,278);	
		this.hintPaths[5].push(97,278);
		this.hintPaths[5].push(108,278);
		this.hintPaths[5].push(118,274);
		this.hintPaths[5].push(128,274);
		this.hintPaths[5].push(139,273);
		this.hintPaths[5].push(149,267);
		this.hintPaths[5].push(154,256);
		
		// Hint 6, value 3, repeats hint 1's points, so it animates the same way but sets the red
		// fill in the diagram.
		this.hintDigits[6] = 3;		
		this.hintPaths[6].push(25,46);
		this.hintPaths[6].push(35,35);
		this.hintPaths[6].push(46,28);
		this.hintPaths[6].push(56,20);
		this.hintPaths[6].push(67,16);
		this.hintPaths[6].push(78,11);
		this.hintPaths[6].push(88,8);
		this.hintPaths[6].push(98,8);
		this.hintPaths[6].push(109,8);
		this.hintPaths[6].push(119,10);
		this.hintPaths[6].push(130,19);
		this.hintPaths[6].push(140,29);		
		this.hintPaths[6].push(148,40);
		this.hintPaths[6].push(152,51);
		this.hintPaths[6].push(157,62);
		this.hintPaths[6].push(160,73);
		this.hintPaths[6].push(161,84);
		this.hintPaths[6].push(160,95);
		this.hintPaths[6].push(154,106);
		this.hintPaths[6].push(146,116);
		this.hintPaths[6].push(136,123);
		this.hintPaths[6].push(125,129);
		this.hintPaths[6].push(115,134);
		this.hintPaths[6].push(104,137);
		this.hintPaths[6].push(115,136);
		this.hintPaths[6].push(125,140);
		this.hintPaths[6].push(136,145);
		this.hintPaths[6].push(146,153);
		this.hintPaths[6].push(153,164);
		this.hintPaths[6].push(158,175);
		this.hintPaths[6].push(164,185);
		this.hintPaths[6].push(167,196);
		this.hintPaths[6].push(169,206);
		this.hintPaths[6].push(169,217);
		this.hintPaths[6].push(164,227);
		this.hintPaths[6].push(160,238);
		this.hintPaths[6].push(152,248);		
		this.hintPaths[6].push(142,259);
		this.hintPaths[6].push(130,268);
		this.hintPaths[6].push(118,272);
		this.hintPaths[6].push(107,276);
		this.hintPaths[6].push(97,278);
		this.hintPaths[6].push(86,278);
		this.hintPaths[6].push(76,278);
		this.hintPaths[6].push(64,274);
		this.hintPaths[6].push(53,270);
		this.hintPaths[6].push(43,264);
		this.hintPaths[6].push(32,256);		
		this.hintPaths[6].push(25,245);		
		this.hintPaths[6].push(25,244);		
		
		// Hint 7, value 3: a horizontal top stroke followed by a curve. The last point is pushed
		// twice.
		this.hintDigits[7] = 3;
		this.hintPaths[7].push(19,17);
		this.hintPaths[7].push(29,16);
		this.hintPaths[7].push(40,16);
		this.hintPaths[7].push(50,16);
		this.hintPaths[7].push(61,16);
		
		this.hintPaths[7].push(71,16);
		this.hintPaths[7].push(82,16);
		this.hintPaths[7].push(92,16);
		this.hintPaths[7].push(103,15);
		this.hintPaths[7].push(113,15);
		this.hintPaths[7].push(124,16);
		this.hintPaths[7].push(134,15);
		this.hintPaths[7].push(145,14);
		this.hintPaths[7].push(155,14);
		this.hintPaths[7].push(166,15);
		this.hintPaths[7].push(163,26);
		this.hintPaths[7].push(154,37);
		this.hintPaths[7].push(146,48);
		this.hintPaths[7].push(136,58);
		this.hintPaths[7].push(129,68);
		this.hintPaths[7].push(118,76);
		this.hintPaths[7].push(107,86);
		this.hintPaths[7].push(97,95);
		this.hintPaths[7].push(87,106);
		this.hintPaths[7].push(79,116);
		this.hintPaths[7].push(89,121);
		this.hintPaths[7].push(100,122);
		this.hintPaths[7].push(110,124);
		this.hintPaths[7].push(121,128);
		this.hintPaths[7].push(131,136);
		this.hintPaths[7].push(140,146);
		this.hintPaths[7].push(146,157);
		this.hintPaths[7].push(152,167);
		this.hintPaths[7].push(157,178);
		this.hintPaths[7].push(158,188);
		this.hintPaths[7].push(159,199);
		this.hintPaths[7].push(158,209);
		this.hintPaths[7].push(157,220);
		this.hintPaths[7].push(150,231);
		this.hintPaths[7].push(140,241);
		this.hintPaths[7].push(130,247);		
		this.hintPaths[7].push(119,255);
		this.hintPaths[7].push(109,258);
		this.hintPaths[7].push(98,260);
		this.hintPaths[7].push(88,261);
		this.hintPaths[7].push(77,261);
		this.hintPaths[7].push(67,258);
		this.hintPaths[7].push(56,254);
		this.hintPaths[7].push(46,248);
		this.hintPaths[7].push(35,240);
		this.hintPaths[7].push(35,240);
		
		// Hint 8, value 4: one stroke that goes down, along and up, then straight down on the
		// right.
		this.hintDigits[8] = 4;
		this.hintPaths[8].push(13,20);
		this.hintPaths[8].push(13,31);
		this.hintPaths[8].push(13,41);
		this.hintPaths[8].push(14,52);
		this.hintPaths[8].push(16,63);
		this.hintPaths[8].push(16,74);
		
		this.hintPaths[8].push(18,86);
		this.hintPaths[8].push(21,97);
		this.hintPaths[8].push(25,107);
		this.hintPaths[8].push(29,118);
		this.hintPaths[8].push(33,128);
		this.hintPaths[8].push(42,140);
		this.hintPaths[8].push(52,145);
		this.hintPaths[8].push(62,148);
		this.hintPaths[8].push(73,150);
		this.hintPaths[8].push(83,152);
		this.hintPaths[8].push(94,150);
		this.hintPaths[8].push(104,150);
		this.hintPaths[8].push(115,150);
		this.hintPaths[8].push(125,145);
		this.hintPaths[8].push(133,134);
		this.hintPaths[8].push(140,122);
		this.hintPaths[8].push(143,112);
		this.hintPaths[8].push(148,101);
		this.hintPaths[8].push(153,91);
		this.hintPaths[8].push(158,80);
		this.hintPaths[8].push(158,70);
		this.hintPaths[8].push(159,58);
		this.hintPaths[8].push(160,46);
		this.hintPaths[8].push(161,32);
		this.hintPaths[8].push(161,20);
		this.hintPaths[8].push(162,32);
		this.hintPaths[8].push(163,44);
		this.hintPaths[8].push(163,56);
		this.hintPaths[8].push(163,67);
		this.hintPaths[8].push(163,78);
		this.hintPaths[8].push(163,91);
		this.hintPaths[8].push(163,102);
		this.hintPaths[8].push(164,112);
		this.hintPaths[8].push(164,124);
		this.hintPaths[8].push(164,136);
		this.hintPaths[8].push(164,147);
		this.hintPaths[8].push(164,158);
		this.hintPaths[8].push(163,170);
		this.hintPaths[8].push(163,181);
		this.hintPaths[8].push(163,191);
		this.hintPaths[8].push(163,202);
		this.hintPaths[8].push(163,212);
		this.hintPaths[8].push(163,224);
		this.hintPaths[8].push(163,236);
		this.hintPaths[8].push(163,247);
		this.hintPaths[8].push(164,257);
		
		// Hint 9, value 4, starts from the horizontal bar at y around 205.
		this.hintDigits[9] = 4;
		this.hintPaths[9].push(167,206);
		this.hintPaths[9].push(157,205);
		this.hintPaths[9].push(146,204);
		this.hintPaths[9].push(136,202);
		this.hintPaths[9].push(125,203);
		this.hintPaths[9].push(115,206);
		this.hintPaths[9].push(104,207);
		this.hintPaths[9].push(94,206);
		this.hintPaths[9].push(82,205);
		this.hintPaths[9].push(71,204);
		this.hintPaths[9].push(61,203);
		this.hintPaths[9].push(50,203);
		this.hintPaths[9].push(39,203);
		this.hintPaths[9].push(28,204);
		this.hintPaths[9].push(17,205);
		this.hintPaths[9].push(16,194);
		this.hintPaths[9].push(22,184);
		this.hintPaths[9].push(31,172);
		this.hintPaths[9].push(38,161);
		this.hintPaths[9].push(47,150);
		this.hintPaths[9].push(54,140);
		this.hintPaths[9].push(62,128);
		this.hintPaths[9].push(70,118);
		this.hintPaths[9].push(77,107);
		this.hintPaths[9].push(84,96);
		this.hintPaths[9].push(92,86);
		this.hintPaths[9].push(99,75);
		this.hintPaths[9].push(109,64);
		this.hintPaths[9].push(115,53);
		this.hintPaths[9].push(124,43);
		this.hintPaths[9].push(133,32);
		this.hintPaths[9].push(139,22);
		this.hintPaths[9].push(144,32);
		this.hintPaths[9].push(146,44);
		this.hintPaths[9].push(146,55);
		this.hintPaths[9].push(146,65);
		this.hintPaths[9].push(146,76);
		this.hintPaths[9].push(144,86);
		this.hintPaths[9].push(144,97);
		this.hintPaths[9].push(143,107);
		this.hintPaths[9].push(143,118);
		this.hintPaths[9].push(142,129);
		this.hintPaths[9].push(142,140);
		this.hintPaths[9].push(143,151);
		this.hintPaths[9].push(145,161);
		this.hintPaths[9].push(146,172);
		this.hintPaths[9].push(147,182);
		this.hintPaths[9].push(148,193);
		this.hintPaths[9].push(148,203);
		this.hintPaths[9].push(148,214);
		this.hintPaths[9].push(147,226);
		this.hintPaths[9].push(147,236);
		this.hintPaths[9].push(147,248);
		this.hintPaths[9].push(147,260);
		this.hintPaths[9].push(147,271);
		
		// Hint 10, value 4: an L-shaped stroke, first down and then right.
		this.hintDigits[10] = 4;
		this.hintPaths[10].push(19,17);
		this.hintPaths[10].push(19,28);
		this.hintPaths[10].push(20,39);
		this.hintPaths[10].push(21,50);
		this.hintPaths[10].push(21,61);
		this.hintPaths[10].push(21,73);
		this.hintPaths[10].push(21,83);
		this.hintPaths[10].push(21,95);
		this.hintPaths[10].push(21,106);
		this.hintPaths[10].push(21,117);
		this.hintPaths[10].push(21,128);
		this.hintPaths[10].push(21,139);
		this.hintPaths[10].push(21,149);
		this.hintPaths[10].push(21,160);
		this.hintPaths[10].push(21,170);
		this.hintPaths[10].push(20,181);
		this.hintPaths[10].push(31,180);
		this.hintPaths[10].push(41,181);
		this.hintPaths[10].push(52,182);
		this.hintPaths[10].push(62,182);
		this.hintPaths[10].push(74,183);
		this.hintPaths[10].push(85,184);
		this.hintPaths[10].push(95,183);
		this.hintPaths[10].push(106,182);
		this.hintPaths[10].push(116,180);
		this.hintPaths[10].push(127,178);
		this.hintPaths[10].push(137,178);
		this.hintPaths[10].push(148,178);
		this.hintPaths[10].push(158,178);		
		this.hintPaths[10].push(169,178);
		
		// Hint 11, value 5: top bar drawn right to left, then down and round the bowl.
		this.hintDigits[11] = 5;
		this.hintPaths[11].push(162,15);
		this.hintPaths[11].push(152,15);
		this.hintPaths[11].push(142,15);
		this.hintPaths[11].push(131,15);
		this.hintPaths[11].push(121,15);
		this.hintPaths[11].push(110,15);
		this.hintPaths[11].push(100,15);
		this.hintPaths[11].push(89,15);
		this.hintPaths[11].push(79,15);
		this.hintPaths[11].push(68,15);
		this.hintPaths[11].push(58,15);
		this.hintPaths[11].push(47,15);
		this.hintPaths[11].push(37,15);
		this.hintPaths[11].push(26,15);
		this.hintPaths[11].push(16,15);
		
		this.hintPaths[11].push(14,25);
		this.hintPaths[11].push(14,36);
		this.hintPaths[11].push(14,46);
		this.hintPaths[11].push(14,56);
		this.hintPaths[11].push(14,67);
		this.hintPaths[11].push(14,78);
		this.hintPaths[11].push(14,88);
		this.hintPaths[11].push(14,98);
		this.hintPaths[11].push(14,109);
		this.hintPaths[11].push(14,119);
		this.hintPaths[11].push(25,122);
		this.hintPaths[11].push(35,122);
		this.hintPaths[11].push(46,120);
		this.hintPaths[11].push(56,120);
		this.hintPaths[11].push(68,120);
		this.hintPaths[11].push(79,120);
		this.hintPaths[11].push(89,119);
		this.hintPaths[11].push(100,122);
		this.hintPaths[11].push(110,123);
		this.hintPaths[11].push(121,124);
		this.hintPaths[11].push(131,129);
		this.hintPaths[11].push(142,134);
		this.hintPaths[11].push(152,142);
		this.hintPaths[11].push(159,152);
		this.hintPaths[11].push(164,163);
		this.hintPaths[11].push(167,173);
		this.hintPaths[11].push(167,184);
		this.hintPaths[11].push(168,194);
		this.hintPaths[11].push(168,205);
		this.hintPaths[11].push(166,215);
		this.hintPaths[11].push(164,226);
		this.hintPaths[11].push(160,236);
		this.hintPaths[11].push(153,247);
		this.hintPaths[11].push(142,255);
		this.hintPaths[11].push(131,257);
		this.hintPaths[11].push(120,262);
		this.hintPaths[11].push(110,266);
		this.hintPaths[11].push(100,268);
		this.hintPaths[11].push(88,268);
		this.hintPaths[11].push(77,272);
		this.hintPaths[11].push(67,272);
		this.hintPaths[11].push(56,272);
		this.hintPaths[11].push(46,272);
		this.hintPaths[11].push(35,269);
		this.hintPaths[11].push(24,267);
		this.hintPaths[11].push(14,262);
		
		// Hint 12, value 5: hint 11's points minus its first 14, so it starts at the left end of
		// the top bar.
		this.hintDigits[12] = 5;
		this.hintPaths[12].push(16,15);
		
		this.hintPaths[12].push(14,25);
		this.hintPaths[12].push(14,36);
		this.hintPaths[12].push(14,46);
		this.hintPaths[12].push(14,56);
		this.hintPaths[12].push(14,67);
		this.hintPaths[12].push(14,78);
		this.hintPaths[12].push(14,88);
		this.hintPaths[12].push(14,98);
		this.hintPaths[12].push(14,109);
		this.hintPaths[12].push(14,119);
		this.hintPaths[12].push(25,122);
		this.hintPaths[12].push(35,122);
		this.hintPaths[12].push(46,120);
		this.hintPaths[12].push(56,120);
		this.hintPaths[12].push(68,120);
		this.hintPaths[12].push(79,120);
		this.hintPaths[12].push(89,119);
		this.hintPaths[12].push(100,122);
		this.hintPaths[12].push(110,123);
		this.hintPaths[12].push(121,124);
		this.hintPaths[12].push(131,129);
		this.hintPaths[12].push(142,134);
		this.hintPaths[12].push(152,142);
		this.hintPaths[12].push(159,152);
		this.hintPaths[12].push(164,163);
		this.hintPaths[12].push(167,173);
		this.hintPaths[12].push(167,184);
		this.hintPaths[12].push(168,194);
		this.hintPaths[12].push(168,205);
		this.hintPaths[12].push(166,215);
		this.hintPaths[12].push(164,226);
		this.hintPaths[12].push(160,236);
		this.hintPaths[12].push(153,247);
		this.hintPaths[12].push(142,255);
		this.hintPaths[12].push(131,257);
		this.hintPaths[12].push(120,262);
		this.hintPaths[12].push(110,266);
		this.hintPaths[12].push(100,268);
		this.hintPaths[12].push(88,268);
		this.hintPaths[12].push(77,272);
		this.hintPaths[12].push(67,272);
		this.hintPaths[12].push(56,272);
		this.hintPaths[12].push(46,272);
		this.hintPaths[12].push(35,269);
		this.hintPaths[12].push(24,267);
		this.hintPaths[12].push(14,262);
		
		// Hint 13, value 6.
		this.hintDigits[13] = 6;
		this.hintPaths[13].push(139,32);
		this.hintPaths[13].push(128,24);
		this.hintPaths[13].push(118,21);
		this.hintPaths[13].push(106,19);
		this.hintPaths[13].push(94,17);
		this.hintPaths[13].push(83,16);
		this.hintPaths[13].push(73,19);
		this.hintPaths[13].push(62,25);
		this.hintPaths[13].push(51,35);
		this.hintPaths[13].push(45,46);
		this.hintPaths[13].push(40,56);
		this.hintPaths[13].push(35,68);
		this.hintPaths[13].push(32,80);
		this.hintPaths[13].push(27,91);
		this.hintPaths[13].push(25,101);
		this.hintPaths[13].push(24,113);
		this.hintPaths[13].push(23,124);
		this.hintPaths[13].push(23,136);
		this.hintPaths[13].push(23,146);
		this.hintPaths[13].push(23,158);
		this.hintPaths[13].push(23,169);
		this.hintPaths[13].push(25,179);
		this.hintPaths[13].push(26,190);
		this.hintPaths[13].push(28,200);
		this.hintPaths[13].push(32,211);
		this.hintPaths[13].push(37,222);
		this.hintPaths[13].push(44,232);
		this.hintPaths[13].push(52,242);
		this.hintPaths[13].push(63,250);
		this.hintPaths[13].push(74,253);
		this.hintPaths[13].push(85,256);
		this.hintPaths[13].push(95,256);
		this.hintPaths[13].push(106,254);
		this.hintPaths[13].push(116,251);
		this.hintPaths[13].push(127,248);
		this.hintPaths[13].push(137,238);
		this.hintPaths[13].push(146,227);
		this.hintPaths[13].push(149,217);
		this.hintPaths[13].push(156,204);
		this.hintPaths[13].push(160,194);
		this.hintPaths[13].push(160,184);
		this.hintPaths[13].push(158,173);
		this.hintPaths[13].push(155,162);
		this.hintPaths[13].push(153,152);
		this.hintPaths[13].push(150,142);
		this.hintPaths[13].push(140,131);
		this.hintPaths[13].push(130,130);
		this.hintPaths[13].push(119,130);
		this.hintPaths[13].push(108,130);
		this.hintPaths[13].push(98,130);
		this.hintPaths[13].push(88,128);
		this.hintPaths[13].push(77,128);
		this.hintPaths[13].push(67,130);
		this.hintPaths[13].push(56,136);
		this.hintPaths[13].push(45,139);
		this.hintPaths[13].push(35,149);
		this.hintPaths[13].push(25,159);
		this.hintPaths[13].push(15,169);
		
		// Hint 14, value 6, starting from the top of the left side.
		this.hintDigits[14] = 6;
		this.hintPaths[14].push(40,34);
		this.hintPaths[14].push(40,44);
		this.hintPaths[14].push(40,55);
		this.hintPaths[14].push(38,65);
		this.hintPaths[14].push(38,76);
		this.hintPaths[14].push(38,87);
		this.hintPaths[14].push(37,99);
		this.hintPaths[14].push(37,110);
		this.hintPaths[14].push(37,121);
		this.hintPaths[14].push(37,131);
		this.hintPaths[14].push(37,142);
		this.hintPaths[14].push(37,154);
		this.hintPaths[14].push(37,166);
		this.hintPaths[14].push(37,177);
		this.hintPaths[14].push(38,188);
		this.hintPaths[14].push(38,199);
		this.hintPaths[14].push(40,210);
		this.hintPaths[14].push(41,220);
		this.hintPaths[14].push(43,231);
		this.hintPaths[14].push(47,242);
		this.hintPaths[14].push(58,251);
		this.hintPaths[14].push(68,258);
		this.hintPaths[14].push(80,262);
		this.hintPaths[14].push(91,265);
		this.hintPaths[14].push(101,266);
		this.hintPaths[14].push(112,265);
		this.hintPaths[14].push(124,262);
		this.hintPaths[14].push(134,254);
		this.hintPaths[14].push(145,248);
		this.hintPaths[14].push(154,238);
		this.hintPaths[14].push(159,227);
		this.hintPaths[14].push(160,216);
		this.hintPaths[14].push(160,205);
		this.hintPaths[14].push(160,194);
		this.hintPaths[14].push(161,183);
		this.hintPaths[14].push(159,172);
		this.hintPaths[14].push(157,161);
		this.hintPaths[14].push(153,151);
		this.hintPaths[14].push(147,139);
		this.hintPaths[14].push(136,130);
		this.hintPaths[14].push(125,123);
		this.hintPaths[14].push(115,118);
		this.hintPaths[14].push(104,114);
		this.hintPaths[14].push(94,112);
		this.hintPaths[14].push(83,112);
		this.hintPaths[14].push(73,118);
		this.hintPaths[14].push(62,124);
		this.hintPaths[14].push(52,131);
		this.hintPaths[14].push(41,136);
		this.hintPaths[14].push(36,147);
		
		// Hint 15, value 7: top bar then a long diagonal down to the left.
		this.hintDigits[15] = 7;
		this.hintPaths[15].push(26,28);
		this.hintPaths[15].push(32,28);
		this.hintPaths[15].push(43,28);
		this.hintPaths[15].push(53,28);
		this.hintPaths[15].push(64,28);
		this.hintPaths[15].push(74,28);
		this.hintPaths[15].push(85,28);
		this.hintPaths[15].push(95,28);
		this.hintPaths[15].push(106,28);
		this.hintPaths[15].push(116,28);
		this.hintPaths[15].push(128,28);
		this.hintPaths[15].push(139,28);
		this.hintPaths[15].push(149,28);
		this.hintPaths[15].push(160,28);
		this.hintPaths[15].push(170,28);
		this.hintPaths[15].push(170,37);
		this.hintPaths[15].push(164,47);
		this.hintPaths[15].push(158,58);
		this.hintPaths[15].push(149,69);
		this.hintPaths[15].push(142,81);
		this.hintPaths[15].push(136,92);
		this.hintPaths[15].push(128,104);
		this.hintPaths[15].push(123,115);
		this.hintPaths[15].push(117,125);
		this.hintPaths[15].push(112,136);
		this.hintPaths[15].push(109,146);
		this.hintPaths[15].push(104,158);
		this.hintPaths[15].push(98,169);
		this.hintPaths[15].push(92,179);
		this.hintPaths[15].push(87,190);
		this.hintPaths[15].push(80,202);
		this.hintPaths[15].push(73,213);
		this.hintPaths[15].push(64,224);
		this.hintPaths[15].push(58,236);
		this.hintPaths[15].push(50,247);
		this.hintPaths[15].push(44,259);		
		this.hintPaths[15].push(36,269);
		this.hintPaths[15].push(26,280);
		
		// Hint 16, value 7: top bar then a straight vertical on the right.
		this.hintDigits[16] = 7;
		this.hintPaths[16].push(15,19);
		this.hintPaths[16].push(26,19);
		this.hintPaths[16].push(37,19);
		this.hintPaths[16].push(48,19);
		this.hintPaths[16].push(60,19);
		this.hintPaths[16].push(70,19);
		this.hintPaths[16].push(81,19);
		this.hintPaths[16].push(92,19);
		this.hintPaths[16].push(104,19);
		this.hintPaths[16].push(115,19);
		this.hintPaths[16].push(126,19);
		this.hintPaths[16].push(136,19);
		this.hintPaths[16].push(146,19);
		this.hintPaths[16].push(157,19);
		this.hintPaths[16].push(157,32);
		this.hintPaths[16].push(157,44);
		this.hintPaths[16].push(157,57);
		this.hintPaths[16].push(157,68);
		this.hintPaths[16].push(157,82);
		this.hintPaths[16].push(157,93);
		this.hintPaths[16].push(157,105);
		this.hintPaths[16].push(157,116);
		this.hintPaths[16].push(157,130);
		this.hintPaths[16].push(157,140);
		this.hintPaths[16].push(157,152);
		this.hintPaths[16].push(157,164);
		this.hintPaths[16].push(157,177);
		this.hintPaths[16].push(157,190);
		this.hintPaths[16].push(157,202);
		this.hintPaths[16].push(157,212);
		this.hintPaths[16].push(157,223);
		this.hintPaths[16].push(157,234);
		this.hintPaths[16].push(157,246);
		this.hintPaths[16].push(157,256);
		
		// Hint 17, value 8, drawn as one continuous stroke.
		this.hintDigits[17] = 8;
		this.hintPaths[17].push(93,22);
		this.hintPaths[17].push(82,22);
		this.hintPaths[17].push(71,27);
		this.hintPaths[17].push(61,28);
		this.hintPaths[17].push(50,33);
		this.hintPaths[17].push(44,44);
		this.hintPaths[17].push(39,56);
		this.hintPaths[17].push(37,67);
		this.hintPaths[17].push(34,77);
		this.hintPaths[17].push(34,90);
		this.hintPaths[17].push(34,100);
		this.hintPaths[17].push(37,110);
		this.hintPaths[17].push(45,121);
		this.hintPaths[17].push(56,128);
		this.hintPaths[17].push(67,132);
		this.hintPaths[17].push(77,136);
		this.hintPaths[17].push(88,140);
		this.hintPaths[17].push(98,144);
		this.hintPaths[17].push(110,148);
		this.hintPaths[17].push(121,158);
		this.hintPaths[17].push(131,166);
		this.hintPaths[17].push(137,176);
		this.hintPaths[17].push(142,188);
		this.hintPaths[17].push(145,200);
		this.hintPaths[17].push(146,211);
		this.hintPaths[17].push(146,221);
		this.hintPaths[17].push(141,232);
		this.hintPaths[17].push(133,242);
		this.hintPaths[17].push(122,249);
		this.hintPaths[17].push(112,251);
		this.hintPaths[17].push(101,253);
		this.hintPaths[17].push(89,254);
		this.hintPaths[17].push(79,254);
		this.hintPaths[17].push(64,252);
		this.hintPaths[17].push(45,222);
		this.hintPaths[17].push(37,212);
		this.hintPaths[17].push(34,202);
		this.hintPaths[17].push(34,191);
		this.hintPaths[17].push(35,180);
		this.hintPaths[17].push(38,169);
		this.hintPaths[17].push(45,157);
		this.hintPaths[17].push(55,146);
		this.hintPaths[17].push(66,140);
		this.hintPaths[17].push(76,133);
		this.hintPaths[17].push(86,129);
		this.hintPaths[17].push(97,124);
		this.hintPaths[17].push(107,116);
		this.hintPaths[17].push(118,107);
		this.hintPaths[17].push(128,97);
		this.hintPaths[17].push(134,86);
		this.hintPaths[17].push(141,76);
		this.hintPaths[17].push(146,64);
		this.hintPaths[17].push(148,53);
		this.hintPaths[17].push(148,42);
		this.hintPaths[17].push(137,32);
		this.hintPaths[17].push(127,26);
		this.hintPaths[17].push(116,25);
		this.hintPaths[17].push(106,21);
		this.hintPaths[17].push(95,19);
		this.hintPaths[17].push(85,19);
		
		// Hint 18, value 9, starting from the right side of the loop.
		this.hintDigits[18] = 9;
		this.hintPaths[18].push(152,128);
		this.hintPaths[18].push(142,138);
		this.hintPaths[18].push(131,147);
		this.hintPaths[18].push(121,150);
		this.hintPaths[18].push(110,152);
		this.hintPaths[18].push(100,152);
		this.hintPaths[18].push(89,150);
		this.hintPaths[18].push(79,148);
		this.hintPaths[18].push(68,148);
		this.hintPaths[18].push(56,142);
		this.hintPaths[18].push(46,133);
		this.hintPaths[18].push(40,122);
		this.hintPaths[18].push(38,112);
		this.hintPaths[18].push(36,100);
		this.hintPaths[18].push(37,87);
		this.hintPaths[18].push(38,76);
		this.hintPaths[18].push(40,65);
		this.hintPaths[18].push(44,55);
		this.hintPaths[18].push(50,44);
		this.hintPaths[18].push(54,34);
		this.hintPaths[18].push(65,24);
		this.hintPaths[18].push(76,17);
		this.hintPaths[18].push(86,16);
		this.hintPaths[18].push(97,19);
		this.hintPaths[18].push(107,20);
		this.hintPaths[18].push(118,22);
		this.hintPaths[18].push(128,29);
		this.hintPaths[18].push(135,40);
		this.hintPaths[18].push(140,50);
		this.hintPaths[18].push(146,61);
		this.hintPaths[18].push(152,71);
		this.hintPaths[18].push(155,82);
		this.hintPaths[18].push(155,94);
		this.hintPaths[18].push(155,105);
		this.hintPaths[18].push(155,116);
		this.hintPaths[18].push(154,127);
		this.hintPaths[18].push(154,137);
		this.hintPaths[18].push(154,148);
		this.hintPaths[18].push(152,160);
		this.hintPaths[18].push(152,176);
		this.hintPaths[18].push(151,186);
		this.hintPaths[18].push(146,202);
		this.hintPaths[18].push(141,213);
		this.hintPaths[18].push(136,224);
		this.hintPaths[18].push(127,235);
		this.hintPaths[18].push(115,242);
		this.hintPaths[18].push(104,245);
		this.hintPaths[18].push(92,246);
		this.hintPaths[18].push(82,246);
		this.hintPaths[18].push(72,244);
		this.hintPaths[18].push(61,244);
		this.hintPaths[18].push(50,238);
		this.hintPaths[18].push(40,231);
		
		// Hint 19, value 9: loop then a vertical that goes up and back down at x 136.
		this.hintDigits[19] = 9;
		this.hintPaths[19].push(134,31);
		this.hintPaths[19].push(124,28);
		this.hintPaths[19].push(113,26);
		this.hintPaths[19].push(103,24);
		this.hintPaths[19].push(92,24);
		this.hintPaths[19].push(82,28);
		this.hintPaths[19].push(70,33);
		this.hintPaths[19].push(58,38);
		this.hintPaths[19].push(46,45);
		this.hintPaths[19].push(38,56);
		this.hintPaths[19].push(35,67);
		this.hintPaths[19].push(34,77);
		this.hintPaths[19].push(34,88);
		this.hintPaths[19].push(34,100);
		this.hintPaths[19].push(34,111);
		this.hintPaths[19].push(36,122);
		this.hintPaths[19].push(45,133);
		this.hintPaths[19].push(56,142);
		this.hintPaths[19].push(68,146);
		this.hintPaths[19].push(79,150);
		this.hintPaths[19].push(90,152);
		this.hintPaths[19].push(100,152);
		this.hintPaths[19].push(110,147);
		this.hintPaths[19].push(121,137);
		this.hintPaths[19].push(126,124);
		this.hintPaths[19].push(132,112);
		this.hintPaths[19].push(136,101);
		this.hintPaths[19].push(136,91);
		this.hintPaths[19].push(136,80);
		this.hintPaths[19].push(136,68);
		this.hintPaths[19].push(136,57);
		this.hintPaths[19].push(136,46);
		this.hintPaths[19].push(136,34);
		this.hintPaths[19].push(136,23);
		this.hintPaths[19].push(136,34);
		this.hintPaths[19].push(136,44);
		this.hintPaths[19].push(136,56);
		this.hintPaths[19].push(136,68);
		this.hintPaths[19].push(136,79);
		this.hintPaths[19].push(136,90);
		this.hintPaths[19].push(136,102);
		this.hintPaths[19].push(136,113);
		this.hintPaths[19].push(136,124);
		this.hintPaths[19].push(136,136);
		this.hintPaths[19].push(136,146);
		this.hintPaths[19].push(136,158);
		this.hintPaths[19].push(136,170);
		this.hintPaths[19].push(136,181);
		this.hintPaths[19].push(136,193);
		this.hintPaths[19].push(136,204);
		this.hintPaths[19].push(136,218);
		this.hintPaths[19].push(136,230);
		this.hintPaths[19].push(136,241);
		this.hintPaths[19].push(136,251);
		this.hintPaths[19].push(136,262);
		
		// Hint 20 has points but no value, so its value stays 0 and drawHintDiagram takes its
		// value-0 case. randomHintIds does not contain 20, so drawBoard never picks it.
		this.hintPaths[20].push(145,40);
		this.hintPaths[20].push(134,34);
		this.hintPaths[20].push(123,31);
		this.hintPaths[20].push(112,28);
		this.hintPaths[20].push(101,26);
		this.hintPaths[20].push(90,26);
		this.hintPaths[20].push(80,26);
		this.hintPaths[20].push(70,28);
		this.hintPaths[20].push(59,34);
		this.hintPaths[20].push(50,44);
		this.hintPaths[20].push(43,55);
		this.hintPaths[20].push(35,67);
		this.hintPaths[20].push(31,77);
		this.hintPaths[20].push(26,88);
		this.hintPaths[20].push(23,98);
		this.hintPaths[20].push(22,110);
		this.hintPaths[20].push(20,121);
		this.hintPaths[20].push(20,133);
		this.hintPaths[20].push(19,143);
		this.hintPaths[20].push(18,154);
		this.hintPaths[20].push(18,164);
		this.hintPaths[20].push(18,176);
		this.hintPaths[20].push(18,187);
		this.hintPaths[20].push(20,197);
		this.hintPaths[20].push(22,208);
		this.hintPaths[20].push(27,218);
		this.hintPaths[20].push(32,229);
		this.hintPaths[20].push(38,240);
		this.hintPaths[20].push(49,250);
		this.hintPaths[20].push(59,257);
		this.hintPaths[20].push(70,260);
		this.hintPaths[20].push(82,266);
		this.hintPaths[20].push(92,269);
		this.hintPaths[20].push(103,271);
		this.hintPaths[20].push(114,268);
		this.hintPaths[20].push(124,267);
		this.hintPaths[20].push(134,265);
		this.hintPaths[20].push(145,260);
		this.hintPaths[20].push(152,250);
		
		// Hint 21 reuses hint 11's points with value 11, which drawHintDiagram shows as user 3 and
		// candidates 3 and 5.
		this.hintDigits[21] = 11;
		this.hintPaths[21].push(162,15);
		this.hintPaths[21].push(152,15);
		this.hintPaths[21].push(142,15);
		this.hintPaths[21].push(131,15);
		this.hintPaths[21].push(121,15);
		this.hintPaths[21].push(110,15);
		this.hintPaths[21].push(100,15);
		this.hintPaths[21].push(89,15);
		this.hintPaths[21].push(79,15);
		this.hintPaths[21].push(68,15);
		this.hintPaths[21].push(58,15);
		this.hintPaths[21].push(47,15);
		this.hintPaths[21].push(37,15);
		this.hintPaths[21].push(26,15);
		this.hintPaths[21].push(16,15);
		
		this.hintPaths[21].push(14,25);
		this.hintPaths[21].push(14,36);
		this.hintPaths[21].push(14,46);
		this.hintPaths[21].push(14,56);
		this.hintPaths[21].push(14,67);
		this.hintPaths[21].push(14,78);
		this.hintPaths[21].push(14,88);
		this.hintPaths[21].push(14,98);
		this.hintPaths[21].push(14,109);
		this.hintPaths[21].push(14,119);
		this.hintPaths[21].push(25,122);
		this.hintPaths[21].push(35,122);
		this.hintPaths[21].push(46,120);
		this.hintPaths[21].push(56,120);
		this.hintPaths[21].push(68,120);
		this.hintPaths[21].push(79,120);
		this.hintPaths[21].push(89,119);
		this.hintPaths[21].push(100,122);
		this.hintPaths[21].push(110,123);
		this.hintPaths[21].push(121,124);
		this.hintPaths[21].push(131,129);
		this.hintPaths[21].push(142,134);
		this.hintPaths[21].push(152,142);
		this.hintPaths[21].push(159,152);
		this.hintPaths[21].push(164,163);
		this.hintPaths[21].push(167,173);
		this.hintPaths[21].push(167,184);
		this.hintPaths[21].push(168,194);
		this.hintPaths[21].push(168,205);
		this.hintPaths[21].push(166,215);
		this.hintPaths[21].push(164,226);
		this.hintPaths[21].push(160,236);
		this.hintPaths[21].push(153,247);
		this.hintPaths[21].push(142,255);
		this.hintPaths[21].push(131,257);
		this.hintPaths[21].push(120,262);
		this.hintPaths[21].push(110,266);
		this.hintPaths[21].push(100,268);
		this.hintPaths[21].push(88,268);
		this.hintPaths[21].push(77,272);
		this.hintPaths[21].push(67,272);
		this.hintPaths[21].push(56,272);
		this.hintPaths[21].push(46,272);
		this.hintPaths[21].push(35,269);
		this.hintPaths[21].push(24,267);
		this.hintPaths[21].push(14,262);
		
		// Hint 22 reuses hint 11's points with value 14.
		this.hintDigits[22] = 14;
		this.hintPaths[22].push(162,15);
		this.hintPaths[22].push(152,15);
		this.hintPaths[22].push(142,15);
		this.hintPaths[22].push(131,15);
		this.hintPaths[22].push(121,15);
		this.hintPaths[22].push(110,15);
		this.hintPaths[22].push(100,15);
		this.hintPaths[22].push(89,15);
		this.hintPaths[22].push(79,15);
		this.hintPaths[22].push(68,15);
		this.hintPaths[22].push(58,15);
		this.hintPaths[22].push(47,15);
		this.hintPaths[22].push(37,15);
		this.hintPaths[22].push(26,15);
		this.hintPaths[22].push(16,15);
		
		this.hintPaths[22].push(14,25);
		this.hintPaths[22].push(14,36);
		this.hintPaths[22].push(14,46);
		this.hintPaths[22].push(14,56);
		this.hintPaths[22].push(14,67);
		this.hintPaths[22].push(14,78);
		this.hintPaths[22].push(14,88);
		this.hintPaths[22].push(14,98);
		this.hintPaths[22].push(14,109);
		this.hintPaths[22].push(14,119);
		this.hintPaths[22].push(25,122);
		this.hintPaths[22].push(35,122);
		this.hintPaths[22].push(46,120);
		this.hintPaths[22].push(56,120);
		this.hintPaths[22].push(68,120);
		this.hintPaths[22].push(79,120);
		this.hintPaths[22].push(89,119);
		this.hintPaths[22].push(100,122);
		this.hintPaths[22].push(110,123);
		this.hintPaths[22].push(121,124);
		this.hintPaths[22].push(131,129);
		this.hintPaths[22].push(142,134);
		this.hintPaths[22].push(152,142);
		this.hintPaths[22].push(159,152);
		this.hintPaths[22].push(164,163);
		this.hintPaths[22].push(167,173);
		this.hintPaths[22].push(167,184);
		this.hintPaths[22].push(168,194);
		this.hintPaths[22].push(168,205);
		this.hintPaths[22].push(166,215);
		this.hintPaths[22].push(164,226);
		this.hintPaths[22].push(160,236);
		this.hintPaths[22].push(153,247);
		this.hintPaths[22].push(142,255);
		this.hintPaths[22].push(131,257);
		this.hintPaths[22].push(120,262);
		this.hintPaths[22].push(110,266);
		this.hintPaths[22].push(100,268);
		this.hintPaths[22].push(88,268);
		this.hintPaths[22].push(77,272);
		this.hintPaths[22].push(67,272);
		this.hintPaths[22].push(56,272);
		this.hintPaths[22].push(46,272);
		this.hintPaths[22].push(35,269);
		this.hintPaths[22].push(24,267);
		this.hintPaths[22].push(14,262);		
		
		// Hint 23 reuses hint 17's points with value 12.
		this.hintDigits[23] = 12;
		this.hintPaths[23].push(93,22);
		this.hintPaths[23].push(82,22);
		this.hintPaths[23].push(71,27);
		this.hintPaths[23].push(61,28);
		this.hintPaths[23].push(50,33);
		this.hintPaths[23].push(44,44);
		this.hintPaths[23].push(39,56);
		this.hintPaths[23].push(37,67);
		this.hintPaths[23].push(34,77);
		this.hintPaths[23].push(34,90);
		this.hintPaths[23].push(34,100);
		this.hintPaths[23].push(37,110);
		this.hintPaths[23].push(45,121);
		this.hintPaths[23].push(56,128);
		this.hintPaths[23].push(67,132);
		this.hintPaths[23].push(77,136);
		this.hintPaths[23].push(88,140);
		this.hintPaths[23].push(98,144);
		this.hintPaths[23].push(110,148);
		this.hintPaths[23].push(121,158);
		this.hintPaths[23].push(131,166);
		this.hintPaths[23].push(137,176);
		this.hintPaths[23].push(142,188);
		this.hintPaths[23].push(145,200);
		this.hintPaths[23].push(146,211);
		this.hintPaths[23].push(146,221);
		this.hintPaths[23].push(141,232);
		this.hintPaths[23].push(133,242);
		this.hintPaths[23].push(122,249);
		this.hintPaths[23].push(112,251);
		this.hintPaths[23].push(101,253);
		this.hintPaths[23].push(89,254);
		this.hintPaths[23].push(79,254);
		this.hintPaths[23].push(64,252);
		this.hintPaths[23].push(45,222);
		this.hintPaths[23].push(37,212);
		this.hintPaths[23].push(34,202);
		this.hintPaths[23].push(34,191);
		this.hintPaths[23].push(35,180);
		this.hintPaths[23].push(38,169);
		this.hintPaths[23].push(45,157);
		this.hintPaths[23].push(55,146);
		this.hintPaths[23].push(66,140);
		this.hintPaths[23].push(76,133);
		this.hintPaths[23].push(86,129);
		this.hintPaths[23].push(97,124);
		this.hintPaths[23].push(107,116);
		this.hintPaths[23].push(118,107);
		this.hintPaths[23].push(128,97);
		this.hintPaths[23].push(134,86);
		this.hintPaths[23].push(141,76);
		this.hintPaths[23].push(146,64);
		this.hintPaths[23].push(148,53);
		this.hintPaths[23].push(148,42);
		this.hintPaths[23].push(137,32);
		this.hintPaths[23].push(127,26);
		this.hintPaths[23].push(116,25);
		this.hintPaths[23].push(106,21);
		this.hintPaths[23].push(95,19);
		this.hintPaths[23].push(85,19);
		
		// Hint 24 uses value 13, with a closed loop that ends near its start.
		this.hintDigits[24] = 13;
		this.hintPaths[24].push(94,16);
		this.hintPaths[24].push(83,16);
		this.hintPaths[24].push(73,17);
		this.hintPaths[24].push(62,20);
		this.hintPaths[24].push(52,25);
		this.hintPaths[24].push(42,35);
		this.hintPaths[24].push(34,46);
		this.hintPaths[24].push(30,56);
		this.hintPaths[24].push(27,68);
		this.hintPaths[24].push(23,79);
		this.hintPaths[24].push(20,90);
		this.hintPaths[24].push(16,102);
		this.hintPaths[24].push(15,112);
		this.hintPaths[24].push(14,122);
		this.hintPaths[24].push(14,133);
		this.hintPaths[24].push(14,144);
		this.hintPaths[24].push(14,154);
		this.hintPaths[24].push(14,165);
		this.hintPaths[24].push(14,176);
		this.hintPaths[24].push(15,187);
		this.hintPaths[24].push(19,197);
		this.hintPaths[24].push(22,208);
		this.hintPaths[24].push(26,218);
		this.hintPaths[24].push(31,229);
		this.hintPaths[24].push(41,238);
		this.hintPaths[24].push(52,247);
		this.hintPaths[24].push(63,254);
		this.hintPaths[24].push(74,259);
		this.hintPaths[24].push(85,262);
		this.hintPaths[24].push(96,261);
		this.hintPaths[24].push(106,260);
		this.hintPaths[24].push(116,257);
		this.hintPaths[24].push(127,252);
		this.hintPaths[24].push(138,247);
		this.hintPaths[24].push(148,238);
		this.hintPaths[24].push(154,226);
		this.hintPaths[24].push(160,215);
		this.hintPaths[24].push(164,205);
		this.hintPaths[24].push(166,194);
		this.hintPaths[24].push(168,184);
		this.hintPaths[24].push(169,173);
		this.hintPaths[24].push(171,163);
		this.hintPaths[24].push(173,152);
		this.hintPaths[24].push(175,142);
		this.hintPaths[24].push(176,131);
		this.hintPaths[24].push(176,121);
		this.hintPaths[24].push(176,110);
		this.hintPaths[24].push(176,100);
		this.hintPaths[24].push(175,88);
		this.hintPaths[24].push(172,76);
		this.hintPaths[24].push(166,65);
		this.hintPaths[24].push(163,55);
		this.hintPaths[24].push(158,44);
		this.hintPaths[24].push(148,34);
		this.hintPaths[24].push(136,27);
		this.hintPaths[24].push(124,19);
		this.hintPaths[24].push(113,19);
		this.hintPaths[24].push(103,19);
		this.hintPaths[24].push(98,19);
		this.hintPaths[24].push(95,16);
		this.hintPaths[24].push(90,16);
		this.hintPaths[24].push(90,16);
		
		// Must run after every path is filled, because each offset is taken from the path's point
		// at index 1.
		this.computeOffsets();
	}
	
	// positions each path so that its first point lands in the middle of the diagram's target cell
	public void computeOffsets()
	{
		// Covers indexes 1 to hintCount-1, so slot hintCount keeps the zero offsets from
		// initialize, and the last hint borrows hint 4's offsets instead.
		for (int i = 1; i < hintCount; i++)
		{
			// offset = grid origin + 2.5 cells - first point / strokeScale. For hint 3, with
			// gridLeft 300, gridTop 300, cellSize 60 and strokeScale 2: offsetX is 300+120+30-47 =
			// 403 and offsetY is 300+150-4 = 446. The point (94, 8) then lands on (450, 450), the
			// centre of the cell two cells from the origin. Any change to the grid origin,
			// cellSize or strokeScale needs this to run again.
			offsetsX[i] = (int)(gridLeft + 2*Globals.cellSize + Globals.cellSize/2 - hintPaths[i].moves[1].x / Globals.strokeScale);
			offsetsY[i] = (int)(gridTop + 2*Globals.cellSize + Globals.cellSize/2 - hintPaths[i].moves[1].y / Globals.strokeScale);
		}
	}

}
