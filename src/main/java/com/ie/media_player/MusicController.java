/*
 * Media controller whose hide() does nothing, so calls to hide it have no effect.
 */
package com.ie.media_player;

import android.content.Context;
import android.widget.MediaController;

public class MusicController  extends MediaController {

    public MusicController(Context c){
        super(c);
    }

    public void hide(){}
}
