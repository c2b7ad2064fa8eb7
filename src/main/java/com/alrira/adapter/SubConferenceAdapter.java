/*
 * Shows the sponsor sub-conferences as rows in a dialog's list. The constructor runs one Room
 * query for the "SPONSOR" type and keeps the result, and getCount and getView read from that list.
 * Each row shows the sponsor's logo, or a placeholder, and its name. Tapping a row closes the
 * dialog and passes the row's position, sub-conference id and name to the listener registered
 * through setSubConfClickListener.
 */
package com.alrira.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.utils.MyImageUtils;

import java.util.ArrayList;

import alrira.com.R;

public class SubConferenceAdapter extends BaseAdapter {
    String separatorValue = "";
    private LayoutInflater mInflater;
    ViewHolder holder;
    Context context;
    MyDialog dialog;
    ArrayList<SubConfBoRT> mSubCOnf;
    SubConfClickListener subConfClickListener;

    public SubConferenceAdapter(Context context, MyDialog dialog) {
        mInflater = LayoutInflater.from(context);
        this.dialog = dialog;
        // The query runs once, on the constructing thread, so the adapter shows the rows as they
        // were at construction until a new adapter is built.
        mSubCOnf=(ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR")));
    }

    public void setSubConfClickListener(SubConfClickListener subConfClickListener) {
        this.subConfClickListener = subConfClickListener;
    }

    @Override
    public int getCount() {
        return mSubCOnf.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the SubConfBoRT, so row data reaches callers only through
        // the click callback's id and name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stored as the recycled view's tag so the findViewById lookups run only when a row is first
     * inflated.
     */
    class ViewHolder {
        TextView text, type, separator, number;
        ImageView icon, arrow;
        RelativeLayout rLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listrow, null);

            holder = new ViewHolder();

            holder.text = (TextView) convertView.findViewById(R.id.listname);
            holder.icon = (ImageView) convertView.findViewById(R.id.listicon);


            // Wrap-content height with adjustViewBounds lets each logo keep its aspect ratio
            // instead of being stretched to a fixed height.
            RelativeLayout.LayoutParams IVParams = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
            IVParams.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
            holder.icon.setLayoutParams(IVParams);
            holder.icon.setAdjustViewBounds(true);

            holder.text.setTypeface(StaticData.typeface_bold);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled views alike, so the icon, name and click handler are
        // overwritten for the current row; a failure while binding is printed and the view is
        // still returned.
        try {
        // sponsors without a logo get the placeholder image
        if (mSubCOnf.get(position).getLogo() == null || mSubCOnf.get(position).getLogo().trim().length()<=0){
            holder.icon.setImageResource(R.drawable.nologo2);
        } else {
            MyImageUtils.loadImage(convertView.getContext(), mSubCOnf.get(position).getLogo(), R.drawable.nologo2, holder.icon);
        }

            holder.text.setText(mSubCOnf.get(position).getName());

            // The final position is captured, so each rebinding replaces the recycled view's
            // handler with one for its new row.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    Log.d("sss", "onClick: "+position+","+mSubCOnf.get(position).getName()+","+mSubCOnf.get(position).getSubConfId());
                    subConfClickListener.subConfClick(v,position,mSubCOnf.get(position).getSubConfId(),mSubCOnf.get(position).getName());

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    public interface SubConfClickListener {
        void subConfClick(View view, int position, String subConfId, String name);
    }
}
