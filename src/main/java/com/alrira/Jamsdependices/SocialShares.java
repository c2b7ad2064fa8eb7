/*
 * Binds the three sharing checkboxes of a dialog to static selection flags that outlive any one
 * dialog, so a later dialog shows the Twitter choice already ticked. Only the Twitter box can
 * appear, because the LinkedIn and Facebook boxes are always hidden. A click on a ticked box
 * unticks it. A click on an unticked box ticks it at once if a token or session already exists.
 * Otherwise it needs a network: Twitter then starts authorization directly, while LinkedIn and
 * Facebook go through callCheckSocialMediaKeysExists, whose callback checks the session again.
 * initSocialSharsinit must run first, because it fills the checkbox fields the listeners use.
 */
package com.alrira.Jamsdependices;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.alrira.FacebookPost;
import com.alrira.Jams;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.SocialMediaMethods;
import com.alrira.linkedin.LinkedinSession;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.twitter.android.Twitt_Sharing;
import com.twitter.android.Twitter_Handler;

import alrira.com.R;

public class SocialShares {

	/**
	 * These ids are passed as selected to callCheckSocialMediaKeysExists, which compares against
	 * them to pick the network branch.
	 */
	public static int twitter_id=1, linkedIn_id=2, faceBook_id=3;
	/**
	 * Static, so the choice lasts across dialogs; initSocialSharsinit reads only this flag to
	 * restore the ticked drawable.
	 */
	public static boolean twitter_seleted = false;
	public static boolean linkedIn_seleted = false;
	public static boolean facebook_seleted = false;
	public CheckBox twitter_checkBox,linkedIn_checkBox,facebook_checkBox;


	public void initSocialSharsinit(Dialog dialog) {

		twitter_checkBox = (CheckBox) dialog.findViewById(R.id.twitter_checkBox);
		linkedIn_checkBox = (CheckBox) dialog.findViewById(R.id.linkedin_checkBox);
		facebook_checkBox = (CheckBox) dialog.findViewById(R.id.facebook_checkBox);

		twitter_checkBox.setText(StringsModel.getValue(StringsModel.twitter_no_colon));
		linkedIn_checkBox.setText(StringsModel.getValue(StringsModel.linkedin_no_colon));
		facebook_checkBox.setText(StringsModel.getValue(StringsModel.facebook_no_colon));
		if(twitter_seleted)
			twitter_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);

		// Twitter is hidden only when settings exist and disable sharing; null settings leave the
		// box visible.
		if(UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isSocialMediaSharing())
			twitter_checkBox.setVisibility(View.GONE);

		// Hidden in every case, so their click handlers run only if other code makes these boxes
		// visible.
		linkedIn_checkBox.setVisibility(View.GONE);
		facebook_checkBox.setVisibility(View.GONE);

		twitter_checkBox.setOnClickListener(new View.OnClickListener() {			@Override
			public void onClick(View v) {
				if(!twitter_seleted){
					// A stored access token is enough to select Twitter without touching the
					// network.
					if(new Twitter_Handler(JamsWhatsNew.Jamsactivity, "YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET").hasAccessToken()){
						twitter_seleted = true;
						twitter_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
					}else{
						if (NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity)) {
							// The box is ticked before authorization finishes; the checkbox is
							// handed to Twitt_Sharing along with the tag "jams".
							twitter_seleted = true;
							twitter_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
							new Twitt_Sharing(JamsWhatsNew.Jamsactivity).authorizeWithTwitter(twitter_checkBox, "jams");
						}else{
							// Offline, the flag stays false and the drawable is unchanged; only a
							// toast is shown.
							Utils.showToast(JamsWhatsNew.Jamsactivity, StringsModel.getValue(StringsModel.network_alert_message));
						}
					}
				}else{
					twitter_seleted = false;
					twitter_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
				}
			}
		});
		linkedIn_checkBox.setOnClickListener(new View.OnClickListener() {			@Override
			public void onClick(View v) {
				if(!linkedIn_seleted){
					if (new LinkedinSession(JamsWhatsNew.Jamsactivity).getAccessToken() != null) {
						linkedIn_seleted = true;
						linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
					}else{
						if (NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity)) {
							linkedIn_seleted = true;
							linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
							// The tick is shown before the server round trip; the callback checks
							// the token again and starts LinkedIn authorization if it is still
							// missing.
							callCheckSocialMediaKeysExists(linkedIn_id, twitter_checkBox, linkedIn_checkBox, facebook_checkBox);
						}else{
							// Unlike the Twitter branch, which shows a toast, an offline LinkedIn
							// or Facebook click shows the network-off alert.
							Utils.showNetworkOfFAlert(JamsWhatsNew.Jamsactivity);
						}
					}
				}else{
					linkedIn_seleted = false;
					linkedIn_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
				}
			}
		});
		facebook_checkBox.setOnClickListener(new View.OnClickListener() {			@Override
			public void onClick(View v) {
				if(!facebook_seleted){
					if (new FacebookPost().isFbSessionValid(JamsWhatsNew.Jamsactivity)){
						facebook_seleted = true;
						facebook_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
					}else{
						if (NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity)) {
							facebook_seleted = true;
							facebook_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
							callCheckSocialMediaKeysExists(faceBook_id, twitter_checkBox, linkedIn_checkBox, facebook_checkBox);
						}else{
							Utils.showNetworkOfFAlert(JamsWhatsNew.Jamsactivity);
						}
					}
				}else{
					facebook_seleted = false;
					facebook_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
				}
			}
		});
	}
	
	/**
	 * Checks the social media keys on the server, then marks the selected network as connected
	 * or starts its authorization.
	 * @param selected id of the selected network (twitter_id, linkedIn_id or faceBook_id)
	 * */
	private void callCheckSocialMediaKeysExists(final int selected, final CheckBox twitter, final CheckBox linkedin_checkBox, final CheckBox facebook_checkBox) {
		// The arguments 0, null and null are fixed, and the response string is ignored; only
		// selected decides what the callback does.
		SocialMediaMethods.callCheckSocialMediaKeysExists(JamsWhatsNew.Jamsactivity, 0, null,null ,new AsyncDoneListener() {			@Override
		public void onComplete(String response) {

			if(selected == twitter_id){
				// no action for Twitter
			}else if(selected == linkedIn_id){
				if (new LinkedinSession(JamsWhatsNew.Jamsactivity).getAccessToken() != null) {
					linkedIn_seleted = true;
					linkedin_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
				}else{
					// The flag is raised before LinkedIn authorization starts.
					Jams.wentforsocialMediaCheck = true;
					new Linkedin_Sharing(JamsWhatsNew.Jamsactivity).authorizeWithLinkedin(linkedin_checkBox, "jams");
				}
			}else if(selected == faceBook_id){
				if (new FacebookPost().isFbSessionValid(JamsWhatsNew.Jamsactivity)) {
					facebook_seleted = true;
					facebook_checkBox.setButtonDrawable(R.drawable.checkbox_on_jams);
				}else{
					// With no valid Facebook session, the callback only sets this flag and starts
					// no login, so the box keeps the tick set by the click.
					Jams.wentforsocialMediaCheck = true;
				}
			}

		}
		});
	}
}
