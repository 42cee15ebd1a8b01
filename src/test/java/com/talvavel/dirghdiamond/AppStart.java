package com.talvavel.dirghdiamond;

import com.talvavel.dirghdiamond.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric (README: the start command): starts the replacement server,
 * launches SplashActivity, lets the app go on by itself, prints the screen it reached and saves it
 * as target/screen.png. With -Dlogin=<member> -Dpassword=<password> the member first logs in
 * through the login screen, and the app is then started again, as the member reopening it would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppDriver.startServer();
		if (System.getProperty("login") != null) {
			AppDriver.login(System.getProperty("login"), System.getProperty("password", ""));
		}
		AppDriver app = new AppDriver(SplashActivity.class);
		app.settle(1500);
		app.waitFor(() -> !AppDriver.busy());
		File png = app.screenshot(new File("target/screen.png"));
		System.out.println("Reached: " + app.current.getClass().getSimpleName() + "  (screen: " + png.getAbsolutePath() + ")");
	}
}
