/*
 * Checks the document viewer's popup menu and the print adapter. viewerWithMenu opens the guide
 * through OpenDocumentUtils from a logged-in dashboard, builds DocumentViewerActivity from the
 * intent that started, grants storage write and clicks the menu button. The popup's ListView is
 * then found by walking the latest PopupWindow's view tree. Tests pick items by their text and
 * check the share chooser, the DownloadManager request, or the bytes the print adapter writes.
 */
package com.alrira.utils;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alrira.DocumentViewerActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A document's menu in the viewers: download, share, print. */
public class FileSharePrintOptionsTest extends AppTest {

    /**
     * The url's last segment delegate-guide.docx is both the name of the pre-placed downloaded
     * file and the source of the .docx extension the download test expects.
     */
    private static final String GUIDE = "https://media.example/delegate-guide.docx";

    /** The guide opened as the app opens a document (OpenDocumentUtils), its share menu shown. */
    private static DocumentViewerActivity viewerWithMenu() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, AppFlow.loginAs()).setup().get();
        new OpenDocumentUtils(dashboard).openDocument("Delegate guide", GUIDE, true, true, false, null, false, false, "Delegate guide");
        Intent intent = AppFlow.nextStarted(dashboard);
        assertEquals(DocumentViewerActivity.class.getName(), intent.getComponent().getClassName());
        // setup().visible() takes the viewer through create, start and resume and attaches its
        // window, as a shown screen.
        DocumentViewerActivity viewer = Robolectric.buildActivity(DocumentViewerActivity.class, intent).setup().visible().get();
        Wait.settle(200);
        // Granted before the menu click, so the chosen actions run with storage write already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(viewer).clickMenuItem(R.id.imageButton);
        // 100 ms of looper steps let the popup show before menu() looks for it.
        Wait.settle(100);
        return viewer;
    }

    private static ListView menu() {
        // Robolectric records the most recently shown popup; the list can sit at any depth inside
        // its content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return find(popup.getContentView());
    }

    /**
     * Depth-first search: the first ListView met in child order wins, and null means the subtree
     * has none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Matches each adapter item's toString against the title and clicks that row with its own view
     * and id, as a tap would; an absent title fails the test.
     */
    private static void choose(ListView menu, String title) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(title)) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, menu.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static List<String> titles(ListView menu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) out.add(menu.getAdapter().getItem(i).toString());
        return out;
    }

    @Test
    public void aDownloadedDocumentIsSharedAsAFileOfTheApp() throws Exception {
        // As on a device, the public folders lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The file is named after the url's last path segment, and its content "guide" is what the
        // shared stream must read back.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Files.write(new File(downloads, "delegate-guide.docx").toPath(), "guide".getBytes(StandardCharsets.UTF_8));
        DocumentViewerActivity viewer = viewerWithMenu();
        ListView menu = menu();
        // Without a file of its own the document can't be printed.
        assertEquals(List.of("Download", "Share"), titles(menu));

        choose(menu, "Share");
        // The share goes through a chooser, so the ACTION_SEND intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = AppFlow.nextStarted(viewer);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Delegate guide", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // A content URI of the app's <package>.provider authority plus a read grant lets the
        // receiving app open the file without storage permission.
        assertEquals(viewer.getPackageName() + ".provider", stream.getAuthority());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the resolver shows the URI resolves to the file written above.
        assertEquals("guide", new String(viewer.getContentResolver().openInputStream(stream).readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadHandsTheDocumentToTheSystemUnderItsName() {
        DocumentViewerActivity viewer = viewerWithMenu();
        choose(menu(), "Download");
        DownloadManager downloads = (DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request: choosing Download hands the document to the system once.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(GUIDE, shadowOf(request).getUri().toString());
        // The saved name is the title plus the url's extension: "Delegate guide" and .docx give
        // "Delegate guide.docx".
        assertEquals("Delegate guide.docx", shadowOf(request).getDestination().getLastPathSegment());
        assertEquals("Delegate guide", shadowOf(request).getTitle().toString());
    }

    @Test
    public void printingStreamsTheFileAsItIs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File pdf = new File(context.getFilesDir(), "agenda.pdf");
        // 5000 bytes of 0..255 repeating (the cast wraps 256 to 0), so a dropped, doubled or
        // reordered block changes the compared content.
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(pdf.toPath(), bytes);
        File printed = new File(context.getFilesDir(), "printed.pdf");

        FileSharePrintOptions.PdfDocumentAdapter adapter = new FileSharePrintOptions.PdfDocumentAdapter(
                Robolectric.buildActivity(android.app.Activity.class).get(), pdf);
        // A one-element array lets the anonymous callback hand the reported pages back to the
        // test.
        PageRange[][] written = new PageRange[1][];
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            // Only page 0 is asked for, yet the asserts expect ALL_PAGES and the whole file, so
            // the file is streamed unchanged and not cut to pages.
            adapter.onWrite(new PageRange[]{new PageRange(0, 0)}, out, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    written[0] = pages;
                }
            });
        }
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written[0]);
        assertArrayEquals(bytes, Files.readAllBytes(printed.toPath()));
    }
}
