/*
 * Dialog button listener that forwards the choice to the game held by MainActivity through
 * confirm, without dismissing the dialog itself.
 */
package com.fenrilor.game.stickrush;

import android.content.DialogInterface;

final class ConfirmListener
implements DialogInterface.OnClickListener {

	private MainActivity activity;
	
	ConfirmListener(MainActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int id) {
		this.activity.game.confirm();
	}
}
