/*
 * Base for screens without the menu drawer. It colours the status bar from stored preferences and,
 * while the screen is visible, listens for chat-message broadcasts and offers to open a chat. On
 * resume it sends users who are not logged in to LoginActivity, except on a few exempt screens,
 * and applies custom fonts. Touches that end outside the focused text field hide the keyboard.
 */
package com.alrira;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alrira.bo.ChatPeopleBO;
import com.alrira.chat.ChatActivity;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

public class BaseActivityForNoMenu extends AppCompatActivity {

	/**
	 * Tracks whether the receiver is currently registered so onStop and the chat button never
	 * unregister it twice.
	 */
	private boolean isRegister = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setStatusBarColor only exists from Lollipop on, so older devices keep the default
		// colour.
		if (Utils.hasLollipop()) {
			getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		try {
			// Registered in onStart and unregistered in onStop, so chat prompts only appear while
			// this screen is visible. RECEIVER_NOT_EXPORTED, and below API 33 the app's signature
			// permission, limit delivery to broadcasts from this app.
			if(mHandleMessageReceiver!=null) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) registerReceiver(mHandleMessageReceiver,
						new IntentFilter("alrira.com.DISPLAY_MESSAGE"),
						Context.RECEIVER_NOT_EXPORTED);
				else registerReceiver(mHandleMessageReceiver, new IntentFilter("alrira.com.DISPLAY_MESSAGE"),
						"alrira.com.permission.DISPLAY_MESSAGE", null);
				isRegister = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		try {
			if(mHandleMessageReceiver!=null&&isRegister) {
				unregisterReceiver(mHandleMessageReceiver);
				isRegister = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StaticData.activityPaused();
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			StaticData.activityResumed();
			// With no stored login, any screen except the listed ones is replaced by
			// LoginActivity. They are matched by substring against the activity context's string
			// form, which contains its class name.
			if (UservaluesModel.getLoginUserValues() == null && !findViewById(android.R.id.content)
					.getContext().toString().contains("PushAlertDetailsActivity")
					&& !findViewById(android.R.id.content).getContext().toString().contains("RetrieveLoginCredentials")
					&& !findViewById(android.R.id.content).getContext().toString().contains("OneTimePWD")
					&& !findViewById(android.R.id.content).getContext().toString().contains("SupportActivity")
					&& !findViewById(android.R.id.content).getContext().toString().contains("CNSVideoSplash")) {
				startActivity(new Intent(BaseActivityForNoMenu.this, LoginActivity.class));
				finish();
			}

			CustomFont customFont = new CustomFont();
			customFont.overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads sender id, sender name and message text from the broadcast extras. It ignores messages
	 * sent by the logged-in user. Otherwise it shows a confirmation whose positive button opens
	 * ChatActivity with the sender.
	 */
	public final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {

			try {
				String senderId = intent.getExtras().getString("SID");
				String sName = intent.getExtras().getString("SN");
				final String message = intent.getExtras().getString("Message");

				if (!senderId.equals(UservaluesModel.getLoginUserValues().getUserId())) {
					final ChatPeopleBO peopleBO = new ChatPeopleBO();
					peopleBO.setPersonId(senderId.trim());
					peopleBO.setPersonName(sName.trim());
					MyAlertUtils.showConfirmationAlert(context, sName + " " + StringsModel.getStrings().optString(StringsModel.says_colon) + " " + message, StringsModel.getStrings().optString(StringsModel.chat_btn),
							StringsModel.getStrings().optString(StringsModel.cancel_btn), 0, new MyAlertListener() {
								@Override
								public void posBtnClicked() {
									try {
										// ChatActivity reads its partner from this static field,
										// and its list adapter is reset so it is built for this
										// sender.
										ChatActivity.peopleBOGlobal = peopleBO;
										ChatActivity.chatListAdapter = null;
										startActivity(new Intent(context, ChatActivity.class));

										// Unregisters right away, so no more prompts are shown
										// from this screen; the cleared flag makes onStop skip its
										// unregister.
										if (mHandleMessageReceiver != null && isRegister) {
											unregisterReceiver(mHandleMessageReceiver);
											isRegister = false;
										}

									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void negBtnClicked() {
								}
							});

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		try {
			// Focus is captured before dispatch, so the check uses the field that was focused when
			// the touch began.
			View v = getCurrentFocus();
			ret = super.dispatchTouchEvent(ev);

			String name = getClass().getName();
			// hide the keyboard when a touch ends outside the focused EditText
			if (v instanceof EditText) {
				View w = getCurrentFocus();
				int[] scwCoord = new int[2];
				w.getLocationOnScreen(scwCoord);
				// Converts the raw screen touch into the field's parent coordinates for comparison
				// with its bounds. Example: field at screen x 100 with left 20, raw x 90 gives x
				// 10, which is left of 20, so the touch is outside.
				float x = ev.getRawX() + w.getLeft() - scwCoord[0];
				float y = ev.getRawY() + w.getTop() - scwCoord[1];
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& (x < w.getLeft() || x >= w.getRight()
						|| y < w.getTop() || y > w.getBottom())) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					if (getWindow().getCurrentFocus() != null) {
						imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
								.getWindowToken(), 0);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
