/*
 * Each test runs against the stub server over HTTP: it builds a Client on the port
 * StubServer.start(0) returns and logs in three members, whose session arrays go with every call.
 * Each check reads either the St code of the JSON reply or a column of its Data rows through
 * Client.column. The helpers act, seen and notices turn a reply into an int or a short string, so
 * one assertEquals can check both members' views at once. Delta acting on 5002 changes what beta
 * sees of 5004, so beta is member 5002 and delta is 5004.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static stubserver.Client.column;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rules members' connections, groups, chats and directory rest on, asked of the replacement server as the app asks. */
public class MembersRulesTest {

	private Client client;
	private String[] beta, delta, acme;

	@Before
	public void server() throws Exception {
		client = new Client("http://127.0.0.1:" + StubServer.start(0) + "/dfsrv.asmx/");
		beta = client.login("buyer@beta.example", "buyer123", "membercode", "Member_code");
		delta = client.login("buyer@delta.example", "buyer234", "membercode", "Member_code");
		acme = client.login("seller@acme.example", "seller123", "membercode", "Member_code");
	}

	/** actiontype of requestacceptrejectblock on the other member -> St. */
	private int act(String[] session, String other, int action) throws Exception {
		// The int goes into the form as a string through the empty-string concatenation. The
		// outcomes below fix the codes the tests use: 1 accept, 2 reject, 3 block, 4 unblock, 5
		// cancel, 6 send and 7 remove.
		return client.post("requestacceptrejectblock", session, "FromMembercode", other, "actiontype", "" + action).get("St").getAsInt();
	}

	/** How the member sees the other: its state in the search, and the request tabs (pending, blocked, sent) it shows in. */
	private String seen(String[] session, String other) throws Exception {
		// Stays "?" when the other member is not a row of the unfiltered search.
		String state = "?";
		for (JsonElement row : client.post("getactivecompanylist", session, "SearchParam", "", "countryid", "0").getAsJsonArray("Data")) {
			if (row.getAsJsonObject().get("mcode").getAsString().equals(other)) {
				state = row.getAsJsonObject().get("is_Connected").getAsString();
			}
		}
		StringBuilder tabs = new StringBuilder(state);
		for (String type : new String[]{"1", "2", "3"}) {
			// Appends the number of each request tab that lists the other member, so "23" is state
			// 2 shown in tab 3, and "42" is state 4 shown in tab 2.
			tabs.append(column(client.post("getcontactrequestlist", session, "type", type), "mcode").contains(other) ? type : "");
		}
		// A trailing c marks the other member in the caller's contact list for groupid 0.
		return tabs + (column(client.post("getmycontactlist", session, "groupid", "0"), "mcode").contains(other) ? "c" : "");
	}

	private int notices(String[] session) throws Exception {
		return client.post("notification", session, "notitype", "2").getAsJsonArray("Data").size();
	}

	/** A request goes from none (0) to sent (2) / received (3), and to connected (1) or back to none; each side sees its own half. */
	@Test
	public void aRequestIsSentAcceptedAndRemoved() throws Exception {
		assertEquals("0 0", seen(delta, "5002") + " " + seen(beta, "5004"));
		int before = notices(beta);
		// Delta asking itself is refused.
		assertEquals(0, act(delta, "5004", 6));
		// Accepting before any request exists is refused.
		assertEquals(0, act(delta, "5002", 1));
		assertEquals(1, act(delta, "5002", 6));
		// Delta sees state 2 (sent) with beta in tab 3, and beta sees state 3 (received) with
		// delta in tab 1, pending.
		assertEquals("23 31", seen(delta, "5002") + " " + seen(beta, "5004"));
		assertEquals(before + 1, notices(beta));
		// A second request is refused while the first is open.
		assertEquals(0, act(delta, "5002", 6));
		// Only the receiver accepts: delta, the sender, gets 0 and beta gets 1.
		assertEquals(0, act(delta, "5002", 1));
		assertEquals(1, act(beta, "5004", 1));
		assertEquals("1c 1c", seen(delta, "5002") + " " + seen(beta, "5004"));
		// Accepting removes the notification the request added.
		assertEquals(before, notices(beta));
		// Filing delta into beta's group 1 raises that group's count to 2.
		client.post("modifygroup", beta, "tomembercode", "5004", "groupids", "1");
		assertEquals("[2]", column(client.post("mygrouplist", beta), "count").toString());
		assertEquals(1, act(delta, "5002", 7));
		assertEquals("0 0", seen(delta, "5002") + " " + seen(beta, "5004"));
		// Removing the connection also took delta out of beta's group 1, so the count is back to
		// 1.
		assertEquals("[1]", column(client.post("mygrouplist", beta), "count").toString());
		// With no connection left, both a second removal and removecontacts answer 0.
		assertEquals(0, act(delta, "5002", 7));
		assertEquals(0, client.post("removecontacts", delta, "tomembercode", "5002").get("St").getAsInt());
	}

	/** The receiver rejects or blocks, the sender cancels; only the blocker unblocks, and a blocked pair can ask nothing. */
	@Test
	public void aRequestIsRejectedCancelledOrBlockedUntilItsBlockerUnblocks() throws Exception {
		assertEquals(1, act(delta, "5002", 6));
		assertEquals(1, act(beta, "5004", 2));
		assertEquals("0 0", seen(delta, "5002") + " " + seen(beta, "5004"));
		// A rejected pair may ask again; the receiver cannot cancel (5 gives 0), but the sender
		// can.
		assertEquals(1, act(delta, "5002", 6));
		assertEquals(0, act(beta, "5004", 5));
		assertEquals(1, act(delta, "5002", 5));
		assertEquals("0 0", seen(delta, "5002") + " " + seen(beta, "5004"));
		// The sender cannot block. The receiver's block shows state 4 on both sides, and only the
		// blocker has the other in tab 2.
		assertEquals(1, act(delta, "5002", 6));
		assertEquals(0, act(delta, "5002", 3));
		assertEquals(1, act(beta, "5004", 3));
		assertEquals("4 42", seen(delta, "5002") + " " + seen(beta, "5004"));
		// While blocked, neither side can send and the blocked member cannot unblock. Beta's
		// unblock leaves the pair at none, not at the old request.
		assertEquals(0, act(delta, "5002", 4));
		assertEquals(0, act(delta, "5002", 6));
		assertEquals(0, act(beta, "5004", 6));
		assertEquals(1, act(beta, "5004", 4));
		assertEquals("0 0", seen(delta, "5002") + " " + seen(beta, "5004"));
	}

	/** Groups are the owner's alone; a contact goes only into the owner's groups; names are unique and not blank. */
	@Test
	public void groupsHoldOnlyTheOwnersContacts() throws Exception {
		assertEquals(0, client.post("creategroup", beta, "groupid", "0", "groupname", " ", "is_delete", "0").get("St").getAsInt());
		// Refused because beta already has "Suppliers": names clash regardless of case.
		assertEquals(0, client.post("creategroup", beta, "groupid", "0", "groupname", "suppliers", "is_delete", "0").get("St").getAsInt());
		assertEquals(1, client.post("creategroup", beta, "groupid", "0", "groupname", "Watch parts", "is_delete", "0").get("St").getAsInt());
		// Names are unique only per owner, and delta's group does not appear in beta's list.
		assertEquals(1, client.post("creategroup", delta, "groupid", "0", "groupname", "Suppliers", "is_delete", "0").get("St").getAsInt());
		assertEquals("[Suppliers, Watch parts]", column(client.post("mygrouplist", beta), "grpname").toString());
		// Both are refused: member 5003 cannot be filed by beta, and group 3 is not one of beta's
		// groups, which are 1 and 2.
		assertEquals(0, client.post("modifygroup", beta, "tomembercode", "5003", "groupids", "1").get("St").getAsInt());
		assertEquals(0, client.post("modifygroup", beta, "tomembercode", "5001", "groupids", "3").get("St").getAsInt());
		// Once acme (5001) is filed into group 2, group 1 lists nobody and the groupid 0 list
		// shows Watch parts for acme.
		assertEquals(1, client.post("modifygroup", beta, "tomembercode", "5001", "groupids", "2").get("St").getAsInt());
		assertEquals("[Watch parts]", column(client.post("getmycontactlist", beta, "groupid", "0"), "Groups").toString());
		assertEquals("[]", column(client.post("getmycontactlist", beta, "groupid", "1"), "cname").toString());
		assertEquals("[Acme Gems]", column(client.post("getmycontactlist", beta, "groupid", "2", "companyname_or_email", "NEW@acme"), "cname").toString());
		// Only the owner deletes a group with is_delete 1. After beta deletes group 2, no contact
		// in the list carries a group id.
		assertEquals(0, client.post("creategroup", delta, "groupid", "2", "groupname", "x", "is_delete", "1").get("St").getAsInt());
		assertEquals(1, client.post("creategroup", beta, "groupid", "2", "groupname", "Watch parts", "is_delete", "1").get("St").getAsInt());
		assertEquals("[]", column(client.post("getmycontactlist", beta, "groupid", "0"), "groupid").toString());
	}

	/** Normal chats: each side reads the same conversation; reading it clears the unread count; only the caller's own users are listed. */
	@Test
	public void chatsGoBetweenTwoUsersAndAreReadOnce() throws Exception {
		// A blank text is refused.
		assertEquals(0, client.post("sendmessage", beta, "touserid", "101", "mess_text", " ", "type", "1").get("St").getAsInt());
		assertEquals(1, client.post("sendmessage_buyersaller", beta, "To_User_ID", "101", "Msg_Text", "Any pears?", "methodtype", "1").get("St").getAsInt());
		assertEquals("[Ben Carter, Gita Rao]", column(client.post("getchatlist_buyersaller", acme, "type", "2"), "FullName").toString());
		assertEquals("[]", column(client.post("getchatlist_buyersaller", acme, "type", "1"), "FullName").toString());
		assertEquals("[Asha Mehta]", column(client.post("getchatlist_buyersaller", beta, "type", "1"), "FullName").toString());
		assertEquals("[1, 0]", column(client.post("user_chat", acme), "cnt").toString());
		// Each side asks for the conversation by the other's user id, and both get the same texts,
		// with beta's new one third.
		List<String> seller = column(client.post("getchat_conversation", acme, "touserid", "102", "methodtype", "1"), "Msg_Text");
		assertEquals(seller, column(client.post("getchat_conversation", beta, "touserid", "101", "methodtype", "1"), "Msg_Text"));
		assertEquals("Any pears?", seller.get(2));
		// Fetching the conversation marked it read, so acme's unread counts drop to 0.
		assertEquals("[0, 0]", column(client.post("user_chat", acme), "cnt").toString());
		assertEquals("[]", column(client.post("getchat_conversation", delta, "touserid", "101", "methodtype", "1"), "Msg_Text").toString());
	}

	/** The directory keeps a member once, never the caller itself, and removes only the caller's own entries; an empty one answers 502. */
	@Test
	public void theDirectoryKeepsEachMemberOnce() throws Exception {
		assertEquals(502, client.post("directorylist", delta).get("St").getAsInt());
		// type 1 adds with directoryid 0. A second add of 5001 and an add of delta itself are
		// refused.
		assertEquals(1, client.post("addtobussinessdirectory", delta, "tomembercode", "5001", "type", "1", "directoryid", "0").get("St").getAsInt());
		assertEquals(0, client.post("addtobussinessdirectory", delta, "tomembercode", "5001", "type", "1", "directoryid", "0").get("St").getAsInt());
		assertEquals(0, client.post("addtobussinessdirectory", delta, "tomembercode", "5004", "type", "1", "directoryid", "0").get("St").getAsInt());
		assertEquals("[3]", column(client.post("directorylist", delta), "dir_id").toString());
		// type 2 removes by directoryid: entry 1 is not delta's, so it is refused, and removing
		// entry 3 empties delta's directory again.
		assertEquals(0, client.post("addtobussinessdirectory", delta, "tomembercode", "5001", "type", "2", "directoryid", "1").get("St").getAsInt());
		assertEquals(1, client.post("addtobussinessdirectory", delta, "tomembercode", "5001", "type", "2", "directoryid", "3").get("St").getAsInt());
		assertEquals(502, client.post("directorylist", delta).get("St").getAsInt());
		assertEquals("[Acme Gems, Gamma Traders]", column(client.post("directorylist", beta), "cname").toString());
	}

	/** The profile reads back what UpdateProfile stores, and counts the member's white, fancy and loose stock. */
	@Test
	public void theProfileShowsWhatItsOwnerSaved() throws Exception {
		// Key and value pairs, so the value of pair k sits at index 2k+1.
		String[] fields = {"faddress", "1 Queen's Road", "saddress", "Floor 9", "web", "delta.example/shop", "fax", "+852 5550 0199",
				"fcontact", "+852 5550 0104", "scontact", "+852 5550 0105", "about", "Watch parts."};
		assertEquals(1, client.post("UpdateProfile", delta, fields).get("St").getAsInt());
		JsonObject p = client.post("memberprofile", beta, "profilemembercode", "5004").getAsJsonArray("Data").get(0).getAsJsonObject();
		String[] read = {"a1", "a2", "Website", "fax", "c1", "c2", "About"};
		for (int k = 0; k < read.length; k++) {
			assertEquals(fields[2 * k + 1], p.get(read[k]).getAsString());
		}
		JsonObject acmeProfile = client.post("memberprofile", beta, "profilemembercode", "5001");
		p = acmeProfile.getAsJsonArray("Data").get(0).getAsJsonObject();
		// JsonElement.toString prints numbers bare and strings quoted, so this also checks that
		// the four come back as JSON numbers. is_Connected 1 is beta's view of acme.
		assertEquals("9 2 3 1", p.get("white") + " " + p.get("fancy") + " " + p.get("loose") + " " + p.get("is_Connected"));
		assertEquals(1, acmeProfile.getAsJsonArray("subuser").size());
		assertEquals("Nikhil Shah", acmeProfile.getAsJsonArray("subuser").get(0).getAsJsonObject().get("FullName").getAsString());
		// An unknown member code answers -1, not 0.
		assertEquals(-1, client.post("memberprofile", beta, "profilemembercode", "5999").get("St").getAsInt());
	}
}
