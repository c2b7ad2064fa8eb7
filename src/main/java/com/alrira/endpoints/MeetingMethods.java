/*
 * Wraps the meeting and plan-a-meeting server calls used by the screens. Each static method builds
 * a JSON body or a query string from its arguments and from UservaluesModel.getLoginUserValues(),
 * then hands it to RESTServiceCall with an AsyncJsonDoneListener. Each callback follows the same
 * path: hide the progress bar shown before the call, treat a non-blank result string as an error
 * text for an alert, and otherwise read the ResultData object of the JSON reply. Replies become
 * toasts, alerts, business objects or parallel string lists passed to the caller's listener. Most
 * methods cast the context to Activity for the progress bar, so callers must pass an Activity.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share no state beyond the login values read
 * from UservaluesModel and the progress bar each method toggles.
 */
public class MeetingMethods {

	/**
	 * Sends a new meeting request through the standard endpoint, exactly as the four-argument form
	 * does with isNREL false.
	 */
	public static void callSendNewMeetingRequest(final Context context,
			final JSONObject jsonObject,
			final MeetingRequestDoneListener listener) {
		callSendNewMeetingRequest(context, jsonObject, false, listener);
	}

	/**
	 * Posts the caller-built body as given to one of two endpoints chosen by isNREL. No user or
	 * conference ids are added here, unlike the methods below that build their own JSON.
	 */
	public static void callSendNewMeetingRequest(final Context context,
			final JSONObject jsonObject, boolean isNREL,
			final MeetingRequestDoneListener listener) {
		// Shown before the request and hidden first thing in the callback. The cast means context
		// must be an Activity, or this line throws before any request is made.
		Utils.showProgessBar((Activity) context, true);
		String URL = "Meeting/SendNewMeetingRequest_V2";
		if (isNREL) {
			URL = "Meeting/NREL_SendNewMeetingRequest";
		}
		RESTServiceCall.callPostMethod(context, URL, jsonObject,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String result, JSONObject json) {
						Utils.showProgessBar((Activity) context, false);
						// A non-blank result string is the error path: the listener first gets
						// empty strings and four false flags, then the text is shown in an alert.
						// A result of only spaces trims to empty and falls through to the JSON
						// branch.
						if (result != null && result.trim().length() > 0) {
							listener.onComplete("", "", false, false, false,
									false, "");
							Utils.showAlertDialog(context, result);
						} else {
							// When ResultData is missing the listener is not called at all. On
							// success it receives ResultMessage, GamificationMessage, four false
							// flags and DisplayMessage, with optString giving an empty string for
							// any missing key.
							if (json != null
									&& json.optJSONObject("ResultData") != null) {

								listener.onComplete(json
										.optJSONObject("ResultData")
										.optString("ResultMessage"), json
										.optJSONObject("ResultData").optString(
												"GamificationMessage"), false,
										false, false, false, json
												.optJSONObject("ResultData")
												.optString("DisplayMessage"));

							}
						}

					}
				});
	}

	/**
	 * Posts the caller's response body to RespondToMeetingRequest and maps the reply's
	 * availability flags into the seven-argument listener.
	 */
	public static void callRespondToMeetingRequest(final Context context,
			final JSONObject jsonObject,
			final MeetingRequestDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		RESTServiceCall.callPostMethod(context, "Meeting/RespondToMeetingRequest",
				jsonObject, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject json) {
						Utils.showProgessBar((Activity) context, false);
						if (result != null && result.trim().length() > 0) {
							listener.onComplete("", "", false, false, false,
									false, "");
							Utils.showAlertDialog(context, result);
						} else {
							if (json != null
									&& json.optJSONObject("ResultData") != null) {
								JSONObject jResponse = json
										.optJSONObject("ResultData");
								// Here the first argument is DisplayMessage, not ResultMessage as
								// in callSendNewMeetingRequest, and DisplayMessage is passed again
								// as the last argument. The four flags come from the reply and are
								// false when absent, since optBoolean defaults to false.
								listener.onComplete(
										jResponse.optString("DisplayMessage"),
										jResponse.optString("GamificationMessage"),
										jResponse
												.optBoolean("isAcceptorAvailable"),
										jResponse
												.optBoolean("areMutualAvailableSlots"),
										jResponse
												.optBoolean("isMeetingSpaceAlloted"),
										jResponse
												.optBoolean("isMeetingPointUsed"),
										jResponse
												.optString("DisplayMessage"));

							}
						}

					}
				});

	}

	/**
	 * Cancels a meeting for the login user; isOrganizer is sent as IsCancelledByOrganizer, and
	 * reason is sent as given.
	 */
	public static void callCancelMeeting(final Context context,
			boolean isOrganizer, String meetingInvitationId, String meetingId,
			String reason, final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		// Both reading the login values and JSONObject.put can throw; the catch below handles any
		// failure that happens before the request is started.
		try {
			JSONObject json = new JSONObject();
			json.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			json.put("meetingInvitationId", meetingInvitationId);
			json.put("meetingId", meetingId);
			json.put("IsCancelledByOrganizer", isOrganizer);
			json.put("reason", reason);

			RESTServiceCall.callPostMethod(context, "Meeting/CancelMeeting",
					json, new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									// Success is a case-insensitive substring test on
									// ResultMessage: "Success" lowercases to "success" and
									// matches, while an empty or missing ResultMessage does not.
									// Only a match calls the listener; any other message shows
									// DisplayMessage in an alert and the listener is not called.
									if (json.optJSONObject("ResultData")
											.optString("ResultMessage")
											.toLowerCase().contains("success")) {
										Utils.showToast(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));
										if (listener != null) {
											listener.onComplete(json
													.optJSONObject("ResultData")
													.optString("ResultMessage"));
										}
									} else {
										Utils.showAlertDialog(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));

									}
								}
							}
						}
					});
		} catch (Exception e) {
			// Failures before the call starts give an error toast from StringsModel, hide the
			// progress bar again and report an empty string to the listener, so the caller still
			// gets a completion.
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			Utils.showProgessBar((Activity) context, false);
			if (listener != null) {
				listener.onComplete("");
			}
		}
	}

	/**
	 * Invites more people to an existing meeting; participantIds is sent as one string field
	 * exactly as passed, and isVirtual switches to the virtual-meeting endpoint.
	 */
	public static void callInviteMorePeopleToMeeting(final Context context,
			String meetingId, String participantIds, boolean isVirtual,
			final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("meetingId", meetingId);
			json.put("participantIds", participantIds);
			json.put("inviterId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());

			String URL = "Meeting/InviteMorePeopleToMeeting";
			if (isVirtual) {
				URL = "Meeting/InviteMorePeopleToVirtualMeeting";
			}
			RESTServiceCall.callPostMethod(context, URL, json,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									// Same success rule as callCancelMeeting: a toast plus a
									// listener call on a match, an alert and no listener call
									// otherwise.
									if (json.optJSONObject("ResultData")
											.optString("ResultMessage")
											.toLowerCase().contains("success")) {
										Utils.showToast(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));
										if (listener != null) {
											listener.onComplete(json
													.optJSONObject("ResultData")
													.optString("ResultMessage"));
										}
									} else {
										Utils.showAlertDialog(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));

									}
								}
							}
						}
					});
		} catch (Exception e) {
			// As in callCancelMeeting, the caller is told of a failed start through an empty
			// string.
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			Utils.showProgessBar((Activity) context, false);
			if (listener != null) {
				listener.onComplete("");
			}
		}
	}

	/**
	 * Sends a reminder for one participant. There is no listener, so the toast or alert shown in
	 * the callback is the only feedback.
	 */
	public static void callSendReminder(final Context context,
			String meetingId, String participantId) {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("meetingId", meetingId);
			json.put("participantId", participantId);
			json.put("inviterId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());

			RESTServiceCall.callPostMethod(context, "Meeting/SendReminder",
					json, new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								// DisplayMessage is shown as a toast whatever ResultMessage says,
								// since no success test is made here.
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									Utils.showToast(context,
											json.optJSONObject("ResultData")
													.optString("DisplayMessage"));
								}
							}
						}
					});
		} catch (Exception e) {
			// Hides the progress bar again, because no callback will run to do it.
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			Utils.showProgessBar((Activity) context, false);
		}
	}

	/**
	 * Answers a virtual meeting invitation with the given status; reason is always sent empty and
	 * isHostRemoved always false.
	 */
	public static void callRespondToVirtualMeetingRequest(
			final Context context, String virtualMeetingInvitationId,
			String status, final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("virtualMeetingInvitationId", virtualMeetingInvitationId);
			json.put("status", status);
			json.put("reason", "");
			json.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			json.put("isHostRemoved", false);

			RESTServiceCall.callPostMethod(context,
					"Meeting/RespondToVirtualMeetingRequest", json,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									String resultMess = json
											.optJSONObject("ResultData")
											.optString("ResultMessage");
									// On a match the toast comes first, then a gamification alert
									// only when GamificationMessage is non-empty, then the
									// listener with the ResultMessage text as received.
									if (resultMess.toLowerCase().contains(
											"success")) {
										Utils.showToast(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));
										String GamificationMessage = json
												.optJSONObject("ResultData")
												.optString(
														"GamificationMessage");
										if (GamificationMessage.length() > 0) {
											Utils.showGamificationAlert(
													context,
													GamificationMessage);
										}
										if (listener != null) {
											listener.onComplete(resultMess);
										}
									} else {
										Utils.showAlertDialog(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));

									}
								}
							}
						}
					});
		} catch (Exception e) {
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			Utils.showProgessBar((Activity) context, false);
			if (listener != null) {
				listener.onComplete("");
			}
		}

	}

	/**
	 * Cancels a virtual meeting by sending it with the fixed status "Cancelled" for the login
	 * user.
	 */
	public static void callCancelVirtualMeetingRequest(final Context context,
			String virtualMeetingId, final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("virtualMeetingId", virtualMeetingId);
			json.put("status", "Cancelled");
			json.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());

			RESTServiceCall.callPostMethod(context,
					"Meeting/CancelVirtualMeetingRequest", json,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									if (json.optJSONObject("ResultData")
											.optString("ResultMessage")
											.toLowerCase().contains("success")) {
										Utils.showToast(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));
										if (listener != null) {
											listener.onComplete(json
													.optJSONObject("ResultData")
													.optString("ResultMessage"));
										}
									} else {
										Utils.showAlertDialog(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));

									}
								}
							}
						}
					});
		} catch (Exception e) {
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			Utils.showProgessBar((Activity) context, false);
			if (listener != null) {
				listener.onComplete("");
			}
		}
	}

	/**
	 * Asks whether the login user, as organizer, already has a meeting at the given date and slot;
	 * requestType is sent under the key meetingType.
	 */
	public static void callRequest_CheckHasAlreadyMeeting(
			final Context context, String meetingDate, String slotTime,
			String requestType, final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("organizerId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			json.put("meetingDate", meetingDate);
			json.put("slotTime", slotTime);
			json.put("meetingType", requestType);
			RESTServiceCall.callPostMethod(context,
					"Meeting/Request_CheckHasAlreadyMeeting", json,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							// Starts empty so the listener is called on every reply: with
							// DisplayMessage when ResultData exists, and with an empty string
							// after an error alert or when ResultData is missing.
							String resultMess = "";
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									resultMess = json.optJSONObject(
											"ResultData").optString(
											"DisplayMessage");

								}
							}
							if (listener != null) {
								listener.onComplete(resultMess);
							}

						}
					});
		} catch (Exception e) {
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			Utils.showProgessBar((Activity) context, false);
			if (listener != null) {
				listener.onComplete("");
			}
		}

	}

	/**
	 * Removes a participant by invitation id for the login user; meetingType is passed through as
	 * given.
	 */
	public static void removeParticipantFromMeeting(final Context context,
			String meetingInvitationId, String meetingType,
			final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			json.put("meetingInvitationId", meetingInvitationId);
			json.put("meetingType", meetingType);

			RESTServiceCall.callPostMethod(context,
					"Meeting/RemoveParticipantFromMeeting", json,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									// Accepts either "success" or "removed" in ResultMessage,
									// ignoring case; for example "Participant Removed" lowercases
									// to contain "removed" and counts as success.
									if (json.optJSONObject("ResultData")
											.optString("ResultMessage")
											.toLowerCase().contains("success")
											|| json.optJSONObject("ResultData")
													.optString("ResultMessage")
													.toLowerCase()
													.contains("removed")) {
										Utils.showToast(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));
										if (listener != null) {
											listener.onComplete(json
													.optJSONObject("ResultData")
													.optString("ResultMessage"));
										}
									} else {
										Utils.showAlertDialog(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));

									}
								}
							}
						}
					});
		} catch (Exception e) {
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			Utils.showProgessBar((Activity) context, false);
			if (listener != null) {
				listener.onComplete("");
			}
		}
	}

	/**
	 * Shorthand for the standard date lookup with isCustomDate false.
	 */
	public static void GetMeetingDates(final Context context,
			String responderId, String requestorId, ViewGroup layout,
			final AsyncDoneVarArgListner listner) {
		GetMeetingDates(context, responderId, requestorId, false, layout,
				listner);
	}

	/**
	 * Fetches selectable meeting dates and returns them as three parallel lists, where index i of
	 * each list describes the same date. With isCustomDate set, the organizer and participant ids
	 * are left out and a different endpoint and reply key are used.
	 */
	public static void GetMeetingDates(final Context context,
			String responderId, String requestorId, boolean isCustomDate,
			ViewGroup layout, final AsyncDoneVarArgListner listener) {
		// Created outside the callback so the finally block can hand them on even when parsing
		// stops part way; they may then hold fewer entries or none.
		final ArrayList<String> mAvailDisplyDates = new ArrayList<String>();
		final ArrayList<String> mAvailConfDates = new ArrayList<String>();
		final ArrayList<String> mAvailMeetDates = new ArrayList<String>();
		// A non-null layout gets the layout-scoped progress bar; the callback hides the same form
		// through layoutFinal.
		if (layout != null) {
			Utils.showProgessBar((Activity) context, true, layout);
		} else {
			Utils.showProgessBar((Activity) context, true);
		}

		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues()
				.getFkConferenceId());
		if (!isCustomDate) {
			// Null ids are skipped rather than sent, so either filter can be left off.
			if (requestorId != null) {
				builder.appendQueryParameter("organizerId", requestorId);
			}
			if (responderId != null) {
				builder.appendQueryParameter("participantId", responderId);
			}
		}

		// Example: conference 12, requestor 5 and responder 9 give
		// "Meeting/GetMeetingDates?conferenceId=12&organizerId=5&participantId=9". With
		// isCustomDate only conferenceId is in the query, on the Availability endpoint.
		String strUrl = "Meeting/GetMeetingDates"
				+ builder.toString();
		if (isCustomDate) {
			strUrl = "Availability/GetCustomMeetingDates"
					+ builder.toString();
		}
		final ViewGroup layoutFinal = layout;
		RESTServiceCall.callGETMethod(context, strUrl, null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject json) {
						try {
							if (layoutFinal != null) {
								Utils.showProgessBar((Activity) context, false,
										layoutFinal);
							} else {
								Utils.showProgessBar((Activity) context, false);
							}

							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null
										&& json.optJSONObject("ResultData")
												.optJSONObject("Data") != null) {
									// Standard replies keep the array under Data.Dates, custom
									// ones under Data.MeetingDates.
									String keyNodeToRead = "Dates";
									if (isCustomDate) {
										keyNodeToRead = "MeetingDates";
									}
									JSONArray jsonData = json
											.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray(keyNodeToRead);
									if (jsonData != null) {
										for (int i = 0; i < jsonData.length(); i++) {
											JSONObject jsonDate = jsonData
													.optJSONObject(i);
											// Entries that are not objects are skipped, so all
											// three lists grow together and keep the same length;
											// a missing field adds an empty string.
											if (jsonDate != null) {
												mAvailConfDates
														.add(jsonDate
																.optString("ConferenceDate"));
												mAvailDisplyDates
														.add(jsonDate
																.optString("DisplayMeetingDate"));
												mAvailMeetDates
														.add(jsonDate
																.optString("MeetingDate"));

											}
										}
									}

								}
							}
						} catch (Exception e) {
							// Parsing errors are only logged; the finally block still reports
							// whatever was collected.
							e.printStackTrace();
						} finally {
							// Always runs, even after an error alert, and passes the lists in the
							// order display dates, conference dates, meeting dates.
							listener.onCompleted(mAvailDisplyDates,
									mAvailConfDates, mAvailMeetDates);

						}
					}
				});

	}

	/**
	 * Loads one meeting's full details into a MeetingBO, sending the login user's virtual-event
	 * and time zone settings along with the meeting id; eventId is sent under the key type.
	 */
	public static void callMobile_GetMeetingDetailsById(
			final Context context, String meetingId, String eventId,
			final MeetingDetailsAsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("meetingId", meetingId);
			json.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("type", eventId);
			// Concatenating with an empty string sends these flags as text such as "true" rather
			// than as JSON booleans.
			json.put("IsVirtualEvent", ""
					+ UservaluesModel.getLoginUserValues().IsVirtualEvent);
			json.put(
					"IsTimeZoneSelection",
					""
							+ UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
			json.put("IsDisplayUserAndEventTimezones", ""
					+ UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
			json.put("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
			json.put("Timezone", UservaluesModel.getLoginUserValues()
					.eventTimeZone);
			json.put("UserTimezoneId", UservaluesModel.getLoginUserValues()
					.personTimeZoneId);
			json.put("UserTimezone", UservaluesModel.getLoginUserValues()
					.personTimeZone);
			RESTServiceCall.callPostMethod(context,
					"Meeting/Mobile_GetMeetingDetailsById_V3", json,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							// Starts as an empty MeetingBO, so the listener receives an empty
							// object when ResultData or its Data is missing.
							MeetingBO bo = new MeetingBO();
							// Here an error text becomes a toast, not an alert, and the early
							// return means the listener is not called.
							if (result != null && result.trim().length() > 0) {
								Utils.showToast(context, result);
								return;
							} else {
								// A ResultCode of "999", compared ignoring case, with a non-empty
								// Message also ends with a toast and no listener call; the same
								// code with an empty Message falls through to normal parsing.
								if (json != null
										&& json.optString("ResultCode")
												.equalsIgnoreCase("999")
										&& json.optString("Message").length() > 0) {
									Utils.showToast(context,
											json.optString("Message"));
									return;
								}
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									JSONObject jData = json.optJSONObject(
											"ResultData").optJSONObject("Data");
									if (jData != null) {
										bo = new MeetingBO();
										bo.setMeetingId(jData
												.optString("MeetingId"));
										bo.setOrganizerId(jData
												.optString("OrganizerId"));
										bo.setSubject(jData
												.optString("Subject").trim());
										bo.setDesc(jData.optString(
												"Description").trim());
										bo.setOrganizerName(jData
												.optString("Name"));
										bo.setOrganizerCompanyName(jData
												.optString("Company"));
										bo.setCategory(jData
												.optString("MeetingCategory"));
										bo.setSlot(jData
												.optString("SlotTime"));
										bo.setPrefferdMeetingPoint(jData
												.optString("PreferredMeetingPoint"));
										bo.setIsgroupmeeting(jData
												.optBoolean("IsGroupMeeting",
														false));
										bo.setParticipantsCount(jData
												.optString("ParticipantsCount"));
										bo.setCommentsCount(jData
												.optString("CommentsCount"));
										bo.setDuration(jData
												.optInt("MeetingDuration"));
										bo.setName(jData.optString("Name"));
										// isNull is true for both a missing key and a JSON null,
										// and either one maps to an empty string.
										bo.setOrgName((jData
												.isNull("Company")) ? ""
												: jData.optString("Company"));
										bo.setImgUrl(jData.optString("Photo"));
										bo.setPhotoTxt(jData
												.optString("PhotoText"));
										bo.setInvitationId(jData
												.optString("InvitationId"));
										bo.setDsplyTimeLabel(jData
												.optString("DisplayTimeLabel"));
										bo.setDisplayMeetingDate(jData
												.optString("DisplayMeetingDate"));
										bo.setEventTitle(jData
												.optString("EventTitle"));
										bo.setPersonProfile(jData
												.isNull("PersonProfile") ? ""
												: jData.optString("PersonProfile"));
										bo.setCompanyProfile(jData
												.isNull("CompanyProfile") ? ""
												: jData.optString("CompanyProfile"));
										// The date is reformatted through MyDateUtils only when
										// present; setDate below keeps the MeetingDate value as
										// received.
										bo.setConvertedDate(jData
												.isNull("MeetingDate") ? ""
												: MyDateUtils
														.changeDateFormatToMeetingDate(jData
																.optString("MeetingDate")));
										bo.setLocation(jData
												.optString("Location"));
										bo.setViewMap(jData
												.optString("ViewMap"));
										// ShowActions defaults to true when absent, while the
										// other boolean fields here default to false.
										bo.setShowActions(jData.optBoolean(
												"ShowActions", true));
										bo.setShowJoinVideo(jData
												.optBoolean("ShowJoinVideo"));
										bo.setMeetingStartsIn(jData
												.optInt("MeetingStartsIn"));
										bo.setVirtualResource(jData
												.optBoolean("IsVirtualResource"));
										bo.setVirtualOrganizer(jData
												.optBoolean("IsVirtualOrganizer"));
										// The login user's own pending request is relabelled:
										// AwaitingConfirmation with OrganizerId equal to the login
										// user id becomes "Requested", while a participant seeing
										// the same status keeps AwaitingConfirmation. Both
										// comparisons ignore case.
										if (jData
												.optString("MeetingStatus")
												.equalsIgnoreCase(
														"AwaitingConfirmation")
												&& jData.optString(
														"OrganizerId")
														.equalsIgnoreCase(
																UservaluesModel
																		.getLoginUserValues()
																		.getUserId())) {
											bo.setmStatus("Requested");
										} else {
											bo.setmStatus(jData
													.optString("MeetingStatus"));
										}
										bo.setDate(jData
												.optString("MeetingDate"));
										bo.setMeetingType(jData
												.optInt("MeetingType"));
										bo.setDisplayDateTimezone(jData
												.isNull("DisplayDateTimezone") ? ""
												: jData.optString("DisplayDateTimezone"));
										bo.setDisplayStartTime(jData
												.isNull("DisplayStartTime") ? ""
												: jData.optString("DisplayStartTime"));
										// The invitation list is set only when the array is
										// present; otherwise the MeetingBO keeps whatever list it
										// starts with.
										JSONArray jInvitationList = jData
												.optJSONArray("MeetingInvitations");
										if (jInvitationList != null) {
											ArrayList<MeetingInvitationBO> list = new ArrayList<MeetingInvitationBO>();
											for (int i = 0; i < jInvitationList
													.length(); i++) {
												JSONObject jInvitation = jInvitationList
														.optJSONObject(i);
												// Entries that are not objects are skipped; a JSON
												// null MeetingNotifyStatus is stored as an empty
												// string.
												if (jInvitation != null) {
													MeetingInvitationBO InvitationBo = new MeetingInvitationBO();
													InvitationBo
															.setmInvitationId(jInvitation
																	.optString("MeetingInvitationId"));
													InvitationBo
															.setMeetingId(jInvitation
																	.optString("MeetingId"));
													InvitationBo
															.setParticipantId(jInvitation
																	.optString("ParticipantId"));
													InvitationBo
															.setMeetingCategory(jInvitation
																	.optString("MeetingCategory"));
													InvitationBo
															.setPhotoGuid(jInvitation
																	.optString("PhotoGuid"));
													InvitationBo
															.setStatus(jInvitation
																	.optString("Status"));
													InvitationBo
															.setParticipantName(jInvitation
																	.optString("ParticipantName"));
													InvitationBo
															.setOrganizerId(jInvitation
																	.optString("OrganizerId"));
													InvitationBo
															.setCompanyName(jInvitation
																	.optString("CompanyName"));
													InvitationBo
															.setjTitle(jInvitation
																	.optString("JobTitle"));
													InvitationBo
															.setEmail(jInvitation
																	.optString("Email"));
													InvitationBo
															.setPhotoGuidText(jInvitation
																	.optString("PhotoGuidText"));
													InvitationBo
															.setMeetingNotifyStatus(jInvitation
																	.isNull("MeetingNotifyStatus") ? ""
																	: jInvitation
																			.optString("MeetingNotifyStatus"));
													list.add(InvitationBo);
												}
											}
											bo.setInvitationsList(list);
										}
									}
								}
							}

							// Reached for a parsed reply and for one without usable data; the two
							// early returns above are the only paths that skip it.
							if (listener != null) {
								listener.onComplete(bo);

							}
						}
					});
		} catch (Exception e) {
			// Covers failures while building the body; no listener call is made from here.
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}
	}

	/**
	 * Fetches available time slots, or the slots for special meetings when
	 * isSpecialMeeting is set.
	 */
	public static void callMobile_GetTimeSlotsForMeetingBlast(
			final Context context, String scheduledDate,
			String participantIds, String duration, String strtHour,
			boolean isSpecialMeeting, final AsyncDoneListListner listener) {
		// Collects the slot strings; the listener's second list is always null for this call.
		final ArrayList<String> availabletimes = new ArrayList<String>();
		Utils.showProgessBar((Activity) context, true);
		try {

			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			builder.appendQueryParameter("organizerId", UservaluesModel.getLoginUserValues()
					.getUserId());
			builder.appendQueryParameter("meetingDate", scheduledDate);
			builder.appendQueryParameter("participantIds", participantIds);
			// Special-meeting lookups send neither duration nor startTime and use their own
			// endpoint; both forms share the conference, organizer, date and participant
			// parameters.
			if (!isSpecialMeeting) {
				builder.appendQueryParameter("duration", duration);
				builder.appendQueryParameter("startTime", strtHour);
			}
			String URL = "Meeting/Mobile_GetTimeSlotsForMeetingBlast"
					+ builder.toString();

			if (isSpecialMeeting) {
				URL = "Meeting/Mobile_GetAvailableSlotsForSpecialMeetings"
						+ builder.toString();
			}
			RESTServiceCall.callGETMethod(context, URL, null,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null
										&& json.optJSONObject("ResultData")
												.optJSONArray("Data") != null) {
									JSONArray jAvailableTimeArr = json
											.optJSONObject("ResultData")
											.optJSONArray("Data");
									if (jAvailableTimeArr != null) {
										for (int k = 0; k < jAvailableTimeArr
												.length(); k++) {
											// optString turns each element into text, so a number
											// becomes its string form and a missing value an empty
											// string.
											availabletimes
													.add(jAvailableTimeArr
															.optString(k));
										}
									}

								}
							}
							// Runs on every reply, with an empty list after an error alert or when
							// Data is missing.
							if (listener != null) {
								listener.onCompleted(availabletimes, null);
							}
						}
					});
		} catch (Exception e) {
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}

	}

	/**
	 * Looks up the meeting types offered for a slot; the login user's company id is added to the
	 * query alongside the passed organizer and participant.
	 */
	public static void callGetMeetingType(final Context context, String date,
			String slotTime, String type, String organizerId,
			String participantId, final AsyncDoneListListner listener) {
		final ArrayList<String> availabletypes = new ArrayList<String>();
		final ArrayList<String> availableIds = new ArrayList<String>();
		Utils.showProgessBar((Activity) context, true);
		try {

			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			builder.appendQueryParameter("companyId", UservaluesModel.getLoginUserValues()
					.getFkCompanyId());
			builder.appendQueryParameter("date", date);
			builder.appendQueryParameter("slotTime", slotTime);
			builder.appendQueryParameter("type", type);
			builder.appendQueryParameter("organizerId", organizerId);
			builder.appendQueryParameter("participantIds", participantId);

			String URL = "Meeting/GetMeetingType_V2" + builder.toString();

			RESTServiceCall.callGETMethod(context, URL, null,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null
										&& json.optJSONObject("ResultData")
												.optJSONArray("Data") != null) {
									JSONArray jAvailableTimeArr = json
											.optJSONObject("ResultData")
											.optJSONArray("Data");
									if (jAvailableTimeArr != null) {
										for (int k = 0; k < jAvailableTimeArr
												.length(); k++) {
											// Non-object entries are skipped, keeping the id and
											// value lists the same length.
											if (jAvailableTimeArr
													.optJSONObject(k) != null) {
												availabletypes.add(jAvailableTimeArr
														.optJSONObject(k)
														.optString("Value"));
												availableIds.add(jAvailableTimeArr
														.optJSONObject(k)
														.optString("Id"));
											}
										}
									}
									// Called only when ResultData holds a Data array. Ids come
									// first and display values second.
									if (listener != null) {
										listener.onCompleted(availableIds,
												availabletypes);
									}

								}
							}
						}
					});
		} catch (Exception e) {
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}

	}

	/**
	 * Loads the starting-hour choices for the login user's conference as text and value pairs.
	 */
	public static void GetMeetingHourStarts(final Context context,
			ViewGroup layout, final AsyncDoneListListner listListner) {
		final ArrayList<String> dpTexts = new ArrayList<String>();
		final ArrayList<String> dpValues = new ArrayList<String>();
		if (layout != null) {
			Utils.showProgessBar((Activity) context, true, layout);
		} else {
			Utils.showProgessBar((Activity) context, true);
		}
		try {
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());

			String strUrl = "Meeting/GetMeetingHourStarts"
					+ builder.toString();
			final ViewGroup layoutFinal = layout;
			RESTServiceCall.callGETMethod(context, strUrl, null,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {

							if (layoutFinal != null) {
								Utils.showProgessBar((Activity) context, false,
										layoutFinal);
							} else {
								Utils.showProgessBar((Activity) context, false);
							}
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {

								if (json != null
										&& json.optJSONObject("ResultData") != null
										&& json.optJSONObject("ResultData")
												.optJSONArray("Data") != null) {
									JSONArray jAvailableTimeArr = json
											.optJSONObject("ResultData")
											.optJSONArray("Data");
									if (jAvailableTimeArr != null) {
										for (int k = 0; k < jAvailableTimeArr
												.length(); k++) {
											if (jAvailableTimeArr
													.optJSONObject(k) != null) {
												dpTexts.add(jAvailableTimeArr
														.optJSONObject(k)
														.optString("Text"));
												dpValues.add(jAvailableTimeArr
														.optJSONObject(k)
														.optString("Value"));
											}
										}
									}

								}
							}
							// Values are passed first and texts second; the listener also runs
							// after an error alert, then with two empty lists.
							if (listListner != null) {
								listListner.onCompleted(dpValues, dpTexts);
							}

						}
					});
		} catch (Exception e) {
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}

	}


	/**
	 * Logs a meeting status change naming the other side of the meeting as personId; meetingBO
	 * must hold at least one invitation.
	 */
	public static void callManageMeetingStatusLog(final Context context,
			String meetingId, MeetingBO meetingBO,
			final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("meetingId", meetingId);
			json.put("inviterId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			// The other party comes from the first invitation: if its organizer is the login user,
			// personId is its participant, otherwise the meeting organizer. Example: login user 5,
			// first invitation organizer 5 and participant 9 give personId 9. An empty list makes
			// get(0) throw, which lands in the catch.
			if (meetingBO
					.getInvitationsList()
					.get(0)
					.getOrganizerId()
					.equalsIgnoreCase(
							UservaluesModel.getLoginUserValues().getUserId())) {
				json.put("personId", meetingBO.getInvitationsList().get(0)
						.getParticipantId());
			} else {
				json.put("personId", meetingBO.getOrganizerId());
			}

			RESTServiceCall.callPostMethod(context,
					"Meeting/ManageMeetingStatusLog", json,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							// The result string is not looked at here. With ResultData present,
							// DisplayMessage is toasted and ResultMessage reported; otherwise the
							// listener gets an empty string.
							if (json != null
									&& json.optJSONObject("ResultData") != null
									&& json.optJSONObject("ResultData")
											.optString("ResultMessage") != null) {
								Utils.showToast(context,json.optJSONObject("ResultData")
										.optString("DisplayMessage"));
								listener.onComplete(json.optJSONObject(
										"ResultData").optString("ResultMessage"));
							} else {
								listener.onComplete("");
							}
						}
					});
		} catch (Exception e) {
			// The listener is not called from this catch.
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			Utils.showProgessBar((Activity) context, false);
		}

	}


	/**
	 * Posts the caller's plan-a-meeting body to SendEmailInvitation; reply handling follows
	 * callSendNewMeetingRequest apart from the first listener argument.
	 */
	public static void callSendPlanAMeeting(final Context context,
			final JSONObject jsonObject,
			final MeetingRequestDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		String URL = "PlanAMeeting/SendEmailInvitation";
		RESTServiceCall.callPostMethod(context, URL, jsonObject,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String result, JSONObject json) {
						Utils.showProgessBar((Activity) context, false);
						if (result != null && result.trim().length() > 0) {
							listener.onComplete("", "", false, false, false,
									false, "");
							Utils.showAlertDialog(context, result);
						} else {
							if (json != null
									&& json.optJSONObject("ResultData") != null) {
								// The first argument falls back to DisplayMessage when
								// ResultMessage is missing or JSON null; otherwise ResultMessage
								// is used.
								listener.onComplete(
										json.optJSONObject("ResultData")
												.isNull("ResultMessage") ? json
												.optJSONObject("ResultData")
												.optString("DisplayMessage")
												: json.optJSONObject(
														"ResultData").optString(
														"ResultMessage"), json
												.optJSONObject("ResultData")
												.optString("GamificationMessage"),
										false, false, false, false, json
												.optJSONObject("ResultData")
												.optString("DisplayMessage"));

							}
						}

					}
				});
	}

	/**
	 * Answers a plan-a-meeting email invitation for the login user with the given status and
	 * reason.
	 */
	public static void callRespondToPlanAMeeting(final Context context,
			String emailInvitationId, String status, String reason,
			final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			json.put("currentUserId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("emailInvitationId", emailInvitationId);
			json.put("status", status);
			json.put("reason", reason);
			RESTServiceCall.callPostMethod(context,
					"PlanAMeeting/RespondToEmailInvitation", json,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									// The success test runs on ResultMessage, or on DisplayMessage
									// when ResultMessage is missing or null, so a DisplayMessage
									// containing "success" can count as success.
									String resultMess = json
											.optJSONObject("ResultData")
											.isNull("ResultMessage") ? json
											.optJSONObject("ResultData")
											.optString("DisplayMessage") : json
											.optJSONObject("ResultData")
											.optString("ResultMessage");
									if (resultMess.toLowerCase().contains(
											"success")) {
										Utils.showToast(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));
										String GamificationMessage = json
												.optJSONObject("ResultData")
												.optString(
														"GamificationMessage");
										if (GamificationMessage.length() > 0) {
											Utils.showGamificationAlert(
													context,
													GamificationMessage);
										}
										if (listener != null) {
											listener.onComplete(resultMess);
										}
									} else {
										Utils.showAlertDialog(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));

									}
								}
							}
						}
					});
		} catch (Exception e) {
			// Failures here only print a stack trace; no toast is shown and the listener is not
			// called.
			e.printStackTrace();
		}

	}

	/**
	 * Accepts a plan-a-meeting invitation with the chosen date, slot, booth and location; message
	 * is sent as reason. The progress bar is scoped to layout both when shown and when hidden.
	 */
	public static void callAcceptInvitationPlanAMeeting(final Context context,
			String emailInvitationId, String date, String slotTime,
			String booth, String location, String message, ViewGroup layout,
			final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true, layout);
		try {
			JSONObject json = new JSONObject();
			json.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			json.put("currentUserId", UservaluesModel.getLoginUserValues()
					.getUserId());
			json.put("emailInvitationId", emailInvitationId);
			json.put("date", date);
			json.put("slotTime", slotTime);
			json.put("booth", booth);
			json.put("location", location);
			json.put("reason", message);
			RESTServiceCall.callPostMethod(context,
					"PlanAMeeting/AcceptInvitation_V2", json,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false,
									layout);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null) {
									// Same fallback and success rules as
									// callRespondToPlanAMeeting, including the optional
									// gamification alert.
									String resultMess = json
											.optJSONObject("ResultData")
											.isNull("ResultMessage") ? json
											.optJSONObject("ResultData")
											.optString("DisplayMessage") : json
											.optJSONObject("ResultData")
											.optString("ResultMessage");
									if (resultMess.toLowerCase().contains(
											"success")) {
										Utils.showToast(
												context,
												json.optJSONObject("ResultData")
														.optString(
																"DisplayMessage"));
										String GamificationMessage = json
												.optJSONObject("ResultData")
												.optString(
														"GamificationMessage");
										if (GamificationMessage.length() > 0) {
											Utils.showGamificationAlert(
													context,
													GamificationMessage);
										}
										if (listener != null) {
											listener.onComplete(resultMess);
										}
									} else {
										Utils.showAlertDialog(
												context,
												json.optJSONObject("ResultData")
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

	/**
	 * Fetches the login user's requested and confirmed plan-a-meeting counts, passes them with the
	 * user id to PlanAMeetingPref.setPrefs, and reports AvailableStatus to the listener.
	 */
	public static void getPersonPlanAMeetingCounts(final Context context,
			final AsyncDoneListener listner) {
		Utils.showProgessBar((Activity) context, true);
		try {
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			builder.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues()
					.getUserId());
			RESTServiceCall.callGETMethod(context,
					"PlanAMeeting/GetPersonPlanAMeetingCounts"
							+ builder.toString(), null,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar((Activity) context, false);
							if (result != null && result.trim().length() > 0) {
								Utils.showAlertDialog(context, result);
							} else {
								if (json != null
										&& json.optJSONObject("ResultData") != null
										&& json.optJSONObject("ResultData")
												.optJSONObject("Data") != null) {
									// Missing counts are stored as 0, since optInt defaults to 0;
									// this happens before the listener is called.
									PlanAMeetingPref
											.setPrefs(
													context,
													UservaluesModel
															.getLoginUserValues()
															.getUserId(),
													json.optJSONObject(
															"ResultData")
															.optJSONObject(
																	"Data")
															.optInt("PlanAMeetingRequestedMeetingCount"),
													json.optJSONObject(
															"ResultData")
															.optJSONObject(
																	"Data")
															.optInt("PlanAMeetingConfirmedMeetingCount"));

									if (listner != null) {
										listner.onComplete(json.optJSONObject(
												"ResultData").optJSONObject(
												"Data").optString(
												"AvailableStatus"));
									}
								}
							}
						}
					});
		} catch (Exception e) {
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}
	}

	/**
	 * Looks up booths free at the chosen date and time for the login user and the given
	 * participants; this method takes an Activity and shows no progress bar.
	 */
	public static void callGetAvailableBooths(final Activity context,
			String strSelectedDate, String strTime, String strDurtion,
			String participantIds, final AsyncDoneListListner listener) {
		final ArrayList<String> availabletypes = new ArrayList<String>();
		final ArrayList<String> availableIds = new ArrayList<String>();
		try {
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			builder.appendQueryParameter("organizerId", UservaluesModel.getLoginUserValues()
					.getUserId());
			builder.appendQueryParameter("participants", participantIds);
			builder.appendQueryParameter("meetingDate", strSelectedDate);
			builder.appendQueryParameter("time", strTime);
			String URL = "PlanAMeeting/GetAvailableBooths_V2"
					+ builder.toString();
			RESTServiceCall.callGETMethod(context, URL, null,
					(theResult, jOverallRes) -> {
						if (theResult != null && theResult.trim().length() > 0) {
							Utils.showAlertDialog(context, theResult);
						} else {
							if (jOverallRes != null
									&& jOverallRes.optJSONObject("ResultData") != null
									&& jOverallRes.optJSONObject("ResultData")
											.optJSONObject("Data") != null) {
								// Writes the full reply to the log at error level under the tag
								// "TAG".
								Log.e("TAG", jOverallRes.toString());
								JSONArray jAvailableTimeArr = jOverallRes
										.optJSONObject("ResultData")
										.optJSONObject("Data")
										.optJSONArray("Booths");
								// An empty or missing Booths array leaves both lists empty, and
								// the listener still runs with them.
								if (jAvailableTimeArr != null
										&& jAvailableTimeArr.length() > 0) {
									for (int k = 0; k < jAvailableTimeArr
											.length(); k++) {
										if (jAvailableTimeArr.optJSONObject(k) != null) {
											availableIds.add(jAvailableTimeArr
													.optJSONObject(k)
													.optString("Id"));
											availabletypes.add(jAvailableTimeArr
													.optJSONObject(k).optString(
															"Value"));
										}
									}

								}

								// Ids come first and display values second, as in
								// callGetMeetingType. Called only when Data is present, so an
								// error text or missing Data gives no callback.
								if (listener != null) {
									listener.onCompleted(availableIds,
											availabletypes);
								}

							}
						}

					});
		} catch (Exception e) {
			// Reads the error text through StringsModel.getValue, where the other methods use
			// getStrings().optString.
			Utils.showToast(context, StringsModel.getValue(StringsModel.error_in_retrieving));
		}
	}

	/**
	 * Requests a meeting session or token for the login user and passes ResultMessage to the
	 * listener; only conference id, meeting id and person id go into the query.
	 */
	public static void getGenerateMeetingSessionOrToken(final Context context,
			String strMeetingId, MeetingBO meetingBO, boolean isStart,
			int meetingItemStatus, final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity) context, true);
		try {
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			builder.appendQueryParameter("meetingId", strMeetingId);
			builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			RESTServiceCall.callGETMethod(context,
					"Meeting/GenerateMeetingSessionOrToken"
							+ builder.toString(), null,
					(result, json) -> {
						// An error text gives an alert and no listener call; a reply without
						// ResultData is dropped without any message.
						Utils.showProgessBar((Activity) context, false);
						if (result != null && result.trim().length() > 0) {
							Utils.showAlertDialog(context, result);
						} else {
							if (json != null
									&& json.optJSONObject("ResultData") != null) {
								if (listener != null) {
									listener.onComplete(json.optJSONObject(
											"ResultData").optString(
											"ResultMessage"));
								}
							}
						}
					});
		} catch (Exception e) {
			// Covers failures before the request; no listener call is made from here.
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}
	}
}
