/*
 * Lists conference links handed in through static fields and opens each one according to its type.
 * onCreate shows the no-data layout when no list was set, otherwise binds a BaseAdapter over the
 * shared list. Tapping a row sends its value to AboutThisApp, a document viewer, an external
 * browser or FloorPlan, and each destination receives its input through its own static fields
 * before it is started.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.Socialmedia_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ConfUrlsActivity extends BaseActivity {
	/**
	 * Both must be set by the launching screen before this activity starts; onCreate reads them
	 * directly.
	 */
	public static String headerTitle;
	public static ArrayList<Socialmedia_BO> socialmedia_BOs;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles);

		new TrackDetails(ConfUrlsActivity.this, headerTitle);

		setTitle(headerTitle);
		((TextView) findViewById(R.id.nodataTextView))
				.setText(StringsModel.getStrings().optString(
						StringsModel.nodatafound));
		lv = (ListView) findViewById(R.id.list);
		// A null list shows only the no-data view, so the adapter never reads a null list.
		if (socialmedia_BOs != null) {
			lv.setAdapter(new Viewadapter(ConfUrlsActivity.this));
		} else {
			findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		if (Utils.onBackPressedFromFirstLevelScreens(ConfUrlsActivity.this)) {
			finish();
		}
	}

	private class Viewadapter extends BaseAdapter {

		private LayoutInflater mInflater;
		ViewHolder holder;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return socialmedia_BOs.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			try {
				// New rows hide the count and icon views, so only the title text shows; the holder
				// is kept in the view tag for reuse.
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.listrow, null);
					holder = new ViewHolder();

					holder.text = (TextView) convertView
							.findViewById(R.id.listname);

					holder.number = (TextView) convertView
							.findViewById(R.id.listcount);
					holder.number.setVisibility(View.GONE);
					holder.icon = (ImageView) convertView
							.findViewById(R.id.listicon);
					holder.icon.setVisibility(View.GONE);

					holder.text.setTypeface(StaticData.typeface_regular);

					convertView.setTag(holder);

				} else {
					holder = (ViewHolder) convertView.getTag();

				}

				holder.text.setText(Utils
						.convertHTMLTEXT(socialmedia_BOs.get(position)
								.getDisplayTitle()));
				// The click reads the row at tap time from the shared list and trims its value
				// before testing it.
				convertView.setOnClickListener(arg0 -> {
					Socialmedia_BO info =socialmedia_BOs.get(position);
					String urlConformed = info.getValue().trim();

					// A value of zero or one character counts as no URL and shows a toast instead.
					if (urlConformed.length() > 1) {
						// The type is compared case-insensitively. html and PlainText content
						// opens in AboutThisApp, with isHTML telling it how to render
						// highlightString.
						if (info.getType().equalsIgnoreCase("html")) {
							AboutThisApp.highlightString = info
									.getValue();
							AboutThisApp.headerTitle = info
									.getDisplayTitle();
							AboutThisApp.isShowHome = true;
							AboutThisApp.isHTML = true;
							startActivity(
									new Intent(ConfUrlsActivity.this,
											AboutThisApp.class).putExtra(
											"showDialog", true));
						} else if (info.getType()
								.equalsIgnoreCase("PlainText")) {
							AboutThisApp.highlightString = info
									.getValue();
							AboutThisApp.headerTitle = info
									.getDisplayTitle();
							AboutThisApp.isShowHome = true;
							AboutThisApp.isHTML = false;
							startActivity(
									new Intent(ConfUrlsActivity.this,
											AboutThisApp.class).putExtra(
											"showDialog", true));
						} else if (Utils.isDocumentUrl(socialmedia_BOs.get(position).getValue().toLowerCase().trim())) {
							// Values that Utils recognizes as documents, checked on the lowercased
							// value, open in the in-app document viewer under the row title.
							new OpenDocumentUtils(ConfUrlsActivity.this)
									.openDocument(
											info.getDisplayTitle(),
											urlConformed,
											false, true, false,
											null,
											false,
											true,
											info.getDisplayTitle());
						} else if (urlConformed.toLowerCase().contains(
								"https://trial.virtualbooth.co")) {
							// URLs containing one fixed host string open in an external app
							// through ACTION_VIEW.
							startActivity(new Intent(
									Intent.ACTION_VIEW)
									.setData(Uri
											.parse(urlConformed)));
						} else {
							// Every other value is shown by FloorPlan, which receives the URL, the
							// title and its flags through static fields.
							FloorPlan.pdf = urlConformed;
							FloorPlan.headerString = info
									.getDisplayTitle();
							FloorPlan.am_count = 11;
							FloorPlan.isShowHome = true;
							startActivity(
									new Intent(ConfUrlsActivity.this,
											FloorPlan.class)
											.putExtra(
													"showDialog",
													true));
						}
					} else {
						// Names the row's title in the message so the user can tell which link is
						// empty.
						Utils.showToast(ConfUrlsActivity.this,
								 socialmedia_BOs.get(position).getDisplayTitle() + " url not found.");
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;

		}

		class ViewHolder {
			TextView text, number;
			ImageView icon;
			TextView date;
			TextView dashtext;

		}

	}

}
