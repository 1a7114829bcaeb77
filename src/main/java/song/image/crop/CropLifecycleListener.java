/*
 * Callbacks that a crop lifecycle activity invokes, passing itself, as it moves through each
 * stage.
 */
package song.image.crop;

public interface CropLifecycleListener {
    void onCreate(CropLifecycleActivity activity);

    void onDestroy(CropLifecycleActivity activity);

    void onStart(CropLifecycleActivity activity);

    void onStop(CropLifecycleActivity activity);
}
