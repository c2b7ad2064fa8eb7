/*
 * Binds the agenda screen's RecyclerView. Adapter position 0 is a header that holds the active
 * advanced-search filter chips and the empty-list message, and each later position shows the
 * session in groupParenet at position minus one. The row list and the sub-session map come from
 * the activity-scoped AgendaViewModel, whose selected grouping option drives the separator labels,
 * the sub-session layout and the request codes used for schedule changes. Row taps open session
 * details, the options dialog, the schedule add/remove flows and calendar reminders, and most of
 * them first record the tapped index in the view model. Expanding a parent session inserts its
 * children from childGroup into groupParenet, and intializeSeparatorsForViewAdapter must then run
 * again so that mSeparator keeps one flag per row. Closing a chip resets the matching field of
 * advSrchSelValues and reports back through AdaptercallBacks, which the hosting AgendaNewActivity
 * implements.
 */
package com.alrira.AgendaInfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.alrira.AddorRemoveSchedule;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.bo.AgendaAdvSrchSelValues_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AddToScheduleDialog;
import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.AgendaOptionsDialog;
import com.alrira.dialog.SessionShareOnSocialMediaDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.listener.AgendaOptionsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.SpannableTextUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

public class AgendaNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The ADV_ constants name which advanced-search field a filter chip stands for. addFilterChip
     * captures one of them for each chip, and loadChipSelections switches on it to decide which
     * field of advSrchSelValues to reset when that chip is closed.
     */
    public static final int ADV_TITLE = 0;
    public static final int ADV_LOCATION = 1;
    public static final int ADV_KEYWORD = 2;
    public static final int ADV_SPEAKER = 3;
    public static final int ADV_AUDIENCE = 4;
    public static final int ADV_FILETR_BY = 5;
    public static final int ADV_CATEGORY = 6;
    public static final int ADV_SUBCONF = 7;
    public static final int ADV_LEVEL = 8;
    public static final int ADV_TRACKS = 9;
    public static final int ADV_TYPE = 10;
    public static final int ADV_PRACTICE = 11;
    public static final int ADV_CLASSFICTYPE = 12;
    public static final int ADV_PRIVATE_SESSION_STATUS = 13;
    /**
     * Passed as listObj_chip when a chip's close icon is tapped; loadChipSelections resets a field
     * only when it receives this value.
     */
    public static final int CLOSE=100;
    /**
     * Request codes for the calendar permission prompt. When permission is already granted,
     * checkCalendarPermissionEnabled compares the code against these to pick the follow-up action:
     * syncing the schedule or toggling a reminder.
     */
    private final int PERMI_CAL_ADDREMINDER = 141;
    private final int PERMI_CAL_EXPORT = 121;
    /**
     * Request codes for AddorRemoveSchedule and AddToScheduleDialog, chosen from the view model's
     * selected option: option 0 uses 1111, option 1 uses 2222 and option 2 uses 3333.
     */
    private final int REQUEST_BYTIME_CODE = 1111;
    private final int REQUEST_BYTRACK_CODE = 2222;
    private final int REQUEST_BYLEVEL_CODE = 3333;
    private final int REQUEST_ADDORREMOVE_REMINDER_CODE = 5555;
    private final int MANAGE_PERSONAL_AGENDA_CODE = 6666;
    /**
     * View types returned by getItemViewType; only adapter position 0 is ever the header.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Per-bind flags of addChipFilter. isUpdateChip becomes true once any chip is added and
     * decides whether the Clear Filters link is shown; isAdd gates only the track chip.
     */
    private boolean isUpdateChip=false;
    private boolean isAdd=false;
    /**
     * Margins in pixels for 5dp and 1dp, set in the constructor. The cast truncates
     * applyDimension's float, so at density 2.0 px is 10 and py is 2, and at density 1.5 py is 1.
     */
    int px, py;

    //Per row: 1 if a separator is shown above it, else 0.
    ArrayList<Integer> mSeparator = new ArrayList<Integer>();
    Context context;
    FilterChip filterChip;
    AdaptercallBacks adaptercallBacks;
    /**
     * Child sessions keyed by the parent session's pk parsed as an int. The expand toggle inserts
     * these lists into groupParenet or removes them again.
     */
    HashMap<Integer, ArrayList<Agenda_BO>> childGroup;
    /**
     * Rows shown below the header; list index i is adapter position i + 1. When this is taken from
     * the view model (in the constructor and in updateList) it is the same list object as the
     * LiveData value, so inserts and removals here change that list as well.
     */
    List<Agenda_BO> groupParenet;
    AgendaViewModel agendaViewModel;
    public static final int SELECTED=200;

    private AgendaAdvSearchDialog advDialog;

    /**
     * The argument is the AgendaNewActivity, which the constructor casts to FragmentActivity to
     * get the activity-scoped AgendaViewModel and also stores as the AdaptercallBacks target. The
     * separators are built here from the view model list so that mSeparator is ready before the
     * first bind. If the LiveData holds no value, groupParenet stays null and getItemCount counts
     * only the header.
     */
    public AgendaNewAdapter(AgendaNewActivity context) {
        this.context = context;
        filterChip = new FilterChip(context);
        Resources r = this.context.getResources();
        agendaViewModel = ViewModelProviders.of((FragmentActivity) this.context).get(AgendaViewModel.class);
        childGroup = agendaViewModel.getChildData();
        groupParenet = agendaViewModel.getAgendaListValues().getValue();
        intializeSeparatorsForViewAdapter();
        adaptercallBacks=context;
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, r.getDisplayMetrics());
        py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics());
    }

    /**
     * Inflates the session row for TYPE_ITEM and the chip and empty-state header for TYPE_HEADER.
     * Any other type returns null, but getItemViewType only produces these two.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.agenda_list_row, parent, false);
            return new MyViewHolder(itemView);
        }
        else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.h_agenda_chip_lay, parent, false);
            return new HeaderViewHolder(itemView);
        }
        return null;
    }



    /**
     * All binding runs inside one try block. An exception, such as a null string from a session
     * getter, is printed and leaves the recycled row with whatever the earlier steps or the
     * previous row set. Click listeners capture childposition, the list index at bind time, so
     * every change to the list's length must be followed by a full rebind for the listeners to see
     * the new indices.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                // Shift by one because adapter position 0 is the header: adapter position 1 shows
                // groupParenet.get(0) and reads mSeparator.get(0).
                position = position - 1;
                final int childposition = position;
                final MyViewHolder myHolder = (MyViewHolder) holder;
                final Agenda_BO bo = groupParenet.get(position);
                // The more-options arrow has three states. It is INVISIBLE, keeping its slot, when
                // app settings are missing or none of schedule, notes or check-in is enabled. It
                // is VISIBLE when this session can be added to the schedule or when notes or
                // check-in are on. Otherwise it is GONE, which can only happen when personal
                // schedule is enabled app-wide but this session cannot be added.
                if (UservaluesModel.getAppSettings() != null &&
                        (UservaluesModel.getAppSettings()
                                .isAddToPersonalScheduleEnabled() || UservaluesModel.getAppSettings().isNotesEnabled()
                                || ConfPrefData.isAllowUsersToCheckinToSessions(context))) {
                    if (bo.isCanAddToSchedule() || UservaluesModel.getAppSettings().isNotesEnabled() || ConfPrefData.isAllowUsersToCheckinToSessions(context)) {
                        myHolder.arrowicon.setVisibility(View.VISIBLE);
                    } else {
                        myHolder.arrowicon.setVisibility(View.GONE);
                    }
                } else {
                    myHolder.arrowicon.setVisibility(View.INVISIBLE);
                }
                myHolder.titleTxt.setText(Utils.convertHTMLTEXT(bo.getTitle()));
                // An empty summary hides the description; otherwise the summary is rendered from
                // HTML.
                if (bo.getSummary().length() > 0) {
                    myHolder.descTxt.setText(Html.fromHtml(bo.getSummary()));
                    myHolder.descTxt.setVisibility(View.VISIBLE);
                } else {
                    myHolder.descTxt.setVisibility(View.GONE);
                }

                myHolder.arrowicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreOptionDialog(childposition);
                    }
                });
                // A prebuilt display string that includes the timezone takes priority. Otherwise
                // the start and end times are joined with " - " and the user's timezone code is
                // appended. A blank end time hides the line even when a start time exists.
                if (bo.getDisplayDateTimezone().trim().length() > 0) {
                    myHolder.timeTxt.setText(bo.getDisplayDateTimezone());
                    myHolder.timeTxt.setVisibility(View.VISIBLE);
                } else if (bo.getEndTime().trim().length() > 0) {
                    myHolder.timeTxt.setText(bo.getStartTime() + " - " + bo.getEndTime() + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
                    myHolder.timeTxt.setVisibility(View.VISIBLE);
                } else {
                    myHolder.timeTxt.setVisibility(View.GONE);
                }

                // The start-time column wraps its content when a session icon is shown and fills
                // the row height otherwise. stLayout's params are edited in place and then
                // reassigned below so that the new height takes effect.
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) myHolder.stLayout.getLayoutParams();
                if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanDisplaySessionIcons()) {
                    if (bo.getIconURL() != null && bo.getIconURL().trim().length() > 0) {
                        Picasso.with(context).load(bo.getIconURL()).into(myHolder.agendaIcon);
                        myHolder.agendaIcon.setVisibility(View.VISIBLE);
                        layoutParams.height= RelativeLayout.LayoutParams.WRAP_CONTENT;
                        // With the icon visible, the add-to-schedule image is ruled BELOW
                        // R.id.icon in its RelativeLayout; this rule is applied only when SDK_INT
                        // is at least JELLY_BEAN_MR1.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                            RelativeLayout.LayoutParams addToScheLayoutParams=(RelativeLayout.LayoutParams) myHolder.addTosche.getLayoutParams();
                            addToScheLayoutParams.addRule(RelativeLayout.BELOW, R.id.icon);
                            myHolder.addTosche.setLayoutParams(addToScheLayoutParams);
                        }
                    }
                    else{
                        myHolder.agendaIcon.setVisibility(View.GONE);
                        layoutParams.height= RelativeLayout.LayoutParams.MATCH_PARENT ;

                    }
                } else {
                    myHolder.agendaIcon.setVisibility(View.GONE);
                    layoutParams.height= RelativeLayout.LayoutParams.MATCH_PARENT ;

                }

                myHolder.stLayout.setLayoutParams(layoutParams);

                // In BuildType.MILKEN builds, a non-public session's location gets the localized
                // private suffix appended after " - ".
                if (bo.getLocation().trim().length() > 0) {
                    if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !bo.isPublic())
                        myHolder.locTxt.setText(bo.getLocation() + " - " + StringsModel.getValue(StringsModel.private_));
                    else
                        myHolder.locTxt.setText(bo.getLocation());

                    myHolder.locTxt.setVisibility(View.VISIBLE);
                    // A recycled row may still hold the listener of an earlier row's link.
                    myHolder.locTxt.setOnClickListener(null);
                    myHolder.locTxt.setClickable(false);
                    // There are three display modes. With the interactive floorplan setting on,
                    // SpannableTextUtils turns a non-empty location map into clickable text.
                    // Otherwise, a location that is itself a link is coloured blue and opens
                    // through ACTION_VIEW after returnValidLink, and a failed launch is only
                    // printed. Any other location is plain text: white for a declined non-public
                    // BuildType.MILKEN session, matching the white title and start time that
                    // updatePrivateSessionBtnsUI sets on declined rows, and black for the rest.
                    if(ConfPrefData.isAgendaInteractiveFloorplan(context)){
                        if(bo.getLocationMap() != null && bo.getLocationMap().length() > 0){
                            new SpannableTextUtils().setAgendaLocationMultiClickText((Activity)context,myHolder.locTxt,bo.getLocationMap());
                        }
                    }else if(Utils.isLink(bo.getLocation().toLowerCase())){
                        myHolder.locTxt.setTextColor(ContextCompat.getColor(myHolder.locTxt.getContext(), R.color.blue));
                        myHolder.locTxt.setOnClickListener(view -> {
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(bo.getLocation()))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }else{
                        if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !bo.isPublic() && (bo.getStatus().equals("Declined"))) {
                            myHolder.locTxt.setTextColor(ContextCompat.getColor(myHolder.locTxt.getContext(), R.color.white));
                        }
                        else{
                            myHolder.locTxt.setTextColor(ContextCompat.getColor(myHolder.locTxt.getContext(), R.color.black));
                        }
                    }
                } else {
                    myHolder.locTxt.setVisibility(View.GONE);
                }

                // mSeparator holds 1 where this row's group key differs from the previous row's,
                // so a label appears only on the first row of each group. Under option 0 with date
                // position 0 the label is the full localized day and month. Under option 0 on
                // another date it is the session status, or the group time when the status is
                // empty, and BuildType.TechConnect builds hide it. Option 1 shows the date, and
                // any other option shows the level name.
                if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                    myHolder.separator.setVisibility(View.GONE);
                } else {
                    if (agendaViewModel.getSelectedOption() == 0) {
                        if (agendaViewModel.getSelectedDatePosition() == 0) {
                            myHolder.separator.setText(Utils.getLocalizedDayAndMonthFullName(groupParenet.get(position).getFormatedDate()));
                            myHolder.separator.setVisibility(View.VISIBLE);
                        } else {
                            if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                                myHolder.separator.setVisibility(View.GONE);
                            } else {
                                myHolder.separator.setVisibility(View.VISIBLE);
                                // The choice between status and group time is made here for each
                                // row, while intializeSeparatorsForViewAdapter picks the key once
                                // from row 0's status.
                                if (groupParenet.get(position).getSessionStatus().length() > 0) {
                                    myHolder.separator.setText(groupParenet.get(position).getSessionStatus());
                                } else {
                                    myHolder.separator.setText(bo.getGroupTime());
                                }
                            }
                        }
                    } else if (agendaViewModel.getSelectedOption() == 1) {
                        myHolder.separator.setText(Utils.getLocalizedDayAndMonthFullName(groupParenet.get(position).getFormatedDate()));
                        myHolder.separator.setVisibility(View.VISIBLE);
                    } else {
                        myHolder.separator.setText(groupParenet.get(position).getLevelName());
                        myHolder.separator.setVisibility(View.VISIBLE);

                    }

                }

                // The track line is hidden when the track name is blank, and in
                // BuildType.TechConnect builds whenever the grouping option is 0.
                if (bo.getTrackName().trim().length() > 0 &&
                        !(BuildConfig.BUILDTYPE == BuildType.TechConnect &&
                                (agendaViewModel.getSelectedOption() == 0)) ) {
                    myHolder.trackTxt.setText(Utils.convertHTMLTEXT(bo.getTrackName()));
                    myHolder.trackTxt.setVisibility(View.VISIBLE);
                } else {
                    myHolder.trackTxt.setVisibility(View.GONE);
                }

                // The add-to-schedule image needs personal schedule enabled app-wide and the
                // session's own permission. BuildType.MILKEN builds also hide it for non-public
                // sessions. Sessions already on the schedule, or waiting in the schedule queue,
                // show the added image.
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() &&
                        bo.isCanAddToSchedule()) {
                    if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                        if (!bo.isPublic()) {
                            myHolder.addTosche.setVisibility(View.GONE);
                        } else if (bo.isAddedSchedule() || bo.isAddedtoScheduleQueue()) {
                            myHolder.addTosche.setImageResource(R.drawable.added_to_sch);
                            myHolder.addTosche.setVisibility(View.VISIBLE);
                        } else {
                            myHolder.addTosche.setImageResource(R.drawable.add_to_sch);
                            myHolder.addTosche.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bo.isAddedSchedule() || bo.isAddedtoScheduleQueue()) {
                            myHolder.addTosche.setImageResource(R.drawable.added_to_sch);
                            myHolder.addTosche.setVisibility(View.VISIBLE);
                        } else {
                            myHolder.addTosche.setImageResource(R.drawable.add_to_sch);
                            myHolder.addTosche.setVisibility(View.VISIBLE);
                        }
                    }
                    // When registration is required and the session is a virtual one already on
                    // the schedule, the user first confirms the removal. Both the confirmed path
                    // and every other case go to showAlertForAddorRemoveSchedule, which decides
                    // between adding, removing and leaving the queue.
                    myHolder.addTosche.setOnClickListener(v -> {
                        if(UservaluesModel.getLoginUserValues().IsRegistrationRequired && bo.getVirtualSessionId() > 0 && bo.isAddedSchedule()){
                            MyAlertUtils.showConfirmationAlert(context, context.getString(R.string.virtual_session_remove_msg), "Yes", "No", 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    showAlertForAddorRemoveSchedule(childposition);
                                }
                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        }else{
                            showAlertForAddorRemoveSchedule(childposition);
                        }
                    });
                } else {
                    myHolder.addTosche.setVisibility(View.GONE);
                }

                // BuildType.TechConnect rows are tinted from isLink: false gets the link colour
                // and true gets full white.
                if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                    if (!bo.isLink()) {
                        myHolder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.tcw_agenda_link_color));
                    } else {
                        myHolder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
                    }
                }


                // A row tap records its index in the view model before anything else and then
                // needs a network connection. In BuildType.TechConnect builds, the session with
                // api id "s56" goes to launchPosters. All other sessions set AgendaDetailsDialog's
                // static origin and index, then fetch the session details by pk.
                myHolder.listrow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        agendaViewModel.setAgendaClickedPositon(childposition);
                        if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
                            if (BuildConfig.BUILDTYPE == BuildType.TechConnect && bo.getApiId().equalsIgnoreCase("s56")) {
                                launchPosters();
                            } else {
                                AgendaDetailsDialog.cmgfrm = "schedule";
                                AgendaDetailsDialog.positioninArrayList = childposition;
                                AgendaMethods.callGetSessionDetailsById(context, groupParenet.get(childposition).getPkNewsAndEventsId(), false, null);
                            }

                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    }
                });


                // Expand and collapse for a parent session. The index comes from the view's tag,
                // set at bind, and the parent's pk is parsed as an int to key childGroup. The
                // children count as shown when the next row's masterSessionId equals that pk; each
                // child is then removed by object. Otherwise the children are inserted right after
                // the parent in their stored order: a parent at index 3 with children A and B puts
                // A at 4 and B at 5, because the insert index advances after each add. A parent in
                // the last row can only expand.
                myHolder.extendLinearView.setOnClickListener(v -> {
                    int childposition1 = (int) v.getTag();
                    int pk = Integer.parseInt(groupParenet.get(childposition1).getPkNewsAndEventsId());
                    if(childposition1 == groupParenet.size()-1){
                        ArrayList<Agenda_BO> arrayList = childGroup.get(pk);
                        if (arrayList != null) {
                            for (Agenda_BO bo1 : arrayList) {
                                groupParenet.add(childposition1 + 1, bo1);
                                childposition1++;
                            }
                        }
                    }else {
                        if (pk == groupParenet.get(childposition1 + 1).getMasterSessionId()) {
                            ArrayList<Agenda_BO> arrayList = childGroup.get(pk);
                            if (arrayList != null) {
                                for (Agenda_BO bo1 : arrayList) {
                                    groupParenet.remove(bo1);
                                }
                            }
                        } else {
                            ArrayList<Agenda_BO> arrayList = childGroup.get(pk);
                            if (arrayList != null) {
                                for (Agenda_BO bo1 : arrayList) {
                                    groupParenet.add(childposition1 + 1, bo1);
                                    childposition1++;
                                }
                            }
                        }
                    }

                    // The separator flags are rebuilt because the list length changed; the full
                    // rebind then refreshes the index captured by every row's listeners.
                    intializeSeparatorsForViewAdapter();
                    notifyDataSetChanged();
                });

                // The formatted display start time is preferred; when it is empty, the raw start
                // time is shown.
                if(bo.getDisplayStartTime().length() > 0) {
                    myHolder.stTimeTxt.setText(bo.getDisplayStartTime());
                }else{
                    myHolder.stTimeTxt.setText(bo.getStartTime());
                }

                // Sub-session styling applies to every grouping except option 1. A parent counts
                // as expanded when the following row's masterSessionId equals its pk. A parent in
                // the last row compares against 0 instead, so it always shows the down arrow. An
                // expanded parent gets a py bottom margin under both the row and the expander so
                // that its children sit close. A collapsed parent gets px under the expander. At
                // density 2.0 these margins are 2 and 10 pixels.
                if (agendaViewModel.getSelectedOption() != 1) {
                    LinearLayout.LayoutParams masterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (bo.getSubSessionsCount() > 0 ) {
                        int mastersessionId;
                        if(childposition!=groupParenet.size()-1){
                            mastersessionId = groupParenet.get(childposition + 1).getMasterSessionId();
                        }
                        else{
                            mastersessionId = 0;
                        }
                        if (mastersessionId == Integer.parseInt(bo.getPkNewsAndEventsId()))
                            myHolder.extendarrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up));
                        else
                            myHolder.extendarrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
                        masterParams.setMargins(px, 0, px, py);
                        myHolder.agendalay.setLayoutParams(masterParams);

                        if (mastersessionId == Integer.parseInt(bo.getPkNewsAndEventsId()))
                            subParams.setMargins(px, 0, px, py);
                        else
                            subParams.setMargins(px, 0, px, px);

                        myHolder.extendLinearView.setLayoutParams(subParams);

                    } else if (bo.getMasterSessionId() > 0 && childposition != groupParenet.size() - 1 && groupParenet.get(childposition + 1).getMasterSessionId() > 0) {
                        // A child row that is followed by another child keeps the small py gap.
                        // The last child in a run, and every ordinary session, gets the px gap.
                        masterParams.setMargins(px, 0, px, py);
                        myHolder.agendalay.setLayoutParams(masterParams);
                    } else {
                        masterParams.setMargins(px, 0, px, px);
                        myHolder.agendalay.setLayoutParams(masterParams);
                    }



                    // The expander shows only for sessions that have sub-sessions. Its tag carries
                    // the list index that the expand listener reads, and its text is the
                    // sub-session count. Child rows, those with masterSessionId greater than 0,
                    // get a blue divider and hide their start time.
                    if(bo.getSubSessionsCount() > 0){
                        myHolder.extendLinearView.setVisibility(View.VISIBLE);
                    }
                    else{
                        myHolder.extendLinearView.setVisibility(View.GONE);
                    }
                    myHolder.extendLinearView.setTag(childposition);
                    myHolder.txtextendcount.setText(bo.getSubSessionsCount() + "");
                    myHolder.dividerView.setBackgroundColor(bo.getMasterSessionId() > 0 ? ContextCompat.getColor(context, R.color.blue) : ContextCompat.getColor(context, R.color.app_back_color));
                    myHolder.stTimeTxt.setVisibility(bo.getMasterSessionId() > 0 ? View.GONE : View.VISIBLE);

                }

//                Button Event Capture Area
                if (UservaluesModel.getLoginUserValues().IsVirtualEvent) {
                    // For virtual events, non-public sessions in BuildType.MILKEN builds show
                    // accept and decline buttons instead of the join button, styled from their
                    // status. Accept does nothing once the status is "Registered", and decline
                    // skips its confirmation once the status is "Declined". Both pass the
                    // session's sfID to showAlertForAddorRemoveSchedule, with true for accept and
                    // false for decline.
                    if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                        if (!bo.isPublic()) {
                            myHolder.privateSessionActionLayout.setVisibility(View.VISIBLE);
                            myHolder.join_session_btn.setVisibility(View.GONE);
                            updatePrivateSessionBtnsUI(bo.getStatus(), myHolder);
                            myHolder.accept_btn.setOnClickListener(v -> {
                                if (!bo.getStatus().equals("Registered")) {
                                    showAlertForAddorRemoveSchedule(childposition, bo.getSFId(), true);
                                }
                            });
                            myHolder.decline_btn.setOnClickListener(v -> {
                                if (!bo.getStatus().equals("Declined")) {
                                    MyAlertUtils.showConfirmationAlert(context, "This action will cancel your registration for " + bo.getTitle() + ". Are you sure?", null, null, 0, new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            showAlertForAddorRemoveSchedule(childposition, bo.getSFId(), false);
                                        }
                                        @Override
                                        public void negBtnClicked() {

                                        }
                                    });
                                }
                            });
                        } else {
                            // Public sessions reset the row background to white, since a recycled
                            // row can still carry an accepted or declined colour.
                            myHolder.privateSessionActionLayout.setVisibility(View.GONE);
                            myHolder.join_session_btn.setVisibility(View.VISIBLE);
                            myHolder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
                        }
                    } else {
                        myHolder.join_session_btn.setVisibility(View.VISIBLE);
                    }

                    // When Utils.isZoomMeeting accepts the location map, the button is green and
                    // joins straight away. A session whose status contains "current", that is on
                    // the schedule and that has a virtual session id also joins, labelled as a
                    // virtual session.
                    if(Utils.isZoomMeeting(bo.getLocationMap())){
                        myHolder.join_session_btn.setText(R.string.launch_virtual_stream);
                        myHolder.join_session_btn.setBackground(ContextCompat.getDrawable(myHolder.join_session_btn.getContext(),R.drawable.green_button));
                        myHolder.join_session_btn.setOnClickListener(v -> AgendaMethods.callJoinZoomMeetingOrWebinar(context,bo.getPkNewsAndEventsId(), bo, null));
                    }else {
                        if (bo.getSessionStatus().toLowerCase().contains("current") && bo.isAddedSchedule() && (bo.getVirtualSessionId() > 0 || Utils.isZoomMeeting(bo.getLocationMap()))) {
                            if(bo.getVirtualSessionId() > 0){
                                myHolder.join_session_btn.setText(R.string.launch_virtual_session);
                            }else{
                                myHolder.join_session_btn.setText(R.string.launch_virtual_stream);
                            }
                            myHolder.join_session_btn.setBackground(ContextCompat.getDrawable(myHolder.join_session_btn.getContext(), R.drawable.green_button));
                            myHolder.join_session_btn.setOnClickListener(v -> AgendaMethods.callJoinZoomMeetingOrWebinar(context, bo.getPkNewsAndEventsId(), bo, null));
                        } else {
                            // In the remaining cases the button is blue. With registration
                            // required, the label depends on the session kind (virtual session,
                            // stream or plain session) and on whether it is already added. Without
                            // registration required, it reads actions or actions-added. A trailing
                            // down arrow marks the labels whose tap opens the options dialog.
                            myHolder.join_session_btn.setBackground(ContextCompat.getDrawable(myHolder.join_session_btn.getContext(), R.drawable.blue_button));
                            if (UservaluesModel.getLoginUserValues().IsRegistrationRequired) {
                                if (bo.getVirtualSessionId() > 0) {
                                    if (bo.isAddedSchedule()) {
                                        myHolder.join_session_btn.setText(R.string.registered);
                                        myHolder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_24, 0);

                                    } else {
                                        myHolder.join_session_btn.setText(R.string.register);
                                        myHolder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

                                    }
                                }else if(Utils.isZoomMeeting(bo.getLocationMap())){
                                    if (bo.isAddedSchedule()) {
                                        myHolder.join_session_btn.setText(R.string.registered);
                                        myHolder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_24, 0);

                                    } else {
                                        myHolder.join_session_btn.setText(R.string.register_stream);
                                        myHolder.join_session_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                    }
                                }else {
                                    if (bo.isAddedSchedule()) {
                                        myHolder.join_session_btn.setText(R.string.added);
                                        myHolder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_24, 0);

                                    } else {
                                        myHolder.join_session_btn.setText(R.string.add_to_personal_schedule);
                                        myHolder.join_session_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                    }
                                }
                            } else {
                                if (bo.isAddedSchedule()) {
                                    myHolder.join_session_btn.setText(R.string.actions_added);

                                } else {
                                    myHolder.join_session_btn.setText(R.string.actions);
                                }

                                myHolder.join_session_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_24, 0);
                            }

                            // With registration required, a session not yet on the schedule goes
                            // straight to the add flow. Every other case opens the options dialog.
                            myHolder.join_session_btn.setOnClickListener(v -> {
                                if(!bo.isAddedSchedule() && UservaluesModel.getLoginUserValues().IsRegistrationRequired) {
                                    showAlertForAddorRemoveSchedule(childposition);
                                }else{
                                    showMoreOptionDialog(childposition);
                                }
                            });
                        }
                    }
                } else {
                    // Non-virtual events hide both the join button and the private-session
                    // actions.
                    myHolder.join_session_btn.setVisibility(View.GONE);
                    myHolder.privateSessionActionLayout.setVisibility(View.GONE);
                }

            } else if (holder instanceof HeaderViewHolder) {

                // The chips are rebuilt on every header bind. getItemCount() == 1 means there are
                // no session rows, so the no-data layout shows and the tip is hidden. In
                // BuildType.LTW builds under option 1 with exactly one entry in getDpDate's list,
                // the message is a fixed one-track note. With any entries it is the localized
                // no-sessions text. With none it is a check-back-soon text formatted with
                // Utils.getTabDPNameById(3).
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                addChipFilter(headerHolder,agendaViewModel.advSrchSelValues);
                if (getItemCount() == 1) {
                    headerHolder.nodataLay.setVisibility(View.VISIBLE);
                    headerHolder.tipLay.setVisibility(View.GONE);
                    if (BuildConfig.BUILDTYPE == BuildType.LTW && agendaViewModel.getSelectedOption() == 1 &&
                            agendaViewModel.getDpDate() != null && agendaViewModel.getDpDate().getValue().size() == 1)
                        headerHolder.noDataTxtView.setText("This event only contains one main track, please see overall agenda for more detail of the sessions.");
                    else if (agendaViewModel.getDpDate().getValue() != null && agendaViewModel.getDpDate().getValue().size() > 0)
                        headerHolder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_sessions_found));
                    else
                        headerHolder.noDataTxtView.setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon), Utils.getTabDPNameById(3)));

                }
                else
                    headerHolder.nodataLay.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the accept/decline pair and the row colours from the status string. "Registered"
     * shows a filled accept button labelled ACCEPTED on the accepted row colour. "Declined" shows
     * a filled decline button with the localized declined text upper-cased in the default locale,
     * and white title and start time on the declined row colour. Any other status, empty included,
     * shows the bordered pair on a white row. Each branch sets every label and colour, so nothing
     * carries over from a recycled row. A null status throws, and the bind's catch absorbs it.
     */
    private void updatePrivateSessionBtnsUI(String status, MyViewHolder holder) {
        if (status.equals("Registered")) {
            holder.accept_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.accepted_btn));
            holder.decline_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.decline_border_btn));
            holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.accepted_row_color));
            holder.accept_btn.setText("ACCEPTED");
            holder.decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps));
            holder.accept_btn.setTextColor(ContextCompat.getColor(context, R.color.fullwhite));
            holder.decline_btn.setTextColor(ContextCompat.getColor(context, R.color.redcolor));

            holder.titleTxt.setTextColor(ContextCompat.getColor(context, R.color.fullblack));
            holder.stTimeTxt.setTextColor(ContextCompat.getColor(context, R.color.fullblack));
        } else if (status.equals("Declined")) {
            holder.accept_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.accept_declined_btn));
            holder.decline_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.declined_btn));
            holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.declined_row_color));
            holder.accept_btn.setText(StringsModel.getValue(StringsModel.accept_btn));
            holder.decline_btn.setText(StringsModel.getValue(StringsModel.declined).toUpperCase(Locale.getDefault()));
            holder.accept_btn.setTextColor(ContextCompat.getColor(context, R.color.declined_color));
            holder.decline_btn.setTextColor(ContextCompat.getColor(context, R.color.app_back_color));

            holder.titleTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.stTimeTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.accept_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.accept_border_btn));
            holder.decline_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.decline_border_btn));
            holder.agendalay.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
            holder.accept_btn.setText(StringsModel.getValue(StringsModel.accept_btn));
            holder.decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps));
            holder.accept_btn.setTextColor(ContextCompat.getColor(context, R.color.accept_color));
            holder.decline_btn.setTextColor(ContextCompat.getColor(context, R.color.redcolor));

            holder.titleTxt.setTextColor(ContextCompat.getColor(context, R.color.fullblack));
            holder.stTimeTxt.setTextColor(ContextCompat.getColor(context, R.color.fullblack));
        }
    }


    /**
     * Opens the options dialog for the session at list index position, recording that index in the
     * view model first. The callbacks capture position, so they act on whatever row sits there
     * when they fire. Like and favourite replace that entry with the returned session, schedule
     * and reminder actions reuse the row-button helpers, share opens
     * SessionShareOnSocialMediaDialog, and notes and others do nothing here.
     */
    private void showMoreOptionDialog(final int position) {
        agendaViewModel.setAgendaClickedPositon(position);
        AgendaOptionsDialog dialog = AgendaOptionsDialog.getInstance(context, groupParenet.get(position),"agenda", new AgendaOptionsListener() {

            @Override
            public void onlike(Agenda_BO bo) {
                groupParenet.set(position,bo);
                notifyDataSetChanged();

            }

            @Override
            public void onFav(Agenda_BO bo) {
                // When the advanced-search filter-by id is "2", the favourite change removes the
                // row instead of replacing it. The session and its flag are both removed, the
                // flags are rebuilt from the view model list, and all rows rebind.
                if (agendaViewModel.advSrchSelValues != null && agendaViewModel.advSrchSelValues.getSelFilterbyId().equals("2")) {
                    groupParenet.remove(position);
                    mSeparator.remove(position);
                    intializeSeparatorsForViewAdapter();
                    notifyDataSetChanged();
                } else {
                    groupParenet.set(position, bo);
                    notifyDataSetChanged();
                }
            }
            @Override
            public void addOrRemoveSchedule() {
                // Non-public sessions in BuildType.MILKEN builds take the sfID branch as an add
                // (true); all others take the plain path.
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !groupParenet.get(position).isPublic()) {
                    showAlertForAddorRemoveSchedule(position, groupParenet.get(position).getSFId(), true);
                } else {
                    showAlertForAddorRemoveSchedule(position);
                }
            }

            @Override
            public void onNotes(Agenda_BO bo) {
            }

            @Override
            public void onOthers(Agenda_BO bo) {
            }

            @Override
            public void addOrRemoveReminder() {
                // For non-public sessions in BuildType.MILKEN builds, the reminder action runs the
                // sfID branch as a removal (false). When Utils.hasMarshmallow is true, calendar
                // permission is checked first using PERMI_CAL_ADDREMINDER. Otherwise the reminder
                // is toggled directly.
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !groupParenet.get(position).isPublic()) {
                    showAlertForAddorRemoveSchedule(position, groupParenet.get(position).getSFId(), false);
                } else if (Utils.hasMarshmallow()) {
                    try {
                        checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER, position);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showAlerttForReminderAddorRemove(position);
                }
            }

            @Override
            public void onShareClicked() {

                       new SessionShareOnSocialMediaDialog(context, groupParenet.get(position)).show();

            }


        });

        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "Agenda Options");
    }

    void showAlertForAddorRemoveSchedule(int position) {
        showAlertForAddorRemoveSchedule(position, null, false);
    }

    /**
     * Chooses the schedule action for the session at list index position. Non-public sessions in
     * BuildType.MILKEN builds follow addToSchedule: true opens AddToScheduleDialog with the sfID,
     * and false starts the removal. Every other session follows its own state. An added session is
     * removed if it allows removal, and otherwise an alert says it cannot be. A queued session
     * asks for confirmation before leaving the queue. The rest open AddToScheduleDialog.
     * Request_Code stays 0 when the option is not 0, 1 or 2. Errors are printed and swallowed.
     */
    void showAlertForAddorRemoveSchedule(final int position, String sfID, boolean addToSchedule) {
        try {
            int Request_Code = 0;
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !groupParenet.get(position).isPublic()) {
                if (addToSchedule) {
                    if (agendaViewModel.getSelectedOption() == 0)
                        Request_Code = REQUEST_BYTIME_CODE;
                    else if (agendaViewModel.getSelectedOption() == 1)
                        Request_Code = REQUEST_BYTRACK_CODE;
                    else if (agendaViewModel.getSelectedOption() == 2)
                        Request_Code = REQUEST_BYLEVEL_CODE;

                    agendaViewModel.setAgendaClickedPositon(position);
                    new AddToScheduleDialog(context, groupParenet.get(position), Request_Code, "", sfID).call();
                } else {
                    // The Intent carries no extras, so the session, status, origin and sfID go
                    // through AddorRemoveSchedule's static fields, which are set before the
                    // activity starts. The other paths write a null sfID, which also replaces any
                    // value left by an earlier call.
                    AddorRemoveSchedule.agenda_BO = groupParenet.get(position);
                    AddorRemoveSchedule.status = "RemovefromSchedule";
                    AddorRemoveSchedule.cmgfrm = "";
                    AddorRemoveSchedule.sfID = sfID;
                    agendaViewModel.setAgendaClickedPositon(position);
                    callAddAndRemoveScheduleActivity();
                }
            } else {
                if (groupParenet.get(position).isAddedSchedule()) {
                    if (groupParenet.get(position).isCanRemoveFromSchedule()) {
                        AddorRemoveSchedule.agenda_BO = groupParenet.get(position);
                        AddorRemoveSchedule.status = "RemovefromSchedule";
                        AddorRemoveSchedule.cmgfrm = "";
                        AddorRemoveSchedule.sfID = null;
                        agendaViewModel.setAgendaClickedPositon(position);
                        callAddAndRemoveScheduleActivity();
                    } else {
                        Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
                    }
                } else if (groupParenet.get(position).isAddedtoScheduleQueue()) {
                    MyAlertUtils.showConfirmationAlert(context, StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            AddorRemoveSchedule.agenda_BO = groupParenet.get(position);
                            AddorRemoveSchedule.status = "RemovefromScheduleQueue";
                            AddorRemoveSchedule.cmgfrm = "";
                            AddorRemoveSchedule.sfID = null;
                            agendaViewModel.setAgendaClickedPositon(position);
                            callAddAndRemoveScheduleActivity();
                        }
                        @Override
                        public void negBtnClicked() {

                        }
                    });
                } else {
                    if (agendaViewModel.getSelectedOption() == 0)
                        Request_Code = REQUEST_BYTIME_CODE;
                    else if (agendaViewModel.getSelectedOption() == 1)
                        Request_Code = REQUEST_BYTRACK_CODE;
                    else if (agendaViewModel.getSelectedOption() == 2)
                        Request_Code = REQUEST_BYLEVEL_CODE;

                    agendaViewModel.setAgendaClickedPositon(position);
                    new AddToScheduleDialog(context, groupParenet.get(position), Request_Code, "").call();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts AddorRemoveSchedule for a result, with a request code that encodes the grouping
     * option (1111, 2222 or 3333). The result returns to the host activity's onActivityResult
     * under that code. Any other option starts nothing.
     */
    void callAddAndRemoveScheduleActivity() {
        if (agendaViewModel.getSelectedOption() == 0)
            ((Activity) context).startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_BYTIME_CODE);
        else if (agendaViewModel.getSelectedOption() == 1)
            ((Activity) context).startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_BYTRACK_CODE);
        else if (agendaViewModel.getSelectedOption() == 2)
            ((Activity) context).startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_BYLEVEL_CODE);
    }


    /**
     * Without WRITE_CALENDAR, both calendar permissions are requested under the given code and
     * nothing else happens here; Android delivers the answer to the activity's
     * onRequestPermissionsResult. With permission granted, PERMI_CAL_EXPORT syncs the schedule and
     * PERMI_CAL_ADDREMINDER toggles the reminder for position. Any other code does nothing.
     */
    void checkCalendarPermissionEnabled(int requestcode, int position) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                //Asking request Permissions
                ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, requestcode);
            } else {
                if (requestcode == PERMI_CAL_EXPORT) {
                    callSyncDeviceCalendar();
                } else if (requestcode == PERMI_CAL_ADDREMINDER) {
                    showAlerttForReminderAddorRemove(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Syncs the static MYScheduleFragment.mySchedules list to the device calendar; an empty list
     * shows an alert instead.
     */
    void callSyncDeviceCalendar() {
        if (MYScheduleFragment.mySchedules.size() > 0) {
            AddOrRemoveCalUtils addCal = new AddOrRemoveCalUtils(context);
            addCal.syncMyschedule(MYScheduleFragment.mySchedules);
        } else {
            Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_schedule_sync));
        }
    }

    /**
     * Toggles the device-calendar reminder for the session at position. The session is read from
     * the view model's list rather than groupParenet, and the helper is built with its pk,
     * "Agenda" and true.
     */
    void showAlerttForReminderAddorRemove(int position) {
        AddOrRemoveCalUtils addCal = new AddOrRemoveCalUtils(context, agendaViewModel.getAgendaListValues().getValue().get(position).getPkNewsAndEventsId(), "Agenda", true);
        addCal.removeReminderIfExistsElseAdd(agendaViewModel.getAgendaListValues().getValue().get(position));

    }

    @Override
    public int getItemCount() {

        // The header row is always counted, so a null or empty list gives 1, which the header bind
        // takes as the no-data case.
        int count = (groupParenet != null) ? 1 + groupParenet.size() : 1;

        return count;
    }


    /**
     * Replaces the displayed list and the sub-session map with the given ones, which need not be
     * the view model's objects, and rebinds every row.
     */
    public void setUpDatedDatainList(List<Agenda_BO> list, HashMap<Integer, ArrayList<Agenda_BO>> childGroup) {
        this.groupParenet = list;
        this.childGroup = childGroup;
        notifyDataSetChanged();
    }

    void intializeSeparatorsForViewAdapter() {
        // Marks each row that starts a new group (date, status, time or level) so a separator is shown above it
        try {
            // Reads the view model's list, not groupParenet, and adds one flag per entry, so it
            // must run after any change to that list's length. The previous key starts as "", so a
            // first row whose key is also "" gets 0. Grouping by date, the rows Mon, Mon, Tue give
            // 1, 0, 1.
            mSeparator.clear();
            if (agendaViewModel.getAgendaListValues().getValue() == null) {
                return;
            } else {
                String separatorName = "";
                for (int position = 0; position < agendaViewModel.getAgendaListValues().getValue().size(); position++) {
                    if (agendaViewModel.getSelectedOption() == 0) {
                        if (agendaViewModel.getSelectedDatePosition() == 0) {
                            if (separatorName.equals(agendaViewModel.getAgendaListValues().getValue().get(position).getFormatedDate())) {
                                separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getFormatedDate();
                                mSeparator.add(new Integer(0));

                            } else {
                                separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getFormatedDate();
                                mSeparator.add(new Integer(1));
                            }
                        } else {

                            // Under option 0 on a date other than the first, the key for the whole
                            // list is the session status if row 0 has one, and the group time
                            // otherwise.
                            if (agendaViewModel.getAgendaListValues().getValue().get(0).getSessionStatus().length() > 0) {
                                if (separatorName.equals(agendaViewModel.getAgendaListValues().getValue().get(position).getSessionStatus())) {
                                    separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getSessionStatus();
                                    mSeparator.add(new Integer(0));

                                } else {
                                    separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getSessionStatus();
                                    mSeparator.add(new Integer(1));
                                }
                            } else {
                                if (separatorName.equals(agendaViewModel.getAgendaListValues().getValue().get(position).getGroupTime())) {
                                    separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getGroupTime();
                                    mSeparator.add(new Integer(0));

                                } else {
                                    separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getGroupTime();
                                    mSeparator.add(new Integer(1));
                                }
                            }

                        }
                    } else if (agendaViewModel.getSelectedOption() == 1) {
                        // Option 1 groups by formatted date, the same key the bind shows as the
                        // separator text.
                        if (separatorName.equals( agendaViewModel.getAgendaListValues().getValue().get(position).getFormatedDate())) {
                            separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getFormatedDate();
                            mSeparator.add(new Integer(0));

                        } else {
                            separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getFormatedDate();
                            mSeparator.add(new Integer(1));
                        }
                    } else {
                        // Any other option groups by level name.
                        if (separatorName.equals( agendaViewModel.getAgendaListValues().getValue().get(position).getLevelName())) {
                            separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getLevelName();
                            mSeparator.add(new Integer(0));

                        } else {
                            separatorName = agendaViewModel.getAgendaListValues().getValue().get(position).getLevelName();
                            mSeparator.add(new Integer(1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view of agenda_list_row once. trackTxt and locTxt get their top drawables
     * through Utils, and the fonts and the starting white colours are set here; bind then sets the
     * row-specific colours.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleTxt, descTxt, timeTxt, stTimeTxt, locTxt, separator;
        View stLayout;
        TextView trackTxt;
        ImageView arrowicon;
        View listrow;
        View agendalay;
        ImageView agendaIcon, addTosche;
        LinearLayout extendLinearView;
        TextView txtextendcount;
        ImageView extendarrow;
        ImageView icon;
        View dividerView;
        Button join_session_btn, accept_btn, decline_btn;
        LinearLayout privateSessionActionLayout;


        public MyViewHolder(View view) {
            super(view);
            stLayout = view.findViewById(R.id.starttime_layout);
            titleTxt = (TextView) view.findViewById(R.id.title_text);
            descTxt = (TextView) view.findViewById(R.id.descText);
            timeTxt = (TextView) view.findViewById(R.id.timeText);
            stTimeTxt = (TextView) view.findViewById(R.id.stTimeTxt);
            locTxt = (TextView) view.findViewById(R.id.locTxt);
            separator = (TextView) view.findViewById(R.id.separator);
            trackTxt = (TextView) view.findViewById(R.id.trackText);
            Utils.setTopTextviewDrawable(trackTxt);
            Utils.setTopTextviewDrawable(locTxt);

            arrowicon = (ImageView) view.findViewById(R.id.more);
            listrow = view.findViewById(R.id.listrow);
            agendalay = view.findViewById(R.id.rowlay);
            agendaIcon = (ImageView) view.findViewById(R.id.icon);
            addTosche = (ImageView) view.findViewById(R.id.add_to_schView);
            extendLinearView = (LinearLayout) view.findViewById(R.id.extend_linear_view);
            txtextendcount = (TextView) view.findViewById(R.id.extend_count);
            extendarrow = (ImageView) view.findViewById(R.id.arrow_extended);
            dividerView = view.findViewById(R.id.dividerView);
            join_session_btn = (Button) view.findViewById(R.id.join_session_btn);
            accept_btn = (Button) view.findViewById(R.id.accept_btn);
            decline_btn = (Button) view.findViewById(R.id.decline_btn);
            privateSessionActionLayout = (LinearLayout) view.findViewById(R.id.private_session_actions);

            arrowicon.setImageResource(R.drawable.more);
            timeTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            locTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            titleTxt.setTypeface(StaticData.typeface_bold);
            separator.setTypeface(StaticData.typeface_bold);
            descTxt.setTypeface(StaticData.typeface_regular);
            timeTxt.setTypeface(StaticData.typeface_regular);
            stTimeTxt.setTypeface(StaticData.typeface_regular);
            locTxt.setTypeface(StaticData.typeface_regular);
            trackTxt.setTypeface(StaticData.typeface_regular);
            txtextendcount.setTypeface(StaticData.typeface_regular);
        }
    }

    /**
     * Holds the chip strip, the tip layout and the no-data layout of h_agenda_chip_lay. The tip
     * title and the default no-data text are filled once from StringsModel, and the header bind
     * may replace the no-data text.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout advchipfilterlay;
        private ChipGroup chipGroup;
        private View nodataLay, tipLay;
        private TextView tipTxt, tipMsgTxt, noDataTxtView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            advchipfilterlay = itemView.findViewById(R.id.advchipfilterlay);
            chipGroup = itemView.findViewById(R.id.chip_group);
            nodataLay = itemView.findViewById(R.id.nodataLayout);
            tipLay = itemView.findViewById(R.id.layout_tip);
            noDataTxtView = itemView.findViewById(R.id.nodataTextView);
            tipTxt = itemView.findViewById(R.id.tipTxt);
            tipMsgTxt = itemView.findViewById(R.id.tipTextView);
            tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
            noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * Rebuilds the chip strip from advSrchSelValues on every header bind, first clearing the
     * FilterChip views and resetting both flags. A null selection returns before any chip is added
     * or any visibility changes.
     */
    public void addChipFilter(HeaderViewHolder h1, AgendaAdvSrchSelValues_BO advSrchSelValues) {

        filterChip.clearAllView();
        this.isUpdateChip=false;
        this.isAdd=false;
        if(advSrchSelValues==null){
            return;
        }
        try {
            // isAdd is true for every grouping except option 1. Under option 1 it is true only if
            // at least one other filter is set: title, location, keyword, speaker, audience,
            // category, level or type; a filter-by id other than "0"; or a sub-conference other
            // than "0" that differs from the view model's own. A track filter alone therefore
            // shows no chip there. Any exception makes it false.
            if (agendaViewModel.getSelectedOption() != 1) {
                isAdd=true;
            } else if (Utils.checkNUll(advSrchSelValues.getAdvTitle()) && Utils.checkNUll(advSrchSelValues.getAdvLocation()) && Utils.checkNUll(advSrchSelValues.getAdvKeyword()) &&
                    Utils.checkNUll(advSrchSelValues.getAdvSpeaker()) && (Utils.checkNUll(advSrchSelValues.getSelFilterbyId()) || advSrchSelValues.getSelFilterbyId().equals("0")) &&
                    (Utils.checkNUll(advSrchSelValues.getSubConfId()) || advSrchSelValues.getSubConfId().equals("0") ||  agendaViewModel.getSubConfId().equalsIgnoreCase(agendaViewModel.advSrchSelValues.getSubConfId())) &&
                    Utils.checkNUll(advSrchSelValues.getSelAudienceId()) && Utils.checkNUll(advSrchSelValues.getSelCategoryId()) && Utils.checkNUll(advSrchSelValues.getSelLevelId()) && Utils.checkNUll(advSrchSelValues.getSelTypeId())) {
                isAdd=false;
            } else {
                isAdd=true;
            }
        } catch (Exception e) {
            isAdd=false;
            e.printStackTrace();
        }
        try {

            if(advSrchSelValues != null){

                // Each set field adds one chip. Text fields show their own value. Id fields show
                // the name at the same index in AgendaAdvSearchDialog's parallel name and id
                // lists, and only when both lists exist and are non-empty.
                if (!Utils.checkNUll(advSrchSelValues.getAdvTitle()))
                    addFilterChip(h1, advSrchSelValues.getAdvTitle(), ADV_TITLE);

                if (!Utils.checkNUll(advSrchSelValues.getAdvLocation()))
                    addFilterChip(h1, advSrchSelValues.getAdvLocation(), ADV_LOCATION);

                if (!Utils.checkNUll(advSrchSelValues.getAdvKeyword()))
                    addFilterChip(h1, advSrchSelValues.getAdvKeyword(), ADV_KEYWORD);

                if (!Utils.checkNUll(advSrchSelValues.getAdvSpeaker()))
                    addFilterChip(h1, advSrchSelValues.getAdvSpeaker(), ADV_SPEAKER);
                // Filter-by and sub-conference ids of "0" count as unset, the same value
                // loadChipSelections writes when those chips are closed. The sub-conference chip
                // is also skipped when it equals the view model's current sub-conference.
                if (!Utils.checkNUll(advSrchSelValues.getSelFilterbyId()) && !advSrchSelValues.getSelFilterbyId().equals("0") &&
                        (AgendaAdvSearchDialog.filterbyNames != null && AgendaAdvSearchDialog.filterbyIds != null) && AgendaAdvSearchDialog.filterbyNames.size() > 0 && AgendaAdvSearchDialog.filterbyIds.size() > 0)
                    addFilterChip(h1, AgendaAdvSearchDialog.filterbyNames.get(AgendaAdvSearchDialog.filterbyIds.indexOf(advSrchSelValues.getSelFilterbyId())), ADV_FILETR_BY);

                if (!Utils.checkNUll(advSrchSelValues.getSubConfId()) && !advSrchSelValues.getSubConfId().equals("0") && !agendaViewModel.getSubConfId().equalsIgnoreCase(agendaViewModel.advSrchSelValues.getSubConfId()) && (AgendaAdvSearchDialog.mSubConfList != null && AgendaAdvSearchDialog.mSubConfIds != null)) {
                    if (AgendaAdvSearchDialog.mSubConfList.size() > 0 && AgendaAdvSearchDialog.mSubConfIds.size() > 0)
                        addFilterChip(h1, AgendaAdvSearchDialog.mSubConfList.get(AgendaAdvSearchDialog.mSubConfIds.indexOf(advSrchSelValues.getSubConfId())), ADV_SUBCONF);
                }

                if (!Utils.checkNUll(advSrchSelValues.getSelAudienceId()) && (AgendaAdvSearchDialog.audienceNames != null && AgendaAdvSearchDialog.audienceIds != null)) {
                    if (AgendaAdvSearchDialog.audienceNames.size() > 0 && AgendaAdvSearchDialog.audienceIds.size() > 0)
                        addFilterChip(h1, AgendaAdvSearchDialog.audienceNames.get(AgendaAdvSearchDialog.audienceIds.indexOf(advSrchSelValues.getSelAudienceId())), ADV_AUDIENCE);

                }
                if (!Utils.checkNUll(advSrchSelValues.getSelCategoryId()) && (AgendaAdvSearchDialog.categoriesNames != null && AgendaAdvSearchDialog.categoriesIds != null)) {
                    if (AgendaAdvSearchDialog.categoriesNames.size() > 0 && AgendaAdvSearchDialog.categoriesIds.size() > 0)
                        addFilterChip(h1, AgendaAdvSearchDialog.categoriesNames.get(AgendaAdvSearchDialog.categoriesIds.indexOf(advSrchSelValues.getSelCategoryId())), ADV_CATEGORY);
                }
                if (!Utils.checkNUll(advSrchSelValues.getSelLevelId()) && (AgendaAdvSearchDialog.levelNames != null && AgendaAdvSearchDialog.levelIds != null)) {
                    if (AgendaAdvSearchDialog.levelNames.size() > 0 && AgendaAdvSearchDialog.levelIds.size() > 0)
                        addFilterChip(h1, AgendaAdvSearchDialog.levelNames.get(AgendaAdvSearchDialog.levelIds.indexOf(advSrchSelValues.getSelLevelId())), ADV_LEVEL);

                }
                if (!Utils.checkNUll(advSrchSelValues.selPrivateSessionStatus) && (AgendaAdvSearchDialog.privateSessionCountNames != null && AgendaAdvSearchDialog.privateSessionCountValues != null)) {
                    if (AgendaAdvSearchDialog.privateSessionCountNames.size() > 0 && AgendaAdvSearchDialog.privateSessionCountValues.size() > 0)
                        addFilterChip(h1, AgendaAdvSearchDialog.privateSessionCountNames.get(AgendaAdvSearchDialog.privateSessionCountValues.indexOf(advSrchSelValues.selPrivateSessionStatus)), ADV_PRIVATE_SESSION_STATUS);

                }
                // The track chip also needs isAdd and a track id other than "0".
                if (!Utils.checkNUll(advSrchSelValues.getSelTrackId()) && !advSrchSelValues.getSelTrackId().equals("0") &&
                        isAdd && (AgendaAdvSearchDialog.trackNames != null && AgendaAdvSearchDialog.trackIds != null)) {
                    if (AgendaAdvSearchDialog.trackNames.size() > 0 && AgendaAdvSearchDialog.trackIds.size() > 0)
                        addFilterChip(h1, AgendaAdvSearchDialog.trackNames.get(AgendaAdvSearchDialog.trackIds.indexOf(advSrchSelValues.getSelTrackId())), ADV_TRACKS);
                }
                if (!Utils.checkNUll(advSrchSelValues.getSelTypeId()) && (AgendaAdvSearchDialog.typeIds != null && AgendaAdvSearchDialog.typeNames != null)) {
                    if (AgendaAdvSearchDialog.typeNames.size() > 0 && AgendaAdvSearchDialog.typeIds.size() > 0)
                        addFilterChip(h1, AgendaAdvSearchDialog.typeNames.get(AgendaAdvSearchDialog.typeIds.indexOf(advSrchSelValues.getSelTypeId())), ADV_TYPE);
                }
                // With at least one chip, a Clear Filters link is appended after the chips; with
                // none, the strip is hidden.
                if(isUpdateChip==false){
                    chipLayoutGone(h1);
                }else{
                    addclearFilter("Clear Filters",h1);

                }
            }else{
                chipLayoutGone(h1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the Clear Filters link as a plain TextView in the chip group, with 7dp padding,
     * margins of 10, 10, 5 and 10 dp, and the title text size. Tapping it asks the host to clear
     * all filters through ClearFilterCallback.
     */
    private void addclearFilter(String text, HeaderViewHolder h1) {
        TextView txt = new TextView(context);
        txt.setText(text+"  ");
        txt.setPadding(getInt(7),getInt(7),getInt(7),getInt(7));
        txt.setTextColor(context.getResources().getColor(R.color.blue));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_title));
        txt.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getInt(10),getInt(10),getInt(5),getInt(10));
        layoutParams.gravity= Gravity.CENTER;
          txt.setLayoutParams(layoutParams);
        txt.setGravity(Gravity.CENTER);
        txt.setOnClickListener(v -> {
             adaptercallBacks.ClearFilterCallback();
        });
        h1.chipGroup.addView(txt);
    }

    /**
     * Converts dp to whole pixels with Utils.convertDpToPixel, truncating the result; for example,
     * 7dp at density 2.0 gives 14.
     */
    private int getInt(int _size) {
        return (int) Utils.convertDpToPixel(_size, context);
    }


    /**
     * clearType is one of the ADV_ constants. Closing the chip passes it on so loadChipSelections
     * clears the matching field.
     */
    private void addFilterChip(HeaderViewHolder viewHolder, String chipText, int clearType) {
        // Marks that a chip exists, so addChipFilter appends Clear Filters, and shows the strip.
        // Tapping the chip body only toasts its text rendered from HTML; the close icon goes to
        // loadChipSelections with CLOSE.
        isUpdateChip=true;
        viewHolder.advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(context.getResources());
        filterChip.addChip(viewHolder.chipGroup, chipText, new FilterChip.chipActionListner() {
            @Override
            public void onCloseSelected(String title) {
                loadChipSelections(viewHolder, title, clearType,CLOSE);
            }

            @Override
            public void onChipSelected(String title) {
                showToast(title);
            }
        });
    }

    private void showToast(String title) {
        Toast.makeText(context, Html.fromHtml(title), Toast.LENGTH_LONG).show();
    }
    private void chipLayoutGone(HeaderViewHolder viewHolder) {
          viewHolder.advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Resets the field named by adv_type, but only when listObj_chip is CLOSE, and always notifies
     * the host through filterchipcallback afterwards. Text fields and most id fields become "".
     * Filter-by and sub-conference become "0", the values addChipFilter treats as unset. If
     * FilterChip reports no chips, the strip is hidden first. An adv_type with no case still sends
     * the callback. agendaViewModel.advSrchSelValues must be non-null here.
     */
    public void loadChipSelections(HeaderViewHolder viewHolder, String chipValue, int adv_type, int listObj_chip) {
        if (filterChip.getFilterChips().size()==0) {
             chipLayoutGone(viewHolder);
        }
        switch (adv_type) {
            case ADV_TITLE:
                if(listObj_chip==CLOSE)
                    agendaViewModel.advSrchSelValues.setAdvTitle("");
                    break;
            case ADV_LOCATION:
                if(listObj_chip==CLOSE)
                     agendaViewModel.advSrchSelValues.setAdvLocation("");
                    break;

            case ADV_KEYWORD:
                if(listObj_chip==CLOSE)
                     agendaViewModel.advSrchSelValues.setAdvKeyword("");
                     break;
            case ADV_SPEAKER:
                if(listObj_chip==CLOSE)
                    agendaViewModel.advSrchSelValues.setAdvSpeaker("");
                break;
            case ADV_AUDIENCE:
                 if(listObj_chip==CLOSE)
                     agendaViewModel.advSrchSelValues.setSelAudienceId("");

                     break;
            case ADV_PRIVATE_SESSION_STATUS:
                if(listObj_chip==CLOSE)
                    agendaViewModel.advSrchSelValues.selPrivateSessionStatus="";

                break;
            case ADV_FILETR_BY:
                if(listObj_chip==CLOSE)
                     agendaViewModel.advSrchSelValues.setSelFilterbyId("0");
                     break;
            case ADV_CATEGORY:
                if(listObj_chip==CLOSE)
                     agendaViewModel.advSrchSelValues.setSelCategoryId("");

                     break;
            case ADV_SUBCONF:
                if(listObj_chip==CLOSE)
                     agendaViewModel.advSrchSelValues.setSubConfId("0");
                    break;
            case ADV_LEVEL:
                if(listObj_chip==CLOSE)
                     agendaViewModel.advSrchSelValues.setSelLevelId("");
                     break;
            case ADV_TRACKS:
                if(listObj_chip==CLOSE)
                     agendaViewModel.advSrchSelValues.setSelTrackId("");
                    break;

            case ADV_TYPE:
                 if(listObj_chip==CLOSE)
                     agendaViewModel.advSrchSelValues.setSelTypeId("");

                    break;

        }
        adaptercallBacks.filterchipcallback();
    }
    /**
     * Looks up the sub-conference with id "208" through the repository's sub-conference DAO. If it
     * is found, the view model's clicked index is set to 0, its id and name become the view
     * model's sub-conference and page title, and AgendaNewActivity starts with
     * FLAG_ACTIVITY_CLEAR_TOP. If it is not found, the tap does nothing.
     */
    private void launchPosters() {
        SubConfBoRT boRT = JRepository.getInstance().getSubConfDao().getSubConfById("208");
        if (boRT != null) {
            agendaViewModel.setAgendaClickedPositon(0);
            agendaViewModel.setSubConfId(boRT.getSubConfId());
            agendaViewModel.setPageTitle(boRT.getName());
            context.startActivity(new Intent(context,AgendaNewActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Re-reads the list and the sub-session map from the view model, rebuilds the separator flags
     * so they match that list, and rebinds every row.
     */
    void updateList(){
        childGroup= agendaViewModel.getChildData();
        groupParenet= agendaViewModel.getAgendaListValues().getValue();
        intializeSeparatorsForViewAdapter();
        notifyDataSetChanged();
    }

    /**
     * Implemented by AgendaNewActivity, which the constructor stores as the target.
     * ClearFilterCallback fires from the Clear Filters link, and filterchipcallback fires after a
     * closed chip's field has been reset.
     */
    interface AdaptercallBacks{
        void ClearFilterCallback();
        void filterchipcallback();

    }
}
