package unnamed;

final class CallbackRunner implements Runnable {

    private DelayedStartTask source;

    CallbackRunner(DelayedStartTask sourceTask) {
        source = sourceTask;
    }

    @Override
    public final void run() {
        // Ends the agent's session on the running thread.
        FlurryAgent.endSession(source.core, source.context);
    }
}
