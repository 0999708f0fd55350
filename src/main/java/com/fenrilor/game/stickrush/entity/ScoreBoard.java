/*
 * Counts the sticks passed in a round and draws the count in black at the top left. add() is
 * package-private, so only the entity package can raise it.
 */
package com.fenrilor.game.stickrush.entity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class ScoreBoard {

	private int score;
	private Paint paint = new Paint();

	public int getScore() {
		return score;
	}

	void add() {
		score++;
	}

	void draw(Canvas canvas) {
		paint.setColor(Color.BLACK);
		paint.setTextSize(24);
		canvas.drawText(Integer.toString(score), 10, 30, paint);
	}
}
