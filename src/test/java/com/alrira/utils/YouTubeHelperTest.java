/*
 * Pins down the two static YouTubeHelper checks that other screens depend on. isYoutubeUrl must
 * accept desktop, mobile and short-link hosts, with or without a scheme, and reject other hosts.
 * extractVideoIdFromUrl must pull the same eleven-character id out of every supported link form
 * and return null for anything else. Each test calls the helpers directly on literal strings, so
 * no Android state is involved.
 */
package com.alrira.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Splash screens, alerts and feed videos build their embed URL from the id taken here, and pick
 * the YouTube or Vimeo player by isYoutubeUrl.
 */
public class YouTubeHelperTest {

    @Test
    public void recognisesYouTubeLinksOnly() {
        assertTrue(YouTubeHelper.isYoutubeUrl("https://www.youtube.com/watch?v=dQw4w9WgXcQ"));
        assertTrue(YouTubeHelper.isYoutubeUrl("http://youtu.be/dQw4w9WgXcQ"));
        assertTrue(YouTubeHelper.isYoutubeUrl("m.youtube.com/watch?v=dQw4w9WgXcQ"));
        assertFalse(YouTubeHelper.isYoutubeUrl("https://vimeo.com/76979871"));
        // The YouTube host appears here only inside the path, and the expected false shows that
        // the match must be on the host, not on a substring anywhere in the URL.
        assertFalse(YouTubeHelper.isYoutubeUrl("https://example.com/youtube.com/watch?v=dQw4w9WgXcQ"));
        assertFalse(YouTubeHelper.isYoutubeUrl(null));
    }

    @Test
    public void takesTheIdOutOfEveryLinkForm() {
        String id = "dQw4w9WgXcQ";
        assertEquals(id, YouTubeHelper.extractVideoIdFromUrl("https://www.youtube.com/watch?v=dQw4w9WgXcQ"));
        // The v parameter is found even when it sits between other query parameters, so the
        // feature parameter before it and the t parameter after it are skipped.
        assertEquals(id, YouTubeHelper.extractVideoIdFromUrl("https://www.youtube.com/watch?feature=share&v=dQw4w9WgXcQ&t=42"));
        assertEquals(id, YouTubeHelper.extractVideoIdFromUrl("https://youtu.be/dQw4w9WgXcQ?si=abc"));
        assertEquals(id, YouTubeHelper.extractVideoIdFromUrl("https://www.youtube.com/embed/dQw4w9WgXcQ"));
        assertEquals(id, YouTubeHelper.extractVideoIdFromUrl("https://youtube.com/shorts/dQw4w9WgXcQ"));
        // Surrounding spaces are trimmed, and a bare id with no URL around it comes back as it is.
        assertEquals(id, YouTubeHelper.extractVideoIdFromUrl(" dQw4w9WgXcQ "));
    }

    @Test
    public void givesNoIdForOtherLinks() {
        assertNull(YouTubeHelper.extractVideoIdFromUrl("https://vimeo.com/76979871"));
        assertNull(YouTubeHelper.extractVideoIdFromUrl("https://www.youtube.com/channel/UCabc"));
        // A v value of only five characters gives null, so a link counts only when it carries a
        // full-length id.
        assertNull(YouTubeHelper.extractVideoIdFromUrl("https://www.youtube.com/watch?v=short"));
        assertNull(YouTubeHelper.extractVideoIdFromUrl(null));
    }
}
