/*
 * Shared base for the app's screens. Each subclass gets a fresh DataService in onCreate and can
 * fill the ad banner or show the about text or a new-version notice in an OK dialog. It also gets
 * an options menu with one item that opens the Register screen.
 */
package com.bravetor.haberciTrabzonspor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bravetor.haberciTrabzonspor.R;
import com.bravetor.haberciTrabzonspor.service.DataService;
import com.google.ads.AdView;

public class BaseActivity extends Activity {
	protected ProgressDialog dialog;
	protected DataService dataService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataService = new DataService();
	}

	protected void loadAd() {
		((AdView) findViewById(R.id.ad)).loadAd();
	}

	protected void about() {
		alert(getString(R.string.app_name), getString(R.string.about));
	}

	protected void alertUpdate(final String info) {
		// Posts the dialog to the UI thread, so a background task can call this directly.
		runOnUiThread(new Runnable() {
			public void run() {
				alert("Yeni sürüm", info);
			}
		});
	}

	private void alert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("Tamam", null).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Kayıt Ol");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The chosen item is not checked, because the only item this class adds is the register
		// entry.
		startActivity(new Intent(this, Register.class));
		return true;
	}
}
