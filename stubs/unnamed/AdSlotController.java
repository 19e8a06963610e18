// Stand-in for the ad network's slot controller: no ad server is reached, so it makes no ad views;
// it opens market addresses on the device and keeps the failures reported to it.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class AdSlotController implements View.OnClickListener {

	static String logTag = "AdSlotController";
	static String fallbackText = "Ad not available";

	final List<String> failures = new ArrayList<String>();

	List createAdViews(Context context, List adUnitIds, Object extras, int format, boolean test) {
		return new ArrayList<AdBannerView>();
	}

	long timestamp() {
		return System.currentTimeMillis();
	}

	@Override
	public void onClick(View view) {
	}

	static void openUrl(AdSlotController controller, Context source, String url) {
		source.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	static void reportFailure(AdSlotController controller, String failure) {
		controller.failures.add(failure);
	}
}
