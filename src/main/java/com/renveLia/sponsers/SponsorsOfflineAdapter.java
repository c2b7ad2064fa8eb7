/*
 * Binds a list of SponsorsRT rows into sponsor rows grouped by type. A row whose type differs from
 * the row before it shows a type header, so each type gets a single header only if its rows sit
 * next to each other in the list. When the logo setting is on, logos are loaded from files under
 * the app's root directory. Tapping a row opens a description dialog if the sponsor has a
 * description, or otherwise its website in FloorPlan. Tapping the logo goes straight to the
 * website. The list is supplied through setSponsorsList by the activity's LiveData observer.
 */
package com.renveLia.sponsers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.renveLia.FloorPlan;
import com.renveLia.SponcerDesDialog;
import com.renveLia.SponsorDescription;
import com.renveLia.Utils;

import java.io.File;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

public class SponsorsOfflineAdapter extends RecyclerView.Adapter<SponsorsOfflineAdapter.SponsorsViewHolder> {

    private Context context;
    /**
     * Null until setSponsorsList is first called; getItemCount reports zero in that state, so no
     * row is bound early.
     */
    List<SponsorsRT> sponsorsRTS;


    public SponsorsOfflineAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SponsorsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View vi = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sponsers_list_row_offline, viewGroup, false);

        return new SponsorsViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(@NonNull SponsorsViewHolder holder, final int position) {

        // The more icon is hidden on every row.
        holder.moreIcon.setVisibility(View.GONE);

        holder.txtRow.setText(sponsorsRTS.get(position).sponsors_Name);
        // Show the type header only on the first row of each sponsor type
        if (position > 0 && sponsorsRTS.get(position - 1).sponsors_Type.equals(sponsorsRTS.get(position).sponsors_Type)) {
            holder.separator.setVisibility(View.GONE);
            holder.helpText.setVisibility(View.GONE);
        } else {
            // Example: types [Gold, Gold, Silver] give headers at positions 0 and 2, and none at
            // 1.
            holder.separator.setText(sponsorsRTS.get(position).sponsors_Type);
            holder.separator.setVisibility(View.VISIBLE);
            // Views are recycled, so each branch sets the help text's visibility explicitly;
            // otherwise an old header's text could show on a new row. The match is on the
            // lower-cased type, so "Strategic Partners" and "STRATEGIC PARTNERS" both qualify.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                if (sponsorsRTS.get(position).sponsors_Type.toLowerCase().contains("strategic partners")) {
                    holder.helpText.setVisibility(View.VISIBLE);
                    holder.helpText.setText("We thank the Example Foundation Strategic Partners for their year-round support of our work around the world.");
                } else {
                    holder.helpText.setVisibility(View.GONE);
                }
            } else {
                holder.helpText.setVisibility(View.GONE);
            }

        }

        // Logos are only drawn when the conference preference enables sponsor logos.
        if (ConfPrefData.getDisplaySponcerLogo(context)) {

            holder.listrow.setVisibility(View.VISIBLE);
            holder.dividerview.setVisibility(View.VISIBLE);
            try {
                if (sponsorsRTS.get(position).sponsor_Img_Url != null &&
                        sponsorsRTS.get(position).sponsor_Img_Url.length() > 0) {

                    // The file name from sponsor_Img_Url is appended to the root directory plus
                    // "sponsors/". A missing file shows nologo2, while an empty or null name shows
                    // no_company; no_company is also the placeholder passed to the image loader.
                    File imgFile = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "sponsors/" + sponsorsRTS.get(position).sponsor_Img_Url);
                    if (imgFile.exists()) {
                        MyImageUtils.loadImage(context, imgFile, R.drawable.no_company, holder.listrowIcon);
                    } else {
                        holder.listrowIcon.setImageResource(R.drawable.nologo2);
                    }


                    holder.sponserImageLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.listrowIcon.setImageResource(R.drawable.no_company);
                    holder.sponserImageLayout.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.sponserImageLayout.setVisibility(View.GONE);
        }

        // The listener captures the position at bind time. A description wins over a website and
        // needs no network. With a website but no description, the network must be up. With
        // neither, a connected tap does nothing.
        holder.sponerlist_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!Utils.checkNUll(sponsorsRTS.get(position).sponsor_Des)) {

                        SponsorDescription.sponsor = sponsorsRTS.get(position);
                        context.startActivity(new Intent(context, SponcerDesDialog.class));

                    } else if (NetworkCheck.CheckNetwork(context)) {
                        if (!Utils.checkNUll(sponsorsRTS.get(position).sponsor_Website)) {
                            // FloorPlan gets its title and URL only through these static fields,
                            // since the Intent carries no extras, so they must be set before
                            // startActivity.
                            FloorPlan.am_count = 12;
                            FloorPlan.sptitle = sponsorsRTS.get(position).sponsors_Name;
                            if (sponsorsRTS.get(position).sponsor_Website.contains("http://") || sponsorsRTS.get(position).sponsor_Website.contains("https://"))
                                FloorPlan.pdf = sponsorsRTS.get(position).sponsor_Website;
                            else
                                FloorPlan.pdf = "http://" + sponsorsRTS.get(position).sponsor_Website;
                            FloorPlan.isRefresh = false;


                            Intent intent = new Intent(context, FloorPlan.class);
                            context.startActivity(intent);

                        }
                    } else {
                        // Reached only when there is no description and no network, even if the
                        // website is also empty.
                        Utils.showAlertDialog(context, R.string.networkmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Unlike a row tap, the logo tap ignores the description. It needs the network first, and
        // an empty website only logs.
        holder.listrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("pos", "onClick: icon");
                if (NetworkCheck.CheckNetwork(context)) {
                    FloorPlan.am_count = 12;
                    FloorPlan.sptitle = sponsorsRTS.get(position).sponsors_Name;


                    if (!Utils.checkNUll(sponsorsRTS.get(position).sponsor_Website)) {
                        if (sponsorsRTS.get(position).sponsor_Website.contains("http://") || sponsorsRTS.get(position).sponsor_Website.contains("https://"))
                            FloorPlan.pdf = sponsorsRTS.get(position).sponsor_Website;
                        else
                            FloorPlan.pdf = "http://" + sponsorsRTS.get(position).sponsor_Website;
                        Log.d("pos", "onClick: in" + sponsorsRTS.get(position).sponsor_Website);
                        FloorPlan.isRefresh = false;

                        Intent intent = new Intent(context, FloorPlan.class);
                        context.startActivity(intent);
                    } else {
                        Log.d("pos", "onClick: hout" + sponsorsRTS.get(position).sponsor_Website);

                    }
                } else {
                    Utils.showAlertDialog(context, R.string.networkmessage);
                }
            }
        });

        // INVISIBLE rather than GONE keeps the arrow's space, so rows stay aligned whether or not
        // they lead anywhere.
        if (Utils.checkNUll(sponsorsRTS.get(position).sponsor_Des) && Utils.checkNUll(sponsorsRTS.get(position).sponsor_Website))
            holder.arrow.setVisibility(View.INVISIBLE);
        else
            holder.arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return sponsorsRTS == null ? 0 : sponsorsRTS.size();
    }

    /**
     * Swaps in the new list reference and redraws every row, with no diffing between the old and
     * new lists.
     */
    public void setSponsorsList(List<SponsorsRT> sponsorsRTS) {
        this.sponsorsRTS = sponsorsRTS;
        notifyDataSetChanged();
    }


    /**
     * Looks up each view of a row once, when the holder is created, so binding does no further
     * lookups.
     */
    public class SponsorsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout listrow, sponserImageLayout;
        TextView helpText, separator;
        ImageView listrowIcon, moreIcon, arrow;
        View dividerview;
        RelativeLayout sponerlistRow, sponerlist_row;
        TextView txtRow;
        FrameLayout iconlayout;

        public SponsorsViewHolder(@NonNull View itemView) {
            super(itemView);

            listrow = itemView.findViewById(R.id.listrow);
            helpText = itemView.findViewById(R.id.help_text);
            separator = itemView.findViewById(R.id.separator);
            sponserImageLayout = itemView.findViewById(R.id.sponser_image_layout);
            listrowIcon = itemView.findViewById(R.id.listrow_icon);
            dividerview = itemView.findViewById(R.id.dividerview);
            sponerlistRow = itemView.findViewById(R.id.sponerlist_row);
            txtRow = itemView.findViewById(R.id.txt_row);
            iconlayout = itemView.findViewById(R.id.iconlayout);
            moreIcon = itemView.findViewById(R.id.moreIcon);
            arrow = itemView.findViewById(R.id.arrow);
            sponerlist_row = itemView.findViewById(R.id.sponerlist_row);

        }
    }


}
