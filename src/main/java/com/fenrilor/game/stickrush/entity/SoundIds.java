package com.fenrilor.game.stickrush.entity;

import com.fenrilor.game.stickrush.R;

public final class SoundIds {

	// 0: the round's music, 1: the crash effect
	public static int[] ids = { R.raw.music, R.raw.crash };
}
