/*
 * Shows the albums in the static ImageGridActivity.albums list as a two-column grid, each cell
 * with a thumbnail, name with count, poster and date, and opens the album's photos when a cell is
 * tapped. onCreate builds the adapter and an ImageFetcher backed by an image cache. onCreateView
 * wires the grid to both, and holds back image loading while the grid flings. The lifecycle
 * callbacks then drive the fetcher: onResume lets tasks run and refreshes rows, onPause stops and
 * flushes, and onDestroy closes the cache.
 */
package com.alrira.gallery;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.StacksCardViewModel;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.gallery.util.ImageCache;
import com.alrira.gallery.util.ImageFetcher;
import com.alrira.utils.ConfPrefData;

import alrira.com.R;

public class AlbumsGridFragment extends Fragment {

	/**
	 * Folder name handed to ImageCacheParams for this screen's thumbnail cache.
	 */
	private static final String IMAGE_CACHE_DIR = "thumbs";

	/**
	 * Read from resources in onCreate and passed to ImageFetcher as its thumbnail size, so it must
	 * be set before the fetcher is built.
	 */
	private int mImageThumbSize;

	private AlbumsAdapter mAdapter;

	private ImageFetcher mImageFetcher;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mImageThumbSize = getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_size);
		
		mAdapter = new AlbumsAdapter(getActivity());

		// The cache parameters are built first so they can be attached with addImageCache once the
		// fetcher exists.
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
				getActivity(), IMAGE_CACHE_DIR);

		// Set memory cache to 25% of app memory
		cacheParams.setMemCacheSizePercent(0.25f);

		mImageFetcher = new ImageFetcher(getActivity(), mImageThumbSize);
		mImageFetcher.setLoadingImage(R.drawable.empty_photo);
		mImageFetcher.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_grid_fragment, container,
				false);
		// The grid is recreated on each onCreateView, while the adapter and fetcher live from
		// onCreate until onDestroy.
		final GridView mGridView = (GridView) v.findViewById(R.id.gridView);
		mGridView.setNumColumns(2);
		// The same spacing dimension is used for all four sides of the padding.
		mGridView.setPadding(getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_spacing), getResources()
				.getDimensionPixelSize(
						R.dimen.image_thumbnail_spacing), getResources()
				.getDimensionPixelSize(
						R.dimen.image_thumbnail_spacing), getResources()
				.getDimensionPixelSize(
						R.dimen.image_thumbnail_spacing));
		mGridView.setBackgroundColor(getResources().getColor(R.color.gray));
		mGridView.setAdapter(mAdapter);
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(final AbsListView view,
					final int firstVisibleItem, final int visibleItemCount,
					final int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(final AbsListView ivew,
					final int scrollState) {
				// Loading is paused only during a fling; any other state, idle or touch scrolling,
				// lets it run again.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					mImageFetcher.setPauseWork(true);

				} else {
					mImageFetcher.setPauseWork(false);
				}
			}
		});
		// Only when the card preference is on, a touch anywhere on the grid asks the activity's
		// StacksCardViewModel to close its card layout.
		if (ConfPrefData.isDisplayCards(getActivity())) {
			// The view model is scoped to the activity, so the same instance is seen by other
			// fragments of that activity.
			StacksCardViewModel cardViewModel = ViewModelProviders.of(getActivity()).get(StacksCardViewModel.class);
			mGridView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (cardViewModel != null) {
						cardViewModel.isCloseCardLayout.setValue(true);
					}
					// Returning false leaves the touch unconsumed, so the grid still scrolls and
					// cell clicks still fire.
					return false;
				}

			});
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This undoes the setExitTasksEarly(true) from onPause, and the refresh rebinds rows in
		// case the static album list changed while paused.
		mImageFetcher.setExitTasksEarly(false);
		mAdapter.notifyDataSetChanged();
	}

	

	@Override
	public void onPause() {
		super.onPause();
		// Any pause left over from a fling is cleared before tasks are told to exit early, so no
		// work stays held back.
		mImageFetcher.setPauseWork(false);
		mImageFetcher.setExitTasksEarly(true);
		mImageFetcher.flushCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mImageFetcher.closeCache();
	}

	

	/**
	 * Reads the static ImageGridActivity.albums list on every call, so the count and cells follow
	 * that list's current contents. Items and ids are just positions.
	 */
	private class AlbumsAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		
		private ViewHolder holder;

		public AlbumsAdapter(final Context context) {
			super();
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// An empty album list gives an empty grid.
			return (ImageGridActivity.albums.size());
		}

		@Override
		public Object getItem(final int position) {
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView,
				final ViewGroup container) {
			View retval = convertView;
			// A cell is inflated and its views looked up only when no recycled view is given;
			// otherwise the holder is taken from the recycled view's tag.
			if (retval == null) {
				retval = inflater.inflate(R.layout.album_row_grid, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) retval.findViewById(R.id.image);
				holder.name = (TextView) retval.findViewById(R.id.albumName);
				holder.postedBy = (TextView) retval.findViewById(R.id.postedBy);
				holder.postedOn = (TextView) retval.findViewById(R.id.postedOn);
				retval.setTag(holder);
			} else {
				holder = (ViewHolder) retval.getTag();
			}
			// Any exception while binding, such as a position beyond a shrunken list, leaves the
			// cell with the addphoto background instead of crashing.
			try {
				mImageFetcher.loadImage(ImageGridActivity.albums.get(position).getThumbnail(), holder.icon);
				// For example, an album named "Day 1" with a count of 12 shows "Day 1 (12)".
				holder.name.setText(ImageGridActivity.albums.get(position).getAlbumName() + " ("+ ImageGridActivity.albums.get(position).getCount() + ")");
				// Html.fromHtml bolds the label, and String.valueOf prints a null name as the text
				// "null".
				holder.postedBy.setText(TextUtils.concat(Html.fromHtml("<B> By: </B>"), String.valueOf(ImageGridActivity.albums.get(position).getPersonName())));
				holder.postedOn.setText(TextUtils.concat(Html.fromHtml("<B> On: </B>"), String.valueOf(ImageGridActivity.albums.get(position).getPostedOn())));
				retval.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Each listener captures its own final position, so a tap requests that
						// album's id and name with type "ALBUMS".
						PhotoMethods.callGetAllPhotosByConferenceId((AppCompatActivity)getActivity(), "0", ImageGridActivity.albums.get(position).getId(), "ALBUMS", ImageGridActivity.albums.get(position).getAlbumName(),"user");
						
					}
				});
				} catch (Exception e) {
				holder.icon.setBackgroundResource(R.drawable.addphoto);
			}
			return retval;
		}

		/**
		 * Holds the four child views of a cell, so recycled cells skip the findViewById calls.
		 */
		class ViewHolder {
			ImageView icon;
			TextView name, postedBy, postedOn;
		}
	}

}
