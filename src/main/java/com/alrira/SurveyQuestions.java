/*
 * Shows one conference or session survey as a step-by-step form, driven by static fields that the
 * launching screen sets before starting it (cmgFrom, surveyId, sessionId, title, sessiontitle).
 * onCreate finds the views, sets the headings and wires Next and Previous, then fetches the
 * questions from the conference or session survey endpoint depending on cmgFrom. The parsed
 * questions in mQuestions, the answer list SurysDataList and the widgets are passed to
 * SurveyMethods, which builds the form and steps through it. On the post-login path, a positive
 * retVal is recorded in shared preferences and the user is routed to the next screen.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.bo.SurveyQues_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SurveyMethods;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.SurveyData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurveyQuestions extends BaseActivityForNoMenu {

	private String lay_Name;

	/**
	 * Answers gathered across steps; the same list instance is handed to SurveyMethods on every
	 * Next and Previous tap, so it persists for the life of the activity.
	 */
	private List<Map<Integer, SurveyData>> SurysDataList = new ArrayList<Map<Integer, SurveyData>>();
	/**
	 * Passed by value to nextQuestion on each tap, so that call cannot change this field.
	 */
	boolean canAddtoList = false;
	/**
	 * Static so the caller can set it before launch; the session callback also overwrites it with
	 * the server's surveyId.
	 */
	public static int surveyId;
	private TextView session_titleTxt, readMore, readMoreDesclimer;
	/**
	 * cmgFrom picks the flow: "login", "Notifications", "sessionsurvey", or anything else for a
	 * conference survey. Static values outlive the activity, so the login path and back navigation
	 * reset it to "".
	 */
	public static String sessionId, sessiontitle = "", cmgFrom = "";
	private TextView seek_title, disclaimerTextView;
	private ProgressBar progressBar;
	public static String title;
	private Button submit, cancel;
	public static final boolean touchEVent = true;
	/**
	 * Replaced, not refilled, by each load callback; the click lambdas read this field at tap
	 * time, so they see the new list.
	 */
	private ArrayList<SurveyQues_BO> mQuestions = new ArrayList<SurveyQues_BO>();
	private TextView descTxt, title__;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The theme must be set before setContentView to take effect; the post-login flow
			// keeps the default theme while every other flow uses the dialog theme.
			if (!cmgFrom
					.equalsIgnoreCase("login"))
				setTheme(R.style.appAlertdialogTheme);

			setContentView(R.layout.surveyquestions);

			// Forces a full-screen window, which the dialog theme would otherwise size to its
			// content.
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);

			// initUI must run first because setTitle, setDesc and both listeners use the views it
			// looks up; loadSurveys runs last because its callback fills those views.
			initUI();
			setTitle();

			setDesc();

			CancelActions();
			submitSurvey();
			loadSurveys();

		} catch (Exception e) {
			// Any setup exception is only printed, and the remaining setup steps are skipped.
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		// From a notification, back just closes. From login, back does nothing, so the post-login
		// survey cannot be skipped this way. In every other case it returns to the Survey list.
		if (cmgFrom.equalsIgnoreCase("Notifications"))
			finish();
		else if (!cmgFrom.equalsIgnoreCase("login")) {
			stopSpeaker();
			mQuestions.clear();
			if (SurveyMethods.companyImagesView != null)
				SurveyMethods.companyImagesView.invalidate();
			// Cleared because the static value would otherwise carry into the next launch.
			cmgFrom = "";
			startActivity(new Intent(this, Survey.class));
			finish();
		}

	}



	private void loadSurveys() {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			// Uses an exact, case-sensitive match, unlike the equalsIgnoreCase checks for "login".
			if (cmgFrom.equals("sessionsurvey"))
				callGetConferenceSessionSurvey();
			else
				callGetConferenceSurvey();
		} else
			Utils.showNetworkOfFAlert(this);
	}

	private void submitSurvey() {
		submit.setOnClickListener(v -> {
            // Forward step: isPrevious is set to true before nextQuestion receives the current
            // list, widgets and ids.
            SurveyMethods.isPrevious = true;
            SurveyMethods.nextQuestion(SurveyQuestions.this, mQuestions, submit,
                    SurysDataList, progressBar, canAddtoList, cancel, seek_title,
                    cmgFrom, surveyId, sessionId);
        });
	}

	private void CancelActions() {
		cancel.setOnClickListener(v -> {

            // Backward step: clears the shared previous-data field and isPrevious, then calls
            // nextQuestion and previousQuestions in that order on the same list and widgets.
            SurveyMethods.isPrevious = false;
            SurveyMethods.precsurveyData = null;
            SurveyMethods.nextQuestion(SurveyQuestions.this, mQuestions, submit,
                    SurysDataList, progressBar, canAddtoList, cancel, seek_title,
                    cmgFrom, surveyId, sessionId);
            SurveyMethods.previousQuestions(SurveyQuestions.this, SurysDataList,
                    mQuestions, seek_title, cancel, submit);

        });
	}

	private void setDesc() {

		// Whitespace-only text counts as empty, so the description stays hidden. setDesc runs
		// again after the conference response replaces title and sessiontitle.
		if (title.trim().length() > 0) {
			descTxt.setText(Utils.convertHTMLDescriptions(title));
			descTxt.setMovementMethod(LinkMovementMethod.getInstance());
			descTxt.setVisibility(View.VISIBLE);
			Utils.checkAndDisplayReadMore(this, readMore, descTxt);

		}

		if (sessiontitle.trim().length() > 0) {
			session_titleTxt.setText(Utils.convertHTMLTEXT(sessiontitle));
			session_titleTxt.setVisibility(View.VISIBLE);
			session_titleTxt.setTypeface(StaticData.typeface_bold);
		}
	}

	private void setTitle() {

		// For example, "Notifications" uses the tab_eval or tab_survey strings, "sessionsurvey"
		// uses the session strings, and any other value uses the conference strings.
		switch (cmgFrom) {

			case "login":
			case "Notifications":
				setHeaderTitle(
						StringsModel.getStrings().optString(
								StringsModel.tab_eval), StringsModel
								.getStrings().optString(StringsModel.tab_survey));
				break;
			case "sessionsurvey":
				setHeaderTitle(
						StringsModel.getStrings().optString(
								StringsModel.session_eval), StringsModel
								.getStrings().optString(
										StringsModel.session_survey));
				break;
			default:
				setHeaderTitle(StringsModel.getStrings().optString(
						StringsModel.conf_eval), StringsModel.getStrings()
						.optString(StringsModel.conf_survey));
				break;

		}
	}

	private void setHeaderTitle(String evalTit, String survTit) {

		// 7 is the survey tab id
		String dpName = Utils.getTabDPNameById(7);

		// Lower-casing makes the "eval" test case-insensitive, so a tab named "Evaluations" picks
		// the evaluation wording. A null name falls back to the survey wording.
		if(dpName!=null && dpName.toLowerCase(Locale.getDefault()).contains("eval"))
			title__.setText(evalTit);
			else
				title__.setText(survTit);


		// The window title follows the same eval rule but only distinguishes session from
		// conference. For example, cmgFrom "login" with tab "Evaluations" shows tab_eval in the
		// header and conf_eval as the window title.
		if (cmgFrom.equals("sessionsurvey")) {

			if(dpName!=null && dpName.toLowerCase(Locale.getDefault()).contains("eval"))
				setTitle(StringsModel.getStrings().optString(
						StringsModel.session_eval));

			else
				setTitle(StringsModel.getStrings().optString(
					StringsModel.session_survey));

		} else {
			if(dpName!=null && dpName.toLowerCase(Locale.getDefault()).contains("eval"))
				setTitle(StringsModel.getStrings().optString(
						StringsModel.conf_eval));
			else
				setTitle(StringsModel.getStrings().optString(
					StringsModel.conf_survey));
		}
	}

	private void initUI() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Progress starts at step 1; the load callback sets the maximum to the question count, so
		// with 5 questions the bar opens at 1 of 5.
		progressBar.setProgress(1);

		seek_title = (TextView) findViewById(R.id.seek_title);

		// Hides the soft keyboard, if it is open, using the question container's window token,
		// then closes without resetting cmgFrom.
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isAcceptingText()) {
					imm.hideSoftInputFromWindow(((LinearLayout) findViewById(R.id.listContainer)).getWindowToken(), 0);
				}

				finish();
			}
		});

		disclaimerTextView = (TextView) findViewById(R.id.disclaimerText);

		title__ = (TextView) findViewById(R.id.jujamatitle);
		descTxt = (TextView) findViewById(R.id.title);
		descTxt.setTypeface(StaticData.typeface_regular);
		readMore = (TextView) findViewById(R.id.read_more);
		readMoreDesclimer = (TextView) findViewById(R.id.read_more_desclimer);

		cancel = (Button) findViewById(R.id.cancel);
		cancel.setBackgroundResource(R.drawable.blue_button);
		cancel.setTextColor(ContextCompat.getColor(this, R.color.smallbutton_textcolor));
		cancel.setText(StringsModel.getStrings().optString(
				StringsModel.prev_btn));
		cancel.setTypeface(StaticData.typeface_bold);

		// Both buttons start hidden. Submit appears only once the questions have loaded.
		cancel.setVisibility(View.GONE);

		submit = (Button) findViewById(R.id.submit);
		submit.setText(StringsModel.getStrings().optString(
				StringsModel.submit_btn));
		submit.setTypeface(StaticData.typeface_bold);
		submit.setVisibility(View.GONE);
		if (cmgFrom.equalsIgnoreCase("login")) {
			// The post-login flow hides the header, which holds the navigation chrome.
			findViewById(R.id.header).setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
		}
		session_titleTxt = (TextView) findViewById(R.id.sessiontitle);

		// Resets the step indices shared with SurveyMethods, so a new survey starts at its first
		// question after an earlier run.
		SurveyMethods.Previous_Survey_Index = 1;
		SurveyMethods.survey_Index = 1;

	}

	private void callGetConferenceSurvey() {
		Utils.showProgessBar(this, true);

		// For example, conference 12, person 34 and survey 5 give
		// "Survey/GetConferenceSurvey?conferenceId=12&personId=34&surveyId=5".
		String params = "?conferenceId="
				+ UservaluesModel.getLoginUserValues().getFkConferenceId()
				+ "&personId="
				+ UservaluesModel.getLoginUserValues().getUserId()
				+ "&surveyId=" + surveyId;

		RESTServiceCall.callGETMethod(this, "Survey/GetConferenceSurvey"
				+ params, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String errorMsg, JSONObject results) {
				try {

					String disclaimerText = "", displayMessage = "";
					int ret_val = 0;
					// Cleared first, so on an error retVal stays 0 and the list stays empty. After
					// the error alert, this leads to the no-questions branch below.
					mQuestions.clear();

					Utils.showProgessBar(SurveyQuestions.this, false);

					if (errorMsg != null && errorMsg.trim().length() > 0)
						Utils.showAlertDialog(SurveyQuestions.this, errorMsg);
					else {

						JSONObject resultData = results
								.optJSONObject("ResultData");
						if (resultData != null) {
							disclaimerText = resultData
									.optString("DisclaimerText");
							displayMessage = resultData
									.optString("DisplayMessage");
							ret_val = resultData.optInt("retVal");
							// Questions are parsed only when a Data array is present; otherwise
							// the list stays empty.
							if (resultData.optJSONArray("Data") != null)
								mQuestions = SurveyMethods
										.pareseQuestions(resultData);

							// The first row of dsData.Table2 replaces the static session title and
							// description, and the header text is redrawn from them.
							if (resultData.optJSONObject("dsData") != null) {
								JSONArray data = resultData.optJSONObject(
										"dsData").optJSONArray("Table2");

								if (data != null && data.length() > 0) {
									JSONObject jsonObject = data
											.optJSONObject(0);
									if (jsonObject != null) {
										sessiontitle = jsonObject.isNull("Title") ? ""
												: jsonObject
														.optString("Title");
										title = jsonObject.isNull("Description") ? ""
												: jsonObject
														.optString("Description");
									}
								}
								setDesc();
							}

						}

					}

					// A positive retVal is treated as already answered: the post-login flow moves
					// on, and other flows show the already-taken alert.
					if (ret_val > 0) {

						if (cmgFrom.equalsIgnoreCase("login")) {

							stopSpeaker();
							mQuestions.clear();
							if (SurveyMethods.companyImagesView != null)
								SurveyMethods.companyImagesView.invalidate();
							cmgFrom = "";
							SharedPreferences prefs = getSharedPreferences("postlogin_survey_prefs",
									MODE_PRIVATE);
							SharedPreferences.Editor edits = prefs.edit();
							// The key joins the survey id and the user id as text, so survey 5 and
							// user "34" give "534". commit writes synchronously before the
							// activity finishes.
							edits.putBoolean(surveyId + UservaluesModel.getLoginUserValues().getUserId(), true);
							edits.commit();

							// Notification data handed in by the login screen is forwarded so it
							// can still be opened after the survey.
							Push_alert_BO push_alert_BO = (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");

							// Routing priority: the interests screen if matching is on and
							// interests are not yet updated; else the pending notification; else
							// the default screen unless it is blank or "NA"; else the hybrid menu
							// extras; else the dashboard.
							if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings()
									.isInterestsMatching() && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {
								ManageInterests.cmgFrom = "login";
								Intent _intent = new Intent(SurveyQuestions.this, ManageInterests.class);
								_intent.putExtra("PUSH_ALERT_BO", push_alert_BO);
								startActivity(_intent);
							} else {
								if (push_alert_BO != null)
									Utils.handleNotificationClick(SurveyQuestions.this, push_alert_BO, true);
								else {
									if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length()
											> 0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA"))
										Utils.launchDefNavScreen(SurveyQuestions.this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings()
												.getDefaultNavScreen()));
									else {
										String fromMenuId = getIntent().getStringExtra("FROM_MENU_ID");
										String fromMenuTitle = getIntent().getStringExtra("FROM_MENU_TITLE");
										if (fromMenuTitle != null && fromMenuTitle.length() > 0)
											Utils.fromHybridLogin(SurveyQuestions.this, fromMenuId, fromMenuTitle);
										else {
											startActivity(new Intent(SurveyQuestions.this, DashboardActivity.class).putExtra("isFromLogin", true));
										}

									}

								}

							}
							// Reached on every post-login route, so this screen never stays in the
							// back stack.
							finish();


						}

						else {

							MyAlertUtils.showInfoAlert(SurveyQuestions.this,
									StringsModel.getValue(StringsModel.alert_survey_already_taken)
									, new MyAlertListener() {

										@Override
										public void posBtnClicked() {
											// For a non-login flow, back returns to the survey
											// list, or simply closes when the survey was opened
											// from a notification.
											onBackPressed();
										}

										@Override
										public void negBtnClicked() {

										}
									});


						}

					} else if (mQuestions.size() > 0) {
						// One question gets the Submit label with Previous hidden; more questions
						// get the Next label.
						submit.setVisibility(View.VISIBLE);
						if (mQuestions.size() == 1) {
							submit.setText(StringsModel
									.getValue(StringsModel.submit_btn));
							cancel.setVisibility(View.GONE);
						}

						else
							submit.setText(StringsModel
									.getValue(StringsModel.next_btn));

						if (disclaimerText != null
								&& disclaimerText.trim().length() > 0) {
							disclaimerTextView
									.setText(Utils
											.convertHTMLTEXT(disclaimerText));

							disclaimerTextView.setVisibility(View.VISIBLE);

							Utils.checkAndDisplayReadMore(
									SurveyQuestions.this, readMoreDesclimer,
									disclaimerTextView);
						}

						// The form is built only after the labels are set; the bar's maximum then
						// equals the question count.
						SurveyMethods.createDynamicForm(SurveyQuestions.this,
								null, seek_title, mQuestions);
						progressBar.setMax(mQuestions.size());
					} else {

						// With no questions and no positive retVal, the login flow goes straight
						// to the dashboard, skipping the preference flag and the routing above.
						if (cmgFrom.equals("login")) {
							startActivity(new Intent(SurveyQuestions.this,
									DashboardActivity.class).putExtra("isFromLogin", true));
							finish();
						}
						else if (displayMessage != null
								&& displayMessage.length() > 0) {

							MyAlertUtils.showInfoAlert(SurveyQuestions.this,
									displayMessage, new MyAlertListener() {

										@Override
										public void posBtnClicked() {
											onBackPressed();
										}

										@Override
										public void negBtnClicked() {

										}
									});

						}

						else
							Utils.showAlertDialog(SurveyQuestions.this,
									StringsModel.getStrings().optString(
											StringsModel.no_data_found));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	private void stopSpeaker() {
		// Speech of the text-to-speech service (Speaker) stops when the survey is left.
		if (Speaker.isServiceRunning())
			Speaker.stop();
	}

	private void callGetConferenceSessionSurvey() {
		// Session variant: SurveyMethods performs the request for sessionId, and the response
		// supplies the surveyId used by later submissions.
		SurveyMethods.callGetConferenceSessionSurvey(this, sessionId, false,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorMsg, JSONObject results) {

						try {
							mQuestions.clear();
							String disclaimerText = "";
							int ret_val = 0;

							if (errorMsg != null && errorMsg.trim().length() > 0)
								Utils.showAlertDialog(SurveyQuestions.this,
										errorMsg);
							else {

								JSONObject resultData = results
										.optJSONObject("ResultData");
								if (resultData != null) {
									// Here only retVal 0 lets the form load; any other value just
									// shows a toast and leaves the screen open, whatever cmgFrom
									// is.
									ret_val = resultData.optInt("retVal", 0);

									disclaimerText = resultData
											.optString("DisclaimerText");
									surveyId = resultData.optInt("surveyId");
									mQuestions = SurveyMethods
											.pareseQuestions(resultData);
								}

							}

							if (ret_val == 0) {

								if (mQuestions.size() > 0) {
									submit.setVisibility(View.VISIBLE);
									if (mQuestions.size() == 1) {
										submit.setText(StringsModel
												.getValue(StringsModel.submit_btn));
										cancel.setVisibility(View.GONE);
									}

									else
										submit.setText(StringsModel
												.getValue(StringsModel.next_btn));

									if (disclaimerText != null
											&& disclaimerText.trim().length() > 0) {

										disclaimerTextView.setText(Utils
												.convertHTMLTEXT(disclaimerText));

										// Unlike the conference path, the disclaimer is cut to the
										// configured line count, with "..." plus the read-more
										// text as its expand link.
										Utils.makeTextViewResizable(
												disclaimerTextView,
												getResources()
														.getInteger(
																R.integer.readmore_maxline_count),
												"..."
														+ StringsModel
																.getValue(StringsModel.read_more),
												true, true);
										disclaimerTextView
												.setVisibility(View.VISIBLE);
									}

									SurveyMethods.createDynamicForm(
											SurveyQuestions.this, null,
											seek_title, mQuestions);
									progressBar.setMax(mQuestions.size());
								} else {

									// An empty list shows a no-data alert whose OK button goes
									// back.
									MyAlertUtils.showInfoAlert(SurveyQuestions.this,
											StringsModel.getValue(StringsModel.no_data_found), new MyAlertListener() {

												@Override
												public void posBtnClicked() {
													onBackPressed();
												}

												@Override
												public void negBtnClicked() {

												}
											});

								}
							} else {

								Utils.showToast(
										SurveyQuestions.this,
										StringsModel.getValue(StringsModel.alert_eval_already_taken));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

	}
}
