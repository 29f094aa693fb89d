package com.nornetec.memorygame;

/** 重置答案显示*/
final class ResetAnswerRunnable implements Runnable{

   final GameMain game;

   ResetAnswerRunnable(GameMain gameMain){
        super();
        game = gameMain;
    }
    /**
     * Puts the target crystal back, unlocks input and shows the cards left for a while.
     */
    public final void run(){
    	GameMain.setCardImage(game, game.hintImage, CrystalDrawables.getCrystalDrawable(game.currentIndex));
    	GameMain.setInputEnabled(game, true);
    	GameMain.revealCards(game);
    }
}
