/*
 * Calls PayManager's 91 entry points, the payment notices of PayManager and PayWo3Gimpl, and the
 * package-private ApiManager against the stub server. Results reach the test through handler,
 * which records each Message on the main looper as what/arg1/arg2, with obj appended when present.
 * untilGot and untilStarted poll through PayTests.until for a message count or for 91 reporting
 * started. PayTests.reset() is called before each new PayManager, so each one begins from the
 * reset state.
 */
package com.torvira.pay;

import static com.torvira.pay.PayTests.APPID;
import static com.torvira.pay.PayTests.ID;
import static com.torvira.pay.PayTests.KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torvira.AppTestRunner;
import com.torvira.api.Get2Api;
import com.torvira.api.bean.Data;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.api.bean.Order;
import com.torvira.comm.pay.PayManager;
import com.torvira.comm.pay.PayWo3Gimpl;
import com.torvira.comm.util.InitResoures;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The 91 entries, the payment notices and the order records. */
@RunWith(AppTestRunner.class)
public class PayServiceTest {
	private final List<String> got = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message m) {
			// add returns true, which marks the message as handled.
			return got.add(m.what + "/" + m.arg1 + "/" + m.arg2 + (m.obj == null ? "" : "/" + m.obj));
		}
	});
	private Activity a;
	private Goods goods;

	@Before
	public void setUp() throws Exception {
		PayTests.reset();
		goods = PayTests.goods();
		a = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void untilGot(final int messages) throws Exception {
		PayTests.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Compares for equality, so the wait ends only at exactly this many messages.
				return got.size() == messages;
			}
		});
	}

	private static void untilStarted(final PayManager pm) throws Exception {
		PayTests.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pm.Isinit91Comm();
			}
		});
	}

	@Test
	public void entries91FetchIdAndKeyThenEnterOrUpdate() throws Exception {
		PayManager pm = new PayManager();
		// 91 not started: an order (I.P.1) brings the 91 id and key, 91 starts and the user signs in
		pm.NdEnterPlatf(1, a, handler, APPID, KEY, ID, 0, goods, 7, 65);
		// One message, ISINIT_AND_LOGIN91 with both args 0, signals that 91 has started and the
		// user is signed in.
		untilGot(1);
		assertEquals(PayManager.ISINIT_AND_LOGIN91 + "/0/0", got.get(0));
		assertTrue(pm.Isinit91Comm() && pm.isLogin_91());
		// started but signed out: entering signs in again
		pm.ndLogout(a);
		assertFalse(pm.isLogin_91());
		// This overload has no 0 before goods; signing in again sends the second message.
		pm.NdEnterPlatf(1, a, handler, APPID, KEY, ID, goods, 7, 65);
		untilGot(2);
		assertTrue(pm.isLogin_91());
		pm.NdEnterCenterOf91(1, a);
		// a new PayManager takes them from the static words (S.S.2 "91id", "91key")
		PayTests.reset();
		PayManager fresh = new PayManager();
		fresh.NdEnterPlatNew(a, 1, APPID, KEY, ID, 0, "3", "91", PayManager.Do91Type_EnterCenter);
		// No handler is passed, so success shows only as Isinit91Comm turning true.
		untilStarted(fresh);
		// the version check orders first and, without a handler, does not sign in
		PayTests.reset();
		PayManager check = new PayManager();
		check.CheckNdVersion(a, APPID, KEY, ID, 0, goods, 7, 65);
		untilStarted(check);
		assertFalse(check.isLogin_91());
		// the update without a screen: a worker thread fetches the words, then checks the version
		PayTests.reset();
		PayManager update = new PayManager();
		// The application context is passed here rather than the activity.
		update.NdEnterPlatNew(a.getApplicationContext(), 1, APPID, KEY, ID, 0, "3", "91", PayManager.Do91Type_Update);
		untilStarted(update);
	}

	@Test
	public void noticesReachTheServerAndTheHandler() throws Exception {
		// The current activity is set before the notices run.
		InitResoures.INSTANCE.setCurrActivity(a);
		List<JSONObject> notices = StubServer.start().app.notices;
		GoodsInfo info = goods.getGoodsInfo().get(0);
		Get2Api api = PayTests.api(0);
		// The order created here supplies the id that both notices below refer to.
		Order cnmm = api.getOrder("notice-device", 7, 66, info.getGoodsId(), -100, -100, 5, 1, "s", "b", info.getPrice());
		new PayManager().noticeIAP(a, handler, APPID, KEY, ID, 0, cnmm.getOrderId(), "7",
				"" + info.getGoodsId(), "30000901", "5", "1", "1", info.getPrice());
		// The noticeIAP result arrives as 1003 with arg1 1 and arg2 5.
		untilGot(1);
		// the 91 notice (isPaySuccess) is taken by PayScreenTest through the pay screens
		new PayWo3Gimpl(a, APPID, KEY, ID, 0, info, cnmm, handler, "9010").getUpdateBalanceSucess(null);
		untilGot(2);
		new PayWo3Gimpl(a, APPID, KEY, ID, 0, info, cnmm, handler, "9010").getUpdateBalanceFailed("");
		untilGot(3);
		assertEquals("[1003/1/5, 2001/0/0/支付成功, 2002/0/0/支付异常]", got.toString());
		JSONObject notice = notices.get(notices.size() - 1);
		// The last notice the server got uses I.P.6 and is marked taken.
		assertEquals("I.P.6 true", notice.get("protocol") + " " + notice.get("taken"));
	}

	/** ApiManager is package-private: called the way its package calls it. */
	private static Object am(String name, Object... args) throws Exception {
		// Takes the first declared method with the name, so for an overloaded name whichever comes
		// first is used, and the args must fit its parameters or invoke throws.
		for (Method m : Class.forName("com.torvira.comm.record.ApiManager").getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				// The receiver is null, so the methods are called as static.
				return m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	@Test
	public void apiManagerAnswersFromTheServer() throws Exception {
		Get2Api ring = PayTests.api(1); // the ring server's records (goods 301)
		am("init", APPID, ID, KEY, 1);
		// A nanoTime suffix keeps the user name unique across runs against the same server.
		String puid = ring.register("pay" + System.nanoTime(), "pw", "1").getPuid();
		Order o = ring.getOrder("am-device", Long.parseLong(puid), 68, 301, 2, 68, 5, 1, "s", "b", "2.00");
		// Before the notice, both the device check and the order check report unpaid.
		assertEquals(false, am("checkOrder", "am-device", puid, 301, 68, 2));
		assertEquals(false, am("check", o.getOrderId(), 301, 68, 2));
		// The notice marks the order paid, after which both checks answer true.
		ring.noticeIAP(o.getOrderId(), puid, "301", "30000871", "5", "1", "1", "2.00");
		assertEquals(true, am("checkOrder", "am-device", puid, 301, 68, 2));
		assertEquals(true, am("check", o.getOrderId(), 301, 68, 2));
		Order listed = ((Data) am("getDataList", "am-device", 68, 2, puid, 0, 10)).getList().get(0);
		// The listed order is the one made above, with isorder 1.
		assertEquals(o.getOrderId() + " 1", listed.getOrderId() + " " + listed.getIsorder());
		assertEquals(1, am("setUserOrderlist", puid, 5, 1, 1));
	}
}
