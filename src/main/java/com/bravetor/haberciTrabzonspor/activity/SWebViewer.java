/*
 * Shows a page in a WebView, taking its title and URL from static fields that the caller must set
 * before it starts this screen.
 */
package com.bravetor.haberciTrabzonspor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.bravetor.haberciTrabzonspor.R;
import com.bravetor.haberciTrabzonspor.model.Site;

public class SWebViewer extends BaseActivity {
	public static Site activeSite;
	public static String title;
	public static String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swebviewer);
		setTitle(title);
		((WebView) findViewById(R.id.webview)).loadUrl(url);
	}
}
