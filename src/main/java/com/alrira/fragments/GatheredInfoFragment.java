/*
 * Lists gathered or followed posts through GatheredInfoListDataService, paging with the static
 * window Jams.firstindex and Jams.lastindex. onCreateView wires the adapter and swipe layout to
 * the service, empties Jams.feeds and resets the window to 0..15; onViewCreated then makes the
 * first call. Reaching the end of the list moves the window on by 15 while Jams.jamstotal_count is
 * larger than lastindex, and a pull to refresh resets the window. Because this state is static,
 * any other screen that uses Jams shares the same list and indexes.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Jams;
import com.alrira.Jamsdependices.GatheredInfoListDataService;
import com.alrira.Jamsdependices.GatheredInfoViewadapter;
import com.alrira.NetworkCheck;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The posts the user follows (Jams.comingfrom "myaccount") or the information they gather, in
 * pages of 15 kept in Jams.feeds.
 */
public class GatheredInfoFragment extends BaseFragment {

    /**
     * Created in onCreateView and used by the listeners and by onViewCreated, so it exists only
     * after the view has been created.
     */
    private GatheredInfoListDataService dataService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gathered_info_fragment, container, false);
        view.findViewById(R.id.layout_tip).setVisibility(View.GONE);
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        GatheredInfoViewadapter adapter = new GatheredInfoViewadapter(getActivity(), list);
        dataService = new GatheredInfoListDataService(getActivity(), adapter, list, swipe);
        adapter.setOnLoadMoreListener(() -> {
            // Worked example: with a total of 40 and lastindex 15, the next page asks for 16..30.
            // After that it asks for 31..45. Once 40 is no longer above 45, setLoaded ends the
            // loading state.
            if (Jams.jamstotal_count > Jams.lastindex && NetworkCheck.CheckNetwork(getActivity())) {
                Jams.firstindex = Jams.lastindex + 1;
                Jams.lastindex += 15;
                dataService.callGetInformationIamGathering(false);
            } else {
                // Also reached when offline, so the adapter is not left waiting for a page that is
                // never requested.
                adapter.setLoaded();
            }
        });
        swipe.setOnRefreshListener(() -> {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                // A refresh restarts at the first page. The service gets false, as for load-more,
                // while the first load in onViewCreated passes true.
                Jams.firstindex = 0;
                Jams.lastindex = 15;
                dataService.callGetInformationIamGathering(false);
            } else {
                swipe.setRefreshing(false);
                Utils.showNetworkOfFAlert(getActivity());
            }
        });
        // The old items and window are cleared before onViewCreated starts the first load.
        Jams.feeds.clear();
        Jams.firstindex = 0;
        Jams.lastindex = 15;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loaders look the no-data views up through the activity, so they start once the view
        // is attached.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            dataService.callGetInformationIamGathering(true);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }
}
