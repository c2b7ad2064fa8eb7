package stubs.backend.routes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.Backend;
import stubs.backend.Request;
import stubs.backend.Store;

/**
 * The engagement endpoints: gamification (points per game, leaderboards,
 * recording an action), challenges, surveys (lists, questions, answers), assignments, stats,
 * exam results and circle answers.
 *
 * Tables (seed/engagement.json): Games {Gameid, FKConferenceId, GameName, GameDescription,
 * DefaultPoints, MaxPoints, Tag, ActionName}, GamificationTrack {FKConferenceId, PersonId, Gameid,
 * EntityId, Points} (written), Challenges {Id, FKConferenceId, Title, Description, FromDate,
 * ToDate, IsActive, Questions, TotalPoints}, ChallengeResponses {ChallengeId, PersonId, Points},
 * Surveys {SurveyId, FKConferenceId, SurveyTitle, Summary, Type, FromDate, ToDate,
 * PKNewsAndEventsId, DisclaimerText}, SurveyQuestions {QuestionId, SurveyId, Question, AnswerType,
 * CommentLabel, IsMandatory, AreCommentsAllow, MaxSelectionCount}, SurveyOptions {OptionId,
 * QuestionId, OptionText}, SurveyResponses {SurveyId, PersonId, SessionId, QuestionId, OptionId,
 * AnswerText, Comment} (written), PersonAssignments {PersonId, FKConferenceId, FieldName,
 * FieldValue}, PersonStats {PersonId, FKConferenceId, ReportType, Status, Count} (the message and
 * meeting figures), ExamResults {ExamId, FKConferenceId, PersonId, TestName, ExamDate, Logo,
 * MaxMarks, Questions[{Question, SelectedAnswer, CorrectAnswer}]}. Read from other areas: People
 * (core), Sessions (agenda), LoginSessions (core), feed_posts / feed_comments / feed_likes (feed),
 * ShoppingCartItems / ShoppingCartTrack (companies), CircleQuestions / CircleAnswers (people).
 */
public final class EngagementRoutes {
    private EngagementRoutes() {
    }

    public static void register(Backend backend) {
        backend.route("Gamification/GetGamificationReportByPerson", EngagementRoutes::reportByPerson);
        backend.route("Gamification/GetGamificationReport", EngagementRoutes::gamificationLeaderboard);
        backend.route("ShoppingCart/GetCombinedLeaderboard", EngagementRoutes::combinedLeaderboard);
        backend.route("Gamification/ManageGamificationTrack_V2", EngagementRoutes::manageTrack);
        backend.route("Challenge/GetAllChallengesByConferenceId", EngagementRoutes::challenges);
        backend.route("Challenge/GetLeaderBoardReport", EngagementRoutes::challengeLeaderboard);
        backend.route("Survey/GetAllSurveysByConferenceId_Mobile", EngagementRoutes::surveys);
        backend.route("Survey/GetConferenceSurvey", EngagementRoutes::conferenceSurvey);
        backend.route("Survey/GetConferenceSessionSurvey", EngagementRoutes::sessionSurvey);
        backend.route("Survey/ValidateUserSessionSurvey", EngagementRoutes::validateSessionSurvey);
        backend.route("Survey/UpdateUserResponse_V3", EngagementRoutes::updateResponse);
        backend.route("Survey/UpdateUserResponseforSessionSurvey_V3", EngagementRoutes::updateResponse);
        backend.route("People/GetPersonAssignments", EngagementRoutes::assignments);
        backend.route("People/PersonStats", EngagementRoutes::personStats);
        backend.route("Exam/GetPersonExamResults", EngagementRoutes::examResults);
        backend.route("Committee/ManageCircleAnswer", EngagementRoutes::manageCircleAnswer);
    }

    // ---- helpers ----

    static final DateTimeFormatter DISPLAY = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US);

    static boolean same(Object a, Object b) {
        return String.valueOf(a).equalsIgnoreCase(String.valueOf(b));
    }

    static boolean contains(Object text, String part) {
        return text != null && String.valueOf(text).toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static String display(String text) {
        LocalDate d = date(text);
        return d == null ? "" : d.format(DISPLAY);
    }

    static String dateTime(String text) {
        LocalDate d = date(text);
        return d == null ? "" : d + "T00:00:00";
    }

    static JSONObject person(Store store, Object personId) {
        return store.find("People", "UserId", personId);
    }

    static String initials(JSONObject p) {
        String first = p.optString("FirstName"), last = p.optString("LastName");
        return ((first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1))).toUpperCase(Locale.ROOT);
    }

    /** Rows startIndex..endIndex (1-based, inclusive) of a list. */
    static <T> List<T> page(List<T> all, String start, String end) {
        int from = 1, to = all.size();
        try {
            from = Math.max(1, Integer.parseInt(start));
        } catch (NumberFormatException ignored) {
        }
        try {
            to = Math.min(all.size(), Integer.parseInt(end));
        } catch (NumberFormatException ignored) {
        }
        return from > to ? new ArrayList<T>() : all.subList(from - 1, to);
    }

    static JSONObject message(String retValue, String displayMessage) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("retValue", retValue)
                .put("ResultMessage", retValue).put("DisplayMessage", displayMessage));
    }

    // ---- gamification ----

    /** Points a person earned in one game. */
    static int gamePoints(Store store, String personId, Object gameId) {
        int sum = 0;
        for (JSONObject t : store.where("GamificationTrack", t -> same(t.opt("PersonId"), personId) && same(t.opt("Gameid"), gameId))) {
            sum += t.optInt("Points");
        }
        return sum;
    }

    static JSONObject challengeResponse(Store store, Object challengeId, String personId) {
        for (JSONObject c : store.where("ChallengeResponses", c -> same(c.opt("ChallengeId"), challengeId) && same(c.opt("PersonId"), personId))) {
            return c;
        }
        return null;
    }

    /** All points of a person in an event: games plus challenges taken. */
    static int totalPoints(Store store, String conf, String personId) {
        int sum = 0;
        for (JSONObject t : store.where("GamificationTrack", t -> same(t.opt("PersonId"), personId) && same(t.opt("FKConferenceId"), conf))) {
            sum += t.optInt("Points");
        }
        for (JSONObject c : store.where("Challenges", c -> same(c.opt("FKConferenceId"), conf))) {
            JSONObject taken = challengeResponse(store, c.opt("Id"), personId);
            if (taken != null) sum += taken.optInt("Points");
        }
        return sum;
    }

    static boolean isOpen(JSONObject challenge, LocalDate today) {
        LocalDate from = date(challenge.optString("FromDate")), to = date(challenge.optString("ToDate"));
        return challenge.optBoolean("IsActive", true) && from != null && to != null && !from.isAfter(today) && !to.isBefore(today);
    }

    static Object reportByPerson(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = CoreRoutes.personId(r);
        int total = totalPoints(r.store, conf, personId);
        JSONArray table = new JSONArray();
        for (JSONObject g : r.store.where("Games", g -> same(g.opt("FKConferenceId"), conf))) {
            int points = gamePoints(r.store, personId, g.opt("Gameid"));
            int max = g.optInt("MaxPoints");
            table.put(new JSONObject().put("Gameid", g.opt("Gameid")).put("GameName", g.optString("GameName"))
                    .put("points", points).put("GameDescription", g.optString("GameDescription"))
                    .put("DefaultPoints", g.optInt("DefaultPoints")).put("DisplayPoints", points + "/" + max + " pts.")
                    .put("ChallengeTaken", 0).put("Tag", g.optString("Tag"))
                    .put("MaxPointsReached", points >= max ? "Yes" : "No").put("CumulativeTotal", total));
        }
        // The challenges open today are games too: each is taken once, for up to its points.
        LocalDate today = LocalDate.now();
        for (JSONObject c : r.store.where("Challenges", c -> same(c.opt("FKConferenceId"), conf) && isOpen(c, today))) {
            JSONObject taken = challengeResponse(r.store, c.opt("Id"), personId);
            int points = taken == null ? 0 : taken.optInt("Points");
            table.put(new JSONObject().put("Gameid", c.opt("Id")).put("GameName", c.optString("Title"))
                    .put("points", points).put("GameDescription", c.optString("Description"))
                    .put("DefaultPoints", c.optInt("TotalPoints")).put("DisplayPoints", points + "/" + c.optInt("TotalPoints") + " pts.")
                    .put("ChallengeTaken", taken == null ? 0 : 1).put("Tag", "Challenge")
                    .put("MaxPointsReached", taken == null ? "No" : "Yes").put("CumulativeTotal", total));
        }
        return Backend.data(new JSONObject().put("Table", table));
    }

    /** The people of the event with points, highest first, as leaderboard rows. */
    static List<JSONObject> ranking(Request r, Map<String, Integer> points, String pointsKey, String photoTextKey) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String name = r.q("personname").trim();
        String company = r.q("companyname").trim();
        List<JSONObject> people = r.store.where("People", p -> same(p.opt("FKConferenceId"), conf)
                && points.getOrDefault(p.optString("UserId"), 0) > 0
                && (name.isEmpty() || contains(p.opt("Name"), name))
                && (company.isEmpty() || contains(p.opt("CompanyName"), company)));
        people.sort(Comparator.comparing((JSONObject p) -> -points.get(p.optString("UserId")))
                .thenComparing(p -> p.optString("Name")));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < people.size(); i++) {
            JSONObject p = people.get(i);
            rows.add(new JSONObject().put("Personid", p.optString("UserId")).put("PersonName", p.optString("Name"))
                    .put("CompanyName", p.optString("CompanyName")).put("Email", p.optString("Email"))
                    .put("JobTitle", p.optString("JobTitle")).put("ParticipationTypeName", p.optString("ParticipationName"))
                    .put("PKParticipationId", p.optString("PKParticipationId")).put(pointsKey, points.get(p.optString("UserId")))
                    .put("Row", i + 1).put("Photoguid", p.optString("PhotoGuid")).put(photoTextKey, initials(p))
                    .put("TotalCount", people.size()));
        }
        return rows;
    }

    static Map<String, Integer> gamificationTotals(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JSONObject p : r.store.where("People", p -> same(p.opt("FKConferenceId"), conf))) {
            totals.put(p.optString("UserId"), totalPoints(r.store, conf, p.optString("UserId")));
        }
        return totals;
    }

    static Object gamificationLeaderboard(Request r) throws JSONException {
        List<JSONObject> rows = ranking(r, gamificationTotals(r), "points", "PhotoGuidText");
        return Backend.data(new JSONObject().put("Table", Backend.array(page(rows, r.q("startIndex"), r.q("endIndex")))));
    }

    /** Gamification points plus the values of the scavenger-hunt items each person scanned. */
    static Object combinedLeaderboard(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        Map<String, Integer> totals = gamificationTotals(r);
        for (JSONObject scan : r.store.where("ShoppingCartTrack", s -> same(s.opt("FKConferenceId"), conf))) {
            JSONObject item = r.store.find("ShoppingCartItems", "Id", scan.opt("ItemId"));
            String who = scan.optString("FKPersonId");
            if (item != null && totals.containsKey(who)) totals.put(who, totals.get(who) + item.optInt("ItemValue"));
        }
        List<JSONObject> rows = ranking(r, totals, "Points", "PhotoguidText");
        return Backend.data(new JSONObject().put("CombinedLeaderboard", Backend.array(page(rows, r.q("startIndex"), r.q("endIndex")))));
    }

    /**
     * Records an action: the game whose ActionName it is earns its points once per entity, up to
     * the game's maximum. GamificationMessage tells what was earned ("" when nothing was).
     */
    static Object manageTrack(Request r) throws JSONException {
        JSONObject body = r.body();
        String message = track(r.store, body.optString("conferenceId", r.conferenceId()), body.optString("personId", r.personId()),
                body.optString("ActionName"), body.optString("EntityId"));
        return Backend.result(new JSONObject().put("ResultMessage", message == null ? "Failure" : "Success")
                .put("GamificationMessage", message == null ? "" : message));
    }

    /** The message of the points earned, "" when none, null when no game has this action. */
    static String track(Store store, String conf, String personId, String action, String entity) throws JSONException {
        JSONObject game = null;
        for (JSONObject g : store.where("Games", g -> same(g.opt("FKConferenceId"), conf) && same(g.opt("ActionName"), action))) {
            game = g;
        }
        if (game == null) return null;
        Object gameId = game.opt("Gameid");
        boolean again = !store.where("GamificationTrack", t -> same(t.opt("PersonId"), personId) && same(t.opt("Gameid"), gameId)
                && same(t.opt("EntityId"), entity)).isEmpty();
        int points = Math.min(game.optInt("DefaultPoints"), game.optInt("MaxPoints") - gamePoints(store, personId, gameId));
        if (again || points <= 0) return "";
        store.insert("GamificationTrack", new JSONObject().put("FKConferenceId", conf).put("PersonId", personId)
                .put("Gameid", gameId).put("EntityId", entity).put("Points", points));
        return "You earned " + points + " points for \"" + game.optString("GameName") + "\".";
    }

    // ---- challenges ----

    static Object challenges(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = CoreRoutes.personId(r);
        LocalDate today = LocalDate.now();
        JSONArray list = new JSONArray();
        int incomplete = 0;
        for (JSONObject c : r.store.where("Challenges", c -> same(c.opt("FKConferenceId"), conf))) {
            JSONObject taken = challengeResponse(r.store, c.opt("Id"), personId);
            LocalDate from = date(c.optString("FromDate")), to = date(c.optString("ToDate"));
            String status;
            if (from != null && from.isAfter(today)) {
                status = "Opens on " + display(c.optString("FromDate")) + ".";
            } else if (to != null && to.isBefore(today)) {
                status = "Challenge Closed.";
            } else if (taken != null) {
                status = "You have already taken this challenge.";
            } else {
                status = "";
            }
            if (taken == null && isOpen(c, today)) incomplete++;
            JSONObject row = new JSONObject().put("Id", c.opt("Id")).put("Title", c.optString("Title"))
                    .put("FromDate", dateTime(c.optString("FromDate"))).put("ToDate", dateTime(c.optString("ToDate")))
                    .put("Description", c.optString("Description")).put("IsActive", c.optBoolean("IsActive", true))
                    .put("Questions", c.optString("Questions")).put("TotalPoints", c.optString("TotalPoints"))
                    .put("TodayDate", today + "T00:00:00").put("DisplayFromDate", display(c.optString("FromDate")))
                    .put("DisplayToDate", display(c.optString("ToDate"))).put("ChallengeTaken", taken == null ? 0 : 1)
                    .put("ChallengeStatus", status).put("Points", taken == null ? JSONObject.NULL : taken.opt("Points"));
            list.put(row);
        }
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("IncompletedChallengesCount", incomplete)
                .put("Data", new JSONObject().put("List", list)));
    }

    static Object challengeLeaderboard(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JSONObject c : r.store.where("Challenges", c -> same(c.opt("FKConferenceId"), conf))) {
            for (JSONObject taken : r.store.where("ChallengeResponses", t -> same(t.opt("ChallengeId"), c.opt("Id")))) {
                totals.merge(taken.optString("PersonId"), taken.optInt("Points"), Integer::sum);
            }
        }
        // The challenge report takes its name filters as personName / companyName.
        String name = r.q("personName").trim();
        String company = r.q("companyName").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : ranking(r, totals, "points", "PhotoGuidText")) {
            if ((name.isEmpty() || contains(row.opt("PersonName"), name)) && (company.isEmpty() || contains(row.opt("CompanyName"), company))) {
                rows.add(row);
            }
        }
        return Backend.data(new JSONObject().put("Report", Backend.array(page(rows, r.q("startindex"), r.q("endIndex")))));
    }

    // ---- surveys ----

    static boolean isSessionSurvey(JSONObject s) {
        return s.optString("Type").equalsIgnoreCase("Session Survey");
    }

    static boolean taken(Store store, Object surveyId, String personId, Object sessionId) {
        return !store.where("SurveyResponses", x -> same(x.opt("SurveyId"), surveyId) && same(x.opt("PersonId"), personId)
                && (sessionId == null || same(x.opt("SessionId"), sessionId))).isEmpty();
    }

    static JSONObject session(Store store, Object sessionId) {
        return store.find("Sessions", "PKNewsAndEventsId", sessionId);
    }

    static String status(JSONObject s, boolean taken, LocalDate today) {
        LocalDate from = date(s.optString("FromDate")), to = date(s.optString("ToDate"));
        if (from != null && from.isAfter(today)) return "Opens " + display(s.optString("FromDate"));
        if (to != null && to.isBefore(today)) return "Closed";
        return taken ? "Completed" : "";
    }

    /** A session's date (MM/dd/yyyy in the agenda) as yyyy-MM-dd. */
    static String sessionDate(JSONObject session) {
        String[] parts = session.optString("AgendaDate").split("/");
        return parts.length == 3 ? parts[2] + "-" + parts[0] + "-" + parts[1] : "";
    }

    static Object surveys(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = CoreRoutes.personId(r);
        String type = r.q("type");
        String title = r.q("title").trim(), location = r.q("location").trim(), speaker = r.q("speaker").trim();
        String keyword = r.q("keyword").trim(), moderator = r.q("moderator").trim(), day = r.q("date").trim();
        String track = r.q("trackId").trim();
        boolean sessionFilters = !location.isEmpty() || !speaker.isEmpty() || !moderator.isEmpty() || !day.isEmpty()
                || !(track.isEmpty() || track.equals("0"));
        LocalDate today = LocalDate.now();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : r.store.where("Surveys", s -> same(s.opt("FKConferenceId"), conf))) {
            boolean isSession = isSessionSurvey(s);
            if (type.equalsIgnoreCase("General") && isSession || type.equalsIgnoreCase("Session") && !isSession) continue;
            JSONObject session = isSession ? session(r.store, s.opt("PKNewsAndEventsId")) : null;
            if (isSession && session == null) continue;
            if (!title.isEmpty() && !contains(s.opt("SurveyTitle"), title) && !(session != null && contains(session.opt("Title"), title))) continue;
            if (!keyword.isEmpty() && !contains(s.opt("SurveyTitle"), keyword) && !contains(s.opt("Summary"), keyword)
                    && !(session != null && (contains(session.opt("Title"), keyword) || contains(session.opt("Summary"), keyword)))) continue;
            if (sessionFilters) {
                if (session == null) continue;
                if (!location.isEmpty() && !contains(session.opt("Location"), location)) continue;
                if (!speaker.isEmpty() && !contains(session.opt("Speakers"), speaker)) continue;
                if (!moderator.isEmpty() && !contains(session.opt("Moderators"), moderator)) continue;
                if (!day.isEmpty() && !sessionDate(session).equals(day)) continue;
                if (!(track.isEmpty() || track.equals("0")) && !List.of(session.optString("TrackIds").split(",")).contains(track)) continue;
            }
            boolean done = taken(r.store, s.opt("SurveyId"), personId, isSession ? s.opt("PKNewsAndEventsId") : null);
            JSONObject row = new JSONObject().put("SurveyId", s.opt("SurveyId")).put("SurveyTitle", s.optString("SurveyTitle"))
                    .put("FromDate", dateTime(s.optString("FromDate"))).put("ToDate", dateTime(s.optString("ToDate")))
                    .put("TodayDate", today + "T00:00:00").put("Summary", s.optString("Summary"))
                    .put("Questions", r.store.where("SurveyQuestions", q -> same(q.opt("SurveyId"), s.opt("SurveyId"))).size())
                    .put("Type", s.optString("Type")).put("ISSurveyTaken", done ? 1 : 0)
                    .put("DisplayToDate", display(s.optString("ToDate"))).put("SurveyStatus", status(s, done, today));
            if (session != null) {
                row.put("PKNewsAndEventsId", session.optString("PKNewsAndEventsId")).put("Title", session.optString("Title"))
                        .put("StartTime", session.optString("StartTime")).put("EndTime", session.optString("EndTime"))
                        .put("Location", session.optString("Location")).put("Date", session.optString("AgendaDate"))
                        .put("NewsDate", session.optString("DisplayDate")).put("Speakers", session.optString("Speakers"))
                        .put("Moderators", session.optString("Moderators"));
            }
            rows.add(row);
        }
        JSONArray page = new JSONArray();
        for (JSONObject row : page(rows, r.q("startIndex"), r.q("endIndex"))) page.put(row.put("Totalcount", rows.size()));
        return Backend.data(new JSONObject().put("SessionSurveys", page));
    }

    /** The questions of a survey with their options, as the survey screens read them. */
    static JSONArray questions(Store store, Object surveyId) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject q : store.where("SurveyQuestions", q -> same(q.opt("SurveyId"), surveyId))) {
            JSONArray options = new JSONArray();
            for (JSONObject o : store.where("SurveyOptions", o -> same(o.opt("QuestionId"), q.opt("QuestionId")))) {
                options.put(new JSONObject().put("OptionId", o.opt("OptionId")).put("OptionText", o.optString("OptionText")));
            }
            data.put(CoreRoutes.copy(q).put("OptionTexts", options));
        }
        return data;
    }

    static Object conferenceSurvey(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = CoreRoutes.personId(r);
        JSONObject s = null;
        for (JSONObject x : r.store.where("Surveys", x -> same(x.opt("FKConferenceId"), conf) && same(x.opt("SurveyId"), r.q("surveyId")))) {
            s = x;
        }
        JSONObject result = new JSONObject().put("IsTokenValid", true);
        if (s == null || !status(s, false, LocalDate.now()).isEmpty()) {
            return Backend.result(result.put("retVal", 0).put("Data", new JSONArray())
                    .put("DisplayMessage", "This survey is not open."));
        }
        if (taken(r.store, s.opt("SurveyId"), personId, null)) {
            return Backend.result(result.put("retVal", 1).put("Data", new JSONArray())
                    .put("DisplayMessage", "You have already taken this survey."));
        }
        return Backend.result(result.put("retVal", 0).put("DisclaimerText", s.optString("DisclaimerText"))
                .put("DisplayMessage", "").put("Data", questions(r.store, s.opt("SurveyId")))
                .put("dsData", new JSONObject().put("Table2", new JSONArray().put(new JSONObject()
                        .put("Title", s.optString("SurveyTitle")).put("Description", s.optString("Summary"))))));
    }

    static JSONObject sessionSurveyOf(Request r, String sessionId) throws JSONException {
        String conf = CoreRoutes.confId(r);
        for (JSONObject s : r.store.where("Surveys", s -> same(s.opt("FKConferenceId"), conf) && isSessionSurvey(s)
                && same(s.opt("PKNewsAndEventsId"), sessionId))) {
            return s;
        }
        return null;
    }

    static Object sessionSurvey(Request r) throws JSONException {
        String sessionId = r.q("sessionId");
        JSONObject s = sessionSurveyOf(r, sessionId);
        JSONObject result = new JSONObject().put("IsTokenValid", true);
        if (s == null) {
            return Backend.result(result.put("retVal", 0).put("surveyId", 0).put("Data", new JSONArray()));
        }
        boolean done = taken(r.store, s.opt("SurveyId"), CoreRoutes.personId(r), sessionId);
        return Backend.result(result.put("retVal", done ? 1 : 0).put("surveyId", s.opt("SurveyId"))
                .put("surveyTitle", s.optString("SurveyTitle")).put("DisclaimerText", s.optString("DisclaimerText"))
                .put("Data", done ? new JSONArray() : questions(r.store, s.opt("SurveyId"))));
    }

    static Object validateSessionSurvey(Request r) throws JSONException {
        String sessionId = r.q("SessionId");
        JSONObject s = sessionSurveyOf(r, sessionId);
        boolean valid = s != null && !taken(r.store, s.opt("SurveyId"), CoreRoutes.personId(r), sessionId);
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("IsValidSessionSurvey", valid ? 1 : 0));
    }

    static final Pattern ELEMENT = Pattern.compile("<(Option|Comments)\\s([^>]*?)/>");
    static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** The elements of an answer fragment, each as its attributes (values unescaped). */
    static List<Map<String, String>> elements(String xml) {
        List<Map<String, String>> list = new ArrayList<>();
        Matcher m = ELEMENT.matcher(xml == null ? "" : xml);
        while (m.find()) {
            Map<String, String> attrs = new LinkedHashMap<>();
            Matcher a = ATTRIBUTE.matcher(m.group(2));
            while (a.find()) {
                attrs.put(a.group(1), a.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
            }
            list.add(attrs);
        }
        return list;
    }

    /**
     * Keeps a person's answers to a survey (the session's survey when sessionId is sent): the
     * chosen options, the texts and the comments. Each mandatory question needs an answer; a
     * survey is answered once.
     */
    static Object updateResponse(Request r) throws JSONException {
        JSONObject body = r.body();
        String personId = body.optString("personId", r.personId());
        String sessionId = body.optString("sessionId", "");
        JSONObject s = r.store.find("Surveys", "SurveyId", body.opt("surveyId"));
        if (s == null) return message("Failure", "This survey is not available.");
        if (!status(s, false, LocalDate.now()).isEmpty()) return message("Failure", "This survey is not open.");
        if (taken(r.store, s.opt("SurveyId"), personId, sessionId.isEmpty() ? null : sessionId)) {
            return message("Failure", "You have already taken this survey.");
        }
        List<JSONObject> answers = new ArrayList<>();
        for (Map<String, String> o : elements(body.optString("responseXML"))) {
            if (!o.getOrDefault("SurveyOptionId", "-1").equals("-1")) {
                answers.add(new JSONObject().put("QuestionId", o.get("SurveyQuestionId")).put("OptionId", o.get("SurveyOptionId")));
            }
        }
        for (Map<String, String> o : elements(body.optString("answerText"))) {
            if (o.getOrDefault("AnswerText", "").trim().length() > 0) {
                answers.add(new JSONObject().put("QuestionId", o.get("SurveyQuestionId")).put("AnswerText", o.get("AnswerText")));
            }
        }
        for (Map<String, String> o : elements(body.optString("Comments"))) {
            if (o.getOrDefault("Comment", "").trim().length() > 0) {
                answers.add(new JSONObject().put("QuestionId", o.get("SurveyQuestionId")).put("Comment", o.get("Comment")));
            }
        }
        for (JSONObject q : r.store.where("SurveyQuestions", q -> same(q.opt("SurveyId"), s.opt("SurveyId")) && q.optBoolean("IsMandatory"))) {
            boolean answered = false;
            for (JSONObject a : answers) {
                answered |= same(a.opt("QuestionId"), q.opt("QuestionId")) && (a.has("OptionId") || a.has("AnswerText"));
            }
            if (!answered) return message("Failure", "Please answer all the required questions.");
        }
        for (JSONObject a : answers) {
            r.store.insert("SurveyResponses", a.put("SurveyId", s.opt("SurveyId")).put("PersonId", personId).put("SessionId", sessionId));
        }
        if (answers.isEmpty()) {
            r.store.insert("SurveyResponses", new JSONObject().put("SurveyId", s.opt("SurveyId")).put("PersonId", personId).put("SessionId", sessionId));
        }
        // Taking a survey is a game: its points come with the answer.
        String earned = track(r.store, s.optString("FKConferenceId"), personId, "takesurvey",
                s.optString("SurveyId") + (sessionId.isEmpty() ? "" : "_" + sessionId));
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("retValue", "Success")
                .put("DisplayMessage", "Thank you for your feedback.")
                .put("GamificationMessage", earned == null ? "" : earned));
    }

    // ---- assignments, stats, exams ----

    static Object assignments(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = CoreRoutes.personId(r);
        JSONArray table = new JSONArray();
        for (JSONObject a : r.store.where("PersonAssignments", a -> same(a.opt("FKConferenceId"), conf) && same(a.opt("PersonId"), personId))) {
            table.put(new JSONObject().put("FieldName", a.optString("FieldName")).put("FieldValue", a.optString("FieldValue")));
        }
        return Backend.data(new JSONObject().put("Table", table));
    }

    static JSONObject stat(String status, int count) throws JSONException {
        return new JSONObject().put("Status", status).put("Count", String.valueOf(count));
    }

    /**
     * A person's figures for a report type (All, Message, Meeting, Login, Generalinfo): logins
     * from the sign-ins, general info from the social feed, messages and meetings from the stats
     * kept for them.
     */
    static Object personStats(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = CoreRoutes.personId(r);
        String type = r.q("reportType");
        boolean all = type.isEmpty() || type.equalsIgnoreCase("All");
        JSONArray stats = new JSONArray();
        for (String kept : new String[]{"Message", "Meeting"}) {
            if (all || type.equalsIgnoreCase(kept)) {
                for (JSONObject s : r.store.where("PersonStats", s -> same(s.opt("FKConferenceId"), conf) && same(s.opt("PersonId"), personId)
                        && same(s.opt("ReportType"), kept))) {
                    stats.put(stat(s.optString("Status"), s.optInt("Count")));
                }
            }
        }
        if (all || type.equalsIgnoreCase("Generalinfo")) {
            Map<String, Integer> posts = new LinkedHashMap<>();
            posts.put("Pictures", 0);
            posts.put("Documents", 0);
            posts.put("Videos", 0);
            posts.put("Shared", 0);
            for (JSONObject p : r.store.where("feed_posts", p -> same(p.opt("PKPersonId"), personId) && same(p.opt("FKConferenceID"), conf))) {
                String kind = p.optString("EntityType");
                String key = kind.equalsIgnoreCase("Photos") ? "Pictures" : kind.equalsIgnoreCase("Shares") ? "Shared" : kind;
                if (posts.containsKey(key)) posts.put(key, posts.get(key) + 1);
            }
            for (Map.Entry<String, Integer> e : posts.entrySet()) stats.put(stat(e.getKey(), e.getValue()));
            stats.put(stat("Comments", r.store.where("feed_comments", c -> same(c.opt("PKPersonId"), personId)).size()));
            stats.put(stat("Liked", r.store.where("feed_likes", l -> same(l.opt("PersonId"), personId)).size()));
        }
        if (all || type.equalsIgnoreCase("Login")) {
            stats.put(stat("Logins", r.store.where("LoginSessions", l -> same(l.opt("UserId"), personId) && same(l.opt("FKConferenceId"), conf)).size()));
        }
        return Backend.data(new JSONObject().put("PersonStats", stats));
    }

    /** Each exam a person took, marked: attempted and correct answers, score and percentage. */
    static Object examResults(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = CoreRoutes.personId(r);
        JSONArray exams = new JSONArray();
        for (JSONObject e : r.store.where("ExamResults", e -> same(e.opt("FKConferenceId"), conf) && same(e.opt("PersonId"), personId))) {
            JSONArray questions = new JSONArray();
            JSONArray asked = e.optJSONArray("Questions");
            int attempted = 0, correct = 0, total = asked == null ? 0 : asked.length();
            for (int i = 0; i < total; i++) {
                JSONObject q = asked.getJSONObject(i);
                boolean answered = q.optString("SelectedAnswer").trim().length() > 0;
                boolean right = answered && q.optString("SelectedAnswer").trim().equalsIgnoreCase(q.optString("CorrectAnswer").trim());
                if (answered) attempted++;
                if (right) correct++;
                questions.put(CoreRoutes.copy(q).put("IsCorrect", right));
            }
            int percentage = total == 0 ? 0 : Math.round(correct * 100f / total);
            exams.put(new JSONObject().put("ExamId", e.opt("ExamId")).put("TestName", e.optString("TestName"))
                    .put("TotalQuestions", String.valueOf(total)).put("Attempted", String.valueOf(attempted))
                    .put("Correct", String.valueOf(correct)).put("Percentage", String.valueOf(percentage))
                    .put("ExamDate", e.optString("ExamDate")).put("MaxMarks", e.optInt("MaxMarks"))
                    .put("MarksObtained", total == 0 ? 0 : Math.round(e.optInt("MaxMarks") * (float) correct / total))
                    .put("Logo", e.optString("Logo")).put("Questions", questions));
        }
        return Backend.data(new JSONObject().put("Exams", exams));
    }

    // ---- circle answers ----

    /**
     * actionType "insert" answers a question; "delete" removes an answer, which only its author or
     * the question's author may do.
     */
    static Object manageCircleAnswer(Request r) throws JSONException {
        JSONObject body = r.body();
        String personId = body.optString("personId");
        JSONObject question = r.store.find("CircleQuestions", "Id", body.optString("QuestionId"));
        if (question == null) return message("Failure", "Unknown question.");
        if (body.optString("actionType").equalsIgnoreCase("delete")) {
            JSONObject answer = r.store.find("CircleAnswers", "Id", body.optString("Id"));
            if (answer == null || !same(answer.opt("QuestionId"), question.opt("Id"))) return message("Failure", "Unknown answer.");
            String author = answer.has("PKPersonId") ? answer.optString("PKPersonId") : answer.optString("PersonId");
            if (!same(author, personId) && !same(question.opt("PersonId"), personId)) {
                return message("Failure", "You can delete only your own answers.");
            }
            r.store.table("CircleAnswers").remove(answer);
            return message("Success", "The answer was deleted.");
        }
        String text = body.optString("Answer").trim();
        if (text.isEmpty()) return message("Failure", "Please enter an answer.");
        JSONObject p = person(r.store, personId);
        String now = LocalDateTime.now().withNano(0).toString();
        // The answer row carries the keys of the answers list (PKPersonId, PKCompanyId, PostedOn...)
        // and the ones the ask-a-member screens keep (PersonId, PostedDate).
        r.store.insert("CircleAnswers", new JSONObject().put("Id", r.store.newId()).put("QuestionId", question.opt("Id"))
                .put("PersonId", personId).put("PKPersonId", personId).put("Answer", text).put("PostedDate", now).put("PostedOn", now)
                .put("PersonName", p == null ? "" : p.optString("Name")).put("CompanyName", p == null ? "" : p.optString("CompanyName"))
                .put("PKCompanyId", p == null ? "" : p.optString("FKCompanyId")).put("PhotoGuid", p == null ? "" : p.optString("PhotoGuid"))
                .put("PhotoGuidText", p == null ? "" : initials(p)));
        return message("Success", "Your answer was posted.");
    }
}
