/*
 * Saves the effect checkbox as a boolean under the effect preference key, committing every change
 * immediately so later reads of the preferences see it.
 */
package com.fenrilor.game.stickrush;

import android.widget.CompoundButton;

final class EffectToggleListener
implements CompoundButton.OnCheckedChangeListener {

	private Prefs prefs;
	
	EffectToggleListener(Prefs prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked)
        	this.prefs.preferences.edit().putBoolean("com.fenrilor.game.stickrush.effect", true).commit();
        else
        	this.prefs.preferences.edit().putBoolean("com.fenrilor.game.stickrush.effect", false).commit();
    }
}
