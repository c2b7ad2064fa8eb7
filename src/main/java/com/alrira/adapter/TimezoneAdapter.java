/*
 * Adapts a list of Timezone_Bo to an adapter view, showing each zone's standard name in black
 * text. The same list is given to ArrayAdapter and kept locally, and count, items and both row
 * views read it. Both getView and getDropDownView use the same text.
 */
package com.alrira.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alrira.bo.Timezone_Bo;

import java.util.List;

public class TimezoneAdapter extends ArrayAdapter<Timezone_Bo> {
	private Context context;
	private List<Timezone_Bo> mTimeZonesList;
	public TimezoneAdapter(Context context, int viewResourceId, List<Timezone_Bo> mTimeZonesList)
	{
		super(context, viewResourceId, mTimeZonesList);
		this.context =context;
		this.mTimeZonesList = mTimeZonesList;
	}

	@Override
	public int getCount() {
		return mTimeZonesList.size();
	}

	@Override
	public Timezone_Bo getItem(int i)
	{
		return mTimeZonesList.get(i);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Reuses ArrayAdapter's inflation of viewResourceId; the cast requires that view to be a
		// TextView, and the text it set is replaced with the standard name.
		TextView textView = (TextView) super.getView(position, convertView, parent);
		textView.setTextColor(Color.BLACK);
		textView.setText(mTimeZonesList.get(position).getStandardName());
		return textView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		// Drop-down rows get the same colour and text as the closed view.
		TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
		textView.setTextColor(Color.BLACK);
		textView.setText(mTimeZonesList.get(position).getStandardName());
		return textView;
	}
}
