/*
 * Robolectric end-to-end tests that drive the seller side of the app against the stub server:
 * stock lists and filters, holds, conversion to sale and the two sale forms, QR scanning, voice
 * commands, received holds, under-deal stones and deal requests. Every test starts from seller(),
 * which logs in and clears the PIN screen, then navigates with drawer(), tab(), list() and
 * loaded(), which wait through AppDriver until a screen and its adapter reach a stated state
 * before anything is asserted. Toasts, dialogs, popup windows, downloads and started intents are
 * read through Robolectric shadows, while post() and fetch() call the stub server directly to
 * check what the app stored there. The stub's data fixes the counts used throughout, such as nine
 * white stones and two fancy ones.
 */
package com.talvavel.dirghdiamond;

import static com.talvavel.dirghdiamond.AppDriver.row;
import static com.talvavel.dirghdiamond.AppDriver.select;
import static com.talvavel.dirghdiamond.AppDriver.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talvavel.dirghdiamond.activity.CompareDiamondsActivity;
import com.talvavel.dirghdiamond.activity.DealRequestActivity;
import com.talvavel.dirghdiamond.activity.DimondDetailActivity;
import com.talvavel.dirghdiamond.activity.EditSoldDiamondActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.MyStockCertifiedActivity;
import com.talvavel.dirghdiamond.activity.NewsActivity;
import com.talvavel.dirghdiamond.activity.QRCodeSearchMyStockActivity;
import com.talvavel.dirghdiamond.activity.ReceivedHoldReqActivity;
import com.talvavel.dirghdiamond.activity.ReceivedUnderDealActivity;
import com.talvavel.dirghdiamond.activity.RecievedHoldRequestActivity;
import com.talvavel.dirghdiamond.activity.SearchResultActivity;
import com.talvavel.dirghdiamond.activity.SellerDiamondSaleActivity;
import com.talvavel.dirghdiamond.objects.EditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.SearchResult;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.ContinuousCaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SellerTest {

	/**
	 * The stub server's root URL from startServer(); post() and fetch() build their URLs on it.
	 */
	private String base;

	/**
	 * A fresh server; a screen in touch mode, as a member taps it (else a row's link takes the
	 * focus and the list scrolls to it, asking for more pages); and, as each run of the app is a
	 * new process, no local-broadcast receivers left by an earlier test's screens.
	 */
	@Before
	public void server() throws Exception {
		base = AppDriver.startServer();
	}

	/** Logs the seller in and sets its PIN (typed twice) on the first home, as the app asks. */
	static AppDriver seller() {
		AppDriver app = AppDriver.login("seller@acme.example", "seller123");
		app.waitFor(() -> app.current instanceof PinMainActivity);
		// The PIN screen asks for the code twice, to enter and to confirm; both rounds type the
		// same 1234.
		for (int k = 0; k < 2; k++) {
			app.type(R.id.editPin, "1234");
			app.click(R.id.btnPinDone);
		}
		app.waitFor(() -> app.current instanceof HomeSellerActivity && !AppDriver.busy());
		return app;
	}

	/** Taps the drawer rows with these titles in turn (a group expands, an item opens its screen). */
	static void drawer(AppDriver app, int... titles) {
		for (int title : titles) {
			// The menu is looked up again for each title because tapping a group changes which
			// rows it holds.
			RecyclerView menu = laidOut(app.current.findViewById(R.id.menuRecyclerView));
			View hit = null;
			for (int k = 0; k < menu.getChildCount(); k++) {
				TextView name = menu.getChildAt(k).findViewById(R.id.tvMenuTitle);
				// Titles are compared with the resolved string resource; if several rows match,
				// the last one is tapped.
				if (name != null && name.getText().toString().equals(app.current.getString(title))) {
					hit = menu.getChildAt(k);
				}
			}
			// Failing here names the missing title rather than throwing a NullPointerException on
			// the click.
			assertTrue("no drawer row " + app.current.getString(title), hit != null);
			hit.performClick();
			app.settle(0);
		}
	}

	static Fragment tab(AppDriver app, int tab) {
		// "android:switcher:<pager id>:<position>" is the tag a FragmentPagerAdapter gives its
		// pages, so this finds the page at that position, or null before the pager has made it.
		return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
	}

	/** The list of the tab's page once it holds this many rows. */
	static RecyclerView list(AppDriver app, int tab, int rows) {
		// Waits until the page exists, its view is built, no request is busy and the count is
		// exactly rows; a count that never arrives ends in waitFor's timeout, not a wrong
		// assertion.
		app.waitFor(() -> tab(app, tab) != null && tab(app, tab).getView() != null && !AppDriver.busy()
				&& ((RecyclerView) tab(app, tab).getView().findViewById(R.id.recyclerSearchResult)).getAdapter().getItemCount() == rows);
		return laidOut(tab(app, tab).getView().findViewById(R.id.recyclerSearchResult));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The stone numbers the list shows. */
	static List<String> stones(RecyclerView list) {
		List<String> shown = new ArrayList<>();
		for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
			// Reads each adapter position through row(), so the result follows adapter order.
			shown.add(text(row(list, k), R.id.tvSrStoneNo));
		}
		return shown;
	}

	static void waitToast(AppDriver app, String text) {
		// Only the latest toast is compared, so a matching toast that was followed by another one
		// does not satisfy the wait.
		app.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Picks an entry (from 0) of the popup menu the app shows. */
	static void popup(AppDriver app, int entry) {
		// Takes the application's latest popup window, finds its ListView and clicks the entry
		// with the view its adapter builds for that position.
		ListView list = find(shadowOf(app.current.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
		list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
		app.settle(0);
	}

	/**
	 * Depth-first search: the root itself first, then each child subtree in order; returns the
	 * first match or null.
	 */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		// The instanceof check in the condition stops the loop at once for a plain view, which has
		// no children.
		for (int k = 0; root instanceof ViewGroup && k < ((ViewGroup) root).getChildCount(); k++) {
			T hit = find(((ViewGroup) root).getChildAt(k), type);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	static void back(AppDriver app) {
		// Calls onBackPressed directly instead of sending a key; settle lets the resulting finish
		// or screen change run.
		app.current.onBackPressed();
		app.settle(0);
	}

	static void menu(AppDriver app, int item) {
		// Clicks the options-menu item with this id on the current activity.
		shadowOf(app.current).clickMenuItem(item);
		app.settle(0);
	}

	static RecyclerView myStock(AppDriver app) {
		drawer(app, R.string.menu_certified_stock, R.string.menu_sel_certi_stock);
		assertTrue(app.current instanceof MyStockCertifiedActivity);
		// The white tab is expected to load all nine stones of the seller's certified stock.
		return list(app, 0, 9);
	}

	/** Posts a form to the server as the member and returns the reply. */
	JsonObject post(String method, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int k = 0; k < form.length; k += 2) {
			// Arguments alternate name and value; only values are URL-encoded, as UTF-8, and pairs
			// are joined with "&".
			body.append(k == 0 ? "" : "&").append(form[k]).append('=').append(URLEncoder.encode(form[k + 1], StandardCharsets.UTF_8));
		}
		// setDoOutput makes HttpURLConnection send a POST, with the form written below as its
		// body.
		HttpURLConnection http = (HttpURLConnection) new URL(base + "/dfsrv.asmx/" + method).openConnection();
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// An error status makes getInputStream throw, which fails the test instead of parsing an
		// error page.
		try (InputStream in = http.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void myStockShowsTheWhiteAndFancyStonesWithTheirCounts() {
		AppDriver app = seller();
		RecyclerView white = myStock(app);
		assertEquals("AC-9001", text(row(white, 0), R.id.tvSrStoneNo));
		// Waiting for both tabs to load means both tab titles already carry their counts.
		list(app, 1, 2);
		MyStockCertifiedActivity screen = (MyStockCertifiedActivity) app.current;
		assertEquals("White (9)", screen.tabs.getTabAt(0).getText().toString());
		assertEquals("Fancy (2)", screen.tabs.getTabAt(1).getText().toString());
	}

	@Test
	public void myStockFilterNeedsASearchCategoryForItsValue() {
		AppDriver app = seller();
		RecyclerView white = myStock(app);
		tab(app, 0).getView().findViewById(R.id.fab_filter).performClick();
		app.settle(0);
		Dialog sheet = ShadowDialog.getLatestDialog();
		((EditText) sheet.findViewById(R.id.editMyStockFilterSearchByValue)).setText("AC-9004");
		sheet.findViewById(R.id.btnMyStockFilterApply).performClick();
		// A value without a search category is refused with a toast and the sheet stays open;
		// popup entry 1 then picks the category that matches on stone number.
		waitToast(app, "Select Search Category");
		assertTrue(sheet.isShowing());
		sheet.findViewById(R.id.editMyStockFilterSearchBy).performClick();
		popup(app, 1);
		((EditText) sheet.findViewById(R.id.editMyStockFilterSearchByValue)).setText("AC-9004");
		sheet.findViewById(R.id.btnMyStockFilterApply).performClick();
		app.waitFor(() -> white.getAdapter().getItemCount() == 1 && !AppDriver.busy());
		assertEquals(List.of("AC-9004"), stones(white));
		// The filter badge counts one active filter.
		assertEquals("1", text(tab(app, 0).getView(), R.id.tvFabFilterCount));
	}

	@Test
	public void myStockHoldsAStoneOffline() throws Exception {
		AppDriver app = seller();
		RecyclerView white = myStock(app);
		select(app, white, 0);
		app.click(R.id.btnHoldReq);
		Dialog kind = ShadowDialog.getLatestDialog();
		// Picks the offline kind of hold; yes() then confirms the request.
		kind.findViewById(R.id.RBOffline).performClick();
		kind.findViewById(R.id.btnDone).performClick();
		app.settle(0);
		app.yes();
		waitToast(app, app.current.getString(R.string.added));
		back(app);
		drawer(app, R.string.menu_action, R.string.menu_received_hold_request);
		app.waitFor(() -> app.current instanceof ReceivedHoldReqActivity);
		// loaded() waits until the new hold appears on the received-holds white tab; the holder
		// shown is the seller's own company.
		RecyclerView held = loaded(app, 0, "AC-9001", true);
		assertEquals("Acme Gems", text(row(held, refs(held).indexOf("AC-9001")), R.id.tvHoldby));
	}

	@Test
	public void myStockDoesNotSayAddedWhenTheHoldIsRefused() {
		AppDriver app = seller();
		RecyclerView white = myStock(app);
		// Row 2 is AC-9003, which the other tests find already on hold, so the server refuses this
		// hold.
		select(app, white, 2);
		app.click(R.id.btnHoldReq);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
		app.settle(0);
		app.yes();
		// Waiting until nothing is busy means any toast the app would show has been shown before
		// the check.
		app.waitFor(() -> !AppDriver.busy());
		assertNotEquals(app.current.getString(R.string.added), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myStockRemovesStones() {
		AppDriver app = seller();
		RecyclerView white = myStock(app);
		select(app, white, 0, 1);
		app.click(R.id.btnRemove);
		app.yes();
		// Removing rows 0 and 1 leaves 7 of the 9 stones, and AC-9003 moves to the top.
		app.waitFor(() -> white.getAdapter().getItemCount() == 7);
		waitToast(app, app.current.getString(R.string.removed));
		assertEquals("AC-9003", text(row(white, 0), R.id.tvSrStoneNo));
	}

	@Test
	public void myStockComparesTheChosenStones() {
		AppDriver app = seller();
		RecyclerView white = myStock(app);
		select(app, white, 0, 3);
		app.click(R.id.btnCompare);
		assertTrue(app.current instanceof CompareDiamondsActivity);
		// The compare screen gets the chosen stone ids joined by commas: row 0 is 9001 and row 3
		// is 9004.
		assertEquals("9001,9004", app.current.getIntent().getStringExtra("data"));
	}

	@Test
	public void myStockOpensAStone() {
		AppDriver app = seller();
		RecyclerView white = myStock(app);
		row(white, 1).findViewById(R.id.container).performClick();
		app.settle(0);
		assertTrue(app.current instanceof DimondDetailActivity);
		// A tap opens the detail screen with the stone's id as an int extra.
		assertEquals(9002, app.current.getIntent().getIntExtra("data", 0));
	}

	@Test
	public void myStockDownloadsAnExcelSheet() throws Exception {
		AppDriver app = seller();
		myStock(app);
		// Granting storage first lets the menu action go straight to the download instead of
		// asking for permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		menu(app, R.id.download);
		waitToast(app, "Successfully Downloaded file show on notification");
		// The last DownloadManager request points at the stub server; the sheet must hold both the
		// first and the last stone of the stock.
		String rows = new String(fetch(lastDownload(app).toString()), StandardCharsets.UTF_8);
		assertTrue(rows.contains("AC-9001") && rows.contains("AC-9009"));
	}

	@Test
	public void convertToSaleRefusesAStoneOnHold() {
		AppDriver app = seller();
		RecyclerView white = myStock(app);
		select(app, white, 2);
		menu(app, R.id.ConvertToSale);
		// The toast names the held stone, and the seller stays on the stock screen.
		waitToast(app, "AC-9003 is on hold. Release the hold before selling it.");
		assertTrue(app.current instanceof MyStockCertifiedActivity);
	}

	/** From my stock, converts the picked stones to a sale and opens the sale form. */
	static EditSoldDiamondActivity toSale(AppDriver app, RecyclerView white, int... rows) {
		select(app, white, rows);
		menu(app, R.id.ConvertToSale);
		app.waitFor(() -> app.current instanceof EditSoldDiamondActivity);
		return (EditSoldDiamondActivity) app.current;
	}

	@Test
	public void editSoldAsksAReasonForADeeperDiscountThenGoesOnToTheSale() {
		AppDriver app = seller();
		EditSoldDiamondActivity edit = toSale(app, myStock(app), 0, 1);
		RecyclerView rows = laidOut(edit.findViewById(R.id.rvEditSold));
		assertEquals(2, rows.getAdapter().getItemCount());
		((EditText) row(rows, 0).findViewById(R.id.tvSrDisc)).setText("-31");
		assertEquals("6900", text(row(rows, 0), R.id.tvSrPricePerCrt));
		app.click(R.id.btnNext);
		// The error toast ends with the stone number whose reason is missing.
		waitToast(app, app.current.getString(R.string.err_select_reason) + " AC-9001");
		row(rows, 0).findViewById(R.id.txtReason).performClick();
		app.settle(0);
		RecyclerView reasons = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvReason));
		// Picks the second entry in the reason dialog, the one read back as the sale reason below.
		row(reasons, 1).findViewById(R.id.activity_main).performClick();
		app.click(R.id.btnNext);
		assertTrue(app.current instanceof SellerDiamondSaleActivity);
		Intent sale = app.current.getIntent();
		assertEquals(1, sale.getIntExtra("StockType", 0));
		@SuppressWarnings("unchecked")
		List<EditSoldDiamondResponse> edited = (List<EditSoldDiamondResponse>) sale.getSerializableExtra("Edit_diamond");
		assertEquals("Regular client", edited.get(0).getSaleReason());
		assertEquals(-31f, edited.get(0).getDiscount(), 0.001);
		// Notedit_diamond carries both stones as they were, while Edit_diamond carries the edited
		// rows.
		assertEquals(2, ((List<?>) sale.getSerializableExtra("Notedit_diamond")).size());
	}

	/** On a device whose locale writes a decimal comma, a discount whose price has decimals is kept for the sale. */
	@Test
	public void editSoldKeepsADiscountWhosePriceHasDecimalsUnderACommaLocale() {
		AppDriver app = seller();
		EditSoldDiamondActivity edit = toSale(app, myStock(app), 0, 1);
		RecyclerView rows = laidOut(edit.findViewById(R.id.rvEditSold));
		// Only the setText runs under the German locale: text watchers run synchronously inside
		// setText, so the price is worked out under a decimal-comma locale, and finally restores
		// the default so no later test inherits it.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			((EditText) row(rows, 1).findViewById(R.id.tvSrDisc)).setText("-30.25");
		} finally {
			Locale.setDefault(locale);
		}
		// 3766.5 is 5400 × 0.6975, that is a 5400 base less 30.25%, so the decimals were parsed
		// and not dropped.
		assertEquals("3766.5", text(row(rows, 1), R.id.tvSrPricePerCrt));
		app.click(R.id.btnNext);
		assertTrue(app.current instanceof SellerDiamondSaleActivity);
		@SuppressWarnings("unchecked")
		List<EditSoldDiamondResponse> edited = (List<EditSoldDiamondResponse>) app.current.getIntent().getSerializableExtra("Edit_diamond");
		assertEquals(-30.25f, edited.get(1).getDiscount(), 0.001);
		assertEquals(3766.5f, edited.get(1).getPerCrt(), 0.001);
	}

	static Spinner choose(View form, int spinner, int position) {
		Spinner choice = form.findViewById(spinner);
		// setSelection's listener runs later on the looper, which is why callers settle before
		// going on.
		choice.setSelection(position);
		return choice;
	}

	@Test
	public void websiteSaleChecksItsFormAndTheSoldStonesLeaveTheStock() throws Exception {
		AppDriver app = seller();
		RecyclerView white = myStock(app);
		toSale(app, white, 0, 1);
		app.click(R.id.btnNext);
		app.waitFor(() -> tab(app, 0) != null && tab(app, 0).getView() != null && !AppDriver.busy());
		View form = tab(app, 0).getView();
		// An empty form is refused step by step: first the client code, then, after the code
		// lookup fills the company, the delivery location.
		form.findViewById(R.id.btnSold).performClick();
		waitToast(app, "Enter Client Code");
		((EditText) form.findViewById(R.id.edClientCode)).setText("5002");
		form.findViewById(R.id.btnSearch).performClick();
		app.waitFor(() -> text(form, R.id.etCompanyName).equals("Beta Jewels"));
		form.findViewById(R.id.btnSold).performClick();
		waitToast(app, "Select Delivery Location");
		choose(form, R.id.spDeliveryLocation, 1);
		choose(form, R.id.spPaymentMode, 1);
		// settle(100) lets the spinners' selection callbacks run before Sold is pressed.
		app.settle(100);
		form.findViewById(R.id.btnSold).performClick();
		app.waitFor(() -> app.current instanceof MyStockCertifiedActivity);
		waitToast(app, "2 stone(s) sold.");
		// Two of nine stones sold, so the stock reloads with 7 rows and AC-9003 first.
		RecyclerView after = list(app, 0, 7);
		assertEquals("AC-9003", text(row(after, 0), R.id.tvSrStoneNo));
	}

	@Test
	public void outsideSaleSendsItsProofImageAndTheStoneLeavesTheStock() throws Exception {
		AppDriver app = seller();
		toSale(app, myStock(app), 0);
		app.click(R.id.btnNext);
		((TabLayout) app.current.findViewById(R.id.tabs)).getTabAt(1).select();
		app.waitFor(() -> tab(app, 1) != null && tab(app, 1).getView() != null && !AppDriver.busy());
		View form = tab(app, 1).getView();
		form.findViewById(R.id.edCompanyName).performClick();
		app.settle(0);
		// Picking the first company in the dialog fills the company name field.
		row(laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvCompany)), 0).findViewById(R.id.activity_main).performClick();
		assertEquals("Ben Carter", text(form, R.id.edCompanyName));
		form.findViewById(R.id.edBranch).performClick();
		app.settle(0);
		row(laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvBranch)), 0).findViewById(R.id.activity_main).performClick();
		((EditText) form.findViewById(R.id.edPartyName)).setText("Ben Carter");
		((EditText) form.findViewById(R.id.edEmailID)).setText("ben@beta.example");
		((EditText) form.findViewById(R.id.edContactNumber)).setText("+1 212 555 0102");
		choose(form, R.id.spDeliveryLocation, 1);
		choose(form, R.id.spPaymentMode, 2);
		// Granting storage before the tap makes the app start the picker intent at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		form.findViewById(R.id.btnChooseFile).performClick();
		// getNextStartedActivity returns the picker intent the app started; receiveResult hands it
		// back a file URI as a gallery pick would.
		Intent pick = shadowOf(app.current).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File proof = File.createTempFile("proof", ".png");
		// Arbitrary bytes in a temp file; the upload is checked against them byte for byte below.
		Files.write(proof.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
		shadowOf(app.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
		app.settle(100);
		assertEquals(View.VISIBLE, form.findViewById(R.id.imgUploaded).getVisibility());
		form.findViewById(R.id.btnSold).performClick();
		app.waitFor(() -> app.current instanceof MyStockCertifiedActivity);
		waitToast(app, "1 stone(s) sold.");
		assertEquals("AC-9002", text(row(list(app, 0, 8), 0), R.id.tvSrStoneNo));
		// The server stores the proof as sale1.jpg, and its bytes must equal the file that was
		// picked.
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(proof.toPath()), fetch(base + "/files/sale1.jpg")));
	}

	@Test
	public void searchResultConvertsTheSellersStoneToSale() {
		AppDriver app = seller();
		// Waits until the shared Constant.jsonreadfromtxt has its shape list before the search is
		// opened.
		app.waitFor(() -> Constant.jsonreadfromtxt.getShape() != null);
		app.click(R.id.llDashboardDiamond);
		app.click(R.id.fabSearchStones);
		assertTrue(app.current instanceof SearchResultActivity);
		RecyclerView results = app.current.findViewById(R.id.recyclerSearchResult);
		app.waitFor(() -> results.getAdapter().getItemCount() > 0 && !AppDriver.busy());
		// The row is found by stone number, not by a fixed position, because the results are not
		// only this stock.
		select(app, results, stones(results).indexOf("AC-9001"));
		app.click(R.id.fabConvertToSale);
		app.waitFor(() -> app.current instanceof EditSoldDiamondActivity);
		assertEquals(List.of("AC-9001"), stones(laidOut(app.current.findViewById(R.id.rvEditSold))));
	}

	/** The first view under root that shows this text. */
	static View labelled(View root, String label) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches case-insensitive substrings, so the loop keeps only an exact
		// match; each hit is cast to TextView.
		root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (((TextView) view).getText().toString().equals(label)) {
				return view;
			}
		}
		throw new AssertionError("nothing shows " + label);
	}

	@Test
	public void qrScanCollectsTheCodesAndListsTheirStones() throws Exception {
		AppDriver app = seller();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		app.click(R.id.llDashboardQRScan);
		assertTrue(app.current instanceof ContinuousCaptureActivity);
		labelled(app.current.getWindow().getDecorView(), "Search").performClick();
		// Searching with nothing scanned yet is refused with this toast.
		waitToast(app, "No Data Found");
		// Gives any MediaPlayer the scan handling prepares a media info, which Robolectric's
		// shadow otherwise lacks.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// BarcodeView keeps the activity's callback in a private field; reading it by reflection
		// lets the test hand in results without a camera.
		java.lang.reflect.Field field = BarcodeView.class.getDeclaredField("callback");
		field.setAccessible(true);
		BarcodeCallback scanner = (BarcodeCallback) field.get(((DecoratedBarcodeView) app.current.findViewById(R.id.barcode_scanner)).getBarcodeView());
		// A number, a stone id, then the first code again; the repeat is what shows "Data Already
		// Added".
		for (String code : new String[]{"9001", "AC-9004", "9001"}) {
			scanner.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
		}
		waitToast(app, "Data Already Added");
		labelled(app.current.getWindow().getDecorView(), "Search").performClick();
		app.settle(0);
		assertTrue(app.current instanceof QRCodeSearchMyStockActivity);
		RecyclerView found = laidOut(app.current.findViewById(R.id.recyclerSearchResult));
		app.waitFor(() -> found.getAdapter().getItemCount() == 2 && !AppDriver.busy());
		// Both code forms resolve to stones, and the repeated scan adds no third row.
		assertEquals(List.of("AC-9001", "AC-9004"), stones(found));
	}

	@Test
	public void voiceCommandOpensTheTileItNames() {
		AppDriver app = seller();
		Activity home = app.current;
		// Each pair is a spoken phrase and the screen it should open.
		Object[][] phrases = {{"Under deal", ReceivedUnderDealActivity.class}, {"news", NewsActivity.class}};
		for (Object[] phrase : phrases) {
			home.findViewById(R.id.imgSpeak).performClick();
			// The speak button starts a speech-recognition intent; receiveResult answers it with
			// the phrase in EXTRA_RESULTS.
			Intent asked = shadowOf(home).getNextStartedActivity();
			assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
			app.settle(0);
			Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of((String) phrase[0])));
			shadowOf(home).receiveResult(asked, Activity.RESULT_OK, heard);
			app.settle(0);
			assertEquals(phrase[1], app.current.getClass());
			// Finishing the opened screen returns to home for the next phrase.
			app.current.finish();
			app.settle(0);
		}
	}

	/** The stock ref nos of the list's stones (its adapter's rows). */
	static List<String> refs(RecyclerView list) {
		List<String> shown = new ArrayList<>();
		try {
			// Calls getItem(int) by reflection on whatever adapter the list has and reads each
			// item's CRef_No; an adapter without that method ends in IllegalStateException.
			java.lang.reflect.Method item = list.getAdapter().getClass().getMethod("getItem", int.class);
			for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
				shown.add(((SearchResult.SearchResultData) item.invoke(list.getAdapter(), k)).CRef_No);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return shown;
	}

	/** The list of the tab's page once a load has ended with the stone shown (or not). */
	static RecyclerView loaded(AppDriver app, int tab, String stone, boolean shown) {
		app.waitFor(() -> {
			Fragment page = tab(app, tab);
			// A list whose pull-to-refresh is still spinning is judged not yet loaded, so a reload
			// half done is never checked.
			if (page == null || page.getView() == null || AppDriver.busy()
					|| ((SwipeRefreshLayout) page.getView().findViewById(R.id.mSwipeRefreshLayout)).isRefreshing()) {
				return false;
			}
			// With shown false, the wait ends once the stone is absent.
			return refs(page.getView().findViewById(R.id.recyclerSearchResult)).contains(stone) == shown;
		});
		return laidOut(tab(app, tab).getView().findViewById(R.id.recyclerSearchResult));
	}

	static RecyclerView receivedHolds(AppDriver app) {
		drawer(app, R.string.menu_action, R.string.menu_received_hold_request);
		assertTrue(app.current instanceof ReceivedHoldReqActivity);
		// AC-9003 is the white stone the stub holds on hold.
		return loaded(app, 0, "AC-9003", true);
	}

	@Test
	public void receivedHoldsListTheStonesAndFilterByHolder() {
		AppDriver app = seller();
		RecyclerView white = receivedHolds(app);
		assertEquals("Acme Gems", text(row(white, refs(white).indexOf("AC-9003")), R.id.tvHoldby));
		// Loading the fancy tab too, so both pages exist before filtering.
		loaded(app, 1, "AC-9011", true);
		tab(app, 0).getView().findViewById(R.id.fab_filter).performClick();
		app.settle(0);
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.editMyStockFiltertype).performClick();
		app.settle(0);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSpinner)).performItemClick(null, 2, 2);
		sheet.findViewById(R.id.btnMyStockFilterApply).performClick();
		loaded(app, 0, "AC-9003", false);
		assertEquals("1", text(tab(app, 0).getView(), R.id.tvFabFilterCount));
	}

	@Test
	public void receivedHoldsUnholdAndHoldAStone() {
		AppDriver app = seller();
		RecyclerView white = receivedHolds(app);
		// Positions are found by ref number because list order is not fixed.
		int held = refs(white).indexOf("AC-9003");
		assertEquals("H", text(row(white, held), R.id.tvSrStatus));
		select(app, white, held);
		app.click(R.id.btnUnhold);
		app.yes();
		// After unhold, the wait holds until the row is rebound with status A.
		app.waitFor(() -> !AppDriver.busy() && refs(white).contains("AC-9003")
				&& "A".equals(text(row(white, refs(white).indexOf("AC-9003")), R.id.tvSrStatus)));
		select(app, white, refs(white).indexOf("AC-9003"));
		app.click(R.id.btnHoldReq);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
		app.settle(0);
		app.yes();
		waitToast(app, "Hold request sent.");
		back(app);
		assertTrue(app.current instanceof ReceivedHoldReqActivity);
		back(app);
		// Reopening from the drawer reloads the list from the server, so the H status comes from
		// the server, not from a local change.
		RecyclerView again = receivedHolds(app);
		assertEquals("H", text(row(again, refs(again).indexOf("AC-9003")), R.id.tvSrStatus));
	}

	@Test
	public void receivedHoldsRemoveAStoneFromTheStock() {
		AppDriver app = seller();
		RecyclerView white = receivedHolds(app);
		select(app, white, refs(white).indexOf("AC-9003"));
		app.click(R.id.btnRemove);
		app.yes();
		waitToast(app, app.current.getString(R.string.removed));
		// The stone leaves the list at once; the stock screen below confirms the server dropped
		// it.
		assertTrue(!refs(white).contains("AC-9003"));
		drawer(app, R.string.menu_certified_stock, R.string.menu_sel_certi_stock);
		loaded(app, 0, "AC-9003", false);
	}

	@Test
	public void receivedHoldsCompareAndDownload() throws Exception {
		AppDriver app = seller();
		RecyclerView white = receivedHolds(app);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		menu(app, R.id.download);
		waitToast(app, "Successfully Downloaded file show on notification");
		String sheet = new String(fetch(lastDownload(app).toString()), StandardCharsets.UTF_8);
		assertTrue(sheet.contains("AC-9003"));
		select(app, white, refs(white).indexOf("AC-9003"));
		app.click(R.id.btnCompare);
		assertTrue(app.current instanceof CompareDiamondsActivity);
		assertEquals("9003", app.current.getIntent().getStringExtra("data"));
	}

	static Uri lastDownload(AppDriver app) {
		DownloadManager downloads = (DownloadManager) app.current.getSystemService(Context.DOWNLOAD_SERVICE);
		// Takes the last request recorded by the shadowed DownloadManager and reads its URI.
		return shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri();
	}

	@Test
	public void aHoldRequestIsAcceptedAndTheBuyerSeesItAccepted() throws Exception {
		AppDriver app = seller();
		receivedHolds(app);
		RecyclerView fancy = loaded(app, 1, "AC-9011", true);
		// The requests link on the fancy row opens the hold requests for that stone.
		row(fancy, refs(fancy).indexOf("AC-9011")).findViewById(R.id.llRequests).performClick();
		app.settle(0);
		assertTrue(app.current instanceof RecievedHoldRequestActivity);
		RecyclerView requests = list(app, 0, 1);
		assertEquals("Beta Jewels", text(row(requests, 0), R.id.tvRecHoldReqComName));
		row(requests, 0).findViewById(R.id.tvRecHoldReqAccept).performClick();
		app.settle(0);
		app.yes();
		waitToast(app, app.current.getString(R.string.done));
		// After accepting, history holds the one request and the pending tab is empty.
		RecyclerView history = list(app, 1, 1);
		list(app, 0, 0);
		assertEquals("Beta Jewels", text(row(history, 0), R.id.tvHistoryComName));
		// Logs in through the service as the buyer to get its user id and session, then lists its
		// sent holds; the accepted one must show as "Accepted".
		JsonObject buyer = post("Checklogin", "Username", "buyer@beta.example", "Password", "buyer123").getAsJsonArray("Data").get(0).getAsJsonObject();
		JsonObject sent = post("sentholdrequestlist", "userid", buyer.get("User_ID").getAsString(), "token", buyer.get("SessionID").getAsString(),
				"membercode", "5002", "accepttype", "-1", "stocktype", "2");
		for (com.google.gson.JsonElement hold : sent.getAsJsonArray("Data")) {
			if (hold.getAsJsonObject().get("CRef_No").getAsString().equals("AC-9011")) {
				assertEquals("Accepted", hold.getAsJsonObject().get("is_accept").getAsString());
				return;
			}
		}
		throw new AssertionError("the buyer's hold request on AC-9011 is gone");
	}

	static RecyclerView underDeal(AppDriver app) {
		drawer(app, R.string.menu_action, R.string.menu_received_under_deal);
		assertTrue(app.current instanceof ReceivedUnderDealActivity);
		// One stone is under deal.
		return list(app, 0, 1);
	}

	@Test
	public void underDealRemovesAStoneWithARemark() {
		AppDriver app = seller();
		RecyclerView white = underDeal(app);
		assertEquals(List.of("AC-9005"), stones(white));
		row(white, 0).findViewById(R.id.container).performLongClick();
		app.settle(0);
		Dialog remark = ShadowDialog.getLatestDialog();
		((EditText) remark.findViewById(R.id.editRemoveUnderList)).setText("x");
		// A one-letter remark is refused with the remarks toast, while the fuller one below goes
		// through to a confirm.
		remark.findViewById(R.id.btnSubmit).performClick();
		waitToast(app, app.current.getString(R.string.text_remarks));
		((EditText) remark.findViewById(R.id.editRemoveUnderList)).setText("Party went elsewhere");
		remark.findViewById(R.id.btnSubmit).performClick();
		app.settle(0);
		app.yes();
		app.waitFor(() -> white.getAdapter().getItemCount() == 0);
		waitToast(app, app.current.getString(R.string.removed));
	}

	@Test
	public void underDealDownloadsAnExcelSheet() throws Exception {
		AppDriver app = seller();
		underDeal(app);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		menu(app, R.id.download);
		waitToast(app, "Successfully Downloaded file show on notification");
		assertTrue(new String(fetch(lastDownload(app).toString()), StandardCharsets.UTF_8).contains("AC-9005"));
	}

	static void deals(AppDriver app) {
		drawer(app, R.string.menu_request);
		assertTrue(app.current instanceof DealRequestActivity);
	}

	@Test
	public void dealRequestsShowTheirThreeTabsAndOpenAStone() {
		AppDriver app = seller();
		deals(app);
		// Tab 0 is empty, tabs 1 and 2 hold one deal each.
		list(app, 0, 0);
		RecyclerView received = list(app, 1, 1);
		// The stone id text is trimmed because the row pads it.
		assertEquals("AC-9004", text(row(received, 0), R.id.tvStoneId).trim());
		assertEquals("Ben Carter", text(row(received, 0), R.id.tvName));
		assertEquals("AC-9006", text(row(list(app, 2, 1), 0), R.id.tvStoneId).trim());
		row(received, 0).findViewById(R.id.tvStoneId).performClick();
		app.settle(0);
		assertTrue(app.current instanceof DimondDetailActivity);
		assertEquals(9004, app.current.getIntent().getIntExtra("data", 0));
	}

	/** Opens the tab's filter, picks the start date in the picker, types the stone id and applies. */
	static void dealFilter(AppDriver app, int tab, Calendar from, String stone) {
		tab(app, tab).getView().findViewById(R.id.fab_filter).performClick();
		app.settle(0);
		Dialog filter = ShadowDialog.getLatestDialog();
		if (from != null) {
			filter.findViewById(R.id.tvStartDate).performClick();
			app.settle(0);
			// The date picker is a DialogFragment from the rey material library; the last one
			// found is used, its date is set from millis and its positive button pressed.
			com.rey.material.app.DialogFragment picker = null;
			for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
				if (f instanceof com.rey.material.app.DialogFragment) {
					picker = (com.rey.material.app.DialogFragment) f;
				}
			}
			com.rey.material.app.DatePickerDialog dates = (com.rey.material.app.DatePickerDialog) picker.getDialog();
			dates.date(from.getTimeInMillis());
			dates.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
			app.settle(0);
		}
		((EditText) filter.findViewById(R.id.tvStoneId)).setText(stone);
		filter.findViewById(R.id.btnApplyFilter).performClick();
		app.waitFor(() -> !AppDriver.busy());
	}

	@Test
	public void dealRequestsFilterByDateAndStone() {
		AppDriver app = seller();
		deals(app);
		RecyclerView received = list(app, 1, 1);
		// 9006 is not among received deals, so the list empties; filtering on 9004 brings its row
		// back.
		dealFilter(app, 1, null, "9006");
		app.waitFor(() -> received.getAdapter().getItemCount() == 0);
		dealFilter(app, 1, null, "9004");
		app.waitFor(() -> received.getAdapter().getItemCount() == 1);
		RecyclerView completed = list(app, 2, 1);
		// A start date that no completed deal matches, with an empty stone id, empties the
		// completed list.
		dealFilter(app, 2, new GregorianCalendar(2026, Calendar.DECEMBER, 1), "");
		app.waitFor(() -> completed.getAdapter().getItemCount() == 0);
	}

	@Test
	public void aReceivedAskIsAcceptedAfterItsChecks() {
		AppDriver app = seller();
		deals(app);
		RecyclerView received = list(app, 1, 1);
		row(received, 0).findViewById(R.id.tvAccept).performClick();
		app.settle(0);
		Dialog answer = ShadowDialog.getLatestDialog();
		answer.findViewById(R.id.btnDone).performClick();
		// The checks come in order: empty back percentage, then zero, then a missing comment.
		waitToast(app, "Please Enter Back Percentage");
		((EditText) answer.findViewById(R.id.editBackPer)).setText("0");
		answer.findViewById(R.id.btnDone).performClick();
		waitToast(app, "Please Enter Valid Percentage");
		((EditText) answer.findViewById(R.id.editBackPer)).setText("13");
		answer.findViewById(R.id.btnDone).performClick();
		waitToast(app, "Please Enter Comment");
		((EditText) answer.findViewById(R.id.editComment)).setText("Agreed at 13.");
		answer.findViewById(R.id.btnDone).performClick();
		waitToast(app, "Deal accepted.");
		app.waitFor(() -> received.getAdapter().getItemCount() == 0);
		RecyclerView completed = list(app, 2, 2);
		// The accepted deal joins the completed tab at the top, its back percentage shown as 13.0.
		assertEquals("To Back : 13.0", text(row(completed, 0), R.id.tvToBack));
	}

	@Test
	public void aReceivedAskRefusesALoneDecimalPoint() {
		AppDriver app = seller();
		deals(app);
		row(list(app, 1, 1), 0).findViewById(R.id.tvAccept).performClick();
		app.settle(0);
		Dialog answer = ShadowDialog.getLatestDialog();
		((EditText) answer.findViewById(R.id.editBackPer)).setText(".");
		answer.findViewById(R.id.btnDone).performClick();
		waitToast(app, "Please Enter Valid Percentage");
		assertTrue(answer.isShowing());
	}

	@Test
	public void aCompletedDealIsRefusedWithARemark() throws Exception {
		AppDriver app = seller();
		deals(app);
		RecyclerView completed = list(app, 2, 1);
		row(completed, 0).findViewById(R.id.txtRefuse).performClick();
		app.settle(0);
		Dialog remark = ShadowDialog.getLatestDialog();
		((EditText) remark.findViewById(R.id.editRemoveUnderList)).setText("x");
		remark.findViewById(R.id.btnSubmit).performClick();
		waitToast(app, app.current.getString(R.string.text_remarks));
		((EditText) remark.findViewById(R.id.editRemoveUnderList)).setText("Buyer went quiet");
		remark.findViewById(R.id.btnSubmit).performClick();
		waitToast(app, "Deal refused.");
		((DealRequestActivity) app.current).reload();
		app.waitFor(() -> !AppDriver.busy() && row(completed, 0).findViewById(R.id.tvRefuse).getVisibility() == View.VISIBLE);
	}
}
