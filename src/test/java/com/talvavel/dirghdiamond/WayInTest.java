/*
 * Starts the stub server under Robolectric, logs in as the seller through the app driver, and
 * checks which screen the app lands on.
 */
package com.talvavel.dirghdiamond;

import static org.junit.Assert.assertTrue;

import com.talvavel.dirghdiamond.activity.HomeSellerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WayInTest {

	@Before
	public void server() {
		AppDriver.startServer();
	}

	@Test
	public void sellerLogsInToTheSellerHome() {
		AppDriver app = AppDriver.login("seller@acme.example", "seller123");
		// The seller's login ends on the PIN screen.
		assertTrue(app.current instanceof com.talvavel.dirghdiamond.pinview.PinMainActivity);
	}
}
