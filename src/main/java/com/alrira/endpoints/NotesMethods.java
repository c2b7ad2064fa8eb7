/*
 * Static helpers that call the Notes REST endpoints through RESTServiceCall, filling personId and
 * conferenceId from the logged-in user held by UservaluesModel. Each call shows the progress bar
 * before the request and hides it in the callback, except callManageNotes with isFromStop; those
 * progress bar calls cast context to Activity. A non-blank error string is shown in an alert, and
 * otherwise the ResultData object of the reply is read. The two fetch methods then open
 * AddOrUpdateNoteDialogFragment prefilled with the note found, so their context must be an
 * AppCompatActivity. In the first four methods, exceptions thrown while the request is being built
 * are printed and not passed on, so no callback runs.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.TrackDetails;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotesMethods {


    /**
     * Posts the user's ids and the type to Notes/SendMyNotesAsEmail. Success is a case-insensitive
     * "success" anywhere in ResultMessage, so "Success" or "SUCCESSFUL" shows DisplayMessage as a
     * toast and anything else shows it as an alert. If there is no error and no ResultData, only
     * the progress bar is hidden.
     */
    public static void callSendMyNotesAsEmail(Context context, String type, int totalCount) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject pobj = new JSONObject();
            pobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            pobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            pobj.put("type", type);
            RESTServiceCall.callPostMethod(context, "Notes/SendMyNotesAsEmail", pobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    // A null or whitespace-only error counts as no error.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        if (jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a GET whose query is built by Uri.Builder: with no scheme or path, builder.toString()
     * yields just the encoded query, so type "pdf" with ids 12 and 3 gives
     * "Notes/SendNotesAsEmailWithAttachment?personId=12&conferenceId=3&type=pdf".
     */
    public static void callSendNotesAsEmailWithAttachment(Context context, String downloadType, int downloadFile) {

        try {
            Utils.showProgessBar((Activity) context, true);
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("type", downloadType);
            RESTServiceCall.callGETMethod(context, "Notes/SendNotesAsEmailWithAttachment" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        // Success needs alertMessage to equal this exact text, ignoring case only;
                        // then the toast shows the app's own localized string rather than the
                        // server text, and any other message is shown as an alert.
                        if (jsonObject.optJSONObject("ResultData").optString("alertMessage").equalsIgnoreCase("Email sent successfully.")) {
                            Utils.showToast(context, StringsModel.getValue(StringsModel.alert_email_sent_success));
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("alertMessage"));
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When isFromStop is true, all UI is skipped: no progress bar, alerts or tracking, but
     * uploadDoneListener is still called.
     */
    public static void callManageNotes(Context context, String type, String noteId, String targetId, String notesText, boolean isFromStop, String meetingType, AsyncDoneListener uploadDoneListener) {
        try {
            if (!isFromStop) {
                Utils.showProgessBar((Activity) context, true);
            }
            // A null type or noteId throws before the request is sent; the catch only prints it,
            // so uploadDoneListener is never called.
            JSONObject pobj = new JSONObject();
            // The type is sent in upper case using the root locale.
            type = type.toUpperCase(Locale.ROOT);
            // Only the blank check uses the trimmed id: "" or "  " is sent as "0", while " 12" is
            // sent as " 12" untouched.
            pobj.put("noteID", noteId.trim().equals("") ? "0" : noteId);
            pobj.put("targetID", targetId);
            pobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            pobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            pobj.put("note", notesText);
            pobj.put("type", type);
            pobj.put("meetingType", meetingType);

            RESTServiceCall.callPostMethod(context, "Notes/ManageNotes", pobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    // On a request error the listener is not called, so a caller waiting on it
                    // gets no completion; with isFromStop the error is not shown at all.
                    if (error != null && error.trim().length() > 0) {
                        if (!isFromStop) {
                            Utils.showAlertDialog(context, error);
                            Utils.showProgessBar((Activity) context, false);
                        }
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        if (!isFromStop) {
                            Utils.showProgessBar((Activity) context, false);
                            new TrackDetails(context, "NotesUpdated");
                            // This match is case-sensitive, unlike callSendMyNotesAsEmail: a
                            // ResultMessage of "Success" shows DisplayMessage as an alert.
                            if (!jsonObject.optJSONObject("ResultData").optString("ResultMessage").contains("success")) {
                                Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                        // The listener gets ResultMessage whether or not it reports success, and
                        // it runs in both isFromStop modes.
                        if (uploadDoneListener != null) {
                            uploadDoneListener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                        }
                    } else {
                        // With no error and no ResultData, the listener is not called; only the
                        // progress bar is hidden.
                        if (!isFromStop) {
                            Utils.showProgessBar((Activity) context, false);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts noteId, type and conferenceId to Notes/DeleteNotes; no user id is sent. The listener
     * gets ResultMessage only when ResultData is present, without checking it for success, and
     * nothing is shown to the user on that path.
     */
    public static void callDeleteNotes(Context context, String notesId, String type, AsyncDoneListener uploadDoneListener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject pobj = new JSONObject();
            pobj.put("noteId", notesId);
            pobj.put("type", type);
            pobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            RESTServiceCall.callPostMethod(context, "Notes/DeleteNotes", pobj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        if (uploadDoneListener != null) {
                            uploadDoneListener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user's note for a presentation and opens the note dialog with it, but only when
     * uploadDoneListener is non-null. The ids are joined into the query string as given rather
     * than through Uri.Builder.
     */
    public static void callGetPresentationNotesById(Context context, String presId, String title, AsyncDoneListener uploadDoneListener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Notes/GetPresentationNotesById?personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&type=adminfile&presentationId=" + presId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    String noteText = "", noteTypeId = "0";
                    Utils.showProgessBar((Activity) context, false);
                    // Any non-null error skips parsing; a blank one shows no alert. Either way the
                    // code falls through and still opens the dialog with an empty note and id "0".
                    if (error != null) {
                        if (error.trim().length() > 0) {
                            Utils.showAlertDialog(context, error);
                        }
                    } else {
                        if (result != null && result.optJSONObject("ResultData") != null) {
                            if (result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // Each row overwrites the previous values, so the last row
                                    // wins: rows with Id 5 then Id 9 leave noteTypeId "9" and that
                                    // row's Note. A row with a blank Id resets it to "0".
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (jsonArray.optJSONObject(i) != null) {
                                            noteTypeId = jsonArray.optJSONObject(i).optString("Id");
                                            if (noteTypeId.trim().length() == 0) {
                                                noteTypeId = "0";
                                            }
                                            noteText = jsonArray.optJSONObject(i).optString("Note");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (uploadDoneListener != null) {
                        String type = "";
                        // A real id marks an existing presentation note: "9" gives type
                        // "Presentation", while "0" from no rows or a blank Id gives "adminfile",
                        // the type used in the request.
                        if (noteTypeId != null && noteTypeId.trim().length() > 0 && !noteTypeId.equals("0")) {
                            type = "Presentation";
                        } else {
                            type = "adminfile";
                        }
                        // The dialog's second callback value, the note text, is dropped; only the
                        // message reaches uploadDoneListener. The false argument sits where
                        // callGetNotesByEntityType passes fromExhiibitor.
                        AddOrUpdateNoteDialogFragment addOrUpdateNoteDialogFragment = AddOrUpdateNoteDialogFragment.newInstance(title, type, noteTypeId, presId, noteText, false, new MessageSendDoneListener() {
                            @Override
                            public void onComplete(String s, String note) {
                                uploadDoneListener.onComplete(s);
                            }
                        });
                        addOrUpdateNoteDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "add_note");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up the user's note for any entity, with loaction sent as entityType and reused as the
     * dialog's type. Unlike callGetPresentationNotesById, the dialog always opens, even after an
     * error or with a null listener.
     */
    public static void callGetNotesByEntityType(Context context, String presId, String loaction, String title, boolean fromExhiibitor, AsyncDoneListener uploadDoneListener) {
        Utils.showProgessBar((Activity) context, true);
        Uri.Builder build = new Uri.Builder();

        // Values are percent-encoded by appendQueryParameter, and toString yields only the
        // "?currentUserId=...&..." query, appended straight to the endpoint path.
        build.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
        build.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        build.appendQueryParameter("entityId", presId);
        build.appendQueryParameter("entityType", loaction);

        RESTServiceCall.callGETMethod(context, "Notes/GetNotesByEntityType" + build.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    Utils.showProgessBar((Activity) context, false);
                    String noteText = "", noteTypeId = "0";
                    if (error != null) {
                        if (error.trim().length() > 0) {
                            Utils.showAlertDialog(context, error);
                        }
                    } else {
                        if (result != null && result.optJSONObject("ResultData") != null) {
                            if (result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (jsonArray.optJSONObject(i) != null) {
                                            // This endpoint names its fields NoteId and Notes
                                            // rather than Id and Note; the last row read still
                                            // wins, and a blank NoteId becomes "0".
                                            noteTypeId = jsonArray.optJSONObject(i).optString("NoteId");
                                            if (noteTypeId.trim().length() == 0) {
                                                noteTypeId = "0";
                                            }
                                            noteText = jsonArray.optJSONObject(i).optString("Notes");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    AddOrUpdateNoteDialogFragment addOrUpdateNoteDialogFragment = AddOrUpdateNoteDialogFragment.newInstance(title, loaction, noteTypeId, presId, noteText, fromExhiibitor, new MessageSendDoneListener() {
                        @Override
                        public void onComplete(String msg, String noteTestValue) {
                            // With no listener the dialog's message is shown as a toast instead;
                            // the note text argument is not used.
                            if (uploadDoneListener != null) {
                                uploadDoneListener.onComplete(msg);
                            } else {
                                Utils.showToast(context, msg);
                            }
                        }
                    });
                    addOrUpdateNoteDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "add_note");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
