/*
 * Stacks a zoomable image view and the border overlay, both at full size, in one layout, so the
 * overlay draws above the image. Image calls are forwarded to the zoom view. The 20 dp horizontal
 * padding is converted to pixels in the constructor and handed to the overlay at that point.
 */
package com.soltano.quickshake.ui.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 此类是截图控件的布局，添加了两个View，分别实现截取与操作图片 + 以及图片外背景两层阴影，中间区域用于剪取。
 */
public class ClipImageLayout extends RelativeLayout {

	private ClipZoomImageView zoomView;
	private ClipImageBorderView borderView;

	private int horizontalPadding = 20;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		zoomView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		/**
		 * 水平方向上的padding固定为20dp
		 */
		this.addView(zoomView, params);
		// Added second, so it is drawn over the zoom view.
		this.addView(borderView, params);

		// The overlay works in pixels, so the dp value is converted before it is handed over.
		horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
				getResources().getDisplayMetrics());
		borderView.setHorizontalPadding(horizontalPadding);

	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	public void setImageBitmap(Bitmap bm) {
		zoomView.setImageBitmap(bm);
	}

	public void setImageDrawable(Drawable drawable) {
		zoomView.setImageDrawable(drawable);
	}
}
