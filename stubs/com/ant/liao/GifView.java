/*
 * Stand-in for the outside GIF view library (com.ant.liao.GifView), which no registry serves.
 * A plain ImageView that a layout can hold and that shows the image it is given; it does not animate.
 */
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

	public GifView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	public void setGifImage(int resId) {
		setImageResource(resId);
	}
}
