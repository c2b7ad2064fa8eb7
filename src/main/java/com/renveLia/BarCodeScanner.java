/*
 * Lets a user scan badge QR codes and barcodes and store each result as a lead in a local Room
 * table, which a RecyclerView shows through an observed query. A scan-button tap checks the camera
 * permission and opens BarcodeCaptureActivity. Its result then passes through onActivityResult,
 * updateResultsBarCode, one display method per barcode format that builds a small JSON document,
 * and finally callSave. callSave either posts the scan to the People/ManagePersonQRCode_Offline
 * endpoint or writes it locally, and IS_SYNC records whether the row still has to be uploaded. The
 * refresh menu item later uploads all unsynced rows in one request and merges the server's rows
 * back through insertOrUpdateQRCode.
 */
package com.renveLia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.alrira.CustomFont;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.QRCodeInfoTableRT;
import com.alrira.StaticData;
import com.alrira.barcodecapture.BarCodeResult.AddressBookParsedResult;
import com.alrira.barcodecapture.BarCodeResult.CalendarParsedResult;
import com.alrira.barcodecapture.BarCodeResult.EmailAddressParsedResult;
import com.alrira.barcodecapture.BarCodeResult.EmailDoCoMoResultParser;
import com.alrira.barcodecapture.BarCodeResult.GeoParsedResult;
import com.alrira.barcodecapture.BarCodeResult.GeoResultParser;
import com.alrira.barcodecapture.BarCodeResult.SMSParsedResult;
import com.alrira.barcodecapture.BarCodeResult.SMSTOMMSTOResultParser;
import com.alrira.barcodecapture.BarCodeResult.TelParsedResult;
import com.alrira.barcodecapture.BarCodeResult.TelResultParser;
import com.alrira.barcodecapture.BarCodeResult.URIParsedResult;
import com.alrira.barcodecapture.BarCodeResult.URIResultParser;
import com.alrira.barcodecapture.BarCodeResult.VCardResultParser;
import com.alrira.barcodecapture.BarCodeResult.VEventResultParser;
import com.alrira.barcodecapture.BarcodeCaptureActivity;
import com.alrira.qrcode.GatherLeadsCodeActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.qrcode.GatherLeadsOfflineAdapter;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.AsyncJsonDoneListener;
import com.renveLia.endpoints.RESTServiceCall;

import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity holds the database helper, the list view and its adapter across callbacks. Every
 * other value is read on demand from SelectedEventModel, ConfPrefData or the QR code DAO.
 */
public class BarCodeScanner extends BaseActivity
{



	/**
	 * Used here only to look up the localized screen title during onCreate.
	 */
	private DatabaseHandler dbHandler;
	private RecyclerView leadsListView;
	/**
	 * Receives every list the observer in listenData emits, including null.
	 */
	GatherLeadsOfflineAdapter leadsAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The whole setup sits in one try block, so an exception at any step skips every step
		// after it, leaving the list and later views unconfigured.
		super.onCreate(savedInstanceState);

		try
		{

			// Inflates the layout inside the menu drawer, so the findViewById calls below only
			// work after this line.
			new MenudrawerSupport().intializeMenudrawer(BarCodeScanner.this, R.layout.barcodescan_offline);

			dbHandler = new DatabaseHandler(this, null);
			// The screen title is the display name stored for the menu entry "Scan QR/Bar Code",
			// not a fixed string.
			setTitle(dbHandler.getMenuDPNameByTitle("Scan QR/Bar Code"));

			TextView textView = (TextView) findViewById(R.id.gather_leads);
			textView.setText("Gather Leads");
			textView.setTypeface(StaticData.typeface_bold);

			TextView scanHelpText = (TextView) findViewById(R.id.scan_help);

			// Hybrid and offline modes read different help-text preferences. Each falls back to
			// its own built-in text when the stored value is blank after trimming, so a value of
			// only spaces also gets the default.
			if(Utils.checkHybrid()){
				if (ConfPrefData.getScanQrCodeHelpTextHybrid(BarCodeScanner.this).trim().length() > 0)
				{
					scanHelpText.setText(ConfPrefData.getScanQrCodeHelpTextHybrid(BarCodeScanner.this));
				}else {
					scanHelpText.setText("Scan badge QR/barcode offline to track those you’ve met. LOGIN to upload your leads, take notes for each lead and export your contact list in real time.");
				}
			}else {
				if (ConfPrefData.getScanQrCodeHelpTextOffline(BarCodeScanner.this).trim().length() > 0)
				{
					scanHelpText.setText(ConfPrefData.getScanQrCodeHelpTextOffline(BarCodeScanner.this));
				} else {
					scanHelpText.setText("Scan badge QR/barcode offline to track those you’ve met. Take notes for each lead and export your contact list in real time.");
				}
			}

			TextView noDataText = (TextView) findViewById(R.id.nodataTextView);
			noDataText.setText("No contacts found.");

			Button scanButton = (Button) findViewById(R.id.qr_code_off);

			// A button label made only of whitespace counts as unset, and the label then comes
			// from StringsModel.
			if (ConfPrefData.getScanQrCodeButtonText(BarCodeScanner.this).trim().length() > 0)
			{
				scanButton.setText(ConfPrefData.getScanQrCodeButtonText(BarCodeScanner.this));
			}
			else
			{
				scanButton.setText(StringsModel.getValue(StringsModel.scan_qr_code));
			}

			// Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
			// outer catch then stops the rest of the setup, including the list wiring.
			scanButton.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(BarCodeScanner.this)));

			scanButton.setOnClickListener((v) ->
			{
				// Runtime camera permission exists only from Android 6.0 on. Older versions grant
				// it at install, so they launch the scanner directly.
				if (Utils.hasMarshmallow())
				{
					try
					{
						checkCameraPermissionEnabled();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					launchSCanner();
				}
			});

			// The list starts empty and is filled only when listenData's observer first delivers
			// the query result.
			leadsListView=(RecyclerView) findViewById(R.id.recycler_view);

			leadsListView.addItemDecoration(new SimpleDividerItemDecoration(BarCodeScanner.this));
			leadsAdapter = new GatherLeadsOfflineAdapter(this);
			leadsListView.setAdapter(leadsAdapter);
			// The observer must be registered after leadsAdapter is assigned, because its callback
			// calls leadsAdapter.setData.
			listenData();
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void loadDataFromDataBase()
	{

	}

	/**
	 * Observes every stored QR code row for the current conference. The activity is the lifecycle
	 * owner, so updates arrive only while it is active and stop when it is destroyed. Each
	 * emission toggles the no-data layout and hands the list to the adapter. This is how inserts
	 * made anywhere in this class show up on screen.
	 */
	private void listenData(){
		JRepository.getInstance().getQRCodeDao().getAllQRCodeInfos(SelectedEventModel.getConfId()).observe(BarCodeScanner.this,(list)->{
			// A null list and an empty list both show the no-data message. The adapter still
			// receives the null list.
			if(null==list || list.size()==0){
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
			}
			leadsAdapter.setData(list);
		});
	}


	/**
	 * Hides the back and home items. Refresh is shown only when the app type equals "Hybrid",
	 * ignoring case, because uploading leads needs a logged-in hybrid session.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.backButton).setVisible(false);
		menu.findItem(R.id.refreshButton).setVisible(SelectedEventModel.getAppType().equalsIgnoreCase("Hybrid"));
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every item, handled or not, is also passed to the superclass through the return at the
		// end.
		int id = item.getItemId();

		switch (id)
		{
			case R.id.backButton:
				onBackPressed();
				break;
			case R.id.refreshButton:
				// The refresh path first requires at least one stored row for the conference, then
				// a logged-in user. Only then does it collect the rows the not-synced query
				// returns.
				if (JRepository.getInstance().getQRCodeDao().getAllQRCodesCount(SelectedEventModel.getConfId())>0)
				{
					if (ConfPrefData.getLoginUserId(BarCodeScanner.this).length() == 0)
					{
						Utils.showAlertDialog(BarCodeScanner.this, "Please LOGIN to upload your leads.");
					}
					else
					{
						List<QRCodeInfoTableRT> removeIDS = JRepository.getInstance().getQRCodeDao().getAllNotSycnedQrCodes(new SimpleSQLiteQuery(RoomQueryConstan.getallnotsycnedqrcodes()));
						// When every row is already synced, the list is empty and nothing happens,
						// with no alert shown.
						if (removeIDS != null && removeIDS.size() > 0)
						{
							// Joins the API ids with a comma after each one, so rows "A" and "B"
							// give "A,B,", with a trailing comma, in one request.
							StringBuffer buffer = new StringBuffer();

							for (QRCodeInfoTableRT regularSessionsModel : removeIDS)
							{
								buffer.append(regularSessionsModel.KEY_API_ID + ",");
							}
							String apiIds = buffer.toString();
							// The request carries a single title, taken from the first unsynced
							// row's title field, which holds the type label saved by callSave, for
							// example "URL".
							String title = removeIDS.get(0).KEY_TITLE_TEXT;
							callMultipleInserts(title, apiIds);
						}
					}
				}
				else
				{
					Utils.showAlertDialog(BarCodeScanner.this, "There are no leads available to refresh.");
				}

				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The same value must be used in requestPermissions and matched in onRequestPermissionsResult.
	 * Otherwise the grant callback would not launch the scanner.
	 */
	private final int MY_PERMISSIONS_REQUEST_CAMERA = 101;

	void checkCameraPermissionEnabled()
	{

		try
		{
			// Uses the application context for the check. When the permission is already granted,
			// the scanner opens at once and no callback round trip happens.
			if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
			{

				// No explanation needed, we can request the permission.

				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.CAMERA},
						MY_PERMISSIONS_REQUEST_CAMERA);
			}
			else
			{
				launchSCanner();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			// An empty grantResults array, as when the request is interrupted, is treated like a
			// denial.
			case MY_PERMISSIONS_REQUEST_CAMERA:
			{
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					launchSCanner();
				}
				else
				{
					// On denial the scanner is not launched. The helper decides what alert to show
					// for the camera permission.
					com.alrira.utils.Utils.checkAndShowPermissionDeniedAlert(BarCodeScanner.this, Manifest.permission.CAMERA);
				}
			}
		}
	}

	/**
	 * qrcodeValue is the JSON document, type is its label, such as "URL" or "vCard", and
	 * qrcodeTittle is the identifier used for duplicate checks and upload. Only the text and URL
	 * paths pass a non-empty identifier. Every other format passes "" and so is always stored
	 * locally.
	 */
	void callSave(String qrcodeValue, String type, String qrcodeTittle)
	{
		// Checks for a duplicate before anything is saved or sent, so a repeated scan only shows
		// an alert.
		if (isAPIAlreadyExists(qrcodeTittle, qrcodeValue))
		{
			Utils.showAlertDialog(BarCodeScanner.this, "You have already scanned!");
		}
		else
		{
			// Posts to the server only when all four conditions hold: a network connection, a
			// "Hybrid" app type, a logged-in user and a non-empty identifier. Failing any one of
			// them stores the row locally instead.
			if (NetworkCheck.CheckNetwork(getApplicationContext()) && SelectedEventModel.getAppType().equalsIgnoreCase("Hybrid")
					&& ConfPrefData.getLoginUserId(BarCodeScanner.this).length() > 0 && qrcodeTittle.length() > 0)
			{
				try
				{
					// Argument order matters: the type label goes into the request's title and the
					// trimmed identifier becomes the API id of the stored row.
					callManagePersonQRCode("0", type, qrcodeValue, "INSERT", qrcodeTittle.trim());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				formatedJson = "";
			}
			else
			{
				QRCodeInfoTableRT qrCodeInfoTableRT = new QRCodeInfoTableRT();
				qrCodeInfoTableRT.KEY_API_ID = qrcodeTittle.trim();
				qrCodeInfoTableRT.KEY_TITLE_TEXT = type;
				qrCodeInfoTableRT.KEY_JSON_TEXT = qrcodeValue;
				// A row with an identifier is marked "0", meaning it must still be uploaded, and
				// the refresh menu will send it. A row without one, such as a scanned vCard, is
				// marked "1" because it cannot be uploaded. For example, a URL scanned offline is
				// stored with IS_SYNC "0", while a Geo code is stored with "1".
				if (qrcodeTittle.length() > 0)
				{
					qrCodeInfoTableRT.IS_SYNC = "0";
				}
				else
				{
					qrCodeInfoTableRT.IS_SYNC = "1";
				}
				JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
				loadDataFromDataBase();
			}
		}
	}

	/**
	 * Static so that other code can reuse the duplicate test. With no identifier, it matches
	 * stored rows by their JSON text. With an identifier, it matches by identifier. A null or
	 * empty identifier together with an empty value returns false, so such scans are never treated
	 * as duplicates.
	 */
	public static boolean isAPIAlreadyExists(String qrcodeTittle, String qrcodeValue)
	{
		if(qrcodeTittle==null||qrcodeTittle.length()==0){
			if(qrcodeValue!=null&&qrcodeValue.length()>0){
				// Runs a synchronous query on the calling thread, built by RoomQueryConstan from
				// the JSON value.
				List<QRCodeInfoTableRT>apiIds=JRepository.getInstance().getQRCodeDao().isQrcodeExistWithJSon(new SimpleSQLiteQuery(RoomQueryConstan.isQrcodeExistWithJSon(qrcodeValue)));
				if(apiIds!=null){
					try{
						if(apiIds.size()>0){
							return true;
						}
					}catch (Exception e){
						//Ignored,
					}
				}
			}
		}else{

			// Uses the same DAO method as the JSON branch but with the identifier query, so the
			// result means "a row with this identifier exists".
			List<QRCodeInfoTableRT> apiIds = JRepository.getInstance().getQRCodeDao().isQrcodeExistWithJSon(new SimpleSQLiteQuery(RoomQueryConstan.isQRCodeExist(qrcodeTittle)));
			if(apiIds!=null){
				try{
					if(apiIds.size()>0){
						return true;
					}
				}catch (Exception e){
					//Ignored,
				}
			}
		}


		return false;
	}


	/**
	 * Posts one scan as an INSERT, shows a progress bar until the asynchronous callback hides it,
	 * and stores the outcome locally in every branch of the callback. A failed post is kept as
	 * unsynced rather than lost. tittle is the type label, jsonValue is the JSON document and
	 * apiID is the identifier saved on the stored row.
	 */
	void callManagePersonQRCode(String qrCodeId, String tittle, String jsonValue, String aCTIONtYPE, String apiID)
	{

		try
		{
			com.alrira.utils.Utils.showProgessBar(BarCodeScanner.this, true);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("Id", qrCodeId);
			jsonObject.put("conferenceId", SelectedEventModel.getConfId());
			jsonObject.put("personId", ConfPrefData.getLoginUserId(BarCodeScanner.this));
			jsonObject.put("title", tittle);
			jsonObject.put("QRCodeValue", jsonValue);
			jsonObject.put("actionType", aCTIONtYPE);

			RESTServiceCall.callPostMethod(BarCodeScanner.this, "People/ManagePersonQRCode_Offline", jsonObject, new AsyncJsonDoneListener()
			{
				@Override
				public void resultJson(String ex, JSONObject Json)
				{
					com.alrira.utils.Utils.showProgessBar(BarCodeScanner.this, false);
					// Any non-blank error string stores the scan unsynced (IS_SYNC "0"), so a
					// later refresh can retry it, and then shows the error.
					if(ex!=null&&ex.trim().length()>0){
						saveUnsyncedQRCode(tittle, jsonValue, apiID);
						Utils.showAlertDialog(BarCodeScanner.this,ex);
					}else if (Json != null && Json.optJSONObject("ResultData") != null && Json.optJSONObject("ResultData").optJSONObject("Data") != null
							&& Json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null && Json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table").length() > 0)
					{
						// On success only the first row of ResultData.Data.Table is stored. It
						// keeps the local identifier as its API id, takes the server's Id as
						// KEY_QR_ID and is marked synced.
						JSONArray jsonArray = Json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
						QRCodeInfoTableRT qrCodeInfoTableRT = new QRCodeInfoTableRT();
						JSONObject jsonObject = jsonArray.optJSONObject(0);
						qrCodeInfoTableRT.KEY_API_ID = apiID;
						// A server row with an empty Title is stored under the label "Contacts".
						qrCodeInfoTableRT.KEY_TITLE_TEXT = (jsonObject.optString("Title").length() == 0) ? "Contacts" : jsonObject.optString("Title");
						qrCodeInfoTableRT.KEY_JSON_TEXT = jsonObject.optString("QRCodeValue");
						qrCodeInfoTableRT.KEY_QR_ID = jsonObject.optString("Id").trim();
						qrCodeInfoTableRT.IS_SYNC = "1";
						JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
						loadDataFromDataBase();
					}else if(Json!=null&&Json.optString("ResultMessage")!=null&&Json.optString("ResultMessage").trim().length()>0){
						saveUnsyncedQRCode(tittle, jsonValue, apiID);
						MyAlertUtils.showInfoAlert(BarCodeScanner.this,Json.optString("ResultMessage").trim(),null);
					}else{
						QRCodeInfoTableRT qrCodeInfoTableRT = new QRCodeInfoTableRT();
						qrCodeInfoTableRT.KEY_API_ID = apiID;
						qrCodeInfoTableRT.KEY_TITLE_TEXT = tittle;
						qrCodeInfoTableRT.KEY_JSON_TEXT = jsonValue;
						// This branch is reached with an empty Table or a null response. ex is
						// then null or blank here, so the row is marked "1" unless ex is a
						// non-null string of only whitespace.
						qrCodeInfoTableRT.IS_SYNC = ex != null ? "0" : "1";
						JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
						loadDataFromDataBase();
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}


	/**
	 * Stores a scan with IS_SYNC "0" so that the refresh upload in onOptionsItemSelected picks it
	 * up later.
	 */
	private void saveUnsyncedQRCode(String tittle, String jsonValue, String apiID)
	{
		QRCodeInfoTableRT qrCodeInfoTableRT = new QRCodeInfoTableRT();
		qrCodeInfoTableRT.KEY_API_ID = apiID;
		qrCodeInfoTableRT.KEY_TITLE_TEXT = tittle;
		qrCodeInfoTableRT.KEY_JSON_TEXT = jsonValue;
		qrCodeInfoTableRT.IS_SYNC = "0";
		JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
		loadDataFromDataBase();
	}

	/**
	 * Sends every unsynced identifier in one INSERT request, with an empty QRCodeValue and the ids
	 * in APIId. It then reconciles the local table with what the server returns. Like the
	 * single-scan call, it shows the progress bar before posting and hides it in the callback.
	 */
	void callMultipleInserts(String tittle, String apiIDS)
	{
		try
		{
			com.alrira.utils.Utils.showProgessBar(BarCodeScanner.this, true);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("Id", "0");
			jsonObject.put("conferenceId", SelectedEventModel.getConfId());
			jsonObject.put("personId", ConfPrefData.getLoginUserId(BarCodeScanner.this));
			jsonObject.put("title", tittle);
			jsonObject.put("APIId", apiIDS);
			jsonObject.put("QRCodeValue", "");
			jsonObject.put("actionType", "INSERT");

			RESTServiceCall.callPostMethod(BarCodeScanner.this, "People/ManagePersonQRCode_Offline", jsonObject, (ex, Json) -> {
				com.alrira.utils.Utils.showProgessBar(BarCodeScanner.this, false);

				// An error string or a non-empty ResultMessage only shows an alert. No rows are
				// changed, so they stay unsynced for the next refresh.
				if(ex!=null&&ex.trim().length()>0){
					Utils.showAlertDialog(BarCodeScanner.this,ex);
                }else if(Json!=null&&Json.optString("ResultMessage")!=null&&Json.optString("ResultMessage").trim().length()>0){
					MyAlertUtils.showInfoAlert(BarCodeScanner.this,Json.optString("ResultMessage").trim(),null);

				}else
                    if (Json != null && Json.optJSONObject("ResultData") != null && Json.optJSONObject("ResultData").optJSONObject("Data") != null)
                    {
                        // When a ResultData.Data object comes back, every row is first marked
                        // synced through a raw update. Then each returned Table row is merged in,
                        // which sets its server Id and values.
                        JRepository.getInstance().getQRCodeDao().updateISSYNCAllrows(new SimpleSQLiteQuery(RoomQueryConstan.updateqrcodesissyncallow()));
                        JSONArray jsonArray = Json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");

                        if (jsonArray != null && jsonArray.length() > 0)
                        {
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                QRCodeInfoTableRT qrCodeInfoTableRT = new QRCodeInfoTableRT();
                                JSONObject rowObject = jsonArray.optJSONObject(i);
                                qrCodeInfoTableRT.KEY_TITLE_TEXT = rowObject.optString("Title");
                                qrCodeInfoTableRT.KEY_JSON_TEXT = rowObject.optString("QRCodeValue");
                                // The identifier and the server Id are trimmed before the merge,
                                // so they match rows stored under trimmed identifiers.
                                qrCodeInfoTableRT.KEY_API_ID = rowObject.optString("APIId").trim();
                                qrCodeInfoTableRT.KEY_QR_ID = rowObject.optString("Id").trim();
                                qrCodeInfoTableRT.IS_SYNC = "1";
                                insertOrUpdateQRCode(qrCodeInfoTableRT);
                            }
                        }

                    }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

	/**
	 * Merges one row into the table. It looks for an existing row by API id first, then by QR id,
	 * and otherwise inserts it as new. A match copies the title, JSON, sync flag and the other id
	 * onto the stored row object, which is passed back to insertSingleObj. For example, a server
	 * row with APIId "A" updates the stored "A" row instead of adding a second one.
	 */
	public static void insertOrUpdateQRCode(QRCodeInfoTableRT qrCodeInfoTableRT){
		if(qrCodeInfoTableRT.KEY_API_ID!=null&&qrCodeInfoTableRT.KEY_API_ID.length()>0){
			List<QRCodeInfoTableRT>qrcodes= JRepository.getInstance().getQRCodeDao().isQrcodeExist(new SimpleSQLiteQuery(RoomQueryConstan.isQRCodeExist(qrCodeInfoTableRT.KEY_API_ID)));
				if(qrcodes!=null&&qrcodes.size()>0){
					QRCodeInfoTableRT codeInfoTableRT1=qrcodes.get(0);
					codeInfoTableRT1.KEY_TITLE_TEXT=qrCodeInfoTableRT.KEY_TITLE_TEXT;
					codeInfoTableRT1.KEY_JSON_TEXT=qrCodeInfoTableRT.KEY_JSON_TEXT;
					codeInfoTableRT1.KEY_QR_ID=qrCodeInfoTableRT.KEY_QR_ID;
					codeInfoTableRT1.IS_SYNC=qrCodeInfoTableRT.IS_SYNC;
					JRepository.getInstance().getQRCodeDao().insertSingleObj(codeInfoTableRT1);
				}else{
					JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
				}
		}else if(qrCodeInfoTableRT.KEY_QR_ID!=null&&qrCodeInfoTableRT.KEY_QR_ID.length()>0){
			// The QR id lookup reuses the identifier query, so it finds a row only when the
			// query's matched column holds this QR id.
			List<QRCodeInfoTableRT>qrcodes= JRepository.getInstance().getQRCodeDao().isQrcodeExist(new SimpleSQLiteQuery(RoomQueryConstan.isQRCodeExist(qrCodeInfoTableRT.KEY_QR_ID)));
			if(qrcodes!=null&&qrcodes.size()>0){
				QRCodeInfoTableRT codeInfoTableRT1=qrcodes.get(0);
				codeInfoTableRT1.KEY_TITLE_TEXT=qrCodeInfoTableRT.KEY_TITLE_TEXT;
				codeInfoTableRT1.KEY_JSON_TEXT=qrCodeInfoTableRT.KEY_JSON_TEXT;
				codeInfoTableRT1.KEY_API_ID=qrCodeInfoTableRT.KEY_API_ID;
				codeInfoTableRT1.IS_SYNC=qrCodeInfoTableRT.IS_SYNC;
				JRepository.getInstance().getQRCodeDao().insertSingleObj(codeInfoTableRT1);
			}else{
				JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
			}
		}else{
			// With neither id present, no matching is possible and the row is always inserted.
			JRepository.getInstance().getQRCodeDao().insertSingleObj(qrCodeInfoTableRT);
		}
	}

	/**
	 * Request code that links launchSCanner to onActivityResult. Results carrying any other code
	 * go to the superclass.
	 */
	private final int LAUNCH_QR_CODE = 1111;

	void launchSCanner()
	{
		startActivityForResult(new Intent(getApplicationContext(), BarcodeCaptureActivity.class), LAUNCH_QR_CODE);
	}

	private String formatedJson = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == LAUNCH_QR_CODE)
		{
			// Any result code other than SUCCESS, such as the user backing out of the scanner, is
			// ignored without a message.
			if (resultCode == CommonStatusCodes.SUCCESS)
			{

				if (data != null)
				{
					// BarcodeCaptureActivity returns the decoded Play Services Barcode as the
					// "Barcode" parcelable extra.
					Barcode barcode = data.getParcelableExtra("Barcode");
					updateResultsBarCode(barcode);
					Log.d("Success", "Barcode read: " + barcode.displayValue);
				}
				else
				{

					Log.d("Failed", "No barcode captured, intent data is null");
				}
			}

		}
		else
		{

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Stores a URL as {"URL":[{"URL":"<trimmed uri>"}]}. The parser's display result is the
	 * identifier, so URLs take part in duplicate checks and uploads. A null parse result gives
	 * {"URL":[{}]} with an empty identifier.
	 */
	private void displayLinkContent(URIParsedResult result)
	{
		JSONObject mainObj = new JSONObject();
		JSONArray array = new JSONArray();
		JSONObject value = new JSONObject();
		try
		{
			if (result != null)
			{

				value.put("URL", result.getURI().trim());


			}

			array.put(value);
			mainObj.put("URL", array);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		String aPIId = result != null ? result.getDisplayResult() : "";
		callSave(mainObj.toString(), "URL", aPIId);
	}

	/**
	 * Stores plain text as {"Text":[{"Text":...}]}, with each newline replaced by "^^" inside the
	 * JSON. The identifier keeps the original text, so "AB\nCD" gives JSON text "AB^^CD" but the
	 * identifier "AB\nCD". The type label is always "Text".
	 */
	private void displayTEXTContent(String type, String value)
	{
		JSONObject mainObj = new JSONObject();
		JSONArray array = new JSONArray();
		JSONObject obj = new JSONObject();

		try
		{
			obj.put("Text", value.replaceAll("\n", "^^"));
			array.put(obj);
			mainObj.put("Text", array);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		callSave(mainObj.toString(), "Text", value);
	}

	/**
	 * Posts the work to a Handler created on the calling thread. onActivityResult runs on the main
	 * thread, so the parsing and saving run there after the current callback returns. Exceptions
	 * from parsing or saving are caught and printed inside the runnable.
	 */
	private void updateResultsBarCode(final Barcode barcode)
	{

		new Handler().post(new Runnable()
		{
			public void run()
			{
				try
				{



					// Each Play Services value format goes to a matching parser. URL, phone and
					// geo parsers get displayValue, while contact, SMS, calendar and email parsers
					// get rawValue, which keeps the original encoding they need.
					switch (barcode.valueFormat)
					{
						case 0:
							Barcode.ContactInfo address = barcode.contactInfo;
							break;

						case Barcode.TEXT:
							displayTEXTContent("TEXT", barcode.displayValue.trim());
							Log.v("TEXT", barcode.displayValue);
							break;

						case Barcode.URL:
							displayLinkContent(new URIResultParser().parse(barcode.displayValue));
							Log.v("URL", barcode.displayValue);
							break;

						case Barcode.CONTACT_INFO:
							displayVCardContent(new VCardResultParser().parse(barcode.rawValue), barcode.contactInfo);

							break;
						case Barcode.PHONE:
							displayCallContent(new TelResultParser().parse(barcode.displayValue));
							Log.v("PHONE", barcode.displayValue);
							break;
						case Barcode.SMS:
							displaySMSContent(new SMSTOMMSTOResultParser().parse(barcode.rawValue));
							Log.v("SMS", barcode.displayValue);
							break;
						case Barcode.GEO:
							displayGeoContent(new GeoResultParser().parse(barcode.displayValue));
							Log.v("GEO", barcode.displayValue);
							break;
						case Barcode.CALENDAR_EVENT:
							displayCalendarContent(new VEventResultParser().parse(barcode.rawValue));
							Log.v("CALENDAR_EVENT", barcode.displayValue);
							break;
						case Barcode.EMAIL:
							displayEmailContent(new EmailDoCoMoResultParser().parse(barcode.rawValue), barcode.email);
							Log.v("EMAIL", barcode.displayValue);
							break;
						// Product codes and any format not listed are saved as plain text, the
						// same as TEXT.
						case Barcode.PRODUCT:
						default:
							displayTEXTContent("TEXT", barcode.displayValue.trim());
							break;
					}


				}
				catch (Exception e)
				{

					e.printStackTrace();
				}
			}

			// Builds one flat "vCard" object from the parsed address book. When the parser returns
			// null, it falls back to the Play Services contact fields. Later entries with the same
			// label overwrite earlier ones, because JSONObject.put replaces the value for an
			// existing key. The result is saved with an empty identifier, so it is stored locally
			// as synced and checked for duplicates by its JSON.
			private void displayVCardContent(AddressBookParsedResult addressBookParsedResult, Barcode.ContactInfo contactInfo)
			{
				JSONObject mainObj = new JSONObject();
				JSONArray array = new JSONArray();
				JSONObject value = new JSONObject();

				try
				{
					if (addressBookParsedResult != null)
					{

						if (addressBookParsedResult.getNames() != null)
						{
							// Only the first name in the names array is kept.
							value.put("Name", addressBookParsedResult.getNames()[0]);
						}

						if (addressBookParsedResult.getTitle() != null)
						{
							value.put("JobTitle", addressBookParsedResult.getTitle());
						}


						if (addressBookParsedResult.getOrg() != null)
						{
							value.put("Organization", addressBookParsedResult.getOrg());
						}

						if (addressBookParsedResult.getPhoneNumbers() != null)
						{

							String[] phones = addressBookParsedResult.getPhoneNumbers();
							String[] typesset = addressBookParsedResult.getPhoneTypes();
							// the type is kept from the previous entry when the current number is null
							String type = "";

							// Numbers and types are read as parallel arrays by index. A number
							// with no recognised type is placed by position: the first as Cell,
							// the second as Home, the third as Work, and any later one is dropped.
							// For example, numbers ["111","222"] with types [null,"work"] give
							// Cell "111" and Work "222".
							for (int i = 0; i < phones.length; i++)
							{
								if (phones[i] != null)
								{

									if (typesset[i] != null)
									{
										type = typesset[i].toLowerCase();
									}
									else
									{
										type = "";
									}

								}


								if (type.contains("cell") || type.contains("mobile"))
								{


									value.put("Number (Cell)", phones[i]);

								}
								else if (type.contains("personal") || type.contains("home"))
								{
									value.put("Number (Home)", phones[i]);

								}
								else if (type.contains("work") || type.contains("business"))
								{
									value.put("Number (Work)", phones[i]);

								}
								else if (type.contains("fax"))
								{
									value.put("Fax", phones[i]);
								}
								else
								{
									if (i == 0)
									{
										value.put("Number (Cell)", phones[i]);
									}
									else if (i == 1)
									{
										value.put("Number (Home)", phones[i]);
									}
									else if (i == 2)
									{
										value.put("Number (Work)", phones[i]);
									}

								}
							}

						}
						if (addressBookParsedResult.getEmails() != null)
						{

							String[] emails = addressBookParsedResult.getEmails();
							String[] typesset = addressBookParsedResult.getEmailTypes();
							// the type is kept from the previous entry when the current one has none
							String type = "";
							// Typed emails go to Personal or Work by keyword. An email without a
							// recognised type falls back by position: the first is Personal, the
							// second is Work, and later ones are skipped.
							for (int i = 0; i < emails.length; i++)
							{
								if (emails[i] != null)
								{
									if (typesset[i] != null)
									{
										type = typesset[i].toLowerCase();
									}


									if (type.contains("personal") || type.contains("home"))
									{
										value.put("Email (Personal)", emails[i]);

									}
									else if (type.contains("work") || type.contains("business"))
									{
										value.put("Email (Work)", emails[i]);
									}
									else
									{
										if (i == 0)
										{
											value.put("Email (Personal)", emails[i]);
										}
										else if (i == 1)
										{
											value.put("Email (Work)", emails[i]);
										}

									}

								}

							}

						}
						if (addressBookParsedResult.getAddresses() != null)
						{
							String[] addresses = addressBookParsedResult.getAddresses();
							String[] typesset = addressBookParsedResult.getAddressTypes();

							for (int i = 0; i < addresses.length; i++)
							{
								if (addresses[i] != null)
								{
									// A type containing office, business or work, in any case,
									// marks an office address. Every other address, including
									// untyped ones, is postal. Newlines become "^^", and the last
									// address of each kind wins.
									if (typesset[i] != null && (typesset[i].toLowerCase().contains("office") || typesset[i].toLowerCase().contains("business") || typesset[i].toLowerCase().contains("work")))
									{
										value.put("Office Address", addresses[i].replaceAll("\n", "^^"));
									}
									else
									{
										value.put("Postal Address", addresses[i].replaceAll("\n", "^^"));

									}


								}

							}
						}
						if (addressBookParsedResult.getURLs() != null)
						{
							// Only the last non-null URL survives, since each put overwrites the
							// "URL" key.
							for (int i = 0; i < addressBookParsedResult.getURLs().length; i++)
							{
								if (addressBookParsedResult.getURLs()[i] != null)
								{
									value.put("URL", addressBookParsedResult.getURLs()[i]);

								}
							}
						}
					}
					else
					{
						// Used only when the vCard parser fails, so the detected contact fields
						// still produce a row.
						GatherLeadsCodeActivity.contactInfoFields(contactInfo, value);
					}
					array.put(value);
					mainObj.put("vCard", array);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				callSave(mainObj.toString(), "vCard", "");
			}


			// Stores the coordinates under Latitude and Longitude. A null parse result saves an
			// empty object, {"Geo":[{}]}.
			private void displayGeoContent(GeoParsedResult parsedResult)
			{
				JSONObject mainObj = new JSONObject();
				JSONArray array = new JSONArray();
				JSONObject value = new JSONObject();

				try
				{
					if (parsedResult != null)
					{
						value.put("Latitude", parsedResult.getLatitude());
						value.put("Longitude", parsedResult.getLongitude());
					}
					array.put(value);
					mainObj.put("Geo", array);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				callSave(mainObj.toString(), "Geo", "");
			}

			// A missing summary, start or end becomes "", so a parsed event always has all three
			// keys. Only the summary has its newlines replaced by "^^".
			private void displayCalendarContent(CalendarParsedResult calendarParsedResult)
			{
				JSONObject mainObj = new JSONObject();
				JSONArray array = new JSONArray();
				JSONObject value = new JSONObject();

				try
				{
					if (calendarParsedResult != null)
					{
						if (calendarParsedResult.getSummary() != null)
						{
							value.put("SUMMARY", calendarParsedResult.getSummary().replaceAll("\n", "^^"));
						}
						else
						{
							value.put("SUMMARY", "");
						}
						if (calendarParsedResult.getStart() != null)
						{
							value.put("Start Date", calendarParsedResult.getStart());
						}
						else
						{
							value.put("Start Date", "");
						}

						if (calendarParsedResult.getEnd() != null)
						{
							value.put("End Date", calendarParsedResult.getEnd());
						}
						else
						{
							value.put("End Date", "");
						}
					}

					array.put(value);
					mainObj.put("Calendar Event", array);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				callSave(mainObj.toString(), "Calendar Event", "");
			}

			// Saves the dialled number, using "" when the parser finds none, under the "Call"
			// label with no identifier.
			private void displayCallContent(TelParsedResult telParsedResult)
			{

				JSONObject mainObj = new JSONObject();
				JSONArray array = new JSONArray();
				JSONObject value = new JSONObject();
				try
				{
					if (telParsedResult != null)
					{
						if (telParsedResult.getNumber() != null)
						{
							value.put("Number", telParsedResult.getNumber());
						}
						else
						{
							value.put("Number", "");
						}
					}
					array.put(value);
					mainObj.put("Call", array);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				callSave(mainObj.toString(), "Call", "");
			}

			// Prefers the DoCoMo-parsed address, subject and body, and otherwise uses the Play
			// Services email fields. In both cases a missing part becomes "". When both sources
			// are null, an empty object is saved.
			private void displayEmailContent(EmailAddressParsedResult emailAddressParsedResult, Barcode.Email mail)
			{

				JSONObject mainObj = new JSONObject();
				JSONArray array = new JSONArray();
				JSONObject value = new JSONObject();
				try
				{
					if (emailAddressParsedResult != null)
					{
						if (emailAddressParsedResult.getEmailAddress() != null)
						{
							value.put("Emailid", emailAddressParsedResult.getEmailAddress());
						}
						else
						{
							value.put("Emailid", "");
						}
						if (emailAddressParsedResult.getSubject() != null)
						{
							value.put("Subject", emailAddressParsedResult.getSubject());
						}
						else
						{
							value.put("Subject", "");
						}

						if (emailAddressParsedResult.getBody() != null)
						{
							value.put("Body", emailAddressParsedResult.getBody());
						}
						else
						{
							value.put("Body", "");
						}
					}
					else if (mail != null)
					{
						value.put("Emailid", mail.address != null ? mail.address : "");
						value.put("Subject", mail.subject != null ? mail.subject : "");
						value.put("Body", mail.body != null ? mail.body : "");
					}
					array.put(value);
					mainObj.put("Email", array);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				callSave(mainObj.toString(), "Email", "");
			}

			// Keeps only the first recipient number. Newlines in the body become "^^" before the
			// row is saved under the "SMS" label.
			private void displaySMSContent(SMSParsedResult smsParsedResult)
			{

				JSONObject mainObj = new JSONObject();
				JSONArray array = new JSONArray();
				JSONObject value = new JSONObject();
				try
				{
					if (smsParsedResult != null)
					{
						if (smsParsedResult.getNumbers() != null)
						{
							value.put("Number", smsParsedResult.getNumbers()[0]);
						}
						else
						{
							value.put("Number", "");
						}
						if (smsParsedResult.getBody() != null)
						{
							value.put("Message", smsParsedResult.getBody().replaceAll("\n", "^^"));
						}
						else
						{
							value.put("Message", "");
						}
					}
					array.put(value);
					mainObj.put("SMS", array);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				callSave(mainObj.toString(), "SMS", "");
			}


		});

	}


	/*
	 * onBackpressed() override method
	 * */

	@Override
	public void onBackPressed()
	{
		// Back navigation is left to BaseActivity's shared handler instead of the default finish.
		onBackPressedFn(BarCodeScanner.this);
	}


	/**
	 * Inflates one history row. A non-empty label is shown in bold with a trailing colon, so
	 * "Name" and "X" display as "Name:" and "X". An empty or null label hides the label view and
	 * leaves only the value.
	 */
	LinearLayout createRow(String label, String value, boolean bold)
	{

		LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.qrcode_history_row, null);

		TextView nameTextView = (TextView) row.findViewById(R.id.name);

		if (label != null && label.length() > 0)
		{
			nameTextView.setText(label + ":");
			nameTextView.setTypeface(StaticData.typeface_bold);
			nameTextView.setVisibility(View.VISIBLE);
		}
		else
		{
			nameTextView.setVisibility(View.GONE);
		}


		TextView statusTextView = (TextView) row.findViewById(R.id.value);
		statusTextView.setText(value);


		return row;
	}

	/**
	 * Returns a full-width spacer whose height comes from divider_height_offline, filled with the
	 * transp color, for placing between rows.
	 */
	View rowdivider()
	{

		View v = new View(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height_offline));
		v.setLayoutParams(params);
		v.setBackgroundColor(getResources().getColor(R.color.transp));

		return v;
	}

}
