/*
 * Creates the shared GameSound when the app starts, so its samples load before any activity plays
 * one, then runs GameAd.init().
 */
package com.fenrilor.game.stickrush;

import android.app.Application;

public class SLDemoApplication extends Application {

	public static GameSound sound;

	@Override
	public void onCreate() {
		super.onCreate();
		sound = new GameSound(this);
		GameAd.init();
	}
}
