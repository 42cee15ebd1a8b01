/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): demands: post, list, browse, details, close, chat requests, saved demands.
 */
package stubserver;

import static stubserver.BuyerLists.page;
import static stubserver.Store.arr;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.StubServer.Access.PAID;
import static stubserver.StubServer.Access.SESSION;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;
import stubserver.StubServer.Method;

/**
 * A demand ("demands") is a buyer's posted want: id, buyer (Member_code), user, the postdemand
 * fields as sent (leadtitle, leadtype 1 certified / 2 loose, shape, color, ..., sharetype 1 public /
 * 2 the buyer's connections only), date, expiry (yyyy-MM-dd, "" = none), status 0 open / 1 closed
 * (an open one past its expiry shows as "Expired") and messages {from, to, text, time, read}, the
 * chat between its buyer and sellers. A seller asks to discuss it ("demandrequests": id, demand,
 * seller, user, message, date, status 1 waiting / 2 accepted / 3 rejected). Saved demands
 * ("saveddemands": did, user, dname, ctype, demand_date, status 1, and the certified search form's
 * fields) match the available stones that such a search finds.
 */
final class Demands {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** The fields of postdemand kept on a demand. */
    static final String[] POSTED = {"leadtitle", "leadtype", "shape", "fromsize", "tosize", "fromprice", "toprice", "colortype",
            "fromcrt", "tocrt", "color", "fancycolor", "clarityslab", "colorslab", "caratslab", "fancyintencity", "fancyovertone",
            "clarity", "cut", "polish", "symm", "Lab", "flor_code", "fromsieves", "tosieves", "frompointedsize", "topointedsize",
            "statename", "countryname", "remakrs", "sharetype", "requiredpeices", "needpair"};
    /** The buyer's status filter (getbuyermydemand status 1..5) by the status a demand shows. */
    static final String[] STATUSES = {"", "Open", "Close", "Expired", "Reject", "Done"};
    /** makedemand field -> the certified search form's field it is kept as. */
    static final String[][] SAVED = {{"colortype", "colortype"}, {"shape", "shape"}, {"size", "size"}, {"color", "color"},
            {"fancycolor", "fancycolor"}, {"fancyinten", "fancyintensity"}, {"fancyovertone", "fancyovertone"},
            {"clarity", "clarity"}, {"cut", "cut"}, {"polish", "polish"}, {"symm", "symmetry"}, {"flue", "Fluorescence"},
            {"Lab", "Lab"}, {"table", "table"}, {"depth", "depth"}, {"pricepercrt", "pricepercrt"}};
    static final int DEMAND_CHAT = 3;

    static void register() {
        StubServer.route("postdemand", PAID, Demands::post);
        StubServer.route("getbuyermydemand", PAID, Demands::mine);
        StubServer.route("getdemandsaller_certified", PAID, c -> browse(c, 1));
        StubServer.route("getdemandsaller_loose", PAID, c -> browse(c, 2));
        StubServer.route("getleaddetailbyid", PAID, Demands::details);
        StubServer.route("closedemand", PAID, Demands::close);
        StubServer.route("sentdemandrequest", PAID, Demands::request);
        StubServer.route("getleaddetail_buyer", PAID, Demands::requests);
        StubServer.route("makedemand", PAID, Demands::save);
        StubServer.route("demandlist", PAID, Demands::demandList);
        StubServer.route("deletedemand", PAID, Demands::delete);
        // The chat screen sends every kind of chat to these two; a demand's (methodtype 3) is kept here, the others go on.
        Method read = StubServer.routed("getchat_conversation"), send = StubServer.routed("sendmessage_buyersaller");
        StubServer.route("getchat_conversation", SESSION, c -> c.n("methodtype") == DEMAND_CHAT || read == null ? messages(c) : read.call(c));
        StubServer.route("sendmessage_buyersaller", SESSION, c -> c.n("methodtype") == DEMAND_CHAT || send == null ? send(c) : send.call(c));
    }

    /** Newest first (the later posted of one minute first). */
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject d) -> s(d, "date")).thenComparing(d -> i(d, "id")).reversed();

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static String shown(String stamp) {
        return stamp.isEmpty() ? "" : LocalDate.parse(stamp.substring(0, 10)).format(SHOWN);
    }

    /** "Open", "Close" or "Expired". */
    static String status(JsonObject d) {
        return i(d, "status") == 1 ? "Close"
                : !s(d, "expiry").isEmpty() && LocalDate.parse(s(d, "expiry")).isBefore(LocalDate.now()) ? "Expired" : "Open";
    }

    /** Whether the member sees the demand: its own, a public one, or one shared with the buyer's connections when connected. */
    static boolean visible(Store st, JsonObject d, int member) {
        int buyer = i(d, "buyer");
        return buyer == member || i(d, "sharetype") != 2 || st.count("connections", r -> i(r, "status") == 1
                && (i(r, "from") == buyer && i(r, "to") == member || i(r, "from") == member && i(r, "to") == buyer)) > 0;
    }

    /** The demand that leadid names if the caller may see it (only its own with own=true), else null. */
    static JsonObject demand(Call c, boolean own) {
        JsonObject d = c.store.find("demands", "id", c.n("leadid"));
        return d == null || (own ? i(d, "buyer") != c.mcode() : !visible(c.store, d, c.mcode())) ? null : d;
    }

    /** The member's latest chat request on the demand, or null. */
    static JsonObject requestOf(Store st, JsonObject d, int member) {
        return st.where("demandrequests", r -> i(r, "demand") == i(d, "id") && i(r, "seller") == member).stream()
                .max(Comparator.comparing(r -> i(r, "id"))).orElse(null);
    }

    static List<JsonObject> chat(JsonObject d) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("messages")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static int unread(JsonObject d, int user, int from) {
        return (int) chat(d).stream().filter(m -> i(m, "to") == user && (from == 0 || i(m, "from") == from) && !Store.b(m, "read")).count();
    }

    /** The fields every demand list shows; a certified demand's size is its carat range. */
    static JsonObject row(Call c, JsonObject d) {
        boolean certified = i(d, "leadtype") == 1;
        return o("lead_id", i(d, "id"), "lead_type", i(d, "leadtype"), "lead_title", s(d, "leadtitle"), "lead_date", shown(s(d, "date")),
                "expiry_date", shown(s(d, "expiry")), "STATUS", status(d), "colortype", i(d, "colortype") == 2 ? "Fancy" : "White",
                "color", s(d, "color"), "fancycolor", s(d, "fancycolor"), "fancyintencity", s(d, "fancyintencity"),
                "fancyovertone", s(d, "fancyovertone"), "fromsize", d(d, certified ? "fromcrt" : "fromsize"),
                "tosize", d(d, certified ? "tocrt" : "tosize"), "fromprice", i(d, "fromprice"), "toprice", i(d, "toprice"),
                "shape", s(d, "shape"), "cut", s(d, "cut"), "polish", s(d, "polish"), "symm", s(d, "symm"), "flor_code", s(d, "flor_code"),
                "colorslab", s(d, "colorslab"), "caratslab", s(d, "caratslab"), "clarityslab", s(d, "clarityslab"),
                "remark", s(d, "remakrs"), "country_name", s(d, "countryname"), "state_name", s(d, "statename"),
                "chat_msg", unread(d, i(c.user, "User_ID"), 0));
    }

    /** The row with the fields of more added (a field of both takes more's value). */
    static JsonObject with(JsonObject row, JsonObject more) {
        for (Map.Entry<String, JsonElement> e : more.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        return row;
    }

    /** The postdemand form -> Response; the caller's demand, open from now. */
    static JsonObject post(Call c) {
        if (c.p("leadtitle").isEmpty() || c.n("leadtype") < 1 || c.n("leadtype") > 2) {
            return o("St", 0, "Msg", "Give the demand a title and a kind.");
        }
        Store st = c.store;
        JsonObject d = o("id", st.nextId("demands", "id"), "buyer", c.mcode(), "user", i(c.user, "User_ID"), "date", now(),
                "expiry", c.p("expirydate").isEmpty() ? "" : LocalDate.parse(c.p("expirydate"), SHOWN).toString(), "status", 0,
                "messages", new JsonArray());
        for (String k : POSTED) {
            d.addProperty(k, c.p(k).replace("'", ""));
        }
        st.t("demands").add(d);
        return o("St", 1, "Msg", "Your demand is posted.");
    }

    /**
     * membercode, leadtype, status (0 all, else STATUSES), fromdate, todate (dd/MM/yyyy, posting
     * day), pageno, toprecord -> GetBuyerDemandList of the caller's demands, newest first.
     */
    static JsonObject mine(Call c) {
        LocalDate from = c.p("fromdate").isEmpty() ? LocalDate.MIN : LocalDate.parse(c.p("fromdate"), SHOWN);
        LocalDate to = c.p("todate").isEmpty() ? LocalDate.MAX : LocalDate.parse(c.p("todate"), SHOWN);
        int filter = c.n("status");
        List<JsonObject> own = c.store.where("demands", d -> {
            LocalDate day = LocalDate.parse(s(d, "date").substring(0, 10));
            return i(d, "buyer") == c.mcode() && !day.isBefore(from) && !day.isAfter(to)
                    && (filter < 1 || filter >= STATUSES.length || STATUSES[filter].equals(status(d)));
        });
        own.sort(NEWEST);
        List<JsonObject> rows = own.stream().filter(d -> i(d, "leadtype") == c.n("leadtype")).collect(Collectors.toList());
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject d : page(c, rows)) {
            data.add(with(row(c, d), o("SrNo", rows.indexOf(d) + 1, "CompanyName", s(c.store.company(c.mcode()), "Company_Name"))));
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No demands found." : "", "Data", data,
                "Certifycount", own.stream().filter(d -> i(d, "leadtype") == 1).count(),
                "Loosecount", own.stream().filter(d -> i(d, "leadtype") == 2).count());
    }

    /**
     * membercode, leadstatus (0 all, 1 open, 2 closed ones for certified, those whose discussion
     * the buyer accepted for loose), pageno, toprecord -> the other members' demands of the kind
     * that the caller sees, newest first, each with the caller's request_status.
     */
    static JsonObject browse(Call c, int type) {
        Store st = c.store;
        int status = c.n("leadstatus");
        Predicate<JsonObject> wanted = d -> status == 0 || (status == 1 ? status(d).equals("Open") : type == 2
                ? i(requestOf(st, d, c.mcode()), "status") == 2 : !status(d).equals("Open"));
        List<JsonObject> rows = st.where("demands", d -> i(d, "leadtype") == type && i(d, "buyer") != c.mcode()
                && visible(st, d, c.mcode()) && wanted.test(d));
        rows.sort(NEWEST);
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject d : page(c, rows)) {
            JsonObject poster = st.find("members", "User_ID", i(d, "user"));
            JsonObject co = st.company(i(d, "buyer"));
            data.add(with(row(c, d), o("RowNum", rows.indexOf(d) + 1, "Company_Name", s(co, "Company_Name"),
                    "company_id", i(co, "Company_ID"), "userid", i(poster, "User_ID"), "Member_code", i(d, "buyer"),
                    "jid", s(poster, "jid"), "request_status", i(requestOf(st, d, c.mcode()), "status"),
                    "fromsieves", s(d, "fromsieves"), "tosieves", s(d, "tosieves"),
                    "frompointedsize", d(d, "frompointedsize"), "topointedsize", d(d, "topointedsize"))));
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No demands found." : "", "Data", data);
    }

    /** membercode, leadid, type (1 the caller's own, 2 as a seller sees it) -> DemandDetails. */
    static JsonObject details(Call c) {
        JsonObject d = demand(c, c.n("type") == 1);
        if (d == null) {
            return o("St", 0, "Msg", "No such demand.", "Data", new JsonArray());
        }
        Store st = c.store;
        return o("St", 1, "Msg", "", "Data", arr(List.of(with(row(c, d), o("leadtypetext", i(d, "leadtype") == 1 ? "Certified Demand" : "Loose Demand",
                "Company_Name", s(st.company(i(d, "buyer")), "Company_Name"), "company_id", i(st.company(i(d, "buyer")), "Company_ID"),
                "EXPIRY_DATE", shown(s(d, "expiry")), "colortypetext", i(d, "colortype") == 2 ? "Fancy" : "White",
                "colortype", i(d, "colortype"), "clarity", s(d, "clarity"), "lab", s(d, "Lab"),
                "totalreq", st.count("demandrequests", q -> i(q, "demand") == i(d, "id")),
                "ongoing", st.count("demandrequests", q -> i(q, "demand") == i(d, "id") && i(q, "status") == 2),
                "need_pair", i(d, "needpair") == 1 ? "Yes" : "No", "required_peices", i(d, "requiredpeices"),
                "fromsieves", d(d, "fromsieves"), "tosieves", d(d, "tosieves"), "frompointedsize", d(d, "frompointedsize"),
                "topointedsize", d(d, "topointedsize"), "unreadmess", unread(d, i(c.user, "User_ID"), 0),
                "request_status", i(requestOf(st, d, c.mcode()), "status"))))));
    }

    /** membercode, leadid -> Response; closes the caller's open demand. */
    static JsonObject close(Call c) {
        JsonObject d = demand(c, true);
        if (d == null || i(d, "status") == 1) {
            return o("St", 0, "Msg", d == null ? "No such demand." : "This demand is already closed.");
        }
        d.addProperty("status", 1);
        return o("St", 1, "Msg", "Your demand is closed.");
    }

    /**
     * membercode, leadid, type, message, buyermemberocode -> Response. Type 1: a seller asks the
     * demand's buyer to discuss an open demand (its message opens the chat); 502 if it already
     * asked and was not refused. Type 2/3: the buyer accepts/rejects the waiting request of the
     * member buyermemberocode names.
     */
    static JsonObject request(Call c) {
        Store st = c.store;
        int type = c.n("type");
        JsonObject d = demand(c, type != 1);
        if (d == null || (type == 1 ? i(d, "buyer") == c.mcode() || i(d, "buyer") != c.n("buyermemberocode") : type != 2 && type != 3)) {
            return o("St", 0, "Msg", "No such demand.");
        }
        if (type != 1) {
            JsonObject q = requestOf(st, d, c.n("buyermemberocode"));
            if (q == null || i(q, "status") != 1) {
                return o("St", 0, "Msg", "There is no such request.");
            }
            q.addProperty("status", type);
            return o("St", 1, "Msg", type == 2 ? "Request accepted." : "Request rejected.");
        }
        if (!status(d).equals("Open")) {
            return o("St", 0, "Msg", status(d).equals("Close") ? "This demand is closed." : "This demand has expired.");
        }
        JsonObject q = requestOf(st, d, c.mcode());
        if (q != null && i(q, "status") != 3) {
            return o("St", 502, "Msg", "You have already sent a request for this demand.");
        }
        st.t("demandrequests").add(o("id", st.nextId("demandrequests", "id"), "demand", i(d, "id"), "seller", c.mcode(),
                "user", i(c.user, "User_ID"), "message", c.p("message"), "date", now(), "status", 1));
        d.getAsJsonArray("messages").add(o("from", i(c.user, "User_ID"), "to", i(d, "user"), "text", c.p("message"),
                "time", now(), "read", false));
        return o("St", 1, "Msg", "Your request is sent.");
    }

    /** How long ago a stamp was, as "5 min", "3 hours" or "2 days". */
    static String ago(String stamp) {
        Duration since = Duration.between(LocalDateTime.parse(stamp, STAMP), LocalDateTime.now());
        return since.toDays() > 0 ? since.toDays() + " days" : since.toHours() > 0 ? since.toHours() + " hours" : since.toMinutes() + " min";
    }

    /**
     * membercode, leadid -> DemandChatList of the caller's demand: the waiting requests (Request),
     * the accepted ones (Chat) and the demand (LeadDetail).
     */
    static JsonObject requests(Call c) {
        JsonObject d = demand(c, true);
        if (d == null) {
            return o("St", 0, "Msg", "No such demand.", "Request", new JsonArray(), "Chat", new JsonArray(), "LeadDetail", new JsonArray());
        }
        Store st = c.store;
        Map<Integer, List<JsonObject>> byStatus = new HashMap<>();
        for (JsonObject q : st.where("demandrequests", q -> i(q, "demand") == i(d, "id"))) {
            JsonObject seller = st.find("members", "User_ID", i(q, "user"));
            byStatus.computeIfAbsent(i(q, "status"), k -> new ArrayList<>()).add(o("Member_code", i(q, "seller"),
                    "from_user_id", i(q, "user"), "lead_req_id", i(q, "id"), "FullName", s(seller, "FullName"),
                    "Company_Name", s(st.company(i(q, "seller")), "Company_Name"), "timediff", ago(s(q, "date")),
                    "is_online", st.sessions.containsValue(i(q, "user")), "request_status", i(q, "status"),
                    "unreadcount", unread(d, i(c.user, "User_ID"), i(q, "user"))));
        }
        JsonObject lead = o("company_id", i(st.company(c.mcode()), "Company_ID"), "lead_date", shown(s(d, "date")),
                "lead_title", s(d, "leadtitle"), "Demand_str", String.join(" ", s(d, "shape"), s(d, "color"), s(d, "fancycolor"),
                        s(d, "clarity")).replaceAll(" +", " ").trim(), "colortype", i(d, "colortype") == 2 ? "Fancy" : "White",
                "EXPIRY_DATE", shown(s(d, "expiry")), "STATUS", status(d));
        return o("St", 1, "Msg", "", "Request", byStatus.getOrDefault(1, List.of()), "Chat", byStatus.getOrDefault(2, List.of()),
                "LeadDetail", arr(List.of(lead)));
    }

    /** The demand of a demand chat, if the caller and the other user are its buyer's and another member's. */
    static JsonObject chatDemand(Call c, int other) {
        JsonObject d = demand(c, false);
        JsonObject them = c.store.find("members", "User_ID", other);
        return d == null || them == null || i(them, "Member_code") == c.mcode()
                || i(d, "buyer") != c.mcode() && i(d, "buyer") != i(them, "Member_code") ? null : d;
    }

    /** touserid, leadid -> NewMessages of the demand's chat between the caller and that user, oldest first; those to the caller become read. */
    static JsonObject messages(Call c) {
        JsonObject d = chatDemand(c, c.n("touserid"));
        if (d == null) {
            return o("St", 0, "Msg", "No such chat.", "Data", new JsonArray());
        }
        int me = i(c.user, "User_ID"), other = c.n("touserid");
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject m : chat(d)) {
            if (i(m, "from") == me && i(m, "to") == other || i(m, "from") == other && i(m, "to") == me) {
                data.add(o("Msg_Text", s(m, "text"), "From_User_ID", i(m, "from"), "To_User_ID", i(m, "to"), "MessTime", s(m, "time")));
                if (i(m, "to") == me) {
                    m.addProperty("read", true);
                }
            }
        }
        return o("St", 1, "Msg", "", "Data", data);
    }

    /** To_User_ID, Msg_Text, leadid -> Response; adds the caller's message to an open demand's chat. */
    static JsonObject send(Call c) {
        JsonObject d = chatDemand(c, c.n("To_User_ID"));
        if (d == null || c.p("Msg_Text").isEmpty() || !status(d).equals("Open")) {
            return o("St", 0, "Msg", d == null ? "No such chat." : c.p("Msg_Text").isEmpty() ? "Type a message." : "This demand is closed.");
        }
        d.getAsJsonArray("messages").add(o("from", i(c.user, "User_ID"), "to", c.n("To_User_ID"), "text", c.p("Msg_Text"),
                "time", now(), "read", false));
        return o("St", 1, "Msg", "Message sent.");
    }

    /** membercode, demandname, colortype and the criteria (makedemand) -> Response; a saved demand of the caller. */
    static JsonObject save(Call c) {
        if (c.p("demandname").isEmpty()) {
            return o("St", 0, "Msg", "Give the demand a name.");
        }
        Store st = c.store;
        JsonObject saved = o("did", st.nextId("saveddemands", "did"), "user", i(c.user, "User_ID"), "dname", c.p("demandname"),
                "ctype", c.n("colortype") == 2 ? "FANCY" : "WHITE", "demand_date", LocalDate.now().format(SHOWN), "status", 1);
        for (String[] k : SAVED) {
            saved.addProperty(k[1], c.p(k[0]));
        }
        st.t("saveddemands").add(saved);
        return o("St", 1, "Msg", "Your demand is saved.");
    }

    /** The available stones that the certified search with the saved demand's fields finds. */
    static List<JsonObject> matching(Call c, JsonObject saved) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
            form.put(e.getKey(), e.getValue().getAsString());
        }
        form.put("availability", "A");
        Call search = new Call(c.store, form, c.user, c.base);
        return c.store.where("diamonds", dia -> Certified.matches(search, dia));
    }

    /**
     * demandid 0 -> MyDemandList: the caller's saved demands, each with the number of stones it
     * matches; else -> SearchResult of the stones that saved demand matches, paged. A paid method:
     * general members get St 4.
     */
    static JsonObject demandList(Call c) {
        List<JsonObject> own = c.store.where("saveddemands", r -> i(r, "user") == i(c.user, "User_ID"));
        if (c.n("demandid") == 0) {
            return o("St", 1, "Msg", "", "Data", arr(own.stream()
                    .map(r -> o("did", i(r, "did"), "dname", s(r, "dname"), "ctype", s(r, "ctype"), "demand_date", s(r, "demand_date"),
                            "status", i(r, "status"), "cnt", matching(c, r).size()))
                    .collect(Collectors.toList())));
        }
        JsonObject saved = own.stream().filter(r -> i(r, "did") == c.n("demandid")).findFirst().orElse(null);
        if (saved == null) {
            return o("St", 0, "Msg", "No such demand.", "Data", new JsonArray());
        }
        List<JsonObject> rows = matching(c, saved).stream().map(dia -> BuyerLists.row(c, dia, "")).collect(Collectors.toList());
        int fancy = (int) rows.stream().filter(r -> !s(c.store.find("diamonds", "dimid", i(r, "dimid")), "fancycolor").isEmpty()).count();
        return o("St", 1, "Msg", rows.isEmpty() ? "No stones match this demand." : "", "stonecount", rows.size(),
                "Certifycount", rows.size() - fancy, "Fancycount", fancy, "ExcelFilePath", "", "Data", page(c, rows));
    }

    /** membercode, demandid -> Response; deletes a saved demand of the caller. */
    static JsonObject delete(Call c) {
        boolean gone = c.store.t("saveddemands").removeIf(r -> i(r, "did") == c.n("demandid") && i(r, "user") == i(c.user, "User_ID"));
        return gone ? o("St", 1, "Msg", "Your demand is deleted.") : o("St", 0, "Msg", "No such demand.");
    }
}
