package app.data.model;

import com.lanrinia.android.oldcode.bean.CleverTapBean;

/**
 * A push payload as the push service reads it: the notification bean the notification centre
 * takes (under "notification_data"), plus whether the message is switched on.
 */
public class NotificationData extends CleverTapBean {
    private String enabled;

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getMessage() {
        return getBody();
    }

    public String getRedirectType() {
        return getRedirection();
    }

    public String getRedirectionUrl() {
        return getRedirection_url();
    }

    public String getOpenInside() {
        return getOpen_inside();
    }

    public String getContentId() {
        return getPostId();
    }

    public String getPromotionType() {
        return getType();
    }
}
