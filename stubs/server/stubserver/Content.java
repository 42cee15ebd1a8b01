/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): news, events, appointments and photos.
 */
package stubserver;

import static stubserver.BuyerLists.page;
import static stubserver.Store.i;
import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.StubServer.Access.OPEN;
import static stubserver.StubServer.Access.SESSION;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;

final class Content {

    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static void register() {
        StubServer.route("getnews", SESSION, Content::news);
        StubServer.route("upcomingevents", SESSION, Content::events);
        StubServer.route("EventList", SESSION, Content::posters);
        StubServer.route("getappoimentlocation", OPEN, c -> o("St", 1, "Msg", "", "Data", c.store.t("locations")));
        StubServer.route("AppoimentBook", OPEN, Content::book);
    }

    static String shown(JsonObject row, String key) {
        return LocalDate.parse(s(row, key)).format(SHOWN);
    }

    /** membercode, pageno, toprecord -> News, newest first; St 0 past the last page. */
    static JsonObject news(Call c) {
        List<JsonObject> rows = page(c, c.store.t("news").stream()
                .sorted(Comparator.comparing((JsonObject n) -> s(n, "ndate")).reversed())
                .map(n -> o("nid", i(n, "nid"), "ntitle", s(n, "ntitle"), "ndate", shown(n, "ndate"), "auther", s(n, "auther"),
                        "shortdesc", s(n, "shortdesc"), "longdesc", s(n, "longdesc"), "newsurl", c.url(s(n, "newsurl"))))
                .collect(Collectors.toList()));
        return rows.isEmpty() ? o("St", 0, "Msg", "No more news.") : o("St", 1, "Msg", "", "Data", rows);
    }

    /** The events that have not ended yet, soonest first. */
    static List<JsonObject> upcoming(Store st) {
        String today = LocalDate.now().toString();
        return st.where("events", e -> s(e, "ToDate").compareTo(today) >= 0).stream()
                .sorted(Comparator.comparing(e -> s(e, "FromDate"))).collect(Collectors.toList());
    }

    /** membercode, pageno, toprecord -> Events of the upcoming events; St 0 past the last page. */
    static JsonObject events(Call c) {
        List<JsonObject> rows = page(c, upcoming(c.store).stream()
                .map(e -> o("Fair_ID", i(e, "Fair_ID"), "eventname", s(e, "eventname"), "organizeby", s(e, "organizeby"),
                        "Venue", s(e, "Venue"), "ContactNo", s(e, "ContactNo"), "Fair_Website", s(e, "Fair_Website"),
                        "desc", s(e, "desc"), "FromDate", shown(e, "FromDate"), "ToDate", shown(e, "ToDate"),
                        "Logo_Image", c.url(s(e, "Logo_Image"))))
                .collect(Collectors.toList()));
        return rows.isEmpty() ? o("St", 0, "Msg", "No more events.") : o("St", 1, "Msg", "", "Data", rows);
    }

    /** -> ImageviewEvent: the poster and description of each upcoming event. */
    static JsonObject posters(Call c) {
        return o("St", 1, "Msg", "", "Data", upcoming(c.store).stream()
                .map(e -> o("Events", c.url(s(e, "Logo_Image")), "EventDescription", s(e, "desc")))
                .collect(Collectors.toList()));
    }

    /**
     * username, companyname, mobileno, email, address, purpose, appoimentlocation (location id),
     * appoimentdate (dd/MM/yyyy), appoimenttime -> Response; books the appointment.
     */
    static JsonObject book(Call c) {
        JsonObject place = c.store.find("locations", "appointment_location_id", c.p("appoimentlocation"));
        if (place == null) {
            return o("St", 0, "Msg", "Choose where the appointment is.");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(c.p("appoimentdate"), SHOWN);
        } catch (DateTimeParseException e) {
            return o("St", 0, "Msg", "Give the date as dd/mm/yyyy.");
        }
        c.store.t("appointments").add(o("id", c.store.nextId("appointments", "id"), "user", i(c.user, "User_ID"),
                "name", c.p("username"), "company", c.p("companyname"), "mobile", c.p("mobileno"), "email", c.p("email"),
                "address", c.p("address"), "purpose", c.p("purpose"), "location", i(place, "appointment_location_id"),
                "date", day.toString(), "time", c.p("appoimenttime")));
        return o("St", 1, "Msg", "Your appointment at " + s(place, "appointment_location") + " on "
                + c.p("appoimentdate") + " at " + c.p("appoimenttime") + " is booked.");
    }
}
