/*
 * Posted 2000 ms after a correct 32-slot answer; ends SecondGame through showGameOver, which may
 * store a new best score.
 */
package com.nornetec.memorygame;

/**  到达满分时调用*/
final class MaxScoreFinishRunnable implements Runnable{
	
	
    final ConfirmClickListener owner;

     MaxScoreFinishRunnable(ConfirmClickListener confirmClickListener){
        super();
        owner = confirmClickListener;
    }
     public final void run(){
    	 SecondGame.showGameOver(this.owner.game);
     }
}
