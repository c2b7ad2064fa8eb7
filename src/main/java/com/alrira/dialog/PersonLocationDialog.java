/*
 * Supplies the "Location" section to PersonEditDialog with seven text fields. The state and
 * country values pass through noAll, so an "All" placeholder shows as an empty field. The country
 * field cannot take focus; a tap opens SelectCountryDialog with the current text, a choice is
 * written back through noAll, and cancelling leaves the field as it was. putValues checks nothing
 * and always returns true, sending all seven trimmed values.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.alrira.bo.Profile_BO;
import com.alrira.model.StringsModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the location of the user's profile: address lines, city, state, country and zip code.
 * The country is chosen from the list in SelectCountryDialog.
 */
public class PersonLocationDialog extends PersonEditDialog {
    private EditText line1, line2, line3, city, state, country, zipCode;

    public PersonLocationDialog(Activity activity, Profile_BO profileBo) {
        super(activity, profileBo);
    }

    @Override
    protected String getTitle() {
        return StringsModel.getValue(StringsModel.location);
    }

    @Override
    protected String getType() {
        return "Location";
    }

    @Override
    protected void addFields() {
        // The three address labels share this localised word, followed by 1, 2 or 3.
        String address = StringsModel.getValue(StringsModel.addr);
        line1 = addTextField(address + " 1", profileBo.getAddressLine1());
        line2 = addTextField(address + " 2", profileBo.getAddressLine2());
        line3 = addTextField(address + " 3", profileBo.getAddressLine3());
        city = addTextField("City", profileBo.getCity());
        // The state is stripped of the "All" placeholder in the same way as the country.
        state = addTextField(StringsModel.getValue(StringsModel.select_state), noAll(profileBo.getState()));
        country = addTextField(StringsModel.getValue(StringsModel.adv_country), noAll(profileBo.getCountry()));
        // The country is picked from the server's list rather than typed.
        country.setFocusable(false);
        // The picker receives the field's current trimmed text.
        country.setOnClickListener(v -> new SelectCountryDialog(activity, text(country), new SelectCountryDialog.CountrySelectedListener() {
            @Override
            public void selectedCountry(String selected) {
                // Choosing the "All" entry clears the field.
                country.setText(noAll(selected));
            }

            @Override
            public void cancelled() {
            }
        }).show());
        // Plain text rather than a number keyboard, so letters can be typed.
        zipCode = addField("Zip code", profileBo.getZipCode(), InputType.TYPE_CLASS_TEXT);
    }

    /** "All" stands for no value in the country and state lists. */
    private static String noAll(String value) {
        // The match is case-insensitive on the trimmed value, against both the literal "all" and
        // the localised all string. For example, " ALL " and null give "", and "Kenya" comes back
        // as it is. Values that do not match are returned untrimmed, and text() trims them when
        // they are sent.
        return value == null || value.trim().equalsIgnoreCase("all")
                || value.trim().equalsIgnoreCase(StringsModel.getValue(StringsModel.all)) ? "" : value;
    }

    @Override
    protected boolean putValues(JSONObject request) throws JSONException {
        request.put("AddressLine1", text(line1));
        request.put("AddressLine2", text(line2));
        request.put("AddressLine3", text(line3));
        request.put("City", text(city));
        request.put("State", text(state));
        request.put("Country", text(country));
        request.put("ZipCode", text(zipCode));
        return true;
    }
}
