/*
 * An ImageView that starts with center-crop scaling and draws a thin gray rounded-rectangle
 * outline over its image. Every constructor calls initView, which sets the scale type and prepares
 * the stroke paint once. onDraw paints the image first and the border second, so the border sits
 * on top.
 */
package com.soltano.quickshake.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {
	
	private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	private static final int BORDER_COLOR = Color.rgb(153, 153, 153);
	// 默认宽度为1px
	private static int borderWidth = 1;
	
	private final Paint borderPaint = new Paint();
	private final RectF borderRect = new RectF();

	public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BorderImageView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		super.setScaleType(DEFAULT_SCALE_TYPE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(BORDER_COLOR);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		
		borderRect.set(0, 0, getWidth(), getHeight());
		
		// The corner radius is 10 px on both axes. The stroke is centred on the rectangle's edge,
		// so half of the line lies outside the view bounds.
		c.drawRoundRect(borderRect, 10, 10, borderPaint);
	}
}
