/*
 * Checks the GameOver screen built from the intent a real round's end produces. The score text
 * must show, the rate button must open the game's market page, and cancel must close only the
 * dialog.
 */
package com.fenrilor.game.stickrush;

import static com.fenrilor.game.stickrush.GameTest.endRound;
import static com.fenrilor.game.stickrush.GameTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	static GameOver open() throws Exception {
		// stopGame() before the loop starts means no stick is passed, so the intent carries score
		// 0, as the first test expects.
		MainActivity activity = start();
		activity.stopGame();
		return Robolectric.buildActivity(GameOver.class, endRound(activity)).setup().get();
	}

	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs any work the click posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aRoundThatEndsShowsItsScore() throws Exception {
		assertEquals("Score: 0", ((TextView) open().findViewById(R.id.score)).getText().toString());
	}

	@Test
	public void rateOpensTheGamesMarketPage() throws Exception {
		GameOver gameOver = open();
		click(AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(gameOver).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.fenrilor.game.stickrush", intent.getDataString());
	}

	@Test
	public void cancelClosesTheDialogAndGameOverStays() throws Exception {
		GameOver gameOver = open();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(gameOver.isFinishing());
	}
}
