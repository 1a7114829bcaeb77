/*
 * A button that, once started, disables itself and counts down a configurable number of seconds on
 * a Timer. Its text, countdown length and format come from styled attributes. Clicks go to a
 * ClickListener and each tick to a CountdownTask, and both are handed this view. reset cancels the
 * timer and restores the first label, and detaching the view from the window calls reset so no
 * timer outlives it.
 */
package com.soltano.quickshake.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.soltano.quickshake.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownButtonView extends Button {
	
	private String initialText;
	
	private Timer timer;
	
	private TimerTask timerTask;
	
	CountdownListener timeOverListener;
	
	OnGetCodeListener timeStartListener;
	
	String countdownFormat;
	
	CountdownHelper helper;
	
	boolean running = false;
    
    private int totalSeconds = 60;

	int remainingSeconds;
        
    public CountDownButtonView(Context context, AttributeSet attrs) {  
        super(context, attrs);
        
        initAttrs(context, attrs);
    }  
  
    /**
     * 对自定义属性的读取
     * 
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {  
        if (attrs != null) {  
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownButtonView);  
             
            // Attributes are read by index within the CountDownButtonView styleable: index 1 is
            // the total seconds (default 60), 0 is the first label and 2 is an optional countdown
            // format.
            totalSeconds = ta.getInt(1, 60);
            initialText = ta.getString(0);
            setText(initialText);
            countdownFormat = "%d后重新获取";
            if (!TextUtils.isEmpty(ta.getString(2))) {
            	countdownFormat = ta.getString(2);
            }

            ta.recycle();  
        }  
        
        helper = new CountdownHelper(this);
        
        setOnClickListener(new ClickListener(this));
    }  
    
    public void reset() {
    	setEnabled(true);
    	setText(initialText);
    	// Both are cancelled: cancelling only the task would leave the Timer's thread alive.
    	if (timer != null && timerTask != null) {
    		timerTask.cancel();
		    timer.cancel();
		    
		    timerTask = null;
		    timer = null;
    	}
		running = false;
    }
      
    /** 
     * 倒计时开始
     * 
     */
    public void start() {
    	setEnabled(false);
    	// Each start begins again from the full count, even if an earlier countdown was
    	// interrupted.
    	remainingSeconds = totalSeconds;

    	timer = new Timer();
		timerTask = new CountdownTask(this);
		
		// The first tick runs at once, then one runs every 1000 ms on the Timer's own background
		// thread rather than the UI thread.
		timer.schedule(timerTask, 0, 1000);
    	
		running = true;
    }

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		reset();
	}

	public void setTime_over_listener(CountdownListener lis) {
		this.timeOverListener = lis;
	}

	public void setTime_start_listener(OnGetCodeListener lis) {
		this.timeStartListener = lis;
	}
}
