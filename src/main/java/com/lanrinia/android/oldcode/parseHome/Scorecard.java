package com.lanrinia.android.oldcode.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The live score card of a post: its game id and type fill the scorecard_url template.
 */
public class Scorecard implements Serializable {

    @SerializedName("game_id")
    @Expose
    private String gameId;
    @SerializedName("game_type")
    @Expose
    private String gameType;

    public String getGameId() {
        return gameId;
    }

    public String getGameType() {
        return gameType;
    }
}
