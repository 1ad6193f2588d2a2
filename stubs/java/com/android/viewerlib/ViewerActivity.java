/*
 * Stand-in for the e-paper viewer engine's reading screen (com.android.viewerlib): shows the
 * volume named by the "volume_id" extra one page at a time, with its name and page number (only
 * its first page for a "preview"), and keeps it among the last reads.
 */
package com.android.viewerlib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewerActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String volumeId;
    private String contentType;
    private JSONObject volume;
    private JSONArray pages;
    private int page;
    private TextView nameText;
    private TextView pageText;
    private ImageView pageImage;
    private ProgressBar progressBar;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);
        volumeId = getIntent().getStringExtra("volume_id");
        contentType = getIntent().getStringExtra("content_type");
        nameText = findViewById(R.id.docNameText);
        pageText = findViewById(R.id.pageNumber);
        pageImage = findViewById(R.id.ImageView_image);
        progressBar = findViewById(R.id.progress_bar);
        errorText = findViewById(R.id.no_data_text);
        findViewById(R.id.iv_back).setOnClickListener(v -> showPage(page - 1));
        findViewById(R.id.iv_next).setOnClickListener(v -> showPage(page + 1));
        final Viewerlib viewer = Viewerlib.getInstance();
        viewer.init(this);
        new Thread(() -> {
            try {
                JSONObject volume = viewer.loadVolume(volumeId);
                viewer.remember(volumeId, contentType, volume);
                handler.post(() -> onVolume(volume));
            } catch (Exception e) {
                handler.post(() -> onError("Unable to open this issue"));
            }
        }).start();
    }

    private void onVolume(JSONObject volume) {
        this.volume = volume;
        pages = volume.optJSONArray("pages");
        if (pages != null && pages.length() > 1 && getIntent().getBooleanExtra("preview", false)) {
            pages = new JSONArray().put(pages.opt(0));
        }
        nameText.setText(volume.optString("title") + " " + volume.optString("name"));
        if (pages == null || pages.length() == 0) {
            onError("This issue has no pages");
            return;
        }
        showPage(0);
    }

    private void onError(String message) {
        progressBar.setVisibility(View.GONE);
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    public void showPage(final int index) {
        if (pages == null || index < 0 || index >= pages.length()) {
            return;
        }
        page = index;
        pageText.setText((index + 1) + " / " + pages.length());
        progressBar.setVisibility(View.VISIBLE);
        final String url = pages.optString(index);
        final Viewerlib viewer = Viewerlib.getInstance();
        new Thread(() -> {
            try {
                File file = viewer.pageFile(volumeId, index, url);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                viewer.remember(volumeId, contentType, volume);
                handler.post(() -> {
                    if (page == index) {
                        progressBar.setVisibility(View.GONE);
                        pageImage.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                handler.post(() -> onError("Unable to load page " + (index + 1)));
            }
        }).start();
    }

    public int getPage() {
        return page;
    }
}
