/*
 * Runs the runtime permission flow for the order activity's album and camera features. Each
 * request method opens the feature at once if the permission is held. Otherwise it either lets the
 * activity show a rationale with a PermissionRequest it can proceed with or cancel, or asks the
 * system with code 2 for storage or code 3 for the camera. The activity must forward its
 * permission results to handlePermissionResult, which routes those same codes to showing the
 * feature or to the denial callback.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MediaPermissions {

    /**
     * Album access needs only read access to external storage, and the camera only the camera
     * permission; the request objects below reuse these arrays.
     */
    private static final String[] albumPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    static void requestAlbum(ToBeOrderActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, albumPermissions)) {
            activity.showAlbum();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, albumPermissions)) {
            activity.showRationaleForAlbum(new AlbumPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, albumPermissions, 2);
        }
    }

    static void requestCamera(ToBeOrderActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.showCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
            activity.showRationaleForCamera(new CameraPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermissions, 3);
        }
    }

    /**
     * Any other request code is ignored, so codes used elsewhere in the activity pass through
     * untouched; verifyPermissions fails if an entry is not granted.
     */
    static void handlePermissionResult(ToBeOrderActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.showAlbum();
                } else {
                    activity.onAlbumDenied();
                }
                break;
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.showCamera();
                } else {
                    activity.onCameraDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending rationale dialog does not keep a destroyed activity
     * alive; both callbacks do nothing once it has been collected.
     */
    private static final class AlbumPermissionRequest implements PermissionRequest {
        private final WeakReference<ToBeOrderActivity> reference;

        private AlbumPermissionRequest(ToBeOrderActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ToBeOrderActivity target = this.reference.get();
            if (target == null) return;
            // Proceeding raises the system request again with code 2, the code
            // handlePermissionResult routes to the album outcome.
            ActivityCompat.requestPermissions(target, MediaPermissions.albumPermissions, 2);
        }

        @Override
        public void cancel() {
            ToBeOrderActivity target = this.reference.get();
            if (target == null) return;
            target.onAlbumDenied();
        }
    }

    /**
     * Camera counterpart of AlbumPermissionRequest, tied to request code 3 and the camera denial
     * callback.
     */
    private static final class CameraPermissionRequest implements PermissionRequest {
        private final WeakReference<ToBeOrderActivity> reference;

        private CameraPermissionRequest(ToBeOrderActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ToBeOrderActivity target = this.reference.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, MediaPermissions.cameraPermissions, 3);
        }

        @Override
        public void cancel() {
            ToBeOrderActivity target = this.reference.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }
}
