/*
 * Draws the crop overlay: a translucent dark mask over everything outside a centred square, and a
 * thin outline around that square. The side of the square is the view width minus the horizontal
 * margin on each side. Its size is recomputed on every draw, so the overlay follows size changes
 * without keeping extra state.
 */
package song.image.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 控制剪切界面的边框行为
 */
public class CropImageBorderView extends View {
    /**
     * 边框宽度
     */
    private int borderWidth = 1;
    /**
     * 边框颜色
     */
    private int borderColor = Color.parseColor("#FFFFFF");
    private int cropSize;//裁剪框高宽
    private Paint paint;//利用paint绘画边框，一次绘制两个图形
    private int verticalInset;//上下的的宽
    /**
     * 边框水平距离view边界
     */
    private int horizontalMargin = 0;

    public CropImageBorderView(Context context) {
        this(context, null);
    }

    public CropImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The margin and the border width both start as dp values and are converted to pixels
        // here. With the default margin of 0, the square spans the full width.
        horizontalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalMargin,
                getResources().getDisplayMetrics());
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth,
                getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算裁剪框的宽高
        cropSize = getWidth() - horizontalMargin * 2;//取两边横坐标之差为正方形的边长。
        // Example: a 1080x1920 view with no margin gives cropSize 1080 and verticalInset 420. If
        // the view is wider than it is tall, the inset comes out negative.
        verticalInset = (getHeight() - cropSize) / 2;

        // 绘制两个边框
        paint.setColor(Color.parseColor("#AA000000"));//设置边框颜色
        paint.setStyle(Paint.Style.FILL);//设置填充

        // 边框层一
        canvas.drawRect(0, 0, horizontalMargin, getHeight(), paint);//左
        canvas.drawRect(getWidth() - horizontalMargin, 0, getWidth(), getHeight(), paint);//右
        // The top and bottom strips run only between the side strips. The four mask rectangles
        // therefore never overlap, and the darkness stays even.
        canvas.drawRect(horizontalMargin, 0, getWidth() - horizontalMargin, verticalInset, paint);//上
        canvas.drawRect(horizontalMargin, getHeight() - verticalInset, getWidth()
                - horizontalMargin, getHeight(), paint);//下

        // 边框层二
        paint.setColor(borderColor);//设置颜色
        paint.setStrokeWidth(borderWidth);//设置边框大小
        // A stroke is centred on the rectangle's edges, so half of the border width falls inside
        // the crop square.
        paint.setStyle(Paint.Style.STROKE);//设置空心
        //绘制裁剪框
        canvas.drawRect(horizontalMargin, verticalInset, getWidth() - horizontalMargin, getHeight()
                - verticalInset, paint);
    }
}
