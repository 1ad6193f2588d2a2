package com.lanrinia.android.oldcode.ieapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The live score feed of a game: its matches.
 */
public class ScoreCardModel {

    @SerializedName("matches")
    @Expose
    private List<Match> matches;

    public List<Match> getMatches() {
        return matches;
    }
}
