/*
 * Fetches site and news lists from the app server as JSON and keeps the favorite site ids as one
 * comma-joined string in Main.settings. Each request is SERVER plus a query with URI-encoded
 * values. A failed or unparsable fetch gives an empty list, because UtilJSON returns null and the
 * loop stops at once. Favorites are read from settings fresh on every call, so there is no cached
 * state.
 */
package com.bravetor.haberciTrabzonspor.service;

import android.net.Uri;
import android.text.TextUtils;

import com.bravetor.haberciTrabzonspor.activity.Main;
import com.bravetor.haberciTrabzonspor.model.News;
import com.bravetor.haberciTrabzonspor.model.Site;
import com.bravetor.haberciTrabzonspor.util.UtilJSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class DataService {
	private static final String SERVER = "http://www.appserver.example/haberci/";

	public List<Site> getSites(String cat) {
		return sites("getSites?cat=" + Uri.encode(cat));
	}

	public String getFavorites() {
		return Main.settings.getString("favorites", "");
	}

	public List<Site> getFavoriteSites(String favorites) {
		return sites("getFavoriteSites?ids=" + Uri.encode(favorites));
	}

	public List<News> getNews(Site site) {
		List<News> news = new ArrayList<News>();
		JSONArray array = UtilJSON.getJSONArray(SERVER + "getNews?site=" + Uri.encode(site.getId()));
		for (int i = 0; array != null && i < array.length(); i++) {
			news.add(new News(array.optJSONObject(i)));
		}
		return news;
	}

	public void saveUser(String name, String location, String fid) {
		UtilJSON.getJSONObject(SERVER + "saveUser?name=" + Uri.encode(name) + "&location=" + Uri.encode(location) + "&fid=" + Uri.encode(fid));
	}

	public boolean isFavorite(Site site) {
		return favoriteIds().contains(site.getId());
	}

	public void setFavorite(Site site, boolean on) {
		List<String> ids = favoriteIds();
		// Removing before adding keeps each id at most once. Turning on an existing favorite moves
		// it to the end, so "1,2" with site 1 on becomes "2,1".
		ids.remove(site.getId());
		if (on) {
			ids.add(site.getId());
		}
		Main.settings.edit().putString("favorites", TextUtils.join(",", ids)).commit();
	}

	private List<String> favoriteIds() {
		// The ids are copied into an ArrayList because Arrays.asList is fixed-size and remove or
		// add would throw. An empty string splits into no ids.
		return new ArrayList<String>(Arrays.asList(TextUtils.split(getFavorites(), ",")));
	}

	private List<Site> sites(String request) {
		List<Site> sites = new ArrayList<Site>();
		JSONArray array = UtilJSON.getJSONArray(SERVER + request);
		for (int i = 0; array != null && i < array.length(); i++) {
			sites.add(new Site(array.optJSONObject(i)));
		}
		return sites;
	}
}
