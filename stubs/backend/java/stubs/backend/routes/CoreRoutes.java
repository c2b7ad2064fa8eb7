package stubs.backend.routes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import stubs.backend.Backend;
import stubs.backend.Request;
import stubs.backend.Store;

/**
 * The endpoints of the app's start: events by code, themes, login, app settings
 * and menus, localization, terms, time zones, taglines, counts, current sessions.
 *
 * Tables (seed/core.json): Events, ThemeSettings, Users (credentials and account flags), People
 * (the person records a login returns), MenuTabs, Settings, AppSponsors, SocialMedia,
 * SubConferences (IsMulti: the event's multi-event portal entries), PersonSubConferences,
 * LtwEvents, Languages, Localization, ConferenceUrls, TimeZones, TaglineQuestions; written
 * here: LoginSessions (tokens of logged-in users), Taglines, EmailsSent. Read if other areas fill them:
 * notifications, MeetingRequests, AgendaSessions.
 */
public final class CoreRoutes {
    private CoreRoutes() {
    }

    public static void register(Backend backend) {
        backend.route("Login/GetEventsByCode", CoreRoutes::eventsByCode);
        backend.route("Login/GetThemeLastUpdated", CoreRoutes::themeLastUpdated);
        backend.route("Login/GetMobileAppThemeSettings", CoreRoutes::themeSettings);
        backend.route("Login/AuthenticateUser", CoreRoutes::authenticate);
        backend.route("Login/LTW_AuthenticateUser", CoreRoutes::authenticate);
        backend.route("Login/AuthenticateRegistrant_Milken_V2", CoreRoutes::authenticate);
        backend.route("Login/GetMobileAppSettings", CoreRoutes::appSettings);
        backend.route("Login/GetLocalizationLanguages", CoreRoutes::languages);
        backend.route("Login/GetLocalizationData_V2", CoreRoutes::localization);
        backend.route("People/GetAllSubConferencesByConferenceId", CoreRoutes::subConferences);
        backend.route("MobileConferenceUrl/GetConferenceUrls", CoreRoutes::conferenceUrls);
        backend.route("MobileConferenceUrl/GetConferenceUrls_V2", CoreRoutes::conferenceUrls);
        backend.route("Login/UpdateUserAgreement", CoreRoutes::updateUserAgreement);
        backend.route("Login/SendTermsAndConditionsAsEmail", CoreRoutes::emailTerms);
        backend.route("Login/UpdateOneTimePassword", CoreRoutes::updateOneTimePassword);
        backend.route("Login/GetConferenceNamesByEmail", CoreRoutes::conferenceNamesByEmail);
        backend.route("Login/ResetCredentials", CoreRoutes::resetCredentials);
        backend.route("Login/GetTimeZones", CoreRoutes::timeZones);
        backend.route("Login/GetSelectedTimeZone", CoreRoutes::selectedTimeZone);
        backend.route("Login/UpdateTimeZone", CoreRoutes::updateTimeZone);
        backend.route("Login/GetTaglineQuestions", CoreRoutes::taglineQuestions);
        backend.route("Login/GetTagline", CoreRoutes::tagline);
        backend.route("Login/UpdateTagline", CoreRoutes::updateTagline);
        backend.route("Login/UpdateConfirmation_Milken_V2", CoreRoutes::updateConfirmationMilken);
        backend.route("Login/ManageIsUserInterestsUpdated", CoreRoutes::interestsUpdated);
        backend.route("Login/GetNotificationList", CoreRoutes::notificationList);
        backend.route("Login/CheckMeetingAndMessageRestrictions", CoreRoutes::restrictions);
        backend.route("Login/GetDisplayDateTime", CoreRoutes::displayDateTime);
        backend.route("People/GetPersonSubconferences", CoreRoutes::personSubConferences);
        backend.route("Login/LTW_GetAllEvents", CoreRoutes::ltwEvents);
    }

    // ---- helpers other route classes may use ----

    /** The person id of the request's AuthenticatedToken, or null when the token is not a live one. */
    public static String tokenPerson(Request r) {
        JSONObject session = r.store.find("LoginSessions", "Token", r.header("AuthenticatedToken"));
        return session == null || r.header("AuthenticatedToken").isEmpty() ? null : session.optString("UserId");
    }

    /** {"ResultData": {"IsTokenValid": false, "Message": ...}} for calls without a live token. */
    public static JSONObject invalidToken() throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", false)
                .put("Message", "Your session has expired. Please log in again."));
    }

    static JSONObject copy(JSONObject row) throws JSONException {
        return new JSONObject(row.toString());
    }

    static JSONObject table(JSONArray rows) throws JSONException {
        return new JSONObject().put("Table", rows);
    }

    static JSONArray rows(List<JSONObject> rows) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) array.put(copy(row));
        return array;
    }

    static boolean sameId(Object a, String b) {
        return String.valueOf(a).equalsIgnoreCase(b);
    }

    static String confId(Request r) throws JSONException {
        String id = r.param("conferenceId");
        return id.isEmpty() ? r.conferenceId() : id;
    }

    static String personId(Request r) throws JSONException {
        String id = r.param("personId");
        return id.isEmpty() ? r.personId() : id;
    }

    static JSONObject ok(String message) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultMessage", message)
                .put("Message", message));
    }

    // ---- events and themes ----

    /** By code or name (eventCode), or by ids (conferenceIds, comma separated). */
    static Object eventsByCode(Request r) throws JSONException {
        String code = r.q("eventCode").trim();
        String ids = r.q("conferenceIds").trim();
        JSONArray found = new JSONArray();
        for (JSONObject event : r.store.table("Events")) {
            boolean match;
            if (!code.isEmpty()) {
                match = event.optString("EventCode").equalsIgnoreCase(code)
                        || event.optString("ConferenceName").toLowerCase(Locale.ROOT).contains(code.toLowerCase(Locale.ROOT));
            } else {
                match = false;
                for (String id : ids.split(",")) {
                    if (!id.trim().isEmpty() && sameId(event.opt("PKConferenceId"), id.trim())) match = true;
                }
            }
            if (match) {
                JSONObject row = copy(event);
                row.remove("EventCode");
                row.put("ThemeCount", r.store.where("ThemeSettings", t -> sameId(t.opt("FKConferenceId"), event.optString("PKConferenceId"))).size());
                found.put(row);
            }
        }
        return Backend.data(table(found));
    }

    static Object themeLastUpdated(Request r) throws JSONException {
        JSONObject event = r.store.find("Events", "PKConferenceId", confId(r));
        JSONArray rows = new JSONArray();
        if (event != null) {
            rows.put(new JSONObject().put("ThemeLastUpdated", event.optString("ThemeLastUpdated"))
                    .put("IsCustomTheme", event.optBoolean("IsCustomTheme"))
                    .put("AppType", event.optString("AppType")));
        }
        return Backend.data(table(rows));
    }

    static Object themeSettings(Request r) throws JSONException {
        String conf = confId(r);
        String type = r.q("MobileType");
        JSONArray rows = new JSONArray();
        for (JSONObject theme : r.store.where("ThemeSettings", t -> sameId(t.opt("FKConferenceId"), conf))) {
            JSONObject row = copy(theme);
            // Image keys carry the device type the app asks for.
            for (String key : new String[]{"Login Background Image", "Dashboard Background Image"}) {
                row.put(key + "_" + type, theme.optString(key));
                row.remove(key);
            }
            rows.put(row);
        }
        return Backend.data(new JSONObject().put("ThemeSettings", rows));
    }

    // ---- login ----

    static Object authenticate(Request r) throws JSONException {
        JSONObject body = r.body();
        String userName = body.optString("Username").trim();
        String password = body.optString("Password");
        String conf = r.conferenceId();
        JSONObject user = null;
        for (JSONObject row : r.store.table("Users")) {
            if (row.optString("UserName").equalsIgnoreCase(userName)
                    && (conf.isEmpty() || sameId(row.opt("FKConferenceId"), conf))) {
                user = row;
            }
        }
        JSONObject result = new JSONObject();
        if (user == null || !user.optString("Password").equals(password)) {
            return Backend.result(result.put("IsAuthenticated", false)
                    .put("DisplayMessage", "The user name or password is incorrect.")
                    .put("ReturnMessage", "0~Invalid"));
        }
        if (!user.optBoolean("IsActive", true)) {
            return Backend.result(result.put("IsAuthenticated", false)
                    .put("DisplayMessage", "Your account is not active for this event."));
        }
        String token = UUID.randomUUID().toString();
        r.store.insert("LoginSessions", new JSONObject().put("Token", token).put("UserId", user.opt("UserId"))
                .put("FKConferenceId", user.opt("FKConferenceId")));
        JSONObject loginUser = loginUser(r.store, user);
        if (r.path.toLowerCase(Locale.ROOT).contains("ltw_")) {
            // The LTW portal's own session: its pages open signed in with this cookie.
            result.put("LTWcookie", "LTW_SESSION=" + token + "; REFRESH_TOKEN=" + UUID.randomUUID() + "; Domain=portal.example")
                    .put("LTWtoken", token).put("LTWAPIId", String.valueOf(user.opt("UserId")));
        }
        String returnMessage = "1~" + loginUser.optString("Name") + "~";
        JSONObject event = r.store.find("Events", "PKConferenceId", user.opt("FKConferenceId"));
        if (r.path.toLowerCase(Locale.ROOT).contains("milken") && !user.optBoolean("IsOptedIn") && event != null) {
            // A registrant who has not confirmed yet is asked to opt in: "2~text~box label~note".
            returnMessage = "2~" + event.optString("OptInText") + "~" + event.optString("OptInLabel") + "~" + event.optString("OptInNote");
        }
        return Backend.result(result.put("IsAuthenticated", true)
                .put("UserToken", token)
                .put("TimeZoneCode", loginUser.optString("TimeZoneCode"))
                .put("ReturnMessage", returnMessage)
                .put("Data", new JSONObject().put("User", new JSONArray().put(loginUser))));
    }

    /** The user record a login returns: the person, the event and the account flags. */
    static JSONObject loginUser(Store store, JSONObject user) throws JSONException {
        String conf = user.optString("FKConferenceId");
        JSONObject person = store.find("People", "UserId", user.opt("UserId"));
        JSONObject event = store.find("Events", "PKConferenceId", conf);
        JSONObject out = person == null ? new JSONObject() : copy(person);
        for (Iterator<String> it = user.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!key.equals("Password") && !key.equals("UserName")) out.put(key, user.get(key));
        }
        out.put("UserName", user.optString("UserName"));
        out.put("FKConferenceId", user.opt("FKConferenceId"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (event != null) {
            out.put("ConferenceName", event.optString("ConferenceName"));
            out.put("ConferenceDisplayName", event.optString("ConferenceName"));
            out.put("StartDate", event.optString("EventStartDate"));
            // Meeting requests open on MeetingStartDate and close with the event (EndDate).
            out.put("MeetingStartDate", event.optString("MeetingStartDate", event.optString("EventStartDate")));
            out.put("EndDate", event.optString("EventEndDate"));
            out.put("TimeZone", event.optString("TimeZone"));
            out.put("OffsetValue", event.optString("OffsetValue"));
            out.put("TimeZoneCode", event.optString("TimeZoneCode"));
            out.put("TimeZoneId", event.optString("TimeZoneId"));
            out.put("IsVirtualEvent", event.optBoolean("IsVirtualEvent"));
            // Access is open from UserAccessStartDate to UserAccessEndDate (yyyy-MM-dd).
            boolean open = today.compareTo(event.optString("UserAccessStartDate", "0000")) >= 0
                    && today.compareTo(event.optString("UserAccessEndDate", "9999")) <= 0;
            out.put("IsUserAccess", open ? 1 : 0);
        }
        out.put("ServerDateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        return out;
    }

    static Object appSettings(Request r) throws JSONException {
        String conf = confId(r);
        String person = tokenPerson(r);
        if (person == null) return invalidToken();
        JSONArray settings = rows(r.store.where("Settings", s -> sameId(s.opt("FKConferenceId"), conf)));
        // 10000: the person has answered the post-login survey (setting 57), which is then not asked again.
        for (JSONObject survey : r.store.where("Settings", s -> sameId(s.opt("FKConferenceId"), conf) && s.optInt("SettingId") == 57)) {
            boolean taken = !r.store.where("SurveyResponses", a -> sameId(a.opt("SurveyId"), survey.optString("Value"))
                    && sameId(a.opt("PersonId"), person)).isEmpty();
            settings.put(new JSONObject().put("SettingId", 10000).put("Value", taken ? "1" : "0"));
        }
        JSONObject data = new JSONObject()
                .put("MenuTabs", rows(r.store.where("MenuTabs", m -> sameId(m.opt("FKConferenceId"), conf))))
                .put("Settings", settings)
                .put("Sponsors", rows(r.store.where("AppSponsors", s -> sameId(s.opt("FKConferenceId"), conf))))
                .put("socialfeed", rows(r.store.where("SocialMedia", s -> sameId(s.opt("FKConferenceId"), conf))));
        return Backend.data(data);
    }

    /** The event's sub-conferences; its multi-event portal entries (IsMulti) come apart, as Table2. */
    static Object subConferences(Request r) throws JSONException {
        String conf = confId(r);
        return Backend.data(new JSONObject()
                .put("SubConferences", rows(r.store.where("SubConferences", s -> sameId(s.opt("FKConferenceId"), conf) && !s.optBoolean("IsMulti"))))
                .put("Table2", rows(r.store.where("SubConferences", s -> sameId(s.opt("FKConferenceId"), conf) && s.optBoolean("IsMulti")))));
    }

    /** The sub-conferences the person is registered for (PersonSubConferences), in display order. */
    static Object personSubConferences(Request r) throws JSONException {
        String conf = confId(r);
        String person = personId(r);
        if (tokenPerson(r) == null) return invalidToken();
        JSONArray rows = new JSONArray();
        for (JSONObject link : r.store.where("PersonSubConferences", p -> sameId(p.opt("PersonId"), person))) {
            JSONObject sub = r.store.find("SubConferences", "Id", link.optString("SubConferenceId"));
            if (sub == null || !sameId(sub.opt("FKConferenceId"), conf)) continue;
            rows.put(new JSONObject().put("Id", sub.optString("Id")).put("SubConferenceName", sub.optString("SubConferenceName"))
                    .put("NavigateURL", sub.optString("NavigateURL")).put("DisplayOrder", sub.optInt("DisplayOrder")));
        }
        return Backend.data(new JSONObject().put("PersonSubConferences", rows));
    }

    /**
     * The portal's events (LtwEvents): a keyword matches title, organiser or address; stream is one
     * value of Streams; eventDates and pricetype are comma lists, any of which may match.
     */
    static Object ltwEvents(Request r) throws JSONException {
        String conf = confId(r);
        String keyword = r.q("Keyword").trim().toLowerCase(Locale.ROOT);
        String stream = r.q("stream").trim();
        List<String> dates = values(r.q("eventDates"));
        List<String> prices = values(r.q("pricetype"));
        JSONArray rows = new JSONArray();
        for (JSONObject event : r.store.where("LtwEvents", e -> sameId(e.opt("FKConferenceId"), conf))) {
            String text = (event.optString("Title") + " " + event.optString("organisedBy") + " " + event.optString("FullAddress")).toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty() && !text.contains(keyword)) continue;
            if (!stream.isEmpty() && !values(event.optString("Streams")).contains(stream)) continue;
            if (!dates.isEmpty() && !dates.contains(event.optString("StartDate"))) continue;
            if (!prices.isEmpty() && !prices.contains(event.optString("pricetype"))) continue;
            rows.put(copy(event));
        }
        return Backend.data(table(rows));
    }

    static List<String> values(String commaList) {
        List<String> out = new java.util.ArrayList<>();
        for (String v : commaList.split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        return out;
    }

    // ---- localization ----

    static Object languages(Request r) throws JSONException {
        String conf = confId(r);
        JSONArray rows = new JSONArray();
        for (JSONObject lang : r.store.where("Languages", l -> sameId(l.opt("FKConferenceId"), conf))) {
            rows.put(new JSONObject().put("Id", lang.optString("Id")).put("LanguageName", lang.optString("LanguageName"))
                    .put("LanguageCode", lang.optString("LanguageCode")));
        }
        return Backend.data(table(rows));
    }

    /**
     * The texts of a language; keys it lacks fall back to English (language 0). A language may
     * have rows in several seed files (each area's screens' texts); they are joined.
     */
    static Object localization(Request r) throws JSONException {
        String lang = r.q("LanguageId").isEmpty() ? "0" : r.q("LanguageId");
        JSONObject texts = null;
        List<JSONObject> own = r.store.where("Localization", l -> sameId(l.opt("LanguageId"), lang));
        if (!own.isEmpty()) {
            texts = new JSONObject();
            for (JSONObject rows : r.store.where("Localization", l -> sameId(l.opt("LanguageId"), "0"))) {
                JSONObject tags = rows.getJSONObject("AndroidTags");
                for (Iterator<String> it = tags.keys(); it.hasNext(); ) {
                    String key = it.next();
                    texts.put(key, tags.get(key));
                }
            }
            for (JSONObject rows : own) {
                JSONObject tags = rows.getJSONObject("AndroidTags");
                for (Iterator<String> it = tags.keys(); it.hasNext(); ) {
                    String key = it.next();
                    texts.put(key, tags.get(key));
                }
            }
        }
        JSONObject data = new JSONObject();
        if (texts != null) data.put("AndroidTags", texts);
        return Backend.data(data);
    }

    // ---- terms, urls, password ----

    /**
     * The rows of a key name, or of a group of keys: "followus" or "socialfeed" asks for the event's social links
     * (rows with "Group": "socialfeed", each keyed by its network: Facebook, YouTube, Hashtag...).
     */
    static Object conferenceUrls(Request r) throws JSONException {
        String conf = confId(r);
        String key = r.param("KeyName");
        // "Result" true: the offline app posts this too and reads a reply without it as a stale token.
        return Backend.data(table(rows(r.store.where("ConferenceUrls", u -> sameId(u.opt("FKConferenceId"), conf)
                && (key.isEmpty() || u.optString("KeyName").equalsIgnoreCase(key) || u.optString("Group").equalsIgnoreCase(key)))))).put("Result", true);
    }

    static JSONObject user(Request r) throws JSONException {
        String person = personId(r);
        String conf = confId(r);
        for (JSONObject row : r.store.table("Users")) {
            if (sameId(row.opt("UserId"), person) && (conf.isEmpty() || sameId(row.opt("FKConferenceId"), conf))) return row;
        }
        return null;
    }

    static Object updateUserAgreement(Request r) throws JSONException {
        JSONObject user = user(r);
        if (user == null) return ok("Failure");
        user.put("IsUserAgreed", r.body().optInt("IsUserAgreed") == 1 || r.body().optBoolean("IsUserAgreed"));
        return ok("Success");
    }

    /** The app reads this one's outcome from a top-level Message. */
    static Object emailTerms(Request r) throws JSONException {
        JSONObject user = user(r);
        if (user == null) return ok("Failure").put("Message", "Failure");
        JSONObject person = r.store.find("People", "UserId", user.opt("UserId"));
        JSONObject terms = null;
        for (JSONObject url : r.store.where("ConferenceUrls", u -> sameId(u.opt("FKConferenceId"), user.optString("FKConferenceId")))) {
            if (url.optString("KeyName").equalsIgnoreCase("Terms and Conditions")) terms = url;
        }
        r.store.insert("EmailsSent", new JSONObject().put("To", person == null ? "" : person.optString("Email"))
                .put("Subject", "Terms and Conditions").put("Body", terms == null ? "" : terms.optString("Value"))
                .put("FKConferenceId", user.opt("FKConferenceId")));
        return ok("Success").put("Message", "Success");
    }

    static Object updateOneTimePassword(Request r) throws JSONException {
        JSONObject body = r.body();
        String person = body.optString("personId", r.personId());
        JSONObject user = null;
        for (JSONObject row : r.store.table("Users")) {
            if (sameId(row.opt("UserId"), person) && (r.conferenceId().isEmpty() || sameId(row.opt("FKConferenceId"), r.conferenceId()))) user = row;
        }
        if (user == null || body.optString("password").trim().isEmpty()) {
            return Backend.result(new JSONObject().put("ResultMessage", "Failure").put("DisplayMessage", "The password could not be changed."));
        }
        user.put("Password", body.optString("password").trim());
        user.put("IsOneTimePassword", false);
        user.put("IsTemporaryPassword", false);
        return Backend.result(new JSONObject().put("ResultMessage", "Success").put("DisplayMessage", "Your password has been changed."));
    }

    static Object conferenceNamesByEmail(Request r) throws JSONException {
        String email = r.q("email").trim();
        JSONArray confs = new JSONArray();
        for (JSONObject person : r.store.table("People")) {
            if (!person.optString("Email").equalsIgnoreCase(email)) continue;
            JSONObject event = r.store.find("Events", "PKConferenceId", person.opt("FKConferenceId"));
            if (event != null) confs.put(new JSONObject().put("PKConferenceId", event.opt("PKConferenceId"))
                    .put("ConferenceName", event.optString("ConferenceName")));
        }
        return Backend.result(new JSONObject().put("Data", confs).put("conferenceCount", confs.length()));
    }

    static Object resetCredentials(Request r) throws JSONException {
        JSONObject body = r.body();
        String email = body.optString("email").trim();
        String conf = body.optString("conferenceId");
        for (JSONObject person : r.store.table("People")) {
            if (person.optString("Email").equalsIgnoreCase(email) && sameId(person.opt("FKConferenceId"), conf)) {
                r.store.insert("EmailsSent", new JSONObject().put("To", email).put("Subject", "Login credentials")
                        .put("FKConferenceId", conf));
                return Backend.result(new JSONObject().put("returnValue", 1)
                        .put("DisplayMessage", "Your login credentials have been sent to " + email + "."));
            }
        }
        return Backend.result(new JSONObject().put("returnValue", 0)
                .put("DisplayMessage", "No user with this email address is registered for this event."));
    }

    // ---- time zones and taglines ----

    static Object timeZones(Request r) throws JSONException {
        return Backend.data(new JSONObject().put("Timezones", rows(r.store.table("TimeZones"))));
    }

    static Object selectedTimeZone(Request r) throws JSONException {
        JSONObject user = user(r);
        JSONArray rows = new JSONArray();
        if (user != null && !user.optString("PersonTimeZoneId").isEmpty()) {
            JSONObject zone = r.store.find("TimeZones", "Id", user.optString("PersonTimeZoneId"));
            if (zone != null) rows.put(new JSONObject().put("TimeZone", zone.optString("DisplayName")).put("Id", zone.opt("Id")));
        }
        return Backend.data(new JSONObject().put("TimeZone", rows));
    }

    static Object updateTimeZone(Request r) throws JSONException {
        JSONObject user = user(r);
        JSONObject zone = r.store.find("TimeZones", "Id", r.body().optString("timeZoneId"));
        // An empty ResultMessage is a refusal; any text is shown as the confirmation.
        if (user == null || zone == null) return ok("");
        user.put("PersonTimeZoneId", zone.optString("Id"));
        user.put("PersonTimeZone", zone.optString("DisplayName"));
        return ok("Your time zone has been updated.");
    }

    static Object taglineQuestions(Request r) throws JSONException {
        String conf = confId(r);
        return Backend.result(new JSONObject().put("IsTokenValid", true)
                .put("Data", rows(r.store.where("TaglineQuestions", q -> sameId(q.opt("FKConferenceId"), conf)))));
    }

    static Object tagline(Request r) throws JSONException {
        String person = personId(r);
        String conf = confId(r);
        return Backend.data(new JSONObject().put("Tagline", rows(r.store.where("Taglines",
                t -> sameId(t.opt("PersonId"), person) && sameId(t.opt("FKConferenceId"), conf)))));
    }

    static Object updateTagline(Request r) throws JSONException {
        JSONObject body = r.body();
        String person = body.optString("personId", r.personId());
        String conf = body.optString("conferenceId", r.conferenceId());
        r.store.where("Taglines", t -> sameId(t.opt("PersonId"), person) && sameId(t.opt("FKConferenceId"), conf))
                .forEach(t -> r.store.table("Taglines").remove(t));
        r.store.insert("Taglines", new JSONObject().put("PersonId", person).put("FKConferenceId", conf)
                .put("QuestionId", body.optInt("questionId")).put("Answer", body.optString("tagline")));
        return ok("Your tagline has been updated.");
    }

    static Object updateConfirmationMilken(Request r) throws JSONException {
        JSONObject body = r.body();
        JSONObject user = user(r);
        // "1~" confirms; "0~text" is shown to the user.
        if (user == null) return ok("0~You are not registered for this event.");
        user.put("IsOptedIn", body.optBoolean("isUserAllowed"));
        if (!body.optString("tagline").isEmpty()) updateTagline(r);
        if (r.store.find("TimeZones", "Id", body.optString("timeZoneId")) != null) updateTimeZone(r);
        return ok("1~");
    }

    static Object interestsUpdated(Request r) throws JSONException {
        JSONObject user = user(r);
        if (user != null) user.put("IsUserInterestsUpdated", true);
        return ok("Success");
    }

    // ---- counts, restrictions, dates, sessions ----

    static Object notificationList(Request r) throws JSONException {
        String person = personId(r);
        String conf = confId(r);
        if (tokenPerson(r) == null) return invalidToken();
        int alerts = r.store.where("notifications", n -> sameId(n.opt("ReceiverId"), person) && n.optString("Status").equals("U")).size();
        // Meetings awaiting the person's reply, as Meeting/GetMeetingCount's "Awaiting Confirmation".
        int meetings = MeetingRoutes.awaitingReply(r.store, conf, person).size();
        JSONObject user = user(r);
        // Table9 tells the app whether the account is still active ("0" logs it out).
        boolean active = user != null && user.optBoolean("IsActive", true);
        return Backend.data(new JSONObject()
                .put("Meeting", new JSONArray().put(new JSONObject().put("MeetingsCount", meetings)))
                .put("Alert", new JSONArray().put(new JSONObject().put("AlertsCount", alerts)))
                .put("Table9", new JSONArray().put(new JSONObject().put("Value", active ? "1" : "0"))));
    }

    static Object restrictions(Request r) throws JSONException {
        String conf = confId(r);
        String person = personId(r);
        String type = r.q("type");
        int meetingLimit = Integer.MAX_VALUE;
        int messageLimit = Integer.MAX_VALUE;
        for (JSONObject s : r.store.where("Settings", s -> sameId(s.opt("FKConferenceId"), conf))) {
            if (s.optInt("SettingId") == 7) meetingLimit = s.optInt("Value", meetingLimit);
            if (s.optInt("SettingId") == 8) messageLimit = s.optInt("Value", messageLimit);
        }
        int sent = r.store.where("MeetingRequests", m -> sameId(m.opt("FKConferenceId"), conf) && sameId(m.opt("FromPersonId"), person)).size();
        int pending = r.store.where("MeetingRequests", m -> sameId(m.opt("FKConferenceId"), conf) && sameId(m.opt("FromPersonId"), person)
                && m.optString("Status").equalsIgnoreCase("Pending")).size();
        int messages = r.store.where("Messages", m -> sameId(m.opt("FKConferenceId"), conf) && sameId(m.opt("FromPersonId"), person)).size();
        int remainMeetings = Math.max(0, meetingLimit - sent);
        int remainMessages = Math.max(0, messageLimit - messages);
        String message = "";
        if (type.toLowerCase(Locale.ROOT).contains("meeting") && remainMeetings == 0) {
            message = "You have reached the maximum number of meeting requests for this event.";
        } else if (type.toLowerCase(Locale.ROOT).contains("message") && remainMessages == 0) {
            message = "You have reached the maximum number of messages for this event.";
        }
        JSONObject row = new JSONObject().put("RemainingMeetings", remainMeetings).put("RemainingMessages", remainMessages)
                .put("TotalNumberOfMeetingsSentOut", sent).put("MeetingPendingCount", pending);
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultMessage", message)
                .put("Data", table(new JSONArray().put(row))));
    }

    /** "TargetDate StartTime" as the app shows it, with the zone name when the user picked one. */
    static Object displayDateTime(Request r) throws JSONException {
        String text = (r.q("TargetDate") + " " + r.q("StartTime")).trim();
        String zone = r.q("IsTimeZoneSelection").equals("true") && !r.q("UserTimezone").isEmpty()
                ? r.q("UserTimezone") : r.q("Timezone");
        if (!zone.isEmpty() && !zone.equals("null")) text = text + " (" + zone + ")";
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("Data", text));
    }
}
