/*
 * Drives the Advance benchmark screens under Robolectric, starting from the launcher: it runs each
 * real benchmark program and checks the text and graphs that result. Helpers click a view and
 * drain the main looper, submit a run and wait for its background work through
 * Screens.finishTasks, and pull positive numbers out of the result text. They also check whether a
 * graph button pops a dialog holding a GraphView. The failure tests move a program file aside for
 * one submit and always move it back, so later tests still find it.
 */
package com.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Spinner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Each benchmark screen opened from Advance runs its program and shows the results. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceTest {

	/**
	 * Matches a signed decimal that must have a fractional part, so an integer such as 5 in the
	 * output would not match.
	 */
	private static final String NUMBER = "(-?[0-9]+\\.[0-9]+)";

	private Advance advance() throws Exception {
		return Screens.open(Screens.launcher(), 1);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Idling the main looper runs whatever the click posted, such as a dialog, before the
		// caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void submit(Activity screen) throws Exception {
		click(screen, R.id.SubmitButton);
		// The click only starts the run; finishTasks waits for the background work and then
		// delivers its results to the views.
		Screens.finishTasks();
	}

	/** Asserts that the text shows label followed by a positive number, and gives that number. */
	private static float shown(String text, String label) {
		// Quoting the label makes characters such as the parentheses in "Throughput(Mbps) = "
		// match literally; find takes the first occurrence in the text.
		Matcher m = Pattern.compile(Pattern.quote(label) + NUMBER).matcher(text);
		assertTrue(label + " in " + text, m.find());
		float value = Float.parseFloat(m.group(1));
		assertTrue(label + value, value > 0);
		return value;
	}

	private static void assertGraphShown(Activity screen, int button) {
		// Resetting first ensures the dialog inspected came from this click and not from an
		// earlier one.
		ShadowAlertDialog.reset();
		click(screen, button);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof GraphView);
	}

	/** Submits with program moved away, as on a device that lacks it. */
	private static void submitWithout(String program, Activity screen) throws Exception {
		Path path = Paths.get(program), away = Paths.get(program + ".away");
		Files.move(path, away);
		try {
			submit(screen);
		} finally {
			Files.move(away, path);
		}
	}

	private static void assertNoGraph(Activity screen, int button) {
		ShadowAlertDialog.reset();
		click(screen, button);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Asserts that graph shows nothing before a run, and that a run without program says so. */
	private static void assertFailureShown(Activity screen, int graph, String program) throws Exception {
		assertNoGraph(screen, graph);
		submitWithout(program, screen);
		String text = Screens.text(screen, R.id.textView1);
		assertTrue(text, text.contains("==>No Results<==") && text.contains(program));
	}

	@Test
	public void advanceMakesTheProgramsExecutable() throws Exception {
		Path program = Paths.get("/data/data/com.tutorial/mpac_disk_bm");
		// Clears the execute bits so the test can see that opening Advance sets them again.
		Files.setPosixFilePermissions(program, PosixFilePermissions.fromString("rw-r--r--"));
		advance();
		// The permissions change off the main thread, so this polls up to 100 times at 50 ms,
		// about five seconds in all.
		for (int i = 0; i < 100 && !Files.isExecutable(program); i++)
			Thread.sleep(50);
		assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(program)));
	}

	@Test
	public void cpuBenchmarkRunsEachTypeAndGraphsIt() throws Exception {
		CpuMPAC cpu = Screens.open(advance(), 0);
		String[][] results = { { "LeftShift(mops) = ", "comparision(usec) = " },
				{ "summation(mops) = ", "product(usec) = " }, { "log(mops) = ", "exp(usec) = " } };
		for (int type = 0; type < 3; type++) {
			((Spinner) cpu.findViewById(R.id.CaseSpinner)).setSelection(type);
			shadowOf(Looper.getMainLooper()).idle();
			submit(cpu);
			String text = Screens.text(cpu, R.id.textView1);
			shown(text, results[type][0]);
			shown(text, results[type][1]);
			assertGraphShown(cpu, R.id.GraphMops);
			assertGraphShown(cpu, R.id.GraphUsec);
		}
	}

	@Test
	public void memoryBenchmarkShowsThroughputLatencyAndElapsedTime() throws Exception {
		MemMPAC mem = Screens.open(advance(), 1);
		submit(mem);
		String text = Screens.text(mem, R.id.textView1);
		float latency = shown(text, "Latency per repetition(usec) = ");
		float elapsed = shown(text, "Elapsed time(usec) = ");
		shown(text, "Throughput(Mbps) = ");
		// Latency per repetition must equal the elapsed time divided by ten; for example, an
		// elapsed 5000 usec must show a latency of 500 usec, within 0.01.
		assertEquals(elapsed / 10, latency, 0.01f);
		assertGraphShown(mem, R.id.Graph);
	}

	@Test
	public void memoryDefaultRunsWithTheFirstType() throws Exception {
		MemMPAC mem = Screens.open(advance(), 1);
		click(mem, R.id.DefaultButton);
		assertEquals(0, ((Spinner) mem.findViewById(R.id.TypeSpinner)).getSelectedItemPosition());
		assertEquals("d", mem.t);
	}

	@Test
	public void cacheBenchmarkOpensTheSummaryAndBothGraphs() throws Exception {
		CacheMPAC cache = Screens.open(advance(), 2);
		submit(cache);
		Activity summary = Screens.started(cache);
		String text = Screens.text(summary, R.id.cacheResult);
		assertTrue(text, text.startsWith("mpac_cache_ctc_bm configuration\n"));
		assertTrue(text, text.contains("\nNo. of P/C Pairs: 1\n"));
		shown(text, "Avg. Producers time(usecs): ");
		shown(text, "Avg. Consumers Throughput(MB/s): ");
		assertGraphShown(summary, R.id.PGraph);
		assertGraphShown(summary, R.id.CGraph);
	}

	@Test
	public void fileIoBenchmarkShowsWriteAndReadThroughput() throws Exception {
		DiskMPAC disk = Screens.open(advance(), 3);
		submit(disk);
		String text = Screens.text(disk, R.id.textView1);
		assertTrue(text, text.matches("(?s).*\nWrite Throughput: " + NUMBER + " MB/sec\nRead Throughput: " + NUMBER + " MB/sec"));
		assertGraphShown(disk, R.id.Graph);
	}

	@Test
	public void eachBenchmarkReportsAFailedRunAndGraphsNothingBeforeOne() throws Exception {
		Advance advance = advance();
		CpuMPAC cpu = Screens.open(advance, 0);
		assertFailureShown(cpu, R.id.GraphMops, "/data/data/com.tutorial/mpac_cpu_bm");
		assertNoGraph(cpu, R.id.GraphUsec);
		assertFailureShown(Screens.open(advance, 1), R.id.Graph, "/data/data/com.tutorial/mpac_mem_bm");
		// The file I/O screen is checked against /system/bin/su rather than a benchmark binary, so
		// that is the program whose absence it must report.
		assertFailureShown(Screens.open(advance, 3), R.id.Graph, "/system/bin/su");
		CacheMPAC cache = Screens.open(advance, 2);
		// The cache screen reports a failure in a toast rather than in a text view, and it must
		// not go on to open its summary screen.
		submitWithout("/data/data/com.tutorial/mpac_cache_ctc_bm", cache);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.contains("==>No Results<==") && toast.contains("mpac_cache_ctc_bm"));
		assertNull(shadowOf(cache).getNextStartedActivity());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void graphScalesEachBarToTheLargestValue() {
		GraphView graph = new GraphView(RuntimeEnvironment.getApplication(), new float[] { 1f, 4f }, "Graph",
				new String[] { "a", "b" }, new String[] { "1.0", "0.0" }, GraphView.BAR);
		graph.layout(0, 0, 300, 200);
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		graph.draw(new Canvas(bitmap));
		// the graph spans 20 to 180 from top to bottom; the bars stand in columns from 60 to 180 and 180 to 300
		assertEquals(Color.BLUE, bitmap.getPixel(240, 25));
		// Bar b (value 4) fills its column to the top at y 20, while bar a (value 1) is a quarter
		// of 160, or 40 pixels, so it starts at y 140: y 145 lies inside it and y 135 lies above
		// it.
		assertEquals(Color.BLUE, bitmap.getPixel(120, 145));
		assertEquals(Color.WHITE, bitmap.getPixel(120, 135));
	}

	@Test
	public void networkBenchmarkScreenOpens() throws Exception {
		Advance advance = advance();
		// Calls the show method directly rather than going through a list click.
		advance.showNetworkMPAC();
		assertTrue(Screens.started(advance) instanceof NetworkMPAC);
	}
}
