/*
 * Shows each AdContainer in the list given at construction, in iteration order, by calling showAd
 * on it when run.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class ActionBatch implements Runnable {

    private List tasks;

    ActionBatch(List actions) {
        tasks = actions;
    }

    @Override
    public final void run() {
        Iterator it = tasks.iterator();
        while (it.hasNext()) {
            AdContainer action = (AdContainer) it.next();
            action.showAd();
        }
    }

}
