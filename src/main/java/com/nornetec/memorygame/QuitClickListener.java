/*
 * Quit button for GameMain: a click finishes the activity, ending the current game.
 */
package com.nornetec.memorygame;

import android.view.View;

/**  结束游戏的事件监听器 (GameMain)*/
final class QuitClickListener implements View.OnClickListener{
	
	final GameMain game;

	 QuitClickListener(GameMain gameMain){
        super();
        game = gameMain;
    }
    
    public final void onClick(View view){
    	game.finish();
    }
}
