/*
 * Hosts CompanyDetailsFragment in dialog form and, on leaving, copies the edited details back into
 * the cached company list. Two statics carry state in: am_count picks the title and whether the
 * list is updated, and detailsBo holds the details that updateDataToList reads. Closing through
 * the close view, or pressing back at the root of the fragment stack, runs updateDataToList before
 * finish. Finishing on a result from request 111 does not.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.IConstants;
import com.alrira.People;
import com.alrira.bo.CompanyDetails_Bo;
import com.alrira.bo.Company_BO;
import com.alrira.fragments.CompanyDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class CompanyDetailsDialog extends BaseActivityForNoMenu {
    /**
     * Values 16 and 19 select the exhibitor title, and 0 and 16 allow the cached list update;
     * other values get the organisation title and no update.
     */
    public static int am_count = 0;
    public static CompanyDetails_Bo detailsBo = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (am_count == 16 || am_count == 19) {
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.exhibitor_detail_title));
        } else {
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.org_details_title));
        }
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CompanyDetailsDialog.this.updateDataToList();
                CompanyDetailsDialog.this.finish();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Reuses a fragment already restored under this tag, so recreation does not add a
        // duplicate.
        if (((CompanyDetailsFragment) supportFragmentManager.findFragmentByTag("fragment_companydetails")) == null) {
            CompanyDetailsFragment companyDetailsFragment = new CompanyDetailsFragment();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(R.id.dialogContainer, companyDetailsFragment, "fragment_companydetails");
            // The root fragment counts as one back-stack entry, which onBackPressed treats as the
            // signal to close.
            beginTransaction.addToBackStack("fragment_companydetails");
            beginTransaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A child activity started with request 111 that returns FINISH_ACTIVITY_RESULT_CODE closes
        // this screen as well.
        if (requestCode == 111 && resultCode == IConstants.FINISH_ACTIVITY_RESULT_CODE) {
            finish();
        }
    }

    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            updateDataToList();
            finish();
            return;
        }
        getSupportFragmentManager().popBackStack();
    }

    // Copies the edited profile back into the cached company list entry
    private void updateDataToList() {
        int count = am_count;
        // Runs only for am_count 0 or 16, and only when listClickPosition is a valid index into
        // People.mCompanies. detailsBo must then be set, since its profile is read with no null
        // check.
        if ((count == 0 || count == 16) && People.mCompanies != null && People.mCompanies.size() > People.listClickPosition && People.listClickPosition >= 0) {
            Company_BO company_BO = People.mCompanies.get(People.listClickPosition);
            // The entry at the clicked position changes only if it is the same company, matched by
            // id.
            if (company_BO.getCompanyId().equals(detailsBo.getCompanyProfile_BO().getPkCompanyId())) {
                company_BO.setDesc(detailsBo.getCompanyProfile_BO().getProfile());
                company_BO.setImageUrl(detailsBo.getCompanyProfile_BO().getLogoGuid());
                String str = "";
                // Builds "city, state" and then appends the country. City "Lyon", state "Rhone"
                // and country "France" give "Lyon, Rhone, France". City alone gives "Lyon, ",
                // which the comma trim below turns into "Lyon", then "Lyon, France". With no city
                // or state the result is just "France". City, state and country must be non-null,
                // since each is trimmed.
                if (detailsBo.getCompanyProfile_BO().getCity().trim().length() > 0) {
                    str = detailsBo.getCompanyProfile_BO().getCity().trim() + ", ";
                }
                if (detailsBo.getCompanyProfile_BO().getState().trim().length() > 0) {
                    str = str + detailsBo.getCompanyProfile_BO().getState().trim();
                }
                if (str.trim().endsWith(",")) {
                    str = str.trim().substring(0, str.trim().length() - 1);
                }
                if (detailsBo.getCompanyProfile_BO().getCountry().trim().length() > 0) {
                    if (str.trim().length() > 0) {
                        str = str + ", " + detailsBo.getCompanyProfile_BO().getCountry();
                    } else {
                        str = detailsBo.getCompanyProfile_BO().getCountry();
                    }
                }
                company_BO.setAddress(str.trim());
                company_BO.setProspect(detailsBo.getCompanyProfile_BO().getProspect());
                company_BO.setLike(detailsBo.getCompanyProfile_BO().isLiked());
                // The entry was already changed in place; set writes the same object back to its
                // slot.
                People.mCompanies.set(People.listClickPosition, company_BO);
            }
        }
    }
}
