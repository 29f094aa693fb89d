package com.nornetec.memorygame;

final class ResetAnswerAltRunnable implements Runnable{

	final GameMain game;

	 ResetAnswerAltRunnable(GameMain gameMain){
        super();
        game = gameMain;
    }
    /**
     * Does the same as ResetAnswerRunnable: shows the target, unlocks input and reveals the cards.
     */
    public final void run(){
    	GameMain.setCardImage(game, game.hintImage, CrystalDrawables.getCrystalDrawable(game.currentIndex));
    	GameMain.setInputEnabled(game, true);
    	GameMain.revealCards(game);
       
    }
}
