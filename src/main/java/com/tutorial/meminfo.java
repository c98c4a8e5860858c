/*
 * Displays memory figures on one screen, combining ActivityManager's available memory, the VM heap
 * limit and selected lines read from /proc/meminfo. ReadMem returns the file as one string with
 * the lines joined end to end. onCreate then cuts out each wanted field by searching for its name
 * and the next "B", appending each piece to the same TextView. All of this happens once in
 * onCreate, so the values do not refresh while the screen is shown.
 */
package com.tutorial;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class meminfo extends Activity 
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meminfo);
		
		ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		TextView MemInfo;
		
		MemInfo = (TextView) findViewById(R.id.MemInfo);
		
		String memRead = ReadMem();
		
		String p;
		int start, end;
		
		
		// Both sizes are in bytes and are divided by 1048576 to give whole mebibytes, e.g.
		// 524288000 bytes shows as 500.
		MemInfo.setText("Available:  " +mi.availMem / 1048576L+" Mb" + "\nMaximum(Run time):  "+Runtime.getRuntime().maxMemory() / 1048576L + " Mb");
		
		// Each field is cut from its name up to and including the next "B", which normally ends
		// its "kB" unit, e.g. "MemTotal:  123456 kB". indexOf returns the first match, so a name
		// that also appears inside another field name is taken from whichever comes first in the
		// file. A name absent from the file gives -1, and substring then throws.
		start = memRead.indexOf("MemTotal");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("MemFree");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Buffers");
		// "Buffers" itself begins with "B", so the search starts one character past it; starting
		// at start would end the cut at the first letter.
		end=memRead.indexOf("B", start+1);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Cached");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("SwapCached");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("SwapTotal");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("SwapFree");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Active");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Inactive");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Active(anon)");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Inactive(anon)");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("AnonPages");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("PageTables");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Mapped");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("NFS_Unstable");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("CommitLimit");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Committed_AS");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("VmallocTotal");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("VmallocUsed");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		//Skip VmallocChunk
		start = memRead.indexOf("VmallocChunk");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		
		start = memRead.indexOf("Writeback");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Bounce");
		// Same one-character offset as for Buffers, since "Bounce" also starts with "B".
		end=memRead.indexOf("B", start+1);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Reclaimable");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("Unreclaim");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		start = memRead.indexOf("WritebackTmp");
		end=memRead.indexOf("B", start);
		p=memRead.substring(start, end+1);
		MemInfo.append("\n"+p);
		
		
	}//end onCreate()
	
	/**
	 * Reads /proc/meminfo line by line and concatenates the lines with no separator, which is why
	 * onCreate can only delimit fields by the "B" of each unit. On an IOException the stack trace
	 * is printed and the string built so far is returned.
	 */
	private String ReadMem ()
	{
		File f = new File ("/proc/meminfo");
		
		String result=null;
		 
		
		    try
		    {
		       BufferedReader bufreader = new BufferedReader (new FileReader (f));
		       String line = null;
		     
		       while ((line = bufreader.readLine()) != null) 
		       {
		    	   result += line;
		    	   
		       }
		       bufreader.close();
		    } 
		    catch (IOException ioe) 
		    {
		       ioe.printStackTrace();
		    } 
		   return result;
		
	}//end ReadMem ()
	
}//end class
