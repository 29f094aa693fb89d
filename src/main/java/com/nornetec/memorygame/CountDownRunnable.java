/*
 * Counts the displayed score down from GameMain.previousScore to GameMain.score in steps of 20. It
 * re-posts itself every 5 ms and decreases previousScore on each step.
 */
package com.nornetec.memorygame;

import android.os.Handler;

final class CountDownRunnable implements Runnable {
    final GameMain game;
    private final Handler handler;

    CountDownRunnable(GameMain gameMain, Handler handler) {
        this.game = gameMain;
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.game.scoreText.setText(String.valueOf(this.game.previousScore));
        this.game.previousScore -= 20;
        // For example, with previousScore 100 and score 60 it shows 100, 80 and 60, then stops.
        if (this.game.previousScore >= this.game.score) {
            this.handler.postDelayed(this, 5);
        }
    }
}
