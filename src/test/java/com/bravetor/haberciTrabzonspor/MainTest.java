/*
 * Robolectric tests of the Main screen against the local server that ServerTest starts. The
 * helpers start Main, read the list titles, tap a row's favorite box, and click a row and return
 * the class it started. The tests cover the default category, the category buttons, favorites, the
 * version notice, an unreachable server, opening sites and the menu.
 */
package com.bravetor.haberciTrabzonspor;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.bravetor.haberciTrabzonspor.activity.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class MainTest extends ServerTest {

	private static Main start(Intent intent) {
		// setup() drives the activity through creation to resume. Because ServerTest runs
		// AsyncTasks inline, the first list load has finished by the time this returns.
		return Robolectric.buildActivity(Main.class, intent).setup().get();
	}

	private static List<String> titles(Main main) {
		ListView list = main.findViewById(R.id.itemlist);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			titles.add(list.getItemAtPosition(i).toString());
		}
		return titles;
	}

	private static void tapFavorite(Main main, int position) {
		ListView list = main.findViewById(R.id.itemlist);
		// Builds a fresh row with a null convertView and clicks its checkbox. This goes through
		// the adapter's listener to DataService.setFavorite without the row being on screen.
		list.getAdapter().getView(position, null, list).findViewById(R.id.favorite).performClick();
	}

	private static String open(Main main, int position) {
		((ListView) main.findViewById(R.id.itemlist)).performItemClick(null, position, 0);
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensOnDefaultCategory() {
		Main main = start(null);
		System.out.println("Main: " + titles(main));
		assertEquals(asList("Trabzon Haber", "Bordo Mavi", "Köşe Yazarları", "Kulüp Sitesi"), titles(main));
		// The button of the category on show is disabled and the others stay enabled.
		assertFalse(main.findViewById(R.id.btn_1).isEnabled());
		assertTrue(main.findViewById(R.id.btn_3).isEnabled());
	}

	@Test
	public void buttonsListTheirCategory() {
		Main main = start(null);
		int[] buttons = { R.id.btn_2, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_1 };
		String[] firstTitles = { "Spor Gündemi", "Gol Videoları", "Radyo Trabzon", "Fikstür", "Trabzon Haber" };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// Drains the main looper so that the work queued by the click has run before the
			// titles are read.
			idle();
			assertEquals(firstTitles[i], titles(main).get(0));
			assertFalse(main.findViewById(buttons[i]).isEnabled());
		}
	}

	@Test
	public void favoritesAreStoredListedAndRemoved() {
		Main main = start(null);
		tapFavorite(main, 1);
		// The test expects a tap on row 1, Bordo Mavi, to store its id "2" as the whole favorites
		// string.
		assertEquals("2", Main.settings.getString("favorites", null));
		main.findViewById(R.id.btn_3).performClick();
		idle();
		assertEquals(asList("Bordo Mavi"), titles(main));
		tapFavorite(main, 0);
		// Reloads the favorites list directly, after row 0 was unchecked, so the list must come
		// back empty.
		main.go3(null);
		idle();
		assertEquals(asList(), titles(main));
	}

	@Test
	public void versionIsAnnouncedOnceAfterFirstRun() {
		Main main = start(null);
		assertEquals(main.getString(R.string.about), shadowOf(getLatestAlertDialog()).getMessage());
		assertEquals(0, Main.settings.getInt("version", 0));
		List<Runnable> tasks = new ArrayList<Runnable>();
		// Queues AsyncTask work instead of running it, so the progress dialog can be seen before
		// the version check runs.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		start(null);
		assertTrue(getLatestAlertDialog() instanceof ProgressDialog);
		tasks.forEach(Runnable::run);
		assertEquals("Yeni sürüm yayında, lütfen güncelleyin.", shadowOf(getLatestAlertDialog()).getMessage());
		// After the notice the server's version is stored, so a later start must show no new
		// alert.
		assertEquals(2, Main.settings.getInt("version", 0));
		// Restores inline execution so that the third start finishes its tasks at once.
		runTasksInline();
		start(null);
		assertTrue(getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void unreachableServerGivesEmptyListAndNoAlert() {
		start(null);
		String port = System.getProperty("http.proxyPort");
		// Points the proxy at port 1, where nothing listens, so every fetch fails. The list must
		// be empty and no error dialog may appear.
		System.setProperty("http.proxyPort", "1");
		try {
			assertEquals(asList(), titles(start(null)));
			assertTrue(getLatestAlertDialog() instanceof ProgressDialog);
		} finally {
			// Restores the port so that later tests reach the shared server again.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void tappingSitesOpensTheirScreens() {
		Main main = start(null);
		// Row 3 is a direct link, so it opens SWebViewer with the title and URL copied into its
		// statics.
		assertEquals(SWebViewer.class.getName(), open(main, 3));
		assertEquals("Kulüp Sitesi http://kulup.example/", SWebViewer.title + " " + SWebViewer.url);
		assertEquals(NewsList.class.getName(), open(main, 0));
		assertEquals("1", NewsList.activeSite.getId());
		((ListView) main.findViewById(R.id.itemlist)).performItemClick(null, 2, 0);
		// Row 2 opens another Main, and starting it with the captured intent must list only that
		// category's site.
		assertEquals(asList("Yazar Köşesi"), titles(start(shadowOf(main).getNextStartedActivity())));
		// Switches to the radio category, where row 0 opens RadioView with the stream URL in its
		// static field.
		main.go5(null);
		idle();
		assertEquals(RadioView.class.getName(), open(main, 0));
		assertEquals("http://radyo.example/radio/ts", RadioView.url);
	}

	@Test
	public void menuOpensRegister() {
		Main main = start(null);
		// A fake menu lets the test call the menu callbacks directly.
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.getItem(0));
		assertEquals(Register.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
