/*
 * Wires the three attach buttons of the What's new dialog to content pickers or a link prompt, and
 * records each choice in the shared Selected* holders. init must run first, because it keeps the
 * dialog that every later step writes into. All content access goes through the static
 * JamsWhatsNew.Jamsactivity. A picked file is read fully into memory by read, then handed to
 * onPhotoPicked or onDocumentPicked. A document or video link replaces the other one and the photo
 * through showSelection.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.alrira.bo.SelectedDocument;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SelectedVideoUrl;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.ShareUtils;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import alrira.com.R;

/**
 * The attach buttons of the "What's new" dialog: a photo, a document or a video link. Each choice
 * is kept in its Selected* holder, which JamsWhatsNew reads when the post is sent (the post type
 * follows from them, see PresentStatus), and is shown in the dialog.
 */
public class UploadsWhatsnewVideoDocument {

    private Dialog dialog;
    /**
     * Holds the current one-off registration so that its own callback can unregister it.
     */
    private ActivityResultLauncher<String> launcher;

    public void init(Dialog dialog, UpdateJamsListListner updateJamsListListner) {
        this.dialog = dialog;
        View photo = dialog.findViewById(R.id.upload_photo);
        View document = dialog.findViewById(R.id.upload_document);
        View video = dialog.findViewById(R.id.upload_video);
        // Without app settings all three buttons are shown; the null test short-circuits before
        // any settings are read.
        boolean noSettings = UservaluesModel.getAppSettings() == null;
        photo.setVisibility(noSettings || UservaluesModel.getAppSettings().isCanUploadPictures() ? View.VISIBLE : View.GONE);
        document.setVisibility(noSettings || UservaluesModel.getAppSettings().isCanUploadDocument() ? View.VISIBLE : View.GONE);
        video.setVisibility(noSettings || UservaluesModel.getAppSettings().isCanUploadVideo() ? View.VISIBLE : View.GONE);
        photo.setOnClickListener(v -> pick("image/*", this::onPhotoPicked));
        document.setOnClickListener(v -> pick("*/*", this::onDocumentPicked));
        video.setOnClickListener(v -> askVideoLink());
    }

    /**
     * Shares the text (and picture) of a post on Twitter, shortening it first when too long.
     */
    public void shareOnTwitter(String message, String strComment, File image) {
        new ShareUtils().shareOnTwitter(JamsWhatsNew.Jamsactivity, message, strComment, image);
    }

    private interface Picked {
        void onPicked(Uri uri);
    }

    /**
     * Registers a fresh one-shot GetContent launcher on each click through the activity's result
     * registry, which, unlike registerForActivityResult, may be called after the activity is
     * created. The same key is reused each time, and the callback unregisters before it handles
     * the Uri. If the activity is not a ComponentActivity, the click is ignored.
     */
    private void pick(String mimeType, final Picked picked) {
        Activity activity = JamsWhatsNew.Jamsactivity;
        if (!(activity instanceof ComponentActivity)) {
            return;
        }
        launcher = ((ComponentActivity) activity).getActivityResultRegistry().register("whatsnew_attach",
                new ActivityResultContracts.GetContent(), uri -> {
                    launcher.unregister();
                    // A null Uri means the picker was dismissed, so nothing changes.
                    if (uri != null) {
                        picked.onPicked(uri);
                    }
                });
        launcher.launch(mimeType);
    }

    private void onPhotoPicked(Uri uri) {
        // The whole file is read before decoding; an unreadable or non-image file gives a null
        // bitmap and only the toast.
        byte[] data = read(uri);
        Bitmap bitmap = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if (bitmap == null) {
            Utils.showToast(JamsWhatsNew.Jamsactivity, StringsModel.getValue(StringsModel.upload_img_error));
            return;
        }
        SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().setSelectedGalleryOrCamImage(bitmap);
        final FrameLayout galleryLayout = (FrameLayout) dialog.findViewById(R.id.gallery_layout);
        final ImageView galleryImage = (ImageView) dialog.findViewById(R.id.gallery_image);
        final TextView statusUpdate = (TextView) dialog.findViewById(R.id.statusUpdate);
        // Hides the document/video preview box so only the photo shows; the close button below
        // removes the photo and restores the plain hint.
        dialog.findViewById(R.id.previewLay).setVisibility(View.GONE);
        statusUpdate.setHint(StringsModel.getValue(StringsModel.whats_new_say_something));
        galleryImage.setImageBitmap(bitmap);
        galleryLayout.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.gallery_close).setOnClickListener(v -> {
            statusUpdate.setHint(StringsModel.getValue(StringsModel.whats_new));
            SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
            galleryImage.setImageBitmap(null);
            galleryLayout.setVisibility(View.GONE);
        });
    }

    private void onDocumentPicked(Uri uri) {
        byte[] data = read(uri);
        // A read failure drops the pick silently, with no message.
        if (data == null) {
            return;
        }
        String name = displayName(uri);
        SelectedDocument.DoumentWhhatsNew document = SelectedDocument.getInstnce().new DoumentWhhatsNew();
        document.fileName = name;
        // The extension is the text after the last dot: "report.final.pdf" gives "pdf", and
        // "notes" gives an empty type.
        document.fileType = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        document.fileSize = data.length;
        document.fileData = data;
        SelectedDocument.getInstnce().setSelectedDocument(document);
        // Clearing the video link here, and the photo in showSelection, leaves the document as the
        // only attachment.
        SelectedVideoUrl.getInstance().clearUrl();
        showSelection(name);
    }

    private void askVideoLink() {
        final Activity activity = JamsWhatsNew.Jamsactivity;
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint("https://");
        new AlertDialog.Builder(activity)
                .setTitle(StringsModel.getValue(StringsModel.tab_video))
                .setView(input)
                .setPositiveButton(StringsModel.getValue(StringsModel.ok_btn), (d, which) -> {
                    String url = input.getText().toString().trim();
                    // Accepts what YouTubeHelper recognises, or any text containing "vimeo.com/"
                    // in any letter case, and also uses the link as its title. A rejected link
                    // only shows an alert and leaves the earlier selection as it was.
                    if (YouTubeHelper.isYoutubeUrl(url) || url.toLowerCase().contains("vimeo.com/")) {
                        SelectedVideoUrl.getInstance().setSelectedVideoUrl(url);
                        SelectedVideoUrl.getInstance().setTitle(url);
                        SelectedDocument.getInstnce().clearDocument();
                        showSelection(url);
                    } else {
                        Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_no_video_link));
                    }
                })
                .setNegativeButton(StringsModel.getValue(StringsModel.cancel_btn), null)
                .show();
    }

    /**
     * Shows the chosen document or video link in the preview box of the dialog.
     */
    private void showSelection(String title) {
        // Clears the photo holder as well as hiding its view, so a document or link never goes out
        // together with an earlier photo.
        dialog.findViewById(R.id.gallery_layout).setVisibility(View.GONE);
        SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
        ((TextView) dialog.findViewById(R.id.ptitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.pdes_)).setText("");
        ((TextView) dialog.findViewById(R.id.pdes__sub)).setText("");
        dialog.findViewById(R.id.previewLay).setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.statusUpdate)).setHint(StringsModel.getValue(StringsModel.whats_new_say_something));
    }

    /**
     * Copies the stream in 8 KB chunks into memory, so the result is as large as the file. Any
     * exception, including a null stream failing on read, yields null, and the stream is closed
     * either way.
     */
    private static byte[] read(Uri uri) {
        try (InputStream in = JamsWhatsNew.Jamsactivity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prefers the provider's display name. When the query, the cursor or the column is missing, it
     * falls back to the Uri's last path segment, then to "document".
     */
    private static String displayName(Uri uri) {
        try (Cursor cursor = JamsWhatsNew.Jamsactivity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = uri.getLastPathSegment();
        return path != null ? path : "document";
    }
}
