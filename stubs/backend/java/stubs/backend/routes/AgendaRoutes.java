/*
 * Registers the agenda, session, schedule, comment, check-in, abstract, presentation, program and
 * after-hours virtual meeting routes on the Backend. Each route answers from rows in the shared
 * Store and writes any change back into those rows or tables in place. The e-mail routes only add
 * a SentEmails row. The sync route answers Success without changing anything. The payment page
 * returns fixed HTML and leaves the program unpaid.
 */
package stubs.backend.routes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.Backend;
import stubs.backend.Request;
import stubs.backend.Store;

/**
 * The agenda's endpoints: agenda and sessions, the personal schedule and
 * personal agenda items, check-in, comments, abstracts, presentations and videos, programs, and
 * the virtual meeting requests after event hours. Everything is read from and written to the
 * store (seed/agenda.json); "now" is the AgendaClock row when there is one, else the real time.
 *
 * Tables: Sessions, Tracks, SessionMembers, SessionCompanies, SessionSponsors, AgendaFilters,
 * ConferenceDates, Schedule (PersonId, SessionId, Status Added|Queued), FavSessions,
 * SessionCheckIns, SpeakerRatings, PersonalAgenda, SessionComments, SessionCommentReplies, SpeakerComments,
 * LiveComments, Abstracts, PresentationCategories, Presentations, Videos, Programs,
 * ProgramMembers, ProgramPaymentTypes, VirtualMeetingSlots, VirtualMeetings, EventCheckIns,
 * SentEmails; People (core's, with the speakers added), Notes (Type Session, TargetId) and the
 * MeetingRoutes' MeetingRequests and MeetingInvitations (confirmed ones in my schedule) are read.
 */
public final class AgendaRoutes {
    private AgendaRoutes() {
    }

    static final String DATE = "MM/dd/yyyy";
    static final String TIME = "hh:mm a";

    public static void register(Backend backend) {
        // ---- agenda: dates, tracks, filters, sessions ----
        backend.route("Agenda/GetAgendaDatesByConferenceId_V2", r -> Backend.data(new JSONObject().put("AgendaDates", agendaDates(r, "DisplayAgendaDate"))));
        backend.route("Agenda/GetAgendaDatesByConferenceId", r -> Backend.data(new JSONObject().put("AgendaDates", agendaDates(r, "Date"))));
        backend.route("Agenda/GetAgendaTracksByConferenceId", r -> {
            JSONArray tracks = new JSONArray();
            for (JSONObject t : r.store.where("Tracks", t -> sameConf(t, conf(r)))) {
                tracks.put(new JSONObject().put("Id", t.opt("Id")).put("Name", t.optString("Name")).put("ColorCode", t.optString("ColorCode")));
            }
            return Backend.data(new JSONObject().put("Table", tracks));
        });
        backend.route("Agenda/GetAgendaFiltersByconferenceId", r -> {
            JSONObject data = new JSONObject();
            for (String kind : new String[]{"Types", "Levels", "Audience", "Categories", "FilterBy"}) {
                JSONArray list = new JSONArray();
                for (JSONObject f : r.store.where("AgendaFilters", f -> f.optString("Kind").equals(kind))) {
                    list.put(new JSONObject().put("Id", f.optString("Id")).put("Name", f.optString("Name")));
                }
                data.put(kind, list);
            }
            JSONArray tracks = new JSONArray();
            for (JSONObject t : r.store.where("Tracks", t -> sameConf(t, conf(r)))) {
                tracks.put(new JSONObject().put("Id", t.optString("Id")).put("Name", t.optString("Name")).put("ColorCode", t.optString("ColorCode")));
            }
            data.put("Tracks", tracks);
            data.put("PrivateSessionCount", new JSONArray().put(new JSONObject().put("PrivateSessionCount", 0)));
            return Backend.data(data);
        });
        backend.route("Agenda/GetAllSessionsBySearch_V3_Mobile", AgendaRoutes::searchSessions);
        backend.route("Agenda/GetSessionDetailsById_V2", AgendaRoutes::sessionDetails);
        backend.route("Agenda/GetPastCurrentAndFutureSessions", r -> {
            String type = r.q("type");
            JSONArray list = new JSONArray();
            for (JSONObject s : sortedSessions(r, conf(r))) {
                String status = status(r.store, s);
                boolean take = type.equalsIgnoreCase("all") || (type.equalsIgnoreCase("current") && status.equals("Current"))
                        || (type.equalsIgnoreCase("future") && status.equals("Upcoming"));
                if (take) list.put(sessionRow(r.store, s, person(r)));
            }
            return Backend.data(new JSONObject().put("CurrentSessions", list));
        });
        // The dashboard's sessions running now (DashboardViewModel reads them).
        backend.route("Agenda/GetCurrentSessions", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject s : sortedSessions(r, conf(r))) {
                if (status(r.store, s).equals("Current")) {
                    JSONObject row = sessionRow(r.store, s, person(r));
                    row.put("Date", s.optString("AgendaDate")).put("CheckSchedule", row.optBoolean("IsAddedToSchedule"));
                    list.put(row);
                }
            }
            return Backend.data(new JSONObject().put("Sessions", list));
        });

        // ---- session actions ----
        backend.route("Agenda/CheckPersonAvailableToUpdateAvailability", AgendaRoutes::checkAvailability);
        backend.route("Agenda/AddOrRemoveSession_V2", AgendaRoutes::addOrRemoveSession);
        backend.route("Agenda/AddOrRemoveFavSession", r -> {
            String personId = r.param("personId"), sessionId = r.param("newsandEventsId");
            List<JSONObject> fav = r.store.where("FavSessions", f -> same(f, "PersonId", personId) && same(f, "SessionId", sessionId));
            if (r.param("actionType").equalsIgnoreCase("AddtoFavorites")) {
                if (fav.isEmpty()) r.store.insert("FavSessions", new JSONObject().put("PersonId", personId).put("SessionId", sessionId));
                return message("Success", "Agenda Successfully Added to Favorites.");
            }
            r.store.table("FavSessions").removeAll(fav);
            return message("Success", "Agenda Successfully Removed from Favorites.");
        });
        backend.route("Agenda/InsertAgendaCheckInTime", r -> {
            String personId = r.param("personId"), sessionId = r.param("newsandEventsId");
            if (r.store.find("Sessions", "PKNewsAndEventsId", sessionId) == null) {
                return message("Failed", "Session not found.");
            }
            if (!r.store.where("SessionCheckIns", c -> same(c, "PersonId", personId) && same(c, "SessionId", sessionId)).isEmpty()) {
                return message("Exists", "You have already checked in to this session.");
            }
            r.store.insert("SessionCheckIns", new JSONObject().put("PersonId", personId).put("SessionId", sessionId)
                    .put("CheckInTime", new SimpleDateFormat(TIME, Locale.US).format(now(r.store))));
            return message("Success", "You have checked in successfully.");
        });
        backend.route("Agenda/InsertSessionSpeakerRating", r -> {
            JSONObject b = r.body();
            int rating = b.optInt("rating");
            if (rating < 1 || rating > 5) return message("Failed", "Rating must be 1 to 5.");
            String personId = b.optString("personId"), sessionId = b.optString("newsandEventsId"), speakerId = b.optString("speakerId");
            List<JSONObject> old = r.store.where("SpeakerRatings", x -> same(x, "PersonId", personId) && same(x, "SessionId", sessionId) && same(x, "SpeakerId", speakerId));
            r.store.table("SpeakerRatings").removeAll(old);
            r.store.insert("SpeakerRatings", new JSONObject().put("PersonId", personId).put("SessionId", sessionId).put("SpeakerId", speakerId).put("Rating", rating));
            return Backend.result(new JSONObject().put("ResultMessage", "success").put("Rating", rating).put("DisplayMessage", "Thank you for rating."));
        });
        backend.route("Agenda/JoinZoomMeetingOrWebinar_V2", r -> {
            JSONObject s = r.store.find("Sessions", "PKNewsAndEventsId", r.q("sessionId"));
            if (s == null) return new JSONObject().put("Message", "Session not found.");
            JSONObject row = new JSONObject().put("JoinURL", s.optString("LocationMaps")).put("MeetingId", s.optLong("VirtualSessionId"));
            return Backend.data(new JSONObject().put("Table", new JSONArray().put(row)));
        });
        backend.route("Agenda/SyncMilkenAgenda", r -> message("Success", "Agenda synced."));

        // ---- printing and e-mail ----
        backend.route("Agenda/PrintAgenda", r -> {
            StringBuilder html = new StringBuilder("<html><body><h2>Agenda</h2>");
            for (JSONObject s : sortedSessions(r, conf(r))) {
                html.append("<p><b>").append(s.optString("Title")).append("</b><br/>").append(s.optString("DisplayDate"))
                        .append(" ").append(s.optString("StartTime")).append(" - ").append(s.optString("EndTime"))
                        .append("<br/>").append(s.optString("Location")).append("</p>");
            }
            return Backend.result(new JSONObject().put("Data", html.append("</body></html>").toString()));
        });
        backend.route("Agenda/PrintPersonalSchedule", r -> {
            JSONArray items = personalSchedule(r, r.q("personId"), r.q("conferenceId"));
            if (items.length() == 0) return Backend.result(new JSONObject().put("Data", ""));
            StringBuilder html = new StringBuilder("<html><body><h2>My Schedule</h2>");
            for (int i = 0; i < items.length(); i++) {
                JSONObject it = items.getJSONObject(i);
                html.append("<p><b>").append(it.optString("EventTitle")).append("</b><br/>").append(it.optString("DisplayDate"))
                        .append(" ").append(it.optString("SlotTime")).append("<br/>").append(it.optString("Location")).append("</p>");
            }
            return Backend.result(new JSONObject().put("Data", html.append("</body></html>").toString()));
        });
        backend.route("Agenda/SendAgendaAsEmail", r -> sendEmail(r, r.param("email"), "Agenda"));
        backend.route("Agenda/SendPersonalScheduleAsEmail", r -> sendEmail(r, r.param("Email"), "Personal Schedule"));

        // ---- my schedule and personal agenda items ----
        backend.route("Agenda/GetPersonalSchedule_V4", r -> Backend.data(new JSONObject().put("PersonalSchedule", personalSchedule(r, r.q("personId"), r.q("conferenceId")))));
        backend.route("Agenda/GetAllConferenceDates", r -> {
            JSONArray dates = new JSONArray();
            for (JSONObject d : r.store.where("ConferenceDates", d -> sameConf(d, conf(r)))) {
                dates.put(new JSONObject().put("Date", d.optString("Date")).put("DisplayDate", d.optString("DisplayDate")));
            }
            return Backend.data(new JSONObject().put("ConferenceDates", dates));
        });
        backend.route("Agenda/ManagePersonalAgenda", AgendaRoutes::managePersonalAgenda);

        // ---- session details tabs ----
        backend.route("Agenda/GetSessionNotesById", r -> {
            JSONArray notes = new JSONArray();
            for (JSONObject n : r.store.where("Notes", n -> same(n, "PersonId", r.q("personId")) && same(n, "TargetId", r.q("newsandEventsId"))
                    && n.optString("Type").equalsIgnoreCase("Session"))) {
                notes.put(new JSONObject().put("Id", n.opt("NoteId")).put("Message", n.optString("Note")).put("DisplayDateNew", n.optString("CreationMoment").replace('T', ' ')));
            }
            return Backend.data(new JSONObject().put("SessionNotes", notes));
        });
        backend.route("Agenda/GetPresentationsByEventId", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject p : r.store.where("Presentations", p -> same(p, "SessionId", r.q("newsandEventsId")))) {
                list.put(new JSONObject().put("Id", p.opt("Id")).put("FileName", p.optString("FileName")).put("FilePath", p.optString("FilePath")).put("Title", p.optString("Title")));
            }
            return Backend.data(new JSONObject().put("Presentations", list));
        });
        backend.route("Agenda/GetAllSponsersBySessionId", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject sp : r.store.where("SessionSponsors", sp -> same(sp, "SessionId", r.q("sessionId")))) {
                list.put(new JSONObject().put("CompanyName", sp.optString("SponsorName")).put("Website", sp.optString("Website"))
                        .put("PKCompanyId", sp.optInt("CompanyId")).put("Description", sp.optString("Description"))
                        .put("LogoGuid", sp.optString("Logo")).put("AdvertiseLogo", "").put("Address", ""));
            }
            return Backend.data(new JSONObject().put("Sponsors", list));
        });
        backend.route("Agenda/GetSessionAttendees", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject sch : r.store.where("Schedule", x -> same(x, "SessionId", r.q("sessionId")) && x.optString("Status").equals("Added"))) {
                JSONObject p = personById(r.store, sch.optString("PersonId"));
                if (p != null) list.put(p);
            }
            return Backend.data(new JSONObject().put("Attendees", list));
        });
        backend.route("Video/GetVideosBySessionId", r -> Backend.data(new JSONObject().put("Videos",
                Backend.array(r.store.where("Videos", v -> same(v, "SessionId", r.q("sessionId")))))));
        backend.route("Agenda/GetAbstractsBySessionId", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : r.store.table("Abstracts")) {
                if (hasId(a.optString("SessionIds"), r.q("sessionId"))) list.put(abstractRow(a, 0));
            }
            return Backend.data(new JSONObject().put("Abstracts", list));
        });

        // ---- comments ----
        comments(backend, "Agenda/GetSessionComments", "Agenda/InsertSessionComment", "SessionComments", "Comments", "sessionId", null);
        comments(backend, "Agenda/GetSpeakerComments", "Agenda/InsertSpeakerComment", "SpeakerComments", "Comments", "sessionId", "speakerId");
        comments(backend, "Agenda/GetSessionCommentReplies", "Agenda/InsertSessionCommentReply", "SessionCommentReplies", "Replies", "commentId", null);
        comments(backend, "Agenda/GetLiveComments", "Agenda/InsertLiveComment", "LiveComments", "LiveComments", "sessionId", null);

        // ---- check-in ----
        backend.route("People/GetCheckInCounts", r -> {
            String c = conf(r);
            List<JSONObject> people = eventPeople(r.store, c);
            int checkedIn = 0;
            for (JSONObject p : people) if (r.store.find("EventCheckIns", "PersonId", p.optString("UserId")) != null) checkedIn++;
            List<JSONObject> sessions = r.store.where("Sessions", s -> sameConf(s, c));
            int sessionCheckIns = 0;
            for (JSONObject s : sessions) {
                if (!r.store.where("SessionCheckIns", x -> same(x, "SessionId", s.optString("PKNewsAndEventsId"))).isEmpty()) sessionCheckIns++;
            }
            return Backend.data(new JSONObject().put("PeopleCheckInCount", checkedIn).put("PeopleCount", people.size())
                    .put("SessionCheckInCount", sessionCheckIns).put("SessionCount", sessions.size()));
        });
        // The people registered for the event, or for a session (on their schedule), with their
        // check-in at the event or at that session.
        backend.route("People/GetCheckInStatus", r -> {
            String sessionId = r.q("sessionId");
            JSONArray list = new JSONArray();
            if (sessionId.isEmpty() || sessionId.equals("0")) {
                for (JSONObject p : eventPeople(r.store, conf(r))) {
                    JSONObject in = r.store.find("EventCheckIns", "PersonId", p.optString("UserId"));
                    list.put(personById(r.store, p.optString("UserId")).put("IsCheckedIn", in != null).put("CheckInTime", in != null ? in.optString("CheckInTime") : ""));
                }
            } else {
                for (JSONObject sch : r.store.where("Schedule", x -> same(x, "SessionId", sessionId) && x.optString("Status").equals("Added"))) {
                    JSONObject p = personById(r.store, sch.optString("PersonId"));
                    if (p == null) continue;
                    List<JSONObject> in = r.store.where("SessionCheckIns", x -> same(x, "SessionId", sessionId) && same(x, "PersonId", sch.optString("PersonId")));
                    p.put("IsCheckedIn", !in.isEmpty()).put("CheckInTime", in.isEmpty() ? "" : in.get(0).optString("CheckInTime"));
                    list.put(p);
                }
            }
            return Backend.data(new JSONObject().put("People", list));
        });

        // ---- abstracts ----
        backend.route("Agenda/GetAllAbstracts_V2", AgendaRoutes::allAbstracts);
        backend.route("Agenda/GetAbstractDetailsById_V2", AgendaRoutes::abstractDetails);

        // ---- presentations and videos ----
        backend.route("Agenda/GetAllPresentationCategoriesByConferenceId", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : r.store.where("PresentationCategories", c -> sameConf(c, conf(r)))) {
                list.put(new JSONObject().put("Id", c.optInt("Id")).put("Name", c.optString("Name")));
            }
            return Backend.data(new JSONObject().put("Categories", list));
        });
        backend.route("Agenda/GetPresentations_v2", AgendaRoutes::presentations);
        backend.route("Video/GetAllConferenceYearsByType", r -> {
            Map<String, String> years = new LinkedHashMap<>();
            String table = r.q("type").equalsIgnoreCase("video") ? "Videos" : "Presentations";
            for (JSONObject row : r.store.table(table)) {
                if (row.optString("Year").length() > 0) years.put(row.optString("Year"), row.optString("ConferenceId"));
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> y : years.entrySet()) list.put(new JSONObject().put("YEAR", y.getKey()).put("ConferenceId", y.getValue()));
            return Backend.data(new JSONObject().put("Years", list));
        });
        backend.route("Video/GetAllCNSEventVideos", r -> Backend.data(new JSONObject().put("Videos",
                Backend.array(r.store.where("Videos", v -> sameConf(v, r.q("conferenceId")) && v.optString("Year").equals(r.q("year")))))));

        // ---- programs ----
        ProgramRoutes.register(backend);

        // Usage tracking (TrackDetails posts TrackMobileUser/TrackMobileUserData):
        // InfoRoutes answers it and keeps the visits in MobileUserVisits.

        // ---- virtual meetings after event hours ----
        backend.route("Meeting/GetConferenceVirtualMeetingDates", r -> {
            JSONArray list = new JSONArray();
            Map<String, Boolean> seen = new LinkedHashMap<>();
            for (JSONObject slot : r.store.where("VirtualMeetingSlots", s -> sameConf(s, conf(r)))) {
                if (seen.put(slot.optString("ConferenceDate"), true) == null) {
                    list.put(new JSONObject().put("ConferenceDate", slot.optString("ConferenceDate")).put("DisplayMeetingDate", slot.optString("DisplayMeetingDate")));
                }
            }
            return Backend.data(new JSONObject().put("Table", list));
        });
        backend.route("Meeting/GetConferenceVirtualSlotsByDate", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject slot : r.store.where("VirtualMeetingSlots", s -> sameConf(s, conf(r)) && s.optString("ConferenceDate").startsWith(r.q("conferenceDate")))) {
                list.put(new JSONObject().put("TimeSlot", slot.optString("TimeSlot")));
            }
            return Backend.result(new JSONObject().put("Data", list));
        });
        backend.route("Meeting/SendNewVirtualMeetingRequest_V2", r -> {
            JSONObject b = r.body();
            if (b.optString("subject").trim().isEmpty() || b.optString("participantIds").trim().isEmpty()
                    || b.optString("meetingDate").isEmpty() || b.optString("startTime").isEmpty() || b.optString("endTime").isEmpty()) {
                return message("Failed", "Please fill in the meeting details.");
            }
            JSONObject meeting = new JSONObject(b.toString()).put("Id", r.store.newId()).put("Status", "Requested");
            r.store.insert("VirtualMeetings", meeting);
            return message("Success", "Meeting request sent successfully.");
        });
    }

    // ---- sessions ----

    static Object searchSessions(Request r) throws JSONException {
        JSONObject b = r.body();
        String confId = b.optString("ConferenceId"), personId = b.optString("personId");
        String subConf = subConference(b.optString("subConferenceId"));
        String date = b.optString("date"), title = b.optString("Title").toLowerCase(), location = b.optString("Location").toLowerCase();
        String member = b.optString("member").toLowerCase(), keyword = b.optString("Keyword").toLowerCase();
        String tracks = b.optString("TrackIds"), levels = b.optString("levelIds"), types = b.optString("typeIds");
        String audience = b.optString("AudienceIds"), categories = b.optString("categoryIds"), filterBy = b.optString("filterBy");
        List<JSONObject> sessions = sortedSessions(r, confId);
        if (b.optString("OrderBy").equalsIgnoreCase("track")) {
            // By track: each session under its first track, tracks in their order, then by time.
            Collections.sort(sessions, Comparator.comparing((JSONObject s) -> firstTrackOrder(r.store, s)));
        }
        JSONArray list = new JSONArray();
        for (JSONObject s : sessions) {
            if (!subConf.isEmpty() && !subConf.equals("0") && !s.optString("SubConferenceId", "0").equals(subConf)) continue;
            if (!date.isEmpty() && !s.optString("AgendaDate").equals(date)) continue;
            if (!title.isEmpty() && !s.optString("Title").toLowerCase().contains(title)) continue;
            if (!location.isEmpty() && !s.optString("Location").toLowerCase().contains(location)) continue;
            if (!member.isEmpty() && !(s.optString("Speakers") + " " + s.optString("Moderators")).toLowerCase().contains(member)) continue;
            if (!keyword.isEmpty() && !(s.optString("Title") + " " + s.optString("Summary") + " " + s.optString("SesisonTags")).toLowerCase().contains(keyword)) continue;
            if (!tracks.isEmpty() && !anyId(s.optString("TrackIds"), tracks)) continue;
            if (!levels.isEmpty() && !anyId(s.optString("LevelIds"), levels)) continue;
            if (!types.isEmpty() && !anyId(s.optString("TypeIds"), types)) continue;
            if (!audience.isEmpty() && !anyId(s.optString("AudienceIds"), audience)) continue;
            if (!categories.isEmpty() && !anyId(s.optString("CategoryIds"), categories)) continue;
            String sid = s.optString("PKNewsAndEventsId");
            if (filterBy.equals("1") && !inSchedule(r.store, personId, sid)) continue;
            if (filterBy.equals("2") && r.store.where("FavSessions", f -> same(f, "PersonId", personId) && same(f, "SessionId", sid)).isEmpty()) continue;
            list.put(sessionRow(r.store, s, personId));
        }
        return Backend.result(new JSONObject().put("Data", list).put("IsTokenValid", true));
    }

    static Object sessionDetails(Request r) throws JSONException {
        String personId = r.q("personId");
        JSONObject s = r.store.find("Sessions", "PKNewsAndEventsId", r.q("newsandEventsId"));
        if (s == null) return Backend.data(new JSONObject().put("SessionView", JSONObject.NULL));
        String sid = s.optString("PKNewsAndEventsId");
        JSONObject view = sessionRow(r.store, s, personId);
        view.put("CommentsCount", r.store.where("SessionComments", c -> same(c, "sessionId", sid)).size());
        view.put("AttendeeCount", view.optInt("AttendeesCount"));
        view.put("AttendingCount", view.optInt("AttendeesCount"));
        view.put("PresentationsCount", r.store.where("Presentations", p -> same(p, "SessionId", sid)).size());
        view.put("VideosCount", r.store.where("Videos", v -> same(v, "SessionId", sid)).size());
        int abstracts = 0;
        for (JSONObject a : r.store.table("Abstracts")) if (hasId(a.optString("SessionIds"), sid)) abstracts++;
        view.put("AbstractsCount", abstracts);
        view.put("SurveyCount", r.store.where("Surveys", x -> EngagementRoutes.isSessionSurvey(x) && same(x, "PKNewsAndEventsId", sid)).size());
        List<JSONObject> sponsors = r.store.where("SessionSponsors", sp -> same(sp, "SessionId", sid));
        view.put("SponsorsCount", sponsors.size());
        JSONArray sponsorList = new JSONArray();
        for (JSONObject sp : sponsors) {
            sponsorList.put(new JSONObject().put("Id", sp.optString("Id")).put("SponsorName", sp.optString("SponsorName"))
                    .put("Logo", sp.optString("Logo")).put("Website", sp.optString("Website"))
                    .put("SponsorTypeName", sp.optString("SponsorTypeName")).put("Description", sp.optString("Description")));
        }
        view.put("SessionSponsorsList", sponsorList);
        view.put("SponsorHeaderText", sponsors.isEmpty() ? "" : "Sponsored by");
        view.put("AgendaSponsorsWithType", "").put("AgendaSponsorNames", "");
        view.put("WebsiteURL", s.optString("WebsiteURL"));

        JSONArray members = new JSONArray();
        boolean speakerOrModerator = false;
        for (JSONObject m : r.store.where("SessionMembers", m -> same(m, "SessionId", sid))) {
            JSONObject member = new JSONObject(m.toString());
            member.put("FKNewsAndEventsId", sid);
            List<JSONObject> rating = r.store.where("SpeakerRatings", x -> same(x, "PersonId", personId) && same(x, "SessionId", sid) && same(x, "SpeakerId", m.optString("PKPersonId")));
            member.put("Rating", rating.isEmpty() ? 0 : rating.get(0).optInt("Rating"));
            member.put("CommentCount", r.store.where("SpeakerComments", c -> same(c, "sessionId", sid) && same(c, "speakerId", m.optString("PKPersonId"))).size());
            if (m.optString("PKPersonId").equals(personId)) speakerOrModerator = true;
            members.put(member);
        }
        view.put("IsSpeakerOrModerator", speakerOrModerator);
        JSONArray companies = new JSONArray();
        for (JSONObject c : r.store.where("SessionCompanies", c -> same(c, "SessionId", sid))) companies.put(new JSONObject(c.toString()));
        return Backend.data(new JSONObject().put("SessionView", view).put("SessionMemberList", members).put("Companies", companies));
    }

    /**
     * A session as the lists read it, with the person's schedule, favourite and like state.
     */
    static JSONObject sessionRow(Store store, JSONObject s, String personId) throws JSONException {
        JSONObject row = new JSONObject(s.toString());
        String sid = s.optString("PKNewsAndEventsId");
        List<JSONObject> sch = store.where("Schedule", x -> same(x, "PersonId", personId) && same(x, "SessionId", sid));
        row.put("IsAddedToSchedule", !sch.isEmpty() && sch.get(0).optString("Status").equals("Added"));
        row.put("IsAddedToQueuedSchedule", !sch.isEmpty() && sch.get(0).optString("Status").equals("Queued"));
        row.put("IsAddedToFav", !store.where("FavSessions", f -> same(f, "PersonId", personId) && same(f, "SessionId", sid)).isEmpty());
        row.put("AttendeesCount", store.where("Schedule", x -> same(x, "SessionId", sid) && x.optString("Status").equals("Added")).size());
        row.put("CommentCount", String.valueOf(store.where("SessionComments", c -> same(c, "sessionId", sid)).size()));
        row.put("SessionStatus", status(store, s));
        row.put("NewsDate", s.optString("AgendaDate"));
        JSONArray tracks = new JSONArray();
        for (String id : s.optString("TrackIds").split(",")) {
            JSONObject t = store.find("Tracks", "Id", id.trim());
            if (t != null) tracks.put(new JSONObject().put("TrackName", t.optString("Name")).put("TrackColorCode", t.optString("ColorCode")));
        }
        row.put("TracksList", tracks);
        row.put("TrackName", tracks.length() > 0 ? tracks.getJSONObject(0).optString("TrackName") : "");
        return row;
    }

    static List<JSONObject> sortedSessions(Request r, String confId) {
        List<JSONObject> sessions = r.store.where("Sessions", s -> sameConf(s, confId));
        Collections.sort(sessions, Comparator.comparing((JSONObject s) -> startOf(s).getTime()));
        return sessions;
    }

    static JSONArray agendaDates(Request r, String displayKey) throws JSONException {
        Map<String, String> dates = new LinkedHashMap<>();
        String subConf = subConference(r.q("subconferenceId"));
        for (JSONObject s : sortedSessions(r, conf(r))) {
            if (!subConf.isEmpty() && !subConf.equals("0") && !s.optString("SubConferenceId", "0").equals(subConf)) continue;
            dates.put(s.optString("AgendaDate"), s.optString("DisplayDate"));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> d : dates.entrySet()) list.put(new JSONObject().put("NewsDate", d.getKey()).put(displayKey, d.getValue()));
        return list;
    }

    /**
     * The sub-conference a call asks for; "" for none (the app sends "0", "" or "null").
     */
    static String subConference(String value) {
        return value == null || value.equals("0") || value.equalsIgnoreCase("null") ? "" : value.trim();
    }

    static int firstTrackOrder(Store store, JSONObject s) {
        String first = s.optString("TrackIds").split(",")[0].trim();
        List<JSONObject> tracks = store.table("Tracks");
        for (int i = 0; i < tracks.size(); i++) if (tracks.get(i).optString("Id").equals(first)) return i;
        return tracks.size();
    }

    /**
     * Past, Current or Upcoming against the store's clock.
     */
    static String status(Store store, JSONObject s) {
        Date now = now(store);
        if (endOf(s).before(now)) return "Past";
        if (startOf(s).after(now)) return "Upcoming";
        return "Current";
    }

    static Date now(Store store) {
        List<JSONObject> clock = store.table("AgendaClock");
        if (!clock.isEmpty()) {
            Date d = parse(clock.get(0).optString("Now"), DATE + " " + TIME);
            if (d != null) return d;
        }
        return new Date();
    }

    static Date startOf(JSONObject s) {
        Date d = parse(s.optString("AgendaDate") + " " + s.optString("StartTime"), DATE + " " + TIME);
        return d != null ? d : new Date(0);
    }

    static Date endOf(JSONObject s) {
        Date d = parse(s.optString("AgendaDate") + " " + s.optString("EndTime"), DATE + " " + TIME);
        return d != null ? d : startOf(s);
    }

    static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    static boolean inSchedule(Store store, String personId, String sessionId) {
        return !store.where("Schedule", x -> same(x, "PersonId", personId) && same(x, "SessionId", sessionId) && x.optString("Status").equals("Added")).isEmpty();
    }

    // ---- schedule ----

    /**
     * Sessions that overlap the one to add: a session on the schedule gives "Session", a
     * confirmed meeting "Confirmed", a personal agenda item "Personal"; none gives "".
     */
    static Object checkAvailability(Request r) throws JSONException {
        JSONObject b = r.body();
        // The app sends the new session's date (MM/dd/yyyy) and times, not its id.
        String personId = b.optString("personId");
        Date start = parse(b.optString("date") + " " + b.optString("startTime"), DATE + " " + TIME);
        Date end = parse(b.optString("date") + " " + b.optString("endTime"), DATE + " " + TIME);
        if (start == null) return message("", "");
        if (end == null) end = start;
        for (JSONObject sch : r.store.where("Schedule", x -> same(x, "PersonId", personId) && same(x, "Status", "Added"))) {
            JSONObject other = r.store.find("Sessions", "PKNewsAndEventsId", sch.optString("SessionId"));
            if (other != null && overlaps(start, end, startOf(other), endOf(other))) {
                return Backend.result(new JSONObject().put("ResultMessage", "Session").put("DisplayMessage", "You already have \"" + other.optString("Title") + "\" at this time."));
            }
        }
        for (JSONObject m : r.store.where("VirtualMeetings", m -> m.optString("Status").equals("Confirmed") && involves(m, personId))) {
            Date ms = parse(m.optString("meetingDate") + " " + m.optString("startTime"), DATE + " " + TIME);
            Date me = parse(m.optString("meetingDate") + " " + m.optString("endTime"), DATE + " " + TIME);
            if (ms != null && me != null && overlaps(start, end, ms, me)) return message("Confirmed", "");
        }
        for (JSONObject p : r.store.where("PersonalAgenda", p -> same(p, "PersonId", personId))) {
            Date ps = parse(p.optString("EventDate") + " " + p.optString("StartTime"), DATE + " " + TIME);
            Date pe = parse(p.optString("EventDate") + " " + p.optString("EndTime"), DATE + " " + TIME);
            if (ps != null && pe != null && overlaps(start, end, ps, pe)) {
                return Backend.result(new JSONObject().put("ResultMessage", "Personal").put("DisplayMessage", "You have \"" + p.optString("Subject") + "\" in your personal agenda at this time."));
            }
        }
        return message("", "");
    }

    static boolean overlaps(Date s1, Date e1, Date s2, Date e2) {
        return s1.before(e2) && s2.before(e1);
    }

    static Object addOrRemoveSession(Request r) throws JSONException {
        JSONObject b = r.body();
        String personId = b.optString("personId"), sessionId = b.optString("newsandEventsId"), status = b.optString("status");
        JSONObject s = r.store.find("Sessions", "PKNewsAndEventsId", sessionId);
        if (s == null) return message("Failed", "Session not found.");
        List<JSONObject> mine = r.store.where("Schedule", x -> same(x, "PersonId", personId) && same(x, "SessionId", sessionId));
        if (status.equalsIgnoreCase("Addtoschedule")) {
            if (!s.optBoolean("CanAddToSchedule", true)) return Backend.result(new JSONObject().put("ResultMessage", "Failed").put("count", -8888).put("DisplayMessage", "This session cannot be added to your schedule."));
            int taken = r.store.where("Schedule", x -> same(x, "SessionId", sessionId) && x.optString("Status").equals("Added")).size();
            if (s.optInt("MaxAttendees") > 0 && taken >= s.optInt("MaxAttendees")) {
                // Full: the waitlist is offered.
                return Backend.result(new JSONObject().put("count", -9999).put("ResultMessage", "Session is full~Waitlist")
                        .put("DisplayMessage", "This session is full. Would you like to join the waitlist?"));
            }
            r.store.table("Schedule").removeAll(mine);
            r.store.insert("Schedule", new JSONObject().put("PersonId", personId).put("SessionId", sessionId).put("Status", "Added"));
            return Backend.result(new JSONObject().put("ResultMessage", "Success").put("count", 1).put("DisplayMessage", "Session added to your schedule."));
        } else if (status.equalsIgnoreCase("AddtoscheduleQueue")) {
            r.store.table("Schedule").removeAll(mine);
            r.store.insert("Schedule", new JSONObject().put("PersonId", personId).put("SessionId", sessionId).put("Status", "Queued"));
            return Backend.result(new JSONObject().put("ResultMessage", "Success").put("count", 1).put("DisplayMessage", "You have been added to the waitlist."));
        } else if (status.equalsIgnoreCase("RemovefromSchedule") || status.equalsIgnoreCase("RemovefromScheduleQueue")) {
            if (mine.isEmpty()) return message("Failed", "This session is not in your schedule.");
            if (!s.optBoolean("CanRemoveFromSchedule", true)) return message("Failed", "This session cannot be removed from your schedule.");
            r.store.table("Schedule").removeAll(mine);
            return message("Success", status.equalsIgnoreCase("RemovefromScheduleQueue") ? "You have been removed from the waitlist." : "Session removed from your schedule.");
        }
        return message("Failed", "Unknown status.");
    }

    static JSONArray personalSchedule(Request r, String personId, String confId) throws JSONException {
        List<JSONObject[]> items = new ArrayList<>();
        for (JSONObject sch : r.store.where("Schedule", x -> same(x, "PersonId", personId))) {
            JSONObject s = r.store.find("Sessions", "PKNewsAndEventsId", sch.optString("SessionId"));
            if (s == null || !sameConf(s, confId)) continue;
            boolean queued = sch.optString("Status").equals("Queued");
            JSONObject row = new JSONObject()
                    .put("PKNewsAndEventsId", s.optString("PKNewsAndEventsId")).put("RequestType", "Agenda")
                    .put("MeetingCategory", queued ? "Agenda Waitlist" : "Agenda").put("Title", s.optString("Title"))
                    .put("EventTitle", s.optString("Title")).put("Summary", s.optString("Summary"))
                    .put("SlotTime", s.optString("StartTime") + " - " + s.optString("EndTime"))
                    .put("Location", s.optString("Location")).put("LocationMaps", s.optString("LocationMaps"))
                    .put("MeetingDate", iso(s.optString("AgendaDate"))).put("DisplayDate", s.optString("DisplayDate"))
                    .put("CanRemoveFromSchedule", s.optBoolean("CanRemoveFromSchedule", true) ? 1 : 0)
                    .put("TrackName", "").put("VirtualSessionId", s.optLong("VirtualSessionId"))
                    .put("IsRegistrationRequired", false).put("IsGroupMeeting", false).put("AdminAgendaId", 0)
                    .put("DisplayStartTime", s.optString("StartTime"));
            items.add(new JSONObject[]{row, s});
        }
        for (JSONObject p : r.store.where("PersonalAgenda", p -> same(p, "PersonId", personId) && sameConf(p, confId))) {
            JSONObject row = new JSONObject()
                    .put("PKNewsAndEventsId", p.optString("Id")).put("RequestType", "Personal Agenda")
                    .put("MeetingCategory", "Personal Agenda").put("Title", p.optString("Subject"))
                    .put("EventTitle", p.optString("Subject")).put("Summary", p.optString("Description"))
                    .put("SlotTime", p.optString("StartTime") + " - " + p.optString("EndTime"))
                    .put("Location", p.optString("Location")).put("MeetingDate", iso(p.optString("EventDate")))
                    .put("DisplayDate", displayDate(p.optString("EventDate")))
                    .put("CanRemoveFromSchedule", 1).put("AdminAgendaId", p.optInt("AdminAgendaId"))
                    .put("IsGroupMeeting", false).put("DisplayStartTime", p.optString("StartTime"));
            items.add(new JSONObject[]{row, new JSONObject().put("AgendaDate", p.optString("EventDate")).put("StartTime", p.optString("StartTime"))});
        }
        for (JSONObject m : r.store.where("VirtualMeetings", m -> m.optString("Status").equals("Confirmed") && involves(m, personId) && sameConf(m, confId))) {
            JSONObject row = new JSONObject()
                    .put("PKNewsAndEventsId", m.optString("Id")).put("MeetingInvitationId", m.optString("InvitationId"))
                    .put("RequestType", "Meeting").put("MeetingCategory", "AfterHours").put("MeetingType", "Virtual")
                    .put("Title", m.optString("subject")).put("EventTitle", "You have a confirmed meeting with " + m.optString("ParticipantNames"))
                    .put("Summary", m.optString("description")).put("SlotTime", m.optString("startTime") + " - " + m.optString("endTime"))
                    .put("Location", m.optString("location")).put("MeetingDate", iso(m.optString("meetingDate")))
                    .put("DisplayDate", displayDate(m.optString("meetingDate"))).put("OrganizerId", m.optString("organizerId"))
                    .put("OrganizerName", m.optString("OrganizerName")).put("Participants", m.optString("ParticipantNames"))
                    .put("CanRemoveFromSchedule", 1).put("IsGroupMeeting", m.optBoolean("IsGroupMeeting")).put("DisplayStartTime", m.optString("startTime"));
            items.add(new JSONObject[]{row, new JSONObject().put("AgendaDate", m.optString("meetingDate")).put("StartTime", m.optString("startTime"))});
        }
        // The confirmed meetings (MeetingRequests and MeetingInvitations of MeetingRoutes).
        for (JSONObject m : MeetingRoutes.meetingsOf(r.store, confId, personId)) {
            if (!MeetingRoutes.statusFor(r.store, m, personId).equalsIgnoreCase("Confirmed")) continue;
            JSONObject mr = MeetingRoutes.meetingRow(r.store, m, personId, true);
            List<String> names = new ArrayList<>();
            if (MeetingRoutes.isOrganizer(m, personId)) {
                for (JSONObject i : MeetingRoutes.invitations(r.store, m.opt("MeetingId"))) names.add(MeetingRoutes.name(MeetingRoutes.person(r.store, i.opt("ParticipantId"))));
            } else names.add(MeetingRoutes.name(MeetingRoutes.person(r.store, m.opt("FromPersonId"))));
            String start = mr.optString("SlotTime").split(" - ")[0];
            JSONObject row = new JSONObject()
                    .put("PKNewsAndEventsId", mr.optString("MeetingId")).put("MeetingInvitationId", mr.optString("InvitationId"))
                    .put("RequestType", "Meeting").put("MeetingCategory", mr.optString("MeetingCategory")).put("MeetingType", mr.optString("MeetingType"))
                    .put("Title", mr.optString("Subject")).put("EventTitle", "You have a confirmed meeting with " + String.join("^", names))
                    .put("Summary", mr.optString("Description")).put("SlotTime", mr.optString("SlotTime"))
                    .put("Location", mr.optString("Location")).put("LocationMaps", mr.optString("ViewMap")).put("MeetingDate", iso(m.optString("MeetingDate")))
                    .put("DisplayDate", displayDate(m.optString("MeetingDate"))).put("OrganizerId", mr.optString("OrganizerId"))
                    .put("OrganizerName", MeetingRoutes.name(MeetingRoutes.person(r.store, m.opt("FromPersonId")))).put("Participants", String.join("^", names))
                    .put("CanRemoveFromSchedule", 1).put("IsGroupMeeting", mr.optBoolean("IsGroupMeeting")).put("DisplayStartTime", start);
            items.add(new JSONObject[]{row, new JSONObject().put("AgendaDate", m.optString("MeetingDate")).put("StartTime", start)});
        }
        Collections.sort(items, Comparator.comparing((JSONObject[] it) -> startOf(it[1]).getTime()));
        JSONArray list = new JSONArray();
        for (JSONObject[] it : items) list.put(it[0]);
        return list;
    }

    static Object managePersonalAgenda(Request r) throws JSONException {
        JSONObject b = r.body();
        String action = b.optString("actionType"), personId = b.optString("personId");
        String id = b.optString("newsandEventsId");
        if (action.equalsIgnoreCase("delete")) {
            JSONObject item = r.store.find("PersonalAgenda", "Id", id);
            if (item == null || !same(item, "PersonId", personId)) return Backend.result(new JSONObject().put("returnValue", 0).put("DisplayMessage", "Personal agenda not found."));
            if (item.optInt("AdminAgendaId") > 0) return Backend.result(new JSONObject().put("returnValue", 0).put("DisplayMessage", "This item is assigned by your conference organizer."));
            r.store.delete("PersonalAgenda", "Id", id);
            return Backend.result(new JSONObject().put("returnValue", Integer.parseInt(id)).put("DisplayMessage", "Personal agenda deleted successfully."));
        }
        Date start = parse(b.optString("eventDate") + " " + b.optString("startTime"), DATE + " " + TIME);
        Date end = parse(b.optString("eventDate") + " " + b.optString("endTime"), DATE + " " + TIME);
        if (b.optString("subject").trim().isEmpty() || start == null || end == null || !start.before(end)) {
            return Backend.result(new JSONObject().put("returnValue", 0).put("DisplayMessage", "Please enter a subject and a start time before the end time."));
        }
        JSONObject item;
        if (action.equalsIgnoreCase("UPDATE")) {
            item = r.store.find("PersonalAgenda", "Id", id);
            if (item == null || !same(item, "PersonId", personId)) return Backend.result(new JSONObject().put("returnValue", 0).put("DisplayMessage", "Personal agenda not found."));
        } else {
            item = r.store.insert("PersonalAgenda", new JSONObject().put("Id", String.valueOf(r.store.newId())).put("PersonId", personId)
                    .put("ConferenceId", b.optString("conferenceId")).put("AdminAgendaId", 0));
        }
        item.put("EventDate", b.optString("eventDate")).put("StartTime", b.optString("startTime")).put("EndTime", b.optString("endTime"))
                .put("Subject", b.optString("subject")).put("Location", b.optString("location")).put("Description", b.optString("description"));
        return Backend.result(new JSONObject().put("returnValue", Integer.parseInt(item.optString("Id")))
                .put("DisplayMessage", action.equalsIgnoreCase("UPDATE") ? "Personal agenda updated successfully." : "Personal agenda added successfully."));
    }

    static Object sendEmail(Request r, String email, String what) throws JSONException {
        if (email == null || !email.contains("@")) return message("Failed", "No e-mail address to send to.");
        r.store.insert("SentEmails", new JSONObject().put("To", email.trim()).put("Subject", what).put("PersonId", r.param("personId"))
                .put("ConferenceId", r.param("conferenceId")));
        return message("Success", "Your " + what.toLowerCase() + " has been sent to " + email.trim() + ".");
    }

    // ---- comments ----

    static void comments(Backend backend, String list, String insert, String table, String key, String sessionKey, String speakerKey) {
        backend.route(list, r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject c : r.store.where(table, c -> same(c, sessionKey, r.q(sessionKey))
                    && (speakerKey == null || same(c, speakerKey, r.q(speakerKey)))
                    && (c.optBoolean("IsApproved", true) || same(c, "personId", r.q("personId"))))) {
                rows.put(new JSONObject().put("Id", c.opt("Id")).put("PersonName", c.optString("PersonName"))
                        .put("Comment", c.optString("comment")).put("DisplayDate", c.optString("DisplayDate")).put("IsApproved", c.optBoolean("IsApproved", true)));
            }
            return Backend.data(new JSONObject().put(key, rows));
        });
        backend.route(insert, r -> {
            JSONObject b = r.body();
            if (b.optString("comment").trim().isEmpty()) return message("Failed", "Please enter a comment.");
            JSONObject person = personById(r.store, b.optString("personId"));
            boolean approved = !b.optBoolean("isApprovalRequired");
            JSONObject row = new JSONObject(b.toString()).put("Id", r.store.newId())
                    .put("PersonName", person != null ? person.optString("PersonName") : "")
                    .put("DisplayDate", new SimpleDateFormat(DATE + " " + TIME, Locale.US).format(now(r.store)))
                    .put("IsApproved", approved);
            r.store.insert(table, row);
            return message("Success", approved ? "Comment posted successfully." : "Your comment will appear once it is approved.");
        });
    }

    // ---- abstracts ----

    static JSONObject abstractRow(JSONObject a, int total) throws JSONException {
        return new JSONObject(a.toString()).put("TotalCount", String.valueOf(total));
    }

    static Object allAbstracts(Request r) throws JSONException {
        boolean poster = Boolean.parseBoolean(r.q("IsPosterAbstract"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : r.store.where("Abstracts", a -> sameConf(a, r.q("conferenceId")) && a.optBoolean("IsPosterAbstract") == poster)) {
            if (!contains(a, "Title", r.q("title")) || !contains(a, "Keywords", r.q("keywords")) || !contains(a, "Author", r.q("author"))
                    || !contains(a, "AbstractNumber", r.q("abstractNumber")) || !contains(a, "PresentationNumber", r.q("presentationNumber"))
                    || !contains(a, "PosterBoardNumber", r.q("posterBoardNumber"))) continue;
            found.add(a);
        }
        int from = Math.max(1, parseInt(r.q("startIndex"), 1)), to = parseInt(r.q("endIndex"), found.size());
        JSONArray list = new JSONArray();
        for (int i = from - 1; i < Math.min(to, found.size()); i++) {
            JSONObject a = found.get(i);
            int sessions = a.optString("SessionIds").isEmpty() ? 0 : a.optString("SessionIds").split(",").length;
            list.put(abstractRow(a, found.size()).put("AgendaCount", String.valueOf(sessions)));
        }
        return Backend.data(new JSONObject().put("Abstracts", list));
    }

    static Object abstractDetails(Request r) throws JSONException {
        JSONObject a = r.store.find("Abstracts", "Id", r.q("id"));
        if (a == null) return Backend.data(new JSONObject().put("AbstractDetails", new JSONArray()).put("Sessions", new JSONArray()));
        JSONArray sessions = new JSONArray();
        for (String sid : a.optString("SessionIds").split(",")) {
            JSONObject s = r.store.find("Sessions", "PKNewsAndEventsId", sid.trim());
            if (s == null) continue;
            List<JSONObject> sch = r.store.where("Schedule", x -> same(x, "PersonId", r.q("personId")) && same(x, "SessionId", sid.trim()));
            sessions.put(new JSONObject().put("Id", s.optString("PKNewsAndEventsId")).put("SessionDisplayTitle", s.optString("Title"))
                    .put("SessionDate", s.optString("AgendaDate")).put("DisplaySessionDate", s.optString("DisplayDate"))
                    .put("StartTime", s.optString("StartTime")).put("EndTime", s.optString("EndTime")).put("Location", s.optString("Location"))
                    .put("CanAddtoSchedule", s.optBoolean("CanAddToSchedule", true)).put("CanRemoveFromSchedule", s.optBoolean("CanRemoveFromSchedule", true))
                    .put("IsAddedtoSchedule", !sch.isEmpty() && sch.get(0).optString("Status").equals("Added"))
                    .put("IsAddedtoScheduleQueue", !sch.isEmpty() && sch.get(0).optString("Status").equals("Queued")));
        }
        return Backend.data(new JSONObject().put("AbstractDetails", new JSONArray().put(new JSONObject(a.toString()))).put("Sessions", sessions));
    }

    // ---- presentations ----

    static Object presentations(Request r) throws JSONException {
        String fileType = r.q("fileType");
        int typeId = parseInt(r.q("typeId"), 0), trackId = parseInt(r.q("trackId"), 0);
        JSONArray list = new JSONArray();
        for (JSONObject p : r.store.where("Presentations", p -> sameConf(p, r.q("conferenceId")))) {
            if (!fileType.isEmpty() && !p.optString("FileType").equalsIgnoreCase(fileType)) continue;
            if (typeId != 0 && p.optInt("CategoryId") != typeId) continue;
            if (trackId != 0 && p.optInt("TrackId") != trackId) continue;
            if (!r.q("date").isEmpty() && !p.optString("NewsDate").equals(r.q("date"))) continue;
            if (!contains(p, "Title", r.q("title")) || !contains(p, "Location", r.q("location")) || !contains(p, "Speakers", r.q("speaker"))
                    || !contains(p, "Moderators", r.q("moderator"))) continue;
            if (!r.q("keyword").isEmpty() && !(p.optString("Title") + " " + p.optString("FileName") + " " + p.optString("Speakers")).toLowerCase().contains(r.q("keyword").toLowerCase())) continue;
            list.put(new JSONObject(p.toString()));
        }
        return Backend.data(new JSONObject().put("Presentations", list));
    }

    // ---- helpers ----

    static JSONObject message(String resultMessage, String displayMessage) throws JSONException {
        return Backend.result(new JSONObject().put("ResultMessage", resultMessage).put("DisplayMessage", displayMessage).put("IsTokenValid", true));
    }

    /**
     * A person of the event (the People table of the core seed, with the speakers the agenda
     * seed adds), in the fields the agenda's people rows read; null when unknown.
     */
    static JSONObject personById(Store store, String personId) throws JSONException {
        JSONObject p = store.find("People", "UserId", personId);
        if (p == null) return null;
        return new JSONObject().put("PKPersonId", personId).put("PersonName", p.optString("Name"))
                .put("JobTitle", p.optString("JobTitle")).put("CompanyName", p.optString("CompanyName")).put("PKCompanyId", p.optString("FKCompanyId"));
    }

    static List<JSONObject> eventPeople(Store store, String confId) {
        return store.where("People", p -> confId == null || confId.isEmpty() || p.optString("FKConferenceId").equals(confId));
    }

    static boolean involves(JSONObject meeting, String personId) {
        return meeting.optString("organizerId").equals(personId) || hasId(meeting.optString("participantIds"), personId);
    }

    static String conf(Request r) {
        String c = r.q("conferenceId");
        return c.isEmpty() ? r.conferenceId() : c;
    }

    static String person(Request r) {
        String p = r.q("personId");
        return p.isEmpty() ? r.personId() : p;
    }

    static boolean sameConf(JSONObject row, String confId) {
        return confId == null || confId.isEmpty() || row.optString("ConferenceId").isEmpty() || row.optString("ConferenceId").equals(confId);
    }

    static boolean same(JSONObject row, String field, String value) {
        return row.optString(field).equalsIgnoreCase(value);
    }

    static boolean contains(JSONObject row, String field, String value) {
        return value == null || value.isEmpty() || row.optString(field).toLowerCase().contains(value.toLowerCase());
    }

    static boolean hasId(String ids, String id) {
        for (String s : ids.split(",")) if (s.trim().equals(id) && !id.isEmpty()) return true;
        return false;
    }

    static boolean anyId(String ids, String wanted) {
        for (String w : wanted.split(",")) if (hasId(ids, w.trim())) return true;
        return false;
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * MM/dd/yyyy as the server's yyyy-MM-ddT00:00:00.
     */
    static String iso(String date) {
        Date d = parse(date, DATE);
        return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(d);
    }

    static String displayDate(String date) {
        Date d = parse(date, DATE);
        return d == null ? "" : new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.US).format(d);
    }

    /**
     * The programs of the event and the invitations of the people to them.
     * Tables: Programs (the Program_BO fields), ProgramMembers (ProgramId, PersonId, Role
     * Member|Host|Speaker, InvitationId, MemberStatus, PaymentTypeId, PaymentOption,
     * PaymentStatus, Notes), ProgramPaymentTypes (ProgramId, PaymentTypeId, Type, Notes),
     * ProgramCategories.
     */
    static final class ProgramRoutes {
        private ProgramRoutes() {
        }

        static void register(Backend backend) {
            backend.route("Program/GetProgramsByUserId", r -> {
                JSONArray list = new JSONArray();
                for (JSONObject p : r.store.where("Programs", p -> sameConf(p, r.q("conferenceId")))) {
                    if (!r.q("date").isEmpty() && !p.optString("StartDate").startsWith(r.q("date"))) continue;
                    if (!r.q("categoryId").isEmpty() && !r.q("categoryId").equals("0") && !p.optString("ProgramCategoryId").equals(r.q("categoryId"))) continue;
                    if (!contains(p, "Location", r.q("location")) || !contains(p, "HostNames", r.q("host")) || !contains(p, "MemberNames", r.q("member"))) continue;
                    if (!r.q("keyword").isEmpty() && !(p.optString("CategoryName") + " " + p.optString("Description")).toLowerCase().contains(r.q("keyword").toLowerCase())) continue;
                    list.put(programFor(r.store, p, r.q("userId")));
                }
                return Backend.data(new JSONObject().put("Programs", list));
            });
            backend.route("Program/GetProgramDetailsByUserId", r -> {
                JSONObject p = r.store.find("Programs", "Id", r.q("ProgramId"));
                if (p == null) return Backend.data(new JSONObject().put("ProgramDetails", new JSONArray()));
                JSONObject data = new JSONObject().put("ProgramDetails", new JSONArray().put(programFor(r.store, p, r.q("userId"))));
                for (String role : new String[]{"Member", "Host", "Speaker"}) {
                    JSONArray people = new JSONArray();
                    for (JSONObject m : r.store.where("ProgramMembers", m -> same(m, "ProgramId", p.optString("Id")) && m.optString("Role").equals(role)
                            && (!role.equals("Member") || m.optString("MemberStatus").equals("Accepted")))) {
                        JSONObject person = personById(r.store, m.optString("PersonId"));
                        if (person != null) people.put(person.put("PhotoGuid", "").put("PhotoGuidText", initials(person.optString("PersonName"))));
                    }
                    data.put(role + "s", people);
                }
                return Backend.data(data);
            });
            backend.route("Program/GetProgramDatesByConferenceId", r -> {
                Map<String, String> dates = new LinkedHashMap<>();
                for (JSONObject p : r.store.where("Programs", p -> sameConf(p, r.q("conferenceId")))) {
                    dates.put(p.optString("StartDate"), p.optString("DisplayProgramDate"));
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> d : dates.entrySet()) list.put(new JSONObject().put("StartDate", d.getKey()).put("DisplayDate", d.getValue()));
                return Backend.result(new JSONObject().put("Data", list));
            });
            backend.route("Program/GetAllProgramCategoriesByConferenceId", r -> Backend.data(new JSONObject().put("Categories",
                    Backend.array(r.store.where("ProgramCategories", c -> sameConf(c, r.q("conferenceId")))))));
            backend.route("Program/GetAllPaymentTypesByProgramId", r -> Backend.data(new JSONObject().put("PaymentTypes",
                    Backend.array(r.store.where("ProgramPaymentTypes", t -> same(t, "ProgramId", r.q("ProgramId")))))));
            backend.route("Program/RespondToProgramInvitation", r -> {
                JSONObject b = r.body();
                JSONObject m = r.store.find("ProgramMembers", "InvitationId", b.optString("InvitationId"));
                String action = b.optString("action");
                if (m == null) return Backend.result(new JSONObject().put("IsSuccess", false).put("returnValue", "Invitation not found."));
                if (!action.equals("Accepted") && !action.equals("Maybe") && !action.equals("Declined")) {
                    return Backend.result(new JSONObject().put("IsSuccess", false).put("returnValue", "Please choose Yes, No or Maybe."));
                }
                JSONObject p = r.store.find("Programs", "Id", m.optString("ProgramId"));
                if (m.optString("PaymentStatus").equals("Completed")) {
                    return Backend.result(new JSONObject().put("IsSuccess", false).put("returnValue", "You have already made payment for this program."));
                }
                if (action.equals("Accepted") && !m.optString("MemberStatus").equals("Accepted") && p != null && p.optInt("MaxGuests") > 0) {
                    int accepted = r.store.where("ProgramMembers", x -> same(x, "ProgramId", p.optString("Id")) && x.optString("MemberStatus").equals("Accepted")).size();
                    if (accepted >= p.optInt("MaxGuests")) return Backend.result(new JSONObject().put("IsSuccess", false).put("returnValue", "Registration closed."));
                }
                m.put("MemberStatus", action);
                boolean payment = action.equals("Accepted") && p != null && p.optBoolean("RSVP") && p.optString("Amount").length() > 0;
                if (payment && m.optString("PaymentStatus").isEmpty()) m.put("PaymentStatus", "Pending");
                return Backend.result(new JSONObject().put("IsSuccess", true).put("IsPaymentOption", payment)
                        .put("returnValue", "You have responded as \"" + action + "\" to this program."));
            });
            backend.route("Program/UpdateProgramInvitationPaymentOption", r -> {
                JSONObject b = r.body();
                JSONObject m = r.store.find("ProgramMembers", "InvitationId", b.optString("InvitationId"));
                if (m == null) return message("Failed", "Invitation not found.");
                JSONObject type = null;
                for (JSONObject t : r.store.where("ProgramPaymentTypes", t -> same(t, "ProgramId", m.optString("ProgramId")) && same(t, "PaymentTypeId", b.optString("PaymentTypeId")))) type = t;
                if (type == null) return message("Failed", "Unknown payment type.");
                m.put("PaymentTypeId", type.optString("PaymentTypeId")).put("PaymentOption", type.optString("Type")).put("Notes", b.optString("Notes"));
                if (m.optString("PaymentStatus").isEmpty()) m.put("PaymentStatus", "Pending");
                return message("Success", "Payment option saved.");
            });
            // The payment service's page. This stand-in takes no payment: the program stays unpaid.
            backend.route("Program/ECPayment.aspx", r -> "<html><body><h3>Payment</h3><p>Online payment is not available here."
                    + " The program remains unpaid.</p></body></html>");
        }

        /**
         * The program with the person's invitation: member status, payment and whether the
         * sign-up is full.
         */
        static JSONObject programFor(Store store, JSONObject p, String userId) throws JSONException {
            JSONObject row = new JSONObject(p.toString());
            List<JSONObject> mine = store.where("ProgramMembers", m -> same(m, "ProgramId", p.optString("Id")) && same(m, "PersonId", userId) && m.optString("Role").equals("Member"));
            JSONObject m = mine.isEmpty() ? null : mine.get(0);
            row.put("IsMember", m != null ? 1 : 0);
            row.put("MemberInvitationId", m != null ? m.optString("InvitationId") : "");
            row.put("MemberStatus", m != null ? m.optString("MemberStatus") : "");
            row.put("PaymentStatus", m != null ? m.optString("PaymentStatus") : "");
            row.put("PaymentOption", m != null ? m.optString("PaymentOption") : "");
            row.put("PaymentTypeId", m != null ? m.optString("PaymentTypeId") : "");
            row.put("PaymentNotes", m != null ? m.optString("Notes") : "");
            int accepted = store.where("ProgramMembers", x -> same(x, "ProgramId", p.optString("Id")) && x.optString("MemberStatus").equals("Accepted")).size();
            row.put("MembersJoined", String.valueOf(accepted));
            row.put("IsMaxReached", p.optInt("MaxGuests") > 0 && accepted >= p.optInt("MaxGuests") ? 1 : 0);
            return row;
        }

        static String initials(String name) {
            StringBuilder s = new StringBuilder();
            for (String part : name.trim().split("\\s+")) if (!part.isEmpty() && s.length() < 2) s.append(Character.toUpperCase(part.charAt(0)));
            return s.toString();
        }
    }
}
