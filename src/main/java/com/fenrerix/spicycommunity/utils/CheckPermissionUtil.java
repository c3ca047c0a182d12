/*
 * Checks and requests the fine and coarse location permissions on behalf of one listener. A check
 * either calls agreePermission at once or starts a request from the activity or from a given
 * fragment. The host must then forward its onRequestPermissionsResult here. There the shared
 * REQUEST_CODE filters out other requests, and the grant results decide between agreePermission
 * and disagreePermisson.
 */
package com.fenrerix.spicycommunity.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 定位权限检测：已有权限直接回调 agreePermission，没有则申请，结果经 onRequestPermissionsResult 回调
 */
public class CheckPermissionUtil {

    public interface OnDoSomethingAfterCheckPermisson {
        void agreePermission();

        void disagreePermisson();
    }

    /**
     * Shared by both request paths; onRequestPermissionsResult uses it to ignore results of
     * unrelated requests.
     */
    private static final int REQUEST_CODE = 0x101;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Activity mActivity;
    private final OnDoSomethingAfterCheckPermisson mListener;

    public CheckPermissionUtil(Activity activity, OnDoSomethingAfterCheckPermisson listener) {
        this.mActivity = activity;
        this.mListener = listener;
    }

    public void checkMyPermmisson() {
        if (hasPermission()) {
            mListener.agreePermission();
        } else {
            // The listener is not called here; the answer arrives only if the host forwards
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(mActivity, PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * 由 fragment 申请，结果回到 fragment 的 onRequestPermissionsResult
     */
    public void checkMyPermmisson(Fragment fragment) {
        if (hasPermission()) {
            mListener.agreePermission();
        } else {
            fragment.requestPermissions(PERMISSIONS, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int result : grantResults) {
            // One granted entry is enough, so coarse granted with fine denied counts as agreed; an
            // empty grantResults, as from a cancelled dialog, counts as denied.
            if (result == PackageManager.PERMISSION_GRANTED) {
                mListener.agreePermission();
                return;
            }
        }
        mListener.disagreePermisson();
    }

    private boolean hasPermission() {
        for (String permission : PERMISSIONS) {
            // Either permission already being granted counts, the same rule
            // onRequestPermissionsResult applies.
            if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
