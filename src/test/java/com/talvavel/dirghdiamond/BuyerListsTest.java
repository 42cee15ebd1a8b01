/*
 * Drives list screens of the running app under Robolectric and checks what they show and what
 * their actions do: mostly a buyer's, with some seller and general member cases. Each test reaches
 * a screen through the drawer or a toolbar icon. It waits for loading with waitFor, page or quiet,
 * then selects rows, fills filter sheets, picks popup entries or confirms dialogs, and asserts on
 * row texts, toasts, intent extras and the next activity. The static helpers are shared by all
 * tests. tabFragment and page find a tab's list, quiet waits out refresh spinners, pick, popup and
 * date operate dialogs, and shows and find walk view trees. The expected counts and stone numbers
 * come from the server's data.
 */
package com.talvavel.dirghdiamond;

import static com.talvavel.dirghdiamond.AppDriver.row;
import static com.talvavel.dirghdiamond.AppDriver.select;
import static com.talvavel.dirghdiamond.AppDriver.buyer;
import static com.talvavel.dirghdiamond.AppDriver.seller;
import static com.talvavel.dirghdiamond.AppDriver.laidOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.dirghdiamond.activity.CompareDiamondsActivity;
import com.talvavel.dirghdiamond.activity.DimondDetailActivity;
import com.talvavel.dirghdiamond.activity.HomeBuyerActivity;
import com.talvavel.dirghdiamond.activity.HomeGeneralActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.LoginActivity;
import com.talvavel.dirghdiamond.activity.MakeOfferActivity;
import com.talvavel.dirghdiamond.activity.MyWatchListActivity;
import com.talvavel.dirghdiamond.activity.NewArrivalActivity;
import com.talvavel.dirghdiamond.activity.NewMessageActivity;
import com.talvavel.dirghdiamond.activity.NotificationActivity;
import com.talvavel.dirghdiamond.activity.OfferDetailsActivity;
import com.talvavel.dirghdiamond.activity.SentHoldReqActivity;
import com.talvavel.dirghdiamond.activity.SentOfferActivity;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A buyer's lists (watch list, sent hold requests, sent and received offers, new arrivals, notifications) from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BuyerListsTest {

	/**
	 * Runs before every test, so each test's first screen already has the server from
	 * AppDriver.startServer to call.
	 */
	@Before
	public void server() {
		AppDriver.startServer();
	}

	/** The list of the tab's page (0 white, 1 fancy) once it has loaded. */
	static RecyclerView page(AppDriver app, int tab, int list) {
		// The pager's fragment for the tab may not exist yet, so this waits for it and for
		// AppDriver.busy() to turn false before any of its views are read.
		app.waitFor(() -> tabFragment(app, tab) != null && !AppDriver.busy());
		// The supplier looks the fragment up again on each check, so quiet always reads the view
		// that is current at that moment.
		quiet(app, () -> tabFragment(app, tab).getView());
		return laidOut(tabFragment(app, tab).getView().findViewById(list));
	}

	/** Whether the list under the root is still waiting for the server (its refresh spinner shows). */
	static boolean loading(View root) {
		// Throws if the root has no mSwipeRefreshLayout or it is another type, so only screens
		// built around that layout can be polled this way.
		return ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root.findViewById(R.id.mSwipeRefreshLayout)).isRefreshing();
	}

	/** Waits until the list under the root has had no call running for a while (a call shows its spinner once it starts). */
	static void quiet(AppDriver app, java.util.function.Supplier<View> root) {
		// calm counts rounds in a row that end with the spinner off, and any round that ends with
		// it on resets calm to 0. Example: off, on, off, off gives calm 1, then 0, 1, 2, so the
		// loop exits after four rounds. One quiet round alone is not trusted, because a call may
		// start just after it.
		for (int calm = 0; calm < 2; calm = loading(root.get()) ? 0 : calm + 1) {
			app.waitFor(() -> !loading(root.get()));
			try {
				// The pause gives a call that is about to start time to show its spinner before
				// the next check, since a check made too early would see a quiet list that is
				// about to reload.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// The interrupt is rethrown unchecked because the helper and its callers declare
				// no checked exceptions.
				throw new IllegalStateException(e);
			}
			// Lets the app handle what became due during the pause before the loop condition reads
			// the spinner again.
			app.settle(0);
		}
	}

	static Fragment tabFragment(AppDriver app, int tab) {
		// Looks the page up by the tag format a FragmentPagerAdapter gives its pages:
		// "android:switcher:" plus the pager's id, a colon and the position. It returns null while
		// that page's fragment is not added yet.
		return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
	}

	static String text(View root, int id) {
		// Throws if the id is missing under root or is not a TextView.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void watchListListsTheBuyersStones() {
		AppDriver app = buyer();
		app.drawer(R.string.menu_certified, R.string.menu_watch_list);
		assertTrue(app.current instanceof MyWatchListActivity);
		RecyclerView white = page(app, 0, R.id.recyclerSearchResult);
		// The adapter fills after the server answers, so the count is polled and not read once.
		app.waitFor(() -> white.getAdapter().getItemCount() == 3);
		// The first row of the white tab carries the stone number shown with its prefix.
		assertEquals("AC-9002", text(row(white, 0), R.id.tvSrStoneNo));
	}

	/** In a filter sheet: opens a grade's picker, ticks its entries (master-list order) and confirms. */
	static void pick(AppDriver app, Dialog sheet, int field, int... entries) {
		// Clicking the grade field opens its picker as the newest dialog, which the next lines
		// operate.
		sheet.findViewById(field).performClick();
		app.settle(0);
		Dialog picker = ShadowDialog.getLatestDialog();
		// Entries are positions in the picker's list, and each click toggles that entry; a null
		// view is enough for performItemClick to reach the list's item listener.
		for (int entry : entries) {
			((ListView) picker.findViewById(R.id.lvSpinner)).performItemClick(null, entry, entry);
		}
		// Only the positive button applies the ticks to the sheet's field.
		picker.findViewById(R.id.btnPositive).performClick();
		app.settle(0);
	}

	/** Opens the Watch List from the drawer and waits for its three white stones. */
	static RecyclerView watchList(AppDriver app) {
		app.drawer(R.string.menu_certified, R.string.menu_watch_list);
		RecyclerView white = page(app, 0, R.id.recyclerSearchResult);
		// This view is bound to the white page's list, so later waits on it see the same list
		// after filtering or removal.
		app.waitFor(() -> white.getAdapter().getItemCount() == 3);
		return white;
	}

	@Test
	public void watchListFiltersByGrade() {
		AppDriver app = buyer();
		RecyclerView white = watchList(app);
		tabFragment(app, 0).getView().findViewById(R.id.fab_filter).performClick();
		app.settle(0);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// Ticks shape entries 0 and 5, then clarity entry 7. Together they leave one stone.
		pick(app, sheet, R.id.editMyStockFilterShape, 0, 5);
		pick(app, sheet, R.id.editMyStockFilterClarity, 7);
		sheet.findViewById(R.id.btnMyStockFilterApply).performClick();
		app.waitFor(() -> white.getAdapter().getItemCount() == 1);
		assertEquals("AC-9006", text(row(white, 0), R.id.tvSrStoneNo));
		// The badge counts grade fields in use, not ticked entries: shape and clarity give 2,
		// although three entries are ticked.
		assertEquals("2", text(tabFragment(app, 0).getView(), R.id.tvFabFilterCount));
	}

	@Test
	public void watchListRemovesTheChosenStones() {
		AppDriver app = buyer();
		RecyclerView white = watchList(app);
		// Selects rows 0 and 2. After the confirmed removal only the middle row, AC-9006, is left.
		select(app, white, 0, 2);
		app.click(R.id.btnRemove);
		app.yes();
		app.waitFor(() -> white.getAdapter().getItemCount() == 1);
		assertEquals("AC-9006", text(row(white, 0), R.id.tvSrStoneNo));
		// The tab title carries the page's stone count in brackets, so it must drop from 3 to 1
		// with the list.
		assertEquals(app.current.getString(R.string.color_white) + "(1)", ((MyWatchListActivity) app.current).tabs.getTabAt(0).getText().toString());
	}

	@Test
	public void watchListComparesTwoOrMoreStones() {
		AppDriver app = buyer();
		RecyclerView white = watchList(app);
		// A single selected stone is refused with the compare_msg toast and the screen does not
		// change.
		select(app, white, 1);
		app.click(R.id.btnCompare);
		assertEquals(app.current.getString(R.string.compare_msg), ShadowToast.getTextOfLatestToast());
		// Adds row 2 to the earlier choice of row 1, so two stones are selected and the compare
		// screen opens.
		select(app, white, 2);
		app.click(R.id.btnCompare);
		compared(app, "9006", "9007");
	}

	@Test
	public void watchListOpensAStone() {
		AppDriver app = buyer();
		RecyclerView white = watchList(app);
		row(white, 1).findViewById(R.id.container).performClick();
		app.settle(0);
		assertTrue(app.current instanceof DimondDetailActivity);
		// The stone's numeric id goes in the int extra "data": the row shows AC-9006 and the extra
		// is 9006.
		assertEquals(9006, app.current.getIntent().getIntExtra("data", 0));
	}

	static RecyclerView sentHolds(AppDriver app) {
		// A buyer's sent holds start with two white rows. Tests that add a hold call sentHoldsWith
		// with a higher count.
		return sentHoldsWith(app, 2);
	}

	static RecyclerView sentHoldsWith(AppDriver app, int rows) {
		app.drawer(R.string.menu_certified, R.string.menu_sent_hold_req);
		assertTrue(app.current instanceof SentHoldReqActivity);
		RecyclerView white = page(app, 0, R.id.recyclerSearchResult);
		// Waiting for an exact count also keeps the caller from reading rows that a late reload
		// would replace.
		app.waitFor(() -> white.getAdapter().getItemCount() == rows);
		return white;
	}

	/** Picks an entry (from 0) of the popup menu the app shows. */
	static void popup(AppDriver app, int entry) {
		// Robolectric's shadow application keeps the last popup window shown, which is the one the
		// preceding click opened.
		android.widget.PopupWindow window = shadowOf(app.current.getApplication()).getLatestPopupWindow();
		ListView list = find(window.getContentView(), ListView.class);
		// performItemClick needs a row view. The adapter's getView builds one so the menu's item
		// listener gets the entry as the position and the id.
		list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
		// Picking an entry may start a server call, so this waits until AppDriver.busy() is false.
		app.waitFor(() -> !AppDriver.busy());
	}

	/** Whether a text view under the root shows this text. */
	static boolean shows(View root, String text) {
		// Matches the whole text exactly, so a text view showing "AC-9006" does not match "9006".
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return true;
		}
		// Walks the children depth first. The loop condition stops at once for any view that is
		// not a ViewGroup.
		for (int k = 0; root instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) root).getChildCount(); k++) {
			if (shows(((android.view.ViewGroup) root).getChildAt(k), text)) {
				return true;
			}
		}
		return false;
	}

	/** Waits for the compare screen's table to show the stones' numbers. */
	static void compared(AppDriver app, String... stones) {
		assertTrue(app.current instanceof CompareDiamondsActivity);
		View table = app.current.findViewById(R.id.table);
		// The table is laid out again on each poll because its rows are added after the server
		// answers. Every number must show before the wait ends.
		app.waitFor(() -> java.util.Arrays.stream(stones).allMatch(stone -> shows(laidOut(table), stone)));
	}

	static <T extends View> T find(View root, Class<T> type) {
		// Returns the root itself if it matches, otherwise the first match in depth-first order,
		// or null if none matches.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int k = 0; root instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) root).getChildCount(); k++) {
			T found = find(((android.view.ViewGroup) root).getChildAt(k), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void sentHoldRequestsListByStatus() {
		AppDriver app = buyer();
		RecyclerView white = sentHolds(app);
		RecyclerView fancy = page(app, 1, R.id.recyclerSearchResult);
		// Both white rows are read with their status: AC-9003 Pending and AC-9008 Rejected.
		assertEquals("AC-9003 Pending AC-9008 Rejected", text(row(white, 0), R.id.tvSrStoneNo) + " " + text(row(white, 0), R.id.tvSrStatus)
				+ " " + text(row(white, 1), R.id.tvSrStoneNo) + " " + text(row(white, 1), R.id.tvSrStatus));
		app.click(R.id.imgMore);
		// Entry 2 of the imgMore menu reloads both tabs. Each is expected to show one row: AC-9003
		// on the white tab and AC-9011 on the fancy one.
		popup(app, 2);
		app.waitFor(() -> white.getAdapter().getItemCount() == 1 && fancy.getAdapter().getItemCount() == 1);
		assertEquals("AC-9003 AC-9011", text(row(white, 0), R.id.tvSrStoneNo) + " " + text(row(fancy, 0), R.id.tvSrStoneNo));
		app.click(R.id.imgMore);
		// After entry 1 both lists end up empty. The count is read after quiet, because waiting
		// for zero could pass before the reload even starts.
		popup(app, 1);
		quiet(app, () -> tabFragment(app, 0).getView());
		quiet(app, () -> tabFragment(app, 1).getView());
		assertEquals(0, white.getAdapter().getItemCount() + fancy.getAdapter().getItemCount());
		// An empty list shows its placeholder in place of the rows.
		assertEquals(View.VISIBLE, tabFragment(app, 0).getView().findViewById(R.id.llPlaceHolder).getVisibility());
	}

	@Test
	public void sentHoldRequestsFilterByGrade() {
		AppDriver app = buyer();
		RecyclerView white = sentHolds(app);
		tabFragment(app, 0).getView().findViewById(R.id.fab_filter).performClick();
		app.settle(0);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// Shape entry 1 alone leaves AC-9003 of the two held stones.
		pick(app, sheet, R.id.editMyStockFilterShape, 1);
		sheet.findViewById(R.id.btnMyStockFilterApply).performClick();
		app.waitFor(() -> white.getAdapter().getItemCount() == 1);
		assertEquals("AC-9003", text(row(white, 0), R.id.tvSrStoneNo));
	}

	@Test
	public void sentHoldRequestsRemoveTheChosenOnes() {
		AppDriver app = buyer();
		RecyclerView white = sentHolds(app);
		select(app, white, 0);
		// The remove button sits in the white tab's fragment view, not in the activity's own
		// layout, so it is found through tabFragment.
		tabFragment(app, 0).getView().findViewById(R.id.fabRemove).performClick();
		app.yes();
		app.waitFor(() -> white.getAdapter().getItemCount() == 1);
		assertEquals("AC-9008", text(row(white, 0), R.id.tvSrStoneNo));
	}

	@Test
	public void sentHoldRequestsDownloadAsExcel() throws Exception {
		AppDriver app = buyer();
		sentHolds(app);
		// The permission is granted first so the download menu item can go on to write the file.
		shadowOf(app.current.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		shadowOf(app.current).clickMenuItem(R.id.download);
		java.io.File file = new java.io.File(Environment.getExternalStorageDirectory(), app.current.getString(R.string.app_name) + "/holdrequests-102.xls");
		// The file is written and the toast shown after a server call, so both are polled. The
		// toast then carries the file's full path.
		app.waitFor(() -> file.exists() && ShadowToast.getTextOfLatestToast() != null);
		assertEquals(file.getPath(), ShadowToast.getTextOfLatestToast());
		String sheet = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
		// The sheet holds the two white stones and not AC-9011, the stone shown on the fancy tab.
		assertTrue(sheet, sheet.contains("AC-9003") && sheet.contains("AC-9008") && !sheet.contains("AC-9011"));
	}

	@Test
	public void sentHoldRequestsOpenAStone() {
		AppDriver app = buyer();
		RecyclerView white = sentHolds(app);
		row(white, 1).findViewById(R.id.container).performClick();
		app.settle(0);
		assertTrue(app.current instanceof DimondDetailActivity);
		assertEquals(9008, app.current.getIntent().getIntExtra("data", 0));
	}

	/**
	 * group and item are the drawer's string ids, for example the certified group and its sent
	 * offer item.
	 */
	static RecyclerView offers(AppDriver app, int group, int item, int rows) {
		app.drawer(group, item);
		assertTrue(app.current instanceof SentOfferActivity);
		RecyclerView list = app.current.findViewById(R.id.recyclerSentOffer);
		// The offers screen has no tabs, so quiet watches the whole window. The count is then
		// checked once, which also lets a caller expect 0 rows, a case waitFor could not tell
		// apart from a list that has not loaded.
		quiet(app, () -> app.current.getWindow().getDecorView());
		assertEquals(rows, list.getAdapter().getItemCount());
		return laidOut(list);
	}

	static String offerRow(RecyclerView list, int position) {
		View row = row(list, position);
		// Joins subject, status, the other party and the parcel text with ", ", the form the tests
		// compare against.
		return text(row, R.id.tvSentInquirySubject) + ", " + text(row, R.id.tvSentInquiryStatus) + ", " + text(row, R.id.tvSentInquirySeller)
				+ ", " + text(row, R.id.tvSentInquiryParcelName);
	}

	/** Opens a row's offer and waits for its stones. */
	static RecyclerView openOffer(AppDriver app, RecyclerView list, int position, int stones) {
		row(list, position).findViewById(R.id.container).performClick();
		app.settle(0);
		assertTrue(app.current instanceof OfferDetailsActivity);
		RecyclerView lines = app.current.findViewById(R.id.recyclerSearchResult);
		// Waits for the offer's stone lines, which arrive after the details screen asks the server
		// for them.
		app.waitFor(() -> lines.getAdapter().getItemCount() == stones);
		return laidOut(lines);
	}

	@Test
	public void sentOffersListTheBuyersOpenOffers() {
		AppDriver app = buyer();
		RecyclerView list = offers(app, R.string.menu_certified, R.string.menu_sent_offer, 1);
		assertEquals("Offer No. 1, Open, Acme Gems, 2 Stones", offerRow(list, 0));
	}

	@Test
	public void receivedOffersListTheSellersOffers() {
		AppDriver app = seller();
		RecyclerView list = offers(app, R.string.menu_action, R.string.menu_received_offer, 1);
		// A seller's received offer names the buyer's firm where a sent offer names the seller's.
		assertEquals("Offer No. 1, Open, Beta Jewels, 2 Stones", offerRow(list, 0));
		// Received offers also fill the handled-by field of the row.
		assertEquals("Ben Carter", text(row(list, 0), R.id.tvSentInquiryHandleBy));
	}

	/** In the sent offer filter: opens a date field's calendar, picks the day and confirms. */
	static void date(AppDriver app, Dialog sheet, int field, int day, int month, int year) {
		sheet.findViewById(field).performClick();
		app.settle(0);
		// The date field opens its calendar as a com.rey.material DialogFragment. The loop keeps
		// the last one in the fragment list, which is the one just added. If none is found, the
		// next line throws.
		com.rey.material.app.DialogFragment calendar = null;
		for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
			if (f instanceof com.rey.material.app.DialogFragment) {
				calendar = (com.rey.material.app.DialogFragment) f;
			}
		}
		((com.rey.material.app.DatePickerDialog) calendar.getDialog()).date(day, month, year);
		// Only the positive action writes the picked day into the sheet's field.
		calendar.getDialog().findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
		app.settle(0);
	}

	@Test
	public void sentOffersFilterByDateStatusTypeAndNumber() {
		AppDriver app = buyer();
		RecyclerView list = offers(app, R.string.menu_certified, R.string.menu_sent_offer, 1);
		app.click(R.id.fab_filter);
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.editSentOfferStatus).performClick();
		// Status popup entry 0 and then stock type entry 1 are picked in the sheet.
		popup(app, 0);
		sheet.findViewById(R.id.editSentOfferSockType).performClick();
		popup(app, 1);
		// Months are counted from 0 here: date(1, 10, 2026) shows as 01/11/2026, and date(31, 11,
		// 2026) shows as 31/12/2026.
		date(app, sheet, R.id.editSentOfferFrom, 1, 10, 2026);
		date(app, sheet, R.id.editSentOfferTo, 31, 11, 2026);
		assertEquals("01/11/2026 31/12/2026", text(sheet.getWindow().getDecorView(), R.id.editSentOfferFrom) + " " + text(sheet.getWindow().getDecorView(), R.id.editSentOfferTo));
		sheet.findViewById(R.id.btnSentOfferFilter).performClick();
		app.waitFor(() -> list.getAdapter().getItemCount() == 2);
		assertEquals("Offer No. 1, Open, Acme Gems, 2 Stones", offerRow(list, 0));
		assertEquals("Offer No. 2, Expired, Acme Gems, 1 Stones", offerRow(list, 1));
		// Four fields are set (status, type, from and to), so the badge shows 4.
		assertEquals("4", text(app.current.getWindow().getDecorView(), R.id.tvFabFilterCount));

		app.click(R.id.fab_filter);
		sheet = ShadowDialog.getLatestDialog();
		// Clearing resets the earlier fields, so offer number 3 alone decides the result, and that
		// offer shows as declined.
		sheet.findViewById(R.id.btnSentOfferClearFilter).performClick();
		((TextView) sheet.findViewById(R.id.editSentOfferNo)).setText("3");
		sheet.findViewById(R.id.btnSentOfferFilter).performClick();
		app.waitFor(() -> list.getAdapter().getItemCount() == 1);
		assertEquals("Offer No. 3, Decline, Acme Gems, 1 Stones", offerRow(list, 0));
	}

	@Test
	public void offerDetailsShowTheStonesAndCloseTheOffer() {
		AppDriver app = buyer();
		RecyclerView list = offers(app, R.string.menu_certified, R.string.menu_sent_offer, 1);
		RecyclerView stones = openOffer(app, list, 0, 2);
		// Each stone line shows the plain stone number and the offered discount: 9001 at -28.0 and
		// 9004 at -14.0.
		assertEquals("9001 -28.0 9004 -14.0", text(row(stones, 0), R.id.tvSrStoneNo) + " " + text(row(stones, 0), R.id.tvSrDiscOffer)
				+ " " + text(row(stones, 1), R.id.tvSrStoneNo) + " " + text(row(stones, 1), R.id.tvSrDiscOffer));
		assertEquals("1 Open", text(app.current.getWindow().getDecorView(), R.id.tvHeadOfferNo) + " " + text(app.current.getWindow().getDecorView(), R.id.tvHeadStatus));
		// On the buyer's side the details button reads as close. The seller test below finds the
		// same button reading decline.
		assertEquals(app.current.getString(R.string.btn_close), text(app.current.getWindow().getDecorView(), R.id.btnClose));
		app.click(R.id.btnClose);
		app.yes();
		// Confirming the close returns to the offers list, which then reloads.
		app.waitFor(() -> app.current instanceof SentOfferActivity);
		RecyclerView open = app.current.findViewById(R.id.recyclerSentOffer);
		quiet(app, () -> app.current.getWindow().getDecorView());
		// The only open offer is now closed, so the default list is empty and shows its
		// placeholder.
		assertEquals(0, open.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, app.current.findViewById(R.id.llPlaceHolder).getVisibility());
	}

	@Test
	public void aSellersDeclineIsWhatTheBuyerSees() {
		AppDriver app = seller();
		RecyclerView list = offers(app, R.string.menu_action, R.string.menu_received_offer, 1);
		openOffer(app, list, 0, 2);
		// The seller sees the shared btnClose as a decline button.
		assertEquals(app.current.getString(R.string.btn_decline), text(app.current.getWindow().getDecorView(), R.id.btnClose));
		app.click(R.id.btnClose);
		app.yes();
		app.waitFor(() -> app.current instanceof SentOfferActivity);
		// Signs out through the drawer and its confirmation to reach the login screen within the
		// same app run.
		app.drawer(R.string.menu_sign_out);
		app.yes();
		app.waitFor(() -> app.current instanceof LoginActivity);
		app.type(R.id.editLoginEmail, "buyer@beta.example");
		app.type(R.id.editLoginPass, "buyer123");
		app.click(R.id.btnLogin);
		app.waitFor(() -> app.current instanceof HomeBuyerActivity);
		// After the decline the buyer's default list has no rows.
		RecyclerView open = offers(app, R.string.menu_certified, R.string.menu_sent_offer, 0);
		app.click(R.id.fab_filter);
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.editSentOfferStatus).performClick();
		// Status entry 4 brings back two offers, and the one just declined is the second row, now
		// with its new status.
		popup(app, 4);
		sheet.findViewById(R.id.btnSentOfferFilter).performClick();
		app.waitFor(() -> open.getAdapter().getItemCount() == 2);
		assertEquals("Offer No. 1, Decline, Acme Gems, 2 Stones", offerRow(open, 1));
	}

	@Test
	public void offerDetailsOpenTheOffersMessages() {
		AppDriver app = buyer();
		RecyclerView list = offers(app, R.string.menu_certified, R.string.menu_sent_offer, 1);
		openOffer(app, list, 0, 2);
		app.click(R.id.btnOfferMsg);
		assertTrue(app.current instanceof NewMessageActivity);
		RecyclerView chat = app.current.findViewById(R.id.recyclerSearchResult);
		app.waitFor(() -> chat.getAdapter().getItemCount() == 2);
		// The compose bar is shown for an open offer, so the buyer can type and send a message.
		assertEquals(View.VISIBLE, app.current.findViewById(R.id.llMsg).getVisibility());
		app.type(R.id.editMsg, "-27 then?");
		app.click(R.id.ivSend);
		// The chat list gains the sent message only after the reload button fetches the thread
		// again.
		app.click(R.id.imgUserReload);
		app.waitFor(() -> chat.getAdapter().getItemCount() == 3);
		assertTrue(shows(laidOut(chat), "-27 then?"));
	}

	static RecyclerView notices(AppDriver app, int icon, int rows) {
		// The icon is a toolbar id, imgNotification or imgMessage. Both open NotificationActivity
		// with a different title.
		app.click(icon);
		assertTrue(app.current instanceof NotificationActivity);
		RecyclerView list = app.current.findViewById(R.id.rvMessageNotification);
		app.waitFor(() -> list.getAdapter().getItemCount() == rows);
		return laidOut(list);
	}

	static String notice(RecyclerView list, int position) {
		View row = row(list, position);
		// Joins the tag, sender and text of a row with ", ".
		return text(row, R.id.tvGenNotiTag) + ", " + text(row, R.id.tvGenNotiFrom) + ", " + text(row, R.id.tvGenNotiText);
	}

	@Test
	public void notificationsListTheBuyersNotices() {
		AppDriver app = buyer();
		RecyclerView list = notices(app, R.id.imgNotification, 3);
		assertEquals(app.current.getString(R.string.title_notification), text(app.current.getWindow().getDecorView(), R.id.tvTitleText));
		assertEquals("Contact request, Gamma Traders, Gamma Traders wants to connect.", notice(list, 0));
		assertEquals("New stone, Acme Gems, AC-9009, a 0.41 ct marquise, is in stock.", notice(list, 1));
		assertEquals("Offer declined, Acme Gems, Acme Gems declined your offer 3.", notice(list, 2));
	}

	@Test
	public void messagesListTheGeneralMembersMessages() {
		// Logs in as a general member through the login screen; that member's home screen is
		// waited for next.
		AppDriver app = AppDriver.login("general@gamma.example", "general123");
		app.waitFor(() -> app.current instanceof HomeGeneralActivity);
		RecyclerView list = notices(app, R.id.imgMessage, 1);
		assertEquals(app.current.getString(R.string.title_messages), text(app.current.getWindow().getDecorView(), R.id.tvTitleText));
		assertEquals("Message, Acme Gems, Welcome, ask us for any stone.", notice(list, 0));
	}

	@Test
	public void aNoticeOpensTheScreenItPointsTo() {
		AppDriver app = buyer();
		RecyclerView list = notices(app, R.id.imgNotification, 3);
		// The new-stone notice opens that stone's details, with its id 9009 in the "data" extra.
		row(list, 1).findViewById(R.id.container).performClick();
		app.settle(0);
		assertTrue(app.current instanceof DimondDetailActivity);
		assertEquals(9009, app.current.getIntent().getIntExtra("data", 0));
		app.current.finish();
		app.settle(0);
		// The list is looked up again because the notification screen is current once more after
		// finish, and it must show all three rows again.
		RecyclerView again = app.current.findViewById(R.id.rvMessageNotification);
		app.waitFor(() -> again.getAdapter().getItemCount() == 3);
		row(again, 2).findViewById(R.id.container).performClick();
		app.settle(0);
		assertTrue(app.current instanceof OfferDetailsActivity);
		RecyclerView stones = app.current.findViewById(R.id.recyclerSearchResult);
		app.waitFor(() -> stones.getAdapter().getItemCount() == 1);
		assertEquals("3 Decline", text(app.current.getWindow().getDecorView(), R.id.tvHeadOfferNo) + " " + text(app.current.getWindow().getDecorView(), R.id.tvHeadStatus));
		// The declined offer's details hide the close button, since that offer can no longer be
		// closed.
		assertFalse(app.current.findViewById(R.id.btnClose).isShown());
	}

	@Test
	public void aContactRequestIsAcceptedFromItsNotice() {
		AppDriver app = buyer();
		RecyclerView list = notices(app, R.id.imgNotification, 3);
		// Only the contact-request row shows an accept button. The new-stone row has it GONE.
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.btnNotiAccept).getVisibility());
		row(list, 0).findViewById(R.id.btnNotiAccept).performClick();
		app.settle(0);
		app.yes();
		// Accepting removes the request from the list, 3 rows down to 2.
		app.waitFor(() -> list.getAdapter().getItemCount() == 2);
		assertEquals("Request accepted.", ShadowToast.getTextOfLatestToast());
		app.current.finish();
		app.settle(0);
		// Reopening the screen asks the server again and still finds two rows, so the acceptance
		// holds beyond this screen.
		notices(app, R.id.imgNotification, 2);
	}

	static RecyclerView newArrivals(AppDriver app) {
		app.drawer(R.string.menu_certified, R.string.title_new_arrival);
		assertTrue(app.current instanceof NewArrivalActivity);
		RecyclerView white = page(app, 0, R.id.recyclerSearchResult);
		// New arrivals start with two white stones, AC-9009 before AC-9002.
		app.waitFor(() -> white.getAdapter().getItemCount() == 2);
		return white;
	}

	/** Holds the chosen stones online, as the hold dialog and its confirmation ask. */
	static void hold(AppDriver app) {
		app.click(R.id.btnHoldReq);
		// Done in the hold dialog brings up a confirmation, which yes accepts.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
		app.settle(0);
		app.yes();
	}

	@Test
	public void newArrivalsListTheLatestStones() {
		AppDriver app = buyer();
		RecyclerView white = newArrivals(app);
		assertEquals("AC-9009 AC-9002", text(row(white, 0), R.id.tvSrStoneNo) + " " + text(row(white, 1), R.id.tvSrStoneNo));
		NewArrivalActivity screen = (NewArrivalActivity) app.current;
		// Tab titles carry their counts as "White (2)" and "Fancy (1)", with a space before the
		// bracket, unlike the watch list's "(1)" form.
		assertEquals("White (2) Fancy (1)", screen.tabs.getTabAt(0).getText() + " " + screen.tabs.getTabAt(1).getText());
	}

	@Test
	public void newArrivalsFilterByOvertone() {
		AppDriver app = buyer();
		newArrivals(app);
		RecyclerView fancy = page(app, 1, R.id.recyclerSearchResult);
		app.waitFor(() -> fancy.getAdapter().getItemCount() == 1);
		tabFragment(app, 1).getView().findViewById(R.id.fab_filter).performClick();
		app.settle(0);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// Overtone entry 1 matches no fancy arrival, so the list empties, its badge shows 1 and
		// its placeholder shows.
		pick(app, sheet, R.id.editMyStockFilterFancyOvertone, 1);
		sheet.findViewById(R.id.btnMyStockFilterApply).performClick();
		quiet(app, () -> tabFragment(app, 1).getView());
		assertEquals(0, fancy.getAdapter().getItemCount());
		assertEquals("1", text(tabFragment(app, 1).getView(), R.id.tvFabFilterCount));
		assertEquals(View.VISIBLE, tabFragment(app, 1).getView().findViewById(R.id.llPlaceHolder).getVisibility());
	}

	@Test
	public void newArrivalsGoOnTheWatchList() {
		AppDriver app = buyer();
		RecyclerView white = newArrivals(app);
		select(app, white, 0);
		app.click(R.id.btnWatchList);
		app.yes();
		assertEquals(app.current.getString(R.string.added), ShadowToast.getTextOfLatestToast());
		app.drawer(R.string.menu_certified, R.string.menu_watch_list);
		RecyclerView watched = page(app, 0, R.id.recyclerSearchResult);
		// The added stone is appended, so the watch list grows from 3 to 4 with AC-9009 as the
		// last row.
		app.waitFor(() -> watched.getAdapter().getItemCount() == 4);
		assertEquals("AC-9009", text(row(watched, 3), R.id.tvSrStoneNo));
	}

	@Test
	public void newArrivalsAreHeld() {
		AppDriver app = buyer();
		RecyclerView white = newArrivals(app);
		select(app, white, 0);
		hold(app);
		// Holding from new arrivals answers with this fixed toast. Holding from the watch list
		// answers with the string added.
		assertEquals("Hold request sent.", ShadowToast.getTextOfLatestToast());
		RecyclerView holds = sentHoldsWith(app, 3);
		// The new hold is appended as the third row, with the status Pending.
		assertEquals("AC-9009 Pending", text(row(holds, 2), R.id.tvSrStoneNo) + " " + text(row(holds, 2), R.id.tvSrStatus));
	}


	@Test
	public void newArrivalsGetAnOffer() {
		AppDriver app = buyer();
		RecyclerView white = newArrivals(app);
		select(app, white, 0, 1);
		app.click(R.id.btnMakeOffer);
		assertTrue(app.current instanceof MakeOfferActivity);
		// The "data" extra joins the selected ids with commas in selection order ("9009,9002"),
		// and the int extra "stocktype" is also checked.
		assertEquals("9009,9002 1", app.current.getIntent().getStringExtra("data") + " " + app.current.getIntent().getIntExtra("stocktype", 0));
		RecyclerView stones = app.current.findViewById(R.id.recyclerSearchResult);
		// The offer form loads both selected stones before it can be filled in.
		app.waitFor(() -> stones.getAdapter().getItemCount() == 2);
	}

	@Test
	public void newArrivalsAreCompared() {
		AppDriver app = buyer();
		RecyclerView white = newArrivals(app);
		select(app, white, 0, 1);
		app.click(R.id.btnCompare);
		compared(app, "9009", "9002");
	}

	@Test
	public void watchListStonesAreHeld() {
		AppDriver app = buyer();
		RecyclerView white = watchList(app);
		select(app, white, 0);
		hold(app);
		assertEquals(app.current.getString(R.string.added), ShadowToast.getTextOfLatestToast());
		RecyclerView holds = sentHoldsWith(app, 3);
		// The held watch-list stone AC-9002 appears as the third sent hold, with the status
		// Pending.
		assertEquals("AC-9002 Pending", text(row(holds, 2), R.id.tvSrStoneNo) + " " + text(row(holds, 2), R.id.tvSrStatus));
	}

	@Test
	public void watchListStonesGetAnOffer() {
		AppDriver app = buyer();
		RecyclerView white = watchList(app);
		select(app, white, 1);
		app.click(R.id.btnMakeOffer);
		assertTrue(app.current instanceof MakeOfferActivity);
		// A single selected stone gives an id list with no comma, "9006".
		assertEquals("9006 1", app.current.getIntent().getStringExtra("data") + " " + app.current.getIntent().getIntExtra("stocktype", 0));
		RecyclerView stones = app.current.findViewById(R.id.recyclerSearchResult);
		app.waitFor(() -> stones.getAdapter().getItemCount() == 1);
	}
}
