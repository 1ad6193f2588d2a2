package com.lanrinia.android.oldcode.parser;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.bean.PhotoGalleryItem;
import com.lanrinia.android.oldcode.bean.PodcastCategory;
import com.lanrinia.android.oldcode.bean.VideoItem;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParser {

    /**
     * Each call builds its own client and Retrofit instance; the request runs asynchronously and
     * its outcome reaches the caller only through callbackMenu.
     */
    public static void saveBookmarkApi(final CallbackMenu callbackMenu, String deviceId,
                                       String token, BookmarkSaveModel bookmarkSaveModel) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Only connecting is capped at 30 seconds; reads and writes keep OkHttp's default
        // timeouts.
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://socialapps.newsportal.example/app-feed-2018/ie/live/")
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.bookmarkSaveApi(deviceId, token,
                bookmarkSaveModel);
        call.enqueue(new Callback<ResponseBody>() {
            // Only a 201 with a body counts as success; any other status, or a null body, leaves
            // the callback uncalled.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                /* Header Response Code */
                int responseCode = response.code();
                // A saved bookmark is answered with 201 Created
                if (responseCode == 201 && response.body() != null) {
                    // If onDataLoaded(true) throws, the same callback is then called with false,
                    // so one save can report true and then false.
                    try {
                        callbackMenu.onDataLoaded(true);
                    } catch (Exception e) {
                        callbackMenu.onDataLoaded(false);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and timeouts arrive here and always report false.
                callbackMenu.onDataLoaded(false);
            }
        });
    }

    public static void removeBookmarkApi(final CallbackMenu callbackMenu, String deviceId,
                                         String bookMarkId, BookmarkRemoveModel bookmarkRemoveModel) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://socialapps.newsportal.example/app-feed-2018/ie/live/")
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.bookmarkRemoveApi(deviceId, bookMarkId,
                bookmarkRemoveModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                /* Header Response Code */
                int responseCode = response.code();
                // Removal expects 200 rather than the 201 used for saving; any other status, or a
                // null body, leaves the callback uncalled.
                if (responseCode == 200 && response.body() != null) {
                    // If onDataLoaded(true) throws, the catch reports false, so one removal can
                    // report true and then false.
                    try {
                        callbackMenu.onDataLoaded(true);

                    } catch (Exception e) {
                        callbackMenu.onDataLoaded(false);
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callbackMenu.onDataLoaded(false);
            }
        });
    }

    public interface CallbackVideoJSON {
        void onDataLoaded(boolean checkJson, ArrayList<VideoItem> videoItems);
    }

    public interface CallbackPhotoJSON {
        void onDataLoaded(boolean checkJson, ArrayList<PhotoGalleryItem> photoItems);
    }

    /**
     * true means the server confirmed the save or removal; false follows a failed request or a
     * listener that threw.
     */
    public interface CallbackMenu {
        void onDataLoaded(boolean checkJson);
    }

    public interface CallbackJSON {
        void onDataLoaded(boolean checkJson, ArrayList<ItemModelStory> stories);
    }

    public interface CallbackAudioJSON {
        void onDataLoaded(boolean checkJson, ArrayList<PodcastCategory> podcastCategories);
    }

}
