/*
 * A ViewPager whose finger swiping can be switched off, and is off by default. While noScroll is
 * true, both touch hooks return false, so the pager neither intercepts touches meant for its
 * children nor consumes its own, and pages change only when code sets them.
 */
package com.soltano.quickshake.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {  
  
        // 是否禁止滑动
        private boolean noScroll = true;  

        public NoScrollViewPager(Context context) {  
                super(context);  
        }  

        public NoScrollViewPager(Context context, AttributeSet attrs) {  
                super(context, attrs);  
        }  

        @Override  
        public boolean onTouchEvent(MotionEvent ev) {  
                if (noScroll)  
                        return false;  
                else  
                        return super.onTouchEvent(ev);  
        }  

        @Override  
        public boolean onInterceptTouchEvent(MotionEvent ev) {  
               
                if (noScroll)  
                        return false;  
                else  
                        return super.onInterceptTouchEvent(ev);  
        }  

        /**
         * Passing false hands touches back to ViewPager's normal drag handling.
         */
        public void setNoScroll(boolean noScroll) {  
                this.noScroll = noScroll;  
        }  

        
}
