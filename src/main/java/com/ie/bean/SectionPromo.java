/*
 * Carries a section promo's settings as five strings. Each one is exposed both as a public field
 * and through a getter and setter pair that read and write that same field.
 */
package com.ie.bean;

public class SectionPromo {
	public String sectionPromoShow;
	public String sectionPromoPosition;
	public String sectionPromoImageUrl;
	public String sectionPromoActivity;
	/**
	 * Kept as text rather than a boolean, so callers decide which values count as yes; this class
	 * does no comparison of its own.
	 */
	public String sectionPromoIsYes;
	public String getSectionPromoActivity() {
		return sectionPromoActivity;
	}
	public String getSectionPromoImageUrl() {
		return sectionPromoImageUrl;
	}
	public String getSectionPromoIsYes() {
		return sectionPromoIsYes;
	}
	public String getSectionPromoPosition() {
		return sectionPromoPosition;
	}
	public String getSectionPromoShow() {
		return sectionPromoShow;
	}
	
	
	public void setSectionPromoActivity(String sectionPromoActivity) {
		this.sectionPromoActivity = sectionPromoActivity;
	}
	public void setSectionPromoImageUrl(String sectionPromoImageUrl) {
		this.sectionPromoImageUrl = sectionPromoImageUrl;
	}
	public void setSectionPromoIsYes(String sectionPromoIsYes) {
		this.sectionPromoIsYes = sectionPromoIsYes;
	}
	public void setSectionPromoPosition(String sectionPromoPosition) {
		this.sectionPromoPosition = sectionPromoPosition;
	}
	public void setSectionPromoShow(String sectionPromoShow) {
		this.sectionPromoShow = sectionPromoShow;
	}
}
