/*
 * Starts video playback in one of three ways. It can open MyVideoPlayerActivity with an embed URL
 * and title passed as intent extras, open VideoDetailsActivity after filling its static fields, or
 * add a VideoDetailsFragment to the host activity's dialog container. Most entry points also log a
 * view through TrackMobileUserMethods.callInsertTrackViewer. Every launch goes through the Context
 * given at construction; the "MyVideos" path casts it to Activity and launchPlayerDialog casts it
 * to AppCompatActivity.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.VideoDetailsFragment;
import com.alrira.player.MyVideoPlayerActivity;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;

import alrira.com.R;

public class LaunchVideoPlayer {
	private Context mContext;

	public LaunchVideoPlayer(Context mContext) {
		this.mContext = mContext;
	}

	public void launchPlayerSocialFeed(SocialFeedNewBo socialBo) {
		// A YouTube path is reduced to its video id before the embed URL is built; any other path
		// goes whole to the Vimeo embed helper.
		boolean isYoutubeVideo = YouTubeHelper.isYoutubeUrl(socialBo.getPath());
		Intent intent = new Intent(mContext, MyVideoPlayerActivity.class);
		if (isYoutubeVideo) {
			String id = YouTubeHelper.extractVideoIdFromUrl(socialBo.getPath());
			String embeded = Utils.getEmbededyoutubeUrl(id);
			intent.putExtra("url", embeded);
		} else {
			intent.putExtra("url",Utils.getVimeoEmbededWithUrl(socialBo.getPath()));
		}
		intent.putExtra("title", socialBo.getTitle());
		mContext.startActivity(intent);
		// Logs the view after launching, with no network check, using the entity id turned into a
		// string.
		TrackMobileUserMethods.callInsertTrackViewer(mContext,socialBo.getEntityId()+"" , "Video", "Insert",null);
	}

	public void launchPlayer(String path, String videoId, String title, boolean isYoutube, boolean isVideoDialog, boolean callTrackViewer,
			boolean isSocialFeed) {
		// Tracking needs a non-blank id and the callTrackViewer flag. When offline, only an alert
		// is shown, and playback still starts below.
		if (videoId.trim().length() > 0 && callTrackViewer) {
			if (NetworkCheck.CheckNetwork(mContext)) {
				TrackMobileUserMethods.callInsertTrackViewer(mContext,videoId, "Video", "Insert",null);
			} else {
				Utils.showNetworkOfFAlert(mContext);
			}
		}
		if (isVideoDialog) {
			Intent intent = new Intent(mContext, MyVideoPlayerActivity.class);
			if (isYoutube) {
				// Here path goes straight to the YouTube embed helper, the same helper that
				// launchPlayerSocialFeed gives an extracted id.
				String embeded = Utils.getEmbededyoutubeUrl(path);
				intent.putExtra("url", embeded);
			} else {
				String embeded = Utils.getEmbededVimeoUrl(path);
				intent.putExtra("url", embeded);
			}
			intent.putExtra("title", title);
			mContext.startActivity(intent);
		} else {
			VideoDetailsActivity.headertitle = title;
			// The origin label is picked by matching the context's toString, which for an activity
			// starts with its class name. For example, a VideosActivity context yields "Videos",
			// and an unmatched one yields an empty string.
			if (mContext.toString().contains("VideosActivity")||mContext.toString().contains("MyVideosDialog")) {
				VideoDetailsActivity.cmgfrm = "Videos";
			} else if(mContext.toString().contains("PeopleDescription")){
				VideoDetailsActivity.cmgfrm = "PeopleDescription";
			}
			else
				VideoDetailsActivity.cmgfrm = "";
			mContext.startActivity(new Intent(mContext,
					VideoDetailsActivity.class));
		}
	}

	public void launchPlayer_Content(String path, String videoId, String title, boolean isYoutube, boolean isVideoDialog, boolean callTrackViewer,
			boolean isSocialFeed) {
		if (videoId.trim().length() > 0 && callTrackViewer) {
			if (NetworkCheck.CheckNetwork(mContext)) {
				TrackMobileUserMethods.callInsertTrackViewer(mContext,videoId, "Video", "Insert",null);
			} else {
				Utils.showNetworkOfFAlert(mContext);
			}
		}
		if (isVideoDialog) {
			Intent intent = new Intent(mContext, MyVideoPlayerActivity.class);
			if (isYoutube) {
				String embeded = Utils.getEmbededyoutubeUrl(path);
				intent.putExtra("url", embeded);
			} else {
				String embeded = Utils.getEmbededVimeoUrl(path);
				intent.putExtra("url", embeded);
			}
			intent.putExtra("title", title);
			// Differs from launchPlayer only by also passing the video id to the player.
			intent.putExtra("videoId",videoId);
			mContext.startActivity(intent);
		} else {
			VideoDetailsActivity.headertitle = title;
			if (mContext.toString().contains("VideosActivity")||mContext.toString().contains("MyVideosDialog")) {
				VideoDetailsActivity.cmgfrm = "Videos";
			} else if(mContext.toString().contains("PeopleDescription")){
				VideoDetailsActivity.cmgfrm = "PeopleDescription";
			}
			else
				VideoDetailsActivity.cmgfrm = "";
			mContext.startActivity(new Intent(mContext,
					VideoDetailsActivity.class));
		}
	}
	
	public void launchPlayer(Videos_BO videoBo,String fromPage, boolean isVideoDialog) {
		// In this overload, tracking depends on isVideoDialog, and no offline alert is shown.
		if (videoBo.getVideoId().trim().length() > 0 && isVideoDialog) {
			if (NetworkCheck.CheckNetwork(mContext)) {
				TrackMobileUserMethods.callInsertTrackViewer(mContext,videoBo.getVideoId().trim(), "Video", "Insert",null);
			}
		}
		VideoDetailsActivity.headertitle = videoBo.getVideoTitle();
		VideoDetailsActivity.cmgfrm = fromPage;
		VideoDetailsActivity.description = videoBo.getDescription();
		VideoDetailsActivity.viewsCount = videoBo.getViewsCount();
		VideoDetailsActivity.thumnailPath = videoBo.getThumbnailImage();
		// The flag is a string that is trimmed and compared ignoring case, so " TRUE " counts as a
		// YouTube video and anything else does not.
		if(videoBo.getIsYoutubeVideo().trim().equalsIgnoreCase("true")){
			VideoDetailsActivity.isYoutubeVideo = true;
		} else{
			VideoDetailsActivity.isYoutubeVideo = false;
		}
		VideoDetailsActivity.id = videoBo.getYoutubeId();
		// Only "MyVideos" starts the details screen for a result, with request code 111, which
		// requires mContext to be an Activity.
		if(fromPage.equals("MyVideos"))
			((Activity)mContext).startActivityForResult(new Intent(mContext,VideoDetailsActivity.class), 111);
		else
		mContext.startActivity(new Intent(mContext,VideoDetailsActivity.class));
	}
	
	public void launchPlayerDialog(Videos_BO videoBo, String fromPage, boolean isVideoDialog, int position) {
		VideoDetailsFragment videoDetailsFragment = VideoDetailsFragment.newInstance(videoBo, fromPage, position);
		AppCompatActivity activity = (AppCompatActivity) mContext;
	   FragmentManager fragmentManager = activity.getSupportFragmentManager();
	   FragmentTransaction transaction = fragmentManager.beginTransaction();

	   transaction.add(R.id.dialogContainer,videoDetailsFragment,"fragment_video_details");
	   // Adding the fragment to the back stack lets the back button remove it again instead of
	   // leaving the activity.
	   transaction.addToBackStack("fragment_video_details");
	   transaction.commit();
	}
	
}
