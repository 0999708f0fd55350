/*
 * Hosts the game on a SurfaceView: the constructor builds a GameStateHandler and a GameLoop over
 * this view's holder, and hands the loop a fresh GameConfig. The first surfaceCreated starts that
 * loop thread. MainActivity reaches the round through getGameState, touch, move and getCellType,
 * each forwarding to the loop's current game state.
 */
package com.fenrilor.game.stickrush;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenrilor.game.stickrush.entity.GameConfig;

final class GameView extends SurfaceView implements SurfaceHolder.Callback {

	Context context;
	MainActivity activity;
	boolean running;
	GameLoop loop;
	private Handler handler;

	GameView(MainActivity activity) {
		super(activity);
		this.context = activity;
		this.activity = activity;
		getHolder().addCallback(this);
		handler = new GameStateHandler(this);
		loop = new GameLoop(this, getHolder(), context, handler);
		loop.setGameState(new GameConfig(context));
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// running guards the thread start, because a second surfaceCreated must not call start
		// again, which a Java Thread refuses with IllegalThreadStateException.
		if (!running) {
			running = true;
			loop.start();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	public void surfaceDestroyed(SurfaceHolder holder) {}

	int getGameState() {
		return loop.getGameState().state;
	}

	void touch() {
		loop.getGameState().touch();
	}

	void move(int dir) {
		loop.getGameState().move(dir);
	}

	int getCellType(int x, int y) {
		return loop.getGameState().getCellType(x, y);
	}

	/**
	 * obtainMessage binds the message to this handler, so sendMessage queues it on that handler's
	 * looper instead of running it here.
	 */
	void confirm() {
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("STATE", -100);
		msg.setData(b);
		handler.sendMessage(msg);
	}
}
