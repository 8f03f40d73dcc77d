/*
 * Callback contract for delivering a request code, a result code and a Bundle.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;

interface ResultListener {
    void onResult(int requestCode, int resultCode, Bundle data);
}
