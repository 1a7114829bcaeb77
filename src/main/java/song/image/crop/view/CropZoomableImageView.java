/*
 * Image view that pans and pinch-zooms its drawable through a single matrix. The matrix keeps the
 * image's edges from pulling inside a square crop area, which is inset by horizontalPadding at the
 * sides and verticalPadding at the top and bottom. On the first global layout with a drawable, the
 * view scales the image so its shorter side matches the view width, centres it, and sets the zoom
 * limits as multiples of that fit. Touch events go to a tap gesture detector first. The scale
 * detector and the drag logic run only when that detector does not consume the event.
 * getCroppedBitmap renders the view and cuts out the padded square.
 */
package song.image.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.base.util.Logger;

public class CropZoomableImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * These are defaults until onGlobalLayout replaces them with 1x, 2x and 4x the fitted scale.
     */
    float maxScale = 4;//最大缩放比例
    float mediumScale = 2;//中等缩放比例
    float minScale = 1;//最小缩放比例
    /**
     * 当前容器的竖直内边距
     */
    private int verticalPadding;
    /**
     * 当前容器的水平内边距
     */
    private int horizontalPadding = 0;
    /**
     * 上一次触摸事件的手指数
     */
    private int lastPointerCount;
    /**
     * 已接收变换矩阵（确定Drawable的平移、缩放和方向Matrix）。
     */
    final Matrix imageMatrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, reused by getScale so no array is allocated on each
     * gesture event.
     */
    private final float[] matrixValues = new float[9];
    boolean initialized;
    /**
     * 为true时在onGlobalLayout中初始化图片矩阵
     */
    private boolean layoutPending = true;
    private ScaleGestureDetector scaleDetector = null;
    private boolean verticalScrollEnabled = true;//控制是否可以进行竖直滚动
    private boolean horizontalScrollEnabled = true;//控制是否可以进行水平滚动
    private GestureDetector gestureDetector;
    private float lastFocusX;
    private float lastFocusY;
    /**
     * 刚好可以开始滚动的最小距离
     */
    private int touchSlop;
    /**
     * 是否触发滚动事件
     */
    private boolean isDragging;//是否支持拖动

    public CropZoomableImageView(Context context) {
        this(context, null);
    }

    public CropZoomableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);//ScaleType 变换Drawable成View的大小
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // 上下左右滚动距离，这里衡量是否能捕捉滚动事件
        touchSlop = configuration.getScaledTouchSlop();

        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                horizontalPadding, getResources().getDisplayMetrics());// 水平边距
        gestureDetector = new GestureDetector(context, new CropGestureListener(this));

    }

    /**
     * Compares the straight-line distance moved by the focus with the system touch slop. For
     * example, dx 6 and dy 8 give a distance of 10, which starts a drag when the slop is 10 or
     * less.
     */
    private boolean isBeyondTouchSlop(float dx, float dy) {
        Logger.log("x:" + Math.sqrt(dx * dx + dy * dy) + "y:" + touchSlop);
        return Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
    }

    /**
     * 将图片移动到正中位置，如果宽度或者高度不能充满view
     */
    final void centerImage() {
        float deltaX = 0;
        float deltaY = 0;
        RectF rect = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // When the image is at least as wide as the crop area, a left edge inside the padding is
        // pulled back to it, and a right edge that stops short is pushed out. The right check runs
        // second, so it wins if both apply.
        if (rect.width() >= viewWidth - horizontalPadding * 2) {//如果图片的宽度已经填满了容器
            if (rect.left > horizontalPadding) {//left大于容器内部左边界
                deltaX = -rect.left + horizontalPadding;
            }
            if (rect.right < viewWidth - horizontalPadding) {//图片宽度不能填满容器
                deltaX = viewWidth - rect.right - horizontalPadding;//水平平移距离
            }

        }
        if (rect.height() >= viewHeight - verticalPadding * 2) {//如果图片的高度已经填满了容器
            if (rect.top > verticalPadding) {
                deltaY = -rect.top + verticalPadding;
            }
            if (rect.bottom < viewHeight - verticalPadding) {
                deltaY = viewHeight - rect.bottom - verticalPadding;
            }
        }
        // These checks compare against the full view size and overwrite any delta set above.
        // Example: in a 1080px view, an image 600px wide with its right edge at 700 gets deltaX
        // 540 - 700 + 300 = 140, which moves its left edge from 100 to the centred 240.
        if (rect.width() < viewWidth) {//图片压缩图
            // 中线向左移动图片宽度的一半
            deltaX = viewWidth * 0.5f - rect.right + 0.5f * rect.width();
        }
        if (rect.height() < viewHeight) {
            deltaY = viewHeight * 0.5f - rect.bottom + 0.5f * rect.height();
        }
        // 平移图片，对准中心位置
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 在拖动图片后调用
     * 让图片顶部、底部、左边框、右边框不超出view范围
     */
    private void keepInBounds() {
        // Uses the same edge clamping as centerImage, but only on an axis whose scroll flag is
        // set. An axis the image does not fill is left untouched, and no recentring happens.
        RectF rect = getMatrixRectF();
        final float width = getWidth();
        final float height = getHeight();

        float deltaX = 0;
        float deltaY = 0;

        if (rect.top > verticalPadding && verticalScrollEnabled) {
            deltaY = -rect.top + verticalPadding;
        }

        if (rect.bottom < height - verticalPadding && verticalScrollEnabled) {
            deltaY = height - rect.bottom - verticalPadding;
        }

        if (rect.left > horizontalPadding && horizontalScrollEnabled) {
            deltaX = -rect.left + horizontalPadding;
        }

        if (rect.right < width - horizontalPadding && horizontalScrollEnabled) {
            deltaX = width - rect.right - horizontalPadding;
        }
        // 平移图片使其不超出边界
        imageMatrix.postTranslate(deltaX, deltaY);

    }

    /**
     * 获取缩放变换实际的左、上、右、下坐标
     */
    private RectF getMatrixRectF() {
        // With no drawable, this returns an empty rectangle at the origin, so callers see zero
        // width and height.
        RectF rect = new RectF();
        Drawable d = getDrawable();//获取图片
        if (null != d) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());//d本身固有宽高，通常都是位图宽高。
            imageMatrix.mapRect(rect);//将变换矩阵，应用于矩形上，得出变换后的矩形
        }
        return rect;
    }

    /**
     * Makes the next global layout pass reset the matrix and the scale limits. Nothing is
     * recomputed until that pass runs.
     */
    public void requestInitialLayout() {
        layoutPending = true;
    }

    /**
     * Draws the whole view with its current matrix into an ARGB bitmap the size of the view, then
     * copies out the padded square. The view must already be laid out, because createBitmap
     * rejects a zero width or height. verticalPadding is only set by the first initial layout.
     */
    public Bitmap getCroppedBitmap() {

        Bitmap screen = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        this.draw(canvas);

        return Bitmap.createBitmap(screen, horizontalPadding, verticalPadding, getWidth()
                - horizontalPadding * 2, getHeight() - verticalPadding * 2);

    }

    /**
     * Reading only the X scale entry is enough here, because every postScale in this view uses
     * equal X and Y factors and no rotation is ever applied.
     */
    public final float getScale() {
        this.imageMatrix.getValues(this.matrixValues);
        return this.matrixValues[Matrix.MSCALE_X];
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal on detach, so a detached view is not called on later layouts.
        getViewTreeObserver().addOnGlobalLayoutListener(this);//将这个view注册到global事件中。
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass but does work only while layoutPending is set and a drawable
        // exists. Without a drawable, the flag stays set and the next pass retries.
        if (layoutPending)//需要初始化时按view大小缩放并居中图片
        {
            Drawable d = getDrawable();
            if (null != d) {
                Logger.info("CropZoomableImageView", "drawable.intrinsicWidth:" + d.getIntrinsicWidth() +
                        ",drawable.intrinsicHeight:" + d.getIntrinsicHeight());
                int viewWidth = getWidth();
                int viewHeight = getHeight();
                int drawableWidth = d.getIntrinsicWidth();
                int drawableHeight = d.getIntrinsicHeight();
                float factorWidth = viewWidth * 1.0f / drawableWidth;
                // Both factors divide the view width, so the larger one maps the image's shorter
                // side onto the view width. Example: a 2000x1000 image in a 1080-wide view gives
                // 0.54 and 1.08, so the factor is 1.08 and the image height becomes 1080.
                float factorHeight = viewWidth * 1.0f / drawableHeight;
                float factor = Math.max(factorWidth, factorHeight);

                this.minScale = factor;
                this.maxScale = this.minScale * 4;
                this.mediumScale = this.minScale * 2;


                // This inset leaves a square whose side is the width minus both horizontal
                // paddings. It matches the border view's square when both views share the same
                // size and margin.
                verticalPadding = (getHeight() - (getWidth() - horizontalPadding * 2)) / 2;

                // These lines centre the unscaled drawable first, using integer division, and the
                // postScale about the view centre then keeps it centred. Example: a 1080x1920 view
                // with a 2000x1000 image translates by (-460, 460), then scales by 1.08 about
                // (540, 960).
                float deltaX = (viewWidth - drawableWidth) / 2;
                float deltaY = (viewHeight - drawableHeight) / 2;

                imageMatrix.reset();
                imageMatrix.postTranslate(deltaX, deltaY);//附加位移变换
                imageMatrix.postScale(factor, factor, getWidth() / 2, getHeight() / 2);
                setImageMatrix(imageMatrix);

                layoutPending = false;
            }
        }
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();

        if (getDrawable() != null) {
            // Scaling happens only when the gesture moves toward a limit not yet reached. The
            // factor is then clamped so the result lands exactly on minScale or maxScale. Example:
            // at scale 3.8 with maxScale 4, a factor of 1.1 would give 4.18, so the factor becomes
            // 4 / 3.8.
            if ((scale < maxScale && scaleFactor > 1f) || (scale > minScale && scaleFactor < 1f)) {
                if (scaleFactor * scale < minScale)
                    scaleFactor = minScale / scale;
                if (scaleFactor * scale > maxScale)
                    scaleFactor = maxScale / scale;
                imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(),
                        detector.getFocusY());//缩放操作
                // Recentring after each scale step keeps an image that has been zoomed out centred
                // in the view.
                centerImage();
                setImageMatrix(imageMatrix);
            }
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
        // When the tap detector returns true, scaling and dragging are skipped for that event.
        if (!gestureDetector.onTouchEvent(event)) {
            scaleDetector.onTouchEvent(event);

            // The focus is the average of all pointers, so one-finger and multi-finger drags share
            // the same code.
            final int pointerCount = event.getPointerCount();
            float x = 0, y = 0;
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);//获取屏幕点集中中心的x与y坐标
                y += event.getY(i);
            }
            x /= pointerCount;
            y /= pointerCount;
            // 如果手指数有变化，防止图片瞬间移动
            // 总是获取屏幕最新的触点
            // 手指数目略微发生变化，防止瞬间晃动图片（配合scroll）
            if (pointerCount != lastPointerCount) {
                // After the finger count changes, the focus has to cross the touch slop again
                // before the image moves.
                isDragging = false;
                lastFocusX = x;
                lastFocusY = y;
            }
            lastPointerCount = pointerCount;
            // getAction is not masked here, so pointer down and pointer up events for extra
            // fingers match no case. The pointer-count check above handles them instead.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:

                    float dx = x - lastFocusX;//当前x与上一个x坐标的差
                    float dy = y - lastFocusY;
                    if (!isDragging) {
                        Logger.log("action move" + pointerCount + "choose_show can drag");
                        isDragging = isBeyondTouchSlop(dx, dy);//计算两点之间长度
                    }
                    if (isDragging) {
                        Logger.log("can drag action move");
                        final RectF rect = getMatrixRectF();
                        if (getDrawable() != null) {
                            verticalScrollEnabled = true;
                            horizontalScrollEnabled = true;
                            // An axis where the image is smaller than the crop area is locked and
                            // its delta is dropped. The flags also tell keepInBounds to leave that
                            // axis alone.
                            if (rect.width() < getWidth() - horizontalPadding * 2) {
                                horizontalScrollEnabled = false;
                                dx = 0;
                            }
                            if (rect.height() < getHeight() - verticalPadding * 2) {
                                verticalScrollEnabled = false;
                                dy = 0;
                            }
                            imageMatrix.postTranslate(dx, dy);//仿射附加位移变换
                            keepInBounds();//维持在view的边框之内
                            setImageMatrix(imageMatrix);
                        }
                    }
                    lastFocusX = x;
                    lastFocusY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Zeroing the count makes the next gesture's first event reset the last focus.
                    lastPointerCount = 0;
                    break;
            }

        }
        // The touch is always reported as consumed, whichever branch ran.
        return true;
    }

}
