/*
 * Holds one video's metadata as sixteen private strings. Each is stored by its setter and returned
 * unchanged by its getter, with no parsing, checking or copying. Unset fields stay null, and no
 * field depends on another, so the setters may be called in any order.
 */
package com.ie.bean;

public class VideoItem {
	/**
	 * Reached through getsDate and setsDate, and the lower-case s in those names must be kept when
	 * calling them.
	 */
	private String sdate;
	private String slink;
	private String scategory;
	private String stitle;
	private String sauthor;
	private String sthumburl;
	private String scontent;
	/**
	 * The accessors use these names exactly as spelled, so getCamerman, setCamerman, getProucer
	 * and setProucer are the calls that reach these fields.
	 */
	private String camerman;
	private String proucer;
	/**
	 * Duration is held as text, so callers must convert it before adding or ordering values. As
	 * strings, "10:05" sorts before "9:30".
	 */
	private String videoDuration;
	private String videoCategory;
	private String videoId;
	private String articleSection;
	private String articleCategory;
	private String videoUrl;
	/**
	 * Separate from sdate despite the similar prefix; only getsDesc and setsDesc reach this field.
	 */
	private String sDesc;

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getsDate() {
		return sdate;
	}

	public String getsDesc() {
		return sDesc;
	}

	public String getArticleCategory() {
		return articleCategory;
	}

	public String getArticleSection() {
		return articleSection;
	}

	public String getCamerman() {
		return camerman;
	}

	public String getProucer() {
		return proucer;
	}

	public String getSauthor() {
		return sauthor;
	}

	public String getScategory() {
		return scategory;
	}

	public String getScontent() {
		return scontent;
	}

	public String getSlink() {
		return slink;
	}

	public String getSthumburl() {
		return sthumburl;
	}

	public String getStitle() {
		return stitle;
	}

	public String getVideoCategory() {
		return videoCategory;
	}

	public String getVideoDuration() {
		return videoDuration;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setArticleCategory(String articleCategory) {
		this.articleCategory = articleCategory;
	}

	public void setArticleSection(String articleSection) {
		this.articleSection = articleSection;
	}

	public void setCamerman(String camerman) {
		this.camerman = camerman;
	}

	public void setProucer(String proucer) {
		this.proucer = proucer;
	}

	public void setSauthor(String sauthor) {
		this.sauthor = sauthor;
	}

	public void setScategory(String scategory) {
		this.scategory = scategory;
	}

	public void setScontent(String scontent) {
		this.scontent = scontent;
	}

	public void setSlink(String slink) {
		this.slink = slink;
	}

	public void setSthumburl(String sthumburl) {
		this.sthumburl = sthumburl;
	}

	public void setStitle(String stitle) {
		this.stitle = stitle;
	}

	public void setVideoCategory(String videoCategory) {
		this.videoCategory = videoCategory;
	}

	public void setVideoDuration(String videoDuration) {
		this.videoDuration = videoDuration;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setsDate(String sdate) {
		this.sdate = sdate;
	}

	public void setsDesc(String sDesc) {
		this.sDesc = sDesc;
	}

}
