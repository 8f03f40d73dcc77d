package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Stand-in for GalleryFinal's cn.finalteam.galleryfinal.GalleryFinal (photo picker): a pick opens
 * the device's picture chooser through PhotoSelectActivity (declared in the app's manifest). Where
 * the device has no chooser (no UI), the pictures in its Pictures folder are taken instead, up to
 * the allowed number. Results come through the OnHanlderResultCallback on the main thread.
 */
public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;
    static int pendingRequestCode;
    static FunctionConfig pendingConfig;
    static OnHanlderResultCallback pendingCallback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        Context context = coreConfig.getContext();
        if (PhotoSelectActivity.pickIntent(config).resolveActivity(context.getPackageManager()) == null) {
            deliver(requestCode, pictures(config.isMutiSelect() ? config.getMaxSize() : 1), callback);
            return;
        }
        pendingRequestCode = requestCode;
        pendingConfig = config;
        pendingCallback = callback;
        context.startActivity(new Intent(context, PhotoSelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The first max pictures of the device's Pictures folder, by name. */
    static List<PhotoInfo> pictures(int max) {
        List<PhotoInfo> result = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files == null) {
            return result;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (result.size() < max && file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                    || name.endsWith(".png") || name.endsWith(".webp") || name.endsWith(".gif"))) {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoId(result.size() + 1);
                info.setPhotoPath(file.getAbsolutePath());
                result.add(info);
            }
        }
        return result;
    }

    static void deliver(final int requestCode, final List<PhotoInfo> photos, final OnHanlderResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (photos.isEmpty()) {
                    callback.onHanlderFailure(requestCode, "没有选择图片");
                } else {
                    callback.onHanlderSuccess(requestCode, photos);
                }
            }
        });
    }
}
