package stubs.backend.routes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.regex.Pattern;

import stubs.backend.Backend;
import stubs.backend.Request;

/**
 * The event info and venue endpoints: FAQs, floor plans, around-me categories,
 * support contacts and messages, app diagnostics, countries and states, and the usage tracking
 * calls. The places service that Around Me asks (maps.googleapis.com, reached through the same
 * setting) is answered from the table Places by OfflineRoutes, for both apps.
 *
 * Tables (seed/info.json): FAQs {FKConferenceId, Question, Answer}, FloorPlans {FKConferenceId,
 * Title, UrlPath}, AroundMeCategories {FKConferenceId, DisplayName, Keyword, Radius, IconURL},
 * SupportContacts {FKConferenceId, SupportEmail, SupportPrimaryPhone, SupportPrimaryExt,
 * SupportSecondaryPhone, SupportSecondaryExt}, Countries {PKCountryId, CountryName}, States
 * {PKStateId, FKCountryId, StateName, StateCode}. Written: SupportRequests, AppDiagnostics,
 * TrackViewers {EntityId, EntityType, ViewerId, FKConferenceId}, MobileUserVisits, Volunteers,
 * SponsorTracks; and CompanyLikes {FKCompanyId, FKPersonId} (read by CompanyRoutes) for the
 * "CompanyLike" views.
 */
public final class InfoRoutes {
    private InfoRoutes() {
    }

    public static void register(Backend backend) {
        backend.route("Support/GetAllFAQs", InfoRoutes::faqs);
        backend.route("FloorPlan/GetAllFloorPlans", InfoRoutes::floorPlans);
        backend.route("Support/GetAroundMe", InfoRoutes::aroundMe);
        backend.route("Support/GetContactSupportInfoByConferenceId", InfoRoutes::supportInfo);
        backend.route("Support/SendSupportEmail", InfoRoutes::sendSupportEmail);
        backend.route("Support/SendAppDiagnostics", InfoRoutes::sendAppDiagnostics);
        backend.route("Support/GetAllCountries", InfoRoutes::countries);
        backend.route("Support/GetAllSatesByCountryId", InfoRoutes::states);
        backend.route("TrackMobileUser/InsertTrackViewer", InfoRoutes::insertTrackViewer);
        backend.route("TrackMobileUser/TrackMobileUserData", InfoRoutes::trackMobileUserData);
        backend.route("TrackMobileUser/TrackPersonVolunteer", InfoRoutes::trackPersonVolunteer);
        backend.route("Sponsor/TrackSponsor", InfoRoutes::trackSponsor);
    }

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static boolean same(Object a, Object b) {
        return String.valueOf(a).equalsIgnoreCase(String.valueOf(b));
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    /** The rows of a table for the asked conference, with the given fields. */
    static JSONArray rows(Request r, String table, String... fields) throws JSONException {
        String conf = CoreRoutes.confId(r);
        JSONArray rows = new JSONArray();
        for (JSONObject row : r.store.where(table, x -> same(x.opt("FKConferenceId"), conf))) {
            JSONObject out = new JSONObject();
            for (String field : fields) out.put(field, row.opt(field) == null ? "" : row.opt(field));
            rows.put(out);
        }
        return rows;
    }

    static JSONObject message(String retValue, String displayMessage) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("retValue", retValue)
                .put("ResultMessage", retValue).put("DisplayMessage", displayMessage));
    }

    static Object faqs(Request r) throws JSONException {
        return Backend.data(new JSONObject().put("FAQ", rows(r, "FAQs", "Question", "Answer")));
    }

    static Object floorPlans(Request r) throws JSONException {
        return Backend.data(new JSONObject().put("FloorPlan", rows(r, "FloorPlans", "Title", "UrlPath")));
    }

    static Object aroundMe(Request r) throws JSONException {
        return Backend.data(new JSONObject().put("AroundMe", rows(r, "AroundMeCategories", "DisplayName", "Keyword", "Radius", "IconURL")));
    }

    static Object supportInfo(Request r) throws JSONException {
        return Backend.data(new JSONObject().put("States", rows(r, "SupportContacts", "SupportEmail", "SupportPrimaryPhone",
                "SupportPrimaryExt", "SupportSecondaryPhone", "SupportSecondaryExt")));
    }

    /**
     * A message to the event's support team: a name, a valid email and a message are needed; it is
     * kept with the address it goes to.
     */
    static Object sendSupportEmail(Request r) throws JSONException {
        JSONObject body = r.body();
        if (body.optString("name").trim().isEmpty() || body.optString("message").trim().isEmpty()) {
            return message("Failure", "Please fill in your name, email and message.");
        }
        if (!EMAIL.matcher(body.optString("email").trim()).matches()) {
            return message("Failure", "Please enter a valid email address.");
        }
        r.store.insert("SupportRequests", new JSONObject(body.toString()).put("FKConferenceId", body.optString("conferenceId", r.conferenceId()))
                .put("SentOn", now()));
        return message("Thank you for your feedback. We will be contacting you shortly!",
                "Thank you for your feedback. We will be contacting you shortly!");
    }

    /** The app's and device's details, kept for the person who sends them. */
    static Object sendAppDiagnostics(Request r) throws JSONException {
        JSONObject body = r.body();
        if (body.optString("appVersion").trim().isEmpty() || body.optString("personId").trim().isEmpty()) {
            return message("Failure", "The diagnostics could not be sent.");
        }
        r.store.insert("AppDiagnostics", new JSONObject(body.toString()).put("SentOn", now()));
        return message("Success", "Thank you. The diagnostics were sent to the support team.");
    }

    static Object countries(Request r) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject c : r.store.table("Countries")) {
            rows.put(new JSONObject().put("PKCountryId", c.opt("PKCountryId")).put("CountryName", c.optString("CountryName")));
        }
        return Backend.data(new JSONObject().put("Countries", rows));
    }

    static Object states(Request r) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject s : r.store.where("States", s -> same(s.opt("FKCountryId"), r.q("countryId")))) {
            rows.put(new JSONObject().put("PKStateId", s.opt("PKStateId")).put("StateName", s.optString("StateName"))
                    .put("StateCode", s.optString("StateCode")));
        }
        return Backend.data(new JSONObject().put("States", rows));
    }

    /**
     * A view (or like) of an entity by a person: "Insert" keeps it once, "Delete" drops it.
     * ResultValue is how many people now have it for that entity. Company likes are kept in
     * CompanyLikes too, where the company lists count them.
     */
    static Object insertTrackViewer(Request r) throws JSONException {
        JSONObject body = r.body();
        String entityId = body.optString("entityId");
        String type = body.optString("entityType");
        String viewer = body.optString("viewerId", r.personId());
        boolean delete = body.optString("actionType").equalsIgnoreCase("Delete");
        r.store.table("TrackViewers").removeIf(t -> delete && same(t.opt("EntityId"), entityId) && same(t.opt("EntityType"), type)
                && same(t.opt("ViewerId"), viewer));
        boolean has = !r.store.where("TrackViewers", t -> same(t.opt("EntityId"), entityId) && same(t.opt("EntityType"), type)
                && same(t.opt("ViewerId"), viewer)).isEmpty();
        if (!delete && !has) {
            r.store.insert("TrackViewers", new JSONObject().put("EntityId", entityId).put("EntityType", type).put("ViewerId", viewer)
                    .put("FKConferenceId", body.optString("conferenceId")).put("DeviceType", body.optString("deviceType")));
        }
        if (type.equalsIgnoreCase("CompanyLike")) {
            r.store.table("CompanyLikes").removeIf(l -> same(l.opt("FKCompanyId"), entityId) && same(l.opt("FKPersonId"), viewer));
            if (!delete) r.store.insert("CompanyLikes", new JSONObject().put("FKCompanyId", entityId).put("FKPersonId", viewer));
        }
        int count = r.store.where("TrackViewers", t -> same(t.opt("EntityId"), entityId) && same(t.opt("EntityType"), type)).size();
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultValue", String.valueOf(count)));
    }

    /**
     * A visit of a page (TrackDetails, and the offline apps' starts), kept. The answer carries
     * Result true: the offline service's client that sends it takes a reply without it for an
     * expired token and signs in to the offline service again.
     */
    static Object trackMobileUserData(Request r) throws JSONException {
        r.store.insert("MobileUserVisits", new JSONObject(r.body().toString()));
        return new JSONObject().put("Result", true)
                .put("ResultData", new JSONObject().put("IsTokenValid", true).put("ResultValue", "Success"));
    }

    /** A person signs up to volunteer, once per event. */
    static Object trackPersonVolunteer(Request r) throws JSONException {
        JSONObject body = r.body();
        String conf = body.optString("conferenceId", r.conferenceId());
        String personId = body.optString("personId", r.personId());
        if (r.store.find("People", "UserId", personId) == null) {
            return message("Failure", "We could not sign you up.");
        }
        if (!r.store.where("Volunteers", v -> same(v.opt("FKConferenceId"), conf) && same(v.opt("PersonId"), personId)).isEmpty()) {
            return message("Success", "You have already signed up to volunteer.");
        }
        r.store.insert("Volunteers", new JSONObject().put("FKConferenceId", conf).put("PersonId", personId).put("SignedUpOn", now()));
        return message("Success", "Thank you for volunteering! The team will contact you.");
    }

    /** A sponsor's link opened from a tab, kept for the sponsor's report. */
    static Object trackSponsor(Request r) throws JSONException {
        r.store.insert("SponsorTracks", new JSONObject().put("TabName", r.body().optString("tabName"))
                .put("PersonId", r.personId()).put("FKConferenceId", r.conferenceId()).put("OpenedOn", now()));
        return Backend.result(new JSONObject().put("ResultValue", "Success"));
    }
}
