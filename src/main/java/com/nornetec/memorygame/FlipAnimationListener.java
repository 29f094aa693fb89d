/*
 * Second half of the two-stage flip started by ViewAnimator.animateImage. When the first animation
 * ends, this starts currentanimafter on the same view and swaps in resId, so the new image appears
 * as the second stage plays. The repeat and start callbacks do nothing.
 */
package com.nornetec.memorygame;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/** 卡片动画监听器(辅助ViewAnimator的animateImage()方法类)*/
final class FlipAnimationListener implements Animation.AnimationListener{

	private final  Context context;
	private final  ImageView imageView;
	private final  int resId;

	 FlipAnimationListener(final Context context, final ImageView imageView, final int resId){
        super();
        this.context = context;
        this.imageView = imageView;
        this.resId = resId;
    }
    
	public final void onAnimationEnd(Animation animation){
		this.imageView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.currentanimafter));
        this.imageView.setImageResource(this.resId);
    }

    public final void onAnimationRepeat(Animation animation){
    }

    public final void onAnimationStart(Animation animation){
    }

}
