/*
 * Opens the phone and pad pay screens the way a caller does: PayManager.InitSelf or InitSelfForPad
 * gets a bundle, and the activity intent it starts is built into PayTypeListActivity or
 * PayTypeListActivityForPad. confirm() selects one pay type, presses pay and polls until the flow
 * ends in a new dialog, a new toast or the screen finishing, answering any plug-in screen along
 * the way. Orders are read back from the stub server by CID, and the listener from setUp records
 * each callback in heard, so tests check both what the server stored and what the caller was told.
 */
package com.torvira.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.commplatform.NdCommplatform;
import com.torvira.AppTestRunner;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.Order;
import com.torvira.bytwo.R;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.activity.PayTypeListActivity;
import com.torvira.comm.activity.PayTypeListActivityForPad;
import com.torvira.comm.activity.adapter.PayTypeAdapter;
import com.torvira.comm.bean.GoodsType;
import com.torvira.comm.pay.PayManager;
import com.torvira.comm.pay.interfaces.PayIsPayedCommBackListenner;
import com.unionpay.upomp.bypay.activity.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The phone and pad pay screens, opened as a caller opens them. */
@RunWith(AppTestRunner.class)
public class PayScreenTest {
	/**
	 * Each entry is code:orderId from the pay listener, in the order the calls arrive.
	 */
	private final List<String> heard = new ArrayList<>();
	private final PayManager pm = new PayManager();
	private Activity caller;
	private Goods goods;

	@Before
	public void setUp() throws Exception {
		PayTests.reset();
		goods = PayTests.goods();
		caller = Robolectric.buildActivity(Activity.class).setup().get();
		pm.isPayCallback(new PayIsPayedCommBackListenner() {
			@Override
			public void callBack(int code, String orderId) {
				heard.add(code + ":" + orderId);
			}
		});
		PackageInfo alipay = new PackageInfo(); // the Alipay secure-pay app is on the device
		alipay.packageName = "com.alipay.android.app";
		shadowOf(caller.getPackageManager()).installPackage(alipay);
	}

	private ActivityController<? extends Activity> open(boolean pad, int cid, String payTypes) {
		Bundle b = PayTests.bundle(goods, cid, payTypes);
		if (pad) {
			// Each init call starts the pay screen from caller, and the intent is then taken from
			// caller's shadow.
			pm.InitSelfForPad(caller, b);
		} else {
			pm.InitSelf(caller, b);
		}
		Intent intent = shadowOf(caller).getNextStartedActivity();
		Class<? extends Activity> screen = pad ? PayTypeListActivityForPad.class : PayTypeListActivity.class;
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static ListView list(Activity a) {
		ListView l = a.findViewById(R.id.nskypayd_paylist);
		// The phone layout has nskypayd_paylist and the pad layout has the other id; each screen
		// has only one of them.
		return l != null ? l : a.findViewById(R.id.nskypayd_pad_payTypeList);
	}

	private static PayTypeAdapter adapter(Activity a) {
		ListAdapter la = list(a).getAdapter();
		// The phone list has a head and a foot, so its adapter is wrapped and the PayTypeAdapter
		// must be unwrapped.
		return (PayTypeAdapter) (la instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) la).getWrappedAdapter() : la);
	}

	/** The pad's pay button is in its layout, the phone's in the list's foot (PayButtomView). */
	private static View payButton(Activity a) {
		View pad = a.findViewById(R.id.nskypayd_pad_nskypayd_pad_btnPay);
		ListAdapter la = list(a).getAdapter();
		// The phone's foot is the last adapter position, built here on demand to reach its button.
		return pad != null ? pad : la.getView(la.getCount() - 1, null, list(a)).findViewById(R.id.nskypayd_truepay);
	}

	/** The device's orders of a CID on the server (I.0.9). */
	private List<Order> orders(int cid) {
		return PayTests.api(2).getDataList(BaseCommon.INSTANCE.getPhoneUniqueId(caller), cid, 0, 7, 0, 99).getList();
	}

	/** Taps a pay type, confirms, and tells the end: a dialog (then its OK), a tip, or the screen closing. */
	private String confirm(boolean pad, int cid, int type) throws Exception {
		final ActivityController<? extends Activity> c = open(pad, cid, "1,2,5,6,8");
		final Activity a = c.get();
		PayTypeAdapter ad = adapter(a);
		for (int i = 0; i < ad.getCount(); i++) {
			// Clicks each row with the wanted type id, which selects that type.
			if (ad.getList().get(i).getTypeId() == type) {
				ad.getView(i, null, list(a)).performClick();
			}
		}
		// The latest dialog and the toast count are noted before pay is pressed, so only a dialog
		// or toast raised by this payment counts as the end.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		final int tips = ShadowToast.shownToastCount();
		payButton(a).performClick();
		final String[] end = new String[1];
		PayTests.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Intent plugin = shadowOf(a).getNextStartedActivity();
				if (plugin != null) { // the UnionPay plug-in answers, then the pay screen is back
					// The plug-in is given the order as XML, which must carry a merchant order id;
					// building its splash screen and then pausing and resuming the pay screen lets
					// the pay screen pick up the answer.
					assertTrue(plugin.getStringExtra("xml").contains("<merchantOrderId>"));
					Robolectric.buildActivity(SplashActivity.class, plugin).setup();
					c.pause().resume();
				}
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// Progress dialogs are skipped because they show while waiting; pressing OK on the
				// end dialog lets the screen go on.
				if (d != null && d != before && !(d instanceof ProgressDialog) && d.isShowing()) {
					end[0] = "dialog:" + shadowOf(d).getMessage();
					d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				} else if (ShadowToast.shownToastCount() > tips) {
					end[0] = "tip:" + ShadowToast.getTextOfLatestToast();
				} else if (a.isFinishing()) {
					end[0] = "finished";
				}
				return end[0] != null;
			}
		});
		// Runs whatever the OK press or the toast posted before the next confirm opens another
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return end[0];
	}

	@Test
	public void screensListThePayTypesAndPrice() throws Exception {
		// The first goods info's price with the currency sign is what every row is expected to
		// show.
		String price = "￥" + goods.getGoodsInfo().get(0).getPrice();
		for (boolean pad : new boolean[] { false, true }) {
			Activity a = open(pad, 60, "1,2,5,6,8").get();
			PayTypeAdapter ad = adapter(a);
			// Row 2 is pay type 5, because the rows follow the order of the codes in "1,2,5,6,8".
			View row = ad.getView(2, null, list(a));
			assertEquals("移动MM平台", ((TextView) row.findViewById(R.id.nskypayd_item_name)).getText().toString());
			assertEquals(price, ((TextView) row.findViewById(R.id.nskypayd_item_price)).getText().toString());
			row.performClick();
			String shown = "";
			for (GoodsType gt : ad.getList()) {
				shown += gt.getTypeId() + (gt.isSelected() ? "* " : " ") + gt.getPrice().equals(price) + " ";
			}
			// Only the clicked type carries the star, and every row keeps the same price.
			assertEquals("1 true 2 true 5* true 6 true 8 true ", shown);
			if (pad) {
				assertEquals(goods.getGoodsInfo().get(0).getName(),
						((TextView) a.findViewById(R.id.nskypayd_pad_goodName)).getText().toString());
			}
		}
		// the phone's head shows the price of the buy type its radios choose
		Activity a = open(false, 60, "1,2,5,6,8").get();
		View head = list(a).getAdapter().getView(0, null, list(a));
		TextView headPrice = head.findViewById(R.id.nskypayd_goodPrice);
		assertEquals(price, headPrice.getText().toString());
		RadioGroup types = head.findViewById(R.id.nskypayd_paytyep_ridia);
		// Checking the second radio switches the head price to the price of the second goods info.
		types.check(types.getChildAt(1).getId());
		assertEquals("￥" + goods.getGoodsInfo().get(1).getPrice(), headPrice.getText().toString());
	}

	@Test
	public void eachChannelMakesAnOrderAndEndsUnpaid() throws Exception {
		for (boolean pad : new boolean[] { false, true }) {
			// Each screen kind uses its own CID, so the count of 5 orders covers only that loop's
			// confirms.
			int cid = pad ? 62 : 61;
			assertEquals("dialog:支付异常,操作已经取消。", confirm(pad, cid, 1)); // Alipay
			assertEquals("finished", confirm(pad, cid, 2)); // 91: its pay check says unpaid
			assertEquals("dialog:鉴权失败：该能力未被授权", confirm(pad, cid, 5)); // CNMM licence refused
			assertEquals("tip:支付未完成", confirm(pad, cid, 6)); // UnionPay
			assertEquals("dialog:支付失败：未付款", confirm(pad, cid, 8)); // Wo3G
			// Every channel makes one order, including those that end unpaid.
			assertEquals(5, orders(cid).size());
		}
		// The five channels on two screens give only two listener calls, each 1012 with an empty
		// order id.
		assertEquals(Arrays.asList("1012:", "1012:"), heard);
	}

	@Test
	public void paid91ReachesTheServerAndTheListener() throws Exception {
		NdCommplatform.paid = true; // only a test makes a billing stand-in say paid
		// The server's notice list is kept so that the last notice can be read after paying.
		List<JSONObject> notices = StubServer.start().app.notices;
		confirm(true, 64, 2);
		// The listener hears the payment after confirm has returned, so the test waits for it.
		PayTests.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !heard.isEmpty();
			}
		});
		assertEquals(0, ShadowToast.shownToastCount()); // the notice's null result is no failure
		Order order = orders(64).get(0);
		// The heard code 1011 carries the id of the order the server recorded for CID 64.
		assertEquals(Arrays.asList("1011:" + order.getOrderId()), heard);
		// The server marks that order with isorder 1.
		assertEquals(1, order.getIsorder());
		JSONObject notice = notices.get(notices.size() - 1);
		// The last notice sent uses protocol I.P.5 and carries the order id as CooOrderSerial.
		assertEquals("I.P.5 " + order.getOrderId(), notice.get("protocol") + " " + notice.get("CooOrderSerial"));
	}

	@Test
	public void noPayTypeOrNoChoiceIsRefused() throws Exception {
		for (boolean pad : new boolean[] { false, true }) {
			// "3,4" and "7" name no pay type the screens accept, so each screen shows the
			// empty-platform toast and finishes at once.
			for (String none : new String[] { "3,4", "7" }) {
				Activity a = open(pad, 63, none).get();
				assertEquals("支付平台为空！", ShadowToast.getTextOfLatestToast());
				assertTrue(a.isFinishing());
			}
			Activity a = open(pad, 63, "1,2").get();
			for (GoodsType gt : adapter(a).getList()) {
				// All rows are deselected directly, so nothing is chosen when pay is pressed.
				gt.setSelected(false);
			}
			payButton(a).performClick();
			assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
		}
		// None of the refused paths reaches the server, so CID 63 has no orders.
		assertEquals(0, orders(63).size());
	}
}
