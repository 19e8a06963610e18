/*
 * A WebView for an HTML ad that can close the AdActivity set on it and that will not lay out
 * smaller than its configured ad size. JavaScript is enabled at construction. closeAd finishes the
 * owning activity only after setAdActivity has supplied one. Measuring keeps the normal WebView
 * behaviour in edit mode, without a size, or when either dimension is unspecified.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.google.ads.AdActivity;

/**
 * WebView that shows an HTML ad.
 */
public final class AdWebView extends WebView {

    private AdActivity adActivity; // Owning Activity
    private AdConfig adSize; // Size of the ad shown

    public AdWebView(Context context, AdConfig adSize) {
        super(context);
        this.adSize = adSize;
        getSettings().setJavaScriptEnabled(true);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Finishes the owning Activity, if any.
     */
    public final void closeAd() {
        if (adActivity != null) {
            adActivity.finish();
        }
    }

    /**
     * Sets the Activity that owns this view.
     */
    public final void setAdActivity(AdActivity activity) {
        adActivity = activity;
    }

    /**
     * Gets the AdActivity that owns this view.
     */
    public final AdActivity getAdActivity() {
        return adActivity;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // The ad size is in density-independent units; for example 320 by 50 at density 1.5
            // becomes 480 by 75 pixels.
            float density = getContext().getResources().getDisplayMetrics().density;
            int widthPx = (int) (adSize.getWidth() * density);
            int heightPx = (int) (adSize.getHeight() * density);

            if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (widthPx <= widthSize && heightPx <= heightSize) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // Reached when either pixel dimension exceeds the space offered, for example 480
                // wanted against 400 available. The view is then hidden and measured as 0 by 0
                // rather than drawn too small.
                Log.error("Not enough space to show ad! " +
                        "Wants: <" + widthPx + ", " + heightPx + ">, " +
                        "Has: <" + widthSize + ", " + heightSize + ">");
                setVisibility(View.GONE);
                setMeasuredDimension(0, 0);
            }
        }
    }
}
