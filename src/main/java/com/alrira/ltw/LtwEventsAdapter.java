/*
 * Binds event rows in a layout fixed by the type passed to the constructor: 0 gives image tiles
 * from LTWEventModel's featured events, 1 gives single-line subconference names supplied later
 * through setData, and 2 gives detailed rows from LTWEventModel's events. Item count, layout
 * choice and data source all depend on that type. onBindViewHolder tells the layouts apart by
 * holder class. Taps go back through LtwEventClickListener with the bound position and item.
 */
package com.alrira.ltw;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class LtwEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only one of the two lists is read for a given type: mEvents for type 1, mLTWEvents for the
     * others.
     */
    private ArrayList<Ltw_EventsBo> mLTWEvents ;
    private ArrayList<SubConfBoRT> mEvents ;
    private Activity mActivity;
    private LtwEventClickListener listener;
    private int TYPE;

    /**
     * Tile width in pixels, worked out once in the constructor and applied by every
     * EventsViewHolder.
     */
    int img_width;

    public LtwEventsAdapter(Activity mActivity, int type, LtwEventClickListener listener){
        this.mActivity = mActivity;
        this.TYPE = type;
		this.listener = listener;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen width less four paddings, split three ways: at 1080 px wide with a 24 px padding,
        // (1080 - 96) / 3 = 328 px per tile, and integer division drops any remainder.
        img_width = (displaymetrics.widthPixels - mActivity.getResources().getDimensionPixelSize(R.dimen.padding)*4) / 3;

        if(TYPE == 0) {
            this.mLTWEvents = LTWEventModel.getLtwFeatureEvents();
        }
        else if(TYPE == 1) {
            // Starts null so getItemCount reports 0 until setData supplies a list.
            this.mEvents = null ;
        }
        else {
            this.mLTWEvents = LTWEventModel.getLtwEvents();
        }
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    public void setData(ArrayList<SubConfBoRT> events){
        mEvents = events;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted; the layout depends only on TYPE, so every row in one adapter
        // uses the same holder class.
        if (TYPE == 1) {
            View v = LayoutInflater.from (parent.getContext()).inflate(R.layout.ltw_listrow, parent, false);
            return new SingleLineViewHolder(v);
        } else if(TYPE == 2) {
            View v = LayoutInflater.from (parent.getContext()).inflate(R.layout.ltw_all_eventslist_row, parent, false);
            return new EventsListHolder(v);
        }else {
            View v = LayoutInflater.from (parent.getContext()).inflate(R.layout.ltw_event_grid_row, parent, false);
            return new EventsViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is on the holder's class, which matches the layout that onCreateViewHolder made
        // for TYPE.
        if (holder instanceof SingleLineViewHolder) {
            final SingleLineViewHolder singlelineholder = (SingleLineViewHolder) holder;
            final SubConfBoRT eventsBo = mEvents.get(position);
            singlelineholder.title.setText(Utils.convertHTMLTEXT(eventsBo.getName()));
            singlelineholder.listrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					if(listener != null){
						// position is the index at bind time, captured by this listener.
						listener.onEventClicked(position,eventsBo);
					}
                }
            });

        }else if(holder instanceof EventsListHolder) {
            final EventsListHolder eventsbodyholder = (EventsListHolder) holder;
            final Ltw_EventsBo eventsBo = mLTWEvents.get(position);
            eventsbodyholder.title.setText(Utils.convertHTMLTEXT(eventsBo.title));
            eventsbodyholder.date.setText(eventsBo.displayDate);
            eventsbodyholder.eventtime.setText(eventsBo.startTime + " - "+ eventsBo.endTime);

            // Location and organiser lines show only when non-blank after trimming. Both branches
            // set visibility because recycled rows keep the state of their previous item.
            if (eventsBo.addressName != null && eventsBo.addressName.trim().length() > 0) {
                eventsbodyholder.location.setText(Utils.convertHTMLTEXT(eventsBo.addressName));
                eventsbodyholder.location.setVisibility(View.VISIBLE);
            } else {
                eventsbodyholder.location.setVisibility(View.GONE);
            }
            if (eventsBo.organisedBy != null && eventsBo.organisedBy.trim().length() > 0) {
                eventsbodyholder.org_by.setText(Utils.convertHTMLTEXT("Organised by: "+eventsBo.organisedBy));
                eventsbodyholder.org_by.setVisibility(View.VISIBLE);
            } else {
                eventsbodyholder.org_by.setVisibility(View.GONE);
            }
            // The event image is always hidden in this layout.
            eventsbodyholder.imageView.setVisibility(View.GONE);
            // The featured icon is set either way for the same recycling reason as the text lines
            // above.
            if(eventsBo.featured){
                eventsbodyholder.featuredIcon.setVisibility(View.VISIBLE);
            } else {
                eventsbodyholder.featuredIcon.setVisibility(View.GONE);
            }
            eventsbodyholder.registerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onRegisterClicked(position,eventsBo);
                    }
                }
            });
        }else if(holder instanceof EventsViewHolder){
            EventsViewHolder ltw_eventholder = (EventsViewHolder) holder;
            Ltw_EventsBo bo = mLTWEvents.get(position);
            // With no image URL, any pending load is cancelled and the view shows the empty photo.
            if (bo.image != null && bo.image.length() > 0) {
                // The empty photo is used both while loading and when a load fails, so a broken
                // link looks the same as no link.
                Picasso.with(mActivity).load(bo.image).placeholder(R.drawable.empty_photo)
                        .error(R.drawable.empty_photo).into(ltw_eventholder.imageView);
            } else {
                Picasso.with(mActivity).cancelRequest(ltw_eventholder.imageView);
                ltw_eventholder.imageView.setImageResource(R.drawable.empty_photo);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Type 1 counts mEvents, every other type counts mLTWEvents, and a null list counts as 0.
        return TYPE==1? mEvents==null?0:mEvents.size() : (mLTWEvents==null?0:mLTWEvents.size());
    }

    class SingleLineViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout listrow;


        public SingleLineViewHolder(View view){
            super(view);
            title = (TextView) view.findViewById(R.id.listname);
            listrow = (LinearLayout) view.findViewById(R.id.listrow);
            title.setTypeface(StaticData.typeface_bold);
        }
    }

    class EventsViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public EventsViewHolder(View view){
            super(view);
            imageView = view.findViewById(R.id.imageView);
            // Keeps a 4:3 tile: at 328 px wide the height is (int)(328 * 0.75) = 246 px. The
            // inflated layout params are changed in place before the view is laid out.
            imageView.getLayoutParams().width = img_width;
            imageView.getLayoutParams().height =(int)(img_width*.75);
        }
    }

    class EventsListHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View featuredIcon;
        private TextView title,date,location,eventtime,org_by;
        private Button registerBtn ;

        public EventsListHolder(View view){
            super(view);
            imageView = (ImageView) view.findViewById(R.id.eventimg);
            featuredIcon = view.findViewById(R.id.featured_icon);
            title = (TextView) view.findViewById(R.id.evnttitle);
            date = (TextView) view.findViewById(R.id.eventdate);
            location = (TextView) view.findViewById(R.id.eventplace);
            org_by = (TextView) view.findViewById(R.id.org_by);
            eventtime = (TextView) view.findViewById(R.id.eventtime);
            registerBtn = (Button) view.findViewById(R.id.register_btn);
            title.setTypeface(StaticData.typeface_bold);
            registerBtn.setTypeface(StaticData.typeface_bold);
            date.setTypeface(StaticData.typeface_regular);
            location.setTypeface(StaticData.typeface_regular);
            org_by.setTypeface(StaticData.typeface_regular);
            eventtime.setTypeface(StaticData.typeface_regular);
            // Location, organiser and date get the same top drawable treatment from Utils.
            Utils.setTopTextviewDrawable(location);

            Utils.setTopTextviewDrawable(org_by);

            Utils.setTopTextviewDrawable(date);

        }
    }
}
