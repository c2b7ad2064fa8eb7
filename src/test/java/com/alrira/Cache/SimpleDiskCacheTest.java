/*
 * Checks that the disk cache opened for the application keeps a string reply under a request key.
 * A fresh key is absent, and a put through one handle is read through a second open. A key
 * differing only in conferenceId misses, and an overwrite through either handle is read by the
 * other.
 */
package com.alrira.Cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleDiskCacheTest {

    @Test
    public void aReplyIsKeptUnderItsRequestKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String key = "Support/GetAllFAQs?conferenceId=4101&personId=77";
        String reply = "{\"ResultData\":{\"Data\":{\"FAQ\":[{\"Question\":\"Wi-Fi?\",\"Answer\":\"Ask at the desk\"}]}}}";

        SimpleDiskCache cache = SimpleDiskCache.open(app);
        assertFalse(cache.contains(key));
        assertNull(cache.getString(key));

        cache.put(key, reply);
        // Any later open (another screen) sees it.
        SimpleDiskCache again = SimpleDiskCache.open(app);
        assertTrue(again.contains(key));
        assertEquals(reply, again.getString(key).getString());
        // Only the conferenceId differs from the stored key, so the whole string is the key.
        assertFalse(again.contains("Support/GetAllFAQs?conferenceId=4102&personId=77"));

        again.put(key, "{}");
        assertEquals("{}", cache.getString(key).getString());
    }
}
