/*
 * Shows the signed-in user's shopping-game cart as a paged list and lets the user scan item QR
 * codes to add to it. onCreateView builds the screen and, when nothing is loaded yet, calls
 * callGetShoppingCartItemList. That call fetches rows for a 1-based index window of 15 and appends
 * them to mItems and mShowingDesc, which MyCartAdapter reads by position, and the scroll listener
 * moves the window forward. A scan goes from the camera permission check to
 * BarcodeCaptureActivity, then through onActivityResult, callGetShoppingCartItemDetails and
 * callManageShoppingCartTrack. Its closing alert or dialog resets the window to 1..15 and reloads
 * the list.
 */
package com.alrira.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.alrira.CustomFont;
import com.alrira.InAppGamificationActivity;
import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.barcodecapture.BarcodeCaptureActivity;
import com.alrira.bo.ShoppingCartItem_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so that, when cards are enabled, a touch on the root view can tell
 * the shared card view model to close its layout.
 */
public class MyCartFragment extends BaseFragment  implements View.OnTouchListener{
    private View nodataLayout;
    private View points_list_lay;
    private TextView myPointsView, howToPlayTxt,howToPlayValueTxt,scannedCountTxt;
    StacksCardViewModel cardViewModel;

    /**
     * mItems and mShowingDesc are parallel lists: every add and clear in this class is done on
     * both, because the adapter indexes both by the same position.
     */
    private ArrayList<ShoppingCartItem_BO> mItems = new ArrayList<>();
    private ArrayList<Boolean> mShowingDesc = new ArrayList<>();

    private RecyclerView cartListView;
    private MyCartAdapter cartAdapter;

    /**
     * Overwritten with the CumulativeTotal of each parsed row, so after a load it holds the value
     * from the last row received, and keeps it across view recreation.
     */
    public int totalpoints;
    /**
     * Filled from the OverView entries of the list response by matching KeyName; they keep their
     * last values between loads.
     */
    private String overViewValue,howToPlayValue,scannedItemCount;

    /**
     * Request codes: LAUNCH_QR_CODE is matched in onActivityResult and
     * MY_PERMISSIONS_REQUEST_CAMERA in onRequestPermissionsResult.
     */
    private final int LAUNCH_QR_CODE = 2222;
    private final int MY_PERMISSIONS_REQUEST_CAMERA = 11;

    private MyLinearlayManager llManager;
    /**
     * TotalCount reported by the server; the scroll listener asks for another page only while it
     * exceeds lastindex.
     */
    private int check_propertyCount;
    /**
     * False while a list request is in flight and set back to true only at the end of a handled
     * response, so scrolling cannot start overlapping page loads.
     */
    private boolean scrollList = false;
    /**
     * Inclusive 1-based window sent as startindex/endindex; 1..15 marks the first page, which is
     * the only window whose response clears the lists.
     */
    private int firstindex=1, lastindex=15;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.inapp_mycart_lay, container, false);
        // The whole setup is in one try, so an exception part-way is printed and the partly
        // configured view is still returned.
        try{
            nodataLayout = mView.findViewById(R.id.nodataLayout);
            points_list_lay = mView.findViewById(R.id.points_list_lay);

            Button scanQR = (Button) mView.findViewById(R.id.button_scan);
            scanQR.setText(StringsModel.getStrings().optString(StringsModel.scan_item));
            Utils.setBGColorFilter(scanQR);

            TextView notLay = (TextView) mView.findViewById(R.id.nodataTextView);
            notLay.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));

            TextView itemText = (TextView) mView.findViewById(R.id.item_label);
            TextView pointsText = (TextView) mView.findViewById(R.id.value_label);

            itemText.setText(StringsModel.getStrings().optString(StringsModel.item));
            // The combined-game flag chooses the column header here and, in CartHolder, which of
            // the two points views a row uses.
            if(InAppGamificationActivity.isFromCombinedGame) {
                pointsText.setText(StringsModel.getValue(StringsModel.completed));
            }else {
                pointsText.setText(StringsModel.getValue(StringsModel.value));
            }

            itemText.setTypeface(StaticData.typeface_bold);
            pointsText.setTypeface(StaticData.typeface_bold);

            myPointsView = (TextView) mView.findViewById(R.id.total_points_label);
            myPointsView.setTypeface(StaticData.typeface_bold);
            // Shows whatever totalpoints already holds (0 before any load); the text is refreshed
            // after each list response.
            setTotalPosintsText();

            howToPlayTxt = (TextView) mView.findViewById(R.id.howtoplay_title);
            howToPlayTxt.setText(StringsModel.getValue(StringsModel.how_to_play));
            howToPlayTxt.setTypeface(StaticData.typeface_bold);

            howToPlayValueTxt = (TextView) mView.findViewById(R.id.howtoplay_value);


            scannedCountTxt = (TextView) mView.findViewById(R.id.scannedCount);
            // The scanned-count line appears only when this app setting is on; its text is filled
            // in after each list response.
            if(UservaluesModel.getAppSettings().isDisplayShoppingGameScannedCount()){
                int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                mView.findViewById(R.id.cartpoints_layout).setPadding(padding,padding,padding,padding);
                scannedCountTxt.setVisibility(View.VISIBLE);
            }


            cartListView = (RecyclerView) mView.findViewById(R.id.points_list_iaps);

            llManager = new MyLinearlayManager(getActivity());
            cartListView.setLayoutManager(llManager);
            cartListView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

            cartListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls (positive dy) can trigger paging.
                    if (dy > 0) {
                        int item = llManager.getItemCount();
                        if (recyclerView.getAdapter() != null) {
                            // Load the next page of 15 items once the end of the loaded list is reached
                            if ((llManager.findFirstVisibleItemPosition() + llManager.getChildCount() >= item) && lastindex == item &&
                                    Integer.valueOf(check_propertyCount) > lastindex && scrollList) {
                               if(NetworkCheck.CheckNetwork(getActivity())) {
                                    // Example: after the first page lastindex is 15, 15 rows are
                                    // loaded and TotalCount is 40, so the window becomes 16..30;
                                    // after that the next becomes 31..45, and once 40 rows are
                                    // loaded lastindex 45 no longer equals the count, so paging
                                    // stops. When offline the window is left unchanged.
                                    firstindex = lastindex + 1;
                                    lastindex = lastindex + 15;
                                    callGetShoppingCartItemList(false);
                                }else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        }
                    }
                }
            });

            // mItems is a fragment field, so when the view is recreated with rows already loaded
            // the adapter is reattached without a network call.
            if(mItems.size() == 0) {
                if(NetworkCheck.CheckNetwork(getActivity()))
                    callGetShoppingCartItemList(true);
                else
                    Utils.showNetworkOfFAlert(getActivity());
            } else {
                cartAdapter = new MyCartAdapter();
                cartListView.setAdapter(cartAdapter);
            }

            scanQR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On Marshmallow and later the camera permission is checked at runtime; on
                    // older versions it is granted at install, so the scanner opens directly.
                    if(Utils.hasMarshmallow()) {
                        try {
                            checkCameraPermissionEnabled();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        launchSCanner();
                    }
                }
            });
            if(ConfPrefData.isDisplayCards(getActivity())) {
                // The view model is scoped to the host activity, so the same instance is shared
                // with other fragments of that activity.
                cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
                mView.setOnTouchListener(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return mView;
    }

    private void setTotalPosintsText(){
        // Builds "<total label> <points> <Points label>" with single spaces, using localized
        // strings.
        myPointsView.setText(StringsModel.getValue(StringsModel.my_cart_total_colon)+" "+totalpoints+" "+StringsModel.getValue(StringsModel.Points_caps));
    }

    /**
     * showDialog picks the full-screen progress bar for first or reset loads and the load-more
     * indicator for paging; the callback uses the same flag to hide the matching one.
     */
    private void callGetShoppingCartItemList(final boolean showDialog){
        scrollList = false;
        if(showDialog) {
            Utils.showProgessBar(getActivity(), true);
        }else {
            Utils.progressLoadMore(getActivity(),true);
        }
        // A Uri.Builder with only query parameters renders as "?conferenceId=...&personId=...",
        // with each value percent-encoded, and that string is appended to the endpoint path.
        Uri.Builder uri_builder = new Uri.Builder();
        uri_builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        uri_builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        // itemName and itemLocation are always sent as empty strings.
        uri_builder.appendQueryParameter("itemName", "");
        uri_builder.appendQueryParameter("itemLocation", "");
        uri_builder.appendQueryParameter("startindex", String.valueOf(firstindex));
        uri_builder.appendQueryParameter("endindex", String.valueOf(lastindex));

        RESTServiceCall.callGETMethod(getActivity(), "ShoppingCart/GetShoppingCartItemList_Mobile" + uri_builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String statusMessage, JSONObject resultObject) {
                try{
                    // The indicator is hidden first, so it goes away even when the response is an
                    // error.
                    if(showDialog) {
                        Utils.showProgessBar(getActivity(), false);
                    }else {
                        Utils.progressLoadMore(getActivity(),false);
                    }
                    // Only a response for the first-page window replaces the lists; any other
                    // window appends. The old rows stay visible until this response arrives.
                    if(firstindex ==1 && lastindex == 15) {
                        mItems.clear();
                        mShowingDesc.clear();
                    }
                    // A non-empty statusMessage is treated as an error and nothing is parsed, but
                    // the steps after the parsing block still run, so a failed first-page load
                    // ends on the no-data layout.
                    if(statusMessage!=null && statusMessage.trim().length()>0){
                        Utils.showAlertDialog(getActivity(), statusMessage);
                    }else if(resultObject != null && resultObject.optJSONObject("ResultData")!=null
                            && resultObject.optJSONObject("ResultData").optJSONObject("Data")!=null) {
                        JSONArray overViewArray = resultObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("OverView");
                        if (overViewArray != null) {
                            for (int i = 0; i < overViewArray.length(); i++) {
                                // Entries that are not JSON objects are skipped; KeyName matching
                                // is case-insensitive.
                                if(overViewArray.optJSONObject(i) == null) continue;

                                if(overViewArray.optJSONObject(i).optString("KeyName").equalsIgnoreCase("Shopping Game How to Play")){
                                    howToPlayValue = overViewArray.optJSONObject(i).optString("Value").trim();

                                    // A non-blank DisplayTitle replaces the localized how-to-play
                                    // heading, rendered from HTML.
                                    if(overViewArray.optJSONObject(i).optString("DisplayTitle").trim().length()>0){
                                        howToPlayTxt.setText(Utils.convertHTMLTEXT(overViewArray.optJSONObject(i).optString("DisplayTitle").trim()));
                                    }

                                }else if(overViewArray.optJSONObject(i).optString("KeyName").equalsIgnoreCase("Shopping Game Overview")){
                                    overViewValue = overViewArray.optJSONObject(i).optString("Value");
                                }else if(overViewArray.optJSONObject(i).optString("KeyName").equalsIgnoreCase("Display item count text")){
                                    scannedItemCount = overViewArray.optJSONObject(i).optString("Value");
                                }
                            }
                        }

                        // Each ShoppingCartList object becomes one row, and one false flag is
                        // added in mShowingDesc so both lists keep the same length.
                        JSONArray cartItems = resultObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ShoppingCartList");
                        if (cartItems != null && cartItems.length() > 0) {

                            for (int i = 0; i < cartItems.length(); i++) {
                                JSONObject eachCart = cartItems.optJSONObject(i);
                                if (eachCart != null) {

                                    ShoppingCartItem_BO item = new ShoppingCartItem_BO();
                                    item.setConferenceId(eachCart.optString("ConferenceId"));
                                    item.setPersonId(eachCart.optString("PersonId"));
                                    item.setId(eachCart.optString("Id"));
                                    item.setItemName(eachCart.optString("ItemName"));
                                    item.setItemLocation(eachCart.optString("ItemLocation"));
                                    item.setItemValue(eachCart.optInt("ItemValue"));
                                    item.setSponsorId(eachCart.optString("SponsorId"));
                                    item.setQRcode(eachCart.optString("QRcode"));
                                    item.setItemCount(eachCart.optInt("ItemCount"));

                                    item.setExhibitorId(eachCart.optString("ExhibitorId"));
                                    item.setQuantity(eachCart.optString("Quantity"));
                                    item.setDescription(eachCart.optString("Description"));

                                    // Every row repeats these totals, so the values from the last
                                    // row of the page are kept.
                                    totalpoints = eachCart.optInt("CumulativeTotal", 0);
                                    check_propertyCount = eachCart.optInt("TotalCount", 0);

                                    mItems.add(item);
                                    mShowingDesc.add(false);
                                }
                            }
                        }
                    }

                    // A page load that added no rows moves the window back, so the same page is
                    // requested again on the next scroll.
                    if(!(firstindex == 1 && lastindex == 15) && mItems.size() < firstindex) {
                        // Example: window 16..30 was requested but mItems still holds 15 rows, so
                        // 15 < 16 moves it back to 1..15, and lastindex again equals the item
                        // count for the next scroll.
                        firstindex = firstindex - 15;
                        lastindex = lastindex - 15;
                    }

                    setTotalPosintsText();



                    // howToPlayValue stays null only while no response so far has had the
                    // how-to-play entry; then both how-to-play views are hidden.
                    if(howToPlayValue != null){

                        // Strip a single enclosing <p>...</p> pair
                        if (getSubStringCount(howToPlayValue, "<p>")==1 && howToPlayValue.startsWith("<p>")){
                            if (getSubStringCount(howToPlayValue, "</p>")==1 && howToPlayValue.endsWith("</p>")){
                                // Example: "<p>Scan items</p>" becomes "Scan items</p>" after
                                // dropping the first three characters, then "Scan items" after
                                // cutting at "</p>". Values with several paragraphs fail the count
                                // checks and are left as they are.
                                howToPlayValue = howToPlayValue.substring(3);
                                howToPlayValue = howToPlayValue.substring(0,howToPlayValue.indexOf("</p>"));
                            }
                        }

                        howToPlayValueTxt.setText(Utils.convertHTMLTEXT(howToPlayValue));
                    }else {
                        howToPlayTxt.setVisibility(View.GONE);
                        howToPlayValueTxt.setVisibility(View.GONE);
                    }
                    // When no "Display item count text" entry has been seen, scannedItemCount is
                    // null and the view shows empty text.
                    scannedCountTxt.setText(scannedItemCount);
                    if (mItems.size() > 0) {
                        // A new adapter is set when none exists or the list holds a different one;
                        // otherwise the existing adapter is only notified.
                        if(cartAdapter==null || cartListView.getAdapter()!=cartAdapter) {
                            cartAdapter = new MyCartAdapter();
                            cartListView.setAdapter(cartAdapter);
                        }else {
                            cartAdapter.notifyDataSetChanged();
                        }
                        nodataLayout.setVisibility(View.GONE);
                        points_list_lay.setVisibility(View.VISIBLE);
                    } else {
                        nodataLayout.setVisibility(View.VISIBLE);
                        points_list_lay.setVisibility(View.GONE);
                    }

                    // Paging is re-enabled only after the rows and views have been updated, so the
                    // scroll check sees the new item count.
                    scrollList = true;




                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts non-overlapping occurrences of str, e.g. "<p>a</p><p>b</p>" with "<p>" gives 2. str
     * must be non-empty, since the search index advances by its length.
     */
    int getSubStringCount(String string, String str) {
        int count = 0;
        int idx = 0;

        while ((idx = string.indexOf(str, idx)) != -1) {
            count++;
            idx+=str.length();
        }
        return count;
    }

    /**
     * True only for strings that parse as an int greater than zero: "12" gives true, while "0",
     * "-3", "abc", "" and values beyond int range give false through NumberFormatException.
     */
    private boolean isPositiveId(String id) {
        try {
            return Integer.parseInt(id) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads the fragment's mItems and mShowingDesc directly, so changes to those lists must be
     * followed by a notify call.
     */
    private class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.CartHolder> {

        @Override
        public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CartHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shoppergame_group, parent, false));
        }


        @Override
        public void onBindViewHolder(CartHolder holder, int position) {
            holder.listname.setText(mItems.get(position).getItemName());

            // The location line is shown only for non-blank locations and is prefixed with the
            // localized location label.
            if(mItems.get(position).getItemLocation()!=null && mItems.get(position).getItemLocation().trim().length()>0) {
                holder.location.setText(StringsModel.getStrings().optString(StringsModel.adv_location)+": "+mItems.get(position).getItemLocation());
                holder.location.setVisibility(View.VISIBLE);
            } else {
                holder.location.setVisibility(View.GONE);
            }

            // An ItemCount above zero marks the row as scanned with the completed checkbox.
            if(mItems.get(position).getItemCount()>0) {
                holder.boxImage.setBackgroundResource(R.drawable.checkbox_status_completed);
            } else {
                holder.boxImage.setBackgroundResource(R.drawable.checkbox_off_background_focus_yellow);
            }

            // Points are shown only for scanned rows whose value is positive.
            if(mItems.get(position).getItemCount()>0 && mItems.get(position).getItemValue()>0) {
                holder.points.setText(mItems.get(position).getItemValue() + " " + StringsModel.getValue(StringsModel.Points_caps));
                holder.points.setVisibility(View.VISIBLE);
            } else {
                holder.points.setVisibility(View.GONE);
            }

            if(mItems.get(position).getDescription()!=null && mItems.get(position).getDescription().trim().length()>0) {
                // INVISIBLE, unlike GONE, keeps the arrow's space, so rows stay aligned whether or
                // not they have a description.
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.INVISIBLE);
            }

            // The description panel opens only when this row's flag is set and its text is
            // non-blank, and the arrow icon switches between minus and plus to match.
            if (mShowingDesc.get(position) && mItems.get(position).getDescription().trim().length()>0) {
                holder.desc.setText(Utils.convertHTMLTEXT(mItems.get(position).getDescription()));
                holder.descLayout.setVisibility(View.VISIBLE);
                holder.arrow.setImageResource(R.drawable.inapp_minus);
            } else {
                holder.descLayout.setVisibility(View.GONE);
                holder.arrow.setImageResource(R.drawable.inapp_plus);
            }

            // Listeners are replaced on every bind and close over the position of that bind.
            holder.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a description, the arrow toggles it; without one, it opens company
                    // details for the row's ExhibitorId when online.
                    if(mItems.get(position).getDescription().trim().length()>0) {
                        checkDescVisibility(position);
                    } else {
                        if(NetworkCheck.CheckNetwork(getActivity())) {
                            CompanyMethods.callCompanyDetails(getActivity(), mItems.get(position).getExhibitorId(), 19, null);
                        }else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });
            holder.rowLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row opens company details only when ExhibitorId is a positive
                    // integer; otherwise the tap does nothing.
                    if(mItems.get(position).getExhibitorId() != null && mItems.get(position).getExhibitorId().trim().length()>0 && isPositiveId(mItems.get(position).getExhibitorId())) {
                        if(NetworkCheck.CheckNetwork(getActivity())) {
                            CompanyMethods.callCompanyDetails(getActivity(), mItems.get(position).getExhibitorId(), 19, null);
                        }else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });
        }

        // Only one description is expanded at a time; tapping an expanded one collapses all
        void checkDescVisibility(int position) {
            if(mShowingDesc.get(position)) {
                for (int i = 0; i < mShowingDesc.size(); i++) {
                    mShowingDesc.set(i, false);
                }
            } else {
                for (int i = 0; i < mShowingDesc.size(); i++) {
                    mShowingDesc.set(i, false);
                }
                mShowingDesc.set(position, true);
            }
            // The whole list is refreshed because collapsing can change any row, not only the
            // tapped one.
            cartAdapter.notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return mItems.size();
        }

        /**
         * Caches the row's views and applies fonts once per inflated row instead of on every bind.
         */
        class CartHolder extends RecyclerView.ViewHolder {
            TextView listname,location,desc,points, quantity;
            ImageView arrow, boxImage;
            View rowLay;
            LinearLayout descLayout;
            public CartHolder(View itemView) {
                super(itemView);
                listname = (TextView) itemView.findViewById(R.id.listname);
                listname.setTypeface(StaticData.typeface_bold);

                location = (TextView) itemView.findViewById(R.id.location);
                desc = (TextView) itemView.findViewById(R.id.desc);
                location.setTypeface(StaticData.typeface_regular);
                desc.setTypeface(StaticData.typeface_regular);

                boxImage = (ImageView) itemView.findViewById(R.id.boxImage);
                // Two points views exist in the row layout; the combined-game flag picks one,
                // hides the other, and the checkbox is shown only in combined mode.
                if(InAppGamificationActivity.isFromCombinedGame) {
                    boxImage.setVisibility(View.VISIBLE);
                    points = (TextView) itemView.findViewById(R.id.inapp_points);
                    itemView.findViewById(R.id.points).setVisibility(View.GONE);
                }else {
                    boxImage.setVisibility(View.GONE);
                    points = (TextView) itemView.findViewById(R.id.points);
                    itemView.findViewById(R.id.inapp_points).setVisibility(View.GONE);
                }
                points.setTypeface(StaticData.typeface_regular);

                quantity = (TextView) itemView.findViewById(R.id.quantity);
                quantity.setTypeface(StaticData.typeface_regular);

                arrow = (ImageView) itemView.findViewById(R.id.arrow);
                rowLay = itemView.findViewById(R.id.listrow);
                descLayout = (LinearLayout) itemView.findViewById(R.id.desc_layout);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Sets isCloseCardLayout to true on any touch of the root view when cards are enabled;
        // returning false leaves the touch to be handled as usual.
        if (cardViewModel != null) {
            cardViewModel.isCloseCardLayout.setValue(true);
        }
        return false;
    }
    @RequiresApi(Build.VERSION_CODES.M)
    void checkCameraPermissionEnabled(){
        try {
            int isGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            if(isGranted != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                launchSCanner();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchSCanner();
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(getActivity(), Manifest.permission.CAMERA);
                }
                return;
            }
        }
    }

    void launchSCanner() {
        // The scan result returns through onActivityResult under LAUNCH_QR_CODE.
        Intent intent = new Intent(getActivity(),  BarcodeCaptureActivity.class);
        startActivityForResult(intent, LAUNCH_QR_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAUNCH_QR_CODE) {
            // Result codes other than SUCCESS are ignored without any message.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    String qr_item_id = barcode.displayValue;
                    // Scanned text must start with "ShoppingCartItemId:". Example:
                    // "ShoppingCartItemId:42" gives "42". "ShoppingCartItemId:4:2" gives "4".
                    // "ShoppingCartItemId:" splits to one part, so item_id is null and the
                    // unable-to-get-details alert is shown.
                    if(qr_item_id.startsWith("ShoppingCartItemId:")) {
                        String[] splits  = qr_item_id.split(":");
                        String item_id = splits.length > 1 ? splits[1] : null;
                        if(item_id != null && item_id.trim().length() > 0) {
                            if(NetworkCheck.CheckNetwork(getActivity())) {
                                callGetShoppingCartItemDetails(item_id);
                            }else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        } else {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.unable_to_get_details));
                        }
                    } else {
                        Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.invalid_qr_code));
                    }
                    Log.d("Success", "Barcode read: " + barcode.displayValue);
                } else
                {
                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.invalid_qr_code));
                    Log.d("Failed", "No barcode captured, intent data is null");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void callGetShoppingCartItemDetails(final String id){
        Utils.showProgessBar(getActivity(), true);
        // conferenceId and personId are concatenated as they are, while the scanned id is
        // URI-encoded because it comes straight from the QR text.
        RESTServiceCall.callGETMethod(getActivity(), "ShoppingCart/GetShoppingCartItemDetails?conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId()+ "&personId="+UservaluesModel.getLoginUserValues().getUserId()+"&Id="+Uri.encode(id), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String statusMessage, JSONObject resultObject) {
                try{
                    Utils.showProgessBar(getActivity(), false);
                    if(statusMessage!=null && statusMessage.trim().length()>0){
                        Utils.showAlertDialog(getActivity(), statusMessage);
                    }else if(resultObject != null){

                        if(resultObject.optJSONObject("ResultData")!=null) {
                            String resultMessage = resultObject.optJSONObject("ResultData").optString("ResultMessage");
                            // A non-empty ResultMessage takes precedence over Data: the message is
                            // shown and the scan is not recorded.
                            if (resultMessage.length() > 0) {

                                // Known English server phrases are swapped for localized text. The
                                // second check ignores case, but only the all-lowercase and
                                // capitalized forms are replaced; other casings are shown
                                // unchanged.
                                if(resultMessage.contains("has been added to your cart")){
                                    resultMessage = resultMessage.replace("has been added to your cart",StringsModel.getStrings().optString(StringsModel.alert_item_added_to_cart));
                                    Utils.showAlertDialog(getActivity(), resultMessage);
                                }else if(resultMessage.toLowerCase(Locale.getDefault()).contains("you already have this item in your cart")){
                                    resultMessage = resultMessage.replace("you already have this item in your cart",StringsModel.getStrings().optString(StringsModel.alert_item_already_in_cart));
                                    resultMessage = resultMessage.replace("You already have this item in your cart",StringsModel.getStrings().optString(StringsModel.alert_item_already_in_cart));
                                    Utils.showAlertDialog(getActivity(), resultMessage);
                                }else {
                                    Utils.showAlertDialog(getActivity(), resultMessage);
                                }
                            } else if (resultObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray arr = resultObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ShoppingCartDetails");

                                // When the array holds several objects, item ends as the last one
                                // parsed.
                                ShoppingCartItem_BO item = null;
                                if (arr != null && arr.length() > 0) {
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject each = arr.optJSONObject(i);
                                        if (each != null) {
                                            item = new ShoppingCartItem_BO();
                                            item.setConferenceId(each.optString("ConferenceId"));
                                            item.setId(each.optString("Id"));
                                            item.setItemName(each.optString("ItemName"));
                                            item.setItemLocation(each.optString("ItemLocation"));
                                            item.setItemValue(each.optInt("ItemValue"));
                                            item.setSponsorId(each.optString("SponsorId"));
                                            item.setQRcode(each.optString("QRcode"));
                                            item.setAdvertiseLogo(each.optString("AdvertiseLogo"));
                                            item.setSponsorName(each.optString("SponsorName"));

                                        }
                                    }

                                    // The scan is recorded only when an item was parsed. A missing
                                    // or empty ShoppingCartDetails array shows no message.
                                    if(item != null) {
                                        callManageShoppingCartTrack(id, item);
                                    } else {
                                        Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.unable_to_get_details));
                                    }
                                }
                            } else {
                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.unable_to_get_details));
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the scanned id string, not the Id field of the parsed item, together with the user and
     * conference ids; item_bo decides how the result is presented.
     */
    void callManageShoppingCartTrack(String id, final ShoppingCartItem_BO item_bo) {
        try{
            Utils.showProgessBar(getActivity(), true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("itemId", id);

            RESTServiceCall.callPostMethod(getActivity(), "ShoppingCart/ManageShoppingCartTrack", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String statusMessage, JSONObject resultObject) {
                    // A non-empty statusMessage hides the progress bar and shows that message; the
                    // result body is not read.
                    if(statusMessage!=null && statusMessage.trim().length()>0){
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), statusMessage);
                    }else if(resultObject != null){
                        try{
                            Utils.showProgessBar(getActivity(), false);
                            try {
                                String msg = resultObject.optJSONObject("ResultData").optString("ResultMessage");
                                // A non-blank AdvertiseLogo sends the message to the logo dialog,
                                // whose dismissal reloads the list. Otherwise a non-blank message
                                // is shown as an info alert with the success icon when it contains
                                // "you've scanned", and icon 0 otherwise.
                                if(item_bo.getAdvertiseLogo().trim().length()>0) {
                                    showQRCodeResultDialog(item_bo, msg);
                                } else if(msg!=null && msg.trim().length()>0) {

                                    MyAlertUtils.showInfoAlert(getActivity(), msg, msg.trim().toLowerCase().contains("you've scanned")?R.drawable.success_alert: 0, new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                                // OK resets the window to the first page and clears
                                                // both lists before the request, so the list is
                                                // empty while the reload runs.
                                                firstindex = 1;
                                                lastindex = 15;
                                                mItems.clear();
                                                mShowingDesc.clear();
                                                if (cartAdapter != null) {
                                                    cartAdapter.notifyDataSetChanged();
                                                }
                                                callGetShoppingCartItemList(true);
                                            } else {
                                                Utils.showNetworkOfFAlert(getActivity());
                                            }
                                        }

                                        @Override
                                        public void negBtnClicked() {

                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    void showQRCodeResultDialog(ShoppingCartItem_BO item_bo, String msg) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so it closes only by the close button or
        // back, and both paths run the dismiss listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.shopping_item_details);

        TextView itemName = (TextView) dialog.findViewById(R.id.name);
        itemName.setText(msg);

        TextView sponsor = (TextView) dialog.findViewById(R.id.sponsorBy);
        sponsor.setText(StringsModel.getStrings().optString(StringsModel.sponsored_by_caps));

        ImageView adv_logo =(ImageView) dialog.findViewById(R.id.advertise_logo);
        ProgressBar progress =(ProgressBar) dialog.findViewById(R.id.progressbar_advertise_logo);

        if(item_bo.getAdvertiseLogo()!=null && item_bo.getAdvertiseLogo().trim().length()>0) {
            // The extension check is lowercased, so ".GIF" also goes to Glide; every other URL is
            // loaded with Picasso, and both use nologo2 as placeholder and error image.
            if(item_bo.getAdvertiseLogo().trim().toLowerCase(Locale.getDefault()).endsWith(".gif")){
                Glide.with(getActivity()).load(item_bo.getAdvertiseLogo()).placeholder(R.drawable.nologo2).error(R.drawable.nologo2).into(adv_logo);
            }else {
                Picasso.with(getActivity()).load(item_bo.getAdvertiseLogo()).placeholder(R.drawable.nologo2).error(R.drawable.nologo2).into(adv_logo);
            }
        }

        Button close = (Button) dialog.findViewById(R.id.closeBtn);
        close.setText(StringsModel.getStrings().optString(StringsModel.close_caps));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Every dismissal resets the window to the first page and reloads the cart when online;
        // offline it only shows the network alert.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(NetworkCheck.CheckNetwork(getActivity())) {
                    firstindex = 1;
                    lastindex = 15;
                    mItems.clear();
                    mShowingDesc.clear();
                    if(cartAdapter != null) {
                        cartAdapter.notifyDataSetChanged();
                    }
                    callGetShoppingCartItemList(true);
                }else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });
        // Window attributes are copied and widened to fill the screen in both directions, then
        // applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;

        CustomFont customFont = new CustomFont();
        // Applies the custom fonts across the dialog's whole content tree.
        customFont.overrideFonts(dialog.findViewById(android.R.id.content));

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }
}
