/*
 * Full-window variant of the PDF viewer that builds its own header instead of a toolbar menu: a
 * title, close and optional back buttons, an add-note icon and a share icon. onCreate wires these
 * up and counts the pages of the file at the static MyPDFViewer.filePath. It then fills a
 * ViewPager with one MyFragment per page and keeps a page counter and a seek bar in step with the
 * pager both ways. Sharing opens a popup for the static path, on Marshmallow and later behind a
 * storage permission request that onRequestPermissionsResult completes. Any setup exception is
 * printed and leaves the screen partly wired.
 */
package com.alrira.pdf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.IConstants;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

public class MyPDFViewerDialog extends BaseActivityForNoMenu {

    /**
     * Counted once in onCreate. It is the adapter's count and sets the seek bar range, and it
     * stays 0 if the file could not be read.
     */
    int pagesSize;
    private SeekBar seekBar;
    private String mPdfFileName;
    private TextView pageCountView;
    private String docName;
    private String pdfServerUrl;
    private boolean showBack;
    private boolean isNoteVisible;
    private String presentationId;
    /**
     * Same value as MyPDFViewer's request code; each activity receives only the results of its own
     * requests.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;
    /**
     * Kept as a field because onRequestPermissionsResult anchors the popup to the same view.
     */
    ImageView share;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);

            // activity_my is the same layout MyPDFViewer uses. Here its header, made visible
            // below, holds the title and the buttons wired next.
            setContentView(R.layout.activity_my);
            // The dialog window fills the screen in both directions.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Intent intent = getIntent();
            // Writes the static path that page counting and the share button read later. Opening
            // another viewer replaces the path for this one's share button too.
            MyPDFViewer.filePath = intent.getStringExtra("PATH");
            pdfServerUrl = intent.getStringExtra("DOC_URL");
            docName = intent.getStringExtra("DOC_NAME");
            mPdfFileName = intent.getStringExtra("Name");
            presentationId = intent.getStringExtra("DOCID");
            showBack = intent.getBooleanExtra("ISBACK", false);
            isNoteVisible = intent.getBooleanExtra("ISNOTE", false);
            ((TextView) findViewById(R.id.jujamatitle)).setText(mPdfFileName);
            pageCountView = (TextView) findViewById(R.id.pageCount);
            seekBar = (SeekBar) findViewById(R.id.seekBar);
            findViewById(R.id.header).setVisibility(View.VISIBLE);

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FINISH_ACTIVITY_RESULT_CODE tells the caller the close button was used while
                    // back was shown.
                    // The back button closes without setting it.
                    if (showBack)
                        setResult(IConstants.FINISH_ACTIVITY_RESULT_CODE);
                    onBackPressed();
                }
            });
            // Back's visibility follows ISBACK, but its click handler is attached either way.
            if (showBack) {
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            }


            findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ImageView addNote = (ImageView) findViewById(R.id.add_note_dialog);
            // Same gate as MyPDFViewer's add-note menu item. With back visible, the icon is placed
            // right of the back button and loses its left padding.
            if (isNoteVisible && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled()) {
                if (showBack) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addNote.getLayoutParams();
                    params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                    addNote.setLayoutParams(params);
                    int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                    addNote.setPadding(0, padding,padding, padding);
                }
                addNote.setVisibility(View.VISIBLE);
            }
            addNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike MyPDFViewer, the notes call gets an empty string as the document
                    // name.
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        NotesMethods.callGetPresentationNotesById(MyPDFViewerDialog.this, presentationId, "", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String message) {

                                Utils.showToast(MyPDFViewerDialog.this, message);
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(MyPDFViewerDialog.this);
                    }
                }
            });
            share = (ImageView) findViewById(R.id.share);
            if (getResources().getBoolean(R.bool.show_file_download_icon)) {
                share.setVisibility(View.VISIBLE);
                // With back visible, the share icon gets vertical padding only. The title is
                // placed right of the share icon with one padding unit of margin on each side.
                if (showBack) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addNote.getLayoutParams();
                    params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                    addNote.setLayoutParams(params);
                    int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                    share.setPadding(0, padding,0, padding);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) findViewById(R.id.jujamatitle).getLayoutParams();
                    params1.addRule(RelativeLayout.RIGHT_OF, R.id.share);
                    params1.setMargins(padding, 0, padding, 0);
                    findViewById(R.id.jujamatitle).setLayoutParams(params1);
                }
            }
            // Attached even when the share icon stays hidden. Both branches here and
            // onRequestPermissionsResult build the same popup, anchored on the share icon.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.hasMarshmallow()) {
                        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(MyPDFViewerDialog.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                            new FileSharePrintOptions(MyPDFViewerDialog.this, share, pdfServerUrl, new File(MyPDFViewer.filePath), docName).openPopupMenu();
                        } else {
                            ActivityCompat.requestPermissions(MyPDFViewerDialog.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_STORAGE);
                        }
                    } else {
                        new FileSharePrintOptions(MyPDFViewerDialog.this, share, pdfServerUrl, new File(MyPDFViewer.filePath), docName).openPopupMenu();
                    }

                }
            });

            // The file is opened only to count pages. If PdfRenderer rejects it, the descriptor is
            // closed and the exception rethrown to the outer catch, so no adapter is set. On
            // success, closing the renderer also closes the descriptor.
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new File(MyPDFViewer.filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer;
            try {
                renderer = new PdfRenderer(pfd);
            } catch (Exception e) {
                pfd.close();
                throw e;
            }
            pagesSize = renderer.getPageCount();
            renderer.close();
            final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // With one page the counter and bar keep their layout visibility. For 10 pages the bar
            // spans 0 to 9 and the counter starts at "1/10".
            if (pagesSize > 1) {
                pageCountView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                pageCountView.setText("1/" + pagesSize);
                seekBar.setMax(pagesSize - 1);
                seekBar.setProgress(0);
            }
            // Selecting a page moves the bar to that index and shows index plus one as the page
            // number.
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
                    // Runs for bar drags and also for the setProgress call in onPageSelected. The
                    // latter passes the page already shown, so the pager stays where it is.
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
    protected void onStop() {
        super.onStop();

    }


    /**
     * Each page created loads the file of this dialog's own PATH extra.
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
            // The pager records this count when setAdapter runs, which onCreate does only after
            // pagesSize has been set.
            return pagesSize;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, READ_EXTERNAL_STORAGE as listed in the request, decides. A denial
        // or any other request code does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            new FileSharePrintOptions(this, share, pdfServerUrl, new File(MyPDFViewer.filePath), docName).openPopupMenu();

    }

}
