/*
 * Handles download requests from the instalment bill web view by starting an ACTION_VIEW intent
 * for the URL, so another app on the device handles it. If parsing fails or no app can handle the
 * intent, the exception message is sent to CrashReporter and the download is otherwise ignored.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

class WebDownloadListener implements DownloadListener {
    final FragmentInstalmentsBillWeb fragment;

    WebDownloadListener(FragmentInstalmentsBillWeb fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            fragment.startActivity(intent);
        } catch (Exception e) {
            CrashReporter.postCatchedException(new Throwable("" + e.getMessage()));
        }

    }
}
