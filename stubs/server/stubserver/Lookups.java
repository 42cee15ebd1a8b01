/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): master
 * data, countries, states and the home dashboards.
 */
package stubserver;

import static stubserver.Store.arr;
import static stubserver.Store.i;
import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.StubServer.Access.OPEN;
import static stubserver.StubServer.Access.SESSION;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;

final class Lookups {

    static void register() {
        StubServer.route("getallmasterdata", SESSION, Lookups::masterData);
        StubServer.route("getmaster_beforelogin", OPEN, Lookups::masterData);
        StubServer.route("getcountry", SESSION, c -> o("St", 1, "Msg", "", "country", countries(c.store)));
        StubServer.route("getStateList", OPEN, Lookups::states);
        StubServer.route("dashboard", SESSION, Lookups::dashboard);
        StubServer.route("RecentSearchlist", SESSION, Lookups::recentSearches);
    }

    static List<JsonObject> countries(Store st) {
        return st.t("countries").stream().map(r -> o("cntryid", i(r, "cntryid"), "ctry", s(r, "ctry"))).collect(Collectors.toList());
    }

    /** -> MasterData: countries, the companies with certified stock and those with loose parcels. */
    static JsonObject masterData(Call c) {
        Store st = c.store;
        List<JsonObject> company = st.t("companies").stream()
                .filter(co -> st.count("diamonds", d -> i(d, "owner") == i(co, "Member_code")) > 0)
                .map(co -> o("mcode", i(co, "Member_code"), "cname", s(co, "Company_Name"), "comid", i(co, "Company_ID")))
                .collect(Collectors.toList());
        List<JsonObject> loose = st.t("companies").stream()
                .filter(co -> st.count("parcels", p -> i(p, "owner") == i(co, "Member_code")) > 0)
                .map(co -> o("Company_ID", i(co, "Company_ID"), "Member_code", i(co, "Member_code"),
                        "Company_Name", s(co, "Company_Name"),
                        "Country_Str", st.country(i(co, "cntryid")), "Bussiness_Type", s(co, "Bussiness_Type")))
                .collect(Collectors.toList());
        return o("St", 1, "Msg", "", "country", countries(st), "company", company, "loose_company", loose);
    }

    /** countryid -> StatesResponse. */
    static JsonObject states(Call c) {
        List<JsonObject> list = c.store.where("states", r -> i(r, "cntryid") == c.n("countryid")).stream()
                .map(r -> o("state_id", i(r, "state_id"), "state_name", s(r, "state_name"))).collect(Collectors.toList());
        return o("St", list.isEmpty() ? 0 : 1, "Msg", list.isEmpty() ? "No states found." : "", "Data", list);
    }

    /** membercode -> RecentMoreSearch: the caller's recent searches ("recentsearches" rows: id, userid, searchstring), newest first. */
    static JsonObject recentSearches(Call c) {
        List<JsonObject> list = c.store.where("recentsearches", r -> i(r, "userid") == i(c.user, "User_ID")).stream()
                .sorted(Comparator.comparing((JsonObject r) -> i(r, "id")).reversed())
                .map(r -> o("sessionid", i(r, "id"), "userid", i(r, "userid"), "searchstring", s(r, "searchstring")))
                .collect(Collectors.toList());
        return o("St", 1, "Msg", "", "AllRecentSearch", list);
    }

    /** membercode, dash_type (1 seller, 2 buyer/general) -> DashboardSeller or DashboardBuyer, counted from the store. */
    static JsonObject dashboard(Call c) {
        Store st = c.store;
        int me = c.mcode();
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        String today = LocalDate.now().toString();
        List<JsonObject> events = st.where("events", e -> s(e, "ToDate").compareTo(today) >= 0).stream()
                .sorted(Comparator.comparing(e -> s(e, "FromDate")))
                .map(e -> o("Event_Name", s(e, "eventname"), "Venue", s(e, "Venue"),
                        "FromDate", LocalDate.parse(s(e, "FromDate")).format(shown),
                        "ToDate", LocalDate.parse(s(e, "ToDate")).format(shown)))
                .collect(Collectors.toList());
        int connections = st.count("connections", r -> i(r, "status") == 1 && (i(r, "from") == me || i(r, "to") == me));
        String image = c.url(s(st.settings, "DashboardImage"));
        int version = i(st.settings, "AppVersionCode");
        if (c.n("dash_type") == 2) {
            List<JsonObject> saved = st.where("savedsearches", r -> i(r, "userid") == i(c.user, "User_ID")).stream()
                    .map(r -> o("userid", s(r, "userid"), "searchstring", s(r, "srchname"))).collect(Collectors.toList());
            return o("St", 1, "Msg", "", "Event", events, "SavedSearch", saved, "Data", arr(List.of(o(
                    "AppVersionCode", version, "ExpireDate", s(c.user, "Pack_Expire_Date"),
                    "SendHoldRequest", st.count("holds", r -> i(r, "buyer") == me),
                    "SendLooseInquiry", st.count("inquiries", r -> i(r, "buyer") == me),
                    "Sendoffer", st.count("offers", r -> i(r, "buyer") == me),
                    "Wishlist", st.count("watchlist", r -> i(r, "buyer") == me),
                    "MyConnection", connections, "ImageData", image))));
        }
        return o("St", 1, "Msg", "", "Event", events, "Data", arr(List.of(o(
                "HoldRequest", st.count("holds", r -> i(r, "owner") == me && i(r, "status") == 0),
                "LooseInquiry", st.count("inquiries", r -> i(r, "owner") == me && i(r, "status") == 0),
                "Offer", st.count("offers", r -> i(r, "owner") == me && i(r, "status") == 0),
                "Demand", st.count("demands", r -> i(r, "buyer") != me && i(r, "status") == 0),
                "underdeal", st.count("diamonds", r -> i(r, "owner") == me && s(r, "avail").equals("U")),
                "White", st.count("diamonds", r -> i(r, "owner") == me && s(r, "fancycolor").isEmpty()),
                "Fancy", st.count("diamonds", r -> i(r, "owner") == me && !s(r, "fancycolor").isEmpty()),
                "Loose", st.count("parcels", r -> i(r, "owner") == me),
                "MyConnection", connections, "ImageData", image,
                "EXPIREDATE", s(c.user, "Pack_Expire_Date"), "AppVersionCode", version))));
    }
}
