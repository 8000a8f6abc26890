/*
 * Runs MainActivity under Robolectric against a MockWebServer and checks how its trending list
 * loads: the path and offset of each page request, the rows shown, paging at the end of the list,
 * pull-to-refresh, failed loads and the column count per orientation. The server answers queued
 * responses in order, so each test queues every page before the action that fetches it.
 */
package com.ralvevio.chhattisgarhi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ralvevio.chhattisgarhi.MainActivity;
import com.ralvevio.chhattisgarhi.R;
import com.ralvevio.chhattisgarhi.Wait;
import com.ralvevio.chhattisgarhi.services.ApiClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class TrendingFragmentTest {
    /**
     * Path of a first-page request, with offset 0 and an empty filter; a refresh sends this path
     * again.
     */
    private static final String FIRST = "/getTrendingVideos.php?dbname=ohm_cg_videos&offset=0&filter=";
    /**
     * As a JUnit rule the server starts before each test and shuts down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void start() {
        // ApiClient reads BASE_URL on every getClient call, so this must be set before the
        // activity is built.
        ApiClient.BASE_URL = server.url("/").toString();
    }

    /** Serves a page of count videos titled "Video from" onwards. */
    private void page(int from, int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = from; i < from + count; i++) {
            // The comma goes before every entry but the first; page(20, 5) serves videos v20 to
            // v24, titled Video 20 to Video 24.
            json.append(i > from ? "," : "").append("{\"videoCode\":\"v").append(i).append("\",\"title\":\"Video ").append(i).append("\"}");
        }
        server.enqueue(new MockResponse().setBody(json.append("]").toString()));
    }

    private SuperRecyclerView launch(int rows) throws Exception {
        SuperRecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerView);
        // takeRequest blocks until the first request arrives, so launch also waits for the
        // fragment to send it.
        assertEquals(FIRST, request());
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private String request() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS).getPath();
    }

    private String firstRow(SuperRecyclerView list) {
        // The first laid-out child is the top visible row, a TextView as HomeAdapter builds its
        // rows.
        return ((TextView) list.getRecyclerView().getChildAt(0)).getText().toString();
    }

    private void scrollToEnd(SuperRecyclerView list) {
        list.getRecyclerView().scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling the main looper runs the layout and scroll callbacks, where the list sees that it
        // has reached its end.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherListsThePageOneVideoARowInOneColumn() throws Exception {
        page(0, 20);
        SuperRecyclerView list = launch(20);
        assertEquals("Video 0", firstRow(list));
        assertFalse(list.getRecyclerView().getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilAnEmptyOneAndAgainAfterARefresh() throws Exception {
        page(0, 20);
        page(20, 5);
        server.enqueue(new MockResponse().setBody("[]"));
        SuperRecyclerView list = launch(20);
        scrollToEnd(list);
        assertEquals("/getTrendingVideos.php?dbname=ohm_cg_videos&offset=20&filter=", request());
        Wait.until(() -> list.getAdapter().getItemCount() == 25);
        scrollToEnd(list);
        assertEquals("/getTrendingVideos.php?dbname=ohm_cg_videos&offset=25&filter=", request());
        Wait.until(() -> !list.isLoadingMore());
        list.getRecyclerView().scrollToPosition(0);
        scrollToEnd(list);
        // After the empty page, scrolling to the end again sends no request within 300 ms, and the
        // list keeps its 25 rows.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertEquals(25, list.getAdapter().getItemCount());

        page(100, 20);
        pull(list.getSwipeToRefresh());
        assertEquals(FIRST, request());
        Wait.until(() -> firstRow(list).equals("Video 100"));
        scrollToEnd(list);
        // The refresh replaced the list with Video 100 onwards, so paging starts again from offset
        // 20.
        assertEquals("/getTrendingVideos.php?dbname=ohm_cg_videos&offset=20&filter=", request());
    }

    /** Refreshes as the pull-down gesture does: shows the spinner, then calls the listener that the layout holds. */
    private void pull(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing only shows the spinner and does not call the listener, so the listener is
        // read from the private mListener field and called directly.
        layout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void pullToRefreshReplacesTheListAndAnEmptyPageStopsTheSpinners() throws Exception {
        page(0, 20);
        page(100, 20);
        server.enqueue(new MockResponse().setBody("[]"));
        SuperRecyclerView list = launch(20);
        pull(list.getSwipeToRefresh());
        assertEquals(FIRST, request());
        Wait.until(() -> firstRow(list).equals("Video 100"));
        assertEquals(20, list.getAdapter().getItemCount());
        pull(list.getSwipeToRefresh());
        assertEquals(FIRST, request());
        // The empty refresh page leaves no rows, and both the refresh spinner and the progress
        // view must be stopped.
        Wait.until(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(list.getSwipeToRefresh().isRefreshing());
        assertEquals(View.GONE, list.getProgressView().getVisibility());
    }

    @Test
    public void aFailedFirstLoadOrRefreshStopsTheProgressAndTheSpinner() throws Exception {
        // With the server shut down every request fails to connect, so the first load and the
        // refresh both take the failure path.
        server.shutdown();
        SuperRecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerView);
        Wait.until(() -> list.getProgressView().getVisibility() == View.GONE);
        pull(list.getSwipeToRefresh());
        Wait.until(() -> !list.getSwipeToRefresh().isRefreshing());
    }

    /**
     * The land qualifier runs this test in a landscape configuration.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTwoColumns() throws Exception {
        page(0, 20);
        SuperRecyclerView list = launch(20);
        assertEquals(2, ((GridLayoutManager) list.getRecyclerView().getLayoutManager()).getSpanCount());
    }
}
