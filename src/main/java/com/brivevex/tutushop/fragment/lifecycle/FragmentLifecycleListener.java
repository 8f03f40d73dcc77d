/*
 * Mirrors the fragment lifecycle callbacks, so an implementer is told when a fragment attaches,
 * creates, builds its view, starts, resumes, pauses, stops, destroys its view and detaches.
 */
package com.brivevex.tutushop.fragment.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface FragmentLifecycleListener {
    void onActivityCreate(Bundle savedInstanceState);
    void onCreate(Bundle savedInstanceState);
    void onDestroyView();
    void onResume();
    void onStart();
    void onStop();
    void onPause();
    void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void onFragmentDestroy();
    void onAttach(Context context);
    void onDetach();
}
