/*
 * Scales and pans its image with one matrix, so that a square inset from the view's edges stays
 * covered. onGlobalLayout runs once there is a drawable: it computes the vertical padding and
 * initScale and centres the image. onScale, drag moves in onTouch, and unshown users of
 * scaleMatrix all change that matrix. checkBorder then pulls the image back over the square before
 * setImageMatrix applies it. The square is horizontalPadding in from the left and right and
 * verticalPadding in from the top and bottom.
 */
package com.soltano.quickshake.ui.clip;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * The image under ClipImageLayout's square border: pinch zooms between initScale (the image just
 * covers the square) and MAX_SCALE, double tap zooms to DOUBLE_TAP_SCALE and back, and dragging
 * pans; the image never leaves the square.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
		View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	static final float DOUBLE_TAP_SCALE = 2.0f;
	private static final float MAX_SCALE = 4.0f;

	float initScale = 1.0f;
	boolean isAutoScale;
	/**
	 * The matrix shown on screen. Each gesture changes it with post* calls and then reapplies it
	 * with setImageMatrix.
	 */
	final Matrix scaleMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private boolean layoutPending = true;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	private int touchSlop;
	private float lastX, lastY;
	private boolean isDragging;
	private int lastPointerCount;
	/** The same 20dp as the border that ClipImageLayout draws. */
	private int horizontalPadding = 20;
	/**
	 * Stays 0 until onGlobalLayout sets it to (height - side) / 2.
	 */
	private int verticalPadding;

	public ClipZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, this);
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
		setOnTouchListener(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Converts the 20 from dp into pixels. At density 3 this gives 60 px.
		horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
				getResources().getDisplayMetrics());
	}

	final float getScale() {
		scaleMatrix.getValues(matrixValues);
		// Only uniform scales are ever applied, so the X scale is also the Y scale.
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * The drawable's bounds after mapping through the current matrix, in view pixels. An empty
	 * rect when there is no drawable.
	 */
	private RectF getMatrixRectF() {
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			scaleMatrix.mapRect(rect);
		}
		return rect;
	}

	/**
	 * Moves the image back over the square; an image smaller than the square is centred.
	 */
	void checkBorder() {
		RectF rect = getMatrixRectF();
		float dx = 0;
		float dy = 0;
		int width = getWidth();
		int height = getHeight();
		// When the image is at least as wide as the square, a gap on the left or right edge is
		// closed. Otherwise the else branch centres it.
		if (rect.width() >= width - 2 * horizontalPadding) {
			if (rect.left > horizontalPadding) {
				dx = horizontalPadding - rect.left;
			}
			if (rect.right < width - horizontalPadding) {
				dx = width - horizontalPadding - rect.right;
			}
		} else {
			// Reached only when the image is narrower than the square, which the initScale limit
			// normally prevents.
			dx = width / 2f - rect.centerX();
		}
		// The vertical counterpart. It uses verticalPadding, so before layout the whole view
		// height stands in for the square.
		if (rect.height() >= height - 2 * verticalPadding) {
			if (rect.top > verticalPadding) {
				dy = verticalPadding - rect.top;
			}
			if (rect.bottom < height - verticalPadding) {
				dy = height - verticalPadding - rect.bottom;
			}
		} else {
			dy = height / 2f - rect.centerY();
		}
		scaleMatrix.postTranslate(dx, dy);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	/**
	 * Once there is a drawable, it is centred and scaled so that it just covers the square.
	 */
	@Override
	public void onGlobalLayout() {
		Drawable d = getDrawable();
		// Runs until the first time there is both a drawable and a measured width. layoutPending
		// then stops later layouts from resetting the user's zoom.
		if (!layoutPending || d == null || getWidth() == 0) {
			return;
		}
		// Side of the square; for example, a 1080 px width with 60 px padding gives 960.
		int side = getWidth() - 2 * horizontalPadding;
		// With a view height of 1600 and a side of 960, the square starts 320 px from the top.
		verticalPadding = (getHeight() - side) / 2;
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		// The larger ratio makes both sides reach at least the square. A 1920x1080 image gives
		// max(0.5, 0.889), so 0.889, and the image is about 1707x960.
		initScale = Math.max(side * 1.0f / dw, side * 1.0f / dh);
		// The intrinsic image is centred in the view first, so the scale about the view centre
		// keeps it centred.
		scaleMatrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
		scaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
		setImageMatrix(scaleMatrix);
		layoutPending = false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		float scaleFactor = detector.getScaleFactor();
		if (getDrawable() == null) {
			return true;
		}
		// Scaling is allowed only toward the limits: up while below MAX_SCALE, down while above
		// initScale.
		if ((scale < MAX_SCALE && scaleFactor > 1f) || (scale > initScale && scaleFactor < 1f)) {
			// The factor is clamped so the result lands exactly on a limit. At scale 3.5, a factor
			// of 1.2 would give 4.2, so it becomes 4 / 3.5, about 1.143.
			if (scaleFactor * scale < initScale) {
				scaleFactor = initScale / scale;
			}
			if (scaleFactor * scale > MAX_SCALE) {
				scaleFactor = MAX_SCALE / scale;
			}
			scaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
			// Zooming about the finger's focus point can uncover the square, so the border is
			// checked before the matrix is shown.
			checkBorder();
			setImageMatrix(scaleMatrix);
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// An event the gesture detector consumes, such as a double tap, skips the pinch and drag
		// handling for that event.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		scaleDetector.onTouchEvent(event);
		float x = 0;
		float y = 0;
		int pointerCount = event.getPointerCount();
		// The average of all pointers is used as one drag point, so two-finger moves pan smoothly.
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= pointerCount;
		y /= pointerCount;
		// When a finger is added or lifted, the average jumps. Resetting the last point stops that
		// jump from being read as a drag.
		if (pointerCount != lastPointerCount) {
			isDragging = false;
			lastX = x;
			lastY = y;
		}
		lastPointerCount = pointerCount;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float dx = x - lastX;
			float dy = y - lastY;
			if (!isDragging) {
				// The touch slop gates only the start of a drag. Once dragging, every move pans,
				// however small.
				isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
			}
			if (isDragging && getDrawable() != null) {
				scaleMatrix.postTranslate(dx, dy);
				checkBorder();
				setImageMatrix(scaleMatrix);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Forces the next touch to reset the last point and the dragging state.
			lastPointerCount = 0;
			break;
		}
		return true;
	}
}
