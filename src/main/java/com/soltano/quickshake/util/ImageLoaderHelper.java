/*
 * Returns the Universal Image Loader singleton, initializing it with the default configuration on
 * first use. Also builds display options that cache in memory and on disk, with or without rounded
 * corners.
 */
package com.soltano.quickshake.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * The app's one image loader.
 */
public class ImageLoaderHelper {

    public static ImageLoader getImageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            // Built from the application context, so the singleton does not keep a reference to
            // the screen that first asked for it.
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    public static DisplayImageOptions createDefaultDisplayOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public static DisplayImageOptions createRoundedDisplayOptions() {
        // Corners are rounded with a 10-pixel radius.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(10)).build();
    }
}
