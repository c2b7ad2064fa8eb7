/*
 * Binds sponsors to a RecyclerView, choosing in the constructor between a full-image row layout
 * and a list row layout from the app settings. setSponsorsList stores the list and refreshes the
 * view. For each row, onBindViewHolder fills in the name, logo, type heading, booth number, map
 * button and detail arrow. Row, text, image and booth taps go to a ClickListener set through
 * setClickListener, but booth and map taps open the floor plan screen when the interactive floor
 * plan is on. UservaluesModel.getAppSettings() must be non-null when the adapter is built and when
 * a booth is tapped, because those calls read it without checking.
 */
package com.alrira.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.bo.Sponsor_BO;
import com.alrira.endpoints.SponsorMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Adapter for the Sponsers recycler view list
 */
public class SponsersListAdapter extends RecyclerView.Adapter<SponsersListAdapter.SponsersHolder> {

	/**
	 * Null until setSponsorsList is called, and the item count is zero until then.
	 */
	List<Sponsor_BO> sponsor_bos;
	private ClickListener clickListener;
	/**
	 * True only when both the full-view and logo settings are on. It is fixed for the adapter's
	 * life, so every row uses the same layout.
	 */
	boolean layoutFullImage = false;
	Context context;

	public SponsersListAdapter(Context context) {
		this.context = context;
		if(UservaluesModel.getAppSettings().isDisplySponsorFullView() &&
				UservaluesModel.getAppSettings().isDisplaySponsorLogos()){
			layoutFullImage = true;
		}
		else layoutFullImage = false;
	}

	public void setSponsorsList(List<Sponsor_BO> list) {
		this.sponsor_bos = list;
		notifyDataSetChanged();
	}

	/**
	 * Throws if no list has been set or the position is out of range.
	 */
	public Sponsor_BO getItem(int position) {
		return sponsor_bos.get(position);
	}

	@Override
	public SponsersHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		if(layoutFullImage){
			// Inflated with the parent but not attached to it: RecyclerView adds the view itself,
			// while the layout's root parameters still apply.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsers_image_row, parent, false);
			return new SponsersHolder(view);
		}
		else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsers_list_row, parent, false);
			return new SponsersHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(SponsersHolder holder, final int position) {
		holder.textView.setText(sponsor_bos.get(position).getName());
		// With logos on, a row with a non-blank logo value loads it through MyImageUtils and also
		// passes the no_company drawable; a row without a logo shows no_company directly.
		if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()){
			if(sponsor_bos.get(position).getLogo() != null && sponsor_bos.get(position).getLogo().trim().length() > 0) {
				MyImageUtils.loadImage(context, sponsor_bos.get(position).getLogo(), R.drawable.no_company, holder.imageView);
			}else {
				holder.imageView.setImageResource(R.drawable.no_company);
			}
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			// imgLay and dividerView can be absent from the inflated layout, so they are checked
			// for null before being hidden.
			holder.imageView.setVisibility(View.GONE);
			if(holder.imgLay != null){
				holder.imgLay.setVisibility(View.GONE);
			}
			if(holder.dividerView != null){
				holder.dividerView.setVisibility(View.GONE);
			}
		}
		// A heading shows only when a row's type differs from the row above, and the first row
		// never gets one. For the types Gold, Gold, Silver, only the third row shows a heading.
		// The comparison is case-sensitive, so the list must be sorted by type to get one heading
		// per type.
		if (position == 0 || sponsor_bos.get(position-1).getType().equals(sponsor_bos.get(position).getType())) {
			holder.separator.setVisibility(View.GONE);
			holder.helpText.setVisibility(View.GONE);
		} else {
			holder.separator.setText(sponsor_bos.get(position).getType());
			holder.separator.setVisibility(View.VISIBLE);
			// For one build type, a heading whose type contains "strategic partners" in any case
			// also shows a fixed thank-you line below it.
			if(BuildConfig.BUILDTYPE == BuildType.MILKEN) {
				if (sponsor_bos.get(position).getType().toLowerCase().contains("strategic partners")) {
					holder.helpText.setVisibility(View.VISIBLE);
					holder.helpText.setText("We thank the Example Institute Strategic Partners for their year-round support of our work around the world.");
				} else {
					holder.helpText.setVisibility(View.GONE);
				}
			} else {
				holder.helpText.setVisibility(View.GONE);
			}
		}
		// The map button shows only when the floor plan setting is on and the sponsor has both a
		// non-blank booth number and a non-blank map value. In that case the booth number is drawn
		// in a colour through a font tag.
		if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan() &&

				sponsor_bos.get(position).getBoothNumber() != null && sponsor_bos.get(position).getBoothNumber().trim().length() > 0 &&
				sponsor_bos.get(position).getViewMap() != null && sponsor_bos.get(position).getViewMap().trim().length() > 0) {
			holder.map.setVisibility(View.VISIBLE);
			if (sponsor_bos.get(position).getBoothNumber().trim().length() > 0) {
				holder.boothNoText.setText(Utils.convertHTMLTEXT(
						StringsModel.getStrings().optString(StringsModel.booth_number)
								+ " <font color=#046fbf>" + sponsor_bos.get(position).getBoothNumber() + "</font>"));
				holder.boothNoText.setVisibility(View.VISIBLE);
			} else {
				holder.boothNoText.setVisibility(View.GONE);
			}
		} else {
			// Without the map, a non-blank booth number is still shown, but as plain text.
			if(sponsor_bos.get(position).getBoothNumber() != null && sponsor_bos.get(position).getBoothNumber().trim().length() > 0) {
				holder.boothNoText.setText(Utils.convertHTMLTEXT(
						StringsModel.getStrings().optString(StringsModel.booth_number)
								+ " " + sponsor_bos.get(position).getBoothNumber()));
				holder.boothNoText.setVisibility(View.VISIBLE);
			}else {
				holder.boothNoText.setVisibility(View.GONE);
			}
			holder.map.setVisibility(View.GONE);
		}

		if (holder.arrowImage != null) {
			// The arrow shows when the row has a non-blank description, a website that
			// Utils.checkNUll does not flag, or a positive company id.
			if ((sponsor_bos.get(position).getDescription() != null && sponsor_bos.get(position).getDescription().trim().length() > 0) ||
					!Utils.checkNUll(sponsor_bos.get(position).getWebsite()) ||
					sponsor_bos.get(position).getCompanyId() > 0) {
				holder.arrowImage.setVisibility(View.VISIBLE);
			} else {
				holder.arrowImage.setVisibility(View.GONE);
			}
		}
		// Set again on every bind so that the lambda uses this row's position.
		// showInteravieFloorPlan checks the map value itself.
		holder.map.setOnClickListener(v -> showInteravieFloorPlan(position));
	}

	private void callDetails(int listClickPosition) {
		if(NetworkCheck.CheckNetwork(context)) {
			People.listClickPosition = listClickPosition;
			if (People.contextParam != null && People.contextParam.equalsIgnoreCase("SelectUSATech")) {
				SponsorMethods.GetSponsorDetailsById(context, String.valueOf(sponsor_bos.get(listClickPosition).getSponsorId()));
			} else {
				SponsorMethods.GetSponsorDetailsById(context, String.valueOf(sponsor_bos.get(listClickPosition).getSponsorId()));
			}
		}else {
			Utils.showNetworkOfFAlert(context);
		}
	}

	/**
	 * Does nothing when the map value is blank. With a network, it sets static fields on
	 * FloorPlan, including the map and a header made of the sponsor name plus the floor plan
	 * title, and then starts FloorPlan with a showDialog extra. Without a network it only shows a
	 * toast.
	 */
	private void showInteravieFloorPlan(int position) {
		if(sponsor_bos.get(position).getViewMap() != null && sponsor_bos.get(position).getViewMap().trim().length() > 0){
			if(NetworkCheck.CheckNetwork(context)) {
				FloorPlan.pdf = sponsor_bos.get(position).getViewMap();
				FloorPlan.am_count = 11;
				FloorPlan.headerString = sponsor_bos.get(position).getName() +" "+ StringsModel.getStrings().optString(StringsModel.floorplan_title);
				FloorPlan.isShowHome = true;
				context.startActivity(new Intent(context,FloorPlan.class).putExtra("showDialog",true));
			}else{
				Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.network_alert_message));
			}
		}
	}

	@Override
	public int getItemCount() {
		return sponsor_bos == null ? 0 : sponsor_bos.size();
	}

	/**
	 * Finds each view once per holder. The row and text layouts, when present, send their taps to
	 * onClick, which reports itemClicked.
	 */
	class SponsersHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView imageView;
		TextView textView;
		TextView boothNoText;
		TextView separator;
		ImageView arrowImage,map;
		TextView helpText;
		View rowLay, textLay;
		View imgLay, dividerView;

		public SponsersHolder(View view) {
			super(view);
			imageView = (ImageView) view.findViewById(R.id.listrow_icon);
			map = (ImageView) view.findViewById(R.id.map);
			textView = (TextView) view.findViewById(R.id.txt_row);
			boothNoText = (TextView) view.findViewById(R.id.boothNoText);
			separator = (TextView) view.findViewById(R.id.separator);
			arrowImage = (ImageView) view.findViewById(R.id.arrow);
			helpText = (TextView) view.findViewById(R.id.help_text);
			rowLay = view.findViewById(R.id.listrow);
			textLay = view.findViewById(R.id.sponerlist_row);
			imgLay = view.findViewById(R.id.sponser_image_layout);
			dividerView = view.findViewById(R.id.dividerview);

			textView.setTypeface(StaticData.typeface_bold);
			helpText.setTypeface(StaticData.typeface_regular);
			separator.setSingleLine(true);
			separator.setEllipsize(TextUtils.TruncateAt.END);
			if(rowLay != null){
				rowLay.setOnClickListener(this);
			}
			if(textLay != null){
				textLay.setOnClickListener(this);
			}
			if(imageView != null){
				imageView.setOnClickListener(v -> {
					if (clickListener != null) {
						try {
							// Exceptions thrown by the listener are printed rather than
							// propagated.
							clickListener.imageItemClick(v, getAdapterPosition());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			boothNoText.setOnClickListener(v -> {
				// Taps are ignored while the holder has no adapter position, for example after its
				// item has been removed.
				if (getAdapterPosition() == RecyclerView.NO_POSITION)
					return;
				// With the interactive floor plan on, the booth text opens the floor plan;
				// otherwise it acts like a row tap.
				if(UservaluesModel.getAppSettings().isHasInteractiveFloorPlan()) {
					showInteravieFloorPlan(getAdapterPosition());
				} else if (clickListener != null) {
					clickListener.itemClicked(v, getAdapterPosition());
				}
			});
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				try {
					clickListener.itemClicked(v, getAdapterPosition());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The handlers read this field when a tap happens, so a listener set after the rows are bound
	 * is still used.
	 */
	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * itemClicked is sent for row, text and booth taps, and imageItemClick for taps on the logo
	 * image.
	 */
	public interface ClickListener {
		public void itemClicked(View view, int position);
		public void imageItemClick(View view, int position);
	}
}
