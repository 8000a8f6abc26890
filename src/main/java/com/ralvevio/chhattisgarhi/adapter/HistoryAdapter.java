package com.ralvevio.chhattisgarhi.adapter;

import android.content.Context;

import com.ralvevio.chhattisgarhi.model.Video;

import java.util.ArrayList;

/**
 * Lists watched videos, in the same rows as HomeAdapter.
 */
public class HistoryAdapter extends HomeAdapter {

    public HistoryAdapter(Context context, ArrayList<Video> videos) {
        super(context, videos);
    }
}
