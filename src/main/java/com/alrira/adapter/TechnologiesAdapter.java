/*
 * Lists technology items of two kinds, AUTMTechnologyBO and TechnologyBO, as title and
 * organization rows built from the sponserslist layout with its extra views hidden. The item's
 * runtime type decides which ProductMethods details lookup a tap starts. Each tap checks the
 * network first and shows an offline alert instead if there is none. updateData swaps in a new
 * list and redraws.
 */
package com.alrira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.endpoints.ProductMethods;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class TechnologiesAdapter extends RecyclerView.Adapter{
	/**
	 * Raw list holding either item type; an element of any other type is bound without new text or
	 * a click listener.
	 */
	private ArrayList mList;
	private Context context;

	/**
	 * This context is used for the network check, the details call and the row background colour.
	 */
	public TechnologiesAdapter(Context context){
		this.context =context;
	}

	public void updateData(ArrayList mList){
		this.mList = mList;
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TechnologyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sponserslist, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TechnologyViewHolder viewHolder = (TechnologyViewHolder)holder;
		if(mList.get(position) instanceof AUTMTechnologyBO){
			final AUTMTechnologyBO techBO = (AUTMTechnologyBO) mList.get(position);
			// Titles may contain HTML, so they pass through Utils.convertHTMLTEXT before display.
			viewHolder.text.setText(Utils.convertHTMLTEXT(techBO.getTitle()));
			viewHolder.orgName.setText(techBO.getOrganization());

			viewHolder.listrow.setOnClickListener(v->{
				// Connectivity is checked on every tap, not once at bind time.
				if(NetworkCheck.CheckNetwork(context))
					ProductMethods.callGetLicensingDetailsById(context, techBO.getId(), false, null);
				else
					Utils.showNetworkOfFAlert(context);
			});
		} else if(mList.get(position) instanceof TechnologyBO){
			final TechnologyBO techBO = (TechnologyBO) mList.get(position);
			viewHolder.text.setText(Utils.convertHTMLTEXT(techBO.getTitle()));
			viewHolder.orgName.setText(techBO.getOrganization());

			viewHolder.listrow.setOnClickListener(v->{
				// Same flow as above, but TechnologyBO items use the ALRIRA lookup call.
				if(NetworkCheck.CheckNetwork(context))
					ProductMethods.callALRIRA_GetLicensingDetailsById(context, techBO.getId(), false, null);
				else
					Utils.showNetworkOfFAlert(context);
			});
		}
	}

	@Override
	public int getItemCount() {
		return mList==null?0:mList.size();
	}

	class TechnologyViewHolder extends RecyclerView.ViewHolder {
		TextView text;
		TextView orgName;
		LinearLayout listrow;

		public TechnologyViewHolder(View itemView) {
			super(itemView);

			text = (TextView) itemView.findViewById(R.id.viewedname);
			orgName = (TextView) itemView.findViewById(R.id.viewednameandstate);
			listrow = (LinearLayout) itemView.findViewById(R.id.listrow);

			//Hiding unnecessary view.
			itemView.findViewById(R.id.separator).setVisibility(View.GONE);
			itemView.findViewById(R.id.viewednext).setVisibility(View.GONE);
			itemView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
			itemView.findViewById(R.id.moreIcon).setVisibility(View.GONE);

			// The holder is an inner class, so it reads the adapter's context field to set the
			// white row background.
			listrow.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
			text.setTypeface(StaticData.typeface_bold);
			orgName.setTypeface(StaticData.typeface_regular);
		}
	}
}
