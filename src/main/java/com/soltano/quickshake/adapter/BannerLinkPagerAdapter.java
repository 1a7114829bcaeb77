/*
 * Extends the banner pager so each page opens its banner's href when tapped. Banners and views are
 * paired by index, so the banner list must be at least as long as the view list.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.view.View;

import com.soltano.quickshake.model.BannerModel;

import java.util.ArrayList;
import java.util.List;

public class BannerLinkPagerAdapter extends BannerPagerAdapter {

    private ArrayList<BannerModel> banners;

    public BannerLinkPagerAdapter(List<View> views, Context context,ArrayList<BannerModel> list) {
        super(views, context);

        this.banners = list;
    }

    @Override
    public Object instantiateItem(View container, final int position) {

        final String url = banners.get(position).getHref();

        // Set before the parent class attaches the view, so the page is clickable as soon as it is
        // shown.
        views.get(position).setOnClickListener(new BannerClickListener(this,url));


        return super.instantiateItem(container, position);
    }
}
