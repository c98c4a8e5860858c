/*
 * Shows the device location and the provider status in two text views. onCreate picks a provider
 * with getBestProvider, registers the listener for GPS updates, and shows the provider's last
 * known fix if there is one. The same listener then shows each update and each status change.
 * onResume registers it on the chosen provider and onPause removes it. A GPS status listener that
 * acts on no event is added in onCreate and removed in onDestroy.
 */
package com.tutorial;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

public class GPS extends Activity{

    LocationManager mlocManager;
    LocationListener mlocListener;
    private String provider;
    TextView CurrentLocation,GpsInfoText;
    GpsStatus.Listener gpsl;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpsinfo);
    
        mlocListener = new MyLocationListener();
        CurrentLocation =(TextView)findViewById(R.id.CurrentLocation);
        GpsInfoText =(TextView)findViewById(R.id.GpsInfoText);

        // Get the location manager
        mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // Empty Criteria set no requirement, and false lets a disabled provider be returned too.
        provider = mlocManager.getBestProvider(criteria, false);
        // A time and distance of zero ask for every GPS update; onResume then registers the same
        // listener again on the chosen provider.
        mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mlocListener);

        // Returns null when the provider has no cached fix, which is the case the else branch
        // shows.
        Location location = mlocManager.getLastKnownLocation(provider);
        if(location != null){
        	String Text = "My current location is: " +
    	  		"\nLatitud = " + location.getLatitude() +
    	  		"\nLongitud = " + location.getLongitude();
              CurrentLocation.setText(Text);
        } else { String Text = "Provider is not available";
              CurrentLocation.setText(Text);
        }

        gpsl= new GpsStatus.Listener() {
    		public void onGpsStatusChanged(int event) {
    		}
        };
        mlocManager.addGpsStatusListener(gpsl);

    }
    
    public class MyLocationListener implements LocationListener {
        public void onLocationChanged(Location loc) {
          
        	// Shows the provider's last-known fix rather than the loc passed in, or loc while the
        	// provider has none.
        	Location currentLocation = mlocManager.getLastKnownLocation(provider);
        	if (currentLocation == null) currentLocation = loc;
          String Text = "My current location is: " + 
        		  		"\nLatitud = " + currentLocation.getLatitude() + 
        		  		"\nLongitud = " + currentLocation.getLongitude();
        		  		CurrentLocation.setText(Text);
        }
        public void onProviderDisabled(String provider) {
            Toast.makeText( getApplicationContext(),
                "Disenabled provider " + provider,Toast.LENGTH_SHORT).show();
        }
        public void onProviderEnabled(String provider) {
            Toast.makeText( getApplicationContext(),
                "Enabled new provider " + provider, Toast.LENGTH_SHORT).show();
        }
        public void onStatusChanged(String provider, int status,
        		Bundle extras) {
        	
        	// The three LocationProvider status codes each get their own text; any other value
        	// shows DEFAULT.
        	switch (status) {
        	case LocationProvider.OUT_OF_SERVICE:
                GpsInfoText.setText("Status Changed: Out of Service");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                GpsInfoText.setText("Status Changed: Temporarily Unavailable");                
                break;
            case LocationProvider.AVAILABLE:
                GpsInfoText.setText("Status Changed: Available");
                break;
            default:
            	GpsInfoText.setText("DEFAULT");
            	
        	}
        }
    }
    
    
    
    @Override
    protected void onPause() {
        super.onPause();
        // Removes every registration of this listener, including the GPS one made in onCreate.
        mlocManager.removeUpdates(mlocListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates are at least 400 ms and 1 m apart.
        mlocManager.requestLocationUpdates(provider, 400, 1, mlocListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mlocManager.removeGpsStatusListener(gpsl);
    }
    
}
