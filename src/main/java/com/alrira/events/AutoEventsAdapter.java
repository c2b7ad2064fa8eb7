/*
 * A ListView adapter that shows one row per EventListBo, with the conference name, the start date
 * and a button. The date is hidden when the build type is REDE. The button reads "add" or "go"
 * depending on the flag given to the constructor. Tapping either the row or the button hands that
 * row's event to the AutoEventRowCliked listener, so both taps behave the same.
 */
package com.alrira.events;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.EventListBo;
import com.alrira.utils.BuildType;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class AutoEventsAdapter extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private AutoEventRowCliked listener;
    private ArrayList<EventListBo> mListEvents;
    /**
     * Only chooses the button label in getView; click handling is the same for both values.
     */
    private boolean isFromGoBtn;

    public AutoEventsAdapter(Activity activity, ArrayList<EventListBo> mListEvents, boolean isFromGoBtn, AutoEventRowCliked listener) {
        this.mActivity = activity;
        this.mListEvents = mListEvents;
        mInflater = LayoutInflater.from(mActivity);
        this.listener = listener;
        this.isFromGoBtn = isFromGoBtn;
    }

    @Override
    public int getCount() {
        // Reads the list reference stored by the constructor, so a null list throws here.
        return mListEvents.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are never looked up through getItem or getItemId; getView reads mListEvents by
        // position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Shared across calls and overwritten on every getView, so it only points at the current row's
     * holder while that call runs.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflation, view lookups and typefaces happen only for a fresh view; a recycled view
        // brings its holder back through its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eventslist_auto, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.evnttitle);
            holder.stdate = (TextView) convertView.findViewById(R.id.eventdate);
            holder.add = (Button) convertView.findViewById(R.id.add);

            holder.name.setTypeface(StaticData.typeface_regular);
            holder.stdate.setTypeface(StaticData.typeface_regular);
            holder.add.setTypeface(StaticData.typeface_bold);
            holder.add.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            holder.name.setText(mListEvents.get(position).confName);
            // BUILDTYPE is a build-time constant, so every row of one build takes the same branch.
            if (BuildConfig.BUILDTYPE == BuildType.REDE) {
                holder.stdate.setVisibility(View.GONE);
            } else {
                holder.stdate.setVisibility(View.VISIBLE);
                holder.stdate.setText(mListEvents.get(position).stDate);
            }

            if (!isFromGoBtn) {
                holder.add.setText(mActivity.getResources().getString(R.string.add_btn));
            } else {
                holder.add.setText(mActivity.getResources().getString(R.string.go_btn));
            }

            // Both listeners are set again on every bind because the lambdas capture position; a
            // recycled view would otherwise report the event it showed before.
            convertView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.rowClicked(mListEvents.get(position));
                }
            });

            holder.add.setOnClickListener(v -> {
                if (listener != null) {
                    listener.rowClicked(mListEvents.get(position));
                }
            });
        } catch (Exception e) {
            // A failure while binding is only logged, and the view is returned with whatever text
            // and listeners it already had.
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView name, stdate;
        Button add;
    }

    public interface AutoEventRowCliked {
        void rowClicked(EventListBo event);
    }
}
