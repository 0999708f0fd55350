/*
 * Opens the quit-round dialog for the MainActivity, with ConfirmListener on the positive button
 * and DismissListener on the negative. MenuTest expects confirm to end the round and dismiss to
 * leave it paused.
 */
package com.fenrilor.game.stickrush;

import android.app.AlertDialog;
import android.view.View;

final class QuitListener implements View.OnClickListener {

	private MainActivity activity;

	QuitListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(this.activity)
			.setMessage(R.string.quit_round)
			.setPositiveButton(R.string.confirm, new ConfirmListener(this.activity))
			.setNegativeButton(R.string.dismiss, new DismissListener(this.activity))
			.show();
	}
}
