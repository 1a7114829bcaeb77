/*
 * Builds an explicit intent that carries the source image URI as its data, plus optional extras,
 * and launches the crop activity for a result. The setters return the builder so calls can be
 * chained. The target class is set only when start runs.
 */
package song.image.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class CropIntentBuilder {


    private Intent intent;

    public CropIntentBuilder( Uri inputImageUri) {
        intent = new Intent();
        intent.setData(inputImageUri);
    }

    private Intent prepareIntent(Context context) {
        intent.setClass(context, CropImageActivity.class);
        return intent;
    }

    /**
     * 将要裁剪的大图片最多压缩到宽度
     *
     * @param maxWidth 要加载大图的最大宽度
     */
    public CropIntentBuilder setMaxWidth(int maxWidth) {
        intent.putExtra("max_width", maxWidth);
        return this;
    }

    public CropIntentBuilder setOutputUri(Uri outputUri) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        return this;
    }


    public void start(Activity activity) {
        // The crop result returns to the caller's onActivityResult under request code 6709.
        activity.startActivityForResult(prepareIntent(activity),
                6709);
    }
}
