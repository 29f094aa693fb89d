/*
 * Exit button for SecondGame: finishing the activity leads to its onDestroy, which clears pending
 * callbacks and unloads sounds.
 */
package com.nornetec.memorygame;

import android.view.View;

/** 退出按钮的事件监听器 (SecondGame)*/
final class ExitClickListener implements View.OnClickListener{
	
	
	final SecondGame game;

	 ExitClickListener(SecondGame game){
        super();
        this.game = game;
    }
     
    public final void onClick(View view){
    	this.game.finish();
    }
}
