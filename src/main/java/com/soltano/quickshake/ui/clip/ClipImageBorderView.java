/*
 * Draws the crop overlay: a shade over everything outside a centered square, and a stroked border
 * around that square. The square's side is the view width minus the horizontal padding on each
 * side. Its vertical inset is recomputed from the current height on every draw, so only the
 * horizontal padding has to be set from outside, and it has to be set before the view draws.
 */
package com.soltano.quickshake.ui.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 用于在图片外围，绘制一层边框
 */
public class ClipImageBorderView extends View {

	/**
	 * 水平方向与View的边距
	 */
	private int horizontalPadding;
	/**
	 * 垂直方向与View的边距
	 */
	private int verticalPadding;

	/**
	 * 边框的颜色，默认为白色
	 */
	private int borderColor = Color.parseColor("#FFFFFF");
	/**
	 * 边框的宽度 单位dp
	 */
	private int borderWidth = 1;

	/**
	 * Side of the clear square in pixels, recomputed in each onDraw.
	 */
	private int squareSize;

	private Paint paint;

	public ClipImageBorderView(Context context) {
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Converts the 1 dp default into pixels for the screen density, so from here on
		// borderWidth holds pixels.
		borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
				.getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Example: width 1080, horizontal padding 60 and height 1920 give a square of 960 and a
		// vertical padding of (1920 - 960) / 2 = 480.
		squareSize = getWidth() - 2 * horizontalPadding;
		verticalPadding = (getHeight() - squareSize) / 2;

		// The four shade rectangles tile the area around the square without overlapping: the left
		// and right strips span the full height, and the top and bottom strips span only the width
		// between them.
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		// 左边的阴影
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		// 右边的阴影
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
		// 上边的阴影
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, paint);
		// 下边的阴影
		canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth() - horizontalPadding,
				getHeight(), paint);
		// 绘制边框
		paint.setColor(borderColor);
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Paint.Style.STROKE);
		// A stroke straddles the rectangle's edge, so half the border width falls inside the clear
		// square.
		canvas.drawRect(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight()
				- verticalPadding, paint);
	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

}
