/*
 * Shows a pad-sized dialog that lists payment channels for one goods item and runs the chosen
 * channel when the pay button is pressed. onCreate reads the goods, user and app identifiers from
 * the intent extras, turns the channel string into list rows, and wires the buttons and one shared
 * Handler. Each do... method either reuses an order cached in HashOrder under its channel number
 * or starts a LoadingDialog task that requests one from Get2Api. The matching payAbout... method
 * then hands that order to PayManager or a billing library. Results come back as Handler messages,
 * or through UPOMP.getPayResult in onResume, and many of them end by reporting a code through
 * doCallbackisPay and finishing.
 */
package com.torvira.comm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.infinit.MultimodeBilling.MutimodeBillingPulgin;
import com.infinit.MultimodeBilling.network.UpdateBalance;
import com.nd.commplatform.entry.NdBuyInfo;
import com.torvira.api.Get2Api;
import com.torvira.api.Get2ApiImpl;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.api.bean.GoodsOutInfo;
import com.torvira.api.bean.Order;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.activity.adapter.PayTypeAdapterForPad;
import com.torvira.comm.bean.GoodsType;
import com.torvira.comm.pay.ImplKeyAndId;
import com.torvira.comm.pay.NoticeService;
import com.torvira.comm.pay.PayManager;
import com.torvira.comm.pay.PayStr;
import com.torvira.comm.pay.PayWo3Gimpl;
import com.torvira.comm.pay.aplipay.util.ResultChecker;
import com.torvira.comm.pay.pos.ParseXml;
import com.torvira.comm.util.InitResoures;
import com.torvira.comm.util.initTreaty.InitTreaty;
import com.torvira.control.LoadingDialog;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class PayTypeListActivityForPad extends Activity {
	
	/**
	 * Log tag, used only by PayListitemClick.
	 */
	private static final String TAG = "PayTypeListActivityForPad";
	
	/**
	 * T_KEY and T_ID come from the extras and are passed unchanged to Get2Api initialisation and
	 * to every PayManager call that takes them.
	 */
	private String T_KEY;

	private String T_ID;
	
	/**
	 * Created lazily; always read it through getApiManager, never directly.
	 */
	private Get2Api mApiInterface;
	
	/**
	 * User id sent with every order request, and sent as a string with noticeIAP.
	 */
	private long PUID;
	
	private Goods goods;
	
	private int appid;
	
	private int CID;
	
	/**
	 * When true, the handler replaces every incoming message's obj with a fixed sample result
	 * string before dispatching.
	 */
	private boolean isTest = false;
	
	/**
	 * Orders keyed by the channel number passed to getOrder: newTask1 stores key 1, newTask2 key
	 * 2, newTask5 key 5, newTask6 key 6 and newTask7 key 8. A later press on the same channel
	 * reuses the cached order instead of requesting a new one. The handler and onResume read these
	 * keys back to report the order id.
	 */
	private HashMap<Integer, Order> HashOrder = new HashMap<Integer, Order>();
	
	/**
	 * Stays null until addHandler runs at the end of onCreate; it is passed to PayManager and the
	 * billing classes as their reply channel.
	 */
	private Handler iHandler;
	
	
	/**
	 * The single progress dialog shared by every channel. showProgressDialog creates it or reuses
	 * it, and closeProgress dismisses it and sets it to null so the next show builds a fresh one.
	 */
	private ProgressDialog mProgress = null;
	
	private RadioGroup mradiogroupType;		//支付方式列表
	
	/**
	 * Maps RadioButton view ids to their GoodsInfo, filled by createPaytype.
	 */
	HashMap<Integer, GoodsInfo> radiobuttonInfo=new HashMap<Integer, GoodsInfo>();
	
	/**
	 * Set by doPayCNMM or doPayWo3G from the matching GoodsOutInfo; the 1201 handler case sends
	 * this field and payType with noticeIAP.
	 */
	private String outId;
	
	private int payType;
	
	/**
	 * createRadiotype splits this value on "," and then on "@". When PAY_INT_STR is present,
	 * analyticPayType overwrites it.
	 */
	private String paytypeStr;		//支付方式列表(格式：名称@类型ID,名称@类型ID...)
	
	private String paytypeIntStr; //老接口支付方式列表
	
	/**
	 * Entries of paytypeStr, each in the form "name@id".
	 */
	private String[] types;
	
	private int mPayClient = 0;
	
	/**
	 * objtype and objid stay at -100 when the extras lack them; either way they are forwarded to
	 * getOrder unchanged.
	 */
	private int objtype = -100;
	
	private int objid = -100;
	
	/**
	 * Extras key under which payAboutPOS passes the order XML to SplashActivity.
	 */
	private String interStr="xml";	
	
	private ImageView back;		//关闭按钮
	
	private ImageView truepay;   //支付按钮
	
	private ListView paylist;		//支付方式列表
	
	private TextView GoodsName;
	
	private TextView GoodsSynopsis;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InitResoures.INSTANCE.setCurrActivity(this);
		// Every layout, id, drawable, style and string in this class is looked up by name through
		// InitResoures rather than through generated ids.
		setContentView(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_dialog", "layout"));
		Intent intent = this.getIntent();
		// The extras must be present, because bundle is dereferenced without a null check. Each
		// key is optional, and a missing key leaves the field at its default (null, 0 or -100).
		Bundle bundle = intent.getExtras();
		if (bundle.containsKey("GOODS")) {
			goods = (Goods) bundle.getSerializable("GOODS");
		}
		if (bundle.containsKey("PUID")) {
			PUID = bundle.getLong("PUID");
		}
		if (bundle.containsKey("CID")) {
			CID = bundle.getInt("CID");
		}
		if (bundle.containsKey("APPID")) {
			appid = bundle.getInt("APPID");
		}
		if (bundle.containsKey("T_KEY")) {
			T_KEY = bundle.getString("T_KEY");
		}
		if (bundle.containsKey("T_ID")) {
			T_ID = bundle.getString("T_ID");
		}
		if (bundle.containsKey("PAY_STR")) {
			paytypeStr = bundle.getString("PAY_STR");
		}
		if (bundle.containsKey("PAY_INT_STR")) {
			paytypeIntStr = bundle.getString("PAY_INT_STR");
		}
		if (bundle.containsKey("PAY_CLIENT")) {
			mPayClient = bundle.getInt("PAY_CLIENT");
		}
		if (bundle.containsKey("OBJ_TYPE")) {
			objtype = bundle.getInt("OBJ_TYPE");
		}
		if (bundle.containsKey("OBJ_ID")) {
			objid = bundle.getInt("OBJ_ID");
		}
		
		// analyticPayType may call finish, which does not stop onCreate. The isFinishing check
		// keeps views and listeners from being wired on an activity that is already closing.
		analyticPayType();
		if (isFinishing()) return;
		// addControlEvent must run first, because createRadiotype sets the adapter on paylist. The
		// handler is only needed later, when a click starts a payment.
		addControlEvent();
		addHandler();
		
	}
	
	/**
	 * Used only when the old-interface string is non-empty. PayStr.creatPayStr converts it into
	 * the "name@id" form and replaces PAY_STR. An empty result shows a tip and finishes; otherwise
	 * PAY_STR is kept as given.
	 */
	private void analyticPayType() {
		if (paytypeIntStr != null && !paytypeIntStr.equals("")) {
			paytypeStr = PayStr.creatPayStr(paytypeIntStr);
			if (paytypeStr == null || paytypeStr.equals("")) {
				showTip("支付平台为空！");
				finish();
			}
		}
	}
	
	
	/**
	 * Builds and initialises the API object once, with appid, T_KEY, T_ID and mPayClient, so the
	 * extras must already be read. The tasks call it from doInBackground.
	 */
	public Get2Api getApiManager() { 
		if (mApiInterface == null) { 
			mApiInterface = new Get2ApiImpl();
			mApiInterface.ApiInitialization(appid, T_KEY, T_ID, mPayClient); 
		}
		return mApiInterface; 
	} 
	
	
	/**
	 * 显示提示信息
	 * 
	 * @param msg
	 *            提示信息
	 */
	public void showTip(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Overload that takes a string resource id instead of text.
	 */
	public void showTip(int iRes) {
		Toast.makeText(this, iRes, Toast.LENGTH_SHORT).show();
	}

	
	
	/**
	 * Every message's obj is cast to String, so senders must put a String or null there. Each case
	 * then decides whether to report through doCallbackisPay, show a dialog, or continue a
	 * channel.
	 */
	private void addHandler(){
		iHandler=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String strRet = (String) msg.obj;
				// In test mode the real payload is discarded, whatever msg.what is.
				if (isTest) {
					strRet = "resultStatus={9000};memo={付款成功。};result={partner=\"PARTNER_ID\"&seller=\"PARTNER_ID\"&out_trade_no=\"258\"&subject=\"谭维维新发专辑《3》\"&body=\"1.我，2.在那遥远的地方，3.艳阳天，4.混蛋，5.睡吧宝贝，6.尘埃，7.想见（共7首）\"&total_fee=\"0.01\"&notify_url=\"http://pay.example:8808/appclient/AliPay_callback.htm\"&success=\"true\"&sign_type=\"RSA\"&sign=\"SeaNan1EsA/FF4NL0uHnqbi+n6HnWD15pRtl2FZazbCf7jpH3Z3fGboUq9IcqLzMdsexQIpgryS4bYRqMo9pQiDNAbWaj5tAyljXSOOcsZGxT2M9HPlcDdF4TZUbQsZvOoy1hFTdyIiC3WTj8sz8fNvhVHjPHw/HOo1tVAq4T/Y=\"}";
				}
				switch (msg.what) {
				// Parses a result of the form key={value};...; and uses the order cached under key
				// 1, which is the one newTask1 stored before payAboutAlipay.
				case 1: {
					try {
						String memo = "memo=";
						// The memo is the text between "memo=" and ";result=". For
						// "resultStatus={9000};memo={ok};result={...}" this gives "{ok}". If
						// ";result=" is absent, indexOf returns -1 and substring throws, which
						// sends control to the catch block.
						int imemoStart = strRet.indexOf("memo=");
						imemoStart += memo.length();
						int imemoEnd = strRet.indexOf(";result=");
						memo = strRet.substring(imemoStart, imemoEnd);
						ResultChecker resultChecker = new ResultChecker(strRet);
						int retVal = resultChecker.checkSign();
						// Success needs all three conditions: getCheckInt is 9000, isPayOk is
						// true, and checkSign returned neither 0 nor 1. Only then is 1011 reported
						// with the key-1 order id and the activity finished.
						switch ((resultChecker.getCheckInt())) {
						case 9000: 
							if (resultChecker.isPayOk() && retVal != 1 && retVal != 0) {
								memo.replace("{", "").replace("}", "");
								InitTreaty.getPayManager().doCallbackisPay(1011, HashOrder.get(1).getOrderId());			
								finish();
							} else {
								// Under status 9000, a checkSign result of 0 or 1 shows a
								// dismiss-only alert and keeps the activity open. Other failures
								// under 9000 show nothing.
								if (retVal == 1 || retVal == 0) {
									new AlertDialog.Builder(
											PayTypeListActivityForPad.this)
											.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable"))
											.setMessage("支付异常！").setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
														}
													}).show();
								}
								
							}
							
							break;
							

						// Any other status shows the memo with its braces removed. An empty memo
						// shows the bare message. For example, "{cancelled}" becomes
						// "支付异常,cancelled".
						default:
							memo = memo.replace("{", "");
							memo = memo.replace("}", "");
							new AlertDialog.Builder(PayTypeListActivityForPad.this)
									.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable"))
									.setMessage(("".equals(memo) ? "支付异常" : 
										"支付异常,"+memo)).setPositiveButton(
											"确定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											}).show();
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
						new AlertDialog.Builder(PayTypeListActivityForPad.this)
								.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable"))
								.setMessage(strRet)
								.setPositiveButton("提示",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
										InitTreaty.getPayManager().doCallbackisPay(1015, "");			
												finish();
											}
										}).setCancelable(false)
										.show();

					} finally {
						// Runs on every path of case 1, including exceptions, so the progress
						// never outlives a result.
						InitTreaty.getPayManager().OverProgress();
						closeProgress();

					}

				}
				break;
				case PayManager.ISINIT_AND_LOGIN91: {
					// Uses the order cached under key 2; newTask2 stores it before payAbout91
					// runs, so it exists by the time this message arrives.
					NdBuyInfo mnBuyinfo = creatBuyInfo(HashOrder.get(2));
					InitTreaty.getPayManager().payAsyn_91(PayManager.PAYCOMM_91,
							PayTypeListActivityForPad.this, iHandler, mnBuyinfo);

				}
					break;
				case PayManager.OUT_OF_91APP_LISNET: {
					// Runs only when PayManager reports a login. The progress shown here stays up
					// until a later message such as 1003 closes it.
					if (InitTreaty.getPayManager().isLogin_91()) {
						showProgressDialog("请稍等...");
						InitTreaty.getPayManager().isPaySuccess(appid, T_KEY, T_ID, mPayClient, getCheckedGoodsInfo(), HashOrder.get(2),
								PayTypeListActivityForPad.this, iHandler);
					}
				}
					break;
				// Closes the progress first. When arg1 is 1, arg2 is used as a HashOrder key and
				// must name a channel whose order is cached, such as 2 for newTask2. Every arg1
				// value ends in finish.
				case 1003:
					InitTreaty.getPayManager().OverProgress();
					closeProgress();
					switch(msg.arg1){
					case 1: {
						int payType=msg.arg2;
						InitTreaty.getPayManager().doCallbackisPay(1011, HashOrder.get(payType).getOrderId());
						break;
					}
					default:
						break;
					}
					finish();
					break;
				// Offers to retry payAbout91 with the cached key-2 order, or to finish without
				// reporting.
				case PayManager.CANCAL_LOGIN_91:

					new AlertDialog.Builder(PayTypeListActivityForPad.this)
							.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable"))
							.setTitle("提示")
							.setMessage("您取消登录91支付平台，是否继续支付？")
							.setPositiveButton("继续支付",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											payAbout91(HashOrder.get(2));
										}
									}).setNegativeButton("退出支付",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													finish();
												}
											}).setCancelable(false).show();
					break;
				// 1101 and 1102 only change the text of the shared progress dialog, because
				// showProgressDialog reuses it in place.
				case 1101:
					showProgressDialog("正在申请身份凭证，请稍候...");
					break;
				case 1102: //申请身份凭证完成，开始鉴权
					showProgressDialog("申请身份凭证完成，鉴权中，请稍候...");
					break;
				// Shows strRet in a non-cancelable alert; confirming reports 1012 with no order
				// id. The 1104 case below does the same with 1014.
				case 1103:
					closeProgress();
					new AlertDialog.Builder(PayTypeListActivityForPad.this)
					.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable"))
					.setMessage(strRet)
					.setPositiveButton("提示",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									InitTreaty.getPayManager().doCallbackisPay(1012, "");			
									finish();
								}
							}).setCancelable(false)
							.show();
					break;
				case 1104:
					closeProgress();
					new AlertDialog.Builder(PayTypeListActivityForPad.this)
					.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable"))
					.setMessage(strRet)
					.setPositiveButton("提示",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									InitTreaty.getPayManager().doCallbackisPay(1014, "");			
									finish();
								}
							}).setCancelable(false)
							.show();
					break;
				case 1201: {
					showProgressDialog("请稍等...");
					// Sends the key-5 order id, which newTask5 stored before payAboutCNMM,
					// together with the outId and payType fields set by doPayCNMM. The count is
					// fixed at "1".
					GoodsInfo goodinfo = getCheckedGoodsInfo();
					InitTreaty.getPayManager().noticeIAP(PayTypeListActivityForPad.this, iHandler,
							appid, T_KEY, T_ID, mPayClient,
							HashOrder.get(5).getOrderId(),
							String.valueOf(PUID),
							String.valueOf(getCheckedGoodsInfo().getGoodsId()),
							outId,
							String.valueOf(PayTypeListActivityForPad.this.payType),
							String.valueOf(goodinfo.getType()), String.valueOf(1), goodinfo.getPrice());
				}
					break;
				// This alert is cancelable and reports nothing; confirming only finishes.
				case 1202:
					closeProgress();
					new AlertDialog.Builder(PayTypeListActivityForPad.this)
					.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable"))
					.setMessage(strRet)
					.setPositiveButton("提示",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							}).show();
					break;
				// Reports 1011 with the order cached under key 8 by newTask7, but only after the
				// user confirms. Case 2002 finishes without reporting.
				case 2001:
					new AlertDialog.Builder(PayTypeListActivityForPad.this).setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable")).setTitle("提示").
					setMessage(strRet).
					setPositiveButton("确定", 
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {	
							InitTreaty.getPayManager().doCallbackisPay(1011, HashOrder.get(8).getOrderId());
							
							finish();
						}								
							}).setCancelable(false).show();	
					break;
				case 2002:
					new AlertDialog.Builder(PayTypeListActivityForPad.this).setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable")).setTitle("提示").
					setMessage(strRet).
					setPositiveButton("确定", 
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {	
							finish();
						}								
							}).setCancelable(false).show();	
					break;
				case PayManager.GET_W3G_ST: {
					// When arg1 is 0, the activity stays open with an error tip. Any other value
					// continues into doPayWo3G; this is the second way in, besides the direct call
					// in doPaySureBtn.
					if (msg.arg1 == 0) {
						closeProgress();
						showTip("服务器数据错误！");
						break;
					}
					doPayWo3G();
				}
					break;
				default:
					break;
				}

				super.handleMessage(msg);
			}
		};
	}
	
	
	

	
	
	
	/**
	 * onResume also runs on first start, when getPayResult is empty and only a log line is
	 * written. After payAboutPOS has launched SplashActivity, the result XML is parsed here: a
	 * trimmed respCode of "0000" reports 1011 with the key-6 order, and any other code shows
	 * respDesc or a default tip. Both outcomes finish.
	 */
	@Override
	protected void onResume() {
	    super.onResume();
	    try {
		    String str = UPOMP.getPayResult();
		    if (str!=null&&!str.equals("")) {
		    	HashMap<String, String> rtData=ParseXml.Parse(str);
		    	if(rtData!=null&&rtData.containsKey("respCode"))
		    	{
		    		String paybackCode=rtData.get("respCode");
		    		if(paybackCode.trim().equals("0000"))
		    		{
		    			InitTreaty.getPayManager().doCallbackisPay(
								1011,
								HashOrder.get(6).getOrderId());
		    			finish();
		    		}
		    		else
		    		{
		    			showTip(rtData.containsKey("respDesc")?rtData.get("respDesc"):"支付失败或取消！");
		    			finish();
		    		}
		    	}
		    	else
		    	{
		    		showTip("银联支付返回有误！");
		    		finish();
		    	}
		        // Called only after a result has been handled; payAboutPOS also calls it before
		        // each launch.
		        UPOMP.init();
		    } else {
		        Log.d("Dom4j", "null");
		    }
	    } catch (Exception e) {
	    }
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls destroy on the PayManager from InitTreaty whenever that manager is non-null.
		if (InitTreaty.getPayManager() != null) {
			InitTreaty.getPayManager().destroy();
		}
	}
	
	
	private void addControlEvent(){
		paylist = (ListView)findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_payTypeList", "id"));
		paylist.setDividerHeight(0);
		paylist.setOnItemClickListener(new PayListitemClick());
		// Needs paylist to be assigned first, because it sets the adapter on it.
		createRadiotype();
		
		truepay = (ImageView)findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_nskypayd_pad_btnPay","id"));
		truepay.setOnClickListener(new payOnclickListener());
		
		back = (ImageView)findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_btnClose","id"));
		// The close button asks for confirmation and then finishes without any doCallbackisPay
		// report.
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(PayTypeListActivityForPad.this).setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_infoicon", "drawable")).setTitle("提示").
				setMessage("支付未完成，确定退出支付？").
				setPositiveButton("确定", 
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {	
								PayTypeListActivityForPad.this.finish();
							}								
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								dialog.dismiss();
							}
						}).show();	
			}
			
		});
		
		GoodsName = (TextView)findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_goodName","id"));
		GoodsSynopsis = (TextView)findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_pad_goodDescr","id"));
		showGoodsInfo();
	}
	
	
	/**
	 * Shows the first GoodsInfo of goods, which must be a non-empty list. An empty name or
	 * synopsis falls back to "数据错误！", and a null goods leaves both text views unchanged.
	 */
	private void showGoodsInfo(){
		if(goods != null ) {
			GoodsInfo currGoodsInfo = goods.getGoodsInfo().get(0);
			String GoodName = "数据错误！";
			String GoodSynopsis = "数据错误！";
			if(currGoodsInfo!=null&&!TextUtils.isEmpty(currGoodsInfo.getName())) 
				GoodName = currGoodsInfo.getName();
			if (currGoodsInfo != null && !TextUtils.isEmpty(currGoodsInfo.getSynopsis())){
				GoodSynopsis=currGoodsInfo.getSynopsis();
			}	
			GoodsName.setText(GoodName);
			GoodsSynopsis.setText(GoodSynopsis);
		}
	}
	
	
	/**
	 * Turns each "name@id" entry into a GoodsType row. For "A@1,B@5", row A gets typeId 1 with
	 * haveTop and selected set, and row B gets typeId 5 with kong set. An entry without "@" or
	 * with a non-numeric id throws. When paytypeStr is null, no adapter is set and the pay button
	 * does nothing.
	 */
	private void createRadiotype(){
		if(paytypeStr!=null){
			if(paytypeStr.indexOf(",")!=-1){
				types=paytypeStr.split(",");
			}else{
				types=new String[1];
				types[0]=paytypeStr;
			}
	
		}
		if(types!=null){
			boolean flag = true;
			int index = 0;
			
			int size=types.length;
			ArrayList<GoodsType> list = new ArrayList<GoodsType>(size);
			for(int i=0;i<size;i++){
				GoodsType gt = new GoodsType();
				String[] tmp=types[i].split("@");
				gt.setType(tmp[0]);
				gt.setTypeId(Integer.parseInt(tmp[1]));
				if(flag){
					gt.setHaveTop(true);
					flag = false;
				}else{
					gt.setHaveTop(false);
				}
				
				// index always equals i, so only the last row gets kong set to true.
				if(index == size - 1){
					gt.setKong(true);
				}else if(index < size){
					gt.setKong(false);
				}
				// Only the first row starts selected; payOnclickListener pays with the first
				// selected row it finds.
				if(i == 0){
					gt.setSelected(true);
				}
				// Every row shows the same price, taken from the first GoodsInfo and prefixed with
				// "￥".
				GoodsInfo goodsinfo = getCheckedGoodsInfo();
				if (goodsinfo != null && goodsinfo.getPrice() != null && !goodsinfo.getPrice().equals("")) {
					gt.setPrice("￥" + goodsinfo.getPrice());
				} else {
					gt.setPrice("数据错误!");
				}
				index++;				
				
				list.add(gt);
			
			}
			PayTypeAdapterForPad adapter = new PayTypeAdapterForPad(this);
			adapter.setList(list);
			paylist.setAdapter(adapter);
		}
	}
	
	

	/**
	 * Adds one RadioButton per GoodsInfo, checks the first one, and records each button's view id
	 * in radiobuttonInfo. mradiogroupType must be set before this runs.
	 */
	private void createPaytype(){
		if (goods != null) {
			ArrayList<GoodsInfo> list = goods.getGoodsInfo();
			
			if (list != null) {
				for (int i = 0, size = list.size(); i < size; i++) {
					GoodsInfo info = list.get(i);

					RadioButton radiobtn = new RadioButton(this);

					radiobtn.setButtonDrawable(InitResoures.INSTANCE.findviewbystr("nskypayd_btn_radio_select_state", "drawable"));

					radiobtn.setText(info.getTypeStr());
					radiobtn.setTextAppearance(this, InitResoures.INSTANCE.findviewbystr("TextAppear_Theme_txt14Blacknskypayd", "style"));
					
					mradiogroupType.addView(radiobtn);//显示
					if(i==0){
						mradiogroupType.check(radiobtn.getId());
					} 
					radiobuttonInfo.put(radiobtn.getId(), goods.getGoodsInfo().get(i));
				}
				
			}
		}
		mradiogroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(radiobuttonInfo.containsKey(checkedId))
				{
					radiobuttonInfo.containsKey(checkedId);
				}
				
				
			}
			});
		
	}
	
	/**
	 * Always returns the first GoodsInfo, so goods must be non-null with a non-empty list. Its
	 * price, id and name feed every order request and the 91 buy info.
	 */
	private GoodsInfo getCheckedGoodsInfo()
	{
		
		return goods.getGoodsInfo().get(0);
		
	}
	
	
	/**
	 * Requests a channel-1 order in doInBackground. On code 1 it caches the order under key 1 and
	 * passes it to payAboutAlipay. Code 0 shows the server message and finishes, and a null result
	 * or any other code shows a generic error and finishes.
	 */
	private class newTask1 extends LoadingDialog<Void, Order> {
		private Goods goods;

		public newTask1(Activity ctx, int loadingStrId, int errorStrId,
				Goods goods) {
			super(ctx, loadingStrId, errorStrId);
			this.goods = goods;
		}

		@Override
		public Order doInBackground(Void... params) {
			Order order = null;
			if (goods != null) {
				Get2Api server = getApiManager();
				GoodsInfo goodinfo = getCheckedGoodsInfo();
			if(goodinfo==null)
			{
				goodinfo = goods.getGoodsInfo().get(0);
			}	
				// This local payType is the goods type, not the selected channel, and it shadows
				// the field of the same name.
				int payType = goodinfo.getType();
				String subject = goodinfo.getName();
				String body = goodinfo.getSynopsis();
				String price=goodinfo.getPrice();
				// The arguments are the device id, PUID, CID, goods id, objtype, objid, the
				// channel number (1 here), the goods type, name, synopsis and price.
				order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivityForPad.this), PUID, CID, getCheckedGoodsInfo().getGoodsId(), objtype, objid, 1, payType, subject, body, price);
			}
			return order;
		}

		@Override
		public void doStuffWithResult(Order result) {
			if (result != null && result.getCode() == 1) {
				HashOrder.put(1, result);
				payAboutAlipay(result);
			} else if (result != null && result.getCode() == 0) {
				showTip(result.getMes());
				finish();
			} else {
				showTip("服务器数据错误！");
				finish();
			}

		}
	}

	
	/**
	 * Same flow as newTask1, but for channel 2: it caches the order under key 2 and continues with
	 * payAbout91.
	 */
	private class newTask2 extends LoadingDialog<Void, Order> {

		private Goods goods;

		public newTask2(Activity ctx, int loadingStrId, int errorStrId,
				Goods goods) {
			super(ctx, loadingStrId, errorStrId);
			this.goods = goods;
		}

		@Override
		public Order doInBackground(Void... params) {
			Order order = null;
			if (goods != null) {
				Get2Api server = getApiManager();
				GoodsInfo goodinfo = getCheckedGoodsInfo();
				if(goodinfo==null)
				{
					goodinfo = goods.getGoodsInfo().get(0);
				}
				int payType = goodinfo.getType();
				String subject = goodinfo.getName();
				String body = goodinfo.getSynopsis();
				String price=goodinfo.getPrice();
				order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivityForPad.this), PUID, CID, getCheckedGoodsInfo().getGoodsId(), objtype, objid, 2, payType, subject, body, price);
			}
			return order;
		}

		@Override
		public void doStuffWithResult(Order result) {
			if (result != null && result.getCode() == 1) {
				HashOrder.put(2, result);
				payAbout91(result);
			} else if (result != null && result.getCode() == 0) {
				showTip(result.getMes());
				finish();
			} else {
				showTip("服务器数据错误！");
				finish();
			}

		}

	}
	
	
	/**
	 * Does nothing when no dialog exists. If dismiss throws, the exception is logged and the field
	 * is not cleared.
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
	
	/**
	 * 构造91商品信息
	 */
	private NdBuyInfo creatBuyInfo(Order order) {
		// The serial is the order id and the product id is the goods id as text. A price of "6.00"
		// gives 6.0f for both price and original price, a null price gives 0, and non-numeric text
		// throws NumberFormatException. The count is always 1.
		NdBuyInfo ndbuyInfo = new NdBuyInfo();
		ndbuyInfo.setSerial(order.getOrderId());
		ndbuyInfo.setProductId(getCheckedGoodsInfo().getGoodsId() + "");
		GoodsInfo info = getCheckedGoodsInfo();
		if (info == null) {
			info = goods.getGoodsInfo().get(0);
		}
		String price = info.getPrice();
		ndbuyInfo.setProductName(info.getName());
		ndbuyInfo.setProductPrice(price==null?0:Float.valueOf(price));
		ndbuyInfo.setCount(1);
		ndbuyInfo.setProductOrginalPrice(price==null?0:Float.valueOf(price));
		return ndbuyInfo;
	}
	
	
	/**
	 * The PayManager is initialised once with the order's appid3PL and appKey3PL. If the user is
	 * not logged in, login starts with iHandler so a later message can continue the payment; if
	 * logged in, payment starts at once. Missing credentials, or an init result of 0, show a tip
	 * and finish. Any init result other than 0 or 1 does nothing.
	 */
	private void payAbout91(Order morder) {

		if (morder != null && morder.getCode() == 1) {
			if (!InitTreaty.getPayManager().Isinit91Comm()) {

				if ((morder.getAppid3PL() == null || morder.getAppid3PL()
						.equals(""))
						|| (morder.getAppKey3PL() == null || morder
								.getAppKey3PL().equals(""))) {
					showTip("服务器字段缺失！");
					finish();
				} else {
					InitTreaty.getPayManager().set91IdandKey(morder.getAppid3PL(),
							morder.getAppKey3PL());
					int initok = InitTreaty.getPayManager().initPayComm(PayManager.PAYCOMM_91,
							PayTypeListActivityForPad.this, morder.getAppid3PL(), morder.getAppKey3PL());
					if (initok == 0) {
						showTip("应用App验证失败!");
						finish();
					} else if (initok == 1) {
						if (!InitTreaty.getPayManager().isLogin_91()) {
							InitTreaty.getPayManager().loginPayComm(PayManager.PAYCOMM_91,
									PayTypeListActivityForPad.this, iHandler);
						} else {
							NdBuyInfo mnBuyinfo = creatBuyInfo(morder);
							InitTreaty.getPayManager().payAsyn_91(PayManager.PAYCOMM_91,PayTypeListActivityForPad.this, iHandler,mnBuyinfo);
						}
					}
				}

			} else {
				// 已经初始化，检测是否登录
				if (!InitTreaty.getPayManager().isLogin_91()) {
					InitTreaty.getPayManager().loginPayComm(PayManager.PAYCOMM_91,
							PayTypeListActivityForPad.this, iHandler);

				} else {
					NdBuyInfo mnBuyinfo = creatBuyInfo(morder);
					InitTreaty.getPayManager().payAsyn_91(PayManager.PAYCOMM_91,PayTypeListActivityForPad.this, iHandler,mnBuyinfo);
				}
			}
		} else {
			// Covers a null order or any code other than 1; both paths finish.
			if (morder != null) {
				showTip(morder.getMes());
			}else{
				showTip("91 pay Error");
			}
			finish();
		}
	}
	
	/**
	 * Both orderInfo and orderSign are required. The decoded info gets the sign appended in
	 * quotes, so info "a=1" with sign "S" becomes a=1&sign="S". The single-argument
	 * URLDecoder.decode uses the platform default charset.
	 */
	private void payAboutAlipay(Order order) {
		if (order != null && order.getCode() == 1) {
			if ((order.getOrderInfo() == null || order.getOrderInfo()
					.equals(""))
					|| (order.getOrderSign() == null || order.getOrderSign()
							.equals(""))) {
				showTip("服务器数据错误！");
				finish();
			} else {
				String orderInfo = URLDecoder.decode(order.getOrderInfo()) + "&sign=\"" + order.getOrderSign() + "\"";
				InitTreaty.getPayManager().payAsyn_alipay(PayManager.PAYCOMM_ALIPAY, this, iHandler,
						mProgress, orderInfo);
			}
		} else {
			showTip("服务器数据错误！");
			finish();
		}
	}
	
	/**
	 * Closes the progress shown by doPayWo3G, then starts MutimodeBillingPulgin with outid and the
	 * key from ImplKeyAndId. PayWo3Gimpl is passed in as its UpdateBalance callback, together with
	 * the order and iHandler.
	 */
	private void payAboutWo3G(Order order,String outid) {
		closeProgress();
		if (order != null && order.getCode() == 1) {
			UpdateBalance p = new PayWo3Gimpl(this, appid, T_KEY, T_ID, mPayClient, getCheckedGoodsInfo(), order, iHandler, outid);
			MutimodeBillingPulgin.getInstance().init(outid, ImplKeyAndId.INSTANCE.getMultimodelKey(), false, this, p); 
		} else {
			showTip("服务器数据错误！");
			finish();
		}
	}
	
	/**
	 * morder must be non-null; both callers pass an order already known to have code 1. The count
	 * given to payAsyn_CNMM is fixed at 1.
	 */
	private void payAboutCNMM(Order morder,String outid) {

			if ((morder.getAppid3PL() == null || morder.getAppid3PL().equals(""))
					|| (morder.getAppKey3PL() == null || morder.getAppKey3PL().equals(""))) {
				showTip("服务器字段缺失！");
				finish();
			} else {
				InitTreaty.getPayManager().initPayComm(PayManager.PAYCOMM_CNMM, this, morder.getAppid3PL(), morder.getAppKey3PL());
				InitTreaty.getPayManager().payAsyn_CNMM(outid, 1, iHandler);
			}
	}
	
	
	/**
	 * Sets the package name and calls UPOMP.init before launching SplashActivity. The order XML is
	 * decoded as UTF-8 with newlines removed, and the result is read back in onResume. A decoding
	 * error only shows a tip, and the activity stays open.
	 */
	private void payAboutPOS(Order order){
		if(order != null && order.getOrderInfo() != null && !order.getOrderInfo().equals("")){
			Utils.setPackageName(getPackageName());
			UPOMP.init();
			try {
				
				String orderXml = URLDecoder.decode(order.getOrderInfo(),"utf-8").replace("\n", "");
				Log.d("xml==", orderXml);
				Intent intent = new Intent(PayTypeListActivityForPad.this, SplashActivity.class);
				Bundle mbundle = new Bundle();
				mbundle.putString(interStr, orderXml);
				intent.putExtras(mbundle);
				startActivity(intent);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				showTip("报文验证错误！");
			}
		}else{
			showTip("服务器字段缺失！");
			PayTypeListActivityForPad.this.finish();
		}
	}
	
	
	/**
	 * 进度框
	 */
	private void showProgressDialog(String msg) {
		// The dialog is non-cancelable, so only closeProgress removes it; repeated calls only
		// change its message.
		if (mProgress == null) {
			mProgress = new ProgressDialog(this);
			mProgress.setIndeterminate(true);
			mProgress.setCancelable(false);
			mProgress.setMessage(msg);
		} else {
			mProgress.setMessage(msg);
		}
		if (!mProgress.isShowing()) {
			mProgress.show();
		}
	}
	
	
	
	/**
	 * Reuses the order cached under key 1. An entry that holds null is removed and fetched again,
	 * and an absent entry is fetched by newTask1.
	 */
	private void doPayAlipay(){
		if(HashOrder.containsKey(1)){
			if(HashOrder.get(1)!=null){
				payAboutAlipay(HashOrder.get(1));
			}else{
				HashOrder.remove(1);
				new newTask1(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods).execute((Void)null);
			}
		}else{
			new newTask1(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods).execute((Void)null);
		}
	}
	
	private void doPay91(){
		if(HashOrder.containsKey(2)){
			if(HashOrder.get(2)!=null){
				payAbout91(HashOrder.get(2));
			}else{
				HashOrder.remove(2);
				new newTask2(this, InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"), InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods).execute((Void)null);
			}
		}else{
			new newTask2(this, InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"), InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods).execute((Void)null);
		}
	}
	
	/**
	 * Searches the goods' out list for the first entry whose payType is 5, such as the second
	 * entry in [type 8, type 5 "X"], which gives outId "X". It stores outId and payType for the
	 * 1201 handler case, then reuses or fetches the key-5 order. No match, an empty list, or an
	 * empty outid shows a tip and finishes.
	 */
	private void doPayCNMM(){
		if(goods==null){
			showTip("商品信息为空!");
			finish();
		}else{
			GoodsInfo goodsinfo= getCheckedGoodsInfo();
			if(goodsinfo==null)
			{
					goodsinfo = goods.getGoodsInfo().get(0);
			}
			if(goodsinfo==null || goodsinfo.getOutlist()==null || goodsinfo.getOutlist().size()==0){
				showTip("外联商品ID为空！");
				finish();
			}else{
				ArrayList<GoodsOutInfo> goodsoutInfo=goodsinfo.getOutlist();
				boolean findoutId=false;
				for(int i=0;i<goodsoutInfo.size();i++){
					if(5 == goodsoutInfo.get(i).getPayType()){
						findoutId=true;
						if(goodsoutInfo.get(i).getOutid()==null || goodsoutInfo.get(i).getOutid().equals("")){
							showTip("外联商品ID为空！");
							finish();
						}else{
							outId = goodsoutInfo.get(i).getOutid();
							payType = goodsoutInfo.get(i).getPayType();
							if(HashOrder.containsKey(5)){
								if(HashOrder.get(5)!=null){
									showProgressDialog("请稍等...");
									payAboutCNMM(HashOrder.get(5),outId);
								}else{
									HashOrder.remove(5);
									new newTask5(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),
											InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods,goodsoutInfo.get(i).getOutid()).execute((Void)null);
								}
							}else{
								new newTask5(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),
										InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods,goodsoutInfo.get(i).getOutid()).execute((Void)null);
							}	
						}
						break;
						
					}
				}
				if(!findoutId){
					showTip("外联商品ID为空！");
					finish();
				}
			}
		}
	}
	
	
	/**
	 * Always requests a new order through newTask6, even if key 6 is cached. A null goods shows a
	 * tip but does not finish.
	 */
	private void doPayPOS(){
		if(goods==null){
			showTip("商品信息为空!");
		}else{
				new newTask6(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),
						InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string")).execute((Void)null);
		}
	}
	
	/**
	 * Same search as doPayCNMM, but for out-list payType 8 and order key 8. The progress is shown
	 * before a cached order is reused.
	 */
	private void doPayWo3G(){
		if(goods==null){
			showTip("商品信息为空!");
			finish();
		}else{
			GoodsInfo goodsinfo= getCheckedGoodsInfo();
			if(goodsinfo==null)
			{
					goodsinfo = goods.getGoodsInfo().get(0);
			}
			if(goodsinfo==null || goodsinfo.getOutlist()==null || goodsinfo.getOutlist().size()==0){
				showTip("外联商品ID为空！");
				finish();
			}else{
				ArrayList<GoodsOutInfo> goodsoutInfo=goodsinfo.getOutlist();
				boolean findoutId=false;
				for(int i=0;i<goodsoutInfo.size();i++){
					if(8 == goodsoutInfo.get(i).getPayType()){
						findoutId=true;
						if(goodsoutInfo.get(i).getOutid()==null || goodsoutInfo.get(i).getOutid().equals("")){
							showTip("外联商品ID为空！");
							finish();
						}else{
							outId = goodsoutInfo.get(i).getOutid();
							payType = goodsoutInfo.get(i).getPayType();
							if(HashOrder.containsKey(8)){
								if(HashOrder.get(8)!=null){
									showProgressDialog("请稍等...");
									payAboutWo3G(HashOrder.get(8),outId);
								}else{
									HashOrder.remove(8);
									new newTask7(this, InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"), 
											InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods,goodsoutInfo.get(i).getOutid()).execute((Void)null);
								}
							}else{
								new newTask7(this, InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"), 
										InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods,goodsoutInfo.get(i).getOutid()).execute((Void)null);
							}
						}
						break;
						
					}
				}
				if(!findoutId){
					showTip("外联商品ID为空！");
					finish();
				}
			}
		}
	}
	
	
	
	/**
	 * Channel-5 order task. On code 1 it caches the order under key 5, shows the progress and
	 * calls payAboutCNMM. Every other result, including code 0, shows a generic error and
	 * finishes.
	 */
	private class newTask5 extends LoadingDialog<Void, Order> {

		private Goods goods;
		private String outid;

		public newTask5(Activity ctx, int loadingStrId, int errorStrId,
				Goods goods,String outid) {
			super(ctx, loadingStrId, errorStrId);
			this.goods = goods;
			this.outid=outid;
		}

		@Override
		public Order doInBackground(Void... params) {
			Order order = null;
			if (goods != null) {
				Get2Api server = getApiManager();
				GoodsInfo goodinfo = getCheckedGoodsInfo();
				if (goodinfo == null) {
					goodinfo = goods.getGoodsInfo().get(0);
				}
				int payType = goodinfo.getType();
				String subject = goodinfo.getName();
				String body = goodinfo.getSynopsis();
				String price=goodinfo.getPrice();
				order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivityForPad.this), PUID, CID,getCheckedGoodsInfo().getGoodsId(), objtype, objid, 5, payType, subject,body, price);
			}
			return order;
		}

		@Override
		public void doStuffWithResult(Order result) {
			if (result != null && result.getCode() == 1) {
				HashOrder.put(5, result);
				showProgressDialog("请稍等...");
				payAboutCNMM(result,outid);
			} else {
				showTip("服务器数据错误！");
				finish();
			}

		}

	}
	
	
	/**
	 * Channel-6 order task that reads the activity's goods field instead of holding its own copy.
	 * On code 1 it caches the order under key 6 and calls payAboutPOS; on failure it only shows a
	 * tip.
	 */
	private class newTask6 extends LoadingDialog<Void, Order> {
		public newTask6(Activity ctx, int loadingStrId, int errorStrId) {
			super(ctx, loadingStrId, errorStrId);
		}

		@Override
		public Order doInBackground(Void... params) {
			Order order = null;
			if (goods != null) {
				Get2Api server = getApiManager();
				GoodsInfo goodinfo = getCheckedGoodsInfo();
				if(goodinfo==null)
				{
					goodinfo = goods.getGoodsInfo().get(0);
				}	
				int payType = goodinfo.getType();
				String subject = goodinfo.getName();
				String body = goodinfo.getSynopsis();
				String price=goodinfo.getPrice();
				order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivityForPad.this), PUID, CID, getCheckedGoodsInfo().getGoodsId(), objtype, objid, 6, payType, subject, body, price);
			}
			return order;
		}

		@Override
		public void doStuffWithResult(Order order) {
			if (order != null && order.getCode() == 1) {
				HashOrder.put(6, order);
				payAboutPOS(order);
			} else {
				showTip("服务器数据错误！");
			}

		}
	}	
	
	
	/**
	 * Channel-8 order task. It caches the order under key 8 and continues with payAboutWo3G, and
	 * it handles failures the same way as newTask1.
	 */
	private class newTask7 extends LoadingDialog<Void, Order> {

		private Goods goods;
		
		private String outid;

		public newTask7(Activity ctx, int loadingStrId, int errorStrId,
				Goods goods,String outid) {
			super(ctx, loadingStrId, errorStrId);
			this.goods = goods;
			this.outid=outid;
		}

		@Override
		public Order doInBackground(Void... params) {
			Order order = null;
			if (goods != null) {
				Get2Api server = getApiManager();
				GoodsInfo goodinfo = getCheckedGoodsInfo();
				if (goodinfo == null) {
					goodinfo = goods.getGoodsInfo().get(0);
				}
				int payType = goodinfo.getType();
				String subject = goodinfo.getName();
				String body = goodinfo.getSynopsis();
				String price=goodinfo.getPrice();
				order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivityForPad.this), PUID, CID,getCheckedGoodsInfo().getGoodsId(), objtype, objid, 8, payType, subject,body, price);
			}
			return order;
		}

		@Override
		public void doStuffWithResult(Order result) {
			if (result != null && result.getCode() == 1) {
				HashOrder.put(8, result);
				payAboutWo3G(result,outid);
			} else if (result != null && result.getCode() == 0) {
				showTip(result.getMes());
				finish();
			} else {
				showTip("服务器数据错误！");
				finish();
			}

		}

	}
	
	
	
	/**
	 * paytype is the typeId of the selected row, matched against the PayManager channel constants;
	 * any other id shows a tip.
	 */
	private void doPaySureBtn(int paytype){
		switch(paytype){
		case PayManager.PAYCOMM_ALIPAY:
			doPayAlipay();
			break;
		case PayManager.PAYCOMM_WO3G:
			// The progress is shown first. doPayWo3G is called here only when
			// setMultimodel_id_and_key returns true; the GET_W3G_ST handler case is its other
			// caller.
			showProgressDialog("请稍等...");
			if(NoticeService.setMultimodel_id_and_key(this,appid,T_KEY,T_ID,mPayClient,iHandler))
			{
				doPayWo3G();
			}
			break;
		case PayManager.PAYCOMM_CNMM:
			doPayCNMM();
			break;
		case PayManager.PAYCOMM_91:
			doPay91();
			break;
		case PayManager.PAYCOMM_POS:
			doPayPOS();
			break;
		default:
			showTip("请选择一种支付方式");
			break;
		}
	}
	
	
	/**
	 * Finds the first selected row in the adapter and pays with its typeId. The cast assumes the
	 * PayTypeAdapterForPad that createRadiotype set. No selected row leaves type at 0, which shows
	 * a tip.
	 */
	private class payOnclickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			if(paylist != null){
				ListAdapter listAdapter = paylist.getAdapter();
				if(listAdapter != null){
					
					PayTypeAdapterForPad adapter = (PayTypeAdapterForPad)listAdapter;
					ArrayList<GoodsType> list = adapter.getList();
					
					int size = list.size();
					int type = 0;
					for(int i=0;i<size;i++){
						GoodsType gt = list.get(i);
						if(gt.isSelected()){
							type = gt.getTypeId();
							break;
						}
					}
					if(type > 0){						
						doPaySureBtn(type);
					}else{
						showTip("请选择一种支付方式");
					}
					
				}
			}
			
		}
		
	}
	
	
	/**
	 * Only logs the click; it does not change which row is selected.
	 */
	private class PayListitemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v,
				int position, long id) {
			
			Log.d(TAG, "paylist item onclick!");
		
		}
		
	}
	
	
}
