/*
 * Holds one podcast episode's details as a mutable holder. Each private String is written by its
 * setter and read back by its getter unchanged, with no parsing, validation or copying. Fields
 * that are never set stay null, and the selection flag starts false. The selection flag is also a
 * public field, so code may change it either directly or through setSelected, and both routes see
 * the same value.
 */
package com.ie.bean;

public class PodcastBean {
	/**
	 * Reached only through getdDate and setdDate, whose names differ from this field's name, so
	 * callers must use those exact method names.
	 */
	private String sdate;
	private String slink;
	private String scategory;
	private String sTopicCategory;
	private String stitle;
	private String desc;
	private String bigImage;
	private String sthumburl;
	private String sguid;
	private String scontent;
	private String storyId;
	private String articleSection;
	private String articleCategory;
	private String podcastUrl;
	private String imageCaption;
	/**
	 * Episode number and duration are kept as text, so any numeric ordering or arithmetic is left
	 * to callers. Compared as strings, "10" comes before "7".
	 */
	private String episodeNumber;
	private String podcastDuration;

	/**
	 * Public, and also read and written by isSelected and setSelected; all of these work on this
	 * one field, which is false until set.
	 */
	public boolean isSelected;

	public String getArticleCategory() {
		return articleCategory;
	}

	public String getArticleSection() {
		return articleSection;
	}

	public String getBigImage() {
		return bigImage;
	}

	public String getDesc() {
		return desc;
	}

	public String getEpisodeNumber() {
		return episodeNumber;
	}

	public String getImageCaption() {
		return imageCaption;
	}

	public String getPodcastDuration() {
		return podcastDuration;
	}

	public String getPodcastUrl() {
		return podcastUrl;
	}

	public String getSTopicCategory() {
		return sTopicCategory;
	}

	public String getScategory() {
		return scategory;
	}

	public String getScontent() {
		return scontent;
	}

	public String getSguid() {
		return sguid;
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

	public String getStoryId() {
		return storyId;
	}

	public String getdDate() {
		return sdate;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setArticleCategory(String articleCategory) {
		this.articleCategory = articleCategory;
	}

	public void setArticleSection(String articleSection) {
		this.articleSection = articleSection;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEpisodeNumber(String episodeNumber) {
		this.episodeNumber = episodeNumber;
	}

	public void setImageCaption(String imageCaption) {
		this.imageCaption = imageCaption;
	}

	public void setPodcastDuration(String podcastDuration) {
		this.podcastDuration = podcastDuration;
	}

	public void setPodcastUrl(String podcastUrl) {
		this.podcastUrl = podcastUrl;
	}

	public void setSTopicCategory(String sTopicCategory) {
		this.sTopicCategory = sTopicCategory;
	}

	public void setScategory(String scategory) {
		this.scategory = scategory;
	}

	public void setScontent(String scontent) {
		this.scontent = scontent;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSguid(String sguid) {
		this.sguid = sguid;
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

	public void setStoryId(String storyId) {
		this.storyId = storyId;
	}

	/**
	 * Stores the value as given, null included. No date format is checked, so getdDate returns
	 * exactly this string.
	 */
	public void setdDate(String sdate) {
		this.sdate = sdate;
	}

}
