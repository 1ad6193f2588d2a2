package com.lanrinia.android.oldcode.instaStory;

import com.lanrinia.android.oldcode.instaStory.model.Post;

import java.util.List;

/**
 * Receives the visual-story feed InstaManager fetched, or why it could not.
 */
public interface InstaFeedCallback {
    void userFeed(List<Post> list);

    void error(String e);
}
