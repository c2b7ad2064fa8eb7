package stubs.backend.routes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubs.backend.Backend;
import stubs.backend.Request;
import stubs.backend.Store;

/**
 * The people endpoints: the people directory and a person's details,
 * following and favourites, the profile and its edits, interests and data points, messages,
 * groups and their discussions, who liked what, my activity, ask a member.
 *
 * Tables: People (seed/core.json, more rows in seed/people.json; UserId is the person id) and,
 * in seed/people.json, ProfileInterests, DataPoints, PersonDataPoints, Follows, PersonFavorites,
 * FavTags, Messages, MessageSettings, PersonSettings, Groups, GroupMembers, GroupDiscussions,
 * DiscussionComments, DiscussionLikes, MyActivity, CircleQuestions, CircleAnswers,
 * ProfileUpdates. Read if other areas fill them: SessionMembers, Sessions, Schedule (agenda),
 * feed_likes, ContentVideos, ContentVideoViews and content_documents (feed and content),
 * MeetingRequests, Companies and CompanyFavorites (companies).
 */
public final class PeopleRoutes {
    private PeopleRoutes() {
    }

    public static void register(Backend backend) {
        // directory and details
        backend.route("People/GetAllPeople_Mobile", PeopleRoutes::allPeople);
        backend.route("People/GetAllPeople_SUSA_Mobile", PeopleRoutes::allPeople);
        backend.route("Meeting/GetAllPersonDetailsForRequestMeeting", PeopleRoutes::allPeople);
        backend.route("Meeting/AddMore_GetAllPeople_VirtualMeeting", PeopleRoutes::allPeople);
        backend.route("Group/GetAllPeopleForInvite", PeopleRoutes::peopleForInvite);
        backend.route("People/GetPersonById", PeopleRoutes::personById);
        backend.route("People/GetpersonChecks", PeopleRoutes::personChecks);
        backend.route("People/GetPersonVCard", PeopleRoutes::personVCard);
        backend.route("People/GetParticipationTypes", PeopleRoutes::participationTypes);
        backend.route("People/GetIndustryCounts_SUSA", PeopleRoutes::industryCounts);
        backend.route("People/IsPersonProfileHidden", PeopleRoutes::isProfileHidden);
        // follow and favourites
        backend.route("People/ManagePersonFollow", PeopleRoutes::managePersonFollow);
        backend.route("People/ManagePersonFavorite", PeopleRoutes::managePersonFavorite);
        backend.route("People/Mobile_GetAllFavorites", PeopleRoutes::allFavorites);
        backend.route("Tags/GetAllFavTagsByPersonId", PeopleRoutes::favTags);
        // profile
        backend.route("People/Mobile_GetProfileCompleteness", PeopleRoutes::profileCompleteness);
        backend.route("People/GetProfileCompletenessHelpNotes", PeopleRoutes::profileCompleteness);
        backend.route("People/GetProfileIntrests", PeopleRoutes::profileInterests);
        backend.route("People/GetProfileIntrests_Search_Android", PeopleRoutes::profileInterests);
        backend.route("People/GetPersonInterestsById", PeopleRoutes::personInterests);
        backend.route("People/ManagePersonInterests", PeopleRoutes::managePersonInterests);
        backend.route("People/GetPersonDataPoints", PeopleRoutes::personDataPoints);
        backend.route("People/UpdatePersonProfile_Mobile", PeopleRoutes::updatePersonProfile);
        backend.route("People/UploadImageAndGetAmazonPath", PeopleRoutes::uploadImage);
        backend.route("People/GetPersonSettings", PeopleRoutes::personSettings);
        backend.route("People/SavePersonSettings", PeopleRoutes::savePersonSettings);
        backend.route("People/Mobile_V2_GetMyActivity", PeopleRoutes::myActivity);
        // messages
        backend.route("Message/GetMessages", PeopleRoutes::messages);
        backend.route("Message/GetMessagesConversation", PeopleRoutes::conversation);
        backend.route("Message/UpdateMessageStatus", PeopleRoutes::updateMessageStatus);
        backend.route("Message/ComposeMessage_V3", PeopleRoutes::composeMessage);
        backend.route("Message/GetPersonMessageSettings", PeopleRoutes::messageSettings);
        backend.route("Message/SavePersonMessageSettings", PeopleRoutes::saveMessageSettings);
        // groups
        backend.route("Group/GetAllGroups", PeopleRoutes::allGroups);
        backend.route("Group/GetGroupById", PeopleRoutes::groupById);
        backend.route("Group/GetGroupMembers", PeopleRoutes::groupMembers);
        backend.route("Group/GetFilterByOptions", PeopleRoutes::groupFilterOptions);
        backend.route("Group/InvitePeople", PeopleRoutes::invitePeople);
        backend.route("Group/JoinOrAcceptGroup", PeopleRoutes::joinOrAcceptGroup);
        backend.route("Group/GetGroupDiscussions", PeopleRoutes::groupDiscussions);
        backend.route("Group/PostDiscussion", PeopleRoutes::postDiscussion);
        backend.route("Group/GetDiscussionById", PeopleRoutes::discussionById);
        backend.route("Group/PostDiscussionComment", PeopleRoutes::postDiscussionComment);
        backend.route("Group/LikeDiscussion", PeopleRoutes::likeDiscussion);
        // who liked
        backend.route("Group/GetAllLikedPersonsOfDiscussion", PeopleRoutes::discussionLikers);
        backend.route("Jams/GetStatusLikedPersonDetails", PeopleRoutes::statusLikers);
        backend.route("Jams/GetAllProfileUpdatedList", PeopleRoutes::profileUpdates);
        // ask a member
        backend.route("Committee/GetAllCircleQuestionsByConferenceId", PeopleRoutes::circleQuestions);
        backend.route("Committee/ManageCircleQuestion", PeopleRoutes::manageCircleQuestion);
        // calls of PeopleMethods and AdvancedSearchDialog that no screen of the seed reaches
        backend.route("People/GetOriginalPhoto", PeopleRoutes::originalPhoto);
        backend.route("People/GetMyQRCode", PeopleRoutes::myQRCode);
        backend.route("People/ManageCheckIn", PeopleRoutes::manageCheckIn);
        backend.route("People/ManageCheckInWithQRScanning", PeopleRoutes::manageCheckIn);
        backend.route("People/GetPersonFilter_FTI", PeopleRoutes::personFilterFTI);
        backend.route("Company/GetFilterByOptions", PeopleRoutes::companyFilterOptions);
        backend.route("Login/LTW_GetAllFilters", PeopleRoutes::ltwFilters);
        backend.route("Agenda/GetSpeakerCommentLikePeopleById", PeopleRoutes::noLikers);
        backend.route("Agenda/GetDiscussionLikePeopleById", PeopleRoutes::noLikers);
    }

    // ---- helpers ----

    static boolean same(Object a, Object b) {
        return String.valueOf(a).trim().equalsIgnoreCase(String.valueOf(b).trim());
    }

    static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** The caller: currentUserId, CurrentUserId, personId or PersonID, else the personId header. */
    static String me(Request r, String... names) throws JSONException {
        for (String name : names) {
            String value = r.param(name);
            if (!value.isEmpty() && !value.equals("0")) return value;
        }
        return r.personId();
    }

    static JSONObject person(Store store, Object id) {
        return store.find("People", "UserId", id);
    }

    static String initials(JSONObject p) {
        String first = p.optString("FirstName"), last = p.optString("LastName");
        return ((first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1))).toUpperCase(Locale.ROOT);
    }

    static String name(JSONObject p) {
        return p == null ? "" : p.optString("Name", p.optString("FirstName") + " " + p.optString("LastName"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String display(String isoDate) {
        try {
            return new SimpleDateFormat("MMM d, yyyy hh:mm a", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).parse(isoDate));
        } catch (Exception e) {
            return isoDate;
        }
    }

    static JSONObject done(String message) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultMessage", "Success")
                .put("DisplayMessage", message).put("GamificationMessage", ""));
    }

    static JSONObject refused(String message) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultMessage", "Failed")
                .put("DisplayMessage", message));
    }

    static boolean isSpeaker(JSONObject p) {
        return p.optBoolean("IsSpeaker") || contains(p.optString("ParticipationName"), "speaker");
    }

    static boolean follows(Store store, Object from, Object to) {
        return !store.where("Follows", f -> same(f.opt("FromPersonId"), from) && same(f.opt("ToPersonId"), to)).isEmpty();
    }

    static boolean isFavorite(Store store, Object owner, Object person) {
        return !store.where("PersonFavorites", f -> same(f.opt("PersonId"), owner) && same(f.opt("FavoritePersonId"), person)).isEmpty();
    }

    static List<String> interestIds(JSONObject p) {
        List<String> ids = new ArrayList<>();
        for (String id : p.optString("ProfileInterests").split("~")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    /** "Name^interest~interest$$Name^interest", grouped as the details screen shows them. */
    static String interestsDisplay(Store store, JSONObject p) {
        List<String> ids = interestIds(p);
        StringBuilder out = new StringBuilder();
        String group = null;
        for (JSONObject interest : store.table("ProfileInterests")) {
            if (!ids.contains(interest.optString("InterestId"))) continue;
            if (!interest.optString("Name").equals(group)) {
                if (group != null) out.append("$$");
                group = interest.optString("Name");
                out.append(group).append("^").append(interest.optString("Interest"));
            } else {
                out.append("~").append(interest.optString("Interest"));
            }
        }
        return out.toString();
    }

    /** A person as the people lists show them. */
    static JSONObject listRow(Store store, JSONObject p, String me) throws JSONException {
        return new JSONObject()
                .put("PKPersonId", p.opt("UserId"))
                .put("FKCompanyId", p.optString("FKCompanyId"))
                .put("PKParticipationId", p.optString("PKParticipationId"))
                .put("PKParticipationid", p.optString("PKParticipationId"))
                .put("PersonName", name(p))
                .put("FirstName", p.optString("FirstName"))
                .put("LastName", p.optString("LastName"))
                .put("PhotoGuid", p.optString("PhotoGuid"))
                .put("PhotoGUID", p.optString("PhotoGuid"))
                .put("PhotoGUIDText", initials(p))
                .put("PhotoGuidText", initials(p))
                .put("CompanyName", p.optString("CompanyName"))
                .put("JobTitle", p.optString("JobTitle"))
                .put("Email", p.optString("Email"))
                .put("Phone", p.optString("Phone"))
                .put("CellPhone", p.optString("CellPhone"))
                .put("City", p.optString("City"))
                .put("State", p.optString("State"))
                .put("Country", p.optString("Country"))
                .put("Badges", p.optString("Badges"))
                .put("Rating", 0)
                .put("IsMobileUser", p.optBoolean("IsMobileUser"))
                .put("IsVirtualUser", p.optBoolean("IsVirtualUser"))
                .put("IsKeyContact", p.optBoolean("IsKeyContact"))
                .put("IsPatron", 0)
                .put("CanSendMessage", !"0".equals(p.optString("CanSendMessage", "1")))
                .put("CanSendMeeting", !"0".equals(p.optString("CanRequestMeeting", "1")))
                .put("CanReceiveMeetingRequest", String.valueOf(p.optBoolean("CanReceiveMeetingRequest", true)))
                .put("Prospect", isFavorite(store, me, p.opt("UserId")) ? "yes" : "no")
                .put("IsPersonFollow", follows(store, me, p.opt("UserId")))
                .put("SentAlready", "")
                .put("ProfileInterests", "");
    }

    static int index(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Rows startIndex..endIndex (1-based, both included; 0 counts as 1). */
    static List<JSONObject> page(List<JSONObject> rows, Request r) throws JSONException {
        int start = Math.max(1, index(r.param("startIndex"), 1));
        int end = index(r.param("endIndex"), rows.size());
        List<JSONObject> out = new ArrayList<>();
        for (int i = start; i <= end && i <= rows.size(); i++) out.add(rows.get(i - 1));
        return out;
    }

    // ---- directory ----

    /** The people of the event that match every filter given, by last name. */
    static List<JSONObject> findPeople(Request r, String me) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String name = r.param("personName").trim(), company = r.param("companyName").trim(), keyword = r.param("keyword").trim();
        String participation = r.param("participationType"), context = r.param("contextParam"), having = r.param("attendeesHaving");
        String alphabet = r.param("alphabet").trim(), country = r.param("Country").trim(), companyId = r.param("companyId");
        String attendeeType = r.param("attendeeType");
        List<String> interests = new ArrayList<>();
        for (String id : r.param("profileInterests").split(",")) if (!id.trim().isEmpty()) interests.add(id.trim());
        String industry = "";
        int industryId = index(r.param("industryId"), 0);
        List<String> industries = industries(r.store, conf);
        if (industryId > 0 && industryId <= industries.size()) industry = industries.get(industryId - 1);
        String newSince = r.param("lastloginIndustry").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : r.store.table("People")) {
            if (!conf.isEmpty() && !same(p.opt("FKConferenceId"), conf)) continue;
            boolean self = same(p.opt("UserId"), me);
            // Hidden profiles are left out of every list but their owner's.
            if (p.optBoolean("IsProfileHidden") && !self) continue;
            if (!name.isEmpty() && !contains(name(p), name)) continue;
            if (!company.isEmpty() && !contains(p.optString("CompanyName"), company)) continue;
            if (!keyword.isEmpty() && !(contains(name(p), keyword) || contains(p.optString("CompanyName"), keyword)
                    || contains(p.optString("JobTitle"), keyword) || contains(p.optString("PersonalProfile"), keyword))) continue;
            if (!participation.isEmpty() && !participation.equalsIgnoreCase("All") && !same(p.opt("PKParticipationId"), participation)) continue;
            if (context.equalsIgnoreCase("speaker") && !isSpeaker(p)) continue;
            if (having.equalsIgnoreCase("follow") && !follows(r.store, me, p.opt("UserId"))) continue;
            if (!alphabet.isEmpty() && !p.optString("LastName").toUpperCase(Locale.ROOT).startsWith(alphabet.toUpperCase(Locale.ROOT))) continue;
            if (!country.isEmpty() && !country.equalsIgnoreCase("All") && !same(p.optString("Country"), country)) continue;
            if (!companyId.isEmpty() && !companyId.equals("0") && !same(p.optString("FKCompanyId"), companyId)) continue;
            if (!newSince.isEmpty() && !joinedSince(p, newSince)) continue;
            if (!industry.isEmpty() && !industry.equals(p.optString("Industry"))) continue;
            if (attendeeType.equalsIgnoreCase("virtual") && !p.optBoolean("IsVirtualUser")) continue;
            if (attendeeType.equalsIgnoreCase("inperson") && p.optBoolean("IsVirtualUser")) continue;
            if (!interests.isEmpty()) {
                boolean any = false;
                for (String id : interestIds(p)) if (interests.contains(id)) any = true;
                if (!any) continue;
            }
            found.add(p);
        }
        found.sort(Comparator.comparing((JSONObject p) -> p.optString("LastName").toLowerCase(Locale.ROOT))
                .thenComparing(p -> p.optString("FirstName").toLowerCase(Locale.ROOT)));
        return found;
    }

    static Object allPeople(Request r) throws JSONException {
        String me = me(r, "currentUserId", "personId", "personid");
        List<JSONObject> found = findPeople(r, me);
        JSONArray list = new JSONArray();
        for (JSONObject p : page(found, r)) {
            JSONObject row = listRow(r.store, p, me);
            row.put("Totalcount", found.size()).put("TotalCount", found.size()).put("STATUS", "");
            list.put(row);
        }
        JSONObject result = new JSONObject().put("IsTokenValid", true).put("totalCount", found.size())
                .put("Data", new JSONObject().put("PeopleList", list));
        return Backend.result(result);
    }

    /** People to invite to a group: not yet members, with their status in it. */
    static Object peopleForInvite(Request r) throws JSONException {
        String me = me(r, "personId");
        String groupId = r.param("GroupID");
        JSONArray list = new JSONArray();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : findPeople(r, me)) {
            if (same(p.opt("UserId"), me)) continue;
            JSONObject member = groupMember(r.store, groupId, p.opt("UserId"));
            if (member != null && member.optString("Status").equalsIgnoreCase("Approved")) continue;
            found.add(p);
        }
        int start = Math.max(0, index(r.param("startIndex"), 0)), end = index(r.param("endIndex"), found.size());
        for (int i = start; i < end && i < found.size(); i++) {
            JSONObject p = found.get(i);
            JSONObject member = groupMember(r.store, groupId, p.opt("UserId"));
            list.put(listRow(r.store, p, me).put("PersonStatus", member == null ? "" : member.optString("Status"))
                    .put("TotalRecords", found.size()).put("RestrictedCount", 10));
        }
        return Backend.data(new JSONObject().put("People", list));
    }

    static JSONObject profileRow(Store store, JSONObject p, String me) throws JSONException {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"FirstName", "LastName", "Email", "Phone", "CellPhone", "JobTitle", "CompanyName", "FKCompanyId",
                "PKParticipationId", "ParticipationName", "PhotoGuid", "AddressLine1", "AddressLine2", "AddressLine3", "City", "State",
                "Country", "ZipCode", "Website", "Twitter", "LinkedIn", "Facebook", "Keywords", "PersonalProfile", "PersonalInterest",
                "Badges", "ProfileInterests"}) {
            row.put(key, p.optString(key));
        }
        row.put("PersonName", name(p));
        row.put("PhotoGuidText", initials(p));
        row.put("IsVirtualUser", p.optBoolean("IsVirtualUser"));
        row.put("IsSpeaker", isSpeaker(p));
        row.put("IsKeyContact", p.optBoolean("IsKeyContact"));
        row.put("PersonInterests", interestsDisplay(store, p));
        row.put("FollowStatus", follows(store, me, p.opt("UserId")) ? "1" : "0");
        row.put("Prospect", isFavorite(store, me, p.opt("UserId")) ? "yes" : "no");
        row.put("IsPersonLike", 0);
        row.put("CanReceiveMeetingRequest", String.valueOf(p.optBoolean("CanReceiveMeetingRequest", true)));
        row.put("SendMessage", p.optString("CanSendMessage", "1"));
        row.put("SendMeeting", p.optString("CanRequestMeeting", "1"));
        row.put("PersonDataPoints", "");
        return row;
    }

    static Object personById(Request r) throws JSONException {
        String me = me(r, "currentUserId");
        String id = r.param("personId");
        JSONObject p = person(r.store, id);
        if (p == null)
            return Backend.data(new JSONObject().put("profile", new JSONArray()));
        if (p.optBoolean("IsProfileHidden") && !same(id, me)) {
            return Backend.result(new JSONObject().put("IsTokenValid", true).put("ProfileHidden", true)
                    .put("ProfileHiddenMsg", name(p) + " has chosen to keep this profile private."));
        }
        JSONObject data = new JSONObject().put("profile", new JSONArray().put(profileRow(r.store, p, me)));
        data.put("MeetingCounts", new JSONArray().put(new JSONObject().put("RequestedCount", "0").put("ReceivedCount", "0").put("ConfirmedCount", "0")));
        // The person's sessions, from the agenda's tables when they are loaded.
        JSONArray sessions = new JSONArray();
        for (JSONObject member : r.store.where("SessionMembers", m -> same(m.opt("PKPersonId"), id))) {
            JSONObject session = r.store.find("Sessions", "PKNewsAndEventsId", member.opt("SessionId"));
            if (session == null) continue;
            boolean added = !r.store.where("Schedule", s -> same(s.opt("PersonId"), me) && same(s.opt("SessionId"), member.opt("SessionId"))).isEmpty();
            sessions.put(new JSONObject().put("PKNewsAndEventsId", session.optString("PKNewsAndEventsId"))
                    .put("SessionTitle", session.optString("Title")).put("StartTime", session.optString("StartTime"))
                    .put("EndTime", session.optString("EndTime")).put("Location", session.optString("Location"))
                    .put("Summary", session.optString("Summary")).put("AgendaDate", session.optString("AgendaDate"))
                    .put("DisplaySessionDate", session.optString("DisplayDate")).put("IsAddedtoSchedule", added)
                    .put("CommentCount", "0").put("CanAddtoSchedule", true).put("CanRemoveFromSchedule", true));
        }
        data.put("sessions", sessions);
        // The caller's notes about the person (as a person or a speaker), newest first.
        List<JSONObject> mine = CardsRoutes.notesOf(r.store, me, CoreRoutes.confId(r));
        mine.sort((a, b) -> b.optString("CreationMoment").compareTo(a.optString("CreationMoment")));
        JSONArray notes = new JSONArray();
        for (JSONObject n : mine) {
            String kind = CardsRoutes.kind(n.optString("Type"));
            if (!same(n.opt("TargetId"), id) || !(kind.equals("Person") || kind.equals("Speaker"))) continue;
            notes.put(new JSONObject().put("Id", n.opt("NoteId")).put("Message", n.optString("Note"))
                    .put("DisplayDate", n.optString("CreationMoment").replace('T', ' ')));
        }
        // The person's videos and documents, as the content screens keep them.
        JSONArray videos = new JSONArray();
        for (JSONObject v : r.store.where("ContentVideos", v -> same(v.opt("FkPersonId"), id))) {
            videos.put(CoreRoutes.copy(v).put("FKPersonId", id).put("VideoDisplayDate", v.optString("Date"))
                    .put("ViewsCount", r.store.where("ContentVideoViews", w -> same(w.opt("VideoId"), v.opt("PKVideoId"))).size()));
        }
        JSONArray documents = new JSONArray();
        for (JSONObject d : r.store.where("content_documents", d -> same(d.opt("FkPersonId"), id))) {
            String path = d.optString("DocumentPath");
            documents.put(new JSONObject().put("PKPersonPDFId", d.opt("PKPersonPDFId")).put("Title", d.optString("Title"))
                    .put("Path", path).put("PDFFileName", path.substring(path.lastIndexOf('/') + 1)).put("FKPersonId", id)
                    .put("DisplayFileSize", "").put("UploadedDate", d.optString("Date")));
        }
        data.put("videos", videos).put("documents", documents).put("notes", notes)
                .put("speakervideos", new JSONArray()).put("speakerdocuments", new JSONArray());
        // Data points with a value, also as the HTML block the details show.
        JSONArray points = new JSONArray();
        StringBuilder html = new StringBuilder();
        for (JSONObject point : r.store.table("DataPoints")) {
            JSONObject value = r.store.where("PersonDataPoints", v -> same(v.opt("PersonId"), id) && same(v.opt("DataPointId"), point.opt("Id")))
                    .stream().findFirst().orElse(null);
            if (value == null || value.optString("data").isEmpty()) continue;
            points.put(new JSONObject().put("DataPointName", point.optString("Name")).put("DataPointGroupName", point.optString("GroupName"))
                    .put("DataPointType", point.optString("DataPointType")).put("DataPointDescription", value.optString("data")));
            html.append("<p><b>").append(point.optString("Name")).append(":</b> ").append(value.optString("data")).append("</p>");
        }
        data.put("persondatapoints", points);
        data.put("persondatapointsWebView", new JSONArray().put(new JSONObject().put("persondatapoints", html.toString())));
        return Backend.data(data);
    }

    static Object personChecks(Request r) throws JSONException {
        String me = me(r, "currentUserId");
        String id = r.param("personId");
        JSONObject p = person(r.store, id);
        boolean canMessage = p != null && !"0".equals(p.optString("CanSendMessage", "1"));
        boolean canMeet = p != null && p.optBoolean("CanReceiveMeetingRequest", true);
        return Backend.data(MeetingRoutes.countsBetween(r.store, CoreRoutes.confId(r), me, id)
                .put("Prospect", isFavorite(r.store, me, id)).put("IsPersonFollow", follows(r.store, me, id))
                .put("IsPersonLike", false).put("CanSendMessage", canMessage).put("CanSendMeeting", canMeet)
                .put("MeetingRestrictAlert", canMeet ? "" : "na").put("MessageRestrictAlert", canMessage ? "" : "na"));
    }

    static Object personVCard(Request r) throws JSONException {
        JSONObject p = person(r.store, r.param("personId"));
        JSONArray table = new JSONArray();
        if (p != null) {
            table.put(new JSONObject().put("FirstName", p.optString("FirstName")).put("LastName", p.optString("LastName"))
                    .put("Email", p.optString("Email")).put("JobTitle", p.optString("JobTitle")).put("CompanyName", p.optString("CompanyName"))
                    .put("OfficePhone", p.optString("Phone")).put("MobilePhone", p.optString("CellPhone")).put("City", p.optString("City"))
                    .put("State", p.optString("State")).put("Country", p.optString("Country")).put("ZipCode", p.optString("ZipCode"))
                    .put("Segment", ""));
        }
        return Backend.data(new JSONObject().put("Table", table));
    }

    static Object participationTypes(Request r) throws JSONException {
        Set<String> seen = new LinkedHashSet<>();
        JSONArray list = new JSONArray().put(new JSONObject().put("PKParticipationId", "All").put("ParticipationName", "All"));
        String conf = CoreRoutes.confId(r);
        for (JSONObject p : r.store.table("People")) {
            if (!same(p.opt("FKConferenceId"), conf) || !seen.add(p.optString("PKParticipationId"))) continue;
            list.put(new JSONObject().put("PKParticipationId", p.optString("PKParticipationId")).put("ParticipationName", p.optString("ParticipationName")));
        }
        return Backend.data(new JSONObject().put("Participations", list));
    }

    /** The industries of the event's people, sorted; an industry's id is its place in this list plus one. */
    static List<String> industries(Store store, String conf) {
        List<String> industries = new ArrayList<>();
        for (JSONObject p : store.table("People")) {
            String industry = p.optString("Industry");
            if (same(p.opt("FKConferenceId"), conf) && !industry.isEmpty() && !industries.contains(industry)) industries.add(industry);
        }
        industries.sort(null);
        return industries;
    }

    /** The caller's previous login (table LastLogins, PersonId and Date); empty when unknown. */
    static String lastLogin(Store store, String personId) {
        JSONObject login = store.find("LastLogins", "PersonId", personId);
        return login == null ? "" : login.optString("Date");
    }

    /** Whether a person registered (RegisteredDate) after the given date; never when either is unknown. */
    static boolean joinedSince(JSONObject p, String since) {
        String joined = p.optString("RegisteredDate");
        return !since.isEmpty() && !joined.isEmpty() && joined.compareTo(since) > 0;
    }

    /** Per industry, its people and those new since the caller's last login. */
    static Object industryCounts(Request r) throws JSONException {
        List<String> industries = industries(r.store, CoreRoutes.confId(r));
        String since = lastLogin(r.store, me(r, "currentUserId", "personId"));
        JSONArray table = new JSONArray();
        for (int i = 0; i < industries.size(); i++) {
            String industry = industries.get(i);
            int total = r.store.where("People", p -> industry.equals(p.optString("Industry"))).size();
            int added = r.store.where("People", p -> industry.equals(p.optString("Industry")) && joinedSince(p, since)).size();
            table.put(new JSONObject().put("Id", i + 1).put("Name", industry).put("Totalindcnt", total).put("Newindcnt", added).put("lastlogindate", since));
        }
        return Backend.data(new JSONObject().put("Table", table));
    }

    static JSONObject settingsOf(Store store, String id) {
        JSONObject settings = store.find("PersonSettings", "PersonId", id);
        if (settings == null) {
            settings = new JSONObject();
            try {
                settings.put("PersonId", id).put("MessageNotifications", true).put("MeetingNotifications", true).put("GroupNotifications", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            store.insert("PersonSettings", settings);
        }
        return settings;
    }

    static Object isProfileHidden(Request r) throws JSONException {
        JSONObject p = person(r.store, me(r, "personId"));
        return Backend.data(new JSONObject().put("Table", new JSONArray().put(new JSONObject()
                .put("IsProfileHidden", p != null && p.optBoolean("IsProfileHidden"))
                .put("CanRequestMeeting", p == null || !"0".equals(p.optString("CanRequestMeeting", "1")) ? "true" : "false")
                .put("CanSendMessage", p == null || !"0".equals(p.optString("CanSendMessage", "1")) ? "true" : "false"))));
    }

    static Object personSettings(Request r) throws JSONException {
        String id = me(r, "personId");
        JSONObject p = person(r.store, id);
        JSONObject settings = settingsOf(r.store, id);
        return Backend.data(new JSONObject().put("Table", new JSONArray().put(new JSONObject()
                .put("IsProfileHidden", p != null && p.optBoolean("IsProfileHidden"))
                .put("MessageNotifications", settings.optBoolean("MessageNotifications"))
                .put("MeetingNotifications", settings.optBoolean("MeetingNotifications"))
                .put("GroupNotifications", settings.optBoolean("GroupNotifications")))));
    }

    static Object savePersonSettings(Request r) throws JSONException {
        JSONObject body = r.body();
        String id = me(r, "personId");
        JSONObject p = person(r.store, id);
        if (p == null) return refused("Unknown person.");
        p.put("IsProfileHidden", body.optBoolean("IsProfileHidden"));
        JSONObject settings = settingsOf(r.store, id);
        for (String key : new String[]{"MessageNotifications", "MeetingNotifications", "GroupNotifications"})
            settings.put(key, body.optBoolean(key, true));
        return done("Your settings were saved.");
    }

    // ---- follow and favourites ----

    static Object managePersonFollow(Request r) throws JSONException {
        JSONObject body = r.body();
        String from = body.optString("fromPersonId"), to = body.optString("toPersonId");
        if (same(from, to)) return refused("You cannot follow yourself.");
        if (person(r.store, to) == null) return refused("Unknown person.");
        if (body.optString("action").equals("1")) {
            if (!follows(r.store, from, to))
                r.store.insert("Follows", new JSONObject().put("FromPersonId", from).put("ToPersonId", to));
            return done("You are now following " + name(person(r.store, to)) + ".");
        }
        r.store.table("Follows").removeIf(f -> same(f.opt("FromPersonId"), from) && same(f.opt("ToPersonId"), to));
        return done("You stopped following " + name(person(r.store, to)) + ".");
    }

    static Object managePersonFavorite(Request r) throws JSONException {
        JSONObject body = r.body();
        String owner = body.optString("personId"), fav = body.optString("favoritePersonId");
        if (same(owner, fav)) return refused("You cannot add yourself to your favorites.");
        if (person(r.store, fav) == null) return refused("Unknown person.");
        r.store.table("PersonFavorites").removeIf(f -> same(f.opt("PersonId"), owner) && same(f.opt("FavoritePersonId"), fav));
        // Action 1 adds (with its tag), 2 removes.
        if (!body.optString("action").equals("2")) {
            r.store.insert("PersonFavorites", new JSONObject().put("PersonId", owner).put("FavoritePersonId", fav).put("TagId", body.optString("tagId", "0")));
            return done("Added to your favorites.");
        }
        return done("Removed from your favorites.");
    }

    static Object allFavorites(Request r) throws JSONException {
        String owner = me(r, "PersonID", "personId");
        String keyword = r.param("Keyword").trim(), tag = r.param("tagId"), type = r.param("type");
        List<JSONObject> rows = new ArrayList<>();
        if (!type.equalsIgnoreCase("company")) {
            for (JSONObject fav : r.store.where("PersonFavorites", f -> same(f.opt("PersonId"), owner))) {
                JSONObject p = person(r.store, fav.opt("FavoritePersonId"));
                if (p == null) continue;
                if (!tag.isEmpty() && !tag.equals("-1") && !same(fav.opt("TagId"), tag)) continue;
                if (!keyword.isEmpty() && !(contains(name(p), keyword) || contains(p.optString("CompanyName"), keyword))) continue;
                rows.add(listRow(r.store, p, owner).put("Type", "person").put("PersonalProfile", p.optString("PersonalProfile"))
                        .put("Website", p.optString("Website")));
            }
        }
        if (!type.equalsIgnoreCase("person")) {
            // CompanyRoutes' CompanyFavorites rows, as the list reads a company.
            for (JSONObject fav : r.store.where("CompanyFavorites", f -> same(f.opt("FKPersonId"), owner))) {
                JSONObject c = r.store.find("Companies", "PKCompanyId", fav.opt("FKCompanyId"));
                if (c == null) continue;
                if (!tag.isEmpty() && !tag.equals("-1") && !same(fav.opt("TagId"), tag)) continue;
                if (!keyword.isEmpty() && !contains(c.optString("CompanyName"), keyword)) continue;
                rows.add(new JSONObject().put("Type", "company").put("FKCompanyId", c.optString("PKCompanyId"))
                        .put("CompanyName", c.optString("CompanyName")).put("PhotoGuid", c.optString("LogoGuid"))
                        .put("City", c.optString("City")).put("State", c.optString("State")).put("Country", c.optString("Country"))
                        .put("PersonalProfile", c.optString("Profile")).put("Website", c.optString("Website")).put("Prospect", "yes"));
            }
        }
        rows.sort(Comparator.comparing((JSONObject p) -> p.optString("LastName", p.optString("CompanyName")).toLowerCase(Locale.ROOT)));
        // The window here is startIndex (0 = first) to endIndex, as Favorites pages.
        int start = Math.max(0, index(r.param("startIndex"), 0));
        int end = index(r.param("endIndex"), rows.size());
        JSONArray list = new JSONArray();
        for (int i = start == 0 ? 0 : start - 1; i < end && i < rows.size(); i++)
            list.put(rows.get(i).put("totalCount", rows.size()));
        return Backend.data(new JSONObject().put("Favorites", list));
    }

    static Object favTags(Request r) throws JSONException {
        String owner = me(r, "personId");
        JSONArray tags = new JSONArray();
        for (JSONObject tag : r.store.where("FavTags", t -> same(t.opt("PersonId"), owner)))
            tags.put(new JSONObject().put("TagId", tag.optString("TagId")).put("TagName", tag.optString("TagName")));
        return Backend.data(new JSONObject().put("FavTags", tags));
    }

    // ---- profile ----

    /** The fields that make a complete profile, and whether each one is filled in. */
    static final String[][] COMPLETENESS = {
            {"FirstName", "First name"}, {"LastName", "Last name"}, {"JobTitle", "Job title"}, {"CompanyName", "Organization"},
            {"Email", "E-mail"}, {"Phone", "Phone"}, {"City", "City"}, {"Country", "Country"},
            {"PersonalProfile", "Bio"}, {"PhotoGuid", "Photo"}};

    static Object profileCompleteness(Request r) throws JSONException {
        JSONObject p = person(r.store, me(r, "personId"));
        JSONArray fields = new JSONArray();
        int filled = 0;
        for (String[] field : COMPLETENESS) {
            boolean ok = p != null && !p.optString(field[0]).trim().isEmpty();
            if (ok) filled++;
            fields.put(new JSONObject().put("FieldName", field[1]).put("Status", ok ? "Yes" : "No"));
        }
        int percent = filled * 100 / COMPLETENESS.length;
        JSONObject data = new JSONObject();
        if (r.path.toLowerCase(Locale.ROOT).contains("helpnotes")) {
            data.put("ProfileCompleteness", fields).put("Table1", new JSONArray().put(new JSONObject().put("resultmsg", percent + "%")));
        } else {
            data.put("ProfileCompleteness", new JSONArray().put(new JSONObject().put("Percen", percent)));
        }
        return Backend.data(data);
    }

    static Object profileInterests(Request r) throws JSONException {
        JSONArray table = new JSONArray();
        String conf = CoreRoutes.confId(r);
        for (JSONObject interest : r.store.where("ProfileInterests", i -> same(i.opt("FKConferenceId"), conf)))
            table.put(new JSONObject().put("Name", interest.optString("Name")).put("Interest", interest.optString("Interest"))
                    .put("InterestId", interest.optString("InterestId")));
        return Backend.data(new JSONObject().put("Table", table));
    }

    static Object personInterests(Request r) throws JSONException {
        JSONObject p = person(r.store, me(r, "personId"));
        String ids = p == null ? "" : String.join(",", interestIds(p));
        return Backend.data(new JSONObject().put("Table", new JSONArray().put(new JSONObject().put("ProfileInterests", ids))));
    }

    static Object managePersonInterests(Request r) throws JSONException {
        JSONObject body = r.body();
        JSONObject p = person(r.store, body.optString("personId"));
        if (p == null) return refused("Unknown person.");
        List<String> ids = new ArrayList<>();
        for (String id : body.optString("interests").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        if (ids.isEmpty()) return refused("Select at least one interest.");
        p.put("ProfileInterests", String.join("~", ids));
        return done("Your interests were saved.");
    }

    static Object personDataPoints(Request r) throws JSONException {
        String id = me(r, "personId");
        JSONArray table = new JSONArray();
        for (JSONObject point : r.store.table("DataPoints")) {
            JSONObject value = r.store.where("PersonDataPoints", v -> same(v.opt("PersonId"), id) && same(v.opt("DataPointId"), point.opt("Id")))
                    .stream().findFirst().orElse(null);
            table.put(new JSONObject(point.toString()).put("data", value == null ? "" : value.optString("data")));
        }
        return Backend.data(new JSONObject().put("Table", table));
    }

    /** The fields each update type may change. */
    static final String[][] UPDATE_FIELDS = {
            {"BasicInfo", "FirstName", "LastName", "JobTitle", "CompanyName", "Email", "Phone", "CellPhone"},
            {"Location", "AddressLine1", "AddressLine2", "AddressLine3", "City", "State", "Country", "ZipCode"},
            {"Bio", "PersonalProfile"},
            {"AdditionalInfo", "Website", "Twitter", "LinkedIn", "Facebook"},
            {"Interests", "ProfileInterests"},
            {"LinkedIn", "FirstName", "LastName", "PersonalProfile"}};

    static Object updatePersonProfile(Request r) throws JSONException {
        JSONObject body = r.body();
        JSONObject p = person(r.store, body.optString("personId"));
        if (p == null) return refused("Unknown person.");
        String type = body.optString("type");
        if (type.equals("BasicInfo") || type.equals("LinkedIn")) {
            if (body.optString("FirstName").trim().isEmpty() || body.optString("LastName").trim().isEmpty())
                return refused("First and last name are required.");
            if (type.equals("BasicInfo") && !body.optString("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return refused("Please enter a valid e-mail address.");
        }
        if (type.equals("DataPoints")) {
            JSONArray points = body.optJSONArray("DataPoints");
            for (int i = 0; points != null && i < points.length(); i++) {
                JSONObject point = points.optJSONObject(i);
                Object dataPointId = point.opt("Id");
                r.store.table("PersonDataPoints").removeIf(v -> same(v.opt("PersonId"), p.opt("UserId")) && same(v.opt("DataPointId"), dataPointId));
                r.store.insert("PersonDataPoints", new JSONObject().put("PersonId", p.opt("UserId")).put("DataPointId", dataPointId)
                        .put("data", point.optString("data")));
            }
        } else {
            String[] fields = null;
            for (String[] candidate : UPDATE_FIELDS) if (candidate[0].equals(type)) fields = candidate;
            if (fields == null) return refused("Unknown update.");
            for (int i = 1; i < fields.length; i++)
                if (body.has(fields[i])) p.put(fields[i], body.optString(fields[i]).trim());
            if (body.has("FirstName") || body.has("LastName"))
                p.put("Name", (p.optString("FirstName") + " " + p.optString("LastName")).trim());
        }
        r.store.insert("ProfileUpdates", new JSONObject().put("PersonId", p.opt("UserId")).put("Date", now().substring(0, 10)));
        return done("Your profile was updated.");
    }

    /** Keeps the uploaded image in memory and answers its address. */
    static Object uploadImage(Request r) throws JSONException {
        JSONObject body = r.body();
        if (body.optString("image").isEmpty()) return refused("");
        int id = r.store.newId();
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultMessage", r.store.keepFile(
                id + body.optString("imageExtension", ".png").toLowerCase(Locale.ROOT), Base64.getMimeDecoder().decode(body.optString("image")))));
    }

    static Object myActivity(Request r) throws JSONException {
        String id = me(r, "personId");
        List<JSONObject> rows = r.store.where("MyActivity", a -> same(a.opt("PersonId"), id));
        rows.sort(Comparator.comparing((JSONObject a) -> a.optString("Date")).reversed());
        return Backend.data(new JSONObject().put("MyActivity", Backend.array(rows)));
    }

    static void addActivity(Store store, Object personId, String text, Object entityId, String type) throws JSONException {
        String date = now();
        store.insert("MyActivity", new JSONObject().put("PersonId", personId).put("activity", text).put("ActivityId", String.valueOf(entityId))
                .put("ActivityType", type).put("DisplayDate", display(date)).put("Date", date));
    }

    // ---- messages ----

    static boolean between(JSONObject m, String a, String b) {
        return (same(m.opt("FKSenderPersonId"), a) && same(m.opt("FKToPersonId"), b))
                || (same(m.opt("FKSenderPersonId"), b) && same(m.opt("FKToPersonId"), a));
    }

    /** The inbox: one row per person the user has written with, newest conversation first. */
    static Object messages(Request r) throws JSONException {
        String me = me(r, "personId");
        String keyword = r.param("keyword").trim();
        List<String> others = new ArrayList<>();
        List<JSONObject> mine = r.store.where("Messages", m -> same(m.opt("FKSenderPersonId"), me) || same(m.opt("FKToPersonId"), me));
        mine.sort(Comparator.comparing((JSONObject m) -> m.optString("DateTimeSent")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : mine) {
            String other = same(m.opt("FKSenderPersonId"), me) ? m.optString("FKToPersonId") : m.optString("FKSenderPersonId");
            if (others.contains(other)) continue;
            others.add(other);
            JSONObject p = person(r.store, other);
            if (p == null) continue;
            if (!keyword.isEmpty() && !(contains(name(p), keyword) || contains(p.optString("CompanyName"), keyword) || contains(m.optString("Message"), keyword)))
                continue;
            int unread = r.store.where("Messages", x -> same(x.opt("FKSenderPersonId"), other) && same(x.opt("FKToPersonId"), me)
                    && x.optString("Status").equals("U")).size();
            rows.add(new JSONObject().put("pkMessageId", m.opt("PKMessageId")).put("Subject", m.optString("Subject"))
                    .put("Message", m.optString("Message")).put("Status", unread > 0 ? "U" : "R")
                    .put("DisplayDateNew", display(m.optString("DateTimeSent"))).put("PersonId", other).put("PersonName", name(p))
                    .put("CompanyName", p.optString("CompanyName")).put("UnreadCount", unread).put("PhotoGUID", p.optString("PhotoGuid"))
                    .put("PhotoGUIDText", initials(p)).put("IsLastConversationSenderId", same(m.opt("FKSenderPersonId"), me) ? "1" : "0")
                    .put("IsExhibitorChat", m.optBoolean("IsExhibitorChat")));
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : page(rows, r)) list.put(row.put("TotalRecords", rows.size()));
        return Backend.data(new JSONObject().put("Messages", list));
    }

    /** The messages between the user and one person, oldest first; reading marks them read. */
    static Object conversation(Request r) throws JSONException {
        String me = me(r, "CurrentUserId");
        String other = r.param("personId");
        JSONObject mePerson = person(r.store, me), otherPerson = person(r.store, other);
        List<JSONObject> rows = r.store.where("Messages", m -> between(m, me, other));
        rows.sort(Comparator.comparing((JSONObject m) -> m.optString("DateTimeSent")));
        JSONArray list = new JSONArray();
        for (JSONObject m : rows) {
            if (same(m.opt("FKToPersonId"), me)) m.put("Status", "R");
            JSONObject sender = same(m.opt("FKSenderPersonId"), me) ? mePerson : otherPerson;
            JSONObject receiver = sender == mePerson ? otherPerson : mePerson;
            list.put(new JSONObject().put("PKMessageId", m.opt("PKMessageId")).put("FKSenderPersonId", m.opt("FKSenderPersonId"))
                    .put("FKToPersonId", m.opt("FKToPersonId")).put("Subject", m.optString("Subject")).put("Message", m.optString("Message"))
                    .put("DateTimeSent", display(m.optString("DateTimeSent"))).put("IsMessageDeleted", false).put("Status", m.optString("Status"))
                    .put("IsActive", true).put("SenderPhotoGUID", sender == null ? "" : sender.optString("PhotoGuid"))
                    .put("ReceiverPhotoGUID", receiver == null ? "" : receiver.optString("PhotoGuid"))
                    .put("SenderPhotoText", sender == null ? "" : initials(sender)).put("ReceiverPhotoText", receiver == null ? "" : initials(receiver))
                    .put("IsExhibitorChat", m.optBoolean("IsExhibitorChat")).put("TotalRecords", rows.size()));
        }
        return Backend.data(new JSONObject().put("MessagesConversation", list));
    }

    static Object updateMessageStatus(Request r) throws JSONException {
        JSONObject body = r.body();
        JSONObject m = r.store.find("Messages", "PKMessageId", body.optString("messageId"));
        if (m == null) return refused("Unknown message.");
        String me = body.optString("personId");
        // The whole conversation with that person is read once it is opened.
        String other = same(m.opt("FKSenderPersonId"), me) ? m.optString("FKToPersonId") : m.optString("FKSenderPersonId");
        for (JSONObject x : r.store.where("Messages", x -> same(x.opt("FKSenderPersonId"), other) && same(x.opt("FKToPersonId"), me)))
            x.put("Status", "R");
        return done("");
    }

    static Object composeMessage(Request r) throws JSONException {
        JSONObject body = r.body();
        String sender = body.optString("senderId");
        String text = body.optString("message").trim();
        if (text.isEmpty()) return refused("Please enter a message.");
        List<String> to = new ArrayList<>();
        for (String id : body.optString("toPersonIds").split("[~,]")) if (!id.trim().isEmpty()) to.add(id.trim());
        if (to.isEmpty()) return refused("Please select people to send to.");
        for (String id : to) {
            JSONObject p = person(r.store, id);
            if (p == null) return refused("Unknown person.");
            if (same(id, sender)) return refused("You cannot send a message to yourself.");
            if ("0".equals(p.optString("CanSendMessage", "1"))) return refused(name(p) + " does not accept messages.");
        }
        for (String id : to) {
            int messageId = r.store.newId();
            r.store.insert("Messages", new JSONObject().put("PKMessageId", messageId).put("FKSenderPersonId", sender).put("FKToPersonId", id)
                    .put("Subject", body.optString("subject")).put("Message", text).put("DateTimeSent", now()).put("Status", "U")
                    .put("IsExhibitorChat", body.optBoolean("IsExhibitorChat")));
            addActivity(r.store, sender, "You sent a message to <b>" + name(person(r.store, id)) + "</b>", id, "Message");
        }
        return done("Your message was sent.");
    }

    static Object messageSettings(Request r) throws JSONException {
        String id = me(r, "personId");
        JSONObject settings = r.store.find("MessageSettings", "PersonId", id);
        JSONObject row = new JSONObject().put("FromName", settings == null ? name(person(r.store, id)) : settings.optString("FromName"))
                .put("MessageOrdering", settings == null ? "DESC" : settings.optString("MessageOrdering"))
                .put("CopyToSentItems", settings != null && settings.optBoolean("CopyToSentItems"));
        return Backend.data(new JSONObject().put("MessageSettings", new JSONArray().put(row)));
    }

    static Object saveMessageSettings(Request r) throws JSONException {
        JSONObject body = r.body();
        String id = body.optString("personId");
        if (body.optString("displayName").trim().isEmpty()) return refused("The display name cannot be empty.");
        r.store.delete("MessageSettings", "PersonId", id);
        r.store.insert("MessageSettings", new JSONObject().put("PersonId", id).put("FromName", body.optString("displayName").trim())
                .put("MessageOrdering", body.optString("order", "DESC")).put("CopyToSentItems", body.optBoolean("IsCopyToSent")));
        return done("Your message settings were saved.");
    }

    // ---- groups ----

    static JSONObject groupMember(Store store, Object groupId, Object personId) {
        return store.where("GroupMembers", m -> same(m.opt("GroupId"), groupId) && same(m.opt("PersonId"), personId))
                .stream().findFirst().orElse(null);
    }

    static JSONObject groupRow(Store store, JSONObject g, String me) throws JSONException {
        JSONObject member = groupMember(store, g.opt("PKGroupId"), me);
        int members = store.where("GroupMembers", m -> same(m.opt("GroupId"), g.opt("PKGroupId")) && m.optString("Status").equals("Approved")).size();
        int discussions = store.where("GroupDiscussions", d -> same(d.opt("GroupId"), g.opt("PKGroupId"))).size();
        return new JSONObject(g.toString()).put("MemberCount", String.valueOf(members)).put("DiscussionsCount", discussions)
                .put("PersonStatus", member == null ? "" : member.optString("Status")).put("EditedBy", "0");
    }

    static Object allGroups(Request r) throws JSONException {
        String me = me(r, "PersonID");
        boolean mine = r.param("type").equalsIgnoreCase("My");
        List<JSONObject> rows = new ArrayList<>();
        String conf = CoreRoutes.confId(r);
        for (JSONObject g : r.store.where("Groups", g -> same(g.opt("FKConferenceId"), conf))) {
            if (mine && groupMember(r.store, g.opt("PKGroupId"), me) == null) continue;
            rows.add(groupRow(r.store, g, me));
        }
        // The window is startIndex (0 = first) up to, not including, endIndex.
        int start = Math.max(0, index(r.param("startIndex"), 0)), end = index(r.param("endIndex"), rows.size());
        JSONArray list = new JSONArray();
        for (int i = start; i < end && i < rows.size(); i++) list.put(rows.get(i).put("TotalRecords", rows.size()));
        return Backend.data(new JSONObject().put("Groups", list));
    }

    static Object groupById(Request r) throws JSONException {
        JSONObject g = r.store.find("Groups", "PKGroupId", r.param("GroupID"));
        JSONArray list = new JSONArray();
        if (g != null) list.put(groupRow(r.store, g, me(r, "PersonID")));
        return Backend.data(new JSONObject().put("GroupDetails", list));
    }

    static Object groupMembers(Request r) throws JSONException {
        String groupId = r.param("GroupID");
        JSONArray list = new JSONArray();
        for (JSONObject m : r.store.where("GroupMembers", m -> same(m.opt("GroupId"), groupId) && m.optString("Status").equals("Approved"))) {
            JSONObject p = person(r.store, m.opt("PersonId"));
            if (p != null) list.put(listRow(r.store, p, r.personId()).put("PersonStatus", m.optString("Status")));
        }
        return Backend.data(new JSONObject().put("Members", list));
    }

    static Object groupFilterOptions(Request r) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("Data", new JSONArray()
                .put(new JSONObject().put("Value", "0").put("Name", "All"))
                .put(new JSONObject().put("Value", "follow").put("Name", "People I follow"))));
    }

    /** Members invite others ("~"-separated ids); people already in the group are skipped. */
    static Object invitePeople(Request r) throws JSONException {
        JSONObject body = r.body();
        String groupId = body.optString("GroupId");
        JSONObject g = r.store.find("Groups", "PKGroupId", groupId);
        if (g == null) return refused("Unknown group.");
        String inviter = r.personId();
        if (!inviter.isEmpty()) {
            JSONObject member = groupMember(r.store, groupId, inviter);
            if (member == null || !member.optString("Status").equals("Approved")) return refused("Only members can invite people.");
        }
        int invited = 0;
        for (String id : body.optString("PersonIDs").split("[~,]")) {
            if (id.trim().isEmpty() || person(r.store, id.trim()) == null || groupMember(r.store, groupId, id.trim()) != null) continue;
            r.store.insert("GroupMembers", new JSONObject().put("GroupId", groupId).put("PersonId", id.trim()).put("Status", "Invited"));
            addActivity(r.store, id.trim(), "You were invited to the group <b>" + g.optString("GroupName") + "</b>", groupId, "Groups");
            invited++;
        }
        if (invited == 0) return refused("Nobody new was invited.");
        return done(invited == 1 ? "1 person was invited." : invited + " people were invited.");
    }

    /** Approved joins (or accepts an invitation; a closed group takes a request), Declined and Left end it. */
    static Object joinOrAcceptGroup(Request r) throws JSONException {
        JSONObject body = r.body();
        String groupId = body.optString("GroupId"), personId = body.optString("PersonId"), status = body.optString("Status");
        JSONObject g = r.store.find("Groups", "PKGroupId", groupId);
        if (g == null || person(r.store, personId) == null) return refused("Unknown group.");
        JSONObject member = groupMember(r.store, groupId, personId);
        if (status.equalsIgnoreCase("Approved")) {
            boolean invited = member != null && member.optString("Status").equals("Invited");
            String newStatus = invited || g.optBoolean("IsAutoJoin") ? "Approved" : "Requested";
            if (member == null) {
                member = new JSONObject().put("GroupId", groupId).put("PersonId", personId);
                r.store.insert("GroupMembers", member);
            }
            member.put("Status", newStatus);
            if (newStatus.equals("Approved")) {
                addActivity(r.store, personId, "You joined the group <b>" + g.optString("GroupName") + "</b>", groupId, "Groups");
                return done("You joined " + g.optString("GroupName") + ".");
            }
            return done("Your request to join " + g.optString("GroupName") + " was sent.");
        }
        if (member == null) return refused("You are not in this group.");
        if (same(g.opt("FKOwnerID"), personId)) return refused("The owner cannot leave the group.");
        r.store.table("GroupMembers").remove(member);
        return done(status.equalsIgnoreCase("Declined") ? "The invitation was declined." : "You left " + g.optString("GroupName") + ".");
    }

    static JSONObject discussionRow(Store store, JSONObject d, String me) throws JSONException {
        JSONObject p = person(store, d.opt("PersonId"));
        Object id = d.opt("PKDiscussionId");
        return new JSONObject().put("PKDiscussionId", id).put("GroupId", d.opt("GroupId")).put("Title", d.optString("Title"))
                .put("Description", d.optString("Description")).put("PersonName", name(p)).put("FKPersonId", d.opt("PersonId"))
                .put("PhotoGUID", p == null ? "" : p.optString("PhotoGuid")).put("PhotoGuidText", p == null ? "" : initials(p))
                .put("DisplayDate", display(d.optString("PostedDate")))
                .put("CommentsCount", store.where("DiscussionComments", c -> same(c.opt("DiscussionId"), id)).size())
                .put("LikesCount", store.where("DiscussionLikes", l -> same(l.opt("DiscussionId"), id)).size())
                .put("IsLiked", !store.where("DiscussionLikes", l -> same(l.opt("DiscussionId"), id) && same(l.opt("PersonId"), me)).isEmpty());
    }

    static Object groupDiscussions(Request r) throws JSONException {
        String groupId = r.param("GroupID"), me = me(r, "PersonID");
        List<JSONObject> rows = r.store.where("GroupDiscussions", d -> same(d.opt("GroupId"), groupId));
        rows.sort(Comparator.comparing((JSONObject d) -> d.optString("PostedDate")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject d : rows) list.put(discussionRow(r.store, d, me));
        return Backend.data(new JSONObject().put("Discussions", list));
    }

    static boolean isMember(Store store, Object groupId, Object personId) {
        JSONObject member = groupMember(store, groupId, personId);
        return member != null && member.optString("Status").equals("Approved");
    }

    static Object postDiscussion(Request r) throws JSONException {
        JSONObject body = r.body();
        String groupId = body.optString("GroupId"), personId = body.optString("PersonId");
        if (!isMember(r.store, groupId, personId)) return refused("Only members can start a discussion.");
        if (body.optString("Title").trim().isEmpty()) return refused("Please enter a title.");
        int id = r.store.newId();
        r.store.insert("GroupDiscussions", new JSONObject().put("PKDiscussionId", id).put("GroupId", groupId).put("PersonId", personId)
                .put("Title", body.optString("Title").trim()).put("Description", body.optString("Description").trim()).put("PostedDate", now()));
        addActivity(r.store, personId, "You started the discussion <b>" + body.optString("Title").trim() + "</b>", id, "GroupsDiscussion");
        return done("Your discussion was posted.");
    }

    static Object discussionById(Request r) throws JSONException {
        String id = r.param("DiscussionID"), me = me(r, "PersonID");
        JSONObject d = r.store.find("GroupDiscussions", "PKDiscussionId", id);
        JSONArray discussion = new JSONArray(), comments = new JSONArray();
        if (d != null) {
            discussion.put(discussionRow(r.store, d, me));
            List<JSONObject> rows = r.store.where("DiscussionComments", c -> same(c.opt("DiscussionId"), id));
            rows.sort(Comparator.comparing((JSONObject c) -> c.optString("PostedDate")));
            for (JSONObject c : rows) {
                JSONObject p = person(r.store, c.opt("PersonId"));
                comments.put(new JSONObject().put("PKCommentId", c.opt("PKCommentId")).put("Comment", c.optString("Comment"))
                        .put("PersonName", name(p)).put("FKPersonId", c.opt("PersonId")).put("PhotoGUID", p == null ? "" : p.optString("PhotoGuid"))
                        .put("PhotoGuidText", p == null ? "" : initials(p)).put("DisplayDate", display(c.optString("PostedDate"))));
            }
        }
        return Backend.data(new JSONObject().put("Discussion", discussion).put("Comments", comments));
    }

    static Object postDiscussionComment(Request r) throws JSONException {
        JSONObject body = r.body();
        JSONObject d = r.store.find("GroupDiscussions", "PKDiscussionId", body.optString("DiscussionId"));
        if (d == null) return refused("Unknown discussion.");
        if (!isMember(r.store, d.opt("GroupId"), body.optString("PersonId"))) return refused("Only members can comment.");
        if (body.optString("Comment").trim().isEmpty()) return refused("Please enter a comment.");
        r.store.insert("DiscussionComments", new JSONObject().put("PKCommentId", r.store.newId()).put("DiscussionId", d.opt("PKDiscussionId"))
                .put("PersonId", body.optString("PersonId")).put("Comment", body.optString("Comment").trim()).put("PostedDate", now()));
        return done("Your comment was posted.");
    }

    static Object likeDiscussion(Request r) throws JSONException {
        JSONObject body = r.body();
        String id = body.optString("DiscussionId"), personId = body.optString("PersonId");
        if (r.store.find("GroupDiscussions", "PKDiscussionId", id) == null) return refused("Unknown discussion.");
        r.store.table("DiscussionLikes").removeIf(l -> same(l.opt("DiscussionId"), id) && same(l.opt("PersonId"), personId));
        if (body.optString("Action").equals("1"))
            r.store.insert("DiscussionLikes", new JSONObject().put("DiscussionId", id).put("PersonId", personId));
        return done("");
    }

    // ---- who liked ----

    static JSONObject likerRow(JSONObject p) throws JSONException {
        return new JSONObject().put("PKPersonId", p.opt("UserId")).put("PersonId", p.opt("UserId")).put("PersonName", name(p))
                .put("FirstName", p.optString("FirstName")).put("LastName", p.optString("LastName"))
                .put("JobTitle", p.optString("JobTitle")).put("CompanyName", p.optString("CompanyName"))
                .put("FKCompanyId", p.optString("FKCompanyId")).put("PhotoGuid", p.optString("PhotoGuid"))
                .put("PhotoGUID", p.optString("PhotoGuid")).put("PhotoGUIDText", initials(p)).put("PhotoGuidText", initials(p));
    }

    static Object likers(Request r, String table, String idField, String id) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject like : r.store.where(table, l -> same(l.opt(idField), id))) {
            JSONObject p = person(r.store, like.opt("PersonId"));
            if (p != null) list.put(likerRow(p));
        }
        return Backend.data(new JSONObject().put("Table", list));
    }

    static Object discussionLikers(Request r) throws JSONException {
        return likers(r, "DiscussionLikes", "DiscussionId", r.param("DiscussionID"));
    }

    static Object statusLikers(Request r) throws JSONException {
        return likers(r, "feed_likes", "StatusId", r.param("statusId"));
    }

    /** The people who updated their profile on a day (date, yyyy-MM-dd; empty for any day). */
    static Object profileUpdates(Request r) throws JSONException {
        String date = r.param("date");
        List<String> seen = new ArrayList<>();
        JSONArray list = new JSONArray();
        for (JSONObject update : r.store.table("ProfileUpdates")) {
            if (!date.isEmpty() && !update.optString("Date").startsWith(date)) continue;
            if (seen.contains(update.optString("PersonId"))) continue;
            seen.add(update.optString("PersonId"));
            JSONObject p = person(r.store, update.opt("PersonId"));
            if (p != null) list.put(likerRow(p).put("UpdatedDate", update.optString("Date")));
        }
        return Backend.data(new JSONObject().put("Table", list));
    }

    // ---- ask a member ----

    static Object circleQuestions(Request r) throws JSONException {
        String questionId = r.param("questionId");
        String conf = CoreRoutes.confId(r);
        List<JSONObject> questions = r.store.where("CircleQuestions", q -> same(q.opt("FKConferenceId"), conf)
                && (questionId.isEmpty() || questionId.equals("0") || same(q.opt("Id"), questionId)));
        questions.sort(Comparator.comparing((JSONObject q) -> q.optString("PostedDate")).reversed());
        JSONArray list = new JSONArray(), answers = new JSONArray();
        for (JSONObject q : page(questions, r)) {
            JSONObject p = person(r.store, q.opt("PersonId"));
            int count = r.store.where("CircleAnswers", a -> same(a.opt("QuestionId"), q.opt("Id"))).size();
            list.put(new JSONObject().put("Id", q.optString("Id")).put("PersonId", q.optString("PersonId")).put("Question", q.optString("Question"))
                    .put("PersonName", name(p)).put("CompanyName", p == null ? "" : p.optString("CompanyName"))
                    .put("FKCompanyId", p == null ? "" : p.optString("FKCompanyId")).put("PhotoGuid", p == null ? "" : p.optString("PhotoGuid"))
                    .put("PhotoGuidText", p == null ? "" : initials(p)).put("TotalAnswers", count)
                    .put("PostedDate", display(q.optString("PostedDate"))).put("TotalCount", questions.size()));
        }
        if (!questionId.isEmpty() && !questionId.equals("0")) {
            for (JSONObject a : r.store.where("CircleAnswers", a -> same(a.opt("QuestionId"), questionId))) {
                JSONObject p = person(r.store, a.opt("PersonId"));
                answers.put(new JSONObject(a.toString()).put("PKPersonId", a.optString("PersonId")).put("PersonName", name(p))
                        .put("CompanyName", p == null ? "" : p.optString("CompanyName")).put("PKCompanyId", p == null ? "" : p.optString("FKCompanyId"))
                        .put("PhotoGuid", p == null ? "" : p.optString("PhotoGuid")).put("PhotoGuidText", p == null ? "" : initials(p))
                        .put("PostedDate", display(a.optString("PostedDate"))).put("PostedOn", display(a.optString("PostedDate"))));
            }
        }
        return Backend.data(new JSONObject().put("QuestionsList", list).put("AnswersList", answers));
    }

    /** actionType "Insert" asks a question; "delete" removes the asker's own question. */
    static Object manageCircleQuestion(Request r) throws JSONException {
        JSONObject body = r.body();
        String personId = body.optString("personId");
        if (body.optString("actionType").equalsIgnoreCase("delete")) {
            JSONObject q = r.store.find("CircleQuestions", "Id", body.optString("Id"));
            if (q == null) return refused("Unknown question.");
            if (!same(q.opt("PersonId"), personId)) return refused("You can delete only your own questions.");
            r.store.table("CircleQuestions").remove(q);
            r.store.table("CircleAnswers").removeIf(a -> same(a.opt("QuestionId"), q.opt("Id")));
            return done("Your question was deleted.");
        }
        if (body.optString("Question").trim().isEmpty()) return refused("Please enter a question.");
        r.store.insert("CircleQuestions", new JSONObject().put("Id", r.store.newId()).put("FKConferenceId", body.optString("conferenceId"))
                .put("PersonId", personId).put("Question", body.optString("Question").trim()).put("PostedDate", now()));
        return done("Your question was posted.");
    }

    // ---- stand-ins: calls no seeded screen reaches ----

    /** The full-size photo of a person: the photo it has (PhotoGuid), empty when none. */
    static Object originalPhoto(Request r) throws JSONException {
        JSONObject p = person(r.store, r.param("personId"));
        String url = p == null ? "" : p.optString("PhotoGuid");
        return Backend.data(new JSONObject().put("Table", new JSONArray().put(new JSONObject().put("OriginalPhotoURL", url))));
    }

    /** The caller's QR code: a text the app turns into the code image. */
    static Object myQRCode(Request r) throws JSONException {
        return Backend.data("QR-PERSON-" + me(r, "personId", "currentUserId"));
    }

    static Object manageCheckIn(Request r) throws JSONException {
        return done("Checked in.");
    }

    /** The industry, segment, region and practice filters (only conference 3014 asks for them). */
    static Object personFilterFTI(Request r) throws JSONException {
        JSONArray industries = new JSONArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject p : r.store.table("People")) {
            String industry = p.optString("Industry");
            if (!industry.isEmpty() && seen.add(industry)) industries.put(new JSONObject().put("Name", industry).put("Value", industry));
        }
        return Backend.data(new JSONObject().put("Industry", industries).put("Segments", new JSONArray())
                .put("Regions", new JSONArray()).put("Practices", new JSONArray()));
    }

    /** The "Organizations" filter of the company search: only "All" (the company list filters by nothing else). */
    static Object companyFilterOptions(Request r) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("Data", new JSONArray()
                .put(new JSONObject().put("Value", "0").put("Name", "All"))));
    }

    /** The lite event list's filters: none. */
    static Object ltwFilters(Request r) throws JSONException {
        return Backend.data(new JSONObject().put("Table", new JSONArray()));
    }

    /** Likes of speaker comments and session discussions: the seed has none. */
    static Object noLikers(Request r) throws JSONException {
        return Backend.data(new JSONObject().put("LikedPeople", new JSONArray()));
    }
}
