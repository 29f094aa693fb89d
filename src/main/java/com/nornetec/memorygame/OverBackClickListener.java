/*
 * Back button in the SecondGame game-over dialog: finishes the activity instead of restarting.
 */
package com.nornetec.memorygame;

import android.view.View;

/**  返回按钮的事件监听器*/
final class OverBackClickListener implements View.OnClickListener {
	
	
	final SecondGame game;

	 OverBackClickListener(SecondGame game){
        super();
        this.game = game;
    }
     
    public final void onClick(View view){
        this.game.finish();
    }
}
