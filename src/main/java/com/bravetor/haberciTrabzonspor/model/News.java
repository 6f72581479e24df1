/*
 * One news item's title and link read from JSON. Missing keys give empty strings, and toString
 * returns the title so that list adapters show it.
 */
package com.bravetor.haberciTrabzonspor.model;

import org.json.JSONObject;

public class News {
	private String title;
	private String url;

	public News(JSONObject json) {
		title = json.optString("title");
		url = json.optString("url");
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return title;
	}
}
