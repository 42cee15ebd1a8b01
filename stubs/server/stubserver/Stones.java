/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): quick
 * search, a stone's page and what a member does from it (compare, e-mail, watch list, hold, under
 * deal, deal request, offers), and the Rap price calculator.
 */
package stubserver;

import static stubserver.Store.b;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.StubServer.Access.OPEN;
import static stubserver.StubServer.Access.PAID;
import static stubserver.StubServer.Access.SESSION;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer.Call;

/**
 * Quick search counts the stones of a grid of colour groups (each letter a white colour; FANCY
 * the fancy stones) by clarity groups (FL and IF together, else the grade without its digit) by
 * carat columns. Rap prices: the seed's rapprices rows give, for a shape group (BR round, PS every
 * other shape) and a carat band, the list price in hundreds of dollars per carat by colour (rows,
 * settings.RapColors) and clarity (columns, settings.RapClarities).
 */
final class Stones {

    static final String[] SIZES = {"0.30-0.49", "0.50-0.69", "0.70-0.89", "0.90-0.99", "1.00-1.49", "1.50-1.99", "2.00-2.99", "3.00-5.99"};
    static final String[] COLORS = {"DEF", "GH", "IJ", "KLM", "FANCY"};
    /** Detail fields the store keeps no value for; sent empty so that the app shows "-". */
    static final String[] EMPTY = {"Contact2", "Default_IM", "Default_IM_Type", "flu_color", "Cert_Issuedate", "Pair_Stock",
            "Crown_Height", "Pavillion_Height", "Star_Length", "Lower_Half_Length", "Girdle_ThickDisplay",
            "Inclusion", "Laser_Inscription", "Note",
            "Natts", "HeartArrow", "bgm", "dim", "dimype", "Modified_Date", "joindate"};
    /** Detail fields from the stone's inclusion fields: detail field -> diamond field. */
    static final String[][] KEPT = {{"Treatment", "treatment"}, {"Girdle", "girdle"}, {"Culet_Size", "culet"},
            {"Culet_Condition", "culetcond"}, {"Shade", "shade"}, {"Eye_clean", "eyeclean"}, {"Key_to_symbols", "keysymbol"}};

    static void register() {
        StubServer.route("quicksearch", SESSION, Stones::quickSearch);
        StubServer.route("quicksearchdetail", SESSION, Stones::quickDetail);
        StubServer.route("quicksearchresult", PAID, Stones::quickResult);
        StubServer.route("diamonddetails", SESSION, Stones::details);
        StubServer.route("mailmediamonds", PAID, Stones::mail);
        StubServer.route("addtowatchlist", PAID, Stones::watch);
        StubServer.route("sentholdrequest", PAID, Stones::hold);
        StubServer.route("underdealaddrequest", PAID, Stones::underDeal);
        StubServer.route("askfordeal", PAID, Stones::askDeal);
        StubServer.route("makeofferdiamonds", PAID, Stones::offerStones);
        StubServer.route("insertmakeoffer", PAID, Stones::postOffers);
        StubServer.route("getrapprice", OPEN, Stones::rapPrice);
    }

    static String clarityGroup(String clarity) {
        return clarity.equalsIgnoreCase("FL") ? "IF" : clarity.replaceAll("\\d", "").toUpperCase();
    }

    static List<String> master(Store st, String list) {
        List<String> codes = new ArrayList<>();
        for (JsonElement row : st.master.getAsJsonArray(list)) {
            codes.add(row.getAsJsonArray().get(0).getAsString());
        }
        return codes;
    }

    /** The stone's colour: the white grade, or the fancy colour's name. */
    static String color(JsonObject dia) {
        return BuyerLists.fancy(dia) ? s(dia, "fancycolor") : s(dia, "color");
    }

    /** "from-to" carats as a test of a stone. */
    static Predicate<JsonObject> size(String range) {
        String[] r = range.split("-");
        return dia -> d(dia, "Crt") >= Double.parseDouble(r[0]) && d(dia, "Crt") <= Double.parseDouble(r[1]);
    }

    /** The stones of the shapes (all when none is named). */
    static List<JsonObject> ofShapes(Call c, String key) {
        List<String> shapes = BuyerLists.codes(c.p(key));
        return c.store.where("diamonds", r -> shapes.isEmpty() || shapes.contains(s(r, "shape")));
    }

    /** Whether the stone is in the colour group (FANCY or its letters) and the clarity group. */
    static boolean inGroup(JsonObject dia, String colors, String clarity) {
        boolean color = colors.equals("FANCY") ? BuyerLists.fancy(dia)
                : !BuyerLists.fancy(dia) && !s(dia, "color").isEmpty() && colors.contains(s(dia, "color"));
        return color && clarityGroup(s(dia, "clarity")).equals(clarity);
    }

    /** membercode, Shape (CSV) -> QuickSearch: a row per colour group and clarity group, a count per carat column. */
    static JsonObject quickSearch(Call c) {
        List<JsonObject> stones = ofShapes(c, "Shape");
        List<String> clarities = new ArrayList<>();
        for (String code : master(c.store, "_Clarity")) {
            if (!clarities.contains(clarityGroup(code))) {
                clarities.add(clarityGroup(code));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String colors : COLORS) {
            for (String clarity : clarities) {
                List<JsonObject> cells = new ArrayList<>();
                for (String size : SIZES) {
                    cells.add(o("v", stones.stream().filter(size(size)).filter(r -> inGroup(r, colors, clarity)).count(), "n", size));
                }
                rows.add(o("color", colors, "clarity", clarity, "row", rows.size() + 1, "data", cells));
            }
        }
        return o("St", 1, "Msg", "", "Data", rows);
    }

    /**
     * membercode, shape, color ("D,E,F" or FANCY), clarity (group), fromsize, tosize ->
     * QuickSearchDetail: a row per colour (the fancy colours for FANCY), a count per clarity of the group.
     */
    static JsonObject quickDetail(Call c) {
        Predicate<JsonObject> size = size(c.p("fromsize") + "-" + c.p("tosize"));
        List<JsonObject> stones = ofShapes(c, "shape");
        boolean fancy = c.p("color").equals("FANCY");
        List<JsonObject> rows = new ArrayList<>();
        for (String color : fancy ? master(c.store, "_FancyColor") : BuyerLists.codes(c.p("color"))) {
            List<JsonObject> cells = new ArrayList<>();
            for (String clarity : master(c.store, "_Clarity")) {
                if (clarityGroup(clarity).equals(c.p("clarity"))) {
                    cells.add(o("v", stones.stream().filter(size).filter(r -> BuyerLists.fancy(r) == fancy
                            && color(r).equalsIgnoreCase(color) && s(r, "clarity").equalsIgnoreCase(clarity)).count(), "n", clarity));
                }
            }
            rows.add(o("color", color, "data", cells));
        }
        return o("St", 1, "Msg", "", "Data", rows);
    }

    /**
     * membercode, color (the picked cells 'D','VS1'|'E','VS2', else the row's colour group),
     * clarity (group), size (from-to), shape (CSV), Stype (1 white, 2 fancy), pageno, toprecord
     * -> SearchResult of the stones of the cells.
     */
    static JsonObject quickResult(Call c) {
        String colors = c.p("color");
        boolean fancy = c.n("Stype") == 2;
        List<String[]> cells = new ArrayList<>();
        for (String cell : colors.split("\\|")) {
            cells.add(cell.replace("'", "").split(","));
        }
        Predicate<JsonObject> size = size(c.p("size"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dia : ofShapes(c, "shape")) {
            boolean in = colors.contains("'") ? BuyerLists.fancy(dia) == fancy && cells.stream().anyMatch(p -> p.length == 2
                    && color(dia).equalsIgnoreCase(p[0]) && s(dia, "clarity").equalsIgnoreCase(p[1]))
                    : inGroup(dia, fancy ? "FANCY" : colors, c.p("clarity"));
            if (in && size.test(dia)) {
                rows.add(BuyerLists.row(c, dia, ""));
            }
        }
        return o("St", 1, "Msg", "", "stonecount", rows.size(), "Certifycount", fancy ? 0 : rows.size(),
                "Fancycount", fancy ? rows.size() : 0, "ExcelFilePath", "", "Data", BuyerLists.page(c, rows));
    }

    /** The primary user of a member (company), or null. */
    static JsonObject primary(Store st, int mcode) {
        List<JsonObject> users = st.where("members", m -> i(m, "Member_code") == mcode);
        return users.stream().filter(m -> b(m, "Is_Primary")).findFirst().orElse(users.isEmpty() ? null : users.get(0));
    }

    /** The stones the CSV field names, in its order; null if one is not in stock. */
    static List<JsonObject> stones(Call c, String key) {
        List<JsonObject> stones = new ArrayList<>();
        for (String id : BuyerLists.codes(c.p(key))) {
            JsonObject dia = c.store.find("diamonds", "dimid", id);
            if (dia == null) {
                return null;
            }
            stones.add(dia);
        }
        return stones;
    }

    static double price(JsonObject dia) {
        return BuyerLists.round(d(dia, "rap") * (1 + d(dia, "disc") / 100));
    }

    /** A stone as the app's DimondDetails/CompareDiamond Datum. */
    static JsonObject detail(Call c, JsonObject dia) {
        Store st = c.store;
        int owner = i(dia, "owner");
        JsonObject co = st.company(owner);
        JsonObject media = st.find("stonemedia", "dimid", i(dia, "dimid"));
        String[] m = (s(dia, "msrment") + "xx").split("x");
        String country = st.country(i(co, "cntryid"));
        String cert = s(dia, "cer_no").isEmpty() ? "" : c.url("files/cert-" + s(dia, "cer_no") + ".png");
        String avail = s(dia, "avail").equals("H") ? "ON HOLD" : s(dia, "avail");
        JsonObject row = o("JID", s(primary(st, owner), "jid"), "Diamond_ID", i(dia, "dimid"), "Client_Ref_No", s(dia, "CRef_No"),
                "Member_code", owner, "Company_Name", s(co, "Company_Name"), "Bussiness_Type", s(co, "Bussiness_Type"),
                "Contact1", s(co, "Contact"), "User_Email", s(co, "email"), "Country", country,
                "seller_country", (s(co, "City") + ", " + country), "Shape_Code", s(dia, "shape"), "Crt", d(dia, "Crt"),
                "Color_Code", BuyerLists.fancy(dia) ? (s(dia, "fancyintensity") + " " + s(dia, "fancycolor")).trim() : s(dia, "color"),
                "Clarity_Code", s(dia, "clarity"), "Cut_Code", s(dia, "cut"), "Polish_Code", s(dia, "polish"),
                "Symmetry_Code", s(dia, "symm"), "Fluorescence_Code", s(dia, "fluo"), "Lab_Code", s(dia, "lab"),
                "Certificate_No", s(dia, "cer_no"), "Certificate_URL", cert, "certificatelink", cert,
                "Rap_per_Crt", s(dia, "rap"), "Discount", s(dia, "disc"), "Price_Per_Crt", String.valueOf(price(dia)),
                "totalprice", String.valueOf(BuyerLists.round(price(dia) * d(dia, "Crt"))), "Dealback", s(st.settings, "Dealback"),
                "Manual_price", false, "Availability", avail, "Length", m[0], "Width", m[1], "Height", m[2],
                "Depth", s(dia, "height"), "DTable", s(dia, "DTable"), "Girdle_Per", s(dia, "gir_per"), "msrmnt", s(dia, "msrment"),
                "Video_URL", c.url(s(media, "video")), "Video_URL2", c.url(s(media, "video2")), "with_certimage", !cert.isEmpty(),
                "stock_type", BuyerLists.fancy(dia) ? 2 : 1, "rate_user_count", "0", "avgrate", 0);
        JsonArray images = media == null ? new JsonArray() : media.getAsJsonArray("images");
        for (int k = 0; k < 5; k++) {
            row.addProperty("Image_URL" + (k == 0 ? "" : k), k < images.size() ? c.url(images.get(k).getAsString()) : "");
        }
        for (String key : EMPTY) {
            row.addProperty(key, "");
        }
        for (String[] k : KEPT) {
            row.addProperty(k[0], s(dia, k[1]));
        }
        return row;
    }

    /** membercode, diamondid (one, or a CSV to compare), packid -> DimondDetails (CompareDiamond for several). */
    static JsonObject details(Call c) {
        List<JsonObject> stones = stones(c, "diamondid");
        if (stones == null || stones.isEmpty()) {
            return o("St", 0, "Msg", "This stone is no longer in stock.", "Data", new JsonArray(), "Image", new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>(), images = new ArrayList<>();
        for (JsonObject dia : stones) {
            rows.add(detail(c, dia));
        }
        for (int k = 0; k < 5; k++) {
            String url = s(rows.get(0), "Image_URL" + (k == 0 ? "" : k));
            if (!url.isEmpty()) {
                images.add(o("dimage", url));
            }
        }
        return o("St", 1, "Msg", "", "Data", rows, "Image", images);
    }

    /** membercode, diamondid -> Response; the stone's details go to the caller's e-mail (kept in mails). */
    static JsonObject mail(Call c) {
        List<JsonObject> stones = stones(c, "diamondid");
        if (stones == null || stones.size() != 1) {
            return o("St", 0, "Msg", "This stone is no longer in stock.");
        }
        String to = s(c.user, "User_Email");
        c.store.t("mails").add(o("id", c.store.nextId("mails", "id"), "dimid", i(stones.get(0), "dimid"),
                "user", i(c.user, "User_ID"), "to", to, "date", SellerStock.now()));
        return o("St", 1, "Msg", "The details of " + s(stones.get(0), "CRef_No") + " were mailed to " + to + ".");
    }

    /** membercode, Diamondids -> Response; the stones not yet on the caller's watch list go on it. */
    static JsonObject watch(Call c) {
        List<JsonObject> stones = stones(c, "Diamondids");
        if (stones == null || stones.isEmpty()) {
            return o("St", 0, "Msg", "Select stones in stock.");
        }
        int added = 0;
        for (JsonObject dia : stones) {
            if (c.store.count("watchlist", w -> i(w, "dimid") == i(dia, "dimid") && i(w, "buyer") == c.mcode()) == 0) {
                c.store.t("watchlist").add(o("id", c.store.nextId("watchlist", "id"), "dimid", i(dia, "dimid"),
                        "buyer", c.mcode(), "user", i(c.user, "User_ID")));
                added++;
            }
        }
        return added == 0 ? o("St", 0, "Msg", "Already on your watch list.") : o("St", 1, "Msg", "Added to your watch list.");
    }

    /**
     * membercode, Diamondids, Holdtype (1 online, 2 offline), type (1 buyer, 2 seller, 3 release)
     * -> Response. An available stone of another member gets a pending hold request (its seller is
     * notified); the caller's own available stone goes on hold; type 3 releases the caller's held
     * stones and closes their accepted holds.
     */
    static JsonObject hold(Call c) {
        Store st = c.store;
        List<JsonObject> stones = stones(c, "Diamondids");
        if (stones == null || stones.isEmpty()) {
            return o("St", 0, "Msg", "Select stones in stock.");
        }
        boolean release = c.n("type") == 3;
        for (JsonObject dia : stones) {
            boolean mine = i(dia, "owner") == c.mcode();
            if (release ? !mine || !s(dia, "avail").equals("H") : !s(dia, "avail").equals("A")) {
                return o("St", 0, "Msg", s(dia, "CRef_No") + (release ? " is not on hold in your stock." : " is not available to hold."));
            }
            if (!mine && st.count("holds", h -> i(h, "dimid") == i(dia, "dimid") && i(h, "buyer") == c.mcode() && i(h, "status") == 0) > 0) {
                return o("St", 0, "Msg", "You have already asked to hold " + s(dia, "CRef_No") + ".");
            }
        }
        for (JsonObject dia : stones) {
            if (release) {
                dia.addProperty("avail", "A");
                for (JsonObject h : st.where("holds", h -> i(h, "dimid") == i(dia, "dimid") && i(h, "status") == 1)) {
                    h.addProperty("status", 2);
                    h.addProperty("answered", SellerStock.now());
                }
            } else if (i(dia, "owner") == c.mcode()) {
                dia.addProperty("avail", "H");
            } else {
                st.t("holds").add(o("id", st.nextId("holds", "id"), "dimid", i(dia, "dimid"), "owner", i(dia, "owner"),
                        "buyer", c.mcode(), "user", i(c.user, "User_ID"), "Holdtype", c.n("Holdtype"), "status", 0, "date", SellerStock.now()));
                BuyerLists.notify(st, i(primary(st, i(dia, "owner")), "User_ID"), i(c.user, "User_ID"), 7, i(dia, "dimid"), "Hold request",
                        s(st.company(c.mcode()), "Company_Name") + " asked to hold " + s(dia, "CRef_No") + ".");
            }
        }
        return o("St", 1, "Msg", release ? "Hold released." : "Hold request sent.");
    }

    /** membercode, Diamondids, partyname, brokername -> Response; the caller's available stones go under deal. */
    static JsonObject underDeal(Call c) {
        List<JsonObject> stones = stones(c, "Diamondids");
        if (stones == null || stones.isEmpty() || c.p("partyname").length() < 2 || c.p("brokername").length() < 2) {
            return o("St", 0, "Msg", "Give the stones, the party and the broker.");
        }
        for (JsonObject dia : stones) {
            if (i(dia, "owner") != c.mcode() || !s(dia, "avail").equals("A")) {
                return o("St", 0, "Msg", s(dia, "CRef_No") + " is not an available stone of your stock.");
            }
        }
        for (JsonObject dia : stones) {
            dia.addProperty("avail", "U");
            c.store.t("underdeals").add(o("id", c.store.nextId("underdeals", "id"), "dimid", i(dia, "dimid"), "owner", c.mcode(),
                    "party", c.p("partyname"), "broker", c.p("brokername"), "remark", "", "status", 0, "date", SellerStock.now()));
        }
        return o("St", 1, "Msg", "Put under deal.");
    }

    /**
     * membercode, diamondid, FromComment, BackPer (> 0; on a white stone at most its discount plus
     * settings.Dealback) -> Response; an open deal request on another member's stone (asks).
     */
    static JsonObject askDeal(Call c) {
        Store st = c.store;
        JsonObject dia = st.find("diamonds", "dimid", c.p("diamondid"));
        double back = d(o("v", c.p("BackPer")), "v");
        if (dia == null || i(dia, "owner") == c.mcode()) {
            return o("St", 0, "Msg", "Ask for a deal on another member's stone in stock.");
        }
        if (back <= 0 || c.p("FromComment").isEmpty()) {
            return o("St", 0, "Msg", "Give a back percentage and a comment.");
        }
        if (!BuyerLists.fancy(dia) && back > Math.abs(d(dia, "disc")) + d(st.settings, "Dealback")) {
            return o("St", 0, "Msg", "Back percentage is high: at most " + (Math.abs(d(dia, "disc")) + d(st.settings, "Dealback")) + ".");
        }
        if (st.count("asks", a -> i(a, "dimid") == i(dia, "dimid") && i(a, "buyer") == c.mcode() && i(a, "status") == 0) > 0) {
            return o("St", 0, "Msg", "Your deal request on " + s(dia, "CRef_No") + " is still open.");
        }
        st.t("asks").add(o("id", st.nextId("asks", "id"), "dimid", i(dia, "dimid"), "owner", i(dia, "owner"), "buyer", c.mcode(),
                "user", i(c.user, "User_ID"), "fromcomment", c.p("FromComment"), "fromback", back, "tocomment", "", "toback", 0,
                "status", 0, "date", SellerStock.now()));
        return o("St", 1, "Msg", "Deal request sent.");
    }

    static String initials(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.split(" +")) {
            out.append(word.isEmpty() ? "" : word.substring(0, 1).toUpperCase());
        }
        return out.toString();
    }

    /**
     * membercode, stocktype, diamondids -> MakeOffer: the other members' stones with their
     * discount and how far below it an offer may go (settings.OfferLimit), and a group per seller.
     */
    static JsonObject offerStones(Call c) {
        Store st = c.store;
        List<JsonObject> stones = stones(c, "diamondids");
        if (stones == null || stones.isEmpty() || stones.stream().anyMatch(r -> i(r, "owner") == c.mcode())) {
            return o("St", 0, "Msg", "Select other members' stones in stock.");
        }
        List<JsonObject> rows = new ArrayList<>();
        Map<Integer, List<JsonObject>> sellers = new LinkedHashMap<>();
        for (JsonObject dia : stones) {
            JsonObject co = st.company(i(dia, "owner"));
            rows.add(o("did", i(dia, "dimid"), "mcode", i(dia, "owner"), "cname", s(co, "Company_Name"),
                    "shortcode", initials(s(co, "Company_Name")), "shape", s(dia, "shape"), "color", color(dia),
                    "clrty", s(dia, "clarity"), "cut", s(dia, "cut"), "pol", s(dia, "polish"), "symm", s(dia, "symm"),
                    "flu", s(dia, "fluo"), "rap", i(dia, "rap"), "crt", d(dia, "Crt"), "dis", d(dia, "disc"),
                    "dislimit", i(st.settings, "OfferLimit"), "pricepercrt", price(dia),
                    "totprice", BuyerLists.round(price(dia) * d(dia, "Crt"))));
            sellers.computeIfAbsent(i(dia, "owner"), k -> new ArrayList<>()).add(dia);
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> e : sellers.entrySet()) {
            JsonObject co = st.company(e.getKey());
            double crt = 0, rap = 0, total = 0;
            for (JsonObject dia : e.getValue()) {
                crt += d(dia, "Crt");
                rap += d(dia, "rap") * d(dia, "Crt");
                total += price(dia) * d(dia, "Crt");
            }
            groups.add(o("mcode", e.getKey(), "cname", s(co, "Company_Name"), "cntry", st.country(i(co, "cntryid")),
                    "btype", s(co, "Bussiness_Type"), "comment", "", "reg_Date", "", "crate", 0, "userrate", 0,
                    "rappercrt", BuyerLists.round(rap / crt), "pricepercrt", BuyerLists.round(total / crt),
                    "total_price", BuyerLists.round(total), "stonecount", e.getValue().size(), "crt", BuyerLists.round(crt),
                    "offerhour", 24, "expirydate", LocalDateTime.now().plusHours(24).format(SellerStock.TIME)));
        }
        return o("St", 1, "Msg", "", "Data", rows, "GroupingData", groups);
    }

    /**
     * membercode, offermaster ([{MemberCode, msg_str, stock_type, offerhour}]), offerdetail
     * ([{diamond_id, offer_discount, MemberCode}]) -> Response; an open offer (offers) to each
     * seller on its stones, each discount at most its stone's and at least OfferLimit below it,
     * valid offerhour hours (2 to 48); the seller is notified.
     */
    static JsonObject postOffers(Call c) {
        Store st = c.store;
        JsonArray masters, details;
        try {
            masters = JsonParser.parseString(c.p("offermaster")).getAsJsonArray();
            details = JsonParser.parseString(c.p("offerdetail")).getAsJsonArray();
        } catch (RuntimeException e) {
            return o("St", 0, "Msg", "The offer could not be read.");
        }
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement m : masters) {
            JsonObject master = m.getAsJsonObject();
            int seller = i(master, "MemberCode");
            JsonArray ids = new JsonArray(), discounts = new JsonArray();
            for (JsonElement e : details) {
                JsonObject line = e.getAsJsonObject();
                if (i(line, "MemberCode") != seller) {
                    continue;
                }
                JsonObject dia = st.find("diamonds", "dimid", s(line, "diamond_id"));
                double disc = d(line, "offer_discount");
                if (dia == null || i(dia, "owner") != seller || disc > d(dia, "disc") || disc < d(dia, "disc") - d(st.settings, "OfferLimit")) {
                    return o("St", 0, "Msg", "The offer on stone " + s(line, "diamond_id") + " is outside the seller's limits.");
                }
                ids.add(i(dia, "dimid"));
                discounts.add(disc);
            }
            int hours = i(master, "offerhour");
            if (ids.size() == 0 || seller == c.mcode() || hours < 2 || hours > 48) {
                return o("St", 0, "Msg", "Give each seller's stones and a validity of 2 to 48 hours.");
            }
            LocalDateTime now = LocalDateTime.now();
            offers.add(o("owner", seller, "buyer", c.mcode(), "user", i(c.user, "User_ID"), "stocktype", i(master, "stock_type"),
                    "dimids", ids, "discounts", discounts, "comment", s(master, "msg_str"), "date", now.format(SellerStock.TIME),
                    "expiry", now.plusHours(hours).format(SellerStock.TIME), "status", 0, "messages", new JsonArray()));
        }
        if (offers.isEmpty()) {
            return o("St", 0, "Msg", "Give each seller's stones and a validity of 2 to 48 hours.");
        }
        for (JsonObject offer : offers) {
            int id = st.nextId("offers", "id");
            offer.addProperty("id", id);
            st.t("offers").add(offer);
            BuyerLists.notify(st, i(primary(st, i(offer, "owner")), "User_ID"), i(c.user, "User_ID"), 5, id, "New offer",
                    s(st.company(c.mcode()), "Company_Name") + " made an offer on " + offer.getAsJsonArray("dimids").size() + " stones.");
        }
        return o("St", 1, "Msg", "Your offer was sent to " + offers.size() + (offers.size() == 1 ? " seller." : " sellers."));
    }

    /** weight, shapecode, color, clarity -> RapCalResponse: the list price per carat, "0" where the table has none. */
    static JsonObject rapPrice(Call c) {
        Store st = c.store;
        double weight = Math.round(d(o("v", c.p("weight")), "v") * 100) / 100.0;
        String group = c.p("shapecode").equalsIgnoreCase("BR") ? "BR" : "PS";
        String color = c.p("color").toUpperCase();
        int row = color.length() == 1 ? s(st.settings, "RapColors").indexOf(color) : -1;
        int column = List.of(s(st.settings, "RapClarities").split(" ")).indexOf(clarityGroup(c.p("clarity")).equals("IF") ? "IF" : c.p("clarity").toUpperCase());
        int price = 0;
        for (JsonObject band : st.t("rapprices")) {
            if (row >= 0 && column >= 0 && weight > 0 && s(band, "shape").equals(group) && weight >= d(band, "from") && weight <= d(band, "to")) {
                price = band.getAsJsonArray("hundreds").get(row).getAsJsonArray().get(column).getAsInt() * 100;
            }
        }
        return o("St", 1, "Msg", "", "Data", String.valueOf(price));
    }
}
