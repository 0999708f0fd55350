/*
 * Checks the in-round menu. The top-right button pauses the round and shows the menu, and a tap
 * resumes. Quit is confirmed or dismissed through a dialog. Settings opens Prefs, whose unticked
 * boxes persist and change what the round does at its next crash and the next start.
 */
package com.fenrilor.game.stickrush;

import static com.fenrilor.game.stickrush.GameTest.endRound;
import static com.fenrilor.game.stickrush.GameTest.start;
import static com.fenrilor.game.stickrush.GameTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;

import com.fenrilor.game.stickrush.entity.GameSpeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity and round.
	 */
	MainActivity activity = start();
	GameSpeed round = activity.game.loop.getGameState();

	// Starts the round and taps the menu button at the top right
	void pause() {
		tap(activity, 100, 300);
		round.update();
		// x 300, y 10 lies in the menu square, which spans x 260 to 320 and y 0 to 60 at a 320 px
		// width.
		tap(activity, 300, 10);
	}

	AlertDialog quit() {
		pause();
		activity.findViewById(R.id.quit).performClick();
		// The dialog that QuitListener has just shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theMenuButtonPausesTheRoundAndATapResumes() {
		pause();
		assertEquals(5, round.state);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
		tap(activity, 100, 300);
		// touch() turns paused (5) into running (1).
		assertEquals(1, round.state);
		tap(activity, 100, 300);
		assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());
	}

	@Test
	public void quitThenConfirmOpensGameOverWithTheScoreSoFar() throws Exception {
		quit().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// game.running is still false because no surface was created, so the surfaceCreated call
		// in endRound starts the loop for the first time.
		assertTrue(round.isOver());
		assertFalse(activity.game.running);
		Intent intent = endRound(activity);
		assertEquals(GameOver.class.getName(), intent.getComponent().getClassName());
		// GameOver gets the score the round had when it was quit.
		assertEquals(round.scoreBoard.getScore(), intent.getIntExtra("score", -1));
	}

	@Test
	public void quitThenDismissLeavesTheRoundAsItWas() {
		AlertDialog dialog = quit();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Dismissing leaves the round paused.
		assertEquals(5, round.state);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void settingsOpenPrefsWhoseUntickedBoxesStayAndTheRoundFollowsThem() {
		pause();
		activity.findViewById(R.id.settings).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		Prefs prefs = Robolectric.buildActivity(Prefs.class, intent).setup().get();
		// Each click flips a box and, through its listener, the stored preference, as the rebuilt
		// Prefs below confirms.
		prefs.findViewById(R.id.vibrate).performClick();
		prefs.findViewById(R.id.effect).performClick();
		prefs = Robolectric.buildActivity(Prefs.class, intent).setup().get();
		assertTrue(((CheckBox) prefs.findViewById(R.id.sound)).isChecked());
		assertFalse(((CheckBox) prefs.findViewById(R.id.vibrate)).isChecked());
		assertFalse(((CheckBox) prefs.findViewById(R.id.effect)).isChecked());
		// Resumes the paused round. GameConfig reads vibrate and effect at the crash, so the
		// settings just changed apply within this round.
		tap(activity, 100, 300);
		for (int frame = 0; frame < 200 && !round.isOver(); frame++) {
			round.update();
		}
		assertTrue(round.isOver());
		assertFalse(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// Neither vibration nor the crash sound, since both were unticked.
		assertFalse(shadowOf(SLDemoApplication.sound.pool).wasResourcePlayed(R.raw.crash));
		prefs.findViewById(R.id.sound).performClick();
		// Clearing the record makes the next check see only what the new start plays.
		shadowOf(SLDemoApplication.sound.pool).clearPlayed();
		start();
		// With sound unticked, GameSound.play skips the music for the new MainActivity.
		assertFalse(shadowOf(SLDemoApplication.sound.pool).wasResourcePlayed(R.raw.music));
	}
}
