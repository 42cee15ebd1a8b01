package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The rules of a seller's stock: the hold a stone goes through, sales, under deals and deal requests. */
public class SellerRulesTest {

	private String base;
	private String[] seller, buyer;

	@Before
	public void server() throws Exception {
		base = "http://127.0.0.1:" + StubServer.start(0) + "/dfsrv.asmx/";
		seller = login("seller@acme.example", "seller123");
		buyer = login("buyer@beta.example", "buyer123");
	}

	private String[] login(String user, String password) throws Exception {
		JsonObject m = post("Checklogin", "Username", user, "Password", password).getAsJsonArray("Data").get(0).getAsJsonObject();
		return new String[]{"userid", m.get("User_ID").getAsString(), "token", m.get("SessionID").getAsString(),
				"membercode", m.get("Member_code").getAsString()};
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

	/** The member's call: its session fields, then the form. */
	private JsonObject as(String[] member, String method, String... form) throws Exception {
		String[] all = new String[member.length + form.length];
		System.arraycopy(member, 0, all, 0, member.length);
		System.arraycopy(form, 0, all, member.length, form.length);
		return post(method, all);
	}

	private static int st(JsonObject reply) {
		return reply.get("St").getAsInt();
	}

	private static List<String> values(JsonObject reply, String list, String key) {
		List<String> out = new ArrayList<>();
		for (JsonElement row : reply.getAsJsonArray(list)) {
			out.add(row.getAsJsonObject().get(key).getAsString());
		}
		return out;
	}

	private JsonObject stone(String ref) throws Exception {
		JsonArray found = as(seller, "mystock", "stocktype", "0", "searchtype", "2", "searchvalue", ref).getAsJsonArray("Data");
		return found.size() == 0 ? null : found.get(0).getAsJsonObject();
	}

	private JsonObject buyersHold(String ref) throws Exception {
		JsonObject sent = as(buyer, "sentholdrequestlist", "accepttype", "-1", "stocktype", "0");
		for (JsonElement row : sent.getAsJsonArray("Data")) {
			if (row.getAsJsonObject().get("CRef_No").getAsString().equals(ref)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	@Test
	public void anAcceptedHoldRequestPutsTheStoneOnHoldAndAStoneOnHoldIsNotSold() throws Exception {
		assertEquals(1, st(as(buyer, "sentholdrequest", "Diamondids", "9004", "Holdtype", "1", "type", "1")));
		JsonObject requests = as(seller, "receiveholdrequest_history", "diamondid", "9004");
		assertEquals(List.of("Beta Jewels"), values(requests, "Data", "cname"));
		assertEquals(List.of("101"), values(requests, "Data", "user_id"));
		assertEquals(1, st(as(seller, "checkHoldDiamondOwnBuyer", "Diamondids", "9004")));
		String hold = values(requests, "Data", "holdid").get(0);
		assertEquals(1, st(as(seller, "holdrequestacceptreject", "diamondid", "9004", "holdreqid", hold, "actiontype", "1")));
		assertEquals("H", stone("AC-9004").get("avail").getAsString());
		assertEquals("Beta Jewels", stone("AC-9004").get("Holdby").getAsString());
		assertEquals("Accepted", buyersHold("AC-9004").get("is_accept").getAsString());
		assertTrue(values(as(seller, "receiveholdrequest", "stocktype", "1", "ownholdfilter", "2"), "Data", "CRef_No").contains("AC-9004"));
		JsonObject refused = as(seller, "checkHoldDiamondOwnBuyer", "Diamondids", "9001,9004");
		assertEquals(0, st(refused));
		assertEquals("AC-9004 is on hold. Release the hold before selling it.", refused.get("Msg").getAsString());
		assertEquals(0, st(as(seller, "holdrequestacceptreject", "diamondid", "9004", "holdreqid", hold, "actiontype", "1")));
		assertEquals(List.of("Accepted"), values(as(seller, "receiveholdrequest_history", "diamondid", "9004"), "history", "status"));
	}

	@Test
	public void aRejectedHoldRequestLeavesTheStoneAvailableAndOnlyTheOwnerAnswers() throws Exception {
		as(buyer, "sentholdrequest", "Diamondids", "9006", "Holdtype", "2", "type", "1");
		String hold = values(as(seller, "receiveholdrequest_history", "diamondid", "9006"), "Data", "holdid").get(0);
		assertEquals(0, st(as(buyer, "holdrequestacceptreject", "diamondid", "9006", "holdreqid", hold, "actiontype", "1")));
		assertEquals(0, st(as(buyer, "receiveholdrequest_history", "diamondid", "9006")));
		assertEquals(1, st(as(seller, "holdrequestacceptreject", "diamondid", "9006", "holdreqid", hold, "actiontype", "2")));
		assertEquals("A", stone("AC-9006").get("avail").getAsString());
		assertEquals("Rejected", buyersHold("AC-9006").get("is_accept").getAsString());
		assertTrue(!values(as(seller, "receiveholdrequest", "stocktype", "1"), "Data", "CRef_No").contains("AC-9006"));
	}

	@Test
	public void aSaleTakesItsStonesOutOfTheStockButNotAHeldOrAnotherMembersStone() throws Exception {
		String two = "[{\"diamondid\":\"9001\",\"SalePrice\":7400,\"SaleBack\":-26,\"saleReason\":\"\"},{\"diamondid\":\"9002\",\"SalePrice\":3780,\"SaleBack\":-30,\"saleReason\":\"\"}]";
		assertEquals(0, st(post("solddiamonds", "userid", buyer[1], "diamondid", two, "soldto", "1")));
		assertEquals(0, st(post("solddiamonds", "userid", seller[1], "soldto", "1",
				"diamondid", "[{\"diamondid\":\"9003\",\"SalePrice\":7000,\"SaleBack\":-39,\"saleReason\":\"\"}]")));
		as(buyer, "sentholdrequest", "Diamondids", "9001", "Holdtype", "1", "type", "1");
		JsonObject sold = post("solddiamonds", "userid", seller[1], "diamondid", two, "soldto", "2", "custid", buyer[1], "img64", "AQID");
		assertEquals(1, st(sold));
		JsonObject stock = as(seller, "mystock", "stocktype", "1");
		assertEquals(7, stock.get("Certifycount").getAsInt());
		assertTrue(!values(stock, "Data", "CRef_No").contains("AC-9001"));
		assertEquals(null, buyersHold("AC-9001"));
		assertEquals(0, st(post("solddiamonds", "userid", seller[1], "diamondid", two, "soldto", "1")));
	}

	@Test
	public void myStockFiltersBySignedDiscountWeightCertificateAndScannedCodes() throws Exception {
		assertEquals(List.of("AC-9002", "AC-9003", "AC-9005", "AC-9007"),
				values(as(seller, "mystock", "stocktype", "1", "discounttype", "2", "discountfrom", "30", "discountto", "40"), "Data", "CRef_No"));
		assertEquals(List.of("AC-9011"), values(as(seller, "mystock", "stocktype", "0", "discounttype", "1", "discountfrom", "1"), "Data", "CRef_No"));
		assertEquals(List.of("AC-9003", "AC-9007"), values(as(seller, "mystock", "stocktype", "1", "discounttype", "1",
				"weight", "1.1-2", "pricepercrt", "4000-8000"), "Data", "CRef_No"));
		assertEquals(List.of("AC-9006"), values(as(seller, "mystock", "stocktype", "1", "searchtype", "3", "searchvalue", "2141234572"), "Data", "CRef_No"));
		assertEquals(List.of("AC-9001", "AC-9004"), values(as(seller, "mystock", "stocktype", "0", "QRdiamondids", "9001,AC-9004,9999"), "Data", "CRef_No"));
		assertEquals(0, as(buyer, "mystock", "stocktype", "0").getAsJsonArray("Data").size());
	}

	@Test
	public void onlyAStoneUnderDealIsTakenOffDeal() throws Exception {
		assertEquals(0, st(as(seller, "underdealremoverequest", "Diamondids", "9001,9005", "remarks", "done")));
		assertEquals(List.of("AC-9005"), values(as(seller, "underdealList", "stocktype", "1"), "Data", "CRef_No"));
		assertEquals(1, st(as(seller, "underdealremoverequest", "Diamondids", "9005", "remarks", "Party went elsewhere")));
		assertEquals(0, as(seller, "underdealList", "stocktype", "1").getAsJsonArray("Data").size());
		assertEquals("A", stone("AC-9005").get("avail").getAsString());
	}

	@Test
	public void aDealRequestIsAnsweredOnceByTheOwnerAndOnlyAnAcceptedDealIsRefused() throws Exception {
		assertEquals(List.of("AC-9004"), values(as(buyer, "GetAskList", "type", "1"), "Data", "StoneID"));
		assertEquals(0, st(as(seller, "updateaskfordeal", "askid", "1", "tocomment", "ok", "BackPer", "0", "status", "1")));
		assertEquals(0, st(as(buyer, "updateaskfordeal", "askid", "1", "tocomment", "ok", "BackPer", "13", "status", "1")));
		assertEquals(-1, st(as(seller, "refusedealoffer", "dealid", "1", "comment", "no")));
		assertEquals(1, st(as(seller, "updateaskfordeal", "askid", "1", "tocomment", "Agreed at 13.", "BackPer", "13", "status", "1")));
		assertEquals(0, st(as(seller, "updateaskfordeal", "askid", "1", "tocomment", "again", "BackPer", "12", "status", "2")));
		assertEquals(0, as(seller, "GetAskList", "type", "2").getAsJsonArray("Data").size());
		JsonObject done = as(buyer, "GetAskList", "type", "3", "Fromdate", "2026-12-01", "stoneid", "9004");
		assertEquals(List.of("13.0"), values(done, "Data", "ToBackPer"));
		assertEquals(1, st(as(buyer, "refusedealoffer", "dealid", "1", "comment", "Changed my mind")));
		assertEquals(List.of("3"), values(as(seller, "GetAskList", "type", "3", "stoneid", "AC-9004"), "Data", "Status"));
		assertEquals(-1, st(as(seller, "refusedealoffer", "dealid", "1", "comment", "again")));
	}

	@Test
	public void aBuyerIsFoundByMemberCodeOrName() throws Exception {
		assertEquals(List.of("Beta Jewels"), values(as(seller, "GetName_buyer", "type", "1", "searchtext", "5002"), "Data", "Company_Name"));
		assertEquals(List.of("103"), values(as(seller, "GetName_buyer", "type", "1", "searchtext", "gamma"), "Data", "userid"));
		assertEquals(0, st(as(seller, "GetName_buyer", "type", "1", "searchtext", "nobody")));
		assertTrue(!values(as(seller, "GetName_buyer", "type", "0", "searchtext", ""), "Data", "Company_Name").contains("Acme Gems"));
	}
}
