/*
 * Posts a campaign as a system notification. On Android 8 and later it first registers the
 * campaign channel. It then builds a tap intent that opens the campaign's session in
 * WarpViewActivity, and uses the hash of the session UUID both as the notification id and as the
 * PendingIntent request code.
 */
package ly.warp.sdk.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ly.warp.sdk.R;
import ly.warp.sdk.activities.WarpViewActivity;
import ly.warp.sdk.io.models.PushCampaign;

/**
 * Shows campaigns as notifications.
 */
public class WarpBaseIntentService {

    /**
     * One channel for every campaign notification; the name the user sees comes from a string
     * resource.
     */
    private static final String CHANNEL_ID = "ly.warp.sdk.campaigns";

    /**
     * A notification with the campaign's text; a tap opens the campaign's session in
     * WarpViewActivity.
     */
    public static void showCampaignNotification(Context context, PushCampaign pc) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists adds no
        // second channel, so calling this on every notification is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.lbl_campaign_notification_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The same session UUID always gives the same id, so showing a campaign again replaces its
        // earlier notification instead of adding another one.
        int notificationId = pc.getSessionUUID().hashCode();
        // A request code for each session gives each notification its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of one that already exists, and Android 12
        // requires one of the mutability flags.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                WarpViewActivity.createIntentFromSessionUUID(context, pc.getSessionUUID()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification from the shade once the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(pc.getTitle())
                .setContentText(pc.getMessage())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(notificationId, builder.build());
    }
}
