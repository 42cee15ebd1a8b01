/*
 * Wraps the support library's permission calls for one activity. The check methods report whether
 * camera, read-storage or write-storage permission is granted right now. Each request method asks
 * for one permission under its own request code. A request does not answer at once: the outcome
 * reaches the activity's onRequestPermissionsResult, so a caller checks, requests if needed, and
 * acts in that callback.
 */
package com.talvavel.dirghdiamond.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Run-time permission checks and requests for an activity. The request codes are the ones the
 * activities' onRequestPermissionsResult handle.
 */
public class MarshMallowPermission {

    /**
     * The three codes are distinct, so the result handler can tell which request it is answering.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    private static final int READ_EXTERNAL_PERMISSION_REQUEST_CODE = 23;
    private static final int WRITE_EXTERNAL_PERMISSION_REQUEST_CODE = 24;

    private final Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    private boolean isGranted(String permission) {
        // Anything other than PERMISSION_GRANTED, whether denied or never asked, gives false.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermissionForCamera() {
        return isGranted(Manifest.permission.CAMERA);
    }

    public boolean checkPermissionForReadexternal() {
        return isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean checkPermissionForWriteexternal() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestPermissionForCamera() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST_CODE);
    }

    public void requestPermissionForReadexternal() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                READ_EXTERNAL_PERMISSION_REQUEST_CODE);
    }

    public void requestPermissionForWriteexternal() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                WRITE_EXTERNAL_PERMISSION_REQUEST_CODE);
    }
}
