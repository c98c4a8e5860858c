/*
 * Lets the user run a native CPU benchmark binary with a chosen thread count, repeat count, core
 * affinity and operation type, then shows and graphs its results. The four settings live in the
 * string fields n, r, a and u. Edit-text watchers and spinner listeners keep these fields current,
 * and each of those listeners also clears the result view. The submit button shows a progress
 * dialog and starts InitTask, which runs the binary off the UI thread and passes its stdout to
 * printOutput. printOutput dismisses the dialog and, according to u, hands the text to ICase,
 * FCase or LCase. These parse mops/usec pairs into pi, pf or pl, which the two graph buttons later
 * read to draw a bar graph in a dialog.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.io.IOException;
import java.io.InputStream;

public class CpuMPAC extends Activity {
	/**
	 * n, r, a and u are passed to the binary as text, unchecked, so whatever the fields hold at
	 * submit time becomes its arguments.
	 */
	public  String n = "1";							//number of core used
	public  String r = "1000000";						//repeatCount
	public  String a = "0";							//coreAffinity
	public  String u = "l";							//operation Type //i=integer, f=float, l=logical 
	/**
	 * Each results array holds mops/usec pairs, with the mops value at an even index and its usec
	 * value at the next odd index. Empty strings mean no run of that type has been parsed yet.
	 * Here the order is summation, subtraction, product.
	 */
	public  String[] pi = {"","","","","",""};                  //Results of integer tests
	/**
	 * Five pairs, in the order log, sin, cos, tan, exp.
	 */
	public  String[] pf = {"","","","","","","","","",""};
	/**
	 * Three pairs, in the order leftshift, rightshift, comparision.
	 */
	public  String[] pl = {"","","","","",""};
	private ProgressDialog progressDialog;          // Displays progress dialog while execution 
	public EditText edittext1;                     //edittext for number of core used
	public EditText edittext2;                     //edittext for repeatCount  
	public Spinner CoreSpinner;                    //Cpuspinner
	public Spinner CaseSpinner;                            //cpu case operation
	public TextView text;                              //TextView for Result
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);         //oncreate method
        setContentView(R.layout.cpumpac);				//enable cpumpac xml layout at start
        edittext1 = (EditText)findViewById(R.id.editText1);
		edittext2 = (EditText)findViewById(R.id.editText2);
		CoreSpinner = (Spinner)findViewById(R.id.CoreSpinner);
		CaseSpinner = (Spinner)findViewById(R.id.CaseSpinner);
		text = (TextView) findViewById(R.id.textView1);				
		// The text watchers are attached further down, so these two calls do not reach n and r.
		// Their field initializers already hold the same values.
		edittext1.setText("1");									//default value assignment
		edittext2.setText("1000000");							//default value assignment
		CoreSpinner.setSelection(0);
		setDefault();
		 getWindow().setSoftInputMode(                  // Hides soft keyboard while app is loading
	                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
       
		 ArrayAdapter<CharSequence> adapter1 = ArrayAdapter
	                .createFromResource(this, R.array.core_array,
	                        android.R.layout.simple_spinner_item);      //loading values for cpu_spinner
	        
	        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);            //setting layout for cpu_spinner
	        CoreSpinner.setAdapter(adapter1);                               //activating spinner1
	        // Sets a to the selected position, as a decimal string.
	        CoreSpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
	        
	        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter
	                .createFromResource(this, R.array.cpu_case_array,
	                        android.R.layout.simple_spinner_item);      //loading values for cpu_case_spinner
	        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);     //setting layout for cpu_case_spinner
	        CaseSpinner.setAdapter(adapter2);                           //setting spinner
	        
	        // The mapping goes by position only: 0 gives "l", 1 gives "i" and any other position
	        // gives "f". It therefore depends on the order of entries in cpu_case_array. Clearing
	        // the text keeps results of one type from showing under another.
	        CaseSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
	        	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) { 
	        		if(pos==0){
	        			u ="l"; 
	        		}
	        		else if(pos==1){
	        			u ="i";
	        		}
	        		else{
	        			u ="f";
	        		}
	        		text.setText("");
	        	}
	        	public void onNothingSelected(AdapterView parent){
	        		//do nothing
	        	}
	        });
	        // All three callbacks copy the field's whole current text into n. beforeTextChanged
	        // sees the text before the edit, so the lasting value comes from the later two
	        // callbacks. An emptied field makes n "" and the argument "-n ".
	        edittext1.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    n = edittext1.getText().toString();	//n assignment
                    text.setText("");	// clearing text view
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                	n = edittext1.getText().toString();
                	text.setText("");
                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                	n = edittext1.getText().toString();
                	text.setText("");	
                }
            });
	        
	        // Both fields share one listener type that hides the keyboard on the Done action.
	        edittext1.setOnEditorActionListener(new DoneOnEditorActionListener());
	        edittext2.setOnEditorActionListener(new DoneOnEditorActionListener());
	        
	        // Same pattern as the thread-count watcher, feeding r, which reaches the binary as "-r
	        // " plus the text.
	        edittext2.addTextChangedListener(new TextWatcher() {					   
                public void afterTextChanged(Editable s) {
                    r = edittext2.getText().toString();                //repeatCount assignment
                    text.setText("");
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                	r = edittext2.getText().toString();
                	text.setText("");
                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                	r = edittext2.getText().toString();
                	text.setText("");
                }
            });
	        
			Button callButton = (Button) findViewById(R.id.SubmitButton);			//assigning Submit button to callButton
	        callButton.setOnClickListener(new OnClickListener() {					//onClickListener
	            public void onClick(View view) {
	            	// Kept in a field so printOutput can dismiss it once the background run returns.
	            	progressDialog = ProgressDialog.show(							//show() method shows progress Dialog
	     	               CpuMPAC.this, "", "Calculating...");
	     	           // The order n, r, a, u must match ReadCpuMPAC's parameters threadCount,
	     	           // repeatCount, coreAffinity and operationType, since doInBackground passes
	     	           // params by index.
	     	           new InitTask().execute(n,                           //starting InitTask
	                		r,
	                		a,
	                		u);
	            }
	        });
	        
	        Button GraphMops = (Button) findViewById(R.id.GraphMops);			     
	        GraphMops.setOnClickListener(new OnClickListener() {					
	            public void onClick(View view) {
	            	showGraphMops();
	            }
	        });
	        
	        Button GraphUsec = (Button) findViewById(R.id.GraphUsec);
	        GraphUsec.setOnClickListener(new OnClickListener() {					
	            public void onClick(View view) {
	            	showGraphUsec();
	            }
	        });
	        
	}
	
       /**
        * Plots the mops values, the even indices, of the array for the current operation type. Until
        * a run of that type has filled the array there is nothing to plot, and no graph is shown.
        */
       public void showGraphMops(){
   
	        if(u.equalsIgnoreCase("i"))
	        {
	        	// Placeholder values; every element is overwritten below before the graph is
	        	// built.
	        	float[] values = {2f,8f,2f};
	        	// pi[5] is the last value ICase writes, so a non-empty pi[5] means all six integer
	        	// values were parsed.
	        	if (pi[5].length() == 0) return;
	        	values[0] = Float.parseFloat(pi[0]); //summation
	        	values[1] = Float.parseFloat(pi[2]); //subtraction
	        	values[2] = Float.parseFloat(pi[4]); //product
		// Fixed text labels for the vertical axis; they are not derived from the values.
		String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4", "0.2",
		"0.0" };
		String[] horlabels = new String[] { "Summation", "Subtraction", "Product" };
		GraphView graphViewIM =new GraphView(this, values,
		"Graph: Integer Operation (mops)", horlabels, verlabels,
		GraphView.BAR);  								
		// The GraphView is the whole content of a dialog with no buttons.
		new AlertDialog.Builder(this).setView(graphViewIM).show();
	        }
	        else if(u.equalsIgnoreCase("f"))
	        {
	        	 float[] values = {2f,8f,2f,2f,8f};
	        	 // pf[9] is the last value FCase writes, so this guards against plotting a partly
	        	 // parsed or never-run float case.
	        	 if (pf[9].length() == 0) return;
	        	 values[0] = Float.parseFloat(pf[0]); //log
	        	 values[1] = Float.parseFloat(pf[2]); //sin
	        	 values[2] = Float.parseFloat(pf[4]); //cos
	        	 values[3] = Float.parseFloat(pf[6]); //tan
	        	 values[4] = Float.parseFloat(pf[8]); //exp
		        String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4", "0.2",
	    		"0.0" };
	    		String[] horlabels = new String[] { "log", "sine", "cosine", "tan","exponent" };
	    		GraphView graphViewFM =new GraphView(this, values,
	    		"Graph: Float Operations (mops)", horlabels, verlabels,
	    		GraphView.BAR);  								
	    		new AlertDialog.Builder(this).setView(graphViewFM).show();
	        }
	        else if(u.equalsIgnoreCase("l"))
	        {
	        	float[] values = {2f,8f,2f};
	        	if (pl[5].length() == 0) return;
	        	values[0] = Float.parseFloat(pl[0]); //leftshift
	        	values[1] = Float.parseFloat(pl[2]); //rightshift
	        	values[2] = Float.parseFloat(pl[4]); //comparision
		String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4", "0.2",
		"0.0" };
		String[] horlabels = new String[] { "LeftShift", "RightShift", "comparision" };
		GraphView graphViewLM =new GraphView(this, values,
		"Graph: Logical Operation (mops)", horlabels, verlabels,
		GraphView.BAR);  								
		new AlertDialog.Builder(this).setView(graphViewLM).show();
	        }
	}
   
   
   
   /**
    * Mirrors showGraphMops but plots the usec values at odd indices, with the same guards: pi[5],
    * pf[9] and pl[5] are each the last value written and also the last value plotted here.
    */
   public void showGraphUsec(){   
       if(u.equalsIgnoreCase("i"))
       {
       	float[] values = {2f,8f,2f};
       	if (pi[5].length() == 0) return;
       	values[0] = Float.parseFloat(pi[1]); //summation
       	values[1] = Float.parseFloat(pi[3]); //subtraction
       	values[2] = Float.parseFloat(pi[5]); //product
	String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4", "0.2",
	"0.0" };
	String[] horlabels = new String[] { "Summation", "Subtraction", "Product" };
	GraphView graphViewIU =new GraphView(this, values,
	"Graph: Integer Operation (usec)", horlabels, verlabels,
	GraphView.BAR);  								
	new AlertDialog.Builder(this).setView(graphViewIU).show();
       }
       else if(u.equalsIgnoreCase("f"))
       {
       	 float[] values = {2f,8f,2f,2f,8f};
       	 if (pf[9].length() == 0) return;
       	 values[0] = Float.parseFloat(pf[1]); //log
       	 values[1] = Float.parseFloat(pf[3]); //sin
       	 values[2] = Float.parseFloat(pf[5]); //cos
       	 values[3] = Float.parseFloat(pf[7]); //tan
       	 values[4] = Float.parseFloat(pf[9]); //exp
       	String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4", "0.2",
   		"0.0" };
   		String[] horlabels = new String[] { "log", "sine", "cosine", "tan","exponent" };
   		GraphView graphViewFU =new GraphView(this, values,
   		"Graph: Float Operations (usec)", horlabels, verlabels,
   		GraphView.BAR);  								
   		new AlertDialog.Builder(this).setView(graphViewFU).show();
       }
       else if(u.equalsIgnoreCase("l"))
       {
       	float[] values = {2f,8f,2f};
       	if (pl[5].length() == 0) return;
       	values[0] = Float.parseFloat(pl[1]); //leftshift
       	values[1] = Float.parseFloat(pl[3]); //rightshift
       	values[2] = Float.parseFloat(pl[5]); //comparision
	String[] verlabels = new String[] { "1.0", "0.8", "0.6", "0.4", "0.2",
	"0.0" };
	String[] horlabels = new String[] { "LeftShift", "RightShift", "comparision" };
	GraphView graphViewLU =new GraphView(this, values,
	"Graph: Logical Operation (usec)", horlabels, verlabels,
	GraphView.BAR);  								
	new AlertDialog.Builder(this).setView(graphViewLU).show();
       }
}

/**
 * Reached from onPostExecute on the UI thread. It relies on progressDialog having been set by the
 * submit click that started the task. The parser is chosen by u as it stands when the result
 * arrives.
 */
public void printOutput(String parameter){                                 //method which will deal with the results
	progressDialog.dismiss();                                              //dismissing progress Dialog
	if(u.equalsIgnoreCase("i")) {                              //if Integer operation
   	 ICase(parameter);
    }
	else if((u.equalsIgnoreCase("f"))){                        //if Float operation
		FCase(parameter);
	}
	else if((u.equalsIgnoreCase("l"))){                        //if Logical operation
		LCase(parameter);
	}
}

/**
 * Looks for the label "product(usec)" and reads three bracketed pairs after it. Example: with
 * "product(usec)\n[12.5, 80.0]\n[11.0, 90.9]\n[3.2, 312.5]", pi[0] becomes "12.5" and pi[1]
 * "80.0", and so on through pi[5] = "312.5". Output without the label is shown raw under a No
 * Results heading, and pi keeps its earlier values.
 */
public void ICase(String parameter) {                                      //Results for Integer operations	
		   int prestart =parameter.indexOf("product(usec)");
		   if (prestart < 0) {
			   text.setText("\n\t               ==>No Results<==\n\n" + parameter);
			   return;
		   }
		   // Each mops value runs from just after "[" up to the comma. The usec value starts after
		   // the first space following that comma and runs up to "]", so exactly one space is
		   // expected between the two numbers.
		   int start = parameter.indexOf("[",prestart); 
		   int end = parameter.indexOf(",",start); 
		   pi[0]=parameter.substring(start+1,end);
		   // setText replaces any earlier view content with the heading and first value; each
		   // later value is appended.
		   text.setText("\n\t               ==>Results<==\n"+"\nsummation(mops) = "+pi[0] );
	       // Each search resumes from the previous delimiter, so the pairs are read strictly left
	       // to right in the order the labels assume.
	       prestart=end;
	       start = parameter.indexOf(" ",prestart); 
	       end=parameter.indexOf("]",start);
	       pi[1]=parameter.substring(start+1,end);
	       text.append("\nsummation(usec) = "+pi[1]);
	       prestart=end;
	       start = parameter.indexOf("[",prestart); 
	       end=parameter.indexOf(",",start);
	       pi[2]=parameter.substring(start+1,end);
	       text.append("\nsubtraction(mops) = "+pi[2]);
	       prestart=end;
	       start = parameter.indexOf(" ",prestart); 
	       end=parameter.indexOf("]",start);
	       pi[3]=parameter.substring(start+1,end);
	       text.append("\nsubtraction(usec) = "+pi[3]);
	       prestart=end;
	       start = parameter.indexOf("[",prestart); 
	       end=parameter.indexOf(",",start);
	       pi[4]=parameter.substring(start+1,end);
	       text.append("\nproduct(mops) = "+pi[4]);
	       prestart=end;
	       start = parameter.indexOf(" ",prestart); 
	       end=parameter.indexOf("]",start);
	       pi[5]=parameter.substring(start+1,end);
	       text.append("\nproduct(usec) = "+pi[5]);
	}

/**
 * Same scheme as ICase, but with five pairs after the label "exp(usec)", filling pf[0] to pf[9] in
 * the order log, sin, cos, tan, exp.
 */
public void FCase(String parameter) {												//Results for Float Operations
			int prestart =parameter.indexOf("exp(usec)");
			if (prestart < 0) {
				text.setText("\n\t               ==>No Results<==\n\n" + parameter);
				return;
			}
			int start = parameter.indexOf("[",prestart); 
			   int end = parameter.indexOf(",",start); 
			   pf[0]=parameter.substring(start+1,end);
			   text.setText("\n\t               ==>Results<==\n"+"\nlog(mops) = "+pf[0] );
		       prestart=end;
		       start = parameter.indexOf(" ",prestart); 
		       end=parameter.indexOf("]",start);
		       pf[1]=parameter.substring(start+1,end);
		       text.append("\nlog(usec) = "+pf[1]);
		       prestart=end;
		       start = parameter.indexOf("[",prestart); 
		       end=parameter.indexOf(",",start);
		       pf[2]=parameter.substring(start+1,end);
		       text.append("\nsin(mops) = "+pf[2]);
		       prestart=end;
		       start = parameter.indexOf(" ",prestart); 
		       end=parameter.indexOf("]",start);
		       pf[3]=parameter.substring(start+1,end);
		       text.append("\nsin(usec) = "+pf[3]);
		       prestart=end;
		       start = parameter.indexOf("[",prestart); 
		       end=parameter.indexOf(",",start);
		       pf[4]=parameter.substring(start+1,end);
		       text.append("\ncos(mops) = "+pf[4]);
		       prestart=end;
		       start = parameter.indexOf(" ",prestart); 
		       end=parameter.indexOf("]",start);
		       pf[5]=parameter.substring(start+1,end);
		       text.append("\ncos(usec) = "+pf[5]);
		       prestart=end;
		       start = parameter.indexOf("[",prestart); 
		       end=parameter.indexOf(",",start);
		       pf[6]=parameter.substring(start+1,end);
		       text.append("\ntan(mops) = "+pf[6]);
		       prestart=end;
		       start = parameter.indexOf(" ",prestart); 
		       end=parameter.indexOf("]",start);
		       pf[7]=parameter.substring(start+1,end);
		       text.append("\ntan(usec) = "+pf[7]);
		       prestart=end;
		       start = parameter.indexOf("[",prestart); 
		       end=parameter.indexOf(",",start);
		       pf[8]=parameter.substring(start+1,end);
		       text.append("\nexp(mops) = "+pf[8]);
		       prestart=end;
		       start = parameter.indexOf(" ",prestart); 
		       end=parameter.indexOf("]",start);
		       pf[9]=parameter.substring(start+1,end);
		       text.append("\nexp(usec) = "+pf[9]);
		       
		}
/**
 * Same scheme as ICase, but with three pairs after "comparision(usec)", filling pl[0] to pl[5].
 * Each value is also converted with Float.parseFloat into values as it is read.
 */
public void LCase(String parameter) {								//Results for Logical Operations
				 float[] values = {2f,8f,2f,8f,2f,8f};
				 int prestart =parameter.indexOf("comparision(usec)");
				 if (prestart < 0) {
					 text.setText("\n\t               ==>No Results<==\n\n" + parameter);
					 return;
				 }
				   int start = parameter.indexOf("[",prestart); 
				   int end = parameter.indexOf(",",start); 
				   pl[0]=parameter.substring(start+1,end);
				   text.setText("\n\t               ==>Results<==\n"+"\nLeftShift(mops) = "+pl[0] );
				   values[0] = Float.parseFloat(pl[0]); //leftshift
			       prestart=end;
			       start = parameter.indexOf(" ",prestart); 
			       end=parameter.indexOf("]",start);
			       pl[1]=parameter.substring(start+1,end);
			       text.append("\nLeftShift(usec) = "+pl[1]);
			       values[1] = Float.parseFloat(pl[1]); //leftshift
			       prestart=end;
			       start = parameter.indexOf("[",prestart); 
			       end=parameter.indexOf(",",start);
			       pl[2]=parameter.substring(start+1,end);
			       text.append("\nRightShift(mops) = "+pl[2]);
			       values[2] = Float.parseFloat(pl[2]); //rightshift
			       prestart=end;
			       start = parameter.indexOf(" ",prestart); 
			       end=parameter.indexOf("]",start);
			       pl[3]=parameter.substring(start+1,end);
			       text.append("\nRightShift(usec) = "+pl[3]);
			       values[3] = Float.parseFloat(pl[3]); //rightshift
			       prestart=end;
			       start = parameter.indexOf("[",prestart); 
			       end=parameter.indexOf(",",start);
			       pl[4]=parameter.substring(start+1,end);
			       text.append("\ncomparision(mops) = "+pl[4]);
			       values[4] = Float.parseFloat(pl[4]); //comparision
			       prestart=end;
			       start = parameter.indexOf(" ",prestart); 
			       end=parameter.indexOf("]",start);
			       pl[5]=parameter.substring(start+1,end);
			       text.append("\ncomparision(usec) = "+pl[5]);
			       values[5] = Float.parseFloat(pl[5]); //comparision
		String[] verlabels = new String[] { "1", "2", "3", "4",
		"5", "6","7" };
		String[] horlabels = new String[] { "LeftShift", "RightShift", "comparision" };
		 new GraphView(this, values, "GraphViewDemo", horlabels, verlabels,  
		                GraphView.BAR);  								
			      
}


/**
 * Selects the first entry of both spinners. For the case spinner, position 0 maps to "l", which
 * matches the initial value of u.
 */
public void setDefault(){                                            // Method for setting default values to core_spinner and cpu_case spinner
	CoreSpinner.setSelection(0,false);
	CaseSpinner.setSelection(0);
}

/**
 * Returns true only for the Done action, consuming it after hiding the keyboard. Any other action
 * returns false, so the default handling still runs.
 */
class DoneOnEditorActionListener implements OnEditorActionListener {
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
        	
            InputMethodManager imm = (InputMethodManager)v.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);			//commanding to hide keyboard when editor action is done 
            return true;
        }
        return false;
    }
}

/**
 * Runs the benchmark off the UI thread and hands its full output to printOutput on the UI thread.
 * params are expected in the order n, r, a, u.
 */
protected class InitTask extends AsyncTask<String, Integer, String> {        // created a InitTask asynchronous
    /**
     * Runs on a worker thread and touches no views. It returns the raw benchmark output, or the
     * error text, for onPostExecute.
     */
    protected String doInBackground(String... params) {           // this method invokes a method from background. 
    	return ReadCpuMPAC(params[0],params[1],params[2],params[3]);
    }

    @Override
    protected void onPreExecute() {                                    //before method starts
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {              //on progress update method
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {                                   //on cancel method
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result) {
    	super.onPostExecute(result);
		printOutput(result);
   }

   /**
    * Each array element becomes exactly one argument, with no shell involved. "-n " and "-r "
    * therefore reach the binary with the space inside the argument, e.g. "-n 1", while "-a" and
    * "-u" are joined directly, e.g. "-a0" and "-ul". Only stdout is collected. On IOException the
    * error takes the place of the output, so the parse finds no results and shows it.
    */
   public String ReadCpuMPAC(String threadCount,String repeatCount,String coreAffinity,String operationType){   //runs the native benchmark binary and collects its output
		String result = "";
		ProcessBuilder cmd;
		try{
			 
			// The binary is started from a fixed path under the app's data directory. If it is
			// absent or not executable, start throws IOException, and the error text becomes the
			// result.
			String[] args = {"/data/data/com.tutorial/mpac_cpu_bm", "-n "+threadCount,"-r "+repeatCount, "-a"+coreAffinity, "-u"+operationType};
			cmd = new ProcessBuilder(args);
 
			Process process = cmd.start();                                   //starts command line
			InputStream in = process.getInputStream();
			byte[] re = new byte[1024*5];
			int count;
			// read returns -1 only at end of stream, so this loop waits until the binary closes
			// stdout, normally when it exits.
			while((count = in.read(re)) != -1){                //result saving into resultsstring
				result = result + new String(re, 0, count);
			}
			in.close();
			// destroy is called only after stdout has ended, so the output has already been
			// collected.
			process.destroy();
		} 
		catch(IOException ex)
		{
			ex.printStackTrace();
			result = ex.toString();
		}
		return result;
	}
 }

/**
 * Keeps a as the selected core position in decimal, so position 0 reaches the binary as "-a0". It
 * also clears any shown results, which belong to the earlier settings.
 */
public class MyOnItemSelectedListener implements OnItemSelectedListener {
    
	
	
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        a = pos+"";
        text.setText("");
        
    }
	
	
        
	
	
	public void onNothingSelected(AdapterView parent) {
      // Do nothing.
    }
}

}
