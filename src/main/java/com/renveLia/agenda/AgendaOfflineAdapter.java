/*
 * Binds agenda sessions (AgendaRT rows) to RecyclerView rows. Each row shows a title, times,
 * description, location, tracks, a schedule button, a sponsor icon and a group header. updateData
 * stores the list and rebuilds mSeparator, a parallel list of 0/1 flags that onBindViewHolder
 * reads by position, so the two must change together. Display modes come from the activity-scoped
 * AgendaOfflineViewModel: by time, by track, and the selected tab. In by-time mode a row with
 * sub-sessions can expand or collapse them in place, and row taps go out through
 * AgendaClickListener.
 */
package com.renveLia.agenda;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.StaticData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.renveLia.FloorPlan;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

public class AgendaOfflineAdapter extends RecyclerView.Adapter<AgendaOfflineAdapter.AgendaViewHolder> {

    /**
     * Rows being shown. The list object passed to updateData is kept as is and, in by-time mode,
     * changed in place when sub-sessions expand or collapse.
     */
    private List<AgendaRT> mAgendasList;
    private Activity activity;
    private AgendaOfflineViewModel agendaOfflineViewModel;
    private AgendaClickListener listener;
    private DatabaseHandler dbHandler;
    /**
     * One entry per row of mAgendasList: 1 if that row starts a new group and shows its header, 0
     * if it does not.
     */
    private ArrayList<Integer> mSeparator = new ArrayList<Integer>();
    /**
     * Session IDs drawn with the added-to-schedule icon; replaced through setAddedAgendaIds.
     */
    private List<String> addedAgendaIds = new ArrayList<>();
    /**
     * Pixel sizes of 5dp and 1dp used as row margins; at a display density of 2.0 they come to 10
     * and 2.
     */
    int px, py;

    public AgendaOfflineAdapter(AppCompatActivity activity, AgendaClickListener listener) {
        this.activity = activity;
        // Taken from the activity's ViewModelProviders scope, so the adapter reads the same mode
        // and tab state that the activity sets.
        this.agendaOfflineViewModel = ViewModelProviders.of(activity).get(AgendaOfflineViewModel.class);
        this.listener = listener;
        // Used only by the expand/collapse click handler to load a master session's sub-sessions.
        dbHandler = new DatabaseHandler(activity.getApplicationContext(), null);

        Resources r = activity.getResources();
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, r.getDisplayMetrics());
        py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics());
    }

    @NonNull
    @Override
    public AgendaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AgendaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_list_row, parent, false));
    }

    public void updateData(List<AgendaRT> agendasList) {
        this.mAgendasList = agendasList;
        // The flags are rebuilt before the redraw because onBindViewHolder looks them up by
        // position; flags left from an older, shorter list would make that lookup throw and leave
        // rows half bound.
        intializeSeparatorsForViewAdapter();
        notifyDataSetChanged();
    }

    /**
     * Replaces the scheduled session IDs and redraws every row so the schedule icons follow.
     */
    public void setAddedAgendaIds(List<String> errorDatas) {
        this.addedAgendaIds = errorDatas;
        notifyDataSetChanged();
    }

    /*
 * marks rows that start a new date (or start hour when listed by time) group
 * */
    private void intializeSeparatorsForViewAdapter() {
        try {
            // Cleared first so the flags line up one to one with the current list; a null list
            // leaves them empty.
            mSeparator.clear();
            if (mAgendasList == null) {
                return;
            }
            String previousdate = "";
            for (int j = 0; j < mAgendasList.size(); j++) {

                // In by-time mode on a tab past the first, the group key is the start hour plus
                // the text after the first space; otherwise it is KEY_DATE. Start times 09:30 AM,
                // 09:45 AM, 10:00 AM give keys 09 AM, 09 AM, 10 AM and flags 1, 0, 1.
                if (agendaOfflineViewModel.isInByTime() && agendaOfflineViewModel.getSelectedTabPosition() > 0) {
                    String sDate = mAgendasList.get(j).getKEY_STARTTIME().trim();
                    String time = "";

                    if (sDate.contains(" ")) time = sDate.split(" ")[1].trim();

                    String hh = sDate.split(":")[0].trim();
                    String smartdates = hh + " " + time;

                    if (previousdate.equals(smartdates)) {
                        previousdate = hh + " " + time;
                        mSeparator.add(0);
                    } else {
                        previousdate = hh + " " + time;
                        mSeparator.add(1);
                    }
                } else {
                    // Only consecutive equal dates share a header, so a date that reappears after
                    // a different one gets a second header.
                    if (previousdate.equals(mAgendasList.get(j).KEY_DATE)) {
                        previousdate = mAgendasList.get(j).KEY_DATE;
                        mSeparator.add(0);
                    } else {
                        previousdate = mAgendasList.get(j).KEY_DATE;
                        mSeparator.add(1);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AgendaViewHolder holder, int position) {
        // All binding sits in one try block: an exception from any field leaves the rest of this
        // row unbound and only prints the stack trace.
        try {
            AgendaRT rt = mAgendasList.get(position);

            holder.titleTxt.setText(rt.getKEY_TITLE());

            holder.stTimeTxt.setText(rt.getKEY_STARTTIME());

            //load description
            if (!com.renveLia.Utils.checkNUll(rt.getKEY_DESC())) {
                holder.descTxt.setText(com.alrira.utils.Utils.convertHTMLTEXT(rt.getKEY_DESC() ));
                holder.descTxt.setVisibility(View.VISIBLE);
            } else {
                holder.descTxt.setVisibility(View.GONE);
            }

            //load timings
            if (BuildConfig.BUILDTYPE.equals(BuildType.REDE)) {
                holder.timeTxt.setVisibility(View.GONE);
            } else {
                if (!com.renveLia.Utils.checkNUll(rt.KEY_ENDTIME)) {
                    holder.timeTxt.setText(rt.getTime());
                    holder.timeTxt.setVisibility(View.VISIBLE);
                } else
                    holder.timeTxt.setVisibility(View.GONE);
            }
            //load location or link
            if (rt.KEY_LOCATION.trim().length() > 0) {
                holder.locTxt.setText(Html.fromHtml(" " + rt.KEY_LOCATION));
                holder.locTxt.setVisibility(View.VISIBLE);
                // A recycled row may still hold the listener of an earlier row's link.
                holder.locTxt.setOnClickListener(null);
                holder.locTxt.setClickable(false);

                if (BuildConfig.BUILDTYPE == BuildType.REDE) {
                    if (rt.WebsiteUrl!=null && rt.WebsiteUrl.length()>0) {
                        holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.blue));
                        holder.locTxt.setOnClickListener(v -> holder.openLocationUrl(rt.WebsiteUrl, rt.KEY_LOCATION));
                    }else{
                        holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.black));
                    }
                }else{
                    if (com.alrira.utils.Utils.isLink(rt.KEY_LOCATION.toLowerCase())) {
                        holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.blue));
                        holder.locTxt.setOnClickListener(v -> {
                            Intent intent;
                            try {
                                intent = new Intent(Intent.ACTION_VIEW);
                                // returnValidLink adjusts the stored text before it is parsed; a
                                // failure to start the activity is caught and only logged.
                                intent.setData(Uri.parse(com.alrira.utils.Utils.returnValidLink(rt.KEY_LOCATION)));
                                holder.locTxt.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.black));
                    }
                }
            } else
                holder.locTxt.setVisibility(View.GONE);

            //load tracks
            if (!com.renveLia.Utils.checkNUll(rt.KEY_TRACKNAME)) {
                try {
                    // KEY_TRACKNAME holds names joined by $, escaped in the split because $ is a
                    // regex anchor.
                    StringBuffer sb = new StringBuffer();
                    //KEY_TRACKNAME="track$track1"

                    String[] arr = rt.KEY_TRACKNAME.trim().split("\\" + "$");
                    // In by-track mode with a selected value, only the names containing it are
                    // kept and appended with no separator. Otherwise all names are joined with ",
                    // ", so Keynote$Lab becomes Keynote, Lab, with each name passed through
                    // getColoredSpanned.
                    if(agendaOfflineViewModel.isInByTrack() && agendaOfflineViewModel.getSelTabData().getValue()!=null){
                        for (int j = 0; j < arr.length; j++) {
                            if(arr[j].contains(agendaOfflineViewModel.getSelTabData().getValue())){
                                sb.append(com.renveLia.Utils.getColoredSpanned(arr[j]));
                            }
                        }
                    }else{
                        for (int j = 0; j < arr.length; j++) {
                            if (j == arr.length - 1) {
                                sb.append(com.renveLia.Utils.getColoredSpanned(arr[j]));
                            } else {
                                sb.append(com.renveLia.Utils.getColoredSpanned(arr[j]) + ", ");
                            }
                        }
                    }

                    // The built string is HTML, so it is rendered through Html.fromHtml.
                    holder.trackTxt.setText(Html.fromHtml(" " + sb.toString()));
                    holder.trackTxt.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    // Fallback when building fails: the raw track text is shown, coloured from
                    // KEY_AGENDA_COLORCODE, or black if that code does not parse. TechConnect
                    // builds keep the current colour.
                    holder.trackTxt.setText(com.alrira.utils.Utils.convertHTMLTEXT(rt.KEY_TRACKNAME ));
                    holder.trackTxt.setVisibility(View.VISIBLE);

                    if (BuildConfig.BUILDTYPE != BuildType.TechConnect) {
                        try {
                            holder.trackTxt.setTextColor(Color.parseColor(rt.KEY_AGENDA_COLORCODE.trim()));
                        } catch (Exception ex2) {
                            holder.trackTxt.setTextColor(ContextCompat.getColor(holder.trackTxt.getContext(), R.color.black));
                        }
                    }
                }
            } else
                holder.trackTxt.setVisibility(View.GONE);

            // Listeners are set again on every bind so each one captures this row's AgendaRT, not
            // the row a recycled holder showed last.
            holder.arrowicon.setOnClickListener(v -> {
                if (listener != null) listener.onMoreClick(v, rt);
            });

            holder.agendalay.setOnClickListener(v -> {
                if (listener != null) listener.onRowClick(rt);
            });

            // The schedule button shows only when the conference preference allows it. Its icon is
            // chosen from addedAgendaIds only when checkOffline() is true; otherwise the view
            // keeps the icon it already has.
            if (ConfPrefData.getAddtoPersonSchedule(holder.addTosche.getContext().getApplicationContext())) {
                holder.addTosche.setVisibility(View.VISIBLE);

                if(com.renveLia.Utils.checkOffline()) {
                    if (addedAgendaIds.contains(rt.KEY_SESSIONID))
                        holder.addTosche.setImageResource(R.drawable.added_to_sch);
                    else
                        holder.addTosche.setImageResource(R.drawable.add_to_sch);
                }

                holder.addTosche.setOnClickListener(v -> {
                    if (listener != null) listener.onAddToScheduleClick(rt);
                });
            } else {
                holder.addTosche.setVisibility(View.GONE);
            }

            // In TechConnect builds a colour code of "0", in any case, gives the row the link
            // colour; any other code, or null, gives a white background.
            if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                if (rt.getKEY_AGENDA_COLORCODE() != null && rt.getKEY_AGENDA_COLORCODE().equalsIgnoreCase("0"))
                    holder.agendalay.setBackgroundColor(ContextCompat.getColor(holder.agendalay.getContext(), R.color.tcw_agenda_link_color));
                else
                    holder.agendalay.setBackgroundColor(ContextCompat.getColor(holder.agendalay.getContext(), R.color.fullwhite));
            }

            // The sponsor icon's file name is the part of IconURL after the last '/', looked up in
            // the root directory's agendasponsors folder, so a/b/logo.png maps to
            // agendasponsors/logo.png. A present, non-empty file is loaded from disk, otherwise
            // the remote URL. The schedule button is then placed below the icon.
            if (ConfPrefData.isDisplayAgendaIcons(holder.agendaIcon.getContext().getApplicationContext()) && !com.alrira.utils.Utils.checkNUll(rt.getIconURL())) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.stLayout.getLayoutParams();
                holder.agendaIcon.setVisibility(View.VISIBLE);
                //load local file if downloaded, else the remote url
                File sponsorLogo = new File(NetworkCheck.getRootDirectory(holder.agendaIcon.getContext().getApplicationContext())+ "agendasponsors/"+ rt.IconURL.substring(rt.IconURL.lastIndexOf("/")+1));
                if (sponsorLogo.exists() && sponsorLogo.length() > 0) {
                        Picasso.with(holder.agendaIcon.getContext()).load(sponsorLogo).placeholder(R.drawable.empty_photo).into(holder.agendaIcon);
                } else {
                        Picasso.with(holder.agendaIcon.getContext()).load(rt.IconURL).placeholder(R.drawable.empty_photo).into(holder.agendaIcon);
                }

                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.addTosche.getLayoutParams();
                params1.addRule(RelativeLayout.BELOW, R.id.icon);
            } else {
                holder.agendaIcon.setVisibility(View.GONE);
            }

            // Header visibility comes from this position's flag. In by-time mode past the first
            // tab the header shows the start hour: 09:30 AM gives 09 AM, 14:30 gives 14:00, and a
            // time with no colon uses the text before its first space. TechConnect builds hide
            // that hour header, and other modes show KEY_DATE.
            if (Integer.parseInt(mSeparator.get(position) + "") == 0) {
                holder.separator.setVisibility(View.GONE);
            } else {
                holder.separator.setVisibility(View.VISIBLE);
                try {
                    if (agendaOfflineViewModel.isInByTime() && agendaOfflineViewModel.getSelectedTabPosition() > 0) {
                        if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                            holder.separator.setVisibility(View.GONE);
                        } else {
                            String sDate = rt.getKEY_STARTTIME().trim();
                            String time = "";

                            if (sDate.contains(" ")) time = sDate.split(" ")[1].trim();

                            String hh = "";
                            if (sDate.contains(":")) hh = sDate.split(":")[0].trim();
                            else hh = sDate.split(" ")[0].trim();

                            // display start hour in header
                            holder.separator.setText(hh + ((time != null && time.length() > 0) ? (" " + time) : ":00"));
                        }
                    } else {
                        holder.separator.setText(rt.KEY_DATE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Expandable sessions and their margins apply only in by-time mode; the rest of the
            // bind is skipped otherwise.
            if(agendaOfflineViewModel.isInByTime()){
                // The position comes from the view's tag, which every bind sets below, so the
                // handler uses the row's index at the time of the click.
                holder.extendLinearView.setOnClickListener(view -> {
                    int postion = (int) view.getTag();

                    String sessionId = rt.KEY_SESSIONID;
                    // The last row has nothing below it, so a click there always inserts its
                    // sub-sessions after it, in the order they are returned.
                    if (postion == mAgendasList.size() - 1) {//last item click
                        List<AgendaRT> agendaRTS = dbHandler.getMasterIdAgenda(sessionId);
                        if (agendaRTS != null) {
                            for (AgendaRT subSession : agendaRTS) {
                                mAgendasList.add(postion + 1, subSession);
                                postion++;
                            }
                        }
                    } else {
                        // If the next row belongs to this session, the group is open and its
                        // sub-sessions are removed; otherwise they are inserted right after this
                        // row. Clicking session 12 when the row below has MasterSessionId 12
                        // collapses the group.
                        if (sessionId.equalsIgnoreCase(mAgendasList.get(postion + 1).MasterSessionId)) { //Master session
                            List<AgendaRT> agendaRTS = dbHandler.getMasterIdAgenda(sessionId);
                            mAgendasList.removeAll(agendaRTS);
                        } else {
                            List<AgendaRT> agendaRTS = dbHandler.getMasterIdAgenda(sessionId);
                            if (agendaRTS != null) {
                                for (AgendaRT subSession : agendaRTS) {
                                    mAgendasList.add(postion + 1, subSession);
                                    postion++;
                                }
                            }
                        }
                    }
                    // The list changed length, so the group flags are rebuilt before the full
                    // redraw.
                    intializeSeparatorsForViewAdapter();
                    notifyDataSetChanged();
                });

                if (!com.alrira.utils.Utils.checkNUll(rt.MasterSessionId) && Integer.parseInt(rt.MasterSessionId) > 0)
                    setMargins(holder.agendalay, px, py, px, py);
                else
                    setMargins(holder.agendalay, px, px, px, px);

                // New layout params are made on every bind so margins from a row this holder
                // showed before do not carry over.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A master row with sub-sessions counts as expanded when the next row's
                // MasterSessionId equals its own ID. Session 12 followed by a row with
                // MasterSessionId 12 gets the up arrow and a 1dp gap under its expand bar, so its
                // sub-sessions sit close. Collapsed, it gets the down arrow and a 5dp gap.
                if (rt.getSubSessionsCount() > 0) {
                    int masterId = 0;
                    if (position != mAgendasList.size() - 1) {
                        if (!com.alrira.utils.Utils.checkNUll(mAgendasList.get(position + 1).MasterSessionId))
                            masterId = Integer.parseInt(mAgendasList.get(position + 1).MasterSessionId);
                    }
                    holder.extendarrow.setImageDrawable(masterId == Integer.parseInt(rt.getKEY_SESSIONID()) ? ContextCompat.getDrawable(activity, R.drawable.ic_arrow_up) : ContextCompat.getDrawable(activity, R.drawable.ic_arrow_down));
                    params.setMargins(px, 0, px, py);
                    holder.agendalay.setLayoutParams(params);
                    if (masterId == Integer.parseInt(rt.getKEY_SESSIONID())) {
                        params2.setMargins(px, 0, px, py);
                        holder.extendLinearView.setLayoutParams(params2);
                    } else {
                        params2.setMargins(px, 0, px, px);
                        holder.extendLinearView.setLayoutParams(params2);
                    }
                } else {
                    // A sub-session followed by another sub-session gets a 1dp bottom margin so
                    // the group stacks tightly. The last sub-session and any plain row get 5dp.
                    if (!com.alrira.utils.Utils.checkNUll(rt.MasterSessionId) && Integer.parseInt(rt.MasterSessionId) > 0 && position != mAgendasList.size() - 1) {
                        if (!com.alrira.utils.Utils.checkNUll(mAgendasList.get(position + 1).MasterSessionId) && Integer.parseInt(mAgendasList.get(position + 1).MasterSessionId) > 0) {
                            params.setMargins(px, 0, px, py);
                            holder.agendalay.setLayoutParams(params);
                        } else {
                            params.setMargins(px, 0, px, px);
                            holder.agendalay.setLayoutParams(params);
                        }
                    } else {
                        params.setMargins(px, 0, px, px);
                        holder.agendalay.setLayoutParams(params);
                    }
                }
                holder.extendLinearView.setVisibility(rt.SubSessionsCount > 0 ? View.VISIBLE : View.GONE);
                // Read back by the expand click handler above.
                holder.extendLinearView.setTag(position);
                holder.txtextendcount.setText(rt.SubSessionsCount + "");
                // Sub-session rows get a blue divider; other rows get the app background colour.
                holder.dividerView.setBackgroundColor(!com.alrira.utils.Utils.checkNUll(rt.MasterSessionId) && Integer.parseInt(rt.MasterSessionId) > 0 ? ContextCompat.getColor(holder.dividerView.getContext(), R.color.blue) : ContextCompat.getColor(holder.dividerView.getContext(), R.color.app_back_color));
                // The start time shows only on top-level rows. An empty MasterSessionId counts as
                // top-level.
                holder.stTimeTxt.setVisibility(!com.alrira.utils.Utils.checkNUll(rt.MasterSessionId) && Integer.parseInt(rt.MasterSessionId) > 0 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setMargins(left, top, right, bottom);
        view.requestLayout();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first updateData, gives an empty adapter.
        return mAgendasList == null ? 0 : mAgendasList.size();
    }

    /**
     * Callbacks for a row tap, the more icon and the schedule button; the adapter checks the
     * listener for null before each call.
     */
    public interface AgendaClickListener {
        void onRowClick(AgendaRT agendaRT);

        void onMoreClick(View v, AgendaRT agendaRT);

        void onAddToScheduleClick(AgendaRT agendaRT);
    }

    /**
     * Finds each row view once, then applies fixed fonts and starting colours. The bind later
     * overrides the location colour.
     */
    class AgendaViewHolder extends RecyclerView.ViewHolder {
        View listrow, stLayout, agendalay;
        private ImageView arrowicon;
        TextView titleTxt, locTxt, timeTxt, trackTxt, separator, descTxt,stTimeTxt;
        private ImageView agendaIcon, addTosche, extendarrow;
        LinearLayout extendLinearView;
        TextView txtextendcount;
        View dividerView;

        public AgendaViewHolder(View v) {
            super(v);
            stLayout = v.findViewById(R.id.starttime_layout);
            titleTxt = v.findViewById(R.id.title_text);
            descTxt = v.findViewById(R.id.descText);
            timeTxt = v.findViewById(R.id.timeText);
            stTimeTxt = v.findViewById(R.id.stTimeTxt);
            locTxt = (TextView) v.findViewById(R.id.locTxt);
            separator = v.findViewById(R.id.separator);
            trackTxt = v.findViewById(R.id.trackText);

            com.alrira.utils.Utils.setTopTextviewDrawable(trackTxt);
            com.alrira.utils.Utils.setTopTextviewDrawable(locTxt);
            arrowicon = (ImageView) v.findViewById(R.id.more);
            listrow = v.findViewById(R.id.listrow);
            agendalay = v.findViewById(R.id.rowlay);
            agendaIcon = v.findViewById(R.id.icon);
            addTosche = v.findViewById(R.id.add_to_schView);
            extendLinearView = v.findViewById(R.id.extend_linear_view);
            txtextendcount = v.findViewById(R.id.extend_count);
            extendarrow = v.findViewById(R.id.arrow_extended);
            dividerView = v.findViewById(R.id.dividerView);

            arrowicon.setImageResource(R.drawable.more);
            // Time and location text start white; the bind sets the location to blue or black
            // whenever it is shown.
            timeTxt.setTextColor(ContextCompat.getColor(timeTxt.getContext(), R.color.white));
            locTxt.setTextColor(ContextCompat.getColor(locTxt.getContext(), R.color.white));
            titleTxt.setTypeface(StaticData.typeface_bold);
            separator.setTypeface(StaticData.typeface_bold);
            descTxt.setTypeface(StaticData.typeface_regular);
            timeTxt.setTypeface(StaticData.typeface_regular);
            stTimeTxt.setTypeface(StaticData.typeface_regular);
            locTxt.setTypeface(StaticData.typeface_regular);
            trackTxt.setTypeface(StaticData.typeface_regular);
            txtextendcount.setTypeface(StaticData.typeface_regular);
        }

        /**
         * Sets FloorPlan's static fields, then starts FloorPlan, which runs after they are set;
         * the URL first goes through getExtnBasedCustomUrl. Without a network connection a dialog
         * is shown instead.
         */
        private void openLocationUrl(String fileUrl, String title) {
            if (NetworkCheck.CheckNetwork(locTxt.getContext().getApplicationContext())) {
                FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(fileUrl);
                FloorPlan.sptitle = title;
                FloorPlan.am_count = 11;
                FloorPlan.floorplan = null;
                FloorPlan.isRefresh = false;
                FloorPlan.isBack = false;
                locTxt.getContext().startActivity(new Intent(locTxt.getContext(), FloorPlan.class));
            } else
                com.renveLia.Utils.showNoNetworkDialog(locTxt.getContext());
        }
    }
}
