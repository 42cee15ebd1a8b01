/*
 * A Robolectric test of live chat over XMPP between the app's own connection and a second Smack
 * connection acting for the buyer. It logs in the seller, runs the chat service that the home
 * screen started until the service reports CONNECTED, and checks that the service's two send
 * receivers are not exported. A seller message typed in the chat screen must reach the buyer's
 * listener queue with the expected JSON body. The buyer's replies, sent through ChatManager, must
 * show in the seller's open chat. Both connection fields are kept for the @After teardown.
 */
package com.talvavel.dirghdiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvavel.dirghdiamond.activity.NewMessageActivity;
import com.talvavel.dirghdiamond.objects.SendNotificationXmpp;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Live chat: the app's RoosterConnection talks to the machine's prosody
 * (stubs/xmpp/start-prosody.sh); a second connection stands for the other member's device.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	/**
	 * Kept so the teardown can destroy the service even when an assertion fails first.
	 */
	private ServiceController<RoosterConnectionService> service;
	/**
	 * The buyer side's own Smack connection, which is disconnected after the test.
	 */
	private XMPPTCPConnection buyer;

	@Before
	public void server() {
		AppDriver.startServer();
		// The device's DNS server is this machine: Smack asks it for the chat host's SRV record.
		ShadowSystemProperties.override("net.dns1", "127.0.0.1");
	}

	@After
	public void stop() {
		// Either field can still be null if the test failed before assigning it.
		if (service != null) {
			service.destroy();
		}
		if (buyer != null) {
			buyer.disconnect();
		}
	}

	@Test
	public void aMessageGoesOverXmppToTheOtherMemberAndItsAnswerShowsInTheOpenChat() throws Exception {
		AppDriver app = AppDriver.seller();
		// The system runs the chat service that the home screen starts.
		Intent start = shadowOf(app.current.getApplication()).getNextStartedService();
		assertEquals(RoosterConnectionService.class.getName(), start.getComponent().getClassName());
		// Creates the service from the captured intent and starts it with flags 0 and start id 1.
		service = Robolectric.buildService(RoosterConnectionService.class, start).create().startCommand(0, 1);
		// Waits up to 30 seconds for CONNECTED, settling the app every 50 ms so main-thread work
		// posted by the service can run.
		for (long end = System.currentTimeMillis() + 30000; RoosterConnectionService.getState() != RoosterConnection.ConnectionState.CONNECTED; ) {
			assertEquals("connected in time", true, System.currentTimeMillis() < end);
			Thread.sleep(50);
			app.settle(0);
		}
		// Only this app's own broadcasts reach the chat service's send receivers.
		int sendReceivers = 0;
		for (ShadowApplication.Wrapper receiver : shadowOf(app.current.getApplication()).getRegisteredReceivers()) {
			if (receiver.intentFilter.hasAction("com.talvavel.husoncollege.sendmessage") || receiver.intentFilter.hasAction("com.talvavel.husoncollege.sendtyping")) {
				// The RECEIVER_NOT_EXPORTED bit must be set on each receiver for either send
				// action, and exactly two such receivers must exist.
				assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
				sendReceivers++;
			}
		}
		assertEquals(2, sendReceivers);
		// The buyer logs in to the local server on port 5222 with security set to required, so the
		// connection must use TLS.
		buyer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setServiceName("127.0.0.1").setHost("127.0.0.1")
				.setPort(5222).setUsernameAndPassword("buyer102", "chat102").setResource("phone")
				.setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
		BlockingQueue<Message> received = new LinkedBlockingQueue<>();
		// The filter passes only Message stanzas, so the cast in the listener holds.
		buyer.addAsyncStanzaListener(stanza -> received.add((Message) stanza), new StanzaTypeFilter(Message.class));
		buyer.connect();
		buyer.login();

		app.click(R.id.imgMessage);
		// Row 1 of the two-row message list opens the chat with the buyer.
		AppDriver.row(MembersTest.list(app, null, R.id.rvMessage, 2), 1).findViewById(R.id.container).performClick();
		app.settle(0);
		// The system reports the chat screen on top (Utils.isActivityRunning asks it).
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new android.content.ComponentName(app.current, NewMessageActivity.class);
		shadowOf((ActivityManager) app.current.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
		// The open chat already shows two earlier messages before the new one is sent.
		RecyclerView messages = MembersTest.list(app, null, R.id.recyclerSearchResult, 2);
		app.type(R.id.editMsg, "Is the 1.01 E VS1 still there?");
		app.click(R.id.ivSend);

		// Waits up to ten seconds; on a timeout poll gives null, which the next assertion reports.
		Message sent = received.poll(10, TimeUnit.SECONDS);
		assertNotNull("the message reaches the buyer", sent);
		// The resource part after "/" is dropped, so only the seller's bare address is compared.
		assertEquals("seller101@127.0.0.1", sent.getFrom().split("/")[0]);
		JsonObject body = JsonParser.parseString(sent.getBody()).getAsJsonObject();
		assertEquals("Is the 1.01 E VS1 still there?", body.get("Msg_Text").getAsString());
		assertEquals("101", body.get("From_User_ID").getAsString());

		// The buyer's app answers the way NewMessageActivity sends.
		body.addProperty("From_User_ID", "102");
		body.addProperty("To_User_ID", "101");
		body.addProperty("jid", "buyer102");
		body.addProperty("FromUserName", "Ben Carter");
		body.addProperty("membercode", "5002");
		body.addProperty("Msg_Text", "Yes, it is.");
		ChatManager.getInstanceFor(buyer).createChat("seller101@127.0.0.1", null).sendMessage(body.toString());
		// Two earlier messages, the one sent and the reply make four rows, with the reply in row 3
		// on the left side.
		app.waitFor(() -> messages.getAdapter().getItemCount() == 4);
		assertEquals("Yes, it is.", MembersTest.text(AppDriver.row(messages, 3), R.id.tvMsgLeft));

		// A notice from the same member (a hold request's, with no methodtype) leaves the open chat
		// as it is; the chat message after it shows.
		SendNotificationXmpp notice = new SendNotificationXmpp();
		// Handle type 22 with the buyer's id and jid, sent before a chat message from the same
		// buyer.
		notice.setHendletype(22);
		notice.setFrom_User_ID(102);
		notice.setJid("buyer102");
		ChatManager.getInstanceFor(buyer).createChat("seller101@127.0.0.1", null).sendMessage(new Gson().toJson(notice));
		body.addProperty("Msg_Text", "I sent a hold request.");
		ChatManager.getInstanceFor(buyer).createChat("seller101@127.0.0.1", null).sendMessage(body.toString());
		// Five rows means the notice added no row and only the following message did.
		app.waitFor(() -> messages.getAdapter().getItemCount() == 5);
		assertEquals("I sent a hold request.", MembersTest.text(AppDriver.row(messages, 4), R.id.tvMsgLeft));
	}
}
