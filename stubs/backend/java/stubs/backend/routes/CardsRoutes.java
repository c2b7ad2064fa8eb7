/*
 * Serves the business-card, lead, note and meeting-recommendation endpoints by keeping JSON rows
 * in the named tables of the request's Store: register binds each route path to a handler, and
 * each handler reads the caller and arguments from the Request, filters or changes rows, and
 * replies through Backend.data, Backend.result or message. Ids are matched as case-insensitive
 * strings through same, so numeric and text ids of one row compare equal. Tables are linked by id:
 * a ReceivedCards row points at its BusinessCards row through BusinessCardId, and share also marks
 * the matching CardRequests rows as Sent.
 */
package stubs.backend.routes;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.backend.Backend;
import stubs.backend.Request;
import stubs.backend.Store;

/**
 * The endpoints of business cards, leads and notes: the user's business cards
 * (BusinessCards), the cards people shared with each other (ReceivedCards), card requests
 * (CardRequests), photographed paper cards (ScannedCards), scanned QR codes and hand-made leads
 * (PersonQRCodes, PersonLeads), notes on anything (Notes) and the sales-lead recommendations of a
 * meeting (MeetingRecommendations).
 */
public final class CardsRoutes {
    private CardsRoutes() {
    }

    static final String CARDS = "BusinessCards", RECEIVED = "ReceivedCards", REQUESTS = "CardRequests", SCANNED = "ScannedCards";
    static final String[] CARD_FIELDS = {"FirstName", "LastName", "JobTitle", "CompanyName", "Photo", "Address", "PrimaryEmail",
            "SecondaryEmail", "OfficePhone", "MobilePhone", "Website", "LinkedIn", "Facebook", "Twitter"};

    public static void register(Backend backend) {
        backend.route("BusinessCard/GetBasicDetailsByPersonId", CardsRoutes::basicDetails);
        backend.route("BusinessCard/GetAllBusinessCardsByPersonId", CardsRoutes::myCards);
        backend.route("BusinessCard/ManageBusinessCard", CardsRoutes::manageCard);
        backend.route("BusinessCard/DeleteBusinessCard", CardsRoutes::deleteCard);
        backend.route("BusinessCard/GetAllReceivedBusinessCardsByPersonId", CardsRoutes::receivedCards);
        backend.route("BusinessCard/DeleteReceivedBusinessCard", CardsRoutes::deleteReceived);
        backend.route("BusinessCard/ManageNotesOnPersonBusinessCard", CardsRoutes::notesOnCard);
        backend.route("BusinessCard/ManagePersonBusinessCard_V2", CardsRoutes::shareCard);
        backend.route("BusinessCard/GetAllPeopleToSendBusinessCard", r -> people(r, false));
        backend.route("BusinessCard/SendBusinessVcard", CardsRoutes::sendVcard);
        backend.route("BusinessCard/GetAllPeopleForBusinessCardRequest", r -> people(r, true));
        backend.route("BusinessCard/ManageBusinessCardRequest", CardsRoutes::requestCards);
        backend.route("BusinessCard/GetAllBusinessCardRequestedPeople", r -> requestPeople(r, true));
        backend.route("BusinessCard/GetAllBusinessCardReceievedPeople", r -> requestPeople(r, false));
        backend.route("BusinessCard/GetAllScannedBusinessCards", CardsRoutes::scannedCards);
        backend.route("BusinessCard/ManageScannedBusinessCards_V2", CardsRoutes::manageScanned);
        backend.route("BusinessCard/SendMyCollectionAsEmailWithAttachment", CardsRoutes::emailCollection);

        backend.route("People/GetPersonQRCodes", CardsRoutes::qrCodes);
        backend.route("People/ManagePersonQRCode_V4", CardsRoutes::manageQRCode);
        // People/ManagePersonQRCode_Offline (the hybrid event's scans) is OfflineRoutes'; its rows
        // are kept in the same PersonQRCodes table, owned through "PersonId".
        backend.route("People/ManagePersonLeads", CardsRoutes::manageLead);

        backend.route("Notes/GetAllNotes", CardsRoutes::allNotes);
        backend.route("Notes/ManageNotes", CardsRoutes::manageNote);
        backend.route("Notes/DeleteNotes", CardsRoutes::deleteNote);
        backend.route("Notes/GetNotesByEntityType", CardsRoutes::notesByEntity);
        backend.route("Notes/GetPresentationNotesById", CardsRoutes::presentationNotes);
        backend.route("Notes/SendMyNotesAsEmail", CardsRoutes::emailNotes);
        backend.route("Notes/SendNotesAsEmailWithAttachment", CardsRoutes::emailNotesAttachment);

        backend.route("Meeting/GetRecommendation", CardsRoutes::recommendation);
        backend.route("Meeting/ManageRecommendation", CardsRoutes::manageRecommendation);
    }

    // ---- helpers ----

    static String conf(Request r) {
        return MeetingRoutes.conf(r);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    static boolean same(Object a, Object b) {
        return String.valueOf(a).equalsIgnoreCase(String.valueOf(b));
    }

    static JSONObject message(String result, String display) throws JSONException {
        return MeetingRoutes.message(result, display);
    }

    static JSONObject data(List<JSONObject> rows) throws JSONException {
        return Backend.data(CoreRoutes.table(CoreRoutes.rows(rows)));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.trim().equals("NA");
    }

    static String initials(String first, String last) {
        return ((first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1))).toUpperCase(Locale.ROOT);
    }

    static List<JSONObject> myCardsOf(Store store, String conf, String personId) {
        return store.where(CARDS, c -> same(c.opt("PersonId"), personId) && same(c.opt("ConferenceId"), conf));
    }

    /**
     * A card's QR code: its fields as a vCard, drawn (ZXing) and kept in the file store, made anew
     * from the card as it is now; gives its address (BASE/files/card{Id}-qr.png), or "" for none.
     */
    static String qrCode(Store store, JSONObject card, boolean wanted) {
        if (!wanted) return "";
        StringBuilder vcard = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\nFN:" + card.optString("FirstName")
                + (blank(card.optString("LastName")) ? "" : " " + card.optString("LastName")) + "\n");
        String[][] lines = {{"TITLE", "JobTitle"}, {"ORG", "CompanyName"}, {"TEL;TYPE=WORK", "OfficePhone"}, {"TEL;TYPE=CELL", "MobilePhone"},
                {"EMAIL", "PrimaryEmail"}, {"EMAIL", "SecondaryEmail"}, {"URL", "Website"}};
        for (String[] line : lines) if (!blank(card.optString(line[1]))) vcard.append(line[0]).append(':').append(card.optString(line[1])).append('\n');
        try {
            BitMatrix code = new QRCodeWriter().encode(vcard.append("END:VCARD").toString(), BarcodeFormat.QR_CODE, 300, 300,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < code.getWidth(); x++) for (int y = 0; y < code.getHeight(); y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return store.keepFile("card" + card.opt("Id") + "-qr.png", png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- my cards ----

    static Object basicDetails(Request r) throws JSONException {
        JSONObject p = MeetingRoutes.person(r.store, MeetingRoutes.me(r, "PersonId"));
        if (p == null) return Backend.data(CoreRoutes.table(new JSONArray()));
        JSONObject company = r.store.find("Companies", "PKCompanyId", p.opt("FKCompanyId"));
        JSONObject row = new JSONObject().put("PKPersonId", p.opt("UserId")).put("FirstName", p.optString("FirstName"))
                .put("LastName", p.optString("LastName")).put("JobTitle", p.optString("JobTitle"))
                .put("Address", company == null ? JSONObject.NULL : company.optString("City")).put("Phone", p.optString("Phone"))
                .put("CellPhone", p.optString("CellPhone")).put("Email", p.optString("Email")).put("Website", p.optString("Website"))
                .put("Twitter", p.optString("Twitter")).put("LinkedIn", p.optString("LinkedIn")).put("Facebook", p.optString("Facebook"))
                .put("PhotoGuid", p.optString("PhotoGuid")).put("CompanyName", p.optString("CompanyName")).put("PKCompanyId", p.optString("FKCompanyId"));
        return Backend.data(CoreRoutes.table(new JSONArray().put(row)));
    }

    static Object myCards(Request r) throws JSONException {
        List<JSONObject> cards = myCardsOf(r.store, conf(r), MeetingRoutes.me(r, "PersonId"));
        for (JSONObject c : cards) {
            c.put("COUNT", String.valueOf(cards.size())).put("QRCode", qrCode(r.store, c, !c.optString("QRCode").isEmpty()))
                    .put("PhotoText", initials(c.optString("FirstName"), c.optString("LastName")));
        }
        return data(cards);
    }

    /** A new card (cardId 0) or a change to one of the user's cards; "NA" marks a field left out. */
    static Object manageCard(Request r) throws JSONException {
        JSONObject b = r.body();
        String conf = conf(r), personId = MeetingRoutes.me(r, "personId"), cardId = b.optString("cardId", "0");
        if (blank(b.optString("CardTitle")) || blank(b.optString("FirstName")) || blank(b.optString("PrimaryEmail"))) {
            return message("Failed", "Please fill in the card title, your first name and your e-mail.");
        }
        JSONObject card;
        if (cardId.equals("0") || cardId.isEmpty()) {
            card = r.store.insert(CARDS, new JSONObject().put("Id", r.store.newId()).put("PersonId", Integer.parseInt(personId))
                    .put("ConferenceId", Integer.parseInt(conf)).put("CreationMoment", now()));
        } else {
            card = r.store.find(CARDS, "Id", cardId);
            if (card == null || !same(card.opt("PersonId"), personId)) return message("Failed", "This card is not yours.");
        }
        card.put("CardTitle", b.optString("CardTitle")).put("RevisionMoment", now());
        for (String f : CARD_FIELDS) if (!f.equals("Photo")) card.put(f, b.optString(f));
        if (!b.optString("Image").isEmpty()) {
            card.put("Photo", r.store.keepFile("card" + card.opt("Id") + "." + b.optString("FileExtension", "jpg"), Base64.getMimeDecoder().decode(b.optString("Image"))));
        } else {
            card.put("Photo", b.optString("Photo"));
        }
        card.put("QRCode", qrCode(r.store, card, b.optBoolean("QRCode")));
        String toPerson = b.optString("ToPersonId");
        if (!toPerson.isEmpty() && MeetingRoutes.person(r.store, toPerson) != null) {
            share(r.store, card, personId, toPerson);
        }
        return message("Success", cardId.equals("0") ? "Your business card has been created." : "Your business card has been updated.");
    }

    static Object deleteCard(Request r) throws JSONException {
        JSONObject card = r.store.find(CARDS, "Id", r.body().optString("cardId"));
        if (card == null || !same(card.opt("PersonId"), r.personId())) return message("Failed", "This card could not be deleted.");
        r.store.delete(CARDS, "Id", card.opt("Id"));
        return message("Success", "Your business card has been deleted.");
    }

    // ---- cards shared ----

    /** Gives a copy of the card to the receiver (once; a second share refreshes the date). */
    static JSONObject share(Store store, JSONObject card, String senderId, String receiverId) throws JSONException {
        for (JSONObject s : store.where(RECEIVED, s -> same(s.opt("BusinessCardId"), card.opt("Id")) && same(s.opt("ReceiverId"), receiverId))) {
            return s.put("SharedMoment", now()).put("Deleted", false);
        }
        // A pending request from the receiver for this sender's card is answered by the share.
        for (JSONObject q : store.where(REQUESTS, q -> same(q.opt("SenderId"), receiverId) && same(q.opt("ReceiverId"), senderId))) q.put("Status", "Sent");
        return store.insert(RECEIVED, new JSONObject().put("Id", store.newId()).put("BusinessCardId", card.opt("Id"))
                .put("SenderId", senderId).put("ReceiverId", receiverId).put("ConferenceId", card.opt("ConferenceId"))
                .put("SharedMoment", now()).put("Notes", "").put("Lables", ""));
    }

    static JSONObject receivedRow(Store store, JSONObject s) throws JSONException {
        JSONObject card = store.find(CARDS, "Id", s.opt("BusinessCardId"));
        JSONObject row = new JSONObject().put("Id", s.opt("Id")).put("BusinessCardId", s.opt("BusinessCardId"))
                .put("SenderId", s.opt("SenderId")).put("ReceiverId", s.opt("ReceiverId")).put("SharedMoment", s.optString("SharedMoment"))
                .put("Notes", s.optString("Notes")).put("Lables", s.optString("Lables"));
        for (String f : CARD_FIELDS) {
            // The receiver's own corrections (notes screen) win over the sender's card.
            String v = s.has(f) ? s.optString(f) : card == null ? "" : card.optString(f);
            row.put(f, v);
        }
        row.put("RevisionMoment", card == null ? "" : card.optString("RevisionMoment")).put("QRCode", card == null ? "" : qrCode(store, card, !card.optString("QRCode").isEmpty()))
                .put("PhotoText", initials(row.optString("FirstName"), row.optString("LastName")));
        return row;
    }

    static Object receivedCards(Request r) throws JSONException {
        String me = MeetingRoutes.me(r, "PersonId"), from = r.q("FromPersonID");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : r.store.where(RECEIVED, s -> same(s.opt("ReceiverId"), me) && same(s.opt("ConferenceId"), conf(r)) && !s.optBoolean("Deleted"))) {
            if (!from.isEmpty() && !from.equals("0") && !same(s.opt("BusinessCardId"), from) && !same(s.opt("SenderId"), from)) continue;
            rows.add(receivedRow(r.store, s));
        }
        return data(rows);
    }

    static Object deleteReceived(Request r) throws JSONException {
        JSONObject s = r.store.find(RECEIVED, "Id", r.body().optString("cardId"));
        if (s == null || !same(s.opt("ReceiverId"), r.personId())) return message("Failed", "This card could not be removed.");
        s.put("Deleted", true);
        return message("Success", "The card has been removed from your collection.");
    }

    static Object notesOnCard(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject s = r.store.find(RECEIVED, "Id", b.optString("cardId"));
        if (s == null || !same(s.opt("ReceiverId"), MeetingRoutes.me(r, "personId"))) return message("Failed", "This card is not in your collection.");
        for (String f : CARD_FIELDS) if (!f.equals("Photo") && b.has(f)) s.put(f, b.optString(f));
        s.put("Notes", b.optString("Notes")).put("Lables", b.optString("Lables"));
        return message("Success", "Your notes on the card have been saved.");
    }

    /** cardId shared by senderId with the receivers (comma separated); "NA" fields stay hidden. */
    static Object shareCard(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject card = r.store.find(CARDS, "Id", b.optString("cardId"));
        String sender = b.optString("senderId");
        if (card == null || !same(card.opt("PersonId"), sender)) return message("Failed", "This card could not be shared.");
        int n = 0;
        for (String to : MeetingRoutes.split(b.optString("receiverIds"))) {
            if (same(to, sender) || MeetingRoutes.person(r.store, to) == null) continue;
            share(r.store, card, sender, to);
            n++;
        }
        if (n == 0) return message("Failed", "Please choose someone to send your card to.");
        return message("Success", "Your business card has been sent.");
    }

    static Object sendVcard(Request r) throws JSONException {
        JSONObject b = r.body();
        JSONObject card = r.store.find(CARDS, "Id", b.optString("CardId"));
        if (card == null || !same(card.opt("PersonId"), r.personId())) return Backend.result(new JSONObject().put("ResultValue", 0));
        int n = 0;
        for (String to : MeetingRoutes.split(b.optString("personIds"))) {
            if (MeetingRoutes.person(r.store, to) == null) continue;
            r.store.insert("SentVcards", new JSONObject().put("CardId", card.opt("Id")).put("ToPersonId", to)
                    .put("FromName", b.optString("name")).put("FromEmail", b.optString("email")));
            n++;
        }
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultValue", n));
    }

    /** People of the event other than the user, filtered and paged as the pickers ask. */
    static Object people(Request r, boolean forRequest) throws JSONException {
        String conf = conf(r), me = MeetingRoutes.me(r, "personId");
        String name = r.q("personName").toLowerCase(Locale.ROOT), company = r.q("companyName").toLowerCase(Locale.ROOT), letter = r.q("alphabet");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : r.store.where("People", p -> CoreRoutes.sameId(p.opt("FKConferenceId"), conf) && !same(p.opt("UserId"), me))) {
            if (!name.isEmpty() && !MeetingRoutes.name(p).toLowerCase(Locale.ROOT).contains(name)) continue;
            if (!company.isEmpty() && !p.optString("CompanyName").toLowerCase(Locale.ROOT).contains(company)) continue;
            if (!letter.isEmpty() && !letter.equalsIgnoreCase("All") && !p.optString("LastName").toUpperCase(Locale.ROOT).startsWith(letter.toUpperCase(Locale.ROOT))) continue;
            found.add(p);
        }
        found.sort((a, b) -> (a.optString("LastName") + a.optString("FirstName")).compareToIgnoreCase(b.optString("LastName") + b.optString("FirstName")));
        int start = Math.max(0, MeetingRoutes.parseInt(r.q("startIndex"), 0)), end = Math.min(found.size(), MeetingRoutes.parseInt(r.q("endIndex"), found.size()));
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) {
            JSONObject p = found.get(i);
            Object id = p.opt("UserId");
            // ReceivedCount, as the request picker reads it: the user has already asked this person for a card.
            int requested = r.store.where(REQUESTS, q -> same(q.opt("SenderId"), me) && same(q.opt("ReceiverId"), id)).size();
            list.put(new JSONObject().put("PKPersonId", id).put("PersonName", MeetingRoutes.name(p)).put("PhotoGUID", p.optString("PhotoGuid"))
                    .put("PhotoGuid", p.optString("PhotoGuid")).put("PhotoGuidText", MeetingRoutes.initials(p))
                    .put("CompanyName", p.optString("CompanyName")).put("JobTitle", p.optString("JobTitle"))
                    .put("ReceivedCount", String.valueOf(requested)).put("TotalRecords", found.size()).put("Totalcount", found.size())
                    .put("RestrictedCount", forRequest ? 10 : 0));
        }
        return Backend.data(CoreRoutes.table(list));
    }

    /** The user asks people (ids joined by "~") for their card (at most 10 open requests at a time). */
    static Object requestCards(Request r) throws JSONException {
        JSONObject b = r.body();
        String me = b.optString("SenderId"), conf = conf(r);
        List<String> to = MeetingRoutes.split(b.optString("ReceiverIds").replace('~', ','));
        to.remove(me);
        if (to.isEmpty()) return message("Failed", "Please choose someone to ask for a card.");
        int open = r.store.where(REQUESTS, q -> same(q.opt("SenderId"), me) && q.optString("Status").equals("Pending")).size();
        if (open + to.size() > 10) return message("Failed", "You can have at most 10 open card requests.");
        for (String id : to) {
            if (MeetingRoutes.person(r.store, id) == null) continue;
            boolean pending = !r.store.where(REQUESTS, q -> same(q.opt("SenderId"), me) && same(q.opt("ReceiverId"), id)
                    && q.optString("Status").equals("Pending")).isEmpty();
            if (!pending) r.store.insert(REQUESTS, new JSONObject().put("Id", r.store.newId()).put("SenderId", me).put("ReceiverId", id)
                    .put("ConferenceId", conf).put("Status", "Pending").put("RequestedMoment", now()));
        }
        return message("Success", "Your card request has been sent.");
    }

    /**
     * Requests tab: the people the user asked for a card (requested), or the people who asked the
     * user (received), with the user's own card count (and card id when one) to answer with.
     */
    static Object requestPeople(Request r, boolean requested) throws JSONException {
        String me = MeetingRoutes.me(r, "PersonId"), conf = conf(r);
        List<JSONObject> mine = myCardsOf(r.store, conf, me);
        JSONArray list = new JSONArray();
        for (JSONObject q : r.store.where(REQUESTS, q -> same(requested ? q.opt("SenderId") : q.opt("ReceiverId"), me))) {
            String other = q.optString(requested ? "ReceiverId" : "SenderId");
            JSONObject p = MeetingRoutes.person(r.store, other);
            if (p == null) continue;
            int shared = r.store.where(RECEIVED, s -> same(s.opt("SenderId"), me) && same(s.opt("ReceiverId"), other) && !s.optBoolean("Deleted")).size();
            int received = r.store.where(RECEIVED, s -> same(s.opt("SenderId"), other) && same(s.opt("ReceiverId"), me) && !s.optBoolean("Deleted")).size();
            list.put(new JSONObject().put("PKPersonId", p.opt("UserId")).put("PersonName", MeetingRoutes.name(p)).put("PhotoGUID", p.optString("PhotoGuid"))
                    .put("CompanyName", p.optString("CompanyName")).put("JobTitle", p.optString("JobTitle")).put("ReceivedCount", String.valueOf(received))
                    .put("BusinessCardsCount", mine.size()).put("BusinessCardId", mine.size() == 1 ? mine.get(0).optString("Id") : "0")
                    .put("PhotoGuidText", MeetingRoutes.initials(p)).put("AlreadySharedCount", shared));
        }
        return Backend.data(CoreRoutes.table(list));
    }

    // ---- paper cards ----

    static Object scannedCards(Request r) throws JSONException {
        String me = MeetingRoutes.me(r, "personId");
        return data(r.store.where(SCANNED, s -> same(s.opt("PersonId"), me) && same(s.opt("ConferenceId"), conf(r))));
    }

    /** A photographed card sent as multipart form: the fields and the file ("ScannedCopy"). */
    static Object manageScanned(Request r) throws JSONException {
        String body = r.rawBody == null ? "" : r.rawBody;
        String personId = field(body, "PersonId"), conf = field(body, "ConferenceId"), action = field(body, "actionType");
        String title = field(body, "Title"), ext = field(body, "extension"), id = field(body, "Id");
        if (personId.isEmpty() || !body.contains("name=\"ScannedCopy\"")) return message("Failed", "The card photo could not be read.");
        if (action.equalsIgnoreCase("DELETE")) {
            r.store.delete(SCANNED, "Id", id);
            return message("Success", "The card has been deleted.");
        }
        JSONObject row = r.store.insert(SCANNED, new JSONObject().put("Id", r.store.newId()).put("PersonId", personId).put("ConferenceId", conf)
                .put("Title", title.isEmpty() ? (field(body, "Remarks").isEmpty() ? "Scanned card" : field(body, "Remarks")) : title).put("Remarks", field(body, "Remarks")));
        row.put("ScannedCopyURL", r.store.keepFile("scanned" + row.opt("Id") + "." + (ext.isEmpty() ? "jpg" : ext.replace(".", "")), r.filePart("ScannedCopy")));
        return message("Success", "The card has been saved.");
    }

    /** A plain form field of a multipart body. */
    static String field(String body, String name) {
        String marker = "name=\"" + name + "\"";
        int at = body.indexOf(marker);
        if (at < 0) return "";
        int start = body.indexOf("\r\n\r\n", at);
        if (start < 0) return "";
        start += 4;
        int end = body.indexOf("\r\n--", start);
        return end < 0 ? "" : body.substring(start, end).trim();
    }

    /**
     * The e-mail endpoints here (this one, emailNotes and emailNotesAttachment) only insert a row
     * into SentEmails, and sendVcard only inserts into SentVcards; nothing in this stub builds an
     * attachment or delivers a message.
     */
    static Object emailCollection(Request r) throws JSONException {
        String me = MeetingRoutes.me(r, "PersonId");
        int n = r.store.where(RECEIVED, s -> same(s.opt("ReceiverId"), me) && !s.optBoolean("Deleted")).size();
        JSONObject p = MeetingRoutes.person(r.store, me);
        if (n == 0 || p == null) return Backend.result(new JSONObject().put("alertMessage", "There are no cards in your collection to e-mail."));
        r.store.insert("SentEmails", new JSONObject().put("To", p.optString("Email")).put("Subject", "My business card collection")
                .put("Attachment", "Businesscards.vcf").put("Count", n));
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("alertMessage", "Email sent successfully."));
    }

    // ---- QR codes and leads ----

    static JSONObject leadAsQRCode(JSONObject lead) throws JSONException {
        String text = (lead.optString("firstName") + " " + lead.optString("lastName")).trim()
                + "^^" + lead.optString("companyName") + "^^" + lead.optString("primaryEmail");
        JSONObject fields = new JSONObject().put("Lead", text).put("FirstName", lead.optString("firstName")).put("LastName", lead.optString("lastName"))
                .put("Title", lead.optString("title")).put("CompanyName", lead.optString("companyName")).put("PrimaryEmail", lead.optString("primaryEmail"))
                .put("SecondaryEmail", lead.optString("secondaryEmail")).put("WorkPhone", lead.optString("workPhone"))
                .put("MobilePhone", lead.optString("mobilePhone")).put("Address", lead.optString("address")).put("Note", lead.optString("note"));
        return new JSONObject().put("Id", lead.optInt("QRId")).put("Title", "Lead").put("QRCodeValue", new JSONObject().put("Lead", new JSONArray().put(fields)).toString())
                .put("QRType", "Lead").put("Note", lead.optString("note")).put("APIId", "").put("CompanyName", lead.optString("companyName"))
                .put("CreationMoment", lead.optString("CreationMoment")).put("PersonDetailsId", lead.optInt("Id"))
                .put("PKPersonId", lead.optInt("personId")).put("ConferenceId", lead.optInt("conferenceId"));
    }

    static Object qrCodes(Request r) throws JSONException {
        String me = MeetingRoutes.me(r, "personId"), conf = conf(r);
        JSONArray list = new JSONArray();
        for (JSONObject q : r.store.where("PersonQRCodes", q -> ownQRCode(q, me) && same(q.opt("ConferenceId"), conf))) list.put(CoreRoutes.copy(q));
        for (JSONObject l : r.store.where("PersonLeads", l -> same(l.opt("personId"), me) && same(l.opt("conferenceId"), conf))) list.put(leadAsQRCode(l));
        return Backend.data(CoreRoutes.table(list));
    }

    /**
     * A scan saved (INSERT; the same code twice is refused with a top-level ResultMessage, which the
     * app shows), its note changed (UPDATE) or removed (DELETE).
     */
    static Object manageQRCode(Request r) throws JSONException {
        JSONObject b = r.body();
        String me = MeetingRoutes.me(r, "personId"), conf = conf(r), action = b.optString("actionType");
        if (action.equalsIgnoreCase("UPDATE") || action.equalsIgnoreCase("DELETE")) {
            JSONObject q = r.store.find("PersonQRCodes", "Id", b.optString("Id"));
            JSONObject lead = q == null ? r.store.find("PersonLeads", "QRId", b.optString("Id")) : null;
            if (q == null && lead == null) return new JSONObject().put("ResultMessage", "This lead no longer exists.");
            if (q != null && !ownQRCode(q, me)) return new JSONObject().put("ResultMessage", "This lead is not yours.");
            if (action.equalsIgnoreCase("DELETE")) {
                if (q != null) r.store.delete("PersonQRCodes", "Id", q.opt("Id"));
                else r.store.delete("PersonLeads", "Id", lead.opt("Id"));
            } else if (q != null) {
                q.put("Note", b.optString("note"));
            } else {
                lead.put("note", b.optString("note"));
            }
            return Backend.result(new JSONObject().put("IsTokenValid", true).put("DisplayMessage", "Saved."));
        }
        String value = b.optString("QRCodeValue"), title = b.optString("title");
        for (JSONObject q : r.store.where("PersonQRCodes", q -> ownQRCode(q, me) && same(q.opt("ConferenceId"), conf))) {
            if (!value.isEmpty() && q.optString("QRCodeValue").equals(value)) return new JSONObject().put("ResultMessage", "You have already scanned this code.");
        }
        JSONObject row = r.store.insert("PersonQRCodes", new JSONObject().put("Id", r.store.newId()).put("Title", title).put("QRCodeValue", value)
                .put("QRType", b.optString("QRType")).put("Note", b.optString("note")).put("APIId", b.optString("APIId"))
                .put("CompanyName", "").put("CreationMoment", now()).put("PersonDetailsId", 0)
                .put("PKPersonId", Integer.parseInt(me)).put("PersonId", me).put("ConferenceId", Integer.parseInt(conf)));
        return Backend.data(CoreRoutes.table(new JSONArray().put(CoreRoutes.copy(row))));
    }

    /** A scanned code of the person: rows of the online scans carry PKPersonId, the hybrid ones PersonId. */
    static boolean ownQRCode(JSONObject q, String me) {
        return same(q.opt("PKPersonId"), me) || same(q.opt("PersonId"), me);
    }

    /** A lead typed in by hand: insert, or update of one of the user's leads. */
    static Object manageLead(Request r) throws JSONException {
        JSONObject b = r.body();
        String me = MeetingRoutes.me(r, "personId");
        if (blank(b.optString("firstName")) || blank(b.optString("lastName")) || blank(b.optString("companyName"))
                || !b.optString("primaryEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Backend.result(new JSONObject().put("SuccessCode", 0).put("DisplayMessage", "Please fill in the name, company and a valid e-mail."));
        }
        JSONObject lead;
        if (b.optString("actionType").equalsIgnoreCase("update")) {
            lead = r.store.find("PersonLeads", "Id", b.optString("id"));
            if (lead == null || !same(lead.opt("personId"), me)) {
                return Backend.result(new JSONObject().put("SuccessCode", 0).put("DisplayMessage", "This lead no longer exists."));
            }
        } else {
            lead = r.store.insert("PersonLeads", new JSONObject().put("Id", r.store.newId()).put("QRId", r.store.newId()).put("CreationMoment", now()));
        }
        for (Iterator<String> it = b.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!k.equals("id") && !k.equals("actionType")) lead.put(k, b.get(k));
        }
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("SuccessCode", 1)
                .put("DisplayMessage", b.optString("actionType").equalsIgnoreCase("update") ? "The lead has been updated." : "The lead has been added."));
    }

    // ---- notes ----

    static String kind(String type) {
        switch (type.toUpperCase(Locale.ROOT)) {
            case "PERSON": return "Person";
            case "SPEAKER": return "Speaker";
            case "MEETING": return "Meeting";
            case "SESSION": return "Session";
            case "COMPANY": return "Company";
            case "ADMINFILE": case "PRESENTATION": return "Presentation";
            default: return "General";
        }
    }

    /** What a note is about: the person, company, session, presentation or meeting named by its target. */
    static String titleOf(Store store, JSONObject note) {
        String target = note.optString("TargetId");
        JSONObject row = null;
        String field = "Title";
        switch (kind(note.optString("Type"))) {
            case "Person": case "Speaker": {
                JSONObject p = MeetingRoutes.person(store, target);
                return p == null ? "" : MeetingRoutes.name(p);
            }
            case "Company": row = store.find("Companies", "PKCompanyId", target); field = "CompanyName"; break;
            case "Session": row = store.find("Sessions", "PKNewsAndEventsId", target); break;
            case "Presentation": row = store.find("Presentations", "Id", target); break;
            case "Meeting": row = store.find(MeetingRoutes.MEETINGS, "MeetingId", target); field = "Subject"; break;
            default: return note.optString("Note");
        }
        return row == null ? "" : row.optString(field);
    }

    static List<JSONObject> notesOf(Store store, String me, String conf) {
        return store.where("Notes", n -> same(n.opt("PersonId"), me) && same(n.opt("ConferenceId"), conf));
    }

    static Object allNotes(Request r) throws JSONException {
        String me = MeetingRoutes.me(r, "personId"), conf = conf(r);
        JSONArray list = new JSONArray();
        List<JSONObject> notes = notesOf(r.store, me, conf);
        notes.sort((a, b) -> b.optString("CreationMoment").compareTo(a.optString("CreationMoment")));
        for (JSONObject n : notes) {
            list.put(new JSONObject().put("NoteId", n.opt("NoteId")).put("Title", titleOf(r.store, n)).put("Notes", n.optString("Note"))
                    .put("Type", kind(n.optString("Type")) + " Notes").put("CreationMoment", n.optString("CreationMoment").replace('T', ' ')));
        }
        return Backend.data(CoreRoutes.table(list));
    }

    /**
     * A new note (noteID 0) on a target, or a change to one; a note on a received business card
     * (type BUSINESSCARD) is kept on that card.
     */
    static Object manageNote(Request r) throws JSONException {
        JSONObject b = r.body();
        String me = MeetingRoutes.me(r, "personId"), conf = conf(r), type = b.optString("type"), id = b.optString("noteID", "0");
        if (b.optString("note").trim().isEmpty()) return message("Failed", "Please enter a note.");
        if (type.equalsIgnoreCase("BUSINESSCARD")) {
            JSONObject s = r.store.find(RECEIVED, "Id", id);
            if (s == null || !same(s.opt("ReceiverId"), me)) return message("Failed", "This card is not in your collection.");
            s.put("Notes", b.optString("note"));
            return message("success", "Your note has been saved.");
        }
        JSONObject note = id.equals("0") ? null : r.store.find("Notes", "NoteId", id);
        if (note == null) {
            note = r.store.insert("Notes", new JSONObject().put("NoteId", r.store.newId()).put("PersonId", me).put("ConferenceId", conf)
                    .put("TargetId", b.optString("targetID")).put("Type", type.equals("ADMINFILE") ? "PRESENTATION" : type).put("CreationMoment", now()));
        } else if (!same(note.opt("PersonId"), me)) {
            return message("Failed", "This note is not yours.");
        }
        note.put("Note", b.optString("note")).put("RevisionMoment", now());
        return message("success", "Your note has been saved.");
    }

    static Object deleteNote(Request r) throws JSONException {
        JSONObject note = r.store.find("Notes", "NoteId", r.body().optString("noteId"));
        if (note == null || !same(note.opt("PersonId"), r.personId())) return message("Failed", "This note could not be deleted.");
        r.store.delete("Notes", "NoteId", note.opt("NoteId"));
        return message("success", "Your note has been deleted.");
    }

    static Object notesByEntity(Request r) throws JSONException {
        String me = r.q("currentUserId"), entity = r.q("entityId"), type = r.q("entityType");
        JSONArray list = new JSONArray();
        for (JSONObject n : notesOf(r.store, me, conf(r))) {
            if (same(n.opt("TargetId"), entity) && kind(n.optString("Type")).equals(kind(type))) {
                list.put(new JSONObject().put("NoteId", n.opt("NoteId")).put("Notes", n.optString("Note")));
            }
        }
        return Backend.data(CoreRoutes.table(list));
    }

    static Object presentationNotes(Request r) throws JSONException {
        String me = r.q("personId"), presentation = r.q("presentationId");
        JSONArray list = new JSONArray();
        for (JSONObject n : r.store.where("Notes", n -> same(n.opt("PersonId"), me) && same(n.opt("TargetId"), presentation)
                && kind(n.optString("Type")).equals("Presentation"))) {
            list.put(new JSONObject().put("Id", n.opt("NoteId")).put("Note", n.optString("Note")));
        }
        return Backend.data(CoreRoutes.table(list));
    }

    /** The notes of a kind ("All" for every note) e-mailed to the user. */
    static int notesToSend(Request r, String me, String type) {
        int n = 0;
        for (JSONObject note : notesOf(r.store, me, conf(r))) {
            if (type.isEmpty() || type.equalsIgnoreCase("All") || kind(note.optString("Type")).equalsIgnoreCase(type)) n++;
        }
        return n;
    }

    static Object emailNotes(Request r) throws JSONException {
        String me = MeetingRoutes.me(r, "personId"), type = r.param("type");
        int n = notesToSend(r, me, type);
        if (n == 0) return message("Failed", "There are no notes to e-mail.");
        JSONObject p = MeetingRoutes.person(r.store, me);
        r.store.insert("SentEmails", new JSONObject().put("To", p == null ? "" : p.optString("Email")).put("Subject", "My notes").put("Count", n));
        return message("Success", "Your notes have been e-mailed to you.");
    }

    static Object emailNotesAttachment(Request r) throws JSONException {
        String me = MeetingRoutes.me(r, "personId"), type = r.q("type");
        int n = notesToSend(r, me, type);
        if (n == 0) return Backend.result(new JSONObject().put("alertMessage", "There are no notes to export."));
        JSONObject p = MeetingRoutes.person(r.store, me);
        r.store.insert("SentEmails", new JSONObject().put("To", p == null ? "" : p.optString("Email")).put("Subject", "My notes")
                .put("Attachment", "MyNotes.xlsx").put("Count", n));
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("alertMessage", "Email sent successfully."));
    }

    // ---- sales lead of a meeting ----

    static Object recommendation(Request r) throws JSONException {
        String me = r.q("personId"), meeting = r.q("meetingId");
        JSONArray list = new JSONArray();
        for (JSONObject rec : r.store.where("MeetingRecommendations", x -> same(x.opt("MeetingId"), meeting) && same(x.opt("PersonId"), me))) {
            list.put(new JSONObject().put("RecommendedNames", rec.optString("RecommendedNames"))
                    .put("PersonName", MeetingRoutes.name(MeetingRoutes.person(r.store, me))));
        }
        return Backend.data(CoreRoutes.table(list));
    }

    static Object manageRecommendation(Request r) throws JSONException {
        JSONObject b = r.body();
        String me = b.optString("personId"), meeting = b.optString("meetingId");
        JSONObject m = r.store.find(MeetingRoutes.MEETINGS, "MeetingId", meeting);
        if (m == null || !MeetingRoutes.statusFor(r.store, m, me).equalsIgnoreCase("Confirmed")) {
            return message("Failed", "A sales lead can be added to a confirmed meeting only.");
        }
        if (b.optString("description").trim().isEmpty()) return message("Failed", "Please enter at least one name.");
        JSONObject rec = null;
        for (JSONObject x : r.store.where("MeetingRecommendations", x -> same(x.opt("MeetingId"), meeting) && same(x.opt("PersonId"), me))) rec = x;
        if (rec == null) rec = r.store.insert("MeetingRecommendations", new JSONObject().put("MeetingId", meeting).put("PersonId", me));
        rec.put("RecommendedNames", b.optString("description"));
        return message("Success", "Your sales lead has been saved.");
    }
}
