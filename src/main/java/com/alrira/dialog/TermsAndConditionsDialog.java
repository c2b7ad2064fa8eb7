/*
 * Shows the given title and the HTML terms, then reports which way the dialog closed. One dismiss
 * listener runs for every kind of close, and the isAnswered flag decides what it does. Accept and
 * Decline set the flag before dismissing, so the listener stays silent for them. Back and the
 * close icon leave the flag false, so they end in onDismissed. Every listener call is skipped when
 * no listener was given.
 */
package com.alrira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Shows the event's terms (or privacy policy), given as HTML, under its title. Accept and Decline
 * close the dialog and tell the listener; Email asks for the text by email and keeps the dialog
 * open; closing it any other way (back, the close icon) reports onDismissed.
 */
public class TermsAndConditionsDialog extends Dialog {
    private final String terms;
    private final String title;
    private final TermsConditionsActionDoneListener listener;
    /**
     * False until Accept or Decline is pressed; the dismiss listener reads it to tell an answer
     * from a plain close.
     */
    private boolean isAnswered = false;

    public TermsAndConditionsDialog(Context context, String terms, String title, TermsConditionsActionDoneListener listener) {
        super(context);
        this.terms = terms;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_conditions_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only outside taps are blocked; back and the close icon still dismiss, and those closes
        // report onDismissed.
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.jujamatitle)).setText(title);
        ((TextView) findViewById(R.id.terms_text)).setText(Utils.convertHTMLTEXT(terms));

        Button accept = (Button) findViewById(R.id.accept);
        accept.setText(textOr(StringsModel.accept_btn, "Accept"));
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss() so that the dismiss listener, which also runs for this
                // close, sees the answer and does not report onDismissed as well.
                isAnswered = true;
                dismiss();
                // The listener is told after the dialog is closed; with a null listener the button
                // only closes it.
                if (listener != null)
                    listener.onAccepted();
            }
        });

        Button decline = (Button) findViewById(R.id.decline);
        decline.setText(textOr(StringsModel.decline, "Decline"));
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAnswered = true;
                dismiss();
                if (listener != null)
                    listener.onDeclined();
            }
        });

        Button email = (Button) findViewById(R.id.email);
        email.setText(textOr(StringsModel.email, "Email"));
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAnswered is left unchanged and the dialog stays open, so a later close is
                // still reported normally.
                if (listener != null)
                    listener.onEmailClicked();
            }
        });

        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for every dismissal, including those from Accept and Decline, which is why
                // it checks the flag.
                if (!isAnswered && listener != null)
                    listener.onDismissed();
            }
        });
        // Applied last, after all the texts are set, over the whole content view.
        new CustomFont().overrideFonts(findViewById(android.R.id.content));
    }

    /**
     * A null, empty or whitespace-only value falls back to the English label; for example, "  "
     * for accept_btn gives "Accept".
     */
    private static String textOr(String key, String fallback) {
        String text = StringsModel.getValue(key);
        return text == null || text.trim().length() == 0 ? fallback : text;
    }
}
