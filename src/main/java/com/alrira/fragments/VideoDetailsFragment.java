/*
 * Shows one video's title, person, company, description, thumbnail and view count, and on a
 * thumbnail tap records a view through a tracking call and opens the player activity. The video
 * comes from static fields set by newInstance, so newInstance must run before onCreateView, and
 * every instance shows the most recently passed video. When the tracking call completes, the count
 * string is increased, shown again, and written back into the static video list of a People or
 * Company details dialog when the host activity's simple class name matches it. onResume sets the
 * host's title bar and wires a back button when more than one back stack entry exists.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.player.MyVideoPlayerActivity;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import alrira.com.R;

public class VideoDetailsFragment extends BaseFragment {
    // Widgets
    private TextView viewcount;

    /**
     * View count as text, copied from the video in onCreateView, raised after each tracked view
     * and read by setViewCount.
     */
    String count;
    /**
     * Static, so a later newInstance call replaces the video seen by any existing instance; the
     * click handler also uses it to find its entry in the dialogs' lists by indexOf.
     */
    static Videos_BO videos_bo;
    /**
     * Position passed to newInstance, kept statically.
     */
    public static int videoPosition;
    /**
     * Origin label passed to newInstance, kept statically.
     */
    private static String cmgFrom = "";
    /**
     * Host activity captured in onAttach; its class name decides which dialog's video list gets
     * the new count.
     */
    Activity mActivity;

    /**
     * Arguments go into static fields rather than a fragment arguments bundle, so the returned
     * fragment reads whatever the last call stored.
     */
    public static VideoDetailsFragment newInstance(Videos_BO videos_bo, String comingFrom, int videoposition) {
        videoPosition = videoposition;
        VideoDetailsFragment.videos_bo = videos_bo;
        cmgFrom = comingFrom;

        return new VideoDetailsFragment();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only an Activity context is kept; otherwise mActivity stays as it was.
        if (context instanceof Activity)
            mActivity = (Activity) context;
    }

    //Deprecated in API 23
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Assigns only when Utils.hasMarshmallow is false, so on newer versions mActivity comes
        // from the Context overload.
        if (!Utils.hasMarshmallow())
            mActivity = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_details_activity,
                container, false);
        View header_layout_video = view.findViewById(R.id.header);
        // This layout's own header is hidden.
        header_layout_video.setVisibility(View.GONE);
        // Records that the "Video Details" screen was shown.
        new TrackDetails(getActivity(), "Video Details");
        ((TextView) view.findViewById(R.id.videoTitle)).setText(Utils.convertHTMLTEXT(videos_bo.getVideoTitle()));
        ((TextView) view.findViewById(R.id.videoTitle)).setTypeface(StaticData.typeface_bold);

        // A null or whitespace-only name hides the view, e.g. "  " trims to length 0 and is
        // hidden.
        if (videos_bo.getPersonName() != null
                && videos_bo.getPersonName().trim().length() > 0) {
            ((TextView) view.findViewById(R.id.personName)).setText(videos_bo.getPersonName() + "");
        } else
            view.findViewById(R.id.personName).setVisibility(View.GONE);

        if (videos_bo.getCompanyName() != null
                && videos_bo.getCompanyName().trim().length() > 0)
            ((TextView) view.findViewById(R.id.companyName)).setText(videos_bo.getCompanyName() + "");
        else
            view.findViewById(R.id.companyName).setVisibility(View.GONE);

        viewcount = (TextView) view.findViewById(R.id.viewcount);

        // A blank description leaves the desc view as inflated rather than hiding it;
        // LinkMovementMethod makes links in the converted HTML tappable.
        if (videos_bo.getDescription() != null
                && videos_bo.getDescription().trim().length() > 0) {
            TextView desc = ((TextView) view.findViewById(R.id.desc));
            desc.setText(Utils.convertHTMLDescriptions(videos_bo.getDescription() + ""));
            desc.setMovementMethod(LinkMovementMethod.getInstance());
            desc.setTypeface(StaticData.typeface_regular);
        }

        ImageView thumbimageView = (ImageView) view.findViewById(R.id.thumbimageView);
        // Picasso shows video_empty while loading and on failure; a blank URL sets the same
        // drawable directly without a request.
        if (videos_bo.getThumbnailImage() != null
                && videos_bo.getThumbnailImage().trim().length() > 0)
            Picasso.with(getActivity())
                    .load(videos_bo.getThumbnailImage())
                    .placeholder(R.drawable.video_empty)
                    .error(R.drawable.video_empty) .into(thumbimageView);
        else
            thumbimageView.setImageResource(R.drawable.video_empty);

        // The count is copied once here; later increments change this field, and the video only in
        // the dialog cases.
        count = videos_bo.getViewsCount();
        setViewCount();
        view.findViewById(R.id.thumblarge_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tracking call runs in the background; the player below starts at once
                // without waiting for it.
                TrackMobileUserMethods.callInsertTrackViewer(null, videos_bo.getVideoId(), "Video", "Insert", new AsyncDoneListener() {
                    @Override
                    public void onComplete(String map) {

                        try {

                            // A null count skips the update but still calls setViewCount.
                            if (count != null) {
                                if (count.trim().length() > 0 && !count.trim().equalsIgnoreCase("0")) {
                                    // Numeric counts go up by one, e.g. "12" becomes "13"; a
                                    // non-numeric count makes parseInt throw, caught below, so
                                    // count and display stay unchanged.
                                    count = String.valueOf(Integer.parseInt(count.trim()) + 1);

                                } else {

                                    // Blank or "0" counts become "1" after this view.
                                    count = "1";
                                }

                                //This is for update listed details obj
                                if (mActivity != null && mActivity.getClass() != null) {
                                    // Updates the dialog's static list only when the video is
                                    // found in it, so reopening the list shows the new count.
                                    if (mActivity.getClass().getSimpleName().equalsIgnoreCase("PeopleDetailsDialog")) {

                                        int position = PeopleDetailsDialog.detailsBo.getVideos_bos().indexOf(videos_bo);
                                        if (position >= 0) {
                                            videos_bo.setViewsCount(String.valueOf(count));
                                            PeopleDetailsDialog.detailsBo.getVideos_bos().set(position, videos_bo);
                                        }

                                    } else if (mActivity.getClass().getSimpleName().equalsIgnoreCase("CompanyDetailsDialog")) {

                                        int position = CompanyDetailsDialog.detailsBo.getVideos_bos().indexOf(videos_bo);
                                        if (position >= 0) {
                                            videos_bo.setViewsCount(String.valueOf(count));
                                            CompanyDetailsDialog.detailsBo.getVideos_bos().set(position, videos_bo);
                                        }
                                    }
                                }

                            }

                            // Refreshes the label with the increased count.
                            setViewCount();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                Intent i = new Intent(getActivity(), MyVideoPlayerActivity.class);
                // Pass the url of the video

                if (videos_bo.getIsYoutubeVideo().trim().equalsIgnoreCase("true")
                        || videos_bo.getIsYoutubeVideo().trim().equalsIgnoreCase("1")) {
                    i.putExtra("url", Utils.getEmbededyoutubeUrl(videos_bo.getYoutubeId()));
                } else {
                    i.putExtra("url", Utils.getEmbededVimeoUrl(videos_bo.getYoutubeId()));
                }

                i.putExtra("title", videos_bo.getVideoTitle());
                startActivity(i);
            }
        });


        return view;
    }

    /**
     * Shows the label only for a non-blank count other than "0"; exactly "1" uses the singular
     * word, e.g. "5" shows "5" plus the plural word.
     */
    void setViewCount() {
        if (count != null && count.trim().length() > 0 && !count.equalsIgnoreCase("0")) {
            viewcount.setVisibility(View.VISIBLE);
            if (count.trim().equals("1"))
                viewcount.setText("" + count + " " + StringsModel.getStrings().optString(StringsModel.view));
            else
                viewcount.setText("" + count + " " + StringsModel.getStrings().optString(StringsModel.views));

        } else {
            viewcount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.video_details_title));
        // The back button appears only when this fragment sits above another back stack entry and
        // the host has that button; tapping it pops this fragment.
        if (getFragmentManager().getBackStackEntryCount() > 1 && getActivity() != null
                && getActivity().findViewById(R.id.backButton_dialog) != null) {
            getActivity().findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        }
    }

}
