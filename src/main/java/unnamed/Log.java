/*
 * Thin static wrappers: error with a tag passes the throwable on, error without one uses the fixed
 * TAG, and debug uses the given tag.
 */
package unnamed;

/**
 * The library's log, written to android.util.Log.
 */
final class Log {
    private static final String TAG = "Ads";

    static void error(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, msg, t);
    }

    static void error(String msg) {
        android.util.Log.e(TAG, msg);
    }

    static void debug(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
