/*
 * Declares the two calls a game object needs: update() to advance one frame and draw() to paint
 * it.
 */
package com.fenrilor.game.stickrush.entity;

import android.graphics.Canvas;

public abstract class Sprite {

	public abstract void draw(Canvas canvas);

	public abstract void update();
}
