package com.lanrinia.android.oldcode.ieapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the scorecard answer: the list of matches it reports.
 */
public class ScoreCardModel {

    @SerializedName("matches")
    @Expose
    private List<Match> matches = null;

    public List<Match> getMatches() {
        return matches;
    }
}
