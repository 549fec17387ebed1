/*
 * Draws a hue ring around a disc filled with the current color and lets the user pick a color by
 * touch. Touching or dragging on the ring sets the disc to the color at that angle. A press that
 * starts on the disc reports the color to the listener only if the finger is lifted inside the
 * disc. The dragging and centerPressed flags carry that press state between touch events, and
 * onDraw reads them to outline the disc.
 */
package com.garrinor.handwritesudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

class ColorWheelView extends View {

    /**
     * The view is twice this radius square (see onMeasure), and drawing happens after translating
     * the canvas to this center.
     */
    private static final int centerX = Globals.colorWheelRadius;
    private static final int centerY = Globals.colorWheelRadius;
    /**
     * Radius of the center disc, also used as the ring's stroke width.
     */
    private static final int wheelRadius = Globals.colorWheelCenterRadius;
    private final int[] gradientColors;
    private Paint ringPaint;
    private Paint colorPaint;
    /**
     * True while a press that began inside the disc is in progress; centerPressed tracks whether
     * the finger is still inside.
     */
    private boolean dragging;
    private boolean centerPressed;
    private ColorPickListener listener;

    ColorWheelView(Context context, ColorPickListener callback, int startColor) {
        super(context);
        listener = callback;

        // Hues around the ring; the first and last entries are equal, so both the ring and the
        // picked color join without a jump at angle 0.
        gradientColors = new int[]{0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
        SweepGradient sweep = new SweepGradient(0, 0, gradientColors, null);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setShader(sweep);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(Globals.colorWheelCenterRadius);

        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setColor(startColor);
        colorPaint.setStrokeWidth(5);
    }

    /**
     * Linear blend of one channel: position 0 gives a and 1 gives b.
     */
    private int interpolate(int a, int b, float position) {
        return a + Math.round(position * (b - a));
    }

    /**
     * Maps a position from 0 to 1 onto the evenly spaced palette stops and blends the two
     * neighbours channel by channel. Example: 0.25 with seven stops gives segment 1.5, so
     * 0xFFFF00FF and 0xFF0000FF are blended halfway; red is 255 + round(-127.5) = 128, giving
     * 0xFF8000FF. Positions at or past either end return the end stops, which also keeps idx + 1
     * inside the array.
     */
    private int colorAt(int[] palette, float position) {
        if (position <= 0) {
            return palette[0];
        }
        if (position >= 1) {
            return palette[palette.length - 1];
        }
        float segment = position * (palette.length - 1);
        int idx = (int) segment;
        float local = segment - idx;
        int c0 = palette[idx];
        int c1 = palette[idx + 1];
        int a = interpolate(Color.alpha(c0), Color.alpha(c1), local);
        int r = interpolate(Color.red(c0), Color.red(c1), local);
        int g = interpolate(Color.green(c0), Color.green(c1), local);
        int b = interpolate(Color.blue(c0), Color.blue(c1), local);
        return Color.argb(a, r, g, b);
    }

    protected void onDraw(Canvas canvas) {
        // The ring radius is inset by half the stroke width so the stroke's outer edge reaches the
        // view's edge.
        float cx = centerX - ringPaint.getStrokeWidth() * 0.5f;
        canvas.translate(centerX, centerY);
        canvas.drawOval(new RectF(-cx, -cx, cx, cx), ringPaint);
        canvas.drawCircle(0, 0, wheelRadius, colorPaint);
        // While a press is active, outlines the disc: opaque while the finger is inside, half
        // transparent otherwise. Style and color are put back afterwards so the next fill and the
        // color reported on release are unchanged.
        if (dragging) {
            int currentColor = colorPaint.getColor();
            colorPaint.setStyle(Paint.Style.STROKE);
            if (centerPressed) {
                colorPaint.setAlpha(0xFF);
            } else {
                colorPaint.setAlpha(0x80);
            }
            canvas.drawCircle(0, 0, wheelRadius + colorPaint.getStrokeWidth(), colorPaint);
            colorPaint.setStyle(Paint.Style.FILL);
            colorPaint.setColor(currentColor);
        }
    }

    /**
     * Fixed size, whatever the measure specs ask for.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(centerX * 2, centerY * 2);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates relative to the wheel center, used both for the disc test and for the angle.
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        double distance = Math.sqrt((dx * dx) + (dy * dy));
        boolean insideCenter = (distance <= wheelRadius);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = insideCenter;
                if (insideCenter) {
                    centerPressed = true;
                    invalidate();
                    break;
                }
                // A touch outside the center picks a color like a move
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (centerPressed != insideCenter) {
                        centerPressed = insideCenter;
                        invalidate();
                    }
                } else {
                    // atan2 gives -pi to pi; dividing by 2pi and adding 1 to negative results maps
                    // the angle to 0 to 1 along the gradient, both measured from the positive x
                    // axis in screen coordinates. Example: a touch straight below the center gives
                    // 0.25.
                    float angleF = (float) Math.atan2(dy, dx) / 6.283185f;
                    if (angleF < 0) {
                        angleF++;
                    }
                    colorPaint.setColor(colorAt(gradientColors, angleF));
                    invalidate();
                }
                break;
            // Only a press that started in the disc and ends inside it reports the color;
            // releasing elsewhere just removes the outline.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (insideCenter) {
                        listener.onColorSelected(colorPaint.getColor());
                    }
                    dragging = false;
                    invalidate();
                }
                break;
        }
        // Every event is claimed so that moves and the release keep arriving.
        return true;
    }
}
