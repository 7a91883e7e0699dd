/*
 * Exercises the ring-server calls of a client built with apiType 1. These cover searches and
 * recommend lists, and an order's life from creation through several payment notices to paid
 * checks and download counts. They also cover registration, login, password recovery, check-in
 * update links, messages, static words and goods. Users and orders are stored by the running stub
 * server, so each test instance registers a user name made unique with System.nanoTime. The order
 * test depends on call order: checks made before a notice see the order unpaid, and checks made
 * after see it paid.
 */
package com.torvira.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvira.AppTestRunner;
import com.torvira.api.bean.Data;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.Order;
import com.torvira.api.bean.Search;
import com.torvira.api.bean.StaticWordItem;
import com.torvira.api.bean.TrackEx;
import com.torvira.api.bean.UserDateInfo;
import com.torvira.api.bean.UserLogin;
import com.torvira.comm.Caller;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The ring server calls of Get2ApiImpl (apiType 1, RingParseDAO) against the stub server. */
@RunWith(AppTestRunner.class)
public class RingApiTest {

	private Get2ApiImpl api;
	/**
	 * Unique per instance, so register does not get the "user exists" reply left by an earlier
	 * test on the same server.
	 */
	private final String name = "r" + System.nanoTime();

	@Before
	public void setUp() {
		StubServer.start();
		Caller.setRequestCache(null, RuntimeEnvironment.getApplication());
		Constants.GET_API = "http://127.0.0.1:18808/phoneclient/phone.htm?";
		// init(1) yields a client of apiType 1, the type whose calls reach the ring server.
		api = ProtocolApiTest.init(1);
	}

	/**
	 * Track ids in list order, joined with commas, e.g. "1002,1003,1004".
	 */
	private static String ids(List<TrackEx> tracks) {
		List<String> ids = new ArrayList<String>();
		for (TrackEx t : tracks) {
			ids.add(t.getTrackid());
		}
		return String.join(",", ids);
	}

	@Test
	public void searchRecommendAndDataLists() {
		// Search type 2 by singer: the total counts all six matches, while the list holds only the
		// three of the requested page.
		Search bySinger = api.search("林语晴", 2, "1", 1, 3);
		assertEquals(6, bySinger.getTotal());
		assertEquals("1002,1003,1004", ids(bySinger.getList()));
		// every word must match, in the name or the singer
		Search both = api.search("雨 林语晴", 0, "1", 0, 10);
		assertEquals("雨后", both.getList().get(0).getTrack());
		assertEquals(1, both.getTotal());
		// A query of only a space has no words, which gives code 0 and an empty list, not null.
		Search none = api.search(" ", 0, "1", 0, 10);
		assertEquals(0, none.getCode());
		assertTrue(none.getList().isEmpty());

		assertEquals("r101,r102,r103", ids(api.getRecommend(1).getList()));
		// This overload returns tracks through getTracks, while the order-records overload further
		// down uses getList.
		assertEquals("r202,r203", ids(api.getDataList(11, 1, 7001, 1, 2).getTracks()));
	}

	@Test
	public void orderIsUnpaidUntilANoticeSaysSo() throws Exception {
		// register returns the puid as a string, but the order calls take it as an int.
		String puid = api.register(name, "pw", "1").getPuid();
		int id = Integer.parseInt(puid);
		// Code 1 means the order was created; it stays unpaid until a notice arrives.
		Order o = api.getOrder("dev", id, 105, 301, 1, 5, 2, 1, "铃音包月", "包月", "2.00");
		assertEquals(1, o.getCode());
		assertFalse(api.check(o.getOrderId(), 5, 1).isPaid());
		assertEquals(0, api.checkOrder("dev", puid, 301, 5, 1).getIsorder());
		// Without a paid order the user has no downloads, so this call fails with that message.
		assertEquals("no downloads left", api.setUserOrderlist(id, 1002, 0, 1).getMsg());

		// The notice carries the order's own 3PL app id and key, and the result code 1 confirms
		// the payment.
		assertEquals(1, api.notice91(o.getAppid3PL(), "1", "", "", o.getOrderId(), "", "301", "", "",
				"2.00", "2.00", "", "1", "", o.getAppKey3PL()).getCode());
		assertTrue(api.check(o.getOrderId(), 5, 1).isPaid());
		assertEquals(1, api.checkOrder("dev", puid, 301, 5, 1).getIsorder());
		// objID comes before objType
		assertEquals(0, api.checkOrder("dev", puid, 301, 1, 5).getIsorder());

		// Two downloads against the paid order succeed; afterwards getUserDateInfo shows two
		// downloads, one remaining and a non-empty order date.
		assertEquals(1, api.setUserOrderlist(id, 1002, 0, 1).getCode());
		assertEquals(1, api.setUserOrderlist(id, 1003, 1, 1).getCode());
		UserDateInfo info = api.getUserDateInfo(id);
		assertEquals(2, info.getDownloads());
		assertEquals(1, info.getRemain());
		assertFalse(info.getOrderdate().isEmpty());

		// Three more orders are paid along three other notice paths. They use the multimodel
		// notice, an IAP notice, and an Alipay XML notify with TRADE_FINISHED and the order number
		// in out_trade_no.
		Order wo = api.getOrder("dev", id, 105, 301, 1, 6, 8, 1, "s", "b", "2.00");
		api.noticeMultimodel("105", "", "", wo.getOrderId(), "90211", "301", "", "", "2.00", "2.00", "",
				"1", "", wo.getAppKey3PL());
		Order iap = api.getOrder("dev", id, 105, 301, 1, 7, 5, 1, "s", "b", "2.00");
		assertEquals(1, api.noticeIAP(iap.getOrderId(), puid, "301", "30000871", "5", "1", "1", "2.00")
				.getCode());
		Order ali = api.getOrder("dev", id, 105, 301, 1, 8, 1, 1, "s", "b", "2.00");
		api.noticeAliPay("<notify><trade_status>TRADE_FINISHED</trade_status><out_trade_no>"
				+ ali.getOrderId() + "</out_trade_no></notify>", "sign");
		// This fifth order gets no notice, so it stays unpaid.
		Order unpaid = api.getOrder("dev", id, 105, 301, 1, 9, 1, 1, "s", "b", "2.00");
		for (Order paid : new Order[] { wo, iap, ali }) {
			// check here passes 0 as the second argument instead of the 5 used above, and still
			// reports each order as paid.
			assertTrue(api.check(paid.getOrderId(), 0, 1).isPaid());
		}
		// The user's records hold all five orders in creation order, with the unpaid one last and
		// isorder 0.
		Data records = api.getDataList("dev", 0, 1, id, 0, 10);
		assertEquals(5, records.getList().size());
		assertEquals(unpaid.getOrderId(), records.getList().get(4).getOrderId());
		assertEquals(0, records.getList().get(4).getIsorder());

		// queryRingtoneAudioFile only builds a URL; opening it on the stub server yields a WAV
		// file.
		HttpURLConnection file = (HttpURLConnection) new URL(api.queryRingtoneAudioFile("1002", "wav"))
				.openConnection();
		assertEquals("audio/x-wav", file.getContentType());
	}

	@Test
	public void accountsAndCheckin() throws Exception {
		// A password containing a quote and a backslash must still match at login.
		String pw = "p\"w\\1";
		String puid = api.register(name, pw, "1").getPuid();
		assertEquals("user exists", api.register(name, "pw2", "1").getMsg());
		assertEquals(puid, api.getUserLoginNew(name, pw, "1", 0).getPuid());
		UserLogin wrong = api.getUserLoginNew(name, "pw2", "1", 0);
		assertEquals(0, wrong.getCode());
		assertEquals("wrong password", wrong.getMsg());
		String mail = name + "@example.com";
		// An unknown mail address with 0 as the last argument fails with code 0. The same call
		// with 1 returns a puid, and forgetPassword then finds that puid by mail.
		assertEquals(0, api.getUserLoginNew(mail, "pw3", "1", 0).getCode());
		String auto = api.getUserLoginNew(mail, "pw3", "1", 1).getPuid();
		assertEquals(auto, api.forgetPassword(mail).getPuid());
		assertEquals(0, api.forgetPassword("no" + mail).getCode());

		// Version 1.0 gets an update link ending in ring-2.1.apk, while version 2.1 gets an empty
		// link.
		assertTrue(api.checkin(name, "105", 0, "1.0", "", "", "", "", "").getUpdate().endsWith("ring-2.1.apk"));
		assertEquals("", api.checkin(name, "105", 0, "2.1", "", "", "", "", "").getUpdate());
		// Feedback text that contains quotes is accepted with code 1.
		assertEquals(1, api.feedback(puid, "\"好用\"", mail, "1.0", "13800000000").getCode());
	}

	@Test
	public void messagesStaticWordsAndGoods() {
		// An empty time gives both messages; a later time string leaves only the newer message
		// first.
		assertEquals(2, api.getMessage("dev", 0, 105, "").getList().size());
		assertEquals("包月优惠", api.getMessage("dev", 0, 105, "2013-03-02 00:00:00").getList().get(0)
				.getTitle());
		// The reply echoes the requested key together with its list of items.
		StaticWordItem words = api.getstaticWord("1", 1, "tyappid");
		assertEquals("tyappid", words.getKey());
		assertEquals("910001", words.getStaticWordItems().get(1).getName());
		// Goods 7001 has two price entries and two pay-out entries; the second of each is checked.
		Goods goods = api.getGoodsInfo(7001, 301, 1);
		assertEquals("铃音包月", goods.getName());
		assertEquals(2, goods.getGoodsInfo().size());
		assertEquals("5.00", goods.getGoodsInfo().get(1).getPrice());
		assertEquals(8, goods.getGoodsOut().get(1).getPayType());
	}
}
