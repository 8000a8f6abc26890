/*
 * Builds ApiService on ApiClient's Retrofit against a MockWebServer and checks the request paths
 * its methods send and how Gson maps a response body.
 */
package com.ralvevio.chhattisgarhi.services;

import static org.junit.Assert.assertEquals;

import com.ralvevio.chhattisgarhi.model.Ad;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private ApiService api;

    @Before
    public void start() {
        // A base ending in /app/ shows that the script paths resolve beneath it rather than at the
        // host root.
        ApiClient.BASE_URL = server.url("/app/").toString();
        api = ApiClient.getClient().create(ApiService.class);
    }

    @Test
    public void requestsItsScriptWithDbnameAndMapsTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"youtubekey\":\"K1\",\"video\":{\"videoCode\":\"c1\",\"title\":\"T\"}}"));
        Ad ad = api.getAds("u 1", "com.x").execute().body();
        // The space in the uid arrives encoded as %20, and dbname comes before the method's own
        // parameters.
        assertEquals("/app/getAdsForVideoApp2.php?dbname=ohm_cg_videos&uid=u%201&package=com.x", server.takeRequest().getPath());
        assertEquals("K1", ad.getYoutubeKey());
        // The nested video object is mapped onto a Video.
        assertEquals("c1", ad.getVideo().getVideoCode());
        assertEquals("T", ad.getVideo().getTitle());
    }

    @Test
    public void updateUserNameKeepsTheDbnameApartFromTheNameParameter() throws Exception {
        server.enqueue(new MockResponse());
        api.updateUserName("7", "Ram").execute();
        assertEquals("/app/updateUserName.php?dbname=ohm_cg_videos&userid=7&name=Ram", server.takeRequest().getPath());
    }
}
