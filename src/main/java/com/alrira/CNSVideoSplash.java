/*
 * Plays a bundled video on a loop in a full-screen window. When the skip view is tapped, it picks
 * the next screen from login and app settings and then closes itself. callStartActivity tries its
 * branches in a fixed order: the splash screen, a pending post-login survey, interest matching, a
 * push alert, the default navigation screen, and finally the dashboard. The push alert extra this
 * activity received is passed on to the first three destinations. The back key is disabled, so the
 * skip view is the way forward.
 */
package com.alrira;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import alrira.com.R;

public class CNSVideoSplash extends BaseActivityForNoMenu {

    View skipSplash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, so the no-title and full-screen
        // window settings come before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // An exception during layout or video setup is only printed, so the skip listener further
        // down might not get attached.
        try {
            setContentView(R.layout.videosplashscreen);
            skipSplash = findViewById(R.id.skip_splash);
            VideoView videoHolder = (VideoView) findViewById(R.id.videoView);

            videoHolder.setOnPreparedListener(new
                                                      MediaPlayer.OnPreparedListener() {
                                                          @Override
                                                          public void onPrepared(MediaPlayer mp) {
                                                              // Looping keeps the video playing until skip is
                                                              // tapped. No completion listener is set, so the
                                                              // video ending never moves to the next screen by
                                                              // itself.
                                                              mp.setLooping(true);
                                                          }
                                                      });
            // The android.resource scheme takes the package name and then the raw resource id,
            // which points the VideoView at media packaged inside this app.
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cnblogin);
            videoHolder.setVideoURI(video);
            videoHolder.start();

            skipSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     callStartActivity();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The empty body swallows the back key while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

    void callStartActivity(){
        // Clears the first-time flag before any branch runs, whichever screen is chosen next.
        AppData.setIsFirstTime(CNSVideoSplash.this,false);
        Push_alert_BO push = (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");
        // Needs both a splashUrl extra and the per-user display preference. The current user's id
        // is read from the login values for that check.
        if(getIntent().getStringExtra("splashUrl") != null && ConfPrefData.isDisplaySplashScreen(CNSVideoSplash.this, UservaluesModel.getLoginUserValues().getUserId())){
            Intent intent = new Intent(CNSVideoSplash.this,SplashScreen.class);
            intent.putExtra("PUSH_ALERT_BO", push);
            startActivity(intent);
        } else if(UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().getPostLoginSurveyId() != null
                && UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0
                && !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA")
                && !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey()){
            // The survey branch runs only for a trimmed, non-empty id that is not "NA" in any case
            // and that the user has not already taken. The static fields are set before launch so
            // SurveyQuestions can read them. For example, " 42 " becomes survey id 42.
            SurveyQuestions.title = "";
            SurveyQuestions.sessiontitle = "";
            SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
            SurveyQuestions.cmgFrom = "login";
            Intent intent = new Intent(CNSVideoSplash.this,SurveyQuestions.class);
            intent.putExtra("PUSH_ALERT_BO", push);
            startActivity(intent);
        }else if(UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().isInterestsMatching()
                && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()){
            ManageInterests.cmgFrom = "login";
            Intent intent = new Intent(CNSVideoSplash.this,ManageInterests.class);
            intent.putExtra("PUSH_ALERT_BO", push);
            startActivity(intent);
        }
        else if(push != null) {
            // A push alert with no earlier branch taken is handed to the shared notification
            // handler instead of opening a screen here.
            Utils.handleNotificationClick(CNSVideoSplash.this, push, true);
        }else if(UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().getDefaultNavScreen() != null
                && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
                && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
            // The menu entry is looked up by the configured default screen title and then
            // launched.
            Utils.launchDefNavScreen(CNSVideoSplash.this,
                    UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
        }else {
            Intent intent = new Intent(CNSVideoSplash.this, DashboardActivity.class);
            startActivity(intent);
        }
        // Finishing removes the splash, so back from the next screen does not return to the video.
        finish();
    }
}
