/*
 * Full-screen PDF viewer. onCreate reads the document extras and opens the file once, only to
 * count its pages. It then backs a ViewPager with one MyFragment per page and keeps a page counter
 * and a seek bar in step with the pager. The SHOW_DIALOG extra chooses between a menu-drawer
 * layout and a plain one with a back icon, and that choice also decides how back is handled.
 * Toolbar items start the add-note request or open a share, print and download popup. The popup
 * may need a storage permission request first, whose answer arrives in onRequestPermissionsResult.
 */
package com.alrira.pdf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

public class MyPDFViewer extends BaseActivity {

    /**
     * Static, so MyPDFViewerDialog can read it; whichever viewer wrote it last decides its value.
     * This viewer's pages load the file of its own PATH extra.
     */
    public static String filePath;
    /**
     * Page count read once in onCreate. It is the adapter's count and sets the seek bar's range,
     * and it stays 0 if opening the file fails.
     */
    int pagesSize;
    private SeekBar seekBar;
    private String mPdfFileName;
    private TextView pageCountView;
    /**
     * Set from SHOW_DIALOG and read again by onResume and onBackPressed.
     */
    private boolean isShowDialog;
    private View footerView;
    private boolean isBackVisible,isHomeVisible,isNoteVisible;

    /**
     * Request code that onRequestPermissionsResult matches to know the answer belongs to the
     * download request.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;
    private String docName;
    private String pdfServerUrl;
    private String presentationId;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // The search item is reused as the add-note entry. It is shown only when the ISNOTE extra
        // is set and app settings exist and enable notes. The download item depends on a resource
        // flag instead.
        if (isNoteVisible && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled()) {
            MenuItem addNote = menu.findItem(R.id.searchButton);
            addNote.setIcon(R.drawable.ic_menu_addnote).setTitle(StringsModel.getStrings().optString(StringsModel.add_note)).setVisible(true);
        } else {
            menu.findItem(R.id.searchButton).setVisible(false);
        }
        if (getResources().getBoolean(R.bool.show_file_download_icon)) {
            MenuItem download = menu.findItem(R.id.imageButton);
            download.setIcon(R.drawable.ic_menu_download).setVisible(true);
        } else
            menu.findItem(R.id.imageButton).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.homeButton:
                startActivity(new Intent(getApplicationContext(), DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            // Opens the share, print and download popup for the local file at PATH. On Marshmallow
            // and later, write permission must already be granted; otherwise both storage
            // permissions are requested and the popup opens later from onRequestPermissionsResult.
            case R.id.imageButton:

                if (Utils.hasMarshmallow()) {
                    int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        new FileSharePrintOptions(MyPDFViewer.this, findViewById(R.id.imageButton), pdfServerUrl, new File(getIntent().getStringExtra("PATH")), docName).openPopupMenu();
                    } else {

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_STORAGE);
                    }

                } else {
                    new FileSharePrintOptions(MyPDFViewer.this, findViewById(R.id.imageButton), pdfServerUrl, new File(getIntent().getStringExtra("PATH")), docName).openPopupMenu();
                }

                break;
            case R.id.searchButton:
                // Without a network only an offline alert appears and no request is sent. The
                // notes call receives the Name extra as the document name.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    NotesMethods.callGetPresentationNotesById(this, presentationId, mPdfFileName, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String message) {

                             Utils.showToast(MyPDFViewer.this, message);
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(MyPDFViewer.this);
                }



                break;
        }

        // Every item, handled above or not, also goes through the base class.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new FileSharePrintOptions(MyPDFViewer.this, findViewById(R.id.imageButton), pdfServerUrl, new File(getIntent().getStringExtra("PATH")), docName).openPopupMenu();
                }
                return;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent i=getIntent();
            // Assigns and tests in one step. Dialog mode uses the layout without a menu drawer and
            // hides the footer; otherwise the drawer layout is used and the footer is shown.
            if (isShowDialog = i.getBooleanExtra("SHOW_DIALOG", false)) {
                new MenudrawerSupport().intializeNoMenu(this, R.layout.activity_my);
                footerView = findViewById(R.id.footer_profiles);
                if (footerView != null)
                    footerView.setVisibility(View.GONE);
            } else {
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_my);
                footerView = findViewById(R.id.footer_profiles);
                if (footerView != null)
                    footerView.setVisibility(View.VISIBLE);
            }
            // The path is stored in the static field that MyPDFViewerDialog reads. The fragments
            // and share popup here read the PATH extra again instead.
            filePath = i.getStringExtra("PATH");
           pdfServerUrl = i.getStringExtra("DOC_URL");
            docName = i.getStringExtra("DOC_NAME");
             mPdfFileName = i.getStringExtra("Name");
            isBackVisible=i.getBooleanExtra("ISBACK",false);
            isHomeVisible=i.getBooleanExtra("ISHOME",false);
            isNoteVisible=i.getBooleanExtra("ISNOTE",false);
            presentationId=i.getStringExtra("DOCID");
            setTitle(mPdfFileName);
            pageCountView = (TextView) findViewById(R.id.pageCount);
            seekBar = (SeekBar) findViewById(R.id.seekBar);
            // If PdfRenderer rejects the file, the descriptor is closed here and the exception
            // rethrown to the outer catch, leaving the pager without an adapter. On success,
            // closing the renderer also closes the descriptor.
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer;
            try {
                renderer = new PdfRenderer(pfd);
            } catch (Exception e) {
                pfd.close();
                throw e;
            }
            pagesSize = renderer.getPageCount();
            renderer.close();
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // With a single page the counter and bar keep their layout visibility. For 10 pages
            // the bar runs 0 to 9, matching the pager indices, and the counter starts at "1/10".
            if (pagesSize > 1) {
                pageCountView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                pageCountView.setText("1/" + pagesSize);
                seekBar.setMax(pagesSize - 1);
                seekBar.setProgress(0);
            }
            // The two listeners mirror each other. Selecting a page moves the bar to the same
            // index and shows index plus one; moving the bar selects that page.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    try {

                        pageCountView.setText((i + 1) + "/" + pagesSize);
                        seekBar.setProgress(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Fires for user drags and also for the setProgress call in onPageSelected,
                    // which passes the page already shown.
                    viewPager.setCurrentItem(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // In dialog mode the back icon is set again on each resume.
        if (isShowDialog) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        }
    }

    @Override
    public void onBackPressed() {
        // Dialog mode handles back as a normal back press; otherwise the first-level back handling
        // in Utils decides.
        if (isShowDialog) {
            super.onBackPressed();
        } else {
            Utils.onBackPressedFromFirstLevelScreens(this);
        }
    }

    /**
     * Creates one MyFragment for each index from 0 to pagesSize - 1. Each loads the file named by
     * the PATH extra, not the static filePath.
     */
    class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = MyFragment.newInstance(position, getIntent().getStringExtra("PATH"));
            return fragment;
        }

        @Override
        public int getCount() {
            return pagesSize;
        }
    }
}
