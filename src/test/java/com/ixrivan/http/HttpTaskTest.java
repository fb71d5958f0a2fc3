package com.ixrivan.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrivan.io.Input;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GET tasks: body to onConnect on a worker thread, the outcome on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

	private HttpServer server;
	private final CountDownLatch slowArrived = new CountDownLatch(1);
	private final CountDownLatch slowRelease = new CountDownLatch(1);

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ok", ex -> {
			byte[] b = "好".getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.createContext("/missing", ex -> {
			ex.sendResponseHeaders(404, -1);
			ex.close();
		});
		server.createContext("/slow", ex -> {
			slowArrived.countDown();
			try {
				slowRelease.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			ex.sendResponseHeaders(200, 4);
			ex.getResponseBody().write("late".getBytes());
			ex.close();
		});
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
	}

	@After
	public void stopServer() {
		slowRelease.countDown();
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Records the callbacks; onSuccess/onFailure note whether they ran on the main thread. */
	private static class Recorder implements HttpListener {
		final List<String> events = new CopyOnWriteArrayList<>();
		final CountDownLatch connected = new CountDownLatch(1);

		public Object onConnect(HttpTask task, Input input) throws IOException {
			try {
				return "body:" + new String(input.readAll(), "UTF-8") + " main:" + onMain();
			} finally {
				connected.countDown();
			}
		}

		public void onSuccess(HttpTask task, Object result) {
			events.add("success " + result + " main:" + onMain());
		}

		public void onFailure(HttpTask task, String error) {
			events.add("failure main:" + onMain());
		}

		public void onCancel(HttpTask task) {
			events.add("cancel");
		}

		private static boolean onMain() {
			return Looper.myLooper() == Looper.getMainLooper();
		}
	}

	private static void deliverUntil(Recorder recorder, int count) throws InterruptedException {
		for (int i = 0; i < 100 && recorder.events.size() < count; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void successGivesOnConnectResultOnMainThread() throws Exception {
		Recorder recorder = new Recorder();
		HttpTask.newHttpGetTask(url("/ok"), recorder).execute();
		deliverUntil(recorder, 1);
		assertEquals("[success body:好 main:false main:true]", recorder.events.toString());
	}

	@Test
	public void notFoundGivesFailure() throws Exception {
		Recorder recorder = new Recorder();
		HttpTask.newHttpGetTask(url("/missing"), recorder).execute();
		deliverUntil(recorder, 1);
		assertEquals("[failure main:true]", recorder.events.toString());
	}

	@Test
	public void cancelInFlightGivesOnlyOnCancel() throws Exception {
		Recorder recorder = new Recorder();
		HttpTask task = HttpTask.newHttpGetTask(url("/slow"), recorder);
		task.execute();
		assertTrue(slowArrived.await(5, TimeUnit.SECONDS));
		task.cancel();
		slowRelease.countDown();
		recorder.connected.await(5, TimeUnit.SECONDS);
		deliverUntil(recorder, 2);
		assertEquals("[cancel]", recorder.events.toString());
	}
}
