/*
 * Shows a list of sites for one category key and lets the user switch categories with six buttons,
 * each of which sets activeCat and starts a background load. LoadSitesTask asks dataService for
 * that category's sites, while LoadFavoritesTask loads the user's favorites. Both put the result
 * into the shared list through CatItemAdapter. Tapping an item opens a web viewer, a radio player,
 * a news list or another Main for a subcategory. Data reaches those screens through their static
 * fields rather than intent extras. On first launch an about screen is shown; on every later
 * launch a remote version number is compared with the one stored in preferences.
 */
package com.bravetor.haberciTrabzonspor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.bravetor.haberciTrabzonspor.R;
import com.bravetor.haberciTrabzonspor.model.Site;
import com.bravetor.haberciTrabzonspor.util.CatItemAdapter;
import com.bravetor.haberciTrabzonspor.util.UtilJSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Main extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Category key read by the load tasks and updateButtons. It is replaced by initActiveCat from
	 * the intent and by each goN handler before that handler starts its task.
	 */
	private String activeCat = "trabzonspor";
	private Map<String, Pair<Drawable, Drawable>> imageMap;
	private Map<String, Button> buttonMap;
	private ListView itemlist;
	/**
	 * Static preferences handle assigned in onCreate. It must be set before checkVersion runs,
	 * because checkIfFirst and parseVersion read it.
	 */
	public static SharedPreferences settings;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Has to run before the LoadSitesTask below, since that task's background step reads
		// activeCat.
		initActiveCat();
		
		loadButtons();
		settings = getPreferences(MODE_PRIVATE);
		itemlist = (ListView) findViewById(R.id.itemlist);
		new LoadSitesTask().execute();
		checkVersion();

		loadAd();
	}


	private void loadImages() {
		imageMap = new HashMap<String, Pair<Drawable, Drawable>>();
	}
	
	/**
	 * Keys are the same category strings that the goN handlers assign to activeCat, which is what
	 * lets updateButtons match a button to the active category.
	 */
	private void loadButtons() {
		buttonMap =  new HashMap<String, Button>();
		buttonMap.put("trabzonspor", (Button)findViewById(R.id.btn_1));
		buttonMap.put("spor", (Button)findViewById(R.id.btn_2));
		buttonMap.put("favoriler", (Button)findViewById(R.id.btn_3));
		buttonMap.put("multimedya_ts", (Button)findViewById(R.id.btn_4));
		buttonMap.put("canlispor_ts", (Button)findViewById(R.id.btn_5));
		buttonMap.put("pdfikstur_ts", (Button)findViewById(R.id.btn_6));
	
	}

	private void updateImages() {
		for(String btnstr : buttonMap.keySet()) {
			if(btnstr.equals(activeCat)) {
				buttonMap.get(btnstr).setBackgroundDrawable(imageMap.get(btnstr).second);
				buttonMap.get(btnstr).setPressed(true);
			} else {
				buttonMap.get(btnstr).setBackgroundDrawable(imageMap.get(btnstr).first);
			}
		}
	}

	/**
	 * Disables only the button for the active category, so it cannot be reloaded while it is on
	 * screen. If activeCat came from a subcategory extra that is not a key here, every button
	 * stays enabled.
	 */
	private void updateButtons() {
		for(String btnstr : buttonMap.keySet()) {
			if(btnstr.equals(activeCat)) {
				buttonMap.get(btnstr).setEnabled(false);
			} else {
				buttonMap.get(btnstr).setEnabled(true);
			}
		}
	}
	
	/**
	 * The goN handlers take a View so they match the onClick handler signature. Each one sets the
	 * category first, because the task reads it later.
	 */
	public void go1(View v) {
		activeCat = "trabzonspor";
		new LoadSitesTask().execute();
	}

	public void go2(View v) {
		activeCat = "spor";
		new LoadSitesTask().execute();
	}

	/**
	 * Favorites come from a separate task that ignores activeCat for its query.
	 */
	public void go3(View v) {
		activeCat = "favoriler";
		new LoadFavoritesTask().execute();
	}
	
	public void go4(View v) {
		activeCat = "multimedya_ts";
		new LoadSitesTask().execute();
	}
	
	public void go5(View v) {
		activeCat = "canlispor_ts";
		new LoadSitesTask().execute();
	}

	
	public void go6(View v) {
		activeCat = "pdfikstur_ts";
		new LoadSitesTask().execute();
	}
	

	/**
	 * With no extras, or extras without "activeCat", the default key is used; an extra of "spor"
	 * makes activeCat "spor".
	 */
	private void initActiveCat() {
		 Bundle bundle = this.getIntent().getExtras();
		 activeCat = (bundle != null && bundle.getString("activeCat") != null) ? bundle.getString("activeCat") : "trabzonspor";
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker. The
	 * dialog field from BaseActivity is shown before the query and dismissed after the adapter is
	 * set. It is indeterminate and not cancelable, so the user waits for the load to finish.
	 */
	private class LoadSitesTask extends AsyncTask<String, Void, List<Site>> {
		@Override
		protected void onPreExecute() {
			updateButtons();
			dialog = ProgressDialog.show(Main.this, "AndroTrabzonspor", "Kaynaklar Yükleniyor..", true, false);
		}

		@Override
		protected List<Site> doInBackground(String... params) {
			// Reads activeCat when the worker runs, not when the task is created.
			return dataService.getSites(activeCat);
		}

		@Override
		protected void onPostExecute(List<Site> result) {
			itemlist.setAdapter(new CatItemAdapter(Main.this, R.layout.catitem, result, dataService));
			// The listener is set again after every load, but it is always this activity, so
			// setting it again changes nothing.
			itemlist.setOnItemClickListener(Main.this);
			dialog.dismiss();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Routing order matters: a direct link wins over a radio site, and both win over the
		// detail category. For example, a site that is neither, with detail category "spor", opens
		// a new Main whose activeCat is "spor".
		Site site = (Site) parent.getItemAtPosition(position);
		
		if (site.isDirectLink()) {
			Intent intent = new Intent(this, SWebViewer.class);
			// The target screen gets the site, title and url through static fields, so they have
			// to be set before startActivity.
			SWebViewer.activeSite = site;
			SWebViewer.title = site.getTitle();
			SWebViewer.url = site.getUrl();
			startActivity(intent);
		} else if (site.isRadioSite()) {
			Intent intent = new Intent(this, RadioView.class);
			RadioView.url = site.getUrl();
			startActivity(intent);
		}
		else if(site.getDetailcat().equals("_")) {
			Intent intent = new Intent(this, NewsList.class);
			NewsList.activeSite = site;
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, Main.class);
			intent.putExtra("activeCat", site.getDetailcat());
			startActivity(intent);
		}
		
	}
	
	private class LoadFavoritesTask extends AsyncTask<String, Void, List<Site>> {
		@Override
		protected void onPreExecute() {
			updateButtons();
			dialog = ProgressDialog.show(Main.this, "AndroTrabzonspor", "Favorileriniz Yükleniyor..", true, false);
		}

		@Override
		protected List<Site> doInBackground(String... params) {
			// The stored favorites are passed back to dataService to resolve them into Site
			// objects, all on the worker thread.
			return dataService.getFavoriteSites(dataService.getFavorites());
		}

		@Override
		protected void onPostExecute(List<Site> result) {
			itemlist.setAdapter(new CatItemAdapter(Main.this, R.layout.catitem, result, dataService));
			itemlist.setOnItemClickListener(Main.this);
			dialog.dismiss();
		}
	}
	
	//Version
	private void checkVersion() {
		// On the very first launch only the about screen is shown and the remote version is not
		// fetched. Later launches fetch it off the UI thread.
		if (checkIfFirst()) {
			about();
			nowItIsNotFirst();
		} else {
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					parseVersion();
					return null;
				}
			}.execute();
		}
	}

	/**
	 * Returns true only while the "first" key is absent, because the default "none" is never
	 * written; nowItIsNotFirst stores "not".
	 */
	private boolean checkIfFirst() {
		String frst = settings.getString("first", "none");
		return frst.equals("none");
	}

	private void nowItIsNotFirst() {
		SharedPreferences.Editor editor = settings.edit();
		try {
			editor.putString("first", "not");
			// commit writes synchronously, so the flag is saved before checkVersion returns.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void parseVersion() {
		String urlstr = "http://www.appserver.example/appVersion/getVersion?app=androTrabzonspor";
		JSONObject vrs = UtilJSON.getJSONObject(urlstr);
		try {
			int version = vrs.getInt("version");
			// The stored version defaults to 0, so any positive remote version alerts once. For
			// example, stored 3 and remote 4 alerts and stores 4, and the next launch stays
			// silent. Any exception here is only printed, and the stored version stays as it was.
			if (settings.getInt("version", 0) < version) {
				alertUpdate(vrs.getString("info"));
				updatePrefVersion(version);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updatePrefVersion(int vrs) {
		SharedPreferences.Editor editor = settings.edit();
		try {
			editor.putInt("version", vrs);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
