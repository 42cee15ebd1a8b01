// Stand-in for the fancyshowcase library's OnViewInflateListener, written from the app's calls.
package me.toptas.fancyshowcase;

import android.view.View;

public interface OnViewInflateListener {

    void onViewInflated(View view);
}
