/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): a seller's stock and actions: my stock, received holds, under deal, deal requests, sales.
 */
package stubserver;

import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.StubServer.Access.OPEN;
import static stubserver.StubServer.Access.PAID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;

/**
 * Holds: status 0 pending, 1 accepted (the stone is "H"), 2 rejected; a stone on hold with no
 * other member's accepted hold is the seller's own hold. Under deals: status 0 open (the stone
 * is "U"), 1 removed. Asks (deal requests): status 0 open, 1 accepted, 2 rejected, 3 refused.
 * A sale takes its stones out of the diamonds table into a row of sales.
 */
final class SellerStock {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register() {
        StubServer.route("mystock", PAID, SellerStock::myStock);
        StubServer.route("checkHoldDiamondOwnBuyer", PAID, SellerStock::checkHold);
        StubServer.route("GetName_buyer", PAID, SellerStock::buyers);
        StubServer.route("GetBranch", PAID, c -> o("St", 1, "Msg", "", "Data", c.store.t("locations")));
        StubServer.route("solddiamonds", OPEN, SellerStock::sold);
        StubServer.route("receiveholdrequest", PAID, SellerStock::receivedHolds);
        StubServer.route("receiveholdrequest_history", PAID, SellerStock::holdHistory);
        StubServer.route("holdrequestacceptreject", PAID, SellerStock::answerHold);
        StubServer.route("underdealList", PAID, SellerStock::underDeals);
        StubServer.route("underdealremoverequest", PAID, SellerStock::removeUnderDeal);
        StubServer.route("GetAskList", PAID, SellerStock::asks);
        StubServer.route("updateaskfordeal", PAID, SellerStock::answerAsk);
        StubServer.route("refusedealoffer", PAID, SellerStock::refuseDeal);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static List<JsonObject> mine(Call c, Predicate<JsonObject> p) {
        return c.store.where("diamonds", r -> i(r, "owner") == c.mcode() && p.test(r));
    }

    /** The accepted hold of another member on the stone, or null. */
    static JsonObject buyerHold(Store st, JsonObject dia) {
        for (JsonObject h : st.where("holds", h -> i(h, "dimid") == i(dia, "dimid") && i(h, "status") == 1)) {
            if (i(h, "buyer") != i(dia, "owner")) {
                return h;
            }
        }
        return null;
    }

    /** "from-to", or "from" alone, as a test of a number ("" passes all). */
    static Predicate<Double> range(String text) {
        if (text.isEmpty()) {
            return v -> true;
        }
        String[] p = text.split("-");
        double from = p[0].isEmpty() ? 0 : Double.parseDouble(p[0]);
        double to = p.length > 1 ? Double.parseDouble(p[1]) : Double.MAX_VALUE;
        return v -> v >= from && v <= to;
    }

    /** Writes the listed rows to an Excel sheet on the server and names it in the reply. */
    static JsonObject excel(Call c, JsonObject reply, String name) {
        StringBuilder sheet = new StringBuilder("Stone No\tShape\tCarat\tColor\tClarity\tCut\tDisc\tPrice/Crt\tTotal\tStatus\n");
        for (JsonElement e : reply.getAsJsonArray("Data")) {
            JsonObject r = e.getAsJsonObject();
            sheet.append(String.join("\t", s(r, "CRef_No"), s(r, "shape"), s(r, "Crt"), s(r, "color"), s(r, "clarity"),
                    s(r, "cut"), s(r, "disc"), s(r, "pricepercrt"), s(r, "totprice"), s(r, "avail"))).append('\n');
        }
        name = name + "-" + i(c.user, "User_ID") + ".xls";
        c.store.files.put(name, sheet.toString().getBytes(StandardCharsets.UTF_8));
        reply.addProperty("ExcelFilePath", c.url("files/" + name));
        return reply;
    }

    /**
     * A SearchResult of the stones (grade filters, stocktype tab, page) with who holds each, or,
     * for an Excel download, of all of them in a sheet on the server.
     */
    static JsonObject list(Call c, List<JsonObject> stones, String sheet) {
        if (c.p("isexceldownload").equals("true")) {
            c.params.put("pageno", "0");
        }
        JsonObject reply = BuyerLists.stoneList(c, stones, stones.stream().map(r -> "").collect(Collectors.toList()));
        for (JsonElement e : reply.getAsJsonArray("Data")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject dia = c.store.find("diamonds", "dimid", i(row, "dimid"));
            JsonObject hold = buyerHold(c.store, dia);
            JsonObject deal = c.store.where("underdeals", u -> i(u, "dimid") == i(dia, "dimid") && i(u, "status") == 0)
                    .stream().findFirst().orElse(null);
            if (hold != null) {
                row.addProperty("Holdby", s(c.store.company(i(hold, "buyer")), "Company_Name"));
                row.addProperty("HoldType", i(hold, "Holdtype") == 2 ? "Offline" : "Online");
            } else if (s(dia, "avail").equals("H")) {
                row.addProperty("Holdby", s(c.store.company(c.mcode()), "Company_Name"));
                row.addProperty("HoldType", "Own");
            } else if (deal != null) {
                row.addProperty("Holdby", s(deal, "party"));
            }
        }
        return c.p("isexceldownload").equals("true") ? excel(c, reply, sheet) : reply;
    }

    /**
     * membercode, pageno, toprecord, stocktype, grade filters, countryid, discountfrom/to (with
     * discounttype 1 +, 2 -), searchtype (1 stone no, 2 stock ref no, 3 certificate no) + searchvalue,
     * pricepercrt and weight ("from-to"), QRdiamondids (scanned ids or ref nos), diamonds (the
     * ones to download), isexceldownload -> SearchResult of the caller's own stones.
     */
    static JsonObject myStock(Call c) {
        Store st = c.store;
        List<String> qr = BuyerLists.codes(c.p("QRdiamondids"));
        List<String> picked = BuyerLists.codes(c.p("diamonds"));
        List<String> countries = BuyerLists.codes(c.p("countryid"));
        String value = c.p("searchvalue");
        boolean ranged = !c.p("discountfrom").isEmpty() || !c.p("discountto").isEmpty();
        int sign = ranged ? c.n("discounttype") : 0;
        Predicate<Double> disc = range(ranged ? c.p("discountfrom") + "-" + (c.p("discountto").isEmpty() ? "100" : c.p("discountto")) : "");
        Predicate<Double> price = range(c.p("pricepercrt"));
        Predicate<Double> weight = range(c.p("weight"));
        String[] search = {"", "dimid", "CRef_No", "cer_no"};
        int by = c.n("searchtype");
        List<JsonObject> stones = mine(c, r -> (qr.isEmpty() || qr.contains(s(r, "dimid")) || qr.contains(s(r, "CRef_No")))
                && (picked.isEmpty() || picked.contains(s(r, "dimid")))
                && (countries.isEmpty() || countries.contains(s(st.company(i(r, "owner")), "cntryid")))
                && (sign != 1 || d(r, "disc") >= 0) && (sign != 2 || d(r, "disc") <= 0) && disc.test(Math.abs(d(r, "disc")))
                && price.test(d(r, "rap") * (1 + d(r, "disc") / 100)) && weight.test(d(r, "Crt"))
                && (value.isEmpty() || by < 1 || by > 3 || s(r, search[by]).equalsIgnoreCase(value)));
        return list(c, stones, "mystock");
    }

    /** Diamondids -> Response: St 1 when every stone is the caller's and none is on hold. */
    static JsonObject checkHold(Call c) {
        List<String> ids = BuyerLists.codes(c.p("Diamondids"));
        if (ids.isEmpty()) {
            return o("St", 0, "Msg", "Select the stones to sell.");
        }
        for (String id : ids) {
            JsonObject dia = c.store.find("diamonds", "dimid", id);
            if (dia == null || i(dia, "owner") != c.mcode()) {
                return o("St", 0, "Msg", "Stone " + id + " is not in your stock.");
            }
            if (s(dia, "avail").equals("H")) {
                return o("St", 0, "Msg", s(dia, "CRef_No") + " is on hold. Release the hold before selling it.");
            }
        }
        return o("St", 1, "Msg", "");
    }

    /**
     * type (0 every buyer, 1 search), searchtext (member code, or part of a company name, name or
     * email) -> CompanyNameResponse of the other members a seller can sell to.
     */
    static JsonObject buyers(Call c) {
        String text = c.p("searchtext").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.store.where("members", m -> i(m, "Member_code") != c.mcode())) {
            JsonObject co = c.store.company(i(m, "Member_code"));
            if (c.n("type") == 1 && !(s(m, "Member_code").equals(text) || s(co, "Company_Name").toLowerCase().contains(text)
                    || s(m, "FullName").toLowerCase().contains(text) || s(m, "User_Email").toLowerCase().contains(text))) {
                continue;
            }
            found.add(o("User_ID", i(m, "User_ID"), "Company_ID", i(co, "Company_ID"), "Company_Name", s(co, "Company_Name"),
                    "FullName", s(m, "FullName"), "Is_Primary", Store.b(m, "Is_Primary"), "custname", s(m, "FullName"),
                    "userid", i(m, "User_ID")));
        }
        return found.isEmpty() ? o("St", 0, "Msg", "No buyer found.", "Data", found) : o("St", 1, "Msg", "", "Data", found);
    }

    /**
     * userid (no token), diamondid (JSON [{diamondid, SalePrice, SaleBack, saleReason}]), soldto
     * (1 website, 2 outside), custid, custname, clientcode, sellerlocation, paymentmode, img64
     * (proof image) and the other details -> Response; the stones leave the seller's stock with
     * their holds and watch-list rows, and the sale is kept in sales.
     */
    static JsonObject sold(Call c) {
        Store st = c.store;
        JsonObject seller = st.find("members", "User_ID", c.p("userid"));
        JsonArray lines = c.p("diamondid").isEmpty() ? new JsonArray() : JsonParser.parseString(c.p("diamondid")).getAsJsonArray();
        if (seller == null || lines.size() == 0) {
            return o("St", 0, "Msg", "Nothing to sell.");
        }
        List<JsonObject> stones = new ArrayList<>();
        for (JsonElement line : lines) {
            JsonObject dia = st.find("diamonds", "dimid", s(line.getAsJsonObject(), "diamondid"));
            if (dia == null || i(dia, "owner") != i(seller, "Member_code") || s(dia, "avail").equals("H")) {
                return o("St", 0, "Msg", "Stone " + s(line.getAsJsonObject(), "diamondid") + " can not be sold.");
            }
            stones.add(dia);
        }
        int id = st.nextId("sales", "id");
        JsonObject sale = o("id", id, "owner", i(seller, "Member_code"), "user", i(seller, "User_ID"), "soldto", c.n("soldto"),
                "custid", c.n("custid"), "custname", c.p("custname"), "clientcode", c.p("clientcode"),
                "location", c.p("sellerlocation"), "payment", c.p("paymentmode"), "date", now(), "lines", lines, "stones", stones);
        if (!c.p("img64").isEmpty()) {
            st.files.put("sale" + id + ".jpg", Base64.getMimeDecoder().decode(c.p("img64")));
            sale.addProperty("proof", "files/sale" + id + ".jpg");
        }
        st.t("sales").add(sale);
        drop(st, stones);
        return o("St", 1, "Msg", stones.size() + " stone(s) sold.");
    }

    /** Takes the stones out of the stock with their holds and watch-list rows. */
    static void drop(Store st, List<JsonObject> stones) {
        Set<Integer> ids = stones.stream().map(r -> i(r, "dimid")).collect(Collectors.toSet());
        st.t("diamonds").removeAll(stones);
        st.t("holds").removeIf(h -> ids.contains(i(h, "dimid")));
        st.t("watchlist").removeIf(w -> ids.contains(i(w, "dimid")));
    }

    /**
     * removediamonds type 1 on the caller's own stones (my stock and received holds send it as
     * the watch list does): they leave the stock. Null when none of the ids is the caller's.
     */
    static JsonObject removeFromStock(Call c, Set<Integer> ids) {
        List<JsonObject> stones = mine(c, r -> ids.contains(i(r, "dimid")));
        if (stones.isEmpty()) {
            return null;
        }
        drop(c.store, stones);
        return o("St", 1, "Msg", "Removed.");
    }

    /**
     * membercode, pageno, toprecord, stocktype, grade filters, ownholdfilter ("" all, 1 own
     * holds, 2 held for a buyer), isexceldownload -> SearchResult of the caller's stones that
     * are on hold or have hold requests.
     */
    static JsonObject receivedHolds(Call c) {
        Store st = c.store;
        String own = c.p("ownholdfilter");
        List<JsonObject> stones = mine(c, r -> {
            boolean held = s(r, "avail").equals("H");
            boolean asked = st.count("holds", h -> i(h, "dimid") == i(r, "dimid") && i(h, "status") != 2) > 0;
            boolean forBuyer = buyerHold(st, r) != null;
            return (held || asked) && (own.isEmpty() || own.equals("1") && held && !forBuyer || own.equals("2") && forBuyer);
        });
        return list(c, stones, "holdrequests");
    }

    /**
     * A hold request as the seller's list shows it: user_id is the seller's user who handles the
     * buyer (the buyer's SallerUserID when that user is of the stone's company, else 0 = anyone).
     */
    static JsonObject requester(Call c, JsonObject h) {
        JsonObject co = c.store.company(i(h, "buyer"));
        JsonObject user = c.store.find("members", "User_ID", i(h, "user"));
        JsonObject handler = c.store.find("members", "User_ID", i(user, "SallerUserID"));
        JsonObject held = buyerHold(c.store, c.store.find("diamonds", "dimid", i(h, "dimid")));
        return o("holdid", i(h, "id"), "did", i(h, "dimid"), "mcode", i(h, "buyer"),
                "user_id", i(handler, "Member_code") == i(h, "owner") ? i(handler, "User_ID") : 0,
                "cname", s(co, "Company_Name"), "cntry", c.store.country(i(co, "cntryid")), "jid", s(user, "jid"),
                "Assigncompany", held == null ? "" : s(c.store.company(i(held, "buyer")), "Company_Name"),
                "status", new String[]{"Pending", "Accepted", "Rejected"}[i(h, "status")]);
    }

    /** membercode, diamondid -> RecievedHoldRequestStatus: the stone's pending requests and its answered ones. */
    static JsonObject holdHistory(Call c) {
        JsonObject dia = c.store.find("diamonds", "dimid", c.p("diamondid"));
        if (dia == null || i(dia, "owner") != c.mcode()) {
            return o("St", 0, "Msg", "This stone is not in your stock.");
        }
        List<JsonObject> pending = new ArrayList<>(), answered = new ArrayList<>();
        for (JsonObject h : c.store.where("holds", h -> i(h, "dimid") == i(dia, "dimid") && i(h, "buyer") != c.mcode())) {
            JsonObject row = requester(c, h);
            if (i(h, "status") == 0) {
                row.addProperty("req_time", s(h, "date"));
                pending.add(row);
            } else {
                row.addProperty("accepttime", s(h, "answered"));
                answered.add(row);
            }
        }
        return o("St", 1, "Msg", "", "Data", pending, "history", answered);
    }

    /** membercode, diamondid, holdreqid, actiontype (1 accept: the stone goes on hold, 2 reject) -> Response. */
    static JsonObject answerHold(Call c) {
        JsonObject h = c.store.find("holds", "id", c.p("holdreqid"));
        JsonObject dia = h == null ? null : c.store.find("diamonds", "dimid", i(h, "dimid"));
        if (dia == null || i(dia, "owner") != c.mcode() || i(h, "status") != 0 || c.n("actiontype") < 1 || c.n("actiontype") > 2) {
            return o("St", 0, "Msg", "This request is no longer open.");
        }
        if (c.n("actiontype") == 1) {
            if (!s(dia, "avail").equals("A")) {
                return o("St", 0, "Msg", s(dia, "CRef_No") + " is not available to hold.");
            }
            dia.addProperty("avail", "H");
        }
        h.addProperty("status", c.n("actiontype"));
        h.addProperty("answered", now());
        return o("St", 1, "Msg", c.n("actiontype") == 1 ? "Hold request accepted." : "Hold request rejected.");
    }

    /** membercode, pageno, toprecord, stocktype, grade filters, isexceldownload -> SearchResult of the caller's stones under deal. */
    static JsonObject underDeals(Call c) {
        return list(c, mine(c, r -> s(r, "avail").equals("U")), "underdeal");
    }

    /** membercode, Diamondids, remarks -> Response; the stones are available again and their deals closed with the remark. */
    static JsonObject removeUnderDeal(Call c) {
        List<String> ids = BuyerLists.codes(c.p("Diamondids"));
        List<JsonObject> stones = mine(c, r -> ids.contains(s(r, "dimid")) && s(r, "avail").equals("U"));
        if (stones.isEmpty() || stones.size() != ids.size()) {
            return o("St", 0, "Msg", "These stones are not under deal.");
        }
        for (JsonObject dia : stones) {
            dia.addProperty("avail", "A");
            for (JsonObject u : c.store.where("underdeals", u -> i(u, "dimid") == i(dia, "dimid") && i(u, "status") == 0)) {
                u.addProperty("status", 1);
                u.addProperty("remark", c.p("remarks"));
            }
        }
        return o("St", 1, "Msg", "Removed from under deal.");
    }

    /**
     * membercode, type (1 sent and open, 2 received and open, 3 answered on either side),
     * Fromdate/Todate (yyyy-MM-dd), stoneid (part of the stock ref no) -> DealResponse.
     */
    static JsonObject asks(Call c) {
        Store st = c.store;
        int type = c.n("type");
        String from = c.p("Fromdate"), to = c.p("Todate"), stone = c.p("stoneid").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : st.t("asks")) {
            boolean sent = i(a, "buyer") == c.mcode(), received = i(a, "owner") == c.mcode();
            JsonObject dia = st.find("diamonds", "dimid", i(a, "dimid"));
            String day = s(a, "date").length() < 10 ? "" : s(a, "date").substring(0, 10);
            if (dia == null || !(type == 1 ? sent && i(a, "status") == 0 : type == 2 ? received && i(a, "status") == 0
                    : (sent || received) && i(a, "status") != 0)
                    || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0
                    || !s(dia, "CRef_No").toLowerCase().contains(stone)) {
                continue;
            }
            JsonObject other = sent ? BuyerLists.partner(c, o("owner", i(a, "owner"), "user", 0))
                    : st.find("members", "User_ID", i(a, "user"));
            rows.add(o("AskID", i(a, "id"), "DiamondID", i(a, "dimid"), "StoneID", s(dia, "CRef_No"),
                    "ToUserID", i(other, "User_ID"), "FullName", s(other, "FullName"),
                    "FromComment", s(a, "fromcomment"), "ToComment", s(a, "tocomment"),
                    "FromBackPer", d(a, "fromback"), "ToBackPer", d(a, "toback"), "Status", i(a, "status"),
                    "EntryDate", s(a, "date")));
        }
        return o("St", 1, "Msg", "", "Data", rows);
    }

    /** membercode, askid, tocomment, BackPer (> 0), status (1 accept, 2 reject) -> Response on an open ask on the caller's stone. */
    static JsonObject answerAsk(Call c) {
        JsonObject a = c.store.find("asks", "id", c.p("askid"));
        if (a == null || i(a, "owner") != c.mcode() || i(a, "status") != 0 || c.n("status") < 1 || c.n("status") > 2) {
            return o("St", 0, "Msg", "This deal request is no longer open.");
        }
        double back = d(o("v", c.p("BackPer")), "v");
        if (back <= 0 || c.p("tocomment").isEmpty()) {
            return o("St", 0, "Msg", "Give a back percentage and a comment.");
        }
        a.addProperty("status", c.n("status"));
        a.addProperty("tocomment", c.p("tocomment"));
        a.addProperty("toback", back);
        a.addProperty("answered", now());
        return o("St", 1, "Msg", c.n("status") == 1 ? "Deal accepted." : "Deal rejected.");
    }

    /** membercode, dealid, comment -> Response; either side refuses an accepted deal (else St -1). */
    static JsonObject refuseDeal(Call c) {
        JsonObject a = c.store.find("asks", "id", c.p("dealid"));
        if (a == null || i(a, "owner") != c.mcode() && i(a, "buyer") != c.mcode() || i(a, "status") != 1) {
            return o("St", -1, "Msg", "Only an accepted deal can be refused.");
        }
        a.addProperty("status", 3);
        a.addProperty("refusecomment", c.p("comment"));
        a.addProperty("refusedby", c.mcode());
        return o("St", 1, "Msg", "Deal refused.");
    }
}
