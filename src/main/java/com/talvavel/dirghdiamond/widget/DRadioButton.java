package com.talvavel.dirghdiamond.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton with the font and compound drawables given by the DTextView attributes.
 */
public class DRadioButton extends RadioButton {
    public DRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            TextViewHelper.setTypeface(context, this, attrs);
        }
    }
}
