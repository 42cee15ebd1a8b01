/*
 * Colors the rating bar from app color resources when it is built. Filled and secondary (partly
 * filled) stars share the orange tint. The background behind empty stars gets the light gray.
 */
package com.talvavel.dirghdiamond.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

import com.talvavel.dirghdiamond.R;

/**
 * Rating bar whose filled stars are orange and empty stars light gray.
 */
public class ColoredRatingBar extends RatingBar {
    public ColoredRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange)));
        // Tinting secondary progress as well gives partly filled stars the same orange as full
        // ones.
        setSecondaryProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange)));
        setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_light_)));
    }
}
