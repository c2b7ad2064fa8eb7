package com.alrira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Shown when a request fails for want of a network: Retry runs the listener's positive action
 * (the caller repeats the call), Cancel its negative one and hides the caller's progress bar (the
 * dropped call's callback, which would hide it, never runs). One instance is kept by
 * RESTServiceCall, which asks isShowing() before making another.
 */
public class NetworkRetryDialog extends Dialog {
    private final MyAlertListener listener;

    public NetworkRetryDialog(Context context, MyAlertListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        String message = StringsModel.getValue(StringsModel.network_alert_message);
        if (message == null || message.trim().length() == 0)
            message = getContext().getString(R.string.networkmessage);
        ((TextView) findViewById(R.id.al_msg)).setText(message);
        ((ImageView) findViewById(R.id.alrt_indi)).setImageResource(R.drawable.ques_mark_alert);

        TextView retry = (TextView) findViewById(R.id.pos_btn);
        retry.setText("Retry");
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.posBtnClicked();
            }
        });
        TextView cancel = (TextView) findViewById(R.id.neg_btn);
        String cancelText = StringsModel.getValue(StringsModel.cancel_btn);
        cancel.setText(cancelText == null || cancelText.trim().length() == 0 ? "Cancel" : cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Utils.showProgessBar(getContext(), false);
                if (listener != null)
                    listener.negBtnClicked();
            }
        });
        new CustomFont().overrideFonts(findViewById(android.R.id.content));
    }
}
