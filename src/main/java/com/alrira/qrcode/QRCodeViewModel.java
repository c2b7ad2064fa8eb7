/*
 * Keeps the logged-in user's QR codes for the current conference in a Room DAO and exposes them
 * through one MediatorLiveData that screens observe, optionally narrowed by a text filter.
 * loadDaTaFromAPI fetches the server list and replaces the local rows. The callManagePersonQRCode
 * family posts inserts, note updates and deletes, then repeats each accepted change locally. When
 * the constructor finds the app is hybrid and has a scan menu entry, server rows are also mirrored
 * into the QRCodeInfoTableRT table through the static upsert insertOrUpdateQRCode.
 */
package com.alrira.qrcode;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.Room.Tables.QRCodeInfoTableRT;
import com.alrira.bo.QRCodeBo;
import com.alrira.db.QrCodeDatabase;
import com.alrira.db.dao.QRCodeDao;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QRCodeViewModel extends AndroidViewModel {

    /**
     * Obtained once in the constructor; every read filters by the login user's int id and
     * conference id.
     */
    private QRCodeDao qrCodeDao;
    /**
     * Observers keep this one object while the query feeding it is swapped by loadDataFromOffline,
     * so changing the filter needs no re-subscription.
     */
    MediatorLiveData<List<QRCodeBo>> loadAllQRCodes = new MediatorLiveData<>();
    /**
     * Decided once in the constructor; when true, server rows are also written to the
     * QRCodeInfoTableRT table.
     */
    private boolean isUpdateInHybrid = false;
    // Source currently feeding loadAllQRCodes, replaced on each new filter
    private LiveData<List<QRCodeBo>> offlineSource;

    public MediatorLiveData<List<QRCodeBo>> getLoadAllQRCodes() {
        return loadAllQRCodes;
    }

    /**
     * The unfiltered load runs first so observers get data without any further call; the menu
     * lookup returns a row directly rather than LiveData.
     */
    public QRCodeViewModel(Application application) {
        super(application);
        qrCodeDao = QrCodeDatabase.getInstance(application).qrCodeDao();
        loadDataFromOffline(null);

        MenuTableRT menuTableRT = JRepository.getInstance().getMenuDao().checkIsHybridTabByTitle(new SimpleSQLiteQuery(RoomQueryConstan.checkIsHybridTabByTitle("Scan QR/Bar Code")));

        // Both conditions are required: the app type matches "Hybrid" ignoring case and a menu row
        // exists for the scan tab title, otherwise the flag stays false.
        if (SelectedEventModel.getAppType().equalsIgnoreCase("Hybrid") && menuTableRT != null) {
            isUpdateInHybrid = true;
        }
    }

    /**
     * Detaching the previous query first leaves only one source feeding the mediator; without it,
     * emissions from an older unfiltered query could overwrite filtered results. It returns the
     * shared mediator, not the new query.
     */
    public LiveData<List<QRCodeBo>> loadDataFromOffline(String filter) {
        if (offlineSource != null) {
            loadAllQRCodes.removeSource(offlineSource);
        }
        LiveData<List<QRCodeBo>> itemLiveData = null;
        // A null, empty or whitespace-only filter falls back to the unfiltered query; a filter
        // "abc" is passed as "%abc%", while "  " trims to length 0 and loads every code.
        if (filter != null && filter.trim().length() != 0) {
            itemLiveData = qrCodeDao.getAllQRCodes(UservaluesModel.getLoginUserValues().getUserIdInt(), UservaluesModel.getLoginUserValues().getConfId(), "%" + filter + "%");
        } else {
            itemLiveData = qrCodeDao.getAllQRCodes(UservaluesModel.getLoginUserValues().getUserIdInt(), UservaluesModel.getLoginUserValues().getConfId());
        }
        // Kept so the next call can remove this source.
        offlineSource = itemLiveData;
        loadAllQRCodes.addSource(itemLiveData, new Observer<List<QRCodeBo>>() {
            @Override
            public void onChanged(List<QRCodeBo> allQRCodeList) {
                // Each emission is forwarded unchanged.
                loadAllQRCodes.setValue(allQRCodeList);
            }
        });

        return loadAllQRCodes;
    }

    /**
     * True when the count query finds at least one row for the current user and conference.
     */
    public boolean checkQRCodeDataAvail() {
        return qrCodeDao.getAllQRCodesCount(UservaluesModel.getLoginUserValues().getUserIdInt(), UservaluesModel.getLoginUserValues().getConfId()) > 0;
    }

    /**
     * Does nothing but show an offline alert when there is no network, and does nothing at all
     * when no user is logged in; the progress bar shown here is hidden first in the callback, so
     * it closes on both error and success.
     */
    public void loadDaTaFromAPI(Activity activity) {
        if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
            if (UservaluesModel.getLoginUserValues() != null) {
                Utils.showProgessBar(activity, true);
                // The request uses getFkConferenceId and getUserId, while the local reads use
                // getConfId and getUserIdInt.
                String apiUrl = "People/GetPersonQRCodes?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();
                RESTServiceCall.callGETMethod(activity, apiUrl, null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errMsg, JSONObject jsonObject) {
                        try {
                            Utils.showProgessBar(activity, false);
                            // A non-null but blank error message shows no alert and still skips
                            // the JSON branch.
                            if (errMsg != null) {
                                if (errMsg.trim().length() > 0) {
                                    Utils.showAlertDialog(activity, errMsg);
                                }
                            } else if (jsonObject != null) {
                                // Both ResultData and its Data object must be present; otherwise
                                // nothing is stored and the timestamp is left unchanged.
                                if (jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    JSONArray qrCodeArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");

                                    // The anonymous TypeToken subclass captures the generic
                                    // ArrayList<QRCodeBo> type, so Gson builds QRCodeBo elements
                                    // rather than plain maps.
                                    Type type = new TypeToken<ArrayList<QRCodeBo>>() {
                                    }.getType();
                                    List<QRCodeBo> qrCodeBoList = new Gson().fromJson(String.valueOf(qrCodeArray), type);

                                    // Replace the local copy with the server list
                                    qrCodeDao.deleteAllQRCodesByConfId(SelectedEventModel.getIntConfId());
                                    // Deleting before inserting keeps rows that the server no
                                    // longer returns from lingering; the delete is keyed by the
                                    // selected event's conference id.
                                    qrCodeDao.insertAllQRCode(qrCodeBoList);

                                    // The hybrid mirror and the sync timestamp are updated only
                                    // after the main table has been rewritten.
                                    updateHybridAppData(qrCodeBoList);
                                    new TimeStampUpdates().setQRCodeTimestamp(activity.getApplicationContext(), System.currentTimeMillis());


                                }
                            }
                        } catch (Exception e) {
                            // Parse or database exceptions are only printed; the progress bar was
                            // already hidden at the top of the try.
                            e.printStackTrace();
                        }
                    }
                });
            }

        } else {
            Utils.showNetworkOfFAlert(activity);
        }
    }

    /**
     * Does nothing when the hybrid flag is false; otherwise each row is copied with IS_SYNC "1"
     * and its int id turned into text, for example 42 becomes "42".
     */
    private void updateHybridAppData(List<QRCodeBo> qrCodeBoList) {
        if (isUpdateInHybrid) {
            for (QRCodeBo qrCodeBo : qrCodeBoList) {
                QRCodeInfoTableRT qrCodeInfoTableRT = new QRCodeInfoTableRT();
                qrCodeInfoTableRT.KEY_TITLE_TEXT = qrCodeBo.getTitle();
                qrCodeInfoTableRT.KEY_JSON_TEXT = qrCodeBo.getQRCodeValue();
                qrCodeInfoTableRT.KEY_API_ID = qrCodeBo.getAPIId();
                qrCodeInfoTableRT.KEY_QR_ID = "" + qrCodeBo.getId();
                qrCodeInfoTableRT.IS_SYNC = "1";

                insertOrUpdateQRCode(qrCodeInfoTableRT);
            }
        }
    }

    /**
     * An upsert whose lookup key depends on which fields are filled: KEY_API_ID if non-empty, else
     * KEY_QR_ID, else a plain insert. On a match, the first stored row receives the incoming
     * values for every field except the one used for lookup and is written back, so its other
     * columns are kept. Static, so it can be called without a view model.
     */
    public static void insertOrUpdateQRCode(QRCodeInfoTableRT qrCodeInfoTableRT) {

        if (qrCodeInfoTableRT.KEY_API_ID != null && qrCodeInfoTableRT.KEY_API_ID.length() > 0) {
            List<QRCodeInfoTableRT> qrCodeInfoTableRTList = JRepository.getInstance().getQRCodeDao().isQrcodeExist(new SimpleSQLiteQuery(RoomQueryConstan.isQRCodeExist(qrCodeInfoTableRT.KEY_API_ID)));
            // A null result and an empty list both count as no match.
            if (qrCodeInfoTableRTList != null && qrCodeInfoTableRTList.size() > 0) {
                QRCodeInfoTableRT qrCodeInfoTableRTLocal = qrCodeInfoTableRTList.get(0);
                qrCodeInfoTableRTLocal.KEY_TITLE_TEXT = qrCodeInfoTableRT.KEY_TITLE_TEXT;
                qrCodeInfoTableRTLocal.KEY_JSON_TEXT = qrCodeInfoTableRT.KEY_JSON_TEXT;
                qrCodeInfoTableRTLocal.KEY_QR_ID = qrCodeInfoTableRT.KEY_QR_ID;
                qrCodeInfoTableRTLocal.IS_SYNC = qrCodeInfoTableRT.IS_SYNC;

                JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRTLocal);
            } else {
                JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
            }

        } else if (qrCodeInfoTableRT.KEY_QR_ID != null && qrCodeInfoTableRT.KEY_QR_ID.length() > 0) {
            // The same isQRCodeExist query builder is used here, fed the QR id instead of the API
            // id; for example, an empty API id and QR id "42" look up "42".
            List<QRCodeInfoTableRT> qrCodeInfoTableRTList = JRepository.getInstance().getQRCodeDao().isQrcodeExist(new SimpleSQLiteQuery(RoomQueryConstan.isQRCodeExist(qrCodeInfoTableRT.KEY_QR_ID)));
            if (qrCodeInfoTableRTList != null && qrCodeInfoTableRTList.size() > 0) {
                QRCodeInfoTableRT qrCodeInfoTableRTLocal = qrCodeInfoTableRTList.get(0);
                qrCodeInfoTableRTLocal.KEY_TITLE_TEXT = qrCodeInfoTableRT.KEY_TITLE_TEXT;
                qrCodeInfoTableRTLocal.KEY_JSON_TEXT = qrCodeInfoTableRT.KEY_JSON_TEXT;
                qrCodeInfoTableRTLocal.KEY_API_ID = qrCodeInfoTableRT.KEY_API_ID;
                qrCodeInfoTableRTLocal.IS_SYNC = qrCodeInfoTableRT.IS_SYNC;

                JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRTLocal);
            } else {
                JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
            }

        } else {
            // With neither key set, the row is inserted as is, without any existence check.
            JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
        }
    }

    /**
     * Posts an INSERT with Id "0" and an empty QRCodeValue to the offline endpoint. Only a reply
     * with no error and a blank ResultMessage, while the network is up, triggers a refetch of the
     * full list followed by marking rows as synced.
     */
    public void callMultipleInserts(Activity activity, String title, String Hybrid_apiId) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject jsonObjectLocal = new JSONObject();
            jsonObjectLocal.put("Id", "0");
            jsonObjectLocal.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObjectLocal.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObjectLocal.put("title", title);
            jsonObjectLocal.put("APIId", Hybrid_apiId);
            jsonObjectLocal.put("QRCodeValue", "");
            jsonObjectLocal.put("actionType", "INSERT");
            RESTServiceCall.callPostMethod(activity, "People/ManagePersonQRCode_Offline", jsonObjectLocal, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errMsg, JSONObject jsonObject) {
                    Utils.showProgessBar(activity, false);
                    if (errMsg != null && errMsg.trim().length() > 0) {
                        com.renveLia.Utils.showAlertDialog(activity, errMsg);
                    } else if (jsonObject != null && jsonObject.optString("ResultMessage") != null && jsonObject.optString("ResultMessage").trim().length() > 0) {
                        MyAlertUtils.showInfoAlert(activity, jsonObject.optString("ResultMessage").trim(), null);

                    } else if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                        loadDaTaFromAPI(activity);
                        // Runs right after loadDaTaFromAPI is called, on the repository's QR code
                        // DAO.
                        JRepository.getInstance().getQRCodeDao().updateISSYNCAllrows(new SimpleSQLiteQuery(RoomQueryConstan.updateqrcodesissyncallow()));
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends only the note: title and value are null and the API id is empty; after the server
     * accepts it, the passed object is written locally as it stands.
     */
    public void callUpdateQRCodeNote(Activity activity, QRCodeBo qrCodeBo) {
        callManagePersonQRCode(activity, qrCodeBo.getId(), null, null, "UPDATE", qrCodeBo.getNote(), "", qrCodeBo.getQRType(), qrCodeBo);
    }

    /**
     * DELETE sends an empty note; the local rows are removed only after the server accepts the
     * request.
     */
    public void callDeleteQRCode(Activity activity, QRCodeBo qrCodeBo) {
        callManagePersonQRCode(activity, qrCodeBo.getId(), null, null, "DELETE", "", "", qrCodeBo.getQRType(), qrCodeBo);
    }


    /**
     * Shared path for insert, update and delete. A gamification message is shown independently of
     * ResultMessage, so both alerts can appear. A non-blank ResultMessage blocks every local
     * change.
     */
    public void callManagePersonQRCode(Activity activity, int qrCodeId, String title, String qrCodeValue, String actionType, String note, String Hybrid_apiId, String QRType, QRCodeBo qrCodeBo) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject jsonObjectLocal = new JSONObject();
            jsonObjectLocal.put("Id", qrCodeId);
            jsonObjectLocal.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObjectLocal.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObjectLocal.put("title", title);
            jsonObjectLocal.put("APIId", Hybrid_apiId);
            jsonObjectLocal.put("QRCodeValue", qrCodeValue);
            jsonObjectLocal.put("actionType", actionType);
            jsonObjectLocal.put("note", note);
            jsonObjectLocal.put("QRType", QRType);
            RESTServiceCall.callPostMethod(activity, "People/ManagePersonQRCode_V4", jsonObjectLocal, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errMsg, JSONObject jsonObject) {
                    Utils.showProgessBar(activity, false);
                    if (errMsg != null && errMsg.trim().length() > 0) {
                        Utils.showAlertDialog(activity, errMsg);
                    } else {
                        if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optString("GamificationMessage") != null && jsonObject.optJSONObject("ResultData").optString("GamificationMessage").trim().length() > 0) {
                            Utils.showGamificationAlert(activity, jsonObject.optJSONObject("ResultData").optString("GamificationMessage"));
                        }

                        if (jsonObject != null && jsonObject.optString("ResultMessage") != null && jsonObject.optString("ResultMessage").trim().length() > 0) {
                            MyAlertUtils.showInfoAlert(activity, jsonObject.optString("ResultMessage").trim(), null);

                        } else {

                            // actionType is compared ignoring case; any value other than DELETE or
                            // UPDATE takes the insert branch.
                            if (actionType.equalsIgnoreCase("DELETE")) {
                                qrCodeDao.deleteAllQRCodeById(qrCodeId, UservaluesModel.getLoginUserValues().getConfId());
                                // The QRCodeInfoTableRT row is removed by the id's text form
                                // whether or not the hybrid flag is set.
                                JRepository.getInstance().getQRCodeDao().deleteQRCodeById(new SimpleSQLiteQuery(RoomQueryConstan.deleteQRCodeById("" + qrCodeId)));

                            } else if (actionType.equalsIgnoreCase("UPDATE")) {
                                qrCodeDao.updateQRCode(qrCodeBo);
                            } else {
                                // Insert: the server returns the saved QR code in the first table row
                                if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table").length() > 0) {
                                    // Only the first row of Table is used; every enclosing level
                                    // is checked for presence and the array for non-zero length
                                    // before it is read.
                                    JSONObject jsonObjectLocalQR = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table").optJSONObject(0);
                                    if (jsonObjectLocalQR != null) {
                                        // The local qrCodeBo shadows the method parameter, so the
                                        // parameter plays no part in the insert; "" +
                                        // jsonObjectLocalQR yields the row's JSON text for Gson.
                                        QRCodeBo qrCodeBo = new Gson().fromJson("" + jsonObjectLocalQR, QRCodeBo.class);
                                        if (qrCodeBo != null) {
                                            qrCodeDao.insertQRCode(qrCodeBo);

                                            // Uses the same field mapping and IS_SYNC "1" as
                                            // updateHybridAppData, applied to the single inserted
                                            // row.
                                            if (isUpdateInHybrid) {
                                                QRCodeInfoTableRT qrCodeInfoTableRT = new QRCodeInfoTableRT();
                                                qrCodeInfoTableRT.KEY_TITLE_TEXT = qrCodeBo.getTitle();
                                                qrCodeInfoTableRT.KEY_JSON_TEXT = qrCodeBo.getQRCodeValue();
                                                qrCodeInfoTableRT.KEY_API_ID = qrCodeBo.getAPIId();
                                                qrCodeInfoTableRT.KEY_QR_ID = "" + qrCodeBo.getId();
                                                qrCodeInfoTableRT.IS_SYNC = "1";

                                                insertOrUpdateQRCode(qrCodeInfoTableRT);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
