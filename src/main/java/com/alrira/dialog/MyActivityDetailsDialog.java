/*
 * Shows a group discussion's comments in a full-screen dialog-style screen. onCreate adds the
 * comments fragment once, and onBackPressed reads the back-stack count to choose between closing
 * the screen and popping. The fragment is itself put on the back stack, so one entry means only
 * the discussion is showing.
 */
package com.alrira.dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.GroupDiscussionInnerCommentsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Opens an entry of My activity that has no screen of its own: with type "GroupsDiscussion",
 * the group discussion whose id is in the extra "id", with its comments.
 */
public class MyActivityDetailsDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.closeView).setOnClickListener(v -> finish());
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a duplicate. Any other type, or a null id, leaves the container empty with only the
        // close view.
        if ("GroupsDiscussion".equalsIgnoreCase(type) && id != null && savedInstanceState == null) {
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.grp_discussion_title));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dialogContainer, GroupDiscussionInnerCommentsFragment.newInstance(id), "GroupDiscInnerCommentsTAG")
                    .addToBackStack("GroupDiscInnerCommentsTAG")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry, popping would leave an empty container, so the screen closes instead.
        // With zero entries, when no fragment was added, it also closes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            finish();
        else
            getSupportFragmentManager().popBackStack();
    }
}
