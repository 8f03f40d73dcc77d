/*
 * Builds the image library list off the UI thread by scanning the device image media store. It
 * keeps only existing non-GIF files outside the app cache whose decoded bounds are at least 300
 * pixels on each side. The list is sorted, given a camera placeholder at the front and saved in
 * the shared preference store. It then reaches the UI thread through PostImagesRunnable, which
 * shows the images and hides the loading view, but only while the browser's imagesLoaded flag is
 * still false.
 */
package com.brivevex.tutushop.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.FileUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.preference.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

class LoadImagesThread extends Thread {
    final ActivityImageLibraryBrowser browser;

    LoadImagesThread(ActivityImageLibraryBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void run() {
        super.run();
        ArrayList temp = new ArrayList<>();
        ContentResolver resolver = this.browser.getContentResolver();
        // The date taken column is requested, but dateTaken is filled from the file's modification
        // time instead.
        String[] projection = new String[]{"_data", MediaStore.Images.ImageColumns.DATE_TAKEN};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, and one
        // options object is reused for every file.
        o.inJustDecodeBounds = true;
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            if (!StringUtils.isEmpty(path)) {
                if (!path.endsWith(".gif")) {
                    File f = new File(path);
                    if (f != null && f.exists()) {
                        long dateTaken = f.lastModified();
                        if (!(path.startsWith(this.browser.getCacheDir().getAbsolutePath()) || StringUtils.isEmpty(path))) {
                            BitmapFactory.decodeFile(path, o);
                            // For example, a 300 by 300 image is kept, while a 1024 by 299 image
                            // is dropped.
                            if (o.outWidth >= 300 && o.outHeight >= 300) {
                                ActivityImageLibraryBrowser.Image image = new ActivityImageLibraryBrowser.Image();
                                image.dateTaken = dateTaken;
                                Uri imgUri = Uri.parse("file://" + path);
                                image.imgUriStr = imgUri.toString();
                                image.setImgPath(FileUtils.getFilePathByUri(imgUri));
                                temp.add(image);
                            }
                        }
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        try {
            // Sorting uses the image type's natural order; a failure is reported and loading
            // carries on with the list as it stands.
            Collections.sort(temp);
        } catch (Exception e) {
            CrashReporter.postCatchedException(new Throwable("" + e.getMessage()));
        }
        // First entry is the camera placeholder
        ActivityImageLibraryBrowser.Image first = new ActivityImageLibraryBrowser.Image();
        // The placeholder URI names a drawable resource id, and inserting it at index 0 is what
        // lets ImageItemClickListener treat position 0 as the camera.
        first.imgUriStr = "drawable://" + R.drawable.photograph_camera;
        temp.add(0, first);
        PreferenceStore.sharedInstance().put("library_image", temp);
        // Only a load that finds imagesLoaded false posts its list; the flag is set on this worker
        // thread right after posting.
        if (!this.browser.imagesLoaded) {
            this.browser.runOnUiThread(new PostImagesRunnable(this, temp));
            this.browser.imagesLoaded = true;
        }
    }
}
