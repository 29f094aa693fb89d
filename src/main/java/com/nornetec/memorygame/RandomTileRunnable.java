/*
 * Deals SecondGame's sequence onto its 8-column card grid. It stores each cell's crystal index as
 * the image's tag so the index can be read back from the view.
 */
package com.nornetec.memorygame;

/**
 * Fills the board one cell every 400 ms with a random crystal, using shownCount as the running
 * cell index.
 */
final class RandomTileRunnable implements Runnable {
    final SecondGame game;

    RandomTileRunnable(SecondGame secondGame) {
        this.game = secondGame;
    }

    @Override
    public final void run() {
        // Math.random() returns a value in [0, 1), so the cast gives an index from 0 to 5.
        this.game.crystalIndex = (int) (Math.random() * 6.0);
        // Cells fill row by row: shownCount 10 maps to row 1, column 2.
        this.game.tileRow = this.game.shownCount / 8;
        this.game.tileCol = this.game.shownCount % 8;
        this.game.cardImages[this.game.tileRow][this.game.tileCol].setImageDrawable(this.game.getResources().getDrawable(CrystalDrawables.getCrystalDrawable(this.game.crystalIndex)));
        this.game.cardImages[this.game.tileRow][this.game.tileCol].setTag(this.game.crystalIndex);
        SecondGame.revealCard(this.game, this.game.tileRow, this.game.tileCol);
        this.game.shownCount++;
        // The first run always deals one cell. Re-posting stops once sequenceLength cells have
        // been dealt.
        if (this.game.shownCount < this.game.sequenceLength) {
            this.game.handler.postDelayed(this, 400);
        }
    }
}
