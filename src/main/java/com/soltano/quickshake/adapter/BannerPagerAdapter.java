/*
 * Pages through views that were built up front. It adds a page's view to the ViewPager when the
 * page is created and removes the same view when it is destroyed. The view itself is the page key,
 * so isViewFromObject is a plain identity check, and no paging state is saved or restored.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pages over a fixed list of views.
 */
public class BannerPagerAdapter extends PagerAdapter {

    public Context context;

    public List<View> views;

    public BannerPagerAdapter(List<View> views, Context context){

        this.views = views;

        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state across a save and restore.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
