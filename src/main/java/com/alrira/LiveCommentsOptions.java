package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * First-level screen offering conference-wide or per-session live comments.
 */
public class LiveCommentsOptions extends BaseActivity {
	private ListView lv;
	private String pageTitle;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// Only the back button is shown from this menu.
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);		
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {

		case R.id.backButton:

			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(this,R.layout.profiles);
			// The tab name for id 24 is used as the title when it exists. Otherwise the localized
			// default is used.
			String tabDPNameById = Utils.getTabDPNameById(24);

			if(tabDPNameById!=null){
				setTitle(tabDPNameById);
			}else{
				setTitle(StringsModel.getValue(StringsModel.live_comments_title));
			}

			lv=(ListView )findViewById(R.id.list);
			lv.setAdapter(new MySubConfAdapter(this)); 
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onBackPressed() {

		// Back goes through the shared first-level handling instead of simply finishing.
		Utils.onBackPressedFromFirstLevelScreens(LiveCommentsOptions.this);
	}

	public class MySubConfAdapter extends BaseAdapter {
		/**
		 * The order is fixed: index 0 is conference comments and index 1 is session comments. The
		 * click handler depends on it. The labels are read once, when the adapter is created.
		 */
		String []  types={StringsModel.getValue(StringsModel.conference_comments),StringsModel.getValue(StringsModel.session_comments)};

		public MySubConfAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * The number of items in the list is the number of comment types.
		 *
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {
			return types.length;
		}

		/**
		 * Since the data comes from an array, just returning the index is
		 * sufficent to get at the data.
		 *
		 * @see android.widget.ListAdapter#getItem(int)
		 */
		public Object getItem(int position) {
			return position;
		}

		/**
		 * Use the array index as a unique id.
		 *
		 * @see android.widget.ListAdapter#getItemId(int)
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Make a view to hold each row.
		 *
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid unneccessary
			// calls
			// to findViewById() on each row.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow, null);

				// Creates a ViewHolder and store references to the two children views
				// we want to bind data to.
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
				holder.icon.setVisibility(View.GONE);
				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextView.
				holder = (ViewHolder) convertView.getTag();
			}
			try {

				holder.text.setText(types[position]);
				// The listener is set again on every bind because a recycled row may now stand for
				// a different position.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (position==0) {
							// Session "0" with empty title and time clears any earlier session
							// choice, so the conference-wide list opens.
							LiveCommentsActivity.sessionId="0";
							LiveCommentsActivity.sessionTitle="";
							LiveCommentsActivity.sessionTime="";
							LiveCommentsActivity.isLiveCommentsApproved=false;
							startActivity(new Intent(LiveCommentsOptions.this,
									LiveCommentsActivity.class));
						}else{
							startActivity(new Intent(LiveCommentsOptions.this,
									LiveCommentsSessions.class));
						}
					}
				});


			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView text,separator,number;
			ImageView icon,arrow;
			RelativeLayout rLayout;
			TextView type;
		}

		private LayoutInflater mInflater;
		/**
		 * This is shared across calls and reassigned on each getView. It is valid only during the
		 * current call.
		 */
		ViewHolder holder;
	}
}
