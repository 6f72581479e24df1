/*
 * Base for the Robolectric tests. Before each class it makes sure a server is listening on the
 * port in http.proxyPort, starting the Python stub server and waiting for it if none is. Before
 * each test it makes AsyncTasks run inline. idle drains the main looper, and waitFor polls a
 * condition while draining it.
 */
package com.bravetor.haberciTrabzonspor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	static final File LOG = new File("target/appserver.log");

	@BeforeClass
	public static void startServer() throws Exception {
		int port = Integer.getInteger("http.proxyPort");
		// A server left running by an earlier class is reused, and a started process is destroyed
		// only when the JVM exits.
		if (!listening(port)) {
			Process server = new ProcessBuilder("python3", "stubs/appserver.py", "" + port).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.appendTo(LOG)).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			while (!listening(port)) {
				Thread.sleep(100);
			}
		}
	}

	private static boolean listening(int port) {
		// A plain connect is the only check, and any exception means nothing is listening.
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for five seconds at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
