/*
 * Checks the buyer-side list rules against the stub server by posting the same named methods and
 * parameters that the app sends. Each test starts the server on a free port, logs in three
 * members, and passes one member's login result as the caller of every post. Answers are read
 * through column, which gives one field from each row of an array, and st, which gives the status
 * code. Several tests change the stored data by removing rows, accepting holds, closing offers and
 * reading notices. Every expected value assumes the seed data as it stands right after server()
 * runs.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static stubserver.Client.column;
import static stubserver.Client.st;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

/** The rules the buyer's lists rest on, asked of the replacement server as the app asks. */
public class BuyerListsRulesTest {

	private Client client;
	private String[] buyer, seller, general;

	@Before
	public void server() throws Exception {
		// Port 0 lets the server choose a port, and the chosen port is returned to build the base
		// URL.
		client = new Client("http://127.0.0.1:" + StubServer.start(0) + "/dfsrv.asmx/");
		buyer = client.login("buyer@beta.example", "buyer123");
		seller = client.login("seller@acme.example", "seller123");
		general = client.login("general@gamma.example", "general123");
	}

	@Test
	public void listsFilterByGradeTabAndPage() throws Exception {
		JsonObject all = client.post("getwishlistdata", buyer, "stocktype", "0");
		// Stocktype 0 lists every wish row, and the two counts split those four rows, 3 certified
		// plus 1 fancy.
		assertEquals("[AC-9002, AC-9006, AC-9007, AC-9010] 3 1", column(all, "Data", "CRef_No") + " " + all.get("Certifycount") + " " + all.get("Fancycount"));
		// The three certified rows are 9002, 9006 and 9007. With two rows per page, page 2 holds
		// only the third one.
		assertEquals("[AC-9007]", column(client.post("getwishlistdata", buyer, "stocktype", "1", "pageno", "2", "toprecord", "2"), "Data", "CRef_No").toString());
		// Flour takes a comma-separated list, and 9006 matches neither value.
		assertEquals("[AC-9002, AC-9007]", column(client.post("getwishlistdata", buyer, "stocktype", "1", "flour", "FNT,MED"), "Data", "CRef_No").toString());
		// Fancy colour and intensity values arrive wrapped in single quotes, as the app sends
		// them.
		assertEquals("[AC-9010]", column(client.post("getwishlistdata", buyer, "stocktype", "2", "fancycolor", "'Yellow,Pink'", "fancyintensity", "'FI'"), "Data", "CRef_No").toString());
		assertEquals("[]", column(client.post("getwishlistdata", buyer, "stocktype", "2", "fancyovertone", "'Greenish'"), "Data", "CRef_No").toString());
		// The seller has no wish rows of its own, so the same call returns nothing.
		assertEquals("[]", column(client.post("getwishlistdata", seller, "stocktype", "0"), "Data", "CRef_No").toString());
	}

	@Test
	public void removalsTakeOnlyTheCallersOwnRows() throws Exception {
		// Status 0 means nothing was removed. Type 1 targets wish rows, and 9012 is not in the
		// seller's list.
		assertEquals(0, st(client.post("removediamonds", seller, "Diamondids", "9012", "type", "1")));
		assertEquals(0, st(client.post("removediamonds", buyer, "Diamondids", "9001", "type", "1")));
		// Both ids belong to the buyer, so one call removes the two rows and returns 1.
		assertEquals(1, st(client.post("removediamonds", buyer, "Diamondids", "9002,9010", "type", "1")));
		assertEquals("[AC-9006, AC-9007]", column(client.post("getwishlistdata", buyer, "stocktype", "0"), "Data", "CRef_No").toString());
		// Type 2 targets holds, and the buyer holds no request on 9002.
		assertEquals(0, st(client.post("removediamonds", buyer, "Diamondids", "9002", "type", "2")));
		assertEquals(1, st(client.post("removediamonds", buyer, "Diamondids", "9003", "type", "2")));
		// Of the three holds, 9003 is gone, which leaves 9008 and 9011.
		assertEquals("[AC-9008, AC-9011]", column(client.post("sentholdrequestlist", buyer, "accepttype", "-1", "stocktype", "0"), "Data", "CRef_No").toString());
	}

	/** Pending and accepted holds list apart, rejected ones only under all; cancelling an accepted hold frees the stone. */
	@Test
	public void holdRequestsListByStatusAndAnAcceptedOneIsReleased() throws Exception {
		// An accepttype of -1 lists holds in every status.
		assertEquals("[Pending, Rejected, Pending]", column(client.post("sentholdrequestlist", buyer, "accepttype", "-1", "stocktype", "0"), "Data", "is_accept").toString());
		client.post("sentholdrequest", buyer, "Diamondids", "9002", "Holdtype", "1", "type", "1");
		// The accept call needs the hold id, which only the seller's history for the stone gives.
		JsonObject request = client.post("receiveholdrequest_history", seller, "diamondid", "9002").getAsJsonArray("Data").get(0).getAsJsonObject();
		assertEquals(1, st(client.post("holdrequestacceptreject", seller, "diamondid", "9002", "holdreqid", request.get("holdid").getAsString(), "actiontype", "1")));
		assertEquals("[AC-9002]", column(client.post("sentholdrequestlist", buyer, "accepttype", "1", "stocktype", "0"), "Data", "CRef_No").toString());
		// Accepttype 0 lists pending holds only, so the rejected 9008 appears under neither 0 nor
		// 1.
		assertEquals("[AC-9003, AC-9011]", column(client.post("sentholdrequestlist", buyer, "accepttype", "0", "stocktype", "0"), "Data", "CRef_No").toString());
		// An accepted hold shows the stone as held (H).
		assertEquals("[H]", column(client.post("sentholdrequestlist", buyer, "accepttype", "1", "shape", "BR"), "Data", "avail").toString());
		client.post("removediamonds", buyer, "Diamondids", "9002", "type", "2");
		// After the buyer cancels the accepted hold, the stone reads available (A) again.
		assertEquals("[A]", column(client.post("getwishlistdata", buyer, "stocktype", "1", "shape", "BR"), "Data", "avail").toString());
	}

	/** New arrivals: available stones of others added within 30 days of the newest one, newest first. */
	@Test
	public void newArrivalsAreTheRecentStonesOfOthers() throws Exception {
		assertEquals("[AC-9009, AC-9002, AC-9011]", column(client.post("newarrivalstock", buyer, "stocktype", "0"), "Data", "CRef_No").toString());
		// The seller's call returns an empty list.
		assertEquals("[]", column(client.post("newarrivalstock", seller, "stocktype", "0"), "Data", "CRef_No").toString());
		client.post("sentholdrequest", seller, "Diamondids", "9009", "Holdtype", "1", "type", "2");
		// Once the seller holds 9009, it drops out of the buyer's list.
		assertEquals("[AC-9002]", column(client.post("newarrivalstock", buyer, "stocktype", "1"), "Data", "CRef_No").toString());
	}

	@Test
	public void offersFilterByDateStatusTypeAndNumber() throws Exception {
		// Offers come back in the order 3, 1, 2, not in id order.
		assertEquals("[3, 1, 2]", column(client.post("sentofferlist", buyer, "type", "1"), "Data", "offid").toString());
		assertEquals("[Decline, Open, Expired]", column(client.post("sentofferlist", buyer, "type", "1"), "Data", "ostatus").toString());
		assertEquals("[3, 1]", column(client.post("sentofferlist", buyer, "type", "1", "fromdate", "2026/12/01", "todate", "2026/12/31"), "Data", "offid").toString());
		// A range whose two bounds are the same day still finds offer 1, so both bounds are
		// inclusive.
		assertEquals("[1]", column(client.post("sentofferlist", buyer, "type", "1", "fromdate", "2026/12/10", "todate", "2026/12/10"), "Data", "offid").toString());
		assertEquals("[2]", column(client.post("sentofferlist", buyer, "type", "1", "offerstatus", "Expired"), "Data", "offid").toString());
		assertEquals("[3]", column(client.post("sentofferlist", buyer, "type", "1", "stocktype", "2"), "Data", "offid").toString());
		assertEquals("[2]", column(client.post("sentofferlist", buyer, "type", "1", "offerid", "2"), "Data", "offid").toString());
		assertEquals("[]", column(client.post("sentofferlist", buyer, "type", "2"), "Data", "offid").toString());
		// Type 2 lists offers received, so the buyer gets none and the seller gets all three.
		assertEquals("[3, 1, 2]", column(client.post("sentofferlist", seller, "type", "2"), "Data", "offid").toString());
		JsonObject one = client.post("sentofferlist", buyer, "type", "1", "offerid", "1").getAsJsonArray("Data").get(0).getAsJsonObject();
		assertEquals("-15.64 -13.58 2 1", one.get("odiscount") + " " + one.get("discount") + " " + one.get("totalstone") + " " + one.get("msgcount"));
	}

	/** Only an open offer closes: the buyer closes its own, the seller declines one it received; the other side is told. */
	@Test
	public void offersCloseOnlyWhileOpenAndByTheirOwnSide() throws Exception {
		// Status 1 closes an offer and belongs to the buyer, so the seller cannot use it.
		assertEquals(0, st(client.post("offerclosedecline", seller, "status", "1", "offerid", "1")));
		// Status 2 declines an offer and belongs to the seller.
		assertEquals(0, st(client.post("offerclosedecline", buyer, "status", "2", "offerid", "1")));
		// Offer 2 has expired, so it is no longer open.
		assertEquals(0, st(client.post("offerclosedecline", buyer, "status", "1", "offerid", "2")));
		assertEquals(1, st(client.post("offerclosedecline", seller, "status", "2", "offerid", "1")));
		// Offer 1 was just declined, so the buyer can no longer close it.
		assertEquals(0, st(client.post("offerclosedecline", buyer, "status", "1", "offerid", "1")));
		JsonObject detail = client.post("offerdetail", buyer, "offertype", "1", "offerid", "1");
		assertEquals("[Decline]", column(detail, "offerdata", "ostatus").toString());
		// The newest general notice for the buyer is the decline.
		assertEquals("Offer declined", client.post("notification", buyer, "notitype", "2").getAsJsonArray("Data").get(0).getAsJsonObject().get("notititle").getAsString());
	}

	@Test
	public void anOffersChatIsKeptWithTheOfferWhileItIsOpen() throws Exception {
		// The thread starts with user 102 and continues with 101.
		assertEquals("[102, 101]", column(client.post("getchat_conversation", seller, "methodtype", "2", "offerid", "1"), "Data", "From_User_ID").toString());
		// Offer 3 is declined, so no message can be added to its chat.
		assertEquals(0, st(client.post("sendmessage_buyersaller", buyer, "methodtype", "2", "offerid", "3", "Msg_Text", "Still there?")));
		assertEquals(1, st(client.post("sendmessage_buyersaller", seller, "methodtype", "2", "offerid", "1", "Msg_Text", "Yes, -27.")));
		assertEquals("[Can you do -28 on the round?, Let me check with the owner., Yes, -27.]",
				column(client.post("getchat_conversation", buyer, "methodtype", "2", "offerid", "1"), "Data", "Msg_Text").toString());
		// The new chat line is also delivered to the buyer as a message notice.
		assertEquals("Yes, -27.", client.post("notification", buyer, "notitype", "1").getAsJsonArray("Data").get(0).getAsJsonObject().get("noti_text").getAsString());
	}

	/** Counts are of unread notices; listing a kind marks it read; messages and notifications list apart. */
	@Test
	public void noticesCountUnreadAndBecomeReadWhenListed() throws Exception {
		JsonObject count = client.post("notification", buyer, "onlycount", "1", "notitype", "1");
		// One unread message and two unread general notices.
		assertEquals("1 2", count.get("Messcount").getAsString() + " " + count.get("Generatecount").getAsString());
		assertEquals("[2]", column(client.post("notification", buyer, "notitype", "1"), "Data", "handle_type").toString());
		// Is_read shows the state before this listing. The two false entries match the
		// Generatecount of 2.
		assertEquals("[false, false, true]", column(client.post("notification", buyer, "notitype", "2"), "Data", "is_read").toString());
		count = client.post("notification", buyer, "onlycount", "1", "notitype", "1");
		// Both listings above marked everything read, so both counts are now zero.
		assertEquals("0 0", count.get("Messcount").getAsString() + " " + count.get("Generatecount").getAsString());
	}

	@Test
	public void onlyAPendingContactRequestIsAnswered() throws Exception {
		// Member 5001 has no pending request, so nothing is answered.
		assertEquals(0, st(client.post("requestacceptrejectblock", buyer, "FromMembercode", "5001", "actiontype", "1")));
		assertEquals(1, st(client.post("requestacceptrejectblock", buyer, "FromMembercode", "5003", "actiontype", "2")));
		// The request from 5003 was answered one line earlier and is no longer pending.
		assertEquals(0, st(client.post("requestacceptrejectblock", buyer, "FromMembercode", "5003", "actiontype", "1")));
		// Each answer leaves a general notice of its own handle type.
		assertEquals("[10, 11]", column(client.post("notification", buyer, "notitype", "2"), "Data", "handle_type").toString());
	}

	@Test
	public void aGeneralMemberIsAskedToUpgrade() throws Exception {
		for (String method : new String[]{"getwishlistdata", "sentholdrequestlist", "sentofferlist", "offerdetail", "newarrivalstock"}) {
			// With no other parameters, each list method answers a general member with status 4.
			assertEquals(method, 4, st(client.post(method, general)));
		}
		JsonArray messages = client.post("notification", general, "notitype", "1").getAsJsonArray("Data");
		// A general member still gets its message list, which holds a single entry.
		assertEquals(1, messages.size());
	}
}
