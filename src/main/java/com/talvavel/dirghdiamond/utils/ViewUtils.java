/*
 * Tests whether a point lies inside a view's bounds shifted by its current translation, edges
 * included.
 */
package com.talvavel.dirghdiamond.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewUtils {

	public static boolean hitTest(View v, int x, int y) {
		// Adding 0.5 rounds 2.6 to 3.
		final int tx = (int) (ViewCompat.getTranslationX(v) + 0.5f);
		final int ty = (int) (ViewCompat.getTranslationY(v) + 0.5f);
		final int left = v.getLeft() + tx;
		final int right = v.getRight() + tx;
		final int top = v.getTop() + ty;
		final int bottom = v.getBottom() + ty;

		return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
	}

}
