/*
 * Opens each Basic info screen from the launcher under Robolectric. It checks the text against the
 * host machine, or against values planted in Robolectric's shadow services before the screen is
 * opened. GPS is also fed a location after it opens, to check the update path. Within Basic,
 * position 0 is CPU, 1 memory, 2 the network list, 3 sensors, 4 battery and 5 phone.
 */
package com.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

/** Each info screen opened from Basic shows what the device holds. */
@RunWith(RobolectricTestRunner.class)
public class BasicTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Basic basic() throws Exception {
		return Screens.open(Screens.launcher(), 0);
	}

	@Test
	public void cpuInfoShowsTheMachinesCpuinfoFieldsAndBuildValues() throws Exception {
		String shown = Screens.text(Screens.open(basic(), 0), R.id.CpuInfo);
		String cpuinfo = new String(Files.readAllBytes(Paths.get("/proc/cpuinfo")));
		for (String label : new String[] { "Processor", "Features", "CPU implementer", "CPU architecture",
				"CPU variant", "CPU part", "CPU revision", "BogoMIPS", "Revision", "Serial" }) {
			// Checks only the labels the host's /proc/cpuinfo actually contains, comparing the
			// whole line up to its newline, so the screen must repeat each such line exactly.
			int start = cpuinfo.indexOf(label);
			if (start >= 0)
				assertTrue(label, shown.contains(cpuinfo.substring(start, cpuinfo.indexOf("\n", start))));
		}
		assertTrue(shown.contains("Brand:        " + Build.BRAND + "\n"));
		assertTrue(shown.contains("Fingerprint:  " + Build.FINGERPRINT + "\n"));
	}

	@Test
	public void memoryInfoShowsAvailableMemoryAndMeminfo() throws Exception {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// This is 300 MiB plus 5 bytes, and it must show as 300 Mb, so the leftover bytes are
		// dropped rather than rounded up.
		mi.availMem = 300L * 1048576L + 5;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		String shown = Screens.text(Screens.open(basic(), 1), R.id.MemInfo);
		assertTrue(shown.startsWith("Available:  300 Mb\n"));
		// MemTotal comes from the host's meminfo, so only its shape is checked.
		assertTrue(shown.matches("(?s).*\nMemTotal: +[0-9]+ kB\n.*"));
	}

	@Test
	public void wifiShowsTheConnection() throws Exception {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("Home");
		shadowOf(wifiManager).setConnectionInfo(info);
		shadowOf(wifiManager).setWifiState(WifiManager.WIFI_STATE_ENABLED);
		// Basic position 2 opens the network list, and its position 0 is the WiFi screen.
		String shown = Screens.text(Screens.open(Screens.open(basic(), 2), 0), R.id.wifi_info);
		assertTrue(shown.contains("\nWiFi State: Enabled\n"));
		// The expected SSID has quotes around the name set on the shadow.
		assertTrue(shown.contains("\nSSID: \"Home\"\n"));
	}

	@Test
	public void gpsShowsTheSimulatedLocation() throws Exception {
		GPS gps = Screens.open(Screens.open(basic(), 2), 1);
		assertEquals("Provider is not available", Screens.text(gps, R.id.CurrentLocation));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(48.25);
		fix.setLongitude(-3.5);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Idling the main looper runs any callbacks the simulated fix posted before the text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("My current location is: \nLatitud = 48.25\nLongitud = -3.5",
				Screens.text(gps, R.id.CurrentLocation));
	}

	@Test
	public void gpsShowsAFixThatComesBeforeAnyLastKnownOne() throws Exception {
		GPS gps = Screens.open(Screens.open(basic(), 2), 1);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(12.5);
		fix.setLongitude(7.25);
		// Calling the screen's listener directly covers a fix that arrives while no last known
		// location exists.
		gps.mlocListener.onLocationChanged(fix);
		assertEquals("My current location is: \nLatitud = 12.5\nLongitud = 7.25",
				Screens.text(gps, R.id.CurrentLocation));
	}

	@Test
	public void sensorsListsTheDevicesSensors() throws Exception {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		for (String name : new String[] { "Accelerometer A1", "Light L2" }) {
			// Names starting with A get the accelerometer type and the others the light type, so
			// the two sensors differ in type as well as in name.
			Sensor sensor = ShadowSensor.newInstance(name.startsWith("A") ? Sensor.TYPE_ACCELEROMETER : Sensor.TYPE_LIGHT);
			shadowOf(sensor).setName(name);
			shadowOf(sensorManager).addSensor(sensor);
		}
		AndroidSensorList list = Screens.open(basic(), 3);
		// The list must hold exactly the added sensors, in the order they were added.
		assertEquals(2, list.getListAdapter().getCount());
		assertEquals("Accelerometer A1", list.getListAdapter().getItem(0));
		assertEquals("Light L2", list.getListAdapter().getItem(1));
	}

	@Test
	public void batteryShowsTheLastBroadcast() throws Exception {
		// The temperature of 315 is in tenths of a degree and must show as 31, truncated; status 2
		// and health 3 are the BatteryManager values for charging and overheat.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("voltage", 4100)
				.putExtra("scale", 100).putExtra("temperature", 315).putExtra("status", 2).putExtra("health", 3);
		// Because the broadcast is sticky, the screen's receiver gets it as soon as it registers,
		// without waiting for a live broadcast.
		context.sendStickyBroadcast(battery);
		battery screen = Screens.open(basic(), 4);
		assertEquals("   57%", Screens.text(screen, R.id.textView5));
		assertEquals("Voltage : 4100mV", Screens.text(screen, R.id.textView6));
		assertEquals("Temperature : 31\u2103", Screens.text(screen, R.id.textView7));
		assertEquals("Status : Charging", Screens.text(screen, R.id.textView3));
		assertEquals("Health : Overheat", Screens.text(screen, R.id.textView2));
		assertEquals(57, ((ProgressBar) screen.findViewById(R.id.BatteryBar)).getProgress());
	}

	@Test
	public void batteryReleasesItsReceiverWhenClosed() {
		Robolectric.buildActivity(battery.class).setup().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
	}

	@Test
	public void phoneShowsOperatorAndSimState() throws Exception {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkOperatorName("Carrier One");
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		String shown = Screens.text(Screens.open(basic(), 5), R.id.PhoneInfo);
		assertTrue(shown.contains("\nNetwork Operator Name: Carrier One\n"));
		// SIM_STATE_READY must read as Ready at the very end of the text.
		assertTrue(shown.endsWith("\nSim State: Ready"));
	}
}
