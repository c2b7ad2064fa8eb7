/*
 * Wraps the Video endpoints for uploading a video link, deleting a video and loading one video's
 * or document's details. Upload and delete POST a JSON body, treat a ResultMessage containing
 * "success" in any case as success, show DisplayMessage as a toast either way, and call the
 * listener only on success. The detail call sends a GET and maps the VideoDetails array into a
 * Videos_BO, choosing document or video fields by the type argument. All three show the progress
 * bar on the context cast to Activity and hide it first thing in the callback.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.TrackDetails;
import com.alrira.bo.Videos_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.VideoDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoMethods {

	public static void callUploadVideo(final Context context, String videoTitle,
			String videoId, String videoHashTag,
			final AsyncDoneListener listener) {
		try {

			Utils.showProgessBar((Activity) context, true);

			JSONObject jsonParams = new JSONObject();
			jsonParams.put("Url", videoId);
			jsonParams.put("Title", videoTitle);
			jsonParams.put("hashTags", videoHashTag);
			// showToCompany is always sent as false.
			jsonParams.put("showToCompany", false);
			jsonParams.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			jsonParams.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());

			RESTServiceCall.callPostMethod(context, "Video/UploadVideo",
					jsonParams, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errorMsg,
								JSONObject rootObject) {
							Utils.showProgessBar((Activity) context, false);
							if (errorMsg != null
									&& errorMsg.trim().length() > 0) {
								Utils.showAlertDialog(context, errorMsg);
							} else if (rootObject != null) {
								// A TrackDetails for "VideoUpload" is constructed for every
								// non-null response, before the success check, so it happens
								// whether or not ResultMessage reports success.
								new TrackDetails(context, "VideoUpload");
								if (rootObject.optJSONObject("ResultData") != null) {

									// The check lowercases ResultMessage and looks for "success"
									// anywhere, so "Video Uploaded Successfully" matches and
									// "Failed" falls to the else branch.
									if (rootObject
											.optJSONObject("ResultData")
											.optString("ResultMessage")
											.toLowerCase()
											.contains(
													"success"
															.toLowerCase())) {
										Utils.showToast(
												context,
												rootObject
														.optJSONObject(
																"ResultData")
														.optString(
																"DisplayMessage"));

										// ResultData is already known non-null here, so the
										// listener receives the raw ResultMessage text.
										listener.onComplete(rootObject
												.optJSONObject("ResultData") != null ? rootObject
												.optJSONObject("ResultData")
												.optString("ResultMessage")
												: "");

									} else {
										Utils.showToast(
												context,
												rootObject
														.optJSONObject(
																"ResultData")
														.optString(
																"DisplayMessage"));
									}
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void callDeleteVideoById(final Context context, String videoId,
			final AsyncDoneListener listener) {
		try {
			Utils.showProgessBar((Activity) context, true);

			JSONObject jsonParams = new JSONObject();
			jsonParams.put("videoId", videoId);

			// Same success rule and toast flow as upload, with only the video id in the body and
			// no TrackDetails.
			RESTServiceCall.callPostMethod(context, "Video/DeleteVideoById",
					jsonParams, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errorMsg,
								JSONObject rootObject) {
							Utils.showProgessBar((Activity) context, false);
							if (errorMsg != null
									&& errorMsg.trim().length() > 0) {
								Utils.showAlertDialog(context, errorMsg);
							} else if (rootObject != null) {
								if (rootObject.optJSONObject("ResultData") != null) {

									if (rootObject
											.optJSONObject("ResultData")
											.optString("ResultMessage")
											.toLowerCase()
											.contains(
													"success"
															.toLowerCase())) {
										Utils.showToast(
												context,
												rootObject
														.optJSONObject(
																"ResultData")
														.optString(
																"DisplayMessage"));

										listener.onComplete(rootObject
												.optJSONObject("ResultData") != null ? rootObject
												.optJSONObject("ResultData")
												.optString("ResultMessage")
												: "");

									} else {
										Utils.showToast(
												context,
												rootObject
														.optJSONObject(
																"ResultData")
														.optString(
																"DisplayMessage"));
									}
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	 
	public static void callGetVideoDetailsById(final Context context,
			final String videoId, final String type, final VideoDoneListener listener) {

		Utils.showProgessBar((Activity) context, true);

		// videoId and type are concatenated into the query unchanged; type also picks the field
		// mapping below.
		RESTServiceCall.callGETMethod(context,
				"Video/GetVideoDetailsById" + "?conferenceId="
						+ UservaluesModel.getLoginUserValues().getFkConferenceId()
						+ "&currentuserId="
						+ UservaluesModel.getLoginUserValues().getUserId()
						+ "&videoId=" + videoId + "&contentType=" + type, null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorMsg, JSONObject rootObject) {

						try {

							// Stays null if the array is missing, empty or holds no objects, in
							// which case the listener gets null.
							Videos_BO videoObj = null;

							Utils.showProgessBar((Activity) context, false);
							if (errorMsg != null
									&& errorMsg.trim().length() > 0) {
								Utils.showAlertDialog(context, errorMsg);
							} else if (rootObject != null) {
								if (rootObject.optJSONObject("ResultData") != null) {
									if (rootObject.optJSONObject("ResultData")
											.optJSONObject("Data") != null) {
										JSONArray videoArr = rootObject
												.optJSONObject("ResultData")
												.optJSONObject("Data")
												.optJSONArray("VideoDetails");

										if (videoArr != null
												&& videoArr.length() > 0) {
											// Each object replaces videoObj, so with several
											// entries only the last one is returned.
											for (int i = 0; i < videoArr.length(); i++) {
												JSONObject root = videoArr
														.optJSONObject(i);
												if (root != null) {

													videoObj = new Videos_BO();
													
													
													videoObj.setVideoTitle(root.optString("Title"));
													videoObj.setPersonName(root.optString("PersonName"));
													videoObj.setCompanyName(root.optString("CompanyName"));
													videoObj.setCompanyId(root.optString("PKCompanyId"));
													// isNull catches both a missing key and an explicit
													// JSON null, which optString would return as the
													// text "null".
													videoObj.setDescription(root.isNull("Description") ? "" : root.optString("Description"));
													videoObj.setThumbnailImage(root.optString("ThumbnailImage"));
													videoObj.setDate(root.optString("Date"));
													videoObj.setDuration(root.optString("Duration"));
													videoObj.setCategory(root.isNull("CategoryName") ? "" : root.optString("CategoryName"));
													// ViewersCount is read twice: as a string here and
													// as an int with default 0 below.
													videoObj.setViewsCount(root.optString("ViewersCount"));
													videoObj.setPersonId(root.optString("FkPersonId"));
													videoObj.setVideoPath(root.optString("VideoPath"));
													videoObj.setIsYoutubeVideo(root.optString("IsYouTubeVideo"));

													// Any IsVideoLike above 0 counts as liked; a missing
													// or non-numeric value reads as 0, so false.
													videoObj.setLiked(root.optInt("IsVideoLike") > 0 ? true : false);
													videoObj.setLikeCount(root.optInt("LikesCount", 0));
													videoObj.setpKStatusID(root.optInt("PKStatusID", 0));
													videoObj.setCommentCount(root.optInt("CommentCount", 0));
													videoObj.setLoginUserCommentsCount(root.optInt("IsLoginUserCommented", 0));
													videoObj.setViewersCount(root.optInt("ViewersCount", 0));
													
													// The match ignores case, so "document" or
													// "DOCUMENT" picks the PDF id and stores
													// DocumentPath as the youtube id; any other type
													// takes the video fields.
													if(type.equalsIgnoreCase("document")){
														videoObj.setType("Document");
														videoObj.setVideoId(root.optString("PKPersonPDFId"));
														videoObj.setYoutubeId(root.optString("DocumentPath"));
													}else{
														videoObj.setType("Video");
														videoObj.setVideoId(root.optString("PKVideoId"));
														videoObj.setYoutubeId(root.optString("YouVideoId"));
														videoObj.setVideoPath(root.optString("VideoPath"));
														videoObj.setIsYoutubeVideo(root.optString("IsYouTubeVideo"));
													}

												  
												
												}
											}
										}
										// Called whenever ResultData.Data exists, even if videoObj
										// is still null.
										if (listener != null)
											listener.onComplete(videoObj);
									}
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}


	

}
