/*
 * Image view that fades in the small logo: it starts almost transparent, and each draw raises its
 * alpha by one until the alpha reaches 240.
 */
package com.garrinor.handwritesudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class customImageView extends ImageView{

	private int alpha;

    public customImageView(Context context) {
        super(context);
    }
    public customImageView(Context context, AttributeSet attrs) {
        // Only the context is passed to super, so XML attributes are not applied, and the image
        // and starting alpha are set here instead.
        super(context);

        /* Start with the logo nearly transparent */
        setImageResource(R.drawable.logosmall);
        alpha = 2;
        setAlpha(alpha);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Starting from 2, it takes 238 draws to reach 240, after which the alpha stays fixed.
        if(alpha < 240){
        	alpha++;
        	setAlpha(alpha);
        }
    }
}
