/*
 * Generic result callback that delivers a typed value on success and an int error code on failure.
 */
package ly.warp.sdk.io.callbacks;

public interface CallbackReceiver<T> {
    public void onSuccess(T result);
    public void onFailure(int warplyErrorCode);
}
