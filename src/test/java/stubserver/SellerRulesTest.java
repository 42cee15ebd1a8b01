/*
 * Each test runs the stub server's stock endpoints with a seller and a buyer logged in, checking
 * St codes through Client.st and Data columns through Client.column. The helpers stone and
 * buyersHold look up one stone from each side: the seller's stock row by reference, or the buyer's
 * sent hold request. Requests name stones by id (9004) and replies by reference (AC-9004); the QR
 * lookup and GetAskList's stoneid take either. solddiamonds is posted without a session, with the
 * session array's second entry passed as userid.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.Client.column;
import static stubserver.Client.st;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rules of a seller's stock: the hold a stone goes through, sales, under deals and deal requests. */
public class SellerRulesTest {

	private Client client;
	private String[] seller, buyer;

	@Before
	public void server() throws Exception {
		client = new Client("http://127.0.0.1:" + StubServer.start(0) + "/dfsrv.asmx/");
		seller = client.login("seller@acme.example", "seller123", "membercode", "Member_code");
		buyer = client.login("buyer@beta.example", "buyer123", "membercode", "Member_code");
	}

	/**
	 * Searches the whole stock (stocktype 0) by reference with searchtype 2, and gives null when
	 * nothing matches.
	 */
	private JsonObject stone(String ref) throws Exception {
		JsonArray found = client.post("mystock", seller, "stocktype", "0", "searchtype", "2", "searchvalue", ref).getAsJsonArray("Data");
		return found.size() == 0 ? null : found.get(0).getAsJsonObject();
	}

	private JsonObject buyersHold(String ref) throws Exception {
		// Scans the buyer's sent requests for the reference and gives null when no row names it,
		// as happens after a sale.
		JsonObject sent = client.post("sentholdrequestlist", buyer, "accepttype", "-1", "stocktype", "0");
		for (JsonElement row : sent.getAsJsonArray("Data")) {
			if (row.getAsJsonObject().get("CRef_No").getAsString().equals(ref)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	@Test
	public void anAcceptedHoldRequestPutsTheStoneOnHoldAndAStoneOnHoldIsNotSold() throws Exception {
		assertEquals(1, st(client.post("sentholdrequest", buyer, "Diamondids", "9004", "Holdtype", "1", "type", "1")));
		JsonObject requests = client.post("receiveholdrequest_history", seller, "diamondid", "9004");
		assertEquals(List.of("Beta Jewels"), column(requests, "Data", "cname"));
		assertEquals(List.of("101"), column(requests, "Data", "user_id"));
		assertEquals(1, st(client.post("checkHoldDiamondOwnBuyer", seller, "Diamondids", "9004")));
		// The holdid from the history is what accept or reject must name.
		String hold = column(requests, "Data", "holdid").get(0);
		// actiontype 1 accepts: the stone turns to avail H with Holdby naming the buyer's company,
		// and the buyer sees Accepted.
		assertEquals(1, st(client.post("holdrequestacceptreject", seller, "diamondid", "9004", "holdreqid", hold, "actiontype", "1")));
		assertEquals("H", stone("AC-9004").get("avail").getAsString());
		assertEquals("Beta Jewels", stone("AC-9004").get("Holdby").getAsString());
		assertEquals("Accepted", buyersHold("AC-9004").get("is_accept").getAsString());
		assertTrue(column(client.post("receiveholdrequest", seller, "stocktype", "1", "ownholdfilter", "2"), "Data", "CRef_No").contains("AC-9004"));
		// One held stone refuses the whole list, and Msg names that stone by reference.
		JsonObject refused = client.post("checkHoldDiamondOwnBuyer", seller, "Diamondids", "9001,9004");
		assertEquals(0, st(refused));
		assertEquals("AC-9004 is on hold. Release the hold before selling it.", refused.get("Msg").getAsString());
		// An answered request cannot be answered again, and the history keeps one Accepted entry.
		assertEquals(0, st(client.post("holdrequestacceptreject", seller, "diamondid", "9004", "holdreqid", hold, "actiontype", "1")));
		assertEquals(List.of("Accepted"), column(client.post("receiveholdrequest_history", seller, "diamondid", "9004"), "history", "status"));
	}

	@Test
	public void aRejectedHoldRequestLeavesTheStoneAvailableAndOnlyTheOwnerAnswers() throws Exception {
		client.post("sentholdrequest", buyer, "Diamondids", "9006", "Holdtype", "2", "type", "1");
		String hold = column(client.post("receiveholdrequest_history", seller, "diamondid", "9006"), "Data", "holdid").get(0);
		// The buyer can neither answer the request nor read the stone's request history.
		assertEquals(0, st(client.post("holdrequestacceptreject", buyer, "diamondid", "9006", "holdreqid", hold, "actiontype", "1")));
		assertEquals(0, st(client.post("receiveholdrequest_history", buyer, "diamondid", "9006")));
		// actiontype 2 rejects: the stone stays A, the buyer sees Rejected, and the stone leaves
		// the seller's received holds.
		assertEquals(1, st(client.post("holdrequestacceptreject", seller, "diamondid", "9006", "holdreqid", hold, "actiontype", "2")));
		assertEquals("A", stone("AC-9006").get("avail").getAsString());
		assertEquals("Rejected", buyersHold("AC-9006").get("is_accept").getAsString());
		assertTrue(!column(client.post("receiveholdrequest", seller, "stocktype", "1"), "Data", "CRef_No").contains("AC-9006"));
	}

	@Test
	public void aSaleTakesItsStonesOutOfTheStockButNotAHeldOrAnotherMembersStone() throws Exception {
		String two = "[{\"diamondid\":\"9001\",\"SalePrice\":7400,\"SaleBack\":-26,\"saleReason\":\"\"},{\"diamondid\":\"9002\",\"SalePrice\":3780,\"SaleBack\":-30,\"saleReason\":\"\"}]";
		// With the buyer's userid the stones are not the caller's, so the sale is refused.
		assertEquals(0, st(client.post("solddiamonds", "userid", buyer[1], "diamondid", two, "soldto", "1")));
		assertEquals(0, st(client.post("solddiamonds", "userid", seller[1], "soldto", "1",
				"diamondid", "[{\"diamondid\":\"9003\",\"SalePrice\":7000,\"SaleBack\":-39,\"saleReason\":\"\"}]")));
		// A pending hold request does not block the sale, and the sale removes it, as buyersHold
		// shows below.
		client.post("sentholdrequest", buyer, "Diamondids", "9001", "Holdtype", "1", "type", "1");
		JsonObject sold = client.post("solddiamonds", "userid", seller[1], "diamondid", two, "soldto", "2", "custid", buyer[1], "img64", "AQID");
		assertEquals(1, st(sold));
		JsonObject stock = client.post("mystock", seller, "stocktype", "1");
		// After 9001 and 9002 are sold, the stocktype 1 reply reports Certifycount 7 and no longer
		// lists AC-9001.
		assertEquals(7, stock.get("Certifycount").getAsInt());
		assertTrue(!column(stock, "Data", "CRef_No").contains("AC-9001"));
		assertEquals(null, buyersHold("AC-9001"));
		// Selling the same stones again is refused.
		assertEquals(0, st(client.post("solddiamonds", "userid", seller[1], "diamondid", two, "soldto", "1")));
	}

	@Test
	public void myStockFiltersBySignedDiscountWeightCertificateAndScannedCodes() throws Exception {
		// discounttype 2 with 30 to 40 picks four stones. discounttype 1 with only a lower bound
		// of 1 picks one from the whole stock.
		assertEquals(List.of("AC-9002", "AC-9003", "AC-9005", "AC-9007"),
				column(client.post("mystock", seller, "stocktype", "1", "discounttype", "2", "discountfrom", "30", "discountto", "40"), "Data", "CRef_No"));
		assertEquals(List.of("AC-9011"), column(client.post("mystock", seller, "stocktype", "0", "discounttype", "1", "discountfrom", "1"), "Data", "CRef_No"));
		// weight and pricepercrt are each a low-high range in one string, applied together with
		// the discount type.
		assertEquals(List.of("AC-9003", "AC-9007"), column(client.post("mystock", seller, "stocktype", "1", "discounttype", "1",
				"weight", "1.1-2", "pricepercrt", "4000-8000"), "Data", "CRef_No"));
		assertEquals(List.of("AC-9006"), column(client.post("mystock", seller, "stocktype", "1", "searchtype", "3", "searchvalue", "2141234572"), "Data", "CRef_No"));
		// Ids and references can be mixed, and 9999 matches nothing and is dropped.
		assertEquals(List.of("AC-9001", "AC-9004"), column(client.post("mystock", seller, "stocktype", "0", "QRdiamondids", "9001,AC-9004,9999"), "Data", "CRef_No"));
		assertEquals(0, client.post("mystock", buyer, "stocktype", "0").getAsJsonArray("Data").size());
	}

	@Test
	public void onlyAStoneUnderDealIsTakenOffDeal() throws Exception {
		// 9001 is not under deal, so the whole request fails and 9005 stays listed.
		assertEquals(0, st(client.post("underdealremoverequest", seller, "Diamondids", "9001,9005", "remarks", "done")));
		assertEquals(List.of("AC-9005"), column(client.post("underdealList", seller, "stocktype", "1"), "Data", "CRef_No"));
		// Alone, 9005 comes off deal, the list empties and the stone is available again.
		assertEquals(1, st(client.post("underdealremoverequest", seller, "Diamondids", "9005", "remarks", "Party went elsewhere")));
		assertEquals(0, client.post("underdealList", seller, "stocktype", "1").getAsJsonArray("Data").size());
		assertEquals("A", stone("AC-9005").get("avail").getAsString());
	}

	@Test
	public void aDealRequestIsAnsweredOnceByTheOwnerAndOnlyAnAcceptedDealIsRefused() throws Exception {
		// The buyer's type 1 list holds the ask on AC-9004, which the calls below name as askid 1.
		assertEquals(List.of("AC-9004"), column(client.post("GetAskList", buyer, "type", "1"), "Data", "StoneID"));
		// A reply with BackPer 0 is refused, and so is any reply from the buyer.
		assertEquals(0, st(client.post("updateaskfordeal", seller, "askid", "1", "tocomment", "ok", "BackPer", "0", "status", "1")));
		assertEquals(0, st(client.post("updateaskfordeal", buyer, "askid", "1", "tocomment", "ok", "BackPer", "13", "status", "1")));
		// Refusing needs an accepted deal, so it answers -1 before acceptance.
		assertEquals(-1, st(client.post("refusedealoffer", seller, "dealid", "1", "comment", "no")));
		// status 1 accepts at 13. A later answer is refused, and the seller's type 2 list is then
		// empty.
		assertEquals(1, st(client.post("updateaskfordeal", seller, "askid", "1", "tocomment", "Agreed at 13.", "BackPer", "13", "status", "1")));
		assertEquals(0, st(client.post("updateaskfordeal", seller, "askid", "1", "tocomment", "again", "BackPer", "12", "status", "2")));
		assertEquals(0, client.post("GetAskList", seller, "type", "2").getAsJsonArray("Data").size());
		// Type 3 lists the done deal with ToBackPer 13.0. The buyer's refusal turns its Status to
		// 3, and a second refusal gets -1.
		JsonObject done = client.post("GetAskList", buyer, "type", "3", "Fromdate", "2026-12-01", "stoneid", "9004");
		assertEquals(List.of("13.0"), column(done, "Data", "ToBackPer"));
		assertEquals(1, st(client.post("refusedealoffer", buyer, "dealid", "1", "comment", "Changed my mind")));
		assertEquals(List.of("3"), column(client.post("GetAskList", seller, "type", "3", "stoneid", "AC-9004"), "Data", "Status"));
		assertEquals(-1, st(client.post("refusedealoffer", seller, "dealid", "1", "comment", "again")));
	}

	@Test
	public void aBuyerIsFoundByMemberCodeOrName() throws Exception {
		// searchtext matches a member code or a company name, and lower-case "gamma" still finds
		// user 103.
		assertEquals(List.of("Beta Jewels"), column(client.post("GetName_buyer", seller, "type", "1", "searchtext", "5002"), "Data", "Company_Name"));
		assertEquals(List.of("103"), column(client.post("GetName_buyer", seller, "type", "1", "searchtext", "gamma"), "Data", "userid"));
		assertEquals(0, st(client.post("GetName_buyer", seller, "type", "1", "searchtext", "nobody")));
		// The type 0 list with an empty search leaves out the caller's own company.
		assertTrue(!column(client.post("GetName_buyer", seller, "type", "0", "searchtext", ""), "Data", "Company_Name").contains("Acme Gems"));
	}
}
