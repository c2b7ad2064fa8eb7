/*
 * Holds a URL, a click URL and a type; confId is read from SelectedEventModel each time an object
 * is constructed.
 */
package com.alrira.bo;

import com.alrira.model.SelectedEventModel;

public class SplashBo {
	public String url;
	public String clickUrl;
	public String type;
	public int confId = SelectedEventModel.getIntConfId();

	public SplashBo(String url, String clickUrl, String type){
		this.url = url;
		this.clickUrl = clickUrl;
		this.type = type;
	}
}
