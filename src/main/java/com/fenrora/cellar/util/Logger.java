/*
 * A logging facade in which only logMessage does anything: it passes its text to the orhanobut
 * logger's json output. Every other method has an empty body, so calls such as the error log in
 * JsonUtils produce no output.
 */
package com.fenrora.cellar.util;

public class Logger {
    /**
     * No method in this class reads this flag.
     */
    public static final boolean DEBUG_ENABLED = false;
    public static final String LOG_TAG = "cellarApp";

    public static void logMessage(String message) {
        com.orhanobut.logger.Logger.json(message);
    }

    public static void logVerbose(String message) {
    }

    public static void logInfo(String message) {
    }

    public static void logWarning(String message) {
    }

    public static void logError(String message) {
    }

    public static void logWithTag(String message, String tag) {
    }

    public static void logExceptionWithTag(String message, String tag, Throwable throwable) {
    }

    public static void verboseWithTag(String message, String tag) {
    }

    public static void infoWithTag(String message, String tag) {
    }

    public static void warnWithTag(String message, String tag) {
    }

    public static void errorWithTag(String message, String tag) {
    }
}
