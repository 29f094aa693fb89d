/*
 * Enables every card in the current level's square, shows the board back image on it, attaches
 * cardClickListener and plays sound 7.
 */
package com.nornetec.memorygame;

final class EnableCardsRunnable implements Runnable{

	final GameMain game;

	 EnableCardsRunnable(GameMain gameMain){
        super();
        game = gameMain;
    }
    
    public final void run(){
    	 // Rows and columns run from 4-level to level+4, a square of side 2*level+1 centred on
    	 // index 4: level 1 covers 3..5 and level 4 covers 0..8.
    	 for(int j=4-game.level;j<game.level+5;j++)
				for(int k=4-game.level;k<game.level+5;k++)
					{	
					   game.cardViews[j][k].setEnabled(true);
					   GameMain.setCardImage(game, game.cardViews[j][k],R.drawable.bord);
					   game.cardViews[j][k].setOnClickListener(game.cardClickListener);
			    	 }
        GameMain.soundPool.play(game.soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
    }
}
