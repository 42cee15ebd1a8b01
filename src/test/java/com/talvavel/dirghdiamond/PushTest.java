/*
 * Robolectric tests that feed push-message data straight into the app's messaging service, then
 * check the notification it posts, the screen and intent extras its tap leads to, that it holds
 * back a chat message while that chat is on top, and the token sent at login. Before each test,
 * server() resets the shadowed token, starts the stub server and builds a fresh service. push()
 * advances the main looper clock, clears the shade, delivers one message and reads back what was
 * posted. Tests that tap a notification first log in through AppDriver, so the opened screen runs
 * in a logged-in app.
 */
package com.talvavel.dirghdiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talvavel.dirghdiamond.activity.*;
import com.talvavel.dirghdiamond.fcm.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Push messages: the host hands the app's service what the push service would deliver. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.firebase.iid", shadows = PushTest.PushService.class)
public class PushTest {

	/** The push service's registration of this install, which is not rebuilt: the token it gave. */
	@Implements(FirebaseInstanceId.class)
	public static class PushService {
		/**
		 * Static so the shadow instance Robolectric creates and the tests read the same value; it
		 * outlives each test instance, which is why server() clears it.
		 */
		static String token;

		@Implementation
		protected String getToken() {
			// Hands the app whatever the test stored: null unless a test sets it before logging
			// in.
			return token;
		}
	}

	/**
	 * Rebuilt in every server(); push() calls its onMessageReceived directly rather than going
	 * through any delivery path.
	 */
	private MyFirebaseMessagingService service;

	@Before
	public void server() {
		// Cleared first so a token set by an earlier test cannot reach this one's login.
		PushService.token = null;
		AppDriver.startServer();
		// create() runs the service's onCreate, and the service then serves as the Context for the
		// notification and activity managers used below.
		service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
	}

	/**
	 * A second later (notifications are numbered by the clock), hands the service a message with
	 * these data keys and values; returns the notification it posted, or null.
	 */
	private Notification push(String... data) {
		// Advancing the paused main looper also runs work still queued from an earlier push or tap
		// before the next message arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		NotificationManager shade = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Emptying the shade means the list read afterwards holds only what this message posted,
		// so an empty list means "posted nothing".
		shade.cancelAll();
		Map<String, String> keys = new HashMap<>();
		// Arguments are read as key, value pairs: an odd count throws at data[k + 1], and a
		// repeated key keeps its later value.
		for (int k = 0; k < data.length; k += 2) {
			keys.put(data[k], data[k + 1]);
		}
		// Only the data map matters to the service; the builder's address argument is just what
		// RemoteMessage.Builder requires.
		service.onMessageReceived(new RemoteMessage.Builder("dirgh@fcm.googleapis.com").setData(keys).build());
		List<Notification> shown = shadowOf(shade).getAllNotifications();
		// Null when the service chose to post nothing, as the chat-suppression test expects.
		return shown.isEmpty() ? null : shown.get(0);
	}

	@Test
	public void aStoneMessageIsShownAndItsTapOpensTheStone() throws Exception {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		app.waitFor(() -> app.current instanceof HomeBuyerActivity);
		// Type 10 with redirect id 9001 is a stone message; the tap below should open that stone's
		// detail.
		Notification n = push("hendletype", "10", "redirectid", "9001", "title", "Price cut", "text", "AC-9001 is now -30%");
		assertEquals("Price cut", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("AC-9001 is now -30%", n.extras.getString(Notification.EXTRA_TEXT));
		// The summary line is the same for every message, not taken from the data.
		assertEquals("By : Dirgh Diamond", n.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
		// send() fires the notification's PendingIntent; waitFor then polls until the detail
		// screen is current and its request has finished, so the title can be read.
		n.contentIntent.send();
		app.waitFor(() -> app.current instanceof DimondDetailActivity && !AppDriver.busy());
		assertEquals("Stone NoAC-9001", StoneTest.text(app.current.getWindow().getDecorView(), R.id.tvTitleText));
	}

	/**
	 * The screen (and what it is told) that a notification of each hendletype opens, each tapped
	 * before the next comes; an unlisted hendletype opens the app.
	 */
	@Test
	public void eachHendletypeOpensItsScreen() throws Exception {
		// Pairs of hendletype and expected screen; "3" is a type the app does not list, so like
		// "0" it is expected to open the splash screen.
		Object[] cases = {"0", SplashActivity.class, "1", NewMessageActivity.class, "2", NewMessageActivity.class,
				"5", OfferDetailsActivity.class, "7", ReceivedHoldReqActivity.class, "10", DimondDetailActivity.class,
				"11", OfferDetailsActivity.class, "14", DemandDetailsActivity.class, "15", NewMessageActivity.class,
				"16", DemandDetailsActivity.class, "20", SentInquiryActivity.class, "21", NewMessageActivity.class,
				"22", DealRequestActivity.class, "23", DealRequestActivity.class, "24", DealRequestActivity.class,
				"3", SplashActivity.class};
		Map<String, Intent> opened = new HashMap<>();
		for (int k = 0; k < cases.length; k += 2) {
			// Every case carries the same extras, so each screen finds the keys it reads; redirect
			// id 7, sender 101 and offer type 2 reappear in the extra checks below.
			Notification n = push("hendletype", (String) cases[k], "redirectid", "7", "title", "t", "text", "x", "jid", "seller101",
					"From_User_ID", "101", "FromUserName", "Asha Mehta", "OfferType", "2");
			// Read from the PendingIntent before it is sent, so the checks see exactly what the
			// notification carries.
			Intent i = shadowOf(n.contentIntent).getSavedIntent();
			n.contentIntent.send();
			// The hendletype is the failure message, so a wrong screen names its case.
			assertEquals((String) cases[k], ((Class<?>) cases[k + 1]).getName(), i.getComponent().getClassName());
			opened.put((String) cases[k], i);
		}
		// Types 1, 2, 15 and 21 all open the chat screen, and only the "type" extra tells a
		// normal, offer, demand or inquiry chat apart.
		assertEquals("normal offer demand inq", opened.get("1").getStringExtra("type") + " " + opened.get("2").getStringExtra("type")
				+ " " + opened.get("15").getStringExtra("type") + " " + opened.get("21").getStringExtra("type"));
		// Redirect id 7 lands under a different key per type: offerid for 2, leadId for 15, inqid
		// for 21, and (below) data for 10.
		assertEquals(7, opened.get("2").getIntExtra("offerid", 0));
		assertEquals(7, opened.get("15").getIntExtra("leadId", 0));
		assertEquals(7, opened.get("21").getIntExtra("inqid", 0));
		// A normal chat instead addresses the sender, From_User_ID 101.
		assertEquals(101, opened.get("1").getIntExtra("toUserId", 0));
		// Type 5 passes the redirect id as a string offerid and OfferType 2 as an int, with enable
		// "open"; type 11 opens the same screen with "close".
		assertEquals("open 7 2", opened.get("5").getStringExtra("enable") + " " + opened.get("5").getStringExtra("offerid")
				+ " " + opened.get("5").getIntExtra("offertype", 0));
		assertEquals("close", opened.get("11").getStringExtra("enable"));
		assertEquals(7, opened.get("10").getIntExtra("data", 0));
		// Type 14 passes leadId as a string, unlike type 15's int, and type 16 passes a seller
		// type.
		assertEquals("7 Certified", opened.get("14").getStringExtra("leadId") + " " + opened.get("16").getStringExtra("sellerType"));
	}

	/** A chat message of this hendletype (1 normal, 2 offer) from this member. */
	private static String[] chat(String type, String from) {
		// Redirect id is 0 here: a chat is identified by its type and From_User_ID, which the
		// suppression tests vary.
		return new String[] {"hendletype", type, "redirectid", "0", "title", "New message", "text", "Hello", "jid", "seller101",
				"From_User_ID", from, "FromUserName", "Asha Mehta"};
	}

	@Test
	public void aChatMessageIsLeftOutWhileThatChatIsOpen() throws Exception {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		app.waitFor(() -> app.current instanceof HomeBuyerActivity);
		// Tapping the first notification opens the chat with member 101.
		push(chat("1", "101")).contentIntent.send();
		app.settle(0);
		assertTrue(app.current instanceof NewMessageActivity);
		assertEquals(101, app.current.getIntent().getIntExtra("toUserId", 0));
		// the system's list of running tasks: this chat on top
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The shadowed ActivityManager will report this chat screen as the top of the only running
		// task, which is what the service consults when deciding to suppress.
		task.topActivity = new ComponentName(app.current, NewMessageActivity.class);
		shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));

		// Same type and sender as the open chat gives no notification; a different sender (105) or
		// a different type (2, offer) is still shown.
		assertNull(push(chat("1", "101")));
		assertNotNull(push(chat("1", "105")));
		assertNotNull(push(chat("2", "101")));
	}

	@Test
	public void aMessageWithoutAHendletypeIsShownAndOpensTheApp() throws Exception {
		// No hendletype key at all; the message still gets a notification that opens the splash
		// screen.
		Notification n = push("title", "Welcome", "text", "New stones came in today.");
		assertEquals("Welcome", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void eachOfTwoChatNotificationsOpensItsOwnChat() throws Exception {
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		app.waitFor(() -> app.current instanceof HomeBuyerActivity);
		// Two notifications from 101 and 105 stay posted together; tapping the second must open
		// 105, so their PendingIntents must not collapse into one carrying the first's extras.
		push(chat("1", "101"));
		push(chat("1", "105")).contentIntent.send();
		app.settle(0);
		assertTrue(app.current instanceof NewMessageActivity);
		assertEquals(105, app.current.getIntent().getIntExtra("toUserId", 0));
	}

	@Test
	public void theTokenThePushServiceGaveReachesTheServerAtLogin() {
		// Set before login so the app's call to getToken, answered by the shadow, returns it.
		PushService.token = "fcm-7f3a91";
		AppDriver app = AppDriver.login("buyer@beta.example", "buyer123");
		app.waitFor(() -> app.current instanceof HomeBuyerActivity);
		// Reads the stub server's members table as a JSON array and checks the gcmkey stored for
		// User_ID 102, the row the test takes as this buyer.
		for (JsonElement m : JsonParser.parseString(StubServer.rows("members")).getAsJsonArray()) {
			if (m.getAsJsonObject().get("User_ID").getAsInt() == 102) {
				assertEquals("fcm-7f3a91", m.getAsJsonObject().get("gcmkey").getAsString());
				return;
			}
		}
		// Reached only when no member row has User_ID 102.
		throw new AssertionError("no buyer");
	}
}
