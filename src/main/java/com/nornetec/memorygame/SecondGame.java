/*
 * Runs the second game mode, a sequence memory test on two 4 by 8 grids. The upper grid of
 * ImageViews carries the crystal sequence in its tags, the lower grid of ImageButtons carries the
 * player's answer, and six crystal control buttons are wired to controlClickListener. onCreate and
 * startNextRound drive each round by posting three runnables at fixed delays on one Handler.
 * ConfirmClickListener then calls either startNextRound, which lengthens the sequence by one, or
 * showGameOver. Sounds sit in a static SoundPool keyed 1 to 7 in soundIds, and the best score is
 * kept as a string in SharedPreferences.
 */
package com.nornetec.memorygame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;

import java.util.HashMap;

public  class SecondGame extends Activity  implements AdsMogoListener {
	
    int countedScore;
    int shownCount;
    TextView scoreView;
    private TextView bestScoreView;
    HashMap<Integer, Integer> soundIds;
    /**
     * Static, so one pool with up to 100 streams serves every instance; each screen loads its own
     * samples into it and unloads them through unloadSounds.
     */
    static SoundPool soundPool = new SoundPool(100, AudioManager.STREAM_SYSTEM, 5);
    int currentRow;
    int currentCol;
    /**
     * Slots in the current sequence: 3 at the start and one more per passed round, at most 32
     * because the grid holds 4*8 slots.
     */
    int sequenceLength;
    /**
     * Reset to 0 before enableInputRunnable is posted each round.
     */
    int flipIndex;
    private ImageButton confirmButton;
    private  LinearLayout gridLayout;
    private  LinearLayout controlLayout;
    private  LinearLayout[] rowLayouts;
    /**
     * Only rows 0 to 3 and columns 0 to 7 are bound in onCreate; slot i lives at [i/8][i%8].
     */
    ImageView[][] cardImages;
     ImageButton[][] cardButtons;
     ImageButton[] controlButtons;
     /**
      * Best score as read from preferences, a decimal string that is "0" when none is stored;
      * showGameOver parses it.
      */
     String bestScore;
     /**
      * Score of the last completed round, equal to the sequence length just passed.
      */
     int currentScore;
     int tileCol;
     int crystalIndex;
     int slotCol;
     int slotRow;
     int tileRow;
     
    AdsMogoLayout adLayout = null;
      
    /**
     * All round timing goes through this handler, so onDestroy can cancel every pending step with
     * one call.
     */
    final Handler handler;
  
    /**
     * Built once in the constructor and posted again each round, so the same instances serve every
     * round and hold a reference to this activity.
     */
    final Runnable showSequenceRunnable;
    final Runnable enableInputRunnable;
    final Runnable hideSequenceRunnable;
     final View.OnClickListener cardClickListener;
     final View.OnClickListener confirmListener;
     final View.OnClickListener controlClickListener;
    
    
    /**
     * Visibility and enabled state change together, so a hidden confirm can't take a click;
     * INVISIBLE keeps its layout space.
     */
    final void setConfirmVisible(boolean visible)
    {
        if(visible){
          confirmButton.setVisibility(View.VISIBLE);
        }
        else{
            confirmButton.setVisibility(View.INVISIBLE);
        }
        confirmButton.setEnabled(visible);
    }

   
    /**
     * Runs before onCreate, so it only creates the arrays, the handler and the listener and
     * runnable objects; views are bound later in onCreate.
     */
    public SecondGame(){
    	
    	rowLayouts = new LinearLayout[9];
    	cardImages = new ImageView[9][9];    
    	cardButtons = new ImageButton[9][9];
    	controlButtons = new ImageButton[12];
        handler = new Handler();
        soundIds = new HashMap<Integer, Integer>();
        showSequenceRunnable = new RandomTileRunnable(this);
        enableInputRunnable = new TileFlipRunnable(this);
        hideSequenceRunnable = new ResetBoardRunnable(this);
        controlClickListener = new TileClickListener(this);
        cardClickListener = new WrongClickListener(this);
        confirmListener = new ConfirmClickListener(this);
    }

    /** 显示指定位置的卡片并播放金币音效 */
    static void revealCard(SecondGame game, int row, int col){
        game.cardImages[row][col].setVisibility(View.VISIBLE);
        // The animation is loaded anew on each call, so each revealed card gets its own Animation
        // instance.
        Animation animation = AnimationUtils.loadAnimation(game, R.anim.mainanim);
        game.cardImages[row][col].startAnimation(animation);
        soundPool.play(game.soundIds.get(6), 1.0F, 1.0F, 0, 0, 1.0F);
    }

    /** 以放大动画显示控件 */
    static void showWithZoom(SecondGame game, View view){
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(game, R.anim.zoomin2));
    }

    /** 保存最佳成绩并弹出游戏结束对话框 */
    static void showGameOver(SecondGame game){
        // The comparison is numeric. The value saved is scoreView's text, which every path that
        // sets currentScore also sets to the same number.
        if(Integer.parseInt(game.bestScore) < game.currentScore){
            SharedPreferences preferences = game.getSharedPreferences("session", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("bestscore", (String)game.scoreView.getText());
            // commit writes synchronously, so the record is stored before the dialog appears.
            editor.commit();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(game);
        View v = layoutInflater.inflate(R.layout.overshow, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(game);

        builder.setView(v);

        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView textscore = (TextView)v.findViewById(R.id.textscore);
        TextView currentextscore = (TextView)v.findViewById(R.id.currentextscore);
        ImageButton backButton = (ImageButton)v.findViewById(R.id.overback);
        ImageButton repeatButton = (ImageButton)v.findViewById(R.id.overrepeat);
        ImageView newRecordImage = (ImageView)v.findViewById(R.id.newhigth);
        ImageView modeImage = (ImageView)v.findViewById(R.id.overmode1);

        modeImage.setImageDrawable(game.getResources().getDrawable(R.drawable.overmode1));

        // Reset before the count-up runnable starts so the score animation counts from zero.
        game.countedScore = 0;
        // The count-up begins 100 ms later, once the dialog is on screen.
        game.handler.postDelayed(new SecondScoreCountRunnable(game, currentextscore, newRecordImage), 100L);

        // Shows the best score loaded in onCreate; a record saved above in this call does not
        // change this text.
        textscore.setText("最佳记录：" + game.bestScore);

        backButton.setOnClickListener(new OverBackClickListener(game));
        repeatButton.setOnClickListener(new RepeatClickListener(game, dialog));

        WindowManager.LayoutParams s = dialog.getWindow().getAttributes();

        dialog.getWindow().setAttributes(s);
        // Back and outside touches can't close the dialog, so its back and repeat buttons are the
        // only ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /** 回答正确后进入下一轮，序列长度加一 */
    static void startNextRound(SecondGame game){
        // Hides the answer buttons of the round just passed so the next answer starts blank.
        for(int i = 0; i < game.sequenceLength; i++)
            game.cardButtons[i / 8][i % 8].setVisibility(View.INVISIBLE);

        // The score is the length just passed: passing length 3 scores 3, and the next round uses
        // length 4.
        game.currentScore = game.sequenceLength;
        game.scoreView.setText(String.valueOf(game.sequenceLength));
        game.sequenceLength = game.sequenceLength + 1;
        game.handler.postDelayed(game.showSequenceRunnable, 1000L);
        game.flipIndex = 0;
        game.handler.postDelayed(game.enableInputRunnable, 3000L);
        // The third step is timed from the new length: for length 4 it fires at 4*3*100+3000 =
        // 4200 ms, 300 ms per slot after enableInputRunnable's 3000 ms.
        game.handler.postDelayed(game.hideSequenceRunnable, ((game.sequenceLength * 3) * 100) + 3000);
    }
    
    
  @Override
  @SuppressLint("NewApi")
  protected  void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	
        setContentView(R.layout.gamesecondmain);
        // The ad banner is 115 px high, docked at the bottom and added on top of the game layout.
        adLayout = new AdsMogoLayout(this,"YOUR_ADSMOGO_APP_ID");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,115);
        params.bottomMargin = 0;
        adLayout.setAdsMogoListener(this);
         params.gravity = Gravity.BOTTOM;
       addContentView(adLayout, params);   
   
        // Repeat runs onCreate again: the previous game's samples go before new ones load.
        unloadSounds();
		// Keys 1 to 7 are the numbers other classes pass to soundIds.get, e.g. 3 is R.raw.wrong
		// and 6 is R.raw.coin.
		soundIds.put(1, soundPool.load(this, R.raw.open, 0));
		soundIds.put(2, soundPool.load(this, R.raw.right, 0));
		soundIds.put(3, soundPool.load(this, R.raw.wrong, 0));
		soundIds.put(4, soundPool.load(this, R.raw.next, 0));
		soundIds.put(5, soundPool.load(this, R.raw.dismiss, 0));
		soundIds.put(6, soundPool.load(this, R.raw.coin, 0));
		soundIds.put(7, soundPool.load(this, R.raw.changecard, 0));
		
        try {
			// SoundPool.load returns before the sample is ready; this one-second pause on the UI
			// thread comes before play so the open sound has time to load.
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		 soundPool.play(soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
		
	    gridLayout = (LinearLayout) findViewById(R.id.allLayout);
	    controlLayout = (LinearLayout) findViewById(R.id.allLayout2);
	    // Children 0 to 3 of allLayout are the image rows and children 5 to 8 are the button rows;
	    // child 4 is not bound.
	    for (int row = 0;row < 4;row++) {
             rowLayouts[row] = (LinearLayout) gridLayout.getChildAt(row);
            for (int col = 0;col < 8;col++) {
                 cardImages[row][col] = (ImageView) rowLayouts[row].getChildAt(col);
               
            }
        }
	    for (int row = 0;row < 4;row++) {
	    
             // rowLayouts is overwritten here, so after this loop it holds the button rows.
             rowLayouts[row] = (LinearLayout) gridLayout.getChildAt(row + 5);
            for (int col = 0;col < 8 ;col++) {
                 cardButtons[row][col] = (ImageButton) rowLayouts[row].getChildAt(col);
                
                 cardButtons[row][col].setOnClickListener(cardClickListener);
            }
        }
   
        // Six control buttons, three in each row of allLayout2, each tagged with its crystal index
        // 0 to 5 and showing that crystal; all are left disabled here.
        for (int row = 0;row < 6;row++) {
            if (row < 3) {
                LinearLayout rowLayout = (LinearLayout) controlLayout.getChildAt(0);
                
                controlButtons[row]= (ImageButton) rowLayout.getChildAt(row);
                
            }
            else {
                LinearLayout rowLayout = (LinearLayout)this.controlLayout.getChildAt(1);
                
                controlButtons[row] = (ImageButton) rowLayout.getChildAt(row - 3);
               
            }
            controlButtons[row].setTag(row);
            controlButtons[row].setOnClickListener(controlClickListener);
            controlButtons[row].setEnabled(false);
            controlButtons[row].setAlpha(100);
            controlButtons[row].setImageDrawable(this.getResources().getDrawable(CrystalDrawables.getCrystalDrawable(row))); 
            controlButtons[row].setVisibility(View.VISIBLE);
        }
        confirmButton = (ImageButton) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(confirmListener);
       setConfirmVisible(false);
    
        scoreView = (TextView) findViewById(R.id.textView1);
        scoreView.setText("0");
        currentScore = 0;
        
        ((ImageButton) findViewById(R.id.button1)).setOnClickListener(new ExitClickListener(this));
      
        SharedPreferences preferences = this.getSharedPreferences("session", MODE_PRIVATE);
      
        // A missing key defaults to "0", so showGameOver's parseInt has a number on first run.
        bestScore = preferences.getString("bestscore", "0"); 
        bestScoreView = (TextView) findViewById(R.id.textView3);
        bestScoreView.setText("最佳:" + bestScore);
        // First round: length 3, the enable step at 4000 ms and the third step at 3*3*100+5000 =
        // 5900 ms, 1000 ms and 2000 ms later than startNextRound uses.
        sequenceLength = 3;
        shownCount = 0;
       
        handler.postDelayed(this.showSequenceRunnable, 1000L);
       
        flipIndex = 0;
        handler.postDelayed(this.enableInputRunnable, 4000L);
     
        handler.postDelayed(this.hideSequenceRunnable, ((sequenceLength * 3) * 100) + 5000);
       

    }

    /** Unloads this screen's samples from the shared pool. */
    final void unloadSounds(){
        // On the first onCreate the map is still empty, so nothing is unloaded.
        for (Integer soundId : soundIds.values())
            soundPool.unload(soundId);
    }

    @Override
    protected  void onDestroy(){
		// Releases the ad layout, the posted round callbacks and the loaded sounds when the screen
		// is destroyed.
		AdsMogoLayout.clear();
    	adLayout.clearThread();
    	// Passing null drops every pending runnable and message, so no round step fires on a
    	// destroyed screen.
    	handler.removeCallbacksAndMessages(null);
        unloadSounds();
		super.onDestroy();
    }
    
    /**
     * No custom ad platform adapter is supplied, and the listener callbacks below do nothing.
     */
    @Override
    public Class getCustomEvemtPlatformAdapterClass(
    		AdsMogoCustomEventPlatformEnum platform) {
    	return null;
    }
    @Override
	public void onClickAd(String arg0) { 
	}
    @Override
	public boolean onCloseAd() { 
		return false;
	}
    @Override
	public void onCloseMogoDialog() { 
	}
    @Override
	public void onFailedReceiveAd() { 
	}
	@Override
	public void onInitFinish() {
	
	}
	@Override
	public void onRealClickAd() {
	
	}
	@Override
	public void onReceiveAd(ViewGroup arg0, String arg1) { 
	}
	@Override
	public void onRequestAd(String arg0) { 
	}


}
