/*
 * Finishes the splash when a message arrives after the splash's timer flag is set; messages before
 * then are ignored.
 */
package com.fenrilor.game.stickrush;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {

	private AdSplash splash;
	
	SplashHandler(AdSplash splash) {
		super();
		this.splash = splash;
	}
	
	public final void handleMessage(Message msg) {
		if(this.splash.timerHasExpired){
			this.splash.finish();
		}
	}
}
