/*
 * The pager, adapter and counter view are held in static fields, so other code can call the static
 * callAdapterNotify and loadpageTitle without holding this fragment. Both methods do nothing while
 * those fields are null. onCreateView assigns the fields, and onDestroyView clears them only if
 * they still belong to this fragment's own view. Page count and page content are always read live
 * from the shared images list.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrira.gallery.ImageDetailFragment;

import alrira.com.R;

/**
 * Full-screen pager over GalleryGridFragment.images, one ImageDetailFragment per photo, with
 * "n of m" in its bar. A deleted photo refreshes the pager (callAdapterNotify) and the bar
 * (loadpageTitle).
 */
public class ImageDetailViewFragment extends Fragment {
    private static final String EXTRA_POSITION = "position";
    /**
     * Static, so every instance shares these fields and the view created most recently wins.
     */
    private static FragmentStatePagerAdapter mAdapter;
    private static ViewPager mPager;
    private static TextView mTitle;

    public static ImageDetailViewFragment newInstance(int position) {
        ImageDetailViewFragment fragment = new ImageDetailViewFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_pager, container, false);
        mPager = (ViewPager) v.findViewById(R.id.pager);
        mTitle = (TextView) v.findViewById(R.id.pager_title);
        // Back closes the whole host activity, not only this fragment.
        v.findViewById(R.id.pager_back).setOnClickListener(view -> getActivity().finish());
        mAdapter = new ImagePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes.
                loadpageTitle(position);
            }
        });
        int position = getArguments() != null ? getArguments().getInt(EXTRA_POSITION) : 0;
        mPager.setCurrentItem(position);
        // Called explicitly because selecting page 0 when the pager is already on page 0 fires no
        // page-change event; for example, position 2 with five images shows "3 / 5".
        loadpageTitle(position);
        return v;
    }

    @Override
    public void onDestroyView() {
        View v = getView();
        // This identity check stops an older instance being destroyed from clearing fields that a
        // newer instance has already set.
        if (v != null && mPager == v.findViewById(R.id.pager)) {
            mAdapter = null;
            mPager = null;
            mTitle = null;
        }
        super.onDestroyView();
    }

    public static void callAdapterNotify() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public static void loadpageTitle(int position) {
        if (mTitle != null) {
            // Adds 1 for one-based display, and reads the size live so the total drops after a
            // deletion.
            mTitle.setText((position + 1) + " / " + GalleryGridFragment.images.size());
        }
        // Moving the pager fires onPageSelected, which calls back into this method; the inequality
        // check ends that loop after a single pass.
        if (mPager != null && mPager.getCurrentItem() != position) {
            mPager.setCurrentItem(position);
        }
    }

    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        ImagePagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed; pages kept alongside it stay in the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return GalleryGridFragment.images.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives the photo's original image reference and its index in the list.
            return ImageDetailFragment.newInstance(GalleryGridFragment.images.get(position).getOriginal(), position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so
            // the pages shift correctly after a photo is removed.
            return POSITION_NONE;
        }
    }
}
