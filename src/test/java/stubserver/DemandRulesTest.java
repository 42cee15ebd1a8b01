/*
 * Checks the demand (lead) rules over HTTP. Before each test a server is started and a buyer and a
 * seller log in. The tests post demands, list them for each side, close them, send and answer chat
 * requests, exchange messages, and create, match and delete saved stone demands. They assert St
 * codes and the titles or references in the replies. The expectations rest on seed data: existing
 * leads, members with user ids 101 to 103 and member codes 5001 to 5003, and earlier chat
 * messages. postDemand, sellersTitles and buyersTitles build the forms the tests repeat.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static stubserver.Client.column;
import static stubserver.Client.st;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rules the demand screens rest on, asked of the replacement server as the app asks. */
public class DemandRulesTest {

	/**
	 * Needed by every helper and test; set anew in server before each test.
	 */
	private Client client;
	/**
	 * Each session is the login's userid/token pair, which is prepended to every form that member
	 * posts.
	 */
	private String[] buyer, seller;

	@Before
	public void server() throws Exception {
		client = new Client("http://127.0.0.1:" + StubServer.start(0) + "/dfsrv.asmx/");
		buyer = client.login("buyer@beta.example", "buyer123");
		seller = client.login("seller@acme.example", "seller123");
	}

	/**
	 * A white round G VS2 0.5-0.7 ct demand with sharetype 1 and no expiry date. The extra pairs
	 * come after the defaults, so a test can repeat sharetype or expirydate to change them.
	 */
	private JsonObject postDemand(String title, String... more) throws Exception {
		String[] form = {"leadtitle", title, "leadtype", "1", "colortype", "1", "shape", "BR", "color", "G", "clarity", "VS2",
				"fromcrt", "0.5", "tocrt", "0.7", "sharetype", "1", "expirydate", ""};
		return client.post("postdemand", buyer, Client.concat(form, more));
	}

	/**
	 * Lists lead_title from the first ten rows of a seller-side demand list with the given status.
	 */
	private List<String> sellersTitles(String method, String status) throws Exception {
		return column(client.post(method, seller, "leadstatus", status, "pageno", "1", "toprecord", "10"), "Data", "lead_title");
	}

	/**
	 * With no dates, both date fields are sent empty. When dates are given, the first is fromdate
	 * and the second is todate, so two are required.
	 */
	private List<String> buyersTitles(String status, String... dates) throws Exception {
		return column(client.post("getbuyermydemand", buyer, "leadtype", "1", "status", status, "pageno", "1", "toprecord", "30",
				"fromdate", dates.length > 0 ? dates[0] : "", "todate", dates.length > 0 ? dates[1] : ""), "Data", "lead_title");
	}

	@Test
	public void aPostedDemandReachesTheSellersItsBuyerSharesItWith() throws Exception {
		// Both demands are accepted. The later one is expected first in the seller's newest-first
		// list, which is why toprecord 1 returns it.
		assertEquals(1, st(postDemand("Round 0.6 ct")));
		assertEquals(1, st(postDemand("Only for my contacts", "sharetype", "2")));
		JsonObject row = client.post("getdemandsaller_certified", seller, "leadstatus", "0", "pageno", "1", "toprecord", "1").getAsJsonArray("Data")
				.get(0).getAsJsonObject();
		assertEquals("Only for my contacts", row.get("lead_title").getAsString());
		assertEquals("Beta Jewels", row.get("Company_Name").getAsString());
		// The row names the posting buyer (user 102, member code 5002), and request_status 0 says
		// the seller has sent no request yet.
		assertEquals(102, row.get("userid").getAsInt());
		assertEquals(5002, row.get("Member_code").getAsInt());
		assertEquals(0, row.get("request_status").getAsInt());
		// The general member's demand for its connections stays hidden: it is not connected to the seller.
		assertEquals(List.of("Only for my contacts", "Round 0.6 ct", "Emerald 2 ct", "Round 1 ct for a ring", "Pear pair", "Heart 0.5 ct"),
				sellersTitles("getdemandsaller_certified", "0"));
		// Loose demands have their own list and do not appear in the certified one.
		assertEquals(List.of("Melee for pave"), sellersTitles("getdemandsaller_loose", "0"));
		// The seller has posted no demands of its own, so its buyer-side list is empty.
		assertEquals(List.of(), column(client.post("getbuyermydemand", seller, "leadtype", "1", "status", "0", "pageno", "1", "toprecord", "30",
				"fromdate", "", "todate", ""), "Data", "lead_title"));
		// A demand with an empty title is refused.
		assertEquals(0, st(client.post("postdemand", buyer, "leadtitle", "", "leadtype", "1")));
	}

	@Test
	public void statusShowsOpenClosedAndExpiredAndFiltersBothSides() throws Exception {
		// Status 1, 2 and 3 each select one seed demand, and status 0 returns all three in the
		// same order.
		assertEquals(List.of("Round 1 ct for a ring"), buyersTitles("1"));
		assertEquals(List.of("Pear pair"), buyersTitles("2"));
		assertEquals(List.of("Heart 0.5 ct"), buyersTitles("3"));
		assertEquals(List.of("Round 1 ct for a ring", "Pear pair", "Heart 0.5 ct"), buyersTitles("0"));
		// A month-long dd/MM/yyyy range keeps only the two demands dated inside it.
		assertEquals(List.of("Pear pair", "Heart 0.5 ct"), buyersTitles("0", "01/11/2026", "30/11/2026"));
		assertEquals(List.of("Emerald 2 ct", "Round 1 ct for a ring"), sellersTitles("getdemandsaller_certified", "1"));
		assertEquals(List.of("Pear pair", "Heart 0.5 ct"), sellersTitles("getdemandsaller_certified", "2"));

		// Only the buyer who owns lead 1 can close it, and closing it again gives 0.
		assertEquals(0, st(client.post("closedemand", seller, "leadid", "1")));
		assertEquals(1, st(client.post("closedemand", buyer, "leadid", "1")));
		assertEquals(0, st(client.post("closedemand", buyer, "leadid", "1")));
		// The closed lead now appears under status 2 ahead of the older closed one, and it leaves
		// the seller's status 1 list.
		assertEquals(List.of("Round 1 ct for a ring", "Pear pair"), buyersTitles("2"));
		assertEquals(List.of("Emerald 2 ct"), sellersTitles("getdemandsaller_certified", "1"));
		JsonObject detail = client.post("getleaddetailbyid", buyer, "leadid", "1", "type", "1").getAsJsonArray("Data").get(0).getAsJsonObject();
		assertEquals("Close", detail.get("STATUS").getAsString());
		// Lead 5 is refused to the buyer as type 1, and lead 4 to the seller as type 2.
		assertEquals(0, st(client.post("getleaddetailbyid", buyer, "leadid", "5", "type", "1")));
		assertEquals(0, st(client.post("getleaddetailbyid", seller, "leadid", "4", "type", "2")));

		// Computed from today's date so the demand is always already expired, in the same
		// dd/MM/yyyy form as the other dates.
		String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		postDemand("Past its day", "expirydate", yesterday);
		// The just-expired demand is listed before the seed expired one.
		assertEquals(List.of("Past its day", "Heart 0.5 ct"), buyersTitles("3"));
	}

	@Test
	public void aSellersChatRequestReachesTheBuyerWhoAnswersIt() throws Exception {
		postDemand("Round 0.6 ct");
		// Takes the id of the buyer's newest demand, which is the one just posted.
		String lead = client.post("getbuyermydemand", buyer, "leadtype", "1", "status", "0", "pageno", "1", "toprecord", "1", "fromdate", "",
				"todate", "").getAsJsonArray("Data").get(0).getAsJsonObject().get("lead_id").getAsString();
		// The request must name the lead owner's member code: 5003 is refused, 5002 is accepted, a
		// repeat returns 502, the owner cannot request its own lead, and closed lead 3 is refused.
		assertEquals(0, st(client.post("sentdemandrequest", seller, "leadid", lead, "type", "1", "message", "Hi", "buyermemberocode", "5003")));
		assertEquals(1, st(client.post("sentdemandrequest", seller, "leadid", lead, "type", "1", "message", "We have a 0.6 G VS2.",
				"buyermemberocode", "5002")));
		assertEquals(502, st(client.post("sentdemandrequest", seller, "leadid", lead, "type", "1", "message", "Again", "buyermemberocode", "5002")));
		assertEquals(0, st(client.post("sentdemandrequest", buyer, "leadid", lead, "type", "1", "message", "Me", "buyermemberocode", "5002")));
		assertEquals(0, st(client.post("sentdemandrequest", seller, "leadid", "3", "type", "1", "message", "Closed", "buyermemberocode", "5002")));

		// Until the buyer answers, the seller appears under Request and not under Chat.
		JsonObject requests = client.post("getleaddetail_buyer", buyer, "leadid", lead);
		assertEquals(List.of("Acme Gems"), column(requests, "Request", "Company_Name"));
		assertEquals(List.of("101"), column(requests, "Request", "from_user_id"));
		assertEquals(List.of(), column(requests, "Chat", "Company_Name"));
		// The request's message becomes the first message of the demand chat (methodtype 3) with
		// user 101.
		assertEquals(List.of("We have a 0.6 G VS2."), column(client.post("getchat_conversation", buyer, "touserid", "101", "methodtype", "3",
				"leadid", lead), "Data", "Msg_Text"));
		// Only the lead's buyer can read its request details.
		assertEquals(0, st(client.post("getleaddetail_buyer", seller, "leadid", lead)));

		// Type 2, accepting the request, works only for the buyer. A type 3 answer after that is
		// refused.
		assertEquals(0, st(client.post("sentdemandrequest", seller, "leadid", lead, "type", "2", "message", "", "buyermemberocode", "5001")));
		assertEquals(1, st(client.post("sentdemandrequest", buyer, "leadid", lead, "type", "2", "message", "", "buyermemberocode", "5001")));
		assertEquals(0, st(client.post("sentdemandrequest", buyer, "leadid", lead, "type", "3", "message", "", "buyermemberocode", "5001")));
		requests = client.post("getleaddetail_buyer", buyer, "leadid", lead);
		assertEquals(List.of(), column(requests, "Request", "Company_Name"));
		assertEquals(List.of("Acme Gems"), column(requests, "Chat", "Company_Name"));
		// Accepting moves the seller from Request to Chat. The seller's row then shows
		// request_status 2, and the lead shows ongoing 1.
		JsonObject row = client.post("getdemandsaller_certified", seller, "leadstatus", "1", "pageno", "1", "toprecord", "1").getAsJsonArray("Data")
				.get(0).getAsJsonObject();
		assertEquals(2, row.get("request_status").getAsInt());
		assertEquals(1, client.post("getleaddetailbyid", buyer, "leadid", lead, "type", "1").getAsJsonArray("Data").get(0).getAsJsonObject()
				.get("ongoing").getAsInt());
	}

	@Test
	public void theLooseOngoingFilterListsTheDiscussionsTheBuyerAccepted() throws Exception {
		// The loose status 2 list stays empty after the seller's request and shows the lead only
		// once the buyer accepts it.
		assertEquals(List.of(), sellersTitles("getdemandsaller_loose", "2"));
		client.post("sentdemandrequest", seller, "leadid", "2", "type", "1", "message", "Melee in stock", "buyermemberocode", "5002");
		assertEquals(List.of(), sellersTitles("getdemandsaller_loose", "2"));
		client.post("sentdemandrequest", buyer, "leadid", "2", "type", "2", "message", "", "buyermemberocode", "5001");
		assertEquals(List.of("Melee for pave"), sellersTitles("getdemandsaller_loose", "2"));
	}

	@Test
	public void aDemandsChatKeepsItsMessagesAndOtherChatsGoOn() throws Exception {
		// Seed messages of lead 1 between buyer 102 and seller 101, oldest first.
		List<String> both = List.of("Do you have a 1 ct E VS1?", "Yes, AC-9001 is 1.01 E VS1.");
		assertEquals(both, column(client.post("getchat_conversation", buyer, "touserid", "101", "methodtype", "3", "leadid", "1"), "Data", "Msg_Text"));
		// A new message is appended and seen by the seller in the same order.
		assertEquals(1, st(client.post("sendmessage_buyersaller", buyer, "To_User_ID", "101", "Msg_Text", "Can you hold it?", "methodtype", "3",
				"leadid", "1")));
		assertEquals(List.of("Do you have a 1 ct E VS1?", "Yes, AC-9001 is 1.01 E VS1.", "Can you hold it?"),
				column(client.post("getchat_conversation", seller, "touserid", "102", "methodtype", "3", "leadid", "1"), "Data", "Msg_Text"));
		// Lead 4's chat with user 103 is refused to the seller.
		assertEquals(0, st(client.post("getchat_conversation", seller, "touserid", "103", "methodtype", "3", "leadid", "4")));
		// A whitespace-only message is refused.
		assertEquals(0, st(client.post("sendmessage_buyersaller", buyer, "To_User_ID", "101", "Msg_Text", " ", "methodtype", "3", "leadid", "1")));
		// Once the lead is closed, the seller can no longer send into its chat.
		client.post("closedemand", buyer, "leadid", "1");
		assertEquals(0, st(client.post("sendmessage_buyersaller", seller, "To_User_ID", "102", "Msg_Text", "Still there?", "methodtype", "3",
				"leadid", "1")));
		// An offer's chat is not a demand's: the offer module answers it.
		assertEquals(List.of("Can you do -28 on the round?", "Let me check with the owner."),
				column(client.post("getchat_conversation", buyer, "touserid", "101", "methodtype", "2", "offerid", "1"), "Data", "Msg_Text"));
	}

	@Test
	public void aSavedDemandMatchesTheAvailableStonesOfItsCriteria() throws Exception {
		// demandid 0 lists the saved demands with cnt, the number of matching stones. Demand 1's
		// cnt of 2 matches the two references listed next.
		JsonObject list = client.post("demandlist", buyer, "demandid", "0", "pageno", "0", "toprecord", "0");
		assertEquals(List.of("Round VS for stock", "Pink fancy"), column(list, "Data", "dname"));
		assertEquals(List.of("2", "1"), column(list, "Data", "cnt"));
		assertEquals(List.of("AC-9001", "GT-9012"), column(client.post("demandlist", buyer, "demandid", "1", "pageno", "1", "toprecord", "30"),
				"Data", "CRef_No"));
		assertEquals(List.of("AC-9011"), column(client.post("demandlist", buyer, "demandid", "2", "pageno", "1", "toprecord", "30"), "Data", "CRef_No"));

		// 1.00 to 1.20 ct white: AC-9003 (1.52 ct) is out of range, AC-9010 fancy; a held stone would not count.
		assertEquals(1, st(client.post("makedemand", buyer, "demandname", "One carat", "colortype", "1", "shape", "", "size", "1.00-1.20",
				"color", "", "fancycolor", "", "fancyinten", "", "fancyovertone", "", "clarity", "", "table", "", "depth", "",
				"pricepercrt", "")));
		// The new demand comes third, typed WHITE, and its cnt of 3 equals the three references
		// listed for id 3.
		list = client.post("demandlist", buyer, "demandid", "0", "pageno", "0", "toprecord", "0");
		assertEquals(List.of("WHITE", "FANCY", "WHITE"), column(list, "Data", "ctype"));
		assertEquals("3", column(list, "Data", "cnt").get(2));
		assertEquals(List.of("AC-9001", "AC-9007", "GT-9012"), column(client.post("demandlist", buyer, "demandid", "3", "pageno", "1",
				"toprecord", "30"), "Data", "CRef_No"));
		// A demand with an empty name is refused.
		assertEquals(0, st(client.post("makedemand", buyer, "demandname", "")));

		// Only the owning buyer can list or delete a saved demand. After the deletion the list
		// works without paging fields.
		assertEquals(0, st(client.post("demandlist", seller, "demandid", "1", "pageno", "1", "toprecord", "30")));
		assertEquals(0, st(client.post("deletedemand", seller, "demandid", "1")));
		assertEquals(1, st(client.post("deletedemand", buyer, "demandid", "1")));
		assertEquals(List.of("Pink fancy", "One carat"), column(client.post("demandlist", buyer, "demandid", "0"), "Data", "dname"));
	}
}
