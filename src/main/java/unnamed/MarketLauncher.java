/*
 * When given a market URL, opens it through the AdSlotController from the request's source and
 * records a timestamped TimedValue on the request's tracker. With a null URL it logs and reports a
 * failure naming the request's target.
 */
package unnamed;

final class MarketLauncher implements Runnable {

    private MarketRequest request;
    private String marketUrl;

    MarketLauncher(MarketRequest request, String marketUrl) {
        this.request = request;
        this.marketUrl = marketUrl;
    }

    @Override
    public final void run() {
        if (marketUrl != null) {
            AdSlotController.openUrl(request.controller,
                    request.source, marketUrl);
            request.tracker.record(new TimedValue((byte) 8, request.controller.timestamp()));
        } else {
            String msg = "Unable to launch in app market: " + request.target;
            Log.debug(AdSlotController.logTag,
                    msg);
            AdSlotController.reportFailure(request.controller, msg);
        }
    }
}
