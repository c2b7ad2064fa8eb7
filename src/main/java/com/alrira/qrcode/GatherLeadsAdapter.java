/*
 * Shows saved QR scan results as a RecyclerView list with one row per QRCodeBo, and picks each
 * row's layout from the item's title. getItemViewType maps the title to a type code.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder dispatches to
 * that holder's bind, which parses the item's JSON value and fills its text views. Rows read the
 * list passed to setData and report taps through GatherLeadsListener. A header is drawn above the
 * first row of each run of titles that match ignoring case, so the caller gets one header per kind
 * only when equal titles are adjacent in the list.
 */
package com.alrira.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.bo.QRCodeBo;

import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The holder classes are inner, not static, so their bind and click code reads leadsList and
 * leadsListener directly.
 */
public class GatherLeadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for row taps. Each receives the adapter position and the item at that position.
     * Text rows fire launchPersonDetails from their value view. Every row fires moreClicked from
     * its more view and passes that view along.
     */
    public interface GatherLeadsListener{
        void launchPersonDetails(int position, QRCodeBo bo);
        void moreClicked(int position, QRCodeBo bo, View moreView);
    }
    /**
     * Used by createRow and rowdivider for inflation and resource lookups.
     */
    Activity mActivity;
    /**
     * May be null; both click paths check it before calling.
     */
    GatherLeadsListener leadsListener;

    /**
     * These codes are returned by getItemViewType and switched on in onCreateViewHolder, so the
     * two must stay in step. Any code with no case falls back to the text row.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_VCARD = 1;
    private static final int TYPE_CALENDAR = 2;
    private static final int TYPE_CALL = 3;
    private static final int TYPE_EMAIL = 4;
    private static final int TYPE_SMS = 5;
    private static final int TYPE_WEB = 6;
    private static final int TYPE_GEO = 7;

    public GatherLeadsAdapter(Activity activity, GatherLeadsListener leadsListener) {
        mActivity = activity;
        this.leadsListener = leadsListener;
    }

    /**
     * The adapter reads the caller's list directly, with no copy. Edits to that list must be
     * followed by a notify call so RecyclerView's view of the rows stays consistent.
     */
    private List<QRCodeBo> leadsList;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Several types share layouts. Call and Web use the plain text row, Email uses the
        // calendar row's three text views, and Geo uses the SMS row's two. Inflating with
        // attachToRoot false applies the parent's layout params and leaves the attaching to
        // RecyclerView.
        switch (viewType){
            case TYPE_VCARD:
                return new VCardViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_vcard_row_new, parent, false));
            case TYPE_CALENDAR:
                return new CalendarViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_calendar_row, parent, false));
            case TYPE_CALL:
                return new CallViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_text_row, parent, false));
            case TYPE_EMAIL:
                return new EmailViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_calendar_row, parent, false));
            case TYPE_SMS:
                return new SMSViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_sms_row, parent, false));
            case TYPE_WEB:
                return new WebViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_text_row, parent, false));
            case TYPE_GEO:
                return new GeoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_sms_row, parent, false));
            default:
                return new TextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_text_row, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is exact and case-sensitive, apart from the two vCard spellings. For example
        // "url" or "sms" gets TYPE_TEXT and is shown through TextViewHolder. A null item or null
        // title also gives TYPE_TEXT.
        if (leadsList.get(position) != null && leadsList.get(position).getTitle() != null) {
            switch (leadsList.get(position).getTitle()) {
                case "vCard":
                case "Vcard":
                    return TYPE_VCARD;
                case "Call":
                    return TYPE_CALL;
                case "Calendar Event":
                    return TYPE_CALENDAR;
                case "SMS":
                    return TYPE_SMS;
                case "URL":
                    return TYPE_WEB;
                case "Geo":
                    return TYPE_GEO;
                case "Email":
                    return TYPE_EMAIL;
                default:
                    return TYPE_TEXT;
            }
        }
        return TYPE_TEXT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder class extends BaseViewHolder directly and none extends another, so at most
        // one branch runs. A holder type added to onCreateViewHolder needs a branch here too, or
        // its row is left unfilled.
        if (holder instanceof TextViewHolder){
            ((TextViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof VCardViewHolder){
            ((VCardViewHolder) holder).bind(leadsList.get(position));
        }else if(holder instanceof CalendarViewHolder){
            ((CalendarViewHolder) holder).bind(leadsList.get(position));
        }else if(holder instanceof CallViewHolder){
            ((CallViewHolder) holder).bind(leadsList.get(position));
        }else if(holder instanceof EmailViewHolder){
            ((EmailViewHolder) holder).bind(leadsList.get(position));
        }else if(holder instanceof SMSViewHolder){
            ((SMSViewHolder) holder).bind(leadsList.get(position));
        }else if(holder instanceof WebViewHolder){
            ((WebViewHolder) holder).bind(leadsList.get(position));
        }else if(holder instanceof GeoViewHolder){
            ((GeoViewHolder) holder).bind(leadsList.get(position));
        }
        // The cast holds because every holder made in onCreateViewHolder extends BaseViewHolder.
        // Example with titles URL, url, SMS: position 0 shows the header URL, position 1 hides its
        // header because equalsIgnoreCase matches, and position 2 shows SMS.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // The section header is shown only on the first row of each run of equal titles
        if (((position != 0) &&
                sameTitle(leadsList.get(position - 1), leadsList.get(position))
        )) {
            ((BaseViewHolder)holder).separator.setVisibility(View.GONE);
        } else {
            ((BaseViewHolder)holder).separator.setVisibility(View.VISIBLE);
            ((BaseViewHolder)holder).separator.setText(leadsList.get(position).getTitle());
        }
        // The lambda captures this bind's position and is replaced on every rebind. It therefore
        // reports the position the row was last bound at, and reads the item from leadsList when
        // tapped.
        baseViewHolder.moreView.setOnClickListener(v -> {
            if (leadsListener != null) {
                leadsListener.moreClicked(position, leadsList.get(position), baseViewHolder.moreView);
            }
        });
    }

    /**
     * A null item counts as having a null title. Two null titles are equal, and a null title never
     * equals a non-null one. Because case is ignored, a "vCard" row followed by a "Vcard" row
     * shares one header, labelled with the first row's title.
     */
    private static boolean sameTitle(QRCodeBo a, QRCodeBo b) {
        String ta = a == null ? null : a.getTitle();
        String tb = b == null ? null : b.getTitle();
        return ta == null ? tb == null : ta.equalsIgnoreCase(tb);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a list, so RecyclerView makes no type or bind calls
        // that would read a null leadsList.
        return leadsList == null?0:leadsList.size();
    }

    public void setData(List<QRCodeBo> data) {
        // notifyDataSetChanged rebinds every row. That also recomputes all headers, since each one
        // depends on the row before it.
        this.leadsList = data;
        notifyDataSetChanged();
    }

    /**
     * Contact card with twelve text fields, each filled from its own key in the first object and
     * hidden when that key is missing or blank.
     */
    class VCardViewHolder extends BaseViewHolder{
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView vcName;
        TextView vcJobTitle;
        TextView vcOrg;
        TextView vcCellNo;
        TextView vcHomeNo;
        TextView vcWorkNo;
        TextView vcFax;
        TextView vcEmailpersonal;
        TextView vcEmailWork;
        TextView vcPostalAddress;
        TextView vcWorkAddress;
        TextView vcUrl;


        public VCardViewHolder(@NonNull View itemView) {
            super(itemView);
            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            vcName = itemView.findViewById(R.id.vcName);
            vcJobTitle = itemView.findViewById(R.id.vcJobTitle);
            vcOrg = itemView.findViewById(R.id.vcOrg);
            vcCellNo = itemView.findViewById(R.id.vcCellNo);
            vcHomeNo = itemView.findViewById(R.id.vcHomeNo);
            vcWorkNo = itemView.findViewById(R.id.vcWorkNo);
            vcFax = itemView.findViewById(R.id.vcFax);
            vcEmailpersonal = itemView.findViewById(R.id.vcEmailpersonal);
            vcEmailWork = itemView.findViewById(R.id.vcEmailWork);
            vcPostalAddress = itemView.findViewById(R.id.vcPostalAddress);
            vcWorkAddress = itemView.findViewById(R.id.vcWorkAddress);
            vcUrl = itemView.findViewById(R.id.vcUrl);
        }

        @SuppressLint("SetTextI18n")
        public void bind(QRCodeBo bo) {
            // Every bind follows the same pattern. The QR value is parsed as a JSON object, the
            // array under the item's title is read, and its first object holds the fields. Each
            // holder hides its fields first, so if parsing throws or the array or object is
            // missing, a recycled holder shows nothing of its previous row.
            for (TextView tv : new TextView[]{vcName, vcJobTitle, vcOrg, vcCellNo, vcHomeNo, vcWorkNo,
                    vcFax, vcEmailpersonal, vcEmailWork, vcPostalAddress, vcWorkAddress, vcUrl}) {
                tv.setVisibility(View.GONE);
            }
            JSONObject obj = null;
            try {
                // "^^" in any value except URL becomes a line break, so a Name of "A^^B" shows A
                // above B.
                obj = new JSONObject(bo.getQRCodeValue());
                JSONArray jsArray = obj.optJSONArray(bo.getTitle());
                if (null != jsArray) {
                    // Only index 0 is read; any further objects in the array are ignored by every
                    // holder.
                    obj = jsArray.optJSONObject(0);
                    if (obj != null) {
                        // optString returns an empty string for a missing key, and trim makes a
                        // value of only spaces count as empty, so such fields stay hidden.
                        if (obj.optString("Name").trim().length() > 0) {
                            vcName.setVisibility(View.VISIBLE);
                            vcName.setText(obj.optString("Name").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcName.setVisibility(View.GONE);
                        }
                        if (obj.optString("JobTitle").trim().length() > 0) {
                            vcJobTitle.setVisibility(View.VISIBLE);
                            vcJobTitle.setText(obj.optString("JobTitle").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcJobTitle.setVisibility(View.GONE);
                        }
                        if (obj.optString("Organization").trim().length() > 0) {
                            vcOrg.setVisibility(View.VISIBLE);
                            vcOrg.setText(obj.optString("Organization").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcOrg.setVisibility(View.GONE);
                        }
                        if (obj.optString("Number (Cell)").trim().length() > 0) {
                            vcCellNo.setVisibility(View.VISIBLE);
                            vcCellNo.setText(obj.optString("Number (Cell)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcCellNo.setVisibility(View.GONE);
                        }
                        if (obj.optString("Number (Home)").trim().length() > 0) {
                            vcHomeNo.setVisibility(View.VISIBLE);
                            vcHomeNo.setText(obj.optString("Number (Home)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcHomeNo.setVisibility(View.GONE);
                        }
                        if (obj.optString("Number (Work)").trim().length() > 0) {
                            vcWorkNo.setVisibility(View.VISIBLE);
                            vcWorkNo.setText(obj.optString("Number (Work)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcWorkNo.setVisibility(View.GONE);
                        }
                        if (obj.optString("Fax").trim().length() > 0) {
                            vcFax.setVisibility(View.VISIBLE);
                            vcFax.setText(obj.optString("Fax").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcFax.setVisibility(View.GONE);
                        }
                        if (obj.optString("Email (Personal)").trim().length() > 0) {
                            vcEmailpersonal.setVisibility(View.VISIBLE);
                            vcEmailpersonal.setText(obj.optString("Email (Personal)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcEmailpersonal.setVisibility(View.GONE);
                        }
                        if (obj.optString("Email (Work)").trim().length() > 0) {
                            vcEmailWork.setVisibility(View.VISIBLE);
                            vcEmailWork.setText(obj.optString("Email (Work)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcEmailWork.setVisibility(View.GONE);
                        }
                        if (obj.optString("Postal Address").trim().length() > 0) {
                            vcPostalAddress.setVisibility(View.VISIBLE);
                            vcPostalAddress.setText(obj.optString("Postal Address").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcPostalAddress.setVisibility(View.GONE);
                        }
                        if (obj.optString("Office Address").trim().length() > 0) {
                            vcWorkAddress.setVisibility(View.VISIBLE);
                            vcWorkAddress.setText(obj.optString("Office Address").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcWorkAddress.setVisibility(View.GONE);
                        }
                        if (obj.optString("URL").trim().length() > 0) {
                            vcUrl.setVisibility(View.VISIBLE);
                            // Unlike the other fields, the URL is shown as stored, without
                            // replacing "^^".
                            vcUrl.setText(obj.optString("URL"));
                        } else {
                            vcUrl.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed value or any other exception is printed, and the row keeps whatever
                // the steps before the failure set.
                e.printStackTrace();
            }
        }
    }
    /**
     * Fallback row for any title getItemViewType does not map, including null titles and other
     * spellings of known titles.
     */
    class TextViewHolder extends BaseViewHolder {
        TextView valueTxt;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            valueTxt = itemView.findViewById(R.id.value);
        }

        @SuppressLint("SetTextI18n")
        public void bind(QRCodeBo bo) {
            valueTxt.setVisibility(View.GONE);
            JSONObject obj = null;
            try {
                obj = new JSONObject(bo.getQRCodeValue());
                JSONArray jsArray = obj.optJSONArray(bo.getTitle());
                if (null != jsArray) {
                    obj = jsArray.optJSONObject(0);
                    if (obj != null) {
                        // Here the key inside the first object equals the title itself. For title
                        // "Note", the value {"Note":[{"Note":"hi"}]} shows "hi".
                        if (obj.optString(bo.getTitle()).trim().length() > 0) {
                            valueTxt.setVisibility(View.VISIBLE);
                            valueTxt.setText(obj.optString(bo.getTitle()).replaceAll("\\^\\^", "\n"));
                        } else {
                            valueTxt.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no array under the title, the value is read again as a "Text" array
                    // with a "Text" key, so {"Text":[{"Text":"hi"}]} shows "hi" whatever the
                    // title. If neither array exists, the value stays hidden.
                    JSONArray jsArray2 = null;
                    obj = new JSONObject(bo.getQRCodeValue());
                    jsArray2 = obj.optJSONArray("Text");
                    if (null != jsArray2) {
                        obj = jsArray2.optJSONObject(0);
                        if (obj != null) {
                            if (obj.optString("Text").trim().length() > 0) {
                                valueTxt.setVisibility(View.VISIBLE);
                                valueTxt.setText(obj.optString("Text").replaceAll("\\^\\^", "\n"));
                            } else {
                                valueTxt.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The listener is set only after parsing succeeds, so a bind that throws keeps the
                // holder's earlier listener. The position is read at tap time, and NO_POSITION,
                // reported while the row is being removed or not yet laid out, is skipped before
                // leadsList is indexed.
                valueTxt.setOnClickListener(view -> {
                    int pos = getAdapterPosition();
                    if (leadsListener != null && pos != RecyclerView.NO_POSITION)
                    leadsListener.launchPersonDetails(pos, leadsList.get(pos));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows SUMMARY, Start Date and End Date from the first object, each behind a label prefix.
     * The dates are shown as the stored strings and are not parsed.
     */
    class CalendarViewHolder extends BaseViewHolder{
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView descriptionTv;
        TextView fromTv;
        TextView toTv;

        public CalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            fromTv = itemView.findViewById(R.id.fromTv);
            toTv = itemView.findViewById(R.id.toTv);
        }

        @SuppressLint("SetTextI18n")
        public void bind(QRCodeBo bo) {
            descriptionTv.setVisibility(View.GONE);
            fromTv.setVisibility(View.GONE);
            toTv.setVisibility(View.GONE);
            JSONObject obj = null;
            try {
                obj = new JSONObject(bo.getQRCodeValue());
                JSONArray jsArray = obj.optJSONArray(bo.getTitle());
                if (null != jsArray) {
                    obj = jsArray.optJSONObject(0);
                    if (obj != null) {
                        if (obj.optString("SUMMARY").trim().length() > 0) {
                            descriptionTv.setVisibility(View.VISIBLE);
                            descriptionTv.setText("SUMMARY:"+obj.optString("SUMMARY").replaceAll("\\^\\^", "\n"));
                        } else {
                            descriptionTv.setVisibility(View.GONE);
                        }


                        if (obj.optString("Start Date").trim().length() > 0) {
                            fromTv.setVisibility(View.VISIBLE);
                            fromTv.setText("Start Date: " + obj.optString("Start Date").replaceAll("\\^\\^", "\n"));
                        } else {
                            fromTv.setVisibility(View.GONE);
                        }

                        if (obj.optString("End Date").trim().length() > 0) {
                            toTv.setVisibility(View.VISIBLE);
                            toTv.setText("End Date: " + obj.optString("End Date").replaceAll("\\^\\^", "\n"));
                        } else {
                            toTv.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reuses the plain text row's value view to show the Number key behind a "Number: " label.
     */
    class CallViewHolder extends BaseViewHolder{
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView value;

        public CallViewHolder(@NonNull View itemView) {
            super(itemView);
            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            value = itemView.findViewById(R.id.value);
        }

        @SuppressLint("SetTextI18n")
        public void bind(QRCodeBo bo) {
            value.setVisibility(View.GONE);
            JSONObject obj = null;
            try {
                obj = new JSONObject(bo.getQRCodeValue());
                JSONArray jsArray = obj.optJSONArray(bo.getTitle());
                if (null != jsArray) {
                    obj = jsArray.optJSONObject(0);
                    if (obj != null) {
                        if(obj==null) return;

                        if (obj.optString("Number").trim().length() > 0) {
                            value.setVisibility(View.VISIBLE);
                            value.setText("Number: "+obj.optString("Number").replaceAll("\\^\\^", "\n"));
                        } else {
                            value.setVisibility(View.GONE);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reuses the calendar row with different meanings: descriptionTv shows Emailid, fromTv shows
     * Subject and toTv shows Body.
     */
    class EmailViewHolder extends BaseViewHolder{
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView descriptionTv;
        TextView fromTv;
        TextView toTv;

        public EmailViewHolder(@NonNull View itemView) {
            super(itemView);
            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            fromTv = itemView.findViewById(R.id.fromTv);
            toTv = itemView.findViewById(R.id.toTv);
        }

        @SuppressLint("SetTextI18n")
        public void bind(QRCodeBo bo) {
            descriptionTv.setVisibility(View.GONE);
            fromTv.setVisibility(View.GONE);
            toTv.setVisibility(View.GONE);
            JSONObject obj = null;
            try {
                obj = new JSONObject(bo.getQRCodeValue());
                JSONArray jsArray = obj.optJSONArray(bo.getTitle());
                if (null != jsArray) {
                    obj = jsArray.optJSONObject(0);
                    if (obj != null) {
                        if (obj.optString("Emailid").trim().length() > 0) {
                            descriptionTv.setVisibility(View.VISIBLE);
                            descriptionTv.setText("Emailid: "+obj.optString("Emailid").replaceAll("\\^\\^", "\n"));
                        } else {
                            descriptionTv.setVisibility(View.GONE);
                        }

                        if (obj.optString("Subject").trim().length() > 0) {
                            fromTv.setVisibility(View.VISIBLE);
                            fromTv.setText("Subject: "+obj.optString("Subject").replaceAll("\\^\\^", "\n"));
                        } else {
                            fromTv.setVisibility(View.GONE);
                        }

                        if (obj.optString("Body").trim().length() > 0) {
                            toTv.setVisibility(View.VISIBLE);
                            toTv.setText("Body: "+obj.optString("Body").replaceAll("\\^\\^", "\n"));
                        } else {
                            toTv.setVisibility(View.GONE);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows the Number and Message keys of the first object, each behind its own label.
     */
    class SMSViewHolder extends BaseViewHolder{
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView smsNoTv;
        TextView smsMsgTv;

        public SMSViewHolder(@NonNull View itemView) {
            super(itemView);
            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            smsNoTv = itemView.findViewById(R.id.smsNoTv);
            smsMsgTv = itemView.findViewById(R.id.smsMsgTv);

        }


        @SuppressLint("SetTextI18n")
        public void bind(QRCodeBo bo) {
            smsNoTv.setVisibility(View.GONE);
            smsMsgTv.setVisibility(View.GONE);
            JSONObject obj = null;
            try {
                obj = new JSONObject(bo.getQRCodeValue());
                JSONArray jsArray = obj.optJSONArray(bo.getTitle());
                if (null != jsArray) {
                    obj = jsArray.optJSONObject(0);
                    if (obj != null) {
                        if (obj.optString("Number").trim().length() > 0) {
                            smsNoTv.setVisibility(View.VISIBLE);
                            smsNoTv.setText("Number: "+obj.optString("Number").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsNoTv.setVisibility(View.GONE);
                        }

                        if (obj.optString("Message").trim().length() > 0) {
                            smsMsgTv.setVisibility(View.VISIBLE);
                            smsMsgTv.setText("Message:"+obj.optString("Message").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsMsgTv.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads the key URL, not a key named after the title, and shows it behind a "URL: " label.
     */
    class WebViewHolder extends BaseViewHolder{
        TextView valueTxt;

        public WebViewHolder(@NonNull View itemView) {
            super(itemView);
            valueTxt = itemView.findViewById(R.id.value);
        }

        @SuppressLint("SetTextI18n")
        public void bind(QRCodeBo bo) {
            valueTxt.setVisibility(View.GONE);
            JSONObject obj = null;
            try {
                obj = new JSONObject(bo.getQRCodeValue());
                JSONArray jsArray = obj.optJSONArray(bo.getTitle());
                if (null != jsArray) {
                    obj = jsArray.optJSONObject(0);
                    if (obj != null) {
                        if (obj.optString("URL").trim().length() > 0) {
                            valueTxt.setVisibility(View.VISIBLE);
                            valueTxt.setText("URL: "+obj.optString("URL").replaceAll("\\^\\^", "\n"));
                        } else {
                            valueTxt.setVisibility(View.GONE);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reuses the SMS row: smsNoTv holds Latitude and smsMsgTv holds Longitude, both shown as the
     * stored strings.
     */
    class GeoViewHolder extends BaseViewHolder{
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView smsNoTv;
        TextView smsMsgTv;

        public GeoViewHolder(@NonNull View itemView) {
            super(itemView);
            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            smsNoTv = itemView.findViewById(R.id.smsNoTv);
            smsMsgTv = itemView.findViewById(R.id.smsMsgTv);

        }


        @SuppressLint("SetTextI18n")
        public void bind(QRCodeBo bo) {
            smsNoTv.setVisibility(View.GONE);
            smsMsgTv.setVisibility(View.GONE);
            JSONObject obj = null;
            try {
                obj = new JSONObject(bo.getQRCodeValue());
                JSONArray jsArray = obj.optJSONArray(bo.getTitle());
                if (null != jsArray) {
                    obj = jsArray.optJSONObject(0);
                    if (obj != null) {
                        // As in the other holders, a missing or blank coordinate hides its line;
                        // the other coordinate can still show.
                        if (obj.optString("Latitude").trim().length() > 0) {
                            smsNoTv.setVisibility(View.VISIBLE);
                            smsNoTv.setText("Latitude: "+obj.optString("Latitude").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsNoTv.setVisibility(View.GONE);
                        }

                        if (obj.optString("Longitude").trim().length() > 0) {
                            smsMsgTv.setVisibility(View.VISIBLE);
                            smsMsgTv.setText("Longitude: "+obj.optString("Longitude").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsMsgTv.setVisibility(View.GONE);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds a label and value row from qrcode_history_row. With a null root, the inflater ignores
     * the layout_ attributes on the layout's root view, so the caller's parent decides the row's
     * size. The label gets a trailing ": " and the bold typeface and is hidden when displayType is
     * null or empty. The value is set as given.
     */
    LinearLayout createRow(String displayType, String value, boolean showline, int size) {
        LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.qrcode_history_row, null);
        TextView name = (TextView) rowLayout.findViewById(R.id.name);
        if (displayType != null && displayType.length() > 0) {
            name.setText(displayType + ": ");
            name.setTypeface(StaticData.typeface_bold);
            name.setVisibility(View.VISIBLE);
        } else {
            name.setVisibility(View.GONE);
        }

        TextView valuetv = (TextView) rowLayout.findViewById(R.id.value);
        valuetv.setText(value);

        return rowLayout;

    }
    /**
     * Builds a full-width divider. Its height comes from the divider_height dimension and its
     * background from the transp colour. The caller must add it to a layout.
     */
    View rowdivider() {

        View dividerview = new View(mActivity);

        ViewGroup.LayoutParams divider = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mActivity.getResources().getDimensionPixelSize(R.dimen.divider_height));

        dividerview.setLayoutParams(divider);
        int color = mActivity.getResources().getColor(R.color.transp);
        dividerview.setBackgroundColor(color);

        return dividerview;
    }
    /**
     * Common base of every row holder. It looks up the header and more views by id, so
     * onBindViewHolder can set both without knowing the row type. onBindViewHolder uses these two
     * views without null checks, so every row layout inflated here must contain a separator view
     * and a more view.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{
        TextView separator;
        View moreView;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            moreView = itemView.findViewById(R.id.more);
        }
    }
}
