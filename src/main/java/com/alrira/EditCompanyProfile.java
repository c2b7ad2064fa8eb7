/*
 * Shows the signed-in user's company profile with edit entries for contact info and
 * classifications, filling its views from a profile object held in a static field of another
 * dialog. onCreate only sets up labels and click handlers. The data is bound in onResume, so each
 * return to the screen rereads CompanyDetailsDialog.detailsBo and redraws the name, logo, address,
 * contact fields, classifications and description. Both edit buttons hand their dialog the
 * profileBo that was last bound. The classifications button first fetches the full classification
 * list over the network.
 */
package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.bo.Classification_BO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.dialog.CompanyContactInfoDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.UpdateClassifacationsDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.listener.ClassifictionsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The user's own company, editable. Reads the profile from CompanyDetailsDialog.detailsBo, which
 * CompanyMethods fills before starting this screen. Contact info is edited in
 * CompanyContactInfoDialog and the classifications in UpdateClassifacationsDialog; both post the
 * change and reload the company, which brings this screen back with the new values.
 */
public class EditCompanyProfile extends BaseActivityForNoMenu {

    /**
     * Set only in onResume from the shared details object; the two edit dialogs receive this same
     * reference.
     */
    private CompanyProfile_BO profileBo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.edit_company_profile);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.org_details_title));
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.contact_label)).setText(StringsModel.getValue(StringsModel.contact_info));
        ((TextView) findViewById(R.id.classifications_label)).setText(StringsModel.getValue(StringsModel.classification));
        ((TextView) findViewById(R.id.name)).setTypeface(StaticData.typeface_bold);

        findViewById(R.id.edit_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CompanyContactInfoDialog(EditCompanyProfile.this, profileBo).show();
            }
        });
        findViewById(R.id.edit_classifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkCheck.CheckNetwork(EditCompanyProfile.this)) {
                    // The classification list is fetched first so the dialog can offer every
                    // choice; only the top-level list reaches the dialog, and the
                    // sub-classification lists are not passed on.
                    CompanyMethods.callGetCompanyClassifications(EditCompanyProfile.this, "", new ClassifictionsAsyncDoneListener() {
                        @Override
                        public void onComplete(ArrayList<Classification_BO> classBOs, ArrayList<ArrayList<Classification_BO>> sub_classificationBOs) {
                            new UpdateClassifacationsDialog(EditCompanyProfile.this, profileBo, classBOs).show();
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(EditCompanyProfile.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding here rather than in onCreate means a reloaded company is shown when the screen
        // comes back to the front; if either object is missing, the views keep whatever they last
        // showed.
        if (CompanyDetailsDialog.detailsBo != null && CompanyDetailsDialog.detailsBo.getCompanyProfile_BO() != null) {
            profileBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
            bindProfile();
        }
    }

    private void bindProfile() {
        ((TextView) findViewById(R.id.name)).setText(profileBo.getCompanyName());

        ImageView logo = (ImageView) findViewById(R.id.companyLogo);
        // A non-blank logo id is loaded through MyImageUtils with no_company as placeholder;
        // otherwise a bitmap already held on the profile is used, and with neither the view keeps
        // its layout image.
        if (profileBo.getLogoGuid() != null && profileBo.getLogoGuid().trim().length() > 0) {
            MyImageUtils.loadImage(this, profileBo.getLogoGuid(), R.drawable.no_company, logo);
        } else if (profileBo.getCompanyIMage() != null) {
            logo.setImageBitmap(profileBo.getCompanyIMage());
        }

        // "City, State, Country" with the blank parts left out.
        String address = "";
        // For city "Dubai", a blank state and country "UAE" the loop gives "Dubai, UAE"; when all
        // three are blank the address view is hidden.
        for (String part : new String[]{profileBo.getCity(), profileBo.getState(), profileBo.getCountry()}) {
            if (part != null && part.trim().length() > 0) {
                address = address.length() > 0 ? address + ", " + part.trim() : part.trim();
            }
        }
        ((TextView) findViewById(R.id.address)).setText(address);
        findViewById(R.id.address).setVisibility(address.length() > 0 ? View.VISIBLE : View.GONE);

        // Each field is written as label, colon and trimmed value even when the value is empty, so
        // a missing fax still shows its label followed by ": ".
        setField(R.id.phone_number, StringsModel.getValue(StringsModel.phone_num), profileBo.getPhoneNumber());
        setField(R.id.fax, StringsModel.getValue(StringsModel.fax), profileBo.getFax());
        setField(R.id.email, StringsModel.getValue(StringsModel.email), profileBo.getEmailId());
        setField(R.id.website, StringsModel.getValue(StringsModel.website), profileBo.getWebsite());

        // Groups are "$"-separated, a group's name and values "^"-separated and the values
        // "~"-separated, as the company details show them.
        String classifications = "";
        if (profileBo.getCompanyClassifications() != null && profileBo.getCompanyClassifications().trim().length() > 0) {
            // For "Industry^IT~Finance$Size^Large" this builds "<b>Industry:</b> IT,
            // Finance<br/><b>Size:</b> Large"; a group with no "^" shows its name with nothing
            // after the colon.
            for (String group : profileBo.getCompanyClassifications().trim().split("\\$")) {
                String[] pair = group.split("\\^");
                classifications += (classifications.length() > 0 ? "<br/>" : "") + "<b>" + pair[0] + ":</b> "
                        + (pair.length > 1 ? pair[1].replaceAll("\\~", ", ") : "");
            }
        }
        ((TextView) findViewById(R.id.classifications)).setText(classifications.length() > 0
                ? Utils.convertHTMLTEXT(classifications) : StringsModel.getValue(StringsModel.nodatafound));

        ((TextView) findViewById(R.id.desc_label)).setText(StringsModel.getValue(StringsModel.about) + " " + profileBo.getCompanyName());
        ((TextView) findViewById(R.id.desc)).setText(profileBo.getProfile() != null && profileBo.getProfile().trim().length() > 0
                ? Utils.convertHTMLDescriptions(profileBo.getProfile()) : StringsModel.getValue(StringsModel.nodatafound));
    }

    /**
     * Shared by the four contact fields; a null value prints as empty rather than as the text
     * "null".
     */
    private void setField(int viewId, String label, String value) {
        ((TextView) findViewById(viewId)).setText(label + ": " + (value == null ? "" : value.trim()));
    }
}
