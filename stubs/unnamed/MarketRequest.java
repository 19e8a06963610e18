// Stand-in for the ad network's request to open an app market page.
package unnamed;

import android.content.Context;

final class MarketRequest {
	final AdSlotController controller;
	final Context source;
	final String target;
	final EventTracker tracker;

	MarketRequest(AdSlotController controller, Context source, String target, EventTracker tracker) {
		this.controller = controller;
		this.source = source;
		this.target = target;
		this.tracker = tracker;
	}
}
