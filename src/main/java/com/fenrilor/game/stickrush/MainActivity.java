/*
 * Runs a round: adds a GameView beneath the layout's views, wires the menu's settings and quit
 * buttons, and sends every touch to a GestureDetector driven by GameGestureListener. showMenu and
 * stopGame write the round's state field directly.
 */
package com.fenrilor.game.stickrush;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class MainActivity extends Activity {

	GameView game;
	int screenHeight;
	private GestureDetector detector;
	private View menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		game = new GameView(this);
		((FrameLayout) findViewById(R.id.frame)).addView(game, 0);
		menu = findViewById(R.id.menu);
		findViewById(R.id.settings).setOnClickListener(new SettingsListener(this));
		findViewById(R.id.quit).setOnClickListener(new QuitListener(this));
		detector = new GestureDetector(this, new GameGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	void showMenu(boolean show) {
		// Only a running (1) or jumping (2) round is paused to 5. A round that is ready or over
		// keeps its state, though the menu is still shown.
		if (show && (game.getGameState() == 1 || game.getGameState() == 2)) {
			game.loop.getGameState().state = 5;
		}
		menu.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	void stopGame() {
		// State 3 is what GameSpeed.isOver reports.
		game.loop.getGameState().state = 3;
	}
}
