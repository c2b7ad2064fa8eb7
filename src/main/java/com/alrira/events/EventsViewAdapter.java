/*
 * A RecyclerView adapter for cached MyEventsBo events. Each row shows the icon loaded with
 * Picasso, the name, and a date and location whose visibility depends on the build type. A delete
 * control appears in edit mode. Row taps and delete taps go to the EventRowClicked listener.
 * assignData supplies the list and the edit flag, and it must run before the RecyclerView asks for
 * the item count.
 */
package com.alrira.events;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class EventsViewAdapter extends RecyclerView.Adapter<EventsViewAdapter.MyViewHolder> {
    private ArrayList<MyEventsBo> mEvents;
    private EventRowClicked listener;
    private boolean eventEdit;
    private Activity mActivity;

    /**
     * Swaps the list and flag without calling any notify method, so rows already bound keep their
     * old content until the adapter is refreshed.
     */
    public void assignData(ArrayList<MyEventsBo> mEvents, boolean eventEdit) {
        this.mEvents = mEvents;
        this.eventEdit = eventEdit;
    }

    /**
     * mEvents stays null here, so getItemCount throws until assignData has been called.
     */
    public EventsViewAdapter(Activity activity, EventRowClicked listener) {
        this.mActivity = activity;
        this.listener = listener;
    }

    @Override
    public EventsViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.eventslist, parent, false);
        return new MyViewHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            final MyEventsBo bo = mEvents.get(position);
            // A blank URL shows empty_photo directly; otherwise Picasso shows empty_photo while
            // loading and again if the load fails.
            if (!Utils.checkNUll(bo.confIcon2x)) {
                Picasso.with(mActivity).load(bo.confIcon2x).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(holder.eventimg);
            } else {
                holder.eventimg.setImageResource(R.drawable.empty_photo);
            }

            holder.evnttitle.setText(bo.confName);

            // The delete control is only visible in edit mode, but its listener is attached in
            // both modes.
            if (eventEdit) {
                holder.minimise.setVisibility(View.VISIBLE);
            } else {
                holder.minimise.setVisibility(View.GONE);
            }

            holder.minimise.setOnClickListener(v -> {
                if (listener != null) {
                    listener.eventDeleteClicked(bo);
                }
            });

            // The outdated label is hidden for every row.
            holder.event_outdated.setVisibility(View.GONE);

            // REDE hides both date and place, MILKEN shows only the place, and every other build
            // shows both.
            if (BuildConfig.BUILDTYPE == BuildType.REDE) {
                holder.eventdate.setVisibility(View.GONE);
                holder.eventplace.setVisibility(View.GONE);
            } else if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                holder.eventdate.setVisibility(View.GONE);
                holder.eventplace.setVisibility(View.VISIBLE);
                holder.eventplace.setText(bo.location);
            } else {
                holder.eventdate.setVisibility(View.VISIBLE);
                holder.eventplace.setVisibility(View.VISIBLE);

                // A blank endDate, set by the view model when both dates are equal, shows the
                // start date alone instead of "start - end".
                if (bo.endDate != null && bo.endDate.length() > 0) {
                    holder.eventdate.setText(bo.startDate + " - " + bo.endDate);
                } else {
                    holder.eventdate.setText(bo.startDate);
                }
                holder.eventplace.setText(bo.location);
            }

            holder.linearLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.rowClicked(bo);
                }
            });
        } catch (Exception e) {
            // On failure the holder is cleared, and its pending image load is cancelled so a late
            // Picasso result cannot land on a reused row.
            e.printStackTrace();
            Picasso.with(mActivity).cancelRequest(holder.eventimg);
            holder.eventimg.setImageResource(R.drawable.empty_photo);
            holder.evnttitle.setText(null);
            holder.eventdate.setText(null);
            holder.eventplace.setText(null);
            holder.minimise.setOnClickListener(null);
            holder.linearLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * Views are looked up and typefaces set once per holder, when it is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView eventimg;
        private TextView evnttitle, eventplace, eventdate, event_outdated;
        private LinearLayout linearLayout, minimise;

        public MyViewHolder(View view) {
            super(view);
            eventimg = (ImageView) view.findViewById(R.id.eventimg);

            linearLayout = (LinearLayout) view.findViewById(R.id.mainlayout);

            minimise = (LinearLayout) view.findViewById(R.id.minimise);

            evnttitle = (TextView) view.findViewById(R.id.evnttitle);
            event_outdated = (TextView) view.findViewById(R.id.event_outdated);
            evnttitle.setTypeface(StaticData.typeface_bold);

            eventplace = (TextView) view.findViewById(R.id.eventplace);
            eventplace.setTypeface(StaticData.typeface_regular);

            eventdate = (TextView) view.findViewById(R.id.eventdate);
            eventdate.setTypeface(StaticData.typeface_regular);
        }
    }

    /**
     * rowClicked fires for a tap on the main layout, and eventDeleteClicked for the minimise
     * control.
     */
    public interface EventRowClicked {
        void rowClicked(MyEventsBo event);

        void eventDeleteClicked(MyEventsBo event);
    }
}
