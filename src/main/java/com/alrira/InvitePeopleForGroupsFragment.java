/*
 * Shows a paged list of people who can be invited to a group, narrowed by name, first letter and
 * advanced filters, and sends the chosen people in one invitation request. The name box, the
 * letter index, the advanced search dialog and the filter chips each update advSrchSelValues or
 * advAlphabet, reset the page window and call callGetAllPeopleForInvite. That method rebuilds the
 * chip header and fetches rows, which fill mPoeples for Viewadapter to draw, and onScroll asks for
 * further pages once the end is reached. Selections sit in the static mSelected map keyed by
 * person id, so they outlive new searches until clearAll empties it. The send button joins the
 * chosen ids with '~' and posts them through callInvitePeople to the group held in the static
 * groupId.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.chip.ChipGroup;
import com.alrira.GroupDetails;
import com.alrira.TrackDetails;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.GroupMemberBO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.BaseFragment;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitePeopleForGroupsFragment extends BaseFragment implements AbsListView.OnScrollListener {

	private Button  addToInviteList;
	private AdvancedSearchDialog advDialog;
	private EditText adv;
	private ListView lv;
	/**
	 * Action codes: CLOSE tells loadChipSelections that a chip's close icon was tapped, and
	 * SELECTED marks which map value counts as chosen when the invitation list is built.
	 */
	public static final int CLOSE=100,SELECTED=200;
	private LinearLayout searchlayout;
	private ImageView search_close;
	/**
	 * Total number of matching people, read from the TotalRecords field of the last row of the
	 * latest reply; onScroll compares it with lastindex to decide whether another page exists.
	 */
	static int check_propertyCount;
	private LinearLayout indexLayout,noDataLayout;
	public static String groupId;
	private TextView noDatatextView;
	/**
	 * Rows loaded so far for the current search; a first-page reply clears it and later pages
	 * append to it.
	 */
	private ArrayList<GroupMemberBO> mPoeples= new ArrayList<>();
	/**
	 * Counter bumped by every list request; each reply compares its captured value with this one
	 * to tell whether it is still the newest.
	 */
	private int requestSeq = 0;
	private Viewadapter viewadapter;
	int exception=0;
	
	/**
	 * Inclusive server row window sent as startIndex and endIndex; 0 and 15 together mark the
	 * first page, which makes a reply replace the list rather than append to it.
	 */
	private int firstindex=0,lastindex=15;
	static String companyId,userId,conferenceId;
	/**
	 * Current letter filter; the literal "All" or the localized "all" label both mean no letter,
	 * and either is sent to the server as an empty alphabet.
	 */
	private String advAlphabet="All";
	/**
	 * Row the list scrolls to after a reply is shown, so that appending a page keeps the reader
	 * near where they were.
	 */
	private int listPosition=0;
	/**
	 * False while a list request is in flight and set true only after a successful reply, so
	 * onScroll cannot start a second page load during the first.
	 */
	private boolean scrollList=false;

	/**
	 * Highest number of people that may be selected at once, taken from the RestrictedCount field
	 * of the reply rows.
	 */
	int restrictedCount=0;
	/**
	 * Selection state per person id, shared by all instances because it is static; every loaded
	 * person gets a false entry if absent, so existing choices survive filtering and paging.
	 */
	static HashMap<String,Boolean> mSelected = new HashMap<>();

	/**
	 * Chooses how cancel and a successful invite leave the screen: true pops the back stack or
	 * reopens the group details, false finishes the activity when it hosts a dialogContainer.
	 */
	public static boolean isDetails=true;
	/**
	 * The group id is stored in a static field rather than in arguments, so the last call decides
	 * the group for any instance shown afterwards.
	 */
	public static InvitePeopleForGroupsFragment newInstance(String groupId) {
		InvitePeopleForGroupsFragment.groupId=groupId;
		return new InvitePeopleForGroupsFragment();
	}
	private ArrayList<String>  alphabetList= new ArrayList<>();
	private FilterChip filterChip;
	/**
	 * List header holding the chip group; it is inflated once and removed and re-added before each
	 * request.
	 */
	ViewGroup header;
	
	/**
	 * Chip types, passed to addFilterChip and back to loadChipSelections so that closing a chip
	 * resets the matching field of advSrchSelValues.
	 */
	public static final int 
	ADV_PERSON_NAME = 0,
			ADV_COMAPNY_NAME = 1,
			ADV_KEYWORD = 2,
	
			ADV_COUNTRY = 3,  
	
			ADV_PARTICIPTION = 4,  
			ADV_FILETRATTENDEE = 5,  
			ADV_INTERST = 6, 
			ADV_SUBCONF = 7,

			ADV_SEGMENT=8,
			ADV_INDUSTRY=9,
			ADV_REGION=10,
			ADV_PRACTICE=11,

			ADV_CLASSFICTYPE=12 ;
	/**
	 * Current advanced search values; created lazily with defaults and replaced wholesale by the
	 * dialog's result.
	 */
	private AdvSrchSelValues_BO advSrchSelValues;
	public ChipGroup chipGroup;
	public LinearLayout advchipfilterlay;
	/**
	 * Defaults here are what the rest of the class reads as "no filter": "All" for participation
	 * and country, "0" for the attendee filter and sub-conference, empty strings for text fields
	 * and empty lists for interests. addChipFilter and the empty-result check both test against
	 * these values, so changing one means changing them too.
	 */
	private void loadAdvSrchDefaultParams() {
		if(advSrchSelValues==null)
		{
			advSrchSelValues= new AdvSrchSelValues_BO();
		}
		advSrchSelValues.setAdvPersonName("");
		advSrchSelValues.setAdvCompanyName("");
		advSrchSelValues.setAdvKeyword("");
		

		advSrchSelValues.setPartiTypeId("All");
		advSrchSelValues.setFilterOptId("0");
		advSrchSelValues.setCountry("All");
		advSrchSelValues.setInterestIds(new ArrayList<String>());
		advSrchSelValues.setInterestsNames(new ArrayList<String>());

		advSrchSelValues.setTagId("-1");
		advSrchSelValues.setSubConfId("0");

		advSrchSelValues.setSegment("");
		advSrchSelValues.setIndustry("");
		advSrchSelValues.setRegion("");
		advSrchSelValues.setPractice("");
		advSrchSelValues.setPracticeId("");
		
	
	}
	/**
	 * Opens the advanced search dialog on the current values and routes its result through
	 * advSearchFn, which applies it and reloads the first page.
	 */
	void showAdvSearch()
	{
		if(advSrchSelValues==null)
		{
			loadAdvSrchDefaultParams();
		}
		advDialog=new AdvancedSearchDialog(getActivity(),"people_group_invite", advSrchSelValues, new AdvSearchListener() {

			@Override
			public void onComplete(AdvSrchSelValues_BO advSrchSelValues_BO) {
				advSearchFn(advSrchSelValues_BO);
			}


		});
		advDialog.show();

	}
	/**
	 * A null argument resets every advanced field to its defaults, which is how the Clear Filters
	 * link works; otherwise the dialog's object becomes the current values. The letter filter is
	 * left unchanged either way.
	 */
	private void advSearchFn(AdvSrchSelValues_BO advSrchSelValues_BO)
	{
		if(advSrchSelValues_BO==null){

			loadAdvSrchDefaultParams();
		}else {
			advSrchSelValues=advSrchSelValues_BO;
		}
		// Mirrors the person name into the search box, so the box and the request agree after a
		// dialog search or a reset.
		adv.setText(advSrchSelValues.getAdvPersonName());

		firstindex=0;
		lastindex=15;
		
		if(NetworkCheck.CheckNetwork(getActivity()))
		{
			callGetAllPeopleForInvite(true);
		}else
		{
			Utils.showNetworkOfFAlert(getActivity());
		}
	}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with meeting setup; the meeting type section is hidden further
        // down.
        View view=inflater.inflate(R.layout.quickmeetingsetup, container,false);
        try{
			// Starts each new view with no rows and no selections, and drops the attendee filter
			// options the dialog cached statically.
			clearAll();
			AdvancedSearchDialog.mFilterAttendeeId =null;
			AdvancedSearchDialog.mFilterAttendeeName =null;
	
			noDatatextView = (TextView) view.findViewById(R.id.nodataTextView);
			noDatatextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

			noDataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);


			filterChip=new FilterChip(getActivity());

			TextView advSearchView = (TextView) view.findViewById(R.id.advsearchView);
			advSearchView.setText(StringsModel.getValue(StringsModel.adv_srch_title));

			advSearchView.setVisibility(View.VISIBLE);
	
			advSearchView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showAdvSearch();
				}
			});
			searchlayout = (LinearLayout)view.findViewById(R.id.searchlayout);
			adv = (EditText) view.findViewById(R.id.searchkeyword);
			adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_person_name));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setTypeface(StaticData.typeface_italic);
			// Hides the keyboard on any editor action but searches only for the search action;
			// returning false lets the default handling go on.
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					
					if(actionId == EditorInfo.IME_ACTION_SEARCH) {
						firstindex=0;
						lastindex=15;
						
						if(advSrchSelValues==null)
						{
							loadAdvSrchDefaultParams();
						}
						// The typed name is copied into the advanced values because
						// callGetAllPeopleForInvite reads the name only from there.
						advSrchSelValues.setAdvPersonName(adv.getEditableText().toString());
						if(NetworkCheck.CheckNetwork(getActivity()))
						{
							callGetAllPeopleForInvite(true);
						}else
						{
							Utils.showNetworkOfFAlert(getActivity());
						}
						
					}
					return false;
				}
			});
			// Swaps the arrow icon for the close button whenever the box holds non-blank text, and
			// back again when it is blank.
			adv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
					if(arg0.toString().trim().length()>0)
					{
						adv.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
						search_close.setVisibility(View.VISIBLE);

					}else
					{
						adv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {				
				}
			});
			search_close = (ImageView) view.findViewById(R.id.searchclose);
			search_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0); 
					
					search_close.setVisibility(View.GONE);
					adv.setText("");
					
					
					// A reload is needed only if a name filter was actually applied; clearing text
					// that was typed but never searched does not fetch again.
					if(advSrchSelValues!=null&& advSrchSelValues.getAdvPersonName().trim().length()>0)
					{	firstindex=0;
						lastindex=15;
						if(advSrchSelValues==null)
						{
							loadAdvSrchDefaultParams();
						}
						advSrchSelValues.setAdvPersonName("");
						
						if(NetworkCheck.CheckNetwork(getActivity()))
							{
							callGetAllPeopleForInvite(true);
							}else
							{
								Utils.showNetworkOfFAlert(getActivity());
							}
					}
				}

			});

			// Restores the name box and its close button when the fragment keeps a name filter
			// from an earlier view.
			if(advSrchSelValues!=null&&advSrchSelValues.getAdvPersonName().trim().length()>0){
				adv.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSrchSelValues.getAdvPersonName().trim());

			}
		
			View meeting_lay=view.findViewById(R.id.meeting_type_lay);
			meeting_lay.setVisibility(View.GONE);
			lv = (ListView)view.findViewById(R.id.list);
			// The fragment itself receives scroll events so that onScroll can load the next page.
			lv.setOnScrollListener(this);

			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setVerticalScrollBarEnabled(false);
			lv.setVerticalScrollBarEnabled(false);
			// Fetches the first page when no rows are held, as after clearAll above; otherwise
			// reattaches an adapter to the rows already loaded.
			if(mPoeples.size()==0)
			{
				if(NetworkCheck.CheckNetwork(getActivity()))
				{
					callGetAllPeopleForInvite(true);
				}else
				{
					Utils.showNetworkOfFAlert(getActivity());
				}
			}else
			{
				lv.setAdapter(new Viewadapter(getActivity()));

			}

			indexLayout= (LinearLayout)view.findViewById(R.id.indexLayout);
			getIndexList();
			displayIndex();
			indexLayout.setVisibility(View.VISIBLE);

			Button cancel_Button = (Button)view.findViewById(R.id.cancel);
			cancel_Button.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel_Button.setTypeface(StaticData.typeface_regular);
			cancel_Button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Leaves by popping the back stack when opened from group details, and
					// otherwise finishes the host activity only when it has a dialogContainer.
					if (isDetails) {
						getFragmentManager().popBackStack();
					} else {
						if(getActivity().findViewById(R.id.dialogContainer)!=null)
						{
						getActivity().finish();  }
					}

				}
			});

			addToInviteList = (Button)view.findViewById(R.id.addtoinvitelist);
			addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.send_invitation_btn));
			addToInviteList.setTypeface(StaticData.typeface_bold);
			addToInviteList.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Always SELECTED here, so only ids whose map value is true are collected.
					int mSelectIDRangeType = SELECTED;		
					String data="";
					if(mSelected.size()>0)
					{
						// HashMap iteration order is not defined, so the ids come out in no fixed
						// order; for ids 12 and 40 selected the loop builds "12~40~" in one order
						// or the other.
						for(String personId : mSelected.keySet())
						{
							if((mSelected.get(personId))==(mSelectIDRangeType==SELECTED?true:false))
							{
								data=data.concat(personId)+"~";
							}
						}
					}
					// Sends only if at least one person is marked true; the trailing '~' is cut
					// off first, turning "12~40~" into "12~40".
					if(mSelected.containsValue(mSelectIDRangeType==SELECTED?true:false))
					{
						if(NetworkCheck.CheckNetwork(getActivity()))
						{
							data=data.substring(0,data.lastIndexOf("~"));
							callInvitePeople(data);
						}else
						{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}else
					{
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();	
		}

		return view;
	}

	/**
	 *  This method added add index
	 */
	private void displayIndex() {

		// Rebuilds the whole letter bar each time, so calling it after advAlphabet changes moves
		// the highlight.
		indexLayout.removeAllViews();
		TextView textView;
		List<String> indexList = alphabetList;
		for (int i = 0; i < indexList.size(); i++) {
			final String index = indexList.get(i);
			textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.side_index_item, null);
			textView.setTypeface(StaticData.typeface_bold);
			textView.setText(index);


			// When advAlphabet is the "All" sentinel, the localized "all" entry is highlighted;
			// otherwise the entry matching the letter regardless of case is.
			if((advAlphabet.trim().length()>0 && advAlphabet.equals("All"))?StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index):advAlphabet.equalsIgnoreCase(index))
			{
				textView.setTextColor(getResources().getColor(R.color.blue));
			}else
			{
				textView.setTextColor(getResources().getColor(R.color.darkgray));
			}
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Tapping the letter already in force, including "all" while the sentinel is
					// set, does nothing; any other letter resets paging and scroll position,
					// redraws the bar and reloads.
					if(!advAlphabet.equals(index) && !(advAlphabet.equals("All") && StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index)))
					{
						if(NetworkCheck.CheckNetwork(getActivity()))
						{
							advAlphabet=index; 
							firstindex=0;
							lastindex=15;
							listPosition=0;
							displayIndex();
							callGetAllPeopleForInvite(true);
						}else
						{
							Utils.showNetworkOfFAlert(getActivity());	
						}
					}
				}
			});
			indexLayout.addView(textView);

		}

	}

	/**
	 * Fills the index with the localized "all" label followed by the 26 letters A to Z, 27 entries
	 * in all.
	 */
	private void getIndexList() {
		alphabetList.clear();
		alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
		{
			List<String> strings = new ArrayList<>();
			for (int i = 0; i < 26; i++) {
				char c = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i);
				String stringA = String.valueOf(c);
				strings.add(stringA);

			}
			alphabetList.addAll(strings);
		}

	}

	/**
	 * This Method added people list
	 */

	private class Viewadapter extends BaseAdapter {

		private LayoutInflater mInflater;

		/**
		 * Renders mPoeples; items and ids are just positions, and each row reads its person
		 * straight from the list by position.
		 */
		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mPoeples.size();
		}

		public Object getItem(int arg0) {
			return arg0;
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position,  View view,  ViewGroup arg2) {
			// A new row is inflated on every call, so each row's listeners and drawables are set
			// up from scratch below.
			view = mInflater.inflate(R.layout.addmorelistview,null);

			ViewHolder holder = new ViewHolder();
			holder.text = (TextView) view.findViewById(R.id.viewedname);
			holder.nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
			holder.number = (TextView) view.findViewById(R.id.viewednameandstate);
			holder.next = (TextView) view.findViewById(R.id.viewednext);
			holder.icon = (ImageView) view.findViewById(R.id.viewedimage);
			holder.statusTxt=(TextView) view.findViewById(R.id.statusText);
			holder.jobTitle=(TextView) view.findViewById(R.id.jobTitle);
			holder.text.setTypeface(StaticData.typeface_bold);
			holder.nophoto_label.setTypeface(StaticData.typeface_bold);

			holder.number.setTypeface(StaticData.typeface_regular);
			holder.statusTxt.setTypeface(StaticData.typeface_regular);
			holder.jobTitle.setTypeface(StaticData.typeface_italic);

			view.setTag(holder);

			try{
				final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkBox1);
				holder.text.setText(mPoeples.get(position).getPersonName());
				
				if(mPoeples.get(position).getCompanyName()!=null && mPoeples.get(position).getCompanyName().trim().length()>0)
				{
					holder.number.setText(mPoeples.get(position).getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				}else
					holder.number.setVisibility(View.GONE);

				if(mPoeples.get(position).getJobTitle()!=null && mPoeples.get(position).getJobTitle().trim().length()>0)
				{
					holder.jobTitle.setText(mPoeples.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				}
				else
					holder.jobTitle.setVisibility(View.GONE);

				// Shows the photo when a photo id is present; otherwise shows a text badge from
				// PhotoGuidText on a background set by Utils.
				if(mPoeples.get(position).getPhotoId().trim().length()>0)
				{
					MyImageUtils.loadPeopleCircleImage(getActivity(), mPoeples.get(position).getPhotoId(),R.drawable.nophoto, holder.icon);
					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				}else
				{
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(mPoeples.get(position).getPhotoGuidText());
					Utils.setBackgroundColor(holder.nophoto_label);
				}

				// The logged-in user is labelled with a "you" suffix and cannot be selected;
				// anyone with a non-empty status shows that status instead of a checkbox, and only
				// people with an empty status can be chosen.
				if(mPoeples.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
					checkbox.setVisibility(View.GONE);
					holder.text.setText(mPoeples.get(position).getPersonName() + " (" +StringsModel.getStrings().optString(StringsModel.you) +")");
				}else if(!mPoeples.get(position).getPersonStatus().equals("")){
					checkbox.setVisibility(View.GONE);
					// Status strings from the server map to localized labels; a status outside
					// these four leaves the label text unset but still visible.
					if (mPoeples.get(position).getPersonStatus().equals("Invited")) {
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.invited));
						holder.statusTxt.setTextColor(Color.parseColor("#FF9A00"));
					}
					else if (mPoeples.get(position).getPersonStatus().equals("Declined")) {
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.declined));
						holder.statusTxt.setTextColor(getResources().getColor(R.color.redcolor));
					}
					else if (mPoeples.get(position).getPersonStatus().equals("Pending")) {
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.pending));
						holder.statusTxt.setTextColor(Color.rgb(209, 13, 210));
					}
					else if (mPoeples.get(position).getPersonStatus().equals("Approved")) {
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.joined));
						holder.statusTxt.setTextColor(Color.rgb(74,170,78));
					}
					
					holder.statusTxt.setVisibility(View.VISIBLE);
				}else{
					holder.statusTxt.setVisibility(View.GONE);
					checkbox.setVisibility(View.VISIBLE);
				}

				// Draws the checkbox from the shared selection map, so a row redrawn after
				// scrolling or a new search keeps its state.
				if(mSelected.size()>0&&mSelected.get(mPoeples.get(position).getPersonId()).equals(true)){
					checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);

				}else
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);

				// Both the checkbox and the whole row toggle through isPersonAddedorRemoved, whose
				// return value is the new selected state; a refused add over the limit returns
				// false and leaves the box drawn off.
				checkbox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						if(isPersonAddedorRemoved(position)){
							checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
						}else {
							checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
						}

					}
				});

				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkBox1);
							if(checkbox!=null)
							{
								if(isPersonAddedorRemoved(position)){
									checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);

								}else {
									checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);


								}
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
			}catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		/**
		 * Holds the row's views; it is set as the row's tag though each row builds its own.
		 */
		class ViewHolder {
			TextView text;
			TextView nophoto_label;
			TextView next;
			TextView number;
			ImageView icon;
			TextView statusTxt,jobTitle;
		}
	}

	/**
	 * Resets the name box, the letter filter and every advanced field, then reloads the first
	 * page.
	 */
	void clearSearchCriteria()
	{
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow, 0);


		search_close.setVisibility(View.GONE);

		adv.setText("");
		firstindex=0;
		lastindex=15;
		advAlphabet="All";
		displayIndex();
		loadAdvSrchDefaultParams();
		if(NetworkCheck.CheckNetwork(getActivity()))
		{
			callGetAllPeopleForInvite(true);
		}else
		{
			Utils.showNetworkOfFAlert(getActivity());
		}

	}

	/**
	 * isUpdateChip records whether any chip was added in the current pass; isAdd records whether
	 * any advanced filter other than the name is set.
	 */
	private boolean isUpdateChip = false,isAdd=false;

	/**
	 * Rebuilds the chip row from scratch. A name chip is shown only alongside some other advanced
	 * filter, so a plain name search adds no chip; for example a name plus a country gives two
	 * chips and a Clear Filters link.
	 */
	public void addChipFilter(AdvSrchSelValues_BO advSrchSelValues) 
	{
		filterChip.clearAllView();
		isUpdateChip = false;
		isAdd=false;
		
		if(advSrchSelValues == null)
		{ 
			return;
		}
		try
		{
			// Treats each field as unset when it is empty or equals its default from
			// loadAdvSrchDefaultParams; only when all of them are unset does isAdd stay false.
			if(Utils.checkNUll(advSrchSelValues.getAdvKeyword()) && Utils.checkNUll(advSrchSelValues.getAdvCompanyName()) && (Utils.checkNUll(advSrchSelValues.getCountry()) ||  advSrchSelValues.getCountry().equals("All")||advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all))) 
					&& (Utils.checkNUll(advSrchSelValues.getFilterOptId()) || advSrchSelValues.getFilterOptId().equals("0")) 
					&& (advSrchSelValues.getClassficType() == null ||  advSrchSelValues.getClassficType().size()<=0)
					&& (advSrchSelValues.getInterestIds() == null ||  advSrchSelValues.getInterestIds().size()<=0)
					&& (Utils.checkNUll(advSrchSelValues.getSubConfId()) ||  advSrchSelValues.getSubConfId().equals("0"))
					&& Utils.checkNUll(advSrchSelValues.getSegment()) 
					&& Utils.checkNUll(advSrchSelValues.getIndustry()) 
					&& Utils.checkNUll(advSrchSelValues.getRegion()) 
					&& Utils.checkNUll(advSrchSelValues.getPractice()) 
					&& (Utils.checkNUll(advSrchSelValues.getPartiTypeId()) ||  advSrchSelValues.getPartiTypeId().equals("All"))
					){
					isAdd= false;	
				}
			else{
					isAdd=true;
				}
			
			
		}catch(Exception ex)
		{
			isAdd=false;
			ex.printStackTrace();
		}
		try
		{
			if(advSrchSelValues != null)
			{
				if(!Utils.checkNUll(advSrchSelValues.getAdvPersonName())){
					if(isAdd){
						addFilterChip(advSrchSelValues.getAdvPersonName(),ADV_PERSON_NAME);
						}
				}
	
				if(!Utils.checkNUll(advSrchSelValues.getAdvCompanyName()))
				{
					addFilterChip(advSrchSelValues.getAdvCompanyName(),ADV_COMAPNY_NAME);
				}
				if(!Utils.checkNUll(advSrchSelValues.getAdvKeyword()))
				{
					addFilterChip(advSrchSelValues.getAdvKeyword(),ADV_KEYWORD);
				}
				

				if(!Utils.checkNUll(advSrchSelValues.getCountry()) && !advSrchSelValues.getCountry().equals("All")&&!advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all))) {
					addFilterChip(advSrchSelValues.getCountry(),ADV_COUNTRY);
				}			

				// Participation, attendee filter and sub-conference store ids, so their chip
				// labels are looked up in the dialog's static parallel id and name lists by the
				// id's position.
				if(!Utils.checkNUll(advSrchSelValues.getPartiTypeId()) && !advSrchSelValues.getPartiTypeId().equals("All")) 
				{
					if(AdvancedSearchDialog.mPName!=null && AdvancedSearchDialog.mPId!=null)
					{
						if(AdvancedSearchDialog.mPId!=null && AdvancedSearchDialog.mPId.size()>0 && AdvancedSearchDialog.mPName!=null && AdvancedSearchDialog.mPName.size()>0)
						{ 
							addFilterChip(AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(advSrchSelValues.getPartiTypeId())),ADV_PARTICIPTION);
						}

					}
				} 

				if(!Utils.checkNUll(advSrchSelValues.getFilterOptId()) && !advSrchSelValues.getFilterOptId().equals("0"))
				{
					if(AdvancedSearchDialog.mFilterAttendeeName!=null && AdvancedSearchDialog.mFilterAttendeeId!=null)
					{
						if(AdvancedSearchDialog.mFilterAttendeeId!=null && AdvancedSearchDialog.mFilterAttendeeId.size()>0 && AdvancedSearchDialog.mFilterAttendeeName!=null && AdvancedSearchDialog.mFilterAttendeeName.size()>0)
						{
							addFilterChip(AdvancedSearchDialog.mFilterAttendeeName.get(AdvancedSearchDialog.mFilterAttendeeId.indexOf(advSrchSelValues.getFilterOptId())),ADV_FILETRATTENDEE);
						}
					}
				}
				// One chip per classification name and per interest name; closing one removes that
				// entry by its position in the name list.
				if(advSrchSelValues.getClassficType() != null && advSrchSelValues.getClassficType().size()>0)
				{
					for (String clss: advSrchSelValues.getClassficTypeNames()) {
						addFilterChip(clss,ADV_CLASSFICTYPE);
					}
				}
				if(advSrchSelValues.getInterestIds() != null && advSrchSelValues.getInterestIds().size()>0)
				{
					for (String name: advSrchSelValues.getInterestsNames()) {
						addFilterChip(name,ADV_INTERST);
					}
				}
				if(!Utils.checkNUll(advSrchSelValues.getSubConfId()) && !advSrchSelValues.getSubConfId().equals("0")) 
				{
					if(AdvancedSearchDialog.mSubConfList!=null && AdvancedSearchDialog.mSubConfIds!=null)
					{
						if(AdvancedSearchDialog.mSubConfList!=null && AdvancedSearchDialog.mSubConfIds.size()>0 && AdvancedSearchDialog.mSubConfIds!=null && AdvancedSearchDialog.mSubConfList.size()>0)
						{
							addFilterChip(AdvancedSearchDialog.mSubConfList.get(AdvancedSearchDialog.mSubConfIds.indexOf(advSrchSelValues.getSubConfId())),ADV_SUBCONF);
						}
					}
				}
				if(!Utils.checkNUll(advSrchSelValues.getSegment()))
				{
					addFilterChip(advSrchSelValues.getSegment(),ADV_SEGMENT);
				}
				if(!Utils.checkNUll(advSrchSelValues.getIndustry()))
				{
					addFilterChip(advSrchSelValues.getIndustry(),ADV_INDUSTRY);
				}
				if(!Utils.checkNUll(advSrchSelValues.getRegion()))
				{
					addFilterChip(advSrchSelValues.getRegion(),ADV_REGION);
				}
				if(!Utils.checkNUll(advSrchSelValues.getPractice()))
				{
					addFilterChip(advSrchSelValues.getPractice(),ADV_PRACTICE);
				}
				// The Clear Filters link is added only when at least one chip was added; otherwise
				// the chip row is hidden.
				if(isUpdateChip)
				{
					addclearFilter("Clear Filters");
				}
				else
				{
					chipLayoutGone();
				}
			}else
			{
				chipLayoutGone();
			}

		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Converts a dp size to whole pixels for the current screen.
	 */
	private int  getInt(int in) {
		return (int) Utils.convertDpToPixel(in, getActivity());
	}

	/**
	 * Text link appended after the chips; tapping it resets all advanced fields and reloads
	 * through advSearchFn.
	 */
	private void addclearFilter(String text){
		TextView textView = new TextView(getActivity());              
		textView.setText(""+text+"  ");
		textView.setPadding(getInt(7),getInt(7),getInt(7),getInt(7));
		textView.setTextColor(getResources().getColor(R.color.blue));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
		textView.setTypeface(StaticData.typeface_regular);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(getInt(10), getInt(5) ,getInt(5),getInt(5));
		layoutParams.gravity = Gravity.CENTER;
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				advSearchFn(null);;
			}
		});
		chipGroup.addView(textView);
	}


	/**
	 * Wraps the drawable through DrawableCompat so the tint applies on all API levels and returns
	 * the wrapped one for use.
	 */
	public  static Drawable setTint(Drawable d, int color) {
		Drawable wrappedDrawable = DrawableCompat.wrap(d);
		DrawableCompat.setTint(wrappedDrawable, color);
		return wrappedDrawable;
	}

	private void chipLayoutGone(){
		advchipfilterlay.setVisibility(View.GONE);
		
	}
	/**
	 * Every chip added marks the pass as having chips and makes the chip row visible; closing a
	 * chip sends its type back with CLOSE, and tapping it only shows its text as a toast.
	 */
	private void addFilterChip(String text,final int clearType)
	{
		isUpdateChip=true;
		advchipfilterlay.setVisibility(View.VISIBLE);
		filterChip.setTextProps(getResources());
		filterChip.addChip(chipGroup, text, new FilterChip.chipActionListner() {							

			@Override
			public void onCloseSelected(String chip_text) {
				loadChipSelections(chip_text,clearType,CLOSE);

			}

			@Override
			public void onChipSelected(String text) {
				showToast(text);
			}
		});
	}
	/**
	 * Resets the one field behind a closed chip to its default and reloads the first page, which
	 * rebuilds the chips from the changed values. The chip row is hidden early when no chips
	 * remain.
	 */
	public void loadChipSelections(String value, int clearType, int selAction)
	{
		if(filterChip.getFilterChips().size()==0)
		{
			chipLayoutGone();
		}
		switch (clearType)
		{
		case ADV_PERSON_NAME:
			// The name box is cleared only on CLOSE, but the stored name is cleared whatever the
			// action.
			if(selAction==CLOSE)
			{
				adv.setText("");;
			}
			advSrchSelValues.setAdvPersonName("");
			break;
		case ADV_COMAPNY_NAME:
			if(selAction==CLOSE)
			{
				advSrchSelValues.setAdvCompanyName("");
			}
			break;
		case ADV_KEYWORD:
			if(selAction==CLOSE)
			{
				advSrchSelValues.setAdvKeyword("");
			}
			break;
		case ADV_COUNTRY:
			if(selAction==CLOSE)
			{
				advSrchSelValues.setCountry("All");
			}
			break;

		case ADV_PARTICIPTION:
			if(selAction==CLOSE)
			{
				advSrchSelValues.setPartiTypeId("All");
			}
			break;

		case ADV_FILETRATTENDEE: 
			if(selAction==CLOSE)
			{
				advSrchSelValues.setFilterOptId("0");
			}
			break;

		case ADV_CLASSFICTYPE: 
			if(selAction==CLOSE)
			{
				// Finds the closed name's position and removes that entry from both the id and
				// name lists, keeping the two parallel lists aligned.
				int position=  advSrchSelValues.getClassficTypeNames().indexOf(value);
				advSrchSelValues.getClassficType().remove(position);
				advSrchSelValues.getClassficTypeNames().remove(position);
			}
			break;
		case ADV_INTERST: 
			if(selAction==CLOSE)
			{
				int position=  advSrchSelValues.getInterestsNames().indexOf(value);
				advSrchSelValues.getInterestIds().remove(position);
				advSrchSelValues.getInterestsNames().remove(position);
			}
			break;
		case ADV_SUBCONF: 
			if(selAction==CLOSE)
			{
				advSrchSelValues.setSubConfId("0");
			}
			break;	
		case ADV_SEGMENT: 
			if(selAction==CLOSE)
			{
				advSrchSelValues.setSegment("");
			}
			break;	
		case ADV_INDUSTRY: 
			if(selAction==CLOSE)
			{
				advSrchSelValues.setIndustry("");
			}
			break;	
		case ADV_REGION: 
			if(selAction==CLOSE)
			{
				advSrchSelValues.setRegion("");
			}
			break;	
		case ADV_PRACTICE: 
			if(selAction==CLOSE)
			{
				advSrchSelValues.setPractice("");
			}
			break;
		}
				firstindex=0;
				lastindex=15;
				callGetAllPeopleForInvite(true);
			
		
	}
	private void showToast(String text)
	{
		Toast.makeText(getActivity(),text,Toast.LENGTH_LONG).show();
	}
	/**
	 * Sends the list request for the current filters and page window; showDialg picks a full
	 * progress bar for new searches and a load-more indicator for extra pages.
	 */
	private void callGetAllPeopleForInvite(final boolean showDialg)
	{
		// Removing the header before adding it again keeps the list to one header; the header is
		// inflated only the first time.
		if(lv!=null && header !=null)
		{
			lv.removeHeaderView(header);

		}
		if(header==null)
		{
			LayoutInflater layoutInflater = getActivity().getLayoutInflater();
			header=(ViewGroup) layoutInflater.inflate(R.layout.filter_header, lv, false);
			chipGroup = (ChipGroup) header.findViewById(R.id.chip_group);
			advchipfilterlay=(LinearLayout) header.findViewById(R.id.advchipfilterlay);

		}

		lv.addHeaderView(header, null, false);
		// Chips are rebuilt before the request so they reflect the filters being sent.
		addChipFilter(advSrchSelValues);
		scrollList=false;
	
		if(showDialg)
		{
			Utils.showProgessBar(getActivity(), true);
		}else
		{
			Utils.progressLoadMore(getActivity(), true);
		}
		// Either form of "all" is sent as an empty alphabet, meaning no letter filter.
		String alphabet =advAlphabet;
		if(alphabet.equalsIgnoreCase("All") || alphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
		{
			alphabet="";
		}
		
		if(advSrchSelValues==null)
		{
			loadAdvSrchDefaultParams();
		}

		// The builder holds only query parameters, so its string is the query part appended to the
		// service path below.
		Uri.Builder builder=new Uri.Builder();
		
		builder.appendQueryParameter("personId",UservaluesModel.getLoginUserValues().getUserId()  );
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
		builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
		builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());

		builder.appendQueryParameter("GroupID", groupId);


		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex",String.valueOf(lastindex) );
		builder.appendQueryParameter("orderby", "LastName,FirstName");
		builder.appendQueryParameter("participationType",advSrchSelValues.getPartiTypeId());


		builder.appendQueryParameter("attendeesHaving",advSrchSelValues.getFilterOptId());

		
		builder.appendQueryParameter("alphabet",alphabet);

		builder.appendQueryParameter("subConferenceId",advSrchSelValues.getSubConfId());

		// The industry, segment, region and practice filters are sent only when the login's
		// conference id equals this one fixed value.
		if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
			builder.appendQueryParameter("industry",advSrchSelValues.getIndustry());
			builder.appendQueryParameter("sigments",advSrchSelValues.getSegment());
			builder.appendQueryParameter("regions",advSrchSelValues.getRegion());
			builder.appendQueryParameter("practices",advSrchSelValues.getPractice());
		}

		// Captures this request's number so its reply can tell whether a newer request has been
		// sent since.
		final int seq = ++requestSeq;
		RESTServiceCall.callGETMethod(getActivity(), "Group/GetAllPeopleForInvite" + builder.toString(), null,new AsyncJsonDoneListener() {
			@Override
			public void resultJson( String errorMessage,JSONObject jsonObject) {
				
				// A reply to a request that a newer one has replaced is dropped.
				if (seq != requestSeq) {
					// Only the load-more indicator is hidden for a dropped reply; the full
					// progress bar is left for the newer request's reply to close.
					if (!showDialg)
						Utils.progressLoadMore(getActivity(), false);
					return;
				}
				if(showDialg)
				{
					Utils.showProgessBar(getActivity(), false);
				}else
				{
					Utils.progressLoadMore(getActivity(), false);	
				}
				if(errorMessage != null)
				{
					Utils.showAlertDialog(getActivity(), errorMessage);
				}else
				{
					// A first-page window means a new search, so the old rows go before the new
					// ones are added; later pages append.
					if(firstindex==0 && lastindex==15)
					{
						clearPeolpesAllValues();
					}
					JSONObject resultDataObject = jsonObject.optJSONObject("ResultData");
					if(resultDataObject!=null && resultDataObject.optJSONObject("Data") != null)
					{
						JSONArray jsonArray=  resultDataObject.optJSONObject("Data").optJSONArray("People");
						if(jsonArray!=null)
						{
							for(int i=0; i<jsonArray.length(); i++)
							{
								JSONObject jsonObject2=jsonArray.optJSONObject(i);
								if(jsonObject2!=null)
								{
									GroupMemberBO groupMemberBO=new GroupMemberBO();
									
									// Both counts are copied from each row, so the values of the
									// last row in the reply are the ones kept.
									check_propertyCount=jsonObject2.optInt("TotalRecords");
									restrictedCount=jsonObject2.optInt("RestrictedCount");
									groupMemberBO.setPersonId(jsonObject2.optString("PKPersonId"));
									groupMemberBO.setPersonName(jsonObject2.optString("PersonName"));
									groupMemberBO.setPhotoId(jsonObject2.optString("PhotoGUID").trim());
									groupMemberBO.setCompanyName(jsonObject2.optString("CompanyName"));
									groupMemberBO.setPersonStatus(jsonObject2.optString("PersonStatus"));
									groupMemberBO.setJobTitle(jsonObject2.optString("JobTitle"));
									groupMemberBO.setPhotoGuidText(jsonObject2.optString("PhotoGuidText"));
									// New people start unselected, while people already in the map
									// keep their choice across searches.
									if(!mSelected.containsKey(groupMemberBO.getPersonId()))
									{
										mSelected.put(groupMemberBO.getPersonId(),false);

									}
									mPoeples.add(groupMemberBO);
								}
							}

						}
					}

					// A new adapter is set on every reply, which resets the scroll; setSelection
					// then returns to listPosition when the list has that many items.
					viewadapter = new Viewadapter(getActivity());
					lv.setAdapter(viewadapter);
					if(lv.getAdapter().getCount() > (listPosition)){
					lv.setSelection(listPosition);
					}
					
					searchlayout.setVisibility(View.VISIBLE);
					indexLayout.setVisibility(View.VISIBLE);
					if(mPoeples.size()==0)
					{
						noDataLayout.setVisibility(View.VISIBLE);

						// With no rows and no filter of any kind, the group has nobody left to
						// invite, so the search box and index are hidden and a different message
						// is shown than for a filtered search with no hits.
						if(advSrchSelValues.getAdvPersonName().trim().length()<=0 
								&& (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
								&& advSrchSelValues.getAdvCompanyName().trim().length()<=0
								&& advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All")
								&& advSrchSelValues.getFilterOptId().equals("0")
								&& advSrchSelValues.getSubConfId().equals("0")
								)
						{
							searchlayout.setVisibility(View.GONE);
							indexLayout.setVisibility(View.GONE);
							noDatatextView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));

						
						}else
						{
							noDatatextView.setText(StringsModel.getStrings().optString(StringsModel.no_people_found));
						}
					}else
					{
						noDataLayout.setVisibility(View.GONE);

					}

					// Paging is enabled again only after a successful reply; after an error it
					// stays off until another load succeeds.
					scrollList=true;
				}
			}
		});

	}
	/**
	 * Clears rows, selections and the page window; used on view creation and after a successful
	 * invitation.
	 */
	void clearAll() {
		clearPeolpesAllValues();
		mSelected.clear();
		firstindex=0;
		lastindex=15;

	}
	void clearPeolpesAllValues() {
		mPoeples.clear();
	
	}	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Loads the next page when the last item is visible, the list holds exactly lastindex items,
	 * the server reports more records and no request is pending. From the first page this sets
	 * firstindex to 16, lastindex to 30 and listPosition to 14.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if (view.getAdapter() != null) {
			if (firstVisibleItem + visibleItemCount >= totalItemCount) {
				if(lastindex==totalItemCount)
				{
					if(check_propertyCount>lastindex)
					{
						if(scrollList)
						{
						
							if(NetworkCheck.CheckNetwork(getActivity()))
							{
								firstindex=lastindex+1;
								lastindex=lastindex+15;
								listPosition=firstindex-2;
								callGetAllPeopleForInvite(false);
							}else
							{
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}
				}
			}
		}
	}
	
	// Toggles the selection of a person, limited by restrictedCount
	boolean isPersonAddedorRemoved(int position){
		try{

			// Only a loaded position for someone other than the user and with an empty status can
			// change; any other case returns false.
			if( mPoeples.size()>position &&!mPoeples.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())&&  mPoeples.get(position).getPersonStatus().equals(""))
			{
				if(mSelected.get( mPoeples.get(position).getPersonId()).equals(false))
				{	

					// Counts the people currently marked true; with restrictedCount 5 and 5
					// already chosen, the add is refused and a toast shows the limit through
					// String.format.
					int presentSelect=0;
					Collection<Boolean> cb=mSelected.values();
					for(boolean bol:cb)
					{
						if(bol==true)
						{
							presentSelect++;
						}
					}

					if(presentSelect< restrictedCount){

						mSelected.put(mPoeples.get(position).getPersonId(),true);
						return true;
					}else {
						Utils.showToast(getActivity(), String.format(StringsModel.getStrings().optString(StringsModel.groupinvitationmorethanRestricetedCount), restrictedCount));
						return false;
					}

				}else
					if(mSelected.get( mPoeples.get(position).getPersonId()).equals(true))
					{	
						// Deselecting is never limited and returns false, the new state.
						mSelected.put(mPoeples.get(position).getPersonId(),false);		
						return false;
					}
				
		
			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return false;

	}

	/**
	 * Posts the '~'-joined ids with the conference and group; success is decided by a
	 * case-insensitive "success" in ResultMessage, after which selections are cleared and the
	 * screen leaves the same way isDetails decides for cancel.
	 */
	private void callInvitePeople(String personIds){

		try{

			Utils.showProgessBar(getActivity(), true);

			JSONObject jsonObject=new JSONObject();
			jsonObject.put("PersonIDs", personIds);
			jsonObject.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			jsonObject.put("GroupId", groupId);
			RESTServiceCall.callPostMethod(getActivity(), "Group/InvitePeople", jsonObject, new AsyncJsonDoneListener() {
				@Override
				public void resultJson( String errorMessage,JSONObject jsonObject) {

					if(errorMessage != null)
					{

						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorMessage);

					}else
					{
						Utils.showProgessBar(getActivity(), false);

						JSONObject  resultDataObject = jsonObject == null ? null : jsonObject.optJSONObject("ResultData");
						if(resultDataObject!=null){
							String resultMassage = resultDataObject.optString("ResultMessage");
							if(resultMassage.toLowerCase().contains("success"))
							{
								new TrackDetails(getActivity(),"InvitePeopleForGroups");
								Utils.showToast(getActivity(), resultDataObject.optString("DisplayMessage"));


									clearAll();
							
								if(isDetails)
								{
									// CLEAR_TOP brings an existing group details screen back to
									// the top instead of stacking a new one above this one.
									startActivity(new Intent(getActivity(),GroupDetails.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
								}else
								{
									if(getActivity().findViewById(R.id.dialogContainer)!=null)
									{
										getActivity().finish();   }
								}
							}else
							{

								// A reply without "success" shows the server's DisplayMessage and
								// leaves the selections in place, so the user can try again.
								Utils.showAlertDialog(getActivity(),resultDataObject.optString("DisplayMessage") );
							}
						}
					}}
			});
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
