/*
 * Loads the list of Socialmedia_BO entries behind one menu tab of the selected conference and
 * opens a screen that matches it. The list is cached as Gson JSON in SimpleDiskCache, and a fetch
 * time is stored under the same key. loadTab fetches from the service when online and the entry is
 * missing or stale. Otherwise it reads the cache, and with no network and no cache it shows an
 * alert. Every path ends in handleNavigation, which passes data to the target activity through its
 * static fields before starting it.
 */
package com.alrira.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.AboutThisApp;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.ConfUrlsActivity;
import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

public class ExtraTabUtils {

    Context context;
    int menuId;
    String title;
    boolean isFromLogin;
    TimeStampUpdates timeStampUpdates;
    String extra_tab_key;
    SimpleDiskCache simpleDiskCache;

    /**
     * If SimpleDiskCache.open throws, the fields set earlier keep their values and simpleDiskCache
     * stays null.
     */
    public ExtraTabUtils ( Context context, int menuId, String title,boolean isFromLogin )
    {

        try {
            this.context = context;
            this.menuId = menuId;
            this.title = title;
            this.isFromLogin = isFromLogin;
            timeStampUpdates = new TimeStampUpdates ( );
            // The key joins menu id and conference id, e.g. menu 12 and conference "7" give
            // "12_7". It is used both for the cache entry and for its timestamp.
            extra_tab_key = menuId + "_" + SelectedEventModel.getConfId ( );
            simpleDiskCache = SimpleDiskCache.open ( context );
        } catch ( IOException e ) {
            e.printStackTrace ( );
        }
    }


    public void loadTab ( )
    {
        /*
        getValue -> json string
        pass jsonString as arraylist<Socialmedia_BO> list to handleNavigation method
         */

        try {


            if ( NetworkCheck.CheckNetwork ( context.getApplicationContext ( ) ) ) {
                // This branch fetches when the entry is missing or timeDifference reports it as
                // outdated.
                if ( !simpleDiskCache.contains ( extra_tab_key ) || timeStampUpdates.timeDifference ( context.getApplicationContext ( ), extra_tab_key, "" ) ) {
                    getExtraTabDataFromService ( );
                } else if ( simpleDiskCache.contains ( extra_tab_key ) ) {
                    SimpleDiskCache.StringEntry stringEntry = simpleDiskCache.getString ( extra_tab_key );
                    Type type = new TypeToken<ArrayList<Socialmedia_BO>> ( ) {
                    }.getType ( );
                    ArrayList<Socialmedia_BO> data = new Gson ( ).fromJson ( stringEntry.getString ( ), type );
                    handleNavigation ( data );
                }
            } else if ( simpleDiskCache.contains ( extra_tab_key ) ) {
                SimpleDiskCache.StringEntry stringEntry = simpleDiskCache.getString ( extra_tab_key );
                Type type = new TypeToken<ArrayList<Socialmedia_BO>> ( ) {
                }.getType ( );
                ArrayList<Socialmedia_BO> data = new Gson ( ).fromJson ( stringEntry.getString ( ), type );
                handleNavigation ( data );
            } else {
                Utils.showNetworkOfFAlert ( context );
            }
        } catch ( Exception e ) {
            e.printStackTrace ( );
            // Any failure, such as a null cache or unparsable JSON, falls back to a service call,
            // even when offline.
            getExtraTabDataFromService ( );
        }
    }

    private void getExtraTabDataFromService ( )
    {
        try {
            MobileConfUrlMethods.callGetConferenceUrls ( context, title, menuId, new ConfUrlsListener ( ) {
                @Override
                public void onComplete ( ArrayList<Socialmedia_BO> socialmedia_bos )
                {
                    try {
                        // The screen is opened before caching. A failure in handleNavigation
                        // therefore skips both the cache write and the timestamp, so the next load
                        // fetches again.
                        handleNavigation ( socialmedia_bos );
                        Type type = new TypeToken<ArrayList<Socialmedia_BO>> ( ) {
                        }.getType ( );
                        String value = new Gson ( ).toJson ( socialmedia_bos, type );
                        simpleDiskCache.put ( extra_tab_key, value );
                        // The fetch time is stored as Timestamp.toString text, in the form
                        // yyyy-mm-dd hh:mm:ss.fffffffff.
                        timeStampUpdates.setExtraTabTime ( context, extra_tab_key, new Timestamp ( new Date ( ).getTime ( ) ).toString ( ) );
                    } catch ( Exception e ) {
                        e.printStackTrace ( );
                    }
                }
            } );
        } catch ( Exception e ) {
            e.printStackTrace ( );
        }
    }

    /**
     * Create logic to navigate to next screen either Aboutthisapp or pdf or confurls etc
     */
    private void handleNavigation ( ArrayList<Socialmedia_BO> socialmedia_BOs )
    {

        // More than one entry opens the list screen. Exactly one entry is sent on by its type, and
        // an empty list opens AboutThisApp with no content.
        if ( socialmedia_BOs.size ( ) > 1 ) {
            // These static fields must be assigned before startActivity, because they, not intent
            // extras, carry the list and title.
            ConfUrlsActivity.socialmedia_BOs = socialmedia_BOs;
            ConfUrlsActivity.headerTitle = TrackDetails.tabName;
            context.startActivity ( new Intent ( context, ConfUrlsActivity.class ).putExtra ( "isFromLogin", isFromLogin ) );
        } else if ( socialmedia_BOs.size ( ) == 1 ) {
            Socialmedia_BO bo = socialmedia_BOs.get ( 0 );
            // A null entry or a blank value falls through to the empty AboutThisApp screen.
            if ( bo != null && bo.getValue ( ).trim ( ).length ( ) > 0 ) {
                // Types are matched ignoring case. The html and PlainText branches differ only in
                // isHTML, and "Volunteer" is true only when menuId is 135.
                if ( bo.getType ( ).equalsIgnoreCase ( "html" ) ) {
                    AboutThisApp.highlightString = bo.getValue ( );
                    AboutThisApp.headerTitle = TrackDetails.tabName;
                    AboutThisApp.isShowHome = false;
                    AboutThisApp.isHTML = true;
                    context.startActivity ( new Intent ( context, AboutThisApp.class ).putExtra ( "Volunteer", menuId == 135 ).putExtra ( "isFromLogin", isFromLogin ) );
                } else if ( bo.getType ( ).equalsIgnoreCase ( "PlainText" ) ) {
                    AboutThisApp.highlightString = bo.getValue ( );
                    AboutThisApp.headerTitle = TrackDetails.tabName;
                    AboutThisApp.isShowHome = false;
                    AboutThisApp.isHTML = false;
                    context.startActivity ( new Intent ( context, AboutThisApp.class ).putExtra ( "Volunteer", menuId == 135 ).putExtra ( "isFromLogin", isFromLogin ) );
                } else if ( Utils.isDocumentUrl ( bo.getValue ( ).toLowerCase ( ).trim ( ) ) ) {
                    new OpenDocumentUtils ( context ).openDocument ( TrackDetails.tabName, bo.getValue ( ), true, true, false, null, false, false, title );

                } else {
                    // Every remaining value opens FloorPlan with the URL that
                    // getExtnBasedCustomUrl returns.
                    FloorPlan.headerString = TrackDetails.tabName;
                    FloorPlan.pdf = Utils.getExtnBasedCustomUrl ( bo.getValue ( ) );
                    // For menu 229 the login email is appended, with '&' if the URL already has a
                    // query and '?' if not. For example, "page?id=4" becomes "page?id=4&email=…".
                    // Uri.encode keeps '@' literal and percent-encodes other reserved characters.
                    if ( menuId == 229 )
                        FloorPlan.pdf += ( FloorPlan.pdf.contains ( "?" ) ? "&" : "?" ) + "email=" + Uri.encode ( UservaluesModel.getLoginUserValues ( ).getEmail ( ), "@" );
                    FloorPlan.isShowHome = false;
                    FloorPlan.am_count = 11;
                    FloorPlan.issingle = true;
                    context.startActivity ( new Intent ( context, FloorPlan.class ).putExtra ( "isFromLogin", isFromLogin ) );
                }
            } else {
                // highlightString is cleared because the static value would otherwise carry over
                // from an earlier launch.
                AboutThisApp.highlightString = null;
                AboutThisApp.headerTitle = TrackDetails.tabName;
                AboutThisApp.isShowHome = false;
                context.startActivity ( new Intent ( context, AboutThisApp.class ).putExtra ( "isFromLogin", isFromLogin ) );
            }
        } else {
            AboutThisApp.highlightString = null;
            AboutThisApp.headerTitle = TrackDetails.tabName;
            AboutThisApp.isShowHome = false;
            context.startActivity ( new Intent ( context, AboutThisApp.class ).putExtra ( "isFromLogin", isFromLogin ) );
        }
    }
}
