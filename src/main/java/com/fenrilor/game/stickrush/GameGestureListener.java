/*
 * Turns gestures on the game surface into calls on MainActivity's game. A press in game state 1 or
 * 2 shows the menu on cell type 3 and hides it on any other cell; scrolls and flings call touch,
 * and a fling in the upper half of the screen also moves one step.
 */
package com.fenrilor.game.stickrush;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GameGestureListener extends GestureDetector.SimpleOnGestureListener {
	private MainActivity activity;
	
	GameGestureListener(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		return true;
	}
	
	@Override
	public final boolean onDown(MotionEvent e) {
		int c = (int) e.getX();
		int r = (int) e.getY();
		// Touch coordinates reach getCellType as whole pixels, truncated from the float values.
		int cellType = this.activity.game.getCellType(c, r);
		int gameState = this.activity.game.getGameState();
		if((gameState == 1) || 
				(gameState == 2)) {
			if(cellType == 3) {
				activity.showMenu(true);
			}else{
				activity.showMenu(false);
				
			}
		}
		return true;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		this.activity.game.touch();
		// Only flings starting above half the screen height move: rightward gives move(-1),
		// leftward move(1), and a fling with no horizontal change doesn't move.
		if(e1.getY() < this.activity.screenHeight / 2) {
			if(e2.getX() > e1.getX()) {
				this.activity.game.move(-1);
			} else if(e2.getX() < e1.getX()) {
				this.activity.game.move(1);
			}
		}
		return true;
	}
	
	@Override
	public final void onLongPress(MotionEvent e) {}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		this.activity.game.touch();
		return true;
	}
	
	@Override
	public final void onShowPress(MotionEvent e) {}
	
	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		// the tap that opened the menu must not resume the round at once
		if(this.activity.game.getCellType((int) e.getX(), (int) e.getY()) != 3) {
			this.activity.game.touch();
		}
		return true;
	}
}
