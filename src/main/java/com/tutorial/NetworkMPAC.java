/*
 * Shows the networkmpac layout and adds no behavior of its own.
 */
package com.tutorial;

import android.app.Activity;
import android.os.Bundle;

public class NetworkMPAC extends Activity 
{
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.networkmpac);
    }
}
