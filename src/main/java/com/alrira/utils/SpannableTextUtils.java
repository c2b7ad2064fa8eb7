package com.alrira.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;

import alrira.com.R;

/**
 * Styled texts: phone numbers shown as links, and session locations that open their floor plan.
 */
public class SpannableTextUtils {

    /**
     * "M : 555 0100" gives the text with the number after the label (the part after the first
     * ':') in the link colour and underlined; the caller handles the tap. Without a label the
     * whole text is styled.
     */
    public SpannableString setMobileNumber(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(':') + 1;
        while (start < text.length() && text.charAt(start) == ' ') {
            start++;
        }
        if (start < text.length()) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue)),
                    start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Makes the location text already shown in textView open the interactive floor plan. The
     * location map holds one map URL per location, comma-separated in the order of the
     * comma-separated locations ("Hall A, Room 2" with "urlA,urlB"); a single URL belongs to the
     * whole text.
     */
    public void setAgendaLocationMultiClickText(Activity activity, TextView textView, String locationMap) {
        String text = textView.getText().toString();
        String[] maps = locationMap.split(",");
        SpannableString spannable = new SpannableString(text);
        if (maps.length <= 1) {
            spannable.setSpan(new FloorPlanSpan(activity, text.trim(), locationMap.trim()), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            int start = 0;
            String[] locations = text.split(",");
            for (int i = 0; i < locations.length; i++) {
                int end = start + locations[i].length();
                if (i < maps.length && maps[i].trim().length() > 0 && locations[i].trim().length() > 0) {
                    // The span covers the name without the blanks around it.
                    int spanStart = start + (locations[i].length() - locations[i].replaceAll("^\\s+", "").length());
                    int spanEnd = start + locations[i].replaceAll("\\s+$", "").length();
                    spannable.setSpan(new FloorPlanSpan(activity, locations[i].trim(), maps[i].trim()), spanStart, spanEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = end + 1;
            }
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens a location's map in FloorPlan, as the meeting location does.
     */
    private static class FloorPlanSpan extends ClickableSpan {
        private final Activity activity;
        private final String location;
        private final String map;

        FloorPlanSpan(Activity activity, String location, String map) {
            this.activity = activity;
            this.location = location;
            this.map = map;
        }

        @Override
        public void onClick(View widget) {
            if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                FloorPlan.pdf = map;
                FloorPlan.am_count = 11;
                FloorPlan.headerString = location + " " + StringsModel.getStrings().optString(StringsModel.floorplan_title);
                FloorPlan.isShowHome = true;
                activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
            } else {
                Utils.showNetworkOfFAlert(activity);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(activity, R.color.blue));
        }
    }
}
