package com.bravetor.haberciTrabzonspor.model;

import org.json.JSONObject;

/**
 * A source in a category, read from the server's JSON: a news site (detailcat "_"), a direct link,
 * a radio stream, or a subcategory named by detailcat.
 */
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

	/** CatItemAdapter shows this in the row's title. */
	@Override
	public String toString() {
		return title;
	}
}
