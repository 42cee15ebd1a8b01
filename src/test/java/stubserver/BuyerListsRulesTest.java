package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rules the buyer's lists rest on, asked of the replacement server as the app asks. */
public class BuyerListsRulesTest {

	private String base;
	private String[] buyer, seller, general;

	@Before
	public void server() throws Exception {
		base = "http://127.0.0.1:" + StubServer.start(0) + "/dfsrv.asmx/";
		buyer = login("buyer@beta.example", "buyer123");
		seller = login("seller@acme.example", "seller123");
		general = login("general@gamma.example", "general123");
	}

	/** userid and token of a new session of the member. */
	private String[] login(String user, String password) throws Exception {
		JsonObject member = post("Checklogin", "Username", user, "Password", password).getAsJsonArray("Data").get(0).getAsJsonObject();
		return new String[]{"userid", member.get("User_ID").getAsString(), "token", member.get("SessionID").getAsString()};
	}

	/** Posts the session's form plus (name, value, ...) to the method and returns its JSON reply. */
	private JsonObject post(String method, String[] session, String... form) throws Exception {
		String[] all = new String[session.length + form.length];
		System.arraycopy(session, 0, all, 0, session.length);
		System.arraycopy(form, 0, all, session.length, form.length);
		return post(method, all);
	}

	private JsonObject post(String method, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int k = 0; k < form.length; k += 2) {
			body.append(k == 0 ? "" : "&").append(form[k]).append('=').append(URLEncoder.encode(form[k + 1], StandardCharsets.UTF_8));
		}
		HttpURLConnection http = (HttpURLConnection) new URL(base + method).openConnection();
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = http.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** One field of each row of the reply's list. */
	private static List<String> column(JsonObject reply, String list, String field) {
		List<String> values = new ArrayList<>();
		for (JsonElement row : reply.getAsJsonArray(list)) {
			values.add(row.getAsJsonObject().get(field).getAsString());
		}
		return values;
	}

	private static int st(JsonObject reply) {
		return reply.get("St").getAsInt();
	}

	@Test
	public void listsFilterByGradeTabAndPage() throws Exception {
		JsonObject all = post("getwishlistdata", buyer, "stocktype", "0");
		assertEquals("[AC-9002, AC-9006, AC-9007, AC-9010] 3 1", column(all, "Data", "CRef_No") + " " + all.get("Certifycount") + " " + all.get("Fancycount"));
		assertEquals("[AC-9007]", column(post("getwishlistdata", buyer, "stocktype", "1", "pageno", "2", "toprecord", "2"), "Data", "CRef_No").toString());
		assertEquals("[AC-9002, AC-9007]", column(post("getwishlistdata", buyer, "stocktype", "1", "flour", "FNT,MED"), "Data", "CRef_No").toString());
		assertEquals("[AC-9010]", column(post("getwishlistdata", buyer, "stocktype", "2", "fancycolor", "'Yellow,Pink'", "fancyintensity", "'FI'"), "Data", "CRef_No").toString());
		assertEquals("[]", column(post("getwishlistdata", buyer, "stocktype", "2", "fancyovertone", "'Greenish'"), "Data", "CRef_No").toString());
		assertEquals("[]", column(post("getwishlistdata", seller, "stocktype", "0"), "Data", "CRef_No").toString());
	}

	@Test
	public void removalsTakeOnlyTheCallersOwnRows() throws Exception {
		assertEquals(0, st(post("removediamonds", seller, "Diamondids", "9012", "type", "1")));
		assertEquals(0, st(post("removediamonds", buyer, "Diamondids", "9001", "type", "1")));
		assertEquals(1, st(post("removediamonds", buyer, "Diamondids", "9002,9010", "type", "1")));
		assertEquals("[AC-9006, AC-9007]", column(post("getwishlistdata", buyer, "stocktype", "0"), "Data", "CRef_No").toString());
		assertEquals(0, st(post("removediamonds", buyer, "Diamondids", "9002", "type", "2")));
		assertEquals(1, st(post("removediamonds", buyer, "Diamondids", "9003", "type", "2")));
		assertEquals("[AC-9008, AC-9011]", column(post("sentholdrequestlist", buyer, "accepttype", "-1", "stocktype", "0"), "Data", "CRef_No").toString());
	}

	/** Pending and accepted holds list apart, rejected ones only under all; cancelling an accepted hold frees the stone. */
	@Test
	public void holdRequestsListByStatusAndAnAcceptedOneIsReleased() throws Exception {
		assertEquals("[Pending, Rejected, Pending]", column(post("sentholdrequestlist", buyer, "accepttype", "-1", "stocktype", "0"), "Data", "is_accept").toString());
		post("sentholdrequest", buyer, "Diamondids", "9002", "Holdtype", "1", "type", "1");
		JsonObject request = post("receiveholdrequest_history", seller, "diamondid", "9002").getAsJsonArray("Data").get(0).getAsJsonObject();
		assertEquals(1, st(post("holdrequestacceptreject", seller, "diamondid", "9002", "holdreqid", request.get("holdid").getAsString(), "actiontype", "1")));
		assertEquals("[AC-9002]", column(post("sentholdrequestlist", buyer, "accepttype", "1", "stocktype", "0"), "Data", "CRef_No").toString());
		assertEquals("[AC-9003, AC-9011]", column(post("sentholdrequestlist", buyer, "accepttype", "0", "stocktype", "0"), "Data", "CRef_No").toString());
		assertEquals("[H]", column(post("sentholdrequestlist", buyer, "accepttype", "1", "shape", "BR"), "Data", "avail").toString());
		post("removediamonds", buyer, "Diamondids", "9002", "type", "2");
		assertEquals("[A]", column(post("getwishlistdata", buyer, "stocktype", "1", "shape", "BR"), "Data", "avail").toString());
	}

	/** New arrivals: available stones of others added within 30 days of the newest one, newest first. */
	@Test
	public void newArrivalsAreTheRecentStonesOfOthers() throws Exception {
		assertEquals("[AC-9009, AC-9002, AC-9011]", column(post("newarrivalstock", buyer, "stocktype", "0"), "Data", "CRef_No").toString());
		assertEquals("[]", column(post("newarrivalstock", seller, "stocktype", "0"), "Data", "CRef_No").toString());
		post("sentholdrequest", seller, "Diamondids", "9009", "Holdtype", "1", "type", "2");
		assertEquals("[AC-9002]", column(post("newarrivalstock", buyer, "stocktype", "1"), "Data", "CRef_No").toString());
	}

	@Test
	public void offersFilterByDateStatusTypeAndNumber() throws Exception {
		assertEquals("[3, 1, 2]", column(post("sentofferlist", buyer, "type", "1"), "Data", "offid").toString());
		assertEquals("[Decline, Open, Expired]", column(post("sentofferlist", buyer, "type", "1"), "Data", "ostatus").toString());
		assertEquals("[3, 1]", column(post("sentofferlist", buyer, "type", "1", "fromdate", "2026/12/01", "todate", "2026/12/31"), "Data", "offid").toString());
		assertEquals("[1]", column(post("sentofferlist", buyer, "type", "1", "fromdate", "2026/12/10", "todate", "2026/12/10"), "Data", "offid").toString());
		assertEquals("[2]", column(post("sentofferlist", buyer, "type", "1", "offerstatus", "Expired"), "Data", "offid").toString());
		assertEquals("[3]", column(post("sentofferlist", buyer, "type", "1", "stocktype", "2"), "Data", "offid").toString());
		assertEquals("[2]", column(post("sentofferlist", buyer, "type", "1", "offerid", "2"), "Data", "offid").toString());
		assertEquals("[]", column(post("sentofferlist", buyer, "type", "2"), "Data", "offid").toString());
		assertEquals("[3, 1, 2]", column(post("sentofferlist", seller, "type", "2"), "Data", "offid").toString());
		JsonObject one = post("sentofferlist", buyer, "type", "1", "offerid", "1").getAsJsonArray("Data").get(0).getAsJsonObject();
		assertEquals("-15.64 -13.58 2 1", one.get("odiscount") + " " + one.get("discount") + " " + one.get("totalstone") + " " + one.get("msgcount"));
	}

	/** Only an open offer closes: the buyer closes its own, the seller declines one it received; the other side is told. */
	@Test
	public void offersCloseOnlyWhileOpenAndByTheirOwnSide() throws Exception {
		assertEquals(0, st(post("offerclosedecline", seller, "status", "1", "offerid", "1")));
		assertEquals(0, st(post("offerclosedecline", buyer, "status", "2", "offerid", "1")));
		assertEquals(0, st(post("offerclosedecline", buyer, "status", "1", "offerid", "2")));
		assertEquals(1, st(post("offerclosedecline", seller, "status", "2", "offerid", "1")));
		assertEquals(0, st(post("offerclosedecline", buyer, "status", "1", "offerid", "1")));
		JsonObject detail = post("offerdetail", buyer, "offertype", "1", "offerid", "1");
		assertEquals("[Decline]", column(detail, "offerdata", "ostatus").toString());
		assertEquals("Offer declined", post("notification", buyer, "notitype", "2").getAsJsonArray("Data").get(0).getAsJsonObject().get("notititle").getAsString());
	}

	@Test
	public void anOffersChatIsKeptWithTheOfferWhileItIsOpen() throws Exception {
		assertEquals("[102, 101]", column(post("getchat_conversation", seller, "methodtype", "2", "offerid", "1"), "Data", "From_User_ID").toString());
		assertEquals(0, st(post("sendmessage_buyersaller", buyer, "methodtype", "2", "offerid", "3", "Msg_Text", "Still there?")));
		assertEquals(1, st(post("sendmessage_buyersaller", seller, "methodtype", "2", "offerid", "1", "Msg_Text", "Yes, -27.")));
		assertEquals("[Can you do -28 on the round?, Let me check with the owner., Yes, -27.]",
				column(post("getchat_conversation", buyer, "methodtype", "2", "offerid", "1"), "Data", "Msg_Text").toString());
		assertEquals("Yes, -27.", post("notification", buyer, "notitype", "1").getAsJsonArray("Data").get(0).getAsJsonObject().get("noti_text").getAsString());
	}

	/** Counts are of unread notices; listing a kind marks it read; messages and notifications list apart. */
	@Test
	public void noticesCountUnreadAndBecomeReadWhenListed() throws Exception {
		JsonObject count = post("notification", buyer, "onlycount", "1", "notitype", "1");
		assertEquals("1 2", count.get("Messcount").getAsString() + " " + count.get("Generatecount").getAsString());
		assertEquals("[2]", column(post("notification", buyer, "notitype", "1"), "Data", "handle_type").toString());
		assertEquals("[false, false, true]", column(post("notification", buyer, "notitype", "2"), "Data", "is_read").toString());
		count = post("notification", buyer, "onlycount", "1", "notitype", "1");
		assertEquals("0 0", count.get("Messcount").getAsString() + " " + count.get("Generatecount").getAsString());
	}

	@Test
	public void onlyAPendingContactRequestIsAnswered() throws Exception {
		assertEquals(0, st(post("requestacceptrejectblock", buyer, "FromMembercode", "5001", "actiontype", "1")));
		assertEquals(1, st(post("requestacceptrejectblock", buyer, "FromMembercode", "5003", "actiontype", "2")));
		assertEquals(0, st(post("requestacceptrejectblock", buyer, "FromMembercode", "5003", "actiontype", "1")));
		assertEquals("[10, 11]", column(post("notification", buyer, "notitype", "2"), "Data", "handle_type").toString());
	}

	@Test
	public void aGeneralMemberIsAskedToUpgrade() throws Exception {
		for (String method : new String[]{"getwishlistdata", "sentholdrequestlist", "sentofferlist", "offerdetail", "newarrivalstock"}) {
			assertEquals(method, 4, st(post(method, general)));
		}
		JsonArray messages = post("notification", general, "notitype", "1").getAsJsonArray("Data");
		assertEquals(1, messages.size());
	}
}
