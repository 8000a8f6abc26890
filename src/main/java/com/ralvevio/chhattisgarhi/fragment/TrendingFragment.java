/*
 * Shows a scrolling list of trending videos fetched in pages from the server, with pull-to-refresh
 * and load-more on scroll. onCreateView builds the list and registers the fragment as both refresh
 * and more listener, then requests the first page. The offset field links the two request paths:
 * the first-page load resets it to 0, each non-empty page adds its size, and load-more sends it as
 * the next offset. onRefresh re-arms load-more before reloading, because an empty page removes the
 * more listener.
 */
package com.ralvevio.chhattisgarhi.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ralvevio.chhattisgarhi.R;
import com.ralvevio.chhattisgarhi.adapter.HistoryAdapter;
import com.ralvevio.chhattisgarhi.adapter.HomeAdapter;
import com.ralvevio.chhattisgarhi.model.Video;
import com.ralvevio.chhattisgarhi.services.ApiClient;
import com.ralvevio.chhattisgarhi.services.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {


    private SuperRecyclerView recyclerView;
    /**
     * Holds the first page's body, which becomes the adapter's backing list.
     */
    private ArrayList<Video> videoArraylist;
    private ApiService apiService = null;
    /**
     * Created only when a first page arrives with at least one video; load-more appends to it.
     */
    private HomeAdapter adapter;
    /**
     * Count of videos received since the last first-page load, sent as the offset of the next page
     * request.
     */
    private int offset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_trending, container, false);
        try {
            ImageView background = view.findViewById(R.id.background);

            Glide.with(getContext())
                    .load(R.drawable.background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(background);

            recyclerView = view.findViewById(R.id.recyclerView);
            // The layout is chosen once, when the view is created: two grid columns in landscape,
            // a single column otherwise.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            recyclerView.setRefreshListener(this);
            // With a threshold of 1, onMoreAsked fires once the user scrolls to within one item of
            // the end of the list.
            recyclerView.setupMoreListener(this, 1);
            recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        } catch (Exception e) {
        }
        // The first page is requested every time the view is created, not only on refresh.
        getRecyclerviewData();
        return view;
    }

    private void getRecyclerviewData() {
        // Reset so that a refresh asks for the first page again; after three pages of 20, offset
        // is 60 and the reload sends 0.
        offset = 0;
        apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<Video>> callApi = apiService.getTrendingVideos(offset, "");

        callApi.enqueue(new Callback<ArrayList<Video>>() {

            @Override
            public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                videoArraylist = response.body();
                if (videoArraylist != null && videoArraylist.size() > 0) {
                    // Moves the offset past this page: a first page of 20 videos makes the next
                    // load-more request offset 20.
                    offset += videoArraylist.size();
                    // A new adapter replaces any earlier one, so a refresh drops all pages loaded
                    // before it.
                    adapter = new HomeAdapter(getContext(), videoArraylist);
                    recyclerView.setAdapter(adapter);
                } else {
                    // An empty or null first page installs an empty list and stops both the
                    // progress and refresh indicators.
                    recyclerView.setAdapter(new HistoryAdapter(getContext(), new ArrayList<Video>()));
                    recyclerView.hideProgress();
                    recyclerView.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
                // On a network failure the indicators stop and the list keeps whatever it showed
                // before.
                recyclerView.hideProgress();
                recyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The list starts again from the first page, so it may load more again after an earlier end.
        recyclerView.setupMoreListener(this, 1);
        getRecyclerviewData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        apiService = ApiClient.getClient().create(ApiService.class);
        // Asks for the page after everything loaded so far; after two pages of 20 the request
        // sends offset 40.
        Call<ArrayList<Video>> callApi = apiService.getTrendingVideos(offset, "");
        callApi.enqueue(new Callback<ArrayList<Video>>() {
            @Override
            public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        offset = offset + response.body().size();
                        // Appends to the adapter built by the first-page load, then redraws.
                        adapter.add(response.body());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page marks the end of the list. Loading-more stops and the
                        // listener is removed, so further scrolling asks for nothing more until a
                        // refresh.
                        recyclerView.setLoadingMore(false);
                        recyclerView.removeMoreListener();
                        recyclerView.hideMoreProgress();
                    }
                } else {
                    // A null body, as Retrofit gives for a non-2xx reply, stops the spinner but
                    // keeps the more listener, so scrolling again retries the same offset.
                    recyclerView.setLoadingMore(false);
                    recyclerView.hideMoreProgress();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
                // The offset is unchanged after a failure, so the next scroll to the end asks for
                // the same page again.
                recyclerView.setLoadingMore(false);
                recyclerView.hideMoreProgress();
            }
        });
    }
}
