package com.nornetec.memorygame;

import android.view.View;
import android.widget.TextView;

/**
 * Counts clickCount up every 100 ms with a tick sound until it passes currentScore.
 */
final class CountdownTickRunnable implements Runnable {
    final SecondGame game;
    private final TextView timerLabel;
    private final View resultView;

    CountdownTickRunnable(SecondGame secondGame, TextView textView, View view) {
        this.game = secondGame;
        this.timerLabel = textView;
        this.resultView = view;
    }

    @Override
    public final void run() {
        // Shows the value before incrementing, so currentScore itself is displayed last.
        this.timerLabel.setText(String.valueOf(this.game.clickCount));
        // bestScore is a string and must parse as an integer or this throws.
        if (this.game.clickCount > Integer.parseInt(this.game.bestScore)) {
            // Runs on each tick while above bestScore, not only once.
            SecondGame.showWithZoom(this.game, this.resultView);
        }
        this.game.clickCount++;
        SecondGame.soundPool.play(this.game.soundIds.get(6), 1.0f, 1.0f, 0, 0, 1.0f);
        if (this.game.clickCount <= this.game.currentScore) {
            this.game.handler.postDelayed(this, 100);
        }
    }
}
