/*
 * Loads the signed-in user's exam results for the current conference and lists each one with its
 * name, date and percentage. onCreate builds the screen and, when online, calls
 * callGetPersonExamResults. That method fills the exams list from the JSON reply and attaches a
 * fresh ExamsAdapter. Tapping a row runs openResult, which copies that exam's JSON into
 * ExamResult's static fields before starting it. Those fields must therefore be set before
 * ExamResult is launched.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.ExamResultBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The exams the signed-in user has taken. A tap fills ExamResult's static fields with that exam
 * and opens it; ExamResult's back comes here again.
 */
public class ExamsList extends BaseActivity {

    /**
     * Raw exam objects from the reply, shared by the loader, the adapter and openResult; cleared
     * at the start of each load.
     */
    private final ArrayList<JSONObject> exams = new ArrayList<JSONObject>();
    private ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles);
            setTitle("My Exams");
            new TrackDetails(this, "Exams");
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            lv = (ListView) findViewById(R.id.list);
            // Pull-to-refresh is switched off, so the list loads once per onCreate.
            findViewById(R.id.swipe_refresh_layout).setEnabled(false);

            if (NetworkCheck.CheckNetwork(this)) {
                callGetPersonExamResults();
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is cleared before the request, so a failed or empty reply leaves no rows and the
     * no-data layout is shown.
     */
    void callGetPersonExamResults() {
        exams.clear();
        Utils.showProgessBar(this, true);
        RESTServiceCall.callGETMethod(this, "Exam/GetPersonExamResults?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId="
                + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                Utils.showProgessBar(ExamsList.this, false);
                // Only a non-blank error counts as a failure; a null or blank one goes on to parse
                // ResultData.Data.Exams.
                if (error != null && error.trim().length() > 0) {
                    Utils.showAlertDialog(ExamsList.this, error);
                } else if (json != null && json.optJSONObject("ResultData") != null
                        && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Exams");
                    // Entries that are not JSON objects are skipped, and a missing Exams array
                    // adds nothing.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        if (array.optJSONObject(i) != null) {
                            exams.add(array.optJSONObject(i));
                        }
                    }
                }
                if (exams.size() > 0) {
                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    // A new adapter is attached on each successful load; it reads the shared exams
                    // list directly.
                    lv.setAdapter(new ExamsAdapter(ExamsList.this));
                } else {
                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * ExamResult reads these statics when it starts.
     */
    void openResult(JSONObject exam) {
        // optString gives an empty string and optInt zero for any missing key, so an exam with
        // missing fields still opens.
        ExamResult.testNametxt = exam.optString("TestName");
        ExamResult.totalQuestionstxt = exam.optString("TotalQuestions");
        ExamResult.attemptedtxt = exam.optString("Attempted");
        ExamResult.correcttxt = exam.optString("Correct");
        ExamResult.percentageOfMarks = exam.optString("Percentage");
        ExamResult.datetxt = exam.optString("ExamDate");
        ExamResult.maxmarkstxt = exam.optInt("MaxMarks");
        ExamResult.marksObtainedtxt = exam.optInt("MarksObtained");
        ExamResult.logo = exam.optString("Logo");
        // A new list replaces the previous exam's questions, so rows from an earlier open never
        // carry over.
        ExamResult.examResultsMap = new ArrayList<ExamResultBO>();
        JSONArray questions = exam.optJSONArray("Questions");
        for (int i = 0; questions != null && i < questions.length(); i++) {
            JSONObject q = questions.optJSONObject(i);
            if (q != null) {
                ExamResultBO bo = new ExamResultBO();
                bo.setQuestion(q.optString("Question"));
                bo.setSelectedAnswer(q.optString("SelectedAnswer"));
                bo.setCorrectAnswer(q.optString("CorrectAnswer"));
                bo.setCorrect(q.optBoolean("IsCorrect"));
                ExamResult.examResultsMap.add(bo);
            }
        }
        startActivity(new Intent(this, ExamResult.class));
    }

    @Override
    public void onBackPressed() {
        // Leaves through the shared first-level back handling; its return value is not used here.
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    private class ExamsAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        ExamsAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return exams.size();
        }

        @Override
        public Object getItem(int position) {
            return exams.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The image is hidden and the bold font set only when a row is inflated, since a
                // recycled row keeps both.
                convertView = mInflater.inflate(R.layout.companylist, parent, false);
                convertView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
                ((TextView) convertView.findViewById(R.id.viewedname)).setTypeface(StaticData.typeface_bold);
            }
            final JSONObject exam = exams.get(position);
            ((TextView) convertView.findViewById(R.id.viewedname)).setText(Utils.convertHTMLTEXT(exam.optString("TestName")));
            ((TextView) convertView.findViewById(R.id.viewednameandstate)).setText(exam.optString("ExamDate"));
            TextView score = (TextView) convertView.findViewById(R.id.viewednext);
            // For a Percentage of "85" the row shows "85%".
            score.setText(exam.optString("Percentage") + "%");
            score.setVisibility(View.VISIBLE);
            // The listener is set on every bind so that a recycled row opens the exam now at its
            // position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openResult(exam);
                }
            });
            return convertView;
        }
    }
}
