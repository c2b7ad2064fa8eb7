package com.alrira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.adapter.TagLineQuestionsAdapter;
import com.alrira.bo.TagLine_Question_Bo;
import com.alrira.bo.Timezone_Bo;
import com.alrira.endpoints.LoginMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * The opt-in step of a Milken login. The login's return message comes split on "~": [1] is the
 * opt-in text, [2] the label of the consent box, [3] (optional) a note. The attendee also chooses
 * a tagline question (TagLineQuestionsAdapter), answers it, and picks a time zone; Submit sends all three
 * (LoginMethods.callUpdateConfirmation_Milken) and passes its result on. Closing reports
 * "failure".
 */
public class MilkenOptInDialog extends AppCompatDialog {
    private final Activity mActivity;
    private final String[] message;
    private final AsyncDoneListener listener;
    private final TagLineQuestionsAdapter questionsAdapter = new TagLineQuestionsAdapter();
    private List<Timezone_Bo> timeZones = new ArrayList<>();
    private boolean isDone = false;

    public MilkenOptInDialog(Activity activity, String[] message, AsyncDoneListener listener) {
        super(activity);
        this.mActivity = activity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.milken_optin_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.optin_text)).setText(Utils.convertHTMLTEXT(message.length > 1 ? message[1] : ""));
        final CheckBox allow = (CheckBox) findViewById(R.id.optin_check);
        allow.setText(Utils.convertHTMLTEXT(message.length > 2 ? message[2] : ""));
        TextView note = (TextView) findViewById(R.id.optin_note);
        if (message.length > 3 && message[3].trim().length() > 0) {
            note.setText(Utils.convertHTMLTEXT(message[3]));
            note.setVisibility(View.VISIBLE);
        } else {
            note.setVisibility(View.GONE);
        }
        final RecyclerView questions = (RecyclerView) findViewById(R.id.tagline_questions);
        questions.setLayoutManager(new MyLinearlayManager(mActivity));
        questions.setAdapter(questionsAdapter);
        final Spinner zones = (Spinner) findViewById(R.id.timezone_spinner);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        if (NetworkCheck.CheckNetwork(mActivity)) {
            final String confId = UservaluesModel.getLoginUserValues().getFkConferenceId();
            final String personId = UservaluesModel.getLoginUserValues().getUserId();
            // Read now: closing the dialog drops the login before the zones may arrive.
            final String userZoneId = UservaluesModel.getLoginUserValues().timeZoneId;
            LoginMethods.callGetTaglineQuestions(mActivity, confId, personId, object -> {
                questionsAdapter.setQuestions((List<TagLine_Question_Bo>) object);
                // The attendee's present tagline is chosen, its answer in the box.
                LoginMethods.callGetTagline(mActivity, confId, personId, tagline -> {
                    if (tagline != null)
                        questionsAdapter.setAnswer((TagLine_Question_Bo) tagline);
                });
            });
            LoginMethods.callGetTimeZones(mActivity, object -> {
                if (object != null) {
                    @SuppressWarnings("unchecked")
                    final List<Timezone_Bo> list = (List<Timezone_Bo>) object;
                    timeZones = list;
                    List<String> names = new ArrayList<>();
                    int selected = 0;
                    for (int i = 0; i < list.size(); i++) {
                        names.add(list.get(i).getDisplayName());
                        if ((list.get(i).getId() + "").equals(userZoneId))
                            selected = i;
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, names);
                    adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    zones.setAdapter(adapter);
                    zones.setSelection(selected);
                    // The zone the attendee chose before, else the event's.
                    LoginMethods.callGetSelectedTimeZone(mActivity, confId, personId, zone -> {
                        if (zone != null && names.indexOf(zone) >= 0)
                            zones.setSelection(names.indexOf(zone));
                    });
                }
            });
        } else {
            Utils.showNetworkOfFAlert(mActivity);
        }

        Button submit = (Button) findViewById(R.id.submit);
        submit.setText(StringsModel.getValue(StringsModel.submit_btn));
        submit.setOnClickListener(v -> {
            if (progressBar.getVisibility() == View.VISIBLE) return;
            if (timeZones.size() == 0) {
                Utils.showToast(mActivity, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
                return;
            }
            TagLine_Question_Bo questionBo = questionsAdapter.getSelQuestion();
            if (questionBo == null) {
                Utils.showToast(mActivity, "Please select your tagline.");
                return;
            }
            if (!NetworkCheck.CheckNetwork(mActivity)) {
                Utils.showNetworkOfFAlert(mActivity);
                return;
            }
            Timezone_Bo zone = timeZones.get(Math.max(0, zones.getSelectedItemPosition()));
            progressBar.setVisibility(View.VISIBLE);
            LoginMethods.callUpdateConfirmation_Milken(mActivity, allow.isChecked(), questionBo, zone, result -> {
                progressBar.setVisibility(View.GONE);
                isDone = true;
                dismiss();
                listener.onComplete(result);
            });
        });

        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> {
            if (!isDone)
                listener.onComplete("failure");
        });
        new CustomFont().overrideFonts(findViewById(android.R.id.content));
    }
}
