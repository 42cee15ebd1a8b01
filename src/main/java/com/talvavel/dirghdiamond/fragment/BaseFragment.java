/*
 * Base for fragments hosted by a BaseActivity. Progress dialogs, toasts and the connection check
 * are forwarded to the host, while storage permission checks, gallery picking and keyboard hiding
 * run here. Every forwarding call casts getActivity(), so the fragment must be attached to a
 * BaseActivity.
 */
package com.talvavel.dirghdiamond.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talvavel.dirghdiamond.activity.BaseActivity;
import com.talvavel.dirghdiamond.utils.Utils;

/**
 * Fragment of a BaseActivity screen: the dialogs, toasts and connection check are the host's.
 * Permissions are requested by the fragment, so that its onRequestPermissionsResult gets the
 * result: code 1 for the storage permissions, code 2 for the gallery.
 */
public class BaseFragment extends Fragment {

    /**
     * Both storage requests share code 1, so a result with it doesn't tell a read request from a
     * write request.
     */
    private static final int REQUEST_CODE_STORAGE = 1;
    private static final int REQUEST_CODE_GALLERY_PERMISSION = 2;

    /**
     * A host of any other type makes this cast throw ClassCastException.
     */
    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public boolean checkInternet() {
        return getBaseActivity().checkInternet();
    }

    public void showNoInternetDialog() {
        getBaseActivity().showNoInternetDialog();
    }

    public void showDialog(String message) {
        getBaseActivity().showDialog(message);
    }

    public void dismissDialog() {
        getBaseActivity().dismissDialog();
    }

    public void showToast(String text, int duration) {
        getBaseActivity().showToast(text, duration);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermissionForReadExternalStorage() {
        return isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean checkPermissionForWriteExternalStorage() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestPermissionForReadExternalStorage() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
    }

    public void requestPermissionForWriteExternalStorage() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
    }

    /**
     * Picks an image; the result comes to onActivityResult with BaseActivity.REQUEST_CODE_GALLERY.
     */
    public void openGallery() {
        // Without read permission this only asks for it, under code 2; the picker opens on a call
        // made once the permission is held.
        if (!checkPermissionForReadExternalStorage()) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_GALLERY_PERMISSION);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Started from the fragment, so the fragment's own onActivityResult receives the
            // picked image.
            startActivityForResult(intent, BaseActivity.REQUEST_CODE_GALLERY);
        }
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view stands in, so Utils.hideKeyBoard always gets a
            // view.
            view = activity.getWindow().getDecorView();
        }
        Utils.hideKeyBoard(activity, view);
    }
}
