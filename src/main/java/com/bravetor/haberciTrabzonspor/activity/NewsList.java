/*
 * Lists the news items of the site stored in the static activeSite, which the caller sets before
 * starting this screen. LoadNewsTask fetches the items from dataService in the background and
 * shows them in a plain list. Tapping an item opens the web viewer with that item's title and url.
 */
package com.bravetor.haberciTrabzonspor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravetor.haberciTrabzonspor.R;
import com.bravetor.haberciTrabzonspor.model.News;
import com.bravetor.haberciTrabzonspor.model.Site;

import java.util.List;

public class NewsList extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView itemlist;
	/**
	 * Has to be assigned before this activity starts; onCreate hands it to the task as its only
	 * parameter.
	 */
	public static Site activeSite;
	public static SharedPreferences settings;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);

		settings = getPreferences(MODE_PRIVATE);
		itemlist = (ListView) findViewById(R.id.itemlist);
		// activeSite is passed as the task parameter, so the worker uses the value read here.
		new LoadNewsTask().execute(activeSite);
		
		loadAd();
	}

	private class LoadNewsTask extends AsyncTask<Site, Void, List<News>> {
		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(NewsList.this, "AndroTrabzonspor", "Haberler Yükleniyor..", true, false);
		}

		@Override
		protected List<News> doInBackground(Site... params) {
			return dataService.getNews(params[0]);
		}

		@Override
		protected void onPostExecute(List<News> result) {
			// ArrayAdapter with simple_list_item_1 renders each News through its toString.
			itemlist.setAdapter(new ArrayAdapter<News>(NewsList.this, android.R.layout.simple_list_item_1, result));
			itemlist.setOnItemClickListener(NewsList.this);
			dialog.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		News news = (News) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, SWebViewer.class);
		// The viewer gets the parent site together with this item's title and url.
		SWebViewer.activeSite = activeSite;
		SWebViewer.title = news.getTitle();
		SWebViewer.url = news.getUrl();
		startActivity(intent);
	}

	

}
