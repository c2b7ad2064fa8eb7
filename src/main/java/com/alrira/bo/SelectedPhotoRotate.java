/*
 * Rotates bitmaps with a Matrix and shows them in an ImageView. rotateSelectedImage turns the
 * shared SelectedGalleryOrCamImage bitmap 90 degrees and stores the copy back, so repeated calls
 * add up; rotateImage takes any angle and leaves the shared bitmap alone.
 */
package com.alrira.bo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

public class SelectedPhotoRotate {

	private float angle=0;

	public void rotateSelectedImage(Activity mactivity,ImageView imageSelect)

	{
		// The keyboard is hidden only when some view has focus, because the window token comes
		// from that view.
		InputMethodManager imm = (InputMethodManager) mactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(mactivity.getCurrentFocus()!=null)
			imm.hideSoftInputFromWindow(mactivity.getCurrentFocus().getWindowToken(), 0);

		Bitmap originalBitMap=SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap();

		if(originalBitMap!=null){

			angle=angle+90;
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			// A quarter turn swaps the sides, so a 400x300 source yields a 300x400 bitmap.
			Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitMap, 0, 0, originalBitMap.getWidth(), originalBitMap.getHeight(),
					matrix, true);
			SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().setSelectedGalleryOrCamImage(rotatedBitmap);
			imageSelect.setImageBitmap(rotatedBitmap);

		}
	}

	public Bitmap rotateImage(float rotationAngle,Bitmap originalBitMap,ImageView imageSelect){

		if(originalBitMap!=null){

			Matrix matrix = new Matrix();
			matrix.postRotate(rotationAngle);
			Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitMap, 0, 0, originalBitMap.getWidth(), originalBitMap.getHeight(),
					matrix, true);
			imageSelect.setImageBitmap(rotatedBitmap);
			return rotatedBitmap;
		}
		else{
			// A null input comes back as null, and the view is left unchanged.
			return originalBitMap;
		}

	}
}
