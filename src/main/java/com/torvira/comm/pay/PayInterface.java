/*
 * Declares the operations a payment manager offers across several payment channels: setting up a
 * channel, logging in, starting payments, reporting them to the server, and entering or updating
 * the 91 platform. NoticeService calls three of them on the object from
 * InitTreaty.getPayManager(), in this order: set91IdandKey, initPayComm, then ndAppVersionUpdate.
 */
package com.torvira.comm.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.nd.commplatform.entry.NdBuyInfo;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.api.bean.Order;
import com.torvira.comm.pay.interfaces.PayIsPayedCommBackListenner;

/**
 * Silences the deprecation warning for android.app.ProgressDialog, which payAsyn_alipay takes as a
 * parameter.
 */
@SuppressWarnings("deprecation")
public interface PayInterface {

	/**
	 * NoticeService calls this with PAYCOMM_91 and the fetched 91 id and key, right after
	 * set91IdandKey.
	 */
	public abstract int initPayComm(int paytype, Context context, String appId,
			String appKey);

	public abstract void NdEnterCenterOf91(final int flag, final Context c);

	
	public abstract void InitSelf(Context context, Bundle savedInstanceState);
	public abstract void InitSelfForPad(Context context, Bundle savedInstanceState);
	/**
	 * 初始化充值卡充值的pos机地址
	 * 
	 * @param packageName
	 *            获取pos机的地址
	 */
	public abstract void initPOS(final String packageName);

	/**
	 * Same as the overload below except for the extra apiType argument.
	 */
	public abstract void NdEnterPlatf(int nFlag, Context context,
			Handler handler, int appid, String T_KEY, String T_ID,
			int apiType, Goods goods, long PUID, int CID);

	/**
	 * 进入指定 的 服
	 */
	public abstract void NdEnterPlatf(int nFlag, Context context,
			Handler handler, int appid, String T_KEY, String T_ID, Goods goods,
			long PUID, int CID);

	/**
	 * 传入方式 （静态网络联网用法）
	 */
	public abstract void NdEnterPlatNew(final Context context, int flag,
			int appid, String T_KEY, String T_ID, int apiType, String type,
			String code, int do91Type);

	/**
	 * 销毁资源
	 */
	public abstract void destroy();

	/**
	 * Takes the same arguments, in the same order, as NoticeService.Notice91.
	 */
	public abstract boolean isPaySuccess(int appId, String ApiKey,
			String ApiId, int apiType, GoodsInfo goodsinfo, Order order,
			Context context, Handler mhandler);

	/**
	 * 发起91计费
	 */
	public abstract int payAsyn_91(int paytype, Context c, Handler mhandler,
			NdBuyInfo order);

	/**
	 * 支付宝支付
	 */
	public abstract void payAsyn_alipay(int paymentType, Context context,
			Handler mhandler, ProgressDialog pd, String rsaOrderInfo);

	/**
	 * cnmm计费
	 */
	public abstract void payAsyn_CNMM(final String paycode, int count,
			Handler mhandler);

	public abstract void loginPayComm(int paytype, Context context,
			Handler handler);

	/**
	 * Reached from the static-word flow when do91Type is Do91Type_Update.
	 */
	public abstract void ndAppVersionUpdate(final Context c);

	/**
	 * 注册登出监听事件
	 * 
	 * @param context
	 */
	public abstract void ndLogout(Context context);

	/**
	 * Takes the same values as NoticeService.NoticeMultimodel, except that callBackStr is absent
	 * and the Context comes after order.
	 */
	public abstract void NoticeMultimodel(int appid, String T_KEY,
			String T_ID, int apiType, GoodsInfo goodsinfo, Order order,
			Context context, Handler iHandler, String outid);

	/**
	 * The arguments match NoticeService.NoticeIAP one for one.
	 */
	public abstract void noticeIAP(Context context, Handler mhandler,
			int AppId, String T_KEY, String T_ID, int apiType, String orderID,
			String PUID, String goodsid, String appleID, String paytype,
			String ordertype, String buynum, String total_fee);

	/**
	 * The static-word flow calls this before initPayComm, with both values already checked as
	 * non-empty.
	 */
	public abstract void set91IdandKey(String Id, String Key);

	public abstract boolean Isinit91Comm();

	public abstract void doCallbackisPay(int resultCode, String orderId);

	public abstract void CheckNdVersion(Context c, int appid, String T_KEY, String T_ID, int apiType, Goods g, long PUID, int CID);

	void isPayCallback(PayIsPayedCommBackListenner mPayIsPayedCommBackListenner);

	void OverProgress();

	boolean isLogin_91();

	boolean intoTestType();

}
