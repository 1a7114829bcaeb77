/*
 * Watches accelerometer events and calls the fragment's shake() on strong movement. The readings
 * include gravity, so a phone lying still reads about 9.8 on one axis and stays under the 15
 * threshold. A swing that reads -16 on x passes the check through Math.abs.
 */
package com.soltano.quickshake.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeSensorListener implements SensorEventListener {
	final ShakeFragment fragment;

	ShakeSensorListener(ShakeFragment shakefragment) {
		fragment = shakefragment;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// A shake is an acceleration above 15 on any axis while no prize dialog is shown
	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER
				&& (Math.abs(values[0]) > 15F || Math.abs(values[1]) > 15F || Math
						.abs(values[2]) > 15F)
				&& (fragment.prizeDialog == null || !fragment.prizeDialog
						.isShowing())) {
			fragment.shake();
		}
	}
}
