/*
 * Shows one post, video or document at the top of the screen, with its comment thread below, and
 * lets the user add and delete comments. Callers set the public static fields before the view is
 * created: cmgFrom picks which static object fills the header, and status_Id names the thread.
 * onCreateView builds the views, fills the header through dataAssign, then loads the comments.
 * callGetCommentsByStatusId appends the server rows to mComments, may rebuild feed and the header
 * through readFeed, and ends in showData. Posting or deleting a comment sends a POST, and on
 * success clears mComments and loads the thread again.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Jamsdependices.AutoCompleteTextViewMaintance;
import com.alrira.Jamsdependices.CustomMultiAutopTextView;
import com.alrira.Jamsdependices.Item;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.Jamsdependices.AlriraTextLinkHandle;
import com.alrira.bo.Comments_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.SocialFeedBO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.BaseFragment;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every instance reads and writes the same static fields, so the last values set by a caller, or
 * by readFeed, decide what any later instance shows.
 */
public class CommentFragment extends BaseFragment {

	private RecyclerView commentsList;

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private TextView title;
	private TextView filename;
	private WebView webview;
	private TextView date;
	private TextView personName;
	private TextView companyName;
	private TextView commentCount;
	private ImageView iconView;
	/**
	 * Backs the adapter. The response handler only appends to this list, so every reload path
	 * clears it first; a reload without the clear would show each comment twice.
	 */
	ArrayList<Comments_BO> mComments = new ArrayList<Comments_BO>();
	/**
	 * status_Id is sent with every load and post. comment_Id is set just before a delete. userId
	 * decides whether the delete icon shows on every row. userIcon controls the header photo
	 * block. cmgFrom must be non-null before the view is built, because dataAssign calls equals on
	 * it.
	 */
	public static String status_Id, cmgFrom, comment_Id, userId, userIcon;
	/**
	 * Header source when cmgFrom is "videos", "youtubeplayer" or "videoplayer".
	 */
	public static Videos_BO video;
	/**
	 * Header source for the feed cases. readFeed replaces it with an object built from the server
	 * response.
	 */
	public static SocialFeedBO feed;
	/**
	 * Header source when cmgFrom is "documents".
	 */
	public static Documents_BO document;
	private ImageView videoThumbnail;
	private Button postComment;
	private EditText editView;
	/**
	 * Root view kept so the asynchronous callbacks in showData and readFeed can still find views
	 * after onCreateView has returned.
	 */
	public View view__;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.commentsview_recyclerlayout, container, false);
		view__ = view;
		try {
			if (getActivity() != null) {
				// Must exist before initUi runs, because initUi wires the comment input to this
				// helper.
				autoCompleteTextViewMaintance = new AutoCompleteTextViewMaintance(getActivity());
			}
			// initUi also fills the header by calling dataAssign. The list setup and listeners
			// that follow use the views it binds.
			initUi(view);
			setCommentsListViewProperties();
			HandleListners(view);
			mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

				@Override
				public void onRefresh() {
					// The swipe spinner stops at once. The progress bar shown by
					// callGetCommentsByStatusId covers the reload instead.
					mSwipeRefreshLayout.setRefreshing(false);
					if (NetworkCheck.CheckNetwork(getActivity())) {
						// Cleared before reloading, because the response handler appends rows
						// rather than replacing them.
						mComments.clear();
						callGetCommentsByStatusId();
					} else {
						Utils.showNetworkOfFAlert(getActivity());
					}
				}
			});
			// First load of the thread. Without a network, the header is still shown from the
			// static fields, but no comments are loaded.
			if (NetworkCheck.CheckNetwork(getActivity())) {
				callGetCommentsByStatusId();
			} else {
				Utils.showNetworkOfFAlert(getActivity());
			}
		} catch (Exception e) {
			// Any failure during setup is only printed, and the partly filled view is still
			// returned.
			e.printStackTrace();
		}
		return view;
	}

	private void HandleListners(View view) {
		// Tapping the header image plays the video or opens the photo, depending on which static
		// object drives the header.
		videoThumbnail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					// The same three cmgFrom values and non-null check as in dataAssign. Any other
					// case falls through to the feed.
					if ((cmgFrom.equals("videos") || cmgFrom.equals("youtubeplayer") || cmgFrom.equals("videoplayer")) && video != null) {
						if (video.getYoutubeId().trim().length() > 0) {
							// For the video object, only the text "true" (in any case) counts as
							// YouTube. The feed branch below also accepts "1".
							boolean isYoutube = video.getIsYoutubeVideo().trim().equalsIgnoreCase("true") ? true : false;
							new LaunchVideoPlayer(getActivity()).launchPlayer(video.getYoutubeId().trim(), video.getVideoId().trim(), video.getVideoTitle().trim(), isYoutube, true, false, false);
							// After the player starts, a viewer record is inserted. When that call
							// completes, the local view count rises by one, for example "7"
							// becomes "8", while an empty count or "0" becomes "1".
							TrackMobileUserMethods.callInsertTrackViewer(getActivity(), video.getVideoId(), "Video", "Insert", new AsyncDoneListener() {
								
								@Override
								public void onComplete(String result) {
									if (video.getViewsCount().trim().length() > 0 && !video.getViewsCount().trim().equalsIgnoreCase("0")) {
										video.setViewsCount(String.valueOf(Integer.parseInt(video.getViewsCount().trim()) + 1));
									} else {
										video.setViewsCount("1");
									}
								}
							});
						} else {
							Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
						}
					} else {
						if (feed != null) {
							if (feed.isVideoUpdate()) {
								if (feed.getYouVideoID().trim().length() > 0) {
									boolean isYoutube = feed.getIsyoutubevideo().trim().equalsIgnoreCase("1") || feed.getIsyoutubevideo().trim().equalsIgnoreCase("true") ? true : false;
									new LaunchVideoPlayer(getActivity()).launchPlayer(feed.getYouVideoID().trim(), feed.getVideoId().trim(), feed.getVideoTitle().trim(), isYoutube, true, true, false);
								} else {
									Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
								}
							} else if (feed.isPhotoUpdate()) {
								// A photo with a non-empty album name and a numeric album id above
								// zero opens the album grid. Otherwise the single image opens in
								// the detail screen.
								if (feed.getOriginalPath().toString().trim().length() > 0) {
									if (feed.getAlbumName() != null && feed.getAlbumName().trim().length() > 0 && Integer.valueOf(feed.getAlbumId().trim()) > 0) {
										ImageGridActivity.cmg_frm = "JAM_ALBUM";
										ImageGridActivity.jamsAlbumId = feed.getAlbumId().trim();
										ImageGridActivity.albumName = feed.getAlbumName().trim();
										startActivity(new Intent(getActivity(), ImageGridActivity.class));
									} else {
										ImageDetailFragment.isFromJams = true;
										JamsImageDetailActivity.url = feed.getOriginalPath();
										// The text "added a new photo" (in any case) counts as no
										// caption. Any other message is passed on as the caption.
										if (!feed.getMessage().trim().equalsIgnoreCase("added a new photo")) {
											JamsImageDetailActivity.caption = feed.getMessage().trim();
										} else {
											JamsImageDetailActivity.caption = null;
										}
										JamsImageDetailActivity.postedDate = feed.getDate();
										JamsImageDetailActivity.postedBy = feed.getPersonName();
										startActivity(new Intent(getActivity(), JamsImageDetailActivity.class));
									}
								}
							}
						}
					}
				} else {
					Utils.showNetworkOfFAlert(getActivity());
				}

			}
		});

		// Posting reads edittext_statusUpdate, the tagging input, not editView.
		postComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// When Utils.checkProfileVisibility returns true, the click stops here and nothing
				// is posted.
				if (Utils.checkProfileVisibility(getActivity())) {
					return;
				}
				// Blank or whitespace-only input shows a toast instead of posting.
				if (edittext_statusUpdate.getText().toString().trim().length() > 0) {

					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), 0);

					// The helper produces two forms of the same text. "msg" is sent as comment and
					// "webmsg" as WebComment.
					final String statusUpdate = autoCompleteTextViewMaintance.getPostedText("msg");
					String statusUpdateForWeb = autoCompleteTextViewMaintance.getPostedTextWEB("webmsg");
					if (NetworkCheck.CheckNetwork(getActivity())) {
						callPostComment_V3(statusUpdate, statusUpdateForWeb, view);
					} else {
						Utils.showNetworkOfFAlert(getActivity());
					}

				} else {
					Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
				}
			}
		});
	}

	private void setCommentsListViewProperties() {
		// The custom manager slows smooth scrolling and absorbs index errors during layout.
		final WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mLayoutManager.setSmoothScrollbarEnabled(true);
		commentsList.setLayoutManager(mLayoutManager);
		// The list does not dispatch nested scroll events to a scrolling parent.
		commentsList.setNestedScrollingEnabled(false);
		commentsList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
	}

	private void initUi(View v) {
		commentsList = (RecyclerView) v.findViewById(R.id.list);
		title = (TextView) v.findViewById(R.id.title);
		title.setTypeface(StaticData.typeface_bold);
		filename = (TextView) v.findViewById(R.id.filename);
		webview = (WebView) v.findViewById(R.id.webview);
		// The web view's default font size comes from an integer resource, so it matches the app's
		// text size setting.
		webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
		date = (TextView) v.findViewById(R.id.date);
		personName = (TextView) v.findViewById(R.id.personNameView);
		LinkifyCompat.addLinks(personName, Linkify.WEB_URLS);
		companyName = (TextView) v.findViewById(R.id.companyNameView);
		commentCount = (TextView) v.findViewById(R.id.commentCount);
		videoThumbnail = (ImageView) v.findViewById(R.id.videoImageView);
		iconView = (ImageView) v.findViewById(R.id.viewedimage);
		postComment = (Button) v.findViewById(R.id.send);
		editView = (EditText) v.findViewById(R.id.editView);

		postComment.setText(StringsModel.getValue(StringsModel.send_btn));
		postComment.setTypeface(StaticData.typeface_bold);
		editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));

		title.setTypeface(StaticData.typeface_bold);
		personName.setTypeface(StaticData.typeface_regular);

		editView.setTypeface(StaticData.typeface_regular);
		// The input that posting reads, with the tagging helper attached just below.
		edittext_statusUpdate = (CustomMultiAutopTextView) v.findViewById(R.id.statusUpdate);
		edittext_statusUpdate.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));
		// The suggestion dropdown is 150dp tall, converted to pixels for the current screen
		// density.
		edittext_statusUpdate.setDropDownHeight((int) Utils.convertDpToPixel(150, getActivity()));
		autoCompleteTextViewMaintance.setAdapterOnItemCliclListner(edittext_statusUpdate);
		ArrayList<Item> Bitvmapkey = new ArrayList<Item>();
		ArrayList<String> Bitvmapvalue = new ArrayList<String>();
		String topstr = "";
		// The helper starts with empty key and value lists and an empty top string. The mode
		// string is passed as given.
		autoCompleteTextViewMaintance.setAdaper(Bitvmapkey, Bitvmapvalue, topstr, "BOTTOM_TOP");
		// LinkMovementMethod makes links inside the input respond to taps. Selection 0 puts the
		// cursor at the start.
		edittext_statusUpdate.setMovementMethod(LinkMovementMethod.getInstance());
		edittext_statusUpdate.setSelection(0);

		// The header reflects the static fields as they are at creation. readFeed calls dataAssign
		// again once server data arrives.
		dataAssign(v);
	}

	/**
	 * Separates an id from a target type in internal links, for example "42~Person".
	 */
	public static String SPECIALONE = "~";

	/**
	 * Routes a tapped link. For "42~Company", the text splits into ["42","Company"], and company
	 * details open for id 42. Types other than Company, Person and Session do nothing.
	 */
	private void callScrrns(String url) {
		try {
			if (url.contains(SPECIALONE)) {
				String[] array = url.split(SPECIALONE);
				switch (array[1]) {
				case "Company":
					CompanyMethods.callCompanyDetails(getActivity(), array[0], 111, null);
					break;
				case "Person":
					PeopleMethods.callPersonDetails(getActivity(), array[0], "0", 3, null);
					break;
				case "Session":
					AgendaMethods.callGetSessionDetailsById(getActivity(), array[0], false, null);
					break;
				}
			} else {
				// A link without the separator is either a mailto address, a PDF, or any other URL
				// opened in the FloorPlan screen.
				if (!com.renveLia.Utils.checkNUll(url)) {
					if (url.contains("mailto:")) {
						// The address is the part before any query, with percent escapes decoded,
						// before it is passed as EXTRA_EMAIL.
						String email = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart().split("\\?", 2)[0]);
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email });
						emailIntent.setType("message/rfc822");
						getActivity().startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
					} else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
						Utils.openPDFDocuments(JamsWhatsNew.Jamsactivity, url, url, false, true, false, null, false, true, "");
					} else {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							// FloorPlan is set up through its static fields before it starts, with
							// the URL used as both header and source.
							FloorPlan.am_count = 11;
							FloorPlan.headerString = url;
							FloorPlan.pdf = url;
							FloorPlan.isShowHome = true;
							getActivity().startActivity(new Intent(getActivity(), FloorPlan.class).putExtra("showDialog", true));
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Fills the header. The photo block comes first, then exactly one of the documents, video or
	 * feed branches, each requiring its object to be non-null. If none matches, the header views
	 * keep their layout defaults.
	 */
	private void dataAssign(View view) {
		// A null userIcon hides the photo block. An empty one shows the feed's PhotoGUIDText in a
		// coloured label, or the default image when there is no feed.
		if (userIcon != null) {
			view.findViewById(R.id.viewedimage_layout).setVisibility(View.VISIBLE);
			if (userIcon.trim().length() > 0) {
				MyImageUtils.loadPeopleCircleImage(getActivity(), userIcon, R.drawable.nophoto, iconView);
			} else {
				if (feed != null) {
					TextView nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
					nophoto_label.setTypeface(StaticData.typeface_bold);
					nophoto_label.setText(feed.getPhotoGUIDText());
					nophoto_label.setVisibility(View.VISIBLE);
					Utils.setBackgroundColor(nophoto_label);
				} else {
					iconView.setImageResource(R.drawable.nophoto);
				}
			}
		} else {
			view.findViewById(R.id.viewedimage_layout).setVisibility(View.GONE);
		}

		if (cmgFrom.equals("documents") && document != null) {
			setTitle1(document.getTitle());
			if (document.getDocCompanyName() != null && document.getDocCompanyName().trim().length() > 0) {
				// The company is appended in brackets, as in "Name (Company)", and the separate
				// company line gets an empty string.
				setPersonName(document.getDocPersonName() + " (" + document.getDocCompanyName() + ")");
			} else {
				setPersonName(document.getDocPersonName());
			}
			setCompanyName("");
			setDate(document.getDate());
			String fileName = document.getPdfName();
			// The size goes on a second line, as in "report.pdf\n2 MB". An empty size leaves just
			// the name.
			if (document.getSize().trim().length() > 0) {
				filename.setText(fileName + "\n" + document.getSize());
			} else {
				filename.setText(fileName);
			}
			filename.setVisibility(View.VISIBLE);
			view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);

		} else if ((cmgFrom.equals("videos") || cmgFrom.equals("youtubeplayer") || cmgFrom.equals("videoplayer")) && video != null) {
			setVideoThumbnail(video.getThumbnailImage());
			setTitle1(video.getVideoTitle());
			if (video.getCompanyName() != null && video.getCompanyName().trim().length() > 0) {
				setPersonName(video.getPersonName() + " (" + video.getCompanyName() + ")");
			} else {
				setPersonName(video.getPersonName());
			}
			setCompanyName("");
			setDate(video.getDate());
			filename.setVisibility(View.GONE);
			view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
		} else if ((cmgFrom.equalsIgnoreCase("jams") || cmgFrom.equalsIgnoreCase("globalsearch") || cmgFrom.equalsIgnoreCase("pushAlert")) && feed != null) {
			date.setVisibility(View.GONE);
			companyName.setVisibility(View.GONE);
			filename.setVisibility(View.GONE);
			setTitle1(feed.getPersonName());
			// A message containing a table is split in two. The text before the first "<br/>", or
			// before "<table" if there is no "<br/>", becomes the caption. Everything from
			// "<table" to the end goes to the web view. For example, "Hi<br/><table>…</table>"
			// gives caption "Hi" and html "<table>…</table>".
			if (feed.getMessage().contains("<table")) {
				webview.setVisibility(View.VISIBLE);
				int captionEnd = feed.getMessage().indexOf("<br/>");
				if (captionEnd < 0) {
					captionEnd = feed.getMessage().indexOf("<table");
				}
				String statusMsg = feed.getMessage().substring(0, captionEnd);
				statusMsg = statusMsg.replaceAll("<br/>", "");
				statusMsg = getLinksAppendedWithAnchorTag(statusMsg);

				String html = feed.getMessage().substring(feed.getMessage().indexOf("<table"), feed.getMessage().length());
				try {
					// A non-empty result from getHtmlTitleText replaces the table html. A failure
					// keeps the raw table.
					String webMsg = Utils.getHtmlTitleText(html.toString());
					if (webMsg != null && webMsg.trim().length() > 0) {
						html = webMsg;
					}
				} catch (Exception e) {

				}
				webview.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
				// The caption is set directly instead of through setPersonName, so it skips
				// getLocalizedStatusUpdates. It gets the same underline removal and link routing.
				setPersonName(null);
				personName.setText(Utils.convertHTMLTEXT(statusMsg));
				personName.setVisibility(View.VISIBLE);
				SpannableString s = new SpannableString(personName.getText());
				personName.setText(Utils.removeUnderlineForLinks(s));
				personName.setMovementMethod(new AlriraTextLinkHandle() {
					@Override
					public void onLinkClick(String url) {
						callScrrns(url);
					}
				});
			} else {
				if (feed.isDocUpdate()) {
					// When Jams.comingfrom is "myaccountInfo", a document update shows
					// MessageDetails.Description instead of the localized message.
					if (!Jams.comingfrom.equalsIgnoreCase("myaccountInfo")) {
						String statusUpdate = Utils.getLocalizedStatusUpdates(feed.getMessage());
						statusUpdate = getLinksAppendedWithAnchorTag(statusUpdate);
						setPersonName(statusUpdate);
					} else if (feed.getMsgDetails() != null && feed.getMsgDetails().optString("Description").trim().length() > 0) {
						String statusUpdate = feed.getMsgDetails().optString("Description").trim();
						statusUpdate = getLinksAppendedWithAnchorTag(statusUpdate);
						setPersonName(statusUpdate);
					} else {
						setPersonName("null");
					}
				} else {
					String statusUpdate = Utils.getLocalizedStatusUpdates(feed.getMessage());
					statusUpdate = getLinksAppendedWithAnchorTag(statusUpdate);
					setPersonName(statusUpdate);
				}
			}

			// Thumbnail choice: ThumbnailImage first, then ThumbnailPath. If both are empty, the
			// image block's visibility is left as it was.
			if (feed.isVideoUpdate()) {
				if (feed.getThumbnailImage() != null && feed.getThumbnailImage().trim().length() > 0) {
					setVideoThumbnail(feed.getThumbnailImage());
					view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
				} else if (feed.getThumbnailPath() != null && feed.getThumbnailPath().trim().length() > 0) {
					setVideoThumbnail(feed.getThumbnailPath());
					view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
				}
			} else if (feed.isDocUpdate()) {
				if (feed.getPdffilename() != null && feed.getPdffilename().trim().length() > 0) {
					companyName.setVisibility(View.VISIBLE);
					// The attachment name is tinted with the configured top colour and gets an
					// attachment icon. Tapping it records a document view and opens the file.
					String htmlText = "<font color=\"" + Color.parseColor(ConfPrefData.getTopColor(getActivity())) + "\">" + feed.getPdffilename().trim() + "</font>";
					companyName.setText(Html.fromHtml(htmlText));
					companyName.setTypeface(StaticData.typeface_regular);
					companyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
					companyName.setCompoundDrawablePadding((int) Utils.convertDpToPixel(5, getActivity()));
					companyName.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (feed.isDocUpdate()) {
								if (NetworkCheck.CheckNetwork(getActivity())) {
									TrackMobileUserMethods.callInsertTrackViewer(getActivity(), feed.getDocId().trim(), "Document", "Insert", false, null);
									// The document path is preferred. ThumbnailPath is the
									// fallback when the path is null or blank.
									String pdfPath = (feed.getPath() != null && feed.getPath().trim().length() > 0) ? feed.getPath() : feed.getThumbnailPath();
									Utils.callReadDoc(getActivity(), pdfPath, 3, feed.getPdffilename(), false, feed.getPdffilename());
								} else {
									Utils.showNetworkOfFAlert(getActivity());
								}
							}
						}
					});
				}
				view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
			} else if (feed.isPhotoUpdate()) {
				// Photo choice: OriginalPath first, then ThumbnailPath, then the empty
				// placeholder. The play icon is hidden because this is not a video.
				if (feed.getOriginalPath() != null && feed.getOriginalPath().trim().length() > 0) {
					Picasso.with(getActivity()).load(feed.getOriginalPath()).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(videoThumbnail);
				} else if (feed.getThumbnailPath().trim().length() > 0) {
					Picasso.with(getActivity()).load(feed.getThumbnailPath()).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(videoThumbnail);
				} else {
					videoThumbnail.setImageResource(R.drawable.empty_photo);
				}
				view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
				view.findViewById(R.id.playIconView).setVisibility(View.GONE);
			} else {
				view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Only the "globalsearch" case converts the title from HTML. The other cases show the raw
	 * text.
	 */
	void setTitle1(String msg) {
		if (!Utils.checkNUll(msg)) {
			if (cmgFrom.equalsIgnoreCase("globalsearch")) {
				title.setText(Utils.convertHTMLTEXT(msg));
			} else {
				title.setText(msg);
			}
			title.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.GONE);
		}
	}

	private void setPersonName(String msg) {
		if (!Utils.checkNUll(msg)) {
			personName.setText(Utils.convertHTMLTEXT(msg));
			personName.setVisibility(View.VISIBLE);
			// The converted text is wrapped in a SpannableString so that removeUnderlineForLinks
			// can work on its link spans. Each link tap then goes to callScrrns.
			SpannableString s = new SpannableString(personName.getText());
			personName.setText(Utils.removeUnderlineForLinks(s));
			personName.setMovementMethod(new AlriraTextLinkHandle() {
				@Override
				public void onLinkClick(String url) {
					callScrrns(url);
				}
			});
		} else {
			personName.setVisibility(View.GONE);
		}
	}

	private void setVideoThumbnail(String thumnailImage) {
		if (!Utils.checkNUll(thumnailImage)) {
			// video_empty serves as both placeholder and error image, and is also used when there
			// is no URL.
			Picasso.with(getActivity()).load(thumnailImage).placeholder(R.drawable.video_empty).error(R.drawable.video_empty).into(videoThumbnail);
		} else {
			videoThumbnail.setImageResource(R.drawable.video_empty);
		}

	}

	void setCompanyName(String msg) {
		if (!Utils.checkNUll(msg)) {
			companyName.setText(msg);
			companyName.setVisibility(View.VISIBLE);
		} else {
			companyName.setVisibility(View.GONE);
		}
	}

	private void setDate(String msg) {
		if (!Utils.checkNUll(msg)) {
			date.setText(msg);
			date.setVisibility(View.VISIBLE);
		} else {
			date.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a GET such as "Jams/GetCommentsByStatusId?statusId=12&conferenceId=3" from status_Id
	 * and the logged-in user's conference.
	 */
	private void callGetCommentsByStatusId() {
		Utils.showProgessBar(getActivity(), true);
		String url = "Jams/GetCommentsByStatusId?statusId=" + status_Id + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
		RESTServiceCall.callGETMethod(getActivity(), url,null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error, JSONObject result) {
				if (error != null) {
					// On error, the alert shows and the progress bar hides. The list is left
					// untouched.
					Utils.showAlertDialog(getActivity(), error);
					Utils.showProgessBar(getActivity(), false);
				} else {
					JSONObject resultData = result.optJSONObject("ResultData");
					if (resultData != null && resultData.optJSONObject("Data") != null) {

						try {
							Utils.showProgessBar(getActivity(), false);
							// The header is rebuilt from the server's StatusDetails when no feed
							// was passed in, or when the screen came from a push alert.
							if (feed == null || cmgFrom.equalsIgnoreCase("pushAlert")) {
								readFeed(resultData);
							}
							JSONArray comments = resultData.optJSONObject("Data").optJSONArray("Table");
							if (comments != null && comments.length() > 0) {
								for (int i = 0; i < comments.length(); i++) {
									JSONObject statusresult = comments.optJSONObject(i);

									Comments_BO cMO = new Comments_BO();
									// A null PostedDate becomes "" before localization. Other
									// fields use optString defaults.
									cMO.setDate(Utils.getLocalizedPostedAgo(statusresult.isNull("PostedDate") ? "" : statusresult.optString("PostedDate")));
									cMO.setPersonLogo(statusresult.optString("PhotoGuid"));
									cMO.setComment(statusresult.optString("Comment"));
									cMO.setCompanyName(statusresult.optString("CompanyName"));
									cMO.setCommentId(statusresult.optString("PKCommentID"));
									cMO.setPhotoGuidText(statusresult.optString("PhotoGuidText"));
									cMO.setPersonName(statusresult.optString("FirstName") + " " + statusresult.optString("LastName"));
									// Admin commenters get person id "0". The adapter uses that
									// value to block opening their profile and to hide delete on
									// their rows.
									if (statusresult.optString("Role").equalsIgnoreCase("conferenceadmin") || statusresult.optString("Role").equalsIgnoreCase("superadmin")) {
										cMO.setPersonId("0");
									} else {
										cMO.setPersonId(statusresult.optString("PKPersonId"));
									}
									mComments.add(cMO);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Utils.showProgessBar(getActivity(), false);
					}
					// Runs even when Data is missing, so the empty-state text still appears.
					showData();
					// Copies the loaded comment count onto the selected entry of the Jams list, so
					// it matches the thread size.
					if (Jams.selectedPosition != -1 && Jams.feeds.size() > 0 && Jams.feeds.get(Jams.selectedPosition) != null) {
						Jams.feeds.get(Jams.selectedPosition).setNoofComments(mComments.size());
					}
				}
			}
		});
	}

	/**
	 * Sets a new adapter on each call. With one comment it uses the singular "comment" string, and
	 * with more it uses "comments", for example "3 " plus that string.
	 */
	void showData() {
		try {
			if (mComments.size() > 0) {
				view__.findViewById(R.id.line_View).setVisibility(View.VISIBLE);
				view__.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);
				commentsList.setAdapter(new Viewadapter(getActivity()));
				if (mComments.size() == 1) {
					commentCount.setText(mComments.size() + " " + StringsModel.getValue(StringsModel.comment));
				} else {
					commentCount.setText(mComments.size() + " " + StringsModel.getValue(StringsModel.comments));
				}
				commentsList.setVisibility(View.VISIBLE);
			} else {
				commentsList.setVisibility(View.GONE);
				commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));
				view__.findViewById(R.id.line_View).setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Each non-null StatusDetails entry builds a new feed and calls dataAssign again, so with
	 * several entries the last one is what the header finally shows. Null entries only show a
	 * toast.
	 */
	private void readFeed(JSONObject result) {
		JSONArray statusDetials = result.optJSONObject("Data").optJSONArray("StatusDetails");

		if (statusDetials != null && statusDetials.length() > 0) {
			// The gifimages folder is created before the downloads below, which save into it.
			File folderPath = new File(NetworkCheck.getRootDirectory(getActivity()) + "gifimages/");
			if (!folderPath.exists()) {
				folderPath.mkdirs();
			}
			for (int i = 0; i < statusDetials.length(); i++) {
				if (statusDetials.isNull(i)) {
					Utils.showToast(getActivity().getApplicationContext(), StringsModel.getValue(StringsModel.nodatafound));
					continue;
				}
				JSONObject object = statusDetials.optJSONObject(i);
				if (object != null) {
					feed = new SocialFeedBO();
					feed.setRole(object.optString("Role"));
					feed.setStatusUpdate(object.optBoolean("IsStatusUpdate"));
					feed.setPhotoUpdate(object.optBoolean("IsPhotoUpdate"));
					feed.setBlogUpdate(object.optBoolean("IsBlogUpdate"));
					feed.setBlogId(object.optString("FkBlogId"));
					feed.setPollPath(object.optString("PollPath"));
					feed.setProfilePicUpdate(object.optBoolean("IsProfilePicture"));
					feed.setDocUpdate(object.optBoolean("IsDocumentUpdate"));
					feed.setVideoUpdate(object.optBoolean("IsVideoUpdate"));
					// The text "null" from the server is stored as an empty string.
					feed.setThumbnailPath(!object.optString("ThumbnailPath").equalsIgnoreCase("null") ? object.optString("ThumbnailPath") : "");
					Utils.checkAndDownloadGif(folderPath, feed.getThumbnailPath());
					String thumbNailImage = !object.optString("ThumbnailImage").equalsIgnoreCase("null") ? object.optString("ThumbnailImage") : "";
					// Video thumbnails are switched to a larger size. For YouTube, "mqdefault"
					// becomes "hqdefault", and a URL with plain "default" becomes "hqdefault". For
					// other videos, "200x150" becomes "480x360".
					if (object.optString("IsVideoUpdate").trim().equalsIgnoreCase("true") || object.optString("IsVideoUpdate").trim().equals("1")) {
						boolean isYoutube = object.optString("Isyoutubevideo").trim().equalsIgnoreCase("true") || object.optString("Isyoutubevideo").trim().equals("1") ? true : false;
						if (isYoutube) {
							if (thumbNailImage.contains("mqdefault")) {
								thumbNailImage = thumbNailImage.replace("mqdefault", "hqdefault");
							} else if (!thumbNailImage.contains("hqdefault") && thumbNailImage.contains("default")) {
								thumbNailImage = thumbNailImage.replace("default", "hqdefault");
							}
						} else {
							thumbNailImage = thumbNailImage.replace("200x150", "480x360");
						}
					}
					feed.setThumbnailImage(thumbNailImage);
					Utils.checkAndDownloadGif(folderPath, thumbNailImage);
					feed.setOriginalPath(!object.optString("OriginalPath").equalsIgnoreCase("null") ? object.optString("OriginalPath") : "");
					Utils.checkAndDownloadGif(folderPath, feed.getOriginalPath());

					feed.setPath(object.optString("Pdffilename"));
					feed.setPdffilename(object.optString("DocTitle"));
					feed.setVideoTitle(object.optString("Title"));
					feed.setVideoPath(object.optString("VideoPath"));
					// Admin posters get person id "0", the same rule as for comments.
					if (feed.getRole().equalsIgnoreCase("conferenceadmin") || feed.getRole().equalsIgnoreCase("superadmin")) {
						feed.setPersonId("0");
					} else {
						feed.setPersonId(object.optString("PKPersonId"));
					}
					feed.setPostedDate(Utils.getLocalizedPostedAgo(object.optString("PostedDate")));
					feed.setStatusId(object.optString("PKStatusID"));
					feed.setPersonName(object.optString("FirstName") + " " + object.optString("LastName"));
					// "&amp;" is decoded first so that the anchor checks below see plain text.
					String statusUpdate = object.optString("Message").trim().replaceAll("&amp;", "&");
					if ((statusUpdate.contains("<a") && statusUpdate.contains("href=http://")) || (statusUpdate.contains("<a") && statusUpdate.contains("href='http://"))) {
						try {
							String temp1 = statusUpdate.substring(statusUpdate.indexOf("<a"), statusUpdate.indexOf(">http://") + 1);
							statusUpdate = statusUpdate.replace(temp1, "");
							statusUpdate = statusUpdate.replace("</a>", "");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					feed.setMessage(statusUpdate.toString());
					feed.setLikeCount(object.optInt("LikesCount"));
					feed.setLiked(object.optString("Liked"));
					feed.setNoofComments(object.optInt("NoofComments"));
					feed.setPhotoGuid(object.optString("PhotoGuid"));
					feed.setYouVideoID(object.optString("YouVideoID"));
					feed.setIsyoutubevideo(object.optString("Isyoutubevideo"));
					feed.setDocId(object.optString("fkDocumentId"));
					feed.setVideoId(object.optString("fkVideoId"));
					feed.setImageId(object.optString("FkImageId"));
					feed.setDate(object.optString("Date"));
					feed.setMessageCount(object.optInt("MessageCount"));
					feed.setFollowcount(object.optString("Followcount"));
					feed.setPhotoGUIDText(object.optString("PhotoGUIDText"));
					feed.setMsgDetails(object.optJSONObject("MessageDetails"));
					feed.setProfileList(object.optJSONArray("PersonProfilePictureUpdateList"));
					feed.setSponsor(object.optBoolean("IsSponsor"));
					feed.setWebsiteURL(object.optString("WebsiteURL"));
					// The header photo comes from this post's PhotoGuid, and the header is then
					// drawn again from the new feed.
					userIcon = feed.getPhotoGuid();
					dataAssign(view__);
				}
			}
		}
	}

	/**
	 * Runs only after a successful post. It empties the input and resets the tagging helper.
	 */
	private void clearPostCommentView() {
		edittext_statusUpdate.setText(null);
		autoCompleteTextViewMaintance.initilizations();
	}

	/**
	 * Posts a comment together with the tagged ids. getemailIds is called before the tagged-id
	 * fields are read into the request.
	 */
	void callPostComment_V3(String statusUpdate, String statusUpdateForWeb, View button) {
		try {
			autoCompleteTextViewMaintance.getemailIds();
			Utils.showProgessBar(getActivity(), true);
			JSONObject request = new JSONObject();
			request.put("statusId", status_Id);
			request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			request.put("comment", statusUpdate);
			request.put("WebComment", statusUpdateForWeb);
			request.put("taggedPersonIds", autoCompleteTextViewMaintance.personId);
			request.put("taggedCompanyIds", autoCompleteTextViewMaintance.companyID);
			// The tagged person, company, session and floor-plan ids are read from the helper's
			// public fields at this moment.
			request.put("taggedSessionIds", autoCompleteTextViewMaintance.sessionID);// agendaIDs
			request.put("taggedFloorplanIds", autoCompleteTextViewMaintance.FloorPlanId);// FloorplanId
			RESTServiceCall.callPostMethod(getActivity(), "Jams/PostComment_V3", request, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String error, JSONObject result) {
					// A non-blank error shows an alert and stops.
					if (error != null && error.trim().length() > 0) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), error);
						return;
					} else if (result != null) {
						try {
							Utils.showProgessBar(getActivity(), false);
							new TrackDetails(getActivity(), "JamsCommentPosted");
							JSONObject resultData = result.optJSONObject("ResultData");
							if (resultData != null) {
								if (resultData.optString("GamificationMessage").trim().length() > 0) {
									Utils.showGamificationAlert(getActivity(), resultData.optString("GamificationMessage"));
								}
								// Success means ResultMessage contains "success". Only then is the
								// input cleared and the thread reloaded. Otherwise DisplayMessage
								// shows as an alert and the text stays for another try.
								if (resultData.optString("ResultMessage").contains("success")) {
									clearPostCommentView();
									Utils.showToast(getActivity(), resultData.optString("DisplayMessage"));
									if (cmgFrom.equalsIgnoreCase("jams") && Jams.feeds.size() > 0 && Jams.feeds.get(Jams.selectedPosition) != null) {
										// In the "jams" case, the list entry gets the feed's count
										// plus one, for example 4 becomes 5, before the reload
										// corrects it.
										Jams.feeds.get(Jams.selectedPosition).setNoofComments(feed.getNoofComments() + 1);
									}
									mComments.clear();
									if (NetworkCheck.CheckNetwork(getActivity())) {
										callGetCommentsByStatusId();
									} else {
										Utils.showNetworkOfFAlert(getActivity());
									}
									// MyActivity.hasDataChange is set after a successful post.
									MyActivity.hasDataChange = true;
								} else {
									Utils.showAlertDialog(getActivity(), resultData.optString("DisplayMessage"));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Item ids are the row positions. getItemViewType also returns the position, so each row gets
	 * its own view type and holders are not reused between rows.
	 */
	class Viewadapter extends RecyclerView.Adapter<MyViewHolder> {
		MyViewHolder holder;

		Viewadapter() {
			this.setHasStableIds(true);
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jamscomment, viewGroup, false);
			return new MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
			// The name is bold and in a fixed blue, with the company name, when present, after it
			// in plain text.
			String name = "<font color=\"" + "#046fbf" + "\">" + mComments.get(position).getPersonName() + "</font>";
			if (!Utils.checkNUll(mComments.get(position).getCompanyName())) {
				myViewHolder.nameText.setText(Html.fromHtml("<b>" + name + "</b> " + mComments.get(position).getCompanyName()));
			} else {
				myViewHolder.nameText.setText(Html.fromHtml("<b>" + name + "</b> "));
			}
			myViewHolder.commentText.setText(Utils.convertHTMLTEXT(mComments.get(position).getComment()));
			SpannableString s = new SpannableString(myViewHolder.commentText.getText());
			myViewHolder.commentText.setText(Utils.removeUnderlineForLinks(s));
			myViewHolder.commentText.setMovementMethod(new AlriraTextLinkHandle() {
				@Override
				public void onLinkClick(String url) {
					// Links in a comment go through gotoHasScreens, where hashtag links are
					// ignored.
					gotoHasScreens(url);
				}
			});
			myViewHolder.nameText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Id "0" marks an admin, whose profile cannot be opened. A toast says so
					// instead.
					if (!mComments.get(position).getPersonId().equals("0")) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							PeopleMethods.callPersonDetails(getActivity(), mComments.get(position).getPersonId(), "0", 4, null);
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					} else {
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
					}
				}
			});
			if (mComments.get(position).getPersonLogo().trim().length() > 0) {
				MyImageUtils.loadPeopleCircleImage(getActivity(), mComments.get(position).getPersonLogo(), R.drawable.nophoto, myViewHolder.icon);
				myViewHolder.icon.setVisibility(View.VISIBLE);
				myViewHolder.nophoto_label.setVisibility(View.GONE);
			} else {
				myViewHolder.icon.setVisibility(View.GONE);
				myViewHolder.nophoto_label.setVisibility(View.VISIBLE);
				Utils.setBackgroundColor(myViewHolder.nophoto_label);
				myViewHolder.nophoto_label.setText(mComments.get(position).getPhotoGuidText());
			}
			myViewHolder.dateText.setText(mComments.get(position).getDate());
			// If userId matches the logged-in user, every row can be deleted. Otherwise only the
			// user's own comments show delete, and admin rows (id "0") never do.
			if (userId.equals(UservaluesModel.getLoginUserValues().getUserId())) {
				myViewHolder.delete.setVisibility(View.VISIBLE);
			} else if (mComments.get(position).getPersonId().equals("0")) {
				myViewHolder.delete.setVisibility(View.GONE);
			} else if (mComments.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
				myViewHolder.delete.setVisibility(View.VISIBLE);
			} else {
				myViewHolder.delete.setVisibility(View.GONE);
			}
			myViewHolder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the position captured at bind time to find which comment to delete.
					showOptionsDialog(position);
				}
			});
		}

		/**
		 * The constructor showData uses. The context argument is not kept.
		 */
		public Viewadapter(Context ctx) {
			this.setHasStableIds(true);
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			// use the provided position
			return position;
		}

		@Override
		public int getItemCount() {
			return mComments.size();
		}

	}

	class MyViewHolder extends RecyclerView.ViewHolder {

		private TextView nameText, commentText, dateText, nophoto_label;
		private ImageView icon, delete;

		MyViewHolder(View view) {
			super(view);
			nameText = (TextView) view.findViewById(R.id.viewedname);
			nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
			dateText = (TextView) view.findViewById(R.id.viewednext);
			commentText = (TextView) view.findViewById(R.id.viewednameandstate);
			icon = (ImageView) view.findViewById(R.id.viewedimage);
			delete = (ImageView) view.findViewById(R.id.listicon);
			nameText.setTypeface(StaticData.typeface_regular);
			nophoto_label.setTypeface(StaticData.typeface_bold);
			dateText.setTypeface(StaticData.typeface_regular);
			commentText.setTypeface(StaticData.typeface_regular);
			// Turns plain web addresses in the comment view into links when the holder is created.
			LinkifyCompat.addLinks(commentText, Linkify.WEB_URLS);
		}
	}

	/**
	 * A linear manager with a slower smooth scroll and a layout pass that cannot crash on index
	 * errors.
	 */
	public class WrapContentLinearLayoutManager extends LinearLayoutManager {
		WrapContentLinearLayoutManager(Activity activity, int orientation, boolean reverseLayout) {
			super(activity, orientation, reverseLayout);

		}

		@Override
		public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
			LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {

				private static final float SPEED = 200f;

				@Override
				protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
					// Returns milliseconds per pixel. At 400 dpi, 200/400 gives 0.5 ms per pixel,
					// so 1000 pixels take about 500 ms.
					return SPEED / displayMetrics.densityDpi;
				}
			};

			smoothScroller.setTargetPosition(position);
			startSmoothScroll(smoothScroller);

		}

		@Override
		public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
			try {
				super.onLayoutChildren(recycler, state);
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}

	/**
	 * Reuses a dialog layout, hiding its unrelated actions, and relabels the reminder view as
	 * Delete.
	 */
	void showOptionsDialog(final int position) {
		final MyDialog dialog = new MyDialog(getActivity());
		dialog.setTitle("Comments");
		dialog.setContentView(R.layout.group_detalis);
		TextView accept = ((TextView) dialog.findViewById(R.id.accept));
		accept.setVisibility(View.GONE);
		TextView decline = ((TextView) dialog.findViewById(R.id.decline));
		decline.setVisibility(View.GONE);
		TextView reschedule = ((TextView) dialog.findViewById(R.id.reschedule));
		reschedule.setVisibility(View.GONE);
		TextView transfer = ((TextView) dialog.findViewById(R.id.transfer));
		transfer.setVisibility(View.GONE);
		TextView delete = ((TextView) dialog.findViewById(R.id.reminder));

		delete.setText(StringsModel.getStrings().optString(StringsModel.delete));
		delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
		TextView cancel = ((TextView) dialog.findViewById(R.id.cancel));
		cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));
		dialog.findViewById(R.id.meeting_history).setVisibility(View.GONE);

		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (NetworkCheck.CheckNetwork(getActivity())) {
					// comment_Id is set just before callDeleteComment, which reads it.
					comment_Id = mComments.get(position).getCommentId();
					callDeleteComment();
				} else {
					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Deletes the comment named by comment_Id. On a "success" ResultMessage, it clears the list,
	 * sets MyActivity.hasDataChange and reloads the thread.
	 */
	void callDeleteComment() {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject request = new JSONObject();
			request.put("commentId", comment_Id);
			RESTServiceCall.callPostMethod(getActivity(), "Jams/DeleteComment", request, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String error, JSONObject result) {
					if (error != null && error.trim().length() > 0) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), error);
						return;
					} else if (result != null) {
						try {
							Utils.showProgessBar(getActivity(), false);
							new TrackDetails(getActivity(), "JamsCommentDeleted");
							JSONObject resultData = result.optJSONObject("ResultData");
							if (resultData != null) {
								if (resultData.optString("ResultMessage").contains("success")) {
									Utils.showToast(getActivity(), resultData.optString("DisplayMessage"));
									mComments.clear();
									MyActivity.hasDataChange = true;
									if (NetworkCheck.CheckNetwork(getActivity())) {
										callGetCommentsByStatusId();
									} else {
										Utils.showNetworkOfFAlert(getActivity());
									}
								} else {
									Utils.showAlertDialog(getActivity(), resultData.optString("DisplayMessage"));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The activity title changes only when the host activity has that view.
		if (getActivity().findViewById(R.id.jujamatitle) != null) {
			((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.comments_title));
		}

	}

	/**
	 * Checks run in order: http or https links open in FloorPlan, mailto links and "~" links go to
	 * callScrrns, and links whose type is "HashTag" do nothing. Text matching none of these is
	 * ignored.
	 */
	private void gotoHasScreens(String title) {

		if (title != null && title.length() > 0) {
			if (title.contains("http://") || title.contains("https://")) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					FloorPlan.am_count = 11;
					FloorPlan.headerString = title;
					FloorPlan.pdf = title;
					FloorPlan.isShowHome = true;
					startActivity(new Intent(getActivity(), FloorPlan.class).putExtra("showDialog", true));
				} else {
					Utils.showNetworkOfFAlert(getActivity());
				}
			} else if (title.contains("mailto:")) {
				callScrrns(title);
			} else if (title.contains(SPECIALONE)) {
				String[] array = title.split(SPECIALONE);

				if (array[1] != null && array[1].equals("HashTag")) {

				} else {
					callScrrns(title);
				}
			}
		}
	}

	/**
	 * Created in onCreateView before initUi, and used by posting and by clearPostCommentView.
	 */
	private AutoCompleteTextViewMaintance autoCompleteTextViewMaintance;
	private CustomMultiAutopTextView edittext_statusUpdate;

	/**
	 * Wraps each extracted link in an anchor. Addresses containing "@" become mailto links, other
	 * links go through getExtnBasedCustomUrl, and links to the S3 host are left as plain text. A
	 * link equal to an earlier one is blanked. For example, ["a.com","b.com","a.com"] becomes
	 * ["a.com","b.com",""].
	 */
	String getLinksAppendedWithAnchorTag(String msg) {
		String[] aray = Utils.extractLinks(msg);
		if (aray != null && aray.length > 0) {
			try {
				// blank out a link that repeats an earlier one
				for (int k = 1; k < aray.length; k++) {
					for (int i = 0; i < k; i++) {
						// Blanking a repeat matters because String.replace below changes every
						// occurrence at once. Leaving the repeat in would wrap text that is
						// already inside the inserted anchor a second time.
						if (aray[k] != null && aray[i].equals(aray[k])) {
							aray[k] = "";
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (int i = 0; i < aray.length; i++) {
				// Blanked repeats and links no longer found in the message are skipped.
				if (aray[i].length() > 0 && msg.contains(aray[i])) {
					String url = "";
					if (aray[i].contains("@")) {
						String temp = aray[i];
						url = "mailto:" + temp;
					} else {
						url = Utils.getExtnBasedCustomUrl(aray[i]);
					}
					if (!url.contains("http://s3.amazonaws.com/")) {
						msg = msg.replace(aray[i], "<a  href=\"" + url + "\" >" + aray[i] + "</a>");
					}
				}
			}
		}
		return msg;
	}
}
