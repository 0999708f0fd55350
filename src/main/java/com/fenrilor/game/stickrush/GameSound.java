/*
 * Plays the game's sounds through one SoundPool of at most two streams, loading every id in
 * SoundIds.ids at construction. Each play() reads the sound preference again, and stop() ends only
 * the stream last started as music.
 */
package com.fenrilor.game.stickrush;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

import com.fenrilor.game.stickrush.entity.SoundIds;

public final class GameSound {

	private Context context;
	SoundPool pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	private SparseIntArray sounds = new SparseIntArray();
	private int music;

	GameSound(Context context) {
		this.context = context;
		for (int id : SoundIds.ids) {
			// pool.load returns the sample id that pool.play needs; play() looks it up here by
			// resource id.
			sounds.put(id, pool.load(context, id, 1));
		}
	}

	// ids[0], the music, loops until stop()
	public void play(int resId) {
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.fenrilor.game.stickrush.sound", true)) {
			boolean loop = resId == SoundIds.ids[0];
			// A loop count of -1 repeats until stopped, and 0 plays once.
			int stream = pool.play(sounds.get(resId), 1, 1, 1, loop ? -1 : 0, 1);
			if (loop) {
				music = stream;
			}
		}
	}

	void stop() {
		pool.stop(music);
	}
}
