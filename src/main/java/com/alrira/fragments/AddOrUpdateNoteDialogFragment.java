/*
 * Shows a full-screen dialog for writing one note: a noteId of "0" sets up an empty add form, and
 * any other id fills the editor with the old note so it can be updated. Saving goes through
 * addOrUpdateNote, which sends the text with NotesMethods.callManageNotes, closes the dialog when
 * the call answers and passes the result to the listener. The close view, cancel button, back
 * button and back key all go through hanldeBack. That method closes at once when the text is empty
 * or unchanged, and otherwise asks whether to save. The isInNtstaking flag lets onStop save
 * pending text when the dialog stops without going through either path. isCloseClicked together
 * with closeActivityOnDismiss decides whether closing also finishes the host activity.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AddOrUpdateNoteDialogFragment extends DialogFragment {

    /**
     * These fields are static, so every instance shares them and each newInstance call overwrites
     * them; onCreate refills them from the arguments only when noteId is null.
     */
    private static String targetId;
    private static String noteId;
    private static String type;
    private static String title;
    private EditText notesText;
    /**
     * The listener is not put in the arguments bundle, so it survives only as long as this static
     * field does; addOrUpdateNote checks it for null before calling it.
     */
    private static MessageSendDoneListener listener;
    /**
     * Holds the latest editor text as the watcher reports it, without trimming; the save click
     * replaces it with the trimmed text, onStop checks it, and addOrUpdateNote sends it.
     */
    private String noteMsg;
    private static String oldNote;
    private static boolean closeActivityOnDismiss;

    /**
     * Creates the note dialog. A noteId of "0" adds a new note, any other id updates the note given as notetext.
     * When closeActivityOnDismiss is set, the back button is shown and closing the dialog also finishes the activity.
     */
    public static AddOrUpdateNoteDialogFragment newInstance(String title, String type, String noteId, String targetId,
                                                            String notetext, boolean closeActivityOnDismiss, MessageSendDoneListener listen) {
        // The values are stored twice: in the static fields for immediate use, and in the
        // arguments so onCreate can restore them after the static fields are empty.
        AddOrUpdateNoteDialogFragment addOrUpdateNoteDialogFragment = new AddOrUpdateNoteDialogFragment();
        AddOrUpdateNoteDialogFragment.type = type;
        AddOrUpdateNoteDialogFragment.title = title;
        AddOrUpdateNoteDialogFragment.noteId = noteId;
        AddOrUpdateNoteDialogFragment.targetId = targetId;
        AddOrUpdateNoteDialogFragment.oldNote = notetext;
        AddOrUpdateNoteDialogFragment.closeActivityOnDismiss = closeActivityOnDismiss;
        AddOrUpdateNoteDialogFragment.listener = listen;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("type", type);
        args.putString("noteId", noteId);
        args.putString("targetId", targetId);
        args.putString("oldNote", notetext);
        args.putBoolean("closeActivityOnDismiss", closeActivityOnDismiss);
        addOrUpdateNoteDialogFragment.setArguments(args);
        addOrUpdateNoteDialogFragment.setStyle(STYLE_NO_TITLE, 0);
        return addOrUpdateNoteDialogFragment;
    }

    /**
     * This is true from the end of onCreateView until the save click or hanldeBack clears it;
     * while it is true, onStop saves any non-blank noteMsg.
     */
    private boolean isInNtstaking = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments are read only when noteId is null, for example when the fragment is
        // rebuilt after the static fields were lost; otherwise the values set by newInstance are
        // kept.
        if (noteId == null && args != null) {
            title = args.getString("title");
            type = args.getString("type");
            noteId = args.getString("noteId");
            targetId = args.getString("targetId");
            oldNote = args.getString("oldNote");
            closeActivityOnDismiss = args.getBoolean("closeActivityOnDismiss");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.updatepopdialog, container,
                false);

        ((TextView) rootview.findViewById(R.id.notehint))
                .setText(StringsModel.getValue(StringsModel.notes_personal_use_text));
        ((TextView) rootview.findViewById(R.id.notehint)).setTypeface(StaticData.typeface_regular);
        ((TextView) rootview.findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);

        notesText = rootview.findViewById(R.id.descriptionedit);
        notesText.setTypeface(StaticData.typeface_regular);
        notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        notesText.requestFocus();
        notesText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke overwrites noteMsg with the full current text, so it always
                // mirrors the editor.
                noteMsg = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Button update = rootview.findViewById(R.id.update);
        update.setTypeface(StaticData.typeface_bold);
        Button delete = rootview.findViewById(R.id.delete);
        // The delete button is hidden in both add and update mode.
        delete.setVisibility(View.GONE);
        // "0" means add mode, with an empty editor and a hint. Any other id means update mode,
        // where the old note is shown.
        if (noteId.equals("0")) {
            ((TextView) rootview.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.add_note));

            notesText.setText("");
            notesText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_note));

            update.setText(StringsModel.getStrings().optString(StringsModel.save_btn));

        } else {
            ((TextView) rootview.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.update_note));
            update.setText(StringsModel.getStrings().optString(StringsModel.save_btn));

            // The editor is pre-filled only when the old note has non-blank text, and the cursor
            // is placed at its end. For example, an old note "Agenda" puts the cursor at index 6.
            if (oldNote != null && oldNote.trim().length() > 0) {
                notesText.setText(oldNote);
                notesText.setSelection(oldNote.length());
            }

        }
        // A non-empty title replaces the add or update heading set above with the notes_on text
        // formatted with that title and converted from HTML.
        if (title != null && title.length() > 0)
            ((TextView) rootview.findViewById(R.id.jujamatitle)).setText(Utils.convertHTMLTEXT(
                    String.format(StringsModel.getValue(StringsModel.notes_on), title)));
        else {
            // With no title, the heading is replaced only when the host activity's toString
            // contains one of these three names; in that case the format argument is
            // Utils.getTabDPNameById(20).
            if (getActivity().toString().contains("MyPDFViewer") || getActivity().toString().contains("MyMuPDF")
                    || getActivity().toString().contains("AgendaDetailsDialog")) {
                ((TextView) rootview.findViewById(R.id.jujamatitle)).setText(Utils.convertHTMLTEXT(
                        String.format(StringsModel.getValue(StringsModel.notes_on), Utils.getTabDPNameById(20))));

            }
        }
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank text is rejected only when Utils.checkNUll(noteId) is true or the id
                // parses to zero or less. With a positive id, an empty text is still sent, so an
                // existing note can be saved empty.
                if ((Utils.checkNUll(noteId) || Integer.parseInt(noteId) <= 0) &&
                        notesText.getText().toString().trim().length() <= 0) {
                    if (getActivity() != null)
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_note));
                    return;
                }
                // The flag is cleared before saving so that onStop, which runs when the dialog
                // closes, does not send the same note a second time.
                isInNtstaking = false;
                if (getActivity() != null) {

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(notesText
                            .getWindowToken(), 0);
                }
                // The trimmed text replaces the watcher's untrimmed value, so the trimmed text is
                // what gets sent and passed to the listener.
                noteMsg = notesText.getText().toString().trim();
                addOrUpdateNote(false);
                // The dialog is closed here only when online. Offline, addOrUpdateNote has already
                // shown the network alert, and the dialog stays open with the text intact.
                if (getActivity() != null && NetworkCheck.CheckNetwork(getActivity()))
                    dismiss();
            }
        });
        rootview.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close view sets this flag, so only closing this way can also finish the
                // activity; cancel, the back button and the back key just close the dialog.
                isCloseClicked = true;
                hanldeBack();
            }
        });

        Button cancelBtn = rootview.findViewById(R.id.cancel);
        cancelBtn.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancelBtn.setTypeface(StaticData.typeface_regular);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hanldeBack();
            }
        });

        ImageView backButton_dialog = rootview.findViewById(R.id.backButton_dialog);
        // The back button is shown only when closing the dialog may finish the activity.
        if (closeActivityOnDismiss)
            backButton_dialog.setVisibility(View.VISIBLE);

        backButton_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hanldeBack();
            }
        });

        // From this point, stopping the dialog without a save or close choice makes onStop save
        // the pending text.
        isInNtstaking = true;

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The back key acts only on key release, so one press calls hanldeBack once
                    // instead of on both down and up.
                    if (event.getAction() == KeyEvent.ACTION_UP)
                        hanldeBack();
                    // The back key is consumed, so the dialog's default back handling does not run.
                    return true;
                }
                return false;
            }
        });

        // The keyboard is forced open 100 ms later, once the dialog is showing, so notesText can
        // supply a window token.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(notesText
                            .getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                }
            }
        }, 100);

        return rootview;

    }


    /**
     * The keyboard is hidden, then the trimmed text decides between closing at once and asking to
     * save. The flag is cleared last so that onStop does not also save while the prompt or
     * dismissal is in progress.
     */
    void hanldeBack() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(notesText
                    .getWindowToken(), 0);
        }

        checkAndshowSaveNotesDialog(notesText.getText().toString().trim());
        isInNtstaking = false;
    }

    void checkAndshowSaveNotesDialog(String noteMsgToShow) {

        // The dialog closes with no prompt when the text is empty or equals the old note. For
        // example, an old note "Call Sam" with the editor holding " Call Sam " trims to an equal
        // string and closes. In update mode, an emptied editor also closes without saving.
        if (noteMsgToShow == null || noteMsgToShow.length() <= 0 || (oldNote != null && oldNote.equals(noteMsgToShow))) {
            dismiss();
            if (isCloseClicked) {
                if (closeActivityOnDismiss) {
                    if (getActivity() != null)
                        getActivity().finish();
                }
            }
        } else {
            if (getActivity() != null) {
                // Edited text brings up a save prompt. OK sends the noteMsg field, which the
                // watcher last set, not noteMsgToShow. Cancel discards the edit, then finishes the
                // activity under the same conditions as the close view.
                MyAlertUtils.showConfirmationAlert(getActivity(),
                        StringsModel.getStrings().optString(StringsModel.alert_auto_save_notes),
                        StringsModel.getStrings().optString(StringsModel.ok_btn),
                        StringsModel.getStrings().optString(StringsModel.cancel_btn),
                        0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                // The dialog is not dismissed here; the save callback dismisses it
                                // when the request answers. Offline, the network alert is shown
                                // and the dialog stays open.
                                addOrUpdateNote(false);
                            }

                            @Override
                            public void negBtnClicked() {
                                dismiss();
                                if (isCloseClicked) {
                                    if (closeActivityOnDismiss) {
                                        if (getActivity() != null)
                                            getActivity().finish();
                                    }
                                }
                            }
                        });
            }
        }

    }


    /**
     * Set only by the close view's click; it is read after dismissing to decide whether to finish
     * the activity as well.
     */
    private boolean isCloseClicked = false;

    /**
     * Does nothing without an activity. Offline, it shows the network alert and leaves the dialog
     * open. isFromonStop true still saves and closes the dialog but skips the listener callback.
     */
    void addOrUpdateNote(boolean isFromonStop) {
        if (getActivity() != null) {
            if (NetworkCheck.CheckNetwork(getActivity())) {

                // A notes timer is registered through TimeStampUpdates under the login user's
                // conference id followed by "Notes/GetAllNotes", before the save request is sent.
                new TimeStampUpdates().setMyNotesTimer(getActivity(), null, UservaluesModel.getLoginUserValues().getFkConferenceId() + "Notes/GetAllNotes");
                // The request carries the type, noteId, targetId and current noteMsg; isFromonStop
                // is passed on, and the null argument is passed as it stands.
                NotesMethods.callManageNotes(getActivity(), type, noteId, targetId, noteMsg, isFromonStop, null, new
                        AsyncDoneListener() {
                            @Override
                            public void onComplete(String result) {
                                try {
                                    // A save from onStop answers while the activity is stopped.
                                    dismissAllowingStateLoss();
                                    if (listener != null) {
                                        // Saves started from onStop do not call the listener, so
                                        // only saves the user triggered report the result and text
                                        // back.
                                        if (!isFromonStop)
                                            listener.onComplete(result, noteMsg);
                                    }
                                    // The activity is finished after a save only when the close
                                    // view started it and the dialog was created with
                                    // closeActivityOnDismiss set.
                                    if (isCloseClicked) {
                                        if (closeActivityOnDismiss) {
                                            if (getActivity() != null)
                                                getActivity().finish();
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure while dismissing or calling back is only printed,
                                    // so the activity is not finished in that case.
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                if (getActivity() != null)
                    Utils.showNetworkOfFAlert(getActivity());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This auto-save runs only when no save, cancel, close or back path has cleared
        // isInNtstaking, and only when there is non-blank text.
        if (isInNtstaking) {
            if (noteMsg != null && noteMsg.trim().length() > 0) {
                addOrUpdateNote(true);
            }
        }
    }

    @Override
    public void onResume() {
        // On each resume, the dialog window is stretched to fill the screen in both directions
        // before super.onResume runs.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
}
