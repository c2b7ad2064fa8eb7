package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.File;
import java.io.InputStream;

import alrira.com.R;

/**
 * Picks a photo for the caller (the dashboard's profile photo, my profile, a business card): from
 * the camera or the gallery, or asks to delete the current one (extra SHOW_DELETE). The picked
 * photo, scaled down, is left in final_Bitmap (DeviceOreoSetting.getCamImagebyteArray reads it)
 * and the result is RESULT_OK; a delete request returns the extra "delete". The caller names
 * itself in the static comingFrom before starting this screen.
 */
public class ImageUploadActivity extends AppCompatActivity {
    public static String comingFrom = "";
    public static boolean linkedIn_seleted = false;
    public static Bitmap final_Bitmap;

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int MAX_SIDE = 1024;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_upload_options);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final_Bitmap = null;

        Button camera = (Button) findViewById(R.id.take_photo);
        camera.setOnClickListener(v -> openCamera());
        Button gallery = (Button) findViewById(R.id.choose_photo);
        gallery.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQUEST_GALLERY));
        Button delete = (Button) findViewById(R.id.delete_photo);
        delete.setVisibility(getIntent().getBooleanExtra("SHOW_DELETE", false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("delete", true));
            finish();
        });
        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(v -> finish());
    }

    private void openCamera() {
        try {
            File dir = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "photos/");
            if (!dir.exists()) dir.mkdirs();
            cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            Uri uri = DeviceOreoSetting.changeOreoFileSettiongs(this, cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(this, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        try {
            Bitmap picked = null;
            if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
                picked = decode(Uri.fromFile(cameraFile));
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                picked = decode(data.getData());
            }
            if (picked != null) {
                final_Bitmap = picked;
                setResult(Activity.RESULT_OK, new Intent().putExtra("comingFrom", comingFrom));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads the image scaled so its longer side is at most MAX_SIDE pixels. */
    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
