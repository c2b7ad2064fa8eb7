/*
 * Shows a list of AroundMeBO items in a RecyclerView, as either list rows or grid cells depending
 * on a flag set through setGridOrList. Each bind sets the display name, loads the icon URL with
 * Picasso or falls back to a fixed drawable, and forwards row taps to the
 * AroundMeItemClickListener given at construction. The list is held by reference, so the adapter
 * reflects changes the owner makes to it once notified.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.bo.AroundMeBO;
import com.squareup.picasso.Picasso;

import java.util.List;

import alrira.com.R;

public class AroundMeListAdapter extends RecyclerView.Adapter<AroundMeListAdapter.Holder>
{
    private static final int TYPE_GRID = 0;
    private static final int TYPE_LIST = 1;
    View view;
    List<AroundMeBO> aroundMeDataModelList ;
    Activity activity;
    AroundMeItemClickListener  listener;
    boolean girdOrList;

    public AroundMeListAdapter(List<AroundMeBO> aroundMeDataModelList, Activity activity , AroundMeItemClickListener listener)
    {
        this.aroundMeDataModelList = aroundMeDataModelList;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Changing the flag calls notifyDataSetChanged so that existing rows are rebound; true selects
     * the list layout and false the grid layout.
     */
    public void setGridOrList( boolean flag) {
        girdOrList = flag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning a different type when the flag flips stops RecyclerView from reusing holders
        // that were inflated with the other layout.
        if(!girdOrList)
        {
             return TYPE_GRID;
        }else
        {
            return TYPE_LIST;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The layout follows the current flag rather than viewType; both layouts must contain the
        // listname, listicon and listrow ids for Holder to find its views.
        if(girdOrList)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow, parent, false);
        }else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aroundme_gridview, parent, false);
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position)
    {
        final AroundMeBO aroundMeDataModel = aroundMeDataModelList.get(position);
        holder.text.setText(aroundMeDataModel.getDisplayName());
        // A null, empty or whitespace-only URL skips Picasso entirely.
        if (aroundMeDataModel.getIconUrl() != null && aroundMeDataModel.getIconUrl().trim().length() > 0)
        {
            Picasso.with(activity)
                    .load(aroundMeDataModel.getIconUrl())
                    .placeholder(R.drawable.sidearoundme)
                    .error(R.drawable.sidearoundme)
                    .into(holder.icon);
        } else {
            // Cancelling first stops an earlier load started for this recycled ImageView from
            // replacing the nologo2 image when that load completes.
            Picasso.with(activity).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.drawable.nologo2);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickItem(aroundMeDataModel);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return aroundMeDataModelList.size();
    }

    class Holder extends RecyclerView.ViewHolder
    {
        TextView text;
        ImageView icon;
        LinearLayout linearLayout;
        public Holder(@NonNull View view)
        {
            super(view);
            text = view.findViewById(R.id.listname);
            icon = view.findViewById(R.id.listicon);
            linearLayout = view.findViewById(R.id.listrow);
            text.setTypeface(StaticData.typeface_regular);
        }
    }

    public interface AroundMeItemClickListener
    {
        public void onClickItem(AroundMeBO model);
    }
}
