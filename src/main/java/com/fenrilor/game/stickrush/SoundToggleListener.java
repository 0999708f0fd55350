/*
 * Stores the sound checkbox as a boolean under the sound preference key, committing each change
 * immediately so the setting persists right away.
 */
package com.fenrilor.game.stickrush;

import android.widget.CompoundButton;

final class SoundToggleListener
implements CompoundButton.OnCheckedChangeListener {
	
	private Prefs prefs;
	
	SoundToggleListener(Prefs prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked)
        	this.prefs.preferences.edit().putBoolean("com.fenrilor.game.stickrush.sound", true).commit();
        else
        	this.prefs.preferences.edit().putBoolean("com.fenrilor.game.stickrush.sound", false).commit();
    }
}
