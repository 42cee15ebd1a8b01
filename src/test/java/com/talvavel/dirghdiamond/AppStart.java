package com.talvavel.dirghdiamond;

import com.talvavel.dirghdiamond.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric (README: the start command): launches SplashActivity, lets the
 * app go on by itself, prints the screen it reached and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppDriver app = new AppDriver(SplashActivity.class);
		app.settle(1500);
		File png = app.screenshot(new File("target/screen.png"));
		System.out.println("Reached: " + app.current.getClass().getSimpleName() + "  (screen: " + png.getAbsolutePath() + ")");
	}
}
