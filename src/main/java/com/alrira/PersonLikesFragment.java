/*
 * Shows a list of people fetched from one of four REST endpoints. The static cmgfrm value picks
 * the endpoint, and the static statusId value is the key sent with the request. onCreateView
 * inflates the layout, and initUi sets up the list and, when a network is available, calls the
 * matching fetch method. Each fetch callback clears the static mPeople list, parses the response's
 * ResultData.Data array into People_BO rows, and then either sets a new Viewadapter or shows the
 * no-data layout. The adapter reads mPeople directly, so both static values must be set before the
 * view is created. Tapping a row opens person details, and tapping the company name opens company
 * details.
 */
package com.alrira;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.BaseFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both static fields below must be assigned by the caller before this fragment's view is created.
 */
public class PersonLikesFragment extends BaseFragment {

	private LinearLayout nodataLayout;
	private TextView nodataTextView;
	private ListView likes_ListView;
	/**
	 * Request key: a status, speaker comment, session discussion or group discussion id; for
	 * "profile_updates" it is sent as the date parameter.
	 */
	public static String statusId;
	static Viewadapter viewadapter;
	private View rootView;
	/**
	 * Selects the endpoint: "profile_updates", "agenda", "speaker", "groupdiscussion", and
	 * anything else falls through to the Jams status likes. The adapter also reads it to choose
	 * between date and address.
	 */
	public static String cmgfrm;
	/**
	 * Static, so it is shared by every instance of this fragment; each successful callback clears
	 * it before refilling, and the adapter reads it live.
	 */
	private static ArrayList<People_BO> mPeople = new ArrayList<People_BO>();

	int exception = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = inflater
				.inflate(R.layout.profilesdisplay, container, false);
		// Any exception from initUi is swallowed here too, for example a null cmgfrm. The view is
		// then returned with only part of its setup done and no data requested.
		try {
			initUi();
			if (cmgfrm.equals("profile_updates")) {
				new TrackDetails(getActivity(), "ProfileUpdates");
			} else {
				new TrackDetails(getActivity(), "PersonsLiked");
			}
		} catch (Exception e) {
		}

		return rootView;
	}

	private void initUi() {
		// The shared profiles layout has a search bar that this screen does not use.
		rootView.findViewById(R.id.searchlayout).setVisibility(View.GONE);
		nodataTextView = (TextView) rootView.findViewById(R.id.nodataTextView);
		nodataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);

		nodataTextView.setText(StringsModel
				.getValue(StringsModel.nodatafound));

		likes_ListView = (ListView) rootView.findViewById(R.id.list);
		// A cache colour hint of 0 is transparent, so the list background shows through while
		// scrolling.
		likes_ListView.setCacheColorHint(0);
		likes_ListView.setTextFilterEnabled(true);

		likes_ListView.setDrawSelectorOnTop(true);
		likes_ListView.setTextFilterEnabled(true);
		// A transparent selector together with draw-on-top means tapped rows show no highlight.
		likes_ListView.setSelector(android.R.color.transparent);

		// The order of the checks matters: "profile_updates" is matched first, "agenda"/"speaker"
		// next, "groupdiscussion" after that, and every other value uses the Jams status endpoint.
		if (NetworkCheck.CheckNetwork(getActivity())) {
			if(cmgfrm.equals("profile_updates")){
				callGetAllProfileUpdatedList();
			}else{
				if(cmgfrm.equals("agenda") || cmgfrm.equals("speaker")){
					callGetLikedPeopleByType();
				}else{
					if(cmgfrm.equals("groupdiscussion")){
						callGetAllLikedPersonsOfDiscussion_GRP();
					}else{
						callGetStatusLikedPersonDetails_JAMS();
					}
				}
			}
			
		} else {
			// Offline, no request is made and mPeople is not touched, so the list stays as the
			// layout left it.
			Utils.showNetworkOfFAlert(getActivity());
		}
				
				// The footer is hidden whatever the network state.
				rootView.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
	}
	
	/**
	 * Fetches who liked a status. A non-null result is an error message: it is shown in a dialog,
	 * and the list and mPeople are left as they were.
	 */
	private void callGetStatusLikedPersonDetails_JAMS() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(getActivity(), "Jams/GetStatusLikedPersonDetails?statusId="+statusId, null, new AsyncJsonDoneListener() {
			
			@Override
			public void resultJson(String result, JSONObject responsejsonobj) {
				if (result != null) {
					Utils.showAlertDialog(getActivity(), result);
					Utils.showProgessBar(getActivity(), false);
				} else {
					// Cleared only on success, so an error response keeps the rows from any
					// earlier load.
					clearAllValues();
					
					JSONObject resultJsonObject = responsejsonobj.optJSONObject("ResultData");
					// If ResultData or Data is missing, the progress bar is still hidden and the
					// cleared list leads to the no-data view below.
					if (resultJsonObject != null && resultJsonObject.optJSONObject("Data") != null) {
						try {
							Utils.showProgessBar(getActivity(), false);
							
							JSONArray table_array = resultJsonObject.optJSONObject("Data").optJSONArray("Table");
							if (table_array!=null && table_array.length() > 0) {
								String city, state, country;
								city = state = country = "";
								for (int i = 0; i < table_array.length(); i++) {
									JSONObject jobj = table_array.optJSONObject(i);
									
									People_BO peopleBo = new People_BO();
									// Trim, then escape inner spaces, so " ab cd " becomes
									// "ab%20cd" before it is used in an image URL.
									peopleBo.setPhotoGuid(jobj.optString("PhotoGuid").trim().replaceAll(" ", "%20"));
									peopleBo.setPersonName(jobj.optString("PersonName"));
									peopleBo.setCompanyName(jobj.isNull("CompanyName")?"":jobj.optString("CompanyName"));
									peopleBo.setJobTitle(jobj.isNull("JobTitle")?"":jobj.optString("JobTitle"));
									
									// Admin roles are stored as id "0", which the adapter treats
									// as not openable.
									if(jobj.optString("Role").trim().equalsIgnoreCase("conferenceadmin") ||
											jobj.optString("Role").trim().equalsIgnoreCase("superadmin") ){
										peopleBo.setPersonId("0");
									}else{
										peopleBo.setPersonId(jobj.optString("PKPersonId"));
									}
									peopleBo.setCompanyId(jobj.optString("PKCompanyId"));
									peopleBo.setPhotoGUIDText(jobj.optString("PhotoGuidText"));
									
									// Reset for every row, because the variables are declared
									// outside the loop.
									city = "";
									state = "";
									country = "";
									if(!jobj.isNull("City")){
										city = jobj.optString("City") + ",";
									}
									if(!jobj.isNull("State")){
										state = jobj.optString("State") + ",";
									}
									if(!jobj.isNull("Country")){
										country = jobj.optString("Country");
									}
									
									// A field that is present but empty becomes just ",", which
									// trims to length 1 and is dropped.
									if (city.trim().length() == 1) {
										city = "";
									}
									if (state.trim().length() == 1) {
										state = "";
									}
								
									// Joins the non-empty parts with ", ". For example, City
									// "Pune", State "" and Country "India": city "Pune," loses its
									// trailing comma, state "," is cleared, and the address
									// becomes "Pune, India".
									String address = "";
									if (city.trim().length() > 0) {
										if (city.trim().endsWith(",")) {
											city = city.trim().substring(0,
													city.trim().length() - 1);
										}
										address = city.trim();
									}
									if (state.trim().length() > 0) {
										if (state.trim().endsWith(",")) {
											state = state.trim().substring(0,
													state.trim().length() - 1);
										}
										if (address.trim().length() > 0) {
											address = address + ", "
													+ state.trim();
										} else {
											address = state.trim();
										}
									}
									if (country.trim().length() > 0) {
										if (address.trim().length() > 0) {
											address = address + ", "
													+ country.trim();
										} else {
											address = country.trim();
										}
									}
									
									peopleBo.setAddress(address);
									
									mPeople.add(peopleBo);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Utils.showProgessBar(getActivity(), false);
					}
					// After the fragment is detached there is no activity, so views are not
					// touched; mPeople may still have been refilled.
					if (getActivity() == null) {
						return;
					}
					// A new adapter is created on each load rather than notifying an existing one.
					if (mPeople.size() > 0) {
						nodataLayout.setVisibility(View.GONE);
						likes_ListView.setAdapter(new Viewadapter(
								getActivity()));
					} else {
						nodataLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	/**
	 * Fetches who liked a speaker comment or an agenda discussion. initUi calls this only for
	 * "speaker" or "agenda", so one of the two paths is always chosen.
	 */
	private void callGetLikedPeopleByType() {
		Utils.showProgessBar(getActivity(), true);
		String wsMethod = "";
		if(cmgfrm.equals("speaker")){
			wsMethod = "Agenda/GetSpeakerCommentLikePeopleById?speakerCommentId=";
		}else{
			if(cmgfrm.equals("agenda")){
				wsMethod = "Agenda/GetDiscussionLikePeopleById?sessionDiscussionId=";
			}
		}
		RESTServiceCall.callGETMethod(getActivity(), wsMethod+statusId, null, new AsyncJsonDoneListener() {
			
			@Override
			public void resultJson(String result, JSONObject responsejsonobj) {
				if (result != null) {
					Utils.showAlertDialog(getActivity(), result);
					Utils.showProgessBar(getActivity(), false);
				} else {
					clearAllValues();
					
					JSONObject resultJsonObject = responsejsonobj.optJSONObject("ResultData");
					if (resultJsonObject != null && resultJsonObject.optJSONObject("Data") != null) {
						try {
							Utils.showProgessBar(getActivity(), false);
							
							// This endpoint returns its rows under "LikedPeople" rather than
							// "Table".
							JSONArray table_array = resultJsonObject.optJSONObject("Data").optJSONArray("LikedPeople");
							if (table_array!=null && table_array.length() > 0) {
								for (int i = 0; i < table_array.length(); i++) {
									JSONObject jobj = table_array.optJSONObject(i);
									
									People_BO peopleBo = new People_BO();
									peopleBo.setPersonName(jobj.optString("PersonName"));
									peopleBo.setCompanyName(jobj.isNull("CompanyName")?"":jobj.optString("CompanyName"));
									peopleBo.setJobTitle(jobj.isNull("JobTitle")?"":jobj.optString("JobTitle"));
									peopleBo.setCompanyId(jobj.optString("FKCompanyId"));
									peopleBo.setPhotoGuid(jobj.optString("PhotoGuid").trim().replaceAll(" ", "%20"));
									// No location is returned here, so an empty address hides that
									// line in the row.
									peopleBo.setAddress("");
									
									if(jobj.optString("Role").trim().equalsIgnoreCase("conferenceadmin") ||
											jobj.optString("Role").trim().equalsIgnoreCase("superadmin") ){
										// Admins here get "-1", not "0". The click handler blocks
										// both values, and the arrow icon is hidden for both.
										peopleBo.setPersonId("-1");
									}else{
										peopleBo.setPersonId(jobj.optString("PKPersonId"));
									}
									
									peopleBo.setCompanyId(jobj.optString("FKCompanyId"));
									peopleBo.setPhotoGUIDText(jobj.optString("PhotoGuidText"));
									
									mPeople.add(peopleBo);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Utils.showProgessBar(getActivity(), false);
					}
					if (getActivity() == null) {
						return;
					}
					if (mPeople.size() > 0) {
						nodataLayout.setVisibility(View.GONE);
						likes_ListView.setAdapter(new Viewadapter(
								getActivity()));
					} else {
						nodataLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	/**
	 * Fetches who liked a group discussion. There is no role check, so every row keeps its
	 * PKPersonId.
	 */
	private void callGetAllLikedPersonsOfDiscussion_GRP() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(getActivity(), "Group/GetAllLikedPersonsOfDiscussion?DiscussionID="+statusId, null, new AsyncJsonDoneListener() {
			
			@Override
			public void resultJson(String result, JSONObject responsejsonobj) {
				if (result != null) {
					Utils.showAlertDialog(getActivity(), result);
					Utils.showProgessBar(getActivity(), false);
				} else {
					clearAllValues();
					
					JSONObject resultJsonObject = responsejsonobj.optJSONObject("ResultData");
					if (resultJsonObject != null && resultJsonObject.optJSONObject("Data") != null) {
						try {
							Utils.showProgessBar(getActivity(), false);
							
							JSONArray table_array = resultJsonObject.optJSONObject("Data").optJSONArray("Table");
							if (table_array!=null && table_array.length() > 0) {
								for (int i = 0; i < table_array.length(); i++) {
									JSONObject jobj = table_array.optJSONObject(i);
									
									People_BO peopleBo = new People_BO();
									// PhotoGuid is stored as received, without the trim and space
									// escaping the other loaders apply.
									peopleBo.setPhotoGuid(jobj.optString("PhotoGuid"));
									peopleBo.setCompanyName(jobj.isNull("CompanyName")?"":jobj.optString("CompanyName"));
									peopleBo.setPersonName(jobj.optString("PersonName"));
									peopleBo.setJobTitle(jobj.isNull("JobTitle")?"":jobj.optString("JobTitle"));
									peopleBo.setAddress("");
									peopleBo.setCompanyId(jobj.optString("PKCompanyId"));
									peopleBo.setPersonId(jobj.optString("PKPersonId"));
									peopleBo.setPhotoGUIDText(jobj.optString("PhotoGuidText"));
									
									mPeople.add(peopleBo);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Utils.showProgessBar(getActivity(), false);
					}
					if (getActivity() == null) {
						return;
					}
					if (mPeople.size() > 0) {
						nodataLayout.setVisibility(View.GONE);
						likes_ListView.setAdapter(new Viewadapter(
								getActivity()));
					} else {
						nodataLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Fetches people whose profiles were updated, using statusId as the date and the logged-in
	 * user's conference id.
	 */
	private void callGetAllProfileUpdatedList() {
		Utils.showProgessBar(getActivity(), true);
		// A builder with only query parameters renders as an encoded query string starting with
		// "?", which is appended to the path.
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.appendQueryParameter("date", statusId);
		uriBuilder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		RESTServiceCall.callGETMethod(getActivity(), "Jams/GetAllProfileUpdatedList"+ uriBuilder.toString(), null,
				new AsyncJsonDoneListener() {						
					@Override
					public void resultJson(String result, JSONObject responsejsonobj) {
						if (result != null) {
							Utils.showAlertDialog(getActivity(), result);
							Utils.showProgessBar(getActivity(), false);
						} else {
							clearAllValues();
							
							JSONObject resultJsonObject = responsejsonobj
									.optJSONObject("ResultData");
							if (resultJsonObject != null
									&& resultJsonObject.optJSONObject("Data") != null) {
								try {
									Utils.showProgessBar(getActivity(), false);
									
									JSONArray table_array = resultJsonObject.optJSONObject("Data").optJSONArray("Table");
									if (table_array!=null && table_array.length() > 0) {
										for (int i = 0; i < table_array.length(); i++) {
											JSONObject jobj = table_array.optJSONObject(i);
											
											People_BO peopleBo = new People_BO();
											peopleBo.setPhotoGuid(jobj.optString("PhotoGuid").trim().replaceAll(" ", "%20"));
											peopleBo.setPersonName(jobj.optString("PersonName"));
											peopleBo.setCompanyName(jobj.isNull("CompanyName")?"":jobj.optString("CompanyName"));
											peopleBo.setJobTitle(jobj.isNull("JobTitle")?"":jobj.optString("JobTitle"));
											peopleBo.setPersonId(jobj.optString("PKPersonId"));
											peopleBo.setCompanyId(jobj.optString("FKCompanyId"));
											peopleBo.setPhotoGUIDText(jobj.optString("PhotoGuidText"));
											// The date fills the row's secondary line in place of
											// an address.
											peopleBo.setUpdatedDate(jobj.optString("Date"));
											
											mPeople.add(peopleBo);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Utils.showProgessBar(getActivity(), false);
							}
							if (getActivity() == null) {
								return;
							}
							if (mPeople.size() > 0) {
								nodataLayout.setVisibility(View.GONE);
								likes_ListView.setAdapter(new Viewadapter(
										getActivity()));
							} else {
								nodataLayout.setVisibility(View.VISIBLE);
							}
						}
					}	
				});
	}

	/**
	 * Empties the static list that the adapter reads; called at the start of every successful
	 * callback before parsing.
	 */
	void clearAllValues() {
		mPeople.clear();
	}

	/**
	 * Binds mPeople to attendee rows. Counts and positions always come from the current static
	 * list.
	 */
	private class Viewadapter extends BaseAdapter {
		ViewHolder holder;
		private LayoutInflater mInflater;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mPeople.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the People_BO at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, so rows are never
			// recycled. The holder field only ever refers to the last row bound.
			convertView = mInflater.inflate(R.layout.attendee_row, null);
			holder = new ViewHolder();
			holder.nophoto_label = (TextView) convertView
					.findViewById(R.id.nophoto_label);
			holder.text = (TextView) convertView
					.findViewById(R.id.personNameView);
			holder.jobTitle = (TextView) convertView
					.findViewById(R.id.jobTitleView);
			holder.number = (TextView) convertView
					.findViewById(R.id.companyNameView);
			holder.next = (TextView) convertView.findViewById(R.id.count);
			holder.icon = (ImageView) convertView.findViewById(R.id.peopleIcon);

			holder.text.setTypeface(StaticData.typeface_bold);
			holder.jobTitle.setTypeface(StaticData.typeface_italic);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.next.setTypeface(StaticData.typeface_regular);

			convertView.setTag(holder);

			try {
				final People_BO peopleBo = mPeople.get(position);

				holder.text.setText(peopleBo.getPersonName());
				
				// With a photo id, a circular image is loaded with a placeholder. Without one, the
				// initials-style text label is shown on a background colour from Utils.
				if (peopleBo.getPhotoGuid().trim().length() > 0) {
					MyImageUtils.loadPeopleCircleImage(getActivity(), peopleBo.getPhotoGuid(),
							R.drawable.nophoto, holder.icon);
					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				} else {
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					Utils.setBackgroundColor(holder.nophoto_label);
					holder.nophoto_label.setText(peopleBo.getPhotoGUIDText());
				}
				
				// Company names set from a JSON null are empty strings, so this hides the company
				// line for them.
				if(peopleBo.getCompanyName().trim().length()>0){
					holder.number.setText(peopleBo.getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				}else{
					holder.number.setVisibility(View.GONE);
				}
				
				// Profile updates show the updated date. Other sources show the address, which
				// only the Jams status loader ever fills.
				if(cmgfrm.equals("profile_updates")){
					if(peopleBo.getUpdatedDate().trim().length()>0){
						holder.next.setText(peopleBo.getUpdatedDate());
						holder.next.setVisibility(View.VISIBLE);
					}else{
						holder.next.setVisibility(View.GONE);
					}
				}else{
					if(peopleBo.getAddress().trim().length()>0){
						holder.next.setText(peopleBo.getAddress());
						holder.next.setVisibility(View.VISIBLE);
					}else{
						holder.next.setVisibility(View.GONE);
					}
				}
				

				// Null is checked here as well, since the getter's result is not produced by this
				// code.
				if (peopleBo.getJobTitle() != null
						&& peopleBo.getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(peopleBo.getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else {
					holder.jobTitle.setVisibility(View.GONE);
				}

				// "0" and "-1" hide the arrow, since tapping those rows only shows a toast.
				if(peopleBo.getPersonId().equals("0") || peopleBo.getPersonId().equals("-1")){
					convertView.findViewById(R.id.arrowicon).setVisibility(
							View.GONE);
				}else{
					convertView.findViewById(R.id.arrowicon).setVisibility(
							View.VISIBLE);
				}
				
				// The listener captures this row's peopleBo, so each row opens its own person.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// "0" and "-1" mark admins, whose profiles cannot be opened
						if (peopleBo.getPersonId().trim().equals("0") || peopleBo.getPersonId().trim().equals("-1")) {
							Utils.showToast(getActivity(), StringsModel
									.getStrings().optString(
											StringsModel.cannot_view_admin));
						} else {
							// Network is checked at tap time, because connectivity may have
							// changed since the list loaded.
							if (NetworkCheck.CheckNetwork(getActivity())) {
								PeopleMethods.callPersonDetails(
										getActivity(),
										peopleBo.getPersonId(),
										peopleBo.getCompanyId(), 12, null);
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}
				});
				
				// Reachable only when the company name is non-empty, since the view is GONE
				// otherwise.
				holder.number.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							CompanyMethods.callCompanyDetails(
									getActivity(),
									peopleBo.getCompanyId(), 1,null);
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					
					}
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Holds the row's views. "number" is the company name, and "next" is the address or date
		 * line.
		 */
		class ViewHolder {
			TextView text;
			TextView jobTitle;
			TextView number;
			TextView next;
			TextView nophoto_label;
			ImageView icon;
		}
	}
}
