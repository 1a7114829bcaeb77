/*
 * Decodes image files into bitmaps, either at full size or subsampled to use less memory.
 */
package com.soltano.quickshake.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtil {

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeFile(File file) {
        return decodeFile(file.getPath());
    }

    /** Decoded with the largest power-of-two inSampleSize that keeps it at least maxW x maxH. */
    public static Bitmap decodeScaled(String path, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles while one more halving still meets both bounds. For a 4000x3000 image with
        // bounds 1000x1000 it stops at 2, because 4000/4 is 1000 but 3000/4 is 750.
        while (options.outWidth / (sampleSize * 2) >= maxW && options.outHeight / (sampleSize * 2) >= maxH) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
