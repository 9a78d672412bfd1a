/*
 * Static logging entry points, each taking one message, at debug, info and error levels.
 */
package app.log;

/**
 * 日志记录器，各方法均为空实现。
 */
public class Logger2 {
    public static void logDebug(final String msg) {
    }

    public static void logInfo(final String msg) {
    }

    public static void logError(final String msg) {
    }
}
