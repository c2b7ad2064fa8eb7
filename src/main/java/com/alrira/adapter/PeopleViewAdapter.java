/*
 * Binds a RecyclerView list of people records in which adapter position 0 is always a header row
 * (filter chips, empty-state text and a profile-completion banner) and every later position shows
 * one People_BO from the list supplied through setArrayListValues. Row widgets open person
 * details, open the dialer or enlarge photos, while the arrow icon first fetches per-person flags
 * from the server in getpersonChecks and only then opens the options dialog built by
 * showMoreOptions. The dialog's actions lead to favorites, follow, notes, meeting requests,
 * messages and vCard download. Follow, favorite and rating changes post to REST endpoints and, on
 * success, change the in-memory People_BO objects and call notifyDataSetChanged so every row
 * rebinds. Two caller-supplied mode strings, comingfrom and contextParam, switch which widgets
 * appear and how each server result updates the list.
 */
package com.alrira.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.PeopleIamFollowing;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.viewholder.ProfileHeaderViewHolder;
import com.alrira.viewmodel.ProfileCompleteViewModel;
import com.renveLia.Utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

/**
 * Produces exactly two view types, TYPE_HEADER at adapter position 0 and TYPE_ITEM at every other
 * position, so the list index used during binding and in every click handler is the adapter
 * position minus one.
 */
public class PeopleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The activity is held per adapter instance, so each adapter uses the activity passed to its
     * own constructor.
     */
    private AppCompatActivity context;
    /**
     * Backing list of people. setArrayListValues stores the caller's list reference itself rather
     * than a copy, so the removals and flag setters applied by the follow and favorite callbacks
     * also change the caller's list.
     */
    private ArrayList<People_BO> peoples = new ArrayList<>();
    /**
     * Screen mode string, compared against "manageInterests", "people", "peopleGroups",
     * "myaccount", "company" and "companyprofile". It decides interest separators, the unfollow
     * icon, which details call a row tap makes and how follow and favorite results update the
     * list. It is dereferenced without null checks, so the caller must pass a non-null value.
     */
    private String comingfrom;
    /**
     * Becomes true when app settings enable at least one of messages, meetings, favorites, notes,
     * follow or vCard download. It is computed only once, in the constructor, so a later settings
     * change does not reach this adapter. It gates both the row arrow and whether the options
     * dialog is shown.
     */
    private boolean showOptions = false;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    static ArrayList<Integer> mSeparator = new ArrayList<Integer>();
    /**
     * Request code handed to ActivityCompat.requestPermissions for the two contacts permissions;
     * Android reports the user's answer under this code to the host activity's
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_CONTACT = 10;
    public static final int ADD_CONTACT_REQUEST = 11;
    /**
     * Second mode string. "speaker" turns on speaker rating, the speaker empty-state text and one
     * build type's special handling, and "peopleprospects" makes un-favoriting remove the row
     * instead of clearing its flag. Like comingfrom it is dereferenced without null checks.
     */
    private String contextParam;
    /**
     * Used only as an argument to the default PeopleMethods.callPersonDetails call made when a row
     * is tapped.
     */
    private ViewGroup rootView;
    /**
     * Activity-scoped ViewModel whose isProfileCompleted and isProfileCMCloseClicked LiveData
     * values drive the per-row complete-profile link and the header banner. Both values are
     * unboxed with ! during binding, so they must already hold a value when rows bind.
     */
    ProfileCompleteViewModel profileCompleteViewModel;

    /**
     * Stores the activity and both mode strings, then derives showOptions from app settings. When
     * settings are null, showOptions stays false, so outside myaccount mode every row's arrow is
     * INVISIBLE and the options dialog never shows.
     */
    public PeopleViewAdapter(AppCompatActivity context, String comingfrom, String parameter, ViewGroup rootView) {
        this.context = context;
        this.comingfrom = comingfrom;
        this.contextParam = parameter;
        this.rootView = rootView;
        if (UservaluesModel.getAppSettings() != null) {
            if (UservaluesModel.getAppSettings().isMessagesEnabled() || UservaluesModel.getAppSettings().isMeetingsEnabled() ||
                    UservaluesModel.getAppSettings().isFavoritesEnabled() || UservaluesModel.getAppSettings().isNotesEnabled() ||
                    UservaluesModel.getAppSettings().isFollowEnabled() || UservaluesModel.getAppSettings().isDownloadVcard()) {
                showOptions = true;
            }
        }

        // ViewModelProviders.of(activity) scopes the ViewModel to the activity, so any other
        // caller using the same activity gets this same instance and it survives configuration
        // changes.
        profileCompleteViewModel = ViewModelProviders.of(context).get(ProfileCompleteViewModel.class);
    }

    /**
     * Inflates the people row for TYPE_ITEM and the chip, empty-state and banner header for
     * TYPE_HEADER. The header is inflated with the parent so its layout params come from the
     * RecyclerView, but it is not attached directly.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.peoplelist_row, parent, false);
            return new PeopleViewHolder(itemLayoutView);
        } else if (viewType == TYPE_HEADER) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.h_profile_chip_lay, parent, false);
            return new ProfileHeaderViewHolder(itemLayoutView);
        }
        return null;
    }

    /**
     * Reports one more item than the list holds, for the header. With a null or empty list the
     * count is 1 and only the header binds, which is how the header decides to show its empty
     * state. Example: five people give six items, and positions 1 to 5 map to list indices 0 to 4.
     */
    @Override
    public int getItemCount() {
        return peoples != null ? peoples.size() + 1 : 1;
    }

    /**
     * Binds either a person row or the header. Nearly every widget gets its visibility set on both
     * branches of each check, because RecyclerView reuses holders and a missing else branch would
     * leave a widget showing from the person bound before. The whole body is wrapped in one
     * try/catch, so an exception thrown while binding is printed and the row stays partly bound
     * instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        try {
            if (holder1 instanceof PeopleViewHolder) {
                // position 0 is the header row
                int pos = position - 1;
                PeopleViewHolder holder = (PeopleViewHolder) holder1;
                // In manageInterests mode rows are grouped under their profile-interest text, and
                // the label appears only on the first row of each run of equal interests. Example:
                // interests A, A, B show the label above indices 0 and 2 and hide it at index 1.
                // Only the directly preceding row is compared, so equal interests that are not
                // next to each other each get their own label; pos > 0 keeps index 0 from reading
                // index -1.
                if (comingfrom.equalsIgnoreCase("manageInterests")) {
                    if (pos > 0 && peoples.get(pos - 1).getProfileInterests().equals(peoples.get(pos).getProfileInterests())) {
                        holder.separator.setVisibility(View.GONE);
                    } else {
                        // An empty interest string hides the label rather than showing an empty
                        // heading.
                        if (peoples.get(pos).getProfileInterests().length() > 0) {
                            holder.separator.setText(peoples.get(pos).getProfileInterests());
                            holder.separator.setVisibility(View.VISIBLE);
                        } else {
                            holder.separator.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.separator.setVisibility(View.GONE);
                }

                // The complete-profile link appears only on the logged-in user's own row, only in
                // people or peopleGroups mode, only when Utils.checkLite() is false, and only
                // while the ViewModel reports the profile as incomplete. Ids are compared after
                // trimming and ignoring case.
                if (!Utils.checkLite() && (comingfrom.equalsIgnoreCase("people") || comingfrom.equalsIgnoreCase("peopleGroups"))
                        && peoples.get(pos).getPersonId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                    if(profileCompleteViewModel != null && !profileCompleteViewModel.isProfileCompleted.getValue()){
                        holder.completeProfile.setVisibility(View.VISIBLE);
                        holder.completeProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a network connection the shared offline alert is shown
                                // instead of loading the user's own details.
                                if (NetworkCheck.CheckNetwork(context)) {
                                    PeopleMethods.callPersonDetails(context, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 37, null);
                                } else {
                                    com.alrira.utils.Utils.showNetworkOfFAlert(context);
                                }
                            }
                        });
                    }
                    else{
                        holder.completeProfile.setVisibility(View.GONE);
                    }
                } else {
                    holder.completeProfile.setVisibility(View.GONE);
                }
                // The message-sent tag appears only in manageInterests mode and only when
                // getSentAlready() is "1", or "true" or "yes" in any case; null, blank or any
                // other value hides it.
                if (comingfrom.equalsIgnoreCase("manageInterests")
                        && peoples.get(pos).getSentAlready() != null && peoples.get(pos).getSentAlready().trim().length() > 0
                        && (peoples.get(pos).getSentAlready().equals("1") || peoples.get(pos).getSentAlready().equalsIgnoreCase("true") ||
                        peoples.get(pos).getSentAlready().equalsIgnoreCase("yes"))) {
                    holder.sentalready.setVisibility(View.VISIBLE);
                } else {
                    holder.sentalready.setVisibility(View.GONE);
                }
                // Rows with a photo GUID load a circular image, with the nophoto drawable as its
                // fallback, and tapping the image enlarges it. Rows without one show the text from
                // getPhotoGUIDText on a background set by Utils.setBackgroundColor. The GUID is
                // trimmed without a null check, so the model must supply a non-null string.
                if (peoples.get(pos).getPhotoGuid().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(context, peoples.get(pos).getPhotoGuid(), R.drawable.nophoto, holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener reads the person at the index captured at bind time;
                            // every list change made in this class is followed by
                            // notifyDataSetChanged, which rebinds rows so captured indices match
                            // the list again.
                            com.alrira.utils.Utils.enlargeImage(context, peoples.get(pos).getPhotoGuid(), peoples.get(pos).getPersonId());
                        }
                    });
                    holder.iconLabel.setVisibility(View.GONE);


                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.iconLabel.setVisibility(View.VISIBLE);
                    holder.iconLabel.setText(peoples.get(pos).getPhotoGUIDText());
                    com.alrira.utils.Utils.setBackgroundColor(holder.iconLabel);

                }


                // The company name is shown in the view held as number, which is looked up by the
                // viewednameandstate id.
                holder.number.setText(peoples.get(pos).getCompanyName());
                if (peoples.get(pos).getJobTitle() != null && peoples.get(pos).getJobTitle().trim().length() > 0) {
                    holder.jobtitle.setText(peoples.get(pos).getJobTitle().trim());
                    holder.jobtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobtitle.setVisibility(View.GONE);
                }
                // Email and phone each appear only when app settings exist, the matching display
                // flag is on and the value is non-blank; the shown text is trimmed.
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayAttendeeEmailAddress() && peoples.get(pos).getEmail() != null && peoples.get(pos).getEmail().trim().length() > 0) {
                    holder.email.setText(peoples.get(pos).getEmail().trim());
                    holder.email.setVisibility(View.VISIBLE);
                } else {
                    holder.email.setVisibility(View.GONE);
                }
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayAttendeePhoneNumber() && peoples.get(pos).getPhone() != null && peoples.get(pos).getPhone().trim().length() > 0) {
                    holder.phone.setText(peoples.get(pos).getPhone().trim());
                    holder.phone.setVisibility(View.VISIBLE);
                    holder.phone.setLinkTextColor(context.getResources().getColor(R.color.blue));
                    holder.phone.setLinksClickable(false);
                    // The whole phone text is compiled as a literal pattern, so characters such as
                    // + or parentheses in the number are matched as themselves rather than as
                    // regex syntax, and Linkify colours the entire number as one link. Because
                    // setLinksClickable(false) runs first, Linkify does not install a
                    // LinkMovementMethod, and taps fall through to the click listener set below.
                    Pattern p = Pattern.compile(holder.phone.getText().toString(), Pattern.LITERAL);
                    Linkify.addLinks(holder.phone, p, null, null, null);
                    holder.phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, so no CALL_PHONE permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + peoples.get(pos).getPhone().trim()));
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.phone.setVisibility(View.GONE);
                }
                // In myaccount mode the unfollow icon replaces the arrow. Elsewhere the arrow
                // shows only when options are enabled and the row is not the current user, and
                // otherwise it is INVISIBLE, which unlike GONE keeps its layout space. For one
                // build type, speaker lists hide the arrow completely.
                if (comingfrom.equals("myaccount")) {
                    holder.unfollowperson.setVisibility(View.VISIBLE);
                    holder.arrowicon.setVisibility(View.GONE);
                } else {
                    holder.unfollowperson.setVisibility(View.GONE);
                    if (showOptions && !peoples.get(pos).getPersonId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                        if (BuildConfig.BUILDTYPE == BuildType.MILKEN && contextParam.equals("speaker")) {
                            holder.arrowicon.setVisibility(View.GONE);
                        } else {
                            holder.arrowicon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.arrowicon.setVisibility(View.INVISIBLE);
                    }
                }
                // Mobile-app users get a device icon after their name, except in myaccount mode.
                // The top edge of the drawable's bounds is set to the divider_height dimension
                // instead of 0, which changes the drawn height and vertical placement of the icon
                // within the line.
                if (!comingfrom.equals("myaccount") && peoples.get(pos).isMobileUser()) {

                    Drawable drawable = context.getResources().getDrawable(R.drawable.device);
                    drawable.setBounds(
                            0,
                            context.getResources().getDimensionPixelSize(R.dimen.divider_height),
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable,
                            ImageSpan.ALIGN_BASELINE);
                    // Two spaces are appended and the ImageSpan covers only the last one, leaving
                    // one plain space between name and icon. Example: "Ann" becomes "Ann  " of
                    // length 5, and the span covers index 4 up to 5.
                    SpannableString str = new SpannableString(peoples.get(pos).getPersonName() + "  ");
                    str.setSpan(span, str.length() - 1, str.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.text.setText(str);
                } else {
                    holder.text.setText(peoples.get(pos).getPersonName());
                }
                // The arrow does not open the dialog directly: it first calls getpersonChecks,
                // whose success callback refreshes the person's flags and then opens
                // showMoreOptions.
                holder.arrowicon.setOnClickListener(view -> {
                    if (NetworkCheck.CheckNetwork(context)) {
                        getpersonChecks(peoples.get(pos), pos);
                    } else {
                        com.alrira.utils.Utils.showNetworkOfFAlert(context);
                    }
                });
                // Badges arrive as one comma-separated string; each entry is a value passed to
                // MyImageUtils.loadImage, optionally followed by "^" and a flag, and a flag of
                // exactly "1" shows the role marker. Example: "a^1,b" inflates two badge views,
                // the first with the role marker visible and the second without it. String.split
                // drops trailing empty entries, so a trailing comma adds no view.
                if (peoples.get(pos).getBadges() != null && peoples.get(pos).getBadges().trim().length() > 0) {
                    holder.badgesLayout.setVisibility(View.VISIBLE);
                    String[] badges = peoples.get(pos).getBadges().trim().split(",");
                    if (badges[0].length() > 0) {
                        // Clearing the container before refilling keeps badge views from an
                        // earlier binding of this reused holder from staying on screen.
                        holder.badgesLayout.removeAllViews();
                        for (int i = 0; i < badges.length; i++) {
                            View v = LayoutInflater.from(context).inflate(R.layout.badge_row, null);
                            ImageView iv = (ImageView) v.findViewById(R.id.badge);
                            // One build type forces each badge image to the list_icon_size height
                            // while its width wraps the content.
                            if (BuildConfig.BUILDTYPE == BuildType.SUSA) {
                                iv.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        context.getResources().getDimensionPixelSize(R.dimen.list_icon_size)));
                            }
                            ImageView role = (ImageView) v.findViewById(R.id.role);
                            String[] roleIcon = badges[i].split("\\^");
                            if (roleIcon[0] != null && roleIcon[0].trim().length() > 0) {
                                MyImageUtils.loadImage(context, roleIcon[0], 0, iv);
                                if (roleIcon.length > 1) {
                                    if (roleIcon[1] != null && roleIcon[1].trim().length() > 0 && roleIcon[1].trim().equals("1")) {
                                        role.setVisibility(View.VISIBLE);
                                    } else {
                                        role.setVisibility(View.GONE);
                                    }
                                } else {
                                    role.setVisibility(View.GONE);
                                }
                            }
                            holder.badgesLayout.addView(v);
                        }
                    }
                } else {
                    holder.badgesLayout.setVisibility(View.GONE);
                }

                // The unfollow icon sends action "2" straight to managePersonFollow with no
                // confirmation dialog; it is visible only in myaccount mode.
                holder.unfollowperson.setOnClickListener(view -> {
                    if (NetworkCheck.CheckNetwork(context)) {
                        managePersonFollow("2", pos);
                    } else {
                        com.alrira.utils.Utils.showNetworkOfFAlert(context);
                    }
                });


                // The rating bar and its layout are made visible only for speaker lists with
                // speaker rating enabled, and hidden on the logged-in user's own row; outside that
                // case this code leaves their visibility unchanged.
                if (contextParam.equals("speaker") && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isSpeakerRatingEnabled()) {
                    if (peoples.get(pos).getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                        holder.ratingBar.setVisibility(View.GONE);
                        holder.ratingBarLayout.setVisibility(View.GONE);
                    } else {
                        holder.ratingBar.setVisibility(View.VISIBLE);
                        holder.ratingBarLayout.setVisibility(View.VISIBLE);
                    }
                }
                // A rating of 0 or less shows an empty bar.
                if (holder.ratingBar.getVisibility() != View.GONE) {
                    holder.ratingBar.setRating(Math.max(peoples.get(pos).getRating(), 0));
                }

                // Only changes made by the user post a rating; programmatic setRating calls, such
                // as the one during binding, report fromUser as false and are ignored.
                holder.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                    if (fromUser) {
                        callSpeakerRating(pos, rating);
                    }
                });
                // Row taps open person details through a PeopleMethods call chosen by mode:
                // myaccount uses one variant, company and companyprofile another, and the default
                // passes rootView plus a flag that is false only for speaker lists in one build
                // type. Outside myaccount the tapped index is first stored in the static
                // People.listClickPosition. Any exception from the click is printed and swallowed.
                holder.listRow.setOnClickListener(v -> {
                    try {
                        if (NetworkCheck.CheckNetwork(context)) {
                            if (comingfrom.equalsIgnoreCase("myaccount")) {
                                PeopleMethods.callPersonDetails(context, peoples.get(pos).getPersonId(), peoples.get(pos).getCompanyId(), 3, null, false);
                            } else {
                                People.listClickPosition = pos;
                                if (comingfrom.equals("companyprofile") || comingfrom.equals("company")) {
                                    PeopleMethods.callPersonDetails(context, peoples.get(pos).getPersonId(), peoples.get(pos).getCompanyId(), 25, null);
                                } else {
                                    PeopleMethods.callPersonDetails(context, peoples.get(pos).getPersonId(), peoples.get(pos).getCompanyId(), 1, null, rootView,
                                            (BuildConfig.BUILDTYPE != BuildType.MILKEN || !contextParam.equals("speaker")));
                                }
                            }
                        } else {
                            com.alrira.utils.Utils.showNetworkOfFAlert(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The patron icon shows only for one build type and only when getIsPatron()
                // returns exactly 1.
                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && peoples.get(pos).getIsPatron() == 1) {
                    holder.patron_icon.setVisibility(View.VISIBLE);
                } else {
                    holder.patron_icon.setVisibility(View.GONE);
                }

                // For hybrid events every row shows a VIRTUAL or IN PERSON tag, each with its own
                // background colour filter; otherwise the tag is hidden. These two labels are
                // fixed English text rather than values from StringsModel.
                if (UservaluesModel.getLoginUserValues().isHybridEvent) {
                    holder.virtual_attendee_txt.setVisibility(View.VISIBLE);
                    if (peoples.get(pos).isVirtualUser()) {
                        holder.virtual_attendee_txt.setText("VIRTUAL");
                        com.alrira.utils.Utils.setBGColorFilter(holder.virtual_attendee_txt);
                    } else {
                        holder.virtual_attendee_txt.setText("IN PERSON");
                        com.alrira.utils.Utils.setBlueBGColorFilter(holder.virtual_attendee_txt);
                    }
                } else {
                    holder.virtual_attendee_txt.setVisibility(View.GONE);
                }

            } else if (holder1 instanceof ProfileHeaderViewHolder) {
                final ProfileHeaderViewHolder holder = (ProfileHeaderViewHolder) holder1;
                // When the host is a People activity, that activity builds the header's filter
                // chips from the static People.advSrchSelValues.
                if (context != null && context instanceof People) {
                    ((People) context).addChipFilter(holder, People.advSrchSelValues);
                }

                // A count of 1 means the list is null or empty, so only the header exists and it
                // shows an empty-state message chosen by host. A People host picks the no-results
                // text when a search is active, then the speaker text, then the manageInterests
                // text, then the default people text; a PeopleIamFollowing host gets the
                // not-yet-following text; any other host gets the generic no-data text. Every
                // branch hides the tip layout.
                if (getItemCount() == 1) {
                    holder.nodataLay.setVisibility(View.VISIBLE);

                    if (context instanceof People) {
                        if (((People) context).hasSearchValues()) {
                            holder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                            holder.tipLay.setVisibility(View.GONE);
                        } else if (contextParam.equalsIgnoreCase("speaker")) {
                            holder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_speakers_found));
                            holder.tipLay.setVisibility(View.GONE);
                        } else {
                            if (comingfrom.equals("manageInterests")) {
                                holder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                                holder.tipLay.setVisibility(View.GONE);
                            } else {
                                holder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
                                holder.tipLay.setVisibility(View.GONE);
                            }
                        }
                    } else if (context instanceof PeopleIamFollowing) {
                        holder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.not_yet_follow));
                        holder.tipLay.setVisibility(View.GONE);
                    } else {
                        holder.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                        holder.tipLay.setVisibility(View.GONE);
                    }
                } else {
                    holder.nodataLay.setVisibility(View.GONE);
                }
                // The complete-profile banner appears only in people mode outside speaker lists,
                // when the user may edit their profile, the profile is incomplete and the banner
                // has not been closed. It is also hidden for one conference id compared against a
                // fixed value.
                if (comingfrom.equalsIgnoreCase("people") && !contextParam.equalsIgnoreCase("speaker")) {
                    if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
                        holder.cypLayout.setVisibility(View.GONE);
                    } else if (ConfPrefData.isUsersCanEditPersonalProfile(context) && !profileCompleteViewModel.isProfileCompleted.getValue() &&  !profileCompleteViewModel.isProfileCMCloseClicked.getValue()) {
                        holder.cypLayout.setVisibility(View.VISIBLE);

                        holder.cypClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The close flag is kept in the activity-scoped ViewModel, so the
                                // banner stays hidden on later header bindings for as long as that
                                // ViewModel lives, not only until this holder is reused.
                                profileCompleteViewModel.isProfileCMCloseClicked.setValue(true);
                                holder.cypLayout.setVisibility(View.GONE);
                            }
                        });

                        holder.cmpLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkCheck.CheckNetwork(context)) {
                                    PeopleMethods.callPersonDetails(context, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 37, null);
                                } else {
                                    com.alrira.utils.Utils.showNetworkOfFAlert(context);
                                }
                            }
                        });

                        holder.cypHelp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the other two banner links, the help link makes no
                                // network check before calling PeopleMethods.
                                PeopleMethods.callGetProfileCompletenessHelpNotes(context, true, false);
                            }
                        });
                    } else {
                        holder.cypLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.cypLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the logged-in user's rating for a speaker. The transaction type comes from the stored
     * rating: 0 means no rating yet, so INSERT, and any other value gives UPDATE. newsandEventsId
     * is always sent as 0, and the float rating is cast to int, so 3.5 stars are sent as 3. On a
     * "success" ResultMessage the server's Rating replaces the stored one, so the next change is
     * sent as UPDATE. notifyDataSetChanged runs for any non-null response, so a rejected rating
     * makes the bar return to the stored value on rebind.
     */
    private void callSpeakerRating(int pos, float rating) {
        String transType = "";
        if (peoples.get(pos).getRating() == 0) {
            transType = "INSERT";
        } else {
            transType = "UPDATE";
        }

        if (NetworkCheck.CheckNetwork(context)) {
            try {
                com.alrira.utils.Utils.showProgessBar(context, true);
                JSONObject requestJson = new JSONObject();
                requestJson.put("speakerId", peoples.get(pos).getPersonId());
                requestJson.put("newsandEventsId", 0);
                requestJson.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                requestJson.put("rating", (int) rating);
                requestJson.put("transType", transType);
                RESTServiceCall.callPostMethod(context, "Agenda/InsertSessionSpeakerRating",
                        requestJson, new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String error, JSONObject response) {
                                // The progress bar shown before the request is hidden first thing
                                // in the callback, whatever the outcome.
                                com.alrira.utils.Utils.showProgessBar(context, false);
                                if (error != null) {
                                    com.alrira.utils.Utils.showAlertDialog(context, error);
                                } else if (response != null) {
                                    JSONObject jresponse = response.optJSONObject("ResultData");
                                    if (jresponse != null) {
                                        if (jresponse.optString("ResultMessage").equalsIgnoreCase("success")) {
                                            peoples.get(pos).setRating(jresponse.optInt("Rating"));
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                com.alrira.utils.Utils.showToast(context, StringsModel.getValue(StringsModel.error_while_submiting));
            }
        } else {
            com.alrira.utils.Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Builds the per-person options dialog from the flags just refreshed by getpersonChecks.
     * Labels and listeners are set first, and every action dismisses the dialog before acting.
     * show() runs only when options are enabled and the person is not the current user, and the
     * visibility of individual actions is adjusted after that, on the already-visible dialog.
     */
    private void showMoreOptions(People_BO people, final int pos) {
        final MyDialog dialog = new MyDialog(context);
        dialog.setTitle(people.getPersonName());
        dialog.setContentView(R.layout.people_options);

        final TextView downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDownloadVcard()) {
            downloadVCard.setText(StringsModel.getValue(StringsModel.download_vcard));
            downloadVCard.setVisibility(View.VISIBLE);
        } else {
            downloadVCard.setVisibility(View.GONE);
        }

        TextView reqMeeting = (TextView) dialog.findViewById(R.id.requestMetting);
        TextView speedNetworking = (TextView) dialog.findViewById(R.id.speedNetworking);
        TextView message = (TextView) dialog.findViewById(R.id.sendMessage);
        TextView fav = (TextView) dialog.findViewById(R.id.fav);
        // The favorites entry toggles between a remove label and icon and an add label and icon
        // according to isProspect.
        if (people.isProspect()) {
            fav.setText(StringsModel.getValue(StringsModel.remove_favorites_list));
            fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
        } else {
            fav.setText(StringsModel.getValue(StringsModel.add_favorites_list));
            fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
        }
        TextView follow = (TextView) dialog.findViewById(R.id.follow);
        if (people.isFollow()) {
            follow.setText(StringsModel.getValue(StringsModel.unfollow));
        } else {
            follow.setText(StringsModel.getValue(StringsModel.follow));
        }
        TextView note = (TextView) dialog.findViewById(R.id.note);
        View viewLike = dialog.findViewById(R.id.likeView);
        viewLike.setVisibility(View.GONE);

        reqMeeting.setText(StringsModel.getValue(StringsModel.request_meeting));
        message.setText(StringsModel.getValue(StringsModel.send_message));
        note.setText(StringsModel.getValue(StringsModel.add_a_note));
        // The vCard download does nothing when Utils.checkProfileVisibility returns true. On
        // Marshmallow or later it first stores the index in People.listClickPosition and goes
        // through the runtime contacts-permission check; on earlier versions it fetches the vCard
        // directly.
        downloadVCard.setOnClickListener(view -> {
            dialog.dismiss();
            if (!com.alrira.utils.Utils.checkProfileVisibility(context)) {
                if (NetworkCheck.CheckNetwork(context)) {
                    if (com.alrira.utils.Utils.hasMarshmallow()) {
                        People.listClickPosition = pos;
                        checkContactPenmissionEnabled(peoples.get(pos));
                    } else {
                        PeopleMethods.callGetPersonVCard(peoples.get(pos), context);
                    }
                } else {
                    com.alrira.utils.Utils.showNetworkOfFAlert(context);
                }
            }
        });

        reqMeeting.setOnClickListener(view -> {
            dialog.dismiss();
            PeopleMethods.callReQMeeting(context, people, pos);
        });

        message.setOnClickListener(view -> {
            dialog.dismiss();
            PeopleMethods.callSendMsg(context, pos, people);
        });

        fav.setOnClickListener(view -> {
            dialog.dismiss();
            callAddToFav(pos);
        });

        follow.setOnClickListener(view -> {
            dialog.dismiss();
            callFollow(pos);
        });

        note.setOnClickListener(view -> {
            dialog.dismiss();
            if (NetworkCheck.CheckNetwork(context)) {
                NotesMethods.callGetNotesByEntityType(context, peoples.get(pos).getPersonId(), "PERSON", peoples.get(pos).getPersonName(), false, null);
            } else {
                com.alrira.utils.Utils.showNetworkOfFAlert(context);
            }
        });

        speedNetworking.setOnClickListener(view -> {
            dialog.dismiss();
            // Speed networking proceeds only while the person's special meeting count is 0;
            // otherwise an alert shows the localized one-meeting text, or a fixed English sentence
            // when that string is empty.
            if (people.getSpecialMeetingCount() == 0) {
                PeopleMethods.callSpeedNetworking(context, people, pos);
            } else {
                com.alrira.utils.Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person).length() > 0 ? StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person) : "Only one meeting allowed for a person.");
            }
        });

        if (showOptions && !peoples.get(pos).getPersonId().trim().equalsIgnoreCase(
                UservaluesModel.getLoginUserValues().getUserId())) {
            dialog.show();
        }

        // The message action is hidden when the profile-visibility check returns true or messages
        // are disabled. Otherwise, outside one build type, a MessageRestrictAlert of "na" hides
        // it; for that build type getpersonChecks has already replaced "na" with an alert text.
        if (com.alrira.utils.Utils.checkProfileVisibilityWithoutAlert()
                || (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled())) {
            message.setVisibility(View.GONE);
        } else {
            if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && people.getMessageRestrictAlert().equalsIgnoreCase("na")) {
                message.setVisibility(View.GONE);
            }
        }
        // When the lite check passes and the login marks a lite event, the message action is
        // forced visible again, overriding every hiding rule above.
        if (Utils.checkLite()) {
            if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().isLiteEvent) {
                message.setVisibility(View.VISIBLE);
            }
        }

        // The request-meeting action follows the same rules as messages, using the meetings flag
        // and MeetingRestrictAlert, but has no lite override.
        if (com.alrira.utils.Utils.checkProfileVisibilityWithoutAlert()
                || (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMeetingsEnabled())) {
            reqMeeting.setVisibility(View.GONE);
        } else {
            if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && people.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
                reqMeeting.setVisibility(View.GONE);
            }
        }
        // When app settings are null, favorites, follow and notes all stay visible.
        if ((UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFavoritesEnabled()))
            fav.setVisibility(View.GONE);
        if ((UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFollowEnabled()))
            follow.setVisibility(View.GONE);
        if ((UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()))
            note.setVisibility(View.GONE);

        // For key contacts under one conference id and one menu id, the speed-networking action
        // takes the place of the normal request-meeting action and is relabelled with the
        // request-meeting text.
        if (peoples.get(pos).isKeyContact() && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3882") && com.alrira.utils.Utils.CURRENT_MENU.getMenuId() == 313) {
            speedNetworking.setVisibility(View.VISIBLE);
            speedNetworking.setText(StringsModel.getValue(StringsModel.request_meeting));
            reqMeeting.setVisibility(View.GONE);
        } else {
            speedNetworking.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the favorite (prospect) state of a person; for the user's own row only a toast is
     * shown. Removal asks for confirmation and calls callManagePersonFavorite with "0" and "2".
     * Adding goes through AddtoProspectsDialog, which receives the person's id, origin and first
     * name through static fields set just before it is built.
     */
    void callAddToFav(int pos) {
        if (!peoples.get(pos).getPersonId().trim().equals(
                UservaluesModel.getLoginUserValues().getUserId())) {
            if (peoples.get(pos).isProspect()) {
                MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(StringsModel.prompt_remove_fav_msg), null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        if (NetworkCheck.CheckNetwork(context)) {
                            PeopleMethods.callManagePersonFavorite(context, peoples.get(pos).getPersonId(), "0", "2", new AsyncDoneListener() {
                                @Override
                                public void onComplete(String error) {
                                    // Removal counts as successful when the callback string
                                    // contains "success" in any case. manageInterests mode clears
                                    // the flag on every row sharing the person id, peopleprospects
                                    // mode removes the row and, once the list is empty, shows the
                                    // activity's own no-data layout with favorite tip texts, and
                                    // any other mode clears the flag on that row only.
                                    if (error.toLowerCase(Locale.getDefault()).contains("success")) {
                                        if (comingfrom.equalsIgnoreCase("manageInterests")) {
                                            for (int i = 0; i < peoples.size(); i++) {
                                                if (peoples.get(i).getPersonId().equals(peoples.get(pos).getPersonId())) {
                                                    peoples.get(i).setProspect(false);
                                                }
                                            }
                                        } else if (contextParam.equalsIgnoreCase("peopleprospects")) {
                                            peoples.remove(pos);
                                            if (peoples.size() == 0) {
                                                context.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                                ((TextView) context.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodata_text_favorite_people));
                                                ((TextView) context.findViewById(R.id.tipTextView)).setText(StringsModel.getValue(StringsModel.tip_favorite_people));
                                                ((TextView) context.findViewById(R.id.tipTxt)).setText(StringsModel.getValue(StringsModel.tip));
                                                context.findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            peoples.get(pos).setProspect(false);
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            com.alrira.utils.Utils.showToast(context, StringsModel.getValue(StringsModel.network_alert_message));
                        }
                    }

                    @Override
                    public void negBtnClicked() {

                    }
                });

            } else {
                AddtoProspectsDialog.InviteId = peoples.get(pos).getPersonId();
                AddtoProspectsDialog.cmngFrom = "people";
                AddtoProspectsDialog.titleName = peoples.get(pos).getFirstName();
                AddtoProspectsDialog dialog = new AddtoProspectsDialog(context, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String response) {
                        // Adding requires the response to equal "success" ignoring case, which is
                        // stricter than the contains check used on removal; any other response
                        // leaves the list unchanged. manageInterests mode marks every row sharing
                        // the person id.
                        if (response != null && response.equalsIgnoreCase("success")) {
                            if (comingfrom.equalsIgnoreCase("manageInterests")) {
                                for (int i = 0; i < peoples.size(); i++) {
                                    if (peoples.get(i).getPersonId().equals(peoples.get(pos).getPersonId())) {
                                        peoples.get(i).setProspect(true);
                                    }
                                }
                            } else {
                                peoples.get(pos).setProspect(true);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
                dialog.show();
            }
        } else {
            com.alrira.utils.Utils.showToast(context, StringsModel.getValue(StringsModel.prospectssame));
        }
    }

    /**
     * Follows or unfollows a person after a confirmation dialog, except that unfollowing in
     * myaccount mode proceeds without one. Action "1" follows and "2" unfollows, the values
     * managePersonFollow reads. The user's own row gets a toast instead, and each path checks the
     * network just before sending.
     */
    void callFollow(int pos) {
        if (!peoples.get(pos).getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            if (peoples.get(pos).isFollow()) {
                if (comingfrom.equalsIgnoreCase("myaccount")) {
                    if (NetworkCheck.CheckNetwork(context)) {
                        managePersonFollow("2", pos);
                    } else {
                        com.alrira.utils.Utils.showNetworkOfFAlert(context);
                    }
                } else {
                    MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(StringsModel.alert_unfollow_person_msg), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(context)) {
                                managePersonFollow("2", pos);
                            } else {
                                com.alrira.utils.Utils.showNetworkOfFAlert(context);
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            } else {
                MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(StringsModel.alert_follow_person_msg), null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        if (NetworkCheck.CheckNetwork(context)) {
                            managePersonFollow("1", pos);
                        } else {
                            com.alrira.utils.Utils.showNetworkOfFAlert(context);
                        }
                    }

                    @Override
                    public void negBtnClicked() {

                    }
                });
            }
        } else {
            com.alrira.utils.Utils.showToast(context, StringsModel.getValue(StringsModel.followsamealert));
        }
    }

    /**
     * Posts the current user as fromPersonId, the row's person as toPersonId and the action to
     * People/ManagePersonFollow. A ResultMessage containing "success" shows the server's
     * DisplayMessage as a toast and updates the list by mode: manageInterests sets the flag on
     * every row sharing the person id, myaccount removes the row whatever the action, and other
     * modes set the flag on that one row. Any other result shows DisplayMessage in an alert. A
     * missing ResultData changes nothing.
     */
    void managePersonFollow(String action, int pos) {
        try {
            com.alrira.utils.Utils.showProgessBar(context, true);
            JSONObject requestJson = new JSONObject();
            requestJson.put("fromPersonId", UservaluesModel.getLoginUserValues().getUserId());
            requestJson.put("toPersonId", peoples.get(pos).getPersonId());
            requestJson.put("action", action);
            RESTServiceCall.callPostMethod(context, "People/ManagePersonFollow", requestJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonobject) {

                    com.alrira.utils.Utils.showProgessBar(context, false);
                    if (error != null) {
                        com.alrira.utils.Utils.showAlertDialog(context, error);
                    } else if (jsonobject != null) {
                        if (jsonobject.optJSONObject("ResultData") != null) {
                            if (jsonobject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                com.alrira.utils.Utils.showToast(context, jsonobject.optJSONObject("ResultData").optString("DisplayMessage"));
                                if (comingfrom.equals("manageInterests")) {
                                    for (int i = 0; i < peoples.size(); i++) {
                                        if (peoples.get(i).getPersonId().equals(peoples.get(pos).getPersonId())) {
                                            if (action.equalsIgnoreCase("1")) {
                                                peoples.get(i).setFollow(true);
                                            } else {
                                                peoples.get(i).setFollow(false);
                                            }
                                        }
                                    }
                                } else if (comingfrom.equals("myaccount")) {
                                    peoples.remove(pos);
                                    // When the last row is removed, the activity's own no-data
                                    // layout is shown with the not-yet-following text, alongside
                                    // the adapter header's own empty state.
                                    if (peoples.size() == 0) {
                                        context.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                        ((TextView) context.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.not_yet_follow));
                                    }
                                } else {
                                    if (action.equalsIgnoreCase("1")) {
                                        peoples.get(pos).setFollow(true);
                                    } else {
                                        peoples.get(pos).setFollow(false);
                                    }
                                }
                                notifyDataSetChanged();
                            } else {
                                com.alrira.utils.Utils.showAlertDialog(context, jsonobject.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the vCard right away only when both WRITE_CONTACTS and READ_CONTACTS are granted.
     * Otherwise it requests both under MY_PERMISSIONS_REQUEST_CONTACT and returns; this method
     * does not fetch the vCard on that path, and the answer is delivered to the activity's
     * onRequestPermissionsResult.
     */
    void checkContactPenmissionEnabled(People_BO people) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            PeopleMethods.callGetPersonVCard(people, context);
        } else {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_CONTACT);
        }
    }

    /**
     * Fetches per-person checks for the current user, conference and target person, then copies
     * request counts, prospect, follow and like flags, can-send flags and restrict-alert texts
     * onto the People_BO before opening the options dialog. The object passed in is the one stored
     * in the list, so these updates stay on the row. Missing numbers and booleans fall back to 0
     * and false through optInt and optBoolean, and JSON null alerts and SpecialMeetingCount become
     * "" and 0. Without ResultData.Data the progress bar hides and no dialog opens.
     */
    private void getpersonChecks(People_BO people, int adapterPosition) {
        com.alrira.utils.Utils.showProgessBar(context, true);
        String url = "People/GetpersonChecks?currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personId=" + people.getPersonId();
        RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject response) {
                try {
                    com.alrira.utils.Utils.showProgessBar(context, false);
                    if (error != null) {
                        com.alrira.utils.Utils.showAlertDialog(context, error);
                    } else if (response != null) {
                        JSONObject jresponse = response.optJSONObject("ResultData");
                        if (jresponse != null) {
                            JSONObject jdata = jresponse.optJSONObject("Data");
                            if (jdata != null) {
                                people.setRequestedCount(jdata.optInt("RequestedCount"));
                                people.setReceivedCount(jdata.optInt("ReceivedCount"));
                                people.setConfirmedCount(jdata.optInt("ConfirmedCount"));
                                people.setProspect(jdata.optBoolean("Prospect"));
                                people.setFollow(jdata.optBoolean("IsPersonFollow"));
                                people.setLiked(jdata.optBoolean("IsPersonLike"));
                                people.setCanSendMessage(jdata.optBoolean("CanSendMessage"));
                                people.setCanSendMeeting(jdata.optBoolean("CanSendMeeting"));
                                people.setMeetingRestrictAlert(jdata.isNull("MeetingRestrictAlert") ? "" : jdata.optString("MeetingRestrictAlert"));
                                people.setMessageRestrictAlert(jdata.isNull("MessageRestrictAlert") ? "" : jdata.optString("MessageRestrictAlert"));
                                // The plan-a-meeting requested count is saved through
                                // PlanAMeetingPref together with the current user id.
                                PlanAMeetingPref.setRequestCount(context, UservaluesModel.getLoginUserValues().getUserId(), jdata.optInt("PlanAMeetingRequestedMeetingCount"));


                                // For one build type, "na" restrict alerts are replaced with
                                // localized cannot-send texts; showMoreOptions skips its "na"
                                // hiding rule for that same build type, so those actions stay
                                // visible.
                                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                                    if (people.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
                                        people.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                                    }
                                    if (people.getMessageRestrictAlert().equalsIgnoreCase("na")) {
                                        people.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
                                    }
                                }

                                people.setSpecialMeetingCount(jdata.isNull("SpecialMeetingCount") ? 0 : jdata.optInt("SpecialMeetingCount"));
                                showMoreOptions(people, adapterPosition);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while applying the response shows the retrieval-error toast;
                    // the progress bar was already hidden at the start of the callback.
                    com.alrira.utils.Utils.showToast(context, StringsModel.getValue(StringsModel.error_in_retrieving));
                }
            }
        });
    }

    /**
     * Replaces the list reference and rebinds everything, including the header's empty state. A
     * null list is accepted by getItemCount, which then reports 1, so only the header shows.
     */
    public void setArrayListValues(ArrayList<People_BO> peoples) {
        this.peoples = peoples;
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view once and applies fixed typefaces from StaticData and labels from
     * StringsModel. likeCount, next and the virtual tag start hidden; binding never shows
     * likeCount or next, and shows the virtual tag only for hybrid events.
     */
    class PeopleViewHolder extends RecyclerView.ViewHolder {
        TextView text, jobtitle, next, likeCount, sentalready, separator, email, iconLabel, completeProfile, phone;
        TextView number, rating;
        ImageView icon, unfollowperson, arrowicon;
        RatingBar ratingBar;
        LinearLayout ratingBarLayout;
        LinearLayout badgesLayout, listRow;
        View patron_icon;
        TextView virtual_attendee_txt;

        public PeopleViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            text = (TextView) itemLayoutView.findViewById(R.id.viewedname);
            number = (TextView) itemLayoutView.findViewById(R.id.viewednameandstate);
            next = (TextView) itemLayoutView.findViewById(R.id.viewednext);
            icon = (ImageView) itemLayoutView.findViewById(R.id.viewedimage);
            unfollowperson = (ImageView) itemLayoutView.findViewById(R.id.unfollowperson);
            arrowicon = (ImageView) itemLayoutView.findViewById(R.id.arrowicon);
            ratingBar = itemLayoutView.findViewById(R.id.ratingBar1);
            jobtitle = (TextView) itemLayoutView.findViewById(R.id.jobtitle);
            likeCount = (TextView) itemLayoutView.findViewById(R.id.likeCount);
            sentalready = (TextView) itemLayoutView.findViewById(R.id.sentalready);
            separator = (TextView) itemLayoutView.findViewById(R.id.separator);
            email = (TextView) itemLayoutView.findViewById(R.id.email);
            phone = (TextView) itemLayoutView.findViewById(R.id.phone_number);
            iconLabel = (TextView) itemLayoutView.findViewById(R.id.nophoto_label);
            completeProfile = itemLayoutView.findViewById(R.id.complete_profile);
            ratingBarLayout = (LinearLayout) itemLayoutView.findViewById(R.id.ratingBarLayout);
            badgesLayout = (LinearLayout) itemLayoutView.findViewById(R.id.badges_layout);
            rating = itemLayoutView.findViewById(R.id.rating);
            listRow = itemLayoutView.findViewById(R.id.listrow);
            patron_icon = itemLayoutView.findViewById(R.id.patron_icon);
            virtual_attendee_txt = itemLayoutView.findViewById(R.id.virtual_attendee_txt);
            text.setTypeface(StaticData.typeface_bold);
            next.setTypeface(StaticData.typeface_regular);
            number.setTypeface(StaticData.typeface_regular);
            jobtitle.setTypeface(StaticData.typeface_italic);
            likeCount.setTypeface(StaticData.typeface_regular);
            sentalready.setTypeface(StaticData.typeface_regular);
            separator.setTypeface(StaticData.typeface_bold);
            email.setTypeface(StaticData.typeface_regular);
            phone.setTypeface(StaticData.typeface_regular);
            completeProfile.setTypeface(StaticData.typeface_regular);
            iconLabel.setTypeface(StaticData.typeface_bold);
            virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
            completeProfile.setText(StringsModel.getValue(StringsModel.cmplt_my_profile));
            sentalready.setText(StringsModel.getValue(StringsModel.message_sent));
            rating.setText(StringsModel.getValue(StringsModel.rating));
            likeCount.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            virtual_attendee_txt.setVisibility(View.GONE);
        }
    }


    /**
     * Position 0 is the header even when the list is empty, so the header always exists and
     * carries the empty-state message.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }
}
