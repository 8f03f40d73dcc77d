package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service): no push server here.
 * init marks the service as connected; setAlias answers success (0) through the callback on the
 * main thread.
 */
public class JPushInterface {

    /** The broadcast the push service sends the app for a custom message, with its text and extras (JSON). */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean connected;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        connected = true;
    }

    public static boolean getConnectionState(Context context) {
        return connected;
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }
}
