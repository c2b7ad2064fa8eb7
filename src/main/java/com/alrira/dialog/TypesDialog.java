/*
 * Shows a single-choice list of type names in a dialog and reports the tapped row to a
 * SelTypeListener. The constructor stores the names, the currently selected type and an optional
 * title. onCreate inflates the list layout and attaches TypesAdapter, which draws a radio image on
 * each row and marks the row that matches selType. Tapping a row or its radio image passes that
 * row's index in mTypes to the listener and then dismisses the dialog, so the caller maps the
 * index back to its own list.
 */
package com.alrira.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class TypesDialog extends AppCompatDialog {
	private Context context;
	private String selType;
	private String pageTitle;
	private SelTypeListener listener;
	private ListView listView;
	private ArrayList<String> mTypes = new ArrayList<String>();
	
	/**
	 * Leaves the title empty, so onCreate falls back to the localized filter label.
	 */
	public TypesDialog(Context mContext,String selType,ArrayList<String> mTypes, SelTypeListener listener) {
		super(mContext,R.style.appAlertdialogTheme);
		this.mTypes = mTypes;
		context = mContext;
		this.selType = selType;
		this.pageTitle= "";
		this.listener = listener;
	}

	public TypesDialog(Context mContext,String selType,ArrayList<String> mTypes,String pagetitle, SelTypeListener listener) {
		super(mContext,R.style.appAlertdialogTheme);
		this.mTypes = mTypes;
		context = mContext;
		this.selType = selType;	
		this.pageTitle= pagetitle;
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// An exception during setup is only printed, and the remaining setup steps after the
		// failing one are skipped.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_listview);
			TextView titleText = (TextView) findViewById(R.id.fTitleView);
			titleText.setTypeface(StaticData.typeface_bold);
			if(pageTitle != null && pageTitle.length() > 0)
				titleText.setText(pageTitle);
			else
				titleText.setText(StringsModel.getValue(StringsModel.filter));
			titleText.setVisibility(View.VISIBLE);
			findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);
			listView = (ListView) findViewById(R.id.listView1);
			listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.divider_color)));
			listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_height));
			TypesAdapter adapter = new TypesAdapter();
			listView.setAdapter(adapter);
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	class TypesAdapter extends BaseAdapter {
		ViewHolder holder;
		LayoutInflater mInflater;

		public TypesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		class ViewHolder {
			TextView name;
			ImageView rb;
		}

		public int getCount() {
			return mTypes.size();
		}

		/**
		 * Rows are read from mTypes by position, so getItem and getItemId return fixed values that
		 * nothing in this dialog reads.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				view = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) view.findViewById(R.id.listname);
				holder.rb = (ImageView) view.findViewById(R.id.imageView);
				holder.name.setTypeface(StaticData.typeface_regular);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			// Names are compared ignoring case. selType must not be null, or equalsIgnoreCase
			// throws; the catch only prints that, and the row keeps the state of its recycled
			// view.
			try {
				// "All" as the selected type matches the localized "all" entry
				if (selType.equalsIgnoreCase(mTypes.get(position)) || (selType.equalsIgnoreCase("All") && mTypes.get(position).equals(StringsModel.getValue(StringsModel.all)))){
					holder.rb.setImageResource(R.drawable.radio_on);
					view.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
				}
				else{
					view.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
					holder.rb.setImageResource(R.drawable.radio_off);
				}
				holder.name.setText(Utils.convertHTMLTEXT(mTypes.get(position)));					
				// The radio image and the whole row get the same handler, so a tap on either
				// selects the row.
				holder.rb.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 // With no listener the dialog still closes and reports nothing.
						 if(listener != null)
							 listener.selectedPos(position);
						 dismiss();
					}
				});
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 if(listener != null)
							 listener.selectedPos(position);
						 dismiss();
					}
				});
					} catch (Exception e) {
				e.printStackTrace();
			}
			return view;

		}

	}
	
	/**
	 * Receives the row's index into the mTypes list given to the constructor.
	 */
	public interface SelTypeListener {
		public void selectedPos(int pos);

	}
}
