/*
 * Robolectric tests of logging in, each role's home and dashboard, password changes and the
 * loading of master data, against a server started before each test. Most checks compare the
 * screen with the server's own reply, fetched by reply with the member's stored userid and token,
 * so they follow whatever the server's store holds rather than fixed numbers. Tiles are checked by
 * the intent they start and dialogs through Robolectric's list of shown dialogs. Sellers pass the
 * PIN screen through setPin. Constant.jsonreadfromtxt is replaced because it is static and keeps
 * its data from test to test.
 */
package com.talvavel.dirghdiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvavel.dirghdiamond.activity.ChangePasswordActivity;
import com.talvavel.dirghdiamond.activity.DemandListingSellerActivity;
import com.talvavel.dirghdiamond.activity.HomeBuyerActivity;
import com.talvavel.dirghdiamond.activity.HomeGeneralActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.LoginActivity;
import com.talvavel.dirghdiamond.activity.LooseSearchActivity;
import com.talvavel.dirghdiamond.activity.MessageListActivity;
import com.talvavel.dirghdiamond.activity.MyConnectionsActivity;
import com.talvavel.dirghdiamond.activity.MyStockCertifiedActivity;
import com.talvavel.dirghdiamond.activity.MyStockLooseActivity;
import com.talvavel.dirghdiamond.activity.MyWatchListActivity;
import com.talvavel.dirghdiamond.activity.NewsActivity;
import com.talvavel.dirghdiamond.activity.NotificationActivity;
import com.talvavel.dirghdiamond.activity.QuickSearchActivity;
import com.talvavel.dirghdiamond.activity.ReceivedHoldReqActivity;
import com.talvavel.dirghdiamond.activity.ReceivedUnderDealActivity;
import com.talvavel.dirghdiamond.activity.RecentMoreSearchActivity;
import com.talvavel.dirghdiamond.activity.SearchDiamondActivity;
import com.talvavel.dirghdiamond.activity.SentHoldReqActivity;
import com.talvavel.dirghdiamond.activity.SentInquiryActivity;
import com.talvavel.dirghdiamond.activity.SentOfferActivity;
import com.talvavel.dirghdiamond.activity.UpcomingEventActivity;
import com.talvavel.dirghdiamond.objects.JsonReadFromTxt;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.ContinuousCaptureActivity;
import com.talvavel.dirghdiamond.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The way in: log in, each role's home from its dashboard, passwords, master data. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void server() {
		// a fresh start of the app: no master data read yet (it is static, so it outlives a test)
		Constant.jsonreadfromtxt = new JsonReadFromTxt();
		// Each test logs in against a server AppDriver has just started.
		AppDriver.startServer();
	}

	@Test
	public void sellerHomeShowsItsDashboardOncePerDayImageAndUpdatePromptAndOpensItsTiles() throws Exception {
		// Swaps the store's settings for ones with a dashboard image and a version code, the two
		// things the dialogs checked below are built from.
		serverWithSettings("{\"AppVersionCode\": 2, \"DashboardImage\": \"files/promo.png\"}");
		AppDriver app = AppDriver.login("seller@acme.example", "seller123");
		// A seller with no PIN on this device is sent to the PIN screen before reaching the home.
		setPin(app);
		assertTrue(app.current instanceof HomeSellerActivity);
		// Role 1 is the seller; the buyer stores 2 and the general member 3.
		assertEquals(1, Utils.getPref(app.current, "role", 0));
		// Waits until the image dialog and the update prompt have each been shown once.
		app.waitFor(() -> dialogs(AlertDialog.class) == 1 && updatePrompts(app.current) == 1);
		// dash_type=1 asks for the seller's dashboard; the buyer and general tests ask with 2.
		JsonObject data = reply(app.current, "dashboard", "dash_type=1").getAsJsonArray("Data").get(0).getAsJsonObject();
		// A non-zero count, so the match below cannot pass merely because both sides are zero.
		assertNotEquals(0, data.get("HoldRequest").getAsInt());
		assertEquals(data.get("HoldRequest").getAsString(), text(app, R.id.tvDashHoldReq));
		assertEquals(data.get("LooseInquiry").getAsString(), text(app, R.id.tvDashLooseInquiry));
		assertEquals(data.get("Demand").getAsString(), text(app, R.id.tvDashDemand));
		assertEquals(data.get("Offer").getAsString(), text(app, R.id.tvDashRecOffer));
		assertEquals(data.get("underdeal").getAsString(), text(app, R.id.tvDashUnderDeal));
		// The newest AlertDialog is the dashboard image, the only one shown so far.
		Dialog promo = latest(AlertDialog.class);
		assertTrue(promo.isShowing());
		assertTrue(((ImageView) promo.findViewById(R.id.imgDashBoard)).getDrawable() != null);
		promo.findViewById(R.id.imgCancel).performClick();
		MaterialDialog update = latest(MaterialDialog.class);
		assertEquals(app.current.getString(R.string.apk_update), update.getTitleView().getText().toString());
		// The update prompt cannot be cancelled, so the member can only leave it through its
		// buttons.
		assertFalse(shadowOf(update).isCancelable());
		update.getActionButton(DialogAction.POSITIVE).performClick();
		// The positive button opens the store page for this app's own package.
		assertEquals("market://details?id=" + app.current.getPackageName(),
				shadowOf(app.current).getNextStartedActivity().getData().toString());

		// back on the home the same day: the dashboard again (so the prompt again), not the image
		app.click(R.id.llDashHoldReq);
		app.current.finish();
		// Shown dialogs include dismissed ones, so a count of 2 means the prompt came back with
		// the second dashboard load.
		app.waitFor(() -> updatePrompts(app.current) == 2);
		assertTrue(app.current instanceof HomeSellerActivity);
		// Still one image dialog: the image is shown once per day, unlike the prompt.
		assertEquals(1, dialogs(AlertDialog.class));

		// With the camera already granted, the QR tile starts the capture screen instead of asking
		// for the permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		assertTilesOpen(app, R.id.llDashboardCertifiedStock, MyStockCertifiedActivity.class,
				R.id.llDashboardLooseStock, MyStockLooseActivity.class, R.id.llDashboardQuickSearch, QuickSearchActivity.class,
				R.id.llDashboardLooseSearch, LooseSearchActivity.class, R.id.llDashboardQRScan, ContinuousCaptureActivity.class,
				R.id.llDashboardDiamond, SearchDiamondActivity.class, R.id.llDashHoldReq, ReceivedHoldReqActivity.class,
				R.id.llDashUnderDeal, ReceivedUnderDealActivity.class, R.id.llDashRecOffer, SentOfferActivity.class,
				R.id.llDashLooseInquiry, SentInquiryActivity.class, R.id.llDashDemand, DemandListingSellerActivity.class,
				R.id.imgMessage, MessageListActivity.class, R.id.imgNotification, NotificationActivity.class);
	}

	@Test
	public void buyerHomeShowsItsDashboardAndRecentSearchesAndOpensItsTiles() throws Exception {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		assertTrue(app.current instanceof HomeBuyerActivity);
		assertEquals(2, Utils.getPref(app.current, "role", 0));
		// The buyer's dashboard is dash_type=2.
		JsonObject dash = reply(app.current, "dashboard", "dash_type=2");
		JsonObject data = dash.getAsJsonArray("Data").get(0).getAsJsonObject();
		// Polled because the dashboard arrives after login; until then the tile shows some other
		// text.
		app.waitFor(() -> data.get("SendHoldRequest").getAsString().equals(text(app, R.id.tvDashHoldReq)));
		assertNotEquals(0, data.get("SendHoldRequest").getAsInt());
		assertEquals(data.get("SendLooseInquiry").getAsString(), text(app, R.id.tvDashLooseInquiry));
		assertEquals(data.get("Sendoffer").getAsString(), text(app, R.id.tvDashSentOffer));
		assertEquals(data.get("Wishlist").getAsString(), text(app, R.id.tvDashWatchList));
		assertNotEquals("0", text(app, R.id.tvDashWatchList));
		assertEquals(data.get("MyConnection").getAsString(), text(app, R.id.tvDashConnections));
		// Both lists on the buyer's home come from the same dashboard reply, under Event and
		// SavedSearch.
		assertShowsList(app, R.id.recyclerNews, dash.getAsJsonArray("Event"));
		assertShowsList(app, R.id.recyclerSearch, dash.getAsJsonArray("SavedSearch"));

		assertTilesOpen(app, R.id.llDashHoldReq, SentHoldReqActivity.class, R.id.llDashLooseInquiry, SentInquiryActivity.class,
				R.id.llDashSentOffer, SentOfferActivity.class, R.id.llDashWatchList, MyWatchListActivity.class,
				R.id.llDashboardConnections, MyConnectionsActivity.class, R.id.llDashboardDiamond, SearchDiamondActivity.class,
				R.id.llDashboardLooseSearch, LooseSearchActivity.class, R.id.llDashboardQuickSearch, QuickSearchActivity.class,
				R.id.imgNotification, NotificationActivity.class);

		app.click(R.id.tvSearchMore);
		assertTrue(app.current instanceof RecentMoreSearchActivity);
		// The list screen's own server call, asked with the same session, gives the rows the
		// screen should show.
		JsonArray recent = reply(app.current, "RecentSearchlist").getAsJsonArray("AllRecentSearch");
		assertTrue(recent.size() > 0);
		RecyclerView list = app.current.findViewById(R.id.lvSearch);
		app.waitFor(() -> list.getAdapter().getItemCount() == recent.size());
		// The first row shows the first search's searchstring, so the order is checked as well as
		// the count.
		assertEquals(recent.get(0).getAsJsonObject().get("searchstring").getAsString(),
				((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtSearch)).getText().toString());
	}

	@Test
	public void generalHomeShowsTheEventsAndOpensItsTilesOrTheUpgradeOffer() throws Exception {
		AppDriver app = AppDriver.login("general@gamma.example", "general123");
		assertTrue(app.current instanceof HomeGeneralActivity);
		assertEquals(3, Utils.getPref(app.current, "role", 0));
		// The general member reads the same dashboard_type as the buyer.
		assertShowsList(app, R.id.recyclerNews, reply(app.current, "dashboard", "dash_type=2").getAsJsonArray("Event"));
		RecyclerView events = app.current.findViewById(R.id.recyclerNews);
		// Tapping an event row opens the event screen.
		events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
		assertEquals(UpcomingEventActivity.class.getName(), shadowOf(app.current).getNextStartedActivity().getComponent().getClassName());

		// For a general member the stock tiles open the searches instead of a stock list, and both
		// the message and notification icons open notifications.
		assertTilesOpen(app, R.id.llDashboardCertifiedStock, SearchDiamondActivity.class,
				R.id.llDashboardLooseStock, LooseSearchActivity.class, R.id.llDashboardQuickSearch, QuickSearchActivity.class,
				R.id.llDashboardNews, NewsActivity.class, R.id.imgMessage, NotificationActivity.class,
				R.id.imgNotification, NotificationActivity.class);
		// These tiles are for paid members: each must start nothing and offer the upgrade.
		for (int paid : new int[] {R.id.llDashboardMyDemand, R.id.llDashboardMembers, R.id.llDashboardConnections,
				R.id.llDashboardMessages, R.id.llDashboardQRScan}) {
			app.current.findViewById(paid).performClick();
			// Lets the dialog's show run before the checks below.
			app.settle(0);
			assertNull(shadowOf(app.current).getNextStartedActivity());
			Dialog offer = ShadowDialog.getLatestDialog();
			assertTrue(offer.isShowing() && offer.findViewById(R.id.imgUpgrade) != null);
			offer.dismiss();
		}
	}

	@Test
	public void loginRefusesAWrongPasswordAndAnEmptyEmail() {
		// A wrong password keeps the member on the login screen with a Failed dialog.
		AppDriver app = AppDriver.login("seller@acme.example", "not-my-password");
		assertTrue(app.current instanceof LoginActivity);
		MaterialDialog failed = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertTrue(failed.isShowing());
		assertEquals(app.current.getString(R.string.failed), failed.getTitleView().getText().toString());
		failed.dismiss();

		// An email of only a space is refused with a toast, and no userid is stored.
		app.type(R.id.editLoginEmail, " ");
		app.type(R.id.editLoginPass, "seller123");
		app.click(R.id.btnLogin);
		assertEquals(app.current.getString(R.string.err_email), ShadowToast.getTextOfLatestToast());
		assertTrue(app.current instanceof LoginActivity);
		assertEquals("", Utils.getPref(app.current, "userid", ""));
	}

	@Test
	public void firstLoginAsksForANewPasswordThatTheNextLoginTakes() {
		// This account's first login goes to the password change screen rather than a home.
		AppDriver app = AppDriver.login("new@acme.example", "welcome1");
		assertTrue(app.current instanceof ChangePasswordActivity);
		app.type(R.id.editOldPassword, "welcome1");
		app.type(R.id.editNewPassword, "diamonds7");
		// A confirmation that differs from the new password is refused, and the screen stays open.
		app.type(R.id.editConfirmPassword, "diamonds8");
		app.click(R.id.btnChangePassword);
		assertEquals(app.current.getString(R.string.err_pass_not_match), ShadowToast.getTextOfLatestToast());
		assertTrue(app.current instanceof ChangePasswordActivity);
		app.type(R.id.editConfirmPassword, "diamonds7");
		app.click(R.id.btnChangePassword);
		// The account is a seller, so the PIN is asked for after the change.
		setPin(app);
		assertTrue(app.current instanceof HomeSellerActivity);

		// Signs out so the next login proves the server now holds the new password.
		drawer(app, R.string.menu_sign_out);
		app.yes();
		app.settle(100);
		assertTrue(app.current instanceof LoginActivity);
		app.type(R.id.editLoginEmail, "new@acme.example");
		app.type(R.id.editLoginPass, "diamonds7");
		app.click(R.id.btnLogin);
		assertTrue(app.current instanceof HomeSellerActivity);
	}

	@Test
	public void drawerChangesThePassword() throws Exception {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		drawer(app, R.string.menu_change_pass);
		assertTrue(app.current instanceof ChangePasswordActivity);
		app.type(R.id.editOldPassword, "buyer123");
		app.type(R.id.editNewPassword, "buyer456");
		app.type(R.id.editConfirmPassword, "buyer456");
		app.click(R.id.btnChangePassword);
		app.waitFor(() -> app.current instanceof HomeBuyerActivity);
		// Checklogin answers St 0 for the old password and 1 for the new one, so the change
		// reached the server.
		assertEquals(0, reply(app.current, "Checklogin", "Username=buyer@beta.example", "Password=buyer123").get("St").getAsInt());
		assertEquals(1, reply(app.current, "Checklogin", "Username=buyer@beta.example", "Password=buyer456").get("St").getAsInt());
	}

	@Test
	public void everyRoleLoadsTheMasterDataThatTheSearchScreenShows() throws Exception {
		String[][] members = {{"seller@acme.example", "seller123"}, {"buyer@beta.example", "buyer123"},
				{"general@gamma.example", "general123"}};
		for (String[] member : members) {
			// each member on a fresh install
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
			Constant.jsonreadfromtxt = new JsonReadFromTxt();
			AppDriver app = AppDriver.login(member[0], member[1]);
			// Only sellers without a PIN meet the PIN screen.
			if (app.current instanceof PinMainActivity) {
				setPin(app);
			}
			// Waits for the master data the app reads after login; getShape stays null until then.
			app.waitFor(() -> Constant.jsonreadfromtxt.getShape() != null);
			// The general member's home has no Diamond tile; its Certified Stock tile opens the
			// same search screen.
			app.click(app.current instanceof HomeGeneralActivity ? R.id.llDashboardCertifiedStock : R.id.llDashboardDiamond);
			assertTrue(member[0], app.current instanceof SearchDiamondActivity);
			android.view.ViewGroup shapes = app.current.findViewById(R.id.LvShapeViewCustom);
			MultiAutoCompleteTextView countries = app.current.findViewById(R.id.mac_country_search);
			// The number of countries the server serves; the search screen's country suggestions
			// must offer exactly that many.
			int served = reply(app.current, "getallmasterdata").getAsJsonArray("country").size();
			assertTrue(served > 0);
			app.waitFor(() -> shapes.getChildCount() > 0 && countries.getAdapter().getCount() == served);
		}
	}

	@Test
	public void theRoleFollowsThePackId() {
		Context c = RuntimeEnvironment.getApplication();
		// Pack 1 is a buyer and pack 6 a general member; every other pack, here 2 and 3, is a
		// seller.
		for (int pack : new int[] {1, 2, 3, 6}) {
			Utils.setPref(c, "login_info", "{\"St\":1,\"Data\":[{\"Pack_ID\":" + pack + "}]}");
			assertEquals("pack " + pack, pack == 1, Utils.isBuyer(c));
			assertEquals("pack " + pack, pack == 6, Utils.isGeneral(c));
			assertEquals("pack " + pack, pack != 1 && pack != 6, Utils.isSeller(c));
		}
		// a refused login is no role at all
		Utils.setPref(c, "login_info", "{\"St\":0,\"Data\":[]}");
		// A refused login, with St 0 and no Data, matches none of the three roles.
		assertFalse(Utils.isBuyer(c) || Utils.isGeneral(c) || Utils.isSeller(c));
	}

	/** A seller with no PIN on the device sets one (typed twice), as the seller home asks. */
	private static void setPin(AppDriver app) {
		// Waits because the PIN screen opens only after the home has started.
		app.waitFor(() -> app.current instanceof PinMainActivity);
		// The first pass sets the PIN and the second confirms it.
		for (int k = 0; k < 2; k++) {
			app.type(R.id.editPin, "1111");
			app.click(R.id.btnPinDone);
		}
		app.settle(100);
	}

	/** Opens the drawer with its menu button (drawing frames while it slides in) and taps the item with this title. */
	private static void drawer(AppDriver app, int title) {
		View row = app.drawerRow(app.current.getString(title));
		assertTrue("no drawer item " + app.current.getString(title), row != null);
		row.performClick();
		// Lets the screen started by the tap open before the caller checks it.
		app.settle(100);
	}

	/** Taps each view and checks the screen it starts (its intent only; the screen is left unopened). */
	private static void assertTilesOpen(AppDriver app, Object... viewAndScreen) {
		// Arguments come in pairs, a view id and then the screen class; each view must be on the
		// current screen.
		for (int k = 0; k < viewAndScreen.length; k += 2) {
			app.current.findViewById((Integer) viewAndScreen[k]).performClick();
			Intent next = shadowOf(app.current).getNextStartedActivity();
			// A view that starts nothing fails here with a NullPointerException on the missing
			// intent.
			assertEquals(((Class<?>) viewAndScreen[k + 1]).getName(), next.getComponent().getClassName());
			// Runs queued work between taps so each tap starts from a settled screen.
			app.settle(0);
		}
	}

	private static void assertShowsList(AppDriver app, int list, JsonArray rows) {
		// The reply must have rows, so an empty list on screen cannot satisfy the wait.
		assertTrue(rows.size() > 0);
		app.waitFor(() -> ((RecyclerView) app.current.findViewById(list)).getAdapter().getItemCount() == rows.size());
		assertTrue(app.current.findViewById(list).isShown());
	}

	private static String text(AppDriver app, int id) {
		return ((TextView) app.current.findViewById(id)).getText().toString();
	}

	private static int dialogs(Class<? extends Dialog> type) {
		// Counts every dialog shown during the test, dismissed ones included, that is of this
		// type.
		return (int) ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
	}

	private static int updatePrompts(Activity a) {
		// Counts shown MaterialDialogs titled with the update prompt text, including dismissed
		// ones, so each dashboard load that prompts adds one.
		return (int) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MaterialDialog
				&& a.getString(R.string.apk_update).contentEquals(((MaterialDialog) d).getTitleView().getText())).count();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Dialog> T latest(Class<T> type) {
		// Ends on the last shown dialog of the type, or null when none was shown.
		T found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(d)) {
				found = (T) d;
			}
		}
		return found;
	}

	/** The server's own reply to a method, asked with the member's session as the app asks. */
	private static JsonObject reply(Activity a, String method, String... fields) throws IOException {
		// Sends the fields as the app does, with the API key, the stored userid and token and the
		// member code. Extra fields are appended unencoded, so dash_type=1 yields
		// "...&membercode=<code>&dash_type=1".
		StringBuilder form = new StringBuilder("APIKey=123&userid=" + Utils.getPref(a, "userid", "")
				+ "&token=" + Utils.getPref(a, "token", "") + "&membercode=" + Utils.getMemberCode(a));
		for (String field : fields) {
			form.append('&').append(field);
		}
		HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("dirgh.main_url") + "/" + method).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** Starts a server whose store has these settings in place of the seed's. */
	private static void serverWithSettings(String settings) throws IOException {
		// Replaces the first "settings" object in the seed with the given text. The pattern stops
		// at the first closing brace, so it only fits a settings object with no nested braces.
		AppDriver.startServer(seed -> seed.replaceFirst("\"settings\": \\{[^}]*\\}", "\"settings\": " + settings));
	}
}
