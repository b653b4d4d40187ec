/*
 * Dims an ImageView to alpha 180 of 255 while pressed and restores 255 on release; returning false
 * lets the view's own click handling still run.
 */
package com.jaldeto.reader.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片透明触摸处理类
 */
public class AlphaTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView imgView = (ImageView)v;
		if(event.getAction() == MotionEvent.ACTION_DOWN)
			imgView.setAlpha(180);
		if(event.getAction() == MotionEvent.ACTION_UP)
			imgView.setAlpha(255);
	    return false;
	}
}
