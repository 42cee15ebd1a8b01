package com.talvavel.dirghdiamond;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app as the host would: idles the main looper and launches each activity the app starts. */
public class AppDriver {

	public Activity current;
	private final java.util.ArrayDeque<ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();
	/** Intents the app sent to other apps, in order. */
	public final java.util.List<Intent> outside = new java.util.ArrayList<>();

	public AppDriver(Class<? extends Activity> launcher) {
		try {
			// ButterKnife turns clicks back on by a post to the main looper, which a test's end drops
			java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
					.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.set(null, true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		push(Robolectric.buildActivity(launcher).setup());
	}

	private void push(ActivityController<? extends Activity> controller) {
		stack.push(controller);
		current = controller.get();
	}

	/**
	 * Lets time pass on the main looper, then follows the app as the system would: launches each
	 * activity that was started, drops the finished ones and resumes the one below.
	 */
	public Activity settle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		boolean moved = true;
		while (moved) {
			shadowOf(Looper.getMainLooper()).idle();
			moved = false;
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			if (next != null && next.getComponent() == null) {
				outside.add(next);   // for another app (browser, share, settings): the test may look at it
				moved = true;
			} else if (next != null) {
				if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
					for (ActivityController<? extends Activity> c : stack) {
						c.get().finish();
					}
				}
				if (!current.isFinishing()) {
					stack.peek().pause().stop();
				}
				push(Robolectric.buildActivity(intentClass(next), next).setup());
				moved = true;
			}
			for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
				ActivityController<? extends Activity> c = it.next();
				if (c.get().isFinishing() && stack.size() > 1) {
					boolean top = c == stack.peek();
					it.remove();
					c.pause().stop().destroy();
					if (top) {
						stack.peek().restart().start().resume();
						current = stack.peek().get();
					}
					moved = true;
				}
			}
		}
		return current;
	}

	/**
	 * Starts a replacement server with a fresh store and points the app's addresses at it; also
	 * clears what outlives a test in this JVM (LocalBroadcastManager's singleton) and puts the
	 * screen in touch mode, as a finger would.
	 */
	public static String startServer() {
		try {
			androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
			java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class
					.getDeclaredField("mInstance");
			instance.setAccessible(true);
			instance.set(null, null);
			String base = "http://127.0.0.1:" + StubServer.start(0);
			System.setProperty("dirgh.main_url", base + "/dfsrv.asmx");
			System.setProperty("dirgh.txt_read_url", base + "/ContentImage/masterdataJson.txt");
			System.setProperty("dirgh.xmpp_host", "127.0.0.1");
			return base;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts a replacement server whose store is stubs/seed.json as the edit leaves it. */
	public static void startServer(java.util.function.UnaryOperator<String> edit) throws java.io.IOException {
		java.nio.file.Path file = java.nio.file.Files.createTempFile("seed", ".json");
		file.toFile().deleteOnExit();
		java.nio.file.Files.writeString(file, edit.apply(java.nio.file.Files.readString(java.nio.file.Paths.get("stubs/seed.json"))));
		System.setProperty("stubserver.seed", file.toString());
		try {
			startServer();
		} finally {
			System.clearProperty("stubserver.seed");
		}
	}

	/** From SplashActivity's start: the login screen, the member's name and password, then Login. */
	public static AppDriver login(String user, String password) {
		AppDriver app = new AppDriver(com.talvavel.dirghdiamond.activity.SplashActivity.class);
		app.settle(1500);
		app.type(R.id.editLoginEmail, user);
		app.type(R.id.editLoginPass, password);
		app.click(R.id.btnLogin);
		return app;
	}

	/** Logs the buyer in, to its home. */
	public static AppDriver buyer() {
		AppDriver app = login("buyer@beta.example", "buyer123");
		app.waitFor(() -> app.current instanceof com.talvavel.dirghdiamond.activity.HomeBuyerActivity);
		return app;
	}

	/** Logs the seller in and sets the device PIN its first start asks for, to its home. */
	public static AppDriver seller() {
		AppDriver app = login("seller@acme.example", "seller123");
		app.waitFor(() -> app.current instanceof com.talvavel.dirghdiamond.pinview.PinMainActivity);
		for (int k = 0; k < 2; k++) {
			app.type(R.id.editPin, "1111");
			app.click(R.id.btnPinDone);
		}
		app.waitFor(() -> app.current instanceof com.talvavel.dirghdiamond.activity.HomeSellerActivity);
		return app;
	}

	/** Lays a view out on a tall screen so that every row of a list has a view. */
	public static <T extends View> T laidOut(T view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 1080, 20000);
		return view;
	}

	/** The view of a row of the list. */
	public static View row(RecyclerView list, int position) {
		return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
	}

	/** Long-presses rows to select them, as a member picks stones. */
	public static void select(AppDriver app, RecyclerView list, int... positions) {
		for (int position : positions) {
			row(list, position).findViewById(R.id.container).performLongClick();
			app.settle(0);
		}
	}

	/** Taps the drawer rows with these titles in turn, opening the drawer by its menu button where it is shut (a group expands, an item opens its screen). */
	public void drawer(int... titles) {
		for (int title : titles) {
			if (!((DrawerLayout) current.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
				current.findViewById(R.id.imgMenu).performClick();
				settle(500);
			}
			RecyclerView menu = laidOut(current.findViewById(R.id.menuRecyclerView));
			String name = current.getString(title);
			View hit = null;
			for (int k = 0; k < menu.getChildCount() && hit == null; k++) {
				TextView row = menu.getChildAt(k).findViewById(R.id.tvMenuTitle);
				hit = row != null && row.getText().toString().equals(name) ? menu.getChildAt(k) : null;
			}
			if (hit == null) {
				throw new AssertionError("no drawer row " + name);
			}
			hit.performClick();
			settle(0);
		}
	}

	/** Opens the drawer with its menu button, drawing frames while it slides in, and returns it. */
	public DrawerLayout openDrawer() {
		DrawerLayout drawer = current.findViewById(R.id.drawer_layout);
		Canvas frame = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
		for (int t = 0; t < 40 && !drawer.isDrawerOpen(GravityCompat.START); t++) {
			if (t % 10 == 0 && !drawer.isDrawerVisible(GravityCompat.START)) {
				current.findViewById(R.id.imgMenu).performClick();
			}
			settle(50);
			current.getWindow().getDecorView().draw(frame);
		}
		if (!drawer.isDrawerOpen(GravityCompat.START)) {
			throw new AssertionError("the drawer stays shut");
		}
		return drawer;
	}

	/** The row with this title of the drawer, opened as openDrawer does, or null. */
	public View drawerRow(String title) {
		RecyclerView menu = openDrawer().findViewById(R.id.menuRecyclerView);
		for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
			menu.scrollToPosition(i);
			settle(0);
			View row = menu.findViewHolderForAdapterPosition(i).itemView;
			if (title.contentEquals(((TextView) row.findViewById(R.id.tvMenuTitle)).getText())) {
				return row;
			}
		}
		return null;
	}

	public void type(int id, String text) {
		((TextView) current.findViewById(id)).setText(text);
	}

	/** Clicks the view, then waits while a progress dialog shows (the app shows one during its calls). */
	public void click(int id) {
		current.findViewById(id).performClick();
		waitFor(() -> !busy());
	}

	/** Answers Yes on the dialog that shows, then waits while the call it starts runs. */
	public void yes() {
		((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
				.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
		waitFor(() -> !busy());
	}

	public static boolean busy() {
		return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
				.anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing());
	}

	/** Idles the main looper while server replies arrive, until the condition holds (30 s at most). */
	public void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			settle(0);
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out on " + current.getClass().getSimpleName());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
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
