/*
 * Checks that NewsList shows the news of the first trabzonspor site from the local server. It also
 * checks that tapping a row opens SWebViewer with that item's title and URL in the static fields.
 */
package com.bravetor.haberciTrabzonspor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.bravetor.haberciTrabzonspor.activity.*;
import com.bravetor.haberciTrabzonspor.service.DataService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsListTest extends ServerTest {

	@Test
	public void listsNewsAndOpensOneInWebViewer() {
		// activeSite is static and read in onCreate, so it must be set before the activity is
		// built.
		NewsList.activeSite = new DataService().getSites("trabzonspor").get(0);
		NewsList newsList = Robolectric.buildActivity(NewsList.class).setup().get();
		ListView list = newsList.findViewById(R.id.itemlist);
		assertEquals(2, list.getCount());
		assertEquals("Yeni sezona hazır", list.getItemAtPosition(0).toString());
		list.performItemClick(null, 1, 0);
		assertEquals(SWebViewer.class.getName(), shadowOf(newsList).getNextStartedActivity().getComponent().getClassName());
		assertSame(NewsList.activeSite, SWebViewer.activeSite);
		SWebViewer viewer = Robolectric.buildActivity(SWebViewer.class).setup().get();
		assertEquals("Kamp kadrosu", viewer.getTitle());
		assertEquals("http://th.example/2", shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
