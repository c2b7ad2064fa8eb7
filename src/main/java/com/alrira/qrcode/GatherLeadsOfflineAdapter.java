/*
 * Shows stored QR code scan records in a RecyclerView, picking a row layout and holder for each
 * record type and grouping consecutive records under a title header. setData supplies the list;
 * getItemViewType maps each record's KEY_TITLE_TEXT string to one of eight view types,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder lets the holder fill its
 * views before setting the header shared through BaseViewHolder. Each holder parses the record's
 * value string as a JSON object, takes the first object in the array stored under the record's
 * title, and shows only the fields whose text is not blank, turning "^^" into line breaks.
 * createRow and rowdivider build label/value rows and spacer views from the stored Activity.
 */
package com.alrira.qrcode;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Room.Tables.QRCodeInfoTableRT;
import com.alrira.StaticData;
import com.alrira.bo.QRCodeBo;

import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list reference passed to setData is kept as is, so changes the caller later makes to that
 * list only show after a notify call on this adapter.
 */
public class GatherLeadsOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used by createRow to inflate rows and by rowdivider to read dimension and color
     * resources; the holders inflate from the parent's context instead.
     */
    Activity mActivity;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; a new
     * record type needs a constant here, a case in both switches and a branch in onBindViewHolder.
     */
    private static final int TYPE_TEXT = 0, TYPE_VCARD = 1, TYPE_CALENDAR = 2, TYPE_CALL = 3, TYPE_EMAIL = 4, TYPE_SMS = 5, TYPE_WEB = 6, TYPE_GEO = 7;

    /**
     * Records in display order; null until setData runs, and getItemCount reports 0 in that state
     * so nothing is bound.
     */
    private List<QRCodeInfoTableRT> leadsList;

    GatherLeadsListener leadsListener;

    public GatherLeadsOfflineAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Several types share layouts: Call and URL reuse the text row, Email the calendar row and Geo
     * the SMS row, so those holders look up the view ids of the layout they borrow.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // No statement sits between default and TYPE_TEXT, so any unknown view type falls
            // through to the plain text holder.
            default:
            case TYPE_TEXT:
                return new TextViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_text_row, parent, false));
            case TYPE_VCARD:
                return new VCardViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_vcard_row_new, parent, false));
            case TYPE_CALENDAR:
                return new CalendarViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_calendar_row, parent, false));
            case TYPE_CALL:
                return new CallViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_text_row, parent, false));
            case TYPE_EMAIL:
                return new EmailViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_calendar_row, parent, false));
            case TYPE_SMS:
                return new SMSViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_sms_row, parent, false));
            case TYPE_WEB:
                return new WebViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_text_row, parent, false));
            case TYPE_GEO:
                return new GeoViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_sms_row, parent, false));
        }
    }

    /**
     * Matching is case sensitive, with only the two vCard spellings listed; for example "url" in
     * lowercase maps to TYPE_TEXT. A switch on a null String throws NullPointerException, so every
     * record needs this field set.
     */
    @Override
    public int getItemViewType(int position) {
        switch (leadsList.get(position).KEY_TITLE_TEXT) {
            default:
                return TYPE_TEXT;
            case "Vcard":
            case "vCard":
                return TYPE_VCARD;
            case "Calendar Event":
                return TYPE_CALENDAR;
            case "Call":
                return TYPE_CALL;
            case "Email":
                return TYPE_EMAIL;
            case "SMS":
                return TYPE_SMS;
            case "URL":
                return TYPE_WEB;
            case "Geo":
                return TYPE_GEO;
        }
    }

    /**
     * The holder's own bind runs first, then the group header is set through the BaseViewHolder
     * view, so the header logic is the same for every type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder classes are sibling subclasses of BaseViewHolder, so at most one branch
        // matches and the order of the checks does not change the result.
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof VCardViewHolder) {
            ((VCardViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof CalendarViewHolder) {
            ((CalendarViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof CallViewHolder) {
            ((CallViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof EmailViewHolder) {
            ((EmailViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof SMSViewHolder) {
            ((SMSViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof WebViewHolder) {
            ((WebViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof GeoViewHolder) {
            ((GeoViewHolder) holder).bind(leadsList.get(position));
        }


        // Every holder onCreateViewHolder returns extends BaseViewHolder, so this cast holds;
        // field access uses the static type, so this reads the base separator, which refers to the
        // same R.id.separator view as the subclasses' own separator fields.
        BaseViewHolder holder1 = (BaseViewHolder) holder;
        // A header is shown only where a new group of titles starts, so the list must already be
        // sorted or grouped by title for each group to get a single header.
        if (position != 0) {
            QRCodeInfoTableRT bo = leadsList.get(position - 1);

            // Titles are compared ignoring case using getTitle, not the KEY_TITLE_TEXT used for
            // the view type; for titles "SMS", "sms", "URL" the header "SMS" shows at 0, is hidden
            // at 1 and "URL" shows at 2.
            if (bo.getTitle().equalsIgnoreCase(leadsList.get(position).getTitle())) {
                holder1.separator.setVisibility(View.GONE);
            } else {
                holder1.separator.setVisibility(View.VISIBLE);
                holder1.separator.setText(leadsList.get(position).getTitle());
            }
        } else {
            // The first row has no predecessor, so it always starts a group and shows its title.
            holder1.separator.setVisibility(View.VISIBLE);
            holder1.separator.setText(leadsList.get(position).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from asking for positions before setData
        // has run.
        return leadsList == null ? 0 : leadsList.size();
    }

    /**
     * Replaces the whole list and rebinds every visible row through notifyDataSetChanged, with no
     * diffing or animation; passing null empties the list.
     */
    public void setData(List<QRCodeInfoTableRT> leadsList) {
        this.leadsList = leadsList;
        notifyDataSetChanged();
    }

    /**
     * Builds a label/value row. The label gets a ": " suffix in bold, and is hidden when label is
     * null or empty, so only the value shows.
     */
    LinearLayout createRow(String label, String value, boolean strikethrough) {
        // Inflating with a null parent means the layout_* attributes on the XML root are not
        // applied, and the row is not attached to anything yet.
        LinearLayout row = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.qrcode_history_row, null);
        TextView name = row.findViewById(R.id.name);
        if (label != null && label.length() > 0) {
            name.setText(label + ": ");
            name.setTypeface(StaticData.typeface_bold);
            name.setVisibility(View.VISIBLE);
        } else
            name.setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        return row;
    }

    /**
     * Builds a new full-width spacer whose height comes from the divider_height dimension and
     * whose color is the transp resource; each call returns a fresh view, since one view can have
     * only one parent.
     */
    View rowdivider() {
        View divider = new View(mActivity);
        divider.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mActivity.getResources().getDimensionPixelSize(R.dimen.divider_height)));
        divider.setBackgroundColor(mActivity.getResources().getColor(R.color.transp));
        return divider;
    }

    /**
     * Plain text rows: the single value view of qr_text_row.
     */
    class TextViewHolder extends BaseViewHolder {

        TextView valueTxt;

        public TextViewHolder(View itemView) {
            super(itemView);

            valueTxt = itemView.findViewById(R.id.value);
        }

        /**
         * The text sits in the first object of the array under the title, keyed by the title
         * again; for title "Text" and value {"Text":[{"Text":"Hi^^there"}]} the view shows "Hi"
         * and "there" on two lines.
         */
        public void bind(QRCodeInfoTableRT bo) {
            valueTxt.setVisibility(View.GONE);

            try {
                JSONArray jsonArray = new JSONObject(bo.getQRCodeValue()).optJSONArray(bo.getTitle());
                // The "Text" fallback runs only when no array exists under the title; if that
                // array exists but its first object lacks the key, the view stays hidden and the
                // fallback is not tried.
                if (jsonArray != null) {
                    JSONObject lObject = jsonArray.optJSONObject(0);
                    if (lObject != null) {
                        // Trimming makes a whitespace-only value count as empty, so such a row
                        // shows only its header.
                        if (lObject.optString(bo.getTitle()).trim().length() > 0) {
                            valueTxt.setVisibility(View.VISIBLE);
                            valueTxt.setText(lObject.optString(bo.getTitle()).replaceAll("\\^\\^", "\n"));
                        } else {
                            valueTxt.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Fall back to the plain "Text" entry
                    jsonArray = new JSONObject(bo.getQRCodeValue()).optJSONArray("Text");
                    if (jsonArray != null) {
                        JSONObject lObject = jsonArray.optJSONObject(0);
                        if (lObject != null) {
                            if (lObject.optString("Text").trim().length() > 0) {
                                valueTxt.setVisibility(View.VISIBLE);
                                valueTxt.setText(lObject.optString("Text").replaceAll("\\^\\^", "\n"));
                            } else {
                                valueTxt.setVisibility(View.GONE);
                            }
                        } else {
                            valueTxt.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                // Malformed JSON is only logged. The views stay hidden, as each bind hides them
                // first.
                e.printStackTrace();
            }
        }
    }

    /**
     * Contact rows: one text view per vCard field; listrow, separator and more are looked up again
     * here and refer to the same views BaseViewHolder found.
     */
    class VCardViewHolder extends BaseViewHolder {
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView vcName, vcJobTitle, vcOrg, vcCellNo, vcHomeNo, vcWorkNo, vcFax, vcEmailpersonal, vcEmailWork, vcPostalAddress, vcWorkAddress, vcUrl;

        public VCardViewHolder(View itemView) {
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

        /**
         * Holders are recycled, so all twelve views are hidden first; without this a field from
         * the record bound earlier could stay on screen when the new record lacks it.
         */
        public void bind(QRCodeInfoTableRT bo) {
            for (TextView tv : new TextView[]{vcName, vcJobTitle, vcOrg, vcCellNo, vcHomeNo, vcWorkNo,
                    vcFax, vcEmailpersonal, vcEmailWork, vcPostalAddress, vcWorkAddress, vcUrl}) {
                tv.setVisibility(View.GONE);
            }
            try {
                JSONArray jsonArray = new JSONObject(bo.getQRCodeValue()).optJSONArray(bo.getTitle());
                if (jsonArray != null) {
                    JSONObject lObject = jsonArray.optJSONObject(0);
                    if (lObject != null) {
                        // Each field follows the same rule: optString gives an empty string for a
                        // missing key, so an absent or blank field keeps its view hidden.
                        if (lObject.optString("Name").trim().length() > 0) {
                            vcName.setVisibility(View.VISIBLE);
                            vcName.setText(lObject.optString("Name").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcName.setVisibility(View.GONE);
                        }

                        if (lObject.optString("JobTitle").trim().length() > 0) {
                            vcJobTitle.setVisibility(View.VISIBLE);
                            vcJobTitle.setText(lObject.optString("JobTitle").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcJobTitle.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Organization").trim().length() > 0) {
                            vcOrg.setVisibility(View.VISIBLE);
                            vcOrg.setText(lObject.optString("Organization").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcOrg.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Number (Cell)").trim().length() > 0) {
                            vcCellNo.setVisibility(View.VISIBLE);
                            vcCellNo.setText(lObject.optString("Number (Cell)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcCellNo.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Number (Home)").trim().length() > 0) {
                            vcHomeNo.setVisibility(View.VISIBLE);
                            vcHomeNo.setText(lObject.optString("Number (Home)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcHomeNo.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Number (Work)").trim().length() > 0) {
                            vcWorkNo.setVisibility(View.VISIBLE);
                            vcWorkNo.setText(lObject.optString("Number (Work)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcWorkNo.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Fax").trim().length() > 0) {
                            vcFax.setVisibility(View.VISIBLE);
                            vcFax.setText(lObject.optString("Fax").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcFax.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Email (Personal)").trim().length() > 0) {
                            vcEmailpersonal.setVisibility(View.VISIBLE);
                            vcEmailpersonal.setText(lObject.optString("Email (Personal)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcEmailpersonal.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Email (Work)").trim().length() > 0) {
                            vcEmailWork.setVisibility(View.VISIBLE);
                            vcEmailWork.setText(lObject.optString("Email (Work)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcEmailWork.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Postal Address").trim().length() > 0) {
                            vcPostalAddress.setVisibility(View.VISIBLE);
                            vcPostalAddress.setText(lObject.optString("Postal Address").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcPostalAddress.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Office Address").trim().length() > 0) {
                            vcWorkAddress.setVisibility(View.VISIBLE);
                            vcWorkAddress.setText(lObject.optString("Office Address").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcWorkAddress.setVisibility(View.GONE);
                        }

                        if (lObject.optString("URL").trim().length() > 0) {
                            vcUrl.setVisibility(View.VISIBLE);
                            // The URL is shown as stored, without the "^^" replacement the other
                            // fields get and without a label.
                            vcUrl.setText(lObject.optString("URL"));
                        } else {
                            vcUrl.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                // Only the JSONObject parse can throw here, since the opt methods return defaults
                // instead of throwing, so a failure leaves all twelve views hidden.
                e.printStackTrace();
            }
        }
    }

    /**
     * Calendar event rows: the summary and the start and end dates, each in its own view with a
     * text label in front.
     */
    class CalendarViewHolder extends BaseViewHolder {

        LinearLayout listrow;

        TextView separator;

        ImageView more;

        TextView descriptionTv, fromTv, toTv;

        public CalendarViewHolder(View itemView) {
            super(itemView);

            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            fromTv = itemView.findViewById(R.id.fromTv);
            toTv = itemView.findViewById(R.id.toTv);
        }

        /**
         * All three views are hidden first so a recycled row does not keep text from the record it
         * showed before.
         */
        public void bind(QRCodeInfoTableRT bo) {
            descriptionTv.setVisibility(View.GONE);
            fromTv.setVisibility(View.GONE);
            toTv.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = new JSONObject(bo.getQRCodeValue()).optJSONArray(bo.getTitle());
                if (jsonArray != null) {
                    JSONObject lObject = jsonArray.optJSONObject(0);
                    if (lObject != null) {
                        if (lObject.optString("SUMMARY").trim().length() > 0) {
                            descriptionTv.setVisibility(View.VISIBLE);
                            // The summary label has no space after its colon while the date labels
                            // do.
                            descriptionTv.setText("SUMMARY:" + lObject.optString("SUMMARY").replaceAll("\\^\\^", "\n"));
                        } else {
                            descriptionTv.setVisibility(View.GONE);
                        }
                        if (lObject.optString("Start Date").trim().length() > 0) {
                            fromTv.setVisibility(View.VISIBLE);
                            fromTv.setText("Start Date: " + lObject.optString("Start Date").replaceAll("\\^\\^", "\n"));
                        } else {
                            fromTv.setVisibility(View.GONE);
                        }

                        if (lObject.optString("End Date").trim().length() > 0) {
                            toTv.setVisibility(View.VISIBLE);
                            toTv.setText("End Date: " + lObject.optString("End Date").replaceAll("\\^\\^", "\n"));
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
     * Phone number rows, using the value view of the borrowed qr_text_row layout.
     */
    class CallViewHolder extends BaseViewHolder {

        LinearLayout listrow;

        TextView separator;

        ImageView more;

        TextView value;

        public CallViewHolder(View itemView) {
            super(itemView);

            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            value = itemView.findViewById(R.id.value);
        }

        /**
         * Reads the "Number" key of the first object under the title and shows it after a "Number:
         * " label; a missing or blank number leaves the row with only its header.
         */
        public void bind(QRCodeInfoTableRT bo) {
            value.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = new JSONObject(bo.getQRCodeValue()).optJSONArray(bo.getTitle());
                if (jsonArray != null) {
                    JSONObject lObject = jsonArray.optJSONObject(0);
                    if (lObject != null) {
                        if (lObject != null) {
                            if (lObject.optString("Number").trim().length() > 0) {
                                value.setVisibility(View.VISIBLE);
                                value.setText("Number: " + lObject.optString("Number").replaceAll("\\^\\^", "\n"));
                            } else {
                                value.setVisibility(View.GONE);
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Email rows reuse the calendar layout: descriptionTv shows the address, fromTv the subject
     * and toTv the body.
     */
    class EmailViewHolder extends BaseViewHolder {

        LinearLayout listrow;

        TextView separator;

        ImageView more;

        TextView descriptionTv, fromTv, toTv;

        public EmailViewHolder(View itemView) {
            super(itemView);

            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            fromTv = itemView.findViewById(R.id.fromTv);
            toTv = itemView.findViewById(R.id.toTv);
        }

        /**
         * Each view is hidden first, then shown only when its key has non-blank text; the three
         * keys are read in the order address, subject, body.
         */
        public void bind(QRCodeInfoTableRT bo) {
            descriptionTv.setVisibility(View.GONE);
            fromTv.setVisibility(View.GONE);
            toTv.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = new JSONObject(bo.getQRCodeValue()).optJSONArray(bo.getTitle());
                if (jsonArray != null) {
                    JSONObject lObject = jsonArray.optJSONObject(0);
                    if (lObject != null) {
                        if (lObject.optString("Emailid").trim().length() > 0) {
                            descriptionTv.setVisibility(View.VISIBLE);
                            descriptionTv.setText("Emailid: " + lObject.optString("Emailid").replaceAll("\\^\\^", "\n"));
                        } else {
                            descriptionTv.setVisibility(View.GONE);
                        }
                        if (lObject.optString("Subject").trim().length() > 0) {
                            fromTv.setVisibility(View.VISIBLE);
                            fromTv.setText("Subject: " + lObject.optString("Subject").replaceAll("\\^\\^", "\n"));
                        } else {
                            fromTv.setVisibility(View.GONE);
                        }

                        if (lObject.optString("Body").trim().length() > 0) {
                            toTv.setVisibility(View.VISIBLE);
                            toTv.setText("Body: " + lObject.optString("Body").replaceAll("\\^\\^", "\n"));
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
     * SMS rows: smsNoTv shows the number and smsMsgTv the message.
     */
    class SMSViewHolder extends BaseViewHolder {

        LinearLayout listrow;

        TextView separator;

        ImageView more;

        TextView smsMsgTv, smsNoTv;

        public SMSViewHolder(View itemView) {
            super(itemView);

            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            smsNoTv = itemView.findViewById(R.id.smsNoTv);
            smsMsgTv = itemView.findViewById(R.id.smsMsgTv);
        }

        /**
         * Both views start hidden so a recycled row never keeps the previous record's number or
         * message.
         */
        public void bind(QRCodeInfoTableRT bo) {
            smsNoTv.setVisibility(View.GONE);
            smsMsgTv.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = new JSONObject(bo.getQRCodeValue()).optJSONArray(bo.getTitle());
                if (jsonArray != null) {
                    JSONObject lObject = jsonArray.optJSONObject(0);
                    if (lObject != null) {
                        if (lObject.optString("Number").trim().length() > 0) {
                            smsNoTv.setVisibility(View.VISIBLE);
                            smsNoTv.setText("Number: " + lObject.optString("Number").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsNoTv.setVisibility(View.GONE);
                        }
                        if (lObject.optString("Message").trim().length() > 0) {
                            smsMsgTv.setVisibility(View.VISIBLE);
                            // The message label has no space after its colon, unlike the number
                            // label.
                            smsMsgTv.setText("Message:" + lObject.optString("Message").replaceAll("\\^\\^", "\n"));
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
     * Web link rows, using the value view of qr_text_row.
     */
    class WebViewHolder extends BaseViewHolder {

        TextView valueTxt;

        public WebViewHolder(View itemView) {
            super(itemView);

            valueTxt = itemView.findViewById(R.id.value);
        }

        /**
         * Reads the "URL" key of the first object under the title and shows it after a "URL: "
         * label, with "^^" turned into line breaks.
         */
        public void bind(QRCodeInfoTableRT bo) {
            valueTxt.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = new JSONObject(bo.getQRCodeValue()).optJSONArray(bo.getTitle());
                if (jsonArray != null) {
                    JSONObject lObject = jsonArray.optJSONObject(0);
                    if (lObject != null) {
                        if (lObject.optString("URL").trim().length() > 0) {
                            valueTxt.setVisibility(View.VISIBLE);
                            valueTxt.setText("URL: " + lObject.optString("URL").replaceAll("\\^\\^", "\n"));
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
     * Geo rows reuse the SMS layout: smsNoTv holds the latitude and smsMsgTv the longitude.
     */
    class GeoViewHolder extends BaseViewHolder {

        LinearLayout listrow;

        TextView separator;

        ImageView more;

        TextView smsMsgTv, smsNoTv;

        public GeoViewHolder(View itemView) {
            super(itemView);

            listrow = itemView.findViewById(R.id.listrow);
            separator = itemView.findViewById(R.id.separator);
            more = itemView.findViewById(R.id.more);
            smsNoTv = itemView.findViewById(R.id.smsNoTv);
            smsMsgTv = itemView.findViewById(R.id.smsMsgTv);
        }

        /**
         * Latitude and longitude are each shown only when present and not blank, so a record with
         * only one of them shows a single line.
         */
        public void bind(QRCodeInfoTableRT bo) {
            smsNoTv.setVisibility(View.GONE);
            smsMsgTv.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = new JSONObject(bo.getQRCodeValue()).optJSONArray(bo.getTitle());
                if (jsonArray != null) {
                    JSONObject lObject = jsonArray.optJSONObject(0);
                    if (lObject != null) {
                        if (lObject.optString("Latitude").trim().length() > 0) {
                            smsNoTv.setVisibility(View.VISIBLE);
                            smsNoTv.setText("Latitude: " + lObject.optString("Latitude").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsNoTv.setVisibility(View.GONE);
                        }
                        if (lObject.optString("Longitude").trim().length() > 0) {
                            smsMsgTv.setVisibility(View.VISIBLE);
                            smsMsgTv.setText("Longitude: " + lObject.optString("Longitude").replaceAll("\\^\\^", "\n"));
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
     * Callbacks that carry the row index and a QRCodeBo; moreClicked also receives the view that
     * was clicked.
     */
    public interface GatherLeadsListener {

        void launchPersonDetails(int index, QRCodeBo bo);

        void moreClicked(int index, QRCodeBo bo, View view);

    }

    /**
     * Every layout used by onCreateViewHolder must contain views with the ids separator and more:
     * the constructor calls setVisibility on more, and onBindViewHolder on separator, so a missing
     * id throws NullPointerException.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView separator;
        View moreView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            moreView = itemView.findViewById(R.id.more);
            // The more view is hidden for every row type here, and no holder in this adapter makes
            // it visible again.
            moreView.setVisibility(View.GONE);
        }
    }

}
