package com.torvira.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvira.AppTestRunner;
import com.torvira.comm.Caller;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The URL and signature rules the protocol API rests on. */
@RunWith(AppTestRunner.class)
public class ApiSignTest {

	private static final String WORDS = "{\"type\":\"1\",\"cid\":1,\"code\":\"tyappid\"}";

	@Before
	public void setUp() {
		StubServer.start();
		Caller.setRequestCache(null, RuntimeEnvironment.getApplication());
		Constants.GET_API = "http://127.0.0.1:18808/phoneclient/phone.htm?";
		ApiJobsTest.init(0);
	}

	private static int code(String url) throws Exception {
		return new JSONObject(Caller.doGet(url, url, null, false)).getInt("code");
	}

	@Test
	public void hashIsMd5OfValuesSortedByNameThenKey() throws Exception {
		GenApiHashUrl url = new GenApiHashUrl();
		url.put("b", "2");
		url.put("A", "x y");
		String encoded = url.GetEncodeUrl("K", "7");
		String time = URLDecoder.decode(encoded.replaceAll(".*timespan=([^&]*).*", "$1"), "UTF-8");
		assertTrue(encoded, encoded.startsWith("A=x+y&appid=7&b=2&timespan="));
		assertTrue(encoded.endsWith("&hash=" + StubServer.md5("x y" + "7" + "2" + time + "K")));
	}

	@Test
	public void pathIsSignedOverProtocolParamTypeApiid() throws Exception {
		String url = GenApiPath.GetEncodePath("S.S.2", "20110", ApiJobsTest.KEY, WORDS, "JSON");
		assertTrue(url, url.startsWith(ApiJobsTest.APIURL + "service.htm?apiid=105&appid=20110&param="));
		assertEquals(1, code(url));
		String notice = GenApiPath.GetEncodePathnotice91("I.P.5", "20110", ApiJobsTest.KEY, "", "JSON");
		assertEquals(ApiJobsTest.APIURL + "notice91.htm/I.P.5/20110/105/JSON/"
				+ StubServer.md5("I.P.520110105JSON" + ApiJobsTest.KEY), notice);
	}
}
