/*
 * Builds a one-line-per-sensor list when the screen is created. It asks the SensorManager for
 * sensors of every type and shows each sensor's name in a plain list row, in the order the manager
 * returns them.
 */
package com.tutorial;

import android.app.ListActivity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of all the device's sensors.
 */
public class AndroidSensorList extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		List<String> names = new ArrayList<String>();
		for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
			names.add(sensor.getName());
		}
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}
}
