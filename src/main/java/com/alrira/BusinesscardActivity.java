/*
 * Runs a three-tab business-card screen whose tab lives in the static selTab: 0 is the received or
 * scanned collection, 1 is the user's own cards, and 2 is the lists of people behind card
 * requests. Each loader calls a REST endpoint, turns the ResultData.Data.Table rows into
 * Businesscard_BO or RequestedPeople_BO objects in mbusinesscards or mPeople, and installs one of
 * three RecyclerView adapters that read those lists by position. Cards leave as an emailed vCard
 * file, a contacts-insert intent, an NFC NDEF push, a Bluetooth write through
 * BluetoothChatService, or by setting static fields on other activities before starting them.
 * BluetoothChatService events and NFC push completions come back as Messages to mHandler, and an
 * incoming card, whether read over Bluetooth or carried by an NDEF_DISCOVERED intent, opens an
 * accept dialog. A scanned card is photographed to a file, decoded with subsampling, rotated,
 * compressed to PNG and uploaded, and the scanned list is then reloaded.
 */
package com.alrira;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcAdapter.CreateNdefMessageCallback;
import android.nfc.NfcEvent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.RequestedPeople_BO;
import com.alrira.bo.SelectedPhotoRotate;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.ChooseVCardDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.dialog.TypesDialog.SelTypeListener;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.BusinessCardMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.gallery.util.ImageResizer;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads two intent extras, "launchFor" in onCreate and "callingActivity" in onStart, and keeps its
 * tab and filter choices in static fields so a new instance reopens on the same tab.
 */
public class BusinesscardActivity extends BaseActivity {
	/**
	 * Request codes for startActivityForResult, told apart by the switch in onActivityResult; the
	 * two permission codes further down are kept separately because they come back through
	 * onRequestPermissionsResult instead.
	 */
	private static final int REQUEST_CONNECT_DEVICE = 1;
	private static final int REQUEST_ENABLE_BT = 2;
	private static final int REQUEST_DISCOVERABLE_MODE = 3;
	private static final int REQUEST_NFC_MODE = 4;
	/**
	 * Used as a Handler message code, not a request code; 6 follows MESSAGE_TOAST (5), so mHandler
	 * can tell an NFC push completion apart from the five Bluetooth message types.
	 */
	private static final int MESSAGE_SENT_NFC = 6;
	private static final int REQUEST_ADD_CONTACT = 10;

	// Message types
	public static final int MESSAGE_STATE_CHANGE = 1;
	/**
	 * Values of Message.what that mHandler switches on; the case MESSAGE_STATE_CHANGE carries the
	 * new connection state in arg1, while READ and WRITE carry a Businesscard_BO in obj.
	 */
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;

	// Key names received from the BluetoothChatService Handler
	public static final String DEVICE_NAME = "device_name";
	/**
	 * Bundle key read by the MESSAGE_TOAST case to find the text to show.
	 */
	public static final String TOAST = "toast";

	/**
	 * Stays null until a MESSAGE_DEVICE_NAME message arrives, and is then shown in the toast for
	 * the STATE_CONNECTED change.
	 */
	private String mConnectedDeviceName = null;

	/**
	 * Null on devices without Bluetooth; onStart only builds the chat service when this is
	 * non-null, and the send and connect paths check it.
	 */
	private BluetoothAdapter mBluetoothAdapter = null;

	/**
	 * Built at most once in onStart (or again after the user enables Bluetooth), started by
	 * onResume while its state is STATE_NONE, and stopped in onDestroy.
	 */
	private BluetoothChatService mChatService = null;

	private static final String TAG = "BluetoothChat";
	/**
	 * Guards the debug logging in onActivityResult and in the state-change branch of mHandler.
	 */
	private static final boolean D = true;

	private TextView myCollections, myCards, requests, createCard, sendCard,
			exportCard;
	private View exportdivider;
	private TextView ftValue;
	/**
	 * Holds whichever card list tab 0 or 1 currently shows; the own-card loads replace the
	 * reference, while the received and scanned loads clear and refill it. ScannedCardsAdapter,
	 * sendEmailWithVCF, addCardToAddressBook and shareviaNFC index it by adapter position, so it
	 * must match the list on screen.
	 */
	private ArrayList<Businesscard_BO> mbusinesscards = new ArrayList<Businesscard_BO>();
	/**
	 * The address-book row is stored here because the permission callback brings no position back
	 * with it.
	 */
	private int addVcardPosition;
	/**
	 * The Bluetooth card waits here until a connection exists and is cleared once written, on
	 * cancel, or on destroy; the NFC card is kept across the round trip to the NFC settings
	 * screens so nfcResult can still send it.
	 */
	private Businesscard_BO dataSendThroughBT, dataSendThroughNFC;

	/**
	 * Static flag read by onBackPressed; when it is set, back leads to the gamification screens
	 * instead of the default handling.
	 */
	public static boolean isFromGamification = false;

	private LinearLayout typeLayout;

	RecyclerView recyclerView;

	/**
	 * Tab index (0 collection, 1 my cards, 2 requests); static so the next instance restores it in
	 * onCreate, and read by the adapters at bind time to choose their layout and menus.
	 */
	public static int selTab = 0;

	/**
	 * Index into mfilterTypes, reset to 0 when tab 0 or 2 is opened; on tab 2, loadCards passes it
	 * on as the endpoint choice for callGetAllBusinessCardPeople.
	 */
	public static int selFilterType = 0;

	/**
	 * Permission request code matched in onRequestPermissionsResult to resume the contact insert.
	 */
	private final int MY_PERMISSIONS_REQUEST_CONTACT = 1212;

	private ArrayList<String> mfilterTypes = new ArrayList<String>();

	private NfcAdapter mNfcAdapter;

	private final int MY_PERMISSIONS_REQUEST_CAMERA = 101;

	/**
	 * Copied from the "launchFor" extra; the value "pushAlerts" makes back simply finish this
	 * screen.
	 */
	private String comingFrom;

	private String selCardId = "";

	/**
	 * Absolute path of the camera output file; decodeBitmapFromFile also accepts an http or https
	 * URL here and downloads it instead.
	 */
	private String filestring;

	/**
	 * Target bounds handed to the inSampleSize calculation when the captured photo is decoded and
	 * later compressed.
	 */
	private int REQ_WIDTH = 1024, REQ_HEIGHT = 1024;

	/**
	 * The decoded capture; the rotate button replaces it with the turned copy, and the save path
	 * compresses whatever it holds at that point.
	 */
	private Bitmap bitmap;

	/**
	 * Set from the caption dialog's Save button just before the upload starts; cardTitle below is
	 * set at the same moment.
	 */
	private String remarks;

	private String cardTitle;

	/**
	 * Static; a non-null value means a capture was started, which the CAMERA_PHOTO result branch
	 * checks before decoding.
	 */
	private static Uri mImageCaptureUri;

	/**
	 * Rows for the requests tab, cleared and refilled by callGetAllBusinessCardPeople and read by
	 * RequestsAdapter by position.
	 */
	private ArrayList<RequestedPeople_BO> mPeople = new ArrayList<RequestedPeople_BO>();

	/**
	 * Static value set from outside this screen; "0" means none. getSenderIdfromSwipeCards
	 * consumes it, and it is appended to several URLs as FromPersonID.
	 */
	public static String senderId = "0";

	/**
	 * Card id whose row BusinessCardAdapter paints with the highlight background.
	 */
	private String swipeCard_Id = "0";

	private static final int CAMERA_PHOTO = 100;

	/**
	 * Hides the search and home items of the shared menu, so only the back item is visible here;
	 * returning true displays the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			// Cleared before going back; isOnResume is inherited state, which
			// getSenderIdfromSwipeCards sets to true.
			isOnResume = false;
			onBackPressed();
			return true;
		case R.id.homeButton:
			startActivity(new Intent(this, DashboardActivity.class));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Sets up the drawer, labels and toolbar colour, attaches every tab and action listener, and
	 * only then replays a click on the remembered tab so the normal listener loads the data. Any
	 * exception stops setup at that point and is only printed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// The last argument is true only when the configured default navigation screen is
			// exactly "Business Cards".
			new MenudrawerSupport().intializeMenudrawer(BusinesscardActivity.this,
					R.layout.businesscards_list,
					UservaluesModel.getAppSettings().getDefaultNavScreen()
							.equals("Business Cards"));
			comingFrom = getIntent().getStringExtra("launchFor");
			// A tab display name looked up by id takes priority; the localized business-card title
			// is used only when that lookup returns null.
			String title = Utils.getTabDPNameById(21);
			if (title != null)
				setTitle(title);
			else
				setTitle(StringsModel.getStrings().optString(
						StringsModel.business_cards_title));

			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel
					.getStrings().optString(StringsModel.nodatafound));
			// Color.parseColor throws on a malformed colour string, which would end onCreate
			// through the outer catch.
			findViewById(R.id.layout_actions).setBackgroundColor(
					Color.parseColor(ConfPrefData
							.getToolbarColor(BusinesscardActivity.this)));
			myCollections = (TextView) findViewById(R.id.collections_txt);

			myCollections.setText(StringsModel
					.getValue(StringsModel.tab_mycollections));
			myCards = (TextView) findViewById(R.id.cards_txt);
			myCards.setText(StringsModel.getValue(StringsModel.mycards));
			requests = (TextView) findViewById(R.id.requests_txt);
			requests.setText(StringsModel.getValue(StringsModel.requests));
			createCard = (TextView) findViewById(R.id.create_card);
			sendCard = (TextView) findViewById(R.id.send_card);
			exportCard = (TextView) findViewById(R.id.export_card);
			exportCard.setText(StringsModel
					.getValue(StringsModel.export_cards));
			exportdivider = findViewById(R.id.export_divider);

			typeLayout = (LinearLayout) findViewById(R.id.typeLayout);

			((TextView) findViewById(R.id.ft_text)).setText(StringsModel
					.getValue(StringsModel.filter).toUpperCase(Locale
					.getDefault()));
			ftValue = (TextView) findViewById(R.id.ft_value);
			ftValue.setTypeface(StaticData.typeface_bold);
			// May be null when the device has no Bluetooth, and every later use checks for that.
			mBluetoothAdapter = getBluetoothAdapter();
			// NFC is looked up only from Jelly Bean; on older releases mNfcAdapter stays null, and
			// shareviaNFC then shows the "not available" toast.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mNfcAdapter = getNFCAdapter();
			}

			// Built for its side effect with the screen name "Businesscard"; the instance is not
			// kept.
			new TrackDetails(
					BusinesscardActivity.this, "Businesscard");
			recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
			MyLinearlayManager llm = new MyLinearlayManager(
					BusinesscardActivity.this);
			recyclerView.setLayoutManager(llm);
			recyclerView.setBackgroundColor(ContextCompat.getColor(
					BusinesscardActivity.this, R.color.app_back_color));

			// Runs before the first tab load so that swipeCard_Id is in place by the time rows are
			// bound and highlighted.
			getSenderIdfromSwipeCards();

			// Collections tab: resets the filter to "received", relabels the action bar, loads the
			// cards, then rebuilds the filter labels.
			myCollections.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					BusinesscardActivity.selTab = 0;
					BusinesscardActivity.selFilterType = 0;
					setButtonBackgrounds();
					loadCards();
					loadFilterTypes();
				}
			});
			// My-cards tab: the filter bar is hidden on this tab, so neither the filter index nor
			// the filter labels are touched.
			myCards.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					BusinesscardActivity.selTab = 1;
					setButtonBackgrounds();
					loadCards();
				}
			});
			// Requests tab: resets the filter to "request received" before loading, so the
			// received-people endpoint is used first.
			requests.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					BusinesscardActivity.selTab = 2;
					BusinesscardActivity.selFilterType = 0;
					setButtonBackgrounds();
					loadCards();
					loadFilterTypes();
				}
			});
			// The same button creates a card on tab 1 and requests one on tab 0; on tab 2 the
			// whole action bar is hidden, so it never fires there.
			createCard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (selTab == 1) {
						if (NetworkCheck
								.CheckNetwork(getApplicationContext())) {
							// Clears the static state of CreateBusinessCardActivity so it starts
							// in create mode with no target person, before the basic details are
							// fetched.
							CreateBusinessCardActivity.isManageCard = false;
							CreateBusinessCardActivity.isManageNotes = false;
							CreateBusinessCardActivity.toPersonId = "";
							BusinessCardMethods
									.callGetBasicDetailsByPersonId(BusinesscardActivity.this);
						} else
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
					} else if (selTab == 0) {
						startActivity(new Intent(BusinesscardActivity.this,
								RequestBusineesCard.class));
					}
				}
			});
			// On tab 1, sends one of the user's cards; on tab 0 the button is labelled "scan card"
			// and opens the camera instead.
			sendCard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (selTab == 1) {
						// With several cards the user picks one in ChooseVCardDialog; with exactly
						// one it goes straight to sharing; with none an alert is shown.
						if (mbusinesscards.size() > 1) {
							ArrayList<Businesscard_BO> cardList = mbusinesscards;
							AsyncDoneListener listener = new AsyncDoneListener() {
								@Override
								public void onComplete(String cardId) {
									ShareBusinessCard.cardId = cardId;
									ShareBusinessCard.isVcardShare = false;
									startActivity(new Intent(
											BusinesscardActivity.this,
											ShareBusinessCard.class));
								}
							};
							new ChooseVCardDialog(BusinesscardActivity.this,
									cardList, listener).show();
						} else if (mbusinesscards.size() == 1) {
							ShareBusinessCard.cardId = mbusinesscards.get(0)
									.getBusinessCardId();
							ShareBusinessCard.isVcardShare = false;
							BusinesscardActivity.this
									.startActivity(new Intent(
											BusinesscardActivity.this,
											ShareBusinessCard.class));

						} else {
							Utils.showAlertDialog(
									BusinesscardActivity.this,
									StringsModel
											.getValue(StringsModel.alert_no_cards_to_send));
						}
					} else if (selTab == 0) {
						// Both branches end in the same place, because callCamera itself repeats
						// the Marshmallow check before checking the permission.
						if (Utils.hasMarshmallow()) {
							checkCameraPermission();
						} else {
							callCamera();
						}
					}
				}
			});

			// Opens the filter picker; the chosen label is shown at once and its position picks
			// the loader. On tab 0, 0 means received cards and 1 means scanned cards; on tab 2 the
			// position is passed on as the endpoint choice.
			findViewById(R.id.typeLayout).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View clickedView) {
							new TypesDialog(BusinesscardActivity.this, ftValue
									.getText().toString(), mfilterTypes,
									new SelTypeListener() {
										@Override
										public void selectedPos(int position) {
											ftValue.setText(mfilterTypes
													.get(position));

											if (NetworkCheck
													.CheckNetwork(getApplicationContext())) {
												if (selTab == 0) {
													if (position == 0) {
														callGetAllReceivedBusinessCardsByPersonId();
													} else {
														callScannedBusinessCards();
													}
												} else if (selTab == 2) {
													callGetAllBusinessCardPeople(position);
												}
											} else
												Utils.showNetworkOfFAlert(BusinesscardActivity.this);
										}
									}).show();
						}
					});

			// Needs at least one loaded card; on tab 0 this list can hold scanned cards if that
			// filter is active.
			exportCard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mbusinesscards.size() > 0) {
						showExportCardDialog();
					} else {
						Utils.showAlertDialog(BusinesscardActivity.this,
								StringsModel
										.getValue(StringsModel.alert_no_cards_to_export));
					}
				}
			});

			// Restores the saved tab by replaying its click, so the same label, filter and load
			// logic runs; any value other than 1 or 2 opens the collections tab.
			if (BusinesscardActivity.selTab == 1) {
				myCards.callOnClick();

			} else if (BusinesscardActivity.selTab == 2) {
				requests.callOnClick();

			} else {
				myCollections.callOnClick();

			}
		} catch (Exception e) {
			// Setup errors are only printed, so the screen can be left partly initialized.
			e.printStackTrace();
		}
	}

	/**
	 * Consumes the static senderId once. For example, a value of "57" marks the screen as
	 * resuming, sets swipeCard_Id to "57", and resets senderId to "0", so a later launch without a
	 * new id highlights nothing new.
	 */
	private void getSenderIdfromSwipeCards() {

		if (!senderId.equals("0")) {
			isOnResume = true;
			swipeCard_Id = senderId;
		}

		senderId = "0";
	}

	/**
	 * Relabels the shared action buttons and swaps the left, middle and right segment drawables
	 * for the active tab. On tab 2 the action layout is hidden, and a selTab outside 0..2 leaves
	 * every view as it was.
	 */
	void setButtonBackgrounds() {

		if (selTab == 0) {
			createCard.setText(StringsModel
					.getValue(StringsModel.request_card));
			createCard.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.request_vcard, 0, 0);
			sendCard.setText(StringsModel.getValue(StringsModel.scan_card));
			exportCard.setVisibility(View.VISIBLE);
			exportdivider.setVisibility(View.VISIBLE);

			typeLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);

			myCollections.setBackgroundResource(R.drawable.selected_left);
			myCards.setBackgroundResource(R.drawable.unselected_middle);
			requests.setBackgroundResource(R.drawable.unselected_right);
		} else if (selTab == 1) {
			createCard.setText(StringsModel
					.getValue(StringsModel.createCard));
			createCard.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.create_vcard, 0, 0);
			sendCard.setText(StringsModel.getValue(StringsModel.send_card));
			exportCard.setVisibility(View.GONE);
			exportdivider.setVisibility(View.GONE);
			typeLayout.setVisibility(View.GONE);
			findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);

			myCollections.setBackgroundResource(R.drawable.unselected_left);
			myCards.setBackgroundResource(R.drawable.selected_middle);
			requests.setBackgroundResource(R.drawable.unselected_right);

		} else if (selTab == 2) {
			typeLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.actionslayout).setVisibility(View.GONE);
			myCollections.setBackgroundResource(R.drawable.unselected_left);
			myCards.setBackgroundResource(R.drawable.unselected_middle);
			requests.setBackgroundResource(R.drawable.selected_right);

		}

	}

	/**
	 * Shows a full-screen dialog whose single email action asks the server to send the user's
	 * collection as an attachment; the reply comes back as a message to display.
	 */
	void showExportCardDialog() {

		final Dialog dialog = new Dialog(BusinesscardActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.export_vcard);
		((TextView) dialog.findViewById(R.id.jujamatitle))
				.setText((StringsModel.getValue(StringsModel.export_vcards)));
		((TextView) dialog.findViewById(R.id.title))
				.setText((StringsModel.getValue(StringsModel.export_vcards)));
		((TextView) dialog.findViewById(R.id.title))
				.setTypeface((StaticData.typeface_bold));
		((TextView) dialog.findViewById(R.id.desc))
				.setText((StringsModel.getValue(StringsModel.export_cards_desc)));
		TextView email = ((TextView) dialog.findViewById(R.id.email));
		email.setText(StringsModel.getValue(StringsModel.email_cards));

		// The dialog is dismissed before the network check, so it closes even when the device is
		// offline.
		email.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (NetworkCheck.CheckNetwork(BusinesscardActivity.this)) {
					Utils.showProgessBar(BusinesscardActivity.this, true);
					RESTServiceCall
							.callGETMethod(
									BusinesscardActivity.this,
									"BusinessCard/SendMyCollectionAsEmailWithAttachment?PersonId="
											+ UservaluesModel
													.getLoginUserValues()
													.getUserId()
											+ "&conferenceId="
											+ UservaluesModel
													.getLoginUserValues()
													.getFkConferenceId()
											+ "&FromPersonID=" + senderId,
									null, new AsyncJsonDoneListener() {

										@Override
										public void resultJson(String result,
												JSONObject rootJson) {
											Utils.showProgessBar(
													BusinesscardActivity.this,
													false);
											// A non-null result string is the message to show, and
											// only blank ones are skipped; the JSON body is read
											// only when result is null.
											if (result != null) {
												if (result.trim().length() > 0) {
													Utils.showAlertDialog(
															BusinesscardActivity.this,
															result);
												}
											} else if (rootJson != null) {
												// Reads ResultData.alertMessage and does nothing
												// when it is missing or blank.
												if (rootJson
														.optJSONObject("ResultData") != null
														&& rootJson
																.optJSONObject(
																		"ResultData")
																.optString(
																		"alertMessage") != null
														&& rootJson
																.optJSONObject(
																		"ResultData")
																.optString(
																		"alertMessage")
																.trim().length() > 0) {
													// The server's exact English success text (trimmed,
													// any case) is swapped for the localized string; any
													// other message is shown as the server wrote it.
													if (rootJson
															.optJSONObject(
																	"ResultData")
															.optString(
																	"alertMessage")
															.trim()
															.equalsIgnoreCase(
																	"Email sent successfully.")) {
														Utils.showToast(
																BusinesscardActivity.this,
																StringsModel
																		.getValue(StringsModel.alert_email_sent_success));
													} else {
														Utils.showToast(
																BusinesscardActivity.this,
																rootJson
																		.optJSONObject(
																				"ResultData")
																		.optString(
																				"alertMessage")
																		.trim());
													}
												}
											}
										}
									});
				} else {
					Utils.showNetworkOfFAlert(BusinesscardActivity.this);
				}

			}
		});

		dialog.findViewById(R.id.closeView).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();

					}
				});
		// Copies the window's current attributes so only width and height change to fill the
		// parent; they are applied after show().
		LayoutParams params = new LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.FILL_PARENT;

		dialog.show();

		dialog.getWindow().setAttributes(params);

		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));

	}

	/**
	 * When CAMERA is missing, the request result comes back as MY_PERMISSIONS_REQUEST_CAMERA,
	 * where callCamera is run again and, now granted, reaches callCamera_.
	 */
	void checkCameraPermission() {

		try {
			if (ContextCompat.checkSelfPermission(BusinesscardActivity.this,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat
						.requestPermissions(
								BusinesscardActivity.this,
								new String[] { Manifest.permission.CAMERA },
								MY_PERMISSIONS_REQUEST_CAMERA);

			} else {
				callCamera_();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * On Marshmallow and later every capture goes through the runtime permission check; before
	 * that it starts directly.
	 */
	void callCamera() {
		if (Utils.hasMarshmallow()) {
			checkCameraPermission();
		} else {
			callCamera_();
		}
	}

	/**
	 * Names the output file from the current time in milliseconds, so each capture gets a new file
	 * in the capture folder. It keeps the content Uri for the intent and the plain path for
	 * decoding, then starts the camera with request code CAMERA_PHOTO.
	 */
	void callCamera_() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File captureFile = new File(NetworkCheck
				.getImageCapFolder(BusinesscardActivity.this),
				"tmp_alrira_"
						+ String.valueOf(System.currentTimeMillis())
						+ ".jpg");
		mImageCaptureUri = DeviceOreoSetting.changeOreoFileSettiongs(
				BusinesscardActivity.this, captureFile);
		// A FileProvider content Uri has no file path, so the photo is read from the file itself.
		filestring = captureFile.getAbsolutePath();
		// Asks the camera app for landscape orientation through an extra that apps are free to
		// ignore.
		intent.putExtra("android.intent.extra.screenOrientation",
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

		try {
			// If no camera app can handle the intent, ActivityNotFoundException is only printed;
			// mImageCaptureUri and filestring keep the values just set.
			intent.putExtra("return-data", true);
			startActivityForResult(intent, CAMERA_PHOTO);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the two filter labels for tab 0 or tab 2; on tab 1 the list stays empty and the
	 * shown label is left alone.
	 */
	void loadFilterTypes() {
		mfilterTypes.clear();
		if (BusinesscardActivity.selTab == 0) {
			mfilterTypes.add(StringsModel
					.getValue(StringsModel.cards_received));
			mfilterTypes.add(StringsModel
					.getValue(StringsModel.scanned_cards));

		} else if (BusinesscardActivity.selTab == 2) {
			mfilterTypes.add(StringsModel
					.getValue(StringsModel.vcard_request_received));
			mfilterTypes.add(StringsModel
					.getValue(StringsModel.vcard_request_sent));
		}
		// selFilterType must be 0 or 1 here, or get throws IndexOutOfBoundsException.
		if (mfilterTypes.size() > 0) {
			ftValue.setText(mfilterTypes
					.get(BusinesscardActivity.selFilterType));
		}

	}

	/**
	 * Loads the active tab's data: received cards on tab 0, the user's own cards through
	 * BusinessCardMethods on tab 1, and request people chosen by selFilterType on tab 2. Offline,
	 * it only shows an alert and keeps the current list.
	 */
	void loadCards() {

		if (NetworkCheck.CheckNetwork(getApplicationContext())) {

			if (BusinesscardActivity.selTab == 0) {
				callGetAllReceivedBusinessCardsByPersonId();
			} else if (BusinesscardActivity.selTab == 1) {
				BusinessCardMethods.callGetAllBusinessCardsByPersonId(
						BusinesscardActivity.this,
						new BusinessCardsListener() {

							@Override
							public void onComplete(
									ArrayList<Businesscard_BO> cardslist) {

								// The listener's list replaces the field, so later lookups by
								// position see these own cards.
								mbusinesscards = cardslist;
								if (mbusinesscards.size() > 0) {
									findViewById(R.id.nodataLayout)
											.setVisibility(View.GONE);
									recyclerView
											.setAdapter(new BusinessCardAdapter(
													mbusinesscards));
								} else {
									// Removing the adapter keeps stale rows from staying under the
									// no-data message.
									recyclerView.setAdapter(null);
									findViewById(R.id.nodataLayout)
											.setVisibility(View.VISIBLE);
									((TextView) findViewById(R.id.nodataTextView))
											.setText(StringsModel
													.getStrings()
													.optString(
															StringsModel.nodata_text_my_businesscards));
									((TextView) findViewById(R.id.tipTextView))
											.setText(StringsModel
													.getStrings()
													.optString(
															StringsModel.tip_my_businesscards));
									((TextView) findViewById(R.id.tipTxt))
											.setText(StringsModel.getStrings()
													.optString(StringsModel.tip));
									findViewById(R.id.layout_tip)
											.setVisibility(View.VISIBLE);
								}

							}
						});
			} else {

				// Tab 2 reuses the remembered filter index as the endpoint choice.
				callGetAllBusinessCardPeople(selFilterType);
			}
		} else {
			Utils.showNetworkOfFAlert(BusinesscardActivity.this);
		}
	}

	/**
	 * NfcAdapter.getDefaultAdapter returns null on hardware without NFC.
	 */
	private NfcAdapter getNFCAdapter() {
		return NfcAdapter.getDefaultAdapter(this);
	}

	/**
	 * From API 18 the adapter comes from BluetoothManager; on older releases the static default
	 * adapter is used. Either way it can be null without Bluetooth hardware.
	 */
	BluetoothAdapter getBluetoothAdapter() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? getBluetoothAdapterForJBMR2()
				: BluetoothAdapter.getDefaultAdapter();
	}

	BluetoothAdapter getBluetoothAdapterForJBMR2() {
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		return bluetoothManager.getAdapter();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A "callingActivity" extra of 1 switches the action bar menu through the inherited
		// changeActionBarMenu.
		if (getIntent().getIntExtra("callingActivity", 0) == 1)
			changeActionBarMenu();
		// onStart runs on every return to the screen; the null check keeps a single chat service
		// bound to mHandler.
		if (mBluetoothAdapter != null && mChatService == null) {
			mChatService = new BluetoothChatService(this, mHandler,
					mBluetoothAdapter);
		}
	}

	@Override
	public void onBackPressed() {

		// Checked in order: a launch from a push alert just finishes, the gamification flag leads
		// back to gamification, and otherwise Utils decides whether this first-level screen may
		// close.
		if (comingFrom != null
				&& comingFrom
						.equalsIgnoreCase("pushAlerts")) {
			comingFrom = "";
			finish();
		} else if (BusinesscardActivity.isFromGamification) {

			// Online, the gamification report request is made before finishing; offline, the
			// gamification activity is reopened with CLEAR_TOP.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				GamificationMethods.callGetGamificationReportByPerson(
						BusinesscardActivity.this, false);
			} else {
				startActivity(new Intent(BusinesscardActivity.this,
						InAppGamificationActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}

			finish();
		} else if (Utils.onBackPressedFromFirstLevelScreens(this)) {
			finish();
		}

	}

	/**
	 * Loads the user's scanned cards. Each row maps Id to the card id, ScannedCopyURL to the photo
	 * and Remarks to the notes, then the rows are shown with ScannedCardsAdapter, which reads
	 * mbusinesscards directly.
	 */
	void callScannedBusinessCards() {
		Utils.showProgessBar(BusinesscardActivity.this, true);
		RESTServiceCall.callGETMethod(BusinesscardActivity.this,
				"BusinessCard/GetAllScannedBusinessCards?conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId() + "&personId="
						+ UservaluesModel.getLoginUserValues().getUserId(),
				null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String result, JSONObject rootJson) {
						// Only a non-blank result string counts as an error here; a blank one
						// falls through to the JSON branch.
						if (result != null && result.trim().length() > 0) {
							Utils.showProgessBar(BusinesscardActivity.this,
									false);
							Utils.showAlertDialog(
									BusinesscardActivity.this, result);
						} else if (rootJson != null) {
							Utils.showProgessBar(BusinesscardActivity.this,
									false);
							// Cleared before parsing, so a reply without ResultData.Data.Table
							// leaves the list empty and shows the no-scanned-cards message.
							mbusinesscards.clear();

							if (rootJson.optJSONObject("ResultData") != null
									&& rootJson.optJSONObject("ResultData")
											.optJSONObject("Data") != null
									&& rootJson.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray("Table") != null) {

								JSONArray array = rootJson
										.optJSONObject("ResultData")
										.optJSONObject("Data")
										.optJSONArray("Table");

								for (int i = 0; i < array.length(); i++) {
									JSONObject json = array.optJSONObject(i);
									if (json != null) {
										Businesscard_BO cardBO = new Businesscard_BO();
										cardBO.setBusinessCardId(json
												.optString("Id"));
										cardBO.setPersonId(json
												.optString("PersonId"));
										cardBO.setConferenceId(json
												.optString("ConferenceId"));
										cardBO.setCardTitle(json
												.optString("Title"));
										cardBO.setPhoto(json
												.optString("ScannedCopyURL"));
										cardBO.setNotes(json
												.optString("Remarks"));
										mbusinesscards.add(cardBO);
									}
								}
							}
							if (mbusinesscards.size() > 0) {
								findViewById(R.id.nodataLayout).setVisibility(
										View.GONE);
								recyclerView
										.setAdapter(new ScannedCardsAdapter());
							} else {
								findViewById(R.id.nodataLayout).setVisibility(
										View.VISIBLE);
								((TextView) findViewById(R.id.nodataTextView))
										.setText(StringsModel
												.getValue(StringsModel.no_scanned_cards));
							}
						}
					}
				});
	}

	/**
	 * Loads the cards others shared with the user. The row Id becomes the received-card id (used
	 * for notes and delete), BusinessCardId the shared card, and SenderId the person id, while the
	 * rest fills the card fields; it then shows the list or the collection's empty-state tip.
	 */
	private void callGetAllReceivedBusinessCardsByPersonId() {
		Utils.showProgessBar(BusinesscardActivity.this, true);
		RESTServiceCall.callGETMethod(BusinesscardActivity.this,
				"BusinessCard/GetAllReceivedBusinessCardsByPersonId?conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId() + "&PersonId="
						+ UservaluesModel.getLoginUserValues().getUserId()
						+ "&FromPersonID=" + senderId, null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String result, JSONObject rootJson) {
						// Any non-null result string is shown as an error, even a blank one;
						// otherwise rootJson is parsed.
						if (result != null) {
							Utils.showProgessBar(BusinesscardActivity.this,
									false);
							Utils.showAlertDialog(BusinesscardActivity.this,
									result);

						} else {
							Utils.showProgessBar(BusinesscardActivity.this,
									false);
							mbusinesscards.clear();
							JSONObject mainJson = rootJson
									.optJSONObject("ResultData");
							if (mainJson != null
									&& mainJson.optJSONObject("Data") != null) {
								JSONArray array = mainJson.optJSONObject("Data")
										.optJSONArray("Table");
								if (array != null) {
									for (int i = 0; i < array.length(); i++) {
										Businesscard_BO cardBO = new Businesscard_BO();
										JSONObject json = array
												.optJSONObject(i);

										if (json != null) {

											cardBO.setReceivedCardId(json
													.optString("Id"));
											cardBO.setBusinessCardId(json
													.optString("BusinessCardId"));
											cardBO.setPersonId(json
													.optString("SenderId"));
											cardBO.setReceiverId(json
													.optString("ReceiverId"));
											cardBO.setFirstName(json
													.optString("FirstName"));
											cardBO.setLastName(json
													.optString("LastName"));
											// isNull checks turn JSON nulls into "", because
											// Android's optString renders a JSON null as the text
											// "null", which the row checks would otherwise
											// display.
											cardBO.setJobTitle(json
													.isNull("JobTitle") ? ""
													: json.optString("JobTitle"));
											cardBO.setCompanyName(json
													.optString("CompanyName"));
											cardBO.setPhoto(json.isNull("Photo") ? ""
													: json.optString("Photo"));
											cardBO.setAddress(json.isNull("Address") ? ""
													: json.optString("Address"));
											cardBO.setPrimaryEmail(json
													.optString("PrimaryEmail"));
											cardBO.setSecondaryEmail(json
													.isNull("SecondaryEmail") ? ""
													: json.optString("SecondaryEmail"));
											cardBO.setOfficePhone(json
													.isNull("OfficePhone") ? ""
													: json.optString("OfficePhone"));
											cardBO.setMobilePhone(json
													.isNull("MobilePhone") ? ""
													: json.optString("MobilePhone"));
											cardBO.setWebsite(json
													.isNull("Website") ? ""
													: json.optString("Website"));
											cardBO.setLinkedIn(json
													.isNull("LinkedIn") ? ""
													: json.optString("LinkedIn"));
											cardBO.setFacebook(json
													.isNull("Facebook") ? ""
													: json.optString("Facebook"));
											cardBO.setTwitter(json
													.isNull("Twitter") ? ""
													: json.optString("Twitter"));
											cardBO.setCreationMoment(json
													.optString("SharedMoment"));
											cardBO.setRevisionMoment(json
													.optString("RevisionMoment"));
											cardBO.setNotes(json
													.isNull("Notes") ? ""
													: json.optString("Notes"));
											cardBO.setLables(json
													.isNull("Lables") ? ""
													: json.optString("Lables"));
											cardBO.setQrCodeUrl(json
													.optString("QRCode"));
											cardBO.setPhotoText(json
													.optString("PhotoText"));
											mbusinesscards.add(cardBO);
										}
									}
								}

							}

							if (mbusinesscards.size() > 0) {
								findViewById(R.id.nodataLayout).setVisibility(
										View.GONE);
								recyclerView
										.setAdapter(new BusinessCardAdapter(
												mbusinesscards));
							} else {
								findViewById(R.id.nodataLayout).setVisibility(
										View.VISIBLE);
								((TextView) findViewById(R.id.nodataTextView))
										.setText(StringsModel.getStrings()
												.optString(
														StringsModel.nodata_text_my_collection));
								((TextView) findViewById(R.id.tipTextView))
										.setText(StringsModel.getStrings()
												.optString(
														StringsModel.tip_my_collection));
								((TextView) findViewById(R.id.tipTxt))
										.setText(StringsModel.getStrings()
												.optString(StringsModel.tip));
								findViewById(R.id.layout_tip).setVisibility(
										View.VISIBLE);
							}

						}
					}
				});

	}

	/**
	 * Renders full card rows for both tab 0 (received) and tab 1 (own). It keeps the list it was
	 * given, and reads selTab at bind and click time to decide whether the title shows and which
	 * options menu opens.
	 */
	public class BusinessCardAdapter extends
			RecyclerView.Adapter<BusinessCardAdapter.BusinessCardHolder> {
		List<Businesscard_BO> businesscard_bos;

		/**
		 * The QR bitmap is scaled to a square of this many pixels before display.
		 */
		int qrSize = getResources().getDimensionPixelSize(
				R.dimen.qrCodeImageWIdth);

		public BusinessCardAdapter(List<Businesscard_BO> businesscard_bos) {
			this.businesscard_bos = businesscard_bos;

		}

		@Override
		public BusinessCardAdapter.BusinessCardHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(BusinesscardActivity.this)
					.inflate(R.layout.businesscard_row, parent, false);
			return new BusinessCardHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final BusinessCardHolder holder,
				final int position) {

			// Typefaces are set on each bind, because holders are recycled between rows.
			holder.tilte.setTypeface(StaticData.typeface_bold);
			holder.name.setTypeface(StaticData.typeface_bold);
			holder.jobtile.setTypeface(StaticData.typeface_italic);
			holder.company.setTypeface(StaticData.typeface_regular);
			holder.office_phone.setTypeface(StaticData.typeface_regular);
			holder.mobile.setTypeface(StaticData.typeface_regular);
			holder.address.setTypeface(StaticData.typeface_regular);
			holder.primaryEmail.setTypeface(StaticData.typeface_regular);
			holder.secondaryEmail.setTypeface(StaticData.typeface_regular);
			holder.website.setTypeface(StaticData.typeface_regular);

			try {
				// Received cards hide the title row; own cards show their card title there.
				if (BusinesscardActivity.selTab == 0) {
					holder.tilte.setVisibility(View.GONE);
				} else {
					holder.tilte.setText(businesscard_bos.get(position)
							.getCardTitle());
					holder.tilte.setVisibility(View.VISIBLE);
				}

				// Both branches set a colour because recycled rows would otherwise keep the
				// highlight of the previous card.
				if (swipeCard_Id.equals(businesscard_bos.get(position)
						.getBusinessCardId())) {
					holder.listrow.setBackgroundColor(Color.parseColor("#E9F0FA"));
				} else {
					holder.listrow.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
				}

				// Blank or "NA" name parts are skipped. First "Ann" with last "NA" gives "Ann "
				// with a trailing space; first "NA" with last "Lee" gives "Lee"; two missing parts
				// hide the name view.
				String fullName = "";
				if (businesscard_bos.get(position).getFirstName().trim()
						.length() > 0
						&& !businesscard_bos.get(position).getFirstName()
								.trim().equals("NA")) {
					fullName = businesscard_bos.get(position).getFirstName()
							.trim()
							+ " ";
				}

				if (businesscard_bos.get(position).getLastName().trim()
						.length() > 0
						&& !businesscard_bos.get(position).getLastName().trim()
								.equals("NA")) {
					fullName = fullName
							+ businesscard_bos.get(position).getLastName()
									.trim();
				}
				if (fullName.length() != 0) {
					holder.name.setText(fullName);
					holder.name.setVisibility(View.VISIBLE);
				} else {
					holder.name.setVisibility(View.GONE);
				}
				// Only photo and QR URL are null-checked; the other fields are trimmed directly,
				// so a null there throws, the row stops binding, and the error is only printed.
				if (businesscard_bos.get(position).getPhoto() != null
						&& businesscard_bos.get(position).getPhoto().trim()
								.length() > 0
						&& !businesscard_bos.get(position).getPhoto().trim()
								.equals("NA")) {
					MyImageUtils.loadPeopleCircleImage(
							BusinesscardActivity.this,
							businesscard_bos.get(position).getPhoto(),
							R.drawable.nophoto, holder.icon);
					holder.noPhotoText.setVisibility(View.GONE);
				} else {
					// With no usable photo, the placeholder image is shown with the card's photo
					// text laid over it.
					holder.icon.setImageResource(R.drawable.nophoto);
					holder.noPhotoText
							.setText(businesscard_bos.get(position)
									.getPhotoText());
					holder.noPhotoText.setVisibility(View.VISIBLE);
				}

				if (businesscard_bos.get(position).getJobTitle().trim()
						.length() > 0
						&& !businesscard_bos.get(position).getJobTitle().trim()
								.equals("NA")) {
					holder.jobtile
							.setText(businesscard_bos.get(position)
									.getJobTitle());

					holder.jobtile.setVisibility(View.VISIBLE);

				} else {
					holder.jobtile.setVisibility(View.GONE);
				}
				if (businesscard_bos.get(position).getCompanyName().trim()
						.length() > 0
						&& !businesscard_bos.get(position).getCompanyName()
								.trim().equals("NA")) {
					holder.company.setText(businesscard_bos.get(position)
							.getCompanyName());

					holder.company.setVisibility(View.VISIBLE);

				} else {
					holder.company.setVisibility(View.GONE);
				}

				if (businesscard_bos.get(position).getOfficePhone().trim()
						.length() > 0
						&& !businesscard_bos.get(position).getOfficePhone()
								.trim().equals("NA")) {
					// Office, mobile, email and website lines get the prefixes "O: ", "M: ", "E: "
					// and "W: "; the dial and mail intents use the raw trimmed values without
					// them.
					holder.office_phone.setText("O: "
							+ businesscard_bos.get(position).getOfficePhone());
					holder.office_phone.setVisibility(View.VISIBLE);

				} else {
					holder.office_phone.setVisibility(View.GONE);
				}
				if (businesscard_bos.get(position).getMobilePhone().trim()
						.length() > 0
						&& !businesscard_bos.get(position).getMobilePhone()
								.trim().equals("NA")) {
					holder.mobile.setText("M: "
							+ businesscard_bos.get(position).getMobilePhone());
					holder.mobile.setVisibility(View.VISIBLE);

				} else {
					holder.mobile.setVisibility(View.GONE);
				}

				// ACTION_DIAL opens the dialer with the number filled in and places no call, so no
				// call permission is involved; failures such as a missing dialer are caught.
				holder.office_phone.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:"
									+ businesscard_bos.get(position)
											.getOfficePhone().trim()));
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				holder.mobile.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:"
									+ businesscard_bos.get(position)
											.getMobilePhone().trim()));
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				// Unlike the preview dialog and the exports, the row shows the address as stored,
				// commas included.
				String adress = businesscard_bos.get(position).getAddress()
						.trim();
				if (adress != null && adress.length() > 0
						&& !adress.equals("NA")) {
					holder.address.setText(adress);
					holder.address.setVisibility(View.VISIBLE);
				} else {
					holder.address.setVisibility(View.GONE);
				}
				if (businesscard_bos.get(position).getPrimaryEmail().trim()
						.length() > 0
						&& !businesscard_bos.get(position).getPrimaryEmail()
								.trim().equals("NA")) {
					holder.primaryEmail.setText("E: "
							+ businesscard_bos.get(position).getPrimaryEmail());

					holder.primaryEmail.setVisibility(View.VISIBLE);

				} else {
					holder.primaryEmail.setVisibility(View.GONE);
				}
				if (businesscard_bos.get(position).getSecondaryEmail().trim()
						.length() > 0
						&& !businesscard_bos.get(position).getSecondaryEmail()
								.trim().equals("NA")) {
					holder.secondaryEmail
							.setText("E: "
									+ businesscard_bos.get(position)
											.getSecondaryEmail());
					holder.secondaryEmail.setVisibility(View.VISIBLE);

				} else {
					holder.secondaryEmail.setVisibility(View.GONE);
				}

				// ACTION_SENDTO with a mailto: Uri limits the chooser to email apps.
				holder.primaryEmail.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_SENDTO);
							intent.setData(Uri.parse("mailto:"
									+ businesscard_bos.get(position)
											.getPrimaryEmail().trim()));
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				holder.secondaryEmail.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_SENDTO);
							intent.setData(Uri.parse("mailto:"
									+ businesscard_bos.get(position)
											.getSecondaryEmail().trim()));
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				// The website text and the separate link icon share one visibility, and both open
				// the same URL.
				if (businesscard_bos.get(position).getWebsite().trim().length() > 0
						&& !businesscard_bos.get(position).getWebsite().trim()
								.equals("NA")) {
					holder.website.setText("W: "
							+ businesscard_bos.get(position).getWebsite());
					holder.website.setVisibility(View.VISIBLE);
					holder.weblink.setVisibility(View.VISIBLE);

				} else {
					holder.website.setVisibility(View.GONE);
					holder.weblink.setVisibility(View.GONE);
				}

				// Social icons are shown only for non-blank, non-"NA" values; a tap opens the
				// stored URL.
				if (businesscard_bos.get(position).getLinkedIn().trim()
						.length() > 0
						&& !businesscard_bos.get(position).getLinkedIn()
								.trim().equals("NA")) {
					holder.linkedin.setVisibility(View.VISIBLE);
				} else {
					holder.linkedin.setVisibility(View.GONE);
				}
				if (businesscard_bos.get(position).getTwitter().trim().length() > 0
						&& !businesscard_bos.get(position).getTwitter().trim()
								.equals("NA")) {
					holder.twitter.setVisibility(View.VISIBLE);
				} else {
					holder.twitter.setVisibility(View.GONE);
				}
				if (businesscard_bos.get(position).getFacebook().trim().length() > 0
						&& !businesscard_bos.get(position).getFacebook().trim()
								.equals("NA")) {
					holder.facebook.setVisibility(View.VISIBLE);

				} else {
					holder.facebook.setVisibility(View.GONE);
				}

				// Builds the options dialog from the people_options layout, reusing its view ids
				// as they stand. Tab 0 offers export, add to contacts, note, edit and
				// delete-received; the other tabs offer the share channels, edit and delete.
				holder.more.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						final MyDialog dialog = new MyDialog(
								BusinesscardActivity.this);
						dialog.setContentView(R.layout.people_options);
						if (BusinesscardActivity.selTab == 0) {

							// The dialog title follows the same blank and "NA" rules as the row
							// name and falls back to the generic business-card label.
							String fullName = "";

							if (businesscard_bos.get(position).getFirstName()
									.trim().length() > 0
									&& !businesscard_bos.get(position)
											.getFirstName().trim()
											.equals("NA")) {
								fullName = businesscard_bos.get(position)
										.getFirstName().trim()
										+ " ";
							}

							if (businesscard_bos.get(position).getLastName()
									.trim().length() > 0
									&& !businesscard_bos.get(position)
											.getLastName().trim()
											.equals("NA")) {
								fullName = fullName
										+ businesscard_bos.get(position)
												.getLastName().trim();
							}
							if (fullName.length() != 0) {
								dialog.setTitle(fullName);
							} else {
								dialog.setTitle(StringsModel.getStrings()
										.optString(
												StringsModel.business_card));
							}

							final TextView share = (TextView) dialog
									.findViewById(R.id.requestMetting);
							final TextView bluetooth = (TextView) dialog
									.findViewById(R.id.sendMessage);
							final TextView nfc = (TextView) dialog
									.findViewById(R.id.fav);
							final TextView email = (TextView) dialog
									.findViewById(R.id.follow);
							final TextView share_vcard = (TextView) dialog
									.findViewById(R.id.note);

							// likeView is hidden on tab 0, while the own-card menu uses it as the
							// edit entry.
							dialog.findViewById(R.id.likeView).setVisibility(
									View.GONE);

							share.setText(StringsModel.getStrings().optString(
									StringsModel.export_via_email));
							bluetooth.setText(StringsModel.getStrings()
									.optString(
											StringsModel.add_to_addressbook));
							share_vcard.setText(StringsModel.getStrings()
									.optString(StringsModel.delete));
							email.setText(StringsModel.getStrings().optString(
									StringsModel.edit));
							// The label reads "edit note" when notes are non-blank and "add a
							// note" otherwise.
							nfc.setText((businesscard_bos.get(position)
									.getNotes().trim().length() > 0) ? StringsModel
									.getStrings().optString(
											StringsModel.edit_note)
									: StringsModel.getStrings().optString(
											StringsModel.add_a_note));
							share.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.email_new, 0, 0, 0);
							bluetooth
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.people_vcard, 0, 0, 0);
							share_vcard
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.message_trash, 0, 0, 0);
							email.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.edit_profile, 0, 0, 0);
							nfc.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.edit_note, 0, 0, 0);

							nfc.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();

									// Passes the name, the "businesscard" type, the received-card
									// id, the sender's person id, the current notes and false; on
									// completion loadCards reloads tab 0 so the saved note
									// appears.
									AddOrUpdateNoteDialogFragment
											.newInstance(
													businesscard_bos.get(
															position)
															.getFirstName()
															+ " "
															+ businesscard_bos
																	.get(position)
																	.getLastName(),
													"businesscard",
													businesscard_bos.get(
															position)
															.getReceivedCardId(),
													businesscard_bos.get(
															position)
															.getPersonId(),
													businesscard_bos.get(
															position)
															.getNotes(),
													false,
													new MessageSendDoneListener() {

														@Override
														public void onComplete(
																String result, String msgID) {
															loadCards();
														}

													})
											.show(getSupportFragmentManager(),
													"add_note");

								}
							});

							// sendEmailWithVCF indexes mbusinesscards, which is the list this
							// adapter was built from, so the same position finds the same card.
							share.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									sendEmailWithVCF(position);
								}
							});
							bluetooth.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									// Stores the position before the permission request, since
									// onRequestPermissionsResult has no position to pass on.
									addVcardPosition = position;
									if (Utils.hasMarshmallow()) {
										try {
											checkContactPermissionEnabled();
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										addCardToAddressBook();
									}

								}
							});
							share_vcard.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();

									if (NetworkCheck
											.CheckNetwork(BusinesscardActivity.this)) {
										// Received cards are removed by their received-card id,
										// not by the shared card's id.
										callDeleteReceivedBusinessCard(businesscard_bos
												.get(position)
												.getReceivedCardId());
									} else
										Utils.showNetworkOfFAlert(BusinesscardActivity.this);
								}
							});
							// Opens CreateBusinessCardActivity in notes mode on this received
							// card, handed over through its static field.
							email.setOnClickListener(new OnClickListener() {
								public void onClick(View view) {
									dialog.dismiss();
									CreateBusinessCardActivity.businesscard_BO = businesscard_bos
											.get(position);
									CreateBusinessCardActivity.isManageNotes = true;
									CreateBusinessCardActivity.isManageCard = false;
									CreateBusinessCardActivity.toPersonId = "";
									startActivity(new Intent(
											BusinesscardActivity.this,
											CreateBusinessCardActivity.class));
								}
							});
						} else {

							// Own cards use their card title as the dialog title.
							dialog.setTitle(businesscard_bos.get(position)
									.getCardTitle());
							final TextView share = (TextView) dialog
									.findViewById(R.id.requestMetting);
							final TextView bluetooth = (TextView) dialog
									.findViewById(R.id.sendMessage);
							final TextView nfc = (TextView) dialog
									.findViewById(R.id.fav);
							final TextView email = (TextView) dialog
									.findViewById(R.id.follow);
							final TextView share_vcard = (TextView) dialog
									.findViewById(R.id.note);
							final TextView edit_card = (TextView) dialog
									.findViewById(R.id.likeView);
							final TextView delete_card = (TextView) dialog
									.findViewById(R.id.downloadVCard);
							delete_card.setVisibility(View.VISIBLE);

							share.setText(StringsModel.getStrings().optString(
									StringsModel.share_via_app));
							bluetooth.setText(StringsModel.getStrings()
									.optString(StringsModel.share_via_BT));
							nfc.setText(StringsModel.getStrings().optString(
									StringsModel.share_via_NFC));
							email.setText(StringsModel.getStrings().optString(
									StringsModel.export_via_email));
							share_vcard.setText(StringsModel.getStrings()
									.optString(StringsModel.share_vcard));
							edit_card.setText(StringsModel.getStrings()
									.optString(StringsModel.edit));
							delete_card.setText(StringsModel.getStrings()
									.optString(StringsModel.delete));
							share.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.share_new, 0, 0, 0);
							bluetooth
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.bluetooth, 0, 0, 0);
							nfc.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.nfc, 0, 0, 0);
							email.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.email_new, 0, 0, 0);
							share_vcard
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.email_new, 0, 0, 0);
							edit_card
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.edit_profile, 0, 0, 0);
							delete_card
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.message_trash, 0, 0, 0);

							// The share activity reads cardId and isVcardShare from static fields,
							// so both are set before it starts; false selects ordinary sharing.
							share.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View view) {
									ShareBusinessCard.isVcardShare = false;
									ShareBusinessCard.cardId = businesscard_bos
											.get(position)
											.getBusinessCardId();
									startActivity(new Intent(
											BusinesscardActivity.this,
											ShareBusinessCard.class));
								}
							});
							bluetooth.setVisibility(View.GONE);
							bluetooth.setOnClickListener(new OnClickListener() {
								public void onClick(View view) {
									try {
										if (mBluetoothAdapter != null) {
											dataSendThroughBT = businesscard_bos
													.get(position);
											Intent discoverableIntent = new Intent(
													BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
											discoverableIntent
													.putExtra(
															BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION,
															300);
											startActivityForResult(
													discoverableIntent,
													REQUEST_DISCOVERABLE_MODE);

										} else {
											Utils.showToast(
													BusinesscardActivity.this,
													StringsModel
															.getStrings()
															.optString(
																	StringsModel.unable_to_access_bluetooth));
										}
									} catch (Exception e) {
									}
								}
							});
							// The same Jelly Bean bound as onCreate, where the NFC adapter is only
							// looked up from that release on.
							nfc.setOnClickListener(new OnClickListener() {
								public void onClick(View view) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

										shareviaNFC(position);
									} else {
										Utils.showToast(
												BusinesscardActivity.this,
												StringsModel
														.getStrings()
														.optString(
																StringsModel.nfc_not_supported));

									}

								}
							});
							email.setOnClickListener(new OnClickListener() {
								public void onClick(View view) {
									dialog.dismiss();
									sendEmailWithVCF(position);

								}
							});
							// isVcardShare = true makes the share activity send the card as a
							// vCard.
							share_vcard.setOnClickListener(new OnClickListener() {
								public void onClick(View view) {
									dialog.dismiss();
									ShareBusinessCard.isVcardShare = true;
									ShareBusinessCard.cardId = businesscard_bos
											.get(position)
											.getBusinessCardId();
									startActivity(new Intent(
											BusinesscardActivity.this,
											ShareBusinessCard.class));
								}
							});
							// Edit mode: isManageCard true, notes mode false, and no target
							// person.
							edit_card.setOnClickListener(new OnClickListener() {
								public void onClick(View view) {
									dialog.dismiss();
									CreateBusinessCardActivity.businesscard_BO = businesscard_bos
											.get(position);
									CreateBusinessCardActivity.isManageCard = true;
									CreateBusinessCardActivity.isManageNotes = false;
									CreateBusinessCardActivity.toPersonId = "";
									startActivity(new Intent(
											BusinesscardActivity.this,
											CreateBusinessCardActivity.class));
								}
							});

							// Own cards are deleted by their business-card id; the own list is
							// then reloaded by callDeleteBusinessCard.
							delete_card
									.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View view) {
											dialog.dismiss();
											if (NetworkCheck
													.CheckNetwork(BusinesscardActivity.this)) {
												callDeleteBusinessCard(businesscard_bos
														.get(position)
														.getBusinessCardId());

											} else
												Utils.showNetworkOfFAlert(BusinesscardActivity.this);
										}
									});

						}

						dialog.show();
					}
				});

				holder.website.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View clickedView) {
						if (NetworkCheck
								.CheckNetwork(BusinesscardActivity.this)) {
							FloorPlan.am_count = 11;
							FloorPlan.headerString = "Website";
							if (businesscard_bos.get(position).getWebsite()
									.contains("http://")
									|| businesscard_bos.get(position)
											.getWebsite().contains("https://")) {
								FloorPlan.pdf = businesscard_bos.get(position)
										.getWebsite();
							} else {
								FloorPlan.pdf = "http://"
										+ businesscard_bos.get(position)
												.getWebsite();
							}
							FloorPlan.isShowHome = true;
							startActivity(new Intent(
									BusinesscardActivity.this,
									FloorPlan.class).putExtra("showDialog",
									true));
						} else {
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}

					}
				});

				holder.weblink.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View clickedView) {
						if (NetworkCheck
								.CheckNetwork(BusinesscardActivity.this)) {
							FloorPlan.am_count = 11;
							FloorPlan.headerString = StringsModel
									.getStrings()
									.optString(StringsModel.website_no_colon);
							if (businesscard_bos.get(position).getWebsite()
									.contains("http://")
									|| businesscard_bos.get(position)
											.getWebsite().contains("https://")) {
								FloorPlan.pdf = businesscard_bos.get(position)
										.getWebsite();
							} else {
								FloorPlan.pdf = "http://"
										+ businesscard_bos.get(position)
												.getWebsite();
							}
							FloorPlan.isShowHome = true;
							startActivity(new Intent(
									BusinesscardActivity.this,
									FloorPlan.class).putExtra("showDialog",
									true));
						} else {
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
					}
				});

				holder.twitter.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View clickedView) {
						if (NetworkCheck
								.CheckNetwork(BusinesscardActivity.this)) {
							FloorPlan.am_count = 11;
							FloorPlan.headerString = StringsModel
									.getStrings().optString(
											StringsModel.twitter_no_colon);
							if (businesscard_bos.get(position).getTwitter()
									.contains("http://")
									|| businesscard_bos.get(position)
											.getTwitter().contains("https://")) {
								FloorPlan.pdf = businesscard_bos.get(position)
										.getTwitter();
							} else {
								FloorPlan.pdf = "http://"
										+ businesscard_bos.get(position)
												.getTwitter();
							}
							FloorPlan.isShowHome = true;
							startActivity(new Intent(
									BusinesscardActivity.this,
									FloorPlan.class).putExtra("showDialog",
									true));
						} else {
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
					}
				});

				holder.linkedin.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View clickedView) {
						if (NetworkCheck
								.CheckNetwork(BusinesscardActivity.this)) {
							FloorPlan.am_count = 11;
							FloorPlan.headerString = StringsModel
									.getStrings().optString(
											StringsModel.linkedin_no_colon);
							if (businesscard_bos.get(position).getLinkedIn()
									.contains("http://")
									|| businesscard_bos.get(position)
											.getLinkedIn()
											.contains("https://")) {
								FloorPlan.pdf = businesscard_bos.get(position)
										.getLinkedIn();
							} else {
								FloorPlan.pdf = "http://"
										+ businesscard_bos.get(position)
												.getLinkedIn();
							}
							FloorPlan.isShowHome = true;
							startActivity(new Intent(
									BusinesscardActivity.this,
									FloorPlan.class).putExtra("showDialog",
									true));
						} else {
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
					}
				});

				holder.facebook.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View clickedView) {
						if (NetworkCheck
								.CheckNetwork(BusinesscardActivity.this)) {
							// The same flow as the other social links, except am_count is set to
							// 15 where they use 11.
							FloorPlan.am_count = 15;
							FloorPlan.headerString = StringsModel
									.getStrings().optString(StringsModel.facebook_no_colon);
							if (businesscard_bos.get(position).getFacebook()
									.contains("http://")
									|| businesscard_bos.get(position)
											.getFacebook().contains("https://")) {
								FloorPlan.pdf = businesscard_bos.get(position)
										.getFacebook();
							} else {
								FloorPlan.pdf = "http://"
										+ businesscard_bos.get(position)
												.getFacebook();
							}
							FloorPlan.isShowHome = true;
							startActivity(new Intent(
									BusinesscardActivity.this,
									FloorPlan.class).putExtra("showDialog",
									true));
						} else {
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
					}
				});
				// The QR icon appears only when a QR URL is present.
				if (businesscard_bos.get(position).getQrCodeUrl() != null
						&& businesscard_bos.get(position).getQrCodeUrl()
								.trim().length() > 0) {
					holder.qrCodeView.setVisibility(View.VISIBLE);
				} else {
					holder.qrCodeView.setVisibility(View.GONE);
				}
				// The QR dialog opens only after the image has downloaded and been scaled to
				// qrSize; a null bitmap shows a no-data alert instead, and the progress bar is
				// cleared either way.
				holder.qrCodeView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View clickedView) {
						final MyDialog dialog = new MyDialog(
								BusinesscardActivity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.qrimage);
						final ImageView qrImageView = (ImageView) dialog
								.findViewById(R.id.qrCodeImage);
						final Button closeButton = (Button) dialog
								.findViewById(R.id.closeBtn);
						closeButton.setTypeface(StaticData.typeface_bold);
						closeButton.setText(StringsModel.getStrings()
								.optString(StringsModel.close));
						closeButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View closeClickedView) {
								dialog.dismiss();
							}
						});

						Utils.showProgessBar(BusinesscardActivity.this, true);
						new GetImageBitmapFromURL(
								businesscard_bos.get(position).getQrCodeUrl(),
								null, new BitmapAsyncDoneListener() {

									@Override
									public void onComplete(Bitmap bitmap) {
										Utils.showProgessBar(
												BusinesscardActivity.this,
												false);
										if (bitmap != null) {
											qrImageView.setImageBitmap(Bitmap
													.createScaledBitmap(bitmap,
															qrSize, qrSize,
															true));
											dialog.show();
										} else
											Utils.showAlertDialog(
													BusinesscardActivity.this,
													StringsModel.getStrings()
															.optString(
																	StringsModel.no_data_found));
									}
								}).execute();

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Counts the list this adapter was created with, not the current mbusinesscards field.
		 */
		@Override
		public int getItemCount() {
			return businesscard_bos.size();
		}

		/**
		 * Caches the row views; several ids differ from the field names (viewednameandstate holds
		 * the job title, viewednext the company).
		 */
		class BusinessCardHolder extends RecyclerView.ViewHolder {
			TextView tilte;
			LinearLayout listrow;
			TextView name;
			TextView jobtile;
			ImageView icon;
			TextView company;
			TextView office_phone;
			TextView mobile;
			TextView address;
			TextView primaryEmail;
			TextView secondaryEmail;
			TextView website;
			ImageView facebook, twitter, linkedin, weblink;
			ImageView more;
			FrameLayout iconLayout;
			TextView noPhotoText;
			ImageView qrCodeView;

			public BusinessCardHolder(View itemView) {
				super(itemView);
				tilte = (TextView) itemView.findViewById(R.id.card_title);
				listrow = (LinearLayout) itemView
						.findViewById(R.id.listrow_lay);
				name = (TextView) itemView.findViewById(R.id.viewedname);
				jobtile = (TextView) itemView
						.findViewById(R.id.viewednameandstate);
				icon = (ImageView) itemView.findViewById(R.id.viewedimage);
				company = (TextView) itemView.findViewById(R.id.viewednext);
				office_phone = (TextView) itemView
						.findViewById(R.id.officephone);
				mobile = (TextView) itemView.findViewById(R.id.mobile);
				address = (TextView) itemView.findViewById(R.id.address);
				primaryEmail = (TextView) itemView
						.findViewById(R.id.primary_email);
				secondaryEmail = (TextView) itemView
						.findViewById(R.id.secondary_email);
				website = (TextView) itemView.findViewById(R.id.website);
				facebook = (ImageView) itemView.findViewById(R.id.facebook);
				twitter = (ImageView) itemView.findViewById(R.id.twitter);
				linkedin = (ImageView) itemView.findViewById(R.id.linkedin);
				weblink = (ImageView) itemView.findViewById(R.id.web);
				more = (ImageView) itemView.findViewById(R.id.more);
				iconLayout = (FrameLayout) itemView
						.findViewById(R.id.iconLayout);
				noPhotoText = (TextView) itemView
						.findViewById(R.id.nophoto_label);
				// Gives the no-photo label the background colour Utils applies to such labels.
				Utils.setBackgroundColor(noPhotoText);
				qrCodeView = (ImageView) itemView.findViewById(R.id.qrCodeView);
			}

		}
	}

	/**
	 * Covers three cases: no NFC adapter shows a toast; when Beam push is on, the user confirms
	 * and callbacks are registered for the next tap; otherwise the user is offered the settings
	 * screen to turn it on.
	 */
	void shareviaNFC(final int position) {
		if (mNfcAdapter == null) {
			Utils.showToast(BusinesscardActivity.this,
					StringsModel.getStrings()
							.optString(StringsModel.nfc_not_avail));
		} else if (mNfcAdapter != null && mNfcAdapter.isNdefPushEnabled()) {
			MyAlertUtils.showInfoAlert(BusinesscardActivity.this, StringsModel
					.getStrings().optString(StringsModel.prompt_nfc_share_msg),
					new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							// Android calls this when a peer device comes into range, so the card
							// is read from mbusinesscards as the list is then, not when the menu
							// was opened.
							mNfcAdapter.setNdefPushMessageCallback(
									new CreateNdefMessageCallback() {

										@Override
										public NdefMessage createNdefMessage(
												NfcEvent event) {
											try {
												dataSendThroughNFC = mbusinesscards
														.get(position);
												// Hashtable rejects null values with
												// NullPointerException, so any null field ends in
												// the catch and returns null, and no message is
												// pushed.
												Hashtable hashtable = new Hashtable();
												hashtable
														.put("CardTitle",
																dataSendThroughNFC
																		.getCardTitle());
												hashtable
														.put("ConferenceId",
																dataSendThroughNFC
																		.getConferenceId());
												hashtable
														.put("PersonId",
																dataSendThroughNFC
																		.getPersonId());
												hashtable.put(
														"Photo",
														dataSendThroughNFC
																.getPhoto());
												hashtable
														.put("FirstName",
																dataSendThroughNFC
																		.getFirstName());
												hashtable
														.put("LastName",
																dataSendThroughNFC
																		.getLastName());
												hashtable
														.put("CompanyName",
																dataSendThroughNFC
																		.getCompanyName());
												hashtable
														.put("Address",
																dataSendThroughNFC
																		.getAddress());
												hashtable
														.put("JobTitle",
																dataSendThroughNFC
																		.getJobTitle());
												hashtable.put("Facebook",
														dataSendThroughNFC
																.getFacebook());
												hashtable.put("Twitter",
														dataSendThroughNFC
																.getTwitter());
												hashtable.put("LinkedIn",
														dataSendThroughNFC
																.getLinkedIn());
												hashtable
														.put("MobilePhone",
																dataSendThroughNFC
																		.getMobilePhone());
												hashtable
														.put("OfficePhone",
																dataSendThroughNFC
																		.getOfficePhone());
												hashtable
														.put("PrimaryEmail",
																dataSendThroughNFC
																		.getPrimaryEmail());
												hashtable
														.put("SecondaryEmail",
																dataSendThroughNFC
																		.getSecondaryEmail());
												hashtable.put("Website",
														dataSendThroughNFC
																.getWebsite());
												hashtable.put(
														"LoggedInUserId",
														UservaluesModel
																.getLoginUserValues()
																.getUserId());
												hashtable
														.put("CardId",
																dataSendThroughNFC
																		.getBusinessCardId());
												hashtable
														.put("QrCodeUrl",
																dataSendThroughNFC
																		.getQrCodeUrl());
												JSONObject json = new JSONObject(
														hashtable);
												// The first record is a MIME record typed
												// "application/<package>" carrying the JSON; the
												// second is an Android Application Record naming
												// this package, so the receiving device opens this
												// app with the message.
												NdefMessage msg = new NdefMessage(
														NdefRecord
																.createMime(
																		"application/"
																				+ getPackageName(),
																		json.toString()
																				.getBytes()),
														NdefRecord
																.createApplicationRecord(getPackageName()));
												return msg;
											} catch (Exception e) {
												e.printStackTrace();
												return null;
											}
										}
									}, BusinesscardActivity.this);
							// The completion callback may run off the main thread, so it posts
							// MESSAGE_SENT_NFC to mHandler instead of touching the UI.
							mNfcAdapter.setOnNdefPushCompleteCallback(
									new NfcAdapter.OnNdefPushCompleteCallback() {
										@Override
										public void onNdefPushComplete(
												NfcEvent event) {
											mHandler.obtainMessage(MESSAGE_SENT_NFC).sendToTarget();
										}
									}, BusinesscardActivity.this);
						}

						@Override
						public void negBtnClicked() {
						}
					});

		} else {

			MyAlertUtils.showConfirmationAlert(BusinesscardActivity.this,
					StringsModel
							.getValue(StringsModel.prompt_nfc_turn_on_msg),
					StringsModel.getValue(StringsModel.ok_btn),
					StringsModel.getValue(StringsModel.cancel_btn), 0,
					new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							// Stores the card first so nfcResult can still send it once the
							// settings screen returns through REQUEST_NFC_MODE.
							dataSendThroughNFC = mbusinesscards.get(position);
							// NFC switched off opens the NFC settings; NFC on but Beam off opens
							// the sharing settings; both return with REQUEST_NFC_MODE.
							if (!mNfcAdapter.isEnabled()) {
								startActivityForResult(new Intent(
										Settings.ACTION_NFC_SETTINGS),
										REQUEST_NFC_MODE);
							} else if (!mNfcAdapter.isNdefPushEnabled()) {
								startActivityForResult(new Intent(
										Settings.ACTION_NFCSHARING_SETTINGS),
										REQUEST_NFC_MODE);
							}
						}

						@Override
						public void negBtnClicked() {
						}
					});

		}

	}

	/**
	 * Writes the card at this position as a vCard 3.0 file with CRLF line ends to a fixed
	 * "Businesscard.vcf" in the root folder, replacing any earlier file, then offers it through
	 * ACTION_SEND as a FileProvider Uri.
	 */
	void sendEmailWithVCF(int position) {

		try {
			File rootDirectory = new File(NetworkCheck
					.getRootDirectory(BusinesscardActivity.this));

			if (!rootDirectory.exists()) {
				rootDirectory.mkdirs();
			}

			File businessCardFile = new File(rootDirectory, "Businesscard.vcf");
			FileWriter writer;

			writer = new FileWriter(businessCardFile);
			writer.write("BEGIN:VCARD\r\n");
			writer.write("VERSION:3.0\r\n");
			// N is written in every case, as "Last;First" with the raw values, while FN and the
			// other properties depend on the blank and "NA" checks below.
			writer.write("N:" + mbusinesscards.get(position).getLastName() + ";"
					+ mbusinesscards.get(position).getFirstName() + "\r\n");
			String fullName = "";
			if (mbusinesscards.get(position).getFirstName().trim().length() > 0
					&& !mbusinesscards.get(position).getFirstName().trim()
							.equals("NA")) {
				fullName = mbusinesscards.get(position).getFirstName().trim()
						+ " ";
			}

			if (mbusinesscards.get(position).getLastName().trim().length() > 0
					&& !mbusinesscards.get(position).getLastName().trim()
							.equals("NA")) {
				fullName = fullName
						+ mbusinesscards.get(position).getLastName().trim();
			}
			if (fullName.length() != 0) {
				writer.write("FN:" + fullName + "\r\n");
			}
			// These checks ignore "NA" in any case, unlike the name checks above, which need the
			// exact "NA".
			if (mbusinesscards.get(position).getOfficePhone().trim().length() > 0
					&& !mbusinesscards.get(position).getOfficePhone().trim()
							.equalsIgnoreCase("NA")) {
				writer.write("TEL;TYPE=WORK,VOICE:"
						+ mbusinesscards.get(position).getOfficePhone()
						+ "\r\n");
			}
			if (mbusinesscards.get(position).getMobilePhone().trim().length() > 0
					&& !mbusinesscards.get(position).getMobilePhone().trim()
							.equalsIgnoreCase("NA")) {
				writer.write("TEL;TYPE=CELL,VOICE:"
						+ mbusinesscards.get(position).getMobilePhone()
						+ "\r\n");
			}
			if (mbusinesscards.get(position).getPrimaryEmail().trim().length() > 0
					&& !mbusinesscards.get(position).getPrimaryEmail().trim()
							.equalsIgnoreCase("NA")) {
				writer.write("EMAIL;TYPE=PREF,INTERNET:"
						+ mbusinesscards.get(position).getPrimaryEmail()
						+ "\r\n");
			}
			if (mbusinesscards.get(position).getCompanyName().trim().length() > 0
					&& !mbusinesscards.get(position).getCompanyName().trim()
							.equalsIgnoreCase("NA")) {
				writer.write("ORG:" + mbusinesscards.get(position)
						.getCompanyName() + "\r\n");
			}
			if (mbusinesscards.get(position).getJobTitle().trim().length() > 0
					&& !mbusinesscards.get(position).getJobTitle().trim()
							.equalsIgnoreCase("NA")) {
				writer.write("TITLE:" + mbusinesscards.get(position)
						.getJobTitle() + "\r\n");
			}

			if (mbusinesscards.get(position).getAddress().trim().length() > 0
					&& !mbusinesscards.get(position).getAddress().trim()
							.equalsIgnoreCase("NA")) {

				// Strips one trailing comma and turns the remaining commas into newlines, so
				// "a,b,c," becomes "a\nb\nc"; that text only decides whether ADR is written, and
				// the line carries the address as stored.
				String adress = mbusinesscards.get(position).getAddress()
						.trim();
				if (adress.endsWith(",")) {
					adress = adress.substring(0, adress.length() - 1);
				}
				if (adress.contains(",")) {
					adress = adress.replaceAll(",", "\n");
				}

				if (adress != null && adress.length() > 0
						&& !adress.equals("NA")) {
					writer.write("ADR;TYPE=WORK:;;" + mbusinesscards
							.get(position).getAddress() + "\r\n");
				}

			}
			writer.write("END:VCARD\r\n");
			writer.close();

			// Any failure, from creating the folder to having no app for the share intent, is
			// caught and only printed.
			Intent returnIntent = new Intent(Intent.ACTION_SEND);
			returnIntent.setType("application/x-vcard");
			returnIntent.putExtra(Intent.EXTRA_SUBJECT, "Businesscard");
			returnIntent.putExtra(Intent.EXTRA_STREAM, FileProvider
					.getUriForFile(this, "alrira.com.provider",
							businessCardFile));
			startActivity(returnIntent);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * If WRITE_CONTACTS is missing, the insert resumes from onRequestPermissionsResult; otherwise
	 * it starts right away with addVcardPosition.
	 */
	void checkContactPermissionEnabled() {
		try {
			if (ContextCompat
					.checkSelfPermission(getApplicationContext(),
							Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat
						.requestPermissions(
								BusinesscardActivity.this,
								new String[] { Manifest.permission.WRITE_CONTACTS },
								MY_PERMISSIONS_REQUEST_CONTACT);
			} else {
				addCardToAddressBook();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_CONTACT:
			// An empty grantResults array, as when the request is interrupted, is treated as a
			// denial.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				addCardToAddressBook();
			} else {
				Utils.checkAndShowPermissionDeniedAlert(
						BusinesscardActivity.this,
						Manifest.permission.WRITE_CONTACTS);
			}
			break;
		case MY_PERMISSIONS_REQUEST_CAMERA:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Runs callCamera again rather than callCamera_, so the permission is checked once
				// more before the capture starts.
				callCamera();
			} else {
				Utils.checkAndShowPermissionDeniedAlert(
						BusinesscardActivity.this,
						Manifest.permission.CAMERA);
			}
			break;
		}
	}

	/**
	 * Opens the system insert-contact screen filled with the card at addVcardPosition. Name, one
	 * phone, email, company, title and address go in Insert extras; a photo, when present, is
	 * downloaded first and added as an extra data row before the intent starts.
	 */
	void addCardToAddressBook() {

		final int position = addVcardPosition;
		final ArrayList<ContentValues> data = new ArrayList<ContentValues>();
		final Intent contactintent = new Intent(Intent.ACTION_INSERT);
		contactintent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		String fullName = "";
		if (mbusinesscards.get(position).getFirstName().trim().length() > 0
				&& !mbusinesscards.get(position).getFirstName().trim()
						.equals("NA")) {
			fullName = mbusinesscards.get(position).getFirstName().trim() + " ";
		}

		if (mbusinesscards.get(position).getLastName().trim().length() > 0
				&& !mbusinesscards.get(position).getLastName().trim()
						.equals("NA")) {
			fullName = fullName
					+ mbusinesscards.get(position).getLastName().trim();
		}
		if (fullName.length() != 0) {
			contactintent.putExtra(ContactsContract.Intents.Insert.NAME,
					fullName);
		}
		// Only one phone number is passed: the mobile number when usable, otherwise the office
		// number.
		if (mbusinesscards.get(position).getMobilePhone().trim().length() > 0
				&& !mbusinesscards.get(position).getMobilePhone().trim()
						.equalsIgnoreCase("NA")) {
			contactintent.putExtra(ContactsContract.Intents.Insert.PHONE,
					mbusinesscards.get(position).getMobilePhone().trim());
		} else if (mbusinesscards.get(position).getOfficePhone().trim()
				.length() > 0
				&& !mbusinesscards.get(position).getOfficePhone().trim()
						.equalsIgnoreCase("NA")) {
			contactintent.putExtra(ContactsContract.Intents.Insert.PHONE,
					mbusinesscards.get(position).getOfficePhone().trim());
		}

		if (mbusinesscards.get(position).getPrimaryEmail().trim().length() > 0
				&& !mbusinesscards.get(position).getPrimaryEmail().trim()
						.equalsIgnoreCase("NA")) {
			contactintent.putExtra(ContactsContract.Intents.Insert.EMAIL,
					mbusinesscards.get(position).getPrimaryEmail().trim());
		}

		if (mbusinesscards.get(position).getCompanyName().trim().length() > 0
				&& !mbusinesscards.get(position).getCompanyName().trim()
						.equalsIgnoreCase("NA")) {
			contactintent.putExtra(ContactsContract.Intents.Insert.COMPANY,
					mbusinesscards.get(position).getCompanyName().trim());
		}

		if (mbusinesscards.get(position).getJobTitle().trim().length() > 0
				&& !mbusinesscards.get(position).getJobTitle().trim()
						.equalsIgnoreCase("NA")) {
			contactintent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE,
					mbusinesscards.get(position).getJobTitle().trim());
		}

		if (mbusinesscards.get(position).getAddress().trim().length() > 0
				&& !mbusinesscards.get(position).getAddress().trim()
						.equalsIgnoreCase("NA")) {
			String adress = mbusinesscards.get(position).getAddress().trim();

			if (adress.endsWith(",")) {
				adress = adress.substring(0, adress.length() - 1);
			}
			if (adress.contains(",")) {
				adress = adress.replaceAll(",", "\n");
			}

			// As in the vCard export, the reformatted address only decides whether to pass it;
			// POSTAL gets the trimmed stored text.
			if (adress != null && adress.length() > 0
					&& !adress.equals("NA")) {
				contactintent.putExtra(
						ContactsContract.Intents.Insert.POSTAL, mbusinesscards
								.get(position).getAddress().trim());
			}
		}

		if (mbusinesscards.get(position).getPhoto().trim().length() > 0
				&& !mbusinesscards.get(position).getPhoto().trim()
						.equalsIgnoreCase("NA")) {
			final ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// The download is asynchronous, so the intent starts inside the callback; a failed
			// download still opens the screen, just without a photo row.
			new GetImageBitmapFromURL(mbusinesscards.get(position).getPhoto()
					.trim(), null, new BitmapAsyncDoneListener() {

				@Override
				public void onComplete(Bitmap output) {
					if (output != null) {
						if (mbusinesscards.get(position).getPhoto()
								.toLowerCase().endsWith("jpg")
								|| mbusinesscards.get(position).getPhoto()
										.toLowerCase().endsWith("jpeg")) {
							// URLs ending in jpg or jpeg are compressed as JPEG at quality 75, and
							// anything else as PNG, for which the quality value has no effect.
							output.compress(Bitmap.CompressFormat.JPEG, 75,
									stream);
						} else {
							output.compress(Bitmap.CompressFormat.PNG, 75,
									stream);
						}
						ContentValues values = new ContentValues();
						values.put(
								ContactsContract.CommonDataKinds.Photo.MIMETYPE,
								ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
						// "data15" is the Data table column where a contact photo's bytes go, and
						// the photo MIME type above marks the row as a photo.
						values.put("data15", stream.toByteArray());
						data.add(values);
					}
					// "data" is the Insert.DATA key for extra data rows, read from Honeycomb on;
					// without a photo the list is empty.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						contactintent.putParcelableArrayListExtra("data", data);
					}
					startActivityForResult(contactintent,
							REQUEST_ADD_CONTACT);

				}
			}).execute();

		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				contactintent.putParcelableArrayListExtra("data", data);
			}

			startActivityForResult(contactintent, REQUEST_ADD_CONTACT);
		}
	}

	/**
	 * Posts {"cardId": id} to delete one of the user's cards. A ResultMessage containing "success"
	 * in any case shows the DisplayMessage as a toast and reloads notifications and the own-card
	 * list; any other outcome shows DisplayMessage in an alert.
	 */
	private void callDeleteBusinessCard(String cardId) {
		try {
			Utils.showProgessBar(this, true);
			JSONObject json = new JSONObject();
			json.put("cardId", cardId);
			RESTServiceCall.callPostMethod(
					BusinesscardActivity.this,
					"BusinessCard/DeleteBusinessCard",
					json, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String result,
								JSONObject rootJson) {
							if (result != null) {
								Utils.showProgessBar(BusinesscardActivity.this,
										false);
								Utils.showAlertDialog(
										BusinesscardActivity.this, result);

							} else {
								Utils.showProgessBar(BusinesscardActivity.this,
										false);
								JSONObject mainJson = rootJson
										.optJSONObject("ResultData");
								if (mainJson != null) {
									if (mainJson
											.optString("ResultMessage")
											.toLowerCase()
											.contains("success")) {
										Utils.showToast(
												BusinesscardActivity.this,
												mainJson.optString("DisplayMessage"));

										if (NetworkCheck
												.CheckNetwork(getApplicationContext())) {
											LoginMethods.callGetNotificationList(
													BusinesscardActivity.this,
													null);
											BusinessCardMethods
													.callGetAllBusinessCardsByPersonId(
															BusinesscardActivity.this,
															new BusinessCardsListener() {

																@Override
																public void onComplete(
																		ArrayList<Businesscard_BO> cardslist) {

																	mbusinesscards = cardslist;
																	if (mbusinesscards
																			.size() > 0) {
																		findViewById(
																				R.id.nodataLayout)
																				.setVisibility(
																						View.GONE);
																		recyclerView
																				.setAdapter(new BusinessCardAdapter(
																						mbusinesscards));
																	} else {
																		recyclerView.setAdapter(null);
																		findViewById(
																				R.id.nodataLayout)
																				.setVisibility(
																						View.VISIBLE);
																		((TextView) findViewById(R.id.nodataTextView))
																				.setText(StringsModel
																						.getStrings()
																						.optString(
																								StringsModel.nodata_text_my_businesscards));
																		((TextView) findViewById(R.id.tipTextView))
																				.setText(StringsModel
																						.getStrings()
																						.optString(
																								StringsModel.tip_my_businesscards));
																		((TextView) findViewById(R.id.tipTxt))
																				.setText(StringsModel
																						.getStrings()
																						.optString(
																								StringsModel.tip));
																		findViewById(
																				R.id.layout_tip)
																				.setVisibility(
																						View.VISIBLE);
																	}

																}
															});
										} else
											Utils.showNetworkOfFAlert(BusinesscardActivity.this);
									} else {
										Utils.showAlertDialog(
												BusinesscardActivity.this,
												mainJson.optString("DisplayMessage"));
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
	 * Same protocol as callDeleteBusinessCard, but on success it reloads the received collection
	 * instead of the own-card list.
	 */
	private void callDeleteReceivedBusinessCard(String cardId) {
		try {
			Utils.showProgessBar(BusinesscardActivity.this, true);

			JSONObject json = new JSONObject();
			json.put("cardId", cardId);

			RESTServiceCall.callPostMethod(
					BusinesscardActivity.this,
					"BusinessCard/DeleteReceivedBusinessCard",
					json, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String result,
								JSONObject rootJson) {
							if (result != null) {
								Utils.showProgessBar(BusinesscardActivity.this,
										false);
								Utils.showAlertDialog(
										BusinesscardActivity.this, result);

							} else {
								Utils.showProgessBar(BusinesscardActivity.this,
										false);
								JSONObject mainJson = rootJson
										.optJSONObject("ResultData");
								if (mainJson != null) {
									if (mainJson
											.optString("ResultMessage")
											.toLowerCase()
											.contains("success")) {
										Utils.showToast(
												BusinesscardActivity.this,
												mainJson.optString("DisplayMessage"));
										if (NetworkCheck
												.CheckNetwork(getApplicationContext())) {
											callGetAllReceivedBusinessCardsByPersonId();
											LoginMethods.callGetNotificationList(
													BusinesscardActivity.this,
													null);
										} else
											Utils.showNetworkOfFAlert(BusinesscardActivity.this);
									} else {
										Utils.showAlertDialog(
												BusinesscardActivity.this,
												mainJson.optString("DisplayMessage"));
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
	 * Shows an incoming card (from NFC or Bluetooth) in a dialog built from the list-row layout,
	 * with the row menu hidden and the accept/cancel bar shown. Accept registers the card on the
	 * server for the current user through callManagePersonBusinessCard_V2.
	 */
	protected void acceptBusinesscard(
			final Businesscard_BO cardbo) {

		final MyDialog dialog = new MyDialog(BusinesscardActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.businesscard_row);

		TextView card_title = (TextView) dialog.findViewById(R.id.card_title);
		// The local names do not match the ids: listrow_lay holds the name view and viewedname the
		// job-title view.
		TextView listrow_lay = (TextView) dialog.findViewById(R.id.viewedname);
		TextView viewedname = (TextView) dialog
				.findViewById(R.id.viewednameandstate);
		ImageView viewedimage = (ImageView) dialog
				.findViewById(R.id.viewedimage);
		TextView viewednext = (TextView) dialog.findViewById(R.id.viewednext);
		TextView officephone = (TextView) dialog
				.findViewById(R.id.officephone);
		TextView mobile = (TextView) dialog.findViewById(R.id.mobile);
		TextView address = (TextView) dialog.findViewById(R.id.address);
		TextView primary_email = (TextView) dialog
				.findViewById(R.id.primary_email);
		TextView secondary_email = (TextView) dialog
				.findViewById(R.id.secondary_email);
		TextView website = (TextView) dialog.findViewById(R.id.website);
		ImageView web = (ImageView) dialog.findViewById(R.id.web);
		ImageView facebook = (ImageView) dialog.findViewById(R.id.facebook);
		ImageView twitter = (ImageView) dialog.findViewById(R.id.twitter);
		ImageView linkedin = (ImageView) dialog.findViewById(R.id.linkedin);
		ImageView qrCodeView = (ImageView) dialog.findViewById(R.id.qrCodeView);

		dialog.findViewById(R.id.more).setVisibility(View.GONE);
		dialog.findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);

		TextView accept = (TextView) dialog.findViewById(R.id.accept);
		TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		accept.setText(StringsModel.getStrings().optString(StringsModel.accept_btn));
		cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
		card_title.setText(cardbo.getCardTitle());
		// The name here is first plus space plus last, without the "NA" filtering the list rows
		// apply.
		listrow_lay.setText(cardbo.getFirstName() + " " + cardbo.getLastName());
		viewedname.setText(cardbo.getJobTitle());
		viewednext.setText(cardbo.getCompanyName());
		address.setText(cardbo.getAddress());
		primary_email.setText(cardbo.getPrimaryEmail());
		secondary_email.setText(cardbo.getSecondaryEmail());
		website.setText(cardbo.getWebsite());
		final ImageView icon = viewedimage;
		card_title.setVisibility(View.GONE);

		if (cardbo.getLinkedIn().trim().length() > 0
				&& !cardbo.getLinkedIn().trim().equals("NA")) {
			linkedin.setVisibility(View.VISIBLE);
		} else {
			linkedin.setVisibility(View.GONE);
		}
		if (cardbo.getTwitter().trim().length() > 0
				&& !cardbo.getTwitter().trim().equals("NA")) {
			twitter.setVisibility(View.VISIBLE);
		} else {
			twitter.setVisibility(View.GONE);
		}
		if (cardbo.getFacebook().trim().length() > 0
				&& !cardbo.getFacebook().trim().equals("NA")) {
			facebook.setVisibility(View.VISIBLE);

		} else {
			facebook.setVisibility(View.GONE);
		}
		if (cardbo.getOfficePhone().trim().length() > 0
				&& !cardbo.getOfficePhone().trim().equals("NA")) {
			officephone.setText(cardbo.getOfficePhone());
			officephone.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.stat_sys_phone_call, 0, 0, 0);
			officephone.setVisibility(View.VISIBLE);

		} else {
			officephone.setVisibility(View.GONE);
		}
		if (cardbo.getMobilePhone().trim().length() > 0
				&& !cardbo.getMobilePhone().trim().equals("NA")) {
			mobile.setText(cardbo.getMobilePhone());
			mobile.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device,
					0, 0, 0);
			mobile.setVisibility(View.VISIBLE);

		} else {
			mobile.setVisibility(View.GONE);
		}

		// Unlike the list rows, the preview shows the reformatted address, so "a,b,c," appears as
		// three lines "a", "b" and "c".
		String adress = cardbo.getAddress().trim();
		if (adress.endsWith(",")) {
			adress = adress.substring(0, adress.length() - 1);
		}
		if (adress.contains(",")) {
			adress = adress.replaceAll(",", "\n");
		}

		if (adress != null && adress.length() > 0
				&& !adress.equals("NA")) {
			address.setText(adress);
			address.setVisibility(View.VISIBLE);
		} else {
			address.setVisibility(View.GONE);
		}
		if (cardbo.getPrimaryEmail().trim().length() > 0
				&& !cardbo.getPrimaryEmail().trim().equals("NA")) {
			primary_email.setText(cardbo.getPrimaryEmail());
			primary_email.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.msg_unread, 0, 0, 0);

			primary_email.setVisibility(View.VISIBLE);

		} else {
			primary_email.setVisibility(View.GONE);
		}
		if (cardbo.getSecondaryEmail().trim().length() > 0
				&& !cardbo.getSecondaryEmail().trim().equals("NA")) {
			secondary_email.setText(cardbo.getSecondaryEmail());
			secondary_email.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.msg_unread, 0, 0, 0);
			secondary_email.setVisibility(View.VISIBLE);

		} else {
			secondary_email.setVisibility(View.GONE);
		}
		if (cardbo.getWebsite().trim().length() > 0
				&& !cardbo.getWebsite().trim().equals("NA")) {
			website.setText(cardbo.getWebsite());

			website.setVisibility(View.VISIBLE);
			web.setVisibility(View.VISIBLE);

		} else {
			website.setVisibility(View.GONE);
			web.setVisibility(View.GONE);
		}

		if (cardbo.getQrCodeUrl() != null
				&& cardbo.getQrCodeUrl().trim().length() > 0) {
			qrCodeView.setVisibility(View.VISIBLE);
		} else {
			qrCodeView.setVisibility(View.GONE);
		}

		// The photo loads in the background and is set only if a bitmap comes back; otherwise the
		// layout's default image stays.
		new GetImageBitmapFromURL(cardbo.getPhoto(), null,
				new BitmapAsyncDoneListener() {

					@Override
					public void onComplete(Bitmap output) {
						if (output != null) {
							icon.setImageBitmap(output);
						}
					}
				}).execute();

		final MyDialog finalDialog = dialog;
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finalDialog.dismiss();

			}
		});
		accept.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finalDialog.dismiss();
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {

					// Sends the card id, the receiver id carried with the card and the current
					// user's id; the callback is null.
					BusinessCardMethods.callManagePersonBusinessCard_V2(
							BusinesscardActivity.this, cardbo.getBusinessCardId(),
							cardbo.getReceiverId(), UservaluesModel
									.getLoginUserValues().getUserId(), null);

				} else {
					Utils.showNetworkOfFAlert(BusinesscardActivity.this);
				}

			}
		});
		// Only the width changes to fill the parent; the attributes are applied after show().
		LayoutParams params = new LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = LayoutParams.FILL_PARENT;
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		dialog.getWindow().setAttributes(params);

	}

	/**
	 * Continues the flows started with startActivityForResult: Bluetooth device choice and
	 * enabling, discoverability, the NFC settings round trip, and the camera capture.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		if (D)
			Log.d(TAG, "onActivityResult " + resultCode);
		switch (requestCode) {

		case REQUEST_CONNECT_DEVICE:
			// DeviceListActivity returns the chosen device address in its extras; the connection
			// starts only after the user confirms the info alert.
			if (resultCode == Activity.RESULT_OK) {
				MyAlertUtils.showInfoAlert(BusinesscardActivity.this, StringsModel
						.getStrings()
						.optString(
								StringsModel.prompt_vcard_bluetooth_turn_on_msg),
						new MyAlertListener() {

							@Override
							public void posBtnClicked() {
								Bundle extras = data.getExtras();
								String address = extras.getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
								BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
								// If the service thread is not running, onResume is called
								// directly to start it; this also reruns onResume's NFC intent
								// check.
								if (!BluetoothChatService.threadStarted) {
									onResume();
								}
								// Already connected to this same device means the pending card is
								// written at once; otherwise connect is called, and the write
								// happens when mHandler sees STATE_CONNECTED.
								if (mChatService != null
										&& mChatService.getState() == BluetoothChatService.STATE_CONNECTED
										&& BluetoothChatService.alreadyConnectedDevice != null
										&& device.equals(BluetoothChatService.alreadyConnectedDevice)) {
									if (dataSendThroughBT != null) {
										mChatService.writeCard(dataSendThroughBT);
										dataSendThroughBT = null;
									}

								} else {
									mChatService.connect(device);

								}

							}

							@Override
							public void negBtnClicked() {
							}
						});

			} else if (resultCode == Activity.RESULT_CANCELED) {
				// Cancelling the device picker drops the pending card, so a later connection sends
				// nothing.
				dataSendThroughBT = null;
			}
			break;
		// Enabling Bluetooth builds a new chat service; refusing it shows a toast and closes the
		// screen.
		case REQUEST_ENABLE_BT:
			if (resultCode == Activity.RESULT_OK) {
				mChatService = new BluetoothChatService(this, mHandler,
						mBluetoothAdapter);
			} else {
				Log.d(TAG, "BT not enabled");
				Utils.showToast(BusinesscardActivity.this,
						StringsModel
								.getStrings()
								.optString(
										StringsModel.bt_not_enabled_leaving));
				finish();
			}
			break;
		// Only a result of 300 (the seconds asked for through EXTRA_DISCOVERABLE_DURATION) opens
		// the device list; a cancel or any other duration ends the flow.
		case REQUEST_DISCOVERABLE_MODE:
			// the discoverable request returns the granted duration as result code
			if (resultCode == 300) {
				Intent serverIntent = new Intent(BusinesscardActivity.this,
						DeviceListActivity.class);
				startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
			}
			break;
		// Only RESULT_OK reruns the NFC check with the card saved before the settings screen
		// opened.
		case REQUEST_NFC_MODE:
			if (resultCode == Activity.RESULT_OK) {
				nfcResult();
			}
			break;

		// The result code is not read; a non-empty capture path is decoded, and if BitmapFactory
		// returns a bitmap the caption dialog is posted 200 ms later on the main thread.
		case CAMERA_PHOTO:
			if (mImageCaptureUri != null) {
				if (filestring != null && filestring.length() > 0) {
					bitmap = getImageBitmap(REQ_WIDTH, REQ_HEIGHT);
					if (bitmap != null)
						new Handler().postDelayed(new Runnable() {
							public void run() {
								showAlertForCaption();
							}
						}, 200);
				}
			} else {
				// No capture Uri means no capture was started; this finishes the screen with
				// RESULT_CANCELED.
				finishActivityAndReturnResult(false);
			}

			break;
		}
	}

	/**
	 * Repeats the push-enabled and settings branches of shareviaNFC, but sends the card stored in
	 * dataSendThroughNFC before the settings screen opened.
	 */
	void nfcResult() {
		if (mNfcAdapter != null && mNfcAdapter.isNdefPushEnabled()) {
			MyAlertUtils.showInfoAlert(BusinesscardActivity.this, StringsModel
					.getStrings().optString(StringsModel.prompt_nfc_share_msg),
					new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							mNfcAdapter.setNdefPushMessageCallback(
									new CreateNdefMessageCallback() {

										@Override
										public NdefMessage createNdefMessage(
												NfcEvent event) {
											try {
												Hashtable hashtable = new Hashtable();
												hashtable
														.put("CardTitle",
																dataSendThroughNFC
																		.getCardTitle());
												hashtable
														.put("ConferenceId",
																dataSendThroughNFC
																		.getConferenceId());
												hashtable
														.put("PersonId",
																dataSendThroughNFC
																		.getPersonId());
												hashtable.put(
														"Photo",
														dataSendThroughNFC
																.getPhoto());
												hashtable
														.put("FirstName",
																dataSendThroughNFC
																		.getFirstName());
												hashtable
														.put("LastName",
																dataSendThroughNFC
																		.getLastName());
												hashtable
														.put("CompanyName",
																dataSendThroughNFC
																		.getCompanyName());
												hashtable
														.put("Address",
																dataSendThroughNFC
																		.getAddress());
												hashtable
														.put("JobTitle",
																dataSendThroughNFC
																		.getJobTitle());
												hashtable.put("Facebook",
														dataSendThroughNFC
																.getFacebook());
												hashtable.put("Twitter",
														dataSendThroughNFC
																.getTwitter());
												hashtable.put("LinkedIn",
														dataSendThroughNFC
																.getLinkedIn());
												hashtable
														.put("MobilePhone",
																dataSendThroughNFC
																		.getMobilePhone());
												hashtable
														.put("OfficePhone",
																dataSendThroughNFC
																		.getOfficePhone());
												hashtable
														.put("PrimaryEmail",
																dataSendThroughNFC
																		.getPrimaryEmail());
												hashtable
														.put("SecondaryEmail",
																dataSendThroughNFC
																		.getSecondaryEmail());
												hashtable.put("Website",
														dataSendThroughNFC
																.getWebsite());
												hashtable.put(
														"LoggedInUserId",
														UservaluesModel
																.getLoginUserValues()
																.getUserId());
												hashtable
														.put("CardId",
																dataSendThroughNFC
																		.getBusinessCardId());

												hashtable
														.put("QrCodeUrl",
																dataSendThroughNFC
																		.getQrCodeUrl());

												JSONObject json = new JSONObject(
														hashtable);
												NdefMessage msg = new NdefMessage(
														NdefRecord
																.createMime(
																		"application/"
																				+ getPackageName(),
																		json.toString()
																				.getBytes()),
														NdefRecord
																.createApplicationRecord(getPackageName()));
												return msg;
											} catch (Exception e) {
												e.printStackTrace();
												return null;
											}
										}
									}, BusinesscardActivity.this);
							mNfcAdapter.setOnNdefPushCompleteCallback(
									new NfcAdapter.OnNdefPushCompleteCallback() {
										@Override
										public void onNdefPushComplete(
												NfcEvent event) {
											mHandler.obtainMessage(
													MESSAGE_SENT_NFC)
													.sendToTarget();
										}
									}, BusinesscardActivity.this);

						}

						@Override
						public void negBtnClicked() {
						}
					});

		} else {

			MyAlertUtils
					.showConfirmationAlert(
							BusinesscardActivity.this,
							StringsModel
									.getStrings()
									.optString(
											StringsModel.prompt_nfc_turn_on_msg),
							StringsModel.getStrings().optString(
									StringsModel.ok_btn),
							StringsModel.getStrings().optString(
									StringsModel.cancel_btn), 0,
							new MyAlertListener() {

								@Override
								public void posBtnClicked() {
									// If the user comes back with NFC still off, the settings
									// screen is offered again through the same request code.
									if (!mNfcAdapter.isEnabled()) {
										startActivityForResult(
												new Intent(
														Settings.ACTION_NFC_SETTINGS),
												REQUEST_NFC_MODE);
									} else if (!mNfcAdapter
											.isNdefPushEnabled()) {
										startActivityForResult(
												new Intent(
														Settings.ACTION_NFCSHARING_SETTINGS),
												REQUEST_NFC_MODE);
									}
								}

								@Override
								public void negBtnClicked() {
								}
							});

		}
	}

	/**
	 * Starts the Bluetooth listener only when the adapter is on and the service is idle, then
	 * handles a pending NDEF_DISCOVERED intent.
	 */
	@Override
	public synchronized void onResume() {
		super.onResume();

		if (mChatService != null) {
			// Only start the service if it has not been started yet
			if (mBluetoothAdapter != null) {

				if (mBluetoothAdapter.isEnabled()) {
					if (mChatService.getState() == BluetoothChatService.STATE_NONE) {
						// Start the Bluetooth chat services
						mChatService.start();
					}
				}
			}
		}

		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
			// The action is cleared before processing, so a later onResume (including the direct
			// call from onActivityResult) does not process the same NFC message twice.
			getIntent().setAction(null);
			processNFCIntent(getIntent());
		}
	}

	/**
	 * onResume follows a new intent, so storing it here lets that onResume see an NFC intent
	 * delivered while the screen was already open.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		setIntent(intent);
	}

	/**
	 * Rebuilds the sender's card from the JSON in the first record of the first NDEF message (the
	 * MIME record that shareviaNFC puts first) and opens the accept dialog. A signed-out user is
	 * sent to login instead.
	 */
	void processNFCIntent(Intent intent) {
		try {
			Parcelable[] rawMsgs = intent
					.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
			NdefMessage msg = (NdefMessage) rawMsgs[0];
			if (UservaluesModel.getLoginUserValues() != null) {
				JSONObject json = new JSONObject(new String(msg.getRecords()[0]
						.getPayload()));
				Businesscard_BO cardbo = new Businesscard_BO();
				cardbo.setCardTitle(json.getString("CardTitle"));
				cardbo.setConferenceId(json.getString("ConferenceId"));
				cardbo.setPersonId(json.getString("PersonId"));
				cardbo.setPhoto(json.getString("Photo"));
				cardbo.setFirstName(json.getString("FirstName"));
				cardbo.setLastName(json.getString("LastName"));
				cardbo.setCompanyName(json.getString("CompanyName"));
				cardbo.setAddress(json.getString("Address"));
				cardbo.setJobTitle(json.getString("JobTitle"));
				cardbo.setFacebook(json.getString("Facebook"));
				cardbo.setTwitter(json.getString("Twitter"));
				cardbo.setLinkedIn(json.getString("LinkedIn"));
				cardbo.setMobilePhone(json.getString("MobilePhone"));
				cardbo.setOfficePhone(json.getString("OfficePhone"));
				cardbo.setPrimaryEmail(json.getString("PrimaryEmail"));
				cardbo.setSecondaryEmail(json.getString("SecondaryEmail"));
				cardbo.setBusinessCardId(json.getString("CardId"));
				// The sender's LoggedInUserId is stored as the receiver id, and acceptBusinesscard
				// passes it to the server.
				cardbo.setReceiverId(json.getString("LoggedInUserId"));
				cardbo.setWebsite(json.getString("Website"));
				cardbo.setQrCodeUrl(json.getString("QrCodeUrl"));
				acceptBusinesscard(cardbo);
			} else {
				Intent intent2 = new Intent(getApplicationContext(),
						LoginActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
			}
		} catch (JSONException e) {
			// getString throws when a key is missing, and a malformed payload also leads here, to
			// the login screen.
			e.printStackTrace();
			Intent intent2 = new Intent(getApplicationContext(),
					LoginActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any card still waiting for a Bluetooth connection, then stops the chat service.
		dataSendThroughBT = null;
		if (mChatService != null){
			mChatService.stop();
		}
	}

	/**
	 * Created without a Looper while the activity is constructed, so it handles messages on the
	 * main thread; the Bluetooth service and the NFC completion callback post here to update the
	 * UI.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_STATE_CHANGE:
				if (D)
					Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
				switch (msg.arg1) {
				case BluetoothChatService.STATE_CONNECTED:
					Utils.showToast(BusinesscardActivity.this,
							mConnectedDeviceName);
					// A card queued before the connection existed is written as soon as the state
					// reaches STATE_CONNECTED, and then cleared so it is sent only once.
					if (dataSendThroughBT != null) {
						mChatService.writeCard(dataSendThroughBT);
						dataSendThroughBT = null;
					}

					break;
				case BluetoothChatService.STATE_CONNECTING:
					Utils.showToast(BusinesscardActivity.this, "Connecting....");
					break;
				}
				break;

			// A written card with an id is recorded as a "businesscardexchange" gamification
			// event, and a sent toast is shown.
			case MESSAGE_WRITE:
				Businesscard_BO cardbo = ((Businesscard_BO) msg.obj);
				if (cardbo != null && cardbo.getBusinessCardId() != null) {
					GamificationMethods
							.callManageGamificationTrack(BusinesscardActivity.this,
									"businesscardexchange", cardbo.getBusinessCardId());
				}
				Utils.showToast(BusinesscardActivity.this, StringsModel
						.getStrings().optString(
								StringsModel.alert_business_card_sent));
				break;

			// A card read from the Bluetooth peer opens the same accept dialog as an NFC card.
			case MESSAGE_READ:
				acceptBusinesscard((Businesscard_BO) msg.obj);
				break;

			case MESSAGE_DEVICE_NAME:
				// save the connected device's name
				mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
				Utils.showToast(BusinesscardActivity.this,
						"Connected to " + mConnectedDeviceName);
				break;
			case MESSAGE_TOAST:
				Utils.showToast(BusinesscardActivity.this, msg.getData()
						.getString(TOAST));
				break;

			case MESSAGE_SENT_NFC:
				// dataSendThroughNFC is set before any push is registered, and this case clears it
				// after tracking the exchange.
				if (dataSendThroughNFC.getBusinessCardId() != null) {
					GamificationMethods
					.callManageGamificationTrack(BusinesscardActivity.this,
							"businesscardexchange", dataSendThroughNFC.getBusinessCardId());
				}
				Utils.showToast(BusinesscardActivity.this, StringsModel
						.getStrings().optString(
								StringsModel.alert_business_card_sent));
				dataSendThroughNFC = null;
				break;
			}
		}
	};

	/**
	 * Shared by the scan upload (PNG bytes, action "insert", id "0", extension ".png") and the row
	 * delete (null bytes, action "delete", the card's id and title).
	 */
	void callManageScannedCards(byte[] bb, String action, String cardId,
			String title, String remarks, String fileformat) {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {

			BusinessCardMethods.callManageScannedBusinessCards(
					BusinesscardActivity.this, fileformat, cardId, title, bb,
					remarks, action, new AsyncDoneListener() {

						@Override
						public void onComplete(String result) {
							// A null or empty result leaves the scanned list as it is; any other
							// result reloads it from the server.
							if (result != null && !result.equals("")) {

								callScannedBusinessCards();

							}

						}
					});

		} else
			Utils.showNetworkOfFAlert(BusinesscardActivity.this);

	}

	/**
	 * Previews the capture in a dialog that cannot be cancelled, so it closes only through close,
	 * cancel or save; rotate turns the stored bitmap, and save copies the fields and starts the
	 * upload.
	 */
	private void showAlertForCaption() {
		try {

			// Resets the running rotation count for this new capture.
			angle = 0;
			final Dialog imageAlertDialog = new Dialog(
					BusinesscardActivity.this);
			imageAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			imageAlertDialog.setCancelable(false);

			imageAlertDialog.setContentView(R.layout.captionalert);
			imageAlertDialog.getWindow().setLayout(
					LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView txt_title = ((TextView) imageAlertDialog
					.findViewById(R.id.jujamatitle));
			ImageView rotateView = (ImageView) imageAlertDialog
					.findViewById(R.id.gallery_rotate);
			txt_title
					.setText((StringsModel.getValue(StringsModel.scan_card)));

			final ImageView imageView = (ImageView) imageAlertDialog
					.findViewById(R.id.imageView1);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}

			final SelectedPhotoRotate selectedPhotoRotate = new SelectedPhotoRotate();
			rotateView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					angle = angle + 90;
					// bitmap already holds the earlier turns, so each tap turns it 90 more.
					bitmap = selectedPhotoRotate.rotateImage(90, bitmap,
							imageView);
				}
			});

			Button post = ((Button) imageAlertDialog.findViewById(R.id.post));
			post.setText((StringsModel.getValue(StringsModel.save_btn)));
			post.setTypeface(StaticData.typeface_bold);
			Button cancel = ((Button) imageAlertDialog.findViewById(R.id.cancel));
			cancel.setText((StringsModel.getValue(StringsModel.cancel_btn)));
			imageAlertDialog.findViewById(R.id.share_twitter).setVisibility(
					View.GONE);
			imageAlertDialog.findViewById(R.id.share_linkedin).setVisibility(
					View.GONE);

			// Only the remarks box is visible, with the "name this card" hint; the title field is
			// set up but hidden.
			final EditText captionEdit = (EditText) imageAlertDialog
					.findViewById(R.id.captionEdit);
			final EditText remarks = (EditText) imageAlertDialog
					.findViewById(R.id.remarks);
			remarks.setHint((StringsModel
					.getValue(StringsModel.hint_name_this_card)));
			remarks.setMinLines(2);
			remarks.setVisibility(View.VISIBLE);
			captionEdit.setHint((StringsModel
					.getValue(StringsModel.hint_card_title)));
			captionEdit.setVisibility(View.GONE);
			imageAlertDialog.findViewById(R.id.closeView).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View view) {
							// The keyboard is hidden through the remarks field's window token
							// before the dialog goes, on every exit path.
							InputMethodManager imm = (InputMethodManager) BusinesscardActivity.this
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									remarks.getWindowToken(), 0);
							imageAlertDialog.dismiss();
						}
					});

			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					InputMethodManager imm = (InputMethodManager) BusinesscardActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(remarks.getWindowToken(), 0);
					imageAlertDialog.dismiss();
				}
			});

			post.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) BusinesscardActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(remarks.getWindowToken(), 0);
					// The title field is hidden above, so the user cannot type into it in this
					// dialog.
					cardTitle = captionEdit.getText().toString();
					BusinesscardActivity.this.remarks = remarks.getText()
							.toString();
					imageAlertDialog.dismiss();
					finishActivityAndReturnResult(true);
				}
			});

			final LayoutParams params = new LayoutParams();
			params.copyFrom(imageAlertDialog.getWindow().getAttributes());
			params.width = LayoutParams.FILL_PARENT;
			imageAlertDialog.show();
			new CustomFont().overrideFonts(imageAlertDialog
					.findViewById(android.R.id.content));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private float angle = 0;

	/**
	 * Saving compresses the bitmap on a background thread and uploads it from the main thread
	 * afterwards; not saving drops the bitmap and finishes the whole screen with RESULT_CANCELED.
	 */
	void finishActivityAndReturnResult(boolean isSave) {
		if (isSave) {
			new AsyncTask<Void, Void, Void>() {
				byte[] oBytes;

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					Utils.showProgessBar(BusinesscardActivity.this, true);
				}

				@Override
				protected Void doInBackground(Void... arg0) {
					// Runs off the main thread and reads the bitmap field, so the rotate button
					// must not change it once the dialog is gone.
					oBytes = getImagebytesFromBitmap(REQ_WIDTH, REQ_HEIGHT);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					try {
						Utils.showProgessBar(BusinesscardActivity.this, false);
						// Uploads even when oBytes is empty; the insert always uses id "0" and the
						// ".png" extension to match the PNG compression.
						callManageScannedCards(oBytes, "insert", "0",
								cardTitle, remarks, ".png");
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}.execute();

		} else {
			setResult(RESULT_CANCELED);
			bitmap = null;
			finish();
		}
	}

	/**
	 * Decodes the file again if no bitmap is held, then compresses as PNG, where the quality 75
	 * has no effect; with no bitmap the result is an empty array, not null.
	 */
	byte[] getImagebytesFromBitmap(int reqWidth, int reqHeight) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			if (bitmap == null) {
				bitmap = getImageBitmap(reqWidth, reqHeight);
			}

			if (bitmap != null)
				bitmap.compress(Bitmap.CompressFormat.PNG, 75, stream);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return stream.toByteArray();
	}

	/**
	 * Returns null when the file or URL cannot be decoded.
	 */
	Bitmap getImageBitmap(int reqWidth, int reqHeight) {
		return decodeBitmapFromFile(reqWidth, reqHeight);
	}

	/**
	 * Decodes in two passes: a bounds-only pass fills in the image size, calculateInSampleSize
	 * picks a subsampling factor from it, and a second pass decodes at that factor. If the factor
	 * is 4, a 4000x3000 image decodes to 1000x750.
	 */
	private Bitmap decodeBitmapFromFile(int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// A URL is opened twice, because the first stream is used up by the bounds-only pass.
		if (filestring.contains("http:") || filestring.contains("https:")) {
			try {
				BitmapFactory.decodeStream(new URL(filestring).openStream(),
						null, options);
				options.inSampleSize = ImageResizer.calculateInSampleSize(
						options, reqWidth, reqHeight);
				options.inJustDecodeBounds = false;

				return BitmapFactory.decodeStream(new URL(filestring)
						.openStream(), null, options);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

		} else {
			BitmapFactory.decodeFile(filestring, options);

			options.inSampleSize = ImageResizer.calculateInSampleSize(options,
					reqWidth, reqHeight);
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeFile(filestring, options);
		}

	}

	/**
	 * Position 1 calls the requested-people endpoint and anything else the received-people one,
	 * with the endpoint names spelled as the server expects. The rows go into mPeople, and
	 * RequestsAdapter is told the same position.
	 */
	private void callGetAllBusinessCardPeople(final int position) {
		Utils.showProgessBar(BusinesscardActivity.this, true);

		RESTServiceCall.callGETMethod(
				BusinesscardActivity.this,
				(position == 1 ? "BusinessCard/GetAllBusinessCardRequestedPeople"
						: "BusinessCard/GetAllBusinessCardReceievedPeople")
						+ "?conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId() + "&PersonId="
						+ UservaluesModel.getLoginUserValues().getUserId(),
				null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String result, JSONObject rootJson) {
						if (result != null) {
							Utils.showProgessBar(BusinesscardActivity.this,
									false);
							Utils.showAlertDialog(BusinesscardActivity.this,
									result);
						} else {
							// Cleared only on the JSON path, so an error reply leaves the earlier
							// rows in place.
							mPeople.clear();
							Utils.showProgessBar(BusinesscardActivity.this,
									false);

							JSONObject mainJson = rootJson
									.optJSONObject("ResultData");
							if (mainJson != null
									&& mainJson.optJSONObject("Data") != null) {
								JSONArray array = mainJson.optJSONObject("Data")
										.optJSONArray("Table");
								if (array != null) {
									for (int i = 0; i < array.length(); i++) {
										JSONObject json = array
												.optJSONObject(i);
										if (json != null) {
											RequestedPeople_BO people_BO = new RequestedPeople_BO();
											people_BO.setpKPersonId(json
													.optString("PKPersonId"));
											people_BO.setPersonName(json
													.optString("PersonName"));
											people_BO.setPhotoGUID(json
													.optString("PhotoGUID"));
											people_BO.setCompanyName(json
													.optString("CompanyName"));
											people_BO.setJobTitle(json
													.optString("JobTitle"));
											people_BO
													.setReceivedCount(json
															.optString("ReceivedCount"));
											// The two counts are read with optInt, which gives 0
											// when a count is missing.
											people_BO
													.setBusinessCardsCount(json
															.optInt("BusinessCardsCount"));
											people_BO
													.setBusinessCardId(json
															.optString("BusinessCardId"));
											people_BO
													.setPhotoGuidText(json
															.optString("PhotoGuidText"));
											people_BO
													.setAlreadySharedCount(json
															.optInt("AlreadySharedCount"));

											mPeople.add(people_BO);
										}
									}
								}

							}

							if (mPeople.size() > 0) {
								findViewById(R.id.nodataLayout).setVisibility(
										View.GONE);
								recyclerView.setAdapter(new RequestsAdapter(
										position));
							} else {
								findViewById(R.id.nodataLayout).setVisibility(
										View.VISIBLE);
								// The empty message follows the same position choice: 1 uses the
								// requested-people text, anything else the received-people text.
								if (position == 1) {
									((TextView) findViewById(R.id.nodataTextView))
											.setText(StringsModel
													.getStrings()
													.optString(
															StringsModel.nodata_text_requested_people));
								} else {
									((TextView) findViewById(R.id.nodataTextView))
											.setText(StringsModel
													.getStrings()
													.optString(
															StringsModel.nodata_text_received_people));
								}
							}

						}
					}
				});
	}

	/**
	 * Renders mPeople for the requests tab; filterTypePosition 1 (requests sent) shows a
	 * navigation arrow, and any other value (requests received) shows a button to share the user's
	 * card.
	 */
	class RequestsAdapter extends
			RecyclerView.Adapter<RequestsAdapter.RequestHolder> {
		int filterTypePosition;

		public RequestsAdapter(int filterTypePosition) {
			this.filterTypePosition = filterTypePosition;
		}

		@Override
		public RequestsAdapter.RequestHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(BusinesscardActivity.this)
					.inflate(R.layout.attendee_row, parent, false);
			return new RequestHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final RequestHolder holder,
				final int position) {
			holder.text.setTypeface(StaticData.typeface_bold);
			holder.jTitle.setTypeface(StaticData.typeface_italic);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.count.setTypeface(StaticData.typeface_regular);
			holder.shareText.setTypeface(StaticData.typeface_regular);
			// The "already sent" note is made visible here, then hidden again below when
			// AlreadySharedCount is 0.
			holder.count.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			if (filterTypePosition == 1) {
				holder.shareText.setVisibility(View.GONE);
				holder.arrowicon.setVisibility(View.VISIBLE);
			} else {
				holder.shareText
						.setCompoundDrawablesWithIntrinsicBounds(0,
								R.drawable.send_vcard, 0, 0);
				// The regex matches a literal backslash followed by n in the localized text, and
				// the replacement gives a real line break, so "Share my\nvCard" typed as plain
				// characters shows on two lines.
				holder.shareText.setText(StringsModel
						.getValue(StringsModel.share_my_vacrd).replaceAll(
								"\\\\n", "\\\n"));
				holder.shareText.setVisibility(View.VISIBLE);
				holder.arrowicon.setVisibility(View.GONE);
			}

			holder.text.setText(mPeople.get(position).getPersonName().trim());

			if (mPeople.get(position).getJobTitle().trim().length() > 0) {
				holder.jTitle.setText(mPeople.get(position).getJobTitle());
				holder.jTitle.setVisibility(View.VISIBLE);
			} else {
				holder.jTitle.setVisibility(View.GONE);
			}

			if (mPeople.get(position).getCompanyName().trim().length() > 0) {
				holder.number.setText(mPeople.get(position).getCompanyName());
				holder.number.setVisibility(View.VISIBLE);
			} else {
				holder.number.setVisibility(View.GONE);
			}

			if (mPeople.get(position).getAlreadySharedCount() > 0) {
				holder.count.setVisibility(View.VISIBLE);
			} else {
				holder.count.setVisibility(View.GONE);
			}

			// After confirmation, BusinessCardActions sends the user's card using the person's
			// card count, card id and person id; its completion listener does nothing.
			holder.shareText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MyAlertUtils.showConfirmationAlert(
							BusinesscardActivity.this, StringsModel
									.getValue(StringsModel.prompt_share_vcard),
							null, null, 0, new MyAlertListener() {

								@Override
								public void posBtnClicked() {
									new BusinessCardActions(
											BusinesscardActivity.this,
											new AsyncDoneListener() {

												@Override
												public void onComplete(
														String result) {
												}
											}).sendMyBusinessCard(
											mPeople.get(position)
													.getBusinessCardsCount(),
											mPeople.get(position)
													.getBusinessCardId(),
											mPeople.get(position)
													.getpKPersonId());
								}

								@Override
								public void negBtnClicked() {
								}
							});

				}
			});

			// A non-blank PhotoGUID is loaded as a circular image; otherwise the placeholder shows
			// with the PhotoGuidText label.
			if (mPeople.get(position).getPhotoGUID().trim().length() > 0) {
				MyImageUtils.loadPeopleCircleImage(BusinesscardActivity.this,
						mPeople.get(position).getPhotoGUID(),
						R.drawable.nophoto, holder.icon);
				holder.photoGuidText.setVisibility(View.GONE);
			} else {
				holder.icon.setImageResource(R.drawable.nophoto);
				holder.photoGuidText.setText(mPeople.get(position)
						.getPhotoGuidText());
				holder.photoGuidText.setVisibility(View.VISIBLE);
			}

			holder.row.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (NetworkCheck.CheckNetwork(BusinesscardActivity.this)) {
						// Opens the person's details, passing "0" and 34 with a null callback.
						PeopleMethods.callPersonDetails(
								BusinesscardActivity.this, mPeople.get(position)
										.getpKPersonId(), "0", 34, null);
					} else {
						Utils.showNetworkOfFAlert(BusinesscardActivity.this);
					}
				}
			});

		}

		void showCreateAndSharePrompt(final int position) {
			MyAlertUtils.showConfirmationAlert(BusinesscardActivity.this,
					StringsModel.getStrings().optString(
							StringsModel.prompt_create_share_vcard), null,
					null, 0, new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							if (NetworkCheck
									.CheckNetwork(getApplicationContext())) {
								CreateBusinessCardActivity.isManageCard = false;
								CreateBusinessCardActivity.isManageNotes = false;
								CreateBusinessCardActivity.toPersonId = mPeople
										.get(position).getpKPersonId();
								BusinessCardMethods
										.callGetBasicDetailsByPersonId(BusinesscardActivity.this);
							} else
								Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}

						@Override
						public void negBtnClicked() {
						}
					});
		}

		@Override
		public int getItemCount() {
			return mPeople.size();
		}

		class RequestHolder extends RecyclerView.ViewHolder {
			ImageView icon;
			TextView text;
			TextView jTitle;
			TextView number;
			TextView count;
			TextView shareText;
			ImageView arrowicon;
			LinearLayout row;
			View line;
			TextView photoGuidText;

			public RequestHolder(View itemView) {
				super(itemView);
				icon = (ImageView) itemView.findViewById(R.id.peopleIcon);
				text = (TextView) itemView.findViewById(R.id.personNameView);
				jTitle = (TextView) itemView.findViewById(R.id.jobTitleView);
				number = (TextView) itemView.findViewById(R.id.companyNameView);
				// Uses the localized "already sent" text, and an English sentence only when that
				// string is empty.
				count = (TextView) itemView.findViewById(R.id.count);
				count.setText((StringsModel.getValue(
						StringsModel.alert_vcard_already_sent).length() > 0) ? StringsModel
						.getValue(StringsModel.alert_vcard_already_sent)
						: "You have already sent a business card.");
				count.setTextColor(getResources().getColor(R.color.green));
				shareText = (TextView) itemView.findViewById(R.id.shareCardTxt);
				arrowicon = (ImageView) itemView.findViewById(R.id.arrowicon);
				row = (LinearLayout) itemView.findViewById(R.id.listrow);
				line = itemView.findViewById(R.id.line);
				photoGuidText = (TextView) itemView
						.findViewById(R.id.nophoto_label);
				Utils.setBackgroundColor(photoGuidText);

			}

		}
	}

	/**
	 * Renders scanned cards straight from mbusinesscards without its own copy;
	 * callScannedBusinessCards refills that list and then sets a new adapter.
	 */
	class ScannedCardsAdapter extends
			RecyclerView.Adapter<ScannedCardsAdapter.ScannedCardsHolder> {

		public ScannedCardsAdapter() {

		}

		@Override
		public ScannedCardsAdapter.ScannedCardsHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(BusinesscardActivity.this)
					.inflate(R.layout.scanned_businesscard_row, parent, false);
			return new ScannedCardsHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final ScannedCardsHolder holder,
				final int position) {

			holder.tilte.setTypeface(StaticData.typeface_regular);

			// The row text is the card's notes, filled from the server's Remarks field, not its
			// title.
			holder.tilte.setText(mbusinesscards.get(position).getNotes()
					);

			// A thumbnail is shown only for a non-blank, non-"NA" photo URL; otherwise the icon
			// view is hidden.
			if (!mbusinesscards.get(position).getPhoto().trim()
					.equals("NA")
					&& mbusinesscards.get(position).getPhoto().trim().length() > 0) {
				MyImageUtils.loadPeopleCircleImage(
						BusinesscardActivity.this, mbusinesscards.get(position)
								.getPhoto(), R.drawable.empty_photo_jams,
						holder.icon);
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.GONE);
			}

			holder.row.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Tapping opens the image detail view only when a photo URL exists, passing
					// the URL and caption through static fields and the title as an extra; blank
					// notes become a null caption.
					if (mbusinesscards.get(position).getPhoto().trim().length() > 0) {
						JamsImageDetailActivity.url = mbusinesscards
								.get(position).getPhoto();

						if (mbusinesscards.get(position).getNotes() != null
								&& mbusinesscards.get(position).getNotes()
										.trim().length() > 0) {
							JamsImageDetailActivity.caption = mbusinesscards
									.get(position).getNotes();
						} else {
							JamsImageDetailActivity.caption = null;
						}
						startActivity(new Intent(BusinesscardActivity.this,
								JamsImageDetailActivity.class).putExtra(
								"title",
								mbusinesscards.get(position).getCardTitle()));
					}
				}
			});

			int paddingValue = getResources().getDimensionPixelSize(
					R.dimen.padding);
			// Every row gets padding on the top and sides, and only the last row also gets it at
			// the bottom; with three rows, only position 2 has bottom padding.
			if (position == (mbusinesscards.size() - 1)) {

				holder.row.setPadding(paddingValue, paddingValue, paddingValue,
						paddingValue);
			} else {

				holder.row.setPadding(paddingValue, paddingValue, paddingValue,
						0);
			}

			// Option 0 is delete and any other choice does nothing; delete goes through
			// callManageScannedCards, which reloads the list when the server replies.
			holder.more.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {

					Utils.showOptionsDialog(
							BusinesscardActivity.this,
							new String[] {
									StringsModel.getValue(StringsModel.delete),
									StringsModel
											.getValue(StringsModel.cancel_btn) },
							new SelTypeListener() {

								@Override
								public void selectedPos(int pos) {
									if (pos == 0) {

										if (NetworkCheck
												.CheckNetwork(BusinesscardActivity.this)) {
											callManageScannedCards(null,
													"delete", mbusinesscards
															.get(position)
															.getBusinessCardId(),
													mbusinesscards
															.get(position)
															.getCardTitle(),
													null, null);

										} else
											Utils.showNetworkOfFAlert(BusinesscardActivity.this);
									}
								}
							});
				}
			});

		}

		@Override
		public int getItemCount() {
			return mbusinesscards.size();
		}

		/**
		 * Caches the title, thumbnail, menu icon and row views of a scanned-card row.
		 */
		class ScannedCardsHolder extends RecyclerView.ViewHolder {
			TextView tilte;
			ImageView icon, more;
			LinearLayout row;

			public ScannedCardsHolder(View itemView) {
				super(itemView);
				tilte = (TextView) itemView.findViewById(R.id.card_title);
				icon = (ImageView) itemView.findViewById(R.id.icon);
				more = (ImageView) itemView.findViewById(R.id.more);

				row = (LinearLayout) itemView.findViewById(R.id.listrow);

			}

		}
	}

}
