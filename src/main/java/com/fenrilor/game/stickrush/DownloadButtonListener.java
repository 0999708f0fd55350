/*
 * Download button for the ad splash: records a click on the shown game, then opens that game's
 * stored URL with an ACTION_VIEW intent started from the splash activity.
 */
package com.fenrilor.game.stickrush;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class DownloadButtonListener implements View.OnClickListener {
	private AdSplash splash;

	DownloadButtonListener(AdSplash splash) {
		this.splash = splash;
	}
	
	public final void onClick(View v) {
		Log.v("AdSplash", "btnDownload, getShowGameId()");
		GameAd.recordClick();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(GameAd.getShowGameUrl()));
        this.splash.startActivity(i);
    }
}
