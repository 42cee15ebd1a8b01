/*
 * Checks the certified-stone search as the app calls it over HTTP. Before each test a server is
 * started and its returned port forms the base URL. Each test logs in, posts certifiedSearch forms
 * and compares stone references, counts, pages, the downloaded sheet and saved searches against
 * the seed data. search always places its defaults before the test's fields, so a field the test
 * repeats appears twice in the form, and the expectations assume the later value applies.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static stubserver.Client.concat;
import static stubserver.Client.get;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CertifiedSearchRulesTest {

	private Client client;

	@Before
	public void server() throws Exception {
		client = new Client("http://127.0.0.1:" + StubServer.start(0) + "/dfsrv.asmx/");
	}

	/** A certified search: the session, white stones unless the form says otherwise, then the form. */
	JsonObject search(String[] session, String... form) throws Exception {
		// List.of gives an immutable list, so the session is copied into an ArrayList before more
		// fields are added.
		List<String> all = new ArrayList<>(List.of(session));
		// Defaults: white stones, discounttype 2, the first page of 30 and the recent-search flag.
		// A test can override any of them because its own fields come after.
		all.addAll(List.of("colortype", "1", "discounttype", "2", "pageno", "1", "toprecord", "30", "IsRecentSearch", "1"));
		all.addAll(List.of(form));
		return client.post("certifiedSearch", all.toArray(new String[0]));
	}

	/**
	 * Joins each Data row's CRef_No with commas, in reply order. An empty Data gives "", which the
	 * cases that expect no stones rely on.
	 */
	static String refs(JsonObject reply) {
		List<String> refs = new ArrayList<>();
		for (JsonElement row : reply.getAsJsonArray("Data")) {
			refs.add(row.getAsJsonObject().get("CRef_No").getAsString());
		}
		return String.join(",", refs);
	}

	@Test
	public void theCountAndTheListApplyTheSameFilters() throws Exception {
		String[] buyer = client.login("buyer@beta.example", "buyer123");
		// Each case holds the expected references, then name/value pairs. For example,
		// "pricepercrt" as the range 20000-40000 and as the single value 30000 both expect only
		// AC-9004.
		String[][] cases = {
				{"AC-9001", "shape", "BR", "color", "E"},
				{"AC-9002,AC-9009", "size", "0.40 - 0.49,0.50 - 0.59"},
				{"AC-9003,AC-9004", "sizemode", "1", "size", "1.50-2.10"},
				{"AC-9001,AC-9004", "clarity", "VS1,IF", "cut", "EX", "polish", "EX", "symmetry", "EX"},
				{"AC-9007", "Fluorescence", "FNT", "Lab", "IGI"},
				{"AC-9004", "pricepercrt", "20000-40000"},
				{"AC-9004", "pricepercrt", "30000"},
				{"AC-9006,AC-9007", "discount", "40.0-50.0"},
				{"AC-9001", "shape", "BR", "color", "E", "discounttype", "1", "discount", "0.0-100.0"},
				{"AC-9011", "colortype", "2", "discounttype", "0", "discount", "0.0-6.0"},
				{"AC-9004,AC-9005", "table", "63.5-100.0", "depth", "0.0-100.0"},
				{"AC-9004", "company_membercode", "5001", "countryid", "1", "shape", "EM"},
				{"", "countryid", "2"},
				{"AC-9003,AC-9005", "diamondid", "AC-9003,9005"},
				{"AC-9005", "certificateno", "HR771205"},
				{"AC-9010", "colortype", "2", "fancycolor", "'Yellow'"},
				{"AC-9011", "colortype", "2", "fancyintensity", "'FV'", "color", "E"},
				{"AC-9003", "shape", "PS"},
				{"", "shape", "PS", "availability", "A"},
				{"AC-9003,AC-9006,AC-9008", "blackinclusion", "BLK"},
				{"AC-9006,AC-9008", "centerinclusion", "BLK", "milky", "LM", "eyeclean", "N", "shade", "GRN,BRN"},
				{"AC-9008", "treatment", "Laser Drilled", "culetsize", "M,S"},
				{"AC-9006", "culetcondition", "ABR", "girdlethickthin", "THK"},
				{"AC-9004,AC-9009", "keytosymbol", "No Inclusion", "girdlecondition", "POL,FAC"},
				{"GT-9012", "countryid", "3,2"},
		};
		for (String[] c : cases) {
			// Dropping element 0 (the expected references) leaves just the form.
			String[] form = List.of(c).subList(1, c.length).toArray(new String[0]);
			JsonObject list = search(buyer, form);
			// The same filters with onlycount=1 must return a bare number in Data, equal to
			// stonecount of the full list.
			JsonObject count = search(buyer, concat(form, "onlycount", "1"));
			// The assertion message is the whole case, so a failure names the filter that broke.
			assertEquals(String.join(" ", c), c[0], refs(list));
			assertEquals(String.join(" ", c), list.get("stonecount").getAsInt(), count.get("Data").getAsInt());
		}
	}

	@Test
	public void resultsArePagedAndTheExcelSheetHoldsEveryStoneFound() throws Exception {
		String[] buyer = client.login("buyer@beta.example", "buyer123");
		// Relies on every seed stone fitting into the default page of 30.
		JsonObject all = search(buyer);
		JsonArray rows = all.getAsJsonArray("Data");
		// With 3 rows per page, page 2 holds rows 3 to 5 of the full list, so its first row equals
		// rows.get(3).
		JsonObject second = search(buyer, "pageno", "2", "toprecord", "3");
		assertEquals(all.get("stonecount"), second.get("stonecount"));
		assertEquals(rows.get(3), second.getAsJsonArray("Data").get(0));
		assertEquals(3, second.getAsJsonArray("Data").size());
		// The sheet ignores paging: its file has one line per stone found plus one more, while
		// Data still holds only the 2-row page.
		JsonObject sheet = search(buyer, "toprecord", "2", "isexceldownload", "true");
		// A null body makes get a plain GET of the returned path.
		String file = get(sheet.get("ExcelFilePath").getAsString(), null);
		assertEquals(rows.size() + 1, file.split("\n").length);
		assertEquals(2, sheet.getAsJsonArray("Data").size());
	}

	@Test
	public void aFirstPageIsKeptAsARecentSearchAndSavedUnderItsName() throws Exception {
		String[] buyer = client.login("buyer@beta.example", "buyer123");
		int kept = client.post("RecentSearchlist", buyer).getAsJsonArray("AllRecentSearch").size();
		// Of the four searches below, only the named save adds a recent search (kept + 1). The
		// count-only search, the page-2 search and the rejected save with an empty name add none.
		search(buyer, "shape", "BR", "clarity", "VS1", "onlycount", "1");
		search(buyer, "shape", "BR", "clarity", "VS2", "pageno", "2");
		assertEquals(0, search(buyer, "saveandsearch", "1", "savesearchname", "").get("St").getAsInt());
		search(buyer, "shape", "BR", "clarity", "VS1", "discount", "10.0-40.0", "pricepercrt", "100", "saveandsearch", "1",
				"savesearchname", "Mine");
		JsonArray recents = client.post("RecentSearchlist", buyer).getAsJsonArray("AllRecentSearch");
		assertEquals(kept + 1, recents.size());
		JsonObject recent = recents.get(0).getAsJsonObject();
		// The recent entry renames fields, keeps the defaults colortype and discounttype, and
		// stores values as sent.
		assertEquals("colortype=1;ShapeList=BR;ClarityList=VS1;discounttype=2;Discount=10.0-40.0;Price=100", recent.get("searchstring").getAsString());
		JsonObject saved = client.post("getfairmasterdata", buyer, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("Mine", saved.get("srchname").getAsString());
		// The saved query uses other names and reshapes values: discount 10.0-40.0 becomes 10-40,
		// and the single price 100 becomes 100-0.
		assertEquals("Shape=BR;Clarity=VS1;discounttype=2;Discount=10-40;PriceCrt=100-0", saved.get("srchquery").getAsString());
		String id = saved.get("srchid").getAsString();
		// savesearchid overwrites that saved search. It keeps the name "Mine" and replaces the
		// query, stripping the quotes around the fancy colours and storing ispair as
		// show_pairOnly=True.
		search(buyer, "colortype", "2", "fancycolor", "'Yellow,Pink'", "ispair", "1", "saveandsearch", "1", "savesearchid", id);
		saved = client.post("getfairmasterdata", buyer, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("Mine", saved.get("srchname").getAsString());
		assertEquals("FancyColor=Yellow,Pink;discounttype=2;show_pairOnly=True", saved.get("srchquery").getAsString());
		assertEquals(1, client.post("deletesavedsearch", buyer, "searchid", id, "type", "1").get("St").getAsInt());
		// Deleting the same id a second time reports St 0.
		assertEquals(0, client.post("deletesavedsearch", buyer, "searchid", id, "type", "1").get("St").getAsInt());
	}

	@Test
	public void aGeneralMemberGetsCountsButNoStones() throws Exception {
		String[] general = client.login("general@gamma.example", "general123");
		// A general member's count-only search succeeds with St 1; the same search asking for
		// stones returns St 4.
		assertEquals(1, search(general, "shape", "BR", "onlycount", "1").get("St").getAsInt());
		assertEquals(4, search(general, "shape", "BR").get("St").getAsInt());
	}
}
