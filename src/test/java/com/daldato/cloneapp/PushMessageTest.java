package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.daldato.cloneapp.cloudmessage.MyFirebaseMessaginService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Push messages: notification, splash with the latest message's notify_* extras, then main acting on them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushMessageTest {
    @Test
    public void aTapOnTwoPushMessagesOpensSplashThenMainWithTheLatestsExtras() throws Exception {
        AppServer server = AppServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            // two messages arrive before either is tapped: a web page, then a feedback reply
            Intent page = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("from", "1234")
                    .putExtra("fn", "2").putExtra("url", "https://example.org/").putExtra("title", "News").putExtra("body", "A page");
            Robolectric.buildService(MyFirebaseMessaginService.class, page).create().startCommand(0, 1);
            Intent message = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("from", "1234")
                    .putExtra("fn", "1").putExtra("title", "Feedback").putExtra("body", "You have a reply");
            Robolectric.buildService(MyFirebaseMessaginService.class, message).create().startCommand(0, 2);

            Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(null, 0);
            assertNotNull("the message is shown as a notification", shown);
            assertEquals("Feedback", shown.extras.getString(Notification.EXTRA_TITLE));
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

            StartApp.bindDaemon();
            Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
            Activity main = StartApp.follow(splash, MainActivity.class.getName(), true, 60);
            assertEquals("1", main.getIntent().getStringExtra("notify_fn"));
            String opened = null;
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(FeedbackListActivity.class.getName())) opened = "feedback";
            }
            assertEquals("the tap opens the latest message's content: fn 1, the feedback list", "feedback", opened);
        } finally {
            server.stop();
        }
    }
}
