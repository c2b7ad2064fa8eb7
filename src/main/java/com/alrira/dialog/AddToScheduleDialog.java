/*
 * Opens the add-or-remove schedule activity in "Addtoschedule" mode for one agenda item, with
 * calendar and reminder flags on. The constructors only capture values, and nothing happens until
 * call(). call() copies them into static fields of AddorRemoveSchedule and then starts that
 * activity for a result.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.AddorRemoveSchedule;
import com.alrira.bo.Agenda_BO;

public class AddToScheduleDialog {
    private Context context;
    Agenda_BO agenda_BO;
    int requrestCode;
    String cmgfrm, sfID;

    /**
     * Leaves sfID null; use the other constructor to pass one.
     */
    public AddToScheduleDialog(Context context, Agenda_BO agenda_BO, int requrestCode, String cmgfrm) {
        this.context = context;
        this.agenda_BO = agenda_BO;
        this.requrestCode = requrestCode;
        this.cmgfrm = cmgfrm;
        this.sfID = null;
    }

    public AddToScheduleDialog(Context context, Agenda_BO agenda_BO, int requrestCode, String cmgfrm, String sfID) {
        this.context = context;
        this.agenda_BO = agenda_BO;
        this.requrestCode = requrestCode;
        this.cmgfrm = cmgfrm;
        this.sfID = sfID;
    }

    /**
     * The values go through static fields shared by every caller rather than through intent
     * extras, so each call replaces what the previous call set. The context must be an Activity
     * for the cast below, and the result comes back under requrestCode.
     */
    public void call() {
        AddorRemoveSchedule.agenda_BO = agenda_BO;
        AddorRemoveSchedule.status = "Addtoschedule";
        AddorRemoveSchedule.cmgfrm = cmgfrm;
        AddorRemoveSchedule.isAddToCalender = true;
        AddorRemoveSchedule.isAddReminder = true;
        AddorRemoveSchedule.sfID = sfID;
        Intent intent = new Intent(context, AddorRemoveSchedule.class);
        ((Activity) context).startActivityForResult(intent, requrestCode);
    }

}
