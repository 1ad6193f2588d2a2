/*
 * Stand-in for the e-paper viewer engine (com.android.viewerlib.Viewerlib, a vendor library that
 * can't be had). It keeps the settings the library hands it, opens a volume in ViewerActivity
 * (the volume's pages come from <epaper cache API><volume id>) and keeps the last reads
 * (Document records in the "rw_viewer_lastreads" preferences, page files under
 * files/<viewer dir>/<volume id>/).
 */
package com.android.viewerlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.viewerlib.clips.ClipsActivity;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.Document;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Viewerlib {
    private static Viewerlib instance;

    private Context context;
    private String session;
    private String viewerDir = "viewer";
    private String epaperCacheApi;
    private String epaperCacheChunksApi;
    private String guestGetApiBase;
    private String loggedinGetApiBase;
    private String postApiBase;
    private String infiniteMetaApi;
    private String trackApi;
    private String epaperUrl;
    private String appLinkUrl;
    private String appName;
    private String analyticsId;
    private String masterAnalyticsId;
    private String bannerAdsId;
    private String interstitialAdsId;
    private String saveareaViewer;
    private String saveareaGeneral;
    private String saveareaViewerSO;
    private boolean clipEnabled;
    private boolean clipbookEnabled;
    private boolean loginEnabled;
    private boolean ratingEnabled;
    private boolean hdViewerEnabled;
    private int interstitialAdPerVolume;
    private int interstitialAdAfterSwipe;
    private int interstitialAdAfterSeconds;

    private Viewerlib() {
    }

    public static synchronized Viewerlib getInstance() {
        if (instance == null) {
            instance = new Viewerlib();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void dologin(Context context, String session) {
        init(context);
        this.session = session;
    }

    public void dologout(Context context) {
        init(context);
        this.session = null;
    }

    public String getSession() {
        return session;
    }

    /** preview: show the volume's first page only (the volume page's Preview). */
    public void openViewer(Context context, String type, String volumeId, Boolean preview) {
        init(context);
        Intent intent = new Intent(context, ViewerActivity.class);
        intent.putExtra("volume_id", volumeId);
        intent.putExtra("content_type", type);
        intent.putExtra("preview", preview != null && preview);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openClip(Context context, String clipId) {
        init(context);
        Intent intent = new Intent(context, ClipsActivity.class);
        intent.putExtra("clip_id", clipId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Fetches the volume's pages without opening the viewer, and keeps it among the last reads. */
    public void downloadViewer(final String volumeId, String fileUrl, boolean background, String name, String titleName,
                               final String type, String issueTitle, String publishDate, String price) {
        new Thread(() -> {
            try {
                JSONObject volume = loadVolume(volumeId);
                JSONArray pages = volume.optJSONArray("pages");
                for (int i = 0; pages != null && i < pages.length(); i++) {
                    pageFile(volumeId, i, pages.optString(i));
                }
                remember(volumeId, type, volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** The volume document: {"volume_id", "name", "title", "cover", "pages": [image URL, ...]}. */
    JSONObject loadVolume(String volumeId) throws IOException, JSONException {
        if (epaperCacheApi == null || epaperCacheApi.isEmpty()) {
            throw new IOException("no epaper cache API set");
        }
        JSONObject reply = new JSONObject(new String(fetch(epaperCacheApi + volumeId), "UTF-8"));
        if (!reply.optBoolean("status") || reply.optJSONObject("data") == null) {
            throw new IOException("volume " + volumeId + " not available");
        }
        return reply.getJSONObject("data");
    }

    /** A page image, fetched once and then read from the volume's folder. */
    File pageFile(String volumeId, int index, String url) throws IOException {
        File dir = new File(new File(context.getFilesDir(), viewerDir), volumeId);
        File file = new File(dir, (index + 1) + ".img");
        if (!file.exists()) {
            dir.mkdirs();
            byte[] data = fetch(url);
            java.nio.file.Files.write(file.toPath(), data);
        }
        return file;
    }

    static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(20));
        connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(20));
        connection.setRequestProperty("User-Agent", Helper.getDefaultUserAgent());
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** Records (or refreshes) the volume as the newest last read. */
    synchronized void remember(String volumeId, String type, JSONObject volume) {
        JSONArray pages = volume.optJSONArray("pages");
        int total = pages == null ? 0 : pages.length();
        File[] files = new File(new File(context.getFilesDir(), viewerDir), volumeId).listFiles();
        int downloaded = files == null ? 0 : files.length;
        String name = volume.optString("title");
        if (!volume.optString("name").isEmpty()) {
            name = name.isEmpty() ? volume.optString("name") : name + " - " + volume.optString("name");
        }
        List<Document> documents = getLastReads(context);
        for (int i = documents.size() - 1; i >= 0; i--) {
            if (documents.get(i).get_VID().equals(volumeId)) {
                documents.remove(i);
            }
        }
        documents.add(0, new Document(volumeId, type == null ? "pdf" : type, name, new Date(),
                volume.optString("cover"), total, downloaded));
        save(documents);
    }

    /** The last reads, newest first. */
    public synchronized ArrayList<Document> getLastReads(Context context) {
        init(context);
        ArrayList<Document> out = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs().getString("documents", "[]"));
            for (int i = 0; i < array.length(); i++) {
                out.add(documentFromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out;
    }

    public synchronized void deleteViewerData(List<String> volumeIds) {
        List<Document> documents = getLastReads(context);
        for (int i = documents.size() - 1; i >= 0; i--) {
            if (volumeIds.contains(documents.get(i).get_VID())) {
                deleteDir(new File(new File(context.getFilesDir(), viewerDir), documents.get(i).get_VID()));
                documents.remove(i);
            }
        }
        save(documents);
    }

    /** Drops the volumes last read more than the given number of days ago. */
    public void deleteOldVolumes(int days) {
        if (context == null) {
            return;
        }
        long limit = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        List<String> old = new ArrayList<>();
        for (Document d : getLastReads(context)) {
            if (d.get_lastReadTime().getTime() < limit) {
                old.add(d.get_VID());
            }
        }
        if (!old.isEmpty()) {
            deleteViewerData(old);
        }
    }

    private static Document documentFromJson(JSONObject o) {
        return new Document(o.optString("vid"), o.optString("type", "pdf"), o.optString("name"),
                new Date(o.optLong("read")), o.optString("thumb"), o.optInt("pages"), o.optInt("downloaded"));
    }

    private void save(List<Document> documents) {
        JSONArray array = new JSONArray();
        for (Document d : documents) {
            JSONObject o = new JSONObject();
            try {
                o.put("vid", d.get_VID()).put("type", d.get_Contenttype()).put("name", d.get_name())
                        .put("read", d.get_lastReadTime().getTime()).put("thumb", d.get_thumbURL())
                        .put("pages", d.get_totalPages()).put("downloaded", d.get_downloadPages());
            } catch (JSONException ignored) {
            }
            array.put(o);
        }
        prefs().edit().putString("documents", array.toString()).commit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("rw_viewer_lastreads", Context.MODE_PRIVATE);
    }

    private static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteDir(c);
            }
        }
        dir.delete();
    }

    public String getViewerDir() {
        return viewerDir;
    }

    public void setViewerDir(String viewerDir) {
        if (viewerDir != null && !viewerDir.isEmpty()) {
            this.viewerDir = viewerDir;
        }
    }

    public void enableClip(boolean enabled) {
        clipEnabled = enabled;
    }

    public void enableClipbook(boolean enabled) {
        clipbookEnabled = enabled;
    }

    public void setLoginEnabled(boolean enabled) {
        loginEnabled = enabled;
    }

    public void setRatingEnabled(boolean enabled) {
        ratingEnabled = enabled;
    }

    public void setHDViewerEnabled(boolean enabled) {
        hdViewerEnabled = enabled;
    }

    public void setAnalyticsId(Context context, String id) {
        analyticsId = id;
    }

    public void setMasterAnalyticsId(Context context, String id) {
        masterAnalyticsId = id;
    }

    public void setEpaperBannerAdsId(String id) {
        bannerAdsId = id;
    }

    public void setEpaperInterstitialAdsId(String id) {
        interstitialAdsId = id;
    }

    public void setInterstitialAdPerVolume(int count) {
        interstitialAdPerVolume = count;
    }

    public void setInterstitialAdAfterSwipe(int count) {
        interstitialAdAfterSwipe = count;
    }

    public void setInterstitialAdAfterSeconds(int seconds) {
        interstitialAdAfterSeconds = seconds;
    }

    public void setSaveareaViewer(String area) {
        saveareaViewer = area;
    }

    public void setSaveareaGeneral(String area) {
        saveareaGeneral = area;
    }

    public void setSaveareaViewerSO(String area) {
        saveareaViewerSO = area;
    }

    public void setGuestGetApiBase(String url) {
        guestGetApiBase = url;
    }

    public void setLoggedinGetApiBase(String url) {
        loggedinGetApiBase = url;
    }

    public void setPostApiBase(String url) {
        postApiBase = url;
    }

    public void setEpaperCacheApi(String url) {
        epaperCacheApi = url;
    }

    public void setEpaperCacheChunksApi(String url) {
        epaperCacheChunksApi = url;
    }

    public void setInfiniteMetaApi(String url) {
        infiniteMetaApi = url;
    }

    public void setTrackApi(String url) {
        trackApi = url;
    }

    public void setEpaperURL(String url) {
        epaperUrl = url;
    }

    public void setAppLinkURL(String url) {
        appLinkUrl = url;
    }

    public void setAppName(String name) {
        appName = name;
    }
}
