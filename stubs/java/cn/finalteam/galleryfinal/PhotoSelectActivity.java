package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Stand-in for GalleryFinal's picture screen: runs the device's picture chooser for a result,
 * copies the chosen pictures into the app's cache folder (so each has a file path) and hands them
 * to the pending callback. Declared in the app's manifest.
 */
public class PhotoSelectActivity extends Activity {

    static Intent pickIntent(FunctionConfig config) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.isMutiSelect());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(pickIntent(GalleryFinal.pendingConfig), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // The device's chooser may return more pictures than allowed, so any beyond the maximum
        // are dropped here, whereas GalleryFinal's own screen stops the user at the maximum.
        int max = GalleryFinal.pendingConfig.isMutiSelect() ? GalleryFinal.pendingConfig.getMaxSize() : 1;
        List<PhotoInfo> photos = new ArrayList<>();
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        for (Uri uri : uris) {
            if (photos.size() >= max) {
                break;
            }
            try {
                // Each chosen picture is copied under a new name ending in .jpg, whatever its real
                // format, whereas GalleryFinal gives the path of the picture file itself.
                File file = new File(dir, System.currentTimeMillis() + "_" + photos.size() + ".jpg");
                InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                PhotoInfo info = new PhotoInfo();
                info.setPhotoId(photos.size() + 1);
                info.setPhotoPath(file.getAbsolutePath());
                photos.add(info);
            } catch (Exception e) {
                // A picture that cannot be read is left out.
            }
        }
        GalleryFinal.deliver(GalleryFinal.pendingRequestCode, photos, GalleryFinal.pendingCallback);
        finish();
    }
}
