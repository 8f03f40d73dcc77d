package com.brivevex.tutushop.ui;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * A helper for camera permission request.
 */
final class CameraPermissionHelper {

  private static final String[] cameraPermissions = {Manifest.permission.CAMERA};

  /**
   * Request for camera permission.
   *
   * @param fragment {@link FragmentAddGoodsNew}
   */
  static void requestCameraPermission(FragmentAddGoodsNew fragment) {

    // This is a three-way check. If the permission is already granted, the flow continues at once.
    // If the system asks for a rationale, the fragment shows it and later decides through the
    // request object. Otherwise the permission is requested directly.
    if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraPermissions)) {
      // The permission has granted.
      fragment.getCameraPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(
        fragment, cameraPermissions)) {
      // Must show some rationale message to user.
      fragment.showRationaleForCamera(new CameraPermissionRequest(fragment));
    } else {
      // Request for permissions.
      fragment.requestPermissions(cameraPermissions, 0);
    }
  }

  /**
   * This is a permission request to request for camera permission. It should request
   * again or cancel to deny camera permission, and then to handle the result according the
   * user's behavior.
   */
  private static final class CameraPermissionRequest implements PermissionRequest {

    /**
     * A weak reference keeps a pending rationale from holding the fragment alive. Once the
     * fragment is collected, proceed and cancel do nothing.
     */
    private final WeakReference<FragmentAddGoodsNew> fragmentRef;

    private CameraPermissionRequest(FragmentAddGoodsNew fragment) {
      fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void proceed() {
      // Request for camera permission.
      FragmentAddGoodsNew fragment = fragmentRef.get();
      if (fragment != null) {
        // This uses request code 0, the same as the direct request, so one result handler covers
        // both paths.
        fragment.requestPermissions(cameraPermissions, 0);
      }
    }

    @Override
    public void cancel() {
      // Camera permission is denied.
      FragmentAddGoodsNew fragment = fragmentRef.get();
      if (fragment != null) {
        fragment.deniedCameraPermission();
      }
    }
  }
}
