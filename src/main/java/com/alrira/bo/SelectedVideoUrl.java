/*
 * A lazily created shared instance holding a video URL, a title and a reference to a text view;
 * clearUrl empties the URL and title but keeps the view reference.
 */
package com.alrira.bo;

import com.alrira.Jamsdependices.CustomMultiAutopTextView;

public class SelectedVideoUrl {
	private String selectedUrl = "";
	public static SelectedVideoUrl selectedVideoUrl;
	private CustomMultiAutopTextView edittext_statusUpdate = null;
	private String title="";
	public static SelectedVideoUrl getInstance(){

		if (selectedVideoUrl == null) {

			selectedVideoUrl = new SelectedVideoUrl();
		}

		return selectedVideoUrl;

	}

	public void setSelectedVideoUrl(String url){

		this.selectedUrl = url;
	}
	public String getSelectedUrl(){

		return  selectedUrl;
	}
	
	public void clearUrl(){
		setSelectedVideoUrl("");
		setTitle("");
	}
	
	public void setEdit(CustomMultiAutopTextView edittext){
		edittext_statusUpdate = edittext;
	}
	
	public CustomMultiAutopTextView getEdittext(){
	 return edittext_statusUpdate ;
	}

	/**
	 * Case-sensitive substring test on the stored URL: anything containing "youtu" passes, which
	 * already covers "youtube". A null URL stored through setSelectedVideoUrl makes contains
	 * throw.
	 */
	public boolean isYoutube(){
		
		if(getSelectedUrl().contains("youtu") || getSelectedUrl().contains("youtube")){
			
			return true;
			
		}else{
			
			return false;
		}
		
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
	
}
