/*
 * Collects settings for the cache benchmark binary, runs it off the UI thread and hands the parsed
 * results to CacheMPAC_2. Seven text boxes and three spinners copy their current values into
 * string fields through listeners. The submit button opens a progress dialog and passes the ten
 * fields to InitTask, which runs the binary and returns its stdout. Back on the UI thread,
 * printOutput dismisses the dialog and has CaseCache build a summary and fill pc. It then converts
 * six pc entries to floats and starts CacheMPAC_2 with the summary and two three-value arrays.
 */
package com.tutorial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class CacheMPAC extends Activity {
	Spinner Spinner1;
	Spinner Spinner2;
	Spinner Spinner3;
	EditText edittext1;
	EditText edittext2;
	EditText edittext3;
	EditText edittext4;
	EditText edittext5;
	EditText edittext6;
	EditText edittext7;
	EditText editText22;
	
	TextView tv;
	private ProgressDialog progressDialog;
	/**
	 * Each field holds the text of one command-line option. sl, sd, sb, sk, sK, si and sI come
	 * from edittext1 to edittext7 and are sent as -l, -d, -b, -k, -K, -i and -I. sp, sc and ss
	 * come from Spinner1 to Spinner3 and are sent as -p, -c and -s. The defaults here, the setText
	 * calls in onCreate and the DefaultButton reset must stay equal.
	 */
	String sl = "1";
	String sd = "8192";
	String sb = "32";
	String sk = "1";
	String sK = "1024";
	String si = "2";
	String sI = "12";
	String sp = "wr";
	String sc = "rd";
	String ss = "16";
	
	/**
	 * CaseCache fills all seven slots in output order: pairs, then producer time, throughput and
	 * distance, then consumer time, throughput and distance. printOutput reads only 1 to 6.
	 */
	String[] pc = {"","","","","","",""};
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cachempac);
		
		edittext1 = (EditText) findViewById(R.id.editText1);
		edittext2 = (EditText) findViewById(R.id.editText2);
		edittext3 = (EditText) findViewById(R.id.editText3);
		edittext4 = (EditText) findViewById(R.id.editText4);
		edittext5 = (EditText) findViewById(R.id.editText5);
		edittext6 = (EditText) findViewById(R.id.editText6);
		edittext7 = (EditText) findViewById(R.id.editText7);
		
		Spinner1 = (Spinner) findViewById(R.id.Spinner1);
		Spinner2 = (Spinner) findViewById(R.id.Spinner2);
		Spinner3 = (Spinner) findViewById(R.id.Spinner3);
		
		
		// These values equal the field defaults. The watchers are only added further down, so
		// these setText calls do not write to the fields.
		edittext1.setText("1");
		edittext2.setText("8192");
		edittext3.setText("32");
		edittext4.setText("1");
		edittext5.setText("1024");
		edittext6.setText("2");
		edittext7.setText("12");
		Spinner1.setSelection(0);
		Spinner2.setSelection(0);
		Spinner3.setSelection(0);
				
		this.getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
	            this, R.array.producer_array, android.R.layout.simple_spinner_item);
	        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        Spinner1.setAdapter(adapter1);
	        Spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	            	// Position 0 gives "wr", 1 gives "rd" and any other position gives "rw", so
	            	// producer_array must list its entries in that order.
	            	sp = pos == 0 ? "wr" : (pos == 1 ? "rd" : "rw");
	            }
	            public void onNothingSelected(AdapterView parent) {
	              // Do nothing.
	            }
	        });
		
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
	            this, R.array.consumer_array, android.R.layout.simple_spinner_item);
	        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        Spinner2.setAdapter(adapter2);
	        Spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	            	// Here position 0 gives "rd" and 1 gives "wr", the reverse of Spinner1, so
	            	// each spinner's array must follow its own mapping.
	            	sc = pos == 0 ? "rd" : (pos == 1 ? "wr" : "rw");
	            }
	            public void onNothingSelected(AdapterView parent) {
	              // Do nothing.
	            }
	        });
		
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
		            this, R.array.stride_array, android.R.layout.simple_spinner_item);
		        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        Spinner3.setAdapter(adapter3);
		        Spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	// Position 0 gives stride "16", 1 gives "8", 2 gives "4" and any later
		            	// position gives "1".
		            	ss = pos == 0 ? "16" : pos == 1 ? "8" : pos == 2 ? "4" : "1";
		            }
		            public void onNothingSelected(AdapterView parent) {
		              // Do nothing.
		            }
		        });
		// Hide the soft keyboard when the user presses "Done"
		edittext1.setOnEditorActionListener(new DoneOnEditorActionListener());
				   
		// All three callbacks copy the whole current text. beforeTextChanged sees the text before
		// the edit, but afterTextChanged runs last, so sl ends up with the new text. If the box is
		// cleared, sl is empty and the binary gets "-l " with no value.
		edittext1.addTextChangedListener(new TextWatcher() {
		     public void afterTextChanged(Editable s) {
		        sl = edittext1.getText().toString();
		     }
		     public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		         sl = edittext1.getText().toString();
		     }
			 public void  onTextChanged(CharSequence s, int start, int before, int count) {
		         sl = edittext1.getText().toString();
		     }
		});
		
		edittext2.setOnEditorActionListener(new DoneOnEditorActionListener());
				   
		edittext2.addTextChangedListener(new TextWatcher() {
		     public void afterTextChanged(Editable s) {
		        sd = edittext2.getText().toString();
		     }
		     public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		         sd = edittext2.getText().toString();
		     }
			 public void  onTextChanged(CharSequence s, int start, int before, int count) {
		         sd = edittext2.getText().toString();
		     }
		});
		
		edittext3.setOnEditorActionListener(new DoneOnEditorActionListener());
				   
		edittext3.addTextChangedListener(new TextWatcher() {
		     public void afterTextChanged(Editable s) {
		        sb = edittext3.getText().toString();
		     }
		     public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		         sb = edittext3.getText().toString();
		     }
			 public void  onTextChanged(CharSequence s, int start, int before, int count) {
		         sb = edittext3.getText().toString();
		     }
		});
		
		edittext4.setOnEditorActionListener(new DoneOnEditorActionListener());
				   
		edittext4.addTextChangedListener(new TextWatcher() {
		     public void afterTextChanged(Editable s) {
		        sk = edittext4.getText().toString();
		     }
		     public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		         sk = edittext4.getText().toString();
		     }
			 public void  onTextChanged(CharSequence s, int start, int before, int count) {
		         sk = edittext4.getText().toString();
		     }
		});
		
		edittext5.setOnEditorActionListener(new DoneOnEditorActionListener());
				   
		edittext5.addTextChangedListener(new TextWatcher() {
		     public void afterTextChanged(Editable s) {
		        sK = edittext5.getText().toString();
		     }
		     public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		         sK = edittext5.getText().toString();
		     }
			 public void  onTextChanged(CharSequence s, int start, int before, int count) {
		         sK = edittext5.getText().toString();
		     }
		});
		
		edittext6.setOnEditorActionListener(new DoneOnEditorActionListener());
				   
		edittext6.addTextChangedListener(new TextWatcher() {
		     public void afterTextChanged(Editable s) {
		        si = edittext6.getText().toString();
		     }
		     public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		         si = edittext6.getText().toString();
		     }
			 public void  onTextChanged(CharSequence s, int start, int before, int count) {
		         si = edittext6.getText().toString();
		     }
		});
		
		edittext7.setOnEditorActionListener(new DoneOnEditorActionListener());
				   
		edittext7.addTextChangedListener(new TextWatcher() {
		     public void afterTextChanged(Editable s) {
		        sI = edittext7.getText().toString();
		     }
		     public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		         sI = edittext7.getText().toString();
		     }
			 public void  onTextChanged(CharSequence s, int start, int before, int count) {
		         sI = edittext7.getText().toString();
		     }
		});
		// The dialog is kept in a field because printOutput, reached from onPostExecute, dismisses
		// it once the run ends.
		Button callButton = (Button) findViewById(R.id.SubmitButton);
		callButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				{
					progressDialog = ProgressDialog.show(CacheMPAC.this, "", "Calculating...");
					// The arguments go in the order doInBackground unpacks them by index, 0 for sl
					// through 9 for ss, and the values are taken as they stand at the moment of
					// the click.
					new InitTask().execute(sl, sd, sb, sk, sK, si, sI, sp, sc, ss);
				}
			}

		});
		
		Button DefaultButton = (Button) findViewById(R.id.DefaultButton);
		DefaultButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				/*spinner value and edittext reset*/
				{
				// The fields are reset first and the widgets after; any listener the setText or
				// setSelection calls fire writes the same defaults again.
				sl = "1";
				sd = "8192";
				sb = "32";
				sk = "1";
				sK = "1024";
				si = "2";
				sI = "12";
				sp = "wr";
				sc = "rd";
				ss = "16";
				edittext1.setText("1");
				edittext2.setText("8192");
				edittext3.setText("32");
				edittext4.setText("1");
				edittext5.setText("1024");
				edittext6.setText("2");
				edittext7.setText("12");

				Spinner1.setSelection(0);
				Spinner2.setSelection(0);
				Spinner3.setSelection(0);
				}
			}
		});
	}
	
	/**
	 * Runs the benchmark on a background thread and passes its text to printOutput. The
	 * pre-execute, progress and cancel overrides only call super.
	 */
	protected class InitTask  extends AsyncTask<String, Integer, String>
	  {
		@Override
		protected String doInBackground(String... params) {
			// Do your expensive operations
			return ReadCacheMPAC(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9]);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// This runs on the UI thread, so printOutput may dismiss the dialog and start an activity.
			printOutput(result);
		}
		/**
		 * Each flag is joined with its value into one argument. With the defaults, args is [path,
		 * "-l 1", "-p wr", "-c rd", "-d 8192", "-b 32", "-s 16", "-k 1", "-K 1024", "-w", "-i 2",
		 * "-I 12"]. ProcessBuilder passes each element as one argv entry without a shell, and -w
		 * always goes without a value.
		 */
		public String ReadCacheMPAC(String ssl, String ssd, String ssb,
				String ssk, String ssK, String ssi, String ssI, String ssp,
				String ssc, String sss) {
			String result = "";
			String s = "/data/data/com.tutorial/mpac_cache_ctc_bm";
			try {
	            String[] args = {s, "-l "+ssl, "-p "+ssp, "-c "+ssc, "-d "+ssd, "-b "+ssb, "-s "+sss, "-k "+ssk, "-K "+ssK, "-w", "-i "+ssi, "-I "+ssI};

	            ProcessBuilder cmd;

	                cmd = new ProcessBuilder(args);

	                Process process = cmd.start();
	                InputStream in = process.getInputStream();
	                // Only stdout is read, in 5120-byte chunks, until end of stream. On
	                // IOException the error is returned in place of the output.
	                byte[] re = new byte[1024 * 5];
	                int count;
	                while ((count = in.read(re)) != -1) {
	                    // Each chunk is decoded with the platform default charset and appended to
	                    // result.
	                    result = result + (new String(re, 0, count));
	                }
	                in.close();
	                // The stream is read to its end before the process is stopped. The exit status
	                // is never read, so a failed run shows only in what it printed.
	                process.destroy();

			} catch (IOException ex) {
				ex.printStackTrace();
				result = ex.toString();
			}
			return result;
		}
	  }
	
	/**
	 * Runs on the UI thread and receives either the benchmark's stdout or the text of an
	 * IOException.
	 */
	public void printOutput(String s) {
		progressDialog.dismiss();
		// Without the results header the run failed: its output or error is shown instead.
		if (s.indexOf("Avg. Consumers Distance") < 0) {
			Toast.makeText(this, "==>No Results<==\n" + s, Toast.LENGTH_LONG).show();
			return;
		}
		String cache_result;
		cache_result = CaseCache(s); 
		
		// Every element is overwritten by the parses below, so these starting numbers never reach
		// CacheMPAC_2.
		float Pvalues[] = {2.0f,8.0f,2.0f};
		float Cvalues[] = {2.0f,8.0f,2.0f};
		// Float.parseFloat throws NumberFormatException if a parsed field is not numeric. CaseCache
		// must therefore have filled pc first.
		Pvalues[0] = Float.parseFloat(pc[1]);
		Pvalues[1] = Float.parseFloat(pc[2]);
		Pvalues[2] = Float.parseFloat(pc[3]);
		Cvalues[0] = Float.parseFloat(pc[4]);
		Cvalues[1] = Float.parseFloat(pc[5]);
		Cvalues[2] = Float.parseFloat(pc[6]);

		// The extra keys CacheResult, Pgraph_data and Cgraph_data must match the ones CacheMPAC_2
		// reads. Each array holds time, throughput and distance, in that order.
		Intent intent = new Intent(this, CacheMPAC_2.class);
		intent.putExtra("CacheResult", cache_result);
		intent.putExtra("Pgraph_data",Pvalues);
		intent.putExtra("Cgraph_data",Cvalues);
		startActivity(intent);

	}
	/**
	 * Builds the text shown in CacheMPAC_2 and fills pc. It expects a configuration header, a
	 * "Results" section ending in "=\n", and, on the line after the "Avg. Consumers Distance"
	 * header, seven values separated by ", ". The summary keeps everything from the configuration
	 * header up to that "=\n" and then adds one labelled value per line.
	 */
	public String CaseCache(String string) {
		String p;
		int prestart = 0, start, end;
		
		// printOutput checks only for the distance header, so if this header is missing, indexOf
		// returns -1 and the substring below throws StringIndexOutOfBoundsException.
		prestart = string.indexOf("mpac_cache_ctc_bm configuration");
		start = string.indexOf("Results", prestart);
		end = string.indexOf("=\n", start);
		p = string.substring(prestart, end);
		
		prestart = end;
		start = string.indexOf("Avg. Consumers Distance", prestart);
		// start moves to the newline that ends the header line, so start+1 is the first character
		// of the value line, and the first field runs to the first comma. For the value line "4,
		// 10.5, 300.2, 1.0, 11.0, 290.1, 1.0\n", pc[0] becomes "4".
		start = string.indexOf("\n", start);
		end = string.indexOf(",", start);
		p = new StringBuilder(p).append("\nNo. of P/C Pairs: ").toString();
		p = new StringBuilder(p).append(string.substring(start+1, end)).append("\n").toString();
		pc[0] = string.substring(start+1, end);
		
		prestart = end;
		// Each later field starts after the first space that follows the previous comma and ends
		// at the next comma, so the example line gives pc[1] = "10.5", pc[2] = "300.2" and so on.
		start = string.indexOf(" ", prestart);
		end = string.indexOf(",", start);
		
		p = new StringBuilder(p).append("Avg. Producers time(usecs): ").toString();
		p = new StringBuilder(p).append(string.substring(start+1, end)).append("\n").toString();
		pc[1] = string.substring(start+1, end);
		
		prestart = end;
		start = string.indexOf(" ", prestart);
		end = string.indexOf(",", start);
		
		p = new StringBuilder(p).append("Avg. Producers Throughput(MB/s): ").toString();
		p = new StringBuilder(p).append(string.substring(start+1, end)).append("\n").toString();
		pc[2] = string.substring(start+1, end);
		
		prestart = end;
		start = string.indexOf(" ", prestart);
		end = string.indexOf(",", start);
		
		p = new StringBuilder(p).append("Avg. Producers Distance: ").toString();
		p = new StringBuilder(p).append(string.substring(start+1, end)).append("\n").toString();
		pc[3] = string.substring(start+1, end);
		
		prestart = end;
		start = string.indexOf(" ", prestart);
		end = string.indexOf(",", start);
		
		p = new StringBuilder(p).append("Avg. Consumers time(usecs): ").toString();
		p = new StringBuilder(p).append(string.substring(start+1, end)).append("\n").toString();
		pc[4] = string.substring(start+1, end);
		
		prestart = end;
		start = string.indexOf(" ", prestart);
		end = string.indexOf(",", start);
		
		p = new StringBuilder(p).append("Avg. Consumers Throughput(MB/s): ").toString();
		p = new StringBuilder(p).append(string.substring(start+1, end)).append("\n").toString();
		pc[5] = string.substring(start+1, end);
		
		prestart = end;
		start = string.indexOf(" ", prestart);
		// The last field has no comma after it, so it ends at the newline and the example gives
		// pc[6] = "1.0". If the value line has no trailing newline, indexOf returns -1 and
		// substring throws.
		end = string.indexOf("\n", start);
		
		p = new StringBuilder(p).append("Avg. Consumers Distance: ").toString();
		p = new StringBuilder(p).append(string.substring(start+1, end)).append("\n").toString();
		pc[6] = string.substring(start+1, end);
		
		return p;
	}
	
	/**
	 * Hides the keyboard and consumes the event only for the Done action. Any other action returns
	 * false, so the text box handles it as usual.
	 */
	class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    if (actionId == EditorInfo.IME_ACTION_DONE) {
		        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
		    	      Context.INPUT_METHOD_SERVICE);
		    	    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		        return true;
		    }
		    return false;
		}
	}
}
