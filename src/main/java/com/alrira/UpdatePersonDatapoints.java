/*
 * Fills in the PersonEditDialog steps for data points: the title, the "DataPoints" type, one
 * EditText per data point, and the request values. The dataPoints and values lists share one
 * order, because addFields appends one field per data point and putValues pairs them by index. The
 * constructor reads the profile from PeopleDetailsDialog.detailsBo, so that must be set before
 * this dialog is built.
 */
package com.alrira;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.alrira.bo.DataPoint_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.PersonEditDialog;
import com.alrira.model.StringsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Edits the values of the user's data points (the event's extra profile questions), one text
 * field each, under their group names. The request carries them as DataPoints [{Id, data}].
 */
public class UpdatePersonDatapoints extends PersonEditDialog {
    private final ArrayList<DataPoint_BO> dataPoints;
    private final ArrayList<EditText> values = new ArrayList<>();

    public UpdatePersonDatapoints(Activity activity, ArrayList<DataPoint_BO> dataPoints) {
        super(activity, PeopleDetailsDialog.detailsBo.getProfile_BO());
        this.dataPoints = dataPoints;
    }

    @Override
    protected String getTitle() {
        return StringsModel.getValue(StringsModel.additional_info);
    }

    @Override
    protected String getType() {
        return "DataPoints";
    }

    @Override
    protected void addFields() {
        for (DataPoint_BO dataPoint : dataPoints) {
            // A group name that is blank or equal to the name shows the name alone. For example,
            // group "Diet" with name "Allergies" gives the label "Diet: Allergies".
            String label = dataPoint.getGroupName() != null && dataPoint.getGroupName().trim().length() > 0
                    && !dataPoint.getGroupName().equals(dataPoint.getName())
                    ? dataPoint.getGroupName() + ": " + dataPoint.getName() : dataPoint.getName();
            EditText edit = addField(label, dataPoint.getData(),
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            edit.setHint(dataPoint.getDescription());
            values.add(edit);
        }
    }

    @Override
    protected boolean putValues(JSONObject request) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < dataPoints.size(); i++) {
            // Index i pairs each data point with its field, so values must hold one field per data
            // point or get(i) throws.
            array.put(new JSONObject().put("Id", dataPoints.get(i).getId()).put("data", text(values.get(i))));
        }
        request.put("DataPoints", array);
        return true;
    }
}
