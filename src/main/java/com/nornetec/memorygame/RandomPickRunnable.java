/*
 * Starts a GameMain level after the previous one is cleared: it sets up the board, picks a random
 * target crystal in 0..typeCount-1, schedules timerTask and shows the target in hintImage.
 */
package com.nornetec.memorygame;

/** 随机选择一个水晶*/
final class RandomPickRunnable implements Runnable{

	final CardClickListener owner;

	 RandomPickRunnable(CardClickListener cardClickListener){
        super();
        owner = cardClickListener;
    }
    
    final public void run(){
    	owner.game.setupLevel(owner.game.level);
    	owner.game.currentIndex = (int)(Math.random() * owner.game.typeCount);
    	// Integer division gives a delay of 0 ms at level 1, 2000 ms at levels 2 and 3, and 4000
    	// ms at level 4.
    	owner.game.handler.postDelayed(owner.game.timerTask, ((owner.game.level / 2) * 2) * 1000);
    	GameMain.setCardImage(owner.game, owner.game.hintImage,  CrystalDrawables.getCrystalDrawable(owner.game.currentIndex));
   
    }
}
