package com.nornetec.memorygame;

/**
 * Fills the board one cell every 400 ms with a random crystal, using bestRecord as the running
 * cell index.
 */
final class RandomTileRunnable implements Runnable {
    final SecondGame game;

    RandomTileRunnable(SecondGame secondGame) {
        this.game = secondGame;
    }

    @Override
    public final void run() {
        // Picks one of the first six crystals, 0-5.
        this.game.animScore = (int) (Math.random() * 6.0);
        // Row-major split over eight columns: index 13 gives row 1, column 5.
        this.game.maxSequence = this.game.bestRecord / 8;
        this.game.previousScore = this.game.bestRecord % 8;
        this.game.cardImages[this.game.maxSequence][this.game.previousScore].setImageDrawable(this.game.getResources().getDrawable(CrystalDrawables.getCrystalDrawable(this.game.animScore)));
        // The tag keeps the crystal index so a later check can compare cells.
        this.game.cardImages[this.game.maxSequence][this.game.previousScore].setTag(this.game.animScore);
        SecondGame.revealCard(this.game, this.game.maxSequence, this.game.previousScore);
        this.game.bestRecord++;
        // Stops once sequenceLength cells are filled.
        if (this.game.bestRecord < this.game.sequenceLength) {
            this.game.handler.postDelayed(this, 400);
        }
    }
}
