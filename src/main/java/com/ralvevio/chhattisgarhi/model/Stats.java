/*
 * Counts returned by getStats; Gson sets the fields, so any key the server omits stays 0.
 */
package com.ralvevio.chhattisgarhi.model;

public class Stats {
    private int videoCount;
    private int categoryCount;
    private int userCount;

    public int getVideoCount() {
        return videoCount;
    }


    public int getCategoryCount() {
        return categoryCount;
    }

    public int getUserCount() {
        return userCount;
    }
}
