/*
 * Shows a how-to-play picture for one of two games and, on the first touch, starts that game. The
 * menu passes the game number as the int extra "count"; onCreate stores it in mode to choose the
 * picture, and onTouch reads the same field to choose GameMain or SecondGame, then closes this
 * screen.
 */
package com.nornetec.memorygame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

public class Explain extends Activity implements OnTouchListener{
	private int mode;//1表示模式为游戏1，2为游戏2
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.explain);
		Intent n=this.getIntent();
		Bundle b=n.getExtras();
		// Any value other than 1 falls to the second game's picture here and to SecondGame in
		// onTouch.
		mode=b.getInt("count");
		ImageView iv=(ImageView)this.findViewById(R.id.imageView1);
		if(mode==1){
	    	Drawable commercial=null;
	    	Resources res=getResources();
	    	commercial=res.getDrawable(R.drawable.game1tupian);
	    	iv.setImageDrawable(commercial);
		}
		else{
			Drawable commercial=null;
	    	Resources res=getResources();
	    	commercial=res.getDrawable(R.drawable.game2tupian);
	    	iv.setImageDrawable(commercial);
		}
    	iv.setOnTouchListener(this);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(mode==1){
			Intent intent = new Intent();//为了跳转到游戏一开始
			intent.setClass(Explain.this, GameMain.class);
			startActivityForResult(intent, 500);//开始游戏			
			this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			// Finishing removes this screen from the back stack, so leaving the game does not come
			// back to the picture.
			this.finish();
		}
		else{
			Intent intent = new Intent();//为了跳转到游戏2开始
			intent.setClass(Explain.this, SecondGame.class);
			startActivityForResult(intent, 500);//开始游戏			
			this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			this.finish();
		}
		// Returning false leaves the touch unconsumed; the screen is already finishing.
		return false;
	}

}
