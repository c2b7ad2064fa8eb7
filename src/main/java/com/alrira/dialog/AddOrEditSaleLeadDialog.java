/*
 * Full-screen dialog fragment that loads the sales lead recommendation saved for one meeting, lets
 * the user edit it, and saves it back. onCreateView reads the meeting id from the arguments and
 * starts a GET request. The callback for that request fills the notes field and the "Recommended
 * By" line. onCreateView also wires the save, close and cancel controls. Saving posts the trimmed
 * notes, and that path dismisses only when the server's result message contains "success". Close
 * and cancel both go through hanldeBack, which hides the keyboard before dismissing.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddOrEditSaleLeadDialog extends AppCompatDialogFragment {
    /**
     * Static, so every instance shares it; the meeting id each dialog loads and saves is kept in
     * its own arguments instead.
     */
    private static MeetingBO mMeetingBO;
    private EditText notesText;
    private TextView recommendedByTxt;
    private ViewGroup root;


    /**
     * Build the dialog through this method: it stores the meeting in the shared static field and
     * puts its id under "meetingId", which onCreateView reads from the arguments. A null meeting
     * fails here at getMeetingId.
     */
    public static AddOrEditSaleLeadDialog newInstance(MeetingBO meetingBO) {
        mMeetingBO = meetingBO;
        AddOrEditSaleLeadDialog f = new AddOrEditSaleLeadDialog();
        Bundle args = new Bundle();
        args.putString("meetingId", meetingBO.getMeetingId());
        f.setArguments(args);
        f.setStyle(STYLE_NO_TITLE, 0);
        return f;
    }

    @Override
    public void onStart() {
        // The window is resized after super.onStart, once the dialog's window exists; when
        // getDialog returns null the default layout is left alone.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_edit_sales_lead_dialog,
                container, false);
        root = view.findViewById(R.id.root);

        final String meetingId = getArguments().getString("meetingId");
        // The callback for this request writes into notesText and recommendedByTxt, so it must not
        // run before those fields are assigned further down in this method.
        callGetRecommendation(requireActivity(), meetingId, root);

        final TextView titleTxt = (TextView) view.findViewById(R.id.jujamatitle);
        titleTxt.setTypeface(StaticData.typeface_regular);
        titleTxt.setText("Add/Edit Sales Lead");

        TextView noteHintTxt = (TextView) view.findViewById(R.id.notehint);
        noteHintTxt.setTypeface(StaticData.typeface_regular);
        noteHintTxt.setText(("Please enter at least one of your customers you feel would benefit from a meeting with this vendor.\n"));

        notesText = (EditText) view.findViewById(R.id.descriptionedit);
        recommendedByTxt = (TextView) view.findViewById(R.id.recommended_by);


        notesText.setTypeface(StaticData.typeface_regular);
        notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        notesText.requestFocus();


        Button submitBtn = (Button) view.findViewById(R.id.update);
        submitBtn.setTypeface(StaticData.typeface_bold);
        submitBtn.setText(StringsModel.getStrings().optString(StringsModel.save_btn));

        submitBtn.setOnClickListener((View v) -> {
            // Only non-blank notes are saved, and the trimmed text is what gets sent;
            // whitespace-only input shows the enter-message toast and sends nothing.
            if (notesText.getText().toString().trim().length() > 0) {
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                }
                {

                    // The same meeting id read from the arguments is used to load and to save, so
                    // both calls refer to one meeting.
                    callManageRecommendation(requireActivity(), meetingId, notesText.getText().toString().trim(), root);
                }
            } else {
                if (getActivity() != null) {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_message));
                }

            }
        });
        View closeTxt = view.findViewById(R.id.closeView);
        closeTxt.setOnClickListener((View v) -> hanldeBack());
        Button cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancelButton.setTypeface(StaticData.typeface_regular);
        cancelButton.setOnClickListener((View v) -> hanldeBack());
        //Handler to give some time to the Fragment to effect before Keyboard Show
        Handler handler = new Handler();
        // After 100 ms the keyboard is forced open on the notes field, but only if the fragment is
        // still attached to an activity.
        handler.postDelayed(() -> {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(notesText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
        }, 100);

        return view;
    }

    /**
     * Hides the keyboard using the notes field's window token before dismissing, so it does not
     * stay open after the dialog closes.
     */
    void hanldeBack() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
        }
        dismiss();
    }

    /**
     * Uri.Builder holds only query parameters here, so toString yields
     * "?conferenceId=…&meetingId=…&personId=…". That string is appended directly to the endpoint
     * path, using the logged-in user's conference and user ids.
     */
    private void callGetRecommendation(final Context context, String meetingID, final ViewGroup root) {
        // Every exit hides the progress bar again: the first line of the callback on any response,
        // or the catch block if building or sending fails.
        Utils.showProgessBar((Activity) context, true, root);
        try {

            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            builder.appendQueryParameter("meetingId", meetingID);
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            RESTServiceCall.callGETMethod(context, "Meeting/GetRecommendation" + builder.toString(), null, (error, response) -> {
                Utils.showProgessBar((Activity) context, false, root);
                // A non-blank error string wins and is shown as an alert; a blank error with a
                // null response only hides the progress bar.
                if ((error != null) && (error.trim().length() > 0)) {

                    Utils.showAlertDialog(context, error);
                } else if (response != null) {

                    // Only the first row of ResultData.Data.Table is used. For example, a row
                    // {"RecommendedNames":"A, B","PersonName":"C"} fills the notes with "A, B" and
                    // the line with a bold "Recommended By:" followed by "C". If the table is
                    // missing or empty, both fields keep their layout text.
                    if ((response.optJSONObject("ResultData") != null) && (response.optJSONObject("ResultData").optJSONObject("Data") != null) && (response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null)) {
                        JSONArray array = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        if (array.optJSONObject(0) != null) {
                            notesText.setText(array.optJSONObject(0).optString("RecommendedNames", ""));
                            recommendedByTxt.setText(Utils.convertHTMLTEXT("<b>Recommended By:</b> " + array.optJSONObject(0).optString("PersonName", "")));
                            // Puts the cursor after the loaded text so typing continues at the
                            // end.
                            notesText.setSelection(notesText.getText().toString().length());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or sending the request hides the progress bar and shows the
            // retrieval-error toast.
            Utils.showProgessBar((Activity) context, false, root);
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    private void callManageRecommendation(final Context context, String meetingID, String description, final ViewGroup root) {
        // Unlike the load, the save checks the network first; when offline it shows the network
        // alert and sends nothing.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.showProgessBar((Activity) context, true, root);
            try {
                JSONObject object = new JSONObject();
                object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                object.put("meetingId", meetingID);
                object.put("description", description);
                RESTServiceCall.callPostMethod(context, "Meeting/ManageRecommendation", object, (respError, response) -> {
                    Utils.showProgessBar((Activity) context, false, root);
                    if ((respError != null) && (respError.trim().length() > 0)) {

                        Utils.showAlertDialog(context, respError);
                    } else if (response != null) {

                        if (response.optJSONObject("ResultData") != null) {
                            // ResultMessage is used unless it is missing or JSON null, in which
                            // case DisplayMessage is used. The case-insensitive "success" test
                            // accepts, for example, "Success" or "Saved successfully". On a match,
                            // DisplayMessage is shown as a toast and the dialog closes. Otherwise,
                            // DisplayMessage is shown as an alert and the dialog stays open so the
                            // user can retry.
                            String resultMsg = (response.optJSONObject("ResultData").isNull("ResultMessage") == true) ? (response.optJSONObject("ResultData").optString("DisplayMessage")) : (response.optJSONObject("ResultData").optString("ResultMessage"));
                            if (resultMsg.toLowerCase().contains("success")) {
                                Utils.showToast(context, response.optJSONObject("ResultData").optString("DisplayMessage"));
                                dismiss();
                            } else {
                                Utils.showAlertDialog(context, response.optJSONObject("ResultData").optString("DisplayMessage"));
                            }

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A failure here only hides the progress bar; the user sees no message.
                Utils.showProgessBar((Activity) context, false, root);
            }
        } else {

            if (getActivity() != null) {
                Utils.showNetworkOfFAlert(getActivity());
            }
        }
    }
}
