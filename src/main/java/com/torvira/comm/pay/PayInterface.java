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
 * Suppresses deprecation warnings, since payAsyn_alipay takes android.app.ProgressDialog.
 */
@SuppressWarnings("deprecation")
public interface PayInterface {

	public abstract int initPayComm(int appid, Context context, String ApiID,
			String ApiKey);

	public abstract void NdEnterCenterOf91(final int flag, final Context c);

	
	public abstract void InitSelf(Context context, Bundle savedInstanceState);
	public abstract void InitSelfForPad(Context context, Bundle savedInstanceState);
	/**
	 * 初始化充值卡充值的pos机地址
	 * 
	 * @param pos
	 *            获取pos机的地址
	 */
	public abstract void initPOS(final String pos);

	/**
	 * Same as the overload below except for the extra delaySeconds argument.
	 */
	public abstract void NdEnterPlatf(int apiType, Context context,
			Handler mhandler, int appid, String T_ID, String T_KEY,
			int delaySeconds, Goods goods, long g1AccountId, int pT);

	/**
	 * 进入指定 的 服
	 */
	public abstract void NdEnterPlatf(int apiType, Context context,
			Handler mhandler, int appid, String T_ID, String T_KEY, Goods goods,
			long g1AccountId, int pT);

	/**
	 * 传入方式 （静态网络联网用法）
	 */
	public abstract void NdEnterPlatNew(final Context context, int ApiType,
			int appid, String T_ID, String T_KEY, int delaySeconds, String fid,
			String ip, int port);

	/**
	 * 销毁资源
	 */
	public abstract void destroy();

	public abstract boolean isPaySuccess(int appId, String ApiKey,
			String ApiId, int apiType, GoodsInfo goodsinfo, Order order,
			Context context, Handler mhandler);

	/**
	 * 发起91计费
	 */
	public abstract int payAsyn_91(int apiType, Context c, Handler mhandler,
			NdBuyInfo b);

	/**
	 * 支付宝支付
	 */
	public abstract void payAsyn_alipay(int paymentType, Context context,
			Handler mhandler, ProgressDialog pd, String str);

	/**
	 * cnmm计费
	 */
	public abstract void payAsyn_CNMM(final String str, int apiType,
			Handler mhandler);

	public abstract void loginPayComm(int backCommKey, Context context,
			Handler handler);

	public abstract void ndAppVersionUpdate(final Context c);

	/**
	 * 注册登出监听事件
	 * 
	 * @param context
	 */
	public abstract void ndLogout(Context context);

	/**
	 * Unlike NoticeService.NoticeMultimodel, this takes no callback string.
	 */
	public abstract void NoticeMultimodel(int appid, String T_KEY,
			String T_ID, int apiType, GoodsInfo goodsinfo, Order order,
			Context context, Handler iHandler, String outid);

	/**
	 * Takes T_KEY before T_ID, the same order as NoticeService.NoticeIAP.
	 */
	public abstract void noticeIAP(Context context, Handler mhandler,
			int AppId, String T_KEY, String T_ID, int apiType, String orderID,
			String PUID, String goodsid, String appleID, String paytype,
			String ordertype, String buynum, String total_fee);

	public abstract void set91IdandKey(String Id, String Key);

	public abstract boolean Isinit91Comm();

	public abstract void doCallbackisPay(int ret, String feeCode);

	public abstract void CheckNdVersion(Context c, int appid, String T_KEY, String T_ID, int apiType, Goods g, long accountid, int pT);

	/**
	 * Interface members are implicitly public abstract, so these last four match the explicitly
	 * marked ones.
	 */
	void isPayCallback(PayIsPayedCommBackListenner mPayIsPayedCommBackListenner);

	void OverProgress();

	boolean isLogin_91();

	boolean intoTestType();

}
