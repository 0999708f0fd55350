/*
 * Opens GameAd's search link with an ACTION_VIEW intent; unlike the other ad buttons it records no
 * click, and a link no activity can open is silently ignored.
 */
package com.fenrilor.game.stickrush;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class MoreGameListener implements View.OnClickListener {

	private AdSplash splash;
	
	MoreGameListener(AdSplash splash) {
		this.splash = splash;
	}
	
	public final void onClick(View v) {
		Log.v("AdSplash", "moreGame.click(), more url=" + GameAd.getSearchUrl());
        try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(GameAd.getSearchUrl()));
			this.splash.startActivity(i);
		} catch(Exception e) {}
    }
}
