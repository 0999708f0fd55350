/*
 * Render thread for one round. Each pass updates the GameSpeed state while it is in state 1, 2 or
 * 5, draws it on the locked surface canvas, and in state 5 posts STATE -1 to the handler. Once the
 * state reports over, the loop ends, stops the sound and posts the final score under STATE.
 * setGameState must come before start, since run reads gameState from the first pass.
 */
package com.fenrilor.game.stickrush;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.fenrilor.game.stickrush.entity.GameConfig;
import com.fenrilor.game.stickrush.entity.GameSpeed;
import com.fenrilor.game.stickrush.entity.SoundIds;

final class GameLoop extends Thread {

    /**
     * Per-round state built from a GameConfig; its state field decides whether update runs and
     * whether the menu message is sent.
     */
    private GameSpeed gameState;

    private SurfaceHolder holder;
    private Context context;
    private Handler handler;
    private boolean finished;

    private long frameStart;
    private long startTime;

    private GameView view;


    public GameSpeed getGameState() {
    	
        return gameState;
    }

    public void setGameState(GameConfig gameConfig) {

        // Each call replaces the whole round state and plays the first sound id.
        gameState = new GameSpeed(gameConfig);

        SLDemoApplication.sound.play(SoundIds.ids[0]);

    }

    public GameLoop(GameView v, SurfaceHolder surfaceHolder, Context context, Handler handler) {
        super();
        this.view = v;

        this.holder = surfaceHolder;
        this.context = context;
        this.handler = handler;
        startTime = System.currentTimeMillis();



        finished = false;
    }

    /**
     * The loop leaves only through the isOver break, since running is set false only after the
     * loop.
     */
    private boolean running = true;

    public void resumeLoop() {
        running = true;
    }

    @Override
    public void run() {
        while (running) {
            frameStart = System.currentTimeMillis();
            Canvas c = null;

            // Exceptions inside a pass are logged and the loop goes on with the next frame.
            try {
                if (gameState.isOver()) {
                    break;
                } else {
                    if (gameState.state == 1 ||
                            gameState.state == 2 ||
                            gameState.state == 5) {
                        gameState.update();
                    }

                    // The canvas locked here is released in finally whenever it is non-null, even
                    // if draw throws, so the surface isn't left locked.
                    c = holder.lockCanvas(null);
                    synchronized (holder) {
                        gameState.draw(c);
                    }
                    // State 5 posts STATE -1 on every frame it lasts; GameStateHandler answers -1
                    // by showing the menu.
                    if (gameState.state == 5){
                        Message msg = handler.obtainMessage();
                        Bundle b = new Bundle();
                        b.putInt("STATE", -1);
                        msg.setData(b);
                        handler.sendMessage(msg);


                    }

                }
            } catch (Exception e) {
                Log.d("", "Error at 'run' method", e);
            } finally {
                try {
                    if (c != null) {
                        holder.unlockCanvasAndPost(c);
                    }

                } catch (Exception e) {
                    Log.d("", "Error at 'run' method", e);
                }
            }
        }
        SLDemoApplication.sound.stop();
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        // The score shares the STATE key with the control codes; GameStateHandler reads any value
        // of 0 or more as a finished round.
        b.putInt("STATE", gameState.scoreBoard.getScore());
        msg.setData(b);
        handler.sendMessage(msg);

        running = false;
        Log.v("", "Exit The Thread");
    }
}
