/*
 * Checks how apiType routes Get2ApiImpl calls. Type 1 reaches the ring server, and type 0 gets
 * null for calls that only the ring server answers. Type 3 gets null even for calls both servers
 * have, and type 2 asks the ring server for an order's result. setUp starts the stub server and
 * sets Constants.GET_API, and each test then builds its own clients through ProtocolApiTest.init.
 */
package com.torvira.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvira.AppTestRunner;
import com.torvira.api.bean.Order;
import com.torvira.comm.Caller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Which apiType reaches the ring server (RingParseDAO) and what the others get. */
@RunWith(AppTestRunner.class)
public class RingRoutingTest {

	@Before
	public void setUp() {
		StubServer.start();
		Caller.setRequestCache(null, RuntimeEnvironment.getApplication());
		Constants.GET_API = "http://127.0.0.1:18808/phoneclient/phone.htm?";
	}

	@Test
	public void ringOnlyCallsAreNullForOtherTypes() throws Exception {
		// apiType 0 gets null where only the ring server answers; type 2 takes the same branch
		// in the first nine
		Get2ApiImpl api = ProtocolApiTest.init(0);
		assertNull(api.search("林语晴", 2, "1", 0, 5));
		assertNull(api.getRecommend(1));
		assertNull(api.getDataList(11, 1, 7001, 0, 5));
		assertNull(api.setUserOrderlist(7001, 1002, 1, 1));
		assertNull(api.getUserDateInfo(7001));
		assertNull(api.register("ringfan2", "pw", "1"));
		assertNull(api.feedback("7001", "c", "e", "1.0", "m"));
		assertNull(api.queryRingtoneAudioFile("1002", "wav"));
		assertNull(api.checkin("dev", "105", 7001, "1.0", "", "", "", "", ""));
		assertNull(api.getDataList("dev", 11, 1, 7001, 0, 5));
		assertNull(api.check("R1", 0, 1));
		// Type 2 also gets null from forgetPassword.
		assertNull(ProtocolApiTest.init(2).forgetPassword("ringfan@example.com"));
	}

	@Test
	public void type1LeavesOutTheCallsOnlyTheAppServerHas() {
		Get2ApiImpl api = ProtocolApiTest.init(1);
		// Type 1 gets null for forgetPasswordNew and getGoodsNewInfo, the calls that only the app
		// server has.
		assertNull(api.forgetPasswordNew("ringfan"));
		assertNull(api.getGoodsNewInfo(7001, 301, 1));
		// Type 3 matches neither server, so calls that both servers answer also return null.
		Get2ApiImpl unknown = ProtocolApiTest.init(3);
		assertNull(unknown.getUserLoginNew("ringfan", "fan2012", "1", 0));
		assertNull(unknown.getOrder("dev", 7001, 105, 301, 1, 5, 2, 1, "s", "b", "2.00"));
		assertNull(unknown.checkOrder("dev", "7001", 301, 5, 1));
		assertNull(unknown.getMessage("dev", 0, 105, ""));
		assertNull(unknown.getstaticWord("1", 1, "tyappid"));
		assertNull(unknown.getGoodsInfo(7001, 301, 1));
		assertNull(unknown.noticeIAP("R1", "7001", "301", "", "5", "1", "1", "2.00"));
	}

	@Test
	public void type2ChecksOrdersOnTheRingServer() {
		Get2ApiImpl ring = ProtocolApiTest.init(1);
		// The order is created and paid through the type 1 client, so the stub server already
		// holds it as paid when the type 2 client checks it.
		Order order = ring.getOrder("dev", 7001, 105, 301, 1, 5, 2, 1, "s", "b", "2.00");
		ring.noticeIAP(order.getOrderId(), "7001", "301", "", "2", "1", "1", "2.00");
		// apiType 2 asks the ring server for an order's result as well
		assertTrue(ProtocolApiTest.init(2).check(order.getOrderId(), 5, 1).isPaid());
	}
}
