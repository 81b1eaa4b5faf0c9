/*
 * Checks and requests Android runtime permissions through the Dexter library and reports the
 * result to an optional PermissionCallback. The constructor keeps the context behind a weak
 * reference, stores the permission list, and starts a dedicated HandlerThread whose looper backs
 * the handler. requestNeeded tests each permission with hasPermission. requestPermissions builds
 * the Dexter request on the caller's thread but posts its execution to that background thread.
 * There, it polls WarplyPreferences.isForeground every five seconds and calls check only once the
 * app reports being in the foreground.
 */
package ly.warp.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.List;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

public class PermissionsUtil {

    public static final String PERMISSION_LOCATION_FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_LOCATION_COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    public static final String PERMISSION_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String SAFE_PERMISSION_BLUETOOTH = Manifest.permission.BLUETOOTH;

    /**
     * Fallback list when no permissions are given; because it is empty, requestNeeded then returns
     * false without checking anything.
     */
    private static final String[] DANGEROUS_PERMISSIONS = {};

    /**
     * Delay in milliseconds between foreground polls: 5 * 1000 = 5000, so the request can start up
     * to five seconds after the app comes to the foreground.
     */
    private static final int SLEEP_TIME = 5 * 1000;

    private WarplyPreferences prefs;

    //****************** callback && weak references
    private WeakReference<Context> context;
    private PermissionCallback callback;

    //****************** members
    private String[] requestedPerms;
    /**
     * Posts to the looper of the HandlerThread started in the constructor, so each instance runs
     * its polling loop on its own thread.
     */
    private Handler handler;

    public PermissionsUtil(@NonNull Context context, @Nullable PermissionCallback callback, @Nullable String... permissions){

        prefs = new WarplyPreferences(context);
        this.context = new WeakReference<>(context);
        this.callback = callback;
        this.requestedPerms = permissions;

        // Java passes null here only when the caller writes an explicit null; calling with no
        // permissions already gives an empty array.
        if(requestedPerms == null){
            requestedPerms = DANGEROUS_PERMISSIONS;
        }

        HandlerThread mHandlerThread = new HandlerThread("PermissionsUtil");
        mHandlerThread.start();

        handler = new Handler(mHandlerThread.getLooper());
    }

    /**
     *
     * @return false if all the permissions are granted
     */
    public boolean requestNeeded(){
        // Stops at the first permission not granted; with fine granted and coarse denied, it
        // returns true on the second pass.
        for(String p : requestedPerms)
            if(!hasPermission(context.get(), p))
                return true;


        return false;
    }

    /**
     *
     * @return true if permission is granted
     */
    public static boolean hasPermission(Context con, String permission){
        return ((ContextCompat.checkSelfPermission(con, permission)) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     *
     * Request the permission to user
     */
    public void requestPermissions(){

        // onSameThread makes Dexter deliver listener results on the thread that calls check, which
        // is the background thread, so callback code that touches UI must switch threads itself.
        final DexterBuilder builder = Dexter.withContext(context.get())
                .withPermissions(requestedPerms)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // With no callback, the report is dropped; otherwise exactly one of
                        // granted or denied is called per check.
                        if(callback != null) {
                            if (report.areAllPermissionsGranted())
                                callback.onPermissionsGranted();
                            else
                                callback.onPermissionDenied(report.getDeniedPermissionResponses());
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system dialog without showing any rationale
                        // UI.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        if(callback != null) {
                            callback.onError(error);
                        }
                    }
                }).onSameThread();

        handler.post(new Runnable() { // Run on the background thread and wait until the app is in the foreground before checking
            @Override
            public void run() {
                /*
                * CHECK FOREGROUND EVERY 5sec
                * */
                while(!prefs.isForeground()) {
                    // An interrupt is swallowed and the loop keeps polling, so the task ends only
                    // after isForeground turns true.
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        //NOTHING
                    }
                }
                builder.check();
            }
        });

    }

    /**
     * onPermissionDenied receives the denied responses when at least one requested permission is
     * refused, even if others were granted.
     */
    public interface PermissionCallback {
        void onPermissionsGranted();
        void onPermissionDenied(List<PermissionDeniedResponse> deniedPermissions);
        void onError(DexterError error);
    }
}
