/*
 * Puts the board back image on each card still visible in the level's square and enables it,
 * leaving hidden cards off, then plays sound 7. The square spans indices 4-level to level+4, as in
 * EnableCardsRunnable.
 */
package com.nornetec.memorygame;

import android.view.View;

final class ReenableVisibleCardsRunnable implements Runnable{

	final GameMain game;

	 ReenableVisibleCardsRunnable(GameMain gameMain){
        super();
        game = gameMain;
    }
    
    final public void run(){
   	 for(int j=4-game.level;j<game.level+5;j++)
				for(int k=4-game.level;k<game.level+5;k++)
					{	if(game.cardViews[j][k].getVisibility()==View.VISIBLE)
					   {
					   
					   GameMain.setCardImage(game, game.cardViews[j][k],R.drawable.bord);
					   game.cardViews[j][k].setEnabled(true);
					   }
			    	 }
   GameMain.soundPool.play(game.soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
    }

}
