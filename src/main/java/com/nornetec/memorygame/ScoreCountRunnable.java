/*
 * Counts the GameMain score display up in steps of 20, reposting itself on the handler every 5 ms.
 * It zooms overView in on each step whose shown value beats bestScore.
 */
package com.nornetec.memorygame;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/** 逐步累加显示得分，超过最佳成绩时显示标记 */
final class ScoreCountRunnable implements Runnable{
	
   final GameMain game;
   private final TextView scoreView;
   private final View overView;
   private final Handler handler;

    ScoreCountRunnable(GameMain gameMain,TextView textView1,View view, Handler handler1){
        super();
        game = gameMain;
        scoreView = textView1;
        overView = view;
        handler = handler1;
    }
    
    /**
     * Adds 20 every 5 ms; scores move in steps of 20, so the count stops on the final score.
     */
    public final void run(){
    	// Each run shows the count before adding 20: counting from 0 to a score of 60 shows 0, 20,
    	// 40 and 60, then 80 > 60 stops the reposting.
    	this.scoreView.setText(String.valueOf(game.countedScore));
    	if(game.countedScore > game.bestScore)
    		GameMain.showWithZoom(game, overView);
    	game.countedScore = game.countedScore + 20;
    	GameMain.soundPool.play(game.soundIds.get(6), 1.0F, 1.0F, 0, 0, 1.0F);
        if(game.countedScore <= game.score)
            handler.postDelayed(this, 5L);
    }
}
