/*
 * Shows a full-screen editor for adding or editing a single note, prefilled with the old text. It
 * does not send anything itself. On save it checks that the text is non-blank and the device is
 * online, then hands the trimmed note to the listener and closes.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AddNotesDialog extends AppCompatDialog {
    private Context context;
    /**
     * Text to prefill; null or empty switches the title to add mode.
     */
    private String oldNote;
    /**
     * Optional; when null, saving just closes the dialog.
     */
    private AsyncDoneListener listener;
    private EditText notesText;

    public AddNotesDialog(Context context, String oldNote, AsyncDoneListener listener) {
        super(context);
        this.context = context;
        this.oldNote = oldNote;
        this.listener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because window features must be set
        // before content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.updatepopdialog);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            Button updateBtn = (Button) findViewById(R.id.update);
            Button cancelBtn = (Button) findViewById(R.id.cancel);
            notesText = (EditText) findViewById(R.id.descriptionedit);
            // Asks the keyboard for a Done action key.
            notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            TextView titleTxt = (TextView) findViewById(R.id.jujamatitle);

            notesText.setText(oldNote);
            notesText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_note));

            // An existing note sets the edit title and puts the cursor at its end, for example
            // after the fifth character of a five-letter note.
            if (oldNote != null && oldNote.length() > 0) {
                titleTxt.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
                notesText.setSelection(oldNote.length());
            } else {
                titleTxt.setText(StringsModel.getStrings().optString(StringsModel.add_note));
            }
            // The save label replaces whatever text the layout gives the update button.
            updateBtn.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
            updateBtn.setTypeface(StaticData.typeface_bold);

            updateBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Whitespace-only text counts as empty and gets the enter-note toast.
                    if (notesText.getText().toString().trim().length() > 0) {
                        // hide keyboard
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

                        // When offline, the alert shows and the dialog stays open, so the listener
                        // never receives the note.
                        if (NetworkCheck.CheckNetwork(context)) {
                            if (listener != null) {
                                // The listener receives the trimmed text and runs before dismiss.
                                listener.onComplete(notesText.getText().toString().trim());
                            }
                            dismiss();
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    } else {
                        Utils.showToast(context, StringsModel.getValue(StringsModel.alert_enter_note));
                    }
                }
            });

            cancelBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The font override applies to the whole content view after every label is set.
            CustomFont cf = new CustomFont();
            cf.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the cancel button, the close icon and the back key, so each one hides the keyboard
     * before dismissing.
     */
    @Override
    public void onBackPressed() {
        // hide keyboard
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

        dismiss();
    }
}
