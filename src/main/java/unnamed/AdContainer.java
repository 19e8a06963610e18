/*
 * A RelativeLayout that fills itself with one banner view obtained from the AdSlotController for a
 * single ad unit id and format. showAd asks the controller for views. On success it replaces any
 * children with the banner, records a TimedValue carrying the controller's timestamp on the
 * banner's tracker, and makes later calls do nothing. On failure it adds fallback text.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

final class AdContainer extends RelativeLayout {

    private Context context;
    private String adUnitId;
    private AdSlotController loader;
    private int adFormat;
    private boolean fallbackShown;
    private boolean loaded; // Whether the ad has been loaded correctly.

    private static RelativeLayout.LayoutParams fullSizeParams() {
        return new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    }

    /**
     * Passes a one-element list holding this container's ad unit id. Returns the first created
     * view, with the controller set as its click listener, or null when the controller returns no
     * views.
     */
    private synchronized AdBannerView createAdView() {
        AdBannerView adView = null;
        List views = loader.createAdViews(context, Arrays.asList(adUnitId), null, adFormat, false);
        if (!views.isEmpty()) {
            adView = (AdBannerView) views.get(0);
            adView.setOnClickListener(loader);
        }

        return adView;
    }

    /**
     * Tries to show the ad associated with this container.
     */
    final void showAd() {
        if (!loaded) {
            AdBannerView adView = createAdView();
            if (adView != null) {
                // Start with a clean slate.
                removeAllViews();

                // Show the received ad!
                addView(adView, fullSizeParams());

                adView.getTracker().record(
                        new TimedValue(
                        (byte) 3,
                        loader.timestamp()));
                loaded = true;
            } else if (!fallbackShown) {
                // Show such a message only for the first unsuccessful attempt.
                TextView text = new TextView(context);
                text.setText(AdSlotController.fallbackText);
                text.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 20);
                addView(text, fullSizeParams());
            }
            // Set after every attempt that starts unloaded, successful or not, so the fallback
            // text is added at most once.
            fallbackShown = true;
        }
    }

    protected AdContainer(Context context, AdSlotController loader, String adUnitId, int adFormat) {
        super(context);
        this.context = context;
        this.loader = loader;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

}
