/*
 * Builds an editable share message from the session when the dialog is created, then on Share
 * sends the trimmed text through the system chooser as a plain-text ACTION_SEND and closes. The
 * message is the title with its HTML converted, then the date on a new line, the time range after
 * a space, and the location on a last line; each piece is added only when it is non-empty. Cancel
 * and the close view only dismiss.
 */
package com.alrira.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.bo.Agenda_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Shares a session: the user edits a message made of the session's title, date, time and
 * location, and the system share sheet sends it to the app of their choice.
 */
public class SessionShareOnSocialMediaDialog extends AppCompatDialog {

    /**
     * Whether LinkedIn was picked for the share; the LinkedIn sign-in clears it when it fails.
     */
    public static boolean linkedIn_seleted = false;

    /**
     * Kept for the empty-message alert and for starting the chooser from the Share click.
     */
    private final Context context;
    private final Agenda_BO agendaBo;

    public SessionShareOnSocialMediaDialog(Context context, Agenda_BO agendaBo) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.agendaBo = agendaBo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because a window feature cannot be
        // requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatepopdialog);
        // Set after setContentView so the dialog spans the screen width and its height follows the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.share_on_social_media));
        ((TextView) findViewById(R.id.notehint)).setText(StringsModel.getValue(StringsModel.enter_msg_to_share));
        final EditText messageEdit = findViewById(R.id.descriptionedit);
        // Example: title "Keynote", date D, start S, end E, location "Hall A" gives "Keynote\nD S
        // - E\nHall A"; with no date the time joins the title line as "Keynote S - E".
        StringBuilder message = new StringBuilder(Utils.convertHTMLTEXT(agendaBo.getTitle()).toString());
        if (agendaBo.getFormatedDate() != null && agendaBo.getFormatedDate().length() > 0) {
            message.append("\n").append(agendaBo.getFormatedDate());
        }
        if (agendaBo.getStartTime() != null && agendaBo.getStartTime().length() > 0) {
            message.append(" ").append(agendaBo.getStartTime());
            // The end time is only read inside the start-time branch, so an end time without a
            // start time is left out.
            if (agendaBo.getEndTime() != null && agendaBo.getEndTime().length() > 0) {
                message.append(" - ").append(agendaBo.getEndTime());
            }
        }
        if (agendaBo.getLocation() != null && agendaBo.getLocation().length() > 0) {
            message.append("\n").append(agendaBo.getLocation());
        }
        messageEdit.setText(message.toString());

        Button shareBtn = findViewById(R.id.update);
        shareBtn.setText(StringsModel.getValue(StringsModel.share_btn));
        shareBtn.setOnClickListener(v -> {
            // Trimmed first, so whitespace-only text is rejected like empty text; the alert reuses
            // the prompt string and the dialog stays open for editing.
            String text = messageEdit.getText().toString().trim();
            if (text.length() == 0) {
                Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.enter_msg_to_share));
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            // The chooser title reuses the dialog heading; the dialog is dismissed right after the
            // chooser is started.
            context.startActivity(Intent.createChooser(send, StringsModel.getValue(StringsModel.share_on_social_media)));
            dismiss();
        });
        Button cancel = findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());
    }
}
