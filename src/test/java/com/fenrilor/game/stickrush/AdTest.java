/*
 * Checks the ad flow against AdServer, which each test starts and stops. It covers an ad becoming
 * ready for game 1001, GameOver then opening AdSplash with that game's image, where each button
 * leads, the splash closing by button and by timer, and a failed download or a stopped server
 * leaving no ad.
 */
package com.fenrilor.game.stickrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

// The app's own start (SLDemoApplication) runs GameAd.init(), whose AdLoadThread waits a second:
// the stand-in is up by then. Each test waits for that thread's work.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdTest {

	/**
	 * A fresh server per test instance; its start() points Java's HTTPS proxy settings at its
	 * loopback port.
	 */
	AdServer server = new AdServer();

	// lets the ad threads of other test classes' apps end before the stand-in is up
	@BeforeClass
	public static void waitForOtherAdThreads() throws InterruptedException {
		Thread.sleep(1500);
	}

	@Before
	public void startServer() throws Exception {
		server.start();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	static void waitFor(int gameId) throws InterruptedException {
		// Polls every 100 ms, up to 100 times (about 10 s), until an ad is ready for gameId. The
		// asserts after it then report which condition failed.
		for (int i = 0; i < 100 && !(GameAd.canShowGameAd() && GameAd.getShowGameId() == gameId); i++) {
			Thread.sleep(100);
		}
		assertTrue(GameAd.canShowGameAd());
		assertEquals(gameId, GameAd.getShowGameId());
	}

	static AdSplash splash() throws Exception {
		waitFor(1001);
		// GameOverTest.open() plays a round to its end. A ready ad makes GameOver start AdSplash,
		// and that intent is reused to build the splash.
		Intent intent = shadowOf(GameOverTest.open()).getNextStartedActivity();
		assertEquals(AdSplash.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(AdSplash.class, intent).setup().get();
	}

	static String clickAndOpen(AdSplash splash, int id) {
		splash.findViewById(id).performClick();
		// Returns the data URI of the activity the click started; a click that starts nothing
		// makes getDataString fail on null.
		return shadowOf(splash).getNextStartedActivity().getDataString();
	}

	@Test
	public void theFirstGameNotInstalledIsCachedAndShownAfterGameOver() throws Exception {
		// list.txt names 1003, this game, first: it counts as installed
		AdSplash splash = splash();
		assertTrue(new File(GameAd.getGameImagePath(1001)).isFile());
		ImageView image = splash.findViewById(R.id.image);
		// 240 is the width this test expects of the image served for game 1001.
		assertEquals(240, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void downloadOpensTheGamesMarketUrlAndTheNextStartPicksTheNextGame() throws Exception {
		assertEquals("market://details?id=com.fenrilor.game.skyhop", clickAndOpen(splash(), R.id.download));
		// A second init() acts as the next app start, expected to pick 1002 once 1001's download
		// link has been opened.
		GameAd.init();
		waitFor(1002);
	}

	@Test
	public void moreGamesAndTheImageOpenTheSearchUrl() throws Exception {
		AdSplash splash = splash();
		assertEquals("market://search?q=pub:Fenrilor", clickAndOpen(splash, R.id.more));
		assertEquals("market://search?q=pub:Fenrilor", clickAndOpen(splash, R.id.image));
	}

	@Test
	public void closeAndTheTimerCloseTheSplash() throws Exception {
		AdSplash splash = splash();
		splash.findViewById(R.id.close).performClick();
		assertTrue(splash.isFinishing());
		splash = Robolectric.buildActivity(AdSplash.class).setup().get();
		// 3500 ms outlasts the 3000 ms timer; idling the main looper then runs whatever work is
		// pending on it.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.timerHasExpired);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aFailedDownloadCachesNothing() throws Exception {
		waitFor(1001);
		// Downloading 1004 is expected to fail, and hasGameImage must then report nothing cached
		// for it.
		assertFalse(GameAd.downloadGameImage(1004));
		assertFalse(GameAd.hasGameImage(1004));
	}

	@Test
	public void withTheStandInStoppedNoAdShows() throws Exception {
		server.stop();
		// Gives GameAd time to see the closed server; GameOver must then start no activity.
		Thread.sleep(2500);
		assertFalse(GameAd.canShowGameAd());
		assertNull(shadowOf(GameOverTest.open()).getNextStartedActivity());
	}
}
