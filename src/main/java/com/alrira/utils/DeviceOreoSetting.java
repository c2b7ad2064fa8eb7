/*
 * Helpers that vary camera, file and orientation handling by Android API level. The two
 * orientation methods lock the activity to portrait or landscape only below Oreo.
 * changeOreoFileSettiongs builds a file Uri for the camera. setCamCropSettingsToIntent prepares
 * the crop intent. getCamImagebyteArray returns the captured image bytes, either from the intent
 * or by compressing the bitmap that ImageUploadActivity holds statically.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.alrira.ImageUploadActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class DeviceOreoSetting {

    public static void changeOreoOrentation(Activity activity){
        // On Oreo and later nothing is requested, so the activity keeps whatever orientation it
        // already had.
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void changeOreoLandscapeOrentation(Activity activity){
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    //FileProvider for android N

    public static Uri changeOreoFileSettiongs(Activity activity, File file) {
        Uri imagepath;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imagepath = Uri.fromFile(file);
        }else{
            imagepath = FileProvider.getUriForFile(activity, "alrira.com.rede.provider", file);
        }
        return imagepath;

    }

    public static Intent setCamCropSettingsToIntent(Intent intent, Uri imagepath){

        // The passed intent is changed in place and also returned, so callers may use either
        // reference.
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            intent.setData(imagepath);

        }
        else {
            intent.setDataAndType(imagepath, "image/*");
            // From Oreo on, the MIME type and the crop flag are set along with the data.
            intent.putExtra("crop", true);
         }

        return intent;
    }

    public static byte[] getCamImagebyteArray(Intent data) {
        byte[] imageData;
        // Without an "imgdata" extra, the shared bitmap is written as JPEG at quality 85. If that
        // bitmap is null, the stream stays empty and a zero-length array is returned, not null.
        if (data.getByteArrayExtra("imgdata") == null) {

            ByteArrayOutputStream stream = new ByteArrayOutputStream();


            try {
                if (ImageUploadActivity.final_Bitmap != null) {

                    ImageUploadActivity.final_Bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageData = stream.toByteArray();
        } else {
            // The extra is read a second time here rather than reusing the value from the null
            // check.
            imageData = data.getByteArrayExtra("imgdata");
        }
        return imageData;

    }
}
