/*
 * Shows the current Wi-Fi connection as one block of text. onCreate takes the WifiManager and one
 * WifiInfo snapshot, then fills the TextView with its fields. Two helpers turn the adapter state
 * code and the supplicant state into words. The data is read once, so it does not update while the
 * screen stays open.
 */
package com.tutorial;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

public class wifi extends Activity 
{
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
         super.onCreate(savedInstanceState);
        
         WifiManager Wifimanager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
         WifiInfo Wifiinfo = Wifimanager.getConnectionInfo();
         
         setContentView(R.layout.wifi);
         ImageView Wifiimage = (ImageView) findViewById(R.id.wifi_image);
         TextView Wifitext = (TextView) findViewById(R.id.wifi_info);
         
         Wifitext.setText
			("\nWiFi State: " + getWifiState(Wifimanager) +
			"\nBSSID: " + Wifiinfo.getBSSID() +
		    "\nSSID: " + Wifiinfo.getSSID()+
		    "\nRSSI: " + Wifiinfo.getRssi()+
		    "\nIp address: "       + Formatter.formatIpAddress(Wifiinfo.getIpAddress())+
		    "\nMac address: "      + Wifiinfo.getMacAddress()+
		    "\nLink speed: "       + Wifiinfo.getLinkSpeed() + "Mbps"+
		    "\nNetwork id: "       + Wifiinfo.getNetworkId()+
		    "\nSupplicant state: " + getSupplicantState(Wifiinfo)
		    
		   
		    
		    
    );
         
        
	
	}


	/**
	 * Maps the five WifiManager state constants to words; any other value leaves s null, which the
	 * caller's concatenation prints as "null".
	 */
	public String getWifiState(WifiManager W_Manager)
	    {
	        String s = null;
	        int state = W_Manager.getWifiState();
	        switch (state) 
	        {
	          case WifiManager.WIFI_STATE_DISABLED:
	            s = "Disabled";
	            break;
	          case WifiManager.WIFI_STATE_DISABLING:
	            s = "Disabling";
	            break;
	          case WifiManager.WIFI_STATE_ENABLED:
	            s = "Enabled";
	            break;
	          case WifiManager.WIFI_STATE_ENABLING:
	            s = "Enabling"; 
	            break;
	          case WifiManager.WIFI_STATE_UNKNOWN:
	            s = "Unknown";
	            break;
	          }//end switch
	        
	        return s;
	    }//end getWifiState
		
	
	/**
	 * Compares the supplicant state against each listed enum constant in turn; a state not listed
	 * leaves s null, shown as "null" in the text.
	 */
	public String getSupplicantState(WifiInfo wifiInfo)
    {
        String s = null;

        SupplicantState suppState = wifiInfo.getSupplicantState();
        if (suppState == SupplicantState.ASSOCIATED) 
            s = "Associated";
        else if (suppState == SupplicantState.ASSOCIATING) 
            s = "Associating";
        else if (suppState == SupplicantState.COMPLETED) 
            s = "Completed";
        else if (suppState == SupplicantState.DISCONNECTED) 
            s = "Disconnected";
        else if (suppState == SupplicantState.DORMANT) 
            s = "Dormant";
        else if (suppState == SupplicantState.FOUR_WAY_HANDSHAKE) 
            s = "Four way handshake";
        else if (suppState == SupplicantState.GROUP_HANDSHAKE) 
            s = "Group handshake";
        else if (suppState == SupplicantState.INACTIVE) 
            s = "Inactive";
        else if (suppState == SupplicantState.INVALID) 
            s = "Invalid";
        else if (suppState == SupplicantState.SCANNING) 
            s = "Scanning";
        else if (suppState == SupplicantState.UNINITIALIZED) 
            s = "Uninitialized";
        
        return s;
    }//end getSupplicantState

 }
