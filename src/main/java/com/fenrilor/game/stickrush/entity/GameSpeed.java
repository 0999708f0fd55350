/*
 * Runs one round. update() advances a frame: it adds sticks as the newest moves in, updates and
 * scores each stick, and ends the round when one reaches the runner on the ground. draw() paints
 * the current frame. touch() and move() change the state and speed between frames.
 */
package com.fenrilor.game.stickrush.entity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.fenrilor.game.stickrush.SLDemoApplication;

import java.util.ArrayList;
import java.util.Iterator;

public final class GameSpeed {

	// The runner stands at x 60 to 80; a jump lasts 30 frames, long enough for a stick to pass under it
	private static final int RUNNER = 60;
	private static final int JUMP = 30;
	// Sticks enter 200 px apart; speed stays within -10 (fastest) and -3 (slowest)
	private static final int GAP = 200;
	private static final int FASTEST = -10;
	private static final int SLOWEST = -3;
	// The menu button: a square of this side at the top right, where getCellType answers 3
	private static final int MENU = 60;

	// 0 ready, 1 running, 2 jumping, 3 over, 5 paused
	public int state;
	/**
	 * Static, so every GameSpeed shares it; each constructor resets it to -5.
	 */
	public static int speed;
	public ScoreBoard scoreBoard = new ScoreBoard();
	/**
	 * Ordered oldest first, so the last element is the newest stick.
	 */
	ArrayList<FrameSprite> sticks = new ArrayList<FrameSprite>();
	private GameConfig config;
	/**
	 * The top of the ground: with a 470 px screen it is 470 * 3 / 4 = 352.
	 */
	private int ground;
	/**
	 * Frames left in the current jump.
	 */
	private int jump;
	private Paint paint = new Paint();

	public GameSpeed(GameConfig config) {
		this.config = config;
		ground = config.height * 3 / 4;
		speed = -5;
	}

	public boolean isOver() {
		return state == 3;
	}

	public void touch() {
		// A tap starts or resumes the round, or jumps while running. It is ignored while jumping
		// or over, so a jump can't restart in mid-air.
		if (state == 0 || state == 5) {
			state = 1;
		} else if (state == 1) {
			state = 2;
			jump = JUMP;
		}
	}

	public void move(int dir) {
		// Clamps the speed into -10..-3. From -10, move(-1) gives min(-3, -11) = -11, then
		// max(-10, -11) = -10.
		speed = Math.max(FASTEST, Math.min(SLOWEST, speed + dir));
	}

	public int getCellType(int x, int y) {
		// With a 320 px width this is x from 260 and y below 60.
		return (x >= config.width - MENU && y < MENU) ? 3 : 0;
	}

	public void update() {
		if (state == 5) {
			// A paused frame changes nothing, not even the jump count.
			return;
		}
		// Pre-decrement: set to 30 by touch(), the jump ends on the 30th update and the runner is
		// back to running.
		if (state == 2 && --jump == 0) {
			state = 1;
		}
		// A stick is added when there are none, or when the newest has moved more than 200 px in
		// from the right edge. With width 320, that is once its left is below 120.
		if (sticks.isEmpty() || sticks.get(sticks.size() - 1).getLeft() < config.width - GAP) {
			sticks.add(new FrameSprite(config.sticks, config.width, ground - 25, 2, sticks.size() % 3));
		}
		for (Iterator<FrameSprite> i = sticks.iterator(); i.hasNext();) {
			FrameSprite stick = i.next();
			stick.update();
			// getStarted() is 0 until start(), so each stick scores once, when its right edge
			// passes the runner's left at x 60.
			if (stick.getRight() < RUNNER && stick.getStarted() == 0) {
				stick.start();
				scoreBoard.add();
			}
			// Removing through the iterator avoids ConcurrentModificationException, and a stick
			// removed here is not checked for a hit.
			if (stick.getRight() < 0) {
				i.remove();
			} else if (state == 1 && stick.getLeft() < RUNNER + 20 && stick.getRight() > RUNNER) {
				state = 3;
				if (config.vibrate()) {
					config.vibrator.vibrate(300);
				}
				if (config.effect()) {
					SLDemoApplication.sound.play(SoundIds.ids[1]);
				}
			}
		}
	}

	public void draw(Canvas canvas) {
		// Painted back to front: sky, ground, sticks, runner, menu button, score, and the hint
		// when ready.
		canvas.drawColor(0xFFBFE3FF);
		paint.setColor(0xFF3C7A2A);
		canvas.drawRect(0, ground, config.width, config.height, paint);
		for (FrameSprite stick : sticks) {
			stick.draw(canvas);
		}
		// the runner, a stick figure, raised while jumping
		int feet = state == 2 ? ground - 60 : ground;
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(3);
		canvas.drawCircle(RUNNER + 10, feet - 44, 6, paint);
		canvas.drawLine(RUNNER + 10, feet - 38, RUNNER + 10, feet - 16, paint);
		canvas.drawLine(RUNNER, feet - 30, RUNNER + 20, feet - 30, paint);
		canvas.drawLine(RUNNER + 10, feet - 16, RUNNER, feet, paint);
		canvas.drawLine(RUNNER + 10, feet - 16, RUNNER + 20, feet, paint);
		paint.setColor(0xFF37474F);
		canvas.drawRect(config.width - MENU, 0, config.width, MENU, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(14);
		canvas.drawText(config.menu, config.width - 52, 35, paint);
		scoreBoard.draw(canvas);
		if (state == 0) {
			paint.setColor(Color.BLACK);
			canvas.drawText(config.hint, 10, ground / 2, paint);
		}
	}
}
