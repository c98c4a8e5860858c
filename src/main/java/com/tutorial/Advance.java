/*
 * Shows a four-item menu of benchmark screens and opens the matching activity when one is tapped.
 * Before it builds the menu, onCreate sets mode 755 on four binaries under the app's data
 * directory so that the screens it opens can run them as processes. Each show method only builds
 * an explicit intent for one activity class and starts it.
 */
package com.tutorial;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;

public class Advance extends ListActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each exec starts a separate chmod process and does not wait for it, so a mode may not be
		// set yet when onCreate returns. If one exec throws IOException, the calls after it in
		// this block are skipped and only the trace is printed.
		try {
			Runtime.getRuntime().exec(new String[] { "/system/bin/chmod", "755", "/data/data/com.tutorial/mpac_cpu_bm" });
			Runtime.getRuntime().exec(new String[] { "/system/bin/chmod", "755", "/data/data/com.tutorial/mpac_cache_ctc_bm" });
			Runtime.getRuntime().exec(new String[] { "/system/bin/chmod", "755", "/data/data/com.tutorial/mpac_disk_bm" });
			Runtime.getRuntime().exec(new String[] { "/system/bin/chmod", "755", "/data/data/com.tutorial/mpac_mem_bm" });
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		String[] screens = new String[] { "CPU", "Memory", "Cache", "File IO" };
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, screens));

		ListView lv = getListView();
		lv.setTextFilterEnabled(true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the order of the screens array: 2 is "Cache" and 3 is "File
				// IO", so reordering that array means reordering these cases.
				switch (position) {
				case 0:
					showCpuMPAC();
					break;
				case 1:
					showMemMPAC();
					break;
				case 2:
					showCacheMPAC();
					break;
				case 3:
					showDiskMPAC();
					break;
				}
			}
		});
	}
	

	public void showCpuMPAC()
	{
		Intent CpuMPAC1 = new Intent(this,CpuMPAC.class);
		startActivity(CpuMPAC1);
	}
	
	public void showMemMPAC()
	{
		Intent MemMPAC1 = new Intent(this,MemMPAC.class);
		startActivity(MemMPAC1);
	}
	
	public void showDiskMPAC()
	{
		Intent DiskMPAC1 = new Intent(this,DiskMPAC.class);
		startActivity(DiskMPAC1);
	}
	
	public void showCacheMPAC() 
	{
		Intent CacheMPAC1 = new Intent(this,CacheMPAC.class);
		startActivity(CacheMPAC1);
	}
	
	public void showNetworkMPAC() 
	{
		Intent NetworkMPAC1 = new Intent(this,NetworkMPAC.class);
		startActivity(NetworkMPAC1);
	}
}
