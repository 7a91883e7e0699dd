/*
 * Launches one-shot server calls for payment notices and for fetching a static-word dictionary,
 * then passes the results on to a Handler or to the 91 SDK. Each static entry point builds a task.
 * Every task creates a Get2ApiImpl, calls ApiInitialization with the app id, key, id and API type,
 * then makes a single request. The LoadingDialog tasks make the request in doInBackground and act
 * on it in doStuffWithResult, while Update91 does both on its own thread with no dialog. The
 * dictionary tasks write shared state: a key cached in ImplKeyAndId.INSTANCE, and the 91 id and
 * key handed to InitTreaty.getPayManager().
 */
package com.torvira.comm.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nd.commplatform.NdCommplatform;
import com.torvira.api.Get2Api;
import com.torvira.api.Get2ApiImpl;
import com.torvira.api.bean.BaseModel;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.api.bean.Notice91;
import com.torvira.api.bean.Order;
import com.torvira.api.bean.StaticWord;
import com.torvira.api.bean.StaticWordItem;
import com.torvira.comm.util.InitResoures;
import com.torvira.comm.util.initTreaty.InitTreaty;
import com.torvira.control.LoadingDialog;

public class NoticeService {
	public static String AppId = "AppId";
	public static String fid = "fid";

	public static String cpId = "cpId";
	public static String cpKey = "cpKey";


	
	/**
	 * Reports a 91 payment to the server. The context is cast to Activity, so any other Context
	 * throws ClassCastException here. The task dereferences order and goodsinfo, so neither may be
	 * null.
	 */
	public static void Notice91(int appid, final String T_KEY,
			final String T_ID, int ApiType, GoodsInfo goodsinfo, Order order, Context context,Handler mhandler) {
		newTask91 get = new newTask91((Activity) context, InitResoures.INSTANCE
				.findviewbystr("nskypayd_get_data_loading", "string"),
				InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail",
						"string"), appid, T_KEY, T_ID, ApiType, order,goodsinfo,mhandler);
		// The task ignores its params, so the single null element carries nothing.
		get.execute(new Void[] { null });
	}
	/**
	 * Reports an IAP purchase. Every order field travels as a String exactly as given, and
	 * mhandler receives FINISH_PAY_UI when the task finishes.
	 */
	public static void NoticeIAP(Context context,Handler mhandler,int AppId, String T_KEY,String T_ID, int apiType, String orderID,String PUID,String goodsid,String appleID,String paytype,String ordertype,String buynum,String total_fee){
		newTaskIAP get = new newTaskIAP((Activity) context, InitResoures.INSTANCE
				.findviewbystr("nskypayd_get_data_loading", "string"),
				InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail",
						"string"),mhandler,AppId, T_KEY,T_ID, apiType, orderID,PUID,goodsid,appleID,paytype,ordertype,buynum,total_fee);
		get.execute(new Void[] { null });
	}
	/**
	 * Reports a payment to the multimodel endpoint. callBackStr is not sent to the server; it is
	 * handed back as the obj of PAY_WO3G_SUCCESS on iHandler.
	 */
	public static void NoticeMultimodel(Context context, int appid,
			final String T_KEY, final String T_ID, int apiType,
			GoodsInfo goodsinfo, Order order, Handler iHandler, String outid,String callBackStr) {
		newTaskMultimodel get = new newTaskMultimodel((Activity) context,
				InitResoures.INSTANCE
						.findviewbystr("nskypayd_get_data_loading", "string"),
				InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail",
						"string"), appid, T_KEY, T_ID, apiType,goodsinfo,order,iHandler,outid,callBackStr);
		get.execute(new Void[] { null });
	}

	// do91Type 为 2（版本更新）时在后台线程中执行，不显示加载框
	public static void getStaticWord(Context context, int appid,
			final String T_KEY, final String T_ID, int apiType, String type,
			String code, int do91Type) {

		// Only this branch skips the Activity cast, so any Context works when do91Type is Do91Type_Update.
		if (do91Type == PayManager.Do91Type_Update) {
			// Runs the request and the follow-up on a plain thread, so nothing on this path
			// touches a dialog.
			Update91 get = new Update91(context, appid, T_KEY, T_ID, apiType,
					type, code, do91Type);
			// start() returns at once, and neither branch reports anything back to the caller of
			// getStaticWord.
			get.start();
		} else {
			// Any other do91Type, including EnterCenter, goes through the loading-dialog task and
			// needs an Activity.
			newTaskGetSW get = new newTaskGetSW((Activity) context,
					InitResoures.INSTANCE
							.findviewbystr("nskypayd_get_data_loading",
									"string"), InitResoures.INSTANCE
							.findviewbystr("nskypayd_get_data_fail", "string"),
					appid, T_KEY, T_ID, apiType, type, code, do91Type);
			get.execute(new Void[] { null });
		}
	}

	// 如果已经获取了key 则返回true
	public static boolean setMultimodel_id_and_key(Activity act, int appid,
			final String T_KEY, final String T_ID, int ApiType, Handler handler) {
		// Returns true only when a key is already cached. Otherwise it starts a fetch and returns
		// false, and the outcome arrives later as message GET_W3G_ST on handler.
		boolean ret = false;

		// TextUtils.isEmpty treats null and the empty string alike, so an unset cache triggers a
		// fetch.
		if (TextUtils.isEmpty(ImplKeyAndId.INSTANCE.getMultimodelKey())) {
			getMultimodelIdAndKey get = new getMultimodelIdAndKey(
					act,
					InitResoures.INSTANCE.findviewbystr(
							"nskypayd_get_data_loading", "string"),
					InitResoures.INSTANCE.findviewbystr(
							"nskypayd_get_data_fail", "string"), appid, T_KEY,
					T_ID, ApiType,handler);
			get.execute(new Void[] { null });
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * 获取多盟的 key
	 */
	public static class getMultimodelIdAndKey extends
			LoadingDialog<Void, StaticWordItem> {
		private Context context;
		private int appid;
		private String T_KEY, T_ID;
		private int apiType;
		/**
		 * Fixed request arguments: type "2" and an empty code.
		 */
		private String type = "2";
		private String code = "";
		private Handler handler;

		public getMultimodelIdAndKey(Activity activity, int loadingMsgId, int failMsgId,
				int appid, String T_KEY, String T_ID, int apiType,Handler handler) {
			super(activity, loadingMsgId, failMsgId);
			this.context = activity;
			this.appid = appid;
			this.T_KEY = T_KEY;
			this.T_ID = T_ID;
			this.apiType = apiType;
			this.handler = handler;
		}

		@Override
		public StaticWordItem doInBackground(Void... params) {
			Get2Api server = new Get2ApiImpl();
			server.ApiInitialization(appid, T_KEY, T_ID, apiType);
			// Passes -1 as the app id argument here, while the configured appid still goes into
			// ApiInitialization.
			return server
					.getstaticWord(type, -1, code);
		}

		@Override
		public void doStuffWithResult(StaticWordItem swItem) {

			// Stays 0 unless a non-empty key is found and cached. A null reply, a code other than
			// 1, an empty reply key, a missing entry or any exception all yield arg1 0.
			int ret = 0;
			// 正常返回结果
			if (swItem != null && swItem.getCode() == 1
					&& !TextUtils.isEmpty(swItem.getKey())) {

				try {
					
					// A null item list, or an entry with a null code, throws NullPointerException,
					// which the catch below turns into arg1 0.
					int length = swItem.getStaticWordItems().size();
					String cp_Key = "";
					for (int i = 0; i < length; i++) {

						StaticWord sw = swItem.getStaticWordItems().get(i);
						// The first entry coded "multimodelkey" wins, and the break skips any
						// later duplicates.
						if (sw != null
								&& sw.getCode().equals(
										"multimodelkey")) {
							cp_Key = sw.getName();
							break;
						}

					}
					if (!TextUtils.isEmpty(cp_Key)) {
						ImplKeyAndId.INSTANCE.setMultimodelKey(cp_Key);
						ret = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
					 
				}

			}
			// Sent on every path, success or not, so handler must be non-null.
			Message msg = new Message();
			msg.what = PayManager.GET_W3G_ST;
			msg.arg1 = ret;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Carries everything the 91 notice needs. The fields are set once in the constructor and read
	 * in doInBackground.
	 */
	public static class newTask91 extends LoadingDialog<Void, Order> {
		int appid;
		final String T_KEY;
		final String T_ID;
		int ApiType;
		Order order;
		Handler mhandler;
		GoodsInfo goodsinfo;
		public newTask91(Activity activity, int loadingMsgId, int failMsgId, int appid,
				final String T_KEY, final String T_ID, int ApiType, Order order, GoodsInfo goodsinfo,Handler mhandler) {
			super(activity, loadingMsgId, failMsgId);
			this.appid = appid;
			this.T_KEY = T_KEY;
			this.T_ID = T_ID;
			this.ApiType = ApiType;
			this.order = order;
			this.goodsinfo = goodsinfo;
			this.mhandler = mhandler;
		}
		
		
		@Override
		public Order doInBackground(Void... params) {
			// Dereferences order and goodsinfo, sends the price twice and puts the literal "1" in
			// two slots. The reply does not shape the result, and the task always returns null.
			Get2Api server = new Get2ApiImpl();
			server.ApiInitialization(appid, T_KEY, T_ID, ApiType);
			Notice91 msg = server.notice91(order.getAppid3PL(), "1", "", "", order.getOrderId(), "", goodsinfo.getGoodsId()+"", "", "", goodsinfo.getPrice(), goodsinfo.getPrice(), "", "1", "", order.getAppKey3PL());
			if (msg != null && msg.getMsg() != null) {
				msg.getMsg();
			}
			
			return null;
		}

		@Override
		public void doStuffWithResult(Order result) {
				// Sent whatever the server answered. arg2 PAYCOMM_91 marks the 91 notice, and NoticeIAP
				// uses PAYCOMM_CNMM with the same what FINISH_PAY_UI.
				Message mes = new Message(); 
				mes.what = PayManager.FINISH_PAY_UI;
				mes.arg1 = PayManager.NOTICES_SUCC;
				mes.arg2 = PayManager.PAYCOMM_91;
				mhandler.sendMessage(mes);
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// 解析 91 的静态字典
	public static class newTaskGetSW extends
			LoadingDialog<Void, StaticWordItem> {
		/**
		 * Kept as the Activity so that initPayComm and the platform calls below receive it.
		 */
		private Context context;
		private int appid;
		private String T_KEY, T_ID;
		private int apiType;
		private String type = "";
		private String code = "";
		private int do91Type;

		public newTaskGetSW(Activity activity, int loadingMsgId, int failMsgId, int appid,
				String T_KEY, String T_ID, int apiType, String type,
				String code, int do91Type) {
			super(activity, loadingMsgId, failMsgId);
			this.context = activity;
			this.appid = appid;
			this.T_KEY = T_KEY;
			this.T_ID = T_ID;
			this.apiType = apiType;
			this.type = type;
			this.code = code;
			this.do91Type = do91Type;
		}

		@Override
		public StaticWordItem doInBackground(Void... params) {
			Get2Api server = new Get2ApiImpl();
			server.ApiInitialization(appid, T_KEY, T_ID, apiType);

			// Unlike getMultimodelIdAndKey, this passes the real appid as the second argument.
			return server.getstaticWord(type, appid, code);
		}

		@Override
		public void doStuffWithResult(StaticWordItem swItem) {

			// 正常返回结果
			if (swItem != null && swItem.getCode() == 1
					&& !TextUtils.isEmpty(swItem.getKey())) {

				try {
					swItem.getKey();

					int length = swItem.getStaticWordItems().size();
					String id_91 = "";
					String key_91 = "";
					// There is no break here, so when codes repeat the last match wins. For
					// example, entries 91id=a, 91key=b, 91id=c give id c and key b. Entries with
					// other codes are ignored.
					for (int i = 0; i < length; i++) {

						StaticWord sw = swItem.getStaticWordItems().get(i);
						if (sw != null
								&& sw.getCode()
										.equals("91id")) {
							id_91 = sw.getName();

						} else if (sw != null
								&& sw.getCode().equals(
										"91key")) {
							key_91 = sw.getName();
						}
					}

					// Both values must be non-empty. Otherwise nothing happens, and since this
					// task has no handler, no message reports the outcome.
					if (!TextUtils.isEmpty(id_91)
							&& !TextUtils.isEmpty(key_91)) {

						// 设置91的ID 和 key
						InitTreaty.getPayManager().set91IdandKey(id_91, key_91);
						// 初始化91的通用组件
						InitTreaty.getPayManager().initPayComm(
								PayManager.PAYCOMM_91, context, id_91, key_91);
						// The id and key are stored and the component initialized before this
						// switch, so both actions run with the fresh values. Any other do91Type
						// stops after initialization.
						switch (do91Type) {
						case PayManager.Do91Type_EnterCenter:
							NdCommplatform.getInstance().ndEnterPlatform(
									1, context);
							break;
						case PayManager.Do91Type_Update:
							InitTreaty.getPayManager()
									.ndAppVersionUpdate(context);
							break;
						}

					}

				} catch (Exception e) {
					// Any exception while parsing or initializing is printed and swallowed, and no
					// callback follows.
					e.printStackTrace();

				}
			}

		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// 解析 91 的静态字典
	public static class Update91 extends Thread {

		private int appid;
		private String T_KEY, T_ID;
		private int apiType;
		private String type = "";
		private String code = "";
		private int do91Type;
		private Context context;

		public Update91(Context context, int appid, String T_KEY, String T_ID,
				int apiType, String type, String code, int do91Type) {
			this.appid = appid;
			this.T_KEY = T_KEY;
			this.T_ID = T_ID;
			this.apiType = apiType;
			this.type = type;
			this.code = code;
			this.do91Type = do91Type;
			this.context = context;
		}

		@Override
		public void run() {
			// Thread.run with no Runnable target does nothing, so the work that actually runs is
			// what follows.
			super.run();
			Get2Api server = new Get2ApiImpl();
			server.ApiInitialization(appid, T_KEY, T_ID, apiType);

			// A blocking call made directly on this thread.
			StaticWordItem swItem = server.getstaticWord(type, appid, code);
			// 正常返回结果
			if (swItem != null && swItem.getCode() == 1
					&& !TextUtils.isEmpty(swItem.getKey())) {

				// Same parsing and follow-up as newTaskGetSW.doStuffWithResult, including last
				// match wins for repeated codes.
				try {
					swItem.getKey();

					int length = swItem.getStaticWordItems().size();
					String id_91 = "";
					String key_91 = "";
					for (int i = 0; i < length; i++) {

						StaticWord sw = swItem.getStaticWordItems().get(i);
						if (sw != null
								&& sw.getCode()
										.equals("91id")) {
							id_91 = sw.getName();

						} else if (sw != null
								&& sw.getCode().equals(
										"91key")) {
							key_91 = sw.getName();
						}
					}

					if (!TextUtils.isEmpty(id_91)
							&& !TextUtils.isEmpty(key_91)) {

						// 设置91的ID 和 key
						InitTreaty.getPayManager().set91IdandKey(id_91, key_91);
						// 初始化91的通用组件
						InitTreaty.getPayManager().initPayComm(
								PayManager.PAYCOMM_91, context, id_91, key_91);
						// getStaticWord starts this thread only for Do91Type_Update, so the
						// EnterCenter branch is reached only when Update91 is built directly.
						switch (do91Type) {
						case PayManager.Do91Type_EnterCenter:
							NdCommplatform.getInstance().ndEnterPlatform(
									1, context);
							break;
						case PayManager.Do91Type_Update:
							InitTreaty.getPayManager()
									.ndAppVersionUpdate(context);
							break;
						}

					}

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}
	}

	// 多盟计费通知
	public static class newTaskMultimodel extends LoadingDialog<Void, String> {
		int appid;
		final String T_KEY;
		final String T_ID;
		int apiType;
		String outid;
		GoodsInfo goodsinfo;
		Order order;
		Handler iHandler;
		String callBakcStr;
		public newTaskMultimodel(Activity activity, int loadingMsgId, int failMsgId, int appid,
				final String T_KEY, final String T_ID, int apiType, GoodsInfo goodsinfo,  Order order, Handler iHandler,  String outid, String callBakcStr) {
			super(activity, loadingMsgId, failMsgId);
			this.appid = appid;
			this.T_KEY = T_KEY;
			this.T_ID = T_ID;
			this.apiType = apiType;
			this.goodsinfo = goodsinfo;
			this.order = order;
			this.iHandler = iHandler;
			this.outid = outid;
			this.callBakcStr = callBakcStr;
		}

		@Override
		public String doInBackground(Void... params) {

			Get2Api server = new Get2ApiImpl();
			server.ApiInitialization(appid, T_KEY, T_ID, apiType);
			// Sends appid as a string, puts outid in the slot after the order id and sends the
			// price twice. The reply is discarded, and the task always returns an empty string.
			server.noticeMultimodel(appid+"", "", "", order.getOrderId(), outid, goodsinfo.getGoodsId()+"", "", "", goodsinfo.getPrice(), goodsinfo.getPrice(), "", "1", "", order.getAppKey3PL());
			
			
			
			return "";
		}

		@Override
		public void doStuffWithResult(String result) {

			// Posts PAY_WO3G_SUCCESS with callBakcStr as obj whatever the server answered.
			iHandler.obtainMessage(PayManager.PAY_WO3G_SUCCESS, callBakcStr).sendToTarget();

		}
	}
	
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// IAP 通知
		public static class newTaskIAP extends LoadingDialog<Void, String> {
			int appid;
			String T_KEY,T_ID;
			int apiType;
			String orderID,PUID,goodsid,appleID,paytype,ordertype,buynum,total_fee;
			GoodsInfo goodsinfo;
			Order order;
			Handler mhandler;
			public newTaskIAP(Activity activity, int loadingMsgId, int failMsgId,Handler handler,int AppId, String ApiKey,String ApiId, int apiType, String orderID,String PUID,String goodsid,String appleID,String paytype,String ordertype,String buynum,String total_fee) {
				super(activity, loadingMsgId, failMsgId);
				this.appid = AppId;
				this.T_KEY = ApiKey;
				this.T_ID = ApiId;
				this.apiType = apiType;
				this.orderID = orderID;
				this.PUID=PUID;
				this.goodsid = goodsid;
				this.appleID = appleID;
				this.paytype = paytype;
				this.ordertype = ordertype;
				this.buynum = buynum;
				this.total_fee = total_fee;
				this.mhandler = handler;
			}
			@Override
			public String doInBackground(Void... params) {
				Get2Api server = new Get2ApiImpl();
				server.ApiInitialization(appid, T_KEY, T_ID, apiType);
				BaseModel baseMedel = server.noticeIAP(orderID, PUID, goodsid, appleID, paytype, ordertype, buynum, total_fee);
				// Holds the literal text "null" when there is no reply or no message.
				// doStuffWithResult ignores the value either way.
				String msg = "null";
				if (baseMedel != null && baseMedel.getMsg() != null) {
					msg = baseMedel.getMsg();
				}
				
				return msg;
			}

			@Override
			public void doStuffWithResult(String result) {
				// arg1 is NOTICES_SUCC whatever the server answered.
				Message mes = new Message(); 
				mes.what = PayManager.FINISH_PAY_UI;
				mes.arg1 = PayManager.NOTICES_SUCC;
				// PAYCOMM_CNMM marks the IAP notice, against PAYCOMM_91 for the 91 notice.
				mes.arg2 = PayManager.PAYCOMM_CNMM;
				mhandler.sendMessage(mes);

			}
		}

}
