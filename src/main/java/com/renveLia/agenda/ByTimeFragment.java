/*
 * Shows the agenda sessions for the selected date in a list and shares the activity-scoped
 * AgendaOfflineViewModel with the other tabs. onCreate fetches the view model and onCreateView
 * builds the list and its adapter. onActivityCreated then attaches the observers: each change of
 * the selected tab value starts a new by-time query, whose result replaces the adapter data and
 * shows or hides the empty-state layout. The pull-to-refresh gesture only stops the spinner and
 * signals the view model, and the reload is left to whatever observes that signal.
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

public class ByTimeFragment extends Fragment {

    RecyclerView mRecyclerView;
    AgendaOfflineAdapter mAgendaAdapter;
    TextView nodataTxtView;
    View nodataLayout;

    private AgendaOfflineViewModel mAgendaViewModel;
    /**
     * Holds the query now being observed so its observers can be removed when a newer query
     * replaces it. The wildcard type is enough because only removeObservers is called on it.
     */
    private LiveData<?> mAgendaByTimeData;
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

        // Runs after onCreateView, so mAgendaAdapter exists when observers fire. Each tab change
        // replaces the previous agenda observer with a new one.
        mAgendaViewModel.getSelTabData().observe(getViewLifecycleOwner(), selTab -> loadAgendaBytime());

        if (Utils.checkOffline()) {
            // Runs only when Utils.checkOffline() is true and passes the scheduled session ids to
            // the adapter each time they change.
            mAgendaViewModel.loadAddedAgendaIds().observe(getViewLifecycleOwner(), scheduledIds -> mAgendaAdapter.setAddedAgendaIds(scheduledIds));

        }
    }

    /**
     * Removes this view's observers from the previous query before storing the new one, so only
     * one date's query feeds the adapter. Without this, rows from an earlier date could overwrite
     * the list for the current one. It is generic so the caller gets back the typed LiveData to
     * observe.
     */
    private <T> LiveData<T> replaceAgendaSource(LiveData<T> source) {
        if (mAgendaByTimeData != null) {
            mAgendaByTimeData.removeObservers(getViewLifecycleOwner());
        }
        mAgendaByTimeData = source;
        return source;
    }

    private void loadAgendaBytime() {
        replaceAgendaSource(mAgendaViewModel.getAgendasByTime()).observe(getViewLifecycleOwner(), agendaRTList -> {

            //check if none
            mAgendaAdapter.updateData(agendaRTList);
            // A null or empty result shows the no-data layout. The adapter is still given the same
            // list first, so the rows always match the latest emission.
            if ((agendaRTList == null) || agendaRTList.size() == 0){
                nodataLayout.setVisibility(View.VISIBLE);
            }else {
                nodataLayout.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_by_time, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mListContent = (LinearLayout) view.findViewById(R.id.listContent);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        nodataLayout =   view.findViewById(R.id.nodataLayout);
        nodataTxtView = (TextView) view.findViewById(R.id.nodataTextView);
        nodataTxtView.setText("Please check back soon for an updated list of sessions.");
        // Casts the host activity to AgendaOfflineActivity, so this fragment must live in that
        // activity or a ClassCastException is thrown.
        mAgendaAdapter = new AgendaOfflineAdapter((AppCompatActivity)getActivity(), (AgendaOfflineActivity)getActivity());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration( getActivity()));
        mRecyclerView.setLayoutManager( new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAgendaAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {

                    // Stops the spinner at once, because nothing here waits for a reload to
                    // finish.
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAgendaViewModel.setCallSwipeToRefresh(true);
                }
        );

        return view;
    }

}
