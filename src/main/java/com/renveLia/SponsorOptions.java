/*
 * Lists the sub-conferences of one kind (agenda, social media or sponsors) and opens the matching
 * detail screen for the row the user taps. onCreate reads the kind from the SelectedSubConf
 * singleton, loads the rows through the Room DAO and picks the page title. MySubConfAdapter
 * renders those rows. On a tap it writes the chosen row back into the same singleton before
 * starting the next activity, so that activity can read it. The kind saved in SUBCONFRENCETYPE is
 * shared by both steps and decides which screen opens.
 */
package com.renveLia;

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

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.MenudrawerSupport;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.renveLia.agenda.AgendaOfflineActivity;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.sponsers.SponsorsOfflineActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class SponsorOptions extends BaseActivity{

	private ListView lv;
	private DatabaseHandler dbHandler;
	private String pageTitle;
	/**
	 * Rows are loaded once in onCreate and then read by position from the adapter. Both getView
	 * and the click handler index into this list, so it must not change while the list is shown.
	 */
	private ArrayList<SubConfBoRT> mSubConfList;
	/**
	 * Copy of the singleton's kind, taken in onCreate. The click handler switches on this copy,
	 * not on the singleton's current value.
	 */
	SelectedSubConf.SUBCONFRENCETYPE SUBCONFRENCETYPE;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reuses the shared header menu but hides home and search, leaving back as the only action
		// handled below.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		MenuItem home = menu.findItem(R.id.homeButton);
		home.setVisible(false);
		MenuItem search = menu.findItem(R.id.searchButton);
		search.setVisible(false);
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

		try{
			MenudrawerSupport obj = new MenudrawerSupport();
			obj.intializeMenudrawer(this, R.layout.profiles);

			dbHandler = new DatabaseHandler(this, null);
			// Kind chosen by the screen that opened this one. Each case below passes a different
			// type string to the query builder and uses a different fallback title.
			SUBCONFRENCETYPE = SelectedSubConf.getInstance().SUBCONFRENCETYPE;
			switch (SUBCONFRENCETYPE){
				case TYPE_AGENDA:
					//get subconfs
					mSubConfList = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")));
					// The title comes from the display name stored for the menu entry when one
					// exists, otherwise from a fixed fallback. Sponsors fall back to the localized
					// tab string instead of a literal.
					if(dbHandler.getMenuDPNameByTitle("Agenda") != null)
						pageTitle = dbHandler.getMenuDPNameByTitle("Agenda");
					else
						pageTitle = "Agenda";
					break;
				case TYPE_SOCIALMEDIA:
					mSubConfList = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SOCIAL")));
					if(dbHandler.getMenuDPNameByTitle("Social Media") != null)
						pageTitle = dbHandler.getMenuDPNameByTitle("Social Media");
					else
						pageTitle = "Social Media";
					break;
				case TYPE_SPONCER:
					mSubConfList = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR")));
					if(dbHandler.getMenuDPNameByTitle("Sponsors") != null)
						pageTitle = dbHandler.getMenuDPNameByTitle("Sponsors");
					else
						pageTitle = StringsModel.getStrings().optString(StringsModel.tab_sponsors);
					break;
			}
			// Any exception during setup is printed and leaves the screen without an adapter,
			// since the list is bound last.
			setTitle(pageTitle);
			lv = (ListView) findViewById(R.id.list);
			lv.setAdapter(new MySubConfAdapter(SponsorOptions.this));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	@Override
	public void onBackPressed() {
		Utils.callBackToAlriraDemoActivity(this);
		// Passing zero for both animations makes the switch back happen without a transition.
		overridePendingTransition(0, 0);
	}

	public class MySubConfAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		String separatorValue = "";
		ViewHolder holder;

		public MySubConfAdapter(Context context) {
			mInflater = LayoutInflater.from(context);

		}

		public int getCount() {
			return mSubConfList.size();
		}

		public Object getItem(int position) {
			// Returns the position rather than the row; callers that need data go through
			// mSubConfList.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		

		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
				holder.icon.setAdjustViewBounds(true);
				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}



			try {

				// A logo URL that is null or only whitespace falls to the placeholder branch.
				if(mSubConfList.get(position).getLogo() != null && mSubConfList.get(position).getLogo().trim().length() > 0) {
					

					Picasso.with(SponsorOptions.this)
							.load(mSubConfList.get(position).getLogo())
							.placeholder(R.drawable.empty_photo)
							.error(R.drawable.empty_photo)
							.into(holder.icon);
				}else{
					// Rows are recycled, so a load started for an earlier row could still finish
					// into this icon. Cancelling it keeps the placeholder from being overwritten.
					Picasso.with(SponsorOptions.this).cancelRequest(holder.icon);
					holder.icon.setImageResource(R.drawable.empty_photo);
				}
				holder.text.setText(mSubConfList.get(position).getName());


				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The tapped row is stored first because the detail screens started below
						// take their data from the singleton.
						SelectedSubConf.getInstance().setSelectedSubConf(mSubConfList.get(position));
						switch (SUBCONFRENCETYPE){
							case TYPE_AGENDA:
								startActivity(new Intent(SponsorOptions.this,AgendaOfflineActivity.class));
								break;
							case TYPE_SOCIALMEDIA:
								startActivity(new Intent(SponsorOptions.this,Sociamedia.class));
								break;
							case TYPE_SPONCER:
								startActivity(new Intent(SponsorOptions.this, SponsorsOfflineActivity.class));
								break;
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView type;
			TextView text;
			TextView number;
			RelativeLayout rLayout;
			ImageView icon;
			ImageView arrow;
			TextView separator;

		}

	}

}
