/*
 * Shows a gamification screen with three tab buttons (challenges, leaderboard and overview), each
 * putting its own fragment into inAppContainer. selButton holds the current tab so that tapping
 * the active tab does nothing. Otherwise the handler paints all three button backgrounds and
 * replaces the fragment. What the back key does depends on the static isFromGamification flag.
 * When cards are enabled, a shared view model signal turns off the swipe stack once the card
 * layout closes.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.endpoints.GamificationMethods;
import com.alrira.fragments.ChallengesFragment;
import com.alrira.fragments.GamiOverviewFragment;
import com.alrira.fragments.MyLeaderBoardFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ChallengesActivity extends BaseActivity {

    /**
     * Tab codes: 1 is my challenges, 2 is the leaderboard, 3 is the overview. Each click handler
     * compares against this value before doing any work.
     */
    private int selButton = 1;

    private Button myPoints, leaderBoard, overview;

    /**
     * Static, so its value outlives any single instance until it is changed. onBackPressed reads
     * it to decide where back goes.
     */
    public static boolean isFromGamification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.inapp_game_lay);

        // Color.parseColor throws IllegalArgumentException unless the stored toolbar color is a
        // valid color string such as "#RRGGBB".
        findViewById(R.id.layout_actions)
                .setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(ChallengesActivity.this)));

        // 125 is the tab id looked up for this screen's display name. If there is none, the title
        // falls back to the localized challenges string, but TrackDetails.tabName still gets the
        // possibly null lookup result.
        String actName = Utils.getTabDPNameById(125);
        if (actName != null) {
            setTitle(actName);
        } else {
            setTitle(StringsModel.getStrings().optString(StringsModel.challenges_title));
        }
        TrackDetails.tabName = actName;

        myPoints = (Button) findViewById(R.id.mypoints);
        leaderBoard = (Button) findViewById(R.id.leaderboard);
        overview = (Button) findViewById(R.id.overview);
        // A hidden leaderboard button cannot be tapped, so selButton stays at 1 or 3 in that
        // setup.
        if(!ConfPrefData.displayChallengesLeaderBoard(this)){
            leaderBoard.setVisibility(View.GONE);
        }

        myPoints.setText(StringsModel.getValue(StringsModel.my_challenges));
        leaderBoard.setText(StringsModel.getValue(StringsModel.leaderboard));
        overview.setText(StringsModel.getValue(StringsModel.overview));

        // Loads the first tab before any listener exists, so the screen opens showing challenges.
        myPointsClicked();

        myPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myPointsClicked sets selButton itself. The other two handlers set it inline
                // before swapping the fragment.
                if (selButton != 1) {
                    myPointsClicked();
                }
            }
        });

        leaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selButton != 2) {
                    selButton = 2;
                    myPoints.setBackgroundResource(R.drawable.unselected_left);
                    leaderBoard.setBackgroundResource(R.drawable.selected_middle);
                    overview.setBackgroundResource(R.drawable.unselected_right);
                    leaderBoardClicked();
                }
            }
        });

        overview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selButton != 3) {
                    selButton = 3;
                    myPoints.setBackgroundResource(R.drawable.unselected_left);
                    leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
                    overview.setBackgroundResource(R.drawable.selected_right);
                    overviewClicked();
                }
            }
        });
        // The card-layout observer is registered only when cards are enabled. It is bound to this
        // activity's lifecycle, so it stops on destroy.
        if(ConfPrefData.isDisplayCards(ChallengesActivity.this)) {
            StacksCardViewModel cardViewModel = ViewModelProviders.of(ChallengesActivity.this).get(StacksCardViewModel.class);
            if (cardViewModel != null) {
                cardViewModel.isCloseCardLayout.observe(ChallengesActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Only a true value acts, and only when swipeStackActions has been set up.
                        if (aBoolean && swipeStackActions != null) {
                            swipeStackActions.ontouchStackListDisable();
                        }
                    }
                });
            }
        }
    }

    /**
     * Makes challenges the active tab and paints its button as selected. It also runs at startup
     * and whenever challenges is tapped again from another tab.
     */
    private void myPointsClicked() {
        selButton = 1;
        myPoints.setBackgroundResource(R.drawable.selected_left);
        leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
        overview.setBackgroundResource(R.drawable.unselected_right);
        ChallengesFragment fragment = new ChallengesFragment();
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction ft = fragMgr.beginTransaction();
        ft.replace(R.id.inAppContainer, fragment, "MYPOINTS");
        // Each tab switch pushes a back stack entry. onBackPressed is overridden without calling
        // super, so the back key does not pop these entries.
        ft.addToBackStack(null);
        ft.commit();
    }

    private void leaderBoardClicked() {
        // newInstance is called on a fresh fragment with a label argument. The tag makes the
        // fragment findable through the fragment manager.
        MyLeaderBoardFragment fragment = new MyLeaderBoardFragment().newInstance("Challenges");
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction ft = fragMgr.beginTransaction();
        ft.replace(R.id.inAppContainer, fragment, "MYLEADERBOARD");
        ft.addToBackStack(null);
        ft.commit();
    }

    private void overviewClicked() {
        // Follows the same replace-and-push pattern as the other tabs, under the "GAMEOVERVIEW"
        // tag.
        GamiOverviewFragment fragment = new GamiOverviewFragment().newInstance("Challenges Overview");
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction ft = fragMgr.beginTransaction();
        ft.replace(R.id.inAppContainer, fragment, "GAMEOVERVIEW");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // Coming from gamification while online, this asks the server for the person's
        // gamification report. While offline, it returns straight to InAppGamificationActivity.
        if (isFromGamification) {
            if(NetworkCheck.CheckNetwork(getApplicationContext())){
                GamificationMethods.callGetGamificationReportByPerson(ChallengesActivity.this, false);
            } else {
                Intent intent = new Intent(getApplicationContext(), InAppGamificationActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing InAppGamificationActivity to the
                // front and closes the activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            // When not coming from gamification, back is handled like any other first-level
            // screen.
            Utils.onBackPressedFromFirstLevelScreens(ChallengesActivity.this);
        }
    }
}
