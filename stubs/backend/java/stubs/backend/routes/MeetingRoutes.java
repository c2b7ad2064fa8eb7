package stubs.backend.routes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import stubs.backend.Backend;
import stubs.backend.Request;
import stubs.backend.Store;

/**
 * The meetings' endpoints: one-to-one and group meetings during the event
 * (MeetingRequests, one row a meeting with FromPersonId the organizer, and MeetingInvitations, one
 * row an invitee), plan-a-meeting e-mail invitations (the same tables, category EmailInvitation,
 * without date and slot until accepted), the after-hours virtual meetings of the agenda
 * (VirtualMeetings), the people's availability per slot (PersonAvailability) and the event's meeting
 * dates, slots, hours, durations and meeting points (seed/meetings.json).
 * Dates are MM/dd/yyyy, slots "hh:mm a - hh:mm a".
 */
public final class MeetingRoutes {
    private MeetingRoutes() {
    }

    static final String MEETINGS = "MeetingRequests", INVITATIONS = "MeetingInvitations";
    static final String DATE = "MM/dd/yyyy", TIME = "hh:mm a";

    public static void register(Backend backend) {
        backend.route("Meeting/GetAllMeetingsByUser_V2", MeetingRoutes::meetingsByUser);
        backend.route("Meeting/GetMeetingCount", MeetingRoutes::meetingCount);
        backend.route("Meeting/Mobile_GetMeetingDetailsById_V3", MeetingRoutes::meetingDetails);
        backend.route("Meeting/GetMeetingDates", MeetingRoutes::meetingDates);
        backend.route("Availability/GetCustomMeetingDates", r -> Backend.data(new JSONObject()
                .put("MeetingDates", dates(r.store, conf(r)))));
        backend.route("Meeting/GetMeetingHourStarts", r -> Backend.data(CoreRoutes.rows(
                r.store.where("MeetingHourStarts", h -> CoreRoutes.sameId(h.opt("FKConferenceId"), conf(r))))));
        backend.route("Meeting/GetConferenceCustomMeetingDurations", r -> Backend.data(CoreRoutes.table(CoreRoutes.rows(
                r.store.where("MeetingDurations", d -> CoreRoutes.sameId(d.opt("FKConferenceId"), conf(r)))))));
        backend.route("Meeting/GetMeetingType_V2", MeetingRoutes::meetingTypes);
        backend.route("PlanAMeeting/GetAvailableBooths_V2", MeetingRoutes::booths);
        backend.route("Meeting/Mobile_GetTimeSlotsForMeetingBlast", r -> slotsFor(r, split(r.q("participantIds")),
                r.q("duration"), r.q("startTime"), ""));
        backend.route("Meeting/Mobile_GetAvailableSlotsForSpecialMeetings", r -> slotsFor(r,
                split(r.q("participantIds").isEmpty() ? r.q("participantId") : r.q("participantIds")), "", "", ""));
        backend.route("Meeting/Reschedule_GetAvailableSlots", r -> slotsFor(r, split(r.q("participantId")), "", "", ""));
        backend.route("Meeting/Reschedule_GetCustomTimeSlots", r -> slotsFor(r, split(r.q("participantId")),
                r.q("duration"), r.q("startTime"), ""));
        backend.route("Meeting/Request_CheckHasAlreadyMeeting", MeetingRoutes::checkHasAlreadyMeeting);
        backend.route("Meeting/SendNewMeetingRequest_V2", r -> sendRequest(r, false));
        backend.route("Meeting/NREL_SendNewMeetingRequest", r -> sendRequest(r, false));
        backend.route("Meeting/SendNewBulkOnetoOneMeetingRequest_V2", r -> sendRequest(r, true));
        backend.route("Meeting/MeetingBlast_GetSelectedAttendeeStatus", MeetingRoutes::attendeeStatus);
        backend.route("Meeting/RespondToMeetingRequest", MeetingRoutes::respond);
        backend.route("Meeting/CancelMeeting", MeetingRoutes::cancel);
        backend.route("Meeting/InviteMorePeopleToMeeting", MeetingRoutes::inviteMore);
        backend.route("Meeting/InviteMorePeopleToVirtualMeeting", MeetingRoutes::inviteMoreVirtual);
        backend.route("Meeting/SendReminder", MeetingRoutes::reminder);
        backend.route("Meeting/RemoveParticipantFromMeeting", MeetingRoutes::removeParticipant);
        backend.route("Meeting/RespondToVirtualMeetingRequest", MeetingRoutes::respondVirtual);
        backend.route("Meeting/CancelVirtualMeetingRequest", MeetingRoutes::cancelVirtual);
        backend.route("Meeting/ManageMeetingStatusLog", MeetingRoutes::statusLog);
        backend.route("Meeting/GenerateMeetingSessionOrToken", MeetingRoutes::videoToken);
        backend.route("PlanAMeeting/SendEmailInvitation", MeetingRoutes::planAMeeting);
        backend.route("PlanAMeeting/RespondToEmailInvitation", MeetingRoutes::respondPlanAMeeting);
        backend.route("PlanAMeeting/AcceptInvitation_V2", MeetingRoutes::acceptPlanAMeeting);
        backend.route("PlanAMeeting/GetPersonPlanAMeetingCounts", MeetingRoutes::planAMeetingCounts);
        backend.route("Availability/GetPersonAvailability_V2", MeetingRoutes::availability);
        backend.route("Availability/UpdatePersonAvailability", MeetingRoutes::updateAvailability);
        backend.route("People/GetAllPeople", MeetingRoutes::allPeople);
    }

    // ---- helpers ----

    static String conf(Request r) {
        try {
            return CoreRoutes.confId(r);
        } catch (JSONException e) {
            return r.conferenceId();
        }
    }

    /** The first of the named parameters that is set, else the caller's person id header. */
    static String me(Request r, String... names) throws JSONException {
        for (String name : names) {
            String v = r.param(name);
            if (!v.isEmpty()) return v;
        }
        return r.personId();
    }

    static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty() && !out.contains(id.trim())) out.add(id.trim());
        return out;
    }

    static JSONObject message(String result, String display) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultMessage", result)
                .put("DisplayMessage", display).put("GamificationMessage", ""));
    }

    static JSONObject person(Store store, Object id) {
        return store.find("People", "UserId", id);
    }

    static String name(JSONObject p) {
        if (p == null) return "";
        String n = p.optString("Name");
        return n.isEmpty() ? (p.optString("FirstName") + " " + p.optString("LastName")).trim() : n;
    }

    static String initials(JSONObject p) {
        StringBuilder b = new StringBuilder();
        for (String w : name(p).split(" ")) if (!w.isEmpty() && b.length() < 2) b.append(Character.toUpperCase(w.charAt(0)));
        return b.toString();
    }

    static Date parse(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.US).parse(text.trim());
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    static String format(Date d, String format) {
        return new SimpleDateFormat(format, Locale.US).format(d);
    }

    /** Start and end of a slot on a date, or null. */
    static Date[] span(String date, String slot) {
        String[] parts = slot.split(" - ");
        if (parts.length != 2) return null;
        Date s = parse(date + " " + parts[0], DATE + " " + TIME), e = parse(date + " " + parts[1], DATE + " " + TIME);
        return s == null || e == null ? null : new Date[]{s, e};
    }

    static boolean overlaps(Date[] a, Date[] b) {
        return a != null && b != null && a[0].before(b[1]) && b[0].before(a[1]);
    }

    static List<JSONObject> invitations(Store store, Object meetingId) {
        return store.where(INVITATIONS, i -> CoreRoutes.sameId(i.opt("MeetingId"), String.valueOf(meetingId))
                && !i.optString("Status").equalsIgnoreCase("Removed"));
    }

    static JSONObject invitationOf(Store store, Object meetingId, String personId) {
        for (JSONObject i : invitations(store, meetingId)) if (CoreRoutes.sameId(i.opt("ParticipantId"), personId)) return i;
        return null;
    }

    static boolean isOrganizer(JSONObject m, String personId) {
        return CoreRoutes.sameId(m.opt("FromPersonId"), personId);
    }

    /**
     * The meeting's status for the person: the organizer sees Confirmed once an invitee accepted,
     * AwaitingConfirmation while any invitee has not answered, else Declined; an invitee sees its
     * own answer.
     */
    static String statusFor(Store store, JSONObject m, String personId) {
        if (m.optString("Status").equalsIgnoreCase("Cancelled")) return "Cancelled";
        if (isOrganizer(m, personId)) {
            boolean awaiting = false, declined = false;
            for (JSONObject i : invitations(store, m.opt("MeetingId"))) {
                String s = i.optString("Status");
                if (s.equalsIgnoreCase("Confirmed")) return "Confirmed";
                if (s.equalsIgnoreCase("AwaitingConfirmation")) awaiting = true;
                if (s.equalsIgnoreCase("Declined")) declined = true;
            }
            return awaiting ? "AwaitingConfirmation" : declined ? "Declined" : "Cancelled";
        }
        JSONObject own = invitationOf(store, m.opt("MeetingId"), personId);
        return own == null ? "" : own.optString("Status");
    }

    /** The list tab a status falls under for the person. */
    static String tabOf(String status, boolean organizer) {
        if (status.equalsIgnoreCase("AwaitingConfirmation")) return organizer ? "Requested" : "AwaitingConfirmation";
        return status;
    }

    /** Meetings during the event the person organizes or is invited to. */
    static List<JSONObject> meetingsOf(Store store, String conf, String personId) {
        return store.where(MEETINGS, m -> CoreRoutes.sameId(m.opt("FKConferenceId"), conf)
                && (isOrganizer(m, personId) || invitationOf(store, m.opt("MeetingId"), personId) != null));
    }

    /** The rows of My meetings awaiting the person's reply: meetings, then after-hours meetings. */
    static List<JSONObject> awaitingReply(Store store, String conf, String personId) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : meetingsOf(store, conf, personId)) {
            if (tabOf(statusFor(store, m, personId), isOrganizer(m, personId)).equals("AwaitingConfirmation")) rows.add(meetingRow(store, m, personId, false));
        }
        for (JSONObject v : store.where("VirtualMeetings", v -> virtualInvolves(v, personId))) {
            if (tabOf(virtualStatus(v, personId), CoreRoutes.sameId(v.opt("organizerId"), personId)).equals("AwaitingConfirmation")) rows.add(virtualRow(store, v, personId));
        }
        return rows;
    }

    /**
     * The meetings during the event between the person and another, as People/GetpersonChecks
     * counts them before a new request: asked by the person and awaiting the other's answer, asked
     * by the other and awaiting the person's, and confirmed either way; the special
     * (speed-networking) meetings between them; and the plan-a-meeting invitations the person sent.
     */
    public static JSONObject countsBetween(Store store, String conf, String personId, String other) throws JSONException {
        int requested = 0, received = 0, confirmed = 0, planned = 0, special = 0;
        for (JSONObject m : meetingsOf(store, conf, personId)) {
            boolean mine = isOrganizer(m, personId);
            if (mine && m.optString("MeetingCategory").equals("EmailInvitation")) planned++;
            if (m.optString("Status").equalsIgnoreCase("Cancelled") || (!mine && !isOrganizer(m, other))) continue;
            JSONObject invitation = invitationOf(store, m.opt("MeetingId"), mine ? other : personId);
            String s = invitation == null ? "" : invitation.optString("Status");
            if (invitation != null && m.optInt("MeetingType") == 1) special++;
            if (s.equalsIgnoreCase("Confirmed")) confirmed++;
            else if (s.equalsIgnoreCase("AwaitingConfirmation") && mine) requested++;
            else if (s.equalsIgnoreCase("AwaitingConfirmation")) received++;
        }
        return new JSONObject().put("RequestedCount", requested).put("ReceivedCount", received).put("ConfirmedCount", confirmed)
                .put("PlanAMeetingRequestedMeetingCount", planned).put("SpecialMeetingCount", special);
    }

    static boolean virtualInvolves(JSONObject v, String personId) {
        return CoreRoutes.sameId(v.opt("organizerId"), personId) || split(v.optString("participantIds")).contains(personId);
    }

    static String virtualStatus(JSONObject v, String personId) {
        String s = v.optString("Status");
        return s.equalsIgnoreCase("Requested") ? "AwaitingConfirmation" : s;
    }

    static JSONObject meetingPoint(Store store, String conf, String id) {
        for (JSONObject p : store.where("MeetingPoints", p -> CoreRoutes.sameId(p.opt("FKConferenceId"), conf)))
            if (p.optString("Id").equalsIgnoreCase(id)) return p;
        return null;
    }

    static String displayDate(String date) {
        Date d = parse(date, DATE);
        return d == null ? date : format(d, "EEEE, MMMM d, yyyy");
    }

    /** A meeting as the list and the details read it, seen by the person. */
    static JSONObject meetingRow(Store store, JSONObject m, String personId, boolean details) throws JSONException {
        boolean organizer = isOrganizer(m, personId);
        List<JSONObject> invites = invitations(store, m.opt("MeetingId"));
        String status = statusFor(store, m, personId);
        JSONObject other = organizer ? (invites.isEmpty() ? null : person(store, invites.get(0).opt("ParticipantId")))
                : person(store, m.opt("FromPersonId"));
        JSONObject own = organizer ? (invites.isEmpty() ? null : invites.get(0)) : invitationOf(store, m.opt("MeetingId"), personId);
        String conf = m.optString("FKConferenceId");
        JSONObject point = meetingPoint(store, conf, m.optString("MeetingPointId"));
        String date = m.optString("MeetingDate"), slot = m.optString("SlotTime");
        Date[] when = span(date, slot);
        JSONObject event = store.find("Events", "PKConferenceId", conf);
        String zone = event == null ? "" : event.optString("TimeZoneCode");
        String name = name(other);
        if (organizer && invites.size() > 1) name = name + " +" + (invites.size() - 1);
        JSONObject row = new JSONObject()
                .put("MeetingId", m.opt("MeetingId")).put("OrganizerId", m.opt("FromPersonId"))
                .put("Subject", m.optString("Subject")).put("Description", m.optString("Description"))
                .put("Name", name).put("Company", other == null ? JSONObject.NULL : other.optString("CompanyName"))
                .put("MeetingCategory", m.optString("MeetingCategory", "Partnering"))
                .put("InvitationId", own == null ? "" : own.optString("MeetingInvitationId"))
                .put("Photo", other == null ? "" : other.optString("PhotoGuid"))
                .put("PhotoText", initials(other))
                .put("SlotTime", slot).put("DisplayTimeLabel", slot)
                .put("PreferredMeetingPoint", point == null ? m.optString("SuggestedLocation") : point.optString("Value"))
                .put("Location", m.optString("SuggestedLocation").isEmpty() && point != null ? point.optString("Location") : m.optString("SuggestedLocation"))
                .put("ViewMap", point == null ? "" : point.optString("MapUrl"))
                .put("DisplayMeetingDate", date.isEmpty() ? "" : displayDate(date))
                .put("MeetingDate", date)
                .put("MeetingDuration", m.optInt("Duration", 30))
                .put("DisplayDateTimezone", slot.isEmpty() ? "" : slot + " (" + zone + ")")
                .put("DisplayStartTime", when == null ? "" : format(when[0], TIME))
                .put("MeetingStartsIn", when == null ? 0 : (int) ((when[0].getTime() - System.currentTimeMillis()) / 60000))
                .put("IsGroupMeeting", m.optBoolean("IsGroupMeeting") || invites.size() > 1)
                .put("ParticipantsCount", String.valueOf(invites.size()))
                .put("CommentsCount", "0")
                .put("ShowJoinVideo", status.equalsIgnoreCase("Confirmed") && point != null && point.optBoolean("IsVirtual"))
                .put("MeetingGroup", invites.size() > 1 ? "Group" : "OneToOne")
                .put("MeetingStatus", details || !organizer || !status.equalsIgnoreCase("AwaitingConfirmation") ? status : "Requested")
                .put("ShowActions", !status.equalsIgnoreCase("Cancelled") && !status.equalsIgnoreCase("Declined"))
                .put("IsVirtualResource", point != null && point.optBoolean("IsVirtual"))
                .put("IsVirtualOrganizer", false)
                .put("MeetingType", m.optInt("MeetingType"))
                .put("PersonProfile", other == null ? JSONObject.NULL : other.optString("JobTitle"))
                .put("CompanyProfile", JSONObject.NULL)
                .put("EventTitle", "Meeting with " + name);
        JSONArray list = new JSONArray();
        for (JSONObject i : invites) {
            JSONObject p = person(store, i.opt("ParticipantId"));
            list.put(new JSONObject().put("MeetingInvitationId", i.opt("MeetingInvitationId")).put("MeetingId", m.opt("MeetingId"))
                    .put("ParticipantId", i.opt("ParticipantId")).put("OrganizerId", m.opt("FromPersonId"))
                    .put("MeetingCategory", m.optString("MeetingCategory", "Partnering")).put("Status", i.optString("Status"))
                    .put("MeetingNotifyStatus", i.optString("MeetingNotifyStatus")).put("ParticipantName", name(p))
                    .put("CompanyName", p == null ? "" : p.optString("CompanyName")).put("JobTitle", p == null ? "" : p.optString("JobTitle"))
                    .put("Email", p == null ? "" : p.optString("Email")).put("PhotoGuid", p == null ? "" : p.optString("PhotoGuid"))
                    .put("PhotoGuidText", initials(p)));
        }
        row.put("MeetingInvitations", list);
        return row;
    }

    /** A virtual after-hours meeting (the agenda's VirtualMeetings) in the same shape. */
    static JSONObject virtualRow(Store store, JSONObject v, String personId) throws JSONException {
        boolean organizer = CoreRoutes.sameId(v.opt("organizerId"), personId);
        List<String> ids = split(v.optString("participantIds"));
        JSONObject other = organizer ? (ids.isEmpty() ? null : person(store, ids.get(0))) : person(store, v.opt("organizerId"));
        String status = virtualStatus(v, personId);
        String slot = v.optString("startTime") + " - " + v.optString("endTime");
        String nameText = other == null ? (organizer ? v.optString("ParticipantNames") : v.optString("OrganizerName")) : name(other);
        JSONObject row = new JSONObject()
                .put("MeetingId", v.opt("Id")).put("OrganizerId", v.opt("organizerId"))
                .put("Subject", v.optString("subject")).put("Description", v.optString("description"))
                .put("Name", nameText).put("Company", other == null ? JSONObject.NULL : other.optString("CompanyName"))
                .put("MeetingCategory", "AfterHours").put("InvitationId", v.optString("InvitationId", v.optString("Id")))
                .put("Photo", other == null ? "" : other.optString("PhotoGuid")).put("PhotoText", initials(other))
                .put("SlotTime", slot).put("DisplayTimeLabel", slot).put("PreferredMeetingPoint", v.optString("location"))
                .put("Location", v.optString("location")).put("ViewMap", "")
                .put("DisplayMeetingDate", displayDate(v.optString("meetingDate"))).put("MeetingDate", v.optString("meetingDate"))
                .put("MeetingDuration", 30).put("DisplayDateTimezone", slot).put("DisplayStartTime", v.optString("startTime"))
                .put("MeetingStartsIn", 0).put("IsGroupMeeting", v.optBoolean("IsGroupMeeting")).put("ParticipantsCount", String.valueOf(ids.size()))
                .put("CommentsCount", "0").put("ShowJoinVideo", status.equalsIgnoreCase("Confirmed")).put("MeetingGroup", "AfterHours")
                .put("MeetingStatus", status).put("ShowActions", !status.equalsIgnoreCase("Cancelled") && !status.equalsIgnoreCase("Declined"))
                .put("IsVirtualResource", true).put("IsVirtualOrganizer", organizer).put("MeetingType", 0)
                .put("PersonProfile", JSONObject.NULL).put("CompanyProfile", JSONObject.NULL);
        JSONArray list = new JSONArray();
        for (String id : ids) {
            JSONObject p = person(store, id);
            list.put(new JSONObject().put("MeetingInvitationId", v.optString("InvitationId", v.optString("Id"))).put("MeetingId", v.opt("Id"))
                    .put("ParticipantId", id).put("OrganizerId", v.opt("organizerId")).put("MeetingCategory", "AfterHours")
                    .put("Status", status).put("MeetingNotifyStatus", "").put("ParticipantName", name(p))
                    .put("CompanyName", p == null ? "" : p.optString("CompanyName")).put("JobTitle", p == null ? "" : p.optString("JobTitle"))
                    .put("Email", p == null ? "" : p.optString("Email")).put("PhotoGuid", "").put("PhotoGuidText", initials(p)));
        }
        return row.put("MeetingInvitations", list);
    }

    static boolean matches(JSONObject row, String keyword) {
        if (keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return (row.optString("Subject") + " " + row.optString("Name") + " " + row.optString("Company") + " "
                + row.optString("Description")).toLowerCase(Locale.ROOT).contains(k);
    }

    // ---- my meetings ----

    static Object meetingsByUser(Request r) throws JSONException {
        String personId = me(r, "personId"), conf = conf(r), tab = r.param("status"), keyword = r.param("keyword");
        List<JSONObject[]> found = new ArrayList<>();
        for (JSONObject m : meetingsOf(r.store, conf, personId)) {
            String status = statusFor(r.store, m, personId);
            if (!tabOf(status, isOrganizer(m, personId)).equalsIgnoreCase(tab)) continue;
            JSONObject row = meetingRow(r.store, m, personId, false);
            if (matches(row, keyword)) found.add(new JSONObject[]{row});
        }
        for (JSONObject v : r.store.where("VirtualMeetings", v -> virtualInvolves(v, personId))) {
            String status = virtualStatus(v, personId);
            if (!tabOf(status, CoreRoutes.sameId(v.opt("organizerId"), personId)).equalsIgnoreCase(tab)) continue;
            JSONObject row = virtualRow(r.store, v, personId);
            if (matches(row, keyword)) found.add(new JSONObject[]{row});
        }
        // By date and slot start; meetings without a date (plan-a-meeting invitations) last.
        found.sort((a, b) -> Long.compare(startOf(a[0]), startOf(b[0])));
        JSONArray list = new JSONArray();
        for (JSONObject[] f : found) list.put(f[0]);
        return Backend.data(list);
    }

    static long startOf(JSONObject row) {
        Date[] s = span(row.optString("MeetingDate"), row.optString("SlotTime"));
        return s == null ? Long.MAX_VALUE : s[0].getTime();
    }

    static Object meetingCount(Request r) throws JSONException {
        String personId = me(r, "personId"), conf = conf(r);
        String[] tabs = {"Confirmed", "Requested", "AwaitingConfirmation", "Declined", "Cancelled"};
        int[] counts = new int[tabs.length];
        for (JSONObject m : meetingsOf(r.store, conf, personId)) {
            String tab = tabOf(statusFor(r.store, m, personId), isOrganizer(m, personId));
            for (int i = 0; i < tabs.length; i++) if (tabs[i].equalsIgnoreCase(tab)) counts[i]++;
        }
        for (JSONObject v : r.store.where("VirtualMeetings", v -> virtualInvolves(v, personId))) {
            String tab = tabOf(virtualStatus(v, personId), CoreRoutes.sameId(v.opt("organizerId"), personId));
            for (int i = 0; i < tabs.length; i++) if (tabs[i].equalsIgnoreCase(tab)) counts[i]++;
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < tabs.length; i++) {
            list.put(new JSONObject().put("MeetingStatus", tabs[i].equals("AwaitingConfirmation") ? "Awaiting Confirmation" : tabs[i])
                    .put("Count", counts[i]));
        }
        return Backend.data(list);
    }

    static Object meetingDetails(Request r) throws JSONException {
        String personId = me(r, "personId"), id = r.param("meetingId");
        if (r.param("type").equalsIgnoreCase("AfterHours")) {
            JSONObject v = r.store.find("VirtualMeetings", "Id", id);
            if (v != null && virtualInvolves(v, personId)) return Backend.data(virtualRow(r.store, v, personId));
        }
        JSONObject m = r.store.find(MEETINGS, "MeetingId", id);
        if (m == null || (!isOrganizer(m, personId) && r.store.where(INVITATIONS, i -> CoreRoutes.sameId(i.opt("MeetingId"), id)
                && CoreRoutes.sameId(i.opt("ParticipantId"), personId)).isEmpty())) {
            return new JSONObject().put("ResultCode", "999").put("Message", "This meeting is not available.");
        }
        return Backend.data(meetingRow(r.store, m, personId, true));
    }

    // ---- dates, slots, meeting points ----

    static JSONArray dates(Store store, String conf) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject d : store.where("MeetingDates", d -> CoreRoutes.sameId(d.opt("FKConferenceId"), conf))) {
            list.put(new JSONObject().put("ConferenceDate", d.optString("ConferenceDate"))
                    .put("DisplayMeetingDate", displayDate(d.optString("ConferenceDate")))
                    .put("MeetingDate", d.optString("ConferenceDate")));
        }
        return list;
    }

    static Object meetingDates(Request r) throws JSONException {
        return Backend.data(new JSONObject().put("Dates", dates(r.store, conf(r))));
    }

    /** True when the person has a confirmed meeting (or an open request of theirs) over the span. */
    static boolean busy(Store store, String conf, String personId, String date, Date[] span, String exceptMeeting) {
        for (JSONObject m : meetingsOf(store, conf, personId)) {
            if (String.valueOf(m.opt("MeetingId")).equals(exceptMeeting) || !m.optString("MeetingDate").equals(date)) continue;
            String status = statusFor(store, m, personId);
            if (!status.equalsIgnoreCase("Confirmed")) continue;
            if (overlaps(span, span(date, m.optString("SlotTime")))) return true;
        }
        for (JSONObject a : store.where("PersonAvailability", a -> CoreRoutes.sameId(a.opt("PersonId"), personId)
                && a.optString("Date").equals(date) && a.optString("Status").equalsIgnoreCase("NotAvailable"))) {
            if (overlaps(span, span(date, a.optString("SlotTime")))) return true;
        }
        return false;
    }

    /** The slots of the event's day, every duration minutes from startTime (or the first slot). */
    static List<String> daySlots(Store store, String conf, String date, String duration, String startTime) {
        List<String> out = new ArrayList<>();
        List<JSONObject> base = store.where("MeetingSlotTimes", s -> CoreRoutes.sameId(s.opt("FKConferenceId"), conf));
        if (duration.isEmpty() || duration.equals("0")) {
            for (JSONObject s : base) out.add(s.optString("SlotTime"));
            return out;
        }
        if (base.isEmpty()) return out;
        Date dayStart = span(date, base.get(0).optString("SlotTime"))[0];
        Date dayEnd = span(date, base.get(base.size() - 1).optString("SlotTime"))[1];
        Date from = startTime.isEmpty() ? dayStart : parse(date + " " + startTime, DATE + " HH:mm");
        if (from == null) from = dayStart;
        int minutes = Integer.parseInt(duration.replaceAll("[^0-9]", ""));
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        while (true) {
            Date s = c.getTime();
            c.add(Calendar.MINUTE, minutes);
            if (c.getTime().after(dayEnd)) break;
            out.add(format(s, TIME) + " - " + format(c.getTime(), TIME));
        }
        return out;
    }

    /** The slots of the date when the organizer and every participant are free. */
    static Object slotsFor(Request r, List<String> participants, String duration, String startTime, String exceptMeeting) throws JSONException {
        String conf = conf(r), date = r.q("meetingDate"), organizer = me(r, "organizerId");
        Set<String> people = new LinkedHashSet<>(participants);
        people.add(organizer);
        JSONArray free = new JSONArray();
        for (String slot : daySlots(r.store, conf, date, duration, startTime)) {
            Date[] s = span(date, slot);
            boolean ok = true;
            for (String p : people) if (busy(r.store, conf, p, date, s, exceptMeeting)) ok = false;
            if (ok) free.put(slot);
        }
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("Data", free));
    }

    /** Meeting points free at that date and slot; "Request" also offers a suggested location. */
    static Object meetingTypes(Request r) throws JSONException {
        String conf = conf(r), date = r.q("date"), slot = r.q("slotTime");
        JSONArray list = new JSONArray();
        for (JSONObject p : r.store.where("MeetingPoints", p -> CoreRoutes.sameId(p.opt("FKConferenceId"), conf))) {
            boolean suggested = p.optString("Id").equals("SuggestedLocation");
            if (suggested && !r.q("type").equalsIgnoreCase("Request")) continue;
            if (!suggested && pointTaken(r.store, conf, p.optString("Id"), date, slot)) continue;
            list.put(new JSONObject().put("Id", p.optString("Id")).put("Value", p.optString("Value")));
        }
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("Data", list));
    }

    static boolean pointTaken(Store store, String conf, String pointId, String date, String slot) {
        Date[] s = span(date, slot);
        for (JSONObject m : store.where(MEETINGS, m -> CoreRoutes.sameId(m.opt("FKConferenceId"), conf)
                && m.optString("MeetingPointId").equals(pointId) && m.optString("MeetingDate").equals(date))) {
            boolean confirmed = false;
            for (JSONObject i : invitations(store, m.opt("MeetingId"))) if (i.optString("Status").equalsIgnoreCase("Confirmed")) confirmed = true;
            if (confirmed && !m.optString("Status").equalsIgnoreCase("Cancelled") && overlaps(s, span(date, m.optString("SlotTime")))) return true;
        }
        return false;
    }

    static Object booths(Request r) throws JSONException {
        String conf = conf(r), date = r.q("meetingDate"), slot = r.q("time");
        JSONArray list = new JSONArray();
        for (JSONObject p : r.store.where("MeetingPoints", p -> CoreRoutes.sameId(p.opt("FKConferenceId"), conf))) {
            if (!p.optString("Id").equals("SuggestedLocation") && pointTaken(r.store, conf, p.optString("Id"), date, slot)) continue;
            list.put(new JSONObject().put("Id", p.optString("Id")).put("Value", p.optString("Value")));
        }
        return Backend.data(new JSONObject().put("Booths", list));
    }

    // ---- requests ----

    static Object checkHasAlreadyMeeting(Request r) throws JSONException {
        String conf = conf(r), organizer = me(r, "organizerId"), date = r.param("meetingDate");
        Date[] s = span(date, r.param("slotTime"));
        boolean busy = busy(r.store, conf, organizer, date, s, "");
        return message(busy ? "Exists" : "", busy ? "You already have a confirmed meeting at this time." : "");
    }

    static int sentCount(Store store, String conf, String organizer) {
        return store.where(MEETINGS, m -> CoreRoutes.sameId(m.opt("FKConferenceId"), conf) && isOrganizer(m, organizer)).size();
    }

    static int meetingLimit(Store store, String conf) {
        for (JSONObject s : store.where("Settings", s -> CoreRoutes.sameId(s.opt("FKConferenceId"), conf)))
            if (s.optInt("SettingId") == 7) return s.optInt("Value", Integer.MAX_VALUE);
        return Integer.MAX_VALUE;
    }

    static JSONObject newMeeting(Request r, String conf, String organizer, JSONObject b, String category) throws JSONException {
        String pointId = b.optString("preferredMeetinPoint");
        Date[] s = span(b.optString("meetingDate"), b.optString("slotTime"));
        JSONObject m = new JSONObject().put("MeetingId", r.store.newId()).put("FKConferenceId", Integer.parseInt(conf))
                .put("FromPersonId", Integer.parseInt(organizer)).put("Status", "Pending")
                .put("Subject", b.optString("subject")).put("Description", b.optString("description"))
                .put("MeetingDate", b.optString("meetingDate")).put("SlotTime", b.optString("slotTime"))
                .put("MeetingPointId", pointId.equals("SuggestedLocation") ? "" : pointId)
                .put("SuggestedLocation", b.optString("suggestedLocation")).put("Duration", s == null ? b.optInt("duration", 30) : (int) ((s[1].getTime() - s[0].getTime()) / 60000))
                .put("MeetingCategory", category).put("MeetingType", b.optInt("meetingTypeId"));
        return r.store.insert(MEETINGS, m);
    }

    static void invite(Store store, JSONObject m, String participantId) throws JSONException {
        store.insert(INVITATIONS, new JSONObject().put("MeetingInvitationId", store.newId()).put("MeetingId", m.opt("MeetingId"))
                .put("ParticipantId", Integer.parseInt(participantId)).put("Status", "AwaitingConfirmation").put("MeetingNotifyStatus", ""));
    }

    /**
     * A new request: one meeting with every participant (group), or with bulk one meeting per
     * participant. The organizer must be free at the slot and within the event's request limit.
     */
    static Object sendRequest(Request r, boolean bulk) throws JSONException {
        JSONObject b = r.body();
        String conf = conf(r), organizer = me(r, "organizerId");
        List<String> participants = split(b.optString("participantIds").isEmpty() ? b.optString("participantId") : b.optString("participantIds"));
        participants.remove(organizer);
        if (b.optString("subject").trim().isEmpty() || b.optString("meetingDate").isEmpty() || b.optString("slotTime").isEmpty()
                || participants.isEmpty()) {
            return message("Failed", "Please fill in all the required fields.");
        }
        int wanted = bulk ? participants.size() : 1;
        if (sentCount(r.store, conf, organizer) + wanted > meetingLimit(r.store, conf)) {
            return message("Failed", "You have reached the maximum number of meeting requests for this event.");
        }
        Date[] s = span(b.optString("meetingDate"), b.optString("slotTime"));
        if (s == null) return message("Failed", "Please choose a valid time slot.");
        if (busy(r.store, conf, organizer, b.optString("meetingDate"), s, "")) {
            return message("Failed", "You already have a confirmed meeting at this time.");
        }
        if (bulk) {
            for (String p : participants) invite(r.store, newMeeting(r, conf, organizer, b, "Partnering"), p);
        } else {
            JSONObject m = newMeeting(r, conf, organizer, b, "Partnering");
            m.put("IsGroupMeeting", participants.size() > 1);
            // The speed-networking request (RequestMeetingDialog.isSpeedNetworking) is a special meeting.
            if (r.path.contains("NREL_SendNewMeetingRequest")) m.put("MeetingType", 1);
            for (String p : participants) invite(r.store, m, p);
        }
        String who = participants.size() == 1 ? name(person(r.store, participants.get(0))) : participants.size() + " people";
        return message("Success", "Your meeting request has been sent to " + who + ".");
    }

    static Object attendeeStatus(Request r) throws JSONException {
        String conf = conf(r), date = r.q("date");
        Date[] s = span(date, r.q("slotTime"));
        JSONArray list = new JSONArray();
        for (String id : split(r.q("personIds"))) {
            JSONObject p = person(r.store, id);
            if (p == null) continue;
            boolean canReceive = p.optBoolean("CanReceiveMeetingRequest", true);
            String status = !canReceive ? "Not accepting meetings" : busy(r.store, conf, id, date, s, "") ? "NotAvailable" : "Available";
            list.put(new JSONObject().put("PKPersonId", p.opt("UserId")).put("PersonName", name(p))
                    .put("CompanyName", p.optString("CompanyName")).put("JobTitle", p.optString("JobTitle"))
                    .put("PhotoGuid", p.optString("PhotoGuid")).put("PhotoGuidText", initials(p))
                    .put("STATUS", status).put("IsVirtualUser", p.optBoolean("IsVirtualUser")));
        }
        return Backend.data(CoreRoutes.table(list));
    }

    // ---- answers and changes ----

    /**
     * An invitee accepts, declines or moves the meeting. An accept is refused while the invitee
     * already has a confirmed meeting then, or the meeting point is taken; the flags tell the app
     * whether another slot free for both exists.
     */
    static Object respond(Request r) throws JSONException {
        JSONObject b = r.body();
        String personId = me(r, "personId"), conf = conf(r), status = b.optString("status");
        JSONObject m = r.store.find(MEETINGS, "MeetingId", b.optString("meetingId"));
        if (m == null || m.optString("Status").equalsIgnoreCase("Cancelled")) return respondResult("This meeting is no longer available.", false, false, false, false);
        JSONObject own = invitationOf(r.store, m.opt("MeetingId"), personId);
        boolean organizer = isOrganizer(m, personId);
        if (own == null && !organizer) return respondResult("You are not invited to this meeting.", false, false, false, false);
        String date = m.optString("MeetingDate"), slot = m.optString("SlotTime");
        if (status.equalsIgnoreCase("Declined")) {
            if (own == null) return respondResult("Only an invitee can decline this meeting.", false, false, false, false);
            own.put("Status", "Declined").put("Reason", b.optString("reason"));
            return respondResult("Meeting declined successfully.", true, true, true, false);
        }
        if (status.equalsIgnoreCase("Rescheduled")) {
            date = b.optString("meetingDate");
            slot = b.optString("slotTime");
        }
        Date[] s = span(date, slot);
        boolean available = s != null && !busy(r.store, conf, personId, date, s, String.valueOf(m.opt("MeetingId")));
        boolean pointUsed = s != null && !m.optString("MeetingPointId").isEmpty() && !status.equalsIgnoreCase("Rescheduled")
                && pointTaken(r.store, conf, m.optString("MeetingPointId"), date, slot);
        if (!available || pointUsed) {
            List<String> others = new ArrayList<>();
            for (JSONObject i : invitations(r.store, m.opt("MeetingId"))) others.add(i.optString("ParticipantId"));
            others.add(m.optString("FromPersonId"));
            boolean mutual = false;
            for (String freeSlot : daySlots(r.store, conf, date, "", "")) {
                Date[] f = span(date, freeSlot);
                boolean all = true;
                for (String p : others) if (busy(r.store, conf, p, date, f, String.valueOf(m.opt("MeetingId")))) all = false;
                if (all) mutual = true;
            }
            return respondResult(!available ? "You already have a confirmed meeting at this time. Would you like to propose another time?"
                    : "The meeting point is taken at this time. Would you like to propose another time?", available, mutual, false, pointUsed);
        }
        if (status.equalsIgnoreCase("Rescheduled")) {
            m.put("MeetingDate", date).put("SlotTime", slot);
            if (!b.optString("meetingTypeId").isEmpty()) m.put("MeetingPointId", b.optString("meetingTypeId"));
            for (JSONObject i : invitations(r.store, m.opt("MeetingId"))) {
                i.put("Status", i == own ? "Confirmed" : "AwaitingConfirmation");
            }
            return respondResult("Meeting rescheduled successfully.", true, true, true, false);
        }
        if (own == null) return respondResult("Only an invitee can accept this meeting.", false, false, false, false);
        own.put("Status", "Confirmed");
        m.put("Status", "Confirmed");
        return respondResult("Meeting accepted successfully.", true, true, true, false);
    }

    static JSONObject respondResult(String display, boolean acceptor, boolean mutual, boolean space, boolean pointUsed) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultMessage", display).put("DisplayMessage", display)
                .put("GamificationMessage", "").put("isAcceptorAvailable", acceptor).put("areMutualAvailableSlots", mutual)
                .put("isMeetingSpaceAlloted", space).put("isMeetingPointUsed", pointUsed));
    }

    /** The organizer cancels the whole meeting; an invitee cancels only its own part. */
    static Object cancel(Request r) throws JSONException {
        JSONObject b = r.body();
        String personId = me(r, "personId");
        JSONObject m = r.store.find(MEETINGS, "MeetingId", b.optString("meetingId"));
        if (m == null) return message("Failed", "This meeting is no longer available.");
        if (b.optBoolean("IsCancelledByOrganizer")) {
            if (!isOrganizer(m, personId)) return message("Failed", "Only the organizer can cancel this meeting.");
            m.put("Status", "Cancelled").put("CancelReason", b.optString("reason"));
            for (JSONObject i : invitations(r.store, m.opt("MeetingId"))) i.put("Status", "Cancelled");
        } else {
            JSONObject own = invitationOf(r.store, m.opt("MeetingId"), personId);
            if (own == null) return message("Failed", "You are not invited to this meeting.");
            own.put("Status", "Cancelled").put("Reason", b.optString("reason"));
        }
        return message("Success", "Meeting cancelled successfully.");
    }

    static Object inviteMore(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject m = r.store.find(MEETINGS, "MeetingId", b.optString("meetingId"));
        String inviter = me(r, "inviterId");
        if (m == null || !isOrganizer(m, inviter)) return message("Failed", "Only the organizer can invite people to this meeting.");
        int added = 0;
        for (String id : split(b.optString("participantIds"))) {
            if (id.equals(inviter) || person(r.store, id) == null) continue;
            JSONObject existing = r.store.where(INVITATIONS, i -> CoreRoutes.sameId(i.opt("MeetingId"), String.valueOf(m.opt("MeetingId")))
                    && CoreRoutes.sameId(i.opt("ParticipantId"), id)).stream().findFirst().orElse(null);
            if (existing != null) {
                if (!existing.optString("Status").equalsIgnoreCase("Removed")) continue;
                existing.put("Status", "AwaitingConfirmation");
            } else {
                invite(r.store, m, id);
            }
            added++;
        }
        if (added == 0) return message("Failed", "These people are already invited.");
        m.put("IsGroupMeeting", invitations(r.store, m.opt("MeetingId")).size() > 1);
        return message("Success", added + " people invited successfully.");
    }

    static Object inviteMoreVirtual(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject v = r.store.find("VirtualMeetings", "Id", b.optString("meetingId"));
        if (v == null || !CoreRoutes.sameId(v.opt("organizerId"), me(r, "inviterId"))) return message("Failed", "Only the organizer can invite people to this meeting.");
        List<String> ids = split(v.optString("participantIds"));
        int added = 0;
        for (String id : split(b.optString("participantIds"))) if (!ids.contains(id)) {
            ids.add(id);
            added++;
        }
        if (added == 0) return message("Failed", "These people are already invited.");
        v.put("participantIds", String.join(",", ids)).put("IsGroupMeeting", ids.size() > 1);
        return message("Success", added + " people invited successfully.");
    }

    static Object reminder(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject m = r.store.find(MEETINGS, "MeetingId", b.optString("meetingId"));
        JSONObject i = m == null ? null : invitationOf(r.store, m.opt("MeetingId"), b.optString("participantId"));
        if (i == null || !isOrganizer(m, me(r, "inviterId"))) return message("Failed", "This reminder could not be sent.");
        i.put("MeetingNotifyStatus", "Reminded");
        r.store.insert("MeetingReminders", new JSONObject().put("MeetingId", m.opt("MeetingId")).put("ParticipantId", i.opt("ParticipantId")));
        return message("Success", "A reminder has been sent to " + name(person(r.store, i.opt("ParticipantId"))) + ".");
    }

    static Object removeParticipant(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject i = r.store.find(INVITATIONS, "MeetingInvitationId", b.optString("meetingInvitationId"));
        JSONObject m = i == null ? null : r.store.find(MEETINGS, "MeetingId", i.opt("MeetingId"));
        if (m == null || !isOrganizer(m, me(r, "personId"))) return message("Failed", "Only the organizer can remove participants.");
        if (invitations(r.store, m.opt("MeetingId")).size() < 2) return message("Failed", "A meeting needs at least one participant.");
        i.put("Status", "Removed");
        return message("Participant removed", name(person(r.store, i.opt("ParticipantId"))) + " has been removed from the meeting.");
    }

    static Object respondVirtual(Request r) throws JSONException {
        JSONObject b = r.body();
        String id = b.optString("virtualMeetingInvitationId"), status = b.optString("status");
        JSONObject v = r.store.find("VirtualMeetings", "InvitationId", id);
        if (v == null) v = r.store.find("VirtualMeetings", "Id", id);
        if (v == null || !virtualInvolves(v, me(r, "personId"))) return message("Failed", "This meeting is no longer available.");
        v.put("Status", status.equalsIgnoreCase("Accepted") ? "Confirmed" : status);
        String done = status.equalsIgnoreCase("Accepted") ? "accepted" : status.equalsIgnoreCase("Declined") ? "declined" : "cancelled";
        return message("Meeting " + done + " successfully.", "Meeting " + done + " successfully.");
    }

    static Object cancelVirtual(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject v = r.store.find("VirtualMeetings", "Id", b.optString("virtualMeetingId"));
        if (v == null || !CoreRoutes.sameId(v.opt("organizerId"), me(r, "personId"))) return message("Failed", "Only the organizer can cancel this meeting.");
        v.put("Status", "Cancelled");
        return message("Meeting request cancelled successfully.", "Meeting request cancelled successfully.");
    }

    /** Records that the other party did not come to a confirmed meeting. */
    static Object statusLog(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject m = r.store.find(MEETINGS, "MeetingId", b.optString("meetingId"));
        String me = me(r, "inviterId"), other = b.optString("personId");
        if (m == null || !statusFor(r.store, m, me).equalsIgnoreCase("Confirmed")) return message("Failed", "Only a confirmed meeting can be marked.");
        r.store.insert("MeetingStatusLogs", new JSONObject().put("MeetingId", m.opt("MeetingId")).put("ReportedBy", me)
                .put("PersonId", other).put("Status", "NoShow"));
        return message("Success", name(person(r.store, other)) + " has been marked as a no-show.");
    }

    static Object videoToken(Request r) throws JSONException {
        String personId = me(r, "personId"), id = r.q("meetingId");
        JSONObject m = r.store.find(MEETINGS, "MeetingId", id);
        if (m != null && statusFor(r.store, m, personId).equalsIgnoreCase("Confirmed")) {
            JSONObject point = meetingPoint(r.store, m.optString("FKConferenceId"), m.optString("MeetingPointId"));
            if (point != null && point.optBoolean("IsVirtual")) {
                String url = point.optString("MapUrl") + "/" + id + "?token=" + UUID.randomUUID();
                return message(url, "");
            }
        }
        JSONObject v = r.store.find("VirtualMeetings", "Id", id);
        if (v != null && virtualInvolves(v, personId) && v.optString("Status").equalsIgnoreCase("Confirmed")) {
            return message("https://video.alrira.example/room/" + id + "?token=" + UUID.randomUUID(), "");
        }
        return message("You can join the video meeting once it is confirmed.", "");
    }

    // ---- plan a meeting ----

    static Object planAMeeting(Request r) throws JSONException {
        JSONObject b = r.body();
        String conf = conf(r), organizer = me(r, "organizerId", "currentUserId");
        List<String> participants = split(b.optString("participantIds"));
        participants.remove(organizer);
        if (b.optString("subject").trim().isEmpty() || participants.isEmpty()) return message(null, "Please fill in all the required fields.");
        if (sentCount(r.store, conf, organizer) + 1 > meetingLimit(r.store, conf)) {
            return message(null, "You have reached the maximum number of meeting requests for this event.");
        }
        b.put("meetingDate", "").put("slotTime", "");
        JSONObject m = newMeeting(r, conf, organizer, b, "EmailInvitation");
        m.put("IsGroupMeeting", participants.size() > 1);
        for (String p : participants) invite(r.store, m, p);
        return message("Success", "Your invitation has been e-mailed. The invitee chooses the date and time.");
    }

    static JSONObject planInvitation(Request r, String invitationId) throws JSONException {
        JSONObject i = r.store.find(INVITATIONS, "MeetingInvitationId", invitationId);
        if (i == null || !CoreRoutes.sameId(i.opt("ParticipantId"), me(r, "currentUserId"))) return null;
        JSONObject m = r.store.find(MEETINGS, "MeetingId", i.opt("MeetingId"));
        return m == null || !m.optString("MeetingCategory").equals("EmailInvitation") ? null : i;
    }

    static Object respondPlanAMeeting(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject i = planInvitation(r, b.optString("emailInvitationId"));
        if (i == null) return message(null, "This invitation is no longer available.");
        i.put("Status", b.optString("status")).put("Reason", b.optString("reason"));
        return message("Success", "Your response has been sent.");
    }

    static Object acceptPlanAMeeting(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject i = planInvitation(r, b.optString("emailInvitationId"));
        if (i == null) return message(null, "This invitation is no longer available.");
        JSONObject m = r.store.find(MEETINGS, "MeetingId", i.opt("MeetingId"));
        String conf = conf(r), date = b.optString("date"), slot = b.optString("slotTime");
        Date[] s = span(date, slot);
        if (s == null) return message(null, "Please choose a date and a time slot.");
        for (String p : new String[]{i.optString("ParticipantId"), m.optString("FromPersonId")}) {
            if (busy(r.store, conf, p, date, s, String.valueOf(m.opt("MeetingId")))) {
                return message(null, "This time slot is no longer free. Please choose another one.");
            }
        }
        if (!b.optString("booth").equals("SuggestedLocation") && pointTaken(r.store, conf, b.optString("booth"), date, slot)) {
            return message(null, "This meeting point is taken at that time. Please choose another one.");
        }
        m.put("MeetingDate", date).put("SlotTime", slot).put("Status", "Confirmed")
                .put("MeetingPointId", b.optString("booth").equals("SuggestedLocation") ? "" : b.optString("booth"))
                .put("SuggestedLocation", b.optString("location"));
        i.put("Status", "Confirmed").put("Reason", b.optString("reason"));
        return message("Success", "The meeting has been confirmed.");
    }

    static Object planAMeetingCounts(Request r) throws JSONException {
        String conf = conf(r), personId = me(r, "currentUserId");
        int requested = 0, confirmed = 0;
        for (JSONObject m : meetingsOf(r.store, conf, personId)) {
            if (!m.optString("MeetingCategory").equals("EmailInvitation")) continue;
            if (isOrganizer(m, personId)) requested++;
            if (statusFor(r.store, m, personId).equalsIgnoreCase("Confirmed")) confirmed++;
        }
        boolean hasFree = !r.store.where("PersonAvailability", a -> CoreRoutes.sameId(a.opt("PersonId"), personId)
                && a.optString("Status").equalsIgnoreCase("Available")).isEmpty()
                || r.store.where("PersonAvailability", a -> CoreRoutes.sameId(a.opt("PersonId"), personId)).isEmpty();
        return Backend.data(new JSONObject().put("PlanAMeetingRequestedMeetingCount", requested)
                .put("PlanAMeetingConfirmedMeetingCount", confirmed).put("AvailableStatus", hasFree ? "Available" : "NotAvailable"));
    }

    // ---- availability ----

    /** Every slot of the date with the person's status: a confirmed meeting, or free/busy as marked (free by default). */
    static Object availability(Request r) throws JSONException {
        String conf = conf(r), personId = me(r, "personId"), date = r.q("date");
        JSONArray list = new JSONArray();
        for (String slot : daySlots(r.store, conf, date, "", "")) {
            JSONObject row = null;
            for (JSONObject a : r.store.where("PersonAvailability", a -> CoreRoutes.sameId(a.opt("PersonId"), personId)
                    && a.optString("Date").equals(date) && a.optString("SlotTime").equals(slot))) row = a;
            if (row == null) {
                row = r.store.insert("PersonAvailability", new JSONObject().put("PKAvailabilityId", r.store.newId())
                        .put("FKConferenceId", conf).put("PersonId", personId).put("Date", date).put("SlotTime", slot).put("Status", "Available"));
            }
            String status = row.optString("Status");
            for (JSONObject m : meetingsOf(r.store, conf, personId)) {
                if (m.optString("MeetingDate").equals(date) && statusFor(r.store, m, personId).equalsIgnoreCase("Confirmed")
                        && overlaps(span(date, slot), span(date, m.optString("SlotTime")))) status = "Confirmed";
            }
            list.put(new JSONObject().put("PKAvailabilityId", row.opt("PKAvailabilityId")).put("SlotTime", slot)
                    .put("DisplayDateTimezone", "").put("Status", status));
        }
        return Backend.data(CoreRoutes.table(list));
    }

    static Object updateAvailability(Request r) throws JSONException {
        JSONObject b = r.body();
        String personId = r.personId();
        boolean free = b.has("avialableslots");
        int changed = 0;
        for (String id : split(free ? b.optString("avialableslots") : b.optString("notAvailableslots"))) {
            JSONObject a = r.store.find("PersonAvailability", "PKAvailabilityId", id);
            if (a == null || !CoreRoutes.sameId(a.opt("PersonId"), personId)) continue;
            a.put("Status", free ? "Available" : "NotAvailable");
            changed++;
        }
        return changed == 0 ? message("Failed", "These slots could not be updated.") : message("Success", "Your availability has been updated.");
    }

    // ---- people to invite ----

    /** The event's people, by name, company, keyword, letter and company, a page at a time. */
    static Object allPeople(Request r) throws JSONException {
        String conf = conf(r), me = me(r, "personId");
        String name = r.q("personName").toLowerCase(Locale.ROOT), company = r.q("companyName").toLowerCase(Locale.ROOT);
        String keyword = r.q("keyword").toLowerCase(Locale.ROOT), letter = r.q("alphabet"), companyId = r.q("companyId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : r.store.where("People", p -> CoreRoutes.sameId(p.opt("FKConferenceId"), conf))) {
            String full = name(p).toLowerCase(Locale.ROOT);
            if (!name.isEmpty() && !full.contains(name)) continue;
            if (!company.isEmpty() && !p.optString("CompanyName").toLowerCase(Locale.ROOT).contains(company)) continue;
            if (!keyword.isEmpty() && !(full + " " + p.optString("CompanyName") + " " + p.optString("JobTitle")).toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (!letter.isEmpty() && !letter.equalsIgnoreCase("All") && !p.optString("LastName").toUpperCase(Locale.ROOT).startsWith(letter.toUpperCase(Locale.ROOT))) continue;
            if (!companyId.isEmpty() && !companyId.equals("0") && !CoreRoutes.sameId(p.opt("FKCompanyId"), companyId)) continue;
            found.add(p);
        }
        found.sort((a, b) -> (a.optString("LastName") + a.optString("FirstName")).compareToIgnoreCase(b.optString("LastName") + b.optString("FirstName")));
        int start = Math.max(0, parseInt(r.q("startIndex"), 0)), end = Math.min(found.size(), parseInt(r.q("endIndex"), found.size()));
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) {
            JSONObject p = found.get(i);
            String id = p.optString("UserId");
            int requested = 0, received = 0, confirmed = 0;
            for (JSONObject m : meetingsOf(r.store, conf, me)) {
                boolean withHim = isOrganizer(m, id) || invitationOf(r.store, m.opt("MeetingId"), id) != null;
                if (!withHim || id.equals(me)) continue;
                String st = statusFor(r.store, m, me);
                if (st.equalsIgnoreCase("Confirmed")) confirmed++;
                else if (st.equalsIgnoreCase("AwaitingConfirmation")) {
                    if (isOrganizer(m, me)) requested++;
                    else received++;
                }
            }
            list.put(new JSONObject().put("PKPersonId", id).put("PersonName", name(p)).put("PhotoGuid", p.optString("PhotoGuid"))
                    .put("PhotoGUIDText", initials(p)).put("CompanyName", p.optString("CompanyName")).put("FKCompanyId", p.optString("FKCompanyId"))
                    .put("JobTitle", p.optString("JobTitle")).put("Email", p.optString("Email")).put("Phone", p.optString("Phone"))
                    .put("PKParticipationId", p.optString("PKParticipationId"))
                    .put("CanReceiveMeetingRequest", String.valueOf(p.optBoolean("CanReceiveMeetingRequest", true)))
                    .put("CanRequestMeetingParticipationSetting", "true")
                    .put("RequestedCount", requested).put("ReceivedCount", received).put("ConfirmedCount", confirmed)
                    .put("SentAlready", requested + received > 0 ? "1" : "0").put("IsVirtualUser", p.optBoolean("IsVirtualUser"))
                    .put("Totalcount", found.size()));
        }
        return Backend.data(new JSONObject().put("PeopleList", list));
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
