/*
 * Checks how requests are signed and sent, against the stub server on port 18808 and a throwaway
 * local HTTP server. It covers the query hash of GenApiHashUrl, the signed service and notice91
 * paths of GenApiPath, the headers Caller.doGet sends when it repeats a failed GET, and a POST
 * made on Wi-Fi while a proxy is set in the system properties. setUp puts every test on the same
 * footing: it starts the stub, sets Caller's request cache with a null first argument, points
 * GET_API at the stub, and configures a client through ProtocolApiTest.init(0).
 */
package com.torvira.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torvira.AppTestRunner;
import com.torvira.artist.Device;
import com.torvira.comm.Caller;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The URL, signature and transport rules the protocol API rests on. */
@RunWith(AppTestRunner.class)
public class ApiSignTest {

	/**
	 * The param body signed into the service path below; the stub answers this request with code
	 * 1.
	 */
	private static final String WORDS = "{\"type\":\"1\",\"cid\":1,\"code\":\"tyappid\"}";

	@Before
	public void setUp() {
		StubServer.start();
		Caller.setRequestCache(null, RuntimeEnvironment.getApplication());
		Constants.GET_API = "http://127.0.0.1:18808/phoneclient/phone.htm?";
		ProtocolApiTest.init(0);
	}

	/**
	 * Passes the URL as both the first and the second argument of doGet. A reply that is not JSON,
	 * or that has no integer "code" field, throws and fails the test.
	 */
	private static int code(String url) throws Exception {
		return new JSONObject(Caller.doGet(url, url, null, false)).getInt("code");
	}

	@Test
	public void hashIsMd5OfValuesSortedByNameThenKey() throws Exception {
		GenApiHashUrl url = new GenApiHashUrl();
		url.put("b", "2");
		url.put("A", "x y");
		String encoded = url.GetEncodeUrl("K", "7");
		// The timespan is made inside GetEncodeUrl, so it is read back out of the URL and decoded
		// to rebuild the expected hash.
		String time = URLDecoder.decode(encoded.replaceAll(".*timespan=([^&]*).*", "$1"), "UTF-8");
		// Parameters come out sorted by name, with appid among them: A, then appid, then b. The
		// space in a value is encoded as +.
		assertTrue(encoded, encoded.startsWith("A=x+y&appid=7&b=2&timespan="));
		// The hash is the md5 of the raw values in query order ("x y", "7", "2"), then the
		// timespan, then the key that was passed first.
		assertTrue(encoded.endsWith("&hash=" + StubServer.md5("x y" + "7" + "2" + time + "K")));
	}

	@Test
	public void pathIsSignedOverProtocolParamTypeApiid() throws Exception {
		String url = GenApiPath.GetEncodePath("S.S.2", "20110", ProtocolApiTest.KEY, WORDS, "JSON");
		// 105 is not an argument of GetEncodePath; it matches the apiid that
		// ProtocolApiTest.init(0) passed in setUp.
		assertTrue(url, url.startsWith(ProtocolApiTest.APIURL + "service.htm?apiid=105&appid=20110&param="));
		assertEquals(1, code(url));
		String notice = GenApiPath.GetEncodePathnotice91("I.P.5", "20110", ProtocolApiTest.KEY, "", "JSON");
		// The notice91 path lists protocol, appid, apiid and format as segments. It ends with the
		// md5 of those four values run together, followed by the key.
		assertEquals(ProtocolApiTest.APIURL + "notice91.htm/I.P.5/20110/105/JSON/"
				+ StubServer.md5("I.P.520110105JSON" + ProtocolApiTest.KEY), notice);
	}

	@Test
	public void aRetriedGetKeepsItsHeaders() throws Exception {
		final List<String> seen = new ArrayList<String>();
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				// the first two requests are dropped unanswered, so the first attempt fails
				seen.add(ex.getRequestHeaders().getFirst("X-Key"));
				if (seen.size() > 2) {
					ex.sendResponseHeaders(200, 0);
				}
				ex.close();
			}
		});
		server.start();
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("X-Key", "k");
		try {
			Caller.doGet("http://127.0.0.1:" + server.getAddress().getPort() + "/", "retry", headers, false);
		} finally {
			// Stopped in finally, so a doGet that throws still frees the port.
			server.stop(0);
		}
		// Three requests arrived and each one carried X-Key, so both repeats of the GET sent the
		// caller's headers again.
		assertEquals("[k, k, k]", seen.toString());
	}

	@Test
	public void aPostOnWifiSkipsTheCarrierProxy() {
		Device.network(ConnectivityManager.TYPE_WIFI);
		// Sets a proxy in the system properties; the Wi-Fi POST below must still get a reply with
		// it set.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
		try {
			assertNotNull(ProtocolApiTest.init(0).delTag("1001", 0, "默认收藏"));
		} finally {
			// Cleared in finally so that later tests do not inherit the proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
