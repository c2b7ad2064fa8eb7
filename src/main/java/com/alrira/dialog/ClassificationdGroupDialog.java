/*
 * Activity shown as a full-screen dialog for one classification group. The title comes from the
 * group passed in the "Classification_BO" extra. The content is a ClassificationGroupFragment
 * built from that group and the "isExhibitors" flag, which defaults to false.
 */
package com.alrira.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.Classification_BO;
import com.alrira.fragments.ClassificationGroupFragment;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class ClassificationdGroupDialog extends BaseActivityForNoMenu {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.persondetails_dialog_lay);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // If the extra is missing, setting the title throws; the catch below prints it and the
            // fragment is never added.
            Classification_BO classification_BO = (Classification_BO) getIntent().getSerializableExtra("Classification_BO");
            ((TextView) findViewById(R.id.jujamatitle)).setText(classification_BO.getGrpName());
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ClassificationdGroupDialog.this.finish();
                }
            });
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // A fragment restored under this tag after recreation is reused instead of adding a
            // second copy.
            if (((ClassificationGroupFragment) supportFragmentManager.findFragmentByTag("FRAGMENT_CLASSIFICATIONGROUP")) == null) {
                new ClassificationGroupFragment();
                ClassificationGroupFragment newInstance = ClassificationGroupFragment.newInstance(classification_BO, getIntent().getBooleanExtra("isExhibitors", false));
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.add(R.id.dialogContainer, newInstance, "FRAGMENT_CLASSIFICATIONGROUP");
                // Putting the first fragment on the back stack makes the count 1 at the root,
                // which onBackPressed uses to decide when to close.
                beginTransaction.addToBackStack("FRAGMENT_CLASSIFICATIONGROUP");
                beginTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        // At the root, popping would leave an empty container, so the activity finishes instead;
        // deeper entries are popped one at a time.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
