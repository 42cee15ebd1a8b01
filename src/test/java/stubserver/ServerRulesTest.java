/*
 * Checks login and session rules over HTTP with no member logged in beforehand, so each call
 * passes userid and token itself. Checklogin's first Data row supplies User_ID and SessionID for
 * session methods to echo back. A wrong token, or the right one after Logout, answers St 503.
 */
package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

public class ServerRulesTest {

	private Client client;

	@Before
	public void server() throws Exception {
		client = new Client("http://127.0.0.1:" + StubServer.start(0) + "/dfsrv.asmx/");
	}

	@Test
	public void aSessionMethodNeedsTheLoginsTokenUntilLogout() throws Exception {
		JsonObject member = client.post("Checklogin", "Username", "seller@acme.example", "Password", "seller123")
				.getAsJsonArray("Data").get(0).getAsJsonObject();
		String id = member.get("User_ID").getAsString();
		String token = member.get("SessionID").getAsString();
		assertEquals(503, client.post("getcountry", "userid", id, "token", "wrong").get("St").getAsInt());
		assertEquals(1, client.post("getcountry", "userid", id, "token", token).get("St").getAsInt());
		client.post("Logout", "userid", id, "type", "1");
		assertEquals(503, client.post("getcountry", "userid", id, "token", token).get("St").getAsInt());
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		JsonObject reply = client.post("Checklogin", "Username", "seller@acme.example", "Password", "seller12");
		assertEquals(0, reply.get("St").getAsInt());
		// A refused login still returns a Data array, and it is empty.
		assertEquals(0, reply.getAsJsonArray("Data").size());
	}
}
