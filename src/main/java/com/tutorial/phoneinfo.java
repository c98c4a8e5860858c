/*
 * Shows telephony details from TelephonyManager as one block of text. onCreate fetches the manager
 * once and builds the text. Helper methods translate the numeric network type, phone type and SIM
 * state codes into labels, and another prefixes the device ID with its kind. Each helper reads its
 * own value from the manager, so the text is a single snapshot taken when the screen is created.
 */
package com.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

public class phoneinfo extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phoneinfo);
		TelephonyManager telephonyManager;
		TextView PhoneInfo;
		
		// getSystemService returns Object, hence the cast; TELEPHONY_SERVICE is the Context
		// constant reached through this.
		telephonyManager = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);
		PhoneInfo = (TextView) findViewById(R.id.PhoneInfo);
		
		
		
		// Getter results that do not pass through a helper are concatenated directly, so a null
		// from the manager appears as the text "null".
		PhoneInfo.setText
		("\nDevice ID: "+getDeviceID(telephonyManager)+
	    "\nNetwork Operator(MCC+MNC): " +telephonyManager.getNetworkOperator() +
	    "\nNetwork Operator Name: "      + telephonyManager.getNetworkOperatorName()+
	    "\nNetwork Type: " + getNetworkType(telephonyManager)+
	    
	    "\nNetwork Country Iso:"         + telephonyManager.getNetworkCountryIso()+
	    "\nPhone Type: "                 + getPhoneType(telephonyManager)+
	    "\nPhone's Software Version: "   + telephonyManager.getDeviceSoftwareVersion()+
	    "\nSim Country Iso: "            + telephonyManager.getSimCountryIso()+
	    "\nSim State: "                  + getSimState(telephonyManager)

	    
	    
 );
		
	}
	
	/**
	 * Maps the network type code to a name. A code with no case, n, yields "Unknown: Type =n", so
	 * its raw value is still visible.
	 */
	String getNetworkType(TelephonyManager telephonyManager)
    {
        String s = "Unknown";
        int type = telephonyManager.getNetworkType();
        switch (type) 
        {
          case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            s = "Unknown";
            break;
          case TelephonyManager.NETWORK_TYPE_CDMA:
            s = "CDMA";
            break;
          case TelephonyManager.NETWORK_TYPE_EDGE:
            s = "EDGE";
            break;
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
            s = "EVDO_0";
            break;
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
            s = "EVDO_A";
            break;
          case TelephonyManager.NETWORK_TYPE_GPRS:
            s = "GPRS"; 
            break;
          case TelephonyManager.NETWORK_TYPE_HSDPA:
            s = "HSDPA";
            break;
          case TelephonyManager.NETWORK_TYPE_HSPA:
            s = "HSPA";
            break;
          case TelephonyManager.NETWORK_TYPE_HSUPA:
            s = "HSUPA";
            break;
          case TelephonyManager.NETWORK_TYPE_UMTS:
            s = "UMTS";
            break;
          default:
            s = "Unknown: Type ="+type;
          }//end switch
        
        return s;
    }//end getNetworkType	
	
	/**
	 * Returns the device ID labeled by phone type: GSM gives "GSM", then "IMEI=" and the ID on a
	 * new line; CDMA gives "CDMA: MEID/ESN=" plus the ID; and no phone radio gives "None: " plus
	 * the ID. A null ID is replaced first, so the label never shows "null".
	 */
	String getDeviceID(TelephonyManager telephonyManager)
	{
	      String id = telephonyManager.getDeviceId();
	      if ( id == null )
	      {
	        id = "not available";
	      }
	      int phoneType = telephonyManager.getPhoneType();
	      switch(phoneType) 
	      {
	        case TelephonyManager.PHONE_TYPE_NONE:
	          return "None: "+id;
	        case TelephonyManager.PHONE_TYPE_GSM:
	          return "GSM\nIMEI="+id;
	        case TelephonyManager.PHONE_TYPE_CDMA:
	          return "CDMA: MEID/ESN="+id;
	        default:
	          return "Unknown: Id="+id;
	      }
	     
	    }//end of getDeviceID () METHOD
    
	/**
	 * The default branch keeps the raw code in the label, so a type without a case still shows its
	 * value.
	 */
	String getPhoneType(TelephonyManager telephonyManager)
    {
        String s = "Unknown";
        int type = telephonyManager.getPhoneType();
        switch (type) 
        {
          case TelephonyManager.PHONE_TYPE_CDMA:
            s = "CDMA";
            break;
          case TelephonyManager.PHONE_TYPE_GSM:
            s = "GSM";
            break;
          case TelephonyManager.PHONE_TYPE_SIP:
            s = "SIP"; 
            break;
          case TelephonyManager.PHONE_TYPE_NONE:
            s = "None";
            break;
          default:
            s = "Unknown: Id ="+type;
          }//end switch
        
        return s;
    }//end getPhoneType
	

	/**
	 * Each listed SIM state becomes a short label; any other code n gives "Unknown: State =n".
	 */
	String getSimState(TelephonyManager telephonyManager)
    {
        String s = "Unknown";
        int type = telephonyManager.getSimState();
        switch (type) 
        {
          case TelephonyManager.SIM_STATE_ABSENT:
            s = "Absent";
            break;
          case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            s = "Network locked";
            break;
          case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            s = "Pin required"; 
            break;
          case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            s = "PUK required";
            break;
          case TelephonyManager.SIM_STATE_READY:
            s = "Ready";
            break;
          case TelephonyManager.SIM_STATE_UNKNOWN:
            s = "UnknownN";
            break;
          default:
            s = "Unknown: State ="+type;
          }//end switch
        
        return s;
    }//end getSimState
	
}//end class
