/*
 * Lists the sessions of the selected track and shares the activity-scoped view model with the
 * by-time and my-schedule tabs. In this tab the shared tab value is read as a track id. Each time
 * it changes, loadAgendaByTrack starts a new by-track query and drops the observer of the previous
 * one. Results replace the adapter data and switch the "No tracks found." layout on or off. When
 * the offline check passes, the scheduled ids are also passed to the adapter. A pull gesture only
 * signals the view model to refresh.
 */
package com.renveLia.agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.renveLia.Utils;

import alrira.com.R;

public class ByTrackFragment extends Fragment {

    RecyclerView mRecyclerView;
    AgendaOfflineAdapter mAgendaAdapter;
    TextView nodataTxtView;
    View nodataLayout;
    private AgendaOfflineViewModel mAgendaViewModel;
    /**
     * The current track query, kept so its observers can be removed before a query for another
     * track is observed.
     */
    private LiveData<?> mTrackAgendaData;

    SwipeRefreshLayout mSwipeRefreshLayout;

    LinearLayout mListContent;


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAgendaViewModel = ViewModelProviders.of(getActivity()).get(AgendaOfflineViewModel.class);



    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Here the selected tab holds a track id; any change reruns the track query with a new
        // observer, replacing the observer of the previous track query.
        mAgendaViewModel.getSelTabData().observe(getViewLifecycleOwner(), event -> loadAgendaByTrack());
        if (Utils.checkOffline()) {
            mAgendaViewModel.loadAddedAgendaIds().observe(getViewLifecycleOwner(), scheduledIds -> mAgendaAdapter.setAddedAgendaIds(scheduledIds));

        }

    }

    /**
     * Keeps at most one track query attached to this view's lifecycle owner. Without the removal,
     * every earlier track query would keep pushing its rows into the same adapter.
     */
    private <T> LiveData<T> replaceTrackSource(LiveData<T> source) {
        if (mTrackAgendaData != null) {
            mTrackAgendaData.removeObservers(getViewLifecycleOwner());
        }
        mTrackAgendaData = source;
        return source;
    }

    private void loadAgendaByTrack() {
        replaceTrackSource(mAgendaViewModel.getAgendasByTrack()).observe(getViewLifecycleOwner(), agendaRTList -> {
            //check if none
            mAgendaAdapter.updateData(agendaRTList);

            // Covers both a null list and a list with no items, and in either case the no-data
            // message is shown.
            if ((agendaRTList == null) || agendaRTList.size() == 0){
                nodataLayout.setVisibility(View.VISIBLE);
            }else {
                nodataLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        // Reuses the by-time layout, so the view ids below must exist in fragment_by_time.
        View view =  inflater.inflate(R.layout.fragment_by_time, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mListContent = (LinearLayout) view.findViewById(R.id.listContent);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        nodataLayout =   view.findViewById(R.id.nodataLayout);
        nodataTxtView = (TextView) view.findViewById(R.id.nodataTextView);
        nodataTxtView.setText("No tracks found.");
        // Needs an AgendaOfflineActivity host, because the activity is cast to it for the adapter.
        mAgendaAdapter = new AgendaOfflineAdapter((AppCompatActivity)getActivity(), (AgendaOfflineActivity)getActivity());

        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration( getActivity()));
        mRecyclerView.setLayoutManager( new LinearLayoutManager(getActivity()));

        mRecyclerView.setAdapter(mAgendaAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {

                    // Clears the spinner right away and leaves the reload to observers of
                    // callSwipeToRefresh.
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAgendaViewModel.setCallSwipeToRefresh(true);
                }
        );

        return view;
    }


}
