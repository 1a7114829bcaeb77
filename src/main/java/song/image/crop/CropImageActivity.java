/*
 * Lets the user crop an image. On create, the image at the intent's data uri is loaded into the
 * zoomable crop view, narrowed to the optional max_width extra, and the output uri is read from
 * EXTRA_OUTPUT. Save writes the view's cropped bitmap as JPEG to that uri and returns RESULT_OK
 * with the uri. A missing or unreadable image, or a failed write, finishes the screen with
 * RESULT_CANCELED.
 */
package song.image.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.base.util.Logger;
import com.soltano.quickshake.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import song.image.crop.view.CropZoomableImageView;

/**
 * Shows the image of the intent's data under the square crop window; save writes the window's
 * part as JPEG to the EXTRA_OUTPUT uri and returns RESULT_OK, cancel returns RESULT_CANCELED.
 */
public class CropImageActivity extends CropLifecycleActivity {
    private CropZoomableImageView imageView;
    /**
     * Read from EXTRA_OUTPUT in initListeners; the save button writes here.
     */
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_main);
        // Views come first so that initData has imageView to fill; the order of these three calls
        // matters.
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        imageView = (CropZoomableImageView) findViewById(R.id.crop_image);
        findViewById(R.id.crop_cancel).setOnClickListener(new CropCancelListener(this));
        findViewById(R.id.crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    @Override
    protected void initListeners() {
        outputUri = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    @Override
    protected void initData() {
        // max_width defaults to 0, which loads the image at full size.
        Bitmap bitmap = loadImage(getIntent().getData(), getIntent().getIntExtra("max_width", 0));
        if (bitmap == null) {
            // The result is set before finishing, so the caller sees a cancelled crop.
            cancelCrop();
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    /** Decoded at most maxWidth wide (halving the size), or in full when maxWidth is 0. */
    private Bitmap loadImage(Uri uri, int maxWidth) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size. The stream is then reopened because this pass
            // has already consumed it.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            // Doubles until the width fits. A 3000-pixel-wide image with maxWidth 1000 gives 4,
            // which decodes to about 750 pixels wide.
            while (maxWidth > 0 && options.outWidth / sampleSize > maxWidth) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            in = getContentResolver().openInputStream(uri);
            // Returns null when the data is not an image, and initData treats that as a cancel.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            Logger.info("CropImageActivity", e.toString());
            return null;
        }
    }

    void saveCrop() {
        Bitmap cropped = imageView.getCroppedBitmap();
        try {
            // An I/O failure logs the error, sets RESULT_CANCELED and finishes the screen without
            // returning a uri.
            OutputStream out = getContentResolver().openOutputStream(outputUri);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Logger.info("CropImageActivity", e.toString());
            cancelCrop();
            finish();
            return;
        }
        // The uri is sent back in the result so the caller knows where the JPEG was written.
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, outputUri));
        finish();
    }

    void cancelCrop() {
        // Only sets the result; callers call finish themselves.
        setResult(RESULT_CANCELED);
    }
}
