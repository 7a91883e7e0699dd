/*
 * Runs several in-app payment channels behind PayInterface: the NdCommplatform SDK (init, login,
 * pay, pay check, platform centre, version update), a MobileSecurePayer channel, mm.vending
 * Purchase SMS billing and UPOMP POS setup. Callers get results as Handler messages. Each
 * message's what is one of the int constants declared here, and any detail is in arg1 or obj.
 * While the Nd SDK is not initialised, entry points run newTask1 to get the app id and key, store
 * them with set91IdandKey, call initPayComm, and then run either a version check or a login. The
 * first instance that reaches an entry point becomes the static instance returned by
 * getPayManager.
 */
package com.torvira.comm.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.torvira.api.Get2Api;
import com.torvira.api.Get2ApiImpl;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.api.bean.Notice91;
import com.torvira.api.bean.Order;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.activity.PayTypeListActivity;
import com.torvira.comm.activity.PayTypeListActivityForPad;
import com.torvira.comm.pay.aplipay.util.BaseHelper;
import com.torvira.comm.pay.aplipay.util.MobileSecurePayHelper;
import com.torvira.comm.pay.aplipay.util.MobileSecurePayer;
import com.torvira.comm.pay.aplipay.util.Rsa;
import com.torvira.comm.pay.interfaces.PayIsPayedCommBackListenner;
import com.torvira.comm.util.InitResoures;
import com.torvira.comm.util.initTreaty.InitTreaty;
import com.torvira.control.LoadingDialog;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

import java.util.HashMap;

import mm.vending.OnBillingListener;
import mm.vending.OnLicenseListener;
import mm.vending.OnUnsubscribeListener;
import mm.vending.Purchase;

public class PayManager implements PayInterface {
	// for cnmm
	public static final String CNMM_LICENSE_BEFORE_STR = "正在申请身份凭证，请稍候...";
	public static final String CNMM_LICENSE_AFTER_STR = "申请身份凭证完成，鉴权中，请稍候...";
	/***************************************************************************/

	public static final int NOTICES_SUCC = 1;
	public static final int NOTICES_FAIL = NOTICES_SUCC + 1;

	/**
	 * Handler what codes. The derived ones work out to 1002 for OUT_OF_91APP_LISNET and 1101 to
	 * 1104 for the four licence codes. That keeps every code in this class apart from 1003, 1004,
	 * 1011, 1201/1202 and 2001 to 2003.
	 */
	public static final int ISINIT_AND_LOGIN91 = 1001;
	public static final int OUT_OF_91APP_LISNET = ISINIT_AND_LOGIN91 + 1;
	public static final int CANCAL_LOGIN_91 = 1004;
	public static final int CNMM_LICENSE_BEFORE = ISINIT_AND_LOGIN91 + 100; // 申请身份凭证之前
	public static final int CNMM_LICENSE_AFTER = CNMM_LICENSE_BEFORE + 1; // 申请身份凭证成功

	public static final int CNMM_LICENSE_FAIL = CNMM_LICENSE_AFTER + 1; // 申请身份凭证失败
	public static final int CNMM_LICENSE_SUCCESS = CNMM_LICENSE_FAIL + 1; // 身份凭证鉴权完成

	public static final int CNMM_BILL_SUCCESS = 1201; // 短信支付成功
	public static final int CNMM_BILL_FAIL = CNMM_BILL_SUCCESS + 1; // 支付失败

	public static final int FINISH_PAY_UI = 1003;

	public static final int GET_W3G_ST = 2003; // 获得ST后
	public static final int PAY_WO3G_SUCCESS = 2001; // 3g支付成功
	public static final int PAY_WO3G_FAIL = PAY_WO3G_SUCCESS + 1; // 3g支付失败

	public static final int PAYDONEABOUT91 = 1011; // 判断91支付是否成功
	public static final String PAY_INTENT_APPID = "APPID"; // intent参数的key常量
	public static final String PAY_INTENT_T_KEY = "T_KEY";
	public static final String PAY_INTENT_T_ID = "T_ID";
	public static final String PAY_INTENT_API_URL = "API_URL";
	public static final String PAY_INTENT_PUID = "PUID";
	public static final String PAY_INTENT_OBJ_TYPE = "OBJ_TYPE";
	public static final String PAY_INTENT_OBJ_ID = "OBJ_ID";

	public static final String PAY_INTENT_PAY_CLIENT = "PAY_CLIENT";
	public static final String PAY_INTENT_GOOD = "GOODS";
	public static final String PAY_INTENT_CID = "CID";
	public static final String PAY_INTENT_PAY_STR = "PAY_STR";
	public static final String PAY_INTENT_PAY_INT_STR = "PAY_INT_STR";
	/**
	 * Channel selectors compared by the init, login and pay methods: ALIPAY is 1, 91 is 2, CNMM is
	 * 5, POS is 6 and WO3G is 8.
	 */
	public static final int PAYCOMM_91 = 2; // 91
	public static final int PAYCOMM_ALIPAY = PAYCOMM_91 - 1; // 支付宝
	public static final int PAYCOMM_CNMM = PAYCOMM_91 + 3; // 短信
	public static final int PAYCOMM_POS = 6; // pos
	public static final int PAYCOMM_WO3G = 8;//沃商店;
	/**
	 * Choices for do91Type in NdEnterPlatNew. Any other value makes that method do nothing once
	 * the SDK is ready.
	 */
	public static final int Do91Type_EnterCenter = 1;
	public static final int Do91Type_Update = 2;

	/**
	 * Passed as the last argument of every Purchase built in initPayComm.
	 */
	private Boolean cacheLicense = true; // 是否缓存凭证
	/**
	 * Built only by initPayComm with PAYCOMM_CNMM. Until then payAsyn_CNMM does nothing.
	 */
	private Purchase purchase;


	/**
	 * Set to true only when the Nd SDK's initial returns 0. Once true, initPayComm skips
	 * re-initialising.
	 */
	private boolean init91App = false;
	/**
	 * Shared by the pay path in payAsyn_alipay, closeProgress and the listener from
	 * platformBackground. Whichever of them dismisses the dialog also resets this to null.
	 */
	private ProgressDialog mProgress = null;
	/**
	 * Static and filled by the first instance that reaches an entry point. Later instances do not
	 * replace it.
	 */
	private static PayInterface mPayPayInterface = null;
	/**
	 * Cached by platfromBackground so repeat calls reuse one listener. destroy clears it.
	 */
	private NdMiscCallbackListener.OnPlatformBackground onplatforback;
	public PayIsPayedCommBackListenner mpaycall;
	/**
	 * Empty until set91IdandKey runs. When both id91 and key91 are non-empty, newTask1 skips the
	 * server order and NdEnterPlatNew initialises directly.
	 */
	private String id91 = "";
	private String key91 = "";
	/**
	 * Maps status codes from the licence, billing and unsubscribe listeners to user texts, so the
	 * key type is Object. Filled by initMsgs during CNMM init.
	 */
	private HashMap<Object, String> msgMap = new HashMap<>();

	/**
	 * Stores one listener. doCallbackisPay forwards to it and does nothing while it is null.
	 */
	public void isPayCallback(PayIsPayedCommBackListenner mpaycall) {
		this.mpaycall = mpaycall;
	}

	public void doCallbackisPay(int resultCode, String orderId) {
		if (mpaycall != null)
			mpaycall.callBack(resultCode, orderId);
	}

	public NdBuyInfo creatOrderFromServer(int payType) {
		return new NdBuyInfo();
	}

	/**
	 * Acts only for PAYCOMM_91. Login code 0 posts ISINIT_AND_LOGIN91 and -12 (user cancelled)
	 * posts CANCAL_LOGIN_91. Any other code posts nothing, so the caller hears nothing back.
	 */
	public void loginPayComm(int paytype, Context context, final Handler handler) {
		if (paytype == PAYCOMM_91) {
			NdCommplatform.getInstance().ndLogin(context,
					new NdMiscCallbackListener.OnLoginProcessListener() {
						@Override
						public void finishLoginProcess(int code) {
							switch (code) {
							case 0:
								Message mes = new Message();
								mes.what = ISINIT_AND_LOGIN91;
								handler.sendMessage(mes);
								break;
							case -12:
								//用户取消登陆
								Message meg = new Message();
								meg.what = CANCAL_LOGIN_91;
								handler.sendMessage(meg);
								break;
							default:
								break;
							}
						}
					});
		}
	}

	/**
	 * Returns NOTICES_SUCC only when this call itself makes the SDK's initial return 0. A repeat
	 * call after a successful init leaves initResult at 0, the same value a failure returns. So
	 * does any flag other than 0. Appid must parse as an integer, or Integer.valueOf throws.
	 */
	public int initPayComm(int paytype, Context context, String Appid,
			String Appkey) {
		int initResult = 0;
		if (paytype == PAYCOMM_91) {
			if (!init91App) {
				NdAppInfo mndappinfo = new NdAppInfo();
				mndappinfo.setAppId(Integer.valueOf(Appid));
				mndappinfo.setAppKey(Appkey);
				mndappinfo.setCtx(context.getApplicationContext());
				int flag = NdCommplatform.getInstance().initial(
						0,
						mndappinfo);
				switch (flag) {
				case 0:
					init91App = true;
					initResult = NOTICES_SUCC;
					break;
				case -1:
					init91App = false;
					initResult = 0;
					break;
				}
			}
		}
		// Every CNMM call builds a new Purchase and refills msgMap. Refilling overwrites the same
		// keys, so the map does not grow. context must be an Activity for the cast.
		if (paytype == PAYCOMM_CNMM) {
			// 生成实例
			purchase = new Purchase((Activity) context, Appid,Appkey, cacheLicense);
			initMsgs();
		}
		return initResult;
	}

	private boolean isLogined() {
		return NdCommplatform.getInstance().isLogined();
	}

	/**
	 * The background listener is registered before paying, so leaving the platform mid-payment
	 * posts OUT_OF_91APP_LISNET and closes mProgress. Any paytype other than PAYCOMM_91 returns 0
	 * without calling the SDK.
	 */
	public int payAsyn_91(int paytype, Context context, Handler ihandler,
			NdBuyInfo order) {
		int result = 0;
		if (paytype == PAYCOMM_91) {
			platformBackground(ihandler);
			result = NdCommplatform.getInstance().ndUniPayAsyn(order, context,
					new NdMiscCallbackListener.OnPayProcessListener() {
						public void finishPayProcess(int code) {
						}
					});
		}
		return result;
	}

	/**
	 * The caller's dialog is stored first. If msp.pay reports it started, closeProgress dismisses
	 * that dialog and a new "正在支付" dialog takes its place. If detectMobile_sp is false the method
	 * returns silently. Exceptions become a toast.
	 */
	public void payAsyn_alipay(int paytype, Context context, Handler callback,
			ProgressDialog progressdialog, String RsaOrderInfo) {
		if (paytype == PAYCOMM_ALIPAY) {
			mProgress = progressdialog;
			boolean isMobile_spExist = new MobileSecurePayHelper(context)
					.detectMobile_sp();
			if (!isMobile_spExist)
				return;
			try {
				MobileSecurePayer msp = new MobileSecurePayer();
				boolean bRet = msp.pay(RsaOrderInfo, callback,
						1, (Activity) context);
				if (bRet) {
					closeProgress();
					mProgress = BaseHelper.showProgress(context, null, "正在支付", false,true);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(context, "支付异常！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The listener is built once and bound to the first non-cached handler passed in. Later calls
	 * re-register that same listener, so a different handler passed later gets no messages. Unlike
	 * platformBackground, it never touches mProgress.
	 */
	public void platfromBackground(final Handler mhandler) {
		if (onplatforback == null)
			onplatforback = new NdMiscCallbackListener.OnPlatformBackground() {
				@Override
				public void onPlatformBackground() {
					if (mhandler != null) {
						Message mes = new Message();
						mes.what = OUT_OF_91APP_LISNET;
						mhandler.sendMessage(mes);
					}
				}
			};
		NdCommplatform.getInstance().setOnPlatformBackground(onplatforback);
	}

	/**
	 * Switches the SDK to debug mode and always returns true.
	 */
	public boolean intoTestType() {
		NdCommplatform.getInstance().ndSetDebugMode(1);
		return true;
	}
	/**
	 * When the SDK is ready, this goes straight to the version update. Otherwise newTask1 runs
	 * with a null handler. After a successful init, the null handler makes newTask1 call
	 * ndAppVersionUpdate rather than log in.
	 */
	public void CheckNdVersion(Context context, int Appid, String T_KEY,
			String T_ID,int ApiType, Goods goods, long PUID, int CID) {
		if (mPayPayInterface == null)
			mPayPayInterface = this;
		if(InitTreaty.getPayManager().Isinit91Comm()){
			ndAppVersionUpdate(context);
		}else{
			InitResoures.INSTANCE
					.setCurrActivity(context);
			new newTask1(
					(Activity) context,
					InitResoures.INSTANCE.findviewbystr(
							"nskypayd_get_data_loading", "string"),
					InitResoures.INSTANCE.findviewbystr(
							"nskypayd_get_data_fail", "string"), goods,
					Appid, T_KEY, T_ID,ApiType, context, PUID, CID,
					null).execute(new Void[] { null });
		}
	}

	/**
	 * With errorCode 0, result 1 or 4 shows a failure toast and any other result shows nothing. A
	 * non-zero errorCode shows the network or server error toast.
	 */
	public void ndAppVersionUpdate(final Context context) {
		NdCommplatform.getInstance().ndAppVersionUpdate(context,
				new NdCallbackListener<Integer>() {

					public void callback(int errorCode, Integer v) {
						if(0 == errorCode) {
							switch(v) {
							case 1:
								Toast.makeText(context, "更新失败,未装SD卡！", Toast.LENGTH_LONG).show();
								break;
							case 4:
								Toast.makeText(context, "更新失败,新版本检测失败!", Toast.LENGTH_LONG).show();
								break;
							default:
								break;
							}
						} else {
							Toast.makeText(context, "网络异常或者服务端出错", Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	/**
	 * Returns true at once. The real outcome arrives later in the callback. A confirmed payment
	 * goes on to NoticeService.Notice91, which receives the handler. An unpaid order or any
	 * non-zero errorCode posts FINISH_PAY_UI with arg1 NOTICES_FAIL. order must be non-null.
	 */
	public boolean isPaySuccess(final int appid, final String T_KEY,
			final String T_ID,final int ApiType, final GoodsInfo goodsinfo, final Order order,
			final Context context, final Handler mhandler) {
		NdCommplatform.getInstance().ndCheckPaySuccess(order.getOrderId(),
				context, new NdCallbackListener<Boolean>() {

					public void callback(int errorCode, Boolean v) {
						switch (errorCode) {
						case 0:
							if (v) {
								// 支付成功
								NoticeService.Notice91(appid, T_KEY, T_ID,ApiType,
										goodsinfo, order, context, mhandler);
							} else {
								Message mes = new Message();
								mes.what = FINISH_PAY_UI;
								mes.arg1 = NOTICES_FAIL;
								mhandler.sendMessage(mes);
							}
							break;
						default:
							Message mes = new Message();
							mes.what = FINISH_PAY_UI;
							mes.arg1 = NOTICES_FAIL;
							mhandler.sendMessage(mes);
							// 支付失败
							break;
						}
					}
				});
		return true;
	}

	/**
	 * Makes a blocking server call on the calling thread. The goods price is sent in two argument
	 * slots. The server's message is logged, or the text "null" when there is no reply or no
	 * message.
	 */
	private void notice91(int appid, String T_KEY, String T_ID,int ApiType,
			GoodsInfo goodsinfo, Order order, Context context) {
		Get2Api server = new Get2ApiImpl();
		server.ApiInitialization(appid, T_KEY, T_ID,ApiType);
		Notice91 n = server.notice91(order.getAppid3PL(), "1", "", "", order
				.getOrderId(), "", goodsinfo.getGoodsId() + "", "", "",
				goodsinfo.getPrice(), goodsinfo.getPrice(), "", "1", "", order
						.getAppKey3PL());
		String msg = "null";
		if (null != n && null != n.getMsg()) {
			msg = n.getMsg();
		}
		Log.d("notice91", msg);
	}

	String sign(String signType, String content) {
		return Rsa.sign(content,"");
	}

	public boolean Isinit91Comm() {
		return init91App;
	}
	
	public boolean isLogin_91() {
		return isLogined();
	}

	/**
	 * Dismiss exceptions are printed rather than thrown, and the field is reset to null, so a
	 * second call does nothing.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void OverProgress() {
		closeProgress();
	}

	/**
	 * Builds a new listener on every call and replaces whatever the SDK held, including the cached
	 * one from platfromBackground. With a null handler, leaving the platform neither posts a
	 * message nor closes mProgress.
	 */
	public void platformBackground(final Handler ihandler) {
		NdCommplatform.getInstance().setOnPlatformBackground(
				new NdMiscCallbackListener.OnPlatformBackground() {
					@Override
					public void onPlatformBackground() {
						if (ihandler != null) {
							Message meg = new Message();
							meg.what = OUT_OF_91APP_LISNET;
							ihandler.sendMessage(meg);
							if (mProgress != null) {
								mProgress.dismiss();
								mProgress = null;
							}
						}
					}
				});
	}

	/**
	 * 初始化申请身份凭证的各种消息
	 */
	private void initMsgs() {
		// These texts become Message.obj in CNMMLicense and PayBackofCNMM. A code with no entry
		// falls back to the default text in that listener.
		msgMap.put(OnLicenseListener.StatusCode.SUCCEED, "授权验证通过(该业务已订购)");

		msgMap.put(OnLicenseListener.StatusCode.COPYRIGHT_VALIDATE_FAIL, "鉴权失败：版权声明校验失败");
		msgMap.put(OnLicenseListener.StatusCode.COPYRIGHT_PARSE_FAIL, "鉴权失败：版权声明解析失败");
		msgMap.put(OnLicenseListener.StatusCode.COPYRIGHT_NETWORK_FAIL, "鉴权失败：版权检查网络异常");
		msgMap.put(OnLicenseListener.StatusCode.COPYRIGHT_NOT_FOUND, "鉴权失败：无法获得版权声明");

		msgMap.put(OnLicenseListener.StatusCode.AUTH_NOT_DOWNLOAD, "您使用的程序不是移动应用商城下载的正式版本，请登录移动应用商城http://mm.10086.cn/，或使用MM客户端下载");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_VALIDATE_FAIL, "鉴权失败：授权信息校验失败");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_PARSE_FAIL, "鉴权失败：授权信息解析失败");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_NETWORK_FAIL, "鉴权失败：授权检查网络错误");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_NOT_FOUND, "尚未该订购业务");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_FORBIDDEN, "鉴权失败：该业务已禁止订购");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_FROZEN, "鉴权失败：订购关系已暂停");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_PAYCODE_ERROR, "鉴权失败：计费点不存在");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_NO_AUTHORIZATION, "鉴权失败：该能力未被授权");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_CSSP_BUSY, "鉴权失败：系统忙，请稍候再试");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_OTHER_ERROR, "鉴权失败：系统内部错误");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_INVALID_USER, "鉴权失败：用户身份验证失败, 请重试");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_INVALID_APP, "鉴权失败：应用身份验证失败");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_LICENSE_ERROR, "鉴权失败：授权文件制作失败");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_INVALID_SIGN, "鉴权失败：数字签名错误");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_NO_ABILITY, "鉴权失败：能力不存在");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_NO_APP, "鉴权失败：应用不存在");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_TIME_LIMIT, "计费点尚在订购保护期内，请稍候再订购");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_UNDEFINED_ERROR, "鉴权失败：未定义错误");
		msgMap.put(OnLicenseListener.StatusCode.AUTH_SDK_ERROR, "鉴权失败：SDK内部错误");

		msgMap.put(OnLicenseListener.StatusCode.SUBSCRIBER_NOT_CMCC, "非移动用户，不能使用该业务");
		msgMap.put(OnLicenseListener.StatusCode.SUBSCRIBER_NOT_IDENTIFIED, "用户身份无法识别(申请安全凭证失败)");
		msgMap.put(OnLicenseListener.StatusCode.SUBSCRIBER_INIT_FAILURE, "用户身份无法识别(安全凭证初始化失败，可能没有SIM卡)");
		msgMap.put(OnLicenseListener.StatusCode.SUBSCRIBER_IDENTIFY_TIMEOUT, "用户身份识别超时(请检查网络连接)");

		// Billing相关
		msgMap.put(OnBillingListener.StatusCode.SUCCEED, "订购成功");

		msgMap.put(OnBillingListener.StatusCode.BILL_PARSE_FAIL, "订购失败：订购结果解析失败");
		msgMap.put(OnBillingListener.StatusCode.BILL_NETWORK_FAIL,
				"订购失败：订购请求网络错误");
		msgMap.put(OnBillingListener.StatusCode.BILL_INTERNAL_FAIL,
				"订购失败：订购系统内部错误");
		msgMap.put(OnBillingListener.StatusCode.BILL_PW_FAIL, "订购失败：支付密码错误");
		msgMap.put(OnBillingListener.StatusCode.BILL_INVALID_SESSION,
				"订购失败：当前会话无效(超过重试次数)");
		msgMap.put(OnBillingListener.StatusCode.BILL_CSSP_BUSY, "订购失败：系统忙，请稍候再试");
		msgMap.put(OnBillingListener.StatusCode.BILL_INVALID_APP, "订购失败：应用身份验证失败");
		msgMap.put(OnBillingListener.StatusCode.BILL_LICENSE_ERROR,
				"订购失败：制作授权文件错误");
		msgMap.put(OnBillingListener.StatusCode.BILL_INVALID_SIGN, "订购失败：数字签名不正确");
		msgMap.put(OnBillingListener.StatusCode.BILL_NO_ABILITY, "订购失败：请求能力不存在");
		msgMap.put(OnBillingListener.StatusCode.BILL_NO_APP, "订购失败：应用不存在");
		msgMap.put(OnBillingListener.StatusCode.BILL_UNDEFINED_ERROR,
				"订购失败：未定义错误");
		msgMap.put(OnBillingListener.StatusCode.BILL_SDK_ERROR,
				"订购失败：SDK内部错误");
		msgMap.put(OnBillingListener.StatusCode.BILL_INVALID_USER,
				"订购失败：身份验证失败, 请重试");
		msgMap.put(OnBillingListener.StatusCode.BILL_INVALID_LICENSE,
				"订购失败：返回的授权文件无效");
		msgMap.put(OnBillingListener.StatusCode.ORDERCOUNT_LIMIT,
				"订购失败：超过订购数量限制");
		msgMap.put(OnBillingListener.StatusCode.BILL_CANCEL_FAIL, "订购已取消");

		// 退订相关
		msgMap.put(OnUnsubscribeListener.StatusCode.SUCCEED, "退订成功");

		msgMap.put(OnUnsubscribeListener.StatusCode.UNSUB_FORBIDDEN,
				"退订失败：该业务无法退订");
		msgMap.put(OnUnsubscribeListener.StatusCode.UNSUB_NO_ORDER,
				"退订失败：该业务未订购");
		msgMap.put(OnUnsubscribeListener.StatusCode.UNSUB_INTERNAL_ERROR,
				"退订失败：系统内部错误");
		msgMap.put(OnUnsubscribeListener.StatusCode.NETWORK_FAIL, "退订失败：网络错误");
		msgMap.put(OnUnsubscribeListener.StatusCode.PARSE_FAIL, "退订失败：解析错误");
		msgMap.put(OnUnsubscribeListener.StatusCode.SDK_ERROR,
				"退订失败：SDK内部错误");
		msgMap.put(OnUnsubscribeListener.StatusCode.SUBSCRIBER_NOT_IDENTIFIED,
				"退订失败：没有身份凭证，请重新鉴权");
		msgMap.put(
				OnUnsubscribeListener.StatusCode.SUBSCRIBER_INIT_FAILURE,
				"退订失败：凭证初始化失败，可能没有SIM卡");
	}

	/**
	 * Returns null until some instance has run InitSelf, InitSelfForPad, CheckNdVersion, an
	 * NdEnterPlatf overload or NdEnterPlatNew.
	 */
	public static PayInterface getPayManager() {
		return mPayPayInterface;
	}

	/**
	 * Opens the pay-type list with the caller's bundle as extras. InitSelfForPad does the same
	 * with the pad activity.
	 */
	public void InitSelf(Context context, Bundle mbundle) {
		if (mPayPayInterface == null)
			mPayPayInterface = this;
		Intent intent = new Intent();
		intent.setClass(context, PayTypeListActivity.class);
		intent.putExtras(mbundle);
		context.startActivity(intent);
	}
	
	public void InitSelfForPad(Context context, Bundle mbundle) {
		if (mPayPayInterface == null)
			mPayPayInterface = this;
		Intent intent = new Intent();
		intent.setClass(context, PayTypeListActivityForPad.class);
		intent.putExtras(mbundle);
		context.startActivity(intent);
	}
	/**
	 * Does nothing when no one is logged in. Otherwise it passes 1 to ndLogout when auto-login is
	 * on, and 0 when it is off.
	 */
	public void ndLogout(Context context) {
		if (NdCommplatform.getInstance().isLogined()) {
			if (NdCommplatform.getInstance().isAutoLogin(context)) {
				NdCommplatform.getInstance().ndLogout(
						1, context);
			} else {
				NdCommplatform.getInstance().ndLogout(
						0, context);
			}
		}
	}

	/**
	 * When the SDK is ready, this opens the platform without checking login, unlike the overload
	 * without ApiType. Otherwise newTask1 runs with this handler, and after init it logs in if
	 * nobody is logged in.
	 */
	public void NdEnterPlatf(int nFlag, Context context, Handler handler,
			int Appid, String T_KEY, String T_ID,int ApiType, Goods goods,
			long PUID, int CID) {
		if (mPayPayInterface == null)
			mPayPayInterface = this;
		if(InitTreaty.getPayManager().Isinit91Comm()){
			NdCommplatform.getInstance().ndEnterPlatform(nFlag, context);
		}else{
				InitResoures.INSTANCE
						.setCurrActivity(context);
				new newTask1(
						(Activity) context,
						InitResoures.INSTANCE.findviewbystr(
								"nskypayd_get_data_loading", "string"),
						InitResoures.INSTANCE.findviewbystr(
								"nskypayd_get_data_fail", "string"), goods,
						Appid, T_KEY, T_ID,ApiType, context, PUID, CID, handler)
						.execute(new Void[] { null });
		}
	}
	
	/**
	 * Has three paths. If the SDK is ready, it acts on do91Type. If an id and key are already
	 * stored, it initialises with them and then acts, whatever initPayComm returned. Otherwise it
	 * asks NoticeService.getStaticWord to fetch what it needs, passing do91Type along.
	 */
	public void NdEnterPlatNew(Context context, int Flag, int appid, String T_KEY,
			String T_ID,int apiType, String type, String code, int do91Type) {
		if (mPayPayInterface == null)
			mPayPayInterface = this;
		if(InitTreaty.getPayManager().Isinit91Comm()){
			switch (do91Type) {
			case Do91Type_EnterCenter:
				NdCommplatform.getInstance().ndEnterPlatform(Flag, context);
				break;
			case Do91Type_Update:
				ndAppVersionUpdate(context);
				break;
			}
		}else{
			if (!TextUtils.isEmpty(id91) && !TextUtils.isEmpty(key91)) {
					InitTreaty.getPayManager().initPayComm(
							PayManager.PAYCOMM_91, context,id91, key91);
					switch (do91Type) {
					case Do91Type_EnterCenter:
						NdCommplatform.getInstance().ndEnterPlatform(Flag, context);
						break;
					case Do91Type_Update:
						ndAppVersionUpdate(context);
						break;
					}
			}else{
				InitResoures.INSTANCE.setCurrActivity(context);
				NoticeService.getStaticWord(context, appid, T_KEY, T_ID, apiType, type,
						code, do91Type);
			}
		}
	}
	
	/**
	 * When the SDK is ready but nobody is logged in, this starts a login and reports through the
	 * handler instead of opening the platform. The newTask1 constructor used here leaves ApiType
	 * at 0.
	 */
	public void NdEnterPlatf(int nFlag, Context context, Handler handler,
			int Appid, String T_KEY, String T_ID, Goods goods,
			long PUID, int CID) {
		if (mPayPayInterface == null)
			mPayPayInterface = this;
		if (InitTreaty.getPayManager().Isinit91Comm()) {
			if (InitTreaty.getPayManager().isLogin_91()) {
				NdCommplatform.getInstance().ndEnterPlatform(nFlag, context);
			} else {
				InitTreaty.getPayManager().loginPayComm(PayManager.PAYCOMM_91,
						context, handler);
			}
		} else {
			InitResoures.INSTANCE.setCurrActivity(context);
			new newTask1(
					(Activity) context,
					InitResoures.INSTANCE.findviewbystr(
							"nskypayd_get_data_loading", "string"),
					InitResoures.INSTANCE.findviewbystr(
							"nskypayd_get_data_fail", "string"), goods,
					Appid, T_KEY, T_ID, context, PUID, CID, handler)
					.execute(new Void[] { null });
		}
	}

	public void NdEnterCenterOf91(int nFlag, Context context) {
		NdCommplatform.getInstance().ndEnterPlatform(nFlag, context);
	}

	/**
	 * Clears the cached listener and removes the SDK's background listener. A later
	 * platfromBackground call then builds a fresh listener for its handler.
	 */
	public void destroy() {
		if (onplatforback != null)
			onplatforback = null;
		NdCommplatform.getInstance().setOnPlatformBackground(null);
	}

	/**
	 * Needs an earlier initPayComm with PAYCOMM_CNMM, or nothing happens and nothing is posted.
	 * Licence progress and the billing result both post to the same handler.
	 */
	public void payAsyn_CNMM(String paycode,int count, Handler handler) {
		if (purchase != null)
			purchase.checkAndOrder(paycode,count, new CNMMLicense(handler),
					new PayBackofCNMM(handler));
	}

	/**
	 * The before and after messages carry no obj. On finish, success posts CNMM_LICENSE_SUCCESS
	 * (1104) and any other code posts CNMM_LICENSE_FAIL (1103). Either way obj is the msgMap text
	 * for the code, for example AUTH_FROZEN gives its frozen-order text, or the fallback text when
	 * there is no entry.
	 */
	private class CNMMLicense implements OnLicenseListener {
		private Handler handler;

		public CNMMLicense(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onAfterApply() {
			handler.obtainMessage(CNMM_LICENSE_AFTER).sendToTarget();
		}

		@Override
		public void onBeforeApply() {
			handler.obtainMessage(CNMM_LICENSE_BEFORE).sendToTarget();
		}

		@Override
		public void onLicenseFinish(StatusCode code) {
			if (code.equals(StatusCode.SUCCEED)) {
				handler.obtainMessage(
						CNMM_LICENSE_SUCCESS,
						msgMap.containsKey(code) ? msgMap.get(code) : "授权验证通过(该业务已订购)")
						.sendToTarget();
			} else {
				handler.obtainMessage(CNMM_LICENSE_FAIL,
						msgMap.containsKey(code) ? msgMap.get(code) : "授权失败！")
						.sendToTarget();
			}
		}

	}

	/**
	 * Success posts CNMM_BILL_SUCCESS (1201) with no obj. Any other code posts CNMM_BILL_FAIL
	 * (1202) with the msgMap text, or "支付异常！" when the code has no entry.
	 */
	private class PayBackofCNMM implements OnBillingListener {
		private Handler handler;

		public PayBackofCNMM(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onBillingFinish(StatusCode code) {
			if (code.equals(StatusCode.SUCCEED)) {
				handler.obtainMessage(CNMM_BILL_SUCCESS).sendToTarget();
			} else {
				handler.obtainMessage(CNMM_BILL_FAIL,
						msgMap.containsKey(code) ? msgMap.get(code) : "支付异常！")
						.sendToTarget();
			}
		}
	}

	/**
	 * doInBackground produces an Order and doStuffWithResult acts on it. A null handler means
	 * version-update mode and a non-null handler means login mode.
	 */
	private class newTask1 extends LoadingDialog<Void, Order> {
		private Goods goods;
		private int appid;
		private String T_KEY;
		private String T_ID;
		private Context context;
		private Handler handler;
		private long PUID;
		private int CID;
		/**
		 * Stays 0 when the constructor without Apitype is used.
		 */
		private int  ApiType=0;
		public newTask1(Activity activity, int loadingMsgId, int failMsgId, Goods goods,
				int appid, String T_KEY, String T_ID, Context context,
				long PUID, int CID, Handler handler) {
			super(activity, loadingMsgId, failMsgId);
			this.goods = goods;
			this.appid = appid;
			this.T_KEY = T_KEY;
			this.T_ID = T_ID;
			this.context = context;
			this.PUID = PUID;
			this.CID = CID;
			this.handler = handler;
		}
		public newTask1(Activity activity, int loadingMsgId, int failMsgId, Goods goods,
				int appid, String T_KEY, String T_ID,int Apitype, Context context,
				long PUID, int CID, Handler handler) {
			super(activity, loadingMsgId, failMsgId);
			this.goods = goods;
			this.appid = appid;
			this.T_KEY = T_KEY;
			this.T_ID = T_ID;
			this.context = context;
			this.PUID = PUID;
			this.CID = CID;
			this.handler = handler;
			this.ApiType=Apitype;
		}

		@Override
		public Order doInBackground(Void... params) {
			Get2Api server = new Get2ApiImpl();
			server.ApiInitialization(appid, T_KEY, T_ID,ApiType);

			Order mOrder ;

			// goods needs at least one GoodsInfo entry here.
			GoodsInfo goodinfo = goods.getGoodsInfo().get(0);

			goodinfo.getType();
			goods.getName();
			goods.getSynopsis();
			goodinfo.getPrice();
			int orderType = 1;
			String subject = "demo";
			String body = "demo";
			String totalFee = "0.04";
			// 已有91的id和key时直接使用，不再向服务器下单
			if(!TextUtils.isEmpty(id91)&&!TextUtils.isEmpty(key91)){
				// Code 1 makes doStuffWithResult accept this order just as it accepts a server
				// order.
				mOrder = new Order();
				mOrder.setCode(1);
				mOrder.setAppid3PL(id91);
				mOrder.setAppKey3PL(key91);
			}else{
				// Asks the server for a PAYCOMM_91 order keyed by the phone's unique id. A null
				// result ends in the failure toast.
				mOrder = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(context), PUID, CID, goods.getId(),
					 -100, -100, PAYCOMM_91, orderType,subject,body, totalFee);
			}
			return mOrder;
		}

		@Override
		public void doStuffWithResult(Order order) {
			// The order is accepted only with code 1 and a non-empty 3PL id and key. The pair is
			// stored first, so later entry points can skip the server.
			if (order != null && order.getCode() == 1) {
				if (order.getAppid3PL() != null && !order.getAppid3PL().equals("")
						&& order.getAppKey3PL() != null
						&& !order.getAppKey3PL().equals("")) {
					set91IdandKey(order.getAppid3PL(), order.getAppKey3PL());
					int initok = InitTreaty.getPayManager().initPayComm(
							PayManager.PAYCOMM_91, context,order.getAppid3PL(), order.getAppKey3PL());
					if (initok == NOTICES_SUCC) {
						if (handler == null) {
							ndAppVersionUpdate(context);
						} else {
							if (!InitTreaty.getPayManager().isLogin_91()) {
								InitTreaty.getPayManager().loginPayComm(
										PayManager.PAYCOMM_91, context,handler);
							}
						}
					} else if (initok == 0) {
						Toast.makeText(context, "初始化91平台失败",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "初始化91平台失败", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(context, "初始化91平台失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sends one 91 notice using the first GoodsInfo's price in two slots and the order's create
	 * time and key. It always returns null, and its result step does nothing.
	 */
	private class newTask2 extends LoadingDialog<Void, Boolean> {
		private Goods goods;
		private int appid;
		private String T_KEY;
		private String T_ID;
		private Order order;

		public newTask2(Activity activity, int loadingMsgId, int failMsgId,
				int appid, String T_KEY, String T_ID, Goods goods, Order order) {

			super(activity, loadingMsgId, failMsgId);
			this.appid = appid;
			this.T_KEY = T_KEY;
			this.T_ID = T_ID;
			this.goods = goods;
			this.order = order;
		}

		@Override
		public Boolean doInBackground(Void... params) {
			Get2Api server = new Get2ApiImpl();
			server.ApiInitialization(appid, T_KEY, T_ID);
			server.notice91(String.valueOf(appid), "", "", "", "", "", goods
					.getId()
					+ "", goods.getName(), "", goods.getGoodsInfo().get(0)
					.getPrice(), goods.getGoodsInfo().get(0).getPrice(), goods
					.getName(), "1", order.getCreatetime(), order.getAppKey3PL());
			return null;
		}

		@Override
		public void doStuffWithResult(Boolean result) {
		}
	}

	/**
	 * Passes every argument on to NoticeService.NoticeIAP unchanged.
	 */
	@Override
	public void noticeIAP(Context context, Handler mhandler, int AppId, String ApiKey, String ApiId,int apiType,
			String orderID,String PUID, String goodsid, String appleID, String paytype,
			String ordertype, String buynum,String total_fee) {
		NoticeService.NoticeIAP(context, mhandler, AppId, ApiKey,  ApiId, apiType, orderID, PUID,goodsid, appleID,
				paytype, ordertype, buynum, total_fee);
	}

	/**
	 * The package name is set before UPOMP.init runs.
	 */
	@Override
	public void initPOS(String myPKG) {
		Utils.setPackageName(myPKG);
		UPOMP.init();
	}
	
	/**
	 * Makes a blocking server call on the calling thread, using goodsinfo's price in two slots,
	 * the order id and outid. The response is discarded and nothing is posted to iHandler.
	 */
	@Override
	public void NoticeMultimodel(final int appid, final String T_KEY,
			final String T_ID, final int apiType, final GoodsInfo goodsinfo,
			Order order, final Context context,final Handler iHandler, final String outid) {
		Get2Api server = new Get2ApiImpl();
		server.ApiInitialization(appid, T_KEY, T_ID, apiType);
		server.noticeMultimodel(String.valueOf(appid), "", "",
				order.getOrderId(), outid, goodsinfo.getGoodsId() + "", "", "", goodsinfo
						.getPrice(), goodsinfo.getPrice(), "", "1", "", order
						.getAppKey3PL());
	}

	/**
	 * Stores the pair that newTask1 and NdEnterPlatNew check before contacting the server.
	 */
	@Override
	public void set91IdandKey(String id, String key) {
		this.id91 = id;
		this.key91 = key;
	}
}
