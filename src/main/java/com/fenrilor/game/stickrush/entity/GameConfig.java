/*
 * Collects, when constructed, what a round draws and uses: the screen size, the sticks bitmap, the
 * menu and hint strings, and the vibrator. The vibrate and effect settings are not cached; each
 * call reads them from the default SharedPreferences.
 */
package com.fenrilor.game.stickrush.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.fenrilor.game.stickrush.R;

public final class GameConfig {

	int width;
	int height;
	Bitmap sticks;
	String menu;
	String hint;
	Vibrator vibrator;
	private SharedPreferences preferences;

	public GameConfig(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		// GameSpeed places the ground at three quarters of this height.
		height = metrics.heightPixels;
		// Decoded once here; every stick GameSpeed adds is given this same bitmap.
		sticks = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticks);
		menu = context.getString(R.string.menu);
		hint = context.getString(R.string.hint);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	// Read at each crash, so that a change made in Prefs during the round counts
	boolean vibrate() {
		return preferences.getBoolean("com.fenrilor.game.stickrush.vibrate", true);
	}

	/**
	 * Read at each crash, like vibrate(); it decides whether the crash sound plays.
	 */
	boolean effect() {
		return preferences.getBoolean("com.fenrilor.game.stickrush.effect", true);
	}
}
