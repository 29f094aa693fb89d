/*
 * Checks the player's answer in SecondGame when confirm is pressed. It hides confirm, locks the
 * six crystal buttons and flips each tile in the first sequenceLength slots to its crystal. It
 * then compares each tile's Integer tag with the tag of the answer button in the same slot. Any
 * mismatch is framed and ends the game after 3 s through WrongResultRunnable; a full match either
 * ends a maxed-out game through MaxScoreFinishRunnable or calls SecondGame.startNextRound.
 */
package com.nornetec.memorygame;

import android.annotation.SuppressLint;
import android.view.View;

/**  完成编辑按钮的事件监听器 (SecondGame)*/
final class ConfirmClickListener implements View.OnClickListener{

	final SecondGame game;

	 ConfirmClickListener(SecondGame game){
        super();
        this.game = game;
       
    }
     
    @SuppressLint("NewApi")
	public final void onClick(View view){
       SecondGame.soundPool.play(game.soundIds.get(6), 1.0F, 1.0F, 0, 0, 1.0F);
    	int missResult = 0;
        // Slots fill a 4 by 8 grid, so at most 32 mismatches can be recorded and 40 entries are
        // enough.
        int[] rowIndexs = new int[40];
        int[] colIndexs = new int[40];
        
        this.game.setConfirmVisible(false);
        
        for(int i = 0; i < 6; i++){
            this.game.controlButtons[i].setEnabled(false);
            this.game.controlButtons[i].setAlpha(100);
        }
       
       
        for(int i = 0;i < game.sequenceLength; i++){
            // Slot i maps to row i/8 and column i%8; e.g. slot 11 is row 1, column 3.
            game.currentRow = i / 8;
            game.currentCol = i % 8;
            ViewAnimator.animateImage(game,
            		game.cardImages[game.currentRow][game.currentCol], CrystalDrawables.getCrystalDrawable((Integer)game.cardImages[game.currentRow][game.currentCol].getTag()));
        
            if(((Integer)game.cardImages[game.currentRow][game.currentCol].getTag()).intValue() == ((Integer)game.cardButtons[game.currentRow][game.currentCol].getTag()).intValue())
            	continue;
            rowIndexs[missResult] = game.currentRow;
            colIndexs[missResult] = game.currentCol;
            missResult++;
            
        }
        
        if(missResult != 0){
            for(int i = 0; i < missResult; i++){
                // Both the expected tile and the player's button in a wrong slot get the border,
                // so each error shows as a pair.
                game.cardImages[rowIndexs[i]][colIndexs[i]].setBackgroundDrawable(game.getResources().getDrawable(R.drawable.biankuang));
                game.cardButtons[rowIndexs[i]][colIndexs[i]].setBackgroundDrawable(game.getResources().getDrawable(R.drawable.biankuang));
            }
           game.handler.postDelayed(new WrongResultRunnable(this), 3000L);
        }
        else{
        	 SecondGame.soundPool.play(game.soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
             // 32 slots fill the whole grid, so a correct 32-long answer ends the game with the
             // top score of 32.
             if(game.sequenceLength == 32){
            	 game.currentScore = game.sequenceLength;
                 game.scoreView.setText(String.valueOf(game.sequenceLength));
                 game.handler.postDelayed(new MaxScoreFinishRunnable(this), 2000L);
             }
                    
             else{
                 SecondGame.startNextRound(game);
             }
         }
    }
}
