/*
 * Exit button on the GameMain screen: a click finishes the activity and does nothing else.
 */
package com.nornetec.memorygame;

import android.view.View;

/** 退出按钮的事件监听器 (GameMain)*/
final class GameExitClickListener implements View.OnClickListener{
	

	final GameMain game;

	 GameExitClickListener(GameMain gameMain){
        super();
        game = gameMain;
    }
    
    public final void onClick(View view){
    	game.finish();
    }
}
