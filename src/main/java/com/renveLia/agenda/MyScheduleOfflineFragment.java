/*
 * Lists the sessions the user has added to their schedule, with a tip banner shown and
 * pull-to-refresh turned off. Unlike the by-time and by-track tabs, it observes one query for the
 * whole view lifetime, because the my-schedule query takes no tab value. The scheduled ids go to
 * the adapter when the offline check passes. onActivityResult reloads the list by running the
 * all-my-sessions raw query straight on the DAO instead of going through the view model.
 */
package com.renveLia.agenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.model.StringsModel;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.renveLia.Utils;

import alrira.com.R;

public class MyScheduleOfflineFragment extends Fragment{

    RecyclerView mRecyclerView;
    AgendaOfflineAdapter mAgendaAdapter;
    TextView nodataTxtView;

    View nodataLayout, tipLayout;


    LinearLayout mListContent;

    SwipeRefreshLayout  mSwipeRefreshLayout;


    private AgendaOfflineViewModel mAgendaViewModel;
    TextView tipTextView;
    TextView tipTxt;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAgendaViewModel = ViewModelProviders.of(getActivity()).get(AgendaOfflineViewModel.class);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so mAgendaAdapter and nodataLayout already exist when the
        // first result arrives.
        listenMyschedule();
        if (Utils.checkOffline()) {
            mAgendaViewModel.loadAddedAgendaIds().observe(getViewLifecycleOwner(), scheduledIds -> mAgendaAdapter.setAddedAgendaIds(scheduledIds));

        }
    }

    private void listenMyschedule() {
        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and attached again with the next view.
        mAgendaViewModel.getMyscheduleList().observe(getViewLifecycleOwner(), agendaRTList -> {
            mAgendaAdapter.updateData(agendaRTList);

            // An empty or null schedule shows the no-data layout, and the tip banner set visible
            // in onCreateView stays shown either way.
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
        // Disabled because no refresh listener is set here, so a pull gesture would have no
        // effect.
        mSwipeRefreshLayout.setEnabled(false);
        mListContent = (LinearLayout) view.findViewById(R.id.listContent);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        nodataLayout =   view.findViewById(R.id.nodataLayout);
        tipLayout =   view.findViewById(R.id.layout_tip);
        // The tip banner is shown only in this tab, and the by-time and by-track fragments leave
        // it as the layout defines.
        tipLayout.setVisibility(View.VISIBLE);

        nodataTxtView = (TextView) view.findViewById(R.id.nodataTextView);
        tipTxt = (TextView) view.findViewById(R.id.tipTxt);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        // All three texts come from StringsModel keys rather than the fixed strings used in the
        // other two fragments.
        nodataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule));
        tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
        tipTextView.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule_String_tip));
        mAgendaAdapter = new AgendaOfflineAdapter((AppCompatActivity)getActivity(), (AgendaOfflineActivity)getActivity());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration( getActivity()));
        mRecyclerView.setLayoutManager( new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAgendaAdapter);


        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every result, whatever the requestCode or resultCode. The list comes from a
        // direct DAO raw query and is pushed into the adapter, so a later emission from the
        // listenMyschedule observer can replace it again.
        mAgendaAdapter.updateData(JRepository.getInstance().getAgendaDao().getAllMySessions(new SimpleSQLiteQuery(RoomQueryConstan.getAllmySessions())));
    }


}
