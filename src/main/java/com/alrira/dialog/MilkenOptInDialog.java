package com.alrira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.bo.TagLine_Question_Bo;
import com.alrira.bo.Timezone_Bo;
import com.alrira.endpoints.LoginMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * The opt-in step of a Milken login. The login's return message comes split on "~": [1] is the
 * opt-in text, [2] the label of the consent box, [3] (optional) a note. The attendee also answers
 * the tagline question and picks a time zone; Submit sends all three
 * (LoginMethods.callUpdateConfirmation_Milken) and passes its result on. Closing reports
 * "failure".
 */
public class MilkenOptInDialog extends AppCompatDialog {
    private final Activity mActivity;
    private final String[] message;
    private final AsyncDoneListener listener;
    private TagLine_Question_Bo questionBo;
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
        final TextView question = (TextView) findViewById(R.id.tagline_question);
        final EditText answer = (EditText) findViewById(R.id.tagline_answer);
        final Spinner zones = (Spinner) findViewById(R.id.timezone_spinner);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        if (NetworkCheck.CheckNetwork(mActivity)) {
            String confId = UservaluesModel.getLoginUserValues().getFkConferenceId();
            String personId = UservaluesModel.getLoginUserValues().getUserId();
            // Read now: closing the dialog drops the login before the zones may arrive.
            final String userZoneId = UservaluesModel.getLoginUserValues().timeZoneId;
            LoginMethods.callGetTaglineQuestions(mActivity, confId, personId, object -> {
                if (object != null && ((List<?>) object).size() > 0) {
                    questionBo = (TagLine_Question_Bo) ((List<?>) object).get(0);
                    question.setText(questionBo.getQuestion());
                    answer.setHint(questionBo.getQuestionHintMessage());
                }
            });
            LoginMethods.callGetTimeZones(mActivity, object -> {
                if (object != null) {
                    @SuppressWarnings("unchecked")
                    List<Timezone_Bo> list = (List<Timezone_Bo>) object;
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
                }
            });
        } else {
            Utils.showNetworkOfFAlert(mActivity);
        }

        Button submit = (Button) findViewById(R.id.submit);
        submit.setText(StringsModel.getValue(StringsModel.submit_btn));
        submit.setOnClickListener(v -> {
            if (progressBar.getVisibility() == View.VISIBLE) return;
            if (questionBo == null || timeZones.size() == 0) {
                Utils.showToast(mActivity, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
                return;
            }
            if (!NetworkCheck.CheckNetwork(mActivity)) {
                Utils.showNetworkOfFAlert(mActivity);
                return;
            }
            questionBo.setAnswer(answer.getText().toString().trim());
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
