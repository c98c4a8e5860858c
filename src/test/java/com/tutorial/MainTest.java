/*
 * Builds the launcher and checks its two rows in order, then opens each screen through a real item
 * click on that same launcher instance. Basic must list six screens, and the second row must open
 * Advance.
 */
package com.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher lists Basic and Advance and opens each. Also the README's start. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherOpensBasicAndAdvance() throws Exception {
		Main main = Screens.launcher();
		assertEquals("Basic", main.getListAdapter().getItem(0));
		assertEquals("Advance", main.getListAdapter().getItem(1));
		Basic basic = Screens.open(main, 0);
		assertEquals(6, basic.getListAdapter().getCount());
		assertTrue(Screens.open(main, 1) instanceof Advance);
	}
}
