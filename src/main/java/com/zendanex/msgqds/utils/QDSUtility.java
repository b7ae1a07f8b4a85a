package com.zendanex.msgqds.utils;

import app.logging.AppLogger;

/**
 * Logging of the QDS (location data) service: every line goes to the "qds" log, and HIGH and
 * CRITICAL lines are also handed to the loggers.
 */
public final class QDSUtility {

    public enum QDSLogPriority {
        LOW, MEDIUM, HIGH, CRITICAL
    }

    private QDSUtility() {
    }

    public static void log(QDSLogPriority priority, String message) {
        boolean push = priority == QDSLogPriority.HIGH || priority == QDSLogPriority.CRITICAL;
        AppLogger.log(push, "qds", "qdsLog", "[" + priority + "] " + message);
    }
}
