/*
 * Follows the launcher's pattern for the network screens: a two-row filterable list in which the
 * tapped position picks an explicit Intent for the wifi or GPS activity. The row order in screens
 * must match the switch cases, because the listener ignores the row's text and does nothing for
 * any other position.
 */
package com.tutorial;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the network screens: WiFi and GPS.
 */
public class Network extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] screens = new String[] { "WiFi", "GPS" };
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, screens));

		ListView lv = getListView();
		lv.setTextFilterEnabled(true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					showWifi();
					break;
				case 1:
					showGPS();
				}
			}
		});
	}

	public void showWifi()
	{
		Intent wifiinfo = new Intent(this, wifi.class);
		startActivity(wifiinfo);
	}

	public void showGPS()
	{
		Intent gpsinfo = new Intent(this, GPS.class);
		startActivity(gpsinfo);
	}
}
