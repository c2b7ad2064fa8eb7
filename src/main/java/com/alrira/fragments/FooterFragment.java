/*
 * Builds the app footer in one of three forms, chosen once in onCreateView. For the BringItBack
 * build type it shows a single logo in the sponsor strip. For other build types, if settings
 * enable footer sponsors it fills a ViewFlipper with banner images decoded from local files and
 * rotates them; if settings instead enable bottom tabs it lays out up to four menu tabs plus a
 * "more" button. The tab path reads footer items from UservaluesModel, loading them from the
 * activity-scoped BaseViewModel the first time, and redraws all tabs through callSetFooterTabs
 * each time the notification count changes. When neither applies, the activity's footer_profiles
 * view is hidden.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.alrira.BaseActivity;
import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.Utils;
import com.alrira.viewmodel.BaseViewModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Footer that shows either the sponsor banners or the bottom menu tabs
 */
public class FooterFragment extends Fragment {
    /**
     * Holds the tab views; it stays hidden in the sponsor and logo layouts, where
     * callSetFooterTabs is never reached.
     */
    LinearLayout footerTabs;
    BaseViewModel viewModel;
    /**
     * Latest count from the view model; setFooter shows it as a badge on the tab whose menu id is
     * -3.
     */
    int notificationCount = 0;

    /**
     * Self called by the OS
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the hosting activity, so the activity and any fragment that asks for it from
        // that activity share this BaseViewModel instance. onCreate runs before onCreateView,
        // which reads from it.
        viewModel = ViewModelProviders
                .of(getActivity())
                .get(BaseViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.footer_layout, container, false);
        footerTabs = (LinearLayout) rootView.findViewById(R.id.footer_tabs);
        // The build type is checked first; app settings only matter for other build types.
        if (BuildType.BringItBack == BuildConfig.BUILDTYPE) {
            if (footerTabs != null)
                footerTabs.setVisibility(View.GONE);
            ViewFlipper viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
            if (viewFlipper != null) {
                // Removes the flipper's declared children so the logo is its only child.
                viewFlipper.removeAllViews();
                ImageView imageview = new ImageView(getActivity());
                imageview.setImageResource(R.drawable.footer_logo);
                viewFlipper.addView(imageview);
                if (rootView.findViewById(R.id.footer_sponsors) != null) {
                    rootView.findViewById(R.id.footer_sponsors).setVisibility(View.VISIBLE);
                    // The strip is forced visible with a fixed dark background for this build
                    // type.
                    rootView.findViewById(R.id.footer_sponsors).setBackgroundColor(Color.parseColor("#0d0e10"));
                }
            }
        } else {
            // Sponsor banners win over bottom tabs when settings enable both.
            if (UservaluesModel.getAppSettings() != null
                    && UservaluesModel.getAppSettings().isFooterSponsorEnabled()) {
                if (footerTabs != null)
                    footerTabs.setVisibility(View.GONE);
                ArrayList<KeyValues_BO> bannerurls = viewModel.getFooterSponsorUrls();
                if (bannerurls != null && bannerurls.size() > 0) {
                    if (rootView.findViewById(R.id.footer_sponsors) != null)
                        rootView.findViewById(R.id.footer_sponsors).setVisibility(View.VISIBLE);

                    ViewFlipper viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
                    if (viewFlipper != null) {
                        viewFlipper.removeAllViews();
                        // Stops any rotation before the children are rebuilt; it restarts below
                        // only when there are several banners.
                        viewFlipper.stopFlipping();
                        for (int i = 0; i < bannerurls.size(); i++) {
                            ImageView imageview = new ImageView(getActivity());
                            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                            // A banner key is a path whose last segment names a file in the
                            // "banners/" folder under the app root directory. For example, the key
                            // "img/ads/b1.png" is read from root + "banners/b1.png". An empty key,
                            // or a file that fails to decode, adds no image.
                            if (bannerurls.get(i).getKey().length() > 0) {
                                Bitmap bitmap = BitmapFactory.decodeFile(NetworkCheck
                                        .getRootDirectory(getActivity()) + "banners/"
                                        + bannerurls.get(i).getKey()
                                        .substring(bannerurls.get(i).getKey()
                                                .lastIndexOf("/") + 1));
                                if (bitmap != null) {
                                    imageview.setImageBitmap(bitmap);
                                    viewFlipper.addView(imageview);
                                }
                            }
                            // A copy of the loop index for this pass, so the lambda captures this
                            // banner's position.
                            int index = i;
                            // The listener is attached even when the image was not added to the
                            // flipper.
                            imageview.setOnClickListener(v -> {
                                // A banner with a blank target value does nothing on tap.
                                if (bannerurls.get(index).getValue() != null
                                        && bannerurls.get(index).getValue().trim().length() > 0) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        // Records the tap under "DashboardSponsor" before opening
                                        // the page.
                                        new TrackDetails(getActivity(), bannerurls
                                                .get(index).getValue(), "DashboardSponsor");
                                        // FloorPlan reads its input from static fields, so all of
                                        // them are set before startActivity: the target value,
                                        // am_count 17, the sponsor title string and isShowHome
                                        // false.
                                        FloorPlan.pdf = bannerurls.get(index).getValue();
                                        FloorPlan.am_count = 17;
                                        FloorPlan.headerString = StringsModel.getStrings()
                                                .optString(StringsModel.sponsor_website_title);
                                        FloorPlan.isShowHome = false;
                                        startActivity(new Intent(getActivity(),
                                                FloorPlan.class).putExtra("showDialog", true));
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            });
                        }//end of for loop
                        // Flipping and the slide animations are turned on only when the list has
                        // more than one entry.
                        if (bannerurls.size() > 1) {
                            viewFlipper.startFlipping();
                            viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_from_right);
                            viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_to_left);
                        }
                    }
                } else {
                    // With no banner entries, the activity's footer_profiles view is hidden rather
                    // than showing an empty strip.
                    getActivity().findViewById(R.id.footer_profiles).setVisibility(View.GONE);
                }
            } else if (UservaluesModel.getAppSettings() != null &&
                    UservaluesModel.getAppSettings().isBottomtabEnabled()) {
                // Footer items are cached in UservaluesModel, and the view model is asked only
                // when nothing is cached yet, so later footers reuse the same list.
                if (UservaluesModel.getFooterItems() == null) {
                    UservaluesModel.setFooterItems((ArrayList<Menu_BO>) viewModel.getFooterMenusList());
                }

                if (UservaluesModel.getFooterItems() != null && UservaluesModel.getFooterItems().size() > 0) {

                    callSetFooterTabs();
                    // The observer is tied to the view lifecycle, so it stops when this view is
                    // destroyed; each non-null count triggers a full redraw of the tabs.
                    viewModel.getNotificationCount()
                            .observe(getViewLifecycleOwner(), integer -> {
                                if (integer != null) {
                                    notificationCount = integer;
                                    callSetFooterTabs();
                                }
                            });
                } else {
                    getActivity().findViewById(R.id.footer_profiles).setVisibility(View.GONE);
                }
            } else {
                getActivity().findViewById(R.id.footer_profiles).setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    /**
     * Maps footer items by index onto fixed tab slots: items 0 to 3 fill the profile, meetings,
     * message and agenda views, and index 4 makes the prospectus slot the "more" button. Items
     * past index 4 get no slot, and with fewer than five items the more slot is left untouched.
     */
    void callSetFooterTabs() {
        if (UservaluesModel.getFooterItems() != null) {
            ArrayList<Menu_BO> temp = new ArrayList<>();
            temp.addAll(UservaluesModel.getFooterItems());
            for (int i = 0; i < temp.size(); i++) {
                switch (i) {
                    case 0:
                        setFooter(footerTabs.findViewById(R.id.profile), i, temp.get(i));
                        break;
                    case 1:
                        setFooter(footerTabs.findViewById(R.id.meetings), i, temp.get(i));
                        break;
                    case 2:
                        setFooter(footerTabs.findViewById(R.id.message), i, temp.get(i));
                        break;
                    case 3:
                        setFooter(footerTabs.findViewById(R.id.agenda), i, temp.get(i));
                        break;
                    case 4:
                        // The "more" button is highlighted when no menu is current, or when the
                        // current menu is none of the first four tabs; && binds tighter than ||,
                        // so this reads as null OR all four ids differ. For example, with tab ids
                        // 1, 2, 3, 4 and a current menu id of 9, the more button takes the top
                        // color.
                        if (Utils.CURRENT_MENU == null || Utils.CURRENT_MENU.getMenuId() != temp.get(0).getMenuId() &&
                                Utils.CURRENT_MENU.getMenuId() != temp.get(1).getMenuId() && Utils.CURRENT_MENU.getMenuId() != temp.get(2).getMenuId() &&
                                Utils.CURRENT_MENU.getMenuId() != temp.get(3).getMenuId()) {
                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), true);
                        } else {
                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), false);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Binds one tab: badge, label, icon, selection tint and click handler. Position is the tab's
     * index in the footer items and is stored on click.
     */
    void setFooter(View root, int position, Menu_BO menuBo) {
        ImageView image = root.findViewById(R.id.footer_icon);
        TextView text = root.findViewById(R.id.footer_button);
        TextView badge = root.findViewById(R.id.badge);

        // Only the tab with menu id -3 carries the notification badge, and only for a positive
        // count; every other case hides the badge, so redraws clear stale badges.
        if (menuBo.getMenuId() == -3) {
            if (notificationCount > 0) {
                badge.setVisibility(View.VISIBLE);
                badge.setText("" + notificationCount);
            } else {
                badge.setVisibility(View.GONE);
            }
        } else {
            badge.setVisibility(View.GONE);
        }
        text.setSingleLine(true);
        text.setText(menuBo.getDpName());

        String menuUrl = menuBo.getIconURL();
        if (menuUrl != null && menuUrl.trim().length() > 0) {

            // The local icon file is named by the URL's last path segment, so for "a/b/home.png"
            // it is home.png in the menu icons directory.
            File file = new File(DirectoryUtils.getMenuIconsDir(getActivity()), menuUrl.substring(menuUrl.lastIndexOf("/") + 1));
            // GIF icons load through Glide and other icons through Picasso. In both cases a
            // missing or empty local file, or an exception when starting the local load, falls
            // back to loading the URL itself.
            if (menuUrl.trim().toLowerCase().endsWith(".gif")) {
                if (file.exists() && file.length() > 0) {
                    try {
                        Glide.with(getActivity()).load(file).into(image);
                    } catch (Exception e) {
                        Glide.with(getActivity()).load(menuUrl).into(image);
                    }
                } else {
                    Glide.with(getActivity()).load(menuUrl).into(image);
                }
            } else {
                if (file.exists() && file.length() > 0) {
                    try {
                        Picasso.with(getActivity()).load(file).into(image);
                    } catch (Exception e) {
                        Picasso.with(getActivity()).load(menuUrl).into(image);
                    }
                } else {
                    Picasso.with(getActivity()).load(menuUrl).into(image);
                }
            }
        } else {
            // With no icon URL, the default image for this menu id is assigned.
            Utils.assignDefaultImage(image, menuBo.getMenuId());
        }

        // The tab for the current menu is tinted with the configured top color, and every other
        // tab uses the standard footer text color; MULTIPLY blends the tint with the icon's own
        // colors.
        if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getMenuId() == menuBo.getMenuId()) {
            image.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            text.setTextColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));

        } else {
            image.setColorFilter(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
            text.setTextColor(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor));
        }

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the LTW build type, the tab with menu id -1 sets the selection state itself
                // and starts LtwEventsActivty with CLEAR_TOP, unless the current activity's
                // toString already contains that name. Every other tab stores its position and
                // hands off to Utils.menuItemsClick.
                if (BuildType.LTW == BuildConfig.BUILDTYPE
                        && menuBo.getMenuId() == -1) {
                    BaseActivity.menuClickPosition = position;
                    TrackDetails.tabName = menuBo.getDpName();
                    Utils.CURRENT_MENU = menuBo;
                    if (!getActivity().toString().contains("LtwEventsActivty")) {
                        startActivity(new Intent(getActivity(),
                                LtwEventsActivty.class).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                } else {
                    BaseActivity.menuClickPosition = position;
                    Utils.menuItemsClick(getActivity(), menuBo);
                }
            }
        });
    }

    /**
     * Turns the given tab slot into the "more" button: a label from StringsModel, the more_h icon
     * tinted according to isTopColor, and a click that opens the navigation drawer from the start
     * edge.
     */
    void addMoreMenu(View root, boolean isTopColor) {

        ImageView imageView = root.findViewById(R.id.footer_icon);
        TextView text = root.findViewById(R.id.footer_button);

        text.setSingleLine(true);
        text.setText(StringsModel.getStrings().optString(StringsModel.f_more));
        // mutate gives this drawable its own state, so the color filter does not tint other users
        // of the same resource.
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.more_h).mutate();
        if (isTopColor) {
            drawable.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(drawable);
            text.setTextColor(Color.parseColor(ConfPrefData.getTopColor(getActivity())));

        } else {
            drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(drawable);
            text.setTextColor(ContextCompat.getColor(getActivity(), R.color.footeroptionstextcolor));
        }

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);

                // If the hosting activity has no drawer_layout, the tap does nothing.
                if (mDrawerLayout != null) {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }
}
