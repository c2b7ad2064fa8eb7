/*
 * Runs the gamification screen: three segmented buttons swap fragments in one container, and the
 * static isFromCombinedGame flag picks one of two layouts. In plain mode the buttons show points,
 * leaderboard and overview; in combined mode they show points, a cart fragment and the
 * leaderboard. onCreate sets the title, labels and any hidden button, picks the starting tab, then
 * wires the clicks. Each tab change goes through a method that records the choice in the static
 * selButton, redraws the three button backgrounds and replaces the fragment. Permission results
 * are passed on to whichever fragment fills the container.
 */
package com.alrira;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.bo.GameReportBO;
import com.alrira.fragments.GamiOverviewFragment;
import com.alrira.fragments.MyCartFragment;
import com.alrira.fragments.MyLeaderBoardFragment;
import com.alrira.fragments.MyPointsFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class InAppGamificationActivity extends BaseActivity
{
   public static int totalpoints;
   /**
    * Index of the selected tab, 1 to 3, which the click handlers use to ignore taps on the tab
    * already shown. It is static and outlives the activity, but onCreate always resets it through
    * myPointsClicked or handleSecondBtnClick.
    */
   private static int selButton = 1;
   private Button myPoints, leaderBoard, overview;
    public static ArrayList<GameReportBO> reportBOs = new ArrayList<>();
    /**
     * Read in onCreate and in the click paths. It must be set before the activity is created,
     * since the title, labels and hidden button chosen from it are not redone later.
     */
    public static boolean isFromCombinedGame = false;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            MenudrawerSupport meunudrawerSupport = new MenudrawerSupport();
            meunudrawerSupport.intializeMenudrawer(InAppGamificationActivity.this,R.layout.inapp_game_lay);
            findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(this)));

            // The title comes from the menu tab with the mode's id when that tab exists, and that
            // tab also becomes the current menu. Otherwise the localized gamification title is
            // used.
            if (isFromCombinedGame) {
                String tabName = Utils.getTabDPNameById(116);
                if (tabName != null) {
                    TrackDetails.tabName = tabName;
                    setTitle(tabName);
                    Utils.CURRENT_MENU = Utils.checkTabExistsById(116);
                } else {
                    setTitle(StringsModel.getValue(StringsModel.gamification_title));
                }
            } else {
                String tabName = Utils.getTabDPNameById(27);
                if (tabName != null) {
                    TrackDetails.tabName = tabName;
                    setTitle(tabName);
                    Utils.CURRENT_MENU = Utils.checkTabExistsById(27);
                } else {
                    setTitle(StringsModel.getValue(StringsModel.gamification_title));
                }
            }
            myPoints = (Button)findViewById(R.id.mypoints);
            leaderBoard = (Button)findViewById(R.id.leaderboard);
            overview=(Button) findViewById(R.id.overview);

            // In combined mode the third button holds the leaderboard, so it is the one hidden
            // when the leaderboard is off. In plain mode the second button is hidden instead.
            if(isFromCombinedGame) {
                myPoints.setText(StringsModel.getValue(StringsModel.inappgameing));
                leaderBoard.setText(StringsModel.getValue(StringsModel.scavengerhunt));
                overview.setText(StringsModel.getValue(StringsModel.leaderboard));
                if(!ConfPrefData.displayInAppGamingLeaderBoard(this)) {
                    overview.setVisibility(View.GONE);
                }
            }else {
                myPoints.setText(StringsModel.getValue(StringsModel.mypoints));
                leaderBoard.setText(StringsModel.getValue(StringsModel.leaderboard));
                overview.setText(StringsModel.getValue(StringsModel.overview));
                if(!ConfPrefData.displayGamificationLeaderBoard(this)) {
                    leaderBoard.setVisibility(View.GONE);
                }
            }

            // Only in combined mode does a non-empty disabled message skip the points tab and open
            // on the second tab.
            if(isFromCombinedGame && UservaluesModel.getAppSettings().getGamificationDisabledMessage() != null && UservaluesModel.getAppSettings().getGamificationDisabledMessage().length()>0)
            {
                handleSecondBtnClick();
            }
            else
                myPointsClicked();

            myPoints.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (selButton != 1)
                    {
                        // This check runs in both modes. Once a disabled message is set, tapping
                        // the first tab shows it in an alert and leaves the selection unchanged.
                        if(UservaluesModel.getAppSettings().getGamificationDisabledMessage() != null && UservaluesModel.getAppSettings().getGamificationDisabledMessage().length()>0)
                            Utils.showAlertDialog(InAppGamificationActivity.this,UservaluesModel.getAppSettings().getGamificationDisabledMessage());
                        else
                            myPointsClicked();
                    }
                }
            });


            leaderBoard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (selButton != 2)
                    {
                        handleSecondBtnClick();
                    }
                }
            });


            overview.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // In combined mode the third tab opens the leaderboard; in plain mode it opens
                    // the overview.
                    if (selButton != 3)
                    {
                        selButton = 3;

                        myPoints.setBackgroundResource(R.drawable.unselected_left);
                        if(isFromCombinedGame && !ConfPrefData.displayInAppGamingLeaderBoard(InAppGamificationActivity.this)) {
                            leaderBoard.setBackgroundResource(R.drawable.unselected_right);
                        }else {
                            leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
                        }
                        overview.setBackgroundResource(R.drawable.selected_right);
                        if(isFromCombinedGame){
                            leaderBoardClicked();
                        }else {
                            overviewClicked();
                        }

                    }
                }
            });

            // When cards are enabled, a true value from the card view model turns off touch on the
            // swipe stack, if one exists.
            if(ConfPrefData.isDisplayCards(this)) {
                StacksCardViewModel stacksCardViewModel = ViewModelProviders.of(this).get(StacksCardViewModel.class);
                if (stacksCardViewModel != null) {
                    stacksCardViewModel.isCloseCardLayout.observe(this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean isCardOpenFlag) {
                            if (isCardOpenFlag && swipeStackActions != null) {
                                swipeStackActions.ontouchStackListDisable();
                            }
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Selects the second tab. When the third button is hidden in combined mode, the second is the
     * rightmost visible button, so it gets the right-edge drawable instead of the middle one. It
     * shows the cart in combined mode and the leaderboard in plain mode.
     */
    void handleSecondBtnClick(){
        selButton = 2;
        myPoints.setBackgroundResource(R.drawable.unselected_left);
        if(isFromCombinedGame && !ConfPrefData.displayInAppGamingLeaderBoard(this)) {
            leaderBoard.setBackgroundResource(R.drawable.selected_right);
        }else {
            leaderBoard.setBackgroundResource(R.drawable.selected_middle);
        }
        overview.setBackgroundResource(R.drawable.unselected_right);
        if(isFromCombinedGame){
            myCartClicked();
        }else {
            leaderBoardClicked();
        }
    }

    /**
     * Selects the first tab and shows the points fragment. The local fragment variable below
     * shadows the button field, so all button styling is done before it is declared.
     */
    private void myPointsClicked()
    {
        selButton = 1;
        myPoints.setBackgroundResource(R.drawable.selected_left);
        if(isFromCombinedGame && !ConfPrefData.displayInAppGamingLeaderBoard(this)) {
            leaderBoard.setBackgroundResource(R.drawable.unselected_right);
        }else {
            leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
        }
        overview.setBackgroundResource(R.drawable.unselected_right);
        MyPointsFragment myPoints = new MyPointsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, myPoints, "MYPOINTS");
        // Each tab switch adds a back-stack entry, but onBackPressed is overridden and never pops
        // these entries.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void myCartClicked(){
        MyCartFragment myCart = new MyCartFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, myCart, "MYCART");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void leaderBoardClicked()
    {
        // newInstance is called on a throwaway instance. Its argument, combinedGame or
        // Gamification, tells the fragment which mode it serves.
        MyLeaderBoardFragment leaderBoard = new MyLeaderBoardFragment().newInstance(isFromCombinedGame ? "combinedGame" : "Gamification");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, leaderBoard, "MYLEADERBOARD");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    private void overviewClicked()
    {
        GamiOverviewFragment overView = new GamiOverviewFragment().newInstance("GamificationOverview");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, overView, "GAMEOVERVIEW");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the shared header menu and hides the home and search items on this screen.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.searchButton).setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar back item routes to onBackPressed, and the item is then still passed to
            // the base class.
            case R.id.backButton:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {

        // Super is not called, so back never pops the fragment stack here; leaving the screen is
        // left to the shared first-level handler.
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A permission request made through the activity is delivered here, so the result is
        // forwarded to the fragment currently in the container.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.inAppContainer);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
