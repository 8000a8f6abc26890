package com.ralvevio.chhattisgarhi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevio.chhattisgarhi.model.Video;

import java.util.ArrayList;

/**
 * Lists videos, one row per video showing its title.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Video> videos;

    public HomeAdapter(Context context, ArrayList<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Appends a page to the end of the list. The caller notifies the change.
     */
    public void add(ArrayList<Video> page) {
        videos.addAll(page);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        // Light text stays readable on the dark background image.
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(videos.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
