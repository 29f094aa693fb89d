/*
 * Runs 1000 ms after a wrong tap that left lives: zooms the tapped card back in, shows penalty
 * text at the row and column decoded from its row*10+col tag, and lets GameMain.finishTurn carry
 * on from that card.
 */
package com.nornetec.memorygame;

import android.widget.ImageView;

/** 卡片重新显示的任务*/
final class CardRevealRunnable implements Runnable{
	final CardClickListener owner;
    private final ImageView cardView;
    private final int cardIndex;

    CardRevealRunnable(CardClickListener cardClickListener, ImageView imageView, int i){
        super();
        owner = cardClickListener;
        cardView = imageView;
        cardIndex = i;
    }
    public final void run(){
    	
    	GameMain.showWithZoom(owner.game, cardView);
    	GameMain.showPenaltyText(owner.game, cardIndex / 10, cardIndex % 10);
    	GameMain.finishTurn(owner.game, cardView);

    }
}
