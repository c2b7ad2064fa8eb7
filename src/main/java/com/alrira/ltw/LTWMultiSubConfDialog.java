/*
 * Shows a titled, single-choice list of SubConfBoRT entries in a dialog and reports the chosen
 * row's position to a listener. The constructor stores the list, the id of the current choice and
 * the listener. onCreate builds the layout and attaches TypesAdapter, which draws one row per
 * entry. A row is marked as selected when its subConfId matches the stored id, ignoring case.
 * Tapping either the row or its radio image calls the listener with that row's position and then
 * dismisses the dialog.
 */
package com.alrira.ltw;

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
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class LTWMultiSubConfDialog extends AppCompatDialog {

    private Context context;
    private ListView listView;
    private String selType;
    private SelTypeListener listener;
    /**
     * The constructor replaces this with the caller's list. The adapter reads it by position, so
     * the position sent to the listener indexes into that same list.
     */
    private ArrayList<SubConfBoRT> mSubConfBos = new ArrayList<>();


    public interface SelTypeListener {
        void selectedPos(int pos);
    }

    public LTWMultiSubConfDialog(Context context, String selectedType, ArrayList<SubConfBoRT> subConfBos,
                                SelTypeListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.mSubConfBos = subConfBos;
        this.context = context;
        this.selType = selectedType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception while building the view is printed and swallowed, leaving the dialog
        // showing whatever was set up before the failure.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_listview);

            TextView fTitle = this.findViewById(R.id.fTitleView);
            fTitle.setTypeface(StaticData.typeface_bold);
            fTitle.setText(StringsModel.getValue(StringsModel.filter));
            fTitle.setVisibility(View.VISIBLE);

            findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);

            listView = findViewById(R.id.listView1);

            listView.setDivider(new ColorDrawable(ContextCompat.getColor(context,R.color.divider_color)));
            listView.setDividerHeight(context.getResources().
                    getDimensionPixelOffset(R.dimen.divider_height));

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

        /**
         * Reassigned on every getView call, so it only holds the holder of the row being bound at
         * that moment.
         */
        ViewHolder holder;
        LayoutInflater mInflater;

        public TypesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mSubConfBos.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are identified only by position, which is also the value the listener receives.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View views, ViewGroup parent) {

            View v = views;

            // A new row is inflated only when no recycled view is passed in. A recycled view
            // already carries its ViewHolder tag from this branch, so the child lookups run once
            // per row view.
            if (v == null) {
                v = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();

                holder.name = v.findViewById(R.id.listname);
                holder.rb = v.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            try {

                // For example, selType "A1" marks a row whose subConfId is "a1" as selected. Both
                // branches set the image and the background because a recycled row keeps the state
                // of the row it last showed.
                if (selType.equalsIgnoreCase(mSubConfBos.get(position).subConfId)) {
                    holder.rb.setImageResource(R.drawable.radio_on);
                    v.setBackgroundColor(ContextCompat.getColor(context,R.color.type_selected));
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(context,R.color.fullwhite));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                holder.name.setText(Utils.convertHTMLTEXT(mSubConfBos.get(position).name));
                // Listeners are attached again on every bind so that the captured position matches
                // the entry now shown in a recycled row.
                holder.rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.selectedPos(position);
                        dismiss();
                    }
                });

                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.selectedPos(position);
                        dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return v;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }

}
