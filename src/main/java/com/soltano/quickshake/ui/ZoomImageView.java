/*
 * An image view that zooms and pans its drawable through a single matrix. On the first layout with
 * a drawable, it centers the image and derives minScale, with midScale at twice that and maxScale
 * at four times. Pinches rescale within minScale to maxScale, drags pan once they pass the touch
 * slop, and a gesture listener drives double-tap zoom animations and delayed single-tap clicks.
 * centerImage and clampTranslation keep the image against the view's edges, or centered on an axis
 * where it is smaller. Inside a ViewPager, the view claims the gesture while the image is larger
 * than itself.
 */
package com.soltano.quickshake.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.Timer;

public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener{
	
	/**
	 * Set once onGlobalLayout has applied the starting matrix; later layouts leave the matrix
	 * alone.
	 */
	private boolean initialized = false;
	/**
	 * Changes to this matrix only show after setImageMatrix is called with it, which every caller
	 * here does.
	 */
	Matrix imageMatrix = null;
	private ScaleGestureDetector scaleDetector = null;
	/**
	 * Pointer count and average finger position from the previous event; a change in count resets
	 * the drag origin.
	 */
	private int lastPointerCount;
	private float lastFocusX,lastFocusY;
	private boolean isDragging;
	private int touchSlop;
	/**
	 * Recomputed on each drag step. An axis is false when the image is narrower than the view
	 * there, so clampTranslation leaves that axis alone.
	 */
	private boolean canScrollHorizontal,canScrollVertical;
	/**
	 * Fixed at first layout; package-visible for the gesture listener.
	 */
	float midScale, minScale;
	private float maxScale;
	/**
	 * True from a double tap until its ZoomAnimationTask finishes; blocks new double-tap zooms.
	 */
	boolean isAnimating;
	private GestureDetector gestureDetector = null;
	boolean doubleTapped = false;
	Timer timer;
	SingleTapTask singleTapTask;
	OnImageClickListener clickListener;
	
	

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public ZoomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ZoomImageView(Context context) {
		this(context, null);
		initView(context);
	}
		
	
	/**
	 * The matrix scale type makes the view draw its drawable through imageMatrix, and the view
	 * listens to its own touches.
	 */
	private void initView(Context context) {
		timer = new Timer();
		imageMatrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, this);
		setOnTouchListener(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
	}
	
	/**
	 * Euclidean distance against the platform touch slop: dx 6 and dy 8 give 10.
	 */
	private boolean isBeyondTouchSlop(float dx, float dy) {
		double distance = Math.sqrt(dx*dx+dy*dy);
		return distance > touchSlop;
	}
	
	/**
	 * Only adjusts imageMatrix; callers apply the result. An image at least as large as the view
	 * is pulled back to cover it, and a smaller one is centered. A 400-wide image in a 1000-wide
	 * view moves so its left edge lands at 300.
	 */
	final void centerImage() {
		float dx = 0;
		float dy = 0;
		RectF rect = getMatrixRectF();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		
		if (rect.width() >= viewWidth) {
			if (rect.left > 0) {
				dx = -rect.left;
			}
			if (rect.right < viewWidth) {
				dx = viewWidth - rect.right;
			}
		}
		if (rect.height() >= viewHeight) {
			if (rect.top > 0) {
				dy = -rect.top;
			}
			if (rect.bottom < viewHeight) {
				dy = viewHeight - rect.bottom;
			}
		}
		
		if (rect.width() < viewWidth) {
			dx = viewWidth/2.0f - rect.right + rect.width()/2.0f;
		}
		if (rect.height() < viewHeight) {
			dy = viewHeight/2.0f - rect.bottom + rect.height()/2.0f;
		}
		imageMatrix.postTranslate(dx, dy);
		
	}
	
	/**
	 * Uses the same edge checks as centerImage, but only on axes the current drag allows to
	 * scroll, so a narrow image stays where centerImage put it.
	 */
	private void clampTranslation() {
		float dx = 0, dy = 0;
		RectF rect = getMatrixRectF();
		
		int viewHeight = getHeight();
		int viewWidth = getWidth();
		if (rect.top > 0 && canScrollVertical) {
			dy = -rect.top;
		}
		if (rect.bottom < viewHeight && canScrollVertical) {
			dy = viewHeight - rect.bottom;
		}
		if (rect.left > 0 && canScrollHorizontal) {
			dx = -rect.left;
		}
		if (rect.right < viewWidth && canScrollHorizontal) {
			dx = viewWidth - rect.right;
		}
		imageMatrix.postTranslate(dx, dy);
	}
	
	/**
	 * Drawable bounds mapped through imageMatrix into view coordinates; an empty rectangle at the
	 * origin when there is no drawable.
	 */
	private RectF getMatrixRectF() {
		RectF rect = new RectF();
		Drawable drawable = getDrawable();
		if (drawable != null) {
			rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			imageMatrix.mapRect(rect);
		}
		return rect;
	}
	
	 /**
	  * Reads the x scale only. Every postScale in this code uses one factor for both axes, so x
	  * stands for both.
	  */
	 public float getCurrentScale() {
		float[] values = new float[9]; 
		imageMatrix.getValues(values);
	 	return values[Matrix.MSCALE_X];
	 }
	
	/**
	 * Listens for layouts while attached, so onGlobalLayout can set up the matrix once the view
	 * has a size.
	 */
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
	 * Repeats on each layout until a drawable is present, then sets the scale and position once.
	 */
	@Override
	public void onGlobalLayout() {
		if (!initialized) {
			int viewWidth = getWidth();
			int viewHeight = getHeight();
			Drawable drawable = getDrawable();
			if (drawable == null) {
				return;
			}
			int bitmapWidth = drawable.getIntrinsicWidth();
			int bitmapHeight = drawable.getIntrinsicHeight();
			float initScale = 1.0f;
			// An image that overflows only one axis is scaled to fit that axis; equal sizes leave
			// the scale at 1.
			if (bitmapWidth < viewWidth && bitmapHeight > viewHeight) {
				initScale = viewHeight * 1.0f / bitmapHeight;
			} else if (bitmapWidth > viewWidth && bitmapHeight < viewHeight) {
				initScale = viewWidth * 1.0f / bitmapWidth;
			}
			
			// A 2000×1000 image in a 1000×800 view overflows both axes, so the scale is min(0.5,
			// 0.8) = 0.5, which gives midScale 1 and maxScale 2.
			if (bitmapWidth > viewWidth && bitmapHeight > viewHeight) {
				initScale = Math.min(viewWidth*1.0f/bitmapWidth, viewHeight*1.0f/bitmapHeight);
			} 
			
			// A smaller image is enlarged to fit: 200×100 in a 1000×800 view gives min(5, 8) = 5.
			if (bitmapWidth < viewWidth && bitmapHeight < viewHeight) {
				minScale = Math.min(viewWidth*1.0f/bitmapWidth, viewHeight*1.0f/bitmapHeight);
			} else {
				minScale = initScale;
			}
			
			midScale = minScale * 2;
			maxScale = minScale * 4;
			// The image's center is moved to the view's center first, then the image is scaled
			// about that point, so it stays centered.
			int dx = viewWidth/2 - bitmapWidth/2;
			int dy = viewHeight/2 - bitmapHeight/2;
			imageMatrix.postTranslate(dx, dy);
			imageMatrix.postScale(minScale, minScale, viewWidth/2, viewHeight/2);
			setImageMatrix(imageMatrix);
			this.initialized = true;
		}
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float currentScale = getCurrentScale();
		float scaleFactor = detector.getScaleFactor();
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return true;
		}
		// A pinch is applied only when it moves toward an allowed scale, and the factor is clamped
		// so the result stays within minScale to maxScale. At 3.8 with a maximum of 4, a factor of
		// 1.1 becomes 4/3.8 ≈ 1.053.
		if ((currentScale < maxScale && scaleFactor > 1.0f) || (currentScale > minScale && scaleFactor < 1.0f)) {
			if (currentScale*scaleFactor < minScale) {
				scaleFactor = minScale/currentScale;
			}
			if (currentScale*scaleFactor > maxScale) {
				scaleFactor = maxScale/currentScale;
			}
			imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
			centerImage();
			setImageMatrix(imageMatrix);
		}
		return true;
	}
	
	/**
	 * Returning true lets the detector deliver onScale for this gesture.
	 */
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}
	
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	} 

	@Override
	public boolean onTouch(View view, MotionEvent e) {
		// Taps go to the gesture detector first; an event it consumes never reaches pinch or drag
		// handling.
		boolean gestureDetected = gestureDetector.onTouchEvent(e);
		if (gestureDetected) {
			return true;
		}
		this.scaleDetector.onTouchEvent(e);
		// The focus is the average of all pointers: fingers at (100, 200) and (300, 400) give
		// (200, 300).
		float focusX = 0, focusY = 0;
		int pointerCount = e.getPointerCount();
		for (int i = 0; i < pointerCount; i ++) {
			focusX += e.getX(i);
			focusY += e.getY(i);
		}
		focusX /= pointerCount;
		focusY /= pointerCount;
		// When a pointer is added or lifted, the average jumps, so the drag restarts from the new
		// focus instead of translating by the jump.
		if (this.lastPointerCount != pointerCount) {
			this.isDragging = false;
			this.lastFocusX = focusX;
			this.lastFocusY = focusY;
		}
		lastPointerCount = pointerCount;
		RectF rect = getMatrixRectF();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// When the image is more than 0.01 pixel larger than the view on either axis, a
			// ViewPager parent is told not to take the gesture, so the drag pans instead of
			// paging.
			if ((rect.width() > getWidth() + 0.01) || (rect.height() > getHeight() + 0.01)) {
				if (getParent() instanceof ViewPager) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if ((rect.width() > getWidth() + 0.01) || (rect.height() > getHeight() + 0.01)) {
				if (getParent() instanceof ViewPager) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			float dx = focusX - lastFocusX;
			float dy = focusY - lastFocusY;
			// Once past the slop, dragging stays on until the pointer count changes.
			if (!this.isDragging) {
				this.isDragging = isBeyondTouchSlop(dx, dy);
			}
			if (this.isDragging && getDrawable() != null) {
				canScrollHorizontal = canScrollVertical = true;
				// An axis narrower than the view is not moved, and clampTranslation then skips it.
				if (rect.width() < getWidth()) {
					dx = 0;
					canScrollHorizontal = false;
				}
				if (rect.height() < getHeight()) {
					dy = 0;
					canScrollVertical = false;
				} 
				imageMatrix.postTranslate(dx, dy);
				clampTranslation();
				setImageMatrix(imageMatrix);
			}
			this.lastFocusX = focusX;
			this.lastFocusY = focusY;
			break;
		case MotionEvent.ACTION_UP:
			// A count of zero makes the next touch start from a fresh drag origin.
			this.lastPointerCount = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			this.lastPointerCount = 0;
			break;
		}
		return true;
	}
	
	/**
	 * Overloads View's setOnClickListener rather than overriding it; SingleTapTask calls this
	 * listener.
	 */
	public void setOnClickListener(OnImageClickListener listener){
		this.clickListener=listener;
	}
}
