/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): members, connections, groups, messages and the business directory.
 */
package stubserver;

import static stubserver.BuyerLists.page;
import static stubserver.Store.arr;
import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.StubServer.Access.PAID;
import static stubserver.StubServer.Access.SESSION;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;
import stubserver.StubServer.Method;

/**
 * A connection ("connections": from, to = Member_codes, status 0 asked by from / 1 connected /
 * 2 blocked by to, date) is one row per pair of members. A member's groups ("groups": gid,
 * owner, grpname, members = its contacts' Member_codes) sort its contacts. A normal chat message
 * ("chats": id, from, to = User_IDs, text, time, read) goes between two users. The business
 * directory ("directory": dir_id, owner, member, date) lists the members a member keeps.
 */
final class Members {

    static final int NORMAL_CHAT = 1;
    /** The is_Connected state each requestacceptrejectblock action (1..7) starts from. */
    static final int[] NEEDS = {-1, 3, 3, 3, 4, 2, 0, 1};
    static final String[] DONE = {"", "Request accepted.", "Request rejected.", "Request blocked.", "Member unblocked.",
            "Request cancelled.", "Request sent.", "Contact removed."};

    static void register() {
        StubServer.route("memberprofile", PAID, Members::profile);
        StubServer.route("UpdateProfile", PAID, Members::updateProfile);
        StubServer.route("getactivecompanylist", PAID, Members::companies);
        StubServer.route("requestacceptrejectblock", PAID, Members::action);
        StubServer.route("getcontactrequestlist", PAID, Members::requests);
        StubServer.route("getmycontactlist", PAID, Members::contacts);
        StubServer.route("removecontacts", PAID, c -> state(c.store, c.mcode(), c.n("tomembercode")) == 1
                ? remove(c, c.n("tomembercode")) : o("St", 0, "Msg", "This member is not your contact."));
        StubServer.route("mygrouplist", PAID, Members::groups);
        StubServer.route("creategroup", PAID, Members::saveGroup);
        StubServer.route("modifygroup", PAID, Members::modifyGroup);
        StubServer.route("subuserlist", PAID, Members::users);
        StubServer.route("sendmessage", PAID, c -> send(c, c.n("touserid"), c.p("mess_text")));
        StubServer.route("getchatlist_buyersaller", SESSION, Members::chatList);
        StubServer.route("user_chat", PAID, Members::chatUsers);
        StubServer.route("directorylist", PAID, Members::directory);
        StubServer.route("addtobussinessdirectory", PAID, Members::editDirectory);
        // The chat screen sends every kind of chat to these two; a normal chat (methodtype 1) is kept here, the others go on.
        Method read = StubServer.routed("getchat_conversation"), write = StubServer.routed("sendmessage_buyersaller");
        StubServer.route("getchat_conversation", SESSION, c -> c.n("methodtype") == NORMAL_CHAT || read == null ? conversation(c) : read.call(c));
        StubServer.route("sendmessage_buyersaller", SESSION, c -> c.n("methodtype") == NORMAL_CHAT || write == null
                ? send(c, c.n("To_User_ID"), c.p("Msg_Text")) : write.call(c));
    }

    /** The connection between two members, or null. */
    static JsonObject link(Store st, int a, int b) {
        return st.t("connections").stream().filter(r -> i(r, "from") == a && i(r, "to") == b || i(r, "from") == b && i(r, "to") == a)
                .findFirst().orElse(null);
    }

    /** is_Connected, the other member as the member sees it: 0 none, 1 connected, 2 asked by the member, 3 asked by the other, 4 blocked. */
    static int state(Store st, int me, int other) {
        JsonObject r = link(st, me, other);
        return r == null ? 0 : i(r, "status") == 1 ? 1 : i(r, "status") == 2 ? 4 : i(r, "from") == me ? 2 : 3;
    }

    /** Company name, business type, city, country and picture of a member (company), as the lists show it. */
    static JsonObject card(Call c, int mcode) {
        JsonObject co = c.store.company(mcode);
        return o("mcode", mcode, "cname", s(co, "Company_Name"), "btype", s(co, "Bussiness_Type"), "city", s(co, "City"),
                "cntry", c.store.country(i(co, "cntryid")), "profileurl", c.url("files/member" + i(Loose.primary(c.store, mcode), "User_ID") + ".png"),
                "crate", 0, "ratecount", 0);
    }

    /** membercode, profilemembercode -> MemberProfile: the company, its stock counts, its other users, and its state to the caller. */
    static JsonObject profile(Call c) {
        Store st = c.store;
        int mcode = c.n("profilemembercode");
        JsonObject co = st.company(mcode);
        if (co == null) {
            return o("St", -1, "Msg", "There is no such member.");
        }
        JsonObject primary = Loose.primary(st, mcode);
        int fancy = st.count("diamonds", d -> i(d, "owner") == mcode && BuyerLists.fancy(d));
        JsonObject data = card(c, mcode);
        for (String[] f : new String[][]{{"a1", "Address"}, {"a2", "Address2"}, {"c1", "Contact"}, {"c2", "Contact2"},
                {"fax", "Fax"}, {"Website", "Website"}, {"About", "About"}, {"email", "email"}, {"City", "City"}}) {
            data.addProperty(f[0], s(co, f[1]));
        }
        data.add("userrate", Store.GSON.toJsonTree(0));
        data.add("white", Store.GSON.toJsonTree(st.count("diamonds", d -> i(d, "owner") == mcode) - fancy));
        data.add("fancy", Store.GSON.toJsonTree(fancy));
        data.add("loose", Store.GSON.toJsonTree(st.count("parcels", p -> i(p, "owner") == mcode)));
        data.addProperty("membersinse", "");
        data.add("Pack_Type", Store.GSON.toJsonTree(i(primary, "Pack_ID")));
        data.add("is_Connected", Store.GSON.toJsonTree(state(st, c.mcode(), mcode)));
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject m : st.where("members", m -> i(m, "Member_code") == mcode && m != primary)) {
            users.add(o("FullName", s(m, "FullName"), "User_Email", s(m, "User_Email"), "contact", s(m, "Contact")));
        }
        return o("St", 1, "Msg", "", "Data", arr(List.of(data)), "subuser", users, "fair", new JsonArray());
    }

    /** membercode, faddress, saddress, web, fax, fcontact, scontact, about -> Response: the caller's company takes them. */
    static JsonObject updateProfile(Call c) {
        JsonObject co = c.store.company(c.mcode());
        String[][] fields = {{"faddress", "Address"}, {"saddress", "Address2"}, {"web", "Website"}, {"fax", "Fax"},
                {"fcontact", "Contact"}, {"scontact", "Contact2"}, {"about", "About"}};
        for (String[] f : fields) {
            co.addProperty(f[1], c.p(f[0]));
        }
        return o("St", 1, "Msg", "Your profile has been saved.");
    }

    /** membercode, SearchParam (in the name, business type or city), countryid (0 all), pageno, toprecord -> ConnActive: the other members. */
    static JsonObject companies(Call c) {
        String word = c.p("SearchParam").toLowerCase(Locale.ROOT);
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject co : c.store.t("companies")) {
            int mcode = i(co, "Member_code");
            String text = (s(co, "Company_Name") + "\n" + s(co, "Bussiness_Type") + "\n" + s(co, "City")).toLowerCase(Locale.ROOT);
            if (mcode != c.mcode() && (c.n("countryid") == 0 || i(co, "cntryid") == c.n("countryid")) && text.contains(word)) {
                JsonObject row = card(c, mcode);
                row.add("Country_ID", Store.GSON.toJsonTree(i(co, "cntryid")));
                row.add("is_Connected", Store.GSON.toJsonTree(state(c.store, c.mcode(), mcode)));
                data.add(row);
            }
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No members found." : "", "Data", page(c, data));
    }

    /**
     * membercode, FromMembercode (the other member), actiontype -> Response. A request received
     * is accepted (1), rejected (2) or blocked (3), a blocked one unblocked (4, by its blocker), a
     * request sent cancelled (5); a request is sent (6) where there is no connection, and a
     * connection removed (7).
     */
    static JsonObject action(Call c) {
        Store st = c.store;
        int me = c.mcode(), other = c.n("FromMembercode"), action = c.n("actiontype");
        JsonObject r = link(st, me, other);
        if (action < 1 || action > 7 || other == me || st.company(other) == null || state(st, me, other) != NEEDS[action]
                || action == 4 && i(r, "to") != me) {
            return o("St", 0, "Msg", "This cannot be done now.");
        }
        if (action <= 2) {
            return BuyerLists.answerRequest(c);
        }
        if (action == 7) {
            return remove(c, other);
        }
        // The notice of the request goes: the one who asked is the other member for 3 and 4, the caller for 5 and 6.
        int asker = action <= 4 ? other : me, asked = action <= 4 ? me : other;
        st.t("notifications").removeIf(n -> i(n, "type") == BuyerLists.CONTACT_REQUEST && i(n, "redirect") == asker
                && i(st.find("members", "User_ID", i(n, "user")), "Member_code") == asked);
        if (action == 3) {
            r.addProperty("status", 2);
        } else if (action == 6) {
            st.t("connections").add(o("from", me, "to", other, "status", 0, "date", Loose.now()));
            st.t("notifications").add(o("id", st.nextId("notifications", "id"), "user", i(Loose.primary(st, other), "User_ID"),
                    "from", i(c.user, "User_ID"), "type", BuyerLists.CONTACT_REQUEST, "redirect", me, "title", "Contact request",
                    "text", s(st.company(me), "Company_Name") + " wants to connect.", "time", Loose.now(), "read", false));
        } else {
            st.t("connections").remove(r);
        }
        return o("St", 1, "Msg", DONE[action]);
    }

    /** Ends the connection of the caller's member and the other; each drops the other from its groups. */
    static JsonObject remove(Call c, int other) {
        int me = c.mcode();
        c.store.t("connections").remove(link(c.store, me, other));
        for (JsonObject g : c.store.where("groups", g -> i(g, "owner") == me || i(g, "owner") == other)) {
            g.add("members", arr(members(g).stream().filter(m -> m != me && m != other).collect(Collectors.toList())));
        }
        return o("St", 1, "Msg", DONE[7]);
    }

    /** membercode, type (1 received, 2 blocked by the member, 3 sent), pageno, toprecord -> ConnRequest; a row's id is the other's Member_code. */
    static JsonObject requests(Call c) {
        int me = c.mcode(), type = c.n("type");
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject r : c.store.t("connections")) {
            if (type == 3 ? i(r, "status") == 0 && i(r, "from") == me : i(r, "to") == me && i(r, "status") == (type == 2 ? 2 : 0)) {
                int other = i(r, type == 3 ? "to" : "from");
                JsonObject row = card(c, other);
                for (String id : new String[]{"cnreqid", "cnreqid1", "blkreqid"}) {
                    row.add(id, Store.GSON.toJsonTree(other));
                }
                row.addProperty("RequestAt", s(r, "date"));
                data.add(row);
            }
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No requests." : "", "Data", page(c, data));
    }

    static List<Integer> members(JsonObject group) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement e : group.getAsJsonArray("members")) {
            list.add(e.getAsInt());
        }
        return list;
    }

    /** membercode, companyname_or_email (in the company's name or a user's or the company's e-mail), groupid (0 all), pageno, toprecord -> MyConn. */
    static JsonObject contacts(Call c) {
        Store st = c.store;
        int me = c.mcode();
        String word = c.p("companyname_or_email").toLowerCase(Locale.ROOT);
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject r : st.where("connections", r -> i(r, "status") == 1 && (i(r, "from") == me || i(r, "to") == me))) {
            int other = i(r, "from") == me ? i(r, "to") : i(r, "from");
            JsonObject co = st.company(other);
            String text = (s(co, "Company_Name") + "\n" + s(co, "email") + "\n" + st.where("members", m -> i(m, "Member_code") == other)
                    .stream().map(m -> s(m, "User_Email")).collect(Collectors.joining("\n"))).toLowerCase(Locale.ROOT);
            List<JsonObject> in = st.where("groups", g -> i(g, "owner") == me && members(g).contains(other));
            if (text.contains(word) && (c.n("groupid") == 0 || in.stream().anyMatch(g -> i(g, "gid") == c.n("groupid")))) {
                JsonObject row = card(c, other);
                row.add("con_id", Store.GSON.toJsonTree(other));
                row.add("SrNo", Store.GSON.toJsonTree(data.size() + 1));
                row.addProperty("email", s(co, "email"));
                row.add("userrate", Store.GSON.toJsonTree(0));
                row.add("tcid", Store.GSON.toJsonTree(i(co, "Company_ID")));
                row.add("fcid", Store.GSON.toJsonTree(i(st.company(me), "Company_ID")));
                row.addProperty("groupid", in.stream().map(g -> "'" + i(g, "gid") + "'").collect(Collectors.joining(",")));
                row.addProperty("Groups", in.stream().map(g -> s(g, "grpname")).collect(Collectors.joining(", ")));
                data.add(row);
            }
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No contacts found." : "", "Data", page(c, data));
    }

    /** membercode, pageno, toprecord -> Group: the caller's groups with their numbers of contacts. */
    static JsonObject groups(Call c) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject g : c.store.where("groups", g -> i(g, "owner") == c.mcode())) {
            data.add(o("gid", i(g, "gid"), "grpname", s(g, "grpname"), "count", members(g).size()));
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No groups." : "", "Data", page(c, data));
    }

    /** membercode, groupid (0 new), groupname, is_delete -> Response: creates, renames or deletes one of the caller's groups. */
    static JsonObject saveGroup(Call c) {
        Store st = c.store;
        String name = c.p("groupname");
        JsonObject g = st.where("groups", x -> i(x, "owner") == c.mcode() && i(x, "gid") == c.n("groupid")).stream().findFirst().orElse(null);
        if (c.n("groupid") != 0 && g == null) {
            return o("St", 0, "Msg", "There is no such group.");
        }
        if (c.n("is_delete") == 1) {
            st.t("groups").remove(g);
            return o("St", 1, "Msg", "Group deleted.");
        }
        if (name.isEmpty() || st.count("groups", x -> i(x, "owner") == c.mcode() && s(x, "grpname").equalsIgnoreCase(name) && x != g) > 0) {
            return o("St", 0, "Msg", name.isEmpty() ? "Enter a group name." : "You have a group of this name.");
        }
        if (g == null) {
            st.t("groups").add(o("gid", st.nextId("groups", "gid"), "owner", c.mcode(), "grpname", name, "members", new JsonArray()));
            return o("St", 1, "Msg", "Group created.");
        }
        g.addProperty("grpname", name);
        return o("St", 1, "Msg", "Group renamed.");
    }

    /** membercode, tomembercode (a contact), groupids (CSV of the caller's groups, "" none) -> Response: the contact is in those groups alone. */
    static JsonObject modifyGroup(Call c) {
        int other = c.n("tomembercode");
        List<JsonObject> mine = c.store.where("groups", g -> i(g, "owner") == c.mcode());
        List<String> ids = BuyerLists.codes(c.p("groupids"));
        if (state(c.store, c.mcode(), other) != 1 || !mine.stream().map(g -> s(g, "gid")).collect(Collectors.toList()).containsAll(ids)) {
            return o("St", 0, "Msg", "This contact or group is not yours.");
        }
        for (JsonObject g : mine) {
            List<Integer> list = members(g);
            list.remove((Integer) other);
            if (ids.contains(s(g, "gid"))) {
                list.add(other);
            }
            g.add("members", arr(list));
        }
        return o("St", 1, "Msg", "Groups changed.");
    }

    /** membercode, tomembercode -> GetSubUser: that member's users, its primary one marked. */
    static JsonObject users(Call c) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject m : c.store.where("members", m -> i(m, "Member_code") == c.n("tomembercode"))) {
            data.add(o("User_ID", i(m, "User_ID"), "FullName", s(m, "FullName"), "LoginUserName", s(m, "LoginUserName"),
                    "Email", s(m, "User_Email"), "Is_Primary", b(m, "Is_Primary")));
        }
        return o("St", data.isEmpty() ? 0 : 1, "Msg", data.isEmpty() ? "There is no such member." : "", "Data", data);
    }

    /** A normal chat message from the caller to the user; the user gets a message notice. */
    static JsonObject send(Call c, int to, String text) {
        Store st = c.store;
        int me = i(c.user, "User_ID");
        if (st.find("members", "User_ID", to) == null || to == me || text.isEmpty()) {
            return o("St", 0, "Msg", text.isEmpty() ? "Please enter a message." : "There is no such user.");
        }
        st.t("chats").add(o("id", st.nextId("chats", "id"), "from", me, "to", to, "text", text, "time", Loose.now(), "read", false));
        st.t("notifications").add(o("id", st.nextId("notifications", "id"), "user", to, "from", me, "type", NORMAL_CHAT, "redirect", 0,
                "title", "Message", "text", text, "time", Loose.now(), "read", false));
        return o("St", 1, "Msg", "Message sent.");
    }

    /** The caller's normal chat messages, oldest first, by the other user, newest talk first. */
    static Map<Integer, List<JsonObject>> talks(Call c) {
        int me = i(c.user, "User_ID");
        Map<Integer, List<JsonObject>> talks = new LinkedHashMap<>();
        c.store.where("chats", m -> i(m, "from") == me || i(m, "to") == me).stream()
                .sorted(Comparator.comparing((JsonObject m) -> i(m, "id")).reversed())
                .forEach(m -> talks.computeIfAbsent(i(m, i(m, "from") == me ? "to" : "from"), k -> new ArrayList<>()).add(0, m));
        return talks;
    }

    /** membercode, touserid -> NewMessages: the normal chat with that user, oldest first; the messages to the caller become read. */
    static JsonObject conversation(Call c) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject m : talks(c).getOrDefault(c.n("touserid"), List.of())) {
            data.add(o("Msg_Text", s(m, "text"), "From_User_ID", i(m, "from"), "To_User_ID", i(m, "to"), "MessTime", s(m, "time")));
            if (i(m, "to") == i(c.user, "User_ID")) {
                m.addProperty("read", true);
            }
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No messages yet." : "", "Data", data);
    }

    /** Whether a user is a seller (a member of neither the buyer's pack 1 nor the general pack 6). */
    static boolean seller(JsonObject m) {
        return i(m, "Pack_ID") != 1 && i(m, "Pack_ID") != 6;
    }

    /** membercode, type (1: the caller buys, 2: it sells; none: all), pageno, toprecord -> MessageList: the users the caller chats with, newest talk first. */
    static JsonObject chatList(Call c) {
        List<JsonObject> data = new ArrayList<>();
        for (int user : talks(c).keySet()) {
            JsonObject m = c.store.find("members", "User_ID", user);
            if (c.n("type") == 0 || seller(m) == (c.n("type") == 1)) {
                data.add(o("User_ID", user, "FullName", s(m, "FullName"), "jid", s(m, "jid")));
            }
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No chats yet." : "", "Data", page(c, data));
    }

    /** membercode, pageno, toprecord -> MessageUser: each user the caller chats with, the last message and the unread count. */
    static JsonObject chatUsers(Call c) {
        List<JsonObject> data = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> talk : talks(c).entrySet()) {
            JsonObject m = c.store.find("members", "User_ID", talk.getKey());
            JsonObject last = talk.getValue().get(talk.getValue().size() - 1);
            data.add(o("From_User_ID", talk.getKey(), "SrNo", data.size() + 1, "FullName", s(m, "FullName"),
                    "Company_Name", s(c.store.company(i(m, "Member_code")), "Company_Name"), "Member_code", i(m, "Member_code"),
                    "Msg_Time", s(last, "time"), "Msg_Text", s(last, "text"), "profileurl", c.url("files/member" + talk.getKey() + ".png"),
                    "is_online", false, "cnt", talk.getValue().stream().filter(x -> i(x, "from") == talk.getKey() && !b(x, "read")).count()));
        }
        return o("St", 1, "Msg", data.isEmpty() ? "No chats yet." : "", "Data", page(c, data));
    }

    /** membercode, pageno, toprecord -> DirectoryListItem of the caller's directory; St 502 when it is empty. */
    static JsonObject directory(Call c) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject d : c.store.where("directory", d -> i(d, "owner") == c.mcode())) {
            JsonObject row = card(c, i(d, "member"));
            JsonObject co = c.store.company(i(d, "member"));
            row.add("dir_id", Store.GSON.toJsonTree(i(d, "dir_id")));
            row.addProperty("email", s(co, "email"));
            row.addProperty("contact", s(co, "Contact"));
            row.addProperty("entry_date", s(d, "date"));
            data.add(row);
        }
        return data.isEmpty() ? o("St", 502, "Msg", "There is no member in your directory.", "Data", data)
                : o("St", 1, "Msg", "", "Data", page(c, data));
    }

    /** membercode, tomembercode, type (1 add, 2 remove), directoryid (the entry to remove) -> Response. */
    static JsonObject editDirectory(Call c) {
        Store st = c.store;
        int member = c.n("tomembercode");
        List<JsonObject> entries = st.where("directory", d -> i(d, "owner") == c.mcode() && i(d, "member") == member);
        if (c.n("type") == 2) {
            JsonObject d = entries.stream().filter(x -> i(x, "dir_id") == c.n("directoryid")).findFirst().orElse(null);
            if (d == null) {
                return o("St", 0, "Msg", "This member is not in your directory.");
            }
            st.t("directory").remove(d);
            return o("St", 1, "Msg", "Removed from your directory.");
        }
        if (st.company(member) == null || member == c.mcode() || !entries.isEmpty()) {
            return o("St", 0, "Msg", entries.isEmpty() ? "You cannot add this member." : "This member is in your directory already.");
        }
        st.t("directory").add(o("dir_id", st.nextId("directory", "dir_id"), "owner", c.mcode(), "member", member, "date", LocalDate.now().toString()));
        return o("St", 1, "Msg", "Added to your directory.");
    }
}
