/*
 * Hosts CommentFragment under a toolbar whose title is drawn by a custom TextView. On back, the
 * activity returns the fragment's status id and comment count to the caller. Link views that
 * Utils.canOverrideIntent accepts are shown in a FloorPlanFragment when the layout has a
 * dialogContainer, and otherwise in the FloorPlan activity. Activity results are passed on to
 * whatever fragment sits in dialogContainer.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class CommentsDialog extends BaseActivityForNoMenu {

    /**
     * The fragment whose mComments size becomes the COMMENT_COUNT result in onBackPressed.
     */
    CommentFragment commentFragment;
    protected Toolbar toolbar = null;
    protected TextView action_bar_title;
    /**
     * The last title passed to setTitle; setPageTitle copies it into the custom title view.
     */
    private String toolbar_title;
    /**
     * One-shot guard so the posted width adjustment in setPageTitle runs at most once.
     */
    private boolean isAlrdyTitleSet = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.jams_comments_dialog_lay);

        // The toolbar is set up only when the layout includes one; setTitle below writes to
        // action_bar_title, which is assigned only inside this branch.
        if (findViewById(R.id.toolbar) != null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            action_bar_title = (TextView) findViewById(R.id.action_bar_title1);
            action_bar_title.setText(toolbar_title);
            setPageTitle();
            toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(StringsModel.getValue(StringsModel.comments_title));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored by the FragmentManager after recreation is found by its tag and
        // reused, so a second copy is not added.
        commentFragment = (CommentFragment) fragmentManager.findFragmentByTag("fragment_comments");
        if (commentFragment == null) {
            commentFragment = new CommentFragment();
            FragmentTransaction ftm = fragmentManager.beginTransaction();
            ftm.add(R.id.commentsContainer, commentFragment, "fragment_comments");
            // Putting the comments fragment on the back stack makes a count of 1 mean only
            // comments are showing, which onBackPressed relies on.
            ftm.addToBackStack("fragment_comments");
            ftm.commit();
        }
    }

    private void setPageTitle() {

        if (findViewById(R.id.action_bar_title1) != null) {
            action_bar_title = (TextView) findViewById(R.id.action_bar_title1);
            action_bar_title.setText(toolbar_title);
            // Once laid out, widen the title so it sits centered in the toolbar
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAlrdyTitleSet) {
                        int toolbar_width = toolbar.getWidth();
                        int title_width = action_bar_title.getWidth();
                        if (toolbar_width - title_width > 0) {
                            // The new width is twice the title width minus the toolbar width; for
                            // a 1000 px toolbar and an 800 px title it is 1000 - 400 = 600 px.
                            toolbar_width = toolbar_width - (toolbar_width - title_width) * 2;
                            action_bar_title.setMinimumWidth(toolbar_width);
                            action_bar_title.getLayoutParams().width = toolbar_width;
                        }
                        isAlrdyTitleSet = true;
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is kept and shown in the custom view, while the framework title is set to
        // empty so the toolbar does not draw a second copy.
        toolbar_title = title.toString();
        action_bar_title.setText(title);
        super.setTitle("");
    }

    @Override
    public void onBackPressed() {
        // With only the comments fragment on the stack, the activity finishes, handing back a
        // result only when it was started for one; otherwise the top overlay, such as a floor plan
        // fragment, is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (getCallingActivity() != null) {
                setResult(Activity.RESULT_OK, getIntent().putExtra("STATUS_ID", CommentFragment.status_Id).putExtra("COMMENT_COUNT", commentFragment.mComments.size()));
            }
            finish();
        } else
            getSupportFragmentManager().popBackStack();
    }

    @Override
    public void startActivity(Intent intent) {
        // Viewable links that Utils.canOverrideIntent accepts open in place in dialogContainer
        // when the layout has it, on the back stack so back closes them. Otherwise FloorPlan's
        // static fields are set and that activity is started.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            if (findViewById(R.id.dialogContainer) != null) {
                FloorPlanFragment floorPlanFragment = new FloorPlanFragment();
                floorPlanFragment = FloorPlanFragment.newInstance(11, Utils.getExtnBasedCustomUrl(intent.getDataString()), intent.getDataString());
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ftm = fragmentManager.beginTransaction();
                ftm.add(R.id.dialogContainer, floorPlanFragment, "FloorplanFragmentTAG");
                ftm.addToBackStack("FloorplanFragmentTAG");
                ftm.commit();
            } else {
                FloorPlan.am_count = 11;
                FloorPlan.headerString = intent.getDataString();
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlan.isShowHome = true;
                startActivity(new Intent(CommentsDialog.this, FloorPlan.class).putExtra("showDialog", true));
            }
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Results reach the activity first and are then forwarded to the fragment in dialogContainer,
     * if there is one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
