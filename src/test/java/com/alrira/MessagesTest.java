/*
 * Covers the messaging screens against TestBackend's Messages table. The messages helper filters
 * rows by sender and recipient id. account resets the static view choice before opening My
 * account. chatWithBen builds ChatActivity from static fields rather than intent extras. The tests
 * read and answer a thread from the inbox, send from the chat screen, recreate it, compose to a
 * picked person, and save message settings.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.ChatPeopleBO;
import com.alrira.chat.ChatActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import alrira.com.R;

/** Messages (inbox, thread, compose) and message settings, from My account (menu 30). */
public class MessagesTest extends AppTest {

    static MyAccount account() {
        // The screen remembers the last view chosen (a static); each test starts on the inbox.
        MyMessagesActivity.selectedType = "Inbox";
        return PeopleFlow.openMenu(PeopleFlow.home(), 30, MyAccount.class);
    }

    static List<JSONObject> messages(String from, String to) {
        // Ids are compared as strings, so rows that store them as numbers still match through
        // optString.
        return TestBackend.get().store.where("Messages", m -> m.optString("FKSenderPersonId").equals(from)
                && m.optString("FKToPersonId").equals(to));
    }

    @Test
    public void theInboxOpensAConversationThatIsReadAndAnswered() {
        MyAccount account = account();
        account.open(MyAccount.MESSAGES);
        MyMessagesActivity inbox = PeopleFlow.next(account, MyMessagesActivity.class);
        // The inbox row shows the latest text of each conversation. The click goes to the view
        // three parents above that text, the row itself.
        View ben = PeopleFlow.waitForText(inbox, "Shall we meet after the keynote?");
        PeopleFlow.waitForText(inbox, "You: Loved your panel.");
        ((View) ben.getParent().getParent().getParent()).performClick();
        // Opening the conversation marks the incoming message from 7002 as read, with Status "R".
        Wait.until("the message to be read", () -> messages("7002", "7001").get(0).optString("Status").equals("R"));
        Dialog conversation = PeopleFlow.dialogWith(R.id.editView, "the conversation");
        // One stored message, one row, once both loads (on opening and the count's first value) are in.
        RecyclerView thread = conversation.findViewById(R.id.r_view);
        Wait.until("the thread", () -> thread.getAdapter() != null && thread.getAdapter().getItemCount() > 0);
        // This settle gives the later load time to land, so a count above 1 would show its rows
        // being added twice.
        Wait.settle(500);
        assertEquals(1, thread.getAdapter().getItemCount());
        ((EditText) conversation.findViewById(R.id.editView)).setText("Yes, at the coffee bar.");
        conversation.findViewById(R.id.send).performClick();
        // Exactly one message from 7001 to 7002 must appear, holding the typed reply.
        Wait.until("the reply to be kept", () -> messages("7001", "7002").size() == 1);
        assertEquals("Yes, at the coffee bar.", messages("7001", "7002").get(0).optString("Message"));
    }

    static ActivityController<ChatActivity> chatWithBen() {
        DashboardActivity home = PeopleFlow.home();
        // As the chat invitation's Chat button does (BaseActivity's message receiver).
        ChatPeopleBO ben = new ChatPeopleBO();
        // The chat screen takes its partner from the static peopleBOGlobal. chatListAdapter is
        // cleared so each build starts without an adapter left over from an earlier test.
        ben.setPersonId("7002");
        ben.setPersonName("Ben Okafor");
        ChatActivity.peopleBOGlobal = ben;
        ChatActivity.chatListAdapter = null;
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent(home, ChatActivity.class)).setup();
        PeopleFlow.waitForText(chat.get(), "Shall we meet after the keynote?");
        return chat;
    }

    @Test
    public void theChatScreenSendsTheReply() {
        ChatActivity chat = chatWithBen().get();
        ((EditText) chat.findViewById(R.id.editView)).setText("On my way.");
        chat.findViewById(R.id.send).performClick();
        Wait.until("the reply to be kept", () -> messages("7001", "7002").size() == 1);
        assertEquals("On my way.", messages("7001", "7002").get(0).optString("Message"));
    }

    @Test
    public void theChatScreenShowsTheSameConversationWhenTurned() {
        ActivityController<ChatActivity> chat = chatWithBen();
        // recreate destroys and rebuilds the activity, as a rotation does, and the conversation
        // must load again in the new instance.
        chat.recreate();
        PeopleFlow.waitForText(chat.get(), "Shall we meet after the keynote?");
    }

    @Test
    public void aNewMessageGoesToThePeopleChosen() {
        // The same reset as in account, because this path opens Messages directly from menu 5.
        MyMessagesActivity.selectedType = "Inbox";
        MyMessagesActivity messages = PeopleFlow.openMenu(PeopleFlow.home(), 5, MyMessagesActivity.class);
        // The view picker switches to a new message.
        messages.findViewById(R.id.typeLayout).performClick();
        // The Compose label itself may have no click listener, so the loop climbs to the nearest
        // ancestor that has one.
        View compose = PeopleFlow.waitForDialogText("Compose");
        while (!compose.hasOnClickListeners()) compose = (View) compose.getParent();
        compose.performClick();
        Wait.settle(200);
        messages.findViewById(R.id.peoplebutton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picks the person's row in the picker dialog, then confirms the choice with the add
        // button.
        PeopleFlow.tapListRow(picker.findViewById(R.id.list), "Elena Petrova");
        picker.findViewById(R.id.addtoinvitelist).performClick();
        ((EditText) messages.findViewById(R.id.descriptionedit)).setText("See you at the demo.\nQ&A <after lunch>");
        messages.findViewById(R.id.send).performClick();
        // 7005 is the id of the person picked, so exactly one message to that id must be kept.
        Wait.until("the message to be kept", () -> messages("7001", "7005").size() == 1);
        // Kept as typed: its line break, ampersand and brackets.
        assertEquals("See you at the demo.\nQ&A <after lunch>", messages("7001", "7005").get(0).optString("Message"));
        // After sending, the inbox shows on top of the new message.
        Wait.until("the inbox", () -> messages.getSupportFragmentManager().findFragmentByTag("MessageListTAG") != null);
    }

    @Test
    public void messageSettingsAreSavedAsChosen() {
        MyAccount account = account();
        account.open(MyAccount.MESSAGE_SETTINGS);
        MessageSettings settings = PeopleFlow.next(account, MessageSettings.class);
        EditText name = settings.findViewById(R.id.fromnameedit);
        Wait.until("the settings", () -> name.getText().toString().equals("Ana Sousa"));
        name.setText("Ana S.");
        ((RadioButton) settings.findViewById(R.id.asc)).setChecked(true);
        settings.findViewById(R.id.savechanges).performClick();
        // The MessageSettings row for 7001 only appears once the save has gone through, so its
        // presence signals completion.
        Wait.until("the settings to be kept", () -> TestBackend.get().store.find("MessageSettings", "PersonId", "7001") != null);
        JSONObject saved = TestBackend.get().store.find("MessageSettings", "PersonId", "7001");
        assertEquals("Ana S.", saved.optString("FromName"));
        assertEquals("ASC", saved.optString("MessageOrdering"));
        // CopyToSentItems ends up false, and the test never touches that option.
        assertTrue(!saved.optBoolean("CopyToSentItems"));
    }
}
