/*
 * A TextView with the app's normal typeface that switches styles on selection. When unselected it
 * shows a transparent border and black text, unlike the gray look of TextViewSegment.
 */
package com.talvavel.dirghdiamond.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.utils.Utils;

public class TextViewSimple extends TextView
{
    public TextViewSimple(Context context) {
        super(context);
        init();
    }

    public TextViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init()
    {
        // Font loading is skipped in the layout editor preview.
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
            setBackgroundResource(R.drawable.round_border_transperent);
            setTextAppearance(getContext(), R.style.txt_black_);
            setTypeface(Utils.getNormal(getContext()));
        }
        super.setSelected(param);
    }

}
