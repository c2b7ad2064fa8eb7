/*
 * Shows a bottom sheet of actions for one program: its attendance status, its payment status and a
 * calendar toggle, each labelled with a localized StringsModel value or an English fallback when
 * that value is empty. getInstance stores the program, listener and context in static fields
 * before creating the fragment, and onCreateView and the click handlers read them, so getInstance
 * must run before the sheet is shown. Tapping the attendance row offers reply buttons chosen from
 * the current member status and sends the chosen label through callRespondToProgramInvitation to
 * ProgramMethods along with the listener. Tapping the calendar row hands off to
 * listener.onCalendar(), and each of the three rows dismisses the sheet first.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrira.StaticData;
import com.alrira.bo.Program_BO;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.MyAlertListener_nutralButton;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ProgramOptionsDialog extends BottomSheetDialogFragment {

    /**
     * Shared by every instance of the sheet: getInstance writes them and the view and click
     * handlers read them, so a later getInstance call replaces them for any sheet still showing.
     */
    private static Program_BO programBo;
    private static ProgramOptionsListener listener;
    private static Context context;
    /**
     * Set in the attendance click handler just before an alert is shown and read back by that
     * alert's callbacks, so each callback sends the label its button carries; neutralBtn is only
     * assigned in the three-button case.
     */
    private String positiveBtn = "", negativeBtn = "", neutralBtn = "";


    /**
     * Hands the arguments over through the static fields rather than a Bundle, so the returned
     * fragment itself carries no arguments.
     */
    public static ProgramOptionsDialog getInstance(Context mContext, Program_BO prBo, ProgramOptionsListener listner) {
        programBo = prBo;
        listener = listner;
        context = mContext;
        return new ProgramOptionsDialog();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.agenda_options, container, false);

        TextView heading = (TextView) rootView.findViewById(R.id.dialogTitleView);
        heading.setText(programBo.getCategoryName());
        heading.setTypeface(StaticData.typeface_bold);

        TextView go = (TextView) rootView.findViewById(R.id.addtoschedule);
        TextView pay = (TextView) rootView.findViewById(R.id.addToCalender);
        TextView rem = ((TextView) rootView.findViewById(R.id.reminder));

        // The shared agenda_options layout also has like, check-in, favourite, note and share
        // rows; hiding them leaves only the attendance, payment and calendar rows.
        rootView.findViewById(R.id.like).setVisibility(View.GONE);
        rootView.findViewById(R.id.checkin).setVisibility(View.GONE);
        rootView.findViewById(R.id.addToFav).setVisibility(View.GONE);
        rootView.findViewById(R.id.note).setVisibility(View.GONE);
        rootView.findViewById(R.id.share).setVisibility(View.GONE);

        go.setTypeface(StaticData.typeface_regular);
        pay.setTypeface(StaticData.typeface_regular);
        rem.setTypeface(StaticData.typeface_regular);

        // The comparison ignores case: "Accepted" shows Going, "Maybe" shows Maybe, and any other
        // value, such as "Declined" or an empty status, shows Not Going.
        if (programBo.getMemberStatus().equalsIgnoreCase("Accepted")) {

            // Falls back to the English literal when the localized value has length 0; the same
            // pattern labels every row and alert in this sheet.
            go.setText(StringsModel.getValue(StringsModel.going).length() > 0 ? StringsModel.getValue(StringsModel.going) : "Going");
            go.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_going, 0, 0, 0);
        } else if (programBo.getMemberStatus().equalsIgnoreCase("Maybe")) {

            go.setText(StringsModel.getValue(StringsModel.maybe).length() > 0 ? StringsModel.getValue(StringsModel.maybe) : "Maybe");
            go.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_maybe2, 0, 0, 0);
        } else {

            go.setText(StringsModel.getValue(StringsModel.not_going).length() > 0 ? StringsModel.getValue(StringsModel.not_going) : "Not Going");
            go.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_notgoing, 0, 0, 0);
        }


        // Only "Completed" counts as paid; the icon set just below is the same in both cases.
        if (programBo.getPaymentStatus().equalsIgnoreCase("Completed")) {
            pay.setText(StringsModel.getValue(StringsModel.paid).length() > 0 ? StringsModel.getValue(StringsModel.paid) : "Paid");
        } else {
            pay.setText(StringsModel.getValue(StringsModel.not_paid).length() > 0 ? StringsModel.getValue(StringsModel.not_paid) : "Not Paid");
        }

        pay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_paid, 0, 0, 0);

        rem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_add_calendar, 0, 0, 0);
        // Checks whether a calendar event already exists for this program id under the "Program"
        // type, so the label offers removal when it does and adding when it doesn't; the tap
        // itself is left to the listener.
        AddOrRemoveCalUtils calutil = new AddOrRemoveCalUtils(context, programBo.getProgramId(), "Program", false);
        boolean iseventexist = calutil.isEventExists();
        if (iseventexist) {

            rem.setText(StringsModel.getValue(StringsModel.remove_from_calendar).length() > 0 ? StringsModel.getValue(StringsModel.remove_from_calendar) : "Remove from Calendar");
        } else {

            rem.setText(StringsModel.getValue(StringsModel.add_to_calendar).length() > 0 ? StringsModel.getValue(StringsModel.add_to_calendar) : "Add to Calendar");
        }


        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Once payment is "Completed" attendance is locked, and only an informational
                // alert is shown instead of reply buttons.
                if (programBo.getPaymentStatus().equalsIgnoreCase("Completed")) {
                    Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_already_made_payment).length() > 0 ? StringsModel.getValue(StringsModel.alert_already_made_payment) : "You have already made payment for this program, Now you can not change your availability.");
                } else {
                    // Offers only the answers that differ from the current status: Accepted gives
                    // Maybe/No, Maybe gives Yes/No, Declined gives Yes/Maybe, and any other status
                    // gives all three, with "No" on the neutral button.
                    boolean is3Btns = false;
                    if (programBo.getMemberStatus().equalsIgnoreCase("Accepted")) {
                        is3Btns = false;
                        positiveBtn = "Maybe";
                        negativeBtn = "No";
                    } else if (programBo.getMemberStatus().equalsIgnoreCase("Maybe")) {
                        is3Btns = false;
                        positiveBtn = "Yes";
                        negativeBtn = "No";
                    } else if (programBo.getMemberStatus().equalsIgnoreCase("Declined")) {
                        is3Btns = false;
                        positiveBtn = "Yes";
                        negativeBtn = "Maybe";
                    } else {
                        is3Btns = true;
                        positiveBtn = "Yes";
                        neutralBtn = "No";
                        negativeBtn = "Maybe";
                    }
                    if (is3Btns) {
                        // Each callback sends its button's label as the status, so tapping the
                        // neutral button here sends "No".
                        MyAlertUtils.showConfirmationAlert_3Buttons(context, StringsModel.getValue(StringsModel.alert_can_respond_to_program_invitation).length()>0?StringsModel.getValue(StringsModel.alert_can_respond_to_program_invitation):"You can respond to the program by clicking one of buttons below.", positiveBtn, negativeBtn, neutralBtn, true, true, new MyAlertListener_nutralButton() {
                            @Override
                            public void posBtnClicked() {
                                callRespondToProgramInvitation(positiveBtn);
                            }

                            @Override
                            public void negBtnClicked() {
                                callRespondToProgramInvitation(negativeBtn);
                            }

                            @Override
                            public void nutralBtnClicked() {
                                callRespondToProgramInvitation(neutralBtn);
                            }
                        });
                    } else {
                        // The positive button sends positiveBtn and the negative button sends
                        // negativeBtn; for an Accepted member that is "Maybe" or "No".
                        MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(StringsModel.alert_can_modify_availability).length()>0?StringsModel.getValue(StringsModel.alert_can_modify_availability):"You can modify/update your availability to the program by clicking one of buttons below.", positiveBtn, negativeBtn, 0, true, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                callRespondToProgramInvitation(positiveBtn);
                            }

                            @Override
                            public void negBtnClicked() {
                                callRespondToProgramInvitation(negativeBtn);
                            }
                        });
                    }
                }
            }
        });
        // The payment row only closes the sheet.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        rem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first, then lets the listener add or remove the calendar event that
                // the label above offered.
                listener.onCalendar();

            }
        });

        return rootView;
    }

    /**
     * Sends the reply label ("Yes", "No" or "Maybe") as the status together with the stored
     * program's invitation id, and passes the sheet's listener on to ProgramMethods.
     */
    void callRespondToProgramInvitation(String status) {
        ProgramMethods.callRespondToProgramInvitation(context, programBo.getInvitationId(), status, listener);
    }

}
