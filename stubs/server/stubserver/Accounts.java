/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): login,
 * logout, registration, forgotten and changed passwords.
 */
package stubserver;

import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.StubServer.Access.OPEN;
import static stubserver.StubServer.Access.SESSION;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.Call;

final class Accounts {

    static void register() {
        StubServer.route("Checklogin", OPEN, Accounts::checkLogin);
        StubServer.route("Logout", OPEN, Accounts::logout);
        StubServer.route("registeruser", OPEN, Accounts::registerUser);
        StubServer.route("SendForgetpassRequest", OPEN, Accounts::forgotPassword);
        StubServer.route("changepassword", SESSION, Accounts::changePassword);
    }

    /** The member whose email or login name this is, or null. */
    static JsonObject member(Store store, String name) {
        JsonObject m = store.find("members", "User_Email", name);
        return m != null ? m : store.find("members", "LoginUserName", name);
    }

    /** Username, Password (type, gcmkey) -> Login. */
    static JsonObject checkLogin(Call c) {
        JsonObject m = member(c.store, c.p("Username"));
        if (m == null || !s(m, "Password").equals(c.params.get("Password"))) {
            return o("St", 0, "Msg", "Invalid username or password.", "Data", new JsonArray());
        }
        return login(c, m);
    }

    /** Opens a session for the member and answers with its Login record. */
    static JsonObject login(Call c, JsonObject m) {
        Store st = c.store;
        if (!c.p("gcmkey").isEmpty()) {
            m.addProperty("gcmkey", c.p("gcmkey"));
        }
        JsonObject co = st.company(i(m, "Member_code"));
        JsonObject seller = st.find("members", "User_ID", s(m, "SallerUserID"));
        JsonArray data = new JsonArray();
        data.add(o("User_ID", i(m, "User_ID"), "SessionID", st.open(m), "Member_code", i(m, "Member_code"),
                "Company_ID", i(co, "Company_ID"), "Company_Name", s(co, "Company_Name"),
                "FullName", s(m, "FullName"), "LoginUserName", s(m, "LoginUserName"), "User_Email", s(m, "User_Email"),
                "Pack_ID", i(m, "Pack_ID"), "PackType", i(m, "Pack_ID"), "Pack_Expire_Date", s(m, "Pack_Expire_Date"),
                "IsCertificateImage", b(m, "IsCertificateImage"), "Is_Primary", b(m, "Is_Primary"),
                "state", st.state(i(co, "state_id")), "cntry", st.country(i(co, "cntryid")),
                "IsLoose", b(m, "IsLoose"), "IsDeal", b(m, "IsDeal"), "IsQuickSearch", b(m, "IsQuickSearch"),
                "jid", s(m, "jid"), "jpassword", s(m, "jpassword"), "profileurl", c.url("files/member" + i(m, "User_ID") + ".png"),
                "SallerUserID", i(seller, "User_ID"), "SallerJids", s(seller, "jid"), "Sellername", s(seller, "FullName")));
        return o("St", 1, "Msg", "Login successful.", "FirstLogin", b(m, "FirstLogin") ? 1 : 0, "Data", data);
    }

    /** userid (membercode, type; no token) -> Response; ends the member's sessions. */
    static JsonObject logout(Call c) {
        return c.store.close(c.n("userid"))
                ? o("St", 1, "Msg", "Logged out.")
                : o("St", 0, "Msg", "Not logged in.");
    }

    /**
     * firstname, lastname, email, password, userpin, companyname, bussinesstype, ContactNo,
     * countryid, sellername -> Response; adds a general member (Pack_ID 6) who can log in,
     * with its company and the seller it names as its contact.
     */
    static JsonObject registerUser(Call c) {
        Store st = c.store;
        String email = c.p("email");
        if (email.isEmpty() || c.p("password").isEmpty()) {
            return o("St", 0, "Msg", "Email and password are required.");
        }
        if (member(st, email) != null) {
            return o("St", 0, "Msg", "This email is already registered.");
        }
        int mcode = st.nextId("companies", "Member_code");
        JsonObject country = st.find("countries", "cntryid", c.p("countryid"));
        JsonObject seller = st.find("members", "FullName", c.p("sellername"));
        st.t("companies").add(o("Member_code", mcode, "Company_ID", st.nextId("companies", "Company_ID"),
                "Company_Name", c.p("companyname"), "Bussiness_Type", c.p("bussinesstype"),
                "cntryid", i(country, "cntryid"), "Contact", c.p("ContactNo"), "email", email));
        st.t("members").add(o("User_ID", st.nextId("members", "User_ID"), "Member_code", mcode,
                "FullName", (c.p("firstname") + " " + c.p("lastname")).trim(), "LoginUserName", email, "User_Email", email,
                "Password", c.params.get("password"), "PIN", c.p("userpin"), "Pack_ID", 6, "Is_Primary", true,
                "SallerUserID", i(seller, "User_ID"), "jid", "", "jpassword", ""));
        return o("St", 1, "Msg", "Registration successful. You can log in now.");
    }

    /** email -> Response; mails the password of a known member. */
    static JsonObject forgotPassword(Call c) {
        JsonObject m = member(c.store, c.p("email"));
        if (m == null) {
            return o("St", 0, "Msg", "This email is not registered.");
        }
        c.store.t("outbox").add(o("to", s(m, "User_Email"), "subject", "Your password", "text", "Your password is " + s(m, "Password")));
        return o("St", 1, "Msg", "Your password has been sent to " + s(m, "User_Email") + ".");
    }

    /** membercode, oldpassword, newpassword -> Response; also ends a first login. */
    static JsonObject changePassword(Call c) {
        if (!s(c.user, "Password").equals(c.p("oldpassword"))) {
            return o("St", 0, "Msg", "The old password is wrong.");
        }
        c.user.addProperty("Password", c.params.get("newpassword"));
        c.user.addProperty("FirstLogin", false);
        return o("St", 1, "Msg", "Your password has been changed.");
    }
}
