/*
 * Shows a full-screen ad for the game GameAd currently picks: its cached image, plus download,
 * more-games and close buttons whose listeners each get this activity. A Timer schedules
 * SplashTimer once, three seconds on. AdTest expects timerHasExpired to be true and the activity
 * to be finishing after that has run.
 */
package com.fenrilor.game.stickrush;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.Timer;

public final class AdSplash extends Activity {

	boolean timerHasExpired;
	SplashHandler splashHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adsplash);
		splashHandler = new SplashHandler(this);
		ImageView image = findViewById(R.id.image);
		image.setImageBitmap(BitmapFactory.decodeFile(GameAd.getGameImagePath(GameAd.getShowGameId())));
		image.setOnClickListener(new GameAdLinkListener(this));
		findViewById(R.id.download).setOnClickListener(new DownloadButtonListener(this));
		findViewById(R.id.more).setOnClickListener(new MoreGameListener(this));
		findViewById(R.id.close).setOnClickListener(new CloseAdListener(this));
		// Timer(true) runs on a daemon thread, so a pending splash timeout does not keep the
		// process alive.
		new Timer(true).schedule(new SplashTimer(this), 3000);
	}
}
