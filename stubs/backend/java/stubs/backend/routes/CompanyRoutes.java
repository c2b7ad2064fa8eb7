package stubs.backend.routes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.backend.Backend;
import stubs.backend.Request;

/**
 * The companies' endpoints: companies and exhibitors, their favourites
 * and tags, products, sponsors, technologies (licensing), committees, and the shopping-game cart.
 *
 * Tables (seed/companies.json): Companies, CompanyClassifications, CompanyDocuments,
 * CompanyVideos, Products, Sponsors, Technologies, Committees, CommitteeMembers,
 * ShoppingCartItems, ShoppingCartOverview; written here: CompanyFavorites {FKPersonId,
 * FKCompanyId, FKConferenceId, TagId}, ProductFavorites {FKPersonId, FKProductId, TagId}, FavTags
 * (the people area's table {PersonId, TagId, TagName}, which its Tags/GetAllFavTagsByPersonId lists),
 * ShoppingCartTrack, and the contact fields and classifications of Companies. Read from other
 * areas: People (core and people), CompanyLikes (rows {FKCompanyId, FKPersonId} for the "CompanyLike"
 * track action), Notes (rows {EntityType, EntityId, PersonId, Id, Message, DisplayDate}).
 * Committee/GetAllCircleQuestionsByConferenceId, which Committeemethods calls, is answered by
 * PeopleRoutes (with the questions it writes).
 */
public final class CompanyRoutes {
    private CompanyRoutes() {
    }

    public static void register(Backend backend) {
        backend.route("Company/GetAllCompanies_V2", CompanyRoutes::allCompanies);
        backend.route("Company/GetCompanyById", CompanyRoutes::companyById);
        backend.route("Company/GetCompanyClassifications", CompanyRoutes::classifications);
        backend.route("Company/ManageCompanyFavorite", CompanyRoutes::manageCompanyFavorite);
        backend.route("Company/UpdateCompanyProfile_Mobile", CompanyRoutes::updateCompanyProfile);
        backend.route("Message/GetExhibitorChatPersonForCompany", CompanyRoutes::exhibitorChatPerson);
        backend.route("Tags/InsertNewTag", CompanyRoutes::insertTag);
        backend.route("product/ManageFavoriteProduct", CompanyRoutes::manageFavoriteProduct);
        backend.route("Sponsor/GetAllSposors", CompanyRoutes::allSponsors);
        backend.route("Sponsor/GetSposorDetailsById", CompanyRoutes::sponsorDetails);
        backend.route("product/ALRIRA_GetLicensingCenter", CompanyRoutes::licensingCenter);
        backend.route("Product/GetLicensingCenter", CompanyRoutes::licensingCenterAutm);
        backend.route("Product/GetLicensingByCompanyId", CompanyRoutes::licensingByCompany);
        backend.route("product/ALRIRA_GetLicensingDetailsById", CompanyRoutes::licensingDetails);
        backend.route("product/GetLicensingDetailsById", CompanyRoutes::licensingDetails);
        backend.route("Committee/GetAllCommitteesByConferenceId", CompanyRoutes::committees);
        backend.route("Committee/GetAllAttendeesByCommitteeId", CompanyRoutes::committeeAttendees);
        backend.route("ShoppingCart/GetShoppingCartItemList_Mobile", CompanyRoutes::cartItems);
        backend.route("ShoppingCart/GetShoppingCartItemDetails", CompanyRoutes::cartItemDetails);
        backend.route("ShoppingCart/ManageShoppingCartTrack", CompanyRoutes::cartTrack);
    }

    // ---- helpers ----

    static boolean same(Object a, String b) {
        return String.valueOf(a).equalsIgnoreCase(b);
    }

    static boolean contains(Object text, String part) {
        return text != null && String.valueOf(text).toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    static String person(Request r, String name) throws JSONException {
        String id = r.param(name);
        return id.isEmpty() ? r.personId() : id;
    }

    /** {"ResultData": {"ResultMessage", "DisplayMessage", ...}} */
    static JSONObject message(String resultMessage, String displayMessage) throws JSONException {
        return Backend.result(new JSONObject().put("IsTokenValid", true).put("ResultMessage", resultMessage)
                .put("DisplayMessage", displayMessage).put("GamificationMessage", ""));
    }

    /** Rows first..last of a list, 1-based and inclusive; a start below 1 counts from 1, an end of 0 means all. */
    static <T> List<T> page(List<T> rows, String start, String end) {
        int from = Math.max(1, parse(start, 1));
        int to = parse(end, 0);
        if (to <= 0) to = rows.size();
        if (from > rows.size()) return new ArrayList<>();
        return rows.subList(from - 1, Math.min(to, rows.size()));
    }

    static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String now() {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date());
    }

    static JSONObject personRow(Request r, String personId) {
        return r.store.find("People", "UserId", personId);
    }

    /** Initials of a name, as the app shows them when there is no photo: "Ana Sousa" gives "AS". */
    static String initials(String name) {
        StringBuilder b = new StringBuilder();
        for (String part : name.trim().split("\\s+")) {
            if (!part.isEmpty() && b.length() < 2) b.append(Character.toUpperCase(part.charAt(0)));
        }
        return b.toString();
    }

    // ---- companies ----

    static boolean isFavorite(Request r, String personId, Object companyId) {
        return !r.store.where("CompanyFavorites", f -> same(f.opt("FKPersonId"), personId)
                && same(f.opt("FKCompanyId"), String.valueOf(companyId))).isEmpty();
    }

    static List<JSONObject> companyClassifications(Request r, JSONObject company) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : company.optString("ClassificationIds").split("~")) {
            if (id.trim().isEmpty()) continue;
            JSONObject cls = r.store.find("CompanyClassifications", "ClassificationId", id.trim());
            if (cls != null) list.add(cls);
        }
        return list;
    }

    static Object allCompanies(Request r) throws JSONException {
        final String conf = CoreRoutes.confId(r);
        final String personId = person(r, "personId");
        String name = r.q("companyName").trim();
        String keyword = r.q("keyword").trim();
        String alphabet = r.q("alphabet").trim();
        String country = r.q("country").trim();
        String classification = r.q("classification").trim();
        String tagId = r.q("tagId").trim();
        String group = r.q("companyGroup").trim();
        boolean exhibitors = r.q("isExhibitors").equalsIgnoreCase("true");
        boolean prospects = r.q("contextParam").equalsIgnoreCase("companyprospects");

        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : r.store.where("Companies", c -> same(c.opt("FKConferenceId"), conf))) {
            if (exhibitors && !c.optBoolean("IsExhibitor")) continue;
            if (!name.isEmpty() && !contains(c.opt("CompanyName"), name)) continue;
            if (!keyword.isEmpty() && !contains(c.opt("CompanyName"), keyword) && !contains(c.opt("Profile"), keyword)
                    && !contains(c.opt("Keywords"), keyword)) continue;
            if (!alphabet.isEmpty() && !c.optString("CompanyName").toUpperCase(Locale.ROOT).startsWith(alphabet.toUpperCase(Locale.ROOT)))
                continue;
            if (!country.isEmpty() && !same(c.opt("Country"), country)) continue;
            if (!group.isEmpty() && !Arrays.asList(c.optString("CompanyGroups").split(",")).contains(group)) continue;
            if (!classification.isEmpty() && !classification.equalsIgnoreCase("All")) {
                boolean any = false;
                List<String> own = Arrays.asList(c.optString("ClassificationIds").split("~"));
                for (String id : classification.split(",")) any |= own.contains(id.trim());
                if (!any) continue;
            }
            // A tag id above 0 narrows to the person's favourites filed under it (-1 and 0: any).
            if (prospects || parse(tagId, 0) > 0) {
                List<JSONObject> favs = r.store.where("CompanyFavorites", f -> same(f.opt("FKPersonId"), personId)
                        && same(f.opt("FKCompanyId"), c.optString("PKCompanyId")));
                if (favs.isEmpty()) continue;
                if (parse(tagId, 0) > 0 && !same(favs.get(0).opt("TagId"), tagId)) continue;
            }
            found.add(c);
        }
        found.sort(Comparator.comparing(c -> c.optString("CompanyName").toLowerCase(Locale.ROOT)));

        JSONArray data = new JSONArray();
        for (JSONObject c : page(found, r.q("startIndex"), r.q("endIndex"))) {
            JSONObject row = new JSONObject();
            for (String key : new String[]{"PKCompanyId", "CompanyName", "LogoGuid", "City", "State", "Country", "Website",
                    "Profile", "BoothNumber", "ViewMAP", "IsPatron", "IsExecutivePatron"}) {
                row.put(key, c.opt(key) == null ? "" : c.opt(key));
            }
            String id = c.optString("PKCompanyId");
            row.put("Prospect", isFavorite(r, personId, id) ? "Yes" : "No");
            int likes = r.store.where("CompanyLikes", l -> same(l.opt("FKCompanyId"), id)).size();
            boolean liked = !r.store.where("CompanyLikes", l -> same(l.opt("FKCompanyId"), id)
                    && same(l.opt("FKPersonId"), personId)).isEmpty();
            row.put("LikesCount", likes).put("IsCompanyLike", liked ? 1 : 0);
            JSONArray classes = new JSONArray();
            for (JSONObject cls : companyClassifications(r, c)) {
                classes.put(new JSONObject().put("ClassificationId", cls.opt("ClassificationId"))
                        .put("ClassificationName", cls.opt("ClassificationName"))
                        .put("LogoIconUrl", cls.optString("LogoIconUrl"))
                        .put("GroupName", cls.opt("ClassificationGroup")));
            }
            row.put("Classifications", classes);
            row.put("TotalCount", found.size());
            data.put(row);
        }
        return Backend.data(data).put("TotalCount", found.size());
    }

    static Object companyById(Request r) throws JSONException {
        final String companyId = r.q("companyId");
        final String personId = person(r, "currentUserId");
        JSONObject c = r.store.find("Companies", "PKCompanyId", companyId);
        JSONObject data = new JSONObject();
        if (c == null) {
            return Backend.data(data.put("profile", new JSONArray()));
        }
        JSONObject profile = CoreRoutes.copy(c);
        profile.put("Prospect", isFavorite(r, personId, companyId) ? "Yes" : "No");
        profile.put("IsCompanyLike", r.store.where("CompanyLikes", l -> same(l.opt("FKCompanyId"), companyId)
                && same(l.opt("FKPersonId"), personId)).isEmpty() ? 0 : 1);
        // "Group^value~value$Group^value", the form the details screen splits.
        StringBuilder groups = new StringBuilder();
        List<String> names = new ArrayList<>();
        List<JSONObject> classes = companyClassifications(r, c);
        for (JSONObject cls : classes) {
            if (!names.contains(cls.optString("ClassificationGroup"))) names.add(cls.optString("ClassificationGroup"));
        }
        for (String group : names) {
            if (groups.length() > 0) groups.append("$");
            groups.append(group).append("^");
            boolean first = true;
            for (JSONObject cls : classes) {
                if (!cls.optString("ClassificationGroup").equals(group)) continue;
                if (!first) groups.append("~");
                groups.append(cls.optString("ClassificationName"));
                first = false;
            }
        }
        profile.put("CompanyClassifications", groups.toString());
        data.put("profile", new JSONArray().put(profile));

        JSONArray documents = new JSONArray();
        for (JSONObject d : r.store.where("CompanyDocuments", d -> same(d.opt("FKCompanyId"), companyId))) documents.put(CoreRoutes.copy(d));
        data.put("documents", documents);
        JSONArray videos = new JSONArray();
        for (JSONObject v : r.store.where("CompanyVideos", v -> same(v.opt("FKCompanyId"), companyId))) videos.put(CoreRoutes.copy(v));
        data.put("videos", videos);
        JSONArray notes = new JSONArray();
        for (JSONObject n : r.store.where("Notes", n -> same(n.opt("EntityType"), "COMPANY")
                && same(n.opt("EntityId"), companyId) && same(n.opt("PersonId"), personId))) {
            notes.put(new JSONObject().put("Id", n.opt("Id")).put("Message", n.opt("Message")).put("DisplayDate", n.opt("DisplayDate")));
        }
        data.put("notes", notes);
        JSONArray attendees = new JSONArray();
        for (JSONObject p : r.store.where("People", p -> same(p.opt("FKCompanyId"), companyId))) {
            attendees.put(new JSONObject().put("PKPersonId", p.opt("UserId")).put("PKCompanyId", companyId)
                    .put("PersonName", p.optString("Name")).put("PhotoGuid", p.optString("PhotoGuid"))
                    .put("JobTitle", p.optString("JobTitle")).put("CompanyName", p.optString("CompanyName"))
                    .put("PhotoGuidText", initials(p.optString("Name"))));
        }
        data.put("attendees", attendees);
        JSONArray products = new JSONArray();
        for (JSONObject p : r.store.where("Products", p -> same(p.opt("FKCompanyId"), companyId))) {
            String productId = p.optString("PKProductId");
            boolean fav = !r.store.where("ProductFavorites", f -> same(f.opt("FKPersonId"), personId)
                    && same(f.opt("FKProductId"), productId)).isEmpty();
            products.put(CoreRoutes.copy(p).put("ProductProspect", fav ? "Yes" : "No"));
        }
        data.put("products", products);
        return Backend.data(data);
    }

    static Object classifications(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        JSONArray list = new JSONArray();
        for (JSONObject cls : r.store.where("CompanyClassifications", c -> same(c.opt("FKConferenceId"), conf))) list.put(CoreRoutes.copy(cls));
        return Backend.data(new JSONObject().put("CompanyClassifications", list));
    }

    /** action 1 adds the company to the person's favourites under tagId, action 2 removes it. */
    static Object manageCompanyFavorite(Request r) throws JSONException {
        String personId = person(r, "personId");
        String companyId = r.param("favoriteCompanyId");
        String action = r.param("action");
        JSONObject company = r.store.find("Companies", "PKCompanyId", companyId);
        if (company == null) return message("Failed", "This organization was not found.");
        JSONObject me = personRow(r, personId);
        if (me != null && same(me.opt("FKCompanyId"), companyId))
            return message("Failed", "You can not add your own organization to your favorites.");
        if (action.equals("1")) {
            if (isFavorite(r, personId, companyId))
                return message("Exists", company.optString("CompanyName") + " is already in your favorites.");
            r.store.insert("CompanyFavorites", new JSONObject().put("FKPersonId", personId).put("FKCompanyId", companyId)
                    .put("FKConferenceId", CoreRoutes.confId(r)).put("TagId", r.param("tagId")));
            return message("Success", company.optString("CompanyName") + " has been added to your favorites.");
        }
        if (action.equals("2")) {
            boolean removed = r.store.table("CompanyFavorites").removeIf(f -> same(f.opt("FKPersonId"), personId)
                    && same(f.opt("FKCompanyId"), companyId));
            return removed ? message("Success", company.optString("CompanyName") + " has been removed from your favorites.")
                    : message("Failed", company.optString("CompanyName") + " is not in your favorites.");
        }
        return message("Failed", "Unknown action.");
    }

    /** Only a member of the company may change it: its contact info, or its classifications. */
    static Object updateCompanyProfile(Request r) throws JSONException {
        String personId = person(r, "personId");
        String companyId = r.param("companyId");
        JSONObject company = r.store.find("Companies", "PKCompanyId", companyId);
        JSONObject me = personRow(r, personId);
        if (company == null || me == null || !same(me.opt("FKCompanyId"), companyId))
            return message("Failed", "You can only edit the profile of your own organization.");
        String type = r.param("type");
        if (type.equalsIgnoreCase("ContactInfo")) {
            String email = r.param("emailId").trim();
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return message("Failed", "Please enter a valid email address.");
            company.put("PhoneNumber", r.param("phoneNumber").trim()).put("Fax", r.param("fax").trim())
                    .put("EmailId", email).put("Website", r.param("website").trim());
        } else if (type.equalsIgnoreCase("Classifications")) {
            List<String> ids = new ArrayList<>();
            for (String id : r.param("Classifications").split(",")) {
                if (!id.trim().isEmpty() && r.store.find("CompanyClassifications", "ClassificationId", id.trim()) != null)
                    ids.add(id.trim());
            }
            company.put("ClassificationIds", String.join("~", ids));
        } else {
            return message("Failed", "Unknown profile section.");
        }
        return message("Success", "Your organization's profile has been updated.");
    }

    static Object exhibitorChatPerson(Request r) throws JSONException {
        String companyId = r.q("companyId");
        JSONArray people = new JSONArray();
        for (JSONObject p : r.store.where("People", p -> same(p.opt("FKCompanyId"), companyId))) {
            people.put(new JSONObject().put("PKPersonId", p.opt("UserId")).put("PersonName", p.optString("Name")));
        }
        return Backend.data(new JSONObject().put("ExhibitorPerson", people));
    }

    // ---- favourite tags and products ----

    static Object insertTag(Request r) throws JSONException {
        String personId = person(r, "personId");
        String name = r.param("tagName").trim();
        if (name.isEmpty()) return message("Failed", "Please enter a tag name.");
        if (name.equalsIgnoreCase("Untag") || !r.store.where("FavTags", t -> same(t.opt("PersonId"), personId)
                && same(t.opt("TagName"), name)).isEmpty())
            return message("Tag already exists", "A tag named " + name + " already exists.");
        int id = r.store.newId();
        r.store.insert("FavTags", new JSONObject().put("PersonId", personId).put("TagId", String.valueOf(id)).put("TagName", name));
        JSONObject result = message("Tag added successfully", "The tag has been added.");
        result.getJSONObject("ResultData").put("TagId", id);
        return result;
    }

    /** action 1 adds the product to the person's favourites under tagId, action 2 removes it. */
    static Object manageFavoriteProduct(Request r) throws JSONException {
        String personId = person(r, "personId");
        String productId = r.param("favoriteProductId");
        JSONObject product = r.store.find("Products", "PKProductId", productId);
        if (product == null) return message("Failed", "This product was not found.");
        String action = r.param("action");
        List<JSONObject> favs = r.store.where("ProductFavorites", f -> same(f.opt("FKPersonId"), personId)
                && same(f.opt("FKProductId"), productId));
        if (action.equals("1")) {
            if (!favs.isEmpty()) return message("Exists", product.optString("ProductName") + " is already in your favorites.");
            r.store.insert("ProductFavorites", new JSONObject().put("FKPersonId", personId).put("FKProductId", productId)
                    .put("TagId", r.param("tagId")));
            return message("Success", product.optString("ProductName") + " has been added to your favorites.");
        }
        if (action.equals("2")) {
            if (favs.isEmpty()) return message("Failed", product.optString("ProductName") + " is not in your favorites.");
            r.store.table("ProductFavorites").removeAll(favs);
            return message("Success", product.optString("ProductName") + " has been removed from your favorites.");
        }
        return message("Failed", "Unknown action.");
    }

    // ---- sponsors ----

    /** A sponsor as the app reads it; MedTourismId carries its sub-conference (0: the whole event). */
    static JSONObject sponsor(JSONObject s) throws JSONException {
        JSONObject row = CoreRoutes.copy(s);
        row.put("ConferenceID", s.opt("FKConferenceId"));
        row.put("MedTourismId", s.optInt("SubConferenceId", 0));
        return row;
    }

    /** Grouped by sponsor type (in the types' order), then by display order. */
    static Object allSponsors(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String sub = r.q("subConferenceId").trim();
        boolean whole = sub.isEmpty() || sub.equals("0");
        List<JSONObject> found = r.store.where("Sponsors", s -> same(s.opt("FKConferenceId"), conf)
                && s.optBoolean("IsActive", true) && (whole || same(s.opt("SubConferenceId"), sub)));
        found.sort(Comparator.comparingInt((JSONObject s) -> s.optInt("TypeDisplayOrder"))
                .thenComparingInt(s -> s.optInt("DisplayOrder")));
        JSONArray list = new JSONArray();
        for (JSONObject s : found) list.put(sponsor(s));
        return Backend.data(new JSONObject().put("Sponsors", list));
    }

    static Object sponsorDetails(Request r) throws JSONException {
        JSONObject s = r.store.find("Sponsors", "ID", r.q("sponsorId"));
        JSONArray list = new JSONArray();
        if (s != null) list.put(sponsor(s));
        return Backend.data(new JSONObject().put("SponsorDetails", list));
    }

    // ---- technologies ----

    static List<JSONObject> technologies(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String title = r.q("title").trim();
        String company = r.q("companyName").trim();
        String keyword = r.q("keyword").trim();
        String companyId = r.q("companyId").trim();
        List<JSONObject> found = r.store.where("Technologies", t -> same(t.opt("FKConferenceId"), conf)
                && (title.isEmpty() || contains(t.opt("Title"), title))
                && (company.isEmpty() || contains(t.opt("CompanyName"), company))
                && (keyword.isEmpty() || contains(t.opt("Title"), keyword) || contains(t.opt("CompanyName"), keyword)
                || contains(t.opt("KeySummary"), keyword))
                && (companyId.isEmpty() || same(t.opt("FKCompanyId"), companyId)));
        found.sort(Comparator.comparing(t -> t.optString("Title").toLowerCase(Locale.ROOT)));
        return found;
    }

    static Object licensingCenter(Request r) throws JSONException {
        List<JSONObject> found = technologies(r);
        JSONArray list = new JSONArray();
        for (JSONObject t : page(found, r.q("startIndex"), r.q("endIndex"))) list.put(CoreRoutes.copy(t).put("TotalCount", found.size()));
        return Backend.data(new JSONObject().put("TechnologyList", list));
    }

    static Object licensingCenterAutm(Request r) throws JSONException {
        List<JSONObject> found = technologies(r);
        JSONArray list = new JSONArray();
        for (JSONObject t : page(found, r.q("startIndex"), r.q("endIndex"))) list.put(CoreRoutes.copy(t));
        JSONObject result = Backend.data(new JSONObject().put("TechnologyList", list));
        result.getJSONObject("ResultData").put("totalCount", found.size());
        return result;
    }

    static Object licensingByCompany(Request r) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject t : technologies(r)) list.put(CoreRoutes.copy(t));
        return Backend.data(new JSONObject().put("TechnologyList", list));
    }

    static Object licensingDetails(Request r) throws JSONException {
        JSONObject t = r.store.find("Technologies", "PKLicensingId", r.q("licensingId"));
        JSONArray list = new JSONArray();
        if (t != null) list.put(CoreRoutes.copy(t));
        return Backend.data(new JSONObject().put("TechnologyDetails", list));
    }

    // ---- committees and circle questions ----

    static Object committees(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String keyword = r.q("keyword").trim();
        String name = r.q("committeeName").trim();
        List<JSONObject> found = r.store.where("Committees", c -> same(c.opt("FKConferenceId"), conf)
                && (keyword.isEmpty() || contains(c.opt("CommitteName"), keyword) || contains(c.opt("Description"), keyword))
                && (name.isEmpty() || contains(c.opt("CommitteName"), name)));
        found.sort(Comparator.comparingInt(c -> c.optInt("DisplayOrder")));
        JSONArray list = new JSONArray();
        for (JSONObject c : page(found, r.q("startIndex"), r.q("endIndex"))) {
            String id = c.optString("Id");
            list.put(CoreRoutes.copy(c).put("TotalCount", found.size())
                    .put("MembersCount", r.store.where("CommitteeMembers", m -> same(m.opt("FKCommitteeId"), id)).size()));
        }
        return Backend.data(new JSONObject().put("Committees List", list));
    }

    static Object committeeAttendees(Request r) throws JSONException {
        String id = r.q("committeeId");
        String name = r.q("personName").trim();
        String company = r.q("companyName").trim();
        JSONArray list = new JSONArray();
        for (JSONObject m : r.store.where("CommitteeMembers", m -> same(m.opt("FKCommitteeId"), id))) {
            JSONObject p = personRow(r, m.optString("FKPersonId"));
            if (p == null) continue;
            if (!name.isEmpty() && !contains(p.opt("Name"), name)) continue;
            if (!company.isEmpty() && !contains(p.opt("CompanyName"), company)) continue;
            list.put(new JSONObject().put("PersonId", p.opt("UserId")).put("Personname", p.optString("Name"))
                    .put("Companyname", p.optString("CompanyName")).put("RoleName", m.optString("RoleName"))
                    .put("PhotoGuid", p.optString("PhotoGuid")).put("PhotoGuidText", initials(p.optString("Name"))));
        }
        JSONObject committee = r.store.find("Committees", "Id", id);
        return Backend.data(new JSONObject().put("AttendeesList", list)
                .put("CommitteeDetails", committee == null ? new JSONArray() : new JSONArray().put(CoreRoutes.copy(committee))));
    }

    // ---- shopping-game cart ----

    static List<JSONObject> scans(Request r, String personId, Object itemId) {
        return r.store.where("ShoppingCartTrack", t -> same(t.opt("FKPersonId"), personId)
                && (itemId == null || same(t.opt("ItemId"), String.valueOf(itemId))));
    }

    /** The items with how often the person scanned each, the points so far and the overview texts. */
    static Object cartItems(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = person(r, "personId");
        String name = r.q("itemName").trim();
        String location = r.q("itemLocation").trim();
        List<JSONObject> items = r.store.where("ShoppingCartItems", i -> same(i.opt("FKConferenceId"), conf)
                && (name.isEmpty() || contains(i.opt("ItemName"), name))
                && (location.isEmpty() || contains(i.opt("ItemLocation"), location)));
        items.sort(Comparator.comparingInt(i -> i.optInt("Id")));
        int total = 0;
        int scanned = 0;
        for (JSONObject i : items) {
            int count = scans(r, personId, i.opt("Id")).size();
            total += count * i.optInt("ItemValue");
            if (count > 0) scanned++;
        }
        JSONArray list = new JSONArray();
        for (JSONObject i : page(items, r.q("startindex"), r.q("endindex"))) {
            list.put(CoreRoutes.copy(i).put("ConferenceId", conf).put("PersonId", personId)
                    .put("ItemCount", scans(r, personId, i.opt("Id")).size())
                    .put("CumulativeTotal", total).put("TotalCount", items.size()));
        }
        JSONArray overview = new JSONArray();
        for (JSONObject o : r.store.where("ShoppingCartOverview", o -> same(o.opt("FKConferenceId"), conf))) {
            JSONObject row = CoreRoutes.copy(o);
            row.put("Value", row.optString("Value").replace("{scanned}", String.valueOf(scanned))
                    .replace("{total}", String.valueOf(items.size())));
            overview.put(row);
        }
        return Backend.data(new JSONObject().put("OverView", overview).put("ShoppingCartList", list));
    }

    /** An unknown item or one already in the cart answers with a ResultMessage instead of details. */
    static Object cartItemDetails(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = person(r, "personId");
        JSONObject item = r.store.find("ShoppingCartItems", "Id", r.q("Id"));
        if (item == null || !same(item.opt("FKConferenceId"), conf))
            return message("This QR code is not an item of the shopping game.", "");
        if (!scans(r, personId, item.opt("Id")).isEmpty())
            return message(item.optString("ItemName") + ": You already have this item in your cart", "");
        JSONObject details = CoreRoutes.copy(item).put("ConferenceId", conf);
        JSONObject result = Backend.data(new JSONObject().put("ShoppingCartDetails", new JSONArray().put(details)));
        result.getJSONObject("ResultData").put("ResultMessage", "");
        return result;
    }

    static Object cartTrack(Request r) throws JSONException {
        String conf = CoreRoutes.confId(r);
        String personId = person(r, "personId");
        JSONObject item = r.store.find("ShoppingCartItems", "Id", r.param("itemId"));
        if (item == null || !same(item.opt("FKConferenceId"), conf))
            return message("This QR code is not an item of the shopping game.", "");
        if (!scans(r, personId, item.opt("Id")).isEmpty())
            return message(item.optString("ItemName") + ": You already have this item in your cart", "");
        r.store.insert("ShoppingCartTrack", new JSONObject().put("FKPersonId", personId).put("ItemId", item.opt("Id"))
                .put("FKConferenceId", conf).put("ScannedOn", now()));
        return message("You've scanned " + item.optString("ItemName") + " and earned " + item.optInt("ItemValue")
                + " points.", "");
    }
}
