/*
 * Displays a list of photos as a grid of fixed-height, center-cropped thumbnails. newInstance
 * replaces the static list and title. onCreateView builds an anonymous adapter over that static
 * list and stores it in mAdapter, so other code that changes images can refresh the grid through
 * it. Tapping a cell starts ImageDetailActivity with the cell's position and the title; that
 * position is an index into images, so the list must not be replaced between the tap and the
 * viewer reading it.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrira.bo.Album_Images_Bo;
import com.alrira.gallery.ImageDetailActivity;
import com.alrira.utils.MyImageUtils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The photos of a gallery filter or album as a grid of square thumbnails. Tapping one opens the
 * full-screen viewer at that photo. The list, its adapter and the page title are static: the
 * viewer and the loaders (PhotoMethods) read and update them.
 */
public class GalleryGridFragment extends BaseFragment {

    /**
     * newInstance assigns the caller's list by reference, so later changes made through any other
     * holder of the same list appear here once the adapter is notified.
     */
    public static ArrayList<Album_Images_Bo> images = new ArrayList<>();
    /**
     * Null until a view has been created; replaced with a new adapter each time onCreateView runs.
     */
    public static BaseAdapter mAdapter;
    public static String pageTitle = "";

    public static GalleryGridFragment newInstance(ArrayList<Album_Images_Bo> list, String title) {
        images = list;
        pageTitle = title;
        return new GalleryGridFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_grid_fragment, container, false);
        final GridView gridView = (GridView) v.findViewById(R.id.gridView);
        // The cell height in pixels. The width follows the grid's column width, because the cell's
        // layout params use MATCH_PARENT.
        final int size = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        gridView.setBackgroundColor(getResources().getColor(R.color.fullwhite));
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ImageView imageView;
                // Scale type and layout params are set only on new cells; a recycled cell keeps
                // them from its first setup.
                if (convertView == null) {
                    imageView = new ImageView(parent.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                } else {
                    imageView = (ImageView) convertView;
                }
                // The image is loaded on every bind, recycled cells included, so a reused cell
                // shows the photo for its current position. The placeholder stands in while the
                // photo loads.
                MyImageUtils.loadGalleryImage(parent.getContext(), images.get(position).getThumbnail(), R.drawable.empty_photo, imageView);
                // The click listener is replaced on each bind, so a recycled cell opens its
                // current position and not the one it was first created for.
                imageView.setOnClickListener(view -> startActivity(new Intent(getActivity(), ImageDetailActivity.class)
                        .putExtra(ImageDetailActivity.EXTRA_IMAGE, position)
                        .putExtra("TITLE", pageTitle)));
                return imageView;
            }
        };
        gridView.setAdapter(mAdapter);
        return v;
    }
}
