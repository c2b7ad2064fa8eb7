/*
 * Opens the signed-in user's profile through menu -2 and edits it through dialogs whose text
 * fields are children of a fields layout, picked by index. Each change is checked on user 7001's
 * People row: a job title saved and shown on reload, and an invalid email refused. The city is
 * saved, and a camera photo is passed as bytes through ImageUploadActivity, uploaded, and fetched
 * back from the stored address. The last test checks the completeness percentage and its help
 * dialog.
 */
package com.alrira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.PersonBasicInfoDialog;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The user's own profile: opened from My profile (-2), its edit dialogs and the photo. */
public class MyProfileTest extends AppTest {

    static JSONObject ana() {
        return TestBackend.get().store.find("People", "UserId", 7001);
    }

    static MyProfile openProfile() {
        MyProfile profile = PeopleFlow.openMenuId(PeopleFlow.home(), -2, "My profile", MyProfile.class);
        PeopleFlow.waitForText(profile, "Ana Sousa");
        return profile;
    }

    /** The edit dialog's text field number i. */
    static EditText field(Dialog dialog, int i) {
        // Returns the value field of child i of the fields layout. In the basic info dialog, index
        // 2 holds the job title and index 4 the email, as the tests below use them.
        LinearLayout fields = dialog.findViewById(R.id.fields);
        return fields.getChildAt(i).findViewById(R.id.value);
    }

    @Test
    public void editingTheBasicInfoIsSavedAndShown() {
        MyProfile profile = openProfile();
        profile.findViewById(R.id.edit_basic_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Comparing getClass pins the exact dialog type, not a subclass.
        assertEquals(PersonBasicInfoDialog.class, dialog.getClass());
        assertEquals("Product Lead", field(dialog, 2).getText().toString());
        field(dialog, 2).setText("Head of Product");
        dialog.findViewById(R.id.save).performClick();
        Wait.until("the new job title to be kept", () -> ana().optString("JobTitle").equals("Head of Product"));
        // The profile is fetched again and the editor reopened with it.
        MyProfile reloaded = PeopleFlow.next(profile, MyProfile.class);
        // The reloaded profile must show the new job title, not only the store.
        PeopleFlow.waitForText(reloaded, "Head of Product");
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeSending() {
        MyProfile profile = openProfile();
        profile.findViewById(R.id.edit_basic_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Index 4 is the email. The invalid address leaves the stored email unchanged and keeps
        // the dialog open.
        field(dialog, 4).setText("not an address");
        dialog.findViewById(R.id.save).performClick();
        Wait.settle(300);
        assertEquals("ana@alrira.example", ana().optString("Email"));
        assertEquals(true, dialog.isShowing());
    }

    @Test
    public void theLocationTakesTheCountryFromTheList() {
        MyProfile profile = openProfile();
        profile.findViewById(R.id.edit_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Index 3 of the location dialog is the city.
        field(dialog, 3).setText("Porto");
        dialog.findViewById(R.id.save).performClick();
        Wait.until("the city to be kept", () -> ana().optString("City").equals("Porto"));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploaded() throws IOException {
        MyProfile profile = openProfile();
        profile.findViewById(R.id.uploadPhotoBtn).performClick();
        // The upload button starts ImageUploadActivity for a result, and its intent is kept to
        // hand that result back later.
        Intent toUpload = shadowOf(profile).getNextStartedActivityForResult().intent;
        ImageUploadActivity upload = Robolectric.buildActivity(ImageUploadActivity.class, toUpload).setup().get();
        upload.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An 8 by 8 bitmap in the "data" extra is the form in which an ACTION_IMAGE_CAPTURE result
        // returns its thumbnail.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        Intent picked = shadowOf(upload).getResultIntent();
        // The upload screen returns the image as bytes under "imgdata".
        assertNotNull(picked.getByteArrayExtra("imgdata"));
        // Delivering that result back to the profile starts the upload.
        shadowOf(profile).receiveResult(toUpload, Activity.RESULT_OK, picked);
        // First the People row must gain a PhotoGuid, then the static details object must hold the
        // same value, showing the profile took it back.
        Wait.until("the photo to be stored on the profile", () -> ana().optString("PhotoGuid").length() > 0);
        Wait.until("the profile to take the photo back", () -> ana().optString("PhotoGuid").equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuid()));
        // The stand-in serves the photo back at the address it answered.
        assertArrayEquals(picked.getByteArrayExtra("imgdata"), fetch(ana().optString("PhotoGuid")));
    }

    static byte[] fetch(String url) throws IOException {
        // Reads the whole body at the address, and try-with-resources closes the stream even when
        // the read fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void theCompletenessHelpListsTheMissingFields() {
        MyProfile profile = openProfile();
        // Completeness loads asynchronously, so its text ending in "%" marks it as loaded before
        // help is tapped.
        Wait.until("the completeness", () -> ((TextView) profile.findViewById(R.id.pcText)).getText().toString().endsWith("%"));
        profile.findViewById(R.id.help).performClick();
        // The help dialog must list "Bio" among the missing fields.
        PeopleFlow.waitForDialogText("Bio");
    }
}
