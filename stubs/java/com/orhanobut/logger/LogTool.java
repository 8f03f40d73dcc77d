package com.orhanobut.logger;

/**
 * Stand-in for Logger's com.orhanobut.logger.LogTool: where Logger writes its lines.
 */
public interface LogTool {
    void d(String tag, String message);

    void e(String tag, String message);

    void w(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void wtf(String tag, String message);
}
