/*
 * Robolectric tests that log in as a seller, a buyer and a general member and drive the navigation
 * drawer through AppDriver, checking which screen or dialog each menu item and the drawer header
 * lead to. assertMenuOpens reads the menu the current screen builds, taps every item and matches
 * each tapped title against a title-to-screen table. That table has to list exactly the items the
 * menu offers, no more and no fewer. The session tests also post straight to the server at the
 * address in the dirgh.main_url system property, so the server's own St can be compared with what
 * the app shows.
 */
package com.talvavel.dirghdiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.talvavel.dirghdiamond.activity.*;
import com.talvavel.dirghdiamond.objects.MenuChild;
import com.talvavel.dirghdiamond.objects.MenuParent;
import com.talvavel.dirghdiamond.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The way in: each role's drawer, signing out, and the server's St 503 and St 4 replies. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	@Before
	public void server() {
		// Runs before every test, so each test logs in against a server AppDriver has just
		// started.
		AppDriver.startServer();
	}

	@Test
	public void sellerMenuOpensEveryScreenAndTheHeaderTheOwnProfile() {
		AppDriver app = AppDriver.seller();
		// Lets the seller's home finish its start-up work before the drawer's menu is read.
		app.settle(100);
		assertMenuOpens(app, R.string.menu_home, HomeSellerActivity.class,
				R.string.menu_sel_my_demand, DemandListingBuyerActivity.class, R.string.menu_sel_demand, DemandListingSellerActivity.class,
				R.string.menu_request, DealRequestActivity.class, R.string.loose_menu_request, LooseDealRequestActivity.class,
				R.string.menu_cal, RapCalculatorActivity.class, R.string.menu_sel_certi_stock, MyStockCertifiedActivity.class,
				R.string.menu_sel_loose_stock, MyStockLooseActivity.class, R.string.title_rec_inquiery, SentInquiryActivity.class,
				R.string.menu_received_offer, SentOfferActivity.class, R.string.menu_received_hold_request, ReceivedHoldReqActivity.class,
				R.string.menu_received_under_deal, ReceivedUnderDealActivity.class, R.string.menu_upcomming_event, ImageViewEventActivity.class,
				R.string.menu_news, NewsActivity.class, R.string.menu_faq, FaqActivity.class, R.string.menu_change_pass, ChangePasswordActivity.class);
		// 5001 is the seller's member code; the header hands it to the profile screen as the
		// "data" extra.
		assertHeaderOpensProfile(app, "5001");
	}

	@Test
	public void buyerMenuOpensEveryScreenAndTheHeaderTheOwnProfile() {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		assertMenuOpens(app, R.string.menu_home, HomeBuyerActivity.class, R.string.menu_demand, DemandListingBuyerActivity.class,
				R.string.menu_cal, RapCalculatorActivity.class, R.string.menu_search_dimond, SearchDiamondActivity.class,
				R.string.menu_quick_search, QuickSearchActivity.class, R.string.menu_sent_offer, SentOfferActivity.class,
				R.string.menu_watch_list, MyWatchListActivity.class, R.string.menu_sent_hold_req, SentHoldReqActivity.class,
				R.string.title_new_arrival, NewArrivalActivity.class, R.string.menu_make_demand, MakeDemandActivity.class,
				R.string.title_my_demand_list, MyDemandListActivity.class, R.string.menu_loose_search, LooseSearchActivity.class,
				R.string.menu_sent_inquiry, SentInquiryActivity.class, R.string.menu_my_connections, MyConnectionsActivity.class,
				R.string.title_member_search, ConnectionSearchActivity.class, R.string.menu_contact_req, ConnectionRequestActivity.class,
				R.string.title_messages, MessageUsersActivity.class, R.string.title_activity_directory_list, DirectoryListActivity.class,
				R.string.menu_upcomming_event, ImageViewEventActivity.class, R.string.menu_news, NewsActivity.class,
				R.string.menu_faq, FaqActivity.class, R.string.menu_change_pass, ChangePasswordActivity.class);
		assertHeaderOpensProfile(app, "5002");
	}

	/** A null screen is the upgrade dialog. Demand has no branch for role 3: the member stays on its home. */
	@Test
	public void generalMenuOffersTheUpgradeForProItemsAndTheHeader() {
		AppDriver app = AppDriver.login("general@gamma.example", "general123");
		assertMenuOpens(app, R.string.menu_home, HomeGeneralActivity.class, R.string.menu_demand, HomeGeneralActivity.class,
				R.string.menu_cal, RapCalculatorActivity.class, R.string.menu_search_dimond, SearchDiamondActivity.class,
				R.string.menu_quick_search, QuickSearchActivity.class, R.string.menu_sent_offer, null, R.string.menu_watch_list, null,
				R.string.menu_sent_hold_req, null, R.string.title_new_arrival, null, R.string.menu_make_demand, null,
				R.string.title_my_demand_list, MyDemandListActivity.class, R.string.menu_my_connections, null,
				R.string.title_member_search, null, R.string.menu_contact_req, null, R.string.title_messages, null,
				R.string.title_activity_directory_list, null, R.string.menu_upcomming_event, ImageViewEventActivity.class,
				R.string.menu_news, NewsActivity.class, R.string.menu_faq, FaqActivity.class, R.string.menu_change_pass, ChangePasswordActivity.class);
		// For a general member the header opens no profile; it shows the same upgrade offer as the
		// paid items.
		app.openDrawer().findViewById(R.id.navHeader).performClick();
		assertUpgradeOffered(app);
	}

	@Test
	public void generalMembersHomeInTheDrawerLeadsHomeFromAnotherScreen() {
		AppDriver app = AppDriver.login("general@gamma.example", "general123");
		// Reaches News through the About Us group, so the Home item below is tapped from a screen
		// other than the home.
		app.drawer(R.string.menu_about_us, R.string.menu_news);
		assertTrue(app.current instanceof NewsActivity);
		app.drawer(R.string.menu_home);
		assertTrue(app.current instanceof HomeGeneralActivity);
	}

	@Test
	public void signOutEndsTheSessionOnTheServerAndReturnsToLogin() {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		String userid = Utils.getPref(app.current, "userid", "");
		String token = Utils.getPref(app.current, "token", "");
		// St 1 shows the session is live before signing out; the same call is expected to answer
		// 503 once the sign-out reaches the server.
		assertEquals(1, status(userid, token));
		tap(app, app.current.getString(R.string.menu_sign_out));
		app.settle(100);
		// Confirms the sign-out question; without it the member stays signed in.
		app.yes();
		app.settle(100);
		assertTrue(app.current instanceof LoginActivity);
		// The stored userid is cleared along with the session.
		assertEquals("", Utils.getPref(app.current, "userid", ""));
		// Polled rather than asserted at once, because the server only sees the Logout after the
		// app's call completes.
		app.waitFor(() -> status(userid, token) == 503);
	}

	/** St 4: a general member's call to a paid method (My Demand List); St 503: a call after the session ended elsewhere. */
	@Test
	public void serverUpgradeAndEndedSessionRepliesShowTheOfferAndTheLogin() {
		AppDriver app = AppDriver.login("general@gamma.example", "general123");
		// My Demand List sits inside the Certified group, so the group is opened first to show its
		// row.
		tap(app, app.current.getString(R.string.menu_certified));
		tap(app, app.current.getString(R.string.title_my_demand_list));
		app.settle(100);
		// The screen opens for a general member; only the server's St 4 reply to its call brings
		// up the upgrade offer.
		assertTrue(app.current instanceof MyDemandListActivity);
		app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.imgUpgrade) != null);
		assertUpgradeOffered(app);

		// Ends the session from outside the app. The app still holds the old token until a server
		// call answers 503.
		post("Logout", "userid=" + Utils.getPref(app.current, "userid", ""));
		// Leaving the screen makes the app call the server with the ended session; the 503 reply
		// sends it to login and clears the stored token.
		app.current.onBackPressed();
		app.waitFor(() -> app.current instanceof LoginActivity);
		assertEquals("", Utils.getPref(app.current, "token", ""));
	}

	/**
	 * Taps every item of the menu the app builds for the member (each child, or a parent that has
	 * none) and checks the screen it opens: the one started (its intent only; the screen is left
	 * unopened), or the one shown when it starts none.
	 */
	private static void assertMenuOpens(AppDriver app, Object... titleAndScreen) {
		// Maps each menu title to the screen expected; a null value means no screen starts and the
		// upgrade dialog shows instead.
		Map<String, Class<?>> screens = new HashMap<>();
		// Arguments come in pairs: an R.string id, then a class or null. An odd count throws
		// ArrayIndexOutOfBoundsException at the last title.
		for (int k = 0; k < titleAndScreen.length; k += 2) {
			screens.put(app.current.getString((Integer) titleAndScreen[k]), (Class<?>) titleAndScreen[k + 1]);
		}
		int tapped = 0;
		// The current screen must be a BaseActivity; its menu is the list the drawer was built
		// from, so the test follows the app's own menu.
		for (MenuParent parent : ((BaseActivity) app.current).getMenuItems()) {
			// Rows whose res is -1 are skipped, and so is sign-out, since tapping it would end the
			// session mid-walk.
			if (parent.res == -1 || parent.name.equals(app.current.getString(R.string.menu_sign_out))) {
				continue;
			}
			// A parent with no children is tapped like a child that has the parent's name.
			for (MenuChild child : parent.getChildItemList().isEmpty() ? new MenuChild[] {new MenuChild(parent.name, 0)}
					: parent.getChildItemList().toArray(new MenuChild[0])) {
				// A child row not yet in the drawer lies in a closed group, so its parent is
				// tapped to open it.
				if (app.drawerRow(child.name) == null) {
					tap(app, parent.name);
				}
				tap(app, child.name);
				// Reading the next started intent also removes it, so each tap is checked against
				// its own intent only.
				Intent next = shadowOf(app.current).getNextStartedActivity();
				assertTrue(child.name, screens.containsKey(child.name));
				if (screens.get(child.name) == null) {
					assertNull(child.name, next);
					assertUpgradeOffered(app);
				} else {
					// With no intent, the tap must have left the member on the expected screen.
					// Home tapped on the home is the usual case: HomeSellerActivity is expected
					// and is the current class.
					assertEquals(child.name, screens.get(child.name).getName(),
							next == null ? app.current.getClass().getName() : next.getComponent().getClassName());
				}
				tapped++;
			}
		}
		// Each table entry must be tapped once. A title in the table but not in the menu leaves
		// tapped short, and a title shown twice pushes it past. The seller's 16 pairs need exactly
		// 16 taps.
		assertEquals(screens.size(), tapped);
	}

	private static void assertHeaderOpensProfile(AppDriver app, String memberCode) {
		// The header intent must exist; a missing one fails here with a NullPointerException.
		app.openDrawer().findViewById(R.id.navHeader).performClick();
		Intent profile = shadowOf(app.current).getNextStartedActivity();
		assertEquals(MemberProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(memberCode, profile.getStringExtra("data"));
	}

	private static void assertUpgradeOffered(AppDriver app) {
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing() && offer.findViewById(R.id.imgUpgrade) != null);
		// Dismissed and settled so the next tap reaches the drawer, not the dialog.
		offer.dismiss();
		app.settle(0);
	}

	/** Taps the drawer's row with this title; the screen it starts opens at the next settle. */
	private static void tap(AppDriver app, String title) {
		// Looks the row up by its visible title, which is the same string the table is keyed by.
		View row = app.drawerRow(title);
		assertTrue("no drawer item " + title, row != null);
		row.performClick();
	}

	/** The St of the server's dashboard reply to a call with this session. */
	private static int status(String userid, String token) {
		// Posts the dashboard call as a buyer dashboard (dash_type=2) with this userid and token,
		// and returns the St field of the reply.
		return JsonParser.parseString(post("dashboard", "APIKey=123&dash_type=2&userid=" + userid + "&token=" + token))
				.getAsJsonObject().get("St").getAsInt();
	}

	private static String post(String method, String form) {
		try {
			// Writing a body with doOutput set makes HttpURLConnection send a POST. The form is
			// sent exactly as given, with no encoding.
			HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("dirgh.main_url") + "/" + method).openConnection();
			http.setDoOutput(true);
			http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
			return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			// Wrapped so callers, including the lambdas passed to waitFor, need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
