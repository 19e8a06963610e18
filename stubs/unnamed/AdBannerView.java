// Stand-in for the ad network's banner view: a plain View with its event tracker.
package unnamed;

import android.content.Context;
import android.view.View;

final class AdBannerView extends View {

	private final EventTracker tracker = new EventTracker();

	AdBannerView(Context context) {
		super(context);
	}

	EventTracker getTracker() {
		return tracker;
	}
}
