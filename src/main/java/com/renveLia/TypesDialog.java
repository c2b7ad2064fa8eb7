/*
 * A dialog that lists type names as radio rows, with the current selection highlighted. It reports
 * the position of the tapped row to a listener and then closes itself. The caller passes the
 * names, an optional colour list matched to them by position, the selected name and an optional
 * title, and TypesAdapter builds the rows from these in getView.
 */
package com.renveLia;

import android.content.Context;
import android.graphics.Color;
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

import com.alrira.StaticData;
import com.alrira.model.StringsModel;

import java.util.ArrayList;

import alrira.com.R;

public class TypesDialog extends AppCompatDialog {

	private Context context;
	private ArrayList<String> mTypes = new ArrayList<String>();
	private ListView listView;
	private String selType;
	private SelTypeListener listener;
	private String pageTitle;
	/**
	 * Colour strings parsed with Color.parseColor and matched to mTypes by index; may be null or
	 * shorter than mTypes.
	 */
	private final ArrayList<String> colours;

	public TypesDialog(Context context, String sType, ArrayList<String> types, ArrayList<String> colours, String pageTitle, SelTypeListener listener) {
		super(context, R.style.appAlertdialogTheme);
		this.mTypes = types;
		this.context = context;
		this.selType = sType;
		this.colours = colours;
		this.listener = listener;
		this.pageTitle = pageTitle;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_listview_offline);
			setTitle("Filter by:");
			TextView titleView = (TextView) findViewById(R.id.fTitleView);
			titleView.setTypeface(StaticData.typeface_bold);
			
			// A null or empty title falls back to the localized filter string.
			if(pageTitle != null && pageTitle.length() > 0)
				titleView.setText(pageTitle);
			else
				titleView.setText(StringsModel.getValue(StringsModel.filter));

			titleView.setVisibility(View.VISIBLE);
			findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);
			
			listView = (ListView) findViewById(R.id.listView1);

			ColorDrawable divcolor = new ColorDrawable(context.getResources()
					.getColor(R.color.gray));
			listView.setDivider(divcolor);
			listView.setDividerHeight(1);
			listView.setAdapter(new TypesAdapter());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	class TypesAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		ViewHolder holder;

		public TypesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row_offline, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
			// Matching is by name and ignores case, so "Talk" and "talk" both mark the row as
			// selected. A null selType throws, which the catch below prints, leaving the row
			// unbound.
			if (selType
					.equalsIgnoreCase(mTypes.get(position))) {
				holder.rb.setImageResource(R.drawable.radio_on);
				convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
			} else {
				convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
				holder.rb.setImageResource(R.drawable.radio_off);
			}
			holder.name.setText(mTypes.get(position));
			// Rows past the end of colours are drawn in black. A colour string that parseColor
			// cannot read throws and is caught below.
			if(colours !=null && colours.size() > position)
				holder.name.setTextColor(Color.parseColor(colours.get(position).trim()));
			else
				holder.name.setTextColor(Color.parseColor("#000000"));
			// The radio icon and the whole row do the same thing: tapping either reports the
			// position and closes the dialog. With no listener it only closes.
			holder.rb.setOnClickListener(view -> {
				if (listener != null) {
					listener.selectedPos(position);
				}
				dismiss();
			});
			convertView.setOnClickListener(view -> {
				if (listener != null) {
					listener.selectedPos(position);
				}
				dismiss();
			});
			
			}catch(Exception ex){
				ex.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView name;
			ImageView rb;
		}
		
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public interface SelTypeListener {
		void selectedPos(int pos);
	}
}
