/*
 * Runs the first memory game on a 9 by 9 grid of crystal cards, of which only a centred square
 * sized by the level is dealt. onCreate binds each card view to a score label at the same
 * position, loads the sounds, deals level 1 with setupLevel, picks a target type and posts
 * timerTask. The static helpers take the activity as an argument and work on fields shared with
 * the listener and runnable objects created here: score, previousScore, pendingCount, the match
 * arrays and currentIndex. finishTurn or collectMatches turns pendingCount into points, and
 * showGameOver saves a new best score.
 */
package com.nornetec.memorygame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;

import java.util.HashMap;

/*主游戏界面，包括一个专门的点击监听器
 * 主界面的显示包括水晶图标，生命值，分数等
 * */
public class GameMain extends Activity implements  AdsMogoListener
{//实现的接口方法主要为与广告相关的方法
	/**
	 * Static, so one pool with up to 100 streams outlives each activity; soundIds maps the keys 1
	 * to 7 to the sample ids loaded in onCreate.
	 */
	static SoundPool soundPool = new SoundPool(100, AudioManager.STREAM_SYSTEM, 5);
	LinearLayout boardLayout;
	AdsMogoLayout adLayout;
	/**
	 * Only the centred (2*level+1) square is dealt, rows and columns 4-level to 4+level; level 1
	 * uses 3 to 5.
	 */
	int gridSize=9;//9*9的矩阵
	ImageView[][] cardViews=new ImageView[gridSize][gridSize];
	TextView[][] scoreTexts=new TextView[gridSize][gridSize];
	/**
	 * Card values are crystal type numbers 0 to 11, equal to their cardIds entries, so they also
	 * index cardCounts.
	 */
	int[][] cardValues=new int[gridSize][gridSize];
	LinearLayout[] rows=new LinearLayout[gridSize];
	int level;
	private int[] cardIds=new int[12];
	int countedScore;
	/**
	 * Cards of each type in the current deal; findNextIndex only moves to types whose entry is not
	 * 0.
	 */
	int[] cardCounts=new int[12];
	int score;
	int previousScore;
	/**
	 * Grid positions of the pendingCount cards matched this turn, read to place the bonus labels.
	 */
	int[] matchRows=new int[9];
	int[] matchCols=new int[9];
	int matchCount;
	int typeCount;
	Handler handler = new Handler();
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	int lives;
	int pendingCount;
	int currentIndex;
	TextView scoreText;
	TextView lifeView;
	private ImageButton quitButton;
	ImageView hintImage;
	int bestScore;
	OnClickListener cardClickListener=new CardClickListener(this);
	Runnable timerTask=new EnableCardsRunnable(this);
	/**
	 * Moves currentIndex to the nearest other type after it, wrapping round, whose cardCounts
	 * entry is not 0. The loop walks backwards from start-1 with wraparound and each hit
	 * overwrites the result, so the last hit, the one closest after start, wins; e.g. typeCount 3
	 * and start 0 visit 2 then 1, picking 1 if both are non-zero. If no other type qualifies,
	 * currentIndex stays.
	 */
	final void findNextIndex()
	{
		int index;
		int start=currentIndex;
		for (int i=1;i< typeCount;i++)
		{
			if (i<=start)
			{
				index=start-i;
			}
			else
			{
				index= typeCount +start-i;
			}
			if (cardCounts[index]!=0)
			{
				currentIndex=index;
			}
		}
	}	

	/**
	 * Picks the type count and per-type quota from 2*level+1, then fills the centred square with
	 * random types, never past a quota. Level 1 gives 3 types of 3 for 9 cells, level 2 gives 4
	 * types totalling 25, level 3 8 types totalling 49 and level 4 12 types totalling 81, so for
	 * levels 1 to 4 the quotas exactly fill the square. Cards are dealt face up and disabled.
	 */
	final void setupLevel(int level)// 根据玩家等级设计关卡，长度随等级变长  
	{
		int i,j,index,k;
		index=0;
		int[] temp3=new int[12];
	    int[] temp4=new int[12];//temp3,temp4临时变量用来保存水晶种类和出现次数
	    typeCount=0;
	    switch (2*level+1)//表示本次副本的矩阵中含有水晶种类
	    {case 3:
	    	typeCount=3;
	    	for(i=0;i<3;i++)
			{
				cardCounts[i]=3;
			}
			break;
	    case 4:
			typeCount=3;
			for(i=0;i<3;i++)
			{
				cardCounts[i]=5;
			}
			cardCounts[0]=6;
			break;
	    case 5:
			typeCount=4;
			for(i=0;i<4;i++)
			{
				cardCounts[i]=6;
			}
			cardCounts[0]=7;
			break;
		case 6:
			typeCount=6;
			for(i=0;i<6;i++)
			{
				cardCounts[i]=6;
			}
			break;
		case 7:
			typeCount=8;
			for(i=0;i<8;i++)
			{
				cardCounts[i]=6;
			}
			cardCounts[0]=7;
			break;
		case 8:
			typeCount=10;
			for(i=0;i<10;i++)
			{
				cardCounts[i]=6;
			}
			cardCounts[0]=7;cardCounts[1]=7;
			cardCounts[2]=7;cardCounts[3]=7;
			break;
		case 9:
			typeCount=12;
			for(i=0;i<12;i++)
			{
				cardCounts[i]=6;
			}
			cardCounts[0]=7;cardCounts[1]=7;
			cardCounts[2]=7;cardCounts[3]=7;
			cardCounts[4]=7;cardCounts[5]=7;
			cardCounts[6]=7;cardCounts[7]=7;cardCounts[8]=7;
			break;
	    }
		for (k=0;k< typeCount;k++)
		{
			temp3[k]=cardIds[k];
			temp4[k]=cardCounts[k];
		}
		// temp3[0..Length) holds the types still under quota; one that reaches zero is shifted out
		// so later draws cannot pick it.
		int Length= typeCount;
		for(i=4-level;i<=4+level;i++)
		{
			for(j=4-level;j<=4+level;j++)
			{
				index=(int)(Math.random()*Length);
				cardValues[i][j]=temp3[index];
				cardViews[i][j].setVisibility(ImageView.VISIBLE);
				cardViews[i][j].setImageDrawable(this.getResources().getDrawable(CrystalDrawables.getCrystalDrawable(cardValues[i][j])));
				cardViews[i][j].setEnabled(false);
				// temp4 is indexed by card value, which works because cardIds[k] equals k.
				temp4[cardValues[i][j]]--;
				if(temp4[cardValues[i][j]]==0)
				{
					for(k=index;k<Length-1;k++)
					{
						temp3[k]=temp3[k+1];//删除数组元素后数组长度减一
					}
					Length--;
				}
			}
		}
		Animation itemAnim=AnimationUtils.loadAnimation(this,R.anim.mainanim);
		LayoutAnimationController controller=new LayoutAnimationController(itemAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.0f);
		// ORDER_NORMAL with zero delay starts the deal animation on all rows together.
		boardLayout.setLayoutAnimation(controller);
		soundPool.play(soundIds.get(1), 1, 1, 0, 0, 1);			
	}
	private void showBonusText(int i,int j)
	{
		scoreTexts[i][j].setVisibility(TextView.VISIBLE);
		// The bonus is 20 per match, e.g. pendingCount 3 shows "+60".
		scoreTexts[i][j].setText("+"+pendingCount*20);
		scoreTexts[i][j].setTextColor(Color.BLUE);
	    Animation anim=AnimationUtils.loadAnimation(this, R.anim.textbefore);
	    scoreTexts[i][j].startAnimation(anim);
	    scoreTexts[i][j].setVisibility(TextView.INVISIBLE);
	}
	private void setCardImage(ImageView cardView,int cardValue)
	{
		cardView.setImageDrawable(this.getResources().getDrawable(cardValue));	    
	}
	static void showBonus(GameMain main,int i,int j)
	{
		main.showBonusText(i, j);
	}
	static void animateCardHide(GameMain main,View view)
	{
		view.startAnimation(AnimationUtils.loadAnimation(main, R.anim.dismiss));
	}
	/**
	 * With matches, each matched cell gets its bonus label and the score changes by pendingCount
	 * squared times 20 minus 100, e.g. 3 matches give 180-100=+80, and the reset runs after 600
	 * ms. With none the score drops by 100, the clicked card turns back to the board image and
	 * input is re-enabled after 200 ms. previousScore is set before score in both branches so
	 * animateScore sees the difference, and pendingCount is cleared in both.
	 */
	static void finishTurn(GameMain main,ImageView view)
	{
		if (main.pendingCount>0)
		{
			for (int i=0;i<main.pendingCount;i++)
			{
				main.showBonusText(main.matchRows[i], main.matchCols[i]);
			}
			main.previousScore=main.score;
			main.score=main.score+main.pendingCount*main.pendingCount*20-100;
			main.animateScore();
			main.matchCount+=main.pendingCount;
			main.findNextIndex();
			new Handler().postDelayed(new ResetAnswerAltRunnable(main), 600);
		}
		else
		{
			main.previousScore=main.score;
			main.score-=100;
			main.animateScore();
			main.setCardImage(view, R.drawable.bord);
			soundPool.play(main.soundIds.get(7), 1, 1, 0, 0, 1);
			new Handler().postDelayed(new EnableInputRunnable(main), 200);
		}
		main.pendingCount=0;
	}
	static void setCardImage(GameMain main,ImageView cardView,int cardValue)
	{
		main.setCardImage(cardView, cardValue);
	}
	/**
	 * Covers the full 9 by 9 grid, not only the dealt square, and refreshes the rows array from
	 * boardLayout on the way.
	 */
	static void setInputEnabled(GameMain main,boolean enabled)
	{
		for(int i=0;i<main.gridSize;i++)
		{
			main.rows[i]=(LinearLayout)main.boardLayout.getChildAt(i);
			for(int j=0;j<main.gridSize;j++)
			{
				main.cardViews[i][j].setEnabled(enabled);
			}
		}
	}
	/**
	 * Picks the animation from score minus previousScore, so callers must set previousScore before
	 * changing score: a rise starts CountUpRunnable after 30 ms, a fall CountDownRunnable after 5
	 * ms, and no change starts nothing.
	 */
	final void animateScore()//分数变化的动画效果
	{
		final Handler h = new Handler(); 
		int change=score-previousScore;
		if (change >0)
		{
			h.postDelayed(new CountUpRunnable(this,h), 30); 	
		} 					
		else if (change<0)
		{
			h.postDelayed(new CountDownRunnable(this,h), 5); 
		}
	}
	static void showPenaltyText(GameMain main,int i,int j)
	{
		main.scoreTexts[i][j].setVisibility(TextView.VISIBLE);
		main.scoreTexts[i][j].setText("-100");
		main.scoreTexts[i][j].setTextColor(Color.RED);
		Animation anim=AnimationUtils.loadAnimation(main, R.anim.textbefore);
		main.scoreTexts[i][j].startAnimation(anim);
		main.scoreTexts[i][j].setVisibility(TextView.INVISIBLE);
	}
	static void showWithZoom(GameMain main,View view)
	{
		view.setVisibility(View.VISIBLE);
		view.startAnimation(AnimationUtils.loadAnimation(main, R.anim.zoomin2));
	}
	static void collectMatches(GameMain main)
	{
		for (int i=0;i<main.pendingCount;i++)
		{
			main.showBonusText(main.matchRows[i], main.matchCols[i]);
		}
		main.previousScore=main.score;
		// No 100 point turn cost here, unlike finishTurn: 3 matches add 180.
		main.score+=main.pendingCount*main.pendingCount*20;
		main.matchCount+=main.pendingCount;
		main.animateScore();
		main.findNextIndex();
		new Handler().postDelayed(new ResetAnswerRunnable(main), 800);
		main.pendingCount=0;
	}
	static void showGameOver(GameMain main)
	{
		// The best score is saved only when beaten, under the same "session" and "hisscore" key
		// that onCreate reads into bestScore.
		if (main.score>main.bestScore)
		{
			SharedPreferences.Editor editor=main.getSharedPreferences("session", MODE_PRIVATE).edit();
			editor.putInt("hisscore", main.score);
			editor.commit();
		}
		View view=LayoutInflater.from(main).inflate(R.layout.overshow, null);
		AlertDialog.Builder builder=new AlertDialog.Builder(main);
		builder.setView(view);
		AlertDialog dialog=builder.create();
		dialog.show();
		TextView bestText=(TextView)view.findViewById(R.id.textscore);
		TextView currentText=(TextView)view.findViewById(R.id.currentextscore);
		ImageButton backButton=(ImageButton)view.findViewById(R.id.overback);
		ImageButton repeatButton=(ImageButton)view.findViewById(R.id.overrepeat);
		ImageView newRecordImage=(ImageView)view.findViewById(R.id.newhigth);
		// countedScore restarts at 0 for ScoreCountRunnable, which also gets the current score
		// label and the new-record image.
		main.countedScore=0;
		Handler h=new Handler();
		h.postDelayed(new ScoreCountRunnable(main, currentText, newRecordImage, h), 5);
		bestText.setText("最佳记录："+main.bestScore);
		backButton.setOnClickListener(new GameExitClickListener(main));
		repeatButton.setOnClickListener(new RestartClickListener(main, dialog));
		WindowManager.LayoutParams attributes=dialog.getWindow().getAttributes();
		dialog.getWindow().setAttributes(attributes);
		// The dialog cannot be dismissed by touching outside or by back, so the player must press
		// back or repeat; repeat is given the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
	}
	static void resetTypeCount(GameMain main)
	{
		main.typeCount=0;
	}
	/**
	 * Turns each still-visible card of the dealt square face up and disables it, then re-enables
	 * them after level*1000+100 ms, e.g. 2100 ms at level 2, so larger squares stay shown longer.
	 */
	static void revealCards(GameMain main)
	{
		for(int i=4-main.level;i<=4+main.level;i++)
		{
			for(int j=4-main.level;j<=4+main.level;j++)
			{
				if(main.cardViews[i][j].getVisibility()==ImageView.VISIBLE)
				{
					main.setCardImage(main.cardViews[i][j], CrystalDrawables.getCrystalDrawable(main.cardValues[i][j]));
					main.cardViews[i][j].setEnabled(false);
				}
			}
		}
		soundPool.play(main.soundIds.get(7), 1, 1, 0, 0, 1);
		new Handler().postDelayed(new ReenableVisibleCardsRunnable(main), main.level*1000+100);
	}
	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum arg0) {
		// No custom ad platform adapter is supplied, and the listener callbacks below ignore their
		// events.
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
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gamemain);
		//以下是嵌入在屏幕下方的广告栏代码
		adLayout = new AdsMogoLayout(this, "YOUR_ADSMOGO_APP_ID");
        FrameLayout.LayoutParams paramsad = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, 115);
        paramsad.bottomMargin = 0;
        adLayout.setAdsMogoListener(this);
        paramsad.gravity = Gravity.BOTTOM;        
        addContentView(adLayout, paramsad);
		pendingCount=0;
		// Repeat runs onCreate again: the previous game's samples go before new ones load.
		unloadSounds();
		//将各种声音文件加入到队列中，方便日后调用
		soundIds.put(1,soundPool.load(this, R.raw.open, 0));
		soundIds.put(2,soundPool.load(this, R.raw.right, 0));
		soundIds.put(3,soundPool.load(this, R.raw.wrong, 0));
		soundIds.put(4,soundPool.load(this, R.raw.next, 0));
		soundIds.put(5,soundPool.load(this, R.raw.dismiss, 0));
		soundIds.put(6,soundPool.load(this, R.raw.coin, 0));
		soundIds.put(7,soundPool.load(this, R.raw.changecard, 0));
		// 延时1秒显示主界面
		try
		{
			// Sleeping here blocks the UI thread for one second before the views are looked up.
			Thread.sleep(1000);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// 加载UI元素
		boardLayout=(LinearLayout)this.findViewById(R.id.allLayout);
		LinearLayout boardLayout2=(LinearLayout)this.findViewById(R.id.allLayout2);
		LinearLayout[] rows2=new LinearLayout[gridSize];
		for(int i=0;i<gridSize;i++)
		{
			rows[i]=(LinearLayout)boardLayout.getChildAt(i);
			rows2[i]=(LinearLayout)boardLayout2.getChildAt(i);
			for(int j=0;j<gridSize;j++)
			{
				cardViews[i][j]=(ImageView)rows[i].getChildAt(j);
				// The tag packs the position as i*10+j, e.g. row 3 column 5 gives 35; both indexes
				// stay below 10.
				cardViews[i][j].setTag(i*10+j);
				// The second layout mirrors the board cell for cell, giving each card a score
				// label at the same position.
				scoreTexts[i][j]=(TextView)rows2[i].getChildAt(j);
			}
		}		
		for(int i=0;i<12;i++)
		{//设置牌的图标id
			cardIds[i]=i;
		}
		scoreText=(TextView)this.findViewById(R.id.textView1);
		score=0;
		matchCount=0;
		hintImage=(ImageView)this.findViewById(R.id.imageView2);
		level=1;		
		quitButton=(ImageButton)this.findViewById(R.id.button1);
		TextView bestText=(TextView)this.findViewById(R.id.textView3);
		quitButton.setOnClickListener(new QuitClickListener(this));
		lifeView=(TextView)findViewById(R.id.lifeView);
		lives=5;
		lifeView.setText(lives+"");
		// setupLevel must run before currentIndex is drawn, since it sets typeCount.
		setupLevel(level);
		currentIndex=(int)(Math.random()* typeCount);		
		// timerTask runs 3 seconds after the face-up deal.
		handler.postDelayed(timerTask, 3000);
		hintImage.setImageDrawable(this.getResources().getDrawable(CrystalDrawables.getCrystalDrawable(currentIndex)));
		SharedPreferences settings = getSharedPreferences("session",MODE_PRIVATE);
		bestScore=settings.getInt("hisscore", 0);
		bestText.setText("最佳纪录："+bestScore);	
	}
	/** Unloads this screen's samples from the shared pool. */
	final void unloadSounds()
	{
		for (Integer soundId : soundIds.values())
		{
			soundPool.unload(soundId);
		}
	}
	@Override
	protected void onDestroy() {
		AdsMogoLayout.clear();
		adLayout.clearThread();
		// Removes callbacks still queued on handler, such as timerTask.
		handler.removeCallbacksAndMessages(null);
		unloadSounds();
		super.onDestroy();
	}	
}
