/*
 * A media controller whose hide() does nothing, so its controls stay on screen.
 */
package com.lanrinia.android.oldcode.media_player;

import android.content.Context;
import android.widget.MediaController;

public class MusicController extends MediaController {
    public MusicController(Context c) {
        super(c);
    }

    @Override
    public void hide() {}
}
