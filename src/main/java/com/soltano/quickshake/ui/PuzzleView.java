/*
 * A 3x3 picture puzzle. On its first draw with a bitmap, it stretches the image to the view, cuts
 * it into nine pieces, shuffles them and draws them. After that, a short tap selects a slot and a
 * tap on another slot swaps the two pieces. When every piece is back in its own slot, the view
 * shows a toast and calls the OnPuzzleSuccessListener. The state field orders these steps: 0 means
 * not yet split, and 1 means split and waiting for taps, which are ignored before then.
 */
package com.soltano.quickshake.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.soltano.quickshake.model.PuzzleModel;
import com.soltano.quickshake.model.PuzzlePointModel;

import java.util.ArrayList;
import java.util.Random;

public class PuzzleView extends View{

	private Context context;
	
	private Bitmap bitmap;
	
	// 宽度
	private int viewWidth;
	
	// 高度
	private int viewHeight;
	
	
	// 宽度
	private int pieceWidth;
	
	// 高度
	private int pieceHeight;
	
	/**
	 * Many checks hard-code 0 to 8 as the slot range, which holds only for this value of 3.
	 */
	private int gridSize = 3;
	
	/**
	 * originalIds[k] is the piece id that belongs in slot k. splitBitmap sets it to k.
	 */
	private int[] originalIds;
	
	/**
	 * A slot index from 0 to 8, or -1 when nothing is selected.
	 */
	private int selectedIndex = -1;
	
	private ArrayList<PuzzlePointModel> points;
	
	private ArrayList<PuzzleModel> pieces;
	
	private OnPuzzleSuccessListener successListener;
	
	
	private int state = 0; // 0建立布局时  1设置完成状态重画状态
	
	/**
	 * Taken on ACTION_DOWN and compared with the time on ACTION_UP to tell a tap from a long
	 * press.
	 */
	private long downTime = 0L;
	
	private long upTime = 0L;
	
	
	// 构造时给定绘画
	public PuzzleView(Context context, Bitmap bitmap) {
		super(context);
		Logger.log("bitmap", bitmap);
		this.bitmap = bitmap;
		initialize(context);
	}
	
	
	
	public PuzzleView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		Logger.log("PuzzleView3");
		initialize(context);
	}

	public PuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Logger.log("PuzzleView2");
		initialize(context);
	}

	public PuzzleView(Context context) {
		super(context);
		Logger.log("PuzzleView1");
		initialize(context);
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public int getViewHeight() {
		return viewHeight;
	}
	
	public int getViewWidth() {
		return viewWidth;
	}
	
	/**
	 * 设置源绘画
	 * @param bitmap
	 */
	public void setBitmap(Bitmap bitmap) {
		Logger.log("bitmap", bitmap);
		this.bitmap = bitmap;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// 测量得知宽高
		if (viewWidth == 0 || viewHeight == 0) {
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
		Logger.log("w-h", "宽：" + viewWidth + "高：" + viewHeight + "---" + bitmap);
		// The bitmap is stretched on every draw. After the first draw it already matches the view,
		// so the scale factors there are 1.
		if (bitmap != null) {
			// 缩放处理
			bitmap = scaleBitmap(bitmap, viewWidth, viewHeight);
			
			switch (state) {
			case 0:
				splitBitmap();
				
				shufflePieces(canvas);
				break;
				
			case 1:
				
				drawPieces(canvas);
				
				// Only a valid slot gets the green outline, which is drawn after the pieces so it
				// stays visible.
				if (selectedIndex >= 0 && selectedIndex <= 8) {
					drawSelectedBorder(canvas, selectedIndex);
				}
				
				break;

			default:
				break;
			}
		}
		
	}
	
	public void setSuccess(OnPuzzleSuccessListener suc) {
		this.successListener = suc;
	}
	
	private void initialize(Context context) {
		this.context = context;
		// 必须初始化就要得到
		pieces = new ArrayList<PuzzleModel>();
		points = new ArrayList<PuzzlePointModel>();
	}
	
	/**
	 * 屏幕触摸
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			break;
			
		case MotionEvent.ACTION_UP:
			upTime = System.currentTimeMillis();
			
			// 小于1秒时
			if (upTime - downTime < 1000L && state == 1) {
				int index = getPointIndex(event.getX(), event.getY());
				
				// With nothing selected, the tap selects the slot under the finger. That slot may
				// be -1 when the tap lands outside the grid, which leaves nothing selected.
				if (selectedIndex < 0 || selectedIndex > 8) {
					selectedIndex = index;
					invalidate();
				}
				else {
					// Tapping the same piece again keeps it selected and does not clear the
					// selection; a tap past the last piece (-1) does nothing either.
					if (selectedIndex != index && index != -1) {
						swapPieces(selectedIndex, index);
						Logger.log("交换", selectedIndex + "====" + index);
						selectedIndex = -1;
						// 重新画图
						invalidate();
					}
				}
			}
			break;
		}
		
		return true;
	}
	
	/**
	 * 判断完成
	 * @param models
	 * @return
	 */
	private boolean isComplete(ArrayList<PuzzleModel> models) {
		boolean res = false;
		// Compares slot by slot and returns false at the first slot whose piece id differs from
		// the original order.
		for (int i = 0; i < originalIds.length; i++) {
			
			
			
			if (originalIds[i] != models.get(i).getId()) {
				return res;
			}
		}
		res = true;
		return res;
	}
	
	/**
	 * 获取相应屏幕能看到的的点位置的点
	 * @param x
	 * @param y
	 * @return
	 */
	private int getPointIndex(float x, float y) {
		int res = -1;
		// Returns the first slot, in list order, whose right and bottom edges are at or beyond the
		// touch. In a 300x300 view, a touch at (150, 50) fails every slot in column 0 and matches
		// slot 3 at (100, 0). The result is -1 only past the grid's right or bottom edge.
		for (int i = 0; i < gridSize; i++) {
			for (int j = 0; j < gridSize; j++) {
				PuzzlePointModel model = points.get(i * gridSize + j);
				float x1 = model.getX();
				float y1 = model.getY();
				
				if (x <= x1 + pieceWidth && y <= y1 + pieceHeight) {
					res = i * gridSize + j;
					return res;
				}
			}
		}
		
		return res;
	}
		
	// 画选中的点
	private void drawSelectedBorder(Canvas canvas, int index) {
		if (index < 0 || index > 8) {
			return;
		}
		
		PuzzlePointModel model = points.get(index);
		
		Paint paint = new Paint();
		paint.setColor(Color.GREEN);
		paint.setStrokeWidth(3f);
		
		// Four segments, each given as a start and end point, trace the slot's left, bottom, right
		// and top edges.
		canvas.drawLines(new float[]{
				model.getX(), model.getY(),
				model.getX(), model.getY() + pieceHeight,
				
				model.getX(), model.getY() + pieceHeight,
				model.getX() + pieceWidth, model.getY() + pieceHeight,
				
				model.getX() + pieceWidth, model.getY() + pieceHeight,
				model.getX() + pieceWidth, model.getY(),
				
				model.getX() + pieceWidth, model.getY(),
				model.getX(), model.getY()
		}, paint);
	}
	
	/**
	 * Scales the two axes separately to exactly w by h, so the aspect ratio is not kept. A 600x400
	 * bitmap drawn into 300x300 is scaled by 0.5 and 0.75.
	 */
	private Bitmap scaleBitmap(Bitmap bm, int w, int h) {
		
		int width = bm.getWidth();
		int height = bm.getHeight();
		
        float scaleWidth = ((float) w ) / width;
        float scaleHeight = ((float) h) / height;
        
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}
	
	/**
	 * 绘制所有拼图块
	 */
	private void drawPieces(Canvas canvas) {
		
		Paint paint = new Paint();
		for (int i = 0; i < pieces.size(); i++) {
			PuzzleModel model = pieces.get(i);
			
			canvas.drawBitmap(model.getBitmap(), model.getPoint().getX(), model.getPoint().getY(), paint);
		}
	}
	
	/**
	 * 生成分离出来的拼图块
	 */
	private void splitBitmap() {
		
		
		// Integer division: for a 301 px width the pieces are 100 px wide, and the last pixel
		// column goes unused.
		pieceWidth = viewWidth / gridSize;
		pieceHeight = viewHeight / gridSize;
		
		// The points are built column by column, since x comes from i. Slot 1 therefore lies below
		// slot 0, not beside it.
		for (int i = 0; i < gridSize; i++) {
			for (int j = 0; j < gridSize; j++) {
				
				int x = i * pieceWidth;
				int y = j * pieceHeight;
				
				PuzzlePointModel model = new PuzzlePointModel(x, y);
				
				points.add(model);
			}
		}
		
		originalIds = new int[points.size()];
		
		for (int i = 0; i < points.size(); i++) {
			final PuzzlePointModel model = points.get(i);
			
			Bitmap piece =  Bitmap.createBitmap(bitmap, model.getX(), model.getY()
					, pieceWidth, pieceHeight);
			
			// Piece i starts with point i, which sets the invariant that the piece in list slot k
			// holds points.get(k) as its position.
			PuzzleModel puzzleModel = new PuzzleModel(i, piece, model);
			
			originalIds[i] = i;

			pieces.add(puzzleModel);
			
			
		}
	
	}
	
	/**
	 * 打乱拼图位置，若打乱后仍是完成状态则重新打乱
	 * @param canvas
	 */
	private void shufflePieces(Canvas canvas) {
		// Makes pieces.size() random swaps. A swap can pick the same index twice, which changes
		// nothing.
		for (int i = 0; i < pieces.size(); i++) {
			
			int first = new Random().nextInt(pieces.size());
			int second = new Random().nextInt(pieces.size());
			swapPiecesSilently(first, second);
		}
		
		// If the shuffle happens to leave the puzzle solved, it shuffles again, so play never
		// starts solved.
		if (isComplete(pieces)) {
			shufflePieces(canvas);
		}
		
		drawPieces(canvas);
		
		// From here on, onDraw only redraws the existing pieces, and the bitmap is not split
		// again.
		state = 1;
	}
	
	/**
	 * 交换拼图块
	 * @param oldIndex
	 * @param newIndex
	 */
	private void swapPieces(int oldIndex, int newIndex) {
		
		// 交换model坐标
		PuzzlePointModel oldModel = pieces.get(oldIndex).getPoint();
		// Both the positions and the list slots are swapped, so the piece in slot k still holds
		// point k's coordinates. Swapping only one of them would make taps and drawing disagree.
		pieces.get(oldIndex).setPoint(pieces.get(newIndex).getPoint());
		pieces.get(newIndex).setPoint(oldModel);
		
		// 交换pieceModel
		PuzzleModel old = pieces.get(oldIndex);
		pieces.set(oldIndex, pieces.get(newIndex));
		pieces.set(newIndex, old);
		
		// Only player swaps reach this check. The shuffle uses swapPiecesSilently, so it never
		// fires the success toast.
		if (isComplete(pieces)) {
			ToastUtil.show(context, "拼图已成功");
			successListener.onSuccess();
		}
		
	}
	
	/**
	 * 悄悄地交换拼图
	 * @param oldIndex
	 * @param newIndex
	 */
	private void swapPiecesSilently(int oldIndex, int newIndex) {
			
		// 交换model坐标
		PuzzlePointModel oldModel = pieces.get(oldIndex).getPoint();
		pieces.get(oldIndex).setPoint(pieces.get(newIndex).getPoint());
		pieces.get(newIndex).setPoint(oldModel);
		
		// 交换pieceModel
		PuzzleModel old = pieces.get(oldIndex);
		pieces.set(oldIndex, pieces.get(newIndex));
		pieces.set(newIndex, old);
		
	}
}
