package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek's com.iflytek.cloud.SpeechUtility (speech service set-up); nothing in the
 * app uses speech, so it only keeps the instance.
 */
public class SpeechUtility {

    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
