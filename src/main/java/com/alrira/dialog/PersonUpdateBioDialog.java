/*
 * Supplies the "Bio" section to PersonEditDialog: one multi-line field filled from the personal
 * profile. putValues sends the trimmed text under PersonalProfile without any check, so an empty
 * bio is accepted.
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
 * Edits the bio (personal profile) of the user's profile.
 */
public class PersonUpdateBioDialog extends PersonEditDialog {
    private EditText bio;

    public PersonUpdateBioDialog(Activity activity, Profile_BO profileBo) {
        super(activity, profileBo);
    }

    @Override
    protected String getTitle() {
        return StringsModel.getValue(StringsModel.bio);
    }

    @Override
    protected String getType() {
        return "Bio";
    }

    @Override
    protected void addFields() {
        bio = addField(StringsModel.getValue(StringsModel.bio), profileBo.getPersonalProfile(),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Six lines tall; the hint shows only while the field is empty.
        bio.setMinLines(6);
        bio.setHint(StringsModel.getValue(StringsModel.update_ur_profile_description));
    }

    @Override
    protected boolean putValues(JSONObject request) throws JSONException {
        request.put("PersonalProfile", text(bio));
        return true;
    }
}
