/*
 * Shows one photo from the static GalleryGridFragment.images list, with its caption, poster, date
 * and location below it and a delete action for the photo's owner. newInstance stores the URL and
 * position as arguments, onCreate reads them back, and onCreateView binds every view from
 * images.get(mPos), so the list must hold that position when the view is created. Tapping the
 * photo switches between shown bars and a hidden immersive mode. show and hide each cancel the
 * other's pending runnable on one Handler, so only the latest tap takes effect after the delay.
 * Deleting calls the server, then removes the entry from the shared list and moves to a
 * neighbouring photo, or finishes the activity when none is left.
 */
package com.alrira.gallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.fragments.GalleryGridFragment;
import com.alrira.fragments.ImageDetailViewFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ImageDetailFragment extends Fragment {
	/**
	 * Argument key for the image URL; the position uses the literal key "position".
	 */
	private static final String IMAGE_DATA_EXTRA = "extra_image_data";
	String mImageUrl;
	int mPos;
	LinearLayout bottomlayout;
	private PhotoView mImageView;
	private TextView commentView, postedView, location, delete, readMore;
	public static boolean isFromJams;
	/**
	 * Delay in milliseconds before the system UI or the UI elements are changed.
	 */
	private static final int UI_ANIMATION_DELAY = 300;

	/**
	 * Bound to the looper of the thread that constructs the fragment. Both runnables are posted
	 * here so that removeCallbacks can cancel whichever is still pending.
	 */
	private final Handler mHideHandler = new Handler();

	private View rootView;
	/**
	 * True while the toolbar and bottom layout are meant to be shown; onCreateView starts it as
	 * true.
	 */
	private boolean mVisible;
	/**
	 * Matches the host activity's simple class name against "MyImagesDialog"; true hides the
	 * toolbar and turns off tap toggling.
	 */
	public boolean checkfromMyAccount() {
		if (getActivity().getClass().getSimpleName().equals("MyImagesDialog")) {
			return true;
		}
        return false;
	}
	/**
	 * Factory method to generate a new instance of the fragment given an image url and position.
	 *
	 * @param imageData The image url to load
	 * @return A new instance of ImageDetailFragment with image url and position extras
	 */
	public static ImageDetailFragment newInstance(String imageData, int position) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString(IMAGE_DATA_EXTRA, imageData);
		args.putInt("position", position);
		f.setArguments(args);

		return f;
	}

	public ImageDetailFragment() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments, mImageUrl is null and mPos is 0.
		mImageUrl = getArguments() != null ? getArguments().getString(IMAGE_DATA_EXTRA) : null;
		mPos = getArguments() != null ? getArguments().getInt("position") : 0;
	}

	private final Runnable mHidePart2Runnable = new Runnable() {
		@SuppressLint("InlinedApi")
		@Override
		public void run() {
			// Delayed removal of status and navigation bar
			if(Utils.hasLollipop() ) {
				mImageView.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LOW_PROFILE
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN
								| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}
	};

	private final Runnable mShowPart2Runnable = new Runnable() {
		@Override
		public void run() {
			// Delayed display of UI elements
			getActivity().findViewById(R.id.header).setVisibility(View.GONE);
			// The header stays GONE in the show step too, so only the toolbar and bottom layout
			// come back.
			getActivity().findViewById(R.id.my_toolbar).setVisibility(View.VISIBLE);
			bottomlayout.setVisibility(View.VISIBLE);

		}
	};
	private void toggle() {
		if (mVisible) {
			hide();
		} else {
			show();
		}
	}

	/**
	 * In-app views are hidden at once and the system bars after UI_ANIMATION_DELAY, and a pending
	 * show is cancelled so it cannot bring them back.
	 */
	private void hide() {

		getActivity().findViewById(R.id.header).setVisibility(View.GONE);
		getActivity().findViewById(R.id.my_toolbar).setVisibility(View.GONE);
		bottomlayout.setVisibility(View.GONE);

		mVisible = false;

		// Schedule a runnable to remove the system bars after a delay
		mHideHandler.removeCallbacks(mShowPart2Runnable);
		mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY);
	}

	/**
	 * The reverse of hide: system bars return at once and the in-app views after the delay, and a
	 * pending hide is cancelled.
	 */
	private void show() {
		// Show the system bar
		mImageView.setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		mVisible = true;

		// Schedule a runnable to display UI elements after a delay
		mHideHandler.removeCallbacks(mHidePart2Runnable);
		mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (PhotoView) rootView.findViewById(R.id.photo_view);
		commentView = (TextView) rootView.findViewById(R.id.textView1);
		readMore = (TextView) rootView.findViewById(R.id.read_more);
		postedView = (TextView) rootView.findViewById(R.id.textView2);
		location = (TextView) rootView.findViewById(R.id.textView3);
		delete = (TextView) rootView.findViewById(R.id.delete);
		delete.setText(StringsModel.getValue(StringsModel.delete));
		bottomlayout = (LinearLayout) rootView.findViewById(R.id.bottomlay);
		// Inside MyImagesDialog the toolbar is hidden; in any other host it is shown.
		if (checkfromMyAccount()) {
			getActivity().findViewById(R.id.my_toolbar).setVisibility(View.GONE);
		}else {
			getActivity().findViewById(R.id.my_toolbar).setVisibility(View.VISIBLE);
		}
		mVisible = true;
		mImageView.setOnClickListener(v -> {
			toggleEffect();
		});
		commentView.setTypeface(StaticData.typeface_bold);
		postedView.setTypeface(StaticData.typeface_regular);
		location.setTypeface(StaticData.typeface_regular);
		loadImage();
		// The caption is shown only when it is not one of five generated phrases, compared
		// ignoring case. For example, "Has Added A New Photo" is hidden, while "Sunset at the
		// pier" is shown.
		if (!GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("added a new photo")
				&& !GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("has added a new photo")
				&& !GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("has added a new album")
				&& !GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("has uploaded a new photo")
				&& !GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("has uploaded a new album")) {
			String htmlcontent = Utils.convertHTMLTEXT(GalleryGridFragment.images.get(mPos).getCaption()).toString();

			commentView.setText(htmlcontent);
			Utils.checkAndDisplayReadMore(getActivity(), readMore, commentView);
			commentView.setVisibility(View.VISIBLE);
		} else {
			commentView.setVisibility(View.GONE);
		}

		// With a name, the text is the localized posted_by label, ": ", the trimmed name, a line
		// break and the date; a blank name leaves only the date.
		if (GalleryGridFragment.images.get(mPos).getPersonName().trim().length() > 0){
			postedView.setText(StringsModel.getStrings().optString(StringsModel.posted_by) + ": " + GalleryGridFragment.images.get(mPos).getPersonName().trim() + "\n"
					+ GalleryGridFragment.images.get(mPos).getPostedOn());
		}else{
			postedView.setText(GalleryGridFragment.images.get(mPos).getPostedOn());
		}

		location.setText(GalleryGridFragment.images.get(mPos).getLocation());

		if (GalleryGridFragment.images.get(mPos).getLocation().toString().trim().length() > 0) {
			location.setVisibility(View.VISIBLE);
		} else {
			location.setVisibility(View.GONE);
		}
		// The bottom bar is hidden only when the caption, date and location are all blank or
		// whitespace.
		if (GalleryGridFragment.images.get(mPos).getCaption().toString().trim().length() > 0
				|| GalleryGridFragment.images.get(mPos).getPostedOn().toString().trim().length() > 0
				|| GalleryGridFragment.images.get(mPos).getLocation().toString().trim().length() > 0) {
			bottomlayout.setVisibility(View.VISIBLE);
		}else{
			bottomlayout.setVisibility(View.GONE);
		}
		// Delete is visible only when the photo's person id equals the logged-in user's id, and
		// the click handler checks this again before acting.
		if (GalleryGridFragment.images.get(mPos).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
			delete.setVisibility(View.VISIBLE);
		} else {
			delete.setVisibility(View.GONE);
		}
		delete.setOnClickListener(v -> {
			if (GalleryGridFragment.images.get(mPos).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
				MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.prompt_image_delete), StringsModel.getStrings().optString(StringsModel.ok_btn), StringsModel.getStrings().optString(StringsModel.cancel_btn), 0, new MyAlertListener() {
					@Override
					public void posBtnClicked() {
						// The network is checked before the request; when offline an alert is
						// shown and nothing is removed.
						if (NetworkCheck.CheckNetwork(getActivity())) {
							PhotoMethods.callDeleteImage(getActivity(), GalleryGridFragment.images.get(mPos).getImageId(), response -> {
								// With more than one photo, the entry is removed and a neighbour
								// is chosen. For example, in a list of 3, deleting index 2 leaves
								// size 2, which equals mPos, so index 1 is used; deleting index 0
								// uses the photo that moved into index 0.
								if (GalleryGridFragment.images.size() > 1) {
									GalleryGridFragment.images.remove(mPos);
									GalleryGridFragment.mAdapter.notifyDataSetChanged();
									ImageDetailViewFragment.callAdapterNotify();
									if (mPos == GalleryGridFragment.images.size()) {
										mImageUrl = GalleryGridFragment.images.get(mPos - 1).getOriginal();
										ImageDetailViewFragment.loadpageTitle(mPos - 1);
									} else {
										mImageUrl = GalleryGridFragment.images.get(mPos).getOriginal();
										ImageDetailViewFragment.loadpageTitle(mPos);
									}

								} else {
									// For the last photo, it is removed only if the list is still
									// non-empty, and the activity then closes with no transition
									// animation.
									if (GalleryGridFragment.images.size() > 0) {
										GalleryGridFragment.images.remove(mPos);
										if (GalleryGridFragment.mAdapter != null) {
											GalleryGridFragment.mAdapter.notifyDataSetChanged();
										}
									}
									getActivity().overridePendingTransition(0, 0);
									getActivity().finish();
								}
							});
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					}

					@Override
					public void negBtnClicked() {
					}
				});
			}
		});
		return rootView;
	}
	/**
	 * Taps on the photo are ignored when it is hosted by MyImagesDialog.
	 */
	private void toggleEffect(){
		if (!checkfromMyAccount()) {
			toggle();
		}
	}

	void loadImage(){
		// An empty URL shows the empty_photo placeholder instead of loading.
		if (mImageUrl.length() > 0) {
			MyImageUtils.loadGalleryImage(getActivity(), mImageUrl, R.drawable.empty_photo, mImageView);
		} else {
			mImageView.setImageResource(R.drawable.empty_photo);
		}
	}
}
