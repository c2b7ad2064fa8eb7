/*
 * Answers the feed, gallery, video and document, notification, push-token, dashboard-card, search,
 * social-key and poll/chat requests by reading and changing tables of a Store, and replies with
 * JSON objects. register binds each route name to a handler, and each handler reads its values
 * from the Request and filters, sorts or edits rows. The post, like, follow and comment tables are
 * linked through a post's id, which is kept in each like, follow and comment row. posts() filters
 * and orders the posts, page() cuts the result by 1-based indices, and several list endpoints
 * share these two steps. A dashboard card is left out once notification_log holds a row for that
 * card and viewer.
 */
package stubs.backend.routes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.Backend;
import stubs.backend.Request;
import stubs.backend.Store;

/**
 * The feed and media endpoints: social feed (posts, likes, follows,
 * comments, hashtags, tags, link previews), the older feed lists, gallery, videos, documents,
 * notifications, push alerts, dashboard cards, global search, social media keys and session
 * poll / chat settings. Data: stubs/backend/data/seed/feed.json.
 */
public final class FeedRoutes {
    private FeedRoutes() {
    }

    private static final String POSTS = "feed_posts";
    private static final String LIKES = "feed_likes";
    private static final String FOLLOWS = "feed_follows";
    private static final String COMMENTS = "feed_comments";

    public static void register(Backend backend) {
        // ---- social feed ----
        backend.route("Jams/GetAllComments", FeedRoutes::getAllComments);
        backend.route("Jams/GetAllStatus_V2", FeedRoutes::getAllStatus);
        backend.route("Jams/GetAllSocialFeedHashTags", FeedRoutes::getHashTags);
        backend.route("Jams/GetAllForStatusTag", FeedRoutes::getStatusTags);
        backend.route("Jams/GetURLInformation", FeedRoutes::getUrlInformation);
        backend.route("Jams/PostNewStatusUpdate_V5", FeedRoutes::postStatusMultipart);
        backend.route("Jams/PostNewStatusUpdate_V3", FeedRoutes::postStatus);
        backend.route("Jams/LikeOrUnlikeTheStatus_V2", FeedRoutes::likeOrUnlike);
        backend.route("Jams/FollowOrUnfollowPosts", FeedRoutes::followOrUnfollow);
        backend.route("Jams/DeleteStatus", FeedRoutes::deleteStatus);
        backend.route("Jams/GetCommentsByStatusId", FeedRoutes::getComments);
        backend.route("Jams/PostComment_V3", FeedRoutes::postComment);
        backend.route("Jams/DeleteComment", FeedRoutes::deleteComment);
        backend.route("People/GetStatusPostIamFollowing", FeedRoutes::postsIamFollowing);
        backend.route("People/GetInformationIamGathering", FeedRoutes::informationIamGathering);
        // ---- gallery ----
        backend.route("Photo/GetAllPhotosByType", FeedRoutes::getPhotos);
        backend.route("Photo/GetAllGalleryFiltersByConferenceId", FeedRoutes::getGalleryFilters);
        backend.route("Photo/DeleteImage", FeedRoutes::deleteImage);
        backend.route("Photo/UploadProfilePicture", FeedRoutes::uploadProfilePicture);
        backend.route("Photo/ManageCompanyLogo", FeedRoutes::manageCompanyLogo);
        // ---- videos and documents ----
        backend.route("Video/GetVideoDetailsById", FeedRoutes::getVideoDetails);
        backend.route("Video/UploadVideo", FeedRoutes::uploadVideo);
        backend.route("Video/DeleteVideoById", FeedRoutes::deleteVideo);
        backend.route("Video/GetAllVideoViewedPeople", FeedRoutes::getVideoViewers);
        backend.route("Document/DeleteDocumentById", FeedRoutes::deleteDocument);
        backend.route("Document/SendEmailPresentation", FeedRoutes::sendEmailPresentation);
        // ---- notifications, push alerts, cards ----
        backend.route("Notification/GetAllNotifications", FeedRoutes::getNotifications);
        backend.route("Notification/UpdateNotificationStatus", FeedRoutes::updateNotificationStatus);
        backend.route("PushAlert/InsertTokens", FeedRoutes::insertToken);
        backend.route("PushAlert/UpdateTokenStatus", FeedRoutes::insertToken);
        backend.route("PushAlert/DeleteTokenByTokenId", FeedRoutes::deleteToken);
        backend.route("PushAlert/DeleteToken", FeedRoutes::deleteToken);
        backend.route("PushAlert/GetNotificationDetailsById", FeedRoutes::getPushAlert);
        backend.route("PushAlert/UpdateUserPushNotificationStatus_V2", FeedRoutes::updatePushAlertStatus);
        backend.route("Login/GetNotificationList_V3", r -> getCards(r, false));
        backend.route("Login/GetMeetingNotificationList_V2", r -> getCards(r, true));
        backend.route("TrackMobileUser/InsertNotificationLog", FeedRoutes::insertNotificationLog);
        // ---- search, social keys, session stream ----
        backend.route("People/GetGlobalSearchResults", FeedRoutes::globalSearch);
        backend.route("SocialMedia/CheckSocialMediaKeysExists", FeedRoutes::getSocialMediaKeys);
        backend.route("SocialMedia/InsertSocialMediaKeys", FeedRoutes::insertSocialMediaKeys);
        backend.route("Agenda/GetSessionCustomPollChatInformation", FeedRoutes::getPollChat);
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject message(boolean success, String displayMessage) throws JSONException {
        return Backend.result(new JSONObject()
                .put("ResultMessage", success ? "success" : "failure")
                .put("DisplayMessage", displayMessage)
                .put("GamificationMessage", "")
                .put("IsTokenValid", true));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equalsIgnoreCase(String.valueOf(b));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.US).contains(part.toLowerCase(Locale.US));
    }

    /**
     * A person of the event: the "People" table of the core data, keyed by UserId.
     */
    private static JSONObject person(Store store, String personId) {
        JSONObject p = store.find("People", "UserId", personId);
        return p != null ? p : new JSONObject();
    }

    private static String fullName(JSONObject person) {
        return (person.optString("FirstName") + " " + person.optString("LastName")).trim();
    }

    private static String initials(JSONObject person) {
        String first = person.optString("FirstName");
        String last = person.optString("LastName");
        return ((first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1))).toUpperCase(Locale.US);
    }

    /**
     * Rows numbered from 1; keeps those whose number lies in start..end.
     */
    private static List<JSONObject> page(List<JSONObject> rows, String start, String end) {
        int from = start.isEmpty() ? 1 : Math.max(1, Integer.parseInt(start));
        int to = end.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(end);
        List<JSONObject> out = new ArrayList<>();
        for (int i = from; i <= to && i <= rows.size(); i++) {
            out.add(rows.get(i - 1));
        }
        return out;
    }

    // ------------------------------------------------------------------ social feed

    /**
     * The posts of the event, sticky ones first, then newest first, filtered by post type
     * (Shares, Photos, Videos, Documents; "All" or empty for every one), keyword (in the text,
     * title or author) and hashtag.
     */
    private static List<JSONObject> posts(Request r) {
        final String status = r.q("status");
        final String keyword = r.q("keyword").trim();
        final String hashtag = r.q("hashtag").replace("#", "").trim();
        final String conferenceId = r.q("conferenceId");
        List<JSONObject> rows = r.store.where(POSTS, p ->
                (conferenceId.isEmpty() || same(p.opt("FKConferenceID"), conferenceId))
                        && (status.isEmpty() || status.equalsIgnoreCase("All") || status.equalsIgnoreCase(p.optString("EntityType")))
                        && (keyword.isEmpty() || contains(p.optString("Message"), keyword) || contains(p.optString("Title"), keyword)
                        || contains(p.optString("PersonName"), keyword))
                        && (hashtag.isEmpty() || hashTags(p.optString("Message")).contains("#" + hashtag.toLowerCase(Locale.US))));
        // Sticky posts first, then the order of posting, newest first (a new id is always higher;
        // the seed's ids follow its dates, which lie in the event's days, after "now").
        rows.sort(Comparator.comparing((JSONObject p) -> !p.optBoolean("IsStickyPost"))
                .thenComparing(p -> p.optLong("PKStatusID"), Comparator.reverseOrder()));
        return rows;
    }

    private static Set<String> hashTags(String text) {
        Set<String> tags = new LinkedHashSet<>();
        Matcher m = Pattern.compile("#[A-Za-z0-9_-]+").matcher(text == null ? "" : text);
        while (m.find()) {
            tags.add(m.group().toLowerCase(Locale.US));
        }
        return tags;
    }

    private static int count(Store store, String table, String statusId) {
        return store.where(table, row -> same(row.opt("StatusId"), statusId)).size();
    }

    private static boolean has(Store store, String table, String statusId, String personId) {
        return !store.where(table, row -> same(row.opt("StatusId"), statusId) && same(row.opt("PersonId"), personId)).isEmpty();
    }

    /**
     * A post as the feed screen reads it, with the viewer's like and follow.
     */
    private static JSONObject feedRow(Store store, JSONObject post, String viewerId, int total) throws JSONException {
        String id = post.optString("PKStatusID");
        JSONObject row = CoreRoutes.copy(post);
        row.put("LikesCount", count(store, LIKES, id));
        row.put("NoofComments", count(store, COMMENTS, id));
        row.put("IsLiked", has(store, LIKES, id, viewerId) ? "Yes" : "No");
        row.put("FollowCount", has(store, FOLLOWS, id, viewerId) ? 1 : 0);
        row.put("TotalCount", total);
        if (!row.has("PersonProfilePictureUpdateList")) {
            row.put("PersonProfilePictureUpdateList", new JSONArray());
        }
        return row;
    }

    private static JSONObject getAllComments(Request r) throws JSONException {
        List<JSONObject> rows = posts(r);
        JSONArray data = new JSONArray();
        for (JSONObject post : page(rows, r.q("startIndex"), r.q("endIndex"))) {
            data.put(feedRow(r.store, post, r.q("personId"), rows.size()));
        }
        return Backend.data(data);
    }

    /**
     * A post in the older list format (status details).
     */
    private static JSONObject statusRow(Store store, JSONObject post, String viewerId, int total) throws JSONException {
        String id = post.optString("PKStatusID");
        String type = post.optString("EntityType");
        String[] name = post.optString("PersonName").split(" ", 2);
        JSONObject row = new JSONObject();
        row.put("PKStatusID", id);
        row.put("PKPersonId", post.optString("PKPersonId"));
        row.put("FKPersonID", post.optString("PKPersonId"));
        row.put("PersonId", post.optString("PKPersonId"));
        row.put("PersonName", post.optString("PersonName"));
        row.put("FirstName", name[0]);
        row.put("LastName", name.length > 1 ? name[1] : "");
        row.put("CompanyName", post.optString("CompanyName"));
        row.put("Role", post.optString("Role"));
        row.put("PhotoGuid", post.optString("PhotoGuid"));
        row.put("PhotoGUIDText", post.optString("PhotoGUIDText"));
        row.put("Message", post.optString("Message"));
        row.put("PostedDate", post.optString("PostedDate"));
        row.put("Date", post.optString("Date"));
        row.put("IsStatusUpdate", type.equals("Shares"));
        row.put("IsPhotoUpdate", type.equals("Photos"));
        row.put("IsVideoUpdate", type.equals("Videos"));
        row.put("IsDocumentUpdate", type.equals("Documents"));
        row.put("IsBlogUpdate", type.equals("Polls"));
        row.put("IsProfilePicture", type.equals("Profile Pictures"));
        row.put("IsSponsor", type.equals("SponsorSocialFeed"));
        row.put("PollPath", type.equals("Polls") ? post.optString("Path") : "");
        row.put("FkBlogId", "0");
        row.put("Title", post.optString("Title"));
        row.put("DocTitle", post.optString("Title"));
        row.put("Pdffilename", post.optString("Title"));
        row.put("Description", post.optString("Title"));
        row.put("Duration", "");
        row.put("Path", post.optString("Path"));
        row.put("OriginalPath", type.equals("Photos") ? post.optString("Path") : "");
        row.put("ThumbnailPath", post.optString("ThumbnailImage"));
        row.put("ThumbnailImage", post.optString("ThumbnailImage"));
        row.put("VideoPath", type.equals("Videos") ? post.optString("Path") : "");
        row.put("Isyoutubevideo", post.optString("IsYoutubeVideo", "false"));
        row.put("YouVideoID", post.optString("YouVideoID"));
        row.put("fkDocumentId", type.equals("Documents") ? post.optString("EntityId") : "0");
        row.put("fkVideoId", type.equals("Videos") ? post.optString("EntityId") : "0");
        row.put("FkImageId", type.equals("Photos") ? post.optString("EntityId") : "0");
        row.put("AlbumId", "0");
        row.put("AlbumName", "");
        row.put("WebsiteURL", "");
        row.put("MessageCount", post.optInt("MessageCount"));
        row.put("PersonProfilePictureUpdateList", post.optJSONArray("PersonProfilePictureUpdateList") != null
                ? post.optJSONArray("PersonProfilePictureUpdateList") : new JSONArray());
        // Only media posts carry details (their caption); a status has none.
        if (!type.equals("Shares")) {
            row.put("MessageDetails", new JSONObject().put("Caption", post.optString("Title")).put("Title", post.optString("Title"))
                    .put("Description", ""));
        }
        row.put("LikesCount", count(store, LIKES, id));
        row.put("NoofComments", count(store, COMMENTS, id));
        row.put("Liked", has(store, LIKES, id, viewerId) ? "Yes" : "No");
        row.put("Followcount", String.valueOf(count(store, FOLLOWS, id)));
        List<JSONObject> comments = store.where(COMMENTS, c -> same(c.opt("StatusId"), id));
        row.put("RecentComment", comments.isEmpty() ? "" : comments.get(comments.size() - 1).optString("Comment"));
        row.put("totalCount", total);
        row.put("TotalCount", total);
        row.put("Totalcount", total);
        return row;
    }

    /**
     * The older feed pages: rows numbered from 1, so 0..15 gives the first 15.
     */
    private static JSONObject getAllStatus(Request r) throws JSONException {
        return statusPage(r, posts(r));
    }

    private static JSONObject statusPage(Request r, List<JSONObject> rows) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject post : page(rows, r.q("startIndex"), r.q("endIndex"))) {
            data.put(statusRow(r.store, post, r.q("personId"), rows.size()));
        }
        return Backend.data(data);
    }

    private static JSONObject postsIamFollowing(Request r) throws JSONException {
        final String personId = r.q("personId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : posts(r)) {
            if (has(r.store, FOLLOWS, post.optString("PKStatusID"), personId)) rows.add(post);
        }
        return statusPage(r, rows);
    }

    /**
     * The information a person gathers: the posts they liked or commented on.
     */
    private static JSONObject informationIamGathering(Request r) throws JSONException {
        final String personId = r.q("personId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : posts(r)) {
            String id = post.optString("PKStatusID");
            if (has(r.store, LIKES, id, personId) || !r.store.where(COMMENTS, c -> same(c.opt("StatusId"), id)
                    && same(c.opt("PKPersonId"), personId)).isEmpty()) {
                rows.add(post);
            }
        }
        return statusPage(r, rows);
    }

    private static JSONObject getHashTags(Request r) throws JSONException {
        Set<String> tags = new LinkedHashSet<>();
        for (JSONObject post : posts(r)) tags.addAll(hashTags(post.optString("Message")));
        JSONArray table = new JSONArray();
        for (String tag : tags) table.put(new JSONObject().put("HashTags", tag));
        return Backend.data(new JSONObject().put("Table", table));
    }

    /**
     * People, companies, sessions and floor plans whose name contains the typed text, for @-tags.
     */
    private static JSONObject getStatusTags(Request r) throws JSONException {
        String text = r.q("personName").replace("@", "").trim();
        JSONArray table = new JSONArray();
        if (!text.isEmpty()) {
            for (JSONObject p : r.store.table("People")) {
                if (contains(fullName(p), text)) {
                    table.put(new JSONObject().put("FKPersonId", p.optString("UserId")).put("PersonName", fullName(p))
                            .put("PhotoGuid", p.optString("PhotoGuid")).put("TagType", "Person")
                            .put("CompanyName", p.optString("CompanyName")).put("AdditionalInfo", ""));
                }
            }
            for (JSONObject c : r.store.table("Companies")) {
                if (contains(c.optString("CompanyName"), text)) {
                    table.put(new JSONObject().put("FKPersonId", c.optString("PKCompanyId")).put("PersonName", c.optString("CompanyName"))
                            .put("PhotoGuid", c.optString("LogoGuid")).put("TagType", "Company")
                            .put("CompanyName", "").put("AdditionalInfo", ""));
                }
            }
            for (JSONObject s : r.store.table("Sessions")) {
                if (contains(s.optString("Title"), text)) {
                    table.put(new JSONObject().put("FKPersonId", s.optString("PKNewsAndEventsId")).put("PersonName", s.optString("Title"))
                            .put("PhotoGuid", "").put("TagType", "Session").put("CompanyName", "").put("AdditionalInfo", ""));
                }
            }
        }
        return Backend.data(new JSONObject().put("Table", table));
    }

    /**
     * The preview of a web address: the page's title, description and picture as kept in the
     * link_previews table. Unknown addresses answer an error.
     */
    private static JSONObject getUrlInformation(Request r) throws JSONException {
        String url = r.q("Url").trim();
        JSONObject known = null;
        for (JSONObject p : r.store.table("link_previews")) {
            if (same(p.optString("url"), url) || same(p.optString("url"), "http://" + url) || same(p.optString("url"), "https://" + url)) {
                known = p;
            }
        }
        if (known == null) {
            return new JSONObject().put("Message", "error: no information for " + url);
        }
        JSONObject info = new JSONObject().put("url", known.optString("url")).put("title", known.optString("title"))
                .put("description", known.optString("description"))
                .put("images", new JSONArray().put(new JSONObject().put("url", known.optString("image"))));
        String html = "<table><tr><td><a href=\"" + known.optString("url") + "\">" + known.optString("title")
                + "</a></td></tr><tr><td>" + known.optString("description") + "</td></tr></table>";
        return new JSONObject().put("Message", "").put("ResultData", new JSONObject().put("JSONData", info)
                .put("WebHtmlData", html).put("MobileHtmlData", "<br/>" + html));
    }

    /**
     * The form fields of a multipart/form-data body.
     */
    private static Map<String, String> formFields(Request r) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0 || r.rawBody == null) return fields;
        String boundary = "--" + type.substring(b + "boundary=".length()).trim();
        for (String part : r.rawBody.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.put(headers.contains("filename=") ? "file:" + name.group(1) : name.group(1), value);
        }
        return fields;
    }

    private static JSONObject postStatusMultipart(Request r) throws JSONException {
        Map<String, String> f = formFields(r);
        return createPost(r.store, f.getOrDefault("personId", r.personId()), f.getOrDefault("conferenceId", r.conferenceId()),
                f.getOrDefault("Message", ""), f.getOrDefault("type", ""), f.getOrDefault("Url", ""),
                f.getOrDefault("isYoutubeVideo", "false"), f.getOrDefault("title", ""), f.getOrDefault("fileExtension", ""),
                r.filePart("actualImageORdocpath"));
    }

    private static JSONObject postStatus(Request r) throws JSONException {
        return createPost(r.store, r.param("personId"), r.param("conferenceId"), r.param("Message"), "", "", "false", "", "", null);
    }

    /**
     * A new post by the person: a plain status, a photo or document (its file), or a video link.
     */
    private static JSONObject createPost(Store store, String personId, String conferenceId, String message, String type,
                                         String url, String isYoutube, String title, String extension, byte[] file) throws JSONException {
        if (message.trim().isEmpty() && type.isEmpty()) {
            return message(false, "Please enter a message to share.");
        }
        if ((type.equals("image") || type.equals("document")) && file == null) {
            return message(false, "The file is missing.");
        }
        if (type.equals("video") && url.trim().isEmpty()) {
            return message(false, "The video link is missing.");
        }
        JSONObject author = person(store, personId);
        int id = store.newId();
        String path = "";
        String thumbnail = "";
        String entityType = "Shares";
        String youtubeId = "";
        if (type.equals("image")) {
            entityType = "Photos";
            path = store.keepFile(id + extension, file);
            thumbnail = path;
        } else if (type.equals("document")) {
            entityType = "Documents";
            path = store.keepFile(id + extension, file);
        } else if (type.equals("video")) {
            entityType = "Videos";
            path = url;
            Matcher m = Pattern.compile("(?:v=|youtu\\.be/|embed/)([A-Za-z0-9_-]{6,})").matcher(url);
            if (m.find()) {
                youtubeId = m.group(1);
                thumbnail = "https://img.youtube.com/vi/" + youtubeId + "/mqdefault.jpg";
            }
        }
        store.insert(POSTS, new JSONObject()
                .put("PKStatusID", id)
                .put("PKPersonId", Integer.parseInt(personId.isEmpty() ? "0" : personId))
                .put("FKConferenceID", Integer.parseInt(conferenceId.isEmpty() ? "0" : conferenceId))
                .put("PersonName", fullName(author))
                .put("CompanyName", author.optString("CompanyName"))
                .put("PhotoGuid", author.optString("PhotoGuid"))
                .put("PhotoGUIDText", initials(author))
                .put("Role", "attendee")
                .put("Message", message)
                .put("EntityType", entityType)
                .put("EntityId", id)
                .put("Title", title)
                .put("Path", path)
                .put("ThumbnailImage", thumbnail)
                .put("IsYoutubeVideo", isYoutube)
                .put("YouVideoID", youtubeId)
                .put("IsStickyPost", false)
                .put("MessageCount", 0)
                .put("PostedDate", now("MMM dd, yyyy hh:mm a"))
                .put("Date", now("yyyy-MM-dd'T'HH:mm:ss")));
        JSONObject result = message(true, "Your post has been shared.");
        result.getJSONObject("ResultData").put("originalPath", path);
        return result;
    }

    private static JSONObject likeOrUnlike(Request r) throws JSONException {
        String statusId = r.param("statusId");
        String personId = r.param("personId");
        if (r.store.find(POSTS, "PKStatusID", statusId) == null) {
            return message(false, "This post is no longer available.");
        }
        r.store.table(LIKES).removeIf(l -> same(l.opt("StatusId"), statusId) && same(l.opt("PersonId"), personId));
        if (r.param("action").equals("LIKE")) {
            r.store.insert(LIKES, new JSONObject().put("StatusId", statusId).put("PersonId", personId));
        }
        return message(true, "");
    }

    private static JSONObject followOrUnfollow(Request r) throws JSONException {
        String statusId = r.param("statusId");
        String personId = r.param("personId");
        String type = r.param("Type");
        if (r.store.find(POSTS, "PKStatusID", statusId) == null) {
            return message(false, "This post is no longer available.");
        }
        r.store.table(FOLLOWS).removeIf(l -> same(l.opt("StatusId"), statusId) && same(l.opt("PersonId"), personId));
        if (type.equalsIgnoreCase("follow")) {
            r.store.insert(FOLLOWS, new JSONObject().put("StatusId", statusId).put("PersonId", personId));
            return message(true, "You are now following this post.");
        }
        return message(true, "You have unfollowed this post.");
    }

    /**
     * Only the author may delete a post; its comments, likes and follows go with it.
     */
    private static JSONObject deleteStatus(Request r) throws JSONException {
        String statusId = r.param("StatusId");
        JSONObject post = r.store.find(POSTS, "PKStatusID", statusId);
        if (post == null) {
            return message(false, "This post is no longer available.");
        }
        if (!same(post.opt("PKPersonId"), r.param("personId"))) {
            return message(false, "You can delete only your own posts.");
        }
        r.store.delete(POSTS, "PKStatusID", statusId);
        r.store.delete(COMMENTS, "StatusId", statusId);
        r.store.delete(LIKES, "StatusId", statusId);
        r.store.delete(FOLLOWS, "StatusId", statusId);
        return message(true, "Your post has been deleted.");
    }

    private static JSONObject getComments(Request r) throws JSONException {
        String statusId = r.q("statusId");
        JSONObject post = r.store.find(POSTS, "PKStatusID", statusId);
        JSONArray table = new JSONArray();
        List<JSONObject> comments = r.store.where(COMMENTS, c -> same(c.opt("StatusId"), statusId));
        comments.sort(Comparator.comparing(c -> c.optString("Date")));
        for (JSONObject c : comments) table.put(CoreRoutes.copy(c));
        JSONArray details = new JSONArray();
        if (post != null) details.put(statusRow(r.store, post, r.personId(), 1));
        return Backend.data(new JSONObject().put("Table", table).put("StatusDetails", details));
    }

    private static JSONObject postComment(Request r) throws JSONException {
        String statusId = r.param("statusId");
        String comment = r.param("comment").trim();
        if (r.store.find(POSTS, "PKStatusID", statusId) == null) {
            return message(false, "This post is no longer available.");
        }
        if (comment.isEmpty()) {
            return message(false, "Please enter a comment.");
        }
        JSONObject author = person(r.store, r.param("personId"));
        r.store.insert(COMMENTS, new JSONObject()
                .put("PKCommentID", r.store.newId())
                .put("StatusId", statusId)
                .put("PKPersonId", r.param("personId"))
                .put("FirstName", author.optString("FirstName"))
                .put("LastName", author.optString("LastName"))
                .put("CompanyName", author.optString("CompanyName"))
                .put("PhotoGuid", author.optString("PhotoGuid"))
                .put("PhotoGuidText", initials(author))
                .put("Role", "attendee")
                .put("Comment", comment)
                .put("WebComment", r.param("WebComment"))
                .put("PostedDate", now("yyyy-MM-dd'T'HH:mm:ss"))
                .put("Date", now("yyyy-MM-dd'T'HH:mm:ss")));
        return message(true, "Your comment has been posted.");
    }

    private static JSONObject deleteComment(Request r) throws JSONException {
        String commentId = r.param("commentId");
        if (!r.store.delete(COMMENTS, "PKCommentID", commentId)) {
            return message(false, "This comment is no longer available.");
        }
        return message(true, "Your comment has been deleted.");
    }

    // ------------------------------------------------------------------ gallery

    private static JSONObject getPhotos(Request r) throws JSONException {
        final String type = r.q("type");
        final String albumId = r.q("albumId");
        final String keyword = r.q("keyword").trim();
        List<JSONObject> rows = r.store.where("gallery_photos", p ->
                (type.isEmpty() || type.equalsIgnoreCase("All") || type.equalsIgnoreCase(p.optString("Type")))
                        && (albumId.isEmpty() || albumId.equals("0") || same(p.opt("AlbumId"), albumId))
                        && (keyword.isEmpty() || contains(p.optString("Message"), keyword)));
        JSONArray gallery = new JSONArray();
        for (JSONObject p : page(rows, String.valueOf(Integer.parseInt(r.q("startIndex").isEmpty() ? "0" : r.q("startIndex")) + 1),
                r.q("endIndex"))) {
            gallery.put(CoreRoutes.copy(p));
        }
        return Backend.data(new JSONObject().put("Gallery", gallery));
    }

    private static JSONObject getGalleryFilters(Request r) throws JSONException {
        return Backend.data(Backend.array(r.store.table("gallery_filters")));
    }

    private static JSONObject deleteImage(Request r) throws JSONException {
        if (!r.store.delete("gallery_photos", "PKImageId", r.param("PKImageId"))) {
            return message(false, "This photo is no longer available.");
        }
        return message(true, "The photo has been deleted.");
    }

    /**
     * ADD keeps the new picture and answers its address; DELETE clears it and answers success.
     */
    private static JSONObject uploadProfilePicture(Request r) throws JSONException {
        JSONObject person = r.store.find("People", "UserId", r.param("personOrCompanyId"));
        return managePicture(r, person, "PhotoGuid", "profile");
    }

    private static JSONObject manageCompanyLogo(Request r) throws JSONException {
        JSONObject company = r.store.find("Companies", "PKCompanyId", r.param("personOrCompanyId"));
        return managePicture(r, company, "LogoGuid", "logo");
    }

    private static JSONObject managePicture(Request r, JSONObject owner, String field, String kind) throws JSONException {
        String action = r.param("actionType");
        if (action.equalsIgnoreCase("ADD")) {
            if (r.param("data").isEmpty()) {
                return message(false, "The picture is missing.");
            }
            String url = r.store.keepFile(kind + r.store.newId() + r.param("fileExtension"), Base64.getMimeDecoder().decode(r.param("data")));
            if (owner != null) owner.put(field, url);
            return Backend.result(new JSONObject().put("ResultMessage", url).put("DisplayMessage", "")
                    .put("GamificationMessage", "").put("gamificationMessage", "").put("IsTokenValid", true));
        }
        if (owner != null) owner.put(field, "");
        return message(true, "The picture has been removed.");
    }

    // ------------------------------------------------------------------ videos and documents

    private static JSONObject getVideoDetails(Request r) throws JSONException {
        String videoId = r.q("videoId");
        boolean document = r.q("contentType").equalsIgnoreCase("document");
        JSONObject item = document ? r.store.find("content_documents", "PKPersonPDFId", videoId)
                : r.store.find("ContentVideos", "PKVideoId", videoId);
        JSONArray details = new JSONArray();
        if (item != null) {
            JSONObject row = CoreRoutes.copy(item);
            String key = document ? "PKPersonPDFId" : "PKVideoId";
            int viewers = r.store.where("ContentVideoViews", v -> same(v.opt("VideoId"), videoId)).size();
            row.put("ViewersCount", viewers);
            String statusId = item.optString("PKStatusID");
            row.put("CommentCount", count(r.store, COMMENTS, statusId));
            row.put("LikesCount", count(r.store, LIKES, statusId));
            row.put("IsVideoLike", has(r.store, LIKES, statusId, r.q("currentuserId")) ? 1 : 0);
            row.put("IsLoginUserCommented", r.store.where(COMMENTS, c -> same(c.opt("StatusId"), statusId)
                    && same(c.opt("PKPersonId"), r.q("currentuserId"))).size());
            row.put(key, item.opt(key));
            details.put(row);
        }
        return Backend.data(new JSONObject().put("VideoDetails", details));
    }

    private static JSONObject uploadVideo(Request r) throws JSONException {
        String url = r.param("Url").trim();
        String title = r.param("Title").trim();
        Matcher m = Pattern.compile("(?:v=|youtu\\.be/|embed/)([A-Za-z0-9_-]{6,})").matcher(url);
        boolean youtube = m.find();
        if (title.isEmpty() || (!youtube && !url.contains("vimeo.com/"))) {
            return message(false, "Please enter a title and a YouTube or Vimeo link.");
        }
        JSONObject author = person(r.store, r.param("personId"));
        r.store.insert("ContentVideos", new JSONObject()
                .put("PKVideoId", r.store.newId())
                .put("Title", title)
                .put("PersonName", fullName(author))
                .put("CompanyName", author.optString("CompanyName"))
                .put("FkPersonId", r.param("personId"))
                .put("Description", r.param("hashTags"))
                .put("VideoPath", url)
                .put("IsYouTubeVideo", youtube ? "true" : "false")
                .put("YouVideoId", youtube ? m.group(1) : url.substring(url.lastIndexOf('/') + 1))
                .put("ThumbnailImage", youtube ? "https://img.youtube.com/vi/" + m.group(1) + "/mqdefault.jpg" : "")
                .put("Date", now("MMM dd, yyyy"))
                .put("PKStatusID", 0));
        return message(true, "Your video has been uploaded.");
    }

    private static JSONObject deleteVideo(Request r) throws JSONException {
        if (!r.store.delete("ContentVideos", "PKVideoId", r.param("videoId"))) {
            return message(false, "This video is no longer available.");
        }
        return message(true, "The video has been deleted.");
    }

    private static JSONObject getVideoViewers(Request r) throws JSONException {
        final String videoId = r.q("videoId");
        final String name = r.q("personName").trim();
        final String companyName = r.q("companyName").trim();
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject view : r.store.where("ContentVideoViews", v -> same(v.opt("VideoId"), videoId))) {
            JSONObject p = person(r.store, view.optString("PersonId"));
            if ((name.isEmpty() || contains(fullName(p), name)) && (companyName.isEmpty() || contains(p.optString("CompanyName"), companyName))) {
                people.add(new JSONObject().put("FkPersonId", view.optString("PersonId")).put("PKCompanyId", p.optString("FKCompanyId"))
                        .put("PhotoGuid", p.optString("PhotoGuid")).put("PersonName", fullName(p))
                        .put("CompanyName", p.optString("CompanyName")).put("JobTitle", p.optString("JobTitle"))
                        .put("PhotoGuidText", initials(p)).put("City", p.optString("City"))
                        .put("State", p.optString("State")).put("Country", p.optString("Country")));
            }
        }
        JSONArray viewed = new JSONArray();
        // The content details ask 0 to 0: every viewer.
        String end = r.q("endIndex").equals("0") ? "" : r.q("endIndex");
        for (JSONObject row : page(people, String.valueOf(Integer.parseInt(r.q("startIndex").isEmpty() ? "0" : r.q("startIndex")) + 1), end)) {
            viewed.put(row);
        }
        return Backend.data(new JSONObject().put("ViewedPeople", viewed));
    }

    private static JSONObject deleteDocument(Request r) throws JSONException {
        if (!r.store.delete("content_documents", "PKPersonPDFId", r.param("documentId"))) {
            return message(false, "This document is no longer available.");
        }
        return message(true, "The document has been deleted.");
    }

    /**
     * Sends a presentation to the user's e-mail: the request is kept in sent_presentations.
     */
    private static JSONObject sendEmailPresentation(Request r) throws JSONException {
        String presentationId = r.param("PresentationId");
        if (presentationId.isEmpty()) {
            return message(false, "No presentation was chosen.");
        }
        r.store.insert("sent_presentations", new JSONObject().put("PresentationId", presentationId)
                .put("UserId", r.param("userId")).put("ConferenceId", r.param("conferenceId")));
        return message(true, "The presentation has been sent to your e-mail.");
    }

    // ------------------------------------------------------------------ notifications

    private static JSONObject getNotifications(Request r) throws JSONException {
        final String personId = r.q("personId");
        List<JSONObject> rows = r.store.where("notifications", n -> same(n.opt("ReceiverId"), personId));
        rows.sort(Comparator.comparing((JSONObject n) -> n.optString("CreationMoment")).reversed());
        JSONArray table = new JSONArray();
        int number = 0;
        for (JSONObject n : rows) {
            number++;
            if (number >= Integer.parseInt(r.q("startIndex").isEmpty() ? "1" : r.q("startIndex"))
                    && number <= Integer.parseInt(r.q("endIndex").isEmpty() ? "1000000" : r.q("endIndex"))) {
                table.put(CoreRoutes.copy(n).put("RowNum", number).put("TotalCount", rows.size()));
            }
        }
        return Backend.data(new JSONObject().put("Table", table));
    }

    /**
     * actionFlag 2 marks the given notification, or all of the person's, as read ("R"); flag 1
     * (the list was opened) changes nothing.
     */
    private static JSONObject updateNotificationStatus(Request r) throws JSONException {
        String personId = r.param("PersonId");
        String notificationId = r.param("NotificationId");
        if (r.param("actionFlag").equals("2")) {
            for (JSONObject n : r.store.where("notifications", n -> same(n.opt("ReceiverId"), personId)
                    && (notificationId.isEmpty() || same(n.opt("Id"), notificationId)))) {
                n.put("Status", "R");
            }
        }
        return message(true, "");
    }

    private static JSONObject insertToken(Request r) throws JSONException {
        String tokenId = r.param("tokenId");
        if (tokenId.isEmpty()) {
            return message(false, "No token.");
        }
        r.store.delete("push_tokens", "tokenId", tokenId);
        r.store.insert("push_tokens", new JSONObject().put("tokenId", tokenId).put("personId", r.param("personId"))
                .put("conferenceId", r.param("conferenceId")).put("deviceType", r.param("deviceType"))
                .put("status", r.param("status").isEmpty() ? "ON" : r.param("status")));
        return message(true, "");
    }

    private static JSONObject deleteToken(Request r) throws JSONException {
        return message(r.store.delete("push_tokens", "tokenId", r.param("tokenId")), "");
    }

    private static JSONObject getPushAlert(Request r) throws JSONException {
        JSONObject alert = r.store.find("push_alerts", "Id", r.q("pushNotificationId"));
        JSONArray details = new JSONArray();
        if (alert != null) details.put(CoreRoutes.copy(alert));
        return Backend.data(new JSONObject().put("NotificationDetails", details));
    }

    /**
     * Marks the given push alerts (comma-separated ids) with the status ("" means read).
     */
    private static JSONObject updatePushAlertStatus(Request r) throws JSONException {
        for (String id : r.param("pushNotificationIds").split(",")) {
            JSONObject alert = r.store.find("push_alerts", "Id", id.trim());
            if (alert != null) alert.put("Status", r.param("type").isEmpty() ? "Read" : r.param("type"));
        }
        return message(true, "");
    }

    /**
     * The person's dashboard cards not yet seen (see InsertNotificationLog); for the meeting list,
     * the meeting cards only, with a card for each meeting awaiting the person's reply.
     */
    private static JSONObject getCards(Request r, boolean meetingsOnly) throws JSONException {
        final String personId = r.q("personId");
        JSONArray cards = new JSONArray();
        if (meetingsOnly) {
            for (JSONObject m : MeetingRoutes.awaitingReply(r.store, MeetingRoutes.conf(r), personId)) cards.put(meetingCard(m));
        }
        for (JSONObject card : r.store.where("cards", c -> same(c.opt("ReceiverId"), personId)
                && (!meetingsOnly || c.optString("EntityType").toLowerCase(Locale.US).contains("meeting")))) {
            final String logId = card.optString("TrackLogId");
            if (r.store.where("notification_log", l -> same(l.opt("entityId"), logId) && same(l.opt("viewerId"), personId)).isEmpty()) {
                cards.put(CoreRoutes.copy(card));
            }
        }
        return Backend.data(new JSONObject().put("Notifications", cards));
    }

    /** A meeting awaiting the person's reply (a row of My meetings) as its card. */
    private static JSONObject meetingCard(JSONObject m) throws JSONException {
        return new JSONObject().put("EntityId", m.opt("MeetingId")).put("EntityType", m.optString("MeetingCategory"))
                .put("PersonId", m.opt("OrganizerId")).put("Subject", m.optString("Subject")).put("Message", m.optString("Description"))
                .put("PersonName", m.optString("Name")).put("CompanyName", m.optString("Company")).put("PhotoGuid", m.optString("Photo"))
                .put("PhotoGUIDText", m.optString("PhotoText")).put("DateTimeSent", m.optString("MeetingDate"))
                .put("DisplayDate", m.optString("DisplayMeetingDate")).put("SlotTime", m.optString("SlotTime"))
                .put("DisplayDateTimezone", m.optString("DisplayDateTimezone")).put("DisplayType", m.optString("Subject"))
                .put("TrackLogId", String.valueOf(m.opt("MeetingId"))).put("TrackLogType", m.optString("MeetingCategory"))
                .put("BusinessCardId", "0").put("CardsCount", 0).put("MeetingInvitationId", m.optString("InvitationId"));
    }

    private static JSONObject insertNotificationLog(Request r) throws JSONException {
        r.store.insert("notification_log", new JSONObject().put("entityId", r.param("entityId"))
                .put("entityType", r.param("entityType")).put("viewerId", r.param("viewerId")));
        return Backend.result(new JSONObject().put("ResultValue", "success").put("IsTokenValid", true));
    }

    // ------------------------------------------------------------------ search, keys, stream

    /**
     * People, companies, sessions, sponsors, presentations, videos and feed posts matching the
     * keyword, grouped in that order.
     */
    private static JSONObject globalSearch(Request r) throws JSONException {
        String k = r.q("keyword").trim();
        JSONArray results = new JSONArray();
        if (!k.isEmpty()) {
            for (JSONObject p : r.store.table("People")) {
                if (contains(fullName(p), k) || contains(p.optString("CompanyName"), k) || contains(p.optString("JobTitle"), k)) {
                    results.put(hit(p.optString("UserId"), fullName(p), p.optString("JobTitle"), p.optString("CompanyName"),
                            initials(p), p.optString("PhotoGuid"), "PEOPLE"));
                }
            }
            for (JSONObject c : r.store.table("Companies")) {
                if (contains(c.optString("CompanyName"), k)) {
                    results.put(hit(c.optString("PKCompanyId"), c.optString("CompanyName"), c.optString("City"),
                            c.optString("Country"), "", c.optString("LogoGuid"), "COMPANIES"));
                }
            }
            for (JSONObject s : r.store.table("Sessions")) {
                if (contains(s.optString("Title"), k) || contains(s.optString("Summary"), k)) {
                    results.put(hit(s.optString("PKNewsAndEventsId"), s.optString("Title"), s.optString("Location"),
                            s.optString("Summary"), s.optString("EndTime"), s.optString("StartTime"), "AGENDA"));
                }
            }
            for (JSONObject s : r.store.table("Sponsors")) {
                if (contains(s.optString("Name"), k)) {
                    results.put(hit(s.optString("ID"), s.optString("Name"), "", "", "", s.optString("Logo"), "SPONSORS"));
                }
            }
            for (JSONObject d : r.store.table("Presentations")) {
                if (contains(d.optString("Title"), k)) {
                    results.put(hit(d.optString("Id"), d.optString("Title"), d.optString("FilePath"), "", "", "",
                            "SESSION PRESENTATIONS"));
                }
            }
            for (JSONObject v : r.store.table("Videos")) {
                if (contains(v.optString("Title"), k) || contains(v.optString("Description"), k)) {
                    // The app plays a result from its address; a session video without one has its YouTube or Vimeo id.
                    String link = !v.optString("MobileVideoPath").isEmpty() ? v.optString("MobileVideoPath")
                            : (v.optBoolean("IsYouTubeVideo") ? "https://www.youtube.com/watch?v=" : "https://vimeo.com/") + v.optString("VideoId");
                    results.put(hit(link, v.optString("Title"), link, v.optString("Description"), "", v.optString("ThumbnailPath"), "VIDEOS"));
                }
            }
            for (JSONObject v : r.store.table("ContentVideos")) {
                if (contains(v.optString("Title"), k) || contains(v.optString("Description"), k)) {
                    results.put(hit(v.optString("VideoPath"), v.optString("Title"), v.optString("VideoPath"),
                            v.optString("Description"), "", v.optString("ThumbnailImage"), "VIDEOS"));
                }
            }
            for (JSONObject p : r.store.table(POSTS)) {
                if (contains(p.optString("Message"), k) || contains(p.optString("PersonName"), k)) {
                    results.put(hit(p.optString("PKStatusID"), p.optString("PersonName"), p.optString("Message"),
                            p.optString("PostedDate"), p.optString("PhotoGUIDText"), p.optString("PhotoGuid"), "SOCIAL FEED"));
                }
            }
        }
        return Backend.data(new JSONObject().put("GlobalSearchResult", results));
    }

    private static JSONObject hit(String id, String name, String jobTitle, String companyName, String photoText, String photo,
                                  String group) throws JSONException {
        return new JSONObject().put("PKPersonId", id).put("PersonName", name).put("JobTitle", jobTitle)
                .put("CompanyName", companyName).put("PhotoGUIDText", photoText).put("PhotoGuid", photo).put("GroupName", group);
    }

    private static JSONObject getSocialMediaKeys(Request r) throws JSONException {
        final String personId = r.q("personId");
        return Backend.data(new JSONObject().put("SocialMediaKeys",
                Backend.array(r.store.where("social_media_keys", k -> same(k.opt("PersonId"), personId)))));
    }

    private static JSONObject insertSocialMediaKeys(Request r) throws JSONException {
        String personId = r.param("personId");
        String type = r.param("SocialMediaTypeId");
        if (r.param("AccessToken").isEmpty()) {
            return message(false, "No access token.");
        }
        r.store.table("social_media_keys").removeIf(k -> same(k.opt("PersonId"), personId) && same(k.opt("FKSocialMediaTypeId"), type));
        r.store.insert("social_media_keys", new JSONObject().put("PersonId", personId).put("FKSocialMediaTypeId", Integer.parseInt(type))
                .put("AccessToken", r.param("AccessToken")).put("AccessTokenSecret", r.param("AccessTokenSecret"))
                .put("AcessVerifier", r.param("AcessVerifier")));
        return message(true, "");
    }

    /**
     * A session's live poll / chat setting (ON, OFF or Custom with its page).
     */
    private static JSONObject getPollChat(Request r) throws JSONException {
        JSONObject setting = r.store.find("session_pollchat", "SessionId", r.q("sessionId"));
        return new JSONObject().put("PollChatValue", setting != null ? setting.optString("PollChatValue", "OFF") : "OFF")
                .put("MeetingPulseURL", setting != null ? setting.optString("MeetingPulseURL") : "");
    }
}
