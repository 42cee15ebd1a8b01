package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

public class ServerRulesTest {

	private String base;

	@Before
	public void server() throws Exception {
		base = "http://127.0.0.1:" + StubServer.start(0) + "/dfsrv.asmx/";
	}

	/** Posts the form (name, value, ...) to the method and returns its JSON reply. */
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

	@Test
	public void aSessionMethodNeedsTheLoginsTokenUntilLogout() throws Exception {
		JsonObject member = post("Checklogin", "Username", "seller@acme.example", "Password", "seller123")
				.getAsJsonArray("Data").get(0).getAsJsonObject();
		String id = member.get("User_ID").getAsString();
		String token = member.get("SessionID").getAsString();
		assertEquals(503, post("getcountry", "userid", id, "token", "wrong").get("St").getAsInt());
		assertEquals(1, post("getcountry", "userid", id, "token", token).get("St").getAsInt());
		post("Logout", "userid", id, "type", "1");
		assertEquals(503, post("getcountry", "userid", id, "token", token).get("St").getAsInt());
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		JsonObject reply = post("Checklogin", "Username", "seller@acme.example", "Password", "seller12");
		assertEquals(0, reply.get("St").getAsInt());
		assertEquals(0, reply.getAsJsonArray("Data").size());
	}
}
