/*
 * Applies the DTextView attributes to a TextView: it loads up to four compound drawables and a
 * font code from the styled attributes, then sets the drawables and the typeface from FontUtils.
 * The helper is static and keeps no state, and it recycles the typed array before it returns.
 */
package com.talvavel.dirghdiamond.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.talvavel.dirghdiamond.R;

class TextViewHelper {

  static void setTypeface(Context context, TextView textView, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DTextView);
    Drawable left = null, top = null, right = null, bottom = null;

    // DTextView styleable indices: 0 bottom, 1 left, 2 right, 3 font, 5 top
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // From Lollipop on, TypedArray can inflate the drawables directly.
      left = typedArray.getDrawable(1);
      right = typedArray.getDrawable(2);
      bottom = typedArray.getDrawable(0);
      top = typedArray.getDrawable(5);
    } else {
      // On older versions, each resource id is resolved through AppCompatResources, which can also
      // load vector drawables. A missing attribute gives -1 and leaves that side null.
      int resourceIdL = typedArray.getResourceId(1, -1);
      int resourceIdR = typedArray.getResourceId(2, -1);
      int resourceIdBo = typedArray.getResourceId(0, -1);
      int resourceIdT = typedArray.getResourceId(5, -1);
      if (resourceIdL != -1) left = AppCompatResources.getDrawable(context, resourceIdL);
      if (resourceIdR != -1) right = AppCompatResources.getDrawable(context, resourceIdR);
      if (resourceIdBo != -1) bottom = AppCompatResources.getDrawable(context, resourceIdBo);
      if (resourceIdT != -1) top = AppCompatResources.getDrawable(context, resourceIdT);
    }

    // When no font attribute is set, code 1 is passed to FontUtils.
    Typeface typeface = FontUtils.fontName(context, typedArray.getInt(3, 1));


    // The call is skipped when all four are null, so drawables set by other means are not cleared.
    if (left != null ||  top != null || right != null || bottom != null){
      textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
    textView.setTypeface(typeface);
    typedArray.recycle();
  }

}
