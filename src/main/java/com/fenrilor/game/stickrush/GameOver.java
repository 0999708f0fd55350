/*
 * Ends a round: shows the score passed in the intent, starts AdSplash on top when GameAd reports
 * an ad ready, and asks the player to rate the game, with MarketListener and CancelListener on the
 * two buttons.
 */
package com.fenrilor.game.stickrush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public final class GameOver extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
		((TextView) findViewById(R.id.score)).setText(getString(R.string.score, getIntent().getIntExtra("score", 0)));
		if (GameAd.canShowGameAd()) {
			startActivity(new Intent(this, AdSplash.class));
		}
		new AlertDialog.Builder(this)
			.setMessage(R.string.rate)
			.setPositiveButton(R.string.rate_button, new MarketListener(this))
			.setNegativeButton(R.string.cancel, new CancelListener(this))
			.show();
	}
}
