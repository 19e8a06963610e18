/*
 * A single action with no arguments or result, run by execute.
 */
package unnamed;

interface PendingTask {
    void execute();
}
