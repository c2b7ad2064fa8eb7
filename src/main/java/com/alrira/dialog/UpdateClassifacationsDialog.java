/*
 * Lets the user choose which classifications apply to a company profile from a full-screen,
 * searchable checklist grouped under headers, then sends the chosen ids to the server. The
 * constructor copies the classifications. onCreate parses the profile's "~"-separated ids into
 * selValues and fills positions with every index. The adapter shows classificationBos entries
 * through positions, so a search rebuilds positions and creates a new adapter. Checkbox taps edit
 * selValues, which every adapter shares, so choices survive searches. Save joins selValues with
 * commas and calls CompanyMethods.callUpdateCompanyProfile_Mobile, or shows a network alert when
 * offline.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class UpdateClassifacationsDialog extends AppCompatDialog {
    private Context context;
    private EditText editsearch;
    private CompanyProfile_BO profileBo;
    /**
     * Filled by addAll in the constructor, so it is a separate list from the one the caller passed
     * in.
     */
    private ArrayList<Classification_BO> classificationBos = new ArrayList<>();
    private ClassificationsAdapter adapter;
    private ListView lv;
    /**
     * Ids of the checked classifications, compared as strings. It starts as the profile's saved
     * ids and is what Save sends.
     */
    private ArrayList<String> selValues = new ArrayList<>();
    /**
     * Indexes into classificationBos of the rows currently listed, in display order: row n shows
     * classificationBos.get(positions.get(n)).
     */
    private ArrayList<Integer> positions = new ArrayList<>();


    public UpdateClassifacationsDialog(Context mContext, CompanyProfile_BO profileBO , ArrayList<Classification_BO> classificationBO) {
        super(mContext);
        this.context = mContext;
        this.profileBo = profileBO;
        classificationBos.addAll(classificationBO);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmorepeople);
        Window window = getWindow();
        // The dialog fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The SUSA build uses a fixed title. Otherwise the app settings title is shown unless it
        // is missing, blank or "NA", which give an empty title; a title of "Classification" in any
        // case is replaced by the localized word.
        if(BuildConfig.BUILDTYPE == BuildType.SUSA) {

            TextView jujamatitle = (TextView) findViewById(R.id.jujamatitle);
            jujamatitle.setText("Industry Highlights");

        } else {
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getCompanyClassifTitle() != null &&
                    UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().length() > 0 &&
                    !UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().equalsIgnoreCase("NA")) {
                TextView jujamatitle = (TextView) findViewById(R.id.jujamatitle);
                jujamatitle.setText(UservaluesModel.getAppSettings().getCompanyClassifTitle().equalsIgnoreCase("Classification")? StringsModel.getValue(StringsModel.classification) :  UservaluesModel.getAppSettings().getCompanyClassifTitle());

            } else {
                TextView jujamatitle = (TextView) findViewById(R.id.jujamatitle);
                jujamatitle.setText("");
            }

        }

        findViewById(R.id.header).setVisibility(View.VISIBLE);
        findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

        final ImageView search_close = (ImageView) findViewById(R.id.searchclose);
        editsearch = (EditText) findViewById(R.id.searchkeyword);
        editsearch.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
        editsearch.setTypeface(StaticData.typeface_italic);
        editsearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        TextView nodatatxt = (TextView) findViewById(R.id.nodataTextView);
        nodatatxt.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The trimmed text only picks the icon: any non-blank text hides the search icon
                // and shows the clear button. The filter gets the untrimmed, lowercased text, so a
                // lone space still filters on " ".
                String text = s.toString().trim();
                if (text.length() > 0)
                {
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                }
                else
                {
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.whoview, 0);
                    search_close.setVisibility(View.GONE);
                }
                // Guards against text changes that arrive before the adapter is created further
                // down in onCreate.
                if (adapter != null)
                    adapter.filter(s.toString().toLowerCase(Locale.getDefault()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
                // Clearing the text fires onTextChanged, which hides this button and restores the
                // full list.
                editsearch.setText("");
            }
        });
        View leftButton = findViewById(R.id.backButton_dialog);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Closing also finishes the hosting screen, so context must be an Activity or the cast
        // below throws.
        View rightButton = findViewById(R.id.closeView);

        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);

                dismiss();
                ((Activity)context).finish();
            }
        });
        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        Button addbtn = (Button) findViewById(R.id.addtoinvitelist);
        addbtn.setText(StringsModel.getValue(StringsModel.save_btn));
        addbtn.setTypeface(StaticData.typeface_bold);
        lv = (ListView) findViewById(R.id.list);
        // Saved ids are "~"-separated, so "4~9" gives selValues ["4", "9"]. A blank value leaves
        // nothing checked.
        if (profileBo.getClassificationIds().trim().length() > 0) {
            String[] selids = profileBo.getClassificationIds().trim().split("\\~");

            for (int i = 0; i < selids.length; i++) {
                selValues.add(selids[i]);
            }

        }
        // getPositionsize fills positions with every index first, so the first adapter lists all
        // classifications.
        adapter = new ClassificationsAdapter(getPositionsize());
        lv.setAdapter(adapter);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        addbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);

                // The dialog closes before the request. When the network check fails, an alert is
                // shown and the selection is not sent.
                dismiss();
                if (NetworkCheck.CheckNetwork(context))
                    callUpdateProfile();
                else
                    Utils.showNetworkOfFAlert(context);


            }
        });
    }

    /**
     * The back arrow and Cancel also land here. The dialog closes without sending, but selValues
     * keeps its edits.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Draws rows for the indexes in positions as they stood when it was built. filter replaces it
     * with a new instance rather than updating it.
     */
    private class ClassificationsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private int size;
        private String separatorValue = "";
        private ArrayList<Integer> mSeparator = new ArrayList<>();
        ClassificationsAdapter.ViewHolder holder;

        public ClassificationsAdapter(int posSize) {
            mInflater = LayoutInflater.from(context);
            this.size = posSize;

            // 1 marks the first row of a new group, which shows the group header
            for (int i = 0; i < positions.size(); i++) {

                // Each group name is compared with the previous row's, ignoring case. Groups A, A,
                // B give flags 1, 0, 1, so one header per group needs that group's rows to be
                // adjacent. Since the start value is empty, a first row with an empty group name
                // gets no header.
                Classification_BO bo = classificationBos.get(positions.get(i));
                if (separatorValue.equalsIgnoreCase(bo.getGrpName())) {
                    separatorValue = bo.getGrpName();
                    mSeparator.add(0);
                } else {
                    separatorValue = bo.getGrpName();
                    mSeparator.add(1);
                }
            }
        }

        @Override
        public int getCount() {

            // Matches positions.size(), because getPositionsize and filter both pass that count.
            return size;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.srch_interests_row, null);
                holder = new ViewHolder();
                holder.separator = (TextView) convertView.findViewById(R.id.separator);
                holder.interest = (TextView) convertView.findViewById(
                        R.id.interest);
                holder.interest.setSingleLine(false);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);

                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.separator.setTextColor(ContextCompat.getColor(context, R.color.fullwhite));

                holder.interest.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                v = convertView;
                holder = (ClassificationsAdapter.ViewHolder) v.getTag();
            }
            try {


                // position is the display index; positions maps it to the index in
                // classificationBos.
                final Classification_BO classificationBo = classificationBos.get(positions.get(position));
                holder.interest.setText(classificationBo.getName());

                // mSeparator holds Integers, so the toString and parse just yield the stored 1 or
                // 0.
                if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                    holder.separator.setVisibility(View.GONE);

                } else {
                    holder.separator.setText(classificationBo.getGrpName());
                    holder.separator.setVisibility(View.VISIBLE);
                }

                // The checked state is set on every bind because recycled rows carry the previous
                // row's state.
                if (selValues.contains(classificationBo.getId()))
                    holder.checkBox.setChecked(true);
                else
                    holder.checkBox.setChecked(false);
                // Here v is the checkbox itself, which findViewById returns for its own id; the
                // row listener below finds the checkbox inside the row. Both listeners toggle the
                // id in selValues.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (selValues.contains(classificationBo.getId())) {
                            int index = selValues.indexOf(classificationBo.getId());
                            if (index >= 0) {
                                selValues.remove(index);
                                ((CheckBox) v.findViewById(R.id.check)).setChecked(false);
                            }
                        } else {
                            selValues.add(classificationBo.getId());
                            ((CheckBox) v.findViewById(R.id.check)).setChecked(true);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (selValues.contains(classificationBo.getId())) {
                            int index = selValues.indexOf(classificationBo.getId());
                            if (index >= 0) {
                                selValues.remove(index);
                                ((CheckBox) v.findViewById(R.id.check)).setChecked(false);
                            }
                        } else {
                            selValues.add(classificationBo.getId());
                            ((CheckBox) v.findViewById(R.id.check)).setChecked(true);
                        }
                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView separator, interest;
            CheckBox checkBox;

        }

        /**
         * Keeps every index whose name or group name, lowercased with the default locale like the
         * input, contains the text. For example, "fin" keeps a row named "Finance" or one in a
         * group containing "fin". Empty text restores all indexes. A new adapter is built so group
         * headers are recomputed for the rows shown, and it replaces the outer adapter field, so
         * the next search runs on it. The no-data layout shows when nothing matches.
         */
        public void filter(String charText) {
            positions.clear();
            if (charText.length() == 0) {
                getPositionsize();
            } else {
                for (int i = 0; i < classificationBos.size(); i++) {
                    Classification_BO bo = classificationBos.get(i);
                    if (bo.getName().toLowerCase(Locale.getDefault()).contains(charText) || bo.getGrpName().toLowerCase(Locale.getDefault()).contains(charText))
                        positions.add(i);
                }
            }
            adapter = new ClassificationsAdapter(positions.size());
            if (positions.size() == 0)
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            lv.setAdapter(adapter);
        }
    }

    /**
     * Builds a JSON object with type "Classifications", the login user and conference ids, the
     * company id, and the checked ids joined with commas, then passes it to
     * CompanyMethods.callUpdateCompanyProfile_Mobile.
     */
    void callUpdateProfile() {
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("type", "Classifications");
            jObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jObj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jObj.put("companyId", profileBo.getPkCompanyId());

            String ids = "";
            // Ids are only joined when classificationBos has entries; otherwise an empty string is
            // sent.
            if (classificationBos != null && classificationBos.size() > 0) {
                for (int i = 0; i < selValues.size(); i++) {
                    ids = ids + selValues.get(i) + ",";
                }
            }
            // Drops the trailing comma left by the loop, so ["4", "9"] becomes "4,9".
            if (ids.endsWith(",")) {
                ids = ids.substring(0, ids.length() - 1);
            }
            jObj.put("Classifications", ids);
            CompanyMethods.callUpdateCompanyProfile_Mobile(context, jObj);

        } catch (Exception e) {
            // A JSON or lookup failure is printed and reported with the localized error toast.
            e.printStackTrace();
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Appends every index of classificationBos to positions and returns the new size. Callers use
     * it on an empty list, either at first or after filter clears it, so no index repeats.
     */
    public int getPositionsize() {
        for (int i = 0; i < classificationBos.size(); i++)
            positions.add(i);
        return positions.size();
    }

}
