package stubs.backend.routes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stubs.backend.Backend;
import stubs.backend.Request;

/**
 * The offline apps' endpoints: the offline/hybrid/lite app's data service
 * under OfflineApp/, its announcements, its QR code (lead) sync, and a small stand-in for the nearby
 * places search that Around Me asks (Google Places, which can't be had here).
 *
 * The offline service hands out a token for the app's service account (table OfflineAccounts);
 * every other OfflineApp call answers IsTokenValid false unless the AuthenticatedToken header
 * holds a token it handed out, so the app signs in again and repeats the call. Each data call
 * answers the rows of the asked conference from its table (seed/offline.json), in the field
 * names and envelope that com.renveLia.endpoints.OfflineMethods reads.
 */
public final class OfflineRoutes {
    private OfflineRoutes() {
    }

    public static void register(Backend backend) {
        backend.route("OfflineApp/AuthenticateUser", OfflineRoutes::authenticate);
        backend.route("OfflineApp/GetMobileAppSettings", OfflineRoutes::appSettings);
        backend.route("OfflineApp/CheckDataUpdates", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineDataUpdates"))));
        backend.route("OfflineApp/GetOptions", OfflineRoutes::options);
        backend.route("OfflineApp/GetAgendaSponsors", r -> data(r, new JSONObject().put("AgendaSponsors", rows(r, "OfflineAgendaSponsors"))));
        backend.route("OfflineApp/GetSpeakerList", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineSpeakers"))));
        backend.route("OfflineApp/GetAttendeeList", OfflineRoutes::attendees);
        backend.route("OfflineApp/GetConferenceAgenda", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineAgenda"))));
        backend.route("OfflineApp/GetAgendaTypes", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineAgendaTypes"))));
        backend.route("OfflineApp/GetAgendaSpeakers", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineAgendaSpeakers"))));
        backend.route("OfflineApp/GetAgendaPresentations", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineAgendaPresentations"))));
        backend.route("OfflineApp/GetExhibitors", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineExhibitors"))));
        backend.route("OfflineApp/GetSponsors", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineSponsors"))));
        backend.route("OfflineApp/GetFAQ", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineFAQ"))));
        backend.route("OfflineApp/GetMiscData", r -> data(r, new JSONObject().put("Table", rows(r, "OfflineMiscData"))));
        backend.route("OfflineApp/GetAllAbstracts", r -> data(r, new JSONObject().put("Abstracts", rows(r, "OfflineAbstracts"))));
        backend.route("OfflineApp/GetAgendaAbstracts", r -> data(r, new JSONObject().put("AgendaAbstracts", rows(r, "OfflineAgendaAbstracts"))));
        backend.route("PushAlert/GetUserPushNotificationList", r -> data(r, new JSONObject().put("PushNotificationList", rows(r, "OfflineAnnouncements"))));
        backend.route("People/ManagePersonQRCode_Offline", OfflineRoutes::managePersonQRCode);
        backend.route("maps/api/place/nearbysearch/json", OfflineRoutes::nearbyPlaces);
        backend.route("maps/api/place/details/json", OfflineRoutes::placeDetails);
    }

    /** Signs the offline service account in: a known user name and password get a new token. */
    static Object authenticate(Request r) throws JSONException {
        JSONObject account = r.store.find("OfflineAccounts", "username", r.q("username"));
        JSONObject resultData = new JSONObject();
        if (account != null && account.optString("password").equals(r.q("password"))) {
            String token = "offline-" + r.store.newId();
            r.store.insert("OfflineTokens", new JSONObject().put("token", token));
            resultData.put("IsAuthenticated", true).put("UserToken", token).put("ResultMessage", "");
        } else {
            resultData.put("IsAuthenticated", false).put("UserToken", "").put("ResultMessage", "Invalid user name or password.");
        }
        return new JSONObject().put("Result", true).put("ResultData", resultData);
    }

    /** The tokens this service handed out are the valid ones. */
    static boolean tokenValid(Request r) {
        String token = r.header("AuthenticatedToken");
        return token.length() > 0 && r.store.find("OfflineTokens", "token", token) != null;
    }

    /** {Result, Message, ResultData{IsTokenValid, Data}}; an unknown token gets no data. */
    static JSONObject data(Request r, JSONObject data) throws JSONException {
        if (!tokenValid(r)) {
            return new JSONObject().put("Result", false).put("Message", "")
                    .put("ResultData", new JSONObject().put("IsTokenValid", false));
        }
        return new JSONObject().put("Result", true).put("Message", "")
                .put("ResultData", new JSONObject().put("IsTokenValid", true).put("Data", data));
    }

    /** The rows of a table that belong to the asked conference, without the ConferenceId column. */
    static JSONArray rows(Request r, String table) throws JSONException {
        String confId = CoreRoutes.confId(r);
        JSONArray rows = new JSONArray();
        for (JSONObject row : r.store.where(table, x -> x.optString("ConferenceId").equals(confId))) {
            JSONObject copy = new JSONObject();
            for (Iterator<String> it = row.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!key.equals("ConferenceId"))
                    copy.put(key, row.get(key));
            }
            rows.put(copy);
        }
        return rows;
    }

    /** Menu tabs, dashboard sponsors and splashes, the dashboard logo (Table7) and the settings. */
    static Object appSettings(Request r) throws JSONException {
        return data(r, new JSONObject()
                .put("MenuTabs", sorted(rows(r, "OfflineMenuTabs"), "DisplayOrder"))
                .put("Sponsors", rows(r, "OfflineDashboardSponsors"))
                .put("Table7", rows(r, "OfflineDashboardLogo"))
                .put("Settings", rows(r, "OfflineSettings")));
    }

    /** Person, Company and Session options, from one table by their Kind. */
    static Object options(Request r) throws JSONException {
        JSONObject data = new JSONObject().put("Person", new JSONArray()).put("Company", new JSONArray()).put("Session", new JSONArray());
        JSONArray all = rows(r, "OfflineOptions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            data.getJSONArray(row.getString("Kind")).put(row);
        }
        return data(r, data);
    }

    /** Attendees, or only one participation type when PartcipationType is given. */
    static Object attendees(Request r) throws JSONException {
        String type = r.q("PartcipationType");
        JSONArray all = rows(r, "OfflineAttendees");
        JSONArray table = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (type.isEmpty() || row.optString("ParticipationName").equalsIgnoreCase(type))
                table.put(row);
        }
        return data(r, new JSONObject().put("Table", table));
    }

    /**
     * Keeps a signed-in person's scanned codes (leads): INSERT with a QRCodeValue stores that code
     * and answers it; INSERT with APIId (a comma list of codes scanned on the device) stores the
     * ones not kept yet and answers all of the person's codes; DELETE removes one by its Id.
     */
    static Object managePersonQRCode(Request r) throws JSONException {
        if (!tokenValid(r) && r.store.find("LoginSessions", "Token", r.header("AuthenticatedToken")) == null) {
            return new JSONObject().put("Result", false).put("ResultData", new JSONObject().put("IsTokenValid", false));
        }
        JSONObject body = r.body();
        String confId = body.optString("conferenceId", r.conferenceId());
        String personId = body.optString("personId", r.personId());
        if (personId.isEmpty()) {
            return new JSONObject().put("Result", true).put("ResultMessage", "Please login to save your leads.");
        }
        JSONArray table = new JSONArray();
        String action = body.optString("actionType");
        if (action.equalsIgnoreCase("DELETE")) {
            r.store.delete("PersonQRCodes", "Id", body.optString("Id"));
        } else if (!body.optString("QRCodeValue").isEmpty()) {
            table.put(r.store.insert("PersonQRCodes", new JSONObject().put("Id", String.valueOf(r.store.newId()))
                    .put("ConferenceId", confId).put("PersonId", personId).put("Title", body.optString("title"))
                    .put("QRCodeValue", body.optString("QRCodeValue")).put("APIId", "")));
        } else {
            for (String apiId : body.optString("APIId").split(",")) {
                String id = apiId.trim();
                if (!id.isEmpty() && r.store.where("PersonQRCodes", q -> q.optString("PersonId").equals(personId)
                        && q.optString("APIId").equals(id)).isEmpty()) {
                    r.store.insert("PersonQRCodes", new JSONObject().put("Id", String.valueOf(r.store.newId()))
                            .put("ConferenceId", confId).put("PersonId", personId).put("Title", body.optString("title"))
                            .put("QRCodeValue", "").put("APIId", id));
                }
            }
            for (JSONObject row : r.store.where("PersonQRCodes", q -> q.optString("PersonId").equals(personId)
                    && q.optString("ConferenceId").equals(confId))) {
                table.put(row);
            }
        }
        return new JSONObject().put("Result", true).put("ResultMessage", "")
                .put("ResultData", new JSONObject().put("IsTokenValid", true).put("Data", new JSONObject().put("Table", table)));
    }

    /**
     * Nearby places of a kind (the keyword), nearest first, from the places table: the rows whose
     * keyword matches and that lie within 20 km of the asked location.
     */
    static Object nearbyPlaces(Request r) throws JSONException {
        String keyword = r.q("keyword");
        String[] location = r.q("location").split(",");
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject place : r.store.table("Places")) {
            if (place.optString("keyword").equalsIgnoreCase(keyword)
                    && distanceKm(lat, lng, place.getDouble("lat"), place.getDouble("lng")) <= 20) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Double.compare(distanceKm(lat, lng, a.optDouble("lat"), a.optDouble("lng")),
                distanceKm(lat, lng, b.optDouble("lat"), b.optDouble("lng"))));
        JSONArray results = new JSONArray();
        for (JSONObject place : found) {
            results.put(new JSONObject()
                    .put("name", place.getString("name"))
                    .put("vicinity", place.optString("vicinity"))
                    .put("reference", place.getString("reference"))
                    .put("geometry", new JSONObject().put("location",
                            new JSONObject().put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng")))));
        }
        return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
    }

    /** One place by its reference: address and opening hours. */
    static Object placeDetails(Request r) throws JSONException {
        JSONObject place = r.store.find("Places", "reference", r.q("reference"));
        if (place == null)
            return new JSONObject().put("status", "NOT_FOUND");
        JSONObject result = new JSONObject()
                .put("name", place.getString("name"))
                .put("formatted_address", place.optString("vicinity"));
        if (place.has("hours"))
            result.put("opening_hours", new JSONObject().put("weekday_text", place.getJSONArray("hours")));
        return new JSONObject().put("status", "OK").put("result", result);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JSONArray sorted(JSONArray rows, String field) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++)
            list.add(rows.getJSONObject(i));
        list.sort((a, b) -> Integer.compare(a.optInt(field), b.optInt(field)));
        return new JSONArray(list);
    }
}
