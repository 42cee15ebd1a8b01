/*
 * A TextView used as a segment that switches between a selected and an unselected look. It keeps
 * the app's normal typeface in both states.
 */
package com.talvavel.dirghdiamond.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.utils.Utils;

public class TextViewSegment extends TextView {
    public TextViewSegment(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }
    public TextViewSegment(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    public TextViewSegment(Context context)
    {
        super(context);
        init();
    }

    public void init()
    {
        // Skipped in the layout editor, where Utils cannot load the font.
        if(!isInEditMode()) {
            setTypeface(Utils.getNormal(getContext()));
        }
    }
    @Override
    public void setSelected(boolean param) {
        if(param)
        {
            setBackgroundResource(R.drawable.round_border_selected);
            setTextAppearance(getContext(), R.style.txt_primary_);
            setTypeface(Utils.getNormal(getContext()));
        }
        else
        {
            setBackgroundResource(R.drawable.round_border);
            setTextAppearance(getContext(), R.style.gray_light_);
            setTypeface(Utils.getNormal(getContext()));
        }
        super.setSelected(param);
    }
}
