/*
 * Receives the billing library's balance-update callbacks for one payment and routes them.
 * Failures become a message on iHandler. Successes are passed, together with the stored app, key,
 * goods, order and outid data, to NoticeService.NoticeMultimodel.
 */
package com.torvira.comm.pay;

import android.content.Context;
import android.os.Handler;

import com.infinit.MultimodeBilling.network.UpdateBalance;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.api.bean.Order;

public class PayWo3Gimpl implements  UpdateBalance{

	private Context context; 
	int appid;
	String T_KEY;
	String T_ID;
	int apiType;
	GoodsInfo goodsinfo;
	Order order;
	Handler iHandler;
	private String outid;

	public PayWo3Gimpl(Context context, int appid, String t_KEY, String t_ID,
			int apiType, GoodsInfo goodsinfo, Order order, Handler iHandler,String outid) {
		super();
		this.context = context;
		this.appid = appid;
		T_KEY = t_KEY;
		T_ID = t_ID;
		this.apiType = apiType;
		this.goodsinfo = goodsinfo;
		this.order = order;
		this.iHandler = iHandler;
		this.outid=outid;
	}
	
	/**
	 * This constructor sets only context. Both callbacks read iHandler, which only the
	 * nine-argument constructor sets.
	 */
	public PayWo3Gimpl(Context context) {
		this.context = context;
	}


	/**
	 * Failures are sent to iHandler as message PAY_WO3G_FAIL, with the text as obj. Null or empty text
	 * becomes a default.
	 */
	public void getUpdateBalanceFailed(String msg) {
		if(msg == null || msg.equals("")){
			msg = "支付异常";
		}
		iHandler.obtainMessage(PayManager.PAY_WO3G_FAIL, msg).sendToTarget();
	}


	/**
	 * Null or empty text is replaced with a default before everything is forwarded.
	 */
	public void getUpdateBalanceSucess(String msg) {
		
		if(msg == null || msg.equals("")){
			msg = "支付成功";
		}
		NoticeService.NoticeMultimodel(context,appid,
				T_KEY,
				T_ID,apiType,goodsinfo,
				order,iHandler,outid,msg);
		
	}

}
