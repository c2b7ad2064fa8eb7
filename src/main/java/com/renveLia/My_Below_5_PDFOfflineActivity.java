/*
 * Shows a locally stored PDF, named and located by intent extras, either as a full screen with
 * menu drawer and footer or, when the showDialog extra is set, as a dialog-styled window with its
 * own header, back and close buttons. onCreate reads the extras into fields, builds one of the two
 * layouts, optionally wires an add-note button, and adds one PDF fragment under a fixed tag; the
 * same flags later set menu item visibility. Notes open through showNotesDialog, which fills
 * NoteFragment's static fields before starting NotesDialog, and a returned result code 111 closes
 * this screen as well. Refresh fetches data for the key name again and then reopens either the
 * single file or the matching list screen.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.StaticData;
import com.alrira.fragments.Below_5_Pdf_Fragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;
import com.alrira.view.FooterLayoutRelative;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.List;

import alrira.com.R;

public class My_Below_5_PDFOfflineActivity extends BaseActivity implements
		NotesUpdateListner,NotePDFCommunicator {

	private String pdfServerUrl;
	/**
	 * Static, so the PATH extra of the most recently created instance stays readable from other
	 * classes after that instance is gone.
	 */
	public static String fileURL;
	private ImageView addnotes;
	private DatabaseHandler dbHandler;
	/**
	 * Display name from the Name extra; used as the title, as the lookup key for notes and in the
	 * refresh prompt.
	 */
	private String mPdfFileName;
	/**
	 * Visibility flags read once from the ISBACK, ISHOME, ISNOTE and ISREFRESH extras, each
	 * defaulting to false.
	 */
	private boolean isBackVisible;
	private boolean isHomeVisible;
	private boolean isNoteVisible;
    private boolean isRefreshVisible;
    /**
     * From the KEYNAME extra; selects the table checked for freshness and the data set callRefresh
     * fetches.
     */
    private String keyName;

	private TextView title;
	/**
	 * Set only in onCreateOptionsMenu, so onCreate can touch menu items only when the menu already
	 * exists.
	 */
	private Menu menu;

	/**
	 * Keeps the menu and sets item visibility from the intent flags read in onCreate.
	 */
	public boolean onCreateOptionsMenu(Menu paramMenu) {
		getMenuInflater().inflate(R.menu.h_menu, paramMenu);
		this.menu = paramMenu;
		this.menu.findItem(R.id.imageButton)
				.setIcon(R.drawable.ic_menu_add_note);
		this.menu.findItem(R.id.backButton).setVisible(isBackVisible);
		this.menu.findItem(R.id.homeButton).setVisible(isHomeVisible);
		this.menu.findItem(R.id.imageButton).setVisible(isNoteVisible);
		// Refresh is only ever made visible here, never hidden, so when the flag is off its
		// visibility comes from the menu resource.
		if (isRefreshVisible) {
			this.menu.findItem(R.id.refreshButton).setVisible(true);
		}
		return true;
	}

	/**
	 * Every branch falls through to the superclass call, so the returned value is always the
	 * superclass result, even for items handled here.
	 */
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		switch (paramMenuItem.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.homeButton:
			// CLEAR_TOP closes the screens above an existing home activity instead of stacking a
			// new copy over them.
			startActivity(new Intent(getApplicationContext(),
					AlriRaDemoActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;

		case R.id.imageButton:

			// Notes are read again on each tap so a note saved since the last tap is found.
			DatabaseHandler dbHandler = new DatabaseHandler(this, null);
			List<NotesRT> notes = dbHandler
					.getAllNotesByPresentationNAme(mPdfFileName);
			// Edits the first note stored under this file name, or adds one when there is none.
			showNotesDialog(this, Utils.checkNotesEnable(notes, this) ? null : notes.get(0));
			break;

        case R.id.refreshButton:
            // The confirmation appears only when NetworkCheck reports a connection; cancelling it
            // does nothing.
            if(NetworkCheck.CheckNetwork(this)){
                MyAlertUtils.showConfirmationAlert(this,
                        "Are you sure you want to refresh the " + mPdfFileName + "?", null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        callRefresh();
                    }

                    @Override
                    public void negBtnClicked() {

                    }
                });

            }else {
                Utils.showAlertDialog(this, R.string.networkmessage);
            }
            break;


		}

		return super.onOptionsItemSelected(paramMenuItem);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        try{

        Intent mGetIntent = getIntent();

		pdfServerUrl = mGetIntent.getStringExtra("DOC_URL");
		fileURL = mGetIntent.getStringExtra("PATH");
		mPdfFileName = mGetIntent.getStringExtra("Name");
		isBackVisible = mGetIntent.getBooleanExtra("ISBACK", false);
		isHomeVisible = mGetIntent.getBooleanExtra("ISHOME", false);
		isNoteVisible = mGetIntent.getBooleanExtra("ISNOTE", false);
        isRefreshVisible = mGetIntent.getBooleanExtra("ISREFRESH", false);
        keyName=mGetIntent.getStringExtra("KEYNAME");

		// The alert theme is applied before setContentView so it affects the inflated layout, and
		// the window is stretched to full size; the other branch wraps the same layout in the menu
		// drawer.
		if (getIntent().getExtras().getBoolean("showDialog")) {
			setTheme(R.style.appAlertdialogTheme);
			setContentView(R.layout.pdf_below_5_layout_offline);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			 findViewById(R.id.header).setVisibility(View.VISIBLE);
			title = ((TextView) findViewById(R.id.jujamatitle));
			 findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Result 111 tells the opener to close as well; onBackPressed may already
					// finish when only the PDF fragment is stacked, and finish follows regardless.
					Intent mIntent = new Intent();
					mIntent.putExtra("Result", "Done");
					setResult(111, mIntent);
					My_Below_5_PDFOfflineActivity.this.onBackPressed();
					finish();
				}
			});
			 if (isBackVisible) {
					findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
					findViewById(R.id.backButton_dialog).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent mIntent = new Intent();
									mIntent.putExtra("Result", "Done");
									// Back returns 20 instead of 111, so an opener that closes
									// only on 111, like onActivityResult here, keeps its own
									// screen.
									setResult(20, mIntent);
									settitle();
                                    onBackPressed();
                                    finish();
								}
							});
				} else {
					 findViewById(R.id.backButton_dialog).setVisibility(View.GONE);
				}
			 // footer_profiles comes from the superclass and may already be set, so it is looked
			 // up only when null.
			 if (footer_profiles == null) {
				 footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);
				}
			 footer_profiles.setVisibility(View.GONE);

		} else {
			MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
			menudrawerSupport.intializeMenudrawer(this,
					R.layout.pdf_below_5_layout_offline);
			 findViewById(R.id.header).setVisibility(View.GONE);
			 if (footer_profiles == null) {
					footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);
				}
				footer_profiles.setVisibility(View.VISIBLE);
		}

		// With the global Utils.isFloorPlan flag on or ISNOTE missing, dbHandler and addnotes stay
		// null, which is why loadNotes and PdfUpdate check addnotes first.
		if (!Utils.isFloorPlan&& isNoteVisible) {
			dbHandler = new DatabaseHandler(this, null);
			addnotes = (ImageView) findViewById(R.id.add_note);
			
			// With a back button in the dialog header, the note button is placed to its right and
			// loses its left padding.
			if (isBackVisible) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addnotes
						.getLayoutParams();
				params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
				addnotes.setLayoutParams(params);
				int paddinf = this.getResources().getDimensionPixelSize(
						R.dimen.padding);
				addnotes.setPadding(0, paddinf, paddinf, paddinf);
			}
			addnotes.setVisibility(View.VISIBLE);
			Utils.checkHybrid(this, addnotes, "ADDNOTE");
			addnotes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					List<NotesRT> notes = dbHandler
							.getAllNotesByPresentationNAme(mPdfFileName);
					if (Utils.checkNotesEnable(notes, My_Below_5_PDFOfflineActivity.this)) {
						showNotesDialog(My_Below_5_PDFOfflineActivity.this, null);
					} else {
						 showNotesDialog(My_Below_5_PDFOfflineActivity.this,
								 notes.get(0));
                    }
				}
			});
		}

		setTitle(mPdfFileName);
		if (title == null) {
			title = ((TextView) findViewById(R.id.jujamatitle));
		}
		title.setText(mPdfFileName);
		title.setTypeface(StaticData.typeface_regular);

		// Looking the fragment up by tag first keeps a recreated activity from adding a second PDF
		// fragment over the one the FragmentManager restores.
		FragmentManager mFragmentManager = getSupportFragmentManager();
		Below_5_Pdf_Fragment mPdfFragment = (Below_5_Pdf_Fragment) mFragmentManager
				.findFragmentByTag("PDFFragmentTAG");
		if (mPdfFragment == null) {
			mPdfFragment = Below_5_Pdf_Fragment.newInstance(pdfServerUrl,
					mPdfFileName);
			FragmentTransaction mFragmentTransaction = mFragmentManager
					.beginTransaction();
			mFragmentTransaction.add(R.id.fragment_container, mPdfFragment,
					"PDFFragmentTAG");
			// Stacking the first fragment makes the back stack count 1, which onBackPressed reads
			// as the signal to finish instead of popping to an empty container.
			mFragmentTransaction.addToBackStack("PDFFragmentTAG");
			mFragmentTransaction.commit();
		}
		// Runs only if the menu was created before this point; otherwise onCreateOptionsMenu
		// applies the same flags.
		if (menu != null) {

			if (isBackVisible) {
				menu.findItem(R.id.backButton).setVisible(true);
			} else {
				menu.findItem(R.id.backButton).setVisible(false);
			}

			if (isHomeVisible) {
				menu.findItem(R.id.homeButton).setVisible(true);
			} else {
				menu.findItem(R.id.homeButton).setVisible(false);
			}

			if (isNoteVisible) {
				menu.findItem(R.id.imageButton).setVisible(true);
			} else {
				menu.findItem(R.id.imageButton).setVisible(false);
			}

            if (isRefreshVisible) {
                menu.findItem(R.id.refreshButton).setVisible(true);
            }
		}


            if (isRefreshVisible) {
                // Case-insensitive mapping: "Presentation files" gives Presentations, "Floor Plan"
                // gives FloorPlan, any other key gives MiscData.
                String mTableName=keyName.equalsIgnoreCase("Presentation files")?"Presentations":keyName.equalsIgnoreCase("Floor Plan")?"FloorPlan":"MiscData";
                DatabaseHandler dbHandler=new DatabaseHandler(this,null);

                // Refreshes automatically only when that table is not marked updated and a network
                // is available; otherwise the stored file is shown as is.
                if(!dbHandler.isDataUpdatedByTabName(mTableName)&&NetworkCheck.CheckNetwork(getApplicationContext()))
                    callRefresh();
            }


        }catch (Exception e){
            e.printStackTrace();
        }
	}
	
	/*
	 * For setting the title in dialog
	 */
	private void settitle(){
		TextView dtitle=(TextView)findViewById(R.id.jujamatitle);
		setTitle(mPdfFileName);
		dtitle.setText(mPdfFileName);
	}

    void callRefresh(){
        OfflineMethods.callGetMiscData(this, keyName, new AsyncDoneListener() {
            @Override
            public void onComplete() {

                // Exactly one entry for the key reopens that file by name through
                // LaunchWithKeyName; zero or several open the presentation list for "Presentation
                // files" and the floor plan list for any other key.
                if(new DatabaseHandler(My_Below_5_PDFOfflineActivity.this,null).getFloorplansList(keyName).size()==1){
                    new LaunchWithKeyName(keyName,mPdfFileName,My_Below_5_PDFOfflineActivity.this,true,true);
                }else {

                    if(keyName.equalsIgnoreCase("Presentation files")){
                        startActivity(new Intent(My_Below_5_PDFOfflineActivity.this, PresentationsListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }else {
                        startActivity(new Intent(My_Below_5_PDFOfflineActivity.this, FloorPlanList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }

            }
        });

    }

	/** Method to show new note dialog */
	void showNotesDialog(Context context, NotesRT mNote) {

		// NoteFragment reads its setup from these statics, so they must be set before NotesDialog
		// starts; a null note makes it insert rather than update.
		NoteFragment.note = mNote;
		NoteFragment.session_KEY_SESSIONID = "";
		NoteFragment.session_KEY_TITLE = mPdfFileName;
		NoteFragment.note_KEY_TYPE = "presentation";
        // isBack makes NoteFragment take over the header back and close buttons; isFragment false
        // makes it finish NotesDialog instead of popping a back stack.
        NoteFragment.isBack = true;
        NoteFragment.isFragment = false;


      Intent itentD = new Intent(My_Below_5_PDFOfflineActivity.this, NotesDialog.class);
        startActivityForResult(itentD, 111);


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the result code matters: 111 from the note screen's close button finishes this
		// screen too and passes 111 on; anything else, such as 20, goes to any fragment in
		// dialogContainer.
		if (resultCode == 111) {

			Intent intent = new Intent();
			intent.putExtra("Result", "Done");
			setResult(111, intent);
			finish();

		} else {
			Fragment fragment = getSupportFragmentManager()
					.findFragmentById(R.id.dialogContainer);

			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void loadNotes(boolean willUpdateResourceList) {
		// settitle puts the file name back into the header, which NoteFragment overwrites with Add
		// Note or Update Note when it runs in this activity.
		if (addnotes != null)
			addnotes.setVisibility(View.VISIBLE);
		settitle();
	}

	@Override
	public void onBackPressed() {
		// One entry means only the PDF fragment is left, so back leaves the screen; with more
		// entries the top one is popped.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else {

			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void PdfUpdate() {
		// Reached from NoteFragment's cancel button through setCommunicator; behaves like
		// loadNotes.
		if (addnotes != null)
			addnotes.setVisibility(View.VISIBLE);
		settitle();
	}
}
