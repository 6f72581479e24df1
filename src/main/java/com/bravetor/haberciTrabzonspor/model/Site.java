/*
 * A source site parsed from JSON, where absent keys are read as empty strings. The type key
 * decides whether tapping the site is a direct link, a radio stream or neither. toString returns
 * the title for list display.
 */
package com.bravetor.haberciTrabzonspor.model;

import org.json.JSONObject;

public class Site {
	private String id;
	private String title;
	private String url;
	private String detailcat;
	private String type;

	public Site(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		url = json.optString("url");
		detailcat = json.optString("detailcat");
		type = json.optString("type");
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getDetailcat() {
		return detailcat;
	}

	public boolean isDirectLink() {
		return "link".equals(type);
	}

	public boolean isRadioSite() {
		return "radio".equals(type);
	}

	@Override
	public String toString() {
		return title;
	}
}
