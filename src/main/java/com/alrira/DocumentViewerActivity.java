/*
 * Shows a document in a ReadDocumentFragment and adds toolbar actions for it. The document link,
 * name, presentation id and header all come from static fields of ReadDocumentFragment, so they
 * must be set before this activity starts. The download icon opens a FileSharePrintOptions popup.
 * On Marshmallow and later it first asks for storage permission, and the popup then opens from the
 * permission callback. The search button loads the presentation notes when a network is available.
 * Back finishes the activity.
 */
package com.alrira;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.NotesMethods;
import com.alrira.utils.FileSharePrintOptions;
import com.alrira.utils.Utils;

import alrira.com.R;

public class DocumentViewerActivity extends BaseActivity {
	 View shareView;
	 private final int MY_PERMISSIONS_REQUEST_STORAGE = 11;
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// The download icon appears only when the resource flag is on and Utils.isDocumentUrl
		// accepts the static document link. In every other case the item is hidden.
		if(getResources().getBoolean(R.bool.show_file_download_icon) && Utils.isDocumentUrl(ReadDocumentFragment.pdf)) {
			MenuItem menuItem = menu.findItem(R.id.imageButton);
			menuItem.setIcon(R.drawable.ic_menu_download).setVisible(true);
		}else {
			menu.findItem(R.id.imageButton).setVisible(false);
		}

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		 
			case R.id.backButton:
				onBackPressed();
				break;
			case R.id.homeButton:
				startActivity(new Intent(getApplicationContext(), DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			case R.id.searchButton:
				if(NetworkCheck.CheckNetwork(getApplicationContext())) {
					Activity _this = this;
					// The request runs only after NetworkCheck reports a connection. Whatever
					// message the callback receives is shown to the user as a toast.
					NotesMethods.callGetPresentationNotesById(_this,ReadDocumentFragment.presentationId, "",
							msg -> {
                                Utils.showToast(_this,msg);
                            });
				}else {
					Utils.showNetworkOfFAlert(this);
				}
				break;
			case R.id.imageButton:
				// The anchor view is kept in a field so that onRequestPermissionsResult can attach
				// the popup to the same view after the asynchronous permission dialog.
				shareView = findViewById(R.id.imageButton);
				if (Utils.hasMarshmallow()) {
					// Only WRITE_EXTERNAL_STORAGE is checked here, while the request below asks
					// for both read and write. When it is not yet granted, the popup waits for the
					// permission result.
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						new FileSharePrintOptions(this,shareView, ReadDocumentFragment.pdf,null, ReadDocumentFragment.docName).openPopupMenu();
					} else {
						requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_STORAGE);
					}
				}else{
					new FileSharePrintOptions(this,shareView, ReadDocumentFragment.pdf,null, ReadDocumentFragment.docName).openPopupMenu();
				}

			default:
				break;
		 
		}
		// Every item, including the ones handled above, is also passed to the base class, and its
		// return value is used.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
			// The popup opens only if the first grant result is granted, and that result belongs
			// to READ_EXTERNAL_STORAGE in the requested array. An empty array, as from a cancelled
			// dialog, opens nothing.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)  {
				new FileSharePrintOptions(this,shareView, ReadDocumentFragment.pdf,null, ReadDocumentFragment.docName).openPopupMenu();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			
			new MenudrawerSupport().intializeNoMenu(this, R.layout.activity_document_viewer);
			setTitle(ReadDocumentFragment.headerString);
			
			// The fragment is added only on first creation. After a configuration change the
			// fragment manager restores it itself.
			if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();

                ReadDocumentFragment f1 = (ReadDocumentFragment) fm
                        .findFragmentByTag("fragment_readdoc");
                // The tag lookup keeps a second ReadDocumentFragment from being stacked on top of
                // an existing one.
                if (f1 == null) {
                    f1 = new ReadDocumentFragment();

                    FragmentTransaction fragmentTransaction = fm
                            .beginTransaction();
                    fragmentTransaction.add(R.id.fragment_container, f1,
                            "fragment_readdoc");
                    // The transaction goes on the back stack, but onBackPressed below finishes the
                    // activity instead of popping it.
                    fragmentTransaction.addToBackStack("fragment_readdoc");
                    fragmentTransaction.commit();
                }
            }

		}catch(Exception e){e.printStackTrace();}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The navigation icon is set again on every resume, so the toolbar always shows the back
		// arrow.
		toolbar.setNavigationIcon(R.drawable.ic_menu_back);
	}
	
	@Override
    public void onBackPressed() {
		finish();
	}

}
