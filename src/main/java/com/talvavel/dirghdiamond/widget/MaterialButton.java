/*
 * Sets the bold typeface from Utils once the base Button has read its XML attributes; nothing else
 * changes.
 */
package com.talvavel.dirghdiamond.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.talvavel.dirghdiamond.utils.Utils;

/**
 * Button in the app's bold font.
 */
public class MaterialButton extends Button {
    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in layout previews, where isInEditMode() returns true.
        if (!isInEditMode()) {
            setTypeface(Utils.getBold(context));
        }
    }
}
