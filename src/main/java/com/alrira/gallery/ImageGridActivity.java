/*
 * Fills the gallery screen along one of two paths picked in onCreate from the static cmg_frm. For
 * "JAM_ALBUM", the filter row is hidden and the photos of jamsAlbumId load at once under
 * albumName. Otherwise the gallery filters are fetched, one radio button is built per filter, and
 * the first filter's photos load. Every photo request goes through loadPhotos, which checks the
 * network and hands album id, source, title and filter type to PhotoMethods. Callers must set the
 * static album fields before starting the screen; the last Back press resets cmg_frm so the next
 * plain open shows the filters again.
 */
package com.alrira.gallery;

import android.os.Bundle;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The photo gallery (menu 12). It lists the gallery filters the event defines and shows the
 * photos of the chosen one in a grid (PhotoMethods fills GalleryGridFragment). Opened for an album
 * of a feed post (cmg_frm "JAM_ALBUM" with jamsAlbumId and albumName), it shows that album's
 * photos instead.
 */
public class ImageGridActivity extends BaseActivity {

    /**
     * Albums shown by AlbumsGridFragment.
     */
    public static ArrayList<Album> albums = new ArrayList<>();
    public static String albumName = "";
    /**
     * Read only in onCreate, so it must be set before the screen starts; it stays set until the
     * final Back press clears it.
     */
    public static String cmg_frm = "";
    public static String jamsAlbumId = "0";
    /**
     * The options menu of whichever instance created one most recently, shared statically;
     * onDestroy clears it only while it still belongs to the instance being destroyed.
     */
    public static Menu menu;

    private String pageTitle;
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.image_grid_activity);
        // Falls back to the photos string when no display name is configured for menu 12.
        pageTitle = Utils.getTabDPNameById(12);
        if (pageTitle == null) {
            pageTitle = StringsModel.getValue(StringsModel.tab_photos);
        }
        if (cmg_frm.equalsIgnoreCase("JAM_ALBUM")) {
            setTitle(albumName);
            // Album mode has no filters, so the row is hidden and the request uses the filter
            // "All".
            findViewById(R.id.gallery_filters).setVisibility(android.view.View.GONE);
            loadPhotos(jamsAlbumId, "JAM_ALBUM", albumName, "All");
        } else {
            setTitle(pageTitle);
            loadFilters();
        }
    }

    private void loadFilters() {
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        PhotoMethods.callGetAllGalleryFiltersByConferenceId(this, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> values, ArrayList<String> names) {
                RadioGroup filters = (RadioGroup) findViewById(R.id.gallery_filters);
                // Built from scratch on each callback, so buttons from an earlier response are
                // never doubled.
                filters.removeAllViews();
                // values and names are read by the same index, so names needs at least as many
                // entries as values.
                for (int i = 0; i < values.size(); i++) {
                    final String value = values.get(i);
                    RadioButton button = new RadioButton(ImageGridActivity.this);
                    // Ids start at 1 so that check(1) selects the first button; e.g. three filters
                    // get ids 1, 2 and 3.
                    button.setId(i + 1);
                    button.setText(names.get(i));
                    // Each button captures its own filter value; a tap reloads the grid with that
                    // filter under the page title.
                    button.setOnClickListener(v -> loadPhotos("0", "", pageTitle, value));
                    filters.addView(button);
                }
                if (filters.getChildCount() > 0) {
                    filters.check(1);
                }
                // The first filter loads without a tap; with an empty filter list the request
                // falls back to "All".
                loadPhotos("0", "", pageTitle, values.size() > 0 ? values.get(0) : "All");
            }

            @Override
            public void onError(String error) {
                Utils.showAlertDialog(ImageGridActivity.this, error);
            }
        });
    }

    private void loadPhotos(String albumId, String comingFrom, String title, String type) {
        if (NetworkCheck.CheckNetwork(this)) {
            PhotoMethods.callGetAllPhotosByConferenceId(this, "0", albumId, comingFrom, title, type);
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        ImageGridActivity.menu = menu;
        optionsMenu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the shared menu, and checking identity keeps
        // that one in place.
        if (ImageGridActivity.menu == optionsMenu) {
            ImageGridActivity.menu = null;
        }
        optionsMenu = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With more than one fragment entry, Back pops the top one; otherwise the screen closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            cmg_frm = "";
            finish();
        }
    }

    /**
     * One album: its id, name, cover, photo count, owner and date.
     */
    public static class Album {
        /**
         * Every value, the photo count included, is kept as the string it arrived as.
         */
        private String id, albumName, thumbnail, count, personName, postedOn;

        public Album(String id, String albumName, String thumbnail, String count, String personName, String postedOn) {
            this.id = id;
            this.albumName = albumName;
            this.thumbnail = thumbnail;
            this.count = count;
            this.personName = personName;
            this.postedOn = postedOn;
        }

        public String getId() {
            return id;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getCount() {
            return count;
        }

        public String getPersonName() {
            return personName;
        }

        public String getPostedOn() {
            return postedOn;
        }
    }
}
