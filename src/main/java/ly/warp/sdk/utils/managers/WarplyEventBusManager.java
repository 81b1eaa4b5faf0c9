/*
 * Wraps a single event model so it can travel as one event type. Each constructor stores its
 * argument in one of five fields and leaves the others null. A subscriber tells the kind of event
 * by which getter returns a non-null value. The fields have no setters, so an instance keeps the
 * payload it was built with.
 */
package ly.warp.sdk.utils.managers;

import ly.warp.sdk.io.models.LoyaltySDKDynatraceEventModel;
import ly.warp.sdk.io.models.LoyaltySDKFirebaseEventModel;
import ly.warp.sdk.io.models.QuestionnaireEventModel;
import ly.warp.sdk.io.models.WarplyWebviewActivityCallbackEventModel;
import ly.warp.sdk.io.models.WarplyWebviewCallbackEventModel;

/**
 * The one event the SDK posts on EventBus; it carries one of the event models, the others are
 * null.
 */
public class WarplyEventBusManager {

    /**
     * Only one of these fields is set on any instance. A null argument to a constructor leaves all
     * five null, so a subscriber can meet an event with no payload.
     */
    private QuestionnaireEventModel mQuestionnaire;
    private LoyaltySDKFirebaseEventModel mFirebaseEvent;
    private LoyaltySDKDynatraceEventModel mDynatraceEvent;
    private WarplyWebviewCallbackEventModel mWebviewCallback;
    private WarplyWebviewActivityCallbackEventModel mWebviewActivityCallback;

    /**
     * The overloads differ only in parameter type, so passing a literal null needs a cast to
     * choose one, for example (QuestionnaireEventModel) null.
     */
    public WarplyEventBusManager(QuestionnaireEventModel questionnaire) {
        mQuestionnaire = questionnaire;
    }

    public WarplyEventBusManager(LoyaltySDKFirebaseEventModel firebaseEvent) {
        mFirebaseEvent = firebaseEvent;
    }

    public WarplyEventBusManager(LoyaltySDKDynatraceEventModel dynatraceEvent) {
        mDynatraceEvent = dynatraceEvent;
    }

    public WarplyEventBusManager(WarplyWebviewCallbackEventModel webviewCallback) {
        mWebviewCallback = webviewCallback;
    }

    public WarplyEventBusManager(WarplyWebviewActivityCallbackEventModel webviewActivityCallback) {
        mWebviewActivityCallback = webviewActivityCallback;
    }

    /**
     * Returns null unless the instance was built from a QuestionnaireEventModel; each getter below
     * follows the same rule for its own type.
     */
    public QuestionnaireEventModel getQuestionnaire() {
        return mQuestionnaire;
    }

    public LoyaltySDKFirebaseEventModel getLoyaltySDKFirebaseEventModel() {
        return mFirebaseEvent;
    }

    public LoyaltySDKDynatraceEventModel getLoyaltySDKDynatraceEventModel() {
        return mDynatraceEvent;
    }

    public WarplyWebviewCallbackEventModel getWarplyWebviewCallbackEventModel() {
        return mWebviewCallback;
    }

    public WarplyWebviewActivityCallbackEventModel getWarplyWebviewActivityCallbackEventModel() {
        return mWebviewActivityCallback;
    }
}
