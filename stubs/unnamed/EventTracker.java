// Stand-in for the ad network's event tracker: keeps the recorded events, in order, on this device.
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class EventTracker {

	final List<TimedValue> events = new ArrayList<TimedValue>();

	synchronized void record(TimedValue event) {
		events.add(event);
	}
}
