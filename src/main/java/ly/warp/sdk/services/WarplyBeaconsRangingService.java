/*
 * Runs altbeacon ranging inside a service and reports nearby beacons to the "beacon" microapp.
 * Once the beacon manager binds, each ranging callback takes the first beacon seen and, if it is
 * within the configured distance, queues a send on a dedicated handler thread. The send is skipped
 * when the same beacon signature was sent successfully within the configured time window. A
 * CountDownLatch set before each post and released on its reply makes later ranging callbacks wait
 * for the previous reply, and a success reply may carry a push campaign that is shown as a
 * notification.
 */
package ly.warp.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import ly.warp.sdk.Warply;
import ly.warp.sdk.io.callbacks.CallbackReceiver;
import ly.warp.sdk.io.models.BeaconMessage;
import ly.warp.sdk.io.models.PushCampaign;
import ly.warp.sdk.receivers.WarplyBeaconsApplication;
import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.constants.WarpConstants;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.json.JSONException;
import org.json.JSONObject;

public class WarplyBeaconsRangingService extends Service
implements BeaconConsumer {
	
	private final IBinder mBinder = new BeaconsRangingServiceBinder();
	
	private static final String KEY_STATUS = "status";
	private static final String KEY_CONTEXT = "context";
	private static final String KEY_MAPP_BEACON = "MAPP_BEACON";
	
	// Beacon Detector
	private BeaconManager mBeaconManager;
	
	// Map for sent beacons
	private Map<String, Long> mSentBeacons = Collections
			.synchronizedMap(new HashMap<String, Long>());

	// Distance to send
	private int mMinDistanceToSend = 0;

	// Time interval for the same
	// beacon send message
	private long mMinTimeToSend = 0;

	/**
	 * Reply status meaning success; any other status skips the notification.
	 */
	private static final int mResponseStatusOk = 1;

	/**
	 * Runs sends on its own HandlerThread, created in onCreate and quit in onDestroy, off the
	 * ranging callback thread.
	 */
	private Handler mSendMessageHandler;

	/**
	 * Null until the first send; holds count 1 while a post awaits its reply.
	 */
	private CountDownLatch mSendMessageLatch;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Warply is initialised before binding so the later posts have a client.
		Warply.getInitializer(this).init();
		// Initialize Beacon detector
		mBeaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
		// Run Beacon listener
		startBeaconListener();
		HandlerThread thread = new HandlerThread("WarplyBeaconsRangingServiceThread");
		thread.start();
		mSendMessageHandler = new Handler(thread.getLooper());
		WarpUtils.log("WarplyBeacons: RangingService : onCreate");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopBeaconListener();
		// quitSafely lets sends already due run before the thread ends.
		mSendMessageHandler.getLooper().quitSafely();
		WarpUtils.log("WarplyBeacons: RangingService : onDestroy");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mBeaconManager.setForegroundScanPeriod(WarplyBeaconsApplication.getBeaconScanPeriod());
		// Switching out of background mode is only done once the manager is bound to this service.
		if(mBeaconManager.isBound(this)) {
			mBeaconManager.setBackgroundMode(false);
		}
		// Distance and time thresholds are read on each start command; until the first one both
		// are 0.
		mMinDistanceToSend = WarplyBeaconsApplication.getBeaconDistanceToSendWarply();
		mMinTimeToSend = WarplyBeaconsApplication.getBeaconTimeIntervalToSendWarply();
		WarpUtils.log("WarplyBeacons: RangingService : onStartCommand");
		// Not recreated by the system after being killed unless started again.
		return Service.START_NOT_STICKY;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onBeaconServiceConnect() {
		mBeaconManager.setRangeNotifier(new RangeNotifier() {
			@Override
			public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
				// Only the first beacon of each callback is considered.
				if(beacons.size() > 0) {
					WarpUtils.log("WarplyBeacons: RangingService : didRangeBeaconsInRegion");
					sendBeaconMessageToWarplyServer(beacons.iterator().next());
				}
			}
		});
		try {
			// A region with all identifiers null matches every beacon.
			mBeaconManager.startRangingBeaconsInRegion(new Region("RangingRegion", null, null, null));
		} catch (RemoteException e) {
			if (WarpConstants.DEBUG) {
				e.printStackTrace();
			}
		}
	}
	
	private synchronized void sendBeaconMessageToWarplyServer(Beacon beacon) {
		// Synchronized, so concurrent callbacks queue up here while await blocks for the previous
		// reply.
		if (beacon != null && beacon.getDistance() <= mMinDistanceToSend) {
			await();
			mSendMessageHandler.post(new SendMessageRunnable(beacon));
		}
	}
	
	/**
	 * Returns at once when there is no latch or it is already released; an interrupt ends the wait
	 * and the send still proceeds.
	 */
	private void await() {
		if (mSendMessageLatch != null) {
			try {
				mSendMessageLatch.await();
			} catch (InterruptedException e) {
				if (WarpConstants.DEBUG) {
					e.printStackTrace();
				}
			}
		}
	}

	private void lock() {
		// A new latch is made only when none exists or the last one was released, so a pending
		// latch is never replaced.
		if (mSendMessageLatch == null || mSendMessageLatch.getCount() == 0) {
			mSendMessageLatch = new CountDownLatch(1);
		}
	}

	private void unlock() {
		if (mSendMessageLatch != null) {
			mSendMessageLatch.countDown();
		}
	}
	
	private void showNotification(JSONObject response) {
		if (response != null
				&& response.optInt(KEY_STATUS) == mResponseStatusOk) {
			JSONObject json = response.optJSONObject(KEY_CONTEXT);
			if (json != null) {
				String pushParams = json.optString(KEY_MAPP_BEACON);
				if (!TextUtils.isEmpty(pushParams)) {
					try {
						// Drops the first and last characters of the MAPP_BEACON string before
						// parsing it as an object, for example "[{…}]" becomes "{…}".
						pushParams = pushParams.substring(1, pushParams.length() - 1);
						json = new JSONObject(pushParams);
						final PushCampaign pc = new PushCampaign(json);
						if (pc.isFilled()) {
							// The notification is built on a separate thread, not on the reply
							// callback.
							new Thread(new Runnable() {
								public void run() {
									WarpBaseIntentService.showCampaignNotification(WarplyBeaconsRangingService.this, pc);
								}
							}).start();
						}
					} catch (JSONException e) {
						if (WarpConstants.DEBUG) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	public void startBeaconListener() {
		WarpUtils.log("WarplyBeacons: RangingService : startBeaconListener");
		// Binding leads the beacon manager to call onBeaconServiceConnect, which starts ranging.
		mBeaconManager.bind(this);
	}
	
	public void stopBeaconListener() {
		WarpUtils.log("WarplyBeacons: RangingService : stopBeaconListener");
		mBeaconManager.unbind(this);
	}
	
	public class BeaconsRangingServiceBinder extends Binder {
		public WarplyBeaconsRangingService getService() {
			return WarplyBeaconsRangingService.this;
			}
	}

	private class SendMessageRunnable implements Runnable {

		private Beacon mSendBeacon;
		
		public SendMessageRunnable(Beacon beacon) {
			mSendBeacon = beacon;
		}
		
		@Override
		public void run() {
			BeaconMessage beaconMessage = new BeaconMessage(mSendBeacon);
			final String messageSignature = beaconMessage.getSignature();
			// A beacon never sent successfully is treated as last sent at time 0.
			Long lastSendTimeForBeacon = mSentBeacons.get(messageSignature);
			if (lastSendTimeForBeacon == null) {
				lastSendTimeForBeacon = 0l;
			}
			long currentTime = System.nanoTime();
			// Elapsed nanoseconds divided by 1000000 give milliseconds, for example with
			// mMinTimeToSend 5000 a repeat 3 s after a success gives 3000, which is not greater,
			// so it is skipped.
			if ((currentTime - lastSendTimeForBeacon) / 1000000 > mMinTimeToSend) {
				WarpUtils.log("WarplyBeacons: RangingService : post beacon: "
						+ messageSignature
						+ " "
						+ mSendBeacon.getDistance());
				// The latch is set before the post is issued, so the reply always releases it.
				lock();
				Warply.postReceiveMicroappData("beacon", beaconMessage.toJson(), new CallbackReceiver<JSONObject>() {
		            @Override
		            public void onSuccess(JSONObject object) {
		            	showNotification(object);
		            	// The send time is stored only on success, so a failed beacon is tried
		            	// again on the next ranging callback.
		            	mSentBeacons.put(messageSignature, System.nanoTime());
		            	WarpUtils.log("WarplyBeacons: RangingService : post beacon: "
								+ messageSignature
								+ " (success)");
		            	unlock();
		            }
		
		            @Override
		            public void onFailure(int error) {
		            	WarpUtils.log("WarplyBeacons: RangingService : post beacon: "
								+ messageSignature
								+ " (failure)="
								+ error);
		            	// Releasing on failure too keeps the ranging callback from waiting for
		            	// good.
		            	unlock();
		            }
		        });
			}
		}
		
	}
}
