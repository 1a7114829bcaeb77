/*
 * Draws a month calendar as a fixed grid of 7 columns by 6 rows. The leading and trailing cells
 * hold days of the previous and next months, and chosen days of the current month are marked.
 * onDraw sizes the cells, draws the grid lines, then builds one DayCell per slot from a DayInfo
 * and a type code, and each cell draws itself. The month shown and today's date come from the
 * Calendar captured at construction. setList and setToday change the selected day numbers and ask
 * for a redraw.
 */
package com.soltano.quickshake.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.soltano.quickshake.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarCardView extends View {
    /**
     * Zero until the first draw. measureCells fills these once and keeps them even if the view is
     * later resized.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    int cellWidth = 0;
    int cellHeight = 0;
    int cellSize = 0;
    Context context;
    private ArrayList<Integer> selectedDays;
    private Calendar calendar;

    public CalendarCardView(Context context) {
        super(context);
        initialize(context);
    }

    public CalendarCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CalendarCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Runs only while a size is still zero. For a 700x480 view, cellWidth is 100, cellHeight is 80
     * and cellSize is 80.
     */
    private void measureCells() {
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            cellWidth = viewWidth / 7;
            cellHeight = viewHeight / 6;
            cellSize = Math.min(cellWidth, cellHeight);
        }
    }

    private void initialize(Context context) {
        this.context = context;
        calendar = Calendar.getInstance();
        calendar.getTime();
        selectedDays = new ArrayList<>();
    }

    private void drawGridLines(Canvas canvas) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);

        // Six interior vertical lines and five interior horizontal ones. With cellWidth 100, the
        // vertical lines fall at x = 100 through 600.
        for (int j = 1; j < 7; j++) {
            canvas.drawLine(j * cellWidth, 0, j * cellWidth, viewHeight, paint);
        }
        for (int j = 1; j < 6; j++) {
            canvas.drawLine(0, j * cellHeight, viewWidth, j * cellHeight, paint);
        }
    }

    private void drawDays(Canvas canvas, ArrayList<Integer> list) {
        // 当前日
        int today = calendar.get(Calendar.DAY_OF_MONTH);

        // 上月的天数和本月的天数，用于绘制额外的天数使用
        int daysLastMonth = DateUtil.getDaysInMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        // Calendar.MONTH is zero-based, so adding 1 gives the current month's number, while the
        // unadjusted value is used for the previous month's length.
        int monthLength = DateUtil.getDaysInMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

        // 得到本月第一天是周n
        int startDay = DateUtil.getFirstWeekday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

        // Counts only current-month cells, so after the loop it equals monthLength.
        int dayCounter = 0;
        // Walks all 42 slots, with index = i*7+j. For example, with startDay 3, monthLength 30 and
        // a 31-day previous month, indices 0 to 2 show 29 to 31, indices 3 to 32 show 1 to 30, and
        // indices 33 to 41 show 1 to 9.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                int index = i * 7 + j;

                if (index >= startDay && index < startDay + monthLength) {
                    // 当前月份
                    if (++dayCounter == today) {
                        DayInfo dayInfo = new DayInfo(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 1, dayCounter);
                        DayCell dayCell;
                        if (list != null) {
                            if (list.contains(dayCounter)) {
                                dayCell = new DayCell(this, dayInfo, 0, i, j, true);
                            } else {
                                dayCell = new DayCell(this, dayInfo, 0, i, j, false);
                            }
                        } else {
                            dayCell = new DayCell(this, dayInfo, 0, i, j, false);
                        }
                        dayCell.draw(canvas);
                    } else {
                        DayInfo dayInfo = new DayInfo(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 1, dayCounter);
                        DayCell dayCell;
                        if (list != null) {
                            if (list.contains(dayCounter)) {

                                dayCell = new DayCell(this, dayInfo, 1, i, j, true);
                            } else {
                                dayCell = new DayCell(this, dayInfo, 1, i, j, false);
                            }
                        } else {
                            dayCell = new DayCell(this, dayInfo, 1, i, j, false);
                        }
                        dayCell.draw(canvas);
                    }
                } else if (index < startDay) {
                    // 上个月
                    DayInfo dayInfo = new DayInfo(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 1, daysLastMonth - (startDay - index - 1));
                    // Previous-month and next-month cells, types 2 and 3, are never drawn as
                    // selected, even if their day number is in the list.
                    DayCell dayCell = new DayCell(this, dayInfo, 2, i, j, false);
                    dayCell.draw(canvas);
                } else if (index >= startDay + monthLength) {
                    // 下个月
                    DayInfo dayInfo = new DayInfo(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 1, index - startDay - monthLength + 1);
                    DayCell dayCell = new DayCell(this, dayInfo, 3, i, j, false);
                    dayCell.draw(canvas);
                }
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureCells();
        drawGridLines(canvas);
        drawDays(canvas, selectedDays);
    }

    /**
     * Keeps the caller's list itself, so later changes to it, including setToday's additions,
     * affect the same object. A null list draws every day unselected.
     */
    public void setList(ArrayList<Integer> list) {
        selectedDays = list;
        invalidate();
    }

    /**
     * Adds today's day number to the current selection list. Calling it twice adds the number
     * twice, which still draws as a single selected day.
     */
    public void setToday() {
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        selectedDays.add(today);
        invalidate();
    }
}
