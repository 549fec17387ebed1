/*
 * Click handler that moves the help animation to the next hint, shows that hint's text, scrolls
 * the text back to the top, and redraws.
 */
package com.garrinor.handwritesudoku;

import android.text.method.LinkMovementMethod;
import android.view.View;

class HelpRefreshClickListener implements View.OnClickListener {
	final ActivityAyuda activity;
		
	HelpRefreshClickListener(ActivityAyuda activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.ayudaView.animation.nextHint();
		activity.helpText.setText(activity.ayudaView.animation.getHintText());
		// The link movement method is set again with the new text so that links in it respond to
		// taps.
		activity.helpText.setMovementMethod(LinkMovementMethod.getInstance());
		activity.textContainer.scrollTo(0, 0);
		activity.ayudaView.invalidate();
	}
}
