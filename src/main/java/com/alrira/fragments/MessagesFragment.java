/*
 * Shows the signed-in user's message conversations as a paged, searchable, pull-to-refresh list.
 * loadMessages builds a GET query from the user's conference and person ids, a 1-based window of
 * 15 rows and the search keyword, then appends the parsed rows to mMessagesList, which
 * MessagesViewAdapter reads directly. Scrolling to the end moves the window forward by 15; typing,
 * refreshing or closing a conversation resets it to 1..15, which clears the list. requestSeq makes
 * callbacks from older requests drop their results. Tapping an unread row posts a read-status
 * update, and tapping any row opens a ConversationsDialog.
 */
package com.alrira.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.bo.MessagesBO;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagesFragment extends BaseFragment {
	private ListView lv;
	/**
	 * Inclusive 1-based window sent as startIndex and endIndex. The exact pair 1 and 15 makes
	 * loadMessages clear the list, so a reset must set both values.
	 */
	private int firstIndex = 1,lastIndex = 15;
	private EditText searchkeyword;
	private LinearLayout noDatalayout;
	private TextView noDataText; 
	private LinearLayout tipLayout; 
	private MessagesViewAdapter viewadapter;
	private String advKeyword = "";
	private int listPosition = 0;
	private ImageView search_close;
	/**
	 * totalRecords is taken from the TotalRecords field of the last parsed row, and the scroll
	 * listener compares it with lastIndex to decide whether another page exists.
	 */
	private int readColor,unReadColor,totalRecords;
	/**
	 * False while a request is in flight and set true once its response is handled, so onScroll
	 * cannot start a second page load at the same time.
	 */
	private boolean scrollList = false;
	private ArrayList<MessagesBO> mMessagesList = new ArrayList<MessagesBO>();
	private SwipeRefreshLayout swipeLayout;
	/**
	 * When false, the next loadMessages skips the load-more indicator because the swipe layout
	 * shows its own spinner; loadMessages sets it back to true straight away.
	 */
	private boolean isRefresh=true;
	/**
	 * Incremented for each request. A callback whose captured value no longer matches ignores its
	 * rows, so a slow reply to an earlier keystroke cannot append stale rows after a newer search.
	 */
	private int requestSeq = 0;

	private Message msg;
	private PendingIntent pendingIntent;
	private AlarmManager alarmManager;


	public static MessagesFragment newInstance() {
		MessagesFragment fragment = new MessagesFragment();
		return fragment;
	}

	public MessagesFragment() {
		// Required empty public constructor
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_messages, container, false);
		try {
			swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
			swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Pull-to-refresh goes back to the first page; setting isRefresh to false
					// keeps the load-more indicator hidden under the swipe spinner.
					firstIndex=1;
					isRefresh=false;
					lastIndex=15;
					loadMessages(false);
				}
			});
			readColor = getResources().getColor(R.color.black);
			unReadColor = Color.parseColor("#0f97d5");
			
			lv = (ListView)view.findViewById(R.id.list);
			searchkeyword = (EditText)view.findViewById(R.id.searchkeyword);
			if (ConfPrefData.hasKeywordSearch(getActivity())) {
				searchkeyword.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company_keyword));
			} else {
				searchkeyword.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company));
			}
			searchkeyword.setTypeface(StaticData.typeface_italic);
			search_close = (ImageView)view.findViewById(R.id.searchclose);
			lv.setBackgroundColor(getResources().getColor(R.color.gray));
			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.transp)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
			lv.setPadding(0, getResources().getDimensionPixelSize(R.dimen.divider_height), 0, getResources().getDimensionPixelSize(R.dimen.divider_height));
			
			
			
			search_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(getActivity()!=null){
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchkeyword.getWindowToken(),0);
						searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					}
					search_close.setVisibility(View.GONE);
					searchkeyword.setText("");
				}
			});

			searchkeyword.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					// Whitespace-only text counts as empty: the arrow drawable returns and the
					// close button is hidden.
					if(s.toString().trim().length()>0){
						searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					}else {
						searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Every keystroke restarts from page 1 with the new keyword. The list is
					// cleared here too, so the adapter shows an empty list at once, and stays
					// empty if the device is offline and no request is sent.
					advKeyword = s.toString();
					mMessagesList.clear();
					firstIndex=1;
					lastIndex=15;
					loadMessages(false);
					// The adapter is created on first use and reused after that.
					if(viewadapter != null && lv.getAdapter() != null){
						viewadapter.notifyDataSetChanged();
					}else {
						if(getActivity()!=null){
							viewadapter = new MessagesViewAdapter(getActivity());
							lv.setAdapter(viewadapter);
						}
					}

				}
			});

			lv.setOnScrollListener(new AbsListView.OnScrollListener() {
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if(scrollState==SCROLL_STATE_TOUCH_SCROLL && getActivity()!=null && !NetworkCheck.CheckNetwork(getActivity())){
						Utils.showNetworkOfFAlert(getActivity());
					}
				}
				public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
					if (getActivity()!=null ){

						if(NetworkCheck.CheckNetwork(getActivity())){
							// Load the next page when the end of the list is reached
							if(view.getAdapter() != null &&(firstVisibleItem + visibleItemCount >= totalItemCount) && (lastIndex==totalItemCount) && totalRecords>lastIndex && scrollList==true) {
								// Example: with rows 1..15 loaded and totalRecords 40, the window
								// becomes 16..30. If a page comes back short, for example 10 rows
								// for 16..30, totalItemCount is 25, not 30, so no further request
								// is made.
								firstIndex=lastIndex+1;
								lastIndex = lastIndex+15;
								listPosition = firstIndex;
								loadMessages(false);
							}
						}
					}
				}
			});
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);

			noDatalayout = (LinearLayout)view.findViewById(R.id.nodataLayout);
			noDataText = (TextView)view.findViewById(R.id.nodataTextView);
			tipLayout = (LinearLayout)view.findViewById(R.id.layout_tip);
			((TextView)view.findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
			// Non-premium users of one build type see a fixed tip text instead of the localized
			// inbox tip.
			if(BuildConfig.BUILDTYPE== BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()){
				((TextView)view.findViewById(R.id.tipTextView)).setText("This feature is available to Premium Participants Only. If you would like to upgrade your registration, so that you can request meetings and email other participants, please contact office@conference.example.");
			}else{
				((TextView)view.findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_inbox));
			}
            
			// The first load shows the full-screen progress bar rather than the load-more
			// indicator.
			loadMessages(true);

			if(ConfPrefData.isDisplayCards(getActivity())) {
				final StacksCardViewModel cardViewModel=ViewModelProviders.of((AppCompatActivity)getActivity()).get(StacksCardViewModel.class);

				// When cards are displayed, any touch on the list tells the shared view model to
				// close the card layout. Returning false lets the list still scroll and handle
				// clicks.
				lv.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(cardViewModel!=null)
						{
							cardViewModel.isCloseCardLayout.setValue(true);
						}
						return false;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * With no rows, the no-data layout is shown. If there is a search keyword it shows the
	 * no-results text and hides the tip; otherwise it shows the empty-inbox text with the tip.
	 */
	private void setNodataValidation(){
		if(mMessagesList.size()==0){
			noDatalayout.setVisibility(View.VISIBLE);
			if(advKeyword.trim().length()>0){
				tipLayout.setVisibility(View.GONE);
				noDataText.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
			}else {
				tipLayout.setVisibility(View.VISIBLE);
				noDataText.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_inbox));
			}
			
		}else {
			noDatalayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads mMessagesList by position. getItem returns null and getItemId returns 0, so code
	 * needing a row must index the list itself.
	 */
	private class MessagesViewAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public MessagesViewAdapter(Context ctx){
			mInflater = LayoutInflater.from(ctx);
		}


		public int getCount() {
			return mMessagesList.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * One holder field is shared by all getView calls; each call assigns it from a new inflate
		 * or from the view's tag before using it.
		 */
		private ViewHolder holder;

		class ViewHolder{
			TextView personNameView;
			TextView subjectView;
			TextView timeView;
			ImageView image;
			TextView icon_label;
			TextView separator;
		}


		public View getView(final int position, View convertView, ViewGroup parent) {
			try{
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.messagesview, null);
					holder = new ViewHolder();
					holder.personNameView = (TextView)convertView.findViewById(R.id.nameView);
					holder.subjectView = (TextView)convertView.findViewById(R.id.subjectView);
					holder.timeView = (TextView)convertView.findViewById(R.id.timeView);

					holder.image = (ImageView) convertView.findViewById(R.id.icon);

					holder.icon_label = (TextView) convertView.findViewById(R.id.nophoto_label);
					holder.separator = (TextView)convertView.findViewById(R.id.separator);

					holder.icon_label.setTypeface(StaticData.typeface_bold);
					holder.separator.setVisibility(View.GONE);

					convertView.setTag(holder);
				}else {
					holder = (ViewHolder) convertView.getTag();
				}
				// A trailing comma left by the server is dropped, so "Smith," becomes "Smith"
				// before the company name is joined after it.
				String personName = mMessagesList.get(position).getPersonName().trim();
				if(personName.endsWith(",")){
					personName = personName.substring(0,personName.length()-1);
				}
				// Rows with unread messages use unReadColor and a bold name. Read rows use
				// readColor, with the name wrapped in a black font tag.
				if(mMessagesList.get(position).getUnreadCount()>0){
					holder.personNameView.setTypeface(StaticData.typeface_regular);
					holder.subjectView.setTypeface(StaticData.typeface_regular);
					holder.timeView.setTypeface(StaticData.typeface_regular);
					
					holder.personNameView.setTextColor(unReadColor);
					holder.subjectView.setTextColor(unReadColor);
					if(mMessagesList.get(position).getCompanyName().trim().length()>0){
						holder.personNameView.setText(Utils.convertHTMLTEXT("<b>"+personName+"</b>"+", "+mMessagesList.get(position).getCompanyName()));
					}else {
						holder.personNameView.setText(Utils.convertHTMLTEXT("<b>"+personName+"</b>"));
					}
				}else {
					holder.personNameView.setTypeface(StaticData.typeface_regular);
					holder.subjectView.setTypeface(StaticData.typeface_regular);
					holder.timeView.setTypeface(StaticData.typeface_regular);
					
					holder.personNameView.setTextColor(readColor);
					holder.subjectView.setTextColor(readColor);
					if(mMessagesList.get(position).getCompanyName().trim().length()>0){
						holder.personNameView.setText(Utils.convertHTMLTEXT("<font color='#000000'>"+personName+"</font>"+", "+mMessagesList.get(position).getCompanyName()));
					}else {
						holder.personNameView.setText(Utils.convertHTMLTEXT("<font color='#000000'>"+personName+"</font>"));
					}
				}

				// A non-blank photo GUID loads a circular image with a placeholder. Otherwise the
				// text label is shown with a background colour set by Utils.
				if(mMessagesList.get(position).getPhotoGuid().trim().length()>0){
					holder.image.setVisibility(View.VISIBLE);
					holder.icon_label.setVisibility(View.GONE);
					if(getActivity()!=null)
						MyImageUtils.loadPeopleCircleImage(getActivity(), mMessagesList.get(position).getPhotoGuid(), R.drawable.nophoto, holder.image);
				}else {
					holder.image.setVisibility(View.GONE);
					holder.icon_label.setVisibility(View.VISIBLE);
					holder.icon_label.setText(mMessagesList.get(position).getPhotoGUIDText());					
					Utils.setBackgroundColor(holder.icon_label);
				}

				// The value "1" marks the user as the last sender, so the preview gets the
				// localized "you" prefix.
				if(mMessagesList.get(position).getIsLastConversationSenderId().equals("1")){
					holder.subjectView.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.you) + ": " + mMessagesList.get(position).getMessage()));
				}else{
					// Exhibitor chat previews are prefixed with a heading in the conference top
					// colour and a line break.
					holder.subjectView.setText( Utils.convertHTMLDescriptions(
							(mMessagesList.get(position).isExhibitorChat()? "<font color="+Color.parseColor(ConfPrefData.getTopColor(getActivity()))+">From Exhibitor Chat:</font><br/>" + mMessagesList.get(position).getMessage():mMessagesList.get(position).getMessage())
							));
				}

				holder.timeView.setText(mMessagesList.get(position).getFormatedDate());

				// The listener is set again on every bind because recycled views must capture the
				// position they now show.
				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							// The row is marked read only when it is unread and the device is
							// online. The dialog opens either way, and when it completes it
							// reloads the first page.
							if(mMessagesList.get(position).getUnreadCount()>0 && getActivity()!=null){
								if(NetworkCheck.CheckNetwork(getActivity())){
									serviceCallForReadMessage(position);
								}else {
									Utils.showNetworkOfFAlert(getActivity());
								}
							}
							if(getActivity()!=null){
								new ConversationsDialog(getActivity(), mMessagesList.get(position).getPersonId(), mMessagesList.get(position).getUnreadCount(), mMessagesList.get(position).getPersonName(), false, new AsyncDoneListener() {
									@Override
									public void onComplete(String error) {
										firstIndex=1;
										lastIndex=15;
										loadMessages(false);
									}
								}).show(getActivity().getSupportFragmentManager(), "ConversationsDialog");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}catch(Exception e){
				e.printStackTrace();
				// If binding fails, the listener is cleared so a recycled view cannot open the
				// conversation of the row it showed before.
				if(convertView != null){
					convertView.setOnClickListener(null);
				}
			}
			return convertView;
		}
	}
	/**
	 * Does nothing when there are no login values. When offline, it stops the swipe spinner,
	 * restores isRefresh and shows the network alert.
	 */
	public void loadMessages(boolean isForFirstTime){
		if(NetworkCheck.CheckNetwork(getActivity())){			
			if(UservaluesModel.getLoginUserValues()!=null){
				Uri.Builder builder = new  Uri.Builder();
				builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
				builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
				builder.appendQueryParameter("startIndex", String.valueOf(firstIndex));
				builder.appendQueryParameter("endIndex", String.valueOf(lastIndex));
				builder.appendQueryParameter("keyword", advKeyword);
				// Pull-to-refresh is disabled until the response is handled, so a swipe cannot
				// start an overlapping reset.
				swipeLayout.setEnabled(false);
				// Only a reset window clears the list; later pages append to it.
				if(firstIndex==1 && lastIndex==15){
					mMessagesList.clear();
				}
				scrollList=false;
				// The callback captures this value; any later call makes it stale.
				final int seq = ++requestSeq;
				if(isForFirstTime){
					if(getActivity()!=null){
						Utils.showProgessBar(getActivity(), true);
					}
				}else{
					if(isRefresh){
						if(getActivity()!=null){
							Utils.progressLoadMore(getActivity(), true);
						}
					}
				}
				isRefresh=true;


				if(getActivity()!=null){
					// builder.toString() starts with "?" followed by the encoded parameters, which
					// makes the query string appended to the endpoint path.
					RESTServiceCall.callGETMethod(getActivity(),"Message/GetMessages" +builder.toString(), null, new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String error, JSONObject resultObject) {
							if(getActivity() != null){
								// A superseded response only hides the full progress bar it may
								// have shown. The newer request handles the list and resets
								// scrollList.
								if(seq != requestSeq){
									if(isForFirstTime){
										Utils.showProgessBar(getActivity(), false);
									}
									return;
								}
								JSONObject object;
								if(error != null && error.trim().length()>0) {
									Utils.showAlertDialog(getActivity(), error);
									// A failed later page steps the window back and keeps the
									// rows, so the next scroll to the end asks again.
									if(firstIndex > 1){
										// Example: a failed 16..30 request puts the window back to
										// 1..15. With 15 rows still loaded, the next scroll to the
										// end meets the paging condition again. An error on the
										// first page instead falls through to refresh the list and
										// the no-data state.
										firstIndex = firstIndex - 15;
										lastIndex = lastIndex - 15;
										Utils.progressLoadMore(getActivity(), false);
										swipeLayout.setEnabled(true);
										scrollList = true;
										return;
									}
								}else if(resultObject!=null && resultObject.optJSONObject("ResultData") != null && resultObject.optJSONObject("ResultData").optJSONObject("Data") !=null && resultObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Messages") != null){
									JSONArray array = resultObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Messages");
									for(int i=0; i<array.length(); i++){
										object = array.optJSONObject(i);
										if(object!=null){
											// Overwritten for every row, so the value from the
											// last row in the page is the one kept.
											totalRecords = object.optInt("TotalRecords");
											MessagesBO mobj = new MessagesBO();
											mobj.setMessageId(object.optString("pkMessageId"));
											mobj.setSubject(object.optString("Subject"));
											mobj.setMessage(object.optString("Message"));
											// A missing Status field defaults to "U".
											mobj.setStatus(object.optString("Status","U"));
											mobj.setFormatedDate(object.optString("DisplayDateNew"));
											mobj.setPersonId(object.optString("PersonId"));
											mobj.setPersonName(object.optString("PersonName"));
											mobj.setCompanyName(object.optString("CompanyName"));
											mobj.setUnreadCount(object.optInt("UnreadCount"));
											mobj.setPhotoGuid(object.optString("PhotoGUID"));
											mobj.setPhotoGUIDText(object.optString("PhotoGUIDText"));
											mobj.setIsLastConversationSenderId(object.optString("IsLastConversationSenderId"));
											mobj.setExhibitorChat(object.optBoolean("IsExhibitorChat"));
											mMessagesList.add(mobj);
										}
									}

								}
								if(isForFirstTime){
									Utils.showProgessBar(getActivity(), false);
								}else {
									Utils.progressLoadMore(getActivity(), false);
								}
								// The adapter is created here if the list has none yet, for
								// example when the first reply arrives before any search typing.
								if(viewadapter != null && lv.getAdapter() != null){
									viewadapter.notifyDataSetChanged();
								}else {
									viewadapter = new MessagesViewAdapter(getActivity());
									lv.setAdapter(viewadapter);
								}
								if(swipeLayout.isRefreshing()){
									swipeLayout.setRefreshing(false);
								}
								swipeLayout.setEnabled(true);

								// Runs after the adapter update, so the empty state matches the
								// list as just rebuilt.
								setNodataValidation();
								// Paging is allowed again only after the rows and window are
								// consistent.
								scrollList = true;
							}
						}
					});
				}
			}
		}else if(getActivity()!=null){
			// isRefresh is restored here because no request was made to reset it.
			swipeLayout.setRefreshing(false);
			isRefresh=true;
			Utils.showNetworkOfFAlert(getActivity());
		}
	}

	/**
	 * The row object is captured before the request, so its unread count is zeroed even if a
	 * reload rebuilds the list in the meantime. The count is set to 0 whatever error the callback
	 * receives.
	 */
	void serviceCallForReadMessage(final int position){
		try {
			JSONObject requestData =  new JSONObject();
			requestData.put("messageId", mMessagesList.get(position).getMessageId());
			requestData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			requestData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

			final MessagesBO readItem = mMessagesList.get(position);
			if(getActivity()!=null){
				RESTServiceCall.callPostMethod(getActivity(),"Message/UpdateMessageStatus" ,requestData, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject completeResult) {
						readItem.setUnreadCount(0);
						if(viewadapter != null && lv.getAdapter() != null){
							viewadapter.notifyDataSetChanged();
						}else {
							if(getActivity()!=null){
								viewadapter = new MessagesViewAdapter(getActivity());
								lv.setAdapter(viewadapter);
							}
						}
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
