/*
 * Tests the business-card screen from menu 21 across its collection, my-cards and requests tabs.
 * Each test switches tabs by clicking their text views and waits for a known row through
 * MeetingsFlow.recyclerRow before acting. Results are read from TestBackend's store tables rather
 * than the screen: shares finds ReceivedCards rows by card and receiver, and other tests query
 * CardRequests, ScannedCards, BusinessCards, SentEmails and SentVcards. Private state of the
 * screen is reached through field by reflection, for the camera's file path and the Bluetooth
 * service with its accept thread and server socket.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.Businesscard_BO;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.meetings.SettledAppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothServerSocket;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

/** Business cards (menu 21): my collection, my cards, requests, and the ways cards travel. */
public class BusinesscardActivityTest extends SettledAppTest {

    /**
     * Opens menu 21 from a fresh home screen; the tests then wait for a collection row before
     * switching tabs.
     */
    static BusinesscardActivity open() {
        return MeetingsFlow.openMenu(MeetingsFlow.home(), 21, BusinesscardActivity.class);
    }

    static RecyclerView list(BusinesscardActivity cards) {
        return cards.findViewById(R.id.recycler_view);
    }

    static List<JSONObject> shares(int cardId, int receiverId) {
        // optInt also parses numeric strings, so ids match whether the row stores them as numbers
        // or as strings.
        return TestBackend.get().store.where("ReceivedCards", s -> s.optInt("BusinessCardId") == cardId && s.optInt("ReceiverId") == receiverId);
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses, so name
        // must be declared there; setAccessible lets a private field be read.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Every field starts included; the ones without a value in Ana's profile are left off the card. */
    static void leaveOffTheEmptyFields(CreateBusinessCardActivity create) {
        // Unchecks each box in this array; boxes not listed keep whatever state the screen gave
        // them.
        for (int box : new int[]{R.id.userImageCheckBox, R.id.secondaryEmailCheckBox, R.id.mobileCheckBox, R.id.addressCheckBox,
                R.id.websiteCheckBox, R.id.linkedinCheckBox, R.id.facebookCheckBox, R.id.twitterCheckBox}) {
            ((android.widget.CheckBox) create.findViewById(box)).setChecked(false);
        }
    }

    @Test
    public void theTabsShowTheCollectionMyCardsAndARequestAnsweredWithMyCard() {
        BusinesscardActivity cards = open();
        MeetingsFlow.recyclerRow(list(cards), "Carla Mendes");
        cards.findViewById(R.id.cards_txt).performClick();
        MeetingsFlow.recyclerRow(list(cards), "Work card");
        cards.findViewById(R.id.requests_txt).performClick();
        View dev = MeetingsFlow.recyclerRow(list(cards), "Dev Raman");
        // Sharing from a request row asks for confirmation; the positive button sends card 9301 to
        // receiver 7004.
        dev.findViewById(R.id.shareCardTxt).performClick();
        MeetingsFlow.dialogWith(R.id.pos_btn, "the share question").findViewById(R.id.pos_btn).performClick();
        Wait.until("Dev to get Ana's card", () -> shares(9301, 7004).size() == 1);
        // Answering must also mark request 9501 as Sent.
        assertEquals("Sent", TestBackend.get().store.find("CardRequests", "Id", 9501).optString("Status"));
    }

    @Test
    public void theCollectionIsEmailed() {
        BusinesscardActivity cards = open();
        MeetingsFlow.recyclerRow(list(cards), "Ben Okafor");
        // Export opens a dialog whose email option mails the collection as one vCard file.
        cards.findViewById(R.id.export_card).performClick();
        MeetingsFlow.dialogWith(R.id.email, "the export dialog").findViewById(R.id.email).performClick();
        // The mail must carry Businesscards.vcf with a Count of 2.
        Wait.until("the e-mail", () -> !TestBackend.get().store.where("SentEmails",
                e -> e.optString("Attachment").equals("Businesscards.vcf") && e.optInt("Count") == 2).isEmpty());
    }

    @Test
    public void aPhotographedPaperCardIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted before the screen opens, so tapping send starts the camera
        // at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BusinesscardActivity cards = open();
        MeetingsFlow.recyclerRow(list(cards), "Ben Okafor");
        // On the collection tab this button starts the camera for a result.
        cards.findViewById(R.id.send_card).performClick();
        Intent camera = shadowOf(cards).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its photo where it was asked to.
        Bitmap photo = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        // filestring is the private path the activity chose for the photo; a JPEG is written there
        // before the result is returned.
        try (FileOutputStream out = new FileOutputStream((String) field(cards, "filestring"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with no data intent; the activity must take the photo from its own
        // file.
        shadowOf(cards).receiveResult(camera, Activity.RESULT_OK, null);
        // A caption dialog follows the photo, and its remarks text is what identifies the upload
        // afterwards.
        Dialog caption = MeetingsFlow.dialogWith(R.id.remarks, "the card's caption");
        ((EditText) caption.findViewById(R.id.remarks)).setText("Printer from the expo");
        caption.findViewById(R.id.post).performClick();
        Wait.until("the paper card to be kept", () -> !TestBackend.get().store.where("ScannedCards",
                c -> c.optString("Remarks").equals("Printer from the expo")).isEmpty());
        // The uploaded paper card then shows in the list under its caption.
        MeetingsFlow.recyclerRow(list(cards), "Printer from the expo");
    }

    @Test
    public void aNewCardIsCreatedFromMyProfile() {
        BusinesscardActivity cards = open();
        cards.findViewById(R.id.cards_txt).performClick();
        MeetingsFlow.recyclerRow(list(cards), "Work card");
        // On the my-cards tab this button opens the create screen, filled in from the profile.
        cards.findViewById(R.id.create_card).performClick();
        CreateBusinessCardActivity create = MeetingsFlow.next(cards, CreateBusinessCardActivity.class);
        assertEquals("Ana", ((EditText) create.findViewById(R.id.fnameEdit)).getText().toString());
        ((EditText) create.findViewById(R.id.cardTitleEdit)).setText("Speaker card");
        leaveOffTheEmptyFields(create);
        create.findViewById(R.id.create).performClick();
        // Exactly one card with this title for person 7001; its e-mail and company are then
        // checked against the profile.
        Wait.until("the new card", () -> TestBackend.get().store.where("BusinessCards",
                c -> c.optString("CardTitle").equals("Speaker card") && c.optInt("PersonId") == 7001).size() == 1);
        JSONObject card = TestBackend.get().store.find("BusinessCards", "CardTitle", "Speaker card");
        assertEquals("ana@alrira.example", card.optString("PrimaryEmail"));
        assertEquals("Lumen Labs", card.optString("CompanyName"));
    }

    @Test
    public void aProfileEmailWithATrailingCommaStillMakesACard() throws Exception {
        // One address and an empty second one, as the profile may keep them.
        MeetingsFlow.seedPerson(7001).put("Email", "ana@alrira.example,");
        BusinesscardActivity cards = open();
        cards.findViewById(R.id.cards_txt).performClick();
        MeetingsFlow.recyclerRow(list(cards), "Work card");
        cards.findViewById(R.id.create_card).performClick();
        CreateBusinessCardActivity create = MeetingsFlow.next(cards, CreateBusinessCardActivity.class);
        // Only the part before the comma may reach the primary e-mail field.
        assertEquals("ana@alrira.example", ((EditText) create.findViewById(R.id.primaryEmailEdit)).getText().toString());
        ((EditText) create.findViewById(R.id.cardTitleEdit)).setText("Desk card");
        leaveOffTheEmptyFields(create);
        create.findViewById(R.id.create).performClick();
        Wait.until("the new card", () -> TestBackend.get().store.where("BusinessCards",
                c -> c.optString("CardTitle").equals("Desk card") && c.optString("PrimaryEmail").equals("ana@alrira.example")).size() == 1);
    }

    @Test
    public void notesAreKeptOnAReceivedCard() {
        BusinesscardActivity cards = open();
        View carla = MeetingsFlow.recyclerRow(list(cards), "Carla Mendes");
        // The more button opens the card's options; follow there opens the create screen in notes
        // mode for a received card.
        carla.findViewById(R.id.more).performClick();
        Dialog options = MeetingsFlow.dialogWith(R.id.follow, "the card's options");
        options.findViewById(R.id.follow).performClick();
        CreateBusinessCardActivity notes = MeetingsFlow.next(cards, CreateBusinessCardActivity.class);
        // The notes section must be visible in this mode.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.notes_layout).getVisibility());
        ((EditText) notes.findViewById(R.id.notesEdit)).setText("Send the deck on Friday");
        ((EditText) notes.findViewById(R.id.mobileEdit)).setText("+351 910 333 444");
        // Saving updates received card 9402 in place, with both the notes and the mobile phone.
        notes.findViewById(R.id.create).performClick();
        Wait.until("the notes on the card", () -> TestBackend.get().store.find("ReceivedCards", "Id", 9402)
                .optString("Notes").equals("Send the deck on Friday"));
        assertEquals("+351 910 333 444", TestBackend.get().store.find("ReceivedCards", "Id", 9402).optString("MobilePhone"));
    }

    @Test
    public void cardsAreRequestedFromTwoPeople() {
        BusinesscardActivity cards = open();
        MeetingsFlow.recyclerRow(list(cards), "Ben Okafor");
        // On the collection tab the same create button opens the request screen instead.
        cards.findViewById(R.id.create_card).performClick();
        RequestBusineesCard request = MeetingsFlow.next(cards, RequestBusineesCard.class);
        ListView people = request.findViewById(R.id.list);
        MeetingsFlow.tapRow(people, "Ben Okafor");
        MeetingsFlow.tapRow(people, "Carla Mendes");
        // Only Dev, whom Ana has asked already, is labelled so.
        List<String> labelled = new ArrayList<>();
        // Each row is built from the adapter, and the names whose help note is visible are
        // collected; a row without the note view counts as not labelled.
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View row = people.getAdapter().getView(i, null, people);
            View label = row.findViewById(R.id.helpnote);
            if (label != null && label.getVisibility() == View.VISIBLE) labelled.add(((TextView) row.findViewById(R.id.listname)).getText().toString());
        }
        assertEquals(Arrays.asList("Dev Raman"), labelled);
        // Sends the requests; each selected receiver must get its own CardRequests row from sender
        // 7001.
        request.findViewById(R.id.addtoinvitelist).performClick();
        for (String receiver : new String[]{"7002", "7003"}) {
            Wait.until("the request to " + receiver, () -> !TestBackend.get().store.where("CardRequests",
                    q -> q.optString("SenderId").equals("7001") && q.optString("ReceiverId").equals(receiver)).isEmpty());
        }
    }

    @Test
    public void myCardShowsItsQRCode() {
        BusinesscardActivity cards = open();
        cards.findViewById(R.id.cards_txt).performClick();
        // The QR view on a my-card row opens a dialog, and a drawable on its image shows the code
        // was drawn.
        MeetingsFlow.recyclerRow(list(cards), "Work card").findViewById(R.id.qrCodeView).performClick();
        Dialog qr = MeetingsFlow.dialogWith(R.id.qrCodeImage, "the QR code dialog");
        assertNotNull(((ImageView) qr.findViewById(R.id.qrCodeImage)).getDrawable());
    }

    @Test
    public void deletingMyOnlyCardEmptiesTheList() {
        BusinesscardActivity cards = open();
        cards.findViewById(R.id.cards_txt).performClick();
        MeetingsFlow.recyclerRow(list(cards), "Work card").findViewById(R.id.more).performClick();
        // The option tapped here is the one that removes the card, after which the empty-state
        // layout shows.
        MeetingsFlow.dialogWith(R.id.downloadVCard, "the card's options").findViewById(R.id.downloadVCard).performClick();
        Wait.until("the empty list", () -> cards.findViewById(R.id.nodataLayout).getVisibility() == View.VISIBLE);
        // An empty list may have no adapter at all or one with no items, so both are accepted.
        assertTrue(list(cards).getAdapter() == null || list(cards).getAdapter().getItemCount() == 0);
        // Back to My cards from the collection's rows: none of them stays.
        cards.findViewById(R.id.collections_txt).performClick();
        MeetingsFlow.recyclerRow(list(cards), "Carla Mendes");
        cards.findViewById(R.id.cards_txt).performClick();
        // Reloading the tab must not bring the deleted card back.
        Wait.until("the empty list again", () -> list(cards).getAdapter() == null || list(cards).getAdapter().getItemCount() == 0);
    }

    @Test
    public void myCardAndMyVcardAreSentToPeople() {
        BusinesscardActivity cards = open();
        cards.findViewById(R.id.cards_txt).performClick();
        MeetingsFlow.recyclerRow(list(cards), "Work card");
        // On the my-cards tab send_card opens the share screen rather than the camera.
        cards.findViewById(R.id.send_card).performClick();
        ShareBusinessCard share = MeetingsFlow.next(cards, ShareBusinessCard.class);
        MeetingsFlow.tapRow((ListView) share.findViewById(R.id.list), "Carla Mendes");
        share.findViewById(R.id.addtoinvitelist).performClick();
        // Card 9301 must reach receiver 7003 as exactly one ReceivedCards row.
        Wait.until("Carla to get Ana's card", () -> shares(9301, 7003).size() == 1);

        View work = MeetingsFlow.recyclerRow(list(cards), "Work card");
        work.findViewById(R.id.more).performClick();
        // The note option opens the same share screen, this time to send the vCard.
        MeetingsFlow.dialogWith(R.id.note, "the card's options").findViewById(R.id.note).performClick();
        ShareBusinessCard vcard = MeetingsFlow.next(cards, ShareBusinessCard.class);
        MeetingsFlow.tapRow((ListView) vcard.findViewById(R.id.list), "Dev Raman");
        vcard.findViewById(R.id.addtoinvitelist).performClick();
        // ToPersonId is matched as a string and CardId as an int, as the SentVcards row holds
        // them.
        Wait.until("the vCard e-mail", () -> !TestBackend.get().store.where("SentVcards",
                v -> v.optString("ToPersonId").equals("7004") && v.optInt("CardId") == 9301).isEmpty());
    }

    @Test
    public void aCardSentFromANearbyPhoneOverBluetoothIsAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Connect and scan permissions and an enabled adapter are set before the screen opens, so
        // its chat service can start listening.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        TestBackend.get().store.delete("ReceivedCards", "Id", 9401);
        BusinesscardActivity cards = open();
        MeetingsFlow.recyclerRow(list(cards), "Carla Mendes");

        // The app listens for a phone; Ben's phone connects and sends his card.
        BluetoothChatService service = (BluetoothChatService) field(cards, "mChatService");
        // STATE_LISTEN must be reached before the accept thread and its server socket are read
        // below.
        Wait.until("the app to listen", () -> service.getState() == BluetoothChatService.STATE_LISTEN);
        Object listener = field(service, "mAcceptThread");
        // mAcceptThread and serverSocket are private and reached by reflection, so the names here
        // must match the service's fields or the test fails.
        BluetoothServerSocket server = (BluetoothServerSocket) field(listener, "serverSocket");
        BluetoothDevice bensPhone = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
        // deviceConnected on the shadow server socket plays an incoming connection and returns the
        // socket the service reads from.
        BluetoothSocket link = ((ShadowBluetoothServerSocket) org.robolectric.shadow.api.Shadow.extract(server)).deviceConnected(bensPhone);
        Wait.until("the link", () -> service.getState() == BluetoothChatService.STATE_CONNECTED);
        // The service must record the connected phone in its static alreadyConnectedDevice.
        assertTrue(BluetoothChatService.alreadyConnectedDevice.equals(bensPhone));

        // The card object is filled in full, with "NA" in the fields it leaves blank and an empty
        // photo and QR code URL.
        Businesscard_BO ben = new Businesscard_BO();
        ben.setBusinessCardId("9302");
        ben.setReceiverId("7002");
        ben.setCardTitle("Northwind card");
        ben.setFirstName("Ben");
        ben.setLastName("Okafor");
        ben.setJobTitle("Research Engineer");
        ben.setCompanyName("Northwind Robotics");
        ben.setAddress("NA");
        ben.setPrimaryEmail("ben@alrira.example");
        ben.setSecondaryEmail("NA");
        ben.setOfficePhone("NA");
        ben.setMobilePhone("NA");
        ben.setWebsite("NA");
        ben.setLinkedIn("NA");
        ben.setFacebook("NA");
        ben.setTwitter("NA");
        ben.setPhoto("");
        ben.setQrCodeUrl("");
        // The card is serialized onto the socket's input feeder, which is what the service reads;
        // ObjectOutputStream writes its stream header as it is created.
        ObjectOutputStream out = new ObjectOutputStream(shadowOf(link).getInputStreamFeeder());
        out.writeObject(ben);
        out.flush();

        // A dialog showing the sender's company appears for the received card; accepting must
        // store a share of card 9302 to user 7001.
        Dialog received = MeetingsFlow.dialogShowing("Northwind Robotics");
        received.findViewById(R.id.accept).performClick();
        Wait.until("Ben's card in Ana's collection", () -> shares(9302, 7001).size() == 1);

        // Anything but a card is refused: the link drops and the app listens again.
        out.writeObject(new java.util.Date());
        out.flush();
        Wait.until("the link to drop", () -> service.getState() == BluetoothChatService.STATE_LISTEN);
    }
}
