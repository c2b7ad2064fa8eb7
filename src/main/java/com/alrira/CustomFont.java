package com.alrira;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies the app's fonts (StaticData's typefaces, loaded from the assets at start) to every
 * TextView under a view: bold, italic and bold-italic text keep their style, everything else gets
 * the regular font.
 */
public class CustomFont {

    public void overrideFonts(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                overrideFonts(vg.getChildAt(i));
            }
        } else if (v instanceof TextView) {
            TextView textView = (TextView) v;
            int style = textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL;
            Typeface typeface;
            switch (style) {
                case Typeface.BOLD:
                    typeface = StaticData.typeface_bold;
                    break;
                case Typeface.ITALIC:
                    typeface = StaticData.typeface_italic;
                    break;
                case Typeface.BOLD_ITALIC:
                    typeface = StaticData.typeface_boldItalic;
                    break;
                default:
                    typeface = StaticData.typeface_regular;
                    break;
            }
            // Before the fonts are loaded the view keeps its own typeface.
            if (typeface != null) {
                textView.setTypeface(typeface);
            }
        }
    }
}
