/*
 * Lists the types of all sensors the device reports, as comma-separated integer type constants.
 * The SensorManager is fetched once in the constructor and reused by getSensorTypes. The listener
 * callbacks do nothing, and the list is read without registering for any events.
 */
package cn.lorreren.android.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.lorreren.android.e.Logger;

import java.util.List;

public final class SensorGetter implements SensorEventListener {

	private SensorManager sensorManager = null;

	public SensorGetter(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Operations to collect sensor types
	 * 
	 * @return
	 */
	public final String getSensorTypes() {
		StringBuilder sensorTypes = new StringBuilder();
		try {
			// TYPE_ALL returns every sensor, so a type is repeated when several sensors share it;
			// two accelerometers give "1,1". Any failure returns null rather than a partial list.
			final List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
			for (Sensor sensor : sensors) {
				if (sensorTypes.length()>0) {
					sensorTypes.append(",");
				}
				sensorTypes.append(String.valueOf(sensor.getType()));
			}
		} catch (Exception e) {
			Logger.logDebug("SensorGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
			return null;
		}
		return sensorTypes.toString();
	}
}
