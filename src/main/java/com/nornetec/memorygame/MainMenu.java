/*
 * Shows the start menu: onCreate plays the start sound, hides the card layout and both mode
 * buttons, then posts ShowMenuRunnable at 2 seconds and ShowButtonsRunnable at 4.5 seconds. The
 * static helpers take the menu as an argument and act on its views. The two openExplain helpers
 * start Explain with the extra "count" set to 1 or 2, which Explain reads to choose its picture
 * and game.
 */
package com.nornetec.memorygame;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.LinearLayout;

//主界面
public class MainMenu extends Activity  {
	/**
	 * Static pool limited to one stream at a time.
	 */
	static SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
	LinearLayout cardLayout;
	ImageButton modeButton1;
	ImageButton modeButton2;
	/**
	 * One listener instance serves both mode buttons.
	 */
	OnClickListener clickListener = new MenuClickListener(this);
	
	static void openExplainForGame1(MainMenu menu)
	{
		Intent intent = new Intent();
		intent.setClass(menu, Explain.class);
		Bundle bundle = new Bundle();
		// Explain reads "count" into mode; 1 selects GameMain.
		bundle.putInt("count", 1);
		intent.putExtras(bundle);
		menu.startActivityForResult(intent, 500);
	}
	
	static void openExplainForGame2(MainMenu menu)
	{
		Intent intent = new Intent();
		intent.setClass(menu, Explain.class);
		Bundle bundle = new Bundle();
		// Any value other than 1 makes Explain start SecondGame.
		bundle.putInt("count", 2);
		intent.putExtras(bundle);
		menu.startActivityForResult(intent, 500);
	}
	
	static void animateCardLayout(MainMenu menu)
	{
		Animation itemAnim = AnimationUtils.loadAnimation(menu, R.anim.mainanim);
		LayoutAnimationController controller = new LayoutAnimationController(itemAnim);
		// Random order with a delay of half the animation between children makes the cards appear
		// one after another in shuffled order.
		controller.setOrder(LayoutAnimationController.ORDER_RANDOM);
		controller.setDelay(0.5f);
		menu.cardLayout.setLayoutAnimation(controller);
	}
	
	static void showModeButtons(MainMenu menu)
	{
		Animation anim = AnimationUtils.loadAnimation(menu, R.anim.mainanim);
		// Both buttons share one 2 second animation, and their click listener is attached only
		// here.
		anim.setDuration(2000);
		menu.modeButton1.startAnimation(anim);
		menu.modeButton2.startAnimation(anim);
		menu.modeButton1.setOnClickListener(menu.clickListener);
		menu.modeButton2.setOnClickListener(menu.clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mainmenu);
		StartSoundPlayer.playStartSound(this);
		modeButton1=(ImageButton)findViewById(R.id.entermodle1);
		modeButton2=(ImageButton)findViewById(R.id.entermodle2);
		cardLayout = (LinearLayout) this.findViewById(R.id.cardlayoutx);		     
		cardLayout.setVisibility(LinearLayout.INVISIBLE);
		modeButton1.setVisibility(ImageButton.INVISIBLE);
		modeButton2.setVisibility(ImageButton.INVISIBLE);
		Handler h = new Handler(); 
		h.postDelayed(new ShowMenuRunnable(this), 2000);
		h.postDelayed(new ShowButtonsRunnable(this), 4500); 
	}		
}
