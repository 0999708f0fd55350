/*
 * Stores the vibrate checkbox as a boolean under the vibrate preference key, committing at once so
 * other readers of the preferences see the change.
 */
package com.fenrilor.game.stickrush;

import android.widget.CompoundButton;

final class VibrateToggleListener
implements CompoundButton.OnCheckedChangeListener {

	private Prefs prefs;
	
	VibrateToggleListener(Prefs prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked)
        	this.prefs.preferences.edit().putBoolean("com.fenrilor.game.stickrush.vibrate", true).commit();
        else
        	this.prefs.preferences.edit().putBoolean("com.fenrilor.game.stickrush.vibrate", false).commit();
    }
}
