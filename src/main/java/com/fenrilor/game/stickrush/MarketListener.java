/*
 * Rate dialog button: closes the dialog, then opens the market details page for this app's
 * package; if no activity can open the link, the exception is swallowed and nothing happens.
 */
package com.fenrilor.game.stickrush;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketListener
implements DialogInterface.OnClickListener {
	private GameOver gameOver;
	
	MarketListener(GameOver gameOver) {
		this.gameOver = gameOver;
	}
	
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		String url = "market://details?id=" + gameOver.getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			gameOver.startActivity(intent);
		} catch(Exception e) {}
	}
}
