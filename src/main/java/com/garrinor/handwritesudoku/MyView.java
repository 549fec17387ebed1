/*
 * Implements a handwriting Sudoku board as a custom View. A finger stroke drawn in a cell is inked
 * onto a shared board bitmap, reduced to a string of zones on a 2×3 grid over the stroke's
 * bounding box, and matched against a table of zone patterns to give a digit, a clear command or a
 * solve command. The constructor decodes the background tile, lays out and paints the board, fills
 * the pattern table and loads a puzzle; onSizeChanged lays the board out again. onTouchEvent
 * routes down, move and up events to handlers that share the selected cell, the stroke buffer and
 * the number pad, and the up handler writes the recognized result into Globals.board. All painting
 * goes into Globals.boardBitmap through boardCanvas, and onDraw only copies that bitmap to the
 * screen.
 */
package com.garrinor.handwritesudoku;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.garrinor.alertlauncherhelper.GooglePlayLauncher;
import com.garrinor.stubs.Stubs;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyView extends View {
	/**
	 * Pen for ink and for the guide rectangles; its width follows Globals.strokeWidth and is set
	 * again each time the layout is set up.
	 */
	public Paint strokePaint = new Paint();
	/**
	 * Points of the current stroke, cleared on each touch down that starts a stroke;
	 * recognizeStroke reads them from moves[1] through moves[size].
	 */
	private MoveHistory strokeBuffer = new MoveHistory();
	/**
	 * End of the last segment inked on the board. It only advances while the stroke buffer has
	 * room, so inking stops at the first point past capacity.
	 */
	private float lastX, lastY;
	/**
	 * True from a touch down outside the number pad until the following touch up; move events are
	 * ignored while it is false.
	 */
	boolean touchActive = false;
	Canvas boardCanvas;
	/**
	 * The hosting Context cast to ToggleListener in the constructor, so a Context that does not
	 * implement it makes construction throw ClassCastException; finishGame reports results through
	 * it.
	 */
	final ToggleListener host;
	/**
	 * Each entry is one value character, a dash and a zone sequence: for "1-31246", substring(0,1)
	 * is "1" and substring(2) is "31246". Filler entries "N-111111" never match, because
	 * recognizeStroke never appends the same zone twice in a row.
	 */
	String[] patterns = new String[256];
    /**
     * Starts from Globals.showGuides, but initPuzzle sets it false. When true, recognizeStroke
     * draws the bounding box and the zone split lines onto the board.
     */
    boolean showGuides = Globals.showGuides;
    /**
     * Zero-based column. Globals.board.cells is indexed from 1, so every lookup adds 1.
     */
    int selectedCol = 0; // 0-8
    /**
     * Zero-based row, with the same +1 offset on every cells lookup.
     */
    int selectedRow = 0; // 0-8
    /**
     * True only when the touch down landed on a cell that is not fixed; without it the move and up
     * handlers leave the board alone.
     */
    boolean cellEditable = false;
    /**
     * resetBoard replaces this for each new layout. While it is selected, it takes touch events
     * ahead of the board.
     */
    NumberPad numberPad = new NumberPad(this);
    boolean sizeReady = false;
    int difficulty = 0;

    public MyView(Context context, int difficulty) {
    	super(context);
    	Log.d("MyView","MyView OnCreate");
    	host = (ToggleListener) context;

		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(Color.RED);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		
		sizeReady = false;
		
		this.difficulty = difficulty;
		
		// The tile bitmap has to be decoded before setupBoard, because setupBoard ends in
		// drawBoard, which tiles backgroundBitmap over the background.
		Globals.backgroundBitmap = BitmapFactory.decodeResource(getResources(), Globals.backgroundId); 

		// setupBoard paints an empty grid first; initPuzzle then loads the puzzle and paints again
		// with the cell values.
		setupBoard(Globals.screenWidth, Globals.screenHeight);
		initPuzzle(this.difficulty);
	}

    /**
     * Starts a stroke or hands the touch to the number pad. A touch inside a selected pad marks it
     * pressed, so the move and up events go to the pad too. Any other touch closes the pad,
     * restarts the stroke buffer with this point, unhighlights the previous cell, and selects the
     * cell under the point when it lies inside the board.
     */
    private void handleTouchDown(float x, float y) {
        // Touches are ignored before a puzzle is loaded and after finishGame clears the flag.
        if (!Globals.puzzleGenerator.loaded) {
        	return;
        }
        if (numberPad.isSelected() && numberPad.contains(x, y)) {
        	numberPad.pressed = true;
        	numberPad.selectAt(x, y);
        	return;
        }
        numberPad.pressed = false;
        numberPad.setSelected(false);
		
        touchActive = true;
        lastX = x;
        lastY = y;
        
        strokeBuffer.clear();
        strokeBuffer.push((int) x, (int) y);
        
    	// clean the current selection, if any
        if (selectedCol >= 0 || selectedCol <= 8) {
        	if (selectedRow >=0 && selectedRow <=8) {
        		// Redraws the old cell outline in the normal colour. The invalidated rectangle
        		// grows by one or two pixels so the 3-pixel focus border drawn earlier is fully
        		// repainted.
        		drawCellHighlight(Color.BLACK);
        		final int left = Globals.boardOffsetX + Globals.cellSize * selectedCol;
        		final int top = Globals.boardOffsetY + Globals.cellSize * selectedRow;
        		final int right = left + Globals.cellSize;
        		final int bottom = top + Globals.cellSize;
        		invalidate(left-1, top-1, right + 2, bottom + 2);
        	}
        }

		// Reset before the bounds test, so a touch outside the board or on a fixed cell leaves the
		// view unable to take ink.
		cellEditable = false;
        // ignore touches outside the board
        if (x >= Globals.boardOffsetX && x <= (Globals.boardOffsetX + Globals.boardSize)) {
            if (y >= Globals.boardOffsetY && y <= (Globals.boardOffsetY + Globals.boardSize)) {
                // Example: with boardOffsetX 10 and cellSize 50, x = 135 gives (135 - 10) / 50 =
                // 2, the third column. A touch exactly on the right or bottom edge gives 9, which
                // the clamps below pull back to 8.
                selectedCol = ((int) x - Globals.boardOffsetX) / Globals.cellSize;
                selectedRow = ((int) y - Globals.boardOffsetY) / Globals.cellSize;
                if (selectedCol > 8) {
                	selectedCol = 8; 	
                }
                if (selectedCol < 0) {
                	selectedCol = 0; 	
                }
                if (selectedRow > 8) {
                	selectedRow = 8; 	
                }
                if (selectedRow < 0) {
                	selectedRow = 0; 	
                }
                // Only cells that are not fixed take input. A fixed cell still becomes the
                // selection, but it gets no red focus and no ink.
                if (!Globals.board.cells[selectedCol+1][selectedRow+1].fixed) {
                	cellEditable = true;
            		final int left = Globals.boardOffsetX + Globals.cellSize * selectedCol;
            		final int top = Globals.boardOffsetY + Globals.cellSize * selectedRow;
            		final int right = left + Globals.cellSize;
            		final int bottom = top + Globals.cellSize;
        			drawCellHighlight(Color.RED);
            		invalidate(left-1, top-1, right + 2, bottom + 2);
                }
	        } else {
	    	    numberPad.setSelected(false);
	        }
	    } else {
	        numberPad.setSelected(false);
	    }
    }

    /**
	* Lays out the board for the given view size and redraws it.
	* 
	* @param w Current width of this view.
	* @param h Current height of this view.
	*/
	private void setupBoard(int w, int h) {
		sizeReady = true;
        Log.d("MyView","h="+h+",w="+w);
        
        // Order matters here. Layout comes first so the pen width and bitmap size are current,
        // then the bitmap, then a canvas on it, then resetBoard, which repaints through that
        // canvas.
        Globals.setupLayout(w,h);
		
        // adaptar las propiedades del Paint a las dimensiones de Board
        strokePaint.setStrokeWidth(Globals.strokeWidth);
       
        // crear bitmap nuevo con el nuevo tamaño de la pantalla
        ensureBoardBitmap();
        
        // A new canvas is needed each time, because ensureBoardBitmap may have recycled the bitmap
        // the old canvas wrote to and replaced it.
        boardCanvas = new Canvas(Globals.boardBitmap);
        resetBoard();
	}
	
    /**
     * Extends the current stroke. A pressed number pad gets the point instead. Otherwise the point
     * is recorded and a segment is inked from the last inked point to this one, invalidating only
     * the segment's box widened by the stroke width on every side.
     */
    private void handleTouchMove(float x, float y) {
        if (!Globals.puzzleGenerator.loaded) return;
        if (numberPad.pressed) {
        	numberPad.moveTo(x, y);
        	return;
        }

        if (!touchActive) return;
        if (!cellEditable) return;

        // The point is recorded even after inking stops; recognition reads whatever the buffer
        // kept.
        strokeBuffer.push((int) x, (int) y);

        // only draw while the buffer still has room
        if (strokeBuffer.size < strokeBuffer.capacity) {
			boardCanvas.drawLine(lastX, lastY, x, y, strokePaint);
			invalidate(
				(int) Math.min(x, lastX) - Globals.strokeWidth, (int) Math.min(y, lastY) - Globals.strokeWidth,
				(int) Math.max(x, lastX) + Globals.strokeWidth, (int) Math.max(y, lastY) + Globals.strokeWidth);
	
			lastX = x;
			lastY = y;
    	}
    }

    /**
     * Keeps Globals.boardBitmap as a square ARGB bitmap of maxDimension + 50 pixels per side. It
     * is created on first use and replaced when its width differs from maxDimension.
     */
    private void ensureBoardBitmap() {
        if (Globals.boardBitmap == null) { // valor predeterminado
            Log.d("MyView","Creando Mapa");
            Globals.updateMaxDimension(getContext());
            Globals.boardBitmap = Bitmap.createBitmap(Globals.maxDimension + 50, Globals.maxDimension + 50, Bitmap.Config.ARGB_8888);
        } else if (Globals.boardBitmap.getWidth() != Globals.maxDimension) {
            Log.d("MyView","Redimensionando: Globals.boardBitmap.getWidth()=" + Globals.boardBitmap.getWidth() + ", Globals.maxDimension=" + Globals.maxDimension);
            // Recycling frees the old pixels at once, so nothing may draw to the old bitmap
            // afterwards. That is why setupBoard builds a new canvas right after this call.
            Globals.boardBitmap.recycle();
            Globals.boardBitmap = null;
            Globals.updateMaxDimension(getContext());
            Globals.boardBitmap = Bitmap.createBitmap(Globals.maxDimension + 50, Globals.maxDimension + 50, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Fills the pattern table, loads the puzzle for the given difficulty and paints the board. The
     * built-in entries take indexes 1 to 77. Index 0 and every index from 78 up start as filler,
     * and entries from the extra list then take indexes 78 onward.
     */
    private void initPuzzle(int difficulty) {
		int index;
		
		showGuides = false;

		for (index = 0; index < patterns.length; index++) {
			patterns[index] = "N-111111";
		}
		// stroke patterns: value, dash, sequence of visited zones
		patterns[1] = "1-31246";
		patterns[2] = "1-34246";
		patterns[3] = "1-534246";
		patterns[4] = "2-124356";
		patterns[5] = "2-3124356";
		patterns[6] = "2-124656";
		patterns[7] = "2-3124656";
		patterns[8] = "3-1243465";
		patterns[9] = "3-31243465";
		patterns[10] = "3-12434653";
		patterns[11] = "3-312434653";
		patterns[12] = "3-12465";
		patterns[13] = "3-312465";
		patterns[14] = "3-124653";
		patterns[15] = "3-3124653";
		patterns[16] = "3-1213465";
		patterns[17] = "3-12134653";
		patterns[18] = "4-13464246";
		patterns[19] = "4-134246";
		patterns[20] = "4-1346";
		patterns[21] = "4-1356";
		patterns[22] = "4-13564246";
		patterns[23] = "4-43135";
		patterns[24] = "4-6534246";
		patterns[25] = "4-243464246";
		patterns[26] = "4-213534246";
		patterns[27] = "4-6531246";
		patterns[28] = "4-6431246";
		patterns[29] = "4-431246";
		patterns[30] = "4-434246";
		patterns[31] = "4-642134";
		patterns[32] = "4-43126";
		patterns[33] = "4-653126";
		patterns[34] = "4-6526";
		patterns[35] = "4-65246";
		patterns[36] = "5-213465";
		patterns[37] = "5-21353465";
		patterns[38] = "5-13465";
		patterns[39] = "5-21312465";
		patterns[40] = "6-2135643";
		patterns[41] = "6-3465312";
		patterns[42] = "6-21356435";
		patterns[43] = "6-42135643";
		patterns[44] = "6-421356435";
		patterns[45] = "6-135643";
		patterns[46] = "6-1356435";
		patterns[47] = "6-213563";
		patterns[48] = "6-213564213";
		patterns[49] = "7-12435";
		patterns[50] = "7-1246";
		patterns[51] = "7-12135";
		patterns[52] = "8-213465342";
		patterns[53] = "8-2134653421";
		patterns[54] = "8-134653421";
		patterns[55] = "8-13465342";
		patterns[56] = "8-124356431";
		patterns[57] = "8-1243564312";
		patterns[58] = "8-212465342";
		patterns[59] = "8-213465312";
		patterns[60] = "8-124653421";
		patterns[61] = "8-2124653121";
		patterns[62] = "9-2134246";
		patterns[63] = "9-21342465";
		patterns[64] = "9-213426";
		patterns[65] = "9-2134265";
		patterns[66] = "9-24312465";
		patterns[67] = "9-4312465";
		patterns[68] = "9-6421342";
		patterns[69] = "9-213564246";
		patterns[70] = "9-2135642465";
		patterns[71] = "9-431265";
		patterns[72] = "C-21356";
		patterns[73] = "A-1356421";
		patterns[74] = "A-2135642";
		patterns[75] = "A-21356421";
		patterns[76] = "A-135642135";
		patterns[77] = "0-135642464246421356";
		
		// extra patterns, which the remote setting can replace
		int inicio = 78;  // first entry filled from the list
		// Comma-separated extra entries in the same format. The list is used as is unless the
		// AppBrain settings call returns another value for the key numerosdinamicos.
		String secuencia = "A-13564213,A-135642135,2-121356,6-213565,9-2131246,9-21246,6-21356465,3-243465,6-13565,3-1212465,4-13534246,2-31356,6-2135646,5-1312465,6-1356465,3-121312465,8-213465642,8-134653121,9-42134246,8-2134642,8-213565342,8-2124653421,2-3121356,8-1346531,6-24356435,5-1353465,8-212465312,2-12465346,4-43531246,4-64213534,2-121356,3-1242465,8-12465342,8-21346534,8-121356431,8-13465312,8-421346534,8-134656421,9-21342435,8-435643124,3-124346,8-2134653121,5-2134653,8-4213465342,2-121356,6-213565,2-24356,2-24656,6-135642435,6-13564356,8-2134656421,6-243565,2-2124356,8-213465312-1243564,9-4212465,4-64213564,8-35643124,9-2131246,8-213565312,8-2465342,9-21246,9-421342465,2-12124356,3-124342465,3-124353465,2-1243564,2-12435356,8-2135342,8-21346531,2-12465356,2-12435346,6-213564356,2-121356,2-1213564,6-2435643,9-21312435,9-421346,8-4213465312,6-13564656,6-213564656,6-2135642435,6-121356435,8-1346421,8-135643124,6-213564353";
		try {
            secuencia = AppBrain.getSettings().get("numerosdinamicos", secuencia);
		} catch (Exception e) {
			e.printStackTrace();
			// carry on, secuencia keeps the default
		}
		// An empty list leaves every index from 78 up as filler.
		if (!secuencia.equals("")) {
			String[] listaDinamica = secuencia.split("[,]");
			int valor = inicio;
			for (index = 0; index < listaDinamica.length; index++) {
				// Entries go to indexes 78 through 252, and any beyond that are dropped, so at
				// most 175 extra patterns fit; indexes 253 to 255 stay filler.
				if (valor < patterns.length-3) {  // leaving the last 3 as N
					patterns[valor] = listaDinamica[index];
					valor++;
				}
			}
		}

        // setDifficulty fills Globals.board and Globals.solution; drawBoard then paints their
        // cells.
        setDifficulty(difficulty);

        // Draw the empty board into the canvas
        drawBoard(true);
	}

    /**
     * Ends a stroke. A pressed number pad commits its choice. Otherwise a stroke in an editable
     * cell is recognized: 11 clears the cell, 12 fills it from the solution, and any other nonzero
     * value is written as the cell's number, after which a board equal to the solution ends the
     * game.
     */
    private void handleTouchUp() {
    	if (!Globals.puzzleGenerator.loaded) return;
        if (numberPad.pressed) {
        	numberPad.commit();
        	return;
        }
        touchActive = false;
        if (!cellEditable) return;
        
        // recognizeStroke returns 0 for strokes of seven points or fewer, so a tap always takes
        // the unrecognized path below.
        int recognized = recognizeStroke();
        if (recognized != 0) {
			Globals.recognizedStrokes += 1;
            if (recognized == 11) {
				clearCell();	
            } else if (recognized == 12) {
				Globals.board.solveCell(selectedCol + 1, selectedRow + 1, true, true);
				drawBoard(false);
				invalidate();
            } else {
				// set the cell to the number returned
                Globals.board.setNumber(recognized,false, selectedCol + 1, selectedRow + 1);
				drawBoard(false);
				invalidate();
				// now check to see if it is game over
				if (Globals.puzzleGenerator.boardsEqual(Globals.board, Globals.solution)) {
					finishGame(true);
				}
        	}
        } else {
        	// On failure the focus border is drawn again, since the ink may have covered it.
        	drawCellHighlight(Color.RED);
			invalidate();
        }
        if (numberPad.isSelected()) {
        	numberPad.setSelected(false);
        	drawCellHighlight(Color.BLACK);
			invalidate();
        } else {
	        // An unrecognized stroke of at least four points is wiped by repainting the board from
	        // its state. A shorter one, or any stroke while Globals.buttonPanel is set, opens the
	        // number pad instead, and the ink stays until the next repaint.
	        if (recognized == 0) {
	            if (!Globals.buttonPanel && strokeBuffer.size >= 4) {
	            	drawBoard(false);
	            } else {  // small stroke
	                numberPad.setSelected(true);
	            }
	            Globals.unrecognizedStrokes += 1;
	        }
	    }
        // Reset so that another up event without a fresh down does nothing.
        cellEditable = false;
    }

    /** Tries to recognize the drawn stroke as a number
	* @return 0 for nothing recognized, 1-9 for numbers, etc.
	*/
    private int recognizeStroke()
    {
        // Computes the stroke's bounding box, keeping the first index of the leftmost and the
        // topmost points, and then classifies the stroke. An integer height-to-width ratio above 8
        // is a 1. A ratio of 4 or less goes to pattern matching. A ratio of 5 to 8 is a 1 only
        // when the line between the endpoints lies within 15 degrees of the box's slope.
        int xMin, yMin, xMax, yMax;
        int xMinIndex, yMinIndex;
        Position p;
        int resultado = 0;
        int i;
        
        // first get the bounding box
        p = strokeBuffer.moves[1];
        xMax = xMin = p.x;
        // Strict comparisons keep the earliest index when several points share the minimum.
        xMinIndex = 1;
        yMax = yMin = p.y;
        yMinIndex = 1;
        for (i = 1; i <= strokeBuffer.size; i++) {
                p = strokeBuffer.moves[i];
                if (p.x < xMin) {
                	xMin = p.x;
                	xMinIndex = i;
                }
                xMax = (p.x > xMax) ? p.x : xMax;
                if (p.y < yMin) {
                	yMin = p.y;
                	yMinIndex = i;
                }
                yMax = (p.y > yMax) ? p.y : yMax;
        }
        // the stroke spans less than two cells in both directions
        boolean strokePequenio = ((xMax - xMin < (Globals.cellSize * 2)) && (yMax - yMin < (Globals.cellSize * 2)));
        // The do-while(false) runs its body exactly once.
        do { 
            // Seven points or fewer return 0 without any analysis.
            if (strokeBuffer.size > 7) { // try to analize the contents as a string, otherwise is not a number
                // The box splits into two columns at xMid and three rows at yThird and y23Third,
                // using integer division; for a box from y 0 to 90, the rows split at 30 and 60.
                int xMid = xMin + ((xMax - xMin) / 2);
                int yThird = yMin + ((yMax - yMin) / 3);
                int y23Third = yMin + (yMax - yMin) * 2 / 3;
                if (showGuides) {
                	boardCanvas.drawRect(xMin, yMin, xMax, yMax, strokePaint);
                	boardCanvas.drawRect(xMin, yMin, (xMax - xMin) / 2 + xMin, yMax, strokePaint);
                	boardCanvas.drawRect(xMin, yThird, xMax, (yMax - yMin) / 3 + yMin, strokePaint);
                }
                String secuencia = "";
                int lastSquare = 0;       
                int ambiguousResult = 7;   // result for pattern "3-12465" unless the special case is seen
                
                // Each point falls into one of six zones, with the left half top to bottom being 1,
                // 3, 5 and the right half being 2, 4, 6. A zone is appended only when the stroke
                // enters it, so no zone ever repeats back to back.
                for (i = 1; i <= strokeBuffer.size; i++) {
                        p = strokeBuffer.moves[i];
                        if (p.x < xMid)
                        {
                                if (p.y < y23Third)
                                {
                                        if (p.y < yThird)
                                        {
                                                if (lastSquare != 1)
                                                {
                                                        // A jump straight from zone 4 to zone 1 inserts zone
                                                        // 2 first, so "4" then "1" adds "21". The other
                                                        // inserts below follow the same rule, so diagonal
                                                        // jumps give the same sequence as a path through the
                                                        // neighbouring zone.
                                                        if (lastSquare == 4)
                                                        {
                                                                secuencia = secuencia + "2";
                                                        }
                                                        secuencia = secuencia + "1";
                                                        lastSquare = 1;
                                                }
                                        }  
                                        else
                                        {
                                                if (lastSquare != 3)
                                                {
                                                        if (lastSquare == 2)        // add implied between any two
                                                        {
                                                                secuencia = secuencia + "1";
                                                        }
                                                        if (lastSquare == 6)
                                                        {
                                                                secuencia = secuencia + "4";
                                                        }
                                                        secuencia = secuencia + "3";
                                                        lastSquare = 3;
                                                }
                                        }
                                } else
                                if (lastSquare != 5) {
                                        if (lastSquare == 4)        // add implied between any two
                                        {
                                                secuencia = secuencia + "3";
                                        }
                                        secuencia = secuencia + "5";
                                        lastSquare = 5;
                                } 
                        } else  // right of middle
                        {
                                if (p.y < y23Third)
                                {
                                        if (p.y < yThird)
                                        {
                                                if (lastSquare != 2)
                                                {
                                                        if (lastSquare == 3)        // add implied between any two
                                                        {
                                                                secuencia = secuencia + "1";
                                                        }
                                                        secuencia = secuencia + "2";
                                                        lastSquare = 2;
                                                }  
                                        } else
                                        {
                                                if (lastSquare != 4)
                                                {
                                                        if (lastSquare == 1)        // add implied between any two
                                                        {
                                                                secuencia = secuencia + "2";
                                                        }
                                                        if (lastSquare == 5)
                                                        {
                                                                secuencia = secuencia + "3";
                                                        }
                                                        secuencia = secuencia + "4";
                                                        lastSquare = 4;
                                                } else
                                                { // special case from 4 to 4
                                                        // This point and the previous one are both in zone 4
                                                        // and the stroke is moving right (x grows), so a
                                                        // later "3-12465" match returns 3 instead of 7.
                                                        if (strokeBuffer.moves[i-1].x < p.x) {
                                                                ambiguousResult = 3;
                                                        }        
                                                }
                                        }
                                } else if (lastSquare != 6) {
                                        if (lastSquare == 3)        // add implied between any two
                                        {
                                                secuencia = secuencia + "4";
                                        }
                                        secuencia = secuencia + "6";
                                        lastSquare = 6;
                                }
                        }
                }
                // This exact zone sequence flips showZoneSequence. While that flag is on, every
                // sequence is shown in a toast.
                if (secuencia.equals("135642465313564246531")) { // easter egg, toggle the sequence display
                    Globals.showZoneSequence = !Globals.showZoneSequence; 
                }
                if (Globals.showZoneSequence) 
                    Toast.makeText(MyApp.getAppContext(), "cadena:" + secuencia, Toast.LENGTH_LONG).show();
                boolean reconocido = false;
                // A perfectly vertical stroke is a 1. This check also keeps the divisions below from
                // dividing by zero.
                if (xMax - xMin == 0) {
                	resultado = 1;
                	reconocido = true;
                } else if ((yMax - yMin) / (xMax - xMin) > 8) {
                	resultado = 1;
                	reconocido = true;
                } else if ((yMax - yMin) / (xMax - xMin) > 8 || (yMax - yMin) / (xMax - xMin) <= 4) {
                    // Checking the reversed sequence as well lets a shape match whichever way it
                    // was drawn.
                    String reverseSecuencia = Globals.reverseString(secuencia);
                    reconocido = false;
	                // The loop stops one short of the last index, so index 255 is never checked;
	                // the first matching entry wins.
	                for (i = 0; i < patterns.length - 1; i++) {
	                	String pattern = patterns[i];
	                	String patternStroke = pattern.substring(2);
	                	String patternValue = pattern.substring(0,1);
	                    if (patternStroke.equals(secuencia) || patternStroke.equals(reverseSecuencia)) {
	                        Log.i("MyView",pattern);
	                        // Value C gives 11, which handleTouchUp turns into clearing the cell.
	                        // Value A gives 12, which fills the cell from the solution.
	                        if (patternValue.equals("C")) {
	                        	resultado = 11;
	                        } else if (patternValue.equals("A")) {
	                        	resultado = 12;
	                        } else {
	                        	resultado = Globals.parseIntValue(patternValue); // return a number equivalent to the first character
	                        }
	                        // A result of 0 still sets reconocido, so the failure log and prompt
	                        // below are skipped, but handleTouchUp sees 0 and treats the stroke as
	                        // unrecognized.
	                        if (resultado == 0) {
	                            // easter egg
	                            showMessage("Unlimited Sudoku. Created by Alex Romero (2006). All rights reserved.");                    	
	                        }
	                        
	                        // The zone 4 special case seen during the scan decides between 3 and
	                        // 7.
	                        if (pattern.equals("3-12465")) { // 3 or 7
	                            resultado = ambiguousResult;
	                        }
	                        if (pattern.equals("7-1246")) { // 1 or 7
	                            // This separates a 1 from a 7 by how far the leftmost point sits
	                            // below the topmost point, relative to their horizontal gap.
	                            // If both points are the same, the float division gives NaN, the
	                            // test fails, and the result is 7.
	                            if (((float)strokeBuffer.moves[xMinIndex].y - strokeBuffer.moves[yMinIndex].y) / ((float)strokeBuffer.moves[yMinIndex].x - strokeBuffer.moves[xMinIndex].x) > 0.55F) {
	                            	resultado = 1;
	                            } else {
	                            	resultado = 7;
	                            }
	                        }
	                        if (pattern.equals("4-431246")) { // 4 or 9
	                            float angulo;
	                            // This picks whichever endpoint is higher and measures the slope
	                            // from it to the leftmost point. A slope below -0.3 gives 9,
	                            // otherwise 4.
	                            if (strokeBuffer.moves[1].y < strokeBuffer.moves[strokeBuffer.size].y) {
	                                angulo = ((float)strokeBuffer.moves[1].y - strokeBuffer.moves[xMinIndex].y) / ((float)strokeBuffer.moves[xMinIndex].x - strokeBuffer.moves[1].x);
	                                resultado = (angulo < -0.3F) ? 9 : 4;
	                            } else {
	                                angulo = ((float)strokeBuffer.moves[strokeBuffer.size].y - strokeBuffer.moves[xMinIndex].y) / ((float)strokeBuffer.moves[xMinIndex].x - strokeBuffer.moves[strokeBuffer.size].x);
	                                resultado = (angulo < -0.3F) ? 9 : 4;
	                            }
	                            Log.i("MyView",Float.toString(angulo));
	                        }
	                        reconocido = true;
	                        // Setting i past the end stops the loop after the first match.
	                        i = patterns.length + 1;
	                    }
	                }            
                } else {
                    // Reached for ratios 5 to 8. angulo1 is the slope between the endpoints, taken
                    // in float, and angulo2 is the integer ratio. Example: a box 60 by 10 gives 6,
                    // and endpoints (100, 100) and (110, 160) also give 6; the angle difference is
                    // 0, so the result is 1.
                    float angulo1 = Math.abs(((float)strokeBuffer.moves[1].y - strokeBuffer.moves[strokeBuffer.size].y) / ((float) strokeBuffer.moves[1].x - strokeBuffer.moves[strokeBuffer.size].x));
                    float angulo2 = Math.abs((yMax - yMin) / (xMax - xMin));
                    if (Math.abs(Math.toDegrees(Math.atan(angulo1) - Math.atan(angulo2))) < 15) {
                    	resultado = 1;
                    	reconocido = true;
                    }
                }
                if (!reconocido) {
                    Log.i("MyView", "not found: " + secuencia);
                    String strokeLog = "";
    
                    // sample at most about 30 points of the stroke
                    int step = strokeBuffer.size / 30;
                    // Below 30 points the quotient is 0, so step is forced to 1 and every point is
                    // logged.
                    if (step == 0) {
                        step = 1;
                    }
                    // Example: 95 points give step 3, logging indexes 1, 4, … 94, and the line
                    // after the loop then adds the last point.
                    for (i=1; i<=strokeBuffer.size; i+=step) {
                        strokeLog += "|" + strokeBuffer.moves[i].toString();
                    }
                    strokeLog += "|" + strokeBuffer.moves[strokeBuffer.size].toString();  // make sure we get the last point
                    // Reports the solution value for this cell when the board cell has no
                    // candidates, and 0 otherwise.
                    String cellValue = Globals.intToString(Globals.board.cells[selectedCol+1][selectedRow+1].countCandidates() == 0 ? Globals.solution.cells[selectedCol+1][selectedRow+1].getSingleValue() : 0); 
    
                    Stubs.doNothingWithArgs(secuencia, strokeLog, cellValue);
                    
                    // Because of short-circuit evaluation, the daily prompt counter only advances
                    // when the failed stroke was small.
                    if (strokePequenio && !ratePromptLimitReached()) {
                            // puede ser un punto. Mostrar un mensaje y una invitacion a subir la valoracion
                            Intent ratePopup = new Intent(MyApp.getAppContext(), GooglePlayLauncher.class);
                            ratePopup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // this is needed for launching from the app context
                            ratePopup.putExtra("com.coolandroidappzfree.addedfeatures.textresource", R.string.trazopequeno_mensaje);
                            ratePopup.putExtra("com.coolandroidappzfree.addedfeatures.hideratebutton", 1);
                            MyApp.getAppContext().startActivity(ratePopup);
                    }
                    Log.i("MyView","trazo no encontrado: "+strokeLog);
                }
            }
        } while (false);
        return resultado;
	}
    
    /** Counts today's prompts; true once three have been shown today. */
    private boolean ratePromptLimitReached() {
        // Stores today's date, as yyyy-MM-dd, and a count under two preference keys. The first
        // call on a new day writes the date and a count of 1 and returns false. Later calls that
        // day raise the count while it is below 3, so the fourth call of the day is the first to
        // return true.
        boolean result = true;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String fecha = sdf.format(cal.getTime());
        final int repeticiones = PrefsStore.getInt("sonyatresvecescuenta", 0);
        if (fecha.equals(PrefsStore.getString("sonyatresveces", "2012-01-01"))) {
            if (repeticiones < 3) {
                PrefsStore.putInt("sonyatresvecescuenta", repeticiones + 1);
                result = false;
            }
        } else {
            PrefsStore.putString("sonyatresveces",fecha);
            PrefsStore.putInt("sonyatresvecescuenta", 1);
            result = false;
        }
        return result;
    }
    
	/**
	 * Reapplies preferences, decodes the background tile again and lays the board out for
	 * Globals.screenWidth and screenHeight. It then rebuilds the number pad, recomputes conflicts
	 * and cell rectangles for both grids, and repaints. It draws through boardCanvas, so
	 * boardCanvas must already exist.
	 */
	public void resetBoard() {
		// read the settings from the Preferences Store and apply
		Globals.applySettings(getContext());

    	// read in theme
    	Globals.backgroundBitmap = BitmapFactory.decodeResource(getResources(), Globals.backgroundId);
            
        // re-setup the initial global values just in case they might have changed.
		Globals.setupLayout(Globals.screenWidth, Globals.screenHeight);

        // tune the pen based on the settings
        strokePaint.setStrokeWidth(Globals.strokeWidth);

        // new number pad for the current layout
        numberPad = new NumberPad(this);
        
        Globals.board.updateAllConflicts();

        // setup the rects
        Globals.board.relayout(Globals.boardOffsetX, Globals.boardOffsetY, Globals.cellSize);
        Globals.solution.relayout(Globals.boardOffsetX, Globals.boardOffsetY, Globals.cellSize);

        Globals.labels.refresh();

        numberPad.selected = false;
        drawBoard(true);
	}

    /**
     * Loads the puzzle for a difficulty into Globals.board and Globals.solution. Values 0 to 5
     * load puzzle sets A to F, generate a puzzle from them and set levelName. -2 keeps the current
     * puzzle, unless the board has no fixed cells, in which case it falls through to the
     * saved-game path.
     */
    public void setDifficulty(int difficulty) {
    	int selectedDifficulty = difficulty;
        String oldInput = Globals.savedGame;
    	if (selectedDifficulty == -2 && Globals.board.hasNoFixedCells()) {
    		selectedDifficulty = -1;
    	}
        switch(selectedDifficulty) {
	        case -2:
	            break; // do nothing, keep the current puzzle without loading a new one.
	        case 0:  // easy
	        	Globals.puzzleGenerator.loadFromString(Globals.board, Globals.solution, Globals.puzzleSetA);
	        	Globals.puzzleGenerator.generate(Globals.board, Globals.solution);
	            Globals.levelName = getResources().getString(R.string.easy);
	            break;
	        case 1: // medio
	        	Globals.puzzleGenerator.loadFromString(Globals.board, Globals.solution, Globals.puzzleSetB);
	        	Globals.puzzleGenerator.generate(Globals.board, Globals.solution);
                Globals.levelName = getResources().getString(R.string.medium);
	            break;
	        case 2: // dificil
	        	Globals.puzzleGenerator.loadFromString(Globals.board, Globals.solution, Globals.puzzleSetC);
	        	Globals.puzzleGenerator.generate(Globals.board, Globals.solution);
                Globals.levelName = getResources().getString(R.string.hard);
	            break;
	        case 3: // muy dificil
	        	Globals.puzzleGenerator.loadFromString(Globals.board, Globals.solution, Globals.puzzleSetD);
	        	Globals.puzzleGenerator.generate(Globals.board, Globals.solution);
                Globals.levelName = getResources().getString(R.string.harder);
	            break; 
	        case 4: // extremo
	        	Globals.puzzleGenerator.loadFromString(Globals.board, Globals.solution, Globals.puzzleSetE);
	        	Globals.puzzleGenerator.generate(Globals.board, Globals.solution);
                Globals.levelName = getResources().getString(R.string.nightmare);
	            break;
	        case 5:
	        	Globals.puzzleGenerator.loadFromString(Globals.board, Globals.solution, Globals.puzzleSetF);
	        	Globals.puzzleGenerator.generate(Globals.board, Globals.solution);
                Globals.levelName = getResources().getString(R.string.hardplus);
	            break;
	        default:
	        	// Any value that is not listed, including -1, reloads the saved game (savedGame) when
	        	// there is one. In that branch levelName is left as it was.
	        	if (oldInput.equals("") == false) { // load the saved game
	        		Globals.puzzleGenerator.loadSerialized(Globals.savedGame, Globals.board, Globals.solution);
	                Globals.board.updateAllConflicts(); 	
	                // A saved game that is already solved ends at once, reporting false to the
	                // host.
	                if (Globals.puzzleGenerator.boardsEqual(Globals.board, Globals.solution)) {
	                	finishGame(false);
	                }
	        	} else { // use easiest puzzle if no last input available
		        	Globals.puzzleGenerator.loadFromString(Globals.board, Globals.solution, Globals.puzzleSetA);
		        	Globals.puzzleGenerator.generate(Globals.board, Globals.solution);
	                Globals.levelName = getResources().getString(R.string.easy);
	        	}
        }
    }

    public void showMessage(String mensaje) {
        Toast.makeText(MyApp.getAppContext(), mensaje, Toast.LENGTH_LONG).show();
    }

    /**
     * Clearing loaded makes every touch handler return at its first check, and hasChanges is
     * reset. The host then gets true for a win by input and false for a saved game that was
     * already solved.
     */
    public void finishGame(boolean solved) {
    	Globals.puzzleGenerator.loaded = false;
        Globals.board.hasChanges = false;
        host.onToggle(solved);
    }

    /**
     * Empties the selected cell, repaints the board and draws the cell outline in the normal
     * colour.
     */
    public void clearCell() {
        Globals.board.clearCell(selectedCol+1, selectedRow+1);
    	drawBoard(false);
		drawCellHighlight(Color.BLACK);
		invalidate();
    }

    /**
     * Outlines the selected cell on the board bitmap only; callers invalidate. RED draws the
     * 3-pixel focus border and any other colour a 1-pixel outline, with BLACK changed to light
     * grey under the dark theme.
     */
    public void drawCellHighlight(int color) {
        // draw and save the new one
		final Paint squareFocusPaint = new Paint();
		squareFocusPaint.setStyle(Paint.Style.STROKE);
		if (color == Color.RED) { // focus
			squareFocusPaint.setStrokeWidth(3f);
		} else { // selection
			squareFocusPaint.setStrokeWidth(1f);
			if (color == Color.BLACK && Globals.darkTheme) { // manage this differently in dark themes
				color = Color.LTGRAY;
			}
		}
		
		squareFocusPaint.setColor(color);
        
		Rect r = new Rect();
		r.left = Globals.boardOffsetX + (Globals.cellSize * selectedCol);
		r.top = Globals.boardOffsetY + (Globals.cellSize * selectedRow);
		r.bottom = r.top + Globals.cellSize;
		r.right = r.left + Globals.cellSize;
		boardCanvas.drawRect(r, squareFocusPaint);
    }

    /**
     * Repaints the whole board bitmap from state, which also erases any ink: first the background
     * colour, then the tiled background image, every cell and the grid lines. final_refresh
     * requests a full invalidate; with false, nothing is invalidated here.
     */
    public void drawBoard(boolean final_refresh) {
		Paint defaultPaint = new Paint();
        int altura, anchura;
        if (Globals.darkTheme) {
            defaultPaint.setColor(Color.LTGRAY);
        } else {
            defaultPaint.setColor(Color.BLACK);
        }

        // drawRGB paints opaque, so any alpha in backgroundColor is dropped.
        boardCanvas.drawRGB(Color.red(Globals.backgroundColor),Color.green(Globals.backgroundColor),Color.blue(Globals.backgroundColor)); // fill with the background color from preferences
       
        // pintar un fondo
        for (anchura = 0; anchura < Globals.screenWidth; anchura+=Globals.backgroundBitmap.getWidth()) {
            for (altura = 0; altura < Globals.screenHeight; altura+=Globals.backgroundBitmap.getHeight()) {
                boardCanvas.drawBitmap(Globals.backgroundBitmap, anchura, altura, defaultPaint);
            }
        }

        // draw any fixed or entered values
        for (int i = 1; i < 10 ; i++) {
	        for (int j = 1; j < 10 ; j++) {
                Globals.board.cells[i][j].draw(boardCanvas, Globals.labels, true);
	    	}
        }

        // draw the borders either to highlight givens and have a differentiated line
        Paint tempPaint = new Paint();
		Paint tempPaint2 = new Paint();
    	tempPaint2.setColor(Globals.gridShadeColor);
    	tempPaint.setColor(Globals.gridLineColor);
    	tempPaint2.setStrokeWidth(1f);
    	tempPaint.setStrokeWidth(1f);
		altura = Globals.boardOffsetY;
		anchura = Globals.boardOffsetX;
		if (!Globals.darkTheme) {
			int xPos;
			int yPos;
			int posicion;
			xPos = anchura + Globals.cellSize;
	        for (int i = 2; i < 11 ; i++) {
                posicion = (i == 1 || i == 4 || i == 7 || i == 10) && Globals.thickLines ? -2 : -1;
	            boardCanvas.drawLine(xPos + posicion, altura, xPos + posicion, (Globals.boardSize + altura), tempPaint2);
	            xPos += Globals.cellSize;	
	        }
			yPos = altura + Globals.cellSize;
	        for (int i = 2; i < 11 ; i++) {
                posicion = (i == 1 || i == 4 || i == 7 || i == 10) && Globals.thickLines ? -2 : -1;
	            boardCanvas.drawLine(anchura, yPos + posicion, (Globals.boardSize + anchura), yPos + posicion, tempPaint2);
	            yPos += Globals.cellSize;	
	        }

	        // modo normal original
            xPos = anchura;
            yPos = altura;
            for (int i = 1; i < 10 ; i++) {
                posicion = (i == 1 || i == 4 || i == 7 || i == 10) && Globals.thickLines ? 2 : +1;
                boardCanvas.drawLine(xPos + posicion, altura, xPos + posicion, (Globals.boardSize + altura), tempPaint);
                xPos += Globals.cellSize;
            }

            for (int i = 1; i < 10 ; i++) {
                posicion = (i == 1 || i == 4 || i == 7 || i == 10) && Globals.thickLines ? 2 : +1;
                boardCanvas.drawLine(anchura, yPos + posicion, (Globals.boardSize + anchura), yPos + posicion, tempPaint);
                yPos += Globals.cellSize;
            }
	
		}
		// Main grid: ten lines in each direction, 0 to 9 cell widths from the offset, 3 pixels
		// wide at 0, 3, 6 and 9 when thickLines is set. Example: offset 20 and cellSize 40 put
		// lines at 20, 60, … 380, with the thick ones at 20, 140, 260 and 380.
		int xPos = anchura, yPos = altura;
		for (int i = 1; i < 10 + 1 ; i++) {
            if ((i == 1 || i == 4 || i == 7 || i == 10) && Globals.thickLines) {
                defaultPaint.setStrokeWidth(3f);
            } else {
                defaultPaint.setStrokeWidth(1f);
            }
            boardCanvas.drawLine(xPos, altura, xPos, (Globals.boardSize + altura), defaultPaint);
            xPos += Globals.cellSize;
        }

        for (int i = 1; i < 10 + 1 ; i++) {
            if ((i == 1 || i == 4 || i == 7 || i == 10) && Globals.thickLines) {
                defaultPaint.setStrokeWidth(3f);
            } else {
                defaultPaint.setStrokeWidth(1f);
            }
            boardCanvas.drawLine(anchura, yPos, (Globals.boardSize + anchura), yPos, defaultPaint);
            yPos += Globals.cellSize;
        }
		if (final_refresh) {
			invalidate();
		}
    }


    @Override 	protected void onDraw(Canvas canvas) {
        // The light grey fill shows only where the bitmap does not reach; the bitmap is drawn
        // unscaled at the origin.
        canvas.drawColor(0xFFAAAAAA); // Set background color, light gray
        canvas.drawBitmap(Globals.boardBitmap, 0, 0, null); // Draw the board bitmap onto our canvas
    }

    @Override
    protected void onSizeChanged (int xNew, int yNew, int xOld, int yOld) {
        // Lays out and repaints for the new size; this also runs when the view first gets a size,
        // after the constructor's own setupBoard.
        setupBoard(xNew, yNew);
        super.onSizeChanged(xNew, yNew, xOld, yOld);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
    	float x = event.getX();
		float y = event.getY();
    	// Returning true for every event keeps move and up events coming after a down.
    	switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				handleTouchDown(x, y);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Batched historical points of a move are replayed oldest first, before the
				// current point, so fast strokes keep all their samples.
				final int historySize = event.getHistorySize();
				for (int i = 0; i < historySize; i++) {
					float historicalX = event.getHistoricalX(i);
					float historicalY = event.getHistoricalY(i);
					handleTouchMove(historicalX, historicalY);
				}
				handleTouchMove(x, y);
				break;
			}
			case MotionEvent.ACTION_UP: {
				handleTouchUp();
				break;
			}
		}
		return true;
	}

}
