/*
 * Holds one election entry's show flag, heading and link as strings, each set and then read back
 * unchanged; any field left unset stays null.
 */
package com.lanrinia.android.oldcode.elections;

public class ElectionDataModel {
	private String isShow;
	private String heading;
	private String url;

	public String getHeading() {
		return heading;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getUrl() {
		return url;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
