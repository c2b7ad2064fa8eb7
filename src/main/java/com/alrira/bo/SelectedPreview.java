/*
 * One lazily created shared instance holds a title and an image URL; both fields are null before
 * the first set, and clearPreview makes them empty strings.
 */
package com.alrira.bo;

public class SelectedPreview {
	private String title ;
	private String img_Url ;
	public static SelectedPreview selectedPreview;

	public static SelectedPreview getInstanceSelectedPreview() {

		if (selectedPreview == null) {
			selectedPreview = new SelectedPreview();
		}
		return selectedPreview;
	}

	public void setSelectedPreview(String title,String url){

		this.title = title;
		this.img_Url = url;
	}
	public String getSelectedPreview(){

		return  title;
	}
	 public void clearPreview(){
		 	title="";
			img_Url="";
		}



}
