package com.brivevex.tutushop.activity.delegate;

import android.os.Bundle;

/**
 * Follows an activity's lifecycle for an object that the activity was handed through addDelegate;
 * onActivityDestroy is the counterpart of onDestroy.
 */
public interface ActivityLifecycleListener {
    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onActivityDestroy();
}
