/*
 * Shows the two top-level choices as a filterable list and turns the position of a tapped row into
 * an explicit Intent for the matching activity. The listener goes by position alone, so the order
 * of the screens array must match the switch cases; a position outside them does nothing.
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
 * The launcher: opens the device-info screens (Basic) or the benchmark screens (Advance).
 */
public class Main extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] screens = new String[] { "Basic", "Advance" };
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, screens));

		ListView lv = getListView();
		lv.setTextFilterEnabled(true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 opens Basic and 1 opens Advance; the tests reach these screens
				// through the same positions.
				switch (position) {
				case 0:
					showBasic();
					break;
				case 1:
					showAdvance();
				}
			}
		});
	}

	public void showBasic()
	{
		Intent basic = new Intent(this, Basic.class);
		startActivity(basic);
	}

	public void showAdvance()
	{
		Intent advance = new Intent(this, Advance.class);
		startActivity(advance);
	}
}
