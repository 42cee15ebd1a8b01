package com.talvavel.dirghdiamond.activity;

import android.os.Bundle;

/**
 * Shows a stone's certificate, the page at extra "GIA", in VideoPlayActivity's WebView.
 */
public class GIACertificateActivity extends VideoPlayActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("GIA"));
        super.onCreate(savedInstanceState);
    }
}
