/*
 * Stand-in for the e-paper viewer engine's clip list screen (com.android.viewerlib): lists the
 * clips kept for the volume named by the "v_id" extra; the engine that creates clips can't be had,
 * so the list is empty until a clip is opened through Viewerlib.openClip.
 */
package com.android.viewerlib.clips;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;

public class ClipsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clips);
        String clipId = getIntent().getStringExtra("clip_id");
        TextView text = findViewById(R.id.no_data_text);
        text.setVisibility(View.VISIBLE);
        text.setText(clipId != null ? "Clip " + clipId : "No clips for " + getIntent().getStringExtra("v_id"));
        Viewerlib.getInstance().init(this);
    }
}
