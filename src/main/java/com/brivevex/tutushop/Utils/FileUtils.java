/*
 * File helpers built on the application context. They cover a temp cache directory, UTF-8 text in
 * app-private internal storage, file creation with parent directories, resolving a URI to a file
 * path, and saving a bitmap to the public Pictures folder followed by a media-scan broadcast.
 * IOExceptions are logged, or turned into null or false results, instead of being thrown. Streams
 * are closed through the shared close helper, which tolerates null.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.brivevex.tutushop.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写工具类
 */
public class FileUtils {

    /**
     * 临时文件的缓存目录
     */
    public static String getTempCacheDir() {
        Context context = Application.sharedInstance();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is the fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The mkdirs result is ignored, so an already existing directory is fine.
        dir.mkdirs();
        return dir.getPath();
    }

    public static void saveFileToInternalStorage(String fileName, String content) {
        FileOutputStream os = null;
        try {
            // MODE_PRIVATE replaces any earlier content under the same name, and null content
            // writes an empty file.
            os = Application.sharedInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
            os.write((content == null ? "" : content).getBytes("UTF-8"));
            os.flush();
        } catch (IOException e) {
            LogUtils.e("FileUtils", e);
        } finally {
            close(os);
        }
    }

    /**
     * 文件不存在时返回null
     */
    public static String getStringFromInternalStorage(String fileName) {
        FileInputStream is = null;
        try {
            is = Application.sharedInstance().openFileInput(fileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Reads in 1 KB chunks until end of stream, then decodes the whole buffer at once.
            // This way a multibyte UTF-8 character split across chunks still decodes correctly.
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toString("UTF-8");
        } catch (IOException e) {
            // FileNotFoundException is an IOException, so a missing file and a read error both
            // give null.
            return null;
        } finally {
            close(is);
        }
    }

    public static void deleteFileFromInternalStorage(String fileName) {
        // The result of deleteFile is discarded, so deleting a missing file is silent.
        Application.sharedInstance().deleteFile(fileName);
    }

    /**
     * 创建文件及其上级目录
     */
    public static File createFile(String path) {
        File file = new File(path);
        // A bare file name has no parent, so no directories are created for it.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            // createNewFile returns false and leaves an existing file in place. Errors are only
            // logged, so the returned File may not exist.
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.e("FileUtils", e);
        }
        return file;
    }

    public static String getFilePathByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI carries the path directly; any other URI is queried for the media DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = Application.sharedInstance().getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // A null cursor or an empty cursor leaves path null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 保存图片到相册
     */
    public static boolean saveToGallery(String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // An existing file with this name is opened and overwritten by the stream.
        File file = createFile(new File(dir, fileName).getPath());
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
        } catch (IOException e) {
            LogUtils.e("FileUtils", e);
            return false;
        } finally {
            close(os);
        }
        // The scan broadcast is sent only after a successful write, so the gallery can pick up the
        // new image.
        Application.sharedInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.e("FileUtils", e);
            }
        }
    }
}
