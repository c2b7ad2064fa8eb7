/*
 * Resets the app's shared selection state in one call, clearing the chosen image, status type,
 * video URL, preview, document and social posts, and setting the three social share flags back to
 * false.
 */
package com.alrira.bo;

import com.alrira.Jamsdependices.SocialShares;

public class ClearPoJoClases {
	public static void clearPOJOClasses(){
		SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
		WhatsNewStatusType.getInstance().ClearStatus();
		SelectedVideoUrl.getInstance().clearUrl();
		SelectedPreview.getInstanceSelectedPreview().clearPreview();
		SelectedDocument.getInstnce().clearDocument();
		SelectedSocialTweens.getSelectedSocialTweens().clearData();
		
		SocialShares.twitter_seleted= false;
		SocialShares.linkedIn_seleted=false;
		SocialShares.facebook_seleted=false;
		
	}

	
}
