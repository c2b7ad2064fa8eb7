/*
 * One lazily created shared instance keeps two independent selection flags, both false until set
 * and false again after clearData.
 */
package com.alrira.bo;

public class SelectedSocialTweens{
	
	public static SelectedSocialTweens selectedSocialTweens;
	private boolean isTwitter;
	private boolean isLinkedIn;
	
	public static SelectedSocialTweens getSelectedSocialTweens(){

		if (selectedSocialTweens == null) {

			selectedSocialTweens = new SelectedSocialTweens();
		}
		return selectedSocialTweens;
	}

	public void setSelectedTwitter(boolean isTwitter){
		this.isTwitter = isTwitter;
	}

	public void setSelectedLinkedIn(boolean isLinkedIn){
		this.isLinkedIn = isLinkedIn;
	}

	public boolean getSelectedTwitter(){
		return isTwitter;
	}

	public boolean getSelectedLinkedIn(){
		return isLinkedIn;
	}

	/**
	 * Resets both flags together and leaves the shared instance itself in place.
	 */
	public void clearData(){

		isLinkedIn = false;
		isTwitter = false;

	}

}
