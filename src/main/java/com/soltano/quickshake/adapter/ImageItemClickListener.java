package com.soltano.quickshake.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltano.quickshake.activity.ImageActivity;

/**
 * Opens the image viewer at the tapped grid cell, passing the full URL list of the row captured at
 * bind time.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final CommentAdapter2 adapter;
    private int position;

    ImageItemClickListener(CommentAdapter2 a, int p) {
        adapter=a;
        position=p;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
        Intent intent = new Intent(adapter.context, ImageActivity.class);
        intent.putStringArrayListExtra("urls", adapter.getImageUrls(position));
        // p is the tapped cell index, which matches the index in the URL list.
        intent.putExtra("position", p);
        adapter.context.startActivity(intent);
    }
}
