/*
 * Builds a one-screen text report on the device CPU and shows it in the CpuInfo TextView. onCreate
 * does all the work in one pass on the UI thread. It runs cat on /proc/cpuinfo through
 * ReadCPUinfo, reads cpufreq values for cpu0 and cpu1 through ReadFrequency, and joins these with
 * fields of android.os.Build. The two readers share no state, and each returns only the text it
 * got before any failure, so the report is still built with blank parts.
 */
package com.tutorial;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class CpuInfoComplete extends Activity {	
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cpuinfo);
		
		// cpufreq files for the first two cores. Each holds one number, which the kernel gives in
		// kHz, and the report shows that text as read, with no unit.
		String ScalingCurrentFrequency = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
		String CPUinfoMinimumFrequency = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";
		String CPUinfoMaximumFrequency = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
		String ScalingCurrentFrequency_1 = "/sys/devices/system/cpu/cpu1/cpufreq/scaling_cur_freq";
		String CPUinfoMinimumFrequency_1 = "/sys/devices/system/cpu/cpu1/cpufreq/cpuinfo_min_freq";
		String CPUinfoMaximumFrequency_1 = "/sys/devices/system/cpu/cpu1/cpufreq/cpuinfo_max_freq";
		
		
		
		TextView cpuInfo = (TextView)findViewById(R.id.CpuInfo);
		String cpuinfo = "";
		
		// Three report lines for cpu1, each ending in its own newline. They stay empty strings
		// when cpu1 lines are not added, so no blank lines appear in their place.
		String[] second_core_info = {"","",""};
		
	
		// /proc/cpuinfo is read once here. Each field below is cut out as the whole line that
		// starts at its label, label included, up to the next newline. A label that the file
		// lacks gives an empty field.
		String CpuInfoRead = ReadCPUinfo();
		
	
		// Example: for text holding "Processor\t: ARMv7 rev 0\n", start is the index of the P, end
		// is the newline after it, and Processor becomes "Processor\t: ARMv7 rev 0". Only the
		// first occurrence of each label is used.
		int start = CpuInfoRead.indexOf("Processor");
		int end = CpuInfoRead.indexOf("\n",start);
		String Processor = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		
		start = CpuInfoRead.indexOf("Features");
		end = CpuInfoRead.indexOf("\n",start);
		String Features = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		
		start = CpuInfoRead.indexOf("CPU implementer");
		end = CpuInfoRead.indexOf("\n",start);
		String CPU_implementer = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		start = CpuInfoRead.indexOf("CPU architecture");
		end = CpuInfoRead.indexOf("\n",start);
		String CPU_architecture = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		start = CpuInfoRead.indexOf("CPU variant");
		end = CpuInfoRead.indexOf("\n",start);
		String CPU_variant = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		start = CpuInfoRead.indexOf("CPU part");
		end = CpuInfoRead.indexOf("\n",start);
		String CPU_part = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		start = CpuInfoRead.indexOf("CPU revision");
		end = CpuInfoRead.indexOf("\n",start);
		String CPU_revision = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		start = CpuInfoRead.indexOf("BogoMIPS");
		end = CpuInfoRead.indexOf("\n",start);
		String BogoMIPS = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		start = CpuInfoRead.indexOf("Revision");
		end = CpuInfoRead.indexOf("\n",start);
		String Revision = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		start = CpuInfoRead.indexOf("Serial");
		end = CpuInfoRead.indexOf("\n",start);
		String Serial = start < 0 ? "" : CpuInfoRead.substring(start,end);
		
		
		// Decides whether cpu1 lines appear. In the else branch every cpu1 file is read again, so
		// its current frequency is read twice and may differ from the value tested here.
		if(ReadFrequency(ScalingCurrentFrequency_1) == ""){
			second_core_info[0] ="";
			second_core_info[1] ="";
			second_core_info[2] ="";
			
		}
		else
		{
			second_core_info[0] = "CPU1 current frequency:"+ ReadFrequency(ScalingCurrentFrequency_1)+"\n";
			second_core_info[1] = "CPU1 minimum frequency:"+ ReadFrequency(CPUinfoMinimumFrequency_1)+"\n";
			second_core_info[2] = "CPU1 maximum frequency:"+ ReadFrequency(CPUinfoMaximumFrequency_1)+"\n";
		}
			
		// Each cpuinfo field gets its own newline even when empty, so a missing label leaves a
		// blank line. The cpu1 entries carry their newline inside and vanish entirely when empty.
		cpuinfo=Processor+"\n"+
				BogoMIPS+"\n"+
				Features+"\n"+
				"CPU_Abi:    " + android.os.Build.CPU_ABI +"\n"+
				"CPU_Abi2:    " + android.os.Build.CPU_ABI2 +"\n"+
				CPU_architecture+"\n"+
				CPU_implementer+"\n"+
				CPU_variant+"\n"+
				CPU_revision+"\n"+
				CPU_part+"\n"+
				"CPU0 current frequency:"+ ReadFrequency(ScalingCurrentFrequency)+"\n"+
				"CPU0 minimum frequency:"+ ReadFrequency(CPUinfoMinimumFrequency)+"\n"+
				"CPU0 maximum frequency:"+ ReadFrequency(CPUinfoMaximumFrequency)+"\n"+
				second_core_info[0]+
				second_core_info[1]+
				second_core_info[2]+
				"Hardware: " + android.os.Build.HARDWARE + "\n"+
				"Brand:        " + android.os.Build.BRAND + "\n"+
				"Device:       " + android.os.Build.DEVICE+"\n" +
				"Board:       " + android.os.Build.BOARD+"\n" +
				Revision+"\n"+
				Serial+"\n"+
				"ID:              " + android.os.Build.ID+"\n" +
				"Manufacturer: " + android.os.Build.MANUFACTURER + "\n" +
				"Fingerprint:  " + android.os.Build.FINGERPRINT+"\n";
				
		cpuInfo.setText(cpuinfo);
		
	}
	
	/**
	 * Starts cat as a child process and appends its stdout in chunks of up to 5 KB, each decoded
	 * with the platform default charset, until end of stream. On IOException the trace is printed
	 * and the text gathered so far, possibly empty, is returned.
	 */
	private String ReadCPUinfo()
	{
		String result = "";
		ProcessBuilder cmd;
		try{
			 
			String[] args = {"cat","/proc/cpuinfo"};
			cmd = new ProcessBuilder(args);
 
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[1024*5];
			int count;
			while((count = in.read(re)) != -1){
				result = result + new String(re, 0, count);
			}
			in.close();
			process.destroy();
		} 
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Joins every line of the file with no separator, so a file holding "1200000\n" yields
	 * "1200000". A missing file raises FileNotFoundException, an IOException, which is printed and
	 * gives an empty result.
	 */
	private String ReadFrequency(String path_frequency){
		String freq_data = "";
		File file = new File(path_frequency);
		try
		{
			BufferedReader bufreader = new BufferedReader(new FileReader(file));
			String line = null;
			while((line = bufreader.readLine())!=null)
			{
				freq_data = freq_data + line;
			}
			bufreader.close();
			
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
		return freq_data;
	}
	
}
