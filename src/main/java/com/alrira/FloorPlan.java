/*
 * Shows one floor plan or other linked document inside a FloorPlanFragment, set up entirely
 * through static fields (pdf, am_count, headerString, issingle, isShowHome) that the launching
 * screen assigns just before starting it. onCreate uses the "showDialog" extra to pick between a
 * full-screen layout with its own header and close button and the regular menu-drawer layout. It
 * then derives a title from am_count and headerString and adds the fragment once. onBackPressed
 * and onDestroy reset issingle so the next launch starts from a cleared flag.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class FloorPlan extends BaseActivity {
	FloorPlanFragment dialogFragment;
	/**
	 * Selects the title source in onCreate and is also passed to the fragment; being static, it
	 * keeps its value between launches until a caller overwrites it.
	 */
	public static int am_count = 0;
	public static String pdf;
	public static String headerString;
	private String title;
	/**
	 * issingle marks a floor plan opened as the only entry; with isShowHome false it also reveals
	 * footer_profiles and sends back presses through the first-level handling.
	 */
	public static boolean issingle, isShowHome;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		int menuResId = R.menu.h_menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(menuResId, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home and back are handled here, but in both cases the call still reaches the superclass
		// afterwards.
		switch (item.getItemId()) {

			case R.id.homeButton: {

				startActivity(new Intent(getApplicationContext(), DashboardActivity.class));

				break;
			}

			case R.id.backButton: {
				onBackPressed();
				break;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			// super.onCreate is called inside each branch rather than once up front, because the
			// non-dialog branch must apply its theme before it.
			if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("showDialog", false)) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.floorplan);
				// Stretches the window to the whole screen for this header-and-close variant.
				getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				
				findViewById(R.id.header).setVisibility(View.VISIBLE);
				findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onBackPressed();						
					}
				});
				
			} else {
				// setTheme only takes effect when called before super.onCreate inflates anything.
				setTheme(R.style.AppTheme_NoActionBar);
				super.onCreate(savedInstanceState);
				MenudrawerSupport menuDrawerInstance = new MenudrawerSupport();
				menuDrawerInstance.intializeMenudrawer(this, R.layout.floorplan);

				// True for the single-entry path in FloorPlanList, which sets issingle true and
				// isShowHome false.
				if (!isShowHome && issingle)
					findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);
				if (ConfPrefData.isDisplayCards(this)) {
					StacksCardViewModel stacksCardViewModel = ViewModelProviders.of(this).get(StacksCardViewModel.class);
					if (stacksCardViewModel != null) {
						stacksCardViewModel.isCloseCardLayout.observe(this, new Observer<Boolean>() {
							@Override
							public void onChanged(Boolean isClose) {
								// Card-stack touch handling is turned off only when the view model
								// emits true and swipeStackActions is already set.
								if (isClose && swipeStackActions != null)
									swipeStackActions.ontouchStackListDisable();
							}
						});
					}
				}
			}
			// Title chain: for example, am_count 12 with headerString "Hall A" uses "Hall A",
			// while a blank headerString falls back to the company_website string. Values 11 and
			// 14–17 take headerString as it is, and any unlisted value such as 8 uses
			// company_website.
			if (am_count == 0) {
				if (headerString != null && headerString.trim().length() > 0) {
					title = headerString;
				} else {
					title = StringsModel.getStrings().optString(StringsModel.floorplan_title);
				}
				// Tracking is recorded only for am_count 0.
				new TrackDetails(this, "FloorPlan");
			} else if (am_count == 1) {
				if (headerString != null && headerString.trim().length() > 0) {
					title = headerString;
				} else {
					title = StringsModel.getStrings().optString(StringsModel.sponsor_website_title);
				}
			} else if (am_count == 2) {
				title = StringsModel.getStrings().optString(StringsModel.twitter_no_colon);
			} else if (am_count == 3) {
				title = StringsModel.getStrings().optString(StringsModel.facebook_no_colon);
			} else if (am_count == 6) {
				title = StringsModel.getStrings().optString(StringsModel.linkedin_no_colon);
			} else if (am_count == 4) {
				title = StringsModel.getStrings().optString(StringsModel.blog_no_colon);
			} else if (am_count == 7) {
				title = StringsModel.getStrings().optString(StringsModel.flickr_no_colon);
			} else if (am_count == 9) {
				title = StringsModel.getStrings().optString(StringsModel.youtube_no_colon);
			} else if (am_count == 5) {
				title = StringsModel.getStrings().optString(StringsModel.directions);
			} else if (am_count == 10) {
				title = StringsModel.getStrings().optString(StringsModel.about);
			} else if (am_count == 11) {
				title = headerString;
			} else if (am_count == 12) {
				if (headerString != null && headerString.trim().length() > 0) {
					title = headerString;
				} else {
					title = StringsModel.getStrings().optString(StringsModel.company_website);
				}
			} else if(am_count == 13) {
				if (headerString != null && headerString.trim().length() > 0) {
					title = headerString;
				} else {
					title = StringsModel.getStrings().optString(StringsModel.link);
				}
			} else if(am_count == 14) {
				title = headerString;
			} else if (am_count == 15) {
				title = headerString;
			} else if (am_count == 16){
				title = headerString;
			} else if (am_count == 17) {
				title = headerString;
			} else {
				title = StringsModel.getStrings().optString(StringsModel.company_website);
			}
			// The header variant writes the title into its own jujamatitle view; the drawer
			// variant uses the activity title.
			if(getIntent().getExtras() != null && getIntent().getExtras().getBoolean("showDialog", false))
			((TextView) findViewById(R.id.jujamatitle)).setText(Utils.convertHTMLTEXT(title));
			else
				setTitle(Utils.convertHTMLTEXT(title));
			/***********
			 * Add Fragment
			 *******************/
			FragmentManager manager = getSupportFragmentManager();
			// After recreation the fragment manager restores the fragment under this tag, so this
			// lookup prevents adding a second copy.
			dialogFragment = (FloorPlanFragment) manager.findFragmentByTag("FloorplanFragmentTAG");
			if (dialogFragment == null) {
				dialogFragment = new FloorPlanFragment();
				// The instance returned by newInstance, built from am_count, pdf and title, is the
				// one that gets added.
				dialogFragment = dialogFragment.newInstance(am_count, pdf, title);
				FragmentTransaction tr = manager.beginTransaction();
				tr.add(R.id.dialogContainer, dialogFragment, "FloorplanFragmentTAG");
				tr.addToBackStack("FloorplanFragmentTAG");
				tr.commit();
			}

		} catch (Exception e) {
			// Any failure during setup is only printed, and onCreate returns normally.
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Hide the soft keyboard before leaving
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when it is accepting text and a focused view can supply a
		// window token.
		if (imm.isAcceptingText()) {
			if(getWindow() != null && getWindow().getCurrentFocus() != null){
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
						0);
			}
		}
		// A single floor plan at am_count 0 defers to the first-level back handling and clears
		// issingle only when that returns true; every other case clears the flag and finishes.
		if (am_count == 0 && issingle) {
			if (Utils.onBackPressedFromFirstLevelScreens(this)) {
				issingle = false;
			}
		} else {
			issingle = false;
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also cleared on destroy so a stale true does not carry into the next launch.
		issingle = false;
	}

}
