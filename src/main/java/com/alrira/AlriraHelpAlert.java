/*
 * Shows a full-screen help panel for the menu held in Utils.CURRENT_MENU. onCreate binds the two
 * text views and records a "Help" visit, then fills the body with localized help text chosen by
 * menu id and the header with the menu's display name; tapping the close view finishes the
 * activity.
 */
package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AlriraHelpAlert extends BaseActivityForNoMenu{

	private TextView header_title_name;
	private TextView help_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requesting the no-title feature has to happen before setContentView, or Android rejects
		// the request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(AlriraHelpAlert.this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		setContentView(R.layout.help_alert);
		try {
			
			// Binds the views first, because set_Header_Title_Message writes into these fields.
			initi_Ui_Components();
			
			new TrackDetails(AlriraHelpAlert.this,"Help");
			
			set_Header_Title_Message();
			
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 AlriraHelpAlert.this.finish();
				}
			});
			
			CustomFont font = new CustomFont();
			font.overrideFonts(findViewById(android.R.id.content));
			
	} catch (Exception e) {}
	}
	
	private void set_Header_Title_Message() {

	    // Unescapes entity-encoded tags before the HTML conversion, so "&lt;b&gt;Tip&lt;/b&gt;"
	    // renders as a bold "Tip" instead of literal tag text.
	    help_text.setText(Utils.convertHTMLTEXT(getHelpText().replaceAll("&lt;", "<").replaceAll("&gt;", ">")));

		if(Utils.CURRENT_MENU != null){
            // The "Around Me" menu, in any letter case, gets a localized title instead of its raw
            // display name.
            if(Utils.CURRENT_MENU.getDpName().equalsIgnoreCase("Around Me")){
                header_title_name.setText(StringsModel.getStrings().optString(StringsModel.arround_me_title));
            }else{
                header_title_name.setText(Utils.CURRENT_MENU.getDpName());
            }

        }

		
	}

	private String getHelpText(){
	    // Ids 80 and 84 share the unlock-votes text and 22 gets the unlock-polls text; any other
	    // id yields null.
	    switch (Utils.CURRENT_MENU.getMenuId()){
            case 80:
            case 84:
                return StringsModel.getStrings().optString(StringsModel.help_unlock_votes);
            case 22:
                return StringsModel.getStrings().optString(StringsModel.help_unlock_polls);
        }
        return  null;
    }

	private void initi_Ui_Components() {
		header_title_name = (TextView)findViewById(R.id.jujamatitle);
		help_text = (TextView)findViewById(R.id.help_text);

	
	}
}
