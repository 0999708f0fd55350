/*
 * Close button for the ad splash: records the shown game as clicked, which also saves the show
 * state, then finishes the splash.
 */
package com.fenrilor.game.stickrush;

import android.view.View;

final class CloseAdListener implements View.OnClickListener {
	
	private AdSplash splash;
	
	CloseAdListener(AdSplash splash) {
		this.splash = splash;
	}
	
	public final void onClick(View v) {
		GameAd.recordClick();
		this.splash.finish();
    }
}
