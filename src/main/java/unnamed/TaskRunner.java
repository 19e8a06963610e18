/*
 * Runs the held PendingTask by calling its execute method.
 */
package unnamed;

final class TaskRunner implements Runnable {

    private PendingTask target;

    TaskRunner(PendingTask runnable) {
        target = runnable;
    }

    @Override
    public final void run() {
        target.execute();
    }
}
