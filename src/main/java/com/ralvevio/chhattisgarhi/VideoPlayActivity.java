/*
 * Plays one Video, passed as a serialized Intent extra, in a WebView that loads YouTube's embed
 * page for its code with autoplay on.
 */
package com.ralvevio.chhattisgarhi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ralvevio.chhattisgarhi.model.Video;

/**
 * Plays the Video given as the extra named R.string.video, in YouTube's embedded player.
 */
public class VideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Video video = (Video) getIntent().getSerializableExtra(getString(R.string.video));
        WebView webView = new WebView(this);
        // WebView leaves JavaScript off by default, and the embedded player page relies on it.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl("https://www.youtube.com/embed/" + video.getVideoCode() + "?autoplay=1");
    }
}
