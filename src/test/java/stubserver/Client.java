package stubserver;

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

/** The rule tests' client of the replacement server's methods under one base URL, asking as the app asks. */
class Client {

	final String base;

	Client(String base) {
		this.base = base;
	}

	/** The body of the url's reply; a POST of the body unless it is null. */
	static String get(String url, String body) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			http.setDoOutput(true);
			try (OutputStream out = http.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Posts the form (name, value, ...) to the method and returns its JSON reply. */
	JsonObject post(String method, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int k = 0; k < form.length; k += 2) {
			body.append(k == 0 ? "" : "&").append(form[k]).append('=').append(URLEncoder.encode(form[k + 1], StandardCharsets.UTF_8));
		}
		return JsonParser.parseString(get(base + method, body.toString())).getAsJsonObject();
	}

	/** Posts the session's form plus (name, value, ...) to the method and returns its JSON reply. */
	JsonObject post(String method, String[] session, String... form) throws Exception {
		return post(method, concat(session, form));
	}

	/** userid and token of a new session of the member, then each named field of the member (form name, field, ...). */
	String[] login(String user, String password, String... fields) throws Exception {
		JsonObject m = post("Checklogin", "Username", user, "Password", password).getAsJsonArray("Data").get(0).getAsJsonObject();
		List<String> session = new ArrayList<>(List.of("userid", m.get("User_ID").getAsString(), "token", m.get("SessionID").getAsString()));
		for (int k = 0; k < fields.length; k += 2) {
			session.addAll(List.of(fields[k], m.get(fields[k + 1]).getAsString()));
		}
		return session.toArray(new String[0]);
	}

	static String[] concat(String[] a, String... b) {
		List<String> all = new ArrayList<>(List.of(a));
		all.addAll(List.of(b));
		return all.toArray(new String[0]);
	}

	static int st(JsonObject reply) {
		return reply.get("St").getAsInt();
	}

	/** One field of each row of the reply's Data. */
	static List<String> column(JsonObject reply, String field) {
		return column(reply.getAsJsonArray("Data"), field);
	}

	/** One field of each row of the reply's list. */
	static List<String> column(JsonObject reply, String list, String field) {
		return column(reply.getAsJsonArray(list), field);
	}

	static List<String> column(JsonArray rows, String field) {
		List<String> values = new ArrayList<>();
		for (JsonElement row : rows) {
			values.add(row.getAsJsonObject().get(field).getAsString());
		}
		return values;
	}
}
