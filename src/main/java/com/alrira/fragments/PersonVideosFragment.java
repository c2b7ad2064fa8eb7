/*
 * Builds one row per video handed to newInstance, showing its title, description, posted date and
 * thumbnail. Tapping a row opens VideoDetailsFragment on top of the list. The list and the
 * comingFrom tag are held in plain fields set by newInstance. Each row passes its video, the
 * comingFrom tag and its index in the list to the details fragment.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alrira.StaticData;
import com.alrira.bo.Videos_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The videos of a person or an organization, shown from their details. A row opens the video's
 * details (VideoDetailsFragment) in the same container.
 */
public class PersonVideosFragment extends BaseFragment {
    /**
     * Starts empty, so a fragment built without newInstance shows the no-data text.
     */
    private ArrayList<Videos_BO> videos = new ArrayList<>();
    /** "PeopleDescription" or "CompanyProfile": whose details opened the list. */
    private String comingFrom = "";

    /**
     * Keeps the caller's list reference as given. A null list is handled as empty in onCreateView.
     */
    public static PersonVideosFragment newInstance(ArrayList<Videos_BO> videos, String comingFrom) {
        PersonVideosFragment fragment = new PersonVideosFragment();
        fragment.videos = videos;
        fragment.comingFrom = comingFrom;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_sub_list, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.list);
        if (videos == null || videos.size() == 0) {
            TextView noData = (TextView) view.findViewById(R.id.nodataTextView);
            noData.setText(StringsModel.getValue(StringsModel.nodatafound));
            noData.setVisibility(View.VISIBLE);
            return view;
        }
        for (int i = 0; i < videos.size(); i++) {
            // position and video are final per-iteration copies, so each click listener captures
            // its own row's values rather than the loop counter.
            final int position = i;
            final Videos_BO video = videos.get(i);
            View row = inflater.inflate(R.layout.documentrow, list, false);
            TextView title = (TextView) row.findViewById(R.id.viewedname);
            title.setText(video.getVideoTitle());
            title.setTypeface(StaticData.typeface_regular);
            ((TextView) row.findViewById(R.id.viewednameandstate)).setText(video.getDescription());
            ((TextView) row.findViewById(R.id.uploadeddate)).setText(video.getPostedDate());
            row.findViewById(R.id.viewednext).setVisibility(View.GONE);
            ImageView thumbnail = (ImageView) row.findViewById(R.id.viewedimage);
            // The placeholder is set first, so the row keeps the empty-video image while the load
            // runs or when there is no thumbnail. A blank or whitespace-only URL skips the load
            // entirely.
            thumbnail.setImageResource(R.drawable.video_empty);
            if (video.getThumbnailImage() != null && video.getThumbnailImage().trim().length() > 0)
                MyImageUtils.loadImage(getActivity(), video.getThumbnailImage(), R.drawable.video_empty, thumbnail);
            row.setOnClickListener(v -> {
                // The click can arrive after the fragment has left its activity, and then nothing
                // is opened.
                if (getActivity() == null)
                    return;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The details are added rather than replaced, so the list stays underneath. The
                // back stack entry returns to the list on back.
                transaction.add(R.id.dialogContainer, VideoDetailsFragment.newInstance(video, comingFrom, position), "fragment_video_details");
                transaction.addToBackStack("fragment_video_details");
                transaction.commit();
            });
            list.addView(row);
        }
        return view;
    }
}
