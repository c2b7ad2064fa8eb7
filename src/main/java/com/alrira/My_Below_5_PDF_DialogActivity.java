/*
 * Shows the same PDF fragment as My_Below_5_PDFActivity, but in a full-window activity without the
 * menu drawer. Its header views for close, back, add note and share take the place of the options
 * menu. The PATH extra is written into My_Below_5_PDFActivity.fileURL, and share reads that static
 * value back. Storage permission is requested before the share popup opens, and the popup opens
 * again once permission is granted. The close view sets a result code only when back is visible,
 * so the caller can tell close from back.
 */
package com.alrira;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.endpoints.NotesMethods;
import com.alrira.fragments.Below_5_Pdf_Fragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

public class My_Below_5_PDF_DialogActivity extends BaseActivityForNoMenu {

    ImageView share;
    private boolean isBackVisible, isNoteVisible;
    private String mPdfFileName, presentationId;
    private String pdfServerUrl, docName;

    /**
     * Request code matched in onRequestPermissionsResult, the same value the menu activity uses.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.pdf_below_5_layout);
            // Stretches the window to full width and height after the content is set.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final Intent intent = getIntent();

            // Overwrites the shared static path, so any later reader of
            // My_Below_5_PDFActivity.fileURL sees this PDF's local file.
            My_Below_5_PDFActivity.fileURL = intent.getStringExtra("PATH");
            pdfServerUrl = intent.getStringExtra("DOC_URL");
            docName = intent.getStringExtra("DOC_NAME");
            mPdfFileName = intent.getStringExtra("Name");
            presentationId = intent.getStringExtra("DOCID");
            isBackVisible = intent.getBooleanExtra("ISBACK", false);
            isNoteVisible = intent.getBooleanExtra("ISNOTE", false);

            TextView alriraTxtTitle = findViewById(R.id.jujamatitle);
            alriraTxtTitle.setText(mPdfFileName);
            // Uses the same layout as My_Below_5_PDFActivity, but turns on the header here to hold
            // the controls.
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            View closeView = findViewById(R.id.closeView);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBackVisible) {
                        // Only close, and only when back is shown, sets FINISH_ACTIVITY_RESULT_CODE.
                        // The back button never sets a result, which lets the caller tell the two
                        // apart.
                        setResult(IConstants.FINISH_ACTIVITY_RESULT_CODE);
                    }
                    onBackPressed();
                }
            });

            // The back view is only shown when ISBACK is true, yet its listener is attached either
            // way.
            if (isBackVisible) {
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through onBackPressed, so the same pop-or-finish rule applies.
                    onBackPressed();
                }
            });
            final ImageView add_note = (ImageView) findViewById(R.id.add_note_dialog);
            // Add note needs the ISNOTE extra plus app settings with notes enabled, the same
            // condition the menu activity uses for its item.
            if (isNoteVisible && UservaluesModel.getAppSettings() != null
                    && UservaluesModel.getAppSettings().isNotesEnabled()) {
                // With back visible, the note icon is placed right of the back button and loses
                // its left padding, so the two sit side by side.
                if (isBackVisible) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) add_note.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                    add_note.setLayoutParams(layoutParams);
                    int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                    add_note.setPadding(0, padding, padding, padding);
                }
                add_note.setVisibility(View.VISIBLE);
            }
            add_note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        // Unlike the menu activity, this passes an empty file name. The listener
                        // toasts the returned error text.
                        NotesMethods.callGetPresentationNotesById(My_Below_5_PDF_DialogActivity.this, presentationId, "", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String error) {
                                Utils.showToast(My_Below_5_PDF_DialogActivity.this, error);
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(My_Below_5_PDF_DialogActivity.this);
                    }
                }
            });

            share = (ImageView) findViewById(R.id.share);
            // The resource flag controls the share icon. When back is also visible, the note's
            // RIGHT_OF rule is applied again, and the title is moved right of the share icon with
            // side margins equal to the padding dimension.
            if (getResources().getBoolean(R.bool.show_file_download_icon)) {
                share.setVisibility(View.VISIBLE);

                if (isBackVisible) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) add_note.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                    add_note.setLayoutParams(layoutParams);
                    int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                    share.setPadding(0, padding, 0, padding);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) alriraTxtTitle.getLayoutParams();
                    layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.share);
                    layoutParams1.setMargins(padding, 0, padding, 0);
                    alriraTxtTitle.setLayoutParams(layoutParams1);
                }
            }
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same permission flow as the menu activity: write permission is checked, and
                    // both read and write are requested when it is missing.
                    if (Utils.hasMarshmallow()) {
                        if (ContextCompat.checkSelfPermission(My_Below_5_PDF_DialogActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            // The popup is anchored to the share view and uses the static fileURL
                            // set earlier in onCreate.
                            new FileSharePrintOptions(My_Below_5_PDF_DialogActivity.this, share,
                                    pdfServerUrl, new File(My_Below_5_PDFActivity.fileURL), docName).openPopupMenu();


                        } else {
                            ActivityCompat.requestPermissions(My_Below_5_PDF_DialogActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_STORAGE);
                        }
                    } else {
                        new FileSharePrintOptions(My_Below_5_PDF_DialogActivity.this, share,
                                pdfServerUrl, new File(My_Below_5_PDFActivity.fileURL), docName).openPopupMenu();
                    }
                }
            });
            FragmentManager fm = getSupportFragmentManager();
            // Reuses a fragment restored under the tag instead of adding another one when the
            // activity is recreated.
            Below_5_Pdf_Fragment fragment = (Below_5_Pdf_Fragment) fm.findFragmentByTag("PDFFragmentTAG");

            if (fragment == null) {
                fragment = Below_5_Pdf_Fragment.newInstance(pdfServerUrl, mPdfFileName);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_container, fragment, "PDFFragmentTAG");
                // The back-stack entry gives a count of 1 while the PDF shows, which onBackPressed
                // checks.
                ft.addToBackStack("PDFFragmentTAG");
                ft.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            // The request is for the storage permission.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new FileSharePrintOptions(My_Below_5_PDF_DialogActivity.this, share,
                        pdfServerUrl, new File(My_Below_5_PDFActivity.fileURL), docName).openPopupMenu();
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        // With only the PDF fragment left, the activity finishes instead of leaving an empty
        // container. Otherwise one entry is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }

    }
}
