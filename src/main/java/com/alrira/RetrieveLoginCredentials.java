/*
 * Handles a credential-reset request for an e-mail address typed by the user. The submit button
 * hides the keyboard, normalizes and validates the address, checks the network and calls
 * callResetCredentials, which posts Login/ResetCredentials with the address and
 * SelectedEventModel's conference id; the reply's DisplayMessage appears in an alert whose OK
 * closes the screen. getConfNamesByEmail queries Login/GetConferenceNamesByEmail and branches on
 * conferenceCount: more than one shows a conference spinner with its own submit button, one shows
 * the credentials-sent alert, and anything else shows a no-user alert. The email field is shared
 * state, written by the submit listener and read by both requests.
 */
package com.alrira;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lets the user request a reset of their login credentials by e-mail.
 */
public class RetrieveLoginCredentials extends BaseActivityForNoMenu {
	private EditText emailEdit;
	private ImageView back;
	private Button submit;
	/**
	 * mIds and mNames are parallel lists: index i holds the id and name of the same conference,
	 * and mNames backs the spinner adapter.
	 */
	private ArrayList<String> mIds = new ArrayList<String>();
	private ArrayList<String> mNames = new ArrayList<String>();
	/**
	 * email is set in the submit listener before any request; confId is set only by a spinner
	 * selection.
	 */
	private String email, confId;

	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to run before setContentView, which Android enforces, so it
		// comes first here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.forgotpwd);

			// Full width and content height make the activity display as a dialog-sized panel.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			((TextView) findViewById(R.id.jujamatitle))
					.setText(StringsModel.getStrings().optString(StringsModel.retrieve_login_credentials_title));
			((TextView) findViewById(R.id.select))
					.setText(StringsModel.getStrings().optString(StringsModel.select_conf));
			((TextView) (findViewById(R.id.hint_text)))
					.setText(StringsModel.getStrings().optString(StringsModel.hint_retrive_pwd));
			findViewById(R.id.hint_text).setVisibility(View.VISIBLE);
			emailEdit = (EditText) findViewById(R.id.email);
			emailEdit.setHint(StringsModel
							.getValue(StringsModel.please_enter_email));
			submit = (Button) findViewById(R.id.submit);
			submit.setTypeface(StaticData.typeface_bold);
			submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));

			submit.setOnClickListener(view -> {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
				// The address is lower-cased independently of the device locale and trimmed before
				// it is checked and sent. An empty field fails Patterns.EMAIL_ADDRESS and gets the
				// invalid-email toast.
				email = emailEdit.getText().toString().toLowerCase(Locale.ROOT).trim();

				if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					if (NetworkCheck.CheckNetwork(RetrieveLoginCredentials.this)) {
						callResetCredentials();
					} else {
						Utils.showNetworkOfFAlert(RetrieveLoginCredentials.this);
					}

				} else
					Utils.showToast(RetrieveLoginCredentials.this,
							StringsModel.getValue(StringsModel.alert_valid_email));

			});

			back = (ImageView) findViewById(R.id.closeView);
			// The close icon, the cancel button and the system back key all end in onBackPressed.
			back.setOnClickListener(view -> onBackPressed());

			Button cancel = (Button) findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(view -> onBackPressed());
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Hides the keyboard before finishing so it does not stay open over the previous screen.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
		finish();
	}


	private void getConfNamesByEmail() {
		Utils.showProgessBar(this, true);
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("email", email);
		RESTServiceCall.callGETMethod(this, "Login/GetConferenceNamesByEmail" + builder.toString(), null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error, JSONObject result) {
				// A transport or server error shows an alert dialog and removes the progress bar.
				if (error != null) {
					Utils.showAlertDialog(RetrieveLoginCredentials.this, error);
					Utils.showProgessBar(RetrieveLoginCredentials.this, false);
				} else {
					JSONObject resObject = result.optJSONObject("ResultData");
					// A reply without ResultData or its Data array only removes the progress bar
					// and shows no message.
					if (resObject != null && resObject.optJSONArray("Data") != null) {
						JSONArray mData = resObject.optJSONArray("Data");
						Utils.showProgessBar(RetrieveLoginCredentials.this, false);
						try {

							// For example, conferenceCount 3 with three Data entries swaps the
							// first submit button for a three-item spinner and a second submit
							// button.
							if (resObject.optInt("conferenceCount") > 1) {
								findViewById(R.id.spinnerlayout).setVisibility(View.VISIBLE);
								submit.setVisibility(View.GONE);
								// The email field is locked while a conference is being chosen.
								emailEdit.setEnabled(false);
								// Both lists are cleared before refilling, so a repeated reply
								// does not append duplicates.
								mIds.clear();
								mNames.clear();
								for (int i = 0; i < mData.length(); i++) {
									mIds.add(mData.optJSONObject(i)
											.optString("PKConferenceId"));
									mNames.add(mData.optJSONObject(i)
											.optString("ConferenceName"));
								}
								Spinner mSpinner = (Spinner) findViewById(R.id.selectconference);
								ArrayAdapter<String> adapterStrings;

								ContextThemeWrapper cw = new ContextThemeWrapper(RetrieveLoginCredentials.this, R.style.AlertDialogTheme);

								// The adapter uses the AlertDialogTheme wrapper; getView and
								// getDropDownView apply the same pixel text size, black color and
								// custom font, so the closed spinner and its dropdown rows match.
								adapterStrings = new ArrayAdapter<String>(
										cw, android.R.layout.simple_dropdown_item_1line, mNames) {
									@Override
									public View getView(int position, View convertView, ViewGroup parent) {
										View v = super.getView(position, convertView, parent);
										((TextView) v.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
												getResources().getDimensionPixelSize(R.dimen.text_size));
										((TextView) v.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.black));
										(new CustomFont()).overrideFonts((TextView) v);
										return v;
									}


									@Override
									public View getDropDownView(int position, View convertView,
																ViewGroup parent) {
										View v = super.getDropDownView(position, convertView, parent);
										((TextView) v.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
												getResources().getDimensionPixelSize(R.dimen.text_size));
										((TextView) v.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.black));
										(new CustomFont()).overrideFonts((TextView) v);
										return v;
									}
								};

								adapterStrings
										.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
								mSpinner.setAdapter(adapterStrings);

								mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onNothingSelected(AdapterView<?> parent) {
									}

									@Override
									public void onItemSelected(AdapterView<?> parent, View arg1,
															   int arg2, long arg3) {

										// arg2 is the selected position, which indexes mIds
										// because the lists are parallel.
										confId = mIds.get(arg2);
									}
								});
								Button submitcon = (Button) findViewById(R.id.submitCOnference);
								submitcon.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
								submitcon
										.setTypeface(StaticData.typeface_bold);
								submitcon
										.setVisibility(View.VISIBLE);
								submitcon
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												if (NetworkCheck.CheckNetwork(RetrieveLoginCredentials.this)) {
													// The second submit button sends the same reset
													// request as the first.
													callResetCredentials();
												} else
													Utils.showNetworkOfFAlert(RetrieveLoginCredentials.this);

											}
										});

							} else if (resObject.optInt("conferenceCount") == 1) {
								// Exactly one conference means the credentials-sent alert is
								// shown, and its OK closes the activity.
								MyAlertUtils.showInfoAlert(RetrieveLoginCredentials.this, StringsModel.getValue(StringsModel.alert_credentails_sent_as_email), new MyAlertListener() {

									@Override
									public void posBtnClicked() {
										finish();
									}

									@Override
									public void negBtnClicked() {
									}
								});
							} else {
								// optInt returns 0 when conferenceCount is missing, so a missing
								// or zero count falls here, and the screen stays open.
								MyAlertUtils.showInfoAlert(RetrieveLoginCredentials.this, StringsModel.getValue(StringsModel.alert_no_user_found), null);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else
						Utils.showProgessBar(RetrieveLoginCredentials.this, false);
				}
			}
		});
	}

	/**
	 * Builds the JSON body from email and SelectedEventModel.getConfId() and posts it; a
	 * JSONException from put is caught by the outer catch.
	 */
	void callResetCredentials() {
		try {
			Utils.showProgessBar(RetrieveLoginCredentials.this, true);
			JSONObject parametrs = new JSONObject();
			parametrs.put("email", email);
			parametrs.put("conferenceId", SelectedEventModel.getConfId());


			RESTServiceCall.callPostMethod(this, "Login/ResetCredentials",
					parametrs, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject result) {
							// An error string that is blank after trimming is not treated as an
							// error, so the result branch handles that reply.
							if (error != null && error.trim().length() > 0) {
								Utils.showProgessBar(RetrieveLoginCredentials.this, false);
								Utils.showAlertDialog(RetrieveLoginCredentials.this, error);
							} else if (result != null) {
								Utils.showProgessBar(RetrieveLoginCredentials.this, false);
								JSONObject resultObj = result.optJSONObject("ResultData");
								try {
									// getString throws if DisplayMessage is missing, and a null
									// ResultData throws as well; both are caught below and no
									// alert appears. returnValue 1 adds the success icon, and any
									// other value passes 0.
									MyAlertUtils.showInfoAlert(RetrieveLoginCredentials.this, resultObj.getString("DisplayMessage"),
											resultObj.optInt("returnValue") == 1 ? R.drawable.success_alert : 0, new MyAlertListener() {

												@Override
												public void posBtnClicked() {
													finish();
												}

												@Override
												public void negBtnClicked() {
												}
											});
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
