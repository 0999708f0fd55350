/*
 * Tests GameSpeed on its own, built on a GameConfig from the Robolectric application and driven by
 * calling touch(), move() and update() directly. It covers a jump over one stick, the speed clamp,
 * and pausing.
 */
package com.fenrilor.game.stickrush.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSpeedTest {

	GameSpeed round = new GameSpeed(new GameConfig(RuntimeEnvironment.getApplication()));

	// The runner stands at x 60 to 80
	@Test
	public void aJumpClearsAStickThatCountsOnceAndAHitOnTheGroundEndsTheRound() {
		round.touch();
		// Runs until the first stick's left edge is at or within x 90, 10 px past the runner's
		// right edge, then jumps.
		while (round.sticks.isEmpty() || round.sticks.get(0).getLeft() > 90) {
			round.update();
		}
		round.touch();
		FrameSprite first = round.sticks.get(0);
		while (round.sticks.contains(first)) {
			round.update();
			assertFalse(round.isOver());
			// The score turns to 1 exactly when the stick's right edge passes x 60, and it never
			// counts the stick twice.
			assertEquals(first.getRight() < 60 ? 1 : 0, round.scoreBoard.getScore());
		}
		// The 30-frame jump has ended before the stick leaves the list.
		assertEquals(1, round.state);
		for (int frame = 0; frame < 200 && !round.isOver(); frame++) {
			round.update();
		}
		assertTrue(round.isOver());
		FrameSprite hit = round.sticks.get(0);
		assertTrue(hit.getLeft() < 80 && hit.getRight() > 60);
		assertEquals(1, round.scoreBoard.getScore());
	}

	@Test
	public void theSpeedStaysInItsRange() {
		for (int i = 0; i < 20; i++) {
			round.move(-1);
		}
		// Twenty steps push past either end, and the speed stays clamped there.
		assertEquals(-10, GameSpeed.speed);
		for (int i = 0; i < 20; i++) {
			round.move(1);
		}
		assertEquals(-3, GameSpeed.speed);
	}

	@Test
	public void nothingMovesWhilePaused() {
		round.touch();
		// The first update adds the first stick, so sticks.get(0) exists.
		round.update();
		round.state = 5;
		int left = round.sticks.get(0).getLeft();
		round.update();
		assertEquals(left, round.sticks.get(0).getLeft());
		round.touch();
		assertEquals(1, round.state);
		round.update();
		// The test expects one resumed update to shift the stick by GameSpeed.speed.
		assertEquals(left + GameSpeed.speed, round.sticks.get(0).getLeft());
	}
}
