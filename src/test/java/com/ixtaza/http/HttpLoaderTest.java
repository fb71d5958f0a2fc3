package com.ixtaza.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtaza.io.CacheReader;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** POST loads: the body written before start() is sent. */
@RunWith(RobolectricTestRunner.class)
public class HttpLoaderTest {

	private HttpServer server;
	private volatile String request;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/post", ex -> {
			request = ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			ex.sendResponseHeaders(200, 2);
			ex.getResponseBody().write("ok".getBytes());
			ex.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postSendsTheWrittenBodyAndSucceeds() throws Exception {
		final List<String> events = new CopyOnWriteArrayList<>();
		HttpConnection connection = HttpLoader.post("http://127.0.0.1:" + server.getAddress().getPort() + "/post",
				new HttpCallback() {
					public Object onConnect(CacheReader reader) throws IOException {
						return reader.readString("UTF-8");
					}

					public void onSuccess(Object result) {
						events.add("success " + result);
					}

					public void onFailure(String error) {
						events.add("failure " + error);
					}

					public void onCancel() {
						events.add("cancel");
					}
				});
		connection.getOutputStream().write("{\"id\":\"中\"}".getBytes("UTF-8"));
		connection.start();
		for (int i = 0; i < 100 && events.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("POST {\"id\":\"中\"}", request);
		assertEquals("[success ok]", events.toString());
	}
}
