/*
 * Click handler that makes the crop activity cancel its crop and then closes that activity.
 */
package song.image.crop;

import android.view.View;

class CropCancelListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropCancelListener(CropImageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.cancelCrop();
        activity.finish();
    }
}
