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
		int check = msgBundle.getInt("STATE");

		if (check >=0){
			Intent GameOverIntent = new Intent(
					view.context, GameOver.class);
			GameOverIntent.putExtra("score", check);
			view.context.startActivity(GameOverIntent);
			view.activity.finish();
		}else if(check == -100){
			view.activity.stopGame();
			view.running = false;
		}else if (check == -1){
			view.activity.showMenu(true);
		}
	}
}
