/*
 * Uploads a list of UploadImage entries through FileUploader, reporting each result and progress
 * to a replaceable UploadListener. In chained mode, each completion callback starts the next
 * index, so uploads run one after another. The single-index mode compresses the file first and
 * starts no successor. Both modes share the cancelled flag and the listener: cancelUploading
 * clears the listener and keeps any later index from starting. UploadImageResultCallback records
 * per-image success on the image objects and turns the end of the list into one call carrying the
 * last index and the list.
 */
package com.brivevex.tutushop.Utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.brivevex.tutushop.ui.ActivityBase;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * upload() starts at index 0 and each finished index starts the next one. upload(index, width,
 * height) uploads one index only.
 */
public class ImageUploader {

    /**
     * Set only by cancelUploading and never cleared, so an uploader cannot be restarted after
     * cancelling.
     */
    boolean cancelled;
    /**
     * Held as given and read by index at upload time, so changing the list's size changes which
     * index counts as last.
     */
    List<UploadImage> images;
    List<UploadImage> pendingImages = new ArrayList<UploadImage>();
    UploadListener listener;
    private ActivityBase activity;

    /**
     * compareTo orders by imageId ascending: ids 3 and 7 give -4. A null argument compares as
     * equal.
     */
    public static class UploadImage implements Comparable<UploadImage> {
        public int imageId;
        public String localPath;
        public String cloudKey;
        public String bucketName;
        public ImageView imageView;

        public String imgUri;

        // 上传成功后由 UploadImageResultCallback 置为true
        public boolean uploadSucceed;

        @Override
        public boolean equals(Object o) {
            if (o instanceof UploadImage) {
            }
            return super.equals(o);
        }

        @Override
        public String toString() {
            return "Image{" +
                    "imageID=" + imageId +
                    ", imageView=" + imageView +
                    ", localPath='" + localPath + '\'' +
                    ", cloudKey='" + cloudKey + '\'' +
                    ", bucketName='" + bucketName + '\'' +
                    ", imgUri='" + imgUri + '\'' +
                    '}';
        }

        @Override
        public int compareTo(UploadImage another) {
            if (another != null && another instanceof UploadImage) {
                return this.imageId - another.imageId;
            } else
                return 0;
        }
    }
    /**
     * onFinished is called only when the last index reports, and only while a listener is set.
     */
    public interface UploadListener {

        void onFinished(List<UploadImage> images);

        void onImageUploadSucceed(UploadImage image);

        void onImageUploadProgress(UploadImage image, int uploadedLength, int allLength);

        void onImageUploadFailed(UploadImage image);

    }

    /**
     * 记录每张图片是否上传成功, 全部结束时回调 onImageUploadSucceed(最后的序号, 所有图片).
     */
    public static abstract class UploadImageResultCallback implements UploadListener {

        /**
         * Gets the last index and the whole list; each image's uploadSucceed tells which uploads
         * worked.
         */
        public abstract void onImageUploadSucceed(int index, List<UploadImage> images);

        @Override
        public void onFinished(List<UploadImage> images) {
            // Passes images.size() - 1 as the index, so five images give 4.
            onImageUploadSucceed(images.size() - 1, images);
        }

        @Override
        public void onImageUploadSucceed(UploadImage image) {
            image.uploadSucceed = true;
        }

        @Override
        public void onImageUploadProgress(UploadImage image, int uploadedLength, int allLength) {
        }

        @Override
        public void onImageUploadFailed(UploadImage image) {
            image.uploadSucceed = false;
        }
    }

    /**
     * Without a listener, uploads still run and chain, but no result is reported.
     */
    public ImageUploader(ActivityBase activity, List<UploadImage> images) {
        this.images = images;
        this.activity = activity;
    }

    public ImageUploader(ActivityBase activity, List<UploadImage> images, UploadListener listener) {
        this.images = images;
        this.activity = activity;
        setOnBulkImagesUploadListener(listener);
    }

    public void setOnBulkImagesUploadListener(UploadListener listener) {
        this.listener = listener;
    }


    /**
     * Clearing the listener first silences the callbacks of an upload already in flight; the flag
     * stops the chain at the next uploadAt.
     */
    public void cancelUploading() {
        setOnBulkImagesUploadListener(null);
        cancelled = true;
    }

    public void upload() {
        uploadAt(0);
    }

    final void uploadAt(final int index) {
        // Returns quietly for a null list or an index past the end, so an empty list never reaches
        // onFinished.
        if (cancelled || images == null || index >= images.size()) {
            return;
        }

        final UploadImage image = images.get(index);
        try {
            FileUploader fileUploader = new FileUploader(image.localPath, image.cloudKey, image.bucketName, activity, new FileUploader.UploadListener() {
                @Override
                public void onFileUploadSuccess(String ret) {
                    if (listener != null) {
                        listener.onImageUploadSucceed(image);

                        // onFinished fires when the last index reports, whether it succeeded or
                        // failed, and regardless of the earlier ones. A missing file reports as a
                        // failure.
                        if (index == images.size() - 1) {
                            listener.onFinished(images);
                        }
                    }
                    uploadAt(index + 1);
                }

                @Override
                public void onFileUploadProgress(int uploaded, int allsize) {
                    if (listener != null) {
                        listener.onImageUploadProgress(image, uploaded, allsize);
                    }
                }

                @Override
                public void onFileUploadFailed(String error) {
                    if (listener != null) {
                        listener.onImageUploadFailed(image);

                        if (index == images.size() - 1) {
                            listener.onFinished(images);
                        }
                    }
                    uploadAt(index + 1);
                }
            });

            // Checked again here because cancellation can happen between the first check and this
            // point.
            if (!cancelled) {
                fileUploader.upload();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Compresses localPath toward width x height and stores the returned path back into the image,
     * so it then points at the compressed copy, or at the original when compression fell back.
     * Only this index is uploaded. onFinished fires only when this index is the last one.
     */
    public void upload(final int index, final int width, final int height) {
        if (cancelled || images == null || index >= images.size()) {
            return;
        }

        final UploadImage image = images.get(index);

        if (image != null && !TextUtils.isEmpty(image.localPath)) {
            String path = ImageHelper.compress(image.localPath, width, height);
            if (!TextUtils.isEmpty(path)) {
                image.localPath = path;
            }
        }

        try {
            FileUploader fileUploader = new FileUploader(image.localPath, image.cloudKey, image.bucketName, activity, new FileUploader.UploadListener() {
                @Override
                public void onFileUploadSuccess(String ret) {
                    if (listener != null) {
                        listener.onImageUploadSucceed(image);

                        if (index == images.size() - 1) {
                            listener.onFinished(images);
                        }
                    }
                }

                @Override
                public void onFileUploadProgress(int uploaded, int allsize) {
                    if (listener != null) {
                        listener.onImageUploadProgress(image, uploaded, allsize);
                    }
                }

                @Override
                public void onFileUploadFailed(String error) {
                    if (listener != null) {
                        listener.onImageUploadFailed(image);

                        if (index == images.size() - 1) {
                            listener.onFinished(images);
                        }
                    }
                }
            });

            if (!cancelled) {
                fileUploader.upload();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
