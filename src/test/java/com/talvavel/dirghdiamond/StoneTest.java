/*
 * End-to-end Robolectric tests that drive the app through AppDriver against a stub server started
 * before each test. Some tests also post straight to that server over HTTP. UI helpers find views
 * by their text, tap them and wait until AppDriver.busy() is false, and they chain into each
 * other: buyer() or seller() logs in and waits for master data, quickSearchCell opens a grid cell,
 * results lists its stones and open goes on to a stone's detail page. Server helpers post
 * url-encoded forms carrying a userid and token, then parse the JSON reply. The server-only tests
 * check offer limits, hold availability, deal back limits, rap price bands and quick search
 * selection without any screens.
 */
package com.talvavel.dirghdiamond;

import static com.talvavel.dirghdiamond.AppDriver.select;
import static com.talvavel.dirghdiamond.AppDriver.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvavel.dirghdiamond.activity.CompareDiamondsActivity;
import com.talvavel.dirghdiamond.activity.DimondDetailActivity;
import com.talvavel.dirghdiamond.activity.GIACertificateActivity;
import com.talvavel.dirghdiamond.activity.HomeBuyerActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.MakeOfferActivity;
import com.talvavel.dirghdiamond.activity.MakeOfferPostActivity;
import com.talvavel.dirghdiamond.activity.PhotoDetailsCommonActivity;
import com.talvavel.dirghdiamond.activity.QuickSearchActivity;
import com.talvavel.dirghdiamond.activity.RapCalculatorActivity;
import com.talvavel.dirghdiamond.activity.SearchDiamondActivity;
import com.talvavel.dirghdiamond.activity.SearchResultActivity;
import com.talvavel.dirghdiamond.activity.SplashActivity;
import com.talvavel.dirghdiamond.activity.VideoPlayActivity;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StoneTest {

	@Before
	public void server() {
		// Runs before each test, so UI tests and direct HTTP calls alike find the stub server up;
		// call reads its base address from the dirgh.main_url system property.
		AppDriver.startServer();
	}

	/** The seller's home, once the master data (the chips) has come. */
	static AppDriver seller() {
		AppDriver app = AppDriver.seller();
		// Being on the seller home is not enough: the wait also needs the shape list in
		// Constant.jsonreadfromtxt, so later steps never read the shape chips before the master
		// data has arrived.
		app.waitFor(() -> app.current instanceof HomeSellerActivity && Constant.jsonreadfromtxt.getShape() != null);
		return app;
	}

	static AppDriver buyer() {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		// Same wait as seller(), but for the buyer home after logging in with the buyer account.
		app.waitFor(() -> app.current instanceof HomeBuyerActivity && Constant.jsonreadfromtxt.getShape() != null);
		return app;
	}

	/** The first view under root whose text is the given one, or null. */
	static TextView find(View root, String text) {
		// Depth-first, pre-order search: a view is tested before its children, and children are
		// tried in index order, so the earliest match wins. The match needs the whole text to be
		// equal, case included. When nothing matches it returns null, which callers use to assert
		// that a view is absent.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
				TextView found = find(((ViewGroup) root).getChildAt(k), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void tap(AppDriver app, View view) {
		// performClick runs the listener at once; the wait then lets whatever work the click
		// started finish, so the next step sees the resulting screen or dialog.
		view.performClick();
		app.waitFor(() -> !AppDriver.busy());
	}

	static String text(View root, int id) {
		// Throws NullPointerException if no view has the id under root, and ClassCastException if
		// the view found is not a TextView.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Home tile Quick search, shape ROUND: the grid cell of D-F, VS, 1.00-1.49 ct counts two stones. Returns its detail dialog. */
	static Dialog quickSearchCell(AppDriver app) {
		app.click(R.id.llDashboardQuickSearch);
		assertTrue(app.current instanceof QuickSearchActivity);
		tap(app, find(app.current.findViewById(R.id.LvShapeViewCustom), "ROUND"));
		// The first view under the table reading "2" is the count of the target cell; the tap goes
		// to its parent, the cell that holds the number.
		tap(app, (View) find(app.current.findViewById(R.id.table), "2").getParent());
		// The detail dialog fills from a server reply, so the test waits until the newest dialog
		// holds the details table rather than taking whichever dialog shows first.
		app.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tbl_quick_search_details) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void quickSearchCountsACellAndListsItsStones() {
		AppDriver app = buyer();
		Dialog detail = quickSearchCell(app);
		assertEquals("Size: 1.0-1.49 ( 2 )", text(detail.getWindow().getDecorView(), R.id.tvDialogHeader));
		ViewGroup table = detail.findViewById(R.id.tbl_quick_search_details);
		// Row 2 of the details table; rowText joins its cells with spaces and reads the nested
		// tv_quick_search_details_cell wherever a cell is not itself a TextView.
		assertEquals("E 1 -", rowText((ViewGroup) table.getChildAt(2)));
		((ViewGroup) table.getChildAt(2)).getChildAt(1).findViewById(R.id.tv_quick_search_details_cell).performClick();
		// Only the "1" cell of that row has been picked, so the search lists one stone of the
		// cell's two.
		tap(app, detail.findViewById(R.id.btnQuickSearchDialog));
		assertTrue(app.current instanceof SearchResultActivity);
		// A RecyclerView that has had no layout pass has no view holders, so the list is laid out
		// before any findViewHolderForAdapterPosition lookup.
		RecyclerView list = laidOut(app.current.findViewById(R.id.recyclerSearchResult));
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("AC-9001", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvSrStoneNo));
	}

	/** The sum of the counts in the quick search grid. */
	static int stones(View view) {
		int sum = 0;
		// Each ViewGroup adds up the counts of its children, a TextView whose whole text is digits
		// yields that number, and anything else yields 0. For example, cells reading "2", "-" and
		// "10" sum to 12, while "1.0" does not match \d+ and adds nothing.
		for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
			sum += stones(((ViewGroup) view).getChildAt(k));
		}
		return view instanceof TextView && ((TextView) view).getText().toString().matches("\\d+") ? Integer.parseInt(((TextView) view).getText().toString()) : sum;
	}

	@Test
	public void quickSearchShapeButtonShowsThatShapesGrid() {
		AppDriver app = buyer();
		app.click(R.id.llDashboardQuickSearch);
		View table = app.current.findViewById(R.id.table);
		// The counts arrive from the server, so the test waits on them. The same table view is
		// polled again after the shape tap, because it refreshes in place: 12 stones before any
		// shape is chosen, 4 after the round button.
		app.waitFor(() -> stones(table) == 12);
		tap(app, app.current.findViewById(R.id.tvShapeRound));
		app.waitFor(() -> stones(table) == 4);
	}

	/** The quick search cell shown in full: AC-9001 (Acme Gems) and GT-9012 (Gamma Traders). */
	static RecyclerView results(AppDriver app) {
		// The dialog button is pressed without picking a cell, so both stones of the cell are
		// listed.
		tap(app, quickSearchCell(app).findViewById(R.id.btnQuickSearchDialog));
		return laidOut(app.current.findViewById(R.id.recyclerSearchResult));
	}

	/** Opens the stone (by its stock ref) from the quick search results. */
	static void open(AppDriver app, String ref) {
		RecyclerView list = results(app);
		// Only rows that have view holders can be read; laidOut has bound the rows before this
		// loop runs.
		for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
			View row = list.findViewHolderForAdapterPosition(k).itemView;
			if (text(row, R.id.tvSrStoneNo).equals(ref)) {
				tap(app, row.findViewById(R.id.container));
				// The detail page loads its stone from the server, so the wait needs both the new
				// activity and an idle driver.
				app.waitFor(() -> app.current instanceof DimondDetailActivity && !AppDriver.busy());
				return;
			}
		}
		// Fails the test with the missing ref instead of returning quietly.
		throw new AssertionError("no stone " + ref);
	}

	/** Picks a visible item of the screen's options menu. */
	static void menu(AppDriver app, int item) {
		Menu menu = ((Toolbar) app.current.findViewById(R.id.toolbar)).getMenu();
		// A hidden item fails the test here, rather than being triggered through
		// performIdentifierAction anyway.
		assertTrue(menu.findItem(item).isVisible());
		menu.performIdentifierAction(item, 0);
	}

	/** Answers Yes to the confirmation the app shows. */
	static void confirm(AppDriver app) {
		// Taps the positive button of the newest dialog; the cast fails if that dialog is not a
		// MaterialDialog.
		tap(app, ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Calls the server as the app's logged-in member and returns the reply. */
	static JsonObject post(AppDriver app, String method, String... form) throws Exception {
		// Reuses the userid and token the app stored in its prefs (empty if absent), so
		// server-side checks run as the same member as the UI.
		return call(new String[]{Utils.getPref(app.current, "userid", ""), Utils.getPref(app.current, "token", "")}, method, form);
	}

	/** Logs a member in on the server alone: its userid and token. */
	static String[] session(String user, String password) throws Exception {
		// Checklogin is posted with an empty userid and token; the first Data row supplies User_ID
		// and SessionID, returned as the {userid, token} pair that call expects as who.
		JsonObject member = call(new String[]{"", ""}, "Checklogin", "Username", user, "Password", password).getAsJsonArray("Data").get(0).getAsJsonObject();
		return new String[]{member.get("User_ID").getAsString(), member.get("SessionID").getAsString()};
	}

	static JsonObject call(String[] who, String method, String... form) throws Exception {
		StringBuilder body = new StringBuilder("userid=" + who[0] + "&token=" + who[1]);
		// The form alternates names and values, so an odd length throws
		// ArrayIndexOutOfBoundsException at form[k + 1]. Only values are URL-encoded; names and
		// the session pair go in raw.
		for (int k = 0; k < form.length; k += 2) {
			body.append('&').append(form[k]).append('=').append(URLEncoder.encode(form[k + 1], StandardCharsets.UTF_8));
		}
		// The address is the property followed by "/" and the method name, for example
		// ".../getrapprice".
		HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("dirgh.main_url") + "/" + method).openConnection();
		// With output enabled, HttpURLConnection sends the written body as a POST.
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// The body is read only after the write has closed. A non-2xx status makes getInputStream
		// throw IOException and fail the test, and the reply must parse as a JSON object.
		try (InputStream in = http.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** The stock refs (CRef_No) of a SearchResult reply. */
	static String refs(JsonObject reply) {
		StringBuilder out = new StringBuilder();
		for (JsonElement row : reply.getAsJsonArray("Data")) {
			// Joins the refs with single spaces and no leading space: two rows give "AC-9001
			// GT-9012", and an empty Data array gives "".
			out.append(out.length() == 0 ? "" : " ").append(row.getAsJsonObject().get("CRef_No").getAsString());
		}
		return out.toString();
	}

	@Test
	public void detailShowsTheStone() {
		AppDriver app = buyer();
		open(app, "AC-9001");
		View page = app.current.getWindow().getDecorView();
		// The title text carries no space between its label and the ref, so it is compared as the
		// single token "Stone NoAC-9001".
		assertEquals("Stone NoAC-9001 BR 1.01 E VS1 Available Acme Gems Mumbai, India", text(page, R.id.tvTitleText) + " " + text(page, R.id.tvDetShape)
				+ " " + text(page, R.id.tvDetWeight) + " " + text(page, R.id.tvDetColor) + " " + text(page, R.id.tvDetClarity)
				+ " " + text(page, R.id.txtAvailability) + " " + text(page, R.id.tvDetSellerName) + " " + text(page, R.id.tvDetLocation));
		// The total is price per carat times weight: 7450.0 × 1.01 = 7524.5.
		assertEquals("7450.0 7524.5", text(page, R.id.tvDetPricePerCrt) + " " + text(page, R.id.tvDetTotalAmt));
	}

	@Test
	public void detailPhotoOpensFullScreen() {
		AppDriver app = buyer();
		open(app, "AC-9001");
		SliderLayout slider = app.current.findViewById(R.id.slider);
		assertEquals(View.VISIBLE, slider.getVisibility());
		// Tapping the current slide opens the full-screen photo pager, which is expected to hold 2
		// photos.
		tap(app, slider.getCurrentSlider().getView());
		assertTrue(app.current instanceof PhotoDetailsCommonActivity);
		assertEquals(2, ((ViewPager) app.current.findViewById(R.id.pagerPhoto)).getAdapter().getCount());
	}

	@Test
	public void detailPlaysTheVideo() {
		AppDriver app = buyer();
		open(app, "AC-9001");
		menu(app, R.id.menu_detail_video);
		// The menu item starts another activity, and settling lets the driver's current activity
		// become it before the check.
		app.settle(0);
		assertTrue(app.current instanceof VideoPlayActivity);
		assertTrue(shadowOf((WebView) app.current.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/files/AC-9001.mp4"));
	}

	@Test
	public void detailShowsTheCertificate() {
		AppDriver app = buyer();
		open(app, "AC-9001");
		menu(app, R.id.menu_detail_certificate);
		app.settle(0);
		assertTrue(app.current instanceof GIACertificateActivity);
		assertTrue(shadowOf((WebView) app.current.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/files/cert-2141234567.png"));
	}

	@Test
	public void detailMissingMediaIsReported() {
		AppDriver app = buyer();
		// GT-9012 has no video, no alternative video and nothing to share; each menu item only
		// shows a toast and the detail page stays open.
		open(app, "GT-9012");
		menu(app, R.id.menu_detail_video);
		assertEquals("Video Not Found", toast());
		menu(app, R.id.menu_second_video);
		assertEquals("Alternative Video Not Found", toast());
		menu(app, R.id.menu_share_diamond);
		assertEquals("Diamond Not Available", toast());
		assertTrue(app.current instanceof DimondDetailActivity);
	}

	@Test
	public void detailMakesAnOffer() {
		AppDriver app = buyer();
		open(app, "AC-9001");
		menu(app, R.id.menu_detail_make_offer);
		app.settle(0);
		assertTrue(app.current instanceof MakeOfferActivity);
		app.waitFor(() -> !AppDriver.busy());
		RecyclerView list = laidOut(app.current.findViewById(R.id.recyclerSearchResult));
		// The make-offer row shows the stone number 9001 rather than the stock ref.
		assertEquals("9001", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvSrStoneNo));
	}

	@Test
	public void detailMailsTheStone() {
		AppDriver app = buyer();
		open(app, "AC-9001");
		menu(app, R.id.menu_detail_email);
		confirm(app);
		assertEquals("The details of AC-9001 were mailed to buyer@beta.example.", toast());
		// The stub server records sent mails; the check looks for this exact JSON fragment, so
		// field order and spacing matter.
		assertTrue(StubServer.rows("mails").contains("\"dimid\":9001,\"user\":102,\"to\":\"buyer@beta.example\""));
	}

	@Test
	public void detailAddsToTheWatchList() throws Exception {
		AppDriver app = buyer();
		open(app, "AC-9001");
		menu(app, R.id.menu_detail_add_to_watch_list);
		confirm(app);
		assertEquals(app.current.getString(R.string.added), toast());
		// Checks on the server, as the same member, that the watch list now holds the stone.
		assertTrue(refs(post(app, "getwishlistdata", "stocktype", "1")).contains("AC-9001"));
	}

	@Test
	public void detailSendsAHoldRequest() throws Exception {
		AppDriver app = buyer();
		open(app, "AC-9001");
		menu(app, R.id.menu_detail_send_hold_request);
		Dialog type = ShadowDialog.getLatestDialog();
		((RadioButton) type.findViewById(R.id.RBOffline)).setChecked(true);
		// The hold type (offline here) is chosen in the first dialog, and Done then leads to a
		// separate yes/no confirmation.
		tap(app, type.findViewById(R.id.btnDone));
		confirm(app);
		assertEquals("Hold request sent.", toast());
		assertTrue(refs(post(app, "sentholdrequestlist", "accepttype", "0", "stocktype", "1")).contains("AC-9001"));
	}

	@Test
	public void detailSharesTheVideoLink() {
		AppDriver app = buyer();
		open(app, "AC-9001");
		menu(app, R.id.menu_share_diamond);
		// The started intent wraps the real share intent in EXTRA_INTENT, as a chooser does, so
		// the assertions read the inner one.
		Intent share = shadowOf(app.current).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/files/AC-9001.mp4"));
	}

	@Test
	public void detailSharesAScreenshot() throws Exception {
		AppDriver app = buyer();
		open(app, "AC-9001");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		menu(app, R.id.menu_share_diamond_detail);
		Intent share = shadowOf(app.current).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", share.getType());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		// Reading one byte through the content resolver shows the content URI resolves to content
		// that is not empty; read returns -1 only at end of stream.
		try (InputStream in = app.current.getContentResolver().openInputStream(stream)) {
			assertTrue(in.read() >= 0);
		}
	}

	@Test
	public void detailPutsOwnStoneUnderDeal() throws Exception {
		AppDriver app = seller();
		open(app, "AC-9001");
		menu(app, R.id.menu_detail_send_Under_Deal_request);
		Dialog form = ShadowDialog.getLatestDialog();
		((TextView) form.findViewById(R.id.editPartyName)).setText("Delta Bridal");
		((TextView) form.findViewById(R.id.editBrokerName)).setText("K. Patel");
		tap(app, form.findViewById(R.id.btnSubmit));
		// After Submit the app moves on to the search results, so the test waits for that screen
		// before reading the toast.
		app.waitFor(() -> app.current instanceof SearchResultActivity);
		assertEquals("Put under deal.", toast());
		assertTrue(refs(post(app, "underdealList", "stocktype", "1")).contains("AC-9001"));
	}

	@Test
	public void detailAsksForADealWithinTheBackLimit() throws Exception {
		AppDriver app = seller();
		open(app, "GT-9012");
		menu(app, R.id.menu_ask_deal);
		Dialog form = ShadowDialog.getLatestDialog();
		((TextView) form.findViewById(R.id.editComment)).setText("Cash payment");
		((TextView) form.findViewById(R.id.editBackPer)).setText("23");
		tap(app, form.findViewById(R.id.btnDone));
		// 23 is refused with a toast and the form stays open, so the same fields are edited and
		// submitted again. The server test further down accepts 22 and refuses 22.5 for this
		// stone.
		assertEquals("Back percentage is high (current back + 2 please enter valid.", toast());
		((TextView) form.findViewById(R.id.editBackPer)).setText("21.5");
		tap(app, form.findViewById(R.id.btnDone));
		assertEquals("Deal request sent.", toast());
		JsonObject ask = post(app, "GetAskList", "type", "1", "stoneid", "").getAsJsonArray("Data").get(0).getAsJsonObject();
		// FromBackPer is read as a JsonElement, so the number prints as 21.5 with no quotes, while
		// the other two fields are strings.
		assertEquals("GT-9012 21.5 Cash payment", ask.get("StoneID").getAsString() + " " + ask.get("FromBackPer") + " " + ask.get("FromComment").getAsString());
	}

	@Test
	public void detailRefusesADotAsTheBackPercentage() {
		AppDriver app = seller();
		open(app, "GT-9012");
		menu(app, R.id.menu_ask_deal);
		Dialog form = ShadowDialog.getLatestDialog();
		((TextView) form.findViewById(R.id.editComment)).setText("Cash payment");
		((TextView) form.findViewById(R.id.editBackPer)).setText(".");
		tap(app, form.findViewById(R.id.btnDone));
		// showedToast matches any toast shown so far, not only the latest one.
		assertTrue(ShadowToast.showedToast("Please Enter Valid Percentage"));
		// A refused value leaves the dialog open.
		assertTrue(form.isShowing());
	}

	@Test
	public void compareShowsTheChosenStonesAndDropsOne() {
		AppDriver app = buyer();
		// AppDriver.select picks rows 0 and 1 of the results. The compare table fills after a
		// server reply, so the test waits for 9012 before checking for 9001.
		select(app, results(app), 0, 1);
		app.click(R.id.btnCompare);
		assertTrue(app.current instanceof CompareDiamondsActivity);
		app.waitFor(() -> find(app.current.findViewById(R.id.table), "9012") != null);
		assertTrue(find(app.current.findViewById(R.id.table), "9001") != null);
		app.click(R.id.btnRemove);
		android.widget.PopupWindow window = shadowOf(app.current.getApplication()).getLatestPopupWindow();
		// btnRemove opens a popup window, and its list is found by searching the popup's content
		// view.
		ListView items = firstList(window.getContentView());
		// performItemClick with the adapter's own view for position 0 fires the list's item
		// listener as a tap would, removing the first stone (9001).
		items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
		assertEquals(null, find(app.current.findViewById(R.id.table), "9001"));
		assertTrue(find(app.current.findViewById(R.id.table), "9012") != null);
		// Once one of the two stones is removed, the remove button is hidden.
		assertEquals(View.GONE, app.current.findViewById(R.id.btnRemove).getVisibility());
	}

	static ListView firstList(View root) {
		// Same depth-first, pre-order order as find; null when the tree holds no ListView.
		if (root instanceof ListView) {
			return (ListView) root;
		}
		for (int k = 0; root instanceof ViewGroup && k < ((ViewGroup) root).getChildCount(); k++) {
			ListView found = firstList(((ViewGroup) root).getChildAt(k));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Both stones of the quick search cell on the make-offer screen: AC-9001 (-25.5 %) and GT-9012 (-20 %). */
	static RecyclerView makeOffer(AppDriver app) {
		select(app, results(app), 0, 1);
		app.click(R.id.btnMakeOffer);
		// The make-offer screen loads its rows from the server, so the wait needs both the
		// activity and an idle driver.
		app.waitFor(() -> app.current instanceof MakeOfferActivity && !AppDriver.busy());
		return laidOut(app.current.findViewById(R.id.recyclerSearchResult));
	}

	static void step(RecyclerView list, int row, int button) {
		// Lays the list out before each lookup so the row has a view holder, then clicks the
		// button inside that row.
		laidOut(list).findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
	}

	@Test
	public void makeOfferNudgesEachDiscountWithinTheSellersLimit() {
		AppDriver app = buyer();
		RecyclerView list = makeOffer(app);
		// Going by the half-point step that the minus press shows, eleven presses from -25.5 would
		// reach -31.0. The row stays at -30.5, the same limit the server test accepts while
		// refusing -31.0.
		for (int k = 0; k < 11; k++) {
			step(list, 0, R.id.btnDiscPlus);
		}
		assertEquals("-30.5", text(laidOut(list).findViewHolderForAdapterPosition(0).itemView, R.id.tvSrDiscOffer));
		step(list, 0, R.id.btnDiscMinus);
		assertEquals("-30.0 7070", text(laidOut(list).findViewHolderForAdapterPosition(0).itemView, R.id.tvSrDiscOffer)
				+ " " + text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvSrTotalPrice));
		assertEquals("$14462", text(app.current.getWindow().getDecorView(), R.id.tvHeadOfferTotalPrice));
	}

	@Test
	public void postOfferSendsOneOfferToEachSeller() throws Exception {
		AppDriver app = buyer();
		RecyclerView list = makeOffer(app);
		// One half-point step takes AC-9001 from -25.5 to -26.0, the odiscount read back from the
		// server below.
		step(list, 0, R.id.btnDiscPlus);
		app.click(R.id.btnMakeOffer);
		assertTrue(app.current instanceof MakeOfferPostActivity);
		RecyclerView groups = laidOut(app.current.findViewById(R.id.recyclerSearchResult));
		// The post screen has one group per seller, in this order.
		assertEquals("Acme Gems Gamma Traders", text(groups.findViewHolderForAdapterPosition(0).itemView, R.id.tvDetSellerName)
				+ " " + text(groups.findViewHolderForAdapterPosition(1).itemView, R.id.tvDetSellerName));
		((TextView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editOfferComment)).setText("Cash this week");
		app.click(R.id.btnPostOffer);
		// Posting sends the groups and returns to the search screen.
		assertEquals("Your offer was sent to 2 sellers.", toast());
		assertTrue(app.current instanceof SearchDiamondActivity);
		// Takes the newest id in the buyer's sent offer list; the test reads the two offers as ids
		// last - 1 and last, with the first seller's group the earlier one.
		int last = newest(post(app, "sentofferlist", "type", "1", "offerstatus", "", "stocktype", "0", "fromdate", "", "todate", "", "offerid", ""));
		JsonObject acme = post(app, "offerdetail", "offertype", "1", "offerid", "" + (last - 1));
		// odiscount is read as a JsonElement, so it prints as -26.0.
		assertEquals("Acme Gems AC-9001 -26.0", acme.getAsJsonArray("offerdata").get(0).getAsJsonObject().get("Company_Name").getAsString()
				+ " " + acme.getAsJsonArray("offerdetail").get(0).getAsJsonObject().get("Client_Ref_No").getAsString()
				+ " " + acme.getAsJsonArray("offerdetail").get(0).getAsJsonObject().get("odiscount"));
		assertEquals("Gamma Traders", post(app, "offerdetail", "offertype", "1", "offerid", "" + last).getAsJsonArray("offerdata").get(0).getAsJsonObject().get("Company_Name").getAsString());
	}

	/** The highest offer number of a SentOffer reply. */
	static int newest(JsonObject offers) {
		// Starting at 0, an empty Data array returns 0.
		int last = 0;
		for (JsonElement row : offers.getAsJsonArray("Data")) {
			last = Math.max(last, row.getAsJsonObject().get("offid").getAsInt());
		}
		return last;
	}

	/** Turns the picker's wheel to the entry, as a member does. */
	static void pick(AppDriver app, int picker, int entry) {
		NumberPicker wheel = app.current.findViewById(picker);
		int old = wheel.getValue();
		// NumberPicker.setValue does not call the change listener, so the listener Robolectric
		// recorded is called by hand with the old and new values, as a real turn of the wheel
		// would do.
		wheel.setValue(entry);
		shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, entry);
	}

	static void waitText(AppDriver app, int id, String value) {
		// The current activity's text is read again on each poll until it equals the value
		// exactly.
		app.waitFor(() -> text(app.current.getWindow().getDecorView(), id).equals(value));
	}

	/** Real graphics: only then does the host keep a picker's displayed values, as a device does. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rapCalculatorFromTheDrawerPricesAStone() {
		AppDriver app = buyer();
		app.drawer(R.string.menu_cal);
		assertTrue(app.current instanceof RapCalculatorActivity);
		app.click(R.id.btn1);
		waitText(app, R.id.total, "Total: 18000.0");
		pick(app, R.id.nmColor, 1);
		waitText(app, R.id.pricelist, "List: 15800.0");
		pick(app, R.id.nmClarity, 4);
		waitText(app, R.id.pricelist, "List: 10500.0");
		app.click(R.id.btnless);
		waitText(app, R.id.pricelist, "List: ");
		app.click(R.id.btn2);
		waitText(app, R.id.total, "Total: 34800.0");
	}

	/** Real graphics: only then does the host keep a picker's displayed values, as a device does. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rapCalculatorFromTheLoginScreenComparesARecutAndResets() {
		AppDriver app = new AppDriver(SplashActivity.class);
		app.settle(1500);
		app.click(R.id.imgCal);
		assertTrue(app.current instanceof RapCalculatorActivity);
		app.click(R.id.btn1);
		waitText(app, R.id.pricelist, "List: 18000.0");
		pick(app, R.id.nmClarity, 4);
		waitText(app, R.id.pricelist, "List: 11900.0");
		pick(app, R.id.nmColor, 1);
		waitText(app, R.id.pricelist, "List: 10500.0");
		app.click(R.id.btnRecut);
		assertEquals("BR E VS1: 10500.0", text(app.current.getWindow().getDecorView(), R.id.edRecut));
		pick(app, R.id.nmClarity, 5);
		// The difference is the recut price minus the changed one: 10500.0 - 9200.0 = 1300.0.
		waitText(app, R.id.edDiffer, "Difference: 1300.0");
		assertEquals("BR E VS2: 9200.0", text(app.current.getWindow().getDecorView(), R.id.edChange));
		app.click(R.id.btnReset);
		waitText(app, R.id.pricelist, "List: ");
		// After reset the carat and recut fields are both empty, so the joined string is a single
		// space.
		assertEquals(" ", text(app.current.getWindow().getDecorView(), R.id.carat) + " " + text(app.current.getWindow().getDecorView(), R.id.edRecut));
	}

	/** Real graphics: only then does the host keep a picker's displayed values, as a device does. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rapCalculatorKeepsAPercentagePickedBeforeTheWeight() {
		AppDriver app = new AppDriver(SplashActivity.class);
		app.settle(1500);
		app.click(R.id.imgCal);
		pick(app, R.id.nmRap, 89);
		app.click(R.id.btn1);
		// With the percentage picked first, the total is 16200.0 instead of the 18000.0 that btn1
		// gives in the other calculator test, a factor of 0.9.
		waitText(app, R.id.total, "Total: 16200.0");
	}

	static String rap(String weight, String shape, String color, String clarity) throws Exception {
		// getrapprice needs no session, so empty userid and token are sent, and the price comes
		// back as the Data string.
		return call(new String[]{"", ""}, "getrapprice", "weight", weight, "shapecode", shape, "color", color, "clarity", clarity).get("Data").getAsString();
	}

	@Test
	public void rapPriceLooksUpShapeGroupColourClarityAndCaratBand() throws Exception {
		// Weights 1.49 and 1.5 fall in different carat bands (10500 against 17400), and the CU
		// shape prices differently from BR in the same band (10800).
		assertEquals("10500 17400 10800 18000", rap("1.49", "BR", "E", "VS1") + " " + rap("1.5", "BR", "E", "VS1") + " "
				+ rap("1.5", "CU", "E", "VS1") + " " + rap("1.0", "BR", "D", "FL"));
		// Weights of 0.0 and 6.0 and colour N all return 0.
		assertEquals("0 0 0", rap("0.0", "BR", "D", "IF") + " " + rap("6.0", "BR", "D", "IF") + " " + rap("1.0", "BR", "N", "IF"));
	}

	@Test
	public void quickSearchResultTakesThePickedCellsElseTheWholeRow() throws Exception {
		String[] buyer = session("buyer@beta.example", "buyer123");
		String[] row = {"clarity", "VS", "size", "1.0-1.49", "shape", "BR", "Stype", "1"};
		// Colour "DEF" takes the whole row, giving both stones; the pipe-separated list of
		// 'colour','clarity' pairs takes only those cells, leaving GT-9012.
		assertEquals("AC-9001 GT-9012", refs(call(buyer, "quicksearchresult", concat(row, "color", "DEF"))));
		assertEquals("GT-9012", refs(call(buyer, "quicksearchresult", concat(row, "color", "'F','VS2'|'D','VS1'"))));
		assertEquals("AC-9010", refs(call(buyer, "quicksearchresult", "color", "FANCY", "clarity", "VS", "size", "1.0-1.49", "shape", "BR", "Stype", "2")));
		// The same request made with another member's session returns status 4 instead of results.
		assertEquals(4, call(session("general@gamma.example", "general123"), "quicksearchresult", concat(row, "color", "DEF")).get("St").getAsInt());
	}

	static String[] concat(String[] a, String... b) {
		// copyOf pads the copy with nulls up to the combined length, and arraycopy then fills the
		// tail with b; an 8-element row plus 2 gives 10.
		String[] out = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}

	@Test
	public void offersAreGroupedBySellerAndKeptWithinTheirLimits() throws Exception {
		String[] buyer = session("buyer@beta.example", "buyer123");
		JsonObject stones = call(buyer, "makeofferdiamonds", "stocktype", "1", "diamondids", "9001,9012,9002");
		StringBuilder groups = new StringBuilder();
		for (JsonElement g : stones.getAsJsonArray("GroupingData")) {
			groups.append(g.getAsJsonObject().get("cname").getAsString()).append(' ').append(g.getAsJsonObject().get("stonecount")).append(';');
		}
		// Three stones give two seller groups, with two stones in the first; stonecount is printed
		// as a JsonElement number.
		assertEquals("Acme Gems 2;Gamma Traders 1;", groups.toString());
		String master = "[{\"MemberCode\":\"5001\",\"msg_str\":\"\",\"stock_type\":\"1\",\"offerhour\":24},"
				+ "{\"MemberCode\":\"5003\",\"msg_str\":\"\",\"stock_type\":\"1\",\"offerhour\":24}]";
		String tooLow = "[{\"diamond_id\":\"9001\",\"offer_discount\":\"-31.0\",\"MemberCode\":\"5001\"},"
				+ "{\"diamond_id\":\"9012\",\"offer_discount\":\"-20.0\",\"MemberCode\":\"5003\"}]";
		// One discount past its limit (-31.0) makes the whole insert return St 0.
		assertEquals(0, call(buyer, "insertmakeoffer", "offermaster", master, "offerdetail", tooLow).get("St").getAsInt());
		// The fair request raises that discount to -30.5 and adds stone 9002 for member 5001, so
		// the first seller receives two stones.
		String fair = tooLow.replace("-31.0", "-30.5").replace("]", ",{\"diamond_id\":\"9002\",\"offer_discount\":\"-30\",\"MemberCode\":\"5001\"}]");
		assertEquals("Your offer was sent to 2 sellers.", call(buyer, "insertmakeoffer", "offermaster", master, "offerdetail", fair).get("Msg").getAsString());
		String[] seller = session("seller@acme.example", "seller123");
		// The list ends with the offerid key, and concat supplies its value: "" lists every offer,
		// while a number fetches just that one.
		String[] list = {"type", "2", "offerstatus", "", "stocktype", "0", "fromdate", "", "todate", "", "offerid"};
		int last = newest(call(seller, "sentofferlist", concat(list, "")));
		JsonObject received = call(seller, "sentofferlist", concat(list, "" + last)).getAsJsonArray("Data").get(0).getAsJsonObject();
		// The received offer shows the buyer's company and the two stones sent to this seller.
		assertEquals("Beta Jewels 2", received.get("cname").getAsString() + " " + received.get("totalstone"));
	}

	@Test
	public void holdsFollowTheStonesAvailability() throws Exception {
		String[] buyer = session("buyer@beta.example", "buyer123");
		String[] seller = session("seller@acme.example", "seller123");
		// 9003 is refused as unavailable; 9001 can be held once, and a second identical request
		// gets St 0.
		assertEquals("AC-9003 is not available to hold.", call(buyer, "sentholdrequest", "Diamondids", "9003", "Holdtype", "1", "type", "1").get("Msg").getAsString());
		assertEquals(1, call(buyer, "sentholdrequest", "Diamondids", "9001", "Holdtype", "1", "type", "1").get("St").getAsInt());
		assertEquals(0, call(buyer, "sentholdrequest", "Diamondids", "9001", "Holdtype", "1", "type", "1").get("St").getAsInt());
		// The seller's type 2 request puts 9002 on hold, and the type 3 request releases it back
		// to "A".
		assertEquals(1, call(seller, "sentholdrequest", "Diamondids", "9002", "Holdtype", "1", "type", "2").get("St").getAsInt());
		assertEquals("ON HOLD", availability(seller, "9002"));
		assertEquals(1, call(seller, "sentholdrequest", "Diamondids", "9002", "type", "3").get("St").getAsInt());
		assertEquals("A", availability(seller, "9002"));
		// Putting GT-9012 under deal with this seller's session is refused.
		assertEquals(0, call(seller, "underdealaddrequest", "Diamondids", "9012", "partyname", "Delta", "brokername", "Patel").get("St").getAsInt());
	}

	static String availability(String[] who, String dimid) throws Exception {
		return call(who, "diamonddetails", "diamondid", dimid).getAsJsonArray("Data").get(0).getAsJsonObject().get("Availability").getAsString();
	}

	@Test
	public void dealRequestsNeedAnotherMembersStoneAndAFairBack() throws Exception {
		String[] seller = session("seller@acme.example", "seller123");
		// Asking for a deal on one's own stone is refused. For GT-9012, 22.5 is over the limit and
		// an empty comment is refused even at 20, while 22 is accepted.
		assertEquals(0, call(seller, "askfordeal", "diamondid", "9001", "FromComment", "Own", "BackPer", "10").get("St").getAsInt());
		assertEquals(0, call(seller, "askfordeal", "diamondid", "9012", "FromComment", "High", "BackPer", "22.5").get("St").getAsInt());
		assertEquals(0, call(seller, "askfordeal", "diamondid", "9012", "FromComment", "", "BackPer", "20").get("St").getAsInt());
		assertEquals(1, call(seller, "askfordeal", "diamondid", "9012", "FromComment", "At the limit", "BackPer", "22").get("St").getAsInt());
		// A second request for the same stone is refused once one has been accepted.
		assertEquals(0, call(seller, "askfordeal", "diamondid", "9012", "FromComment", "Again", "BackPer", "21").get("St").getAsInt());
	}

	static String rowText(ViewGroup row) {
		StringBuilder out = new StringBuilder();
		for (int k = 0; k < row.getChildCount(); k++) {
			View cell = row.getChildAt(k);
			// Cells that are not TextViews must contain a tv_quick_search_details_cell, otherwise
			// the cast meets null and getText throws.
			out.append(k == 0 ? "" : " ").append(((TextView) (cell instanceof TextView ? cell : cell.findViewById(R.id.tv_quick_search_details_cell))).getText());
		}
		return out.toString();
	}
}
