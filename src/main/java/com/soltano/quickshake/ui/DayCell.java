/*
 * Draws one calendar day as its number in a grid cell, with the cell size taken from the owning
 * calendar view. The number's color is chosen by a type code, and an optional small icon can be
 * drawn toward the cell's lower right.
 */
package com.soltano.quickshake.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.soltano.quickshake.R;

class DayCell {
	public DayInfo dayInfo;
	public boolean hasIcon;
	final CalendarCardView owner;
	/**
	 * Color code read by draw: 0 is red, 1 and 4 are anti-aliased black, 2 and 3 are grey, and any
	 * other value keeps the paint's current color.
	 */
	public int type;
	/**
	 * Grid position; draw multiplies row by the owner's cell height and column by its cell width.
	 */
	public int row;
	public int column;

    public Paint paint;
    
    public DayCell(CalendarCardView owner, DayInfo dayInfo, int type, int row, int column, boolean hasIcon){
    	this.owner = owner;
    	this.hasIcon = hasIcon;
        this.dayInfo = dayInfo;
        this.type = type;
        this.row = row;
        this.column = column;
        this.paint = new Paint();
    }

    public void draw(Canvas canvas) {
        String day;
        switch(type) {
	        case 0://red
	            paint.setColor(Color.RED);
	            break;
	        case 1://black
	            // Types 1 and 4 replace the stored paint with an anti-aliased one, and that paint
	            // stays in the field for later draws of any type.
	            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	            paint.setColor(Color.BLACK);
	            break;
	        case 2://grey
	        case 3:
	        	paint.setColor(Color.parseColor("#aaaaaa"));
	        	break;
	        case 4:
	        	paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	            paint.setColor(Color.BLACK);
	            break;
	        default:
	            break;
        }
        day = dayInfo.day+"";
        // Text size and icon side are both a third of the owner's cell size, so a cellSize of 90
        // gives 30.
        int textSize = owner.cellSize / 3;
        paint.setTextSize(textSize);
        // x centers the string in its column: with column 2 and cellWidth 100 the center is 250,
        // minus half the text width. y is the row's center raised by half the first character's
        // measured width.
        canvas.drawText(day, (float)((column+0.5) * owner.cellWidth - paint.measureText(day) / 2),
                (float)((row+0.5) * owner.cellHeight - paint.measureText(day,0,1) / 2), paint);
        if (hasIcon) {
        	Bitmap icon = BitmapFactory.decodeResource(owner.context.getResources(), R.drawable.calendar_small_icon);
        	// The icon is a square of side textSize, with its top-left corner 70% across and 60%
        	// down the cell.
        	canvas.drawBitmap(icon, null, new RectF((float)(column+0.7)*owner.cellWidth, (float)(row+0.6)*owner.cellHeight,
        			(float)(column+0.7)*owner.cellWidth+textSize, (float)(row+0.6)*owner.cellHeight+textSize), paint);
        }
    }
}
