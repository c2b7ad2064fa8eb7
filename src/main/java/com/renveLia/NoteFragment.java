/*
 * Presents an add-or-update form for one note, configured entirely through static fields that the
 * opener sets before showing it. onCreateView fills the form from the static note; Save inserts a
 * new note when that note is null and updates it otherwise, and on success notifies
 * loadNotesListner and closes. isFragment decides how closing works: popping the fragment back
 * stack when true, finishing the host activity when false. When isBack is set, onStart also takes
 * over the host's header back and close buttons, which finish the host with result 20 or 111.
 * Because the statics outlive each instance, the activity-finishing paths restore isFragment to
 * true.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrira.Room.Tables.NotesRT;
import com.alrira.fragments.BaseFragment;
import com.renveLia.db.DatabaseHandler;

import alrira.com.R;

public class NoteFragment extends BaseFragment {

    private View view;
    /**
     * Null means Save creates a new note; being static, the value carries over to the next
     * instance until an opener sets it again.
     */
    public static NotesRT note = null;
    /**
     * True: closing pops the fragment back stack; false: closing finishes the host activity.
     */
    public static boolean isFragment = true;
    public static boolean isBack;
    /**
     * Copied into a new note's name, person id and type fields when Save inserts; unused when
     * updating.
     */
    public static String session_KEY_TITLE;
    public static String session_KEY_SESSIONID;
    public static String note_KEY_TYPE;

    /**
     * Told loadNotes(true) after a successful save; whether it is set also decides how cancel
     * closes.
     */
    public NotesUpdateListner loadNotesListner;
    public NotePDFCommunicator communicator;



    @Override
    public void onStart() {
        super.onStart();

        // Checked once when the fragment starts; the click handlers read isFragment and isBack
        // again at click time.
        if (isBack) {
            ImageView imgBack = (ImageView) getActivity().findViewById(R.id.backButton_dialog);
            ImageView imgClose = (ImageView) getActivity().findViewById(R.id.closeView);
            imgBack.setVisibility(View.VISIBLE);

            imgBack.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (isFragment) {

                        // With both flags still set, back finishes the host with result 20 and
                        // resets the statics; if isBack was cleared since onStart, only this
                        // fragment is popped.
                        if (isFragment && isBack) {
                            Intent data = new Intent();
                            data.putExtra("Result", "Done");

                            getActivity().setResult(20, data);
                            getActivity().finish();
                            isFragment = true;
                            isBack = false;
                        } else {
                            getFragmentManager().popBackStack();
                        }
                    } else {

                        // Result 20, unlike the close button's 111, lets an opener keep its
                        // screen: My_Below_5_PDFOfflineActivity closes only on 111.
                        Intent mIntent = new Intent();
                        mIntent.putExtra("Result", "Done");
                        getActivity().setResult(20, mIntent);
                        getActivity().onBackPressed();
                        getActivity().finish();
                        isFragment = true;
                        isBack = false;
                    }
                }
            });

            // Mirrors the back button but returns 111, which
            // My_Below_5_PDFOfflineActivity.onActivityResult answers by finishing itself too.
            imgClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (isFragment) {

                        if (isFragment && isBack) {
                            Intent data = new Intent();
                            data.putExtra("Result", "Done");

                            getActivity().setResult(111, data);
                            getActivity().finish();
                            isFragment = true;
                            isBack = false;
                        } else {
                            getFragmentManager().popBackStack();
                        }
                    } else {

                        Intent mIntent = new Intent();
                        mIntent.putExtra("Result", "Done");
                        getActivity().setResult(111, mIntent);
                        getActivity().finish();
                        isFragment = true;
                        isBack = false;
                    }
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {

            view = inflater.inflate(R.layout.updatepopdialog_offline, container, false);
            // Stretches the host window so a dialog-styled host fills the screen.
            getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            final EditText notesText = (EditText) view.findViewById(R.id.descriptionedit);
            notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            InputMethodManager lManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Asks for the keyboard on the note field right away; a successful save and cancel
            // hide it again.
            lManager.showSoftInput(notesText, 0);

            Button update = (Button) view.findViewById(R.id.update);
            TextView alriraTitle = (TextView) getActivity().findViewById(R.id.jujamatitle);


            // An id of 0 counts as no stored note, so such a note is shown as Add Note with an
            // empty field; the button reads Save either way.
            if (note != null && note.get__Id() != 0) {
                alriraTitle.setText("Update Note");
                update.setText("Save");
                notesText.setText(note.KEY_NOTE);
            } else {
                alriraTitle.setText("Add Note");
                notesText.setText("");
                notesText.setHint("Enter note");
                update.setText("Save");
            }


            update.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Trimmed, so text of only spaces counts as empty and is refused with a toast.
                    String description = notesText.getText().toString().trim();

                    if (description.length() > 0) {
                        try {
                            DatabaseHandler databaseHandler = new DatabaseHandler(getActivity(), null);
                            long result = 0;

                            // Branches on null alone: a null note is inserted as a new row built
                            // from the static session fields, a non-null one gets new text and
                            // time and is updated.
                            if (note == null) {
                                NotesRT mNote = new NotesRT();
                                mNote.KEY_NOTE = description;
                                mNote.KEY_TO_PERSONID = session_KEY_SESSIONID;
                                mNote.KEY_NOTE_NAME = session_KEY_TITLE;
                                mNote.KEY_TYPE = note_KEY_TYPE;
                                mNote.KEY_CREATED_AT = Utils.getTime();
                                result = databaseHandler.addNote(mNote);
                            } else {
                                note.KEY_NOTE = description;
                                note.KEY_CREATED_AT = Utils.getTime();
                                result = databaseHandler.updateNote(note);
                            }

                            // Only -1 counts as failure; the form then stays open so the user can
                            // try again.
                            if (result == -1) {
                                Toast toast;
                                if (note == null) {
                                    toast = Toast.makeText(getActivity(), "Error while inserting note.Please try again.", Toast.LENGTH_SHORT);
                                } else {
                                    toast = Toast.makeText(getActivity(), "Error while updating note.Please try again.", Toast.LENGTH_SHORT);
                                }
                                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                toast.show();
                            } else {
                                InputMethodManager lManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                lManager.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                                Toast toast;
                                if (note == null) {
                                    toast = Toast.makeText(getActivity(), "Note added successfully.", Toast.LENGTH_SHORT);
                                } else {
                                    toast = Toast.makeText(getActivity(), "Note updated successfully.", Toast.LENGTH_SHORT);
                                }
                                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                toast.show();

                                if (loadNotesListner != null) {
                                    loadNotesListner.loadNotes(true);
                                }



                                // Fragment mode pops; activity mode finishes the host and restores
                                // the default mode, leaving isBack unchanged.
                                if (isFragment) {
                                    getFragmentManager().popBackStack();
                                } else {
                                    getActivity().finish();
                                    isFragment = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast toast = Toast.makeText(getActivity(), "Please enter note.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                    }

                }
            });


            Button cancel = (Button) view.findViewById(R.id.cancel);

            cancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager lManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    lManager.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                    // Nothing is saved; the communicator lets the opener restore its note button
                    // and title, as My_Below_5_PDFOfflineActivity.PdfUpdate does.
                    if (communicator != null) {
                        communicator.PdfUpdate();
                    }
                    // Cancel picks popping or finishing by whether loadNotesListner is set, not by
                    // isFragment as Save does.
                    if(loadNotesListner!=null){
                        getFragmentManager().popBackStack();
                    }else {
                        getActivity().finish();
                        isFragment = true;
                    }
                }
            });
        } catch (Exception e) {
        }

        return view;
    }

    public void setCommunicator(NotePDFCommunicator communicator) {
        this.communicator = communicator;
    }

}
