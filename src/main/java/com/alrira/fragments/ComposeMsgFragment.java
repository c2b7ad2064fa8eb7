/*
 * Builds and sends a message to one or more chosen people. onCreateView inflates the form and
 * wires its listeners. The people dialogs replace mSelPeople through a callback, and each
 * replacement is followed by updateSelPeopel, which redraws the To line and its remove controls.
 * Send checks the recipients and the text, joins the ids into ids, checks the network, and then
 * composeMessage posts JSON through MessageMethods. The static companyId and cmg_frm are shared by
 * every instance, so newInstance must run before the view is created for companyId to take effect.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.People_BO;
import com.alrira.dialog.PeopleDeleteDialog;
import com.alrira.dialog.SelPeopleComposeDialog;
import com.alrira.endpoints.MessageMethods;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.listener.PeopleSelectListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class ComposeMsgFragment extends BaseFragment {

    private EditText descriptionedit, subjectedit;
    private ImageView peoplebutton, deletePerson;
    private TextView peopledeletebutton;
    private Button send, cancel;
    /**
     * Read by the click handlers and updateSelPeopel. "people" or "people_details" stops the
     * recipient picker from opening, and those two values or "message_details_reply" keep the
     * single-recipient remove icon hidden.
     */
    public static String cmg_frm = "";
    private final String MSG_LIST_FRAGMET_TAG = "MessageListTAG";
    /**
     * The listeners and updateSelPeopel read the view inflated by this instance.
     */
    TextView tonames;
    /**
     * Static, so it is shared by every instance. When it is non-empty, the picker opens on its own
     * in preselected mode, and a successful send finishes the activity instead of showing the
     * message list. The empty default turns both of those off.
     */
    private static String companyId = "";
    /**
     * A tilde-joined recipient string built by the send handler and read by composeMessage.
     */
    private String ids = "";
    /**
     * Dialog callbacks replace this list outright rather than editing it in place.
     */
    private ArrayList<People_BO> mSelPeople = new ArrayList<>();

    public ComposeMsgFragment() {
    }

    /**
     * The static field is set before construction, so the value stays for every later instance
     * until it is set again.
     */
    public static ComposeMsgFragment newInstance(String companyId) {
        ComposeMsgFragment.companyId = companyId;
        return new ComposeMsgFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.messagefrom, container, false);
        send = (Button) rootView.findViewById(R.id.send);
        send.setText(StringsModel.getStrings().optString(StringsModel.send_btn));
        send.setTypeface(StaticData.typeface_bold);
        cancel = (Button) rootView.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.clear_all_btn));
        cancel.setTypeface(StaticData.typeface_regular);
        peoplebutton = (ImageView) rootView.findViewById(R.id.peoplebutton);
        peoplebutton.setVisibility(View.VISIBLE);
        peopledeletebutton = (TextView) rootView.findViewById(R.id.peopledeletebutton);
        deletePerson = (ImageView) rootView.findViewById(R.id.deleteperson);
        subjectedit = (EditText) rootView.findViewById(R.id.subjectedit);
        subjectedit.setVisibility(View.GONE);
        descriptionedit = (EditText) rootView.findViewById(R.id.descriptionedit);
        descriptionedit.setHint(StringsModel.getStrings().optString(StringsModel.message));
        subjectedit.setTypeface(StaticData.typeface_regular);
        descriptionedit.setTypeface(StaticData.typeface_regular);

        peoplebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Recipients are locked when the compose screen was opened from a person's own
                // context.
                if (!cmg_frm.equals("people") && !cmg_frm.equals("people_details"))
                    callSelectPeople(false);
            }
        });

        rootView.findViewById(R.id.to_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!cmg_frm.equals("people") && !cmg_frm.equals("people_details"))
                    callSelectPeople(false);
            }
        });

        peopledeletebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty text or the "To" placeholder means nobody is selected, so there is nothing
                // for the delete dialog to act on.
                if (tonames.getText().toString().equals("") || tonames.getText().toString().equals(StringsModel.getStrings().optString(StringsModel.to))) {
                    if (getActivity() != null)
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.no_persons_to_delete));
                    return;
                }
                // The dialog receives the current selection, and its result becomes the new
                // selection.
                new PeopleDeleteDialog(getActivity(), mSelPeople, new PeopleSelectListener() {
                    @Override
                    public void onSelected(ArrayList<People_BO> arraypeople) {
                        mSelPeople = arraypeople;
                        updateSelPeopel();
                    }
                }).show();
            }
        });

        tonames = (TextView) rootView.findViewById(R.id.peopleedit);
        // The placeholder doubles as the "no recipients" marker that the send and delete checks
        // compare against. The field itself takes no taps, because to_layout handles them.
        tonames.setText(StringsModel.getStrings().optString(StringsModel.to));
        tonames.setFocusableInTouchMode(false);
        tonames.setClickable(false);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recipients are checked before the message. Text that is only whitespace trims to
                // length 0 and is rejected.
                if (tonames.getText().toString().equals("") || tonames.getText().toString().equals(StringsModel.getStrings().optString(StringsModel.to))) {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));
                    return;
                } else if (descriptionedit.getText().toString().trim().length() == 0) {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_message));
                    return;
                }
                // Recipient ids are joined with "~"
                if (mSelPeople != null && mSelPeople.size() > 0) {
                    // For people with ids 7, 9 and 15, the loop builds "7", then "7~9", then
                    // "7~9~15". With an empty list, ids keeps its earlier value.
                    ids = mSelPeople.get(0).getPersonId();
                    for (int i = 1; i < mSelPeople.size(); i++) {
                        ids = ids.concat("~" + mSelPeople.get(i).getPersonId());
                    }
                }

                // The request is only attempted when a connection is reported. Otherwise the user
                // sees the offline alert and nothing is sent.
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    composeMessage();
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both the list and the text returns the form to its starting state.
                // updateSelPeopel then restores the placeholder.
                mSelPeople.clear();
                descriptionedit.setText("");
                updateSelPeopel();
            }
        });

        deletePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelPeople.clear();
                updateSelPeopel();
            }
        });

        // With a company context, the picker opens immediately with isSelected true.
        if (companyId.length() > 0) {
            callSelectPeople(true);
        }

        // The first pass sets the placeholder colour and hides both remove controls while the
        // selection is still empty.
        updateSelPeopel();

        // The ViewModel is scoped to the activity, so the card layout elsewhere observes the same
        // isCloseCardLayout value. The cast requires the host to be an AppCompatActivity.
        StacksCardViewModel cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);

        descriptionedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (cardViewModel != null)
                    cardViewModel.isCloseCardLayout.setValue(true);
                // Returning false leaves the touch unconsumed, so the EditText still gains focus
                // and places its cursor.
                return false;
            }
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (cardViewModel != null)
                    cardViewModel.isCloseCardLayout.setValue(true);
                return false;
            }
        });

        return rootView;
    }

    void callSelectPeople(boolean isSelected) {

        // The "compose" mode and the current selection are passed in, and the callback swaps in
        // whatever list the dialog returns.
        new SelPeopleComposeDialog(getActivity(), "compose", companyId, mSelPeople, isSelected,
                new PeopleSelectListener() {
                    @Override
                    public void onSelected(ArrayList<People_BO> arraypeople) {
                        mSelPeople = arraypeople;
                        updateSelPeopel();
                    }
                }).show();
    }

    void updateSelPeopel() {

        if (mSelPeople != null) {
            // Three display cases follow. With none selected, the placeholder shows. With one, the
            // name shows and the inline remove icon may appear. With more than one, the first name
            // shows plus a count.
            if (mSelPeople.size() == 0) {
                tonames.setText(StringsModel.getStrings().optString(StringsModel.to));
                tonames.setTextColor(getResources().getColor(R.color.hint_text_color));
                deletePerson.setVisibility(View.GONE);
                peopledeletebutton.setVisibility(View.GONE);
            } else if (mSelPeople.size() == 1) {
                tonames.setText(mSelPeople.get(0).getPersonName());
                tonames.setTextColor(getResources().getColor(R.color.black));
                peopledeletebutton.setVisibility(View.GONE);
                if(!cmg_frm.equals("message_details_reply") && !cmg_frm.equals("people") && !cmg_frm.equals("people_details"))
                    deletePerson.setVisibility(View.VISIBLE);
            } else {
                tonames.setText(mSelPeople.get(0).getPersonName());
                tonames.setTextColor(getResources().getColor(R.color.black));
                peopledeletebutton.setVisibility(View.VISIBLE);
                deletePerson.setVisibility(View.GONE);
                // With 4 people selected, the first name is shown and the button reads "(3 "
                // followed by the more_selected string and ")".
                peopledeletebutton.setText("(" + String.valueOf(mSelPeople.size() - 1) + " " + StringsModel.getStrings().optString(StringsModel.more_selected) + ")");
            }
        }
    }

    void composeMessage() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("toPersonIds", ids);
            // The user and conference ids are parsed to integers. A non-numeric value throws and
            // lands in the catch below, so no request is made.
            obj.put("senderId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            obj.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
            // The subject field is hidden in onCreateView, so a subject is built from the sender's
            // name instead.
            obj.put("subject", UservaluesModel.getLoginUserValues().getName() + " sent you a message");
            // The typed text is sent as plain text, which matches isHTMLText false.
            obj.put("message", descriptionedit.getText().toString().trim());
            obj.put("isHTMLText", false);
            obj.put("isReplyMessage", false);

            // The activity's root view is handed to the call alongside the JSON. The listener runs
            // once the send completes.
            MessageMethods.callComposeMessage_V2(getActivity(), obj, (ViewGroup) getActivity().findViewById(android.R.id.content).getRootView(), new MessageSendDoneListener() {
                @Override
                public void onComplete(String status, String gamificationAlert) {
                    new TrackDetails(getActivity(), "SendingMessage");
                    peopledeletebutton.setVisibility(View.GONE);
                    // The companyId flow leaves the activity. The normal flow stacks the message
                    // list on top of this screen.
                    if (companyId.length() > 0) {
                        getActivity().finish();
                    } else {
                        // add() keeps this fragment underneath, and the back stack entry lets Back
                        // return to it.
                        getFragmentManager().beginTransaction()
                                .add(R.id.fragment_container, new MessagesFragment(), MSG_LIST_FRAGMET_TAG)
                                .addToBackStack(null)
                                .commit();
                    }
                    // The gamification alert only appears when the server returns non-blank text.
                    if (gamificationAlert != null && gamificationAlert.trim().length() > 0)
                        Utils.showGamificationAlert(getActivity(), gamificationAlert);
                }
            });
        } catch (Exception e) {
        }
    }

}
