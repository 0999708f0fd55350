/*
 * Drives MainActivity through Robolectric. The helpers start it, tap and fling with raw
 * MotionEvents, create the surface by hand, and end a round to read the intent it starts. The
 * tests check the first frame, a full round from tap to crash to GameOver, and that a fling
 * changes the speed.
 */
package com.fenrilor.game.stickrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.fenrilor.game.stickrush.entity.GameSpeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	static MainActivity start() {
		// setup() runs create, start and resume and makes the activity visible, so the GameView is
		// attached to a window.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void tap(MainActivity activity, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point, which GestureDetector reads as a tap.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	// Robolectric never calls the callbacks: this does, as the system would once the surface exists
	static void surfaceCreated(MainActivity activity) {
		shadowOf(activity.game).getFakeSurfaceHolder().getCallbacks().iterator().next().surfaceCreated(activity.game.getHolder());
	}

	// The loop, ends the round and hands on the score
	static Intent endRound(MainActivity activity) throws InterruptedException {
		surfaceCreated(activity);
		// Waits up to 5 s for the loop thread to end; idling the main looper then runs pending
		// messages, so the started activity can be read.
		activity.game.loop.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startsWithTheLoopRunningInStateZero() throws Exception {
		MainActivity activity = start();
		assertTrue(RuntimeEnvironment.getApplication() instanceof SLDemoApplication);
		assertTrue(activity.game.isAttachedToWindow());
		surfaceCreated(activity);
		assertTrue(activity.game.loop.isAlive());
		// Still 0: the loop is running, but no tap has started the round.
		assertEquals(0, activity.game.getGameState());
		Thread.sleep(200);
		assertEquals(0, activity.game.loop.getGameState().scoreBoard.getScore());
		Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		activity.game.loop.getGameState().draw(new Canvas(bitmap));
		// 0xFF3C7A2A is the ground colour GameSpeed.draw paints. With a 470 px screen the ground
		// starts at 352, so y 400 lies in it.
		assertEquals(0xFF3C7A2A, bitmap.getPixel(10, 400));
		activity.stopGame();
		activity.game.loop.join(5000);
	}

	@Test
	public void aRoundFromTheFirstTapToGameOver() throws Exception {
		MainActivity activity = start();
		GameSpeed round = activity.game.loop.getGameState();
		// Creating the activity is expected to start the music through the shared GameSound.
		assertTrue(shadowOf(SLDemoApplication.sound.pool).wasResourcePlayed(R.raw.music));
		// The loop thread is never started here, so the test drives each frame itself with
		// update().
		tap(activity, 100, 300);
		assertEquals(1, round.state);
		for (int frame = 0; frame < 40; frame++) {
			round.update();
		}
		Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		round.draw(new Canvas(bitmap));
		assertEquals(0xFF3C7A2A, bitmap.getPixel(10, 400));
		assertEquals(0xFFC82828, bitmap.getPixel(150, 340));
		// With the ground at 352, the point x 70, y 320 lies on the runner's body line, which runs
		// from y 314 to 336.
		assertEquals(Color.BLACK, bitmap.getPixel(70, 320));
		// At a 320 px width the menu square covers x 260 to 320 and y 0 to 60.
		assertEquals(0xFF37474F, bitmap.getPixel(300, 10));
		int score = 0;
		for (int x = 10; x < 30; x++) {
			// Counts dark pixels along y 20 for x 10 to 29. The sky's blue channel is 0xFF and the
			// black digit's is 0, so any hit shows the score was drawn.
			score += (bitmap.getPixel(x, 20) & 0xFF) < 0x80 ? 1 : 0;
		}
		assertTrue(score > 0);
		tap(activity, 100, 300);
		// A second tap while running starts a jump.
		assertEquals(2, round.state);
		for (int frame = 0; frame < 200 && !round.isOver(); frame++) {
			round.update();
		}
		// The jump clears the first stick, which scores 1, and the next stick hits the runner on
		// the ground.
		assertEquals(1, round.scoreBoard.getScore());
		// Vibration and the crash sound both default to on.
		assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(shadowOf(SLDemoApplication.sound.pool).wasResourcePlayed(R.raw.crash));
		Intent intent = endRound(activity);
		assertEquals(GameOver.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("score", -1));
		// Ending the round starts GameOver with the score and finishes MainActivity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFlingInTheUpperHalfChangesTheSpeed() {
		MainActivity activity = start();
		fling(activity, 50, 250, 100);
		// GameSpeed.speed is static. From -5, one step makes -6, and the fling at y 400, in the
		// lower half, leaves it there.
		assertEquals(-6, GameSpeed.speed);
		fling(activity, 250, 50, 400);
		assertEquals(-6, GameSpeed.speed);
	}

	static void fling(MainActivity activity, float from, float to, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
		// The move in the middle gives GestureDetector a velocity to measure for the fling.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, to, y, 0));
	}
}
