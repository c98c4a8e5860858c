/*
 * Shows the device battery state on one screen by listening for the system battery-changed
 * broadcast. onCreate inflates the layout, caches the views and registers batteryReceiver. Each
 * broadcast is unpacked in onReceive and handed to updateBatteryCondition, which writes the text
 * views and the progress bar. The receiver is registered in onCreate and unregistered in
 * onDestroy, so updates arrive only while the activity exists.
 */
package com.tutorial;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

public class battery extends Activity {
	
	 private TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7;
	 ProgressBar BatteryBar;	

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery);
        
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView7 = (TextView) findViewById(R.id.textView7);
        // The views are looked up before registering because the battery-changed broadcast is
        // sticky. The receiver can be called with the current state right after registration and
        // needs the views by then.
        BatteryBar = (ProgressBar) findViewById(R.id.BatteryBar);
        
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)); 
       
     }
    
    /**
     * This is a field initializer, so the receiver exists before onCreate registers it, and
     * onDestroy unregisters the same instance.
     */
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {  
        @Override  
        public void onReceive(Context ctxt, Intent intent) {  

                 // Each extra falls back to 0 when absent, so a missing field shows as 0 instead
                 // of failing.
                 int level = intent.getIntExtra("level", 0);
                 int voltage = intent.getIntExtra("voltage", 0);
                 int scale = intent.getIntExtra("scale", 0);
                 int temperatureInt = intent.getIntExtra("temperature", 0);
                 // The temperature extra is in tenths of a degree Celsius; integer division
                 // truncates, so 287 becomes 28.
                 int temperature = temperatureInt/10;
                 int status = intent.getIntExtra("status", 0);
                 int health = intent.getIntExtra("health", 0);

                 
                
                 updateBatteryCondition(level, voltage, scale, temperature, status, health);                                               
        }  
    };  
    
    /**
     * Runs on each broadcast and overwrites the shown values. The level is displayed as a percent
     * as it is, and scale is shown beside it rather than used to rescale it.
     */
    public void updateBatteryCondition(int level, int voltage, int scale, int temperature, int status, int health){
    	String status_string = "Unknown";
    	String health_string = "Unknown";
    	
    	textView5.setText("   "+level + "%");
    	textView6.setText("Voltage : "+voltage + "mV");
    	textView4.setText("Max Scale : "+scale + "%");
    	textView7.setText("Temperature : "+temperature + "\u2103");
    	
    	
    	  // BATTERY_STATUS_UNKNOWN and any unlisted code keep "Unknown".
    	  if (status == BatteryManager.BATTERY_STATUS_CHARGING) status_string= "Charging";
          else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) status_string="Discharging";
          else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) status_string="Not charging";
          else if (status == BatteryManager.BATTERY_STATUS_FULL) status_string="Full";
           
          // BATTERY_HEALTH_UNKNOWN and any unlisted code keep "Unknown".
          if (health == BatteryManager.BATTERY_HEALTH_GOOD) health_string="Good";
          else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) health_string = "Overheat";
          else if (health == BatteryManager.BATTERY_HEALTH_DEAD) health_string = "Dead";
          else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) health_string = "Over voltage";
          else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) health_string = "Unspecified Failure";
          else if (health == BatteryManager.BATTERY_HEALTH_COLD) health_string = "Cold";
          
          textView3.setText("Status : " + status_string);
          textView2.setText("Health : " + health_string);
          
          BatteryBar.setProgress(level);
         	
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(batteryReceiver);
    }
 
}
