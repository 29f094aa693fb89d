/*
 * Handles a tap on a card in the GameMain grid: it turns the card face up, then counts it either
 * as a match for the target crystal (currentIndex) or as a miss. Each match lowers cardCounts for
 * that crystal and is queued in matchRows/matchCols up to pendingCount. The listener then hands
 * off, through Handler delays, to NextRoundRunnable, RandomPickRunnable or CardRevealRunnable,
 * which read the same GameMain fields through owner.game. Input is locked at the start of every
 * tap, and some paths unlock it again directly.
 */
package com.nornetec.memorygame;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/** 卡片点击事件监听器*/
final class CardClickListener implements View.OnClickListener{
	
	/**
	 * Owning screen; the posted runnables reach its grid, queue and counters through this field.
	 */
	final GameMain game;

	 CardClickListener(GameMain gameMain){
        super();
        game = gameMain;
    }
     
    public final void onClick(View view){
    	GameMain.setInputEnabled(game, false);
        
        // The tag packs the position as row*10 + col, so tag 37 means row 3, column 7; this relies
        // on columns staying below 10.
        int k = (Integer)view.getTag();
        ImageView imageView = (ImageView)view;
        // The card's face is set from its crystal value before the match test, so a wrong card is
        // also shown.
        game.cardViews[k / 10][k % 10].setImageDrawable(game.getResources().getDrawable(CrystalDrawables.getCrystalDrawable(game.cardValues[k / 10][k % 10])));
        // A match means this card's crystal equals the target that RandomPickRunnable chose.
        if(game.cardValues[k / 10][k % 10] == game.currentIndex){
        	GameMain.soundPool.play(game.soundIds.get(2), 1.0F, 1.0F, 0, 0, 1.0F);
            // cardCounts holds how many of each crystal are still unfound; the sum over the first
            // typeCount entries below is the total left.
            game.cardCounts[game.cardValues[k / 10][k % 10]] = game.cardCounts[game.cardValues[k / 10][k % 10]] - 1;
            // Matched positions are queued at index pendingCount so later steps can disable, hide
            // or score them together.
            game.matchRows[game.pendingCount] = k / 10;
            game.matchCols[game.pendingCount] = k % 10;
            game.pendingCount++;
            int sum = 0;
            for(int i = 0; i < game.typeCount; i++)
            	sum += game.cardCounts[i];

            boolean cardsLeft = sum != 0;
            // If cards remain but this crystal has none left, NextRoundRunnable takes over after
            // 400 ms. Otherwise (more of this crystal to find, or the board is empty) input
            // reopens and every queued card is disabled so it can't be tapped twice.
            if(!(cardsLeft & game.cardCounts[game.cardValues[k / 10][k % 10]] == 0)){
            	GameMain.setInputEnabled(game, true);
                if (game.pendingCount > 0) {
                    for (int j = 0; j < game.pendingCount; ++j) {
                         game.cardViews[game.matchRows[j]][game.matchCols[j]].setEnabled(false);
                    }
                }
            }
            else
            (new Handler()).postDelayed(new NextRoundRunnable(this), 400L);
           
            // Board not yet empty: nothing more to do for this tap.
            if (sum != 0) {
                return;
            }
            GameMain.soundPool.play(game.soundIds.get(4), 1.0F, 1.0F, 0, 0, 1.0F);
            game.previousScore = game.score;
            // Clearing the board scores pendingCount squared times 20, e.g. 5 matches give 5*5*20
            // = 500; previousScore keeps the old value for animateScore.
            game.score = game.score + game.pendingCount * game.pendingCount * 20;
            game.animateScore();
            if (game.pendingCount > 0) {
                for (int j = 0; j < game.pendingCount; ++j) {
                	GameMain.animateCardHide(game, game.cardViews[game.matchRows[j]][game.matchCols[j]]);
                    game.cardViews[game.matchRows[j]][game.matchCols[j]].setVisibility(View.INVISIBLE);
                    GameMain.showBonus(game, game.matchRows[j], game.matchCols[j]);
                }
                GameMain.soundPool.play(game.soundIds.get(5), 1.0F, 1.0F, 0, 0, 1.0F);
            }
            // At levels 1 to 3 the queue is cleared, the level rises, and RandomPickRunnable sets
            // up the next board after 1100 ms. Clearing level 4 falls through to showGameOver.
            if (game.level != 4) {
                game.pendingCount = 0;
                game.level++;
                GameMain.resetTypeCount(game);
                (new Handler()).postDelayed(new RandomPickRunnable(this), 1100L);
                return;
            }
        }
        else{
            // Wrong crystal: the miss sound plays and every card matched so far this round is
            // hidden.
            GameMain.soundPool.play(game.soundIds.get(3), 1.0F, 1.0F, 0, 0, 1.0F);
            GameMain.setInputEnabled(game, false);
            if(game.pendingCount > 0){
                for(int i = 0; i < game.pendingCount; i++){
                	GameMain.animateCardHide(game,
                			game.cardViews[game.matchRows[i]][game.matchCols[i]]);
                    game.cardViews[game.matchRows[i]][game.matchCols[i]].setVisibility(View.INVISIBLE);
                }

                GameMain.soundPool.play(game.soundIds.get(5), 1.0F, 1.0F, 0, 0, 1.0F);
            }
            // A miss costs one life. While lives remain, CardRevealRunnable runs after 1000 ms
            // with the tapped view and its tag; at zero the game ends.
            game.lives--;
            game.lifeView.setText(String.valueOf(game.lives));
            if(game.lives > 0){
                (new Handler()).postDelayed(new CardRevealRunnable(this,imageView,k), 1000L);
                return;
            }
        }
        // Reached after losing the last life or after clearing level 4.
        GameMain.showGameOver(game);
    }

}
