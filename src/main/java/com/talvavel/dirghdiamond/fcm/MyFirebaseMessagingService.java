/*
 * Turns incoming Firebase data messages into system notifications whose tap opens the screen that
 * matches the message's hendletype code. onMessageReceived copies the payload into instance fields
 * and then decides whether to notify. sendNotification calls redirectActivity, which builds the
 * tap Intent into the shared intent field from those same fields, and then posts the notification.
 * Chat types 1, 2, 15 and 21 are skipped while NewMessageActivity is running and the saved
 * preferences show the same conversation kind and ID. Every other type, including an empty one,
 * always notifies.
 */
package com.talvavel.dirghdiamond.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.DealRequestActivity;
import com.talvavel.dirghdiamond.activity.DemandDetailsActivity;
import com.talvavel.dirghdiamond.activity.DimondDetailActivity;
import com.talvavel.dirghdiamond.activity.NewMessageActivity;
import com.talvavel.dirghdiamond.activity.OfferDetailsActivity;
import com.talvavel.dirghdiamond.activity.ReceivedHoldReqActivity;
import com.talvavel.dirghdiamond.activity.SentInquiryActivity;
import com.talvavel.dirghdiamond.activity.SplashActivity;
import com.talvavel.dirghdiamond.utils.Utils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Payload values for the message being handled. They are instance state read later by
     * sendNotification and redirectActivity, so they must be set before either runs.
     */
    String title = "", text = "", type = "", Id = "", jid = "", To_User_ID = "", ToUserName = "", offerType = "";
    /**
     * Tap target rebuilt by each redirectActivity call; sendNotification reads it right after, so
     * it always belongs to the current message.
     */
    Intent intent;
    private Bitmap theBitmap = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Clears the previous message's values, because a message without a data payload would
        // otherwise reuse them in its title, text and tap target.
        title = ""; text = ""; type = ""; Id = ""; jid = ""; To_User_ID = ""; ToUserName = ""; offerType = "";

        // Only data payloads are read. For a message without data every field stays empty, so type
        // "" falls to the final else branch and a blank notification that opens SplashActivity is
        // posted.
        if (remoteMessage.getData().size() > 0) {

            Log.e("ContentValues", "Data Payload: " + remoteMessage.getData().toString());

            text = remoteMessage.getData().get("text");
            title = remoteMessage.getData().get("title");
            type = remoteMessage.getData().get("hendletype");
            // Keeps type non-null so the equals checks below cannot throw when hendletype is
            // absent; the other fields may still be null.
            if (type == null) type = "";
            Id = remoteMessage.getData().get("redirectid");
            jid = remoteMessage.getData().get("jid");
            // The sender's ID and name are stored as To_User_ID and ToUserName, which
            // redirectActivity passes as toUserId and name to the opened screen.
            To_User_ID = remoteMessage.getData().get("From_User_ID");
            ToUserName = remoteMessage.getData().get("FromUserName");
            offerType = remoteMessage.getData().get("OfferType");
        }

        // Chat message types are suppressed when the matching conversation is already open
        if (type.equals("2") || type.equals("15") || type.equals("1") || type.equals("21")) {

            // While no NewMessageActivity is running, every chat message notifies; the preference
            // checks below apply only when one is open.
            if (!Utils.isActivityRunning(MyFirebaseMessagingService.this, "com.talvavel.dirghdiamond.activity.NewMessageActivity")) {

                sendNotification();

            } else {

                if (type.equals("2")) {

                    // managenotification names the kind of conversation that is open, and a
                    // per-kind preference holds its ID. The notification is dropped only when both
                    // match, compared ignoring case. Example: managenotification "offer",
                    // notificationofferid "57" and redirectid "57" give no notification, while
                    // redirectid "58" shows one. A null Id never equals the stored value, so it
                    // notifies.
                    if (!Utils.getPref(getApplicationContext(), "managenotification", "").equalsIgnoreCase("offer")) {

                        sendNotification();

                    } else {

                        if (!Utils.getPref(getApplicationContext(), "notificationofferid", "").equalsIgnoreCase(Id)) {

                            sendNotification();

                        }
                    }

                } else if (type.equals("15")) {

                    if (!Utils.getPref(getApplicationContext(), "managenotification", "").equalsIgnoreCase("demand")) {

                        sendNotification();

                    } else {

                        if (!Utils.getPref(getApplicationContext(), "notificationleadid", "").equalsIgnoreCase(Id)) {

                            sendNotification();

                        }
                    }

                } else if (type.equals("1")) {

                    if (!Utils.getPref(getApplicationContext(), "managenotification", "").equalsIgnoreCase("normal")) {

                        sendNotification();

                    } else {

                        // Normal chats are matched on the sender's ID, not on redirectid.
                        if (!Utils.getPref(getApplicationContext(), "notificationuserid", "").equalsIgnoreCase(To_User_ID)) {
                            sendNotification();
                        }
                    }

                } else if (type.equals("21")) {

                    if (!Utils.getPref(getApplicationContext(), "managenotification", "").equalsIgnoreCase("inq")) {
                        sendNotification();
                    } else {

                        if (!Utils.getPref(getApplicationContext(), "notificationinqid", "").equalsIgnoreCase(Id)) {
                            sendNotification();
                        }
                    }
                }
            }
        } else {

            // All non-chat types notify unconditionally.
            sendNotification();
        }
    }

    private void sendNotification() {
        // Must run first, because it fills the intent field that the PendingIntent below wraps. If
        // it throws on a non-numeric ID, no notification is posted.
        redirectActivity(type);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // The current time truncated to int is the request code, so each notification gets its own
        // PendingIntent with its own extras instead of matching an earlier one; FLAG_ONE_SHOT lets
        // it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentInfo(text)
                .setLargeIcon(icon)
                .setColor(Color.TRANSPARENT)
                .setContentIntent(pendingIntent)
                .setContentText(text)
                .setLights(Color.TRANSPARENT, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.email);

        // The expanded view shows the full text and a fixed summary line under it.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.setSummaryText("By : Dirgh Diamond");

        mBuilder.setStyle(bigTextStyle);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // A time-based ID makes each message a separate notification instead of replacing the
        // previous one.
        manager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }

    /**
     * Maps the hendletype code to the screen a tap opens and stores the Intent in intent; unknown
     * codes, "0" and an empty type open SplashActivity. Chat types parse Id and To_User_ID with
     * Integer.valueOf, and types 5, 10 and 11 use Integer.parseInt, so a missing or non-numeric
     * value throws NumberFormatException here.
     */
    public void redirectActivity(String type) {

        // Default for every code not matched below.
        intent = new Intent(this, SplashActivity.class);
        if (type.equals("0")) {

            intent = new Intent(this, SplashActivity.class);
        } else if (type.equals("1")) { //1 - NEWMESSAGEACTIVITY FOR NORMAL MESSAGE

            intent = new Intent(this, NewMessageActivity.class);
            // Normal and offer chats both pass the ID under offerid and differ only in the type
            // extra. Demand and inquiry chats use leadId and inqid instead.
            intent.putExtra("offerid", Integer.valueOf(Id));
            intent.putExtra("name", ToUserName);
            intent.putExtra("type", "normal");
            intent.putExtra("toUserId", Integer.valueOf(To_User_ID));
            intent.putExtra("jid", jid);
            intent.putExtra("enable", true);

        } else if (type.equals("2")) { //2 - NEWMESSAGEACTIVITY FOR OFFER MESSAGE

            intent = new Intent(this, NewMessageActivity.class);
            intent.putExtra("offerid", Integer.valueOf(Id));
            intent.putExtra("name", ToUserName);
            intent.putExtra("type", "offer");
            intent.putExtra("toUserId", Integer.valueOf(To_User_ID));
            intent.putExtra("jid", jid);
            intent.putExtra("enable", true);

        } else if (type.equals("5")) { //5 - OFFER DETAIL FOR OFFER ACTIVE

            intent = new Intent(this, OfferDetailsActivity.class);
            // OfferDetailsActivity gets the offer ID as a string, with enable "open" here and
            // "close" for type 11.
            intent.putExtra("offerid", "" + Id);
            intent.putExtra("enable", "open");
            intent.putExtra("name", ToUserName);

            intent.putExtra("offertype", Integer.parseInt(offerType));
            intent.putExtra("toUserId", Integer.parseInt(To_User_ID));
            intent.putExtra("jid", jid);

        } else if (type.equals("7")) { //7 - HOLD REQUEST LIST

            intent = new Intent(this, ReceivedHoldReqActivity.class);

        } else if (type.equals("10")) { //10 - DIMOND DETAIL

            intent = new Intent(this, DimondDetailActivity.class);
            intent.putExtra("data", Integer.parseInt(Id));

        } else if (type.equals("11")) { //11 - OFFER DETAIL FOR OFFER CLOSE

            intent = new Intent(this, OfferDetailsActivity.class);
            intent.putExtra("offerid", "" + Id);
            intent.putExtra("enable", "close");
            intent.putExtra("name", ToUserName);
            intent.putExtra("offertype", Integer.parseInt(offerType));
            intent.putExtra("toUserId", Integer.parseInt(To_User_ID));
            intent.putExtra("jid", jid);

        } else if (type.equals("14")) { //14 - DEMAND DETAIL

            intent = new Intent(this, DemandDetailsActivity.class);
            // Types 14 and 16 build the same DemandDetailsActivity intent, with a fixed leadType
            // and sellerType.
            intent.putExtra("leadId", "" + Id);
            intent.putExtra("leadType", "2");
            intent.putExtra("sellerType", "Certified");

        } else if (type.equals("15")) { //15 - NEWMESSAGEACTIVITY FOR DEMAND MESSAGE

            intent = new Intent(this, NewMessageActivity.class);
            intent.putExtra("type", "demand");
            intent.putExtra("name", ToUserName);
            intent.putExtra("leadId", Integer.valueOf(Id));
            intent.putExtra("toUserId", Integer.valueOf(To_User_ID));
            intent.putExtra("jid", jid);
            intent.putExtra("enable", true);

        } else if (type.equals("16")) { //16 - DEMAND DETAIL

            intent = new Intent(this, DemandDetailsActivity.class);
            intent.putExtra("leadId", "" + Id);
            intent.putExtra("leadType", "2");
            intent.putExtra("sellerType", "Certified");

        } else if (type.equals("20")) { //20 - SENT INQUIRY

            intent = new Intent(this, SentInquiryActivity.class);

        } else if (type.equals("21")) { //21 - NEWMESSAGEACTIVITY FOR INQUIRY MESSAGE

            intent = new Intent(this, NewMessageActivity.class);
            intent.putExtra("type", "inq");

            intent.putExtra("name", ToUserName);
            intent.putExtra("inqid", Integer.valueOf(Id));
            intent.putExtra("toUserId", Integer.valueOf(To_User_ID));
            intent.putExtra("jid", jid);

            intent.putExtra("enable", true);

        } else if (type.equals("22")) {

            // Types 22, 23 and 24 all open DealRequestActivity without extras.
            intent = new Intent(this, DealRequestActivity.class);

        } else if (type.equals("23")) {

            intent = new Intent(this, DealRequestActivity.class);

        } else if (type.equals("24")) {

            intent = new Intent(this, DealRequestActivity.class);

        }
        // Applied to every target: if that activity is already in the task, the activities above
        // it are finished and it is brought forward instead of being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    }
}
