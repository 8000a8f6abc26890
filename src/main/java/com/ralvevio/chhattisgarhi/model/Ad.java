/*
 * Gson model of the ad reply: the JSON key youtubekey fills youtubeKey, and a nested video object
 * fills video.
 */
package com.ralvevio.chhattisgarhi.model;

import com.google.gson.annotations.SerializedName;

public class Ad {
    @SerializedName("youtubekey")
    private String youtubeKey;
    private Video video;

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
