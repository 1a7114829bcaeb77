/*
 * A picture puzzle view. On the first draw after setBitmap, it scales the image to the view, cuts
 * it into a 3×3 grid of pieces, shuffles them and switches to play. In play, a touch picks up the
 * piece under the finger and its image follows the finger. state steps from 0 (not cut) to 1
 * (play) to 2 (solved, nothing drawn). puzzleModels stays in slot order: the entry at index k
 * always sits at pointList's k-th position while the pieces' bitmaps and ids move between entries.
 * The puzzle is solved when every entry's id equals its index.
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

public class DragPuzzleView extends View{
	/**
	 * Size of one piece: the view size divided by gridSize, with the remainder dropped. Set in
	 * initPieces.
	 */
	private int cellWidth;
	private int cellHeight;
	


	private Context context;
	/**
	 * correctOrder[i] is the id that the entry at slot i must hold when solved; initPieces fills
	 * it with 0 through 8.
	 */
	private int[] correctOrder;
	/**
	 * Captured on the first draw where either value is still zero; until then both getters return
	 * 0.
	 */
	private int viewWidth;
	private int viewHeight;
	public Bitmap getBitmap() {
		return sourceBitmap;
	}
	private int gridSize = 3;// 将图片分为3*3的块
	private ArrayList<PuzzlePointModel> pointList;// 每一块坐标
	/**
	 * Entry k is drawn at its point, which is always pointList's k-th position, because swapPieces
	 * moves points along with the entries.
	 */
	private ArrayList<PuzzleModel> puzzleModels;
	private Bitmap sourceBitmap;//源图片
	/**
	 * 0 means the pieces are not yet cut, 1 means play, and 2 means solved, in which case onDraw
	 * draws nothing.
	 */
	private int state = 0;
	private int selectedIndex = -1;//当前选中的块索引，只有当用户选中后才识别
	/**
	 * Image of the picked-up piece, drawn centered on touchPoint above the other pieces.
	 */
	private Bitmap touchBitmap;
	/**
	 * A single point object that is reused for every touch rather than replaced.
	 */
	private PuzzlePointModel touchPoint;
	private long lastTouchDownTime = 0;
	private long lastTapTime = 0;
	
	
	public DragPuzzleView(Context context) {
		super(context);
		initFields(context);
	}
	
	public DragPuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFields(context);
	}
	
	public DragPuzzleView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		initFields(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The size is read during drawing because the view has none before it is laid out.
		if (viewWidth == 0 || viewHeight == 0) {
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
		Logger.log("type", "type："+state+"----index："+selectedIndex);
		if (sourceBitmap != null) {
			// The image is rescaled on every draw. After the first pass it already matches the
			// view, so the factor is 1.
			sourceBitmap = scaleBitmap(sourceBitmap, viewWidth, viewHeight);
			switch(state) {
				// This case runs once: shufflePieces sets state to 1, so the lists that initPieces
				// appends to are never filled twice.
				case 0:
					initPieces();
					shufflePieces(canvas);
					break;
				case 1:
					drawPieces(canvas);
					// selectedIndex 0 to 8 names a slot, and -1 means nothing is picked up. The
					// border outlines the slot whose piece drawPieces leaves out.
					if (selectedIndex >= 0 && selectedIndex <= 8) {
						drawSelectionBorder(canvas, selectedIndex);
						// Drawn last so the dragged piece lies above all the others.
						canvas.drawBitmap(touchBitmap, (touchPoint.getX()-touchBitmap.getWidth()/2), (touchPoint.getY()-touchBitmap.getHeight()/2), null);
					}
					break;
				case 2:
					break;
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchDownTime = System.currentTimeMillis();
				// Before the pieces are cut, or past the last cell, no piece is picked up.
				int pointIndex = state == 1 ? findPointIndex(event.getX(), event.getY()) : -1;
				if (pointIndex < 0) {
					break;
				}
				// Slot index and list index coincide, so this is the image of the piece currently
				// in the touched slot.
				touchBitmap = puzzleModels.get(pointIndex).getBitmap();
				touchPoint.setX((int)event.getX());
				touchPoint.setY((int)event.getY());
				selectedIndex = pointIndex;
				invalidate();
				break;
			// The point follows the finger even when nothing is picked up; onDraw only draws
			// touchBitmap for a valid selectedIndex.
			case MotionEvent.ACTION_MOVE:
				touchPoint.setX((int)event.getX());
				touchPoint.setY((int)event.getY());
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		// Returning true for every action keeps the rest of the gesture coming to this view.
		return true;
	}
	
	/*判断点属于哪个坐标碎片*/
	private int findPointIndex(float x, float y) {
		for (int i = 0; i < gridSize; i++) {
			for (int j = 0; j < gridSize; j++) {
				PuzzlePointModel point = pointList.get(i*gridSize+j);
				float pointX = point.getX();
				float pointY = point.getY();
				// Slots are scanned column by column, so the first slot whose right and bottom
				// edges enclose the point is the one under it. With 300-pixel cells, (450, 100)
				// fails slots 0 to 2 on x and matches slot 3 at (300, 0). With a width of 1000,
				// cells are 333 wide, so x 1000 matches no slot and gives -1.
				if (x<=pointX+cellWidth && y<=pointY+cellHeight) {
					return i*gridSize+j;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Scales each axis separately to exactly newWidth by newHeight, so the aspect ratio is not
	 * kept: 600×400 into 900×900 scales by 1.5 and 2.25.
	 */
	private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		int height = origin.getHeight();
		int width = origin.getWidth();
		float scaleWidth = ((float) newWidth) /width;
		float scaleHeight = ((float)newHeight)/height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
	}
	
	/**
	 * Appends to pointList and puzzleModels, so it depends on running only while state is 0.
	 */
	private void initPieces() {
		cellWidth = viewWidth / gridSize;
		cellHeight = viewHeight / gridSize;
		// 默认是正确的顺序
		for (int i = 0; i < gridSize; i++) {
			for (int j= 0; j < gridSize; j++) {
				// The outer index walks columns (x) and the inner index walks rows (y), so slot k
				// is column*3+row; for example, slot 1 is column 0, row 1.
				int x = i * cellWidth;
				int y = j * cellHeight;
				PuzzlePointModel point = new PuzzlePointModel(x, y);
				pointList.add(point);
			}
		}
		correctOrder = new int[pointList.size()];
		for (int i = 0; i < pointList.size(); i++) {
			PuzzlePointModel point = pointList.get(i);
			// Each cut stays inside the scaled bitmap, because three cells never exceed the view
			// size the bitmap was scaled to.
			Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, point.getX(), point.getY(), cellWidth, cellHeight);
			// Model i starts at pointList's i-th point with id i, so the uncut order is the solved
			// order.
			PuzzleModel model = new PuzzleModel(i, bitmap, point);
			correctOrder[i] = i;
			puzzleModels.add(model);
			Logger.log("拆分时坐标", "id:"+model.getId()+"------- x:"+model.getPoint().getX() +"---- y:"+model.getPoint().getY());
		}
	}
	
	
	/**
	 * The picked-up piece is skipped, so its slot appears empty under the border.
	 */
	private void drawPieces(Canvas canvas) {
		Paint paint = new Paint();
		for (int i = 0; i < puzzleModels.size(); i++) {
			if (selectedIndex != i) {
				PuzzleModel puzzleModel = puzzleModels.get(i);
				canvas.drawBitmap(puzzleModel.getBitmap(), puzzleModel.getPoint().getX(), puzzleModel.getPoint().getY(), paint);
				Logger.log("定点坐标", "id:"+puzzleModel.getId()+"------- x:"+puzzleModel.getPoint().getX() +"---- y:"+puzzleModel.getPoint().getY());
			}
		}
	}
	
	private void shufflePieces(Canvas canvas) {
		for (int i = 0; i < puzzleModels.size(); i ++) {
			// One random pair per piece, nine swaps in all; a pair can repeat or name the same
			// entry twice, which changes nothing.
			swapPieces(new Random().nextInt(puzzleModels.size()), new Random().nextInt(puzzleModels.size()));
		}
		drawPieces(canvas);
		// Set after the swaps, which are made in state 0 and so never count as solving.
		state = 1;
	}
	
	/**
	 * Swaps the two entries' points and then the entries themselves, so each index keeps its
	 * position and only the piece content moves. Swapping 0 and 4 puts piece 4 at slot 0's point
	 * and piece 0 at slot 4's.
	 */
	private void swapPieces(int index1, int index2) {
		PuzzlePointModel firstPoint=puzzleModels.get(index1).getPoint();
		puzzleModels.get(index1).setPoint(puzzleModels.get(index2).getPoint());
		puzzleModels.get(index2).setPoint(firstPoint);
		
		PuzzleModel firstPiece = puzzleModels.get(index1);
		puzzleModels.set(index1, puzzleModels.get(index2));
		puzzleModels.set(index2, firstPiece);
		
		// check if success, only in play: the shuffle's swaps are not the player's.
		if (state == 1 && isSolved(puzzleModels)) {
			ToastUtil.show(context, "拼图已成功");
			state = 2;
		}
	}
	
	/*将当前选中的方格进行高亮显示*/
	private void drawSelectionBorder(Canvas canvas, int pointIndex) {
		if (pointIndex >=0 && pointIndex <= 8) {
			PuzzlePointModel selectedPoint = pointList.get(pointIndex);
			Paint paint = new Paint();
			paint.setColor(Color.GREEN);
			paint.setStrokeWidth(3);
			// Four segments given as start/end pairs, tracing the slot's left, bottom, right and
			// top edges in green, 3 pixels wide.
			float[] pts = { selectedPoint.getX(), selectedPoint.getY(), selectedPoint.getX(), selectedPoint.getY()+cellHeight, 
					selectedPoint.getX(), selectedPoint.getY()+cellHeight, selectedPoint.getX()+cellWidth, selectedPoint.getY()+cellHeight,
					selectedPoint.getX()+cellWidth, selectedPoint.getY()+cellHeight, selectedPoint.getX()+cellWidth, selectedPoint.getY(),
					selectedPoint.getX()+cellWidth, selectedPoint.getY(), selectedPoint.getX(), selectedPoint.getY() };
			canvas.drawLines(pts, paint);
		}
	}
	
	/**
	 * Stops at the first slot whose entry id differs from correctOrder.
	 */
	private boolean isSolved(ArrayList<PuzzleModel> list) {
		boolean result = true;
		for (int i = 0; i < correctOrder.length; i++) {
			if (correctOrder[i] != list.get(i).getId()) {
				result = false;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Shared by all three constructors. The lists start empty and initPieces fills them.
	 */
	private void initFields(Context context) {
		this.context = context;
		puzzleModels = new ArrayList<PuzzleModel>();
		pointList = new ArrayList<PuzzlePointModel>();
		touchPoint = new PuzzlePointModel(0, 0);
	}


	/**
	 * Only stores the image; it is scaled and cut on the next draw while state is still 0.
	 */
	public void setBitmap(Bitmap bitmap){
		this.sourceBitmap=bitmap;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public int getViewWidth() {
		return viewWidth;
	}
}
