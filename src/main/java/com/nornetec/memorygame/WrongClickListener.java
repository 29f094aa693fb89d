/*
 * Removes an answer tile in SecondGame: plays sound 3, hides the tapped button, and hides and
 * disables confirm through setConfirmVisible(false).
 */
package com.nornetec.memorygame;

import android.view.View;

/** 点击回答错误图标，图标移除的事件监听器 (SecondGame)*/
final class WrongClickListener implements View.OnClickListener{

	final SecondGame game;

	 WrongClickListener(SecondGame game){
        super();
        this.game = game;
    }
    
    public final void onClick(View view){
    	SecondGame.soundPool.play(game.soundIds.get(3), 1.0F, 1.0F, 0, 0, 1.0F);
        view.setVisibility(View.INVISIBLE);
        game.setConfirmVisible(false);
        
      
    }
}
