/*
 * A full-screen dialog for building an agenda search: four free-text fields plus pick-one lists
 * for track, type, level, audience, category, filter-by, private session status and
 * sub-conference. The option lists live in static, parallel id/name lists that outlive any one
 * dialog. They are fetched over REST only when every list that onCreate checks is empty, and are
 * reused otherwise. The left list (TypesAdapter) shows the filter categories that loadTypes
 * builds. Tapping a category points mValues and selValue at one static list, which
 * TypesValuesAdapter shows on the right. Tapping a value writes its id into the working copy
 * selValues, which Search hands to the listener; Clear All hands it nulls.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.bo.AgendaAdvSrchSelValues_BO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AgendaAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Text watchers, row rendering and Search all read selValues directly, so the dialog expects a
 * non-null AgendaAdvSrchSelValues_BO to be passed in.
 */
public class AgendaAdvSearchDialog extends AppCompatDialog {
	/**
	 * Left-hand list of filter categories; it is created only in loadTypes, which is why the text
	 * watchers null-check it.
	 */
	private TypesAdapter			typesAdapter;
	private TypesValuesAdapter		valuesAdapter;
	/**
	 * Category labels in display order, rebuilt by each loadTypes call; TypesAdapter reads it for
	 * both its count and its row text.
	 */
	private ArrayList<String>		mTypes	= new ArrayList<String>();
	/**
	 * Label of the category row that is currently highlighted; starting on the basic search label
	 * means the text fields are the first thing shown.
	 */
	private String					selType	= StringsModel.getValue(StringsModel.basic_srch);
    /**
     * A fixed, non-localized label that serves both as the row text and as the key the click
     * handlers compare against.
     */
    private String                  type_private_session = "Private Session Status";
	/**
	 * Points at whichever static names list the chosen category uses, not at a copy, so
	 * TypesValuesAdapter.getCount reads that static list directly.
	 */
	private ArrayList<String>		mValues	= new ArrayList<String>();
	/**
	 * Display name of the selected value in the open category; TypesValuesAdapter compares each
	 * row's text against it to decide which radio is on.
	 */
	private String					selValue;
	private EditText				titleEdit;
	private EditText				locationEdit;
	private EditText				speakerEdit;
	private EditText				keywordEdit;
	private AgendaAdvSrchSelValues_BO				selValues;
	private ListView				typeList;
	private ListView				valuesList;
	private View					basicSrchLayout;

	private AgendaAdvSearchListener	listener;
	private Context					context;
	private String					comingFrom;

	/**
	 * Each id list is index-aligned with its names list, so entry i of trackIds belongs to entry i
	 * of trackNames; value clicks rely on this by using one position for both lists.
	 */
	public static ArrayList<String>	trackIds		= new ArrayList<String>();
	public static ArrayList<String>	trackNames	    = new ArrayList<String>();
	public static ArrayList<String>	typeIds			= new ArrayList<String>();
	public static ArrayList<String>	typeNames		= new ArrayList<String>();
	public static ArrayList<String>	levelIds			= new ArrayList<String>();
	public static ArrayList<String>	levelNames		= new ArrayList<String>();
	public static ArrayList<String>	audienceIds		= new ArrayList<String>();
	public static ArrayList<String>	audienceNames	= new ArrayList<String>();
	public static ArrayList<String>	categoriesIds		= new ArrayList<String>();
	public static ArrayList<String>	categoriesNames	= new ArrayList<String>();
	public static ArrayList<String>	filterbyIds		= new ArrayList<String>();
	public static ArrayList<String>	filterbyNames	= new ArrayList<String>();
    /**
     * Private session labels and the status values stored into selValues; filled only when the
     * server reports a private session count above zero.
     */
    public static ArrayList<String>	privateSessionCountNames	= new ArrayList<String>();
    public static ArrayList<String>	privateSessionCountValues	= new ArrayList<String>();
    /**
     * Sub-conference names and ids, filled from the local Room database the first time the
     * conference category is opened; clearStaticData empties them along with the rest.
     */
    public static ArrayList<String>	mSubConfList		= new ArrayList<String>();
    public static ArrayList<String>	mSubConfIds			= new ArrayList<String>();


	/**
	 * Empties only the track lists; onCreate still reuses the cached lists and skips the fetch
	 * while any other names list it checks has entries.
	 */
	public static void clearTracksData() {
		trackIds.clear();
		trackNames.clear();
	}
	
	/**
	 * Emptying every list makes the next dialog's onCreate fetch the filters again, since it only
	 * loads from the network when all of the lists it checks are empty.
	 */
	public static void clearStaticData() {
		trackIds.clear();
		trackNames.clear();
		typeIds.clear();
		typeNames.clear();
		levelIds.clear();
		levelNames.clear();
		audienceIds.clear();
		audienceNames.clear();
		categoriesIds.clear();
		categoriesNames.clear();
		filterbyIds.clear();
		filterbyNames.clear();
		privateSessionCountNames.clear();
		privateSessionCountValues.clear();
		mSubConfIds.clear();
		mSubConfList.clear();
	}

	/**
	 * The caller's object is never edited here: every change goes to the copy, so closing the
	 * dialog discards edits and only Search hands the copy back.
	 */
	public AgendaAdvSearchDialog(Context context, String comingFrom, AgendaAdvSrchSelValues_BO selValues, AgendaAdvSearchListener listener) {
		super(context, R.style.full_screen_dialog);
		this.context = context;
		this.comingFrom = comingFrom;
		this.selValues = selValues;
		if (selValues != null) {// work on a copy of the given values
			this.selValues = new AgendaAdvSrchSelValues_BO();
			this.selValues.setAdvTitle(selValues.getAdvTitle());
			this.selValues.setAdvLocation(selValues.getAdvLocation());
			this.selValues.setAdvSpeaker(selValues.getAdvSpeaker());
			this.selValues.setAdvKeyword(selValues.getAdvKeyword());
			this.selValues.setSelTrackId(selValues.getSelTrackId());
			this.selValues.setSelTypeId(selValues.getSelTypeId());
			this.selValues.setSelLevelId(selValues.getSelLevelId());
			this.selValues.setSelAudienceId(selValues.getSelAudienceId());
			this.selValues.setSelCategoryId(selValues.getSelCategoryId());
			this.selValues.setSelFilterbyId(selValues.getSelFilterbyId());
            this.selValues.setSubConfId(selValues.getSubConfId());
            // The private session status is a public field on the BO, so it is copied by direct
            // assignment.
            this.selValues.selPrivateSessionStatus = selValues.selPrivateSessionStatus;
		}
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.agenda_adv_srch_layout);
			// Stretches the window to the full screen in both directions.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));

			titleEdit = (EditText) findViewById(R.id.titleEdit);
			titleEdit.setHint(StringsModel.getStrings().optString(	StringsModel.adv_title));
			locationEdit = (EditText) findViewById(R.id.locationEdit);
			locationEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_location));
			speakerEdit = (EditText) findViewById(R.id.speakerEdit);
			speakerEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_speaker));
			keywordEdit = (EditText) findViewById(R.id.keywordEdit);
			keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
			
			// Fills the fields before the watchers are attached, so setting the starting text does
			// not trigger them.
			if (selValues != null) {
				titleEdit.setText(selValues.getAdvTitle());
				locationEdit.setText(selValues.getAdvLocation());
				speakerEdit.setText(selValues.getAdvSpeaker());
				keywordEdit.setText(selValues.getAdvKeyword());
			}
			// Each watcher stores the text into selValues and refreshes the category list, so the
			// basic search row's marker appears or disappears while the user types.
			titleEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvTitle(s.toString());
					if(typesAdapter!=null) {
						typesAdapter.notifyDataSetChanged();
					}
				}
			});
			locationEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvLocation(s.toString());
					if(typesAdapter!=null) {
						typesAdapter.notifyDataSetChanged();
					}
				}
			});
			keywordEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvKeyword(s.toString());
					if(typesAdapter!=null) {
						typesAdapter.notifyDataSetChanged();
					}
				}
			});
			speakerEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvSpeaker(s.toString());
					if(typesAdapter!=null) {
						typesAdapter.notifyDataSetChanged();
					}
				}
			});
			basicSrchLayout = findViewById(R.id.basicLayout);
			// Close hides the keyboard and dismisses without calling the listener, which drops any
			// edits made to the copy.
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager) context.
			             getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard can only be hidden through a focused view's window token, so
					// this step is skipped when nothing has focus.
					if(getWindow().getCurrentFocus()!=null)
						inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),0);
					dismiss();					
				}
			});
			Button searchBtn = (Button) findViewById(R.id.search);
			searchBtn.setText(StringsModel.getValue(StringsModel.search_btn));
			searchBtn.setTypeface(StaticData.typeface_bold);
			searchBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a listener the button does nothing and the dialog stays open.
					if (listener != null) {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(getWindow().getCurrentFocus()!=null)
                            inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                        String sub_conf_name="";
                        // A sub-conference label is sent only when sub-conferences are enabled,
                        // the database holds agenda sub-conferences, the dialog was not opened
                        // from favorites and the conference list has been loaded.
                        if(UservaluesModel.getAppSettings().isSubConfEnabled() &&
                                JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size()>0 &&
                                !comingFrom.equalsIgnoreCase("favorites")  && mSubConfList.size()>0) {//if conference filter is enabled
                            int pos = getPositionById(selValues.getSubConfId(), mSubConfIds);
                            // An empty id or "0" means no sub-conference was picked, and
                            // sub_conf_name then stays "". Otherwise the label is the picked name
                            // followed by a space and a tab display name.
                            if (pos != -1 && mSubConfList.size() > pos && selValues.getSubConfId().length() > 0 && !selValues.getSubConfId().equalsIgnoreCase("0")) {
                                sub_conf_name=mSubConfList.get(pos)+" " +Utils.getTabDPNameById(3);
                            }
                        }
                        listener.onComplete(selValues, sub_conf_name);
						dismiss();
					}
				}
			});
			Button cancelBtn = (Button) findViewById(R.id.cancel);
			// Opened from AgendaOptions, the button is a plain Cancel that just dismisses; from
			// anywhere else it is Clear All, which reports nulls to the listener.
			if(comingFrom.equalsIgnoreCase("AgendaOptions")) {
				cancelBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));
			} else {
				cancelBtn.setText(StringsModel.getValue(StringsModel.clear_all_btn));
			}
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager) context.
		                     getSystemService(Context.INPUT_METHOD_SERVICE);
					if(getWindow().getCurrentFocus()!=null)
						inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
					if(comingFrom.equalsIgnoreCase("AgendaOptions"))
						dismiss();
					else {
						if (listener != null) {
							// Passing null values and a null name tells the listener to drop all
							// filters; as with Search, nothing happens without a listener.
							listener.onComplete(null, null);
							dismiss();
						}
					}
				}
			});
			// Reuses the cached lists when any of them holds entries. For example, after one fetch
			// that returned only tracks, trackNames still holds "All" plus the tracks, so a later
			// dialog skips the request.
			if (trackNames.size() > 0 || typeNames.size() > 0 || levelNames.size() > 0 || privateSessionCountNames.size()>0 || audienceNames.size() > 0 || categoriesNames.size() > 0
					|| filterbyNames.size() > 0)
				loadTypes();
			else {
				if (NetworkCheck.CheckNetwork(context)) {
					callGetAgendaFiltersByconferenceId();
				} else {
					// Offline with nothing cached, no categories are built and typeList keeps no
					// adapter; only the basic search fields can be used.
					Utils.showNetworkOfFAlert(context);
				}
			}
			CustomFont cusFont = new CustomFont();
			// Applies the app fonts to the whole content view after all the views above are in
			// place.
			cusFont.overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Basic search is always the first category. Audience, category, level, track and type need
	 * more than one entry, because a fetch always puts an "All" row first: a track list holding
	 * only "All" adds no Track row.
	 */
	private void loadTypes() {
		mTypes.clear();
		mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
		// Filter-by has no "All" row, so one entry is enough; it is left out when the dialog comes
		// from favorites, and this check is case-sensitive.
		if(!comingFrom.equals("favorites")) {
			if (filterbyNames.size() > 0) {
				mTypes.add(StringsModel.getValue(StringsModel.adv_filter_by));
			}
		}
		if (audienceNames.size() > 1) {
			mTypes.add(StringsModel.getValue(StringsModel.adv_audience));
		}
		if (categoriesNames.size() > 1) {
			mTypes.add(StringsModel.getValue(StringsModel.adv_category));
		}
		if (levelNames.size() > 1) {
			mTypes.add(StringsModel.getValue(StringsModel.adv_level));
		}
		if (trackNames.size() > 1) {
			mTypes.add(StringsModel.getValue(StringsModel.adv_track));
			// A track id that the current track list does not contain is reset to "", so the Track
			// row's marker and the search do not carry a stale selection.
			if(selValues.getSelTrackId().length()>0 && trackIds.indexOf(selValues.getSelTrackId())==-1) {
				selValues.setSelTrackId("");
			}
		}
		if (typeNames.size() > 1) {
			mTypes.add(StringsModel.getValue(StringsModel.adv_type));
		}
		// The private session category exists only in the MILKEN build, and only when the server
		// returned statuses for it.
		if(BuildConfig.BUILDTYPE==BuildType.MILKEN){
            if(privateSessionCountNames.size()>0) {
                mTypes.add(type_private_session);
            }
        }
        // Every build except LTW offers the conference category, as long as sub-conferences are
        // enabled and the database holds agenda sub-conferences.
        if(BuildConfig.BUILDTYPE!=BuildType.LTW) {
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isSubConfEnabled() &&
                    JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size() > 0) {
                mTypes.add(StringsModel.getValue(StringsModel.adv_filter_conference));
            }
        }
        typeList = (ListView) findViewById(R.id.advTypeList);
		valuesList = (ListView) findViewById(R.id.advValuesList);
		typesAdapter = new TypesAdapter();
		typeList.setAdapter(typesAdapter);
		// The values adapter is created here but only attached to valuesList when a non-basic
		// category is tapped.
		valuesAdapter = new TypesValuesAdapter();
	}



	/**
	 * Scans for the first case-insensitive match and returns its index, or 0 when nothing matches.
	 * For example, with trackIds ["", "12", "40"], id "40" gives 2 and id "99" gives 0. That 0
	 * selects "All" in lists that start with it, but selects the first real option in filter-by,
	 * private session and conference lists.
	 */
	private int getPositionById(String id, ArrayList<String>values) {
		for(int i=0;i<values.size();i++) {
			if(id.equalsIgnoreCase(values.get(i))) {
				return i;
			}
		}
		return 0;
	}

	
	/**
	 * Fetches every filter list for the user's conference, scoped by the sub-conference id already
	 * in selValues, then rebuilds the categories from the result.
	 */
	private void callGetAgendaFiltersByconferenceId() {
		Utils.showProgessBar((Activity) context, true);
		String call = "Agenda/GetAgendaFiltersByconferenceId?personId="+UservaluesModel.getLoginUserValues().getUserId()+
		                                                    "&conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+
		                                                    "&SubConferenceId="+selValues.getSubConfId();
		// Whatever the outcome, loadTypes runs at the end of this callback. After an error, it
		// works with the lists as they were before the call.
		RESTServiceCall.callGETMethod(context, call, null, (error, data) -> {
				if (error != null) {
					Utils.showAlertDialog(context, error);
					Utils.showProgessBar((Activity) context, false);
				} else {
					// Every list is emptied before it is refilled, so a fetch replaces stale
					// entries rather than appending duplicates.
					JSONObject object = data.optJSONObject("ResultData");
					trackIds.clear();
					trackNames.clear();
					typeIds.clear();
					typeNames.clear();
					levelIds.clear();
					levelNames.clear();
					audienceIds.clear();
					audienceNames.clear();
					categoriesIds.clear();
					categoriesNames.clear();
					filterbyIds.clear();
					filterbyNames.clear();
                    privateSessionCountNames.clear();
                    privateSessionCountValues.clear();
					// Track, type, level, audience and category lists all start with an "All" row
					// whose id is "". Choosing it stores "", which the category markers treat as
					// no selection.
					trackIds.add(""); 
					trackNames.add(StringsModel.getStrings().optString(StringsModel.all));
					typeIds.add(""); 
					typeNames.add(StringsModel.getStrings().optString(StringsModel.all));
					levelIds.add(""); 
					levelNames.add(StringsModel.getStrings().optString(StringsModel.all));
					audienceIds.add(""); 
					audienceNames.add(StringsModel.getStrings().optString(StringsModel.all));
					categoriesIds.add(""); 
					categoriesNames.add(StringsModel.getStrings().optString(StringsModel.all));
						
					// With no Data object, only the "All" rows exist. That leaves those lists at
					// one entry, so loadTypes offers none of those categories.
					if (object != null && object.optJSONObject("Data") != null) {
						try {
							Utils.showProgessBar((Activity) context, false);
							JSONArray trackArray = object.optJSONObject("Data").optJSONArray("Tracks");
							if (trackArray != null && trackArray.length() > 0) {
								for (int i = 0; i < trackArray.length(); i++) {
									trackIds.add(trackArray.optJSONObject(i).optString("Id"));
									// Track names are stored as HTML font markup colored by
									// ColorCode, or "#000" when there is none. The values list
									// turns this markup into styled text when it draws a row.
									trackNames.add("<font color=" + trackArray.optJSONObject(i).optString("ColorCode", "#000") + ">"
											+ trackArray.optJSONObject(i).optString("Name") + "</font>");
								}
							}
							JSONArray typeArray = object.optJSONObject("Data").optJSONArray("Types");														
							if (typeArray != null && typeArray.length() > 0) {
								for (int i = 0; i < typeArray.length(); i++) {
									typeIds.add(typeArray.optJSONObject(i).optString("Id"));
									typeNames.add(typeArray.optJSONObject(i).optString("Name"));
								}
							}
							JSONArray levelArray = object.optJSONObject("Data").optJSONArray("Levels");							
							if (levelArray != null && levelArray.length() > 0) {
								for (int i = 0; i < levelArray.length(); i++) {
									levelIds.add(levelArray.optJSONObject(i).optString("Id"));
									levelNames.add(levelArray.optJSONObject(i).optString("Name"));
								}
							}
							JSONArray audienceArray = object.optJSONObject("Data").optJSONArray("Audience");
							if (audienceArray != null && audienceArray.length() > 0) {
								for (int i = 0; i < audienceArray.length(); i++) {
									audienceIds.add(audienceArray.optJSONObject(i).optString("Id"));
									audienceNames.add(audienceArray.optJSONObject(i).optString("Name"));
								}
							}
							JSONArray categoriesArray = object.optJSONObject("Data").optJSONArray("Categories");
							if (categoriesArray != null && categoriesArray.length() > 0) {
								for (int i = 0; i < categoriesArray.length(); i++) {
									categoriesIds.add(categoriesArray.optJSONObject(i).optString("Id"));
									categoriesNames.add(categoriesArray.optJSONObject(i).optString("Name"));
								}
							}
							JSONArray filterByArray = object.optJSONObject("Data").optJSONArray("FilterBy");
							if (filterByArray != null && filterByArray.length() > 0) {
								for (int i = 0; i < filterByArray.length(); i++) {
									filterbyIds.add(filterByArray.optJSONObject(i).optString("Id"));
									filterbyNames.add(filterByArray.optJSONObject(i).optString("Name"));
								}
							}

                            JSONArray prvtSessionsCount = object.optJSONObject("Data").optJSONArray("PrivateSessionCount");
                            // Statuses are read only when the first PrivateSessionCount entry
                            // reports a count above zero; otherwise both private session lists
                            // stay empty and the category is hidden.
                            if (prvtSessionsCount != null && prvtSessionsCount.length() > 0 && prvtSessionsCount.optJSONObject(0).optInt("PrivateSessionCount")>0) {
															JSONArray privateSessionStatusArray = object.optJSONObject("Data").optJSONArray("PrivateSessionStatus");
                                if (privateSessionStatusArray != null && privateSessionStatusArray.length() > 0) {
                                    for (int i = 0; i < privateSessionStatusArray.length(); i++) {
                                        privateSessionCountNames.add(privateSessionStatusArray.optJSONObject(i).optString("Name"));
                                        privateSessionCountValues.add(privateSessionStatusArray.optJSONObject(i).optString("Value"));
                                    }
                                }
                            }
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Utils.showProgessBar((Activity) context, false);
					}
				}
				loadTypes();
		});
	}

	/**
	 * Draws the category rows. The row whose label matches selType gets a gray background, and a
	 * marker image shows on every category that already holds a selection.
	 */
	private class TypesAdapter extends BaseAdapter {
		/**
		 * One holder field is shared by all rows; it is reassigned on every getView call before
		 * use, so it only ever refers to the row being drawn.
		 */
		LayoutInflater	mInflater	= LayoutInflater.from(context);
		ViewHolder		holder;

		public TypesAdapter() {}

		@Override
		public int getCount() {
			return mTypes.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are never looked up through the adapter; each click handler is bound in getView
			// to its position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				holder.rb.setBackgroundResource(R.drawable.srch_sel);
				holder.name.setTypeface(StaticData.typeface_bold);
				holder.name.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.name.setText(mTypes.get(position));
                if (selType.equalsIgnoreCase(mTypes.get(position))) {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
                } else {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.app_back_color));
                }
                // The basic search row is marked when any text field is non-empty. Track,
                // filter-by and conference also treat an id of "0" as unselected; the other
                // categories count only an empty id as unselected.
                if ((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && (
        						selValues.getAdvTitle().length() > 0||selValues.getAdvSpeaker().length() > 0 || 
        								selValues.getAdvLocation().length() > 0 || selValues.getAdvKeyword().length() > 0)) ||
        								(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track)) &&
        										selValues.getSelTrackId().length()>0 && !selValues.getSelTrackId().equalsIgnoreCase("0")) ||
                                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by)) &&
                                                !selValues.getSelFilterbyId().equalsIgnoreCase("0")  && selValues.getSelFilterbyId().length()>0) ||
                                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_type)) && selValues.getSelTypeId().length()>0) || (
                                        mTypes.get(position).equalsIgnoreCase(type_private_session) && selValues.selPrivateSessionStatus.length()>0) ||
                                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_level)) && selValues.getSelLevelId().length()>0) ||
                                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_audience)) && selValues.getSelAudienceId().length()>0) ||
                                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_category)) && selValues.getSelCategoryId().length()>0) ||
                                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference)) && !selValues.getSubConfId().equalsIgnoreCase("0") && selValues.getSubConfId().length()>0)) {
        							holder.rb.setVisibility(View.VISIBLE);
        						} else {
        							holder.rb.setVisibility(View.INVISIBLE);
        						}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Highlights the tapped category, then swaps the right-hand pane: the
						// basic search row shows the text fields, and any other row shows the
						// values list.
						selType = mTypes.get(position);
						typesAdapter.notifyDataSetChanged();
						if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))) {
							basicSrchLayout.setVisibility(View.VISIBLE);
							valuesList.setVisibility(View.GONE);
						} else {
							basicSrchLayout.setVisibility(View.GONE);
							valuesList.setVisibility(View.VISIBLE);
							InputMethodManager inputManager = (InputMethodManager) context.
						             getSystemService(Context.INPUT_METHOD_SERVICE);
							if(getWindow().getCurrentFocus()!=null)
								inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),0);		
							// The adapter is reattached on every tap; notifyDataSetChanged below
							// redraws it after mValues has been pointed at the new list.
							valuesList.setAdapter(valuesAdapter);
							if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
								mValues = trackNames;
								// The stored id is turned into a display name by looking it up in
								// the id list and reading the same index from the names list. An
								// id that is missing resolves to index 0.
								selValue = trackNames.get(getPositionById(selValues.getSelTrackId(), trackIds));
								valuesAdapter.notifyDataSetChanged();
							} else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))) {
								mValues = filterbyNames;
								selValue = filterbyNames.get(getPositionById(selValues.getSelFilterbyId(), filterbyIds));
								valuesAdapter.notifyDataSetChanged();
							} else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_type))) {
								mValues = typeNames;
								selValue = typeNames.get(getPositionById(selValues.getSelTypeId(), typeIds));
								valuesAdapter.notifyDataSetChanged();
							} else if (mTypes.get(position).equalsIgnoreCase(type_private_session)) {
                                mValues = privateSessionCountNames;
                                // Private session looks up the stored status value, not an id,
                                // against the values list.
                                selValue = privateSessionCountNames.get(getPositionById(selValues.selPrivateSessionStatus, privateSessionCountValues));
                                valuesAdapter.notifyDataSetChanged();
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_level))) {
                                mValues = levelNames;
                                selValue = levelNames.get(getPositionById(selValues.getSelLevelId(), levelIds));
                                valuesAdapter.notifyDataSetChanged();
							} else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_audience))) {
								mValues = audienceNames;
								selValue = audienceNames.get(getPositionById(selValues.getSelAudienceId(), audienceIds));
								valuesAdapter.notifyDataSetChanged();
							} else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_category))) {
								mValues = categoriesNames;
								selValue = categoriesNames.get(getPositionById(selValues.getSelCategoryId(), categoriesIds));
								valuesAdapter.notifyDataSetChanged();
							} else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))) {
                                // The conference list is loaded lazily from the database on first
                                // use, with names and ids appended side by side to keep them
                                // aligned.
                                if(mSubConfList==null || mSubConfList.size()<=0) {
                                    ArrayList<SubConfBoRT> subConfsRT = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().
                                        getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")));
                                    if (subConfsRT != null) {
                                        for (SubConfBoRT bort : subConfsRT) {
                                            mSubConfList.add(bort.getName());
                                            mSubConfIds.add(bort.getSubConfId());
                                        }
                                    }
                                }
								mValues = mSubConfList;
                                selValue = mSubConfList.get(getPositionById(selValues.getSubConfId(), mSubConfIds));
								valuesAdapter.notifyDataSetChanged();
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView	name;
			ImageView	rb;
		}
	}
	
	/**
	 * Draws the options of the open category as radio rows. The row whose text matches selValue,
	 * ignoring case, is shown blue with its radio on.
	 */
	private class TypesValuesAdapter extends BaseAdapter {
		LayoutInflater	mInflater	= LayoutInflater.from(context);
		ViewHolder		holder;

		public TypesValuesAdapter() {}

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				holder.name.setTypeface(StaticData.typeface_regular);
				holder.name.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				if (!selValue.equalsIgnoreCase(mValues.get(position))) {
					// A selValue of exactly "All" also turns on the localized all row, even when
					// the two strings differ.
					if (selValue.equalsIgnoreCase("All") && mValues.get(position).equals(StringsModel.getValue(StringsModel.all))) {
						holder.name.setTextColor(context.getResources().getColor(R.color.blue));
						holder.rb.setImageResource(R.drawable.radio_on);
					} else {
						holder.name.setTextColor(context.getResources().getColor(R.color.black));
						holder.rb.setImageResource(R.drawable.radio_off);
					}
				} else {
					holder.name.setTextColor(context.getResources().getColor(R.color.blue));
					holder.rb.setImageResource(R.drawable.radio_on);
				}
				holder.name.setText(Utils.convertHTMLTEXT(mValues.get(position)));
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The branch is chosen by selType, and the row position indexes both the
						// names and the ids list. This works because mValues is the same names
						// list that the category tap assigned.
						if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
							selValue = trackNames.get(position);
							selValues.setSelTrackId(trackIds.get(position));
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))) {
							selValue = filterbyNames.get(position);
							selValues.setSelFilterbyId(filterbyIds.get(position));
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_type))) {
							selValue = typeNames.get(position);
							selValues.setSelTypeId(typeIds.get(position));
                        } else if (selType.equalsIgnoreCase(type_private_session)) {
                            selValue = privateSessionCountNames.get(position);
                            // Stores the status value at this position, not a display name, in the
                            // BO's public field.
                            selValues.selPrivateSessionStatus = privateSessionCountValues.get(position);
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_level))) {
							selValue = levelNames.get(position);
							selValues.setSelLevelId(levelIds.get(position));
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_audience))) {
							selValue = audienceNames.get(position);
							selValues.setSelAudienceId(audienceIds.get(position));
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_category))) {
							selValue = categoriesNames.get(position);
							selValues.setSelCategoryId(categoriesIds.get(position));
						} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))) {
                                selValue = mSubConfList.get(position);
                                selValues.setSubConfId(mSubConfIds.get(position));
						}
						// Both lists are redrawn so the radio moves and the category's marker
						// reflects the new choice.
						valuesAdapter.notifyDataSetChanged();
						typesAdapter.notifyDataSetChanged();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView	name;
			ImageView	rb;
		}
	}
	/**
	 * Declares a single no-argument callback, callTracks.
	 */
	public interface TwoWayCommuForTracks
	{
	   public void callTracks();
	}
}
