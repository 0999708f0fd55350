/*
 * Ad link handler: records a click on the shown game, then opens GameAd's search link with an
 * ACTION_VIEW intent.
 */
package com.fenrilor.game.stickrush;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class GameAdLinkListener implements View.OnClickListener {
	private AdSplash splash;
	
	GameAdLinkListener(AdSplash splash) {
		this.splash = splash;
	}
	
	public final void onClick(View v) {
		GameAd.recordClick();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(GameAd.getSearchUrl()));
        this.splash.startActivity(i);
    }
}
