/*
 * Shows a company's technology entries as one divided list, with a no-data message when there are
 * none. newInstance stores both lists in static fields and onCreateView reads them, so newInstance
 * has to run before the view is built, and a later call changes what the next view of any instance
 * shows. The AUTM entries are merged first, then the others, into one Object list handed to
 * TechnologiesAdapter.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.adapter.TechnologiesAdapter;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.model.StringsModel;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The technologies of one company, opened from its details. The company details load only one of
 * the two lists (AUTM items for client 63, licensing-center items otherwise); both are shown, the
 * rows open their details through TechnologiesAdapter. BaseFragment titles it.
 */
public class CompanyTechnologiesFragment extends BaseFragment {

    /**
     * Static, written by newInstance and read by whichever instance builds its view next; either
     * list may be null.
     */
    private static ArrayList<AUTMTechnologyBO> autmTechnologies;
    private static ArrayList<TechnologyBO> technologies;

    public CompanyTechnologiesFragment() {

    }

    /**
     * The lists are kept only in the static fields, not in the fragment's arguments.
     */
    public static CompanyTechnologiesFragment newInstance(ArrayList<AUTMTechnologyBO> autmList, ArrayList<TechnologyBO> list) {
        autmTechnologies = autmList;
        technologies = list;
        return new CompanyTechnologiesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.company_technologies, container, false);
        // Null lists are skipped. For example, 2 AUTM entries and 3 others give 5 rows with the
        // AUTM ones on top, and two null lists give an empty list.
        ArrayList<Object> items = new ArrayList<>();
        if (autmTechnologies != null)
            items.addAll(autmTechnologies);
        if (technologies != null)
            items.addAll(technologies);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        TechnologiesAdapter adapter = new TechnologiesAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.updateData(items);

        ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
        // The no-data layout shows only when the merged list is empty, which includes both lists
        // being null.
        view.findViewById(R.id.nodataLayout).setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
