/*
 * Builds analytics events as JSON and hands them to Warply under the "inapp_analytics" micro-app
 * name. Public log methods choose the page, event id and metadata. They route to one of three
 * builders that make the same payload and differ only in which Warply call posts it:
 * postMicroappData for general and lifecycle events, postMicroappPush for received pushes, and
 * postMicroappPushAck for engaged pushes. Each builder first checks that the custom analytics
 * micro-app is active in the server preferences and otherwise only logs a message. Lifecycle
 * events pass a further gate on the Warply context and the lifecycle analytics setting.
 */
package ly.warp.sdk.utils.managers;

import androidx.annotation.Nullable;

import ly.warp.sdk.Warply;
import ly.warp.sdk.io.models.PushCampaign;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.constants.WarpConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class WarplyAnalyticsManager {

    /**
     * Posts with force false; the flag is passed to Warply unchanged.
     */
    public static void logEvent(@Nullable String eventPage, String eventId, @Nullable JSONObject metadata) {
        sendEvent(eventPage, eventId, metadata, false);
    }

    /**
     * Same as logEvent but with force true; a null page or metadata is still skipped by the
     * builder.
     */
    public static void logUrgentEvent(String eventPage, String eventId, JSONObject metadata) {
        sendEvent(eventPage, eventId, metadata, true);
    }

    /**
     * Sends a "session" event on page "NB_APP", which goes out forced and without metadata.
     */
    public static void logAppLifeCycleEvent() {
        sendLifecycleEvent("NB_APP", "session");
    }

    /**
     * Produces the same event as the no-argument overload.
     */
    public static void logAppLifeCycleEvent(boolean foreground) {
        sendLifecycleEvent("NB_APP", "session");
    }

    public static void logUserReceivedPush(PushCampaign pc) {
        // putOpt ignores a null value, so a campaign without a session UUID yields an empty
        // metadata object, which is still attached because it is non-null.
        JSONObject metadata = new JSONObject();
        try {
            metadata.putOpt("session_uuid", pc.getSessionUUID());
        } catch (JSONException e) {
            if (WarpConstants.DEBUG) {
                e.printStackTrace();
            }
        }
        // Goes through the push-received builder, so Warply.postMicroappPush posts it rather than
        // postMicroappData.
        sendPushReceivedEvent("NB_APP", "NB_PushReceived", metadata, false);
    }

    /**
     * The given object becomes action_metadata as is, unlike the received-push path, which wraps
     * the UUID under a "session_uuid" key.
     */
    public static void logUserEngagedPush(JSONObject pushSessionUUID) {
        sendPushAckEvent("NB_APP", "NB_PushAck", pushSessionUUID, false);
    }

    /**
     * Payload keys are page_id (only when a page is given), event_id, time_submitted in seconds,
     * and action_metadata (only when metadata is non-null).
     */
    private static void sendEvent(@Nullable String eventPage, String eventId, @Nullable JSONObject metadata, boolean force) {
        boolean isInAppAnalyticsMicroAppActive = WarplyServerPreferencesManager.isMicroAppActive(WarpConstants.MicroApp.CUSTOM_ANALYTICS);
        if (isInAppAnalyticsMicroAppActive) {
            try {
                JSONObject jObj = new JSONObject();

                if(eventPage != null){
                    jObj.putOpt("page_id", eventPage);
                }
                jObj.putOpt("event_id", eventId);
                // Integer division truncates to whole seconds, e.g. 12,345 ms becomes 12.
                jObj.putOpt("time_submitted", System.currentTimeMillis() / 1000);

                if (metadata != null) {
                    jObj.putOpt("action_metadata", metadata);
                }
                // logs analytics event
                Warply.postMicroappData("inapp_analytics", jObj, force);
            } catch (JSONException e) {
                // On a JSON failure nothing is posted for this event.
                if (WarpConstants.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else {
            // With the micro-app inactive the event is dropped, not kept for later.
            WarpUtils.log("analytics micro-app is not active");
        }
    }

    /**
     * Same payload as sendEvent; only the posting call differs.
     */
    private static void sendPushReceivedEvent(@Nullable String eventPage, String eventId, @Nullable JSONObject metadata, boolean force) {
        boolean isInAppAnalyticsMicroAppActive = WarplyServerPreferencesManager.isMicroAppActive(WarpConstants.MicroApp.CUSTOM_ANALYTICS);
        if (isInAppAnalyticsMicroAppActive) {
            try {
                JSONObject jObj = new JSONObject();

                if(eventPage != null){
                    jObj.putOpt("page_id", eventPage);
                }
                jObj.putOpt("event_id", eventId);
                jObj.putOpt("time_submitted", System.currentTimeMillis() / 1000);

                if (metadata != null) {
                    jObj.putOpt("action_metadata", metadata);
                }
                // logs analytics event
                Warply.postMicroappPush("inapp_analytics", jObj, force);
            } catch (JSONException e) {
                if (WarpConstants.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else {
            WarpUtils.log("analytics micro-app is not active");
        }
    }

    /**
     * Same payload as sendEvent, posted through postMicroappPushAck.
     */
    private static void sendPushAckEvent(@Nullable String eventPage, String eventId, @Nullable JSONObject metadata, boolean force) {
        boolean isInAppAnalyticsMicroAppActive = WarplyServerPreferencesManager.isMicroAppActive(WarpConstants.MicroApp.CUSTOM_ANALYTICS);
        if (isInAppAnalyticsMicroAppActive) {
            try {
                JSONObject jObj = new JSONObject();

                if(eventPage != null){
                    jObj.putOpt("page_id", eventPage);
                }
                jObj.putOpt("event_id", eventId);
                jObj.putOpt("time_submitted", System.currentTimeMillis() / 1000);

                if (metadata != null) {
                    jObj.putOpt("action_metadata", metadata);
                }
                // logs analytics event
                Warply.postMicroappPushAck("inapp_analytics", jObj, force);
            } catch (JSONException e) {
                if (WarpConstants.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else {
            WarpUtils.log("analytics micro-app is not active");
        }
    }

    /**
     * The context check comes first because the lifecycle setting is read through that context.
     * Passing the gate leads to sendEvent, so the custom analytics micro-app must also be active.
     */
    private static void sendLifecycleEvent(String eventPage, String eventId) {
        if(Warply.getWarplyContext() == null){
            return;
        }
        boolean isLifecycleAnalyticsMicroAppActive = WarpUtils.getIsLIFECYCLEANALYTICSENABLED(Warply.getWarplyContext());
        if (!isLifecycleAnalyticsMicroAppActive){
            WarpUtils.log("session analytics micro-app is not active");
            return;
        }
        sendEvent(eventPage, eventId, null, true);
    }
}
