package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Stand-in for afinal's net.tsz.afinal.FinalHttp: downloads a URL to a file through
 * HttpURLConnection on a background thread, with the callbacks on the main thread.
 */
public class FinalHttp {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, while afinal's download returns a handler that can stop the request, and
     * this stub has no resume option.
     */
    public void download(final String url, final String target, final AjaxCallBack<File> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    final int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        fail(callback, null, code, "HTTP " + code);
                        return;
                    }
                    final long count = connection.getContentLength();
                    final File file = new File(target);
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            final long done = current;
                            // Posts progress after every buffer, while afinal reports onLoading at
                            // the rate set on the callback.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onLoading(count, done);
                                }
                            });
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, e, 0, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void fail(final AjaxCallBack<File> callback, final Throwable t, final int errorNo, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(t, errorNo, msg);
            }
        });
    }
}
