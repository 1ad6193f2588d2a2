/*
 * Root object Gson builds from the menu JSON. Each field takes the JSON key in its SerializedName,
 * nested objects become instances of the declared field types, and arrays become lists. It does no
 * work of its own: every getter returns the stored object or list itself, so changes a caller
 * makes to a returned list show up in this Menu. Setters replace a reference without checks and
 * may be called in any order.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a Menu walks every non-null field, so each nested object set here must
 * itself be Serializable at runtime; of the shown types, IFrameWidget does not declare it.
 */
public class Menu  implements Serializable{

    /**
     * A missing key leaves this null, as with every object field here; no defaults are supplied.
     */
    @SerializedName("baseAPICalls")
    @Expose
    private BaseAPICalls baseAPICalls;
    @SerializedName("config")
    @Expose
    private Config config;
    /**
     * The list keys start with a capital letter ("Sections", "TopMenu", "Links"), so a lowercase
     * key in the JSON would not match and the list would stay null.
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
    @SerializedName("Detail")
    @Expose
    private Detail detail;
    /**
     * These four string lists keep the JSON order. The explicit null initialisers mean an absent
     * key yields null rather than an empty list, so check for null before iterating.
     */
    @SerializedName("Menu")
    @Expose
    private List<String> menu = null;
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
     * The only public field. Code can read or assign it directly or through
     * getAppNotificationWidget and setAppNotificationWidget, and both paths share the same
     * reference.
     */
    @SerializedName("AppNotificationWidget")
    @Expose
    public AppNotificationWidget appNotificationWidget;

    /**
     * IFrameWidget supplies its own defaults, but only when an "iFrameWidget" object is present;
     * if the key is missing, this field is null and none of those defaults apply.
     */
    @SerializedName("iFrameWidget")
    @Expose
    private IFrameWidget iFrameWidget;

    @SerializedName("user_tracking")
    @Expose
    private UserTracking userTracking;

    /**
     * The key "Liveblog" starts uppercase while "visualStories" and "language" below do not, so
     * each key must match its annotation's exact case.
     */
    @SerializedName("Liveblog")
    @Expose
    private Liveblog liveblog;

    @SerializedName("visualStories")
    @Expose
    private VisualStories visualStories;
    @SerializedName("language")
    @Expose
    private Language language;

    @SerializedName("Scorecard")
    @Expose
    private Scorecard scorecard;

    @SerializedName("ShowHide")
    @Expose
    private ShowHide showHide;

    @SerializedName("UserJourney")
    @Expose
    private UserJourney userJourney;

    /**
     * ElectionWidget keeps its switches as boxed Booleans, so both this reference and its flags
     * can be null.
     */
    @SerializedName("ElectionWidget")
    @Expose
    private ElectionWidget electionWidget;
    @SerializedName("Splashscreen")
    @Expose
    private Splashscreen splashscreen;
    /**
     * The "ui_string" key is snake case, like "user_tracking" above, so it differs from the field
     * name uiString.
     */
    @SerializedName("ui_string")
    @Expose
    private UiString uiString;

    public ElectionWidget getElectionWidget() {
        return electionWidget;
    }

    public void setElectionWidget(ElectionWidget electionWidget) {
        this.electionWidget = electionWidget;
    }

    public UserJourney getUserJourney() {
        return userJourney;
    }

    public void setUserJourney(UserJourney userJourney) {
        this.userJourney = userJourney;
    }

    public ShowHide getShowHide() {
        return showHide;
    }

    public void setShowHide(ShowHide showHide) {
        this.showHide = showHide;
    }

    public Scorecard getScorecard() {
        return scorecard;
    }

    public void setScorecard(Scorecard scorecard) {
        this.scorecard = scorecard;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }


    public IFrameWidget getiFrameWidget() {
        return iFrameWidget;
    }

    public UserTracking getUserTracking() {
        return userTracking;
    }

    public void setUserTracking(UserTracking userTracking) {
        this.userTracking = userTracking;
    }

    public void setiFrameWidget(IFrameWidget iFrameWidget) {
        this.iFrameWidget = iFrameWidget;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public BaseAPICalls getBaseAPICalls() {
        return baseAPICalls;
    }

    public void setBaseAPICalls(BaseAPICalls baseAPICalls) {
        this.baseAPICalls = baseAPICalls;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public List<TopMenu> getTopMenu() {
        return topMenu;
    }

    public void setTopMenu(List<TopMenu> topMenu) {
        this.topMenu = topMenu;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public List<String> getMenu() {
        return menu;
    }

    public void setMenu(List<String> menu) {
        this.menu = menu;
    }

    public List<String> getUserTopics() {
        return userTopics;
    }

    public void setUserTopics(List<String> userTopics) {
        this.userTopics = userTopics;
    }

    public List<String> getCustomizeUserTopics() {
        return customizeUserTopics;
    }

    public void setCustomizeUserTopics(List<String> customizeUserTopics) {
        this.customizeUserTopics = customizeUserTopics;
    }

    public List<String> getDefaultTopics() {
        return defaultTopics;
    }

    public void setDefaultTopics(List<String> defaultTopics) {
        this.defaultTopics = defaultTopics;
    }

    public AppNotificationWidget getAppNotificationWidget() {
        return appNotificationWidget;
    }

    public void setAppNotificationWidget(AppNotificationWidget appNotificationWidget) {
        this.appNotificationWidget = appNotificationWidget;
    }

    public Liveblog getLiveblog() {
        return liveblog;
    }

    public void setLiveblog(Liveblog liveblog) {
        this.liveblog = liveblog;
    }

    public VisualStories getVisualStories() {
        return visualStories;
    }

    public void setVisualStories(VisualStories visualStories) {
        this.visualStories = visualStories;
    }

    public Splashscreen getSplashscreen() {
        return splashscreen;
    }

    public void setSplashscreen(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    public UiString getUiString() {
        return uiString;
    }

    public void setUiString(UiString uiString) {
        this.uiString = uiString;
    }
}
