/*
 * Turns incoming Firebase messages that carry a notification payload into app behaviour.
 * onMessageReceived hands each such message to sendNotification. That method picks a target
 * activity from the data key type, copies a fixed set of data keys into the launch intent's
 * extras, and builds a notification on the archive channel. Only the types archive, thread and
 * news post that notification. ad, home, home_force and file_force instead set Hawk flags and post
 * EventBus events. Token handling is inherited from MyFirebaseInstanceIDService, so this one
 * service covers both roles.
 */
package com.sollerio.gtmccloud.firebase_service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sollerio.gtmccloud.activity.NewsContentActivity;
import com.sollerio.gtmccloud.event.ForceUpdateEvent;
import com.sollerio.gtmccloud.event.HomeUpdateEvent;
import com.sollerio.gtmccloud.event.PushAdEvent;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class MyFirebaseMessagingService extends MyFirebaseInstanceIDService {

    public MyFirebaseMessagingService() {

    }

    /**
     * Last values parsed from the data keys home_updated and file_updated, held only on this
     * service instance; a missing or non-numeric value throws before assignment, so the old value
     * stays.
     */
    int home_updated_count = 0;
    int file_updated_count = 0;

    //接收推播Function
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages, with no notification payload, are ignored entirely.
        if (remoteMessage.getNotification() != null) {
            // A ClassNotFoundException from resolving the target activity is caught here, so the
            // counter parsing below still runs even when no notification was built.
            try {
                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage);
            } catch (JSONException | ClassNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // Both parses share one try and run in order: if home_updated is valid but
                // file_updated is missing, home_updated_count changes and file_updated_count keeps
                // its old value; every failure is swallowed.
                home_updated_count = Integer.parseInt(remoteMessage.getData().get("home_updated"));
                file_updated_count = Integer.parseInt(remoteMessage.getData().get("file_updated"));
            } catch (Exception e) {
            }
        }
    }

    //依據payload內容生成通知
    private void sendNotification(String messageBody, RemoteMessage remoteMessage) throws JSONException, ClassNotFoundException {
        String Title = remoteMessage.getNotification().getTitle();
        String PushBody = remoteMessage.getNotification().getBody();
        Log.e("data", remoteMessage.getData().toString());
        Intent intent = null;
        // archive, thread and news open their own screens; any other type, ad and home included,
        // and a message with no type open the main activity with CLEAR_TOP.
        if (remoteMessage.getData().containsKey("type")) {
            if (remoteMessage.getData().get("type").equals("archive")) {
                // ArchiveActivityName is resolved by name at run time; if it names no class, the
                // exception goes up to onMessageReceived and nothing is shown.
                intent = new Intent(this, Class.forName(ActivityTag.ArchiveActivityName));
            } else if (remoteMessage.getData().get("type").equals("thread")) {
                intent = new Intent(this, MessageServiceActivity.class);
            } else if (remoteMessage.getData().get("type").equals("news")) {
                intent = new Intent(this, NewsContentActivity.class);
            } else {
                intent = new Intent(this.getApplicationContext(), Class.forName(ActivityTag.MainActivityName)).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            intent = new Intent(this.getApplicationContext(), Class.forName(ActivityTag.MainActivityName)).
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        //將所有的資料裝入items中
        Bundle items = new Bundle();
        // Each key is copied only when present, so the target activity must treat every extra as
        // optional; all values stay strings except button_id.
        if (remoteMessage.getData().containsKey("body")) {
            items.putString("body", remoteMessage.getData().get("body"));
        }
        if (remoteMessage.getData().containsKey("button_id")) {
            // button_id must parse as a long; text such as abc is dropped, leaving the extra
            // absent instead of stopping the notification.
            try {
                items.putLong("button_id", Long.parseLong(remoteMessage.getData().get("button_id")));
            } catch (Exception e) {

            }
        }
        // Stored under title_notification, not title.
        if (remoteMessage.getData().containsKey("title")) {
            items.putString("title_notification", remoteMessage.getData().get("title"));
        }
        if (remoteMessage.getData().containsKey("filename")) {
            items.putString("filename", remoteMessage.getData().get("filename"));
        }
        if (remoteMessage.getData().containsKey("type")) {
            items.putString("type", remoteMessage.getData().get("type"));
        }
        if (remoteMessage.getData().containsKey("force")) {
            items.putString("force", remoteMessage.getData().get("force"));
        }
        if (remoteMessage.getData().containsKey("app_allowable")) {
            items.putString("app_allowable", remoteMessage.getData().get("app_allowable"));
        }
        if (remoteMessage.getData().containsKey("public")) {
            items.putString("public", remoteMessage.getData().get("public"));
        }
        if (remoteMessage.getData().containsKey("unit_allowable")) {
            items.putString("unit_allowable", remoteMessage.getData().get("unit_allowable"));
        }
        if (remoteMessage.getData().containsKey("url")) {
            items.putString("url", remoteMessage.getData().get("url"));
        }
        if (remoteMessage.getData().containsKey("ids")) {
            items.putString("ids", remoteMessage.getData().get("ids"));
        }
        if (remoteMessage.getData().containsKey("thread_id")) {
            items.putString("thread_id", remoteMessage.getData().get("thread_id"));
        }
        if (remoteMessage.getData().containsKey("id")) {
            items.putString("id", remoteMessage.getData().get("id"));
        }
        if (remoteMessage.getData().containsKey("date")) {
            items.putString("date", remoteMessage.getData().get("date"));
        }

        //存入廣告推播排程ID
        String ad_schedule_id = null;
        // ad_schedule_id stays null when the key is absent, and that null is what the ad branch
        // below saves and posts.
        if (remoteMessage.getData().containsKey("ad_schedule_id")) {
            ad_schedule_id = remoteMessage.getData().get("ad_schedule_id");
            items.putString("ad_schedule_id", remoteMessage.getData().get("ad_schedule_id"));
        }
        intent.putExtras(items);
        // If the target activity is already in the task, the activities above it are closed when
        // the notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT: intents for the same activity match one
        // PendingIntent, so a newer message replaces the extras an older notification for that
        // screen would deliver.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; calling this for an existing channel id on every
        // message does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("archive", "archive", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Below O, the priority and defaults set here decide how the notification alerts; from O,
        // the channel's high importance does.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        notificationBuilder.setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(Title)
                .setContentText(PushBody)
                .setChannelId("archive")
                .setSmallIcon(ActivityTag.small_icon)
                .setColor(ContextCompat.getColor(this, ActivityTag.small_icon_color));

        // Fixed ids (archive 1, news 3, thread 4) make a new message of a type replace that type's
        // earlier notification instead of stacking.
        if (remoteMessage.getData().containsKey("type")) {
            // These types post no notification: the Hawk flags are kept in persistent storage,
            // while the EventBus posts reach only subscribers registered at this moment.
            if (remoteMessage.getData().get("type").equals("ad")) {
                Hawk.put("notification_ad", true);
                Hawk.put("notification_url", remoteMessage.getData().get("url"));
                Hawk.put("notification_id", ad_schedule_id);
                EventBus.getDefault().post(new PushAdEvent(remoteMessage.getData().get("url"), ad_schedule_id));
            } else if (remoteMessage.getData().get("type").equals("home")) {
                Hawk.put("home_notification", true);
                Hawk.put("viewUpdate", true);
                EventBus.getDefault().post(new HomeUpdateEvent("update"));
            } else if (remoteMessage.getData().get("type").equals("home_force")) {
                Hawk.put("home_force", true);
                EventBus.getDefault().post(new ForceUpdateEvent("force"));
            } else if (remoteMessage.getData().get("type").equals("file_force")) {
                Hawk.put("file_force", true);
                EventBus.getDefault().post(new ForceUpdateEvent("force"));
            } else if (remoteMessage.getData().get("type").equals("archive")) {
                notificationManager.notify(1, notificationBuilder.build());
            } else if (remoteMessage.getData().get("type").equals("thread")) {
                notificationManager.notify(4, notificationBuilder.build());
            } else if (remoteMessage.getData().get("type").equals("news")) {
                notificationManager.notify(3, notificationBuilder.build());
            }
        }
    }
}
