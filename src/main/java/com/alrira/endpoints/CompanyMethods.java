/*
 * Wraps the company endpoints of the REST service for the UI: loading one company's full details
 * and opening a view or edit screen for it, loading classifications grouped by group name,
 * changing a favorite, saving a profile, gating meeting requests and messages, and paging through
 * company lists. Requests go through RESTServiceCall, and results come back through listener
 * callbacks on the caller's Context. The list loaders share the static fields mCompanies,
 * totalCount and requestedParams. getAllCompanies and getComapnyCacheData reset those fields, and
 * parseCompanyDetails then fills them. The company list is also kept in a SimpleDiskCache entry,
 * so it can be rebuilt offline.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.CustomFont;
import com.alrira.EditCompanyProfile;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MessageSend;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.TrackDetails;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.CompanyDetails_Bo;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.Notes_bo;
import com.alrira.bo.People_BO;
import com.alrira.bo.Product_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.fragments.CompanyDetailsFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.ClassifictionsAsyncDoneListener;
import com.alrira.listener.CompaniesAsyncDoneListner;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, and the calls it makes are asynchronous. Every method expects the
 * Context it receives to be an Activity, because several paths cast it to Activity or
 * AppCompatActivity.
 */
public class CompanyMethods {
    /**
     * The encoded query string of the latest getAllCompanies request, starting with "?". It is
     * passed to the listener, and the cache path passes null in its place.
     */
    static String requestedParams;
    /**
     * A fresh list is assigned on each load, and parseCompanyDetails appends to it. A listener
     * that received the previous list keeps that list, because the old object is never cleared.
     */
    static ArrayList<Company_BO> mCompanies;
    /**
     * Overwritten by every parsed row's TotalCount, so it holds the last row's value. It stays 0
     * when no rows arrive.
     */
    private static int totalCount = 0;

    /**
     * Loads with the plain progress bar, and the screen opened afterwards is always the view
     * route, never the edit screen.
     */
    public static void callCompanyDetails(final Context con, final String id,
                                          final int amCount, final String gmData) {
        callGetCompanyById(con, id, amCount, gmData, false,null);
    }

    /**
     * Same as the first overload, but the progress bar is shown inside rootView.
     */
    public static void callCompanyDetails(final Context con, final String id,
                                          final int amCount, final String gmData,ViewGroup rootView) {
        callGetCompanyById(con, id, amCount, gmData, false,rootView);

    }

    /**
     * When from is true, the request asks for the "profile" variant, and callDetails may then open
     * the edit screen.
     */
    public static void callCompanyDetails(final Context con, final String id,
                                          final int amCount, final String gmData,final boolean from) {
        callGetCompanyById(con, id, amCount, gmData, from,null);
    }

    /**
     * Shows progress, requests the company, parses the response into details_Bo, loads the logo,
     * and finally hands off to callDetails. details_Bo is final so that the nested callbacks can
     * fill it in and read it.
     */
    private static void callGetCompanyById(final Context con, final String id,
                                           final int amCount, final String gmData, final boolean from,ViewGroup rootView) {
        final CompanyDetails_Bo details_Bo = new CompanyDetails_Bo();
        // The same rootView choice is repeated in the failure branch, so progress is turned off
        // the same way it was turned on.
        if(rootView != null)
            Utils.showProgessBar((Activity) con, true,rootView);
        else
            Utils.showProgessBar((Activity) con, true);

        // A builder with no scheme or path turns into just "?companyId=...&conferenceId=...". It
        // is appended to the endpoint path, and the values are percent-encoded.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("companyId", id);
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("type", "");
        builder.appendQueryParameter("from", from ? "profile" : "");

        // All parsing runs inside try, and the finally block decides what happens next. When
        // exError is set, the alert is shown and then the finally block also shows the
        // unable-to-load toast, because no profile was parsed.
        RESTServiceCall.callGETMethod(con, "Company/GetCompanyById" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String exError, JSONObject result) {
                try {
                    if (exError != null) {
                        Utils.showAlertDialog(con, exError);
                    } else {
                        if (result != null) {
                            // Each section under ResultData.Data is optional. A missing array
                            // leaves its list empty rather than null.
                            if (result.optJSONObject("ResultData") != null) {
                                JSONObject dataObj = result.optJSONObject("ResultData").optJSONObject("Data");
                                if (dataObj != null) {
                                    JSONArray profile_srry = null;
                                    JSONArray videos_srry = null;
                                    JSONArray documents_srry = null;
                                    JSONArray notes_srry = null;
                                    JSONArray products_srry = null;
                                    JSONArray attendees_srry = null;
                                    CompanyProfile_BO profile_bo = null;
                                    ArrayList<Videos_BO> videoList = new ArrayList<Videos_BO>();
                                    ArrayList<Documents_BO> documentList = new ArrayList<Documents_BO>();
                                    ArrayList<Notes_bo> notesList = new ArrayList<Notes_bo>();
                                    ArrayList<People_BO> peopleList = new ArrayList<People_BO>();
                                    ArrayList<Product_BO> productsList = new ArrayList<Product_BO>();

                                    profile_srry = dataObj.optJSONArray("profile");
                                    videos_srry = dataObj.optJSONArray("videos");
                                    documents_srry = dataObj.optJSONArray("documents");
                                    notes_srry = dataObj.optJSONArray("notes");
                                    products_srry = dataObj.optJSONArray("products");
                                    attendees_srry = dataObj.optJSONArray("attendees");


                                    // Only the first element of the profile array is read. Any
                                    // others are ignored.
                                    if (profile_srry != null && profile_srry.length() > 0) {
                                        JSONObject profile_obj = profile_srry.optJSONObject(0);
                                        if (profile_obj != null) {
                                            profile_bo = new CompanyProfile_BO();
                                            // These two fields have no isNull guard. A JSON null
                                            // in them becomes the text that optString returns for
                                            // null, and a missing key becomes "".
                                            profile_bo.setPkCompanyId(profile_obj.optString("PKCompanyId"));
                                            profile_bo.setCompanyName(profile_obj.optString("CompanyName"));
                                            // optString on a JSON null returns the text "null".
                                            // The isNull check stores "" instead, so screens never
                                            // show that word.
                                            profile_bo.setCompanyType(profile_obj.isNull("CompanyType") ? "" : profile_obj.optString("CompanyType"));
                                            profile_bo.setClassificationName(profile_obj.isNull("ClassificationName") ? "" : profile_obj.optString("ClassificationName"));
                                            profile_bo.setClassificationIds(profile_obj.isNull("ClassificationIds") ? "" : profile_obj.optString("ClassificationIds"));
                                            profile_bo.setCompanyClassifications(profile_obj.isNull("CompanyClassifications") ? "" : profile_obj.optString("CompanyClassifications"));
                                            profile_bo.setAddressLine1(profile_obj.isNull("AddressLine1") ? "" : profile_obj.optString("AddressLine1"));
                                            profile_bo.setAddressLine2(profile_obj.isNull("AddressLine2") ? "" : profile_obj.optString("AddressLine2"));
                                            profile_bo.setAddressLine3(profile_obj.isNull("AddressLine3") ? "" : profile_obj.optString("AddressLine3"));
                                            profile_bo.setCity(profile_obj.isNull("City") ? "" : profile_obj.optString("City"));
                                            profile_bo.setState(profile_obj.isNull("State") ? "" : profile_obj.optString("State"));
                                            profile_bo.setCountry(profile_obj.isNull("Country") ? "" : profile_obj.optString("Country"));
                                            profile_bo.setZipcode(profile_obj.isNull("Zipcode") ? "" : profile_obj.optString("Zipcode"));
                                            profile_bo.setPhoneNumber(profile_obj.isNull("PhoneNumber") ? "" : profile_obj.optString("PhoneNumber"));
                                            profile_bo.setPhoneExtention(profile_obj.isNull("PhoneExtention") ? "" : profile_obj.optString("PhoneExtention"));
                                            profile_bo.setFax(profile_obj.isNull("Fax") ? "" : profile_obj.optString("Fax"));
                                            profile_bo.setWebsite(profile_obj.isNull("Website") ? "" : profile_obj.optString("Website"));
                                            profile_bo.setEmailId(profile_obj.isNull("EmailId") ? "" : profile_obj.optString("EmailId"));
                                            profile_bo.setProfile(profile_obj.isNull("Profile") ? "" : profile_obj.optString("Profile"));
                                            profile_bo.setStrategy(profile_obj.isNull("Strategy") ? "" : profile_obj.optString("Strategy"));
                                            profile_bo.setHighlights(profile_obj.isNull("Highlights") ? "" : profile_obj.optString("Highlights"));
                                            profile_bo.setUpcomingMilestones(profile_obj.isNull("UpcomingMilestones") ? "" : profile_obj.optString("UpcomingMilestones"));
                                            // Spaces become %20 because the value is later used as
                                            // the download URL for the logo. For example, "a
                                            // b.png" becomes "a%20b.png".
                                            profile_bo.setLogoGuid(profile_obj.isNull("LogoGuid") ? "" : profile_obj.optString("LogoGuid").replaceAll(" ", "%20"));
                                            profile_bo.setBlog(profile_obj.isNull("Blog") ? "" : profile_obj.optString("Blog"));
                                            profile_bo.setFacebook(profile_obj.isNull("Facebook") ? "" : profile_obj.optString("Facebook"));
                                            profile_bo.setLinkedIn(profile_obj.isNull("LinkedIn") ? "" : profile_obj.optString("LinkedIn"));
                                            profile_bo.setTwitter(profile_obj.isNull("Twitter") ? "" : profile_obj.optString("Twitter"));
                                            profile_bo.setMyspace(profile_obj.isNull("Myspace") ? "" : profile_obj.optString("Myspace"));
                                            profile_bo.setIsActive(profile_obj.isNull("IsActive") ? "" : profile_obj.optString("IsActive"));
                                            profile_bo.setfKBoothNumberId(profile_obj.isNull("FKBoothNumberId") ? "" : profile_obj.optString("FKBoothNumberId"));
                                            profile_bo.setDataPointsInformation(profile_obj.isNull("DataPointsInformation") ? "" : profile_obj.optString("DataPointsInformation"));
                                            profile_bo.setDataPointsDisplay(profile_obj.isNull("DataPointsInformationDisplay") ? "" : profile_obj.optString("DataPointsInformationDisplay"));
                                            profile_bo.setProspect(profile_obj.isNull("Prospect") ? "" : profile_obj.optString("Prospect"));
                                            profile_bo.setBoothNumber(profile_obj.isNull("BoothNumber") ? "" : profile_obj.optString("BoothNumber"));
                                            profile_bo.setViewMAP(profile_obj.isNull("ViewMAP") ? "" : profile_obj.optString("ViewMAP"));
                                            profile_bo.setKeywords(profile_obj.isNull("Keywords") ? "" : profile_obj.optString("Keywords"));
                                            // A missing or non-numeric IsCompanyLike gives 0 and
                                            // counts as not liked. Any positive value counts as
                                            // liked.
                                            if (profile_obj.optInt("IsCompanyLike") > 0) {
                                                profile_bo.setLiked(true);
                                            } else {
                                                profile_bo.setLiked(false);
                                            }
                                        }
                                    }
                                    // Array entries that are not JSON objects are skipped. The
                                    // same rule applies in every section loop below.
                                    if (documents_srry != null && documents_srry.length() > 0) {
                                        for (int j = 0; j < documents_srry.length(); j++) {
                                            JSONObject tempDes = documents_srry.optJSONObject(j);
                                            if (tempDes != null) {
                                                Documents_BO bo = new Documents_BO();
                                                bo.setPdfName(tempDes.isNull("PDFFileName") ? "" : tempDes.optString("PDFFileName"));
                                                bo.setPath(tempDes.isNull("Path") ? "" : tempDes.optString("Path"));
                                                bo.setSize(tempDes.isNull("DisplayFileSize") ? "" : tempDes.optString("DisplayFileSize"));
                                                // Ids and the upload date are copied without the
                                                // null guard used for the display fields.
                                                bo.setDocId(tempDes.optString("PKPersonPDFId"));
                                                bo.setDocPersonId(tempDes.optString("FKPersonId"));
                                                bo.setTitle(tempDes.isNull("Title") ? "" : tempDes.optString("Title"));
                                                bo.setDate(tempDes.optString("DateOfUpload"));
                                                documentList.add(bo);
                                            }
                                        }
                                    }
                                    if (videos_srry != null && videos_srry.length() > 0) {
                                        for (int j = 0; j < videos_srry.length(); j++) {
                                            JSONObject tempDes = videos_srry.optJSONObject(j);
                                            if (tempDes != null) {
                                                Videos_BO bo = new Videos_BO();
                                                bo.setVideoTitle(tempDes.isNull("Title") ? "" : tempDes.optString("Title"));
                                                bo.setVideoPath(tempDes.isNull("VideoPath") ? "" : tempDes.optString("VideoPath"));
                                                bo.setDuration(tempDes.isNull("Duration") ? "" : tempDes.optString("Duration"));
                                                bo.setThumbnailImage(tempDes.isNull("ThumbnailImage") ? "" : tempDes.optString("ThumbnailImage"));
                                                bo.setDescription(tempDes.isNull("Description") ? "" : tempDes.optString("Description"));
                                                bo.setPostedDate(tempDes.isNull("VideoDisplayDate") ? "" : tempDes.optString("VideoDisplayDate"));
                                                // The YouTube flag and id are kept as text, exactly
                                                // as the server sent them.
                                                bo.setIsYoutubeVideo(tempDes.isNull("IsYouTubeVideo") ? "" : tempDes.optString("IsYouTubeVideo"));
                                                bo.setYoutubeId(tempDes.isNull("YouVideoId") ? "" : tempDes.optString("YouVideoId"));
                                                bo.setVideoId(tempDes.optString("PKVideoId"));
                                                bo.setPersonId(tempDes.optString("FKPersonId"));
                                                videoList.add(bo);
                                            }
                                        }
                                    }
                                    if (notes_srry != null && notes_srry.length() > 0) {
                                        for (int j = 0; j < notes_srry.length(); j++) {
                                            JSONObject noteObj = notes_srry.optJSONObject(j);
                                            if (noteObj != null) {
                                                Notes_bo bo = new Notes_bo();
                                                // The note id and display date are copied as raw
                                                // text. Only the message gets the null-to-empty
                                                // guard.
                                                bo.setNoteId(noteObj.optString("Id"));
                                                bo.setNote(noteObj.isNull("Message") ? "" : noteObj.optString("Message"));
                                                bo.setCreationMoment(noteObj.optString("DisplayDate"));
                                                notesList.add(bo);
                                            }
                                        }
                                    }
                                    if (attendees_srry != null && attendees_srry.length() > 0) {
                                        for (int j = 0; j < attendees_srry.length(); j++) {
                                            JSONObject attencdeesObj = attendees_srry.optJSONObject(j);
                                            if (attencdeesObj != null) {
                                                People_BO bo = new People_BO();
                                                // Attendees become People_BO entries. Their ids are
                                                // unguarded, and their display fields are guarded
                                                // against null.
                                                bo.setPersonId(attencdeesObj.optString("PKPersonId"));
                                                bo.setCompanyId(attencdeesObj.optString("PKCompanyId"));
                                                bo.setPersonName(attencdeesObj.isNull("PersonName") ? "" : attencdeesObj.optString("PersonName"));
                                                bo.setPhotoGuid(attencdeesObj.isNull("PhotoGuid") ? "" : attencdeesObj.optString("PhotoGuid"));
                                                bo.setJobTitle(attencdeesObj.isNull("JobTitle") ? "" : attencdeesObj.optString("JobTitle"));
                                                bo.setCompanyName(attencdeesObj.isNull("CompanyName") ? "" : attencdeesObj.optString("CompanyName"));
                                                bo.setPhotoGUIDText(attencdeesObj.isNull("PhotoGuidText") ? "" : attencdeesObj.optString("PhotoGuidText"));
                                                peopleList.add(bo);
                                            }
                                        }
                                    }
                                    if (products_srry != null && products_srry.length() > 0) {
                                        for (int i = 0; i < products_srry.length(); i++) {
                                            JSONObject productsObj = products_srry.optJSONObject(i);
                                            if (productsObj != null) {
                                                Product_BO product_bo = new Product_BO();
                                                product_bo.setPKProductId(productsObj.optString("PKProductId"));
                                                product_bo.setProductName(productsObj.isNull("ProductName") ? "" : productsObj.optString("ProductName"));
                                                product_bo.setDescription(productsObj.isNull("Description") ? "" : productsObj.optString("Description"));
                                                product_bo.setProductType(productsObj.isNull("ProductType") ? "" : productsObj.optString("ProductType"));
                                                // The prospect value is read from ProductProspect
                                                // with no null guard, unlike the other text fields
                                                // of the product.
                                                product_bo.setProspect(productsObj.optString("ProductProspect"));
                                                productsList.add(product_bo);
                                            }
                                        }
                                    }
                                    // These setters run only when a Data object was present.
                                    // Otherwise details_Bo keeps no profile, and the finally block
                                    // takes the failure branch.
                                    details_Bo.setCompanyProfile_BO(profile_bo);
                                    details_Bo.setDocuments(documentList);
                                    details_Bo.setVideos_bos(videoList);
                                    details_Bo.setNotes(notesList);
                                    details_Bo.setAttendees(peopleList);
                                    details_Bo.setProduct_bos(productsList);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parsing exception leaves details_Bo partly filled. The finally block still
                    // runs and continues only if a profile was already set.
                    e.printStackTrace();
                } finally {
                    // Whether to continue depends only on a profile having been parsed. Lists of
                    // documents, videos and the rest may be empty.
                    if (details_Bo != null && details_Bo.getCompanyProfile_BO() != null) {
                        // getLogoGuid cannot be null here, because the profile parser always
                        // stores either a string or "".
                        if (details_Bo.getCompanyProfile_BO().getLogoGuid().trim().length() > 0) {
                            // The download is asynchronous, so callDetails runs from its callback.
                            // The details screen opens only after the download succeeds, or after
                            // it fails and the no_company drawable is used instead.
                            new GetImageBitmapFromURL(details_Bo.getCompanyProfile_BO().getLogoGuid(), null, new BitmapAsyncDoneListener() {
                                @Override
                                public void onComplete(Bitmap bitmap) {
                                    if (bitmap != null)
                                        details_Bo.getCompanyProfile_BO().setCompanyIMage(bitmap);
                                    else
                                        details_Bo.getCompanyProfile_BO().setCompanyIMage(
                                                BitmapFactory.decodeResource(con.getResources(), R.drawable.no_company));
                                    callDetails(con, amCount, gmData, details_Bo, from);
                                }
                            }).execute();
                        } else {
                            // With no logo reference there is nothing to download, so the
                            // placeholder is set and the screen opens right away.
                            details_Bo.getCompanyProfile_BO().setCompanyIMage(BitmapFactory.decodeResource(con.getResources(), R.drawable.no_company));
                            callDetails(con, amCount, gmData, details_Bo, from);
                        }
                    } else {
                        // This is the failure path: progress is turned off with the same overload
                        // that turned it on, and a localized toast is shown.
                        if(rootView != null)
                            Utils.showProgessBar((Activity) con, false,rootView);
                        else
                            Utils.showProgessBar((Activity) con, false);

                        Utils.showToast(con, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
                    }
                }
            }
        });
    }


    /**
     * The last step of a detail load. It turns off the plain progress bar, publishes the data, and
     * chooses among three destinations: the edit activity, the details activity, or a details
     * fragment added to the current screen.
     */
    private static void callDetails(final Context con, final int amCount,
                                    final String gmData, final CompanyDetails_Bo details_Bo, boolean from) {
        Utils.showProgessBar((Activity) con, false);
        // These static fields are assigned before any screen is started, because nothing is passed
        // through Intent extras or fragment arguments.
        CompanyDetailsDialog.am_count = amCount;
        CompanyDetailsDialog.detailsBo = details_Bo;
        // The edit screen needs both the profile request flag and the app setting. If either is
        // false, the normal view route is used.
        if (from && UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing EditCompanyProfile in the task and
            // finishes the activities above it, so repeated reloads after saving do not stack edit
            // screens.
            con.startActivity(new Intent(con, EditCompanyProfile.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            // A layout without dialogContainer gets a full CompanyDetailsDialog activity. A layout
            // with that container gets the fragment instead.
            if (((Activity) con).findViewById(R.id.dialogContainer) == null) {
                con.startActivity(new Intent(con, CompanyDetailsDialog.class));
            } else {
                CompanyDetailsFragment fragment = new CompanyDetailsFragment();
                FragmentManager fm = ((AppCompatActivity) con).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The fragment is added rather than replacing anything, and it is put on the back
                // stack under the same tag, so Back removes it and shows what lies underneath.
                ft.add(R.id.dialogContainer, fragment, "fragment_companydetails");
                ft.addToBackStack("fragment_companydetails");
                ft.commit();
            }
        }
        // Show Gaming Alert if available
        if (gmData != null && gmData.trim().length() > 0) {
            // The gamification alert is skipped when gmData is null or blank, and it is raised
            // after navigation has been started.
            Utils.showGamificationAlert(con, gmData);
        }
    }


    /**
     * Returns the classifications through the listener twice over: as one flat list, and as one
     * sub-list per group name, in the order the groups first appear.
     */
    public static void callGetCompanyClassifications(final Context con, String type,
                                                     final ClassifictionsAsyncDoneListener listner) {
        // The lists are created before the request, so the error path can hand back empty lists
        // instead of null.
        final ArrayList<Classification_BO> clsList = new ArrayList<Classification_BO>();
        final ArrayList<ArrayList<Classification_BO>> groupByclsList = new ArrayList<ArrayList<Classification_BO>>();
        final ArrayList<String> keysList = new ArrayList<String>();
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("classificationGroup", "");
        // type is sent as classificationMode, and the group filter is left empty.
        builder.appendQueryParameter("classificationMode", type);

        RESTServiceCall.callGETMethod(con, "Company/GetCompanyClassifications" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String exError, JSONObject result) {
                // Only a non-empty error counts as a failure. An empty error string falls through
                // to parsing.
                if (exError != null && exError.length() > 0) {
                    listner.onComplete(clsList, groupByclsList);
                } else {
                    try {
                        if (result != null && result.optJSONObject("ResultData") != null) {
                            JSONObject dataObj = result.optJSONObject("ResultData");
                            if (dataObj.optJSONObject("Data") != null) {
                                JSONArray classifications = dataObj.optJSONObject("Data").optJSONArray("CompanyClassifications");
                                if (classifications != null) {
                                    for (int i = 0; i < classifications.length(); i++) {
                                        JSONObject clsObj = classifications.optJSONObject(i);
                                        Classification_BO cbo = new Classification_BO();
                                        cbo.setGrpName(clsObj.optString("ClassificationGroup"));
                                        cbo.setId(clsObj.optString("ClassificationId"));
                                        cbo.setName(clsObj.optString("ClassificationName"));
                                        // keysList collects each group name once, in the order it
                                        // is first met, and this sets the order of the grouped
                                        // lists.
                                        if (!keysList.contains(cbo.getGrpName())) {
                                            keysList.add(cbo.getGrpName());
                                        }
                                        clsList.add(cbo);
                                    }
                                }
                            }
                        }
                        // Each key's group is built by scanning the whole flat list. For example,
                        // items A:x, B:y, A:z give the keys [A, B] and the groups [[x, z], [y]].
                        for (int i = 0; i < keysList.size(); i++) {
                            ArrayList<Classification_BO> subClsList = new ArrayList<Classification_BO>();
                            for (int j = 0; j < clsList.size(); j++) {
                                if (clsList.get(j).getGrpName().equalsIgnoreCase(keysList.get(i))) {
                                    subClsList.add(clsList.get(j));
                                }
                            }
                            groupByclsList.add(subClsList);
                        }
                        // The listener is reached only when no exception was thrown. An exception
                        // inside the try means the listener is never called.
                        listner.onComplete(clsList, groupByclsList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Changes a company's favorite state for the logged-in user. It shows a blocking dialog, posts
     * the change, and reports the server's ResultMessage through listner, either at once on
     * success or after the user confirms the info alert.
     */
    public static void callManageCompanyFavorite(final Context con,
                                                 final String companyId, int actionId, int addToListName,
                                                 final AsyncDoneListener listner) {
        final ProgressDialog dlg = new ProgressDialog(con);
        // The dialog cannot be cancelled by touch or by Back, so the user waits until the response
        // dismisses it.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.setMessage(StringsModel.getStrings().optString(StringsModel.please_wait));
        dlg.show();
        // The custom fonts are applied after show(), once the dialog's content view exists.
        new CustomFont().overrideFonts(dlg.findViewById(android.R.id.content));
        try {
            JSONObject params = new JSONObject();
            params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            params.put("favoriteCompanyId", companyId);
            params.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // actionId and addToListName are sent unchanged as the action and tagId fields.
            params.put("action", actionId);
            params.put("tagId", addToListName);

            RESTServiceCall.callPostMethod(con, "Company/ManageCompanyFavorite", params, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String exError, final JSONObject result) {
                    // Every response path dismisses the dialog before doing anything else.
                    if (dlg != null && dlg.isShowing()) {
                        dlg.dismiss();
                    }
                    // On a transport error, the alert is shown and listner is not called.
                    if (exError != null) {
                        Utils.showAlertDialog(con, exError);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        // Success means the lowercased ResultMessage contains "success". For
                        // example, "Success" and "Added Successfully" both count.
                        if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(con, result.optJSONObject("ResultData").optString("DisplayMessage"));
                            listner.onComplete(result.optJSONObject("ResultData").optString("ResultMessage"));
                        } else {
                            // If the change did not succeed, listner still receives the
                            // ResultMessage, but only after the user presses the alert's positive
                            // button. The negative button does nothing.
                            MyAlertUtils.showInfoAlert(con, result.optJSONObject("ResultData").optString("DisplayMessage"), new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    listner.onComplete(result.optJSONObject("ResultData").optString("ResultMessage"));
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached if building the params or starting the call throws. Dismissing the dialog
            // here keeps the non-cancelable dialog from staying on screen.
            if (dlg != null && dlg.isShowing()) {
                dlg.dismiss();
            }
        }
    }

    /**
     * Posts edited profile fields. On success it reloads the user's own company, so the refreshed
     * data reopens through the profile route.
     */
    public static void callUpdateCompanyProfile_Mobile(final Context con, JSONObject params) {
        RESTServiceCall.callPostMethod(con, "Company/UpdateCompanyProfile_Mobile", params, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String exError, JSONObject result) {
                // The plain progress bar is turned off before the response is checked, so it goes
                // away even when the request fails.
                Utils.showProgessBar((Activity) con, false);
                // A transport error or a missing ResultData ends the call silently, after progress
                // has been hidden.
                if (exError == null && result != null && result.optJSONObject("ResultData") != null) {
                    // The tracking event is recorded whenever ResultData exists, whether or not
                    // the update succeeded.
                    new TrackDetails(con, "CompanyProfile updated");
                    if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                        Utils.showToast(con, result.optJSONObject("ResultData").optString("DisplayMessage"));
                        if (NetworkCheck.CheckNetwork(con)) {
                            // Reloads with from set to true, keeping the current am_count and
                            // passing the GamificationMessage. callDetails may therefore reopen
                            // EditCompanyProfile with CLEAR_TOP.
                            callCompanyDetails(con, UservaluesModel.getLoginUserValues().getFkCompanyId(),
                                    CompanyDetailsDialog.am_count, result.optJSONObject("ResultData").optString("GamificationMessage"), true);
                        } else {
                            Utils.showNetworkOfFAlert(con);
                        }
                    } else {
                        Utils.showAlertDialog(con, result.optJSONObject("ResultData").optString("DisplayMessage"));
                    }
                }
            }
        });
    }

    /**
     * Opens the meeting request flow for a company, after a chain of checks: profile visibility,
     * the meeting date window, a build-type restriction, the user's meeting permission, and an
     * optional server-side limit check.
     */
    public static void callReQMeeting(final Context con, final String cmpId, final int listClickPos) {
        if (!Utils.checkProfileVisibility(con)) {
            // Only the day is read, so a time marker in any language is ignored. A stored value
            // that does not start with this layout makes parsing throw, and nothing opens.
            SimpleDateFormat mdyFormat = new SimpleDateFormat(
                    "MM/dd/yyyy", Locale.getDefault());
            Date d1valuedate = null;
            Date d1endvalue = null;
            Date d1servervalue = null;
            try {
                // All three dates come from the login user values, so a missing value throws here
                // and is handled by the catch below.
                Date myDate = mdyFormat.parse(UservaluesModel
                        .getLoginUserValues().getMeetingStartDate().trim());
                Date myenDate = mdyFormat.parse(UservaluesModel
                        .getLoginUserValues().getEndDate().trim());
                Date myserverDate = mdyFormat.parse(UservaluesModel
                        .getLoginUserValues().getServerDateTime().trim());

                // Eevnt date
                SimpleDateFormat targetFormat = new SimpleDateFormat(
                        "MM-dd-yyyy", Locale.getDefault());
                // Formatting and then parsing again gives the same calendar day at midnight, so
                // the comparisons below are by day.
                d1valuedate = targetFormat.parse(targetFormat.format(myDate));
                d1endvalue = targetFormat.parse(targetFormat.format(myenDate));
                d1servervalue = targetFormat.parse(targetFormat
                        .format(myserverDate));
            } catch (Exception e) {
                e.printStackTrace();
                // If any date cannot be parsed, the method returns without showing anything.
                return;
            }

            // When the start day is after the server day, an alert shows the featur_open text, a
            // space, and the start day in the app's configured date pattern.
            if (d1valuedate.compareTo(d1servervalue) == 1) {
                String formatString = StringsModel.getStrings().optString(StringsModel.featur_open)
                        + " "
                        + new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(),
                        Locale.getDefault()).format(d1valuedate);
                Utils.showAlertDialog(con, formatString);
            } else if (d1valuedate.compareTo(d1servervalue) == -1
                    && d1endvalue.compareTo(d1servervalue) == -1) {
                // The ended alert needs both the start and end days to be before the server day. A
                // server day from the start through the end passes on to the next checks.
                Utils.showAlertDialog(con, StringsModel.getStrings().optString(StringsModel.feature_ended));
            } else if (BuildConfig.BUILDTYPE == BuildType.CNSSummit
                    && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                // In the CNSSummit build, a user who is not premium gets the alert text from their
                // own login values, and nothing else happens.
                Utils.showAlertDialog(con, UservaluesModel
                        .getLoginUserValues().getCNSMeetingAlert());
                return;
            } else if (UservaluesModel
                    .getLoginUserValues().getCanRequestMeeting() != null &&
                    UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("True")) {

                // Reached only when CanRequestMeeting equals "true", ignoring case. The server
                // restriction check runs only when the app setting enables it.
                if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                    if (NetworkCheck.CheckNetwork(con)) {
                        // The server replies with an error message, and a message that is blank
                        // after trimming means the request may go ahead.
                        LoginMethods.callCheckMeetingAndMessageRestrictions(con,
                                "Meeting", "0", cmpId, new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String errorMsg) {
                                        if (errorMsg.trim().length() > 0) {
                                            // This one exact server message is replaced with its
                                            // localized text. Any other message is shown as it was
                                            // received.
                                            if (errorMsg.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                                Utils.showAlertDialog(con, StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached));
                                            } else {
                                                Utils.showAlertDialog(con, errorMsg);
                                            }
                                        } else {
                                            checkAndShowMeetingTypeAlert(con, cmpId, listClickPos);
                                        }
                                    }
                                });
                    } else {
                        Utils.showNetworkOfFAlert(con);
                    }
                } else {
                    checkAndShowMeetingTypeAlert(con, cmpId, listClickPos);
                }
            } else {
                // A null value, or any CanRequestMeeting value other than "true", shows the
                // configured restriction alert.
                Utils.showAlertDialog(con, UservaluesModel
                        .getAppSettings().getMeetingRestrictAlert());
            }
        }
    }

    /**
     * Chooses the meeting setup screen. When after-hours meetings are allowed, the category
     * chooser opens. Otherwise QuickMeetingSetupDialog is prepared for a "during" company meeting
     * and started.
     */
    static void checkAndShowMeetingTypeAlert(Context con, String cmpId, int listClickPos) {
        // The list position is stored in both branches, before either screen opens.
        People.listClickPosition = listClickPos;
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null && UservaluesModel.getLoginUserValues().getAllowAfterHours().equalsIgnoreCase("true")) {
            // The chooser is told the source is "company" and gets the company id, along with -1
            // as its last argument.
            new MeetingCategoryOptions(con, "company", cmpId, -1).show();
        } else {
            // These static fields are set before startActivity, because the Intent carries no
            // extras.
            QuickMeetingSetupDialog.meetingType = "during";
            QuickMeetingSetupDialog.companyId = cmpId;
            QuickMeetingSetupDialog.BaseComingFrom = "company";
            QuickMeetingSetupDialog.cmgfrm = "company";
            QuickMeetingSetupDialog.isGrpMeeting = false;
            // The earlier selection and advanced-search state are cleared, so they do not carry
            // into a new quick meeting.
            QuickMeetingSetupDialog.mSelected.clear();
            AdvancedSearchDialog.clearStaticData();
            con.startActivity(new Intent(con, QuickMeetingSetupDialog.class));
        }
    }

    /**
     * Opens the message composer for a company, after the same kind of checks as the meeting flow
     * but without the date window: profile visibility, the CNSSummit premium check, the user's
     * message permission, and an optional server check of type "Message".
     */
    public static void callSendMsg(final Context con, final String cmpId, int clickPos) {
        if (Utils.checkProfileVisibility(con)) {
            // do not proceed.
            return;
        }
        // In the CNSSummit build, a user who is not premium gets a message alert and stops here.
        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit
                && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
            Utils.showAlertDialog(con, UservaluesModel
                    .getLoginUserValues().getCNSMessageAlert());
            return;
        } else if (UservaluesModel
                .getLoginUserValues().getCanSendMessage().equalsIgnoreCase("true")) {
            // A server check happens only when the restrict-message setting is on. Otherwise the
            // composer opens at once.
            if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                if (NetworkCheck.CheckNetwork(con)) {
                    LoginMethods.callCheckMeetingAndMessageRestrictions(con, "Message", "0", cmpId, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String errorMsg) {
                            // A blank reply from the server means allowed. Any other text is shown
                            // unchanged.
                            if (errorMsg.trim().length() > 0) {
                                Utils.showAlertDialog(con, errorMsg);
                            } else {
                                startSendMsgActivity(con, cmpId, clickPos);
                            }
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(con);
                }
            } else {
                startSendMsgActivity(con, cmpId, clickPos);
            }
        } else {
            // When CanSendMessage is not "true", the configured message-restriction alert is
            // shown.
            Utils.showAlertDialog(con, UservaluesModel
                    .getAppSettings().getMsgRestrictAlert());
        }
    }

    /**
     * Passes the company id and list position through static fields, then starts MessageSend.
     */
    static void startSendMsgActivity(Context con, String orgId, int clickPos) {
        People.listClickPosition = clickPos;
        MessageSend.companyId = orgId;
        con.startActivity(new Intent(con, MessageSend.class));
    }

    /**
     * Loads one page of companies. It builds the query from the filter values, requests it, parses
     * the rows into mCompanies, writes the page into the disk cache unless the filter object is a
     * cached search, and then calls the listener.
     */
    public static void getAllCompanies(final Context con, AdvSrchSelValues_BO advSrchSelValues_Bo, String contextStr,
                                       int startInd, int endIndex, final String alphabet, boolean IsExhibitors, String sessionSeriesid, String classficationParam, final CompaniesAsyncDoneListner listner
    ) {
        try {

            // The shared list state is reset first, because parseCompanyDetails only appends to
            // it.
            totalCount = 0;
            requestedParams = "";
            final TimeStampUpdates tsUp = new TimeStampUpdates();
            mCompanies = new ArrayList<Company_BO>();
            // The cache is opened before the request, so the callback can write to it.
            final SimpleDiskCache cache = SimpleDiskCache.open(con);
            String classfication = "All";

            // An explicit classification wins. Otherwise the selected types are joined with
            // commas, for example [X, Y] gives "X,Y". An empty selection keeps "All".
            if (classficationParam != null) {
                classfication = classficationParam;
            } else {
                for (int i = 0; i < advSrchSelValues_Bo.getClassficType().size(); i++) {
                    if (i == 0) {
                        classfication = advSrchSelValues_Bo.getClassficType().get(i);
                    } else {
                        classfication = classfication + "," + advSrchSelValues_Bo.getClassficType().get(i);
                    }
                }
            }

            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
            builder.appendQueryParameter("companyName", advSrchSelValues_Bo.getAdvCompanyName());
            builder.appendQueryParameter("keyword", advSrchSelValues_Bo.getAdvKeyword());
            builder.appendQueryParameter("participationType", advSrchSelValues_Bo.getPartiTypeId());
            builder.appendQueryParameter("updatesFrom", "");
            builder.appendQueryParameter("contextParam", contextStr);
            builder.appendQueryParameter("tagId", advSrchSelValues_Bo.getTagId());
            // startInd and endIndex set the page range. startInd also decides, in the callback,
            // whether the cache is replaced or added to.
            builder.appendQueryParameter("startIndex", String.valueOf(startInd));
            builder.appendQueryParameter("endIndex", String.valueOf(endIndex));
            builder.appendQueryParameter("orderBy", "CompanyName");
            builder.appendQueryParameter("classification", classfication);
            builder.appendQueryParameter("companiesHaving", advSrchSelValues_Bo.getFilterOptId());
            // "All", either literal or in the localized all string, is sent as an empty alphabet.
            // The country filter below follows the same rule.
            if (alphabet.equalsIgnoreCase("All") || alphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
                builder.appendQueryParameter("alphabet", "");
            } else {
                builder.appendQueryParameter("alphabet", alphabet);
            }
            if (advSrchSelValues_Bo.getCountry().equalsIgnoreCase("All") || advSrchSelValues_Bo.getCountry().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
                builder.appendQueryParameter("country", "");
            } else {
                builder.appendQueryParameter("country", advSrchSelValues_Bo.getCountry());
            }
            // isExhibitors is sent only when the flag is set. Its value is "false" only for the
            // SelectUSATech context.
            if (IsExhibitors) {
                if (contextStr != null && contextStr.equalsIgnoreCase("SelectUSATech")) {
                    builder.appendQueryParameter("isExhibitors", "false");
                } else {
                    builder.appendQueryParameter("isExhibitors", "true");
                }
            }
            // companyGroup is added only when a series id is given.
            if (sessionSeriesid != null) {
                builder.appendQueryParameter("companyGroup", sessionSeriesid);
            }

            // The query string is saved before the request, so the listener can tell which request
            // its results belong to.
            requestedParams = builder.toString();

            RESTServiceCall.callGETMethod(con, "Company/GetAllCompanies_V2" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String exError, JSONObject result) throws JSONException {
                    try {
                        if (exError != null) {
                            Utils.showAlertDialog(con, exError);
                        } else {
                            if (result != null && result.optJSONObject("ResultData") != null) {
                                JSONArray responsejson = result.optJSONObject("ResultData").optJSONArray("Data");
                                if (responsejson != null) {
                                    // Fills mCompanies and totalCount. A missing Data array leaves
                                    // the list empty and the count at 0.
                                    parseCompanyDetails(responsejson);
                                }
                                // Cached searches skip all cache writes, so the stored company
                                // list holds only results that did not come from a cached search.
                                if (!advSrchSelValues_Bo.IsSearchCache()) {
                                    tsUp.setPeopleCompany(con, new Timestamp(new Date().getTime()).toString(), tsUp.getCompanyKey());
                                    // A page that starts at index 1 replaces the cached response.
                                    // A later page has its rows added to the cached Data array.
                                    // For example, after 1 to 20 has been stored, the page 21 to
                                    // 40 makes 40 cached rows.
                                    if (startInd == 1) {
                                        cache.put(tsUp.getCompanyKey(), result.toString());
                                    } else {
                                        // The page is added to the response cached earlier under
                                        // the same key. If no entry exists, the exception is
                                        // caught below and the listener is not called.
                                        JSONObject responseFromCache = new JSONObject(cache.getString(tsUp.getCompanyKey()).getString());
                                        if (responseFromCache.optJSONObject("ResultData") != null && responseFromCache.optJSONObject("ResultData").optJSONArray("Data") != null) {
                                            JSONArray cacheArray = responseFromCache.optJSONObject("ResultData").optJSONArray("Data");
                                            for (int i = 0; i < responsejson.length(); i++) {
                                                cacheArray.put(responsejson.getJSONObject(i));
                                            }
                                            cache.put(tsUp.getCompanyKey(), responseFromCache.toString());
                                        }
                                    }
                                }

                                // The listener runs only when ResultData is present. A transport
                                // error shows an alert and produces no callback.
                                listner.onCompleted(mCompanies, requestedParams, totalCount);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the company list from the cached response, with the same parser as the network
     * path, and passes null as the request params.
     */
    public static void getComapnyCacheData(final Context con, final CompaniesAsyncDoneListner listner) {
        try {

            totalCount = 0;
            requestedParams = "";
            mCompanies = new ArrayList<Company_BO>();
            final SimpleDiskCache cache = SimpleDiskCache.open(con);
            final TimeStampUpdates tsUp = new TimeStampUpdates();

            // Without a cache entry, the network-off alert is shown and the listener is not
            // called.
            if (cache.contains(tsUp.getCompanyKey())) {
                JSONObject cacheData = new JSONObject(cache.getString(tsUp.getCompanyKey()).getString());
                if (cacheData.optJSONObject("ResultData") != null) {
                    JSONArray responseJson = cacheData.optJSONObject("ResultData").optJSONArray("Data");
                    if (responseJson != null) {
                        parseCompanyDetails(responseJson);
                    }
                    // The listener is called only if the cached response still has ResultData.
                    listner.onCompleted(mCompanies, null, totalCount);
                }
            } else {
                Utils.showNetworkOfFAlert(con);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Appends a Company_BO for each row and sets totalCount from the rows. It does not clear
     * mCompanies, so callers reset that list first.
     */
    public static void parseCompanyDetails(JSONArray responsejson) {
        try {
            for (int i = 0; i < responsejson.length(); i++) {
                // An element that is not a JSON object makes the cast throw. The empty catch then
                // stops parsing, and the rows already added stay in the list.
                JSONObject obj = (JSONObject) responsejson.get(i);
                if (obj != null) {
                    // Every row overwrites the count, so the last row's TotalCount is kept.
                    totalCount = obj.optInt("TotalCount");
                    Company_BO comp = new Company_BO();
                    String city = obj.optString("City");
                    String state = obj.optString("State");
                    String country = obj.optString("Country");
                    comp.setCompanyId(obj.optString("PKCompanyId"));
                    comp.setImageUrl(obj.optString("LogoGuid"));
                    comp.setCompanyName(obj.optString("CompanyName"));
                    comp.setProspect(obj.optString("Prospect"));
                    comp.setWebsite(obj.optString("Website"));
                    comp.setDesc(obj.optString("Profile"));
                    if (obj.optInt("IsCompanyLike") > 0) {
                        comp.setLike(true);
                    } else {
                        comp.setLike(false);
                    }
                    comp.setLikeCount(obj.optInt("LikesCount"));
                    comp.setBoothNumber(obj.optString("BoothNumber"));
                    comp.setViewMAP(obj.optString("ViewMAP"));
                    // A missing patron flag is taken as false.
                    comp.setIsPatron(obj.optBoolean("IsPatron", false));
                    comp.setExecutivePatron(obj.optBoolean("IsExecutivePatron", false));
                    // Builds "city, state, country" without empty parts. For example, city "Lyon",
                    // no state and country "France" first gives "Lyon, ", which the trailing-comma
                    // trim turns into "Lyon", and then "Lyon, France".
                    String addrs = "";
                    if (city.trim().length() > 0) {
                        addrs = addrs + city + ", ";
                    }
                    if (state.trim().length() > 0) {
                        addrs = addrs + state;
                    }
                    // A trailing comma appears only when there is a city but no state, and it is
                    // removed here.
                    if (addrs.trim().endsWith(",")) {
                        addrs = addrs.trim().substring(0, addrs.trim().length() - 1);
                    }
                    if (country.trim().length() > 0) {
                        // The country gets a leading ", " only when something comes before it. On
                        // its own, it becomes the whole address.
                        if (addrs.trim().length() > 0) {
                            addrs = addrs + ", " + country;
                        } else {
                            addrs = country;
                        }
                    }
                    comp.setAddress(addrs.trim());
                    JSONArray classficationJsonArray = obj.optJSONArray("Classifications");
                    ArrayList<Classification_BO> classficationArray = new ArrayList<>();
                    // The null check in the loop condition lets a row without Classifications get
                    // an empty list.
                    for (int k = 0; classficationJsonArray != null && k < classficationJsonArray.length(); k++) {
                        JSONObject jobj = classficationJsonArray.optJSONObject(k);
                        Classification_BO cubo = new Classification_BO();
                        cubo.setId(jobj.optString("ClassificationId"));
                        cubo.setName(jobj.optString("ClassificationName"));
                        cubo.setLogoIconUrl(jobj.optString("LogoIconUrl"));
                        cubo.setGrpName(jobj.optString("GroupName"));
                        classficationArray.add(cubo);
                    }
                    comp.setClassificationBos(classficationArray);
                    mCompanies.add(comp);
                }
            }
        } catch (Exception e) {
        }
    }

}
