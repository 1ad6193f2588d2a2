package com.lanrinia.android.oldcode.singlePodcst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The single-podcast feed: one or more lists holding the episode.
 */
public class SinglePadCastRoot {

    @SerializedName("list")
    @Expose
    private List<SinglePadCastList> list;

    public List<SinglePadCastList> getList() {
        return list;
    }
}
