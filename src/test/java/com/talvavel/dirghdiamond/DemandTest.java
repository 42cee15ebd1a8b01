/*
 * Drives the buyer's and the seller's demand screens under Robolectric against a stub server, from
 * login through the drawer to lists, details, chats and the post and make-demand forms. Tests log
 * in through AppDriver, then wait until a tab or list reaches an expected row count before reading
 * one text per row. Posting tests fill the form, post it, and confirm the result in the refreshed
 * list, through a direct call to the server with the app's stored session, or through the stub
 * server's stored rows. Validation tests press post again and again, each time reading the newest
 * toast and fixing one field. The package-private static helpers hold the steps the tests share.
 */
package com.talvavel.dirghdiamond;

import static com.talvavel.dirghdiamond.AppDriver.row;
import static com.talvavel.dirghdiamond.AppDriver.buyer;
import static com.talvavel.dirghdiamond.AppDriver.seller;
import static com.talvavel.dirghdiamond.AppDriver.laidOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvavel.dirghdiamond.activity.DemandDetailsActivity;
import com.talvavel.dirghdiamond.activity.DemandListingBuyerActivity;
import com.talvavel.dirghdiamond.activity.DemandListingSellerActivity;
import com.talvavel.dirghdiamond.activity.HomeBuyerActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.MakeDemandActivity;
import com.talvavel.dirghdiamond.activity.MyDemandListActivity;
import com.talvavel.dirghdiamond.activity.NewMessageActivity;
import com.talvavel.dirghdiamond.activity.PostDemandActivity;
import com.talvavel.dirghdiamond.activity.SearchResultActivity;
import com.talvavel.dirghdiamond.fragment.RequestDemandListFragment;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Demands from the app's start: posting, the buyer's and the sellers' lists, details, chat requests, the demand chat and saved demands. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {

	/** The ids of PostDemandActivity's @OnClick(2131296865) (reset) and @OnClick(2131297609) (sections), pinned in res/values/public.xml. */
	static final int RESET = 2131296865, SECTIONS = 2131297609;

	/**
	 * Runs before every test; one test restarts the server again with an edited seed.
	 */
	@Before
	public void server() {
		AppDriver.startServer();
	}

	/** The first text view under the root that shows the text, or null. */
	static View find(View root, String text) {
		// contentEquals compares the CharSequence itself, so styled text matches as well as a
		// plain string.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		// The search is depth-first, the root before its children, so the first match in layout
		// order wins; a view that is not a ViewGroup runs the loop zero times.
		for (int k = 0; root instanceof ViewGroup && k < ((ViewGroup) root).getChildCount(); k++) {
			View found = find(((ViewGroup) root).getChildAt(k), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the chip (or row) that shows the text in the view with this id. */
	static void tap(AppDriver app, int container, String text) {
		View chip = find(app.current.findViewById(container), text);
		// Failing with "no <text>" before the click turns a missing chip into a clear message
		// instead of a NullPointerException.
		assertTrue("no " + text, chip != null);
		chip.performClick();
		// Lets whatever the click started, a redraw or a dialog, happen before the next step.
		app.settle(0);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A page of the listing's tabs (0 certified, 1 loose). */
	static Fragment tab(AppDriver app, int page) {
		// "android:switcher:<viewpager id>:<page>" is the tag FragmentPagerAdapter gives its
		// pages; the lookup returns null until that page has been created.
		return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
	}

	/** The tab's demand list once it holds this many rows. */
	static RecyclerView demands(AppDriver app, int page, int rows) {
		// The page, its view and its data all arrive later, so all three are checked on every poll
		// before the count is compared.
		app.waitFor(() -> tab(app, page) != null && tab(app, page).getView() != null
				&& ((RecyclerView) tab(app, page).getView().findViewById(R.id.recycleDemandList)).getAdapter().getItemCount() == rows);
		return laidOut(tab(app, page).getView().findViewById(R.id.recycleDemandList));
	}

	/** One text of each row of the list. */
	static List<String> column(RecyclerView list, int id) {
		List<String> values = new ArrayList<>();
		// Reads one text for each adapter position, in order, so whole columns are compared
		// against a list.
		for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
			values.add(text(row(list, k), id));
		}
		return values;
	}

	/** Picks the entry at the position in the list dialog shown last. */
	static void pick(AppDriver app, int position) {
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSpinner)).performItemClick(null, position, position);
		// Lets the list dialog close and the picked value reach its field.
		app.settle(0);
	}

	/** Opens the filter dialog of a demand list's page. */
	static Dialog openFilter(AppDriver app, View page) {
		// The filter button lives on the tab's page, so each tab has its own; the dialog shown
		// last is returned so callers can work inside it.
		page.findViewById(R.id.fab_filter).performClick();
		app.settle(0);
		return ShadowDialog.getLatestDialog();
	}

	/** Chooses the status at this position in the filter's status list. */
	static void status(AppDriver app, Dialog filter, int position) {
		// The status field opens a second list dialog, and pick chooses from that one, the newest
		// dialog.
		filter.findViewById(R.id.txtAll).performClick();
		app.settle(0);
		pick(app, position);
	}

	/** Waits until the latest toast reads the given text. */
	static void toast(AppDriver app, String text) {
		// Toasts often follow a server reply, so the newest toast is polled rather than read once.
		app.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The buyer's My Demand screen, from the drawer. */
	static AppDriver myDemands() {
		AppDriver app = buyer();
		app.drawer(R.string.menu_demand);
		assertTrue(app.current instanceof DemandListingBuyerActivity);
		return app;
	}

	/** The sellers' demand screen, from the drawer. */
	static AppDriver buyersDemands() {
		AppDriver app = seller();
		app.drawer(R.string.menu_demand, R.string.menu_sel_demand);
		assertTrue(app.current instanceof DemandListingSellerActivity);
		return app;
	}

	/** The post form from My Demand's plus button, once the master data (its chips) has come. */
	static AppDriver postForm() {
		AppDriver app = myDemands();
		// Polls the shape master data in Constant.jsonreadfromtxt, which stays null until it has
		// loaded.
		app.waitFor(() -> Constant.jsonreadfromtxt.getShape() != null);
		app.current.findViewById(R.id.imgPlus).performClick();
		app.settle(0);
		assertTrue(app.current instanceof PostDemandActivity);
		return app;
	}

	/** Fills what each demand needs: title, carats and the three slabs. */
	static void fill(AppDriver app, String title) {
		app.type(R.id.etPostDemandTitle, title);
		app.type(R.id.et_crt_from, "1.5");
		app.type(R.id.et_crt_to, "2");
		// All three slab fields open a list dialog, and each takes entry 4.
		for (int slab : new int[] {R.id.editColorSlab, R.id.editCaratSlab, R.id.editCalritySlab}) {
			app.current.findViewById(slab).performClick();
			app.settle(0);
			pick(app, 4);
		}
	}

	/** Fills what each demand needs, and picks an oval, clarity VS1 and colour G. */
	static void fillOval(AppDriver app, String title) {
		fill(app, title);
		tap(app, R.id.LvShapeViewCustom, "OVAL");
		tap(app, R.id.LvClarityViewCustom, "VS1");
		tap(app, R.id.llWhiteCont, "G");
	}

	/** The caller's certified demand posted last, as the server keeps it. */
	static JsonObject lastPosted(AppDriver app) {
		// Asks the server for leadtype 1 with status 0, page 1, one record and no dates, then
		// takes the first entry of the reply's Data array.
		return call(app, "getbuyermydemand", "leadtype=1&status=0&pageno=1&toprecord=1&fromdate=&todate=")
				.getAsJsonArray("Data").get(0).getAsJsonObject();
	}

	/** Posts the form, then goes back to My Demand, whose tab reloads. */
	static void postAndReturn(AppDriver app) {
		app.current.findViewById(R.id.fabPostDemand).performClick();
		// The posted toast is awaited before going back, so the post has finished and the list
		// reloads with the new demand.
		toast(app, "Your demand is posted.");
		app.settle(0);
		app.current.onBackPressed();
		app.settle(0);
		assertTrue(app.current instanceof DemandListingBuyerActivity);
	}

	@Test
	public void buyerListsHisDemandsInEachTab() {
		AppDriver app = myDemands();
		// The certified tab must reach three rows before any text is read.
		RecyclerView certified = demands(app, 0, 3);
		assertEquals(List.of("Round 1 ct for a ring", "Pear pair", "Heart 0.5 ct"), column(certified, R.id.txtLeadTitle));
		assertEquals(List.of("Open", "Close", "Expired"), column(certified, R.id.txtStatus));
		// The carat range reads "from to to" with one decimal place.
		assertEquals("1.0 to 1.2", text(row(certified, 0), R.id.txtCRT));
		assertEquals(List.of("Melee for pave"), column(demands(app, 1, 1), R.id.txtLeadTitle));
	}

	@Test
	public void buyerFiltersHisDemandsByStatusAndDates() {
		AppDriver app = myDemands();
		demands(app, 0, 3);
		View page = tab(app, 0).getView();
		Dialog filter = openFilter(app, page);
		// Status entry 2 filters the tab; reopening the filter below shows that entry as "Close".
		status(app, filter, 2);
		filter.findViewById(R.id.btnApplyFilter).performClick();
		assertEquals(List.of("Pear pair"), column(demands(app, 0, 1), R.id.txtLeadTitle));
		// The badge on the filter button counts one active filter.
		assertEquals("1", text(page, R.id.tvFabFilterCount));

		filter = openFilter(app, page);
		assertEquals("Close", text(filter.findViewById(android.R.id.content), R.id.txtAll));
		// Status entry 0 is picked, then dates are typed straight into the dialog's fields as
		// day/month/year, with no picker involved.
		status(app, filter, 0);
		((TextView) filter.findViewById(R.id.editdialogFromDate)).setText("01/11/2026");
		((TextView) filter.findViewById(R.id.editdialogToDate)).setText("30/11/2026");
		filter.findViewById(R.id.btnApplyFilter).performClick();
		assertEquals(List.of("Pear pair", "Heart 0.5 ct"), column(demands(app, 0, 2), R.id.txtLeadTitle));
	}

	/** Opens the buyer's first demand (Round 1 ct for a ring) from My Demand. */
	static AppDriver myFirstDemand() {
		AppDriver app = myDemands();
		// The click target is linear_demandItems inside the row, not the row's root.
		row(demands(app, 0, 3), 0).findViewById(R.id.linear_demandItems).performClick();
		app.settle(0);
		// The shape "BR" shows that the server's details have filled the screen, not just that the
		// activity started.
		app.waitFor(() -> app.current instanceof DemandDetailsActivity && text(app.current.findViewById(android.R.id.content), R.id.txtShape).equals("BR"));
		return app;
	}

	/** The chat requests listed below the demand, once they have come. */
	static RecyclerView requests(AppDriver app, int rows) {
		// The request list is a fragment in frameRequestDemandList, and its rows load after the
		// details.
		Fragment requests = ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frameRequestDemandList);
		assertTrue(requests instanceof RequestDemandListFragment);
		RecyclerView list = requests.getView().findViewById(R.id.mRecyclerView);
		app.waitFor(() -> list.getAdapter().getItemCount() == rows);
		return laidOut(list);
	}

	@Test
	public void buyerOpensHisDemandAndSeesTheSellersRequests() {
		AppDriver app = myFirstDemand();
		View screen = app.current.findViewById(android.R.id.content);
		assertEquals("Certified Demand", text(screen, R.id.tvTitleText));
		assertEquals("Beta Jewels", text(screen, R.id.txtCmpnyTitle));
		assertEquals("Open", text(screen, R.id.txtStatus));
		assertEquals("1.0-1.2", text(screen, R.id.txtReqCrt));
		// The count of chat requests matches the single request row below.
		assertEquals("1", text(screen, R.id.txtchatReq));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearCloseDemand).getVisibility());
		View request = row(requests(app, 1), 0);
		assertEquals("Asha Mehta", text(request, R.id.tvChatName));
		assertEquals("Acme Gems", text(request, R.id.tvChatCName));
	}

	@Test
	public void buyerAcceptsASellersChatRequest() {
		AppDriver app = myFirstDemand();
		row(requests(app, 1), 0).findViewById(R.id.btnAccept).performClick();
		app.settle(0);
		// Confirms the dialog the accept button opens.
		app.yes();
		toast(app, "Request accepted.");
	}

	@Test
	public void buyerClosesHisDemand() {
		AppDriver app = myFirstDemand();
		app.current.findViewById(R.id.linearCloseDemand).performClick();
		app.settle(0);
		app.yes();
		toast(app, "Your demand is closed.");
		app.waitFor(() -> app.current instanceof DemandListingBuyerActivity);
		// The list reloads after the close, so the first row's status is polled until it reads
		// "Close".
		app.waitFor(() -> text(row(demands(app, 0, 3), 0), R.id.txtStatus).equals("Close"));
	}

	/** The chat's messages, once there are this many. */
	static List<String> chat(AppDriver app, int count) {
		app.waitFor(() -> app.current instanceof NewMessageActivity
				&& ((RecyclerView) app.current.findViewById(R.id.recyclerSearchResult)).getAdapter().getItemCount() == count);
		List<String> texts = new ArrayList<>();
		RecyclerView list = laidOut(app.current.findViewById(R.id.recyclerSearchResult));
		for (int k = 0; k < count; k++) {
			View item = row(list, k);
			// A message row holds either a left or a right bubble; whichever id the row has is
			// read, so messages from both sides come out in list order.
			texts.add(text(item, item.findViewById(R.id.tvMsgLeft) != null ? R.id.tvMsgLeft : R.id.tvMsgRight));
		}
		return texts;
	}

	@Test
	public void buyerChatsWithTheSellerAboutHisDemand() {
		AppDriver app = myDemands();
		row(demands(app, 0, 3), 0).findViewById(R.id.btnBuyerChat).performClick();
		app.settle(0);
		assertEquals(List.of("Do you have a 1 ct E VS1?", "Yes, AC-9001 is 1.01 E VS1."), chat(app, 2));
		app.type(R.id.editMsg, "Can you hold it for me?");
		app.current.findViewById(R.id.ivSend).performClick();
		app.settle(0);
		// The sent message first shows up as a third row on the screen.
		chat(app, 3);
		// Reloading reads the conversation back from the server.
		app.current.findViewById(R.id.imgUserReload).performClick();
		// The reload's request must finish before the list is read again.
		app.waitFor(() -> !AppDriver.busy());
		assertEquals("Can you hold it for me?", chat(app, 3).get(2));
	}

	@Test
	public void buyerPostsACertifiedDemand() {
		AppDriver app = postForm();
		fillOval(app, "Oval for a pendant");
		postAndReturn(app);
		// The new demand makes four rows and comes first in the list.
		RecyclerView certified = demands(app, 0, 4);
		assertEquals("Oval for a pendant", text(row(certified, 0), R.id.txtLeadTitle));
		// The Oval chip appears in the list row as "OV".
		assertEquals("OV", text(row(certified, 0), R.id.txtShape));
		assertEquals("G", text(row(certified, 0), R.id.txtColor));
	}

	@Test
	public void buyerPostsALooseDemand() {
		AppDriver app = postForm();
		app.current.findViewById(R.id.rbLoose).performClick();
		app.settle(0);
		// Choosing loose shows the loose block with its own clarity, colour and size fields.
		assertEquals(View.VISIBLE, app.current.findViewById(R.id.llLooseBlock).getVisibility());
		fill(app, "Stars for a halo");
		tap(app, R.id.LvShapeViewCustom, "ROUND");
		tap(app, R.id.LvLooseClarityViewCustom, "VS");
		tap(app, R.id.llLooseWhiteCont, "G-H");
		app.current.findViewById(R.id.etLooseSizeFrom).performClick();
		app.settle(0);
		// The loose size-from field takes entry 3 of its list.
		pick(app, 3);
		postAndReturn(app);
		RecyclerView loose = demands(app, 1, 2);
		assertEquals("Stars for a halo", text(row(loose, 0), R.id.txtLeadTitle));
		assertEquals("G-H", text(row(loose, 0), R.id.txtColor));
		assertEquals("0.005 to 0.0", text(row(loose, 0), R.id.txtCRT));
	}

	/** Fancy mode sends the fancy colours picked, so the colour check passes and the demand keeps them. */
	@Test
	public void buyerPostsAFancyDemandWithItsColour() {
		AppDriver app = postForm();
		app.current.findViewById(R.id.tvColorOption).performClick();
		app.settle(0);
		// The colour option opens a popup window, not a dialog; its content view is either the
		// list itself or a group whose first child is the list.
		ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView items = popup instanceof ListView ? (ListView) popup : (ListView) popup.getChildAt(0);
		items.performItemClick(null, 1, 1);
		app.settle(0);
		app.current.findViewById(R.id.editColor).performClick();
		app.settle(0);
		Dialog colours = ShadowDialog.getLatestDialog();
		((ListView) colours.findViewById(R.id.lvSpinner)).performItemClick(null, 1, 1);
		// The colour dialog keeps its choice only once its positive button is pressed.
		colours.findViewById(R.id.btnPositive).performClick();
		app.settle(0);
		fill(app, "Pink for a ring");
		tap(app, R.id.LvShapeViewCustom, "ROUND");
		tap(app, R.id.LvClarityViewCustom, "VS2");
		postAndReturn(app);
		row(demands(app, 0, 4), 0).findViewById(R.id.linear_demandItems).performClick();
		app.settle(0);
		// Waits until the details show the fancy colour "Pink" from the server, then checks the
		// colour type.
		app.waitFor(() -> app.current instanceof DemandDetailsActivity && text(app.current.findViewById(android.R.id.content), R.id.txtFancyColor).equals("Pink"));
		assertEquals("Fancy", text(app.current.findViewById(android.R.id.content), R.id.txtColorType));
	}

	@Test
	public void postDemandMakesEachCheckInTurn() {
		AppDriver app = postForm();
		// Each press of post shows one message, and fixes[k] then mends just that step: from "2"
		// leaves "to" empty (Enter Carets again), "." is not a number, and "1" is below "2" (Enter
		// Valid Carat twice) until "3" passes; the last entry, err_color, has no fix.
		String[] messages = {"Enter Title", "Enter Carets", "Enter Carets", "Enter Valid Carat", "Enter Valid Carat", "Enter Color Slab", "Enter Carat Slab",
				"Enter Clarity Slab", app.current.getString(R.string.err_shape), app.current.getString(R.string.err_clarity),
				app.current.getString(R.string.err_color)};
		Runnable[] fixes = {() -> app.type(R.id.etPostDemandTitle, "Anything"), () -> app.type(R.id.et_crt_from, "2"),
				() -> app.type(R.id.et_crt_to, "."), () -> app.type(R.id.et_crt_to, "1"), () -> app.type(R.id.et_crt_to, "3"),
				() -> { app.current.findViewById(R.id.editColorSlab).performClick(); app.settle(0); pick(app, 1); },
				() -> { app.current.findViewById(R.id.editCaratSlab).performClick(); app.settle(0); pick(app, 1); },
				() -> { app.current.findViewById(R.id.editCalritySlab).performClick(); app.settle(0); pick(app, 1); },
				() -> tap(app, R.id.LvShapeViewCustom, "PEAR"), () -> tap(app, R.id.LvClarityViewCustom, "SI1"), null};
		for (int k = 0; k < messages.length; k++) {
			app.current.findViewById(R.id.fabPostDemand).performClick();
			app.settle(0);
			assertEquals(messages[k], ShadowToast.getTextOfLatestToast());
			if (fixes[k] != null) {
				fixes[k].run();
			}
		}
		// After the last refusal the form is still showing and no request is running, so nothing
		// was posted.
		assertTrue(app.current instanceof PostDemandActivity);
		assertFalse(AppDriver.busy());
	}

	/** The server's reply to a call with the app's session (to see what a job stored where no screen shows it). */
	static JsonObject call(AppDriver app, String method, String form) {
		try {
			// The base URL comes from the dirgh.main_url system property, and the method name is
			// appended as the path.
			HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("dirgh.main_url") + "/" + method).openConnection();
			http.setDoOutput(true);
			// The form body carries the fixed APIKey plus the userid and token from the app's
			// preferences, so the call acts as the logged-in user.
			http.getOutputStream().write(("APIKey=123&userid=" + Utils.getPref(app.current, "userid", "") + "&token="
					+ Utils.getPref(app.current, "token", "") + "&" + form).getBytes(StandardCharsets.UTF_8));
			return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (java.io.IOException e) {
			// Wrapping the IOException keeps callers free of checked exceptions.
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void postDemandSendsTheStatePickedForTheCountryAndTheViewPicked() {
		AppDriver app = postForm();
		// Waits until the country list has loaded before opening its dialog.
		app.waitFor(() -> !Utils.getCountry(app.current).isEmpty());
		// Countries are picked in the order 0, 1, 0, so each change is seen to clear the state; a
		// state is picked only for entry 0.
		for (int country : new int[] {0, 1, 0}) {
			app.current.findViewById(R.id.etPostDemandCountry).performClick();
			app.settle(0);
			pick(app, country);
			// A state of the country before is dropped.
			assertEquals("", text(app.current.findViewById(android.R.id.content), R.id.etPostDemandState));
			if (country == 1) {
				continue;
			}
			assertEquals("India", text(app.current.findViewById(android.R.id.content), R.id.etPostDemandCountry));
			app.current.findViewById(R.id.etPostDemandState).performClick();
			// The state dialog is opened and its list polled until it holds three entries.
			app.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lvSpinner) != null
					&& ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSpinner)).getCount() == 3);
			pick(app, 1);
			assertEquals("Maharashtra", text(app.current.findViewById(android.R.id.content), R.id.etPostDemandState));
		}
		app.current.findViewById(R.id.etPostDemandView).performClick();
		app.settle(0);
		// The view field takes entry 1; the stub stores the demand with sharetype "2".
		pick(app, 1);
		fill(app, "Round for Mumbai");
		tap(app, R.id.LvShapeViewCustom, "ROUND");
		tap(app, R.id.LvClarityViewCustom, "VS1");
		tap(app, R.id.llWhiteCont, "G");
		app.current.findViewById(R.id.fabPostDemand).performClick();
		toast(app, "Your demand is posted.");
		JsonObject posted = lastPosted(app);
		assertEquals("Round for Mumbai", posted.get("lead_title").getAsString());
		assertEquals("India", posted.get("country_name").getAsString());
		assertEquals("Maharashtra", posted.get("state_name").getAsString());
		// Seen only by the buyer's connections (sharetype 2).
		String shared = "";
		// The stub server's rows use the keys leadtitle and sharetype; a later row with the same
		// title overwrites an earlier one, and no match leaves "".
		for (JsonElement demand : JsonParser.parseString(StubServer.rows("demands")).getAsJsonArray()) {
			if (demand.getAsJsonObject().get("leadtitle").getAsString().equals("Round for Mumbai")) {
				shared = demand.getAsJsonObject().get("sharetype").getAsString();
			}
		}
		assertEquals("2", shared);
	}

	@Test
	public void postDemandKeepsTheCertifiedPicksAfterARefusedLoosePost() {
		AppDriver app = postForm();
		fillOval(app, "Oval, excellent cut");
		tap(app, R.id.LvCutViewCustom, "EX");
		// Switching to loose without settling, then posting, is refused for clarity, since the
		// loose clarity was never picked.
		app.current.findViewById(R.id.rbLoose).performClick();
		app.current.findViewById(R.id.fabPostDemand).performClick();
		app.settle(0);
		assertEquals(app.current.getString(R.string.err_clarity), ShadowToast.getTextOfLatestToast());
		// Back on certified, the post succeeds and still carries the cut picked before the
		// refusal.
		app.current.findViewById(R.id.rbCertified).performClick();
		app.current.findViewById(R.id.fabPostDemand).performClick();
		toast(app, "Your demand is posted.");
		JsonObject posted = lastPosted(app);
		assertEquals("Oval, excellent cut", posted.get("lead_title").getAsString());
		assertEquals("EX", posted.get("cut").getAsString());
	}

	@Test
	public void postDemandShowsTheSectionsChosen() {
		AppDriver app = postForm();
		// Pins the constant to the generated id, so a changed resource id fails here before any
		// click.
		assertEquals(R.id.tvStoneFilter, SECTIONS);
		app.current.findViewById(SECTIONS).performClick();
		app.settle(0);
		Dialog sections = ShadowDialog.getLatestDialog();
		RecyclerView list = laidOut(sections.findViewById(R.id.recycler_view));
		// The section list has nine rows; rows 8 and 3 are tapped before Done.
		assertEquals(9, list.getAdapter().getItemCount());
		row(list, 8).findViewById(R.id.relative_main).performClick();
		row(list, 3).findViewById(R.id.relative_main).performClick();
		app.settle(0);
		sections.findViewById(R.id.btnDone).performClick();
		app.settle(0);
		assertTrue(app.current instanceof PostDemandActivity && !sections.isShowing());
		assertFalse(app.current.findViewById(R.id.etPostDemandRemark).isShown());
		assertTrue(app.current.findViewById(R.id.etPostDemandTitle).isShown());
		// Without the certified/loose choice the form is the loose one, and posts as loose.
		assertFalse(app.current.findViewById(R.id.lvCertifiedLoose).isShown());
		assertTrue(app.current.findViewById(R.id.llLooseBlock).isShown());
		assertTrue(((Checkable) app.current.findViewById(R.id.rbLoose)).isChecked());
	}

	@Test
	public void postDemandHidesTheCertifiedLooseChoiceFromAMemberWithoutLoose() throws Exception {
		// Only the seed's account entry that matches the whole flag string has IsLoose turned to
		// false, and the server restarts with that seed before the form opens.
		AppDriver.startServer(seed -> seed.replace("\"IsLoose\": true, \"IsDeal\": true, \"IsQuickSearch\": true, \"jid\": \"buyer102\"",
				"\"IsLoose\": false, \"IsDeal\": true, \"IsQuickSearch\": true, \"jid\": \"buyer102\""));
		AppDriver app = postForm();
		assertEquals(View.GONE, app.current.findViewById(R.id.lvCertifiedLoose).getVisibility());
		// Without the choice, the certified block is the one shown.
		assertTrue(app.current.findViewById(R.id.llCertifiedBlock).isShown());
	}

	@Test
	public void postDemandKeepsTheFormWhenTheServerRefusesThePost() {
		AppDriver app = postForm();
		// A title of three spaces gets past the form's checks, and the server refuses the post.
		fillOval(app, "   ");
		android.app.Activity form = app.current;
		app.current.findViewById(R.id.fabPostDemand).performClick();
		toast(app, "Give the demand a title and a kind.");
		app.settle(0);
		// The same activity instance is still current, and its fields keep what was typed.
		assertTrue(app.current == form);
		assertEquals("1.5", text(form.findViewById(android.R.id.content), R.id.et_crt_from));
	}

	@Test
	public void postDemandKeepsACutPickedByHandWhen3EXRedrawsTheChips() {
		AppDriver app = postForm();
		// G is picked by hand; 3EX+ is then turned on and off, and G must stay selected both
		// times, while EX is off again once 3EX+ is off.
		tap(app, R.id.LvCutViewCustom, "G");
		app.current.findViewById(R.id.tvSpecial3EXPlus).performClick();
		app.settle(0);
		assertTrue(find(app.current.findViewById(R.id.LvCutViewCustom), "G").isSelected());
		app.current.findViewById(R.id.tvSpecial3EXPlus).performClick();
		app.settle(0);
		assertTrue(find(app.current.findViewById(R.id.LvCutViewCustom), "G").isSelected());
		assertFalse(find(app.current.findViewById(R.id.LvCutViewCustom), "EX").isSelected());
		// 3EX+ goes on once more, then EX is tapped by hand before 3VG is pressed.
		app.current.findViewById(R.id.tvSpecial3EXPlus).performClick();
		tap(app, R.id.LvCutViewCustom, "EX");
		// 3VG lights again the EX that 3EX+ holds, and the demand has it again.
		app.current.findViewById(R.id.tvSpecial3VG).performClick();
		app.settle(0);
		fillOval(app, "Good cuts and better");
		app.current.findViewById(R.id.fabPostDemand).performClick();
		toast(app, "Your demand is posted.");
		// The posted cut keeps the order G,EX,VG.
		assertEquals("G,EX,VG", lastPosted(app).get("cut").getAsString());
	}

	@Test
	public void postDemandResetStartsAClearForm() {
		AppDriver app = postForm();
		// Pins the constant to the generated id, as with SECTIONS.
		assertEquals(R.id.ivReset, RESET);
		app.type(R.id.etPostDemandTitle, "Half done");
		tap(app, R.id.LvShapeViewCustom, "PEAR");
		android.app.Activity before = app.current;
		app.current.findViewById(RESET).performClick();
		app.settle(0);
		// Reset starts a new instance of the form activity rather than clearing fields in place.
		assertTrue(app.current != before && app.current instanceof PostDemandActivity);
		assertEquals("", text(app.current.findViewById(android.R.id.content), R.id.etPostDemandTitle));
		assertFalse(find(app.current.findViewById(R.id.LvShapeViewCustom), "PEAR").isSelected());
	}

	@Test
	public void sellerBrowsesTheBuyersDemandsInEachTab() {
		AppDriver app = buyersDemands();
		RecyclerView certified = demands(app, 0, 4);
		// On the seller's list, the title column holds the buyer's company name.
		assertEquals(List.of("Gamma Traders", "Beta Jewels", "Beta Jewels", "Beta Jewels"), column(certified, R.id.txtLeadTitle));
		assertEquals(List.of("Open", "Open", "Close", "Expired"), column(certified, R.id.txtStatus));
		// The chat button text depends on the row: one row can still be asked, while another
		// awaits an answer.
		assertEquals(app.current.getString(R.string.SendchatRequest), text(row(certified, 0), R.id.btnSellerChat));
		assertEquals(app.current.getString(R.string.AwaitingChatRequest), text(row(certified, 1), R.id.btnSellerChat));
		assertEquals(List.of("BR"), column(demands(app, 1, 1), R.id.txtShape));
	}

	@Test
	public void sellerFiltersTheDemandsByStatus() {
		AppDriver app = buyersDemands();
		demands(app, 0, 4);
		View page = tab(app, 0).getView();
		Dialog filter = openFilter(app, page);
		status(app, filter, 2);
		filter.findViewById(R.id.btnApplyFilter).performClick();
		assertEquals(List.of("Close", "Expired"), column(demands(app, 0, 2), R.id.txtStatus));
		assertEquals("1", text(page, R.id.tvFabFilterCount));
	}

	@Test
	public void sellerOpensADemand() {
		AppDriver app = buyersDemands();
		row(demands(app, 0, 4), 1).findViewById(R.id.linear_demandItems).performClick();
		app.settle(0);
		app.waitFor(() -> app.current instanceof DemandDetailsActivity
				&& text(app.current.findViewById(android.R.id.content), R.id.txtCmpnyTitle).equals("Beta Jewels"));
		assertEquals("For a solitaire", text(app.current.findViewById(android.R.id.content), R.id.txtRemark));
		// A seller sees neither the close button nor the request list, which only the demand's
		// owner gets.
		assertEquals(View.GONE, app.current.findViewById(R.id.linearCloseDemand).getVisibility());
		assertNull(((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frameRequestDemandList));
	}

	@Test
	public void sellerSendsAChatRequestToTheBuyer() {
		AppDriver app = buyersDemands();
		View ask = row(demands(app, 0, 4), 0).findViewById(R.id.btnSellerChat);
		assertEquals(View.VISIBLE, ask.getVisibility());
		ask.performClick();
		app.settle(0);
		Dialog message = ShadowDialog.getLatestDialog();
		assertEquals("Gamma Traders", text(message.findViewById(android.R.id.content), R.id.tvName));
		message.findViewById(R.id.btnSendMsg).performClick();
		app.settle(0);
		// An empty message is refused with the hint toast, and the dialog stays open for another
		// try.
		assertEquals(app.current.getString(R.string.hint_msg_validation), ShadowToast.getTextOfLatestToast());
		assertTrue(message.isShowing());
		((TextView) message.findViewById(R.id.etSendMsg)).setText("We have a 2.01 D IF emerald.");
		message.findViewById(R.id.btnSendMsg).performClick();
		toast(app, "Your request is sent.");
	}

	@Test
	public void sellerOpensTheChatWithTheBuyer() {
		AppDriver app = buyersDemands();
		row(demands(app, 0, 4), 1).findViewById(R.id.btnBuyerChat).performClick();
		app.settle(0);
		assertEquals(List.of("Do you have a 1 ct E VS1?", "Yes, AC-9001 is 1.01 E VS1."), chat(app, 2));
		// The message bar is shown, so this chat can be written in.
		assertEquals(View.VISIBLE, app.current.findViewById(R.id.llMsg).getVisibility());
	}

	/** The buyer's My Demand List from the drawer, once its rows have come. */
	static RecyclerView savedDemands(AppDriver app, int rows) {
		// Both the screen and the row count are polled, since the list screen opens after a save
		// or from the drawer.
		app.waitFor(() -> app.current instanceof MyDemandListActivity
				&& ((RecyclerView) app.current.findViewById(R.id.recyclerMyDemands)).getAdapter().getItemCount() == rows);
		return laidOut(app.current.findViewById(R.id.recyclerMyDemands));
	}

	@Test
	public void makeDemandSavesANamedDemand() {
		AppDriver app = buyer();
		app.drawer(R.string.menu_certified, R.string.menu_make_demand);
		assertTrue(app.current instanceof MakeDemandActivity);
		app.type(R.id.etCustomSizeFrom, "1.00");
		app.type(R.id.etCustomSizeTo, "1.20");
		app.current.findViewById(R.id.fabMakeOffer).performClick();
		app.settle(0);
		Dialog name = ShadowDialog.getLatestDialog();
		// Pressing save with no name leaves the name dialog open on the make-demand screen.
		name.findViewById(R.id.btnPositive).performClick();
		app.settle(300);
		assertTrue(name.isShowing() && app.current instanceof MakeDemandActivity);
		((TextView) name.findViewById(R.id.editSearchName)).setText("One carat");
		name.findViewById(R.id.btnPositive).performClick();
		toast(app, "Your demand is saved.");
		RecyclerView list = savedDemands(app, 3);
		// The new demand is the third row, and its stone count reads "3".
		assertEquals("One carat", text(row(list, 2), R.id.tvDemandName));
		assertEquals("3", text(row(list, 2), R.id.tvDemandStockCount));
	}

	@Test
	public void makeDemandClearStartsAnEmptyForm() {
		AppDriver app = buyer();
		app.drawer(R.string.menu_certified, R.string.menu_make_demand);
		app.type(R.id.etCustomSizeFrom, "1.00");
		android.app.Activity before = app.current;
		// Clear, from the options menu, starts a new instance of the form.
		shadowOf(app.current).clickMenuItem(R.id.action_clear);
		app.settle(0);
		assertTrue(app.current != before && app.current instanceof MakeDemandActivity);
		assertEquals("", text(app.current.findViewById(android.R.id.content), R.id.etCustomSizeFrom));
	}

	static AppDriver myDemandList() {
		AppDriver app = buyer();
		app.drawer(R.string.menu_certified, R.string.title_my_demand_list);
		return app;
	}

	@Test
	public void myDemandListListsTheSavedDemandsWithTheirStoneCounts() {
		RecyclerView list = savedDemands(myDemandList(), 2);
		assertEquals(List.of("Round VS for stock", "Pink fancy"), column(list, R.id.tvDemandName));
		// Stone counts, types and statuses are read as whole columns, in list order.
		assertEquals(List.of("2", "1"), column(list, R.id.tvDemandStockCount));
		assertEquals(List.of("WHITE", "FANCY"), column(list, R.id.tvDemandStockType));
		assertEquals(List.of("Open", "Open"), column(list, R.id.tvDemandStatus));
	}

	@Test
	public void myDemandListOpensTheStonesADemandMatches() {
		AppDriver app = myDemandList();
		row(savedDemands(app, 2), 0).findViewById(R.id.ivDemandView).performClick();
		app.settle(0);
		app.waitFor(() -> app.current instanceof SearchResultActivity
				&& ((RecyclerView) app.current.findViewById(R.id.recyclerSearchResult)).getAdapter().getItemCount() == 2);
		// The first saved demand matches two stones, listed by stone number.
		assertEquals(List.of("AC-9001", "GT-9012"), column(laidOut(app.current.findViewById(R.id.recyclerSearchResult)), R.id.tvSrStoneNo));
	}

	@Test
	public void myDemandListDeletesTheDemandBelowADeletedOne() {
		AppDriver app = buyer();
		app.drawer(R.string.menu_certified, R.string.menu_make_demand);
		app.type(R.id.etCustomSizeFrom, "1.00");
		app.current.findViewById(R.id.fabMakeOffer).performClick();
		app.settle(0);
		Dialog name = ShadowDialog.getLatestDialog();
		((TextView) name.findViewById(R.id.editSearchName)).setText("One carat");
		name.findViewById(R.id.btnPositive).performClick();
		toast(app, "Your demand is saved.");
		// After the save there are three rows; row 1 is deleted with three rows and again with
		// two, so only row 0 is left.
		for (int left = 2; left >= 1; left--) {
			row(savedDemands(app, left + 1), 1).findViewById(R.id.ivDemandDelete).performClick();
			app.settle(0);
			app.yes();
			toast(app, "Your demand is deleted.");
			// Clearing the toast makes the next wait need a new deletion toast, not the previous
			// one.
			ShadowToast.reset();
		}
		assertEquals(List.of("Round VS for stock"), column(savedDemands(app, 1), R.id.tvDemandName));
	}

	@Test
	public void myDemandListDeletesADemand() {
		AppDriver app = myDemandList();
		row(savedDemands(app, 2), 0).findViewById(R.id.ivDemandDelete).performClick();
		app.settle(0);
		app.yes();
		toast(app, "Your demand is deleted.");
		// Deleting row 0 leaves the other saved demand as the only row.
		assertEquals(List.of("Pink fancy"), column(savedDemands(app, 1), R.id.tvDemandName));
	}
}
