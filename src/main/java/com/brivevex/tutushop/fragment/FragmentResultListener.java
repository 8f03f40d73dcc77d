/*
 * Callback that receives a return code and extra arguments from the fragment identified by
 * fragmentId.
 */
package com.brivevex.tutushop.fragment;

import android.os.Bundle;

public interface FragmentResultListener {
    void onFragmentResult(int fragmentId, int returnCode, Bundle args);
}
