package ly.warp.sdk.io.callbacks;

/**
 * Base Callback Receiver that can be implemented
 * in order to receive results from the SDK.
 *
 */
public class SimpleCallbackReceiver<T> implements CallbackReceiver<T> {
    
    /**
     * Success is reported to onResult with error code 0, so 0 means no error.
     */
    public void onSuccess(T result) {
        onResult(result, 0);
    }

    /**
     * Failure always passes null data, so onResult must check the code before using data.
     */
    public void onFailure(int errorCode) {
        onResult(null, errorCode);
    }

    /**
     * No-op by default; subclasses override this single method instead of both.
     */
    public void onResult(T data, int errorCode){}
}
