/*
 * Dialog button listener that only dismisses the dialog and takes no action on MainActivity.
 */
package com.fenrilor.game.stickrush;

import android.content.DialogInterface;

final class DismissListener
implements DialogInterface.OnClickListener {

	private MainActivity activity;
	
	DismissListener(MainActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
