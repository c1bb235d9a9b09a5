/*
 * Image button that is sized and centred like ImageView2 and whose click goes through an
 * animation. Lifting a finger starts the click animation. The listener passed to
 * setOnClickListener is held in a field that ClickRunnable reads through its
 * ClickAnimationListener, rather than being handed to the framework.
 */
package com.fenvero.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenvero.frame3d.R;

/*
 * 自适应图片的宽/高
 * 抬起手指时播放imagebutton2_anim点击动画；
 * 点击监听器被保存下来，由动画监听器调用
 */

public class ImageButton2 extends ImageButton {
	View.OnClickListener clickListener;
	private Animation clickAnimation;
	private ImageView.ScaleType scaleType;
	
	public ImageButton2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read before the first measure, because applyCenterMatrix switches the view to MATRIX and
		// later reads would return that.
		scaleType = getScaleType();	
	}

	/**
	 * Each call loads a new Animation from the resource and attaches a new ClickAnimationListener
	 * to it.
	 */
	public void startClickAnimation() {
		clickAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.imagebutton2_anim);				
		startAnimation(clickAnimation);
		clickAnimation.setAnimationListener(new ClickAnimationListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = ImageView2.computeWidth(this);
		int height = ImageView2.computeHeight(this);
		ImageView2.applyCenterMatrix(this, width, height, scaleType);
		setMeasuredDimension(width, height);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Runs on every ACTION_UP this view receives, even when the finger was lifted outside
			// it; the event still goes on to super.
			startClickAnimation();
			break;
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// super is not called, so ImageButton's own click handling does not receive this listener
		// from here.
		clickListener = listener;
	}
}
