/*
 * Delayed task that unlocks player input on GameMain through setInputEnabled(game, true).
 */
package com.nornetec.memorygame;

final class EnableInputRunnable implements Runnable{

	final GameMain game;

	 EnableInputRunnable(GameMain gameMain){
        super();
        game = gameMain;
    }
    
    final public void run(){
    	GameMain.setInputEnabled(game, true);
    }
}
