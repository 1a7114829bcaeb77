/*
 * Shows full-screen, zoomable images in a ViewPager, starting at a given index. initListeners
 * reads the "urls" and "position" extras. initData then builds one ZoomImageView per URL, loads
 * each through the image loader and hands the list to BannerPagerAdapter. Tapping any image closes
 * the activity.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.ui.OnImageClickListener;
import com.soltano.quickshake.ui.ZoomImageView;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

public class ImageActivity extends BaseActivity {
    private ViewPager imagePager;

    @Override
    protected void initViews() {
        imagePager = (ViewPager) findViewById(R.id.image_pager);
    }

    private ArrayList<String> imageUrls;
    private int position;

    @Override
    protected void initListeners() {
        // Both extras are read here because initData, which runs next in onCreate, builds the
        // pages from them.
        imageUrls = getIntent().getStringArrayListExtra("urls");
        position = getIntent().getIntExtra("position", 0);
    }

    private ArrayList<View> imageViews;
    private BannerPagerAdapter pagerAdapter;

    @Override
    protected void initData() {
        imageViews = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            ZoomImageView imageView = new ZoomImageView(this);
            imageView.setOnClickListener(new OnImageClickListener() {
                @Override
                public void onImageClick(View v) {
                    finish();
                }
            });
            // Each view gets its image asynchronously from the loader with the default display
            // options.
            getImageLoader().displayImage(imageUrls.get(i), imageView, ImageLoaderHelper.createDefaultDisplayOptions());
            imageViews.add(imageView);
        }
        pagerAdapter = new BannerPagerAdapter(imageViews, this);
        imagePager.setAdapter(pagerAdapter);
        // Set after the adapter so the pager has pages to select; ViewPager clamps an out-of-range
        // index to the valid range.
        imagePager.setCurrentItem(position);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        initViews();
        initListeners();
        initData();
    }
}
