/*
 * Counts the displayed score up by 20 every 30 ms, using GameMain.previousScore as the running
 * value. For example, going from 0 to 40 shows 0, 20 and 40.
 */
package com.nornetec.memorygame;

import android.os.Handler;

final class CountUpRunnable implements Runnable {
    final GameMain game;
    private final Handler handler;

    CountUpRunnable(GameMain gameMain, Handler handler) {
        this.game = gameMain;
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.game.scoreText.setText(String.valueOf(this.game.previousScore));
        this.game.previousScore += 20;
        if (this.game.previousScore <= this.game.score) {
            this.handler.postDelayed(this, 30);
        }
    }
}
