/*
 * Lists the user's gathered leads, both scanned codes and hand-entered leads, which
 * QRCodeViewModel holds and GatherLeadsAdapter shows. onCreate builds the drawer, buttons, search
 * box and list, observes the view model's LiveData, and asks the server for the list when online.
 * A scan comes back through onActivityResult, and saveScanned turns the barcode into a JSON object
 * keyed by its kind and sends it as an INSERT. Adding, noting and deleting a lead go through
 * dialogs: the add-lead dialog finishes through the reload listener, while the note and delete
 * dialogs call the view model directly.
 */
package com.alrira.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.barcodecapture.BarCodeResult.AddressBookParsedResult;
import com.alrira.barcodecapture.BarCodeResult.CalendarParsedResult;
import com.alrira.barcodecapture.BarCodeResult.EmailAddressParsedResult;
import com.alrira.barcodecapture.BarCodeResult.EmailDoCoMoResultParser;
import com.alrira.barcodecapture.BarCodeResult.GeoParsedResult;
import com.alrira.barcodecapture.BarCodeResult.GeoResultParser;
import com.alrira.barcodecapture.BarCodeResult.SMSParsedResult;
import com.alrira.barcodecapture.BarCodeResult.SMSTOMMSTOResultParser;
import com.alrira.barcodecapture.BarCodeResult.TelParsedResult;
import com.alrira.barcodecapture.BarCodeResult.TelResultParser;
import com.alrira.barcodecapture.BarCodeResult.URIParsedResult;
import com.alrira.barcodecapture.BarCodeResult.URIResultParser;
import com.alrira.barcodecapture.BarCodeResult.VCardResultParser;
import com.alrira.barcodecapture.BarCodeResult.VEventResultParser;
import com.alrira.barcodecapture.BarcodeCaptureActivity;
import com.alrira.bo.QRCodeBo;
import com.alrira.dialog.AddLeadDialog;
import com.alrira.dialog.AddNotesDialog;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import org.json.JSONArray;
import org.json.JSONObject;

import alrira.com.R;

/**
 * Leads (menu 23, "Scan QR/Bar Code"): the codes the user scanned (contacts, calls, calendar
 * events, e-mails, SMS, links, places, text) and the leads typed in by hand, from
 * People/GetPersonQRCodes through the local QR table. A scan goes through BarcodeCaptureActivity;
 * its text is read by kind and stored with People/ManagePersonQRCode_V4. A row's menu adds a note
 * or deletes it; a hand-made lead opens again for editing.
 */
public class GatherLeadsCodeActivity extends BaseActivity implements GatherLeadsAdapter.GatherLeadsListener {

    /**
     * The request code given to startActivityForResult and checked in onActivityResult.
     */
    static final int RC_BARCODE_CAPTURE = 9001;

    /**
     * Set only in onCreate, so the search watcher and the reload listener depend on onCreate
     * having run through.
     */
    QRCodeViewModel viewModel;
    private GatherLeadsAdapter adapter;
    private TextView nodataText;
    private EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without login values or app settings, onCreate returns before any layout or listener is
        // set up.
        if (UservaluesModel.getLoginUserValues() == null || UservaluesModel.getAppSettings() == null)
            return;
        try {
            // The whole setup sits in one try: if any step throws, the steps after it are skipped
            // and only the stack trace is logged.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.gather_leads);
            String title = Utils.getTabDPNameById(23);
            // Uses the tab's display name and falls back to the string resource when there is
            // none.
            setTitle(title != null ? title : getString(R.string.leads));

            Button scan = findViewById(R.id.scanButton);
            scan.setText(getString(R.string.scan_code));
            // The scan result comes back to onActivityResult with RC_BARCODE_CAPTURE.
            scan.setOnClickListener(v -> startActivityForResult(new Intent(this, BarcodeCaptureActivity.class), RC_BARCODE_CAPTURE));
            Button addLead = findViewById(R.id.addLeadButton);
            addLead.setText(StringsModel.getValue(StringsModel.add_lead).trim().length() > 0 ? StringsModel.getValue(StringsModel.add_lead) : getString(R.string.add_lead));
            // Id 0 and a null lead open the dialog empty, while editing passes the saved id and
            // JSON; reload fetches the list again when the dialog completes.
            addLead.setOnClickListener(v -> new AddLeadDialog(this, 0, null, reload()).show());

            nodataText = findViewById(R.id.nodataTextView);
            searchEdit = findViewById(R.id.searchEdit);
            searchEdit.setHint(StringsModel.getValue(StringsModel.search).trim().length() > 0 ? StringsModel.getValue(StringsModel.search) : getString(R.string.search_leads));
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change in the box runs the view model's offline load again with the
                    // whole current text.
                    viewModel.loadDataFromOffline(s.toString());
                }
            });

            RecyclerView list = findViewById(R.id.recycler_view);
            list.setLayoutManager(new LinearLayoutManager(this));
            adapter = new GatherLeadsAdapter(this, this);
            list.setAdapter(adapter);

            viewModel = ViewModelProviders.of(this).get(QRCodeViewModel.class);
            // The observer updates both the rows and the empty-state label, which shows for a null
            // or empty list.
            viewModel.getLoadAllQRCodes().observe(this, codes -> {
                adapter.setData(codes);
                nodataText.setVisibility(codes == null || codes.size() == 0 ? View.VISIBLE : View.GONE);
            });
            nodataText.setText(StringsModel.getValue(StringsModel.nodatafound).trim().length() > 0 ? StringsModel.getValue(StringsModel.nodatafound) : getString(R.string.no_leads));
            // The local table shows at once; the server's list replaces it when it arrives.
            if (NetworkCheck.CheckNetwork(this))
                viewModel.loadDaTaFromAPI(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared completion listener for AddLeadDialog; offline it does nothing, so the list stays as
     * it is until the next load.
     */
    private AsyncDoneListener reload() {
        return new AsyncDoneListener() {
            @Override
            public void onComplete(String result) {
                if (NetworkCheck.CheckNetwork(GatherLeadsCodeActivity.this))
                    viewModel.loadDaTaFromAPI(GatherLeadsCodeActivity.this);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data is handled; a cancel or failure is ignored without a
        // message.
        if (requestCode == RC_BARCODE_CAPTURE && resultCode == CommonStatusCodes.SUCCESS && data != null) {
            Barcode barcode = data.getParcelableExtra("Barcode");
            if (barcode != null) {
                // Offline, the scan is dropped after the alert and is not kept for later.
                if (NetworkCheck.CheckNetwork(this))
                    saveScanned(barcode);
                else
                    Utils.showNetworkOfFAlert(this);
            }
        }
    }

    /**
     * The scanned text read by its kind into the JSON the rows show: {"<kind>": [{fields}]}, with
     * "^^" for a line break.
     */
    void saveScanned(Barcode barcode) {
        // Becomes both the top-level key of the stored JSON and the title sent with it.
        String title;
        JSONObject fields = new JSONObject();
        // Set only for URL and text codes; every other kind sends "".
        String apiId = "";
        try {
            switch (barcode.valueFormat) {
                case Barcode.URL: {
                    // If the parser returns null, the raw display value is stored instead.
                    URIParsedResult uri = new URIResultParser().parse(barcode.displayValue);
                    title = "URL";
                    fields.put("URL", uri != null ? uri.getURI().trim() : barcode.displayValue.trim());
                    apiId = uri != null ? uri.getDisplayResult() : "";
                    break;
                }
                case Barcode.CONTACT_INFO: {
                    title = "vCard";
                    // The raw vCard text is parsed first; if that yields nothing, the Vision API's
                    // own contactInfo is used.
                    AddressBookParsedResult contact = new VCardResultParser().parse(barcode.rawValue);
                    if (contact != null)
                        contactFields(contact, fields);
                    else
                        contactInfoFields(barcode.contactInfo, fields);
                    break;
                }
                case Barcode.PHONE: {
                    title = "Call";
                    TelParsedResult tel = new TelResultParser().parse(barcode.displayValue);
                    fields.put("Number", tel != null && tel.getNumber() != null ? tel.getNumber() : "");
                    break;
                }
                case Barcode.SMS: {
                    title = "SMS";
                    SMSParsedResult sms = new SMSTOMMSTOResultParser().parse(barcode.rawValue);
                    // Only the first number is kept; a body line break is stored as "^^", e.g.
                    // "Hi\nthere" becomes "Hi^^there".
                    fields.put("Number", sms != null && sms.getNumbers() != null ? sms.getNumbers()[0] : "");
                    fields.put("Message", sms != null && sms.getBody() != null ? sms.getBody().replaceAll("\n", "^^") : "");
                    break;
                }
                case Barcode.GEO: {
                    title = "Geo";
                    // If parsing fails, the fields object stays empty and the stored value is
                    // {"Geo":[{}]}.
                    GeoParsedResult geo = new GeoResultParser().parse(barcode.displayValue);
                    if (geo != null) {
                        fields.put("Latitude", geo.getLatitude());
                        fields.put("Longitude", geo.getLongitude());
                    }
                    break;
                }
                case Barcode.CALENDAR_EVENT: {
                    title = "Calendar Event";
                    CalendarParsedResult event = new VEventResultParser().parse(barcode.rawValue);
                    fields.put("SUMMARY", event != null && event.getSummary() != null ? event.getSummary().replaceAll("\n", "^^") : "");
                    // Dates are stored in their default toString form, or "" when absent.
                    fields.put("Start Date", event != null && event.getStart() != null ? event.getStart().toString() : "");
                    fields.put("End Date", event != null && event.getEnd() != null ? event.getEnd().toString() : "");
                    break;
                }
                case Barcode.EMAIL: {
                    title = "Email";
                    EmailAddressParsedResult email = new EmailDoCoMoResultParser().parse(barcode.rawValue);
                    Barcode.Email mail = barcode.email;
                    // The Vision API's email fields are used only when the DoCoMo parser returns
                    // nothing, and that branch breaks early.
                    if (email == null && mail != null) {
                        fields.put("Emailid", mail.address != null ? mail.address : "");
                        fields.put("Subject", mail.subject != null ? mail.subject : "");
                        fields.put("Body", mail.body != null ? mail.body : "");
                        break;
                    }
                    fields.put("Emailid", email != null && email.getEmailAddress() != null ? email.getEmailAddress() : "");
                    fields.put("Subject", email != null && email.getSubject() != null ? email.getSubject() : "");
                    fields.put("Body", email != null && email.getBody() != null ? email.getBody() : "");
                    break;
                }
                default: {
                    title = "Text";
                    // Any value format not listed above, not just plain text, is stored as text.
                    fields.put("Text", barcode.displayValue.trim().replaceAll("\n", "^^"));
                    apiId = barcode.displayValue.trim();
                    break;
                }
            }
            // Wraps the fields in a one-element array under the kind, e.g. a phone code becomes
            // {"Call":[{"Number":...}]}.
            JSONObject value = new JSONObject().put(title, new JSONArray().put(fields));
            // Id 0 with "INSERT" adds a new row; a QR code is sent as "QRCode" and any other
            // format as "BarCode".
            viewModel.callManagePersonQRCode(this, 0, title, value.toString(), "INSERT", "", apiId,
                    barcode.format == Barcode.QR_CODE ? "QRCode" : "BarCode", null);
        } catch (Exception e) {
            // A JSON error here loses the scan, which is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Maps a parsed vCard onto fixed keys; a later entry of the same kind overwrites an earlier
     * one, so each key keeps one value.
     */
    private static void contactFields(AddressBookParsedResult contact, JSONObject value) throws Exception {
        if (contact == null)
            return;
        if (contact.getNames() != null && contact.getNames().length > 0)
            value.put("Name", contact.getNames()[0]);
        if (contact.getTitle() != null)
            value.put("JobTitle", contact.getTitle());
        if (contact.getOrg() != null)
            value.put("Organization", contact.getOrg());
        String[] phones = contact.getPhoneNumbers();
        if (phones != null) {
            String[] types = contact.getPhoneTypes();
            String[] slots = {"Number (Cell)", "Number (Home)", "Number (Work)"};
            for (int i = 0; i < phones.length; i++) {
                // A missing or null type counts as "" and falls through to placement by position.
                String type = types != null && i < types.length && types[i] != null ? types[i].toLowerCase() : "";
                // Example: three untyped phones fill Cell, Home and Work by position, and a fourth
                // untyped phone is dropped.
                if (type.contains("cell") || type.contains("mobile"))
                    value.put("Number (Cell)", phones[i]);
                else if (type.contains("home") || type.contains("personal"))
                    value.put("Number (Home)", phones[i]);
                else if (type.contains("work") || type.contains("business"))
                    value.put("Number (Work)", phones[i]);
                else if (type.contains("fax"))
                    value.put("Fax", phones[i]);
                else if (i < slots.length)
                    value.put(slots[i], phones[i]);
            }
        }
        String[] emails = contact.getEmails();
        if (emails != null) {
            String[] types = contact.getEmailTypes();
            for (int i = 0; i < emails.length; i++) {
                String type = types != null && i < types.length && types[i] != null ? types[i].toLowerCase() : "";
                // An untyped second address is taken as work; for two untyped emails the first is
                // stored as personal and the second as work.
                if (type.contains("work") || type.contains("business") || (type.length() == 0 && i == 1))
                    value.put("Email (Work)", emails[i]);
                else
                    value.put("Email (Personal)", emails[i]);
            }
        }
        String[] addresses = contact.getAddresses();
        if (addresses != null) {
            String[] types = contact.getAddressTypes();
            for (int i = 0; i < addresses.length; i++) {
                String type = types != null && i < types.length && types[i] != null ? types[i].toLowerCase() : "";
                // A work, office or business type goes to Office Address and anything else to
                // Postal Address, with line breaks stored as "^^".
                value.put(type.contains("work") || type.contains("office") || type.contains("business") ? "Office Address" : "Postal Address",
                        addresses[i].replaceAll("\n", "^^"));
            }
        }
        // Only the first URL is kept.
        if (contact.getURLs() != null && contact.getURLs().length > 0)
            value.put("URL", contact.getURLs()[0]);
    }

    /**
     * Writes the same keys from the Vision API's ContactInfo, so a row looks the same whichever
     * parser produced it.
     */
    public static void contactInfoFields(Barcode.ContactInfo contact, JSONObject value) throws Exception {
        if (contact == null)
            return;
        if (contact.name != null && contact.name.formattedName != null)
            value.put("Name", contact.name.formattedName);
        if (contact.title != null)
            value.put("JobTitle", contact.title);
        if (contact.organization != null)
            value.put("Organization", contact.organization);
        String[] slots = {"Number (Cell)", "Number (Home)", "Number (Work)"};
        for (int i = 0; contact.phones != null && i < contact.phones.length; i++) {
            int type = contact.phones[i].type;
            // An unknown type past the third phone gives a null key, and that number is skipped.
            String key = type == Barcode.Phone.MOBILE ? "Number (Cell)" : type == Barcode.Phone.HOME ? "Number (Home)"
                    : type == Barcode.Phone.WORK ? "Number (Work)" : type == Barcode.Phone.FAX ? "Fax" : i < slots.length ? slots[i] : null;
            if (key != null)
                value.put(key, contact.phones[i].number);
        }
        for (int i = 0; contact.emails != null && i < contact.emails.length; i++) {
            int type = contact.emails[i].type;
            // An UNKNOWN type at index 1 is treated as work, matching the rule in contactFields.
            value.put(type == Barcode.Email.WORK || (type == Barcode.Email.UNKNOWN && i == 1) ? "Email (Work)" : "Email (Personal)", contact.emails[i].address);
        }
        for (int i = 0; contact.addresses != null && i < contact.addresses.length; i++) {
            String[] lines = contact.addresses[i].addressLines;
            if (lines != null)
                value.put(contact.addresses[i].type == Barcode.Address.WORK ? "Office Address" : "Postal Address", TextUtils.join("^^", lines));
        }
        if (contact.urls != null && contact.urls.length > 0)
            value.put("URL", contact.urls[0]);
    }

    /** A lead typed in by hand opens again for editing, with what was saved. */
    @Override
    public void launchPersonDetails(int position, QRCodeBo bo) {
        // Only a lead with a positive PersonDetailsId counts as hand-made; a tap on a scanned row
        // does nothing.
        if (bo == null || bo.getPersonDetailsId() <= 0)
            return;
        JSONObject lead = null;
        try {
            // The stored value has the shape {title:[fields]}, so the first object is the lead; if
            // parsing fails, lead stays null and the dialog still opens with the id.
            JSONArray rows = new JSONObject(bo.getQRCodeValue()).optJSONArray(bo.getTitle());
            lead = rows != null ? rows.optJSONObject(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        new AddLeadDialog(this, bo.getPersonDetailsId(), lead, reload()).show();
    }

    @Override
    public void moreClicked(int position, final QRCodeBo bo, View moreView) {
        PopupMenu menu = new PopupMenu(this, moreView);
        // The label reads Add or Edit depending on whether the lead already has a note.
        String note = StringsModel.getValue(bo.getNote() != null && bo.getNote().length() > 0 ? StringsModel.edit_note : StringsModel.add_note);
        String delete = StringsModel.getValue(StringsModel.delete);
        // Item 1 is the note and item 2 is delete; the click handler treats any id other than 1 as
        // delete.
        menu.getMenu().add(0, 1, 0, note.trim().length() > 0 ? note : getString(R.string.note));
        menu.getMenu().add(0, 2, 1, delete.trim().length() > 0 ? delete : getString(R.string.lead_menu_delete));
        menu.setOnMenuItemClickListener(item -> {
            // Offline, either item only shows the alert.
            if (!NetworkCheck.CheckNetwork(this)) {
                Utils.showNetworkOfFAlert(this);
            } else if (item.getItemId() == 1) {
                new AddNotesDialog(this, bo.getNote(), text -> {
                    // The note is set on the row's object before the server call, so the object
                    // holds the new text before the call returns.
                    bo.setNote(text);
                    viewModel.callUpdateQRCodeNote(this, bo);
                }).show();
            } else {
                MyAlertUtils.showConfirmationAlert(this, getString(R.string.delete_lead), null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        viewModel.callDeleteQRCode(GatherLeadsCodeActivity.this, bo);
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                });
            }
            return true;
        });
        menu.show();
    }

    @Override
    public void onBackPressed() {
        // Closes only when Utils.onBackPressedFromFirstLevelScreens returns true;
        // super.onBackPressed is not called.
        if (Utils.onBackPressedFromFirstLevelScreens(this))
            finish();
    }
}
