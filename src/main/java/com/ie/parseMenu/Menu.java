/*
 * Root of the parsed app menu. Gson maps each top-level JSON key onto either a nested object
 * (server addresses, config, feature switches such as Liveblog and Scorecard) or a list (sections,
 * top menu, links and several topic lists of plain strings). The class only stores what the parser
 * supplies. Any key missing from the JSON leaves its field null, including the lists, so every
 * getter may return null. Being Serializable, the whole tree, nested objects included, can be
 * passed as one object, provided every nested type is also Serializable.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * All getters and setters pass the stored references straight through. A list returned here is the
 * same instance the menu holds, so changing it changes the menu.
 */
public class Menu implements Serializable {

    @SerializedName("baseAPICalls")
    @Expose
    private BaseAPICalls baseAPICalls;
    @SerializedName("config")
    @Expose
    private Config config;
    /**
     * JSON keys are case-sensitive. "Detail", "Liveblog", "Scorecard" and "Splashscreen" start
     * with a capital, while "config" and "visualStories" do not, and each annotation must keep
     * that exact case.
     */
    @SerializedName("Detail")
    @Expose
    private Detail detail;
    @SerializedName("Liveblog")
    @Expose
    private Liveblog liveblog;
    @SerializedName("Scorecard")
    @Expose
    private Scorecard scorecard;
    @SerializedName("Splashscreen")
    @Expose
    private Splashscreen splashscreen;
    @SerializedName("ui_string")
    @Expose
    private UiString uiString;
    @SerializedName("UserJourney")
    @Expose
    private UserJourney userJourney;
    @SerializedName("visualStories")
    @Expose
    private VisualStories visualStories;
    /**
     * List fields start as null and Gson leaves them null when the key is absent. Only a present
     * but empty JSON array produces an empty list.
     */
    @SerializedName("Sections")
    @Expose
    private List<Section> sections = null;
    @SerializedName("TopMenu")
    @Expose
    private List<TopMenu> topMenu = null;
    @SerializedName("Links")
    @Expose
    private List<Link> links = null;
    /**
     * The JSON key "Menu" maps to a list of strings inside the object that is itself the menu.
     * Each element is kept exactly as read.
     */
    @SerializedName("Menu")
    @Expose
    private List<String> menu = null;
    /**
     * Three topic lists with separate keys "User_Topics", "Customize_User_Topics" and
     * "Default_Topics". Nothing here merges them or removes duplicates.
     */
    @SerializedName("User_Topics")
    @Expose
    private List<String> userTopics = null;
    @SerializedName("Customize_User_Topics")
    @Expose
    private List<String> customizeUserTopics = null;
    @SerializedName("Default_Topics")
    @Expose
    private List<String> defaultTopics = null;
    /**
     * Unlike the other fields it is public, so it can be read or replaced directly as well as
     * through its getter and setter.
     */
    @SerializedName("AppNotificationWidget")
    @Expose
    public AppNotificationWidget appNotificationWidget;

    public AppNotificationWidget getAppNotificationWidget() {
        return appNotificationWidget;
    }

    public BaseAPICalls getBaseAPICalls() {
        return baseAPICalls;
    }

    public Config getConfig() {
        return config;
    }

    public List<String> getCustomizeUserTopics() {
        return customizeUserTopics;
    }

    public List<String> getDefaultTopics() {
        return defaultTopics;
    }

    public Detail getDetail() {
        return detail;
    }

    public List<Link> getLinks() {
        return links;
    }

    public Liveblog getLiveblog() {
        return liveblog;
    }

    public List<String> getMenu() {
        return menu;
    }

    public Scorecard getScorecard() {
        return scorecard;
    }

    public List<Section> getSections() {
        return sections;
    }

    public Splashscreen getSplashscreen() {
        return splashscreen;
    }

    public List<TopMenu> getTopMenu() {
        return topMenu;
    }

    public UiString getUiString() {
        return uiString;
    }

    public UserJourney getUserJourney() {
        return userJourney;
    }

    public List<String> getUserTopics() {
        return userTopics;
    }

    public VisualStories getVisualStories() {
        return visualStories;
    }

    /**
     * Replaces the reference outright. Passing null clears the widget settings for any later
     * reader of this menu.
     */
    public void setAppNotificationWidget(AppNotificationWidget appNotificationWidget) {
        this.appNotificationWidget = appNotificationWidget;
    }

    public void setBaseAPICalls(BaseAPICalls baseAPICalls) {
        this.baseAPICalls = baseAPICalls;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setCustomizeUserTopics(List<String> customizeUserTopics) {
        this.customizeUserTopics = customizeUserTopics;
    }

    public void setDefaultTopics(List<String> defaultTopics) {
        this.defaultTopics = defaultTopics;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setLiveblog(Liveblog liveblog) {
        this.liveblog = liveblog;
    }

    public void setMenu(List<String> menu) {
        this.menu = menu;
    }

    public void setScorecard(Scorecard scorecard) {
        this.scorecard = scorecard;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public void setSplashscreen(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    public void setTopMenu(List<TopMenu> topMenu) {
        this.topMenu = topMenu;
    }

    public void setUiString(UiString uiString) {
        this.uiString = uiString;
    }

    public void setUserJourney(UserJourney userJourney) {
        this.userJourney = userJourney;
    }

    public void setUserTopics(List<String> userTopics) {
        this.userTopics = userTopics;
    }

    public void setVisualStories(VisualStories visualStories) {
        this.visualStories = visualStories;
    }

}
