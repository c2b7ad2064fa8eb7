/*
 * Runs the photo-pick flow. The buttons set up in onCreate start the camera or the gallery under
 * their own request codes. onActivityResult then turns the answer into a bitmap no larger than the
 * shorter screen side, keeps it, compresses it and finishes with the result. The title depends on
 * the static comingFrom, so the caller sets it before starting this screen.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import alrira.com.R;

/**
 * Picks a photo with the camera or from the gallery and hands it back to the screen that asked
 * (profile, dashboard, business card): RESULT_OK with the JPEG bytes in "imgdata" and where it
 * came from in "imgurl"; the bitmap also stays in final_Bitmap. With the extra SHOW_DELETE it
 * also offers to delete the current photo, answered with "delete" = true. The caller uploads.
 */
public class ImageUploadActivity extends BaseActivityForNoMenu {
    /** Who asked: "my_profile", "homescreen", "businesscard". */
    public static String comingFrom = "";
    public static boolean linkedIn_seleted = false;
    /** The last photo picked. */
    public static Bitmap final_Bitmap;

    static final int REQUEST_CAMERA = 101;
    static final int REQUEST_GALLERY = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.image_upload);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(comingFrom.equals("businesscard")
                ? StringsModel.getValue(StringsModel.upload_photo) : StringsModel.getValue(StringsModel.upload_profile_photo));
        // Closing here, like cancel, finishes without setResult, so the caller receives
        // RESULT_CANCELED and no extras.
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        findViewById(R.id.camera).setOnClickListener(v -> {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        });
        findViewById(R.id.gallery).setOnClickListener(v -> {
            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            gallery.setType("image/*");
            startActivityForResult(gallery, REQUEST_GALLERY);
        });

        Button delete = (Button) findViewById(R.id.delete);
        delete.setText(StringsModel.getValue(StringsModel.delete));
        // Without SHOW_DELETE no listener is attached, so the button keeps the visibility the
        // layout gives it and tapping it does nothing.
        if (getIntent().getBooleanExtra("SHOW_DELETE", false)) {
            delete.setVisibility(android.view.View.VISIBLE);
            delete.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("delete", true));
                finish();
            });
        }
        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(v -> finish());
        new CustomFont().overrideFonts(findViewById(android.R.id.content));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without finish keeps this screen up, so after a cancelled or empty pick the
        // user can choose another source.
        if (resultCode != RESULT_OK || data == null)
            return;
        Bitmap bitmap = null;
        String imageUrl = null;
        try {
            if (requestCode == REQUEST_CAMERA) {
                // Without an output file the camera hands back the picture itself.
                bitmap = (Bitmap) data.getParcelableExtra("data");
                imageUrl = "camera.jpg";
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                Uri uri = data.getData();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                InputStream in = getContentResolver().openInputStream(uri);
                // This first pass only fills outWidth and outHeight, but it consumes the stream,
                // so a second stream is opened for the real decode.
                BitmapFactory.decodeStream(in, null, opts);
                if (in != null)
                    in.close();
                opts.inSampleSize = 1;
                // Doubles the sample size while halving once more would still leave the longer
                // side at or above the limit. With a 1080-pixel limit and a 4000x3000 photo:
                // 4000/2 = 2000 ≥ 1080 gives 2, then 4000/4 = 1000 < 1080 stops, so the decode is
                // 2000x1500. Unknown bounds (-1) leave it at 1.
                while (Math.max(opts.outWidth, opts.outHeight) / (opts.inSampleSize * 2) >= maxPhotoSide())
                    opts.inSampleSize *= 2;
                opts.inJustDecodeBounds = false;
                in = getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(in, null, opts);
                if (in != null)
                    in.close();
                imageUrl = uri.toString();
            }
        } catch (Exception e) {
            // Any failure leaves bitmap null and ends in the error toast below.
            e.printStackTrace();
        }
        if (bitmap == null) {
            Utils.showToast(this, StringsModel.getValue(StringsModel.upload_img_error));
            return;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Scales the longer side down to exactly the limit, keeping the aspect ratio in integer
        // math, so the 2000x1500 decode becomes 1080x810. Math.max(1, …) keeps a very thin image
        // from getting a zero side.
        if (side > maxPhotoSide())
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * maxPhotoSide() / side),
                    Math.max(1, bitmap.getHeight() * maxPhotoSide() / side), true);
        // Set before finishing so the caller can read the bitmap from this static field as well as
        // from the bytes.
        final_Bitmap = bitmap;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        // imgurl is "camera.jpg" for a camera shot and the content Uri string for a gallery pick.
        setResult(RESULT_OK, new Intent().putExtra("imgdata", stream.toByteArray()).putExtra("imgurl", imageUrl));
        finish();
    }

    /**
     * The shorter side of the display in pixels, which is the same in both orientations.
     */
    private int maxPhotoSide() {
        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }
}
