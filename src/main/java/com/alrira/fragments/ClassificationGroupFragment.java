/*
 * Shows the companies of one classification group as a paged list. newInstance stores the group
 * and an exhibitors flag in the fragment's arguments. onCreateView reads them, fills the header
 * and logo, sets up the RecyclerView and asks getAllCompanies for entries 1 to 15. A scroll
 * listener then moves the index range on by 15 and calls getAllCompanies again, which appends each
 * page to mCompanies. The scrollList flag, shared by the two, keeps the listener from starting a
 * new page while one is still loading.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.adapter.CompanyViewAdapter;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.Company_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.listener.CompaniesAsyncDoneListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class ClassificationGroupFragment extends BaseFragment {

    /**
     * Read from the fragment's arguments, so each instance keeps its own group and mode, also
     * when the system recreates it.
     */
    private Classification_BO classificationBo;
    /**
     * Sets both the flag sent with the server query and the adapter mode, "exhibitors" or
     * "people".
     */
    private boolean isExhibitors;
    private RecyclerView recyclerView;
    private CompanyViewAdapter companyViewAdapter;
    private MyLinearlayManager linearLayoutManager;
    /**
     * Total number of matches reported by the latest response; paging stops once lastindex reaches
     * it. For example, with 40 matches the ranges 1–15, 16–30 and 31–45 are requested, and after
     * that 45 > 40 fails.
     */
    private int totalCount;
    ArrayList<Company_BO> mCompanies = new ArrayList<Company_BO>();
    /**
     * False from the start of a request until its callback runs, so the scroll listener cannot
     * request the same range twice.
     */
    private boolean scrollList = false;
    /**
     * Bounds of the current page sent to the server, 15 entries wide. The pair 1 and 15 also marks
     * a first load, which clears mCompanies.
     */
    private int firstindex = 1;
    private int lastindex = 15;

    /**
     * The group goes in as a Serializable, so the fragment can be rebuilt from its arguments
     * alone.
     */
    public static ClassificationGroupFragment newInstance(Classification_BO classification, boolean exhibitors) {
        ClassificationGroupFragment classificationGroupFragment = new ClassificationGroupFragment();
        Bundle args = new Bundle();
        args.putSerializable("classification", classification);
        args.putBoolean("isExhibitors", exhibitors);
        classificationGroupFragment.setArguments(args);
        return classificationGroupFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is a view of the hosting activity, so it is set again on each resume to show
        // this group's name when the fragment comes back.
        if (getActivity() != null) {
            if (classificationBo != null)
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(classificationBo.getGrpName());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.classification_groups_layout, container, false);
        // Read before the try block so both fields are set before any later step uses them.
        classificationBo = (Classification_BO) getArguments().getSerializable("classification");
        isExhibitors = getArguments().getBoolean("isExhibitors");

        // Any exception here, such as a null group or a null logo URL, is printed, and the partly
        // filled view is still returned.
        try {
            TextView titleTxt = (TextView) getActivity().findViewById(R.id.jujamatitle);
            titleTxt.setText(classificationBo.getGrpName());

            TextView clasititleTxt = (TextView) view.findViewById(R.id.clasiText);
            // The localized message is used as a format pattern with the group name, and the
            // result is rendered as HTML.
            String str = String.format(StringsModel.getValue(StringsModel.classification_group_msg), classificationBo.getName());
            clasititleTxt.setText(Utils.convertHTMLTEXT(str));

            ImageView logoView = (ImageView) view.findViewById(R.id.logoView);
            // An empty URL leaves the layout's own image. Otherwise Picasso shows no_classi_logo
            // until the download finishes.
            if (classificationBo.getLogoIconUrl().length() > 0) {
                Picasso.with(getActivity())
                        .load(classificationBo.getLogoIconUrl())
                        .placeholder(R.drawable.no_classi_logo)
                        .into(logoView);
            }

            recyclerView = (RecyclerView) view
                    .findViewById(R.id.recycler_view);
            linearLayoutManager = new MyLinearlayManager(getActivity());
            recyclerView.setHasFixedSize(true);

            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

            // When offline, only an alert is shown. No adapter is ever attached, so the scroll
            // listener's adapter check also blocks paging.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                getAllCompanies(true);
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls can trigger a load.
                    if (dy > 0) {
                        // Check for scroll down
                        int visibleItemCount = linearLayoutManager.getItemCount();
                        int lastItemIndex = visibleItemCount - 1;
                        if (recyclerView.getAdapter() != null) {
                            int lastvisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                            // A new page is loaded only if all of these hold: the tail of the list
                            // is on screen (first visible position plus the child count reaches
                            // the last index), the item count equals lastindex + 1 (16 after the
                            // first page), the server has more than lastindex matches, and no
                            // request is pending.
                            if ((lastvisibleItem + linearLayoutManager.getChildCount()) >= lastItemIndex && lastindex == lastItemIndex && totalCount > lastindex && scrollList) {
                                // List has reached it's end
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    // For example, after 1–15 the range becomes 16–30. Because the
                                    // pair is no longer 1 and 15, getAllCompanies appends instead
                                    // of clearing.
                                    firstindex = lastindex + 1;
                                    lastindex = lastindex + 15;
                                    getAllCompanies(false);
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        }
                    }

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

            // Closing finishes the whole hosting activity, not just this fragment.
            Button closeBtn = (Button) view.findViewById(R.id.closeBtn);
            closeBtn.setTypeface(StaticData.typeface_bold);
            closeBtn.setText(StringsModel.getValue(StringsModel.close_caps));
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    void getAllCompanies(final boolean showDialog) {
        try {
            // Cleared before the request goes out, so the listener stays quiet until onCompleted
            // sets it again.
            scrollList = false;
            // A first load (showDialog true) shows the full progress bar, and a page load shows
            // the load-more indicator. The callback checks the same flag to hide the matching one.
            if (showDialog) {
                Utils.showProgessBar(getActivity(), true);
            } else {
                Utils.progressLoadMore(getActivity(), true);
            }

            // Only the first range clears old results. Every later range adds to them.
            if (firstindex == 1 && lastindex == 15) {
                mCompanies.clear();
            }

            // The filter values are fixed, so the result depends only on the index range, the
            // exhibitors flag and the classification id passed in the call.
            AdvSrchSelValues_BO advSrchValues = new AdvSrchSelValues_BO();
            advSrchValues.setAdvCompanyName("");
            advSrchValues.setAdvKeyword("");
            advSrchValues.setPartiTypeId("All");
            advSrchValues.setTagId("-1");
            advSrchValues.setFilterOptId("0");
            advSrchValues.setCountry("All");
            advSrchValues.setClassficType(new ArrayList<String>());

            CompanyMethods.getAllCompanies(getActivity(), advSrchValues, "", firstindex, lastindex, "All", isExhibitors, null, classificationBo.getId(), new CompaniesAsyncDoneListner() {
                @Override
                public void onCompleted(ArrayList<Company_BO> data, String message, int totalCount) {
                    // The page is appended, and the total from this response replaces the stored
                    // one.
                    mCompanies.addAll(data);
                    ClassificationGroupFragment.this.totalCount = totalCount;
                    recyclerView.setVisibility(View.VISIBLE);
                    if (showDialog) {
                        Utils.showProgessBar(getActivity(), false);
                    } else {
                        Utils.progressLoadMore(getActivity(), false);
                    }
                    // The first response creates the adapter over mCompanies and attaches it.
                    // Later responses only tell the existing adapter to refresh.
                    if (companyViewAdapter == null) {
                        companyViewAdapter = new CompanyViewAdapter((AppCompatActivity) getActivity(), mCompanies, "", ((isExhibitors) ? "exhibitors" : "people"), true);
                        recyclerView.setAdapter(companyViewAdapter);
                    } else {
                        companyViewAdapter.notifyDataSetChanged();
                    }
                    // Re-enables paging now that this page is in place.
                    scrollList = true;
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
