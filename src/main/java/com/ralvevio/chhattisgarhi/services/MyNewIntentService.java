/*
 * Fetches one video chosen by the server for this user and package, and posts it as a notification
 * with its thumbnail as a big picture. The work starts in onCreate; onHandleWork is empty. On
 * Android O and later the service first goes foreground with a blank low-importance notification.
 * A body in the reply starts an AsyncTask that downloads the thumbnail in the background and then
 * posts the notification on the main thread. The video field, set in the Retrofit callback and
 * read in onPostExecute, links the two steps. Every path ends with stopSelf.
 */
package com.ralvevio.chhattisgarhi.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.ralvevio.chhattisgarhi.R;
import com.ralvevio.chhattisgarhi.VideoPlayActivity;
import com.ralvevio.chhattisgarhi.model.Video;
import com.ralvevio.chhattisgarhi.util.Util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.Callback;

public class MyNewIntentService extends JobIntentService {

    /**
     * Set by the Retrofit callback before the task starts, then read by onPostExecute to attach
     * the video to the tap intent.
     */
    Video video;

    @Override
    public void onCreate() {
        super.onCreate();

        // Notification channels and this foreground start exist only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "my_channel_01";
            String CHANNEL_ONE_NAME = "Fetching new video";
            // IMPORTANCE_MIN keeps the blank foreground notification as unobtrusive as possible.
            final NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_MIN);

            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setContentTitle("")
                    .setContentText("");
            Notification notification = builder.build();
            // A foreground notification id must be non-zero; id 1 is kept apart from the id 2 used
            // for the video notification.
            startForeground(1, notification);
        }
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Sends the stored user id and this app's package name.
        retrofit2.Call<Video> callApi = apiService.getNotificationVideo(Util.getUserId(getApplicationContext()), getPackageName());
        callApi.enqueue(new Callback<Video>() {
            @Override
            public void onResponse(retrofit2.Call<Video> call, retrofit2.Response<Video> response) {
                // Only a non-null body leads on to the notification, and stopSelf is then called from
                // the task. Without one the service stops here.
                if (response.body() != null) {
                    video = response.body();
                    // The thumbnail URL is a fixed image path with the video code inserted into
                    // it.
                    String bigPicture = "http://img.youtube.com/vi/" + video.getVideoCode() + "/0.jpg";
                    // execute runs doInBackground on a worker thread and onPostExecute on the main
                    // thread; the description becomes the notification text.
                    new generatePictureStyleNotification(getApplicationContext(), video.getTitle(), video.getDescription(), bigPicture).execute();
                } else {
                    stopSelf();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Video> call, Throwable t) {
                stopSelf();
            }
        });
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

    }

    /**
     * A non-static inner class, so it can call the service's stopSelf and getString and read the
     * video field.
     */
    class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

        private Context mContext;
        private String title, message, imageUrl;

        public generatePictureStyleNotification(Context context, String title, String message, String imageUrl) {
            super();
            this.mContext = context;
            this.title = title;
            this.message = message;
            this.imageUrl = imageUrl;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                URL url = new URL(this.imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // decodeStream returns null when the bytes are not a decodable image, and the
                // notification is then posted without a picture.
                Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                connection.disconnect();
                return bitmap;

            } catch (MalformedURLException e) {
                stopSelf();
            } catch (IOException e) {
                stopSelf();
            }
            // After either exception the result is null, yet onPostExecute still runs and builds
            // the notification.
            return null;

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            Intent resultIntent = new Intent(mContext, VideoPlayActivity.class);
            // The resource string is the extra key; putExtra accepts Video only because it is
            // Parcelable or Serializable.
            resultIntent.putExtra(getString(R.string.video), video);
            // Tapping opens VideoPlayActivity with the video as an extra. FLAG_ONE_SHOT lets the
            // PendingIntent be sent only once, and FLAG_UPDATE_CURRENT puts this video in one that
            // an untapped notification still holds.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 100, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification;


            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = getString(R.string.default_notification_channel_id);
                String channelDescription = getString(R.string.default_notification_channel_title);
                // The channel is created only once, and Android keeps its importance and vibration
                // after that, so edits here do not change an existing channel.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableVibration(true);
                    // The array alternates pause and vibrate durations in milliseconds, starting
                    // with a pause.
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    // Configure the notification channel.
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // On O and later the builder must name a channel, otherwise the notification is
                // not shown.
                Notification.Builder builder = new Notification.Builder(mContext, channelId);
                notification = builder.setContentIntent(resultPendingIntent)
                        .setContentTitle(this.title)
                        .setContentText(this.message)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(result)
                        .setAutoCancel(true)
                        .setStyle((new Notification.BigPictureStyle()).bigPicture(result)).build();
            }
            else {
                // The older constructor without a channel is used below API 26.
                notification = new Notification.Builder(mContext)
                        .setContentIntent(resultPendingIntent)
                        .setContentTitle(this.title)
                        .setContentText(this.message)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(result)
                        .setAutoCancel(true)
                        .setStyle((new Notification.BigPictureStyle()).bigPicture(result)).build();
            }
            try {
                // Id 2 keeps this separate from the foreground notification, and each later run
                // replaces the previous video notification.
                notificationManager.notify(2, notification);
            } catch (Exception e) {
                stopSelf();
            }
            // Ends the service once the notification is posted, or after notify has thrown.
            stopSelf();

        }
    }
}
