/*
 * Handles the STATE values GameLoop posts, on the thread that created it. A value of 0 or more is
 * the final score: GameOver starts with it as the "score" extra and the game activity finishes. -1
 * shows the menu, and -100 stops the game and clears the view's running flag.
 */
package com.fenrilor.game.stickrush;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class GameStateHandler
extends Handler {
	private GameView view;
	
	GameStateHandler(GameView view) {
		super();
		this.view = view;
	}
	
	public final void handleMessage(Message msg) {
		Bundle msgBundle = msg.getData();
		int state = msgBundle.getInt("STATE");

		if (state >=0){
			Intent gameOverIntent = new Intent(
					view.context, GameOver.class);
			gameOverIntent.putExtra("score", state);
			view.context.startActivity(gameOverIntent);
			view.activity.finish();
		}else if(state == -100){
			view.activity.stopGame();
			view.running = false;
		}else if (state == -1){
			view.activity.showMenu(true);
		}
	}
}
