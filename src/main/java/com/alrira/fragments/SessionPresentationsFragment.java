/*
 * Lists the presentation documents of the agenda item in AgendaDetailsDialog.agendaBo and opens
 * one when its row is tapped. onCreateView fetches once when a network is reported; the callback
 * parses the "Presentations" array into mDocuments, and bindPresentations draws one row with a
 * file-type icon and a divider per document. A reply with no documents hides the list and shows
 * the no-presentation layout.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Documents_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionPresentationsFragment extends BaseFragment {

	private LinearLayout list;
	/**
	 * Documents from the last successful reply, cleared before each parse and looked up by row
	 * position when tapped.
	 */
	private ArrayList<Documents_BO> mDocuments = new ArrayList<Documents_BO>();
	private LinearLayout nodataLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.persondetails_child, container, false);///All child layout is same

		list = rootView.findViewById(R.id.list);
		nodataLayout = rootView.findViewById(R.id.nodataLayout);
		((TextView)rootView.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_presentation_found));

		if(NetworkCheck.CheckNetwork(getActivity())){
            callGetPresentationsByEventId();
        }else{
			Utils.showNetworkOfFAlert(getActivity());
		}
		return rootView;
	}

	/**
	 * Sends the login user's conference and user ids and the agenda item id; the spinner shown
	 * here is hidden on each branch of the callback.
	 */
	private void callGetPresentationsByEventId() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(getActivity(), "Agenda/GetPresentationsByEventId?conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId()
		+"&personId="+UservaluesModel.getLoginUserValues().getUserId()
		+"&newsandEventsId="+AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId(), null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String result, JSONObject resultObj) {
				// Closed before the reply: only the spinner it showed is taken down.
				if (getActivity() == null) {
					Utils.showProgessBar(null, false);
					return;
				}
				// A non-null result is error text shown in an alert; resultObj is then not read.
				if (result != null) {
					Utils.showAlertDialog(getActivity(), result);
					Utils.showProgessBar(getActivity(), false);
				} else {
					mDocuments.clear();
					JSONObject jsonObj = resultObj;

					JSONObject resultData = jsonObj.optJSONObject("ResultData");

					// A missing ResultData or Data object skips parsing, so the list stays empty
					// and the placeholder is shown.
					if (resultData != null
					&& resultData.optJSONObject("Data")!=null) {
						try {
							Utils.showProgessBar(getActivity(), false);

							JSONArray presentation =resultData.optJSONObject("Data").optJSONArray("Presentations");

							if (presentation != null && presentation.length() > 0) {
								for (int i = 0; i < presentation.length(); i++) {
									Documents_BO documents_BO = new Documents_BO();
									JSONObject jsonObject = presentation.optJSONObject(i);

									documents_BO.setDocId(jsonObject.optString("Id")); //document id
									documents_BO.setPdfName(jsonObject.optString("FileName"));
									documents_BO.setPath(jsonObject.optString("FilePath"));
									documents_BO.setTitle(jsonObject.optString("Title"));

									mDocuments.add(documents_BO);
								}
							}
						} catch (Exception ex) {
							// A parse failure keeps the documents already added, so those rows
							// still appear.
							ex.printStackTrace();
						}
					}else{
						Utils.showProgessBar(getActivity(), false);
					}

					// With no documents the list is hidden and the placeholder shown in its place.
					if (mDocuments.size() > 0) {
						list.setVisibility(View.VISIBLE);
						bindPresentations();
					}else{
						list.setVisibility(View.GONE);
						nodataLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	void bindPresentations() {
		list.removeAllViews();
		for (int i = 0; i < mDocuments.size(); i++) {
			final int position=i;
			View row = LayoutInflater.from(getActivity()).inflate( R.layout.presentation_row_new, null);
			
			TextView title = (TextView) row.findViewById(R.id.title);
			ImageView icon = (ImageView) row.findViewById(R.id.icon);

			title.setTypeface(StaticData.typeface_bold);
			
			// The icon comes from the lower-cased path ending, e.g. "Deck.PPTX" becomes ".pptx"
			// and gets the ppt icon; any other ending, or none, gets the web icon.
			String attachmentType = mDocuments.get(i).getPath().toLowerCase(Locale.getDefault());
			
			if (attachmentType.endsWith(".pdf")) {
				icon.setImageResource(R.drawable.presentation_pdf);
			} else if (attachmentType.endsWith(".pptx") || attachmentType.endsWith(".ppt")) {
				icon.setImageResource(R.drawable.presentation_ppt);
			} else if (attachmentType.endsWith(".doc") || attachmentType.endsWith(".docx")) {
				icon.setImageResource(R.drawable.presentation_word);
			} else if (attachmentType.endsWith(".xls") || attachmentType.endsWith(".xlsx")) {
				icon.setImageResource(R.drawable.presentation_excel);
			}else if(attachmentType.endsWith(".txt")){
				icon.setImageResource(R.drawable.presentation_text);
			}else {
				icon.setImageResource(R.drawable.presentation_web);
			}
			
			// A blank title falls back to the file name for the row text.
			if (mDocuments.get(i).getTitle().trim().length() > 0) {
				title.setText(mDocuments.get(i).getTitle());
			} else {
				title.setText(mDocuments.get(i).getPdfName());
			}

			// A tap opens the document's path with its id and title under the localized
			// presentation-details heading.
			row.setOnClickListener(v -> new OpenDocumentUtils(getActivity()).openDocument(
			StringsModel.getValue(StringsModel.presentation_details),
			mDocuments.get(position).getPath(),
			true, true, true, mDocuments.get(position).getDocId(), false, true,
			mDocuments.get(position).getTitle()));

			list.addView(row);
			
			// A gray divider of divider_height pixels follows each row.
			View view = new View(getActivity());
			view.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, getResources()
			.getDimensionPixelSize(R.dimen.divider_height)));
			view.setBackgroundColor(getResources().getColor(R.color.gray));
			list.addView(view);
		}
	}
}
