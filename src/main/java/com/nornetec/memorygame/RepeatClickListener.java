/*
 * Repeat button in the SecondGame game-over dialog: closes the dialog, then calls onCreate(null)
 * on the same activity, which unloads and reloads the sounds and restarts at sequence length 3.
 */
package com.nornetec.memorygame;

import android.app.AlertDialog;
import android.view.View;

/**  重玩事件监听器*/
final class RepeatClickListener implements View.OnClickListener{
	
	
	final SecondGame game;
    private final AlertDialog dialog;

     RepeatClickListener(SecondGame game, AlertDialog alertDialog){
        super();
        this.game = game;
        dialog = alertDialog;
    }
    public final void onClick(View view){
        dialog.cancel();
        
        game.onCreate(null);
    }
}
