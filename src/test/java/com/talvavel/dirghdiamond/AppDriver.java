package com.talvavel.dirghdiamond;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Runs the app as the host would: idles the main looper and launches each activity the app starts. */
public class AppDriver {

	public Activity current;

	public AppDriver(Class<? extends Activity> launcher) {
		current = Robolectric.buildActivity(launcher).setup().get();
	}

	/** Lets time pass on the main looper, then follows every activity that was started meanwhile. */
	public Activity settle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Intent next;
		while ((next = shadowOf(current).getNextStartedActivity()) != null) {
			Activity started = Robolectric.buildActivity(intentClass(next), next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			current = started;
		}
		return current;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> intentClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Draws the current screen into a PNG file. */
	public File screenshot(File file) throws Exception {
		View root = current.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
