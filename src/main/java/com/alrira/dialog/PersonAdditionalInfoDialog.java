/*
 * Supplies the "AdditionalInfo" section to PersonEditDialog. addFields creates four fields with a
 * URL keyboard, each filled from the profile. putValues, which the base save calls, checks the
 * fields in order and stops at the first bad one; otherwise it writes the four trimmed values into
 * the request.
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
 * Edits the social links of the user's profile: website, Twitter, LinkedIn and Facebook. Each
 * one, when given, must be a web address.
 */
public class PersonAdditionalInfoDialog extends PersonEditDialog {
    private EditText website, twitter, linkedin, facebook;

    public PersonAdditionalInfoDialog(Activity activity, Profile_BO profileBo) {
        super(activity, profileBo);
    }

    @Override
    protected String getTitle() {
        return StringsModel.getValue(StringsModel.social_links);
    }

    @Override
    protected String getType() {
        return "AdditionalInfo";
    }

    @Override
    protected void addFields() {
        // The URI variation only picks a keyboard suited to addresses; it checks nothing, so
        // isValid does the checking.
        int url = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
        website = addField(StringsModel.getValue(StringsModel.website_no_colon), profileBo.getWebsite(), url);
        twitter = addField(StringsModel.getValue(StringsModel.twitter_no_colon), profileBo.getTwitter(), url);
        linkedin = addField(StringsModel.getValue(StringsModel.linkedin_no_colon), profileBo.getLinkedIn(), url);
        facebook = addField(StringsModel.getValue(StringsModel.facebook_no_colon), profileBo.getFacebook(), url);
    }

    /**
     * An empty field passes, so a link can be cleared. A non-empty one must match the whole
     * WEB_URL pattern; on failure the field's own alert is shown and false is returned.
     */
    private boolean isValid(EditText edit, String alertKey) {
        if (text(edit).length() > 0 && !Patterns.WEB_URL.matcher(text(edit)).matches()) {
            Utils.showAlertDialog(activity, StringsModel.getValue(alertKey));
            return false;
        }
        return true;
    }

    @Override
    protected boolean putValues(JSONObject request) throws JSONException {
        // The || chain short-circuits, so only the first bad field's alert appears and nothing is
        // put into the request.
        if (!isValid(website, StringsModel.alert_valid_website) || !isValid(twitter, StringsModel.alert_valid_twitter)
                || !isValid(linkedin, StringsModel.alert_valid_linkedin) || !isValid(facebook, StringsModel.alert_valid_facebook))
            return false;
        // Empty strings are sent as well, which clears a link that the user erased.
        request.put("Website", text(website));
        request.put("Twitter", text(twitter));
        request.put("LinkedIn", text(linkedin));
        request.put("Facebook", text(facebook));
        return true;
    }
}
