/*
 * Base activity that passes its create, start, stop and destroy callbacks on to a list of crop
 * lifecycle listeners. Each callback runs the superclass handling first and then notifies every
 * listener in list order.
 */
package song.image.crop;

import android.os.Bundle;

import com.soltano.quickshake.activity.BaseActivity;

import java.util.ArrayList;

abstract class CropLifecycleActivity extends BaseActivity {

    /**
     * Each callback below iterates this list with for-each, so a listener that adds to or removes
     * from the list during a callback may cause a ConcurrentModificationException.
     */
    private final ArrayList<CropLifecycleListener> lifecycleListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (CropLifecycleListener listener : lifecycleListeners) {
            listener.onCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (CropLifecycleListener listener : lifecycleListeners) {
            listener.onDestroy(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (CropLifecycleListener listener : lifecycleListeners) {
            listener.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (CropLifecycleListener listener : lifecycleListeners) {
            listener.onStop(this);
        }
    }


}
