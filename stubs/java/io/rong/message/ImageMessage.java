package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud's io.rong.message.ImageMessage: a picture, kept as a local and a remote
 * URI.
 */
@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;

    public static ImageMessage obtain(Uri remoteUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.remoteUri = remoteUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }
}
