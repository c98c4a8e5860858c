/*
 * Runs a disk benchmark binary through su, using four options read from three text fields and a
 * spinner, then shows the write and read throughput it reports. Text watchers and the spinner
 * listener keep the strings n, size, f and a in step with the widgets, and they clear the result
 * view on every change. The submit button opens a progress dialog and starts InitTask, whose
 * background thread collects the process output. onPostExecute passes that output to printOutput
 * on the UI thread, which closes the dialog and parses the two values into pd. showGraph reads pd,
 * so it draws only after a run has been parsed.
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

public class DiskMPAC extends Activity 
{
	/**
	 * The single result view; every input change blanks it, so an old result never stays beside
	 * edited inputs.
	 */
	TextView text;
	EditText edittext1,edittext2,edittext3;
	/**
	 * Option strings in the order they are passed to the benchmark (n, size, f, a); these defaults
	 * match the ones the default button restores.
	 */
	String n = "1", size = "512", a = "0", f = "67108864";
	Spinner CoreSpinner;
	/**
	 * Parsed write and read throughput, kept as text; both start empty, and showGraph uses that to
	 * tell that no run has been parsed yet.
	 */
	String[] pd = {"",""};

	private ProgressDialog progressDialog;

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diskmpac);
		
		edittext1 =(EditText)findViewById(R.id.editText1);
		edittext2 =(EditText)findViewById(R.id.editText2);
		edittext3 =(EditText)findViewById(R.id.editText3);
		text =(TextView)findViewById(R.id.textView1);
		CoreSpinner = (Spinner) findViewById(R.id.CoreSpinner);
		
		// The watchers are not attached yet, so these writes only show the defaults already held
		// in n, size and f.
		edittext1.setText(n);
		edittext2.setText(size);
		edittext3.setText(f);
		CoreSpinner.setSelection(0);
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		edittext1.setOnEditorActionListener(new DoneOnEditorActionListener());

		// All three callbacks re-read the whole field, so n matches the visible text after any
		// edit; the copy taken in beforeTextChanged is overwritten by the two later callbacks.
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
				size = edittext2.getText().toString();
				text.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) 
			{
				size = edittext2.getText().toString();
				text.setText("");
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) 
			{
				size = edittext2.getText().toString();
				text.setText("");
			}
		});
		
		edittext3.setOnEditorActionListener(new DoneOnEditorActionListener());

		edittext3.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void afterTextChanged(Editable arg0) 
			{
				f = edittext3.getText().toString();
				text.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) 
			{
				f = edittext3.getText().toString();
				text.setText("");
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) 
			{
				f = edittext3.getText().toString();
				text.setText("");
			}
		});
		
		// Spinner entries come from core_array; MyOnItemSelectedListener stores the chosen
		// position, not its label, in a.
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this,
				R.array.core_array , android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		CoreSpinner.setAdapter(adapter); // Set the adapter onto the Spinner
				
		CoreSpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
		
		final Button DefaultButton = (Button) findViewById(R.id.DefaultButton);
	    DefaultButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// The setText calls below fire the watchers, which write the same defaults back
	        	// into n, size and f.
	        	n = "1";
	        	size = "512";
	        	f = "67108864";
	        	a = "0";
	    		edittext1.setText(n);
	    		edittext2.setText(size);
	    		edittext3.setText(f);
	    		CoreSpinner.setSelection(0);
	        			
	         }
	    });
		
		final Button callButton = (Button) findViewById(R.id.SubmitButton);
		callButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissed in printOutput once the task posts its result.
				progressDialog=ProgressDialog.show(DiskMPAC.this, "", "Calculating...");
				InitTask initTask = new InitTask();
				// The values are captured at click time, so edits made during a run do not reach
				// it; each click starts a new task and shows a new dialog.
				initTask.execute(n,size,f,a);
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
		CaseDisk(s);
		}

	public void CaseDisk(String output)
	{
		// Expects a "Results" marker followed by two "label: value" lines, write first and then
		// read. Without the marker the run failed, and its output or error is shown instead.
		int prestart = output.indexOf("Results");
		if (prestart < 0) {
			text.setText("\n\t               ==>No Results<==\n\n" + output);
			return;
		}
		// With output such as "Write: 12.5 MB/sec\n" after the marker, start points at ": " and
		// end at the newline; the substring from start+2 to end-7 gives "12.5".
		int start = output.indexOf(": ",prestart);
		int end = output.indexOf("\n",start);
		pd[0]=output.substring(start+2,end-7);
		text.setText("\n\t               ==>Results<==\n\n" + "Write Throughput: " + pd[0] + " MB/sec");
		
		// The second search begins at the end of the first line, so it finds the next ": " rather
		// than the same one again.
		prestart = end;
		start = output.indexOf(": ",prestart);
		end = output.indexOf("\n",start);
		pd[1]=output.substring(start+2,end-7);
		text.append("\n" + "Read Throughput: " + pd[1] + " MB/sec");
	}	

	public void showGraph()
	{
		// These placeholders are always replaced, because the method returns early unless both
		// entries of pd are set.
		float[] values = new float[] { 2.0f, 8.0f};
		// Needs a finished run: while pd still holds empty strings there is nothing to plot.
		if (pd[1].length() == 0) return;
		// Float.parseFloat throws NumberFormatException if the parsed text is not a number.
		values[0] = Float.parseFloat(pd[0]);
		values[1] = Float.parseFloat(pd[1]);
		// The vertical labels are fixed from 1.0 down to 0.0; there is one horizontal label for
		// each bar.
		String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4","0.2","0.0" };
		String[] horlabels = new String[] { "Write Throughput", "Read Throughput" };
		GraphView graphView = new GraphView(this, values, "Graph: Disk",horlabels, verlabels, GraphView.BAR);

		new AlertDialog.Builder(this).setView(graphView).show();

		}
			

	/**
	 * Takes the four option strings in the order n, size, f, a, and returns either the full
	 * standard output or the exception text.
	 */
	protected class InitTask extends AsyncTask<String, Integer, String> {
		protected String doInBackground(String... strings) {
			return ReadDiskMPAC(strings[0], strings[1], strings[2], strings[3]);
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

		// Wraps a value in single quotes so the shell run by su treats it as one literal argument
		private String shellQuote(String value)
		{
			// For example, it's becomes 'it'\''s': the shell closes the quote, adds an escaped
			// quote, and reopens the quote.
			return "'" + value.replace("'", "'\\''") + "'";
		}

		public String ReadDiskMPAC(String n, String s, String f, String a)
		{
			String result="";
			// The binary path is fixed in the app's data directory, and each option value is
			// quoted on its own.
			String disk = "/data/data/com.tutorial/mpac_disk_bm -n" + shellQuote(n) + " -s " + shellQuote(s)
					+ " -f " + shellQuote(f) + " -a " + shellQuote(a);
			try {
				// su -c hands the whole command string to a shell as one command.
				Process process = Runtime.getRuntime().exec(new String[] {"/system/bin/su", "-c", disk});
				InputStream in = process.getInputStream();

				byte[] re = new byte[5*1024];
				int count;
				// Reads in 5 KB chunks until the stream ends and appends each chunk, so result
				// holds the full output once the process closes its output.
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
		// The second argument turns off the selection animation.
		CoreSpinner.setSelection(0,false);
	}


	/**
	 * Shared by all three fields: on Done it hides the keyboard and reports the event as handled;
	 * other actions return false, so normal handling continues.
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
