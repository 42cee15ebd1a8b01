/*
 * Checks the loose-parcel rules by calling Loose's methods directly, with no HTTP. Each test
 * builds a Store from the seed file. call packs the test's form, that store, the acting member's
 * row and a base URL into a StubServer.Call, then runs the method on it. found runs the parcel
 * search as the buyer with white stones by default and returns the parcel ids. The expectations
 * depend on the seed's parcels, inquiries, offers and deals.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static stubserver.Client.column;

import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/** The rules the loose parcel screens rest on, asked of the replacement server's methods. */
public class LooseRulesTest {

	/**
	 * User ids of the seed members, looked up by User_ID in call.
	 */
	static final int SELLER = 101, BUYER = 102, GENERAL = 103, SELLER2 = 104;

	private Store store;

	@Before
	public void store() throws Exception {
		// Each test starts from a new Store read from the seed file, with the path relative to the
		// working directory.
		store = new Store(Paths.get("stubs/seed.json"));
	}

	/** The method's reply to the user's form (name, value, ...). */
	private JsonObject call(StubServer.Method method, int user, String... form) throws Exception {
		// A repeated name overwrites the earlier entry in the map, so found("colortype", "2")
		// searches with colortype 2 in place of the default 1.
		Map<String, String> params = new HashMap<>();
		for (int k = 0; k < form.length; k += 2) {
			params.put(form[k], form[k + 1]);
		}
		// The acting member's row is looked up by user id and passed as the caller.
		return method.call(new StubServer.Call(store, params, store.find("members", "User_ID", user), "http://127.0.0.1/"));
	}

	private static JsonObject first(JsonObject reply) {
		return reply.getAsJsonArray("Data").get(0).getAsJsonObject();
	}

	private List<String> found(String... form) throws Exception {
		// Two extra slots put colortype=1 first, so any later colortype from the form replaces it
		// in call.
		String[] all = new String[form.length + 2];
		all[0] = "colortype";
		all[1] = "1";
		System.arraycopy(form, 0, all, 2, form.length);
		return column(call(Loose::search, BUYER, all), "parcel_id");
	}

	@Test
	public void searchFiltersBySieveSizePriceCompanyAndColour() throws Exception {
		// Parcels 1, 2 and 4 are white; 3 and 5 appear only with colortype 2.
		assertEquals(List.of("1", "2", "4"), found());
		assertEquals(List.of("2"), found("sives_from", "2"));
		assertEquals(List.of("1", "4"), found("sives_to", "1"));
		assertEquals(List.of("2"), found("size_from", "1.2-1.7 mm"));
		assertEquals(List.of("1", "4"), found("size_to", "0.9-1.2 mm"));
		// A range, an open lower bound ("-600") and a single value select different parcels.
		assertEquals(List.of("2"), found("pricepercrt", "500-700"));
		assertEquals(List.of("4"), found("pricepercrt", "-600"));
		assertEquals(List.of("1"), found("pricepercrt", "700"));
		assertEquals(List.of("4"), found("company_membercode", "5003"));
		assertEquals(List.of("3", "5"), found("colortype", "2"));
		assertEquals(List.of("3"), found("colortype", "2", "color", "FY", "shape", "BR"));
	}

	@Test
	public void searchPagesAndTheFreePackOnlyCounts() throws Exception {
		// Page 2 of two rows holds the third white parcel: parcel 4 with ROW 3, while stonecount
		// still reports all 3.
		JsonObject page = call(Loose::search, BUYER, "colortype", "1", "pageno", "2", "toprecord", "2");
		assertEquals("3", page.get("stonecount").getAsString());
		assertEquals(List.of("4"), column(page, "parcel_id"));
		assertEquals(List.of("3"), column(page, "ROW"));
		// A general member gets the count with onlycount 1 but St 4 when asking for parcels.
		assertEquals("3", call(Loose::search, GENERAL, "colortype", "1", "onlycount", "1").get("stonecount").getAsString());
		assertEquals(4, call(Loose::search, GENERAL, "colortype", "1", "onlycount", "0").get("St").getAsInt());
	}

	@Test
	public void companyStoreListsAMembersStockOfEachType() throws Exception {
		assertEquals(List.of("4", "5"), column(call(Loose::companyStore, SELLER, "tomembercode", "5003", "stocktype", "3"), "parcel_id"));
		for (String type : new String[]{"1", "2"}) {
			JsonObject stones = call(Loose::companyStore, BUYER, "tomembercode", "5001", "stocktype", type);
			// The expected counts come from the store itself: for owner 5001, stocktype 2 equals
			// the stones with a fancy colour, and stocktype 1 the rest.
			int fancy = store.count("diamonds", d -> Store.i(d, "owner") == 5001 && !Store.s(d, "fancycolor").isEmpty());
			assertEquals(type.equals("2") ? fancy : store.count("diamonds", d -> Store.i(d, "owner") == 5001) - fancy,
					stones.get("stonecount").getAsInt());
			assertEquals(Set.of("5001"), Set.copyOf(column(stones, "mcode")));
		}
	}

	@Test
	public void anInquiryGoesToTheParcelsOwnerOnly() throws Exception {
		// Inquiries are refused to the parcel's owner, when the member code is not the owner's, or
		// when the message is empty; the last call succeeds.
		assertEquals(0, call(Loose::sendInquiry, SELLER, "tomembercode", "5001", "parcelid", "1", "subject", "s", "mess", "m").get("St").getAsInt());
		assertEquals(0, call(Loose::sendInquiry, BUYER, "tomembercode", "5003", "parcelid", "1", "subject", "s", "mess", "m").get("St").getAsInt());
		assertEquals(0, call(Loose::sendInquiry, BUYER, "tomembercode", "5001", "parcelid", "1", "subject", "s", "mess", "").get("St").getAsInt());
		assertEquals(1, call(Loose::sendInquiry, BUYER, "tomembercode", "5001", "parcelid", "3", "subject", "Colour", "mess", "How yellow?").get("St").getAsInt());
		JsonObject received = call(Loose::inquiries, SELLER, "inquerytype", "2", "status", "2", "isread", "1");
		assertEquals(List.of("Colour"), column(received, "SUBJECT"));
		JsonObject row = first(received);
		// The received row joins the parcel name, the sender's company name and a message count of
		// 1.
		assertEquals("Fancy yellow pointers, Beta Jewels, 1", Store.s(row, "pname") + ", " + Store.s(row, "cname") + ", " + Store.s(row, "msgcnt"));
	}

	@Test
	public void inquiriesFilterByStatusDateAndUnreadMessagesWhichTheChatReads() throws Exception {
		// isread 2 lists both of the buyer's inquiries and isread 1 only the unread one. Reading
		// inquiry 1's messages empties the unread list.
		assertEquals(List.of("1", "2"), column(call(Loose::inquiries, BUYER, "inquerytype", "1", "status", "2", "isread", "2"), "inq_id"));
		assertEquals(List.of("2"), column(call(Loose::inquiries, BUYER, "inquerytype", "1", "status", "1", "isread", "2"), "inq_id"));
		assertEquals(List.of("2"), column(call(Loose::inquiries, BUYER, "inquerytype", "1", "status", "2", "isread", "2",
				"fromdate", "2026/11/01", "todate", "2026/11/30"), "inq_id"));
		assertEquals(List.of("1"), column(call(Loose::inquiries, BUYER, "inquerytype", "1", "status", "2", "isread", "1"), "inq_id"));
		assertEquals(0, call(Loose::inquiryMessages, GENERAL, "inqid", "1").get("St").getAsInt());
		assertEquals(List.of("102", "101"), column(call(Loose::inquiryMessages, BUYER, "inqid", "1"), "From_User_ID"));
		assertEquals(List.of(), column(call(Loose::inquiries, BUYER, "inquerytype", "1", "status", "2", "isread", "1"), "inq_id"));
	}

	@Test
	public void aReplyJoinsTheInquiryAddressedToTheOtherSide() throws Exception {
		// A non-party and an empty text are refused. Each reply is addressed to the other side:
		// the buyer's to 101 and the second seller's to 102. They follow the two seed messages, at
		// indexes 2 and 3.
		assertEquals(0, call(Loose::inquiryReply, GENERAL, "inqid", "1", "Msg_Text", "Hello").get("St").getAsInt());
		assertEquals(0, call(Loose::inquiryReply, BUYER, "inqid", "1", "Msg_Text", "").get("St").getAsInt());
		assertEquals(1, call(Loose::inquiryReply, BUYER, "inqid", "1", "Msg_Text", "610?").get("St").getAsInt());
		assertEquals(1, call(Loose::inquiryReply, SELLER2, "inqid", "1", "Msg_Text", "615.").get("St").getAsInt());
		JsonObject chat = call(Loose::inquiryMessages, SELLER, "inqid", "1");
		assertEquals(List.of("101", "102"), column(chat, "To_User_ID").subList(2, 4));
		assertEquals(List.of("610?", "615."), column(chat, "Msg_Text").subList(2, 4));
	}

	@Test
	public void myStockFiltersByTextsAndItsListsComeFromTheOwnParcels() throws Exception {
		assertEquals(List.of("3"), column(call(Loose::myStock, SELLER, "location", "Surat"), "parcel_no"));
		assertEquals(List.of("2"), column(call(Loose::myStock, SELLER, "parcelName", "star"), "parcel_no"));
		assertEquals(502, call(Loose::myStock, SELLER, "shape", "'PS'").get("St").getAsInt());
		JsonObject lists = call(Loose::stockMasterData, SELLER);
		assertEquals("[1, 2, 3] [Mumbai, Surat]", column(lists.getAsJsonArray("sieves"), "svid") + " " + column(lists.getAsJsonArray("location"), "location"));
		JsonObject bySieve = call(Loose::colorClarityBySieves, SELLER, "sievesid", "3");
		assertEquals("[FY] [SI]", column(bySieve.getAsJsonArray("color"), "color") + " " + column(bySieve.getAsJsonArray("clarity"), "clarity"));
	}

	@Test
	public void anOfferStaysWithinTheOwnParcelAndReachesTheOtherUsers() throws Exception {
		// Offers on a parcel the seller does not own, with too many pieces, or with zero carats
		// are refused.
		assertEquals(0, call(Loose::addOffer, SELLER, "pid", "4", "pcs", "10", "carat", "1", "price", "500").get("St").getAsInt());
		assertEquals(0, call(Loose::addOffer, SELLER, "pid", "1", "pcs", "600", "carat", "1", "price", "800").get("St").getAsInt());
		assertEquals(0, call(Loose::addOffer, SELLER, "pid", "1", "pcs", "10", "carat", "0", "price", "800").get("St").getAsInt());
		assertEquals(1, call(Loose::addOffer, SELLER, "pid", "1", "pcs", "10", "carat", "0.3", "price", "810.5").get("St").getAsInt());
		JsonObject received = call(Loose::deals, SELLER2, "type", "2");
		assertEquals(List.of("Melee D-F VVS", "Fancy yellow pointers"), column(received, "StoneID"));
		// 810.5 per carat shows as 811, and the total is 810.5 × 0.3 = 243.15.
		assertEquals(811, first(received).get("from_price_per_crt").getAsInt());
		assertEquals(243.15, first(received).get("from_totalprice").getAsDouble(), 0.001);
	}

	@Test
	public void aDealIsAnsweredOnceByAnotherUserAtAPositivePrice() throws Exception {
		// Deal 3 is refused, a zero price is refused, and deal 1 is rejected with sttype 2. After
		// that rejection, deal 1 can no longer be answered.
		assertEquals(0, call(Loose::updateDeal, SELLER, "akid", "3", "sttype", "1", "toback", "1100").get("St").getAsInt());
		assertEquals(0, call(Loose::updateDeal, SELLER, "akid", "1", "sttype", "1", "toback", "0").get("St").getAsInt());
		assertEquals("Deal rejected.", call(Loose::updateDeal, SELLER, "akid", "1", "sttype", "2", "toback", "600").get("Msg").getAsString());
		assertEquals(0, call(Loose::updateDeal, SELLER, "akid", "1", "sttype", "1", "toback", "600").get("St").getAsInt());
		assertEquals(List.of(), column(call(Loose::deals, SELLER2, "type", "1"), "ofrid"));
		// The rejected deal appears under type 3 with Status 2 within a December range.
		JsonObject done = call(Loose::deals, SELLER2, "type", "3", "Fromdate", "2026-12-01", "Todate", "2026-12-31");
		assertEquals(List.of("1"), column(done, "ofrid"));
		assertEquals(2, first(done).get("Status").getAsInt());
		assertEquals(3720, first(done).get("to_totalprice").getAsDouble(), 0.001);
	}
}
