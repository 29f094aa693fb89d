/*
 * Runs 400 ms after the last card of the target crystal is found while other cards remain. It
 * hides each queued match with an animation and plays sound 5 if any were hidden, then hands on to
 * GameMain.collectMatches.
 */
package com.nornetec.memorygame;

import android.view.View;

final class NextRoundRunnable implements Runnable{

	final CardClickListener owner;

 NextRoundRunnable(CardClickListener cardClickListener){
        super();
        owner = cardClickListener;
    }
    public final void run(){
    	
    	if(owner.game.pendingCount > 0){
            for(int i = 0; i < owner.game.pendingCount; i++){
            	GameMain.animateCardHide(owner.game,
            			owner.game.cardViews[owner.game.matchRows[i]][owner.game.matchCols[i]]);
            	owner.game.cardViews[owner.game.matchRows[i]][owner.game.matchCols[i]].setVisibility(View.INVISIBLE);
            }

            GameMain.soundPool.play(owner.game.soundIds.get(5), 1.0F, 1.0F, 0, 0, 1.0F);
        }
    	GameMain.collectMatches(owner.game);
       
    }
}
