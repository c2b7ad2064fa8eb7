/*
 * Tracks suggestions the user picks in a multi-token autocomplete field and turns the typed text
 * into HTML for posting. setAdapterOnItemCliclListner must run first, because it stores the text
 * view that setAdaper and both text getters use. Each pick appends an Item to postedArray. The
 * getters then turn picked names into anchor tags, and getPostedText also turns hashtags into
 * anchors. getemailIds reads the same postedArray and builds comma-separated id lists by tag type.
 * initilizations clears the picks between posts.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;

public class AutoCompleteTextViewMaintance {

	private final Activity activity;
	private AutocompleteCustomArrayAdapter adapter;
	/**
	 * Holds the items picked in click order, including repeats, and is shared with the adapter
	 * built in setAdaper.
	 */
	public ArrayList<Item> postedArray = new ArrayList<Item>();
	public final static String KEY_SERVER_MESSEGGE = "msg";
	public final static String KEY_SERVER_WEB_MESSEGGE ="webmsg";
	/**
	 * These four id lists are filled only by getemailIds.
	 */
	public String personId ="", sessionID ="", companyID ="",FloorPlanId ="";
	public final static String TOP_BOTTOM = "TOP_BOTTOM";
	public final static String BOTTOM_TOP ="BOTTOM_TOP";
	private CustomMultiAutopTextView edittext_statusUpdate;

	public AutoCompleteTextViewMaintance(Activity activity) {
		super();
		this.activity = activity;
		initilizations();
	}

	public void initilizations() {
		postedArray.clear();
		if(adapter!=null)
		{
			adapter.isMatchbleString=false;
		}
	}

	public void setAdapterOnItemCliclListner(CustomMultiAutopTextView edittext_statusUpdate) {
		this.edittext_statusUpdate=edittext_statusUpdate;

		edittext_statusUpdate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
				if(adapter!=null)
				{
					adapter.isMatchbleString=false;
				}
				Item item;
				// If the adapter's list is empty, an empty Item is recorded instead, so
				// postedArray still grows by one on every click.
				if (!adapter.animalList.isEmpty()) {
					item = adapter.animalList.get(position);
				} else {
					item = new Item();
				}
				postedArray.add(item);
			}
		});
	}

	private Item getItems(CharSequence text) {
		for (final Item itemdata : adapter.animalList) {
			if (text.equals(itemdata.getName())) {
				return itemdata;
			}
		}
		return new Item();
	}

	public void setAdaper(ArrayList<Item> list,
                          ArrayList<String> m_demoSuggestions, String displayname, String key) {
		// The adapter is built only on the first call. Later calls keep the suggestions given
		// then, and only rebind the adapter, reset the tokenizer and refresh.
		if (adapter == null) {
			adapter = new AutocompleteCustomArrayAdapter(activity,
					R.layout.test, m_demoSuggestions, edittext_statusUpdate, false,postedArray,key);
		}
		edittext_statusUpdate.setAdapter(adapter);
		// Suggestions start appearing after one typed character.
		edittext_statusUpdate.setThreshold(1);
		edittext_statusUpdate.setTokenizer(new CommaTokenizer());
		adapter.notifyDataSetChanged();
	}

	public String getPostedTextWEB(String key){
		String msg = edittext_statusUpdate.getText().toString();
        // Html.fromHtml turns the field's text into plain text before any anchors are added.
        Spanned spanned=Html.fromHtml(msg);
        msg=spanned.toString();
        return replacePersonAndFloorplanText(msg, key);
	}


	public String getPostedText(String key){
		String msg = edittext_statusUpdate.getText().toString();
		Spanned spanned=Html.fromHtml(msg);
		msg=spanned.toString();

		// Both branches run the hashtag pass, but name anchors are added only when something has
		// been picked.
		if(postedArray.size()>0)
		{
			msg = replacePersonAndFloorplanText(msg, key);
			msg=replaceHashText(msg);
		}
		else
		{
			msg=replaceHashText(msg);
		}
		return msg;
	}
	private String replacePersonAndFloorplanText(String msg, String key){

		// The LinkedHashMap keeps one anchor per name, taken from the first picked item with that
		// name, because the containsKey check skips later ones.
		Map<String, String> anchors = new LinkedHashMap<String, String>();
		switch (key) {

			case KEY_SERVER_WEB_MESSEGGE:
				for (Item item: postedArray) {
					if (msg.contains(item.getName()) && !anchors.containsKey(item.getName())){
						if (item.getTagType().equals("Floorplan")) {

							String newURL = item.getAdditionalInfo().replaceAll("http://", "https://");
							anchors.put(item.getName(), "<a class=\"tf_red fancybox.iframe FloorplanTag\" href=\"" + newURL + "\" style=\"text-decoration:none\">" + item.getName() + "</a>");

						} else {
							// For non-floorplan items, the href is the item's id, then
							// JamsWhatsNew.SPECIALONE, then the tag type.
							anchors.put(item.getName(), "<a href=\"" + item.getPersonID() + JamsWhatsNew.SPECIALONE + item.getTagType() + "\" style=\"text-decoration:none\">"
									+ item.getName() + "</a>");
						}
					}
				}
			 break;

			case KEY_SERVER_MESSEGGE:
				for (Item item: postedArray) {
					if (msg.contains(item.getName()) && !anchors.containsKey(item.getName())){

						if (item.getTagType().equals("Floorplan")) {
							anchors.put(item.getName(), "<a href=\"" + item.getAdditionalInfo() + "\" style=\"text-decoration:none\">" +
									"" + item.getName() + "</a>");
						} else {
							anchors.put(item.getName(), "<a href=\"" + item.getPersonID() + JamsWhatsNew.SPECIALONE + item.getTagType() + "\" style=\"text-decoration:none\">" +
									"" + item.getName() + "</a>");
						}

					}
				}
			 break;

			// Any other key builds no anchors, so replaceAllOnce returns msg unchanged.
			default:
				break;

		}

		return replaceAllOnce(msg, anchors);
	}

	private static String replaceAllOnce(String msg, Map<String, String> anchors) {
		if (anchors.isEmpty()) {
			return msg;
		}
		List<String> names = new ArrayList<String>(anchors.keySet());
		// Longest names come first, so the alternation prefers a longer name over its prefix. With
		// "Ann" and "Ann Lee" picked, the text "Ann Lee" becomes one "Ann Lee" anchor, not an
		// "Ann" anchor followed by " Lee".
		Collections.sort(names, new Comparator<String>() {
			public int compare(String a, String b) {
				return b.length() - a.length();
			}
		});
		StringBuilder regex = new StringBuilder();
		for (String name : names) {
			if (regex.length() > 0) {
				regex.append('|');
			}
			// Pattern.quote makes regex metacharacters in names match literally.
			regex.append(Pattern.quote(name));
		}
		Matcher m = Pattern.compile(regex.toString()).matcher(msg);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// This single pass never rescans text it has already inserted, so a name that appears
			// inside another anchor's markup is not replaced again. quoteReplacement keeps any '$'
			// or '\' in the anchor literal.
			m.appendReplacement(sb, Matcher.quoteReplacement(anchors.get(m.group())));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private String replaceHashText(String msg){
		// "#expo" becomes an anchor with href "expo~HashTag" and the text "#expo". The matched
		// word is replaced only at the position where it was found.
		Pattern MY_PATTERN = Pattern.compile("(#\\w+)");
		Matcher mat = MY_PATTERN.matcher(msg);
		StringBuffer sb = new StringBuffer();
		while (mat.find()) {
			String word = mat.group(1);
			if (word!=null && word.length()>0) {
				// The '#' is removed from the href only, while the link text keeps it.
				mat.appendReplacement(sb, Matcher.quoteReplacement("<a href=\""+word.replaceAll("#","")+ "~HashTag"+"\"  style=\"text-decoration:none\">"+word+"</a>"));
			}
		}
		mat.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Collects the ids of the tagged items into comma-separated person, session, company and floor plan id fields.
	 */
	public void getemailIds(){
		// Resetting all four fields means each call rebuilds the lists from the current
		// postedArray alone.
		personId = "";sessionID = "";companyID = "";FloorPlanId = "";
		ArrayList<HashMap<String, String>> mapslist = new ArrayList<HashMap<String, String>>();
		for (Item item : postedArray) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Tag types other than these four add nothing.
			switch (item.getTagType()) {
				case "Floorplan":
					map.put("&floorplanIds", item.getPersonID());
					mapslist.add(map);
					break;
				case "Company":
					map.put("&companyids", item.getPersonID());
					mapslist.add(map);
					break;
				case "Session":
					map.put("&sessionids", item.getPersonID());
					mapslist.add(map);
					break;
				case "Person":
					map.put("&personIds", item.getPersonID());
					mapslist.add(map);
					break;
				default:
					break;
			}
		}
		// Each map has one entry, so values are appended in pick order, with duplicates kept. For
		// example, Person items with ids 5, 9 and 5 give personId "5,9,5".
		for (Map<String, String> nextmap : mapslist) {
			Set<java.util.Map.Entry<String, String>> entrySet = nextmap.entrySet();
			for (java.util.Map.Entry<String, String> entry : entrySet) {
				switch (entry.getKey()) {
					case "&floorplanIds":
						if (FloorPlanId.length() > 0) {
							FloorPlanId = FloorPlanId + "," + entry.getValue();
						} else {
							FloorPlanId = entry.getValue();
						}
						break;
					case "&companyids":
						if (companyID.length() > 0) {
							companyID = companyID + "," + entry.getValue();
						} else {
							companyID = entry.getValue();
						}
						break;
					case "&sessionids":
						if (sessionID.length() > 0) {
							sessionID = sessionID + "," + entry.getValue();
						} else {
							sessionID = entry.getValue();
						}
						break;
					case "&personIds":
						if (personId.length() > 0) {
							personId = personId + "," + entry.getValue();
						} else {
							personId = entry.getValue();
						}
						break;
					default:
						break;
				}
			}
		}
	}

}
