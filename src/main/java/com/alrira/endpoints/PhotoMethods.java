/*
 * Static helpers that call the conference server's photo endpoints: they fetch a gallery, delete
 * an image, add or remove the user's profile picture or a company logo, and load the gallery
 * filter list. Each method builds its request, usually shows the progress bar, hands the request
 * to RESTServiceCall and returns at once; the reply is handled later in an anonymous callback. The
 * callbacks write results into static fields owned by other screens, such as
 * GalleryGridFragment.images, DashboardActivity.userPhoto and the detailsBo of PeopleDetailsDialog
 * and CompanyDetailsDialog. They then tell the caller through a listener. Every method reads the
 * logged-in user's values, so it can run only after login has filled UservaluesModel.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Album_Images_Bo;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.fragments.GalleryGridFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state of its own. A method's return means only that the request was queued; results and
 * failures arrive only through the callbacks or the shared static fields.
 */
public class PhotoMethods {
    /**
     * Loads every photo matching one person, album and type in the logged-in user's conference. It
     * then shows them in a GalleryGridFragment, or shows the no-data layout when none come back.
     * comingFrom and type are dereferenced without a null check, so callers pass non-null strings.
     */
    public static  void callGetAllPhotosByConferenceId(final AppCompatActivity mainContext, final String personid, final String albumId, final String comingFrom, final String screenName, final String type) {


        // With no logged-in user, nothing happens at all: no progress bar, no request and no UI
        // change.
        if (UservaluesModel.getLoginUserValues() != null) {

            final String conferenceId = UservaluesModel.getLoginUserValues().getFkConferenceId();


            // The progress bar is hidden inside the callback, once the gif directory has been
            // ensured.
            Utils.showProgessBar(mainContext, true);

            Uri.Builder getAlbumsBuilder = new Uri.Builder();
            getAlbumsBuilder.appendQueryParameter("conferenceId", conferenceId);
            getAlbumsBuilder.appendQueryParameter("personId", personid);

            // A fixed window of 0 to 10000 fetches the whole result in a single request, with no
            // paging.
            getAlbumsBuilder.appendQueryParameter("startIndex", "0");
            getAlbumsBuilder.appendQueryParameter("endIndex", "10000");

            // personName and keyword are always sent empty, and group is always All, so only
            // conference, person, type and album vary.
            getAlbumsBuilder.appendQueryParameter("personName", "");
            getAlbumsBuilder.appendQueryParameter("keyword", "");
            getAlbumsBuilder.appendQueryParameter("type", type);
            getAlbumsBuilder.appendQueryParameter("group", "All");
            getAlbumsBuilder.appendQueryParameter("albumId", albumId);

            // A Uri.Builder with only query parameters prints as a bare, percent-encoded query
            // string. For example, conference 12 and person 5 give
            // "Photo/GetAllPhotosByType?conferenceId=12&personId=5&startIndex=0&...".
            RESTServiceCall.callGETMethod(mainContext, "Photo/GetAllPhotosByType" + getAlbumsBuilder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String strError, JSONObject jsonObj) {
                    try {
                        // Starts empty on every reply. Every path that adds nothing, such as an
                        // error, a missing ResultData/Data/Gallery level or an empty array, ends
                        // in the no-data branch below.
                        final ArrayList<Album_Images_Bo> images = new ArrayList<>();

                        final String preDefinedPath;
                        // Thumbnails and originals referenced by the gallery are checked against
                        // this gifimages folder under the app root directory. The folder is
                        // created first so the downloads below have a target.
                        preDefinedPath = NetworkCheck.getRootDirectory(mainContext) + "gifimages/";

                        File f = new File(preDefinedPath);
                        if (!f.exists())
                            f.mkdirs();

                        Utils.showProgessBar(mainContext, false);

                        // After an error alert, the list is still empty, so the no-data layout is
                        // also shown.
                        if (strError != null && strError.trim().length() > 0) {
                            Utils.showAlertDialog(mainContext, strError);
                        } else {
                            if (jsonObj != null && jsonObj.optJSONObject("ResultData") != null && jsonObj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                final JSONArray jsonArrayGallery = jsonObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Gallery");
                                if (jsonArrayGallery != null && jsonArrayGallery.length() > 0) {
                                    for (int m = 0; m < jsonArrayGallery.length(); m++) {
                                        // optJSONObject returns null for entries that are not
                                        // objects, and such entries are skipped instead of failing
                                        // the loop.
                                        final JSONObject res = jsonArrayGallery.optJSONObject(m);

                                        if (res != null) {
                                            Album_Images_Bo k = new Album_Images_Bo();

                                            k.setImageId(res.optString("PKImageId"));
                                            k.setAlbumId(res.optString("AlbumId"));
                                            // With org.json, optString on a JSON null gives the
                                            // text "null". The isNull guard therefore turns a
                                            // missing or null Message, Location or GeoLocation
                                            // into an empty string. The other fields are read
                                            // without this guard.
                                            k.setCaption(res.isNull("Message") ? "" : res.optString("Message"));
                                            k.setPersonId(res.optString("PKPersonId"));
                                            k.setCompanyId(res.optString("FKCompanyId"));

                                            k.setThumbnail(res.optString("ThumbnailPath"));
                                            // Both the thumbnail and the original path are handed
                                            // to the gif check, with the folder made above.
                                            Utils.checkAndDownloadGif(f, res.optString("ThumbnailPath"));
                                            k.setOriginal(res.optString("OriginalPath"));
                                            Utils.checkAndDownloadGif(f, res.optString("OriginalPath"));
                                            k.setPersonName(res.optString("PersonName"));
                                            k.setCompanyName(res.optString("CompanyName"));
                                            k.setLocation(res.isNull("Location") ? "" : res.optString("Location"));
                                            k.setGeoLocation(res.isNull("GeoLocation") ? "" : res.optString("GeoLocation"));
                                            k.setPostedOn(res.optString("DisplayDate"));
                                            images.add(k);
                                        }

                                    }
                                }
                            }
                        }

                        if (images.size() > 0) {

                            // The list is published through the static GalleryGridFragment.images
                            // field and is also passed to newInstance below.
                            GalleryGridFragment.images = images;

                            mainContext.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                            // A "my_account" caller skips the caller record, the menu update and
                            // the title change. It only gets the fragment.
                            if (!comingFrom.equalsIgnoreCase("my_account")) {
                                mainContext.findViewById(R.id.nodataLayout).setVisibility(View.GONE);


                                // Stores the caller tag in a static field on ImageGridActivity
                                // before the fragment is attached.
                                ImageGridActivity.cmg_frm = comingFrom;
                                // The searchButton menu item is touched only when the caller is
                                // not an album screen and the menu already exists. It is visible
                                // only when the app settings allow picture uploads.
                                if (!comingFrom.equalsIgnoreCase("JAM_ALBUM") && !comingFrom.equalsIgnoreCase("ALBUMS")) {
                                    if (ImageGridActivity.menu != null) {
                                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadPictures()) {
                                            ImageGridActivity.menu.findItem(R.id.searchButton).setVisible(true);
                                        } else {
                                            ImageGridActivity.menu.findItem(R.id.searchButton).setVisible(false);
                                        }
                                    }
                                }
                                mainContext.setTitle(screenName);

                            }

                            // Load image fragment
                            GalleryGridFragment.images = images;
                            final FragmentTransaction transaction = mainContext.getSupportFragmentManager().beginTransaction();
                            int fragmentView = R.id.fragment_container;
                            // Inside a dialog container, a new fragment is always added. Otherwise
                            // an existing fragment tagged "ImagesFragmentTAG" is reused, and a new
                            // one is created only when none exists.
                            if (mainContext.findViewById(R.id.dialogContainer) != null) {
                                fragmentView = R.id.dialogContainer;
                                transaction.add(fragmentView, GalleryGridFragment.newInstance(images, screenName), "ImagesFragmentTAG");
                            } else {
                                final GalleryGridFragment frag = (GalleryGridFragment) mainContext.getSupportFragmentManager().findFragmentByTag("ImagesFragmentTAG");
                                if (frag == null) {
                                    transaction.add(fragmentView, GalleryGridFragment.newInstance(images, screenName), "ImagesFragmentTAG");
                                } else {
                                    // The reused fragment's static adapter is told the data
                                    // changed before the same instance is placed back into
                                    // fragment_container.
                                    GalleryGridFragment.mAdapter.notifyDataSetChanged();
                                    transaction.replace(R.id.fragment_container, frag, "ImagesFragmentTAG");
                                }
                            }
                            // Each successful load pushes another back-stack entry under the same
                            // tag, so Back pops the gallery that was just shown.
                            transaction.addToBackStack("ImagesFragmentTAG");
                            transaction.commit();

                        } else {

                            // Empty result: the no-data layout is shown and the fragment container
                            // is left untouched.
                            mainContext.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

                            // Tool tip for the default gallery screen
                            if (mainContext.findViewById(R.id.layout_tip) != null
                                    && mainContext.toString().contains("ImageGridActivity")
                                    && comingFrom.equalsIgnoreCase("") && type.equalsIgnoreCase("All")
                                    && (albumId == null || albumId.equalsIgnoreCase("0"))) {
                                // The tip appears only on the default, unfiltered gallery. That
                                // means the layout exists, the activity's toString names
                                // ImageGridActivity, comingFrom is empty, type is All, and albumId
                                // is null or "0".
                                mainContext.findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                            }

                        }
                    } catch (Exception ee) {
                        // Parsing or UI exceptions are only printed; the caller gets no notice.
                        ee.printStackTrace();
                    }


                }
            });
        }

    }



    /**
     * Deletes one image by its id. The context must be an Activity, because the cast to Activity
     * happens inside the try; any other context type is caught and printed, and no request is
     * sent.
     */
    public static void callDeleteImage(final Context context, String id, final AsyncDoneListener asyncDoneListener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PKImageId", id);

            // The listener is called without a null check, so callers must pass one whenever the
            // delete can succeed.
            RESTServiceCall.callPostMethod(context, "Photo/DeleteImage", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String strError, JSONObject jsonObj) {
                    Utils.showProgessBar((Activity) context, false);
                    if (strError != null && strError.trim().length() > 0) {
                        Utils.showAlertDialog(context, strError);
                    } else {
                        // When ResultData is missing, no message is shown; only the progress bar
                        // is hidden.
                        if (jsonObj != null && jsonObj.optJSONObject("ResultData") != null) {
                            // Success is a case-insensitive substring test. "Success" and "Deleted
                            // successfully" both pass, and any other message is shown as an alert.
                            if (jsonObj.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {

                                Utils.showToast(context, jsonObj.optJSONObject("ResultData").optString("DisplayMessage"));

                                asyncDoneListener.onComplete(jsonObj.optJSONObject("ResultData").optString("ResultMessage"));
                            } else {
                                Utils.showAlertDialog(context, jsonObj.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds or removes the logged-in user's profile picture. "ADD" uploads; any other actionType
     * takes the removal path. It needs the login values and a non-null current image URL, because
     * that URL is trimmed while the body is built.
     */
    public static void callUploadProfilePicture(final Context context, final String fileExtension, final byte[] data, final String actionType, final String comingFrom, final  AsyncDoneListener asyncDoneListener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fileExtension", fileExtension);
            // NO_WRAP gives Base64 with no line breaks. A null byte array is sent as an empty
            // string, which is what a removal needs.
            jsonObject.put("data", data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : "");
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personOrCompanyId", UservaluesModel.getLoginUserValues().getUserId()); //PkPersonId/pkCompanyId
            jsonObject.put("actionType", actionType); //ADD/DELETE
            jsonObject.put("oldPath", UservaluesModel.getLoginUserValues().getUserImageUrl().trim()); //Old Personal Profile Url

            RESTServiceCall.callPostMethod(context, "Photo/UploadProfilePicture", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String strError, JSONObject jsonObj) {
                    // The progress bar is hidden separately in each branch because the ADD branch
                    // keeps it up until the new bitmap has downloaded.
                    if (strError != null && strError.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, strError);
                    } else {
                        // An empty or missing ResultMessage is treated as a failed upload and
                        // shows the localized upload_img_error toast.
                        if (jsonObj != null && jsonObj.optJSONObject("ResultData") != null && jsonObj.optJSONObject("ResultData").optString("ResultMessage").trim().length() > 0) {
                            final String strRes = jsonObj.optJSONObject("ResultData").optString("ResultMessage").trim(); // URL/Success
                            // For ADD, the trimmed ResultMessage is used as the new image URL: it
                            // is downloaded, cached and saved.
                            if (actionType.equalsIgnoreCase("ADD")) {
                                String createdMessage = jsonObj.optJSONObject("ResultData").optString("GamificationMessage").trim();
                                if (createdMessage != null && createdMessage.trim().length() > 0) {
                                    Utils.showGamificationAlert(context, createdMessage);
                                }
                                // The TrackDetails constructor is given the event name for the
                                // update.
                                new TrackDetails(context, "ProfilePictureUpdated");
                                // The download runs asynchronously. The URL is saved to the login
                                // values and the local database right after execute(), before the
                                // bitmap arrives.
                                new GetImageBitmapFromURL(strRes, null, new BitmapAsyncDoneListener() {
                                    @Override
                                    public void onComplete(final Bitmap image) {
                                        Utils.showProgessBar((Activity) context, false);
                                        // If the download yields null, the previous userPhoto is
                                        // kept, and the dashboard image is still redrawn from it
                                        // with rounded corners.
                                        if (image != null) {
                                            DashboardActivity.userPhoto = image;
                                        }
                                        if (DashboardActivity.userImageView != null) {
                                            DashboardActivity.userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(DashboardActivity.userPhoto, context.getResources().getDimensionPixelSize(R.dimen.padding_small)));
                                        }
                                        // This check is case-sensitive, unlike the
                                        // equalsIgnoreCase checks elsewhere, so only the exact
                                        // "my_profile" caller updates the open profile dialog's
                                        // photo guid.
                                        if (comingFrom.equals("my_profile")) {
                                            PeopleDetailsDialog.detailsBo.getProfile_BO().setPhotoGuid(strRes);
                                        }

                                        if(asyncDoneListener!=null){
                                            asyncDoneListener.onComplete(strRes);
                                        }

                                    }
                                }).execute();
                                UservaluesModel.getLoginUserValues().setUserImageUrl(strRes);
                                Utils.setImageUrlInDB(strRes, context);
                            } else {
                                Utils.showProgessBar((Activity) context, false);
                                // Removal succeeds only when ResultMessage contains "success" in
                                // any case. Otherwise the DisplayMessage is shown as an alert, and
                                // the cached photo and URL are kept.
                                if (jsonObj.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {

                                    Utils.showToast(context, jsonObj.optJSONObject("ResultData").optString("DisplayMessage"));
                                    // Clears the cached bitmap and shows the nophoto_square
                                    // placeholder instead. The stored URL is then blanked in
                                    // memory and in the database, so the next load shows no
                                    // picture.
                                    DashboardActivity.userPhoto = null;
                                    if (DashboardActivity.userImageView != null) {
                                        final Bitmap noPhoto = BitmapFactory.decodeResource(context.getResources(), R.drawable.nophoto_square);
                                        DashboardActivity.userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(noPhoto, context.getResources().getDimensionPixelSize(R.dimen.padding_small)));
                                    }
                                    UservaluesModel.getLoginUserValues().setUserImageUrl("");
                                    Utils.setImageUrlInDB("", context);
                                    // Kept in its own try so a failure here cannot skip the
                                    // tracking event and the listener call that follow.
                                    try {
                                        if (PeopleDetailsDialog.detailsBo != null) {
                                            PeopleDetailsDialog.detailsBo.getProfile_BO().setPhotoGuid("");

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    new TrackDetails(context, "ProfilePictureDeleted");
                                    if(asyncDoneListener!=null){
                                        asyncDoneListener.onComplete(strRes);
                                    }
                                } else {
                                    Utils.showAlertDialog(context, jsonObj.optJSONObject("ResultData").optString("DisplayMessage"));
                                }

                            }
                        } else {
                            // This branch is reached when the reply has no usable ResultMessage.
                            Utils.showProgessBar((Activity) context, false);
                            //Handle error
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.upload_img_error));
                        }
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads or removes the logo of the company shown in CompanyDetailsDialog.
     * CompanyDetailsDialog.detailsBo and its company profile must be set, because their company id
     * and current logo path are read while the body is built.
     */
    public static void callManageCompanyLogo(final Context context, final String fileExtension, final byte[] data, final String actionType, final AsyncDoneListener asyncDoneListener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fileExtension", fileExtension);
            jsonObject.put("data", data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : "");
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            jsonObject.put("personOrCompanyId", CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId()); //PkPersonId/pkCompanyId

            jsonObject.put("actionType", actionType); //ADD/DELETE

            jsonObject.put("oldPath", CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getLogoGuid().trim()); //Old company logo path

            RESTServiceCall.callPostMethod(context, "Photo/ManageCompanyLogo", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String strError, JSONObject jsonObj) {

                    if (strError != null && strError.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, strError);
                    } else {
                        if (jsonObj != null && jsonObj.optJSONObject("ResultData") != null && jsonObj.optJSONObject("ResultData").optString("ResultMessage").trim().length() > 0) {

                            // For ADD this holds the new logo URL. For removal it holds the result
                            // text that the success test below reads.
                            final String strRes = jsonObj.optJSONObject("ResultData").optString("ResultMessage").trim();       //Logo Url/success (delete)
                            if (actionType.equalsIgnoreCase("ADD")) {
                                String gamificationMessage = jsonObj.optJSONObject("ResultData").optString("GamificationMessage").trim();
                                if (gamificationMessage != null && gamificationMessage.trim().length() > 0) {
                                    Utils.showGamificationAlert(context, gamificationMessage);
                                }
                                new TrackDetails(context, "companyLogoUpdated");
                                // The logo guid and bitmap are written only after the download
                                // finishes. A null bitmap falls back to the no_company drawable,
                                // so the profile always ends up with an image.
                                new GetImageBitmapFromURL(strRes, null, new BitmapAsyncDoneListener() {
                                    @Override
                                    public void onComplete(final Bitmap image) {
                                        Utils.showProgessBar((Activity) context, false);

                                        CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setLogoGuid(strRes);  //Set fresh picture guid
                                        if (image != null) {
                                            CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setCompanyIMage(image);
                                        } else {
                                            final Bitmap noCompany = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_company);
                                            CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setCompanyIMage(noCompany);
                                        }

                                        if (asyncDoneListener != null) {
                                            asyncDoneListener.onComplete(strRes);
                                        }

                                    }
                                }).execute();


                            } else {


                                // Removal path: the progress bar is hidden at once, because no
                                // download follows.
                                Utils.showProgessBar((Activity) context, false);
                                if (jsonObj.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                    Utils.showToast(context, jsonObj.optJSONObject("ResultData").optString("DisplayMessage"));


                                    new TrackDetails(context, "companyLogoDeleted");

                                    // Only a result containing "success" blanks the logo guid and
                                    // sets the no_company placeholder bitmap.
                                    if (strRes.toLowerCase(Locale.getDefault()).contains("success")) {

                                        CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setLogoGuid("");
                                        final Bitmap noCompany = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_company);
                                        CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setCompanyIMage(noCompany);
                                    }


                                    if (asyncDoneListener != null) {
                                        asyncDoneListener.onComplete(strRes);
                                    }
                                } else {
                                    Utils.showAlertDialog(context, jsonObj.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                            }


                        } else {
                            // This branch is reached when the reply has no usable ResultMessage.
                            Utils.showProgessBar((Activity) context, false);
                            //Handle error
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.upload_img_error));
                        }
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the gallery filter options for the user's conference. It fills two parallel lists,
     * where index i of values holds the item's Value and index i of names holds its display name.
     * With no logged-in user, no request is made and the listener is never called.
     */
    public static void callGetAllGalleryFiltersByConferenceId(Context context, final AsyncDoneListListner listner) {

        final ArrayList<String> values = new ArrayList<>();
        final ArrayList<String> names = new ArrayList<>();


        if (UservaluesModel.getLoginUserValues() != null) {

            // The conference id is joined straight onto the query string, without Uri encoding.
            RESTServiceCall.callGETMethod(context, "Photo/GetAllGalleryFiltersByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String strError, JSONObject jsonObj) {


                    // Unlike the other callbacks, this test does not trim, so an error made only
                    // of spaces is still reported through onError. In that case onCompleted is not
                    // called.
                    if (strError != null && strError.length() > 0) {
                        listner.onError(strError);
                    } else {

                        try {


                            if (jsonObj != null && jsonObj.optJSONObject("ResultData") != null) {
                                final JSONObject resData = jsonObj.optJSONObject("ResultData");
                                if (resData.optJSONArray("Data") != null) {
                                    final JSONArray dataArr = resData.optJSONArray("Data");
                                    for (int i = 0; i < dataArr.length(); i++) {
                                        // Both lists get one entry per array item, so they stay
                                        // the same length. An element that is not a JSON object
                                        // throws here, and the catch below swallows it, so the
                                        // listener receives no callback.
                                        values.add(((JSONObject) dataArr.get(i)).optString("Value"));
                                        final String value = ((JSONObject) dataArr.get(i)).optString("Key");
                                        // The three known keys are swapped for localized strings.
                                        // For example, Key "User Photos" adds the user_photos
                                        // string to names, and any other key is added as is.
                                        if (value.equalsIgnoreCase("All")) {
                                            names.add(StringsModel.getValue(StringsModel.all));
                                        } else if (value.equalsIgnoreCase("Admin Photos")) {
                                            names.add(StringsModel.getValue(StringsModel.admin_photos));
                                        } else if (value.equalsIgnoreCase("User Photos")) {
                                            names.add(StringsModel.getValue(StringsModel.user_photos));
                                        } else {
                                            names.add(value);
                                        }

                                    }
                                }

                            }

                            // A reply with no ResultData or no Data array still reaches this
                            // point, and the listener gets two empty lists.
                            if (listner != null) {
                                listner.onCompleted(values, names);

                            }
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }


                    }


                }
            });


        }


    }



}
