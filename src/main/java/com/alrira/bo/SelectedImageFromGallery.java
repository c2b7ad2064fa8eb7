/*
 * Keeps a bitmap, a text string and a boolean flag in one lazily created shared instance, so any
 * caller of getSelectedImageFromGallery sees the values last set by any other caller.
 */
package com.alrira.bo;

import android.graphics.Bitmap;

public class SelectedImageFromGallery 
{

	private Bitmap selectedGalleryOrCamBitmap = null;
	private String image_Desc = "";
	public static SelectedImageFromGallery selectedImageFromGallery;
	/**
	 * Public, so code can write it directly without going through setlinkedInSeleted.
	 */
	public boolean linkedIn_seleted =false;

	public static SelectedImageFromGallery getSelectedImageFromGallery(){

		if (selectedImageFromGallery == null) {

			selectedImageFromGallery = new SelectedImageFromGallery();
		}
		return selectedImageFromGallery;
	}
	/**
	 * Returns all three fields to their start values: a null bitmap, empty text and a false flag.
	 */
	public void ClearImage()
	{
		setSelectedImageFromGallery(null);
		setimageDes("");
		setlinkedInSeleted(false);
	}
	public void setlinkedInSeleted(boolean linkedIn_seleted) {

		this.linkedIn_seleted=linkedIn_seleted;

	}
	public boolean getlinkedInSeleted(){

		return linkedIn_seleted;
	}
	public void setSelectedImageFromGallery(Bitmap selectedGalleryOrCamBitmap){

		this.selectedGalleryOrCamBitmap = selectedGalleryOrCamBitmap;

	}
	public void setimageDes(String filePath){

		image_Desc=filePath;

	}
	public String getImageDesc(){

		return image_Desc;
	}
	public Bitmap getSelectedGalleryOrCamBitmap(){

		return selectedGalleryOrCamBitmap;
	}

}
