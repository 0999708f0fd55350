/*
 * Draws one 60x25 cell of a strip bitmap at the sprite's position and shifts it horizontally by
 * GameSpeed.speed on each update; start sets a flag that getStarted reports.
 */
package com.fenrilor.game.stickrush.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class FrameSprite extends Sprite {
	
	private int left;
	private int top;
	private Bitmap bitmap;
	private int started;
	private int frame;

	public final int getStarted() {
		return started;
	}

	public FrameSprite(Bitmap image, int x, int y, int lastFrameValue, int frameIndex) {
		bitmap = image;
		left = x;
		top = y;
		lastFrame = lastFrameValue;
		started = 0;
		frame = frameIndex;
	}
	
	/**
	 * Static, so each constructor call overwrites the one value shared by all instances.
	 */
	private static int lastFrame = -4;

	@Override
	public final void draw(Canvas canvas) {
		// Frames are 60x25 cells laid out side by side in the bitmap
		Rect source = new Rect(60 * this.frame, 0, 60 * (this.frame + 1), 25);
		Rect destination = new Rect(left, top, left + 60, top + 25);		
		canvas.drawBitmap(bitmap, source, destination, null);

	}

	public final void start() {
		started = 1;
	}

	public final int getLeft() {
		return this.left;
	}

	public final int getRight() {
		return this.left + 60;
	}

	public final int getTop() {
		return this.top;
	}

	@Override
	public final void update() {
		// Adds the shared speed each update, so a negative speed moves the sprite left.
		left = left + GameSpeed.speed;
	}
}
