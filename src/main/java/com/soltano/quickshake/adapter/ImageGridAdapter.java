package com.soltano.quickshake.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.model.http.ImageUrlModel;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * Grid adapter for a comment's images. Every cell is a fixed 74dp square, and CommunityCommentAdapter
 * relies on that size to compute the grid's layout.
 */
public class ImageGridAdapter extends BaseAdapter {

    private int imageSize = 0;
    private Context context;
    private ArrayList<ImageUrlModel> imageUrls;
    private ImageLoader imageLoader;

    public ImageGridAdapter(Context context, ArrayList<ImageUrlModel> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageLoader = ImageLoaderHelper.getImageLoader(context);
        imageSize = DensityUtils.dpToPx(context, 74.0F);
    }

    public int getImageSize() {
        return imageSize;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new ImageView on every call and ignores convertView, so cells are never reused.
        ImageView imageView = new ImageView(context);
        ImageUrlModel imageUrlModel = imageUrls.get(position);
        if (!TextUtils.isEmpty(imageUrlModel.getImg_url())) {
            imageLoader.displayImage(imageUrlModel.getImg_url(), imageView, ImageLoaderHelper.createDefaultDisplayOptions());
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(imageSize, imageSize);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
        } else {
            // An empty URL still takes a cell slot but is hidden. The row-count math in
            // CommunityCommentAdapter still counts it.
            imageView.setVisibility(View.GONE);
        }

        return imageView;
    }
}
