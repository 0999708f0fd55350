/*
 * Opens the Prefs screen when the menu's settings button is clicked, starting it from the
 * MainActivity it was given.
 */
package com.fenrilor.game.stickrush;

import android.content.Intent;
import android.view.View;

final class SettingsListener implements View.OnClickListener {

	private MainActivity activity;

	SettingsListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, Prefs.class));
	}
}
