/*
 * Shows a list of companies in a RecyclerView, with one header row at adapter position 0 and one
 * row per Company_BO after it, so adapter position p maps to list index p - 1. The header shows
 * the People host's search chips, an empty-state message and a prompt to complete the user's
 * organisation profile. Each row shows the company's name, logo, classification logos, booth and
 * map links, address and description, plus an options dialog. Dialog actions call static endpoint
 * helpers with the activity; their callbacks change the held list and call notifyDataSetChanged.
 * The header and rows share profile flags through an activity-scoped ProfileCompleteViewModel, and
 * the adapter reads global settings and login values from UservaluesModel.
 */
package com.alrira.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.Company_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.ClassificationdGroupDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.ClassificationGroupFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.viewholder.ProfileHeaderViewHolder;
import com.alrira.viewmodel.ProfileCompleteViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * The context must be an AppCompatActivity, because the view model lookup and the fragment
 * transaction in callClassificationGorup need one. Behaviour specific to People, such as chip
 * filters and the empty-state wording, applies only when the activity is a People instance.
 */
public class CompanyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for adapter position 0, the header built from h_profile_chip_lay; getItemViewType
     * returns it only for that position.
     */
    private static final int TYPE_HEADER = 0;
    /**
     * View type for every company row at positions 1 and up, inflated from companylist_row.
     */
    private static final int TYPE_ITEM = 1;
    /**
     * Set once in the constructor, so later changes to app settings do not change whether rows
     * offer the options dialog.
     */
    boolean showOptions = false;
    private AppCompatActivity context;
    /**
     * comingfrom is compared case-insensitively with "exhibitors" and "company" during binding, so
     * it must not be null. action holds the direction of the latest like request; callLike's
     * callback reads this field when the callback runs, not the value it had when the request was
     * sent.
     */
    private String contextParam, comingfrom, action;

    /**
     * The caller's list is stored by reference, so removals in callAddToFav also change the
     * caller's list.
     */
    private ArrayList<Company_BO> mCompanies;

    /**
     * When true, classification logos and the profile prompt are hidden, and favorite or like
     * changes are also written back into People.mCompanies.
     */
    private boolean isFromClassificationGroup = false;

    /**
     * Obtained from the activity, so its isOrgProfileCompleted and isOrgCMCloseClicked flags are
     * shared with anything else on the same activity that uses this view model.
     */
    ProfileCompleteViewModel profileCompleteViewModel;

    public CompanyViewAdapter(AppCompatActivity context, ArrayList<Company_BO> companies, String contextParam, String from, boolean isFromClassificationGroup) {
        this.context = context;
        this.mCompanies = companies;
        this.contextParam = contextParam;
        this.isFromClassificationGroup = isFromClassificationGroup;
        this.comingfrom = from;

        // showOptions becomes true if any one of messages, meetings, favorites or notes is
        // enabled; with null settings it stays false, and rows then show no options icon.
        if (UservaluesModel.getAppSettings() != null)
            if (UservaluesModel.getAppSettings().isMessagesEnabled() || UservaluesModel.getAppSettings().isMeetingsEnabled() || UservaluesModel.getAppSettings().isFavoritesEnabled() || UservaluesModel.getAppSettings().isNotesEnabled()) {
                showOptions = true;
            }

        // ViewModelProviders.of(activity) returns the same instance for the activity's whole life,
        // so a dismissal recorded here survives the adapter being rebuilt.
        profileCompleteViewModel = ViewModelProviders.of(context).get(ProfileCompleteViewModel.class);
    }

    @Override
    public int getItemCount() {
        // One extra item for the header, e.g. 3 companies give a count of 4; a null list still
        // gives 1, so the header can show its empty state.
        return mCompanies != null ? mCompanies.size() + 1 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only TYPE_HEADER or TYPE_ITEM, so the null return at the end is
        // not reached for either type it produces.
        if (viewType == TYPE_ITEM) {  // here we have to inflate the rows
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.companylist_row, parent, false);
            CompanyViewHolder listHolder = new CompanyViewHolder(view);

            return listHolder;
        } else if (viewType == TYPE_HEADER) {  // here we have to inflate the header items
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_profile_chip_lay, parent, false);
            ProfileHeaderViewHolder listHolder = new ProfileHeaderViewHolder(view);
            return listHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Any exception during binding, such as a null value from the static user models, is
        // printed and the row stays partly bound instead of crashing the list.
        try {
            if (holder instanceof CompanyViewHolder) {
                final CompanyViewHolder vh = (CompanyViewHolder) holder;
                // the first adapter position is the header
                final int position = pos - 1;

                // The like count is hidden on every row, whatever the company's like data.
                vh.likeCount.setVisibility(View.GONE);

                // Holders are recycled, so the background is reset on every bind.
                vh.listrow.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
                vh.completeProfile.setText(StringsModel.getValue(StringsModel.cmplt_my_org_profile));

                // The "complete profile" link shows only on the row for the user's own company
                // (trimmed id, case ignored), while the org profile is incomplete and users may
                // edit company profiles. isOrgProfileCompleted.getValue() is unboxed here, so it
                // must hold a value.
                if (mCompanies.get(position).getCompanyId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId()) && !profileCompleteViewModel.isOrgProfileCompleted.getValue() && UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
                    vh.completeProfile.setVisibility(View.VISIBLE);
                } else {
                    vh.completeProfile.setVisibility(View.GONE);
                }

                // The link always opens the logged-in user's own company, not the row's company,
                // which matches the visibility rule above.
                vh.completeProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (NetworkCheck.CheckNetwork(context)) {
                                CompanyMethods.callCompanyDetails(context, UservaluesModel.getLoginUserValues().getFkCompanyId(), 14, null, true);
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });

                // Classification logos show only outside classification-group mode. removeAllViews
                // comes first because a recycled holder still holds the previous row's images.
                if (mCompanies.get(position).getClassificationBos() != null && mCompanies.get(position).getClassificationBos().size() > 0 && !isFromClassificationGroup) {
                    vh.classiLogoLayout.setVisibility(View.VISIBLE);
                    vh.classiLogoLayout.removeAllViews();
                    for (final Classification_BO classiBObj : mCompanies.get(position).getClassificationBos()) {
                        // Only entries with a non-blank logo URL get an image, so a list whose
                        // URLs are all blank leaves the layout visible but empty.
                        if (classiBObj.getLogoIconUrl() != null && classiBObj.getLogoIconUrl().trim().length() > 0) {
                            ImageView logoImg = new ImageView(context);
                            // Each logo is a square of meeting_icon_size with right padding to
                            // space the logos out; Picasso shows no_classi_logo until the trimmed
                            // URL has loaded.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.meeting_icon_size),
                                    context.getResources().getDimensionPixelSize(R.dimen.meeting_icon_size));
                            logoImg.setLayoutParams(params);
                            logoImg.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.padding), 0);
                            logoImg.setAdjustViewBounds(true);
                            Picasso.with(context).load(classiBObj.getLogoIconUrl().trim()).placeholder(R.drawable.no_classi_logo).into(logoImg);
                            vh.classiLogoLayout.addView(logoImg);

                            // The for-each variable is final, so each logo's listener opens its
                            // own classification.
                            logoImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callClassificationGorup(classiBObj);
                                }
                            });
                        }
                    }
                } else {
                    vh.classiLogoLayout.setVisibility(View.GONE);
                }

                // The dialog is built anew on each tap and uses the list index captured by this
                // bind; notifyDataSetChanged rebinds rows, which refreshes that captured index
                // after the list changes.
                vh.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MyDialog dialog = new MyDialog(context);
                        dialog.setContentView(R.layout.people_options);
                        dialog.setTitle(mCompanies.get(position).getCompanyName());

                        final TextView reQMeeting = dialog.findViewById(R.id.requestMetting);
                        final TextView sendMsg = dialog.findViewById(R.id.sendMessage);
                        final TextView addToFav = dialog.findViewById(R.id.fav);
                        final TextView addNote = dialog.findViewById(R.id.note);
                        TextView followView = dialog.findViewById(R.id.follow);
                        final TextView like = dialog.findViewById(R.id.likeView);

                        reQMeeting.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
                        sendMsg.setText(StringsModel.getStrings().optString(StringsModel.send_message));
                        addNote.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

                        followView.setVisibility(View.GONE);

                        // A prospect value of "yes" (trimmed, case ignored) means the company is
                        // already a favorite, so the entry offers removal with the remove icon;
                        // null or any other value offers adding.
                        if (mCompanies.get(position).getProspect() != null && mCompanies.get(position).getProspect().trim().equalsIgnoreCase("yes")) {
                            addToFav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                            addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
                        } else {
                            addToFav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                            addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
                        }

                        // The like entry's text and icon follow isLike, though the entry is hidden
                        // further down.
                        if (mCompanies.get(position).isLike()) {
                            like.setText(StringsModel.getStrings().optString(StringsModel.unlike));
                            like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
                        } else {
                            like.setText(StringsModel.getStrings().optString(StringsModel.like));
                            like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
                        }

                        reQMeeting.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Both the meeting and message requests receive the list index,
                                // not the adapter position.
                                CompanyMethods.callReQMeeting(context, mCompanies.get(position).getCompanyId(), position);

                            }
                        });

                        sendMsg.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                CompanyMethods.callSendMsg(context, mCompanies.get(position).getCompanyId(), position);
                            }
                        });

                        addToFav.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                callAddToFav(position);
                            }
                        });

                        addNote.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                                // Notes are fetched for entity type "COMPANY" with the company's
                                // id and name only when a network is available; otherwise the
                                // shared offline alert is shown.
                                if (NetworkCheck.CheckNetwork(context)) {
                                    NotesMethods.callGetNotesByEntityType(context, mCompanies.get(position).getCompanyId(), "COMPANY", mCompanies.get(position).getCompanyName(), false, null);
                                } else {
                                    Utils.showNetworkOfFAlert(context);
                                }
                            }
                        });

                        like.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                callLike(position);
                            }
                        });

                        // The dialog opens only when options are enabled and the company is not
                        // the user's own; in other cases it is built but never shown. The
                        // visibility changes below run after show() and apply to the open dialog.
                        if (showOptions && !mCompanies.get(position).getCompanyId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId())) {
                            dialog.show();
                        }

                        // Messaging is hidden when disabled. Even when it is enabled, builds other
                        // than CNSSummit hide it if the restrict-alert setting is "na" and the
                        // user's canSendMessage is "false".
                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isMessagesEnabled() == false) {
                            sendMsg.setVisibility(View.GONE);
                        } else {
                            if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getMsgRestrictAlert().equalsIgnoreCase("na") && UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("false"))
                                sendMsg.setVisibility(View.GONE);
                        }

                        // Meeting requests follow the same two-step rule as messaging, using the
                        // meeting setting and canRequestMeeting.
                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isMeetingsEnabled() == false) {
                            reQMeeting.setVisibility(View.GONE);
                        } else {
                            if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na") && UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false"))
                                reQMeeting.setVisibility(View.GONE);
                        }

                        // With null settings both checks are skipped, so favorites and notes stay
                        // visible.
                        if (UservaluesModel.getAppSettings() != null)
                            if (UservaluesModel.getAppSettings().isFavoritesEnabled() == false)
                                addToFav.setVisibility(View.GONE);

                        if (UservaluesModel.getAppSettings() != null)
                            if (UservaluesModel.getAppSettings().isNotesEnabled() == false)
                                addNote.setVisibility(View.GONE);

                        // The like entry is hidden in every case, so its listener is set but the
                        // view does not appear.
                        like.setVisibility(View.GONE);
                    }
                });

                // Image resource 0 clears the icon in exactly the cases where tapping it would not
                // open the dialog.
                if (showOptions && !mCompanies.get(position).getCompanyId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId()))
                    vh.more.setImageResource(R.drawable.more);
                else
                    vh.more.setImageResource(0);

                vh.nameText.setText(mCompanies.get(position).getCompanyName());

                // In exhibitor lists, logos are hidden when login values or settings are missing
                // or exhibitor logos are turned off. Otherwise the logo URL is loaded with a
                // no_company placeholder, and a blank URL shows no_company directly; getImageUrl
                // must not be null.
                if (comingfrom.equalsIgnoreCase("exhibitors") && (UservaluesModel.getLoginUserValues() == null || UservaluesModel.getAppSettings() == null || !UservaluesModel.getAppSettings().isDisplayExhibitorLogos())) {
                    vh.logoLayout.setVisibility(View.GONE);
                } else {
                    if (mCompanies.get(position).getImageUrl().trim().length() > 0)
                        MyImageUtils.loadImage(context, mCompanies.get(position).getImageUrl(), R.drawable.no_company, vh.icon);
                    else
                        vh.icon.setImageResource(R.drawable.no_company);
                    vh.logoLayout.setVisibility(View.VISIBLE);
                }

                // The map icon and a coloured booth label need exhibitors mode, an interactive
                // floor plan, and a non-blank booth number and map URL. For booth "A12" the label
                // HTML becomes the booth_number string + " <font color=#046fbf>A12</font>".
                if (comingfrom.equalsIgnoreCase("exhibitors")) {
                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan() && mCompanies.get(position).getBoothNumber().trim().length() > 0 && mCompanies.get(position).getViewMAP().trim().length() > 0) {
                        vh.map.setVisibility(View.VISIBLE);

                        if (mCompanies.get(position).getBoothNumber().trim().length() > 0) {
                            vh.boothNoTxt.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " <font color=#046fbf>" + mCompanies.get(position).getBoothNumber() + "</font>"));
                            vh.boothNoTxt.setVisibility(View.VISIBLE);
                        } else {
                            vh.boothNoTxt.setVisibility(View.GONE);
                        }
                    } else {
                        // Without the floor plan, the booth number is still shown as plain text
                        // when present, and the map icon is hidden.
                        if (mCompanies.get(position).getBoothNumber().trim().length() > 0) {
                            vh.boothNoTxt.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " " + mCompanies.get(position).getBoothNumber()));
                            vh.boothNoTxt.setVisibility(View.VISIBLE);
                        } else
                            vh.boothNoTxt.setVisibility(View.GONE);

                        vh.map.setVisibility(View.GONE);
                    }
                } else {
                    // Lists that are not exhibitor lists never show booth or map details.
                    vh.boothNoTxt.setVisibility(View.GONE);
                    vh.map.setVisibility(View.GONE);
                }

                // The listeners are set on every bind whatever the visibility, so hidden views
                // keep listeners that only work once shown.
                vh.map.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showInteravieFloorPlan(position);
                    }
                });

                // A booth tap opens the floor plan when the setting is on and falls back to the
                // company details otherwise; showInteravieFloorPlan itself does nothing when the
                // map URL is blank.
                vh.boothNoTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan()) {
                            showInteravieFloorPlan(position);
                        } else {
                            callDetails(position);
                        }
                    }
                });

                // Address and description are hidden when null or empty; the description is
                // converted from HTML before display.
                if (mCompanies.get(position).getAddress() != null && mCompanies.get(position).getAddress().length() > 0) {
                    vh.addressTxt.setText(mCompanies.get(position).getAddress());
                    vh.addressTxt.setVisibility(View.VISIBLE);
                } else {
                    vh.addressTxt.setVisibility(View.GONE);
                }

                if (mCompanies.get(position).getDesc() != null && mCompanies.get(position).getDesc().length() > 0) {
                    vh.descText.setText(Utils.convertHTMLDescriptions(mCompanies.get(position).getDesc()));
                    vh.descText.setVisibility(View.VISIBLE);
                } else {
                    vh.descText.setVisibility(View.GONE);
                }

                // A tap anywhere on the row opens the details; exceptions from the request are
                // printed so the tap fails quietly.
                vh.listrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            callDetails(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Patron badges show only in CNSSummit builds; when both flags are set, the
                // executive icon wins.
                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && (mCompanies.get(position).isPatron() || mCompanies.get(position).isExecutivePatron())) {
                    vh.patron_icon.setVisibility(View.VISIBLE);
                    if (mCompanies.get(position).isExecutivePatron()) {
                        vh.patron_icon.setImageResource(R.drawable.executive_patron_icon);
                    } else{
                        vh.patron_icon.setImageResource(R.drawable.patron_icon);
                    }
                } else {
                    vh.patron_icon.setVisibility(View.GONE);
                }
            } else if (holder instanceof ProfileHeaderViewHolder) {
                final ProfileHeaderViewHolder vh = (ProfileHeaderViewHolder) holder;

                // Chip filters are added only when the host is People, using its static
                // advSrchSelValues.
                if (context != null && context instanceof People) {
                    ((People) context).addChipFilter(vh, People.advSrchSelValues);
                }

                // A count of 1 means only the header exists, because the list is empty or null.
                // The message depends on whether People has company search values, and the tip
                // layout is hidden in every branch.
                if (getItemCount() == 1) {
                    vh.nodataLay.setVisibility(View.VISIBLE);
                    if (context != null && context instanceof People) {
                        if (((People) context).hasCompanySearchValues()) {
                            vh.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                            vh.tipLay.setVisibility(View.GONE);
                        } else {
                            vh.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_org_found));
                            vh.tipLay.setVisibility(View.GONE);
                        }
                    } else {
                        vh.noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                        vh.tipLay.setVisibility(View.GONE);
                    }
                } else {
                    vh.nodataLay.setVisibility(View.GONE);
                }

                // The profile prompt needs a "company" list, a conference id other than "3014", no
                // classification-group mode, an incomplete profile and no earlier dismissal. It is
                // then hidden only when settings exist and forbid editing, so null settings show
                // it.
                if (comingfrom.equalsIgnoreCase("company")) {
                    if (!UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014") && !isFromClassificationGroup) {
                        if (!profileCompleteViewModel.isOrgProfileCompleted.getValue() && !profileCompleteViewModel.isOrgCMCloseClicked.getValue()) {
                            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
                                vh.cypLayout.setVisibility(View.GONE);
                            } else {
                                vh.cypLayout.setVisibility(View.VISIBLE);

                                vh.cypClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Recording the close in the shared view model keeps the
                                        // prompt hidden on later binds and for other adapters on
                                        // this activity.
                                        profileCompleteViewModel.isOrgCMCloseClicked.setValue(true);
                                        vh.cypLayout.setVisibility(View.GONE);
                                    }
                                });

                                vh.cmpLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (NetworkCheck.CheckNetwork(context)) {
                                            // Opens the user's own company with the same arguments
                                            // as the row's "complete profile" link.
                                            CompanyMethods.callCompanyDetails(context, UservaluesModel.getLoginUserValues().getFkCompanyId(), 14, null, true);
                                        } else {
                                            Utils.showNetworkOfFAlert(context);
                                        }
                                    }
                                });

                                vh.cypHelp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The help link asks PeopleMethods for the
                                        // profile-completeness help notes, passing false for both
                                        // flags.
                                        PeopleMethods.callGetProfileCompletenessHelpNotes(context, false, false);
                                    }
                                });
                            }
                        } else {
                            vh.cypLayout.setVisibility(View.GONE);
                        }
                    } else {
                        vh.cypLayout.setVisibility(View.GONE);
                    }
                } else {
                    vh.cypLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each row view once per holder and sets its typeface from StaticData. The patron
     * badge starts hidden, and binding turns it on only for patrons in CNSSummit builds.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, addressTxt, descText, completeProfile, boothNoTxt, likeCount;
        ImageView icon, more, map, patron_icon;
        LinearLayout logoLayout, classiLogoLayout, listrow;

        public CompanyViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.companyNameText);
            addressTxt = view.findViewById(R.id.addressText);
            descText = view.findViewById(R.id.descText);
            boothNoTxt = view.findViewById(R.id.boothNoText);
            icon = view.findViewById(R.id.logoView);
            completeProfile = view.findViewById(R.id.complete_profile);
            likeCount = view.findViewById(R.id.likeCount);
            more = view.findViewById(R.id.arrowicon);
            map = view.findViewById(R.id.map);
            patron_icon = view.findViewById(R.id.patron_icon);
            patron_icon.setVisibility(View.GONE);
            logoLayout = view.findViewById(R.id.logolayout);
            classiLogoLayout = view.findViewById(R.id.classi_logo_layout);
            listrow = view.findViewById(R.id.listrow);

            nameText.setTypeface(StaticData.typeface_bold);
            addressTxt.setTypeface(StaticData.typeface_regular);
            completeProfile.setTypeface(StaticData.typeface_regular);
            boothNoTxt.setTypeface(StaticData.typeface_regular);
            likeCount.setTypeface(StaticData.typeface_regular);
            descText.setTypeface(StaticData.typeface_regular);
        }
    }

    /**
     * When the activity layout has no dialogContainer, it opens ClassificationdGroupDialog as a
     * new activity. Otherwise it adds ClassificationGroupFragment to that container on the back
     * stack, so Back removes it. Only the activity path forces isExhibitors to false when
     * People.contextParam is "SelectUSATech"; the fragment path takes the flag from comingfrom
     * alone.
     */
    void callClassificationGorup(Classification_BO classiBObj) {
        if (context.findViewById(R.id.dialogContainer) == null) {
            Intent intent = new Intent(context, ClassificationdGroupDialog.class);
            if (People.contextParam != null && People.contextParam.equalsIgnoreCase("SelectUSATech"))
                intent.putExtra("isExhibitors", false);
            else
                intent.putExtra("isExhibitors", comingfrom.equalsIgnoreCase("exhibitors"));

            intent.putExtra("Classification_BO", classiBObj);
            context.startActivity(intent);
        } else {
            ClassificationGroupFragment fragment = ClassificationGroupFragment.newInstance(classiBObj, comingfrom.equalsIgnoreCase("exhibitors"));
            FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.dialogContainer, fragment, "FRAGMENT_CLASSIFICATIONGROUP");
            fragmentTransaction.addToBackStack("FRAGMENT_CLASSIFICATIONGROUP");
            fragmentTransaction.commit();
        }
    }

    /**
     * Stores the list index in People.listClickPosition before requesting details. Exhibitor lists
     * pass 16 unless People.contextParam is "SelectUSATech"; every other case passes 0. Offline,
     * only the network alert is shown.
     */
    void callDetails(int position) {
        if (NetworkCheck.CheckNetwork(context)) {
            People.listClickPosition = position;
            if (comingfrom.equalsIgnoreCase("exhibitors")) {
                if (People.contextParam != null && People.contextParam.equalsIgnoreCase("SelectUSATech")) {
                    CompanyMethods.callCompanyDetails(context, mCompanies.get(position).getCompanyId(), 0, null);
                } else {
                    CompanyMethods.callCompanyDetails(context, mCompanies.get(position).getCompanyId(), 16, null);
                }
            } else {
                CompanyMethods.callCompanyDetails(context, mCompanies.get(position).getCompanyId(), 0, null);
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * FloorPlan takes its input through static fields, so they must be set before startActivity.
     * For a company named "Acme", the header reads "Acme " plus the floorplan title string.
     * Offline shows a toast, not the alert used elsewhere.
     */
    void showInteravieFloorPlan(int position) {
        if (mCompanies.get(position).getViewMAP().trim().length() > 0) {
            if (NetworkCheck.CheckNetwork(context)) {
                FloorPlan.pdf = mCompanies.get(position).getViewMAP();
                FloorPlan.am_count = 11;
                FloorPlan.headerString = mCompanies.get(position).getCompanyName() + " " + StringsModel.getStrings().optString(StringsModel.floorplan_title);
                FloorPlan.isShowHome = true;
                context.startActivity(new Intent(context, FloorPlan.class).putExtra("showDialog", true));
            } else
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.network_alert_message));
        }
    }

    /**
     * For a company that is already a favorite, asks for confirmation and then sends a favorite
     * request with 2 and 0. Any result containing "success" (case ignored) counts as done.
     * Otherwise it opens AddtoProspectsDialog, unless the company is the user's own.
     */
    void callAddToFav(final int position) {
        if (mCompanies.get(position).getProspect() != null && mCompanies.get(position).getProspect().trim().equalsIgnoreCase("yes")) {
            MyAlertUtils.showConfirmationAlert(context, StringsModel.getStrings().optString(StringsModel.prompt_remove_fav_msg), null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    if (NetworkCheck.CheckNetwork(context)) {
                        CompanyMethods.callManageCompanyFavorite(context, mCompanies.get(position).getCompanyId(), 2, 0, new AsyncDoneListener() {
                            @Override
                            public void onComplete(String result) {
                                if (result.toLowerCase(Locale.getDefault()).contains("success")) {
                                    // In the "companyprospects" list the company is removed
                                    // outright; elsewhere it stays and is marked "no" so its
                                    // options entry switches back to adding.
                                    if (contextParam.equalsIgnoreCase("companyprospects")) {
                                        mCompanies.remove(position);
                                        if (mCompanies.size() == 0) {
                                            // When the last favorite is removed, the empty state
                                            // uses views from the activity's layout, not the
                                            // adapter's header, and shows the favorites-specific
                                            // text and tip.
                                            context.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                            ((TextView) context.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_favorite_organizations));
                                            ((TextView) context.findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_favorite_organizations));
                                            ((TextView) context.findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
                                            context.findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mCompanies.get(position).setProspect("no");
                                        updateModifiedData(mCompanies.get(position));
                                    }

                                    // A full data-set change rebinds every row, so the list index
                                    // captured by each listener moves with the items after a
                                    // removal.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                }

                @Override
                public void negBtnClicked() {

                }
            });
        } else {
            // The id check uses exact equals, unlike the trimmed, case-insensitive checks used
            // during binding. The dialog reads its target id, source "company" and title from
            // static fields, so they are set before it is built.
            if (!UservaluesModel.getLoginUserValues().getFkCompanyId().equals(mCompanies.get(position).getCompanyId())) {
                AddtoProspectsDialog.InviteId = mCompanies.get(position).getCompanyId();
                AddtoProspectsDialog.cmngFrom = "company";
                AddtoProspectsDialog.titleName = mCompanies.get(position).getCompanyName();

                new AddtoProspectsDialog(context, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {

                        // Only a result equal to "success" (case ignored) marks the company as a
                        // favorite and refreshes the list.
                        if (result != null && result.equalsIgnoreCase("success")) {
                            mCompanies.get(position).setProspect("yes");
                            updateModifiedData(mCompanies.get(position));
                            notifyDataSetChanged();
                        }

                    }
                }).show();
            } else {
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_same_company_add_favorite));
            }
        }
    }

    /**
     * Toggles the like: a liked company sends DELETE, others send INSERT. The callback does not
     * check the result; e.g. a liked company with count 5 ends unliked with 4, and an unliked one
     * with 5 ends liked with 6.
     */
    void callLike(final int position) {
        if (mCompanies.get(position).isLike())
            action = "DELETE";
        else
            action = "INSERT";

        if (NetworkCheck.CheckNetwork(context)) {
            TrackMobileUserMethods.callInsertTrackViewer(context, mCompanies.get(position).getCompanyId(), "CompanyLike", action, new AsyncDoneListener() {
                @Override
                public void onComplete(String result) {
                    // The branch reads the shared action field, so it follows whatever callLike
                    // set most recently.
                    if (action.equals("INSERT")) {
                        mCompanies.get(position).setLike(true);
                        mCompanies.get(position).setLikeCount(mCompanies.get(position).getLikeCount() + 1);
                    } else {
                        mCompanies.get(position).setLike(false);
                        mCompanies.get(position).setLikeCount(mCompanies.get(position).getLikeCount() - 1);
                    }

                    updateModifiedData(mCompanies.get(position));
                    notifyDataSetChanged();
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Writes a changed company back into the static People.mCompanies only in classification-group
     * mode. The lookup uses contains and indexOf, which depend on Company_BO's equals; when
     * nothing matches, the list is left as it is.
     */
    private void updateModifiedData(Company_BO cmpnyBo) {
        if (isFromClassificationGroup && People.mCompanies != null && cmpnyBo != null && People.mCompanies.contains(cmpnyBo)) {
            int position = People.mCompanies.indexOf(cmpnyBo);
            People.mCompanies.set(position, cmpnyBo);
        }
    }

    /**
     * Position 0 is always the header and every later position a company row, which is why binding
     * reads index pos - 1.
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
