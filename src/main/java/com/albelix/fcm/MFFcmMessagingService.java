/*
 * Receives Firebase Cloud Messaging tokens and messages, and turns messages into system
 * notifications. When a token arrives, onNewToken saves it through storeRegistrationId, then
 * passes it to the server registration request, the global topic subscription and the endpoint
 * registration task. On any failure it clears the token and stores a retry time one minute later.
 * onMessageReceived merges the notification and data payloads, and for links whose host is
 * conversations it keeps a cache in shared preferences holding the latest message of each
 * conversation. It records analytics events and builds either a conversation inbox notification,
 * filled from that cache in the same call, or a plain one.
 */
package com.albelix.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.config.AppConfig;
import app.push.RegisterEndpointTask;
import app.push.RequestCounter;
import app.misc.LayoutHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.albelix.myfitapplib.App;
import com.albelix.module.Module;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.splash.ModuleLoaderActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.DeepLinkIntents;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.PushRegistrationRequest;
import com.albelix.utils.ScreenType;
import com.albelix.utils.SourceInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.zetetic.database.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat.InboxStyle;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Firebase calls onNewToken and onMessageReceived on this service. The static helpers read and
 * write through App.instance, so they can be called without an instance of the service.
 */
public class MFFcmMessagingService extends FirebaseMessagingService {

    /**
     * Topic names; only the first entry is subscribed, by subscribeToGlobalTopic.
     */
    public static final String[] topics = {
            "global"
    };

    /**
     * Reads the token from the private push_notification.xml preferences of App.instance. It
     * returns null until storeRegistrationId has run, or after a failed registration has erased
     * the token.
     */
    public static String getRegistrationId() {
        SharedPreferences prefs = App.instance.getSharedPreferences("push_notification.xml", Context.MODE_PRIVATE);
        return prefs.getString("push_registration_id", null);
    }

    public static void storeRegistrationId(Context context, String registrationId) {
        String oldReg = getRegistrationId();
        // A first token or a changed one clears the AppConfig state tied to the previous token.
        // Storing the same token again skips this and only refreshes the stored times.
        if (oldReg == null || !oldReg.equals(registrationId)) {
            //reset end point arn
            AppConfig appConfig = AppConfig.getInstance();
            // Nothing is written between the two reads, so this is still the old token, and the
            // AppConfig entry keyed by it is the one cleared.
            String currentReg = getRegistrationId();
            appConfig.getEditor().putString("SHARED_PREFERENCE_END_POINT_ARN_FOR_SNS", null);
            appConfig.getEditor().putString(currentReg, null);
            appConfig.getEditor().commit();
        }

        final SharedPreferences prefs = context.getSharedPreferences("push_notification.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("push_registration_id", registrationId);
        // Zero clears any retry time that a failed onNewToken stored. The last-registration time
        // is stamped in milliseconds from the current clock.
        editor.putLong("push_registration_next_attempt", 0);
        editor.putLong("push_last_registration", System.currentTimeMillis());
        editor.commit();
    }

    static public void subscribeToGlobalTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic(topics[0]);
    }

    @Override
    public final void onNewToken(String registrationId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // The token is stored first because the endpoint registration below reads it back
            // through getRegistrationId instead of using the parameter.
            MFFcmMessagingService.storeRegistrationId(App.instance, registrationId);

            // Send any registration to your app's servers.
            new PushRegistrationRequest(new LayoutHelper(App.instance)).execute();

            // Subscribe to topic channels
            subscribeToGlobalTopic();

            // Register at Amazon end
            if (getRegistrationId() != null && getRegistrationId().length() > 0) {
                // Runs only when the stored token is non-empty.
                new RegisterEndpointTask().execute(getRegistrationId());
            }

            // Mark the token as sent
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            // Any exception from the steps above lands here. The token is marked unsent and
            // erased, so getRegistrationId returns null, but steps that already ran are not
            // undone.
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
            SharedPreferences.Editor editor = App.instance.getSharedPreferences("push_notification.xml", Context.MODE_PRIVATE).edit();
            editor.putString("push_registration_id", null);
            editor.commit();
            // retry the registration one minute later
            SharedPreferences.Editor nextAttemptEditor = App.instance.getSharedPreferences("push_notification.xml", Context.MODE_PRIVATE).edit();
            // The next attempt is now plus 60000 ms; for example, a failure at 1,000,000 ms stores
            // 1,060,000.
            nextAttemptEditor.putLong("push_registration_next_attempt", System.currentTimeMillis() + 60000L);
            nextAttemptEditor.commit();
        }
    }

    /**
     * Called when message is received.
     *
     * @param message FCM message received.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
      // Notification payload values win, and data keys only fill fields that are still null. The
      // one exception is a conversation link, whose data title replaces the title.
      String mes_title = null;
      String mes_body = null;
      String mes_link = null;
        Integer conv_badge = null;
        String conv_id = null;
        String mrid = null;
      Map mp_data = null;

      if (message.getNotification() != null) {
        mes_title = message.getNotification().getTitle();
        mes_body = message.getNotification().getBody();
      }

        if (message.getData() != null) {
          mp_data = message.getData();
          mes_link = message.getData().get("link");
          if (mes_body == null)  mes_body = message.getData().get("message");
          if (mes_title == null) {
            String prefix = message.getData().get("prefix");
            if (prefix != null) mes_title = prefix;
          }
          mrid = message.getData().get("mrid");
          // The link comes from the data key link, falling back to url.
          if (mes_link == null) mes_link = message.getData().get("url");

          if (mes_link != null) {
            Uri deepLinkUrl = Uri.parse(mes_link);
            String deepLinkHost = deepLinkUrl.getHost();
            // The id is read for any link but is used only in the conversation cache.
            conv_id = DeepLinkIntents.getIdFromUri(deepLinkUrl);

            // getHost() is null for a link with no host (e.g. "abc"), so such links are skipped; only
            // links whose host is "conversations" in any case are cached.
            if (deepLinkHost != null && deepLinkHost.toLowerCase().equals("conversations")) {
              //store notification data
              String title = message.getData().get("title");
              String mes_message = message.getData().get("message");

              if (title != null) mes_title = title;

              String badge = message.getData().get("badge");
              if (badge != null) {
                // A badge that is not a decimal integer makes parseInt throw
                // NumberFormatException, which this method does not catch.
                conv_badge = Integer.parseInt(badge);
              }

              JSONArray notificationList = null;
              SharedPreferences sharedPreferences =  AppConfig.getInstance().getPreferences();
              String cachedList = sharedPreferences.getString("SHARED_PREFERENCE_CONVERSATION_NOTIFICATION_LIST", null);
              // A missing or unparsable cached list becomes an empty array instead of failing.
              if (cachedList != null) {
                try {
                  notificationList = new JSONArray(cachedList);
                } catch (Throwable e) {

                }
              }

              if (notificationList == null) {
                notificationList = new JSONArray();
              }

              //use a custom array to store conversation data and only one entry per conversation
              JSONArray conversationArray = new JSONArray();
              try {
                // Copies the list without any entry for this conversation id, so after the append
                // below each conversation appears once, holding its newest message. For example, a
                // cache of [A, B] plus a message for A gives [B, A]. If reading an entry throws,
                // the assignment is skipped and the parsed list is kept unchanged.
                for (int i = 0; i < notificationList.length(); i++) {
                  JSONObject conversationData = notificationList.getJSONObject(i);

                  if (!conversationData.getString("id").equals(conv_id)) {
                    conversationArray.put(conversationData);
                  }
                }

                notificationList = conversationArray;
              } catch (JSONException e) {
                e.printStackTrace();
              }

              try {
                JSONObject conversationData = new JSONObject();

                conversationData.put("id", conv_id);
                conversationData.put("name", title);
                conversationData.put("message", mes_message);

                // Appending keeps the array in arrival order, oldest first; the notification code
                // treats the last element as the newest.
                notificationList.put(conversationData);
              } catch (JSONException e) {
                e.printStackTrace();
              }

              SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
              editor.putString("SHARED_PREFERENCE_CONVERSATION_NOTIFICATION_LIST", notificationList.toString());
              // commit writes synchronously, so the read later in this call sees the new entry.
              editor.commit();

              // A received event is sent for each conversation message, before the check that can
              // drop the notification.
              AnalyticsEventRecorder receivedRecorder = new AnalyticsEventRecorder();
              receivedRecorder.putHeadParam(EventSourceType.PUSH_MESSAGE.getValue(), "sourceTypeId");
              receivedRecorder.putHeadParam(AnalyticsEvent.PC_NOTIFICATION_RECEIVED.getValue(), "eventType");
              try {
                receivedRecorder.putHeadParam(mrid, "sourceId");
              } catch (Exception ex) {
              }

              JSONObject receivedPayload = new JSONObject();
              try {
                receivedPayload.put("title", mes_title);
                receivedPayload.put("body", mes_body);
                receivedPayload.put("data", mp_data);
              } catch (JSONException e) {
              }

              receivedRecorder.putHeadParam(receivedPayload, "payload");

              receivedRecorder.sendEvent();
              receivedRecorder.submitRecordsAsync();
            }
          }
        }

      // Without both a title and a body, no notification is shown. A PUSH_OPEN_FAILED event
      // carrying whatever was found is sent instead, and the method ends.
      if (mes_title == null || mes_body == null) {
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.putHeadParam(EventSourceType.PUSH_MESSAGE.getValue(), "sourceTypeId");
        recorder.putHeadParam(AnalyticsEvent.PUSH_OPEN_FAILED.getValue(), "eventType");
        try {
          recorder.putHeadParam(mrid, "sourceId");
        } catch (Exception ex ) {
        }

        JSONObject payload = new JSONObject();
        try {
          payload.put("title", mes_title);
          payload.put("body", mes_body);
          payload.put("data", mp_data);
        } catch (JSONException e) {
        }

        recorder.putHeadParam(payload, "payload");

        recorder.sendEvent();
        recorder.submitRecordsAsync();
        return;
      }

      SourceInfo sourceInfo = new SourceInfo(3, mrid);

      AtomicInteger UNIQ_REQUEST_ID_COUNTER = RequestCounter.counter;

      // The link's host selects the screen type. With no link, stype stays null and the plain
      // notification path is taken.
      ScreenType stype = null;
      if (mes_link != null) {
        String host = Uri.parse(mes_link).getHost();
        stype = ScreenType.fromString(host);
      }

      String channelId = "NEWS";
      TaskStackBuilder intentStarter = TaskStackBuilder.create(MFFcmMessagingService.this);

      // Conversation links use the PERSONAL_COMM channel and a back stack of intents from
      // DeepLinkIntents. The two parcel extras are removed from each intent and the source extras
      // are added.
      if (stype != null && stype == ScreenType.Conversations) {
        channelId = "PERSONAL_COMM";
        ArrayList<Intent> intents = DeepLinkIntents.buildIntents(MFFcmMessagingService.this, new Module(Module.ModuleType.PERSONAL_COMM), new DeepLinkInfo(mes_link), null, true);
        for (Intent th : intents) {
            th.putExtra("SOURCE_TYPE", sourceInfo.getSourceType());
            th.putExtra("SOURCE_ID", sourceInfo.getSourceId());

            th.removeExtra("DeepLinkInfo_PARCEL_KEY");
            th.removeExtra("Module_PARCEL_KEY");

            intentStarter.addNextIntent(th);
        }
      } else {
        // Other messages open ModuleLoaderActivity with the raw link string. The flags clear any
        // activities above an existing instance and deliver the intent to that instance.
        Intent intent = new Intent(MFFcmMessagingService.this, ModuleLoaderActivity.class);
        intent.putExtra("DEEP_LINK_PARCEL_KEY", mes_link);
        intent.putExtra("SOURCE_TYPE", sourceInfo.getSourceType());
        intent.putExtra("SOURCE_ID", sourceInfo.getSourceId());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intentStarter.addNextIntent(intent);
      }

      // Each notification draws a new request code from the shared counter. As a result its
      // PendingIntent does not overwrite an earlier notification's intent despite
      // FLAG_UPDATE_CURRENT.
      PendingIntent pendingIntent = intentStarter.getPendingIntent(UNIQ_REQUEST_ID_COUNTER.incrementAndGet(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      NotificationCompat.Builder builder =  new NotificationCompat.Builder(this, channelId);
      // This app-name title is always replaced with mes_title before the notification is built.
      builder.setSmallIcon(R.drawable.ic_stat_ic_notification).setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131231439))
              .setContentTitle(App.instance.getResources().getString(R.string.app_name))
              .setSound(defaultSoundUri)
              .setAutoCancel(true)
              .setPriority(Notification.PRIORITY_HIGH)
              .setContentIntent(pendingIntent)
              .setDefaults(Notification.DEFAULT_ALL);

      // conversation
      if (stype != null && stype.name().toLowerCase().equals("conversations") ) {
        InboxStyle inboxStyle = new InboxStyle();
        inboxStyle.setBigContentTitle("");
        String summary = "";

        // A badge of 1 gives "1 unread message.", 3 gives "3 unread messages.", and null, zero or
        // negative values leave the summary empty.
        if (conv_badge != null && conv_badge == 1) summary = conv_badge + " unread message.";
        else if (conv_badge != null && conv_badge > 1) summary = conv_badge + " unread messages.";
        inboxStyle.setSummaryText(summary);

        ArrayList<CharSequence> messageList = new ArrayList<>();
        SharedPreferences sharedPreferences =  AppConfig.getInstance().getPreferences();
        String cachedList = sharedPreferences.getString("SHARED_PREFERENCE_CONVERSATION_NOTIFICATION_LIST", null);

        JSONArray notificationList = null;
        if (cachedList != null) {
          try {
            notificationList = new JSONArray(cachedList);
          } catch (Throwable e) {

          }
        }

        if (notificationList != null && notificationList.length() > 0) {
          for (int i =0;i<notificationList.length();i++) {
            try {
              JSONObject notification = notificationList.getJSONObject(i);
              String participant = notification.getString("name");
              String textMessage = notification.getString("message");

             // A single cached conversation shows only its text. With several, each line starts
             // with the participant name in bold; for example, name Ann and message hi become "Ann
             // hi" with characters 0 to 3 bold. An entry whose name or message was null was stored
             // without that key, so getString throws and the entry is skipped.
             if (notificationList.length() == 1) messageList.add(new SpannableString(textMessage));
             else {
                SpannableString styledMessage = new SpannableString(participant + " " + textMessage);
                styledMessage.setSpan(new StyleSpan(Typeface.BOLD), 0, participant.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                messageList.add(styledMessage);
             }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }


        // Walks backwards from the newest entry, which becomes the collapsed text, and adds at
        // most five lines. With 7 entries, indices 6 down to 2 are added and the loop stops after
        // index 2.
        for (int i = messageList.size() - 1; i >= 0; i--) {
          if (i == messageList.size() - 1) {
            builder.setContentText(messageList.get(i));
          }
          if (messageList.get(i) != null)  inboxStyle.addLine(messageList.get(i));
          if (i <= messageList.size() - 5)  break;
        }
        // With a single entry only the plain text is shown, since the inbox style is applied only
        // for two or more.
        if (messageList.size() > 1) builder.setStyle(inboxStyle);

        builder.setAutoCancel(true);
      } else {
        // Non-conversation notifications show the message body directly.
        builder.setContentText(mes_body);
      }

      builder.setContentTitle(mes_title);
      // Every notification, conversation or not, goes into the same group.
      builder.setGroup("PERSONAL_COMM");

      NotificationCompat.Builder notificationBuilder = builder;
      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MFFcmMessagingService.this);

      int notificationId;
      if (stype != null && stype.name().toLowerCase().equals("conversations")) {
        // conversation notifications share one fixed id
        notificationId = 237;
      } else {
        // Other notifications take a fresh id from the same counter, so each stays separate. The
        // fixed conversation id makes each new conversation notification replace the previous one.
        notificationId = UNIQ_REQUEST_ID_COUNTER.incrementAndGet();
      }
      notificationManager.notify(null, notificationId, notificationBuilder.build());
      return;
    }

}
