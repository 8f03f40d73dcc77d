/*
 * Implements the logger library's LogTool contract with all six level methods left empty, so every
 * d, e, w, i, v and wtf call routed here is discarded.
 */
package com.brivevex.tutushop.log;

import com.orhanobut.logger.LogTool;

public class LogPrinter implements LogTool {
    @Override
    public void d(String tag, String msg) {

    }

    @Override
    public void e(String tag, String msg) {

    }

    @Override
    public void w(String tag, String msg) {

    }

    @Override
    public void i(String tag, String msg) {

    }

    @Override
    public void v(String tag, String msg) {

    }

    @Override
    public void wtf(String tag, String msg) {

    }
}
