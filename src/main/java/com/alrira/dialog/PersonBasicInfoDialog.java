/*
 * Supplies the "BasicInfo" section to PersonEditDialog with seven fields. The name, job and
 * organization fields use capitalised words, the e-mail field an e-mail keyboard and the phone
 * fields a phone keyboard. putValues checks first name, last name and e-mail in that order,
 * alerting on the first failure and adding nothing to the request; otherwise it writes all seven
 * trimmed values.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.text.InputType;
import android.util.Patterns;
import android.widget.EditText;

import com.alrira.bo.Profile_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the basic info of the user's profile: names, job title, organization, e-mail and
 * phones. First and last name and a valid e-mail are required.
 */
public class PersonBasicInfoDialog extends PersonEditDialog {
    private EditText firstName, lastName, jobTitle, companyName, email, phone, cellPhone;

    public PersonBasicInfoDialog(Activity activity, Profile_BO profileBo) {
        super(activity, profileBo);
    }

    @Override
    protected String getTitle() {
        return StringsModel.getValue(StringsModel.basic_info);
    }

    @Override
    protected String getType() {
        return "BasicInfo";
    }

    @Override
    protected void addFields() {
        // addTextField capitalises each word as it is typed.
        firstName = addTextField(StringsModel.getValue(StringsModel.first_name), profileBo.getFirstname());
        lastName = addTextField(StringsModel.getValue(StringsModel.last_name), profileBo.getLastname());
        jobTitle = addTextField(StringsModel.getValue(StringsModel.job_title), profileBo.getJobTitle());
        companyName = addTextField(StringsModel.getValue(StringsModel.company_name), profileBo.getCompanyName());
        email = addField(StringsModel.getValue(StringsModel.primary_email), profileBo.getEmail(),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        phone = addField(StringsModel.getValue(StringsModel.off_phone), profileBo.getPhone(), InputType.TYPE_CLASS_PHONE);
        cellPhone = addField(StringsModel.getValue(StringsModel.mob_phone), profileBo.getCellPhone(), InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected boolean putValues(JSONObject request) throws JSONException {
        // text() trims, so a name of only spaces counts as empty and is refused.
        if (text(firstName).length() == 0) {
            Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_enter_first_name));
            return false;
        }
        if (text(lastName).length() == 0) {
            Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_enter_last_name));
            return false;
        }
        // Unlike the social links, the e-mail is required: an empty value does not match
        // EMAIL_ADDRESS and is refused.
        if (!Patterns.EMAIL_ADDRESS.matcher(text(email)).matches()) {
            Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_valid_pri_email));
            return false;
        }
        request.put("FirstName", text(firstName));
        request.put("LastName", text(lastName));
        request.put("JobTitle", text(jobTitle));
        request.put("CompanyName", text(companyName));
        request.put("Email", text(email));
        // The phone numbers are not checked; any text, empty included, is sent.
        request.put("Phone", text(phone));
        request.put("CellPhone", text(cellPhone));
        return true;
    }
}
