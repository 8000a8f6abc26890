package com.ralvevio.chhattisgarhi.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class Util {
    /**
     * The user id kept in the app's preferences, or an empty string when none is kept.
     */
    public static String getUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("userid", "");
    }
}
