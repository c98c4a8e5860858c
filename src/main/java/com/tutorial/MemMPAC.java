/*
 * Runs a memory benchmark binary with six options taken from three text fields and three spinners,
 * then shows the throughput, latency and elapsed time it reports. Watchers and spinner listeners
 * keep the strings n, ss, r, t, a and u in step with the widgets and clear the result view on
 * every change. The submit button opens a progress dialog and starts InitTask, which runs the
 * binary directly on a background thread and collects its output. onPostExecute passes the output
 * to printOutput on the UI thread, which closes the dialog and parses three values into pm.
 * showGraph reads pm, so it draws only after a run has been parsed.
 */
package com.tutorial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class MemMPAC extends Activity 
{

	TextView text;
	EditText edittext1,edittext2,edittext22;
	Spinner CoreSpinner, CaseSpinner, TypeSpinner;
	/**
	 * Option strings in the order they are passed to the binary (n, ss, r, t, a, u); the default
	 * button restores these same values.
	 */
	String n = "1", ss = "1000000", r = "10", t = "d", a = "0", u="l";
	/**
	 * Parsed throughput, latency and elapsed time; they stay empty until a run has been parsed,
	 * and showGraph checks the last one.
	 */
	String[] pm = {"","",""};

	private ProgressDialog progressDialog;

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memmpac);
		
		edittext1 =(EditText)findViewById(R.id.editText1);
		edittext2 =(EditText)findViewById(R.id.editText2);
		edittext22 =(EditText)findViewById(R.id.editText22);
		TypeSpinner = (Spinner) findViewById(R.id.TypeSpinner);
		CoreSpinner = (Spinner) findViewById(R.id.CoreSpinner);
		CaseSpinner = (Spinner) findViewById(R.id.CaseSpinner);
		text =(TextView)findViewById(R.id.textView1);

		// These literals match the field defaults above; the watchers are not attached yet, so the
		// fields only show them.
		edittext1.setText("1");
		edittext2.setText("10");
		edittext22.setText("1000000");
		CoreSpinner.setSelection(0);
		setDefault();
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		ArrayAdapter adapter2 = ArrayAdapter.createFromResource(this,
				R.array.mem_case_array , android.R.layout.simple_spinner_item);
		
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		CaseSpinner.setAdapter(adapter2); // Set the adapter onto the Spinner
		CaseSpinner.setOnItemSelectedListener(
		        new Spinner.OnItemSelectedListener() {
		        public void onItemSelected(AdapterView<?> parent,
		        View view, int pos, long id)
		        {
		        	// Position 0 maps to "l"; every other position maps to "g".
		        	u = ( pos == 0)? "l" : "g";
					text.setText("");
		        } 

		        public void onNothingSelected(AdapterView parent) {
		        
		        } 
		    } );		
		
		ArrayAdapter adapter3 = ArrayAdapter.createFromResource(this,
				R.array.type_array , android.R.layout.simple_spinner_item);
		
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		TypeSpinner.setAdapter(adapter3); // Set the adapter onto the Spinner
		TypeSpinner.setOnItemSelectedListener(
		        new Spinner.OnItemSelectedListener() {
		        public void onItemSelected(AdapterView<?> parent,
		        View view, int pos, long id)
		        {
		        	// Positions 0 to 3 map to d, i, l and c; position 4 and any higher position
		        	// map to "f".
		        	t = ( pos == 0)? "d" : (pos == 1)? "i": (pos == 2)? "l":(pos == 3)? "c" : "f";
					text.setText("");
		        } 

		        public void onNothingSelected(AdapterView parent) {
		        
		        } 
		    } );
		
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this,
				R.array.core_array , android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		CoreSpinner.setAdapter(adapter); // Set the adapter onto the Spinner
				
		// Stores the chosen core position in a, as the zero-based index written as text.
		CoreSpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
		
		edittext1.setOnEditorActionListener(new DoneOnEditorActionListener());

		// Each callback re-reads the whole field, so n matches the visible text after any edit.
		edittext1.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void afterTextChanged(Editable arg0) 
			{
				n = edittext1.getText().toString();
				text.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) 
			{
				n = edittext1.getText().toString();
				text.setText("");
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) 
			{
				n = edittext1.getText().toString();
				text.setText("");
			}
		});

		edittext2.setOnEditorActionListener(new DoneOnEditorActionListener());

		edittext2.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void afterTextChanged(Editable arg0) 
			{
				r = edittext2.getText().toString();
				text.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) 
			{
				r = edittext2.getText().toString();
				text.setText("");
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) 
			{
				r = edittext2.getText().toString();
				text.setText("");
			}
		});
		
		edittext22.setOnEditorActionListener(new DoneOnEditorActionListener());

		edittext22.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				ss = edittext22.getText().toString();
				text.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				ss = edittext22.getText().toString();
				text.setText("");
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				ss = edittext22.getText().toString();
				text.setText("");
			}
		});
		
		final Button callButton = (Button) findViewById(R.id.SubmitButton);
		callButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressDialog=ProgressDialog.show(MemMPAC.this, "", "Calculating...");
				InitTask initTask = new InitTask();
				// The order must match the parameters of ReadMemMPAC: n, ss, r, t, a, u.
				initTask.execute(n,ss,r,t,a,u);
			}
		});
		
		
		final Button DefaultButton = (Button) findViewById(R.id.DefaultButton);
		DefaultButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        	// The setText calls below fire the watchers, which write these same values
		        	// back.
		        	n = "1";
		        	ss = "1000000";
		        	r = "10";
		        	t = "d";
		        	a = "0";
		        	u = "l";
		    		edittext1.setText("1");
		    		edittext2.setText("10");
		    		edittext22.setText("1000000");
		    		CoreSpinner.setSelection(0);
		    		setDefault();
			}
		});
		
		final Button Graph = (Button) findViewById(R.id.Graph);
		Graph.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        	showGraph();
		        	
		         }
		    });
	}
	
	
	public void printOutput(String s)
	{
		// progressDialog holds the dialog from the most recent click.
		progressDialog.dismiss();
		CaseMem(s);
		}
	
	
	public void CaseMem(String output)
	{
		// The values sit on the line after the "Elapsed time(usec)" header, comma separated, in
		// the order throughput, latency, elapsed. Without the header the run failed, and its
		// output or error is shown instead.
		int prestart = output.indexOf("Elapsed time(usec)");
		if (prestart < 0) {
			text.setText("\n\t               ==>No Results<==\n\n" + output);
			return;
		}
		// If the line after the header is "12.3, 4.5, 6.7\n", start is the newline before it, and
		// pm[0] becomes "12.3".
		int start = output.indexOf("\n",prestart);
		int end = output.indexOf(",",start);
		pm[0]=output.substring(start+1,end);		
		text.setText("\n\t               ==>Results<==\n\n" + "Throughput(Mbps) = " + pm[0]);
		
		prestart = end;
		// Each comma is followed by a space, so start finds that space and start+1 skips it; in
		// the example pm[1] is "4.5".
		start = output.indexOf(" ",prestart);
		end = output.indexOf(",",start);
		pm[1]=output.substring(start+1,end);
		text.append("\n" + "Latency per repetition(usec) = " + pm[1]);
		
		prestart = end;
		start = output.indexOf(" ",prestart);
		// The last value ends at the newline instead of a comma; in the example pm[2] is "6.7".
		end = output.indexOf("\n",start);
		pm[2]=output.substring(start+1,end);
		text.append("\n" + "Elapsed time(usec) = " + pm[2]);


	}

	public void showGraph()
	{
		// These placeholders are always replaced, because the method returns early unless pm[2] is
		// set.
		float[] values = new float[] { 2.0f, 8.0f , 2.0f};
		// Needs a finished run: while pm still holds empty strings there is nothing to plot.
		if (pm[2].length() == 0) return;
		// Float.parseFloat throws NumberFormatException if the parsed text is not a number.
		values[0] = Float.parseFloat(pm[0]);
		values[1] = Float.parseFloat(pm[1]);
		values[2] = Float.parseFloat(pm[2]);
		String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4","0.2","0.0" };
		// One horizontal label for each bar, in the same order as the values.
		String[] horlabels = new String[] { "Throughput(Mbps)", "Latency per repetition(usec)", "Elapsed time(usec)" };
		GraphView graphView = new GraphView(this, values, "Graph: Memory",horlabels, verlabels, GraphView.BAR);

		new AlertDialog.Builder(this).setView(graphView).show();

		}
	
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener 
	{

		public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) 
		{
			// Positions start at zero, so the first entry gives "0".
			a = "" + pos;
			text.setText("");
		}

		public void onNothingSelected(AdapterView parent) 
		{
			// Do nothing.
		}
	}
	
	public void setDefault(){
		// Only the core spinner skips the selection animation; the other two use the one-argument
		// form.
		CoreSpinner.setSelection(0,false);
		CaseSpinner.setSelection(0);
		TypeSpinner.setSelection(0);
	}
	
	

	/**
	 * Takes the six option strings in the order n, ss, r, t, a, u, and returns the full standard
	 * output or the exception text.
	 */
	protected class InitTask extends AsyncTask<String, Integer, String> {
		protected String doInBackground(String... strings) {
			return ReadMemMPAC(strings[0], strings[1], strings[2], strings[3], strings[4], strings[5]);
		}

		protected void onPreExecute() {
			// called before doInBackground() is started
			super.onPreExecute();
		}

		protected void onProgressUpdate(Integer... progress) {
			// progress[0] is the parameter you call publishProgress() from doInBackground()
			super.onProgressUpdate(progress);
		}

		protected void onCancelled() {
			super.onCancelled();
		}

		protected void onPostExecute(String result) {
			// called from UI thread
			super.onPostExecute(result);
			printOutput(result);
			// publish the result on the UI thread
		}

		public String ReadMemMPAC(String n, String ss, String r, String t, String a, String u){
		      String result="";
		      try {
			  String mem = "/data/data/com.tutorial/mpac_mem_bm";
			  // No shell is involved: each option is its own argument, with the value joined to
			  // its flag exactly as written, so "-n " plus "1" gives "-n 1".
			  String[] command = {mem,"-n "+n,"-s"+ss,"-r "+r,"-t"+t,"-a"+a,"-u"+u};
			  ProcessBuilder cmd = new ProcessBuilder(command);
			  
			  Process process = cmd.start();
			  InputStream in = process.getInputStream();

				byte[] re = new byte[5*1024];
				int count;
				// Reads in 5 KB chunks until the stream ends, so result holds the full output once
				// the process closes it.
				while((count = in.read(re)) != -1){
					result=result + new String(re, 0, count);
				}
				in.close();
				process.destroy();
				return result;
		      } catch (IOException ex) {
		         ex.printStackTrace();
		         result = ex.toString();
		      }
		      return result;
		}
	}


	/**
	 * Shared by all three fields: on Done it hides the keyboard and reports the event as handled;
	 * other actions return false.
	 */
	class DoneOnEditorActionListener implements TextView.OnEditorActionListener 
	{
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
		{
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_DONE) 
			{
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				handled = true;
			}
			return handled;
		}
	}
}
