/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): loose parcels: search, inquiries, loose stock, loose offers and deals.
 */
package stubserver;

import static stubserver.BuyerLists.codes;
import static stubserver.BuyerLists.page;
import static stubserver.Store.b;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.StubServer.Access.PAID;
import static stubserver.StubServer.Access.SESSION;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;

/**
 * Parcels name a master sieve code as svs_name; inquiries (buyer's questions on a parcel) carry
 * owner, buyer, user, subject, status 0 open / 1 closed, date and messages {from, to, text, time,
 * read}; loosedeals are deal requests that a user of the parcel's owner makes (user, pcs, carat,
 * price per carat, fromcomment) and another user of that member answers (status 1 accepted /
 * 2 rejected, answeredby, tocomment, toprice).
 */
final class Loose {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static void register() {
        StubServer.route("looseSearch", SESSION, Loose::search);
        StubServer.route("companystore", PAID, Loose::companyStore);
        StubServer.route("sendinquiry", PAID, Loose::sendInquiry);
        StubServer.route("sentinquerylist", PAID, Loose::inquiries);
        StubServer.route("inquerymessageslist", PAID, Loose::inquiryMessages);
        // The chat screen reads and writes an inquiry's messages with methodtype 4; other chats go on to BuyerLists.
        StubServer.route("getchat_conversation", SESSION, c -> c.n("methodtype") == 4 ? inquiryMessages(c) : BuyerLists.conversation(c));
        StubServer.route("sendmessage_buyersaller", SESSION, c -> c.n("methodtype") == 4 ? inquiryReply(c) : BuyerLists.sendOfferMessage(c));
        StubServer.route("loosemystock", SESSION, Loose::myStock);
        StubServer.route("loosemystockmasterdata", SESSION, Loose::stockMasterData);
        StubServer.route("loosecolorclaritybysieves", SESSION, Loose::colorClarityBySieves);
        StubServer.route("looseaddoffer", SESSION, Loose::addOffer);
        StubServer.route("LooseGetDealList", SESSION, Loose::deals);
        StubServer.route("looseupdatestatus", SESSION, Loose::updateDeal);
    }

    /** The master sieve whose key has the value, or null. */
    static JsonObject sieve(Store st, String key, String value) {
        for (JsonElement e : st.master.getAsJsonArray("_LooseSieves")) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The numbers of a size text ("0.9-1.2 mm"). */
    static double[] numbers(String text) {
        return codes(text.replaceAll("[^0-9.]+", ",")).stream().mapToDouble(Double::parseDouble).toArray();
    }

    /** Part k of a "from-to" text as a number; none when that part is absent or empty. */
    static double bound(String range, int k, double none) {
        String[] parts = range.split("-", -1);
        return parts.length > k && !parts[k].trim().isEmpty() ? Double.parseDouble(parts[k].trim()) : none;
    }

    static double num(Call c, String key) {
        try {
            return Double.parseDouble(c.p(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean fancy(Store st, JsonObject parcel) {
        for (JsonElement e : st.master.getAsJsonArray("_LooseFancyColor")) {
            if (e.getAsJsonArray().get(0).getAsString().equals(s(parcel, "color"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the parcel passes the text filter (empty passes all): value among the CSV codes. */
    static boolean among(String csv, String value) {
        List<String> want = codes(csv);
        return want.isEmpty() || want.stream().anyMatch(value::equalsIgnoreCase);
    }

    /** The member's primary user (else its first). */
    static JsonObject primary(Store st, int member) {
        List<JsonObject> users = st.where("members", m -> i(m, "Member_code") == member);
        return users.stream().filter(m -> b(m, "Is_Primary")).findFirst().orElse(users.isEmpty() ? null : users.get(0));
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static String shown(String stamp) {
        return LocalDate.parse(stamp.substring(0, 10)).format(SHOWN);
    }

    /**
     * membercode, shape, colortype (1 white, 2 fancy), color, clarity, company_membercode (CSVs),
     * pricepercrt ("from-to", "from" or "-to"), sives_from/sives_to (master sieve ids),
     * size_from/size_to (master sieve sizes), onlycount, pageno, toprecord -> LooseSearch. The
     * whole list needs a paid pack (St 4); the count does not.
     */
    static JsonObject search(Call c) {
        if (c.n("onlycount") != 1 && i(c.user, "Pack_ID") == 6) {
            return o("St", 4, "Msg", "Please upgrade your package to see loose parcels.");
        }
        Store st = c.store;
        String price = c.p("pricepercrt");
        JsonObject from = sieve(st, "sieves_id", c.p("sives_from")), to = sieve(st, "sieves_id", c.p("sives_to"));
        double[] small = numbers(c.p("size_from")), large = numbers(c.p("size_to"));
        List<JsonObject> rows = st.where("parcels", p -> {
            JsonObject sv = sieve(st, "sieves_code", s(p, "svs_name"));
            double[] size = numbers(s(sv, "size"));
            return among(c.p("shape"), s(p, "shape")) && fancy(st, p) == c.p("colortype").equals("2")
                    && among(c.p("color"), s(p, "color")) && among(c.p("clarity"), s(p, "clarity"))
                    && among(c.p("company_membercode"), s(p, "owner"))
                    && d(p, "price_per_crt") >= bound(price, 0, 0) && d(p, "price_per_crt") <= bound(price, 1, Double.MAX_VALUE)
                    && (from == null || d(sv, "sieves_from") >= d(from, "sieves_from")) && (to == null || d(sv, "sieves_to") <= d(to, "sieves_to"))
                    && (small.length < 1 || size.length > 0 && size[0] >= small[0])
                    && (large.length < 2 || size.length > 0 && size[size.length - 1] <= large[1]);
        });
        if (c.n("onlycount") == 1) {
            return o("St", 1, "Msg", "", "stonecount", String.valueOf(rows.size()), "Data", new JsonArray());
        }
        return parcels(c, rows);
    }

    /** A LooseSearch page of the parcels; inq_date is the caller's last inquiry on each. */
    static JsonObject parcels(Call c, List<JsonObject> rows) {
        Store st = c.store;
        List<JsonObject> data = new ArrayList<>();
        int row = Math.max(0, c.n("pageno") - 1) * c.n("toprecord");
        for (JsonObject p : page(c, rows)) {
            JsonObject co = st.company(i(p, "owner"));
            String asked = st.where("inquiries", q -> i(q, "parcel_id") == i(p, "parcel_id") && i(q, "buyer") == c.mcode()).stream()
                    .map(q -> s(q, "date")).max(Comparator.naturalOrder()).map(Loose::shown).orElse("");
            data.add(o("parcel_id", s(p, "parcel_id"), "prclname", s(p, "prclname"), "mcode", s(p, "owner"),
                    "cname", s(co, "Company_Name"), "cntryname", st.country(i(co, "cntryid")), "shape", s(p, "shape"),
                    "color", s(p, "color"), "clarity", s(p, "clarity"), "svs_name", s(p, "svs_name"), "Pcs", s(p, "Pcs"),
                    "totcrt", d(p, "totcrt"), "price_per_crt", s(p, "price_per_crt"), "remark", s(p, "remark"), "inq_date", asked,
                    "Myparcel", i(p, "owner") == c.mcode() ? "1" : "0", "ROW", String.valueOf(++row)));
        }
        return o("St", 1, "Msg", rows.isEmpty() ? "No parcels found." : "", "stonecount", String.valueOf(rows.size()), "Data", data);
    }

    /**
     * membercode, tomembercode, stocktype (1 white, 2 fancy certified stones, 3 loose parcels),
     * pageno, toprecord -> that member's store: SearchResult, or LooseSearch for parcels.
     */
    static JsonObject companyStore(Call c) {
        int member = c.n("tomembercode");
        if (c.n("stocktype") == 3) {
            return parcels(c, c.store.where("parcels", p -> i(p, "owner") == member));
        }
        List<JsonObject> stones = c.store.where("diamonds", dia -> i(dia, "owner") == member);
        return BuyerLists.stoneList(c, stones, stones.stream().map(dia -> "").collect(Collectors.toList()));
    }

    /**
     * membercode, tomembercode, parcelid, subject, mess -> Response: an open inquiry on another
     * member's parcel, its message addressed to the owner's primary user.
     */
    static JsonObject sendInquiry(Call c) {
        Store st = c.store;
        JsonObject parcel = st.find("parcels", "parcel_id", c.n("parcelid"));
        if (parcel == null || i(parcel, "owner") != c.n("tomembercode") || i(parcel, "owner") == c.mcode()) {
            return o("St", 0, "Msg", "You cannot ask about this parcel.");
        }
        if (c.p("subject").isEmpty() || c.p("mess").isEmpty()) {
            return o("St", 0, "Msg", "Please enter a subject and a message.");
        }
        String time = now();
        JsonObject message = o("from", i(c.user, "User_ID"), "to", i(primary(st, i(parcel, "owner")), "User_ID"),
                "text", c.p("mess"), "time", time, "read", false);
        st.t("inquiries").add(o("id", st.nextId("inquiries", "id"), "parcel_id", i(parcel, "parcel_id"), "owner", i(parcel, "owner"),
                "buyer", c.mcode(), "user", i(c.user, "User_ID"), "subject", c.p("subject"), "status", 0, "date", time,
                "messages", Store.arr(List.of(message))));
        return o("St", 1, "Msg", "Inquiry sent.");
    }

    static int unread(JsonObject inquiry, int user) {
        return BuyerLists.count(inquiry.getAsJsonArray("messages"), m -> i(m, "to") == user && !b(m, "read"));
    }

    /**
     * membercode, inquerytype (1 sent by the caller's member, 2 received on its parcels),
     * fromdate, todate (yyyy/MM/dd), status (0 open, 1 closed, 2 all), isread (0 read, 1 with
     * unread messages, 2 all), pageno, toprecord -> SentInquiry, newest first.
     */
    static JsonObject inquiries(Call c) {
        Store st = c.store;
        boolean received = c.n("inquerytype") == 2;
        int me = i(c.user, "User_ID");
        DateTimeFormatter form = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        LocalDate from = c.p("fromdate").isEmpty() ? LocalDate.MIN : LocalDate.parse(c.p("fromdate"), form);
        LocalDate to = c.p("todate").isEmpty() ? LocalDate.MAX : LocalDate.parse(c.p("todate"), form);
        List<JsonObject> rows = st.where("inquiries", q -> {
            LocalDate day = LocalDate.parse(s(q, "date").substring(0, 10));
            return i(q, received ? "owner" : "buyer") == c.mcode() && !day.isBefore(from) && !day.isAfter(to)
                    && (c.n("status") == 2 || i(q, "status") == c.n("status"))
                    && (c.n("isread") == 2 || (unread(q, me) > 0) == (c.n("isread") == 1));
        });
        rows.sort(Comparator.comparing((JsonObject q) -> s(q, "date")).reversed());
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject q : page(c, rows)) {
            JsonObject parcel = st.find("parcels", "parcel_id", i(q, "parcel_id"));
            JsonObject other = received ? st.find("members", "User_ID", i(q, "user")) : primary(st, i(q, "owner"));
            data.add(o("inq_id", i(q, "id"), "inq_date", shown(s(q, "date")), "pname", s(parcel, "prclname"),
                    "STATUS", i(q, "status") == 0 ? "Open" : "Close", "SUBJECT", s(q, "subject"), "color", s(parcel, "color"),
                    "clarity", s(parcel, "clarity"), "sieves", s(parcel, "svs_name"), "price_per_crt", s(parcel, "price_per_crt"),
                    "cname", s(st.company(i(other, "Member_code")), "Company_Name"), "mcode", s(other, "Member_code"),
                    "handlby", s(primary(st, i(q, "owner")), "FullName"), "User_ID", i(other, "User_ID"), "jid", s(other, "jid"),
                    "msgcnt", unread(q, me), "inquerytype", String.valueOf(received ? 2 : 1)));
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No inquiries found." : "", "Data", data);
    }

    /** The inquiry inqid when the caller's member asked it or owns its parcel, or null. */
    static JsonObject inquiry(Call c) {
        JsonObject q = c.store.find("inquiries", "id", c.n("inqid"));
        return q == null || (i(q, "buyer") != c.mcode() && i(q, "owner") != c.mcode()) ? null : q;
    }

    /** membercode, inqid -> NewMessages of an inquiry of the caller's member, oldest first; the caller's become read. */
    static JsonObject inquiryMessages(Call c) {
        JsonObject q = inquiry(c);
        if (q == null) {
            return o("St", 0, "Msg", "No such inquiry.", "Data", new JsonArray());
        }
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            data.add(o("Msg_Text", s(m, "text"), "From_User_ID", i(m, "from"), "To_User_ID", i(m, "to"), "MessTime", s(m, "time")));
            if (i(m, "to") == i(c.user, "User_ID")) {
                m.addProperty("read", true);
            }
        }
        return o("St", 1, "Msg", "", "Data", data);
    }

    /**
     * inqid, Msg_Text (methodtype 4) -> Response; the message joins an inquiry of the caller's
     * member, unread, to the other side: the owner's primary user or the user who asked.
     */
    static JsonObject inquiryReply(Call c) {
        JsonObject q = inquiry(c);
        if (q == null || c.p("Msg_Text").isEmpty()) {
            return o("St", 0, "Msg", q == null ? "No such inquiry." : "Type a message.");
        }
        int to = i(q, "buyer") == c.mcode() ? i(primary(c.store, i(q, "owner")), "User_ID") : i(q, "user");
        q.getAsJsonArray("messages").add(o("from", i(c.user, "User_ID"), "to", to, "text", c.p("Msg_Text"), "time", now(), "read", false));
        return o("St", 1, "Msg", "Message sent.");
    }

    /** The caller's parcels that pass the filters of loosemystock (display texts). */
    static List<JsonObject> own(Call c) {
        return c.store.where("parcels", p -> i(p, "owner") == c.mcode() && among(c.p("shape"), s(p, "shape"))
                && among(c.p("sieves"), s(p, "svs_name")) && among(c.p("color"), s(p, "color"))
                && among(c.p("clarity"), s(p, "clarity")) && among(c.p("location"), s(p, "location"))
                && s(p, "prclname").toLowerCase().contains(c.p("parcelName").toLowerCase()));
    }

    /**
     * membercode, shape (codes), sieves, color, clarity, location, parcelName (part of the name),
     * pageno, toprecord -> LooseStock of the caller's parcels; St 502 when none passes.
     */
    static JsonObject myStock(Call c) {
        List<JsonObject> rows = own(c);
        if (rows.isEmpty()) {
            return o("St", 502, "Msg", "No parcels found.", "stonecount", 0, "Data", new JsonArray());
        }
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject p : page(c, rows)) {
            data.add(o("parcel_no", s(p, "parcel_id"), "prclname", s(p, "prclname"), "shape", s(p, "shape"), "color", s(p, "color"),
                    "clarity", s(p, "clarity"), "svs_name", s(p, "svs_name"), "pcs", s(p, "Pcs"), "total_crt", s(p, "totcrt"),
                    "crtprice", s(p, "price_per_crt"), "Ctry", s(p, "location"), "create_date", shown(s(p, "added")), "remark", s(p, "remark")));
        }
        return o("St", 1, "Msg", "", "stonecount", rows.size(), "Data", data);
    }

    /** Each distinct value of the parcels' field as {idKey: 1, 2, ..., nameKey: value}. */
    static List<JsonObject> distinct(List<JsonObject> parcels, String field, String idKey, String nameKey) {
        Set<String> values = parcels.stream().map(p -> s(p, field)).collect(Collectors.toCollection(LinkedHashSet::new));
        List<JsonObject> out = new ArrayList<>();
        for (String v : values) {
            out.add(o(idKey, out.size() + 1, nameKey, v));
        }
        return out;
    }

    /** membercode -> LooseNyStockMasterDatum: the sieves, colours, clarities and locations of the caller's parcels. */
    static JsonObject stockMasterData(Call c) {
        List<JsonObject> mine = c.store.where("parcels", p -> i(p, "owner") == c.mcode());
        List<JsonObject> sieves = distinct(mine, "svs_name", "svid", "svname");
        for (JsonObject sv : sieves) {
            sv.addProperty("svid", i(sieve(c.store, "sieves_code", s(sv, "svname")), "sieves_id"));
        }
        return o("St", 1, "Msg", "", "sieves", sieves, "color", distinct(mine, "color", "color_group_id", "color_display_name"),
                "clarity", distinct(mine, "clarity", "clarity_group_id", "clarity_dispaly_name"),
                "location", distinct(mine, "location", "n", "location"));
    }

    /** membercode, sievesid -> ColorClarityFromSiefe: the colours and clarities of the caller's parcels of that sieve. */
    static JsonObject colorClarityBySieves(Call c) {
        String code = s(sieve(c.store, "sieves_id", c.p("sievesid")), "sieves_code");
        List<JsonObject> mine = c.store.where("parcels", p -> i(p, "owner") == c.mcode() && s(p, "svs_name").equals(code));
        return o("St", 1, "Msg", "", "color", distinct(mine, "color", "colorid", "color"),
                "clarity", distinct(mine, "clarity", "clagroupid", "clarity"));
    }

    /**
     * pid, pcs, carat, price (per carat), fromremarks -> Response: a deal request on a parcel of
     * the caller's member, for no more pieces and carats than the parcel holds.
     */
    static JsonObject addOffer(Call c) {
        JsonObject parcel = c.store.find("parcels", "parcel_id", c.n("pid"));
        if (parcel == null || i(parcel, "owner") != c.mcode()) {
            return o("St", 0, "Msg", "This parcel is not in your stock.");
        }
        double pcs = num(c, "pcs"), carat = num(c, "carat"), price = num(c, "price");
        if (pcs <= 0 || carat <= 0 || price <= 0 || pcs > d(parcel, "Pcs") || carat > d(parcel, "totcrt")) {
            return o("St", 0, "Msg", "Pieces and carats must be above 0 and within the parcel's " + s(parcel, "Pcs") + " pcs, "
                    + s(parcel, "totcrt") + " ct.");
        }
        c.store.t("loosedeals").add(o("id", c.store.nextId("loosedeals", "id"), "parcel_id", i(parcel, "parcel_id"),
                "owner", c.mcode(), "user", i(c.user, "User_ID"), "pcs", (int) pcs, "carat", carat, "price", price,
                "fromcomment", c.p("fromremarks"), "status", 0, "date", now()));
        return o("St", 1, "Msg", "Offer sent.");
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * type (1 the caller's pending requests, 2 pending ones of other users on its member's
     * parcels, 3 answered ones of either), Fromdate, Todate (yyyy-MM-dd), stoneid (part of the
     * parcel name) -> LooseDealResponse, newest first.
     */
    static JsonObject deals(Call c) {
        Store st = c.store;
        int me = i(c.user, "User_ID");
        int type = c.n("type");
        LocalDate from = c.p("Fromdate").isEmpty() ? LocalDate.MIN : LocalDate.parse(c.p("Fromdate"));
        LocalDate to = c.p("Todate").isEmpty() ? LocalDate.MAX : LocalDate.parse(c.p("Todate"));
        Function<JsonObject, JsonObject> parcel = r -> st.find("parcels", "parcel_id", i(r, "parcel_id"));
        Predicate<JsonObject> mine = r -> i(r, "user") == me, theirs = r -> i(r, "owner") == c.mcode() && i(r, "user") != me;
        Predicate<JsonObject> tab = type == 1 ? mine.and(r -> i(r, "status") == 0) : type == 2 ? theirs.and(r -> i(r, "status") == 0)
                : mine.or(theirs).and(r -> i(r, "status") != 0);
        List<JsonObject> rows = st.where("loosedeals", tab.and(r -> {
            LocalDate day = LocalDate.parse(s(r, "date").substring(0, 10));
            return !day.isBefore(from) && !day.isAfter(to) && s(parcel.apply(r), "prclname").toLowerCase().contains(c.p("stoneid").toLowerCase());
        }));
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "date")).reversed());
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject r : rows) {
            data.add(o("ofrid", i(r, "id"), "parcelid", i(r, "parcel_id"), "StoneID", s(parcel.apply(r), "prclname"),
                    "FullName", s(st.find("members", "User_ID", i(r, "user")), "FullName"), "psc", i(r, "pcs"),
                    "totalweight", d(r, "carat"), "fromcomment", s(r, "fromcomment"), "from_price_per_crt", (int) Math.round(d(r, "price")),
                    "from_totalprice", round(d(r, "price") * d(r, "carat")), "tocomment", s(r, "tocomment"),
                    "to_price_per_crt", (int) Math.round(d(r, "toprice")), "to_totalprice", round(d(r, "toprice") * d(r, "carat")),
                    "Status", i(r, "status"), "EntryDate", shown(s(r, "date"))));
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No deal requests found." : "", "Data", data);
    }

    /**
     * akid, comment, toback (final price per carat, above 0), sttype (1 accept, 2 reject) ->
     * Response: answers a pending request another user made on the caller's member's parcel.
     */
    static JsonObject updateDeal(Call c) {
        JsonObject deal = c.store.find("loosedeals", "id", c.n("akid"));
        int status = c.n("sttype");
        if (deal == null || i(deal, "owner") != c.mcode() || i(deal, "user") == i(c.user, "User_ID") || i(deal, "status") != 0
                || (status != 1 && status != 2)) {
            return o("St", 0, "Msg", "There is no such pending deal request.");
        }
        double price = num(c, "toback");
        if (price <= 0) {
            return o("St", 0, "Msg", "Please enter a valid price per carat.");
        }
        deal.addProperty("status", status);
        deal.addProperty("answeredby", i(c.user, "User_ID"));
        deal.addProperty("tocomment", c.p("comment"));
        deal.addProperty("toprice", price);
        return o("St", 1, "Msg", status == 1 ? "Deal accepted." : "Deal rejected.");
    }
}
