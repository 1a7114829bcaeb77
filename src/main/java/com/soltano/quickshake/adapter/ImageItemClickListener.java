/*
 * Opens ImageActivity for a tapped grid image, passing the full URL list as "urls" and the tapped
 * index as "position" so the viewer can start at that image.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltano.quickshake.activity.ImageActivity;

import java.util.ArrayList;

public class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;
    /**
     * Built on each bind from the comment's images, in the same order as the grid cells.
     */
    private ArrayList<String> urls;

    public ImageItemClickListener(Context context, ArrayList<String> urls) {
        this.context=context;
        this.urls=urls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        // position is the tapped cell index, which matches the index in the URL list.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
