/*
 * Shows the invitations of the meeting held in the static MeetingParticipantsDialog.meetingBO as a
 * list of attendee rows. onCreateView inflates the layout and attaches the adapter only when the
 * activity, the meeting and its invitations list are all present; otherwise the list stays empty.
 * The adapter reads that shared static list on every call, so the count and each row follow
 * whatever the list holds when it is drawn. Each row shows a name, an optional job title and
 * company, a photo or a text label, and a status mapped to a localized string and colour.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.StaticData;
import com.alrira.dialog.MeetingParticipantsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class MeetingParticipantsFragment extends BaseFragment{
	private ListView lv;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.surveyhome, container, false);
		try {
			lv = (ListView) view.findViewById(R.id.list);
			lv.setSmoothScrollbarEnabled(true);
			lv.requestLayout();
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			// All three checks are needed before attaching, because getCount and getView
			// dereference meetingBO and its list with no further null checks.
			if(getActivity()!=null && MeetingParticipantsDialog.meetingBO!=null &&  MeetingParticipantsDialog.meetingBO.getInvitationsList()!=null)
				lv.setAdapter(new Viewadapter(getActivity()));
		} catch (Exception e) {
			// A setup failure is only printed, and the inflated view is still returned with no
			// adapter on the list.
			e.printStackTrace();
		}
		return view;
	}
	private class Viewadapter extends BaseAdapter{

		private LayoutInflater mInflater;
		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The count comes straight from the static list, so the list must stay non-null for as
			// long as this adapter is attached.
			return MeetingParticipantsDialog.meetingBO.getInvitationsList().size();
		}

		public Object getItem(int position) {
			// The position is returned as both item and id, so code that needs the invitation must
			// index into the list itself.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		/**
		 * One holder field is reused by every getView call and reassigned each time, so it only
		 * ever refers to the row being bound.
		 */
		ViewHolder holder;
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.attendee_row, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.personNameView);
				holder.iconLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
				holder.jobtitle = (TextView) convertView.findViewById(R.id.jobTitleView);
				holder.companyname = (TextView) convertView.findViewById(R.id.companyNameView);
				holder.status = (TextView) convertView.findViewById(R.id.count);
				// The layout's own status colours are captured once per inflated row, so a
				// recycled row can be reset to them before a status colour is applied.
				holder.defaultStatusColors = holder.status.getTextColors();
				holder.icon = (ImageView) convertView.findViewById(R.id.peopleIcon);
				holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrowicon);
				holder.arrowIcon.setVisibility(View.GONE);
				holder.moreIcon = (ImageView) convertView.findViewById(R.id.moreIcon);
				
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.iconLabel.setTypeface(StaticData.typeface_bold);
			    holder.companyname.setTypeface(StaticData.typeface_regular);
				holder.status.setTypeface(StaticData.typeface_regular);
				holder.status.setVisibility(View.VISIBLE);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getParticipantName());
			
			// The title is expected to be non-null, since length() is called on it directly; an
			// empty title hides the view, so a recycled row shows no stale title.
			if(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getjTitle().length()>0){
				holder.jobtitle.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getjTitle());
				holder.jobtitle.setVisibility(View.VISIBLE);
			}
			else{
				holder.jobtitle.setVisibility(View.GONE);
			}
			
			if(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getCompanyName().length()>0){
				holder.companyname.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getCompanyName());
				holder.companyname.setVisibility(View.VISIBLE);
			}
			else{
				holder.companyname.setVisibility(View.GONE);
			}
			
			// A guid made only of whitespace counts as absent, because "  " trims to length 0, and
			// the text label is shown in place of the photo.
			if(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getPhotoGuid().trim().length()>0){
				// The image load is skipped when the fragment is detached, but the visibility
				// switch below still runs.
				if(getActivity() !=null)
					MyImageUtils.loadPeopleCircleImage(getActivity(), MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getPhotoGuid(),R.drawable.nophoto, holder.icon);
				
				holder.icon.setVisibility(View.VISIBLE);
				holder.iconLabel.setVisibility(View.GONE);
			}else{

				holder.icon.setVisibility(View.GONE);
				holder.iconLabel.setVisibility(View.VISIBLE);
				holder.iconLabel.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getPhotoGuidText());
				Utils.setBackgroundColor(holder.iconLabel);
			}
			holder.status.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getStatus());
			// The default colour is restored first, so a recycled row that was coloured as
			// declined does not keep that colour when its new status matches none of the branches.
			holder.status.setTextColor(holder.defaultStatusColors);
			// Matching is a case-insensitive substring test, and the first match wins in this
			// order; for example "Cancelled" fails the "awaiting" and "confirmed" checks and
			// matches "cancel". A status matching none keeps its raw text.
			if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getStatus().toLowerCase().contains("awaiting")) {
				holder.status.setText(StringsModel.getValue(StringsModel.awaiting_confirm));
				if(getActivity()!=null)
					 holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.await_color));
			  }else if(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getStatus().toLowerCase().contains("confirmed")){
				  holder.status.setText(StringsModel.getValue(StringsModel.status_confirmed));
				  if(getActivity()!=null)
					  holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.confim_color));
			  }else if(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getStatus().toLowerCase().contains("cancel")){
				  holder.status.setText(StringsModel.getValue(StringsModel.status_cancelled));
				  if(getActivity()!=null)
					  holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.cancel_color));
			  }else if(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getStatus().toLowerCase().contains("decline")){
				  holder.status.setText(StringsModel.getValue(StringsModel.declined));
				  if(getActivity()!=null)
					  holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.decline_color));
			  }else if(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getStatus().toLowerCase().contains("transfer")){
				  holder.status.setText(StringsModel.getValue(StringsModel.status_transferred));
				  if(getActivity()!=null)
					  holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.transfer_color));
			  }
			return convertView;
		}
		/**
		 * The holder is stored with setTag on the row, so its views are looked up only once per
		 * inflated row.
		 */
		class ViewHolder {
			TextView text;
			TextView jobtitle,companyname;
			TextView status,iconLabel;
			ColorStateList defaultStatusColors;
			ImageView icon,arrowIcon;
			ImageView moreIcon;
		}

	}

}
