/*
 * Tests the Speaker service against Robolectric's TextToSpeech shadow, calling the engine's init
 * listener by hand so the test decides when the engine becomes ready. In the first test the engine
 * is ready before the start command, and the spoken text and language are checked. In the second
 * the message arrives first and is expected to be held until init reports success.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.alrira.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** The text-to-speech service: speaks the message it is started with, in the event's language. */
public class SpeakerTest extends AppTest {

    @Test
    public void theMessageIsSpokenInTheChosenLanguage() {
        EngageFlow.home();
        ServiceController<Speaker> service = Robolectric.buildService(Speaker.class,
                new Intent().putExtra("message", "Your session starts in five minutes")).create();
        // Taken right after create(), so this is the engine the service made while it was being
        // created.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        service.startCommand(0, 1);
        assertEquals("Your session starts in five minutes", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
        service.destroy();
        // After destroy, the static running check must report false.
        assertEquals(false, Speaker.isServiceRunning());
    }

    @Test
    public void aMessageThatComesBeforeTheEngineIsReadyIsSpokenOnceItIs() {
        ServiceController<Speaker> service = Robolectric.buildService(Speaker.class,
                new Intent().putExtra("message", "Your session starts in five minutes")).create().startCommand(0, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // A device engine drops what it is asked to speak before it reports ready.
        assertNull(shadowOf(tts).getLastSpokenText());
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // A successful onInit must send out the held message without a second start command.
        assertEquals("Your session starts in five minutes", shadowOf(tts).getLastSpokenText());
        service.destroy();
    }
}
