/*
 * Forces a password change: shows two password fields, checks them locally, then posts the trimmed
 * new password with the logged-in user's id to Login/UpdateOneTimePassword. The confirm listener
 * runs the checks in order and calls callUpdateOneTimePassword only when all pass and the network
 * check succeeds. The response callback then either shows the server's message or, on success,
 * stores the password if remembered, returns RESULT_OK and finishes. Back presses are swallowed,
 * so the shown code closes this screen only after a successful save.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class OneTimePWD extends BaseActivityForNoMenu {
	
	private Button confirm,cancel;
	private EditText pwd1,pwd2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try{
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.onetimepwd);
			// Full width but only as tall as its content, giving a dialog-sized window.
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.please_change_pwd));
			TextView helpText = (TextView) findViewById(R.id.help_text);
			helpText.setText(StringsModel.getStrings().optString(StringsModel.onetimepwd_note));
			Log.e("TAG", "onCreate: ConfPrefData.isPasswordComplexity(getApplicationContext())" + ConfPrefData.isPasswordComplexity(getApplicationContext()));
			// The complexity rule text is appended only when the setting enables it, the same flag
			// the confirm checks use.
			if(ConfPrefData.isPasswordComplexity(getApplicationContext()))
				helpText.append(Utils.convertHTMLTEXT("<font color=red>\n\nPlease use 8 or more characters with at least 1 uppercase, 1 lowercase and 1 special character.</font>"));

			pwd1 = (EditText) findViewById(R.id.pwdone);
			pwd2 = (EditText) findViewById(R.id.pwdconftwo);


			pwd1.setHint(StringsModel.getValue(StringsModel.new_pwd_colon));
			pwd2.setHint(StringsModel.getValue(StringsModel.cnfrm_pwd));

			confirm = (Button) findViewById(R.id.add);
			confirm.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
			confirm.setTypeface(StaticData.typeface_bold);
			cancel = (Button) findViewById(R.id.cancel);
			// The cancel button is hidden, and its listener would call the empty onBackPressed
			// below.
			cancel.setVisibility(View.GONE);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));

			confirm.setOnClickListener(v -> {
				InputMethodManager imm2 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(pwd2.getWindowToken(), 0);

				// Checks run in order and stop at the first failure. Only the both-blank case is
				// caught here; a single blank field falls through, so "abc123" with an empty
				// confirm field passes the length check and is rejected as a mismatch. With
				// complexity off, "abc12" (5 characters after trimming) fails the 6-character
				// minimum.
				if(pwd1.getText().toString().trim().length()==0 && pwd2.getText().toString().trim().length()==0)
					Utils.showToast(OneTimePWD.this, StringsModel.getValue(StringsModel.alert_new_pwd_blank)+"\n"+StringsModel.getValue(StringsModel.alert_cnfm_pwd_blank));
				else if(ConfPrefData.isPasswordComplexity(getApplicationContext()) && !Utils.isValidPassword(pwd1.getText().toString().trim())){
					Utils.showToast(OneTimePWD.this,"Please use 8 or more characters with at least 1 uppercase, 1 lowercase and 1 special character.");
				}else if(!ConfPrefData.isPasswordComplexity(getApplicationContext()) && pwd1.getText().toString().trim().length()<6)
					Utils.showToast(OneTimePWD.this, StringsModel.getValue(StringsModel.pwd_lenth));
				else if(!pwd1.getText().toString().trim().equals(pwd2.getText().toString().trim()))
					Utils.showToast(OneTimePWD.this, StringsModel.getStrings().optString(StringsModel.alert_pwds_not_matched));
				else if(NetworkCheck.CheckNetwork(getApplicationContext()))
					callUpdateOneTimePassword();
				else
					Utils.showNetworkOfFAlert(OneTimePWD.this);
			});
			findViewById(R.id.closeView).setVisibility(View.GONE);
			cancel.setOnClickListener(v -> onBackPressed());
			CustomFont cft = new CustomFont();
			cft.overrideFonts(findViewById(android.R.id.content));
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	private void callUpdateOneTimePassword(){
		try{
			Utils.showProgessBar(this,true);
			JSONObject jobj = new JSONObject();
			// The trimmed value is sent, the same one that was validated, so leading or trailing
			// spaces never become part of the password.
			jobj.put("password", pwd1.getText().toString().trim());
			jobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			RESTServiceCall.callPostMethod(this, "Login/UpdateOneTimePassword", jobj, new AsyncJsonDoneListener(){
				@Override
				public void resultJson(String error, JSONObject resultData) {
					// A non-blank error string means the call failed; the progress bar is hidden
					// and the error is shown in a dialog.
					if(error!=null&&error.trim().length()>0){
						Utils.showProgessBar(OneTimePWD.this,false);
						Utils.showAlertDialog(OneTimePWD.this, error);
					}else{
						if(resultData!=null){
							try{
								Utils.showProgessBar(OneTimePWD.this, false);
								if(resultData.optJSONObject("ResultData")!=null){
									// Case-insensitive substring test, so "Success" or "Password
									// changed successfully" both count; any other message is shown
									// as an alert and the screen stays open.
									if(resultData.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
										Utils.showToast(OneTimePWD.this, resultData.optJSONObject("ResultData").optString("DisplayMessage"));
										new TrackDetails(OneTimePWD.this, "UpdateOneTimePassword");
										// The stored login password is replaced only when
										// remember-me is set for this conference, keeping it in
										// step with the server.
										if(LoginPref.isRemember(OneTimePWD.this,UservaluesModel.getLoginUserValues().getFkConferenceId()))
											LoginPref.setLoginPassword(OneTimePWD.this,UservaluesModel.getLoginUserValues().getFkConferenceId(),pwd1.getText().toString().trim());
										pwd1.setText("");
										pwd2.setText("");
										Intent intent = getIntent();
										// Hands back the launching intent with RESULT_OK so the
										// caller can tell the change went through.
										setResult(RESULT_OK, intent);
										finish();
									}else
										Utils.showAlertDialog(OneTimePWD.this, resultData.optJSONObject("ResultData").optString("DisplayMessage"));
								}
							}catch(Exception e){
								e.printStackTrace();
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
	 * Empty body: the back key does nothing, so the user cannot leave before changing the
	 * password.
	 */
	@Override
	public void onBackPressed(){
	}

}
