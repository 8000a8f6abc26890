/*
 * Retrofit interface that declares each server endpoint as a GET request. Paths are relative to
 * the base URL of the Retrofit instance that creates the service. Most paths already carry dbname
 * set to the shared constant, and Retrofit appends each @Query argument after it with an
 * ampersand. Paged lists take an offset, which is the number of items the caller already holds. A
 * null String argument omits that parameter from the URL. Replies are mapped to model classes, to
 * String, or to a raw ResponseBody.
 */
package com.ralvevio.chhattisgarhi.services;

import com.ralvevio.chhattisgarhi.model.Ad;
import com.ralvevio.chhattisgarhi.model.Category;
import com.ralvevio.chhattisgarhi.model.CategoryVideo;
import com.ralvevio.chhattisgarhi.model.Favourite;
import com.ralvevio.chhattisgarhi.model.HomeFragmentModel;
import com.ralvevio.chhattisgarhi.model.Setting;
import com.ralvevio.chhattisgarhi.model.Stats;
import com.ralvevio.chhattisgarhi.model.Video;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so this compile-time constant can be
     * concatenated into the annotation strings.
     */
    static final String name = "ohm_cg_videos";

    @GET("getHomeFragment.php?dbname=" + name)
    Call<HomeFragmentModel> getHomeFragment(@Query("userid") String key, @Query("offset") int offset);

    @GET("getAdsForVideoApp2.php?dbname=" + name)
    Call<Ad> getAds(@Query("uid") String key, @Query("package") String packageName);

    @GET("getSearchVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String key, @Query("keyword") String keyword, @Query("offset") int offset);

    @GET("getHomeVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String key, @Query("offset") int offset, @Query("filter") String filter);

    @GET("getTrendingVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String filter);

    @GET("getHDVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    @GET("getNotificationVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getNotificationVideos(@Query("userid") String key, @Query("offset") int offset, @Query("filter") String filter);

    @GET("getLatestVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String filter);

    @GET("getHomeVideosByCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryid, @Query("filter") String filter);

    @GET("getHomeVideosBySubCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset, @Query("subcategoryid") int subcategoryid, @Query("filter") String filter);


    @GET("getHistoryVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String key, @Query("offset") int offset, @Query("package") String packageName);

    @GET("getFavouriteVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String key, @Query("package") String packageName);

    @GET("getSuggestedVideos2.php?dbname=" + name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String key, @Query("videoid") String videoid, @Query("categoryid") int categoryid, @Query("package") String packageName);

    @GET("getNotificationVideo1.php?dbname=" + name)
    Call<Video> getNotificationVideo(@Query("userid") String key, @Query("package") String packageName);

    @GET("getUserId.php?dbname=" + name)
    Call<String> getUserId(@Query("deviceid") String deviceid);

    @GET("getCategories3.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories3();

    @GET("getCategories2.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories2();

    @GET("getCategories.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories();

    @GET("getStats.php?dbname=" + name)
    Call<Stats> getStats();

    @GET("getTodaysVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getTodaysVideos2(@Query("userid") String key, @Query("offset") int offset, @Query("package") String packageName);

    @GET("getTodaysVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTodaysVideos(@Query("userid") String key, @Query("offset") int offset, @Query("package") String packageName);

    @GET("removeHistoryVideo.php?dbname=" + name)
    Call<ResponseBody> removeHistory(@Query("userid") String key, @Query("package") String packageName, @Query("videoid") String videoid);

    @GET("removeAllHistoryVideos.php?dbname=" + name)
    Call<ResponseBody> removeAllHistory(@Query("userid") String key, @Query("package") String packageName);

    @GET("addComment.php?dbname=" + name)
    Call<String> addComment(@Query("userid") String key, @Query("comment") String comment, @Query("videoid") String videoid);

    @GET("getSettings.php?dbname=" + name)
    Call<Setting> getSettings(@Query("userid") String key, @Query("count") int count);

    @GET("saveReview.php?dbname=" + name)
    Call<String> saveReview(@Query("userid") String key, @Query("review") String review);

    @GET("updateOnServerThatUserMadeAdFree.php?dbname=" + name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String key);

    @GET("updateUserName.php?dbname=" + ApiService.name)
    Call<ResponseBody> updateUserName(@Query("userid") String key, @Query("name") String name);

    @GET("addFavouriteVideo.php?dbname=" + name)
    Call<ResponseBody> addFavouriteVideo(@Query("userid") String key, @Query("package") String packageName, @Query("videoid") String videoid);

    @GET("removeFavouriteVideo.php?dbname=" + name)
    Call<ResponseBody> removeFavouriteVideo(@Query("userid") String key, @Query("package") String packageName, @Query("videoid") String videoid);

    @GET("removeAllFavouriteVideos.php?dbname=" + name)
    Call<ResponseBody> removeAllFavouriteVideos(@Query("userid") String key, @Query("package") String packageName);

    @GET("updateVideoError.php?dbname=" + name)
    Call<String> updateVideoError(@Query("reason") String reason, @Query("videoid") String videoid, @Query("userid") String userid);

    @GET("setFavouriteVideo.php?dbname=" + name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String key, @Query("videoid") String videoid);

    @GET("insertUserVideo.php?dbname=" + name)
    Call<String> insertUserVideo(@Query("userid") String key, @Query("videoid") String videoid, @Query("catid") String subcategoryid);

    @GET("updateRatingFeedback.php")
    Call<ResponseBody> updateRatingFeedback(@Query("uid") String key, @Query("package") String packageName, @Query("feedback") String feedback);

    @GET("suggestion.php?dbname=")
    Call<ResponseBody> feedback(@Query("name") String name, @Query("mobile") String mobile, @Query("type") String type, @Query("message") String message);

    @GET("getHomeFragment3.php?dbname=" + name)
    Call<CategoryVideo> getCategoryVideos(@Query("userid") String key);

    @GET("getLatestVideosByCategory.php?dbname=" + name)
    Call<CategoryVideo> getLatestVideos(@Query("userid") String key);

    @GET("aboutus.php?dbname=" + name)
    Call<String> aboutUs();
}
