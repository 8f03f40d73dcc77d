/*
 * Gates camera access for FragmentMyAccountInfo. If the permission is already held, the fragment's
 * getCameraPermission runs at once. If a rationale should be shown, the fragment receives a
 * PermissionRequest whose proceed asks the system for the permission and whose cancel reports
 * denial. Otherwise the system request goes out directly with request code 1.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper2 {
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    static void requestCameraPermission(FragmentMyAccountInfo target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(),PERMISSIONS)) {
            target.getCameraPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSIONS)){
            target.showRationaleForCamera(new CameraPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSIONS, 1);
        }
    }

    private static final class CameraPermissionRequest implements PermissionRequest {
        /**
         * Weak reference, so a pending rationale does not keep the fragment alive; once the
         * fragment has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<FragmentMyAccountInfo> infoRef;

        private CameraPermissionRequest(FragmentMyAccountInfo target) {
            this.infoRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            FragmentMyAccountInfo target = infoRef.get();
            if (target != null) {
                //调用动态权限
                target.requestPermissions(PERMISSIONS,1);
            }
        }

        @Override
        public void cancel() {
            FragmentMyAccountInfo target = infoRef.get();
            if (target != null) {
                target.deniedCameraPermission();
            }
        }

    }
}
