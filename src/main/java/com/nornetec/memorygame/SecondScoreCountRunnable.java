/*
 * Animates a score readout by showing game.countedScore, then adding one, playing the tick sound
 * and reposting itself on game.handler every 100 ms. It reveals the new-record view once the shown
 * count exceeds bestScore.
 */
package com.nornetec.memorygame;

import android.view.View;
import android.widget.TextView;

/**
 * Counts countedScore up every 100 ms with a tick sound until it passes currentScore.
 */
final class SecondScoreCountRunnable implements Runnable {
    final SecondGame game;
    private final TextView scoreView;
    private final View newRecordView;

    SecondScoreCountRunnable(SecondGame secondGame, TextView textView, View view) {
        this.game = secondGame;
        this.scoreView = textView;
        this.newRecordView = view;
    }

    @Override
    public final void run() {
        this.scoreView.setText(String.valueOf(this.game.countedScore));
        // bestScore is a String and is parsed on every tick, so a non-numeric value throws here.
        if (this.game.countedScore > Integer.parseInt(this.game.bestScore)) {
            SecondGame.showWithZoom(this.game, this.newRecordView);
        }
        this.game.countedScore++;
        SecondGame.soundPool.play(this.game.soundIds.get(6), 1.0f, 1.0f, 0, 0, 1.0f);
        // The count is shown before it is incremented, so the last value shown is currentScore:
        // with currentScore 3 and a start of 0 it shows 0, 1, 2, 3 and stops once the count
        // reaches 4.
        if (this.game.countedScore <= this.game.currentScore) {
            this.game.handler.postDelayed(this, 100);
        }
    }
}
