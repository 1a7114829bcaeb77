package com.soltano.quickshake.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Treats any accelerometer axis above 15 m/s² as a shake.
 */
class ShakeSensorListener implements SensorEventListener {
    final ShakeActivity activity;

    //REGION Init
        /*Constructor*/
    ShakeSensorListener(ShakeActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Any single axis is enough; for example, values of 16, 0, 9.8 count as a shake.
            if ((Math.abs(values[0]) > 15 || Math.abs(values[1]) > 15
                    || Math.abs(values[2]) > 15)) {
                // Shakes are ignored while the drawer is open or the bonus dialog is
                // showing, which keeps repeat triggers out.
                if (!activity.drawer.isOpened()
                        && (activity.bonusDialog == null || !activity.bonusDialog
                        .isShowing())) {
                    activity.onShake();
                }
            }
        }
    }
}
