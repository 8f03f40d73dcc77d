/*
 * Process-wide singleton that shows messages through one reused Toast and one reused AlertDialog.
 * Every toast method cancels any pending hide, updates or creates the toast, sets its duration,
 * then posts ToastCancelRunnable to cancel it after a delay that matches that duration. A quick
 * run of messages therefore replaces the text in one toast instead of queueing new ones. The
 * dialog belongs to the last Activity passed in and is forgotten when that Activity is destroyed,
 * through a lifecycle callback registered on the Application.
 */
package com.brivevex.tutushop.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivevex.tutushop.Application;

public class ToastManager {

    private ToastManager() {

    }

    private static final ToastManager instance = new ToastManager();

    public static ToastManager getInstance() {
        return instance;
    }

    public void show() {

    }

    /**
     * The Activity the current dialog belongs to, compared by reference in showDialog and in the
     * destroy callback.
     */
    private Context context;
    private AlertDialog dialog;

    public void showDialog(Context context, String message) {

        // Only a live Activity can host the dialog, so application contexts, finishing activities
        // and empty messages are ignored.
        if (context == null || TextUtils.isEmpty(message) || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            return;
        }

        // A new Activity drops the old dialog and gets its own destroy hook; repeated calls from
        // the same Activity reuse the dialog and register nothing.
        if (this.context != context) {
            dialog = null;
            releaseOnDestroy((Activity) context);
        }

        this.context = context;

        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).setCancelable(true).create();
        }

        dialog.setMessage(message);

        // A call made while the dialog is already showing only replaces its message.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void releaseOnDestroy(final Activity activity) {
        activity.getApplication().registerActivityLifecycleCallbacks(
                new android.app.Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityDestroyed(Activity destroyed) {
                        // Each callback watches one Activity and unregisters itself when that
                        // Activity is destroyed.
                        if (destroyed != activity) {
                            return;
                        }
                        destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                        // Fields are cleared only if no other Activity has taken over the dialog
                        // since, so a newer Activity's dialog survives.
                        if (context == activity) {
                            context = null;
                            dialog = null;
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity a, Bundle b) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle b) {
                    }
                });
    }

    /**
     * Package-private so ToastCancelRunnable can cancel it; it is assigned before any cancel task
     * is posted and is never reset to null.
     */
    Toast toast;

    public void showToast(Context context, int resid) {
        String str = null;
        if (context != null) {
            // The resource is looked up only with a non-null context; with null, the string
            // overload returns early.
            str = context.getString(resid);
        }
        showToast(context, str, Toast.LENGTH_LONG);
    }

    public void showToast(Context context, String toastStr) {
        showToast(context, toastStr, Toast.LENGTH_LONG);
    }

    public void makeToast(Context context, String toastStr) {
        showToast(context, toastStr, Toast.LENGTH_LONG);
    }

    public void makeToast(Context context, int resid) {
        showToast(context, context.getString(resid), Toast.LENGTH_LONG);
    }

    public void showToast(Context context, int resid, int duration) {
        String str = null;
        if (context != null) {
            str = context.getString(resid);
        }
        showToast(context, str, duration);
    }

    /**
     * new Handler() binds to the Looper of the thread that creates this singleton, and the cancel
     * task runs on that thread.
     */
    private Handler handler = new Handler();

    public void showToast(Context context, String toastStr, int duration) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(toastStr)) {
            return;
        }

        // Removing the pending cancel first stops an older timer from hiding this newer message
        // early.
        handler.removeCallbacks(cancelToastTask);

        if (toast != null) {
            toast.setText(toastStr);
        } else {
            // Built on the Application context so it is not tied to any single Activity; later
            // calls only change its text.
            toast = Toast.makeText(Application.instance, toastStr, Toast.LENGTH_SHORT);
        }
        toast.setDuration(duration);

        // LENGTH_SHORT gives a 2000 ms timer and LENGTH_LONG 3500 ms; any other duration value,
        // such as 5000, is cancelled after 3000 ms.
        int delay = 3000;
        if (duration == Toast.LENGTH_SHORT) {
            delay = 2000;
        } else if (duration == Toast.LENGTH_LONG) {
            delay = 3500;
        }
        handler.postDelayed(cancelToastTask, delay);
        toast.show();
    }

    public void makeText(Context context, String message, int duration) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            return;
        }

        handler.removeCallbacks(cancelToastTask);

        if (toast != null) {
            toast.setText(message);
        } else {
            toast = Toast.makeText(Application.instance, message, Toast.LENGTH_SHORT);
        }
        toast.setDuration(duration);

        int delay = 3000;
        if (duration == Toast.LENGTH_SHORT) {
            delay = 2000;
        } else if (duration == Toast.LENGTH_LONG) {
            delay = 3500;
        }
        handler.postDelayed(cancelToastTask, delay);
        toast.show();
    }

    public void makeText(Context context, int message, int duration) {
        if (context == null) {
            return;
        }

        // 0 is treated as no resource id.
        if (message == 0) {
            return;
        }

        handler.removeCallbacks(cancelToastTask);

        if (toast != null) {
            toast.setText(context.getString(message));
        } else {
            // On first use the toast is built from the resource id directly; later calls resolve
            // the text through the given context.
            toast = Toast.makeText(Application.instance, message, Toast.LENGTH_SHORT);
        }
        toast.setDuration(duration);

        int delay = 3000;
        if (duration == Toast.LENGTH_SHORT) {
            delay = 2000;
        } else if (duration == Toast.LENGTH_LONG) {
            delay = 3500;
        }
        handler.postDelayed(cancelToastTask, delay);
        toast.show();
    }

    /**
     * One shared task instance, so removeCallbacks finds and drops the cancel that is still
     * pending.
     */
    private Runnable cancelToastTask = new ToastCancelRunnable(this);
}
