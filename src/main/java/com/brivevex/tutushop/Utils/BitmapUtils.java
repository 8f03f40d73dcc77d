/*
 * Shrinks images to fit a requested width and height, writes them as JPEG, and decodes Base64
 * server parameters into UTF-8 strings. Both compress entry points go through compress. The
 * path-returning form writes to a new, uniquely named file in the temp cache directory. The
 * callback form overwrites the source file and reports through deliver, either inline or from a
 * background thread that posts the outcome back through the application's runOnUiThread.
 */
package com.brivevex.tutushop.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.brivevex.tutushop.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 图片压缩及服务端参数的解码
 */
public class BitmapUtils {

    /**
     * 压缩图片到缓存目录, 返回压缩后的路径
     */
    public static String compressBitmap(String srcPath, int width, int height) {
        // Returns null when compression fails.
        return BitmapCompressor.compressBitmap(srcPath, width, height);
    }

    public static class BitmapCompressor {

        public interface CompressCallback {
            void onCompressBitmapDone();

            void onCompressBitmapFail();
        }

        /**
         * 按宽高等比缩小图片, 写到缓存目录的新文件中; 失败时返回null
         */
        public static String compressBitmap(String srcPath, int width, int height) {
            // The unique name keeps repeated calls from overwriting each other's output.
            String targetPath = FileUtils.getTempCacheDir() + "/" + StringUtils.getUniqueString() + ".jpeg";
            return compress(srcPath, targetPath, width, height) ? targetPath : null;
        }

        /**
         * 压缩图片并覆盖原文件, 结果通过 callback 回调; async 为true时在后台线程压缩, 回调仍在主线程
         */
        public static void compressBitmap(final String srcPath, final int width, final int height, boolean async,
                                          final CompressCallback callback) {
            if (!async) {
                // In the synchronous form, compress runs and the callback fires on the caller's
                // thread.
                deliver(compress(srcPath, srcPath, width, height), callback);
                return;
            }
            new Thread() {
                @Override
                public void run() {
                    // The result is captured in a final local so that the UI-thread Runnable can
                    // read it.
                    final boolean done = compress(srcPath, srcPath, width, height);
                    Application.sharedInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BitmapCompressor.deliver(done, callback);
                        }
                    });
                }
            }.start();
        }

        /**
         * One of the two callback methods runs per call, and callback must not be null.
         */
        static void deliver(boolean done, CompressCallback callback) {
            if (done) {
                callback.onCompressBitmapDone();
            } else {
                callback.onCompressBitmapFail();
            }
        }

        static boolean compress(String srcPath, String targetPath, int width, int height) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the dimensions and allocates no pixels. outWidth and
            // outHeight stay non-positive for a missing or undecodable file, which ends in false.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return false;
            }
            int sampleSize = 1;
            // sampleSize doubles while one more halving would still keep both sides at or above
            // the target. Example: for 4000x3000 with a 1000x750 target, 1 becomes 2 (2000x1500),
            // then 4 (1000x750 still meets both), and the loop stops before 8.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            // Decoding a large image can throw OutOfMemoryError. It is logged and treated as
            // failure instead of being propagated.
            try {
                bitmap = BitmapFactory.decodeFile(srcPath, options);
            } catch (OutOfMemoryError e) {
                LogUtils.e("BitmapCompressor", e);
                return false;
            }
            if (bitmap == null) {
                return false;
            }
            // Capping at 1 means an image is never enlarged, and the smaller ratio keeps the
            // aspect while fitting both bounds. Example: 1500x1000 into 1000x1000 gives min(0.667,
            // 1.0) = 0.667, which is 1000x666.
            float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
            if (scale < 1f) {
                // Math.max(1, ...) keeps a very thin image from truncating a side to zero.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                // createScaledBitmap can return the same object. Recycling only when the objects
                // differ avoids freeing the bitmap that is about to be written.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(FileUtils.createFile(targetPath));
                // JPEG quality is 80. In the overwrite form targetPath equals srcPath, so the
                // original file is replaced only after it has been fully decoded into memory.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                os.flush();
                // Success requires a non-empty output file.
                return new File(targetPath).length() > 0;
            } catch (IOException e) {
                LogUtils.e("BitmapCompressor", e);
                return false;
            } finally {
                // The finally block runs on success and on IOException alike, so the bitmap is
                // freed in both cases.
                bitmap.recycle();
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        LogUtils.e("BitmapCompressor", e);
                    }
                }
            }
        }
    }

    /**
     * 服务端下发的参数(OSS密钥、融云token、支付参数)为UTF-8文本的Base64编码
     */
    public static class ParamDecoder {

        /**
         * Base64.decode throws IllegalArgumentException for malformed input, and this method does
         * not catch it.
         */
        public static String decode(String param) {
            return new String(Base64.decode(param, Base64.DEFAULT), Charset.forName("UTF-8"));
        }
    }
}
