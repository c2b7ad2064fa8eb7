/*
 * Adds closable chips holding filter text to a ChipGroup and keeps a parallel list of their
 * strings. Each chip's text is rendered from HTML in italics, with color and size taken from
 * setTextProps, which must run before addChip to affect new chips. Closing a chip drops its string
 * from the list, removes the view and notifies the listener; tapping a chip only notifies. The
 * most recently used group is remembered so that clearAllView can empty it.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import alrira.com.R;

public class FilterChip {
    private final Activity activity;
    private int textColor;
    private int diemsionSize;
    /**
     * Strings of the chips added so far, in insertion order; duplicates are allowed.
     */
    ArrayList<String> chipsArray = new ArrayList<>();
    private ChipGroup chipGroup;

    public void setTextProps(Resources resource) {
        this.diemsionSize = resource.getDimensionPixelSize(R.dimen.text_size_title);
        this.textColor = resource.getColor(R.color.fullblack);
    }

    public FilterChip(Activity ac) {
        this.activity = ac;
    }

    public void addChip(ChipGroup chipGroup, String obj, chipActionListner listner) {
        // Null or empty text adds no chip.
        if (!TextUtils.isEmpty(obj))
            chipGroup.addView(getChip(chipGroup, obj, listner));

    }

    private Chip getChip(ChipGroup chipGroup, final String s, final chipActionListner listner) {
        this.chipGroup = chipGroup;
        final Chip chip = (Chip) activity.getLayoutInflater().inflate(R.layout.single_chip_layout, chipGroup, false);
        chip.setCloseIconVisible(true);
        chip.setText(Html.fromHtml(s));
        chip.setTypeface(null, Typeface.ITALIC);
        chip.setTextColor(textColor);
        // A size of 0 means setTextProps has not run, so the text size from the chip layout stays.
        if (diemsionSize != 0)
            chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, diemsionSize);

        chip.setOnCloseIconClickListener(view -> {
            if (chipsArray != null && chipsArray.size() > 0)
                chipsArray.remove(s);
            chipGroup.removeView(chip);
            listner.onCloseSelected(s);
        });
        chip.setOnClickListener(view -> {
            listner.onChipSelected(s);
        });
        chipsArray.add(s);
        return chip;
    }

    /**
     * Returns the live list, so later adds and closes show up in it.
     */
    public ArrayList<String> getFilterChips() {
        return chipsArray;
    }

    public void clearChips() {
        if (chipsArray != null && chipsArray.size() > 0)
            chipsArray.clear();
    }

    public void clearAllView() {
        if (chipGroup != null) {
            // Makes the group visible again before emptying it, then clears the string list as
            // well.
            chipGroup.setVisibility(View.VISIBLE);
            chipGroup.removeAllViews();
        }
        clearChips();
    }

    public interface chipActionListner {
        void onChipSelected(String obj);

        void onCloseSelected(String obj);
    }

    public void setTextSize(int diemsionSize) {
    }
}
