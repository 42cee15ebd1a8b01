/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): the
 * in-memory store of the replacement server, seeded from the one data file stubs/seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Every top-level array of the seed is a table of JSON rows (members, companies, countries,
 * states, diamonds, parcels, news, events, locations, ...); "settings" and "master" are objects.
 * Diamonds and parcels name their seller's Member_code as "owner"; rows between a seller and a
 * buyer (holds, offers, inquiries, demands) carry "owner", "buyer" (Member_codes) and "status"
 * (0 = open); connections "from", "to" and "status" (1 = connected); watchlist "buyer", "dimid".
 * Paths such as "files/x.png" are relative to the server's address.
 */
public class Store {
    static final Gson GSON = new Gson();

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final JsonObject settings;
    final JsonObject master;
    /** Session token -> User_ID. */
    final Map<String, Integer> sessions = new HashMap<>();
    /** Files that replies point at (e.g. Excel downloads), served at /files/name. */
    final Map<String, byte[]> files = new HashMap<>();

    Store(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
        settings = root.getAsJsonObject("settings");
        master = root.getAsJsonObject("master");
    }

    /** The named table; an absent one starts empty. */
    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    int count(String table, Predicate<JsonObject> p) {
        return where(table, p).size();
    }

    /** First row whose key has the given value (compared as text, ignoring case), or null. */
    JsonObject find(String table, String key, Object value) {
        for (JsonObject row : t(table)) {
            if (row.has(key) && s(row, key).equalsIgnoreCase(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    int nextId(String table, String key) {
        return t(table).stream().mapToInt(r -> i(r, key)).max().orElse(0) + 1;
    }

    /** Opens a session for the member and returns its token. */
    String open(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, i(member, "User_ID"));
        return token;
    }

    /** The member whose session the userid and token name, or null. */
    JsonObject session(String userid, String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id != null && String.valueOf(id).equals(userid == null ? "" : userid.trim()) ? find("members", "User_ID", id) : null;
    }

    /** Ends every session of the member; false if there was none. */
    boolean close(int userId) {
        return sessions.values().removeIf(id -> id == userId);
    }

    JsonObject company(int memberCode) {
        return find("companies", "Member_code", memberCode);
    }

    String country(int id) {
        return s(find("countries", "cntryid", id), "ctry");
    }

    String state(int id) {
        return s(find("states", "state_id", id), "state_name");
    }

    /** A stored file, or for a .png name a small solid image coloured after the name. */
    byte[] file(String name) throws IOException {
        if (files.containsKey(name) || !name.endsWith(".png")) {
            return files.get(name);
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * Keys of the master-data file (URLs.TXT_READ_URL) and of its entries: list, id key, code key,
     * name key, sequence key, active key, remark key and the key that takes a row's third value.
     */
    static final String[] MASTER = {
            "_Shape auto_id Shape_Code Shape_Name Sequence_No Is_Active Remark OtherShape",
            "_Color auto_id Color_Code Color_Name Sequence_No Is_Active Remark OtherColor",
            "_Clarity auto_id Clarity_Code Clarity_Name Sequence_No Is_Active Remark OtherClarity",
            "_Cut auto_id Cut_Code Cut_Name Sequence_No Is_Active Remark",
            "_Polish auto_id Polish_Code Polish_Name Sequence_No Is_Active Remark",
            "_Symm auto_id Symmetry_Code Symmetry_Name Sequence_No Is_Active Remark",
            "_Fluo auto_id Fluorescence_Code Fluorescence_Name Sequence_No Is_Active Remark",
            "_FluoColor auto_id Fluorescence_Color_Code Fluorescence_Color_Name Sequecence_No Is_Active Remark",
            "_Lab auto_id Lab_Code Lab_Name Sequence_No Is_Active Remark",
            "_FancyColor auto_id Fancy_Color_Code Fancy_Color_Name Sequence_No Is_Active Remark",
            "_FancyIntensity auto_id Fancy_Color_Intensity_Code Fancy_Color_Intensity_Name Sequence_No Is_Active Remark",
            "_FancyOvertone auto_id Fancy_Color_Overtone_Code Fancy_Color_Overtone_Name Sequence_No Active Remark",
            "_Inclusion ID Code Name Sequence_No IsActive Remarks",
            "_Milky ID Code Name Sequence_No IsActive Remarks",
            "_EyeClean ID Code Name Sequence_No IsActive Remarks",
            "_CuletSize ID Code Name Sequence_No IsActive Remarks",
            "_CuleCondition ID Code Name Sequence_No IsActive Remarks",
            "_GirdleCondition ID Code Name Sequence_No IsActive Remarks",
            "_Shade ID Code Name Sequence_No IsActive Remarks",
            "_Girdle ID girdle_code girdle_value Sequence_No - -",
            "_LooseClarity clarity_id clairy_code clarity_name - - -",
            "_LooseWhiteColor color_id color_code color_name - - - color_type",
            "_LooseFancyColor color_id color_code color_name - - - color_type",
    };

    /**
     * The master-data file: the seed's "master" lists in the keys JsonReadFromTxt reads. A row
     * [code, name, third] is spelled out by MASTER; a row that is an object (the sieves) is
     * passed on as it is.
     */
    String masterFile() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : master.entrySet()) {
            String[] k = null;
            for (String spec : MASTER) {
                if (spec.startsWith(e.getKey() + " ")) {
                    k = spec.split(" ");
                }
            }
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                n++;
                if (row.isJsonObject() || k == null) {
                    list.add(row);
                    continue;
                }
                JsonArray r = row.getAsJsonArray();
                JsonObject item = o(k[1], n, k[2], r.get(0).getAsString(), k[3], r.get(1).getAsString());
                if (!k[4].equals("-")) {
                    item.add(k[4], GSON.toJsonTree(n));
                    item.addProperty(k[5], true);
                    item.addProperty(k[6], "");
                    item.addProperty("SearchParam", r.get(0).getAsString());
                }
                if (k.length > 7 && r.size() > 2) {
                    item.add(k[7], r.get(2));
                    if (k[7].startsWith("Other")) {
                        item.addProperty("Is_Other", true);
                    }
                }
                list.add(item);
            }
            out.add(e.getKey(), list);
        }
        return GSON.toJson(out);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String key) {
        return s(o, key).equals("true");
    }

    /** A JSON object from key, value, key, value, ... */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(item instanceof JsonElement ? (JsonElement) item : GSON.toJsonTree(item));
        }
        return a;
    }
}
