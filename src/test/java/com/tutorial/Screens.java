/*
 * Static helpers let tests reach any screen through real list clicks. open clicks a row and passes
 * the resulting Intent to started, which builds and fully sets up the target activity with that
 * Intent and then drains the main looper. finishTasks serves screens that do their work in
 * AsyncTasks.
 */
package com.tutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/** Moves through the app as a user does: from the launcher, through the lists. */
final class Screens {

	static Main launcher() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** Clicks the item at position and starts the screen that the click asked for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(ListActivity from, int position) throws Exception {
		ListView list = from.getListView();
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		return (T) started(from);
	}

	/** Starts the screen that from asked for last, as far as a user sees it. */
	static Activity started(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		// The activity class is loaded from the Intent's component name, so only explicit Intents
		// work; the cast to T in open is unchecked.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity started = Robolectric.buildActivity(screen, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}

	/** Waits for the AsyncTasks started so far, then runs what they posted to the screen. */
	static void finishTasks() throws Exception {
		FutureTask<Void> last = new FutureTask<Void>(() -> null);
		// The serial executor runs tasks one at a time in order, so once this empty task finishes,
		// every task queued before it has finished too. The wait gives up with an exception after
		// 120 seconds.
		AsyncTask.SERIAL_EXECUTOR.execute(last);
		last.get(120, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
