/*
 * Sets the screen title and back button of a dialog-style screen to match whichever fragment is on
 * top of the activity's dialog container. While a subclass is started, a back stack listener runs
 * on each change of the activity's support back stack. On each run it shows or hides the back
 * button, calls onResume on any platform fragment in dialogContainer, hides the add-note and
 * delete views for some screens, and picks a title with a chain of instanceof checks. Most titles
 * are StringsModel lookups, and some depend on static flags held by other classes. Subclasses that
 * override onStart or onStop must call super, or the listener is never added or never removed.
 */
package com.alrira.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrira.CommentFragment;
import com.alrira.InvitePeopleForGroupsFragment;
import com.alrira.Jams;
import com.alrira.PersonLikesFragment;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.renveLia.AgendaDetails;
import com.renveLia.NoteFragment;

import java.util.Locale;

import alrira.com.R;

/**
 * Base class for fragments shown inside the dialog container, so each screen pushed there
 * refreshes the shared header when the back stack moves.
 */
public class BaseFragment extends Fragment {

    /**
     * Keeps the manager the listener was added to, so that onStop removes it from that same
     * manager.
     */
    private FragmentManager backStackManager;
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public void onStart() {
        super.onStart();
        // Uses the activity's support manager, not this fragment's child manager, so changes made
        // by any fragment in the activity trigger the listener. getActivity() must be non-null
        // here.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Passing 0 for both enter and exit animations turns off the activity transition
        // animation.
        getActivity().overridePendingTransition(0, 0);
        // A new listener is added on every onStart and removed again in onStop. Each registered
        // listener runs on every back stack change.
        backStackManager = fragmentManager;
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Read on each change from the captured manager, so the count is the one after the
                // push or pop.
                int count = fragmentManager.getBackStackEntryCount();
                if (getActivity() != null && getActivity().findViewById(R.id.backButton_dialog) != null) {
                    ImageView backUpButton = (ImageView) getActivity().findViewById(R.id.backButton_dialog);
                    // The button appears only above the first entry. For example, two entries show
                    // it, and popping back to one hides it, so the root entry can't be popped from
                    // here.
                    if (count > 1) {
                        backUpButton.setVisibility(View.VISIBLE);
                    } else {
                        backUpButton.setVisibility(View.INVISIBLE);
                    }
                    // A fresh click listener is set on each change. A click pops the top entry,
                    // which fires this listener again and updates the title for the new top.
                    backUpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragmentManager.popBackStack();
                        }
                    });
                }
                // Looks in the platform (non-support) fragment manager. A platform fragment in
                // dialogContainer gets onResume called directly, because back stack changes in the
                // support manager don't resume it.
                if (getActivity() != null && getActivity().getFragmentManager().findFragmentById(R.id.dialogContainer) != null) {
                    android.app.Fragment fr = getActivity().getFragmentManager().findFragmentById(R.id.dialogContainer);
                    fr.onResume();
                }
                if (getActivity() != null && getActivity().findViewById(R.id.jujamatitle) != null) {

                    TextView screenName = (TextView) getActivity().findViewById(R.id.jujamatitle);
                    // The title follows the support fragment now in dialogContainer, that is, the
                    // new top after the change. With no fragment there, the title is left
                    // unchanged.
                    Fragment f = getActivity().getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
                    if (f != null) {


                        // The add-note view stays visible only for WebviewFragment and
                        // GalleryGridFragment. Any other screen hides it if it is showing.
                        if (!(f instanceof WebviewFragment) && !(f instanceof GalleryGridFragment)) {
                            if (getActivity().findViewById(R.id.add_note_dialog) != null) {
                                if (getActivity().findViewById(R.id.add_note_dialog).getVisibility() == View.VISIBLE) {
                                    getActivity().findViewById(R.id.add_note_dialog).setVisibility(View.GONE);
                                }
                            }
                        }

                        // The first matching branch wins, so order matters. A fragment matching
                        // two of these types gets the title of the earlier branch.
                        if (f instanceof AgendaDetails) {
                            screenName.setText(StringsModel.getValue(StringsModel.session_details_title));
                        } else if (f instanceof PersondetailsFragment) {

                            // Reads static state set by PeopleDetailsDialog, so detailsBo and its
                            // profile must be non-null whenever PersondetailsFragment is on top. A
                            // person counts as a speaker if the participation name is "speaker" or
                            // "speakers" in any case, if isSpeaker is set, or if speakerBO exists
                            // with type "Speaker" after trimming.
                            if (PeopleDetailsDialog.detailsBo.getProfile_BO().getParticipationName().equalsIgnoreCase("speaker")
                                    || PeopleDetailsDialog.detailsBo.getProfile_BO().getParticipationName().equalsIgnoreCase("speakers")
                                    || PeopleDetailsDialog.detailsBo.getProfile_BO().isSpeaker()
                                    || (PeopleDetailsDialog.speakerBO != null && PeopleDetailsDialog.speakerBO.getType().trim().equalsIgnoreCase("Speaker"))) {
                                // Falls back to the English literal when the localized text is
                                // blank after trimming. For example, "  " trims to length 0 and
                                // gives "Speaker Details".
                                screenName.setText(StringsModel.getValue(StringsModel.speaker_detail_title).trim().length() > 0 ? StringsModel.getValue(StringsModel.speaker_detail_title) : "Speaker Details");
                            } else {
                                screenName.setText(StringsModel.getValue(StringsModel.person_detail_title));
                            }

                        } else if (f instanceof PersonLikesFragment ) {
                            // The static cmgfrm must be non-null here. The exact value
                            // "profile_updates" selects the profile-updates title, and any other
                            // value selects the people-who-like title.
                            if(PersonLikesFragment.cmgfrm.equals("profile_updates"))
                            {
                                screenName.setText(StringsModel.getValue(StringsModel.profile_updates_title));
                            }
                            else
                            {
                                screenName.setText(StringsModel.getValue(StringsModel.people_who_like_title));
                            }

                        } else if (f instanceof PersonNotesFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.pd_tab_notes));
                        } else if (f instanceof CompanyNotesFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.pd_tab_notes));
                        } else if (f instanceof PersonVideosFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.pd_tab_videos));
                        } else if (f instanceof VideoDetailsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.video_details_title));
                        } else if (f instanceof SessionsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
                        } else if (f instanceof AttendeesFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.tab_attendees));
                        } else if (f instanceof CompanyDetailsFragment) {
                            // Only am_count values 16 and 19 give the exhibitor title. Every other
                            // value gives the organisation title.
                            if (CompanyDetailsDialog.am_count == 16 || CompanyDetailsDialog.am_count == 19) {
                                screenName.setText(StringsModel.getValue(StringsModel.exhibitor_detail_title));
                            } else {
                                screenName.setText(StringsModel.getValue(StringsModel.org_details_title));
                            }
                        } else if (f instanceof ProductsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.products));
                        } else if (f instanceof CompanyTechnologiesFragment) {
                            // getTabDPNameById(29) supplies the tab's display name. A null name
                            // falls back to the default technology title.
                            String cmpTechname = Utils.getTabDPNameById(29);
                            if (cmpTechname != null) {
                                screenName.setText(cmpTechname);
                            } else {
                                screenName.setText(StringsModel.getValue(StringsModel.technology_title));
                            }
                        } else if (f instanceof SessiondetailsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.session_details_title));
                        } else if (f instanceof SessionSurveyFragment) {
                            String surveyName = Utils.getTabDPNameById(7);
                            // The choice is made by substring, not exact name. For example,
                            // "Session Evaluation" lowercases to "session evaluation", which
                            // contains "eval" and gives the tab_eval title, while a null name or
                            // "Feedback" gives tab_survey.
                            if (surveyName != null && surveyName.toLowerCase(Locale.getDefault()).contains("eval")) {
                                screenName.setText(StringsModel.getValue(StringsModel.tab_eval));
                            } else {
                                screenName.setText(StringsModel.getValue(StringsModel.tab_survey));
                            }
                        } else if (f instanceof SessionPresentationsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.tab_presentations));
                        } else if (f instanceof SessionNotesFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.tab_notes));
                        } else if (f instanceof SessionSponsorsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.tab_sponsors));
                        } else if (f instanceof SessionAttendeesFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.tab_who_is_attend));
                        } else if (f instanceof SessionVideosFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.tab_video));
                        } else if (f instanceof SessionAbstractsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.tab_abstracts));
                        } else if (f instanceof AbstractDetailsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.abstract_details));
                        } else if (f instanceof GroupDetailsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.grp_detail_title));
                        } else if (f instanceof GroupMembersFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.group_members));
                        } else if (f instanceof GroupDiscussionsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.grp_discussion_title));
                        } else if (f instanceof GalleryGridFragment) {
                            // The gallery screen hides the delete view and takes its title from
                            // the static pageTitle set on GalleryGridFragment.
                            if (getActivity() != null && getActivity().findViewById(R.id.delete_dialog) != null) {
                                getActivity().findViewById(R.id.delete_dialog).setVisibility(View.GONE);
                            }
                            screenName.setText(GalleryGridFragment.pageTitle);
                        } else if (f instanceof NoteFragment) {
                            // NoteFragment only hides the delete view and leaves the previous
                            // title in place.
                            if (getActivity() != null && getActivity().findViewById(R.id.delete_dialog) != null) {
                                getActivity().findViewById(R.id.delete_dialog).setVisibility(View.GONE);
                            }
                        } else if (f instanceof GroupDiscussionInnerCommentsFragment || f instanceof SessionCommentsFragment || f instanceof SessionInnerCommentsFragment ||
                                f instanceof SpeakerCommentsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.comments_title));
                        } else if (f instanceof InvitePeopleForGroupsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.invite_people));
                        } else if (f instanceof PeopleIamFollowingFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.people_i_follow));
                        } else if (f instanceof MYScheduleFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.my_schedule_title));
                        } else if (f instanceof FollowUsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.follow_us_on));
                        } else if (f instanceof ContentDetailFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.content_detail_title));
                        } else if (f instanceof CurrentSessionsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.current_sessions));
                        } else if (f instanceof QuickMeetingSetupFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.send_meeting_req_title));
                        } else if (f instanceof SendQuickMeetingFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.meeting_req_title));
                        } else if (f instanceof RequestMeetingFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.req_meeting_title));
                        } else if (f instanceof PlanMeetingRequestFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.req_meeting_title));
                        } else if (f instanceof AfterEventHoursFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.after_hrs_title));
                        } else if (f instanceof ShareBusinessCardFragment
                                ) {
                            screenName.setText(StringsModel.getValue(StringsModel.select_people_title));
                        } else if (f instanceof MeetingDetailsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.meeting_details_title));
                        } else if (f instanceof MeetingParticipantsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.participants));
                        } else if (f instanceof SponsorDetailsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.sponsor_detail_title));
                        } else if (f instanceof PersonLikesFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.people_who_like_title));
                        } else if (f instanceof CommentFragment && !(f instanceof ContentDiscussionsFragment)) {
                            screenName.setText(StringsModel.getValue(StringsModel.comments_title));
                        } else if (f instanceof ContentViewersFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.cd_tab_viewers));

                        } else if (f instanceof ContentDiscussionsFragment) {
                            // The static flag chooses between the discussions tab title (true) and
                            // the generic comments title (false).
                            if (ContentDiscussionsFragment.isFromContentdetails) {
                                screenName.setText(StringsModel.getValue(StringsModel.cd_tab_discussions));
                            } else {
                                screenName.setText(StringsModel.getValue(StringsModel.comments_title));
                            }
                        } else if (f instanceof GatheredInfoFragment) {
                            // Jams.comingfrom must be non-null. "myaccount" gives the
                            // posts-following title, and any other value gives the info-gathering
                            // title.
                            if(Jams.comingfrom.equals("myaccount")) {
                                screenName.setText(StringsModel.getValue(StringsModel.posts_following));
                            }
                            else
                                screenName.setText(StringsModel.getValue(StringsModel.info_gathering));

                        }else if (f instanceof ProgramdetailsFragment) {
                            // Here and in the next two branches, the English literal is used only
                            // when the lookup is empty. Unlike the speaker title, the lookup is
                            // not trimmed, so whitespace-only text is shown as is.
                            screenName.setText(StringsModel.getValue(StringsModel.program_details).length() > 0 ? StringsModel.getValue(StringsModel.program_details) : "Program Details");
                        }else if (f instanceof CommitteedetailsFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.committee_details).length() > 0 ? StringsModel.getValue(StringsModel.committee_details) : "Committee Details");
                        }
                        else if (f instanceof RSVPFragment) {
                            screenName.setText(StringsModel.getValue(StringsModel.rsvp_form).length() > 0 ? StringsModel.getValue(StringsModel.rsvp_form) : "RSVP Form");


                        }
                    }
                }
            }
        };
        // Adding the listener does not invoke it. The title and back button are first updated on
        // the next back stack change after onStart.
        fragmentManager.addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onStop() {
        // The null checks cover an onStop that runs without a prior successful onStart. The
        // listener is removed before super.onStop.
        if (backStackManager != null && backStackListener != null) {
            backStackManager.removeOnBackStackChangedListener(backStackListener);
        }
        super.onStop();
    }
}
