/*
 * Lets the user pick a payment channel and a goods variant for the Goods passed in the starting
 * Intent, then runs the chosen channel's payment and reports the outcome through
 * InitTreaty.getPayManager().doCallbackisPay. onCreate reads the extras, builds a ListView of
 * channels from the "name@id" pay string with a header of variant radio buttons and a footer
 * holding the confirm button, and then installs iHandler. The confirm button maps the selected
 * channel id to a doPay* method. That method reuses an Order cached in HashOrder under the
 * channel's number (1, 2, 5, 6 or 8) or fetches one with a newTask* loader whose result is cached
 * under the same number. Channel results come back as iHandler messages, or, for the UPOMP
 * channel, are read in onResume.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.torvira.comm.activity.adapter.PayTypeAdapter;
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

/**
 * 支付方式选择Activity。
 */
public class PayTypeListActivity extends Activity{

	/**
	 * Log tag; the only logging that uses it is in PayListitemClick.
	 */
	private static final String TAG = "PayTypeListActivity";
	private ListView paylist;
	/**
	 * T_KEY, T_ID, appid and mPayClient come from the extras and are passed to every Get2Api
	 * initialisation and pay-manager call that needs credentials.
	 */
	private String T_KEY;
	private String T_ID;
	private int appid;
	private long PUID;
	private int CID;
	/**
	 * Header view of the list; it shows the selected GoodsInfo and contains mradiogroupType.
	 */
	private PayHeadView head;
	/**
	 * When true, the test button is shown and iHandler swaps every incoming message text for a
	 * fixed result string.
	 */
	private boolean isTest = false;
	private PayButtomView btm;
	private Button testButton;
	private RadioGroup mradiogroupType;
	private Goods goods;
	private ImageView back;
	/**
	 * Channel entries split from paytypeStr, each expected as "name@id".
	 */
	private String[] types;
	private Get2Api mApiInterface;
	// 需要向服务器拿到的Ordering集
	private HashMap<Integer,Order> HashOrder = new HashMap<Integer,Order>();
	
	/**
	 * Created last in onCreate; the pay manager and the loaders post channel progress and results
	 * to it, and each case may close the progress dialog, report a callback code or finish.
	 */
	private Handler iHandler;
	private ProgressDialog mProgress = null;
	/**
	 * Numeric form of the channel list from PAY_INT_STR; when non-empty it replaces paytypeStr via
	 * PayStr.creatPayStr.
	 */
	private String paytypeIntStr ;
	private String paytypeStr ;
	private ImageView paytypeline ;
	private ImageView truepay ;
	private RelativeLayout paytypehead ;
	/**
	 * Maps each variant RadioButton id to its GoodsInfo; it stays empty when the goods has only
	 * one variant, so lookups then fall back to the first GoodsInfo.
	 */
	HashMap<Integer,GoodsInfo> radiobuttonInfo = new HashMap<Integer,GoodsInfo>();
	private int mPayClient = 0;
	/**
	 * objtype and objid stay at -100 unless OBJ_TYPE and OBJ_ID are in the extras; they are sent
	 * unchanged in every order request.
	 */
	private int objtype = -100;
	private int objid = -100;
	/**
	 * outId and payType are set by doPayCNMM or doPayWo3G from the matching GoodsOutInfo and are
	 * read again by the 1201 handler case.
	 */
	private String outId;
	private int payType;
	/**
	 * Extra key under which payAboutPOS hands the decoded order XML to SplashActivity.
	 */
	private String interStr = "xml";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The resource lookups below go through InitResoures, so the current activity is
    	// registered with it before setContentView resolves the layout by name.
    	super.onCreate(savedInstanceState);
    	InitResoures.INSTANCE.setCurrActivity(this);
        setContentView(InitResoures.INSTANCE.findviewbystr("nskypayd_paytypelist_act", "layout"));
        Intent intent = getIntent();
        // getExtras is used without a null check, so the starting Intent must carry extras; each
        // key is optional and a missing one leaves the field at its default.
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("GOODS")){
        	 goods = (Goods)bundle.getSerializable("GOODS");      
        }
        if (bundle.containsKey("PUID")){
        	PUID = bundle.getLong("PUID");
        }
        if (bundle.containsKey("CID")){
        	CID = bundle.getInt("CID");
        }
        if (bundle.containsKey("APPID")){
        	appid = bundle.getInt("APPID");
        }
        if (bundle.containsKey("T_KEY")){
        	T_KEY = bundle.getString("T_KEY");
        }
        if (bundle.containsKey("T_ID")){
        	T_ID = bundle.getString("T_ID");
        }
        if (bundle.containsKey("PAY_STR")){
        	paytypeStr = bundle.getString("PAY_STR");
        }
        if (bundle.containsKey("PAY_INT_STR")){
        	paytypeIntStr = bundle.getString("PAY_INT_STR");
        }
        if (bundle.containsKey("PAY_CLIENT")){
        	mPayClient = bundle.getInt("PAY_CLIENT");
        }
        if (bundle.containsKey("OBJ_TYPE")){
        	objtype = bundle.getInt("OBJ_TYPE");
        }
        if (bundle.containsKey("OBJ_ID")){
        	objid = bundle.getInt("OBJ_ID");
        }
        // Must run before the views are built, because createRadiotype reads paytypeStr; if
        // conversion yields nothing the activity finishes and onCreate stops here.
        analyticPayType();
        if (isFinishing()) return;
        // The order matters: addControlEvent creates head and the channel list, createPaytype then
        // fills the variant radio group inside head, and addHandler installs iHandler, which the
        // pay flows started by later clicks depend on.
        addControlEvent();        
        createPaytype();
        addHandler();
    }

    /**
     * Only acts when PAY_INT_STR was supplied; an empty conversion result shows a tip and calls
     * finish, which onCreate detects through isFinishing.
     */
    private void analyticPayType(){
    	if(paytypeIntStr != null && !paytypeIntStr.equals("")){
        	paytypeStr = PayStr.creatPayStr(paytypeIntStr);
        	if(paytypeStr == null || paytypeStr.equals("")){
        		showTip("支付平台为空！");
        		finish();
        	}
        }
    }
	/**
	 * Lazily creates one Get2Api and initialises it with the credentials read in onCreate; every
	 * newTask* loader shares this instance.
	 */
	public Get2Api getApiManager(){
        if(mApiInterface == null){
        	mApiInterface = new Get2ApiImpl();        	
        	mApiInterface.ApiInitialization(appid, T_KEY, T_ID, mPayClient);
        }
        return mApiInterface;
    }
    
    public void showTip(String info){
    	Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }
    public void showTip(int info){
    	Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }
    
    private void addHandler(){
    	iHandler = new Handler(){
    		// msg.obj is cast to String up front, so any message with a non-String obj throws here
    		// before the switch is reached.
    		public void handleMessage(Message msg) {
    			String strRet = (String) msg.obj;
    			// Replaces the real message text with a fixed result so the parsing below can run
    			// without a real payment.
    			if(isTest){
    				strRet = "resultStatus={9000};memo={付款成功。};result={partner=\"PARTNER_ID\"&seller=\"PARTNER_ID\"&out_trade_no=\"258\"&subject=\"谭维维新发专辑《3》\"&body=\"1.我，2.在那遥远的地方，3.艳阳天，4.混蛋，5.睡吧宝贝，6.尘埃，7.想见（共7首）\"&total_fee=\"0.01\"&notify_url=\"http://api.example:8808/appclient/AliPay_callback.htm\"&success=\"true\"&sign_type=\"RSA\"&sign=\"SeaNan1EsA/FF4NL0uHnqbi+n6HnWD15pRtl2FZazbCf7jpH3Z3fGboUq9IcqLzMdsexQIpgryS4bYRqMo9pQiDNAbWaj5tAyljXSOOcsZGxT2M9HPlcDdF4TZUbQsZvOoy1hFTdyIiC3WTj8sz8fNvhVHjPHw/HOo1tVAq4T/Y=\"}";
    			}
    			switch (msg.what) {
    			// Parses a signed result string. memo is the text between "memo=" and ";result=":
    			// for "resultStatus={9000};memo={ok};result={...}" it becomes "{ok}", and the
    			// braces are stripped before the text is shown. A string without those markers
    			// makes substring throw, which is caught below.
    			case 1:
					try {
						String memo = "memo=";
						int imemoStart = strRet.indexOf("memo=");
						imemoStart += memo.length();
						int imemoEnd = strRet.indexOf(";result=");
						memo = strRet.substring(imemoStart, imemoEnd);
						ResultChecker resultChecker = new ResultChecker(strRet);
						int retVal = resultChecker.checkSign();
						switch(resultChecker.getCheckInt()){ 
						case 9000:{
							// Reports success only when the status is 9000, checkSign returned
							// neither 1 nor 0, and isPayOk holds. The order id comes from the
							// order cached under key 1 by the doPayAlipay flow.
							if(retVal != 1 && retVal != 0 && resultChecker.isPayOk()){
								memo = memo.replace("{", "");
								memo = memo.replace("}", "");
								// 正确的返回格式说明支付成功
								InitTreaty.getPayManager().doCallbackisPay(1011, HashOrder.get(1).getOrderId());		
								finish();
							}else{
								// A 9000 status whose sign check returned 1 or 0 only shows an
								// alert and leaves the activity open so the user can pick again.
								if(retVal == 1 || retVal == 0){
									new AlertDialog.Builder(PayTypeListActivity.this)
									.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable")).setMessage(
											"支付异常！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}).show();
								}
							}
						}
							break;
						// Any other status shows the stripped memo, or a bare error text when the
						// memo is empty, and keeps the activity open.
						default:{
							memo = memo.replace("{", "");
							memo = memo.replace("}", "");
							String res = "";
							if(!"".equals(memo)){
								res = "支付异常,"+memo;
							}else{
								res = "支付异常";
							}
							new AlertDialog.Builder(PayTypeListActivity.this)
							.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable")).setMessage(
									res).setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
						}
							break;
						 
						} 
					} catch (Exception e) {
						e.printStackTrace();
						// A parse failure shows the raw result text in a dialog the back key
						// cannot dismiss; confirming it reports code 1015 and finishes.
						new AlertDialog.Builder(PayTypeListActivity.this)
						.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable"))
						.setMessage(strRet).setPositiveButton("提示",	new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,	int which) {
										InitTreaty.getPayManager().doCallbackisPay(1015, "");
										finish();
									}
								})
								.setCancelable(false) // 让手机的回退键屏蔽
								.show();
					}finally{
						// Runs on every outcome of case 1, so the pay manager's progress and this
						// activity's dialog are always closed.
						InitTreaty.getPayManager().OverProgress();
						closeProgress();
					}
    				break;
    			// Login finished; pays with a buy info built from the order cached under key 2,
    			// which payAbout91 or newTask2 stored before starting the login.
    			case PayManager.ISINIT_AND_LOGIN91:
					// 根据order里面的信息 获取Buyinfo
					// 支付
					NdBuyInfo mnBuyinfo = creatBuyInfo(HashOrder.get(2));
					InitTreaty.getPayManager().payAsyn_91(PayManager.PAYCOMM_91, PayTypeListActivity.this, iHandler, mnBuyinfo);
    				break;
    			case PayManager.OUT_OF_91APP_LISNET: 				
    				// Only a logged-in session triggers the payment-status query, with the
    				// selected variant and the key-2 order; otherwise the message is ignored.
    				if(InitTreaty.getPayManager().isLogin_91()){
    					showProgressDialog("请稍等...");
    					InitTreaty.getPayManager().isPaySuccess(appid,T_KEY,T_ID,mPayClient,getCheckedGoodsInfo(),HashOrder.get(2),PayTypeListActivity.this,iHandler);
	    			}
    				break;
    			// arg1 == 1 means success, and arg2 selects which cached order's id is reported
    			// with code 1011. Any other arg1 finishes without a callback.
    			case 1003:
    				InitTreaty.getPayManager().OverProgress();
    				closeProgress();
    				switch(msg.arg1){
    				case 1:
    					int payType = msg.arg2;
    					InitTreaty.getPayManager().doCallbackisPay(1011, HashOrder.get(payType).getOrderId());		
    					break;
    				}
    				finish();
    				break;
    			case PayManager.CANCAL_LOGIN_91:
    				
    				// Lets the user retry the login and payment with the cached key-2 order or
    				// quit; the dialog is not cancelable, so one of the two must be chosen.
    				new AlertDialog.Builder(PayTypeListActivity.this)
					.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable"))
					.setTitle("提示")
					.setMessage("您取消登录91支付平台，是否继续支付？")
					.setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
								payAbout91(HashOrder.get(2));	
						}
					})
					.setNegativeButton("退出支付", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
									finish();	
						}
					}).setCancelable(false)
					.show();
    				break;
    			// Cases 1101 and 1102 only update the shared progress dialog text;
    			// showProgressDialog reuses the dialog if it is already showing.
    			case 1101:
    				
    				 showProgressDialog("正在申请身份凭证，请稍候...");
    				 break;
    			case 1102:
    				 showProgressDialog("申请身份凭证完成，鉴权中，请稍候...");
    				 break;
    			// Cases 1103 and 1104 show the message in a dialog the back key cannot dismiss;
    			// confirming reports 1012 or 1014 respectively and finishes.
    			case 1103:
    				closeProgress();
    				new AlertDialog.Builder(PayTypeListActivity.this)
					.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable")).setMessage(
							strRet).setPositiveButton("提示",	new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int which) {
									InitTreaty.getPayManager().doCallbackisPay(1012, "");
									finish();
								}
							})
							.setCancelable(false) // 让手机的回退键屏蔽
							.show();
    				break;
    			case 1104:
    				closeProgress();
    				new AlertDialog.Builder(PayTypeListActivity.this)
					.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable")).setMessage(
							strRet).setPositiveButton("提示",	new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int which) {
									InitTreaty.getPayManager().doCallbackisPay(1014, "");
									finish();
								}
							})
							.setCancelable(false) // 让手机的回退键屏蔽
							.show();
    				break;
    			// Sends the purchase notice for the order cached under key 5, using outId and
    			// payType stored by doPayCNMM, the selected variant's type and price, and a count
    			// of 1.
    			case 1201:
    				showProgressDialog("请稍等...");
    				GoodsInfo goodinfo = getCheckedGoodsInfo();
    				InitTreaty.getPayManager().noticeIAP(PayTypeListActivity.this, iHandler, appid, T_KEY, T_ID, mPayClient,
    						HashOrder.get(5).getOrderId(), String.valueOf(PUID),
    						String.valueOf(getCheckedGoodsInfo().getGoodsId()), outId, String.valueOf(payType),
    						String.valueOf(goodinfo.getType()), String.valueOf(1), goodinfo.getPrice());
    				break;
    			case 1202:
    				closeProgress();
    				new AlertDialog.Builder(PayTypeListActivity.this)
					.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable"))
					.setMessage(strRet)
					.setPositiveButton("提示", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							finish();
						}
					}).show();
    				break;
    				
    				
    			// 2001 reports success for the order cached under key 8 only after the user
    			// confirms the dialog; 2002 just finishes after confirmation.
    			case 2001:
    				new AlertDialog.Builder(PayTypeListActivity.this)
					.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable"))
					.setTitle("提示").setMessage(
							strRet).setPositiveButton("确定",	new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int which) {
									InitTreaty.getPayManager().doCallbackisPay(1011, HashOrder.get(8).getOrderId());
									finish();
								}
							})
							.setCancelable(false) // 让手机的回退键屏蔽
							.show();
    				break;
    			case 2002:
    				new AlertDialog.Builder(PayTypeListActivity.this)
					.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable"))
					.setTitle("提示").setMessage(
							strRet).setPositiveButton("确定",	new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int which) {
									finish();
								}
							})
							.setCancelable(false) // 让手机的回退键屏蔽
							.show();
    				break;
    			// arg1 == 0 means the needed data could not be obtained; any other value continues
    			// the doPayWo3G flow, the same call doPaySureBtn makes when NoticeService returns
    			// true.
    			case PayManager.GET_W3G_ST:
    				if(msg.arg1 == 0){
    					closeProgress();
    					showTip("服务器数据错误！");
    					break;
    				}
    				doPayWo3G();
    				break;
				}
    			super.handleMessage(msg);
    		}
    	};
    }
    
    
    @Override 
    protected void onResume() {
    	super.onResume();
        try {
            String code = "";
            // The UPOMP result is only non-empty after the SplashActivity launched by payAboutPOS
            // returns, so an ordinary resume only logs.
            String result = UPOMP.getPayResult();
            if (result == null || result.equals("")) {
                Log.d("Dom4j","null");
            } else {
                // A respCode of "0000" reports success for the order cached under key 6. Any other
                // code shows respDesc, or a default text, and finishes; a result without respCode
                // also finishes.
                HashMap<String,String> resultHash = ParseXml.Parse(result);
                if(resultHash != null && resultHash.containsKey("respCode")){
                	code = resultHash.get("respCode");
                   if(code.trim().equals("0000")){
                	   InitTreaty.getPayManager().doCallbackisPay(1011, HashOrder.get(6).getOrderId());	
                	   finish();
                   }else{
                      showTip(resultHash.containsKey("respDesc")?resultHash.get("respDesc"):"支付失败或取消！");
                      finish();
                   }
                }else{
               	   showTip("银联支付返回有误！");
               	   finish();
                }
                // UPOMP.init is called after each handled result, the same call payAboutPOS makes
                // before launching.
                UPOMP.init();
            }
        } catch (Exception e) {
        } 
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Releases the shared pay manager with this activity; getPayManager can return null, so it
    	// is checked first.
    	if(InitTreaty.getPayManager() != null){
    		InitTreaty.getPayManager().destroy();
    	}
    	
    }

    private void addControlEvent(){
    	// The header is built from the whole Goods; mradiogroupType lives inside it and is filled
    	// later by createPaytype.
    	head = new PayHeadView(this,goods);
    	mradiogroupType = (RadioGroup)head.findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_paytyep_ridia", "id"));
    	paylist = (ListView)findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_paylist", "id"));
    	paylist.setDividerHeight(0);
    	paylist.setOnItemClickListener(new PayListitemClick());
    	btm = new PayButtomView(this);
    	if(isTest){
    		testButton = (Button)btm.findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_paytest", "id"));
    		testButton.setVisibility(View.VISIBLE);
    	}else{
    		testButton = (Button)btm.findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_paytest", "id"));
    		testButton.setVisibility(View.GONE);
    	}
    	// The listener is attached in both branches, but the button is clickable only when isTest
    	// made it visible; one tap switches the pay manager to test mode and hides the button.
    	testButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				InitTreaty.getPayManager().intoTestType();
				testButton.setVisibility(View.GONE);
			}
		});
    	// Runs before createPaytype, so radiobuttonInfo is still empty and each row's price comes
    	// from the fallback first GoodsInfo.
    	createRadiotype();
    	truepay = (ImageView) btm.findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_truepay", "id"));
    	truepay.setOnClickListener(new payOnclickListener());
    	// Closing asks for confirmation; only the positive button finishes, and no pay callback is
    	// sent on that path.
    	back = (ImageView) findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_paylist_close", "id"));
    	back.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				new AlertDialog.Builder(PayTypeListActivity.this)
				.setIcon(InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon", "drawable"))
				.setTitle("提示")
				.setMessage("支付未完成，确定退出支付？")
				.setPositiveButton(InitResoures.INSTANCE.SDKfindString("nskypayd_DoSure"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog,
							int which) {
						   dialog.dismiss();
					}
				})
				.show();
			}
		});
    }
    
    /**
     * Builds one GoodsType row per channel entry. "A@1,B@2" gives rows A (typeId 1, top, selected)
     * and B (typeId 2, last, so kong is true). A single entry is both top and last. Every entry
     * needs "@" followed by an integer, or split and parseInt throw.
     */
    private void createRadiotype(){
    	if(paytypeStr != null){
    		if(paytypeStr.indexOf(",")!=-1){
        		types = paytypeStr.split(",");
        	}else{
        		types = new String[1];
        		types[0] = paytypeStr;
        	}
    	}
    	
    	if(types != null){
    		GoodsType gt;
    		int index = 0;
    		boolean flag = true;
    		int size = types.length;
    		ArrayList<GoodsType> list = new ArrayList<GoodsType>(size);
    		for(int i=0;i<size;i++){
    			gt = new GoodsType();
    			String[] tmp = types[i].split("@");
    			gt.setType(tmp[0]);
    			gt.setTypeId(Integer.parseInt(tmp[1]));
    			if(flag){
    				gt.setHaveTop(true);
    				flag = false;
    			}else{
    				gt.setHaveTop(false);
    			}
    			// index advances with i, so only the final row is marked kong.
    			if(index == size - 1){
    				gt.setKong(true);
    			}else if(index < size){
    				gt.setKong(false);
    			}
    			if(i == 0){
    				gt.setSelected(true);
    			}
    			// The price is looked up again for each row, so every row shows the same
    			// "￥"-prefixed price of the fallback variant.
    			GoodsInfo goodsinfo = getCheckedGoodsInfo();
		    	if(goodsinfo != null && goodsinfo.getPrice() != null && !goodsinfo.getPrice().equals("")){
		    		gt.setPrice("￥"+goodsinfo.getPrice());
		    	}else{
		    		gt.setPrice("数据错误!");
		    	}
    			index++;
    			list.add(gt);
    		}
    		PayTypeAdapter adapter = new PayTypeAdapter(this);
        	adapter.setList(list);      
        	// Header and footer are added before setAdapter; ListView then wraps the adapter in a
        	// HeaderViewListAdapter, which payOnclickListener casts to reach the PayTypeAdapter.
        	paylist.addHeaderView(head);
        	paylist.addFooterView(btm);
        	paylist.setAdapter(adapter);
    	}
    	
    }
    /**
     * With one GoodsInfo the variant row is hidden and no buttons are added. With more, one
     * RadioButton is added per variant and the first is checked. The change listener is attached
     * in every case.
     */
    private void createPaytype(){
    		paytypeline = (ImageView) head.findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_paytypeline", "id"));
    		paytypehead = (RelativeLayout) head.findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_paytypehead", "id"));
	    	if (goods != null)
	    	{ 
	    		ArrayList<GoodsInfo> list = goods.getGoodsInfo();
	    		if (list != null) {
	    		int size = list.size();  
	    		if(size == 1){
	    			paytypeline.setVisibility(View.GONE);
	    			paytypehead.setVisibility(View.GONE);
	    		}else if(size > 1){
	    			paytypeline.setVisibility(View.VISIBLE);
	    			paytypehead.setVisibility(View.VISIBLE);
	    			for (int i = 0; i < size; i++) {
		    			GoodsInfo info = list.get(i);
		    			RadioButton radiobtn = new RadioButton(this);
		    			radiobtn.setButtonDrawable(InitResoures.INSTANCE.findviewbystr("nskypayd_btn_radio_select_state", "drawable"));
		    			radiobtn.setText(info.getTypeStr());
		    			radiobtn.setTextAppearance(PayTypeListActivity.this, InitResoures.INSTANCE.findviewbystr("TextAppear_Theme_txt14Blacknskypayd", "style"));		    			
		    			// RadioGroup assigns an id to a child added without one, so getId is read
		    			// after addView and that id becomes the key into radiobuttonInfo.
		    			mradiogroupType.addView(radiobtn);
		    			if(i == 0){
		    				mradiogroupType.check(radiobtn.getId());
		    			}
		    			radiobuttonInfo.put(Integer.valueOf(radiobtn.getId()), goods.getGoodsInfo().get(i));
		    		}
		    	      }   
	    		}
	    }
	    	mradiogroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if(radiobuttonInfo.containsKey(checkedId) && radiobuttonInfo.containsKey(Integer.valueOf(checkedId))){
						head.setGoodsInfo(radiobuttonInfo.get(checkedId));
						head.setTextInfo();
					}
				}
			});
    		
    		
    }
    /**
     * Returns the GoodsInfo of the checked radio button, or the first GoodsInfo when nothing is
     * mapped, as with a single variant. goods and its GoodsInfo list must be non-null and
     * non-empty for the fallback.
     */
    private GoodsInfo getCheckedGoodsInfo(){
    	GoodsInfo goodsinfo = null;
    	if(radiobuttonInfo.containsKey(mradiogroupType.getCheckedRadioButtonId())){
    		goodsinfo = radiobuttonInfo.get(mradiogroupType.getCheckedRadioButtonId());
    	}
    	if(goodsinfo == null){
    		goodsinfo = goods.getGoodsInfo().get(0);
    	}
    	return goodsinfo;
    }
    /**
     * Setting mProgress to null makes the next showProgressDialog create a new dialog.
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
     * Fills the buy info from the cached order's id and the selected variant, with a count of 1. A
     * price of "1.99" gives 1.99f for both price fields and a null price gives 0.0f; a non-numeric
     * price throws NumberFormatException.
     */
    private NdBuyInfo creatBuyInfo(Order order){
		NdBuyInfo ndbuyInfo = new NdBuyInfo();
		ndbuyInfo.setSerial(order.getOrderId());
		ndbuyInfo.setProductId(String.valueOf(getCheckedGoodsInfo().getGoodsId()));
		GoodsInfo info = getCheckedGoodsInfo();
		if(info == null){
			info = goods.getGoodsInfo().get(0);
		}
		String price = info.getPrice();
		ndbuyInfo.setProductName(info.getName());
		ndbuyInfo.setProductPrice(price==null?0.0f:Float.valueOf(price));
		ndbuyInfo.setCount(1);
		ndbuyInfo.setProductOrginalPrice(price==null?0.0f:Float.valueOf(price));
		return ndbuyInfo;
	}
    /**
     * Needs an order with code 1. If the channel is not initialised yet, the order's 3PL id and
     * key are stored and used for initPayComm. A result of 0 finishes, 1 continues, and other
     * values do nothing. Without a login, loginPayComm runs and payment follows in the
     * ISINIT_AND_LOGIN91 handler case; with one, payment starts at once.
     */
    private void payAbout91(Order morder){
		if (morder != null && morder.getCode() == 1) {
			if (!InitTreaty.getPayManager().Isinit91Comm()) {
				if (morder != null && morder.getAppid3PL() != null && !morder.getAppid3PL().equals("")
						&& morder.getAppKey3PL() != null && !morder.getAppKey3PL().equals("")) {
					InitTreaty.getPayManager().set91IdandKey(morder.getAppid3PL(), morder.getAppKey3PL());	
					int initok = InitTreaty.getPayManager().initPayComm(PayManager.PAYCOMM_91, this, morder.getAppid3PL(),
							morder.getAppKey3PL());
					if (initok == 0) {
						showTip("应用App验证失败!");
						finish();
					} else if (initok == 1) {
						if (!InitTreaty.getPayManager().isLogin_91()) {
							InitTreaty.getPayManager().loginPayComm(PayManager.PAYCOMM_91, this, iHandler);
						} else {
							// 根据order里面的信息 获取Buyinfo
							// 支付
							NdBuyInfo mnBuyinfo = creatBuyInfo(morder);
							InitTreaty.getPayManager().payAsyn_91(PayManager.PAYCOMM_91, this, iHandler, mnBuyinfo);
						}
					}

				} else {
					showTip("服务器字段缺失！");
					finish();
				}
			} else {
				if (!InitTreaty.getPayManager().isLogin_91()) {
					InitTreaty.getPayManager().loginPayComm(PayManager.PAYCOMM_91, this, iHandler);
				} else {
					// 根据order里面的信息 获取Buyinfo
					// 支付
					NdBuyInfo mnBuyinfo = creatBuyInfo(morder);
					InitTreaty.getPayManager().payAsyn_91(PayManager.PAYCOMM_91, this, iHandler, mnBuyinfo);
				}
			}
		} else {
			// A failed order shows its server message when there is one and always finishes.
			if (morder != null) {
				showTip(morder.getMes());
			} else {
				showTip("91 pay Error");
			}
			finish();
		}
    } 
    
    
    private void payAboutAlipay(Order order){
    	if(order != null && order.getCode() == 1){
    		if (order != null && order.getOrderInfo() != null
					&& !order.getOrderInfo().equals("") && order.getOrderSign() != null
					&& !order.getOrderSign().equals("")) {
				// The order info is URL-decoded and the server signature appended: info "a=1" with
				// sign "S" becomes a=1&sign="S".
				String orderInfo = URLDecoder.decode(order.getOrderInfo())+"&sign=\""+order.getOrderSign()+"\"";
				InitTreaty.getPayManager().payAsyn_alipay(PayManager.PAYCOMM_ALIPAY, this, iHandler,mProgress,orderInfo);
			}else{
				showTip("服务器数据错误！");
				finish();
			}
    	}else{
    		showTip("服务器数据错误！");
			finish();
    	}
    }
    private void payAboutWo3G(Order order,String outid) {
    	// Closes the progress dialog shown by doPaySureBtn or doPayWo3G, then hands the order to
    	// the billing plugin with a PayWo3Gimpl callback bound to iHandler.
    	closeProgress();
		if (order != null && order.getCode() == 1) {
			UpdateBalance p = new PayWo3Gimpl(PayTypeListActivity.this, appid, T_KEY,
					T_ID, mPayClient, getCheckedGoodsInfo(), order, iHandler,outid);
			MutimodeBillingPulgin.getInstance().init(outid, ImplKeyAndId.INSTANCE.getMultimodelKey(), false,
					PayTypeListActivity.this, p);
		} else {
			showTip("服务器数据错误！");
			finish();
		}
	}
    
    
    /**
     * Callers pass a non-null order. The channel is initialised with the order's 3PL id and key,
     * then asked to pay for outid with a count of 1; a missing id or key shows a tip and finishes.
     */
    private void payAboutCNMM(Order morder, String outid){
		if (morder.getAppid3PL() != null && !morder.getAppid3PL().equals("")
				&& morder.getAppKey3PL() != null && !morder.getAppKey3PL().equals("")) {
			InitTreaty.getPayManager().initPayComm(PayManager.PAYCOMM_CNMM, this, morder.getAppid3PL(), morder.getAppKey3PL());
			InitTreaty.getPayManager().payAsyn_CNMM(outid, 1,iHandler);
		} else {
			showTip("服务器字段缺失！");
			finish();
		}
    	
    }
     private void payAboutPOS(Order order){
    	if(order != null && order.getOrderInfo() != null && !order.getOrderInfo().equals("")){
    		Utils.setPackageName(getPackageName());
  		    // UPOMP.init runs before launching, and onResume reads the payment result back after
  		    // SplashActivity returns.
  		    UPOMP.init(); 
  		  try {
  			    // The order XML is decoded as UTF-8 with newlines removed before being passed
  			    // under interStr; a decoding failure only shows a tip and the activity stays open.
  			    String orderXml = URLDecoder.decode(order.getOrderInfo(),"utf-8").replace("\n", "");
  				Log.d("xml==",orderXml);
  				Intent intent = new Intent(PayTypeListActivity.this,  SplashActivity.class);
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
    		finish();
    	}
    }
    
    
    
    
    /**
     * Keeps one indeterminate, non-cancelable dialog and only changes its text when it exists, so
     * repeated calls never stack dialogs.
     */
    private void showProgressDialog(String message) {
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
            mProgress.setIndeterminate(true);
            mProgress.setCancelable(false);
            mProgress.setMessage(message);
        } else {
            mProgress.setMessage(message);
        }

        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }
    /**
     * Row clicks only log.
     */
    private class PayListitemClick implements AdapterView.OnItemClickListener{

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.d(TAG, "paylist item onclick!");
		} 
    }
    
    /**
     * A cached order under key 1 is paid directly. A key present with a null value is removed and,
     * like a missing key, triggers a fresh order request through newTask1. doPay91 follows the
     * same rule with key 2 and newTask2.
     */
    private void doPayAlipay(){
    	if (HashOrder.containsKey(1)) {
			if(HashOrder.get(1) != null){
				payAboutAlipay(HashOrder.get(1) );
			}else{
				HashOrder.remove(1);
				new newTask1(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods).execute((Void) null);
			}
    	}else{
    		new newTask1(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods).execute((Void) null);
    	}
    }
    private void doPay91(){
    	if (HashOrder.containsKey(2)) {
			if(HashOrder.get(2) != null){
				payAbout91(HashOrder.get(2) );
			}else{
				HashOrder.remove(2);
				new newTask2(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods).execute((Void) null);
			}
    	}else{
    		new newTask2(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods).execute((Void) null);
    	}
    }
    
    
    /**
     * Uses the first GoodsOutInfo whose pay type is 5. For pay types [8, 5], entry 0 is skipped
     * and entry 1 is used. Its outid and pay type are kept in outId and payType for the 1201
     * handler case. An empty outid, no type-5 entry or an empty list shows a tip and finishes.
     */
    private void doPayCNMM(){
	    if(goods != null){
	    	GoodsInfo goodsinfo = getCheckedGoodsInfo();
	    	if(goodsinfo == null){
	    		goodsinfo = goods.getGoodsInfo().get(0);
			}
	    	if(goodsinfo != null && goodsinfo.getOutlist() != null && goodsinfo.getOutlist().size() != 0){
	    		ArrayList<GoodsOutInfo> goodsoutInfo = goodsinfo.getOutlist();
		    	int size = goodsoutInfo.size();
		    	boolean findoutId = false;
		    	for(int i=0;i<size;i++){
		    		if(5 != goodsoutInfo.get(i).getPayType()){
		    			continue;
		    		}else{
		    			findoutId = true;
		    		}
		    		if(goodsoutInfo.get(i).getOutid() != null && !goodsoutInfo.get(i).getOutid().equals("")){
		    			outId = goodsoutInfo.get(i).getOutid();
		    			payType = goodsoutInfo.get(i).getPayType();
		    			
		    			// Cache rule as in doPayAlipay, keyed by 5; the loader gets the outid
		    			// because payAboutCNMM needs it after the order arrives.
		    			if (HashOrder.containsKey(5)) {
		    				if(HashOrder.get(5) != null){
		    					showProgressDialog("请稍等...");
		    					payAboutCNMM(HashOrder.get(5),outId);
		    				}else{
		    					HashOrder.remove(5);
		    			    	new newTask5(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods,goodsoutInfo.get(i).getOutid()).execute((Void) null);
		    				}
		    		  	}else{
		    		  		new newTask5(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods,goodsoutInfo.get(i).getOutid()).execute((Void) null);
		    		  	}
		    			break;
		    		}else{
		    			showTip("外联商品ID为空！");
						finish();
		    			break;
		    		}
		    	}
		    	if(!findoutId){
		    		showTip("外联商品ID为空！");
					finish();
		    	}
	    	}else {
	    		showTip("外联商品ID为空！");
				finish();
			}
	    }else{
	    	showTip("商品信息为空!");
			finish();
	    }
    }
    
    /**
     * No cache lookup here: each call requests a new order with newTask6. Null goods only shows a
     * tip and does not finish.
     */
    private void doPayPOS(){
    	if(goods == null){
	    	showTip("商品信息为空!");
    	}else{
    		new newTask6(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string")).execute((Void) null);
    	}
    }
    
    
    
    /**
     * Same lookup as doPayCNMM but for GoodsOutInfo pay type 8, with the order cached under key 8
     * and fetched by newTask7 when absent.
     */
    private void doPayWo3G(){
    	if(goods == null){
    		showTip("商品信息为空!");
    		finish();
    	}else{
    		GoodsInfo goodsinfo = getCheckedGoodsInfo();
	    	if(goodsinfo == null){
	    		goodsinfo = goods.getGoodsInfo().get(0);
			}
	    	if(goodsinfo != null && goodsinfo.getOutlist() != null && goodsinfo.getOutlist().size() != 0){
	    		ArrayList<GoodsOutInfo> goodsoutInfo =  goodsinfo.getOutlist();
		    	int size = goodsoutInfo.size();
		    	boolean findoutId = false;
		    	for(int i=0;i<size;i++){
		    		if(8 != goodsoutInfo.get(i).getPayType()){
		    			continue;
		    		}else{
		    			findoutId = true;
		    		}
		    		if(goodsoutInfo.get(i).getOutid() != null && !goodsoutInfo.get(i).getOutid().equals("")){
		    			outId = goodsoutInfo.get(i).getOutid();
		    			payType = goodsoutInfo.get(i).getPayType();
		    			if (HashOrder.containsKey(8)) {
		    				if(HashOrder.get(8) != null){
		    					showProgressDialog("请稍等...");
		    					payAboutWo3G(HashOrder.get(8),outId);
		    				}else{
		    					HashOrder.remove(8);
		    			    	new newTask7(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods,goodsoutInfo.get(i).getOutid()).execute((Void) null);
		    				}
		    		  	}else{
		    		  		new newTask7(this,InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading", "string"),InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail", "string"),goods,goodsoutInfo.get(i).getOutid()).execute((Void) null);
		    		  	}
		    			break;
		    		}else{
		    			showTip("外联商品ID为空！");
						finish();
		    			break;
		    		}
		    	}
		    	if(!findoutId){
		    		showTip("外联商品ID为空！");
					finish();
		    	}
	    	}else {
	    		showTip("外联商品ID为空！");
				finish();
			}
    	}
    }
    
    
    
    
    
    
    /**
     * paytype is the typeId of the selected channel row, compared with the PayManager channel
     * constants; unknown ids only show a tip.
     */
    private void doPaySureBtn(int paytype){
    	switch(paytype){
		case PayManager.PAYCOMM_ALIPAY:
			// alipay pay
			doPayAlipay();
			break;
		case PayManager.PAYCOMM_91:
			// 91支付
			doPay91();
			break;
		case PayManager.PAYCOMM_CNMM:
			// 移动MM支付
			doPayCNMM();
			break;
		case PayManager.PAYCOMM_POS:
			// POS 银联支付
			doPayPOS();
			break;
		case PayManager.PAYCOMM_WO3G:
			// 沃3G 支付
			showProgressDialog("请稍等...");
			if(NoticeService.setMultimodel_id_and_key(this, appid,T_KEY,T_ID,mPayClient,iHandler)){
				doPayWo3G();
			}
			break;
		default:
			showTip("请选择一种支付方式");
			break;
		}
    }
    
    /**
     * newTask1, 2, 5, 6 and 7 differ only in the channel number passed to getOrder (1, 2, 5, 6,
     * 8), which is also the HashOrder key used for the result, and in the payAbout* method called
     * with it.
     */
    private class newTask1 extends LoadingDialog<Void,Order>{
    	private Goods goods;
    	public newTask1(Activity activity, int loadingRes, int failRes,Goods goods) {
    		super(activity, loadingRes, failRes);
    		this.goods = goods;
    	}
    	/**
    	 * The request uses the phone id, PUID, CID, the selected variant's id, objtype and objid,
    	 * the channel number, and the variant's type, name, synopsis and price. Null goods returns
    	 * null, which doStuffWithResult treats as a server error.
    	 */
    	public Order doInBackground(Void... params){    	
    		Order order = null;
    		if (goods != null) {
    			Get2Api server = getApiManager();
    			GoodsInfo goodinfo = getCheckedGoodsInfo();
    			if(goodinfo == null){
    				goodinfo = goods.getGoodsInfo().get(0);
    			}
    			int payType = goodinfo.getType();
    			String subject = goodinfo.getName();
    			String body = goodinfo.getSynopsis();
    			String price = goodinfo.getPrice();
    			order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivity.this),
    					PUID, CID, getCheckedGoodsInfo().getGoodsId(), objtype, objid,1,payType, subject,
    					body, price);
    		}
    		return order;
    	}
    	/**
    	 * Code 1 caches and pays. Code 0 shows the server message and finishes. A null result or
    	 * any other code shows a generic error and finishes.
    	 */
    	public void doStuffWithResult(Order result) {
    		if(result != null && result.getCode() == 1){
    			HashOrder.put(1, result);
    			payAboutAlipay(result);
    		}else if(result != null && result.getCode() == 0){
    			showTip(result.getMes());
    			finish();
    		}else{
    			showTip("服务器数据错误！");
				finish();
    		}
    	}
    }
    
    
    private class newTask2 extends LoadingDialog<Void,Order>{
    	private Goods goods;
    	public newTask2(Activity activity, int loadingRes, int failRes,Goods goods) {
    		super(activity, loadingRes, failRes);
    		this.goods = goods;
    	}
    	public Order doInBackground(Void... params){    	
    		Order order = null;
    		if (goods != null) {
    			Get2Api server = getApiManager();
    			GoodsInfo goodinfo = getCheckedGoodsInfo();
    			if(goodinfo == null){
    				goodinfo = goods.getGoodsInfo().get(0);
    			}
    			int payType = goodinfo.getType();
    			String subject = goodinfo.getName();
    			String body = goodinfo.getSynopsis();
    			String price = goodinfo.getPrice();
    			order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivity.this),
    					PUID, CID, getCheckedGoodsInfo().getGoodsId(), objtype, objid,2,payType, subject,
    					body, price);
    		}
    		return order;
    	}
    	public void doStuffWithResult(Order result) {
    		if(result != null && result.getCode() == 1){
    			HashOrder.put(2, result);
    			payAbout91(result);
    		}else if(result != null && result.getCode() == 0){
    			showTip(result.getMes());
    			finish();
    		}else{
    			showTip("服务器数据错误！");
				finish();
    		}
    	}
    }
    
    
    private class newTask5 extends LoadingDialog<Void,Order>{
    	private Goods goods;
    	private String outid;
    	public newTask5(Activity activity, int loadingRes, int failRes,Goods goods,String outid) {
    		super(activity, loadingRes, failRes);
    		this.goods = goods;
    		this.outid = outid;
    	}
    	public Order doInBackground(Void... params){    	
    		Order order = null;
    		if (goods != null) {
    			Get2Api server = getApiManager();
    			GoodsInfo goodinfo = getCheckedGoodsInfo();
    			if(goodinfo == null){
    				goodinfo = goods.getGoodsInfo().get(0);
    			}
    			int payType = goodinfo.getType();
    			String subject = goodinfo.getName();
    			String body = goodinfo.getSynopsis();
    			String price = goodinfo.getPrice();
    			order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivity.this),
    					PUID, CID, getCheckedGoodsInfo().getGoodsId(), objtype, objid,5,payType, subject,
    					body, price);
    		}
    		return order;
    	}
    	/**
    	 * Unlike newTask1, any result other than code 1 shows the generic error, never the server
    	 * message; a success also reopens the progress dialog before payAboutCNMM.
    	 */
    	public void doStuffWithResult(Order result) {
    		if(result != null && result.getCode() == 1){
    			HashOrder.put(5, result);
    			showProgressDialog("请稍等...");
    			payAboutCNMM(result,outid);
    		}else{
    			showTip("服务器数据错误！");
				finish();
    		}
    	}
    }
    
    private class newTask6 extends LoadingDialog<Void,Order>{
    	  public newTask6(Activity activity, int loadingRes, int failRes) {
 			super(activity, loadingRes, failRes);
 		  }
 		  public Order doInBackground(Void... params){    	
 			  Order order = null;
 			  if (goods != null) {
 				  Get2Api server = getApiManager();
 				  GoodsInfo goodinfo = getCheckedGoodsInfo();
 					if(goodinfo == null){
 						goodinfo = goods.getGoodsInfo().get(0);
 					}
 				  int payType = goodinfo.getType();
 				  String subject = goodinfo.getName();
 				  String body = goodinfo.getSynopsis();
 				  String price = goodinfo.getPrice();
 				order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivity.this),
 							PUID, CID, getCheckedGoodsInfo().getGoodsId(), objtype, objid,6,payType, subject,
 							body, price);
 			}
 			return order;
 		}
 		/**
 		 * A failed order only shows a tip and leaves the activity open so another channel can be
 		 * chosen.
 		 */
 		public void doStuffWithResult(Order order) {
 		   if (order != null && order.getCode() == 1) {
 			   HashOrder.put(6, order);
 			   payAboutPOS(order);
 		   }else{
 			    showTip("服务器数据错误！");
 		   }
 		}
    }
    
    
    private class newTask7 extends LoadingDialog<Void,Order>{
    	private Goods goods;
    	private String outid;
    	public newTask7(Activity activity, int loadingRes, int failRes,Goods goods,String outid) {
    		super(activity, loadingRes, failRes);
    		this.goods = goods;
    		this.outid = outid;
    	}
    	public Order doInBackground(Void... params){    	
    		Order order = null;
    		if (goods != null) {
    			Get2Api server = getApiManager();
    			GoodsInfo goodinfo = getCheckedGoodsInfo();
    			if(goodinfo == null){
    				goodinfo = goods.getGoodsInfo().get(0);
    			}
    			int payType = goodinfo.getType();
    			String subject = goodinfo.getName();
    			String body = goodinfo.getSynopsis();
    			String price = goodinfo.getPrice();
    			order = server.getOrder(BaseCommon.INSTANCE.getPhoneUniqueId(PayTypeListActivity.this), 
    					PUID, CID, getCheckedGoodsInfo().getGoodsId(), objtype, objid,8,
    					payType, subject, body, price);
    		}
    		return order;
    	}
    	public void doStuffWithResult(Order result) {
    		if(result != null && result.getCode() == 1){
    			HashOrder.put(8, result);
    			payAboutWo3G(result,outid);
    		}else if(result != null && result.getCode() == 0){
    			showTip(result.getMes());
    			finish();
    		}else{
    			showTip("服务器数据错误！");
				finish();
    		}
    	}
    }
    
    private class payOnclickListener implements View.OnClickListener {

		/**
		 * Reads the first selected GoodsType from the wrapped PayTypeAdapter; createRadiotype
		 * selects row 0, so that channel is used unless the selection changed. typeId values must
		 * be greater than 0 to be accepted.
		 */
		public void onClick(View view) {
			if(paylist != null){
				ListAdapter headObj = paylist.getAdapter();
				if(headObj != null){
					HeaderViewListAdapter header = (HeaderViewListAdapter)headObj;
					ListAdapter listObj = header.getWrappedAdapter();
		    		if(listObj != null){
		    			PayTypeAdapter adapter = (PayTypeAdapter)listObj;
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
		    			if(type>0){
		    				doPaySureBtn(type);
		    			}else {
		    				// 没有选择支付方式
		    				showTip("请选择一种支付方式");
		    			}
		    		}
				}
			}
			
			}
		}
}
