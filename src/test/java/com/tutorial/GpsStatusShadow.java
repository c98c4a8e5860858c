/*
 * Replaces the GpsStatus listener calls on LocationManager for every test. Adding a listener
 * always reports success and removing one does nothing, so GPS can register and unregister without
 * being refused at the SDK level.
 */
package com.tutorial;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Stand-in for the device behaviour that GPS relies on: a device accepts and removes a GpsStatus
 * listener from an app targeting SDK 30 or less, while Robolectric at SDK 35 refuses both whatever
 * the target. Named in robolectric.properties, so it applies to every run.
 */
@Implements(LocationManager.class)
public class GpsStatusShadow extends ShadowLocationManager {

	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		// Returning true without keeping the listener means no GpsStatus callback ever reaches it.
		return true;
	}

	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
	}
}
