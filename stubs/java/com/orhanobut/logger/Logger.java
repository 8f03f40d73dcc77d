package com.orhanobut.logger;

/**
 * Stand-in for com.orhanobut.logger.Logger: writes through the LogTool given to init(tag).logTool
 * (nothing is written before one is set).
 */
public final class Logger {

    private static final Settings settings = new Settings();

    public static Settings init(String tag) {
        settings.tag = tag;
        return settings;
    }

    public static void d(String message) {
        if (settings.logTool != null) {
            settings.logTool.d(settings.tag, message);
        }
    }

    public static void e(String message) {
        if (settings.logTool != null) {
            settings.logTool.e(settings.tag, message);
        }
    }

    public static void i(String message) {
        if (settings.logTool != null) {
            settings.logTool.i(settings.tag, message);
        }
    }
}
