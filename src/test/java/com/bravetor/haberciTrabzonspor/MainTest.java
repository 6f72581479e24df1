package com.bravetor.haberciTrabzonspor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.bravetor.haberciTrabzonspor.activity.*;
import com.bravetor.haberciTrabzonspor.model.Site;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainTest extends ServerTest {

	private static Main start(Intent intent) {
		return Robolectric.buildActivity(Main.class, intent).setup().get();
	}

	private static List<String> titles(Main main) {
		ListView list = main.findViewById(R.id.itemlist);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			titles.add(((Site) list.getItemAtPosition(i)).getTitle());
		}
		return titles;
	}

	private static void tapFavorite(Main main, int position) {
		ListView list = main.findViewById(R.id.itemlist);
		list.getAdapter().getView(position, null, list).findViewById(R.id.favorite).performClick();
	}

	private static Intent open(Main main, int position) {
		((ListView) main.findViewById(R.id.itemlist)).performItemClick(null, position, 0);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void opensOnDefaultCategory() {
		Main main = start(null);
		System.out.println("Main: " + titles(main));
		assertEquals(Arrays.asList("Trabzon Haber", "Bordo Mavi Gündem", "Köşe Yazarları", "Kulüp Sitesi"), titles(main));
		assertFalse(main.findViewById(R.id.btn_1).isEnabled());
		assertTrue(main.findViewById(R.id.btn_3).isEnabled());
	}

	@Test
	public void buttonsListTheirCategory() {
		Main main = start(null);
		int[] buttons = { R.id.btn_2, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_1 };
		String[] firstTitles = { "Spor Gündemi", "Gol Videoları", "Radyo Trabzon", "Süper Lig Fikstürü", "Trabzon Haber" };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			shadowOf(main.getMainLooper()).idle();
			assertEquals(firstTitles[i], titles(main).get(0));
			assertFalse(main.findViewById(buttons[i]).isEnabled());
		}
	}

	@Test
	public void favoritesAreStoredListedAndRemoved() {
		Main main = start(null);
		tapFavorite(main, 1);
		assertEquals("2", Main.settings.getString("favorites", null));
		main.findViewById(R.id.btn_3).performClick();
		shadowOf(main.getMainLooper()).idle();
		assertEquals(Arrays.asList("Bordo Mavi Gündem"), titles(main));
		tapFavorite(main, 0);
		assertEquals("", Main.settings.getString("favorites", null));
		main.go3(null);
		shadowOf(main.getMainLooper()).idle();
		assertEquals(0, titles(main).size());
	}

	@Test
	public void versionIsAnnouncedOnceAfterFirstRun() {
		Main main = start(null);
		assertEquals(main.getString(R.string.about), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("not", Main.settings.getString("first", null));
		assertEquals(0, Main.settings.getInt("version", 0));
		start(null);
		assertEquals("Yeni sürüm yayında, lütfen güncelleyin.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(2, Main.settings.getInt("version", 0));
		start(null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void unreachableServerGivesEmptyListAndNoAlert() {
		start(null);
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			assertEquals(0, titles(start(null)).size());
			assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void tappingSitesOpensTheirScreens() {
		Main main = start(null);
		assertEquals(SWebViewer.class.getName(), open(main, 3).getComponent().getClassName());
		assertEquals("Kulüp Sitesi", SWebViewer.title);
		assertEquals("http://kulup.example/", SWebViewer.url);
		assertEquals(NewsList.class.getName(), open(main, 0).getComponent().getClassName());
		assertEquals("1", NewsList.activeSite.getId());
		Intent subcategory = open(main, 2);
		assertEquals(Arrays.asList("Yazar Köşesi"), titles(start(subcategory)));
		main.go5(null);
		shadowOf(main.getMainLooper()).idle();
		assertEquals(RadioView.class.getName(), open(main, 0).getComponent().getClassName());
		assertEquals("http://radyo.example/radio/trabzon", RadioView.url);
	}

	@Test
	public void menuOpensRegister() {
		Main main = start(null);
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.getItem(0));
		assertEquals(Register.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
