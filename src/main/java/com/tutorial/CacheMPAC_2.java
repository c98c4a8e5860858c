package com.tutorial;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the cache summary text and two bar graphs, for producer and consumer averages.
 */
public class CacheMPAC_2  extends Activity {
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.cachempac2);
      
      TextView tv = (TextView) findViewById(R.id.cacheResult);
      tv.setText(getIntent().getStringExtra("CacheResult"));
      
      Button Graph = (Button) findViewById(R.id.PGraph);
      Graph.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4", "0.2", "0.0" };
				// The label order matches the array order written by CacheMPAC.printOutput: index 0
				// is time, 1 is throughput, 2 is distance.
				String[] horlabels = new String[] { "Avg. time", "Avg. Throughput", "Avg. Distance" };
				// The extra keys must match the ones CacheMPAC.printOutput puts. The array is reread
				// from the intent on each click.
				GraphView PgraphView = new GraphView(CacheMPAC_2.this, getIntent().getFloatArrayExtra("Pgraph_data") , "Graph: Cache(Producer)", horlabels, verlabels, GraphView.BAR);
				new AlertDialog.Builder(CacheMPAC_2.this).setView(PgraphView).show();
			}
		});
      
      Button CGraph = (Button) findViewById(R.id.CGraph);
      CGraph.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4", "0.2", "0.0" };
				String[] horlabels = new String[] { "Avg. time", "Avg. Throughput", "Avg. Distance" };
				GraphView CgraphView = new GraphView(CacheMPAC_2.this, getIntent().getFloatArrayExtra("Cgraph_data") , "Graph: Cache(Consumer)", horlabels, verlabels, GraphView.BAR);
				new AlertDialog.Builder(CacheMPAC_2.this).setView(CgraphView).show();
			}
		});
	}
}
