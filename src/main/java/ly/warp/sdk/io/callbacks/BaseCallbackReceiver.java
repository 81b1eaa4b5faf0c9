/*
 * Result callback that delivers an int on success and an int error code on failure.
 */
package ly.warp.sdk.io.callbacks;

public interface BaseCallbackReceiver {
    public void onSuccess(int result);
    public void onFailure(int warplyErrorCode);
}
