package com.torvira.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.nd.commplatform.NdCommplatform;
import com.torvira.api.Get2Api;
import com.torvira.api.Get2ApiImpl;
import com.torvira.api.bean.Goods;
import com.torvira.comm.pay.PayManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** What the pay tests share: the app's keys, the stub server's goods, a clean pay state, waiting. */
final class PayTests {
	static final int APPID = 105;
	static final String KEY = "k7Qm2vXr9LpA", ID = "20110";
	/** The pay tests' goods in data.json: two buy types, each with CNMM and Wo3G outids. */
	static final int GOODS = 900;

	static Get2Api api(int apiType) {
		StubServer.start();
		Get2Api api = new Get2ApiImpl();
		api.ApiInitialization(APPID, KEY, ID, apiType, "http://127.0.0.1:18808/appclient/");
		return api;
	}

	static Goods goods() {
		return api(0).getGoodsInfo(7, GOODS, 0);
	}

	/** The bundle of PayManager's keys a caller hands to InitSelf / InitSelfForPad. */
	static Bundle bundle(Goods goods, int cid, String payTypes) {
		Bundle b = new Bundle();
		b.putSerializable(PayManager.PAY_INTENT_GOOD, goods);
		b.putLong(PayManager.PAY_INTENT_PUID, 7);
		b.putInt(PayManager.PAY_INTENT_CID, cid);
		b.putInt(PayManager.PAY_INTENT_APPID, APPID);
		b.putString(PayManager.PAY_INTENT_T_KEY, KEY);
		b.putString(PayManager.PAY_INTENT_T_ID, ID);
		b.putString(PayManager.PAY_INTENT_PAY_INT_STR, payTypes);
		b.putInt(PayManager.PAY_INTENT_PAY_CLIENT, 0);
		return b;
	}

	/** Forgets the PayManager a former test registered and the 91 stand-in's state. */
	static void reset() throws Exception {
		Field f = PayManager.class.getDeclaredField("mPayPayInterface");
		f.setAccessible(true);
		f.set(null, null);
		NdCommplatform.getInstance().ndLogout(0, null);
		NdCommplatform.paid = false;
	}

	/** Runs the main looper until done holds (background tasks and threads finish meanwhile). */
	static void until(Callable<Boolean> done) throws Exception {
		boolean ok = false;
		for (int i = 0; i < 400 && !(ok = done.call()); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ok);
	}
}
