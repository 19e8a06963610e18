package unnamed;

final class CallbackRunner implements Runnable {

    private DelayedStartTask source;

    CallbackRunner(DelayedStartTask sourceTask) {
        source = sourceTask;
    }

    @Override
    public final void run() {
        // Forwards the task's core and context to SceneEngine on the running thread.
        SceneEngine.access$400(source.core, source.context);
    }
}
