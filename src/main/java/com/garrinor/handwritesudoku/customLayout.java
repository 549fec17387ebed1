/*
 * Layout that hosts an animated hint display. When its size is known, it forces a light theme into
 * the shared Globals and lays out the board for that size. It then builds a HintRenderer with two
 * screen-sized bitmaps, plus a board and a label set. Each draw copies the renderer's cache bitmap
 * to the screen and then has the renderer draw the next hint frame into that cache through
 * offscreenCanvas. onDraw relies on objects that onSizeChanged creates.
 */
package com.garrinor.handwritesudoku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

public class customLayout extends RelativeLayout {
	private HintRenderer hintRenderer;
	private Canvas offscreenCanvas = new Canvas(); // Canvas to draw on bitmap
	private LabelSet labelSet;
	private SudokuBoard board;
	private BoardLayoutConfig layoutConfig;
    

    public customLayout(Context context) {
        super(context);
    }
    public customLayout(Context context, AttributeSet attrs) {
        // Only the context is passed to super, so XML attributes are not applied, and gravity and
        // the white background are set here.
        super(context);
        
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(hintRenderer.cacheBuffer, 0, 0, null);
        hintRenderer.drawAnimatedHint(this, offscreenCanvas, labelSet, board, layoutConfig);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    Log.d("MainMenu", "h=" + h + ",w=" + w);
    
    // These Globals are shared with the rest of the app. This layout overwrites them with the new
    // size, a margin of 2, thick lines and light colors before calling setupLayout with w and h.
    Globals.screenWidth = w;
    Globals.screenHeight = h;
    Globals.lastScreenHeight = h;
	Globals.marginSize = 2;
	Globals.darkTheme = false;
	Globals.thickLines = true;

	Globals.cellNormalColor = Color.LTGRAY;
	Globals.backgroundColor = Color.WHITE;
	Globals.boardTextColor = Color.BLACK;
	Globals.boardBackgroundColor = Color.BLACK;
	Globals.boardBorderColor = Color.BLACK;
	
	Globals.setupLayout(w, h);
    
    // 40 dp converted to pixels for this display. It is used both for vertical centering and for
    // the fingertip size.
    float margin = TypedValue.applyDimension( 
    	     TypedValue.COMPLEX_UNIT_DIP, 
    	     40, getResources().getDisplayMetrics() ); 
    // Temporarily center the board vertically while the renderer is built
    int savedOffsetY = Globals.boardOffsetY;
    // Centers the board in the height left after three margins: h 1400, margin 100 and board 800
    // give (1400-300-800)/2 = 150.
    Globals.boardOffsetY = (int)((h - 3*margin - Globals.boardSize)/2);
    
    // Created while the temporary offset is in place, so the config, board and renderer all
    // capture the centered Y.
    layoutConfig = new BoardLayoutConfig();
    labelSet = new LabelSet();
    board = new SudokuBoard(Globals.boardOffsetX, Globals.boardOffsetY, Globals.cellSize);
    
    hintRenderer = new HintRenderer(Globals.boardOffsetX, Globals.boardOffsetY);
    hintRenderer.tipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dedo);
    hintRenderer.drawBuffer = Bitmap.createBitmap(Globals.screenWidth, Globals.screenHeight, Bitmap.Config.ARGB_8888);
    hintRenderer.cacheBuffer = Bitmap.createBitmap(Globals.screenWidth, Globals.screenHeight, Bitmap.Config.ARGB_8888);
    // onDraw copies cacheBuffer to the screen before the renderer draws into it here, so each
    // frame drawn appears on the following draw.
    offscreenCanvas = new Canvas(hintRenderer.cacheBuffer);
    
    // The shared board bitmap is created only when it does not exist yet; an existing one keeps
    // its old size.
    if (Globals.boardBitmap == null)
		Globals.boardBitmap = Bitmap.createBitmap(Globals.screenWidth, Globals.screenHeight, Bitmap.Config.ARGB_8888);
    
    // The fingertip half-size is a third of the 40 dp margin, and its margins are the fingertip
    // bitmap's height and width.
    hintRenderer.tipHalfSize = margin/3;
    hintRenderer.marginBottom = hintRenderer.tipBitmap.getHeight();
    hintRenderer.marginRight = hintRenderer.tipBitmap.getWidth();
    hintRenderer.paint.setColor(Color.BLUE);
    
    // Restores the global Y offset, so only the objects built above use the centered position.
    Globals.boardOffsetY = savedOffsetY;
    
    super.onSizeChanged(w, h, oldw, oldh);
    }
}
