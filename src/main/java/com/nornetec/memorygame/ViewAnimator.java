/*
 * Starts a two-stage flip on an ImageView: currentanim plays first, then FlipAnimationListener
 * swaps the image to resId and plays currentanimafter. ConfirmClickListener uses it to turn tiles
 * to their crystals.
 */
package com.nornetec.memorygame;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/** 动画处理工具类，用于给ImageView添加动画 */
public final class ViewAnimator  {
	
	/**给ImageView添加动画
	 * @param context 上下文
	 * @param imageView 需要添加动画的ImageView
	 * @param resId 需要在动画最后显示的Drawable的id
	 */
    public static void animateImage(Context context, ImageView imageView, int resId)  {
      Animation animation = AnimationUtils.loadAnimation(context, R.anim.currentanim);    
      animation. setAnimationListener(new FlipAnimationListener(context, imageView, resId));
      imageView.startAnimation(animation);
    }
}
