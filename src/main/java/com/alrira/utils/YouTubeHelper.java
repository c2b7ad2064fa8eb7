package com.alrira.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises YouTube links and takes the video id out of them, for the embed URL.
 */
public class YouTubeHelper {

    private static final Pattern YOUTUBE_HOST = Pattern.compile(
            "^(https?://)?(www\\.|m\\.|music\\.)?(youtube\\.com|youtube-nocookie\\.com|youtu\\.be)(/|$)",
            Pattern.CASE_INSENSITIVE);

    /**
     * The id follows "v=" in a watch link, or the path part after youtu.be/, /embed/, /v/,
     * /shorts/ or /live/; it is 11 characters of letters, digits, '-' and '_'.
     */
    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:[?&]v=|youtu\\.be/|/embed/|/v/|/shorts/|/live/)([A-Za-z0-9_-]{11})(?![A-Za-z0-9_-])");

    private static final Pattern BARE_ID = Pattern.compile("^[A-Za-z0-9_-]{11}$");

    public static boolean isYoutubeUrl(String url) {
        return url != null && YOUTUBE_HOST.matcher(url.trim()).find();
    }

    /**
     * Gives the video id of a YouTube link, e.g. "https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=3"
     * and "https://youtu.be/dQw4w9WgXcQ" both give "dQw4w9WgXcQ". A bare id is given back as it
     * is; anything else gives null.
     */
    public static String extractVideoIdFromUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (BARE_ID.matcher(trimmed).matches()) {
            return trimmed;
        }
        if (!isYoutubeUrl(trimmed)) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(trimmed);
        return matcher.find() ? matcher.group(1) : null;
    }
}
