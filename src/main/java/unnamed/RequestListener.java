/*
 * Five lifecycle callbacks; only onBeginWith also receives a RequestOptions.
 */
package unnamed;

/**
 * Each callback receives the Request it concerns.
 */
public interface RequestListener {
    void onBegin(Request request);

    void onBeginWith(Request request, RequestOptions requestOptions);

    void onEnd(Request request);

    void onError(Request request);

    void onCancel(Request request);
}
