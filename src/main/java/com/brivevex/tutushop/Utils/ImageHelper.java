/*
 * Static helpers for choosing, capturing, cropping, compressing and listing images, plus builders
 * for Universal Image Loader display options and sized image URLs. The gallery, camera and crop
 * flows share the static cropFile and cropFileName. initCropFile makes a fresh target file, a
 * picker or camera intent is launched, and the result handlers copy the chosen content into
 * cropFile. They then either notify a CropCallback or start the system crop intent, which writes
 * back into the same file. compress downsamples a file toward a target size and writes a new JPEG,
 * falling back to the source path on failure. The MediaStore queries return image paths
 * newest-first, optionally marked against a selection list.
 */
package com.brivevex.tutushop.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.config.AppConfig;
import com.brivevex.tutushop.model.ChoosableImage;
import com.brivevex.tutushop.model.ImageBean;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片选择和剪切工具类
 */
public class ImageHelper {

    /**
     * Shared target of the pick, capture and crop flows. Each initCropFile call replaces it, so a
     * result handler must run before another flow starts, or it will act on the newer file.
     */
    public static File cropFile;
    /**
     * Name of the most recent temp image. The capture branches for the listed manufacturers set it
     * without updating cropFile.
     */
    public static String cropFileName;

    private static final String TAG = ImageHelper.class.getSimpleName();

    /**
     * Replaces the view's layout params with RelativeLayout params: full screen width, and a
     * height of two thirds of it. Integer division runs first, so width 1080 gives 1080/3*2 = 720,
     * and width 1000 gives 333*2 = 666.
     */
    public static void setDynamicHeaderImage(ImageView imageView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Application.instance.getScreentSize()
                .getWidth(), Application.instance.getScreentSize().getWidth() / 3 * 2);
        imageView.setLayoutParams(params);
    }

    /**
     * Wraps the pair in an ImageSize without checking either value.
     */
    public static ImageSize setImageSize(int width, int height) {
        return new ImageSize(width, height);
    }

    public static String getCaptureImageAbsolutePath(Context context, Uri uri) {
        String absolutePath = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null,
                null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                absolutePath = "file:///"
                        + cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
            }
        } finally {
            // Closing in finally releases the cursor even when the column lookup or getString
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return absolutePath;
    }

    /**
     * get the specified size image url
     * 获得指定尺寸图片的URL
     */
    public static String getSpecifiedSizeImageUrl(String imageUrl, int width, int height, int quality) {
        StringBuilder builder = new StringBuilder();
        builder.append(imageUrl).append("@").append(width).append("w_")
                .append(height).append("h_").append(quality)
                .append("q_1e_1x_1o.jpg");

        return builder.toString();
    }

    /**
     * 获得指定尺寸图片的URL
     */
    public static String getSpecifiedSizeImageUrl(String imageUrl, int imageSize) {
        StringBuilder builder = new StringBuilder();
        builder.append(imageUrl).append("@").append(imageSize).append("w_")
                .append(imageSize).append("h_").append(100)
                .append("q_1e_1x_1o.jpg");

        return builder.toString();
    }

    /**
     * 初始化ImageLoader
     * default:RGB_565
     */
    public static DisplayImageOptions initImageLoader(int emptyUri, int fail, boolean cacheDisk,
                                                      boolean cacheMemo) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Zero means no placeholder resource, so that option is left at the library default.
        if (emptyUri != 0)
            builder.showImageForEmptyUri(emptyUri);
        if (fail != 0)
            builder.showImageOnFail(fail);
        // Every view is cleared before loading. The image is scaled exactly to the target, decoded
        // as RGB_565 with EXIF orientation ignored, and faded in over 300 ms.
        builder.resetViewBeforeLoading(true)
                .cacheOnDisk(cacheDisk)
                .cacheInMemory(cacheMemo)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(false)
                .displayer(new FadeInBitmapDisplayer(300));
        return builder.build();
    }

    /**
     * 初始化ImageLoader，并指定淡入时长
     * default:RGB_565
     */
    public static DisplayImageOptions initImageLoader(int emptyUri, int fail, boolean cacheDisk,
                                                      boolean cacheMemo, int count) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (emptyUri != 0)
            builder.showImageForEmptyUri(emptyUri);
        if (fail != 0)
            builder.showImageOnFail(fail);
        builder.resetViewBeforeLoading(true)
                .cacheOnDisk(cacheDisk)
                .cacheInMemory(cacheMemo)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(false)
                .displayer(new FadeInBitmapDisplayer(count));
        return builder.build();
    }

    /**
     * 获取相册图片
     */
    public static List<String> getAlumbImages(Context context) {
        // Newest-first by DATE_TAKEN. Unlike getImagePaths(Context), it drops empty paths as well
        // as null ones.
        List<String> datas = new ArrayList<String>();
        String[] projections = {Images.Media.MIME_TYPE, Images.Media.DATA};
        Cursor cursor = context.getContentResolver().
                query(Images.Media.EXTERNAL_CONTENT_URI,
                        projections, null, null,
                        Images.Media.DATE_TAKEN + " DESC");
        while (cursor.moveToNext()) {
            String path = cursor.
                    getString(cursor.getColumnIndex(Images.Media.DATA));
            if (!TextUtils.isEmpty(path)) {
                datas.add(path);
            }
        }
        cursor.close();
        return datas;
    }

    public static List<String> uri2Path(List<String> data) {
        List<String> datas = new ArrayList<>();
        for (String path : data) {
            datas.add(new String("file://" + path));
        }
        return datas;
    }

    /**
     * A fresh crop file is created before the picker opens, so the result handler has a target.
     * The intent starts only when some activity can handle it; otherwise nothing visible happens.
     * resultCode is used as the request code.
     */
    public static void openGalleryForResult(Fragment fragment, int resultCode) {
        if (fragment != null && fragment.getActivity() != null) {
            PackageManager packageManager = fragment.getActivity().getPackageManager();
            initCropFile();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            if (intent.resolveActivity(packageManager) != null) {
                fragment.startActivityForResult(intent, resultCode);
            }
        }
    }

    /**
     * Like the fragment overload, except the context must be an Activity, because it is cast to
     * start the picker.
     */
    public static void openGalleryForResult(Context context, int resultCode) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            initCropFile();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            if (intent.resolveActivity(packageManager) != null) {
                ((Activity) context).startActivityForResult(intent, resultCode);
            }
        }
    }

    /**
     * Picks a unique ".jpeg" name and creates an empty file with it. The file goes in the temp
     * cache dir when external storage is mounted, otherwise in the app's internal files dir.
     */
    public static void initCropFile() {
        cropFileName = StringUtils.getUniqueString() + ".jpeg";
        cropFile = new File(FileUtils.getTempCacheDir(), cropFileName);
        try {
            String externalStorageState = Environment.getExternalStorageState();
            cropFileName = StringUtils.getUniqueString() + ".jpeg";
            LogUtils.d(TAG, "initCropFile--ExternalStorageState:" + externalStorageState);
            // "mounted" is the value Environment.MEDIA_MOUNTED holds.
            if ("mounted".equals(externalStorageState)) {
                cropFile = new File(FileUtils.getTempCacheDir(), cropFileName);
            } else {
                cropFile = new File(Application.instance.getFilesDir(), cropFileName);
            }
            // An IOException from createNewFile is only printed, leaving cropFile pointing at a
            // path that may not exist yet.
            if (!cropFile.exists()) {
                cropFile.createNewFile();
            }

        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Decodes srcPath downsampled toward width x height and re-encodes it as JPEG at quality 100.
     * The result goes to a new timestamped file under AppConfig.ROOT_PATH + "pic/", and that path
     * is returned. Empty input returns null; a thrown failure returns srcPath.
     */
    public static String compress(String srcPath, int width, int height) {
        if (TextUtils.isEmpty(srcPath)) {
            return null;
        }

        FileOutputStream os = null;
        String path = AppConfig.ROOT_PATH + "pic/" + System.currentTimeMillis() + ".jpeg";

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;// 只读边,不读内容
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns
            // no bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            options.inJustDecodeBounds = false;
            int w = options.outWidth;
            int h = options.outHeight;
            float hh = height;
            float ww = width;

            // 缩放比,用高或者宽其中较大的一个数据进行计算
            float wr = new Float(w) / new Float(ww);
            float hr = new Float(h) / new Float(hh);

            // The sample factor is the larger of the two ratios, rounded. For example, 4000x3000
            // into 800x800 gives wr 5.0 and hr 3.75, so be = 5.
            int be;
            if (wr > hr) {
                be = Math.round(wr);
            } else {
                be = Math.round(hr);
            }

            // Sources smaller than the target give ratios below 1, e.g. 400x300 into 800x800 gives
            // 0.5 and 0.375, so be rounds to 1. The clamp keeps any result of 0 at 1, so the image
            // is decoded at full size and never upscaled.
            if (be < 1) be = 1;

            options.inSampleSize = be;
            bitmap = BitmapFactory.decodeFile(srcPath, options);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // If decoding fails, no file is written and the original path is returned.
            if (bitmap == null) {
                return srcPath;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            // The output file is created only after the bitmap was decoded and encoded into
            // memory.
            FileUtils.createFile(path);
            os = new FileOutputStream(new File(path));
            os.write(baos.toByteArray());
            os.flush();
        } catch (Throwable e) {
            // Any Throwable, including an out-of-memory error while decoding, is reported to the
            // crash reporter, and the source path is returned instead.
            CrashReporter.postCatchedException(new Throwable(e.getMessage() + ""));
            path = srcPath;
            LogUtils.e(e.getMessage() + "");
        } finally {
            // A failure while closing is reported, but it does not change the returned path.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    CrashReporter.postCatchedException(new Throwable(e.getMessage() + ""));
                }
            }
        }
        return path;
    }

    /**
     * Used by the gallery-result flows. onSelectDone fires after the picked content has been
     * copied into cropFile; onSelectFail fires when opening or copying throws.
     */
    public interface CropCallback {

        void onSelectDone();

        void onSelectFail();
    }

    /**
     * 通过系统相机拍摄照片
     */
    public static void captureForResult(Context context, int resultCode) {
        // For these manufacturers, the camera writes to a new temp-cache file whose name is stored
        // only in cropFileName. cropFile is not updated, so the caller reading the photo must
        // build its path from cropFileName.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("LeMobile")) {
            cropFileName = StringUtils.getUniqueString() + ".jpeg";
            Uri imageUri = Uri.fromFile(new File(FileUtils.getTempCacheDir(), cropFileName));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
            ((Activity) context).startActivityForResult(intent, resultCode);
        } else {
            // Other devices get a fresh cropFile as EXTRA_OUTPUT, and the size and return-data
            // extras go to the camera app. A missing camera app shows a toast instead of throwing.
            initCropFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                Uri imageUri = Uri.fromFile(cropFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("outputX", 100);
                intent.putExtra("outputY", 100);
                intent.putExtra("return-data", true);
                ((Activity) context).startActivityForResult(intent, resultCode);
            } catch (ActivityNotFoundException e) {
                ToastManager.getInstance().showToast(context, "无法获取图片", Toast.LENGTH_SHORT);

            }
        }
    }

    /**
     * 通过系统相机拍摄照片
     */
    public static void captureForResult(Fragment fragment, int resultCode) {
        // Fragment variant. Its manufacturer list has one entry more than the Context variant's.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("LeMobile") || Build.MANUFACTURER.equalsIgnoreCase("OnePlus")) {
            cropFileName = StringUtils.getUniqueString() + ".jpeg";
            Uri imageUri = Uri.fromFile(new File(FileUtils.getTempCacheDir(), cropFileName));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            fragment.startActivityForResult(intent, resultCode);
        } else {
            initCropFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                Uri imageUri = Uri.fromFile(cropFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("outputX", 100);
                intent.putExtra("outputY", 100);
                intent.putExtra("return-data", true);
                fragment.startActivityForResult(intent, resultCode);
            } catch (ActivityNotFoundException e) {
                ToastManager.getInstance().showToast(fragment.getActivity(), "无法获取图片", Toast.LENGTH_SHORT);
            }
        }
    }


    /**
     * Starts the system crop action on cropFile in place: a square crop box, scaled to a 300x300
     * JPEG and written back to the same file instead of returned as data. cropFile must already
     * hold the image; when it is null, only a toast is shown.
     */
    public static void cropImage(Fragment fragment, int reqNum) {
        if (fragment != null) {
            if (cropFile == null) {
                ToastManager.getInstance().showToast(fragment.getActivity(), "图片处理错误");
            } else {
                LogUtils.d(TAG, "cropImage--mFileTemp:" + cropFile);
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(Uri.fromFile(cropFile), "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 3);// 裁剪框比例
                intent.putExtra("aspectY", 3);
                intent.putExtra("outputX", 300);// 输出图片大小
                intent.putExtra("outputY", 300);
                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cropFile));
                fragment.startActivityForResult(intent, reqNum);
            }
        }
    }

    /**
     * Calls onSelectDone at once without touching cropFile; a null callback throws
     * NullPointerException.
     */
    public static void cropImage(CropCallback callback) {
        callback.onSelectDone();
    }

    /**
     * Logs the previous crop file, replaces it with a fresh one and copies the picked content into
     * it before signalling done. A missing fragment, activity or uri shows a format-error toast
     * and fires no callback. Any exception, such as an unreadable uri, calls onSelectFail when a
     * callback was given.
     */
    public static void galleryResultCropImage(Fragment fragment, Uri uri, CropCallback callback) {
        try {
            if (fragment != null && fragment.getActivity() != null && uri != null) {
                LogUtils.d(TAG, "getCorpFile:" + getCropFile());
                initCropFile();
                InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri);
                copyToCropFile(in);
                callback.onSelectDone();
            } else {
                ToastManager.getInstance().showToast(Application.instance, R.string.image_format_fail, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while creating temp file", e);
            if (callback != null) {
                callback.onSelectFail();
            }
        }
    }

    /**
     * 矫正图片
     */
    public static void tochange(Fragment fragment,Uri uri) {
        // Decodes the image at full resolution, inserts a copy into the media store and asks for a
        // media scan of uri. It then rotates the image by its EXIF angle and saves the result into
        // cropFile. Every exception is swallowed, so a failure before saving leaves cropFile as it
        // was and signals nothing.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            InputStream boundsIn = fragment.getActivity().getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(boundsIn, null, opts);
            } finally {
                boundsIn.close();
            }
            // The bounds pass does not affect sampling, because inSampleSize is fixed at 1.
            opts.inSampleSize = 1;
            opts.inJustDecodeBounds = false;
            InputStream bitmapIn = fragment.getActivity().getContentResolver().openInputStream(uri);
            Bitmap cmbitmap;
            try {
                cmbitmap = BitmapFactory.decodeStream(bitmapIn, null, opts);
            } finally {
                bitmapIn.close();
            }
            MediaStore.Images.Media.insertImage(fragment.getActivity().getContentResolver(), cmbitmap, null, null);
            fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // EXIF is read with uri.getPath() used as a file path. If that read fails, the angle
            // is 0 and the bitmap is copied unrotated.
            int degree = getBitmapDegree(uri.getPath());

            Matrix matrix = new Matrix();

            matrix.postRotate(degree);

            Bitmap bmp = Bitmap.createBitmap(cmbitmap, 0, 0, cmbitmap.getWidth(), cmbitmap.getHeight(), matrix, true);
            saveBitmap(bmp);
        } catch (Exception e) {
        }
    }
    /**
     * Deletes cropFile and rewrites it with PNG-encoded data. Write errors are only printed, and
     * cropFile must be non-null.
     */
    private static void saveBitmap(Bitmap bitmap) {
        Log.e(TAG, "保存图片");
        if (cropFile.exists()) {
            cropFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(cropFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            Log.i(TAG, "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Like the fragment overload, but the stream is opened before initCropFile, so an unreadable
     * uri fails before a new crop file is created.
     */
    public static void galleryResultCropImage(Context context, Uri uri, CropCallback callback) {
        try {
            if (context != null && uri != null) {

                InputStream in = context.getContentResolver().openInputStream(uri);
                LogUtils.d(TAG, "getCorpFile:" + getCropFile());
                initCropFile();
                copyToCropFile(in);
                callback.onSelectDone();
            } else {
                ToastManager.getInstance().showToast(Application.instance, R.string.image_format_fail, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while creating temp file", e);
            if (callback != null) {
                callback.onSelectFail();
            }
        }
    }

    /**
     * Copies into the current cropFile without calling initCropFile, so it relies on the file made
     * when the picker opened, and then starts the crop intent with reqNum. Errors, including a
     * null cropFile, are only logged.
     */
    public static void galleryResultCropImage(Fragment fragment, Uri uri, int reqNum) {
        try {
            if (fragment != null && fragment.getActivity() != null && uri != null) {

                InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri);
                copyToCropFile(in);
                cropImage(fragment, reqNum);
            } else {
                ToastManager.getInstance().showToast(Application.instance, "该照片格式有误,请重选!");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while creating temp file", e);

        }
    }

    public static File getCropFile() {
        return cropFile;
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is flushed or closed here.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Overwrites cropFile's previous content. The output is closed even when copying throws, and
     * the input is closed even when the output cannot be opened.
     */
    private static void copyToCropFile(InputStream in) throws IOException {
        try {
            OutputStream output = new FileOutputStream(getCropFile());
            try {
                copyStream(in, output);
            } finally {
                output.close();
            }
        } finally {
            in.close();
        }
    }


    /**
     * 获取具可以存放图片路径的文件集合
     */
    public static List<String> getImagePaths(Context context) {
        // Lists the DATA paths of all external images, newest-first by DATE_TAKEN, skipping null
        // paths.
        List<String> result = new ArrayList<String>();
        String[] projections = {Images.Media.MIME_TYPE, Images.Media.DATA};
        Cursor cursor = context.getContentResolver().
                query(Images.Media.EXTERNAL_CONTENT_URI,
                        projections, null, null,
                        Images.Media.DATE_TAKEN + " DESC");
        while (cursor.moveToNext()) {
            String path = cursor.
                    getString(cursor.getColumnIndex(Images.Media.DATA));
            if (path != null) {
                result.add(path);
            }
        }
        cursor.close();
        return result;
    }

    /**
     * 获取相册图片，并按已选列表设置选中状态
     */
    public static List<ImageBean> getImagePaths(Context context, List<String> selectedImagePathList) {
        // Makes one ImageBean per non-null path, checked when its url equals an entry of the
        // selection list.
        List<ImageBean> result = new ArrayList<ImageBean>();
        String[] projections = {Images.Media.MIME_TYPE, Images.Media.DATA};
        Cursor cursor = context.getContentResolver().
                query(Images.Media.EXTERNAL_CONTENT_URI,
                        projections, null, null,
                        Images.Media.DATE_TAKEN + " DESC");
        while (cursor.moveToNext()) {
            String path = cursor.
                    getString(cursor.getColumnIndex(Images.Media.DATA));
            if (path != null) {
                ImageBean album = new ImageBean();
                album.setUrl(path);
                result.add(album);
                album.setChecked(false);
                setCheckBoxStatus(album, selectedImagePathList);
            }
        }
        cursor.close();
        return result;
    }

    /**
     * 获取本地图片，跳过缓存图片、gif及尺寸过小的图片，并按已选列表设置选中状态
     */
    public static List<ImageBean> getLocalImages(Context context, List<ChoosableImage> selectedImagePathList) {
        // Builds beans for external images, skipping null paths, files under the app cache dir,
        // names ending ".gif", missing files and images under 250 px in either dimension. The
        // result is sorted by ImageBean's natural order. A null context returns an empty list.
        final List<ImageBean> result = new ArrayList<ImageBean>();
        if (context == null) {
            return result;
        }

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_TAKEN}, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        String thumbnailPath = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // One options object with inJustDecodeBounds set is reused, so each decodeFile reads only
        // the dimensions.
        options.inJustDecodeBounds = true;
        while (cursor != null && cursor.moveToNext()) {
            String localPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (localPath == null || localPath.startsWith(context.getCacheDir().getAbsolutePath())) {  // 不包括缓存图片
                continue;
            }
            if (StringUtils.isEmpty(localPath))
                continue;
            if (localPath.endsWith(".gif"))
                continue;
            File file = new File(localPath);
            if (!file.exists()) {
                continue;
            }
            // The stored date is the file's last-modified time in milliseconds, not the DATE_TAKEN
            // column.
            long dateTaken = file.lastModified();
            BitmapFactory.decodeFile(localPath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            if ((width < 250) ||
                    (height < 250)) {
                continue;
            }
            thumbnailPath = cursor.
                    getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (!TextUtils.isEmpty(localPath)) {
                ImageBean ab = new ImageBean();
                ChoosableImage choosableImage = new ChoosableImage();
                ab.setThumbnailPath(thumbnailPath);
                choosableImage.thumbnailPath = thumbnailPath;
                choosableImage.localPath = localPath;
                // contains relies on ChoosableImage.equals, so matching follows whatever that
                // method compares. Here both fields hold the same DATA path.
                if (selectedImagePathList != null && selectedImagePathList.contains(choosableImage)) {
                    ab.setChecked(true);
                } else {
                    ab.setChecked(false);
                }

                ab.setDateTaken(dateTaken);
                ab.setUrl(localPath);
                result.add(ab);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        try {
            // If sorting throws, the exception is reported and the list is returned without a
            // completed sort.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(result);
        } catch (Exception e) {
            CrashReporter.postCatchedException(new Throwable(e.getMessage() + ""));
        }
        return result;
    }

    /**
     * 设置CheckBox的状态默认值
     */
    public static void setCheckBoxStatus(final ImageBean imageBean, List<String> selectedImagePathList) {
        // The loop stops at the first match with checked set to true. Earlier non-matches set
        // false, so the final state is true only when some entry equals the url. An empty or null
        // list gives false.
        if (selectedImagePathList != null && selectedImagePathList.size() > 0) {
            for (int i = 0; i < selectedImagePathList.size(); i++) {
                if (imageBean.getUrl().equals(selectedImagePathList.get(i))) {
                    imageBean.setChecked(true);
                    break;
                } else {
                    imageBean.setChecked(false);
                }
            }
        } else {
            imageBean.setChecked(false);
        }
    }


    public static int getDynamicGridImageSize(Context context) {
        // getDimension returns pixels. Example: 1080 - 2*30 - 120 - 20 = 880. Dividing by a count
        // of 3 gives 293.3, and subtracting an item padding of 6 gives 287.3, truncated to 287.
        float widthDP = Application.instance.getScreentSize().getWidth() - 2 * context.getResources().getDimension(R.dimen.dynamic_padding)
                - context.getResources().getDimension(R.dimen.dynamic_logo_width)
                - context.getResources().getDimension(R.dimen.dynamic_logo_margin_grid_image);

        return (int) (widthDP / context.getResources().getInteger(R.integer.words_max_size_dynamic_list_images) - context.getResources().getDimension(R.dimen.dynamic_grid_item_padding));
    }


    /**
     * Maps EXIF rotate-90, 180 and 270 to those degree values. All other orientations, and any
     * IOException, give 0.
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Log.e("qrt","orientation" + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
