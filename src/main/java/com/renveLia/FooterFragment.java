/*
 * Builds the bottom tab bar from the stored menu table. In the BringItBack build the tabs are
 * hidden and the flipper shows one logo. Otherwise, if the preference allows, it picks up to five
 * menu entries and publishes them to BaseActivity.footerItems. callSetFooterTabs then fills the
 * first four slots through setFooter and turns the fifth slot into a "More" button that opens the
 * navigation drawer. The entry matching Utils.CURRENT_MENU is tinted with the configured top
 * colour; other entries use the footer text colour.
 */
package com.renveLia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.view.FooterLayoutRelative;

import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

public class FooterFragment extends Fragment {

    /**
     * Looked up in the host activity's layout, not in this fragment's view.
     */
    FooterLayoutRelative footer_profiles;
    /**
     * Shared with the click listeners; the More logic reads indices 0 to 3, which exist whenever
     * five items are present.
     */
    ArrayList<MenuTableRT> footerItems;

    /**
     * imageView, buttonBackground and button are set by addMoreMenu so its click listener can
     * recolour the same views later.
     */
    LinearLayout footerTabs;
    ImageView imageView;
    Drawable buttonBackground;
    TextView button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.footer_layout, container, false);
        footerTabs = view.findViewById(R.id.footer_tabs);

        // In the BringItBack build no menu data is read; the tabs are hidden, the sponsor area is
        // shown on a dark background, and the flipper holds only the footer logo.
        if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
            if (footerTabs != null)
                footerTabs.setVisibility(View.GONE);

            ViewFlipper viewFlipper = view.findViewById(R.id.viewFlipper);
            if (viewFlipper != null) {
                viewFlipper.removeAllViews();
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.footer_logo);
                viewFlipper.addView(imageView);
                if (view.findViewById(R.id.footer_sponsors) != null) {
                    view.findViewById(R.id.footer_sponsors).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.footer_sponsors).setBackgroundColor(Color.parseColor("#0d0e10"));
                }
            }
        } else {
            // When the bottom-tab preference is off, the activity's footer_profiles is hidden
            // instead.
            if (ConfPrefData.getbottomeTabrvisible(getActivity())) {
                footer_profiles = getActivity().findViewById(R.id.footer_profiles);

                footerItems = new ArrayList<MenuTableRT>();
                List<MenuTableRT> menulist = JRepository.getInstance().getMenuDao().getAllMenus(new SimpleSQLiteQuery(RoomQueryConstan.getallmenus()));
                // A null menu list leaves footerItems empty, so every slot stays hidden.
                if (menulist != null) {
                    if (Utils.checkHybrid()) {
                        List<MenuTableRT> menulistynamic = JRepository.getInstance().getMenuDao().getHybridMenu(new SimpleSQLiteQuery(RoomQueryConstan.gethybridmenu()));
                        // Hybrid mode takes the first five hybrid menus, or all of them when there
                        // are fewer.
                        if (menulistynamic.size() >= 5) {
                            for (int i = 0; i < 5; i++)
                                footerItems.add(menulistynamic.get(i));

                        } else {
                            footerItems.addAll(menulistynamic);
                        }
                    } else {
                        // Starts at index 1, so the first menu row is skipped, as is any "Back to
                        // Events" entry. Example: rows [A, B, Back to Events, C, D, E, F] give B,
                        // C, D, E, F.
                        for (int i = 1; i < menulist.size(); i++) {
                            if (!menulist.get(i).KEY_M_DP_TITLE.equals("Back to Events")) {
                                footerItems.add(menulist.get(i));
                                if (footerItems.size() == 5) {
                                    break;
                                }
                            }
                        }
                    }
                }

                // Published even when empty, so BaseActivity sees the same list the footer uses.
                BaseActivity.footerItems = footerItems;

                try {
                    // Tabs are filled only while the activity's footer_profiles is visible.
                    if (footer_profiles != null && footer_profiles.getVisibility() == View.VISIBLE && footerItems != null) {
                        // Matches on the host activity's string form: on the floor plan viewer
                        // (not the list) or highlights screen, tabs are skipped when this view's
                        // footer_container is gone.
                        if (getActivity().toString().contains("AlriRaDemoActivity")
                                && ((getActivity().toString().contains("FloorPlan")
                                && !getActivity().toString().contains("FloorPlanList")) || getActivity().toString()
                                .contains("ProgrameHighlights"))) {

                            // Leave the tabs unset when this screen has hidden its footer container
                            if (view.findViewById(R.id.footer_container) != null && view.findViewById(R.id.footer_container).getVisibility() == View.GONE) {
                            } else {
                                callSetFooterTabs();
                            }

                        } else {

                            callSetFooterTabs();
                        }
                    }
                } catch (Exception e) {
                    // Failures are logged and the inflated view is still returned, possibly with
                    // empty tabs.
                    Log.e("FooterFragment", "Footer tab setup failed", e);
                }
            } else {
                if (footer_profiles == null)
                    footer_profiles = getActivity().findViewById(R.id.footer_profiles);
                if (footer_profiles != null)
                    footer_profiles.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * All five slots are hidden first, so unused slots stay hidden. Example: three items show
     * profile, meetings and message; agenda and prospectus remain gone.
     */
    void callSetFooterTabs() {
        footerTabs.findViewById(R.id.profile).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.meetings).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.message).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.agenda).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.prospectus).setVisibility(View.GONE);


        if (footerItems != null) {
            for (int i = 0; i < footerItems.size(); i++) {
                switch (i) {
                    case 0:
                        setFooter(footerTabs.findViewById(R.id.profile), i);
                        break;
                    case 1:
                        setFooter(footerTabs.findViewById(R.id.meetings), i);
                        break;
                    case 2:
                        setFooter(footerTabs.findViewById(R.id.message), i);
                        break;
                    case 3:
                        setFooter(footerTabs.findViewById(R.id.agenda), i);
                        break;
                    case 4:
                        // The fifth slot never shows footerItems.get(4); it becomes More. More is
                        // highlighted when the current menu is not among the first four tabs,
                        // including when there is no current menu.
                        if (Utils.CURRENT_MENU != null
                                && (Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(0).KEY_M_TITLE)
                                || Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(1).KEY_M_TITLE)
                                || Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(2).KEY_M_TITLE)
                                || Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(3).KEY_M_TITLE))) {
                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), false);
                        } else {
                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), true);

                        }
                        break;
                }
            }
        }
    }

    void setFooter(View rootview, final int position) {
        rootview.setVisibility(View.VISIBLE);
        ImageView image = (ImageView) rootview.findViewById(R.id.footer_icon);
        TextView button = (TextView) rootview.findViewById(R.id.footer_button);
        button.setSingleLine(true);
        button.setTypeface(StaticData.typeface_regular);
        button.setText(footerItems.get(position).KEY_M_DP_TITLE);
        // Only the file name after the last slash is used; the icon is read from the local
        // menuIcons folder. Example: ".../x/home.png" becomes root + "menuIcons/home.png".
        String iconpath = footerItems.get(position).KEY_M_ICON_URL;

        if (iconpath != null
                && iconpath.trim().length() > 0) {

            String path = NetworkCheck
                    .getRootDirectory(getActivity())
                    + "menuIcons/"
                    + iconpath.substring(iconpath.lastIndexOf("/") + 1);
            Bitmap bitmap = BitmapFactory.decodeFile(path);

            if (bitmap != null) {

                // mutate() keeps the colour filter from changing other drawables that share this
                // bitmap's state.
                Drawable buttonBackground = new BitmapDrawable(getResources(),
                        bitmap).mutate();

                if (Utils.CURRENT_MENU != null
                        && Utils.CURRENT_MENU.KEY_M_TITLE
                        .equals(footerItems.get(position).KEY_M_TITLE)) {

                    buttonBackground.setColorFilter(
                            Color.parseColor(ConfPrefData.getTopColor(getActivity())),
                            PorterDuff.Mode.MULTIPLY);
                    image.setImageDrawable(buttonBackground);

                } else {
                    buttonBackground
                            .setColorFilter(
                                    ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor),
                                    PorterDuff.Mode.MULTIPLY);
                    image.setImageDrawable(buttonBackground);

                }

            } else {
                // With no file or no decodable bitmap, a default image is chosen by KEY_M_ID; a
                // non-numeric id throws NumberFormatException.
                com.alrira.utils.Utils.assignDefaultImage(
                        image,
                        Integer.parseInt(footerItems.get(position).KEY_M_ID));
            }
        } else {
            com.alrira.utils.Utils.assignDefaultImage(image,
                    Integer.parseInt(footerItems.get(position).KEY_M_ID));
        }

        // Text colour follows the same selected or unselected rule as the icon.
        if (Utils.CURRENT_MENU != null
                && Utils.CURRENT_MENU.KEY_M_TITLE
                .equals(footerItems.get(position).KEY_M_TITLE)) {
            button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));
        } else {
            button.setTextColor(ContextCompat.getColor(getActivity(),R.color.footeroptionstextcolor));
        }

        rootview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // In hybrid mode only hybrid menus navigate inside the app; others go to
                // callOnlineApp without changing CURRENT_MENU.
                if (Utils.checkHybrid()) {
                    if (footerItems.get(position).ISHYBRIDMENU) {
                        Utils.CURRENT_MENU = footerItems.get(position);
                        Utils.menuItemsClick(getActivity(), footerItems.get(position));
                    } else {
                        Utils.callOnlineApp(getActivity());
                    }
                } else {
                    Utils.CURRENT_MENU = footerItems.get(position);
                    Utils.menuItemsClick(getActivity(), footerItems.get(position));
                }
            }
        });


    }

    /**
     * Stores its views and drawable in fields so the listener below can change them after the tab
     * is built.
     */
    void addMoreMenu(View rootview, boolean isSelected) {
        rootview.setVisibility(View.VISIBLE);

        imageView = (ImageView) rootview.findViewById(R.id.footer_icon);

        button = (TextView) rootview.findViewById(R.id.footer_button);
        button.setSingleLine(true);

        button.setText(StringsModel.getStrings().optString(StringsModel.f_more));


        // The shared more_h drawable is mutated before tinting so the filter stays local to this
        // button.
        buttonBackground = ContextCompat.getDrawable(getActivity(),
                R.drawable.more_h);
        buttonBackground = buttonBackground.mutate();

        if (isSelected) {
            buttonBackground.setColorFilter(
                    Color.parseColor(ConfPrefData.getTopColor(getActivity())),
                    PorterDuff.Mode.MULTIPLY);
        } else {
            buttonBackground
                    .setColorFilter(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor),
                            PorterDuff.Mode.MULTIPLY);
        }
        imageView.setImageDrawable(buttonBackground);

        if (isSelected) {
            button.setTextColor(Color
                    .parseColor(ConfPrefData.getTopColor(getActivity())));
        } else {
            button.setTextColor(ContextCompat.getColor(
                    getActivity(), R.color.footeroptionstextcolor));
        }

        rootview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When the current menu is one of the first four tabs, More is switched to the
                // highlight colour before the drawer opens; otherwise it is already highlighted.
                if (Utils.CURRENT_MENU != null
                        && (Utils.CURRENT_MENU.KEY_M_TITLE
                        .equals(footerItems.get(0).KEY_M_TITLE)
                        || Utils.CURRENT_MENU.KEY_M_TITLE
                        .equals(footerItems.get(1).KEY_M_TITLE)
                        || Utils.CURRENT_MENU.KEY_M_TITLE
                        .equals(footerItems.get(2).KEY_M_TITLE)
                        || Utils.CURRENT_MENU.KEY_M_TITLE
                        .equals(footerItems.get(3).KEY_M_TITLE))) {

                    buttonBackground
                            .setColorFilter(
                                    Color.parseColor(ConfPrefData.getTopColor(getActivity())),
                                    PorterDuff.Mode.MULTIPLY);
                    imageView.setImageDrawable(buttonBackground);
                    button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));

                }
                // Requires a drawer_layout in the host activity; the drawer opens from the start
                // edge.
                DrawerLayout menuDrwaer =  getActivity().findViewById(R.id.drawer_layout);
                menuDrwaer.openDrawer(GravityCompat.START);
            }
        });
    }
}
