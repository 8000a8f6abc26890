package com.ralvevio.chhattisgarhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ralvevio.chhattisgarhi.services.MyNewIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Starts the app as the phone would, against the server that ApiClient names (the stand-in in stubs/):
 * opens the launcher activity, prints the rows of its list, then creates the service whose work it
 * enqueued and prints the notification posted. The README's start runs it; mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SuperRecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerView);
        Wait.until(() -> list.getAdapter() != null);
        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println("Trending videos:");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list.getRecyclerView(), 0);
            adapter.bindViewHolder(row, i);
            System.out.println("  " + ((TextView) row.itemView).getText());
        }

        Robolectric.buildService(MyNewIntentService.class).create();
        ShadowNotificationManager notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        Wait.until(() -> notifications.getNotification(2) != null);
        Notification notification = notifications.getNotification(2);
        System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                + " - " + notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
