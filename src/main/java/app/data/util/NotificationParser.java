package app.data.util;

import android.os.Bundle;

import app.data.model.NotificationData;

/**
 * Reads a push payload: "nt" title, "nm" message, "enabled", "imageUrl", "externalUrl",
 * "redirection" (a screen), "redirection_url", "open_inside", "type" (a promotion), "postId" (its
 * content) and "sound". A missing image is "", meaning a text-only notification.
 */
public class NotificationParser {
    public NotificationData parse(Bundle bundle) {
        NotificationData data = new NotificationData();
        data.setTitle(bundle.getString("nt", ""));
        data.setBody(bundle.getString("nm"));
        data.setEnabled(bundle.getString("enabled", ""));
        data.setImageUrl(bundle.getString("imageUrl", ""));
        data.setExternalUrl(bundle.getString("externalUrl"));
        data.setRedirection(bundle.getString("redirection"));
        data.setRedirection_url(bundle.getString("redirection_url"));
        data.setOpen_inside(bundle.getString("open_inside"));
        data.setType(bundle.getString("type"));
        data.setPostId(bundle.getString("postId"));
        data.setSound(bundle.getString("sound"));
        return data;
    }
}
