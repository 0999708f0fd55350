/*
 * Lets the player toggle sound, vibration and effects. Each CheckBox starts from its stored
 * boolean and gets its own toggle listener. The keys share the prefix that GameSound and
 * GameConfig read.
 */
package com.fenrilor.game.stickrush;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class Prefs extends Activity {

	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prefs);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		show(R.id.sound, "sound", new SoundToggleListener(this));
		show(R.id.vibrate, "vibrate", new VibrateToggleListener(this));
		show(R.id.effect, "effect", new EffectToggleListener(this));
	}

	private void show(int id, String key, CompoundButton.OnCheckedChangeListener listener) {
		CheckBox box = findViewById(id);
		// The default of true matches the one in GameSound and GameConfig, so a preference never
		// written shows ticked and acts as on.
		box.setChecked(preferences.getBoolean("com.fenrilor.game.stickrush." + key, true));
		// The listener is set after setChecked, so setting the initial state does not fire it.
		box.setOnCheckedChangeListener(listener);
	}
}
