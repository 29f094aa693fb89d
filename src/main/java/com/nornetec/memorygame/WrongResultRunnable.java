/*
 * Posted 3000 ms after a wrong answer, so the framed mismatches stay on screen that long before
 * showGameOver opens.
 */
package com.nornetec.memorygame;

/** 回答错误调用*/
final class WrongResultRunnable implements Runnable{
	
	
    final ConfirmClickListener owner;

     WrongResultRunnable(ConfirmClickListener confirmClickListener){
        super();
        owner = confirmClickListener;
    }
     public final void run(){
    	 SecondGame.showGameOver(this.owner.game);
     }
}
