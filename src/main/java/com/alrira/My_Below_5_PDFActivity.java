/*
 * Shows a PDF inside Below_5_Pdf_Fragment, within the menu-drawer screen, using the DOC_URL and
 * Name extras. The options menu offers an add-note item and a download/share item. The share item
 * opens FileSharePrintOptions for the server URL, the local PATH file and the document name. On
 * Marshmallow and later it first requests storage permission and opens the popup again once
 * permission is granted. The PATH extra is also kept in the static fileURL, which
 * My_Below_5_PDF_DialogActivity reads and writes as well.
 */
package com.alrira;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.NotesMethods;
import com.alrira.fragments.Below_5_Pdf_Fragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

public class My_Below_5_PDFActivity extends BaseActivity {
    /**
     * Holds the local PDF path last set by this activity or by My_Below_5_PDF_DialogActivity. The
     * dialog's share action reads it from here.
     */
    public static String fileURL;

    private boolean isBackVisible, isHomeVisible, isNoteVisible;
    private String mPdfFileName, presentationId;
    private String pdfServerUrl, docName;
    /**
     * Request code matched in onRequestPermissionsResult to tell this storage request apart from
     * others.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.h_menu, menu);

        // The searchButton item doubles as "add note". It is shown only when the ISNOTE extra is
        // true and app settings exist with notes enabled.
        if (isNoteVisible && UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().isNotesEnabled()) {
            menu.findItem(R.id.searchButton)
                    .setIcon(R.drawable.ic_menu_addnote)
                    .setTitle(StringsModel.getStrings().optString(StringsModel.add_note))
                    .setVisible(true);
        } else {
            menu.findItem(R.id.searchButton).setVisible(false);
        }
        // A boolean resource decides whether the download/share icon appears.
        if (getResources().getBoolean(R.bool.show_file_download_icon)) {
            menu.findItem(R.id.imageButton).setIcon(R.drawable.ic_menu_download).setVisible(true);
        } else {
            menu.findItem(R.id.imageButton).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled case breaks out of the switch, so the result always comes from the
        // superclass call below.
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.homeButton:
                // CLEAR_TOP brings back an existing dashboard and removes the activities above it.
                startActivity(new Intent(getApplicationContext(), DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.searchButton:
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    // Notes are fetched by presentation id and file name. The listener toasts
                    // whatever error text comes back.
                    NotesMethods.callGetPresentationNotesById(this, presentationId, mPdfFileName, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String error) {
                            Utils.showToast(My_Below_5_PDFActivity.this, error);
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(this);
                }
                break;
            case R.id.imageButton:
                if (Utils.hasMarshmallow()) {
                    // Only write permission is checked, but both read and write are requested. The
                    // result handler looks at grantResults[0], which is the read permission, the
                    // first one requested.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_STORAGE);
                    } else {
                        // The file is built from the PATH extra each time, not from the static
                        // fileURL.
                        new FileSharePrintOptions(this, findViewById(R.id.imageButton),
                                pdfServerUrl, new File(getIntent().getStringExtra("PATH")), docName).openPopupMenu();
                    }
                } else {
                    new FileSharePrintOptions(this, findViewById(R.id.imageButton),
                            pdfServerUrl, new File(getIntent().getStringExtra("PATH")), docName).openPopupMenu();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            // The request is for the storage permission.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new FileSharePrintOptions(this, findViewById(R.id.imageButton), pdfServerUrl,
                        new File(getIntent().getStringExtra("PATH")),docName).openPopupMenu();
            }
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.pdf_below_5_layout);
            final Intent intent = getIntent();

            fileURL = intent.getStringExtra("PATH");
            pdfServerUrl = intent.getStringExtra("DOC_URL");
            docName = intent.getStringExtra("DOC_NAME");
            mPdfFileName = intent.getStringExtra("Name");
            isBackVisible = intent.getBooleanExtra("ISBACK", false);
            isHomeVisible = intent.getBooleanExtra("ISHOME", false);
            isNoteVisible = intent.getBooleanExtra("ISNOTE", false);
            presentationId = intent.getStringExtra("DOCID");
            setTitle(mPdfFileName);
            Below_5_Pdf_Fragment fragment;

            FragmentManager fm = getSupportFragmentManager();
            // Looking the fragment up by tag means that when the activity is recreated, the
            // restored fragment is reused instead of a second one being added.
            fragment = (Below_5_Pdf_Fragment) fm.findFragmentByTag("PDFFragmentTAG");


            if (fragment == null) {
                fragment = Below_5_Pdf_Fragment.newInstance(pdfServerUrl, mPdfFileName);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_container, fragment, "PDFFragmentTAG");
                // Adding the fragment to the back stack makes the entry count 1 while it is
                // showing, and onBackPressed relies on that.
                ft.addToBackStack("PDFFragmentTAG");
                ft.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // A count of 1 means only the PDF fragment is left, so the activity finishes instead of
        // popping to an empty container. Any other count pops one entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }

    }
}
