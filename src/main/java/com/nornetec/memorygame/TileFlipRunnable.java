package com.nornetec.memorygame;

/**
 * Flips each cell back to the board drawable, one every 300 ms, using flipIndex as the cell index.
 */
final class TileFlipRunnable implements Runnable {
    final SecondGame game;

    TileFlipRunnable(SecondGame secondGame) {
        this.game = secondGame;
    }

    @Override
    public final void run() {
        SecondGame.soundPool.play(this.game.soundIds.get(7), 1.0f, 1.0f, 0, 0, 1.0f);
        // Same eight-column mapping: index 9 gives row 1, column 1.
        this.game.tileRow = this.game.flipIndex / 8;
        this.game.tileCol = this.game.flipIndex % 8;
        ViewAnimator.animateImage(this.game, this.game.cardImages[this.game.tileRow][this.game.tileCol], R.drawable.bord);
        this.game.flipIndex++;
        if (this.game.flipIndex < this.game.sequenceLength) {
            this.game.handler.postDelayed(this, 300);
        }
    }
}
