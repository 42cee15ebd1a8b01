/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): a buyer's lists: watch list, sent hold requests, offers, new arrivals, notifications.
 */
package stubserver;

import static stubserver.Store.arr;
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

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;

final class BuyerLists {

    /** Grade filters of the list screens: form field -> diamond field. */
    static final String[][] GRADES = {{"shape", "shape"}, {"color", "color"}, {"clarity", "clarity"}, {"cut", "cut"},
            {"polish", "polish"}, {"symm", "symm"}, {"flour", "fluo"}, {"fancycolor", "fancycolor"},
            {"fancyintensity", "fancyintensity"}, {"fancyovertone", "fancyovertone"}};
    /** Notice types that are chat messages (notitype 1); the others are notifications (notitype 2). */
    static final Set<Integer> MESSAGES = Set.of(1, 2, 15, 21);
    /** Notice type of a contact request, answered from the notification list. */
    static final int CONTACT_REQUEST = 3;
    /** Stones added this many days before the newest one are new arrivals. */
    static final int NEW_DAYS = 30;
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static void register() {
        StubServer.route("getwishlistdata", PAID, BuyerLists::watchList);
        StubServer.route("removediamonds", PAID, BuyerLists::remove);
        StubServer.route("sentholdrequestlist", PAID, BuyerLists::sentHolds);
        StubServer.route("newarrivalstock", PAID, BuyerLists::newArrivals);
        StubServer.route("sentofferlist", PAID, BuyerLists::offers);
        StubServer.route("offerdetail", PAID, BuyerLists::offerDetail);
        StubServer.route("offerclosedecline", PAID, BuyerLists::closeOffer);
        StubServer.route("offermessage", PAID, BuyerLists::offerMessages);
        StubServer.route("getchat_conversation", SESSION, BuyerLists::conversation);
        StubServer.route("sendmessage_buyersaller", SESSION, BuyerLists::sendOfferMessage);
        StubServer.route("notification", SESSION, BuyerLists::notifications);
        StubServer.route("requestacceptrejectblock", PAID, BuyerLists::answerRequest);
    }

    /** The codes of a CSV filter value; fancy values come wrapped in single quotes. */
    static List<String> codes(String csv) {
        return Arrays.stream(csv.replace("'", "").split(",")).map(String::trim).filter(v -> !v.isEmpty()).collect(Collectors.toList());
    }

    /** Whether the stone passes the grade filters of the call (an empty one passes all). */
    static boolean grades(Call c, JsonObject dia) {
        for (String[] g : GRADES) {
            List<String> want = codes(c.p(g[0]));
            if (!want.isEmpty() && want.stream().noneMatch(v -> v.equalsIgnoreCase(s(dia, g[1])))) {
                return false;
            }
        }
        return true;
    }

    static boolean fancy(JsonObject dia) {
        return !s(dia, "fancycolor").isEmpty();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A diamond as a row of the app's SearchResult. */
    static JsonObject row(Call c, JsonObject dia, String isAccept) {
        Store st = c.store;
        JsonObject co = st.company(i(dia, "owner"));
        int dimid = i(dia, "dimid");
        double rap = d(dia, "rap");
        double ppc = round(rap * (1 + d(dia, "disc") / 100));
        String country = st.country(i(co, "cntryid"));
        return o("dimid", dimid, "CRef_No", s(dia, "CRef_No"), "shape", s(dia, "shape"), "Crt", d(dia, "Crt"),
                "color", fancy(dia) ? (s(dia, "fancyintensity") + " " + s(dia, "fancycolor")).trim() : s(dia, "color"),
                "clarity", s(dia, "clarity"), "cut", s(dia, "cut"), "polish", s(dia, "polish"), "symm", s(dia, "symm"),
                "fluo", s(dia, "fluo"), "lab", s(dia, "lab"), "cer_no", s(dia, "cer_no"), "cer_url", "",
                "disc", d(dia, "disc"), "rappercrt", rap, "pricepercrt", ppc, "totprice", round(ppc * d(dia, "Crt")),
                "avail", s(dia, "avail"), "cname", s(co, "Company_Name"), "mcode", i(dia, "owner"), "cntry", country,
                "c_country", country, "btype", s(co, "Bussiness_Type"), "DTable", s(dia, "DTable"),
                "height", s(dia, "height"), "msrment", s(dia, "msrment"), "gir_per", s(dia, "gir_per"),
                "OnHoldReqCount", st.count("holds", h -> i(h, "dimid") == dimid && i(h, "status") == 0),
                "OnHoldReqCountAcepted", st.count("holds", h -> i(h, "dimid") == dimid && i(h, "status") == 1),
                "Holdby", "", "HoldType", "", "SaleDisc", 0, "with_certimage", false, "Is_Video", false, "Video_URL", "",
                "Manual_price", false, "is_accept", isAccept);
    }

    /**
     * A SearchResult of the stones (each with its is_accept text) that pass the grade filters:
     * the stocktype tab (1 white, 2 fancy, else both) paged by pageno/toprecord (0 = all), and
     * the count of each tab.
     */
    static JsonObject stoneList(Call c, List<JsonObject> stones, List<String> accepts) {
        List<JsonObject> white = new ArrayList<>(), fancy = new ArrayList<>();
        for (int k = 0; k < stones.size(); k++) {
            JsonObject dia = stones.get(k);
            if (grades(c, dia)) {
                (fancy(dia) ? fancy : white).add(row(c, dia, accepts.get(k)));
            }
        }
        List<JsonObject> tab = new ArrayList<>(c.n("stocktype") == 2 ? List.of() : white);
        if (c.n("stocktype") != 1) {
            tab.addAll(fancy);
        }
        return o("St", 1, "Msg", "", "stonecount", tab.size(), "Certifycount", white.size(), "Fancycount", fancy.size(),
                "ExcelFilePath", "", "Data", page(c, tab));
    }

    static <T> List<T> page(Call c, List<T> rows) {
        int size = c.n("toprecord");
        if (c.n("pageno") < 1 || size < 1) {
            return rows;
        }
        return rows.stream().skip((long) (c.n("pageno") - 1) * size).limit(size).collect(Collectors.toList());
    }

    static List<JsonObject> diamonds(Store st, List<JsonObject> rows) {
        return rows.stream().map(r -> st.find("diamonds", "dimid", i(r, "dimid"))).collect(Collectors.toList());
    }

    /** membercode, pageno, toprecord, stocktype, grade filters -> SearchResult of the caller's watch list. */
    static JsonObject watchList(Call c) {
        List<JsonObject> rows = c.store.where("watchlist", w -> i(w, "buyer") == c.mcode() && c.store.find("diamonds", "dimid", i(w, "dimid")) != null);
        return stoneList(c, diamonds(c.store, rows), rows.stream().map(r -> "").collect(Collectors.toList()));
    }

    /**
     * Diamondids, type 1 (off the caller's watch list) or 2 (cancel the caller's hold requests;
     * a stone held for one is available again) -> Response.
     */
    static JsonObject remove(Call c) {
        Store st = c.store;
        Set<Integer> ids = codes(c.p("Diamondids")).stream().map(Integer::valueOf).collect(Collectors.toSet());
        JsonObject own = c.n("type") == 1 ? SellerStock.removeFromStock(c, ids) : null;
        if (own != null) {
            return own;
        }
        String table = c.n("type") == 2 ? "holds" : "watchlist";
        List<JsonObject> gone = st.where(table, r -> i(r, "buyer") == c.mcode() && ids.contains(i(r, "dimid")));
        if (gone.isEmpty()) {
            return o("St", 0, "Msg", "None of these stones is in your list.");
        }
        st.t(table).removeAll(gone);
        for (JsonObject r : gone) {
            JsonObject dia = st.find("diamonds", "dimid", i(r, "dimid"));
            if (table.equals("holds") && i(r, "status") == 1 && dia != null && s(dia, "avail").equals("H")) {
                dia.addProperty("avail", "A");
            }
        }
        return o("St", 1, "Msg", "Removed.");
    }

    /**
     * membercode, accepttype (-1 all, 0 pending, 1 accepted), stocktype, grade filters, pageno,
     * toprecord, isexceldownload -> SearchResult of the caller's hold requests; a download
     * also writes them to an Excel file that ExcelFilePath names.
     */
    static JsonObject sentHolds(Call c) {
        Store st = c.store;
        int accept = c.n("accepttype");
        List<JsonObject> rows = st.where("holds", h -> i(h, "buyer") == c.mcode() && (accept == -1 || i(h, "status") == accept)
                && st.find("diamonds", "dimid", i(h, "dimid")) != null);
        JsonObject reply = stoneList(c, diamonds(st, rows), rows.stream()
                .map(h -> new String[]{"Pending", "Accepted", "Rejected"}[i(h, "status")]).collect(Collectors.toList()));
        if (c.p("isexceldownload").equals("true")) {
            StringBuilder sheet = new StringBuilder("Stone No\tShape\tCarat\tColor\tClarity\tDisc\tPrice/Crt\tStatus\n");
            for (JsonElement e : reply.getAsJsonArray("Data")) {
                JsonObject r = e.getAsJsonObject();
                sheet.append(String.join("\t", s(r, "CRef_No"), s(r, "shape"), s(r, "Crt"), s(r, "color"), s(r, "clarity"),
                        s(r, "disc"), s(r, "pricepercrt"), s(r, "is_accept"))).append('\n');
            }
            String name = "holdrequests-" + i(c.user, "User_ID") + ".xls";
            st.files.put(name, sheet.toString().getBytes(StandardCharsets.UTF_8));
            reply.addProperty("ExcelFilePath", c.url("files/" + name));
        }
        return reply;
    }

    /**
     * membercode, pageno, toprecord, stocktype, grade filters -> SearchResult of the available
     * stones of other members added within NEW_DAYS of the newest stone, newest first.
     */
    static JsonObject newArrivals(Call c) {
        Store st = c.store;
        LocalDate newest = st.where("diamonds", r -> r.has("added")).stream().map(r -> LocalDate.parse(s(r, "added")))
                .max(Comparator.naturalOrder()).orElse(LocalDate.MIN);
        List<JsonObject> rows = st.where("diamonds", r -> r.has("added") && i(r, "owner") != c.mcode() && s(r, "avail").equals("A")
                && !LocalDate.parse(s(r, "added")).isBefore(newest.minusDays(NEW_DAYS)));
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "added")).reversed());
        return stoneList(c, rows, rows.stream().map(r -> "").collect(Collectors.toList()));
    }

    static LocalDateTime time(String text) {
        return LocalDateTime.parse(text.length() == 10 ? text + " 00:00" : text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** Open, Close, Expired or Decline: status 0 open (expired once past its expiry), 1 closed, 2 declined. */
    static String status(JsonObject offer) {
        int status = i(offer, "status");
        if (status == 0) {
            return time(s(offer, "expiry")).isBefore(LocalDateTime.now()) ? "Expired" : "Open";
        }
        return status == 1 ? "Close" : "Decline";
    }

    /** The offer, if the caller made it or received it, else null. */
    static JsonObject offer(Call c) {
        JsonObject offer = c.store.find("offers", "id", c.n("offerid"));
        return offer != null && (i(offer, "buyer") == c.mcode() || i(offer, "owner") == c.mcode()) ? offer : null;
    }

    /** The user of the other side of an offer: the buyer's user, or the seller's primary one. */
    static JsonObject partner(Call c, JsonObject offer) {
        if (i(offer, "owner") == c.mcode()) {
            return c.store.find("members", "User_ID", i(offer, "user"));
        }
        List<JsonObject> users = c.store.where("members", m -> i(m, "Member_code") == i(offer, "owner"));
        return users.stream().filter(m -> b(m, "Is_Primary")).findFirst().orElse(users.isEmpty() ? null : users.get(0));
    }

    /**
     * Per-stone rows of an offer and its sums: count, carats, rap total, list and offer totals
     * and their average discounts.
     */
    static final class Sums {
        final List<JsonObject> stones = new ArrayList<>();
        double crt, rap, list, offered;

        Sums(Call c, JsonObject offer) {
            JsonArray ids = offer.getAsJsonArray("dimids");
            JsonArray discs = offer.getAsJsonArray("discounts");
            for (int k = 0; k < ids.size(); k++) {
                JsonObject dia = c.store.find("diamonds", "dimid", ids.get(k).getAsInt());
                if (dia == null) {
                    continue;
                }
                double odisc = discs.get(k).getAsDouble();
                double r = d(dia, "rap"), ct = d(dia, "Crt");
                double ppc = round(r * (1 + d(dia, "disc") / 100)), oppc = round(r * (1 + odisc / 100));
                crt += ct;
                rap += r * ct;
                list += ppc * ct;
                offered += oppc * ct;
                stones.add(o("did", i(dia, "dimid"), "Client_Ref_No", s(dia, "CRef_No"), "shape", s(dia, "shape"),
                        "color", fancy(dia) ? s(dia, "fancycolor") : s(dia, "color"), "clrty", s(dia, "clarity"),
                        "cut", s(dia, "cut"), "pol", s(dia, "polish"), "symm", s(dia, "symm"), "flu", s(dia, "fluo"),
                        "crt", ct, "disc", d(dia, "disc"), "odiscount", odisc, "pricepercrt", ppc,
                        "offerpercrt", String.valueOf(oppc), "rappercrt", String.valueOf((int) r),
                        "total", (int) Math.round(oppc * ct), "avai", s(dia, "avail")));
            }
        }

        double disc(double total) {
            return rap == 0 ? 0 : round((total / rap - 1) * 100);
        }
    }

    /**
     * membercode, type (1 sent by the caller, 2 received), fromdate, todate (yyyy/MM/dd),
     * offerstatus (Open, Close, Expired, Decline; "" all), stocktype (0 all, 1 white, 2 fancy),
     * offerid, pageno, toprecord -> SentOffer, newest first.
     */
    static JsonObject offers(Call c) {
        Store st = c.store;
        DateTimeFormatter form = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        LocalDate from = c.p("fromdate").isEmpty() ? LocalDate.MIN : LocalDate.parse(c.p("fromdate"), form);
        LocalDate to = c.p("todate").isEmpty() ? LocalDate.MAX : LocalDate.parse(c.p("todate"), form);
        Predicate<JsonObject> mine = r -> i(r, c.n("type") == 2 ? "owner" : "buyer") == c.mcode();
        List<JsonObject> rows = st.where("offers", mine.and(r -> {
            LocalDate day = time(s(r, "date")).toLocalDate();
            return !day.isBefore(from) && !day.isAfter(to)
                    && (c.p("offerstatus").isEmpty() || status(r).equalsIgnoreCase(c.p("offerstatus")))
                    && (c.n("stocktype") == 0 || i(r, "stocktype") == c.n("stocktype"))
                    && (c.p("offerid").isEmpty() || s(r, "id").equals(c.p("offerid")));
        }));
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "date")).reversed());
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject r : page(c, rows)) {
            JsonObject user = partner(c, r);
            Sums sums = new Sums(c, r);
            int me = i(c.user, "User_ID");
            data.add(o("offid", i(r, "id"), "userid", i(user, "User_ID"), "mcode", i(user, "Member_code"),
                    "cname", s(st.company(i(user, "Member_code")), "Company_Name"),
                    "odate", time(s(r, "date")).format(SHOWN), "exdate", time(s(r, "expiry")).format(SHOWN), "ostatus", status(r),
                    "discount", sums.disc(sums.list), "odiscount", sums.disc(sums.offered), "total", round(sums.list),
                    "offertotal", round(sums.offered), "totalstone", sums.stones.size(), "stype", i(r, "stocktype"),
                    "handleruser", c.n("type") == 2 ? s(user, "FullName") : "",
                    "msgcount", count(r.getAsJsonArray("messages"), m -> i(m, "to") == me), "jid", s(user, "jid")));
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No offers found." : "", "Data", data);
    }

    static int count(JsonArray list, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonElement e : list == null ? new JsonArray() : list) {
            n += p.test(e.getAsJsonObject()) ? 1 : 0;
        }
        return n;
    }

    /** membercode, offertype, offerid -> OfferDetails: the stones, the offer and its sums. */
    static JsonObject offerDetail(Call c) {
        JsonObject offer = offer(c);
        if (offer == null) {
            return o("St", 0, "Msg", "No such offer.");
        }
        JsonObject user = partner(c, offer);
        JsonObject co = c.store.company(i(user, "Member_code"));
        Sums sums = new Sums(c, offer);
        String profile = c.url("files/member" + i(user, "User_ID") + ".png");
        JsonObject head = o("oid", i(offer, "id"), "Member_code", i(user, "Member_code"), "Company_Name", s(co, "Company_Name"),
                "odate", time(s(offer, "date")).format(SHOWN), "exdate", time(s(offer, "expiry")).format(SHOWN),
                "ostatus", status(offer), "profileurl", profile);
        double crt = sums.crt == 0 ? 1 : sums.crt;
        JsonObject total = o("totalstone", sums.stones.size(), "totalcrt", round(sums.crt),
                "avgdiscount", sums.disc(sums.list), "Offeravgdiscount", sums.disc(sums.offered),
                "Offertotal", String.valueOf(round(sums.offered)), "totalrap", String.valueOf(Math.round(sums.rap / crt)),
                "totalrapprice", String.valueOf(round(sums.rap)), "pricepercrt", String.valueOf(round(sums.list / crt)),
                "offerpricepercrt", String.valueOf(round(sums.offered / crt)), "rappercrt", (int) Math.round(sums.rap / crt),
                "Member_code", i(user, "Member_code"), "Company_Name", s(co, "Company_Name"), "btype", s(co, "Bussiness_Type"),
                "cntry", c.store.country(i(co, "cntryid")), "profileurl", profile, "isseller", i(offer, "owner") == c.mcode() ? 1 : 0);
        return o("St", 1, "Msg", "", "offerdetail", sums.stones, "offerdata", arr(List.of(head)), "Data", arr(List.of(total)));
    }

    /**
     * membercode, status (1 the buyer closes its offer, 2 the seller declines one it received),
     * offerid -> Response; only an open offer, and the other side gets a notice.
     */
    static JsonObject closeOffer(Call c) {
        JsonObject offer = offer(c);
        int status = c.n("status");
        if (offer == null || (status == 1 ? i(offer, "buyer") : i(offer, "owner")) != c.mcode() || (status != 1 && status != 2)) {
            return o("St", 0, "Msg", "No such offer.");
        }
        if (!status(offer).equals("Open")) {
            return o("St", 0, "Msg", "This offer is " + status(offer).toLowerCase() + " already.");
        }
        offer.addProperty("status", status);
        String company = s(c.store.company(c.mcode()), "Company_Name");
        notify(c.store, i(partner(c, offer), "User_ID"), i(c.user, "User_ID"), 11, i(offer, "id"),
                status == 1 ? "Offer closed" : "Offer declined",
                company + (status == 1 ? " closed" : " declined") + " offer " + i(offer, "id") + ".");
        return o("St", 1, "Msg", status == 1 ? "Offer closed." : "Offer declined.");
    }

    /** Adds a notice for a member's user. */
    static void notify(Store st, int user, int from, int type, int redirect, String title, String text) {
        st.t("notifications").add(o("id", st.nextId("notifications", "id"), "user", user, "from", from, "type", type,
                "redirect", redirect, "title", title, "text", text,
                "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), "read", false));
    }

    /** membercode, offerid -> NewMessages: the messages of an offer of the caller, oldest first. */
    static JsonObject offerMessages(Call c) {
        JsonObject offer = offer(c);
        if (offer == null) {
            return o("St", 0, "Msg", "No such offer.", "Data", new JsonArray());
        }
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement e : offer.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            data.add(o("Msg_Text", s(m, "text"), "From_User_ID", i(m, "from"), "To_User_ID", i(m, "to"), "MessTime", s(m, "time")));
        }
        return o("St", 1, "Msg", "", "Data", data);
    }

    /** touserid, methodtype (2 = an offer's chat), offerid -> NewMessages; the chat screen's call. */
    static JsonObject conversation(Call c) {
        if (c.n("methodtype") != 2) {
            return o("St", 0, "Msg", "Only offer chats are kept.", "Data", new JsonArray());
        }
        return offerMessages(c);
    }

    /**
     * To_User_ID, Msg_Text, methodtype (2 = an offer's chat), offerid -> Response; the message
     * joins the chat of an open offer and the other side is told.
     */
    static JsonObject sendOfferMessage(Call c) {
        JsonObject offer = c.n("methodtype") == 2 ? offer(c) : null;
        if (offer == null || !status(offer).equals("Open")) {
            return o("St", 0, "Msg", offer == null ? "No such chat." : "This offer is closed.");
        }
        if (c.p("Msg_Text").isEmpty()) {
            return o("St", 0, "Msg", "Type a message.");
        }
        int me = i(c.user, "User_ID"), to = i(partner(c, offer), "User_ID");
        offer.getAsJsonArray("messages").add(o("from", me, "to", to, "text", c.p("Msg_Text"),
                "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
        notify(c.store, to, me, 2, i(offer, "id"), "Offer message", c.p("Msg_Text"));
        return o("St", 1, "Msg", "Message sent.");
    }

    /**
     * membercode, notitype (1 messages, 2 notifications), pageno, toprecord, onlycount ->
     * NotifyCnt (unread counts) or NotificationResponse, newest first; listed notices become read.
     */
    static JsonObject notifications(Call c) {
        Store st = c.store;
        int me = i(c.user, "User_ID");
        if (c.n("onlycount") == 1) {
            return o("St", 1, "Msg", "",
                    "Messcount", String.valueOf(st.count("notifications", n -> i(n, "user") == me && !b(n, "read") && MESSAGES.contains(i(n, "type")))),
                    "Generatecount", String.valueOf(st.count("notifications", n -> i(n, "user") == me && !b(n, "read") && !MESSAGES.contains(i(n, "type")))));
        }
        boolean messages = c.n("notitype") == 1;
        List<JsonObject> rows = st.where("notifications", n -> i(n, "user") == me && MESSAGES.contains(i(n, "type")) == messages);
        rows.sort(Comparator.comparing((JsonObject n) -> s(n, "time")).reversed());
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject n : page(c, rows)) {
            JsonObject from = st.find("members", "User_ID", i(n, "from"));
            JsonObject co = st.company(i(from, "Member_code"));
            data.add(o("cname", s(co, "Company_Name"), "handle_type", i(n, "type"), "redirect_id", s(n, "redirect"),
                    "country", st.country(i(co, "cntryid")), "City", s(co, "City"), "profileurl", c.url("files/member" + i(from, "User_ID") + ".png"),
                    "notititle", s(n, "title"), "noti_text", s(n, "text"), "notitime", s(n, "time"),
                    "to_user_id", i(from, "User_ID"), "from_user_id", i(from, "User_ID"), "jid", s(from, "jid"),
                    "Member_code", i(from, "Member_code"), "actiontype", i(n, "actiontype"), "btype", s(co, "Bussiness_Type"),
                    "is_read", b(n, "read")));
            n.addProperty("read", true);
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No notifications." : "", "Data", data);
    }

    /**
     * membercode, FromMembercode, actiontype (1 accept, 2 reject) -> Response: answers the
     * member's pending contact request to the caller; its notices go.
     */
    static JsonObject answerRequest(Call c) {
        Store st = c.store;
        int other = c.n("FromMembercode");
        int action = c.n("actiontype");
        JsonObject request = st.where("connections", r -> i(r, "from") == other && i(r, "to") == c.mcode() && i(r, "status") == 0)
                .stream().findFirst().orElse(null);
        if (request == null || (action != 1 && action != 2)) {
            return o("St", 0, "Msg", "There is no such request.");
        }
        if (action == 1) {
            request.addProperty("status", 1);
        } else {
            st.t("connections").remove(request);
        }
        st.t("notifications").removeIf(n -> i(n, "user") == i(c.user, "User_ID") && i(n, "type") == CONTACT_REQUEST && i(n, "redirect") == other);
        return o("St", 1, "Msg", action == 1 ? "Request accepted." : "Request rejected.");
    }
}
