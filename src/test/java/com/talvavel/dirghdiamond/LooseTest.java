/*
 * Robolectric tests that drive the loose-diamond screens through AppDriver against the server that
 * AppDriver.startServer() starts before each test. They cover search counts and results, a
 * member's store, inquiries and their chat, a seller's loose stock, parcel offers and the three
 * loose-deal tabs. Static helpers tap, pick and read. Most of them follow an action with a wait
 * until AppDriver.busy() is false, and rows() and tab() hold back a list until it has an exact row
 * count. Round-trip tests sign the buyer out through the drawer and log the seller in within one
 * test, so the seller reads what the buyer sent.
 */
package com.talvavel.dirghdiamond;

import static com.talvavel.dirghdiamond.AppDriver.row;
import static com.talvavel.dirghdiamond.AppDriver.buyer;
import static com.talvavel.dirghdiamond.AppDriver.seller;
import static com.talvavel.dirghdiamond.AppDriver.laidOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.dirghdiamond.activity.HomeBuyerActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.LooseDealRequestActivity;
import com.talvavel.dirghdiamond.activity.LooseSearchActivity;
import com.talvavel.dirghdiamond.activity.LooseSearchrResultActivity;
import com.talvavel.dirghdiamond.activity.MyStockLooseActivity;
import com.talvavel.dirghdiamond.activity.NewMessageActivity;
import com.talvavel.dirghdiamond.activity.SendInquiryActivity;
import com.talvavel.dirghdiamond.activity.SentInquiryActivity;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LooseTest {

	@Before
	public void server() {
		AppDriver.startServer();
	}

	/** Taps the drawer rows with these titles in turn (a group expands, an item opens its screen). */
	static void drawer(AppDriver app, int... titles) {
		// Titles are string resource ids matched against the drawer's rows. The busy wait
		// afterwards keeps the caller from reading the opened screen while its requests are still
		// running.
		app.drawer(titles);
		app.waitFor(() -> !AppDriver.busy());
	}

	/**
	 * Unchecked cast: the id must resolve to a TextView under root, or this throws. The text is
	 * copied out as a String so equals() comparisons work on it.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The list once it holds this many rows. */
	static RecyclerView rows(AppDriver app, int list, int count) {
		// The view is looked up once before waiting, so the list must already be on the current
		// screen. getAdapter() is called afresh on each check, so an adapter the screen sets later
		// is still seen.
		RecyclerView view = app.current.findViewById(list);
		// Both an exact count and an idle app are needed. For example, rows(app, id, 3) keeps
		// waiting while a request is still out, even if three rows are already shown.
		app.waitFor(() -> view.getAdapter().getItemCount() == count && !AppDriver.busy());
		return laidOut(view);
	}

	/** Taps the chip with this text in the chip row. */
	static void chip(AppDriver app, int container, String name) {
		// The container is searched by exact text. If no chip matches, find returns null and tap
		// fails on it.
		tap(app, find((ViewGroup) app.current.findViewById(container), name));
	}

	/**
	 * Depth-first search in child order for the first TextView whose whole text equals name,
	 * case-sensitive. Returns null when nothing under root matches.
	 */
	static View find(ViewGroup root, String name) {
		for (int k = 0; k < root.getChildCount(); k++) {
			View child = root.getChildAt(k);
			// A matching TextView is taken as is. Any other view is searched only if it is a
			// ViewGroup, so a TextView with other text ends that branch.
			View hit = child instanceof TextView && ((TextView) child).getText().toString().equals(name) ? child
					: child instanceof ViewGroup ? find((ViewGroup) child, name) : null;
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	static void tap(AppDriver app, View view) {
		// The click's listener runs inside performClick. settle(0) is called before the busy wait
		// rather than after, so busy() is not read before the click's consequences have had a
		// chance to start.
		view.performClick();
		app.settle(0);
		app.waitFor(() -> !AppDriver.busy());
	}

	/** Picks an entry (from 0) of the list dialog the app shows. */
	static void pick(AppDriver app, int entry) {
		// Uses the dialog shown last, so it must be the app's list dialog holding R.id.lvSpinner;
		// any dialog opened after it would hide it.
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvSpinner);
		// The row view is built by the adapter itself, and the position is passed as the item id
		// too.
		list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
		app.waitFor(() -> !AppDriver.busy());
	}

	/** Opens the field's list until it offers this many entries (a server reply fills it), then picks one. */
	static void choose(AppDriver app, View field, int entries, int entry) {
		// Each attempt opens the list afresh. Its entries come from a server reply, so an early
		// tap may offer a different count than entries.
		app.waitFor(() -> {
			field.performClick();
			app.settle(0);
			Dialog list = ShadowDialog.getLatestDialog();
			boolean ready = ((ListView) list.findViewById(R.id.lvSpinner)).getAdapter().getCount() == entries;
			if (!ready) {
				// A list with the wrong count is dismissed, so the next attempt's dialog becomes
				// the latest one and stale dialogs do not pile up.
				list.dismiss();
			}
			return ready;
		});
		// The entry is picked only after the count matched, from the dialog that stayed open.
		pick(app, entry);
	}

	/** Picks an entry (from 0) of the popup menu the app shows. */
	static void popup(AppDriver app, int entry) {
		// The popup is taken as the application's latest PopupWindow, so it must be the one the
		// preceding tap opened.
		android.widget.PopupWindow window = shadowOf(app.current.getApplication()).getLatestPopupWindow();
		// The menu's ListView can sit anywhere inside the content view, hence the tree search. A
		// content view without one makes the next line throw.
		ListView list = (ListView) firstOf(window.getContentView(), ListView.class);
		list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
		app.waitFor(() -> !AppDriver.busy());
	}

	static View firstOf(View root, Class<?> type) {
		// Preorder: the root itself is tested before its children, so a matching root is returned
		// even if it is a ViewGroup.
		if (type.isInstance(root)) {
			return root;
		}
		// The instanceof check in the loop condition lets leaf views fall through to null without
		// a cast.
		for (int k = 0; root instanceof ViewGroup && k < ((ViewGroup) root).getChildCount(); k++) {
			View found = firstOf(((ViewGroup) root).getChildAt(k), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void count(AppDriver app, String parcels) {
		// Polls the parcel count on the search screen until it reads exactly this text, e.g. "3".
		// Searching from the decor view finds it wherever it sits in the window.
		app.waitFor(() -> text(app.current.getWindow().getDecorView(), R.id.tvStoneCount).equals(parcels));
	}

	static AppDriver looseSearch() {
		AppDriver app = buyer();
		drawer(app, R.string.menu_loose_diamond, R.string.menu_loose_search);
		// Two drawer taps, the group and then its item, lead straight to the search screen.
		assertTrue(app.current instanceof LooseSearchActivity);
		return app;
	}

	@Test
	public void looseSearchCountsByShapeColourAndClarity() {
		AppDriver app = looseSearch();
		// With no filter, all three parcels count. Clarity SI leaves one, and shape ROUND on top
		// of it leaves none, so the chips narrow the count together rather than replace each
		// other.
		count(app, "3");
		chip(app, R.id.LvClarityViewCustom, "SI");
		count(app, "1");
		chip(app, R.id.LvShapeViewCustom, "ROUND");
		count(app, "0");
		tap(app, app.current.findViewById(R.id.tvColorOption));
		// Choosing entry 1 of the colour-option menu lifts the count back to one before any colour
		// is picked from the list.
		popup(app, 1);
		count(app, "1");
		tap(app, app.current.findViewById(R.id.editColor));
		// Entry 1 of the colour list is picked and the list's positive button confirms it. The
		// count falls to none, and the field then shows the picked colour's name.
		pick(app, 1);
		tap(app, ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
		count(app, "0");
		assertEquals("Fancy Pink", text(app.current.getWindow().getDecorView(), R.id.editColor));
	}

	@Test
	public void looseSearchCountsBySievesSizePriceAndCompany() {
		AppDriver app = looseSearch();
		// Sieves-from entry 2 leaves one parcel. Picking entry 0 afterwards brings all three back,
		// so entry 0 lifts that bound.
		count(app, "3");
		tap(app, app.current.findViewById(R.id.etSievesFrom));
		pick(app, 2);
		count(app, "1");
		tap(app, app.current.findViewById(R.id.etSievesFrom));
		pick(app, 0);
		count(app, "3");
		tap(app, app.current.findViewById(R.id.etLooseSizeTo));
		pick(app, 1);
		// Size-to entry 1 trims the three parcels to two.
		count(app, "2");
		TextView price = app.current.findViewById(R.id.et_price_to);
		// The price is set directly on the focused field, without key events.
		price.requestFocus();
		price.setText("600");
		MultiAutoCompleteTextView company = app.current.findViewById(R.id.editSearchCompany);
		// The count is checked at one only after focus has moved on to the company field. That
		// field then gets a suggestion adapter with two entries.
		company.requestFocus();
		count(app, "1");
		app.waitFor(() -> company.getAdapter() != null && company.getAdapter().getCount() == 2);
		// A throwaway ListView carries the field's adapter. The item click listener thus gets an
		// AdapterView parent whose position 0 is the first suggestion, as a dropdown tap would
		// give it.
		ListView suggestions = new ListView(app.current);
		suggestions.setAdapter(company.getAdapter());
		company.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
		// Choosing the first suggestion adds a company chip inside company_container and drops the
		// count to none.
		count(app, "0");
		assertEquals("Acme Gems", text(app.current.findViewById(R.id.company_container), R.id.tvChipText));
	}

	@Test
	public void looseSearchOpensTheResultsAndTheMenuLeadsBack() {
		AppDriver app = looseSearch();
		// Clarity VS alone leaves one parcel, which the results screen must then list.
		chip(app, R.id.LvClarityViewCustom, "VS");
		count(app, "1");
		app.click(R.id.fabSearchStones);
		assertTrue(app.current instanceof LooseSearchrResultActivity);
		// The filter travels as a JSON string extra named data, whose ClarityList key carries the
		// chip value.
		assertTrue(app.current.getIntent().getStringExtra("data").contains("\"ClarityList\":\"VS\""));
		RecyclerView list = rows(app, R.id.recyclerLooseSerchResult, 1);
		assertEquals("Stars G-H VS, Acme Gems", text(row(list, 0), R.id.tvLooseParcelName) + ", " + text(row(list, 0), R.id.tvLooseSeller));
		// The title counts the listed parcels.
		assertEquals("1 Parcels Found", text(app.current.getWindow().getDecorView(), R.id.tvTitleText));
		// The drawer on the results screen leads back to a search screen.
		drawer(app, R.string.menu_loose_diamond, R.string.menu_loose_search);
		assertTrue(app.current instanceof LooseSearchActivity);
	}

	@Test
	public void generalMemberCountsButIsOfferedTheUpgradeToSearch() {
		AppDriver app = AppDriver.login("general@gamma.example", "general123");
		// This member reaches loose search from the dashboard tile instead of the drawer.
		tap(app, app.current.findViewById(R.id.llDashboardLooseStock));
		assertTrue(app.current instanceof LooseSearchActivity);
		count(app, "3");
		app.click(R.id.fabSearchStones);
		// Counting works for this member, but the search button keeps it on the search screen.
		// Instead of opening results, it shows a dialog holding R.id.imgUpgrade.
		assertTrue(app.current instanceof LooseSearchActivity);
		assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.imgUpgrade) != null);
	}

	/** MemberProfileActivity opens a member's loose store with its member code (llLooseBlock). */
	@Test
	public void looseStoreListsOneMembersParcels() {
		AppDriver app = seller();
		// The results screen is started by hand with an int memCode extra and no search data. The
		// list then holds that member's two parcels.
		app.current.startActivity(new Intent(app.current, LooseSearchrResultActivity.class).putExtra("memCode", 5003));
		app.settle(0);
		RecyclerView list = rows(app, R.id.recyclerLooseSerchResult, 2);
		assertEquals("Pear melee G-H SI", text(row(list, 0), R.id.tvLooseParcelName));
		// The second row shows its send-inquiry icon.
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ivSendInquiry).getVisibility());
		assertEquals("2 Parcels Found", text(app.current.getWindow().getDecorView(), R.id.tvTitleText));
	}

	/** The buyer's search results, all white parcels. */
	static RecyclerView results(AppDriver app) {
		// With no filter set, the count is three, and the search lists all three as rows.
		drawer(app, R.string.menu_loose_diamond, R.string.menu_loose_search);
		count(app, "3");
		app.click(R.id.fabSearchStones);
		return rows(app, R.id.recyclerLooseSerchResult, 3);
	}

	static void sendInquiry(AppDriver app, RecyclerView results, int position) {
		// Each result row carries its own inquiry icon, which opens the inquiry form.
		tap(app, row(results, position).findViewById(R.id.ivSendInquiry));
		assertTrue(app.current instanceof SendInquiryActivity);
	}

	@Test
	public void inquirySentByTheBuyerReachesTheSellersReceivedInquiries() {
		AppDriver app = buyer();
		// The first of the buyer's three results is the parcel the inquiry is about.
		sendInquiry(app, results(app), 0);
		View form = app.current.getWindow().getDecorView();
		// The form shows the name and the last date of the parcel that row stood for.
		assertEquals("Melee D-F VVS, 12/11/2026", text(form, R.id.tvSendInquiryParcelName) + ", " + text(form, R.id.tvSendInquiryLastDate));
		app.type(R.id.editSendInquirySubject, "Lot of 300 pcs");
		app.type(R.id.editSendInquiryMessage, "Please hold 300 pcs for us.");
		// With subject and message both filled, the send succeeds and the app returns to the
		// results screen.
		app.click(R.id.btnSendInquiry);
		assertEquals("Successfully Sent Inquiry..!!", ShadowToast.getTextOfLatestToast());
		assertTrue(app.current instanceof LooseSearchrResultActivity);
		drawer(app, R.string.menu_sign_out);
		// yes() answers the sign-out confirmation. settle(0) lets the login screen come up before
		// the seller logs in.
		app.yes();
		app.settle(0);

		AppDriver seller = seller();
		drawer(seller, R.string.menu_loose_stock, R.string.title_rec_inquiery);
		// The seller's received list now holds three rows. The new inquiry comes first, with
		// status Open and the buyer's company as sender.
		RecyclerView list = rows(seller, R.id.recyclerSentinquiry, 3);
		assertEquals("Lot of 300 pcs, Open, Beta Jewels, Melee D-F VVS", inquiry(list, 0));
	}

	static String inquiry(RecyclerView list, int position) {
		View row = row(list, position);
		// Joins four columns with ", " in the order subject, status, seller, parcel, so one string
		// compares a whole row.
		return text(row, R.id.tvSentInquirySubject) + ", " + text(row, R.id.tvSentInquiryStatus) + ", "
				+ text(row, R.id.tvSentInquirySeller) + ", " + text(row, R.id.tvSentInquiryParcelName);
	}

	@Test
	public void sendInquiryAsksForSubjectAndMessage() {
		AppDriver app = buyer();
		sendInquiry(app, results(app), 2);
		// Subject is checked first: an empty form reports only the subject error.
		app.click(R.id.btnSendInquiry);
		assertEquals(app.current.getString(R.string.err_subject), ShadowToast.getTextOfLatestToast());
		app.type(R.id.editSendInquirySubject, "Sizes");
		app.click(R.id.btnSendInquiry);
		// The failed sends leave the form open.
		assertEquals(app.current.getString(R.string.err_message), ShadowToast.getTextOfLatestToast());
		assertTrue(app.current instanceof SendInquiryActivity);
	}

	static RecyclerView sentInquiries(AppDriver app) {
		drawer(app, R.string.menu_loose_diamond, R.string.menu_sent_inquiry);
		assertTrue(app.current instanceof SentInquiryActivity);
		// The buyer has two sent inquiries to start with.
		return rows(app, R.id.recyclerSentinquiry, 2);
	}

	/** In a filter sheet: opens a date field's calendar, picks the day (month from 0) and confirms. */
	static void date(AppDriver app, View field, int day, int month, int year) {
		tap(app, field);
		// The calendar is found among the activity's fragments rather than by tag.
		com.rey.material.app.DialogFragment calendar = null;
		// The loop keeps the last DialogFragment in the manager's list. If there is none, calendar
		// stays null and the date call throws.
		for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
			calendar = f instanceof com.rey.material.app.DialogFragment ? (com.rey.material.app.DialogFragment) f : calendar;
		}
		((com.rey.material.app.DatePickerDialog) calendar.getDialog()).date(day, month, year);
		// The month is 0-based as date() takes it. The positive action then confirms the picked
		// day.
		tap(app, calendar.getDialog().findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE));
	}

	@Test
	public void sentInquiriesFilterByStatusAndDate() {
		AppDriver app = buyer();
		RecyclerView list = sentInquiries(app);
		// Row 0 starts open with one unread message.
		assertEquals("Price for 100 pcs, Open, Acme Gems, Stars G-H VS", inquiry(list, 0));
		assertEquals("1", text(row(list, 0), R.id.tvSentInquiryUnread));
		app.click(R.id.fab_filter);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The status field opens a popup menu. Entry 2 there selects the status that leaves one
		// closed inquiry.
		tap(app, sheet.findViewById(R.id.editSentInquirySockType));
		popup(app, 2);
		tap(app, sheet.findViewById(R.id.btnSentInquiryFilter));
		// The filter refills the same adapter, so the list is waited on until it shrinks to one
		// row.
		app.waitFor(() -> list.getAdapter().getItemCount() == 1);
		assertEquals("Matched pairs?, Close, Acme Gems, Melee D-F VVS", inquiry(list, 0));

		app.click(R.id.fab_filter);
		sheet = ShadowDialog.getLatestDialog();
		// Clear comes first, so the earlier status choice is gone and only the date filters the
		// second time.
		tap(app, sheet.findViewById(R.id.btnSentInquiryClearFilter));
		date(app, sheet.findViewById(R.id.editSentInquiryFrom), 1, 11, 2026);
		tap(app, sheet.findViewById(R.id.btnSentInquiryFilter));
		app.waitFor(() -> list.getAdapter().getItemCount() == 1 && inquiry(list, 0).startsWith("Price"));
		// The filter badge reads 1 here, with only the date set.
		assertEquals("1", text(app.current.getWindow().getDecorView(), R.id.tvFabFilterCount));
	}

	@Test
	public void inquiryChatKeepsTheBuyersReplyForTheSeller() {
		AppDriver app = buyer();
		RecyclerView list = sentInquiries(app);
		// Tapping the row's container opens its chat, with the inquiry id as the int extra inqid.
		tap(app, row(list, 0).findViewById(R.id.container));
		assertTrue(app.current instanceof NewMessageActivity);
		assertEquals(1, app.current.getIntent().getIntExtra("inqid", 0));
		rows(app, R.id.recyclerSearchResult, 2);
		app.type(R.id.editMsg, "Then 610 for 100 pcs?");
		app.click(R.id.ivSend);
		// After sending, reload is tapped and the chat is waited on until it holds three messages.
		tap(app, app.current.findViewById(R.id.imgUserReload));
		rows(app, R.id.recyclerSearchResult, 3);
		// Back leaves the chat before signing out through the drawer of the screen below.
		app.current.onBackPressed();
		app.settle(0);
		drawer(app, R.string.menu_sign_out);
		app.yes();
		app.settle(0);

		AppDriver seller = seller();
		drawer(seller, R.string.menu_loose_stock, R.string.title_rec_inquiery);
		// The seller's received list holds two rows here, since this test sent no new inquiry. Row
		// 0 is the one the buyer replied to.
		tap(seller, row(rows(seller, R.id.recyclerSentinquiry, 2), 0).findViewById(R.id.container));
		// The buyer's reply is third in the seller's chat and sits on the left side.
		View reply = row(rows(seller, R.id.recyclerSearchResult, 3), 2);
		assertEquals("Then 610 for 100 pcs?", text(reply, R.id.tvMsgLeft));
	}

	static RecyclerView myLooseStock(AppDriver app) {
		// The stock group's own-stock item opens the seller's loose stock, which holds three
		// parcels.
		drawer(app, R.string.menu_loose_stock, R.string.menu_sel_loose_stock);
		assertTrue(app.current instanceof MyStockLooseActivity);
		return rows(app, R.id.recyclerSentinquiry, 3);
	}

	@Test
	public void myLooseStockListsAndFiltersBySieveAndColour() {
		AppDriver app = seller();
		RecyclerView list = myLooseStock(app);
		// The title carries the stock count in parentheses.
		assertEquals("Loose Stock (3)", text(app.current.getWindow().getDecorView(), R.id.tvTitleText));
		app.click(R.id.fab_filter);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The sieve list fills from the server, so choose() retries until it offers three entries,
		// then takes entry 1.
		choose(app, sheet.findViewById(R.id.editFilterLooseSieves), 3, 1);
		// The colour list is waited for at one entry, and that entry is taken. The two fields then
		// read the sieve range and the colour together.
		choose(app, sheet.findViewById(R.id.editFilterLooseColor), 1, 0);
		assertEquals("+6.5-11 G-H", text(sheet.getWindow().getDecorView(), R.id.editFilterLooseSieves) + " "
				+ text(sheet.getWindow().getDecorView(), R.id.editFilterLooseColor));
		tap(app, sheet.findViewById(R.id.btnLooseStockFilter));
		// Applying the filter refills the same list down to one parcel. The badge then reads 2,
		// one for each chosen field.
		app.waitFor(() -> list.getAdapter().getItemCount() == 1);
		assertEquals("Stars G-H VS", text(row(list, 0), R.id.tvLooseParcelName));
		assertEquals("2", text(app.current.getWindow().getDecorView(), R.id.tvFabFilterCount));
	}

	/** Opens the offer dialog of the stock row and fills pieces, carats and price per carat. */
	static Dialog offer(AppDriver app, RecyclerView list, int position, String pcs, String carat, String price) {
		// The row's offer text acts as the button. The dialog is taken as the latest one, so
		// nothing may open in between.
		tap(app, row(list, position).findViewById(R.id.tvSentOffer));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.etPcs)).setText(pcs);
		((TextView) dialog.findViewById(R.id.etTotalWeight)).setText(carat);
		((TextView) dialog.findViewById(R.id.etPricePerCaret)).setText(price);
		// The fields are set directly, then the positive button sends. The dialog is returned even
		// if it closed, so a test can read its total or see that it stayed open.
		tap(app, dialog.findViewById(R.id.btnPositive));
		return dialog;
	}

	@Test
	public void parcelOfferReachesTheSentLooseDeals() {
		AppDriver app = seller();
		Dialog dialog = offer(app, myLooseStock(app), 0, "100", "2.5", "800");
		// The total is carats times price per carat, with pieces left out: 2.5 × 800 = 2000.
		assertEquals("2000", text(dialog.getWindow().getDecorView(), R.id.txtTotal));
		assertEquals("Offer sent.", ShadowToast.getTextOfLatestToast());
		// A sent offer closes the dialog.
		assertTrue(!dialog.isShowing());
		drawer(app, R.string.loose_menu_request);
		// The sent tab (0) of the loose deal screen now holds two rows. The new offer comes first,
		// its parcel name shown with a leading space.
		RecyclerView sent = tab(app, 0, 2);
		assertEquals(" Melee D-F VVS", text(row(sent, 0), R.id.tvStoneId));
	}

	/** On a device that writes decimals with a comma, an offer with a fractional total still goes out. */
	@Test
	@Config(qualifiers = "de")
	public void parcelOfferWithAFractionalTotalOnACommaLocale() {
		AppDriver app = seller();
		Dialog dialog = offer(app, myLooseStock(app), 0, "100", "2.5", "801");
		// 2.5 × 801 = 2002.5 is shown with two decimals and a dot, although this locale writes
		// decimals with a comma, and the offer still goes out.
		assertEquals("2002.50", text(dialog.getWindow().getDecorView(), R.id.txtTotal));
		assertEquals("Offer sent.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void parcelOfferChecksItsFields() {
		AppDriver app = seller();
		RecyclerView list = myLooseStock(app);
		// Empty pieces fail first, even though weight and price are filled.
		Dialog dialog = offer(app, list, 1, "", "2", "600");
		assertEquals(app.current.getString(R.string.error_please_enter_pcs), ShadowToast.getTextOfLatestToast());
		((TextView) dialog.findViewById(R.id.etPcs)).setText("10");
		((TextView) dialog.findViewById(R.id.etPricePerCaret)).setText("");
		// With pieces set and the price cleared, the price error comes next.
		tap(app, dialog.findViewById(R.id.btnPositive));
		assertEquals(app.current.getString(R.string.error_please_enter_price_per_crt), ShadowToast.getTextOfLatestToast());
		((TextView) dialog.findViewById(R.id.etPricePerCaret)).setText("0");
		tap(app, dialog.findViewById(R.id.btnPositive));
		// A price of 0 passes the empty check but not the value check, which gives the
		// weight-and-price error. Every failure here keeps the dialog open.
		assertEquals(app.current.getString(R.string.error_please_enter_total_weight_price_per_crt), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	static Fragment tabFragment(AppDriver app, int tab) {
		// Finds a ViewPager page by the tag FragmentPagerAdapter gives its fragments, built from
		// the pager id and the page position. Returns null until that page has been created.
		return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
	}

	/** The list of a loose deal tab (0 send, 1 receive, 2 completed) once it holds this many rows. */
	static RecyclerView tab(AppDriver app, int tab, int count) {
		assertTrue(app.current instanceof LooseDealRequestActivity);
		// The fragment can be missing at first, so its existence is part of the wait. After that,
		// the tab needs an exact count and an idle app, as rows() needs for a screen list.
		app.waitFor(() -> tabFragment(app, tab) != null && ((RecyclerView) tabFragment(app, tab).getView().findViewById(R.id.recyclerSearchResult))
				.getAdapter().getItemCount() == count && !AppDriver.busy());
		return laidOut((RecyclerView) tabFragment(app, tab).getView().findViewById(R.id.recyclerSearchResult));
	}

	@Test
	public void looseDealsListByTabAndFilterByParcelAndDate() {
		AppDriver app = seller();
		drawer(app, R.string.loose_menu_request);
		// Each tab starts with one deal: one sent, one received from a named member, one completed
		// with its final price per carat.
		assertEquals(" Fancy yellow pointers", text(row(tab(app, 0, 1), 0), R.id.tvStoneId));
		assertEquals("Nikhil Shah", text(row(tab(app, 1, 1), 0), R.id.tvName));
		RecyclerView done = tab(app, 2, 1);
		assertEquals("Final Price/Crt : 835", text(row(done, 0), R.id.tvFinalPriceCrt));
		tap(app, tabFragment(app, 2).getView().findViewById(R.id.fab_filter));
		Dialog filter = ShadowDialog.getLatestDialog();
		((TextView) filter.findViewById(R.id.tvParcelName)).setText("stars");
		// Parcel name "stars" empties the completed tab.
		tap(app, filter.findViewById(R.id.btnApplyFilter));
		tab(app, 2, 0);
		tap(app, tabFragment(app, 2).getView().findViewById(R.id.fab_filter));
		filter = ShadowDialog.getLatestDialog();
		// Clearing brings its one deal back.
		tap(app, filter.findViewById(R.id.btnClearFilter));
		tab(app, 2, 1);
		tap(app, tabFragment(app, 2).getView().findViewById(R.id.fab_filter));
		filter = ShadowDialog.getLatestDialog();
		// A start-date filter also leaves the completed tab empty.
		date(app, filter.findViewById(R.id.tvStartDate), 1, 11, 2026);
		tap(app, filter.findViewById(R.id.btnApplyFilter));
		tab(app, 2, 0);
	}

	@Test
	public void looseDealShowsItsParcel() {
		AppDriver app = seller();
		drawer(app, R.string.loose_menu_request);
		// Tapping the stone id of the received deal opens a details dialog with title, pieces and
		// sieve group.
		tap(app, row(tab(app, 1, 1), 0).findViewById(R.id.tvStoneId));
		View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("Parcel Stars G-H VS Mumbai", text(details, R.id.dialogTitle));
		assertEquals("300 +6.5-11", text(details, R.id.tvPcs) + " " + text(details, R.id.tvSivesGroup));
	}

	@Test
	public void receivedLooseDealIsAcceptedAtAValidPricePerCarat() {
		AppDriver app = seller();
		drawer(app, R.string.loose_menu_request);
		tap(app, row(tab(app, 1, 1), 0).findViewById(R.id.tvAccept));
		Dialog answer = ShadowDialog.getLatestDialog();
		// No price per carat at all gives the first error.
		tap(app, answer.findViewById(R.id.btnDone));
		assertEquals(app.current.getString(R.string.err_per_crt), ShadowToast.getTextOfLatestToast());
		((TextView) answer.findViewById(R.id.edPerCarat)).setText("0");
		tap(app, answer.findViewById(R.id.btnDone));
		// 0 is refused as not valid, with a different message from the empty case.
		assertEquals(app.current.getString(R.string.err_valid_per_crt), ShadowToast.getTextOfLatestToast());
		((TextView) answer.findViewById(R.id.edComment)).setText("Fine at 635");
		((TextView) answer.findViewById(R.id.edPerCarat)).setText("635");
		tap(app, answer.findViewById(R.id.btnDone));
		assertEquals("Deal accepted.", ShadowToast.getTextOfLatestToast());
		// An accepted deal leaves the received tab and joins the completed one. That tab then
		// holds two deals, the new one first with its final comment.
		tab(app, 1, 0);
		RecyclerView done = tab(app, 2, 2);
		assertEquals("Final Comment : Fine at 635", text(row(done, 0), R.id.tvFinalComment));
	}

	@Test
	public void receivedLooseDealRefusesALoneDecimalPoint() {
		AppDriver app = seller();
		drawer(app, R.string.loose_menu_request);
		tap(app, row(tab(app, 1, 1), 0).findViewById(R.id.tvAccept));
		Dialog answer = ShadowDialog.getLatestDialog();
		((TextView) answer.findViewById(R.id.edPerCarat)).setText(".");
		// A lone "." is refused with the same not-valid message as 0, rather than taken as a
		// number.
		tap(app, answer.findViewById(R.id.btnDone));
		assertEquals(app.current.getString(R.string.err_valid_per_crt), ShadowToast.getTextOfLatestToast());
	}
}
