/*
 * Help screen drawing surface. The constructor centres a HintRenderer over a nine-cell-wide board
 * and gives it a finger bitmap and two offscreen bitmaps. Each onDraw first copies the cached
 * bitmap to the screen, then has the renderer draw its next frame into that cache.
 */
package com.garrinor.handwritesudoku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ActivityAyuda$AyudaView
  extends View
{
  /**
   * Owns the cache bitmap that onDraw shows; ActivityAyuda also reads its help texts and sets its
   * tip size through this field.
   */
  public HintRenderer animation;
  final ActivityAyuda activity;
  /**
   * Wraps animation.cacheBuffer, so whatever drawFrame paints here appears on screen at the next
   * onDraw.
   */
  private Canvas offscreenCanvas;
  private Paint paint = new Paint();
  private LabelSet strokeBrush;
  
  public ActivityAyuda$AyudaView(ActivityAyuda ayuda, Context context)
  {
    super(context);
    activity = ayuda;
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setColor(Color.RED);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeWidth(Globals.strokeWidth);
    strokeBrush = new LabelSet();
    strokeBrush.setNumberColor(Color.BLACK);
    int widthPixels = getResources().getDisplayMetrics().widthPixels;
    // The x offset centres a nine-cell board, e.g. a width of 480 px with 50 px cells gives (480 -
    // 450) / 2 = 15.
    animation = new HintRenderer((widthPixels - Globals.cellSize * 9) / 2, 0);
    animation.tipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dedo);
    // Both buffers span the screen width and reach from the top down to the board's bottom edge,
    // boardOffsetY plus nine cells.
    animation.drawBuffer = Bitmap.createBitmap(Globals.screenWidth, Globals.boardOffsetY + Globals.cellSize * 9, Bitmap.Config.ARGB_8888);
    animation.cacheBuffer = Bitmap.createBitmap(Globals.screenWidth, Globals.boardOffsetY + Globals.cellSize * 9, Bitmap.Config.ARGB_8888);
    offscreenCanvas = new Canvas(animation.cacheBuffer);
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    // Blitting before drawFrame means the screen always shows the frame drawn on the previous
    // pass. Swapping these two calls would show each frame as soon as it is drawn.
    canvas.drawBitmap(animation.cacheBuffer, 0.0F, 0.0F, null);
    animation.drawFrame(this, offscreenCanvas, 0, 0, strokeBrush);
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
  }
}
