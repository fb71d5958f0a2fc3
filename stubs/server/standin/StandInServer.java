/*
 * Stand-in server (not part of the app). It stands in for the outside services the app talks to:
 *  - the app's own backend http://shop-server.example/tb/ : every taobaoapi/*.action call the app
 *    makes, the WebView home page taobao/clienthome/list.action, the site page /tb/ (the More
 *    screen's "访问官网"), the pictures (img/..., upload/...) and APK files (apk/...) it hands out,
 *    and the plain pages its URLs name (item.htm, advertise.htm, shop.htm);
 *  - the Taobao TOP gateway (any path ending in /router/rest, http and https): taobao.sellercats.list.get,
 *    taobao.items.search, taobao.user.buyer.get / taobao.user.get;
 *  - the Taobao OAuth page (/authorize on oauth.taobao.com, http and https), the Sina Weibo API under
 *    http://shop-server.example/weibo/ (oauth2/access_token, users/show.json, statuses/update.json,
 *    statuses/upload.json, friendships/create.json), Tencent (QQ) weibo on open.t.qq.com (OAuth 1.0
 *    cgi-bin/request_token, authorize, access_token; api/user/info, t/add, t/add_pic, friends/add),
 *    Renren (https://graph.renren.com/oauth/authorize, http://api.renren.com/restserver.do) and
 *    http://tm.m.taobao.com/order_list.htm: plain stand-ins;
 *  - the ad SDK's server http://api.example:9527/advertiseanswer/dispatcher.do: plain stand-in.
 * Plain JDK (com.sun.net.httpserver), no dependency. Data: stubs/server/data.json (system property
 * standin.data). Everything the app writes (users, favourites, comments, posts, ...) is kept in memory.
 * Listens on 127.0.0.1 only: port 80, 9527 and (HTTPS, self-signed, see listenTls) 443.
 * Start: stubs/server/run (java -Dstandin.data=stubs/server/data.json stubs/server/standin/StandInServer.java
 * [port80 [port9527 [port443]]]), stop: stubs/server/stop. Settings: standin.secret, standin.sign
 * (log|strict|off), standin.layoutid, standin.version, standin.tlsDir; test controls under /standin/
 * (ping, state, reset, config, push).
 */
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

	/** Base of every URL the backend hands out (pictures, APKs, pages). */
	public static final String BASE = "http://shop-server.example/tb/";
	/** Base of the ad SDK server's own URLs. */
	public static final String AD_BASE = "http://api.example:9527/advertiseanswer/";

	private static final Object LOCK = new Object();
	private static ExecutorService pool;

	// settings (system properties; the sign mode also by /standin/config)
	private static final String secret = System.getProperty("standin.secret", "standin-secret");
	private static String signMode = System.getProperty("standin.sign", "log"); // log | strict | off

	// data (from the data file) and state (written by the app)
	private static Map<String, Object> data;
	private static String version;
	private static int layoutId;
	private static final List<Map<String, Object>> categories = new ArrayList<>();
	private static final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
	private static final List<Map<String, Object>> advertises = new ArrayList<>();
	private static final List<Map<String, Object>> keywords = new ArrayList<>();
	private static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
	private static final Map<String, String> devices = new HashMap<>();
	private static final List<Map<String, Object>> dynamics = new ArrayList<>();
	private static final Map<String, LinkedHashMap<String, String>> favourites = new HashMap<>();
	private static final Map<String, List<Map<String, Object>>> views = new HashMap<>();
	private static final List<Map<String, Object>> clicks = new ArrayList<>();
	private static final List<Map<String, Object>> bugs = new ArrayList<>();
	private static final List<Map<String, Object>> praises = new ArrayList<>();
	private static final List<Map<String, Object>> pushes = new ArrayList<>();
	private static final Map<String, Set<String>> pushDelivered = new HashMap<>();
	private static final Map<String, Set<String>> pushRead = new HashMap<>();
	private static final Map<String, Map<String, Object>> taobaoTokens = new HashMap<>();
	private static final List<Map<String, Object>> weiboStatuses = new ArrayList<>();
	private static final Set<String> weiboFollows = new LinkedHashSet<>();
	private static final Map<String, Map<String, Object>> qqRequestTokens = new HashMap<>();
	private static final Map<String, Map<String, Object>> qqTokens = new HashMap<>();
	private static final List<Map<String, Object>> qqStatuses = new ArrayList<>();
	private static final Set<String> qqFollows = new LinkedHashSet<>();
	private static final Map<String, Map<String, Object>> renrenTokens = new HashMap<>();
	private static final List<Map<String, Object>> renrenStatuses = new ArrayList<>();
	private static final Map<String, Long> jifen = new HashMap<>();
	private static final Map<String, String> adDevices = new HashMap<>();
	private static final List<Map<String, Object>> adReports = new ArrayList<>();
	private static final List<Map<String, Object>> adInstalls = new ArrayList<>();
	private static final Map<String, byte[]> uploads = new HashMap<>();
	private static final Map<String, byte[]> pngCache = new HashMap<>();
	private static int nextUser, nextDynamic, nextPush, bannerTurn;

	private StandInServer() {
	}

	// ------------------------------------------------------------------ start / stop

	public static void main(String[] args) throws Exception {
		int p80 = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		int p9527 = args.length > 1 ? Integer.parseInt(args[1]) : p80 == 80 ? 9527 : p80 + 9447;
		int p443 = args.length > 2 ? Integer.parseInt(args[2]) : p80 == 80 ? 443 : -1;
		boolean tls = start(p80, p9527, p443);
		System.err.println("[standin] listening on 127.0.0.1:" + p80 + " and 127.0.0.1:" + p9527
				+ (!tls ? "" : " and https 127.0.0.1:" + p443 + " (client trust store "
						+ tlsDir().resolve("trust.p12").toAbsolutePath() + ", password standin)")
				+ " data=" + dataPath() + " sign=" + signMode);
	}

	/**
	 * Starts the listeners on 127.0.0.1 (a negative port = that listener not started) and loads the
	 * data file; returns whether the HTTPS one runs. Every listener answers every path. The HTTPS one
	 * (for the fixed https://gw.api.taobao.com/router/rest, https://oauth.taobao.com/authorize,
	 * https://graph.renren.com/oauth/authorize and https://open.t.qq.com/cgi-bin/) uses a self-signed certificate made with the JDK's
	 * keytool in target/standin-tls/ (property standin.tlsDir); a client trusts it with
	 * -Djavax.net.ssl.trustStore=target/standin-tls/trust.p12 -Djavax.net.ssl.trustStorePassword=standin.
	 * If the certificate cannot be made, HTTPS is left out.
	 */
	private static boolean start(int port80, int port9527, int port443) throws IOException {
		reset();
		pool = Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "standin-http");
			t.setDaemon(true);
			return t;
		});
		boolean tls = false;
		if (port443 >= 0) {
			try {
				listenTls(port443);
				tls = true;
			} catch (IOException | GeneralSecurityException e) {
				System.err.println("[standin] no HTTPS listener: " + e);
			}
		}
		if (port9527 >= 0) {
			listen(port9527);
		}
		if (port80 >= 0) {
			listen(port80);
		}
		return tls;
	}

	private static void listenTls(int port) throws IOException, GeneralSecurityException {
		Path dir = tlsDir();
		Path server = dir.resolve("server.p12"), trust = dir.resolve("trust.p12"), cert = dir.resolve("standin.crt");
		if (!Files.exists(server) || !Files.exists(trust)) {
			Files.createDirectories(dir);
			Files.deleteIfExists(server);
			Files.deleteIfExists(trust);
			Files.deleteIfExists(cert);
			String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
			keytool(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=gw.api.taobao.com, O=stand-in", "-ext",
					"SAN=dns:gw.api.taobao.com,dns:oauth.taobao.com,dns:graph.renren.com,dns:open.t.qq.com,dns:shop-server.example,dns:api.example,dns:localhost,ip:127.0.0.1",
					"-keystore", server.toString(), "-storetype", "PKCS12", "-storepass", "standin", "-keypass", "standin");
			keytool(keytool, "-exportcert", "-rfc", "-alias", "standin", "-keystore", server.toString(), "-storepass", "standin",
					"-file", cert.toString());
			keytool(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert.toString(), "-keystore",
					trust.toString(), "-storetype", "PKCS12", "-storepass", "standin");
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(server)) {
			ks.load(in, "standin".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "standin".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
		s.setHttpsConfigurator(new HttpsConfigurator(ctx));
		s.createContext("/", StandInServer::handle);
		s.setExecutor(pool);
		s.start();
	}

	private static void keytool(String... cmd) throws IOException {
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		try {
			if (p.waitFor() != 0) {
				throw new IOException("keytool failed: " + out);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
	}

	/** Folder of the HTTPS listener's key store and of the trust store a client uses for it. */
	private static Path tlsDir() {
		return Paths.get(System.getProperty("standin.tlsDir", "target/standin-tls"));
	}

	private static void listen(int port) throws IOException {
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
		s.createContext("/", StandInServer::handle);
		s.setExecutor(pool);
		s.start();
	}

	/** Reloads the data file and forgets everything the app wrote. */
	public static void reset() throws IOException {
		synchronized (LOCK) {
			data = asMap(Json.parse(new String(Files.readAllBytes(dataPath()), StandardCharsets.UTF_8)));
			version = System.getProperty("standin.version", str(asMap(data.get("version")), "versionname"));
			layoutId = Integer.getInteger("standin.layoutid", (int) num(data, "layoutid", 1));
			categories.clear();
			products.clear();
			advertises.clear();
			keywords.clear();
			users.clear();
			devices.clear();
			dynamics.clear();
			favourites.clear();
			views.clear();
			clicks.clear();
			bugs.clear();
			praises.clear();
			pushes.clear();
			pushDelivered.clear();
			pushRead.clear();
			taobaoTokens.clear();
			weiboStatuses.clear();
			weiboFollows.clear();
			qqRequestTokens.clear();
			qqTokens.clear();
			qqStatuses.clear();
			qqFollows.clear();
			renrenTokens.clear();
			renrenStatuses.clear();
			jifen.clear();
			adDevices.clear();
			adReports.clear();
			adInstalls.clear();
			uploads.clear();
			nextUser = 200001;
			nextDynamic = 1;
			nextPush = 1;
			for (Object o : asList(data.get("categories"))) {
				categories.add(copy(o));
			}
			for (Object o : asList(data.get("products"))) {
				Map<String, Object> p = copy(o);
				products.put(str(p, "numIid"), p);
			}
			for (Object o : asList(data.get("advertises"))) {
				advertises.add(copy(o));
			}
			for (Object o : asList(data.get("keywords"))) {
				keywords.add(copy(o));
			}
			for (Object o : asList(data.get("users"))) {
				Map<String, Object> u = copy(o);
				u.put("pushReceive", true);
				users.put(str(u, "usercode"), u);
			}
			for (Object o : asList(data.get("dynamics"))) {
				Map<String, Object> d = copy(o);
				List<Object> replies = new ArrayList<>();
				for (Object r : asList(d.get("replies"))) {
					replies.add(copy(r));
				}
				d.put("replies", replies);
				d.put("id", nextDynamic++);
				dynamics.add(d);
			}
			for (Object o : asList(data.get("pushmessages"))) {
				Map<String, Object> m = copy(o);
				nextPush = Math.max(nextPush, (int) num(m, "id", 0) + 1);
				pushes.add(m);
			}
		}
	}

	private static Path dataPath() {
		return Paths.get(System.getProperty("standin.data", "stubs/server/data.json"));
	}

	/** "log" (default: a mismatch is only logged), "strict" (a mismatch is refused) or "off". */
	public static void setSignMode(String mode) {
		signMode = mode;
	}

	/** Home layout getLoginId hands out (1-4 native home screens, other values the WebView home). */
	public static void setLayoutId(int id) {
		synchronized (LOCK) {
			layoutId = id;
		}
	}

	/** Newest app version (checkVersion answers status:true only for an older versionname). */
	public static void setVersion(String v) {
		synchronized (LOCK) {
			version = v;
		}
	}

	/** Adds a push message for one user code ("*" = everybody); returns its id. */
	public static int addPush(String to, String type, String title, String content, int advertiseId) {
		synchronized (LOCK) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", nextPush++);
			m.put("to", to);
			m.put("type", type);
			m.put("title", title);
			m.put("content", content);
			m.put("advertiseid", advertiseId);
			pushes.add(m);
			return (int) num(m, "id", 0);
		}
	}

	/** What the app has written so far, as JSON text (also served at /standin/state). */
	public static String state() {
		synchronized (LOCK) {
			Map<String, Object> s = new LinkedHashMap<>();
			s.put("version", version);
			s.put("layoutid", layoutId);
			s.put("users", new ArrayList<>(users.values()));
			s.put("favourites", favourites);
			s.put("views", views);
			s.put("clicks", clicks);
			s.put("dynamics", dynamics);
			s.put("bugs", bugs);
			s.put("praises", praises);
			s.put("pushes", pushes);
			s.put("pushDelivered", pushDelivered);
			s.put("pushRead", pushRead);
			s.put("keywords", keywords);
			s.put("products", new ArrayList<>(products.values()));
			s.put("taobaoTokens", taobaoTokens);
			s.put("weiboStatuses", weiboStatuses);
			s.put("weiboFollows", new ArrayList<>(weiboFollows));
			s.put("qqStatuses", qqStatuses);
			s.put("qqFollows", new ArrayList<>(qqFollows));
			s.put("renrenStatuses", renrenStatuses);
			s.put("jifen", jifen);
			s.put("adReports", adReports);
			s.put("adInstalls", adInstalls);
			s.put("uploads", new ArrayList<>(uploads.keySet()));
			return Json.write(s);
		}
	}

	// ------------------------------------------------------------------ request

	static final class Req {
		String method, path, query, host, contentType;
		byte[] body = new byte[0];
		final Map<String, String> params = new LinkedHashMap<>();
		final Map<String, byte[]> files = new LinkedHashMap<>();
		final Map<String, String> fileNames = new LinkedHashMap<>();
		final Set<String> fileParams = new HashSet<>();

		String p(String k) {
			return params.get(k);
		}

		String p(String k, String def) {
			String v = params.get(k);
			return v == null || v.isEmpty() ? def : v;
		}

		long n(String k, long def) {
			try {
				return Long.parseLong(p(k, "").trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		String user() {
			return p("usercode", "");
		}
	}

	static final class Res {
		int code = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		final Map<String, String> headers = new LinkedHashMap<>();

		static Res json(Object o) {
			Res r = new Res();
			r.body = Json.write(o).getBytes(StandardCharsets.UTF_8);
			return r;
		}

		static Res html(String html) {
			Res r = new Res();
			r.type = "text/html; charset=utf-8";
			r.body = html.getBytes(StandardCharsets.UTF_8);
			return r;
		}

		static Res bytes(String type, byte[] b) {
			Res r = new Res();
			r.type = type;
			r.body = b;
			return r;
		}

		/** A 302 to target, with a link to it for a browser that does not follow. */
		static Res redirect(String target) {
			Res r = html("<!DOCTYPE html><html><body><a href=\"" + esc(target) + "\">继续</a></body></html>");
			r.code = 302;
			r.headers.put("Location", target);
			return r;
		}

		static Res notFound(String path) {
			Res r = bytes("text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
			r.code = 404;
			return r;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		Res res;
		Req req = new Req();
		try {
			req.method = ex.getRequestMethod();
			req.path = ex.getRequestURI().getRawPath();
			req.query = ex.getRequestURI().getRawQuery();
			req.host = ex.getRequestHeaders().getFirst("Host");
			req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
			try (InputStream in = ex.getRequestBody()) {
				req.body = in.readAllBytes();
			}
			parseForm(req.query, req.params);
			String ct = req.contentType == null ? "" : req.contentType.toLowerCase(Locale.ROOT);
			if (ct.startsWith("multipart/form-data")) {
				parseMultipart(req);
			} else if ((ct.startsWith("application/x-www-form-urlencoded") || ct.isEmpty())
					&& req.body.length > 0 && req.body[0] != '{') {
				parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
			}
			res = route(req);
		} catch (Throwable t) {
			t.printStackTrace();
			res = Res.json(fail("服务器错误: " + t));
		}
		String shown = res.body.length > 160 || !res.type.contains("json")
				? res.type + " " + res.body.length + " bytes"
				: new String(res.body, StandardCharsets.UTF_8);
		System.err.println("[standin] " + req.method + " " + req.host + req.path + " " + req.params.keySet()
				+ (req.files.isEmpty() ? "" : " files=" + req.files.keySet()) + " -> " + res.code + " " + shown);
		Headers h = ex.getResponseHeaders();
		h.set("Content-Type", res.type);
		for (Map.Entry<String, String> e : res.headers.entrySet()) {
			h.set(e.getKey(), e.getValue());
		}
		boolean head = "HEAD".equals(req.method);
		ex.sendResponseHeaders(res.code, head ? -1 : res.body.length == 0 ? -1 : res.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (!head) {
				out.write(res.body);
			}
		}
	}

	static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static void parseMultipart(Req req) {
		String boundary = null;
		for (String part : req.contentType.split(";")) {
			part = part.trim();
			if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
				boundary = part.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		String s = new String(req.body, StandardCharsets.ISO_8859_1);
		String b = "--" + boundary;
		int pos = s.indexOf(b);
		while (pos >= 0) {
			int start = pos + b.length();
			if (s.startsWith("--", start)) {
				break;
			}
			if (s.startsWith("\r\n", start)) {
				start += 2;
			}
			int next = s.indexOf("\r\n" + b, start);
			if (next < 0) {
				break;
			}
			String part = s.substring(start, next);
			int hdrEnd = part.indexOf("\r\n\r\n");
			if (hdrEnd >= 0) {
				String headers = part.substring(0, hdrEnd);
				byte[] content = part.substring(hdrEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
				String name = headerParam(headers, "name");
				String fileName = headerParam(headers, "filename");
				String partType = null;
				for (String line : headers.split("\r\n")) {
					if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
						partType = line.substring(13).trim().toLowerCase(Locale.ROOT);
					}
				}
				if (name != null) {
					if (fileName != null || (partType != null && !partType.startsWith("text/"))) {
						req.files.put(name, content);
						req.fileNames.put(name, fileName == null ? name : fileName);
					} else {
						String cs = partType != null && partType.contains("charset=")
								? partType.substring(partType.indexOf("charset=") + 8).replace("\"", "").trim() : "UTF-8";
						String v;
						try {
							v = new String(content, cs);
						} catch (IOException e) {
							v = new String(content, StandardCharsets.UTF_8);
						}
						req.params.put(name, v);
					}
				}
			}
			pos = next + 2;
		}
	}

	private static String headerParam(String headers, String key) {
		for (String line : headers.split("\r\n")) {
			if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
				continue;
			}
			for (String seg : line.split(";")) {
				seg = seg.trim();
				if (seg.startsWith(key + "=")) {
					return seg.substring(key.length() + 1).replace("\"", "");
				}
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ routing

	private static Res route(Req req) throws Exception {
		String path = req.path;
		if (path.startsWith("/standin/")) {
			// test controls: ping, state, reset, config?layoutid=&version=&sign=, push?to=&type=&title=&content=&advertiseid=
			if (path.equals("/standin/state")) {
				return Res.bytes("application/json; charset=utf-8", state().getBytes(StandardCharsets.UTF_8));
			}
			if (path.equals("/standin/reset")) {
				reset();
			} else if (path.equals("/standin/config")) {
				if (req.p("layoutid") != null) {
					setLayoutId((int) req.n("layoutid", layoutId));
				}
				if (req.p("version") != null) {
					setVersion(req.p("version"));
				}
				if (req.p("sign") != null) {
					setSignMode(req.p("sign"));
				}
			} else if (path.equals("/standin/push")) {
				return Res.json(obj("id", addPush(req.p("to", "*"), req.p("type", "user"), req.p("title", ""),
						req.p("content", ""), (int) req.n("advertiseid", 0))));
			}
			return Res.bytes("text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
		}
		if (path.contains("/img/") || path.contains("/upload/")) {
			return image(path);
		}
		if (path.endsWith(".apk")) {
			return Res.bytes("application/vnd.android.package-archive", apk(path.substring(path.lastIndexOf('/') + 1)));
		}
		if (path.startsWith("/tb/taobaoapi/") && path.endsWith(".action")) {
			String action = path.substring("/tb/taobaoapi/".length(), path.length() - ".action".length());
			synchronized (LOCK) {
				Map<String, Object> denied = checkSign(req);
				if (denied != null) {
					return Res.json(denied);
				}
				return Res.json(backend(action, req));
			}
		}
		if (path.equals("/tb/taobao/clienthome/list.action")) {
			synchronized (LOCK) {
				return Res.html(homePage(req));
			}
		}
		if (path.equals("/tb/") || path.equals("/tb/item.htm") || path.equals("/tb/advertise.htm")
				|| path.equals("/tb/shop.htm") || path.equals("/order_list.htm")) {
			synchronized (LOCK) {
				return Res.html(page(req));
			}
		}
		if (path.endsWith("/router/rest")) {
			synchronized (LOCK) {
				return Res.json(top(req));
			}
		}
		if (path.equals("/authorize") || path.equals("/callback")) {
			synchronized (LOCK) {
				return taobaoOauth(req);
			}
		}
		if (path.endsWith("/users/show.json") || path.endsWith("/statuses/update.json")
				|| path.endsWith("/statuses/upload.json") || path.endsWith("/friendships/create.json")
				|| path.endsWith("/oauth2/access_token")) {
			synchronized (LOCK) {
				return weibo(req);
			}
		}
		if (path.startsWith("/cgi-bin/") || path.startsWith("/api/")) {
			synchronized (LOCK) {
				return qq(req);
			}
		}
		if (path.equals("/oauth/authorize") || path.equals("/restserver.do")) {
			synchronized (LOCK) {
				return renren(req);
			}
		}
		if (path.endsWith("/advertiseanswer/ad.htm")) { // the banner's ad page, with its APK link
			Map<String, Object> a = wallAd(req.n("id", -1));
			if (a == null) {
				return Res.notFound(path);
			}
			return Res.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(str(a, "name"))
					+ "</title></head><body><img src=\"" + AD_BASE + "img/icon" + a.get("id") + ".png\"><h3>" + esc(str(a, "name"))
					+ "</h3><p>" + esc(str(a, "description")) + "</p><a href=\"" + AD_BASE + "apk/" + a.get("pkg")
					+ ".apk\">立即下载</a></body></html>");
		}
		if (path.endsWith("/advertiseanswer/dispatcher.do")) {
			synchronized (LOCK) {
				return Res.json(adServer(req));
			}
		}
		return Res.notFound(path);
	}

	// ------------------------------------------------------------------ backend (the taobaoapi/*.action calls)

	private static Map<String, Object> backend(String action, Req r) {
		String user = r.user();
		switch (action) {
		case "getSoftCodeAndUserCode": {
			String hard = r.p("hardcode");
			String mac = r.p("macaddr");
			if (hard == null && mac == null) {
				return fail("手机信息不正确");
			}
			String device = (hard == null ? "" : hard) + "|" + (mac == null ? "" : mac);
			String code = devices.get(device);
			if (code == null) {
				code = "U" + nextUser;
				Map<String, Object> u = new LinkedHashMap<>();
				u.put("usercode", code);
				u.put("softid", "S" + nextUser);
				u.put("hardcode", hard);
				u.put("macaddr", mac);
				u.put("ostype", r.p("ostype"));
				u.put("osversion", r.p("osversion"));
				u.put("pushReceive", true);
				u.put("addtime", now());
				nextUser++;
				users.put(code, u);
				devices.put(device, code);
			}
			return ok(obj("appClientusernum", code, "appDevicesoftid", str(users.get(code), "softid")));
		}
		case "getLoginId": {
			Map<String, Object> u = users.get(user);
			if (u == null) {
				return fail("用户不存在，请重新注册");
			}
			String loginId = "L" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			u.put("loginid", loginId);
			u.put("lastlogin", now());
			return ok(obj("loginid", loginId, "layoutid", layoutId));
		}
		case "thirdLogin": {
			String type = r.p("appType", "");
			String id = r.p("appUserid", "");
			if (id.isEmpty() || type.isEmpty()) {
				return fail("第三方用户信息不完整");
			}
			Map<String, Object> u = null;
			for (Map<String, Object> x : users.values()) {
				if (type.equals(x.get("thirdType")) && id.equals(x.get("thirdId"))) {
					u = x;
				}
			}
			boolean isNew = u == null;
			if (u == null) {
				u = users.get(user);
				if (u == null || u.get("thirdId") != null) {
					u = new LinkedHashMap<>();
					u.put("usercode", "U" + nextUser);
					u.put("softid", "S" + nextUser);
					u.put("pushReceive", true);
					u.put("addtime", now());
					nextUser++;
					users.put(str(u, "usercode"), u);
				}
				u.put("thirdType", type);
				u.put("thirdId", id);
			}
			if (r.p("appNickname") != null) {
				u.put("nickname", r.p("appNickname"));
			}
			if (r.p("appIcon") != null) {
				u.put("iconUrl", r.p("appIcon"));
			}
			u.put("sex", r.p("appSex", "unknown"));
			return ok(obj("appClientusernum", u.get("usercode"), "isNew", isNew, "appUserid", id,
					"appNickname", nickname(str(u, "usercode")), "appSex", u.get("sex"), "appType", type,
					"appIcon", icon(str(u, "usercode"))));
		}
		case "checkVersion": {
			if (compareVersions(r.p("versionname", "0"), version) < 0) {
				Map<String, Object> v = asMap(data.get("version"));
				return ok(obj("appFilepath", BASE + "apk/" + str(v, "apk"), "appVersionname", version,
						"appDescription", str(v, "description")));
			}
			return fail("已是最新版本");
		}
		case "getHomeAdvertise": {
			String type = r.p("type", "image");
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> a : advertises) {
				if (type.equals(a.get("type"))) {
					out.add(advertiseJson(a));
				}
			}
			return ok(page(out, r));
		}
		case "getNewsList": {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> a : advertises) {
				if ("news".equals(a.get("type"))) {
					out.add(advertiseJson(a));
				}
			}
			return ok(page(out, r));
		}
		case "getUnionProducts": {
			long unionId = r.n("unionid", 0);
			String unionType = r.p("uniontype", "");
			List<Map<String, Object>> list = new ArrayList<>();
			if (unionId == 0) {
				for (Map<String, Object> p : products.values()) {
					if (unionType.isEmpty() || asList(p.get("flags")).contains(unionType)) {
						list.add(p);
					}
				}
				if ("hot".equals(unionType)) {
					sort(list, "appVolume", "desc");
				} else if ("recommend".equals(unionType)) {
					sort(list, "appAddtime", "desc");
				}
			} else {
				Map<String, Object> a = advertise(unionId);
				if (a == null) {
					return fail("该活动不存在");
				}
				for (Object id : asList(a.get("products"))) {
					if (products.containsKey(String.valueOf(id))) {
						list.add(products.get(String.valueOf(id)));
					}
				}
			}
			return ok(productPage(list, r));
		}
		case "getCategory": {
			long father = r.n("fathertypeid", 0);
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> c : categories) {
				if (num(c, "parent", 0) == father) {
					out.add(categoryJson(c));
				}
			}
			return ok(out);
		}
		case "getProductList": {
			long cat = r.n("catid", 0);
			Set<Long> cids = cat == 0 ? null : descendants(cat);
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> p : products.values()) {
				if (cids == null || cids.contains(num(p, "cid", -1))) {
					list.add(p);
				}
			}
			sort(list, r.p("orderby", "appVolume"), r.p("ordertype", "desc"));
			return ok(productPage(list, r));
		}
		case "getSearchProduct": {
			String kw = r.p("keyword", "").trim().toLowerCase(Locale.ROOT);
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> p : products.values()) {
				if (str(p, "title").toLowerCase(Locale.ROOT).contains(kw)) {
					list.add(p);
				}
			}
			if (r.n("pageno", 1) <= 1) {
				for (Map<String, Object> k : keywords) {
					if (str(k, "value").equalsIgnoreCase(kw)) {
						k.put("clicktimes", num(k, "clicktimes", 0) + 1);
					}
				}
			}
			sort(list, r.p("orderby", "appVolume"), r.p("ordertype", "desc"));
			return ok(productPage(list, r));
		}
		case "getKeywords": {
			List<Map<String, Object>> sorted = new ArrayList<>(keywords);
			sorted.sort((a, b) -> Long.compare(num(b, "clicktimes", 0), num(a, "clicktimes", 0)));
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> k : sorted) {
				out.add(obj("appId", num(k, "id", 0), "appValue", k.get("value"), "appClicktimes", num(k, "clicktimes", 0)));
			}
			return ok(page(out, r));
		}
		case "getProductDetail": {
			Map<String, Object> p = products.get(r.p("appNumIid", r.p("productid", "")));
			if (p == null) {
				return fail("商品不存在");
			}
			if (!user.isEmpty()) {
				views.computeIfAbsent(user, k -> new ArrayList<>()).add(obj("numIid", p.get("numIid"), "time", now()));
			}
			Map<String, Object> d = productJson(p);
			d.put("appAllPics", allPics(p));
			d.put("appCollecttimes", num(p, "collect", 0));
			d.put("appCommenttimes", num(p, "comment", 0) + count("comment", str(p, "numIid")));
			d.put("appSharetimes", num(p, "share", 0));
			return ok(d);
		}
		case "getOtherProduct": {
			Map<String, Object> cur = products.get(r.p("productid", ""));
			long cid = cur == null ? -1 : num(cur, "cid", -1);
			long top = cur == null ? -1 : topCategory(cid);
			List<Map<String, Object>> same = new ArrayList<>(), near = new ArrayList<>(), rest = new ArrayList<>();
			for (Map<String, Object> p : products.values()) {
				if (p == cur) {
					continue;
				}
				long c = num(p, "cid", -2);
				(c == cid ? same : topCategory(c) == top ? near : rest).add(p);
			}
			same.addAll(near);
			same.addAll(rest);
			List<Object> out = new ArrayList<>();
			for (Object o : page(new ArrayList<>(same), r)) {
				Map<String, Object> j = productJson(asMap(o));
				j.put("firsttime", asMap(o).get("addtime"));
				out.add(j);
			}
			return ok(out);
		}
		case "getCommentList": {
			String pid = r.p("productid", "");
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> d : newestFirst(dynamics)) {
				if ("comment".equals(d.get("type")) && pid.equals(str(d, "productid"))) {
					out.add(commentJson(d));
				}
			}
			return ok(page(out, r));
		}
		case "productCollect": {
			Map<String, Object> p = products.get(r.p("productid", ""));
			if (p == null) {
				return fail("商品不存在");
			}
			LinkedHashMap<String, String> fav = favourites.computeIfAbsent(user, k -> new LinkedHashMap<>());
			if (fav.containsKey(str(p, "numIid"))) {
				return fail("您已经收藏过该商品");
			}
			fav.put(str(p, "numIid"), now());
			p.put("collect", num(p, "collect", 0) + 1);
			return ok(null, "收藏成功");
		}
		case "cancelCollect": {
			LinkedHashMap<String, String> fav = favourites.get(user);
			String pid = r.p("productid", "");
			if (fav == null || fav.remove(pid) == null) {
				return fail("您没有收藏该商品");
			}
			Map<String, Object> p = products.get(pid);
			if (p != null) {
				p.put("collect", Math.max(0, num(p, "collect", 0) - 1));
			}
			return ok(null, "已取消收藏");
		}
		case "getCollectProduct": {
			List<Map.Entry<String, String>> entries = new ArrayList<>(
					favourites.getOrDefault(user, new LinkedHashMap<>()).entrySet());
			Collections.reverse(entries);
			List<Object> out = new ArrayList<>();
			for (Map.Entry<String, String> e : entries) {
				Map<String, Object> p = products.get(e.getKey());
				if (p != null) {
					Map<String, Object> j = productJson(p);
					j.put("lasttime", e.getValue());
					out.add(j);
				}
			}
			return ok(page(out, r));
		}
		case "getMyProduct": {
			List<Map<String, Object>> seen = new ArrayList<>(views.getOrDefault(user, new ArrayList<>()));
			Collections.reverse(seen);
			Map<String, Map<String, Object>> byProduct = new LinkedHashMap<>();
			for (Map<String, Object> v : seen) {
				Map<String, Object> p = products.get(str(v, "numIid"));
				if (p == null) {
					continue;
				}
				Map<String, Object> j = byProduct.get(str(v, "numIid"));
				if (j == null) {
					j = productJson(p);
					j.put("lasttime", v.get("time"));
					j.put("times", 0L);
					byProduct.put(str(v, "numIid"), j);
				}
				j.put("times", num(j, "times", 0) + 1);
			}
			return ok(page(new ArrayList<>(byProduct.values()), r));
		}
		case "clickBuyButton": {
			String pid = r.p("appNumIid", r.p("productid", ""));
			if (!products.containsKey(pid)) {
				return fail("商品不存在");
			}
			clicks.add(obj("numIid", pid, "usercode", user, "time", now()));
			return ok(null);
		}
		case "productComment": {
			Map<String, Object> p = products.get(r.p("productid", ""));
			if (p == null) {
				return fail("商品不存在");
			}
			if (r.p("content", "").trim().isEmpty()) {
				return fail("评论内容不能为空");
			}
			long score = Math.max(0, Math.min(5, r.n("score", 5)));
			addDynamic("comment", user, r.p("content"), str(p, "numIid"), score);
			return ok(null, "评论成功");
		}
		case "productShare": {
			Map<String, Object> p = products.get(r.p("productid", ""));
			if (p == null) {
				return fail("商品不存在");
			}
			addDynamic("share", user, r.p("content", ""), str(p, "numIid"), 0);
			p.put("share", num(p, "share", 0) + 1);
			return ok(new ArrayList<>(), "分享成功");
		}
		case "getDynamicList": {
			String type = r.p("type", "all");
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> d : newestFirst(dynamics)) {
				if ("all".equals(type) || type.equals(d.get("type"))) {
					out.add(dynamicJson(d));
				}
			}
			return ok(page(out, r));
		}
		case "getDynamicreplyList": {
			Map<String, Object> d = dynamic(r.n("appId", -1));
			if (d == null) {
				return fail("该动态不存在");
			}
			List<Object> out = new ArrayList<>();
			for (Object o : asList(d.get("replies"))) {
				Map<String, Object> rep = asMap(o);
				out.add(obj("appReplyusernick", nickname(str(rep, "usercode")), "appReplycontent", rep.get("content"),
						"appAddtime", rep.get("addtime"), "appReplyusericon", icon(str(rep, "usercode")),
						"appClientusericon", icon(str(d, "usercode"))));
			}
			return ok(page(out, r));
		}
		case "dynamicReply": {
			Map<String, Object> d = dynamic(r.n("appId", -1));
			if (d == null) {
				return fail("该动态不存在");
			}
			if (r.p("content", "").trim().isEmpty()) {
				return fail("回复内容不能为空");
			}
			asList(d.get("replies")).add(obj("usercode", user, "content", r.p("content"), "addtime", now()));
			if (!user.equals(str(d, "usercode")) && users.containsKey(str(d, "usercode"))) {
				addPush(str(d, "usercode"), "comment", nickname(user) + " 回复了你的动态", r.p("content"), 0);
			}
			return ok(null, "回复成功");
		}
		case "chatinfoAdd":
		case "chatinfoAdd1": {
			if (r.p("content", "").trim().isEmpty() && !r.files.containsKey("image")) {
				return fail("内容不能为空");
			}
			Map<String, Object> d = addDynamic("chat", user, r.p("content", ""), null, 0);
			if (r.files.containsKey("image")) {
				String name = "chat" + d.get("id");
				uploads.put(name, r.files.get("image"));
				d.put("image", name);
			}
			if (action.equals("chatinfoAdd")) {
				return ok(null, "发表成功");
			}
			List<Object> out = new ArrayList<>();
			out.add(chatJson(d));
			return ok(out, "发表成功");
		}
		case "chatinfoDel": {
			Map<String, Object> d = dynamic(r.n("appId", -1));
			if (d == null || !"chat".equals(d.get("type"))) {
				return fail("该说说不存在");
			}
			if (!user.equals(str(d, "usercode"))) {
				return fail("只能删除自己的说说");
			}
			dynamics.remove(d);
			return ok(null, "删除成功");
		}
		case "getMyComment1":
		case "getMyChat1":
		case "getMyShare": {
			String type = action.equals("getMyComment1") ? "comment" : action.equals("getMyChat1") ? "chat" : "share";
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> d : newestFirst(dynamics)) {
				if (type.equals(d.get("type")) && user.equals(str(d, "usercode"))) {
					out.add(type.equals("chat") ? chatJson(d) : dynamicJson(d));
				}
			}
			return ok(page(out, r));
		}
		case "getAdvertiseDetail": {
			Map<String, Object> a = advertise(r.n("appId", -1));
			if (a == null) {
				return fail("该信息不存在");
			}
			return ok(advertiseJson(a));
		}
		case "getAdvertiseDetail1": {
			Map<String, Object> a = advertise(r.n("appId", -1));
			if (a == null) {
				return fail("该信息不存在");
			}
			Map<String, Object> d = advertiseJson(a);
			d.put("appId", String.valueOf(a.get("id")));
			d.put("appUniontype", a.get("uniontype"));
			if (a.get("numIid") != null) {
				d.put("appNumIid", a.get("numIid"));
			}
			return ok(d);
		}
		case "getPushmessageList": {
			Map<String, Object> u = users.get(user);
			List<Object> out = new ArrayList<>();
			if (u != null && !Boolean.FALSE.equals(u.get("pushReceive"))) {
				Set<String> delivered = pushDelivered.computeIfAbsent(user, k -> new LinkedHashSet<>());
				for (Map<String, Object> m : pushes) {
					String id = String.valueOf(m.get("id"));
					if (("*".equals(m.get("to")) || user.equals(m.get("to"))) && delivered.add(id)) {
						out.add(pushJson(m));
					}
				}
			}
			return ok(out);
		}
		case "getPushmessage": {
			String id = r.p("appId", "");
			for (Map<String, Object> m : pushes) {
				if (id.equals(String.valueOf(m.get("id")))) {
					pushRead.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(id);
					Map<String, Object> j = pushJson(m);
					j.remove("appId");
					return ok(j);
				}
			}
			return fail("该消息不存在");
		}
		case "setPushReceive": {
			Map<String, Object> u = users.get(user);
			if (u == null) {
				return fail("用户不存在");
			}
			u.put("pushReceive", !"false".equalsIgnoreCase(r.p("isReceive", "true")));
			return ok(null, "设置成功");
		}
		case "givePraise": {
			praises.add(obj("usercode", user, "time", now()));
			return ok(null, "操作成功");
		}
		case "getAgencyinfo":
			return ok(obj("appAboutus", str(asMap(data.get("about")), "agency")));
		case "getServiceinfo": {
			Map<String, Object> s = asMap(asMap(data.get("about")).get("service"));
			return ok(obj("appDescription", s.get("description"), "appTelephone1", s.get("telephone1")));
		}
		case "getEnterinfo": {
			Map<String, Object> s = asMap(asMap(data.get("about")).get("enter"));
			return ok(obj("appAboutus", s.get("aboutus"), "appTelephone", s.get("telephone")));
		}
		case "bugBack": { // content: the problem, contactway: the contact
			if (r.p("content", "").trim().isEmpty() && r.p("contactway", "").trim().isEmpty()) {
				return fail("反馈内容不能为空");
			}
			bugs.add(obj("usercode", user, "content", r.p("content", ""), "contactway", r.p("contactway", ""),
					"time", now()));
			return ok(null, "提交成功，谢谢您的反馈");
		}
		default:
			return fail("未知接口: " + action);
		}
	}

	private static Map<String, Object> checkSign(Req r) {
		if ("off".equals(signMode)) {
			return null;
		}
		String sent = r.p("sign");
		TreeMap<String, String> sorted = new TreeMap<>(r.params);
		sorted.remove("sign");
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		String expected = md5(secret + sb);
		if (expected.equalsIgnoreCase(sent == null ? "" : sent)) {
			return null;
		}
		log("sign mismatch on " + r.path + ": sent " + sent + ", expected " + expected
				+ " for \"<secret>" + sb + "\"");
		return "strict".equals(signMode) ? fail("签名错误") : null;
	}

	// ------------------------------------------------------------------ backend helpers

	private static Map<String, Object> addDynamic(String type, String user, String content, String productId, long score) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("id", nextDynamic++);
		d.put("type", type);
		d.put("usercode", user);
		d.put("content", content);
		if (productId != null) {
			d.put("productid", productId);
		}
		d.put("score", score);
		d.put("addtime", now());
		d.put("replies", new ArrayList<>());
		dynamics.add(d);
		return d;
	}

	private static Map<String, Object> dynamic(long id) {
		for (Map<String, Object> d : dynamics) {
			if (num(d, "id", -2) == id) {
				return d;
			}
		}
		return null;
	}

	private static long count(String type, String productId) {
		long n = 0;
		for (Map<String, Object> d : dynamics) {
			if (type.equals(d.get("type")) && productId.equals(str(d, "productid"))) {
				n++;
			}
		}
		return n;
	}

	/** A new random token: the prefix and 32 hex digits. */
	private static String token(String prefix) {
		return prefix + UUID.randomUUID().toString().replace("-", "");
	}

	private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
		List<Map<String, Object>> out = new ArrayList<>(list);
		out.sort((a, b) -> {
			int c = str(b, "addtime").compareTo(str(a, "addtime"));
			return c != 0 ? c : Long.compare(num(b, "id", 0), num(a, "id", 0));
		});
		return out;
	}

	private static Map<String, Object> dynamicJson(Map<String, Object> d) {
		Map<String, Object> j = new LinkedHashMap<>();
		String u = str(d, "usercode");
		j.put("appId", num(d, "id", 0));
		j.put("appType", d.get("type"));
		j.put("appClientusernickname", nickname(u));
		j.put("appClientusericon", icon(u));
		j.put("appContent", d.get("content"));
		Map<String, Object> p = products.get(str(d, "productid"));
		j.put("appTitle", p != null ? p.get("title") : shorten(str(d, "content")));
		j.put("appAddtime", d.get("addtime"));
		if (p != null) {
			j.put("appProductid", Long.parseLong(str(p, "numIid")));
			j.put("appProductname", p.get("title"));
			j.put("appProductpic", img("p" + p.get("numIid")));
			j.put("producturl", wapUrl(p));
		} else if (d.get("image") != null) {
			j.put("appProductpic", BASE + "upload/" + d.get("image") + ".jpg");
		}
		j.put("score", num(d, "score", 0));
		j.put("appReplytimes", asList(d.get("replies")).size());
		j.put("appCanuse", true);
		return j;
	}

	private static Map<String, Object> chatJson(Map<String, Object> d) {
		Map<String, Object> j = new LinkedHashMap<>();
		String u = str(d, "usercode");
		j.put("appId", num(d, "id", 0));
		j.put("appType", d.get("type"));
		j.put("appClientusernickname", nickname(u));
		j.put("appClientusericon", icon(u));
		j.put("appContent", d.get("content"));
		j.put("appReplytimes", asList(d.get("replies")).size());
		j.put("appAddtime", d.get("addtime"));
		if (d.get("image") != null) {
			j.put("appProductpic", BASE + "upload/" + d.get("image") + ".jpg");
		}
		return j;
	}

	private static Map<String, Object> commentJson(Map<String, Object> d) {
		Map<String, Object> j = new LinkedHashMap<>();
		String u = str(d, "usercode");
		Map<String, Object> p = products.get(str(d, "productid"));
		j.put("appId", num(d, "id", 0));
		j.put("appAddtime", d.get("addtime"));
		j.put("appClientusernickname", nickname(u));
		j.put("appClientusericon", icon(u));
		j.put("appContent", d.get("content"));
		j.put("appIsreply", Boolean.TRUE.equals(d.get("isreply")));
		j.put("appReplycontent", "");
		j.put("appReplytime", "");
		j.put("appSource", "android");
		j.put("appTitle", p == null ? "" : p.get("title"));
		j.put("appProductname", p == null ? "" : p.get("title"));
		j.put("appProductid", str(d, "productid"));
		j.put("appProductpic", p == null ? "" : img("p" + p.get("numIid")));
		j.put("appScore", num(d, "score", 0));
		return j;
	}

	private static Map<String, Object> pushJson(Map<String, Object> m) {
		return obj("appId", String.valueOf(m.get("id")), "appTitle", str(m, "title"), "appContent", str(m, "content"),
				"appAdvertiseid", String.valueOf(num(m, "advertiseid", 0)), "appType", str(m, "type"));
	}

	private static Map<String, Object> advertise(long id) {
		for (Map<String, Object> a : advertises) {
			if (num(a, "id", -2) == id) {
				return a;
			}
		}
		return null;
	}

	private static Map<String, Object> advertiseJson(Map<String, Object> a) {
		Map<String, Object> j = new LinkedHashMap<>();
		j.put("appId", num(a, "id", 0));
		j.put("appTitle", a.get("title"));
		j.put("appContent", a.get("content"));
		j.put("appOutpicurl", img(str(a, "pic")));
		j.put("appHtmlurl", a.get("htmlurl") != null ? a.get("htmlurl") : BASE + "advertise.htm?id=" + a.get("id"));
		j.put("appType", a.get("type"));
		j.put("appIsclickout", "clickout".equals(a.get("uniontype")));
		j.put("appIsunionproduct", !asList(a.get("products")).isEmpty());
		j.put("appAddtime", a.get("addtime"));
		return j;
	}

	private static Map<String, Object> categoryJson(Map<String, Object> c) {
		long cid = num(c, "cid", 0);
		boolean leaf = true;
		for (Map<String, Object> x : categories) {
			if (num(x, "parent", 0) == cid) {
				leaf = false;
			}
		}
		List<String> chain = new ArrayList<>();
		for (long p = num(c, "parent", 0); p != 0; p = num(category(p), "parent", 0)) {
			chain.add(0, String.valueOf(p));
		}
		chain.add(0, "0");
		return obj("appCid", cid, "appName", c.get("name"), "appPicUrl", img(str(c, "pic")),
				"appFathertypechain", String.join(",", chain), "appIsleaf", leaf);
	}

	private static Map<String, Object> category(long cid) {
		for (Map<String, Object> c : categories) {
			if (num(c, "cid", -2) == cid) {
				return c;
			}
		}
		return new HashMap<>();
	}

	private static Set<Long> descendants(long cid) {
		Set<Long> out = new LinkedHashSet<>();
		out.add(cid);
		boolean grew = true;
		while (grew) {
			grew = false;
			for (Map<String, Object> c : categories) {
				if (out.contains(num(c, "parent", 0)) && out.add(num(c, "cid", 0))) {
					grew = true;
				}
			}
		}
		return out;
	}

	private static long topCategory(long cid) {
		long c = cid;
		for (int guard = 0; guard < 20; guard++) {
			long parent = num(category(c), "parent", 0);
			if (parent == 0) {
				return c;
			}
			c = parent;
		}
		return c;
	}

	private static Map<String, Object> productJson(Map<String, Object> p) {
		Map<String, Object> j = new LinkedHashMap<>();
		j.put("appNumIid", str(p, "numIid"));
		j.put("appTitle", p.get("title"));
		j.put("appPicUrl", img("p" + p.get("numIid")));
		j.put("appPrice", str(p, "price"));
		j.put("appVolume", num(p, "volume", 0));
		j.put("appStocks", num(p, "stocks", 0));
		j.put("appWapurl", wapUrl(p));
		j.put("appCid", num(p, "cid", 0));
		j.put("appAddtime", p.get("addtime"));
		return j;
	}

	private static List<Object> allPics(Map<String, Object> p) {
		List<Object> pics = new ArrayList<>();
		long n = Math.max(1, num(p, "pics", 1));
		for (int i = 1; i <= n; i++) {
			pics.add(img("p" + p.get("numIid") + (i == 1 ? "" : "_" + i)));
		}
		return pics;
	}

	private static String wapUrl(Map<String, Object> p) {
		return BASE + "item.htm?id=" + p.get("numIid");
	}

	private static List<Object> productPage(List<Map<String, Object>> list, Req r) {
		List<Object> out = new ArrayList<>();
		for (Object o : page(new ArrayList<>(list), r)) {
			out.add(productJson(asMap(o)));
		}
		return out;
	}

	private static void sort(List<Map<String, Object>> list, String orderBy, String orderType) {
		Comparator<Map<String, Object>> c;
		if ("appPrice".equals(orderBy)) {
			c = Comparator.comparingDouble(p -> Double.parseDouble(str(p, "price")));
		} else if ("appAddtime".equals(orderBy)) {
			c = Comparator.comparing(p -> str(p, "addtime"));
		} else {
			c = Comparator.comparingLong(p -> num(p, "volume", 0));
		}
		list.sort("asc".equalsIgnoreCase(orderType) ? c : c.reversed());
	}

	private static List<Object> page(List<Object> all, Req r) {
		long no = Math.max(1, r.n("pageno", 1));
		long size = r.n("pagesize", 10);
		if (size <= 0) {
			size = 10;
		}
		long from = (no - 1) * size;
		if (from >= all.size()) {
			return new ArrayList<>();
		}
		return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
	}

	private static String nickname(String usercode) {
		Map<String, Object> u = users.get(usercode);
		if (u != null && u.get("nickname") != null) {
			return str(u, "nickname");
		}
		return "用户" + (usercode.length() > 4 ? usercode.substring(usercode.length() - 4) : usercode);
	}

	private static String icon(String usercode) {
		Map<String, Object> u = users.get(usercode);
		if (u != null && u.get("iconUrl") != null) {
			return str(u, "iconUrl");
		}
		return img(u != null && u.get("icon") != null ? str(u, "icon") : "avatar");
	}

	static String img(String name) {
		return BASE + "img/" + name + ".png";
	}

	static int compareVersions(String a, String b) {
		String[] x = a.trim().split("[^0-9]+"), y = b.trim().split("[^0-9]+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
			long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
			if (p != q) {
				return Long.compare(p, q);
			}
		}
		return 0;
	}

	private static String shorten(String s) {
		return s.length() > 20 ? s.substring(0, 20) + "…" : s;
	}

	// ------------------------------------------------------------------ pages

	/** The WebView home page; every link carries the data_* query NavHomeActivity5.handleUrl acts on. */
	private static String homePage(Req r) {
		long width = Math.max(240, r.n("width", 480));
		String list = BASE + "taobao/clienthome/list.action?data_canclick=true&data_target=";
		StringBuilder h = new StringBuilder();
		h.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">")
				.append("<title>").append(esc(str(data, "shopNick"))).append("</title>")
				.append("<style>body{margin:0;font-family:sans-serif}a{color:#333;text-decoration:none}")
				.append(".g{display:inline-block;width:32%;vertical-align:top;font-size:12px}.g img{width:100%}")
				.append("h4{background:#f60;color:#fff;margin:4px 0;padding:4px}</style></head><body>");
		h.append("<div id=\"banner\">");
		for (Map<String, Object> a : advertises) {
			if ("image".equals(a.get("type"))) {
				h.append("<a href=\"").append(list).append("advertiseinfo&data_id=").append(a.get("id"))
						.append("&data_adtype=image\"><img src=\"").append(img(str(a, "pic"))).append("\" width=\"")
						.append(width).append("\" alt=\"").append(esc(str(a, "title"))).append("\"></a>");
			}
		}
		h.append("</div>");
		String[][] unions = { { "best", "精品推荐" }, { "hot", "热销商品" }, { "recommend", "新品上架" } };
		for (String[] u : unions) {
			h.append("<h4><a href=\"").append(list).append("unionproduct&data_uniontype=").append(u[0]).append("\">")
					.append(u[1]).append(" &gt;</a> <button onclick=\"productlist.openProductList('").append(u[0])
					.append("')\">更多</button></h4><div>");
			int n = 0;
			for (Map<String, Object> p : products.values()) {
				if (asList(p.get("flags")).contains(u[0]) && n++ < 3) {
					h.append("<a class=\"g\" href=\"").append(list).append("productinfo&data_id=").append(p.get("numIid"))
							.append("\"><img src=\"").append(img("p" + p.get("numIid"))).append("\"><br>")
							.append(esc(str(p, "title"))).append("<br>￥").append(p.get("price")).append("</a>");
				}
			}
			h.append("</div>");
		}
		h.append("<h4>商品分类</h4><div>");
		for (Map<String, Object> c : categories) {
			if (num(c, "parent", 0) == 0) {
				h.append("<a href=\"").append(list).append("productlist&data_catid=").append(c.get("cid"))
						.append("&data_catname=").append(URLEncoder.encode(str(c, "name"), StandardCharsets.UTF_8))
						.append("\">").append(esc(str(c, "name"))).append("</a> ");
			}
		}
		h.append("</div><h4>店铺公告</h4><ul>");
		for (Map<String, Object> a : advertises) {
			if ("news".equals(a.get("type"))) {
				h.append("<li><a href=\"").append(list).append("advertiseinfo&data_id=").append(a.get("id"))
						.append("&data_adtype=news\" onclick=\"test.openDetailByType('").append(a.get("id")).append("','")
						.append(esc(str(a, "title"))).append("','advertiseinfo');return false;\">")
						.append(esc(str(a, "title"))).append("</a> ").append(str(a, "addtime").substring(0, 10)).append("</li>");
			}
		}
		h.append("</ul></body></html>");
		return h.toString();
	}

	/**
	 * Plain pages the app's and the handed-out URLs name: /tb/ (the site), item.htm (a product's wap page),
	 * advertise.htm, shop.htm, order_list.htm.
	 */
	private static String page(Req r) {
		StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
		if (r.path.equals("/tb/item.htm")) {
			Map<String, Object> p = products.get(r.p("id", ""));
			if (p == null) {
				return h.append("商品不存在</title></head><body>商品不存在</body></html>").toString();
			}
			h.append(esc(str(p, "title"))).append("</title></head><body><h3>").append(esc(str(p, "title")))
					.append("</h3><img src=\"").append(img("p" + p.get("numIid"))).append("\"><p>价格：￥")
					.append(p.get("price")).append("　月销量：").append(p.get("volume")).append("　库存：")
					.append(p.get("stocks")).append("</p><button>立即购买</button></body></html>");
		} else if (r.path.equals("/tb/advertise.htm")) {
			Map<String, Object> a = advertise(r.n("id", -1));
			h.append(a == null ? "" : esc(str(a, "title"))).append("</title></head><body>")
					.append(a == null ? "信息不存在" : str(a, "content")).append("</body></html>");
		} else if (r.path.equals("/tb/")) {
			h.append(esc(str(data, "shopNick"))).append("</title></head><body><h3>").append(esc(str(data, "shopNick")))
					.append("</h3>").append(str(asMap(data.get("about")), "agency")).append("<p><a href=\"").append(BASE)
					.append("shop.htm\">进入店铺</a></p></body></html>");
		} else if (r.path.equals("/tb/shop.htm")) {
			h.append(esc(str(data, "shopNick"))).append("</title></head><body><h3>").append(esc(str(data, "shopNick")))
					.append("</h3><ul>");
			for (Map<String, Object> p : products.values()) {
				h.append("<li><a href=\"").append(wapUrl(p)).append("\">").append(esc(str(p, "title"))).append("</a></li>");
			}
			h.append("</ul></body></html>");
		} else {
			h.append("我的订单</title></head><body><h3>我的订单</h3><p>暂无订单</p></body></html>");
		}
		return h.toString();
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	// ------------------------------------------------------------------ Taobao TOP gateway and OAuth

	private static Map<String, Object> top(Req r) {
		String method = r.p("method", "");
		if (!checkTopSign(r) && "strict".equals(signMode)) {
			return obj("error_response", obj("code", 25, "msg", "Invalid signature"));
		}
		String key = (method.startsWith("taobao.") ? method.substring(7) : method).replace('.', '_') + "_response";
		Map<String, Object> body = new LinkedHashMap<>();
		switch (method) {
		case "taobao.sellercats.list.get": {
			List<Object> cats = new ArrayList<>();
			for (Map<String, Object> c : categories) {
				cats.add(obj("cid", num(c, "cid", 0), "parent_cid", num(c, "parent", 0), "name", c.get("name"),
						"pic_url", img(str(c, "pic")), "sort_order", cats.size() + 1, "type", "manual_type"));
			}
			body.put("seller_cats", obj("seller_cat", cats));
			break;
		}
		case "taobao.items.search": {
			List<Map<String, Object>> list = new ArrayList<>(products.values());
			String order = r.p("order_by", "volume:desc");
			String[] o = order.split(":");
			String by = o[0].equals("price") ? "appPrice" : o[0].equals("delisttime") ? "appAddtime" : "appVolume";
			if (o[0].equals("popularity")) {
				list.sort(Comparator.comparingLong((Map<String, Object> p) -> num(p, "collect", 0)).reversed());
			} else {
				sort(list, by, o.length > 1 ? o[1] : "desc");
			}
			long no = Math.max(1, r.n("page_no", 1)), size = r.n("page_size", 40);
			size = size <= 0 ? 40 : size;
			List<Object> items = new ArrayList<>();
			for (int i = (int) ((no - 1) * size); i < list.size() && i < no * size; i++) {
				Map<String, Object> p = list.get(i);
				items.add(obj("num_iid", Long.parseLong(str(p, "numIid")), "title", p.get("title"), "nick",
						str(data, "shopNick"), "pic_url", img("p" + p.get("numIid")), "cid", num(p, "cid", 0), "price",
						str(p, "price"), "type", "fixed", "delist_time", p.get("addtime"), "post_fee", "10.00", "score",
						5, "volume", num(p, "volume", 0)));
			}
			body.put("item_search", obj("items", obj("item", items)));
			body.put("total_results", list.size());
			break;
		}
		case "taobao.user.buyer.get":
		case "taobao.user.get": {
			Map<String, Object> u = taobaoTokens.get(r.p("session", ""));
			if (u == null) {
				return obj("error_response", obj("code", 27, "msg", "Invalid session", "sub_code", "invalid-sessionkey",
						"sub_msg", "SessionKey非法"));
			}
			body.put("user", obj("user_id", u.get("user_id"), "uid", String.valueOf(u.get("user_id")), "nick", u.get("nick"),
					"sex", u.get("sex"), "avatar", img(str(u, "avatar")), "type", "B", "status", "normal",
					"buyer_credit", obj("level", 1, "score", 10, "total_num", 10, "good_num", 10),
					"location", obj("city", "杭州", "state", "浙江"), "created", "2010-01-01 00:00:00"));
			break;
		}
		default:
			return obj("error_response", obj("code", 22, "msg", "Invalid method", "sub_msg", "unknown method " + method));
		}
		return obj(key, body);
	}

	private static boolean checkTopSign(Req r) {
		if ("off".equals(signMode)) {
			return true;
		}
		TreeMap<String, String> sorted = new TreeMap<>(r.params);
		sorted.remove("sign");
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			if (!e.getValue().isEmpty()) {
				sb.append(e.getKey()).append(e.getValue());
			}
		}
		String expected = md5(secret + sb + secret);
		if (!expected.equalsIgnoreCase(r.p("sign", ""))) {
			log("TOP sign mismatch: sent " + r.p("sign") + ", expected " + expected.toUpperCase(Locale.ROOT));
			return false;
		}
		return true;
	}

	/** The Taobao OAuth2 implicit-grant page: sends the browser back to redirect_uri#access_token=... */
	private static Res taobaoOauth(Req r) {
		if (r.path.equals("/callback")) {
			return Res.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>授权成功</title></head><body>授权成功</body></html>");
		}
		Map<String, Object> u = copy(data.get("taobaoUser"));
		String token = token("tb");
		taobaoTokens.put(token, u);
		String redirect = r.p("redirect_uri", "");
		if (redirect.isEmpty()) { // the app's Taobao sign-in sends an empty redirect_uri
			redirect = "http://oauth.taobao.com/callback";
		}
		String target = redirect + "#access_token=" + token + "&token_type=Bearer&expires_in=86400&refresh_token=r" + token
				+ "&re_expires_in=604800&taobao_user_id=" + u.get("user_id") + "&taobao_user_nick="
				+ URLEncoder.encode(str(u, "nick"), StandardCharsets.UTF_8) + (r.p("state", "").isEmpty() ? "" : "&state=" + r.p("state"));
		return Res.redirect(target);
	}

	// ------------------------------------------------------------------ Sina Weibo (plain stand-in)

	private static Res weibo(Req r) {
		Map<String, Object> wu = copy(data.get("weiboUser"));
		wu.put("profile_image_url", img(str(wu, "profile_image_url")));
		String p = r.path;
		if (p.endsWith("/oauth2/access_token")) {
			return Res.json(obj("access_token", token("wb"), "expires_in", 86400,
					"remind_in", "86400", "uid", String.valueOf(wu.get("id"))));
		}
		if (p.endsWith("/users/show.json")) {
			if (!r.p("uid", String.valueOf(wu.get("id"))).equals(String.valueOf(wu.get("id")))) {
				String uid = r.p("uid");
				wu.put("id", uid.matches("[0-9]{1,18}") ? Long.parseLong(uid) : 1000000000L + (uid.hashCode() & 0x7fffffff));
				wu.put("screen_name", "微博用户" + r.p("uid"));
				wu.put("name", wu.get("screen_name"));
			}
			return Res.json(wu);
		}
		if (p.endsWith("/friendships/create.json")) {
			String uid = r.p("uid", "");
			weiboFollows.add(uid);
			long id = uid.matches("[0-9]{1,18}") ? Long.parseLong(uid) : 1000000000L + (uid.hashCode() & 0x7fffffff);
			return Res.json(obj("id", id, "screen_name", "微博用户" + uid, "name", "微博用户" + uid, "following", true));
		}
		if (r.p("status", "").trim().isEmpty() || (p.endsWith("/statuses/upload.json") && !r.files.containsKey("pic"))) {
			Res res = Res.json(obj("error", "content is null!", "error_code", 20008, "request", p));
			res.code = 400;
			return res;
		}
		Map<String, Object> status = obj("id", 3500000000L + weiboStatuses.size() + 1, "text", r.p("status", ""),
				"created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()),
				"source", r.p("source", ""));
		if (p.endsWith("/statuses/upload.json")) {
			status.put("original_pic", img("weibo" + (weiboStatuses.size() + 1)));
			status.put("pic", r.fileNames.get("pic"));
			uploads.put("weibo" + (weiboStatuses.size() + 1), r.files.get("pic"));
		}
		weiboStatuses.add(new LinkedHashMap<>(status));
		status.put("user", wu);
		return Res.json(status);
	}

	// ------------------------------------------------------------------ Tencent (QQ) weibo and Renren (plain stand-ins)

	/**
	 * QQ weibo on open.t.qq.com, OAuth 1.0 as cn.obrevik.pingpang.qq reads it: cgi-bin/request_token
	 * hands out a request token ("oauth_token=..&oauth_token_secret=..&oauth_callback_confirmed=true",
	 * oauth_token first); the authorize page sends the browser on with &v=<6-digit verifier>;
	 * cgi-bin/access_token swaps token and verifier for an access token of the data file's qqUser
	 * ("oauth_token=..&oauth_token_secret=..&name=.."). The api/ calls take that access token as
	 * oauth_token (signatures are not checked) and answer {"ret":0,"msg":"ok","data":...}.
	 */
	private static Res qq(Req r) {
		String p = r.path, token = r.p("oauth_token", "");
		if (p.equals("/cgi-bin/request_token")) {
			String t = token("qr"), secret = token("qs");
			qqRequestTokens.put(t, obj("secret", secret));
			return Res.bytes("text/plain; charset=utf-8", ("oauth_token=" + t + "&oauth_token_secret=" + secret
					+ "&oauth_callback_confirmed=true").getBytes(StandardCharsets.UTF_8));
		}
		if (p.equals("/cgi-bin/authorize")) {
			Map<String, Object> rt = qqRequestTokens.get(token);
			if (rt == null || r.p("v") != null) {
				return Res.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>腾讯微博授权</title></head><body>"
						+ (rt == null ? "授权失败：oauth_token 无效" : "授权成功") + "</body></html>");
			}
			String v = String.valueOf(100000 + new java.util.Random().nextInt(900000));
			rt.put("verifier", v);
			String target = "http://open.t.qq.com/cgi-bin/authorize?oauth_token=" + token + "&v=" + v;
			return Res.redirect(target);
		}
		if (p.equals("/cgi-bin/access_token")) {
			Map<String, Object> rt = qqRequestTokens.get(token);
			if (rt == null || !r.p("oauth_verifier", "").equals(rt.get("verifier"))) {
				Res res = Res.bytes("text/plain; charset=utf-8", "oauth_problem=token_rejected".getBytes(StandardCharsets.UTF_8));
				res.code = 401;
				return res;
			}
			qqRequestTokens.remove(token);
			Map<String, Object> u = copy(data.get("qqUser"));
			String t = token("qa"), secret = token("qt");
			qqTokens.put(t, u);
			return Res.bytes("text/plain; charset=utf-8", ("oauth_token=" + t + "&oauth_token_secret=" + secret + "&name="
					+ u.get("name")).getBytes(StandardCharsets.UTF_8));
		}
		Map<String, Object> u = qqTokens.get(token);
		if (u == null) {
			return Res.json(obj("ret", 3, "errcode", 36, "msg", "check token error", "data", null));
		}
		if (p.equals("/api/user/info")) {
			Map<String, Object> d = copy(u);
			d.put("head", img(str(u, "head")));
			return Res.json(obj("ret", 0, "errcode", 0, "msg", "ok", "data", d));
		}
		if (p.equals("/api/friends/add")) {
			qqFollows.add(r.p("name", ""));
			return Res.json(obj("ret", 0, "errcode", 0, "msg", "ok", "data", null));
		}
		if (p.equals("/api/t/add") || p.equals("/api/t/add_pic")) {
			if (r.p("content", "").trim().isEmpty() || (p.endsWith("_pic") && !r.files.containsKey("pic"))) {
				return Res.json(obj("ret", 1, "errcode", 4, "msg", "content or pic is empty", "data", null));
			}
			long id = 1000000001L + qqStatuses.size(), time = System.currentTimeMillis() / 1000;
			Map<String, Object> status = obj("id", String.valueOf(id), "name", u.get("name"), "text", r.p("content"), "time", time);
			if (r.files.containsKey("pic")) {
				uploads.put("qq" + id, r.files.get("pic"));
				status.put("image", img("qq" + id));
			}
			qqStatuses.add(status);
			return Res.json(obj("ret", 0, "errcode", 0, "msg", "ok", "data", obj("id", String.valueOf(id), "time", time)));
		}
		return Res.notFound(p);
	}

	/**
	 * Renren: https://graph.renren.com/oauth/authorize (implicit grant) sends the browser back to
	 * redirect_uri#access_token=..&expires_in=.. for the data file's renrenUser; restserver.do answers
	 * users.getInfo with [{uid,name,sex,headurl}] of the token's user and status.set with {"result":1}
	 * (the sig is not checked).
	 */
	private static Res renren(Req r) {
		if (r.path.equals("/oauth/authorize")) {
			String token = token("rr");
			renrenTokens.put(token, copy(data.get("renrenUser")));
			String target = r.p("redirect_uri", "") + "#access_token=" + token + "&expires_in=2592000";
			return Res.redirect(target);
		}
		Map<String, Object> u = renrenTokens.get(r.p("access_token", ""));
		if (u == null) {
			return Res.json(obj("error_code", 2002, "error_msg", "access_token is invalid"));
		}
		if (r.p("method", "").equals("users.getInfo")) {
			Map<String, Object> d = copy(u);
			d.put("headurl", img(str(u, "headurl")));
			List<Object> out = new ArrayList<>();
			out.add(d);
			return Res.json(out);
		}
		if (r.p("method", "").equals("status.set")) {
			if (r.p("status", "").trim().isEmpty()) {
				return Res.json(obj("error_code", 10, "error_msg", "status is empty"));
			}
			renrenStatuses.add(obj("uid", u.get("uid"), "status", r.p("status"), "time", now()));
			return Res.json(obj("result", 1));
		}
		return Res.json(obj("error_code", 3, "error_msg", "unknown method " + r.p("method")));
	}

	// ------------------------------------------------------------------ ad SDK dispatcher (plain stand-in)

	private static Map<String, Object> adServer(Req r) {
		String text = new String(r.body, StandardCharsets.UTF_8).trim();
		Map<String, Object> body = new LinkedHashMap<>();
		if (text.startsWith("{")) {
			try {
				body = asMap(Json.parse(text));
			} catch (RuntimeException e) { // the SDK writes strings unescaped: take the plain members by pattern
				java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(\\w+)\":\"([^\"]*)\"").matcher(text);
				while (m.find()) {
					body.putIfAbsent(m.group(1), m.group(2));
				}
			}
			if (!checkAdSign(text) && "strict".equals(signMode)) {
				return adFail("sign error");
			}
		}
		String method = str(body, "methodname");
		method = method.substring(method.lastIndexOf('.') + 1);
		Object c = body.get("content");
		Map<String, Object> content = c instanceof String && ((String) c).trim().startsWith("{")
				? asMap(Json.parse((String) c)) : c instanceof Map ? asMap(c) : new LinkedHashMap<>();
		String who = str(body, "devicesoftcode");
		if (who.isEmpty()) {
			who = str(body, "usercode");
		}
		if (who.isEmpty()) {
			who = str(body, "hardcode");
		}
		List<Object> wall = asList(data.get("adwall"));
		switch (method) {
		case "GetAdList": {
			long no = Math.max(1, num(content, "pagenum", 1)), size = num(content, "pagesize", 10);
			size = size <= 0 ? 10 : size;
			List<Object> out = new ArrayList<>();
			for (int i = (int) ((no - 1) * size); i < wall.size() && i < no * size; i++) {
				out.add(adJson(asMap(wall.get(i))));
			}
			return adOk(out);
		}
		case "GetAdDetail": {
			Map<String, Object> a = wallAd(num(content, "advertiseid_ad", -1));
			return a == null ? adFail("广告不存在") : adOk(adJson(a));
		}
		case "DownloadApp": {
			Map<String, Object> a = wallAd(num(content, "advertiseid_ad", -1));
			if (a == null) {
				return adFail("广告不存在");
			}
			adReports.add(obj("op", "download", "who", who, "ad", a.get("id"), "time", now()));
			return adOk(AD_BASE + "apk/" + a.get("pkg") + ".apk");
		}
		case "QueryCurrentJifen":
			return adOk(jifen.getOrDefault(who, 0L));
		case "JifenOperation": {
			long score = num(content, "score", 0);
			long have = jifen.getOrDefault(who, 0L);
			boolean dec = "dec".equals(str(content, "operationtype"));
			if (dec && have < score) {
				return adFail("积分不足");
			}
			jifen.put(who, dec ? have - score : have + score);
			return adOk(null);
		}
		case "UploadInstallInfos": {
			String installs = str(content, "installsstr");
			List<Object> list = installs.trim().startsWith("[") ? asList(Json.parse(installs)) : new ArrayList<>();
			long added = 0;
			for (Object o : list) {
				Map<String, Object> i = asMap(o);
				adInstalls.add(obj("who", who, "package", i.get("installedapppacknameAd"), "operatetype",
						content.get("operatetype"), "time", now()));
				if ("1".equals(str(content, "operatetype"))) {
					for (Object w : wall) {
						if (str(asMap(w), "pkg").equals(str(i, "installedapppacknameAd"))) {
							added += num(asMap(w), "score", 0);
						}
					}
				}
			}
			if (added == 0) { // no data: the app opens the installed package only when data comes back
				return ok(null);
			}
			jifen.put(who, jifen.getOrDefault(who, 0L) + added);
			return adOk(obj("score", added, "jifen", jifen.get(who)), "获得" + added + "积分");
		}
		case "GetBannerSpec":
			return adOk(asList(data.get("bannerSpecs")));
		case "GetBannerAd": {
			Map<String, Object> a = asMap(wall.get(bannerTurn % wall.size()));
			String[] types = { "picture", "text_mix", "text" };
			String type = types[bannerTurn++ % types.length];
			return adOk(obj("spec", str(content, "specType").isEmpty() ? "1" : str(content, "specType"), "adType", "web",
					"bannerType", type, "imageUrl", AD_BASE + "img/banner" + a.get("id") + ".png",
					"adFontColor", "#FFFFFF", "adBgColor", "#336699", "adBorderColor", "#224466", "textContent",
					a.get("publishword"), "textMixTitle", a.get("name"), "textMixContent", a.get("publishword"), "bannerIcon",
					AD_BASE + "img/icon" + a.get("id") + ".png", "showAdId", String.valueOf(a.get("id")), "clickUrl",
					AD_BASE + "ad.htm?id=" + a.get("id"), "requestToken", UUID.randomUUID().toString()));
		}
		case "OpAction":
			adReports.add(obj("op", content.get("opType"), "who", who, "ad", content.get("adId"), "token",
					content.get("token"), "time", now()));
			return adOk(null);
		case "GetSoftCodeAndUserCode": { // activation: one device id and user number per device
			String device = str(body, "hardcode") + "|" + str(body, "macaddress") + "|" + str(body, "apppackagename");
			String n = adDevices.computeIfAbsent(device, k -> String.valueOf(300001 + adDevices.size()));
			return adOk(obj("devicesoftidAd", "ADD" + n, "clientusernumAd", "ADU" + n));
		}
		case "GetMediumSetting":
			return adOk(obj("startjifenwallAd", true, "currencynameAd", "积分"));
		case "GetPushAd":
			return adOk(new ArrayList<>());
		default:
			return adFail("unknown method " + method);
		}
	}

	private static Map<String, Object> adOk(Object data) {
		return adOk(data, "操作成功");
	}

	private static Map<String, Object> adOk(Object data, String msg) {
		Map<String, Object> m = obj("status", true, "msg", msg);
		m.put("data", data);
		return m;
	}

	private static Map<String, Object> adFail(String msg) {
		Map<String, Object> m = obj("status", false, "msg", msg);
		m.put("data", null);
		return m;
	}

	private static Map<String, Object> wallAd(long id) {
		for (Object o : asList(data.get("adwall"))) {
			if (num(asMap(o), "id", -2) == id) {
				return asMap(o);
			}
		}
		return null;
	}

	private static Map<String, Object> adJson(Map<String, Object> a) {
		List<Object> shots = new ArrayList<>();
		shots.add(AD_BASE + "img/shot" + a.get("id") + "_1.png");
		shots.add(AD_BASE + "img/shot" + a.get("id") + "_2.png");
		return obj("advertiseidAd", num(a, "id", 0), "softnameAd", a.get("name"), "softiconAd",
				AD_BASE + "img/icon" + a.get("id") + ".png", "publishwordAd", a.get("publishword"), "scoreAd",
				num(a, "score", 0), "softdescriptionAd", a.get("description"), "softimgsAd", Json.write(shots),
				"softpackagenameAd", a.get("pkg"));
	}

	/** sign = md5(sdk secret + the body without its trailing ,"sign":"..." member); false on a mismatch. */
	private static boolean checkAdSign(String text) {
		int i = text.lastIndexOf(",\"sign\":\"");
		if ("off".equals(signMode)) {
			return true;
		}
		if (i < 0 || text.length() < i + 11) {
			log("ad request without sign");
			return false;
		}
		String sent = text.substring(i + 9, text.length() - 2);
		String expected = md5(secret + text.substring(0, i) + "}");
		if (!expected.equalsIgnoreCase(sent)) {
			log("ad sign mismatch: sent " + sent + ", expected " + expected);
			return false;
		}
		return true;
	}

	// ------------------------------------------------------------------ images and files

	private static Res image(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		name = name.replaceFirst("(_\\d+x\\d+\\.jpg|_\\d+_\\d+\\.jpg)$", "");
		name = name.replaceFirst("\\.(png|jpg|jpeg|gif)$", "");
		synchronized (LOCK) {
			byte[] up = uploads.get(name);
			if (up != null) {
				return Res.bytes("image/jpeg", up);
			}
			return Res.bytes("image/png", pngCache.computeIfAbsent(name, StandInServer::png));
		}
	}

	/** A small placeholder PNG (96x96), its colour taken from the name. */
	static byte[] png(String name) {
		int w = 96, h = 96, rgb = name.hashCode() & 0x7f7f7f | 0x404040;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				boolean edge = x < 3 || y < 3 || x >= w - 3 || y >= h - 3;
				int c = edge ? 0xffffff : rgb;
				raw.write(c >> 16 & 0xff);
				raw.write(c >> 8 & 0xff);
				raw.write(c & 0xff);
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw.toByteArray());
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!d.finished()) {
			z.write(buf, 0, d.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] payload) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		writeInt(out, payload.length);
		out.writeBytes(t);
		out.writeBytes(payload);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(payload);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16 & 0xff);
		out.write(v >>> 8 & 0xff);
		out.write(v & 0xff);
	}

	/** A small zip standing in for an APK file. */
	static byte[] apk(String name) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			z.write(("Manifest-Version: 1.0\r\nCreated-By: stand-in server (" + name + ")\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		}
		return b.toByteArray();
	}

	// ------------------------------------------------------------------ small helpers

	private static void log(String s) {
		System.err.println("[standin] " + s);
	}

	private static Map<String, Object> ok(Object data) {
		return ok(data, "操作成功");
	}

	private static Map<String, Object> ok(Object data, String msg) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", true);
		m.put("msg", msg);
		if (data != null) {
			m.put("data", data);
		}
		return m;
	}

	private static Map<String, Object> fail(String msg) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", false);
		m.put("msg", msg);
		return m;
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> asMap(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
	}

	@SuppressWarnings("unchecked")
	static List<Object> asList(Object o) {
		return o instanceof List ? (List<Object>) o : new ArrayList<>();
	}

	static Map<String, Object> copy(Object o) {
		return new LinkedHashMap<>(asMap(o));
	}

	static String str(Map<String, Object> m, String k) {
		Object v = m == null ? null : m.get(k);
		return v == null ? "" : String.valueOf(v);
	}

	static long num(Map<String, Object> m, String k, long def) {
		Object v = m == null ? null : m.get(k);
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		try {
			return v == null ? def : Long.parseLong(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static String now() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return f.format(new Date());
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A small JSON reader/writer (objects become LinkedHashMap, arrays ArrayList, numbers Long or Double). */
	static final class Json {
		private final String s;
		private int i;

		private Json(String s) {
			this.s = s;
		}

		static Object parse(String text) {
			Json j = new Json(text);
			Object v = j.value();
			j.ws();
			if (j.i != j.s.length()) {
				throw new IllegalArgumentException("trailing text at " + j.i);
			}
			return v;
		}

		private void ws() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		private Object value() {
			ws();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				ws();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				while (true) {
					ws();
					String k = string();
					ws();
					expect(':');
					m.put(k, value());
					ws();
					if (s.charAt(i) == ',') {
						i++;
					} else {
						expect('}');
						return m;
					}
				}
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				ws();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				while (true) {
					l.add(value());
					ws();
					if (s.charAt(i) == ',') {
						i++;
					} else {
						expect(']');
						return l;
					}
				}
			}
			if (c == '"') {
				return string();
			}
			if (s.startsWith("true", i)) {
				i += 4;
				return Boolean.TRUE;
			}
			if (s.startsWith("false", i)) {
				i += 5;
				return Boolean.FALSE;
			}
			if (s.startsWith("null", i)) {
				i += 4;
				return null;
			}
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
				i++;
			}
			String n = s.substring(start, i);
			if (n.isEmpty()) {
				throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
			}
			return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
		}

		private void expect(char c) {
			if (s.charAt(i) != c) {
				throw new IllegalArgumentException("expected '" + c + "' at " + i);
			}
			i++;
		}

		private String string() {
			expect('"');
			StringBuilder sb = new StringBuilder();
			while (true) {
				char c = s.charAt(i++);
				if (c == '"') {
					return sb.toString();
				}
				if (c == '\\') {
					char e = s.charAt(i++);
					switch (e) {
					case 'n': sb.append('\n'); break;
					case 't': sb.append('\t'); break;
					case 'r': sb.append('\r'); break;
					case 'b': sb.append('\b'); break;
					case 'f': sb.append('\f'); break;
					case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
					default: sb.append(e);
					}
				} else {
					sb.append(c);
				}
			}
		}

		static String write(Object o) {
			StringBuilder sb = new StringBuilder();
			write(sb, o);
			return sb.toString();
		}

		private static void write(StringBuilder sb, Object o) {
			if (o == null) {
				sb.append("null");
			} else if (o instanceof Map) {
				sb.append('{');
				boolean first = true;
				for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
					if (!first) {
						sb.append(',');
					}
					first = false;
					quote(sb, String.valueOf(e.getKey()));
					sb.append(':');
					write(sb, e.getValue());
				}
				sb.append('}');
			} else if (o instanceof Iterable) {
				sb.append('[');
				boolean first = true;
				for (Object x : (Iterable<?>) o) {
					if (!first) {
						sb.append(',');
					}
					first = false;
					write(sb, x);
				}
				sb.append(']');
			} else if (o instanceof Boolean || o instanceof Long || o instanceof Integer) {
				sb.append(o);
			} else if (o instanceof Number) {
				double d = ((Number) o).doubleValue();
				sb.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d));
			} else {
				quote(sb, String.valueOf(o));
			}
		}

		private static void quote(StringBuilder sb, String s) {
			sb.append('"');
			for (int k = 0; k < s.length(); k++) {
				char c = s.charAt(k);
				switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20) {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
				}
			}
			sb.append('"');
		}
	}
}
