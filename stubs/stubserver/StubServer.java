/*
 * Stand-in for the maker's API server, which cannot be had: a small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver) answering every request the app makes, computed from data.json
 * and from the state its services keep. Each request's hash is checked with the app's key.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

	/** The port the app's api_server setting names. */
	public static final int PORT = 18808;

	private static StubServer running;

	public final JSONObject data;
	public final QueryService query;
	public final AppService app;
	public final RingService ring;
	private final HttpServer http;

	/** Starts the server once; later calls return the running one. */
	public static synchronized StubServer start() {
		if (running == null) {
			try {
				running = new StubServer();
			} catch (Exception e) {
				throw new IllegalStateException("stub server: " + e, e);
			}
		}
		return running;
	}

	/** Stops the server (the app then sees a server that is down); start() makes a fresh one. */
	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	private StubServer() throws IOException, JSONException {
		data = new JSONObject(new String(readAll(StubServer.class
				.getResourceAsStream("/stubserver/data.json")), StandardCharsets.UTF_8));
		query = new QueryService(this);
		app = new AppService(this);
		ring = new RingService(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		http.start();
	}

	/** This server's own address, for the URLs it hands out (pictures, media). */
	public String base() {
		return "http://127.0.0.1:" + PORT + "/";
	}

	/** A path of data.json made an address on this server. */
	public String abs(String path) {
		return path == null || path.length() == 0 || path.startsWith("http") ? path : base() + path;
	}

	/** The key of an app id (T_ID), from data.json "keys"; null for an unknown one. */
	public String keyOf(String appid) {
		return appid == null ? null : data.optJSONObject("keys").optString(appid, null);
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			String path = ex.getRequestURI().getRawPath();
			List<String[]> pairs = parse(ex.getRequestURI().getRawQuery());
			if ("POST".equals(ex.getRequestMethod())) {
				pairs.addAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
			}
			Map<String, String> q = new LinkedHashMap<String, String>();
			for (String[] p : pairs) {
				q.put(p[0], p[1]);
			}
			if (path.endsWith("/phoneclient/phone.htm")) {
				reply = signed(pairs, q) ? query.handle(q.get("service"), q) : Reply.refused();
			} else if (path.endsWith("/appclient/service.htm")) {
				if (q.containsKey("md5")) {
					reply = app.upload(q);
				} else {
					reply = signed(pairs, q) ? app.handle(q.get("protocol"), q) : Reply.refused();
				}
			} else if (path.endsWith("/appclient/ring.htm")) {
				reply = signed(pairs, q) ? ring.handle(q.get("protocol"), q) : Reply.refused();
			} else if (path.contains("/appclient/notice91.htm/")) {
				reply = app.notice91(path.substring(path.indexOf("notice91.htm/") + 13), q);
			} else if (path.contains("/appclient/A.S.2/")) {
				String rest = path.substring(path.indexOf("A.S.2/") + 6);
				reply = rest.indexOf('/') < 0 ? query.picture(rest, q.get("id")) : app.picture(rest);
			} else {
				reply = Reply.notFound();
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = ex.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	/**
	 * The check of GenApiHashUrl.GetEncodeUrl: md5 of the values sorted by name (ignoring case,
	 * hash left out) followed by the key of appid.
	 */
	public boolean signed(List<String[]> pairs, Map<String, String> q) {
		String key = keyOf(q.get("appid"));
		if (key == null || q.get("hash") == null) {
			return false;
		}
		List<String[]> sorted = new ArrayList<String[]>();
		for (String[] p : pairs) {
			if (!p[0].equals("hash")) {
				sorted.add(p);
			}
		}
		Collections.sort(sorted, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				return a[0].compareToIgnoreCase(b[0]);
			}
		});
		StringBuilder sb = new StringBuilder();
		for (String[] p : sorted) {
			sb.append(p[1]);
		}
		return md5(sb.append(key).toString()).equalsIgnoreCase(q.get("hash"));
	}

	public static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The services' JSON answer: code, msg and, when there is some, data. */
	static Reply reply(int code, String msg, Object data) throws JSONException {
		JSONObject jo = new JSONObject().put("code", code).put("msg", msg);
		if (data != null) {
			jo.put("data", data);
		}
		return Reply.json(jo);
	}

	/** The objects of a JSON array (none for null). */
	static List<JSONObject> objects(JSONArray array) throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(array.getJSONObject(i));
		}
		return items;
	}

	/** The first of items whose field has the value asked, or null. */
	static JSONObject first(List<JSONObject> items, String field, String value) {
		for (JSONObject o : items) {
			if (o.optString(field).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static List<String[]> parse(String raw) {
		List<String[]> pairs = new ArrayList<String[]>();
		if (raw != null && raw.length() > 0) {
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				String k = eq < 0 ? kv : kv.substring(0, eq);
				String v = eq < 0 ? "" : kv.substring(eq + 1);
				pairs.add(new String[] { decode(k), decode(v) });
			}
		}
		return pairs;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** One answer: status, content type and body. */
	public static class Reply {
		public final int status;
		public final String type;
		public final byte[] body;

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Reply json(Object json) {
			return new Reply(200, "application/json; charset=utf-8",
					String.valueOf(json).getBytes(StandardCharsets.UTF_8));
		}

		/** A bad or missing hash: code -1, status 403. */
		public static Reply refused() {
			return new Reply(403, "application/json; charset=utf-8",
					"{\"code\":-1,\"msg\":\"bad sign\"}".getBytes(StandardCharsets.UTF_8));
		}

		public static Reply notFound() {
			return new Reply(404, "text/plain", new byte[0]);
		}

		/** A picture: a small solid PNG, its colour from path. */
		public static Reply image(String path) {
			return new Reply(200, "image/png", Media.png(path));
		}
	}
}
