package com.talvavel.dirghdiamond.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText with the font and compound drawables given by the DTextView attributes.
 */
public class DEditText extends EditText {
    public DEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            TextViewHelper.setTypeface(context, this, attrs);
        }
    }

    public String getString() {
        return getText().toString();
    }
}
