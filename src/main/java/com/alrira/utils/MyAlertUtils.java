/*
 * Builds and shows the app's custom alert dialogs on top of AppCompatDialog: a one-button info
 * alert, two- and three-button confirmations, and a permission-denied alert that opens the app's
 * settings screen. The short overloads only fill in defaults and pass everything to the full
 * versions. Those inflate alert_lay or alert_lay_permission, style the views with the shared
 * typefaces in StaticData, and fill in labels and icon. Each button dismisses the dialog and then
 * calls the matching listener method. Every builder wraps its work in a try block, so any failure
 * is printed and no dialog appears.
 */
package com.alrira.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.StaticData;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.MyAlertListener_nutralButton;
import com.alrira.model.StringsModel;

import alrira.com.R;

public class MyAlertUtils {

    /***********************************************
     * ALERT WITH MESSAGE AND ONE BUTTON (DEFAULT/POS BUTTON) WITH DEFAULT ICON
     **************************************/

    public static void showInfoAlert(Context context, String message, MyAlertListener myAlertListener) {
        // Passes a null button text and a zero logo, so the full version falls back to the OK
        // label and picks the icon from the message text.
        showInfoAlert(context, message, null, 0, null, myAlertListener);
    }


    /***********************************************
     * ALERT WITH MESSAGE AND ONE BUTTON (DEFAULT/POS BUTTON) WITH ICON
     **************************************/

    public static void showInfoAlert(Context context, String message, int logo, MyAlertListener myAlertListener) {
        // Same as above, but with an icon resource chosen by the caller and no hint text.
        showInfoAlert(context, message, null, logo, null, myAlertListener);
    }


    /***********************************************
     * ALERT WITH MESSAGE, BUTTON AND ICON
     **************************************/

    public static void showInfoAlert(Context context, String message, String pos_btn_text, int logo, String hintText, MyAlertListener myAlertListener) {
        // A failure anywhere below, such as a view id missing from the layout, is caught and
        // printed, and the dialog is never shown.
        try {
            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.alert_lay);
            // Back press and outside taps do nothing, so the positive button is the only way to
            // close this alert.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            TextView al_msg = (TextView) dialog.findViewById(R.id.al_msg);
            TextView pos_btn = (TextView) dialog.findViewById(R.id.pos_btn);
            TextView neg_btn = (TextView) dialog.findViewById(R.id.neg_btn);
            TextView hintText_TV = (TextView) dialog.findViewById(R.id.hint_text);

            // These fonts come from shared static fields in StaticData, so the alert uses whatever
            // typefaces were loaded there.
            al_msg.setTypeface(StaticData.typeface_regular);
            pos_btn.setTypeface(StaticData.typeface_regular);
            neg_btn.setTypeface(StaticData.typeface_regular);
            hintText_TV.setTypeface(StaticData.typeface_italic);

            if (pos_btn_text != null)
                pos_btn.setText(pos_btn_text);
            else
                pos_btn.setText(StringsModel.getValue(StringsModel.ok_btn));

            // Hiding the negative button makes this a single-button alert.
            neg_btn.setVisibility(View.GONE);


            // Message and hint text go through Utils.convertHTMLTEXT, so markup in the text, such
            // as <b> tags, is converted before display.
            al_msg.setText(Utils.convertHTMLTEXT(message));


            // A null, empty or whitespace-only hint leaves the hint view as the layout defines it.
            if (hintText != null && hintText.trim().length() > 0) {

                hintText_TV.setText(Utils.convertHTMLTEXT(hintText));
                hintText_TV.setVisibility(View.VISIBLE);
            }

            // A non-zero logo always wins. Otherwise a message containing "success" in any letter
            // case, such as "Saved Successfully", gets the success icon, and any other message
            // keeps the layout's default image. A null message reaching this point fails on
            // toLowerCase and ends in the catch.
            if (logo != 0) {
                ((ImageView) dialog.findViewById(R.id.alrt_indi)).setImageResource(logo);
            } else {
                if (message.toLowerCase().contains("success"))
                    ((ImageView) dialog.findViewById(R.id.alrt_indi)).setImageResource(R.drawable.success_alert);
            }


            // Each button dismisses the dialog before calling the listener, so the callback runs
            // with the alert already closed. A null listener just closes the dialog.
            pos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (myAlertListener != null) {
                        myAlertListener.posBtnClicked();
                    }
                }
            });

            neg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (myAlertListener != null) {
                        myAlertListener.negBtnClicked();
                    }
                }
            });

            // A transparent window background removes the dialog's default frame, so only the
            // layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***********************************************
     * ALERT WITH MESSAGE AND THREE BUTTONS
     **************************************/


    public static void showConfirmationAlert_3Buttons(Context context, String message, String pos_button_text, String neg_btn_text, String neutral_btn_text, MyAlertListener_nutralButton myAlertListener) {
        // Defaults to a dialog that cannot be cancelled, with plain button colours.
        showConfirmationAlert_3Buttons(context, message, pos_button_text, neg_btn_text, neutral_btn_text, false, false, myAlertListener);
    }


    public static void showConfirmationAlert_3Buttons(Context context, String message, String pos_button_text, String neg_btn_text, String neutral_btn_text, boolean isCancelable, boolean isColored, MyAlertListener_nutralButton myAlertListener) {
        try {
            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.alert_lay);


            // When isCancelable is true, back press and outside taps close the dialog without
            // calling any listener method, since no cancel listener is set.
            if (!isCancelable) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

            TextView al_msg = (TextView) dialog.findViewById(R.id.al_msg);
            TextView pos_btn = (TextView) dialog.findViewById(R.id.pos_btn);
            TextView neg_btn = (TextView) dialog.findViewById(R.id.neg_btn);
            TextView neutral_btn = (TextView) dialog.findViewById(R.id.nutral_btn);
            ImageView alrt_indi = (ImageView) dialog.findViewById(R.id.alrt_indi);


            // Both extra buttons are made visible explicitly, so their default visibility in the
            // shared layout does not matter.
            neg_btn.setVisibility(View.VISIBLE);
            neutral_btn.setVisibility(View.VISIBLE);

            al_msg.setTypeface(StaticData.typeface_regular);
            pos_btn.setTypeface(StaticData.typeface_regular);
            neg_btn.setTypeface(StaticData.typeface_regular);
            neutral_btn.setTypeface(StaticData.typeface_regular);


            // Unlike the other builders, there are no fallback labels here: null texts are passed
            // straight to setText.
            pos_btn.setText(pos_button_text);
            neg_btn.setText(neg_btn_text);
            neutral_btn.setText(neutral_btn_text);


            // isColored tints only the negative and neutral buttons; the positive button keeps its
            // layout colour.
            if (isColored) {
                neg_btn.setBackgroundColor(ContextCompat.getColor(context, R.color.neg_btn_color));
                neutral_btn.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_btn_color));
            }

            // The icon is always the question mark here, since this builder takes no icon
            // parameter.
            alrt_indi.setImageResource(R.drawable.ques_mark_alert);
            al_msg.setText(Utils.convertHTMLTEXT(message));


            pos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (myAlertListener != null) {
                        myAlertListener.posBtnClicked();
                    }
                }
            });

            neg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (myAlertListener != null) {
                        myAlertListener.negBtnClicked();
                    }
                }
            });

            // The neutral button reports through nutralBtnClicked, using the same dismiss-first
            // order as the other buttons.
            neutral_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (myAlertListener != null) {
                        myAlertListener.nutralBtnClicked();
                    }
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /***********************************************
     * ALERT WITH MEASSGE AND TWO BUTTONS (POS BUTTON, NEG BUTTON)
     **************************************/
    public static void showConfirmationAlert(Context context, String message, String pos_button, String neg_btn_text, int icon, MyAlertListener myAlertListener) {
        // Builds a dialog that cannot be cancelled and has no hint. Null labels fall back to the
        // yes and no strings, and icon 0 falls back to the question mark.
        showConfirmationAlert(context, message, pos_button, neg_btn_text, icon, false, null, myAlertListener);
    }


    /**
     * Cannot be cancelled, and shows a hint line under the message.
     */
    public static void showConfirmationAlert(Context context, String message, String pos_button, String neg_btn_text, int icon, String hintMessage, MyAlertListener myAlertListener) {
        showConfirmationAlert(context, message, pos_button, neg_btn_text, icon, false, hintMessage, myAlertListener);
    }

    /**
     * The caller chooses whether it can be cancelled; no hint is shown.
     */
    public static void showConfirmationAlert(Context context, String message, String pos_button, String neg_btn_text, int icon, boolean isCancelable, MyAlertListener myAlertListener) {
        showConfirmationAlert(context, message, pos_button, neg_btn_text, icon, isCancelable, null, myAlertListener);
    }

    public static void showConfirmationAlert(Context context, String message, String pos_button, String neg_btn_text, int icon, boolean isCancelable, String hintMessage, MyAlertListener myAlertListener) {
        try {
            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.alert_lay);


            // Same cancel rule as the three-button alert: only an explicit true lets back press or
            // an outside tap close it, and then no listener method runs.
            if (!isCancelable) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

            TextView al_msg = (TextView) dialog.findViewById(R.id.al_msg);
            TextView pos_btn = (TextView) dialog.findViewById(R.id.pos_btn);
            TextView neg_btn = (TextView) dialog.findViewById(R.id.neg_btn);
            TextView hintMsg_TV = (TextView) dialog.findViewById(R.id.hint_text);
            ImageView alrt_indi = (ImageView) dialog.findViewById(R.id.alrt_indi);


            neg_btn.setVisibility(View.VISIBLE);

            al_msg.setTypeface(StaticData.typeface_regular);
            pos_btn.setTypeface(StaticData.typeface_regular);
            neg_btn.setTypeface(StaticData.typeface_regular);
            hintMsg_TV.setTypeface(StaticData.typeface_italic);


            // Null labels fall back to the yes and no strings from StringsModel. An empty string
            // is kept as given.
            if (pos_button != null)
                pos_btn.setText(pos_button);
            else
                pos_btn.setText(StringsModel.getValue(StringsModel.yes_btn_small));

            if (neg_btn_text != null)
                neg_btn.setText(neg_btn_text);
            else
                neg_btn.setText(StringsModel.getValue(StringsModel.no_btn));

            // Icon 0 means the caller gave no icon and selects the question mark.
            if (icon != 0) {
                alrt_indi.setImageResource(icon);
            } else {
                alrt_indi.setImageResource(R.drawable.ques_mark_alert);
            }

            al_msg.setText(Utils.convertHTMLTEXT(message));

            // The hint is shown only when it has non-blank text, as in showInfoAlert.
            if (hintMessage != null && hintMessage.trim().length() > 0) {

                hintMsg_TV.setText(Utils.convertHTMLTEXT(hintMessage));
                hintMsg_TV.setVisibility(View.VISIBLE);
            }


            pos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (myAlertListener != null) {
                        myAlertListener.posBtnClicked();
                    }
                }
            });

            neg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (myAlertListener != null) {
                        myAlertListener.negBtnClicked();
                    }
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*******************************************************
     * ALERT FOR PERMISSION DENIED
     *******************************************************/

    public static void showPermissionDeniedAlert(Context context, String permissionType) {
        // Uses its own layout, alert_lay_permission, which adds a help text line. The dialog
        // cannot be cancelled, so Settings or Cancel must be tapped.
        try {
            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.alert_lay_permission);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            TextView al_msg = (TextView) dialog.findViewById(R.id.al_msg);
            TextView helpMessage = (TextView) dialog.findViewById(R.id.help_text);
            TextView pos_btn = (TextView) dialog.findViewById(R.id.pos_btn);
            TextView neg_btn = (TextView) dialog.findViewById(R.id.neg_btn);

            neg_btn.setVisibility(View.VISIBLE);
            // The title is bold here, unlike in the other alerts.
            al_msg.setTypeface(StaticData.typeface_bold);
            pos_btn.setTypeface(StaticData.typeface_regular);
            neg_btn.setTypeface(StaticData.typeface_regular);
            helpMessage.setTypeface(StaticData.typeface_regular);

            pos_btn.setText(StringsModel.getValue(StringsModel.message_settings_title));//Settings
            neg_btn.setText(StringsModel.getValue(StringsModel.cancel));//Cancel


            // Turns a permission constant into a display word, with read and write variants
            // sharing one word. Any other string, such as an unlisted permission name, is shown
            // unchanged.
            if (android.Manifest.permission.WRITE_CALENDAR.equals(permissionType) || android.Manifest.permission.READ_CALENDAR.equals(permissionType)) {
                permissionType = "Calendar";
            } else if (android.Manifest.permission.CAMERA.equals(permissionType)) {
                permissionType = "Camera";
            } else if (android.Manifest.permission.ACCESS_FINE_LOCATION.equals(permissionType)) {
                permissionType = "Location";
            } else if (android.Manifest.permission.WRITE_CONTACTS.equals(permissionType) || android.Manifest.permission.READ_CONTACTS.equals(permissionType)) {
                permissionType = "Contacts";
            } else if (android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionType) || android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionType)) {
                permissionType = "Storage";
            }

            String alert_permission_access_denied = StringsModel.getValue(StringsModel.alert_permission_access_denied);
            String hint_permission_access_denied = StringsModel.getValue(StringsModel.hint_permission_access_denied);


            // Fallback templates for when StringsModel has no text; each has one %s slot for the
            // permission word.
            if (alert_permission_access_denied == null || alert_permission_access_denied.length() == 0) {
                alert_permission_access_denied = "Access to %s is Restricted";
            }
            if (hint_permission_access_denied == null || hint_permission_access_denied.length() == 0) {
                hint_permission_access_denied = "To re-enable, Please go to settings and turn on %s settings";
            }

            // With android.permission.CAMERA, the title reads "Access to Camera is Restricted" and
            // the help line uses the lowercase "camera". A template with more placeholders than
            // the single argument makes String.format throw, which the catch turns into no dialog.
            al_msg.setText(String.format(alert_permission_access_denied, permissionType));
            helpMessage.setText(String.format(hint_permission_access_denied, permissionType.toLowerCase()));

            pos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    // Opens this app's details page in system settings, where the user can grant
                    // the permission. FLAG_ACTIVITY_NEW_TASK lets this start from a Context that
                    // is not an Activity.
                    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            // Cancel only closes the dialog. Nothing is reported back, since this builder takes no
            // listener.
            neg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
