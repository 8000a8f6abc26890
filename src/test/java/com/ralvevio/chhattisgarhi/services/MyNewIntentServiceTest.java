/*
 * Follows the new-video notification from launch to tap: MainActivity enqueues MyNewIntentService,
 * the service fetches one video from the server, posts it as notification 2 and stops itself, and
 * the notification's tap intent opens VideoPlayActivity on that video's embed page. The second
 * test checks that the service also stops itself on an error status or a failed connection.
 */
package com.ralvevio.chhattisgarhi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.ralvevio.chhattisgarhi.MainActivity;
import com.ralvevio.chhattisgarhi.VideoPlayActivity;
import com.ralvevio.chhattisgarhi.Wait;
import com.ralvevio.chhattisgarhi.model.Video;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MyNewIntentServiceTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        ApiClient.BASE_URL = server.url("/").toString();
    }

    @Test
    public void launcherEnqueuesTheServiceWhichNotifiesTheVideoThatATapPlays() throws Exception {
        // The empty list answers the trending fragment's first request, and taking that request
        // below leaves the next takeRequest for the service.
        server.enqueue(new MockResponse().setBody("[]"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // enqueueWork schedules a job with JobScheduler, and that job names MyNewIntentService as
        // its service.
        assertEquals(MyNewIntentService.class.getName(),
                context.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
        server.takeRequest();

        server.enqueue(new MockResponse().setBody("{\"videoCode\":\"abc123\",\"title\":\"Sua Geet\",\"description\":\"New song\"}"));
        // Creating the service is enough to send its request; no job or start command is run here.
        MyNewIntentService service = Robolectric.buildService(MyNewIntentService.class).create().get();
        // userid is empty because no user id is kept in the preferences, and package is the app's
        // own package name.
        assertEquals("/getNotificationVideo1.php?dbname=ohm_cg_videos&userid=&package=com.ralvevio.chhattisgarhi", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        Wait.until(() -> notifications.getNotification(2) != null);
        Notification notification = notifications.getNotification(2);
        assertEquals("Sua Geet", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New song", notification.extras.getString(Notification.EXTRA_TEXT));
        // The service stops itself once the notification is posted.
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A newer video replaces the untapped notification, and its tap plays the newer video.
        server.enqueue(new MockResponse().setBody("{\"videoCode\":\"xyz789\",\"title\":\"Karma\"}"));
        // Reusing id 2 is what lets the newer notification replace the older one.
        Robolectric.buildService(MyNewIntentService.class).create();
        Wait.until(() -> "Karma".equals(notifications.getNotification(2).extras.getString(Notification.EXTRA_TITLE)));
        // The PendingIntent's saved Intent is the one a tap would start.
        Intent tap = shadowOf(notifications.getNotification(2).contentIntent).getSavedIntent();
        assertEquals(VideoPlayActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("xyz789", ((Video) tap.getSerializableExtra("video")).getVideoCode());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, tap).setup().get();
        WebView webView = (WebView) shadowOf(player).getContentView();
        // Building the player with that Intent replays the tap, and its WebView must have loaded
        // the embed URL for xyz789.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/embed/xyz789"));
    }

    @Test
    public void anErrorStatusOrAFailedCallStopsTheService() throws Exception {
        // A 500 status is an answered call that is not successful, while the shutdown below makes
        // the next call fail to connect.
        server.enqueue(new MockResponse().setResponseCode(500));
        MyNewIntentService answered = Robolectric.buildService(MyNewIntentService.class).create().get();
        Wait.until(() -> shadowOf(answered).isStoppedBySelf());
        server.shutdown();
        MyNewIntentService service = Robolectric.buildService(MyNewIntentService.class).create().get();
        Wait.until(() -> shadowOf(service).isStoppedBySelf());
    }
}
