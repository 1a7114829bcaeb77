/*
 * Shows a picture, handed over as a byte array in the "bitmap" extra, inside a ClipImageLayout for
 * clipping a head image. Back and save taps go to ClipHeadClickListener. If no bitmap comes out of
 * the bytes, the screen shows a toast and closes.
 */
package com.soltano.quickshake.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.clip.ClipImageLayout;
import com.soltano.quickshake.util.IoUtil;

public class ClipHeadImageActivity extends BaseActivity {
    private RelativeLayout backLayout;
    private TextView confirmView;
    private ClipImageLayout clipLayout;

    private Bitmap avatarBitmap;

    View.OnClickListener clickListener = new ClipHeadClickListener(
            ClipHeadImageActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_headimage);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.in_back_lay);
        backLayout.setOnClickListener(clickListener);
        clipLayout = (ClipImageLayout) findViewById(R.id.layout_clip);
        confirmView = (TextView) findViewById(R.id.txt_save);
        confirmView.setOnClickListener(clickListener);
    }

    @Override
    protected void initListeners() {
        // Decoded here so that initData, which runs next, can check the result.
        byte[] bytes = getIntent().getByteArrayExtra("bitmap");
        avatarBitmap = IoUtil.decodeBitmap(bytes);
    }

    @Override
    protected void initData() {
        // A null result from decodeBitmap shows the toast and finishes the screen instead of
        // leaving the clip area empty.
        if (avatarBitmap != null) {
            clipLayout.setImageBitmap(avatarBitmap);
        } else {
            ToastUtil.showToast(ClipHeadImageActivity.this, "图像识别异常，程序帮您退出");
            this.finish();
        }
    }

}
