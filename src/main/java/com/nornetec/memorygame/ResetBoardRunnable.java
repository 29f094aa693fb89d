/*
 * Returns SecondGame to answer input. It re-enables the six control buttons, plays sound 2 and
 * hides the first sequenceLength answer slots so TileClickListener can fill them again.
 */
package com.nornetec.memorygame;

import android.annotation.SuppressLint;
import android.view.View;

final class ResetBoardRunnable implements Runnable {
    final SecondGame game;

    ResetBoardRunnable(SecondGame secondGame) {
        this.game = secondGame;
    }

    @Override
    @SuppressLint("NewApi")
    public final void run() {
        for (int i = 0; i < 6; i++) {
            this.game.controlButtons[i].setEnabled(true);
            this.game.controlButtons[i].setAlpha(255);
        }
        SecondGame.soundPool.play(this.game.soundIds.get(2), 1.0f, 1.0f, 0, 0, 1.0f);
        for (int i = 0; i < this.game.sequenceLength; i++) {
            // Slot i is at row i/8, column i%8, the same order in which the sequence was dealt.
            this.game.cardButtons[i / 8][i % 8].setVisibility(View.INVISIBLE);
        }
    }
}
