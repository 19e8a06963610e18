/*
 * Uncaught-exception handler that first records the throwable through FlurryAgent, logging any
 * failure of that call, then passes the exception on to whatever default handler was installed
 * when this object was created.
 */
package unnamed;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            FlurryAgent.instance.recordException(throwable);
        } catch (Throwable error) {
            Log.error("FlurryAgent", "", error);
        }
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
