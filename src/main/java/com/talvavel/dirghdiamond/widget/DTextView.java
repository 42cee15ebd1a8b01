package com.talvavel.dirghdiamond.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with the font and compound drawables given by the DTextView attributes.
 */
public class DTextView extends TextView {
    public DTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            TextViewHelper.setTypeface(context, this, attrs);
        }
    }
}
