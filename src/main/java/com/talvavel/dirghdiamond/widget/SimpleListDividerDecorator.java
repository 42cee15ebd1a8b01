package com.talvavel.dirghdiamond.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a horizontal divider under each row of a vertical list. With overlap the divider is drawn
 * over the bottom of the row; without it each row gets room for the divider below it.
 */
public class SimpleListDividerDecorator extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mDividerHeight;
    private final boolean mOverlap;

    public SimpleListDividerDecorator(Drawable divider, boolean overlap) {
        mDivider = divider;
        mDividerHeight = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
        mOverlap = overlap;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int offset = mOverlap ? 0 : mDividerHeight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int bottom = child.getBottom() + (int) child.getTranslationY() + offset;
            mDivider.setAlpha((int) (child.getAlpha() * 255));
            mDivider.setBounds(left, bottom - mDividerHeight, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mOverlap ? 0 : mDividerHeight);
    }
}
