/*
 * Wraps the server's product and licensing endpoints: each method sends one asynchronous request
 * through RESTServiceCall and handles the JSON reply in an AsyncJsonDoneListener callback. The
 * list loaders turn ResultData.Data.TechnologyList into TechnologyBO or AUTMTechnologyBO lists and
 * hand them to a TechnologiesDoneListener. The detail loaders build a single record, place it in
 * static fields of a details activity and start that activity. The favorite call reports through
 * an AsyncDoneListener. All methods except callGetLicensingCenter show a progress bar by casting
 * the context to Activity, and hide it first thing in the callback.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.AUTMTechnologyDetails;
import com.alrira.TechnologyDetails;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.TechnologiesDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductMethods {

	/**
	 * Shared by callALRIRA_GetLicensingCenter and callGetLicensingCenter. Each resets it to 0 when
	 * it starts, and its callback fills it in later. The value handed to a listener is whatever
	 * the field holds when that callback runs.
	 */
	static int totalcount;

	/**
	 * Posts the logged-in user's id and conference id with the given product, tag and action. A
	 * reply whose ResultMessage contains "success" in any letter case shows DisplayMessage as a
	 * toast and passes ResultMessage to the listener. Any other ResultMessage shows DisplayMessage
	 * in an alert instead, and the listener is not called. A null reply, or one without
	 * ResultData, shows nothing and calls nothing.
	 */
	public static void callmanageFavoriteProduct(final Context context,
			String favoriteProductId, String tagId, String action,
			final AsyncDoneListener listener) {
		try {
			// The Activity cast happens before the request is built. A non-Activity context
			// therefore fails here and lands in the catch below, with no request sent.
			Utils.showProgessBar((Activity) context, true);
			JSONObject jsonrequest = new JSONObject();

			jsonrequest.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			jsonrequest.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			jsonrequest.put("favoriteProductId", favoriteProductId);
			jsonrequest.put("action", action);
			jsonrequest.put("tagId", tagId);

			RESTServiceCall.callPostMethod(context,
					"product/ManageFavoriteProduct", jsonrequest,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error,
								JSONObject jsonobject) {
							Utils.showProgessBar((Activity) context, false);
							// A non-blank error string takes precedence over any JSON. A
							// whitespace-only error counts as no error.
							if (error != null && error.trim().length() > 0) {
								Utils.showAlertDialog(context, error);
							} else if (jsonobject != null
									&& jsonobject.optJSONObject("ResultData") != null) {
								if (jsonobject.optJSONObject("ResultData")
										.optString("ResultMessage")
										.toLowerCase().contains("success")) {

									Utils.showToast(context, jsonobject
											.optJSONObject("ResultData")
											.optString("DisplayMessage"));

									// Only this success branch notifies the listener. On the error
									// and failure-message paths the user sees an alert, but the
									// caller gets no callback.
									if (listener != null)
										listener.onComplete(jsonobject
												.optJSONObject("ResultData")
												.optString("ResultMessage"));
								} else {
									Utils.showAlertDialog(
											context,
											jsonobject
													.optJSONObject(
															"ResultData")
													.optString(
															"DisplayMessage"));
								}
							}

						}
					});
		} catch (Exception e) {

			// Reached only when something fails before or while starting the request, such as a
			// put or cast failure. It reports an empty string, which no success reply passes.
			if (listener != null)
				listener.onComplete("");
		}
	}

	/**
	 * GETs the caller-supplied URL and maps each TechnologyList entry to a TechnologyBO holding
	 * only the id, the decoded title and the company name. Results go in the listener's second
	 * argument.
	 */
	public static void callALRIRA_GetLicensingCenter(final Context context, String url,
													 final TechnologiesDoneListener listener) {
		// Created before the request so that the callback and the catch path hand back the same
		// list. It stays empty when nothing parses.
		final ArrayList<TechnologyBO> technologyBOs = new ArrayList<TechnologyBO>();
		// Reset so that a reply with no items reports 0 instead of the previous load's count.
		totalcount = 0;
		try {

			Utils.showProgessBar((Activity) context, true);
			RESTServiceCall.callGETMethod(context, url,
					null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error,
											   JSONObject jsonobject) {
							Utils.showProgessBar((Activity) context, false);
							if (error != null && error.trim().length() > 0) {
								Utils.showAlertDialog(context, error);
							} else if (jsonobject != null
									&& jsonobject.optJSONObject("ResultData") != null) {

								if (jsonobject.optJSONObject("ResultData")
										.optJSONObject("Data") != null
										&& jsonobject.optJSONObject(
										"ResultData").optJSONObject(
										"Data").optJSONArray(
										"TechnologyList") != null) {

									JSONArray technologies = jsonobject
											.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray("TechnologyList");
									// Entries that are not JSON objects, such as nulls or plain
									// strings, are skipped without a message.
									for (int i = 0; i < technologies.length(); i++) {
										if (technologies.optJSONObject(i) != null) {
											try {
												TechnologyBO technologyBO = new TechnologyBO();
												JSONObject object = technologies
														.getJSONObject(i);

												// Decodes &amp; before &lt; and &gt;, so
												// double-encoded text unwraps fully:
												// "&amp;lt;b&amp;gt;" becomes "&lt;b&gt;" and then
												// "<b>". The patterns hold no regex metacharacters,
												// so replaceAll matches them literally.
												String tempTitle = object
														.optString("Title");
												if (tempTitle
														.contains("&amp;")) {
													tempTitle = tempTitle
															.replaceAll(
																	"&amp;",
																	"&");
												}
												if (tempTitle
														.contains("&lt;")) {
													tempTitle = tempTitle
															.replaceAll("&lt;",
																	"<");
												}

												if (tempTitle
														.contains("&gt;")) {
													tempTitle = tempTitle
															.replaceAll("&gt;",
																	">");
												}
												technologyBO.setId(object
														.optString("PKLicensingId"));
												// The title already has &amp;, &lt; and &gt; decoded
												// above, and is then run through
												// Utils.convertHTMLTEXT. It is stored as that
												// result's plain string.
												technologyBO
														.setTitle(Utils
																.convertHTMLTEXT(
																		tempTitle)
																.toString());
												technologyBO
														.setOrganization(object
																.optString("CompanyName"));
												technologyBOs
														.add(technologyBO);
												// Every item overwrites the shared count, so the
												// listener receives the last item's TotalCount. For
												// example, three items each carrying TotalCount 57
												// give 57, and an empty list keeps the 0 set at the
												// start. A missing key gives 0 through optInt.
												totalcount = object.optInt("TotalCount");
												technologyBO.totalCount = totalcount;
											} catch (Exception e) {
												// A failing entry is logged and dropped, and the
												// loop goes on with the next index.
												e.printStackTrace();
											}
										}
									}
								}
							}
							// This sits outside the error branches. The listener is called on
							// every callback path, even after an error alert, in which case it
							// gets an empty list and the current count.
							if (listener != null)
								listener.onComplete( null, technologyBOs,totalcount);
						}
					});
		} catch (Exception e) {
			// Covers a failure while starting the request, for example a context that is not an
			// Activity. The listener still receives the empty list and the count, which is 0 at
			// that point.
			if (listener != null)
				listener.onComplete(null, technologyBOs,totalcount);
		}
	}

	// ALRIRA_GetLicensingDetailsById
	public static void callALRIRA_GetLicensingDetailsById(final Context context, String id,
														  boolean showBack, Activity activity) {

		// Loads one licensing record by id and shows it in TechnologyDetails; there is no
		// listener, so the only result is on screen. Nothing here catches a failure before the
		// request starts, so a bad cast propagates to the caller.
		Utils.showProgessBar((Activity) context, true);
		// The id is appended to the query string exactly as passed.
		RESTServiceCall.callGETMethod(context, "product/ALRIRA_GetLicensingDetailsById?licensingId="
						+ id, null,
				new AsyncJsonDoneListener() {
					// Kept on the callback object, so it survives the loop. It ends up holding the
					// last entry built, and stays null when TechnologyDetails is empty. With two
					// entries, the second one is displayed.
					TechnologyBO technologyBO;

					@Override
					public void resultJson(String error,
										   JSONObject jsonobject) {
						// Hidden before the try, so the progress bar goes away even when parsing
						// later throws.
						Utils.showProgessBar((Activity) context, false);
						try {
							if (error != null && error.trim().length() > 0) {
								Utils.showAlertDialog(context, error);
							} else if (jsonobject != null) {
								JSONObject resultData = jsonobject.optJSONObject("ResultData");
								if (resultData != null && resultData.optJSONObject("Data") != null) {
									// A missing TechnologyDetails array throws JSONException,
									// which the outer catch swallows, so neither the screen nor
									// the toast appears.
									JSONObject data = resultData.getJSONObject("Data");

									JSONArray technologies = data.getJSONArray("TechnologyDetails");
									// There is no null check per entry here, unlike the list
									// loaders. A non-object entry makes getJSONObject throw into
									// the inner catch, and the loop continues.
									for (int i = 0; i < technologies.length(); i++) {

										try {
											technologyBO = new TechnologyBO();
											JSONObject object = technologies.getJSONObject(i);

											String tempTitle = object.optString("Title");
											if (tempTitle.contains("&amp;"))
												tempTitle = tempTitle.replaceAll("&amp;", "&");
											if (tempTitle.contains("&lt;"))
												tempTitle = tempTitle.replaceAll("&lt;", "<");
											if (tempTitle.contains("&gt;"))
												tempTitle = tempTitle.replaceAll("&gt;", ">");

											technologyBO.setId(object.optString("PKLicensingId"));
											technologyBO.setTitle(Utils.convertHTMLTEXT(tempTitle).toString());
											technologyBO.setOrganization(object.optString("CompanyName"));
											// KeySummary becomes the description. Unlike the
											// title, it and the other detail fields below are
											// stored raw, without entity decoding or
											// convertHTMLTEXT.
											technologyBO.setDescription(object.optString("KeySummary"));
											technologyBO.setFocusedArea(object.optString("FocusedArea"));
											technologyBO.setRelatedIndustry(object.optString("RelatedIndustry"));
											technologyBO.setDevelopmentStatus(object.optString("DevelopmentStatus"));
											technologyBO.setGeographyFocus(object.optString("GeographyFocus"));
											technologyBO.setExistingPartneringDetails(object.optString("ExistingPartneringDetails"));
											technologyBO.setRelatedTechnologies(object.optString("RelatedTechnologies"));
											technologyBO.setContactName(object.optString("ContactName"));
											technologyBO.setEmail(object.optString("Email"));
											technologyBO.setPhone(object.optString("Phone"));
											technologyBO.setCreatedDate(object.optString("DisplayDate"));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}

									try {
										if (technologyBO != null) {
											// The record, back flag and previous activity travel
											// through static fields of TechnologyDetails, and the
											// Intent carries no extras. They are assigned before
											// startActivity is called.
											TechnologyDetails.technologyBO = technologyBO;
											TechnologyDetails.showBack = showBack;
											TechnologyDetails.prevActivity = activity;
											Intent intent = new Intent(context,
													TechnologyDetails.class);
											context.startActivity(intent);
										} else {
											// Reached when the TechnologyDetails array is present
											// but empty, so technologyBO was never assigned.
											Utils.showToast(
													context,
													StringsModel
															.getStrings()
															.optString(
																	StringsModel.nodatafound));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									// ResultData or Data is missing. A null reply with a blank
									// error reaches neither branch, so the user sees nothing at
									// all.
									Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.nodatafound));
								}
							}
						} catch (JSONException e) {
							// Both catches only log. A JSON failure anywhere in the callback
							// leaves the screen unchanged, with no toast.
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Same flow as callALRIRA_GetLicensingDetailsById, but builds an AUTMTechnologyBO with the
	 * AUTM link fields and opens AUTMTechnologyDetails.
	 */
	public static void callGetLicensingDetailsById(final Context context, String id,
												   boolean showBack, Activity activity) {

		Utils.showProgessBar((Activity) context, true);
		RESTServiceCall.callGETMethod(context, "product/GetLicensingDetailsById?licensingId="
						+ id, null,
				new AsyncJsonDoneListener() {
					// Plays the same role as in callALRIRA_GetLicensingDetailsById. Its final
					// value after the loop decides whether AUTMTechnologyDetails opens or the
					// no-data toast shows.
					AUTMTechnologyBO technologyBO;

					@Override
					public void resultJson(String error,
										   JSONObject jsonobject) {
						Utils.showProgessBar((Activity) context, false);
						try {
						if (error != null && error.trim().length() > 0) {
							Utils.showAlertDialog(context, error);
						} else if (jsonobject != null) {
							JSONObject resultData = jsonobject
									.optJSONObject("ResultData");
							if (resultData != null
									&& resultData.optJSONObject("Data") != null) {
								JSONObject data = resultData.getJSONObject("Data");

								// A missing TechnologyDetails array throws here and ends in the
								// outer JSONException catch, with nothing shown.
								JSONArray technologies = data.getJSONArray("TechnologyDetails");
								for (int i = 0; i < technologies.length(); i++) {

									try {
										technologyBO = new AUTMTechnologyBO();
										JSONObject object = technologies.getJSONObject(i);

										String tempTitle = object.optString("Title");
										if (tempTitle.contains("&amp;"))
											tempTitle = tempTitle.replaceAll("&amp;", "&");
										if (tempTitle.contains("&lt;"))
											tempTitle = tempTitle.replaceAll("&lt;", "<");
										if (tempTitle.contains("&gt;"))
											tempTitle = tempTitle.replaceAll("&gt;", ">");

										technologyBO.setId(object.optString("PKLicensingId"));
										technologyBO.setTitle(Utils.convertHTMLTEXT(tempTitle).toString());
										technologyBO.setOrganization(object.optString("CompanyName"));
										technologyBO.setDescription(object.optString("KeySummary"));
										technologyBO.setOrganizationLink(object.optString("OrganizationLink"));
										// The benefits and applications text goes through
										// convertHTMLTEXT like the title. The link and URL fields
										// below are stored exactly as received.
										technologyBO.setTechBenefits(Utils.convertHTMLTEXT(object.optString("TechBenefits")).toString());
										technologyBO.setTechApps(Utils.convertHTMLTEXT(object.optString("TechApps")).toString());
										technologyBO.setTechGTPLink(object.optString("TechGTPLink"));
										technologyBO.setTechPageUrl(object.optString("TechPageUrl"));
										technologyBO.settTOUrl(object.optString("TTOUrl"));
										technologyBO.setFkCompanyId(object.optString("FKCompanyId"));

									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								try {
									// Stays null only when the array was empty. In that case the
									// no-data toast replaces opening the screen.
									if (technologyBO != null) {
										AUTMTechnologyDetails.technologyBO = technologyBO;
										AUTMTechnologyDetails.showBack = showBack;
										AUTMTechnologyDetails.prevActivity = activity;
										Intent intent = new Intent(context,
												AUTMTechnologyDetails.class);
										context.startActivity(intent);
									} else {
										Utils.showToast(
												context,
												StringsModel
														.getStrings()
														.optString(
																StringsModel.nodatafound));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								// This toast needs ResultData or Data to be absent while the reply
								// itself is non-null.
								Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.nodatafound));
							}
						}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * AUTM list loader. It shows no progress bar and casts nothing, so any Context works; only the
	 * error alert uses it. Each entry gets the full AUTM link and text fields, and every object
	 * shares one result-level total.
	 */
	public static void callGetLicensingCenter(final Context context, String url,
			final TechnologiesDoneListener listener) {
		totalcount = 0;
		// Created before the request and returned on every callback and catch path. It stays empty
		// when nothing parses.
		final ArrayList<AUTMTechnologyBO> technologyBOs = new ArrayList<AUTMTechnologyBO>();
		try {

			RESTServiceCall.callGETMethod(context, url,
					null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error,
								JSONObject jsonobject) {
							if (error != null && error.trim().length() > 0) {
								Utils.showAlertDialog(context, error);
							} else if (jsonobject != null
									&& jsonobject.optJSONObject("ResultData") != null) {
								// Read once from ResultData's "totalCount" key (lower-case t)
								// before the items are parsed, so every BO below gets the same
								// value. A missing key gives 0.
								totalcount = jsonobject.optJSONObject(
										"ResultData").optInt("totalCount");
								if (jsonobject.optJSONObject("ResultData")
										.optJSONObject("Data") != null
										&& jsonobject.optJSONObject(
										"ResultData").optJSONObject(
										"Data").optJSONArray(
										"TechnologyList") != null) {

									JSONArray technologies = jsonobject
											.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray("TechnologyList");
									for (int i = 0; i < technologies.length(); i++) {
										// Non-object entries are skipped, as in the ALRIRA list
										// loader.
										if (technologies.optJSONObject(i) != null) {
											try {
												AUTMTechnologyBO technologyBO = new AUTMTechnologyBO();
												JSONObject object = technologies
														.getJSONObject(i);

												String tempTitle = object
														.optString("Title");
												if (tempTitle
														.contains("&amp;")) {
													tempTitle = tempTitle
															.replaceAll(
																	"&amp;",
																	"&");
												}
												if (tempTitle
														.contains("&lt;")) {
													tempTitle = tempTitle
															.replaceAll("&lt;",
																	"<");
												}

												if (tempTitle
														.contains("&gt;")) {
													tempTitle = tempTitle
															.replaceAll("&gt;",
																	">");
												}
												technologyBO.setId(object
														.optString("PKLicensingId"));
												technologyBO
														.setTitle(Utils
																.convertHTMLTEXT(
																		tempTitle)
																.toString());
												technologyBO
														.setOrganization(object
																.optString("CompanyName"));
												technologyBO
														.setFkCompanyId(object.optString("FKCompanyId"));
												technologyBO
														.setDescription(object
																.optString("KeySummary"));
												technologyBO
														.setOrganizationLink(object
																.optString("OrganizationLink"));
												// Benefits and applications pass through
												// convertHTMLTEXT. Links, the description and the
												// company id are stored raw.
												technologyBO
														.setTechBenefits(
																Utils.convertHTMLTEXT(object
																		.optString("TechBenefits"))
																		.toString());
												technologyBO
														.setTechApps(Utils
																.convertHTMLTEXT(
																		object.optString("TechApps"))
																.toString());
												technologyBO
														.setTechGTPLink(object
																.optString("TechGTPLink"));
												technologyBO
														.setTechPageUrl(object
																.optString("TechPageUrl"));
												technologyBO
														.settTOUrl(object
																.optString("TTOUrl"));
												// Copies the result-level total into each item. For
												// example, a reply with totalCount 120 and ten items
												// gives all ten a totalCount of 120.
												technologyBO.totalCount = totalcount;
												technologyBOs
														.add(technologyBO);
											} catch (Exception e) {
												// One bad entry is logged and left out, while later
												// entries still load.
												e.printStackTrace();
											}
										}
									}

								}
							}
							// AUTM results go in the first argument and the second is null, the
							// reverse of callALRIRA_GetLicensingCenter.
							if (listener != null)
								listener.onComplete(technologyBOs, null,totalcount);
						}
					});
		} catch (Exception e) {
			// Start-up failure path. The count here is the 0 set at the start of the method.
			if (listener != null)
				listener.onComplete(technologyBOs, null, totalcount);
		}
	}

	/**
	 * Lists a company's technologies from the caller's URL. It keeps only the id, the decoded
	 * title, the company name and the company id. It neither reads nor resets the shared
	 * totalcount.
	 */
	public static void callGetLicensingByCompanyId(final Context context, String url,
			final TechnologiesDoneListener listener) {

		final ArrayList<AUTMTechnologyBO> technologyBOs = new ArrayList<AUTMTechnologyBO>();
		try {

			// The Activity cast is inside the try, so a non-Activity context ends in the catch
			// below, with an empty list.
			Utils.showProgessBar((Activity) context, true);
			RESTServiceCall.callGETMethod(context, url,
					null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error,
											   JSONObject jsonobject) {
							Utils.showProgessBar((Activity) context, false);
							if (error != null && error.trim().length() > 0) {
								Utils.showAlertDialog(context, error);
							} else if (jsonobject != null
									&& jsonobject.optJSONObject("ResultData") != null) {

								if (jsonobject.optJSONObject("ResultData")
										.optJSONObject("Data") != null
										&& jsonobject.optJSONObject(
										"ResultData").optJSONObject(
										"Data").optJSONArray(
										"TechnologyList") != null) {

									JSONArray technologies = jsonobject
											.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray("TechnologyList");
									for (int i = 0; i < technologies.length(); i++) {
										// Non-object entries are skipped without a message.
										if (technologies.optJSONObject(i) != null) {
											try {
												AUTMTechnologyBO technologyBO = new AUTMTechnologyBO();
												JSONObject object = technologies
														.getJSONObject(i);

												String tempTitle = object
														.optString("Title");
												if (tempTitle
														.contains("&amp;")) {
													tempTitle = tempTitle
															.replaceAll(
																	"&amp;",
																	"&");
												}
												if (tempTitle
														.contains("&lt;")) {
													tempTitle = tempTitle
															.replaceAll("&lt;",
																	"<");
												}

												if (tempTitle
														.contains("&gt;")) {
													tempTitle = tempTitle
															.replaceAll("&gt;",
																	">");
												}
												technologyBO.setId(object
														.optString("PKLicensingId"));
												technologyBO
														.setTitle(Utils
																.convertHTMLTEXT(
																		tempTitle)
																.toString());
												technologyBO
														.setOrganization(object
																.optString("CompanyName"));
												// The company id is stored with each item, alongside
												// the fields the ALRIRA list keeps.
												technologyBO
														.setFkCompanyId(object.optString("FKCompanyId"));
												technologyBOs
														.add(technologyBO);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							}
							// The count passed is always 0, because this endpoint's reply is not
							// read for a total. The listener runs even after an error alert, with
							// an empty list.
							if (listener != null)
								listener.onComplete(technologyBOs, null,0);
						}
					});
		} catch (Exception e) {
			// The same empty list and 0 count are reported when starting the request fails.
			if (listener != null)
				listener.onComplete(technologyBOs, null, 0);
		}
	}

}
