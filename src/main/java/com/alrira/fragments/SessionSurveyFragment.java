/*
 * Shows a session survey one question at a time and sends the collected answers. newInstance
 * stores the session id and private flag in static fields. onCreateView resets SurveyMethods'
 * static indexes, wires the Prev and Next/Submit buttons and requests the survey. The reply either
 * fills quesBOs and builds the first question through SurveyMethods, or shows a no-survey or
 * already-taken message. Navigation is delegated to SurveyMethods, which receives the same
 * question list, answer list and widgets on every call. callSurveyResponse joins the per-question
 * XML fragments into three documents and posts them.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.SurveyQues_BO;
import com.alrira.endpoints.SurveyMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.SurveyData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONObject;

public class SessionSurveyFragment extends BaseFragment {

    private TextView no_results, seek_title, readMore, surveyHeadingView;
    private Button submit, cancel;
    /**
     * Filled from surveyTitle each time the survey loads. Because it is static, the latest loaded
     * title is the one every instance sees.
     */
    static String surveyHeading="";

    private ProgressBar progressBar;
    private String lay_Name;
    private LinearLayout nodataLayout;
    private ArrayList<SurveyQues_BO> quesBOs = new ArrayList<>();

    /**
     * These are static so newInstance can set them before the instance exists. Every instance
     * reads whatever the most recent newInstance call stored, and the defaults are "0" and false.
     */
    private static String sessionId = "0";
    private static boolean privateSurvey = false;
    /**
     * Each entry is a single-key map from a question index to that question's answers. It is
     * passed to SurveyMethods during navigation and read in order by callSurveyResponse.
     */
    private List<Map<Integer, SurveyData>> SurysDataList = new ArrayList<Map<Integer, SurveyData>>();
    private View v;
    /**
     * Set from the loaded reply and sent with every navigation call and with the final update.
     */
    static int surveyId;
    private TextView disclaimerTextView;

    public static SessionSurveyFragment newInstance(String sessionId, boolean privateSurvey) {
        SessionSurveyFragment.sessionId = sessionId;
        SessionSurveyFragment.privateSurvey = privateSurvey;
        return new SessionSurveyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frag_survey_layout, container, false);
        // Both static indexes go back to 1 so that a newly shown survey starts at its first
        // question, whatever an earlier survey left in them.
        SurveyMethods.Previous_Survey_Index = 1;
        SurveyMethods.survey_Index = 1;
        nodataLayout = (LinearLayout) v.findViewById(R.id.nodataLayout);
        disclaimerTextView = (TextView) v.findViewById(R.id.disclaimerText);
        readMore = (TextView) v.findViewById(R.id.read_more);
        surveyHeadingView = (TextView) v.findViewById(R.id.surveyheading);
        surveyHeadingView.setVisibility(View.GONE);
        cancel = (Button) v.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.prev_btn));
        cancel.setVisibility(View.GONE);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        // Progress starts at 1 and its maximum is set once the questions arrive, so five questions
        // start at 1 of 5.
        progressBar.setProgress(1);
        seek_title = (TextView) v.findViewById(R.id.seek_title);
        no_results = (TextView) v.findViewById(R.id.nodataTextView);
        submit = (Button) v.findViewById(R.id.submit);
        submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
        submit.setTypeface(StaticData.typeface_bold);
        submit.setVisibility(View.GONE);


        cancel = (Button) v.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.prev_btn));
        cancel.setVisibility(View.GONE);
        // The Prev handler clears isPrevious and precsurveyData, then runs nextQuestion followed
        // by previousQuestions on the same shared list and widgets.
        cancel.setOnClickListener(v -> {
            SurveyMethods.isPrevious = false;
            SurveyMethods.precsurveyData = null;
            SurveyMethods.nextQuestion(getActivity(), quesBOs, submit, SurysDataList, progressBar, canAddtoList, cancel, seek_title, "sessionsurvey", surveyId, sessionId);
            SurveyMethods.previousQuestions(getActivity(), SurysDataList, quesBOs, seek_title, cancel, submit);
        });

        // When offline no request is sent, and the disclaimer, read-more link and submit button
        // are hidden, leaving the form empty.
        if (NetworkCheck.CheckNetwork(getActivity()))
            callGetConferenceSessionSurvey();
        else
        {
            disclaimerTextView.setVisibility(View.GONE);
            readMore.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            Utils.showNetworkOfFAlert(getActivity());
        }

        // The Next/Submit handler sets isPrevious to true, the opposite of the Prev handler,
        // before asking SurveyMethods for the next question.
        submit.setOnClickListener(v -> {
            SurveyMethods.isPrevious = true;
            SurveyMethods.nextQuestion(getActivity(), quesBOs, submit, SurysDataList, progressBar, canAddtoList, cancel, seek_title, "sessionsurvey", surveyId, sessionId);
        });

        return v;
    }

    /**
     * Passed by value into every nextQuestion call. Nothing in this class assigns it, so it holds
     * Java's default of false.
     */
    private boolean canAddtoList;

    /**
     * Stores the answers under the key survey_Index - 2, so index 3 gives key 1, and advances
     * Previous_Survey_Index. Prev becomes visible only while the button text equals NEXT, ignoring
     * case.
     */
    private void addtoList(SurveyData surveydata) {
        Map<Integer, SurveyData> map = new HashMap<Integer, SurveyData>();
        map.put(SurveyMethods.survey_Index - 2, surveydata);
        SurysDataList.add(map);
        SurveyMethods.Previous_Survey_Index += 1;
        if (submit.getText().toString().equalsIgnoreCase("NEXT"))
            cancel.setVisibility(View.VISIBLE);
    }


    /*Why: We need to get the data of Questions and Answers in this session and load dynamically
    * When: Called in onCreateView.*/
    private void callGetConferenceSessionSurvey(){
        SurveyMethods.callGetConferenceSessionSurvey(getActivity(), sessionId, privateSurvey, (error, jObj) -> {
            try {
                String disclaimerText = "";
                int retVal = 0;

                // After an error quesBOs stays empty and retVal stays 0, so the flow falls through
                // to the no-survey message.
                quesBOs.clear();
                if (error != null && error.trim().length() > 0) {
                    Utils.showAlertDialog(getActivity(), error);
                } else {
                    JSONObject jResult = jObj.optJSONObject("ResultData");
                    // A missing retVal counts as 0. Any other value leads to the already-taken
                    // branch.
                    retVal = jResult.optInt("retVal", 0);
                    disclaimerText = jResult.optString("DisclaimerText");
                    surveyId = jResult.optInt("surveyId");
                    surveyHeading = jResult.optString("surveyTitle");
                    quesBOs = SurveyMethods.pareseQuestions(jResult);
                }

                if (retVal == 0) {
                    if (quesBOs.size() > 0) {
                        submit.setVisibility(View.VISIBLE);
                        submit.setText(StringsModel.getValue(StringsModel.next_btn));

                        if (disclaimerText != null && disclaimerText.trim().length() > 0) {
                            disclaimerTextView.setText(Utils.convertHTMLTEXT(disclaimerText));
                            disclaimerTextView.setVisibility(View.VISIBLE);
                            Utils.checkAndDisplayReadMore(getActivity(), readMore, disclaimerTextView);
                        }

                        // The progress maximum equals the number of questions. A single question
                        // labels the button Submit from the start.
                        progressBar.setMax(quesBOs.size());
                        if (quesBOs.size() == 1)
                            submit.setText(StringsModel.getValue(StringsModel.submit_btn));
                        // Builds the first question's form with the shared title view and the
                        // freshly parsed questions.
                        SurveyMethods.createDynamicForm(getActivity(), null, seek_title, quesBOs);
                        nodataLayout.setVisibility(View.GONE);
                        // This branch uses the container SurveyMethods already holds, whereas the
                        // already-taken branch below binds it to this view's listContainer.
                        SurveyMethods.companyImagesView.setVisibility(View.VISIBLE);
                    } else {
                        // Tab 7's display name picks the wording: if it contains "eval" in any
                        // case, the evaluation strings are used instead of the survey ones.
                        if (Utils.getTabDPNameById(7).toLowerCase(Locale.getDefault()).contains("eval"))
                            no_results.setText(StringsModel.getStrings().optString(StringsModel.no_eval_found));
                        else
                            no_results.setText(StringsModel.getStrings().optString(StringsModel.no_survey_found));
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The container is bound to this fragment's view, then cleared and hidden, so
                    // no form remains beside the already-taken message.
                    SurveyMethods.companyImagesView = (LinearLayout) v.findViewById(R.id.listContainer);
                    SurveyMethods.companyImagesView.removeAllViews();
                    SurveyMethods.companyImagesView.setVisibility(View.GONE);
                    if (Utils.getTabDPNameById(7).toLowerCase(Locale.getDefault()).contains("eval"))
                        no_results.setText(StringsModel.getStrings().optString(StringsModel.alert_eval_already_taken));
                    else
                        no_results.setText(StringsModel.getStrings().optString(StringsModel.alert_survey_already_taken));

                    nodataLayout.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {
                // Any exception is only logged, and the views keep whatever visibility they had
                // reached.
                e.printStackTrace();
            }
        });

    }

    /*Why: After selecting the answers we need to send them to the server for updating.*/
    void callSurveyResponse() {

        StringBuffer buffer = new StringBuffer();
        StringBuffer textBuffer = new StringBuffer();
        StringBuffer commentsBuffer = new StringBuffer();

        // The i-th map is read with key i, and the fragments are appended in list order into the
        // options, text and comments buffers.
        for (int i = 0; i < SurysDataList.size(); i++) {
            Map<Integer, SurveyData> data = SurysDataList.get(i);
            SurveyData surveydb = data.get(i);

            buffer.append(surveydb.optionsXMLData);
            textBuffer.append(surveydb.textXMLData);
            commentsBuffer.append(surveydb.commentsXMLData);
        }

        // Each buffer gets the same root, so an empty answer list still sends
        // "<Survey><Options></Options></Survey>".
        final String optionsXml = "<Survey><Options>" + buffer.toString() + "</Options></Survey>";
        final String textOptionsXml = "<Survey><Options>" + textBuffer.toString() + "</Options></Survey>";
        final String commentsOptionsXml = "<Survey><Options>" + commentsBuffer.toString() + "</Options></Survey>";

        SurveyMethods.callUpdateResponse(getActivity(), "sessionsurvey", surveyId, sessionId, optionsXml, textOptionsXml, commentsOptionsXml, result -> {
            // Success is recognised by "success" appearing anywhere in the lowercased reply. The
            // form is then removed and the server's own text becomes the message; any other reply
            // changes nothing on screen.
            if (result.toLowerCase(Locale.getDefault()).contains("success")) {
                SurveyMethods.companyImagesView.removeAllViews();
                SurveyMethods.companyImagesView.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                disclaimerTextView.setVisibility(View.GONE);
                no_results.setText(result);
                nodataLayout.setVisibility(View.VISIBLE);
                quesBOs.clear();
            }
        });
    }


    /**
     * Adds nothing to the base behaviour. Survey state is not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
