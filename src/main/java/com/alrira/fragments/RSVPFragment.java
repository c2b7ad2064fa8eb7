/*
 * Runs the RSVP form for a program invitation: the user picks a payment type loaded from the
 * server, may add a note, and submits. onCreateView binds the views, sets labels, wires listeners
 * and starts the payment-type request, in that order, because the later steps use the view fields.
 * The fetched types fill three lists with matching indexes, and the picker's chosen position reads
 * all three. Program data and the caller tag come from RSVPActivity's static fields. A successful
 * submit sets ProgramsListActivity.hasDataChange, then either leaves the form or opens
 * PaymentWebView for online card payment.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.PaymentWebView;
import com.alrira.ProgramsListActivity;
import com.alrira.RSVPActivity;
import com.alrira.StaticData;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RSVPFragment extends BaseFragment {

    EditText note;
    TextView helpnote, title, noteText, noteTextHelp, ftTextView,
            ftValueView;
    Button cancel, submit;
    LinearLayout typeLayout;
    /**
     * Both start empty. The submit handler blocks until paymentTypeId is non-blank, and
     * paymentTypeName decides whether the payment page opens.
     */
    private String paymentTypeId = "", paymentTypeName = "";
    /**
     * These lists run in parallel: index i in mIds, mNames and mNotes describes the same payment
     * type.
     */
    private ArrayList<String> mNames = new ArrayList<String>();
    private ArrayList<String> mIds = new ArrayList<String>();
    private ArrayList<String> mNotes = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rsvp_form, container, false);
        try {
            // init and actionListeners use fields assigned here, so this must run first. Any
            // exception is printed and the view is still returned.
            intializationOfViews(view);
            init();
            actionListeners();
            callPaymentTypes();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return view;
    }

    private void intializationOfViews(View view) {

        note = (EditText) view.findViewById(R.id.note);
        helpnote = (TextView) view.findViewById(R.id.help2);
        title = (TextView) view.findViewById(R.id.title);
        noteText = (TextView) view.findViewById(R.id.note_text);
        noteTextHelp = (TextView) view.findViewById(R.id.note_text_help);
        cancel = (Button) view.findViewById(R.id.cancel);
        submit = (Button) view.findViewById(R.id.submit);
        ftTextView = (TextView) view.findViewById(R.id.ft_text);
        ftValueView = (TextView) view.findViewById(R.id.ft_value);
        typeLayout = (LinearLayout) view.findViewById(R.id.typeLayout);
    }

    void init() {
        title.setTypeface(StaticData.typeface_regular);
        String _pbL = StringsModel.getValue(StringsModel.public_);
        String _pvL = StringsModel.getValue(StringsModel.private_);

        // If a string lookup comes back empty, plain English labels are used instead.
        if (_pbL.length() == 0)
            _pbL = "Public";

        if (_pvL.length() == 0)
            _pvL = "Private";

        // The title is built as HTML: the category name in bold, then the visibility label in
        // italics followed by a non-breaking space. For example, category "Gala" on a public
        // program gives "<b>Gala</b> <i>(Public)&nbsp;</i>".
        title.setText(Utils.convertHTMLTEXT("<b>"
                + RSVPActivity.program_BO.getCategoryName().trim()
                + "</b>"
                + " <i>"
                + (
                RSVPActivity.program_BO.isPublic() ? "("
                        + _pbL + ")" : "(" + _pvL
                        + ")") + "&nbsp;" + "</i>"));


        // The span runs from the end of the displayed category name to the end of the title, so
        // only the visibility suffix gets text_size_h5. For "Gala" it starts at 4 and covers "
        // (Public)" plus the trailing space. The start uses the converted name's length, so it
        // counts displayed characters rather than raw markup.
        SpannableString spanTitle = new SpannableString(title.getText());
        spanTitle
                .setSpan(
                        new AbsoluteSizeSpan(
                                getResources()
                                        .getDimensionPixelSize(
                                                R.dimen.text_size_h5)),
                        Utils.convertHTMLTEXT(
                                RSVPActivity.program_BO.getCategoryName().trim()).toString()
                                .length(),
                        title.length(), 0);
        title.setText(spanTitle);

        submit.setText(StringsModel.getValue(StringsModel.submit_btn));
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        submit.setTypeface(StaticData.typeface_bold);
        cancel.setTypeface(StaticData.typeface_regular);
        ftTextView
                .setText(StringsModel.getValue(StringsModel.payment_type).length() > 0 ? StringsModel
                        .getValue(StringsModel.payment_type) : "Payment Type");
        ftValueView
                .setText(StringsModel
                        .getValue(StringsModel.select_payment_type).length() > 0 ? StringsModel
                        .getValue(StringsModel.select_payment_type)
                        : "Select Payment Type");
        // The hint colour marks that nothing is chosen yet. selectedPos switches it to blue.
        ftValueView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hint_text_color));

        noteText.setText(StringsModel.getValue(StringsModel.notes_title) + ":");
        noteTextHelp
                .setText("("
                        + (StringsModel
                        .getValue(StringsModel.hiint_note_food_allergies)
                        .length() > 0 ? StringsModel
                        .getValue(StringsModel.hiint_note_food_allergies)
                        : "Please note any food allergies or additional information.")
                        + ")");
        helpnote.setTypeface(StaticData.typeface_italic);
        noteText.setTypeface(StaticData.typeface_bold);
        ftValueView.setTypeface(StaticData.typeface_bold);
    }

    void callPaymentTypes() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.showProgessBar(getActivity(), true);
            // The lists are cleared before the request so a repeated call does not add duplicate
            // entries.
            mNames.clear();
            mIds.clear();
            mNotes.clear();
            RESTServiceCall.callGETMethod(getActivity(), "Program/GetAllPaymentTypesByProgramId?ProgramId="
                            + RSVPActivity.program_BO.getProgramId(),
                    null, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String resultString,
                                               JSONObject finalresult) {
                            try {
                                Utils.showProgessBar(getActivity(), false);
                                // Parsing happens only when resultString is null and
                                // ResultData.Data is present. A non-null resultString is treated
                                // as an error and skips parsing.
                                if (resultString == null
                                        && finalresult != null
                                        && finalresult
                                        .optJSONObject("ResultData") != null
                                        && finalresult.optJSONObject(
                                        "ResultData").optJSONObject(
                                        "Data") != null) {
                                    JSONArray array = finalresult
                                            .optJSONObject("ResultData")
                                            .optJSONObject("Data")
                                            .optJSONArray("PaymentTypes");

                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject obj = array
                                                    .optJSONObject(i);

                                            // Null array entries are skipped. optString returns ""
                                            // for a missing key, so each kept entry adds exactly
                                            // one item to each of the three lists and keeps them
                                            // aligned.
                                            if (obj != null) {
                                                mIds.add(obj.optString("PaymentTypeId"));
                                                mNames.add(obj.optString("Type"));
                                                mNotes.add(obj.optString("Notes"));
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            } finally {
                                // Runs even if parsing throws partway. In that case entries added
                                // before the exception stay, and the picker is enabled whenever at
                                // least one type was loaded.
                                if (mIds.size() > 0)
                                    typeLayout.setEnabled(true);
                                else
                                    typeLayout.setEnabled(false);
                            }
                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    void actionListeners() {
        typeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                TypesDialog dialog = new TypesDialog(getActivity(), ftValueView
                        .getText().toString(), mNames, StringsModel.getValue(
                        StringsModel.select_payment_type).length() > 0 ? StringsModel
                        .getValue(StringsModel.select_payment_type)
                        : "Select Payment Type", new TypesDialog.SelTypeListener() {

                    @Override
                    public void selectedPos(int pos) {
                        // pos is an index into all three parallel lists. Choosing a type stores
                        // its id and name for submit and shows its notes under the picker when
                        // they are non-blank.
                        ftValueView.setText(mNames.get(pos));
                        ftValueView.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                        paymentTypeId = mIds.get(pos);
                        paymentTypeName = mNames.get(pos);
                        if (mNotes.get(pos) != null
                                && mNotes.get(pos).trim().length() > 0) {
                            helpnote.setText(mNotes.get(pos));
                            helpnote.setVisibility(View.VISIBLE);
                        } else {
                            helpnote.setVisibility(View.GONE);
                        }
                    }
                });
                dialog.show();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For the "details" caller the form is popped off the back stack. Any other caller
                // closes the whole activity.
                if (RSVPActivity.comingFrom.equalsIgnoreCase("details"))
                    getFragmentManager().popBackStack();
                else
                    getActivity().finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A blank payment type id stops the submit and shows an alert, with an English
                // fallback if the lookup is empty.
                if (paymentTypeId.trim().length() > 0) {
                    callUpdatePaymentOption();
                } else {
                    Utils.showAlertDialog(
                            getActivity(),
                            StringsModel.getValue(
                                    StringsModel.alert_select_payment_type)
                                    .length() > 0 ? StringsModel
                                    .getValue(StringsModel.alert_select_payment_type)
                                    : "Please select payment type");
                }
            }
        });
    }

    void callUpdatePaymentOption() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            try {
                JSONObject sendObj = new JSONObject();
                // The request carries the invitation id, the selected payment type id and the
                // trimmed note text.
                sendObj.put("InvitationId",
                        RSVPActivity.program_BO.getInvitationId());
                sendObj.put("PaymentTypeId", paymentTypeId);
                sendObj.put("Notes", note.getText().toString().trim());

                RESTServiceCall.callPostMethod(getActivity(),
                        "Program/UpdateProgramInvitationPaymentOption", sendObj,
                        new AsyncJsonDoneListener() {

                            @Override
                            public void resultJson(String resultString,
                                                   JSONObject finalresult) {
                                // A failed or rejected update leaves the form open, with the
                                // returned message shown when there is one.
                                JSONObject resultData = finalresult != null ? finalresult.optJSONObject("ResultData") : null;
                                if (resultString != null || resultData == null
                                        || !resultData.optString("ResultMessage").toLowerCase().contains("success")) {
                                    // The message comes from resultString first, otherwise from
                                    // ResultData's DisplayMessage. If the result is blank, no
                                    // alert is shown.
                                    String message = resultString != null ? resultString
                                            : resultData != null ? resultData.optString("DisplayMessage") : "";
                                    if (message.trim().length() > 0)
                                        Utils.showAlertDialog(getActivity(), message);
                                    return;
                                }
                                // Marked as changed only after a successful response.
                                ProgramsListActivity.hasDataChange = true;
                                // The payment page opens only when the type name is "Credit Card"
                                // or "Debit Card" (ignoring case) and the program pays online. For
                                // example, "Cash", or "Credit Card" with isPayOnline false, takes
                                // this first branch.
                                if (!(paymentTypeName
                                        .equalsIgnoreCase("Credit Card") || paymentTypeName
                                        .equalsIgnoreCase("Debit Card"))
                                        || !RSVPActivity.program_BO.isPayOnline()) {
                                    if (RSVPActivity.comingFrom
                                            .equalsIgnoreCase("details")) {
                                        // For the "details" caller the program details are
                                        // reloaded instead of closing the activity.
                                        ProgramMethods
                                                .callGetProgramDetailsByUserId(
                                                        getActivity(),
                                                        RSVPActivity.program_BO
                                                                .getProgramId());
                                    } else {
                                        getActivity().finish();
                                    }

                                } else {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        try {
                                            // PaymentWebView receives the trimmed program id under
                                            // "Id" and the trimmed invitation id under
                                            // "EXTRA_INVTN_ID".
                                            Intent intent1 = new Intent(
                                                    getActivity(),
                                                    PaymentWebView.class)
                                                    .putExtra(
                                                            "Id",
                                                            RSVPActivity.program_BO
                                                                    .getProgramId()
                                                                    .trim())
                                                    .putExtra(
                                                            "EXTRA_INVTN_ID",
                                                            RSVPActivity.program_BO
                                                                    .getInvitationId()
                                                                    .trim());
                                            startActivity(intent1);
                                            // The form is removed right after the payment screen
                                            // starts, so the user does not come back to it when
                                            // that screen closes.
                                            if (RSVPActivity.comingFrom
                                                    .equalsIgnoreCase("details"))
                                                getFragmentManager().popBackStack();
                                            else
                                                getActivity().finish();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // The invitation was already updated and hasDataChange is
                                        // already set. Without a network, the payment page is
                                        // skipped, an alert is shown and the activity closes.
                                        Utils.showNetworkOfFAlert(getActivity());
                                        getActivity().finish();
                                    }
                                }
                            }
                        });
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }
}
