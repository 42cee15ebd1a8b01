package com.talvavel.dirghdiamond.utils;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Hands out the client that every server call posts through.
 */
public class AsyncHttpRequest {

    private static final int TIMEOUT = 60 * 1000;

    public static AsyncHttpClient newRequest() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(TIMEOUT);
        return client;
    }
}
