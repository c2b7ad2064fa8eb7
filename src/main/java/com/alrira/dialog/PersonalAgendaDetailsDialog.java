/*
 * Shows one entry of the user's personal schedule, read from the static mySchedulesBo, as a
 * full-screen view with a title, date, time, an optional location and a description whose links
 * can be tapped. A "more" button opens a bottom sheet offering Edit, Delete and a calendar
 * reminder toggle. Edit only shows a notice; Delete checks the item's removal flag and the
 * network, normalises the slot times and sends a delete request, closing with RESULT_OK when the
 * reply mentions success. Below Android 6.0 the reminder toggle runs directly; otherwise it goes
 * through a WRITE_CALENDAR permission check whose prompt is answered in
 * onRequestPermissionsResult.
 */
package com.alrira.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrira.BaseActivityForNoMenu;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class PersonalAgendaDetailsDialog extends BaseActivityForNoMenu {
    /**
     * Static, so it is shared by every instance. A null value makes onCreate throw, and the outer
     * catch then closes the screen.
     */
    public static AgendaMySchedules_BO mySchedulesBo;
    /**
     * Request code for the calendar permission prompt; checkCalendarPermissionEnabled and
     * onRequestPermissionsResult compare against it to tell that the grant was asked for the
     * reminder action.
     */
    private final int PERMI_CAL_ADDREMINDER_MY_SCH = 161;
    /**
     * Recomputed each time the bottom sheet opens and set true once the permission check passes;
     * in the sheet it only chooses which reminder label is shown.
     */
    private boolean isCalendarPermissionEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(PersonalAgendaDetailsDialog.this);
        try {
            setContentView(R.layout.personalagendadetails);
            // The window fills the screen in both directions.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView titleView = (TextView) findViewById(R.id.jujamatitle);
            titleView.setTypeface(StaticData.typeface_regular);
            titleView.setText(StringsModel.getValue(StringsModel.session_details_title));

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            TextView descriptionTagTextView = (TextView) findViewById(R.id.desctag);
            TextView eventtblTitle = (TextView) findViewById(R.id.to);
            TextView subjectTextView = (TextView) findViewById(R.id.subject);
            TextView timeTextView = (TextView) findViewById(R.id.time);
            TextView locationTextView = (TextView) findViewById(R.id.location);
            TextView descriptionTextView = (TextView) findViewById(R.id.desc);

            descriptionTagTextView.setTypeface(StaticData.typeface_bold);
            eventtblTitle.setTypeface(StaticData.typeface_bold);
            subjectTextView.setTypeface(StaticData.typeface_regular);
            timeTextView.setTypeface(StaticData.typeface_regular);
            locationTextView.setTypeface(StaticData.typeface_regular);
            descriptionTextView.setTypeface(StaticData.typeface_regular);

            descriptionTagTextView.setText(StringsModel.getValue(StringsModel.about_session));
            eventtblTitle.setText(mySchedulesBo.getEventTitle());
            subjectTextView.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.date_colon) + " </b>" + Utils.getLocalizedDayAndMonthFullName(mySchedulesBo.getFormatedDate())));
            timeTextView.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + mySchedulesBo.getSlotTime()));

            // A blank location hides the row instead of showing an empty "Location:" label.
            if (mySchedulesBo.getLocation().trim().length() == 0) {
                locationTextView.setVisibility(View.GONE);
            } else {
                locationTextView.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_location) + " </b>" + mySchedulesBo.getLocation()));
            }

            // Only a non-blank description is converted from HTML, and LinkMovementMethod makes
            // its links respond to taps; an empty one shows the localised "no data" text instead.
            if (mySchedulesBo.getDescription().trim().length() > 0) {
                descriptionTextView.setText(Utils.convertHTMLDescriptions(mySchedulesBo.getDescription()));
                descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                descriptionTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            }

            findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet reuses the people_options layout: its request-meeting row becomes
                    // Edit, its send-message row becomes Delete and its follow row becomes the
                    // reminder toggle, while the note, like and favourite rows are hidden.
                    final BottomSheetDialog dialog = new BottomSheetDialog(PersonalAgendaDetailsDialog.this);
                    dialog.setContentView(R.layout.people_options);
                    TextView nameTextView = (TextView) dialog.findViewById(R.id.dialogTitleView);
                    nameTextView.setText(Utils.convertHTMLTEXT(Utils.convertHTMLTEXT(mySchedulesBo.getEventTitle()).toString()));
                    nameTextView.setTypeface(StaticData.typeface_bold);

                    TextView requestMeetingTxtView = (TextView) dialog.findViewById(R.id.requestMetting);
                    TextView sendMessageTxtView = (TextView) dialog.findViewById(R.id.sendMessage);
                    TextView favoriteTextView = (TextView) dialog.findViewById(R.id.fav);
                    final TextView followTxtView = (TextView) dialog.findViewById(R.id.follow);
                    View noteTxtView = dialog.findViewById(R.id.note);
                    View likeTextView = dialog.findViewById(R.id.likeView);

                    noteTxtView.setVisibility(View.GONE);
                    likeTextView.setVisibility(View.GONE);
                    requestMeetingTxtView.setVisibility(View.GONE);

                    requestMeetingTxtView.setVisibility(View.VISIBLE);
                    sendMessageTxtView.setVisibility(View.VISIBLE);
                    favoriteTextView.setVisibility(View.GONE);
                    requestMeetingTxtView.setText(StringsModel.getStrings().optString(StringsModel.edit));
                    requestMeetingTxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_personal_agenda, 0, 0, 0);
                    sendMessageTxtView.setText(StringsModel.getStrings().optString(StringsModel.delete));
                    sendMessageTxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);

                    // Before Android 6.0 calendar permission is granted at install time, so it
                    // counts as enabled without a check.
                    if (Utils.hasMarshmallow()) {
                        if (ContextCompat.checkSelfPermission(PersonalAgendaDetailsDialog.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                            isCalendarPermissionEnabled = true;
                        } else {
                            isCalendarPermissionEnabled = false;
                        }
                    } else {
                        isCalendarPermissionEnabled = true;
                    }

                    followTxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reminder, 0, 0, 0);
                    // With the final argument false the helper is only asked whether a reminder
                    // already exists. An existing reminder always gives the "remove" label,
                    // whatever the permission state; otherwise a missing permission appends the
                    // denied message in dark red italics to the "set reminder" label.
                    if (new AddOrRemoveCalUtils(PersonalAgendaDetailsDialog.this, mySchedulesBo.getMeetingId(), Utils.getScheduleType(mySchedulesBo.getMeetingCategory()), false).isReminderExists()) {
                        followTxtView.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_reminder));
                    } else if (isCalendarPermissionEnabled) {
                        followTxtView.setText(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder));
                    } else {
                        followTxtView.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder) + "<font color=#B40431>" + " <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
                    }

                    requestMeetingTxtView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Edit is never carried out from here: it dismisses the sheet and
                            // shows a notice, using the built-in English sentence when the
                            // localised string is empty.
                            Utils.showAlertDialog(PersonalAgendaDetailsDialog.this, (StringsModel.getValue(StringsModel.alert_CanEditFromSchedule_off).length() > 0 ? StringsModel.getValue(StringsModel.alert_CanEditFromSchedule_off) : "This item cannot be edited from your personal schedule as it is assigned by your conference organizer."));
                        }
                    });

                    sendMessageTxtView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            showAlertForRemovePersonalAgenda();
                        }
                    });
                    followTxtView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // On Android 6.0 and up the toggle waits for permission:
                            // checkCalendarPermissionEnabled either runs it at once when
                            // WRITE_CALENDAR is already granted or shows the prompt.
                            if (Utils.hasMarshmallow()) {
                                try {
                                    checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER_MY_SCH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showDialogForAddOrRemoveReminder();
                            }
                        }
                    });
                    dialog.show();
                    // Fonts are overridden after show, once the sheet's content view is in place.
                    new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Only WRITE_CALENDAR is checked, but READ_CALENDAR is requested along with it. The prompt is
     * asynchronous, so nothing follows requestPermissions here and the toggle then depends on
     * onRequestPermissionsResult. When permission is already granted, the toggle runs only for the
     * reminder request code.
     */
    void checkCalendarPermissionEnabled(int Request_code) {
        try {
            if (ContextCompat.checkSelfPermission(PersonalAgendaDetailsDialog.this, android.Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR}, Request_code);
            } else {
                isCalendarPermissionEnabled = true;
                if (Request_code == PERMI_CAL_ADDREMINDER_MY_SCH) {
                    showDialogForAddOrRemoveReminder();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result is read, which belongs to WRITE_CALENDAR because it comes first in
        // the array passed to requestPermissions; the READ_CALENDAR answer is not looked at. A
        // denial or an empty result, as when the prompt is interrupted, shows the denied alert.
        if (requestCode == PERMI_CAL_ADDREMINDER_MY_SCH) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialogForAddOrRemoveReminder();
            } else {
                Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CALENDAR);
            }
        }
    }

    /**
     * Deleting goes ahead only when getCanRemoveFromSchedule returns 1 and a network is available;
     * otherwise an alert explains why. The slot time must have the form "start-end", with each
     * part at least five characters long after padding, since it is split on "-" and cut at index
     * 5.
     */
    void showAlertForRemovePersonalAgenda() {
        if (mySchedulesBo.getCanRemoveFromSchedule() == 1) {
            if (NetworkCheck.CheckNetwork(this)) {
                // Example: the slot "9:30AM - 10:15AM" splits into "9:30AM" and "10:15AM"; padding
                // gives "09:30AM", and the space insertion below gives "09:30 AM" and "10:15 AM".
                String sessionStartTime = mySchedulesBo.getSlotTime().trim().split("-")[0].trim();
                String sessionEndTime = mySchedulesBo.getSlotTime().trim().toString().split("-")[1].trim();
                // Pad single-digit hours to two digits
                if (sessionStartTime.contains(":")) {
                    String hour = sessionStartTime.split(":")[0];
                    if (hour.trim().length() == 1) {
                        hour = "0" + hour;
                        // Rebuilding from the first two ':' parts drops anything after a second
                        // colon, such as a seconds field.
                        sessionStartTime = hour + ":" + sessionStartTime.split(":")[1];
                    }
                }
                if (sessionEndTime.contains(":")) {
                    String hour = sessionEndTime.split(":")[0];
                    if (hour.trim().length() == 1) {
                        hour = "0" + hour;
                        sessionEndTime = hour + ":" + sessionEndTime.split(":")[1];
                    }
                }
                // Insert a space between "HH:MM" and the rest of the time text
                sessionStartTime = sessionStartTime.substring(0, 5) + " " + sessionStartTime.substring(5);
                sessionEndTime = sessionEndTime.substring(0, 5) + " " + sessionEndTime.substring(5);
                // The delete request sends the whole entry again, with the normalised start and
                // end times, and the action "delete".
                AgendaMethods.callManagePersonalAgenda(this, mySchedulesBo.getMeetingId(), mySchedulesBo.getMeetingDate(),sessionStartTime,sessionEndTime,mySchedulesBo.getSubject(),mySchedulesBo.getLocation(),mySchedulesBo.getDescription(),
                        "delete", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String text) {
                                // The reply is always shown as a toast. Success is recognised only
                                // by the word "success" appearing anywhere in it, ignoring case;
                                // the screen then closes with RESULT_OK, and any other reply
                                // leaves it open.
                                Utils.showToast(PersonalAgendaDetailsDialog.this, text);
                                if (text.toLowerCase().contains("success")) {
                                    PersonalAgendaDetailsDialog.this.setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        });
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        } else {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
        }
    }

    void showDialogForAddOrRemoveReminder() {
        // Reached both directly and after a permission grant. It uses the same meeting id and
        // schedule type as the label check in the sheet, so the label and the toggle refer to the
        // same reminder.
        new AddOrRemoveCalUtils(PersonalAgendaDetailsDialog.this, mySchedulesBo.getMeetingId(), Utils.getScheduleType(mySchedulesBo.getMeetingCategory()), true).removeReminderIfExistsElseAdd(mySchedulesBo);
    }

    @Override
    public void onBackPressed() {
        // The close view also ends up here.
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
