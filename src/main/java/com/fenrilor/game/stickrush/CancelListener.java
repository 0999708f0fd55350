/*
 * Dialog button listener that closes its dialog and does nothing else.
 */
package com.fenrilor.game.stickrush;

import android.content.DialogInterface;

final class CancelListener
implements DialogInterface.OnClickListener {

	private GameOver gameOver;
	
	CancelListener(GameOver gameOver) {
		this.gameOver = gameOver;
	}
	
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
