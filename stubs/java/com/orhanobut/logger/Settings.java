package com.orhanobut.logger;

/**
 * Stand-in for Logger's com.orhanobut.logger.Settings: the tag and the LogTool that Logger uses.
 */
public final class Settings {
    String tag = "PRETTYLOGGER";
    LogTool logTool;

    public Settings logTool(LogTool logTool) {
        this.logTool = logTool;
        return this;
    }
}
