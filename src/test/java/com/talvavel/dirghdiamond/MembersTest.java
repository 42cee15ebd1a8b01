/*
 * Robolectric tests of the member-to-member screens, all reached from a login: the own profile and
 * another member's, connection requests, contacts and groups, messages and the business directory.
 * Besides the screen checks, ask() posts straight to the server with the logged-in member's stored
 * session, so a test can compare what the screen did with what the server now holds. states()
 * turns one such reply into a compact string of member code and connection value pairs. list() and
 * tab() hold back a RecyclerView until it shows an exact row count or, for zero, the placeholder.
 */
package com.talvavel.dirghdiamond;

import static com.talvavel.dirghdiamond.AppDriver.row;
import static com.talvavel.dirghdiamond.AppDriver.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvavel.dirghdiamond.activity.*;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;
import com.talvavel.dirghdiamond.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Members' profiles, connections, groups, messages and the business directory, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

	@Before
	public void server() {
		AppDriver.startServer();
	}

	static AppDriver member(String user, String password) {
		AppDriver app = AppDriver.login(user, password);
		// Login counts as done only once the buyer home screen is current.
		app.waitFor(() -> app.current instanceof HomeBuyerActivity);
		return app;
	}

	/** The Connections group's item with this title. */
	static void connections(AppDriver app, int item) {
		// Unlike LooseTest's drawer helper, this has no busy wait; callers follow it with list()
		// or tab().
		app.drawer(R.string.menu_connections, item);
	}

	/** The list of the current screen (or the root) once it shows this many rows (none: once the screen says so). */
	static RecyclerView list(AppDriver app, View root, int id, int rows) {
		app.waitFor(() -> {
			// The screen is resolved on each check, so a screen that replaces the current one
			// during the wait is still read.
			View screen = root == null ? app.current.getWindow().getDecorView() : root;
			// An empty adapter alone would pass before the reply comes, so zero rows also needs
			// R.id.llPlaceHolder visible. For example, list(app, null, id, 0) waits for the
			// placeholder, while list(app, null, id, 2) waits only for two items.
			return ((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount() == rows
					&& (rows > 0 || screen.findViewById(R.id.llPlaceHolder).getVisibility() == View.VISIBLE);
		});
		// The list is looked up again after the wait, from the same root or from the screen that
		// is current by then.
		return root == null ? app.current.findViewById(id) : root.findViewById(id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text a row shows under this id, for each row. */
	static List<String> column(RecyclerView list, int id) {
		// One entry per adapter item in position order, each read from the row AppDriver.row
		// returns.
		List<String> values = new ArrayList<>();
		for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
			values.add(text(row(list, k), id));
		}
		return values;
	}

	/** Picks the entry of the open pop-up menu. */
	static void popup(AppDriver app, int entry) {
		android.widget.PopupWindow window = shadowOf(app.current.getApplication()).getLatestPopupWindow();
		// Searches the popup's content view for its ListView; a null here makes the click throw.
		ListView list = find(window.getContentView(), ListView.class);
		list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
		app.waitFor(() -> !AppDriver.busy());
	}

	/** Picks the entry of the open list dialog (R.layout.spinner or spinner_sel). */
	static void pick(AppDriver app, int entry) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvSpinner);
		list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
		// Unlike LooseTest's pick, this only settles and does not wait for busy() to clear.
		app.settle(0);
	}

	static <T extends View> T find(View root, Class<T> type) {
		// Preorder, like LooseTest.firstOf but typed: the match is cast to T.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof android.view.ViewGroup) {
			for (int k = 0; k < ((android.view.ViewGroup) root).getChildCount(); k++) {
				T found = find(((android.view.ViewGroup) root).getChildAt(k), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The member's reply from the server, asked with its own session (as the app on its device asks). */
	static JsonObject ask(AppDriver app, String method, String... form) {
		// The body starts with a fixed APIKey and the session the app stored at login (userid,
		// token, member code), read from its preferences.
		StringBuilder body = new StringBuilder("APIKey=123&userid=" + Utils.getPref(app.current, "userid", "")
				+ "&token=" + Utils.getPref(app.current, "token", "") + "&membercode=" + Utils.getMemberCode(app.current));
		// form holds name and value pairs in turn, and only the values are URL-encoded. An odd
		// count leaves the last name without a value and throws.
		for (int k = 0; k < form.length; k += 2) {
			body.append('&').append(form[k]).append('=').append(URLEncoder.encode(form[k + 1], StandardCharsets.UTF_8));
		}
		try {
			// The base URL comes from the dirgh.main_url system property, and the method becomes
			// its path. Setting doOutput makes the request a POST.
			HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("dirgh.main_url") + "/" + method).openConnection();
			http.setDoOutput(true);
			http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
			// The reply is read whole and must be a JSON object; the tests then read its Data
			// array.
			return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (java.io.IOException e) {
			// I/O failures end the test as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	/** Opens the own profile from the drawer's header. */
	static View profile(AppDriver app, String company) {
		// The menu button opens the drawer, and settle(500) runs before the header inside it is
		// tapped.
		app.current.findViewById(R.id.imgMenu).performClick();
		app.settle(500);
		app.current.findViewById(R.id.navHeader).performClick();
		app.settle(0);
		assertTrue(app.current instanceof MemberProfileActivity);
		// Waits for the title to show the expected company before the profile is handed back.
		app.waitFor(() -> text(app.current.getWindow().getDecorView(), R.id.tvMemProDetailTitle).equals(company));
		return app.current.getWindow().getDecorView();
	}

	@Test
	public void theOwnProfileShowsItsEdit() {
		AppDriver app = member("buyer@beta.example", "buyer123");
		View profile = profile(app, "Beta Jewels");
		// The address line shows before editing.
		assertEquals("580 Fifth Avenue", text(profile, R.id.tvMemProAddress));
		// This member has no white stock, so the white block answers with a toast instead of
		// opening results.
		app.click(R.id.llWhiteBlock);
		assertEquals("No Stock Found", ShadowToast.getTextOfLatestToast());

		app.click(R.id.imgEdit);
		assertTrue(app.current instanceof EditMemberProfileActivity);
		// The edit form starts from the saved address.
		assertEquals("580 Fifth Avenue", text(app.current.getWindow().getDecorView(), R.id.editProAddress));
		app.type(R.id.editProAddress2, "Suite 12");
		app.type(R.id.editProAbout, "Bridal and anniversary jewellery.");
		// Saving returns to the profile, which is then waited on until the new second address line
		// shows.
		app.click(R.id.btnProSave);
		app.waitFor(() -> app.current instanceof MemberProfileActivity);
		View shown = app.current.getWindow().getDecorView();
		app.waitFor(() -> text(shown, R.id.tvMemProAddress2).equals("Suite 12"));
		assertEquals("Bridal and anniversary jewellery.", text(shown, R.id.tvMemProDetails));
		assertEquals("580 Fifth Avenue", text(shown, R.id.tvMemProAddress));
		// The server's company row records the untouched fax field as an empty string.
		assertTrue(StubServer.rows("companies").contains("\"Fax\":\"\""));
	}

	@Test
	public void theProfileOpensTheMembersWhiteFancyAndLooseStock() {
		AppDriver app = seller();
		View profile = profile(app, "Acme Gems");
		// Each block's count must match the rows its results screen lists: 9, 2 and 3.
		assertEquals("9 2 3", text(profile, R.id.tvWhiteCounts) + " " + text(profile, R.id.tvFencyCounts) + " " + text(profile, R.id.tvLooseCounts));
		int[][] blocks = {{R.id.llWhiteBlock, 9}, {R.id.llFancyBlock, 2}, {R.id.llLooseBlock, 3}};
		for (int[] block : blocks) {
			assertTrue(app.current.findViewById(block[0]).isShown());
			app.click(block[0]);
			app.settle(0);
			// The loose block opens the loose results screen, whose list has its own id; the other
			// two share R.id.recyclerSearchResult.
			int id = block[0] == R.id.llLooseBlock ? R.id.recyclerLooseSerchResult : R.id.recyclerSearchResult;
			assertTrue(app.current instanceof SearchResultActivity || app.current instanceof LooseSearchrResultActivity);
			list(app, null, id, block[1]);
			// The results screen is finished, so the next block is clicked on the profile again.
			app.current.finish();
			app.settle(0);
		}
	}

	/** The profile's card lists the member's other user, once, also after the member comes back to it. */
	@Test
	public void theProfileShowsTheMembersSubUserOnce() {
		AppDriver app = seller();
		profile(app, "Acme Gems");
		// The container is kept from before leaving, so the check after the return is made on the
		// same view.
		android.view.ViewGroup users = app.current.findViewById(R.id.llSubUsers);
		assertTrue(users.isShown());
		assertEquals("Nikhil Shah", text(users, R.id.tvSubUsrName));
		app.click(R.id.llWhiteBlock);
		app.current.finish();
		app.waitFor(() -> !AppDriver.busy());
		// Coming back to the profile must not add the sub-user a second time: there is still one
		// child.
		assertEquals(1, users.getChildCount());
	}

	/** The state of each other member as the member's search shows it. */
	static String states(AppDriver app) {
		// Builds "code=value" pairs from the member search's company list, joined by spaces and
		// trimmed. For example, rows for codes 5001 and 5004 with values 1 and 0 give "5001=1
		// 5004=0".
		StringBuilder states = new StringBuilder();
		for (com.google.gson.JsonElement row : ask(app, "getactivecompanylist").getAsJsonArray("Data")) {
			states.append(row.getAsJsonObject().get("mcode").getAsInt()).append('=').append(row.getAsJsonObject().get("is_Connected").getAsInt()).append(' ');
		}
		return states.toString().trim();
	}

	/** Opens another member's profile, as the drawer's header opens the own one, once its state shows. */
	static void profileOf(AppDriver app, String member, int icon, String tag) {
		// The profile is started with the other member's code as the string extra data.
		app.current.startActivity(new Intent(app.current, MemberProfileActivity.class).putExtra("data", member));
		app.settle(0);
		// The icon's tag names the action it offers, and the wait holds until it shows the
		// expected one.
		app.waitFor(() -> tag.equals(app.current.findViewById(icon).getTag()));
	}

	/** Taps the icon with this tag; the bar then offers the next action. */
	static void act(AppDriver app, int icon, String next, String states) {
		app.click(icon);
		// Whichever icon was tapped, the next action is read from ivRequestStatus, and the
		// server's states are checked right after.
		assertEquals(next, app.current.findViewById(R.id.ivRequestStatus).getTag());
		assertEquals(states, states(app));
	}

	@Test
	public void anotherMembersProfileTakesTheConnectionActions() {
		AppDriver app = member("buyer@beta.example", "buyer123");
		// Starting values for the three other members; the test walks each one through actions and
		// back.
		assertEquals("5001=1 5003=3 5004=0", states(app));
		profileOf(app, "5004", R.id.ivRequestStatus, "add");
		// Adding 5004 changes its value from 0 to 2 and the icon to cancel. Cancelling brings back
		// 0 and add.
		act(app, R.id.ivRequestStatus, "cancel", "5001=1 5003=3 5004=2");
		act(app, R.id.ivRequestStatus, "add", "5001=1 5003=3 5004=0");
		app.current.finish();
		// 5003 offers block on its own icon. Blocking changes its value from 3 to 4, and then the
		// status icon's add action brings it to 0.
		profileOf(app, "5003", R.id.ivRequestStatusBlock, "block");
		assertTrue(app.current.findViewById(R.id.ivRequestStatusBlock).isShown());
		act(app, R.id.ivRequestStatusBlock, "unblock", "5001=1 5003=4 5004=0");
		act(app, R.id.ivRequestStatus, "add", "5001=1 5003=0 5004=0");
		app.current.finish();
		// 5001 offers remove, and removing leaves every value at 0.
		profileOf(app, "5001", R.id.ivRequestStatus, "remove");
		act(app, R.id.ivRequestStatus, "add", "5001=0 5003=0 5004=0");
	}

	/** The list of the request tab of this type (ConnectionRequestActivity.TYPE_*) once it shows this many rows. */
	static RecyclerView tab(AppDriver app, int type, int rows) {
		// The page fragment exists only once the screen's pager has created it, so the wait is on
		// its view first.
		app.waitFor(() -> page(app, type) != null);
		return list(app, page(app, type), R.id.recyclerSearchResult, rows);
	}

	static View page(AppDriver app, int type) {
		// Matches a page by the int type in its arguments, and only once its view exists; returns
		// null otherwise.
		for (Fragment f : ((ConnectionRequestActivity) app.current).getSupportFragmentManager().getFragments()) {
			if (f.getArguments().getInt("type") == type && f.getView() != null) {
				return f.getView();
			}
		}
		return null;
	}

	/** Signs the member out through the drawer and logs the other in on the login screen it returns to. */
	static void switchTo(AppDriver app, String user, String password) {
		// Confirms sign-out and settles for 100 before expecting the login screen.
		app.drawer(R.string.menu_sign_out);
		app.yes();
		app.settle(100);
		assertTrue(app.current instanceof LoginActivity);
		app.type(R.id.editLoginEmail, user);
		app.type(R.id.editLoginPass, password);
		app.click(R.id.btnLogin);
		// Login is done once the buyer home screen is current again.
		app.waitFor(() -> app.current instanceof HomeBuyerActivity);
	}

	@Test
	public void memberSearchSendsARequestThatTheOtherAcceptsFromItsPendingTab() {
		AppDriver app = member("buyer@delta.example", "buyer234");
		connections(app, R.string.title_member_search);
		assertTrue(app.current instanceof ConnectionSearchActivity);
		// Member search starts by listing three companies.
		RecyclerView found = list(app, null, R.id.recyclerSearchResult, 3);
		assertEquals(List.of("Acme Gems", "Beta Jewels", "Gamma Traders"), column(found, R.id.tvConnComName));
		// Text search "jewel" keeps one company, matching the lowercase word inside a capitalised
		// name.
		app.type(R.id.editMyConnSearch, "jewel");
		app.click(R.id.fabSearchStones);
		assertEquals(List.of("Beta Jewels"), column(list(app, null, R.id.recyclerSearchResult, 1), R.id.tvConnComName));
		// Refresh lists all three again.
		app.click(R.id.imgRefresh);
		list(app, null, R.id.recyclerSearchResult, 3);
		// Country entry 2 fills the field with its name, and searching by it keeps one company.
		app.click(R.id.editMyConnCountry);
		pick(app, 2);
		assertEquals("Belgium", text(app.current.getWindow().getDecorView(), R.id.editMyConnCountry));
		app.click(R.id.fabSearchStones);
		assertEquals(List.of("Gamma Traders"), column(list(app, null, R.id.recyclerSearchResult, 1), R.id.tvConnComName));
		app.click(R.id.imgRefresh);
		found = list(app, null, R.id.recyclerSearchResult, 3);
		// Row 1's add icon asks for confirmation. yes sends the request and shows the done toast.
		row(found, 1).findViewById(R.id.imgConnAddRemove).performClick();
		app.settle(0);
		app.yes();
		assertEquals(app.current.getString(R.string.done), ShadowToast.getTextOfLatestToast());
		// The new request shows as value 2 for the second code.
		assertEquals("5001=0 5002=2 5003=0", states(app));
		connections(app, R.string.menu_contact_req);
		// The request then appears on the sender's sent tab.
		assertEquals(List.of("Beta Jewels"), column(tab(app, ConnectionRequestActivity.TYPE_SENT, 1), R.id.tvConnComName));

		switchTo(app, "buyer@beta.example", "buyer123");
		connections(app, R.string.menu_contact_req);
		// The receiver has two pending requests, the new one second. Popup entry 0 on it leaves
		// one pending and adds the sender to My Connections.
		RecyclerView pending = tab(app, ConnectionRequestActivity.TYPE_PENDING, 2);
		assertEquals(List.of("Gamma Traders", "Delta Diamonds"), column(pending, R.id.tvConnComName));
		row(pending, 1).findViewById(R.id.imgMore).performClick();
		popup(app, 0);
		assertEquals(List.of("Gamma Traders"), column(tab(app, ConnectionRequestActivity.TYPE_PENDING, 1), R.id.tvConnComName));
		connections(app, R.string.menu_my_connections);
		assertEquals(List.of("Acme Gems", "Delta Diamonds"), column(list(app, null, R.id.recyclerSearchResult, 2), R.id.tvConnComName));
	}

	@Test
	public void requestTabsBlockUnblockAndCancel() {
		AppDriver app = member("buyer@beta.example", "buyer123");
		connections(app, R.string.title_member_search);
		RecyclerView found = list(app, null, R.id.recyclerSearchResult, 3);
		// Row 2's request goes out first, so this member has something on its sent tab.
		row(found, 2).findViewById(R.id.imgConnAddRemove).performClick();
		app.settle(0);
		app.yes();
		connections(app, R.string.menu_contact_req);
		RecyclerView pending = tab(app, ConnectionRequestActivity.TYPE_PENDING, 1);
		// In the pending tab, popup entry 2 followed by yes empties the tab.
		row(pending, 0).findViewById(R.id.imgMore).performClick();
		popup(app, 2);
		app.yes();
		tab(app, ConnectionRequestActivity.TYPE_PENDING, 0);
		// The sent tab's more icon asks directly, without a popup, and yes empties that tab too.
		row(tab(app, ConnectionRequestActivity.TYPE_SENT, 1), 0).findViewById(R.id.imgMore).performClick();
		app.settle(0);
		app.yes();
		tab(app, ConnectionRequestActivity.TYPE_SENT, 0);
		// One code now reads 4, the same value that blocking gave in the profile test.
		assertEquals("5001=1 5003=4 5004=0", states(app));

		// The request screen is opened again by way of My Connections before the blocked tab is
		// read.
		connections(app, R.string.menu_my_connections);
		connections(app, R.string.menu_contact_req);
		RecyclerView blocked = tab(app, ConnectionRequestActivity.TYPE_BLOCKED, 1);
		assertEquals(List.of("Gamma Traders"), column(blocked, R.id.tvConnComName));
		// Unblocking from the blocked tab needs only a yes, and the code goes back to 0.
		row(blocked, 0).findViewById(R.id.imgMore).performClick();
		app.settle(0);
		app.yes();
		tab(app, ConnectionRequestActivity.TYPE_BLOCKED, 0);
		assertEquals("5001=1 5003=0 5004=0", states(app));
	}

	/**
	 * Taps the group filter until the groups, which the screen asks for at each resume, have come:
	 * true when it opens the group picker, false when it says there are none.
	 */
	static boolean groupPicker(AppDriver app, boolean expected) {
		String none = app.current.getString(R.string.msg_no_grp);
		app.waitFor(() -> {
			// Both shadows are reset on each try, so a toast or dialog from an earlier try is not
			// mistaken for this one's.
			ShadowToast.reset();
			ShadowDialog.reset();
			app.click(R.id.editMyConnGroup);
			Dialog picker = ShadowDialog.getLatestDialog();
			boolean opened = picker != null && picker.isShowing();
			// A picker that opened when none was expected is dismissed before the next try.
			if (opened != expected && opened) {
				picker.dismiss();
			}
			// Done when the outcome matches: an open picker, or no picker plus the no-group toast.
			// A missing toast keeps the wait going.
			return opened == expected && (opened || none.equals(ShadowToast.getTextOfLatestToast()));
		});
		// Returns expected unchanged; the wait above is what checks it.
		return expected;
	}

	/** Goes back from a screen started for a result and hands its result to the screen below, as the system does. */
	static void backWithResult(AppDriver app) {
		// The finished screen is kept so that its shadow can still be read after back.
		android.app.Activity done = app.current;
		done.onBackPressed();
		app.settle(0);
		// Its request intent, result code and result intent are handed to the new current screen
		// through receiveResult.
		shadowOf(app.current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		app.settle(0);
	}

	static RecyclerView contacts(AppDriver app, int rows) {
		return list(app, null, R.id.recyclerSearchResult, rows);
	}

	@Test
	public void myConnectionsSearchByCompanyOrEmailFilterByGroupAndPutInGroups() {
		AppDriver app = member("buyer@beta.example", "buyer123");
		connections(app, R.string.menu_my_connections);
		assertTrue(app.current instanceof MyConnectionsActivity);
		// The one contact starts in the Suppliers group.
		assertEquals("Suppliers", text(row(contacts(app, 1), 0), R.id.tvConnGroup));
		// Each search text is paired with the row count expected: unknown text gives none, and the
		// contact's e-mail or part of its company name gives one.
		String[][] searches = {{"nobody", "0"}, {"seller@acme.example", "1"}, {"acme", "1"}};
		for (String[] search : searches) {
			app.type(R.id.editMyConnSearch, search[0]);
			app.click(R.id.fabSearchStones);
			contacts(app, Integer.parseInt(search[1]));
		}
		// The group picker opens because a group exists; entry 0 then filters by that group.
		groupPicker(app, true);
		pick(app, 0);
		app.click(R.id.fabSearchStones);
		RecyclerView list = contacts(app, 1);
		row(list, 0).findViewById(R.id.imgMore).performClick();
		// Popup entry 1 opens the group list for the contact. Picking entry 0 and confirming
		// changes its group, and the toast reports the change.
		popup(app, 1);
		pick(app, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
		app.waitFor(() -> !AppDriver.busy());
		assertEquals(app.current.getString(R.string.changed), ShadowToast.getTextOfLatestToast());
		// The row's group column then reads empty, and searching with the group filter still set
		// finds none.
		assertEquals("", text(row(list, 0), R.id.tvConnGroup));
		app.click(R.id.fabSearchStones);
		contacts(app, 0);
	}

	@Test
	public void groupsAreCreatedAndDeletedAndAContactRemoved() {
		AppDriver app = member("buyer@beta.example", "buyer123");
		connections(app, R.string.menu_my_connections);
		contacts(app, 1);
		app.click(R.id.imgGroup);
		assertTrue(app.current instanceof ManageGroupActivity);
		// The group manager lists the one existing group.
		assertEquals(List.of("Suppliers"), column(list(app, null, R.id.recyclerSearchResult, 1), R.id.tvGrpTitle));
		app.click(R.id.fabSearchStones);
		// An empty group name is refused with a toast.
		assertEquals("Enter Group Name", ShadowToast.getTextOfLatestToast());
		app.type(R.id.editMyGroup, "Watch parts");
		app.click(R.id.fabSearchStones);
		RecyclerView groups = list(app, null, R.id.recyclerSearchResult, 2);
		assertEquals(List.of("Suppliers", "Watch parts"), column(groups, R.id.tvGrpTitle));
		// Deletes the top row twice, waiting for 1 and then 0 groups after each confirmed delete.
		for (int left = 1; left >= 0; left--) {
			row(groups, 0).findViewById(R.id.imgGrpDel).performClick();
			app.settle(0);
			app.yes();
			list(app, null, R.id.recyclerSearchResult, left);
		}
		// The group manager was started for a result, so going back hands its result to My
		// Connections.
		backWithResult(app);
		assertTrue(app.current instanceof MyConnectionsActivity);
		// With no groups left, the group filter only shows a toast.
		groupPicker(app, false);
		RecyclerView list = contacts(app, 1);
		assertEquals("", text(row(list, 0), R.id.tvConnGroup));
		ShadowToast.reset();
		row(list, 0).findViewById(R.id.imgMore).performClick();
		// Popup entry 1 shows the no-group toast instead of a list. Entry 0, followed by yes,
		// removes the contact.
		popup(app, 1);
		assertEquals(app.current.getString(R.string.msg_no_grp), ShadowToast.getTextOfLatestToast());
		row(list, 0).findViewById(R.id.imgMore).performClick();
		popup(app, 0);
		app.yes();
		contacts(app, 0);
		assertEquals(app.current.getString(R.string.removed), ShadowToast.getTextOfLatestToast());
		// The server's contact list, asked with groupid 0, is empty too.
		assertEquals(0, ask(app, "getmycontactlist", "groupid", "0").getAsJsonArray("Data").size());
	}

	@Test
	public void aMessageGoesToTheContactsUserPickedAndShowsInTheChatUsers() {
		AppDriver app = member("buyer@beta.example", "buyer123");
		connections(app, R.string.menu_my_connections);
		// The chat icon opens the send form for that contact.
		row(contacts(app, 1), 0).findViewById(R.id.imgConnChat).performClick();
		app.settle(0);
		assertTrue(app.current instanceof SendMessageActivity);
		app.waitFor(() -> !AppDriver.busy());
		View screen = app.current.getWindow().getDecorView();
		assertEquals("Acme Gems", text(screen, R.id.tvSendMsgTo));
		// The primary user is preselected, and entry 1 of the user list switches to the other
		// user.
		assertEquals("Asha Mehta (Primary)", text(screen, R.id.etSendMsgSubUsers));
		app.click(R.id.etSendMsgSubUsers);
		pick(app, 1);
		assertEquals("Nikhil Shah", text(screen, R.id.etSendMsgSubUsers));
		app.click(R.id.btnSendMsg);
		// An empty message is refused; a filled one returns to My Connections.
		assertEquals(app.current.getString(R.string.err_message), ShadowToast.getTextOfLatestToast());
		app.type(R.id.etSendMsgTxt, "Please send the list of your pears.");
		app.click(R.id.btnSendMsg);
		app.waitFor(() -> app.current instanceof MyConnectionsActivity);

		connections(app, R.string.title_messages);
		assertTrue(app.current instanceof MessageUsersActivity);
		// The chat users list shows the picked user first with the new message, then the primary
		// user with its earlier last message.
		RecyclerView users = list(app, null, R.id.recyclerNews, 2);
		assertEquals(List.of("Nikhil Shah", "Asha Mehta"), column(users, R.id.tvUserTitle));
		assertEquals(List.of("Please send the list of your pears.", "Yes, two new ones came in today."), column(users, R.id.tvUserLastMsg));
	}

	@Test
	public void theSellersChatListOpensAConversationThatTakesANewMessage() {
		AppDriver app = seller();
		app.click(R.id.imgMessage);
		assertTrue(app.current instanceof MessageListActivity);
		// The seller's chat list holds two people.
		RecyclerView chats = list(app, null, R.id.rvMessage, 2);
		assertEquals(List.of("Gita Rao", "Ben Carter"), column(chats, R.id.tvName));
		// Load-more asks for the next page, which holds no one more.
		((MessageListActivity) app.current).getChatList();
		// getChatList is called directly on the activity; the busy wait lets its reply land before
		// the rows are counted.
		app.waitFor(() -> !AppDriver.busy());
		assertEquals(2, chats.getAdapter().getItemCount());
		row(chats, 1).findViewById(R.id.container).performClick();
		app.settle(0);
		assertTrue(app.current instanceof NewMessageActivity);
		RecyclerView messages = list(app, null, R.id.recyclerSearchResult, 2);
		assertEquals("Ben Carter", text(app.current.getWindow().getDecorView(), R.id.tvMenuFullName));
		// A message of only spaces is not sent: after one real message the chat holds three
		// messages, not four.
		app.type(R.id.editMsg, "   ");
		app.click(R.id.ivSend);
		app.type(R.id.editMsg, "We can hold one for you.");
		app.click(R.id.ivSend);
		assertEquals(3, messages.getAdapter().getItemCount());
		// Waits until the server's conversation with user 102 holds three messages, so the reload
		// reads the stored message.
		app.waitFor(() -> ask(app, "getchat_conversation", "touserid", "102", "methodtype", "1").getAsJsonArray("Data").size() == 3);
		app.click(R.id.imgUserReload);
		// After the reload the new message comes third and shows on the right.
		assertEquals("We can hold one for you.", text(row(list(app, null, R.id.recyclerSearchResult, 3), 2), R.id.tvMsgRight));
	}

	@Test
	public void theBusinessDirectoryRemovesAMember() {
		AppDriver app = member("buyer@beta.example", "buyer123");
		connections(app, R.string.title_activity_directory_list);
		assertTrue(app.current instanceof DirectoryListActivity);
		// The directory lists two members. Deleting the first with a yes leaves one, and the
		// server's own list agrees.
		RecyclerView members = list(app, null, R.id.recyclerDirectoryList, 2);
		assertEquals(List.of("Acme Gems", "Gamma Traders"), column(members, R.id.tvDirectoryComName));
		row(members, 0).findViewById(R.id.imgDirectoryDelete).performClick();
		app.settle(0);
		app.yes();
		assertEquals(List.of("Gamma Traders"), column(list(app, null, R.id.recyclerDirectoryList, 1), R.id.tvDirectoryComName));
		assertEquals(1, ask(app, "directorylist").getAsJsonArray("Data").size());
	}
}
