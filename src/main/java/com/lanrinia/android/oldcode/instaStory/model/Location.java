package com.lanrinia.android.oldcode.instaStory.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Where a visual story was taken. toString gives its JSON, the form the story table stores.
 */
public class Location implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
