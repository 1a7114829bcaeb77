package song.image.crop.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap zooms about the tapped point to mediumScale, or back to minScale from mediumScale and
 * above.
 */
class CropGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CropZoomableImageView imageView;

    CropGestureListener(CropZoomableImageView view) {
        imageView = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (imageView.getDrawable() == null) {
            // With no image, the tap is taken but nothing changes.
            return true;
        }
        float scale = imageView.getScale();
        // Below mediumScale zooms in to it. At mediumScale or above, the image goes back to
        // minScale.
        float target = scale < imageView.mediumScale ? imageView.mediumScale : imageView.minScale;
        // Scaling by target/scale lands the scale on target. Example: 1.0 to 2.0 is a factor of 2
        // about the tapped point.
        imageView.imageMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
        // The matrix is applied only after centerImage has worked on it.
        imageView.centerImage();
        imageView.setImageMatrix(imageView.imageMatrix);
        return true;
    }
}
