package com.talvavel.dirghdiamond.widget;

import android.content.Context;
import android.graphics.Typeface;

import com.talvavel.dirghdiamond.utils.Utils;

/**
 * The asset font for a DTextView "font" attribute value: 2 bold, 3 Orbitron, anything else normal.
 */
public class FontUtils {

    public static Typeface fontName(Context context, int font) {
        switch (font) {
            case 2:
                return Utils.getBold(context);
            case 3:
                return Utils.getOrbitron(context);
            default:
                return Utils.getNormal(context);
        }
    }
}
