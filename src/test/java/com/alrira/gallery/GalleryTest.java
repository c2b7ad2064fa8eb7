/*
 * Exercises the gallery reached from dashboard menu entry 12. openGallery checks that the started
 * intent targets ImageGridActivity, starts it, and waits for photos in the grid. The tests read
 * GalleryGridFragment's static images list, which holds the current filter's photos and shrinks
 * after a deletion. They compare that list with the grid and the backend store. Viewers are
 * started from the intent a grid tap produced.
 */
package com.alrira.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrira.fragments.GalleryGridFragment;
import com.alrira.socialfeed.FeedFlow;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The photo gallery (menu 12): its filters, the grid, the full-screen viewer and deleting one's own
 * photo.
 */
public class GalleryTest extends AppTest {

    /**
     * Fails if menu entry 12 starts a different activity. It returns only once the adapter has at
     * least one photo, so callers never meet a null adapter.
     */
    private static ImageGridActivity openGallery() {
        Intent intent = FeedFlow.tapMenu(FeedFlow.dashboard(), 12);
        assertEquals(ImageGridActivity.class.getName(), intent.getComponent().getClassName());
        ImageGridActivity gallery = FeedFlow.start(ImageGridActivity.class, intent);
        Wait.until("the photos", () -> grid(gallery) != null && grid(gallery).getAdapter() != null && grid(gallery).getAdapter().getCount() > 0);
        return gallery;
    }

    private static GridView grid(ImageGridActivity gallery) {
        return gallery.findViewById(R.id.gridView);
    }

    private static List<String> captions() {
        List<String> out = new ArrayList<>();
        // Collects the image ids of the static list in order, for comparing with expected id
        // lists.
        for (int i = 0; i < GalleryGridFragment.images.size(); i++) out.add(GalleryGridFragment.images.get(i).getImageId());
        return out;
    }

    @Test
    public void theGalleryListsItsFiltersAndShowsThePhotosOfTheChosenOne() {
        ImageGridActivity gallery = openGallery();
        RadioGroup filters = gallery.findViewById(R.id.gallery_filters);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < filters.getChildCount(); i++) names.add(((RadioButton) filters.getChildAt(i)).getText().toString());
        assertEquals(List.of("All", "Admin photos", "User photos"), names);
        assertEquals(3, grid(gallery).getAdapter().getCount());
        // The first thumbnail (g1_t.jpg, a blue square) comes from the stand-in.
        ImageView first = (ImageView) grid(gallery).getChildAt(0);
        Wait.until("the first thumbnail", () -> first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(5, 5) == 0xff3a7bd5);
        // The third filter, "User photos", cuts the grid from 3 photos to 2.
        filters.getChildAt(2).performClick();
        Wait.until("the user photos", () -> grid(gallery).getAdapter().getCount() == 2);
        assertEquals(List.of("9602", "9603"), captions());
    }

    @Test
    public void aPhotoOpensFullScreenAndOnlyItsOwnerCanDeleteIt() {
        ImageGridActivity gallery = openGallery();
        // Carla's photo: no delete.
        grid(gallery).getAdapter().getView(2, null, grid(gallery)).performClick();
        Intent third = AppFlow.nextStarted(gallery);
        // The controller is kept so this viewer can be paused, stopped and destroyed before the
        // second photo opens.
        ActivityController<ImageDetailActivity> closing = Robolectric.buildActivity(ImageDetailActivity.class, third).setup();
        ImageDetailActivity viewer = closing.get();
        // The title is the position plus one over the total: the third of three photos gives "3 /
        // 3".
        assertEquals("3 / 3", ((TextView) viewer.findViewById(R.id.pager_title)).getText().toString());
        // The delete control is part of the photo's page, which exists only after the pager fills,
        // hence the wait.
        Wait.until("the photo's page", () -> viewer.findViewById(R.id.delete) != null);
        assertEquals(View.GONE, viewer.findViewById(R.id.delete).getVisibility());
        viewer.findViewById(R.id.pager_back).performClick();
        closing.pause().stop().destroy();
        // Ana's own photo (second): deleted after the confirmation.
        grid(gallery).getAdapter().getView(1, null, grid(gallery)).performClick();
        ImageDetailActivity own = FeedFlow.start(ImageDetailActivity.class, AppFlow.nextStarted(gallery));
        assertEquals("2 / 3", ((TextView) own.findViewById(R.id.pager_title)).getText().toString());
        Wait.until("the photo's page", () -> own.findViewById(R.id.delete) != null);
        View delete = own.findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("Ana Sousa", GalleryGridFragment.images.get(1).getPersonName());
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.pos_btn).performClick();
        // Deletion is confirmed twice: the backend row for 9602 is gone, and the static list drops
        // to two photos.
        Wait.until("the photo to be deleted", () -> TestBackend.get().store.find("gallery_photos", "PKImageId", 9602) == null);
        Wait.until("the viewer to drop it", () -> GalleryGridFragment.images.size() == 2);
        assertEquals(List.of("9601", "9603"), captions());
        assertEquals(2, grid(gallery).getAdapter().getCount());
        // The total in the title follows the list, so the second of the remaining two reads "2 /
        // 2".
        assertEquals("2 / 2", ((TextView) own.findViewById(R.id.pager_title)).getText().toString());
        assertNull(TestBackend.get().store.find("gallery_photos", "PKImageId", 9602));
    }
}
