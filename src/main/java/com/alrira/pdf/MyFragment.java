/*
 * Shows one PDF page as a zoomable image. newInstance stores a page index and a file path in the
 * fragment's arguments. onCreateView replaces the 1024 default target size with the screen's pixel
 * size and passes the views to render. render starts a task: onPreExecute shows the spinner;
 * doInBackground opens the file, clamps the index, sizes a bitmap against the target and draws the
 * page into it; onPostExecute hides the spinner and shows the bitmap. The task's bitmap field
 * carries the result between these steps, and on any failure it stays null so only the spinner
 * changes.
 */
package com.alrira.pdf;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrira.gallery.util.AsyncTask;

import java.io.File;

import alrira.com.R;

public class MyFragment extends Fragment {
    public static final String EXTRA_PATH = "EXTRA_PATH";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    /**
     * Default target size in pixels. onCreateView overwrites both values with the display size
     * before render reads them.
     */
    int reqWidth = 1024;
    int reqHeight = 1024;

    /**
     * The page index and path travel in the arguments bundle, which the framework restores when it
     * re-creates the fragment. onCreateView reads them back from there, not from fields.
     */
    public static final MyFragment newInstance(int position, String imagePath) {
        MyFragment f = new MyFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putString(EXTRA_PATH, imagePath);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_layout, container, false);
        PhotoView imageView = (PhotoView) v.findViewById(R.id.imageView);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar4);
        DisplayMetrics metrics = new DisplayMetrics();
        // The display size in pixels, for example 1080 by 1920, becomes the target that
        // calculateInSampleSize compares page sizes against.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        reqWidth = metrics.widthPixels;
        reqHeight = metrics.heightPixels;
        render(imageView, getArguments().getInt(EXTRA_POSITION), getArguments().getString(EXTRA_PATH), progressBar);
        return v;
    }

    private void render(final PhotoView imageView, final int position, final String pdfFileName, final ProgressBar progressBar) {
        // Copies the target size into final locals so the anonymous task can capture it. Inside
        // the task these locals shadow the fields, so calculateInSampleSize reads them.
        final int reqWidth = this.reqWidth;
        final int reqHeight = this.reqHeight;
        try {
            new AsyncTask<Void, Void, Void>() {
                Bitmap bitmap;
                int currentPage = position;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        // Each render opens its own descriptor and renderer, so fragments for
                        // different pages share none. The nested finally blocks close the page,
                        // then the renderer, and closing the renderer also closes the descriptor
                        // it was given.
                        PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(
                                new File(pdfFileName), ParcelFileDescriptor.MODE_READ_ONLY));
                        try {

                        // A negative position becomes page 0, and a position at or past the page
                        // count becomes the last page.
                        if (currentPage < 0) {
                            currentPage = 0;
                        } else if (currentPage >= renderer.getPageCount()) {
                            // With zero pages this sets -1, openPage rejects it, and the outer
                            // catch prints the exception, so no image is shown.
                            currentPage = renderer.getPageCount() - 1;
                        }
                        PdfRenderer.Page page = renderer.openPage(currentPage);
                        try {
                        int mWidth, mHeight;
                        try {
                            // Page sizes are in points. When the target is wider than the page,
                            // the bitmap is twice the page size each way: a 612 by 792 page on a
                            // 1080-pixel-wide screen gets a 1224 by 1584 bitmap, and render
                            // stretches the page to fill it.
                            if (reqWidth > page.getWidth()) {
                                bitmap = Bitmap.createBitmap(page.getWidth() * 2,
                                        page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                            } else {
                                // The page is at least as wide as the target, so it is divided by
                                // the power-of-two factor; a factor of 1 keeps the page size.
                                int inSampleSize = calculateInSampleSize(page);
                                if (inSampleSize > 1) {
                                    mWidth = page.getWidth() / inSampleSize;
                                    mHeight = page.getHeight() / inSampleSize;
                                    bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
                                } else {
                                    bitmap = Bitmap.createBitmap(page.getWidth(),
                                            page.getHeight(), Bitmap.Config.ARGB_8888);
                                }
                            }
                        } catch (Exception | OutOfMemoryError ignored) {
                            // Runs only when creating a bitmap above threw an Exception or ran out
                            // of memory. The size is chosen again and the bitmap is tied to the
                            // display metrics.
                            int inSampleSize = calculateInSampleSize(page);
                            if (inSampleSize > 1) {
                                mWidth = page.getWidth() / inSampleSize;
                                mHeight = page.getHeight() / inSampleSize;
                                // This overload takes DisplayMetrics, so the bitmap carries the
                                // display's density.
                                bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), mWidth, mHeight, Bitmap.Config.ARGB_8888);
                            } else if (page.getWidth() < 512) {
                                // The integer division runs first, so the scale is a whole number:
                                // a densityDpi of 480 gives 3, which turns a 300-point-wide page
                                // into 900 pixels.
                                mWidth = getResources().getDisplayMetrics().densityDpi / 144 * page.getWidth();
                                mHeight = getResources().getDisplayMetrics().densityDpi / 144 * page.getHeight();
                                bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), mWidth, mHeight, Bitmap.Config.ARGB_8888);

                            } else {
                                mWidth = page.getWidth();
                                mHeight = page.getHeight();
                                bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), mWidth, mHeight, Bitmap.Config.ARGB_8888);
                            }
                        }

                        // say we render for showing on the screen
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                        } finally {
                            // close the page
                            page.close();
                        }
                        } finally {
                            // close the renderer
                            renderer.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                // Returns 1 when the page fits the target. Otherwise it doubles the factor while
                // half the page still reaches the target both ways. A 4000 by 6000 page against
                // 1000 by 1000 goes 1, 2, 4 and stops because 3000/4 is below 1000, so it returns
                // 4. A 2000 by 3000 page against 1080 by 1920 returns 1, since 1500 is already
                // below 1920.
                int calculateInSampleSize(PdfRenderer.Page page) {
                    // Raw height and width of the page
                    int inSampleSize = 1;
                    final int height = page.getHeight();
                    final int width = page.getWidth();

                    if (height > reqHeight || width > reqWidth) {

                        final int halfHeight = height / 2;
                        final int halfWidth = width / 2;

                        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                        // height and width larger than the requested height and width.
                        while ((halfHeight / inSampleSize) >= reqHeight
                                && (halfWidth / inSampleSize) >= reqWidth) {
                            inSampleSize *= 2;
                        }
                    }

                    return inSampleSize;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Runs whether or not the background step succeeded. The spinner is hidden
                    // either way; the image changes only when a bitmap was made.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        imageView.invalidate();
                    }
                }
            }.execute();
        } catch (Exception e) {
            // Only exceptions raised while building or starting the task reach here. Failures
            // inside doInBackground are printed by its own catch.
            e.printStackTrace();
        }
    }
}
