/*
 * Restart from the GameMain game-over dialog: clears the match queue, returns to level 1, resets
 * the crystal type count and the score, closes the dialog and rebuilds the screen through
 * onCreate(null).
 */
package com.nornetec.memorygame;

import android.app.AlertDialog;
import android.view.View;

/** 重玩按钮事件监听器*/
final class RestartClickListener implements View.OnClickListener {
	
	final GameMain game;
	private final AlertDialog dialog;

	 RestartClickListener(GameMain gameMain, AlertDialog alertDialog){
        super();
        game = gameMain;
        dialog = alertDialog;
    }
    
    public final void onClick(View view){
    	game.pendingCount = 0;
    	game.level = 1;
        GameMain.resetTypeCount(game);
        game.score = 0;
        dialog.cancel();
        game.onCreate(null);
      
    }
}
