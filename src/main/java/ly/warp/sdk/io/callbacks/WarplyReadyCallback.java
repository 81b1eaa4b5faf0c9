/*
 * Receives init outcomes; only onWarplyInitialized has a default, empty body.
 */
package ly.warp.sdk.io.callbacks;

public interface WarplyReadyCallback {

    void onWarplyReady();

    void onWarplyInitTimeOut();

    void onWarplyPermissionsDenied();

    default void onWarplyInitialized() {}

}
