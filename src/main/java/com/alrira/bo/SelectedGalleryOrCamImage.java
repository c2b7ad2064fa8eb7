/*
 * Holds one lazily created shared instance that keeps a chosen bitmap and its file path, so
 * separate screens can pass an image to each other; SelectedPhotoRotate reads and replaces the
 * bitmap here.
 */
package com.alrira.bo;

import android.graphics.Bitmap;

public class SelectedGalleryOrCamImage {

	private Bitmap selectedGalleryOrCamBitmap = null;
	private String image_FilePath = "";
	public static SelectedGalleryOrCamImage selectedGalleryOrCamImage;

	public static SelectedGalleryOrCamImage getSelectedGalleryOrCamImage(){

		if (selectedGalleryOrCamImage == null) {

			selectedGalleryOrCamImage = new SelectedGalleryOrCamImage();
		}
		return selectedGalleryOrCamImage;
	}
	/**
	 * Resets both fields to their initial values: a null bitmap and an empty path.
	 */
	public void ClearImage() {
		setSelectedGalleryOrCamImage(null);
		setimageFilePath("");
	}
	public void setSelectedGalleryOrCamImage(Bitmap selectedGalleryOrCamBitmap){

		this.selectedGalleryOrCamBitmap = selectedGalleryOrCamBitmap;

	}
	public void setimageFilePath(String filePath){
		image_FilePath=filePath;

	}
	public String getImage_FilePath(){

		return image_FilePath;
	}
	public Bitmap getSelectedGalleryOrCamBitmap(){

		return selectedGalleryOrCamBitmap;
	}

}
