package com.alrira.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.CustomFont;
import com.alrira.IConstants;
import com.alrira.MenuSplashActivity;
import com.alrira.PersonLikesDialog;
import com.alrira.PersonLikesFragment;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.SubConfListActivity;
import com.alrira.WebviewWithoutLogin;
import com.alrira.Abstracts;
import com.alrira.AddorRemoveSchedule;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.AgendaInfo.MyScheduleActivity;
import com.alrira.CNSPresentationsListActivity;
import com.alrira.CheckInActivity;
import com.alrira.CheckInStatusActivity;
import com.alrira.ProgramsListActivity;
import com.alrira.TrackDetails;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AddToScheduleDialog;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.fragments.ProgramdetailsFragment;
import com.alrira.fragments.SessiondetailsFragment;
import com.alrira.presentations.PresentationsListActivity;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.bo.ProgressBarType;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.LoginDatabase;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.events.EventListActivity;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.ltw.LtwEventsActivty;
import com.alrira.ltw.TechxlrEventsActivty;
import com.alrira.ltw.WebviewLTW;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Static helpers shared by the online screens: dialogs and progress, text and link handling, and
 * the menu dispatcher that maps a menu id to its screen. CURRENT_MENU is the menu whose screen is
 * open; screens read their titles from it.
 */
public class Utils {

    public static Menu_BO CURRENT_MENU;
    /**
     * AgendaDetailsDialog.cmgfrm value when a session is opened from the personal schedule.
     */
    public static final String COMING_FROM_AGENDA_MYSCHEDULE = "AgendaMySchedule";

    /**
     * Google's embedded viewer for documents; FloorPlanList and WebviewFragment recognise a wrapped
     * URL by this prefix (58 characters).
     */
    private static final String DOC_VIEWER_PREFIX = "http://drive.google.com/viewerng/viewer?embedded=true&url=";
    private static final String YOUTUBE_EMBED_URL = "https://www.youtube.com/embed/";
    private static final String VIMEO_EMBED_URL = "https://player.vimeo.com/video/";
    private static final String PRIVACY_POLICY_URL = "http://www.vendor.example/privacy-policy";

    // Same list as com.renveLia.IConstants.downFileExtns
    private static final String[] DOCUMENT_EXTNS = {".doc", ".docx", ".odt", ".txt", ".ppt", ".pptx", ".pps", ".ppsx",
            ".xls", ".xlsx", ".pdf", ".rtf", ".csv", ".xml", ".css"};
    private static final String[] VIDEO_EXTNS = {".mp4", ".3gp", ".m4v", ".mov", ".webm", ".mkv", ".avi", ".flv", ".wmv", ".m3u8"};

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/))([A-Za-z0-9_-]{11})");
    private static final Pattern VIMEO_ID = Pattern.compile("vimeo\\.com/(?:.*/)?(\\d+)");
    private static final Pattern HTML_TAG = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");

    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    private static final String[] MONTH_KEYS = {StringsModel.january, StringsModel.february, StringsModel.march,
            StringsModel.april, StringsModel.may, StringsModel.june, StringsModel.july, StringsModel.august,
            StringsModel.september, StringsModel.october, StringsModel.november, StringsModel.december};
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final String[] DAY_KEYS = {StringsModel.sunday, StringsModel.monday, StringsModel.tuesday,
            StringsModel.wednesday, StringsModel.thursday, StringsModel.friday, StringsModel.saturday};
    /**
     * English status lines the server writes into feed messages, with the keys of their
     * translations.
     */
    private static final String[][] STATUS_UPDATES = {
            {"has added a photo", StringsModel.has_added_photo},
            {"added a new photo", StringsModel.added_a_new_photo},
            {"has uploaded a video", StringsModel.has_uploaded_video},
            {"has uploaded a document", StringsModel.has_uploaded_doc}};

    private static AlriraProgressBar mProgressBar;
    private static AlriraProgressBar mLoadMoreBar;

    private Utils() {
    }

    // ============================================
    // DIALOGS, TOASTS, PROGRESS
    // ============================================

    public static void showProgessBar(Context context, boolean isShow) {
        showProgessBar(context, isShow, null);
    }

    /**
     * Centered spinner that blocks touches, laid over viewGroup or, without one, over the
     * activity's window.
     */
    public static void showProgessBar(Context context, boolean isShow, ViewGroup viewGroup) {
        mProgressBar = toggleProgress(mProgressBar, context, isShow, viewGroup, true);
    }

    /**
     * Small spinner near the bottom while the next page of a list loads; touches pass through.
     */
    public static void progressLoadMore(Context context, boolean isShow) {
        mLoadMoreBar = toggleProgress(mLoadMoreBar, context, isShow, null, false);
    }

    /**
     * One bar of each kind at a time. A bar shown for another layout, or hidden, is taken out of
     * its layout, so repeated calls leave no overlays behind.
     */
    private static AlriraProgressBar toggleProgress(AlriraProgressBar bar, Context context, boolean isShow, ViewGroup viewGroup, boolean isCentered) {
        try {
            ViewGroup target = viewGroup != null ? viewGroup : getRootLayout(context);
            if (bar != null && (!isShow || bar.layout != target)) {
                bar.hide();
                if (bar.layout != null && bar.rl != null) {
                    bar.layout.removeView(bar.rl);
                }
                bar = null;
            }
            if (isShow && target != null) {
                if (bar == null) {
                    bar = new AlriraProgressBar(context, isCentered, target);
                }
                bar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bar;
    }

    private static ViewGroup getRootLayout(Context context) {
        if (context instanceof Activity && ((Activity) context).findViewById(android.R.id.content) != null) {
            return (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();
        }
        return null;
    }

    /**
     * Scales the spinner by its size type and colours it like the app's own progress bars.
     */
    public static void setProgressBarProperties(Context context, ProgressBar progressBar, ProgressBarType.ProgressBar_Type type) {
        float scale = ProgressBarType.SMALL_SIZE;
        if (type == ProgressBarType.ProgressBar_Type.MEDIUM) {
            scale = ProgressBarType.MEDIUM_SIZE;
        } else if (type == ProgressBarType.ProgressBar_Type.LARGE) {
            scale = ProgressBarType.LARGE_SIZE;
        }
        progressBar.setScaleX(scale);
        progressBar.setScaleY(scale);
        int color;
        try {
            if (UservaluesModel.getAppSettings() != null && !checkNUll(UservaluesModel.getAppSettings().getSelectedColor())) {
                color = Color.parseColor(UservaluesModel.getAppSettings().getSelectedColor());
            } else {
                color = ContextCompat.getColor(context, R.color.colorAccent);
            }
        } catch (Exception e) {
            color = ContextCompat.getColor(context, R.color.colorAccent);
        }
        if (progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void showToast(Context context, String message) {
        com.renveLia.Utils.showToast(context, message);
    }

    public static void showLongToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public static void showAlertDialog(Context context, String message) {
        MyAlertUtils.showInfoAlert(context, message, null);
    }

    /**
     * Points or badges earned for an action, shown with the coin icon.
     */
    public static void showGamificationAlert(Context context, String message) {
        MyAlertUtils.showInfoAlert(context, message, R.drawable.coin_sel, null);
    }

    public static void showNetworkOfFAlert(Context context) {
        showNetworkOfFAlert(context, null);
    }

    /**
     * The server's text once the localized strings are loaded, the built-in one before that.
     */
    public static void showNetworkOfFAlert(Context context, MyAlertListener listener) {
        String message = localized(StringsModel.network_alert_message);
        if (message == null) {
            message = context.getString(R.string.networkmessage);
        }
        MyAlertUtils.showInfoAlert(context, message, listener);
    }

    /**
     * Shows the settings alert once a permission is refused for good: the system gives no more
     * rationale after an earlier refusal has been recorded.
     */
    public static void checkAndShowPermissionDeniedAlert(Activity activity, String permission) {
        if (AppData.getIsPermissionDenied(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            MyAlertUtils.showPermissionDeniedAlert(activity, permission);
        }
        AppData.setPermissionDenied(activity, permission);
    }

    /**
     * Asks for the presentation access code. A match is remembered per user in
     * PRESENTAION_PWD_PREFS (as SessiondetailsFragment reads it) and the listener runs.
     */
    public static void showalertForPwd(final Context context, final AsyncDoneListener listener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pres_pwd_dialog);
        final EditText pwdEdit = (EditText) dialog.findViewById(R.id.pwdEdit);
        pwdEdit.setHint(StringsModel.getValue(StringsModel.hint_access_code));
        ((TextView) dialog.findViewById(R.id.notehint)).setText(StringsModel.getValue(StringsModel.presentation_pwd_text));
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(v -> {
            hideKeyboard(context, pwdEdit);
            dialog.dismiss();
        });
        Button verify = (Button) dialog.findViewById(R.id.verify);
        verify.setText(StringsModel.getValue(StringsModel.verify_btn));
        verify.setTypeface(StaticData.typeface_bold);
        verify.setOnClickListener(v -> {
            hideKeyboard(context, pwdEdit);
            String typed = pwdEdit.getText().toString().trim();
            String code = UservaluesModel.getAppSettings() != null ? UservaluesModel.getAppSettings().getPresentationAccessCode() : null;
            if (typed.length() > 0 && code != null && typed.equals(code.trim())) {
                dialog.dismiss();
                if (UservaluesModel.getLoginUserValues() != null) {
                    context.getSharedPreferences(IConstants.PRESENTAION_PWD_PREFS, Context.MODE_PRIVATE).edit()
                            .putBoolean(UservaluesModel.getLoginUserValues().getUserId(), true).commit();
                }
                if (listener != null) {
                    listener.onComplete("");
                }
            } else {
                showAlertDialog(context, StringsModel.getValue(StringsModel.enter_valid_access_code));
            }
        });
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Asks before a page with an untrusted certificate goes on loading.
     */
    public static void handleSslError(Context context, final SslErrorHandler handler, SslError error) {
        MyAlertUtils.showConfirmationAlert(context, "The security certificate of this page is not trusted. Do you want to continue?",
                null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        handler.proceed();
                    }

                    @Override
                    public void negBtnClicked() {
                        handler.cancel();
                    }
                });
    }

    /**
     * The person's photo over the whole screen; a tap closes it.
     */
    public static void enlargeImage(Context context, String photoUrl, String personId) {
        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(ContextCompat.getColor(context, R.color.fullblack));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(frame);
        MyImageUtils.loadFullImage(context, photoUrl, R.drawable.nophoto, imageView);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Global search passes its result row; the dialog does not need it.
     */
    public static void enlargeImage(Context context, String photoUrl, String personId, ViewGroup group) {
        enlargeImage(context, photoUrl, personId);
    }

    /**
     * Plain adapter for the login language spinner.
     */
    public static ArrayAdapter<String> getArrayAdapterForSpinner(Context context, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Shows readMore when the text runs past readmore_maxline_count lines; it toggles between the
     * cut and the full text.
     */
    public static void checkAndDisplayReadMore(final Context context, final TextView readMore, final TextView textView) {
        final int maxLines = context.getResources().getInteger(R.integer.readmore_maxline_count);
        textView.setMaxLines(Integer.MAX_VALUE);
        readMore.setVisibility(View.GONE);
        textView.post(() -> {
            if (textView.getLineCount() > maxLines) {
                textView.setMaxLines(maxLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                readMore.setText(StringsModel.getValue(StringsModel.read_more));
                readMore.setVisibility(View.VISIBLE);
                readMore.setOnClickListener(v -> {
                    if (textView.getMaxLines() == maxLines) {
                        textView.setMaxLines(Integer.MAX_VALUE);
                        textView.setEllipsize(null);
                        readMore.setText(StringsModel.getValue(StringsModel.read_less));
                    } else {
                        textView.setMaxLines(maxLines);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        readMore.setText(StringsModel.getValue(StringsModel.read_more));
                    }
                });
            }
        });
    }

    /**
     * Cuts the text to maxLine lines ending in the clickable expandText (viewMore true), or shows
     * it whole (viewMore false). canCollapse adds a "read less" link to the whole text.
     */
    public static void makeTextViewResizable(TextView tv, int maxLine, String expandText, boolean viewMore, boolean canCollapse) {
        resizeTextView(tv, tv.getText(), maxLine, expandText, viewMore, canCollapse);
    }

    private static void resizeTextView(final TextView tv, final CharSequence full, final int maxLine, final String expandText,
                                       boolean viewMore, final boolean canCollapse) {
        tv.setText(full);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        if (!viewMore) {
            if (canCollapse) {
                String less = " " + StringsModel.getValue(StringsModel.read_less);
                SpannableStringBuilder sb = new SpannableStringBuilder(full).append(less);
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        resizeTextView(tv, full, maxLine, expandText, true, canCollapse);
                    }
                }, full.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(sb, TextView.BufferType.SPANNABLE);
            }
            return;
        }
        tv.post(() -> {
            Layout layout = tv.getLayout();
            if (layout == null || maxLine <= 0 || tv.getLineCount() <= maxLine) {
                return;
            }
            int cut = Math.max(0, Math.min(full.length(), layout.getLineEnd(maxLine - 1) - expandText.length()));
            SpannableStringBuilder sb = new SpannableStringBuilder(full.subSequence(0, cut)).append(expandText);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    resizeTextView(tv, full, maxLine, expandText, false, canCollapse);
                }
            }, cut, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(sb, TextView.BufferType.SPANNABLE);
        });
    }

    /**
     * Adds the fragment to the dialog container under tag, on the back stack.
     */
    public static void createFragment(Fragment fragment, String tag, FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.dialogContainer, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Creates the fragment a dialog activity shows, chosen by its tag; a fragment already there
     * (after recreation) is kept.
     */
    public static void fragmenttCrreation(FragmentActivity activity, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        Fragment fragment = null;
        switch (tag) {
            // ---- Agenda ----
            case "fragment_agendadetails":
                // The offline session dialog shows the offline session details
                fragment = activity instanceof com.renveLia.AgendaDetailsFragmentDialog
                        ? new com.renveLia.AgendaDetails() : new SessiondetailsFragment();
                break;
            case "FRAGMENT_PROGRAMDETAILS":
                fragment = new ProgramdetailsFragment();
                break;
            // ---- People ----
            case "InvitePeopleForGroupsTAG":
                fragment = com.alrira.InvitePeopleForGroupsFragment.newInstance(com.alrira.InvitePeopleForGroupsFragment.groupId);
                break;
            case "fragment_personlikes":
                fragment = new com.alrira.PersonLikesFragment();
                break;
            // ---- Companies ----
            case "FRAGMENT_COMMITTEEDETAILS":
                fragment = new com.alrira.fragments.CommitteedetailsFragment();
                break;
            // ---- Feed and media ----
            case "GatheredInfoFragmentTAG":
                fragment = new com.alrira.fragments.GatheredInfoFragment();
                break;
            // ---- Offline apps ----
            case "fragment_notes":
                fragment = new com.renveLia.NoteFragment();
                break;
            case "fragment_peopledescription":
                fragment = new com.renveLia.PeopleDescription();
                break;
            case "fragment_sponsordetails":
                fragment = new com.renveLia.SponsorDescription();
                break;
            case "fragment_companyprofile":
                fragment = new com.renveLia.CompnayProfile();
                break;
            default:
                break;
        }
        if (fragment != null) {
            createFragment(fragment, tag, fragmentManager);
        }
    }

    // ============================================
    // TEXT
    // ============================================

    /**
     * The literal text "null" counts as empty, as well as null and "".
     */
    public static boolean checkNUll(String value) {
        return com.renveLia.Utils.checkNUll(value);
    }

    public static Spanned convertHTMLTEXT(String text) {
        return fromHtml(text == null ? "" : text, null);
    }

    /**
     * Descriptions may be plain text; their line breaks are kept.
     */
    public static Spanned convertHTMLDescriptions(String description) {
        return fromHtml(descriptionHtml(description), null);
    }

    /**
     * Pictures in the description are loaded into textView as they arrive.
     */
    public static Spanned convertHTMLDescriptions(String description, Context context, TextView textView) {
        return fromHtml(descriptionHtml(description), new UrlImageGetter(context, textView));
    }

    /**
     * As convertHTMLDescriptions, without the blank lines Html adds around paragraphs.
     */
    public static Spanned convertHTMLDescriptionsWithoutWhiteSpace(String description, Context context, TextView textView) {
        SpannableStringBuilder sb = new SpannableStringBuilder(convertHTMLDescriptions(description, context, textView));
        while (sb.length() > 0 && Character.isWhitespace(sb.charAt(sb.length() - 1))) {
            sb.delete(sb.length() - 1, sb.length());
        }
        while (sb.length() > 0 && Character.isWhitespace(sb.charAt(0))) {
            sb.delete(0, 1);
        }
        return sb;
    }

    private static String descriptionHtml(String description) {
        if (description == null) {
            return "";
        }
        return HTML_TAG.matcher(description).find() ? description : description.replace("\n", "<br/>");
    }

    @SuppressWarnings("deprecation")
    private static Spanned fromHtml(String html, Html.ImageGetter imageGetter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        }
        return Html.fromHtml(html, imageGetter, null);
    }

    /**
     * Gives each picture an empty drawable at once and fills it when the bitmap has downloaded,
     * scaled to the text width.
     */
    private static class UrlImageGetter implements Html.ImageGetter {
        private final Context context;
        private final TextView textView;

        UrlImageGetter(Context context, TextView textView) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(final String source) {
            final LevelListDrawable drawable = new LevelListDrawable();
            drawable.setBounds(0, 0, 0, 0);
            if (checkNUll(source)) {
                return drawable;
            }
            new Thread(() -> {
                final Bitmap bitmap = MyImageUtils.getBitmapFromUrl(returnValidLink(source));
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                    drawable.setBounds(0, 0, width, height);
                    drawable.setLevel(1);
                    textView.setText(textView.getText());
                });
            }).start();
            return drawable;
        }
    }

    /**
     * Linkify's links without the underline; the URLs stay clickable.
     */
    public static SpannableString removeUnderlineForLinks(SpannableString text) {
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * The title of a link preview table: its title element, else the text of its first link, else
     * "".
     */
    public static String getHtmlTitleText(String html) {
        if (html == null) {
            return "";
        }
        Matcher title = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
        if (title.find()) {
            return title.group(1).replaceAll("<[^>]*>", "").trim();
        }
        Matcher anchor = Pattern.compile("<a\\b[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
        if (anchor.find()) {
            return anchor.group(1).replaceAll("<[^>]*>", "").trim();
        }
        return "";
    }

    /**
     * Web addresses and e-mail addresses in the text, in the order they appear; a web match
     * inside an e-mail address is not counted.
     */
    public static String[] extractLinks(String text) {
        if (text == null) {
            return new String[0];
        }
        final List<int[]> ranges = new ArrayList<>();
        Matcher email = Patterns.EMAIL_ADDRESS.matcher(text);
        while (email.find()) {
            ranges.add(new int[]{email.start(), email.end()});
        }
        int emails = ranges.size();
        Matcher web = Patterns.WEB_URL.matcher(text);
        while (web.find()) {
            boolean inEmail = false;
            for (int i = 0; i < emails; i++) {
                if (web.start() < ranges.get(i)[1] && web.end() > ranges.get(i)[0]) {
                    inEmail = true;
                    break;
                }
            }
            if (!inEmail) {
                ranges.add(new int[]{web.start(), web.end()});
            }
        }
        Collections.sort(ranges, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return a[0] - b[0];
            }
        });
        String[] links = new String[ranges.size()];
        for (int i = 0; i < links.length; i++) {
            links[i] = text.substring(ranges.get(i)[0], ranges.get(i)[1]);
        }
        return links;
    }

    /**
     * Wraps each link of the message in an anchor: e-mail addresses as mailto links, others
     * through getExtnBasedCustomUrl; links to the S3 host stay plain. A link equal to an earlier
     * one is wrapped once only (String.replace changes every occurrence).
     */
    public static String getLinksAppendedWithAnchorTag(String msg) {
        String[] links = extractLinks(msg);
        for (int i = 1; i < links.length; i++) {
            for (int j = 0; j < i; j++) {
                if (links[i].equals(links[j])) {
                    links[i] = "";
                }
            }
        }
        for (String link : links) {
            if (link.length() > 0 && msg.contains(link)) {
                String url = link.contains("@") ? "mailto:" + link : getExtnBasedCustomUrl(link);
                if (!url.contains("http://s3.amazonaws.com/")) {
                    msg = msg.replace(link, "<a  href=\"" + url + "\" >" + link + "</a>");
                }
            }
        }
        return msg;
    }

    /**
     * Translates the server's English status lines ("has uploaded a video"...) into the loaded
     * language.
     */
    public static String getLocalizedStatusUpdates(String message) {
        if (message == null) {
            return "";
        }
        for (String[] update : STATUS_UPDATES) {
            String local = localized(update[1]);
            if (local != null) {
                message = message.replace(update[0], local);
            }
        }
        return message;
    }

    /**
     * English month names and their three-letter forms ("Jan 05, 2021") in the loaded language; a
     * month without a translation stays English.
     */
    public static String getLocalizedMonth(String date) {
        if (date == null) {
            return "";
        }
        for (int i = 0; i < MONTHS.length; i++) {
            String local = localized(MONTH_KEYS[i]);
            if (local == null) {
                continue;
            }
            date = date.replaceAll("\\b" + MONTHS[i] + "\\b", Matcher.quoteReplacement(local));
            String shortLocal = local.length() > 3 ? local.substring(0, 3) : local;
            date = date.replaceAll("\\b" + MONTHS[i].substring(0, 3) + "\\b", Matcher.quoteReplacement(shortLocal));
        }
        return date;
    }

    /**
     * Full English day and month names ("Monday, January 05") in the loaded language.
     */
    public static String getLocalizedDayAndMonthFullName(String date) {
        if (date == null) {
            return "";
        }
        for (int i = 0; i < DAYS.length; i++) {
            String local = localized(DAY_KEYS[i]);
            if (local != null) {
                date = date.replaceAll("\\b" + DAYS[i] + "\\b", Matcher.quoteReplacement(local));
            }
        }
        for (int i = 0; i < MONTHS.length; i++) {
            String local = localized(MONTH_KEYS[i]);
            if (local != null) {
                date = date.replaceAll("\\b" + MONTHS[i] + "\\b", Matcher.quoteReplacement(local));
            }
        }
        return date;
    }

    /**
     * The server sends the age of a post as text ("5 mins ago") or, for older posts, a date; the
     * day and month names in it are translated.
     */
    public static String getLocalizedPostedAgo(String postedDate) {
        return getLocalizedMonth(getLocalizedDayAndMonthFullName(postedDate));
    }

    /**
     * Loaded translation of key, or null when there is none.
     */
    private static String localized(String key) {
        try {
            String value = StringsModel.getValue(key);
            return value == null || value.trim().length() == 0 ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Device calendar entry type of a personal schedule item: sessions (waitlisted too) are
     * "Agenda", meetings and personal items "PersonalAgenda".
     */
    public static String getScheduleType(String meetingCategory) {
        if (meetingCategory != null && meetingCategory.toLowerCase(Locale.getDefault()).contains("agenda")
                && !meetingCategory.trim().equalsIgnoreCase("PersonalAgenda")) {
            return "Agenda";
        }
        return "PersonalAgenda";
    }

    /**
     * Complex password rule: 8 or more characters with at least 1 uppercase, 1 lowercase and 1
     * special character.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9]).{8,}$");
    }

    /**
     * Byte count as text: 512 gives "512 B", 1536 gives "1.5 KB".
     */
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * App name written after "Posted via" / "Shared via" in shared posts.
     */
    public static String getPRESTRING_SHARE(Activity activity) {
        return activity.getString(R.string.app_name);
    }

    /**
     * Social link title: its display title, else its key name.
     */
    public static String getDisplayNameByKey(Socialmedia_BO socialmedia_BO) {
        if (socialmedia_BO.getDisplayTitle() != null && socialmedia_BO.getDisplayTitle().trim().length() > 0) {
            return socialmedia_BO.getDisplayTitle();
        }
        return socialmedia_BO.getKeyName();
    }

    /**
     * The profile fields a person row needs, for screens that take a People_BO.
     */
    public static People_BO assignProfileBOBasicDataToPeolpleBO(Profile_BO profile) {
        People_BO people = new People_BO();
        people.setPersonId(profile.getPkPersonId());
        people.setCompanyId(profile.getFkCompanyId());
        people.setPersonName(profile.getPersonName());
        people.setFirstName(profile.getFirstname());
        people.setPhotoGuid(profile.getPhotoGuid());
        people.setPhotoGUIDText(profile.getPhotoGuidText());
        people.setJobTitle(profile.getJobTitle());
        people.setCompanyName(profile.getCompanyName());
        people.setEmail(profile.getEmail());
        people.setPhone(profile.getPhone());
        people.setAddress(profile.getAddress());
        people.setWebsite(profile.getWebsite());
        people.setParticipationId(profile.getPkParticipationId());
        people.setType(profile.getParticipationName());
        people.setPersonalProfile(profile.getPersonalProfile());
        people.setMessageRestrictAlert(profile.getMessageRestrictAlert());
        people.setMeetingRestrictAlert(profile.getMeetingRestrictAlert());
        people.setKeyContact(profile.isKeyContact());
        people.setVirtualUser(profile.isVirtualUser());
        return people;
    }

    // ============================================
    // LINKS AND MEDIA
    // ============================================

    /**
     * Web links (http, https, www) that the app opens in its own viewer; mailto:, tel: and other
     * schemes go to the system.
     */
    public static boolean canOverrideIntent(String url) {
        if (url == null) {
            return false;
        }
        String link = url.trim().toLowerCase(Locale.getDefault());
        return link.startsWith("http://") || link.startsWith("https://") || link.startsWith("www.");
    }

    /**
     * True for a document file (pdf, Office, text...) by the extension of its path.
     */
    public static boolean isDocumentUrl(String url) {
        return hasExtension(url, DOCUMENT_EXTNS);
    }

    /**
     * True for a video file that VideoView can play; YouTube and Vimeo pages are not files.
     */
    public static boolean isVideoURL(String url) {
        return hasExtension(url, VIDEO_EXTNS);
    }

    private static boolean hasExtension(String url, String[] extensions) {
        if (url == null) {
            return false;
        }
        String path = url.trim().toLowerCase(Locale.getDefault());
        int end = path.length();
        if (path.indexOf('?') >= 0) {
            end = Math.min(end, path.indexOf('?'));
        }
        if (path.indexOf('#') >= 0) {
            end = Math.min(end, path.indexOf('#'));
        }
        path = path.substring(0, end);
        for (String extension : extensions) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isZoomMeeting(String url) {
        return url != null && url.toLowerCase(Locale.getDefault()).contains("zoom");
    }

    /**
     * A location or text that is a web address (agenda locations can be links).
     */
    public static boolean isLink(String text) {
        if (text == null || text.trim().length() == 0) {
            return false;
        }
        String link = text.trim().toLowerCase(Locale.getDefault());
        return link.startsWith("http://") || link.startsWith("https://") || link.startsWith("www.")
                || Patterns.WEB_URL.matcher(link).matches();
    }

    /**
     * Adds http:// to a link that has no scheme.
     */
    public static String returnValidLink(String link) {
        if (link == null) {
            return "";
        }
        link = link.trim();
        if (link.length() == 0 || link.contains("://") || link.toLowerCase(Locale.getDefault()).startsWith("mailto:")
                || link.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
            return link;
        }
        return "http://" + link;
    }

    /**
     * Documents open in the embedded document viewer, other links as they are (with a scheme).
     */
    public static String getExtnBasedCustomUrl(String url) {
        if (url == null || url.trim().length() == 0) {
            return url;
        }
        url = url.trim();
        if (url.startsWith(DOC_VIEWER_PREFIX) || url.startsWith("https://docs.google.com/gview?embedded=true")) {
            return url;
        }
        if (isDocumentUrl(url)) {
            return DOC_VIEWER_PREFIX + returnValidLink(url);
        }
        return returnValidLink(url);
    }

    /**
     * The 11-character id of a YouTube link (watch, youtu.be, embed, shorts, live), or "".
     */
    public static String extractVideoId(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * The numeric id of a Vimeo link, or "".
     */
    public static String extractVimoId(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = VIMEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    public static String getEmbededyoutubeUrl(String videoId) {
        return YOUTUBE_EMBED_URL + videoId;
    }

    public static String getEmbededVimeoUrl(String videoId) {
        return VIMEO_EMBED_URL + videoId;
    }

    public static String getVimeoEmbededWithUrl(String url) {
        return getEmbededVimeoUrl(extractVimoId(url));
    }

    /**
     * Opens a document through OpenDocumentUtils (download, viewer choice, notes).
     */
    public static void openPDFDocuments(Context context, String title, String url, boolean isBack, boolean isHome, boolean isNote,
                                        String docId, boolean isFinish, boolean showDialog, String fileName) {
        new OpenDocumentUtils(context).openDocument(title, url, isBack, isHome, isNote, docId, isFinish, showDialog, fileName);
    }

    /**
     * Global search passes its result row; OpenDocumentUtils does not need it.
     */
    public static void openPDFDocuments(Context context, ViewGroup group, String title, String url, boolean isBack, boolean isHome,
                                        boolean isNote, String docId, boolean isFinish, boolean showDialog, String fileName) {
        openPDFDocuments(context, title, url, isBack, isHome, isNote, docId, isFinish, showDialog, fileName);
    }

    public static void openPrivacyPolicyLink(Context context) {
        WebviewWithoutLogin.headerString = StringsModel.getValue(StringsModel.privacy_policy);
        WebviewWithoutLogin.path = PRIVACY_POLICY_URL;
        context.startActivity(new Intent(context, WebviewWithoutLogin.class));
    }

    /**
     * Opens a sponsor's link (banner, splash) in the app's web page.
     */
    public static void openAndTrackSponsorLink(Context context, String url, String title) {
        WebviewWithoutLogin.headerString = title;
        WebviewWithoutLogin.path = returnValidLink(url);
        context.startActivity(new Intent(context, WebviewWithoutLogin.class));
        com.alrira.endpoints.TrackMobileUserMethods.trackSponsor(context, title);
    }

    /**
     * Stores a GIF under folder by its file name, once, on a worker thread; other files are left
     * alone.
     */
    public static void checkAndDownloadGif(final File folder, final String url) {
        if (url == null || !url.trim().toLowerCase(Locale.getDefault()).endsWith(".gif")) {
            return;
        }
        final String link = url.trim();
        final File file = new File(folder, link.substring(link.lastIndexOf("/") + 1));
        if (file.exists() && file.length() > 0) {
            return;
        }
        new Thread(() -> {
            File part = new File(folder, file.getName() + ".part");
            try {
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                try (InputStream in = new URL(returnValidLink(link)).openStream();
                     OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                part.renameTo(file);
            } catch (Exception e) {
                e.printStackTrace();
                part.delete();
            }
        }).start();
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Keeps the stored login in step with a new or deleted profile photo.
     */
    public static void setImageUrlInDB(String url, Context context) {
        if (UservaluesModel.getLoginUserValues() == null) {
            return;
        }
        LoginDatabase.getInstance(context).loginDao().updateImageUrl(url, UservaluesModel.getLoginUserValues().getUserIdInt());
    }

    // ============================================
    // DEVICE AND VIEWS
    // ============================================

    /**
     * Scales from the 160 dpi baseline: 40 dp at 320 dpi gives 80 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return com.renveLia.Utils.convertDpToPixel(dp, context);
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of the on-screen navigation keys: the real display height less the usable one.
     */
    public static int getSoftbuttonsbarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    public static int getBootomKeysHeight(Activity activity) {
        return getSoftbuttonsbarHeight(activity);
    }

    public static boolean hasJellyBean() {
        return com.renveLia.Utils.hasJellyBean();
    }

    public static boolean hasLollipop() {
        return com.renveLia.Utils.hasLollipop();
    }

    public static boolean hasMarshmallow() {
        return com.renveLia.Utils.hasMarshmallow();
    }

    public static String getPackageVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    private static int getTopColor(Context context) {
        try {
            return Color.parseColor(ConfPrefData.getTopColor(context));
        } catch (Exception e) {
            return ContextCompat.getColor(context, R.color.colorAccent);
        }
    }

    /**
     * Background of a no-photo label (the person's initials) in the event's top colour.
     */
    public static void setBackgroundColor(View view) {
        setBackgroundColor(view.getContext(), view);
    }

    public static void setBackgroundColor(Context context, View view) {
        tintBackground(view, getTopColor(context));
    }

    public static void setBGColorFilter(View view) {
        tintBackground(view, getTopColor(view.getContext()));
    }

    public static void setBlueBGColorFilter(View view) {
        tintBackground(view, ContextCompat.getColor(view.getContext(), R.color.blue));
    }

    private static void tintBackground(View view, int color) {
        if (view.getBackground() != null) {
            view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Icons beside a text (track, location) in the event's top colour.
     */
    public static void setTopTextviewDrawable(TextView textView) {
        int color = getTopColor(textView.getContext());
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Default icon of a menu id, for menus without an icon URL.
     */
    public static void assignDefaultImage(ImageView imageView, int menuId) {
        int icon;
        switch (menuId) {
            case -3:
                icon = R.drawable.sidealerts;
                break;
            case -2:
                icon = R.drawable.strip_myprofile;
                break;
            case -1:
                icon = R.drawable.sidehome;
                break;
            case 1:
            case 18:
                icon = R.drawable.strip_people;
                break;
            case 3:
                icon = R.drawable.f_t_agenda;
                break;
            case 4:
                icon = R.drawable.comment_jams;
                break;
            case 5:
                icon = R.drawable.msg_unread;
                break;
            case 6:
                icon = R.drawable.f_t_favorites;
                break;
            case 7:
                icon = R.drawable.f_t_survey;
                break;
            case 8:
                icon = R.drawable.floorplandeflt;
                break;
            case 9:
                icon = R.drawable.executive_patron_icon;
                break;
            case 10:
                icon = R.drawable.f_t_notes;
                break;
            case 12:
                icon = R.drawable.empty_photo;
                break;
            case 13:
                icon = R.drawable.sidearoundme;
                break;
            case 15:
                icon = R.drawable.share_new;
                break;
            case 19:
                icon = R.drawable.no_company;
                break;
            case 20:
                icon = R.drawable.f_t_content;
                break;
            case 21:
                icon = R.drawable.f_t_vcard;
                break;
            default:
                icon = R.drawable.grid_dot_circle;
                break;
        }
        imageView.setImageResource(icon);
    }

    // ============================================
    // PROFILE VISIBILITY
    // ============================================

    /**
     * True when the user's profile is hidden, which blocks meetings, messages and cards; the
     * server's explanation is shown.
     */
    public static boolean checkProfileVisibility(Context context) {
        if (checkProfileVisibilityWithoutAlert()) {
            String alert = UservaluesModel.getLoginUserValues().getProfileHiddenRestrictedAlert();
            if (!checkNUll(alert)) {
                showAlertDialog(context, alert);
            }
            return true;
        }
        return false;
    }

    public static boolean checkProfileVisibilityWithoutAlert() {
        LoginUserValues user = UservaluesModel.getLoginUserValues();
        return user != null && user.getIsProfileHidden();
    }

    /**
     * Menus that a hidden profile may not open: meetings, messages, business cards.
     */
    private static boolean isProfileRestrictedMenu(int menuId) {
        return menuId == 2 || menuId == 5 || menuId == 21;
    }

    // ============================================
    // NAVIGATION
    // ============================================

    public static Menu_BO checkTabExistsById(int menuId) {
        return UservaluesModel.getMenuByID(menuId);
    }

    /**
     * Display name of the menu tab, or null when the event has no such tab.
     */
    public static String getTabDPNameById(int menuId) {
        Menu_BO menu = checkTabExistsById(menuId);
        return menu != null ? menu.getDpName() : null;
    }

    /**
     * A tap on a menu (grid, drawer, footer, bell). Shows the menu's splash first when it has one
     * that may still be shown to this user.
     */
    public static void menuItemsClick(Context context, Menu_BO menu) {
        menuItemsClick(context, menu, false);
    }

    private static void menuItemsClick(Context context, Menu_BO menu, boolean isFromLogin) {
        if (menu == null) {
            return;
        }
        CURRENT_MENU = menu;
        // ExtraTabUtils titles its screens with it; usage tracking names the tab.
        TrackDetails.tabName = menu.getDpName();
        if (menu.isSplashAvailable > 0 && UservaluesModel.getLoginUserValues() != null
                && ConfPrefData.isDisplayMenuSplashScreen(context, UservaluesModel.getLoginUserValues().getUserId(), menu.getMenuId())) {
            KeyValues_BO splash = LoginDatabase.getInstance(context).loginDao()
                    .getMenuSplashById(SelectedEventModel.getIntConfId(), menu.getMenuId());
            // A video splash needs the network; without it the menu opens directly.
            if (splash != null && !checkNUll(splash.logo) && (splash.splashType == null
                    || !splash.splashType.toLowerCase(Locale.getDefault()).contains("video") || NetworkCheck.CheckNetwork(context))) {
                context.startActivity(new Intent(context, MenuSplashActivity.class)
                        .putExtra(IConstants.KEYVALUES_BO, splash)
                        .putExtra(IConstants.MENU_ID, menu.getMenuId())
                        .putExtra(IConstants.MENU_TITLE, menu.getTitle())
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin)
                        .putExtra(IConstants.CHECK_PROFILE_VISIBILITY, true)
                        .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                return;
            }
        }
        menuItemsClick(context, menu.getMenuId(), menu.getTitle(), true, isFromLogin);
    }

    /**
     * Opens the screen of a menu id. isFromLogin marks the first screen after login, so its back
     * key leads home. Ids no screen owns are CMS tabs (ExtraTabUtils).
     */
    public static void menuItemsClick(Context context, int menuId, String title, boolean checkProfileVisibility, boolean isFromLogin) {
        if (CURRENT_MENU == null || CURRENT_MENU.getMenuId() != menuId) {
            CURRENT_MENU = UservaluesModel.getMenuByID(menuId);
        }
        if (checkProfileVisibility && isProfileRestrictedMenu(menuId) && checkProfileVisibility(context)) {
            return;
        }
        switch (menuId) {
            // ---- Start, login and dashboard ----
            case -1: // Home
                startHome(context, isFromLogin);
                break;
            case 1: // People
                if (!openSubConfList(context, IConstants.S_C_PROFILE, isFromLogin)) {
                    // People list
                    openPeople(context, title, "people", "", isFromLogin);
                }
                break;
            case 3: // Agenda
                if (!openSubConfList(context, IConstants.S_C_AGENDA, isFromLogin)) {
                    // AgendaNewActivity
                    context.startActivity(new Intent(context, AgendaNewActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                }
                break;
            case 9: // Sponsors
                if (!openSubConfList(context, IConstants.S_C_SPONSOR, isFromLogin)) {
                    // SponsorsActivity
                    context.startActivity(new Intent(context, com.alrira.sponsors.SponsorsActivity.class)
                            .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                }
                break;
            case 15: // Social media
                if (!openSubConfList(context, IConstants.S_C_SOCIAL, isFromLogin)) {
                    // SocialMediaActivity
                    context.startActivity(new Intent(context, com.alrira.SocialMediaActivity.class)
                            .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                }
                break;
            case 18: // Speakers
                if (!openSubConfList(context, IConstants.S_C_SPEAKER, isFromLogin)) {
                    // People as speaker list
                    openPeople(context, title, "people", IConstants.SPEAKER_CONTEXT, isFromLogin);
                }
                break;
            case 19: // Exhibitors
                if (!openSubConfList(context, IConstants.S_C_EXHIBITOR, isFromLogin)) {
                    // People as exhibitor list
                    openPeople(context, title, "exhibitors", "", isFromLogin);
                }
                break;
            // ---- Agenda ---- (20 presentations, 39 abstracts)
            case 20: // Presentations: behind the event's presentation access code when it has one
                openPresentations(context, isFromLogin);
                break;
            case 39: // Abstracts
            case 78: // Poster abstracts
                context.startActivity(new Intent(context, Abstracts.class).putExtra("IsPosterAbstract", menuId == 78 ? 1 : 0)
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case MENU_CHECK_IN:
                context.startActivity(new Intent(context, CheckInActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case MENU_MY_SCHEDULE:
                context.startActivity(new Intent(context, MyScheduleActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case MENU_PROGRAMS:
                context.startActivity(new Intent(context, ProgramsListActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            // ---- People ---- (-2 my profile, 6 favorites, 53 interests, 96 ask a member)
            case -2: // My profile
                if (NetworkCheck.CheckNetwork(context))
                    com.alrira.endpoints.PeopleMethods.callPersonDetails(context, UservaluesModel.getLoginUserValues().getUserId(),
                            UservaluesModel.getLoginUserValues().getFkCompanyId(), 37, null);
                else
                    showNetworkOfFAlert(context);
                break;
            case 6: // Favorites
                context.startActivity(new Intent(context, com.alrira.Favorites.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 53: // Manage interests
                com.alrira.ManageInterests.cmgFrom = "";
                context.startActivity(new Intent(context, com.alrira.ManageInterests.class));
                break;
            case 96: // Ask a member
                context.startActivity(new Intent(context, com.alrira.AskAMemberActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 30: // My account
                context.startActivity(new Intent(context, com.alrira.MyAccount.class).putExtra("title", title)
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 31: // Groups
                com.alrira.GroupsMain.groups.clear();
                com.alrira.GroupsMain.firstindex = 0;
                com.alrira.GroupsMain.lastindex = 15;
                context.startActivity(new Intent(context, com.alrira.GroupsMain.class).putExtra("title", title)
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 303: // Follow us (an id of this port; the event's social links)
                context.startActivity(new Intent(context, com.alrira.dialog.FollowUsDialog.class));
                break;
            // ---- Meetings ---- (2 meetings, 5 messages)
            case 2: // My meetings
                com.alrira.meetings.MyMeetingsActivity.isFromGamification = false;
                com.alrira.meetings.MyMeetingsActivity.clearAllvalues();
                context.startActivity(new Intent(context, com.alrira.meetings.MyMeetingsActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 5: // Messages
                com.alrira.MyMessagesActivity.isFromGamification = false;
                context.startActivity(new Intent(context, com.alrira.MyMessagesActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            // ---- Companies ---- (29 technologies, 94 committees)
            case 29: // Technologies: client 63 lists the AUTM licensing centre, as its company details do
                context.startActivity(new Intent(context, "63".equals(UservaluesModel.getLoginUserValues().getFkClientId())
                        ? com.alrira.AUTMTechnologiesActivity.class : com.alrira.TechnologiesActivity.class)
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 94: // Committees
                context.startActivity(new Intent(context, com.alrira.CommittesActivity.class)
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            // ---- Feed and media ---- (-3 notifications, 4 social feed, 12 gallery, 24 live comments)
            case -3: // Notifications (bell)
                context.startActivity(new Intent(context, com.alrira.notifications.NotificationActivity.class)
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 4: // Social feed
                context.startActivity(new Intent(context, com.alrira.socialfeed.SocialFeedActivity.class)
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 12: // Gallery
                com.alrira.gallery.ImageGridActivity.cmg_frm = "";
                context.startActivity(new Intent(context, com.alrira.gallery.ImageGridActivity.class)
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 24: // Live comments
                context.startActivity(new Intent(context, com.alrira.LiveCommentsOptions.class)
                        .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            // ---- Business cards, leads and notes ---- (10 notes, 21 business cards, 23 leads)
            case 10: // My notes
                context.startActivity(new Intent(context, com.alrira.mynotes.MYNotesNewActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 21: // Business cards: my collection first
                com.alrira.BusinesscardActivity.isFromGamification = false;
                com.alrira.BusinesscardActivity.selTab = 0;
                com.alrira.BusinesscardActivity.selFilterType = 0;
                context.startActivity(new Intent(context, com.alrira.BusinesscardActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 23: // Leads: scanned QR/bar codes
                context.startActivity(new Intent(context, com.alrira.qrcode.GatherLeadsCodeActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            // ---- Engagement ---- (7 surveys, 27/116 gamification, 40 assignments, 125 challenges)
            case 7: // Surveys
                com.alrira.Survey.isFromGamification = false;
                context.startActivity(new Intent(context, com.alrira.Survey.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 27: // Gamification
            case 116: // Gamification combined with the scavenger hunt
                // The hub opens once the user's report is loaded; its mode is this static flag.
                com.alrira.InAppGamificationActivity.isFromCombinedGame = menuId == 116;
                com.alrira.endpoints.GamificationMethods.callGetGamificationReportByPerson(context, isFromLogin);
                break;
            case 40: // My assignments
                context.startActivity(new Intent(context, com.alrira.MyAssignments.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 125: // Challenges
                com.alrira.ChallengesActivity.isFromGamification = false;
                context.startActivity(new Intent(context, com.alrira.ChallengesActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            // ---- Event info and venue ---- (8 floor plans, 13 around me, 14 FAQs, 93 contact support, 22/80/84 poll and vote help)
            case 8: // Floor plans
                context.startActivity(new Intent(context, com.alrira.FloorPlanList.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 13: // Around me: places nearby need the network
                if (NetworkCheck.CheckNetwork(context)) {
                    context.startActivity(new Intent(context, com.alrira.AroundMeActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                } else {
                    showNetworkOfFAlert(context);
                }
                break;
            case 14: // FAQs
                context.startActivity(new Intent(context, com.alrira.Faqs.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 93: // Contact support
                context.startActivity(new Intent(context, com.alrira.ContactSupport.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
                break;
            case 22: // Polls and votes: no screen of their own here, their help text (AlriraHelpAlert)
            case 80:
            case 84:
                context.startActivity(new Intent(context, com.alrira.AlriraHelpAlert.class));
                break;
            default:
                new ExtraTabUtils(context, menuId, title, isFromLogin).loadTab();
                break;
        }
    }

    /**
     * Opens the sub-conference chooser for comingFor (SubConfListActivity.COMING_FOR) when the
     * event filters by sub-conference and has sub-conferences of that type. False means the
     * caller opens the list itself. LTW builds choose the sub-conference on their home screen.
     */
    public static boolean openSubConfList(Context context, String comingFor, boolean isFromLogin) {
        if (BuildConfig.BUILDTYPE == BuildType.LTW || !ConfPrefData.hasSubConferenceFilters(context)) {
            return false;
        }
        // Exhibitors and speakers are listed under the profile sub-conference type
        String type = IConstants.S_C_EXHIBITOR.equals(comingFor) || IConstants.S_C_SPEAKER.equals(comingFor)
                ? IConstants.S_C_PROFILE : comingFor;
        List<SubConfBoRT> subConfs = JRepository.getInstance().getSubConfDao()
                .getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType(type)));
        if (subConfs == null || subConfs.isEmpty()) {
            return false;
        }
        SubConfListActivity.COMING_FOR = comingFor;
        context.startActivity(new Intent(context, SubConfListActivity.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
        return true;
    }

    /**
     * The event's default screen after login (app setting defaultNavScreen); without that menu,
     * the dashboard.
     */
    public static void launchDefNavScreen(Context context, Menu_BO menu) {
        if (menu == null) {
            startHome(context, true);
        } else {
            menuItemsClick(context, menu, true);
        }
    }

    /**
     * A hybrid event's menu that needed the online login: after login it opens that menu (by
     * title, else by id) or the dashboard.
     */
    public static void fromHybridLogin(Activity activity, String menuId, String menuTitle) {
        Menu_BO menu = menuTitle != null ? UservaluesModel.getMenuByTitle(menuTitle) : null;
        if (menu == null && menuId != null) {
            try {
                menu = UservaluesModel.getMenuByID(Integer.parseInt(menuId.trim()));
            } catch (NumberFormatException e) {
                menu = null;
            }
        }
        launchDefNavScreen(activity, menu);
    }

    /**
     * The home screen under a screen opened from login (notification target, session details).
     */
    public static void launchHomeScreen(Context context) {
        startHome(context, true);
    }

    /**
     * LTW builds' home is their event list, others' the dashboard.
     */
    private static void startHome(Context context, boolean isFromLogin) {
        Class<?> home = BuildConfig.BUILDTYPE == BuildType.LTW ? LtwEventsActivty.class : DashboardActivity.class;
        context.startActivity(new Intent(context, home)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
    }

    /**
     * Back on a screen opened from the menu. An open drawer closes first (false). A screen opened
     * from login has nothing below it and goes home. Returns true when the screen is left.
     */
    public static boolean onBackPressedFromFirstLevelScreens(Activity activity) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return false;
        }
        if (activity.getIntent() != null && activity.getIntent().getBooleanExtra(IConstants.IS_FROM_LOGIN, false)) {
            startHome(activity, false);
        }
        activity.finish();
        return true;
    }

    /**
     * A tapped notification (push alert). From login, home is opened underneath first. An alert
     * about a video opens that video's discussion (as LiteDashboardActivity does, recording the
     * view first); any other opens the notifications, where the alert is listed with its target.
     * The push screen (ShowPopupDialog) closes once the target is open.
     */
    public static void handleNotificationClick(Context context, Push_alert_BO pushAlertBo, boolean isFromLogin) {
        if (isFromLogin) {
            launchHomeScreen(context);
        }
        // An alert about a video opens its discussion.
        if (pushAlertBo != null && pushAlertBo.getVideoId() != null && pushAlertBo.getVideoId().trim().length() > 0
                && context instanceof Activity && NetworkCheck.CheckNetwork(context)) {
            final String type = pushAlertBo.getVideoType() == null || pushAlertBo.getVideoType().trim().length() == 0
                    ? "Video" : pushAlertBo.getVideoType();
            com.alrira.endpoints.VideoMethods.callGetVideoDetailsById(context, pushAlertBo.getVideoId().trim(), type, video -> {
                if (video == null) {
                    showAlertDialog(context, StringsModel.getValue(StringsModel.no_data_found));
                    return;
                }
                com.alrira.endpoints.TrackMobileUserMethods.callInsertTrackViewer(context, video.getVideoId(), type, "Insert", response -> {
                    com.alrira.ContentDetailActivity.video = video;
                    com.alrira.ContentDetailActivity.selectTab = "discussion";
                    context.startActivity(new Intent(context, com.alrira.ContentDetailActivity.class));
                    closePushScreen(context);
                });
            });
            return;
        }
        context.startActivity(new Intent(context, com.alrira.notifications.NotificationActivity.class));
        closePushScreen(context);
    }

    private static void closePushScreen(Context context) {
        if (context instanceof com.alrira.fcm.ShowPopupDialog) {
            ((Activity) context).finish();
        }
    }

    /**
     * Reloads the notification and meeting counts (bell badge) when a user is logged in and
     * online.
     */
    public static void refreshNotificationCounts(Activity activity) {
        if (UservaluesModel.getLoginUserValues() != null && NetworkCheck.CheckNetwork(activity)) {
            LoginMethods.callGetNotificationList(activity, null);
        }
    }

    /**
     * The fixed event tiles of the LTW home: TechXLR8 lists its own sub-conferences, the others
     * open their event site.
     */
    public static void addLTWClickActions(final Activity activity, View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            String title = null;
            String link = null;
            int id = v.getId();
            if (id == R.id.tech_xlr) {
                activity.startActivity(new Intent(activity, TechxlrEventsActivty.class));
                return;
            } else if (id == R.id.fiveg_world) {
                title = IConstants.LTW_5G_WORLD;
                link = IConstants.LTW_LINK_5G_WORLD;
            } else if (id == R.id.future_of_work) {
                title = IConstants.LTW_FUTURE_OF_WORK_SUMMIT;
                link = IConstants.LTW_LINK_FUTURE_OF_WORK_SUMMIT;
            } else if (id == R.id.tech_summit) {
                title = IConstants.LTW_LEADERSIN_TECH_SUMMIT;
                link = IConstants.LTW_LINK_LEADERSIN_TECH_SUMMIT;
            } else if (id == R.id.mission_critical_tech) {
                title = IConstants.LTW_MISSION_CRITICAL_TECHNOLOGIES;
                link = IConstants.LTW_LINK_MISSION_CRITICAL_TECHNOLOGIES;
            } else if (id == R.id.ai_summit) {
                title = IConstants.LTW_AI_SUMMIT;
                link = IConstants.LTW_LINK_AI_SUMMIT;
            }
            if (link == null) {
                return;
            }
            if (NetworkCheck.CheckNetwork(activity)) {
                WebviewLTW.title = title;
                WebviewLTW.path = link;
                activity.startActivity(new Intent(activity, WebviewLTW.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                showNetworkOfFAlert(activity);
            }
        });
    }

    /**
     * Ends the session and returns to the event list. isUserLogout (the user's own logout, or the
     * server switching the app off) also stops the automatic login with the remembered password;
     * an expired token does not.
     */
    public static void logoutUser(Context context, boolean isUserLogout) {
        if (isUserLogout) {
            ConfPrefData.setIsFromLogout(context, true);
        }
        CURRENT_MENU = null;
        UservaluesModel.clearLoginvalues(context);
        UservaluesModel.clearAllUserValues();
        HeaderValuesModel.clearAllHeaderValues();
        Intent intent = new Intent(context, EventListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A single stored event would open again by itself; after the user's own logout the list stays.
        intent.putExtra(IConstants.IS_BACK_CLICKED, isUserLogout);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    // ---- Agenda ----

    /**
     * Menu ids of the agenda's first-level screens that no code of the app names (the event's
     * menu tabs give them): check-in counts, my schedule, programs.
     */
    public static final int MENU_CHECK_IN = 131, MENU_MY_SCHEDULE = 132, MENU_PROGRAMS = 133;

    /**
     * Makes an activity the full-screen "dialog" frame its fragments show in: the title bar with
     * the title and a close button, over the dialog container.
     */
    public static void createFragmentDialog(final Activity activity, String title) {
        activity.setContentView(R.layout.persondetails_dialog_lay);
        activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) activity.findViewById(R.id.jujamatitle)).setText(title);
        activity.findViewById(R.id.closeView).setOnClickListener(v -> activity.finish());
    }

    /**
     * A list of choices; the listener gets the position of the one tapped.
     */
    public static void showOptionsDialog(Context context, String[] options, final TypesDialog.SelTypeListener listener) {
        new androidx.appcompat.app.AlertDialog.Builder(context, R.style.appAlertdialogTheme)
                .setItems(options, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.selectedPos(which);
                    }
                }).show();
    }

    /**
     * Presentations, or the posters/presentations/videos by year in the CNS build; behind the
     * event's presentation access code when it has one and the user has not given it yet.
     */
    static void openPresentations(final Context context, final boolean isFromLogin) {
        final Class<?> screen = BuildConfig.BUILDTYPE == BuildType.CNSSummit ? CNSPresentationsListActivity.class : PresentationsListActivity.class;
        String code = UservaluesModel.getAppSettings() != null ? UservaluesModel.getAppSettings().getPresentationAccessCode() : null;
        boolean known = UservaluesModel.getLoginUserValues() != null && context.getSharedPreferences("presentaion_pwd_prefs", Context.MODE_PRIVATE)
                .getBoolean(UservaluesModel.getLoginUserValues().getUserId(), false);
        if (code != null && code.trim().length() > 0 && !code.equalsIgnoreCase("NA") && !known) {
            showalertForPwd(context, result -> context.startActivity(new Intent(context, screen).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin)));
        } else {
            context.startActivity(new Intent(context, screen).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
        }
    }

    /**
     * Draws a list of sessions (Agenda_BO, or AgendaRT of the offline agenda) as agenda rows into
     * layout: a date heading where the day changes, title, time and location. A row opens the
     * session's details; for the check-in lists (cmgfrm "CheckIn", "CheckIn-All") it opens who
     * checked in to it. With showAction the row's icon adds the session to or removes it from
     * the schedule (request 987 of the screen), or checks the user in on the check-in lists.
     */
    public static void bindSpeakerSessionsView(List<?> sessions, LinearLayout layout, final Context context, boolean showAction, final String cmgfrm) {
        layout.removeAllViews();
        final boolean checkIn = cmgfrm != null && cmgfrm.startsWith("CheckIn");
        String lastDate = null;
        for (int i = 0; i < sessions.size(); i++) {
            final Agenda_BO bo = sessions.get(i) instanceof Agenda_BO ? (Agenda_BO) sessions.get(i) : agendaOf(sessions.get(i));
            if (bo == null) continue;
            final int position = i;
            View row = LayoutInflater.from(context).inflate(R.layout.agenda_list_row, layout, false);
            TextView separator = row.findViewById(R.id.separator);
            String date = bo.getFormatedDate() != null ? bo.getFormatedDate() : "";
            // The current and upcoming check-in lists are of one day; the others may span days.
            if (!cmgfrm.equals("CheckIn") && date.length() > 0 && !date.equals(lastDate)) {
                separator.setText(getLocalizedDayAndMonthFullName(date));
                separator.setVisibility(View.VISIBLE);
            }
            lastDate = date;
            ((TextView) row.findViewById(R.id.title_text)).setText(convertHTMLTEXT(bo.getTitle()));
            ((TextView) row.findViewById(R.id.stTimeTxt)).setText(bo.getStartTime());
            TextView timeTxt = row.findViewById(R.id.timeText);
            timeTxt.setText(bo.getEndTime() != null && bo.getEndTime().trim().length() > 0 ? bo.getStartTime() + " - " + bo.getEndTime() : bo.getStartTime());
            TextView locTxt = row.findViewById(R.id.locTxt);
            locTxt.setText(bo.getLocation());
            locTxt.setVisibility(bo.getLocation() != null && bo.getLocation().trim().length() > 0 ? View.VISIBLE : View.GONE);
            TextView descTxt = row.findViewById(R.id.descText);
            descTxt.setVisibility(View.GONE);
            if (checkIn && bo.getSessionStatus() != null && bo.getSessionStatus().length() > 0) {
                descTxt.setText(bo.getSessionStatus());
                descTxt.setVisibility(View.VISIBLE);
            }
            row.findViewById(R.id.trackText).setVisibility(View.GONE);
            row.findViewById(R.id.more).setVisibility(View.GONE);
            ImageView action = row.findViewById(R.id.add_to_schView);
            if (showAction && checkIn) {
                action.setImageResource(R.drawable.checkin_blue);
                action.setOnClickListener(v -> {
                    if (NetworkCheck.CheckNetwork(context)) {
                        AgendaMethods.callInsertAgendaCheckInTime(context, bo.getPkNewsAndEventsId());
                    } else {
                        showNetworkOfFAlert(context);
                    }
                });
            } else if (showAction && sessions.get(i) instanceof Agenda_BO && bo.isCanAddToSchedule() && UservaluesModel.getAppSettings() != null
                    && UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled()) {
                action.setImageResource(bo.isAddedSchedule() || bo.isAddedtoScheduleQueue() ? R.drawable.added_to_sch : R.drawable.add_to_sch);
                action.setOnClickListener(v -> {
                    // The screen's result for 987 tells which row changed.
                    PeopleDetailsDialog.agendaClickPositon = position;
                    if (bo.isAddedSchedule() || bo.isAddedtoScheduleQueue()) {
                        if (bo.isCanRemoveFromSchedule()) {
                            AddorRemoveSchedule.agenda_BO = bo;
                            AddorRemoveSchedule.status = bo.isAddedSchedule() ? "RemovefromSchedule" : "RemovefromScheduleQueue";
                            AddorRemoveSchedule.cmgfrm = cmgfrm;
                            AddorRemoveSchedule.sfID = null;
                            ((Activity) context).startActivityForResult(new Intent(context, AddorRemoveSchedule.class), 987);
                        } else {
                            showAlertDialog(context, StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
                        }
                    } else {
                        new AddToScheduleDialog(context, bo, 987, cmgfrm).call();
                    }
                });
            } else {
                action.setVisibility(View.GONE);
            }
            // Rows of the offline agenda (AgendaRT) are shown only; their details are the offline screens'.
            if (!(sessions.get(i) instanceof Agenda_BO)) {
                layout.addView(row);
                continue;
            }
            row.setOnClickListener(v -> {
                if (!NetworkCheck.CheckNetwork(context)) {
                    showNetworkOfFAlert(context);
                } else if (checkIn) {
                    CheckInStatusActivity.agendaBo = bo;
                    context.startActivity(new Intent(context, CheckInStatusActivity.class));
                } else {
                    AgendaDetailsDialog.cmgfrm = cmgfrm;
                    AgendaDetailsDialog.positioninArrayList = position;
                    PeopleDetailsDialog.agendaClickPositon = position;
                    AgendaMethods.callGetSessionDetailsById(context, bo.getPkNewsAndEventsId(), false, null);
                }
            });
            layout.addView(row);
        }
    }

    /**
     * An offline agenda row (AgendaRT) as the session fields the rows show.
     */
    private static Agenda_BO agendaOf(Object session) {
        if (!(session instanceof AgendaRT)) return null;
        AgendaRT rt = (AgendaRT) session;
        Agenda_BO bo = new Agenda_BO();
        bo.setPkNewsAndEventsId(rt.KEY_SESSIONID);
        bo.setTitle(rt.KEY_TITLE);
        bo.setFormatedDate(rt.KEY_DATE);
        bo.setStartTime(rt.KEY_STARTTIME);
        bo.setEndTime(rt.KEY_ENDTIME);
        bo.setLocation(rt.KEY_LOCATION);
        return bo;
    }

    // ---- People ----

    /**
     * Lists people in a details screen (program, committee): photo, name and job title, a row
     * opening the person. With showMore (the list collapsed) only the first one is shown and
     * seeMore offers the others; seeMore's click is the caller's.
     */
    public static void bindMembers(Context context, LinearLayout list, List<People_BO> people, TextView seeMore, boolean showMore) {
        list.removeAllViews();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
        for (int i = 0; i < (showMore ? Math.min(1, people.size()) : people.size()); i++) {
            final People_BO person = people.get(i);
            View row = LayoutInflater.from(context).inflate(R.layout.attendee_row, list, false);
            row.findViewById(R.id.listrow1).setPadding(0, padding, 0, padding);
            TextView name = (TextView) row.findViewById(R.id.personNameView);
            TextView jobTitle = (TextView) row.findViewById(R.id.jobTitleView);
            TextView label = (TextView) row.findViewById(R.id.nophoto_label);
            ImageView photo = (ImageView) row.findViewById(R.id.peopleIcon);
            name.setTypeface(StaticData.typeface_bold);
            name.setText(person.getPersonName());
            jobTitle.setText(person.getJobTitle());
            row.findViewById(R.id.companyNameView).setVisibility(View.GONE);
            if (person.getPhotoGuid() != null && person.getPhotoGuid().trim().length() > 0) {
                MyImageUtils.loadPeopleCircleImage(context, person.getPhotoGuid(), R.drawable.nophoto, photo);
            } else {
                photo.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
                label.setText(person.getPhotoGUIDText());
                setBackgroundColor(label);
            }
            row.setOnClickListener(v -> {
                if (NetworkCheck.CheckNetwork(context))
                    PeopleMethods.callPersonDetails(context, person.getPersonId(), person.getCompanyId(), 13, null, false);
                else
                    showNetworkOfFAlert(context);
            });
            list.addView(row);
        }
        if (people.size() > 1) {
            seeMore.setVisibility(View.VISIBLE);
            seeMore.setText(showMore ? String.format(StringsModel.getValue(StringsModel.see_more), people.size() - 1)
                    : StringsModel.getValue(StringsModel.see_less));
        } else {
            seeMore.setVisibility(View.GONE);
        }
    }

    /**
     * Who liked something (cmgfrm names what: "jams" a post, "profile_updates" the profiles
     * updated on a day, "groupdiscussion", "agenda", "speaker"): in the screen's dialog container
     * when it has one, else in its own screen.
     */
    public static void callPersonLikes(AppCompatActivity activity, String id, String cmgfrm) {
        PersonLikesFragment.statusId = id;
        PersonLikesFragment.cmgfrm = cmgfrm;
        if (activity.findViewById(R.id.dialogContainer) != null) {
            createFragment(new PersonLikesFragment(), "fragment_personlikes", activity.getSupportFragmentManager());
        } else {
            activity.startActivity(new Intent(activity, PersonLikesDialog.class));
        }
    }

    /**
     * Answers a group invitation for personId: status "Approved" joins, "Declined" declines.
     * comments goes with the answer.
     */
    public static void callJoinOrAcceptGroup(final Context context, String personId, String groupId, String status, String comments) {
        if (!NetworkCheck.CheckNetwork(context)) {
            showNetworkOfFAlert(context);
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("PersonId", personId);
            request.put("GroupId", groupId);
            request.put("Status", status);
            request.put("Comments", comments);
            RESTServiceCall.callPostMethod(context, "Group/JoinOrAcceptGroup", request, (error, json) -> {
                if (error != null) {
                    showAlertDialog(context, error);
                } else if (json != null && json.optJSONObject("ResultData") != null) {
                    showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The directory of a menu: comingfrom "people" (contextParam "speaker" for the speakers) or
     * "exhibitors" (the organizations).
     */
    private static void openPeople(Context context, String title, String comingfrom, String contextParam, boolean isFromLogin) {
        com.alrira.People.clearStaticValues();
        com.alrira.People.titleName = title;
        com.alrira.People.comingfrom = comingfrom;
        com.alrira.People.contextParam = contextParam;
        com.alrira.People.isInPeople = !comingfrom.equals("exhibitors");
        context.startActivity(new Intent(context, com.alrira.People.class).putExtra(IConstants.IS_FROM_LOGIN, isFromLogin));
    }

    // ---- Feed and media ----

    /**
     * Opens the comments of a post (feed row, video, document or a search hit). The comments
     * screen reads these statics.
     */
    public static void callComments(Context context, String statusId, String personId, String cmgFrom, com.alrira.bo.Videos_BO video,
                                    com.alrira.bo.Documents_BO document, int position, String photoGuid, com.alrira.bo.SocialFeedBO feed) {
        setCommentsFor(statusId, personId, cmgFrom, video, document, photoGuid, feed);
        context.startActivity(new Intent(context, com.alrira.CommentsDialog.class));
    }

    /**
     * As above, started for a result: the comments screen returns STATUS_ID and COMMENT_COUNT.
     */
    public static void callComments(Activity activity, String statusId, String personId, String cmgFrom, com.alrira.bo.Videos_BO video,
                                    com.alrira.bo.Documents_BO document, int position, String photoGuid, com.alrira.bo.SocialFeedBO feed, int requestCode) {
        setCommentsFor(statusId, personId, cmgFrom, video, document, photoGuid, feed);
        activity.startActivityForResult(new Intent(activity, com.alrira.CommentsDialog.class), requestCode);
    }

    private static void setCommentsFor(String statusId, String personId, String cmgFrom, com.alrira.bo.Videos_BO video,
                                       com.alrira.bo.Documents_BO document, String photoGuid, com.alrira.bo.SocialFeedBO feed) {
        com.alrira.CommentFragment.status_Id = statusId;
        com.alrira.CommentFragment.userId = personId;
        com.alrira.CommentFragment.cmgFrom = cmgFrom;
        com.alrira.CommentFragment.video = video;
        com.alrira.CommentFragment.document = document;
        com.alrira.CommentFragment.userIcon = photoGuid;
        com.alrira.CommentFragment.feed = feed;
    }

    /**
     * The comments of a post known only by its id (notification, card); the post is read from the
     * server with its comments.
     */
    public static void callCommentsFromPushAlert(Context context, String statusId) {
        setCommentsFor(statusId, "", "pushAlert", null, null, "", null);
        context.startActivity(new Intent(context, com.alrira.CommentsDialog.class));
    }

    /**
     * The polls of the event (menu 22).
     */
    public static void callPolls(Activity activity, String from, boolean b1, boolean b2, boolean b3) {
        String title = getTabDPNameById(22);
        menuItemsClick(activity, 22, title != null ? title : "", true, false);
    }

    /**
     * A poll page in the app's web view.
     */
    public static void callPollsWebView(String url, String title, Activity activity) {
        com.alrira.FloorPlan.am_count = 11;
        com.alrira.FloorPlan.headerString = title;
        com.alrira.FloorPlan.pdf = url;
        com.alrira.FloorPlan.isShowHome = true;
        activity.startActivity(new Intent(activity, com.alrira.FloorPlan.class).putExtra("showDialog", true));
    }

    /**
     * Posts a comment on a status (content discussions); the listener hears of success.
     */
    public static void callPostComment_V3(final Activity activity, String comment, int statusId, final AsyncDoneListener listener) {
        try {
            showProgessBar(activity, true);
            org.json.JSONObject request = new org.json.JSONObject();
            request.put("statusId", statusId);
            request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            request.put("comment", comment);
            request.put("WebComment", comment);
            request.put("taggedPersonIds", "");
            request.put("taggedCompanyIds", "");
            request.put("taggedSessionIds", "");
            request.put("taggedFloorplanIds", "");
            com.alrira.endpoints.RESTServiceCall.callPostMethod(activity, "Jams/PostComment_V3", request, (error, json) -> {
                showProgessBar(activity, false);
                if (error != null && error.trim().length() > 0) {
                    showAlertDialog(activity, error);
                } else if (json != null && json.optJSONObject("ResultData") != null) {
                    org.json.JSONObject result = json.optJSONObject("ResultData");
                    if (result.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                        if (result.optString("GamificationMessage").length() > 0) {
                            showGamificationAlert(activity, result.optString("GamificationMessage"));
                        }
                        if (listener != null) {
                            listener.onComplete(result.optString("ResultMessage"));
                        }
                    } else {
                        showAlertDialog(activity, result.optString("DisplayMessage"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a document (or a page) in the document viewer. showNote offers notes for a
     * presentation (com.alrira.ReadDocumentFragment.presentationId).
     */
    public static void callReadDoc(Activity activity, String path, int amCount, String title, boolean showNote, String docName) {
        com.alrira.ReadDocumentFragment.pdf = path;
        com.alrira.ReadDocumentFragment.am_count = amCount;
        com.alrira.ReadDocumentFragment.headerString = title;
        com.alrira.ReadDocumentFragment.showNote = showNote;
        com.alrira.ReadDocumentFragment.docName = docName;
        activity.startActivity(new Intent(activity, com.alrira.DocumentViewerActivity.class));
    }

    // ---- Engagement ----

    /**
     * Opens a challenge's web page (its URL carries the user's token) in the app's web page
     * screen, titled with the challenge.
     */
    public static void callTakeChallengWebView(String url, String title, Activity activity) {
        com.alrira.FloorPlan.am_count = 11;
        com.alrira.FloorPlan.headerString = title;
        com.alrira.FloorPlan.pdf = url;
        com.alrira.FloorPlan.isShowHome = true;
        activity.startActivity(new Intent(activity, com.alrira.FloorPlan.class).putExtra("showDialog", true));
    }
}
