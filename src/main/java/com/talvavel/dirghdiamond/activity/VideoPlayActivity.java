/*
 * Loads the URL passed in the "url" intent extra into a WebView with JavaScript on. The back icon
 * closes the screen; nothing else is done with the page.
 */
package com.talvavel.dirghdiamond.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvavel.dirghdiamond.R;

/**
 * Shows the page at extra "url" (a stone's video) in a WebView.
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        // Without this, any player on the page that is driven by script does not run.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links and redirects load inside this WebView instead of going
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * The menu icon works as a back button.
     */
    @OnClick(R.id.imgMenu)
    public void Back(View view) {
        finish();
    }
}
