/*
 * Posts a comment, optionally with an image file, to Twitter through TwitterPost, and first
 * enforces a 140-character limit on the trimmed text. Text within the limit goes straight to
 * TwitterPost.Post. Longer text opens a full-width dialog with no title, built in code, where the
 * user can edit the text while a label shows how many characters are over the limit. The post
 * button checks the limit again and only posts and closes the dialog when the text fits. The
 * second button only hides the keyboard and closes the dialog. Exceptions thrown while building
 * the dialog or during the direct post are caught and printed, so the caller gets no error signal.
 */
package com.alrira.socialfeed;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.TwitterPost;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

public class ShareUtils {

    /**
     * strCommentForTwiter is the only text that is measured and posted. strComment only sets the
     * label of the second button: non-null gives the share-except-twitter label and null gives the
     * cancel label. Its content is never sent. For example, a comment whose trimmed length is 150
     * opens the dialog with the counter showing 10.
     */
    public void shareOnTwitter(final Activity activity, final String strCommentForTwiter, String strComment, final File shareimage_path) {
        try {
            // Length is measured after trimming, so leading and trailing whitespace does not
            // count. Exactly 140 characters still takes the direct-post branch below.
            if (strCommentForTwiter.trim().length() > 140) {
                // Text is too long for Twitter: let the user shorten it in a dialog before posting
                final LinearLayout linearlayout = new LinearLayout(activity);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                linearlayout.setLayoutParams(params1);
                linearlayout.setBackgroundColor(activity.getResources().getColor(R.color.fullwhite));
                linearlayout.setOrientation(LinearLayout.VERTICAL);
                linearlayout.setPadding(5, 5, 5, 5);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final EditText editText = new EditText(activity);
                editText.setBackgroundResource(R.drawable.customedittextback);
                editText.setLayoutParams(params);
                // The editor starts with the full untrimmed text. Later checks trim it again each
                // time.
                editText.setText(strCommentForTwiter);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                editText.setPadding(5, 10, 5, 10);
                editText.setTypeface(StaticData.typeface_regular);
                final TextView textView = new TextView(activity);
                textView.setLayoutParams(params);
                textView.setPadding(5, 5, 5, 5);
                // The value filled into the message is the trimmed length minus 140. For example,
                // 163 characters show 23, which matches the first value the text watcher will
                // display.
                textView.setText(String.format(String.format(StringsModel.getValue(StringsModel.twitter_chars_limit_reached_msg), strCommentForTwiter.trim().length() - 140)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                textView.setTypeface(StaticData.typeface_regular);
                textView.setTextColor(activity.getResources().getColor(R.color.redcolor));
                // params2 is shared by both buttons and gives them a fixed height taken from the
                // smallbuttonHeight dimension.
                ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.smallbuttonHeight));
                Button twitter_button;
                twitter_button = new Button(activity);
                twitter_button.setTextColor(activity.getResources().getColor(R.color.smallbutton_textcolor));
                twitter_button.setLayoutParams(params2);
                twitter_button.setBackgroundResource(R.drawable.submit_button);
                twitter_button.setText(StringsModel.getValue(StringsModel.edit_post_in_twitter));
                twitter_button.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                twitter_button.setTypeface(StaticData.typeface_regular);
                Button mail_button = new Button(activity);
                mail_button.setTextColor(activity.getResources().getColor(R.color.smallbutton_textcolor));
                mail_button.setLayoutParams(params2);
                mail_button.setBackgroundResource(R.drawable.red_button);
                // Only the label depends on strComment. The click handler below does the same
                // thing, close without posting, in both cases.
                if (strComment != null) {
                    mail_button.setText(StringsModel.getValue(StringsModel.share_except_twitter));
                } else {
                    mail_button.setText(StringsModel.getValue(StringsModel.cancel_btn));
                }
                mail_button.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                mail_button.setTypeface(StaticData.typeface_regular);
                // One set of params serves both transparent spacer views, which add padding_small
                // of vertical gap around the post button.
                ViewGroup.LayoutParams vParam = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, activity.getResources().getDimensionPixelSize(R.dimen.padding_small));
                View divider = new View(activity);
                divider.setLayoutParams(vParam);
                divider.setBackgroundColor(activity.getResources().getColor(R.color.transp));
                View divider1 = new View(activity);
                divider1.setLayoutParams(vParam);
                divider1.setBackgroundColor(activity.getResources().getColor(R.color.transp));
                // The order of addView sets the vertical order on screen: counter label, editor,
                // spacer, post button, spacer, second button.
                linearlayout.addView(textView);
                linearlayout.addView(editText);
                linearlayout.addView(divider);
                linearlayout.addView(twitter_button);
                linearlayout.addView(divider1);
                linearlayout.addView(mail_button);
                // The dialog is final so both click listeners can dismiss it.
                final Dialog details = new Dialog(activity);
                details.requestWindowFeature(Window.FEATURE_NO_TITLE);
                details.setContentView(linearlayout);
                twitter_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The keyboard is hidden on every tap, before the limit check. It
                        // therefore also closes when the text is still too long and the dialog
                        // stays open.
                        InputMethodManager imm =(InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                        // The edited text is checked again because the user may still be over the
                        // limit. In that case a toast states how many characters to remove and
                        // nothing is posted.
                        if (editText.getText().toString().trim().length() > 140) {
                            Utils.showToast(activity, String.format(StringsModel.getValue(StringsModel.alert_remove_more_chars), editText.getText().toString().trim().length() - 140));
                        } else {
                            // The trimmed edited text is posted, not the original argument, and
                            // only then is the dialog closed.
                            new TwitterPost().Post(activity, editText.getText().toString().trim(), shareimage_path);
                            details.dismiss();
                        }
                    }
                });
                // This button never posts. It only hides the keyboard and closes the dialog.
                mail_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                                Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        details.dismiss();
                    }
                });
                // The counter updates live from the editor's trimmed length. It shows a red
                // over-limit count or the green ready message. The other two watcher callbacks do
                // nothing.
                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                        if (editText.getText().toString().trim().length() > 140) {
                            textView.setText(String.format(StringsModel.getValue(StringsModel.twitter_chars_limit_reached_msg), editText.getText().toString().trim().length() - 140));
                            textView.setTextColor(activity.getResources().getColor(R.color.redcolor));
                        } else {
                            textView.setText(StringsModel.getValue(StringsModel.now_u_can_post));
                            textView.setTextColor(activity.getResources().getColor(R.color.green));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                });
                // The dialog window's current attributes are copied with the width widened to
                // MATCH_PARENT. They are applied after show() below.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(details.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                CustomFont cf = new CustomFont();
                cf.overrideFonts(details.findViewById(android.R.id.content));
                details.show();
                details.getWindow().setAttributes(lp);
            } else {
                // Within the limit, the untrimmed original text is posted with no dialog.
                new TwitterPost().Post(activity, strCommentForTwiter, shareimage_path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
