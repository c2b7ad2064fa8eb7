/*
 * Runs a one-question-at-a-time survey. pareseQuestions turns the server's JSON into SurveyQues_BO
 * objects, and createForm inflates the views for one question into companyImagesView. nextQuestion
 * reads those views back into a SurveyData of escaped XML fragments, validates them and stores
 * them in a caller-owned list, where entry c is expected to be a one-key map {c: answers of
 * question c+1}. Navigation depends on shared static state: survey_Index is one past the question
 * on screen, Previous_Survey_Index is the back position, and radiobuttons and checkedCount
 * describe only the question being shown. After the last question, the list overload of
 * callUpdateResponse joins every entry's fragments and posts them; the two GET helpers fetch or
 * validate a session survey.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.ManageInterests;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.SurveyQuestions;
import com.alrira.TrackDetails;
import com.alrira.bo.SurveyQues_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.SurveyData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, so the counters, the view references and the captured answers below are
 * shared by every caller in the process, and one survey flow uses them at a time.
 */
public class SurveyMethods {

    /**
     * Back-navigation position. addtoList and the overwrite branches of nextQuestion increment it
     * each time an answer set is stored. previousQuestions uses it minus one as the list slot for
     * the screen being left, then sets it to the number of the question it shows. Example: after
     * Q1 and Q2 are stored it is 3 while Q3 is on screen.
     */
    public static int Previous_Survey_Index = 1 ;

    /**
     * One-based number of the next question to render. createDynamicForm shows question
     * survey_Index and then increments it, so while question k is on screen this holds k+1.
     * nextQuestion compares it to the question count: equal to size switches the button to submit,
     * and equal to size+1 submits.
     */
    public static int survey_Index =1 ;
    /**
     * When true, nextQuestion checks mandatory answers and moves on. When false it skips the
     * empty-answer checks and only copies the captured answers into the static precsurveyData,
     * which previousQuestions needs before it can go back.
     */
    public static boolean isPrevious = true ;
    /**
     * Container that the current question's views are added to. dynamicForm and previousQuestions
     * rebind it to the activity's listContainer, and nextQuestion scans it to read the answers.
     */
    public static LinearLayout companyImagesView ;
    /**
     * Number of ticked boxes on the checkbox question on screen. It is reset to 0 when such a
     * question is built, raised for each restored tick, and adjusted by both click listeners to
     * enforce the maximum selection count.
     */
    static int checkedCount = 0 ;
    /**
     * Answers captured from the screen by nextQuestion when isPrevious is false. previousQuestions
     * stores them before going back and does nothing while this is null.
     */
    public static SurveyData precsurveyData;


    /**
     * Fetches the survey for a session, taking the conference and person ids from the logged-in
     * user. context must be an Activity, because of the casts used for the progress bar. A
     * non-blank error shows an alert and skips the listener; otherwise the listener gets a null
     * error and the response object. Exceptions thrown in the callback, including from the
     * listener, are only printed.
     */
    public static void callGetConferenceSessionSurvey(final Context context, String sessionID, Boolean isPrivate,
                                                      final AsyncJsonDoneListener listener){
        Utils.showProgessBar(((Activity) context), true);
        RESTServiceCall.callGETMethod(context, "Survey/GetConferenceSessionSurvey?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+"&sessionId="+sessionID+"&personId="+UservaluesModel.getLoginUserValues().getUserId()+"&IsPrivateSurvey="+isPrivate,
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject obj) {
                        try {
                            Utils.showProgessBar((Activity) context, false);
                            if(error != null && error.trim().length()>0){
                                Utils.showAlertDialog(context, error);
                            }else{
                                listener.resultJson(null, obj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Written by the nextQuestion scan with the class name of the child view being examined.
     */
    private static String lay_Name ;
    /**
     * Posts one survey response: the three XML strings go out as responseXML, answerText and
     * Comments, together with the person and survey ids. cmgFrom "sessionsurvey" adds sessionId
     * and switches to the session endpoint; any other value uses the general endpoint. The
     * listener runs only on success, so after a server or transport error the caller receives no
     * callback. An exception while building the request is printed and no request is sent.
     */
    public static void callUpdateResponse(final Context context, final String cmgFrom, final int SurveyId,
                                          String sessionID, String OptionsData,String textQuestion, String comments,final AsyncDoneListener listener){
        try{
            Utils.showProgessBar(((Activity) context), true);
            JSONObject reqObj = new JSONObject();
            reqObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            reqObj.put("surveyId", SurveyId);
            reqObj.put("responseXML", OptionsData);
            reqObj.put("answerText", textQuestion);
            reqObj.put("Comments", comments);
            String url = "Survey/UpdateUserResponse_V3";
            if(cmgFrom.equals("sessionsurvey")){
                reqObj.put("sessionId", sessionID);
                url = "Survey/UpdateUserResponseforSessionSurvey_V3";

            }

            RESTServiceCall.callPostMethod(context, url, reqObj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject obj) {
                    Utils.showProgessBar(((Activity) context), false);
                    if(error != null && error.trim().length()>0){
                        Utils.showAlertDialog(context, error);
                    }else{
                        // A response without a ResultData object shows nothing and never calls the
                        // listener. Success is a case-insensitive substring search for "success"
                        // in retValue, so any retValue containing that word counts. The steps then
                        // run in order: tracking event, toast, listener, and a gamification alert
                        // only when its message is non-blank.
                        if(obj != null && obj.optJSONObject("ResultData") != null){
                            if(obj.optJSONObject("ResultData").optString("retValue").toLowerCase(Locale.getDefault()).contains("success")){
                                if(cmgFrom.equals("sessionsurvey")){
                                    // The tracking event name depends on whether the response came
                                    // from a session survey.
                                    new TrackDetails(context, "SessionSurveySubmitted");
                                }else{
                                    new TrackDetails(context, "SurveySubmitted");
                                }
                                Utils.showToast(context, obj.optJSONObject("ResultData").optString("DisplayMessage"));
                                if(listener != null){
                                    listener.onComplete(obj.optJSONObject("ResultData").optString("retValue"));
                                }
                                if(obj.optJSONObject("ResultData").optString("GamificationMessage").trim().length()>0){
                                    Utils.showGamificationAlert(context, obj.optJSONObject("ResultData").optString("GamificationMessage"));
                                }
                            }else{
                                // When retValue does not report success, the server's
                                // DisplayMessage is shown as an alert and the listener is not
                                // called.
                                Utils.showAlertDialog(context, obj.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Converts the "Data" array into question objects in server order. A missing array gives an
     * empty list, and null entries are skipped. Missing flags default to false and a missing
     * MaxSelectionCount to 0, which the createForm click listeners treat as no limit.
     */
    public static ArrayList<SurveyQues_BO> pareseQuestions(JSONObject jsonObject)
    {

        ArrayList<SurveyQues_BO> mQuestions  = new ArrayList<>();

        JSONArray questionObj = jsonObject.optJSONArray("Data");

        if(questionObj!=null)
        {
            for(int d=0;d<questionObj.length();d++)
            {
                if(questionObj.optJSONObject(d)!=null)
                {
                    SurveyQues_BO mQues = new SurveyQues_BO();
                    mQues.setqId(questionObj.optJSONObject(d).optString("QuestionId"));
                    mQues.setQues(questionObj.optJSONObject(d).optString("Question"));
                    mQues.setAnsType(questionObj.optJSONObject(d).optString("AnswerType"));
                    mQues.setCommentlable(questionObj.optJSONObject(d).optString("CommentLabel"));
                    mQues.setMandatory(questionObj.optJSONObject(d).optBoolean("IsMandatory", false));
                    mQues.setAreCommnetsAllow(questionObj.optJSONObject(d).optBoolean("AreCommentsAllow", false));
                    mQues.setMaxSelectionCount(questionObj.optJSONObject(d).optInt("MaxSelectionCount", 0));

                    JSONArray optionsObj =  questionObj.optJSONObject(d).optJSONArray("OptionTexts");

                    // Ids and texts are added together for the same entries, so both lists stay
                    // index-aligned even when a null option is skipped; createForm pairs them by
                    // index. When OptionTexts is absent or empty, neither setter is called.
                    if(optionsObj!=null && optionsObj.length()>0)
                    {
                        ArrayList<String> optns=new ArrayList<>();
                        ArrayList<String> optnIDS=new ArrayList<>();

                        for(int i=0;i<optionsObj.length();i++)
                        {
                            if(optionsObj.optJSONObject(i)!=null)
                            {
                                optnIDS.add(optionsObj.optJSONObject(i).optString("OptionId"));
                                optns.add(optionsObj.optJSONObject(i).optString("OptionText"));
                            }
                        }
                        mQues.setOptIds(optnIDS);
                        mQues.setOptns(optns);
                    }
                    mQuestions.add(mQues);
                }
            }
        }
        return mQuestions;
    }
    /**
     * Radio buttons of the radio question on screen. createForm replaces the list each time it
     * builds such a question. The check listener uses it to uncheck siblings, and nextQuestion
     * searches it for the button tagged FINALRADIOBUTTON.
     */
    public static ArrayList<RadioButton> radiobuttons;

    /**
     * Builds the views for exactly one question, mQuestions.get(i - 1), and appends them to the
     * given container; i is one-based, so the loop body runs once. When precsurveyData is non-null
     * it pre-checks saved options and pre-fills saved text. Question and option ids become view
     * ids through Integer.parseInt, so a non-numeric id throws NumberFormatException out of this
     * method.
     */
    public static void createForm(Context mContext,LinearLayout companyImagesView ,final ArrayList<SurveyQues_BO> mQuestions, int i , SurveyData precsurveyData) {


            for (int d = i - 1; d < i; d++) {


                View categoryNameLay = LayoutInflater.from(mContext).inflate(R.layout.surveyedittextlay, null, false);

                companyImagesView.addView(categoryNameLay);


                TextView comment_lable=categoryNameLay.findViewById(R.id.scomment__);
                comment_lable.setVisibility(View.VISIBLE);
                EditText comment_EditText =categoryNameLay.findViewById(R.id.sedittext__);
                // The edit text in this header layout is hidden. nextQuestion reads only visible
                // edit texts, so it ignores this one.
                comment_EditText.setVisibility(View.GONE);
                // The label's view id carries the question id. nextQuestion reads it back with
                // getId() to know which question the following answers belong to, and the
                // QUESTIONTAG tag set below marks this label as a question header.
                comment_lable.setId(Integer.parseInt(mQuestions.get(d).getqId()));

                if(mQuestions.get(d).isMandatory())
                {
                    comment_lable.setText(Utils.convertHTMLTEXT("<font color='red'>"+"* "+"</font>"+mQuestions.get(d).getQues()));
                }
                else
                {
                    comment_lable.setText(Utils.convertHTMLTEXT(mQuestions.get(d).getQues().toString()));

                }

                comment_lable.setTag("QUESTIONTAG");
                comment_lable.setTextColor(mContext.getResources().getColor(R.color.black));
                comment_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size));
                comment_lable.setTypeface(StaticData.typeface_bold);


                // A radio question needs at least one option. Without options it falls through to
                // the other branches, which also test the type, so only the label is shown.
                if(mQuestions.get(d).getAnsType().equalsIgnoreCase("RadioButton") && mQuestions.get(d).getOptIds().size()>0)
                {
                    if (radiobuttons != null && radiobuttons.size() > 0) {
                        radiobuttons.clear();
                    }
                    // One checkboxlay serves as the frame: its checkbox and text are hidden and
                    // its RadioGroup is shown. nextQuestion identifies a radio question by finding
                    // that visible RadioGroup.
                    View optionsLay = LayoutInflater.from(mContext).inflate(R.layout.checkboxlay, null, false);
                    companyImagesView.addView(optionsLay);
                    final  CheckBox checkBox= optionsLay.findViewById(R.id.checkbox_);
                    LinearLayout radioLay=optionsLay.findViewById(R.id.radiolay);
                    RadioGroup radioGroup =optionsLay.findViewById(R.id.rediogroup_);
                    checkBox.setVisibility(View.GONE);
                    radioGroup.setVisibility(View.VISIBLE);
                    TextView checkboxtxt = optionsLay.findViewById(R.id.checkboxtxt);
                    checkboxtxt.setVisibility(View.GONE);

                    ArrayList<String> optns=new ArrayList<>();
                    optns=mQuestions.get(d).getOptns();
                    ArrayList<String > optn_ids = new ArrayList<>();
                    optn_ids=mQuestions.get(d).getOptIds();
                    radiobuttons=new ArrayList<>();

                    for(int od=0;od<mQuestions.get(d).getOptIds().size();od++)
                    {
                        // The buttons go into a LinearLayout, not directly into a RadioGroup,
                        // which manages only its direct RadioButton children. Single selection is
                        // therefore kept by the listener below.
                        View radiobutton= LayoutInflater.from(mContext).inflate(R.layout.surveyradiobutton, null, false);
                        radioLay.addView(radiobutton);
                         // findViewById returns the first view that still has R.id.radiobutton.
                         // Earlier buttons have already had that id replaced by an option id
                         // further down, so this finds the button just added.
                         final RadioButton ediousCkeckBox=optionsLay.findViewById(R.id.radiobutton);
                            ediousCkeckBox.setVisibility(View.VISIBLE);
                            ediousCkeckBox.setTag(od+"");
                        // On a check, every button in radiobuttons is unchecked and untagged, then
                        // this one is tagged and rechecked. Unchecking and rechecking itself
                        // inside its own callback does not recurse, because CompoundButton does
                        // not notify again while it is already notifying. The siblings' callbacks
                        // see isChecked false and do nothing.
                        ediousCkeckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                            {
                                if(isChecked)
                                {
                                    for(RadioButton radioButton : radiobuttons)
                                    {
                                        radioButton.setTag("");
                                        radioButton.setChecked(false);
                                    }
                                    ediousCkeckBox.setTag("FINALRADIOBUTTON");
                                    ediousCkeckBox.setChecked(true);


                                }
                            }
                        });
                                // Replaces the index tag set above: "" marks an unselected button
                                // and FINALRADIOBUTTON the chosen one that nextQuestion reports.
                                // The listener is attached and the button added to radiobuttons
                                // before the restore below, so a restored check runs the listener
                                // and gets the FINALRADIOBUTTON tag.
                                ediousCkeckBox.setTag("");
                        radiobuttons.add(ediousCkeckBox);
                            ediousCkeckBox.setText(Utils.convertHTMLTEXT(optns.get(od).toString()));
                            ediousCkeckBox.setTextColor(mContext.getResources().getColor(R.color.black));
                            ediousCkeckBox.setTypeface(StaticData.typeface_regular);
                            // The option id becomes the view id, and nextQuestion submits getId()
                            // of the tagged button as SurveyOptionId. Setting it also removes
                            // R.id.radiobutton from this button, which the lookup in the next pass
                            // depends on.
                            ediousCkeckBox.setId(Integer.parseInt(optn_ids.get(od).toString()));
                            // Restores an earlier choice when the saved option ids contain this
                            // option. Any exception here is swallowed, leaving the button
                            // unchecked.
                            try {
                                if (precsurveyData != null) {
                                    if (precsurveyData.SurveyOptionId.contains(Integer.parseInt(optn_ids.get(od).toString()))) {
                                        ediousCkeckBox.setChecked(true);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            checkboxtxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                            // Tapping an option closes the soft keyboard when it is open, for
                            // example after typing in a comment field.
                            ediousCkeckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm.isAcceptingText()) { // verify if the soft keyboard is open
                                        imm.hideSoftInputFromWindow(companyImagesView.getWindowToken(), 0);
                                    }
                                }
                            });

                        }

                    // When comments are allowed, a second surveyedittextlay is added. Its edit
                    // text is tagged "comment", so nextQuestion writes it into the Comments XML
                    // rather than the answer text. The saved comment is restored only when the
                    // saved question ids include this question.
                    if(mQuestions.get(d).isAreCommnetsAllow())
                    {

                        View CommentsLay = LayoutInflater.from(mContext).inflate(R.layout.surveyedittextlay, null, false);
                        companyImagesView.addView(CommentsLay);
                        TextView scomment__= CommentsLay.findViewById(R.id.scomment__);
                        scomment__.setVisibility(View.VISIBLE);
                        scomment__.setText(Utils.convertHTMLTEXT(mQuestions.get(d).getCommentlable()));
                        scomment__.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                        scomment__.setTextColor(mContext.getResources().getColor(R.color.black));
                        scomment__.setTypeface(StaticData.typeface_regular);
                        scomment__.setTag("commenttitle");
                        EditText sedittext__ =CommentsLay.findViewById(R.id.sedittext__);

                        sedittext__.setTextColor(mContext.getResources().getColor(R.color.black));
                        sedittext__.setTypeface(StaticData.typeface_regular);
                        sedittext__.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        sedittext__.setSingleLine(false);
                        sedittext__.setHorizontalScrollBarEnabled(false);
                        sedittext__.setHorizontallyScrolling(false);
                        sedittext__.setTag("comment");
                        try {
                            if (precsurveyData != null) {

                                if (precsurveyData.surveyQuestionId.contains(mQuestions.get(d).getqId())) {
                                    sedittext__.setText(precsurveyData.comment);
                                }
                            }
                        } catch (Exception e) {

                        }
                        sedittext__.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

                        // Input is capped at 2000 characters. The watcher shows a toast on every
                        // change while the text length is 2000.
                        sedittext__.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2000)});
                        sedittext__.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if(s.length()>=2000){
                                    Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.char_limit_reached_2000));
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable arg0) {

                            }
                        });

                    }


                } else if(mQuestions.get(d).getAnsType().equalsIgnoreCase("CheckBox") && mQuestions.get(d).getOptIds().size()>0)
                {
                    // checkedCount is static and shared, so it is reset here before restored ticks
                    // are counted. From then on it describes only this question.
                    checkedCount=0;
                    ArrayList<String> optns=new ArrayList<>();
                    optns=mQuestions.get(d).getOptns();
                    ArrayList<String > optn_ids = new ArrayList<>();
                    optn_ids=mQuestions.get(d).getOptIds();

                    for(int op=0;op<mQuestions.get(d).getOptIds().size();op++)
                    {
                        // Each option gets its own checkboxlay, so nextQuestion finds one visible
                        // checkbox per option and reads its checked state and id.
                        View optionsLay = LayoutInflater.from(mContext).inflate(R.layout.checkboxlay, null, false);
                        companyImagesView.addView(optionsLay);
                        TextView checkboxtxt = optionsLay.findViewById(R.id.checkboxtxt);
                       checkboxtxt.setText(Utils.convertHTMLTEXT(optns.get(op).toString()));
                        checkboxtxt.setTextColor(mContext.getResources().getColor(R.color.black));
                        checkboxtxt.setTypeface(StaticData.typeface_regular);
                        checkboxtxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                        final CheckBox checkBox= optionsLay.findViewById(R.id.checkbox_);
                        final View divider = optionsLay.findViewById(R.id.view__);
                        // The checkbox id is the option id, which nextQuestion submits as
                        // SurveyOptionId.
                        checkBox.setId(Integer.parseInt(optn_ids.get(op).toString()));

                        // Only the last option shows its divider, separating the options from the
                        // comment section or whatever follows.
                        if(op==mQuestions.get(d).getOptIds().size()-1)
                        {
                            divider.setVisibility(View.VISIBLE);
                        }
                        try
                        {
                            if(precsurveyData!=null)
                            {
                                if(precsurveyData.SurveyOptionId.contains(Integer.parseInt(optn_ids.get(op).toString())))
                                {
                                        checkBox.setChecked(true);
                                        checkedCount++;

                                }

                            }
                        }catch (Exception e)
                        {

                        }
                        final int finalD = d;
                        // Row tap: the state is read before toggling. A tick is refused when the
                        // maximum is non-zero and either negative or not above checkedCount, and 0
                        // means no limit. Example: with a maximum of 2 and two ticks already, a
                        // third tap shows the alert and leaves the box unticked. Unticking always
                        // succeeds and lowers the count. The keyboard is closed afterwards.
                        optionsLay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    if (!checkBox.isChecked()) {
                                        if (mQuestions.get(finalD).getMaxSelectionCount() != 0 && (mQuestions.get(finalD).getMaxSelectionCount() <= 0
                                                || mQuestions.get(finalD).getMaxSelectionCount() <= checkedCount)) {
                                            showSurveyMaxSelOptionsAlert(mContext, mQuestions.get(finalD));
                                        } else {
                                            checkBox.setChecked(true);
                                            checkedCount++;
                                        }
                                    }else {
                                        checkBox.setChecked(false);
                                        checkedCount--;
                                    }
                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isAcceptingText()) { // verify if the soft keyboard is open
                                    imm.hideSoftInputFromWindow(companyImagesView.getWindowToken(), 0);
                                }
                            }
                        });

                        // Direct tap on the box: the widget has already toggled itself when
                        // onClick runs, so isChecked true means it was just ticked. An over-limit
                        // tick is reverted with setChecked(false) before the alert, using the same
                        // limit rule as the row tap.
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkBox.isChecked()) {
                                    if (mQuestions.get(finalD).getMaxSelectionCount() != 0 && (mQuestions.get(finalD).getMaxSelectionCount() <= 0
                                            || mQuestions.get(finalD).getMaxSelectionCount() <= checkedCount)) {
                                        checkBox.setChecked(false);
                                        showSurveyMaxSelOptionsAlert(mContext, mQuestions.get(finalD));
                                    }else {
                                        checkedCount++;
                                    }
                                }else {
                                    checkedCount--;
                                }
                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isAcceptingText()) { // verify if the soft keyboard is open
                                    imm.hideSoftInputFromWindow(companyImagesView.getWindowToken(), 0);
                                }
                            }
                        });

                    }
                    if(mQuestions.get(d).isAreCommnetsAllow())
                    {
                        View CommentsLay = LayoutInflater.from(mContext).inflate(R.layout.surveyedittextlay, null, false);
                        companyImagesView.addView(CommentsLay);
                        TextView scomment__= CommentsLay.findViewById(R.id.scomment__);
                        scomment__.setVisibility(View.VISIBLE);
                        scomment__.setText(Utils.convertHTMLTEXT(mQuestions.get(d).getCommentlable()));
                        scomment__.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                        scomment__.setTextColor(mContext.getResources().getColor(R.color.black));
                        scomment__.setTypeface(StaticData.typeface_regular);
                        scomment__.setTag("commenttitle");
                        EditText sedittext__ =CommentsLay.findViewById(R.id.sedittext__);
                        sedittext__.setTextColor(mContext.getResources().getColor(R.color.black));
                        sedittext__.setTypeface(StaticData.typeface_regular);
                        sedittext__.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        sedittext__.setSingleLine(false);
                        sedittext__.setHorizontalScrollBarEnabled(false);
                        sedittext__.setHorizontallyScrolling(false);
                        sedittext__.setTag("comment");
                        try {
                            if (precsurveyData != null) {
                                if (precsurveyData.surveyQuestionId.contains(mQuestions.get(d).getqId())) {
                                    sedittext__.setText(precsurveyData.comment);
                                }
                            }
                        } catch (Exception e) {

                        }
                        sedittext__.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

                        sedittext__.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2000)});
                        sedittext__.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if(s.length()>=2000){
                                    Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.char_limit_reached_2000));
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable arg0) {

                            }
                        });

                    }

                }else  if(mQuestions.get(d).getAnsType().equalsIgnoreCase("TextArea") || mQuestions.get(d).getAnsType().equalsIgnoreCase("TextBox"))
                {
                    View CommentsLay = LayoutInflater.from(mContext).inflate(R.layout.surveyedittextlay, null, false);
                    companyImagesView.addView(CommentsLay);
                    View scomment__= CommentsLay.findViewById(R.id.scomment__);
                    scomment__.setVisibility(View.GONE);
                    EditText sedittext__ =CommentsLay.findViewById(R.id.sedittext__);
                 sedittext__.setTextColor(mContext.getResources().getColor(R.color.black));
                    sedittext__.setTypeface(StaticData.typeface_regular);
                    sedittext__.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

                    // TextBox is a single horizontally scrolling line at the fixed advanced-search
                    // edit-text height; TextArea wraps over several lines starting at the top.
                    if(mQuestions.get(d).getAnsType().equalsIgnoreCase("TextBox"))
                    {
                        sedittext__.setMaxLines(1);
                        sedittext__.setLines(1);
                        sedittext__.setSingleLine(true);
                        sedittext__.setInputType(InputType.TYPE_CLASS_TEXT);
                        // The cast holds only while the edit text's parent in surveyedittextlay is
                        // a LinearLayout.
                        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) sedittext__.getLayoutParams();
                        layoutParams.height=mContext.getResources().getDimensionPixelSize(R.dimen.advsearch_edittext_height);
                        sedittext__.setLayoutParams(layoutParams);
                        sedittext__.setHorizontalScrollBarEnabled(true);
                        sedittext__.setHorizontallyScrolling(true);
                        sedittext__.setGravity(Gravity.CENTER_VERTICAL);
                    }else {
                        sedittext__.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        sedittext__.setSingleLine(false);
                        sedittext__.setHorizontalScrollBarEnabled(false);
                        sedittext__.setHorizontallyScrolling(false);
                        sedittext__.setGravity(Gravity.TOP);
                    }
                    // A saved record that includes this question pre-fills the field from the
                    // record's single comment value.
                    try
                        {
                        if(precsurveyData!=null)
                        {
                            if(precsurveyData.surveyQuestionId.contains(mQuestions.get(d).getqId()))
                            {
                                sedittext__.setText(precsurveyData.comment);
                            }
                        }
                    }catch (Exception e)
                    {

                    }
                    sedittext__.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2000)});
                    sedittext__.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if(s.length()>=2000){
                                Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.char_limit_reached_2000));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {

                        }
                    });

                }


        }


    }

    /**
     * Inserts the question's maximum selection count into the localized format string and shows it
     * as an info alert.
     */
    private static void showSurveyMaxSelOptionsAlert(Context context, SurveyQues_BO surveyQues_bo) {
        MyAlertUtils.showInfoAlert(context, String.format(StringsModel.getValue(StringsModel.alert_surveyoption_max_sel_count), surveyQues_bo.getMaxSelectionCount()), null);
    }


    /**
     * Linear, case-insensitive search that returns the first matching index, or -1 when nothing
     * matches. nextQuestion uses the result as a list index directly, so an unknown id raises an
     * exception that its catch prints.
     */
    public static int getPositionByQuestionId(String QuestionId, ArrayList<SurveyQues_BO> mQuestion)
    {
        for(int i=0;i< mQuestion.size();i++)
        {
            if(QuestionId.equalsIgnoreCase(mQuestion.get(i).getqId()))
            {
                return i ;
            }
        }

        return -1;
    }

    /**
     * Reads the answers on screen into a new SurveyData, checks them when isPrevious is true,
     * stores them in surveyData, then either renders the next question or submits the whole
     * survey. The local precsurveyData hides the static field of the same name, and only the
     * isPrevious-false path copies it across. Any exception, such as a child of another layout
     * type or an unknown question id, is printed and ends the call.
     */
    public static  void nextQuestion(Activity mContext, final ArrayList<SurveyQues_BO> mQuestion, Button survey_Next_Btn, List<Map<Integer, SurveyData>> surveyData,
                                     ProgressBar survey_progressbar, boolean isCheck, Button surveyBack_Btn, TextView questionCounter_ar, String type, int SurevyId, String sessionID){

        SurveyData precsurveyData = new SurveyData();

        try {
            boolean mandatory = false;
            boolean isAnswer = false;
            boolean isCheckbox = false;


            String qId_ = "";
            ArrayList<Integer> checkbox = new ArrayList<>();
            // Walks each child layout of the container, then each of its children, dispatching on
            // the runtime class name. A visible AppCompatTextView tagged QUESTIONTAG starts a
            // question, a visible AppCompatEditText is an answer or a comment, and a
            // RelativeLayout holds the radio group or a checkbox. Views inflated as any other
            // class match none of these and are skipped.
            for (int i = 0; i < companyImagesView.getChildCount(); i++) {
                View companyImage1 = companyImagesView.getChildAt(i);
                if (companyImage1 != null) {
                    // Every child of the container is assumed to be a LinearLayout. Any other type
                    // throws ClassCastException, which the outer catch handles.
                    LinearLayout companyImage = (LinearLayout) companyImage1;

                    if (companyImage != null) {

                        for (int dr = 0; dr < companyImage.getChildCount(); dr++) {
                            lay_Name = companyImage.getChildAt(dr).getClass().toString();
                            if (companyImage.getChildAt(dr).getClass().toString().contains("class androidx.appcompat.widget.AppCompatTextView")) {
                                if (companyImage.getChildAt(dr).getVisibility() == View.VISIBLE) {
                                    if (companyImage.getChildAt(dr).getTag() != null
                                            && companyImage.getChildAt(dr).getTag().equals("QUESTIONTAG")) {
                                        // The label's id is the question id, so qId_ labels every
                                        // fragment appended until the next question label.
                                        qId_ = String.valueOf(companyImage.getChildAt(dr).getId());
                                        mandatory = mQuestion.get(getPositionByQuestionId(qId_.trim(), mQuestion)).isMandatory();
                                        // isAnswer records whether anything was captured since the
                                        // previous label. A mandatory question label found at a
                                        // child index other than 0, with nothing captured, stops
                                        // the scan with a toast. isAnswer is then reset for the
                                        // new question.
                                        if (isAnswer == false && dr != 0 && mandatory) {
                                            Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue));
                                            return;
                                        }
                                        isAnswer = false;

                                    }
                                }
                            } else if (companyImage.getChildAt(dr).getClass().toString().contains("class androidx.appcompat.widget.AppCompatEditText")) {
                                EditText editText = (EditText) companyImage.getChildAt(dr);
                                if (editText.getVisibility() == View.VISIBLE) {
                                    // An edit text tagged "comment" belongs to the comment section
                                    // and becomes a Comments element; any other visible edit text
                                    // is a free-text answer.
                                    if (editText.getTag() != null && editText.getTag().toString().equals("comment")) {
                                        // & is escaped first so the entities added by the later
                                        // replacements are not escaped again. Example: a<b & "c"
                                        // becomes a&lt;b &amp; &quot;c&quot;. Attribute values are
                                        // wrapped in double quotes, which is why the double quote
                                        // is escaped.
                                        String s = editText.getText().toString().trim().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;");
                                        // Each fragment carries the user id and the current qId_.
                                        // For question 12 and the comment ok, it appends a
                                        // Comments element with SurveyQuestionId="12" and
                                        // Comment="ok".
                                        precsurveyData.commentsXMLData = precsurveyData.commentsXMLData.append("<Comments" + " PersonId=" + "\"" + UservaluesModel.getLoginUserValues().getUserId()
                                                + "\"" + " " + "SurveyQuestionId=" + "\"" + qId_ + "\"" + " " + "Comment=" + "\"" + s + "\"" + " " + "/>");
                                        if (!precsurveyData.surveyQuestionId.contains(qId_)) {
                                            precsurveyData.surveyQuestionId.add(qId_);
                                        }
                                        // comment holds only the last text captured, shared by
                                        // comments and free-text answers. createForm restores it
                                        // into every edit text of a question listed in
                                        // surveyQuestionId.
                                        precsurveyData.comment = s;
                                        isAnswer = true;
                                    } else {
                                        // The empty check runs only when isPrevious is true. When
                                        // going back, an empty mandatory answer is still recorded,
                                        // as an empty AnswerText.
                                        if (isPrevious == true && mandatory == true && editText.getEditableText().toString().trim().length() == 0) {
                                            Utils.showToast(mContext, StringsModel.getValue(StringsModel.plz_ans_the_que_to_continue));
                                            return;
                                        } else {
                                            // Same escaping as for comments, so the text is safe
                                            // inside the double-quoted AnswerText attribute.
                                            String s = editText.getText().toString().trim().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;");
                                            precsurveyData.textXMLData = precsurveyData.textXMLData.append("<Option" + " PersonId=" + "\"" + UservaluesModel.getLoginUserValues().getUserId()
                                                    + "\"" + " " + "SurveyQuestionId=" + "\"" + qId_ + "\"" + " " + "AnswerText=" + "\"" + s + "\"" + " " + "/>");

                                            if (!precsurveyData.surveyQuestionId.contains(qId_)) {
                                                precsurveyData.surveyQuestionId.add(qId_);
                                            }
                                            precsurveyData.comment = s;
                                            isAnswer = true;
                                        }
                                    }

                                }
                            } else if (companyImage.getChildAt(dr).getClass().toString().contains("class android.widget.RelativeLayout")) {
                                RelativeLayout relativeLayout = null;
                                try {
                                    relativeLayout = (RelativeLayout) companyImage.getChildAt(dr);
                                } catch (Exception e) {

                                }
                                if (relativeLayout != null) {

                                    for (int op = 0; op < relativeLayout.getChildCount(); op++) {
                                        lay_Name = relativeLayout.getChildAt(op).getClass().toString();
                                        // radioChecked stays -1 when no button is tagged
                                        // FINALRADIOBUTTON. A mandatory question stops here. For
                                        // an optional one the fragment is still written, with
                                        // SurveyOptionId="-1", and -1 is added to SurveyOptionId.
                                        // The search covers the static radiobuttons list, not the
                                        // views under this group.
                                        if (relativeLayout.getChildAt(op).getClass().toString().contains("android.widget.RadioGroup")) {
                                            if (relativeLayout.getChildAt(op).getVisibility() == View.VISIBLE) {
                                                int radioChecked = -1;
                                                for (RadioButton radioButton : radiobuttons) {
                                                    Object object = radioButton.getTag();
                                                    if (object.equals("FINALRADIOBUTTON")) {
                                                        radioChecked = radioButton.getId();
                                                    }
                                                }
                                                if (radioChecked == -1 && mandatory == true && isPrevious == true) {
                                                    Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue));
                                                    return;
                                                } else {
                                                    precsurveyData.optionsXMLData = precsurveyData.optionsXMLData.append("<Option" + " PersonId=" + "\"" + UservaluesModel.getLoginUserValues().getUserId()
                                                            + "\"" + " " + "SurveyQuestionId=" + "\"" + qId_ + "\"" + " " + "SurveyOptionId=" + "\"" + radioChecked + "\"" + " " + "/>");

                                                    if (!precsurveyData.surveyQuestionId.contains(qId_)) {
                                                        precsurveyData.surveyQuestionId.add(qId_);
                                                    }
                                                    if (!precsurveyData.SurveyOptionId.contains(radioChecked)) {
                                                        precsurveyData.SurveyOptionId.add(radioChecked);
                                                    }
                                                    isAnswer = true;
                                                    // Clearing mandatory marks the radio question as
                                                    // answered for the checks that follow the scan.
                                                    mandatory = false;
                                                }

                                            }
                                        } else if (relativeLayout.getChildAt(op).getClass().toString().contains("class androidx.appcompat.widget.AppCompatCheckBox")) {
                                            // Each visible checkbox is one option. A ticked box
                                            // appends an Option fragment with its id and clears
                                            // mandatory, so the rest of the question's boxes count
                                            // as optional.
                                            CheckBox editText = (CheckBox) relativeLayout.getChildAt(op);
                                            if (editText.getVisibility() == View.VISIBLE) {
                                                if(editText.isChecked())
                                                {
                                                    Integer id = relativeLayout.getChildAt(op).getId();
                                                    checkbox.add(id);
                                                    precsurveyData.optionsXMLData = precsurveyData.optionsXMLData.append("<Option" + " PersonId=" + "\"" + UservaluesModel.getLoginUserValues().getUserId()
                                                            + "\"" + " " + "SurveyQuestionId=" + "\"" + qId_ + "\"" + " " + "SurveyOptionId=" + "\"" + editText.getId()+"\"" + " " + "/>");
                                                    if (!precsurveyData.surveyQuestionId.contains(qId_)) {
                                                        precsurveyData.surveyQuestionId.add(qId_);
                                                    }
                                                    if (!precsurveyData.SurveyOptionId.contains(relativeLayout.getChildAt(op).getId())) {
                                                        precsurveyData.SurveyOptionId.add(relativeLayout.getChildAt(op).getId());
                                                    }
                                                    mandatory = false;

                                                }
                                                // The question id is recorded even when nothing is
                                                // ticked, so an untouched optional checkbox question
                                                // still yields a record that the overwrite matching
                                                // can find.
                                                if (!precsurveyData.surveyQuestionId.contains(qId_)) {
                                                    precsurveyData.surveyQuestionId.add(qId_);
                                                }

                                                // A 0 placeholder is added while the question is
                                                // optional or once an earlier box was ticked, so
                                                // checkbox stays empty only for a mandatory question
                                                // with no tick. Example: mandatory, three boxes,
                                                // only the second ticked gives [id2, 0, 0]; none
                                                // ticked gives [] and the toast below.
                                                if(!mandatory)
                                                {
                                                    checkbox.add(0);
                                                }
                                                isCheckbox=true;
                                                isAnswer = true;

                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }

            // With isPrevious false, the captured data only goes to the static field for
            // previousQuestions. Nothing is checked, stored in surveyData or rendered.
            if (!isPrevious) {
                SurveyMethods.precsurveyData = null;
                SurveyMethods.precsurveyData = precsurveyData;
            }
            if (isPrevious) {

                if (isCheckbox) {

                    if (checkbox.size() <= 0) {
                        Utils.showToast(mContext, StringsModel.getValue(StringsModel.plz_ans_the_que_to_continue));
                        return;
                    } else {
                        // Second pass over checkbox questions. A question counts as answered when
                        // its id appears anywhere in the accumulated option or text XML, found by
                        // a plain substring search. Otherwise the toast fires only if mandatory is
                        // still true after the scan.
                        for(int ch=0;mQuestion.size()>ch;ch++)
                        {
                            if(mQuestion.get(ch).getAnsType().equalsIgnoreCase("CheckBox"))
                            {
                                if(precsurveyData.optionsXMLData.toString().contains(mQuestion.get(ch).getqId()) || precsurveyData.textXMLData.toString().contains(mQuestion.get(ch).getqId()))
                                {
                                    mandatory=false;

                                }
                                else {
                                    if(mandatory==true)
                                    {
                                        Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue));
                                        return;
                                    }
                                }
                            }
                        }
                        if (NetworkCheck.CheckNetwork(mContext)) {
                            // Example with 3 questions: while Q2 is shown survey_Index is 3, so
                            // the button turns to submit and Q3 is rendered. While Q3 is shown it
                            // is 4 (size + 1), so the next press submits.
                            if (survey_Index == mQuestion.size()) {
                                survey_Next_Btn.setText(StringsModel.getValue(StringsModel.submit_btn));
                            }

                            if (survey_Index == mQuestion.size() + 1) {
                                boolean isCreate = false;
                                // Looks for a stored entry that shares a question id with the new
                                // data, which means a question was revisited after going back.
                                // Entry c is read under key c, the layout addtoList produces when
                                // questions are stored in order. The inner loop is bounded by the
                                // stored entry's id count but reads ids from the new data.
                                for (int c = 0; surveyData.size() > c; c++) {
                                    Map<Integer, SurveyData> samp = surveyData.get(c);
                                    SurveyData surveyData_ = samp.get(c);
                                    for (int r = 0; surveyData_.surveyQuestionId.size() > r; r++) {

                                        if (surveyData_.surveyQuestionId.contains(precsurveyData.surveyQuestionId.get(r))) {
                                            isCreate = true;
                                        }
                                    }
                                    // A match replaces entry c with the new data under key c;
                                    // otherwise addtoList appends it. Either way the last
                                    // question's answers are in surveyData before the post.
                                    if (isCreate) {
                                        Map<Integer, SurveyData> map = new HashMap<>();
                                        map.put(c, precsurveyData);
                                        surveyData.set(c, map);

                                        if (c < (surveyData.size() - 1)) {
                                            precsurveyData = surveyData.get(c + 1).get(c + 1);
                                        } else {
                                            precsurveyData = surveyData.get(c).get(c);
                                        }
                                        break;
                                    }
                                }
                                if (!isCreate) {
                                    addtoList(precsurveyData, survey_Index, surveyData, survey_Next_Btn, surveyBack_Btn);
                                }
                                // Posts every entry. The completion listener in the list overload
                                // decides where to go next.
                                callUpdateResponse(mContext, surveyData, mQuestion,type,SurevyId,sessionID);

                            } else {
                                // Not the last screen yet: the views are cleared, the progress bar
                                // is set to the number of the question about to be shown, and the
                                // new data is stored below.
                                companyImagesView.removeAllViews();
                                survey_progressbar.setProgress(survey_Index);
                                boolean isCreate = false;

                                for (int c = 0; surveyData.size() > c; c++) {
                                    Map<Integer, SurveyData> samp = surveyData.get(c);
                                    SurveyData surveyData_ = samp.get(c);
                                    for (int r = 0; surveyData_.surveyQuestionId.size() > r; r++) {
                                        if (surveyData_.surveyQuestionId.contains(precsurveyData.surveyQuestionId.get(r))) {
                                            isCreate = true;
                                        }
                                    }
                                    if (!isCreate) {
                                    } else {
                                        Map<Integer, SurveyData> map = new HashMap<>();
                                        map.put(c, precsurveyData);
                                        surveyData.set(c, map);
                                        Previous_Survey_Index++;
                                        if (survey_Next_Btn.getText().toString().equalsIgnoreCase("NEXT")) {
                                            surveyBack_Btn.setVisibility(View.VISIBLE);
                                        }
                                        if (c < (surveyData.size() - 1)) {
                                            precsurveyData = surveyData.get(c + 1).get(c + 1);
                                        } else {
                                            precsurveyData = surveyData.get(c).get(c);
                                        }

                                        break;
                                    }
                                }


                                surveyBack_Btn.setVisibility(View.VISIBLE);
                                // A question never answered before is built empty; a revisited one
                                // gets the saved answers chosen above.
                                if (!isCreate) {
                                    addtoList(precsurveyData, survey_Index, surveyData, survey_Next_Btn, surveyBack_Btn);
                                    createDynamicForm(mContext, null, questionCounter_ar,mQuestion);
                                } else {
                                    createDynamicForm(mContext, precsurveyData, questionCounter_ar,mQuestion);
                                }


                            }
                        } else {
                            Utils.showNetworkOfFAlert(mContext);

                        }
                    }

                } else {
                    // Same storing and navigation as the checkbox path, without the
                    // checkbox-specific checks. On the submit step a match only overwrites the
                    // entry, and no next entry is looked up because nothing is rendered.
                    if (NetworkCheck.CheckNetwork(mContext)) {
                        if (survey_Index == mQuestion.size()) {
                            survey_Next_Btn.setText(StringsModel.getValue(StringsModel.submit_btn));
                        }

                        if (survey_Index == mQuestion.size() + 1) {
                            boolean isCreate = false;
                            for (int c = 0; surveyData.size() > c; c++) {
                                Map<Integer, SurveyData> samp = surveyData.get(c);
                                SurveyData surveyData_ = samp.get(c);
                                for (int r = 0; surveyData_.surveyQuestionId.size() > r; r++) {

                                    if (surveyData_.surveyQuestionId.contains(precsurveyData.surveyQuestionId.get(r))) {
                                        isCreate = true;
                                    }
                                }
                                if (isCreate) {
                                    Map<Integer, SurveyData> map = new HashMap<>();
                                    map.put(c, precsurveyData);
                                    surveyData.set(c, map);
                                    break;
                                }
                            }
                            if (!isCreate) {
                                addtoList(precsurveyData, survey_Index, surveyData, survey_Next_Btn, surveyBack_Btn);
                            }
                            callUpdateResponse(mContext, surveyData, mQuestion,type,SurevyId,sessionID);

                        }else {
                            companyImagesView.removeAllViews();
                            survey_progressbar.setProgress(survey_Index);
                            boolean isCreate = false;

                            for (int c = 0; surveyData.size() > c; c++) {
                                Map<Integer, SurveyData> samp = surveyData.get(c);
                                SurveyData surveyData_ = samp.get(c);
                                for (int r = 0; surveyData_.surveyQuestionId.size() > r; r++) {

                                    if (surveyData_.surveyQuestionId.contains(precsurveyData.surveyQuestionId.get(r))) {
                                        isCreate = true;
                                    }
                                }
                                if (!isCreate) {


                                } else {

                                    Map<Integer, SurveyData> map = new HashMap<>();
                                    map.put(c, precsurveyData);
                                    surveyData.set(c, map);
                                    Previous_Survey_Index++;
                                    if (survey_Next_Btn.getText().toString().equalsIgnoreCase("NEXT")) {
                                        surveyBack_Btn.setVisibility(View.VISIBLE);
                                    }
                                    if (c < (surveyData.size() - 1)) {
                                        precsurveyData = surveyData.get(c + 1).get(c + 1);
                                    } else {
                                        precsurveyData = surveyData.get(c).get(c);
                                    }
                                    break;
                                }
                            }


                            surveyBack_Btn.setVisibility(View.VISIBLE);
                            if (!isCreate) {
                                addtoList(precsurveyData, survey_Index, surveyData, survey_Next_Btn, surveyBack_Btn);
                                createDynamicForm(mContext, null, questionCounter_ar,mQuestion);
                            } else {
                                createDynamicForm(mContext, precsurveyData, questionCounter_ar,mQuestion);
                            }


                        }

                    } else {
                        Utils.showNetworkOfFAlert(mContext);

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins the three fragment buffers of every entry in list order and wraps each result in
     * Survey and Options elements, comments included. It then posts them through the overload
     * above, with type as cmgFrom. Example: entries holding one Option each give both Options
     * inside a single Options element as responseXML. Entry c is read under key c, as elsewhere.
     */
    public static  void callUpdateResponse(Activity mContext,List<Map<Integer, SurveyData>> surveyData,ArrayList<SurveyQues_BO> mQuestion,String type, int surevyId, String sessionId)
    {
        StringBuffer optionsXMLData_final = new StringBuffer();
        StringBuffer textXMLData_final = new StringBuffer();
        StringBuffer textcomments_final = new StringBuffer();

        for (int c = 0; surveyData.size() > c; c++) {
            Map<Integer, SurveyData> samp = surveyData.get(c);
            SurveyData surveyData_ = samp.get(c);
            optionsXMLData_final.append(surveyData_.optionsXMLData);
            textXMLData_final.append(surveyData_.textXMLData);
            textcomments_final.append(surveyData_.commentsXMLData);
        }

        callUpdateResponse(mContext, type, surevyId, sessionId,
                "<Survey><Options>" + optionsXMLData_final.toString() + "</Options></Survey>",
                "<Survey><Options>" + textXMLData_final.toString() + "</Options></Survey>",
                "<Survey><Options>" + textcomments_final.toString() + "</Options></Survey>", new AsyncDoneListener() {
                    @Override
                    public void onComplete(String retValue) {
                        // After a login survey the questions are cleared and completion is saved
                        // in postlogin_survey_prefs under the survey id joined with the user id;
                        // survey 7 and user "42" give the key "742". commit() writes synchronously
                        // before navigation continues.
                        if (type.equalsIgnoreCase("login")) {
                            mQuestion.clear();
                            if (companyImagesView != null) {
                                companyImagesView.invalidate();
                            }

                            SurveyQuestions.cmgFrom = "";
                            SharedPreferences sharedPreferences = mContext.getSharedPreferences("postlogin_survey_prefs", Context.MODE_PRIVATE);
                            sharedPreferences.edit().putBoolean(surevyId + UservaluesModel.getLoginUserValues().getUserId(), true).commit();
                            Push_alert_BO push_alert_bo = (Push_alert_BO) mContext.getIntent().getSerializableExtra("PUSH_ALERT_BO");
                            // Next screen, in priority order: interest management when matching is
                            // enabled and the user's interests are not yet updated; then the
                            // pending push alert from the intent; then the configured default
                            // screen unless it is blank or NA; then the dashboard, flagged as
                            // coming from login. The push alert is passed on to the interests
                            // screen.
                            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isInterestsMatching()
                                    && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {
                                ManageInterests.cmgFrom = "login";
                                Intent intent = new Intent(mContext, ManageInterests.class);
                                intent.putExtra("PUSH_ALERT_BO", push_alert_bo);
                                mContext.startActivity(intent);
                            } else if (push_alert_bo != null) {
                                Utils.handleNotificationClick(mContext, push_alert_bo, true);
                            } else {
                                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
                                        && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                                    Utils.launchDefNavScreen(mContext, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
                                } else {
                                    Intent intent = new Intent(mContext, DashboardActivity.class);
                                    intent.putExtra("isFromLogin", true);
                                    mContext.startActivity(intent);
                                }
                            }

                        } else {
                            // Any other type leaves the survey screen through the activity's back
                            // handling.
                            mContext.onBackPressed();
                        }
                    }
                });

    }

    /**
     * Renders question survey_Index, sets the counter, and increments survey_Index. The counter
     * uses the value before the increment, so rendering question 2 of 5 shows QUESTION 2 of 5 and
     * leaves survey_Index at 3.
     */
    public static void createDynamicForm(Activity mContext, SurveyData precsurveyData, TextView questionCounter_ar,ArrayList<SurveyQues_BO> mQuestion)
    {
        dynamicForm(survey_Index,precsurveyData,mContext,mQuestion);
        questionCounter_ar.setText("QUESTION "+survey_Index+" of "+mQuestion.size());
        survey_Index++;
    }
    /**
     * Rebinds the static container to this activity's listContainer before building, so later
     * scans in nextQuestion read the current activity's views. d is the one-based question number
     * createForm expects.
     */
    public static void dynamicForm(final int d, SurveyData precsurveyData, Activity mContext,ArrayList<SurveyQues_BO> mQuestion)
    {


        companyImagesView = mContext.findViewById(R.id.listContainer);
         createForm(mContext,companyImagesView, mQuestion,d, precsurveyData);
    }

    /**
     * Appends answers under key survey_Index2 - 2. nextQuestion passes survey_Index, which is one
     * past the question on screen, so the key is that question's zero-based index. Q3's answers
     * are saved while survey_Index is 4, under key 2, which matches the list position when earlier
     * questions were appended in order. It also advances Previous_Survey_Index.
     */
    public static void addtoList(SurveyData precsurveyData, int survey_Index2, List<Map<Integer, SurveyData>> surveyData, Button survey_Next_Btn, Button surveyBack_Btn)
    {
        Map<Integer, SurveyData> map = new HashMap<>();
        map.put(survey_Index2-2,precsurveyData);
       surveyData.add(map);
        Previous_Survey_Index++;

        // The back button is shown only while the forward button's text reads NEXT.
        if (survey_Next_Btn.getText().toString().equalsIgnoreCase("NEXT")) {
            surveyBack_Btn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Saves the screen being left and shows the question before it. It needs the static
     * precsurveyData, which only nextQuestion with isPrevious false fills, and a non-empty list;
     * otherwise nothing happens.
     */
    public static void previousQuestions(Activity mContext, List<Map<Integer, SurveyData>> surveyData,ArrayList<SurveyQues_BO> mQuestion,  TextView questionCounter_ar, Button survey_Back_Btn, Button surveySubmit_btn) {

        if (precsurveyData != null && surveyData.size() > 0) {
            Map<Integer, SurveyData> map = new HashMap<>();
            map.put(Previous_Survey_Index - 1, precsurveyData);
            boolean isCreate =false;
            // Unlike nextQuestion, this search does not stop at the first match: isCreate is true
            // when any entry shares a question id. A match overwrites slot Previous_Survey_Index -
            // 1, and otherwise the data is appended. Example: leaving Q3 for the first time
            // appends it as entry 2.
            for(int c=0;surveyData.size()>c;c++)
            {
                Map<Integer, SurveyData> samp = surveyData.get(c);
                SurveyData surveyData_ = samp.get(c);
                for(int r=0;surveyData_.surveyQuestionId.size()>r;r++)
                {

                    if(surveyData_.surveyQuestionId.contains(precsurveyData.surveyQuestionId.get(r)))
                    {
                        isCreate=true;
                    }
                }
            }
            if(isCreate)
            {
                surveyData.set(Previous_Survey_Index - 1, map);
            }else {
                surveyData.add(map);
            }


            // The old views are removed before rebinding, so the earlier question is built into an
            // empty listContainer.
            companyImagesView.removeAllViews();
            companyImagesView.invalidate();
            companyImagesView = mContext.findViewById(R.id.listContainer);
             // Example: Q3 on screen with survey_Index 4 and Previous_Survey_Index 3. Afterwards
             // survey_Index is 3 and Previous_Survey_Index is 2, so Q2 is shown and the next
             // forward step again finds survey_Index one past the question on screen.
             survey_Index = Previous_Survey_Index;
            Previous_Survey_Index = survey_Index - 1;

            questionCounter_ar.setText("QUESTION " + Previous_Survey_Index+" of "+mQuestion.size());
            // Rebuilds the earlier question from its stored entry, found at list position and key
            // Previous_Survey_Index - 1, so its ticks and text reappear.
            createForm(mContext,companyImagesView, mQuestion,Previous_Survey_Index, surveyData.get(Previous_Survey_Index-1).get(Previous_Survey_Index -1));

            // survey_Index is 2 only while question 1 is shown, so the back button is hidden on
            // the first question.
            if (survey_Index == 2) {
                survey_Back_Btn.setVisibility(View.GONE);
            } else {
                survey_Back_Btn.setVisibility(View.VISIBLE);
            }
            // Going back always shows an earlier question, so the forward button reads next again.
            surveySubmit_btn.setText(StringsModel.getValue(StringsModel.next_btn));

        }
    }


    /**
     * Asks the server whether the user may take the session survey. IPAddress is sent empty and
     * IsPrivate is always true. Same callback handling as callGetConferenceSessionSurvey: an error
     * becomes an alert and skips the listener, and context must be an Activity.
     */
    public static void validateUserSessionSurvey(final Context context, String SessionId,
                                                 final AsyncJsonDoneListener listener){
        Utils.showProgessBar(((Activity) context), true);
        RESTServiceCall.callGETMethod(context, "Survey/ValidateUserSessionSurvey?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+"&SessionId="+SessionId+"&personId="+UservaluesModel.getLoginUserValues().getUserId()+"&IPAddress=" +
                        "&IsPrivate=true", null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject obj) {
                        try {
                            Utils.showProgessBar((Activity) context, false);
                            if(error != null && error.trim().length()>0){
                                Utils.showAlertDialog(context, error);
                            }else{
                                listener.resultJson(null, obj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
