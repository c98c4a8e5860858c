/*
 * Shows a six-item menu of device information screens and starts the activity for the entry that
 * is tapped. The click listener maps each list position to one show method, and each show method
 * only builds an explicit intent for its activity class and starts it.
 */
package com.tutorial;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Basic extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] screens = new String[] { "CPU", "Memory", "Network", "Sensors",
				"Battery", "Phone" };
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, screens));

		ListView lv = getListView();
		lv.setTextFilterEnabled(true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Cases 0 to 5 line up with the screens array, so position 3, "Sensors", opens
				// AndroidSensorList, and any other position does nothing. The last case needs no
				// break because nothing follows it.
				switch (position) {
				case 0:
					showCpuInfo();
					break;
				case 1:
					showMemInfo();
					break;
				case 2:
					showNetworkInfo();
					break;
				case 3:
					showSensorList();
					break;
				case 4:
					showBattery();
					break;
				case 5:
					showPhoneInfo();
				}
			}
		});
	}
	
	public void showCpuInfo()
	{
		Intent cpuinfo = new Intent(this, CpuInfoComplete.class);
		startActivity(cpuinfo);
	}
	
	public void showMemInfo()
	{
		Intent meminfo1 = new Intent(this,meminfo.class);
		startActivity(meminfo1);
	}
	
	public void showNetworkInfo()
	{
		Intent networkinfo = new Intent(this, Network.class);
		startActivity(networkinfo);
	}
	
	public void showSensorList()
	{
		Intent AndroidSensorList1 = new Intent(this, AndroidSensorList.class);
		startActivity(AndroidSensorList1);
	}
	
	public void showBattery()
	{
		Intent batteryinfo = new Intent(this, battery.class);
		startActivity(batteryinfo);
	}
	
	public void showPhoneInfo()
	{
		Intent phoneinfo1 = new Intent(this, phoneinfo.class);
		startActivity(phoneinfo1);
		
	}
	
}
