package com.ralvevio.chhattisgarhi.model;

import java.io.Serializable;

/**
 * One video of the server's lists. It is Serializable because it travels as an Intent extra.
 */
public class Video implements Serializable {
    /**
     * The YouTube code, which also names the thumbnail on img.youtube.com.
     */
    private String videoCode;
    private String title;
    private String description;

    public String getVideoCode() {
        return videoCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
