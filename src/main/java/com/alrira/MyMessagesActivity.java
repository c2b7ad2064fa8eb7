/*
 * Hosts the messages screen: onCreate sets up the drawer, the title and a type picker, then
 * showType swaps fragment_container between the inbox list and a new-message form. The chosen type
 * is kept in the static selectedType, so the next opening starts on the same view. An EntityId
 * extra also opens the conversation dialog for that id over the current view. Back first pops
 * fragments pushed over the current view, then goes to the points report when isFromGamification
 * is set, and otherwise follows the shared first-level back rule.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.fragments.ComposeMsgFragment;
import com.alrira.fragments.MessagesFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

/**
 * The messages screen (menu 5): the inbox (MessagesFragment) or a new message
 * (ComposeMsgFragment) in fragment_container, chosen in the view picker. selectedType picks
 * the first view; opened from a notification with the extra EntityId (the other person's id),
 * it also opens that conversation.
 */
public class MyMessagesActivity extends BaseActivity {
    /** "Inbox" or "Compose". */
    public static String selectedType = "Inbox";
    /** Set when opened from the points report; Back then returns to it. */
    public static boolean isFromGamification = false;

    /**
     * Picker labels in fixed order: index 0 is the inbox and index 1 compose, which is how a
     * picked position maps back to a type.
     */
    private final ArrayList<String> mTypes = new ArrayList<>();
    private TextView ftValueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.my_messages);
            new TrackDetails(this, "Messages");
            // The title is the display name of tab 5 when Utils returns one, otherwise the
            // localized inbox label.
            String tabName = Utils.getTabDPNameById(5);
            setTitle(tabName != null ? tabName : StringsModel.getValue(StringsModel.msg_tab_inbox));

            mTypes.add(StringsModel.getValue(StringsModel.msg_tab_inbox));
            mTypes.add(StringsModel.getValue(StringsModel.compose_msg));
            ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.view).toUpperCase(Locale.getDefault()));
            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);
            findViewById(R.id.typeLayout).setOnClickListener(v -> new TypesDialog(this, ftValueView.getText().toString(), mTypes,
                    pos -> showType(pos == 1 ? "Compose" : "Inbox")).show());

            // selectedType is static and outlives this activity, so this restores the view last
            // chosen.
            showType(selectedType);

            // The extra is read as an Object so any stored type is accepted; String.valueOf turns
            // it into the id handed to the dialog.
            Object entityId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("EntityId");
            // Without a network the screen opens on its normal view with no conversation and no
            // alert.
            if (entityId != null && NetworkCheck.CheckNetwork(this)) {
                new ConversationsDialog(this, String.valueOf(entityId), 0, null, false)
                        .show(getSupportFragmentManager(), "ConversationsDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showType(String type) {
        selectedType = type;
        // Any type other than "Compose" shows the inbox, so an unknown value falls back to it.
        ftValueView.setText(mTypes.get(type.equals("Compose") ? 1 : 0));
        // Empties the back stack first so the new fragment becomes the only view, with nothing
        // left for Back to pop.
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (type.equals("Compose")) {
            // Clears the static cmg_frm before each new form so a value left by another screen
            // does not carry into it.
            ComposeMsgFragment.cmg_frm = "";
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, ComposeMsgFragment.newInstance(""), "ComposeMessageTAG").commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, MessagesFragment.newInstance(), "MessageListTAG").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // After a send the inbox sits on top of the compose view; Back returns to it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (isFromGamification) {
            // Cleared before leaving so a later opening from elsewhere does not return to the
            // report.
            isFromGamification = false;
            // Online, the report is fetched again; offline, the report activity is started with
            // CLEAR_TOP without a fetch. Both paths finish this screen.
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                GamificationMethods.callGetGamificationReportByPerson(this, false);
            else
                startActivity(new Intent(this, InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            finish();
        }
    }
}
