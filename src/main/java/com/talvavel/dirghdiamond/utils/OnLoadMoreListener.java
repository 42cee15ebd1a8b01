/*
 * Called once per page when a scrolled list nears its end.
 */
package com.talvavel.dirghdiamond.utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}
