/*
 * Timer task that sets the splash's expired flag first, then sends a message, so the handler finds
 * the flag set and finishes the splash on its own thread.
 */
package com.fenrilor.game.stickrush;

import android.os.Message;

import java.util.TimerTask;

final class SplashTimer extends TimerTask {
	private AdSplash splash;
	
	SplashTimer(AdSplash splash) {
		super();
		this.splash = splash;
	}
	
	public final void run() {
		this.splash.timerHasExpired = true;
		Message message = new Message();
		message.what = 1;
		this.splash.splashHandler.sendMessage(message);
	}
}
