/*
 * Drives the running app under Robolectric against a stub server to check the content screens:
 * news, events, event posters, the FAQ, a stone's photos and the logged-out appointment form.
 * Before each test the stub server is started. Each test then logs in or starts from the splash
 * screen through AppDriver, clicks views, and waits with waitFor or settle until lists fill or the
 * screen changes. The private helpers read view texts, wait for a RecyclerView to reach a row
 * count, build synthetic multi-touch events, and work the appointment form's location and date
 * dialogs. The appointment tests also read the stub server's stored rows to see what the app sent.
 */
package com.talvavel.dirghdiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvavel.dirghdiamond.activity.*;
import com.talvavel.dirghdiamond.pinchzoom.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StubServer;

/** News, events, event posters, appointments, the FAQ and a stone's photos. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@Before
	public void server() {
		// Runs before every test; the poster test calls it a second time after pointing the seed
		// property at an edited copy.
		AppDriver.startServer();
	}

	/**
	 * The view with this id is cast to TextView, so a missing id or a non-text view ends the test
	 * with an exception rather than an assertion failure.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The list once it holds this many rows, laid out. */
	private static RecyclerView rows(AppDriver app, int list, int count) {
		// Rows come from the server asynchronously, so the adapter's count is polled first;
		// callers then read view holders by adapter position from the returned list.
		app.waitFor(() -> ((RecyclerView) app.current.findViewById(list)).getAdapter().getItemCount() == count);
		return AppDriver.laidOut(app.current.findViewById(list));
	}

	@Test
	public void newsListsTheArticlesAndOpensOne() {
		AppDriver app = AppDriver.login("general@gamma.example", "general123");
		app.click(R.id.llDashboardNews);
		assertTrue(app.current instanceof NewsActivity);
		RecyclerView news = rows(app, R.id.recyclerNews, 2);
		View first = news.findViewHolderForAdapterPosition(0).itemView;
		// Title and date are joined with a space so one assertion checks both fields of the first
		// row.
		assertEquals("Rough prices steady 02/11/2026", text(first, R.id.tvNewsTitle) + " " + text(first, R.id.tvNewsDate));
		assertEquals("New grading rules", text(news.findViewHolderForAdapterPosition(1).itemView, R.id.tvNewsTitle));
		first.findViewById(R.id.container).performClick();
		// Lets the activity started by the click come up before app.current is checked.
		app.settle(0);
		assertTrue(app.current instanceof NewsDetailActivity);
		View page = app.current.getWindow().getDecorView();
		assertEquals("Rough prices steady, Market desk, 02/11/2026", text(page, R.id.tvNewsDetailTitle) + ", "
				+ text(page, R.id.tvNewsDetailAuthor) + ", " + text(page, R.id.tvNewsDetailTime));
		assertTrue(text(page, R.id.tvNewsDetailDescription).contains("polished demand for 1 ct goods picked up"));
	}

	@Test
	public void upcomingEventsListAndOpenTheEventsWebsite() {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		// After this login the home list uses the recyclerNews id, and its first row opens the
		// upcoming events screen, whose own list reuses the same id.
		rows(app, R.id.recyclerNews, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
		app.settle(0);
		assertTrue(app.current instanceof UpcomingEventActivity);
		RecyclerView events = rows(app, R.id.recyclerNews, 2);
		View first = events.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("Gem Fair Mumbai 10/02/2030 13/02/2030", text(first, R.id.tvEventTitle) + " " + text(first, R.id.tvEventFrom)
				+ " " + text(first, R.id.tvEventTo));
		assertEquals("Antwerp Diamond Days", text(events.findViewHolderForAdapterPosition(1).itemView, R.id.tvEventTitle));
		first.findViewById(R.id.tvEventSite).performClick();
		// The site link starts an ACTION_VIEW intent, which the activity shadow records, so no
		// browser has to exist.
		Intent browser = shadowOf(app.current).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://gemfair.example", browser.getDataString());
	}

	/** A seller whose account has no quick search finds the event posters on that home tile. */
	@Test
	public void sellerWithoutQuickSearchSeesTheEventPosters() throws Exception {
		// Copies the seed JSON into a temp file with the first "IsQuickSearch": true turned to
		// false; replaceFirst changes only that first occurrence, and the file on disk under stubs
		// stays untouched.
		String seed = new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8);
		Path file = Files.createTempFile("seed", ".json");
		file.toFile().deleteOnExit();
		Files.write(file, seed.replaceFirst("\"IsQuickSearch\": true", "\"IsQuickSearch\": false").getBytes(StandardCharsets.UTF_8));
		// The property is set only around startServer and cleared in finally, so later tests get
		// the usual seed even if startup throws.
		System.setProperty("stubserver.seed", file.toString());
		try {
			AppDriver.startServer();
		} finally {
			System.clearProperty("stubserver.seed");
		}
		AppDriver app = AppDriver.seller();
		app.settle(100);
		// With quick search off, the home tile that otherwise holds quick search carries the
		// upcoming-event label.
		assertEquals(app.current.getString(R.string.menu_upcomming_event), text(app.current.getWindow().getDecorView(), R.id.txtquickSearch));
		app.click(R.id.llDashboardQuickSearch);
		assertTrue(app.current instanceof ImageViewEventActivity);
		RecyclerView posters = rows(app, R.id.recyclerNews, 2);
		View first = posters.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("Loose diamonds and jewellery.", text(first, R.id.txtDis));
		// The poster image loads asynchronously; a non-null drawable shows that it arrived.
		app.waitFor(() -> ((ImageView) first.findViewById(R.id.imgEvent)).getDrawable() != null);
	}

	@Test
	public void faqShowsTheAppsQuestionsAndAnswers() throws Exception {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		drawer(app, R.string.menu_about_us, R.string.menu_faq);
		assertTrue(app.current instanceof FaqActivity);
		// Robolectric's WebView does not render pages, so the test checks the URL that was loaded
		// and, separately, that the bundled asset holds a known question.
		String url = shadowOf((WebView) app.current.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals("file:///android_asset/faq.html", url);
		try (InputStream page = app.current.getAssets().open("faq.html")) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("How do I log in?"));
		}
	}

	/** A stone's photos full screen, from its detail's slider: the one tapped first, swiped to the next, pinch-zoomed. */
	@Test
	public void stonePhotosAreSwipedAndPinchZoomed() {
		AppDriver app = StoneTest.buyer();
		StoneTest.open(app, "AC-9001");
		SliderLayout slider = app.current.findViewById(R.id.slider);
		StoneTest.tap(app, slider.getCurrentSlider().getView());
		assertTrue(app.current instanceof PhotoDetailsCommonActivity);
		ViewPager pager = app.current.findViewById(R.id.pagerPhoto);
		// The pager opens on the photo that was tapped, which reaches the activity as the intent's
		// "position" extra.
		assertEquals(app.current.getIntent().getIntExtra("position", -1), pager.getCurrentItem());
		// The other page of a two-photo stone: current 0 gives 1, and current 1 gives 0.
		int other = 1 - pager.getCurrentItem();
		pager.beginFakeDrag();
		// The sign follows the target: going from 0 to 1 gives (0 - 1) * width * 0.7, a leftward
		// drag of 70% of the width, well past halfway, so the pager settles on the next page.
		pager.fakeDragBy((pager.getCurrentItem() - other) * pager.getWidth() * 0.7f);
		pager.endFakeDrag();
		// Gives the settling scroll time to finish before the page is checked.
		app.settle(1000);
		assertEquals(other, pager.getCurrentItem());
		// The pager keeps more than one page fragment alive, so the photo is found through the
		// fragment whose "position" argument is the new page.
		PhotoView photo = ((FragmentActivity) app.current).getSupportFragmentManager().getFragments().stream()
				.filter(page -> page.getArguments().getInt("position") == other).findFirst().get()
				.getView().findViewById(R.id.imgPhotoDetails);
		// The fitted scale is taken only after the image has loaded and FIT_CENTER is applied, so
		// it is a stable baseline.
		app.waitFor(() -> photo.getDrawable() != null && photo.getScaleType() == ImageView.ScaleType.FIT_CENTER);
		float fit = scale(photo);
		long t = SystemClock.uptimeMillis();
		touch(photo, t, MotionEvent.ACTION_DOWN, 100);
		// The second finger goes down at x 280 while the first stays at 100; the pointer index 1
		// is shifted into the action bits, as multi-touch actions require.
		touch(photo, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 280);
		// The fingers spread: the span goes from 180 (100 to 280) to 240 (60 to 300), then to 300
		// (10 to 310) on the next move.
		touch(photo, t + 20, MotionEvent.ACTION_MOVE, 60, 300);
		touch(photo, t + 40, MotionEvent.ACTION_MOVE, 10, 310);
		touch(photo, t + 60, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 310);
		touch(photo, t + 60, MotionEvent.ACTION_UP, 10);
		// Expected scale is the fitted scale times 300 / 240 = 1.25, the span growth from the
		// first move to the last, with a tolerance of 1% of the fitted scale.
		assertEquals(fit * 300 / 240, scale(photo), fit * 0.01);
	}

	/**
	 * The image matrix is copied into nine floats, and MSCALE_X picks the horizontal scale entry.
	 */
	private static float scale(ImageView photo) {
		float[] m = new float[9];
		photo.getImageMatrix().getValues(m);
		return m[Matrix.MSCALE_X];
	}

	/** Fingers at these x positions (all at y 200) on the view. */
	private static void touch(View view, long time, int action, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		// Each pointer's id equals its array index, so the finger at index 1 keeps id 1 through
		// the down, move and up events.
		for (int k = 0; k < xs.length; k++) {
			props[k] = new MotionEvent.PointerProperties();
			props[k].id = k;
			coords[k] = new MotionEvent.PointerCoords();
			coords[k].x = xs[k];
			coords[k].y = 200;
		}
		// Down time and event time are both time; metaState and buttonState are 0, x and y
		// precision are 1, and deviceId, edgeFlags, source and flags are 0.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void appointmentIsBookedBeforeLoggingIn() {
		AppDriver app = appointmentForm();
		app.type(R.id.editName, "Ben Carter");
		app.type(R.id.editCompanyName, "Beta Jewels");
		app.type(R.id.editContactNo, "9820012345");
		app.type(R.id.editEmail, "ben@beta.example");
		pickLocation(app, "Surat factory");
		app.type(R.id.editAddress, "12 Ring Road, Surat");
		app.type(R.id.editPurpose, "See rough parcels");
		String day = pickToday(app);
		app.type(R.id.editTime, "11:30");
		app.click(R.id.btnDone);
		// A booked appointment takes the app back to the login screen.
		app.waitFor(() -> app.current instanceof LoginActivity);
		// The confirmation toast repeats the location, the date the picker set, and the time
		// typed.
		assertEquals("Your appointment at Surat factory on " + day + " at 11:30 is booked.", ShadowToast.getTextOfLatestToast());
		JsonArray booked = JsonParser.parseString(StubServer.rows("appointments")).getAsJsonArray();
		assertEquals(1, booked.size());
		JsonObject a = booked.get(0).getAsJsonObject();
		// The stored location is "2", not the title "Surat factory" that the form shows.
		assertEquals("Ben Carter, Beta Jewels, 9820012345, ben@beta.example, 2, 12 Ring Road, Surat, See rough parcels, 11:30",
				String.join(", ", a.get("name").getAsString(), a.get("company").getAsString(), a.get("mobile").getAsString(),
						a.get("email").getAsString(), a.get("location").getAsString(), a.get("address").getAsString(),
						a.get("purpose").getAsString(), a.get("time").getAsString()));
	}

	/** Each check of the form, in the order the form makes them; nothing is sent while one fails. */
	@Test
	public void appointmentFormChecksEachField() {
		AppDriver app = appointmentForm();
		assertRefused(app, R.string.err_name);
		app.type(R.id.editName, "Ben Carter");
		assertRefused(app, R.string.err_company_name);
		app.type(R.id.editCompanyName, "Beta Jewels");
		assertRefused(app, R.string.err_contact_no);
		// "12345" gets past the empty-number check here and is refused only at the very end, after
		// the time, with err_invalid_contact_no.
		app.type(R.id.editContactNo, "12345");
		assertRefused(app, R.string.err_email);
		// "ben@" passes the empty-email check but fails the format check that comes next.
		app.type(R.id.editEmail, "ben@");
		assertRefused(app, R.string.err_email_invalid);
		app.type(R.id.editEmail, "ben@beta.example");
		assertRefused(app, R.string.err_location);
		pickLocation(app, "Surat factory");
		assertRefused(app, R.string.err_address);
		app.type(R.id.editAddress, "12 Ring Road, Surat");
		assertRefused(app, R.string.err_purpose);
		app.type(R.id.editPurpose, "See rough parcels");
		assertRefused(app, R.string.err_date);
		pickToday(app);
		assertRefused(app, R.string.err_time);
		app.type(R.id.editTime, "11:30");
		assertRefused(app, R.string.err_invalid_contact_no);
		// The stub server still holds no appointment rows, so no refused attempt reached it.
		assertEquals("[]", StubServer.rows("appointments"));
	}

	/** From the start, logged out: the login screen's appointment button. */
	private static AppDriver appointmentForm() {
		// Starting at the splash screen with no session, 1500 ms of settling lets it move on to
		// the login screen, which holds the appointment button.
		AppDriver app = new AppDriver(SplashActivity.class);
		app.settle(1500);
		app.click(R.id.btnappointment);
		assertTrue(app.current instanceof AppointmentActivity);
		return app;
	}

	private static void assertRefused(AppDriver app, int error) {
		app.click(R.id.btnDone);
		// Each refusal is read from the newest toast, and the form must still be the current
		// screen.
		assertEquals(app.current.getString(error), ShadowToast.getTextOfLatestToast());
		assertTrue(app.current instanceof AppointmentActivity);
	}

	/** Picks the location from the list the server gave (the list shows what has come so far: reopened until it is in). */
	private static void pickLocation(AppDriver app, String name) {
		// A one-element array lets the polled lambda keep the list it found between polls.
		ListView[] list = new ListView[1];
		app.waitFor(() -> {
			if (list[0] != null) {
				// The dialog from the earlier poll is dismissed before reopening, so the latest
				// dialog is the fresh one with the newer list.
				ShadowDialog.getLatestDialog().dismiss();
			}
			app.current.findViewById(R.id.editAPLocation).performClick();
			list[0] = ShadowDialog.getLatestDialog().findViewById(R.id.lvSpinner);
			return list[0].getAdapter().getCount() == 3;
		});
		// The three entries are scanned by title and the match is clicked; if no title matches,
		// nothing is clicked and the assertion below fails.
		for (int k = 0; k < 3; k++) {
			if (name.equals(((com.talvavel.dirghdiamond.objects.Spinner) list[0].getAdapter().getItem(k)).title)) {
				list[0].performItemClick(null, k, k);
			}
		}
		assertEquals(name, text(app.current.getWindow().getDecorView(), R.id.editAPLocation));
	}

	/** Opens the date picker and takes the day it offers (today); returns the date the form shows. */
	private static String pickToday(AppDriver app) {
		app.current.findViewById(R.id.editDate).performClick();
		// Lets the date picker dialog show before its OK button is looked up by text.
		app.settle(0);
		StoneTest.tap(app, StoneTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
		// The date is returned as the form formats it, so callers compare against the text the app
		// itself shows.
		return text(app.current.getWindow().getDecorView(), R.id.editDate);
	}

	/** Opens the drawer with its menu button (drawing frames while it slides in) and taps the parent item, then its child. */
	private static void drawer(AppDriver app, int parent, int child) {
		// Each title is looked up as a drawer row and clicked; 100 ms of settling draws frames so
		// the drawer and the expanded child row are in place for the next click.
		for (int title : new int[] {parent, child}) {
			app.drawerRow(app.current.getString(title)).performClick();
			app.settle(100);
		}
	}
}
