/*
 * Sets up the navigation drawer and the title, then points the layout's WebView at the FAQ HTML
 * bundled in the app's assets folder.
 */
package com.talvavel.dirghdiamond.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.talvavel.dirghdiamond.R;

/**
 * Shows the FAQ page that ships with the app (assets/faq.html).
 */
public class FaqActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        initDrawer();
        setTitleText(getString(R.string.menu_faq));
        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/faq.html");
    }
}
