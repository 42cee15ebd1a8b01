/*
 * Robolectric UI tests that drive the diamond app through AppDriver against a server started
 * before each test. They log members in and build a search form whose stone count updates after
 * each change, then run the search. Other tests save, load and delete saved searches, and act on
 * result rows: compare, offer, watch list, hold, under deal, Excel download and opening details.
 * Each static helper performs one UI action, settles the app and then waits on a condition of
 * app.current, so every test is a chain of these steps. The expected counts and stone numbers come
 * from the server's seed data; for example, clarity VS1 alone gives two stones, AC-9001 and
 * AC-9007.
 */
package com.talvavel.dirghdiamond;

import static com.talvavel.dirghdiamond.AppDriver.row;
import static com.talvavel.dirghdiamond.AppDriver.select;
import static com.talvavel.dirghdiamond.AppDriver.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.dirghdiamond.activity.CompareDiamondsActivity;
import com.talvavel.dirghdiamond.activity.DimondDetailActivity;
import com.talvavel.dirghdiamond.activity.HomeBuyerActivity;
import com.talvavel.dirghdiamond.activity.HomeGeneralActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.MakeOfferActivity;
import com.talvavel.dirghdiamond.activity.RecentMoreSearchActivity;
import com.talvavel.dirghdiamond.activity.SavedSearchActivity;
import com.talvavel.dirghdiamond.activity.SearchDiamondActivity;
import com.talvavel.dirghdiamond.activity.SearchResultActivity;
import com.talvavel.dirghdiamond.adapter.SearchDimondResultAdapter;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import me.toptas.fancyshowcase.FancyShowCaseView;

@RunWith(RobolectricTestRunner.class)
public class CertifiedSearchTest {

	/**
	 * Base address returned by startServer; only the Excel test reads it, to build the expected
	 * download URI.
	 */
	private String base;

	@Before
	public void server() {
		// Runs before every test, so each test begins against a freshly started server.
		base = AppDriver.startServer();
	}

	/**
	 * Logs in as the seeded buyer and waits for the buyer home screen with no request pending, so
	 * callers can click dashboard tiles at once.
	 */
	static AppDriver buyer() {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		app.waitFor(() -> app.current instanceof HomeBuyerActivity && !AppDriver.busy());
		return app;
	}

	/** Opens the search form from the home tile and waits for its chips and first count. */
	static AppDriver search(AppDriver app, int tile) {
		app.click(tile);
		// The BR shape chip shows that the chips are drawn, and a non-empty count shows that the
		// first count has arrived; the form is ready only when both hold and nothing is busy.
		app.waitFor(() -> app.current instanceof SearchDiamondActivity && chip(app, R.id.LvShapeViewCustom, "BR") != null
				&& !count(app).isEmpty() && !AppDriver.busy());
		return app;
	}

	/**
	 * Reads the live stone count as shown; it is the empty string until the first count arrives,
	 * which search relies on.
	 */
	static String count(AppDriver app) {
		return text(app.current.findViewById(R.id.tvStoneCount));
	}

	static String text(View view) {
		// Casts the view to TextView, so passing any other kind of view throws ClassCastException.
		return ((TextView) view).getText().toString();
	}

	/** The chip with this tag in the container. */
	static View chip(AppDriver app, int container, String tag) {
		// findViewWithTag searches the whole container subtree and gives null while the chip is
		// not drawn yet.
		return app.current.findViewById(container).findViewWithTag(tag);
	}

	/** Taps a view of the form and waits for the count the change brings. */
	static void tap(AppDriver app, View view, String expected) {
		view.performClick();
		// Settling first lets the work posted by the click run; the wait then compares the exact
		// text, such as "2".
		app.settle(0);
		app.waitFor(() -> count(app).equals(expected));
	}

	/** Opens the view's pop-up menu, picks the item at the position and waits for the count. */
	static void popup(AppDriver app, int view, int position, String expected) {
		app.current.findViewById(view).performClick();
		app.settle(0);
		// The popup is taken from the application shadow as the latest popup window; its content
		// is either the ListView itself or a group whose first child is the ListView.
		ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView items = menu instanceof ListView ? (ListView) menu : (ListView) menu.getChildAt(0);
		// No view is passed; the position doubles as the item id.
		items.performItemClick(null, position, position);
		app.settle(0);
		app.waitFor(() -> count(app).equals(expected));
	}

	/** The first-run hint shown last over the screen, or null. */
	static FancyShowCaseView hint(AppDriver app) {
		ViewGroup decor = (ViewGroup) app.current.getWindow().getDecorView();
		// Scans the decor children from the last to the first, so the hint added last, which lies
		// on top, is the one returned.
		for (int k = decor.getChildCount() - 1; k >= 0; k--) {
			if (decor.getChildAt(k) instanceof FancyShowCaseView) {
				return (FancyShowCaseView) decor.getChildAt(k);
			}
		}
		return null;
	}

	static void touch(View view, int action, float x) {
		// Uses a fixed y of 5 px, which is enough for single-row targets such as sliders, fields
		// and hints.
		touch(view, action, x, 5);
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, and the meta state is 0; the event is
		// recycled once it has been dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Picks a menu action; the first time a hint shows over it, which a touch closes to go on. */
	static void menu(AppDriver app, int item) {
		shadowOf(app.current).clickMenuItem(item);
		app.settle(0);
		// The hint is only present the first time; with none, the action has already opened its
		// screen or dialog.
		if (hint(app) != null) {
			touch(hint(app), MotionEvent.ACTION_DOWN, 0);
			app.settle(0);
		}
	}

	/** Searches with the form as it stands and waits for the results. */
	static RecyclerView results(AppDriver app) {
		app.current.findViewById(R.id.fabSearchStones).performClick();
		app.waitFor(() -> app.current instanceof SearchResultActivity && !AppDriver.busy());
		// Returns the result list after laidOut, so that rows can be read by position.
		return laidOut(app.current.findViewById(R.id.recyclerSearchResult));
	}

	static boolean upgradeShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The upgrade dialog is recognised by its imgUpgrade view, and it must be the latest
		// dialog and still showing.
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.imgUpgrade) != null;
	}

	@Test
	public void buyerBuildsASearchWithALiveCount() {
		// Each step narrows or widens the seed results: VS1 gives 2, adding IF gives 3, 3EX+ cuts
		// to 2, dragging the discount slider gives 1, and colour option 1 gives 0 while option 0
		// brings back 1. A certificate number with no matching stone ends at 0.
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		tap(app, chip(app, R.id.LvClarityViewCustom, "VS1"), "2");
		tap(app, chip(app, R.id.LvClarityViewCustom, "IF"), "3");
		tap(app, app.current.findViewById(R.id.tvSpecial3EXPlus), "2");
		View discount = app.current.findViewById(R.id.rangeDiscount);
		// The drag starts 10 px inside the right edge and moves to 20% of the track from x=10; for
		// a width of 1000 that is from 990 to 10 + 980 × 0.2 = 206.
		float end = discount.getWidth() - 10;
		touch(discount, MotionEvent.ACTION_DOWN, end);
		touch(discount, MotionEvent.ACTION_MOVE, 10 + (end - 10) * 0.2f);
		touch(discount, MotionEvent.ACTION_UP, 10 + (end - 10) * 0.2f);
		// The slider does not go through tap, so the wait for the new count is written out here.
		app.waitFor(() -> count(app).equals("1"));
		popup(app, R.id.tvColorOption, 1, "0");
		popup(app, R.id.tvColorOption, 0, "1");
		app.click(R.id.llAdvancedSearch);
		app.type(R.id.editCertificateNumber, "2141234567");
		tap(app, app.current.findViewById(R.id.btnCertificateNoEnter), "0");
	}

	@Test
	public void buyerSearchesAndSeesTheServersResults() {
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		tap(app, chip(app, R.id.LvClarityViewCustom, "VS1"), "2");
		// BR together with VS1 leaves a single stone, which the result list must show as AC-9001
		// with the matching title.
		tap(app, chip(app, R.id.LvShapeViewCustom, "BR"), "1");
		RecyclerView list = results(app);
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("AC-9001", text(row(list, 0).findViewById(R.id.tvSrStoneNo)));
		assertEquals("1 Diamonds Found", text(app.current.findViewById(R.id.tvTitleText)));
	}

	@Test
	public void buyerNarrowsTheSearchByAnInclusionAndACountry() {
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		app.click(R.id.llAdvancedSearch);
		// One finger tap on the field opens its list.
		View field = app.current.findViewById(R.id.editInclusionBlackInclusion);
		// A touch down and up, rather than performClick, is what opens this field's picker dialog.
		touch(field, MotionEvent.ACTION_DOWN, 5);
		touch(field, MotionEvent.ACTION_UP, 5);
		app.settle(0);
		Dialog black = ShadowDialog.getLatestDialog();
		((ListView) black.findViewById(R.id.lvSpinner)).performItemClick(null, 0, 0);
		// Picking the first inclusion and confirming gives 6 stones.
		tap(app, black.findViewById(R.id.btnPositive), "6");
		MultiAutoCompleteTextView country = app.current.findViewById(R.id.mac_country_search);
		// The field's adapter is set on a new ListView passed as the parent, so the listener gets
		// a parent holding the field's suggestions, with item 0 the country it picks.
		ListView suggestions = new ListView(app.current);
		suggestions.setAdapter(country.getAdapter());
		country.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
		app.waitFor(() -> count(app).equals("5"));
		RecyclerView list = results(app);
		assertEquals(5, list.getAdapter().getItemCount());
		// The country cuts the 6 stones to 5, and the fifth row is AC-9009.
		assertEquals("AC-9009", text(row(list, 4).findViewById(R.id.tvSrStoneNo)));
	}

	@Test
	public void buyerSavesASearchUnderANameButNotWithoutOne() {
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		tap(app, chip(app, R.id.LvClarityViewCustom, "VS1"), "2");
		menu(app, R.id.action_save_search);
		Dialog save = ShadowDialog.getLatestDialog();
		// With an empty name the save is refused: the dialog stays open and the form stays on
		// screen.
		save.findViewById(R.id.btnPositive).performClick();
		app.settle(0);
		assertTrue(save.isShowing());
		assertTrue(app.current instanceof SearchDiamondActivity);
		((TextView) save.findViewById(R.id.editSearchName)).setText("Rounds");
		save.findViewById(R.id.btnPositive).performClick();
		// A named save goes on to run the search, so the two VS1 stones are listed.
		RecyclerView list = laidOut(waitForResults(app));
		assertEquals(2, list.getAdapter().getItemCount());
		app.current.onBackPressed();
		app.settle(0);
		menu(app, R.id.action_saved_search);
		// The list holds the two seeded saved searches plus the new one, and the new one comes
		// first with its stored query.
		RecyclerView saved = savedSearches(app, 3);
		assertEquals("Rounds", text(row(saved, 0).findViewById(R.id.tvSavedSearchName)));
		assertEquals("Clarity=VS1;discounttype=2", text(row(saved, 0).findViewById(R.id.tvSavedSearchQuery)));
	}

	static RecyclerView waitForResults(AppDriver app) {
		// Unlike results, this does not lay the list out; callers that read rows call laidOut
		// themselves.
		app.waitFor(() -> app.current instanceof SearchResultActivity && !AppDriver.busy());
		return app.current.findViewById(R.id.recyclerSearchResult);
	}

	static RecyclerView savedSearches(AppDriver app, int rows) {
		app.waitFor(() -> app.current instanceof SavedSearchActivity && !AppDriver.busy());
		// The list is waited on twice: first its screen, then the adapter's row count, since the
		// rows arrive after the screen opens.
		RecyclerView list = app.current.findViewById(R.id.rvSavedSearch);
		app.waitFor(() -> list.getAdapter().getItemCount() == rows);
		return laidOut(list);
	}

	@Test
	public void buyerDeletesASavedSearchAndLoadsAnotherIntoTheForm() {
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		// The form is kept so the test can tell when a new form replaces it.
		Activity form = app.current;
		menu(app, R.id.action_saved_search);
		RecyclerView saved = savedSearches(app, 2);
		assertEquals(View.GONE, app.current.findViewById(R.id.llPlaceHolder).getVisibility());
		assertEquals("Pear VS", text(row(saved, 0).findViewById(R.id.tvSavedSearchName)));
		// Deleting the first of the two seeded searches leaves one, and the placeholder stays
		// hidden.
		deleteFirst(app, saved, 1);
		assertEquals(View.GONE, app.current.findViewById(R.id.llPlaceHolder).getVisibility());
		Activity list = app.current;
		// A click on a row ends the saved list and brings back the form, whose result handler is
		// then called by hand with the list's result code and intent.
		row(saved, 0).findViewById(R.id.container).performClick();
		app.settle(0);
		assertTrue(app.current == form);
		shadowOf(form).callOnActivityResult(SearchDiamondActivity.SAVED_LIST_REQUEST, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// Loading the saved search opens a new form with it applied: BR and E selected, a size up
		// to 1.99, and a count of 2.
		app.waitFor(() -> app.current != form && app.current instanceof SearchDiamondActivity
				&& chip(app, R.id.LvShapeViewCustom, "BR") != null && count(app).equals("2"));
		assertTrue(chip(app, R.id.LvShapeViewCustom, "BR").isSelected());
		assertTrue(chip(app, R.id.llWhiteCont, "E").isSelected());
		assertEquals("1.99", text(app.current.findViewById(R.id.etCustomSizeTo)));
		menu(app, R.id.action_saved_search);
		// Deleting the last saved search shows the empty-list placeholder.
		deleteFirst(app, savedSearches(app, 1), 0);
		assertEquals(View.VISIBLE, app.current.findViewById(R.id.llPlaceHolder).getVisibility());
	}

	@Test
	public void savedSearchesWithACuletSizeAOneValueCustomSizeOrTheOtherShapeLoad() throws Exception {
		// Restarts the server with edited seed text: the 1.00-1.99 search also gets Culet_Size=S,
		// and the PS search gets three shapes, SizeMode=1 and a single Size of 0.50.
		AppDriver.startServer(seed -> seed.replace("Size=1.00-1.99\"", "Size=1.00-1.99;Culet_Size=S\"")
				.replace("Shape=PS;Clarity=VS1,VS2\"", "Shape=PS,AS,TRI;Clarity=VS1,VS2;SizeMode=1;Size=0.50\""));
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		loadSaved(app, 1);
		assertEquals("1.99", text(app.current.findViewById(R.id.etCustomSizeTo)));
		// Row 1 holds the size-range search; its culet code S shows in the field as "Small".
		assertEquals("Small", text(app.current.findViewById(R.id.editInclusionCuletSize)));
		loadSaved(app, 0);
		assertEquals("0.50", text(app.current.findViewById(R.id.etCustomSizeFrom)));
		// With SizeMode=1 the single size fills only the from field and leaves the to field empty.
		assertEquals("", text(app.current.findViewById(R.id.etCustomSizeTo)));
		// AS and TRI share one chip, tagged "AS,TRI", which is selected.
		assertTrue(chip(app, R.id.LvShapeViewCustom, "AS,TRI").isSelected());
	}

	/** Loads the saved search at this row of the saved list into a new form. */
	static void loadSaved(AppDriver app, int row) {
		Activity form = app.current;
		menu(app, R.id.action_saved_search);
		// Expects exactly two saved searches, so it fits only the seed as it is when the test
		// starts.
		RecyclerView saved = savedSearches(app, 2);
		Activity list = app.current;
		row(saved, row).findViewById(R.id.container).performClick();
		app.settle(0);
		shadowOf(form).callOnActivityResult(SearchDiamondActivity.SAVED_LIST_REQUEST, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// A non-empty count on the new form shows that the loaded search has been applied.
		app.waitFor(() -> app.current != form && app.current instanceof SearchDiamondActivity && !count(app).isEmpty());
	}

	@Test
	public void aCutPickedByHandStaysPickedWhen3EXRedrawsTheChips() {
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		chip(app, R.id.LvCutViewCustom, "G").performClick();
		app.current.findViewById(R.id.tvSpecial3EXPlus).performClick();
		app.settle(0);
		// Turning 3EX+ on adds EX and keeps the hand-picked G.
		assertTrue(chip(app, R.id.LvCutViewCustom, "G").isSelected());
		assertTrue(chip(app, R.id.LvCutViewCustom, "EX").isSelected());
		app.current.findViewById(R.id.tvSpecial3EXPlus).performClick();
		app.settle(0);
		assertTrue(chip(app, R.id.LvCutViewCustom, "G").isSelected());
		// Turning 3EX+ off removes only the EX it added; G stays.
		assertFalse(chip(app, R.id.LvCutViewCustom, "EX").isSelected());
		tap(app, app.current.findViewById(R.id.tvSpecial3EXPlus), "2");
		// With 3EX+ on again the count is 2, and clearing the EX chip by hand drops it to 0.
		tap(app, chip(app, R.id.LvCutViewCustom, "EX"), "0");
		// 3VG lights again the EX that 3EX+ holds, and the count has it again.
		tap(app, app.current.findViewById(R.id.tvSpecial3VG), "7");
		assertTrue(chip(app, R.id.LvCutViewCustom, "EX").isSelected());
	}

	static void deleteFirst(AppDriver app, RecyclerView saved, int left) {
		// Deletes row 0, confirms with yes, then waits until the adapter holds exactly left rows.
		row(saved, 0).findViewById(R.id.imgSavedSearchDelete).performClick();
		app.settle(0);
		app.yes();
		app.waitFor(() -> saved.getAdapter().getItemCount() == left);
	}

	@Test
	public void buyerChoosesTheVisibleFilterSections() {
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		Activity form = app.current;
		app.current.findViewById(R.id.tvStoneFilter).performClick();
		app.settle(0);
		Dialog sections = ShadowDialog.getLatestDialog();
		RecyclerView rows = laidOut(sections.findViewById(R.id.recycler_view));
		assertEquals("Shape", text(row(rows, 0).findViewById(R.id.text_view)));
		// Toggling the Shape row hides that section once Done is pressed.
		row(rows, 0).findViewById(R.id.relative_main).performClick();
		sections.findViewById(R.id.btnDone).performClick();
		// Done opens a new form, in which the shape chips exist but are not shown while the size
		// section still is.
		app.waitFor(() -> app.current != form && app.current instanceof SearchDiamondActivity && chip(app, R.id.LvShapeViewCustom, "BR") != null);
		assertFalse(chip(app, R.id.LvShapeViewCustom, "BR").isShown());
		assertTrue(app.current.findViewById(R.id.tvSize18).isShown());
	}

	@Test
	public void theFirstVisitTourShowsOnce() {
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		assertEquals("Search Diamond", text(hint(app).findViewById(R.id.txtTitle)));
		// A touch on the hint moves the tour to its next step.
		touch(hint(app), MotionEvent.ACTION_DOWN, 0);
		assertEquals("Select Diamond", text(hint(app).findViewById(R.id.txtTitle)));
		hint(app).findViewById(R.id.btn_skip).performClick();
		assertNull(hint(app));
		// Going back and opening the form again shows no hint, because skipping ended the tour.
		app.current.onBackPressed();
		app.settle(0);
		search(app, R.id.llDashboardDiamond);
		assertNull(hint(app));
	}

	@Test
	public void aGeneralMemberIsAskedToUpgradeToSearchOrSave() {
		AppDriver app = AppDriver.login("general@gamma.example", "general123");
		app.waitFor(() -> app.current instanceof HomeGeneralActivity && !AppDriver.busy());
		// A general member reaches the form through the certified-stock tile.
		search(app, R.id.llDashboardCertifiedStock);
		app.current.findViewById(R.id.fabSearchStones).performClick();
		app.settle(0);
		// Searching is blocked by the upgrade dialog instead of opening results.
		assertTrue(upgradeShown());
		ShadowDialog.getLatestDialog().dismiss();
		menu(app, R.id.action_save_search);
		Dialog save = ShadowDialog.getLatestDialog();
		((TextView) save.findViewById(R.id.editSearchName)).setText("Mine");
		save.findViewById(R.id.btnPositive).performClick();
		app.settle(0);
		// Saving, even under a name, also brings the upgrade dialog, and the form stays on screen.
		assertTrue(upgradeShown());
		assertTrue(app.current instanceof SearchDiamondActivity);
	}

	/** A buyer's results for the clarity VS1 (AC-9001 and AC-9007). */
	static RecyclerView vs1Results(AppDriver app, int tile) {
		search(app, tile);
		tap(app, chip(app, R.id.LvClarityViewCustom, "VS1"), "2");
		return results(app);
	}

	static String toast() {
		// Text of the latest toast, which the result-row tests compare with the expected messages.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void compareNeedsTwoStonesAndOpensTheComparison() {
		AppDriver app = buyer();
		RecyclerView list = vs1Results(app, R.id.llDashboardDiamond);
		select(app, list, 0);
		app.click(R.id.btnCompare);
		// A single stone only brings the compare message, and the results stay on screen.
		assertEquals(app.current.getString(R.string.compare_msg), toast());
		assertTrue(app.current instanceof SearchResultActivity);
		select(app, list, 1);
		app.click(R.id.btnCompare);
		// Two stones open the comparison.
		assertTrue(app.current instanceof CompareDiamondsActivity);
	}

	@Test
	public void makeAnOfferOpensTheOfferScreen() {
		AppDriver app = buyer();
		select(app, vs1Results(app, R.id.llDashboardDiamond), 1);
		app.click(R.id.btnMakeOffer);
		assertTrue(app.current instanceof MakeOfferActivity);
		// Row 1 is AC-9007, whose id the offer screen gets as the string "9007".
		assertEquals("9007", app.current.getIntent().getStringExtra("data"));
	}

	@Test
	public void buyerAddsStonesToTheWatchListOnce() {
		AppDriver app = buyer();
		RecyclerView list = vs1Results(app, R.id.llDashboardDiamond);
		SearchDimondResultAdapter stones = (SearchDimondResultAdapter) list.getAdapter();
		select(app, list, 0, 1);
		app.click(R.id.btnWatchList);
		app.yes();
		// The first add of both stones succeeds and clears the selection.
		assertEquals("Added to your watch list.", toast());
		assertFalse(stones.isAnySelected());
		select(app, list, 0, 1);
		app.click(R.id.btnWatchList);
		app.yes();
		// Adding the same two stones again leaves them selected, unlike the first time.
		assertTrue(stones.isAnySelected());
	}

	@Test
	public void buyerAsksToHoldStonesOnlineAndOffline() {
		AppDriver app = buyer();
		app.waitFor(() -> !text(app.current.findViewById(R.id.tvDashHoldReq)).isEmpty());
		// Reads the dashboard hold count before the requests so the final check can expect two
		// more.
		int before = Integer.parseInt(text(app.current.findViewById(R.id.tvDashHoldReq)));
		RecyclerView list = vs1Results(app, R.id.llDashboardDiamond);
		for (int stone = 0; stone < 2; stone++) {
			select(app, list, stone);
			app.click(R.id.btnHoldReq);
			Dialog type = ShadowDialog.getLatestDialog();
			// Stone 0 is held online and stone 1 offline; each request must be confirmed with yes
			// and must bring the added toast.
			type.findViewById(stone == 0 ? R.id.rbOnline : R.id.RBOffline).performClick();
			type.findViewById(R.id.btnDone).performClick();
			app.settle(0);
			app.yes();
			assertEquals(app.current.getString(R.string.added), toast());
		}
		app.current.onBackPressed();
		app.settle(0);
		app.current.onBackPressed();
		// Two backs leave the results and the form; the reloaded home screen must show the count
		// raised by 2.
		app.waitFor(() -> app.current instanceof HomeBuyerActivity
				&& text(app.current.findViewById(R.id.tvDashHoldReq)).equals("" + (before + 2)));
	}

	@Test
	public void sellerPutsAStoneUnderDealWithPartyAndBroker() {
		AppDriver app = AppDriver.login("seller@acme.example", "seller123");
		app.waitFor(() -> app.current instanceof PinMainActivity);
		// The PIN screen is filled twice with the same PIN before the seller home screen comes up.
		for (int k = 0; k < 2; k++) {
			app.type(R.id.editPin, "1234");
			app.click(R.id.btnPinDone);
		}
		app.waitFor(() -> app.current instanceof HomeSellerActivity && !text(app.current.findViewById(R.id.tvDashUnderDeal)).isEmpty());
		int before = Integer.parseInt(text(app.current.findViewById(R.id.tvDashUnderDeal)));
		select(app, vs1Results(app, R.id.llDashboardDiamond), 0);
		app.click(R.id.btnUnderDeal);
		Dialog deal = ShadowDialog.getLatestDialog();
		((TextView) deal.findViewById(R.id.editPartyName)).setText("R");
		((TextView) deal.findViewById(R.id.editBrokerName)).setText("M");
		deal.findViewById(R.id.btnSubmit).performClick();
		// Party and broker names of one letter are refused with a message, and the dialog stays
		// open.
		assertEquals(app.current.getString(R.string.text_under_deal_msg), toast());
		assertTrue(deal.isShowing());
		((TextView) deal.findViewById(R.id.editPartyName)).setText("Ravi Traders");
		((TextView) deal.findViewById(R.id.editBrokerName)).setText("Mohan");
		// Full names are accepted; after the request the dashboard's under-deal count must rise by
		// 1.
		deal.findViewById(R.id.btnSubmit).performClick();
		app.waitFor(() -> !AppDriver.busy());
		app.current.onBackPressed();
		app.settle(0);
		app.current.onBackPressed();
		app.waitFor(() -> app.current instanceof HomeSellerActivity
				&& text(app.current.findViewById(R.id.tvDashUnderDeal)).equals("" + (before + 1)));
	}

	@Test
	public void theExcelSheetOfTheResultsIsDownloaded() throws Exception {
		AppDriver app = buyer();
		vs1Results(app, R.id.llDashboardDiamond);
		app.current.findViewById(R.id.fabExcelDownload).performClick();
		// the system asks the member for storage access, which the member grants
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app.current).getNextStartedActivity().getAction());
		shadowOf(app.current).getNextStartedActivity();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The grant is passed to the activity's permission callback with request code 24.
		app.current.onRequestPermissionsResult(24, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_GRANTED});
		DownloadManager downloads = (DownloadManager) app.current.getSystemService(Context.DOWNLOAD_SERVICE);
		app.waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
		String uri = null;
		// Download ids are not known beforehand, so ids are tried from 0 until a stored request is
		// found.
		for (long id = 0; uri == null; id++) {
			DownloadManager.Request request = shadowOf(downloads).getRequest(id);
			uri = request == null ? null : shadowOf(request).getUri().toString();
		}
		assertEquals(base + "/files/search-102.xls", uri);
		try (InputStream in = new URL(uri).openStream()) {
			String[] lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n");
			// The sheet has three lines; the second and third are the two VS1 stones in result
			// order.
			assertEquals(3, lines.length);
			assertTrue(lines[1].startsWith("AC-9001,BR,1.01,E,VS1"));
			assertTrue(lines[2].startsWith("AC-9007,CU,1.2,J,VS1"));
		}
	}

	/** A finger's tap on the first row where the screen shows it, not a click on the row's view; real graphics measure the texts as a device does. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTouchOnAStoneOpensItsDetails() {
		AppDriver app = search(buyer(), R.id.llDashboardDiamond);
		tap(app, chip(app, R.id.LvClarityViewCustom, "VS1"), "2");
		app.current.findViewById(R.id.fabSearchStones).performClick();
		RecyclerView list = waitForResults(app);
		View row = list.findViewHolderForAdapterPosition(0).itemView;
		// The touch goes to the vertical middle of row 0, for example 100 for a row from 0 to 200,
		// and that point must lie inside the list.
		float y = (row.getTop() + row.getBottom()) / 2f;
		assertTrue(y < list.getHeight());
		touch(list, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, y);
		touch(list, MotionEvent.ACTION_UP, row.getWidth() / 2f, y);
		app.settle(0);
		assertTrue(app.current instanceof DimondDetailActivity);
		// Unlike the offer screen, the detail screen gets the stone id as an int.
		assertEquals(9001, app.current.getIntent().getIntExtra("data", 0));
	}

	@Test
	public void aRecentSearchOpensItsResultsAgain() {
		AppDriver app = buyer();
		vs1Results(app, R.id.llDashboardDiamond);
		app.current.onBackPressed();
		app.settle(0);
		app.current.onBackPressed();
		app.waitFor(() -> app.current instanceof HomeBuyerActivity);
		// After a search, the home screen's "more" link lists recent searches with the last one
		// first.
		app.click(R.id.tvSearchMore);
		app.waitFor(() -> app.current instanceof RecentMoreSearchActivity && !AppDriver.busy());
		RecyclerView recent = app.current.findViewById(R.id.lvSearch);
		app.waitFor(() -> recent.getAdapter().getItemCount() > 0);
		// The recent entry shows the query as sent, which differs from the saved-search form:
		// colortype=1;ClarityList=VS1;discounttype=2.
		assertEquals("colortype=1;ClarityList=VS1;discounttype=2", text(row(recent, 0).findViewById(R.id.txtSearch)));
		row(recent, 0).performClick();
		RecyclerView list = waitForResults(app);
		// Opening it runs the search again and lists the same two stones, AC-9007 second.
		app.waitFor(() -> list.getAdapter().getItemCount() == 2);
		assertEquals("AC-9007", text(row(list, 1).findViewById(R.id.tvSrStoneNo)));
	}
}
